/*
 * Runs a single, all-static menu that is either a vertical list of text options or a horizontal
 * carousel of icons, each option having one or more text sub-options. InitTextMenu or InitIconMenu
 * must be called first: they set layout, fonts and key bindings, reset the flags and allocate
 * ms_iSubOption. After that, Run is called once per frame to read keys, touch areas and the public
 * arrow and select flags; it updates the marked option and sub-option and sets ms_bOptChanged,
 * ms_bSubOptChanged or ms_bSelected for the caller to poll. Draw renders that state, and in icon
 * mode it relies on the icon indices and sizes that Run computed.
 */
package com.sollanex.buzz.mimmi;

import android.graphics.Canvas;
import android.util.Log;

public class Menu
{

	static final int			CINETIC_MANAGE_BACKCOLOR			= 0x4040FF;
	static final int			CINETIC_MANAGE_LINECOLOR			= 0x8080FF;
	static final int			CINETIC_BORDERWIDTH					= 2;
	/**
	 * Scale for ms_iIconSize: at a velocity of VEL_ICON the size offset is 128, and it shrinks in
	 * proportion as the velocity decays to 0.
	 */
	static final int			START_VELX							= 128;

		
	/** Variables */
	static int					ms_iPosX,	ms_iPosY						;
	/**
	 * Indices into ms_iItemIcon, recomputed by Run each frame in icon mode with wrap-around over
	 * ms_iNumOptions.
	 */
	static int					ms_iPrevIcon,	ms_iCurrentIcon,	ms_iNextIcon	;
	/**
	 * Signed slide offset in pixels: set to plus or minus VEL_ICON when the marked icon moves,
	 * then decayed toward 0 by Run; its sign gives the direction Draw animates.
	 */
	static int					ms_iIconVel;
	static int					ms_iIconSize;
	/**
	 * Icon two places from the current one, drawn entering or leaving during a slide.
	 */
	static int					ms_iExtraIcon;
	/**
	 * Horizontal offset of the text rows' slide-in: set to 240 by InitTextMenu and decayed to 0 by
	 * Draw.
	 */
	static int					ms_iExtraX;
	static int					ms_iFirstVisibleItem						;
	static int					ms_iMarkedOption							;
	/**
	 * One bit per option; the key-driven moves in Run keep stepping past options whose bit is 0,
	 * so at least one of the first ms_iNumOptions bits must be set. InitIconMenu leaves it as it
	 * was.
	 */
	static int					ms_iItemMask								;
	public static int			ms_iMenuHeight;
	/**
	 * Per option, an array of image ids; Draw uses only entry [0].
	 */
	static byte[][]				ms_iItemIcon								;

	static boolean				ms_bIconMenu       							;
	/**
	 * ms_bSelected stops all input handling in Run until the next Init; the two changed flags are
	 * cleared at the start of every Run and report only that call's changes.
	 */
	static boolean				ms_bSelected,
								ms_bOptChanged,
								ms_bSubOptChanged							;
	/**
	 * When true, fire on an option whose sub-option count is not one cycles to its next sub-option
	 * instead of selecting it.
	 */
	static boolean				ms_bAllowFireChange = false         		;
	/**
	 * Draw turns flashing into selected once FLASHING_TIME ms have passed since this time.
	 */
	static long					ms_iFlashStartTime							;
	
	/**
	 * Frames since the last option or sub-option change: Run resets it to 0 and then increments
	 * it, so it reads 1 on the frame of a change.
	 */
	public static int			ms_iMenuFrame = 0;
	
	static final int			ICONMENU_MAXITEMS						= 10;
	/**
	 * Both the pixel gap between icons in the carousel and the starting slide velocity.
	 */
	static final int			VEL_ICON								= 60; 

		

	/** Decoration */
	static final int			FLASHING_TIME							= 500;	// ms

	/**
	 * Width of each text row's rounded box; half of it also bounds the touch areas for changing
	 * sub-options.
	 */
	static final int			DECORATION_W							= 168;					
	/**
	 * Pairs of {highlighted, normal} border colours; text rows pick a pair by row index modulo 7,
	 * and DrawMenuTriangle picks one by its side index.
	 */
	static final int[][]		DECORATION_COLOR					= {		
																	{ 0x77BBFF, 0x4488FF },
																	{ 0xFFAA55, 0xCC8800 },
																	{ 0xFFFF00, 0x888800 },
																	{ 0x55FF55, 0x009900 },
																	{ 0x55EEEE, 0x009999 },
																	{ 0xFF6666, 0xAA0000 },
																	{ 0xEEEE55, 0x888800 },
																 };
	// Menu triangle directions
	static final int			DMT_LEFT								= 0;
	static final int			DMT_RIGHT								= 1;
	static final int			DMT_UP									= 2;
	static final int			DMT_DOWN								= 3;
	/**
	 * Step per drawn column or row for each DMT_ direction, indexed by those constants: left and
	 * up grow toward negative coordinates.
	 */
	static final byte[]			DST_INC								= {
																	-1, 1, -1, 1
																 };
	static final byte			DRAWRECT_MARGIN							= 8;

