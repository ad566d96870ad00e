/*
 * Runs the front-end screens of the game as a state machine keyed on Main.ms_iState. InitMenuState
 * prepares a state when it is entered, RunMenuState reads keys and touches once per frame and
 * requests the next state, and Draw paints that same state onto a Canvas. Almost all state lives
 * in static fields that these three entry points share and that Menu, GfxManager, ModeQuiz,
 * MiscUtils and SndManager also read or write. List screens go through InitMenu, which fills the
 * shared Menu and lays out an optional header above it. Draw also records arrow positions and
 * touch flags that RunMenuState reads on a later frame, so a screen's touch areas work only after
 * it has been drawn. At startup the flow runs through states 61, 59, 60, optionally 78, and then
 * 65, which loads data and lands on 62 or 84.
 */
package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evsatix.buzzpack.R;

/**
 * Every field and method is static and shared across the menu states; the constructor only sets
 * the frame cap.
 */
public class ModeMenu {
    /**
     * Draw case 77 shows two achievements per page, so five pages cover the NUM_ACHIEVEMENTS
     * entries, with page p showing entries 2p and 2p + 1.
     */
    static final int ACHIEVEMENTS_PAGES = 5;
    //IDs de logros
    static final int ACHV_BIGCOMBO = 0;
    static final int ACHV_MEGACOMBO = 1;
    static final int ACHV_SPEEDYHAND = 2;
    static final int ACHV_SUPERSONIC = 3;
    static final int ACHV_BIGSCORE = 4;
    static final int ACHV_MEGASCORE = 5;
    static final int ACHV_PICTUREPER = 6;
    static final int ACHV_TOPPERFECT = 7;
    static final int ACHV_BRONZEMEDAL = 8;
    static final int ACHV_GOLDMEDAL = 9;
    /**
     * DrawMenuBackground paints BGNUM_DEGRADADES + 1 horizontal bands of 40 pixels. Band i gets
     * blue i * 200 / 20, so blue climbs in steps of 10 from 0 at the top to 200 at band 20.
     */
    static final int BGNUM_DEGRADADES = 20;
    static final int BGSHINE_WIDTH2 = 35;
    /**
     * These are bit flags that callers combine with | into DrawMenuBackground's _iElements, and
     * that method tests each one with &. Each value is a distinct power of two. BG_TITLE draws
     * only when BG_SIDEADDORN, BG_DOBLEADDORN or BG_TRANSADDORN is also set.
     */
    static final byte BG_GRADIENT = 1;
    static final byte BG_GFXBG = 2;
    static final byte BG_HANABI = 4;
    static final byte BG_TITLE = 8;
    static final byte BG_SIDEADDORN = 16;
    static final byte BG_DOBLEADDORN = 32;
    static final byte BG_TRANSADDORN = 64;
    static final int BOTTOM_SPACE = 14;
    static final int CHEAT_NUMPRESSES = 10;
    /**
     * Number of key 9 presses that the about screen counts, while the cheat path is enabled,
     * before it calls MiscUtils.Delete.
     */
    static final int DELETE_NUMPRESSES = 10;
    /**
     * Frames after which the credits in state 84 turn to the next page without input; the frame
     * counter restarts at zero on each new page.
     */
    static final int ENDING_NEWPAGE_FRAME = 100;
    static final int FNT_SPACING_X = 4;
    /**
     * Each firework burst spawns this many particles at evenly spaced angles. A new burst starts
     * whenever Main.ms_iFrame is a multiple of HANABI_SPAWNFRAMES.
     */
    static final int HANABI_PARTICLES = 20;
    static final int HANABI_SPAWNFRAMES = 20;
    static final int HEADER_BORDERY = 1;
    static final int HEADER_SPACING_X = 3;
    static final int HELP_TEXTOFFSET = 50;
    /**
     * Used by DrawLabel. LABEL_MARGINX insets the dark inner rectangle on each side, LABEL_MARGINY
     * grows the light outer rectangle above and below, and LABEL_PIECES sets how many segments the
     * fading edge lines are cut into.
     */
    static final byte LABEL_MARGINX = 24;
    static final byte LABEL_MARGINY = 6;
    static final byte LABEL_PIECES = 20;
    /**
     * Same value the constructor passes to Main.SetMaxFPS.
     */
    static final int MENU_FPS = 20;
    static final int NUM_ACHIEVEMENTS = 10;
    static final int NUM_CHALLENGES = 8;
    static final int NUM_CHARAS = 6;
    static final int NUM_GAMEMODES = 3;
    static final int NUM_HISCORES = 3;
    /**
     * A name has four slots, and each slot holds an index into ms_zNameChar. PLAYERNAME_CHAR_NUM
     * is the modulus used when a slot is stepped up or down, so indexes wrap between 0 and 35.
     */
    static final int PLAYERNAME_CHARS = 4;
    static final int PLAYERNAME_CHAR_NUM = 36;
    static final int SLCHAR_FACE_MARGIN = 20;
    /**
     * SLCHAR_FACE_X and SLCHAR_FACE_Y equal the 300 and 400 that Draw and RunMenuState write out
     * directly for the large face. SLCHAR_LETTERS_X and SLCHAR_LETT_SPCX equal the 228 and 48 used
     * to place the name letters.
     */
    static final int SLCHAR_FACE_X = 300;
    static final int SLCHAR_FACE_Y = 400;
    static final int SLCHAR_LETTERS_X = 228;
    static final int SLCHAR_LETT_SPCX = 48;
    /**
     * Draw case 70 divides this width by the contestant count plus one to space the small preview
     * faces.
     */
    static final int SLCHAR_SIZEX = 360;
    static final int SOUNDCHANGE_DELAY = 999;
    static final int SPLASHTEXT_BORDERDOTS = 2;
    /**
     * Each splash item stays for this many frames. SPLASH_SPRITE has three entries, so state 59
     * ends after 90 frames.
     */
    static final int SPLASH_ITEMFRAMES = 30;
    static final int SPORTSBORDER_HEIGHT = 10;
    static final int SPORTSTEXT_DOTSIZE = 8;

    /**
     * Draw case 70 sets this when the arrow under the selected letter is touched. RunMenuState
     * clears it when it steps that letter down, so the touch acts like a down key on the next run.
     */
    private static boolean downSelected;
    /**
     * State 85 sets this when it returns to state 70, and InitMenuState then skips resetting the
     * face and name selection so the choice in progress survives. State 69 clears it before
     * entering 70 afresh.
     */
    public static boolean inMainPauseMenu;
    /**
     * True while the current player picks a face and false while that player edits the name. The
     * countdown at the end of RunMenuState case 70 flips it.
     */
    static boolean ms_bChoosingCHARA;
    static boolean ms_bContinueGame;
    /**
     * Set true in state 61. While it is true, InitMenu adds the third main menu entry, which is
     * index 2 of the main menu tables.
     */
    static boolean ms_bOptionItem;
    /**
     * When either flag is set, picking single or multiplayer in state 82 first asks, through state
     * 71 or 73, whether to continue or discard.
     */
    static boolean ms_bSavedGame_1P;
    static boolean ms_bSavedGame_MP;
    //ESTADO HALL OF FAME
    static boolean ms_bScoresMultiplayer;
    /**
     * Loop flag for the face-stepping loops in case 70: it stays false until a face not held by an
     * earlier player is reached.
     */
    static boolean ms_bSelectableChara;
    /**
     * False when the name being edited is all blank or matches a name an earlier player already
     * took. While false it blocks accepting the name, and Draw shows a warning.
     */
    static boolean ms_bSelectableName;
    /**
     * Top Y of the about text, chosen so that the current page's lines are centred in the
     * 800-pixel screen height.
     */
    static int ms_iAboutHelp_Y;
    static int ms_iAboutPage;
    static int ms_iAchievementID;
    static int ms_iAchivPage;
    /**
     * Arrow points written by Draw for the about, help, high score, achievement, challenger and
     * more-games screens. RunMenuState builds its touch rectangles from them, so they hold
     * whatever the last drawn screen stored.
     */
    static int ms_iArrowX1;
    static int ms_iArrowX2;
    static int ms_iArrowY1;
    static int ms_iArrowY2;
    /**
     * How many steps of CHEAT_KEYSEQUENCE have been matched; it resets to zero each time state 66
     * is entered.
     */
    static int ms_iCheatCorrectPresses;
    /**
     * Countdown for the selection screen. It is set to 10 when a face or name is accepted, and
     * ms_bChoosingCHARA flips when it runs out. It is 199 when the first player backs out and 99
     * when the last player finishes; both stay fixed during the fade. Values above 100 make the
     * end of the fade return to state 69 instead of starting the quiz.
     */
    static int ms_iChooseCHARABlinkingFrames;
    /**
     * Extra offset for the face arrows after a step. Draw moves it one unit toward zero on each
     * drawn frame, so the arrow on the side that was used jumps out and then settles back.
     */
    static int ms_iChooseIncY;
    /**
     * Index of the contestant whose face and name are being chosen, from 0 to ms_iNumContestants -
     * 1.
     */
    static int ms_iCurrentCHARAPlayer;
    static int ms_iDeleteCorrectPresses;
    /**
     * Filled by InitMenu. ms_iDinamicMenuGfx and ms_iDinamicMenuTxt hold only the visible rows.
     * ms_iDinamicMenuNewSt maps each visible row index to the state requested when that row is
     * picked, or -1 for none.
     */
    static byte[][] ms_iDinamicMenuGfx;
    static byte[] ms_iDinamicMenuNewSt;
    static byte[][] ms_iDinamicMenuTxt;
    //ESTADO CREDITOS
    static int ms_iEndingFrame;
    /**
     * Together with ms_iEndingFrame, this tracks credits progress. The page indexes ABOUT_TEXTID,
     * and the frame count drives both the line-by-line reveal and the automatic page turn.
     */
    static int ms_iEndingPage;
    /**
     * ms_iGMG_Page runs from 0 to ms_iGMG_MaxPage inclusive. It also picks the image and the link
     * used on the more-games screens.
     */
    static int ms_iGMG_MaxPage;
    static int ms_iGMG_Page;
    /**
     * Incremented on every burst, so successive bursts take the next colour of HANABI_COLORS in
     * turn.
     */
    static int ms_iHanabiIndex;
    /**
     * Header layout set by InitMenu. ms_iHeaderY sits above Menu.ms_iPosY by the header height
     * plus HEADER_SPACINGY.
     */
    static int ms_iHeaderHeight;
    static int ms_iHeaderOffsetHeight;
    static int ms_iHeaderOffsetX;
    static int ms_iHeaderY;
    static int ms_iHelpPage;
    static int ms_iHelpPageY;
    /**
     * Challenge shown on the high-score screen, kept between 0 and NUM_CHALLENGES - 1 by stepping
     * with wrap-around.
     */
    static int ms_iHiScoreChal;
    /**
     * Horizontal slide offset for the high-score rows. Each frame it becomes two thirds of itself
     * with integer division, so 90 goes 60, 40, 26, 17, 11, 7, 4, 2, 1 and then 0.
     */
    static int ms_iHiScoreOffsetX;
    /**
     * Frames that a letter step input has been held. A letter steps on the first frame and then on
     * every frame once the count passes RESET_KEY_FRAMES.
     */
    static int ms_iKeyPressedFrames;
    static int ms_iLastHighscoreOption;
    /**
     * Row last marked on the main menu, restored when the main menu is rebuilt. State 65 clears it
     * unless it was reached from state 79 or 81.
     */
    static int ms_iLastMainMenuOption;
    /**
     * Name slot being edited, from 0 to PLAYERNAME_CHARS - 1.
     */
    static int ms_iNameSelectedChar;
    static int ms_iNumAchievements;
    static int ms_iSplashTextX;
    static int ms_iSportsTextWidth;
    static int ms_iSportsTextWindowHeight;
    static int ms_iSportsTextWindowY;
    static int ms_iSportsText_X;
    static int ms_iSportsText_Y;
    static String ms_zHeader;
    static String ms_zSportsText;
    /**
     * Upward counterpart of downSelected. A touch above the selected letter sets it, and
     * RunMenuState clears it when it steps the letter up.
     */
    private static boolean upSelected;

    /**
     * Each inner array is one menu row of text IDs into Main.ms_vTextMenu. Rows with two IDs, as
     * in OPTIONS_TEXTID, are the choices of a sub-option set through Menu.SetSubOpcion.
     */
    static final byte[][] LANGMENU_TEXTID = {{73}, {74}, {75}, {76}, {77}};
    static final byte[][] SOUNDMENU_TEXTID = {{10}, {11}};
    /**
     * A value of -1 means picking that row changes no state. RunMenuState case 63 checks for it
     * before calling Main.RequestStateChange.
     */
    static final byte[] SOUNDMENU_NEXTST = {-1, -1};
    /**
     * These are parallel tables: one index gives an item's graphic, its text and the state it
     * leads to, so all three must keep the same length and order. InitMenu copies a subset of them
     * into the dynamic arrays.
     */
    static final byte[][] MAINMENU_GFXIDS = {{33}, {34}, {35}, {36}, {37}, {38}, {39}};
    static final byte[][] MAINMENU_TEXTID = {{3}, {34}, {2}, {4}, {5}, {6}, {9}};
    static final byte[] MAINMENU_NEXTST = {82, 75, 63, 67, 66, 64, 79};
    static final byte[][] OPTIONS_TEXTID = {{11, 10}, {15, 16}};
    static final byte[] OPTIONS_NEXTST = {-1, -1};
    static final byte[][] MULTIPLAYERMENU_TEXTID = {{24}, {25}, {26}};
    /**
     * InitMenuState picks between these by whether more than one contestant plays.
     */
    static final byte[][] SELECTMENU_MULTI_TEXTID = {{37}, {35}};
    static final byte[][] SELECTMENU_SINGLE_TEXTID = {{36}, {35}};
    static final byte[][] MENUGAMEMODE_TEXTID = {{0}, {1}, {43}};
    /**
     * Row 0 declines and row 1 accepts. RunMenuState cases 64 and 81 treat option 0 as going back
     * and option 1 as going ahead.
     */
    static final byte[][] MENUMOREGAMES_NO_YES_TEXTID = {{8}, {7}};
    static final byte[][] MENUQUIT_NO_YES_TEXTID = {{8}, {7}};
    /**
     * Row 0 continues the saved game and row 1 discards it. The warning text appends entry 30 -
     * row of Main.ms_vTextMenu, so moving between rows changes the header too.
     */
    static final byte[][] MENUQUIT_DISCARD_TEXTID = {{32}, {33}};
    static final byte[][] MENUSCORES_TEXTID = {{0}, {1}, {49}};

