package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;

/**
 * Holds the constants and the shared static state of the quiz mode; it has no instance members.
 */
public class ModeQuiz 
{
 	/* Constants */
	static final int ADDORN_PIECES		= 10;
	static final byte NUM_CHALLENGES		= 8;
	
	static final int QUIZ_FPS			= 15;
	static final int ACCEL_MAXVALUE		= 1024;
	
	static final int NUM_STARS			= 10;
	static final int STAR_STATE		= 0;
	static final int STAR_FRAME		= 1;
	static final int STAR_SIZE			= 2;
	static final int STAR_X			= 3;
	static final int STAR_Y			= 4;
	static final int STAR_INCX			= 5;
	static final int STAR_INCY			= 6;
	
	/**
	 * 0x0064 is 100.
	 */
	static final short QUESTION_INITIALVALUE	= 0x0064;
	
	static final int NUM_PICS			= 100;
	
	/**
	 * Intro states follow the order coming, normal, leaving.
	 */
	static final byte INTROST_COMING	= 0;
	static final byte INTROST_NORMAL	= 1;
	static final byte INTROST_LEAVING	= 2;
	
	static final int NUM_INTROTYPES		= 3;
	
	static final byte INTRO_FRAME_NORMAL	= 42;
	static final int INTRO_WINDOWHEIGHT	= 50;
	
	static final byte CHRONO_QUESTION	= 0;
	static final byte CHRONO_CHALLENG	= 1;
	
	static final byte GTB1_NOTIMEQUESTION	= 0;
	static final byte GTB1_TIMEQUESTION	= 1;/* X Segundos para responder. */
	
	static final byte REW_NORMALREW	= 0;	/* Recompensas Normales */
	static final byte REW_TIMEBUILD	= 1;	/* Tiempo Acumulado */
	static final byte REW_PNTXTIME		= 2;	/* X puntos por segundo restante */
	static final byte REW_PNTXCOMBO 	= 3;	/* X puntos por bonus de acierto */
	static final byte REW_NOREWARD		= 4;	/* Sin recompensas */
	static final byte REW_TIMEATTACK	= 5;	/* Contrarreloj Acumulado */
	
	static final int GM_ONEPLAYER  = 0;
	static final int GM_QUICKGAME  	= 1;
	static final int GM_MULTIPLAYER  	= 2;
	
	static final int GAMST_INIT		= 0;
	static final int GAMST_MENU		= 1;
	static final int GAMST_BETTING	= 2;
	
	/**
	 * Bets lie between 200 and 9999, so an amount never needs more than four digits.
	 */
	static final int GAMBLE_MIN		= 200;
	static final int GAMBLE_MAX		= 9999;
	
	static final int MENUST_NOMENU	= 0;
	static final int MENUST_MENU		= 1;
	static final int MENUST_QUIT		= 2;
	
	static final int MAX_LOAD_THEMES	= 2;
	
	static final byte CHALLENGE_TIMEATTACK	 = 0;
	static final byte CHALLENGE_HOTSEAT 		 = 1;
	static final byte CHALLENGE_PNTRISKER  	 = 2;
	static final byte CHALLENGE_SPEEDYHAND  	 = 3;
	static final byte CHALLENGE_PICTURECHAL	 = 4;
	static final byte CHALLENGE_HOLDTHEBOMB	 = 5;
	static final byte CHALLENGE_PIESHOOTER  	 = 6;
	static final byte CHALLENGE_ORDERCHAL  	 = 7;
	
	static final byte CHALLENGE_POINTPICKER  = 8;
	static final byte CHALLENGE_FASTERFINGER = 9;
	static final byte CHALLENGE_GUESSPICTURE = 10;
	static final byte CHALLENGE_PASSTHEBOMB	 = 11;
	static final byte CHALLENGE_PIEFIGHT		 = 12;
	static final byte CHALLENGE_ORDERCHALM   = 13;
	static final byte CHALLENGE_PNTSTEALER	 = 14;
	static final byte CHALLENGE_FINALCOUNT   = 15;

	static final byte BOX_ROUND	= 0x1E;
	static final int BUZZCOMMENTS_NUM = 4;
	static final int BUZZCOMMENTS_RANDOM = 4;
	static final int BUZZ_BADCOMMENTS_INDEX = 126;
	/**
	 * The good comments start right after the bad ones: 126 + BUZZCOMMENTS_NUM (4) = 130, so
	 * changing one index or the count means checking the other two.
	 */
	static final int BUZZ_GOODCOMMENTS_INDEX = 130;
	
