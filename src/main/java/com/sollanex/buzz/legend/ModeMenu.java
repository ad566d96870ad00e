/*
 * Runs the menu screens as a state machine keyed on Main.ms_iState. InitMenuState prepares a state
 * once when it is entered. RunMenuState reads keys and touches every frame and requests the next
 * state. Draw paints the current state with the helpers DrawMenuBackground, DrawHeader, DrawLabel
 * and DrawSelectBox. Option lists are copied into the shared ms_iDinamicMenu arrays and handed to
 * Menu, and RunMenuState then reads Menu's marked option and selection flags. Draw also writes
 * values that RunMenuState reads, such as arrow touch boxes and the touched name letter, so input
 * on one frame uses the layout from the previous draw.
 */
package com.sollanex.buzz.legend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.evsatix.buzzpack.R;

/**
 * All members are static, so every screen shares one set of selection, name, score and achievement
 * data with Main, ModeQuiz and MiscUtils; creating an instance only caps the frame rate.
 */
public class ModeMenu
{
    /**
     * Draw sets this when the down arrow under the marked name letter is touched; the name editor
     * in RunMenuState treats it like a down key press for one letter step and then clears it.
     */
    private static boolean downSelected;
    static final int ACHIEVEMENTS_PAGES = 5;
    static final int ACHV_BIGCOMBO = 0;
    static final int ACHV_BIGSCORE = 4;
    static final int ACHV_BRONZEMEDAL = 8;
    static final int ACHV_GOLDMEDAL = 9;
    static final int ACHV_MEGACOMBO = 1;
    static final int ACHV_MEGASCORE = 5;
    static final int ACHV_PICTUREPER = 6;
    static final int ACHV_SPEEDYHAND = 2;
    static final int ACHV_SUPERSONIC = 3;
    static final int ACHV_TOPPERFECT = 7;
    static final int BGNUM_DEGRADADES = 20;
    static final int BGSHINE_WIDTH2 = 35;
    /**
     * Bit flags OR-ed into the _iElements argument of DrawMenuBackground, each adding one layer.
     * BG_TITLE does nothing alone: it only adds a logo inside the 16, 32 or 64 layers. For example
     * 41 = 32|8|1 gives gradient, two-sided ornament and centred logo, and 74 = 64|8|2 gives the
     * scrolling tiles, the pulsing panel and the logo.
     */
    static final byte BG_DOBLEADDORN = 32;
    static final byte BG_GFXBG = 2;
    static final byte BG_GRADIENT = (byte)1;
    static final byte BG_HANABI = (byte)4;
    static final byte BG_SIDEADDORN = (byte)16;
    static final byte BG_TITLE = (byte)8;
    static final byte BG_TRANSADDORN = (byte)64;
    static final int BOTTOM_SPACE = 14;
    static final int CHEAT_NUMPRESSES = 10;
    static final int DELETE_NUMPRESSES = 10;
    static final int ENDING_NEWPAGE_FRAME = 100;
    static final int FNT_SPACING_X = 2;
    static final int HANABI_PARTICLES = 20;
    static final int HANABI_SPAWNFRAMES = 20;
    static final int HEADER_BORDERY = 1;
    static final int HEADER_SPACING_X = 3;
    static final int HELP_TEXTOFFSET = 50;
    static final byte LABEL_MARGINX = (byte)16;
    static final byte LABEL_MARGINY = (byte)0x4;
    static final byte LABEL_PIECES = (byte)20;
    static final int MENU_FPS = 20;
    static final int NUM_ACHIEVEMENTS = 10;
    static final int NUM_CHALLENGES = 8;
    static final int NUM_CHARAS = 6;
    static final int NUM_GAMEMODES = 3;
    static final int NUM_HISCORES = 3;
    /**
     * Each name is edited as exactly this many slots; shorter stored names are padded with the
     * blank slot 35 when loaded and trimmed when stored back.
     */
    static final int PLAYERNAME_CHARS = 4;
    /**
     * Size of the name alphabet in ms_zNameChar; the letter editor wraps with modulo 36 (written
     * as a literal in the code), so stepping up from 35 gives 0.
     */
    static final int PLAYERNAME_CHAR_NUM = 36;
    static final int SLCHAR_FACE_MARGIN = 13;
    static final int SLCHAR_FACE_X = 200;
    static final int SLCHAR_FACE_Y = 240;
    static final int SLCHAR_LETTERS_X = 152;
    static final int SLCHAR_LETT_SPCX = 32;
    static final int SLCHAR_SIZEX = 240;
    static final int SOUNDCHANGE_DELAY = 999;
    static final int SPLASHTEXT_BORDERDOTS = 2;
    static final int SPLASH_ITEMFRAMES = 30;
    static final int SPORTSBORDER_HEIGHT = 5;
    static final int SPORTSTEXT_DOTSIZE = 4;
    static int ms_iAboutHelp_Y;
    static int ms_iAboutPage;
    static int ms_iAchievementID;
    static int ms_iAchivPage;
    /**
     * Arrow positions are written by Draw for the current screen and read by RunMenuState as
     * centres of touch boxes, so a touch is tested against where the arrows were last drawn.
     */
    static int ms_iArrowX1;
    static int ms_iArrowX2;
    static int ms_iArrowY1;
    static int ms_iArrowY2;
    static int ms_iCheatCorrectPresses;
    /**
     * Countdown for the blink shown after confirming a face or a name. It is set to 10 on confirm,
     * and when it reaches 0 the editor switches between face choice and name entry. It also
     * carries the exit code while fading out: 99 starts the quiz and 199 returns to the select
     * menu.
     */
    static int ms_iChooseCHARABlinkingFrames;
    /**
     * Bump offset for the face-choice triangles: set to plus or minus half a font height on each
     * change, then moved one pixel toward zero per frame by Draw.
     */
    static int ms_iChooseIncY;
    /**
     * Index of the contestant whose face and name are being edited; earlier indexes are already
     * confirmed and must not be reused.
     */
    static int ms_iCurrentCHARAPlayer;
    static int ms_iDeleteCorrectPresses;
    /**
     * Parallel arrays for the current option list: text ids, icon ids and next state share an
     * index, so the marked option in Menu selects the matching next state directly.
     */
    static byte[][] ms_iDinamicMenuGfx;
    static byte[] ms_iDinamicMenuNewSt;
    static byte[][] ms_iDinamicMenuTxt;
    static int ms_iEndingFrame;
    static int ms_iEndingPage;
    static int ms_iGMG_MaxPage;
    static int ms_iGMG_Page;
    static int ms_iHanabiIndex;
    static int ms_iHeaderHeight;
    static int ms_iHeaderOffsetHeight;
    static int ms_iHeaderOffsetX;
    static int ms_iHeaderY;
    static int ms_iHelpPage;
    static int ms_iHelpPageY;
    static int ms_iHiScoreChal;
    static int ms_iHiScoreOffsetX;
    /**
     * Frames the up or down letter keys have been held; letter steps are allowed only when it is 0
     * or above RESET_KEY_FRAMES, giving a short pause before auto-repeat.
     */
    static int ms_iKeyPressedFrames;
    static int ms_iLastHighscoreOption;
    /**
     * Remembered marked option of the main menu, restored when that menu is rebuilt so the cursor
     * returns to the last item.
     */
    static int ms_iLastMainMenuOption;
    static int ms_iNameSelectedChar;
    static int ms_iNumAchievements;
    static int ms_iSplashTextX;
    static int ms_iSportsTextWidth;
    static int ms_iSportsTextWindowHeight;
    static int ms_iSportsTextWindowY;
    static int ms_iSportsText_X;
    static int ms_iSportsText_Y;
    /**
     * True while the current contestant picks a face, false while entering the name.
     */
    static boolean ms_bChoosingCHARA;
    /**
     * Set from the continue-or-discard menu before ModeQuiz.InitQuiz is called, so the quiz code
     * can tell whether to resume.
     */
    static boolean ms_bContinueGame;
    /**
     * Controls whether the third main-menu item is included when the list is built; it is set true
     * when the language screen is initialised.
     */
    static boolean ms_bOptionItem;
    static boolean ms_bSavedGame_1P;
    static boolean ms_bSavedGame_MP;
    static boolean ms_bScoresMultiplayer;
    /**
     * Cleared while searching for a face that no earlier contestant has; true once the candidate
     * is free.
     */
    static boolean ms_bSelectableChara;
    /**
     * False when the typed name is all blanks or equals an earlier contestant's name; confirmation
     * is refused and a warning text is drawn while false.
     */
    static boolean ms_bSelectableName;
    static String ms_zHeader;
    static String ms_zSportsText;
    /**
     * One text id per language, in the same order as the language cases of state 61, where the
     * marked option index becomes Main.ms_iCurrentLanguage.
     */
    static final byte[][] LANGMENU_TEXTID = new byte[][] { new byte[]{73}, new byte[]{74}, new byte[]{75}, new byte[]{76}, new byte[]{77}};
    static final byte[][] SOUNDMENU_TEXTID = new byte[][] { { 10 }, { 11 } };
    static final byte[] SOUNDMENU_NEXTST = new byte[] { -1, -1 };
    /**
     * The three MAINMENU tables are read in parallel by index when the main menu is built;
     * MAINMENU_NEXTST holds the state requested when that item is chosen.
     */
    static final byte[][] MAINMENU_GFXIDS = new byte[][] { new byte[]{33}, new byte[]{34}, new byte[]{35}, new byte[]{36}, new byte[]{37}, new byte[]{38}, new byte[]{39}};
    static final byte[][] MAINMENU_TEXTID = new byte[][] { new byte[]{3}, new byte[]{34}, new byte[]{2}, new byte[]{4}, new byte[]{5}, new byte[]{6}, new byte[]{9}};
    static final byte[] MAINMENU_NEXTST = new byte[] { 82, 75, 63, 67, 66, 64, 79 };
    /**
     * Each row holds two sub-option texts for one options line; the matching OPTIONS_NEXTST entry
     * of -1 means choosing the line changes state nowhere.
     */
    static final byte[][] OPTIONS_TEXTID = new byte[][] { { 11, 10 }, { 15, 16 } };
    static final byte[] OPTIONS_NEXTST = new byte[] { -1, -1 };
    static final byte[][] MULTIPLAYERMENU_TEXTID = new byte[][] { new byte[]{24}, new byte[]{25}, new byte[]{26}};
    static final byte[][] SELECTMENU_MULTI_TEXTID = new byte[][] { { 37 }, { 35 } };
    static final byte[][] SELECTMENU_SINGLE_TEXTID = new byte[][] { { 36 }, { 35 } };
    /**
     * Row order matches the option cases of state 82; new byte[1] is a row whose single text id is
     * 0.
     */
    static final byte[][] MENUGAMEMODE_TEXTID = new byte[][] { new byte[1], new byte[]{1}, new byte[]{43}};
    static final byte[][] MENUMOREGAMES_NO_YES_TEXTID = new byte[][] { { 8 }, { 7 } };
    static final byte[][] MENUQUIT_NO_YES_TEXTID = new byte[][] { { 8 }, { 7 } };
    static final byte[][] MENUQUIT_DISCARD_TEXTID = new byte[][] { { 32 }, { 33 } };
    static final byte[][] MENUSCORES_TEXTID = new byte[][] { new byte[1], new byte[]{1}, new byte[]{49}};
    /**
     * One entry per 30-frame splash step: a sprite id and a background colour; the last step draws
     * the BUZZ_splash bitmap instead of its sprite.
     */
    static final int SPLASH_SPRITE[] = { 1, 0, 4 };
    static final int SPLASH_SPRITEBGCOLOR[] = { 0, 0, 2237030 };
    /**
     * Each row is one page of lines, each value an index into Main.ms_vTextAboutHelp; the about
     * screen and the ending screen both page through these rows.
     */
    static final short ABOUT_TEXTID[][] = { { 1, 2, 3 }, { 1, 2, 11, 15, 16 }, { 4, 5, 6, 7, 14 }, { 9, 10 }, { 8, 12, 0, 10, 13 }, { 17, 18 }, { 19, 0, 20, 21, 22, 23, 24 }, { 19, 0, 25, 26, 27, 28, 29 }, { 19, 0, 30, 31, 32, 33, 34, 35, 36, 37, 38 }, { 39, 0, 40, 41, 0, 42, 43 }, { 39, 0, 44, 45, 0, 46, 47 }, { 48, 49 } };
    static final int ABOUT_PAGES;
    /**
     * Rows are help pages of text ids; HELP_TEXTPALETTE has the same shape and gives the palette
     * of each id, so both must change together.
     */
    static final short HELP_TEXTID[][] = { { 50, 0, 51, 52 }, { 50, 0, 53 }, { 54, 0, 55 }, { 54, 0, 56, 57 }, { 58, 0, 59 }, { 60, 0, 61 }, { 62, 0, 63 } };
    static final byte HELP_TEXTPALETTE[][] = { { 2, 0, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 } };
    static final int HELP_PAGES;
    static final int HELP_SPACINGY;
    static final int MAINLOGO_Y;
    static final int MENU_Y_SHRINKPIXELS;
    static final int HEADER_SPACINGY;
    static final int HEADERWARNING_INTERSPACINGY;
    static final int HEADER_HEIGHT;
    /**
     * Single-slot arrays because ReparteFrase and DrawFontInRectangle take an array of ids and an
     * array of texts; id 0 points at slot 0 of ms_zWarningHeaderText, and a null text there means
     * no warning header is drawn.
     */
    static short ms_iWarningheaderTextID[] = new short[1];
    static String ms_zWarningHeaderText[] = new String[1];
    static final int SLCHAR_FACE_SIZE;
    static final int SLCHAR_PREV_Y;
    static final int SLCHAR_NAMEBOX_Y;
    static final int SLCHAR_NAMEBOX_H;
    static final int SLCHAR_LETTERS_Y;
    /**
     * Frames a letter key must be held before the name editor repeats the step.
     */
    static int RESET_KEY_FRAMES = 5;
    /**
     * Name alphabet indexed by letter id: 0-25 hold A-Z, 26 onward hold digits, and slot 35 holds
     * a space used as the blank.
     */
    static final String ms_zNameChar[] = new String[36];
    /**
     * Letter ids of the name being edited, one per slot, each in 0..35.
     */
    static byte ms_iNameCharID[] = new byte[PLAYERNAME_CHARS];
    /**
     * Default names copied into ms_zSelectName each time the select menu is entered.
     */
    static String SELECTNAME[] = { "", "", "", "" };
    /**
     * Confirmed name of each contestant, trimmed, so a name of all blanks becomes an empty string.
     */
    static String ms_zSelectName[] = new String[PLAYERNAME_CHARS];
    static final int SLCHAL_NAMEBOX_H;
    static final int SLCHAL_NAMEBOX_Y;
    /**
     * Score tables of 16 challenge rows by 3 places: rows 0-7 are one-player challenges and rows
     * 8-15 the multiplayer ones. A chara of -1 marks an empty place with no face.
     */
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
    /**
     * Ten achievements, read two per page on the five-page achievements screen.
     */
    static boolean[] ms_bAchievementCleared;
    static boolean[] ms_bNewAchievements;
    static String[] ms_zAchievementName;
    static final int SPLASHTEXT_TEXTBGHEIGHT;
    static final int SPLASHTEXT_BGHEIGHT;
    static final int SPLASHTEXT_BG_Y;
    /**
     * One flag per challenge stage; a locked stage is shown dimmed and cannot be started.
     */
    static boolean[] ms_bChallengerUnlocked;
    /**
     * Key codes expected in order on the about screen; ms_iCheatCorrectPresses counts how far the
     * input has matched.
     */
    static final int CHEAT_KEYSEQUENCE[] = { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3 };
    static boolean ms_bCheatMode;
    static boolean ms_bGMG_OpenWAPPage;
    static int ms_iGMG_Total_Lines;
    static final int GMG_LINES_H;
    static int ms_iGMG_UpperLineID;
    static String ms_zLanguage;
    /**
     * Splash image for the chosen language, decoded when the language is picked and drawn during
     * the last splash step.
     */
    static Bitmap BUZZ_splash;
    /**
     * Firework colours used in turn, one per burst, through ms_iHanabiIndex.
     */
    static final int HANABI_COLORS[] = { 0xff4040, 0xffe040, 0x40ff80, 0x40c0ff, 0xff60ff };
    /**
     * Set when the pause screen returns to character selection, so entering that state keeps the
     * current picks instead of resetting them.
     */
    public static boolean inMainPauseMenu;
    /**
     * Draw sets this when the up arrow over the marked name letter is touched; the name editor
     * consumes it as one upward step.
     */
    private static boolean upSelected;

