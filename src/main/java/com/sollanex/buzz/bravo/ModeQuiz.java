package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;

/**
 * Constants and static state that the quiz mode keeps for its screens, timers, menus,
 * challenges and results.
 */
public class ModeQuiz
{
	//** Quiz-specific constants
	static final int  QUIZ_FPS										= 15;                                        // 15 FPS
	static final int  NUM_STARS										= 10;
	/**
	 * The STAR_ values are slot indices 0 to 6 within one star's record, so a per-star array needs
	 * at least 7 entries. Keep them distinct when adding a slot.
	 */
	static final int  STAR_STATE									= 0;
	static final int  STAR_INCX										= 5;
	static final int  STAR_FRAME									= 1;
	static final int  STAR_X										= 3;
	static final int  STAR_Y										= 4;
	static final int  STAR_INCY										= 6;
	static final int  STAR_SIZE										= 2;
	static final int  GAMBLE_MIN									= 200;
	static final int  GAMBLE_MAX									= 9999;
	static final int  VEREDICT_DELAY								= 4000;                                    // msecs
	static final int  VEREDICTPAUSE_DELAY							= 1800;                                    // msecs
	static final int  TIMEUP_DELAY									= 1000;                                    // msecs
	static final int  CHOOSETHEME_BOARDY 							= 375;
	/**
	 * 240 is half of the 480-pixel screen width used by the blocks.
	 */
	static final int  CHOOSETHEME_BOARDX 							= 240;
	static final int  CHTHEME_FASTCHANGE_DELAY						= 100;
	static final int  CHTHEME_SLOWCHANGE_DELAY						= 1500;
	static final int  CHTHEME_SELECTED_DELAY						= 2000;
	static final int  INTRO_WINDOWHEIGHT 							= 50;
	static final int  INTRO_ANSWER_HEADWIDTH 						= 80;
	static final int  QBOX_X 										= 15;
	static final int  MAX_LOAD_THEMES 								= 2;
	static final short QUESTION_INITIALVALUE 						= 100;
	static final int  ACCEL_MAXVALUE 								= 1024;
	static final int  NUM_PICS										= 100;

	//SIZES
	static final int  QBOXTEXT_MAXWIDTH								= 430;
	static final int  ANSWER_BLINK_TIME								= 0;
	static final int  ANSWERBG_X									= 0;
	/**
	 * This has the same value as SCREEN_BLOCK2_W, so the answer background and block 2 are equally
	 * wide.
	 */
	static final int  ANSWERBG_WITDH								= 297;
	static final int  TIMEBOX_REALSIZEX								= 208;
	static final int  PLAYER_FACE									= 0;
	static final int  PLAYER_SELECTFACE								= 1;
	static final int  PLAYER_AMERICAN								= 2;
	static final int  SPEECH_MAXWIDTH								= 466;
	static final int  SPEECH_WINDOW_HEIGHT							= 160;
	/**
	 * The speech window spans y 626 to 626 + 160 = 786, inside the 800-pixel height of the screen
	 * blocks.
	 */
	static final int  SPEECH_WINDOW_Y								= 626;
	static final int  SPEECH_WINDOW_SPACING_Y						= 30;
	static final int  BG_LIGHTROUND_W								= 120;
	static final int  BG_LIGHTRECT1_W								= 48;
	static final int  BG_LIGHTRECT1_FRAME							= 120;
	/**
	 * This is 120 / 2 = 60, and it follows BG_LIGHTRECT1_FRAME if that changes.
	 */
	static final int  BG_LIGHTRECT1_FR2								= BG_LIGHTRECT1_FRAME / 2;
	static final int  BG_LIGHTRECT2_W								= 34;
	static final int  BG_LIGHTRECT2_FRAME							= 180;
	/**
	 * This is 180 / 2 = 90, tied to BG_LIGHTRECT2_FRAME in the same way.
	 */
	static final int  BG_LIGHTRECT2_FR2								= BG_LIGHTRECT2_FRAME / 2;

	//SHARED RENDER & LOGIC
	static final int  SCREEN_MARGIN_X								= 15;

	static final byte BOX_ROUND										= 30;
	static final int  BOX_ADDORN_SIZEY								= 20;
	static final int  ADDORN_PIECES									= 10;

	static final int  PLYFACE_ADDORN_SIZEY							= 4;
	static final int  PLY_ALPHAINIT									= 3;
	/**
	 * Starting at PLY_ALPHAINIT and adding this step, the five values over PLY_ALPHAFRAMES run 3,
	 * 66, 129, 192 and 255, ending at the 8-bit alpha maximum.
	 */
	static final int  PLY_ALPHAINC									= 63;
	static final int  PLY_ALPHAFRAMES								= 5;