	/**
	 * Each flag is a distinct power of two, so several background layers can be OR-ed into one int
	 * and tested with a mask; a new flag must use the next free bit, 0x0100.
	 */
	static final int BGTYPE_TILEBG			  = 0x0001;
	static final int BGTYPE_SPCLBG			  = 0x0002;
	static final int BGTYPE_TITLES			  = 0x0004;
	static final int BGTYPE_LIGHTS			  = 0x0008;
	static final int BGTYPE_PUBLIC			  = 0x0010;
	static final int BGTYPE_STRADE			  = 0x0020;
	static final int BGTYPE_RESULTS_PLAYER  = 0x0040;
	static final int BGTYPE_PLAYING_PLAYER  = 0x0080;
	
	static final String TXT_NICK			= "(nik)";
	static final String TXT_TOPIC			= "(top)";
	
	static final int COLOR_BLACK_BLUE		= 0x151540;
	static final int COLOR_BLACK_BLUE2		= 0x1A1A45;
	static final int COLOR_BLUE_DARK	  	= 0x1C214C;
	static final int COLOR_BLUE_DARK2  	= 0x122652;
	static final int COLOR_BLUE_LIGHT 		= 0x3673D7;
	static final int COLOR_BLUE_WHITE 		= 0x4683E7;
	static final int SPBG_GREYCOLOR			= 0x333333;
	
	static final int CHOOSETHEME_BOARDX	= (240);
	static final int CHOOSETHEME_BOARDY	= (401);
	
	static final int BOMBST_NORMAL		= 0;
	static final int BOMBST_EXPLODING	= 1;
	
	static final byte STATSTXT_SCORE   	= 1;
	static final byte STATSTXT_MEDAL   	= 2;
	static final byte STATSTXT_ATIME   	= 3;
	static final byte STATSTXT_CORRECT 	= 4;
	static final byte STATSTXT_WRONGS  	= 5;
	static final byte STATSTXT_CORRECTCOMBO  	= 6;
	static final byte STATSTXT_WRONGSCOMBO  	= 7;
	static final byte STATSTXT_BESTSCORE  	= 8;
	static final byte STATSTXT_BESTTIME		= 9;
	static final byte STATSTXT_BESTCOMBO	= 10;
	static final byte STATSTXT_BESTCORRECT   	= 11;
	static final byte STATSTXT_RANKING   	= 32;
	
	/**
	 * Minimum 5000, maximum 8 * 5000 = 40000, and the penalty equals the minimum.
	 */
	static final int FINAL_MINTIME	= 1 * 5000;
	static final int FINAL_MAXTIME	= 8 * 5000;
	static final int FINAL_PENALTY	= 1 * 5000;
	static final int FINAL_GIVETIME_FRAMES = 20;
	
	static final int BOMB_INIT_INC         = 40;
	static final int BOX_ADDORN_SIZEY      = 21;
	
	static final int ANSWERBG_WITDH		= 297;
	static final int ANSWERBG_X			= 0;
	static final int ANSWER_BLINK_TIME	= 0;
	
	static final int PLAYER_FACE    		= 0;
	static final int PLAYER_SELECTFACE    	= 1;
	static final int PLAYER_AMERICAN    	= 2;
	static final int PLYFACE_ADDORN_SIZEY    	= (4);	
	
	static final int BUZZST_NORMAL			= 0;
	static final int BUZZST_HAPPY  		= 1;
	static final int BUZZST_AWARDING		= 2;
	
	static final int TIMEBOX_REALSIZEX	= (208);
	
	static final int SPEECH_WINDOW_Y  	= 680;
	static final int SPEECH_WINDOW_HEIGHT  = 160;
	static final int SPEECH_WINDOW_SPACING_Y  = 30;
	
	static final int STATS_SIZEX  = 360;
	static final int STATS_SIZEY  = 642;
	/**
	 * Centres the stats box on a 480x854 screen: (480 - 360) >> 1 = 60 and (854 - 642) >> 1 = 106,
	 * so the box spans x 60..420 and y 106..748.
	 */
	static final int STATS_X		= (480  - STATS_SIZEX) >> 1;
	static final int STATS_Y		= (854  - STATS_SIZEY) >> 1;
	static final int STATS_OPEN_FRAMES	= 6;
	