	static byte					ms_iFontID;
	static byte					ms_iFontPalette;
	static byte					ms_iFontHighlightPalette;
	static byte					ms_iFontSpacing;
	public static byte			ms_iOptionHeight;
	static byte					ms_iNumOptions;
	static byte					ms_iMaxVisibleItems;
	/**
	 * For each option, the indices into Main.ms_vTextMenu of its sub-option texts; the inner
	 * length is its sub-option count.
	 */
	static byte[][]				ms_iOptionTextID;
	/**
	 * Current sub-option of each option, an index into the matching ms_iOptionTextID row.
	 */
	static byte[]				ms_iSubOption;	
	static short				ms_iTextPosX;
	static short				ms_iTextPosY;
	/**
	 * Passed to the font calls with the palette shifted into bits 8 and up.
	 */
	static short				ms_iTextPosFlag;
	
	/**
	 * Each action has two key codes. InitTextMenu and InitIconMenu swap the pairs, so keys 0/1 and
	 * 11/17 move in a text menu but change the sub-option in an icon menu, and keys 2/3 and 13/15
	 * the reverse.
	 */
	static byte					ms_iMenuKey_Change1;
	static byte					ms_iMenuKey_Change2;
	static byte					ms_iMenuKey_Change1Num;
	static byte					ms_iMenuKey_Change2Num;
	static byte					ms_iMenuKey_MoveUpLeft;
	static byte					ms_iMenuKey_MoveDownRight;
	static byte					ms_iMenuKey_MoveUpLeftNum;
	static byte					ms_iMenuKey_MoveDownRightNum;
	
		/**
		 * Run treats the arrow flags as a one-step move and menuselect as fire, clearing each only
		 * when it acts on it; none is consumed while ms_bSelected or ms_bFlashing is set.
		 */
		public static boolean 		menuarrowleft = false;
		public static boolean 		menuarrowright = false;
		public static boolean 		menuselect = false;

	static boolean				ms_bFlashing								;
	
	/**
	 * All state is static, so the class is never instantiated.
	 */
	private Menu()
	{
	}
	

	public static void	InitTextMenu(
										byte[][] _iOptionTextID,
										final short _iPosX,
										final short _iPosY,
										final int _iMarkedItem,
										final int _iNumItems,
										final int _iTextPosFlag,
										final int _iFontID,
										final int _iFontHighlightID,
										final int _iFontPalette,
										final int _iFontHighlightPalette,
										final int _iFontSpacing,
										final int _iOptionHeight )
	{
		ms_bIconMenu = false;
		ms_iItemIcon = null;
		ms_iOptionTextID = _iOptionTextID;
		ms_iPosX = _iPosX;
		ms_iPosY = _iPosY;
		// A height of zero or less falls back to the font's maximum glyph height.
		ms_iOptionHeight = (byte) ( _iOptionHeight > 0 ? _iOptionHeight : GfxManager.FNT_MAXHEIGHT[ _iFontID ] );
		ms_iNumOptions = (byte) ( _iNumItems );
		ms_iMenuHeight = ( int )(ms_iNumOptions * ms_iOptionHeight); 

		ms_iMarkedOption = (byte) ( _iMarkedItem );
		// Every option is visible, so the scrolling steps in Run have no effect for a text menu.
		ms_iMaxVisibleItems = ms_iNumOptions;
				
		// Centres the block of rows between _iPosY and 320: with _iPosY 80 and five rows of 30,
		// the height is 150 and the top becomes (320-80-150)/2+80 = 125.
		ms_iPosY = ( (320-ms_iPosY-ms_iMenuHeight)>>1) + _iPosY; 
		
		// If the rows would run past 320, each row is shrunk so all of them fit below _iPosY,
		// with one pixel less per row, and the menu is centred again with its new height.
		if ( ms_iPosY + (ms_iOptionHeight * _iNumItems) > 320 )
		{ 
			// Example: _iPosY 100 with eight rows of 32 gives a top of 82 and an end of 338; rows
			// become 220/8-1 = 26, height 208, and the top 106.
			ms_iOptionHeight = (byte) ( (320-_iPosY) / _iNumItems - 1); 
			ms_iMenuHeight = ms_iNumOptions * ms_iOptionHeight;
			ms_iPosY = ( (320-_iPosY-ms_iMenuHeight)>>1) + _iPosY; 
		}

		// All bits set, so every option can be marked.
		ms_iItemMask = 0xffffffff;
		ms_iFirstVisibleItem = 0;
		ms_bSelected = false;
		ms_bFlashing = false;
		ms_bOptChanged = false;
		ms_bSubOptChanged = false;

		ms_iTextPosFlag = ( short ) ( _iTextPosFlag );
		
		ms_iFontID = ( byte ) ( _iFontID );
		ms_iFontPalette = ( byte ) ( _iFontPalette );
		ms_iFontHighlightPalette = ( byte ) ( _iFontHighlightPalette );
		ms_iFontSpacing = ( byte ) ( _iFontSpacing );
		
		ms_iSubOption = new byte[ ms_iNumOptions ];

		// A new Java array is already zero-filled, so every sub-option starts at 0; the loop still
		// reads _iOptionTextID[i], so that array needs at least _iNumItems rows.
		for (int i = 0; i < ms_iNumOptions; i++)
		{
			if ( _iOptionTextID[i] != null )
			{
				ms_iSubOption[i] = 0;
			}
		}
		
		// Start offset of the slide-in that Draw plays as the rows appear.
		ms_iExtraX = 240;

		ms_iMenuKey_Change1 = (byte) 2;
		ms_iMenuKey_Change2 = (byte) 3;
		ms_iMenuKey_Change1Num = (byte) 13;
		ms_iMenuKey_Change2Num = (byte) 15;
		ms_iMenuKey_MoveUpLeft = (byte) 0;
		ms_iMenuKey_MoveDownRight = (byte) 1;
		ms_iMenuKey_MoveUpLeftNum = (byte) 11;
		ms_iMenuKey_MoveDownRightNum = (byte) 17;
	}
	