    /**
     * Draw case 59 shows entry n starting at frame 30n. Entry 2 is replaced by the BUZZ_splash
     * bitmap.
     */
    static final int[] SPLASH_SPRITE;
    /**
     * Background fill for each splash entry, indexed the same way as SPLASH_SPRITE.
     */
    static final int[] SPLASH_SPRITEBGCOLOR;
    static final short[][] ABOUT_TEXTID;
    static final int ABOUT_PAGES;
    static final short[][] HELP_TEXTID;
    static final byte[][] HELP_TEXTPALETTE;
    static final int HELP_PAGES;
    static final int HELP_SPACINGY;
    static final int MAINLOGO_Y;
    static final int MENU_Y_SHRINKPIXELS;
    static final int HEADER_SPACINGY;
    static final int HEADERWARNING_INTERSPACINGY;
    static final int HEADER_HEIGHT;
    static short[] ms_iWarningheaderTextID;
    static String[] ms_zWarningHeaderText;
    static final int SLCHAR_FACE_SIZE;
    static final int SLCHAR_PREV_Y;
    static final int SLCHAR_NAMEBOX_Y;
    static final int SLCHAR_NAMEBOX_H;
    static final int SLCHAR_LETTERS_Y;
    static int RESET_KEY_FRAMES;
    static final String[] ms_zNameChar;
    static byte[] ms_iNameCharID;
    static String[] SELECTNAME;
    static String[] ms_zSelectName;
    static final int SLCHAL_NAMEBOX_H;
    static final int SLCHAL_NAMEBOX_Y;
    static String[][] ms_zHiScoreNames;
    static int[][] ms_iHiScorePoint;
    static int[][] ms_iHiScoreChara;
    static int[][] ms_iHiScoreMedal;
    static final int HISCORE_TITLE_Y;
    static final int HISCORE_ICON_Y;
    static final int HISCORE_ICON_HEIGHT;
    static final int HISCORE_Y;
    static final int HISCORE_HEIGHT;
    static final int HISCORE_SPACING_Y;
    static final int HISCORE_FACE_HEIGHT;
    static boolean[] ms_bAchievementCleared;
    static boolean[] ms_bNewAchievements;
    static String[] ms_zAchievementName;
    static final int SPLASHTEXT_TEXTBGHEIGHT;
    static final int SPLASHTEXT_BGHEIGHT;
    static final int SPLASHTEXT_BG_Y;
    static boolean[] ms_bChallengerUnlocked;
    static final int[] CHEAT_KEYSEQUENCE;
    static boolean ms_bCheatMode;
    static boolean ms_bGMG_OpenWAPPage;
    static int ms_iGMG_Total_Lines;
    static final int GMG_LINES_H;
    static int ms_iGMG_UpperLineID;
    static String ms_zLanguage;
    static Bitmap BUZZ_splash;
    static final int[] HANABI_COLORS;
    public static Bitmap supportPlayerX;

    static {
        SPLASH_SPRITE = new int[]{1, 0, 4};
        SPLASH_SPRITEBGCOLOR = new int[]{0, 0, 2237030};

        // One row per about page. Each entry is an index into Main.ms_vTextAboutHelp drawn as one
        // line, and Draw replaces the last entry of the last page with the support bitmap. The
        // credits in state 84 reuse the same pages.
        ABOUT_TEXTID = new short[][]{
                    {1, 2, 3},
                    {1, 2, 11, 15, 16},
                    {4, 5, 6, 7, 14},
                    {9, 10},
                    {8, 12, 0, 10, 13},
                    {17, 18},
                    {19, 0, 20, 21, 22, 23, 24},
                    {19, 0, 25, 26, 27, 28, 29},
                    {19, 0, 30, 31, 32, 33, 34, 35, 36, 37, 38},
                    {39, 0, 40, 41, 0, 42, 43},
                    {39, 0, 44, 45, 0, 46, 47},
                    {48, 49}
                };

        // Derived from the table, so adding a row extends both the about screen and the credits;
        // there are currently twelve pages.
        ABOUT_PAGES = ABOUT_TEXTID.length;

        // Help pages as indexes into Main.ms_vTextAboutHelp, shifted by HELP_TEXTOFFSET. The third
        // page, for example, resolves to entries 54, 0 and 55.
        HELP_TEXTID = new short[][]{
                    {(short) (HELP_TEXTOFFSET + 0), 0, (short) (HELP_TEXTOFFSET + 1), (short) (HELP_TEXTOFFSET + 2)},
                    {(short) (HELP_TEXTOFFSET + 0), 0, (short) (HELP_TEXTOFFSET + 3)},
                    {(short) (HELP_TEXTOFFSET + 4), 0, (short) (HELP_TEXTOFFSET + 5)},
                    {(short) (HELP_TEXTOFFSET + 4), 0, (short) (HELP_TEXTOFFSET + 6), (short) (HELP_TEXTOFFSET + 7)},
                    {(short) (HELP_TEXTOFFSET + 8), 0, (short) (HELP_TEXTOFFSET + 9)},
                    {(short) (HELP_TEXTOFFSET + 10), 0, (short) (HELP_TEXTOFFSET + 11)},
                    {(short) (HELP_TEXTOFFSET + 12), 0, (short) (HELP_TEXTOFFSET + 13)},
                };

        // One palette byte for each entry of the matching HELP_TEXTID row, so each row here must
        // be the same length as its partner. The first entry of every page uses 2 and the rest use
        // 0.
        HELP_TEXTPALETTE = new byte[][]{
                    {2, 0, 0, 0},
                    {2, 0, 0},
                    {2, 0, 0},
                    {2, 0, 0, 0},
                    {2, 0, 0},
                    {2, 0, 0},
                    {2, 0, 0}
                };

        HELP_PAGES = HELP_TEXTID.length;

        // Line spacing of the help text, two pixels tighter than the tallest glyph of font 0.
        HELP_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] - 2;

        // Y of the main logo: 40 pixels below a value taken from sprite data entry 2. InitMenu
        // adds the same value again to place text menus under the logo.
        MAINLOGO_Y = GfxManager.SPRITE_DATA[2][6] + 40;

        // Twice the tallest glyph of font 1, passed as the last argument of Menu.InitTextMenu.
        MENU_Y_SHRINKPIXELS = GfxManager.FNT_MAXHEIGHT[1] << 1;

        HEADER_SPACINGY = GfxManager.FNT_MAXHEIGHT[2];

        HEADERWARNING_INTERSPACINGY = GfxManager.FNT_MAXHEIGHT[1];

        // HEADER_SPACINGY plus two pixels; used as the top margin when help pages are centred.
        HEADER_HEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 2;

        ms_iWarningheaderTextID = new short[1];

        ms_zWarningHeaderText = new String[1];

        // Face size taken from sprite data entry 21. It sizes the large face box and is the base
        // for the positions below.
        SLCHAR_FACE_SIZE = GfxManager.SPRITE_DATA[21][4];

        // Previews are half-scale boxes drawn from SLCHAR_PREV_Y - SLCHAR_FACE_SIZE / 4, so their
        // top edge lands at y 40.
        SLCHAR_PREV_Y = (SLCHAR_FACE_SIZE >> 2) + 40;

        // The large face is centred at y 400, so the name box starts half a face below the face's
        // lower edge.
        SLCHAR_NAMEBOX_Y = SLCHAR_FACE_SIZE + 400;

        SLCHAR_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;

        // Letters sit at the middle of the name box plus half a font 0 glyph. For example, a face
        // size of 200 and a font 2 height of 30 give a box at 600 that is 60 high, with letters at
        // 630 plus half the font 0 height.
        SLCHAR_LETTERS_Y = SLCHAR_NAMEBOX_Y + (SLCHAR_NAMEBOX_H >> 1) + (GfxManager.FNT_MAXHEIGHT[0] >> 1);

        // Hold delay for name letters. With 5, a held input steps once, waits five frames, and
        // then steps on every frame.
        RESET_KEY_FRAMES = 5;

        // Letter table for names: A to Z fill indexes 0 to 25 and the digits start at 26, after
        // which index 35 is overwritten with a space.
        ms_zNameChar = new String[PLAYERNAME_CHAR_NUM];

        ms_iNameCharID = new byte[PLAYERNAME_CHARS];

        // Default names, copied into ms_zSelectName each time state 69 is entered.
        SELECTNAME = new String[]{"", "", "", ""};

        ms_zSelectName = new String[PLAYERNAME_CHARS];

        SLCHAL_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;

        // Centres the challenger name box on y 400, where Draw case 83 prints the challenge title.
        SLCHAL_NAMEBOX_Y = 400 - (SLCHAL_NAMEBOX_H >> 1);

        char[] iChar = new char[1];

        int i;

        for (i = 0; i < 26; i++) {

            iChar[0] = (char) ('A' + i);

            ms_zNameChar[i] = new String(iChar);
        }

        for (i = 0; i < 10; i++) {

            iChar[0] = (char) ('0' + i);

            ms_zNameChar[i + 26] = new String(iChar);
        }

        // Index 35 ends up as a blank. ID 35 is also what the decode loops store for a space or a
        // missing character, so an empty name is four 35s.
        ms_zNameChar[35] = " ";

        // Sixteen challenges by three places. Rows 0 to 7 are single-player and rows 8 to 15 are
        // multiplayer, matching the offset of 8 applied in Draw case 76.
        ms_zHiScoreNames = new String[16][3];

        ms_iHiScorePoint = new int[16][3];

        ms_iHiScoreChara = new int[16][3];

        ms_iHiScoreMedal = new int[16][3];

        HISCORE_TITLE_Y = GfxManager.FNT_MAXHEIGHT[2];

        HISCORE_ICON_Y = HISCORE_TITLE_Y + GfxManager.FNT_MAXHEIGHT[0];

        // Height of the challenge icon box: field 3 of sprite data entry 152 plus 33 pixels.
        HISCORE_ICON_HEIGHT = GfxManager.SPRITE_DATA[152][3] + 33;

        // Lays out the high-score screen from top to bottom: title, icon box, then a score box
        // that fills to one font 0 line above the bottom and is split into three rows. For
        // example, with font 0 at 20, font 2 at 30 and an icon height of 93, HISCORE_Y is 163,
        // HISCORE_HEIGHT is 617 and each row is 205.
        HISCORE_Y = HISCORE_ICON_Y + HISCORE_ICON_HEIGHT + GfxManager.FNT_MAXHEIGHT[0];

        HISCORE_HEIGHT = 800 - HISCORE_Y - GfxManager.FNT_MAXHEIGHT[0];

        HISCORE_SPACING_Y = HISCORE_HEIGHT / 3;

        HISCORE_FACE_HEIGHT = GfxManager.SPRITE_DATA[27][3];

        for (int j = 0; j < 16; j++) {
            for (int k = 0; k < 3; k++) {

                // Empty entries get a placeholder name, no points, medal 0 and character -1. Draw
                // skips the face when the character is -1.
                ms_zHiScoreNames[j][k] = "-   ";

                ms_iHiScorePoint[j][k] = 0;

                ms_iHiScoreChara[j][k] = -1;

                ms_iHiScoreMedal[j][k] = 0;

            }
        }

        ms_bAchievementCleared = new boolean[NUM_ACHIEVEMENTS];

        ms_bNewAchievements = new boolean[NUM_ACHIEVEMENTS];

        ms_zAchievementName = new String[NUM_ACHIEVEMENTS];

        for (i = 0; i < NUM_ACHIEVEMENTS; i++) {

            ms_zAchievementName[i] = "-   ";
        }

        // Splash text band heights; the band ends seven pixels above the bottom of the 800-pixel
        // screen.
        SPLASHTEXT_TEXTBGHEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 32;

        SPLASHTEXT_BGHEIGHT = SPLASHTEXT_TEXTBGHEIGHT + 20;

        SPLASHTEXT_BG_Y = 800 - 7 - SPLASHTEXT_BGHEIGHT;

        ms_bChallengerUnlocked = new boolean[NUM_CHALLENGES];

        // Twelve steps, each from 0 to 3, matched one at a time against ms_iCheatCorrectPresses in
        // RunMenuState case 66.
        CHEAT_KEYSEQUENCE = new int[]{0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3};

        ms_bCheatMode = false;

        ms_bGMG_OpenWAPPage = false;

        ms_iGMG_Total_Lines = 0;

        GMG_LINES_H = GfxManager.FNT_MAXHEIGHT[0];

        ms_iGMG_UpperLineID = 0;

        ms_zLanguage = "";

        BUZZ_splash = null;

        // Burst colours as 0xRRGGBB values, taken in turn through ms_iHanabiIndex.
        HANABI_COLORS = new int[]{0xFF4040, 0xFFE040, 0x40FF80, 0x40C0FF, 0xFF80FF};

