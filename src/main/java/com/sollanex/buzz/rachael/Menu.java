/*
 * Runs one menu at a time, held entirely in static fields: either a vertical list of text options
 * or a horizontal carousel of icons with a caption. One of the two Init methods must be called
 * first; it fills the shared state (options, marked option, sub-option choices, key bindings) and
 * clears the result flags. After that, Run is called once per frame to read keys, touch regions
 * and the public arrow/select flags. It updates the marked option, the per-option sub-choice, the
 * selected flag and the carousel slide offset. Draw then renders purely from that state.
 */
package com.sollanex.buzz.rachael;

import android.graphics.Canvas;
import android.util.Log;

public class Menu
{
    /**
     * One-shot inputs: Run consumes and clears the arrow flags when it steps the marked option by
     * one, and clears menuselect when it handles a fire.
     */
    public static boolean menuarrowleft;
    public static boolean menuarrowright;
    public static boolean menuselect;

    /**
     * One row per option of indices into Main.ms_vTextMenu; a row longer than one entry makes the
     * option cycle through sub-choices, and ms_iSubOption holds the current index into each row.
     */
    static byte[][]    ms_iOptionTextID;
    static byte[]      ms_iSubOption;
    /**
     * While ms_bSelected or ms_bFlashing is set, Run ignores input. In the icon branch, Draw turns
     * a flash older than FLASHING_TIME milliseconds into ms_bSelected.
     */
    static boolean     ms_bFlashing, ms_bIconMenu, ms_bSelected, ms_bOptChanged, ms_bSubOptChanged;
    public static byte ms_iOptionHeight;
    static byte        ms_iNumOptions;
    static int        ms_iPosX;
    public static int  ms_iMenuHeight;
    static int        ms_iPosY;
    static int        ms_iMarkedOption;
    static short       ms_iTextPosX, ms_iTextPosY, ms_iTextPosFlag;
    static byte        ms_iFontID, ms_iFontHighlightPalette;
    static byte        ms_iFontPalette;
    static byte        ms_iFontSpacing;
    /**
     * Reset to 0 whenever Run sees an option or sub-option change, then incremented every Run, so
     * the first frame after a change is 1; it is passed to DrawFont as the animation frame.
     */
    public static int  ms_iMenuFrame=0;
    /**
     * Game key codes; the two Init methods swap their roles so that the movement keys and the
     * sub-choice keys trade axes between the text list and the carousel.
     */
    static byte        ms_iMenuKey_MoveUpLeft, ms_iMenuKey_MoveDownRight, ms_iMenuKey_Change1, ms_iMenuKey_Change2;
    static byte        ms_iMenuKey_MoveUpLeftNum, ms_iMenuKey_MoveDownRightNum, ms_iMenuKey_Change1Num, ms_iMenuKey_Change2Num;

    static byte[][]    ms_iItemIcon;
    static int        ms_iExtraX;
    static long        ms_iFlashStartTime;
    /**
     * Scroll window over the text list. InitTextMenu sets ms_iMaxVisibleItems equal to the option
     * count, so with that value the window logic in Run never moves ms_iFirstVisibleItem.
     */
    static int        ms_iFirstVisibleItem;
    static byte        ms_iMaxVisibleItems;
    /**
     * Signed pixel offset of the carousel slide, set to plus or minus VEL_ICON on a move and
     * decayed to zero by Run; only the icon branches of Run and Draw read it.
     */
    static int        ms_iIconVel;
    static int        ms_iCurrentIcon;
    static int        ms_iPrevIcon;
    static int        ms_iNextIcon;
    static int        ms_iExtraIcon;
    static int        ms_iIconSize;
    /**
     * Bit i set means option i may be marked by the key-driven moves in Run; both Init methods
     * enable every bit.
     */
    static int        ms_iItemMask;
    /**
     * When set, fire on an option whose row length is not 1 advances its sub-choice instead of
     * selecting.
     */
    static boolean    ms_bAllowFireChange;

