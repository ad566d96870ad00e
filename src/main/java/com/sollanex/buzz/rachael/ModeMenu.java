/*
 * Drives the front-end screens: splash, language and sound choice, main menu, options, quit
 * prompt, about and help pages, player name and character selection, saved-game prompts, hiscore
 * and achievement tables, the more-games pages, the challenge selector, the ending credits and a
 * message screen. All state is static and keyed by Main.ms_iState. InitMenuState prepares the
 * state that is already set, building menus through InitMenu and starting music through
 * PlayMenuMusic. RunMenuState then reads input each frame and calls Main.RequestStateChange. Draw
 * paints the state with DrawMenuBackground, DrawHeader, DrawLabel and DrawSelectBox, and it also
 * stores arrow positions and touch flags that RunMenuState reads on the next frame. A first run
 * goes from state 61 to 59 and 60, then optionally 78, then the loader 65 and the main menu 62.
 */
package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evsatix.buzzpack.R;

public class ModeMenu {
	
	//ACHIEVEMENT IDS AND PAGES
	static final int ACHIEVEMENTS_PAGES = 5;
	/**
	 * Achievement ids run from 0 to 9, which matches NUM_ACHIEVEMENTS. The achievements screen
	 * shows two per page, so ACHIEVEMENTS_PAGES times two also gives 10.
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
	
	//BACKGROUND LAYER FLAGS
	static final int BGNUM_DEGRADADES = 20;
	static final int BGSHINE_WIDTH2 = 35;
	/**
	 * Each BG_ value is a distinct bit (1, 2, 4 and so on up to 64), so callers OR several into
	 * the _iElements mask. DrawMenuBackground tests each bit with AND and draws the layers in a
	 * fixed order: gradient, shine, fireworks, side, double and translucent adornments.
	 */
	static final byte BG_DOBLEADDORN = 32;
	static final byte BG_GFXBG = 2;
	static final byte BG_GRADIENT = 1;
	static final byte BG_HANABI = 4;
	static final byte BG_SIDEADDORN = 16;
	static final byte BG_TITLE = 8;
	static final byte BG_TRANSADDORN = 64;
	
	static final int BOTTOM_SPACE = 14;
	static final int CHEAT_NUMPRESSES = 10;
	/**
	 * Upper bound for ms_iDeleteCorrectPresses on the About screen; the counter stops rising once
	 * it reaches this value.
	 */
	static final int DELETE_NUMPRESSES = 10;
	/**
	 * An ending-credits page stays up for this many frames before RunMenuState turns it. Draw
	 * reveals one line per frame, so every line of a page is on screen well before the switch.
	 */
	static final int ENDING_NEWPAGE_FRAME = 100;
	static final int FNT_SPACING_X = 4;
	/**
	 * Each fireworks burst inserts HANABI_PARTICLES particles. A new burst starts whenever
	 * Main.ms_iFrame is a multiple of HANABI_SPAWNFRAMES.
	 */
	static final int HANABI_PARTICLES = 20;
	static final int HANABI_SPAWNFRAMES = 20;
	static final int HEADER_BORDERY = 1;
	static final int HEADER_SPACING_X = 3;
	static final int HELP_TEXTOFFSET = 50;
	/**
	 * DrawLabel insets its dark rounded box LABEL_MARGINX pixels from each side. It extends the
	 * light box LABEL_MARGINY pixels above and below the text height, and splits each border line
	 * into LABEL_PIECES fading segments.
	 */
	static final byte LABEL_MARGINX = 24;
	static final byte LABEL_MARGINY = 6;
	static final byte LABEL_PIECES = 20;
	
	//FRAMES PER SECOND
	static final int MENU_FPS = 20;
	
	/**
	 * Hiscore arrays have NUM_CHALLENGES << 1 rows: rows 0-7 hold the single-player tables and
	 * rows 8-15 the multiplayer ones. Each row keeps NUM_HISCORES entries.
	 */
	static final int NUM_ACHIEVEMENTS = 10;
	static final int NUM_CHALLENGES = 8;
	static final int NUM_CHARAS = 6;
	static final int NUM_GAMEMODES = 3;
	static final int NUM_HISCORES = 3;
	/**
	 * A player name has PLAYERNAME_CHARS letter slots. Each slot holds an index into the
	 * PLAYERNAME_CHAR_NUM strings of ms_zNameChar, and the last index, 35, is the blank.
	 */
	static final int PLAYERNAME_CHARS = 4;
	static final int PLAYERNAME_CHAR_NUM = 36;
	static final int SLCHAR_FACE_MARGIN = 20;
	static final int SLCHAR_FACE_X = 300;
	static final int SLCHAR_FACE_Y = 427;
	static final int SLCHAR_LETTERS_X = 228;
	static final int SLCHAR_LETT_SPCX = 48;
	static final int SLCHAR_SIZEX = 360;
	static final int SOUNDCHANGE_DELAY = 999;
	static final int SPLASHTEXT_BORDERDOTS = 2;
	
	//AMOUNT OF FRAMES TO RUN EACH SPLASH SCREEN FOR
	static final int SPLASH_ITEMFRAMES = 30;
	
	static final int SPORTSBORDER_HEIGHT = 10;
	static final int SPORTSTEXT_DOTSIZE = 8;
	
	//CURSORS DRAW VARIABLES
	private static boolean downSelected;
	/**
	 * The message screen (state 85) sets this when it returns to character selection, so that
	 * InitMenuState keeps the selection in progress instead of resetting it.
	 */
	public static boolean inMainPauseMenu;
	static boolean ms_bChoosingCHARA;
	static boolean ms_bContinueGame;
	static boolean ms_bOptionItem;
	static boolean ms_bSavedGame_1P;
	static boolean ms_bSavedGame_MP;
	static boolean ms_bScoresMultiplayer;
	static boolean ms_bSelectableChara;
	static boolean ms_bSelectableName;
	/**
	 * Top Y of the About page text. It is recomputed whenever ms_iAboutPage changes so that the
	 * page's lines stay centred on the 854-pixel-high screen.
	 */
	static int ms_iAboutHelp_Y;
	static int ms_iAboutPage;
	static int ms_iAchievementID;
	static int ms_iAchivPage;
	/**
	 * Draw writes the arrow positions every frame, and RunMenuState reads them to build touch hit
	 * boxes. The arrows of a screen therefore only react to touch after Draw has run at least once
	 * in that state.
	 */
	static int ms_iArrowX1;
	static int ms_iArrowX2;
	static int ms_iArrowY1;
	static int ms_iArrowY2;
	/**
	 * How far the player has got through CHEAT_KEYSEQUENCE; it is reset to 0 each time the About
	 * screen is entered.
	 */
	static int ms_iCheatCorrectPresses;
	/**
	 * Countdown for confirmation blinking on the character screen. At 0 input is accepted, and 10
	 * starts a blink that ends in a mode switch. Values set together with a fade-out tell the
	 * finished fade where to go: above 100 returns to name selection, 99 starts the quiz.
	 */
	static int ms_iChooseCHARABlinkingFrames;
	/**
	 * Pixel offset that bumps one selection triangle after the character changes. Draw moves it
	 * one pixel toward 0 on each frame it draws the triangles.
	 */
	static int ms_iChooseIncY;
	/**
	 * Index of the player currently picking a character and a name, from 0 to
	 * ModeQuiz.ms_iNumContestants - 1.
	 */
	static int ms_iCurrentCHARAPlayer;
	static int ms_iDeleteCorrectPresses;
	
	//MULTI LANGUAGE NEW MENU VARIABLES (RUNTIME CREATION)
	static byte ms_iDinamicMenuGfx[][];
	/**
	 * Next-state ids for the main and options menus. They line up with the items InitMenu actually
	 * built rather than with MAINMENU_NEXTST, because optional items can be left out.
	 */
	static byte ms_iDinamicMenuNewSt[];
	static byte ms_iDinamicMenuTxt[][];
	
	static int ms_iEndingFrame;
	static int ms_iEndingPage;
	static int ms_iGMG_MaxPage;
	static int ms_iGMG_Page;
	/**
	 * Incremented on every fireworks burst to cycle through HANABI_COLORS.
	 */
	static int ms_iHanabiIndex;
	
	//MENU HEADER DRAWING VARIABLES (POSITION AND SIZE)
	static int ms_iHeaderHeight;
	/**
	 * Header geometry, computed by InitMenu and by the saved-game prompts. ms_iHeaderY sits above
	 * Menu.ms_iPosY by the header height plus HEADER_SPACINGY.
	 */
	static int ms_iHeaderOffsetHeight;
	static int ms_iHeaderOffsetX;
	static int ms_iHeaderY;
	
	static int ms_iHelpPage;
	static int ms_iHelpPageY;
	static int ms_iHiScoreChal;
	static int ms_iHiScoreOffsetX;
	/**
	 * Number of frames the up or down input has been held while a name letter is edited; it drives
	 * the autorepeat check in state 70.
	 */
	static int ms_iKeyPressedFrames;
	static int ms_iLastHighscoreOption;
	/**
	 * Main-menu item last marked. State 62 writes it every frame and InitMenuState restores it;
	 * the loader resets it to 0 unless it comes from a more-games state.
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
	static String ms_zHeader;
	static String ms_zSportsText;
	/**
	 * upSelected and downSelected are set by touch tests inside Draw for state 70. RunMenuState
	 * consumes them on the next frame, one letter step each.
	 */
	private static boolean upSelected;
	
	//LANGUAGE SELECTION MENU TEXT IDS, SOUND (ON/OFF) MENU TEXT IDS
	static final byte LANGMENU_TEXTID[][] = { {73}, {74}, {75}, {76}, {77} };
	/**
	 * Each row of a *_TEXTID table is one menu item holding its text id or ids. The options table
	 * has two ids per row, one per sub-option.
	 */
	static final byte SOUNDMENU_TEXTID[][] = { {10}, {11} };
	static final byte SOUNDMENU_NEXTST[] =			{-1,	-1};

	//MAIN MENU GRAPHIC AND TEXT IDS
	static final byte MAINMENU_GFXIDS[][] = {
		{33}, {34}, {35}, {36}, {37}, {38}, {39}
	};
	/**
	 * MAINMENU_TEXTID, MAINMENU_GFXIDS and MAINMENU_NEXTST are parallel. Item i uses text row i
	 * and icon row i, and when selected it requests state MAINMENU_NEXTST[i].
	 */
	static final byte MAINMENU_TEXTID[][] = { {3}, {34}, {2}, {4}, {5}, {6}, {9} };
	//DEPENDING ON THE ITEM, GOTO DIFFERENT SCREENS
	static final byte MAINMENU_NEXTST[] =	{82, 75, 63, 67, 66, 64, 79};
	
	//OPTIONS MENU TEXT IDS
	static final byte OPTIONS_TEXTID[][] = { {11, 10}, {15, 16} };
	/**
	 * -1 marks an options item that changes in place. RunMenuState only requests a state when the
	 * entry is not -1.
	 */
	static final byte OPTIONS_NEXTST[] =	{-1, 	-1};
	
	//MULTIPLAYER MENU TEXT IDS
	static final byte MULTIPLAYERMENU_TEXTID[][] = { {24}, {25}, {26} };
	
	//MULTI/SINGLE SELECT NAME MENU TEXT IDS
	static final byte SELECTMENU_MULTI_TEXTID[][] = { {37}, {35} };
	static final byte SELECTMENU_SINGLE_TEXTID[][] = { {36},{35} };
	
	//GAME MODE AND MORE GAMES MENU TEXT IDS
	static final byte MENUGAMEMODE_TEXTID[][] = { {0}, {1}, {43} };
	/**
	 * Item 0 is the "no" choice and item 1 the "yes" choice in the more-games and quit prompts,
	 * and RunMenuState depends on that order.
	 */
	static final byte MENUMOREGAMES_NO_YES_TEXTID[][] = { {8},{7} };
	
	//QUIT NO/YES MENU TEXT IDS
	static final byte MENUQUIT_NO_YES_TEXTID[][] = { {8},{7} };
	static final byte MENUQUIT_DISCARD_TEXTID[][] = { {32},{33} };
	
	//HISCORE MENU TEXT IDS
	static final byte MENUSCORES_TEXTID[][] = { {0},{1}, {49} };
	
	//SPLASH SCREEN SPRITES AND BACKGROUND COLORS
	static final int SPLASH_SPRITE[] =				{1, 		0, 		4};
	/**
	 * Parallel to SPLASH_SPRITE: splash step i fills the screen with SPLASH_SPRITEBGCOLOR[i]
	 * before drawing. The number of steps sets how long state 59 lasts.
	 */
	static final int SPLASH_SPRITEBGCOLOR[] =		{0x000000, 	0x000000, 	0x222266};
	
	//ABOUT TEXT IDS PER PAGE
	static final short ABOUT_TEXTID[][] = {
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
		{48, 49},
	};
	/**
	 * The page count follows the table, so a new row in ABOUT_TEXTID adds a page both to the About
	 * screen and to the ending credits.
	 */
	static final int ABOUT_PAGES = ABOUT_TEXTID.length;

