/*
 * Runs one on-screen menu in one of two modes: a vertical list of boxed text rows, or a horizontal
 * icon carousel. An Init call fills the shared static state (options, position, fonts, key
 * bindings). After that, each frame Run reads keys, touch zones and the public arrow and select
 * flags to move the marked option, cycle its sub-option or select it, and Draw renders from the
 * same state while easing the slide-in and carousel animations. Run leaves its outcome in
 * ms_bOptChanged and ms_bSubOptChanged, which it clears at the start of every call, and in
 * ms_bSelected.
 */
package com.sollanex.buzz.bravo;

import android.graphics.Canvas;
import android.util.Log;

/**
 * All members are static and the constructor is private, so only one menu exists at a time, and
 * either Init call replaces the previous menu's state.
 */
public class Menu
{
	static final byte DRAWRECT_MARGIN   = 16;

	/**
	 * Step and select requests set from outside; Run acts on them only while nothing is selected
	 * or flashing, clears each one when it uses it, and lets menuarrowleft win if both arrows are
	 * set.
	 */
	public static boolean menuarrowleft;
	public static boolean menuarrowright;
	public static boolean menuselect;

	/**
	 * Key indices for Game.GameKeyPressed; each action has two bindings, and InitIconMenu swaps
	 * the move and change pairs relative to InitTextMenu.
	 */
	static byte   ms_iMenuKey_MoveUpLeft,  ms_iMenuKey_MoveUpLeftNum;
	static byte   ms_iMenuKey_MoveDownRight,  ms_iMenuKey_MoveDownRightNum;

	static byte   ms_iMenuKey_Change1,        ms_iMenuKey_Change1Num;
	static byte   ms_iMenuKey_Change2,        ms_iMenuKey_Change2Num;

	/**
	 * Current sub-option per option: ms_iOptionTextID[i][ms_iSubOption[i]] indexes
	 * Main.ms_vTextMenu, so each value must stay below that row's length.
	 */
	static byte[] ms_iSubOption;

	/**
	 * Horizontal slide-in offset of the text rows, set to 480 by InitTextMenu and shrunk to 0 by
	 * Draw.
	 */
	static int ms_iExtraX;

	static byte ms_iFontPalette;
	static byte ms_iFontHighlightPalette;
	static byte ms_iFontID;
	static byte ms_iFontSpacing;

	static public int   ms_iMenuHeight;
	       static public byte  ms_iOptionHeight;

	static int     ms_iPosX, ms_iPosY;
	static short   ms_iTextPosX, ms_iTextPosY;
	static short   ms_iTextPosFlag;

	static byte    ms_iNumOptions;
	static int     ms_iMarkedOption;
	static byte [][]ms_iOptionTextID;

	/**
	 * ms_iItemIcon[i][0] is the graphic id of option i's icon; InitTextMenu sets it to null.
	 */
	static byte [][]ms_iItemIcon;

	/**
	 * Bit i set means the move keys can land on option i; InitTextMenu sets every bit, and at
	 * least one option's bit must stay set or Run's step loops never end.
	 */
	static int     ms_iItemMask;
	/**
	 * Rows ms_iFirstVisibleItem up to ms_iFirstVisibleItem + ms_iMaxVisibleItems - 1 are drawn; no
	 * scrolling happens while ms_iMaxVisibleItems equals ms_iNumOptions, as InitTextMenu sets it.
	 */
	static int     ms_iFirstVisibleItem;

	static byte    ms_iMaxVisibleItems;

	/**
	 * Carousel indices recomputed by Run each frame; ms_iExtraIcon is the fourth icon, which fades
	 * out on the side the carousel moves away from.
	 */
	static int     ms_iCurrentIcon;
	static int     ms_iNextIcon;
	static int     ms_iPrevIcon;

	/**
	 * Frames since the marked option or its sub-option last changed; Draw passes it to DrawFont.
	 */
	public static int     ms_iMenuFrame = 0;

	static int     ms_iIconSize;
	static int     ms_iExtraIcon;