    /**
     * Pairs of highlighted and normal border colours; rows pick a pair by row position modulo 7,
     * and DrawMenuTriangle uses the first colour of the pair indexed by its side.
     */
    static final  int[][]     DECORATION_COLOR = {
        { 0x77BBFF, 0x4488FF }, { 0xFFAA55, 0xCC8800 }, { 0xFFFF00, 0x888800 }, { 0x55FF55, 0x009900 },
        { 0x55EEEE, 0x009999 }, { 0xFF6666, 0xAA0000 }, { 0xEEEE55, 0x888800 } };
    /**
     * Width of each text row's decoration box; Run also uses half of it as the outer edge of the
     * sub-choice touch zones.
     */
    static final  int           DECORATION_W    = 336;
    /**
     * Side codes index DST_INC; codes below 2 draw a horizontally pointing triangle.
     */
    static final  int           DMT_LEFT         = 0;
    static final  int           DMT_RIGHT        = 1;
    static final  int           DMT_UP           = 2;
    static final  int           DMT_DOWN         = 3;
    static final  byte          DRAWRECT_MARGIN = 16;
    static final  int           ICONMENU_MAXITEMS   = 10;
    static final  int           CINETIC_BORDERWIDTH = 2;
    static final  int           CINETIC_MANAGE_LINECOLOR = 0x8080FF;
    static final  int           CINETIC_MANAGE_BACKCOLOR = 0x4040FF;
    /**
     * VEL_ICON is the spacing between carousel icons and the starting slide offset; START_VELX is
     * the scale given to DrawEX for the side icons at rest.
     */
    static final  int           VEL_ICON            = 120;
    static final  int           START_VELX          = 128;
    /**
     * Step direction per side code: left and up draw strips towards smaller coordinates, right and
     * down towards larger.
     */
    static final  byte[]        DST_INC       = { -1, 1, -1, 1 };
    static final  int           FLASHING_TIME = 500;
    
    
    /**
     * Only static use; no instances.
     */
    private Menu( ) { }