	/**
	 * Sets up the carousel form: icons are drawn around (_iPosX, _iPosY), the current option's
	 * text at its own position, and the move and change key pairs are swapped from the text
	 * menu's.
	 */
	public static void InitIconMenu(final byte[][] _iItemIcon,
									final byte[][] _iOptionTextID, 
									final int _iPosX, final int _iPosY,
									final int _iMarkedItem, 
									final int _iNumItems,
									final int _iTextPosX, final int _iTextPosY, 
									final int _iTextPosFlag,
									final int _iFontID, final int _iFontPalette)
	{
		ms_bIconMenu = true;
		ms_iItemIcon = _iItemIcon;
		ms_iOptionTextID = _iOptionTextID;
		ms_iPosX = _iPosX;
		ms_iPosY = _iPosY;
		ms_iMarkedOption = ( byte ) ( _iMarkedItem );
		
		ms_iTextPosX = ( short ) ( _iTextPosX );
		ms_iTextPosY = ( short ) ( _iTextPosY );
		ms_iTextPosFlag = ( short ) ( _iTextPosFlag );
		
		ms_iFontID = ( byte ) ( _iFontID );
		ms_iFontPalette = ( byte ) ( _iFontPalette );
		ms_iNumOptions = ( byte ) ( _iNumItems );
		
		// No slide animation plays when the menu opens.
		ms_iIconVel = 0;

		ms_bSelected = false;
		ms_bFlashing = false;
		ms_bOptChanged = false;
		ms_bSubOptChanged = false;

		ms_iSubOption = new byte[ ms_iNumOptions ];

		// Reads _iItemIcon[i], so that array needs at least _iNumItems entries.
		for (int i = 0; i < ms_iNumOptions; i++)
		{
			if ( _iItemIcon[i] != null  )
			{
				ms_iSubOption[i] = 0;
			}
		}

		ms_iMenuKey_MoveUpLeft = (byte) 2;
		ms_iMenuKey_MoveDownRight = (byte) 3;
		ms_iMenuKey_MoveUpLeftNum = (byte) 13;
		ms_iMenuKey_MoveDownRightNum = (byte) 15;

		ms_iMenuKey_Change1 = (byte) 0;
		ms_iMenuKey_Change2 = (byte) 1;
		
		ms_iMenuKey_Change1Num = (byte) 11;
		ms_iMenuKey_Change2Num = (byte) 17;
	}