	static final int TIMEUP_DELAY         = 1000;
	
	static final int FNT_SPACING_X			= (4) * 1;
	
	static final int CHTHEME_SLOWCHANGE_DELAY	= 1500;
	static final int CHTHEME_FASTCHANGE_DELAY	= 100;
	static final int CHTHEME_SELECTED_DELAY		= 2000;
	
	static final int VEREDICT_DELAY				= 4000;
	/**
	 * 4000 - 2200 leaves 1800 ms, shorter than VEREDICT_DELAY by 2200.
	 */
	static final int VEREDICTPAUSE_DELAY		= 4000 - (2200);
	
	static final int QBOX_X							= (15);
	
	static final int INTRO_ANSWER_HEADWIDTH			= (80);

	/**
	 * The two states of the point stealer, kept in ms_iPntStealState.
	 */
	static final int PNTST_POINTING=0,PNTST_STEALING=1;
	static final int PNTSTEALER_POINTS = 500;
	static final int MULTIPLAYER_HUD_SPACINGY = 15;
	/**
	 * Works out to 10.
	 */
	static final int MULTIPLAYER_HUD_Y		= (8 + 2 + 0);
	
	static final int PIE_INITLIVES				= (2);
	static final int PIETIME      				= (5000);	/* ms to click */
	
	static final int PIEFRAME_SPLASH 		= (3 + 2);
	static final int PIEFRAME_END	  		= 60;
	static final int PIECHARA_RADIUS		=  (210);
	
	/**
	 * With MEDAL_INIT_Y at 854 - 106 = 748, the limit noted here is far from reached.
	 */
	final static int NEWPOINTS_SHOWFRAME = 18;	/* Ha de ser MENOR que MEDAL_INIT_Y */	
	final static int NEWPOINTS_MOVEFRAME = 2 + 0;

	final static int RESULT_ST_COMINGPOINTS = 0;
	final static int RESULT_ST_SHOWPOINTS = 1;
	final static int RESULT_ST_COMINGMEDAL = 2;
	final static int RESULT_ST_SHOWMEDAL = 3;
	final static int RESULT_ST_SHOWAWARDS = 4;
	final static int RESULT_ST_SHOWSTATS = 5;
	final static int RESULT_ST_SHOWUNLOCK = 6;        	
		
	/**
	 * Starts at 748, which is 106 above the bottom of the screen.
	 */
	static final int MEDAL_INIT_Y			  		= 854 - 106;
	static final int MEDAL_INC_Y			  		= 25;
	static final int MEDAL_FINAL_Y			  	= 142;
	static final int MEDAL_FADE_FRAMES		  = 40;
	
	/**
	 * Medal values rise with the rank of the medal, so a larger value is always the better medal.
	 */
	static final int MEDAL_BRONZE = 0, MEDAL_SILVER = 1, MEDAL_GOLD = 2;
	
	static final int SCREEN_BLOCK1_W  = 480;
	static final int SCREEN_BLOCK1_H  = 284;
	
	static final int SCREEN_BLOCK2_W  = 297;
	static final int SCREEN_BLOCK2_H  = 284;
	
	/**
	 * Block 3 fills the width left of the row after block 2: 480 - 297 = 183, placed at x 297 so
	 * both blocks together span 480.
	 */
	static final int SCREEN_BLOCK3_W  = SCREEN_BLOCK1_W - SCREEN_BLOCK2_W;
	static final int SCREEN_BLOCK3_H  = 284;
	
	static final int SCREEN_BLOCK4_W  = 480;
	static final int SCREEN_BLOCK4_H  = 286;
	
	static final int SCREEN_BLOCK1_X  = 0;
	static final int SCREEN_BLOCK1_Y  = 0;
	
	static final int SCREEN_BLOCK2_X  = 0;
	static final int SCREEN_BLOCK2_Y  = SCREEN_BLOCK1_H;
	
	static final int SCREEN_BLOCK3_X  = SCREEN_BLOCK2_W;
	static final int SCREEN_BLOCK3_Y  = SCREEN_BLOCK1_H;
	
	static final int SCREEN_BLOCK4_X  = 0;
	/**
	 * Blocks stack down the screen: block 1 covers y 0..284, blocks 2 and 3 share y 284..568, and
	 * block 4 starts at 568 and, at 286 high, ends exactly at 854.
	 */
	static final int SCREEN_BLOCK4_Y  = SCREEN_BLOCK2_Y + SCREEN_BLOCK2_H;
	