    /**
     * A non-positive _iOptionHeight falls back to the font's maximum height. _iPosY acts as a top
     * margin inside which the list is centred. For example, _iPosY 100 with 5 rows of 60 gives a
     * height of 300 and ms_iPosY = (454 >> 1) + 100 = 327.
     */
    public static void InitTextMenu( byte[][] _iOptionTextID, short _iPosX, short _iPosY, int _iMarkedItem, int _iNumItems, int _iTextPosFlag, int _iFontID, int _iFontHighlightID, int _iFontPalette, int _iFontHighlightPalette, int _iFontSpacing, int _iOptionHeight )
    {
         ms_bIconMenu = false;
        ms_iItemIcon  = null;

        ms_iOptionTextID = _iOptionTextID;
        ms_iPosX = _iPosX;
        ms_iPosY = _iPosY;

        ms_iOptionHeight  = ( byte )( ( _iOptionHeight > 0 ) ? _iOptionHeight : GfxManager.FNT_MAXHEIGHT[_iFontID] );
        ms_iNumOptions    = ( byte )_iNumItems;
        ms_iMenuHeight    = ( ms_iNumOptions * ms_iOptionHeight );

        ms_iMarkedOption  = ( byte )_iMarkedItem;
        ms_iMaxVisibleItems = ms_iNumOptions;
        // centre the menu vertically on the 854 pixel high screen
        ms_iPosY = ( ( 854 - ms_iPosY - ms_iMenuHeight ) >> 1 ) + _iPosY;
        // If the list does not fit, rows shrink. For example, _iPosY 100 with 14 rows of 60 gives
        // ms_iPosY 57, and 57 + 840 exceeds 854. The row height becomes 754 / 14 - 1 = 52, the
        // height 728, and ms_iPosY = (26 >> 1) + 100 = 113.
        if ( ( ms_iPosY + ( ms_iOptionHeight * _iNumItems ) ) > 854 )
        {
            ms_iOptionHeight = ( byte )( ( 854 - _iPosY ) / _iNumItems - 1 );
            ms_iMenuHeight = ( ms_iNumOptions * ms_iOptionHeight );
            ms_iPosY = ( ( 854 - _iPosY - ms_iMenuHeight ) >> 1 ) + _iPosY;
        }
        
        ms_iItemMask = 0xFFFFFFFF;
        ms_iFirstVisibleItem = 0;
        ms_bSelected = ms_bFlashing = ms_bOptChanged = ms_bSubOptChanged = false;
        ms_iTextPosFlag = ( short )_iTextPosFlag;
        ms_iFontID = ( byte )_iFontID;
        ms_iFontPalette = ( byte )_iFontPalette;
        ms_iFontHighlightPalette = ( byte )_iFontHighlightPalette;
        ms_iFontSpacing = ( byte )_iFontSpacing;
        // The new array is already zeroed, so every sub-choice starts at 0. The loop still reads
        // _iOptionTextID[i], so the array needs at least _iNumItems rows.
        ms_iSubOption = new byte[ms_iNumOptions];
        for ( int i = 0; i < ms_iNumOptions; i++ )
        {
            if ( _iOptionTextID[i] != null )
                ms_iSubOption[i] = 0;
        }
        // Slide-in offset; Draw shrinks it by a third plus one each frame (480, 319, 212, 141,
        // ...). Because x / 3 + 1 never exceeds x for x ≥ 1, it ends at exactly 0.
        ms_iExtraX = 480;
        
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
     * Does not touch ms_iOptionHeight, ms_iFontSpacing, ms_iFirstVisibleItem or ms_iExtraX, so
     * those keep whatever the previous Init left. Run measures text with ms_iFontSpacing and
     * indexes ms_iOptionTextID on every call.
     */
    public static void InitIconMenu( byte[][] _iItemIcon, byte[][] _iOptionTextID, int _iPosX, int _iPosY, int _iMarkedItem, int _iNumItems, int _iTextPosX, int _iTextPosY, int _iTextPosFlag, int _iFontID, int _iFontPalette )
    {
        ms_bIconMenu = true;

        ms_iItemIcon = _iItemIcon;
        ms_iOptionTextID = _iOptionTextID;
        ms_iPosX = _iPosX;
        ms_iPosY = _iPosY;
        ms_iMarkedOption = ( byte )_iMarkedItem;
        ms_iTextPosX = ( short )_iTextPosX;
        ms_iTextPosY = ( short )_iTextPosY;
        ms_iTextPosFlag = ( short )_iTextPosFlag;
        ms_iFontID = ( byte )_iFontID;
        ms_iFontPalette = ( byte )_iFontPalette;

        ms_iNumOptions = ( byte )_iNumItems;
        ms_iItemMask = 0xFFFFFFFF;
        ms_iIconVel = 0;
        ms_bSelected = ms_bFlashing = ms_bOptChanged = ms_bSubOptChanged = false;
        
        ms_iSubOption = new byte[ms_iNumOptions];
        for ( int i = 0; i < ms_iNumOptions; i++ )
        {
            if ( _iItemIcon[i] != null )
                ms_iSubOption[i] = 0;
        }     

        // In the carousel, keys 2/3 (and 13/15) move between icons, while 0/1 (and 11/17) change
        // the sub-choice.
        ms_iMenuKey_MoveUpLeft = 2;
        ms_iMenuKey_MoveDownRight = 3;
        ms_iMenuKey_MoveUpLeftNum = 13;
        ms_iMenuKey_MoveDownRightNum = 15;
        ms_iMenuKey_Change1 = 0;
        ms_iMenuKey_Change2 = 1;
        ms_iMenuKey_Change1Num = 11;
        ms_iMenuKey_Change2Num = 17;
    }

    public static void Run( )
    {
        // The change flags are cleared first so that they describe only this frame.
        ms_bOptChanged = false;
        ms_bSubOptChanged = false;
        
        boolean bTS_ChangeSub1 = false, bTS_ChangeSub2 = false, bTS_ChangeOpt, bTS_Fire;
        int iTS_NewOption = 0, iTS_Vel = 0;
        
        // Width of the marked option's current text, used to split the marked row into a left
        // zone, a centre fire zone and a right zone.
        int iTouchLength = GfxManager.FontStringWidth( ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iMarkedOption][ms_iSubOption[ms_iMarkedOption]]], ms_iFontSpacing );
        if ( !ms_bIconMenu )
        {
            int iY = ( ms_iPosY + ( ms_iOptionHeight * ms_iMarkedOption ) );
            // Half the touch height, matching DrawDecoration's box. For example, a row height of
            // 60 with a maximum font height of 40 gives (60 - 10) >> 1 = 25.
            int iH = ( ms_iOptionHeight - ( GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2 ) ) >> 1;
            bTS_ChangeSub1 = Game.TouchScreenPressed( ms_iPosX - DECORATION_W / 2, iY - iH, ms_iPosX - ( iTouchLength >> 1 ), iY + iH, true );
            bTS_ChangeSub2 = Game.TouchScreenPressed( ms_iPosX + ( iTouchLength >> 1 ), iY - iH, ms_iPosX + DECORATION_W / 2, iY + iH, true );
            
            bTS_ChangeOpt = false;
            // Tests each unmarked row's band over x 72..408 and stops at the first hit; when i is
            // the marked row, the flag keeps its previous value, which is false because a true
            // value would already have broken the loop.
            for ( int i = 0; i < ms_iNumOptions; i++ )
            {
                if ( i != ms_iMarkedOption )
                    bTS_ChangeOpt = Game.TouchScreenPressed( 72, ms_iPosY + ( ms_iOptionHeight * i ) - iH, 408, ms_iPosY + ( ms_iOptionHeight * i ) + iH, true );
                if ( bTS_ChangeOpt )
                {
                    iTS_NewOption = i;
                    break;
                }
            }
            bTS_Fire = Game.TouchScreenPressed( ms_iPosX - ( iTouchLength >> 1 ), iY - iH, ms_iPosX + ( iTouchLength >> 1 ), iY + iH, true  );
        }
        else
        {
            int iY = ( ms_iPosY );
            int iH = 30;
            int iHalfW, iW;
            // With iH 30, iHalfW is 15 and iW is 106, the base triangle size used in Draw.
            iHalfW = ( iH >> 1);
            iW = ( 424 - 318 );
            
            // The left region covers the previous icon and the left triangle and moves back with a
            // negative slide; the right region mirrors it.
            bTS_ChangeOpt = Game.TouchScreenPressed( ms_iPosX - VEL_ICON - iHalfW - iW - 20, iY - iHalfW - 20, ms_iPosX - VEL_ICON + iHalfW, iY + iHalfW + 20, true  );
            if ( bTS_ChangeOpt )
            {
                iTS_NewOption = ( ms_iMarkedOption - 1 + ms_iNumOptions ) % ms_iNumOptions;
                iTS_Vel = -VEL_ICON;
            }
            else
            {
                bTS_ChangeOpt = Game.TouchScreenPressed( ms_iPosX + VEL_ICON - iHalfW, iY - iHalfW - 20, ms_iPosX + VEL_ICON + iHalfW + iW + 20, iY + iHalfW + 20, true  );
                if ( bTS_ChangeOpt )
                {
                    iTS_NewOption = ( ms_iMarkedOption + 1 ) % ms_iNumOptions;
                    iTS_Vel = VEL_ICON;
                }
            }
            bTS_Fire = Game.TouchScreenPressed( ms_iPosX - iHalfW - 10, iY - iHalfW - iH , ms_iPosX + iHalfW + 10, iY + iHalfW + iH, true  );
        }
        