	/**
	 * Per-frame input step: touch areas are computed first, then one move or one sub-option change
	 * is taken through an else-if chain, and fire is checked separately, so a move and a selection
	 * can happen in the same frame.
	 */
	public static void	Run()
	{
		ms_bOptChanged = false;
		ms_bSubOptChanged = false;

	/* TOUCH SCREEN */
		boolean bTS_Fire = false; 
		boolean bTS_ChangeOpt = false;
		boolean bTS_ChangeSub1 = false;
		boolean bTS_ChangeSub2 = false;
		int iTS_NewOption=0;
		int iTS_Vel = 0;
		// Pixel width of the marked option's current text, used to size the fire and sub-option
		// touch areas.
		int iTouchLength = GfxManager.FontStringWidth( ms_iFontID,
				Main.ms_vTextMenu[ms_iOptionTextID[Menu.ms_iMarkedOption][ms_iSubOption[Menu.ms_iMarkedOption]]],ms_iFontSpacing);
		
		if ( !ms_bIconMenu )
		{
			// Vertical centre of the marked row; iH matches the box height drawn by
			// DrawDecoration.
			int iY = ms_iPosY + ms_iOptionHeight * Menu.ms_iMarkedOption;
			int iH = ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2) ;
			
			final int decoration_w2 = DECORATION_W>>1;
			
			// The areas left and right of the marked option's text change its sub-option
			bTS_ChangeSub1 = Game.TouchScreenPressed( ms_iPosX - decoration_w2, iY - (iH>>1), ms_iPosX - (iTouchLength >> 1), iY + (iH>>1), true );
			// A tap between the text's right edge and the box's right edge; the one above covers
			// the left side.
			bTS_ChangeSub2 = Game.TouchScreenPressed( ms_iPosX + (iTouchLength >> 1), iY - (iH>>1), ms_iPosX + decoration_w2, iY + (iH>>1), true );
			
			// The marked row is never tested, and the loop stops at the first other row touched,
			// whose index becomes the new option; each tested box spans x 36 to 204, that is
			// DECORATION_W wide.
			for (int i=0; i<ms_iNumOptions; ++i)
			{
				if (i != Menu.ms_iMarkedOption)
				{
					bTS_ChangeOpt = Game.TouchScreenPressed( 36, ms_iPosY + (ms_iOptionHeight * i) - (iH>>1), 204, ms_iPosY + (ms_iOptionHeight * i) + (iH>>1), true );
				}
				
				if (bTS_ChangeOpt == true)
				{
					iTS_NewOption = i;
					break;
				}
				
				
			}

			
			// Fire is a tap on the marked option's text itself.
			bTS_Fire = Game.TouchScreenPressed( ms_iPosX  - (iTouchLength >> 1) , iY- (iH>>1),ms_iPosX + (iTouchLength >> 1), iY+ (iH>>1), true );
		}else
		{
			int iY = ms_iPosY;
			int  offset = 60;
			int halfTriSide = 15;
			int halfSide = halfTriSide>>1;
			int arrowSide = 40;
			final int fingerPress = 20;			
			// Left arrow area: with ms_iPosX 120 it spans x -7 to 67 and y from iY-27 to iY+27,
			// padded by fingerPress.
			bTS_ChangeOpt = Game.TouchScreenPressed( ms_iPosX - offset - halfSide - arrowSide - fingerPress, iY - halfSide - fingerPress, ms_iPosX - offset + halfSide, iY + halfSide + fingerPress, true );
			
			if (bTS_ChangeOpt)
			{
				// Previous option with wrap-around: marked 0 of five gives 4.
				iTS_NewOption = (Menu.ms_iMarkedOption - 1 + ms_iNumOptions) % ms_iNumOptions;
				iTS_Vel = -VEL_ICON;
			}else 
			{
				bTS_ChangeOpt = Game.TouchScreenPressed( ms_iPosX + offset - halfSide, iY - halfSide - fingerPress, ms_iPosX + offset + halfSide + arrowSide + fingerPress, iY + halfSide + fingerPress, true );
				
				if (bTS_ChangeOpt)
				{
					iTS_NewOption = (Menu.ms_iMarkedOption + 1) % ms_iNumOptions;
					iTS_Vel = VEL_ICON;
				}				
			}
			
			// Fire area around the centre icon: 17 pixels each side horizontally and 37
			// vertically.
			bTS_Fire = Game.TouchScreenPressed( ms_iPosX - halfSide - 10, iY - halfSide - 30 , ms_iPosX + halfSide + 10, iY + halfSide + 30, true );
		}
		