	static final int SCREEN_MARGIN_X = 15;
	static final int SCROLL_DIV = 3;
	
	static final int SPEECH_MAXWIDTH				    = 466;
	static final int QBOXTEXT_MAXWIDTH      		= 430;
	
	static final int BG_LIGHTRECT1_W  = 48;
	static final int BG_LIGHTRECT1_FRAME  = 120;
	/**
	 * Each second light value is half of its frame count: 60 of 120 here and 90 of 180 below.
	 */
	static final int BG_LIGHTRECT1_FR2  = 60;
	
	static final int BG_LIGHTRECT2_W  	= 34;
	static final int BG_LIGHTRECT2_FRAME 	= 180;
	static final int BG_LIGHTRECT2_FR2  	= (90);
	
	static final int BG_LIGHTROUND_W  	= 120;
	
	static final int PLY_ALPHAFRAMES	= 5;
	static final int PLY_ALPHAINIT	= 3;
	static final int PLY_ALPHAINC	= 63;
	
	/**
	 * Each row lists the text ids of one menu entry; rows hold one or two ids.
	 */
	static final byte[][] MENU_TEXTID = {
		{22}, {11, 10}, 
		{15, 16}, {21},  
	};
	 
	static final byte[][] CONFIRM_TEXTID = {
		{8}, {7} 
	}; 
        
    static final byte[][] BOMB_TEXTID = {
    	{45}, { 46 }, { 47 }
	}; 
    
	/**
	 * All state is static, so a single quiz session is shared by the whole process and must be
	 * reset before a new game starts.
	 */
	static int ms_iGameMode;
	static int ms_iGameWorld;
	static int ms_iGameColor;
	static int ms_iGameStage;
	static int ms_iGameRound;
	static int ms_iNumRounds;
	/**
	 * Every CHALLENGE_ id is at most 15, so a byte holds any of them.
	 */
	static byte ms_iGameChallenge;	/* Ver los CHALENGE_X */

	static int ms_s1P_GameWorld,ms_s1P_GameStage,ms_s1P_ContestantID,ms_s1P_NumContestants;
	static int ms_s1P_TotalScore;
	
	static int ms_sMP_GameWorld,ms_sMP_GameStage,ms_sMP_NumContestants;
	
	static int[] ms_iQuestionThemes; 
	static int ms_iNumThemes,ms_iNumContestants,ms_iNumActiveContestant;
	
	static int ms_iMedal;	/* Medalla Obtenida, vinculado a la recompensa */
	
	static int ms_iAnsweringPlayer;
	static int ms_iIntroType;
	static int ms_iIntroState,ms_iIntroFrame;
	
	static short ms_iCurrentQuestion;
	static short ms_iCurrentQuestionBaseID;
	static int ms_iCurrentQuestionValue;
	static int ms_iQuestionType;
	static short ms_iNumQuestion;						/* Incluye todos los jugadores. No es el total de preguntas */
	static byte ms_iSelectedAnswer;

	static int ms_iMenuState,ms_iNewMenuState;
	static boolean ms_bNewMenuState,ms_bShowingMenu,ms_bAllowMenuActivation,ms_bTimeRunningOut;
	static int ms_iKeyPressedFrames;
	
	static Bitmap ms_vScoreBoxImg;
	static String ms_zHudTitleText1,ms_zHudTitleText2;
	static boolean ms_bCorrectAnswer;
	
	static int ms_iFinalBestScore;	
	static int ms_iFinalBestPlayer;
	
	static int ms_iArrowX1,ms_iArrowY1,ms_iArrowX2,ms_iArrowY2;
	
	/**
	 * One slot per answer box; the four arrays together give the corners of each box.
	 */
	static int[] ms_iAnswerBoxX1 = new int[4];	/* Posiciones Acomodables */
	static int[] ms_iAnswerBoxY1 = new int[4];
	static int[] ms_iAnswerBoxX2 = new int[4];
	static int[] ms_iAnswerBoxY2 = new int[4];
	
	static boolean ms_bQuestionAnswerd;
	static long ms_lQuestionBuildedTime,ms_lAddingBuildedTime;
	static int ms_iSpeechHeight,ms_iSpeechWidth,ms_iSpeechX,ms_iSpeechY;
	static byte ms_iSpeechTextLines;
	static int ms_iSpeechSpacingX;	
	static byte ms_iSpeechPage;
	static boolean ms_bLastSpeechPage;
	