	static final int  BOMB_X										= 30;
	/**
	 * y 667 lies inside block 4, which covers 532 to 800.
	 */
	static final int  BOMB_Y										= 667;

	static final int  SCREEN_BLOCK1_X								= 0;
	static final int  SCREEN_BLOCK1_Y								= 0;
	static final int  SCREEN_BLOCK1_W								= 480;
	static final int  SCREEN_BLOCK1_H								= 266;

	static final int  SCREEN_BLOCK2_X								= 0;
	/**
	 * Block 2 begins where block 1 ends, at y = 0 + 266 = 266. Block 3 shares this row.
	 */
	static final int  SCREEN_BLOCK2_Y								= SCREEN_BLOCK1_Y + SCREEN_BLOCK1_H;
	static final int  SCREEN_BLOCK2_W								= 297;
	static final int  SCREEN_BLOCK2_H								= 266;

	/**
	 * Block 3 sits right of block 2 at x = 0 + 297 = 297, and 297 + 183 = 480, the same width as
	 * blocks 1 and 4.
	 */
	static final int  SCREEN_BLOCK3_X								= SCREEN_BLOCK2_X + SCREEN_BLOCK2_W;
	static final int  SCREEN_BLOCK3_Y								= SCREEN_BLOCK2_Y;
	static final int  SCREEN_BLOCK3_W								= 183;
	static final int  SCREEN_BLOCK3_H								= 266;

	static final int  SCREEN_BLOCK4_X								= 0;
	/**
	 * Block 4 starts at 266 + 266 = 532 and is 268 high, so the four blocks stack to 532 + 268 =
	 * 800 pixels.
	 */
	static final int  SCREEN_BLOCK4_Y								= SCREEN_BLOCK1_H + SCREEN_BLOCK2_H;
	static final int  SCREEN_BLOCK4_W								= 480;
	static final int  SCREEN_BLOCK4_H								= 268;

	static final int  BOMB_INIT_INC									= 40;

	static final int  NEWPOINTS_SHOWFRAME							= 18;

	static final int  MEDAL_INIT_Y									= 700;
	static final int  MEDAL_FADE_FRAMES								= 40;
	static final int  MEDAL_FINAL_Y									= 133;
	static final int  MEDAL_INC_Y 									= 23;

	static final int  MEDAL_BRONZE 									= 0;
	static final int  MEDAL_SILVER 									= 1;
	static final int  MEDAL_GOLD 									= 2;

	static final int  STATS_SIZEX									= 360;
	static final int  STATS_SIZEY									= 600;
	/**
	 * 60 + 360 + 60 = 480, so the stats box is centred across the screen width. Vertically it
	 * spans y 100 to 700.
	 */
	static final int  STATS_X										= 60;
	static final int  STATS_Y										= 100;

	static final int  STATS_OPEN_FRAMES								= 6;
	static final byte INTRO_FRAME_NORMAL							= 42;

	static final int  BOMBST_NORMAL									= 0;
	static final int  BOMBST_EXPLODING								= 1;

	//** Colors
	static final int  COLOR_BLACK_BLUE								= 1381696;
	static final int  COLOR_BLACK_BLUE2								= 1710661;
	static final int  COLOR_BLUE_DARK								= 1843532;
	static final int  COLOR_BLUE_DARK2								= 1189458;
	static final int  COLOR_BLUE_LIGHT								= 3568599;
	static final int  COLOR_BLUE_WHITE								= 4621287;
	static final int  SPBG_GREYCOLOR								= 3355443;

	//GAME
	//	game modes (para seleccionar las challenges disponibles)
	static final int  GM_ONEPLAYER									= 0;
	static final int  GM_QUICKGAME									= 1;
	static final int  GM_MULTIPLAYER								= 2;

	static final byte NUM_CHALLENGES 								= 8;
	static final byte CHALLENGE_TIMEATTACK 							= 0;
	static final byte CHALLENGE_HOTSEAT 							= 1;
	static final byte CHALLENGE_PNTRISKER 							= 2;
	static final byte CHALLENGE_SPEEDYHAND  						= 3;
	static final byte CHALLENGE_PICTURECHAL 						= 4;
	static final byte CHALLENGE_HOLDTHEBOMB 						= 5;
	static final byte CHALLENGE_PIESHOOTER 							= 6;
	static final byte CHALLENGE_ORDERCHAL 							= 7;
	static final byte CHALLENGE_POINTPICKER 						= 8;
	static final byte CHALLENGE_FASTERFINGER 						= 9;
	static final byte CHALLENGE_GUESSPICTURE 						= 10;
	static final byte CHALLENGE_PASSTHEBOMB 						= 11;
	static final byte CHALLENGE_PIEFIGHT 							= 12;
	static final byte CHALLENGE_ORDERCHALM 							= 13;
	static final byte CHALLENGE_PNTSTEALER 							= 14;
	static final byte CHALLENGE_FINALCOUNT 							= 15;

