/*
 * Runs one menu at a time from static fields, either as a vertical list of text rows or as a
 * sideways carousel of icons with a caption underneath. InitTextMenu or InitIconMenu sets up the
 * shared state first. After that, each frame Run turns keys and touch zones into a new marked
 * option, a new sub-option text or a selection, and Draw renders from the same fields. Run leaves
 * its results in ms_bSelected, ms_bOptChanged and ms_bSubOptChanged for the caller to read. The
 * touch zones Run tests use the same centres and heights as the boxes Draw paints.
 */
package com.sollanex.buzz.legend;

import android.graphics.Canvas;
import android.util.Log;

public class Menu {
    /**
     * Menu anchor. In text mode, x is every row's centre and y is the first row's centre. In icon
     * mode, it is the centre of the current icon.
     */
    static int ms_iPosX;
    static int ms_iPosY;
    public static int ms_iMenuHeight;
    public static byte ms_iOptionHeight;
    /**
     * For each option, indexes into Main.ms_vTextMenu of its alternative texts. ms_iSubOption
     * chooses which one is shown, and an option with more than one entry can be stepped through.
     */
    static byte[][] ms_iOptionTextID;
    static boolean ms_bIconMenu;
    static int ms_iMarkedOption;
    static byte ms_iNumOptions;
    static byte ms_iMaxVisibleItems;
    /**
     * Only changes when ms_iMaxVisibleItems is below ms_iNumOptions. InitTextMenu makes them equal
     * and InitIconMenu leaves both as they were.
     */
    static int ms_iFirstVisibleItem;
    static byte ms_iMenuKey_MoveUpLeft;
    static byte ms_iMenuKey_MoveUpLeftNum;
    static byte ms_iMenuKey_MoveDownRight;
    static byte ms_iMenuKey_MoveDownRightNum;
    static byte ms_iMenuKey_Change1;
    static byte ms_iMenuKey_Change1Num;
    static byte ms_iMenuKey_Change2;
    static byte ms_iMenuKey_Change2Num;
    /**
     * Bit i set means the move keys can stop on option i. A value of -1 lets them stop on any
     * option.
     */
    static int ms_iItemMask;
    /**
     * Frames since the last option or sub-option change. It is passed to the font drawing calls
     * and gates the "TM" mark.
     */
    public static int ms_iMenuFrame = 0;
    static boolean ms_bOptChanged;
    static boolean ms_bSubOptChanged;
    static boolean ms_bSelected;
    /**
     * While ms_bFlashing is set, Run ignores input. Draw in icon mode sets ms_bSelected once 500
     * ms have passed since this time.
     */
    static long ms_iFlashStartTime;
    static boolean ms_bFlashing;
    static final int FLASHING_TIME = 500;
    /**
     * When set, fire on an option with several texts steps its sub-option instead of selecting it.
     */
    static boolean ms_bAllowFireChange;
    static byte ms_iFontID;
    static byte ms_iFontHighlightPalette;
    static byte ms_iFontPalette;
    static byte ms_iFontSpacing;
    static short ms_iTextPosX;
    static short ms_iTextPosY;
    static short ms_iTextPosFlag;
    static byte[] ms_iSubOption;
    static byte[][] ms_iItemIcon;
    /**
     * Option indexes Run recomputes each frame for the carousel: the centre icon, its two
     * neighbours, and the icon sliding out during a move.
     */
    static int ms_iCurrentIcon;
    static int ms_iPrevIcon;
    static int ms_iNextIcon;
    static int ms_iExtraIcon;
    static int ms_iIconSize;
    /**
     * Signed carousel offset in pixels. A move sets it to 80 or -80 and Run eases it back to 0.
     */
    static int ms_iIconVel;
    /**
     * Horizontal offset of the text rows. InitTextMenu sets it to 320 and Draw shrinks it towards
     * 0.
     */
    static int ms_iExtraX;
    static final int START_VELX = 128;
    static final int VEL_ICON = 80;
    static final int CINETIC_MANAGE_BACKCOLOR = 4210943;
    static final int CINETIC_MANAGE_LINECOLOR = 8421631;
    static final int CINETIC_BORDERWIDTH = 2;
    static final int ICONMENU_MAXITEMS = 10;
    private Menu() {
    }
    /**
     * Switches to text mode. Rows are stacked from ms_iPosY at ms_iOptionHeight spacing and
     * centred vertically between _iPosY and the 480-pixel bottom edge.
     */
    public static void InitTextMenu(byte[][] _iOptionTextID, short _iPosX, short _iPosY, int _iMarkedItem, int _iNumItems, int _iTextPosFlag, int _iFontID, int _iFontHighlightID, int _iFontPalette, int _iFontHighlightPalette, int _iFontSpacing, int _iOptionHeight)
    {
        ms_bIconMenu = false;
        ms_iItemIcon = null;
        ms_iOptionTextID = _iOptionTextID;
        ms_iPosX = _iPosX;
        ms_iPosY = _iPosY;
        // An option height of zero or below falls back to the font's maximum glyph height.
        ms_iOptionHeight = (byte)((_iOptionHeight > 0) ? _iOptionHeight : (int)GfxManager.FNT_MAXHEIGHT[_iFontID]);
        ms_iNumOptions = (byte)_iNumItems;
        ms_iMenuHeight = ms_iNumOptions * ms_iOptionHeight;
        ms_iMarkedOption = (byte)_iMarkedItem;
        ms_iMaxVisibleItems = ms_iNumOptions;
        // ">>" binds after "-", so this halves the free space below the top. Example: top 100 with
        // 4 rows of 40 gives a height of 160 and a first row at (480-100-160)/2+100 = 210.
        ms_iPosY = (480 - ms_iPosY - ms_iMenuHeight >> 1) + _iPosY;
        // Because the menu was just centred below _iPosY, this holds exactly when _iPosY plus the
        // menu height exceeds 480.
        if (ms_iPosY + ms_iOptionHeight * _iNumItems > 480) {
            // If the centred menu would pass the screen bottom, rows shrink to fit below the
            // given top and the menu is centred again with its new height.
            // Example: a top of 300 with 5 items gives rows of 180 / 5 - 1 = 35.
            ms_iOptionHeight = (byte)((480 - _iPosY) / _iNumItems - 1);
            ms_iMenuHeight = ms_iNumOptions * ms_iOptionHeight;
            ms_iPosY = (480 - _iPosY - ms_iMenuHeight >> 1) + _iPosY;
        }
        ms_iItemMask = -1;
        ms_iFirstVisibleItem = 0;
        ms_bSelected = false;
        ms_bFlashing = false;
        ms_bOptChanged = false;
        ms_bSubOptChanged = false;
        ms_iTextPosFlag = (short)_iTextPosFlag;
        ms_iFontID = (byte)_iFontID;
        ms_iFontPalette = (byte)_iFontPalette;
        ms_iFontHighlightPalette = (byte)_iFontHighlightPalette;
        ms_iFontSpacing = (byte)_iFontSpacing;
        // Both option arrays must have at least _iNumItems entries, because this loop reads each
        // of them.
        ms_iSubOption = new byte[ms_iNumOptions];
        for (int i = 0; i < ms_iNumOptions; ++i) {
            if (_iOptionTextID[i] != null) {
                ms_iSubOption[i] = 0;
            }
        }
        // Rows start 320 pixels off centre and slide in over the following Draw calls.
        ms_iExtraX = 320;
        // Text mode uses keys 0/1 (and 11/17) to move between options and keys 2/3 (and 13/15) to
        // step sub-options. InitIconMenu swaps the two pairs.
        ms_iMenuKey_Change1 = 2;
        ms_iMenuKey_Change2 = 3;
        ms_iMenuKey_Change1Num = 13;
        ms_iMenuKey_Change2Num = 15;
        ms_iMenuKey_MoveUpLeft = 0;
        ms_iMenuKey_MoveDownRight = 1;
        ms_iMenuKey_MoveUpLeftNum = 11;
        ms_iMenuKey_MoveDownRightNum = 17;
    }
    /**
     * Switches to carousel mode. ms_iItemIcon[i][0] is the image for option i, and the caption for
     * the current icon is drawn at the given text position. The row layout fields and ms_iItemMask
     * are not touched here.
     */
    public static void InitIconMenu(byte[][] _iItemIcon, byte[][] _iOptionTextID, int _iPosX, int _iPosY, int _iMarkedItem, int _iNumItems, int _iTextPosX, int _iTextPosY, int _iTextPosFlag, int _iFontID, int _iFontPalette) {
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
        ms_iIconVel = 0;
        ms_bSelected = false;
        ms_bFlashing = false;
        ms_bOptChanged = false;
        ms_bSubOptChanged = false;
        ms_iSubOption = new byte[ms_iNumOptions];
        for (int i = 0; i < ms_iNumOptions; ++i) {
            if (_iItemIcon[i] != null) {
                ms_iSubOption[i] = 0;
            }
        }
        ms_iMenuKey_MoveUpLeft = 2;
        ms_iMenuKey_MoveDownRight = 3;
        ms_iMenuKey_MoveUpLeftNum = 13;
        ms_iMenuKey_MoveDownRightNum = 15;
        ms_iMenuKey_Change1 = 0;
        ms_iMenuKey_Change2 = 1;
        ms_iMenuKey_Change1Num = 11;
        ms_iMenuKey_Change2Num = 17;
    }
    /**
     * Handles one frame. Touch zones are tested first, then keys, and only the first matching move
     * or sub-option action is applied. Afterwards the frame counter is updated and, in icon mode,
     * the carousel animation is advanced.
     */
    public static void Run() {
        ms_bOptChanged = false;
        ms_bSubOptChanged = false;
        boolean bTS_ChangeSub1 = false;
        boolean bTS_ChangeSub2 = false;
        boolean bTS_ChangeOpt = false;
        boolean bTS_Fire = false;
        int iTS_NewOption = 0;
        int iTS_Vel = 0;
        // Width of the marked option's current text. The touch zones are built around it so that
        // tapping the text means fire and tapping beside it means step.
        final int iTouchLength = GfxManager.FontStringWidth(ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iMarkedOption][ms_iSubOption[ms_iMarkedOption]]], ms_iFontSpacing);
        if (!ms_bIconMenu) {
            final int iY = ms_iPosY + ms_iOptionHeight * ms_iMarkedOption;
            // Same box height DrawDecoration uses, so the touch zones line up with the painted
            // rows.
            final int iH = ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2);
            final int iH2 = iH >> 1;
            // Left of the text, out to 112 pixels from the centre, steps backward. The matching
            // zone on the right steps forward.
            bTS_ChangeSub1 = Game.TouchScreenPressed(ms_iPosX - 112, iY - iH2, ms_iPosX - (iTouchLength >> 1), iY + iH2, true);
            bTS_ChangeSub2 = Game.TouchScreenPressed(ms_iPosX + (iTouchLength >> 1), iY - iH2, ms_iPosX + 112, iY + iH2, true);
            // Only rows other than the marked one are tested. The first row hit becomes the new
            // option.
            for (int i = 0; i < ms_iNumOptions; ++i) {
                if (i != ms_iMarkedOption) {
                    bTS_ChangeOpt = Game.TouchScreenPressed(48, ms_iPosY + ms_iOptionHeight * i - iH2, 272, ms_iPosY + ms_iOptionHeight * i + iH2, true);
                }
                if (bTS_ChangeOpt) {
                    iTS_NewOption = i;
                    break;
                }
            }
            bTS_Fire = Game.TouchScreenPressed(ms_iPosX - (iTouchLength >> 1), iY - iH2, ms_iPosX + (iTouchLength >> 1), iY + iH2, true);
        }
        else {
            final int iY2 = ms_iPosY;
            int iSize = 20;
            int iSize2 = iSize >> 1;
            int x0 = ms_iPosX - 80;
            int y0 = iY2;
            int x2 = ms_iPosX + 80;
            int y2 = iY2;
            int x3 = 55;
            // Touch area around the left arrow. Hitting it, or the small box around the left
            // neighbour icon, moves to the previous option.
            if (Game.TouchScreenPressed(10, ms_iPosY - 15, x3 + 40, ms_iPosY + 40, true)) {
                menuarrowleft = true;
            }
            else {
                menuarrowleft = false;
            }
            bTS_ChangeOpt = Game.TouchScreenPressed(x0 - iSize2, y0 - iSize2, x0 + 10, y0 + 10, true);
            // The right side is only tested when the left side was not hit, so the left wins. On a
            // left hit, menuarrowright keeps whatever value it had.
            if (!bTS_ChangeOpt && !menuarrowleft) {
                bTS_ChangeOpt = Game.TouchScreenPressed(x2 - iSize2, y2 - iSize2, x2 + 10, y2 + 10, true);
                x3 = 260;
                if (Game.TouchScreenPressed(260, ms_iPosY - 15, x3 + 40, ms_iPosY + 40, true)) {
                    menuarrowright = true;
                }
                else {
                    menuarrowright = false;
                }
                if (bTS_ChangeOpt || menuarrowright) {
                    // Wraps forward. With 4 options and option 3 marked, the result is 0.
                    iTS_NewOption = (ms_iMarkedOption + 1) % ms_iNumOptions;
                    iTS_Vel = 80;
                }
            }
            else {
                // Wraps backward. With 4 options and option 0 marked, (0-1+4)%4 = 3.
                iTS_NewOption = (ms_iMarkedOption - 1 + ms_iNumOptions) % ms_iNumOptions;
                iTS_Vel = -80;
            }
            // Fire comes from the ±10-pixel box on the centre icon or from the caption text area.
            bTS_Fire = Game.TouchScreenPressed(ms_iPosX - iSize2, y0 - iSize2, ms_iPosX + 10, y0 + 10, true);
            menuselect = Game.TouchScreenPressed(ms_iTextPosX - (iTouchLength >> 1), ms_iTextPosY - GfxManager.FNT_MAXHEIGHT[ms_iFontID] / 2, ms_iTextPosX + (iTouchLength >> 1), ms_iTextPosY + GfxManager.FNT_MAXHEIGHT[ms_iFontID] / 2, true);
        }
        // Once an option is selected, or while flashing, input is ignored and only the animation
        // below keeps running.
        if (!ms_bSelected && !ms_bFlashing) {
            if (Game.GameKeyPressed(ms_iMenuKey_MoveUpLeft, true) || Game.GameKeyPressed(ms_iMenuKey_MoveUpLeftNum, true)) {
                do {
                    // Steps back with wrap. If the wrap lands on the last option, the visible
                    // window jumps to the end; otherwise it scrolls up once the mark reaches its
                    // first row.
                    ms_iMarkedOption = (byte)((ms_iNumOptions + ms_iMarkedOption - 1) % ms_iNumOptions);
                    if (ms_iMaxVisibleItems < ms_iNumOptions) {
                        if (ms_iMarkedOption == ms_iNumOptions - 1) {
                            ms_iFirstVisibleItem = ms_iNumOptions - ms_iMaxVisibleItems;
                        }
                        else if (ms_iMarkedOption - ms_iFirstVisibleItem <= 0 && ms_iFirstVisibleItem > 0) {
                            --ms_iFirstVisibleItem;
                        }
                    }
                } while ((ms_iItemMask & 1 << ms_iMarkedOption) == 0x0);
                ms_bOptChanged = true;
                // A negative offset makes the carousel slide in from the left.
                ms_iIconVel = -80;
            }
            else if(Game.GameKeyPressed(ms_iMenuKey_MoveDownRight, true) || Game.GameKeyPressed(ms_iMenuKey_MoveDownRightNum, true)){
                do {
                    // Mirror of the backward step. Wrapping to 0 resets the window, and the window
                    // scrolls down once the mark reaches its last row.
                    ms_iMarkedOption = (byte)((ms_iNumOptions + ms_iMarkedOption + 1) % ms_iNumOptions);
                    if (ms_iMaxVisibleItems < ms_iNumOptions) {
                        if (ms_iMarkedOption == 0) {
                            ms_iFirstVisibleItem = 0;
                        }
                        else if (ms_iMarkedOption - ms_iFirstVisibleItem >= ms_iMaxVisibleItems - 1 && ms_iFirstVisibleItem < ms_iNumOptions - ms_iMaxVisibleItems) {
                            ++ms_iFirstVisibleItem;
                        }
                    }
                } while ((ms_iItemMask & 1 << ms_iMarkedOption) == 0x0);
                ms_bOptChanged = true;
                ms_iIconVel = 80;
            }
            else if(bTS_ChangeOpt || menuarrowleft || menuarrowright) {
                menuarrowleft = false;
                menuarrowright = false;
                ms_iMarkedOption = (byte)iTS_NewOption;
                ms_bOptChanged = true;
                ms_iIconVel = iTS_Vel;
            }
            else if (ms_iOptionTextID[ms_iMarkedOption].length > 1) {
                if (Game.GameKeyPressed(ms_iMenuKey_Change1, true) || Game.GameKeyPressed(ms_iMenuKey_Change1Num, true) || bTS_ChangeSub1) {
                    // Steps backward with wrap. With 3 texts, sub-option 0 becomes (3+0-1)%3 = 2.
                    if (ms_iSubOption[ms_iMarkedOption] != (ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] - 1) % ms_iOptionTextID[ms_iMarkedOption].length))) {
                        ms_bSubOptChanged = true;
                    }
                }
                else if (Game.GameKeyPressed(ms_iMenuKey_Change2, true) || Game.GameKeyPressed(ms_iMenuKey_Change2Num, true) || bTS_ChangeSub2) {
                    ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] + 1) % ms_iOptionTextID[ms_iMarkedOption].length);
                    ms_bSubOptChanged = true;
                }
            }
            // Keys 4, 5 and 14, along with the two fire touch zones, act as fire. The touch flag
            // is cleared here so one tap fires only once.
            if (Game.GameKeyPressed((byte)4, true) || Game.GameKeyPressed((byte)5, true) || Game.GameKeyPressed((byte)14, true) || bTS_Fire || menuselect) {
                menuselect = false;
                if (ms_bAllowFireChange && ms_iOptionTextID[ms_iMarkedOption].length != 1) {
                    ms_iSubOption[ms_iMarkedOption] = (byte)((ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] + 1) % ms_iOptionTextID[ms_iMarkedOption].length);
                    ms_bSubOptChanged = true;
                }
                else {
                    ms_bSelected = true;
                }
            }
        }
        // Any change restarts the count, so the counter reads 1 on the frame of a change.
        if (ms_bOptChanged || ms_bSubOptChanged) {
            ms_iMenuFrame = 0;
        }
        ++ms_iMenuFrame;
        if (ms_bIconMenu) {
            ms_iCurrentIcon = ms_iMarkedOption;
            ms_iPrevIcon = (ms_iCurrentIcon + ms_iNumOptions - 1) % ms_iNumOptions;
            ms_iNextIcon = (ms_iCurrentIcon + 1) % ms_iNumOptions;
            if (ms_iIconVel > 0) {
                // The extra icon is the one leaving the screen: two back when moving forward, two
                // ahead when moving backward.
                ms_iExtraIcon = (ms_iCurrentIcon + ms_iNumOptions - 2) % ms_iNumOptions;
                // The decay takes a quarter plus one each frame: 80, 59, 44, 32, 23, 17, 12, 8, 5,
                // 3, 2, 1, 0.
                ms_iIconVel -= (ms_iIconVel >> 2) + 1;
            }
            else if (ms_iIconVel < 0) {
                ms_iExtraIcon = (ms_iCurrentIcon + 2) % ms_iNumOptions;
                // The negative side follows -80, -59, -43, -31, -22, -15, -10, -6, -3, -1, then
                // steps to 1 before the branch above brings it to 0.
                ms_iIconVel -= (ms_iIconVel >> 2) - 1;
            }
            // Maps the offset onto -128..128. For example, 59 gives 128*59/80 = 94.
            ms_iIconSize = 128 * ms_iIconVel / 80;
        }
    }
    public static void Draw(final Canvas _g) {
        if (ms_bIconMenu) {
            // At rest, the centre icon is drawn plainly and its neighbours 80 pixels to each side
            // use 128 in the size arguments.
            if (ms_iIconVel == 0) {
                GfxManager.Draw(_g, ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX, ms_iPosY, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - 80, ms_iPosY, 128, 128, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + 80, ms_iPosY, 128, 128, 256, 0, 0);
            }
            else if (ms_iIconVel > 0) {
                // Forward move. The new centre slides in from +80 while its size value grows from
                // 127 to 255. The old centre slides to -80 and shrinks from 256 to 128. The new
                // right icon grows from 0 and the leaving one shrinks to 0, both moving at half
                // speed.
                GfxManager.DrawEX(ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, 255 - ms_iIconSize, 255 - ms_iIconSize, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + ms_iIconVel - 80, ms_iPosY, ms_iIconSize + 128, ms_iIconSize + 128, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + (ms_iIconVel >> 1) + 80, ms_iPosY, 128 - ms_iIconSize, 128 - ms_iIconSize, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + (ms_iIconVel >> 1) - 120, ms_iPosY, ms_iIconSize, ms_iIconSize, 256, 0, 0);
            }
            else {
                // Backward move, mirroring the case above. ms_iIconSize is negative here, so the
                // sums run the same ranges from the other side.
                GfxManager.DrawEX(ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, ms_iIconSize + 255, ms_iIconSize + 255, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + ms_iIconVel + 80, ms_iPosY, 128 - ms_iIconSize, 128 - ms_iIconSize, 256, 0, 0);
                GfxManager.DrawEX(ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + (ms_iIconVel >> 1) - 80, ms_iPosY, ms_iIconSize + 128, ms_iIconSize + 128, 256, 0, 0);
            	GfxManager.DrawEX(ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + (ms_iIconVel >> 1) + 120, ms_iPosY, -ms_iIconSize, -ms_iIconSize, 256, 0, 0);
            }
            int x0 = 55;
            int x1 = 265;
            int size0 = 60;
            int size1 = 60;
            // During a move, the arrow on that side is pushed outward and enlarged by a quarter of
            // the offset. At -80, the left arrow moves to x 35 with size 80.
            if (ms_iIconVel < 0) {
                x0 += ms_iIconVel >> 2;
                size0 -= ms_iIconVel >> 2;
            }
            if (ms_iIconVel > 0) {
                x1 += ms_iIconVel >> 2;
                size1 += ms_iIconVel >> 2;
            }
            DrawMenuTriangle(_g,x0, ms_iPosY + 15, size0, 0);
            DrawMenuTriangle(_g,x1, ms_iPosY + 15, size1, 1);
            if (ms_iOptionTextID != null) {
                GfxManager.DrawFont(_g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], ms_iTextPosX, ms_iTextPosY, 0, ms_iTextPosFlag + (ms_iFontPalette << 8), ms_iMenuFrame);
                // Once the counter passes the caption's length, option 0 gets a "TM" mark at the
                // right end of its caption. That position is measured with font 3 and spacing 2.
                if (ms_iCurrentIcon == 0 && ms_iMenuFrame > Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]].length() - 1) {
                    GfxManager.DrawFont(_g, 0, "TM", ms_iTextPosX + (GfxManager.FontStringWidth(3, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], 2) >> 1), ms_iTextPosY - (GfxManager.FNT_HEIGHT[3] >> 2), 2, ms_iTextPosFlag, ms_iMenuFrame);
                }
            }
            if (ms_bFlashing) {
                // The fixed 500 ms delay is checked only here, so in text mode a flash never turns
                // into a selection.
                if (System.currentTimeMillis() - ms_iFlashStartTime >= 500) {
                    ms_bSelected = true;
                    ms_bFlashing = false;
                }
            }
        }
        else {
            if (ms_iExtraX > 0) {
                // Takes a third plus one each call: 320, 212, 141, 93, 61, 40, 26, 17, 11, 7, 4,
                // 2, 1, 0.
                ms_iExtraX -= ms_iExtraX / 3 + 1;
            }
            final int iOptionsShown = Math.min(ms_iMaxVisibleItems, (int)ms_iNumOptions);
            int iDecorationColor = 0;
            int iPosYOpcion = ms_iPosY;
            for (int i = 0; i < iOptionsShown; ++i) {
                // Screen row i shows option ms_iFirstVisibleItem + i. The decoration colour
                // follows the screen row, not the option.
                final int iCurrentItem = ms_iFirstVisibleItem + i;
                // Even rows are offset right and odd rows left, so the list slides in from both
                // sides.
                final int iPosX = ms_iPosX + ((i % 2 == 0) ? ms_iExtraX : (-ms_iExtraX));
                DrawDecoration(_g, iPosX, iPosYOpcion, iDecorationColor, iCurrentItem == ms_iMarkedOption);
                final byte iPalette = (byte)((iCurrentItem != ms_iMarkedOption) ? ms_iFontPalette : ms_iFontHighlightPalette);
                // A failing text lookup for one row is logged and the remaining rows are still
                // drawn.
                try{
                	GfxManager.DrawFont(_g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]], iPosX, iPosYOpcion, ms_iFontSpacing, (iPalette << 8) + ms_iTextPosFlag, -1);
                }catch(Exception ex){
                	Log.d("I am in startAPP", "pa11111"+ex);
                	
                }
                
                // The marked option shows images 16 and 17 on either side of its text when it has
                // several texts, on 3 of every 4 frames.
                if (iCurrentItem == ms_iMarkedOption && (Main.ms_iFrame & 0x3) >= 1 && ms_iOptionTextID[iCurrentItem].length > 1) {
                	final int iOptionTextLength2 = GfxManager.FontStringWidth(ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]] + "  ", ms_iFontSpacing) >> 1;
                    GfxManager.Draw(_g, 16, iPosX - iOptionTextLength2, iPosYOpcion, 0, 0);
                    GfxManager.Draw(_g, 17, iPosX + iOptionTextLength2, iPosYOpcion, 0, 0);
                }
                iPosYOpcion += ms_iOptionHeight;
                ++iDecorationColor;
            }
        }
    }
    static final int[][] DECORATION_COLOR = { { 7846911, 4491519 }, { 16755285, 13404160 }, { 16776960, 8947712 }, { 5635925, 39168 }, { 5631726, 39321 }, { 16737894, 11141120 }, { 15658581, 8947712 } };
    static final int DECORATION_W = 224;
    /**
     * Paints one row box 224 wide, centred on the given point. The box is filled light grey when
     * highlighted and dark grey otherwise, with an outline inset by 5 pixels. The colour pair is
     * chosen by row index modulo the 7 pairs: the first colour when highlighted, the second
     * otherwise.
     */
    static void DrawDecoration(final Canvas _g, final int _iX, final int _iY, final int _iColor, final boolean _bHighlight) {
        final int iW = 224;
        final int iW2 = iW >> 1;
        // Row height minus a quarter of the font height, the same value Run uses for its touch
        // zones.
        final int iH = ms_iOptionHeight - (GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2);
        final int iH2 = iH >> 1;
        final int iColor = _iColor % Menu.DECORATION_COLOR.length;
        Game.doSetColorInt(_bHighlight ? 5592405 : 3355443);
        Game.doFillRoundRect(_g, _iX - iW2, _iY - iH2, iW, iH, 6.0f, 6.0f);
        Game.doSetColorInt(_bHighlight ? Menu.DECORATION_COLOR[iColor][0] : Menu.DECORATION_COLOR[iColor][1]);
        Game.doDrawRoundRect(_g, _iX - iW2 + 5, _iY - iH2 + 5 - 1, iW - 10, iH - 10 + 1, 6.0f, 6.0f);
    }
    static final byte[] DST_INC = { -1, 1, -1, 1 };
    static final byte DRAWRECT_MARGIN = 10;
    static final int DMT_LEFT = 0;
    static final int DMT_RIGHT = 1;
    static final int DMT_UP = 2;
    static final int DMT_DOWN = 3;
    /**
     * Draws a triangle of 1-pixel strips pointing in the given direction, with a small framed
     * square at its centre. Sides 0 and 1 stack vertical strips going left or right as DST_INC
     * says. Sides 2 and 3 stack horizontal strips going up or down.
     */
    static void DrawMenuTriangle(final Canvas _g, final int _iX, final int _iY, final int _iSize, final int _iSide) {
        final int iSize2 = _iSize >> 1;
        // A ping-pong counter, 0 up to 16 and back, over 32 frames. It darkens the strips to make
        // them pulse.
        int iFrame = Main.ms_iFrame % 32;
        if (iFrame > 16) {
            iFrame = 32 - iFrame;
        }
        // For size 60, the square is 20 wide and its outline is 20 - 6 = 14 wide.
        final int iBoxSize = _iSize / 3;
        final int iBoxLineSize = iBoxSize - iBoxSize / 3;
        if (_iSide < 2) {
            for (int i = 0; i < iSize2; ++i) {
                // Shifts after the addition, giving a grey of 180 - 2*(i+frame). For size 60 at
                // frame 16, the tip strip is 180 - 2*45 = 90.
                final int iColor = i + iFrame << 1;
                Game.doSetColorRgb(180 - iColor, 180 - iColor, 180 - iColor);
                // Each strip is 2 pixels shorter than the previous one and stays centred on _iY,
                // which narrows the shape to a point.
                Game.doFillRect(_g, Menu.DST_INC[_iSide] * i + _iX, _iY - iSize2 + i, 1, _iSize - (i << 1));
            }
        }
        else {
            for (int i = 0; i < iSize2; ++i) {
                final int iColor = i + iFrame << 1;
                Game.doSetColorRgb(180 - iColor, 180 - iColor, 180 - iColor);
                Game.doFillRect(_g, _iX - iSize2 + i, Menu.DST_INC[_iSide] * i + _iY, _iSize - (i << 1), 1);
            }
        }
        Game.doSetColorRgb(100, 100, 100);
        Game.doFillRect(_g, _iX - (iBoxSize >> 1), _iY - (iBoxSize >> 1), iBoxSize, iBoxSize);
        Game.doSetColorInt(Menu.DECORATION_COLOR[_iSide][0]);
        Game.doDrawRect(_g, _iX - (iBoxLineSize >> 1), _iY - (iBoxLineSize >> 1), iBoxLineSize, iBoxLineSize);
    }
    /**
     * Sets the shown text of one option directly. It must be called after an init, because the
     * init replaces the array. The value must be below that option's text count, or Run and Draw
     * index past it.
     */
    public static void SetSubOpcion(final int _iOpcion, final int _iSubOpcion) {
        ms_iSubOption[_iOpcion] = (byte)_iSubOpcion;
    }

	/**
	 * Touch results kept between frames. Run clears menuarrowleft, menuarrowright and menuselect
	 * when it acts on them.
	 */
	public static boolean menuarrowleft=false;

	public static boolean menuarrowright=false;
	
	public static boolean menuselect=false;
}
