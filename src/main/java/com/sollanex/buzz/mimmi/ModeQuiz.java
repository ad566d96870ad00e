package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;

/**
 * All fields are static, so the whole quiz shares one set of state per process, and anything not
 * reset here keeps its value from the previous game.
 */
public class ModeQuiz {

    //------------------------------------------------------
    static final int STATS_OPEN_FRAMES = 6;
    static final int STATS_X = 30;
    static final int STATS_Y = 40;
    static final int STATS_SIZEX = 180;
    static final int STATS_SIZEY = 240;
    static final int SCREEN_MARGIN_X = 7;
    /**
     * The four blocks tile a 240x320 screen. Block 1 covers the top 106 rows. Blocks 2 and 3 split
     * the middle row at x=148, since 148+92=240. Block 4 starts at 106+106=212 and is 108 high,
     * reaching 320. Changing one size means moving its neighbours too.
     */
    static final int SCREEN_BLOCK1_X = 0;
    static final int SCREEN_BLOCK1_Y = 0;
    static final int SCREEN_BLOCK1_W = 240;
    static final int SCREEN_BLOCK1_H = 106;
    static final int SCREEN_BLOCK2_X = 0;
    static final int SCREEN_BLOCK2_Y = 106;
    static final int SCREEN_BLOCK2_W = 148;
    static final int SCREEN_BLOCK2_H = 106;
    static final int SCREEN_BLOCK3_X = 148;
    static final int SCREEN_BLOCK3_Y = 106;
    static final int SCREEN_BLOCK3_W = 92;
    static final int SCREEN_BLOCK3_H = 106;
    static final int SCREEN_BLOCK4_X = 0;
    static final int SCREEN_BLOCK4_Y = 212;
    static final int SCREEN_BLOCK4_W = 240;
    static final int SCREEN_BLOCK4_H = 108;
    static final int BOMB_X = 15;
    /**
     * 267 lies inside block 4, which covers rows 212-320.
     */
    static final int BOMB_Y = 267;
    static final int BOMB_INIT_INC = 20;
    /**
     * The question box follows the screen margin, so changing SCREEN_MARGIN_X moves it as well.
     */
    static final int QBOX_X = SCREEN_MARGIN_X;
    static int ms_iScrollX = 0;
    static int ms_iKeyPressedFrames = 0;
    static boolean ms_bChoosingTheme = false;
    static byte ms_iChoosePlayer = 0;
    static int ms_iNumContestants;
    static int ms_iPreviousPlayer = 0;
    static boolean ms_bDrawPrevPlayer = false;
    static int ms_iNumActiveContestant;
    static int ms_iAnsweringPlayer;
    static int ms_iWinnerPlayer;
    static final int SCROLL_DIV = 3;
    static final int FNT_SPACING_X = 2;
    /**
     * A short, so values past 32767 do not fit here.
     */
    static final short QUESTION_INITIALVALUE = 100;
    static final int TIMEUP_DELAY = 1000;								//show "time's up" msg.
    static final int VEREDICT_DELAY = 4000;
    static final int VEREDICTPAUSE_DELAY = 1800;                        //pause before veredict txt
    static final int ANSWER_BLINK_TIME = 0;						//correct answer blink time in frames
    static final int QBOXTEXT_MAXWIDTH = 222;
    static final int MULTIPLAYER_HUD_Y = 10;
    static final int MULTIPLAYER_HUD_SPACINGY = 15;
    /**
     * 226 is the 240 screen width less SCREEN_MARGIN_X on each side (240-2*7).
     */
    static final int SPEECH_MAXWIDTH = 226;
    /**
     * 226+80=306, so the speech window ends above the 320-row screen bottom.
     */
    static final int SPEECH_WINDOW_Y = 226;
    static final int SPEECH_WINDOW_HEIGHT = 80;
    static final int SPEECH_WINDOW_SPACING_Y = 15;
    static final int PLY_ALPHAINC = 63;
    static final int PLY_ALPHAFRAMES = 5;
    static final int PLY_ALPHAINIT = 3;
    /**
     * 120 is half the 240 screen width, so the board is centred horizontally.
     */
    static final int CHOOSETHEME_BOARDX = 120, CHOOSETHEME_BOARDY = 150;
    static boolean ms_bShowingMenu = false;
    static byte ms_iSelectedAnswer;
    static long ms_lStatePausedStartTime;
    static long ms_lStatePausedTime;
    static int ms_s1P_GameWorld, ms_s1P_GameStage, ms_s1P_NumContestants;
    static int ms_sMP_GameWorld, ms_sMP_GameStage, ms_sMP_NumContestants;
    static int ms_s1P_ContestantID;
    static int ms_s1P_TotalScore;
    static boolean ms_bLastSpeechPage = false;
    static boolean ms_bQuestionAnswerd;
    static int ms_iNumThemes;
    static int[] ms_iQuestionThemes;
    static boolean ms_bPictureDraw = false;								//used to check if a picture question should be redrawed
    static int ms_iPictureIndex;
    static int ms_iOrderIndex;
    static int ms_iPage;
    /**
     * Each answer box has four entries, indices 0-3, and its corners are stored across these four
     * parallel arrays.
     */
    static int[] ms_iAnswerBoxX1 = new int[4];
    static int[] ms_iAnswerBoxY1 = new int[4];
    static int[] ms_iAnswerBoxX2 = new int[4];
    static int[] ms_iAnswerBoxY2 = new int[4];
    static int ms_iAnswerBlinkFrames = 0;
    static boolean ms_bNewMenuState = false;
    static int ms_iNewMenuState;												//incoming state.
    static final int MENUST_NOMENU = 0;
    static final int MENUST_MENU = 1;
    static final int MENUST_QUIT = 2;
    /**
     * Starts with no menu shown and is one of the three MENUST_ values.
     */
    static int ms_iMenuState = MENUST_NOMENU;
    static int ms_iArrowX1, ms_iArrowY1, ms_iArrowX2, ms_iArrowY2;
    static int ms_iIntroState;
    static int ms_iIntroType;
    static int ms_iIntroX, ms_iIntroY, ms_iIntroFrame;
    static int ms_iIntroSizeX, ms_iIntroSizeY;
    static int ms_iIntroTxt_X;
    static int ms_iIntroTxtIncX;
    static long ms_iStateInitTime;
    //
    static short ms_iCurrentQuestion, ms_iNumQuestion;
    static int ms_iCurrentQuestionValue;
    static boolean ms_bCorrectAnswer;                                  // true if client answered correct
    static int ms_iSportsTextX;
    static short ms_iCurrentQuestionBaseID;
    static int ms_iQuestionType;
    static int ms_iSectSelectFrame;
    static int ms_iSectSelectPage;
    static boolean ms_bSectSelectGuide = false;
    static int ms_iGameColor = 0;
    static boolean ms_bTimeRunningOut = false;
    static long ms_lQuestionBuildedTime;
    static long ms_lAddingBuildedTime;
    static int ms_iMedal, ms_iNumRounds, ms_iResultsFrame, ms_iResultsPosY, ms_iResultsState, ms_iResultsStage;
    static int ms_iResultsColor1, ms_iResultsColor2;
    static boolean ms_bGoodEnding = false;
    static int ms_iStatsFrame;
    static boolean ms_bShowNewUnlockedGame = false;
    static int ms_iUnlockedWorld;
    static int ms_iBestScore;
    static byte ms_iBestScorePlayer;
    static byte ms_iBestTimePlayer;
    static byte ms_iBestCorrectsPlayer;
    static byte ms_iBestCorrects;
    static long ms_lBestTime;
    static long ms_lBestAnswerMillics;
    static int ms_iStatsSizeX,  ms_iStatsSizeY;
    static boolean ms_bGambling;
    static int ms_iGamblingPnts;
    static int ms_iStatsTxtFrame;
    static int ms_iBestAnswerScore;
    static int ms_iBestAnswerPlayer;
    static byte ms_iBestCombo;
    static byte ms_iBestComboPlayer;
    static byte ms_iGameChallenge;
    static byte ms_iIntroAnswersWrittenMap;
    static boolean ms_bPieSelected = false;
    static boolean ms_bAllowMenuActivation = false;
    static int ms_iPieFrame;
    static int ms_iPieIndex;
    static long ms_lPieInitTime;
    static int ms_iGameMode;
    static int ms_iGameWorld;
    static int ms_iGameStage;
    static int ms_iGameRound;
    static int ms_iBombGfxW, ms_iBombGfxH;
    static int ms_iBombClipW;
    static int ms_iBombLimitFrame;
    static int ms_iBombExpSize, ms_iBombExpInc, ms_iBombExpFrame, ms_iBombExpState;
    static final byte REW_NORMALREW = 0;
    static final byte REW_TIMEBUILD = 1;
    static final byte REW_PNTXTIME = 2;
    static final byte REW_PNTXCOMBO = 3;
    static final byte REW_NOREWARD = 4;
    static final byte REW_TIMEATTACK = 5;
    static final byte CHRONO_QUESTION = 0;
    static final byte CHRONO_CHALLENG = 1;
    static final byte INTROST_COMING = 0;
    static final byte INTROST_NORMAL = 1;
    static final byte INTROST_LEAVING = 2;
    static final byte INTRO_FRAME_NORMAL = 42;
    static final int INTRO_ANSWER_HEADWIDTH = 40;
    static final int INTRO_WINDOWHEIGHT = 50;
    static final int NUM_INTROTYPES = 3;
    static final int NUM_PICS = 100;
    static final int PIETIME = 5000;
    static final int PIECHARA_RADIUS = 105;
    static final int BOMBST_NORMAL = 0;
    static final int BOMBST_EXPLODING = 1;
    static long ms_lChoiceElapsedTime;                                // *still choosing* time.
    static int ms_iAnnouncerX;
    static int ms_iAnnouncerY;
    static int ms_iAnnouncerSize;
    static int ms_iAnnouncerOffsetX;
    static long ms_lBombTime, ms_lBombMaxTime;
    static int ms_iBombMinQuestions;
    static int ms_iBombNum;
    static final int ACCEL_MAXVALUE = 1024;                     //real max. range
    static int ms_iBuzzCommentNextSt;
    static int ms_iBuzzCommentSt;
    static int ms_iBuzzCommentID;
    static int ms_iBuzzCommentFrame;
    static int ms_iBuzzTalkFrame;
    static int ms_iBuzzBadComments;
    static int ms_iBuzzGoodComments;
    static final int BUZZST_NORMAL = 0;
    static final int BUZZST_HAPPY = 1;
    static final int BUZZST_AWARDING = 2;
    static final int GAMST_INIT = 0;
    static final int GAMST_MENU = 1;
    static final int GAMST_BETTING = 2;
    static int ms_iGamblingMode;
    static byte[][] ms_iGameMedals;
    static int[] ms_iMultiMedals;
    static final byte CHALLENGE_TIMEATTACK = 0;
    static final byte CHALLENGE_HOTSEAT = 1;
    static final byte CHALLENGE_PNTRISKER = 2;
    static final byte CHALLENGE_SPEEDYHAND = 3;
    static final byte CHALLENGE_PICTURECHAL = 4;
    static final byte CHALLENGE_HOLDTHEBOMB = 5;
    static final byte CHALLENGE_PIESHOOTER = 6;
    static final byte CHALLENGE_ORDERCHAL = 7;
    /**
     * Challenge ids run 0-15 with this one placed out of order at 13; a new id must not reuse any
     * value already listed here.
     */
    static final byte CHALLENGE_ORDERCHALM = 13;
    static final byte CHALLENGE_POINTPICKER = 8;
    static final byte CHALLENGE_FASTERFINGER = 9;
    static final byte CHALLENGE_GUESSPICTURE = 10;
    static final byte CHALLENGE_PASSTHEBOMB = 11;
    static final byte CHALLENGE_PIEFIGHT = 12;
    static final byte CHALLENGE_PNTSTEALER = 14;
    static final byte CHALLENGE_FINALCOUNT = 15;
    static final byte NUM_CHALLENGES = 8;
    static final byte[][][] GAMEMODE_CHALLENGE;
    static final byte[][] CHAL_BLOCKS;
    static final byte[][] CHAL_TITLE;
    static final byte[] CHAL_INTROGFX;
    static final byte[] CHAL_INTROSPR;
    static final int STAR_FRAME = 1;
    static final int STAR_X = 3;
    static final int STAR_Y = 4;
    static final int STAR_STATE = 0;
    static final int STAR_SIZE = 2;
    static final int STAR_INCX = 5;
    static final int STAR_INCY = 6;
    static final int RESULT_ST_COMINGPOINTS = 0;
    static final int RESULT_ST_SHOWPOINTS = 1;
    static final int RESULT_ST_COMINGMEDAL = 2;
    static final int RESULT_ST_SHOWMEDAL = 3;
    static final int RESULT_ST_SHOWAWARDS = 4;
    static final int RESULT_ST_SHOWSTATS = 5;
    static final int RESULT_ST_SHOWUNLOCK = 6;
    static final int MEDAL_FINAL_Y = 53;
    static final int MEDAL_FADE_FRAMES = 40;
    /**
     * The 227-pixel gap down to MEDAL_FINAL_Y is not a multiple of 9, so stepping by MEDAL_INC_Y
     * from here passes 53 instead of landing on it exactly.
     */
    static final int MEDAL_INIT_Y = 280;
    static final int MEDAL_INC_Y = 9;
    static final int MEDAL_BRONZE = 0;
    static final int MEDAL_SILVER = 1;
    static final int MEDAL_GOLD = 2;
    static final int NUM_STARS = 10;
    static final int NEWPOINTS_MOVEFRAME = 2;
    static final int NEWPOINTS_SHOWFRAME = 18;
    static final byte STATSTXT_SCORE = 1;
    static final byte STATSTXT_MEDAL = 2;
    static final byte STATSTXT_ATIME = 3;
    static final byte STATSTXT_CORRECT = 4;
    static final byte STATSTXT_RANKING = 32;
    static final byte STATSTXT_WRONGS = 5;
    static final byte STATSTXT_CORRECTCOMBO = 6;
    static final byte STATSTXT_WRONGSCOMBO = 7;
    static final byte STATSTXT_BESTSCORE = 8;
    static final byte STATSTXT_BESTTIME = 9;
    static final byte STATSTXT_BESTCOMBO = 10;
    static final byte STATSTXT_BESTCORRECT = 11;
    static final byte[][] MENU_TEXTID = {{22}, {11, 10}, {15, 16}, {21}};
    static final byte[][] CONFIRM_TEXTID = {{8}, {7}};
    static final byte[][] BOMB_TEXTID = {{45}, {46}, {47}};
    static final byte BOX_ROUND = 15;
    static final int BUZZCOMMENTS_NUM = 4;
    static final int BUZZCOMMENTS_RANDOM = 4;
    /**
     * The bad comments start at 126 and the good ones at 130. The gap of 4 equals
     * BUZZCOMMENTS_NUM, so the bad set covers 126-129 and the good set 130-133; growing the count
     * would overlap the two ranges.
     */
    static final int BUZZ_BADCOMMENTS_INDEX = 126;
    static final int BUZZ_GOODCOMMENTS_INDEX = 130;
    static final int PIEFRAME_SPLASH = 5;
    static final int PIEFRAME_END = 60;
    static final int PIE_INITLIVES = 2;
    static final int ANSWERBG_X = 0;
    /**
     * This matches SCREEN_BLOCK2_W, and together with ANSWERBG_X it spans the same columns as
     * block 2.
     */
    static final int ANSWERBG_WITDH = 148;
    static final int GM_ONEPLAYER = 0;
    static final int GM_QUICKGAME = 1;
    static final int GM_MULTIPLAYER = 2;
    /**
     * This is a byte, so the width cannot exceed 127.
     */
    static final byte TIMEBOX_REALSIZEX = 104;
//Menu color
    static final int COLOR_BLUE_LIGHT = 0x3673d7;
    static final int COLOR_BLUE_DARK = 0x1c214c;
    static final int COLOR_BLUE_DARK2 = 0x122652;
    static final int COLOR_BLUE_WHITE = 0x4683e7;
    static final int COLOR_BLACK_BLUE = 0x151540;
    static final int COLOR_BLACK_BLUE2 = 0x1a1a45;
//
    static final int MAX_LOAD_THEMES = 2;