	static final byte CHRONO_QUESTION								= 0;
	static final byte CHRONO_CHALLENG								= 1;

	static final byte GTB1_NOTIMEQUESTION							= 0;
	static final byte GTB1_TIMEQUESTION								= 1;

	static final byte REW_NORMALREW									= 0;
	static final byte REW_TIMEBUILD									= 1;
	static final byte REW_PNTXTIME									= 2;
	static final byte REW_PNTXCOMBO									= 3;
	static final byte REW_NOREWARD									= 4;
	static final byte REW_TIMEATTACK								= 5;

	//** Game FLOW TOOLS
	static final int GAMST_INIT										= 0;
	static final int GAMST_MENU										= 1;
	static final int GAMST_BETTING									= 2;

	static final int MENUST_NOMENU									= 0;
	static final int MENUST_MENU									= 1;
	static final int MENUST_QUIT									= 2;

	static final int PNTST_POINTING									= 0;
	static final int PNTST_STEALING									= 1;
	static final int PNTSTEALER_POINTS								= 500;

	static final int NUM_INTROTYPES									= 3;

	//** INTRO TYPES
	static final byte INTROST_COMING								= 0;
	static final byte INTROST_NORMAL								= 1;
	static final byte INTROST_LEAVING								= 2;

	//** PIE
	static final int  PIETIME										= 5000;
	static final int  PIE_INITLIVES									= 2;
	static final int  PIEFRAME_SPLASH								= 5;
	static final int  PIEFRAME_END									= 60;
	static final int  PIECHARA_RADIUS								= 210;

	//** DIGITS & COMMENTS
	static final int  MULTIPLAYER_HUD_Y								= 10;
	static final int  MULTIPLAYER_HUD_SPACINGY						= 15;
	static final int  FNT_SPACING_X									= 4;

	static final int  NEWPOINTS_MOVEFRAME							= 2;
	//** Final Stage
	static final int  FINAL_MINTIME									= 5000;                                        //5seg
	static final int  FINAL_MAXTIME									= 40000;                                    //40seg
	static final int  FINAL_PENALTY									= 5000;                                        //5 seg
	static final int  FINAL_GIVETIME_FRAMES							= 20;

	//** SPECIAL TYPES
	static final int  SCROLL_DIV									= 3;
	static final int  BUZZCOMMENTS_NUM 								= 4;
	static final int  BUZZCOMMENTS_RANDOM 							= 4;
	static final int  BUZZST_NORMAL 								= 0;
	static final int  BUZZST_HAPPY 									= 1;
	static final int  BUZZST_AWARDING 								= 2;
	static final int  BUZZ_BADCOMMENTS_INDEX						= 126;
	/**
	 * The gap from 126 to 130 is 4, equal to BUZZCOMMENTS_NUM, so bad comment ids 126 to 129 end
	 * just before the good ones begin.
	 */
	static final int  BUZZ_GOODCOMMENTS_INDEX						= 130;

	//	ROUND OVERS
	static final int  RESULT_ST_COMINGPOINTS						= 0;
	static final int  RESULT_ST_SHOWPOINTS							= 1;
	static final int  RESULT_ST_COMINGMEDAL							= 2;
	static final int  RESULT_ST_SHOWMEDAL							= 3;
	static final int  RESULT_ST_SHOWAWARDS							= 4;
	static final int  RESULT_ST_SHOWSTATS							= 5;
	static final int  RESULT_ST_SHOWUNLOCK							= 6;

	static final byte STATSTXT_SCORE								= 1;
	static final byte STATSTXT_MEDAL								= 2;
	static final byte STATSTXT_ATIME								= 3;
	static final byte STATSTXT_CORRECT								= 4;
	static final byte STATSTXT_WRONGS								= 5;
	static final byte STATSTXT_CORRECTCOMBO							= 6;
	static final byte STATSTXT_WRONGSCOMBO							= 7;
	static final byte STATSTXT_BESTSCORE							= 8;
	static final byte STATSTXT_BESTTIME								= 9;
	static final byte STATSTXT_BESTCOMBO							= 10;
	static final byte STATSTXT_BESTCORRECT							= 11;
	static final byte STATSTXT_RANKING								= 32;