    static {
        // Page counts come from the table lengths, so adding a row to ABOUT_TEXTID or HELP_TEXTID
        // adds a page with no other change.
        ABOUT_PAGES = ABOUT_TEXTID.length;
        HELP_PAGES = HELP_TEXTID.length;
        // Help lines are spaced 2 pixels tighter than the tallest glyph of font 0.
        HELP_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] - 2;
        // Logo Y is the logo sprite's field 6 plus 24; the option-menu Y in InitMenu adds field 6
        // again to sit below it.
        MAINLOGO_Y = GfxManager.SPRITE_DATA[2][6] + 24;
        MENU_Y_SHRINKPIXELS = GfxManager.FNT_MAXHEIGHT[1] << 1;
        HEADER_SPACINGY = GfxManager.FNT_MAXHEIGHT[2];
        HEADERWARNING_INTERSPACINGY = GfxManager.FNT_MAXHEIGHT[1];
        HEADER_HEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 2;
        // Character-select layout derives from the face sprite's size. The small previews sit a
        // quarter-face below Y 24, the name box starts one face height below Y 240, and the
        // letters are centred in the box.
        SLCHAR_FACE_SIZE = GfxManager.SPRITE_DATA[21][4];
        SLCHAR_PREV_Y = (SLCHAR_FACE_SIZE >> 2) + 24;
        SLCHAR_NAMEBOX_Y = SLCHAR_FACE_SIZE + 240;
        SLCHAR_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;
        SLCHAR_LETTERS_Y = (SLCHAR_NAMEBOX_Y + (SLCHAR_NAMEBOX_H >> 1)) + (GfxManager.FNT_MAXHEIGHT[0] >> 1);
        SLCHAL_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;
        // Centres the challenge name box on the screen's middle row, Y 240.
        SLCHAL_NAMEBOX_Y = 240 - (SLCHAL_NAMEBOX_H >> 1);
        char iChar[] = new char[1];
        // Fills slots 0-25 with the letters A-Z (char codes 65 to 90).
        for (int i = 0; i < 26; i += 1) {
            iChar[0] = (char)(65 + i);
            ms_zNameChar[i] = new String(iChar);
        }
        // Fills slots 26-35 with the digits 0-9 (char codes 48 to 57).
        for (int i2 = 0; i2 < 10; i2 += 1) {
            iChar[0] = (char)(i2 + 48);
            ms_zNameChar[i2 + 26] = new String(iChar);
        }
        // The last slot is then set to a space, replacing what the digit loop wrote there; name
        // code treats id 35 as a blank.
        ms_zNameChar[35] = " ";
        // Sixteen rows by three places, the same shape as the ms_iHiScore tables read by the score
        // screen.
        ms_zHiScoreNames = new String[16][3];
        ms_iHiScorePoint = new int[16][3];
        ms_iHiScoreChara = new int[16][3];
        ms_iHiScoreMedal = new int[16][3];
        // Score layout stacks down the screen: title, then the challenge icon box, then the list
        // area, which fills the rest of the 480-pixel height less one font line and is split into
        // three rows.
        HISCORE_TITLE_Y = GfxManager.FNT_MAXHEIGHT[2];
        HISCORE_ICON_Y = HISCORE_TITLE_Y + GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_ICON_HEIGHT = GfxManager.SPRITE_DATA[152][3] + 20;
        HISCORE_Y = (HISCORE_ICON_Y + HISCORE_ICON_HEIGHT) + GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_HEIGHT = 480 - HISCORE_Y - GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_SPACING_Y = HISCORE_HEIGHT / 3;
        HISCORE_FACE_HEIGHT = GfxManager.SPRITE_DATA[27][3];
        for (int j = 0; j < 16; j += 1) {
            for (int k = 0; k < 3; k += 1) {
                // Empty places show a dash name, zero points, no face (-1) and no medal.
                ms_zHiScoreNames[j][k] = "-   ";
                ms_iHiScorePoint[j][k] = 0;
                ms_iHiScoreChara[j][k] = -1;
                ms_iHiScoreMedal[j][k] = 0;
            }
        }
        ms_bAchievementCleared = new boolean[10];
        ms_bNewAchievements = new boolean[10];
        ms_zAchievementName = new String[10];
        for (int l = 0; l < 10; l += 1) {
            ms_zAchievementName[l] = "-   ";
        }
        // The splash text box is one large-font line plus 16 pixels of padding, with 10 more
        // pixels for its border, and it sits 7 pixels above the bottom edge.
        SPLASHTEXT_TEXTBGHEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 16;
        SPLASHTEXT_BGHEIGHT = SPLASHTEXT_TEXTBGHEIGHT + 10;
        SPLASHTEXT_BG_Y = 473 - SPLASHTEXT_BGHEIGHT;
        ms_bChallengerUnlocked = new boolean[8];
        ms_bCheatMode = false;
        ms_bGMG_OpenWAPPage = false;
        ms_iGMG_Total_Lines = 0;
        GMG_LINES_H = GfxManager.FNT_MAXHEIGHT[0];
        ms_iGMG_UpperLineID = 0;
        ms_zLanguage = "";
        BUZZ_splash = null;
    }

    /**
     * The menu screens run with a frame cap of 20, the value of MENU_FPS.
     */
    public ModeMenu() {
        Main.SetMaxFPS(20);
    }

    /**
     * Called on entry to a state, switching on Main.ms_iState. It clears any fade flags first, so
     * each state decides for itself whether to fade in. It builds the state's option list or
     * layout and, for the loader states, loads graphics and saved data. It ends by starting the
     * music for the new state.
     */
    static void InitMenuState(int _iNewState) {
        Main.ms_bFadingIn = false;
        Main.ms_bFadingOut = false;
        Main.ms_bFadingOutFinished = false;

        switch (Main.ms_iState) {
            case 60:
                InitMenu(SOUNDMENU_TEXTID, Main.ms_vTextMenu[38], null);
                break;
            case 61:

                // Graphic 6 is loaded alone with the loading bar off so it can be shown; the bar
                // is then switched on while the remaining sets load.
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

                // Graphics 5 and 6 are given empty palette lists before loading; the more-games
                // state passes a three-entry list for 5 instead.
                GfxManager.SetPalettes(5, new byte[]{});
                GfxManager.SetPalettes(6, new byte[]{});
                GfxManager.LoadGraphics();

                Game.VibrationCheck();
                ms_bOptionItem = true;
                MiscUtils.QueryGMGParameters();
                MiscUtils.LoadGMGTexts();
                InitMenu(LANGMENU_TEXTID, Main.ms_vTextMenu[38], null);
                break;
            case 62:
                // Fades in only when coming back from the listed states; other entries into the
                // main menu appear at once.
                if (Main.ms_iPrevState == 70 || Main.ms_iPrevState == 65 || Main.ms_iPrevState == 76) {
                    Main.ms_bFadingIn = true;
                }

                // For state 62, InitMenu builds the list from the MAINMENU tables and ignores the
                // order of the text table passed here only in the sense that it copies items one
                // by one.
                InitMenu(MAINMENU_TEXTID, null, null);

                // Must run after InitMenu, which resets the menu, so the cursor lands on the item
                // last marked in the main menu.
                Menu.ms_iMarkedOption = ms_iLastMainMenuOption;
                break;
            case 63:
                InitMenu(OPTIONS_TEXTID, Main.ms_vTextMenu[2], null);
                break;
            case 64:
                // The quit screen lays out a plain header with the title text, pinned 1 pixel from
                // the top, then builds a two-item menu whose warning header carries the question.
                ms_zHeader = Main.ms_vTextMenu[6];
                ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
                ms_iHeaderY = 1;
                ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);
                ms_iHeaderOffsetHeight = ms_iHeaderHeight;

                InitMenu(MENUQUIT_NO_YES_TEXTID, null, Main.ms_vTextMenu[31]);
                break;
            case 65:

                // Loader state: frees the current graphics, queues the full menu set, loads it,
                // then reads the three saved data blocks before moving on. System.gc is called
                // first to free memory before the large load.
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

                // The main-menu cursor is kept only when returning from states 79 or 81; any other
                // way in starts on the first item.
                if (Main.ms_iPrevState != 79 && Main.ms_iPrevState != 81) {
                    ms_iLastMainMenuOption = 0;
                }

                ModeQuiz.ms_iMenuState = 0;
                // Coming from state 51 this loader goes to the ending pages (84); otherwise it
                // opens the main menu.
                if (Main.ms_iPrevState == 51) {
                    Main.RequestStateChange(84);
                    break;
                }
                Main.RequestStateChange(62);
                break;
            case 66:
                ms_iCheatCorrectPresses = 0;

                // Centres the about page vertically; e.g. with a 16-pixel font, a 3-line page
                // gives (480 - 48) / 2 = 216.
                ms_iAboutHelp_Y = (480 - (ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0])) / 2;
                break;
            case 67: {
                // ReparteFrase wraps the page to the width left of the side ornament less 10
                // pixels and returns the line count used to centre the text.
                int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], 320 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 2);
                // Centres the help block between the header bottom and Y 466. For example, with
                // HEADER_HEIGHT 20, HELP_SPACINGY 14 and 10 lines: 21 + (466 - 140 - 20 - 1) / 2 =
                // 21 + 152 = 173.
                ms_iHelpPageY = (HEADER_HEIGHT + 1) + ((466 - (HELP_SPACINGY * iHelpPageLines)) - HEADER_HEIGHT - 1) / 2;
                break;
            }
            case 68:
                if (Main.ms_iPrevState == 70) {
                    Main.ms_bFadingIn = true;
                }

                InitMenu(MULTIPLAYERMENU_TEXTID, Main.ms_vTextMenu[1], null);
                break;
            case 69:

                // Each visit to the select menu restores the default names.
                for (int i = 0; i < SELECTNAME.length; i += 1) {
                    ms_zSelectName[i] = SELECTNAME[i];
                }
                // Multiplayer and single play show different first-item texts; the second item is
                // the same.
                InitMenu(ModeQuiz.ms_iNumContestants > 1 ? SELECTMENU_MULTI_TEXTID : SELECTMENU_SINGLE_TEXTID, Main.ms_vTextMenu[1], null);
                break;
            case 70:

                // Returning from the pause screen skips the reset, keeping picked faces, names and
                // the current player.
                if (!inMainPauseMenu) {
                    Main.ms_bFadingIn = true;
                    ms_bSelectableName = true;
                    ms_bSelectableChara = true;
                    ms_iCurrentCHARAPlayer = 0;
                    ms_bChoosingCHARA = true;
                    ms_iChooseCHARABlinkingFrames = 0;
                    ms_iChooseIncY = 0;

                    // Starts contestants on faces 0, 1, 2 in turn; the editor then skips any face
                    // already taken.
                    for (int j = 0; j < ModeQuiz.ms_iNumContestants; j += 1) {
                        ModeQuiz.ms_iContestantID[j] = j;
                    }
                    ms_iNameSelectedChar = 0;
                    // Converts the first name into letter ids. A blank or a slot past the end
                    // gives 35, a char below 'A' is a digit mapped from 26, and other chars count
                    // from 'A'. For example, "AB1" gives 0, 1, 27, 35.
                    for (int i2 = 0; i2 < PLAYERNAME_CHARS; i2 += 1) {
                        if (i2 >= ms_zSelectName[0].length() || ms_zSelectName[0].charAt(i2) == ' ') {
                            ms_iNameCharID[i2] = (byte) 35;
                        } else if (ms_zSelectName[0].charAt(i2) < 'A') {
                            ms_iNameCharID[i2] = (byte) (((ms_zSelectName[0].charAt(i2) - 48) + 26));
                        } else {
                            ms_iNameCharID[i2] = (byte) (ms_zSelectName[0].charAt(i2) - 65);
                        }
                    }
                }
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconLeft = 10;
                break;
            case 71:
            case 73:
                // States 71 and 73 share the discard menu; the warning text starts with text 27 or
                // 28 by state and ends with text 30, matching option 0 marked first.
                InitMenu(MENUQUIT_DISCARD_TEXTID, null, Main.ms_vTextMenu[Main.ms_iState == 71 ? 27 : 28] + Main.ms_vTextMenu[30]);
                break;
            case 75:
                // Fades in only when returning from the score or achievement pages.
                if (Main.ms_iPrevState == 76 || Main.ms_iPrevState == 77) {
                    Main.ms_bFadingIn = true;
                }

                InitMenu(MENUSCORES_TEXTID, Main.ms_vTextMenu[34], null);
                break;
            case 78:
            case 79:
            case 80:
                // Graphics are loaded unless coming back from the confirm screen, which keeps them
                // loaded.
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

                    GfxManager.SetPalettes(5, new byte[]{(byte) -1, (byte) 0, (byte) 1});
                    GfxManager.SetPalettes(6, new byte[]{});
                    GfxManager.LoadGraphics();
                }

                ms_iGMG_Page = 0;
                // The last page index is 2 or 3, so there are three or four pages by ms_iGMGType.
                ms_iGMG_MaxPage = MiscUtils.ms_iGMGType == 0 ? 2 : 3;
                // Wraps ms_vTextGMG text 0 to a width of 267 for font 1 ahead of drawing these
                // pages.
                GfxManager.ReparteFrase(new short[1], MiscUtils.ms_vTextGMG, null, 267, 0, 1);
                if (Main.ms_iState == 78) {
                    Main.ms_bFadingIn = true;
                }

                // In this mode and type the pages are skipped and the confirm menu opens at once.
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

                // nextInt() % 6 lies in -5..5, so the absolute value gives a face id 0..5 for the
                // lone contestant.
                ModeQuiz.ms_iContestantID[0] = Math.abs(Game.ms_Random.nextInt() % 6);
                ModeQuiz.ms_iNumContestants = 1;
                ModeQuiz.ms_iGameStage = (byte) 0;
                break;
            case 84:
                // The ending starts on the first about page with no lines revealed yet.
                ms_iEndingPage = 0;
                ms_iEndingFrame = 0;
                break;
            default:
                break;
        }
        // Runs after every case, including those that only requested another state.
        PlayMenuMusic();
    }

    /**
     * Copies the given text rows into ms_iDinamicMenuTxt and starts Menu, then lays out the
     * header. States 62 and 63 instead pick only the items that apply. Afterwards either a plain
     * header (_zHeader) or a wrapped warning header is placed just above the menu at
     * Menu.ms_iPosY. The header wins when both are given.
     */
    static void InitMenu(byte[][] _iTextID, String _zHeader, String _zWarningHeader) {
        int iNumItems = _iTextID.length;
        switch (Main.ms_iState) {
            case 62:
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];
                ms_iDinamicMenuNewSt = new byte[MAINMENU_NEXTST.length];
                ms_iDinamicMenuGfx = new byte[MAINMENU_GFXIDS.length][];
                // iNumItems is used as the index of the last filled slot while building, then
                // raised by one to become the count. For example, both optional items present
                // gives 7 items, neither gives 5.
                iNumItems = 0;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[0];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[0];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[0];
                iNumItems += 1;
                ms_iDinamicMenuTxt[iNumItems] = _iTextID[1];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[1];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[1];

                // The third item is included only when ms_bOptionItem is set; skipping it shifts
                // later items down so text, icon and next state stay aligned.
                if (ms_bOptionItem) {
                    iNumItems += 1;
                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[2];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[2];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[2];
                }
                iNumItems += 1;
                ms_iDinamicMenuTxt[iNumItems] = _iTextID[3];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[3];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[3];

                iNumItems += 1;
                ms_iDinamicMenuTxt[iNumItems] = _iTextID[4];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[4];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[4];
                iNumItems += 1;

                ms_iDinamicMenuTxt[iNumItems] = _iTextID[5];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[5];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[5];
                // The last item is added only for this pair of MiscUtils settings.
                if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 1) {
                    iNumItems += 1;

                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[6];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[6];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[6];
                }

                iNumItems += 1;
                // Sets up Menu in icon form with the collected icons and texts, centred on X 160.
                Menu.InitIconMenu(ms_iDinamicMenuGfx, ms_iDinamicMenuTxt, 160, 320, 0, iNumItems, 160, 400, 3, 3, 0);

                // Main and options menus allow changing an option with fire; plain text menus
                // below turn this off.
                Menu.ms_bAllowFireChange = true;

                break;

            case 63:
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];
                ms_iDinamicMenuNewSt = new byte[OPTIONS_NEXTST.length];
                iNumItems = 0;
                ms_iDinamicMenuTxt[iNumItems] = _iTextID[0];
                ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[0];

                iNumItems += 1;
                // The second options line is listed only when vibration is supported, so its index
                // is 1 only in that case.
                if (Game.VIBRATION_SUPPORTED) {
                    ms_iDinamicMenuTxt[iNumItems] = _iTextID[1];
                    ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[1];

                    iNumItems += 1;
                }

                // Places the option list one logo height plus one large-font line below the logo,
                // reduced by MENU_Y_SHRINKPIXELS.
                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 160, (short) ((MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6]) + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = true;

                int i = 0;
                // Sound on maps to sub-option 1 here and is read back as any non-zero sub-option
                // in state 63.
                Menu.SetSubOpcion(i, SndManager.ms_bSound ? 1 : 0);

                i += 1;
                if (Game.VIBRATION_SUPPORTED) {
                    // Vibration uses the opposite mapping, on = sub-option 0, matching the check
                    // in state 63.
                    Menu.SetSubOpcion(i, Game.ms_bVibration ? 0 : 1);

                    i += 1;
                }
                break;
            default:
                // Any other state copies all rows in order, so iNumItems stays the table length.
                ms_iDinamicMenuTxt = new byte[_iTextID.length][];
                for (int i2 = 0; i2 < iNumItems; i2 += 1) {
                    ms_iDinamicMenuTxt[i2] = _iTextID[i2];
                }

                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 160, (short) ((MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6]) + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = false;
                break;
        }
        // Cleared first so a menu without a warning header draws none, since DrawHeader tests this
        // slot for null.
        ms_zWarningHeaderText[0] = null;
        ms_zHeader = _zHeader;
        if (ms_zHeader != null) {

            // The header sits one header height plus HEADER_SPACINGY above the first option.
            int iAddedHeight = GfxManager.FNT_MAXHEIGHT[2] + 2 + HEADER_SPACINGY;
            ms_zWarningHeaderText[0] = null;
            ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
            ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);
            ms_iHeaderOffsetHeight = ms_iHeaderHeight;
        } else if (_zWarningHeader != null) {

            ms_zHeader = null;
            ms_iWarningheaderTextID[0] = (short) 0;
            ms_zWarningHeaderText[0] = _zWarningHeader;
            int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 310, 1, 0);
            ms_iHeaderHeight = (iWarningHeaderLines * HEADERWARNING_INTERSPACINGY) + 2;

            int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
        }
    }

    /**
     * Per-frame logic for the current menu state. Most cases run Menu or read arrow and back keys,
     * then call Main.RequestStateChange. Some set Main.ms_bFadingOut and act only once
     * Main.ms_bFadingOutFinished is seen on a later frame. Touch boxes use the arrow positions
     * stored by the last Draw.
     */
    static void RunMenuState() {
        switch (Main.ms_iState) {
            case 59:
                // The splash lasts one 30-frame step per entry in SPLASH_SPRITE, i.e. 90 frames,
                // then the sound question opens.
                if (Main.ms_iStateFrames >= SPLASH_SPRITE.length * 30) {
                    Main.RequestStateChange(60);
                    break;
                }
                break;
            case 60:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Option 0 turns sound on at the highest volume index; any other option turns
                    // it off with index 0.
                    if (Menu.ms_iMarkedOption == 0) {
                        SndManager.ms_bSound = true;
                        SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
                    } else {
                        SndManager.ms_bSound = false;
                        SndManager.ms_iSoundVolumeIndex = 0;
                    }
                    SndManager.PlaySound((byte) 1, 0);
                    // Goes to the loader (65) unless the MiscUtils mode is non-zero and its
                    // location is 0, which shows the more-games pages first.
                    if (MiscUtils.ms_iGMGOperationMode == 0 || MiscUtils.ms_iGMGLocation != 0) {
                        Main.RequestStateChange(65);

                    } else {
                        Main.RequestStateChange(78);
                    }
                }
                break;
            case 61:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // The marked option becomes the language index and picks the splash bitmap,
                    // which must be decoded here because the splash state (59) draws it next.
                    switch (Menu.ms_iMarkedOption) {
                        case 0:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 0;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash);
                            break;
                        case 1:
                            ModeMenu.ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 1;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_fr);

                            break;
                        case 2:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 2;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash);

                            break;
                        case 3:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 3;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_de);

                            break;
                        case 4:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 4;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_es);

                            break;
                        default:
                            break;
                    }
                    // Text tables are reloaded in the new language before the splash.
                    MiscUtils.LoadLanguageSection(0, Main.ms_vTextMisc, null);
                    MiscUtils.LoadLanguageSection(1, Main.ms_vTextMenu, null);
                    MiscUtils.LoadLanguageSection(2, Main.ms_vTextAboutHelp, null);
                    // append the version number to the about text line
                    Main.ms_vTextAboutHelp[3] = Main.ms_vTextAboutHelp[3] + "1.0.0";
                    Main.RequestStateChange(59);
                }
                break;
            case 62:
                Menu.Run();

                // Stored every frame, not only on selection, so the cursor survives any way of
                // leaving.
                ms_iLastMainMenuOption = Menu.ms_iMarkedOption;
                if (Menu.ms_bSelected) {
                    // Looks up the next state by the marked index in the list built for this menu,
                    // so hidden items never shift the mapping.
                    Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);
                    break;
                }
                break;
            case 63:
                // The back key leaves the options menu before Menu.Run sees the frame.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                } else {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        // Lines with -1 as next state change nothing when chosen; their values
                        // change via sub-options instead.
                        if (ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption] != -1) {
                            Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);
                        }
                    } else if (Menu.ms_bSubOptChanged) {
                        // i tracks the option index of each line in the order InitMenu listed
                        // them.
                        int i = 0;
                        if (Menu.ms_iMarkedOption == i) {
                            // Sound is stopped and restarted so a turned-on setting is heard at
                            // once.
                            SndManager.ms_bSound = Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0;
                            SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
                            SndManager.StopSound();

                            if (SndManager.ms_bSound) {
                                SndManager.PlaySound((byte) 1, 0);

                            }
                        }

                        i += 1;
                        if (Game.VIBRATION_SUPPORTED) {
                            if (Menu.ms_iMarkedOption == i) {
                                // Turning vibration on gives a 150 ms pulse as feedback.
                                Game.ms_bVibration = Menu.ms_iSubOption[i] == 0;
                                if (Game.ms_bVibration) {
                                    Game.VibrationStart(150);
                                }
                            }
                            // This save call sits inside the vibration-supported block, so it runs
                            // after any sub-option change when vibration is supported.
                            MiscUtils.SaveData(2);

                            i += 1;
                        }
                    }
                }
                break;
            case 64:

                // A back press this frame skips Menu.Run, so the quit menu ignores it.
                if (!Game.GameKeyPressed((byte) 6, true)) {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        switch (Menu.ms_iMarkedOption) {
                            case 0:
                                Main.RequestStateChange(62);
                                break;
                            case 1:
                                // Confirming quit shows the more-games pages (80) for this
                                // MiscUtils mode and location; otherwise it ends the app with
                                // drawing stopped.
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

                // hidden cheat input
                if (!ms_bCheatMode && Main.bCheat) {
                    // Input is counted only while cheat mode is off and Main.bCheat is set. Key 9
                    // presses are counted up to 10, and at 10 MiscUtils.Delete is called.
                    // ms_iCheatCorrectPresses moves along CHEAT_KEYSEQUENCE under the conditions
                    // here and in the page-back branch.
                    if (Game.ms_iKeyInt_Map != 0) {
                        if (Game.GameKeyPressed((byte) 9, true) && ms_iDeleteCorrectPresses < 10) {
                            ms_iDeleteCorrectPresses += 1;
                        }
                        if (Game.GameKeyPressed((byte) 0, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 0 || Game.GameKeyPressed((byte) 1, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 1 || CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 3) {
                            ms_iCheatCorrectPresses += 1;
                        }
                    }
                    // Touching this fixed box on the about screen switches cheat mode on at once.
                    if (Game.TouchScreenPressed(15, 35, 85, 80, true)) {
                        CheatON();
                        ms_bCheatMode = true;
                    }
                    // A full sequence match unlocks all challenges through CheatON.
                    if (ms_iCheatCorrectPresses == CHEAT_KEYSEQUENCE.length) {
                        CheatON();
                    }
                    if (ms_iDeleteCorrectPresses == 10) {
                        MiscUtils.Delete("");
                        MiscUtils.Delete("");
                    }
                }
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {
                    // Page forward is accepted by key or by the touch box right of the next-page
                    // arrow, and stops on the last page.
                    if (ms_iAboutPage + 1 < ABOUT_PAGES) {
                        ms_iAboutPage += 1;
                        ms_iAboutHelp_Y = (480 - (ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0])) >> 1;
                    }
                } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true)) {
                    if (ms_iAboutPage > 0) {
                        ms_iAboutPage += -1;
                        ms_iAboutHelp_Y = (480 - (ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0])) >> 1;
                    }
                    // A page-back input also counts toward the sequence when the next expected
                    // entry is 2.
                    if (ms_iCheatCorrectPresses < CHEAT_KEYSEQUENCE.length && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 2) {
                        ms_iCheatCorrectPresses += 1;
                        break;
                    }
                }
                break;
            case 67:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {
                    // Each page change wraps the new page again to get its line count, then
                    // centres it the same way as on entry.
                    if (ms_iHelpPage + 1 < HELP_PAGES) {
                        ms_iHelpPage += 1;
                        int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], 320 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 2);
                        ms_iHelpPageY = ((466 - (HELP_SPACINGY * iHelpPageLines)) - HEADER_HEIGHT - 1) / 2 + (HEADER_HEIGHT + 1);
                    }
                } else if ((Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true)) && ms_iHelpPage > 0) {
                    ms_iHelpPage += -1;
                    int iHelpPageLines2 = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], 320 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 2);
                    ms_iHelpPageY = ((466 - (HELP_SPACINGY * iHelpPageLines2)) - HEADER_HEIGHT - 1) / 2 + (HEADER_HEIGHT + 1);
                }
                break;
            case 68:
                // Back leaves the player-count menu for the game-mode menu.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                } else {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        // The number of contestants is the marked option plus 2, so this
                        // three-item menu gives 2 to 4 players.
                        ModeQuiz.ms_iNumContestants = Menu.ms_iMarkedOption + 2;
                        Main.RequestStateChange(69);
                    }
                }
                break;
            case 69:
                // Both select-menu items fade out first, and the choice is applied once the fade
                // has finished.
                if (Main.ms_bFadingOut) {
                    if (Main.ms_bFadingOutFinished) {
                        // The first item opens character selection with a full reset, since
                        // inMainPauseMenu is cleared.
                        if (Menu.ms_iMarkedOption == 0) {
                            inMainPauseMenu = false;
                            Main.RequestStateChange(70);
                        } else {

                            // The other item picks faces without asking: a random first face, then
                            // each next one step later modulo 6. For example, a first face of 4
                            // with 3 players gives 4, 5, 0.
                            ModeQuiz.ms_iContestantID[0] = Math.abs(Game.ms_Random.nextInt() % 6);
                            for (int i = 1; i < ModeQuiz.ms_iNumContestants; i += 1) {
                                ModeQuiz.ms_iContestantID[i] = (ModeQuiz.ms_iContestantID[i - 1] + 1) % 6;
                            }
                            for (int j = 0; j < ModeQuiz.ms_iNumContestants; j += 1) {
                                // Loads the first name's letter ids with the same mapping used on
                                // entry to character selection.
                                for (int i2 = 0; i2 < PLAYERNAME_CHARS; i2 += 1) {
                                    if (i2 >= ms_zSelectName[0].length() || ms_zSelectName[0].charAt(i2) == ' ') {
                                        ms_iNameCharID[i2] = (byte) 35;
                                    } else if (ms_zSelectName[0].charAt(i2) < 'A') {
                                        ms_iNameCharID[i2] = (byte) (((ms_zSelectName[0].charAt(i2) - 48) + 26));
                                    } else {
                                        ms_iNameCharID[i2] = (byte) (ms_zSelectName[0].charAt(i2) - 65);
                                    }
                                }
                            }
                            ModeQuiz.InitQuiz();
                        }
                    }
                } else {
                    // Back returns to the player-count menu in mode 2 and to the game-mode menu
                    // otherwise.
                    if (Game.GameKeyPressed((byte) 6, true)) {
                        Main.RequestStateChange(ModeQuiz.ms_iGameMode == 2 ? 68 : 82);
                    } else {
                        Menu.Run();
                        if (Menu.ms_bSelected) {
                            if (Menu.ms_iMarkedOption == 0) {
                                Main.ms_bFadingOut = true;

                            }
                            if (Menu.ms_iMarkedOption == 1) {
                                Main.ms_bFadingOut = true;
                                break;
                            }
                        }
                    }
                }
                break;
            case 70:
                // During the fade only the exit code in ms_iChooseCHARABlinkingFrames is read:
                // above 100 (199 from backing out) returns to the select menu, otherwise the quiz
                // starts.
                if (Main.ms_bFadingOut) {
                    if (Main.ms_bFadingOutFinished) {
                        if (ms_iChooseCHARABlinkingFrames > 100) {
                            Main.RequestStateChange(69);
                        } else {
                            ModeQuiz.InitQuiz();
                        }
                    }
                } else {
                    // Marks that a name letter changed this frame, so name validity is checked
                    // again below.
                    boolean bEdited = false;
                    // Input is ignored while the confirm blink counts down.
                    if (ms_iChooseCHARABlinkingFrames <= 0) {
                        if (ms_bChoosingCHARA) {
                            // Key 17, key 1 or a touch on the area of the lower triangle steps to
                            // the next face.
                            if (Game.GameKeyPressed((byte) 17, true) || Game.GameKeyPressed((byte) 1, true) || Game.TouchScreenPressed(170, (SLCHAR_FACE_SIZE >> 1) + 240 + 30, 230, (SLCHAR_FACE_SIZE >> 1) + 240 + 30 + 40, true)) {
                                ms_bSelectableChara = false;
                                // Repeats the step until the face differs from every earlier
                                // contestant's. With at most 4 players there is always a free face
                                // among the 6, so the loop ends.
                                while (!ms_bSelectableChara) {
                                    ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % 6;
                                    ms_bSelectableChara = true;
                                    if (ModeQuiz.ms_iNumContestants > 1) {
                                        for (int j = 0; j < ms_iCurrentCHARAPlayer; j += 1) {
                                            if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                                ms_bSelectableChara = false;
                                            }
                                        }
                                    }
                                }
                                ms_iChooseIncY = GfxManager.FNT_HEIGHT[1] >> 1;
                            } else if (Game.GameKeyPressed((byte) 11, true) || Game.GameKeyPressed((byte) 0, true) || Game.TouchScreenPressed(170, 150, 230, 210, true)) {
                                ms_bSelectableChara = false;
                                while (!ms_bSelectableChara) {
                                    // Adding 5 modulo 6 steps back one face without going
                                    // negative, e.g. 0 becomes 5.
                                    ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 5) % 6;
                                    ms_bSelectableChara = true;
                                    if (ModeQuiz.ms_iNumContestants > 1) {
                                        for (int j = 0; j < ms_iCurrentCHARAPlayer; j += 1) {
                                            if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                                ms_bSelectableChara = false;
                                            }
                                        }
                                    }
                                }
                                ms_iChooseIncY = -(GfxManager.FNT_HEIGHT[1] >> 1);
                            } else if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(170, 210, 230, 270, true)) {
                                ms_iChooseCHARABlinkingFrames = 10;
                            } else if (Game.GameKeyPressed((byte) 6, true)) {
                                // Back from face choice goes to the previous player's name entry,
                                // reloading that name's letter ids. On the first player it fades
                                // out with code 199 to return to the select menu.
                                if (ms_iCurrentCHARAPlayer - 1 >= 0) {
                                    ms_bChoosingCHARA = false;
                                    int iPrevPlayer = ms_iCurrentCHARAPlayer - 1;
                                    ms_iNameSelectedChar = 0;
                                    for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                        if (i >= ms_zSelectName[iPrevPlayer].length() || ms_zSelectName[iPrevPlayer].charAt(i) == ' ') {
                                            ms_iNameCharID[i] = (byte) 35;
                                        } else if (ms_zSelectName[iPrevPlayer].charAt(i) < 'A') {
                                            ms_iNameCharID[i] = (byte) (((ms_zSelectName[iPrevPlayer].charAt(i) - 48) + 26));
                                        } else {
                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[iPrevPlayer].charAt(i) - 65);
                                        }
                                    }
                                    ms_iCurrentCHARAPlayer = iPrevPlayer;
                                } else {
                                    Main.ms_bFadingOut = true;
                                    ms_iChooseCHARABlinkingFrames = 199;
                                }
                            }
                        } else {
                            // Confirm checks the typed name against every earlier contestant's
                            // name; a match clears ms_bSelectableName and the blink does not
                            // start.
                            if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) {
                                if (ModeQuiz.ms_iNumContestants > 1) {
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j += 1) {
                                        String zName = "";
                                        for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                            zName = zName + ms_zNameChar[ms_iNameCharID[i]];
                                        }
                                        // The letters are joined and trimmed, the same form stored
                                        // in ms_zSelectName, so "AB" plus two blanks matches "AB".
                                        if (ms_zSelectName[j].equals(zName.trim())) {
                                            ms_bSelectableName = false;
                                            break;
                                        }
                                    }
                                }
                                if (ms_bSelectableName) {
                                    ms_iChooseCHARABlinkingFrames = 10;
                                }
                            } else if (Game.GameKeyPressed((byte) 6, true)) {
                                // Back returns to face choice for the same player without storing
                                // the name.
                                ms_bSelectableName = true;
                                ms_bChoosingCHARA = true;
                                ms_iChooseCHARABlinkingFrames = 0;
                            } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)) {
                                // Moves the cursor right over the 4 slots, wrapping from 3 to 0;
                                // adding 3 below moves left, wrapping from 0 to 3.
                                ms_iNameSelectedChar = (ms_iNameSelectedChar + 1) % 4;
                            } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                                ms_iNameSelectedChar = (ms_iNameSelectedChar + 3) % 4;
                            }

                            // A step is allowed on the first frame of holding and again after more
                            // than RESET_KEY_FRAMES frames; touches on the arrows (upSelected,
                            // downSelected) pass the same gate.
                            if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES) {
                                if (Game.GameKeyPressed((byte) 0, true) || Game.GameKeyPressed((byte) 11, true) || upSelected) {
                                    upSelected = false;
                                    // Up raises the letter id modulo 36; down adds 35, i.e. lowers
                                    // it, wrapping from 0 to 35.
                                    ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 1) % 36);
                                    bEdited = true;
                                } else if (Game.GameKeyPressed((byte) 1, true) || Game.GameKeyPressed((byte) 17, true) || downSelected) {
                                    downSelected = false;
                                    ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 35) % 36);
                                    bEdited = true;
                                }
                            }
                            // The hold counter grows every frame and returns to 0 only when none
                            // of the four letter keys is held.
                            ms_iKeyPressedFrames += 1;
                            if (!Game.GameKeyPressed((byte) 0, false) && !Game.GameKeyPressed((byte) 11, false) && !Game.GameKeyPressed((byte) 1, false) && !Game.GameKeyPressed((byte) 17, false)) {
                                ms_iKeyPressedFrames = 0;

                            }

                            // After an edit the name is valid only if some slot is not blank and
                            // it differs from every earlier contestant's name.
                            if (bEdited) {
                                ms_bSelectableName = false;
                                for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                    if (ms_iNameCharID[i] != 35) {
                                        ms_bSelectableName = true;
                                        break;
                                    }
                                }

                                if (ModeQuiz.ms_iNumContestants > 1) {
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j += 1) {
                                        String zName = "";
                                        for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                            zName = zName + ms_zNameChar[ms_iNameCharID[i]];
                                        }
                                        if (ms_zSelectName[j].equals(zName.trim())) {
                                            ms_bSelectableName = false;

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Counts the blink down, and on reaching 0 switches between face choice and
                    // name entry.
                    if (ms_iChooseCHARABlinkingFrames > 0) {
                        ms_iChooseCHARABlinkingFrames += -1;
                        if (ms_iChooseCHARABlinkingFrames <= 0) {
                            ms_iChooseCHARABlinkingFrames = 0;
                            ms_bChoosingCHARA = !ms_bChoosingCHARA;
                            if (ms_bChoosingCHARA) {
                                // Leaving name entry stores the joined, trimmed name for the
                                // current contestant.
                                ms_zSelectName[ms_iCurrentCHARAPlayer] = "";
                                for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                    ms_zSelectName[ms_iCurrentCHARAPlayer] += ms_zNameChar[ms_iNameCharID[i]];
                                }

                                ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer].trim();
                                // After the last contestant the screen fades out with code 99,
                                // which starts the quiz; Draw then shows all picked faces because
                                // the code is below 100.
                                if (ms_iCurrentCHARAPlayer + 1 >= ModeQuiz.ms_iNumContestants) {
                                    Main.ms_bFadingOut = true;
                                    ms_iChooseCHARABlinkingFrames = 99;
                                } else {
                                    // Otherwise the next contestant starts: cursor on the first
                                    // slot, letters loaded from that contestant's default name,
                                    // and the face moved on to one not yet taken.
                                    ms_iNameSelectedChar = 0;
                                    ms_iCurrentCHARAPlayer += 1;
                                    for (int i = 0; i < PLAYERNAME_CHARS; i += 1) {
                                        if (i >= ms_zSelectName[ms_iCurrentCHARAPlayer].length() || ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) == ' ') {
                                            ms_iNameCharID[i] = (byte) 35;
                                        } else if (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) < 'A') {
                                            ms_iNameCharID[i] = (byte) (((ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 48) + 26));
                                        } else {
                                            ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 65);
                                        }
                                    }

                                    ms_bSelectableChara = false;
                                    while (!ms_bSelectableChara) {
                                        ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % 6;
                                        ms_bSelectableChara = true;
                                        for (int j = 0; j < ms_iCurrentCHARAPlayer; j += 1) {
                                            if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                                ms_bSelectableChara = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 71:
            case 73:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                } else {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        // Option 0 continues the saved game straight into the quiz. Option 1
                        // discards it and goes back to player setup: the player-count menu for
                        // state 73, the select menu for 71.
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
                    // When the marked option changes, the warning text swaps its ending text: 30
                    // for option 0, 29 for option 1. The header is then wrapped and placed above
                    // the menu again.
                    if (Main.ms_iState == 71) {
                        if (Menu.ms_bOptChanged) {
                            ms_zWarningHeaderText[0] = Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
                            int iWarningHeaderLines2 = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 310, 1, 0);
                            ms_iHeaderHeight = (iWarningHeaderLines2 * HEADERWARNING_INTERSPACINGY) + 2;


                            ms_iHeaderY = Menu.ms_iPosY - (ms_iHeaderHeight + HEADER_SPACINGY);
                        }
                    } else if (Main.ms_iState == 73 && Menu.ms_bOptChanged) {
                        ms_zWarningHeaderText[0] = Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
                        int iWarningHeaderLines3 = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 310, 1, 0);
                        ms_iHeaderHeight = (iWarningHeaderLines3 * HEADERWARNING_INTERSPACINGY) + 2;
                        ms_iHeaderY = Menu.ms_iPosY - (ms_iHeaderHeight + HEADER_SPACINGY);
                    }
                }
                break;
            case 75:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                } else {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        switch (Menu.ms_iMarkedOption) {
                            case 0:
                                // Options 0 and 1 open the same score page, single or multiplayer;
                                // option 2 opens the achievements.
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
                }
                break;
            case 76:
                // After the fade the score page resets to the first challenge and returns to the
                // scores menu; ModeQuiz.ms_iHiscorePlace is set to 3.
                if (Main.ms_bFadingOutFinished) {
                    ms_iHiScoreChal = 0;
                    Main.RequestStateChange(75);
                    ModeQuiz.ms_iHiscorePlace = 3;
                } else {
                    // Shrinks the row slide by a third each frame, rounding toward zero; e.g. 90
                    // goes 60, 40, 26, 17, 11, 7, 4, 2, 1, 0.
                    ms_iHiScoreOffsetX = (ms_iHiScoreOffsetX * 2) / 3;
                    if (Game.GameKeyPressed((byte) 6, true)) {
                        Main.ms_bFadingOut = true;
                    } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2 - 20, ms_iArrowY2 - 20, ms_iArrowX2 + 20, ms_iArrowY2 + 20, true)) {
                        // Challenge pages wrap over the 8 rows; adding 8 before subtracting 1
                        // keeps the left step from going negative.
                        ms_iHiScoreChal = (ms_iHiScoreChal + 1) % 8;
                    } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 20, ms_iArrowX1 + 20, ms_iArrowY1 + 20, true)) {
                        ms_iHiScoreChal = ((ms_iHiScoreChal + 8) - 1) % 8;
                    }
                }
                break;
            case 77:
                if (Main.ms_bFadingOutFinished) {
                    ms_iAchivPage = 0;
                    Main.RequestStateChange(75);
                } else if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.ms_bFadingOut = true;
                } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 20, ms_iArrowX1 + 20, ms_iArrowY1 + 20, true)) {
                    // Five achievement pages, wrapping both ways; adding 5 keeps page 0 minus 1 at
                    // 4.
                    ms_iAchivPage = ((ms_iAchivPage - 1) + 5) % 5;
                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2 - 20, ms_iArrowY2 - 20, ms_iArrowX2 + 20, ms_iArrowY2 + 20, true)) {
                    ms_iAchivPage = (ms_iAchivPage + 1) % 5;
                }
                break;
            case 78:

                // These pages lead to the loader once their fade has finished.
                if (Main.ms_bFadingOutFinished) {
                    Main.RequestStateChange(65);
                    break;
                }
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page += -1;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)) && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page += 1;
                }

                // For type 0, confirm opens the yes-or-no screen; key 5 also starts the fade. For
                // type 1, back or confirm starts the fade to the loader.
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    }
                    if (Game.GameKeyPressed((byte) 5, true)) {
                        Main.ms_bFadingOut = true;
                    }
                } else if (MiscUtils.ms_iGMGType == 1 && (Game.GameKeyPressed((byte) 6, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true))) {
                    Main.ms_bFadingOut = true;

                }
                break;
            case 79:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page += -1;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)) && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page += 1;
                }

                if (MiscUtils.ms_iGMGType == 0) {
                    // When reached from the main menu, type 0 confirm or the left arrow opens the
                    // yes-or-no screen, and back or the right arrow returns to the loader.
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 20, ms_iArrowX1 + 20, ms_iArrowY1 + 20, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true) || Game.TouchScreenPressed(ms_iArrowX2 - 20, ms_iArrowY2 - 20, ms_iArrowX2 + 20, ms_iArrowY2 + 20, true)) {
                        Main.RequestStateChange(65);
                    }
                } else if (MiscUtils.ms_iGMGType == 1 && Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(65);
                }
                break;
            case 80:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page += -1;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)) && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page += 1;
                }

                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true)) {
                        // When reached from the quit menu, backing out ends the app.
                        Buzz.ms_vMain.quitApp();
                    }
                } else if (MiscUtils.ms_iGMGType == 1 && (Game.GameKeyPressed((byte) 6, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true))) {
                    Buzz.ms_vMain.quitApp();
                }
                break;
            case 81:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Yes opens the link for the page last shown and ends the app. No ends the app
                    // when the location is 2, otherwise it goes back to the loader.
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
                // The back key goes to the loader even on a frame where an option was chosen.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(65);
                }
                break;
            case 82:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                } else {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        switch (Menu.ms_iMarkedOption) {
                            case 0:
                                ModeQuiz.ms_iGameMode = 0;
                                ModeQuiz.ms_iNumContestants = 1;
                                // With a saved one-player game the discard menu (71) decides.
                                // Otherwise the game is saved as new and the select menu opens.
                                if (ms_bSavedGame_1P) {
                                    Main.RequestStateChange(71);
                                } else {
                                    ms_bSavedGame_1P = false;
                                    ms_bContinueGame = false;
                                    System.gc();
                                    MiscUtils.SaveData(0);
                                    Main.RequestStateChange(69);
                                }
                                break;
                            case 1:
                                ModeQuiz.ms_iGameMode = 2;
                                // Mode 2 does the same with the multiplayer save, opening the
                                // player-count menu (68) when there is none.
                                if (ms_bSavedGame_MP) {
                                    Main.RequestStateChange(73);
                                } else {
                                    ms_bSavedGame_MP = false;
                                    ms_bContinueGame = false;
                                    ModeQuiz.ms_iNumContestants = 1;
                                    System.gc();
                                    MiscUtils.SaveData(0);
                                    Main.RequestStateChange(68);
                                }
                                break;
                            case 2:
                                ModeQuiz.ms_iGameMode = 1;
                                // Mode 1 opens the challenge chooser.
                                Main.RequestStateChange(83);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 83:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 20, ms_iArrowX1 + 20, ms_iArrowY1 + 20, true)) {
                    // Challenge stages wrap over 8; adding 8 keeps the left step from going
                    // negative.
                    ModeQuiz.ms_iGameStage = (byte) (((ModeQuiz.ms_iGameStage + 8) - 1) % 8);
                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2 - 20, ms_iArrowY2 - 20, ms_iArrowX2 + 20, ms_iArrowY2 + 20, true)) {
                    ModeQuiz.ms_iGameStage = (byte) ((ModeQuiz.ms_iGameStage + 1) % 8);
                } else if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) {
                    // Confirm starts the quiz only on an unlocked stage.
                    if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                        ModeQuiz.InitQuiz();
                    }
                } else if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                }
                break;
            case 84:

                // The frame count reveals one line per frame in Draw and turns the page after 100
                // frames (ENDING_NEWPAGE_FRAME) or on confirm; after the last about page the main
                // menu opens.
                ms_iEndingFrame += 1;
                if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || ms_iEndingFrame > 100) {
                    if (ms_iEndingPage + 1 < ABOUT_PAGES) {
                        ms_iEndingPage += 1;
                        ms_iEndingFrame = 0;
                    } else {
                        Main.RequestStateChange(62);
                    }
                } else if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                }
                break;
            case 85:

                if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) {
                    // Returning to character selection sets inMainPauseMenu so its entry code
                    // keeps the picks.
                    if (Main.ms_iPrevState == 70) {
                        inMainPauseMenu = true;
                    }
                    // Goes back to whichever state opened this screen, then starts the menu music.
                    Main.RequestStateChange(Main.ms_iPrevState);
                    PlayMenuMusic();
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the layers chosen by the BG bit flags in _iElements, bottom to top: gradient,
     * scrolling tiles, fireworks, then one ornament style. The side, double and pulsing ornaments
     * each add a logo when the title bit is also set.
     */
    static void DrawMenuBackground(Canvas _g, int _iElements) {
        int i;

        if ((_iElements & BG_GRADIENT) != 0) {
            // Twenty-one bands of 25 pixels every 24 pixels, so they overlap by one pixel and pass
            // the 480-pixel bottom; blue rises by 10 per band, e.g. band 10 has blue 100.
            for (i = 0; i < 21; i += 1) {
                Game.doSetColorRgb(0, 0, (i * 200) / 20);
                Game.doFillRect(_g, 0, i * 24, 320, 25);
            }
        }
        if ((_iElements & BG_GFXBG) != 0) {
            // Scrolls the tile one pixel per frame and wraps by its width; copies at offset minus
            // and plus a width, in two rows, fill the gaps.
            int iOffsetX = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
            GfxManager.Draw(_g, 18, iOffsetX, 0, 0, 0);
            GfxManager.Draw(_g, 18, iOffsetX, GfxManager.SPRITE_DATA[41][4], 0, 0);
            GfxManager.Draw(_g, 18, iOffsetX - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(_g, 18, iOffsetX - GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);
            GfxManager.Draw(_g, 18, iOffsetX + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(_g, 18, iOffsetX + GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);
        }
        if ((_iElements & 4) != 0) {
            // A burst spawns every 20 frames, HANABI_SPAWNFRAMES, while existing particles are
            // drawn every frame.
            if (Main.ms_iFrame % 20 == 0) {
                // Positions are scaled by 65536, the same scale as the random velocity jitter of
                // up to plus or minus 65535 below.
                int iX = Math.abs(Game.ms_Random.nextInt() % 320) << 16;
                int iY = Math.abs(Game.ms_Random.nextInt() % 480) << 16;
                int iRadius = 3;
                int iColor = HANABI_COLORS[ms_iHanabiIndex++ % HANABI_COLORS.length];
                for (i = 0; i < 20; i += 1) {
                    // Spreads 20 particles round a 512-step circle; e.g. particle 5 is at step
                    // 128. The Y component reads SINCOS at that step and the X component reads 127
                    // steps on, close to a quarter turn.
                    int iAngle = i * 512 / 20;
                    int iVelY = GfxManager.SINCOS[iAngle % 512] * iRadius;
                    int iVelX = GfxManager.SINCOS[(iAngle + 127) % 512] * iRadius;
                    iVelX += Game.ms_Random.nextInt() % 65536;
                    iVelY += Game.ms_Random.nextInt() % 65536;
                    GfxManager.InsertParticle(iX, iY, iVelX, iVelY, iVelX >> 5, (iVelY >> 5) - 3000, (byte) 28, iColor, (byte) 1);
                }
            }
            // Particle drawing runs every frame the bit is set, so bursts keep moving between
            // spawns.
            GfxManager.DrawParticles(_g, true);
        }
        if ((_iElements & 16) != 0) {
            // Side ornament: sprite 20 is half off the left edge, and sprite 19 is drawn mirrored
            // on the other side, offset by sprite 19's field 5.
            GfxManager.Draw(_g, 20, (-GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, (GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][3] - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            if ((_iElements & 8) != 0) {
                GfxManager.Draw(_g, 3, 53, 60, 0, ms_bCheatMode ? 3 : 0);
            }
        }
        if ((_iElements & 32) != 0) {
            // Fills from X 80 to 240, widened by sprite 19's field 5 on each side, with copies of
            // sprite 20. A piece that would pass the end is pulled left so it ends exactly there.
            int iPieceX = 80 - GfxManager.SPRITE_DATA[19][5];
            int iEndX = 240 + GfxManager.SPRITE_DATA[19][5];
            while (iPieceX < iEndX) {
                int iTempX = 0;
                if (iPieceX + GfxManager.SPRITE_DATA[20][3] > iEndX) {
                    iTempX = -((iPieceX + GfxManager.SPRITE_DATA[20][3]) - iEndX);
                }
                GfxManager.Draw(_g, 20, iPieceX + iTempX, 0, 0, 0);
                iPieceX += GfxManager.SPRITE_DATA[20][3];
            }
            GfxManager.Draw(_g, 19, (80 - GfxManager.SPRITE_DATA[19][3]) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, (240 + GfxManager.SPRITE_DATA[19][3]) - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            if ((_iElements & 8) != 0) {
                GfxManager.Draw(_g, 2, 160, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }
        if ((BG_TRANSADDORN & _iElements) != 0) {
            // Brightness pulse over a 100-frame cycle: alpha falls from 255 to 157, then rises
            // from 155 to 253. For example, frames 30 and 70 both give 195.
            int iFrame = Main.ms_iFrame * 2 % 200;
            int iAlpha;
            if (iFrame < 100) {
                iAlpha = 255 - iFrame;
            } else {
                iAlpha = iFrame + 55;
            }
            // The pulsing panel covers the same width as the double ornament, over the full
            // 480-pixel height.
            GfxManager.DrawShadedRect(_g, 80 - GfxManager.SPRITE_DATA[19][5], 0, (GfxManager.SPRITE_DATA[19][5] << 1) + 160, 480, 1852825, iAlpha);
            GfxManager.Draw(_g, 19, (80 - GfxManager.SPRITE_DATA[19][3]) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(_g, 19, (240 + GfxManager.SPRITE_DATA[19][3]) - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            if ((_iElements & 8) != 0) {
                GfxManager.Draw(_g, 2, 160, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }
    }

    /**
     * Paints the current menu state. Several cases also write shared values that RunMenuState
     * reads on the next frame: arrow positions for touch boxes, touched name letters, the
     * face-bump offset, and the about and help pages reset when the main menu is drawn.
     */
    static void Draw(Canvas _g) {
        int i;
        switch (Main.ms_iState) {
            case 59: {
                // The step index is the splash time in 30-frame units, held at the last step.
                int iSplashItem = Main.ms_iStateFrames / 30;
                if (iSplashItem >= SPLASH_SPRITEBGCOLOR.length) {
                    iSplashItem = SPLASH_SPRITEBGCOLOR.length - 1;
                }
                Game.doSetColorInt(SPLASH_SPRITEBGCOLOR[iSplashItem]);
                Game.doFillRect(_g, 0, 0, 320, 480);
                // Earlier steps draw their sprite centred; the last step draws the full-screen
                // bitmap chosen with the language.
                if(iSplashItem<SPLASH_SPRITEBGCOLOR.length-1) {
                    iSplashItem = SPLASH_SPRITE[iSplashItem];
                    GfxManager.Draw(_g, iSplashItem, 160, 240, 0, 0);
                }
                else {
                    if(iSplashItem==2) {
                        _g.drawBitmap(BUZZ_splash, 0.0F, 0.0F, Game.paint);
                    }
                    else {
                        iSplashItem = SPLASH_SPRITE[iSplashItem];
                        GfxManager.Draw(_g, iSplashItem, 0, 0, 0, 0);
                    }
                }
                return;
            }
            case 60:
                // 41 = 32|8|1: gradient, double ornament and logo.
                DrawMenuBackground(_g, 41);
                Menu.Draw(_g);
                Main.DrawNavigationIcons(_g, 9, -1);
                return;
            case 61:
                DrawMenuBackground(_g, 41);
                Menu.Draw(_g);
                Main.DrawNavigationIcons(_g, 9, -1);
                return;
            case 62:
                // Drawing the main menu resets both page counters and then falls through to the
                // shared menu drawing, so about and help always open on page 1.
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
                // 74 = 64|8|2: scrolling tiles under a pulsing panel with the logo.
                DrawMenuBackground(_g, 74);
                DrawHeader(_g);
                Menu.Draw(_g);
                // Main menu and quit menu show only the first navigation icon; the other menus
                // also show the second.
                if (Main.ms_iState == 62) {
                    Main.DrawNavigationIcons(_g, 9, -1);
                    return;
                } else if (Main.ms_iState == 64) {
                    Main.DrawNavigationIcons(_g, 9, -1);
                    return;
                } else {
                    Main.DrawNavigationIcons(_g, 9, 10);
                    return;
                }
            case 66: {
                DrawMenuBackground(_g, 29);

                // Lines are stacked from the centred start worked out on page change, one font-0
                // height apart.
                int iPosY = ms_iAboutHelp_Y;
                for (i = 0; i < ABOUT_TEXTID[ms_iAboutPage].length; i += 1) {
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iAboutPage][i]], (GfxManager.SPRITE_DATA[20][3] >> 2) + 160, iPosY, 2, 17, -1);
                    iPosY += GfxManager.FNT_MAXHEIGHT[0];
                }
                // Page counter such as "2/12", pinned to the bottom centre.
                GfxManager.DrawFont(_g, 0, (ms_iAboutPage + 1) + "/" + ABOUT_TEXTID.length, 160, 479, 2, 65, -1);
                if (ms_bCheatMode) {
                    GfxManager.DrawFont(_g, 1, "CHEAT OK!!!", 1, 1, 1, 20, -1);
                }
                // Stores the arrow centres each frame, even when the arrows are hidden, so the
                // touch boxes in RunMenuState stay in place.
                ms_iArrowX1 = 120;
                ms_iArrowY1 = 480 - (GfxManager.FNT_HEIGHT[0] >> 1);
                // Arrows flash, shown on three of every four frames, and only where there is a
                // page to go to.
                if (ms_iAboutPage > 0 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(_g, 16, ms_iArrowX1 + 15, ms_iArrowY1, 0, 0);
                }
                ms_iArrowX2 = 200;
                ms_iArrowY2 = 480 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iAboutPage < ABOUT_TEXTID.length - 1 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(_g, 17, ms_iArrowX2 + 5, ms_iArrowY2, 0, 0);
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                return;
            }
            case 67:
                DrawMenuBackground(_g, 29);
                // Draws the wrapped page at the Y centred in InitMenuState or on page change,
                // using the same width as that wrap.
                GfxManager.DrawFontInRectangle(_g, HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], GfxManager.SPRITE_DATA[20][3] - 1, ms_iHelpPageY, 320 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 2, HELP_SPACINGY, 20, -1, false, true);
                GfxManager.DrawFont(_g, 0, (ms_iHelpPage + 1) + "/" + HELP_TEXTID.length, 160, 480 - GfxManager.FNT_HEIGHT[0], 2, 17, -1);
                ms_iArrowX1 = 120;
                ms_iArrowY1 = 480 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iHelpPage > 0 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                }
                ms_iArrowX2 = 200;
                ms_iArrowY2 = 480 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iHelpPage < HELP_PAGES - 1 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                return;
            case 70: {
                // 5 = 4|1: gradient with fireworks under the character screen.
                DrawMenuBackground(_g, 5);

                if (ModeQuiz.ms_iNumContestants > 1) {
                    for (i = 0; i < ModeQuiz.ms_iNumContestants; i += 1) {
                        // Spaces small previews across the screen. For example, with 2 players:
                        // 240 / 3 + 4 = 84, so X is 160 for player 0 and 244 for player 1.
                        int iPosX = ((i + 1) * ((240 / (ModeQuiz.ms_iNumContestants + 1)) + 4)) + 76;
                        // A preview shows a face for confirmed players, for everyone during the
                        // start-quiz fade (code 99), and for the current player while naming.
                        // Otherwise it shows "?".
                        if (i < ms_iCurrentCHARAPlayer || (Main.ms_bFadingOut && ms_iChooseCHARABlinkingFrames < 100) || (i == ms_iCurrentCHARAPlayer && !ms_bChoosingCHARA)) {
                            GfxManager.DrawEX(ModeQuiz.ms_iContestantID[i] + 21, iPosX + 1, SLCHAR_PREV_Y + 1, 128, 128, 255, 0, 0);
                        } else {
                            GfxManager.DrawFont(_g, 2, "?", iPosX + 1, SLCHAR_PREV_Y + 1, 0, 3, -1);
                        }
                        Game.doSetColorInt(9868950);
                        if (i == ms_iCurrentCHARAPlayer && (Main.ms_iFrame % 10) < 5) {
                            Game.doSetColorInt(16777215);
                        }
                        // The current player's frame flashes white for 5 of every 10 frames.
                        Game.doDrawRect(_g, iPosX - (SLCHAR_FACE_SIZE >> 2), SLCHAR_PREV_Y - (SLCHAR_FACE_SIZE >> 2), SLCHAR_FACE_SIZE >> 1, SLCHAR_FACE_SIZE >> 1);
                        if (i < ms_iCurrentCHARAPlayer || (Main.ms_bFadingOut && ms_iChooseCHARABlinkingFrames < 100)) {
                            GfxManager.DrawFont(_g, 0, ms_zSelectName[i], iPosX, (SLCHAR_PREV_Y + (SLCHAR_FACE_SIZE >> 2)) + 3, 1, 17, -1);
                        }
                    }
                }

                // The large box and face always show the current contestant's face at the screen
                // centre.
                DrawSelectBox(_g, 200, 240, SLCHAR_FACE_SIZE);
                GfxManager.Draw(_g, ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 21, 200, 240, 0, 0);
                // Triangles show only during face choice and blink off on odd frames of the
                // confirm blink.
                if (ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames & 1) == 0) {
                    int iIncY0 = 0;
                    int iIncY1 = 0;
                    // Moves the bump offset one pixel toward zero each frame, pushing the up
                    // triangle up or the down triangle down while it lasts.
                    if (ms_iChooseIncY < 0) {
                        iIncY0 = ms_iChooseIncY;
                        ms_iChooseIncY = iIncY0 + 1;
                    }
                    if (ms_iChooseIncY > 0) {
                        iIncY1 = ms_iChooseIncY;
                        ms_iChooseIncY = iIncY1 - 1;
                    }
                    // Triangles sit 30 pixels beyond the face's top and bottom edges, three
                    // quarters of a face wide, grown by the current bump.
                    int iUpArrowY = 240 - (SLCHAR_FACE_SIZE >> 1) - 30 + iIncY0;
                    int iUpArrowSize = SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2) - iIncY0;
                    Menu.DrawMenuTriangle(_g, 200, iUpArrowY, iUpArrowSize, 2);
                    int iDownArrowY = (SLCHAR_FACE_SIZE >> 1) + 240 + 30 + iIncY1;
                    int iDownArrowSize = iIncY1 + SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2);
                    Menu.DrawMenuTriangle(_g, 200, iDownArrowY, iDownArrowSize, 3);
                }
                // Name entry shows a black box with edge lines and a label, plus a warning text
                // while the name cannot be confirmed.
                if (!ms_bChoosingCHARA) {
                    Game.doSetColorInt(0);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y, 320, SLCHAR_NAMEBOX_H);
                    Game.doSetColorInt(9868950);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y - 1, 320, 1);
                    Game.doFillRect(_g, 0, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H, 320, 1);
                    DrawLabel(_g, 200, SLCHAR_NAMEBOX_Y, 192, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[17]);
                    if (!ms_bSelectableName) {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[72], 192, (SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H) + GfxManager.FNT_MAXHEIGHT[0], 1, 3, -1);
                    }
                }

                for (i = 0; i < PLAYERNAME_CHARS; i += 1) {
                    // Letters are hidden on odd blink frames during name confirm, which makes them
                    // flash.
                    if (ms_bChoosingCHARA || (ms_iChooseCHARABlinkingFrames & 1) != 1) {
                        GfxManager.DrawFont(_g, 2, ms_zNameChar[ms_iNameCharID[i]], i * 32 + 152, SLCHAR_LETTERS_Y, 0, 3, -1);
                        // A touch on a letter selects its slot; RunMenuState then edits that slot
                        // on the same frame pattern as keys.
                        if (Game.TouchScreenPressed(i * 32 + 140 - 5, SLCHAR_LETTERS_Y - 12, i * 32 + 164 + 5, SLCHAR_LETTERS_Y + (GfxManager.FNT_MAXHEIGHT[2] >> 1), true)) {
                            ms_iNameSelectedChar = i;
                        }
                    }
                    // Edit arrows over the marked slot show on two of every four frames, only
                    // during name entry outside the blink; their touch boxes are tested only on
                    // those frames.
                    if ((Main.ms_iFrame & 3) < 2 && i == ms_iNameSelectedChar && !ms_bChoosingCHARA && ms_iChooseCHARABlinkingFrames == 0) {
                        if (!ms_bChoosingCHARA) {
                            // A touch over the up arrow or under the down arrow sets the flag that
                            // RunMenuState turns into one letter step.
                            if (Game.TouchScreenPressed(i * 32 + 152 - 1 - 12, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 40, i * 32 + 152 - 1 - 12 + 23, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) + 5, true)) {
                                ms_iNameSelectedChar = i;
                                upSelected = true;
                            }
                            if (Game.TouchScreenPressed(i * 32 + 152 - 1 - 12, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 5, i * 32 + 152 - 1 - 12 + 23, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1) + 40, true)) {
                                ms_iNameSelectedChar = i;
                                downSelected = true;
                            }
                        }
                        GfxManager.Draw(_g, 14, i * 32 + 152 - 1, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                        GfxManager.Draw(_g, 15, i * 32 + 152 - 1, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                    }
                }

                // 24 = 16|8: the side ornament and logo are drawn last, on top of the character
                // screen.
                DrawMenuBackground(_g, 24);
                // The first navigation icon is hidden while the typed name cannot be confirmed.
                if (!ms_bSelectableName && !ms_bChoosingCHARA) {
                    Main.DrawNavigationIcons(_g, -1, 10);
                    return;
                }
                Main.DrawNavigationIcons(_g, 12, 10);
                return;
            }
            case 76: {
                // Multiplayer pages read rows 8 to 15 of the score tables, one-player pages rows 0
                // to 7.
                byte iChallengeIndex = (byte) (ms_bScoresMultiplayer ? 8 : 0);
                DrawMenuBackground(_g, 3);


                GfxManager.DrawFont(_g, 2, Main.ms_vTextMenu[34], 160, HISCORE_TITLE_Y - 1, 0, 65, -1);
                String zMode = "-" + Main.ms_vTextMenu[ms_bScoresMultiplayer ? 1 : 0] + "-";
                GfxManager.DrawFont(_g, 0, zMode, 160, HISCORE_TITLE_Y + 1, 1, 17, -1);
                ModeQuiz.DrawQuestionBox(_g, 20, HISCORE_ICON_Y, 280, HISCORE_ICON_HEIGHT);
                // Each challenge has its own icon from sprite 152 on, shifted by 2 for the
                // multiplayer page.
                GfxManager.Draw(_g, (ms_iHiScoreChal + 152) + (ms_bScoresMultiplayer ? 2 : 0), (HISCORE_ICON_HEIGHT >> 1) + 40, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 0, 0);
                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][1]], 279, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 1, 10, -1);
                // Arrow positions are updated only on frames the arrows are shown; the touch boxes
                // reuse the last stored positions.
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 36;
                    ms_iArrowY1 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    ms_iArrowX2 = 284;
                    ms_iArrowY2 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }

                ModeQuiz.DrawQuestionBox(_g, 20, HISCORE_Y, 280, HISCORE_HEIGHT);

                // 256 means full size. If the face sprite is taller than a row less 15 pixels it
                // is scaled to fit. For example, rows of 100 with a face of 100 give 85 * 256 /
                // 100 = 217.
                int iFaceSize = 256;
                int iFaceHeight = HISCORE_FACE_HEIGHT;
                if (iFaceHeight > HISCORE_SPACING_Y - 15) {
                    iFaceSize = (HISCORE_SPACING_Y - 15) * 256 / iFaceHeight;
                    iFaceHeight = HISCORE_SPACING_Y - 15;
                }
                for (i = 0; i < NUM_HISCORES; i += 1) {
                    // Alternate rows slide from opposite sides by the decaying ms_iHiScoreOffsetX.
                    int iOffsetX = (i & 1) == 0 ? ms_iHiScoreOffsetX : -ms_iHiScoreOffsetX;
                    int iTextY = HISCORE_Y + (HISCORE_SPACING_Y * i) + (HISCORE_SPACING_Y >> 1);
                    GfxManager.DrawFont(_g, 1, String.valueOf(ms_iHiScorePoint[ms_iHiScoreChal + iChallengeIndex][i]), iOffsetX + 280, iTextY, 0, 10, -1);
                    GfxManager.DrawFont(_g, 1, ms_zHiScoreNames[ms_iHiScoreChal + iChallengeIndex][i], (iOffsetX + 40) + iFaceHeight + 4, iTextY, 0, 6, -1);
                    GfxManager.DrawGradientBoxV(_g, iOffsetX + 40, iTextY - (iFaceHeight >> 1), iFaceHeight, iFaceHeight, 48, 0, 160, 16, 8, 80, 8);
                    // Empty places (chara -1) keep the gradient square with no face.
                    if (ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] != -1) {
                        if (iFaceSize == 256) {
                            GfxManager.Draw(_g, ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27, (iOffsetX + 40) + (iFaceHeight >> 1), iTextY, 0, 0);
                        } else {
                            GfxManager.DrawEX(ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27, (iOffsetX + 40) + (iFaceHeight >> 1), iTextY, iFaceSize, iFaceSize, 255, 0, 0);
                        }
                    }
                    Game.doSetColorInt(65535);
                    Game.doDrawRect(_g, iOffsetX + 40, iTextY - (iFaceHeight >> 1), iFaceHeight - 1, iFaceHeight - 1);
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                return;
            }
            case 77: {
                DrawMenuBackground(_g, 5);
                GfxManager.DrawFont(_g, 2, Main.ms_vTextMenu[49], 160, HISCORE_TITLE_Y - 1, 0, 65, -1);
                ModeQuiz.DrawQuestionBox(_g, 20, 60, 280, 360);
                // Two achievements per page, at fixed Y positions.
                for (i = 0; i < 2; i += 1) {
                    int iItemY;
                    if (i == 0) {
                        iItemY = GfxManager.FNT_MAXHEIGHT[0] + 60;
                    } else {
                        iItemY = 240;
                    }
                    // Title ids start at 51, two per page; the cleared flag uses the id less 51
                    // and the description id is 10 higher. For example, page 3, item 1 gives title
                    // 58, flag 7 and description 68.
                    short iTextID = (short) ((i + 51) + (ms_iAchivPage * 2));
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[iTextID], 40, iItemY, 2, 518, -1);
                    if (ms_bAchievementCleared[iTextID - 51]) {
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[71], 280, iItemY, 2, 10, -1);
                    }
                    iTextID = (short) (iTextID + 10);
                    short[] tempTextID = new short[]{iTextID};
                    GfxManager.DrawFontInRectangle(_g, tempTextID, Main.ms_vTextMenu, null, 40, iItemY + GfxManager.FNT_MAXHEIGHT[1], 240, 0, 2, HEADERWARNING_INTERSPACINGY, 6, -1, false, true);
                }
                int iY = 420 - GfxManager.FNT_MAXHEIGHT[0];
                // Arrows sit half a four-W width either side of the page counter.
                int iW = GfxManager.FontStringWidth(0, "WWWW", 2);
                GfxManager.DrawFont(_g, 0, (ms_iAchivPage + 1) + "/" + 5, 160, iY, 2, 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 160 - (iW >> 1);
                    ms_iArrowY1 = iY;
                    ms_iArrowX2 = (iW >> 1) + 160;
                    ms_iArrowY2 = iY;
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }

                Main.DrawNavigationIcons(_g, -1, 10);
                return;
            }
            case 78:
            case 79:
            case 80:
                // Nothing is drawn in the mode and type that skip straight to the yes-or-no
                // screen.
                if (MiscUtils.ms_iGMGOperationMode != 1 || MiscUtils.ms_iGMGType != 0) {
                    DrawMenuBackground(_g, 6);
                    int iTextY = 480 - (GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1));
                    if (MiscUtils.ms_iGMGOperationMode == 1) {
                        if (MiscUtils.ms_bGMG_IMGT_Exists) {
                            // In mode 1 an optional image from graphic 57 is centred vertically
                            // and the text is moved below it. Otherwise the current page's image
                            // is drawn with a page counter and arrows.
                            int iImageY = 240 - (((Bitmap) GfxManager.ms_Grafico[57][0]).getHeight() / 2);
                            GfxManager.Draw(_g, 200, 0, iImageY, 0, 0);
                            iTextY = GfxManager.FNT_MAXHEIGHT[0] + 360;
                        }
                        short [] tempTextID = new short[]{3, 4};
                        GfxManager.DrawFontInRectangle(_g, tempTextID, MiscUtils.ms_vTextGMG, null, 160, iTextY, 304, 0, 2, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                    } else {
                        GfxManager.Draw(_g, ms_iGMG_Page + 197, 0, 240 - (((Bitmap) GfxManager.ms_Grafico[ms_iGMG_Page + 57][0]).getHeight() / 2), 0, 0);
                        iTextY = 480 - GfxManager.FNT_HEIGHT[0] + 1;
                        GfxManager.DrawFont(_g, 0, (ms_iGMG_Page + 1) + "/" + (ms_iGMG_MaxPage + 1), 160, iTextY, 2, 3, -1);
                        ms_iArrowX1 = 120;
                        ms_iArrowY1 = iTextY;
                        if (ms_iGMG_Page > 0 && (Main.ms_iFrame & 3) >= 1) {
                            GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                        }
                        ms_iArrowX2 = 200;
                        ms_iArrowY2 = iTextY;
                        if (ms_iGMG_Page < ms_iGMG_MaxPage && (Main.ms_iFrame & 3) >= 1) {
                            GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                        }
                    }
                    ModeQuiz.DrawQuestionBox(_g, 20, 3, 280, GfxManager.FNT_MAXHEIGHT[0]);
                    GfxManager.DrawFont(_g, 0, MiscUtils.ms_vTextGMG[1], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 2, 3, -1);
                    // Icons differ by the MiscUtils location and type, matching which keys these
                    // states act on.
                    if (MiscUtils.ms_iGMGLocation == 1) {
                        if (MiscUtils.ms_iGMGType == 1) {
                            Main.DrawNavigationIcons(_g, -1, 10);
                        } else {
                            Main.DrawNavigationIcons(_g, 9, 10);
                        }
                    } else {
                        Main.DrawNavigationIcons(_g, 9, -1);
                    }
                }
                return;
            case 81:
                DrawMenuBackground(_g, 6);
                ModeQuiz.DrawQuestionBox(_g, 20, 3, 280, GfxManager.FNT_MAXHEIGHT[0]);
                GfxManager.DrawFont(_g, 0, MiscUtils.ms_vTextGMG[1], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 2, 3, -1);
                ModeQuiz.DrawQuestionBox(_g, -5, GfxManager.FNT_MAXHEIGHT[0] << 1, 330, GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1));
                short[] TEXT = new short[1];
                // App state 0 draws texts 0 and 2; other app states draw only text 0.
                if (MiscUtils.ms_iGMGAppState == 0) {
                    TEXT = new short[2];
                    TEXT[0] = (short) 0;
                    TEXT[1] = (short) 2;
                }
                GfxManager.DrawFontInRectangle(_g, TEXT, MiscUtils.ms_vTextGMG, null, 160, GfxManager.FNT_MAXHEIGHT[0] * 3, 267, 0, 1, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                Menu.Draw(_g);
                if (MiscUtils.ms_iGMGLocation == 1) {
                    Main.DrawNavigationIcons(_g, 9, 10);
                    return;
                } else {
                    Main.DrawNavigationIcons(_g, 9, -1);
                    return;
                }
            case 83: {
                DrawMenuBackground(_g, 29);
                int iPal = 0;
                // Locked stages draw their name with palette bit 256 set, OR-ed into the font
                // flags, and show a lock text; confirm is hidden since it would do nothing.
                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    iPal = 256;
                }
                Game.doSetColorInt(0);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y, 320, SLCHAL_NAMEBOX_H);
                Game.doSetColorInt(9868950);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y - 1, 320, 1);
                Game.doFillRect(_g, 0, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H, 320, 1);
                DrawLabel(_g, 160, SLCHAL_NAMEBOX_Y, 280, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[42]);
                String zStr = Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][1]];
                GfxManager.DrawFont(_g, 1, zStr, 160, 240, 0, iPal | 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    // Arrows are placed 20 pixels beyond each end of the centred stage name, so
                    // their touch boxes follow the name's width.
                    ms_iArrowX1 = 160 - (GfxManager.FontStringWidth(1, zStr, 0) >> 1) - 20;
                    ms_iArrowY1 = 240;
                    ms_iArrowX2 = (GfxManager.FontStringWidth(1, zStr, 0) >> 1) + 160 + 20;
                    ms_iArrowY2 = 240;
                    GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }

                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[44], 317, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H - 2, 2, 72, -1);
                }

                if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    Main.DrawNavigationIcons(_g, 9, 10);
                    return;
                } else {
                    Main.DrawNavigationIcons(_g, -1, 10);
                    return;
                }
            }
            case 84:
                DrawMenuBackground(_g, 29);
                // Reveals one more line per frame until the page is complete, since line i shows
                // only once ms_iEndingFrame is above i.
                for (i = 0; i < ABOUT_TEXTID[ms_iEndingPage].length && ms_iEndingFrame > i; i += 1) {
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iEndingPage][i]], 160, (i + 1) * GfxManager.FNT_MAXHEIGHT[0], 2, 80, -1);
                }

                Main.DrawNavigationIcons(_g, 12, 10);
                return;
            case 85:
                // 45 = 32|8|4|1: gradient, fireworks, double ornament and logo.
                DrawMenuBackground(_g, 45);
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 160, 239, 0, 3, -1);

                Main.DrawNavigationIcons(_g, 9, -1);
                return;
            default:
                return;
        }
    }

    /**
     * Draws a label bar centred on (_iX, _iY): a light bar 4 pixels taller each way than _iH, a
     * dark rounded inset 16 pixels in from each side, and edge lines that fade from light to dark
     * along 19 segments of _iW / 20 pixels.
     */
    static void DrawLabel(Canvas _g, int _iX, int _iY, int _iW, int _iH, String _zLabelText) {
        int iLColor = 9868950;
        int iDColor = 1052688;
        int iX = _iX - (_iW / 2);
        int iY = _iY - (_iH / 2);
        Game.doSetColorInt(iLColor);
        // The light bar is drawn first so the dark inset and edge lines sit on top.
        Game.doFillRect(_g, iX, iY - 4, _iW, _iH + 8);
        Game.doSetColorInt(iDColor);
        Game.doFillRoundRect(_g, iX + 16, iY, _iW - 32, _iH, 3.0F, 3.0F);
        Game.doFillRect(_g, iX + 1, (iY - 4) - 1, _iW - 2, 1);
        Game.doFillRect(_g, iX + 1, iY + 4 + _iH, _iW - 2, 1);
        int COLOR_INC = 12;
        // Top segments run left to right and bottom ones right to left, each mixed 12 steps
        // further toward the dark colour; e.g. segment 10 uses blend 120.
        for (int i = 0; i < 19; i += 1) {
            Game.doSetColorInt(GfxManager.GetBlendedColor(iLColor, iDColor, i * COLOR_INC));
            Game.doFillRect(_g, iX + 1 + ((_iW / 20) * i), (iY - 4) - 1, _iW / 20, 1);
            Game.doFillRect(_g, ((iX + _iW) - 1) - ((_iW / 20) * (i + 1)), iY + 4 + _iH, _iW / 20, 1);
        }

        if (_zLabelText != null) {
            GfxManager.DrawFont(_g, 1, _zLabelText, _iX, _iY + 1, 0, 3, -1);
        }
    }

    /**
     * Draws only the warning header; the plain ms_zHeader text is laid out by InitMenu but not
     * painted here.
     */
    static void DrawHeader(Canvas _g) {
        if (ms_zWarningHeaderText[0] != null) {
            Game.doSetColorRgb(55, 40, 75);
            Game.doFillRect(_g, 0, ms_iHeaderY, 320, ms_iHeaderHeight);
            Game.doSetColorRgb(128, 100, 167);
            Game.doFillRect(_g, 0, ms_iHeaderY, 320, 1);
            Game.doFillRect(_g, 0, (ms_iHeaderY + ms_iHeaderHeight) - 1, 320, 1);
            // Centres the wrapped lines inside the box using the line count the wrap left in
            // GfxManager.ms_iDrawRectFontLines.
            int iY = ms_iHeaderY + ((HEADERWARNING_INTERSPACINGY + ms_iHeaderHeight) >> 1) - HEADERWARNING_INTERSPACINGY * GfxManager.ms_iDrawRectFontLines / 2;
            GfxManager.DrawFontInRectangle(_g, ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 160, iY, 310, 1, 0, HEADERWARNING_INTERSPACINGY, 3, -1, false, true);
        }
    }

    /**
     * Draws a grey frame a tenth larger than _iSize around (_iX, _iY), then ten stripes inside
     * that darken downward: 140, 132 and so on to 68.
     */
    static void DrawSelectBox(Canvas _g, int _iX, int _iY, int _iSize) {
        int iMargin = _iSize / 10;
        Game.doSetColorRgb(200, 200, 200);
        // The frame is drawn first so the one-pixel edge lines and stripes land on it.
        Game.doFillRect(_g, _iX - ((_iSize + iMargin) >> 1), _iY - ((_iSize + iMargin) >> 1), _iSize + iMargin, _iSize + iMargin);
        Game.doSetColorRgb(150, 150, 150);
        Game.doFillRect(_g, (_iX - ((_iSize + iMargin) >> 1)) - 1, _iY - ((_iSize + iMargin) >> 1), 1, _iSize + iMargin);
        Game.doFillRect(_g, (((_iSize + iMargin) >> 1) + _iX) + 0, _iY - ((_iSize + iMargin) >> 1), 1, _iSize + iMargin);
        Game.doFillRect(_g, _iX - ((_iSize + iMargin) >> 1), (_iY - ((_iSize + iMargin) >> 1)) - 1, _iSize + iMargin, 1);
        Game.doFillRect(_g, _iX - ((_iSize + iMargin) >> 1), ((_iSize + iMargin) >> 1) + _iY, _iSize + iMargin, 1);
        // Each stripe is one pixel taller than a tenth of the size so rounding leaves no gaps.
        for (int i = 0; i < 10; i += 1) {
            Game.doSetColorRgb(140 - (i << 3), 140 - (i << 3), 140 - (i << 3));
            Game.doFillRect(_g, _iX - (_iSize >> 1), (_iY - (_iSize >> 1)) + ((_iSize * i) / 10), _iSize, (_iSize / 10) + 1);
        }

    }

    /**
     * Unlocks every challenge stage, saves data block 1 and sets cheat mode, which switches the
     * logo to palette 3 and shows a notice on the about page.
     */
    static void CheatON() {
        for (int i = 0; i < ms_bChallengerUnlocked.length; i += 1) {
            ms_bChallengerUnlocked[i] = true;
        }

        MiscUtils.SaveData(1);
        ms_bCheatMode = true;
    }

    /**
     * Starts sound 1 for the listed menu states and sound 2 for character selection; any other
     * state keeps whatever is playing.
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
                return;


            case 70:
                SndManager.PlaySound((byte) 2, 0);
                return;
            default:
                return;
        }
    }

}