        if (!ms_bSelected && !ms_bFlashing)
        {
            // Steps back with wrap and repeats until an enabled option is reached. For example, 5
            // options with 0 marked gives (5 + 0 - 1) % 5 = 4. Wrapping to the last option jumps
            // the window to the end; otherwise the window scrolls up once the mark reaches its top
            // row.
            if (Game.GameKeyPressed( ms_iMenuKey_MoveUpLeft , true) || Game.GameKeyPressed( ms_iMenuKey_MoveUpLeftNum , true))
            {
                do
                {
                     ms_iMarkedOption = ( byte )( ( ms_iNumOptions + ms_iMarkedOption - 1 ) % ms_iNumOptions );
                     if( ms_iMaxVisibleItems < ms_iNumOptions )
                     {
                         if( ms_iMarkedOption == ms_iNumOptions - 1  )
                             ms_iFirstVisibleItem = ms_iNumOptions - ms_iMaxVisibleItems;
                         else if( ms_iMarkedOption - ms_iFirstVisibleItem <= 0 && ms_iFirstVisibleItem > 0 )
                             ms_iFirstVisibleItem--;
                     }
                }while( ( ms_iItemMask & ( 1 << ms_iMarkedOption ) ) == 0 );
                ms_bOptChanged = true;
                ms_iIconVel = -VEL_ICON;
            }
            else if (Game.GameKeyPressed( ms_iMenuKey_MoveDownRight , true) || Game.GameKeyPressed( ms_iMenuKey_MoveDownRightNum , true))
            {
                // Once the mark reaches the last visible row, the window moves down one, so the
                // mark sits one row above the bottom. For example, with 4 visible rows, first 0
                // and 3 marked, the window moves to first 1.
                do
                {
                     ms_iMarkedOption = ( byte )( ( ms_iNumOptions + ms_iMarkedOption + 1 ) % ms_iNumOptions );
                     if( ms_iMaxVisibleItems < ms_iNumOptions )
                     {
                         if( ms_iMarkedOption == 0 )
                             ms_iFirstVisibleItem = 0;
                         else if( ms_iMarkedOption - ms_iFirstVisibleItem >= ms_iMaxVisibleItems - 1 && ms_iFirstVisibleItem < ms_iNumOptions - ms_iMaxVisibleItems )
                             ms_iFirstVisibleItem++;
                     }
                }while( ( ms_iItemMask & ( 1 << ms_iMarkedOption ) ) == 0);
                ms_bOptChanged = true;
                ms_iIconVel = VEL_ICON;
            }            
            else if ( bTS_ChangeOpt || menuarrowleft || menuarrowright )
            {
                if ( !bTS_ChangeOpt )
                {
                    // Touch already chose the target; otherwise menuarrowleft takes precedence
                    // over menuarrowright. For example, 5 options with 0 marked and a left arrow
                    // gives (0 + 4) % 5 = 4. This path does not consult ms_iItemMask or the scroll
                    // window.
                    iTS_NewOption = ( ms_iMarkedOption + ( menuarrowleft ? ms_iNumOptions - 1 : 1 ) ) % ms_iNumOptions;
                    iTS_Vel = menuarrowleft ? -VEL_ICON : VEL_ICON;
                }
                menuarrowleft = false;
                menuarrowright = false;
                ms_iMarkedOption = ( byte )iTS_NewOption;
                ms_bOptChanged = true;
                ms_iIconVel = iTS_Vel;
            }
            else if (ms_iOptionTextID[ms_iMarkedOption].length > 1)
            {
                // Reached only when no move happened this frame and the marked row has several
                // choices. The previous choice wraps, so with a row length of 3 and sub-choice 0
                // the result is (3 + 0 - 1) % 3 = 2.
                if ((Game.GameKeyPressed( ms_iMenuKey_Change1 , true) || Game.GameKeyPressed( ms_iMenuKey_Change1Num , true))|| bTS_ChangeSub1 )
                {
                    // compares the old sub-option with the newly assigned one
                    if ( ms_iSubOption[ms_iMarkedOption] != ( ms_iSubOption[ms_iMarkedOption] = ( byte )( ( ( ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] - 1 ) % ms_iOptionTextID[ms_iMarkedOption].length ) ) ) )
                        ms_bSubOptChanged = true;
                }
                else if ((Game.GameKeyPressed( ms_iMenuKey_Change2 , true) || Game.GameKeyPressed( ms_iMenuKey_Change2Num , true))|| bTS_ChangeSub2 )
                {
                    ms_iSubOption[ms_iMarkedOption] = ( byte )( ( ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] + 1 ) % ms_iOptionTextID[ms_iMarkedOption].length );
                    ms_bSubOptChanged = true;
                }                
            }
            
            // Fire is checked independently of the chain above, so a move and a fire can both
            // happen in the same frame.
            if ((Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) ||Game.GameKeyPressed((byte) 14, true)) || bTS_Fire || menuselect)
            {
                menuselect = false;
                if ( ms_bAllowFireChange && ( ms_iOptionTextID[ms_iMarkedOption].length != 1 ) )
                {
                    ms_iSubOption[ms_iMarkedOption] = ( byte )( ( ms_iOptionTextID[ms_iMarkedOption].length + ms_iSubOption[ms_iMarkedOption] + 1 ) % ms_iOptionTextID[ms_iMarkedOption].length );
                    ms_bSubOptChanged = true;
                }
                else
                {
                    ms_bSelected = true;
                }
            }
        }
        // Restarts the text animation on any change so that the next frame counts from 1.
        if ( ms_bOptChanged || ms_bSubOptChanged )
            ms_iMenuFrame = 0;
        ms_iMenuFrame++;
        
     

        if ( ms_bIconMenu )
        {
            ms_iCurrentIcon = ms_iMarkedOption;
            // Neighbours wrap around. The extra icon is the one two steps behind the slide
            // direction, which is the icon leaving the carousel and shrinking away.
            ms_iPrevIcon = ( ms_iCurrentIcon + ms_iNumOptions - 1) % ms_iNumOptions;
            ms_iNextIcon = ( ms_iCurrentIcon + 1 ) % ms_iNumOptions;
            if( ms_iIconVel > 0 )
            {
                ms_iExtraIcon = ( ms_iCurrentIcon + ms_iNumOptions - 2 ) % ms_iNumOptions;
                // The slide decays by a quarter plus one, so 120 goes to 89, then 66, 49, and so
                // on, landing exactly on 0 because v - (v >> 2) - 1 is never negative for v ≥ 1.
                ms_iIconVel -= ( ms_iIconVel >> 2) + 1;
                
            }
            else if ( ms_iIconVel < 0 )
            {
                ms_iExtraIcon = ( ms_iCurrentIcon + 2 ) % ms_iNumOptions;
                // The same decay mirrored, using arithmetic shift on a negative value: -120 goes
                // to -89, then -65, -47.
                ms_iIconVel -= ( ms_iIconVel >> 2)  - 1;
            }
            // Maps the slide linearly onto 0..START_VELX, so 120 gives 128 and 60 gives 64; the
            // result is negative while sliding left.
            ms_iIconSize = ms_iIconVel * START_VELX / VEL_ICON;
        }
    }

    public static void Draw( Canvas _g )
    {
        // At rest, the centre icon is drawn plainly and the neighbours sit VEL_ICON away at
        // START_VELX scale.
        if ( ms_bIconMenu )
        {
            if ( ms_iIconVel == 0 )
            {
                GfxManager.Draw( _g, ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX, ms_iPosY, 0, 0 );
                GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX - VEL_ICON, ms_iPosY, START_VELX, START_VELX, 256, 0, 0 );
                GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + VEL_ICON, ms_iPosY, START_VELX, START_VELX, 256, 0, 0 );
            }
            else if( ms_iIconVel > 0 )
            {
                // Sliding right, the current icon moves in from the right, its scale growing from
                // 127 to 255. The previous icon moves out leftward, shrinking from 256 to 128,
                // while the next icon and the outgoing extra icon move at half speed.
                GfxManager.DrawEX( ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ( ms_iIconVel ), ms_iPosY, 255 - ms_iIconSize, 255 - ms_iIconSize, 256, 0, 0 );

                GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + ( ms_iIconVel ) - VEL_ICON, ms_iPosY, START_VELX + ms_iIconSize, START_VELX + ms_iIconSize, 256, 0, 0 );

                GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + ( ms_iIconVel >> 1 ) + VEL_ICON, ms_iPosY, START_VELX - ms_iIconSize, START_VELX - ms_iIconSize, 256, 0, 0 );

                GfxManager.DrawEX( ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + ( ms_iIconVel >> 1 ) - 180, ms_iPosY, ms_iIconSize, ms_iIconSize, 256, 0, 0 );
            }
            else
            {
                // ms_iIconSize is negative here, so 255 is added only for the centre icon's scale
                // and then removed before the neighbours use it.
                ms_iIconSize += 255;
                GfxManager.DrawEX( ms_iItemIcon[ms_iCurrentIcon][0], ms_iPosX + ms_iIconVel, ms_iPosY, ms_iIconSize, ms_iIconSize, 256, 0, 0 );
                ms_iIconSize -= 255;

                GfxManager.DrawEX( ms_iItemIcon[ms_iNextIcon][0], ms_iPosX + ms_iIconVel + VEL_ICON, ms_iPosY, START_VELX - ms_iIconSize, START_VELX - ms_iIconSize, 256, 0, 0 );

                GfxManager.DrawEX( ms_iItemIcon[ms_iPrevIcon][0], ms_iPosX + ( ms_iIconVel >> 1 ) - VEL_ICON, ms_iPosY, START_VELX + ms_iIconSize, START_VELX + ms_iIconSize, 256, 0, 0 );

                GfxManager.DrawEX( ms_iItemIcon[ms_iExtraIcon][0], ms_iPosX + ( ms_iIconVel >> 1 ) + 180, ms_iPosY, -ms_iIconSize, -ms_iIconSize, 256, 0, 0 );
            }

            // The side triangles sit at x 56 and 424 with base size 106. While sliding, the
            // triangle on the approached side moves outward and grows by a quarter of the slide;
            // for example, a slide of -120 gives x0 = 26 and size0 = 136.
            int x0 = 56;
            int x1 = 424;
            
                        
            int size0 = 424 - 318;
            
            int size1 = size0;

            if( ms_iIconVel < 0 )
            {
                x0 += ( ms_iIconVel ) >> 2;
                size0 -= (ms_iIconVel ) >> 2;
            }
            if( ms_iIconVel > 0 )
            {
                x1 += ( ms_iIconVel ) >> 2;
                size1 += (ms_iIconVel ) >> 2;
            }
            
            DrawMenuTriangle( _g, x0, ms_iPosY + 15, size0  , DMT_LEFT );
            DrawMenuTriangle( _g, x1, ms_iPosY + 15, size1 , DMT_RIGHT );

            if ( ms_iOptionTextID  != null )
            {
                // The font palette is packed into the second byte of the flags argument.
                GfxManager.DrawFont( _g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]], ms_iTextPosX, ms_iTextPosY, 0, ms_iTextPosFlag + ( int )( ms_iFontPalette << 8 ), ms_iMenuFrame );
                // For icon 0 only, once the frame counter passes the caption's length, the "TM"
                // string is drawn half the caption's width to the right and a quarter of font 3's
                // height higher.
                if (ms_iCurrentIcon == 0)
                {
                    if ( ms_iMenuFrame > Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]].length( )-1)
                    {
                         GfxManager.DrawFont( _g, 0, "TM", ms_iTextPosX + ( GfxManager.FontStringWidth( 3, Main.ms_vTextMenu[ms_iOptionTextID[ms_iCurrentIcon][ms_iSubOption[ms_iCurrentIcon]]],2 ) >>  1 ), ms_iTextPosY - ( GfxManager.FNT_HEIGHT[3] >> 2 ), 2, ms_iTextPosFlag, ms_iMenuFrame );
                    }
                }
            }

            if ( ms_bFlashing && ( System.currentTimeMillis( ) - ms_iFlashStartTime ) >= FLASHING_TIME )
            {
                ms_bSelected = true;
                ms_bFlashing = false;
            }
        }
        else
        {
            // Advances the slide-in once per Draw.
            if ( ms_iExtraX > 0 )
                ms_iExtraX -= ( ms_iExtraX / 3 ) + 1;

            int iOptionsShown = Math.min( ms_iMaxVisibleItems, ms_iNumOptions );
            int iDecorationColor = 0;
            int iCurrentItem;
            int iPosXOpcion;
            int iPosYOpcion = ms_iPosY;
            int iOptionTextLength2;
            byte iItemPalette;

            for( int i = 0; i < iOptionsShown; i++ )
            {
                iCurrentItem = ms_iFirstVisibleItem + i;
                // Even rows are offset right and odd rows left, so rows slide in from alternating
                // sides.
                iPosXOpcion = ms_iPosX + ( ( ( i % 2 ) == 0 ) ? ms_iExtraX : -ms_iExtraX );

                // The colour pair follows the row's screen position, not the option index.
                DrawDecoration( _g, iPosXOpcion, iPosYOpcion, iDecorationColor, iCurrentItem == ms_iMarkedOption );

                iItemPalette = ( byte )( ( iCurrentItem != ms_iMarkedOption ) ? ms_iFontPalette : ms_iFontHighlightPalette );
                // Any exception while drawing a row's text is logged, and the loop continues with
                // the next row.
                try{
            		GfxManager.DrawFont( _g, ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]], iPosXOpcion, iPosYOpcion, ms_iFontSpacing, ms_iTextPosFlag + ( int )( iItemPalette << 8 ), -1 );
                } catch (Exception e) {
                    Log.d("I am in startAPP","pa11111" + e);
                }
                
                // Arrows around the marked multi-choice row show on 3 of every 4 frames. Measuring
                // with two added spaces puts images 16 and 17 just outside the text.
                if( (  iCurrentItem == ms_iMarkedOption ) && ( ( Main.ms_iFrame & 3 ) >= 1 ) && ms_iOptionTextID[iCurrentItem].length > 1 ) 
                {
                    iOptionTextLength2 = ( GfxManager.FontStringWidth( ms_iFontID, Main.ms_vTextMenu[ms_iOptionTextID[iCurrentItem][ms_iSubOption[iCurrentItem]]] + "  " , ms_iFontSpacing ) >> 1 );
                    GfxManager.Draw( _g, 16, iPosXOpcion - iOptionTextLength2, iPosYOpcion, 0, 0 );
                    GfxManager.Draw( _g, 17, iPosXOpcion + iOptionTextLength2, iPosYOpcion, 0, 0 );
                }
                iPosYOpcion += ms_iOptionHeight;
                iDecorationColor++;
            }
        }
    }

    /**
     * Fills a DECORATION_W by (option height minus a quarter of the maximum font height) rounded
     * box centred on the point, lighter when highlighted. It then outlines an inner box inset by 8
     * pixels. For example, a box height of 50 gives an outline height of 35.
     */
    static void DrawDecoration( Canvas _g, int _iX, int _iY, int _iColor, boolean _bHighlight )
    {
        int iW = DECORATION_W;
        int iHalfW = ( iW >> 1 );
        int iH = ( ms_iOptionHeight - ( GfxManager.FNT_MAXHEIGHT[ms_iFontID] >> 2 ) );
        int iHalfH = ( iH >> 1 );
        int iColor = ( _iColor % DECORATION_COLOR.length );
        Game.doSetColorInt(( _bHighlight ) ? 0x555555 : 0x333333 );
        Game.doFillRoundRect( _g, _iX - iHalfW, _iY - iHalfH, iW, iH, 6.0F, 6.0F );
        Game.doSetColorInt(( _bHighlight ) ? DECORATION_COLOR[iColor][0] : DECORATION_COLOR[iColor][1] );
        Game.doDrawRoundRect( _g, _iX - iHalfW + CINETIC_BORDERWIDTH * 4, _iY - iHalfH + CINETIC_BORDERWIDTH * 4 - 1, iW - CINETIC_BORDERWIDTH * 8, iH - CINETIC_BORDERWIDTH * 8 + 1, 6.0F, 6.0F );
    }    
    
    
    /**
     * Builds the triangle from 1-pixel strips that each shrink by 2, with the base at _iX or _iY
     * and the apex toward _iSide. The shade is 180 - 2 * (i + iC), where iC swings between 0 and
     * 16 over 32 frames. A grey square of a third of the size is then drawn at the base, outlined
     * at two thirds of its own size; size 106 gives 53 strips, a 35-pixel square and a 24-pixel
     * outline.
     */
    static void DrawMenuTriangle( Canvas _g, int _iX, int _iY, int _iSize, int _iSide )
    {
        int iHalfSize = _iSize >> 1;
        int iC; 
        iC = Main.ms_iFrame % 32;
        if( iC > 16 )
            iC = 32 - iC;

        int iBoxSize = _iSize / 3;
        int iBoxLineSize = iBoxSize - iBoxSize / 3;
        int ct = 180;

        int iNewCol;
        if ( _iSide < 2 )
        {
            for( int i = 0; i < iHalfSize; i++ )
            {
                iNewCol = ( ( i + iC ) << 1 );
                Game.doSetColorRgb( ct - iNewCol, ct - iNewCol, ct - iNewCol);
                Game.doFillRect( _g, _iX + i * DST_INC[_iSide], _iY - iHalfSize + i, 1,  _iSize - ( i << 1 ) );

            }
        }
        else
        {
            for( int i = 0; i < iHalfSize; i++ )
            {
                iNewCol = ( ( i + iC ) << 1 );
                Game.doSetColorRgb( ct - iNewCol, ct - iNewCol, ct - iNewCol);
                Game.doFillRect( _g, _iX - iHalfSize + i, _iY + i * DST_INC[_iSide], _iSize - ( i << 1 ), 1 );
            }
        }
        Game.doSetColorRgb( 100,100,100); 
        Game.doFillRect( _g, _iX - ( iBoxSize >> 1 ), _iY - ( iBoxSize >> 1 ), iBoxSize, iBoxSize );
        Game.doSetColorInt( DECORATION_COLOR[_iSide][0] );
        Game.doDrawRect( _g, ( _iX - ( iBoxLineSize >> 1 ) ), _iY - ( iBoxLineSize >> 1 ), iBoxLineSize, iBoxLineSize );
    }

    /**
     * Does not set ms_bSubOptChanged. Run and Draw index the option's text row with this value, so
     * it must be below that row's length.
     */
    public static void SetSubOpcion( int _iOpcion, int _iSubOpcion )
    {
        ms_iSubOption[_iOpcion] = (byte )_iSubOpcion;
    }    
}