    // background types (bit flags)
    static final int BGTYPE_TILEBG = 1;
    static final int BGTYPE_SPCLBG = 2;
    static final int BGTYPE_TITLES = 4;
    static final int BGTYPE_LIGHTS = 8;
    static final int BGTYPE_PUBLIC = 16;
    static final int BGTYPE_STRADE = 32;
    static final int BGTYPE_RESULTS_PLAYER = 64;
    static final int BGTYPE_PLAYING_PLAYER = 128;

    static final int BG_LIGHTRECT1_W = 24;
    static final int BG_LIGHTRECT1_FRAME = 120;
    /**
     * The second period is half the first, 120/2=60; BG_LIGHTRECT2 keeps the same ratio with
     * 180/90.
     */
    static final int BG_LIGHTRECT1_FR2 = 60;
    static final int BG_LIGHTRECT2_W = 17;
    static final int BG_LIGHTRECT2_FRAME = 180;
    static final int BG_LIGHTRECT2_FR2 = 90;
    static final int BG_LIGHTROUND_W = 60;

    // point stealer states
    static final int PNTST_POINTING = 0;
    static final int PNTST_STEALING = 1;

    static final int PLAYER_FACE = 0;
    static final int PLAYER_SELECTFACE = 1;
    static final int PLAYER_AMERICAN = 2;
    static final int PLYFACE_ADDORN_SIZEY = 4;

