/*
 * Runs the front-end screens (splash, language, sound, main menu, options, about, help, player and
 * character selection, high scores, achievements, challenge picker, ending credits and the GMG
 * pages) as one state machine keyed on Main.ms_iState. InitMenuState prepares the fields a state
 * relies on, RunMenuState reads keys and touches each frame and requests the next state, and Draw
 * paints the current state. All data is held in static fields shared by these three entry points
 * and with Main, Menu, ModeQuiz, GfxManager and MiscUtils. Menu-style states go through InitMenu,
 * which fills the ms_iDinamicMenu* arrays and the header geometry that RunMenuState and DrawHeader
 * read later. Draw also writes the arrow positions and some touch flags that RunMenuState tests on
 * the following frame.
 */
package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.evsatix.buzzpack.R;

import java.lang.reflect.Array;

/**
 * Holds no instance data: every field and method is static, and the constructor only caps the
 * frame rate.
 */
public class ModeMenu {
    /**
     * Achievement pages wrap modulo this count in RunMenuState, and each page shows two entries,
     * so 5 pages cover the 10 achievements.
     */
    static final int ACHIEVEMENTS_PAGES = 5;
    /**
     * Indices 0 to 9 into the ten-entry ms_bAchievementCleared, ms_bNewAchievements and
     * ms_zAchievementName arrays.
     */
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
    /**
     * DrawMenuBackground's gradient divides by the same 20, so its 21 bands run from blue 0 up to
     * blue 200.
     */
    static final int BGNUM_DEGRADADES = 20;
    static final int BGSHINE_WIDTH2 = 35;
    /**
     * Bit flags for DrawMenuBackground's iElements mask: 1 gradient, 2 scrolling tile, 4 particle
     * bursts, 8 logo, 16 side pieces, 32 tiled double border, 64 pulsing translucent panel. For
     * example Draw passes 74 = 64 + 8 + 2 for the main menus and 29 = 16 + 8 + 4 + 1 for the about
     * and help pages.
     */
    static final byte BG_DOBLEADDORN = 32;
    static final byte BG_GFXBG = 2;
    static final byte BG_GRADIENT = 1;
    static final byte BG_HANABI = 4;
    static final byte BG_SIDEADDORN = 16;
    static final byte BG_TITLE = 8;
    static final byte BG_TRANSADDORN = 64;
    static final int BOTTOM_SPACE = 14;
    /**
     * State 66 completes the key sequence when ms_iCheatCorrectPresses reaches the length of
     * CHEAT_KEYSEQUENCE, which holds 12 entries, not this value.
     */
    static final int CHEAT_NUMPRESSES = 10;
    /**
     * The key 9 counter in state 66 stops at 10, the same number, and the delete calls fire when
     * it equals 10.
     */
    static final int DELETE_NUMPRESSES = 10;
    /**
     * State 84 moves to the next page by itself once ms_iEndingFrame has gone past this many
     * frames.
     */
    static final int ENDING_NEWPAGE_FRAME = 100;
    static final int FNT_SPACING_X = 2;
    static final int HANABI_PARTICLES = 20;
    static final int HANABI_SPAWNFRAMES = 20;
    static final int HEADER_BORDERY = 1;
    static final int HEADER_SPACING_X = 3;
    static final int HELP_TEXTOFFSET = 50;
    static final byte LABEL_MARGINX = 12;
    static final byte LABEL_MARGINY = 3;
    static final byte LABEL_PIECES = 20;
    /**
     * The constructor passes the same 20 as a literal to Main.SetMaxFPS.
     */
    static final int MENU_FPS = 20;
    static final int NUM_ACHIEVEMENTS = 10;
    static final int NUM_CHALLENGES = 8;
    /**
     * Contestant IDs wrap modulo 6, and the face sprite for an ID is drawn as sprite ID + 21 (full
     * size) or ID + 27 (high score face).
     */
    static final int NUM_CHARAS = 6;
    static final int NUM_GAMEMODES = 3;
    static final int NUM_HISCORES = 3;
    /**
     * A player name has 4 letter slots, each an index into the 36 strings of ms_zNameChar.
     */
    static final int PLAYERNAME_CHARS = 4;
    /**
     * Size of ms_zNameChar: 26 letters plus 10 digit slots, the last of which holds the blank.
     */
    static final int PLAYERNAME_CHAR_NUM = 36;
    static final int SLCHAR_FACE_MARGIN = 10;
    /**
     * Draw's character screen centres the large face at this X and Y, and places letter i at 114 +
     * i * 24, matching SLCHAR_LETTERS_X and SLCHAR_LETT_SPCX.
     */
    static final int SLCHAR_FACE_X = 150;
    static final int SLCHAR_FACE_Y = 160;
    static final int SLCHAR_LETTERS_X = 114;
    static final int SLCHAR_LETT_SPCX = 24;
    static final int SLCHAR_SIZEX = 180;
    static final int SOUNDCHANGE_DELAY = 999;
    static final int SPLASHTEXT_BORDERDOTS = 2;
    static final int SPLASH_ITEMFRAMES = 30;
    static final int SPORTSBORDER_HEIGHT = 5;
    static final int SPORTSTEXT_DOTSIZE = 4;
    /**
     * Each row is one menu item; InitMenu hands the rows to Menu, which draws the entries they
     * list.
     */
    static final byte[][] LANGMENU_TEXTID = {{73}, {74}, {75}, {76}, {77}};
    static final byte[][] SOUNDMENU_TEXTID = {{10}, {11}};
    /**
     * -1 means selecting the item does not change state; RunMenuState checks for -1 before
     * requesting a change.
     */
    static final byte[] SOUNDMENU_NEXTST = {-1, -1};
    /**
     * Icon IDs for the main menu, parallel row for row to MAINMENU_TEXTID and MAINMENU_NEXTST.
     */
    static final byte[][] MAINMENU_GFXIDS = {{33}, {34}, {35}, {36}, {37}, {38}, {39}};
    static final byte[][] MAINMENU_TEXTID = {{3}, {34}, {2}, {4}, {5}, {6}, {9}};
    /**
     * State requested when the main menu item at the same index is chosen; InitMenu copies only
     * the items it keeps so the indices stay aligned with what Menu shows.
     */
    static final byte[] MAINMENU_NEXTST = {82, 75, 63, 67, 66, 64, 79};
    /**
     * Both rows hold two text IDs, one per sub-option value; InitMenu sets the starting sub-option
     * from the sound and vibration flags.
     */
    static final byte[][] OPTIONS_TEXTID = {{11, 10}, {15, 16}};
    static final byte[] OPTIONS_NEXTST = {-1, -1};
    static final byte[][] MULTIPLAYERMENU_TEXTID = {{24}, {25}, {26}};
    static final byte[][] SELECTMENU_MULTI_TEXTID = {{37}, {35}};
    static final byte[][] SELECTMENU_SINGLE_TEXTID = {{36}, {35}};
    /**
     * The first row is a one-element array whose only value is 0.
     */
    static final byte[][] MENUGAMEMODE_TEXTID = {new byte[1], {1}, {43}};
    static final byte[][] MENUMOREGAMES_NO_YES_TEXTID = {{8}, {7}};
    static final byte[][] MENUQUIT_NO_YES_TEXTID = {{8}, {7}};
    static final byte[][] MENUQUIT_DISCARD_TEXTID = {{32}, {33}};
    static final byte[][] MENUSCORES_TEXTID = {new byte[1], {1}, {49}};
    /**
     * Sprites shown during the splash state, one per 30-frame slot; with 3 slots the splash lasts
     * 90 frames before state 60 is requested.
     */
    static final int[] SPLASH_SPRITE = {1, 0, 4};
    /**
     * Background fill colour for each splash slot, read by Draw with the same slot index.
     */
    static final int[] SPLASH_SPRITEBGCOLOR = {0, 0, 2237030};
    /**
     * One row per about page and one text ID per line, indexing Main.ms_vTextAboutHelp; there are
     * 12 rows, and the ending state 84 reuses the same rows.
     */
    static final short[][] ABOUT_TEXTID = {{1, 2, 3}, {1, 2, 11, 15, 16}, {4, 5, 6, 7, 14}, {9, 10}, {8, 12, 0, 10, 13}, {17, 18}, {19, 0, 20, 21, 22, 23, 24}, {19, 0, 25, 26, 27, 28, 29}, {19, 0, 30, 31, 32, 33, 34, 35, 36, 37, 38}, {39, 0, 40, 41, 0, 42, 43}, {39, 0, 44, 45, 0, 46, 47}, {48, 49}};
    static final int ABOUT_PAGES = ABOUT_TEXTID.length;
    /**
     * One row per help page; the IDs index Main.ms_vTextAboutHelp and are word-wrapped together
     * rather than drawn one per line.
     */
    static final short[][] HELP_TEXTID = {{50, 0, 51, 52}, {50, 0, 53}, {54, 0, 55}, {54, 0, 56, 57}, {58, 0, 59}, {60, 0, 61}, {62, 0, 63}};
    /**
     * Palette per text ID, row for row and entry for entry the same shape as HELP_TEXTID; the
     * first entry of every row is 2 and the rest 0.
     */
    static final byte[][] HELP_TEXTPALETTE = {{2, 0, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}};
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
    /**
     * Frames a letter key must stay held on the name editor before the letter keeps stepping on
     * every frame.
     */
    static int RESET_KEY_FRAMES = 5;
    /**
     * The 36 name characters indexed by ms_iNameCharID; index 35 is a space and is what the editor
     * uses for an empty slot.
     */
    static final String[] ms_zNameChar = new String[36];
    /**
     * The four letter indices of the name being edited, decoded from and re-encoded into
     * ms_zSelectName.
     */
    static byte[] ms_iNameCharID = new byte[4];
    static boolean ms_bSelectableName;
    /**
     * Default names copied into ms_zSelectName each time state 69 is entered; each is an empty
     * string.
     */
    static String[] SELECTNAME = new String[]{"", "", "", ""};
    /**
     * Committed, trimmed name of each player, built from ms_iNameCharID when a player's name is
     * confirmed and compared against later players to prevent duplicates.
     */
    static String[] ms_zSelectName = new String[4];
    static boolean ms_bSelectableChara;
    /**
     * Set on state 61; InitMenu only adds the options item to the main menu while it is true.
     */
    static boolean ms_bOptionItem;
    static int ms_iAboutPage;
    static int ms_iHelpPage;
    /**
     * Letter slot 0 to 3 under the cursor in the name editor.
     */
    static int ms_iNameSelectedChar;
    /**
     * Index of the player whose character and name are being chosen in state 70.
     */
    static int ms_iCurrentCHARAPlayer;
    /**
     * True while picking a face, false while editing the name; it flips each time the confirmation
     * blink ends.
     */
    static boolean ms_bChoosingCHARA;
    /**
     * Countdown that blocks input in state 70. Confirming sets 10, finishing the last player sets
     * 99 and backing out of the first player sets 199, so after the fade a value above 100 means
     * go back to state 69 and a lower one means start the quiz.
     */
    static int ms_iChooseCHARABlinkingFrames;
    /**
     * Bounce offset for the selection arrows: set to plus or minus half a font-1 height on a
     * change and moved one pixel towards zero on each drawn frame.
     */
    static int ms_iChooseIncY;
    /**
     * Arrow centres written by Draw and read by RunMenuState's touch tests, so a touch is tested
     * against where the arrow was last drawn.
     */
    static int ms_iArrowX1;
    static int ms_iArrowY1;
    static int ms_iArrowX2;
    static int ms_iArrowY2;
    /**
     * Y of the first about line, recomputed so the page's lines sit centred on the 320-pixel
     * screen.
     */
    static int ms_iAboutHelp_Y;
    /**
     * Y of the wrapped help text, centred in the area below the header.
     */
    static int ms_iHelpPageY;
    static final int SLCHAL_NAMEBOX_H;
    static final int SLCHAL_NAMEBOX_Y;
    /**
     * Page and frame counters of the ending state 84; the frame counts how many lines are visible.
     */
    static int ms_iEndingPage;
    static int ms_iEndingFrame;
    static int ms_iSportsText_X;
    static int ms_iSportsText_Y;
    static int ms_iSportsTextWindowY;
    static int ms_iSportsTextWindowHeight;
    static int ms_iSportsTextWidth;
    static String ms_zSportsText;
    /**
     * Frames since the name editor last saw no letter key held; used for key repeat.
     */
    static int ms_iKeyPressedFrames;
    /**
     * True when the player chose to continue the saved game before ModeQuiz.InitQuiz was called.
     */
    static boolean ms_bContinueGame;
    static boolean ms_bSavedGame_1P;
    static boolean ms_bSavedGame_MP;
    /**
     * Selects rows 8 to 15 of the high score tables instead of rows 0 to 7.
     */
    static boolean ms_bScoresMultiplayer;
    /**
     * High score tables of 16 rows by 3 places: 8 single-player challenges followed by 8
     * multiplayer ones.
     */
    static String[][] ms_zHiScoreNames;
    static int[][] ms_iHiScorePoint;
    static int[][] ms_iHiScoreChara;
    static int[][] ms_iHiScoreMedal;
    /**
     * Challenge 0 to 7 shown on the high score page, wrapping both ways.
     */
    static int ms_iHiScoreChal;
    static final int HISCORE_TITLE_Y;
    /**
     * Horizontal slide of the score rows; each frame it becomes two thirds of itself, so 90 eases
     * through 60, 40, 26, 17, 11, 7, 4, 2, 1 to 0.
     */
    static int ms_iHiScoreOffsetX;
    static final int HISCORE_ICON_Y;
    static final int HISCORE_ICON_HEIGHT;
    static final int HISCORE_Y;
    static final int HISCORE_HEIGHT;
    static final int HISCORE_SPACING_Y;
    static final int HISCORE_FACE_HEIGHT;
    /**
     * Ten-entry achievement flags; Draw marks an achievement as cleared when its entry is true.
     */
    static boolean[] ms_bAchievementCleared;
    static boolean[] ms_bNewAchievements;
    static String[] ms_zAchievementName;
    static final int SPLASHTEXT_TEXTBGHEIGHT;
    static final int SPLASHTEXT_BGHEIGHT;
    static final int SPLASHTEXT_BG_Y;
    /**
     * Achievement page 0 to 4.
     */
    static int ms_iAchivPage;
    static int ms_iAchievementID;
    static int ms_iNumAchievements;
    /**
     * One flag per challenge; state 83 only starts a challenge whose flag is true, and CheatON
     * sets them all.
     */
    static boolean[] ms_bChallengerUnlocked;
    /**
     * Counts presses of key 9 on the about screen up to 10; no shown code sets it back to zero.
     */
    static int ms_iDeleteCorrectPresses;
    /**
     * Expected steps of the about-screen key sequence, matched one at a time by
     * ms_iCheatCorrectPresses.
     */
    static final int[] CHEAT_KEYSEQUENCE;
    /**
     * Position reached in CHEAT_KEYSEQUENCE; reset to 0 whenever state 66 is entered.
     */
    static int ms_iCheatCorrectPresses;
    static boolean ms_bCheatMode;
    /**
     * Current GMG page, clamped to 0..ms_iGMG_MaxPage, so a maximum of 2 or 3 gives 3 or 4 pages.
     */
    static int ms_iGMG_Page;
    static int ms_iGMG_MaxPage;
    static boolean ms_bGMG_OpenWAPPage;
    static int ms_iGMG_Total_Lines;
    static final int GMG_LINES_H;
    static int ms_iGMG_UpperLineID;
    /**
     * Set when state 85 returns to state 70 so that state 70's setup keeps the choices already
     * made instead of resetting them.
     */
    public static boolean inMainPauseMenu;
    static String ms_zLanguage;
    /**
     * Per-item arrays built by InitMenu; the first iNumItems rows are used, and the main menu's
     * next-state list is indexed by Menu.ms_iMarkedOption.
     */
    static byte[][] ms_iDinamicMenuTxt;
    static byte[][] ms_iDinamicMenuGfx;
    static byte[] ms_iDinamicMenuNewSt;
    /**
     * Header fields; DrawHeader only paints the warning header, using ms_iHeaderY and
     * ms_iHeaderHeight.
     */
    static String ms_zHeader;
    static int ms_iHeaderHeight;
    static int ms_iHeaderY;
    static int ms_iHeaderOffsetX;
    static int ms_iHeaderOffsetHeight;
    /**
     * Running counter that picks the next particle colour from HANABI_COLORS.
     */
    static int ms_iHanabiIndex;
    /**
     * Highlighted main menu item, saved on each frame of state 62 and restored when state 62 is
     * entered again.
     */
    static int ms_iLastMainMenuOption;
    static int ms_iLastHighscoreOption;
    /**
     * Set by touches on the cursor arrows in Draw's state 70 branch and cleared once RunMenuState
     * has applied the letter change.
     */
    private static boolean downSelected;
    /**
     * Bitmap decoded when a language is chosen and drawn full-screen in the last splash slot.
     */
    static Bitmap BUZZ_splash;
    private static boolean upSelected;
    static final int[] HANABI_COLORS;
    static int ms_iSplashTextX;