		if (
			(false == ms_bSelected) &&
			(false == ms_bFlashing)
		)
		{
		if (
				(true == Game.GameKeyPressed(ms_iMenuKey_MoveUpLeft,true)) ||
				(true == Game.GameKeyPressed(ms_iMenuKey_MoveUpLeftNum,true))
				)
			{
			do
			{
				// Adding ms_iNumOptions before subtracting keeps the modulo non-negative.
				Menu.ms_iMarkedOption = (byte) ((ms_iNumOptions + Menu.ms_iMarkedOption - 1) % ms_iNumOptions);
				
				// Keeps the marked option visible: wrapping to the last option shows the last
				// page, otherwise the list scrolls up one once the mark reaches the top visible
				// row.
				if ( ms_iMaxVisibleItems < ms_iNumOptions )
				{
					if ( Menu.ms_iMarkedOption == ms_iNumOptions - 1 )
					{
						ms_iFirstVisibleItem = ms_iNumOptions - ms_iMaxVisibleItems;
					}
					else
					{
						if ( Menu.ms_iMarkedOption - ms_iFirstVisibleItem <= 0 )
						{
							if ( ms_iFirstVisibleItem > 0 )
							{
								--ms_iFirstVisibleItem;
							}
						}
					}
				}
			}
			while ((ms_iItemMask & (1 << Menu.ms_iMarkedOption)) == 0);
			ms_bOptChanged = true;			
			ms_iIconVel = -VEL_ICON;
			}
			else if (
			(true == Game.GameKeyPressed(ms_iMenuKey_MoveDownRight,true)) ||
			(true == Game.GameKeyPressed(ms_iMenuKey_MoveDownRightNum,true))
			)
		      {
			do
			{
				Menu.ms_iMarkedOption = (byte) ((ms_iNumOptions + Menu.ms_iMarkedOption + 1) % ms_iNumOptions);
				
				if ( ms_iMaxVisibleItems < ms_iNumOptions )
				{
					if ( Menu.ms_iMarkedOption == 0 )
					{
						ms_iFirstVisibleItem = 0;
					}
					else
					{
						// Scrolls down one when the mark reaches the last visible row, unless the
						// last page is already shown.
						if ( Menu.ms_iMarkedOption - ms_iFirstVisibleItem >= ms_iMaxVisibleItems - 1 )
						{
							if ( ms_iFirstVisibleItem < ms_iNumOptions - ms_iMaxVisibleItems )
							{
								++ms_iFirstVisibleItem;
							}
						}
					}
				}
			}
			while ((ms_iItemMask & (1 << Menu.ms_iMarkedOption)) == 0);
			ms_bOptChanged = true;		
			ms_iIconVel = VEL_ICON;
			}
			else if ( true == bTS_ChangeOpt || true == menuarrowleft || true == menuarrowright)
			{	
				// Unlike the key paths, this branch does not skip masked options or change
				// ms_iFirstVisibleItem; a row tap in a text menu leaves the velocity at 0.
				if (false == bTS_ChangeOpt)
				{
					iTS_Vel = menuarrowleft ? -VEL_ICON : VEL_ICON;
					// Adding ms_iNumOptions-1 is a step back with wrap: marked 0 of five gives 4.
					iTS_NewOption = (Menu.ms_iMarkedOption + (menuarrowleft ? ms_iNumOptions - 1 : 1)) % ms_iNumOptions;
				}
				menuarrowleft = false;
				menuarrowright = false;
				
				Menu.ms_iMarkedOption = (byte) iTS_NewOption;
				ms_bOptChanged = true;			
				ms_iIconVel = iTS_Vel;
			}
			else if (ms_iOptionTextID[Menu.ms_iMarkedOption].length > 1)
			{
				if (
					(true == Game.GameKeyPressed(ms_iMenuKey_Change1,true)) ||
					(true == Game.GameKeyPressed(ms_iMenuKey_Change1Num,true)) ||
					(true == bTS_ChangeSub1)
				)
				{
					// The inner assignment stores the previous sub-option with wrap and the
					// comparison checks it against the old value; with more than one sub-option
					// they always differ.
					if (ms_iSubOption[Menu.ms_iMarkedOption] != (ms_iSubOption[Menu.ms_iMarkedOption] = ( byte ) ((ms_iOptionTextID[Menu.ms_iMarkedOption].length + ms_iSubOption[Menu.ms_iMarkedOption] - 1) % ms_iOptionTextID[Menu.ms_iMarkedOption].length)))
					{
						ms_bSubOptChanged = true;
					}
				}

				else if (
					(true == Game.GameKeyPressed(ms_iMenuKey_Change2,true)) ||
					(true == Game.GameKeyPressed(ms_iMenuKey_Change2Num,true)) ||
					(true == bTS_ChangeSub2)
				)
			      {
					ms_iSubOption[Menu.ms_iMarkedOption] = (byte) ((ms_iOptionTextID[Menu.ms_iMarkedOption].length + ms_iSubOption[Menu.ms_iMarkedOption] + 1) % ms_iOptionTextID[Menu.ms_iMarkedOption].length);
					ms_bSubOptChanged = true;
				}
				
		      }
			
		
			// Fire is key 4, 5 or 14; keys 5 and 14 are polled only when key 4 is not pressed.
			boolean SelectHit = Game.GameKeyPressed((byte) 4,true);
			
			if ( (false == SelectHit) )
			{
				SelectHit = Game.GameKeyPressed((byte) 5,true) || Game.GameKeyPressed((byte) 14,true);
					
			}
				
			if
			(
				(SelectHit) || 
				(true == bTS_Fire) ||
				menuselect
			)
			{
				menuselect = false;
				
				if (
					(true == ms_bAllowFireChange) &&
					(ms_iOptionTextID[Menu.ms_iMarkedOption].length != 1)
				)
				{
					ms_iSubOption[Menu.ms_iMarkedOption] = (byte) ((ms_iOptionTextID[Menu.ms_iMarkedOption].length + ms_iSubOption[Menu.ms_iMarkedOption] + 1) % ms_iOptionTextID[Menu.ms_iMarkedOption].length);
					ms_bSubOptChanged = true;
				}
				else
				{
					// Once set, later Runs skip all input until an Init clears it.
					ms_bSelected=true;
				}
			}
		}
		