	static boolean ms_bIconMenu;
	/**
	 * While flashing, Run ignores input, and Draw turns the flash into ms_bSelected after
	 * FLASHING_TIME ms.
	 */
	static boolean ms_bFlashing;
	static boolean ms_bSelected;
	static boolean ms_bOptChanged;
	static boolean ms_bSubOptChanged;
	/**
	 * When set, select cycles the marked option's sub-option forward instead of selecting, for any
	 * row whose text count is not 1.
	 */
	static boolean ms_bAllowFireChange;

	static long	ms_iFlashStartTime;

	/**
	 * Carousel slide offset; it is positive after a step to the next option and negative after a
	 * step back, and Run eases it to 0.
	 */
	static int	ms_iIconVel;

	static final int ICONMENU_MAXITEMS = 10;

	static final int   FLASHING_TIME    = 500;
	static final int   VEL_ICON         = 120;
	static final int   START_VELX       = 128;
	static final int	CINETIC_MANAGE_LINECOLOR =  0x8080FF;
	static final int	CINETIC_MANAGE_BACKCOLOR =  0x4040FF;
	static final int	CINETIC_BORDERWIDTH = 2;

	static final int DMT_LEFT  = 0;
	static final int DMT_RIGHT = 1;
	static final int DMT_UP    = 2;
	static final int DMT_DOWN  = 3;
	/**
	 * Step per side for DrawMenuTriangle, indexed by the DMT_ values: left and up step -1, right
	 * and down step +1.
	 */
	static final byte[] DST_INC  = {-1, 1, -1, 1};

	/**
	 * Width of a text row's box; half of it, 168, is also how far the sub-option touch zones in
	 * Run reach.
	 */
	static final int   DECORATION_W = 336;
	/**
	 * Pairs of {highlighted, normal} outline colours; DrawDecoration picks an entry by visible
	 * slot and DrawMenuTriangle by side.
	 */
	static final int[][] DECORATION_COLOR = {
		{0x77BBFF, 0x4488FF},  /*  0 light blue  */
		{0xFFAA55, 0xCC8800},  /*  1 orange      */
		{0xFFFF00, 0x888800},  /*  2 yellow      */
		{0x55FF55, 0x009900},  /*  3 green       */
		{0x55EEEE, 0x009999},  /*  4 cyan        */
		{0xFF6666, 0xAA0000},  /*  5 red         */
		{0xEEEE55, 0x888800},  /*  6 pale yellow */
		};

	private Menu()
		{
		}

	/**
	 * Sets up the text list: it centres the block between _iPosY and 800, squeezes the row height
	 * if the block does not fit, clears the flags and binds the keys.
	 */
	public static void InitTextMenu(byte [][] _iOptionTextID, short _iPosX, short _iPosY,
			int _iMarkedItem, int _iNumItems, int _iTextPosFlag,
			int _iFontID, int _iFontHighlightID, int _iFontPalette, int _iFontHighlightPalette,
			int _iFontSpacing, int _iOptionHeight)
		{
		int	i;
		ms_bIconMenu = false;
		ms_iItemIcon = null;

		ms_iOptionTextID = _iOptionTextID;

		ms_iPosX = _iPosX;
		ms_iPosY = _iPosY;
		// A non-positive _iOptionHeight falls back to the font's maximum glyph height.
		ms_iOptionHeight = (byte)(_iOptionHeight > 0 ? _iOptionHeight : GfxManager.FNT_MAXHEIGHT[_iFontID]);

		ms_iNumOptions = (byte)_iNumItems;
		ms_iMenuHeight = ms_iNumOptions * ms_iOptionHeight;
		ms_iMarkedOption = (byte)_iMarkedItem;
		ms_iMaxVisibleItems = ms_iNumOptions;

		// Example: _iPosY 100 with 5 rows of 60 gives a height of 300, so ms_iPosY =
		// ((800-100-300)>>1)+100 = 300.
		ms_iPosY = ((800 - ms_iPosY - ms_iMenuHeight) >> 1) + _iPosY;

		// Overflow happens only when _iPosY + height > 800; for example, _iPosY 200 with 10 rows
		// of 70 gives a row height of 600/10-1 = 59, a height of 590 and a ms_iPosY of 205.
		if (ms_iPosY + ms_iOptionHeight * _iNumItems > 800)
			{// no cabe, acabamos reduciendo el espacio entre opciones
			ms_iOptionHeight = (byte)((800 - _iPosY) / _iNumItems - 1);
			ms_iMenuHeight = ms_iNumOptions * ms_iOptionHeight;
			ms_iPosY = ((800 - _iPosY - ms_iMenuHeight) >> 1) + _iPosY;
			}

		ms_iItemMask = -1;
		ms_iFirstVisibleItem = 0;

		ms_bSelected = ms_bFlashing = ms_bOptChanged = ms_bSubOptChanged = false;

		ms_iTextPosFlag = (short)_iTextPosFlag;

		ms_iFontID = (byte)_iFontID;
		ms_iFontPalette = (byte)_iFontPalette;
		ms_iFontHighlightPalette = (byte)_iFontHighlightPalette;  
		ms_iFontSpacing = (byte)_iFontSpacing;
		// A fresh array is all zeros, so each option starts at its first sub-option.
		ms_iSubOption = new byte[ms_iNumOptions];

		for (i = 0; i < ms_iNumOptions; i++)
			if (_iOptionTextID[i] != null)
				ms_iSubOption[i] = 0;
		ms_iExtraX = 480;

		ms_iMenuKey_Change1 = 2;		//change sub-option
		ms_iMenuKey_Change2 = 3;

		ms_iMenuKey_Change1Num = 13;		//change sub-option
		ms_iMenuKey_Change2Num = 15;

		ms_iMenuKey_MoveUpLeft    = 0;
		ms_iMenuKey_MoveDownRight    = 1;

		ms_iMenuKey_MoveUpLeftNum    = 11;
		ms_iMenuKey_MoveDownRightNum    = 17;
		}