	/* Recompensas y Parametros de recompensa */
	static long ms_lBombTime,ms_lBombMaxTime;
	
	static int ms_iAnswerBlinkFrames;
	
	/* BG changes */
	static int ms_iSpBg_X,ms_iSpBg_Y,ms_iSpBg_W,ms_iSpBg_H;
	static int ms_iSpBg_Inc;
	static int ms_iScrollX;
	
	static boolean ms_bPieSelected;
	
	/* Resultados ms_iResultsState */
	static int ms_iResultsState,ms_iResultsFrame,ms_iResultsStage;
	static int ms_iWinnerPlayer,ms_iPage;
	static int ms_iUnlockedWorld,ms_iResultsPosY;	
	static boolean ms_bDrawPrevPlayer;
	static boolean ms_bGoodEnding;
	static boolean ms_bSectSelectGuide;
	static int ms_iResultsColor1,ms_iResultsColor2;
	static int ms_iSectSelectFrame, ms_iSectSelectPage;
	static boolean ms_bShowNewUnlockedGame;
	static int ms_iPictureIndex;
	
	static int ms_iIntroX,ms_iIntroY,ms_iIntroSizeX,ms_iIntroSizeY;
	static int ms_iIntroTxt_X,ms_iIntroTxtIncX;
	
	static int ms_iPieIndex,ms_iPieFrame;
	static long ms_lPieInitTime;
	
	static int ms_iRandomMusic;
	static int ms_iSportsTextX;
	static int ms_iAnnouncerX,ms_iAnnouncerY,ms_iAnnouncerOffsetX,ms_iAnnouncerSize;
	
	static int ms_iOrderIndex;
	
	static int ms_iStatsSizeX, ms_iStatsSizeY;
	static long ms_lStatePausedTime,ms_lStatePausedStartTime;
	static int ms_iStatsFrame;
	static int ms_iStatsTxtFrame;
	
	static int ms_iPreviousPlayer;
	static boolean ms_bChoosingTheme;
	static byte ms_iIntroAnswersWrittenMap;
	static int ms_iBuzzBadComments,ms_iBuzzGoodComments,ms_iBuzzCommentSt,ms_iBuzzCommentNextSt,ms_iBuzzCommentID,ms_iBuzzTalkFrame,ms_iBuzzCommentFrame;
	static boolean ms_bPictureDraw; 
	static long ms_lChoiceElapsedTime;
	
	static boolean ms_bGambling;
	static int ms_iGamblingMode;
	static int ms_iGamblingPnts;
	
	static int ms_iBestAnswerPlayer,ms_iBestAnswerScore,ms_iBestScore;
	static byte ms_iBestComboPlayer,ms_iBestCorrectsPlayer,ms_iBestTimePlayer,ms_iBestScorePlayer;
	static byte ms_iBestCombo,ms_iBestCorrects;
	   
	static long ms_lBestAnswerMillics,ms_lBestTime;
	
	final static int BOMB_X				= (20 + 10);
	/**
	 * The bomb sits at x 30 and y 712, 142 above the bottom of an 854-high screen.
	 */
	final static int BOMB_Y				= (854 - 142); 
	static int ms_iBombLimitFrame;
	static int ms_iBombClipW,ms_iBombNum;
	static int ms_iBombExpFrame,ms_iBombExpState,ms_iBombExpInc,ms_iBombExpSize;
	static int ms_iBombMinQuestions;
	static int ms_iBombGfxW,ms_iBombGfxH;
	
	static int ms_iPntStealState,ms_iPntStealedPnts,ms_iPntStealVictim,ms_iPntStealFrame;
	
	static long ms_iStateInitTime;
	
	/* Assigned in the static initializer */
	static byte[][] ms_iGameMedals;	
	static int[] ms_iMultiMedals;	
	
	static byte ms_iChoosePlayer;
		
	/**
	 * These finals have no initializer, so Java requires each to be assigned exactly once in a
	 * static initializer of this class before use.
	 */
	static final byte[][] CHAL_BLOCKS;
	
	static final byte[][][] GAMEMODE_CHALLENGE;
	
	static final byte[] CHAL_INTROGFX;
	static final byte[] CHAL_INTROSPR;

	static final byte[][] CHAL_TITLE;		
	
}