    static final int ADDORN_PIECES = 10;
    static final int BOX_ADDORN_SIZEY = 8;

    static final int CHTHEME_SLOWCHANGE_DELAY = 1500;
    /**
     * This delay is shorter than two frames at QUIZ_FPS, so a change checked once per frame cannot
     * happen more often than that.
     */
    static final int CHTHEME_FASTCHANGE_DELAY = 100;
    static final int CHTHEME_SELECTED_DELAY = 2000;

    /**
     * This is twice QUESTION_INITIALVALUE of 100.
     */
    static final int GAMBLE_MIN = 200;		//"minimun" question value for gambling
    static final int GAMBLE_MAX = 9999;            //max

    static final byte GTB1_NOTIMEQUESTION = 0;
    static final byte GTB1_TIMEQUESTION = 1;

    /**
     * At 15 frames per second one frame lasts about 67 ms. PIETIME of 5000 ms is 75 frames, and
     * FINAL_GIVETIME_FRAMES of 20 is about 1.3 s.
     */
    static final int QUIZ_FPS = 15;

    static final int SPBG_GREYCOLOR = 0x333333;

    // point stealer
    static final int PNTSTEALER_POINTS = 500;                             // points to steal
    static int ms_iPntStealState;
    static int ms_iPntStealFrame;
    static int ms_iPntStealVictim;                                        // victim ID
    static int ms_iPntStealedPnts;                                        // accumulated stolen points