	/**
	 * Sets up the carousel; ms_iItemMask, the visible window, ms_iOptionHeight, ms_iFontSpacing
	 * and ms_iExtraX keep the values they already had.
	 */
	public static void InitIconMenu(byte [][] _iItemIcon, byte [][] _iOptionTextID, int _iPosX, int _iPosY,
			int _iMarkedItem, int _iNumItems, int _iTextPosX, int _iTextPosY, int _iTextPosFlag,
			int _iFontID, int _iFontPalette)
		{
		int i;
		ms_bIconMenu = true;

		ms_iItemIcon = _iItemIcon;
		ms_iOptionTextID = _iOptionTextID;

		ms_iPosX = _iPosX;
		ms_iPosY = _iPosY;

		ms_iMarkedOption = (byte)_iMarkedItem;
		ms_iTextPosX = (short)_iTextPosX;
		ms_iTextPosY = (short)_iTextPosY;
		ms_iTextPosFlag = (short)_iTextPosFlag;

		ms_iFontID = (byte)_iFontID;
		ms_iFontPalette = (byte)_iFontPalette;

		ms_iNumOptions = (byte)_iNumItems;

		// Starts at rest, so Draw shows the three still icons until the first step.
		ms_iIconVel = 0;

		ms_bSelected = ms_bFlashing = ms_bOptChanged = ms_bSubOptChanged = false;

		ms_iSubOption = new byte[ms_iNumOptions];

		for (i = 0; i < ms_iNumOptions; i++)
			if (_iItemIcon[i] != null)
				ms_iSubOption[i] = 0;

        ms_iMenuKey_MoveUpLeft    = 2;
        ms_iMenuKey_MoveDownRight    = 3;

		ms_iMenuKey_MoveUpLeftNum    = 13;
		ms_iMenuKey_MoveDownRightNum    = 15;

        ms_iMenuKey_Change1  	 = 0;
        ms_iMenuKey_Change2       = 1;

		ms_iMenuKey_Change1Num = 11;
		ms_iMenuKey_Change2Num = 17;
		}