	// text placeholders replaced at runtime
	static final String TXT_NICK									= "(nik)";
	static final String TXT_TOPIC									= "(top)";

	//** MP BG DRAW
	static final int BGTYPE_TILEBG=0x01;
	static final int BGTYPE_SPCLBG=0x02;
	static final int BGTYPE_TITLES=0x04;
	static final int BGTYPE_LIGHTS=0x08;
	static final int BGTYPE_PUBLIC=0x10;
	static final int BGTYPE_STRADE=0x20;
	static final int BGTYPE_RESULTS_PLAYER=0x40;
	static final int BGTYPE_PLAYING_PLAYER=0x80;

	//***Game Flow Variables
	static long ms_iStateInitTime;
	static long ms_lStatePausedStartTime;
	static long ms_lStatePausedTime;
	static int ms_iGameMode;
	static int ms_iGameStage;
	static int ms_iGameWorld;
	static int ms_iGameRound;
	static int ms_iNumRounds;
	static byte ms_iGameChallenge;
	static int ms_iGameColor;
	static int ms_iGamblingMode;
	static boolean ms_bGambling;
	static boolean ms_bChoosingTheme;
	static int ms_iNumThemes;
	static int ms_iSectSelectPage;
	static int ms_iSectSelectFrame;
	static int ms_iKeyPressedFrames;
	static int ms_iUnlockedWorld;
	static byte ms_iIntroAnswersWrittenMap;
	static int ms_iPage;
	static int ms_iScrollX;
	static byte ms_iChoosePlayer;
	static byte ms_iSpeechTextLines;
	static int ms_iSpeechWidth;
	static int ms_iSpeechSpacingX;
	static int ms_iSpeechHeight;
	static int ms_iSpeechX;
	static int ms_iSpeechY;
	static byte ms_iSpeechPage;
	static int ms_iArrowX1;
	static int ms_iArrowX2;
	static int ms_iArrowY1;
	static int ms_iArrowY2;
	/**
	 * Each of these arrays is fixed at four slots, so answer box indices run 0 to 3.
	 */
	static int[] ms_iAnswerBoxX1 = new int[4];
	static int[] ms_iAnswerBoxY1 = new int[4];
	static int[] ms_iAnswerBoxX2 = new int[4];
	static int[] ms_iAnswerBoxY2 = new int[4];
	static int ms_iAnswerBlinkFrames;
	static int ms_iAnsweringPlayer;
	static int ms_iQuestionType;

	static int ms_iAnnouncerX;
	static int ms_iAnnouncerY;
	static int ms_iAnnouncerSize;
	static int ms_iAnnouncerOffsetX;
	//***CHALLENGE Variables	
	//TIME ATTACK
	static long ms_lAddingBuildedTime;
	//HOT SEAT & POINT RISKER & SPEEDY HAND
	///true if we pass to a next question
	static boolean ms_bQuestionAnswerd;
	///reloj master para saber cuanto tiempo lleva activa la pregunta, totales
	static long ms_lQuestionBuildedTime;
	///reloj master para saber cuanto tiempo lleva activa la pregunta, del challenge actual
	static long ms_lChoiceElapsedTime;
	static short ms_iNumQuestion;
	static short ms_iCurrentQuestion;
	static short ms_iCurrentQuestionBaseID;
	//valor real de la pregunta POINTRISKER
	static int ms_iCurrentQuestionValue;
	static boolean ms_bCorrectAnswer;
	///answer selected
	static byte ms_iSelectedAnswer;
	///number of contestants
	static int ms_iNumContestants;
	static int ms_iNumActiveContestant;
	//PICTURE CHALLENGE
	static int ms_iPictureIndex;
	static boolean ms_bPictureDraw;
	//ORDERCHAL
	static int ms_iOrderIndex;
	static boolean ms_bSectSelectGuide;
	//PIE SHOOTER
	static int ms_iPieIndex;
	static boolean ms_bPieSelected;
	static boolean ms_bTimeRunningOut;
	static boolean ms_bGoodEnding;
	//HOLD THE BOMB
	static long ms_lBombTime;
	static long ms_lBombMaxTime;
	static int ms_iBombNum;
	static int ms_iBombMinQuestions;
	static int ms_iBombLimitFrame;
	static int ms_iBombGfxW;
	static int ms_iBombGfxH;
	static int ms_iBombClipW;
	static int ms_iBombExpSize;
	static int ms_iBombExpInc;
	static int ms_iBombExpFrame;
	static int ms_iBombExpState;
	//BUZZ CHALLENGE
	static int ms_iBuzzCommentID;
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzCommentNextSt;
	static int ms_iBuzzTalkFrame;
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzBadComments;
	//PIESHOOTER
	static long ms_lPieInitTime;
	static int ms_iPieFrame;
	