    //final
    static int ms_iFinalBestPlayer;
    static int ms_iFinalBestScore;
    static final int FINAL_MINTIME = 5000;                              // min time
    static final int FINAL_MAXTIME = 40000;                              // max time
    static final int FINAL_GIVETIME_FRAMES = 20;
    /**
     * Delays in this class are in milliseconds, so this is 5 s, the same as FINAL_MINTIME.
     * FINAL_MAXTIME gives 40 s.
     */
    static final int FINAL_PENALTY = 5000;                        		// if you miss you loose 5 sec

    static byte ms_iSpeechPage;
    static byte ms_iSpeechTextLines;
    static int ms_iSpeechHeight;
    static int ms_iSpeechWidth;
    static int ms_iSpeechSpacingX;
    static int ms_iSpeechX;
    static int ms_iSpeechY;

    static int ms_iRandomMusic;
    static int ms_iSpBg_W;
    static int ms_iSpBg_H;
    static int ms_iSpBg_Inc;
    static int ms_iSpBg_X;
    static int ms_iSpBg_Y;

    static Bitmap ms_vScoreBoxImg = null;

    static String ms_zHudTitleText1;
    static String ms_zHudTitleText2;

//-----------------------------------------------------
    static final String TXT_TOPIC="(top)";
    static final String TXT_NICK="(nik)";
}