    static {
        // One counter shared by the loops of this static block.
        int i;
        HELP_PAGES = HELP_TEXTID.length;
        // Help lines use the font 0 height minus 2 pixels as their spacing.
        HELP_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] - 2;
        MAINLOGO_Y = GfxManager.SPRITE_DATA[2][6] + 16;
        // Twice the font 1 height, passed to Menu.InitTextMenu for every text menu.
        MENU_Y_SHRINKPIXELS = GfxManager.FNT_MAXHEIGHT[1] << 1;
        HEADER_SPACINGY = GfxManager.FNT_MAXHEIGHT[2];
        HEADERWARNING_INTERSPACINGY = GfxManager.FNT_MAXHEIGHT[1];
        HEADER_HEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 2;
        // One-element arrays let the warning header be passed to ReparteFrase and
        // DrawFontInRectangle as a list of text IDs and a text table: ID 0 refers to element 0.
        ms_iWarningheaderTextID = new short[1];
        ms_zWarningHeaderText = new String[1];
        // Character-screen layout from the face sprite size. For example with a face size of 80, a
        // font-2 height of 20 and a font-0 height of 12, the name box starts at 240 and is 40
        // tall, and the letters sit at 240 + 20 + 6 = 266.
        SLCHAR_FACE_SIZE = GfxManager.SPRITE_DATA[21][4];
        SLCHAR_PREV_Y = (SLCHAR_FACE_SIZE >> 2) + 16;
        SLCHAR_NAMEBOX_Y = SLCHAR_FACE_SIZE + 160;
        SLCHAR_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;
        SLCHAR_LETTERS_Y = (SLCHAR_NAMEBOX_Y + (SLCHAR_NAMEBOX_H >> 1)) + (GfxManager.FNT_MAXHEIGHT[0] >> 1);
        SLCHAL_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;
        // Centres the challenge name box on y = 160, where state 83 draws the challenge title.
        SLCHAL_NAMEBOX_Y = 160 - (SLCHAL_NAMEBOX_H >> 1);
        // Name letters: A-Z, 0-8 and a blank
        char[] iCharCode = new char[1];
        // Index i becomes the character i + 65, so 0 is 'A' and 25 is 'Z'.
        i = 0;
        while (i < 26) {
            iCharCode[0] = (char) (i + 65);
            ms_zNameChar[i] = new String(iCharCode);
            i++;
        }
        // Digits fill indices 26 to 35, so 26 is '0'; the last one is then overwritten with a
        // blank at index 35.
        i = 0;
        while (i < 10) {
            iCharCode[0] = (char) (i + 48);
            ms_zNameChar[i + 26] = new String(iCharCode);
            i++;
        }
        ms_zNameChar[35] = " ";
        // Array.newInstance with dimensions {16, 3} builds the same arrays as new String[16][3] or
        // new int[16][3].
        ms_zHiScoreNames = (String[][]) Array.newInstance(String.class, new int[]{16, 3});
        ms_iHiScorePoint = (int[][]) Array.newInstance(Integer.TYPE, new int[]{16, 3});
        ms_iHiScoreChara = (int[][]) Array.newInstance(Integer.TYPE, new int[]{16, 3});
        ms_iHiScoreMedal = (int[][]) Array.newInstance(Integer.TYPE, new int[]{16, 3});
        // High score layout: title, then the challenge icon box one font-0 line lower, then the
        // score list, which fills down to one font-0 line above y = 320. For example with
        // HISCORE_Y at 100 and a font-0 height of 12 the list is 208 tall and each of the 3 rows
        // gets 69 pixels.
        HISCORE_TITLE_Y = GfxManager.FNT_MAXHEIGHT[2];
        HISCORE_ICON_Y = HISCORE_TITLE_Y + GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_ICON_HEIGHT = GfxManager.SPRITE_DATA[152][3] + 13;
        HISCORE_Y = (HISCORE_ICON_Y + HISCORE_ICON_HEIGHT) + GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_HEIGHT = (320 - HISCORE_Y) - GfxManager.FNT_MAXHEIGHT[0];
        HISCORE_SPACING_Y = HISCORE_HEIGHT / NUM_HISCORES;
        HISCORE_FACE_HEIGHT = GfxManager.SPRITE_DATA[27][3];
        // Empty entries: a placeholder name, 0 points, character -1 (Draw skips the face when it
        // is -1) and medal 0.
        i = 0;
        while (i < 16) {
            for (int j = 0; j < 3; j++) {
                ms_zHiScoreNames[i][j] = "-   ";
                ms_iHiScorePoint[i][j] = 0;
                ms_iHiScoreChara[i][j] = -1;
                ms_iHiScoreMedal[i][j] = 0;
            }
            i++;
        }
        ms_bAchievementCleared = new boolean[10];
        ms_bNewAchievements = new boolean[10];
        ms_zAchievementName = new String[10];
        // Achievement names start as the same placeholder used for empty high score names.
        i = 0;
        while (i < 10) {
            ms_zAchievementName[i] = "-   ";
            i++;
        }
        // Splash text box geometry; the box ends at y = 313.
        SPLASHTEXT_TEXTBGHEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 16;
        SPLASHTEXT_BGHEIGHT = SPLASHTEXT_TEXTBGHEIGHT + 10;
        SPLASHTEXT_BG_Y = 313 - SPLASHTEXT_BGHEIGHT;
        ms_bChallengerUnlocked = new boolean[8];
        // Twelve steps: the pattern 0, 1, 2, 3 repeated three times.
        CHEAT_KEYSEQUENCE = new int[]{0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3};
        ms_bCheatMode = false;
        ms_bGMG_OpenWAPPage = false;
        ms_iGMG_Total_Lines = 0;
        GMG_LINES_H = GfxManager.FNT_MAXHEIGHT[0];
        ms_iGMG_UpperLineID = 0;
        ms_zLanguage = "";
        BUZZ_splash = null;
        // Particle colours used in turn, one colour per burst.
        HANABI_COLORS = new int[]{0xff4040, 0xffe040, 0x40ff80, 0x40c0ff, 0xff60ff};
    }

    /**
     * Limits the frame rate to 20, the MENU_FPS value.
     */
    public ModeMenu() {
        Main.SetMaxFPS(20);
    }

    /**
     * Prepares the state held in Main.ms_iState: it clears the fade flags, then loads graphics,
     * builds the menu or resets counters for that state, and finally starts the state's music. The
     * switch reads Main.ms_iState, not iNewState.
     */
    static void InitMenuState(int iNewState) {
        // Every state starts with no fade; the cases below turn ms_bFadingIn back on only where
        // they need it.
        Main.ms_bFadingIn = false;
        Main.ms_bFadingOut = false;
        Main.ms_bFadingOutFinished = false;
        switch (Main.ms_iState) {
            case 60:
                // Two-item sound menu with header text 38.
                InitMenu(SOUNDMENU_TEXTID, Main.ms_vTextMenu[38], null);
                break;
            case 61: {
                // Graphic 6 is loaded on its own with the loading bar off, then queued again with
                // the full set once the bar is back on.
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
                GfxManager.SetPalettes(5, new byte[0]);
                GfxManager.SetPalettes(6, new byte[0]);
                GfxManager.LoadGraphics();
                // VibrationCheck runs before InitMenu so Game.VIBRATION_SUPPORTED is settled when
                // the options menu is built later.
                Game.VibrationCheck();
                ms_bOptionItem = true;
                boolean bVibrationSupported = Game.VIBRATION_SUPPORTED;
                // GMG parameters and texts are read here, before any state that tests
                // MiscUtils.ms_iGMGOperationMode, ms_iGMGLocation or ms_iGMGType.
                MiscUtils.QueryGMGParameters();
                MiscUtils.LoadGMGTexts();
                InitMenu(LANGMENU_TEXTID, Main.ms_vTextMenu[38], null);
                break;
            }
            case 62:
                // Fades in only when arriving from state 70, 65 or 76.
                if (Main.ms_iPrevState == 70 || Main.ms_iPrevState == 65 || Main.ms_iPrevState == 76) {
                    Main.ms_bFadingIn = true;
                }
                InitMenu(MAINMENU_TEXTID, null, null);
                // Restores the item that was highlighted when state 62 was last left.
                Menu.ms_iMarkedOption = ms_iLastMainMenuOption;
                break;
            case 63:
                InitMenu(OPTIONS_TEXTID, Main.ms_vTextMenu[2], null);
                break;
            case 64:
                // These header values are set first, but InitMenu then sets ms_zHeader to null and
                // recomputes the height and Y from the warning text, so only the two offset fields
                // keep what is computed here.
                ms_zHeader = Main.ms_vTextMenu[6];
                ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
                ms_iHeaderY = 1;
                ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);
                ms_iHeaderOffsetHeight = ms_iHeaderHeight;
                InitMenu(MENUQUIT_NO_YES_TEXTID, null, Main.ms_vTextMenu[31]);
                break;
            case 65:
                // Loads the menu graphics and the three saved data blocks, then passes straight on
                // to another state without drawing a menu of its own.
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
                GfxManager.SetPalettes(5, new byte[0]);
                GfxManager.SetPalettes(6, new byte[0]);
                System.gc();
                GfxManager.LoadGraphics();
                MiscUtils.LoadData(0);
                MiscUtils.LoadData(1);
                MiscUtils.LoadData(2);
                System.gc();
                // The main menu highlight goes back to the first item unless the previous state
                // was 79 or 81.
                if (!(Main.ms_iPrevState == 79 || Main.ms_iPrevState == 81)) {
                    ms_iLastMainMenuOption = 0;
                }
                ModeQuiz.ms_iMenuState = 0;
                // Coming from state 51 leads to the ending state 84; every other path leads to
                // state 62.
                if (Main.ms_iPrevState == 51) {
                    Main.RequestStateChange(84);
                    break;
                }
                Main.RequestStateChange(62);
                break;
            case 66:
                // The key sequence starts over on each visit to the about screen.
                ms_iCheatCorrectPresses = 0;
                // Centres the page's lines vertically: with 3 lines of 12 pixels, (320 - 36) / 2 =
                // 142.
                ms_iAboutHelp_Y = (320 - (ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0])) / 2;
                break;
            case 67:
                // Wraps the page to the width beside the side pieces and centres it between the
                // header and y = 306. For example with HEADER_HEIGHT 22, 10 lines and 10-pixel
                // spacing: 23 + (306 - 100 - 22 - 1) / 2 = 114.
                ms_iHelpPageY = (HEADER_HEIGHT + 1) + (((306 - (GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], (240 - GfxManager.SPRITE_DATA[20][3]) - 10, 0, 2) * HELP_SPACINGY)) - HEADER_HEIGHT) - 1) / 2;
                break;
            case 68:
                if (Main.ms_iPrevState == 70) {
                    Main.ms_bFadingIn = true;
                }
                InitMenu(MULTIPLAYERMENU_TEXTID, Main.ms_vTextMenu[1], null);
                break;
            case 69: {
                // Player names go back to the defaults each time this state is entered.
                for (int i = 0; i < SELECTNAME.length; i++) {
                    ms_zSelectName[i] = SELECTNAME[i];
                }
                // More than one contestant selects the multiplayer wording; both tables have two
                // rows.
                byte[][] iTextID = ModeQuiz.ms_iNumContestants > 1 ? SELECTMENU_MULTI_TEXTID : SELECTMENU_SINGLE_TEXTID;
                InitMenu(iTextID, Main.ms_vTextMenu[1], null);
                break;
            }
            case 70:
                // When coming back from state 85 the players, characters and names already chosen
                // are kept.
                if (!inMainPauseMenu) {
                    Main.ms_bFadingIn = true;
                    ms_bSelectableName = true;
                    ms_bSelectableChara = true;
                    ms_iCurrentCHARAPlayer = 0;
                    ms_bChoosingCHARA = true;
                    ms_iChooseCHARABlinkingFrames = 0;
                    ms_iChooseIncY = 0;
                    int i;
                    // Gives the players IDs 0 to n - 1, so no two start on the same character.
                    for (i = 0; i < ModeQuiz.ms_iNumContestants; i++) {
                        ModeQuiz.ms_iContestantID[i] = i;
                    }
                    ms_iNameSelectedChar = 0;
                    // Decodes player 0's name into letter indices: a missing or blank character
                    // becomes 35, a character below 'A' is a digit ('3' becomes 51 - 48 + 26 =
                    // 29), anything else is a letter ('C' becomes 2).
                    for (i = 0; i < 4; i++) {
                        if (i >= ms_zSelectName[0].length() || ms_zSelectName[0].charAt(i) == ' ') {
                            ms_iNameCharID[i] = (byte) 35;
                        } else if (ms_zSelectName[0].charAt(i) < 'A') {
                            ms_iNameCharID[i] = (byte) ((ms_zSelectName[0].charAt(i) - 48) + 26);
                        } else {
                            ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - 65);
                        }
                    }
                }
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = 10;
                break;
            case 71:
                // Both confirmation menus use the same two items; the warning text is text 27 or
                // 28 followed by text 30, and RunMenuState swaps the tail when the highlight
                // moves.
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
            case 78:
            case 79:
            case 80: {
                // Coming from state 81 the GMG graphics are already loaded, so loading is skipped.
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
                    // Palette values -1, 0 and 1 for graphic 5.
                    byte[] iColors = new byte[3];
                    iColors[0] = (byte) -1;
                    iColors[2] = (byte) 1;
                    GfxManager.SetPalettes(5, iColors);
                    GfxManager.SetPalettes(6, new byte[0]);
                    GfxManager.LoadGraphics();
                }
                ms_iGMG_Page = 0;
                // Type 0 gives pages 0 to 2, any other type pages 0 to 3.
                ms_iGMG_MaxPage = MiscUtils.ms_iGMGType == 0 ? 2 : 3;
                short[] iTextIds = new short[1];
                // Wraps GMG text 0 with the same width and font that Draw uses for the text box in
                // state 81; the returned line count is not kept.
                GfxManager.ReparteFrase(iTextIds, MiscUtils.ms_vTextGMG, null, 200, 0, 1);
                if (Main.ms_iState == 78) {
                    Main.ms_bFadingIn = true;
                }
                // In operation mode 1 with type 0 these pages are skipped straight to state 81,
                // and Draw paints nothing for them in that case.
                if (MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0) {
                    Main.RequestStateChange(81);
                }
                break;
            }
            case 81:
                InitMenu(MENUMOREGAMES_NO_YES_TEXTID, null, null);
                break;
            case 82:
                InitMenu(MENUGAMEMODE_TEXTID, null, null);
                break;
            case 83:
                // The remainder keeps the sign of nextInt but is below 6 in size, so Math.abs
                // gives a character ID from 0 to 5.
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
        // Starts the music of the state just prepared, whichever case ran.
        PlayMenuMusic();
    }

    /**
     * Builds the item list for Menu and places the header above it. States 62 and 63 keep only the
     * items that apply (options item, GMG item, vibration item); any other state passes every row
     * of iTextID. A non-null sHeader is measured as a one-line title; otherwise a non-null
     * sHeaderWarning is word-wrapped to 230 pixels and its height follows its line count.
     */
    static void InitMenu(byte[][] iTextID, String sHeader, String sHeaderWarning) {
        int iNumItems = iTextID.length;
        switch (Main.ms_iState) {
            case 62:
                // The arrays are sized for every possible item; fewer may be filled, and iNumItems
                // tells Menu how many are used.
                ms_iDinamicMenuTxt = new byte[iTextID.length][];
                ms_iDinamicMenuNewSt = new byte[MAINMENU_NEXTST.length];
                ms_iDinamicMenuGfx = new byte[MAINMENU_GFXIDS.length][];
                iNumItems = 0;
                // The first two items are always present.
                ms_iDinamicMenuTxt[iNumItems] = iTextID[0];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[0];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[0];
                iNumItems++;
                ms_iDinamicMenuTxt[iNumItems] = iTextID[1];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[1];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[1];
                // The options item is only added while ms_bOptionItem is set.
                if (ms_bOptionItem) {
                    iNumItems++;
                    ms_iDinamicMenuTxt[iNumItems] = iTextID[2];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[2];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[2];
                }
                iNumItems++;
                ms_iDinamicMenuTxt[iNumItems] = iTextID[3];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[3];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[3];
                iNumItems++;
                ms_iDinamicMenuTxt[iNumItems] = iTextID[4];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[4];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[4];
                iNumItems++;
                ms_iDinamicMenuTxt[iNumItems] = iTextID[5];
                ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[5];
                ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[5];
                // The GMG item is only added when the operation mode is non-zero and the location
                // is 1.
                if (!(MiscUtils.ms_iGMGOperationMode == 0 || MiscUtils.ms_iGMGLocation != 1)) {
                    iNumItems++;
                    ms_iDinamicMenuTxt[iNumItems] = iTextID[6];
                    ms_iDinamicMenuGfx[iNumItems] = MAINMENU_GFXIDS[6];
                    ms_iDinamicMenuNewSt[iNumItems] = MAINMENU_NEXTST[6];
                }
                // Turns the last filled index into a count: with all seven items the index 6
                // becomes 7.
                iNumItems++;
                Menu.InitIconMenu(ms_iDinamicMenuGfx, ms_iDinamicMenuTxt, 120, 213, 0, iNumItems, 120, 266, 3, 3, 0);
                // Fire changes are allowed in the main and options menus and turned off in every
                // other menu built here.
                Menu.ms_bAllowFireChange = true;
                break;
            case 63: {
                ms_iDinamicMenuTxt = new byte[iTextID.length][];
                ms_iDinamicMenuNewSt = new byte[OPTIONS_NEXTST.length];
                iNumItems = 0;
                ms_iDinamicMenuTxt[iNumItems] = iTextID[0];
                ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[0];
                iNumItems++;
                // The vibration item is only present when the device supports it, so it is item 1
                // or missing.
                if (Game.VIBRATION_SUPPORTED) {
                    ms_iDinamicMenuTxt[iNumItems] = iTextID[1];
                    ms_iDinamicMenuNewSt[iNumItems] = OPTIONS_NEXTST[1];
                    iNumItems++;
                }
                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 120, (short) ((MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6]) + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = true;
                int iOptIndex = 0;
                // Sound uses sub-option 1 for on, while vibration uses 0 for on; RunMenuState
                // decodes them the same way.
                Menu.SetSubOpcion(iOptIndex, SndManager.ms_bSound ? 1 : 0);
                iOptIndex++;
                if (Game.VIBRATION_SUPPORTED) {
                    Menu.SetSubOpcion(iOptIndex, Game.ms_bVibration ? 0 : 1);
                    iOptIndex++;
                }
                break;
            }
            default:
                ms_iDinamicMenuTxt = new byte[iTextID.length][];
                for (int i = 0; i < iNumItems; i++) {
                    ms_iDinamicMenuTxt[i] = iTextID[i];
                }
                Menu.InitTextMenu(ms_iDinamicMenuTxt, (short) 120, (short) ((MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6]) + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS);
                Menu.ms_bAllowFireChange = false;
                break;
        }
        // Cleared first so DrawHeader draws nothing unless the warning branch below sets it.
        ms_zWarningHeaderText[0] = null;
        ms_zHeader = sHeader;
        if (ms_zHeader != null) {
            // The title sits HEADER_SPACINGY plus its own height above the menu's top,
            // Menu.ms_iPosY.
            int iAddedHeight = (GfxManager.FNT_MAXHEIGHT[2] + 2) + HEADER_SPACINGY;
            ms_zWarningHeaderText[0] = null;
            ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
            ms_iHeaderOffsetX = GfxManager.FontStringWidth(2, ms_zHeader, 0);
            ms_iHeaderOffsetHeight = ms_iHeaderHeight;
        } else if (sHeaderWarning != null) {
            ms_zHeader = null;
            // Text ID 0 points at element 0 of ms_zWarningHeaderText, which now holds the warning.
            ms_iWarningheaderTextID[0] = (short) 0;
            ms_zWarningHeaderText[0] = sHeaderWarning;
            int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 230, 1, 0);
            // Height grows with the wrapped lines: 2 lines at 12 pixels give 26, so the header
            // starts 26 + HEADER_SPACINGY above the menu.
            ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
            int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
            ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
        }
    }

    /**
     * Runs one frame of the current state: passes input to Menu or reads keys and touches
     * directly, updates the shared fields and calls Main.RequestStateChange to move on.
     */
    static void RunMenuState() {
        switch (Main.ms_iState) {
            case 59:
                // The splash ends after 30 frames per sprite slot, 90 frames for 3 slots.
                if (Main.ms_iStateFrames >= SPLASH_SPRITE.length * 30) {
                    Main.RequestStateChange(60);
                }
                break;
            case 60:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Item 0 turns sound on at the loudest entry of SOUND_VOLUME; item 1 turns it
                    // off with volume index 0.
                    if (Menu.ms_iMarkedOption == 0) {
                        SndManager.ms_bSound = true;
                        SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
                    } else {
                        SndManager.ms_bSound = false;
                        SndManager.ms_iSoundVolumeIndex = 0;
                    }
                    SndManager.PlaySound((byte) 1, 0);
                    // With GMG active at location 0 the GMG pages come first; otherwise loading
                    // state 65 follows.
                    if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 0) {
                        Main.RequestStateChange(78);
                        break;
                    }
                    Main.RequestStateChange(65);
                }
                break;
            case 61:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // The marked item becomes the language index; items 0 and 2 use the same
                    // splash bitmap.
                    switch (Menu.ms_iMarkedOption) {
                        case 0:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 0;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_m);
                            break;
                        case 1:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 1;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_fr_m);
                            break;
                        case 2:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 2;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_m);
                            break;
                        case 3:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 3;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_de_m);
                            break;
                        case 4:
                            ms_zLanguage = "";
                            Main.ms_iCurrentLanguage = 4;
                            BUZZ_splash = BitmapFactory.decodeResource(Buzz.res, R.raw.buzz_splash_es_m);
                            break;
                        default:
                            break;
                    }
                    // The three text tables are reloaded after the language index has been set.
                    MiscUtils.LoadLanguageSection(0, Main.ms_vTextMisc, null);
                    MiscUtils.LoadLanguageSection(1, Main.ms_vTextMenu, null);
                    MiscUtils.LoadLanguageSection(2, Main.ms_vTextAboutHelp, null);
                    String[] strArr = Main.ms_vTextAboutHelp;
                    // The suffix is appended to the freshly reloaded entry, so choosing a language
                    // again does not repeat it.
                    strArr[3] = strArr[3] + "1.0.0";
                    Main.RequestStateChange(59);
                }
                break;
            case 62:
                Menu.Run();
                // Saved every frame so returning to the main menu highlights the same item.
                ms_iLastMainMenuOption = Menu.ms_iMarkedOption;
                if (Menu.ms_bSelected) {
                    // The next state comes from the filtered table built by InitMenu, so it
                    // matches the item Menu shows at that index.
                    Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);
                }
                break;
            case 63:
                // Key 6 leaves before Menu.Run sees the frame.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Items whose next state is -1 only change sub-options.
                    if (ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption] != -1) {
                        Main.RequestStateChange(ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption]);
                    }
                    break;
                }
                if (Menu.ms_bSubOptChanged) {
                    int iOptIndex = 0;
                    // Item 0 is sound: a non-zero sub-option means on; playback is stopped and, if
                    // sound is now on, sound 1 is played straight away.
                    if (Menu.ms_iMarkedOption == iOptIndex) {
                        SndManager.ms_bSound = Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0;
                        SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
                        SndManager.StopSound();
                        if (SndManager.ms_bSound) {
                            SndManager.PlaySound((byte) 1, 0);
                        }
                    }
                    iOptIndex++;
                    // Item 1 exists only with vibration support; sub-option 0 means on, and a 150
                    // pulse is given at once as feedback.
                    if (Game.VIBRATION_SUPPORTED) {
                        if (Menu.ms_iMarkedOption == iOptIndex) {
                            Game.ms_bVibration = Menu.ms_iSubOption[iOptIndex] == 0;
                            if (Game.ms_bVibration) {
                                Game.VibrationStart(150);
                            }
                        }
                        MiscUtils.SaveData(2);
                        iOptIndex++;
                    }
                }
                break;
            case 64:
                // Key 6 does nothing here; the menu runs only when it is not pressed.
                if (!Game.GameKeyPressed((byte) 6, true)) {
                    Menu.Run();
                    if (Menu.ms_bSelected) {
                        switch (Menu.ms_iMarkedOption) {
                            case 0:
                                Main.RequestStateChange(62);
                                break;
                            case 1:
                                // Choosing item 1 with GMG at location 2 shows the GMG exit pages;
                                // otherwise the app is told to finish and stop drawing.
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
                // The hidden key input is only watched while cheat mode is off and Main.bCheat is
                // set.
                if (!ms_bCheatMode && Main.bCheat) {
                    if (Game.ms_iKeyInt_Map != 0) {
                        // Presses of key 9 count up to 10 and stay there.
                        if (Game.GameKeyPressed((byte) 9, true) && ms_iDeleteCorrectPresses < 10) {
                            ms_iDeleteCorrectPresses++;
                        }
                        // A step advances when its expected value is 0 and key 0 is pressed or 1
                        // and key 1 is pressed; a 3 advances on the frame it is reached without a
                        // key, and a 2 advances on a previous-page press further down.
                        if (Game.GameKeyPressed((byte) 0, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 0
                                || Game.GameKeyPressed((byte) 1, true) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 1
                                || CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 3) {
                            ms_iCheatCorrectPresses++;
                        }
                    }
                    // Touching the area around the logo, which the about background draws at (40,
                    // 40), turns cheat mode on directly.
                    if (Game.TouchScreenPressed(15, 35, 85, 80, true)) {
                        CheatON();
                        ms_bCheatMode = true;
                    }
                    // Matching all 12 steps unlocks everything; cheat mode then stops this block
                    // on later frames, so the index never reads past the array.
                    if (ms_iCheatCorrectPresses == CHEAT_KEYSEQUENCE.length) {
                        CheatON();
                    }
                    // While the counter stays at 10 the two delete calls run on each frame this
                    // block runs.
                    if (ms_iDeleteCorrectPresses == 10) {
                        MiscUtils.Delete("");
                        MiscUtils.Delete("");
                    }
                }
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                    break;
                }
                // The next-page test comes first: keys 3 or 15, or a touch in a box reaching 20
                // pixels right of the right arrow. Failing that, keys 2 or 13 or a touch left of
                // the left arrow turn back.
                if (!Game.GameKeyPressed((byte) 3, true) && !Game.GameKeyPressed((byte) 15, true)
                        && !Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {
                    if (!Game.GameKeyPressed((byte) 2, true) && !Game.GameKeyPressed((byte) 13, true)
                            && !Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true)) {
                        break;
                    }
                    if (ms_iAboutPage > 0) {
                        ms_iAboutPage--;
                        // The shift binds after the subtraction, so this is (320 - lines * height)
                        // / 2, for example (320 - 60) >> 1 = 130.
                        ms_iAboutHelp_Y = 320 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0] >> 1;
                    }
                    // A previous-page press also satisfies a sequence step whose expected value is
                    // 2.
                    if (ms_iCheatCorrectPresses < CHEAT_KEYSEQUENCE.length
                            && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 2) {
                        ms_iCheatCorrectPresses++;
                    }
                    break;
                }
                // Paging stops at the last page instead of wrapping.
                if (ms_iAboutPage + 1 < ABOUT_PAGES) {
                    ms_iAboutPage++;
                    ms_iAboutHelp_Y = 320 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0] >> 1;
                }
                break;
            case 67:
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(62);
                    break;
                }
                if (!Game.GameKeyPressed((byte) 3, true) && !Game.GameKeyPressed((byte) 15, true)
                        && !Game.TouchScreenPressed(ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true)) {
                    // The previous-page branch also stops when the help is already on page 0.
                    if (!Game.GameKeyPressed((byte) 2, true) && !Game.GameKeyPressed((byte) 13, true)
                            && !Game.TouchScreenPressed(ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true)
                            || ms_iHelpPage <= 0) {
                        break;
                    }
                    ms_iHelpPage--;
                    // Each page change re-wraps the new page to find its line count and re-centres
                    // it, as in InitMenuState.
                    int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], (240 - GfxManager.SPRITE_DATA[20][3]) - 10, 0, 2);
                    ms_iHelpPageY = (HEADER_HEIGHT + 1) + (306 - iHelpPageLines * HELP_SPACINGY - HEADER_HEIGHT - 1) / 2;
                    break;
                }
                if (ms_iHelpPage + 1 < HELP_PAGES) {
                    ms_iHelpPage++;
                    int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], (240 - GfxManager.SPRITE_DATA[20][3]) - 10, 0, 2);
                    ms_iHelpPageY = (HEADER_HEIGHT + 1) + (306 - iHelpPageLines * HELP_SPACINGY - HEADER_HEIGHT - 1) / 2;
                }
                break;
            case 68:
                // From the multiplayer count menu key 6 returns to the game mode menu.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Items 0, 1 and 2 give 2, 3 and 4 contestants.
                    ModeQuiz.ms_iNumContestants = Menu.ms_iMarkedOption + 2;
                    Main.RequestStateChange(69);
                }
                break;
            case 69:
                // While fading out nothing else runs; when the fade ends the highlighted item
                // chooses the next step.
                if (Main.ms_bFadingOut) {
                    if (Main.ms_bFadingOutFinished) {
                        // Item 0 goes to manual selection, clearing inMainPauseMenu so state 70
                        // resets its choices.
                        if (Menu.ms_iMarkedOption == 0) {
                            inMainPauseMenu = false;
                            Main.RequestStateChange(70);
                            break;
                        }
                        // Otherwise the first player gets a random character and each next player
                        // the following ID, for example 4, 5, 0 for three players.
                        ModeQuiz.ms_iContestantID[0] = Math.abs(Game.ms_Random.nextInt() % 6);
                        for (int j = 1; j < ModeQuiz.ms_iNumContestants; j++) {
                            ModeQuiz.ms_iContestantID[j] = (ModeQuiz.ms_iContestantID[j - 1] + 1) % NUM_CHARAS;
                        }
                        // The name letters are decoded from player 0's stored name before the quiz
                        // starts.
                        for (int j = 0; j < ModeQuiz.ms_iNumContestants; j++) {
                            for (int i = 0; i < 4; i++) {
                                if (i >= ms_zSelectName[0].length() || ms_zSelectName[0].charAt(i) == ' ') {
                                    ms_iNameCharID[i] = (byte) 35;
                                } else if (ms_zSelectName[0].charAt(i) < 'A') {
                                    ms_iNameCharID[i] = (byte) ((ms_zSelectName[0].charAt(i) - 48) + 26);
                                } else {
                                    ms_iNameCharID[i] = (byte) (ms_zSelectName[0].charAt(i) - 65);
                                }
                            }
                        }
                        ModeQuiz.InitQuiz();
                    }
                    break;
                }
                if (Game.GameKeyPressed((byte) 6, true)) {
                    // Back goes to the multiplayer count menu in game mode 2 and to the game mode
                    // menu otherwise.
                    Main.RequestStateChange(ModeQuiz.ms_iGameMode == 2 ? 68 : 82);
                    break;
                }
                Menu.Run();
                // Both items only start the fade; the item is read again once the fade has
                // finished.
                if (Menu.ms_bSelected) {
                    if (Menu.ms_iMarkedOption == 0) {
                        Main.ms_bFadingOut = true;
                    }
                    if (Menu.ms_iMarkedOption == 1) {
                        Main.ms_bFadingOut = true;
                    }
                }
                break;
            case 70: {
                // After the fade, 199 (backed out from the first player) returns to state 69 and
                // 99 (last player confirmed) starts the quiz.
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
                // Input is ignored while the confirmation blink counts down.
                if (ms_iChooseCHARABlinkingFrames <= 0) {
                    if (ms_bChoosingCHARA) {
                        // Next character: step the ID by 1 modulo 6 and keep stepping while an
                        // earlier player already has it. For example with earlier IDs 3 and 4 and
                        // a current ID of 2, it tries 3 and 4 and settles on 5; with fewer than
                        // six players a free ID always exists.
                        if (Game.GameKeyPressed((byte) 17, true) || Game.GameKeyPressed((byte) 1, true)
                                || Game.TouchScreenPressed(120, (SLCHAR_FACE_SIZE >> 1) + 160 + 20, 180, (SLCHAR_FACE_SIZE >> 1) + 160 + 20 + 40, true)) {
                            ms_bSelectableChara = false;
                            while (!ms_bSelectableChara) {
                                ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % 6;
                                ms_bSelectableChara = true;
                                if (ModeQuiz.ms_iNumContestants > 1) {
                                    for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                        if (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[j]) {
                                            ms_bSelectableChara = false;
                                        }
                                    }
                                }
                            }
                            // Sets the arrow bounce that Draw winds back to zero.
                            ms_iChooseIncY = GfxManager.FNT_HEIGHT[1] >> 1;
                        } else if (Game.GameKeyPressed((byte) 11, true) || Game.GameKeyPressed((byte) 0, true)
                                || Game.TouchScreenPressed(120, 70, 180, 130, true)) {
                            ms_bSelectableChara = false;
                            while (!ms_bSelectableChara) {
                                // Adding 5 modulo 6 steps back by one without going negative: 0
                                // becomes 5.
                                ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 5) % 6;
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
                        } else if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true)
                                || Game.GameKeyPressed((byte) 14, true)
                                || Game.TouchScreenPressed(120, 130, 180, 190, true)) {
                            // Confirming the character starts a 10-frame blink; when it ends
                            // ms_bChoosingCHARA flips and the name editor opens.
                            ms_iChooseCHARABlinkingFrames = 10;
                        } else if (Game.GameKeyPressed((byte) 6, true)) {
                            // Backing up from a later player reopens the previous player's name
                            // editor with that player's stored name decoded into letters.
                            if (ms_iCurrentCHARAPlayer - 1 >= 0) {
                                ms_bChoosingCHARA = false;
                                ms_iCurrentCHARAPlayer--;
                                ms_iNameSelectedChar = 0;
                                for (int i = 0; i < 4; i++) {
                                    if (i >= ms_zSelectName[ms_iCurrentCHARAPlayer].length() || ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) == ' ') {
                                        ms_iNameCharID[i] = (byte) 35;
                                    } else if (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) < 'A') {
                                        ms_iNameCharID[i] = (byte) ((ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 48) + 26);
                                    } else {
                                        ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 65);
                                    }
                                }
                            } else {
                                // Backing up from the first player fades out with 199, which leads
                                // back to state 69.
                                Main.ms_bFadingOut = true;
                                ms_iChooseCHARABlinkingFrames = 199;
                            }
                        }
                    } else {
                        // Name editor: when no confirm key is pressed, key 6 returns to character
                        // choice and keys 3/15 or 2/13 move the cursor, wrapping with + 1 or + 3
                        // modulo 4.
                        if (!Game.GameKeyPressed((byte) 4, true) && !Game.GameKeyPressed((byte) 5, true)
                                && !Game.GameKeyPressed((byte) 14, true)) {
                            if (Game.GameKeyPressed((byte) 6, true)) {
                                ms_bSelectableName = true;
                                ms_bChoosingCHARA = true;
                                ms_iChooseCHARABlinkingFrames = 0;
                            } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)) {
                                ms_iNameSelectedChar = (ms_iNameSelectedChar + 1) % 4;
                            } else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                                ms_iNameSelectedChar = (ms_iNameSelectedChar + 3) % 4;
                            }
                        } else {
                            // Confirm the name only if no previous player already took it
                            if (ModeQuiz.ms_iNumContestants > 1) {
                                for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                    String sSelectName = "";
                                    for (int i = 0; i < 4; i++) {
                                        sSelectName = sSelectName + ms_zNameChar[ms_iNameCharID[i]];
                                    }
                                    // Trimming drops blank padding, so "AB  " compares as "AB",
                                    // the form in which names are stored.
                                    sSelectName = sSelectName.trim();
                                    if (ms_zSelectName[j].equals(sSelectName)) {
                                        ms_bSelectableName = false;
                                        break;
                                    }
                                }
                            }
                            // Confirmation only starts while the name is marked selectable, that
                            // is not all blanks and not taken.
                            if (ms_bSelectableName) {
                                ms_iChooseCHARABlinkingFrames = 10;
                            }
                        }
                        // A letter changes on the first frame of a press, when the counter is 0,
                        // and then on every frame once the key has been held past
                        // RESET_KEY_FRAMES.
                        if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES) {
                            if (Game.GameKeyPressed((byte) 0, true) || Game.GameKeyPressed((byte) 11, true) || upSelected) {
                                upSelected = false;
                                // Plus 1 modulo 36 moves forward through A-Z, the digits and the
                                // blank, then back to 'A'; plus 35 moves backward, so 'A' (0)
                                // becomes the blank (35).
                                ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 1) % 36);
                                bEdited = true;
                            } else if (Game.GameKeyPressed((byte) 1, true) || Game.GameKeyPressed((byte) 17, true) || downSelected) {
                                downSelected = false;
                                ms_iNameCharID[ms_iNameSelectedChar] = (byte) ((ms_iNameCharID[ms_iNameSelectedChar] + 35) % 36);
                                bEdited = true;
                            }
                        }
                        ms_iKeyPressedFrames++;
                        // The repeat counter drops to 0 once none of keys 0, 11, 1 or 17 is
                        // reported with the false argument.
                        if (!Game.GameKeyPressed((byte) 0, false) && !Game.GameKeyPressed((byte) 11, false)
                                && !Game.GameKeyPressed((byte) 1, false) && !Game.GameKeyPressed((byte) 17, false)) {
                            ms_iKeyPressedFrames = 0;
                        }
                        // After an edit the name is selectable only if at least one slot is not
                        // blank and no earlier player has the same trimmed name.
                        if (bEdited) {
                            ms_bSelectableName = false;
                            for (int i = 0; i < 4; i++) {
                                if (ms_iNameCharID[i] != 35) {
                                    ms_bSelectableName = true;
                                    break;
                                }
                            }
                            if (ModeQuiz.ms_iNumContestants > 1) {
                                for (int j = 0; j < ms_iCurrentCHARAPlayer; j++) {
                                    String sSelectName = "";
                                    for (int i = 0; i < 4; i++) {
                                        sSelectName = sSelectName + ms_zNameChar[ms_iNameCharID[i]];
                                    }
                                    sSelectName = sSelectName.trim();
                                    if (ms_zSelectName[j].equals(sSelectName)) {
                                        ms_bSelectableName = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // When the blink ends the mode flips; a flip back to character choice means a name
                // was just confirmed.
                if (ms_iChooseCHARABlinkingFrames > 0) {
                    ms_iChooseCHARABlinkingFrames--;
                    if (ms_iChooseCHARABlinkingFrames <= 0) {
                        ms_iChooseCHARABlinkingFrames = 0;
                        ms_bChoosingCHARA = !ms_bChoosingCHARA;
                        if (ms_bChoosingCHARA) {
                            // The confirmed name is joined from its four letters and trimmed
                            // before it is stored.
                            ms_zSelectName[ms_iCurrentCHARAPlayer] = "";
                            for (int i = 0; i < 4; i++) {
                                ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer] + ms_zNameChar[ms_iNameCharID[i]];
                            }
                            ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer].trim();
                            // After the last player the screen fades with 99, which starts the
                            // quiz.
                            if (ms_iCurrentCHARAPlayer + 1 >= ModeQuiz.ms_iNumContestants) {
                                Main.ms_bFadingOut = true;
                                ms_iChooseCHARABlinkingFrames = 99;
                            } else {
                                // Otherwise the next player gets the cursor on slot 0, their own
                                // stored name, and the first character ID after their current one
                                // that no earlier player holds.
                                ms_iNameSelectedChar = 0;
                                ms_iCurrentCHARAPlayer++;
                                for (int i = 0; i < 4; i++) {
                                    if (i >= ms_zSelectName[ms_iCurrentCHARAPlayer].length() || ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) == ' ') {
                                        ms_iNameCharID[i] = (byte) 35;
                                    } else if (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) < 'A') {
                                        ms_iNameCharID[i] = (byte) ((ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 48) + 26);
                                    } else {
                                        ms_iNameCharID[i] = (byte) (ms_zSelectName[ms_iCurrentCHARAPlayer].charAt(i) - 65);
                                    }
                                }
                                ms_bSelectableChara = false;
                                while (!ms_bSelectableChara) {
                                    ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % 6;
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
                // From either continue-or-discard prompt key 6 returns to the game mode menu.
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                    break;
                }
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Item 0 continues the saved game; item 1 starts afresh via state 68 from
                    // prompt 73 or state 69 from prompt 71.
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
                // When the highlight moves, the warning tail becomes text 30 minus the item: item
                // 0 shows 30, item 1 shows 29; the header is then re-wrapped and moved to fit.
                if (Main.ms_iState == 71) {
                    if (Menu.ms_bOptChanged) {
                        ms_zWarningHeaderText[0] = Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
                        int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 230, 1, 0);
                        ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
                        int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
                        ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
                    }
                    break;
                }
                if (Main.ms_iState == 73 && Menu.ms_bOptChanged) {
                    ms_zWarningHeaderText[0] = Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
                    int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 230, 1, 0);
                    ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
                    int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
                    ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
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
                        // Items 0 and 1 open the single-player or multiplayer scores; item 2 opens
                        // the achievements.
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
                // After the fade the page resets to challenge 0 and returns to the scores menu;
                // ms_iHiscorePlace is set to 3.
                if (Main.ms_bFadingOutFinished) {
                    ms_iHiScoreChal = 0;
                    Main.RequestStateChange(75);
                    ModeQuiz.ms_iHiscorePlace = 3;
                    break;
                }
                // Integer two-thirds each frame slides the rows in: 30 becomes 20, 13, 8, 5, 3, 2,
                // 1, 0.
                ms_iHiScoreOffsetX = ms_iHiScoreOffsetX * 2 / 3;
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.ms_bFadingOut = true;
                    break;
                }
                if (!Game.GameKeyPressed((byte) 3, true) && !Game.GameKeyPressed((byte) 15, true)
                        && !Game.TouchScreenPressed(ms_iArrowX2 - 15, ms_iArrowY2 - 15, ms_iArrowX2 + 15, ms_iArrowY2 + 15, true)) {
                    if (!Game.GameKeyPressed((byte) 2, true) && !Game.GameKeyPressed((byte) 13, true)
                            && !Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY1 - 15, ms_iArrowX1 + 15, ms_iArrowY1 + 15, true)) {
                        break;
                    }
                    // Adding 8 - 1 before the modulo steps back without going negative: challenge
                    // 0 becomes 7.
                    ms_iHiScoreChal = (ms_iHiScoreChal + 8 - 1) % 8;
                    break;
                }
                ms_iHiScoreChal = (ms_iHiScoreChal + 1) % 8;
                break;
            case 77:
                if (Main.ms_bFadingOutFinished) {
                    ms_iAchivPage = 0;
                    Main.RequestStateChange(75);
                    break;
                }
                if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.ms_bFadingOut = true;
                    break;
                }
                // Here the previous-page test comes before the next-page test; pages wrap over 0
                // to 4.
                if (!Game.GameKeyPressed((byte) 2, true) && !Game.GameKeyPressed((byte) 13, true)
                        && !Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY1 - 15, ms_iArrowX1 + 15, ms_iArrowY1 + 15, true)) {
                    if (!Game.GameKeyPressed((byte) 3, true) && !Game.GameKeyPressed((byte) 15, true)
                            && !Game.TouchScreenPressed(ms_iArrowX2 - 15, ms_iArrowY2 - 15, ms_iArrowX2 + 15, ms_iArrowY2 + 15, true)) {
                        break;
                    }
                    ms_iAchivPage = (ms_iAchivPage + 1) % 5;
                    break;
                }
                ms_iAchivPage = (ms_iAchivPage - 1 + 5) % 5;
                break;
            case 78:
                if (Main.ms_bFadingOutFinished) {
                    Main.RequestStateChange(65);
                    break;
                }
                // Page changes are clamped to 0..ms_iGMG_MaxPage rather than wrapping.
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                // With type 0, a confirm key asks for state 81; key 5 also starts a fade, and when
                // a fade finishes this state goes to 65.
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    }
                    if (Game.GameKeyPressed((byte) 5, true)) {
                        Main.ms_bFadingOut = true;
                    }
                    break;
                }
                // With type 1 any of keys 6, 5, 4 or 14 fades out towards state 65.
                if (MiscUtils.ms_iGMGType == 1 && (Game.GameKeyPressed((byte) 6, true) || Game.GameKeyPressed((byte) 5, true)
                        || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true))) {
                    Main.ms_bFadingOut = true;
                }
                break;
            case 79:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                // With type 0 a confirm key or a touch near the left arrow asks for state 81; key
                // 6 or a touch near the right arrow goes to 65.
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)
                            || Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY1 - 15, ms_iArrowX1 + 15, ms_iArrowY1 + 15, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true)
                            || Game.TouchScreenPressed(ms_iArrowX2 - 15, ms_iArrowY2 - 15, ms_iArrowX2 + 15, ms_iArrowY2 + 15, true)) {
                        Main.RequestStateChange(65);
                    }
                    break;
                }
                if (MiscUtils.ms_iGMGType == 1 && Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(65);
                }
                break;
            case 80:
                if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true)) {
                    if (ms_iGMG_Page > 0) {
                        ms_iGMG_Page--;
                    }
                } else if ((Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
                        && ms_iGMG_Page < ms_iGMG_MaxPage) {
                    ms_iGMG_Page++;
                }
                // With type 0 a confirm key asks for state 81, while key 6 quits the app; with
                // type 1 any of the four keys quits.
                if (MiscUtils.ms_iGMGType == 0) {
                    if (Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true)) {
                        Main.RequestStateChange(81);
                    } else if (Game.GameKeyPressed((byte) 6, true)) {
                        Buzz.ms_vMain.quitApp();
                    }
                    break;
                }
                if (MiscUtils.ms_iGMGType == 1 && (Game.GameKeyPressed((byte) 6, true) || Game.GameKeyPressed((byte) 5, true)
                        || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 14, true))) {
                    Buzz.ms_vMain.quitApp();
                }
                break;
            case 81:
                Menu.Run();
                if (Menu.ms_bSelected) {
                    // Item 1 opens the link for the current GMG page and then quits the app.
                    if (Menu.ms_iMarkedOption == 1) {
                        MiscUtils.OpenWapLink(MiscUtils.ms_zGMGUrl[ms_iGMG_Page]);
                        Buzz.ms_vMain.quitApp();
                    }
                    // Item 0 quits when GMG sits at location 2, since that location is reached
                    // from the quit menu, and otherwise goes to loading state 65.
                    if (Menu.ms_iMarkedOption == 0) {
                        if (MiscUtils.ms_iGMGLocation == 2) {
                            Buzz.ms_vMain.quitApp();
                        } else {
                            Main.RequestStateChange(65);
                        }
                    }
                }
                // Key 6 always goes to state 65, even on a frame where an item was also chosen.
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
                        case 0:
                            // Single player: a saved single-player game first asks whether to
                            // continue; otherwise the flags are cleared, data block 0 is saved and
                            // selection starts.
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
                            // Multiplayer: a saved multiplayer game asks first; otherwise the
                            // count menu 68 follows.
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
                            // Challenge mode goes to the challenge picker.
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
                        || Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY1 - 15, ms_iArrowX1 + 15, ms_iArrowY1 + 15, true)) {
                    // Stages wrap over 0 to 7 in both directions; adding 8 - 1 steps back without
                    // going negative.
                    ModeQuiz.ms_iGameStage = (byte) ((((ModeQuiz.ms_iGameStage + 8) - 1) % 8));
                } else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true)
                        || Game.TouchScreenPressed(ms_iArrowX2 - 15, ms_iArrowY2 - 15, ms_iArrowX2 + 15, ms_iArrowY2 + 15, true)) {
                    ModeQuiz.ms_iGameStage = (byte) ((ModeQuiz.ms_iGameStage + 1) % 8);
                } else if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) {
                    // Confirm only starts a stage whose challenge is unlocked.
                    if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                        ModeQuiz.InitQuiz();
                    }
                } else if (Game.GameKeyPressed((byte) 6, true)) {
                    Main.RequestStateChange(82);
                }
                break;
            case 84:
                // Counts frames on the current ending page; Draw shows one more line each frame.
                ms_iEndingFrame++;
                // Without a confirm key the page stays until its frame passes
                // ENDING_NEWPAGE_FRAME, and key 6 leaves to the main menu.
                if (!Game.GameKeyPressed((byte) 4, true) && !Game.GameKeyPressed((byte) 5, true)
                        && !Game.GameKeyPressed((byte) 14, true) && ms_iEndingFrame <= ENDING_NEWPAGE_FRAME) {
                    if (Game.GameKeyPressed((byte) 6, true)) {
                        Main.RequestStateChange(62);
                    }
                    break;
                }
                // Advancing from the last page returns to the main menu.
                if (ms_iEndingPage + 1 < ABOUT_PAGES) {
                    ms_iEndingPage++;
                    ms_iEndingFrame = 0;
                    break;
                }
                Main.RequestStateChange(62);
                break;
            case 85:
                // Waits for a confirm key, then returns to the state that led here.
                if (!Game.GameKeyPressed((byte) 4, true) && !Game.GameKeyPressed((byte) 5, true) && !Game.GameKeyPressed((byte) 14, true)) {
                    break;
                }
                // Returning to state 70 sets inMainPauseMenu so state 70 keeps the players'
                // choices.
                if (Main.ms_iPrevState == 70) {
                    inMainPauseMenu = true;
                }
                Main.RequestStateChange(Main.ms_iPrevState);
                PlayMenuMusic();
                break;
            default:
                break;
        }
    }

    /**
     * Paints the background layers selected by the BG_ bits of iElements in a fixed order:
     * gradient, scrolling tile, particles, side pieces, tiled border, then the pulsing panel, each
     * with its optional logo.
     */
    static void DrawMenuBackground(Canvas g, int iElements) {
        int i;
        if ((iElements & 1) != 0) {
            // 21 bands of 16 pixels cover 336 > 320 rows; band i has blue i * 200 / 20, so band 10
            // is 100, and each band is 17 tall to overlap the next by a pixel.
            for (i = 0; i < 21; i++) {
                Game.doSetColorRgb(0, 0, (i * 200) / 20);
                Game.doFillRect(g, 0, i * 16, 240, 17);
            }
        }
        if ((iElements & 2) != 0) {
            // The tile scrolls one pixel per frame and repeats every tile width; copies at x -
            // width, x and x + width in two rows keep the screen covered.
            int iScrollX = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
            GfxManager.Draw(g, 18, iScrollX, 0, 0, 0);
            GfxManager.Draw(g, 18, iScrollX, GfxManager.SPRITE_DATA[41][4], 0, 0);
            GfxManager.Draw(g, 18, iScrollX - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(g, 18, iScrollX - GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);
            GfxManager.Draw(g, 18, iScrollX + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(g, 18, iScrollX + GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0);
        }
        if ((iElements & 4) != 0) {
            // Every 20 frames a burst of 20 particles starts at a random point; positions are
            // scaled by 65536.
            if (Main.ms_iFrame % 20 == 0) {
                int iX = Math.abs(Game.ms_Random.nextInt() % 240) << 16;
                int iY = Math.abs(Game.ms_Random.nextInt() % 320) << 16;
                int iRadius = 3;
                int iColor = HANABI_COLORS[ms_iHanabiIndex++ % HANABI_COLORS.length];
                for (i = 0; i < 20; i++) {
                    // Spreads the 20 particles over the 512-step SINCOS table; the X velocity
                    // reads it 127 steps on, about a quarter turn, to get the other axis.
                    int iAngle = i * 512 / 20;
                    int iVelY = GfxManager.SINCOS[iAngle % 512] * iRadius;
                    int iVelX = GfxManager.SINCOS[(iAngle + 127) % 512] * iRadius;
                    // Adds a random jitter of less than 65536 in either direction to each
                    // velocity.
                    iVelX += Game.ms_Random.nextInt() % 65536;
                    iVelY += Game.ms_Random.nextInt() % 65536;
                    // The particle's acceleration is its velocity divided by 32, with a further
                    // 3000 subtracted from the vertical part.
                    GfxManager.InsertParticle(iX, iY, iVelX, iVelY, iVelX >> 5, (iVelY >> 5) - 3000, (byte) 28, iColor, (byte) 1);
                }
            }
            // Existing particles are drawn every frame, not only on spawn frames.
            GfxManager.DrawParticles(g, true);
        }
        if ((iElements & 16) != 0) {
            GfxManager.Draw(g, 20, (-GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(g, 19, (GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][3] - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            // With the logo bit the small logo is drawn at (40, 40), using frame 3 while cheat
            // mode is on.
            if ((iElements & 8) != 0) {
                GfxManager.Draw(g, 3, 40, 40, 0, ms_bCheatMode ? 3 : 0);
            }
        }
        if ((iElements & 32) != 0) {
            int iPosX = 60 - GfxManager.SPRITE_DATA[19][5];
            int iEndX = GfxManager.SPRITE_DATA[19][5] + 180;
            // Tiles graphic 20 across the border; a tile that would pass iEndX is pulled left to
            // end on it. For example with width 50 from 50 to 190: tiles at 50, 100 and 140
            // instead of 150.
            for (; iPosX < iEndX; iPosX += GfxManager.SPRITE_DATA[20][3]) {
                int iExtraX = 0;
                if (GfxManager.SPRITE_DATA[20][3] + iPosX > iEndX) {
                    iExtraX = -(GfxManager.SPRITE_DATA[20][3] + iPosX - iEndX);
                }
                GfxManager.Draw(g, 20, iPosX + iExtraX, 0, 0, 0);
            }
            GfxManager.Draw(g, 19, 60 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(g, 19, GfxManager.SPRITE_DATA[19][3] + 180 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            if ((iElements & 8) != 0) {
                GfxManager.Draw(g, 2, 120, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }
        if ((iElements & 64) != 0) {
            // Triangle-wave alpha over 100 frames: frame 30 gives iFrame 60 and alpha 195, frame
            // 75 gives iFrame 150 and alpha 205.
            int iFrame = Main.ms_iFrame * 2 % 200;
            int iAlpha;
            if (iFrame < 100) {
                iAlpha = 255 - iFrame;
            } else {
                iAlpha = iFrame + 55;
            }
            GfxManager.DrawShadedRect(g, 60 - GfxManager.SPRITE_DATA[19][5], 0, (GfxManager.SPRITE_DATA[19][5] << 1) + 120, 320, 1852825, iAlpha);
            GfxManager.Draw(g, 19, 60 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0);
            GfxManager.Draw(g, 19, GfxManager.SPRITE_DATA[19][3] + 180 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2);
            if ((iElements & 8) != 0) {
                GfxManager.Draw(g, 2, 120, MAINLOGO_Y, 0, ms_bCheatMode ? 3 : 0);
            }
        }
    }

    /**
     * Paints the current state; some branches also record arrow positions and read touches that
     * RunMenuState uses on the next frame.
     */
    static void Draw(Canvas g) {
        int i;
        switch (Main.ms_iState) {
            case 59:
                // The slot is frames / 30, held at the last slot, so frames 0-29 use slot 0 and
                // from frame 60 on slot 2.
                i = Main.ms_iStateFrames / 30;
                if (i >= SPLASH_SPRITEBGCOLOR.length) {
                    i = SPLASH_SPRITEBGCOLOR.length - 1;
                }
                Game.doSetColorInt(SPLASH_SPRITEBGCOLOR[i]);
                Game.doFillRect(g, 0, 0, 240, 320);
                // Earlier slots draw their sprite centred; the final slot draws the splash bitmap
                // chosen with the language.
                if (i < SPLASH_SPRITEBGCOLOR.length - 1) {
                    i = SPLASH_SPRITE[i];
                    GfxManager.Draw(g, i, 120, 160, 0, 0);
                } else if (i == SPLASH_SPRITE.length - 1) {
                    g.drawBitmap(BUZZ_splash, 0.0f, 0.0f, Game.paint);
                } else {
                    i = SPLASH_SPRITE[i];
                    GfxManager.Draw(g, i, 0, 0, 0, 0);
                }
                break;
            case 60:
                DrawMenuBackground(g, 41);
                Menu.Draw(g);
                Main.DrawNavigationIcons(g, 9, -1);
                break;
            case 61:
                DrawMenuBackground(g, 41);
                Menu.Draw(g);
                Main.DrawNavigationIcons(g, 9, -1);
                break;
            case 62:
                // Falls through on purpose: while the main menu shows, the about and help pages
                // are reset so they open on page 1.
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
                // 74 = 64 + 8 + 2: pulsing panel, logo and scrolling tile.
                DrawMenuBackground(g, 74);
                DrawHeader(g);
                Menu.Draw(g);
                // States 62 and 64 show only icon 9; the others also show icon 10.
                if (Main.ms_iState == 62) {
                    Main.DrawNavigationIcons(g, 9, -1);
                } else if (Main.ms_iState == 64) {
                    Main.DrawNavigationIcons(g, 9, -1);
                } else {
                    Main.DrawNavigationIcons(g, 9, 10);
                }
                break;
            case 66: {
                // 29 = 16 + 8 + 4 + 1: side pieces, logo, particles and gradient.
                DrawMenuBackground(g, 29);
                int iPosY = ms_iAboutHelp_Y;
                for (i = 0; i < ABOUT_TEXTID[ms_iAboutPage].length; i++) {
                    GfxManager.DrawFont(g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iAboutPage][i]], (GfxManager.SPRITE_DATA[20][3] >> 2) + 120, iPosY, 2, 17, -1);
                    iPosY += GfxManager.FNT_MAXHEIGHT[0];
                }
                // Page counter such as "3/12" at the bottom centre.
                String zPage = (ms_iAboutPage + 1) + "/" + ABOUT_TEXTID.length;
                GfxManager.DrawFont(g, 0, zPage, 120, 319, 2, 65, -1);
                if (ms_bCheatMode) {
                    GfxManager.DrawFont(g, 1, "CHEAT OK!!!", 1, 1, 1, 20, -1);
                }
                // The arrow positions are stored every frame for the touch tests, while the arrows
                // blink, visible 3 frames in 4.
                ms_iArrowX1 = 90;
                ms_iArrowY1 = 320 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                }
                ms_iArrowX2 = 150;
                ms_iArrowY2 = 320 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                Main.DrawNavigationIcons(g, -1, 10);
                break;
            }
            case 67:
                DrawMenuBackground(g, 29);
                // Language 3 moves the help text 19 pixels further left; everything else is the
                // same.
                if (Main.ms_iCurrentLanguage == 3) {
                    GfxManager.DrawFontInRectangle(g, HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], GfxManager.SPRITE_DATA[20][3] - 20, ms_iHelpPageY, (240 - GfxManager.SPRITE_DATA[20][3]) - 10, 0, 2, HELP_SPACINGY, 20, -1, false, true);
                } else {
                    GfxManager.DrawFontInRectangle(g, HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], GfxManager.SPRITE_DATA[20][3] - 1, ms_iHelpPageY, (240 - GfxManager.SPRITE_DATA[20][3]) - 10, 0, 2, HELP_SPACINGY, 20, -1, false, true);
                }
                GfxManager.DrawFont(g, 0, (ms_iHelpPage + 1) + "/" + HELP_TEXTID.length, 120, 319, 2, 65, -1);
                ms_iArrowX1 = 90;
                ms_iArrowY1 = 320 - (GfxManager.FNT_HEIGHT[0] >> 1);
                // Each help arrow shows only when a move that way is possible.
                if (ms_iHelpPage > 0 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                }
                ms_iArrowX2 = 150;
                ms_iArrowY2 = 320 - (GfxManager.FNT_HEIGHT[0] >> 1);
                if (ms_iHelpPage < HELP_PAGES - 1 && (Main.ms_iFrame & 3) >= 1) {
                    GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                Main.DrawNavigationIcons(g, -1, 10);
                break;
            case 70: {
                // 5 = 4 + 1: particles and gradient.
                DrawMenuBackground(g, 5);
                if (ModeQuiz.ms_iNumContestants > 1) {
                    for (i = 0; i < ModeQuiz.ms_iNumContestants; i++) {
                        // Spreads the previews over 180 pixels: with 3 players the step is 180 / 4
                        // + 4 = 49, so X is 105, 154 and 203.
                        int iPosX = (180 / (ModeQuiz.ms_iNumContestants + 1) + 4) * (i + 1) + 56;
                        // A "?" marks players not yet chosen, including the current one while
                        // their character is still open; after the final fade begins, with the
                        // countdown below 100, all faces show, at half size (128 of 256).
                        if (i >= ms_iCurrentCHARAPlayer
                                && (!Main.ms_bFadingOut || ms_iChooseCHARABlinkingFrames >= 100)
                                && (i != ms_iCurrentCHARAPlayer || ms_bChoosingCHARA)) {
                            GfxManager.DrawFont(g, 2, "?", iPosX + 1, SLCHAR_PREV_Y + 1, 0, 3, -1);
                        } else {
                            GfxManager.DrawEX(ModeQuiz.ms_iContestantID[i] + 21, iPosX + 1, SLCHAR_PREV_Y + 1, 128, 128, 255, 0, 0);
                        }
                        Game.doSetColorInt(9868950);
                        // The current player's frame flashes white for 5 frames in every 10.
                        if (i == ms_iCurrentCHARAPlayer && Main.ms_iFrame % 10 < 5) {
                            Game.doSetColorInt(16777215);
                        }
                        Game.doDrawRect(g, iPosX - (SLCHAR_FACE_SIZE >> 2), SLCHAR_PREV_Y - (SLCHAR_FACE_SIZE >> 2), SLCHAR_FACE_SIZE >> 1, SLCHAR_FACE_SIZE >> 1);
                        // Names appear for players already finished, and for everyone once the
                        // final fade is running.
                        if (i < ms_iCurrentCHARAPlayer || (Main.ms_bFadingOut && ms_iChooseCHARABlinkingFrames < 100)) {
                            GfxManager.DrawFont(g, 0, ms_zSelectName[i], iPosX, (SLCHAR_PREV_Y + (SLCHAR_FACE_SIZE >> 2)) + 3, 1, 17, -1);
                        }
                    }
                }
                DrawSelectBox(g, SLCHAR_FACE_X, SLCHAR_FACE_Y, SLCHAR_FACE_SIZE);
                GfxManager.Draw(g, ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 21, SLCHAR_FACE_X, SLCHAR_FACE_Y, 0, 0);
                // The arrows show on even blink frames, so they flash during the confirm blink;
                // each drawn frame moves the bounce offset one pixel back to zero.
                if (ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames & 1) == 0) {
                    int arrow1pos = 0;
                    int arrow2pos = 0;
                    if (ms_iChooseIncY < 0) {
                        arrow1pos = ms_iChooseIncY;
                        ms_iChooseIncY = arrow1pos + 1;
                    }
                    if (ms_iChooseIncY > 0) {
                        arrow2pos = ms_iChooseIncY;
                        ms_iChooseIncY = arrow2pos - 1;
                    }
                    // A negative offset lifts the top arrow and enlarges it by the same amount; a
                    // positive one does the same downwards for the bottom arrow.
                    int iTopY = 160 - (SLCHAR_FACE_SIZE >> 1) - 20 + arrow1pos;
                    int iTopSize = SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2) - arrow1pos;
                    Menu.DrawMenuTriangle(g, 150, iTopY, iTopSize, 2);
                    int iBottomY = (SLCHAR_FACE_SIZE >> 1) + 160 + 20 + arrow2pos;
                    int iBottomSize = arrow2pos + SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2);
                    Menu.DrawMenuTriangle(g, 150, iBottomY, iBottomSize, 3);
                }
                if (!ms_bChoosingCHARA) {
                    Game.doSetColorInt(0);
                    Game.doFillRect(g, 0, SLCHAR_NAMEBOX_Y, 240, SLCHAR_NAMEBOX_H);
                    Game.doSetColorInt(9868950);
                    Game.doFillRect(g, 0, SLCHAR_NAMEBOX_Y - 1, 240, 1);
                    Game.doFillRect(g, 0, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H, 240, 1);
                    DrawLabel(g, 150, SLCHAR_NAMEBOX_Y, 144, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[17]);
                    // Text 72 warns under the name box while the name is blank or already taken.
                    if (!ms_bSelectableName) {
                        GfxManager.DrawFont(g, 0, Main.ms_vTextMenu[72], 144, (SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H) + GfxManager.FNT_MAXHEIGHT[0], 1, 3, -1);
                    }
                }
                for (i = 0; i < 4; i++) {
                    // On odd blink frames of the name confirmation the letters are hidden, which
                    // makes them flash.
                    if (ms_bChoosingCHARA || (ms_iChooseCHARABlinkingFrames & 1) != 1) {
                        GfxManager.DrawFont(g, 2, ms_zNameChar[ms_iNameCharID[i]], i * 24 + 114, SLCHAR_LETTERS_Y, 0, 3, -1);
                        // Touching a letter selects it; this is tested here, so it only works on
                        // frames where the letter is drawn.
                        if (Game.TouchScreenPressed(i * 24 + 102 - 5, SLCHAR_LETTERS_Y - 12, i * 24 + 126 + 5, SLCHAR_LETTERS_Y + (GfxManager.FNT_MAXHEIGHT[2] >> 1), true)) {
                            ms_iNameSelectedChar = i;
                        }
                    }
                    // The cursor arrows show 2 frames in 4 on the selected slot, and only when no
                    // blink is running.
                    if ((Main.ms_iFrame & 3) < 2 && i == ms_iNameSelectedChar && !ms_bChoosingCHARA && ms_iChooseCHARABlinkingFrames == 0) {
                        if (!ms_bChoosingCHARA) {
                            // Touches above or below the selected letter set upSelected or
                            // downSelected, which RunMenuState applies as a letter step on a later
                            // frame.
                            if (Game.TouchScreenPressed(i * 24 + 114 - 1 - 12, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 40, i * 24 + 114 - 1 - 12 + 23, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 35 + 35, true)) {
                                ms_iNameSelectedChar = i;
                                upSelected = true;
                            }
                            if (Game.TouchScreenPressed(i * 24 + 114 - 1 - 12, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1), i * 24 + 114 - 1 - 12 + 23, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1) + 40, true)) {
                                ms_iNameSelectedChar = i;
                                downSelected = true;
                            }
                        }
                        GfxManager.Draw(g, 14, i * 24 + 114 - 1, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                        GfxManager.Draw(g, 15, i * 24 + 114 - 1, (SLCHAR_LETTERS_Y - 1) + (GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0);
                    }
                }
                // 24 = 16 + 8: side pieces and logo are painted last, over the selection screen.
                DrawMenuBackground(g, 24);
                // Confirm icon 12 is shown only while the current choice can be confirmed.
                if (!ms_bSelectableName && !ms_bChoosingCHARA) {
                    Main.DrawNavigationIcons(g, -1, 10);
                    break;
                }
                Main.DrawNavigationIcons(g, 12, 10);
                break;
            }
            case 76: {
                // Multiplayer scores use rows 8 to 15 of the tables.
                byte iChallengeIndex = (byte) (ms_bScoresMultiplayer ? 8 : 0);
                // 3 = 2 + 1: scrolling tile and gradient.
                DrawMenuBackground(g, 3);
                GfxManager.DrawFont(g, 2, Main.ms_vTextMenu[34], 120, HISCORE_TITLE_Y - 1, 0, 65, -1);
                GfxManager.DrawFont(g, 0, "-" + Main.ms_vTextMenu[ms_bScoresMultiplayer ? 1 : 0] + "-", 120, HISCORE_TITLE_Y + 1, 1, 17, -1);
                ModeQuiz.DrawQuestionBox(g, 15, HISCORE_ICON_Y, 210, HISCORE_ICON_HEIGHT);
                GfxManager.Draw(g, (ms_iHiScoreChal + 152) + (ms_bScoresMultiplayer ? 2 : 0), (HISCORE_ICON_HEIGHT >> 1) + 30, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 0, 0);
                GfxManager.DrawFont(g, 0, Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][1]], 209, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 1, 10, -1);
                // Arrow positions are only updated on the 3 frames in 4 when the arrows are drawn.
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 26;
                    ms_iArrowY1 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    ms_iArrowX2 = 214;
                    ms_iArrowY2 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
                    GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                ModeQuiz.DrawQuestionBox(g, 15, HISCORE_Y, 210, HISCORE_HEIGHT);
                int iFaceSize = 256;
                int iRealFaceHeight = HISCORE_FACE_HEIGHT;
                // Shrinks faces taller than the row minus 10 pixels: scale 256 is full size, so a
                // 64-pixel face in a 60-pixel row gets 50 * 256 / 64 = 200.
                if (iRealFaceHeight > HISCORE_SPACING_Y - 10) {
                    iFaceSize = (HISCORE_SPACING_Y - 10) * 256 / iRealFaceHeight;
                    iRealFaceHeight = HISCORE_SPACING_Y - 10;
                }
                for (i = 0; i < 3; i++) {
                    int iDrawOffset;
                    // Even rows are offset right and odd rows left, so the rows slide in from
                    // opposite sides as the offset eases to zero.
                    if ((i & 1) == 0) {
                        iDrawOffset = ms_iHiScoreOffsetX;
                    } else {
                        iDrawOffset = -ms_iHiScoreOffsetX;
                    }
                    int y = HISCORE_Y + (HISCORE_SPACING_Y * i) + (HISCORE_SPACING_Y >> 1);
                    GfxManager.DrawFont(g, 1, String.valueOf(ms_iHiScorePoint[ms_iHiScoreChal + iChallengeIndex][i]), iDrawOffset + 210, y, 0, 10, -1);
                    GfxManager.DrawFont(g, 1, ms_zHiScoreNames[ms_iHiScoreChal + iChallengeIndex][i], iDrawOffset + 30 + iRealFaceHeight + 4, y, 0, 6, -1);
                    GfxManager.DrawGradientBoxV(g, iDrawOffset + 30, y - (iRealFaceHeight >> 1), iRealFaceHeight, iRealFaceHeight, 48, 0, 160, 16, 8, 80, 8);
                    // A character of -1 marks an empty entry, which gets the box but no face.
                    if (ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] != -1) {
                        if (iFaceSize == 256) {
                            GfxManager.Draw(g, ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27, iDrawOffset + 30 + (iRealFaceHeight >> 1), y, 0, 0);
                        } else {
                            GfxManager.DrawEX(ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][i] + 27, iDrawOffset + 30 + (iRealFaceHeight >> 1), y, iFaceSize, iFaceSize, 255, 0, 0);
                        }
                    }
                    Game.doSetColorInt(65535);
                    Game.doDrawRect(g, iDrawOffset + 30, y - (iRealFaceHeight >> 1), iRealFaceHeight - 1, iRealFaceHeight - 1);
                }
                Main.DrawNavigationIcons(g, -1, 10);
                break;
            }
            case 77: {
                DrawMenuBackground(g, 5);
                GfxManager.DrawFont(g, 2, Main.ms_vTextMenu[49], 120, HISCORE_TITLE_Y - 1, 0, 65, -1);
                ModeQuiz.DrawQuestionBox(g, 15, 40, 210, 240);
                // Two achievements per page: the title is text 51 + page * 2 + i, the cleared flag
                // is that index minus 51, and the description is the index plus 10. Page 4 shows
                // titles 59 and 60 with descriptions 69 and 70.
                for (i = 0; i < 2; i++) {
                    int iTxtY;
                    if (i == 0) {
                        iTxtY = GfxManager.FNT_MAXHEIGHT[0] + 40;
                    } else {
                        iTxtY = 160;
                    }
                    int iTextIndex = (short) (i + 51 + ms_iAchivPage * 2);
                    GfxManager.DrawFont(g, 0, Main.ms_vTextMenu[iTextIndex], 30, iTxtY, 2, 518, -1);
                    if (ms_bAchievementCleared[iTextIndex - 51]) {
                        GfxManager.DrawFont(g, 0, Main.ms_vTextMenu[71], 210, iTxtY, 2, 10, -1);
                    }
                    short iTextID = (short) (iTextIndex + 10);
                    GfxManager.DrawFontInRectangle(g, new short[]{iTextID}, Main.ms_vTextMenu, null, 30, iTxtY + GfxManager.FNT_MAXHEIGHT[1], 180, 0, 2, HEADERWARNING_INTERSPACINGY, 6, -1, false, true);
                }
                int iY = 280 - GfxManager.FNT_MAXHEIGHT[0];
                // The arrows sit either side of the page counter, half the width of "WWWW" from
                // the centre.
                int iW = GfxManager.FontStringWidth(0, "WWWW", 2);
                GfxManager.DrawFont(g, 0, (ms_iAchivPage + 1) + "/" + 5, 120, iY, 2, 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    ms_iArrowX1 = 120 - (iW >> 1);
                    ms_iArrowY1 = iY;
                    ms_iArrowX2 = (iW >> 1) + 120;
                    ms_iArrowY2 = iY;
                    GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                Main.DrawNavigationIcons(g, -1, 10);
                break;
            }
            case 78:
            case 79:
            case 80: {
                // In operation mode 1 with type 0 these states paint nothing, because
                // InitMenuState moves straight on to state 81.
                if (MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0) {
                    break;
                }
                DrawMenuBackground(g, 6);
                // Puts the text above the bottom edge, one line more than the wrapped line count.
                int iTxtY3 = 320 - (GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1));
                if (MiscUtils.ms_iGMGOperationMode == 1) {
                    // When the GMG image exists it is centred vertically and the text moves below
                    // it.
                    if (MiscUtils.ms_bGMG_IMGT_Exists) {
                        int iImageY = 160 - ((Bitmap) GfxManager.ms_Grafico[57][0]).getHeight() / 2;
                        GfxManager.Draw(g, 200, 0, iImageY, 0, 0);
                        iTxtY3 = GfxManager.FNT_MAXHEIGHT[0] + 240;
                    }
                    GfxManager.DrawFontInRectangle(g, new short[]{3, 4}, MiscUtils.ms_vTextGMG, null, 120, iTxtY3, 228, 0, 2, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                } else {
                    // Each page draws its image centred vertically, with a counter such as "2/3"
                    // and arrows that show only when paging that way is possible.
                    GfxManager.Draw(g, ms_iGMG_Page + 197, 0, 160 - ((Bitmap) GfxManager.ms_Grafico[ms_iGMG_Page + 57][0]).getHeight() / 2, 0, 0);
                    iTxtY3 = 320 - GfxManager.FNT_HEIGHT[0] + 1;
                    GfxManager.DrawFont(g, 0, (ms_iGMG_Page + 1) + "/" + (ms_iGMG_MaxPage + 1), 120, iTxtY3, 2, 3, -1);
                    ms_iArrowX1 = 90;
                    ms_iArrowY1 = iTxtY3;
                    if (ms_iGMG_Page > 0 && (Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    }
                    ms_iArrowX2 = 150;
                    ms_iArrowY2 = iTxtY3;
                    if (ms_iGMG_Page < ms_iGMG_MaxPage && (Main.ms_iFrame & 3) >= 1) {
                        GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                    }
                }
                ModeQuiz.DrawQuestionBox(g, 15, 3, 210, GfxManager.FNT_MAXHEIGHT[0]);
                GfxManager.DrawFont(g, 0, MiscUtils.ms_vTextGMG[1], 120, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 2, 3, -1);
                if (MiscUtils.ms_iGMGLocation == 1) {
                    if (MiscUtils.ms_iGMGType == 1) {
                        Main.DrawNavigationIcons(g, -1, 10);
                        break;
                    }
                    Main.DrawNavigationIcons(g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(g, 9, -1);
                break;
            }
            case 81: {
                DrawMenuBackground(g, 6);
                ModeQuiz.DrawQuestionBox(g, 15, 3, 210, GfxManager.FNT_MAXHEIGHT[0]);
                GfxManager.DrawFont(g, 0, MiscUtils.ms_vTextGMG[1], 120, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 2, 3, -1);
                // The text box grows to the wrapped line count plus one line.
                ModeQuiz.DrawQuestionBox(g, -5, GfxManager.FNT_MAXHEIGHT[0] << 1, 250, GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1));
                short[] iTextIds = new short[1];
                // GMG app state 0 shows texts 0 and 2; any other state shows text 0 alone.
                if (MiscUtils.ms_iGMGAppState == 0) {
                    iTextIds = new short[]{0, 2};
                }
                GfxManager.DrawFontInRectangle(g, iTextIds, MiscUtils.ms_vTextGMG, null, 120, GfxManager.FNT_MAXHEIGHT[0] * 3, 200, 0, 1, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true);
                Menu.Draw(g);
                if (MiscUtils.ms_iGMGLocation == 1) {
                    Main.DrawNavigationIcons(g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(g, 9, -1);
                break;
            }
            case 83: {
                DrawMenuBackground(g, 29);
                // A locked challenge adds 256 to the palette argument of its title.
                int iNotFinishedPalex = 0;
                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    iNotFinishedPalex = 256;
                }
                Game.doSetColorInt(0);
                Game.doFillRect(g, 0, SLCHAL_NAMEBOX_Y, 240, SLCHAL_NAMEBOX_H);
                Game.doSetColorInt(9868950);
                Game.doFillRect(g, 0, SLCHAL_NAMEBOX_Y - 1, 240, 1);
                Game.doFillRect(g, 0, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H, 240, 1);
                DrawLabel(g, 120, SLCHAL_NAMEBOX_Y, 210, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[42]);
                String sChallengeName = Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][1]];
                GfxManager.DrawFont(g, 1, sChallengeName, 120, 160, 0, iNotFinishedPalex | 3, -1);
                if ((Main.ms_iFrame & 3) >= 1) {
                    // The arrows sit 15 pixels outside the title's width on each side.
                    ms_iArrowX1 = (120 - (GfxManager.FontStringWidth(1, sChallengeName, 0) >> 1)) - 15;
                    ms_iArrowY1 = 160;
                    ms_iArrowX2 = ((GfxManager.FontStringWidth(1, sChallengeName, 0) >> 1) + 120) + 15;
                    ms_iArrowY2 = 160;
                    GfxManager.Draw(g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                    GfxManager.Draw(g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                }
                // Text 44 is drawn under the name box when the challenge is locked, and the
                // confirm icon is then left out.
                if (!ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    GfxManager.DrawFont(g, 0, Main.ms_vTextMenu[44], 237, (SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H) - 2, 2, 72, -1);
                }
                if (ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage]) {
                    Main.DrawNavigationIcons(g, 9, 10);
                    break;
                }
                Main.DrawNavigationIcons(g, -1, 10);
                break;
            }
            case 84:
                DrawMenuBackground(g, 29);
                // Line i shows once the page frame is above i, so lines appear one per frame; a
                // 5-line page is full after 5 frames.
                for (i = 0; i < ABOUT_TEXTID[ms_iEndingPage].length && ms_iEndingFrame > i; i++) {
                    GfxManager.DrawFont(g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iEndingPage][i]], 80, (i + 1) * GfxManager.FNT_MAXHEIGHT[0], 2, 80, -1);
                }
                Main.DrawNavigationIcons(g, 12, 10);
                break;
            case 85:
                // 45 = 32 + 8 + 4 + 1: tiled border, logo, particles and gradient.
                DrawMenuBackground(g, 45);
                GfxManager.DrawFont(g, 1, Main.ms_vTextMisc[105], 120, 159, 0, 3, -1);
                Main.DrawNavigationIcons(g, 9, -1);
                break;
            default:
                break;
        }
    }

    /**
     * Draws a label bar centred on (iCENTER, iTOP): a light strip 6 pixels taller than iH, a dark
     * rounded centre inset 12 pixels, and top and bottom edge lines shaded from light to dark in
     * 19 steps of iW / 20 pixels.
     */
    static void DrawLabel(Canvas g, int iCENTER, int iTOP, int iW, int iH, String zLabelText) {
        int LOLIGHT = 9868950;
        int DODARK = 1052688;
        int iX = iCENTER - (iW / 2);
        int iY = iTOP - (iH / 2);
        Game.doSetColorInt(LOLIGHT);
        Game.doFillRect(g, iX, iY - 3, iW, iH + 6);
        Game.doSetColorInt(DODARK);
        Game.doFillRoundRect(g, iX + 12, iY, iW - 24, iH, 3.0f, 3.0f);
        Game.doFillRect(g, iX + 1, (iY - 3) - 1, iW - 2, 1);
        Game.doFillRect(g, iX + 1, (iY + 3) + iH, iW - 2, 1);
        // Fade the top and bottom borders from light to dark
        for (int i = 0; i < 19; i++) {
            // The blend value rises by 12 per step, from 0 to 216; the top line fades left to
            // right and the bottom line right to left, for example in 7-pixel steps when iW is
            // 144.
            Game.doSetColorInt(GfxManager.GetBlendedColor(LOLIGHT, DODARK, i * 12));
            Game.doFillRect(g, (iX + 1) + ((iW / 20) * i), (iY - 3) - 1, iW / 20, 1);
            Game.doFillRect(g, ((iX + iW) - 1) - ((iW / 20) * (i + 1)), (iY + 3) + iH, iW / 20, 1);
        }
        if (zLabelText != null) {
            GfxManager.DrawFont(g, 1, zLabelText, iCENTER, iTOP + 1, 0, 3, -1);
        }
    }

    /**
     * Paints the warning header when one is set: a filled band with 1-pixel top and bottom lines,
     * and the wrapped text centred in it using GfxManager.ms_iDrawRectFontLines as its line count.
     */
    static void DrawHeader(Canvas g) {
        if (ms_zWarningHeaderText[0] != null) {
            Game.doSetColorRgb(55, 40, 75);
            Game.doFillRect(g, 0, ms_iHeaderY, 240, ms_iHeaderHeight);
            Game.doSetColorRgb(128, 100, 167);
            Game.doFillRect(g, 0, ms_iHeaderY, 240, 1);
            Game.doFillRect(g, 0, (ms_iHeaderY + ms_iHeaderHeight) - 1, 240, 1);
            // The shift applies to the sum: with spacing 12, height 26 and 2 lines, Y is
            // ms_iHeaderY + 19 - 12 = ms_iHeaderY + 7.
            int iY = ms_iHeaderY + (HEADERWARNING_INTERSPACINGY + ms_iHeaderHeight >> 1)
                    - HEADERWARNING_INTERSPACINGY * GfxManager.ms_iDrawRectFontLines / 2;
            GfxManager.DrawFontInRectangle(g, ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 120, iY, 230, 1, 0, HEADERWARNING_INTERSPACINGY, 3, -1, false, true);
        }
    }

    /**
     * Draws a square frame centred on (iX, iY): a light outer square a tenth larger than iSize
     * with a 1-pixel border, then 10 horizontal bands inside darkening from grey 140 to 68 in
     * steps of 8.
     */
    static void DrawSelectBox(Canvas g, int iX, int iY, int iSize) {
        int iCeil = iSize / 10;
        Game.doSetColorRgb(200, 200, 200);
        Game.doFillRect(g, iX - ((iSize + iCeil) >> 1), iY - ((iSize + iCeil) >> 1), (iSize + iCeil) + 0, (iSize + iCeil) + 0);
        Game.doSetColorRgb(150, 150, 150);
        Game.doFillRect(g, (iX - ((iSize + iCeil) >> 1)) - 1, iY - ((iSize + iCeil) >> 1), 1, (iSize + iCeil) + 0);
        Game.doFillRect(g, (iX + ((iSize + iCeil) >> 1)) + 0, iY - ((iSize + iCeil) >> 1), 1, (iSize + iCeil) + 0);
        Game.doFillRect(g, iX - ((iSize + iCeil) >> 1), (iY - ((iSize + iCeil) >> 1)) - 1, (iSize + iCeil) + 0, 1);
        Game.doFillRect(g, iX - ((iSize + iCeil) >> 1), ((iSize + iCeil) >> 1) + iY, (iSize + iCeil) + 0, 1);
        for (int i = 0; i < 10; i++) {
            Game.doSetColorRgb(140 - (i << 3), 140 - (i << 3), 140 - (i << 3));
            // Bands are iSize / 10 + 1 tall, so each overlaps the next by a pixel; with size 80
            // they start 8 pixels apart and are 9 tall.
            Game.doFillRect(g, (iX - (iSize >> 1)) + 0, ((iY - (iSize >> 1)) + ((iSize * i) / 10)) + 0, iSize, (iSize / 10) + 1);
        }
    }

    /**
     * Unlocks all eight challenges, saves data block 1 so the unlock is stored, and marks cheat
     * mode on.
     */
    static void CheatON() {
        for (int i = 0; i < ms_bChallengerUnlocked.length; i++) {
            ms_bChallengerUnlocked[i] = true;
        }
        MiscUtils.SaveData(1);
        ms_bCheatMode = true;
    }

    /**
     * Plays sound 1 for the listed menu states and sound 2 for the selection state 70; the splash,
     * language, sound, loading, ending and state 85 start nothing here.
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