		if ( (ms_bOptChanged) || (ms_bSubOptChanged) )
		{
			ms_iMenuFrame =  0;
		}
		ms_iMenuFrame++;
		
		if ( true == ms_bIconMenu )
		{
			ms_iCurrentIcon = Menu.ms_iMarkedOption;
			// Neighbours with wrap: current 0 of five gives previous 4 and next 1.
			ms_iPrevIcon = (ms_iCurrentIcon + ms_iNumOptions - 1) % ms_iNumOptions;
			ms_iNextIcon = (ms_iCurrentIcon + 1) % ms_iNumOptions;

			if (ms_iIconVel > 0)
			{
				// Moving forward, the icon two before the current one slides out on the left.
				ms_iExtraIcon = (ms_iCurrentIcon + ms_iNumOptions - 2) % ms_iNumOptions;
				// Decay by a quarter plus one: 60, 44, 32, 23, 17, 12, 8, 5, 3, 2, 1, 0, reaching
				// exactly 0 after eleven frames.
				ms_iIconVel -= (ms_iIconVel >> 2) + 1;
			}
			else if (ms_iIconVel < 0)
			{
				ms_iExtraIcon = (ms_iCurrentIcon + 2) % ms_iNumOptions;
				// The arithmetic shift floors negative values, so the negative side decays faster:
				// -60, -44, -32, -23, -16, -11, -7, -4, -2, 0.
				ms_iIconVel -= (ms_iIconVel >> 2) - 1;
			}

			// Integer division toward zero: a velocity of 60 gives 128, 30 gives 64, -60 gives
			// -128.
			ms_iIconSize = START_VELX * ms_iIconVel / VEL_ICON;
		}
	}


	/**
	 * Renders the state left by the latest Run. Icon mode slides the icons by ms_iIconVel, and
	 * text mode draws each visible row in a box with its text, highlighting the marked row.
	 */
	public static void	Draw(Canvas _g)
	{
		int iSpace;
		
		if ( true == ms_bIconMenu )
		{
			if ( 0 == ms_iIconVel )
			{
				GfxManager.Draw( _g, ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX, ms_iPosY, 0, 0 );
				// At rest the neighbours sit VEL_ICON pixels either side, drawn with the values
				// 128 and 128 where the sliding icons use values that move toward 255.
				GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - VEL_ICON, ms_iPosY, 128, 128, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + VEL_ICON, ms_iPosY, 128, 128, 256, 0, 0 );
			}
			else if (ms_iIconVel > 0)
			{
				// Moving forward: the new current icon slides from +60 to the centre while its
				// values go from 127 to 255, and the old one moves to -60 as its values go from
				// 256 to 128.
				GfxManager.DrawEX( ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, 255-ms_iIconSize, 255-ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - VEL_ICON + ms_iIconVel, ms_iPosY, 128+ms_iIconSize, 128+ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + VEL_ICON + (ms_iIconVel >> 1), ms_iPosY, 128-ms_iIconSize, 128-ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX - VEL_ICON - VEL_ICON/2 + (ms_iIconVel >> 1), ms_iPosY, ms_iIconSize, ms_iIconSize, 256, 0, 0 );
			}
			else
			{
				// Moving back mirrors the forward case, with ms_iIconSize negative so the signs
				// flip.
				GfxManager.DrawEX( ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, 255+ms_iIconSize, 255+ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + VEL_ICON + ms_iIconVel, ms_iPosY, 128-ms_iIconSize, 128-ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - VEL_ICON + (ms_iIconVel >> 1), ms_iPosY, 128+ms_iIconSize, 128+ms_iIconSize, 256, 0, 0 );
				GfxManager.DrawEX( ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + VEL_ICON + VEL_ICON/2 + (ms_iIconVel >> 1), ms_iPosY, -ms_iIconSize, -ms_iIconSize, 256, 0, 0 );	
				
				
			}
			int posX0 = 35;
			int posX1 = 205;
			int size0 = 40;
			int size1 = 40;
			
			

			
			// The arrow on the side being moved toward shifts outward and grows: a velocity of -60
			// gives x 20 and size 55.
			if (ms_iIconVel < 0)
			{
				posX0 += ms_iIconVel >> 2;
				size0 -= (ms_iIconVel >> 2);
			}
			
			DrawMenuTriangle(_g, posX0, ms_iPosY+15  , size0, DMT_LEFT);

			if (ms_iIconVel > 0)
			{
				posX1 += ms_iIconVel >> 2;
				size1 += (ms_iIconVel >> 2);
			}
			
			DrawMenuTriangle(_g, posX1, ms_iPosY+15, size1, DMT_RIGHT);
			
			if ( ms_iOptionTextID != null )
			{		
				GfxManager.DrawFont( _g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], ms_iTextPosX, ms_iTextPosY, 0, ms_iTextPosFlag + (ms_iFontPalette << 8),  ms_iMenuFrame );			
				
				// "TM" mark after the first option's text has been fully shown
				if ( (ms_iCurrentIcon == 0) && (ms_iMenuFrame > ((Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]].length())-1)) )
				{
					
					// The mark is placed half the text's width to the right of the text position
					// and raised by a quarter of font 3's height.
					iSpace = GfxManager.FontStringWidth(3, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], 2);
					GfxManager.DrawFont( _g, 0, "TM", ms_iTextPosX + (iSpace >> 1) , ms_iTextPosY - (GfxManager.FNT_HEIGHT[3]>>2) , 2, ms_iTextPosFlag, ms_iMenuFrame);
					
				}
				
			}
			
			// Flashing ends, and selection is reported, FLASHING_TIME ms after it started; this
			// check runs only in icon mode.
			if ((ms_bFlashing) && (System.currentTimeMillis() - ms_iFlashStartTime >= FLASHING_TIME))
			{
				ms_bSelected = true;
				ms_bFlashing = false;
			}
		}
		else
		{
                
			// Options slide in from the sides
			if ( ms_iExtraX > 0 )
			{
				// Decays with each Draw call: 240, 159, 105, 69, 45, 29, 19, 12, 7, 4, 2, 1, 0, so
				// the slide-in takes twelve frames and never goes negative.
				ms_iExtraX -= (ms_iExtraX / 3)+1;
			}
			
			int opciones = Math.min(ms_iMaxVisibleItems, ms_iNumOptions);
			
			int opcion = 0;
			int colorDecoracion = 0;
			int posYOpcion = ms_iPosY;
			int posXOpcion;
			
			while (opcion < opciones)
			{
				// Even rows enter from the right and odd rows from the left.
				posXOpcion = ms_iPosX + ((opcion%2 == 0)?ms_iExtraX:-ms_iExtraX);
				// The colour index is the visible row, not the option, so colours stay fixed while
				// the list scrolls.
				DrawDecoration( _g, posXOpcion, posYOpcion, colorDecoracion, (opcion+ms_iFirstVisibleItem == ms_iMarkedOption) ? true : false );
				
				byte fontPalette = (byte) ((opcion+ms_iFirstVisibleItem != ms_iMarkedOption) ? ms_iFontPalette : ms_iFontHighlightPalette);

				
				// An exception while looking up or drawing a row's text is logged, and the rest of
				// that row and the following rows still draw.
				try{
					
					GfxManager.DrawFont( _g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[opcion+ms_iFirstVisibleItem][ms_iSubOption[opcion+ms_iFirstVisibleItem]]], posXOpcion, posYOpcion, ms_iFontSpacing, ms_iTextPosFlag + (fontPalette << 8), -1 );
				}catch (Exception pa1)
				{
					Log.d("I am in startAPP", "pa11111" + pa1);
				}
							
				// Blinking arrows around the marked option when it has sub-options
				if ( (opcion+ms_iFirstVisibleItem == ms_iMarkedOption) && ((Main.ms_iFrame & 3) >= 1))
				{
					// With the frame test above, the arrows show on three frames of every four,
					// and only for options with more than one sub-option.
					if ( 1 < ms_iOptionTextID[opcion+ms_iFirstVisibleItem].length )
					{
						// Half the width of the text plus two spaces, so images 16 and 17 sit just
						// outside the text.
						iSpace = (GfxManager.FontStringWidth( ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[opcion+ms_iFirstVisibleItem][ms_iSubOption[opcion+ms_iFirstVisibleItem]]]+"  ", ms_iFontSpacing ))>>1;
						GfxManager.Draw(_g, 16 , posXOpcion-iSpace, posYOpcion, 0, 0);
						GfxManager.Draw(_g, 17 , posXOpcion+iSpace, posYOpcion, 0, 0);
					}
				}
				posYOpcion += ms_iOptionHeight;
				colorDecoracion++;
				opcion++;
			}
		}
	}
	
	/**
	 * Draws one row's box centred on (_iX, _iY): a dark fill, lighter when highlighted, then a
	 * border inset by 4 pixels; with a row height of 32 and a font height of 16 the box is 28 high
	 * and the border 21.
	 */
	static void DrawDecoration( Canvas _g, int _iX, int _iY, int _iColor, boolean _bHighlight )
	{
		final int decoration_w2 = DECORATION_W>>1;
		final int decoration_h = ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2);
		final int decoration_h2 = decoration_h>>1;
		
		// Wraps any row index onto the seven colour pairs.
		_iColor %= DECORATION_COLOR.length;

		
		Game.doSetColorInt( ( true == _bHighlight ) ? 0x555555 : 0x333333 );
		Game.doFillRoundRect( _g, _iX-decoration_w2 , _iY-decoration_h2, DECORATION_W, decoration_h, 6f, 6f );
		Game.doSetColorInt( ( true == _bHighlight ) ? DECORATION_COLOR[_iColor][0] : DECORATION_COLOR[_iColor][1] );
		Game.doDrawRoundRect( _g, _iX-decoration_w2+4, _iY-decoration_h2+4-1, DECORATION_W-8, decoration_h-8+1, 6f, 6f );
	}
	
	
	/**
	 * Draws a shaded arrow as 1-pixel lines that shorten toward the tip, pointing the way _iSide
	 * names, with a grey square and a coloured outline in its middle.
	 */
	static void DrawMenuTriangle(Canvas _g, final int _iX, final int _iY, int _iSize, final int _iSide)
	{	
		int halfSize = _iSize>>1;
		// Triangle wave over 32 frames: 0 up to 16 and back, so frame 20 gives 12.
		int frame = Main.ms_iFrame % 32;
		if (frame > 16)
			frame = 32 - frame;
		
		byte side = DST_INC[_iSide];

		final int grayInc = 2;
		final int grayInicial = 180;
		
		// Left / right triangles are drawn in columns, up / down ones in rows
		if (_iSide < 2)			
		{
			for (int i=0; i < halfSize; ++i)
			{
				// Grey darkens toward the tip and pulses with the frame; size 55 at frame 16
				// reaches 180-2*(26+16) = 96 at its darkest.
				Game.doSetColorRgb(grayInicial - grayInc * (i+frame), grayInicial - grayInc * (i+frame), grayInicial - grayInc * (i+frame));
				// Column i is placed i steps toward the tip and is 2i pixels shorter than the
				// base.
				Game.doFillRect(_g, _iX + (i * side),_iY - halfSize + i,1,_iSize-(i<<1));
			}
		}
		else
		{
			for (int i=0; i < halfSize; ++i)
			{
				Game.doSetColorRgb(grayInicial - grayInc * (i+frame), grayInicial - grayInc * (i+frame), grayInicial - grayInc * (i+frame));
				Game.doFillRect(_g, _iX - halfSize + i, _iY + (i * side), _iSize-(i<<1), 1);
			}
		}
		
		Game.doSetColorRgb(100, 100, 100);
	
		// A size of 40 gives a 13-pixel square with a 9-pixel outline.
		int boxSize = (_iSize / 3);
		
		
		Game.doFillRect(_g, _iX - (boxSize>>1),_iY - (boxSize>>1), boxSize, boxSize );
				
		// Outline colour comes from the first entry of the DECORATION_COLOR pair whose index
		// equals the side index.
		Game.doSetColorInt( DECORATION_COLOR[ _iSide ][0] );
		
		int boxLineSize = boxSize - boxSize/3;
		
		Game.doDrawRect(_g, _iX - (boxLineSize>>1),_iY - (boxLineSize>>1), boxLineSize, boxLineSize );
	}

	
	/**
	 * Sets the sub-option directly, with no range check, and without raising ms_bSubOptChanged or
	 * resetting ms_iMenuFrame; it must follow an Init, which reallocates ms_iSubOption.
	 */
	public static void SetSubOpcion( final int _iOpcion, final int _iSubOpcion )
	{
		ms_iSubOption[_iOpcion] = (byte) _iSubOpcion;
	}
	
}