	/**
	 * A static final field with no initializer must, by the Java rules, be assigned exactly once
	 * in a static initializer before use.
	 */
	static final byte[][][]	GAMEMODE_CHALLENGE;
	
	static byte[][]ms_iGameMedals;
	static int[]ms_iMultiMedals;
	
	//***Sound Variables
	static int ms_iRandomMusic;
	//***Sports Variables
	static int ms_iSportsTextX;
	//***Intro Variables
	static int ms_iIntroTxtIncX;
	static int ms_iIntroTxt_X;
	static int ms_iIntroType;
	static int ms_iIntroState;
	static int ms_iIntroFrame;
	static int ms_iIntroX;
	static int ms_iIntroY;
	static int ms_iIntroSizeX;
	static int ms_iIntroSizeY;
	//***Render variables
	static int ms_iResultsFrame;
	static int ms_iResultsState;
	static int ms_iResultsStage;
	static int ms_iResultsColor1;
	static int ms_iResultsColor2;
	//	final results:
	static int ms_iResultsPosY;
	//Grafico de estadisticas (se construye dinamicamente)
	static Bitmap ms_vScoreBoxImg;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsFrame;
	static int ms_iStatsTxtFrame;
	//Animacion de medallas
	static int ms_iMedal;
	static int[] ms_iQuestionThemes;
	//***Special background
	static int ms_iSpBg_X;
	static int ms_iSpBg_Y;
	static int ms_iSpBg_W;
	static int ms_iSpBg_H;
	static int ms_iSpBg_Inc;
	//***Quiz Multiplayer Variables
	static int ms_iPreviousPlayer;
	static int ms_s1P_ContestantID;
	static int ms_s1P_TotalScore;

	static int ms_s1P_GameWorld;
	static int ms_s1P_GameStage;
	static int ms_s1P_NumContestants;

	static int ms_sMP_GameWorld;
	static int ms_sMP_GameStage;
	static int ms_sMP_NumContestants;

	//	final results:
	static int ms_iFinalBestPlayer;
	static int ms_iFinalBestScore;
	static int ms_iWinnerPlayer;
	//**COMPETITION STATS
	static long ms_lBestAnswerMillics;
	static int ms_iBestAnswerPlayer;
	static byte ms_iBestCorrectsPlayer;
	static byte ms_iBestComboPlayer;
	static byte ms_iBestTimePlayer;
	static byte ms_iBestScorePlayer;
	static long ms_lBestTime;

	static int ms_iBestScore;
	static int  ms_iBestAnswerScore;
	static byte ms_iBestCorrects;
	static byte ms_iBestCombo;
	//**PreGamble
	static int ms_iGamblingPnts;
	//**Point Stealer Challenge GFX
	static int ms_iPntStealState;
	static int ms_iPntStealFrame;
	static boolean ms_bDrawPrevPlayer;
	static int ms_iPntStealVictim;
	static int ms_iPntStealedPnts;
	static boolean ms_bLastSpeechPage;
	//**SCROLLSCREEN
	static final byte[][]	CHAL_BLOCKS;
	static final byte[][]	CHAL_TITLE;
	static final byte[]		CHAL_INTROGFX;
	static final byte[]		CHAL_INTROSPR;
	static boolean ms_bAllowMenuActivation;

	static boolean ms_bShowNewUnlockedGame;

	/**
	 * final fixes only the outer reference. The inner byte arrays can still be written, and every
	 * reader of the table sees such a write. Each row holds one or two text ids.
	 */
	static final byte[][]	MENU_TEXTID	=	new byte[][]{	
												new byte[]{22},
												new byte[]{11, 10},
												new byte[]{15, 16},
												new byte[]{21},
					};

	static final byte[][]	CONFIRM_TEXTID	= new byte[][]{
												new byte[]{8}, new byte[]{7}};
	static final byte[][]	BOMB_TEXTID	= new byte[][]{
												new byte[]{45}, new byte[]{46}, new byte[]{47}};
	static boolean ms_bShowingMenu;
	static boolean ms_bNewMenuState;
	static int ms_iNewMenuState;
	static int ms_iMenuState;

	static String ms_zHudTitleText1;
	static String ms_zHudTitleText2;
}