        // Draw loads this bitmap on first use and keeps it afterwards.
        supportPlayerX = null;
    }

    /**
     * Caps the frame rate at 20, the same as MENU_FPS. All other state is static and is set up by
     * InitMenuState.
     */
    public ModeMenu() {
        Main.SetMaxFPS(20);
    }

    /**
     * Called when a state is entered, before its first RunMenuState and Draw. It branches on
     * Main.ms_iState, so the new state must already be current. Each case builds a menu, loads
     * graphics or resets counters for its state, and the method ends by starting the matching
     * music through PlayMenuMusic.
     */
    static void InitMenuState(int _iNewState) {

        // Fades are cleared first; only a few cases below turn fading in back on, depending on
        // Main.ms_iPrevState.
        Main.ms_bFadingIn = false;

        Main.ms_bFadingOut = false;

        Main.ms_bFadingOutFinished = false;

        switch (Main.ms_iState) {

            case 60: //MENU SONIDO
                InitMenu(SOUNDMENU_TEXTID, Main.ms_vTextMenu[38], null);

                break;
            // Language menu, entered at startup. Graphic 6 is first loaded alone with the loading
            // bar off; then the bar is enabled and the full set, 6 included, is loaded.
            case 61: {

                GfxManager.ResetGraphics();

                GfxManager.ms_bLoadingBarActive = false;

                GfxManager.AddGraphic(6);

                GfxManager.LoadGraphics();

                GfxManager.ms_bLoadingBarActive = true;

                GfxManager.AddGraphic(5);
                GfxManager.AddGraphic(6);
                GfxManager.AddGraphic(7);
                GfxManager.AddGraphic(8);
                GfxManager.AddGraphic(9);
                GfxManager.AddGraphic(2);
                GfxManager.AddGraphic(0);
                GfxManager.AddGraphic(1);
                GfxManager.AddGraphic(4);
                GfxManager.AddGraphic(10);
                GfxManager.AddGraphic(11);

                GfxManager.SetPalettes(5, new byte[]{});
                GfxManager.SetPalettes(6, new byte[]{});
                GfxManager.LoadGraphics();

                // Probes vibration before anything reads Game.VIBRATION_SUPPORTED, which decides
                // whether the options menu gets a vibration row.
                Game.VibrationCheck();

                // From here on the main menu includes its third item.
                ms_bOptionItem = true;

                boolean bVibrationSupported = Game.VIBRATION_SUPPORTED;

                //Query y carga de textos
                MiscUtils.QueryGMGParameters();
                MiscUtils.LoadGMGTexts();

                InitMenu(LANGMENU_TEXTID, Main.ms_vTextMenu[38], null);
                break;
            }

            case 62: //MENU PRINCIPAL

                // Fades in only when coming back from character selection, loading or the
                // high-score table; other routes show the menu at once.
                if (Main.ms_iPrevState == 70
                        || Main.ms_iPrevState == 65
                        || Main.ms_iPrevState == 76) {
                    Main.ms_bFadingIn = true;
                }

                InitMenu(MAINMENU_TEXTID, null, null);

                // Restores the row last used, so returning to the main menu keeps the cursor where
                // it was.
                Menu.ms_iMarkedOption = ms_iLastMainMenuOption;

                break;

            case 63: //MENU OPCIONES

                InitMenu(OPTIONS_TEXTID, Main.ms_vTextMenu[2], null);

                break;

            case 64: //MENU SALIR
                // InitMenu below sets ms_zHeader back to null and recomputes the height and Y from
                // the warning text. Of these assignments, only ms_iHeaderOffsetX and
                // ms_iHeaderOffsetHeight keep their values.
                ms_zHeader = Main.ms_vTextMenu[6];

                ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;

                ms_iHeaderY = 1;

                ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);

                ms_iHeaderOffsetHeight = ms_iHeaderHeight;

                InitMenu(MENUQUIT_NO_YES_TEXTID, null, Main.ms_vTextMenu[31]);

                break;

            // Loading step. It rebuilds the menu graphics and reads saved data slots 0 to 2, then
            // moves on within the same call: to the credits when coming from state 51, and to the
            // main menu otherwise.
            case 65:

                GfxManager.ResetGraphics();

                GfxManager.AddGraphic(5);
                GfxManager.AddGraphic(6);
                GfxManager.AddGraphic(7);
                GfxManager.AddGraphic(8);
                GfxManager.AddGraphic(9);
                GfxManager.AddGraphic(12);
                GfxManager.AddGraphic(13);
                GfxManager.AddGraphic(10);
                GfxManager.AddGraphic(11);
                GfxManager.AddGraphic(2);
                GfxManager.AddGraphic(3);
                GfxManager.AddGraphic(22);
                GfxManager.AddGraphic(40);
                GfxManager.AddGraphic(54);
                GfxManager.AddGraphic(15);
                GfxManager.AddGraphic(20);

                GfxManager.SetPalettes(5, new byte[]{});

                GfxManager.SetPalettes(6, new byte[]{});

                System.gc();

                GfxManager.LoadGraphics();

                MiscUtils.LoadData(0);

                MiscUtils.LoadData(1);

                MiscUtils.LoadData(2);

                System.gc();

                // Returning from the more-games screens keeps the last main menu row; any other
                // route starts again at row 0.
                if (Main.ms_iPrevState != 79 && Main.ms_iPrevState != 81) {
                    ms_iLastMainMenuOption = 0;
                }
                ModeQuiz.ms_iMenuState = 0;

                if (Main.ms_iPrevState == 51) {
                    Main.RequestStateChange(84);
                } else {
                    Main.RequestStateChange(62);
                }
                break;

            case 66:
                ms_iCheatCorrectPresses = 0;
                // Centres the page vertically. Page 0 has three lines, so with a 20-pixel font Y
                // is (800 - 60) / 2 = 370.
                ms_iAboutHelp_Y = (800 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0]) / 2;
                break;
            case 67: {

                // Wraps the page into the width left between the side ornament and a 10-pixel
                // margin, and returns the line count. The page is then centred below the header
                // within 786 pixels. With HEADER_HEIGHT 32, HELP_SPACINGY 18 and 10 lines, Y is 33
                // + (786 - 180 - 33) / 2 = 319.
                int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], 480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);

                ms_iHelpPageY = HEADER_HEIGHT + 1 + (786 - HELP_SPACINGY * iHelpPageLines - HEADER_HEIGHT - 1) / 2;

                break;
            }

            case 68:

                // Fades in only when coming back from character selection.
                if (Main.ms_iPrevState == 70) {
                    Main.ms_bFadingIn = true;
                }

                InitMenu(MULTIPLAYERMENU_TEXTID, Main.ms_vTextMenu[1], null);

                break;
            case 69: //SELECCION DE PERFIL-NOMBRE
                // Resets every name to the defaults each time the profile menu opens, so names
                // from earlier selections are not kept.
                for (int i = 0; i < SELECTNAME.length; i++) {

                    ms_zSelectName[i] = SELECTNAME[i];
                }
                InitMenu(ModeQuiz.ms_iNumContestants > 1 ? SELECTMENU_MULTI_TEXTID : SELECTMENU_SINGLE_TEXTID, Main.ms_vTextMenu[1], null);

                break;

            case 70:

                // Skipped when returning from state 85, so the selection in progress is kept.
                if (!inMainPauseMenu) {

                    Main.ms_bFadingIn = true;

                    ms_bSelectableName = true;

                    ms_bSelectableChara = true;

                    ms_iCurrentCHARAPlayer = 0;

                    ms_bChoosingCHARA = true;

                    ms_iChooseCHARABlinkingFrames = 0;

                    ms_iChooseIncY = 0;

                    int i;

                    // Starts the players on characters 0, 1, 2 and so on, so no two contestants
                    // share a face.
                    for (i = 0; i < ModeQuiz.ms_iNumContestants; i++) {
                        ModeQuiz.ms_iContestantID[i] = i;
                    }

                    ms_iNameSelectedChar = 0;

                    // Converts player 0's stored name to slot IDs. A digit maps to 26 plus its
                    // value, a letter to its offset from 'A', and a space or a slot past the end
                    // to 35. For example, "AB1" becomes 0, 1, 27, 35.
                    for (i = 0; i < PLAYERNAME_CHARS; i++) {

                        if (i < ms_zSelectName[0].length() && ms_zSelectName[0].charAt(i) != ' ') {

                            if (ms_zSelectName[0].charAt(i) < 'A') {

                                ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - '0' + 26);

                            } else {

                                ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - 'A');

                            }

                        } else {

                            ms_iNameCharID[i] = (byte) 35;
                        }

                    }
                }

                Main.ms_iNavIconLeft = 9;

                Main.ms_iNavIconLeft = 10;

                break;

            case 71:
                InitMenu(MENUQUIT_DISCARD_TEXTID, null, Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30]);

                break;

            case 73:
                InitMenu(MENUQUIT_DISCARD_TEXTID, null, Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30]);

                break;

            case 75:

                if (Main.ms_iPrevState == 76 || Main.ms_iPrevState == 77) {
                    Main.ms_bFadingIn = true;
                }

                InitMenu(MENUSCORES_TEXTID, Main.ms_vTextMenu[34], null);

                break;

            // More-games screens. When returning from the confirmation state 81 the graphics are
            // already loaded, so the load is skipped.
            case 78:
            case 79:
            case 80:
                if (Main.ms_iPrevState != 81) {
                    GfxManager.AddGraphic(5);
                    GfxManager.AddGraphic(6);
                    GfxManager.AddGraphic(7);
                    GfxManager.AddGraphic(8);
                    GfxManager.AddGraphic(9);
                    GfxManager.AddGraphic(10);
                    GfxManager.AddGraphic(11);
                    GfxManager.AddGraphic(57);
                    GfxManager.AddGraphic(58);
                    GfxManager.AddGraphic(59);
                    GfxManager.AddGraphic(60);
                    GfxManager.SetPalettes(5, new byte[]{-1, 0, 1});
                    GfxManager.SetPalettes(6, new byte[]{});
                    GfxManager.LoadGraphics();
                }
                ms_iGMG_Page = 0;
                // Type 0 has pages 0 to 2 and the other type has pages 0 to 3.
                ms_iGMG_MaxPage = MiscUtils.ms_iGMGType == 0 ? 2 : 3;
                GfxManager.ReparteFrase(new short[]{0}, MiscUtils.ms_vTextGMG, null, 400, 0, 1);
                if (Main.ms_iState == 78) {
                    Main.ms_bFadingIn = true;
                }
                // With operation mode 1 and type 0 these pages go straight to the confirmation
                // menu, and Draw paints nothing for them in the meantime.
                if (MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0) {
                    Main.RequestStateChange(81);
                }
                break;

            case 81:
                InitMenu(MENUMOREGAMES_NO_YES_TEXTID, null, null);
                break;
            case 82:
                InitMenu(MENUGAMEMODE_TEXTID, null, null);
                break;

            case 83:

                // nextInt can be negative, and so can its remainder, so Math.abs keeps the index
                // between 0 and NUM_CHARAS - 1.
                ModeQuiz.ms_iContestantID[0] = Math.abs(Game.ms_Random.nextInt() % NUM_CHARAS);

                ModeQuiz.ms_iNumContestants = 1;

                ModeQuiz.ms_iGameStage = 0;

                break;

            case 84:
                ms_iEndingPage = 0;
                ms_iEndingFrame = 0;
                break;

            default:
                break;
        }

        // Runs for every state, including those above that request another state at once.
        PlayMenuMusic();

    }

    /**
     * Fills the shared Menu from rows of text IDs and sets up the header above it. The header is a
     * plain title when _zHeader is given, a wrapped warning when only _zWarningHeader is given,
     * and nothing otherwise. It branches on Main.ms_iState because the main and options menus show
     * only some of their rows.
     */
    static void InitMenu(byte[][] _iTextID, String _zHeader, String _zWarningHeader) {
        int iNumItems = _iTextID.length;

        switch (Main.ms_iState) {

            // Main menu: rows are packed so hidden items leave no gap. The arrays are sized for
            // all seven items, and iNumItems counts only the filled ones. With ms_bOptionItem
            // false and no more-games item, the visible rows are table items 0, 1, 3, 4 and 5, and
            // visible row 2 leads to state 67.
            case 62:
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];

                ms_iDinamicMenuNewSt = new byte[MAINMENU_NEXTST.length];

                ms_iDinamicMenuGfx = new byte[MAINMENU_GFXIDS.length][];

                iNumItems = 0;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[0];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[0];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[0];
                iNumItems++;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[1];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[1];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[1];

                // The increment comes before the write, so when the option item is hidden, table
                // item 3 lands in the slot right after item 1.
                if (ms_bOptionItem) {
                    iNumItems++;
                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[2];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[2];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[2];
                }
                iNumItems++;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[3];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[3];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[3];
                iNumItems++;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[4];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[4];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[4];
                iNumItems++;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[5];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[5];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[5];

                // The more-games item only appears when the GMG service is placed in the main menu
                if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 1) {
                    iNumItems++;
                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[6];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[6];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[6];
                }
                // Turns the index of the last filled row into the item count passed to Menu.
                iNumItems++;

                Menu.InitIconMenu(ms_iDinamicMenuGfx, ms_iDinamicMenuTxt, 240, 533, 0, iNumItems, 240, 666, 3, 3, 0);

                Menu.ms_bAllowFireChange = true;

                break;
            // Options: the sound row always exists and the vibration row only where vibration is
            // supported. Row indexes here must match the iOptIndex counting in RunMenuState case
            // 63.
            case 63: {
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];

                ms_iDinamicMenuNewSt = new byte[OPTIONS_NEXTST.length];

                iNumItems = 0;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[0];

                ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[0];

                iNumItems++;

                if (Game.VIBRATION_SUPPORTED) {

                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[1];

                    ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[1];

                    iNumItems++;

                }

                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 240, (short) (MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6] + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = true;

                int iOptionIndex = 0;

                // The sound row lists its texts as {11, 10}, so sound on is sub-option 1, while
                // vibration on is sub-option 0. Case 63 reads them back with the same mapping.
                Menu.SetSubOpcion(iOptionIndex, SndManager.ms_bSound ? 1 : 0);
                iOptionIndex++;

                if (Game.VIBRATION_SUPPORTED) {
                    Menu.SetSubOpcion(iOptionIndex, Game.ms_bVibration ? 0 : 1);
                    iOptionIndex++;
                }
                break;
            }

            // Other menus show every row in order, and RunMenuState handles their choices by the
            // marked option index.
            default:
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];

                for (int iOptionIndex = 0; iOptionIndex < iNumItems; iOptionIndex++) {

                    ms_iDinamicMenuTxt[iOptionIndex] = _iTextID[iOptionIndex];

                }
                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 240, (short) (MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6] + GfxManager.FNT_HEIGHT[2]),
                        0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = false;
                break;
        }

        // Cleared up front because DrawHeader draws only a warning header; nothing shows unless
        // the warning branch below sets this text again.
        ms_zWarningHeaderText[0] = null;

        //Menu de cabecera de texto simple, un solo titulo al principio del menu
        ms_zHeader = _zHeader;

        if (ms_zHeader != null) {

            // Title header: FNT_MAXHEIGHT[2] plus a one-pixel border at top and bottom, placed
            // HEADER_SPACINGY above the menu. With font 2 at 30 pixels, the header is 32 high and
            // starts 62 pixels above Menu.ms_iPosY.
            int iAddedHeight = GfxManager.FNT_MAXHEIGHT[2] + (HEADER_BORDERY << 1) + HEADER_SPACINGY;

            ms_zWarningHeaderText[0] = null;

            ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + (HEADER_BORDERY << 1);

            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;

            ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);

            ms_iHeaderOffsetHeight = ms_iHeaderHeight;

        } else if (_zWarningHeader != null) {

            ms_zHeader = null;

            ms_iWarningheaderTextID[0] = 0;

            ms_zWarningHeaderText[0] = _zWarningHeader;

            // Wraps the warning into 470 pixels and sizes the box from the returned line count.
            // Two lines at 20 pixels give a height of 42, placed 42 + HEADER_SPACINGY above the
            // menu.
            int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);

            ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + (HEADER_BORDERY << 1);

            int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;

            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;

        }

    }

    /**
     * Called once per frame for the current menu state. It reads input, updates the shared fields
     * and asks Main for the next state through Main.RequestStateChange. Several states wait on the
     * fade flags before acting on a choice.
     */
    static void RunMenuState() {
        switch (Main.ms_iState) {

            case 59:

                // The splash lasts SPLASH_SPRITE.length * SPLASH_ITEMFRAMES frames, 90 with the
                // current tables, and then moves to the sound choice.
                if (Main.ms_iStateFrames >= SPLASH_SPRITE.length * SPLASH_ITEMFRAMES) {
                    Main.RequestStateChange(60);
                }

                break;
            case 60:
                Menu.Run();

                if (Menu.ms_bSelected) {

                    // Row 0 turns sound on at the top volume index; any other row turns it off at
                    // index 0.
                    if (Menu.ms_iMarkedOption == 0) {

                        SndManager.ms_bSound = true;

                        SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;

                    } else {

                        SndManager.ms_bSound = false;

                        SndManager.ms_iSoundVolumeIndex = 0;

                    }

                    SndManager.PlaySound((byte) 1, 0);

                    // When more-games is active with location 0, its pages come before loading;
                    // otherwise loading follows right away.
                    if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 0) {
                        Main.RequestStateChange(78);
                    } else {
                        Main.RequestStateChange(65);
                    }

                }
                break;
            case 61:
                Menu.Run();

                if (Menu.ms_bSelected) {

                    // Sets the language and its splash bitmap; rows 0 and 2 share the same splash
                    // image.
                    switch (Menu.ms_iMarkedOption) {

                        case 0:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 0;
                            BUZZ_splash = GfxManager.getResourceImage(R.raw.buzz_splash_b);
                            break;

                        case 1:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 1;
                            BUZZ_splash = GfxManager.getResourceImage(R.raw.buzz_splash_fr_b);
                            break;

                        case 2:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 2;
                            BUZZ_splash = GfxManager.getResourceImage(R.raw.buzz_splash_b);
                            break;

                        case 3:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 3;
                            BUZZ_splash = GfxManager.getResourceImage(R.raw.buzz_splash_de_b);
                            break;

                        case 4:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 4;
                            BUZZ_splash = GfxManager.getResourceImage(R.raw.buzz_splash_es_b);
                            break;

                        default:
                            break;
                    }
                    //Cargar todo el menu principal en un idioma

                    MiscUtils.LoadLanguageSection(0, Main.ms_vTextMisc, null);
                    // The text sections load after Main.ms_iCurrentLanguage has been set in the
                    // switch above, so the switch must stay first.
                    MiscUtils.LoadLanguageSection(1, Main.ms_vTextMenu, null);
                    MiscUtils.LoadLanguageSection(2, Main.ms_vTextAboutHelp, null);

                    // Appended after loading, because loading section 2 refills this array. Entry
                    // 3 is shown on about page 0.
                    Main.ms_vTextAboutHelp[3] += "1.0.0";

                    // Goes to the splash next, which then leads to the sound choice.
                    Main.RequestStateChange(59);

                }
                break;
            case 62:

                Menu.Run();

                //Indicando que opcion esta seleccionada
                ms_iLastMainMenuOption = Menu.ms_iMarkedOption;

                // The picked row is looked up in the packed table built by InitMenu, so the
                // visible row index, not the table index, selects the state.
                if (Menu.ms_bSelected) {
                    Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);
                }
                break;
            case 63:

                // Key 6 goes back to the main menu before Menu.Run sees the frame.
                if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(62);

                } else {

                    Menu.Run();

                    if (Menu.ms_bSelected) {

                        if (ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption] != -1) {

                            Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);

                        }

                    } else if (Menu.ms_bSubOptChanged) {

                        // iOptIndex counts rows the same way InitMenu created them, so the
                        // vibration row is row 1 only when it exists.
                        int iOptIndex = 0;

                        if (Menu.ms_iMarkedOption == iOptIndex) {

                            // Changing the sound setting also resets the volume to the top index,
                            // and restarts the menu tune when sound is on.
                            SndManager.ms_bSound = Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0;

                            SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;

                            SndManager.StopSound();

                            if (SndManager.ms_bSound) {
                                SndManager.PlaySound((byte) 1, 0);
                            }

                        }
                        iOptIndex++;
                        if (Game.VIBRATION_SUPPORTED) {

                            if (Menu.ms_iMarkedOption == iOptIndex) {
                                Game.ms_bVibration = Menu.ms_iSubOption[iOptIndex] == 0;
                                if (Game.ms_bVibration) {
                                    Game.VibrationStart(150);
                                }
                            }
                            // This save sits inside the vibration block, so it runs only where
                            // vibration is supported, after any sub-option change.
                            MiscUtils.SaveData(2);

                            iOptIndex++;

                        }
                    }
                }

                break;

            case 64:
                if (!Game.GameKeyPressed((byte) 6, true)) {

                    Menu.Run();

                    if (Menu.ms_bSelected) {

                        switch (Menu.ms_iMarkedOption) {

                            // Row 0 returns to the main menu. Row 1 quits, going first to the
                            // more-games page when that service is active at location 2.
                            case 0:
                                Main.RequestStateChange(62);
                                break;
                            case 1:
                                if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 2) {
                                    Main.RequestStateChange(80);
                                    break;
                                }
                                Main.ms_bFinishApp = true;
                                Main.ms_bNoDraw = true;
                                break;
                            default:
                                break;
                        }
                    }
                }

                break;

            case 66:
                // Hidden key sequence on the about screen unlocks every challenger
                if (!ms_bCheatMode && Main.bCheat) {
                    if (Game.ms_iKeyInt_Map != 0) {
                        if (Game.GameKeyPressed((byte) 9, true) && ms_iDeleteCorrectPresses < DELETE_NUMPRESSES) {
                            ms_iDeleteCorrectPresses++;
                        }
                        if (Game.GameKeyPressed((byte) 0, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 0
                                || Game.GameKeyPressed((byte) 1, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 1
                                || CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 3) {
                            ms_iCheatCorrectPresses++;
                        }
                    }
                    if (Game.TouchScreenPressed(15, 35, 85, 80, true)) {
                        CheatON();
                        ms_bCheatMode = true;
                    }
                    // Matching all of CHEAT_KEYSEQUENCE unlocks every challenger through CheatON,
                    // which also sets ms_bCheatMode and so turns this block off on later frames.
                    if (ms_iCheatCorrectPresses == CHEAT_KEYSEQUENCE.length) {
                        CheatON();
                    }
                    if (ms_iDeleteCorrectPresses == DELETE_NUMPRESSES) {
                        MiscUtils.Delete("");
                        MiscUtils.Delete("");
                    }
                }

                if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(62);

                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                        || Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {

                    // Keys 3 or 15, or a touch on the right-hand arrow, turn to the next page,
                    // stopping at the last one, and recentre the text.
                    if (ms_iAboutPage + 1 < ABOUT_PAGES) {
                        ms_iAboutPage++;
                        ms_iAboutHelp_Y = (800 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0]) >> 1;
                    }

                } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)
                        || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true)) {

                    if (ms_iAboutPage > 0) {
                        ms_iAboutPage--;
                        ms_iAboutHelp_Y = (800 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0]) >> 1;
                    }
                    // Stepping back also advances the cheat sequence when the next expected step
                    // is 2.
                    if (ms_iCheatCorrectPresses < CHEAT_KEYSEQUENCE.length
                            && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 2) {
                        ms_iCheatCorrectPresses++;
                    }

                }
                break;

            case 67:

                if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(62);

                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                        || Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {

                    // Same paging as the about screen, except that the new page is rewrapped to
                    // recount its lines before centring.
                    if (ms_iHelpPage + 1 < HELP_PAGES) {
                        ms_iHelpPage++;

                        int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage],
                                480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);

                        ms_iHelpPageY = HEADER_HEIGHT + 1 + (786 - HELP_SPACINGY * iHelpPageLines - HEADER_HEIGHT - 1) / 2;
                    }

                } else if ((Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)
                        || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true))
                        && ms_iHelpPage > 0) {

                    ms_iHelpPage--;

                    int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage],
                            480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);

                    ms_iHelpPageY = HEADER_HEIGHT + 1 + (786 - HELP_SPACINGY * iHelpPageLines - HEADER_HEIGHT - 1) / 2;

                }

                break;

            case 68:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Rows 0 to 2 become two to four contestants; row 1, for example, sets three.
                    ModeQuiz.ms_iNumContestants = Menu.ms_iMarkedOption + 2;
                    Main.RequestStateChange(69);
                }
                break;

            case 69:
                // Picking a row only starts a fade-out. The choice is acted on once the fade has
                // finished, using the row still marked in Menu.
                if (Main.ms_bFadingOut) {
                    if (Main.ms_bFadingOutFinished) {

                        if (Menu.ms_iMarkedOption == 0) {
                            // Cleared so that state 70 starts a fresh selection instead of
                            // resuming one.
                            inMainPauseMenu = false;
                            Main.RequestStateChange(70);

                        } else {

                            int i;

                            // Quick start: the first contestant gets a random character, and each
                            // next one gets the following index mod NUM_CHARAS. A random 4
                            // therefore gives 4, 5, 0, 1 for four players.
                            ModeQuiz.ms_iContestantID[0] = Math.abs(Game.ms_Random.nextInt() % NUM_CHARAS);

                            //Inicializando todos los demas perfiles
                            for (i = 1; i < ModeQuiz.ms_iNumContestants; i++) {

                                ModeQuiz.ms_iContestantID[i] = (ModeQuiz.ms_iContestantID[i - 1] + 1) % NUM_CHARAS;

                            }

                            // Decodes player 0's stored name into slot IDs with the same mapping
                            // as state 70 uses in InitMenuState.
                            for (int j = 0; j < ModeQuiz.ms_iNumContestants; j++) {

                                for (i = 0; i < PLAYERNAME_CHARS; i++) {

                                    if (i < ms_zSelectName[0].length() && ms_zSelectName[0].charAt(i) != ' ') {

                                        if (ms_zSelectName[0].charAt(i) < 'A') {

                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - '0' + 26);

                                        } else {

                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - 'A');

                                        }

                                    } else {

                                        ms_iNameCharID[i] = (byte) 35;
                                    }

                                }

                            }

                            ModeQuiz.InitQuiz();

                        }

                    }
                } else {

                    if (Game.GameKeyPressed((byte) 6, true)) {

                        // Goes back to the player-count menu in game mode 2, and to the mode menu
                        // otherwise.
                        Main.RequestStateChange(ModeQuiz.ms_iGameMode == 2 ? 68 : 82);
                    } else {
                        Menu.Run();

                        if (Menu.ms_bSelected) {

                            if (Menu.ms_iMarkedOption == 0) {
                                Main.ms_bFadingOut = true;
                            }
                            if (Menu.ms_iMarkedOption == 1) {
                                Main.ms_bFadingOut = true;
                            }
                        }
                    }
                }
                break;

            case 70: {
                // While fading out, input is ignored and the countdown at the end is skipped, so
                // the 199 or 99 set on leaving stays fixed. A value above 100 means the first
                // player backed out and the screen returns to state 69; otherwise the quiz starts.
                if (Main.ms_bFadingOut) {
                    if (Main.ms_bFadingOutFinished) {
                        if (ms_iChooseCHARABlinkingFrames > 100) {
                            Main.RequestStateChange(69);
                            break;
                        }
                        ModeQuiz.InitQuiz();
                    }
                    break;
                }
                boolean bEdited = false;
                if (ms_iChooseCHARABlinkingFrames <= 0) {
                    if (ms_bChoosingCHARA) {
                        // Keys 17 or 1, or a touch on the lower arrow, step the face forward by
                        // one. The loop skips faces held by earlier players and always ends,
                        // because at most three of the six are taken. With player 0 on face 2,
                        // player 1 on face 1 moves to 3.
                        if (Game.GameKeyPressed((byte) 17, true) || Game.GameKeyPressed((byte) 1, true)
                                || Game.TouchScreenPressed(270, (SLCHAR_FACE_SIZE >> 1) + 400 + 50, 330,
                                (SLCHAR_FACE_SIZE >> 1) + 400 + 50 + 40, true)) {
                            ms_bSelectableChara = false;
                            while (!ms_bSelectableChara) {
                                ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % NUM_CHARAS;
                                ms_bSelectableChara = true;
                                if (ModeQuiz.ms_iNumContestants > 1) {
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                        if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                            ms_bSelectableChara = false;
                                        }
                                    }
                                }
                            }
                            // A positive offset pushes the lower arrow out; Draw then decays it.
                            ms_iChooseIncY = GfxManager.FNT_HEIGHT[1] >> 1;
                        } else if (Game.GameKeyPressed((byte) 11, true) || Game.GameKeyPressed((byte) 0, true)
                                || Game.TouchScreenPressed(270, 220, 330, 370, true)) {
                            ms_bSelectableChara = false;
                            while (!ms_bSelectableChara) {
                                // Adding 5 mod 6 steps back by one without going negative, so face
                                // 0 becomes 5.
                                ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 5) % NUM_CHARAS;
                                ms_bSelectableChara = true;
                                if (ModeQuiz.ms_iNumContestants > 1) {
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                        if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                            ms_bSelectableChara = false;
                                        }
                                    }
                                }
                            }
                            ms_iChooseIncY = -(GfxManager.FNT_HEIGHT[1] >> 1);
                        } else if (!Game.GameKeyPressed((byte) 4, true) && !Game.GameKeyPressed((byte) 5, true)
                                && !Game.GameKeyPressed((byte) 14, true)
                                && !Game.TouchScreenPressed(270, 370, 330, 430, true)) {
                            // Reached only when none of keys 4, 5, 14 or the centre touch came in.
                            // Key 6 from a later player reopens the previous player's name for
                            // editing; from player 0 it starts the fade with 199, which the fade
                            // handling above reads as backing out.
                            if (Game.GameKeyPressed((byte) 6, true)) {
                                if (ms_iCurrentCHARAPlayer - 1 >= 0) {
                                    ms_bChoosingCHARA = false;
                                    ms_iCurrentCHARAPlayer--;
                                    ms_iNameSelectedChar = 0;
                                    for (int i = 0; i < PLAYERNAME_CHARS; i++) {
                                        if (i < ms_zSelectName[ms_iCurrentCHARAPlayer].length()
                                                && ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) != ' ') {
                                            if (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) < 'A') {
                                                ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - '0' + 26);
                                            } else {
                                                ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 'A');
                                            }
                                        } else {
                                            ms_iNameCharID[i] = 35;
                                        }
                                    }
                                } else {
                                    Main.ms_bFadingOut = true;
                                    ms_iChooseCHARABlinkingFrames = 199;
                                }
                            }
                        } else {
                            // Accepting the face starts a ten-frame blink; when it runs out, the
                            // countdown at the end switches to name editing.
                            ms_iChooseCHARABlinkingFrames = 10;
                        }
                    } else {
                        int j;
                        if (!Game.GameKeyPressed((byte) 4, true) && !Game.GameKeyPressed((byte) 5, true)
                                && !Game.GameKeyPressed((byte) 14, true)) {
                            // Key 6 returns from name editing to face choice for the same player.
                            if (Game.GameKeyPressed((byte) 6, true)) {
                                ms_bSelectableName = true;
                                ms_bChoosingCHARA = true;
                                ms_iChooseCHARABlinkingFrames = 0;
                            } else if (!Game.GameKeyPressed((byte) 3, true) && !Game.GameKeyPressed((byte) 15, true)) {
                                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                                    // Adding 3 mod 4 moves the cursor one slot left with
                                    // wrap-around, so slot 0 goes to 3.
                                    ms_iNameSelectedChar = (ms_iNameSelectedChar + 3) % PLAYERNAME_CHARS;
                                }
                            } else {
                                ms_iNameSelectedChar = (ms_iNameSelectedChar + 1) % PLAYERNAME_CHARS;
                            }
                        } else {
                            // A name already taken by a previous player cannot be confirmed
                            if (ModeQuiz.ms_iNumContestants > 1) {
                                // The candidate name is rebuilt from the slot IDs and trimmed, so
                                // it compares in the same form as the stored names.
                                for (j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                    String zName = "";
                                    for (int i = 0; i < PLAYERNAME_CHARS; i++) {
                                        zName = zName + ms_zNameChar[ms_iNameCharID[i]];
                                    }
                                    zName = zName.trim();
                                    if (ms_zSelectName[j].equals(zName)) {
                                        ms_bSelectableName = false;
                                        break;
                                    }
                                }
                            }
                            // ms_bSelectableName already reflects the blank and duplicate checks,
                            // so the blink that accepts the name starts only for a valid one.
                            if (ms_bSelectableName) {
                                ms_iChooseCHARABlinkingFrames = 10;
                            }
                        }
                        // A step happens when the counter is 0, which is the first frame of a
                        // press, or once the counter has passed RESET_KEY_FRAMES while held.
                        if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES) {
                            if (!Game.GameKeyPressed((byte) 0, true) && !Game.GameKeyPressed((byte) 11, true)
                                    && !upSelected) {
                                if (Game.GameKeyPressed((byte) 1, true) || Game.GameKeyPressed((byte) 17, true)
                                        || downSelected) {
                                    downSelected = false;
                                    // Adding 35 mod 36 steps one back, so ID 0 ('A') becomes 35,
                                    // the blank; the +1 branch below takes 35 back to 0.
                                    ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 35) % PLAYERNAME_CHAR_NUM);
                                    bEdited = true;
                                }
                            } else {
                                upSelected = false;
                                ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 1) % PLAYERNAME_CHAR_NUM);
                                bEdited = true;
                            }
                        }
                        ms_iKeyPressedFrames++;
                        // The counter returns to 0 on any frame where none of the four letter-step
                        // keys is reported by the checks called with false.
                        if (!Game.GameKeyPressed((byte) 0, false) && !Game.GameKeyPressed((byte) 11, false)
                                && !Game.GameKeyPressed((byte) 1, false) && !Game.GameKeyPressed((byte) 17, false)) {
                            ms_iKeyPressedFrames = 0;
                        }
                        // After an edit, the name is valid only if some slot is not blank and no
                        // earlier player has the same trimmed name.
                        if (bEdited) {
                            ms_bSelectableName = false;
                            int i;
                            for (i = 0; i < PLAYERNAME_CHARS; i++) {
                                if (ms_iNameCharID[i] != 35) {
                                    ms_bSelectableName = true;
                                    break;
                                }
                            }
                            if (ModeQuiz.ms_iNumContestants > 1) {
                                for (j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                    String zName = "";
                                    for (i = 0; i < PLAYERNAME_CHARS; i++) {
                                        zName = zName + ms_zNameChar[ms_iNameCharID[i]];
                                    }
                                    zName = zName.trim();
                                    if (ms_zSelectName[j].equals(zName)) {
                                        ms_bSelectableName = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The countdown runs once per frame and, on reaching zero, flips between face
                // choice and name editing. Flipping back to face choice means a name was just
                // accepted. The name is stored trimmed, and then either the screen ends, with 99
                // marking a finish, or the next player starts.
                if (ms_iChooseCHARABlinkingFrames > 0) {
                    ms_iChooseCHARABlinkingFrames--;
                    if (ms_iChooseCHARABlinkingFrames <= 0) {
                        ms_iChooseCHARABlinkingFrames = 0;
                        ms_bChoosingCHARA = !ms_bChoosingCHARA;
                        if (ms_bChoosingCHARA) {
                            ms_zSelectName[ms_iCurrentCHARAPlayer] = "";
                            for (int i = 0; i < PLAYERNAME_CHARS; i++) {
                                ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer] + ms_zNameChar[ms_iNameCharID[i]];
                            }
                            ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer].trim();
                            if (ms_iCurrentCHARAPlayer + 1 >= ModeQuiz.ms_iNumContestants) {
                                Main.ms_bFadingOut = true;
                                ms_iChooseCHARABlinkingFrames = 99;
                            } else {
                                // Next player: the cursor goes back to slot 0, that player's
                                // stored name is decoded, and a face is picked starting from the
                                // one after the current value, skipping faces held by earlier
                                // players.
                                ms_iNameSelectedChar = 0;
                                ms_iCurrentCHARAPlayer++;
                                for (int i = 0; i < PLAYERNAME_CHARS; i++) {
                                    if (i < ms_zSelectName[ms_iCurrentCHARAPlayer].length()
                                            && ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) != ' ') {
                                        if (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) < 'A') {
                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - '0' + 26);
                                        } else {
                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 'A');
                                        }
                                    } else {
                                        ms_iNameCharID[i] = 35;
                                    }
                                }
                                ms_bSelectableChara = false;
                                while (!ms_bSelectableChara) {
                                    ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % NUM_CHARAS;
                                    ms_bSelectableChara = true;
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                        if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                            ms_bSelectableChara = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 71:
            case 73:
                if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(82);

                    break;
                }

                Menu.Run();

                if (Menu.ms_bSelected) {
                    // Row 0 continues the saved game. Row 1 discards it and starts the new-game
                    // path: state 73 goes to the player-count menu and state 71 to the profile
                    // menu.
                    if (Menu.ms_iMarkedOption == 0) {

                        ms_bContinueGame = true;

                        ModeQuiz.InitQuiz();

                    } else if (Menu.ms_iMarkedOption == 1) {

                        ms_bContinueGame = false;

                        if (Main.ms_iState == 73) {
                            Main.RequestStateChange(68);
                        } else {
                            Main.RequestStateChange(69);
                        }

                    }

                }

                // When the marked row changes, the warning is rebuilt with entry 30 - row (30 for
                // row 0, 29 for row 1). It is then rewrapped and the header resized, as InitMenu
                // does.
                if (Main.ms_iState == 71) {

                    if (Menu.ms_bOptChanged) {

                        ms_zWarningHeaderText[0] = Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];

                        int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);

                        ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + (HEADER_BORDERY << 1);

                        int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;

                        ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;

                    }

                } else if (Main.ms_iState == 73) {

                    if (Menu.ms_bOptChanged) {

                        ms_zWarningHeaderText[0] = Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];

                        int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);

                        ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + (HEADER_BORDERY << 1);

                        int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;

                        ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;

                    }

                }

                break;

            case 75:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    switch (Menu.ms_iMarkedOption) {

                        // Rows 0 and 1 open the high-score table in single-player or multiplayer
                        // form and remember the row; row 2 opens the achievements.
                        case 0:
                            ms_bScoresMultiplayer = false;
                            ms_iLastHighscoreOption = Menu.ms_iMarkedOption;
                            Main.RequestStateChange(76);
                            break;

                        case 1:
                            ms_bScoresMultiplayer = true;
                            ms_iLastHighscoreOption = Menu.ms_iMarkedOption;
                            Main.RequestStateChange(76);
                            break;

                        case 2:
                            Main.RequestStateChange(77);
                            break;

                        default:
                            break;
                    }
                }
                break;

            case 76:
                // Leaving waits for the fade to finish. On the way out, the challenge resets to 0
                // and ModeQuiz.ms_iHiscorePlace is set to 3.
                if (Main.ms_bFadingOutFinished) {
                    ms_iHiScoreChal = 0;
                    Main.RequestStateChange(75);
                    ModeQuiz.ms_iHiscorePlace = 3;
                } else {
                    ms_iHiScoreOffsetX = ms_iHiScoreOffsetX * 2 / 3;

                    if (Game.GameKeyPressed((byte) 6, true)) {

                        Main.ms_bFadingOut = true;

                    } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                            || Game.TouchScreenPressed(ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true)) {

                        ms_iHiScoreChal = (ms_iHiScoreChal + 1) % NUM_CHALLENGES;

                    } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)
                            || Game.TouchScreenPressed(ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true)) {

                        // Adding NUM_CHALLENGES - 1 steps back without a negative remainder, so 0
                        // becomes 7.
                        ms_iHiScoreChal = (ms_iHiScoreChal + NUM_CHALLENGES - 1) % NUM_CHALLENGES;

                    }
                }

                break;

            case 77:
                if (Main.ms_bFadingOutFinished) {

                    ms_iAchivPage = 0;

                    Main.RequestStateChange(75);

                } else if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.ms_bFadingOut = true;

                } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)
                        || Game.TouchScreenPressed(ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true)) {

                    // The same wrap for pages: page 0 goes back to 4.
                    ms_iAchivPage = (ms_iAchivPage - 1 + ACHIEVEMENTS_PAGES) % ACHIEVEMENTS_PAGES;

                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                        || Game.TouchScreenPressed(ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true)) {

                    ms_iAchivPage = (ms_iAchivPage + 1) % ACHIEVEMENTS_PAGES;

                }
                break;

            // More-games pages shown at startup; after the fade they continue to loading in state
            // 65.
            case 78:
                if (Main.ms_bFadingOutFinished) {
                    Main.RequestStateChange(65);
                    break;
                }
                // Pages stop at the ends instead of wrapping: stepping back stops at 0 and
                // stepping forward stops at ms_iGMG_MaxPage.
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                // For type 0, keys 5, 4 or 14 open the confirmation menu, and key 5 also starts
                // the fade on the same frame. For type 1 there is no confirmation, and any of
                // these keys just fades out.
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    }
                    if (Game.GameKeyPressed((byte) 5, true)) {
                        Main.ms_bFadingOut = true;
                    }
                } else if (MiscUtils.ms_iGMGType == 1) {
                    if (Game.GameKeyPressed((byte) 6, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.ms_bFadingOut = true;
                    }
                }
                break;

            // Reached from the main menu. For type 0, a touch near ms_iArrowX1 opens the
            // confirmation menu and one near ms_iArrowX2 returns through loading.
            case 79:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true)
                            || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(ms_iArrowX1 - 30,
                            ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true) || Game.TouchScreenPressed(ms_iArrowX2 - 30,
                            ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true)) {
                        Main.RequestStateChange(65);
                    }
                } else if (MiscUtils.ms_iGMGType == 1 && Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(65);
                }
                break;

            // Shown while quitting; leaving this screen ends the app instead of returning to a
            // menu.
            case 80:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true)
                            || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true)) {
                        Buzz.ms_vMain.quitApp();
                    }
                } else if (MiscUtils.ms_iGMGType == 1 && (Game.GameKeyPressed((byte) 6, true)
                        || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true)
                        || Game.GameKeyPressed((byte) 14, true))) {
                    Buzz.ms_vMain.quitApp();
                }
                break;

            case 81:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Row 1 opens the link for the page being viewed and then quits. Row 0 quits
                    // when the service sits at location 2, and otherwise returns through loading.
                    if (Menu.ms_iMarkedOption == 1) {
                        MiscUtils.OpenWapLink(MiscUtils.ms_zGMGUrl[ms_iGMG_Page]);
                        Buzz.ms_vMain.quitApp();
                    }
                    if (Menu.ms_iMarkedOption == 0) {
                        if (MiscUtils.ms_iGMGLocation == 2) {
                            Buzz.ms_vMain.quitApp();
                        } else {
                            Main.RequestStateChange(65);
                        }
                    }
                }
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(65);
                }
                break;

            case 82:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    switch (Menu.ms_iMarkedOption) {
                        // Single player: if a game is saved, state 71 first asks whether to
                        // continue or discard. Otherwise the saved flags are cleared, data slot 0
                        // is saved and the profile menu opens.
                        case 0:
                            ModeQuiz.ms_iGameMode = 0;
                            ModeQuiz.ms_iNumContestants = 1;
                            if (ms_bSavedGame_1P) {
                                Main.RequestStateChange(71);
                                break;
                            }
                            ms_bSavedGame_1P = false;
                            ms_bContinueGame = false;
                            System.gc();
                            MiscUtils.SaveData(0);
                            Main.RequestStateChange(69);
                            break;
                        case 1:
                            // Multiplayer uses game mode 2. The contestant count set here is
                            // replaced in state 68 by the row picked there.
                            ModeQuiz.ms_iGameMode = 2;
                            if (ms_bSavedGame_MP) {
                                Main.RequestStateChange(73);
                                break;
                            }
                            ms_bSavedGame_MP = false;
                            ms_bContinueGame = false;
                            ModeQuiz.ms_iNumContestants = 1;
                            System.gc();
                            MiscUtils.SaveData(0);
                            Main.RequestStateChange(68);
                            break;
                        case 2:
                            // Game mode 1 goes to the challenger select screen.
                            ModeQuiz.ms_iGameMode = 1;
                            Main.RequestStateChange(83);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 83:

                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)
                        || Game.TouchScreenPressed(ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true)) {

                    // Keys 2 or 13 move forward through the challenges and keys 3 or 15 move back,
                    // both wrapping through NUM_CHALLENGES.
                    ModeQuiz.ms_iGameStage = (byte) ((ModeQuiz.ms_iGameStage + 1) % NUM_CHALLENGES);

                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                        || Game.TouchScreenPressed(ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true)) {

                    ModeQuiz.ms_iGameStage = (byte) ((ModeQuiz.ms_iGameStage + NUM_CHALLENGES - 1) % NUM_CHALLENGES);

                } else if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true)
                        || Game.GameKeyPressed((byte) 14, true)) {

                    // A locked challenger ignores keys 4, 5 and 14.
                    if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                        ModeQuiz.InitQuiz();
                    }

                } else if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(82);

                }

                break;

            case 84:

                // Pages turn on keys 4, 5 or 14, or after ENDING_NEWPAGE_FRAME frames. After the
                // last of ABOUT_PAGES, the credits return to the main menu.
                ms_iEndingFrame++;

                if (Game.GameKeyPressed((byte) 4, true)
                        || Game.GameKeyPressed((byte) 5, true)
                        || Game.GameKeyPressed((byte) 14, true)
                        || ms_iEndingFrame > ENDING_NEWPAGE_FRAME) {

                    if (ms_iEndingPage + 1 < ABOUT_PAGES) {

                        ms_iEndingPage++;

                        ms_iEndingFrame = 0;

                    } else {

                        Main.RequestStateChange(62);

                    }

                } else if (Game.GameKeyPressed((byte) 6, true)) {

                    Main.RequestStateChange(62);

                }

                break;

            case 85:
                if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true)
                        || Game.GameKeyPressed((byte) 14, true)) {
                    // Returning to state 70 sets inMainPauseMenu, so InitMenuState keeps the
                    // selection in progress.
                    if (Main.ms_iPrevState == 70) {
                        inMainPauseMenu = true;
                    }
                    Main.RequestStateChange(Main.ms_iPrevState);
                    PlayMenuMusic();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Paints the layers named by the BG_ bits of _iElements in a fixed order: gradient, scrolling
     * tiles, fireworks, then the ornament styles with the optional logo. Later layers draw over
     * earlier ones; callers pick the combination but not the order.
     */
    static void DrawMenuBackground(Canvas _g, int _iElements) {
        int i;

        if ((_iElements & BG_GRADIENT) != 0) {

            // Bands are 41 pixels tall at 40-pixel steps, so neighbours overlap by one row, and 21
            // bands reach 840, beyond the 800-pixel height.
            for (i = 0; i < BGNUM_DEGRADADES + 1; i++) {

                Game.doSetColorRgb(0, 0, (i * 200) / BGNUM_DEGRADADES);

                Game.doFillRect(_g, 0, i * 40, 480, 41);
            }
        }

        if ((_iElements & BG_GFXBG) != 0) {

            // Scrolls one pixel per frame, with x from 0 to the tile width minus one. Drawing at x
            // - width, x and x + width in two rows keeps the screen covered for any x.
            int x = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];

            GfxManager.Draw(_g, 18, x, 0, 0, 0);

            GfxManager.Draw(_g, 18, x, GfxManager.SPRITE_DATA[41][4], 0, 0);

            GfxManager.Draw(_g, 18, x - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

            GfxManager.Draw(_g, 18, x - GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);

            GfxManager.Draw(_g, 18, x + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

            GfxManager.Draw(_g, 18, x + GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);

        }
        if ((_iElements & BG_HANABI) != 0) {

            // Positions use 16.16 fixed point, hence the shift by 16. Particle i gets angle i *
            // 512 / 20, a step of 25 on a 512-step circle, and the X speed reads SINCOS 127 steps
            // ahead, close to a quarter turn. Each speed gets random jitter smaller than one whole
            // unit. The next two arguments are the speeds shifted right by 5, with 3000 taken off
            // the Y value.
            if (Main.ms_iFrame % HANABI_SPAWNFRAMES == 0) {
                int iX = Math.abs(Game.ms_Random.nextInt() % 480) << 16;
                int iY = Math.abs(Game.ms_Random.nextInt() % 800) << 16;
                int iRadius = 3;
                int iColor = HANABI_COLORS[(ms_iHanabiIndex++) % HANABI_COLORS.length];

                for (i = 0; i < HANABI_PARTICLES; i++) {

                    int iAngle = (i * 512) / HANABI_PARTICLES;

                    int iSpeedY = GfxManager.SINCOS[iAngle % 512] * iRadius;
                    int iSpeedX = GfxManager.SINCOS[(iAngle + 127) % 512] * iRadius;

                    iSpeedX += Game.ms_Random.nextInt() % 65536;
                    iSpeedY += Game.ms_Random.nextInt() % 65536;

                    GfxManager.InsertParticle(iX, iY, iSpeedX, iSpeedY, iSpeedX >> 5, (iSpeedY >> 5) - 3000, (byte) 28, iColor, (byte) 1);
                }
            }

            // Particles are drawn on every frame, so bursts keep moving between spawns.
            GfxManager.DrawParticles(_g, true);
        }

        if ((_iElements & BG_SIDEADDORN) != 0) {

            GfxManager.Draw(_g, 20, (-GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, (GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][3] - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);

            if ((_iElements & BG_TITLE) != 0) {
                // Palette 3 instead of 0 marks the logo while cheat mode is on.
                GfxManager.Draw(_g, 3, 80, 100, 0, ms_bCheatMode ? 3 : 0);
            }
        }

        if ((_iElements & BG_DOBLEADDORN) != 0) {
            // Tiles span from 120 - SPRITE_DATA[19][5] to 360 + SPRITE_DATA[19][5], and the last
            // tile is pulled left by its overflow. With a tile width of 100 and an offset of 10,
            // the tiles start at 110, 210 and 270 instead of 310.
            int iXOffset = 120 - GfxManager.SPRITE_DATA[19][5];
            int iXEnd = GfxManager.SPRITE_DATA[19][5] + 360;

            for (; iXOffset < iXEnd; iXOffset += GfxManager.SPRITE_DATA[20][3]) {

                int iExtraX = 0;

                // The last tile is pulled back so it does not pass the right edge
                if (GfxManager.SPRITE_DATA[20][3] + iXOffset > iXEnd) {

                    iExtraX = -(GfxManager.SPRITE_DATA[20][3] + iXOffset - iXEnd);

                }

                GfxManager.Draw(_g, 20, iXOffset + iExtraX, 0, 0, 0);

            }

            GfxManager.Draw(_g, 19, 120 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, GfxManager.SPRITE_DATA[19][3] + 360 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);

            if ((_iElements & BG_TITLE) != 0) {
                GfxManager.Draw(_g, 2, 240, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }

        if ((_iElements & BG_TRANSADDORN) != 0) {
            // The alpha cycles every 100 frames. (frame * 2) % 200 gives 0 to 198; values below
            // 100 map to 255 down to 156, and the rest map to 155 up to 253, so the alpha falls
            // and then rises with no large jump.
            int iAlpha = (Main.ms_iFrame * 2) % 200;

            if (iAlpha < 100) {

                iAlpha = 255 - iAlpha;

            } else {
                iAlpha += 55;
            }

            GfxManager.DrawShadedRect(_g, 120 - GfxManager.SPRITE_DATA[19][5], 0, (GfxManager.SPRITE_DATA[19][5] << 1) + 240, 800, 1852825, iAlpha);

            GfxManager.Draw(_g, 19, 120 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, GfxManager.SPRITE_DATA[19][3] + 360 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);

            if ((_iElements & BG_TITLE) != 0) {
                GfxManager.Draw(_g, 2, 240, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }
    }

    /**
     * Paints the screen for Main.ms_iState. Several cases also write arrow points, the selected
     * letter and touch flags that RunMenuState reads, so input on those screens depends on this
     * running.
     */
    static void Draw(Canvas _g) {
        switch (Main.ms_iState) {

            case 59: {
                // The item index is the frame count divided by 30, clamped to the last entry so
                // the final image stays until state 60 takes over.
                int iSplashItem = Main.ms_iStateFrames / SPLASH_ITEMFRAMES;

                if (iSplashItem >= SPLASH_SPRITEBGCOLOR.length) {
                    iSplashItem = SPLASH_SPRITEBGCOLOR.length - 1;
                }
                Game.doSetColorInt(SPLASH_SPRITEBGCOLOR[iSplashItem]);
                Game.doFillRect(_g, 0, 0, 480, 800);
                if (iSplashItem < SPLASH_SPRITEBGCOLOR.length - 1) {
                    iSplashItem = SPLASH_SPRITE[iSplashItem];

                    GfxManager.Draw(_g, iSplashItem, 240, 400, 0, 0);

                } else {
                    if (iSplashItem == 2) {
                        _g.drawBitmap(BUZZ_splash, 0.0F, 0.0F, Game.paint);
                    } else {
                        iSplashItem = SPLASH_SPRITE[iSplashItem];
                        GfxManager.Draw(_g, iSplashItem, 0, 0, 0, 0);
                    }
                }
                break;
            }

            case 60:
                DrawMenuBackground(_g, BG_DOBLEADDORN | BG_TITLE | BG_GRADIENT);
                Menu.Draw(_g);
                Main.DrawNavigationIcons(_g, 9, -1);
                break;

            case 61:
                DrawMenuBackground(_g, BG_DOBLEADDORN | BG_TITLE | BG_GRADIENT);
                Menu.Draw(_g);
                Main.DrawNavigationIcons(_g, 9, -1);
                break;

            case 62:
                // Drawing the main menu resets the about and help pages to 0, so both open on
                // their first page. The case then falls through, with no break, to the shared menu
                // drawing.
                ms_iAboutPage = 0;
                ms_iHelpPage = 0;
            case 63:
            case 64:
            case 68:
            case 69:
            case 71:
            case 73:
            case 75:
            case 82:

                DrawMenuBackground(_g, BG_TRANSADDORN | BG_TITLE | BG_GFXBG);

                DrawHeader(_g);

                Menu.Draw(_g);

                // The main and quit menus show only icon 9; the others also show icon 10.
                if (Main.ms_iState == 62) {
                    Main.DrawNavigationIcons(_g, 9, -1);
                } else if (Main.ms_iState == 64) {
                    Main.DrawNavigationIcons(_g, 9, -1);
                } else {
                    Main.DrawNavigationIcons(_g, 9, 10);
                }
                break;

            case 66: {
                DrawMenuBackground(_g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT);
                int iPosY = ms_iAboutHelp_Y;
                // Each page entry is one line at FNT_MAXHEIGHT[0] spacing. On the last page the
                // final entry draws the support bitmap, which is loaded once and cached.
                for (int i = 0; i < ABOUT_TEXTID[ms_iAboutPage].length; i++) {
                    //Plugin image on last row

                    if (ms_iAboutPage == ABOUT_TEXTID.length - 1
                            && i == ABOUT_TEXTID[ms_iAboutPage].length - 1) {
                        try {
                            if (supportPlayerX == null) {
                                supportPlayerX = GfxManager.getResourceImage(R.raw.support_ra);
                            }
                        } catch (Exception e) {
                            System.out.println();
                        }
                        _g.drawBitmap(supportPlayerX, 180.0F, iPosY, Game.paint);
                    } else {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iAboutPage][i]], (GfxManager.SPRITE_DATA[20][3] >> 2) + 240, iPosY, FNT_SPACING_X, 17, -1);
                    }
                    iPosY += GfxManager.FNT_MAXHEIGHT[0];
                }
                // Page counter such as 3/12, drawn at the bottom edge.
                GfxManager.DrawFont(_g, 0, (ms_iAboutPage + 1) + "/" + ABOUT_TEXTID.length, 240, 799, FNT_SPACING_X, 65, -1);
                if (ms_bCheatMode) {
                    GfxManager.DrawFont(_g, 1, "CHEAT OK!!!", 1, 1, 1, 20, -1);
                }
                ms_iArrowX1 = 180;
                ms_iArrowY1 = 800 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iAboutPage > 0) {
                    // (Main.ms_iFrame & 3) >= 1 shows the arrow three frames out of four. The
                    // stored points are set even on frames when the arrow is hidden, so touches
                    // still work.
                    if ((Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 16, ms_iArrowX1 + 15, ms_iArrowY1, 0, 0);
                    }
                }

                ms_iArrowX2 = 300;
                ms_iArrowY2 = 800 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iAboutPage < ABOUT_TEXTID.length - 1) {
                    if ((Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 17, ms_iArrowX2 + 5, ms_iArrowY2, 0, 0);
                    }
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                break;
            }

            case 67:

                DrawMenuBackground(_g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT);
                // Uses the same wrap width as the line count in RunMenuState, so the centred Y
                // matches what is drawn.
                GfxManager.DrawFontInRectangle(_g, HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage],
                        GfxManager.SPRITE_DATA[20][3] - 1, ms_iHelpPageY,
                        480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4, HELP_SPACINGY, 20, -1, false, true);

                GfxManager.DrawFont(_g, 0, (ms_iHelpPage + 1) + "/" + HELP_TEXTID.length, 240, 800 - GfxManager.FNT_HEIGHT[0], 4, 17, -1);

                ms_iArrowX1 = 180;
                ms_iArrowY1 = 800 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iHelpPage > 0) {
                    if ((Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    }
                }

                ms_iArrowX2 = 300;
                ms_iArrowY2 = 800 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iHelpPage < HELP_PAGES - 1) {
                    if ((Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                    }
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                break;

            case 70: {
                DrawMenuBackground(_g, BG_HANABI | BG_GRADIENT);
                int i;
                if (ModeQuiz.ms_iNumContestants > 1) {
                    for (i = 0; i < ModeQuiz.ms_iNumContestants; i++) {

                        // Preview slot x is (360 / (players + 1) + 4) * (i + 1) + 116. Two players
                        // sit at 240 and 364; four players sit at 192, 268, 344 and 420.
                        int iPosX = (SLCHAR_SIZEX / (ModeQuiz.ms_iNumContestants + 1) + FNT_SPACING_X) * (i + 1) + 116;

                        // A question mark stands in for undecided players, including the current
                        // one while picking a face. The face appears once chosen, and all faces
                        // show during the final fade, where the countdown is 99.
                        if (i >= ms_iCurrentCHARAPlayer
                                && (!Main.ms_bFadingOut || ms_iChooseCHARABlinkingFrames >= 100)
                                && (i != ms_iCurrentCHARAPlayer || ms_bChoosingCHARA)) {
                            GfxManager.DrawFont(_g, 2, "?", iPosX + 1, SLCHAR_PREV_Y + 1, 0, 3, -1);
                        } else {
                            // Half-scale face, 128 on the 256 scale also used for iFaceSize on the
                            // high-score screen.
                            GfxManager.DrawEX(ModeQuiz.ms_iContestantID[i] + 21, iPosX + 1, SLCHAR_PREV_Y + 1, 128, 128, 255, 0, 0);
                        }

                        Game.doSetColorInt(9868950);
                        // The current slot's frame flashes for 5 of every 10 frames.
                        if (i == ms_iCurrentCHARAPlayer && Main.ms_iFrame % 10 < 5) {
                            Game.doSetColorInt(16777215);
                        }

                        Game.doDrawRect(_g, iPosX - (SLCHAR_FACE_SIZE >> 2), SLCHAR_PREV_Y - (SLCHAR_FACE_SIZE >> 2), SLCHAR_FACE_SIZE >> 1, SLCHAR_FACE_SIZE >> 1);
                        // Names appear for finished players, and for everyone during the final
                        // fade.
                        if (i < ms_iCurrentCHARAPlayer || Main.ms_bFadingOut && ms_iChooseCHARABlinkingFrames < 100) {
                            GfxManager.DrawFont(_g, 0, ms_zSelectName[i], iPosX, SLCHAR_PREV_Y + (SLCHAR_FACE_SIZE >> 2) + 3, 1, 17, -1);
                        }
                    }
                }

                DrawSelectBox(_g, 300, 400, SLCHAR_FACE_SIZE);

                GfxManager.Draw(_g, ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 21, 300, 400, 0, 0);

                // The arrows hide on odd countdown frames, so they blink while a face is being
                // accepted. Each drawn frame moves ms_iChooseIncY one step toward zero.
                if (ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames & 1) == 0) {
                    int iIncY0 = 0;
                    int iIncY1 = 0;

                    if (ms_iChooseIncY < 0) {
                        iIncY0 = ms_iChooseIncY;
                        ms_iChooseIncY = iIncY0 + 1;
                    }
                    if (ms_iChooseIncY > 0) {
                        iIncY1 = ms_iChooseIncY;
                        ms_iChooseIncY = iIncY1 - 1;
                    }

                    int iUpArrowY = 400 - (SLCHAR_FACE_SIZE >> 1) - 50 + iIncY0;
                    int iUpArrowSize = SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2) - iIncY0;

                    Menu.DrawMenuTriangle(_g, 300, iUpArrowY, iUpArrowSize, 2);

                    int iDownArrowY = (SLCHAR_FACE_SIZE >> 1) + 400 + 50 + iIncY1;
                    int iDownArrowSize = iIncY1 + SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2);
                    Menu.DrawMenuTriangle(_g, 300, iDownArrowY, iDownArrowSize, 3);
                }

                if (!ms_bChoosingCHARA) {

                    Game.doSetColorInt(0);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y, 480, SLCHAR_NAMEBOX_H);

                    Game.doSetColorInt(9868950);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y - 1, 480, 1);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H, 480, 1);

                    DrawLabel(_g, 300, SLCHAR_NAMEBOX_Y, 288, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[17]);

                    // Text 72 warns while the name cannot be accepted.
                    if (!ms_bSelectableName) {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[72], 288, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H + GfxManager.FNT_MAXHEIGHT[0], 1, 3, -1);
                    }

                }

                for (i = 0; i < PLAYERNAME_CHARS; i++) {

                    // Letters hide on odd countdown frames while a name is being accepted. A touch
                    // on a letter selects that slot.
                    if (ms_bChoosingCHARA || (ms_iChooseCHARABlinkingFrames & 1) != 1) {

                        // Slot i is drawn at 228 + 48i, that is at 228, 276, 324 and 372.
                        GfxManager.DrawFont(_g, 2, ms_zNameChar[ms_iNameCharID[i]], i * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X, SLCHAR_LETTERS_Y, 0, 3, -1);

                        if (Game.TouchScreenPressed(i * 48 + 216 - 5, SLCHAR_LETTERS_Y - 12, i * 48 + 240 + 5,
                                SLCHAR_LETTERS_Y + (GfxManager.FNT_MAXHEIGHT[2] >> 1), true)) {
                            ms_iNameSelectedChar = i;
                        }
                    }

                    // Step arrows show two frames out of four, on the selected slot only, while
                    // editing and not accepting. Touches on them set upSelected or downSelected
                    // for RunMenuState.
                    if ((Main.ms_iFrame & 3) < 2 && i == ms_iNameSelectedChar && !ms_bChoosingCHARA && ms_iChooseCHARABlinkingFrames == 0) {
                        if (!ms_bChoosingCHARA) {
                            if (Game.TouchScreenPressed(i * 48 + 228 - 1 - 12,
                                    SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 35,
                                    i * 48 + 228 - 1 - 12 + 23,
                                    SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 35 + 35, true)) {
                                ms_iNameSelectedChar = i;
                                upSelected = true;
                            }
                            if (Game.TouchScreenPressed(i * 48 + 228 - 1 - 12,
                                    SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1),
                                    i * 48 + 228 - 1 - 12 + 23,
                                    SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1) + 35, true)) {
                                ms_iNameSelectedChar = i;
                                downSelected = true;
                            }
                        }
                        GfxManager.Draw(_g, 14, i * 48 + 228 - 1, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                        GfxManager.Draw(_g, 15, i * 48 + 228 - 1, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                    }
                }

                // The ornaments and logo are drawn last here, so they sit over the letters and
                // faces.
                DrawMenuBackground(_g, BG_SIDEADDORN | BG_TITLE);

                // While the name being edited is not valid, only icon 10 is shown.
                if (!ms_bSelectableName && !ms_bChoosingCHARA) {
                    Main.DrawNavigationIcons(_g, -1, 10);
                } else {
                    Main.DrawNavigationIcons(_g, 12, 10);
                }

                break;
            }

            case 76: {
                // An offset of 8 selects the multiplayer half of both the score tables and
                // ModeQuiz.CHAL_TITLE.
                byte iChallengeIndex = (byte) (ms_bScoresMultiplayer ? 8 : 0);
                DrawMenuBackground(_g, BG_GRADIENT | BG_GFXBG);
                GfxManager.DrawFont(_g, 2, Main.ms_vTextMenu[34], 240, HISCORE_TITLE_Y - 1, 0, 65, -1);
                GfxManager.DrawFont(_g, 0, "-" + Main.ms_vTextMenu[ms_bScoresMultiplayer ? 1 : 0] + "-", 240, HISCORE_TITLE_Y + 1, 1, 17, -1);
                ModeQuiz.DrawQuestionBox(_g, 30, HISCORE_ICON_Y, 420, HISCORE_ICON_HEIGHT);
                GfxManager.Draw(_g, ms_iHiScoreChal + 152 + (ms_bScoresMultiplayer ? 2 : 0),
                        (HISCORE_ICON_HEIGHT >> 1) + 60, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 0, 0);
                GfxManager.DrawFont(_g, 0,
                        Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][0]] + " "
                        + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][1]],
                        419, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 1, 10, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 56;
                    ms_iArrowY1 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    ms_iArrowX2 = 424;
                    ms_iArrowY2 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                ModeQuiz.DrawQuestionBox(_g, 30, HISCORE_Y, 420, HISCORE_HEIGHT);

                // Faces are scaled down when a row is too short for them
                int iFaceSize = 256;
                int iFaceHeight = HISCORE_FACE_HEIGHT;
                // The face scale is in 256ths. With a face height of 120 and a row spacing of 100
                // the room is 75, giving 75 * 256 / 120 = 160 and a 75-pixel face.
                if (iFaceHeight > HISCORE_SPACING_Y - 25) {
                    iFaceSize = (HISCORE_SPACING_Y - 25) * 256 / iFaceHeight;
                    iFaceHeight = HISCORE_SPACING_Y - 25;
                }
                for (int i = 0; i < NUM_HISCORES; i++) {
                    int iOffsetX;
                    // Even rows slide in from one side and odd rows from the other as
                    // ms_iHiScoreOffsetX shrinks.
                    if ((i & 1) == 0) {
                        iOffsetX = ms_iHiScoreOffsetX;
                    } else {
                        iOffsetX = -ms_iHiScoreOffsetX;
                    }
                    int iTextY = HISCORE_Y + HISCORE_SPACING_Y * i + (HISCORE_SPACING_Y >> 1);
                    GfxManager.DrawFont(_g, 1, String.valueOf(ms_iHiScorePoint[ms_iHiScoreChal + iChallengeIndex][i]), iOffsetX + 420, iTextY, 0, 10, -1);
                    GfxManager.DrawFont(_g, 1, ms_zHiScoreNames[ms_iHiScoreChal + iChallengeIndex][i], iOffsetX + 60 + iFaceHeight + 4, iTextY, 0, 6, -1);
                    GfxManager.DrawGradientBoxV(_g, iOffsetX + 60, iTextY - (iFaceHeight >> 1), iFaceHeight, iFaceHeight, 48, 0, 160, 16, 8, 80, 8);
                    if (ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] != -1) {
                        if (iFaceSize == 256) {
                            GfxManager.Draw(_g, ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27,
                                    iOffsetX + 60 + (iFaceHeight >> 1), iTextY, 0, 0);
                        } else {
                            GfxManager.DrawEX(ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27,
                                    iOffsetX + 60 + (iFaceHeight >> 1), iTextY, iFaceSize, iFaceSize, 255, 0, 0);
                        }
                    }
                    Game.doSetColorInt(65535);
                    iOffsetX += 60;
                    Game.doDrawRect(_g, iOffsetX, iTextY - (iFaceHeight >> 1), iFaceHeight - 1, iFaceHeight - 1);
                }
                Main.DrawNavigationIcons(_g, -1, 10);
                break;
            }

            case 77: {
                DrawMenuBackground(_g, BG_HANABI | BG_GRADIENT);
                GfxManager.DrawFont(_g, 2, Main.ms_vTextMenu[49], 240, HISCORE_TITLE_Y - 1, 0, 65, -1);
                ModeQuiz.DrawQuestionBox(_g, 30, 100, 420, 600);
                // Two achievements per page
                for (int i = 0; i < 2; i++) {
                    int iPosY;
                    if (i == 0) {
                        iPosY = GfxManager.FNT_MAXHEIGHT[0] + 100;
                    } else {
                        iPosY = 400;
                    }
                    // Page p shows achievements 2p and 2p + 1. Titles are menu texts 51 + index,
                    // descriptions are ten entries further on, and text 71 marks a cleared one.
                    // Page 2, for example, uses titles 55 and 56 and descriptions 65 and 66.
                    int iTitleID = (short) (i + 51 + ms_iAchivPage * 2);
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[iTitleID], 60, iPosY, 4, 518, -1);
                    if (ms_bAchievementCleared[iTitleID - 51]) {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[71], 420, iPosY, 2, 10, -1);
                    }
                    short iTextID = (short) (iTitleID + 10);
                    GfxManager.DrawFontInRectangle(_g, new short[]{iTextID}, Main.ms_vTextMenu, null, 60,
                            iPosY + GfxManager.FNT_MAXHEIGHT[1], 360, 0, 4, HEADERWARNING_INTERSPACINGY, 6, -1, false, true);
                }
                int iY = 700 - GfxManager.FNT_MAXHEIGHT[0];
                // The arrows sit on either side of a gap as wide as "WWWW" in font 0, centred on
                // the page counter.
                int iW = GfxManager.FontStringWidth(0, "WWWW", 2);
                GfxManager.DrawFont(_g, 0, (ms_iAchivPage + 1) + "/" + ACHIEVEMENTS_PAGES, 240, iY, 4, 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 240 - (iW >> 1);
                    ms_iArrowY1 = iY;
                    ms_iArrowX2 = (iW >> 1) + 240;
                    ms_iArrowY2 = iY;
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                Main.DrawNavigationIcons(_g, -1, 10);
                break;
            }

            case 78:
            case 79:
            case 80: {
                // Nothing is drawn for this combination, because InitMenuState sends it straight
                // to state 81.
                if (MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0) {
                    break;
                }
                DrawMenuBackground(_g, BG_GFXBG | BG_HANABI);
                int iTextY = 800 - GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1);
                if (MiscUtils.ms_iGMGOperationMode == 1) {
                    if (MiscUtils.ms_bGMG_IMGT_Exists) {
                        // The image is centred vertically using the height of the bitmap in
                        // ms_Grafico slot 57.
                        int iImageY = 400 - ((Bitmap) GfxManager.ms_Grafico[57][0]).getHeight() / 2;
                        GfxManager.Draw(_g, 200, 0, iImageY, 0, 0);
                        iTextY = GfxManager.FNT_MAXHEIGHT[0] + 600;
                    }
                    GfxManager.DrawFontInRectangle(_g, new short[]{3, 4}, MiscUtils.ms_vTextGMG, null, 240, iTextY,
                            456, 0, 4, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                } else {
                    // Page n draws graphic 197 + n, centred with the height of the bitmap in slot
                    // 57 + n.
                    GfxManager.Draw(_g, ms_iGMG_Page + 197, 0,
                            400 - ((Bitmap) GfxManager.ms_Grafico[ms_iGMG_Page + 57][0]).getHeight() / 2, 0, 0);
                    iTextY = 800 - GfxManager.FNT_HEIGHT[0] + 1;
                    GfxManager.DrawFont(_g, 0, (ms_iGMG_Page + 1) + "/" + (ms_iGMG_MaxPage + 1), 240, iTextY, 4, 3, -1);
                    ms_iArrowX1 = 180;
                    ms_iArrowY1 = iTextY;
                    if (ms_iGMG_Page > 0 && (Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    }
                    ms_iArrowX2 = 300;
                    ms_iArrowY2 = iTextY;
                    if (ms_iGMG_Page < ms_iGMG_MaxPage && (Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                    }
                }
                ModeQuiz.DrawQuestionBox(_g, 30, 3, 420, GfxManager.FNT_MAXHEIGHT[0]);
                GfxManager.DrawFont(_g, 0, MiscUtils.ms_vTextGMG[1], 240, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 4, 3, -1);
                // At location 1, icon 10 is shown as well; type 1 at that location shows icon 10
                // alone.
                if (MiscUtils.ms_iGMGLocation == 1) {
                    if (MiscUtils.ms_iGMGType == 1) {
                        Main.DrawNavigationIcons(_g, -1, 10);
                        break;
                    }
                    Main.DrawNavigationIcons(_g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(_g, 9, -1);
                break;
            }

            case 81: {
                DrawMenuBackground(_g, BG_GFXBG | BG_HANABI);
                ModeQuiz.DrawQuestionBox(_g, 30, 3, 420, GfxManager.FNT_MAXHEIGHT[0]);
                GfxManager.DrawFont(_g, 0, MiscUtils.ms_vTextGMG[1], 240, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 4, 3, -1);
                ModeQuiz.DrawQuestionBox(_g, -5, GfxManager.FNT_MAXHEIGHT[0] << 1, 490,
                        GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1));
                short[] iGMGTextID = new short[1];
                // When MiscUtils.ms_iGMGAppState is 0, the body shows texts 0 and 2; otherwise the
                // zero-filled one-entry array shows text 0 alone.
                if (MiscUtils.ms_iGMGAppState == 0) {
                    iGMGTextID = new short[]{0, 2};
                }
                GfxManager.DrawFontInRectangle(_g, iGMGTextID, MiscUtils.ms_vTextGMG, null, 240,
                        GfxManager.FNT_MAXHEIGHT[0] * 3, 400, 0, 1, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                Menu.Draw(_g);
                if (MiscUtils.ms_iGMGLocation == 1) {
                    Main.DrawNavigationIcons(_g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(_g, 9, -1);
                break;
            }

            case 83: {
                DrawMenuBackground(_g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT);
                int iPal = 0;
                // Locked challengers are drawn with 256 ORed into the value passed with 3, and
                // they get text 44 and no icon 9.
                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    iPal = 256;
                }
                Game.doSetColorInt(0);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y, 480, SLCHAL_NAMEBOX_H);
                Game.doSetColorInt(9868950);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y - 1, 480, 1);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H, 480, 1);
                DrawLabel(_g, 240, SLCHAL_NAMEBOX_Y, 420, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[42]);
                String zStr = Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][0]] + " "
                        + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][1]];
                GfxManager.DrawFont(_g, 1, zStr, 240, 400, 0, iPal | 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    // The arrows are placed 30 pixels beyond each end of the title, whose width
                    // changes with the challenge.
                    ms_iArrowX1 = 240 - (GfxManager.FontStringWidth(1, zStr, 0) >> 1) - 30;
                    ms_iArrowY1 = 400;
                    ms_iArrowX2 = (GfxManager.FontStringWidth(1, zStr, 0) >> 1) + 240 + 30;
                    ms_iArrowY2 = 400;
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[44], 477, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H - 2, 4, 72, -1);
                }
                if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    Main.DrawNavigationIcons(_g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(_g, -1, 10);
                break;
            }

            case 84: {
                DrawMenuBackground(_g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT);
                // One more line of the page appears each frame
                for (int i = 0; i < ABOUT_TEXTID[ms_iEndingPage].length && ms_iEndingFrame > i; i++) {
                    // Line i appears once ms_iEndingFrame exceeds i, so a seven-line page is
                    // complete after seven frames. The last line of the last page is the support
                    // bitmap.
                    if (ms_iEndingPage == ABOUT_TEXTID.length - 1 && i == ABOUT_TEXTID[ms_iEndingPage].length - 1) {
                        try {
                            if (supportPlayerX == null) {
                                supportPlayerX = GfxManager.getResourceImage(R.raw.support_ra);
                            }
                            _g.drawBitmap(supportPlayerX, 170.0F, (i + 1) * GfxManager.FNT_MAXHEIGHT[0], Game.paint);
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    } else {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iEndingPage][i]], 180,
                                (i + 1) * GfxManager.FNT_MAXHEIGHT[0], 4, 80, -1);
                    }
                }
                Main.DrawNavigationIcons(_g, 12, 10);
                break;
            }

            case 85:
                DrawMenuBackground(_g, BG_DOBLEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT);
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 240, 399, 0, 3, -1);
                Main.DrawNavigationIcons(_g, 9, -1);
                break;

            default:
                break;
        }
    }

    /**
     * Draws a framed label centred on (_iX, _iY), with _iH as the horizontal size and _iW as the
     * vertical size. A light outer block extends LABEL_MARGINY above and below, and a dark rounded
     * inner block is inset by LABEL_MARGINX. The top and bottom edges fade over LABEL_PIECES - 1
     * segments, the top one starting from the left and the bottom one from the right.
     */
    static void DrawLabel(Canvas _g, int _iX, int _iY, int _iH, int _iW, String _zLabelText) {

        // Label rectangle.
        int iLColor = 9868950;
        int iDColor = 1052688;

        int iX = _iX - _iH / 2;
        int iY = _iY - _iW / 2;

        Game.doSetColorInt(iLColor);
        Game.doFillRect(_g, iX, iY - LABEL_MARGINY, _iH, _iW + (LABEL_MARGINY << 1));
        Game.doSetColorInt(iDColor);

        Game.doFillRoundRect(_g, iX + LABEL_MARGINX, iY, _iH - (LABEL_MARGINX << 1), _iW, 3.0F, 3.0F);

        Game.doFillRect(_g, iX + 1, iY - LABEL_MARGINY - 1, _iH - 2, 1);
        Game.doFillRect(_g, iX + 1, iY + LABEL_MARGINY + _iW, _iH - 2, 1);

        final int COLOR_INC = 12;

        // Each segment is _iH / 20 wide, so an _iH of 420 gives 21 pixels. The blend factor rises
        // by 12 per segment, up to 216.
        for (int i = 0; i < LABEL_PIECES - 1; i++) {
            // Gradient
            Game.doSetColorInt(GfxManager.GetBlendedColor(iLColor, iDColor, i * COLOR_INC));

            Game.doFillRect(_g, iX + 1 + _iH / LABEL_PIECES * i, iY - LABEL_MARGINY - 1, _iH / LABEL_PIECES, 1);
            Game.doFillRect(_g, iX + _iH - 1 - _iH / LABEL_PIECES * (i + 1), iY + LABEL_MARGINY + _iW, _iH / LABEL_PIECES, 1);
        }

        // Draw the label name.
        if (_zLabelText != null) {
            GfxManager.DrawFont(_g, 1, _zLabelText, _iX, _iY + 1, 0, 3, -1);
        }
    }

    /**
     * Draws only the warning header: a band from ms_iHeaderY with lighter top and bottom lines and
     * the wrapped text centred inside. The plain title held in ms_zHeader is not painted here.
     */
    static void DrawHeader(Canvas _g) {
        if (ms_zWarningHeaderText[0] != null) {
            //CABEZERA DE COLOR
            Game.doSetColorRgb(55, 40, 75);
            Game.doFillRect(_g, 0, ms_iHeaderY, 480, ms_iHeaderHeight);
            Game.doSetColorRgb(128, 100, 167);
            Game.doFillRect(_g, 0, ms_iHeaderY, 480, 1);
            Game.doFillRect(_g, 0, ms_iHeaderY + ms_iHeaderHeight - 1, 480, 1);

            // Centres the text block in the band using the line count in
            // GfxManager.ms_iDrawRectFontLines.
            int iY = ms_iHeaderY + ((HEADERWARNING_INTERSPACINGY + ms_iHeaderHeight) >> 1) - ((HEADERWARNING_INTERSPACINGY * GfxManager.ms_iDrawRectFontLines) / 2);

            GfxManager.DrawFontInRectangle(_g, ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 240, iY, 470, 1, 0, HEADERWARNING_INTERSPACINGY, 3, -1, false, true);
        }

    }

    /**
     * Draws a light square of _iSize plus a tenth, centred on (_iX, _iY), with one-pixel darker
     * edges. Inside it, ten bands darken by 8 per step, from 140 to 68. With _iSize 200 the margin
     * is 20, the outer square is 220 wide, and each band is 21 pixels tall, one more than its
     * step, so neighbouring bands overlap.
     */
    static void DrawSelectBox(Canvas _g, int _iX, int _iY, int _iSize) {
        int iMargin = _iSize / 10;

        Game.doSetColorRgb(200, 200, 200);
        Game.doFillRect(_g, (_iX - (_iSize + iMargin >> 1)), (_iY - (_iSize + iMargin >> 1)), _iSize + iMargin, _iSize + iMargin);

        Game.doSetColorRgb(150, 150, 150);

        Game.doFillRect(_g, (_iX - (_iSize + iMargin >> 1)) - 1, _iY - (_iSize + iMargin >> 1), 1, _iSize + iMargin);
        Game.doFillRect(_g, (_iSize + iMargin >> 1) + _iX + 0, _iY - (_iSize + iMargin >> 1), 1, _iSize + iMargin);

        Game.doFillRect(_g, _iX - (_iSize + iMargin >> 1), (_iY - (_iSize + iMargin >> 1)) - 1, _iSize + iMargin, 1);
        Game.doFillRect(_g, _iX - (_iSize + iMargin >> 1), (_iSize + iMargin >> 1) + _iY, _iSize + iMargin, 1);

        int i;
        for (i = 0; i < 1 + 9; i++) {

            Game.doSetColorRgb(140 - (i << 3), 140 - (i << 3), 140 - (i << 3));

            Game.doFillRect(_g, _iX - (_iSize >> 1), _iY - (_iSize >> 1) + ((_iSize * i) / 10), _iSize, (_iSize / 10) + 1);
        }
    }

    /**
     * Unlocks every challenger, saves data slot 1 and sets ms_bCheatMode, which tints the logo and
     * switches off the about-screen sequence checks.
     */
    static void CheatON() {
        for (int i = 0; i < ms_bChallengerUnlocked.length; i++) {

            ms_bChallengerUnlocked[i] = true;

        }
        MiscUtils.SaveData(1);

        ms_bCheatMode = true;
    }

    /**
     * Starts tune 1 for the listed menu states and tune 2 for character selection. Other states,
     * such as the splash, language, sound, loading, credits and 85, change nothing here.
     */
    static void PlayMenuMusic() {
        switch (Main.ms_iState) {
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
            case 68:
            case 69:
            case 71:
            case 73:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
                SndManager.PlaySound((byte) 1, 0);

                break;
            case 70:
                SndManager.PlaySound((byte) 2, 0);

                break;
            default:
                break;
        }
    }
}
