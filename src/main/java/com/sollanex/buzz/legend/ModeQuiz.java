package com.sollanex.buzz.legend;

import android.graphics.Bitmap;

/**
 * Holds the quiz mode's layout constants and all of its play state as statics. There is one shared
 * game state for the whole process, and its values carry over between games unless they are
 * reassigned.
 */
public class ModeQuiz
{
  static final int MAX_LOAD_THEMES = 2;
  /**
   * The four blocks tile a 320 by 480 area. Block 1 is the top row, blocks 2 and 3 split the
   * middle row (198 + 122 = 320), and block 4 is the bottom row starting at y 320. Changing one
   * width means changing its neighbour.
   */
  static final int SCREEN_BLOCK1_X = 0;
  static final int SCREEN_BLOCK1_Y = 0;
  static final int SCREEN_BLOCK1_W = 320;
  static final int SCREEN_BLOCK1_H = 160;
  static final int SCREEN_BLOCK2_X = 0;
  static final int SCREEN_BLOCK2_Y = 160;
  static final int SCREEN_BLOCK2_W = 198;
  static final int SCREEN_BLOCK2_H = 160;
  static final int SCREEN_BLOCK3_X = 198;
  static final int SCREEN_BLOCK3_Y = 160;
  static final int SCREEN_BLOCK3_W = 122;
  static final int SCREEN_BLOCK3_H = 160;
  static final int SCREEN_BLOCK4_X = 0;
  static final int SCREEN_BLOCK4_Y = 320;
  static final int SCREEN_BLOCK4_W = 320;
  static final int SCREEN_BLOCK4_H = 160;
  /**
   * One frame lasts about 67 ms, which sets the time of every frame count here. For example,
   * MEDAL_FADE_FRAMES of 40 is about 2.7 seconds.
   */
  static final int QUIZ_FPS = 15;
  /**
   * Half of the 320-pixel width, so the board sits at the horizontal centre.
   */
  static final int CHOOSETHEME_BOARDX = 160;
  static final int CHOOSETHEME_BOARDY = 225;
  static final int SCREEN_MARGIN_X = 10;
  static final int BOMB_X = 20;
  static final int BOMB_Y = 400;
  static final int QBOX_X = 10;
  static final int QBOXTEXT_MAXWIDTH = 290;
  /**
   * The speech window ends at 386 + 80 = 466, inside the 480-pixel height.
   */
  static final int SPEECH_WINDOW_Y = 386;
  static final int SPEECH_WINDOW_SPACING_Y = 15;
  static final int SPEECH_MAXWIDTH = 306;
  static final int SPEECH_WINDOW_HEIGHT = 80;
  static final short QUESTION_INITIALVALUE = 100;
  static final int FNT_SPACING_X = 2;
  static final int MULTIPLAYER_HUD_SPACINGY = 15;
  static final int MULTIPLAYER_HUD_Y = 10;
  static final int BOMB_INIT_INC = 26;
  static final int ANSWER_BLINK_TIME = 0;
  static final int TIMEUP_DELAY = 1000;
  /**
   * Matches SCREEN_BLOCK2_X and SCREEN_BLOCK2_W, so the answer background spans exactly block 2.
   */
  static final int ANSWERBG_WITDH = 198;
  static final int ANSWERBG_X = 0;
  static final String TXT_NICK = "(nik)";
  static final String TXT_TOPIC = "(top)";
  static final int VEREDICT_DELAY = 4000;
  static final int VEREDICTPAUSE_DELAY = 1800;
  static final int BUZZCOMMENTS_RANDOM = 4;
  static final int BUZZCOMMENTS_NUM = 4;
  static final int RESULT_ST_COMINGPOINTS = 0;
  static final int RESULT_ST_SHOWPOINTS = 1;
  static final int RESULT_ST_COMINGMEDAL = 2;
  static final int RESULT_ST_SHOWMEDAL = 3;
  static final int RESULT_ST_SHOWAWARDS = 4;
  static final int RESULT_ST_SHOWSTATS = 5;
  static final int RESULT_ST_SHOWUNLOCK = 6;
  /**
   * The medal rises from y 420 to 80. At 14 pixels per frame that takes about 25 frames, under 2
   * seconds at QUIZ_FPS.
   */
  static final int MEDAL_INIT_Y = 420;
  static final int MEDAL_FINAL_Y = 80;
  static final int MEDAL_INC_Y = 14;
  static final int MEDAL_FADE_FRAMES = 40;
  static final int NEWPOINTS_MOVEFRAME = 2;
  static final int NEWPOINTS_SHOWFRAME = 18;
  static final int PNTSTEALER_POINTS = 500;
  static final int PNTST_POINTING = 0;
  static final int PNTST_STEALING = 1;
  static final int GAMBLE_MIN = 200;
  static final int GAMBLE_MAX = 9999;
  static final int BOMBST_NORMAL = 0;
  static final int BOMBST_EXPLODING = 1;
  static final int PIETIME = 5000;
  static final int PIE_INITLIVES = 2;
  static final int PIEFRAME_END = 60;
  static final int PIEFRAME_SPLASH = 5;
  static final int PIECHARA_RADIUS = 140;
  static final int BUZZST_NORMAL = 0;
  static final int BUZZST_HAPPY = 1;
  static final int BUZZST_AWARDING = 2;
  static final int FINAL_MAXTIME = 40000;
  static final int FINAL_MINTIME = 5000;
  static final int FINAL_GIVETIME_FRAMES = 20;
  static final int FINAL_PENALTY = 5000;
  static final int ADDORN_PIECES = 10;
  static final int SCROLL_DIV = 3;
  static final int BG_LIGHTRECT1_W = 32;
  static final int BG_LIGHTRECT2_W = 22;
  static final int BG_LIGHTROUND_W = 80;
  static final int BG_LIGHTRECT1_FRAME = 120;
  static final int BG_LIGHTRECT2_FRAME = 180;
  /**
   * Each FR2 value is half its FRAME value (60 of 120, 90 of 180).
   */
  static final int BG_LIGHTRECT1_FR2 = 60;
  static final int BG_LIGHTRECT2_FR2 = 90;
  /**
   * Red, green and blue bytes are equal (0x333333). Like the COLOR_ values it fits in 24 bits, so
   * no alpha byte is set.
   */
  static final int SPBG_GREYCOLOR = 3355443;
  /**
   * STAR_ values 0 to 6 are distinct, so a record indexed by them needs seven slots.
   */
  static final int STAR_X = 3;
  static final int STAR_Y = 4;
  static final int STAR_SIZE = 2;
  static final int STAR_FRAME = 1;
  static final int STAR_STATE = 0;
  static final int STAR_INCX = 5;
  static final int STAR_INCY = 6;
  static final int ACCEL_MAXVALUE = 1024;
  static final int MEDAL_BRONZE = 0;
  static final int MEDAL_SILVER = 1;
  static final int MEDAL_GOLD = 2;
  static final byte BOX_ROUND = 20;
  static final int BOX_ADDORN_SIZEY = 12;
  static final int PLYFACE_ADDORN_SIZEY = 4;
  /**
   * Alpha climbs 3, 66, 129, 192, 255 over the five frames. Because 3 + 63 * 4 lands exactly on
   * 255, changing any of these three values can leave the 0 to 255 range.
   */
  static final int PLY_ALPHAINIT = 3;
  static final int PLY_ALPHAINC = 63;
  static final int PLY_ALPHAFRAMES = 5;
  static final int BUZZ_GOODCOMMENTS_INDEX = 130;
  /**
   * Bad comments take indices 126 to 129 and good ones start at 130. Since 126 + BUZZCOMMENTS_NUM
   * = 130, the two ranges touch and must move together.
   */
  static final int BUZZ_BADCOMMENTS_INDEX = 126;
  /**
   * Rows hold one or two text ids, so readers must go by each row's length.
   */
  static final byte[][] MENU_TEXTID = { { 22 }, { 11, 10 }, { 15, 16 }, { 21 } };
  static final byte[][] CONFIRM_TEXTID = { { 8 }, { 7 } };
  static final byte[][] BOMB_TEXTID = { { 45 }, { 46 }, { 47 } };
  static final int PLAYER_FACE = 0;
  static final int PLAYER_SELECTFACE = 1;
  static final int PLAYER_AMERICAN = 2;
  static final int GM_ONEPLAYER = 0;
  static final int GM_QUICKGAME = 1;
  static final int GM_MULTIPLAYER = 2;
  static final int NUM_STARS = 10;
  static final int COLOR_BLUE_LIGHT = 3568599;
  static final int COLOR_BLUE_WHITE = 4621287;
  static final int COLOR_BLUE_DARK = 1843532;
  static final int COLOR_BLUE_DARK2 = 1189458;
  static final int COLOR_BLACK_BLUE = 1381696;
  static final int COLOR_BLACK_BLUE2 = 1710661;
  /**
   * Background parts are single bits (1 to 128), so several can be ORed into one value. A new part
   * needs the next unused power of two, 256.
   */
  static final int BGTYPE_TILEBG = 1;
  static final int BGTYPE_SPCLBG = 2;
  static final int BGTYPE_TITLES = 4;
  static final int BGTYPE_LIGHTS = 8;
  static final int BGTYPE_PUBLIC = 16;
  static final int BGTYPE_STRADE = 32;
  static final int BGTYPE_RESULTS_PLAYER = 64;
  static final int BGTYPE_PLAYING_PLAYER = 128;
  static final byte STATSTXT_SCORE = 1;
  static final byte STATSTXT_MEDAL = 2;
  static final byte STATSTXT_ATIME = 3;
  static final byte STATSTXT_CORRECT = 4;
  static final byte STATSTXT_WRONGS = 5;
  static final byte STATSTXT_CORRECTCOMBO = 6;
  static final byte STATSTXT_WRONGSCOMBO = 7;
  static final byte STATSTXT_BESTSCORE = 8;
  static final byte STATSTXT_BESTTIME = 9;
  static final byte STATSTXT_BESTCOMBO = 10;
  static final byte STATSTXT_BESTCORRECT = 11;
  /**
   * 32 lies above every other STATSTXT id (the largest, 11, fits in four bits), so it cannot clash
   * with them if combined as a bit.
   */
  static final byte STATSTXT_RANKING = 32;
  /**
   * The stats box is centred: 40 + 240 + 40 = 320 across and 60 + 360 + 60 = 480 down.
   */
  static final int STATS_SIZEX = 240;
  static final int STATS_X = 40;
  static final int STATS_Y = 60;
  static final int STATS_SIZEY = 360;
  static final int STATS_OPEN_FRAMES = 6;
  static byte ms_iChoosePlayer;
  static byte ms_iSelectedAnswer;
  static int ms_iScrollX;
  static int ms_iAnnouncerX;
  static int ms_iAnnouncerY;
  static int ms_iAnnouncerSize;
  static int ms_iAnnouncerOffsetX;
  static int ms_sMP_NumContestants;
  static int ms_sMP_GameStage;
  static int ms_sMP_GameWorld;
  static int ms_s1P_GameStage;
  static int ms_s1P_GameWorld;
  static int ms_s1P_NumContestants;
  static int ms_s1P_TotalScore;
  static int ms_s1P_ContestantID;
  static int ms_iWinnerPlayer;
  static int ms_iNumContestants;
  static int ms_iNumActiveContestant;
  static int ms_iGameMode;
  static int ms_iGameWorld;
  static int ms_iUnlockedWorld;
  static int ms_iGameStage;
  static int ms_iNumRounds;
  static int ms_iGameRound;
  static int ms_iGameColor;
  static int ms_iSportsTextX;
  static int ms_iSpeechWidth;
  static int ms_iSpeechX;
  static int ms_iSpeechY;
  static int ms_iSpeechHeight;
  static int ms_iSpeechSpacingX;
  static boolean ms_bLastSpeechPage;
  static byte ms_iSpeechTextLines;
  static byte ms_iSpeechPage;
  static long ms_lBombTime;
  static int ms_iBombGfxW;
  static int ms_iBombGfxH;
  static int ms_iBombClipW;
  static int ms_iBombMinQuestions;
  static long ms_lBombMaxTime;
  static int ms_iBombLimitFrame;
  static long ms_lAddingBuildedTime;
  static int ms_iBombNum;
  static int ms_iBombExpFrame;
  static int ms_iBombExpSize;
  static int ms_iBombExpInc;
  static int ms_iBombExpState;
  static int ms_iAnswerBlinkFrames;
  static int ms_iArrowY1;
  static int ms_iArrowY2;
  static int ms_iArrowX1;
  static int ms_iArrowX2;
  static boolean ms_bPictureDraw;
  static int ms_iPictureIndex;
  static long ms_lBestAnswerMillics;
  static int ms_iBestAnswerPlayer;
  static int ms_iBestAnswerScore;
  /**
   * Best-combo and best-correct counts are bytes, so they hold at most 127 before wrapping
   * negative.
   */
  static byte ms_iBestCombo;
  static byte ms_iBestComboPlayer;
  static byte ms_iBestCorrects;
  static byte ms_iBestCorrectsPlayer;
  static int ms_iBestScore;
  static byte ms_iBestScorePlayer;
  static long ms_lBestTime;
  static byte ms_iBestTimePlayer;
  static int ms_iFinalBestScore;
  static int ms_iFinalBestPlayer;
  /**
   * A short, so the question count wraps past 32767.
   */
  static short ms_iNumQuestion;
  static boolean ms_bShowingMenu;
  static int ms_iMenuState;
  static long ms_lStatePausedStartTime;
  static long ms_lStatePausedTime;
  static boolean ms_bAllowMenuActivation;
  static int ms_iIntroX;
  static int ms_iIntroY;
  static int ms_iIntroTxt_X;
  static int ms_iIntroSizeX;
  static int ms_iIntroSizeY;
  static int ms_iIntroTxtIncX;
  static int ms_iIntroType;
  static boolean ms_bQuestionAnswerd;
  static long ms_lChoiceElapsedTime;
  static long ms_lQuestionBuildedTime;
  static int ms_iStatsFrame;
  static int ms_iStatsTxtFrame;
  static int ms_iStatsSizeX;
  static int ms_iStatsSizeY;
  static int ms_iIntroFrame;
  static int ms_iIntroState;
  static byte ms_iIntroAnswersWrittenMap;
  /**
   * Four slots, one per answer, so answer indexes must stay within 0 to 3.
   */
  static int[] ms_iAnswerBoxX1 = new int[4];
  static int[] ms_iAnswerBoxY1 = new int[4];
  static int[] ms_iAnswerBoxX2 = new int[4];
  static int[] ms_iAnswerBoxY2 = new int[4];
  static int ms_iSectSelectPage;
  static int ms_iSectSelectFrame;
  static boolean ms_bSectSelectGuide;
  static int ms_iMedal;
  static int ms_iSpBg_Inc;
  static int ms_iSpBg_X;
  static int ms_iSpBg_Y;
  static int ms_iSpBg_W;
  static int ms_iSpBg_H;
  static int ms_iPieFrame;
  static int ms_iPieIndex;
  static long ms_lPieInitTime;
  static int ms_iBuzzBadComments;
  static int ms_iBuzzGoodComments;
  static int ms_iBuzzCommentFrame;
  static int ms_iBuzzCommentID;
  static int ms_iBuzzCommentSt;
  static int ms_iBuzzCommentNextSt;
  static int ms_iBuzzTalkFrame;
  static int ms_iPntStealState;
  static int ms_iPntStealVictim;
  static int ms_iPntStealFrame;
  static int ms_iPntStealedPnts;
  static boolean ms_bGambling;
  static int ms_iGamblingMode;
  static int ms_iGamblingPnts;
  static int ms_iOrderIndex;
  static boolean ms_bGoodEnding;
  static int ms_iResultsColor1;
  static int ms_iResultsColor2;
  static int ms_iResultsFrame;
  static int ms_iResultsState;
  static int ms_iResultsStage;
  static int ms_iResultsPosY;
  static boolean ms_bNewMenuState;
  static int ms_iNewMenuState;
  static int ms_iPreviousPlayer;
  static byte ms_iGameChallenge;
  static boolean ms_bTimeRunningOut;
  static int ms_iKeyPressedFrames;
  static boolean ms_bShowNewUnlockedGame;
  static byte[][] ms_iGameMedals;
  static int[] ms_iMultiMedals;
  static long ms_iStateInitTime;
  static int ms_iNumThemes;
  static int[] ms_iQuestionThemes;
  static short ms_iCurrentQuestion;
  static int ms_iCurrentQuestionValue;
  static short ms_iCurrentQuestionBaseID;
  static int ms_iQuestionType;
  static int ms_iAnsweringPlayer;
  static int ms_iPage;
  static boolean ms_bPieSelected;
  static boolean ms_bChoosingTheme;
  static int ms_iRandomMusic;
  static Bitmap ms_vScoreBoxImg;
  static boolean ms_bDrawPrevPlayer;
  static String ms_zHudTitleText2;
  static String ms_zHudTitleText1;
  static boolean ms_bCorrectAnswer;
  static final byte[][][] GAMEMODE_CHALLENGE;
  static final byte GTB1_NOTIMEQUESTION = 0;
  static final byte GTB1_TIMEQUESTION = 1;
  static final byte[][] CHAL_BLOCKS;
  static final byte CHALLENGE_TIMEATTACK = 0;
  static final byte CHALLENGE_HOTSEAT = 1;
  static final byte CHALLENGE_PNTRISKER = 2;
  static final byte CHALLENGE_SPEEDYHAND = 3;
  static final byte CHALLENGE_PICTURECHAL = 4;
  static final byte CHALLENGE_HOLDTHEBOMB = 5;
  static final byte CHALLENGE_PIESHOOTER = 6;
  static final byte CHALLENGE_ORDERCHAL = 7;
  static final byte CHALLENGE_POINTPICKER = 8;
  static final byte CHALLENGE_FASTERFINGER = 9;
  static final byte CHALLENGE_GUESSPICTURE = 10;
  static final byte CHALLENGE_PASSTHEBOMB = 11;
  static final byte CHALLENGE_PIEFIGHT = 12;
  static final byte CHALLENGE_ORDERCHALM = 13;
  static final byte CHALLENGE_PNTSTEALER = 14;
  static final byte CHALLENGE_FINALCOUNT = 15;
  static final byte NUM_CHALLENGES = 8;
  static final byte REW_NORMALREW = 0;
  static final byte REW_TIMEBUILD = 1;
  static final byte REW_PNTXTIME = 2;
  static final byte REW_PNTXCOMBO = 3;
  static final byte REW_NOREWARD = 4;
  static final byte REW_TIMEATTACK = 5;
  static final byte CHRONO_QUESTION = 0;
  static final byte CHRONO_CHALLENG = 1;
  static final byte TIMEBOX_REALSIZEX = 104;
  static final byte[][] CHAL_TITLE;
  static final byte[] CHAL_INTROGFX;
  static final byte[] CHAL_INTROSPR;
  static final int CHTHEME_FASTCHANGE_DELAY = 100;
  static final int CHTHEME_SLOWCHANGE_DELAY = 1500;
  static final int CHTHEME_SELECTED_DELAY = 2000;
  static final byte INTROST_COMING = 0;
  static final byte INTROST_NORMAL = 1;
  static final byte INTROST_LEAVING = 2;
  static final int NUM_INTROTYPES = 3;
  static final byte INTRO_FRAME_NORMAL = 42;
  static final int INTRO_WINDOWHEIGHT = 50;
  static final int INTRO_ANSWER_HEADWIDTH = 53;
  static final int MENUST_NOMENU = 0;
  static final int MENUST_MENU = 1;
  static final int MENUST_QUIT = 2;
  static final int GAMST_INIT = 0;
  static final int GAMST_MENU = 1;
  static final int GAMST_BETTING = 2;
  static final int NUM_PICS = 100;
}