	//TUTORIAL MENU TEXT IDS AND AMOUNT OF PAGES
	static final short HELP_TEXTID[][] = {{HELP_TEXTOFFSET + 0, 0, HELP_TEXTOFFSET + 1, HELP_TEXTOFFSET + 2}, {HELP_TEXTOFFSET + 0, 0, HELP_TEXTOFFSET + 3}, {HELP_TEXTOFFSET + 4, 0, HELP_TEXTOFFSET + 5}, {HELP_TEXTOFFSET + 4, 0, HELP_TEXTOFFSET + 6, HELP_TEXTOFFSET + 7}, {HELP_TEXTOFFSET + 8, 0, HELP_TEXTOFFSET + 9}, {HELP_TEXTOFFSET + 10, 0, HELP_TEXTOFFSET + 11}, {HELP_TEXTOFFSET + 12, 0, HELP_TEXTOFFSET + 13} }; 
	/**
	 * Each palette row must have as many entries as the HELP_TEXTID row of the same page, because
	 * the two rows are passed together to ReparteFrase and DrawFontInRectangle.
	 */
	static final byte HELP_TEXTPALETTE[][] = { {2, 0, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0} };
	static final int HELP_PAGES = HELP_TEXTID.length;
	/**
	 * Help lines are spaced two pixels tighter than the maximum height of font 0.
	 */
	static final int HELP_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] - 2;
	
	//Y COORDINATES OF BUZZ MAIN LOGO
	static final int MAINLOGO_Y = GfxManager.SPRITE_DATA[2][6] + 42;
	
	//MENU OPTION HEIGHT
	static final int MENU_Y_SHRINKPIXELS = GfxManager.FNT_MAXHEIGHT[1] << 1;
	
	//MENU HEADER VARIABLES
	static final int HEADER_SPACINGY = GfxManager.FNT_MAXHEIGHT[2];
	/**
	 * Line pitch used for warning headers and achievement descriptions.
	 */
	static final int HEADERWARNING_INTERSPACINGY = GfxManager.FNT_MAXHEIGHT[1];
	static final int HEADER_HEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 2;
	
	//WARNING HEADER TEXT DATA
	static short[] ms_iWarningheaderTextID = new short[1];
	/**
	 * One-entry id and text arrays for the warning header. Id 0 selects entry 0 of
	 * ms_zWarningHeaderText, whose text InitMenu and the saved-game prompts replace; while that
	 * entry is null, DrawHeader draws nothing.
	 */
	static String[] ms_zWarningHeaderText = new String[1];
	
	//SELECT CHARACTER (AVATAR SIZE / PREVIEW POSITION) SCREEN
	static final int	SLCHAR_FACE_SIZE			= GfxManager.SPRITE_DATA[21][4];
	/**
	 * Row for the multiplayer preview thumbnails: a quarter of the face size plus 42 pixels from
	 * the top.
	 */
	static final int	SLCHAR_PREV_Y				= (SLCHAR_FACE_SIZE >> 2) + 42;
	
	//SELECT CHARACTER NAMEBOX DRAW VARIABLES
	static final int	SLCHAR_NAMEBOX_Y			= SLCHAR_FACE_SIZE + SLCHAR_FACE_Y;
	/**
	 * The name box sits right under the big face and is twice the height of font 2.
	 * SLCHAR_LETTERS_Y centres the letters in the box and adds half the height of font 0.
	 */
	static final int	SLCHAR_NAMEBOX_H			= GfxManager.FNT_MAXHEIGHT[2] << 1;
	
	//SELECT CHARACTER LETTERS DRAW VARIABLES
	static final int 	SLCHAR_LETTERS_Y			= SLCHAR_NAMEBOX_Y + (SLCHAR_NAMEBOX_H >> 1) + (GfxManager.FNT_MAXHEIGHT[0] >> 1);
	
	//AUTOREPEAT DELAY WHEN CHANGING A NAME LETTER
	static int RESET_KEY_FRAMES = 5;
	
	//SELECTABLE CHARACTERS FOR PLAYER NAME
	static final String ms_zNameChar[] = new String[PLAYERNAME_CHAR_NUM];
	/**
	 * Working letter indices for the name being edited. Only one player's name is held here at a
	 * time, and it is reloaded from ms_zSelectName whenever the current player changes.
	 */
	static byte ms_iNameCharID[] = new byte[PLAYERNAME_CHARS];
	
	//PLAYER NAMES
	static String SELECTNAME[] = new String[] {"", "", "", ""};
	/**
	 * Chosen names per player, already trimmed. Entry i belongs to contestant i, and later
	 * players' names are compared with it to forbid duplicates.
	 */
	static String ms_zSelectName[] = new String[PLAYERNAME_CHARS];
	/**
	 * Name box for the challenge selector, centred vertically on SLCHAR_FACE_Y.
	 */
	static final int SLCHAL_NAMEBOX_H = GfxManager.FNT_MAXHEIGHT[2] << 1;
	static final int SLCHAL_NAMEBOX_Y = SLCHAR_FACE_Y - (SLCHAL_NAMEBOX_H >> 1);
	
	//HISCORE SCREENS DATA MANAGEMENT
	static String[][] ms_zHiScoreNames = new String[NUM_CHALLENGES << 1][NUM_HISCORES];
	/**
	 * Points, face index and medal for each hiscore slot. A face of -1 makes Draw leave the face
	 * box empty.
	 */
	static int[][] ms_iHiScorePoint = new int[NUM_CHALLENGES << 1][NUM_HISCORES];
	static int[][] ms_iHiScoreChara = new int[NUM_CHALLENGES << 1][NUM_HISCORES];
	static int[][] ms_iHiScoreMedal = new int[NUM_CHALLENGES << 1][NUM_HISCORES];
	static final int HISCORE_TITLE_Y = GfxManager.FNT_MAXHEIGHT[2];
	static final int HISCORE_ICON_Y = HISCORE_TITLE_Y + GfxManager.FNT_MAXHEIGHT[0];
	/**
	 * Hiscore layout from the top: the title, then the challenge icon box, then the records box.
	 * The records box fills what is left down to 854 minus one font height and is split into
	 * NUM_HISCORES equal rows.
	 */
	static final int HISCORE_ICON_HEIGHT = GfxManager.SPRITE_DATA[152][3] + 35;
	static final int HISCORE_Y = HISCORE_ICON_Y + HISCORE_ICON_HEIGHT + GfxManager.FNT_MAXHEIGHT[0];
	static final int HISCORE_HEIGHT = 854 - HISCORE_Y - GfxManager.FNT_MAXHEIGHT[0];
	static final int HISCORE_SPACING_Y = HISCORE_HEIGHT / NUM_HISCORES;
	static final int HISCORE_FACE_HEIGHT = GfxManager.SPRITE_DATA[27][3];
	
	//ACHIEVEMENTS DATA MANAGEMENT VARIABLES
	static boolean ms_bAchievementCleared[] = new boolean[NUM_ACHIEVEMENTS];	
	/**
	 * Cleared and new flags are indexed by achievement id. The achievements screen turns text ids
	 * 51-60 back into ids 0-9 by subtracting 51.
	 */
	static boolean ms_bNewAchievements[] = new boolean[NUM_ACHIEVEMENTS];
	static String ms_zAchievementName[] = new String[NUM_ACHIEVEMENTS];
	
	/**
	 * The splash text band heights stack up: the text background is font 2 plus 32 pixels, and the
	 * full band is 20 pixels more, placed so that its bottom lands at 847.
	 */
	static final int SPLASHTEXT_TEXTBGHEIGHT = GfxManager.FNT_MAXHEIGHT[2] + 32;
	static final int SPLASHTEXT_BGHEIGHT = SPLASHTEXT_TEXTBGHEIGHT + 20;
	static final int SPLASHTEXT_BG_Y = 847 - SPLASHTEXT_BGHEIGHT;
	
	//CHALLENGE MODE - CHALLENGERS UNLOCKED
	static boolean ms_bChallengerUnlocked[] = new boolean[NUM_CHALLENGES];
	
	//FLAG AND KEY SEQUENCE FOR CHEATMODE
	static final int[] CHEAT_KEYSEQUENCE = new int[] {0,1,2,3,0,1,2,3,0,1,2,3};
	/**
	 * Once this is set, the About screen stops checking the cheat sequence and the title logos are
	 * drawn with palette 3.
	 */
	static boolean ms_bCheatMode = false;
	
	//MORE GAMES DATA
	static boolean ms_bGMG_OpenWAPPage = false;
	static int ms_iGMG_Total_Lines = 0;
	static final int GMG_LINES_H = GfxManager.FNT_MAXHEIGHT[0];
	static int ms_iGMG_UpperLineID = 0;
	
	static String ms_zLanguage = "";
	/**
	 * Splash bitmap chosen during language selection and painted in the last splash step.
	 */
	static Bitmap BUZZ_splash = null;
	static final int[] HANABI_COLORS = new int[] {0xFF4040, 0xFFE040, 0x40FF80, 0x40C0FF, 0xFF80FF};
	/**
	 * Loaded the first time the About or ending screen needs it, then kept for later frames.
	 */
	public static Bitmap supportPlayerX = null;
	
	/**
	 * Fills the letter table and clears the hiscore and achievement-name tables before any other
	 * code of the class runs.
	 */
	static
	{
		//NAME LETTERS: 'A'-'Z' FOLLOWED BY '0'-'9'
		char[] iChar = new char[1];
		int i;
		// Indices 0-25 become "A" to "Z"; for example, index 2 is "C".
		for( i = 0; i < 26; i++ )
		{
			iChar[0] = (char)(i + 'A');
			ms_zNameChar[i] = new String( iChar );
		}
		// Indices 26-35 receive "0" to "9", and index 35 is then overwritten with a space. The
		// blank id PLAYERNAME_CHAR_NUM - 1, used for empty slots, therefore draws as a space and
		// is removed by trim.
		for( i = 0; i < 10; i++ )
		{
			iChar[0] = (char)(i + '0');
			ms_zNameChar[i + 26] = new String( iChar );
		}
		ms_zNameChar[PLAYERNAME_CHAR_NUM - 1] = " ";
		
		//EMPTY HISCORE TABLES
		for( int iChal = 0; iChal < (NUM_CHALLENGES << 1); iChal++ )
			for( int iPos = 0; iPos < NUM_HISCORES; iPos++ )
			{
				// A blank table slot shows "-   ", zero points, no face and medal 0.
				ms_zHiScoreNames[iChal][iPos] = "-   ";
				ms_iHiScorePoint[iChal][iPos] = 0;
				ms_iHiScoreChara[iChal][iPos] = -1;
				ms_iHiScoreMedal[iChal][iPos] = 0;
			}
		
		for( i = 0; i < NUM_ACHIEVEMENTS; i++ )
			ms_zAchievementName[i] = "-   ";
	}
	
	/**
	 * Creating the mode caps the frame rate at MENU_FPS through Main.SetMaxFPS. The frame counts
	 * used in this class, such as the 30 frames of a splash step, run at that rate.
	 */
	public ModeMenu()
	{
		//LIMIT FPS FOR MENU
		Main.SetMaxFPS( MENU_FPS );
	}
	
	/**
	 * Prepares the state already stored in Main.ms_iState, so it must be called after that state
	 * has been set. It first clears all three fade flags, and individual cases then turn fade-in
	 * back on. It always finishes with PlayMenuMusic, even in cases that have just requested
	 * another state (the loader 65, and the more-games screens when they skip to 81).
	 */
	static void InitMenuState( int _iNewState )
	{
		Main.ms_bFadingIn = false;
		Main.ms_bFadingOut = false;
		Main.ms_bFadingOutFinished = false;

		//CONTROL TO INIT A MENU ACCORDING TO A CURRENT GAME STATE
		switch( Main.ms_iState )
		{
			//SOUND (ON/OFF) MENU
			case 60:
				InitMenu( SOUNDMENU_TEXTID, Main.ms_vTextMenu[38], null );
			break;
			
			//FIRST STATE: LOAD BASIC GRAPHICS AND SHOW LANGUAGE MENU
			case 61:
			{
				// Graphic 6 is loaded on its own with the loading bar off. Then the bar is
				// switched on and the full first set is queued; palettes 5 and 6 are set between
				// queueing and LoadGraphics.
				GfxManager.ResetGraphics();
				
				GfxManager.ms_bLoadingBarActive = false;
				GfxManager.AddGraphic( 6 );
				GfxManager.LoadGraphics();

				GfxManager.ms_bLoadingBarActive = true;
				
				GfxManager.AddGraphic( 5 );
				GfxManager.AddGraphic( 6 );
				GfxManager.AddGraphic( 7 );
				GfxManager.AddGraphic( 8 );
				GfxManager.AddGraphic( 9 );
				GfxManager.AddGraphic( 2 );
				GfxManager.AddGraphic( 0 );
				GfxManager.AddGraphic( 1 );
				GfxManager.AddGraphic( 4 );
				GfxManager.AddGraphic( 10 );
				GfxManager.AddGraphic( 11 );
				
				GfxManager.SetPalettes( 5, new byte[] {} );
				GfxManager.SetPalettes( 6, new byte[] {} );
				
				GfxManager.LoadGraphics();
				
				Game.VibrationCheck();
				
				// The optional main-menu item starts enabled; InitMenu only builds item 2 while
				// ms_bOptionItem is true.
				ms_bOptionItem = true;
				boolean bVibrationSupported = Game.VIBRATION_SUPPORTED;
				
				// IF MORE GAMES ARE BEING USED, GET PARAMETERS AND TEXTS
	    		MiscUtils.QueryGMGParameters();
	    		MiscUtils.LoadGMGTexts();
				
				InitMenu( LANGMENU_TEXTID, Main.ms_vTextMenu[38], null );
			break;
			}
			
			//MAIN MENU
			case 62:
				//FADE MENU IN
				if( (Main.ms_iPrevState == 70) || (Main.ms_iPrevState == 65) || (Main.ms_iPrevState == 76) )
					Main.ms_bFadingIn = true;

				// After character selection, the loader or the hiscore table, the main menu fades
				// in. InitMenu builds the icon menu first, and the saved index is written into
				// Menu.ms_iMarkedOption afterwards, so the last choice stays marked.
				InitMenu( MAINMENU_TEXTID, null, null );	
				
				//RESTORE LAST SELECTED MENU OPTION
				Menu.ms_iMarkedOption = ms_iLastMainMenuOption;				
			break;
			
			//OPTIONS MENU
			case 63:
				InitMenu( OPTIONS_TEXTID, Main.ms_vTextMenu[2], null );
			break;
			
			//QUIT NO/YES MENU AND HEADER INIT
			case 64:
				// The quit prompt sets header values here. InitMenu then sets ms_zHeader to its
				// null header argument and, because a warning text is passed, recomputes
				// ms_iHeaderHeight and ms_iHeaderY from the warning lines. Only ms_iHeaderOffsetX
				// and ms_iHeaderOffsetHeight keep the values set in this case.
				ms_zHeader = Main.ms_vTextMenu[6];
				ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
				ms_iHeaderY = HEADER_BORDERY;
				ms_iHeaderOffsetX = GfxManager.FontStringWidth( 2, ms_zHeader, 0 );
				ms_iHeaderOffsetHeight = ms_iHeaderHeight;
				
				InitMenu( MENUQUIT_NO_YES_TEXTID, null, Main.ms_vTextMenu[31] );
			break;

			//MENU LOADER
			case 65:
				// The loader drops the current graphics, queues and loads the menu set, then reads
				// saved data sections 0, 1 and 2. Garbage collection runs both before and after
				// the large loads.
				GfxManager.ResetGraphics();
				
				GfxManager.AddGraphic( 5 );
				GfxManager.AddGraphic( 6 );
				GfxManager.AddGraphic( 7 );
				GfxManager.AddGraphic( 8 );
				GfxManager.AddGraphic( 9 );
				GfxManager.AddGraphic( 12 );
				GfxManager.AddGraphic( 13 );
				GfxManager.AddGraphic( 10 );
				GfxManager.AddGraphic( 11 );
				GfxManager.AddGraphic( 2 );
				GfxManager.AddGraphic( 3 );
				GfxManager.AddGraphic( 22 );
				GfxManager.AddGraphic( 40 );
				GfxManager.AddGraphic( 54 );
				GfxManager.AddGraphic( 15 );
				GfxManager.AddGraphic( 20 );
				
				GfxManager.SetPalettes( 5, new byte[] {} );
				GfxManager.SetPalettes( 6, new byte[] {} );

				System.gc();
				
				GfxManager.LoadGraphics();

				MiscUtils.LoadData( 0 );
				MiscUtils.LoadData( 1 );
				MiscUtils.LoadData( 2 );
				
				System.gc();
				
				// The marked main-menu item survives only a return from more-games states 79 and
				// 81; any other way in starts at item 0.
				if( Main.ms_iPrevState != 79 && Main.ms_iPrevState != 81 )
					ms_iLastMainMenuOption = 0;
				
				ModeQuiz.ms_iMenuState = 0;

				// Coming from state 51, the loader leads to the ending credits (84); from anywhere
				// else, to the main menu.
				if( Main.ms_iPrevState == 51 )
					Main.RequestStateChange( 84 );
				else
					Main.RequestStateChange( 62 );
			break;
			
			//ABOUT SCREEN
			case 66:
				// The cheat sequence starts over on each visit. The page is centred vertically:
				// with 3 lines and a font height of 30, (854 - 90) / 2 = 382 is the Y of the first
				// line.
				ms_iCheatCorrectPresses = 0;
				//About text height
				ms_iAboutHelp_Y = ( 854 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0] ) / 2;
			break;
			
			//HELP TUTORIAL SCREEN
			case 67:
			{
				//TUTORIAL TEXT INIT
				int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, 
						HELP_TEXTPALETTE[ms_iHelpPage], 480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);
				
				// ReparteFrase returns the line count of the page at the width left beside the
				// side adornment. The page is then centred between the header bottom and Y 840.
				// With a header span of 40, 10 lines and a spacing of 30, the result is 40 + (840
				// - 300 - 40) / 2 = 290.
				ms_iHelpPageY = ( HEADER_HEIGHT + HEADER_BORDERY ) + ( 840 - (iHelpPageLines * HELP_SPACINGY) - ( HEADER_HEIGHT + HEADER_BORDERY ) ) / 2;
			break;
			}
			
			//MULTIPLAYER MENU
			case 68:
				//FADE MENU IN (BACK FROM CHARACTER SELECTION)
				if( Main.ms_iPrevState == 70 )
					Main.ms_bFadingIn = true;

				// Coming back from character selection, this menu fades in.
				InitMenu( MULTIPLAYERMENU_TEXTID, Main.ms_vTextMenu[1], null );
			break;
			
			//SELECT NAME MENU
			case 69:
				// Copies the SELECTNAME defaults into the working names. ms_zSelectName has
				// PLAYERNAME_CHARS entries, and that same array also holds one name per player.
				for( int iChar = 0; iChar < SELECTNAME.length; iChar++ )
					ms_zSelectName[ iChar ] = SELECTNAME[ iChar ];
				
				// Multiplayer and single play use different first-item texts. Both menus have two
				// items: RunMenuState treats item 0 as manual selection and item 1 as random
				// characters.
				InitMenu( (ModeQuiz.ms_iNumContestants > 1) ? SELECTMENU_MULTI_TEXTID : SELECTMENU_SINGLE_TEXTID, Main.ms_vTextMenu[1], null );
			break;
			
			//SELECT CHARACTER SCREEN
			case 70:
				// A return from the message screen sets inMainPauseMenu, which keeps the choices
				// in progress. Otherwise contestant i starts with character i, player 0 edits
				// first, and player 0's stored name is turned into letter indices.
				if( !inMainPauseMenu )
				{
					Main.ms_bFadingIn = true;
					
					ms_bSelectableName = true;
					ms_bSelectableChara = true;
					
					ms_iCurrentCHARAPlayer = 0;
					ms_bChoosingCHARA = true;
					ms_iChooseCHARABlinkingFrames = 0;
					ms_iChooseIncY = 0;
					
					for (int iChar = 0; iChar < ModeQuiz.ms_iNumContestants; iChar++)
						ModeQuiz.ms_iContestantID[iChar] = iChar;
					
					ms_iNameSelectedChar = 0;
					
					//CONVERT FIRST PLAYER NAME INTO LETTER INDEXES
					for (int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++)
						if (iChar < ms_zSelectName[0].length() && ms_zSelectName[0].charAt(iChar) != ' ')
						{
    						// Digits are placed after the 26 letters: "3" maps to 3 - '0' + 26 =
    						// 29, and "C" maps to 2. Spaces, and positions past the end of the
    						// name, take the blank index 35.
    						if (ms_zSelectName[0].charAt(iChar) < 'A')
    							ms_iNameCharID[iChar] = (byte)(ms_zSelectName[0].charAt(iChar) - '0' + 'Z' - 'A' + 1);
    						else
    							ms_iNameCharID[iChar] = (byte)(ms_zSelectName[0].charAt(iChar) - 'A');
						}
						else
							ms_iNameCharID[iChar] = PLAYERNAME_CHAR_NUM-1;
				}					
				
				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 10;
			break;
			
			//DISCARD SAVED SINGLEPLAYER GAME
			case 71:
				// The prompt text joins two menu strings. RunMenuState rebuilds it whenever the
				// marked item changes.
				InitMenu( MENUQUIT_DISCARD_TEXTID, null, Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30] );
			break;
			
			//DISCARD SAVED MULTIPLAYER GAME
			case 73:
				InitMenu( MENUQUIT_DISCARD_TEXTID, null, Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30] );
			break;
			
			//HISCORES MENU
			case 75:
				//FADE MENU IN (BACK FROM HISCORES / ACHIEVEMENTS)
				if( (Main.ms_iPrevState == 76) || (Main.ms_iPrevState == 77) )
					Main.ms_bFadingIn = true;
				
				InitMenu( MENUSCORES_TEXTID, Main.ms_vTextMenu[34], null );
			break;
			
			//MORE GAMES SCREENS
			case 78:
			case 79:
			case 80:
			{
				// Graphics are queued and loaded only when not coming back from the yes/no prompt
				// 81; a return from 81 reuses what is already loaded.
				if( Main.ms_iPrevState != 81 )
				{
					GfxManager.AddGraphic( 5 );
					GfxManager.AddGraphic( 6 );
					GfxManager.AddGraphic( 7 );
					GfxManager.AddGraphic( 8 );
					GfxManager.AddGraphic( 9 );
					GfxManager.AddGraphic( 10 );
					GfxManager.AddGraphic( 11 );
					GfxManager.AddGraphic( 57 );
					GfxManager.AddGraphic( 58 );
					GfxManager.AddGraphic( 59 );
					GfxManager.AddGraphic( 60 );
					
					GfxManager.SetPalettes( 5, new byte[] {-1, 0, 1} );
					GfxManager.SetPalettes( 6, new byte[] {} );
					
					GfxManager.LoadGraphics();
				}
				
				ms_iGMG_Page = 0;
				// ms_iGMG_MaxPage is the index of the last page: type 0 allows pages 0-2, any
				// other type allows 0-3.
				ms_iGMG_MaxPage = (MiscUtils.ms_iGMGType == 0) ? 2 : 3;
				
				// Runs ReparteFrase on more-games text 0 at a width of 400; the returned line
				// count is not kept here.
				GfxManager.ReparteFrase( new short[1], MiscUtils.ms_vTextGMG, null, 400, 0, 1 );
				
				if( Main.ms_iState == 78 )
					Main.ms_bFadingIn = true;
				
				// With operation mode 1 and type 0, Draw skips these screens and this request goes
				// straight to the yes/no prompt.
				if( MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0 )
					Main.RequestStateChange( 81 );
			break;
			}
			
			//MORE GAMES NO/YES MENU
			case 81:
				InitMenu( MENUMOREGAMES_NO_YES_TEXTID, null, null );
			break;
			
			//GAME MODE MENU
			case 82:
				InitMenu( MENUGAMEMODE_TEXTID, null, null );
			break;
			
			//CHALLENGE SELECTION
			case 83:
				// nextInt() % NUM_CHARAS lies in -5..5, so Math.abs gives a character id from 0 to
				// 5. Challenge mode always has one contestant and starts at stage 0.
				ModeQuiz.ms_iContestantID[0] = Math.abs( Game.ms_Random.nextInt() % NUM_CHARAS );
				ModeQuiz.ms_iNumContestants = 1;
				ModeQuiz.ms_iGameStage = 0;
			break;
			
			//ENDING
			case 84:
				// The ending credits start on page 0 with no lines revealed.
				ms_iEndingPage = 0;
				ms_iEndingFrame = 0;
			break;
			
			default: break;
		}
		
		// Runs after every case and picks the tune from Main.ms_iState as it stands at this point.
		PlayMenuMusic();
	}
	
	static void InitMenu( byte _iTextID[][], String _zHeader, String _zWarningHeader )
	{
		int iNumItems = _iTextID.length;
		
		//DIFFERENT INIT OPTION BASED ON TYPE OF SCREEN
		switch( Main.ms_iState )
		{
			//MAIN MENU, ICONS/TEXT
			case 62:
				
				//SETUP VARIABLES
				ms_iDinamicMenuTxt = new byte[ _iTextID.length ][];
				// The arrays are sized for every possible item, but only the first iNumItems
				// entries are filled and passed on. Skipped items shift the later ones down, which
				// is why the next-state ids are copied alongside.
				ms_iDinamicMenuNewSt = new byte[ MAINMENU_NEXTST.length ];
				ms_iDinamicMenuGfx = new byte[ MAINMENU_GFXIDS.length ][];
				
				iNumItems = 0;

				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 0 ];
				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 0 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 0 ];
				iNumItems++;
				
				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 1 ];
				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 1 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 1 ];
				iNumItems++;
				
				//OPTIONAL ITEM
				if (ms_bOptionItem)
				{
					// Item 2 is included only while ms_bOptionItem is set. When it is left out,
					// item 3 becomes menu index 2 and still requests its own state through
					// ms_iDinamicMenuNewSt.
					ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 2 ];
					ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 2 ];
					ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 2 ];
					iNumItems++;
				}
				
				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 3 ];
				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 3 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 3 ];
				iNumItems++;
				
				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 4 ];
				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 4 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 4 ];
				iNumItems++;
				
				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 5 ];
				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 5 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 5 ];
				iNumItems++;
				
    			// ADD MORE GAMES MENU OPTION ONLY IF ENABLED AND LOCATED IN THE MAIN MENU
    			if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 1)
    			{
    				// The more-games item is appended last, so it never shifts the indices of the
    				// other items.
    				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 6 ];
    				ms_iDinamicMenuGfx[ iNumItems ] = MAINMENU_GFXIDS[ 6 ];
    				ms_iDinamicMenuNewSt[ iNumItems ] = MAINMENU_NEXTST[ 6 ];
    				iNumItems++;
    			}

    			// Icon menu of iNumItems entries: 5 to 7, depending on the two optional items.
    			Menu.InitIconMenu( ms_iDinamicMenuGfx, ms_iDinamicMenuTxt, 240, 569, 0, iNumItems, 240, 711, 3, 3, 0 );
    			
    			// The main menu and options allow fire to change the choice, while the generic
    			// text menus below set this to false.
    			Menu.ms_bAllowFireChange = true;
			break;

			//OPTIONS MENU
			case 63:
				
				//SETUP VARIABLES
				ms_iDinamicMenuTxt = new byte[ _iTextID.length ][];
				ms_iDinamicMenuNewSt = new byte[ OPTIONS_NEXTST.length ];
				
				iNumItems = 0;
				
				//SOUND
				ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 0 ];
				ms_iDinamicMenuNewSt[ iNumItems ] = OPTIONS_NEXTST[ 0 ];
				iNumItems++;
				
				// ONLY ADD OPTION IF VIBRATION SUPPORTED
				if ( Game.VIBRATION_SUPPORTED )
				{
					// The vibration row is added only when Game.VIBRATION_SUPPORTED is true, so
					// the options menu has one or two items.
					ms_iDinamicMenuTxt[ iNumItems ] = _iTextID[ 1 ];
					ms_iDinamicMenuNewSt[ iNumItems ] = OPTIONS_NEXTST[ 1 ];
					iNumItems++;
				}
				
    			// Text menu centred at X 240, placed below the title logo by the logo offset plus
    			// the height of font 2.
    			Menu.InitTextMenu( ms_iDinamicMenuTxt, (short)240, (short)(MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6] + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS );
				
    			Menu.ms_bAllowFireChange = true;
    			
    			//DEFAULT VALUES FOR SUBOPTIONS
    			iNumItems = 0;
    			// The sub-option encodings differ: sound stores 1 for on, while vibration stores 0
    			// for on. RunMenuState reads them back with the same convention.
    			Menu.SetSubOpcion( iNumItems, SndManager.ms_bSound ? 1 : 0 );
    			iNumItems++;
    			
    			if (Game.VIBRATION_SUPPORTED)
    			{
        			Menu.SetSubOpcion( iNumItems, Game.ms_bVibration ? 0 : 1 );
        			iNumItems++;
    			}
			break;
			
			default:
				
				//SETUP VARIABLES
				ms_iDinamicMenuTxt = new byte[ _iTextID.length ][];
				for( int iItem = 0; iItem < iNumItems; iItem++ ) 
					ms_iDinamicMenuTxt[ iItem ] = _iTextID[ iItem ];
				
    			// Every row is used as given, so the menu size equals the table length; for
    			// example, the hiscore menu has 3 items.
    			Menu.InitTextMenu( ms_iDinamicMenuTxt, (short)240, (short)(MAINLOGO_Y + GfxManager.SPRITE_DATA[2][6] + GfxManager.FNT_HEIGHT[2]), 0, iNumItems, 3, 1, 1, 1, 0, 0, MENU_Y_SHRINKPIXELS );
				
    			Menu.ms_bAllowFireChange = false;
			break;
		}
		
		//IF THERE'S A HEADER TO BE DRAWN, COMPUTE ITS SIZE AND POSITION
		ms_zWarningHeaderText[0] = null;
		ms_zHeader = _zHeader;
		
		if( ms_zHeader != null )
		{
			// Plain header: one line of font 2 plus 2 pixels, placed that height plus
			// HEADER_SPACINGY above the top Y of the menu. This must come after the Menu init call
			// above, because it reads Menu.ms_iPosY.
			int iAddedHeight = GfxManager.FNT_MAXHEIGHT[2] + 2 + HEADER_SPACINGY;
			
			ms_zWarningHeaderText[0] = null;
			ms_iHeaderHeight = GfxManager.FNT_MAXHEIGHT[2] + 2;
			ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
			ms_iHeaderOffsetX = GfxManager.FontStringWidth( 2, ms_zHeader, 0 ) ;
			ms_iHeaderOffsetHeight = ms_iHeaderHeight;
		}
		// ELSE IF THERE'S A WARNING TEXT, SPLIT IT IN LINES AND PLACE IT ABOVE THE MENU
		else if (_zWarningHeader != null)
		{
			// ms_zHeader is already null on this branch and stays null, so only the warning box is
			// drawn.
			ms_zHeader = null;
			
			ms_iWarningheaderTextID[0] = 0;
			ms_zWarningHeaderText[0] = _zWarningHeader;

			// The warning is measured at 470 pixels. Its box height is the line count times
			// HEADERWARNING_INTERSPACINGY plus 2 (for example, 3 lines at 20 pixels give 62), and
			// the box ends HEADER_SPACINGY above Menu.ms_iPosY.
			int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);
			ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
			int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
			ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
		}
	}
	
	/**
	 * Runs once per frame for the current state. It reads keys and touches, updates the shared
	 * fields and calls Main.RequestStateChange to move on. Several states only act once a fade-out
	 * they started has finished, so their input handling and their transition happen on different
	 * frames.
	 */
	static void RunMenuState()
	{
		switch( Main.ms_iState )
		{
			//SPLASH SCREENS
			case 59:
				// Three splash steps of SPLASH_ITEMFRAMES each, so the sound prompt follows after
				// 90 frames.
				if( Main.ms_iStateFrames >= SPLASH_ITEMFRAMES * SPLASH_SPRITE.length )
					Main.RequestStateChange( 60 );
			break;
			
			//SOUND ON/OFF SELECTION
			case 60:			
				Menu.Run();
				if( Menu.ms_bSelected )
				{
					// Item 0 turns sound on at the top volume index; item 1 turns it off at index
					// 0.
					if( Menu.ms_iMarkedOption == 0 )
					{
						SndManager.ms_bSound = true;
						SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
					}
					else
					{
						SndManager.ms_bSound = false;
						SndManager.ms_iSoundVolumeIndex = 0;
					}
					SndManager.PlaySound( (byte)1, 0 );
					
                    // When more-games is active at location 0, the more-games screen comes before
                    // the loader.
                    if (MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 0)
                    	Main.RequestStateChange( 78 );
                    else
                    	Main.RequestStateChange( 65 );
				}
			break;
			
			//LANGUAGE SELECTION
			case 61:
				Menu.Run();
				if( Menu.ms_bSelected )
				{
					switch( Menu.ms_iMarkedOption )
					{
						// Each item sets the language index to its own position and picks the
						// splash bitmap for it; items 0 and 2 share the same image.
						case 0:
							ms_zLanguage = "";
							Main.ms_iCurrentLanguage = 0;
							BUZZ_splash = GfxManager.getResourceImage( R.raw.buzz_splash_ra );
						break;
						case 1:
							ms_zLanguage = "";
							Main.ms_iCurrentLanguage = 1;
							BUZZ_splash = GfxManager.getResourceImage( R.raw.buzz_splash_fr_ra );
						break;
						case 2:
							ms_zLanguage = "";
							Main.ms_iCurrentLanguage = 2;
							BUZZ_splash = GfxManager.getResourceImage( R.raw.buzz_splash_ra );
						break;
						case 3:
							ms_zLanguage = "";
							Main.ms_iCurrentLanguage = 3;
							BUZZ_splash = GfxManager.getResourceImage( R.raw.buzz_splash_de_ra );
						break;
						case 4:
							ms_zLanguage = "";
							Main.ms_iCurrentLanguage = 4;
							BUZZ_splash = GfxManager.getResourceImage( R.raw.buzz_splash_es_ra );
						break;
						default: break;
					}
				
					// The text sections are loaded only after the language index has been set,
					// because they fill the text arrays every later screen reads. The version
					// string is then appended to About text 3 each time a language is picked.
					MiscUtils.LoadLanguageSection( 0, Main.ms_vTextMisc, null );
					MiscUtils.LoadLanguageSection( 1, Main.ms_vTextMenu, null );
					MiscUtils.LoadLanguageSection( 2, Main.ms_vTextAboutHelp, null );
					
					//APPEND VERSION NUMBER
					Main.ms_vTextAboutHelp[3] += "1.0.0";
					
					Main.RequestStateChange( 59 );
				}
			break;

			//IN MAIN MENU SELECTING AN OPTION
			case 62:
				Menu.Run();
				// Stored every frame so that the loader and InitMenuState can restore the item
				// later.
				ms_iLastMainMenuOption = Menu.ms_iMarkedOption;
				if( Menu.ms_bSelected )
					Main.RequestStateChange( ms_iDinamicMenuNewSt[ Menu.ms_iMarkedOption ] );
			break;
			
			//IN OPTIONS SCREEN
			case 63:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						if (ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption] != -1)
							Main.RequestStateChange( ms_iDinamicMenuNewSt[Menu.ms_iMarkedOption] );
					}
					else if( Menu.ms_bSubOptChanged )
					{
						// IF MARKED IS SOUND
						int iNumItems = 0;
						if( Menu.ms_iMarkedOption == iNumItems )
						{
							// Any non-zero sub-option means sound on. The volume returns to the
							// top index and sound stops; the menu tune restarts only when sound
							// was turned on.
							SndManager.ms_bSound = ( Menu.ms_iSubOption[ Menu.ms_iMarkedOption ] != 0 );
							SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;
							
							SndManager.StopSound();
							
							//Resume when turning back on
							if( SndManager.ms_bSound )
								SndManager.PlaySound( (byte)1, 0 );
						}
						iNumItems++;
						
						// ONLY DEVICES WITH VIBRATION HAVE THE VIBRATION OPTION
						if (Game.VIBRATION_SUPPORTED)
						{
    						// The vibration row is index 1 and exists only on supported devices.
    						// Sub-option 0 means on, and turning it on calls
    						// Game.VibrationStart(150).
    						if( Menu.ms_iMarkedOption == iNumItems )
    						{
    							Game.ms_bVibration = ( Menu.ms_iSubOption[ iNumItems ] == 0 );
    							if (Game.ms_bVibration)
    								Game.VibrationStart(150);
    						}
    					
    						// While vibration is supported, save section 2 is written on every
    						// sub-option change, including a sound change.
    						MiscUtils.SaveData( 2 );
    						iNumItems++;
						}
					}
				}
			break;
			
			//QUIT NO/YES
			case 64:
				// The back key does nothing on this screen. Item 0 returns to the main menu; item
				// 1 either opens the exit more-games screen 80 or sets the flags that finish the
				// app with drawing turned off.
				if( !Game.GameKeyPressed( (byte)6, true ) )
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						switch( Menu.ms_iMarkedOption )
						{
							case 0:
								Main.RequestStateChange( 62 );
							break;
							case 1:
								if( MiscUtils.ms_iGMGOperationMode != 0 && MiscUtils.ms_iGMGLocation == 2 )
								{
									Main.RequestStateChange( 80 );
									break;
								}
								Main.ms_bFinishApp = true;
								Main.ms_bNoDraw = true;
							break;
							default: break;
						}
					}
				}
			break;
			
			//IN ABOUT SCREEN
			case 66:
				//CHEAT KEY SEQUENCE
				if( !ms_bCheatMode && Main.bCheat )
				{
					// The sequence keys are only handled while Game.ms_iKeyInt_Map is non-zero.
					// The delete counter rises on key 9 up to DELETE_NUMPRESSES. The cheat index
					// advances on key 0 or 1 when the sequence expects that key, and advances on a
					// 3 entry with no key needed.
					if( Game.ms_iKeyInt_Map != 0 )
					{
						if( Game.GameKeyPressed( (byte)9, true ) && ms_iDeleteCorrectPresses < DELETE_NUMPRESSES )
							ms_iDeleteCorrectPresses++;
						
						//COUNT CORRECT BUTTON PRESSES
						if( (Game.GameKeyPressed( (byte)0, true ) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 0) ||
								(Game.GameKeyPressed( (byte)1, true ) && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 1) ||
									CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 3)
							ms_iCheatCorrectPresses++;
					}
				
					// A touch inside the rectangle from (15, 35) to (85, 80) turns cheat mode on
					// directly.
					if( Game.TouchScreenPressed( 15, 35, 85, 80, true ) )
					{
						CheatON( );
						ms_bCheatMode = true;
					}
				
					//CHECK FOR CHEAT MODE ENABLING
					if( ms_iCheatCorrectPresses == CHEAT_KEYSEQUENCE.length )
						CheatON( );
				
					// When the delete counter reaches ten, MiscUtils.Delete is called twice.
					if( ms_iDeleteCorrectPresses == 10 )
					{
						MiscUtils.Delete( "" );
						MiscUtils.Delete( "" );
					}
				}
				
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
				//NEXT PAGE
				else if( Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) || Game.TouchScreenPressed( ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true ) )
				{
					// Next page comes from keys 3 or 15, or from a touch right of the arrow that
					// Draw placed. The page stops at ABOUT_PAGES - 1, and the text Y is centred
					// again; >> 1 halves the same way as the / 2 used on entry.
					if( ms_iAboutPage + 1 < ABOUT_PAGES )
					{
						ms_iAboutPage++;
						ms_iAboutHelp_Y = ( 854 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0] ) >> 1;
					}
				}
				//PREVIOUS PAGE
				else if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true ) )
				{
					if( ms_iAboutPage > 0 )
					{
						ms_iAboutPage--;
						ms_iAboutHelp_Y = ( 854 - ABOUT_TEXTID[ms_iAboutPage].length * GfxManager.FNT_MAXHEIGHT[0] ) >> 1;
					}
					
					// Stepping back also counts as a sequence entry whose expected value is 2; the
					// array length is checked first.
					if( ms_iCheatCorrectPresses < CHEAT_KEYSEQUENCE.length && CHEAT_KEYSEQUENCE[ms_iCheatCorrectPresses] == 2 )
						ms_iCheatCorrectPresses++;
				}
			break;
	
			//IN TUTORIAL HELP SCREEN
			case 67:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
				//NEXT PAGE
				else if( Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) || Game.TouchScreenPressed( ms_iArrowX2, ms_iArrowY2 - 10, ms_iArrowX2 + 20, ms_iArrowY2 + 10, true ) )
				{
					// Help pages clamp at both ends. Each page change recomputes the line count
					// and re-centres the text the same way InitMenuState does.
					if ((ms_iHelpPage + 1) < HELP_PAGES)
					{
						ms_iHelpPage++;

						int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, 
								HELP_TEXTPALETTE[ms_iHelpPage], 480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);
						
						ms_iHelpPageY = (HEADER_HEIGHT + HEADER_BORDERY) + (840 - (iHelpPageLines * HELP_SPACINGY) - (HEADER_HEIGHT + HEADER_BORDERY)) / 2;
					}
				}
				//PREVIOUS PAGE
				else if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 20, ms_iArrowY1 - 10, ms_iArrowX1 + 10, ms_iArrowY1 + 10, true ) )
				{
					if( ms_iHelpPage > 0 )
					{										
						ms_iHelpPage--;
						
						int iHelpPageLines = GfxManager.ReparteFrase(HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, 
								HELP_TEXTPALETTE[ms_iHelpPage], 480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4);
						
						ms_iHelpPageY = (HEADER_HEIGHT + HEADER_BORDERY) + (840 - (iHelpPageLines * HELP_SPACINGY) - (HEADER_HEIGHT + HEADER_BORDERY)) / 2;
					}
				}
			break;
			
			//SELECT IN MULTIPLAYER MENU
			case 68:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 82 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						//OPTION 0 MEANS 2 CONTESTANTS
						ModeQuiz.ms_iNumContestants = Menu.ms_iMarkedOption + 2;
						Main.RequestStateChange( 69 );
					}
				}
			break;
			
			//SELECTING PLAYERNAME IN SELECTED MODE
			case 69:
				// Both items start a fade-out. The choice is only acted on once Main reports the
				// fade finished, and it reads the item that is still marked.
				if( Main.ms_bFadingOut )
				{
					if ( Main.ms_bFadingOutFinished )
					{
						if( Menu.ms_iMarkedOption == 0 )
						{
							inMainPauseMenu = false;
							Main.RequestStateChange( 70 );
						}
						else
						{
							//RANDOM CHARACTERS
							ModeQuiz.ms_iContestantID[0] = Math.abs( Game.ms_Random.nextInt() % NUM_CHARAS );
							
							// Random play gives consecutive characters after a random first one:
							// with a first id of 4 and three players, the ids are 4, 5 and 0.
							for( int i = 1; i < ModeQuiz.ms_iNumContestants; i++ )
								ModeQuiz.ms_iContestantID[i] = ( (ModeQuiz.ms_iContestantID[i - 1] + 1) % NUM_CHARAS );
							
							// The letter indices are rebuilt from player 0's name, the same way
							// state 70 does on entry, before ModeQuiz.InitQuiz starts the game.
							for( int iChar = 0; iChar < ModeQuiz.ms_iNumContestants; iChar++ )
							{
								for( int iChar2 = 0; iChar2 < PLAYERNAME_CHARS; iChar2++ )
									if( iChar2 < ms_zSelectName[0].length() && ms_zSelectName[0].charAt( iChar2 ) != ' ' )
									{
										if( ms_zSelectName[0].charAt( iChar2 ) < 'A' )
											ms_iNameCharID[iChar2] = (byte)( ms_zSelectName[0].charAt( iChar2 ) - '0' + 'Z' - 'A' + 1 );
										else
											ms_iNameCharID[iChar2] = (byte)( ms_zSelectName[0].charAt( iChar2 ) - 'A' );
									}
									else
										ms_iNameCharID[iChar2] = PLAYERNAME_CHAR_NUM - 1;
							}
							
							ModeQuiz.InitQuiz();
						}
					}
				}
				else if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( (ModeQuiz.ms_iGameMode == 2) ? 68 : 82 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						if( Menu.ms_iMarkedOption == 0 )
							Main.ms_bFadingOut = true;
						if( Menu.ms_iMarkedOption == 1 )
							Main.ms_bFadingOut = true;
					}
				}
			break;
			
			//SELECTING PLAYER CHARACTER
			case 70:
				//Player confirmed his character selection, start match
				if( Main.ms_bFadingOut )
				{
					// After a fade-out on this screen, the blink counter decides where to go. 199,
					// set by backing out of player 0, returns to name selection; 99, set after the
					// last player's name, starts the quiz.
					if( Main.ms_bFadingOutFinished )
						if( ms_iChooseCHARABlinkingFrames > 100 )
							Main.RequestStateChange( 69 );
						else
							ModeQuiz.InitQuiz();
				}
				else
				{
					// Set when a letter changes, so that the name's validity is recomputed at the
					// end of the input step.
					boolean bRecheckLetters = false;
					
					//NOT BLINKING, HANDLE INPUT
					if( ms_iChooseCHARABlinkingFrames <= 0 )
					{
						//CHOOSING CHARACTER
						if( ms_bChoosingCHARA )
						{
							//NEXT CHARACTER
							if( Game.GameKeyPressed( (byte)17, true ) || Game.GameKeyPressed( (byte)1, true ) || Game.TouchScreenPressed( 270, (SLCHAR_FACE_SIZE >> 1) + SLCHAR_FACE_Y + 53, 330, (SLCHAR_FACE_SIZE >> 1) + SLCHAR_FACE_Y + 53 + 40, true ) )
							{
								// Steps forward through the NUM_CHARAS characters until it finds
								// one that no earlier player has taken. With at most four
								// contestants, as this class sets them, at most three ids are
								// taken out of six, so a free one always exists.
								ms_bSelectableChara = false;
								while( !ms_bSelectableChara )
								{
									ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % NUM_CHARAS;
									ms_bSelectableChara = true;
									
									//NO REPEAT CHARACTERS IN MULTIPLAYER MODE
									if( ModeQuiz.ms_iNumContestants > 1 )
										for( int iPlayer = 0; iPlayer < ms_iCurrentCHARAPlayer; iPlayer++ )
											if( ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[iPlayer] )
												ms_bSelectableChara = false;
								}
								// Half the height of font 1 bumps the lower triangle, and Draw
								// eases it back.
								ms_iChooseIncY = GfxManager.FNT_HEIGHT[1] >> 1;
							}
							//PREVIOUS CHARACTER
							else if (Game.GameKeyPressed( (byte)11, true ) || Game.GameKeyPressed( (byte)0, true ) || Game.TouchScreenPressed( 270, 247, 330, 397, true ) )
							{
								ms_bSelectableChara = false;
								while( !ms_bSelectableChara )
								{
									// Adding NUM_CHARAS - 1 before the modulo steps back without
									// going negative: from 0 it gives 5.
									ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + NUM_CHARAS - 1) % NUM_CHARAS;
									ms_bSelectableChara = true;
									
									//NO REPEAT CHARACTERS IN MULTIPLAYER MODE
									if( ModeQuiz.ms_iNumContestants > 1 )
										for( int iPlayer = 0; iPlayer < ms_iCurrentCHARAPlayer; iPlayer++ )
											if( ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[iPlayer] )
												ms_bSelectableChara = false;
								}
								ms_iChooseIncY = - (GfxManager.FNT_HEIGHT[1] >> 1);
							}
							else if( !Game.GameKeyPressed( (byte)4, true ) && !Game.GameKeyPressed( (byte)5, true ) && !Game.GameKeyPressed( (byte)14, true ) && !Game.TouchScreenPressed( 270, 397, 330, 457, true ) )
							{
								// None of the confirm inputs was given, so only the back key is
								// checked. The final else of this chain handles a confirm by
								// starting a 10-frame blink.
								if( Game.GameKeyPressed( (byte)6, true ) )
								{
									//If exists a previous player, let it edit its name again
									if( (ms_iCurrentCHARAPlayer - 1) >= 0 )
									{
										// Going back reopens the previous player's name for
										// editing and reloads its letters from the stored name.
										ms_bChoosingCHARA = false;
										ms_iCurrentCHARAPlayer--;
										ms_iNameSelectedChar = 0;
	
										for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
											if( iChar < ms_zSelectName[ms_iCurrentCHARAPlayer].length() && ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iChar ) != ' ' )
											{
												if( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iChar ) < 'A' )
													ms_iNameCharID[iChar] = (byte)( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iChar ) - '0' + 'Z' - 'A' + 1 );
												else
													ms_iNameCharID[iChar] = (byte)( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iChar ) - 'A' );
											}
											else
												ms_iNameCharID[iChar] = PLAYERNAME_CHAR_NUM - 1;
									}
									//No previous players, leave the screen
									else
									{
										//Recycle fade out mechanics
										Main.ms_bFadingOut = true;
										
										//Above 100 means going back to name selection instead of starting the quiz
										ms_iChooseCHARABlinkingFrames = 199;
									}
								}
							}
							else
								ms_iChooseCHARABlinkingFrames = 10;
						}
						//ELSE IF EDITING PLAYER NAME
						else
						{
							//ACCEPT PLAYER NAME IF NOT REPEATED
							if( Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)14, true ) )
							{
								//MULTIPLAYER MODE
								if( ModeQuiz.ms_iNumContestants > 1 )
									for( int iPlayer = 0; iPlayer < ms_iCurrentCHARAPlayer; iPlayer++ )
									{
										//CHECK LETTERS ARE NOT EQUAL TO ANY FORMER SELECTED NAMES
										String zName = "";
										// The edited letters are joined and trimmed the same way
										// the final name is built, then compared with each earlier
										// player's name. A match clears ms_bSelectableName and
										// blocks the blink that would accept the name.
										for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
											zName += ms_zNameChar[ms_iNameCharID[iChar]];
										zName = zName.trim();
										
										if( ms_zSelectName[iPlayer].equals( zName ) )
										{
											ms_bSelectableName = false;
											break;
										}
									}
								
								if( ms_bSelectableName )
									ms_iChooseCHARABlinkingFrames = 10;
							}
							else if( Game.GameKeyPressed( (byte)6, true ) )
							{
								// Back from name editing returns to choosing the same player's
								// character.
								ms_bSelectableName = true;
								ms_bChoosingCHARA = true;
								ms_iChooseCHARABlinkingFrames = 0;
							}
							//NAVIGATE THROUGH ACTIVE LETTER
							else if( Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) )
								ms_iNameSelectedChar = (ms_iNameSelectedChar + 1) % PLAYERNAME_CHARS;
							else if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) )
								ms_iNameSelectedChar = (ms_iNameSelectedChar + PLAYERNAME_CHARS - 1) % PLAYERNAME_CHARS;
							
							//CHANGING CURRENT LETTER - CHECK AUTOREPEAT
							if( ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES )
							{
								// The letter changes only while the counter is 0 or above
								// RESET_KEY_FRAMES. The counter grows every frame and resets when
								// no up or down key is held. Up steps forward with wrap (35 to 0,
								// blank to "A"), and down steps back (0 to 35).
								if( Game.GameKeyPressed( (byte)0, true ) || Game.GameKeyPressed( (byte)11, true ) || upSelected )
								{
									upSelected = false;
									ms_iNameCharID[ms_iNameSelectedChar] = (byte)( (ms_iNameCharID[ms_iNameSelectedChar] + 1) % PLAYERNAME_CHAR_NUM );
									bRecheckLetters = true;
								}
								else if( Game.GameKeyPressed( (byte)1, true ) || Game.GameKeyPressed( (byte)17, true ) || downSelected )
								{
									downSelected = false;
									ms_iNameCharID[ms_iNameSelectedChar] = (byte)( (ms_iNameCharID[ms_iNameSelectedChar] + PLAYERNAME_CHAR_NUM - 1) % PLAYERNAME_CHAR_NUM );
									bRecheckLetters = true;
								}
							}
							
							ms_iKeyPressedFrames++;
							
							//RESET AUTOREPEAT
							if( !Game.GameKeyPressed( (byte)0, false ) && !Game.GameKeyPressed( (byte)11, false )
									&& !Game.GameKeyPressed( (byte)1, false ) && !Game.GameKeyPressed( (byte)17, false ) )
								ms_iKeyPressedFrames = 0;
							
							//LETTER EDITED, CHECK NAME IS STILL VALID
							if( bRecheckLetters )
							{
								// A name is valid only if at least one slot is not blank and, with
								// several players, it differs from every earlier player's name.
								ms_bSelectableName = false;
								
								for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
									if( ms_iNameCharID[iChar] != PLAYERNAME_CHAR_NUM - 1 )
									{
										ms_bSelectableName = true;
										break;
									}
								
								if( ModeQuiz.ms_iNumContestants > 1 )
									for( int iPlayer = 0; iPlayer < ms_iCurrentCHARAPlayer; iPlayer++ )
									{
										//CHECK LETTERS ARE NOT EQUAL TO ANY FORMER SELECTED NAMES
										String zName = "";
										for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
											zName += ms_zNameChar[ms_iNameCharID[iChar]];
										zName = zName.trim();
										if( ms_zSelectName[iPlayer].equals( zName ) )
										{
											ms_bSelectableName = false;
											break;
										}
									}
							}
						}
					}
					
					//BLINK CONTROL AFTER CONFIRMING
					if( ms_iChooseCHARABlinkingFrames > 0 )
						//WHEN IT JUST FINISHED BLINKING, SWITCH BETWEEN CHARACTER AND NAME EDITING
						if( --ms_iChooseCHARABlinkingFrames <= 0 )
						{
							ms_iChooseCHARABlinkingFrames = 0;
							
							// When a blink ends, the mode flips. After a confirmed character the
							// name editor opens; after a confirmed name, character mode returns
							// and the name is stored.
							ms_bChoosingCHARA = !ms_bChoosingCHARA;
							
							if( ms_bChoosingCHARA )
							{
								//BUILD PLAYER NAME FROM THE CHOSEN LETTERS
								ms_zSelectName[ms_iCurrentCHARAPlayer] = "";
								
								for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
									ms_zSelectName[ms_iCurrentCHARAPlayer] += ms_zNameChar[ms_iNameCharID[iChar]];
								
								// Trimming drops blank slots at the ends; for example, the letters
								// A, B, blank, blank give "AB".
								ms_zSelectName[ms_iCurrentCHARAPlayer] = ms_zSelectName[ms_iCurrentCHARAPlayer].trim();
								
								//LAST PLAYER, RECYCLE FADE OUT MECHANICS TO START
								if( (ms_iCurrentCHARAPlayer + 1) >= ModeQuiz.ms_iNumContestants )
								{
									// 99 keeps the counter below 100, so the finished fade starts
									// the quiz. The fading branch does not count it down.
									Main.ms_bFadingOut = true;
									ms_iChooseCHARABlinkingFrames = 99;
								}
								//GO TO NEXT PLAYER
								else
								{
									ms_iNameSelectedChar = 0;
									ms_iCurrentCHARAPlayer++;
									
									for( int iAux = 0; iAux < PLAYERNAME_CHARS; iAux++ )
										if( iAux < ms_zSelectName[ms_iCurrentCHARAPlayer].length() && ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iAux ) != ' ' )
										{
											if( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iAux ) < 'A' )
												ms_iNameCharID[iAux] = (byte)( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iAux ) - '0' + 'Z' - 'A' + 1 );
											else
												ms_iNameCharID[iAux] = (byte)( ms_zSelectName[ms_iCurrentCHARAPlayer].charAt( iAux ) - 'A' );
										}
										else
											ms_iNameCharID[iAux] = PLAYERNAME_CHAR_NUM - 1;
									
									//PICK THE NEXT CHARACTER NOT CHOSEN YET
									ms_bSelectableChara = false;
									// The next player starts on the next character that is not
									// already taken, searching forward from its current id.
									while( !ms_bSelectableChara )
									{
										ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] = (ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 1) % NUM_CHARAS;
										ms_bSelectableChara = true;
										
										for( int iPlayer = 0; iPlayer < ms_iCurrentCHARAPlayer; iPlayer++ )
											if( ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] == ModeQuiz.ms_iContestantID[iPlayer] )
												ms_bSelectableChara = false;
									}
								}
							}
						}
				}
			break;
			
			//SELECT IF PREVIOUS GAME IS CONTINUED
			case 71:
			case 73:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 82 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						if( Menu.ms_iMarkedOption == 0 )
						{
							// Item 0 continues the saved game. Item 1 discards it and goes to the
							// player-count menu for multiplayer (73) or to name selection for
							// single play (71).
							ms_bContinueGame = true;
							ModeQuiz.InitQuiz();
						}
						else if( Menu.ms_iMarkedOption == 1 )
						{
							ms_bContinueGame = false;
							if( Main.ms_iState == 73 )
								Main.RequestStateChange( 68 );
							else
								Main.RequestStateChange( 69 );
						}
					}
					
					if( Main.ms_iState == 71 )
					{
						if( Menu.ms_bOptChanged )
						{
							// The prompt's second text is 30 minus the marked item: item 0 shows
							// text 30 and item 1 shows text 29. The header is then re-measured and
							// re-placed as in InitMenu.
							ms_zWarningHeaderText[0] = Main.ms_vTextMenu[27] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
							int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);
							ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
							int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
							ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
						}
					}
					else if( Main.ms_iState == 73 )
					{
						if( Menu.ms_bOptChanged )
						{
							ms_zWarningHeaderText[0] = Main.ms_vTextMenu[28] + Main.ms_vTextMenu[30 - Menu.ms_iMarkedOption];
							int iWarningHeaderLines = GfxManager.ReparteFrase(ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 470, 1, 0);
							ms_iHeaderHeight = iWarningHeaderLines * HEADERWARNING_INTERSPACINGY + 2;
							int iAddedHeight = ms_iHeaderHeight + HEADER_SPACINGY;
							ms_iHeaderY = Menu.ms_iPosY - iAddedHeight;
						}
					}
				}
			break;
			
			//HISCORES MENU
			case 75:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						switch( Menu.ms_iMarkedOption )
						{
							case 0:
								// Items 0 and 1 open the same table state 76, with single-player
								// or multiplayer rows; item 2 opens the achievements.
								ms_bScoresMultiplayer = false;
								ms_iLastHighscoreOption = Menu.ms_iMarkedOption;
								Main.RequestStateChange( 76 );
							break;
							case 1:
								ms_bScoresMultiplayer = true;
								ms_iLastHighscoreOption = Menu.ms_iMarkedOption;
								Main.RequestStateChange( 76 );
							break;
							case 2:
								Main.RequestStateChange( 77 );
							break;
							default: break;
						}
					}
				}
			break;

			//HISCORES TABLE
			case 76:
				// The table is left only once its fade-out has finished. The challenge index goes
				// back to 0 and ModeQuiz.ms_iHiscorePlace is set to 3.
				if( Main.ms_bFadingOutFinished )
				{
					//Return back to hiscores menu
					ms_iHiScoreChal = 0;
					Main.RequestStateChange( 75 );
					
					ModeQuiz.ms_iHiscorePlace = 3;
				}		
				else
				{					
					// The slide-in offset shrinks to two thirds every frame, for example 90, 60,
					// 40, 26, 17, 11, 7, 4, 2, 1, 0, so the rows settle into place.
					ms_iHiScoreOffsetX = ( ms_iHiScoreOffsetX * 2 ) / 3 ;
					
					// Back starts the fade-out. Left and right wrap through NUM_CHALLENGES tables:
					// from 7, next gives 0, and from 0, previous gives 7.
					if( Game.GameKeyPressed( (byte)6, true ) )
						Main.ms_bFadingOut = true;
					else if( Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) || Game.TouchScreenPressed( ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true ) )
						ms_iHiScoreChal = ( ms_iHiScoreChal + 1 ) % NUM_CHALLENGES;
					else if (Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true ) )
						ms_iHiScoreChal = ( ms_iHiScoreChal + NUM_CHALLENGES - 1 ) % NUM_CHALLENGES;
				}
			break;
			
			//ACHIEVEMENTS
			case 77:
				if ( Main.ms_bFadingOutFinished)
				{
					//Return back to hiscores menu
					ms_iAchivPage = 0;
					Main.RequestStateChange( 75 );
				}	
				else
				{					
					// Achievement pages wrap in both directions across ACHIEVEMENTS_PAGES.
					if( Game.GameKeyPressed( (byte)6, true ) )
						Main.ms_bFadingOut = true;
					else if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true ) )
						ms_iAchivPage = ( ms_iAchivPage - 1 + ACHIEVEMENTS_PAGES ) % ACHIEVEMENTS_PAGES;
					else if (Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) || Game.TouchScreenPressed( ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true ) )
						ms_iAchivPage = ( ms_iAchivPage + 1 ) % ACHIEVEMENTS_PAGES;
				}
			break;
			
			//MORE GAMES SCREEN BEFORE THE MENU
			case 78:
				// Once the fade has finished, this screen leads to the loader 65.
				if( Main.ms_bFadingOutFinished )
				{
					Main.RequestStateChange( 65 );
					break;
				}
				
				if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) )
				{
					if( ms_iGMG_Page > 0 )
						ms_iGMG_Page--;
				}
				else if( (Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true )) && ms_iGMG_Page < ms_iGMG_MaxPage )
					ms_iGMG_Page++;
				
				// Type 0: any confirm key requests the yes/no prompt, and key 5 also starts a
				// fade-out. Type 1: back or any confirm key only fades out toward the loader.
				if( MiscUtils.ms_iGMGType == 0 )
				{
					if( Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)14, true ) )
						Main.RequestStateChange( 81 );
					if( Game.GameKeyPressed( (byte)5, true ) )
						Main.ms_bFadingOut = true;
				}
				else if( MiscUtils.ms_iGMGType == 1 && ( Game.GameKeyPressed( (byte)6, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)14, true ) ) )
					Main.ms_bFadingOut = true;
			break;
			
			//MORE GAMES SCREEN FROM THE MENU
			case 79:
				if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) )
				{
					if( ms_iGMG_Page > 0 )
						ms_iGMG_Page--;
				}
				else if( (Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true )) && ms_iGMG_Page < ms_iGMG_MaxPage )
					ms_iGMG_Page++;
				
				// Reached from the menu, type 0 confirms by key or by a touch on the left arrow to
				// reach the prompt, and leaves by back or a touch on the right arrow to the
				// loader. Type 1 leaves only by back.
				if( MiscUtils.ms_iGMGType == 0 )
				{
					if( Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)14, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true ) )
						Main.RequestStateChange( 81 );
					else if( Game.GameKeyPressed( (byte)6, true ) || Game.TouchScreenPressed( ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true ) )
						Main.RequestStateChange( 65 );
				}
				else if( MiscUtils.ms_iGMGType == 1 && Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 65 );
			break;
			
			//MORE GAMES SCREEN ON EXIT
			case 80:
				if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) )
				{
					if( ms_iGMG_Page > 0 )
						ms_iGMG_Page--;
				}
				else if( (Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true )) && ms_iGMG_Page < ms_iGMG_MaxPage )
					ms_iGMG_Page++;
				
				// Reached on exit, type 0 sends confirm keys to the prompt and quits the app
				// through quitApp on back. Type 1 quits on back or any confirm key.
				if( MiscUtils.ms_iGMGType == 0 )
				{
					if( Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)14, true ) )
						Main.RequestStateChange( 81 );
					else if( Game.GameKeyPressed( (byte)6, true ) )
						Buzz.ms_vMain.quitApp();
				}
				else if( MiscUtils.ms_iGMGType == 1 && ( Game.GameKeyPressed( (byte)6, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)14, true ) ) )
					Buzz.ms_vMain.quitApp();
			break;
			
			//MORE GAMES NO/YES
			case 81:
				Menu.Run();

				// Yes opens the URL of the page being shown and quits. No quits when the pages
				// were reached on exit (location 2), and otherwise returns to the loader. The back
				// key goes to the loader on any frame.
				if( Menu.ms_bSelected )
				{
					// IF ACCEPTED GOTO WAPPAGE
					if( Menu.ms_iMarkedOption == 1 )
					{
	                	MiscUtils.OpenWapLink( MiscUtils.ms_zGMGUrl[ ms_iGMG_Page ] );
	                	Buzz.ms_vMain.quitApp();
					}
					
					if( Menu.ms_iMarkedOption == 0 )
					{
						if (MiscUtils.ms_iGMGLocation == 2 )
							Buzz.ms_vMain.quitApp();
						else
							Main.RequestStateChange( 65 );
					}
				}
				
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 65 );
			break;
		
			//GAME MODE MENU
			case 82:
				if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
				else
				{
					Menu.Run();
					if( Menu.ms_bSelected )
					{
						switch (Menu.ms_iMarkedOption)
						{
    						case 0:
    							// Single play: if a saved game exists, the discard prompt 71 comes
    							// first. Otherwise the saved-game flags are cleared, save section
    							// 0 is written, and name selection follows.
    							ModeQuiz.ms_iGameMode = 0;
								ModeQuiz.ms_iNumContestants = 1;
								
    							if (ms_bSavedGame_1P )
    								Main.RequestStateChange( 71 );
    							else
    							{
    								ms_bSavedGame_1P  = false;
    								ms_bContinueGame  = false;
    								
    								System.gc();
    								
    								MiscUtils.SaveData( 0 );
    								
    								Main.RequestStateChange( 69 );
    							}
    						break;
    						case 1:
    							// Multiplayer sets game mode 2. The contestant count stays 1 until
    							// the player-count menu sets it.
    							ModeQuiz.ms_iGameMode = 2;
    							
    							if (ms_bSavedGame_MP )
    								Main.RequestStateChange( 73 );
    							else
    							{
    								ms_bSavedGame_MP  = false;
    								ms_bContinueGame  = false;
    								
    	    						ModeQuiz.ms_iNumContestants = 1;
    								
    								System.gc();
    								MiscUtils.SaveData( 0 );
    								
    								Main.RequestStateChange( 68 );
    							}
    						break;
    						case 2:
    							// Challenge mode uses game mode 1 and goes to the selector.
    							ModeQuiz.ms_iGameMode = 1;
    							
    							Main.RequestStateChange( 83 );
    						break;
    						default: break;
						}
					}
				}
			break;
			
			//CHALLENGER SELECTOR
			case 83:
				if( Game.GameKeyPressed( (byte)2, true ) || Game.GameKeyPressed( (byte)13, true ) || Game.TouchScreenPressed( ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30, ms_iArrowY1 + 30, true ) )
					ModeQuiz.ms_iGameStage = (byte)( ( ModeQuiz.ms_iGameStage + NUM_CHALLENGES - 1) % NUM_CHALLENGES );
				else if (Game.GameKeyPressed( (byte)3, true ) || Game.GameKeyPressed( (byte)15, true ) || Game.TouchScreenPressed( ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30, ms_iArrowY2 + 30, true ) )
					ModeQuiz.ms_iGameStage = (byte)( ( ModeQuiz.ms_iGameStage + 1) % NUM_CHALLENGES );
				//CONFIRM/CANCEL
				else if( Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)14, true ) )
				{
					// Confirm starts the quiz only for an unlocked stage; locked stages ignore it.
					if( ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage] )
						ModeQuiz.InitQuiz();
				}
				else if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 82 );
			break;
			
			//ENDING CREDITS
			case 84:
				// This counter drives both the line-by-line reveal in Draw and the automatic page
				// turn after ENDING_NEWPAGE_FRAME frames. Confirm turns the page early, and the
				// last page or the back key returns to the main menu.
				ms_iEndingFrame++;
				
				if( Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)14, true ) || (ms_iEndingFrame > ENDING_NEWPAGE_FRAME) )
				{
					if (ms_iEndingPage + 1 < ABOUT_PAGES)
					{
						ms_iEndingPage++; 
						ms_iEndingFrame = 0;
					}
					else
						Main.RequestStateChange( 62 );
				}
				else if( Game.GameKeyPressed( (byte)6, true ) )
					Main.RequestStateChange( 62 );
			break;

			//MESSAGE SCREEN, RETURN TO PREVIOUS STATE
			case 85:
				if(	Game.GameKeyPressed( (byte)4, true ) || Game.GameKeyPressed( (byte)5, true ) || Game.GameKeyPressed( (byte)14, true ) )
				{
					// Returning to character selection sets inMainPauseMenu, so InitMenuState
					// keeps the selection.
					if( Main.ms_iPrevState == 70 )
						inMainPauseMenu = true;
					
					Main.RequestStateChange( Main.ms_iPrevState );
					PlayMenuMusic();
				}
			break;
			
			default: break;
		}
	}

	/**
	 * Draws the background layers selected by the bit mask in a fixed order, so later layers cover
	 * earlier ones. Several layers animate from Main.ms_iFrame alone, and the fireworks layer also
	 * inserts particles into GfxManager while drawing.
	 */
	static void DrawMenuBackground( Canvas _g, int _iElements )
	{
		//Gradient BG
		if( ( _iElements & BG_GRADIENT ) != 0 )							
			for( int iLayer = 0; iLayer <= BGNUM_DEGRADADES; iLayer++ )
			{
				// 21 bands (layer 0 to BGNUM_DEGRADADES inclusive) run from black to blue 200.
				// Each band is 43 pixels tall on a 42-pixel step, so neighbours overlap by one
				// pixel; band 10 is blue 100 at Y 420, and the last band reaches past 854.
				Game.doSetColorRgb( 0, 0, iLayer * 200 / BGNUM_DEGRADADES );
				Game.doFillRect( _g, 0, iLayer * 42, 480, 43 );
			}
		
		//Background shine
		if( ( _iElements & BG_GFXBG ) != 0 )
		{
			// x cycles from 0 to the sprite width minus 1. Drawing copies at x - width, x and x +
			// width in two rows keeps the strip unbroken while it scrolls.
			int x = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
			GfxManager.Draw( _g, 18, x, 0, 0, 0 );
			GfxManager.Draw( _g, 18, x, GfxManager.SPRITE_DATA[41][4], 0, 0 );
			GfxManager.Draw( _g, 18, x - GfxManager.SPRITE_DATA[41][3], 0, 0, 0 );
			GfxManager.Draw( _g, 18, x - GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0 );
			GfxManager.Draw( _g, 18, x + GfxManager.SPRITE_DATA[41][3], 0, 0, 0 );
			GfxManager.Draw( _g, 18, x + GfxManager.SPRITE_DATA[41][3], GfxManager.SPRITE_DATA[41][4], 0, 0 );
		}
		
		//Background fireworks / hanabi
		if( ( _iElements & BG_HANABI ) != 0 )
		{
			//SPAWN FIREWORKS?
			if( ( Main.ms_iFrame % HANABI_SPAWNFRAMES ) == 0 )
			{
				// Positions are 16.16 fixed point: a random pixel within 480 x 854, shifted left
				// by 16.
				int iHanabiPoint_X = Math.abs( Game.ms_Random.nextInt() % 480 ) << 16;
				int iHanabiPoint_Y = Math.abs( Game.ms_Random.nextInt() % 854 ) << 16;
				
				int iRadius = 3;
				int iVelX, iVelY;
				
				// Each burst takes the next of the five colours.
				int iColor = HANABI_COLORS[( ms_iHanabiIndex++ ) % HANABI_COLORS.length ];
								
				for( int iParticle = 0; iParticle < HANABI_PARTICLES; iParticle++ )
				{
					// The 512-entry table is sampled every 512 / 20 = 25 steps, so 20 directions
					// go round the circle; adding 127, about a quarter of the table, gives the
					// other axis. Each velocity then gets a random jitter below one pixel (1 <<
					// 16) in either direction.
					int iAngle = iParticle * 512 / HANABI_PARTICLES;
					iVelY = GfxManager.SINCOS[ iAngle % 512 ] * iRadius;
					iVelX = GfxManager.SINCOS[ ( iAngle + 127 ) % 512 ] * iRadius;
					
					iVelX += Game.ms_Random.nextInt() % (1 << 16);
					iVelY += Game.ms_Random.nextInt() % (1 << 16);
					
					// The acceleration passed in is the velocity divided by 32, with a further
					// 3000 subtracted on Y.
					GfxManager.InsertParticle( iHanabiPoint_X, iHanabiPoint_Y, iVelX, iVelY, iVelX >> 5, (iVelY >> 5) - 3000, (byte)28, iColor, (byte)1 );
				}					
			}
			GfxManager.DrawParticles( _g, true );
		}
		
		//Side addorn
		if( ( _iElements & BG_SIDEADDORN ) != 0 )
		{
			GfxManager.Draw( _g, 20, (-GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][5], 0, 0, 0 );
			GfxManager.Draw( _g, 19, (GfxManager.SPRITE_DATA[20][3] >> 1) + GfxManager.SPRITE_DATA[19][3] - GfxManager.SPRITE_DATA[19][5], 0, 0, 2 );
			
			// The title uses palette 3 once cheat mode is on.
			if( ( _iElements & BG_TITLE ) != 0 )
				GfxManager.Draw( _g, 3, 80, 106, 0, ( ms_bCheatMode ) ? 3 : 0 );
		}										

		//Double side addorn
		if( ( _iElements & BG_DOBLEADDORN ) != 0 )
		{
			// Tiles sprite 20 from 120 minus the margin to 360 plus the margin; the last tile is
			// pulled left so it ends exactly at iEndX. With a margin of 20 and a tile width of
			// 100, tiles go at 100, 200 and 300, and the last is moved to 280.
			int iX = 120 - GfxManager.SPRITE_DATA[19][5];
			int iEndX = GfxManager.SPRITE_DATA[19][5] + 360;
			
			for( ; iX < iEndX; iX += GfxManager.SPRITE_DATA[20][3] )
			{
				int iRect_X = 0;
				if( GfxManager.SPRITE_DATA[20][3] + iX > iEndX )
					iRect_X = -( GfxManager.SPRITE_DATA[20][3] + iX - iEndX );
				GfxManager.Draw( _g, 20, iX + iRect_X, 0, 0, 0 );
			}
			
			GfxManager.Draw( _g, 19, 120 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0 );
			GfxManager.Draw( _g, 19, GfxManager.SPRITE_DATA[19][3] + 360 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2 );
			
			if( ( _iElements & BG_TITLE ) != 0 )
				GfxManager.Draw( _g, 2, 240, MAINLOGO_Y, 0, ( ms_bCheatMode ) ? 3 : 0 );
		}
		
		//Trans addorn
		if( ( _iElements & BG_TRANSADDORN ) != 0 )
		{
			// Alpha follows a triangle wave with a period of 100 frames. iFrame 0-98 gives 255
			// down to 157, and 100-198 gives 155 up to 253; frame 30 (iFrame 60) and frame 70
			// (iFrame 140) both give 195.
			int iFrame = ( Main.ms_iFrame * 2 ) % 200;
			int iAlpha = ( iFrame < 100 ) ? 255 - iFrame : iFrame + 55;
			GfxManager.DrawShadedRect( _g, 120 - GfxManager.SPRITE_DATA[19][5], 0, (GfxManager.SPRITE_DATA[19][5] << 1) + 240, 854, 0x1C4599, iAlpha );
			GfxManager.Draw( _g, 19, 120 - GfxManager.SPRITE_DATA[19][3] + GfxManager.SPRITE_DATA[19][5], 0, 0, 0 );
			GfxManager.Draw( _g, 19, GfxManager.SPRITE_DATA[19][3] + 360 - GfxManager.SPRITE_DATA[19][5], 0, 0, 2 );

			if( ( _iElements & BG_TITLE ) != 0 )
				GfxManager.Draw( _g, 2, 240, MAINLOGO_Y, 0, ( ms_bCheatMode ) ? 3 : 0 );
		}
	}

	/**
	 * Paints the current state every frame. Besides drawing, it stores arrow positions for
	 * RunMenuState and handles letter touches on the character screen, so it is also part of the
	 * input path.
	 */
	static void Draw( Canvas _g )
	{
		switch( Main.ms_iState )
		{	
			//SPLASH SCREENS
			case 59:
			{
				// The step index is frames / SPLASH_ITEMFRAMES, clamped to the last step, so the
				// last step keeps showing after 90 frames until the state changes. Steps 0 and 1
				// draw their sprite centred, and step 2 draws the language splash bitmap.
				int i = Main.ms_iStateFrames / SPLASH_ITEMFRAMES;
				if( i >= SPLASH_SPRITEBGCOLOR.length )
					i = SPLASH_SPRITEBGCOLOR.length - 1;
				Game.doSetColorInt( SPLASH_SPRITEBGCOLOR[i] );
				Game.doFillRect( _g, 0, 0, 480, 854 );
				
				if( i < SPLASH_SPRITEBGCOLOR.length - 1 )
				{
					i = SPLASH_SPRITE[i];
	    			GfxManager.Draw( _g, i, 240, 427, 0, 0 );
				}
				else if( i == 2 )
					_g.drawBitmap( BUZZ_splash, 0.0F, 0.0F, Game.paint );
				else
				{
					i = SPLASH_SPRITE[i];
					GfxManager.Draw( _g, i, 0, 0, 0, 0 );
				}
			break;
			}
		
			case 60:
			case 61:
				DrawMenuBackground( _g, BG_DOBLEADDORN | BG_TITLE | BG_GRADIENT );
				Menu.Draw( _g );
				Main.DrawNavigationIcons( _g, 9, -1 );
			break;

			// Resets both page indices and then falls through into the shared menu drawing, so
			// About and Help always open on their first page.
			case 62:
				//Reset about/help pages
				ms_iAboutPage = ms_iHelpPage = 0;

			case 63:
			case 64:
			case 68:
			case 69:
			case 71:
			case 73:
			case 75:
			case 82:
				DrawMenuBackground( _g, BG_TRANSADDORN | BG_TITLE | BG_GFXBG );
				DrawHeader( _g );
				// The main menu and the quit prompt draw only the left navigation icon; the other
				// menus here also draw the right one.
				Menu.Draw( _g );
				//DRAW NAVIGATION ICONS
				if( Main.ms_iState == 62 )
					Main.DrawNavigationIcons( _g, 9, -1 );
				else if( Main.ms_iState == 64 )
					Main.DrawNavigationIcons( _g, 9, -1 );
				else
					Main.DrawNavigationIcons( _g, 9, 10 );
			break;
			
			//ABOUT SCREEN
			case 66:
			{
				DrawMenuBackground( _g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT );
	            
                // Lines are spaced by the maximum height of font 0, starting from the centred Y.
                int iPixY = ms_iAboutHelp_Y;
            	
	            for( int iLine = 0; iLine < ABOUT_TEXTID[ms_iAboutPage].length; iLine++, iPixY += GfxManager.FNT_MAXHEIGHT[0] )
				{
					//LAST LINE OF LAST PAGE IS THE SUPPORT IMAGE
					if (ms_iAboutPage == ABOUT_TEXTID.length-1 && iLine == ABOUT_TEXTID[ms_iAboutPage].length-1)
					{
						// On the last line of the last page, the support bitmap is loaded once and
						// drawn at X 180 instead of text.
						try {
							if (supportPlayerX == null)
								supportPlayerX = GfxManager.getResourceImage( R.raw.support_ra );
						} catch (Exception e) {
							System.out.println();
						}
						_g.drawBitmap( supportPlayerX, 180.0F, iPixY, Game.paint );
					}
					else
		                GfxManager.DrawFont( _g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iAboutPage][iLine]], (GfxManager.SPRITE_DATA[20][3] >> 2) + 240, iPixY, 4, 17, -1 );
				}
				
				// Page counter such as "3/12", drawn at the bottom edge.
				GfxManager.DrawFont( _g, 0, "" + (ms_iAboutPage + 1) + "/" + ABOUT_TEXTID.length, 240, 853, 4, 65, -1 );
				
				if (ms_bCheatMode)
					GfxManager.DrawFont( _g, 1, "CHEAT OK!!!", 1, 1, 1, 20, -1 );
	            
				//LEFT ARROW
				ms_iArrowX1 = 180;
				// The arrows blink on three frames out of four ((frame & 3) >= 1) and appear only
				// when another page exists in that direction. Their positions are stored every
				// frame for the touch tests.
				ms_iArrowY1 = 854 - (GfxManager.FNT_HEIGHT[0] >> 1 );
				if( (ms_iAboutPage > 0) && (Main.ms_iFrame & 0x03) >= 1 )
					GfxManager.Draw( _g, 16, ms_iArrowX1 + 15, ms_iArrowY1, 0, 0 );
				//RIGHT ARROW
				ms_iArrowX2 = 480 - 180;
				ms_iArrowY2 = 854 - (GfxManager.FNT_HEIGHT[0] >> 1 );
				if( (ms_iAboutPage < ABOUT_TEXTID.length - 1) && (Main.ms_iFrame & 0x03) >= 1 )
					GfxManager.Draw( _g, 17, ms_iArrowX2 + 5, ms_iArrowY2, 0, 0 );
				
				Main.DrawNavigationIcons( _g, -1, 10 );
			break;
			}

			//HELP SCREEN
			case 67:
				DrawMenuBackground( _g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT );
												
				// The help text is drawn with the same ids, palettes and width that ReparteFrase
				// used, starting at the centred ms_iHelpPageY.
				GfxManager.DrawFontInRectangle( _g, HELP_TEXTID[ms_iHelpPage], Main.ms_vTextAboutHelp, HELP_TEXTPALETTE[ms_iHelpPage], GfxManager.SPRITE_DATA[20][3] - 1, ms_iHelpPageY, 480 - GfxManager.SPRITE_DATA[20][3] - 10, 0, 4, HELP_SPACINGY, 20, -1, false, true );
				GfxManager.DrawFont( _g, 0, "" + (ms_iHelpPage + 1) + "/" + HELP_TEXTID.length, 240, 854 - GfxManager.FNT_HEIGHT[0], 4, 17, -1 );
	            
				//LEFT ARROW
				ms_iArrowX1 = 180;
				ms_iArrowY1 = 854 - ( GfxManager.FNT_HEIGHT[0] >> 1 );
				if( ms_iHelpPage > 0 && (Main.ms_iFrame & 0x03) >= 1 )
					GfxManager.Draw( _g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0 );
				//RIGHT ARROW
				ms_iArrowX2 = 300;
				ms_iArrowY2 = 854 - ( GfxManager.FNT_HEIGHT[0] >> 1 );
				if( ms_iHelpPage < HELP_PAGES -1 && (Main.ms_iFrame & 0x03) >= 1 )
					GfxManager.Draw( _g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0 );
				
				Main.DrawNavigationIcons( _g, -1, 10 );
			break;
			
			//CHOOSE CHARACTER AND NAME FOR NEW GAME
			case 70:
			{
				DrawMenuBackground( _g, BG_HANABI | BG_GRADIENT );
				
				//PREVIEWS OF EVERY PLAYER IN MULTIPLAYER MODE
				if( ModeQuiz.ms_iNumContestants > 1 )
					for( int iChar = 0; iChar < ModeQuiz.ms_iNumContestants; iChar++ )
					{
						// Thumbnails spread over 360 pixels: with 3 players, 360 / 4 + 4 = 94,
						// giving X positions 210, 304 and 398.
						int iPosX = (360 / (ModeQuiz.ms_iNumContestants + 1) + 4) * (iChar + 1) + 116;
						
						// A question mark stands for players not yet chosen, including the current
						// one while it still picks a character. During the fade that starts the
						// quiz, every thumbnail shows its character at 128, half the 256 used as
						// full size on the hiscore screen.
						if( iChar >= ms_iCurrentCHARAPlayer && ( !Main.ms_bFadingOut || ms_iChooseCHARABlinkingFrames >= 100 ) && (iChar != ms_iCurrentCHARAPlayer || ms_bChoosingCHARA) )
							GfxManager.DrawFont( _g, 2, "?", iPosX + 1, SLCHAR_PREV_Y + 1, 0, 3, -1 );
						//Draw already selected chara
						else
							GfxManager.DrawEX( ModeQuiz.ms_iContestantID[iChar] + 21, iPosX + 1, SLCHAR_PREV_Y + 1, 128, 128, 0xFF, 0, 0 );
						
						//Draw box
						Game.doSetColorInt( 0x969696 );
						// The current player's box flashes white for five frames out of every ten.
						if( iChar == ms_iCurrentCHARAPlayer && ( Main.ms_iFrame % 10) < 5 )
							Game.doSetColorInt( 0xFFFFFF );
						
						Game.doDrawRect( _g, iPosX - (SLCHAR_FACE_SIZE >> 2), SLCHAR_PREV_Y - (SLCHAR_FACE_SIZE >> 2), (SLCHAR_FACE_SIZE >> 1), (SLCHAR_FACE_SIZE >> 1) );

						// Names appear under players who have finished, and under all of them
						// during the fade that starts the quiz.
						if( iChar < ms_iCurrentCHARAPlayer || Main.ms_bFadingOut && (ms_iChooseCHARABlinkingFrames < 100) )
							GfxManager.DrawFont( _g, 0, ms_zSelectName[iChar], iPosX, SLCHAR_PREV_Y + (SLCHAR_FACE_SIZE >> 2) + 3, 1, 17, -1 );
					}

				//DRAW THE CHARACTER AT CONTESTANT POSITION
				DrawSelectBox( _g, SLCHAR_FACE_X, SLCHAR_FACE_Y, SLCHAR_FACE_SIZE );
				GfxManager.Draw( _g, ModeQuiz.ms_iContestantID[ms_iCurrentCHARAPlayer] + 21, SLCHAR_FACE_X, SLCHAR_FACE_Y, 0, 0 );
				
				//DRAW UP AND DOWN MENU TRIANGLES WITH BLINKING CONTROL
				if( ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames & 0x01) == 0 )
				{
					// The triangles are hidden on odd blink frames. ms_iChooseIncY is eased toward
					// 0 here, one pixel per frame, which moves and enlarges the triangle on the
					// side of the last change.
					int iUp_Y = 0, iDown_Y = 0;
					
					if( ms_iChooseIncY < 0 ) 
					{
						iUp_Y = ms_iChooseIncY;
						ms_iChooseIncY++;
					}
					if( ms_iChooseIncY > 0 )
					{
						iDown_Y = ms_iChooseIncY;
						ms_iChooseIncY--;
					}
					
					//UP TRIANGLE
					Menu.DrawMenuTriangle( _g, SLCHAR_FACE_X, SLCHAR_FACE_Y - (SLCHAR_FACE_SIZE >> 1) - 53 + iUp_Y, SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2) - iUp_Y, 2 );
					//DOWN TRIANGLE
					Menu.DrawMenuTriangle( _g, SLCHAR_FACE_X, (SLCHAR_FACE_SIZE >> 1) + SLCHAR_FACE_Y + 53 + iDown_Y, iDown_Y + SLCHAR_FACE_SIZE - (SLCHAR_FACE_SIZE >> 2), 3 );
				}
				
				if( !ms_bChoosingCHARA )
				{
					//NAME BOX
					Game.doSetColorInt( 0 );
					Game.doFillRect( _g, 0, SLCHAR_NAMEBOX_Y, 480, SLCHAR_NAMEBOX_H );
					Game.doSetColorInt( 0x969696 );
					Game.doFillRect( _g, 0, SLCHAR_NAMEBOX_Y - 1, 480, 1 );
					Game.doFillRect( _g, 0, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H, 480, 1 );
					
					//PLAYER NAME LABEL
					DrawLabel( _g, 300, SLCHAR_NAMEBOX_Y, 288, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[17] );

					//NAME NOT AVAILABLE
					if( !ms_bSelectableName )
						GfxManager.DrawFont( _g, 0, Main.ms_vTextMenu[72], 288, SLCHAR_NAMEBOX_Y + SLCHAR_NAMEBOX_H + GfxManager.FNT_MAXHEIGHT[0], 1, 3, -1 );
				}
				
				//NAME LETTERS
				for( int iChar = 0; iChar < PLAYERNAME_CHARS; iChar++ )
				{
					// While a name is being confirmed, the letters vanish on odd blink frames.
					if( !ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames & 0x01) == 1 )
						continue;
												
					GfxManager.DrawFont( _g, 2, ms_zNameChar[ms_iNameCharID[iChar]], iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X, SLCHAR_LETTERS_Y, 0, 3, -1 );
					
					// Touching a letter's box makes it the selected slot.
					if( Game.TouchScreenPressed( iChar * SLCHAR_LETT_SPCX + 216 - 5, SLCHAR_LETTERS_Y - 12, iChar * SLCHAR_LETT_SPCX + 240 + 5, SLCHAR_LETTERS_Y + (GfxManager.FNT_MAXHEIGHT[2] >> 1), true ) )
						ms_iNameSelectedChar = iChar;
					
					//BLINKING ARROWS ON THE SELECTED LETTER
					if( (Main.ms_iFrame & 0x03) < 2 )
						if( iChar == ms_iNameSelectedChar && !ms_bChoosingCHARA && (ms_iChooseCHARABlinkingFrames == 0) )
						{
							if ( !ms_bChoosingCHARA )
							{
								// Touch boxes above and below the selected letter set upSelected
								// or downSelected, which RunMenuState applies on the next frame.
								// They are tested only on frames where the arrows are drawn.
								if ( Game.TouchScreenPressed( iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1 - 12, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 35, iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1 - 12 + 23, SLCHAR_LETTERS_Y - (GfxManager.FNT_MAXHEIGHT[2] >> 1) - 35 + 35, true ) )
								{
									ms_iNameSelectedChar = iChar;
									upSelected = true;
								}
								if ( Game.TouchScreenPressed( iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1 - 12, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1), iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1 - 12 + 23, SLCHAR_LETTERS_Y - 1 + (GfxManager.FNT_MAXHEIGHT[2] >> 1) + 35, true ) )
								{
									ms_iNameSelectedChar = iChar;
									downSelected = true;
								}
							}
							
							GfxManager.Draw( _g, 14, iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1, SLCHAR_LETTERS_Y - ( GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0 );
							GfxManager.Draw( _g, 15, iChar * SLCHAR_LETT_SPCX + SLCHAR_LETTERS_X - 1, SLCHAR_LETTERS_Y - 1 + ( GfxManager.FNT_MAXHEIGHT[2] >> 1), 0, 0 );
						}					
				}
				
				// The side adornment and title are drawn last, so they lie over the name box and
				// the letters.
				DrawMenuBackground( _g, BG_SIDEADDORN | BG_TITLE );
				
				// While the name is invalid, the left navigation icon is hidden.
				if( !ms_bSelectableName && !ms_bChoosingCHARA )
					Main.DrawNavigationIcons( _g, -1, 10 );
				else
					Main.DrawNavigationIcons( _g, 12, 10 );
			break;
			}
			
			//HISCORES TABLE
			case 76:
			{
				// Multiplayer tables start at row NUM_CHALLENGES, so their row is the challenge
				// index plus 8.
				byte iChallengeIndex = (byte)((ms_bScoresMultiplayer) ? NUM_CHALLENGES : 0);
				
				DrawMenuBackground( _g, BG_GFXBG | BG_GRADIENT );
				
				//TITLE
				GfxManager.DrawFont( _g, 2, Main.ms_vTextMenu[34], 240, HISCORE_TITLE_Y - 1, 0, 65, -1 );		
				//1-PLAYER/MULTIPLAYER SCORE
				GfxManager.DrawFont( _g, 0, "-" + Main.ms_vTextMenu[( ms_bScoresMultiplayer ) ? 1 : 0] + "-" , 240, HISCORE_TITLE_Y + 1, 1, 17, -1 );
				
				//DRAW CURRENT CHALLENGE
				ModeQuiz.DrawQuestionBox( _g, 30, HISCORE_ICON_Y, 420, HISCORE_ICON_HEIGHT );
				// The challenge icon id is 152 plus the challenge index, plus 2 more in
				// multiplayer.
				GfxManager.Draw( _g, ms_iHiScoreChal + 152 + ((ms_bScoresMultiplayer) ? 2 : 0), (HISCORE_ICON_HEIGHT >> 1) + 60, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 0, 0 );
				
				//CHALLENGE NAME OF CURRENT CHALLENGE
				GfxManager.DrawFont( _g, 0, Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ms_iHiScoreChal + iChallengeIndex][1]], 419, HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1), 1, 10, -1 );
				
				if( (Main.ms_iFrame & 0x03) >= 1 )
				{
					//LEFT ARROW
					ms_iArrowX1 = 56;
					ms_iArrowY1 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
					//RIGHT ARROW
					ms_iArrowX2 = 424;
					ms_iArrowY2 = HISCORE_ICON_Y + (HISCORE_ICON_HEIGHT >> 1);
					
					GfxManager.Draw( _g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0 );
					GfxManager.Draw( _g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0 );
				}
				
				//DRAW RECORDS
				ModeQuiz.DrawQuestionBox( _g, 30, HISCORE_Y, 420, HISCORE_HEIGHT );
									
				//FACE SCALE (256 = ORIGINAL SIZE) AND HEIGHT
				int iHiScoreFace_Size = 256;
				int iFaceHeight = HISCORE_FACE_HEIGHT;
				
				// Faces taller than the row height minus 26 pixels are scaled down. With rows of
				// 150 and a face of 160, the scale is 124 * 256 / 160 = 198 and the face box
				// becomes 124 pixels.
				if (iFaceHeight > HISCORE_SPACING_Y - 26)
				{
					iHiScoreFace_Size = ( HISCORE_SPACING_Y - 26 ) * 256 / iFaceHeight;
					iFaceHeight = HISCORE_SPACING_Y - 26;
				}
					
				for( int iHiscoreLine = 0; iHiscoreLine < NUM_HISCORES; iHiscoreLine++ )
				{
					//ODD LINES SLIDE IN FROM THE OTHER SIDE
					int iZebraOffsetX;
					
					// Even rows take the positive offset and odd rows the negative one, so as
					// RunMenuState shrinks the offset the rows slide in from opposite sides.
					if( (iHiscoreLine & 1) == 0 )
						iZebraOffsetX = ms_iHiScoreOffsetX;
					else
						iZebraOffsetX = - ms_iHiScoreOffsetX;
					
					// Row centre Y: the top of the records box, plus whole rows, plus half a row.
					int iY = HISCORE_Y + HISCORE_SPACING_Y * iHiscoreLine + (HISCORE_SPACING_Y >> 1);
					
					GfxManager.DrawFont( _g, 1, String.valueOf( ms_iHiScorePoint[ms_iHiScoreChal + iChallengeIndex][iHiscoreLine] ), iZebraOffsetX + 420, iY, 0, 10, -1 );
					GfxManager.DrawFont( _g, 1, ms_zHiScoreNames[ms_iHiScoreChal + iChallengeIndex][iHiscoreLine], iZebraOffsetX + 60 + iFaceHeight + 4, iY, 0, 6, -1 );
					
					GfxManager.DrawGradientBoxV( _g, iZebraOffsetX + 60, iY - (iFaceHeight >> 1), iFaceHeight, iFaceHeight, 48, 0, 160, 16, 8, 80, 8 );
					
					// Slots with face -1 keep only the gradient box and outline. Full-size faces
					// use Draw, and scaled faces use DrawEX.
					if( ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][iHiscoreLine] != -1 )
					{	
						if( iHiScoreFace_Size == 256 )
							GfxManager.Draw( _g, ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][iHiscoreLine] + 27, iZebraOffsetX + 60 + ( iFaceHeight >> 1 ), iY, 0, 0 );
						else
							GfxManager.DrawEX( ms_iHiScoreChara[ms_iHiScoreChal + iChallengeIndex][iHiscoreLine] + 27, iZebraOffsetX + 60 + (iFaceHeight >> 1), iY, iHiScoreFace_Size, iHiScoreFace_Size, 0xFF, 0, 0 );
					}
					
					Game.doSetColorInt( 0xFFFF );
					Game.doDrawRect( _g, iZebraOffsetX + 60, iY - (iFaceHeight >> 1), iFaceHeight - 1, iFaceHeight - 1 );
				}
				
				Main.DrawNavigationIcons( _g, -1, 10 );
			break;
			}
			
			//DISPLAY ACHIEVEMENTS (TITLE + DESCRIPTION)
			case 77:
			{
				DrawMenuBackground( _g, BG_HANABI | BG_GRADIENT );
				GfxManager.DrawFont( _g, 2, Main.ms_vTextMenu[49], 240, HISCORE_TITLE_Y - 1, 0, 65, -1 );		
				
				//INFO BOX
				ModeQuiz.DrawQuestionBox( _g, 30, 106, 420, 641 );
				
				// Two achievements per page: one near the top of the box and one at Y 427.
				for( int iA = 0; iA < 2; iA++ )
				{
					int iY;
					
					if (iA == 0)
						iY = GfxManager.FNT_MAXHEIGHT[0] + 106;
					else
						iY = 427;
					
					// The title text id is 51 + page * 2 + slot, so page 2 gives 55 and 56. The
					// cleared flag uses that id minus 51, and the description uses the id plus 10.
					int iAchiev = (short)(iA + 51 + ms_iAchivPage * 2);
					GfxManager.DrawFont( _g, 0, Main.ms_vTextMenu[iAchiev], 60, iY, 4, 518, -1 );
					
					if( ms_bAchievementCleared[iAchiev - 51] )
						GfxManager.DrawFont( _g, 0, Main.ms_vTextMenu[71], 420, iY, 2, 10, -1 );
					
					iAchiev += 10;
					
					//ACHIEVEMENT DESCRIPTION
					GfxManager.DrawFontInRectangle( _g, new short[] { (short)iAchiev }, Main.ms_vTextMenu, null, 60, iY + GfxManager.FNT_MAXHEIGHT[1], 360, 0, 4, HEADERWARNING_INTERSPACINGY, 6, -1, false, true );
				}
				
				//DRAW ACHIEVEMENT PAGE NUMBER
				int iY = 748 - GfxManager.FNT_MAXHEIGHT[0];
				// The arrows sit half the width of "WWWW" on either side of the page counter.
				int iWidth = GfxManager.FontStringWidth( 0, "WWWW", 2 );
				
				GfxManager.DrawFont( _g, 0, "" + (ms_iAchivPage + 1) + "/" + ACHIEVEMENTS_PAGES, 240, iY, 4, 3, -1 );
				
				if( (Main.ms_iFrame & 0x03) >= 1 )
				{
					//LEFT ARROW
					ms_iArrowX1 = 240 - (iWidth >> 1);
					ms_iArrowY1 = iY;
					//RIGHT ARROW
					ms_iArrowX2 = (iWidth >> 1) + 240;
					ms_iArrowY2 = iY;
					GfxManager.Draw( _g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0 );
					GfxManager.Draw( _g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0 );
				}
				
				Main.DrawNavigationIcons( _g, -1, 10 );
			break;
			}
			
			//MORE GAMES SCREENS
			case 78:
			case 79:
			case 80:
			{
                // Nothing is drawn with operation mode 1 and type 0, the case that InitMenuState
                // sends straight to the prompt.
                if( MiscUtils.ms_iGMGOperationMode == 1 && MiscUtils.ms_iGMGType == 0 )
                    break;
				
				DrawMenuBackground( _g, BG_HANABI | BG_GFXBG );
				
				// The default text Y leaves room above the bottom edge for
				// GfxManager.ms_iDrawRectFontLines lines plus one more.
				int iTextY = 854 - GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1);
				
				if (MiscUtils.ms_iGMGOperationMode == 1)
				{
					//IMAGE + TEXT
					if (MiscUtils.ms_bGMG_IMGT_Exists)
					{
						// When the image exists, it is centred vertically using the height of
						// graphic 57, and the text moves below it.
						int iImageY = 427 - ((Bitmap)GfxManager.ms_Grafico[57][0]).getHeight() / 2;
						GfxManager.Draw( _g, 200, 0, iImageY, 0, 0 );
						iTextY = GfxManager.FNT_MAXHEIGHT[0] + 641;
					}
					
					GfxManager.DrawFontInRectangle( _g, new short[] { 3, 4 }, MiscUtils.ms_vTextGMG, null, 240, iTextY, 456, 0, 4, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true );
				}
				else
				{
					// Paged mode draws the image for the current page, centred using the height of
					// graphic 57 plus the page index.
					GfxManager.Draw( _g, ms_iGMG_Page + 197, 0, 427 - ((Bitmap)GfxManager.ms_Grafico[ms_iGMG_Page + 57][0]).getHeight() / 2, 0, 0 );
					
					iTextY = 854 - GfxManager.FNT_HEIGHT[0] + 1;

					// The counter shows the page as 1-based, out of MaxPage + 1.
					GfxManager.DrawFont( _g, 0, "" + (ms_iGMG_Page + 1) + "/" + (ms_iGMG_MaxPage + 1), 240, iTextY, 4, 3, -1 );
						
					//LEFT ARROW
					ms_iArrowX1 = 180;
					ms_iArrowY1 = iTextY;
					if( ms_iGMG_Page > 0 && (Main.ms_iFrame & 0x03) >= 1 )
						GfxManager.Draw( _g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0 );
					//RIGHT ARROW
					ms_iArrowX2 = 300;
					ms_iArrowY2 = iTextY;
					if( ms_iGMG_Page < ms_iGMG_MaxPage && (Main.ms_iFrame & 0x03) >= 1 )
						GfxManager.Draw( _g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0 );
				}
				
				//TITLE
				ModeQuiz.DrawQuestionBox( _g, 30, 3, 420, GfxManager.FNT_MAXHEIGHT[0] );
				GfxManager.DrawFont( _g, 0, MiscUtils.ms_vTextGMG[1], 240, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 4, 3, -1 );
				
				if (MiscUtils.ms_iGMGLocation == 1)
				{
					if (MiscUtils.ms_iGMGType == 1)
						Main.DrawNavigationIcons( _g, -1, 10 );
					else
						Main.DrawNavigationIcons( _g, 9, 10 );
				}
				else
					Main.DrawNavigationIcons( _g, 9, -1 );
			break;
			}
			
			//MORE GAMES NO/YES
			case 81:
			{
				DrawMenuBackground( _g, BG_HANABI | BG_GFXBG );
				
				ModeQuiz.DrawQuestionBox( _g, 30, 3, 420, GfxManager.FNT_MAXHEIGHT[0] );
				GfxManager.DrawFont( _g, 0, MiscUtils.ms_vTextGMG[1], 240, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 3, 4, 3, -1 );
				
				ModeQuiz.DrawQuestionBox( _g, -5, GfxManager.FNT_MAXHEIGHT[0] << 1, 490, GfxManager.FNT_MAXHEIGHT[0] * (GfxManager.ms_iDrawRectFontLines + 1) );
				
				// The default text list is the single id 0; app state 0 uses ids 0 and 2 instead.
				short[] iGMGTextID = new short[1];
				if( MiscUtils.ms_iGMGAppState == 0 )
					iGMGTextID = new short[] { 0, 2 };
				
				GfxManager.DrawFontInRectangle( _g, iGMGTextID, MiscUtils.ms_vTextGMG, null, 240, GfxManager.FNT_MAXHEIGHT[0] * 3, 400, 0, 1, GfxManager.FNT_MAXHEIGHT[0], 3, -1, false, true );
				
				Menu.Draw( _g );
				
				if (MiscUtils.ms_iGMGLocation == 1)
					Main.DrawNavigationIcons( _g, 9, 10 );
				else
					Main.DrawNavigationIcons( _g, 9, -1 );
			break;
			}
			
			//CHALLENGE SELECTOR WITH STATE LOCKED/UNLOCKED
			case 83:
			{
				DrawMenuBackground( _g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT );

				//LOCKED CHALLENGES USE ANOTHER PALETTE
				int iPal = 0;
				// Locked challenges OR 256 into the font flags to draw with another palette.
				if( !ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage] )
					iPal = 256;
				
				//NAME BOX
				Game.doSetColorInt( 0 );
				Game.doFillRect( _g, 0, SLCHAL_NAMEBOX_Y, 480, SLCHAL_NAMEBOX_H );
				Game.doSetColorInt( 0x969696 );
				Game.doFillRect( _g, 0, SLCHAL_NAMEBOX_Y - 1, 480, 1 );
				Game.doFillRect( _g, 0, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H, 480, 1 );
				DrawLabel( _g, 240, SLCHAL_NAMEBOX_Y, 420, GfxManager.FNT_MAXHEIGHT[1], Main.ms_vTextMenu[42] );

				String zChal = Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][0]] + " " + Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameStage][1]];
				GfxManager.DrawFont( _g, 1, zChal, 240, 427, 0, iPal | 3, -1 );
				
				if( (Main.ms_iFrame & 0x03) >= 1 )
				{
					//LEFT ARROW
					ms_iArrowX1 = 240 - (GfxManager.FontStringWidth( 1, zChal, 0 ) >> 1) - 30;
					ms_iArrowY1 = 427;
					//RIGHT ARROW
					ms_iArrowX2 = (GfxManager.FontStringWidth( 1, zChal, 0 ) >> 1) + 240 + 30;
					ms_iArrowY2 = 427;
					GfxManager.Draw( _g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0 );
					GfxManager.Draw( _g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0 );
				}
				
				//LOCKED TEXT
				if( !ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage] )
					GfxManager.DrawFont( _g, 0, Main.ms_vTextMenu[44], 477, SLCHAL_NAMEBOX_Y + SLCHAL_NAMEBOX_H - 2, 4, 72, -1 );
				
				// The confirm icon is shown only for an unlocked stage, matching RunMenuState,
				// which ignores confirm on locked stages.
				if( ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage] )
					Main.DrawNavigationIcons( _g, 9, 10 );
				else
					Main.DrawNavigationIcons( _g, -1, 10 );
			break;
			}
			
			//ENDING CREDITS, ONE MORE LINE EVERY FRAME
			case 84:
			{
				DrawMenuBackground( _g, BG_SIDEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT );
				
				// Line iLine appears once ms_iEndingFrame exceeds it, so a page builds up one line
				// per frame. Lines are placed from the top, one font-0 height apart.
				for( int iLine = 0; iLine < ABOUT_TEXTID[ms_iEndingPage].length && ms_iEndingFrame > iLine; iLine++ )
				{
					// The last line of the last page is the support bitmap, loaded the first time
					// it is needed.
					if( ms_iEndingPage == ABOUT_TEXTID.length - 1 && iLine == ABOUT_TEXTID[ms_iEndingPage].length - 1 )
					{
	                    try {
	                        if (supportPlayerX == null)
	                            supportPlayerX = GfxManager.getResourceImage( R.raw.support_ra );

	                        _g.drawBitmap( supportPlayerX, 170.0F, (iLine + 1) * GfxManager.FNT_MAXHEIGHT[0], Game.paint );
	                    } catch (Exception e) {
	                        System.out.println( e );
	                    }
					}
					else
						GfxManager.DrawFont( _g, 0, Main.ms_vTextAboutHelp[ABOUT_TEXTID[ms_iEndingPage][iLine]], 180, (iLine + 1) * GfxManager.FNT_MAXHEIGHT[0], 4, 80, -1 );
				}
				
				Main.DrawNavigationIcons( _g, 12, 10 );
			break;
			}
			
			//MESSAGE SCREEN
			case 85:
				DrawMenuBackground( _g, BG_DOBLEADDORN | BG_TITLE | BG_HANABI | BG_GRADIENT );
				// Shows misc text 105 at the centre of the screen.
				GfxManager.DrawFont( _g, 1, Main.ms_vTextMisc[105], 240, 426, 0, 3, -1 );
				Main.DrawNavigationIcons( _g, 9, -1 );
			break;
			
			default: break;
		}
	}

	/**
	 * Draws a label bar centred on (iX, iY). It paints a light outer box, a dark rounded inner box
	 * inset by LABEL_MARGINX, and dark lines along the outer top and bottom. Fading segments then
	 * blend those lines from light toward dark, and the text, when not null, is drawn centred on
	 * top.
	 */
	static void DrawLabel( Canvas g, int iX, int iY, int iWidth, int iHeight, String zLabelText )
	{		
		int iLColor = 0x969696;
		int iDColor = 0x101010;
		
		//Label BG outside box
		int iBoxX = iX - iWidth / 2;
		// The box corner is found from the centre: a width of 288 gives an X offset of 144.
		int iBoxY = iY - iHeight / 2;
		Game.doSetColorInt( iLColor );
		Game.doFillRect( g, iBoxX, iBoxY - LABEL_MARGINY, iWidth, iHeight + (LABEL_MARGINY << 1) );
		//Dark inner box
		Game.doSetColorInt( iDColor );
		Game.doFillRoundRect( g, iBoxX + LABEL_MARGINX, iBoxY, iWidth - (LABEL_MARGINX << 1), iHeight, 3.0F, 3.0F );

		Game.doFillRect( g, iBoxX + 1, iBoxY - LABEL_MARGINY - 1, iWidth - 2, 1 );
		Game.doFillRect( g, iBoxX + 1, iBoxY + LABEL_MARGINY + iHeight, iWidth - 2, 1 );
		
		//Fading borders
		final int COLOR_INC = 12;
		// 19 segments of iWidth / LABEL_PIECES pixels each (14 for a width of 288), with the blend
		// argument rising by 12 per segment. The top line fades from its left end and the bottom
		// line from its right end.
		for( int COLOR_A = 0; COLOR_A < LABEL_PIECES - 1; COLOR_A++ )
		{
			Game.doSetColorInt( GfxManager.GetBlendedColor( iLColor, iDColor, COLOR_A * COLOR_INC ) );
			Game.doFillRect( g, iBoxX + 1 + (iWidth / LABEL_PIECES) * COLOR_A, iBoxY - LABEL_MARGINY - 1, (iWidth / LABEL_PIECES), 1 );
			Game.doFillRect( g, iBoxX + iWidth - 1 - (iWidth / LABEL_PIECES) * (COLOR_A + 1), iBoxY + LABEL_MARGINY + iHeight, (iWidth / LABEL_PIECES), 1 );
		}
		
		//Draw label string
		if( zLabelText != null )
			GfxManager.DrawFont( g, 1, zLabelText, iX, iY + 1, 0, 3, -1 );
	}
	
	/**
	 * Draws only the warning header: a dark band with lighter top and bottom border rows, plus the
	 * warning lines. A plain ms_zHeader string is not drawn here, and nothing is drawn while the
	 * warning text is null.
	 */
	static void DrawHeader( Canvas g )
	{
		if( ms_zWarningHeaderText[0] != null )
		{
			Game.doSetColorRgb( 55, 40, 75 );
			Game.doFillRect( g, 0, ms_iHeaderY, 480, ms_iHeaderHeight );
			Game.doSetColorRgb( 128, 100, 167 );
			Game.doFillRect( g, 0, ms_iHeaderY, 480, HEADER_BORDERY );
			Game.doFillRect( g, 0, ms_iHeaderY + ms_iHeaderHeight - HEADER_BORDERY, 480, HEADER_BORDERY );
			//CENTER THE WARNING LINES VERTICALLY
			int iY = ms_iHeaderY + ((HEADERWARNING_INTERSPACINGY + ms_iHeaderHeight) >> 1) - (HEADERWARNING_INTERSPACINGY * GfxManager.ms_iDrawRectFontLines ) / 2;
			// The first line's Y centres the block in the band, taking
			// GfxManager.ms_iDrawRectFontLines as the line count. With a height of 42, a pitch of
			// 20 and 2 lines, Y = header Y + 31 - 20 = header Y + 11.
			GfxManager.DrawFontInRectangle( g, ms_iWarningheaderTextID, ms_zWarningHeaderText, null, 240, iY, 470, 1, 0, HEADERWARNING_INTERSPACINGY, 3, -1, false, true );
		}
	}

	//DRAW SELECT CHARACTER ICON BG
	static void DrawSelectBox( Canvas g, int iX, int iY, final int W )
	{
		// DrawSelectBox fills a light square W + W/10 wide, centred on (iX, iY), and outlines it
		// in mid grey one pixel outside. It then paints W in ten bands, each 8 darker than the
		// last (140 down to 68). With W = 200 the border is 20, the square is 220, and each band
		// is 20 pixels plus one of overlap.
		final int BORDER = W / 10;
		
		Game.doSetColorRgb( 200, 200, 200 );
		Game.doFillRect( g, iX - ((W + BORDER) >> 1), iY - ((W + BORDER) >> 1), W + BORDER, W + BORDER );

		Game.doSetColorRgb( 150, 150, 150 );
		Game.doFillRect( g, iX - ((W + BORDER) >> 1) - 1, iY - ((W + BORDER) >> 1), 1, W + BORDER );
		Game.doFillRect( g, iX + ((W + BORDER) >> 1) + 0, iY - ((W + BORDER) >> 1), 1, W + BORDER );
		Game.doFillRect( g, iX - ((W + BORDER) >> 1), iY - ((W + BORDER) >> 1) - 1, W + BORDER, 1 );
		Game.doFillRect( g, iX - ((W + BORDER) >> 1), iY + ((W + BORDER) >> 1), W + BORDER, 1 );
		
		for( int ITER = 0; ITER < 10; ITER++ )
		{
			Game.doSetColorRgb( 140 - (ITER << 3), 140 - (ITER << 3), 140 - (ITER << 3) );
			Game.doFillRect( g, iX - (W >> 1), iY - (W >> 1) + (W * ITER / 10), W, (W / 10) + 1 );
		}
	}

	/**
	 * Unlocks every challenge, writes save section 1 and sets ms_bCheatMode. That flag ends the
	 * About-screen sequence checks and recolours the title.
	 */
	static void CheatON(	)
	{
		//UNLOCK ALL CHALLENGES
		for( int i = 0; i < ms_bChallengerUnlocked.length; i++ )
			ms_bChallengerUnlocked[i] = true;
		MiscUtils.SaveData( 1 );
		
		ms_bCheatMode = true;	
	}
			
	/**
	 * Starts tune 1 for the menu states listed and tune 2 for character selection. The splash,
	 * language, sound, loader, ending and message states start nothing here.
	 */
	static void PlayMenuMusic()
	{
		switch( Main.ms_iState )
		{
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
				SndManager.PlaySound( (byte)1, 0 );
			break;
			
			//CHARACTER SELECTION
			case 70:
				SndManager.PlaySound( (byte)2, 0 );
			break;
			
			default: break;
		}
	}
}