	/**
	 * Per-frame input step, valid only after an Init call: it computes the touch results for the
	 * active mode, then, unless a selection is made or pending, applies at most one move or
	 * sub-option change and checks select, and finally advances ms_iMenuFrame and the carousel
	 * easing.
	 */
	public static void Run()
		{
		ms_bOptChanged      = false;
		ms_bSubOptChanged   = false;

		boolean bTS_ChangeOpt = false, bTS_ChangeSub1 = false, bTS_ChangeSub2 = false;
		int iTS_NewOption = 0, iTS_Vel = 0;
		int iY, iH, iSize, iSize2, iArrowSize;
		// Width of the marked option's current text; the text-mode touch zones are laid out around
		// it.
		int iTouchLength = GfxManager.FontStringWidth(ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iMarkedOption][ms_iSubOption[ms_iMarkedOption]]], ms_iFontSpacing);
		boolean bTS_Fire = false;
		
		if (!ms_bIconMenu) // gestión de TS en menú de texto
			{
			// Centre of the marked row; iH matches the box height in DrawDecoration, so the zones
			// cover the box vertically.
			iY = ms_iPosY + ms_iOptionHeight * ms_iMarkedOption;
			iH = (ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2));
			iSize2 = iH >> 1;
			// The area from the box's left edge to the text steps the sub-option back; the area
			// from the text to the right edge steps it forward.
			bTS_ChangeSub1 = Game.TouchScreenPressed(
					ms_iPosX - 168, iY - iSize2,
					ms_iPosX - (iTouchLength >> 1), iY + iSize2,
					true);
			bTS_ChangeSub2 = Game.TouchScreenPressed(
					ms_iPosX + (iTouchLength >> 1), iY - iSize2,
					ms_iPosX + 168, iY + iSize2,
					true);
	
			// Takes the first touched row other than the marked one; on the marked row's pass the
			// flag keeps the false value from the previous pass.
			for (int i = 0; i < ms_iNumOptions; i++)
				{
				if (i != ms_iMarkedOption)
					bTS_ChangeOpt = Game.TouchScreenPressed(
							72, ms_iPosY + ms_iOptionHeight * i - iSize2,
							408, ms_iPosY + ms_iOptionHeight * i + iSize2,
							true);
	
				if (bTS_ChangeOpt) 
					{
					iTS_NewOption = i;
					break;
					}
				}
	
			bTS_Fire = Game.TouchScreenPressed(
					ms_iPosX - (iTouchLength >> 1), iY - iSize2,
					ms_iPosX + (iTouchLength >> 1), iY + iSize2,
					true);
			}
		else // gestión de TS en menú de iconos
			{
			iY = ms_iPosY;
			// The left zone covers the previous icon and the left arrow, the right zone the next
			// icon and the right arrow, and the centre zone the current icon.
			iSize = 30; iSize2 = iSize >> 1;
			iArrowSize = 100;
	
			bTS_ChangeOpt = Game.TouchScreenPressed(
					ms_iPosX - VEL_ICON - iSize2 - iArrowSize - 20, iY - iSize2 - 20,
					ms_iPosX - VEL_ICON + 15, iY + 15 + 20,
					true);
			if (bTS_ChangeOpt) 
				{
				// Wraps around: from option 0 of 5, (0-1+5)%5 = 4.
				iTS_NewOption = (ms_iMarkedOption - 1 + ms_iNumOptions) % ms_iNumOptions;
				iTS_Vel = -VEL_ICON;
				}
			else
				{
				bTS_ChangeOpt = Game.TouchScreenPressed(
						ms_iPosX + VEL_ICON - iSize2, iY - iSize2 - 20,
						ms_iPosX + VEL_ICON + iArrowSize + 15 + 20, iY + 15 + 20,
						true);
				if (bTS_ChangeOpt) 
					{
					iTS_NewOption = (ms_iMarkedOption + 1) % ms_iNumOptions;
					iTS_Vel = VEL_ICON;
					}
				}
	
			bTS_Fire = Game.TouchScreenPressed(
					ms_iPosX - iSize2 - 10, iY - iSize2 - 30,
					ms_iPosX + iSize2 + 10, iY + 15 + 30,
					true);
			}		

		if (!ms_bSelected && !ms_bFlashing)
			{
			//cambio menus

			if (Game.GameKeyPressed(ms_iMenuKey_MoveUpLeft, true) || Game.GameKeyPressed(ms_iMenuKey_MoveUpLeftNum, true))
				{
				// Steps back past options whose mask bit is clear; wrapping to the last option
				// shows the last page, for example 8 options with 5 visible move the marked option
				// from 0 to 7 and the first visible row to 3.
				do
					{
					ms_iMarkedOption = (byte)((ms_iNumOptions + ms_iMarkedOption - 1) % ms_iNumOptions);

					if (ms_iMaxVisibleItems < ms_iNumOptions)
						{
						if (ms_iMarkedOption == ms_iNumOptions - 1)
							ms_iFirstVisibleItem = ms_iNumOptions - ms_iMaxVisibleItems;
						else if (ms_iMarkedOption - ms_iFirstVisibleItem <= 0 && ms_iFirstVisibleItem > 0)
							ms_iFirstVisibleItem--;
						}
					}while((ms_iItemMask & (1 << ms_iMarkedOption)) == 0); //busca la opción anterior válida

				ms_bOptChanged = true;
				ms_iIconVel = -VEL_ICON;
				}
			else if (Game.GameKeyPressed(ms_iMenuKey_MoveDownRight, true) || Game.GameKeyPressed(ms_iMenuKey_MoveDownRightNum, true))
				{
				// Wrapping to 0 resets the window; reaching the last visible slot scrolls down one
				// while rows remain, for example first 0 and 5 visible with the mark going from 3
				// to 4 makes the first row 1.
				do
					{
					ms_iMarkedOption = (byte)((ms_iNumOptions + ms_iMarkedOption + 1) % ms_iNumOptions);

					if (ms_iMaxVisibleItems < ms_iNumOptions)
						{
						if (ms_iMarkedOption == 0)
							ms_iFirstVisibleItem = 0;
						else if (ms_iMarkedOption - ms_iFirstVisibleItem >= ms_iMaxVisibleItems - 1 && ms_iFirstVisibleItem < ms_iNumOptions - ms_iMaxVisibleItems)
							ms_iFirstVisibleItem++;
						}
					}while((ms_iItemMask & (1 << ms_iMarkedOption)) == 0); //busca la siguiente opción válida

				ms_bOptChanged = true;
				ms_iIconVel = VEL_ICON;
				}
			else if (bTS_ChangeOpt || menuarrowleft || menuarrowright)
				{
				// Touch and the arrow flags set the marked option directly, without the mask check
				// or the window scrolling that the keys use.
				if (!bTS_ChangeOpt)
					{
					if (menuarrowleft)
						{
						iTS_NewOption = (ms_iMarkedOption - 1 + ms_iNumOptions) % ms_iNumOptions;
						iTS_Vel = -VEL_ICON;
						}
					else
						{
						iTS_NewOption = (ms_iMarkedOption + 1) % ms_iNumOptions;
						iTS_Vel = VEL_ICON;
						}
					}
				menuarrowleft = false;
				menuarrowright = false;
				ms_iMarkedOption = (byte)iTS_NewOption;
				ms_bOptChanged = true;
				ms_iIconVel = iTS_Vel;
				}
			else if (ms_iOptionTextID[ms_iMarkedOption].length > 1)
				{
				if (Game.GameKeyPressed(ms_iMenuKey_Change1, true) || Game.GameKeyPressed(ms_iMenuKey_Change1Num, true) || bTS_ChangeSub1)
					{
					byte iSubOpt = ms_iSubOption[ms_iMarkedOption];
					// Adds length-1 rather than subtracting 1 to stay non-negative: sub-option 0
					// of 3 gives (0+3-1)%3 = 2.
					ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iSubOption[ms_iMarkedOption] + ms_iOptionTextID[ms_iMarkedOption].length - 1) % ms_iOptionTextID[ms_iMarkedOption].length);
					if (iSubOpt != ms_iSubOption[ms_iMarkedOption])
						ms_bSubOptChanged = true;
					}
				else if (Game.GameKeyPressed(ms_iMenuKey_Change2, true) || Game.GameKeyPressed(ms_iMenuKey_Change2Num, true) || bTS_ChangeSub2)
					{
					ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iSubOption[ms_iMarkedOption] + ms_iOptionTextID[ms_iMarkedOption].length + 1) % ms_iOptionTextID[ms_iMarkedOption].length);
					ms_bSubOptChanged = true;
					}
				}
			//     seleccionar
			if (Game.GameKeyPressed((byte)4, true) ||
				Game.GameKeyPressed((byte)5, true) || Game.GameKeyPressed((byte)14, true)
				|| bTS_Fire || menuselect)
				{
				menuselect = false;
				// Select is checked even on a frame that moved the mark; a row with a single text
				// always selects.
				if (ms_bAllowFireChange && ms_iOptionTextID[ms_iMarkedOption].length != 1) // cambia la subopción igual que Change2
					{
					ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iSubOption[ms_iMarkedOption] + ms_iOptionTextID[ms_iMarkedOption].length + 1) % ms_iOptionTextID[ms_iMarkedOption].length);
					ms_bSubOptChanged = true;
					}
				else
					{
					ms_bSelected = true;
					}
				}
			}

		// The counter resets on any change, so it reads 1 after the increment below.
		if (ms_bOptChanged || ms_bSubOptChanged)
			ms_iMenuFrame = 0;
		ms_iMenuFrame++;

		if (ms_bIconMenu)
			{
			ms_iCurrentIcon = ms_iMarkedOption;
			ms_iPrevIcon    = (ms_iCurrentIcon + ms_iNumOptions - 1) % ms_iNumOptions;
			ms_iNextIcon    = (ms_iCurrentIcon + 1) % ms_iNumOptions;

			if (ms_iIconVel > 0)
				{
				// Stepping forward, the icon two behind leaves on the left; stepping back, the
				// icon two ahead leaves on the right.
				ms_iExtraIcon    = (ms_iCurrentIcon + ms_iNumOptions - 2) % ms_iNumOptions;
				// Eases toward zero: 120 → 89 → 66 → 49 → 36 → 26 → 19 → 14 → 10 → 7 → 5 → 3 → 2 →
				// 1 → 0; the negative branch mirrors it (-120 → -89).
				ms_iIconVel -= (ms_iIconVel >> 2) + 1;
				}
			else if (ms_iIconVel < 0)
				{
				ms_iExtraIcon    = (ms_iCurrentIcon + 2) % ms_iNumOptions;
				ms_iIconVel -= (ms_iIconVel >> 2) - 1;
				}

			// Maps the offset to ±128: 120 gives 128 and 60 gives 64.
			ms_iIconSize = (ms_iIconVel * 128) / VEL_ICON;
			}
		}

	/**
	 * Renders the active mode from the state Run leaves; in icon mode it also ends a timed flash,
	 * and in text mode it advances the slide-in.
	 */
	public static void Draw(Canvas _g)
		{
		int   x0, x1, size0, size1; 
		if (ms_bIconMenu)
			{
			// At rest the current icon is drawn plainly and its neighbours VEL_ICON to each side
			// with size arguments 128.
			if (ms_iIconVel == 0)
				{
				GfxManager.Draw(_g, ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX, ms_iPosY, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - VEL_ICON, ms_iPosY, 128, 128, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + VEL_ICON, ms_iPosY, 128, 128, 256, 0, 0);
				}
			else if (ms_iIconVel > 0) //a la derecha
				{
				// After a forward step the new current icon starts VEL_ICON to the right and grows
				// to 255 while moving to the centre; the old icon shrinks from 256 to 128 while
				// moving left, the next icon grows in from 0 and the extra icon fades to 0.
				GfxManager.DrawEX(ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, 255 - ms_iIconSize, 255 - ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + ms_iIconVel - VEL_ICON, ms_iPosY, 128 + ms_iIconSize, 128 + ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + (ms_iIconVel >> 1) + VEL_ICON, ms_iPosY, 128 - ms_iIconSize, 128 - ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + (ms_iIconVel >> 1) - VEL_ICON - (VEL_ICON >> 1), ms_iPosY, ms_iIconSize, ms_iIconSize, 256, 0, 0);
				}
			else // iIconVel < 0 a la izquierda
				{
				// Mirror of the forward case: ms_iIconSize is negative here, so 255 + ms_iIconSize
				// is smaller and -ms_iIconSize is a positive size.
				GfxManager.DrawEX(ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, 255 + ms_iIconSize, 255 + ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + ms_iIconVel + VEL_ICON, ms_iPosY, 128 - ms_iIconSize, 128 - ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + (ms_iIconVel >> 1) - VEL_ICON, ms_iPosY, 128 + ms_iIconSize, 128 + ms_iIconSize, 256, 0, 0);
				GfxManager.DrawEX(ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + (ms_iIconVel >> 1) + VEL_ICON + (VEL_ICON >> 1), ms_iPosY, -ms_iIconSize, -ms_iIconSize, 256, 0, 0);
				}

			// The arrow on the side of the motion stretches: an ms_iIconVel of -120 moves x0 to 20
			// and grows size0 to 130.
			x0 = 50; x1 = 430; size0 = 100; size1 = 100;
			if (ms_iIconVel < 0)
				{
				x0 += ms_iIconVel >> 2;
				size0 -= (ms_iIconVel >> 2);
				}
			if (ms_iIconVel > 0)
				{
				x1 += (ms_iIconVel >> 2);
				size1 += (ms_iIconVel >> 2);
				}

			DrawMenuTriangle(_g, x0,  ms_iPosY + 15, size0, DMT_LEFT);
			DrawMenuTriangle(_g, x1,  ms_iPosY + 15, size1, DMT_RIGHT);

			if (ms_iOptionTextID != null)
				{
				GfxManager.DrawFont(_g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]],
						ms_iTextPosX, ms_iTextPosY, 0, ms_iTextPosFlag + (ms_iFontPalette << 8), ms_iMenuFrame);

				// marca "TM" tras el texto de la primera opción
				if (ms_iCurrentIcon == 0 && ms_iMenuFrame > (Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]].length() - 1 ))
					GfxManager.DrawFont(_g, 0, "TM", ms_iTextPosX + (GfxManager.FontStringWidth(3, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], 2) >> 1),
							ms_iTextPosY - (GfxManager.FNT_HEIGHT[3] >> 2), 2, ms_iTextPosFlag, ms_iMenuFrame);
				}

			if (ms_bFlashing && System.currentTimeMillis() - ms_iFlashStartTime >= FLASHING_TIME) //500 ms
				{
				ms_bSelected = true;
				ms_bFlashing = false;
				}
			}
		else
			{
			int iOptionsShown, iPosYOpcion, iColor, iPosX, iOptionTextLength2, iCurrentItem, i;
			// Shrinks by a third plus one each frame, 480 → 319 → 212 → 141 → … → 1 → 0, and never
			// goes below zero.
			if (ms_iExtraX > 0)
				ms_iExtraX -= (1 + (ms_iExtraX / 3));


			iOptionsShown = Math.min(ms_iMaxVisibleItems, ms_iNumOptions);
			iColor = 0;
			iPosYOpcion = ms_iPosY;
			for (i = 0; i < iOptionsShown; i++)
				{
				iCurrentItem = ms_iFirstVisibleItem + i;
				// Even slots slide in from the right and odd slots from the left.
				iPosX = ms_iPosX + (i % 2 == 0 ? ms_iExtraX : -ms_iExtraX);

				// dibujamos la caja de la opción
				DrawDecoration(_g, iPosX, iPosYOpcion, iColor, iCurrentItem == ms_iMarkedOption);

				// The palette goes into bits 8 and up of the flag argument, with ms_iTextPosFlag
				// in the low bits.
				byte iPalette = (byte)(iCurrentItem == ms_iMarkedOption ?
						ms_iFontHighlightPalette : ms_iFontPalette);

				// A failure while drawing one row's text is logged, and the loop goes on to the
				// next row.
				try
					{
					GfxManager.DrawFont(_g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]],
							iPosX, iPosYOpcion, ms_iFontSpacing, (iPalette << 8) + ms_iTextPosFlag, -1); // sin VTM
					}
				catch (Exception _e)
					{
					Log.d("I am in startAPP", "pa11111"+_e);
					}

				// For the marked row with several texts, graphics 16 and 17 blink on three of
				// every four frames, half the width of the text plus two spaces to each side.
				if (iCurrentItem == ms_iMarkedOption && (Main.ms_iFrame & 3) >= 1 && ms_iOptionTextID[iCurrentItem].length > 1)
					{
					iOptionTextLength2 = GfxManager.FontStringWidth(ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]]+"  ", ms_iFontSpacing) >> 1;
					GfxManager.Draw(_g, 16, iPosX - iOptionTextLength2, iPosYOpcion, 0, 0);
					GfxManager.Draw(_g, 17, iPosX + iOptionTextLength2, iPosYOpcion, 0, 0);
					}

				iPosYOpcion += ms_iOptionHeight;
				// The colour follows the visible slot, not the option index, so scrolling
				// recolours the rows.
				iColor++;
				}
			}
		}

	/**
	 * Draws one row's box centred on (_iX, _iY): a grey rounded fill DECORATION_W wide and
	 * ms_iOptionHeight minus a quarter of the font's maximum height tall (60 and 24 give 54),
	 * lighter when highlighted, plus a coloured outline inset by 8.
	 */
	static void DrawDecoration(Canvas _g, int _iX, int _iY, int _iColor, boolean _bHighlight)
		{
		int iW = DECORATION_W, iW2 = iW >> 1;
		int iH = (ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2)), iH2 = iH >> 1;
		// Slots past the table wrap around, so slot 8 uses entry 1.
		_iColor %= DECORATION_COLOR.length;

		Game.doSetColorInt(_bHighlight ? 0x555555 : 0x333333);
		Game.doFillRoundRect(_g, _iX - iW2, _iY - iH2, iW, iH, 6, 6);

		Game.doSetColorInt(_bHighlight ?
				DECORATION_COLOR[_iColor][0] :
					DECORATION_COLOR[_iColor][1]);
		Game.doDrawRoundRect(_g, _iX - iW2 + 8, _iY - iH2 + 8 - 1, iW - 16, iH - 16 + 1, 6, 6);
		}


	/**
	 * Draws an animated shaded triangle for side _iSide (a DMT_ value) with a framed square at its
	 * centre; left and right use vertical one-wide strips, up and down use horizontal ones.
	 */
	static void DrawMenuTriangle(Canvas _g, int _iX, int _iY, int _iSize, int _iSide)
		{
		int iSize2 = _iSize >> 1;
		// A 0..16..0 wave over 32 frames that shifts the shading; frame 20 gives 12.
		int iColor = 180, iBoxSize, i, iBoxLineSize, iFrame = Main.ms_iFrame%32;
		if (iFrame > 16)
			iFrame = 32 - iFrame;
		
		// Example: size 100 gives a 33-wide square with a 22-wide outline.
		iBoxSize = _iSize / 3; 
		iBoxLineSize = iBoxSize - (iBoxSize / 3);
		
		if (_iSide < DMT_UP)
			{
			// Strip i sits i steps from _iX in the DST_INC direction and is _iSize-2i long, so the
			// tip points that way; at size 100 the shade stays at 50 or above.
			for (i = 0; i < iSize2; i++)
				{
				iColor = 180 - ((i + iFrame) << 1);
				Game.doSetColorRgb(iColor, iColor, iColor);
				Game.doFillRect(_g, _iX + DST_INC[_iSide] * i, _iY - iSize2 + i, 1, _iSize - (i<<1));
				}
			}
		else
			{
			for (i = 0; i < iSize2; i++)
				{
				iColor = 180 - ((i + iFrame) << 1);
				Game.doSetColorRgb(iColor, iColor, iColor);
				Game.doFillRect(_g, _iX - iSize2 + i, _iY + DST_INC[_iSide] * i, _iSize - (i << 1), 1);
				}
			}

		// fondo gris
		Game.doSetColorRgb(100,  100,  100);
		Game.doFillRect(_g, _iX - (iBoxSize >> 1), _iY - (iBoxSize >> 1), iBoxSize, iBoxSize);

		Game.doSetColorInt(DECORATION_COLOR[_iSide][0]);

		Game.doDrawRect(_g, _iX - (iBoxLineSize >> 1), _iY - (iBoxLineSize >> 1), iBoxLineSize, iBoxLineSize);
		}


	/**
	 * Sets an option's sub-option directly, with no range check and without setting
	 * ms_bSubOptChanged; it writes into the array from the last Init call, and the value must be
	 * below that option's text count.
	 */
	public static void SetSubOpcion(int _iOpcion, int _iSubOpcion)
		{
		ms_iSubOption[_iOpcion] = (byte)_iSubOpcion;
		}
	}
