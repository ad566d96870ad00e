/*
 * Runs the quiz game mode as a state machine driven by Main.ms_iState. InitQuiz prepares a session
 * and picks its first state. InitQuizState sets up whichever state has just been entered,
 * RunQuizState advances it each frame from input and elapsed time, and Draw paints the matching
 * screen while also stepping several animations. All of these share the static fields below, so a
 * value written in one method (answering contestant, elapsed time, scores, answer slots) is read
 * by the others. Timers count wall-clock milliseconds from ms_iStateInitTime minus the time spent
 * in the pause menu. At the end of each challenge, SetSaveHiscoreData writes records, medals,
 * achievements and the resume snapshot before MiscUtils.SaveData stores them.
 */
package com.sollanex.buzz.legend;

import android.graphics.Bitmap;
import android.util.Log;
import android.graphics.Canvas;
import com.evsatix.buzzpack.R;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Holds the quiz mode's layout constants and all of its play state as statics. There is one shared
 * game state for the whole process, and its values carry over between games unless they are
 * reassigned.
 * All quiz state is static, so only one quiz runs at a time.
 * Static state for one quiz session, plus the saved-game snapshots and end-of-round statistics
 * that are copied into ModeMenu.
 */
public class ModeQuiz
{
  /**
   * The two entries match the length of ms_iGameThemes, which holds the two distinct themes that
   * the default case of SetRoundQuestions draws for a round.
   */
  static final int MAX_LOAD_THEMES = 2;
  /**
   * The four SCREEN_BLOCK rectangles tile the 320 x 480 screen. Block 1 covers the top 160 rows,
   * blocks 2 and 3 split the middle 160 rows at x 198 (198 + 122 = 320), and block 4 covers the
   * bottom 160 rows.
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
   * InitQuiz passes the same rate, written there as 15, to Main.SetMaxFPS, so every frame-counted
   * animation in this class steps at that rate.
   */
  static final int QUIZ_FPS = 15;
  static final int CHOOSETHEME_BOARDX = 160;
  static final int CHOOSETHEME_BOARDY = 225;
  static final int SCREEN_MARGIN_X = 10;
  static final int BOMB_X = 20;
  static final int BOMB_Y = 400;
  static final int QBOX_X = 10;
  static final int QBOXTEXT_MAXWIDTH = 290;
  static final int SPEECH_WINDOW_Y = 386;
  static final int SPEECH_WINDOW_SPACING_Y = 15;
  static final int SPEECH_MAXWIDTH = 306;
  static final int SPEECH_WINDOW_HEIGHT = 80;
  static final short QUESTION_INITIALVALUE = 100;
  static final int FNT_SPACING_X = 2;
  static final int MULTIPLAYER_HUD_SPACINGY = 15;
  static final int MULTIPLAYER_HUD_Y = 10;
  /**
   * The same 26 that RunQuizState loads into both ms_iBombExpSize and ms_iBombExpInc when a bomb
   * goes off. The explosion then grows by 26, 25, 24 and so on each frame until the step turns
   * negative.
   */
  static final int BOMB_INIT_INC = 26;
  /**
   * RunQuizState leaves state 11 for state 12 once the time since the state began exceeds 0 ms,
   * the zero written here. A confirmed answer therefore moves on at the first frame in which any
   * time has passed.
   */
  static final int ANSWER_BLINK_TIME = 0;
  /**
   * State 14 waits this long, written as 1000 in RunQuizState, before it requests state 5 to show
   * the right answer.
   */
  static final int TIMEUP_DELAY = 1000;
  static final int ANSWERBG_WITDH = 198;
  static final int ANSWERBG_X = 0;
  /**
   * SetBuzzSpeech and SetBuzzComment find these placeholders by the '(' and the next two
   * characters only. They then skip all five characters and insert a contestant name or the
   * challenge title.
   */
  static final String TXT_NICK = "(nik)";
  static final String TXT_TOPIC = "(top)";
  /**
   * States 5 and 13 move on by themselves once 4000 ms, this value written out in RunQuizState,
   * have passed outside the pause menu. A key or touch moves on sooner.
   */
  static final int VEREDICT_DELAY = 4000;
  /**
   * State 12 holds for 1800 ms, this value, before the verdict state 13 is requested.
   */
  static final int VEREDICTPAUSE_DELAY = 1800;
  static final int BUZZCOMMENTS_RANDOM = 4;
  static final int BUZZCOMMENTS_NUM = 4;
  /**
   * Values of ms_iResultsState on the results screen, state 31. The points and then the medal each
   * slide up (0 and 2) and hold (1 and 3). Achievements follow (4), then the stats pages (5) and
   * the unlock notice (6).
   */
  static final int RESULT_ST_COMINGPOINTS = 0;
  static final int RESULT_ST_SHOWPOINTS = 1;
  static final int RESULT_ST_COMINGMEDAL = 2;
  static final int RESULT_ST_SHOWMEDAL = 3;
  static final int RESULT_ST_SHOWAWARDS = 4;
  static final int RESULT_ST_SHOWSTATS = 5;
  static final int RESULT_ST_SHOWUNLOCK = 6;
  /**
   * The results panel starts at y 420 and moves up 14 px a frame until it passes 80. It stops
   * after 25 frames, since 420 - 14 * 25 = 70. The hold that follows the medal blends the
   * background for 40 frames.
   */
  static final int MEDAL_INIT_Y = 420;
  static final int MEDAL_FINAL_Y = 80;
  static final int MEDAL_INC_Y = 14;
  static final int MEDAL_FADE_FRAMES = 40;
  /**
   * The new-points box in DrawPlayerData stays in place until its frame counter passes 18 and then
   * drops by half its step each frame. RunQuizState applies the points at frame 20 and clears the
   * flag at frame 21.
   */
  static final int NEWPOINTS_MOVEFRAME = 2;
  static final int NEWPOINTS_SHOWFRAME = 18;
  /**
   * Cap on a single steal in state 27. The victim loses min(total score, 500), so a victim at 320
   * loses 320 and a victim at 1800 loses 500.
   */
  static final int PNTSTEALER_POINTS = 500;
  /**
   * Values of ms_iPntStealState: 0 while the victim is being chosen, 1 once the points have moved
   * and the animation runs.
   */
  static final int PNTST_POINTING = 0;
  static final int PNTST_STEALING = 1;
  /**
   * Gamble bounds as the gambling state applies them. The first raise is 200, the stake is capped
   * at 9999, and gambling is offered only once round score plus pending points reaches 200.
   */
  static final int GAMBLE_MIN = 200;
  static final int GAMBLE_MAX = 9999;
  /**
   * Values of ms_iBombExpState: 0 while the fuse burns, 1 once the explosion animation has
   * started.
   */
  static final int BOMBST_NORMAL = 0;
  static final int BOMBST_EXPLODING = 1;
  /**
   * The pie roulette of challenge 6 throws by itself after 5000 ms. A thrown pie vibrates and
   * flashes white at frame 5, and the state ends after frame 60. In challenge 12 each contestant
   * starts with 2 lives.
   */
  static final int PIETIME = 5000;
  static final int PIE_INITLIVES = 2;
  static final int PIEFRAME_END = 60;
  static final int PIEFRAME_SPLASH = 5;
  static final int PIECHARA_RADIUS = 140;
  static final int BUZZST_NORMAL = 0;
  static final int BUZZST_HAPPY = 1;
  static final int BUZZST_AWARDING = 2;
  /**
   * Final count, challenge 15. Dealt time scales to 40000 ms for the top total. A wrong answer
   * costs 5000 ms and a right one adds 5000 ms up to 80000. A contestant whose score is already 0
   * at the hand-over gets 5000 ms.
   */
  static final int FINAL_MAXTIME = 40000;
  static final int FINAL_MINTIME = 5000;
  static final int FINAL_GIVETIME_FRAMES = 20;
  static final int FINAL_PENALTY = 5000;
  /**
   * Number of bands DrawAddorn draws. With 10 bands the blend ratio steps by 255 / 9, so the first
   * band is pure colour 1 and the last is pure colour 2.
   */
  static final int ADDORN_PIECES = 10;
  static final int SCROLL_DIV = 3;
  static final int BG_LIGHTRECT1_W = 32;
  static final int BG_LIGHTRECT2_W = 22;
  static final int BG_LIGHTROUND_W = 80;
  static final int BG_LIGHTRECT1_FRAME = 120;
  static final int BG_LIGHTRECT2_FRAME = 180;
  static final int BG_LIGHTRECT1_FR2 = 60;
  static final int BG_LIGHTRECT2_FR2 = 90;
  /**
   * The grey that the results and rules screens fade toward. RunQuizState and Draw write the same
   * number as a literal.
   */
  static final int SPBG_GREYCOLOR = 3355443;
  static final int STAR_X = 3;
  static final int STAR_Y = 4;
  static final int STAR_SIZE = 2;
  static final int STAR_FRAME = 1;
  static final int STAR_STATE = 0;
  static final int STAR_INCX = 5;
  static final int STAR_INCY = 6;
  static final int ACCEL_MAXVALUE = 1024;
  /**
   * Medal levels as ms_iMedal holds them. ms_iGameMedals stores the same level plus one, so 0
   * there means no medal yet.
   */
  static final int MEDAL_BRONZE = 0;
  static final int MEDAL_SILVER = 1;
  static final int MEDAL_GOLD = 2;
  /**
   * DrawQuestionBox rounds its corners with this radius, written there as 20f.
   */
  static final byte BOX_ROUND = 20;
  static final int BOX_ADDORN_SIZEY = 12;
  static final int PLYFACE_ADDORN_SIZEY = 4;
  /**
   * Cross-fade steps of DrawPlayer. Alpha starts at 3 and gains 63 per frame, reaching exactly 255
   * after four steps (66, 129, 192, 255). DrawPlayer tests for equality with 255, so these numbers
   * must keep landing on it exactly.
   */
  static final int PLY_ALPHAINIT = 3;
  static final int PLY_ALPHAINC = 63;
  static final int PLY_ALPHAFRAMES = 5;
  /**
   * State 29 adds ms_iBuzzCommentID (0 to 3) to these bases, 130 after a right answer and 126
   * after a wrong one, to pick one of four comment strings in Main.ms_vTextMisc.
   */
  static final int BUZZ_GOODCOMMENTS_INDEX = 130;
  static final int BUZZ_BADCOMMENTS_INDEX = 126;
  /**
   * Rows of the pause menu that RunQuizState builds. Row 0 is always first and row 3 always last.
   * Row 2 is included only when Game.VIBRATION_SUPPORTED is set. Rows 1 and 2 hold two IDs each
   * and are the items whose sub-option is set.
   */
  static final byte[][] MENU_TEXTID = { { 22 }, { 11, 10 }, { 15, 16 }, { 21 } };
  static final int PLAYER_FACE = 0;
  static final int PLAYER_SELECTFACE = 1;
  static final int PLAYER_AMERICAN = 2;
  /**
   * Values of ms_iGameMode. The rows of GAMEMODE_CHALLENGE and STATS_TXT follow the same order.
   */
  static final int GM_ONEPLAYER = 0;
  static final int GM_QUICKGAME = 1;
  static final int GM_MULTIPLAYER = 2;
  /**
   * Matches the ten rows of ms_SpBgStars, which is the most background stars alive at once.
   */
  static final int NUM_STARS = 10;
  static final int COLOR_BLUE_LIGHT = 3568599;
  static final int COLOR_BLUE_WHITE = 4621287;
  static final int COLOR_BLUE_DARK = 1843532;
  static final int COLOR_BLUE_DARK2 = 1189458;
  static final int COLOR_BLACK_BLUE = 1381696;
  static final int COLOR_BLACK_BLUE2 = 1710661;
  /**
   * Bits of the typemask that DrawGameBackground tests, one layer per bit. For example, Draw
   * passes 162 = 128 + 32 + 2 on the question screen, which draws the special background, the
   * panel lines and the answering contestant.
   */
  static final int BGTYPE_TILEBG = 1;
  static final int BGTYPE_SPCLBG = 2;
  static final int BGTYPE_TITLES = 4;
  static final int BGTYPE_LIGHTS = 8;
  static final int BGTYPE_PUBLIC = 16;
  static final int BGTYPE_STRADE = 32;
  static final int BGTYPE_RESULTS_PLAYER = 64;
  static final int BGTYPE_PLAYING_PLAYER = 128;
  /**
   * Line codes stored in STATS_TXT and switched on in DrawStats. A page whose first entry is 32
   * shows the three high scores instead of stat lines.
   */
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
  static final byte STATSTXT_RANKING = 32;
  /**
   * The results stats box opens from nothing to 240 x 360 at (40, 60) over 6 frames. At frame 3,
   * for example, it is 120 x 180.
   */
  static final int STATS_SIZEX = 240;
  static final int STATS_X = 40;
  static final int STATS_Y = 60;
  static final int STATS_SIZEY = 360;
  static final int STATS_OPEN_FRAMES = 6;
  /**
   * Contestant choosing the theme in state 17. State 19 sets it to -1, so the first choice, after
   * one is added modulo the contestant count, goes to contestant 0.
   */
  static byte ms_iChoosePlayer;
  /**
   * Answer slot 0 to 3 under the cursor, or -1 for none. This is a screen slot; ms_iAnswerID maps
   * it to the answer string shown there.
   */
  static byte ms_iSelectedAnswer;
  /**
   * Horizontal offset of the results transition in states 30 and 31. It is set to 320 and eased to
   * 0 by Draw, and RunQuizState leaves state 30 only once it has reached 0.
   */
  static int ms_iScrollX;
  static int ms_iAnnouncerX;
  static int ms_iAnnouncerY;
  static int ms_iAnnouncerSize;
  static int ms_iAnnouncerOffsetX;
  /**
   * Snapshots for resuming a game: the ms_sMP fields hold a multiplayer game and the ms_s1P fields
   * a one-player game. SetSaveHiscoreData writes them and InitQuiz reads them back when
   * ModeMenu.ms_bContinueGame is set. ms_s1P_GameWorld stores the highest unlocked world, not the
   * world being played.
   */
  static int ms_sMP_NumContestants;
  static int ms_sMP_GameStage;
  static int ms_sMP_GameWorld;
  static int ms_s1P_GameStage;
  static int ms_s1P_GameWorld;
  static int ms_s1P_NumContestants;
  static int ms_s1P_TotalScore;
  static int ms_s1P_ContestantID;
  /**
   * Contestant with the highest round score, found in states 30 and 31. Ties and all-zero scores
   * keep the lower index, starting from 0.
   */
  static int ms_iWinnerPlayer;
  static int ms_iNumContestants;
  /**
   * Starts at ms_iNumContestants in state 19 and drops when a pie-fight contestant loses the last
   * life. The round ends once it reaches one or fewer.
   */
  static int ms_iNumActiveContestant;
  static int ms_iGameMode;
  static int ms_iGameWorld;
  /**
   * Highest world that the one-player selection screen lets the player reach. InitQuiz clamps it
   * to the last world of GAMEMODE_CHALLENGE[0].
   */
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
  /**
   * Set when the speech page on screen is the last of its text list. Draw uses it to choose the
   * left navigation icon.
   */
  static boolean ms_bLastSpeechPage;
  static byte ms_iSpeechTextLines;
  static byte ms_iSpeechPage;
  /**
   * In challenge 5, the time the bomb has left in ms, counted against ms_lChoiceElapsedTime.
   * Together with ms_lBombMaxTime it sets the drawn length of the fuse.
   */
  static long ms_lBombTime;
  static int ms_iBombGfxW;
  static int ms_iBombGfxH;
  static int ms_iBombClipW;
  /**
   * Right answers needed to defuse the current bomb: 2 to 4, from the chosen menu option plus 2.
   * It also indexes BOMB_POINTS for the reward.
   */
  static int ms_iBombMinQuestions;
  static long ms_lBombMaxTime;
  static int ms_iBombLimitFrame;
  /**
   * Time still to be added to the pool after a rewarded answer. State 13 moves a tenth of it per
   * frame into ms_lTotalBuildedTime.
   */
  static long ms_lAddingBuildedTime;
  static int ms_iBombNum;
  static int ms_iBombExpFrame;
  static int ms_iBombExpSize;
  static int ms_iBombExpInc;
  static int ms_iBombExpState;
  static int ms_iAnswerBlinkFrames;
  /**
   * Positions of the left and right arrows as last drawn by the gambling panel or DrawStats.
   * RunQuizState tests touches around these points, so touches are checked against the positions
   * of the last drawn frame.
   */
  static int ms_iArrowY1;
  static int ms_iArrowY2;
  static int ms_iArrowX1;
  static int ms_iArrowX2;
  /**
   * True while a picture question shows its lines. Draw sets it in state 11 and clears it in state
   * 1.
   */
  static boolean ms_bPictureDraw;
  static int ms_iPictureIndex;
  /**
   * Best right answer of the round. The highest value wins, and an equal value wins only if it was
   * faster. ms_iBestAnswerPlayer is -1 when no best answer has been recorded since the last reset.
   */
  static long ms_lBestAnswerMillics;
  static int ms_iBestAnswerPlayer;
  static int ms_iBestAnswerScore;
  /**
   * Session records across contestants, updated for multiplayer in SetSaveHiscoreData and shown on
   * the stats pages. InitQuiz resets them with a best time of 60000 ms so that any real answer
   * time beats it.
   */
  static byte ms_iBestCombo;
  static byte ms_iBestComboPlayer;
  static byte ms_iBestCorrects;
  static byte ms_iBestCorrectsPlayer;
  static int ms_iBestScore;
  static byte ms_iBestScorePlayer;
  static long ms_lBestTime;
  static byte ms_iBestTimePlayer;
  /**
   * Highest total entering the final count, after every total has been raised to at least 300, and
   * its owner. Dealt times and the final score scale against it.
   */
  static int ms_iFinalBestScore;
  static int ms_iFinalBestPlayer;
  /**
   * Index of the current question within the round. Setting it to CHAL_NUMQ ends the round, which
   * is how a pool timeout finishes a whole challenge.
   */
  static short ms_iNumQuestion;
  static boolean ms_bShowingMenu;
  /**
   * 0 during play, 1 in the pause menu and 2 in the exit confirmation. Changes go through
   * RequestMenuStateChange.
   */
  static int ms_iMenuState;
  /**
   * ms_lStatePausedStartTime holds the millis when the pause menu opened in a timed state, or -1.
   * ms_lStatePausedTime sums paused time since the state began, so timers can subtract it.
   */
  static long ms_lStatePausedStartTime;
  static long ms_lStatePausedTime;
  static boolean ms_bAllowMenuActivation;
  /**
   * Layout and animation of the challenge intro in state 20: sprite position and scale (256 is
   * full size), the title text offset and its speed, and the animation type picked at random when
   * the state starts.
   */
  static int ms_iIntroX;
  static int ms_iIntroY;
  static int ms_iIntroTxt_X;
  static int ms_iIntroSizeX;
  static int ms_iIntroSizeY;
  static int ms_iIntroTxtIncX;
  static int ms_iIntroType;
  /**
   * Set once an answer is confirmed in state 11. RunQuizState then stops reading input and timing
   * for that question.
   */
  static boolean ms_bQuestionAnswerd;
  /**
   * Milliseconds spent on the current choice. In challenges with a shared pool it is charged to
   * ms_lTotalBuildedTime at the end of each answer and then zeroed.
   */
  static long ms_lChoiceElapsedTime;
  /**
   * Time earned by the last rewarded answer, kept so Draw can scale the bar of time still being
   * paid into the pool.
   */
  static long ms_lQuestionBuildedTime;
	// STATS ON RESULTS
  static int ms_iStatsFrame;
  static int ms_iStatsTxtFrame;
  static int ms_iStatsSizeX;
  static int ms_iStatsSizeY;
  static int ms_iIntroFrame;
  static int ms_iIntroState;
  static byte ms_iIntroAnswersWrittenMap;
  /**
   * Touch rectangles of the four answer slots. Draw writes them every frame in which it lays out
   * the answers, and RunQuizState reads them in state 11.
   */
  static int[] ms_iAnswerBoxY1 = new int[4];
  static int[] ms_iAnswerBoxX2 = new int[4];
  static int[] ms_iAnswerBoxY2 = new int[4];
  static int ms_iSectSelectPage;
  static int ms_iSectSelectFrame;
  static boolean ms_bSectSelectGuide;
  /**
   * Medal won in the last one-player challenge: -1 for none, otherwise 0 to 2. Set in state 31.
   */
  static int ms_iMedal;
  /**
   * Rectangle of the rules panel in state 21 and its remaining shrink budget. InitQuizState sets
   * up a 480 x 480 rectangle at x -80, and Draw closes it to 240 x 240.
   */
  static int ms_iSpBg_Inc;
  static int ms_iSpBg_X;
  static int ms_iSpBg_Y;
  static int ms_iSpBg_W;
  static int ms_iSpBg_H;
  /**
   * ms_iPieIndex is the slice (challenge 6) or contestant (challenge 12) under the pointer.
   * ms_iPieFrame counts frames after the throw.
   */
  static int ms_iPieFrame;
  static int ms_iPieIndex;
  static long ms_lPieInitTime;
  /**
   * Counts and frame of the presenter's random comments. Each of the four good and four bad
   * comments is used at most once per challenge, tracked in ms_bBuzzCommented.
   */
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
  /**
   * ms_iGamblingMode is 0 while the answers slide out, 1 for the confirm menu and 2 while the
   * stake is picked. ms_bGambling and ms_iGamblingPnts hold an accepted stake until the verdict
   * settles it.
   */
  static boolean ms_bGambling;
  static int ms_iGamblingMode;
  static int ms_iGamblingPnts;
	// ORDER MODE
  static int ms_iOrderIndex;
  static boolean ms_bGoodEnding;
  static int ms_iResultsColor1;
  static int ms_iResultsColor2;
  static int ms_iResultsFrame;
  static int ms_iResultsState;
  static int ms_iResultsStage;
  static int ms_iResultsPosY;
  /**
   * Pending menu state change, applied at the start of the next RunQuizState call.
   */
  static boolean ms_bNewMenuState;
  static int ms_iNewMenuState;
  static int ms_iPreviousPlayer;
  /**
   * Index 0 to 15 into every CHAL_ table. Besides InitQuizState, Draw rewrites it from the current
   * selection every frame while the selection screen, state 18, is shown.
   */
  static byte ms_iGameChallenge;
  /**
   * True while less than a quarter of the allowed time remains. It drives the tick sound and is
   * passed to DrawTime.
   */
  static boolean ms_bTimeRunningOut;
  /**
   * Frames a stake arrow key has been held. The stake changes on the first frame and again on
   * every frame after 5, giving auto-repeat.
   */
  static int ms_iKeyPressedFrames;
  /**
   * Set when a one-player challenge reaches bronze for the first time. Results state 5 then shows
   * the unlock page, state 6, once.
   */
  static boolean ms_bShowNewUnlockedGame;
  /**
   * Millis when the current state was entered. InitQuizState sets it last, after PlayQuizMusic.
   */
  static long ms_iStateInitTime;
  static int ms_iNumThemes;
  /**
   * For each question, the slot (0 or 1) in ms_iGameThemes that its question comes from.
   */
  static int[] ms_iQuestionThemes;
  /**
   * Current question number within its theme, its point value, and its first text ID (question
   * number times 5).
   */
  static short ms_iCurrentQuestion;
  static int ms_iCurrentQuestionValue;
  static short ms_iCurrentQuestionBaseID;
  /**
   * Theme slot of the current question. Through ms_iGameThemes it selects the text array in
   * Main.ms_vTextQuestions.
   */
  static int ms_iQuestionType;
  static int ms_iAnsweringPlayer;
  static int ms_iPage;
  static boolean ms_bPieSelected;
  static boolean ms_bChoosingTheme;
  static int ms_iRandomMusic;
  static Bitmap ms_vScoreBoxImg;
  /**
   * When set, the answering-contestant panel and the final-count bar show the previous contestant.
   * A verdict or comment then stays with the contestant who answered, even after
   * ms_iAnsweringPlayer has moved on.
   */
  static boolean ms_bDrawPrevPlayer;
  static String ms_zHudTitleText2;
  static String ms_zHudTitleText1;
  static boolean ms_bCorrectAnswer;
  static final byte GTB1_NOTIMEQUESTION = 0;
  static final byte GTB1_TIMEQUESTION = 1;
  /**
   * Challenge indices into the CHAL_ tables. GAMEMODE_CHALLENGE lists which of them each mode
   * plays.
   */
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
  /**
   * Equals the length of the single world in GAMEMODE_CHALLENGE[1] and the number of rows in
   * MEDAL_PNTS: challenges 0 to 7.
   */
  static final byte NUM_CHALLENGES = 8;
  /**
   * Values of CHAL_REWARDTYPE. RunQuizState prices a question by type: 0 gives CHAL_POINTS[0], 3
   * indexes CHAL_POINTS by the right-answer streak, 2 and 5 decay with elapsed time, and 4 gives
   * 0. Types 1 and 5 also pay unused time back into the pool.
   */
  static final byte REW_NORMALREW = 0;
  static final byte REW_TIMEBUILD = 1;
  static final byte REW_PNTXTIME = 2;
  static final byte REW_PNTXCOMBO = 3;
  static final byte REW_NOREWARD = 4;
  static final byte REW_TIMEATTACK = 5;
  /**
   * Values of CHAL_CHRONOTYPE. Type 0 times each question against CHAL_TIME; type 1 draws from the
   * contestant's pool in ms_lTotalBuildedTime.
   */
  static final byte CHRONO_QUESTION = 0;
  static final byte CHRONO_CHALLENG = 1;
  static final byte TIMEBOX_REALSIZEX = 104;
  /**
   * Timing of the theme wheel in state 17. The highlight moves every 100 ms in challenge 2 and
   * every 1500 ms otherwise, and after a choice the wheel holds for 2000 ms before fading.
   */
  static final int CHTHEME_FASTCHANGE_DELAY = 100;
  static final int CHTHEME_SLOWCHANGE_DELAY = 1500;
  static final int CHTHEME_SELECTED_DELAY = 2000;
  /**
   * Values of ms_iIntroState. The title slides in (0), holds until intro frame 42 (1), and then
   * slides out (2).
   */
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
    /**
     * Score over the whole game per contestant, while ms_iRoundScore covers one challenge. Points
     * are added to both at once.
     */
    static int[] ms_iTotalScore;
    static int[] ms_iGameThemes;

    static final int PLYDATA_SIZEX;
    static final int PLYDATA_SIZEY;
    static String ms_s1P_ContestantName;
    static int[] ms_sMP_TotalScore, ms_sMP_ContestantID;
    static String[] ms_sMP_ContestantName;

	/**
	 * Two-item menu shared by the exit confirmation and the gambling confirm. Both handlers treat
	 * item 1 as yes.
	 */
	static final byte[][] CONFIRM_TEXTID = new byte[][]
	{
		{ 8 },
		{ 7 },
	};

	/**
	 * The three choices of the bomb menu in state 26. Option n asks for n + 2 right answers and
	 * sets 8000 + 2000n ms of bomb time.
	 */
	static final byte[][] BOMB_TEXTID = new byte[][]
	{
		{ 45 },
		{ 46 },
		{ 47 },
	};
	static final int TIME_RADIUS;
    static int[] ms_iAnswerBoxX1 = new int[4];
    static int ms_iSpBg_XDir;

    static int ms_iSpBg_YDir;

    static final int TIME_SIZE;

    /**
     * Each pair gives the start and end angle, in steps of the 512-step GfxManager.SINCOS table,
     * of one light ray. DrawSpecialBg draws each ray as a triangle from the centre.
     */
    static final short INTRO_LIGHTS1[][];

    static int[][] ms_SpBgStars;// 0:active 1:frame 2:size 3:x 4:y 5:speedx 6:speedy

    static final int SPBG_LIGHTCOLORS[][];

    static final int PLYFACE_Y;
	/**
	 * Per contestant: the sprite being shown, the sprite being faded from, and the cross-fade
	 * alpha (255 when no fade is running). Used by DrawPlayer.
	 */
	static int[] ms_iContestantGfx;
	static int[] ms_iContestantOldGfx;
	static int[] ms_iContestantAlpha;
	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;
	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;

	/**
	 * Working slot for the insertion in SetSaveHiscoreData, from 0 to 3, where 3 means the score
	 * falls outside the table.
	 */
	static int ms_iHiscorePlace; 
	
	/**
	 * Pattern looked up by frame number modulo its length. While the presenter talks, a nonzero
	 * entry selects the alternate talking layer in DrawPresenter, so the layer switches in an
	 * uneven rhythm.
	 */
	static final byte BUZZTALK_FRAMES[];

/**
 * Stats pages per game mode. Mode 0 has a page of six lines and a high-score page, mode 1 one page
 * of four session records, and mode 2 only the high-score page. RunQuizState and DrawStats page
 * through the row for ms_iGameMode; the final stats screen uses row 1.
 */
static final byte[][][] STATS_TXT;

  /** Declared here for the values that the static block below assigns. */
  static int[] ms_iIntroAnswerOffsetX;
  /**
   * Background and foreground colour per colour index ms_iGameColor. In one-player the index comes
   * from ONEPLAYER_COLOR; otherwise it is the stage number.
   */
  static final int[][] SPBG_COLORS;
  static int ms_iSpBgColor, ms_iSpBgFrame;
  /**
   * Frames the rules screen takes to fade the special background to grey. Speech input is ignored
   * until the fade counter passes this value.
   */
  static int SPBG_FADEOFF_FRAMES;
  static final int PLYBOXES_MARGIN;
  /**
   * Per-frame palette sequences for text. Draw ORs the entry into the font flags and skips drawing
   * on -1, so the text flickers.
   */
  static final short[] BLINKINGQUESTION_PALSEQ;
  static final short[] BLINKINGANSWER_PALSEQ;
  /**
   * Colour index per one-player world and stage. It has the same shape as GAMEMODE_CHALLENGE[0],
   * which gives nine colours across the campaign (3 + 1 + 2 + 1 + 2).
   */
  static final byte[][] ONEPLAYER_COLOR;
  static final int PLYDATA_LINEMARGIN;
  static String PICTURE_FILENAME;
  static final int BG_LIGHTROUND_H;
    /**
     * Challenges by mode, world and stage. Mode 0 has five worlds of 3, 1, 2, 1 and 2 stages,
     * where new byte[1] is a single challenge 0. Mode 1 has one world of challenges 0 to 7. Mode 2
     * has one world of eight multiplayer challenges.
     */
    static final byte[][][] GAMEMODE_CHALLENGE = {{{1, 2, 4}, new byte[1], {3, 5}, new byte[1], {6, 7}}, {new byte[]{0, 1, 2, 3, 4, 5, 6, 7}}, {{8, 9, 13, 11, 10, 12, 14, 15}}};
    /**
     * Best medal per one-player world and stage: 0 for none, 1 to 3 from bronze to gold. Its shape
     * must match GAMEMODE_CHALLENGE[0], because both are indexed by the same world and stage.
     */
    static byte[][] ms_iGameMedals = {new byte[3], new byte[1], new byte[2], new byte[1], new byte[2]};
    /**
     * Per-contestant medal on the multiplayer results: 2 for the top total, then 1 and 0, and -1
     * for none.
     */
    static int[] ms_iMultiMedals = new int[4];
    /**
     * Per challenge, whether the question screen shows a time disc (1) or not (0). The message
     * layout narrows the text to leave room for the disc.
     */
    final static byte[][] CHAL_BLOCKS = {
        {1},
        {1},
        {1},
        new byte[1],
        {1},
        {1},
        {1},
        {1},
        {1},
        new byte[1],
        {1},
        new byte[1],
        {1},
        {1},
        {1},
        new byte[1],
    };
    /**
     * Two text IDs per challenge that together form its title. Challenges 7 and 13 share one
     * title.
     */
    final static byte[][] CHAL_TITLE = {
        {28, 29},
        {30, 31},
        {32, 33},
        {34, 35},
        {36, 37},
        {38, 39},
        {40, 41},
        {42, 43},
        {44, 45},
        {46, 47},
        {48, 49},
        {50, 51},
        {52, 53},
        {42, 43},
        {54, 55},
        {56, 57},
    };
    /**
     * Graphic set loaded for each challenge intro in state 20, and the intro sprite drawn from it,
     * both indexed by challenge.
     */
    final static byte[] CHAL_INTROGFX = {30, 31, 32, 33, 34, 35, 36, 37,
        32, 33, 34, 35, 36, 37, 38, 39};
    final static byte[] CHAL_INTROSPR = {64, 65, 66, 67, 68, 69, 70, 71,
        66, 67, 68, 69, 70, 71, 72, 73};
    /**
     * Pages of rule speech per challenge. State 21 steps through them and marks the last page.
     */
    final static int[][] SECTION_RULES_TXT = {
        {59, 60},
        {61, 62},
        {63, 64},
        {66, 67},
        {68, 67},
        {69, 70},
        {71, 72, 73},
        {74},
        {75},
        {76, 77},
        {78, 79},
        {80, 81},
        {82, 83, 84},
        {74},
        {82, 85, 86},
        {87, 88, 89, 90},
    };
    /**
     * Bronze, silver and gold thresholds for challenges 0 to 7, compared with the round score.
     * Challenge 0 pays 1 point per right answer (CHAL_POINTS[0] with reward type 0), so its row
     * counts right answers, which is why Draw places its medal icons along a bar of ten answers.
     */
    final static short[][] MEDAL_PNTS = {
        {5, 7, 9},
        {500, 1500, 3000},
        {600, 900, 1200},
        {600, 1200, 2400},
        {600, 1200, 2400},
        {400, 800, 1200},
        {400, 800, 1200},
        {400, 800, 1200},
    };
    /**
     * Questions per round for each challenge. The largest value, 80, sizes the shared question
     * buffers in the static block. Pool challenges end on time, so their high counts act as an
     * upper limit.
     */
    final static short[] CHAL_NUMQ = {80,    //0
        80, 2, 10, 10, 32,        //5
        6, 6, 2, 8, 6,            //10
        10, 10, 8, 6, 32};        //15
    /**
     * Time per challenge in ms: the limit of each question when CHAL_CHRONOTYPE is 0, otherwise
     * the starting pool. For example, 90 * 400 gives challenge 0 a 36000 ms pool, and 25 * 400
     * gives challenge 6 10000 ms per question.
     */
    final static int[] CHAL_TIME = {90 * 400,
        125 * 400, 50 * 200, 50 * 200, 75 * 400,
        50 * 400, 25 * 400, 50 * 400, 50 * 180, 125 * 400,
        25 * 400, 50 * 400, 75 * 400, 30 * 1000, 15 * 1000,
        30 * 1000};
    /**
     * Rounds per challenge. In multiplayer, challenges 11 and 12 play one round per contestant
     * instead.
     */
    final static byte[] CHAL_ROUNDS = {1,    //0
        1, 5, 1, 1, 1,        //5
        1, 1, 8, 1, 1,        //10
        3, 1, 1, 1, 1        //15
    };
    /**
     * State a challenge enters after its rules: 17 (the theme wheel) for challenges 2 and 8, and
     * 22 (round start) for the rest.
     */
    final static int[] CHAL_INITSTATE = {22, 22, 17, 22, 22, 22, 22, 22,
        17, 22, 22, 22, 22, 22, 22, 22
    };
    /**
     * How a right answer is paid, one REW_ value per challenge.
     */
    final static byte[] CHAL_REWARDTYPE = {0, 4, 0, 5, 2, 3, 0, 3,
        0, 5, 0, 0, 2, 3, 2, 4
    };
    /**
     * One CHRONO_ value per challenge. Challenges 0, 1, 5, 11 and 15 are 1 and run on a time pool.
     */
    final static byte[] CHAL_CHRONOTYPE = {1, 1, 0, 0, 0, 1, 0, 0,
        0, 0, 0, 1, 0, 0, 0, 1};
    /**
     * Points per challenge. Row 1 is a ladder read by the right-answer streak when banked in state
     * 11: a streak of 3 banks 500, and streaks beyond 6 stay at 2500. For the decaying types,
     * entry 0 is the starting value; challenge 4 starts at 400 and, 12000 ms into its 30000, is
     * worth 400 - 160 = 240.
     */
    final static int[][] CHAL_POINTS = {{1}, //0
        {0, 100, 250, 500, 1000, 1500, 2500},
        {100},
        {400},
        {400},
        {0}, //5
        {0},
        {100, 150, 200, 250, 350, 500},
        {200},
        {400},
        {400}, //10
        {500},
        {100},
        {300},
        {0},
        {0} //15
    };
    /**
     * Derived from the table length: 14 and 15 for the sixteen challenges.
     */
    final static byte FINAL_SECTION = (byte) (CHAL_NUMQ.length - 2);
    final static byte MULTIPLAYER_SECTION = (byte) (CHAL_NUMQ.length - 1);
    /**
     * X offsets from the left edge of the ladder sprite at which challenge 1 writes each of its
     * seven CHAL_POINTS values.
     */
    final static short[] HOTSEAT_HOTSPOTS = {
        31, 60, 89, 118, 147, 176, 205
    };
    final static short[] BOMB_POINTS = {
        0, 0, 250, 500, 700
    };
    final static int[] BOMB_SPARK_COLOR = {
        0xFFFF00, 0xFFBB00, 0xFF8800, 0xFF3300
    };
    final static int[][] BOMB_FUSECOORDS = {{43, 10}, {74, 2},
        {98, 6}, {133, 19}, {155, 22}, {183, 17}, {206, 18}
    };
    static int[] ms_iPieFaces = new int[6];
    static int[] ms_iPieScore = new int[6];
    final static int[][] PIE_COORDS = {
        {106, 120}, {212, 120}, {267, 240}, {212, 360}, {106, 360}, {53, 240}
    };
    final static int[] PIE_POINTS = {
        -100, 100, -100, 300, -100, 200
    };
    static int[] ms_iPieLives = new int[4];
    final static byte[][][] PICTURE_COORDS = new byte[10][][];
    static short[] ms_iOrderSelected = new short[4];
    static boolean[] ms_bOrderSelected = new boolean[4];
    static short[] ms_iOrderDraw = new short[4];
    static int RESET_KEY_FRAMES = 5;
    static boolean[] ms_bFinalTimeDealed = new boolean[4];
    static long[] ms_lFinalTimeDealed = new long[4];
    final static byte[] FINAL_BUZZ_TXTID = {124, 125, 124, 125};
    //SOME TRIANGLES DISPOSITION CONSTANTS
    final static int[] CHOOSETHEME_TRICENTER = {112, 67};
    final static int[][] CHOOSETHEME_TRIANGLES = {
        {112, 7}, {112 + 53, 7 + 13}, {112 + 91, 7 + 60},
        {112 + 79, 7 + 132}, {112, 7 + 168}, {112 - 82, 7 + 134},
        {112 - 90, 7 + 60}, {112 - 52, 7 + 13}
    };
    final static int[][] CHOOSETHEME_COLOR = {
        {8882135, 5724087},
        {9474272, 6316208},
        {9671651, 6513587},
        {9869030, 6710966},
        {10066409, 6908345},
        {9869030, 6710966},
        {9671651, 6513587},
        {9474272, 6316208},
        {8882135, 5724071},
        {8684756, 5526692}
    };
    static byte[] ms_iChoosedTheme = new byte[CHOOSETHEME_TRIANGLES.length];
    final static short[] SECTSEL_TXTID = {
        135, 136, 137
    };
    static boolean[][] ms_bBuzzCommented = new boolean[2][4];

    //lgh bars
    final static short[][] BG_LIGHTS2 = {
        {39, 246, 8, 4}, {47, 230, 7, 3}, {52, 215, 6, 3}, {59, 202, 5, 2}, {66, 191, 4, 1}, {72, 180, 4, 1},
        {115, 253, 8, 4}, {113, 234, 7, 3}, {111, 218, 6, 3}, {110, 205, 5, 2}, {108, 192, 4, 1}, {108, 181, 4, 1},
        {188, 243, 8, 4}, {175, 229, 7, 3}, {163, 214, 6, 3}, {155, 202, 5, 2}, {150, 191, 4, 1}, {144, 180, 4, 1}
    };
    static int BGL_COLOR1 = 0xD3BE3F,
            BGL_COLOR2 = 0xC3B03A,
            BGL_COLOR3 = 0xAD9C33,
            BGL_COLOR4 = 0x8E8029,
            BGL_COLOR5 = 0x746721,
            BGL_COLOR6 = 0x5E531A,
            BGL_COLOR7 = 0x4D4415,
            BGL_COLOR8 = 0x37300E,
            BGL_COLOR9 = 0x251E08;
    final static int[][] BG_LIGHTS_COLORS1 = {
        {BGL_COLOR1, BGL_COLOR4, BGL_COLOR7}, {BGL_COLOR2, BGL_COLOR5, BGL_COLOR8}, {BGL_COLOR3, BGL_COLOR6, BGL_COLOR9},
        {BGL_COLOR4, BGL_COLOR7, BGL_COLOR1}, {BGL_COLOR5, BGL_COLOR8, BGL_COLOR2}, {BGL_COLOR6, BGL_COLOR9, BGL_COLOR3},
        {BGL_COLOR7, BGL_COLOR1, BGL_COLOR4}, {BGL_COLOR8, BGL_COLOR2, BGL_COLOR5}, {BGL_COLOR9, BGL_COLOR3, BGL_COLOR6}
    };
    final static int[][] BG_LIGHTS_COLORS2 = {
        {BGL_COLOR1, BGL_COLOR3, BGL_COLOR4,
            BGL_COLOR6, BGL_COLOR7, BGL_COLOR9},
        {BGL_COLOR2, BGL_COLOR4, BGL_COLOR5,
            BGL_COLOR3, BGL_COLOR8, BGL_COLOR1},
        {BGL_COLOR3, BGL_COLOR5, BGL_COLOR6,
            BGL_COLOR3, BGL_COLOR9, BGL_COLOR2},
        {BGL_COLOR4, BGL_COLOR6, BGL_COLOR7,
            BGL_COLOR3, BGL_COLOR1, BGL_COLOR3},
        {BGL_COLOR5, BGL_COLOR7, BGL_COLOR8,
            BGL_COLOR3, BGL_COLOR2, BGL_COLOR4},
        {BGL_COLOR6, BGL_COLOR8, BGL_COLOR9,
            BGL_COLOR3, BGL_COLOR3, BGL_COLOR5},
        {BGL_COLOR7, BGL_COLOR9, BGL_COLOR1,
            BGL_COLOR3, BGL_COLOR4, BGL_COLOR6},
        {BGL_COLOR8, BGL_COLOR1, BGL_COLOR2,
            BGL_COLOR3, BGL_COLOR5, BGL_COLOR7},
        {BGL_COLOR9, BGL_COLOR2, BGL_COLOR3,
            BGL_COLOR3, BGL_COLOR6, BGL_COLOR8},};
    //SPLASH COORDINATES AND CO.
    final static int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[0] >> 1;
    final static int QBOX_Y = SCREEN_MARGIN_Y + 0,
            QBOX_HEIGHT = 160 - SCREEN_MARGIN_Y * 2,
            QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] + 1;
    final static int QUIZTEXT_SPORTSTEXT_Y = QBOX_Y + (((QBOX_HEIGHT - (GfxManager.FNT_MAXHEIGHT[2])) >> 1) / 4) * 4;
    static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[0] + 160,
            ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[0] >> 2,
            ANSWERZONE_HEIGHT = 160 - GfxManager.FNT_HEIGHT[0] * 2,
            ANSWERBG_HEIGHT = (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;

    static {
        // grow the answer boxes to fit the font, moving the zone up to make room
        if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2) {
            ANSWERBG_Y -= (((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3) >> 1;
            ANSWERZONE_HEIGHT += ((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3;
            ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
        }
    }
    final static byte[] TIMEBOX_HOTSPOTS = {22, 42, 62, 82, 101};
    //STATIC QUIZ TEXT ID'S
    final static short[] SINGLEINTRO_TEXTIDS = {22, 23, 24, 25};
    final static short[] MULTIPINTRO_TEXTIDS = {22, 24, 102, 103};
    final static short[] RESULTS_TEXTIDS = {8};
    final static short[] VICTORY_TEXTIDS = {1};
    final static short[] GAMEOVER_TEXTIDS = {26, 27};
    final static short[] PASSCUT_TEXTIDS = {93};
    final static short[] BADENDING_TXTIDS = {138, 139, 141};
    final static short[] GOODENDING_TXTIDS = {138, 140, 141};
    /////////////////////////////////////////////////////////
    //GAME DATA
    //ROUND DATA
    static byte[] ms_iAnswerID = new byte[4];
    static boolean[] ms_bDisqualified = new boolean[4];
    static boolean[][] ms_iQuestionCorrect = new boolean[4][];
    static byte[] ms_iMultiplier = new byte[4];
    static int[] ms_iRoundScore = new int[4];
    static boolean[] ms_bNewPoints = new boolean[4];
    static int[] ms_iNewPoints = new int[4];
    static int[] ms_iNewPointsFrame = new int[4];
    static int[] ms_iNewPtsBoxY = new int[4];
    static long[] ms_lTotalBuildedTime = new long[4],
            ms_lMaxBuildedTime = new long[4];
    static short[] ms_iQuestion;
    static short[] ms_iQuestionTextIDs;
    static short[] ms_iSpeechID;
    static String[] ms_zSpeechText;
    final static int ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[172][4],
            ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[172][3];
    static boolean[] ms_bAnswerAvailable = new boolean[4];
    static boolean[] ms_bExitRight = new boolean[2];
    final static int[][] ms_iUsedQuestionBitmap = new int[10][];
    final static int[] ms_iUsedQuestion = new int[10];
    static {
        // size the question buffers for the longest round
        int iMaxRoundQuestions = 0;
        for (int i = 0; i < CHAL_NUMQ.length; i++) {
            if (CHAL_NUMQ[i] > iMaxRoundQuestions) {
                iMaxRoundQuestions = CHAL_NUMQ[i];
            }
        }
        ms_iQuestion = new short[iMaxRoundQuestions];
        ms_iQuestionTextIDs = new short[ms_iQuestion.length * 4 * 5];
        for (int i = 0; i < 4; i++) {
            ms_iQuestionCorrect[i] = new boolean[iMaxRoundQuestions];
        }
        ms_iSpeechID = new short[1];
        ms_zSpeechText = new String[1];

        for (int i = 0; i < ms_iUsedQuestionBitmap.length; i++) {
            ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3] / 5 / 16 + 1];
        }
    }
    /////////////////////////////////////////////////////////
    //HISCORE DATA
    static byte[] ms_iCorrectAnswers = new byte[4];
    static byte[] ms_iIncorrectAnswers = new byte[4];
    static byte[] ms_iCorrectCombo = new byte[4];
    static byte[] ms_iIncorrectCombo = new byte[4];
    static byte[] ms_iBestCorrectCombo = new byte[4];
    static byte[] ms_iBestIncorrectCombo = new byte[4];
    static long[] ms_lBestAnswerTime = new long[4];
    static long[] ms_lAnswerTimeAverage = new long[4];
    static byte[] ms_iTotalCorrectAnswers = new byte[4];
    static String[] ms_zContestantName = new String[4];
    static int[] ms_iContestantID = new int[4];

    static {
        ms_iContestantGfx = new int[4];
        ms_iContestantOldGfx = new int[4];
        ms_iContestantAlpha = new int[4];
        BLINKINGQUESTION_PALSEQ = new short[]{-1, 256, 0, 0, 0, 256};
        BLINKINGANSWER_PALSEQ = new short[]{-1, 256, 512, 512, 512, 256};
        ms_iIntroAnswerOffsetX = new int[4];
        ms_iHiscorePlace = 3;
        ms_iTotalScore = new int[4];
        ms_iGameThemes = new int[2];
        TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
        TIME_RADIUS = TIME_SIZE >> 1;
        INTRO_LIGHTS1 = new short[][]{{10, 20},
            {70, 75}, {130, 155},
            {210, 220}, {230, 245},
            {270, 280}, {310, 320},
            {330, 350}, {370, 380},
            {410, 420}, {430, 450},
            {470, 480}, {500, 502}
        };
        ms_SpBgStars = new int[10][7];
        ms_iSpBg_XDir = 1;
        ms_iSpBg_YDir = 1;
        ms_iSpBgColor = 0;
        ms_iSpBgFrame = 0;
        SPBG_COLORS = new int[][]{
            {8135372, 10433535},
            {2237132, 3355647},
            {2260172, 3383295},
            {2276130, 4513092},
            {9620514, 12189491},
            {13356066, 16711475},
            {13405730, 16757811},
            {13391138, 16740403},
            {13382434, 16730163},
            {13378110, 16724820}
        };
        SPBG_LIGHTCOLORS = new int[][]{
            {9395133, 11300580},
            {5987261, 7237348},
            {6000573, 7253220},
            {5878105, 7720309},
            {10206557, 12313710},
            {12369243, 14935150},
            {12425563, 14989678},
            {12417115, 14979438},
            {12412251, 14973550},
            {12409707, 14970497}
        };
        ONEPLAYER_COLOR = new byte[][]{
            {0, 1, 2},
            {3},
            {4, 5},
            {6},
            {7, 8}
        };
        SPBG_FADEOFF_FRAMES = 20;
        BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
        PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
        PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
        PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
        PLYBOXES_MARGIN = (GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0]) >> 1;
        PLYDATA_SIZEX = PLYFACE_SIZEX;
        PLYDATA_SIZEY = PLYFACE_SIZEY;
        PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
        PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
        PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
        PLYDATA_SMALLBOX_Y1 = 1 + (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3;
        PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_Y1 * 2 + PLYDATA_SMALLBOX_H - 2;
        PLYDATA_LINEMARGIN = (GfxManager.FNT_HEIGHT[0]);
        ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
        ms_sMP_TotalScore = new int[4];
        ms_sMP_ContestantID = new int[4];
        ms_sMP_ContestantName = new String[]{"PYR1", "PYR2", "PYR3", "PYR4"};
        BUZZTALK_FRAMES = new byte[]{0, 0, 1, 1,
            0, 0, 1, 1,
            0, 1, 1,
            0, 0, 1, 1, 1,
            0, 0, 1, 1,
            0, 1,
            0, 0, 1, 1};
        //TABLES
        STATS_TXT = new byte[][][]{{{1, 2, 4, 5, 6, 7}, {32}},
            {{8, 9, 11, 10}},
            {{32}}
        };
        PICTURE_FILENAME = "pics.txt";
    }

    static void RequestMenuStateChange(int _iNewState) {
        ms_iNewMenuState = _iNewState;
        ms_bNewMenuState = true;
    }

    // Game modes: 0 = story, 1 = arcade, 2 = multiplayer
    static void InitQuiz() {

        Log.d("I am in startAPP","paintingame1111111111");

        ms_bShowingMenu = false;
        ms_bNewMenuState = false;
        Main.ms_bNoDraw = true;
        ms_iNewMenuState = 0;
        ms_iMenuState = 0;
        Main.SetMaxFPS(15);
        Main.ms_bNoDraw = true;

        int i, j;

        for (i = 0; i < 4; i++)
            for (j = 0; j < ms_iQuestionCorrect[i].length; j++)
                ms_iQuestionCorrect[i][j] = false;

        if (!ModeMenu.ms_bContinueGame) {
            if (ms_iGameMode == 0) {
                ms_iGameWorld = ms_iGameStage = ms_iUnlockedWorld = 0;
                ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
                ms_bSectSelectGuide = true;
                for (i = 0; i < ms_iGameMedals.length; i++)
                    for (j = 0; j < ms_iGameMedals[i].length; j++)
                        ms_iGameMedals[i][j] = 0;

                if (ModeMenu.ms_bCheatMode)
                    ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
            } else if (ms_iGameMode == 2) {
                ms_iGameWorld = 0;
                ms_iGameStage = -1;
                for (i = 0; i < 4; i++) {
                    ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
                }
            } else if (ms_iGameMode == 1) {
                ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
            }
            for (i = 0; i < 4; i++) {
                ms_iRoundScore[i] = 0;
                ms_iTotalScore[i] = 0;
            }
        } else {
            if (ms_iGameMode == 0) {
                ms_iGameStage = ms_s1P_GameStage;
                ms_iUnlockedWorld = ms_s1P_GameWorld;
                ms_iGameWorld = 0;
                ms_iNumContestants = 1;
                ms_bSectSelectGuide = false;
                ms_iTotalScore[0] = ms_s1P_TotalScore;
                ms_iContestantID[0] = ms_s1P_ContestantID;
                ms_zContestantName[0] = ms_s1P_ContestantName;
            } else if (ms_iGameMode == 2) {
                ms_iGameStage = ms_sMP_GameStage;
                ms_iGameWorld = 0;
                ms_iNumContestants = ms_sMP_NumContestants;
                for (int p = 0; p < 4; p++) {
                    ms_iTotalScore[p] = ms_sMP_TotalScore[p];
                    ms_iContestantID[p] = ms_sMP_ContestantID[p];
                    ms_zContestantName[p] = ms_sMP_ContestantName[p];
                }
            }
        }

        Log.d("I am in startAPP","paintingame22222222222222222222");

        if (ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;

        Log.d("I am in startAPP","paintingame33333333333333333333333");

        ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;

        for (int p = 0; p < 4; p++) {
            ms_iRoundScore[p] = 0;
        }

        Log.d("I am in startAPP","paintingame4444444444444444444444");

        try {
            for (int l = 0; l < 2; l++) {
                final int iHollowCol = ((l == 0) ? 0x193B72 : 0x3673D7);
                final int iCol = ((l == 0) ? 0x1C214C : 0x122652);
                final int iColHdr = ((l == 0) ? 0x151540 : 0x1A1A45);


                try {
                    Game.doSetColorInt(iHollowCol);                                                                                                 //ANSWER BOX
                    Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 198, ANSWERBG_HEIGHT - 2);

                    Game.doSetColorInt(iColHdr);
                    Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 194, ANSWERBG_HEIGHT - 6);
                    for (j = 2; j < (ANSWERBG_HEIGHT >> 1); j++) {
                        Game.doSetColorInt(GfxManager.GetBlendedColor(iColHdr, iCol, (j * 255) / (ANSWERBG_HEIGHT >> 1)));
                        Game.doFillRect(GfxManager.ms_Graphics, 2, j, 194, 1);
                    }
                } catch (Exception e) {
                    Log.d("Excep", "Excep1: " + e);
                }

                Game.doSetColorInt(iHollowCol);
                Game.doFillRect(GfxManager.ms_Graphics, 195, 2, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, 195, ANSWERBG_HEIGHT - 5, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 5, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 2);
                Game.doSetColorInt(0x000000);
                Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT - 4, ANSWERBG_HEIGHT - 4);
            }
            Log.d("I am in startAPP", "paintingame6666666666666666666666");

            try {
                ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
                GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
            } catch (Exception e) {
                Log.d("Excep", "Excep2: " + e);
            }


            try {
                for (int x = 0; x < (PLYDATA_SIZEX >> 1); x++) {
                    Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673D7, 0x4683E7, (x * 255) / 20));  //SCORE BOX
                    Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) - 1 - x, 0, 1, PLYDATA_SIZEY);
                    Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) + x, 0, 1, PLYDATA_SIZEY);
                }
            } catch (Exception e) {
                Log.d("Excep", "Excep3: " + e);
            }

        } catch (Exception e) {
            Log.d("I am in startAPP", "paint33" + e);
        }

        if (ms_iGameMode == 2) {
            ms_iBestScore = 0;
            ms_lBestTime = 60000;
            ms_iBestCombo = ms_iBestCorrects = ms_iBestScorePlayer = ms_iBestComboPlayer = ms_iBestTimePlayer = ms_iBestCorrectsPlayer = 0;
        }


        if (ms_iGameMode == 1)
            Main.RequestStateChange(19);
        else if (ms_iGameMode == 2) {
            if (!ModeMenu.ms_bContinueGame) Main.RequestStateChange(34);
            else Main.RequestStateChange(19);
        } else {
            if (!ModeMenu.ms_bContinueGame) Main.RequestStateChange(33);
            else Main.RequestStateChange(19);
        }

        Log.d("I am in startAPP","paintingame1111111111");

    }

    static void SetRoundQuestions() {
        int iQuestionTextID = 0;
        switch (ms_iGameChallenge) {
            case 2:
            case 8:
                ms_iNumThemes = 1;
                ms_iQuestionType = 0;
                break;

            case 4:
            case 10:
                ms_iNumThemes = 1;
                ms_iGameThemes[0] = 9;
                break;

            case 7:
            case 13:
                ms_iNumThemes = 1;
                ms_iGameThemes[0] = 8;
                break;

            default:
                ms_iNumThemes = 2;

                int i, j;

                boolean isDifferent;
                boolean isSameRandom;
                i = 0;
                // pick two distinct random themes
                while (i < 2) {
                    ms_iGameThemes[i] = Game.GetRandomInt(8);
                    isDifferent = false;
                    isSameRandom = false;
                    while (!isDifferent) {
                        j = i;
                        while (j > 0) {
                            if (ms_iGameThemes[i] == ms_iGameThemes[j - 1]) {
                                isSameRandom = true;
                                break;
                            }
                            j--;
                        }
                        if (isSameRandom) {
                            ms_iGameThemes[i] = Game.GetRandomInt(8);
                            isSameRandom = false;
                        } else isDifferent = true;
                    }
                    i++;
                }

                break;
        }
        ms_iNumQuestion = 0;
        ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
        ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
        short[] iGamePaintQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];


        for (int s = 0; s < CHAL_NUMQ[ms_iGameChallenge]; s++) {
            int iTheme = Game.GetRandomInt(ms_iNumThemes);
            ms_iQuestionThemes[s] = iTheme;
            int iQuestion;
            // each question takes 5 strings; retry until an unused question is found
            do {

                iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iTheme] + 3] / 5);
            } while ((ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][iQuestion / 16] & (1 << (iQuestion % 16))) != 0);

            ms_iUsedQuestion[ms_iGameThemes[iTheme]]++;

            if (ms_iUsedQuestion[ms_iGameThemes[iTheme]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iTheme] + 3] / 5) {
                ms_iUsedQuestion[ms_iGameThemes[iTheme]] = 0;
                for (int n = 0; n < ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]].length; n++)
                    ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][n] = 0;
            } else ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][iQuestion / 16] |= 1 << (iQuestion % 16);

            ms_iQuestion[s] = (short) (ms_iGameThemes[iTheme] << 9 | iQuestion);

            iGamePaintQuestion[s] = (short) iQuestion;
        }

        if (ms_iGameChallenge == 10 || ms_iGameChallenge == 4) LoadPictures(iGamePaintQuestion);


        for (int h = 0; h < CHAL_NUMQ[ms_iGameChallenge]; h++) {
            ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[h] & 0xFF) * 5);
            for (int i = 0; i < 5; i++) {
                ms_iQuestionTextIDs[iQuestionTextID] = (short) (ms_iCurrentQuestionBaseID + i);
                iQuestionTextID++;
            }
        }


        for (int h = 0; h < ms_iNumThemes; h++)
            MiscUtils.LoadLanguageSection(ms_iGameThemes[h] + 3, Main.ms_vTextQuestions[ms_iGameThemes[h]], ms_iQuestionTextIDs);


        for (int r = 0; r < 4; r++) {
            ms_iMultiplier[r] = 0;
            for (int c = 0; c < 10; c++)
                ms_iQuestionCorrect[r][c] = false;
        }

        ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];

    }


	static void InitQuizState( int _iState )
	{
		int i, j;

		ms_lStatePausedTime = 0;
		ms_bAllowMenuActivation = false;
		ms_bLastSpeechPage = false;
		Main.ms_iNavIconLeft = -1;
		Main.ms_iNavIconRight = 13;
		Main.ms_bFadingIn = false;
		Main.ms_bFadingOut = false;
		Main.ms_bFadingOutFinished = false;

		switch( Main.ms_iState )
		{
			case 26:	// Bomb between rounds.
				{
					ms_lStatePausedStartTime = -1;
					ms_bAllowMenuActivation = true;

					++ms_iBombNum;

					Menu.InitTextMenu( BOMB_TEXTID, (short)160, (short)120, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS );

					ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
					ms_lChoiceElapsedTime = 0;

					SetRoundQuestions();
				}

				break;

			case 23:
				SetQuizMessage( "", false );
				break;

			case 1:
				{
					ms_bDrawPrevPlayer = false;
					ms_bAllowMenuActivation = true;
					ms_iSelectedAnswer = -1;
					ms_bTimeRunningOut = false;

					ms_iCurrentQuestionValue = CHAL_POINTS[ ms_iGameChallenge ][ 0 ];
					if( CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 0 )
						ms_lChoiceElapsedTime = 0;

					if( Main.ms_iPrevState != 25 )	// Not coming from gambling.
					{
						for( i = 0; i < 4; ++i )
						{
							if( ms_iNumQuestion == 0 )
								ms_iIntroAnswerOffsetX[ i ] = -320;
							else
								ms_iIntroAnswerOffsetX[ i ] = 0;
						}
					}

					if( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 )
					{
						ms_iOrderIndex = 0;
						for( i = 0; i < ms_bOrderSelected.length; ++i )
							ms_bOrderSelected[ i ] = false;
					}

					SetQuizMessage( "", false );
				}

				break;

			case 18:
				ms_bAllowMenuActivation = true;
				ms_iSectSelectFrame = 0;
				ms_iSectSelectPage = 0;
				ms_iBuzzTalkFrame = 0;
				if( ms_bSectSelectGuide )
					SetBuzzSpeech( Main.ms_vTextMisc[ SECTSEL_TXTID[ 0 ] ] );
				break;

			case 21:	// Section rules.
				ms_bAllowMenuActivation = true;
				if( ms_iGameChallenge == 0 && ms_iGameMode == 1 )
					SetBuzzSpeech( Main.ms_vTextMisc[ 142 ] );
				else
					SetBuzzSpeech( Main.ms_vTextMisc[ SECTION_RULES_TXT[ ms_iGameChallenge ][ 0 ] ] );

				if( SECTION_RULES_TXT[ ms_iGameChallenge ].length == 1 )
					ms_bLastSpeechPage = true;

				ms_iAnnouncerX = 320 - ANNOUNCER_WIDTH;
				ms_iSpeechPage = 0;
				ms_iBuzzTalkFrame = 0;
				break;

			case 22:
				{
					SetRoundQuestions();

					Main.ms_bFadingIn = true;
					ms_bDrawPrevPlayer = false;
					ms_iSelectedAnswer = -1;
					ms_iBestAnswerPlayer = -1;
					ms_iNumRounds = CHAL_ROUNDS[ ms_iGameChallenge ];
					if( ms_iGameMode == 2 )
					{
						if( ms_iGameChallenge == 12 || ms_iGameChallenge == 11 )
							ms_iNumRounds = ms_iNumContestants;
					}

					SetQuizMessage( "", false );

					if( ms_iGameChallenge == 11 )
						ms_lChoiceElapsedTime = 0;

					if( ms_iGameChallenge == 11 && ms_iBombExpState != 1 )
					{ ms_iPreviousPlayer = 0; ms_iAnsweringPlayer = 0; ms_iBestAnswerScore = 0; ms_lBestAnswerMillics = 60000; }

					if( ms_iGameChallenge != 11 )
					{ ms_iPreviousPlayer = 0; ms_iAnsweringPlayer = 0; ms_iBestAnswerScore = 0; ms_lBestAnswerMillics = 60000; }

					for( i = 0; i < 4; ++i )
						ms_iIntroAnswerOffsetX[ i ] = 373;

					switch( ms_iGameChallenge )
					{
						case 0:
						case 1:
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								ms_lTotalBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ] / ( ms_iGameRound + 1 );
								ms_lMaxBuildedTime[ i ] = ms_lTotalBuildedTime[ i ];
							}
							break;

						case 4:
						case 10:
							ms_iPictureIndex	= 0;
							break;

						case 5:
						case 11:
							ms_iBombExpInc		= 0;
							ms_iBombExpSize		= 0;
							ms_iBombExpFrame	= 0;
							ms_iBombNum			= 0;
							ms_iBombExpState	= 0;
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								ms_lTotalBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ];
								ms_lMaxBuildedTime[ i ] = ms_lTotalBuildedTime[ i ];
							}
							if( ms_iGameChallenge == 5 )
							{
								ms_iBombGfxW = ( (Bitmap)GfxManager.ms_Grafico[ 26 ][ 0 ] ).getWidth();
								ms_iBombGfxH = ( (Bitmap)GfxManager.ms_Grafico[ 26 ][ 0 ] ).getHeight();
							}
							else
							{
								ms_iBombGfxW = ( (Bitmap)GfxManager.ms_Grafico[ 27 ][ 0 ] ).getWidth();
								ms_iBombGfxH = ( (Bitmap)GfxManager.ms_Grafico[ 27 ][ 0 ] ).getHeight();
							}
							break;
					}

					for( i = 0; i < ms_iNumContestants; ++i )
					{
						ms_iContestantGfx[ i ] = 74 + ms_iContestantID[ i ] * 7;
						ms_iContestantOldGfx[ i ] = ms_iContestantGfx[ i ];
						ms_iContestantAlpha[ i ] = 255;
					}

					ms_iRandomMusic = Main.ms_iFrame % 2;
					SndManager.StopSound();
				}

				break;

			case 11:
				{
					ms_lStatePausedStartTime = -1;
					ms_bAllowMenuActivation = true;

					ms_iSelectedAnswer = 0;
					ms_iAnswerBlinkFrames = 0;
					ms_bQuestionAnswerd = false;
					ms_iQuestionType = ms_iQuestionThemes[ ms_iNumQuestion ];
					SetQuizMessage( Main.ms_vTextQuestions[ ms_iGameThemes[ ms_iQuestionType ] ][ ms_iCurrentQuestionBaseID ], CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				}

				break;

			case 2:
				{
					ms_bAllowMenuActivation = true;
					ms_iSelectedAnswer = -1;
					ms_iCurrentQuestionBaseID = (short)( ( ms_iQuestion[ ms_iNumQuestion ] & 0xFF) * 5 );

					ms_iCurrentQuestion = (short)( ms_iQuestion[ ms_iNumQuestion ] & 0xFF );
					ShuffleAnswers();

					ms_iQuestionType = ms_iQuestionThemes[ ms_iNumQuestion ];
					SetQuizMessage( Main.ms_vTextQuestions[ ms_iGameThemes[ ms_iQuestionType ] ][ ms_iCurrentQuestionBaseID ], CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );

					ms_iIntroAnswersWrittenMap = 0;
					for( i = 0; i < 4; ++i )
					{
						ms_bAnswerAvailable[ i ] = true;
						ms_iIntroAnswerOffsetX[ i ] = -320;
					}
				}

				break;

			case 5:
				ms_bAllowMenuActivation = true;
				SetQuizMessage(  Main.ms_vTextMisc[ 21 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				for( i = 0; i < 4; ++i )
				{
					if( ms_iAnswerID[ i ] == 0 )	// Correct one.
						ms_iSelectedAnswer = (byte)i;
				}

				ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;
				break;

			case 12:	// Time ran out.
				ms_bAllowMenuActivation = true;
				SetQuizMessage( Main.ms_vTextMisc[ 17 ] + ms_zContestantName[ ms_iAnsweringPlayer ] + Main.ms_vTextMisc[ 18 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				SndManager.PlaySound( (byte)6, 0 );
				break;

			case 13:	// Check the selected answer.
				{
					ms_bAllowMenuActivation = true;
					SetQuizMessage( "", false );

					if( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 )	// Answers must be put in order.
					{
						ms_bCorrectAnswer = true;
						for( i = 0; i < ms_iOrderSelected.length; ++i )
						{
							if( ms_iOrderSelected[ i ] != i )
							{
								ms_bCorrectAnswer = false;
								break;
							}
						}
					}
					else
						ms_bCorrectAnswer = ms_iAnswerID[ ms_iSelectedAnswer ] == 0;

					if( ms_bCorrectAnswer )
					{
						ms_iIncorrectCombo[ ms_iAnsweringPlayer ] = 0;
						++ms_iCorrectCombo[ ms_iAnsweringPlayer ];
						++ms_iCorrectAnswers[ ms_iAnsweringPlayer ];
						if( ms_iCorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestCorrectCombo[ ms_iAnsweringPlayer ] )
							ms_iBestCorrectCombo[ ms_iAnsweringPlayer ] = ms_iCorrectCombo[ ms_iAnsweringPlayer ];

						if( ms_lBestAnswerTime[ ms_iAnsweringPlayer ] == 0 )
							ms_lBestAnswerTime[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else if( ms_lChoiceElapsedTime < ms_lBestAnswerTime[ ms_iAnsweringPlayer ] )
							ms_lBestAnswerTime[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;

						if( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] == 0 )
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] + ms_lChoiceElapsedTime ) / 2;

						ms_iSportsTextX = ( 320 - GfxManager.FontStringWidth( 2, Main.ms_vTextMisc[ 2 ], 4 ) ) / 2 / 4 * 4;
						ms_iQuestionCorrect[ ms_iAnsweringPlayer ][ ms_iNumQuestion ] = true;

						if( ms_iGameChallenge == 5 )	// Bomb: a correct answer gives time back.
						{
							ms_lChoiceElapsedTime -= 5001;
							if( ms_lChoiceElapsedTime < 0 )
								ms_lChoiceElapsedTime = 0;
						}

						SndManager.PlaySound( (byte)7, 0 );
					}
					else
					{
						ms_iCorrectCombo[ ms_iAnsweringPlayer ] = 0;
						++ms_iIncorrectCombo[ ms_iAnsweringPlayer ];
						++ms_iIncorrectAnswers[ ms_iAnsweringPlayer ];
						if( ms_iIncorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] )
							ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] = ms_iIncorrectCombo[ ms_iAnsweringPlayer ];

						if( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] == 0 )
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] + ms_lChoiceElapsedTime ) / 2;

						ms_iSportsTextX = ( 320 - GfxManager.FontStringWidth( 2, Main.ms_vTextMisc[ 3 ], 4 ) ) / 2 / 4 * 4;
						ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;

						if( ms_iGameChallenge == 5 )	// Bomb: a wrong answer costs time.
						{
							ms_lChoiceElapsedTime += 1001;
							if( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] )
								ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ ms_iAnsweringPlayer ];
						}

						if( ms_iGameChallenge == 0 )
							ms_lChoiceElapsedTime += 4000;

						if( ms_iGameChallenge == 2 && ms_bGambling )	// Lose gambled points.
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = -ms_iGamblingPnts;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						}

						Game.VibrationStart( 120 );
					}

					if( ms_bCorrectAnswer )
					{
						if( ms_iCurrentQuestionValue > 0 )
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = ms_iCurrentQuestionValue;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						}

						if( ms_iCurrentQuestionValue > ms_iBestAnswerScore )
						{
							ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
							ms_iBestAnswerScore = ms_iCurrentQuestionValue;
							ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
						}
						else if( ms_iCurrentQuestionValue == ms_iBestAnswerScore && ms_lChoiceElapsedTime < ms_lBestAnswerMillics )
						{
							ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
							ms_iBestAnswerScore = ms_iCurrentQuestionValue;
							ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
						}

						if( CHAL_REWARDTYPE[ ms_iGameChallenge ] == 1 || CHAL_REWARDTYPE[ ms_iGameChallenge ] == 5 )
						{
							ms_lQuestionBuildedTime = CHAL_TIME[ ms_iGameChallenge ] - ms_lChoiceElapsedTime;
							ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
						}
					}

					if( ms_iGameChallenge == 15 )	// Time race.
					{
						if( !ms_bCorrectAnswer )
						{
							ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= 5000;
							if( ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] - ms_lChoiceElapsedTime < 0 )
							{
								ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] = 0;
								ms_bDisqualified[ ms_iAnsweringPlayer ] = true;
							}
						}
						else
						{
							ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] += 5000;
							if( ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] > 80000 )
								ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] = 80000;
						}
					}

					if( ms_iGameChallenge == 5 )
						ms_lBombTime -= ms_lChoiceElapsedTime;

					if( CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 )
					{
						ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
						ms_lChoiceElapsedTime = 0;
					}
				}

				break;

			case 14:	// Wrong answer.
				ms_bAllowMenuActivation = true;
				SetQuizMessage( Main.ms_vTextMisc[ 6 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;
				ms_bCorrectAnswer = false;
				++ms_iIncorrectCombo[ ms_iAnsweringPlayer ];
				++ms_iIncorrectAnswers[ ms_iAnsweringPlayer ];
				if( ms_iIncorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] )
					ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] = ms_iIncorrectCombo[ ms_iAnsweringPlayer ];

				if( ms_bGambling )	// Lose gambled points.
				{
					ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
					ms_iNewPoints[ ms_iAnsweringPlayer ] = -ms_iGamblingPnts;
					ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
					ms_iGamblingPnts = 0;
				}

				SndManager.PlaySound( (byte)8, 0 );
				break;

			case 17:
				ms_bAllowMenuActivation = true;
				Main.ms_bFadingIn = true;
				ms_bChoosingTheme = true;
				ms_iGameThemes[ 0 ] = 0;
				ms_lStatePausedTime = 0;
				ms_iChoosePlayer = (byte)( ( ms_iChoosePlayer + 1 ) % ms_iNumContestants );
				while( ms_iChoosedTheme[ ms_iGameThemes[ 0 ] ] == 1 )	// Skip already chosen themes.
					ms_iGameThemes[ 0 ] = ( ms_iGameThemes[ 0 ] + 1 ) % CHOOSETHEME_TRIANGLES.length;
				break;

			case 24:	// Throw the pie.
				{
					ms_bAllowMenuActivation = true;
					ms_lStatePausedTime = -1;
					ms_iPieIndex = 0;
					ms_bPieSelected = false;
					ms_iPieFrame = 0;
					ms_lPieInitTime = System.currentTimeMillis();

					// Set random pie points for direction targets...
					if( ModeQuiz.ms_iGameMode != 2 )
					{
						int iRand = Game.Random( ms_iPieScore.length );
						ms_iPieScore[ 0 ] = PIE_POINTS[ iRand ];
						if( ms_iPieScore[ 0 ] < 0 )
							ms_iPieFaces[ 0 ] = ms_iContestantID[ 0 ];

						for( i = 1; i < ms_iPieScore.length; ++i )
						{
							++iRand;
							iRand %= ms_iPieScore.length;
							ms_iPieScore[ i ] = PIE_POINTS[ iRand ];
						}

						int iContestant = ( ms_iContestantID[ 0 ] + 1 ) % 6;
						for( i = 0; i < ms_iPieScore.length; ++i )
						{
							if( ms_iPieScore[ i ] < 0 )
								ms_iPieFaces[ i ] = ms_iContestantID[ 0 ];	// Always player one.
							else
							{
								ms_iPieFaces[ i ] = iContestant;
								++iContestant;
								iContestant %= 6;
							}
						}
					}
				}

				break;

			case 25:	// Gambling.
				{
					ms_iGamblingMode = 0;
					ms_bGambling = false;
					ms_iGamblingPnts = 0;

					Menu.InitTextMenu( CONFIRM_TEXTID, (short)160, (short)120, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS );
					for( i = 0; i < 4; ++i )
						ms_iIntroAnswerOffsetX[ i ] = -320;

					SetQuizMessage( "", false );
				}

				break;

			case 27:	// Steal points.
				{
					ms_iPntStealState = 0;	// Idle.
					ms_iPntStealFrame = 0;
					ms_iPntStealVictim = 0;

					if( ms_iPntStealVictim == ms_iBestAnswerPlayer )
						ms_iPntStealVictim = 1;

					SetBuzzComment( Main.ms_vTextMisc[ 134 ], ms_iBestAnswerPlayer );
				}

				break;

			case 28:
				ms_lMaxBuildedTime[ ms_iAnsweringPlayer ] = ms_lTotalBuildedTime[ ms_iAnsweringPlayer ];
				ms_iBuzzCommentSt = 0;
				ms_iBuzzCommentFrame = 0;
				SetBuzzComment( Main.ms_vTextMisc[ FINAL_BUZZ_TXTID[ ms_iAnsweringPlayer ] ], ms_iAnsweringPlayer );
				break;

			case 29:	// Comment on the previous player's answer.
				ms_bDrawPrevPlayer = true;
				ms_iBuzzCommentSt = 0;
				ms_iBuzzCommentFrame = 0;
				if( ms_bCorrectAnswer )
					SetBuzzComment( Main.ms_vTextMisc[ ms_iBuzzCommentID + 130 ], ms_iPreviousPlayer );
				else
					SetBuzzComment( Main.ms_vTextMisc[ ms_iBuzzCommentID + 126 ], ms_iPreviousPlayer );
				break;

			case 30:
				{
					int iWinner = 0;
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						if( !ms_bDisqualified[ i ] )
							iWinner = i;
					}

					if( ms_iGameChallenge == 15 )	// Score depends on the time left.
					{
						ms_iRoundScore[ iWinner ] = (int)( ms_iFinalBestScore * ms_lTotalBuildedTime[ iWinner ] / 40000 );
						ms_iTotalScore[ iWinner ] = ms_iRoundScore[ iWinner ];
					}

					ms_bAllowMenuActivation = true;
					SetBuzzSpeech( Main.ms_vTextMisc[ RESULTS_TEXTIDS[ 0 ] ] );
					if( RESULTS_TEXTIDS.length == 1 )
						ms_bLastSpeechPage = true;

					ms_iSpeechPage = 0;
					ms_iScrollX = 320;
					ms_iWinnerPlayer = 0;
					for( i = 0, j = 0; i < ms_iNumContestants; ++i )
					{
						if( ms_iRoundScore[ i ] > j )
						{
							j = ms_iRoundScore[ i ];
							ms_iWinnerPlayer = i;
						}
					}
					SetSaveHiscoreData( true, true );
					MiscUtils.SaveData( 0 );
					MiscUtils.SaveData( 1 );
				}

				break;

			case 19:
				{
					for( i = 0; i < 4; ++i )
					{
						ms_bDisqualified[ i ] = false;
						ms_iRoundScore[ i ] = 0;
					}

					ModeMenu.ms_iNumAchievements = 0;

					for( i = 0; i < 10; ++i )
						ModeMenu.ms_bNewAchievements[ i ] = false;

					ms_iNumActiveContestant = ms_iNumContestants;
					ms_iBuzzBadComments = 0;
					ms_iBuzzGoodComments = 0;

					for( i = 0; i < 2; ++i )
					{
						for( j = 0; j < 4; ++j )
							ms_bBuzzCommented[ i ][ j ] = false;
					}

					ms_iChoosePlayer = -1;

					for( i = 0; i < CHOOSETHEME_TRIANGLES.length; ++i )
						ms_iChoosedTheme[ i ] = 0;

					for( i = 0; i < 4; ++i )
					{
						ms_bNewPoints[ i ] = false;
						ms_iNewPoints[ i ] = 0;
						ms_iNewPointsFrame[ i ] = 0;
						ms_iNewPtsBoxY[ i ] = 0;
						ms_iMultiplier[ i ] = 0;
						ms_iIncorrectCombo[ i ] = 0;
						ms_iIncorrectAnswers[ i ] = 0;
						ms_iCorrectCombo[ i ] = 0;
						ms_iCorrectAnswers[ i ] = 0;
						ms_iBestCorrectCombo[ i ] = 0;
						ms_iBestIncorrectCombo[ i ] = 0;
						ms_lBestAnswerTime[ i ] = 0;
						ms_lAnswerTimeAverage[ i ] = 0;
					}

					switch( ms_iGameMode )
					{
						case 0:
							for( i = 0; i < ms_iGameMedals[ ms_iGameWorld ].length; ++i )
							{
								if( ms_iGameMedals[ ms_iGameWorld ][ i ] == 0 )
								{
									ms_iGameStage = i;	// Continue from here.
									break;
								}

								if( i == GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ].length - 1 )
								{
									if( ms_iGameWorld == ms_iUnlockedWorld )
									{
										++ms_iGameWorld;
										++ms_iUnlockedWorld;
										ms_iGameStage = 0;	// New world.
									}
									break;
								}
							}

							ModeMenu.ms_bContinueGame = false;

							if( ms_iGameWorld > GAMEMODE_CHALLENGE[ ms_iGameMode ].length - 1 )	// All worlds completed.
							{
								--ms_iGameWorld;
								--ms_iUnlockedWorld;
								Main.RequestStateChange( 50 );	// Ending.
								break;
							}

							ms_iGameChallenge = GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ][ ms_iGameStage ];
							Main.RequestStateChange( 18 );
							break;

						case 1:
							ms_iGameChallenge = GAMEMODE_CHALLENGE[ 1 ][ 0 ][ ms_iGameStage ];
							Main.RequestStateChange( 20 );
							break;

						case 2:
							if( !ModeMenu.ms_bContinueGame )
							{
								if( ms_iGameStage > 1 && ms_iGameStage < 6 )
									ms_iGameStage = 5;

								++ms_iGameStage;
								if( ms_iGameStage == 2 )
									ms_iGameStage += Game.Random( 4 );
							}

							ModeMenu.ms_bContinueGame = false;

							if( ms_iGameStage > GAMEMODE_CHALLENGE[ ms_iGameMode ][ 0 ].length - 1 )
								Main.RequestStateChange( 50 );	// Ending.
							else
							{
								ms_iGameChallenge = GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ][ ms_iGameStage ];
								Main.RequestStateChange( 20 );
							}

							if( ms_iGameChallenge == 11 )
								ms_iBombExpState = 0;

							break;
					}
				}
				SetSaveHiscoreData( true, false );
				MiscUtils.SaveData( 0 );	// Save hiscore data.
				break;

			case 20:
				{
					ms_bAllowMenuActivation = true;
					ms_iGameRound = 0;
					if( ms_iGameMode == 0 )
						ms_iGameColor = ONEPLAYER_COLOR[ ms_iGameWorld ][ ms_iGameStage ];
					else
						ms_iGameColor = ms_iGameStage;

					GfxManager.ms_bLoadingBarActive = true;
					GfxManager.SetGraphics( new short[] { 5, 6, 7, 8, 9, 11, 2, 22, 56, 21, 24, 40, 14, 15, 18, 19, 20, 54 } );

					// Contestants graphics.
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						GfxManager.AddGraphic( 41 + ms_iContestantID[ i ] );
						GfxManager.AddGraphic( 47 + ms_iContestantID[ i ] );
					}

					GfxManager.AddGraphic( CHAL_INTROGFX[ ms_iGameChallenge ] );
					GfxManager.AddGraphic( 55 );

					if( ms_iGameChallenge == 2 || ms_iGameChallenge == 8 )
						GfxManager.AddGraphic( 25 );
					else if( ms_iGameChallenge == 5 )	// Bomb.
						GfxManager.AddGraphic( 26 );
					else if( ms_iGameChallenge == 11 )
						GfxManager.AddGraphic( 27 );
					else if( ms_iGameChallenge == 14 )
						GfxManager.AddGraphic( 53 );
					else if( ms_iGameChallenge == 6 )
					{
						GfxManager.AddGraphic( 28 );
						GfxManager.AddGraphic( 53 );
						GfxManager.AddGraphic( 13 );
					}
					else if( ms_iGameChallenge == 12 )
					{
						GfxManager.AddGraphic( 28 );
						GfxManager.AddGraphic( 53 );
					}
					else if( ms_iGameChallenge == 15 )	// Time race.
					{
						GfxManager.AddGraphic( 29 );
					}

					byte[] pal = new byte[3];
					pal[ 0 ] = -1;
					pal[ 1 ] = 0;
					pal[ 2 ] = 1;
					GfxManager.SetPalettes( 5, pal );
					pal = new byte[2];
					pal[ 0 ] = -1;
					pal[ 1 ] = 4;
					GfxManager.SetPalettes( 6, pal );
					GfxManager.LoadGraphics();
					Main.ms_bFadingIn = true;
					ms_iAnnouncerOffsetX = 480;
					ms_zHudTitleText1 = Main.ms_vTextMisc[ CHAL_TITLE[ ms_iGameChallenge ][ 0 ] ].trim();
					ms_zHudTitleText2 = Main.ms_vTextMisc[ CHAL_TITLE[ ms_iGameChallenge ][ 1 ] ].trim();

					ms_iIntroTxt_X = 640;
					ms_iIntroTxtIncX = 0;
					ms_iIntroX = 160;
					ms_iIntroY = 240;
					ms_iIntroType = Game.GetRandomInt( 3 );
					switch( ms_iIntroType )
					{
						case 0:
						case 1:
							ms_iIntroSizeX = ms_iIntroSizeY = 0;
							break;

						case 2:
							ms_iIntroSizeX = ms_iIntroSizeY = 255;
							break;

						case 3:
							ms_iIntroSizeX = ms_iIntroSizeY = 255;
							ms_iIntroX = ms_iIntroTxt_X;
							break;
					}

					switch( ms_iGameChallenge )
					{
						case 0:
							{
								for( i = 0; i < ms_iNumContestants; ++i )
									ms_lMaxBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ] * CHAL_NUMQ[ ms_iGameChallenge ];
							}
							break;
						case 7:
						case 13:
							{
								ms_iOrderIndex = 0;
								for( i = 0; i < ms_bOrderSelected.length; ++i )
									ms_bOrderSelected[ i ] = false;
							}
							break;
						case 12:
							{
								for( i = 0; i < ms_iNumContestants; ++i )
								{
									ms_iPieLives[ i ] = 2;
									ms_iPieFaces[ i ] = ms_iContestantID[ i ];
								}
							}
							break;
						case 15:
							{
								for( i = 0; i < ms_bFinalTimeDealed.length; ++i )
									ms_bFinalTimeDealed[ i ] = false;
							}
							break;
					}

					ms_iSpBg_W = 320;
					ms_iSpBg_H = 480;
					ms_iSpBg_X = ms_iSpBg_Y = 0;
					ms_iSpBg_Inc = 3 * 40;
					ms_iSpBg_W = 480;
					ms_iSpBg_X = -80;
					ms_iSpBgFrame = 0;
					ms_iIntroState = 0;
					ms_iIntroFrame = 0;
					ms_iCurrentQuestionValue = CHAL_POINTS[ ms_iGameChallenge ][ 0 ];
					ms_lChoiceElapsedTime = 0;
				}

				break;

			case 31:	// Show round results.
				{
					int iHiscore = 0;

					ms_iPage = 0;
					ms_iStatsTxtFrame = 0;
					ms_iStatsFrame = 0;
					ms_iStatsSizeX = ms_iStatsSizeY = 0;

					ms_bAllowMenuActivation = true;

					ms_iResultsStage = ms_iGameStage;
					if( ms_iGameMode != 2 )
						ms_iResultsStage *= 2;

					ms_iWinnerPlayer = 0;
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						if( ms_iRoundScore[ i ] > iHiscore )
						{
							iHiscore = ms_iRoundScore[ i ];
							ms_iWinnerPlayer = i;
						}
					}

					ms_iResultsPosY = 420;
					ms_iResultsFrame = 0;
					ms_iResultsState = 0;
					ms_iScrollX = 320;

					if( ms_iGameMode == 0 )	// "1 Player".
					{
						ms_iMedal = -1;	// Default is no medals...
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 0 ] )	// Bronze medal.
							ms_iMedal = 0;
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 1 ] )	// Silver medal.
							ms_iMedal = 1;
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 2 ] )	// Gold medal.
							ms_iMedal = 2;
					}
					else if( ms_iGameMode == 2 )
					{
						for( i = 0; i < ms_iMultiMedals.length; ++i )
							ms_iMultiMedals[ i ] = -1;

						for( j = 0; j < 3; ++j )
						{
							iHiscore = -1;
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								if( ms_iTotalScore[ i ] > iHiscore && ms_iMultiMedals[ i ] == -1 )
									iHiscore = ms_iTotalScore[ i ];
							}

							for( i = 0; i < ms_iNumContestants; ++i )
							{
								if( ms_iTotalScore[ i ] == iHiscore )
									ms_iMultiMedals[ i ] = 2 - j;
							}
						}
					}
				}

				break;

			case 33:	// Single player intro.
				SetBuzzSpeech( Main.ms_vTextMisc[ SINGLEINTRO_TEXTIDS[ 0 ] ] );

			case 34:	// Multiplayer intro.
				if( Main.ms_iState == 34 )
					SetBuzzSpeech( Main.ms_vTextMisc[ MULTIPINTRO_TEXTIDS[ 0 ] ] );
				ms_bAllowMenuActivation = true;
				Main.ms_bFadingIn = true;
				ms_iSpeechPage = 0;
				ms_iAnnouncerX = 160;
				ms_iAnnouncerY = 432;
				ms_iAnnouncerSize = 256;
				ms_iBuzzTalkFrame = 0;
				break;

			case 50:	// Ending.
				ms_iSpeechPage = 0;
				ms_iAnnouncerX = 160;
				ms_bGoodEnding = ModeMenu.ms_bAchievementCleared[ 9 ];
				SetBuzzSpeech( Main.ms_vTextMisc[ ( ms_bGoodEnding ? GOODENDING_TXTIDS[ ms_iSpeechPage ] : BADENDING_TXTIDS[ ms_iSpeechPage ] ) ] );
				Main.ms_bFadingIn = true;
				break;

			case 51:
				ms_iPage = 0;
				break;
		}

		PlayQuizMusic();
		ms_iStateInitTime = System.currentTimeMillis();
	}


	static void ShuffleAnswers() {
		// icrocio delle risposte per ogni domanda (descrittori delle risposte)
		byte k, i;
		boolean[] iAnsLeft = new boolean[4];
		for (k = 0; k < 4; k++) {
			ms_iAnswerID[k] = k;
			iAnsLeft[k] = false;
		}
		if (!ModeMenu.ms_bCheatMode)
			for (k = 0; k < 4; k++) {
				do {
					i = (byte) Game.GetRandomInt(4);
				} while (iAnsLeft[i]);
				iAnsLeft[i] = true;
				ms_iAnswerID[i] = k;
			}
	}


	static void SetQuizMessage(String _zText, boolean _bTime) {
		ms_iSpeechID[0] = 0;
		ms_zSpeechText[0] = _zText;
		ms_iSpeechWidth = 320 - (15 << 1);
		ms_iSpeechSpacingX = 2;
		if (_bTime)
			ms_iSpeechWidth -= (TIME_RADIUS << 1) + TIME_RADIUS;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
		ms_iSpeechX = 160 - ((320 - (15 << 1) - ms_iSpeechWidth) >> 1);
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}


	static void SetBuzzSpeech(String _zText) {
		ms_iSpeechID[0] = 0; // raw text!
		String zText = "";
		char cChar;
		for (int i = 0; i < _zText.length(); i++) {
			cChar = _zText.charAt(i);
			if (cChar == '(') {
				if ((_zText.charAt(i + 1) == "(nik)".charAt(1))
						&& (_zText.charAt(i + 2) == "(nik)".charAt(2))) {
					i += (5 - 1);
					zText += ms_zContestantName[0];
				} else if ((_zText.charAt(i + 1) == "(top)".charAt(1))
						&& (_zText.charAt(i + 2) == "(top)".charAt(2))) {
					i += (5 - 1);
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
							+ " "
							+ Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else
					zText += _zText.substring(i, i + 1);
			} else
				zText += _zText.substring(i, i + 1);
		}
		ms_zSpeechText[0] = zText;
		ms_iSpeechWidth = 240;
		ms_iSpeechSpacingX = 2;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		ms_iSpeechHeight = ms_iSpeechTextLines * 15;
		ms_iSpeechX = 160;
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}


	static void SetBuzzComment(String _zText, int _iPlayer) {
		ms_iSpeechID[0] = 0;
		String zText = "";
		char cChar;
		for (int i = 0; i < _zText.length(); i++) {
			cChar = _zText.charAt(i);
			if (cChar == '(') {
				if ((_zText.charAt(i + 1) == "(nik)".charAt(1))
						&& (_zText.charAt(i + 2) == "(nik)".charAt(2))) {
					i += (5 - 1);
					zText += ms_zContestantName[_iPlayer];
				} else if ((_zText.charAt(i + 1) == "(top)".charAt(1))
						&& (_zText.charAt(i + 2) == "(top)".charAt(2))) {
					i += (5 - 1);
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
							+ " "
							+ Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else
					zText += _zText.substring(i, i + 1);
			} else
				zText += _zText.substring(i, i + 1);
		}
		ms_zSpeechText[0] = zText;
		ms_iSpeechWidth = 320 - (15 << 1);
		ms_iSpeechWidth -= (TIME_RADIUS << 1) + TIME_RADIUS;
		ms_iSpeechSpacingX = 2;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
		ms_iSpeechX = 160 - ((320 - (15 << 1) - ms_iSpeechWidth) >> 1);
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}



	// RUNS EVERY FRAME ON INGAME STATE
	static void RunQuizState()
	{
		// ****************
		// NEW MENU STATE- SOUND/VIBE/EXIT QUIZ
		if (ms_bNewMenuState)
		{
			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;
			if (ms_iMenuState == 1)			// MAIN PAUSE MENU
			{
				SndManager.StopSound();
				ModeMenu.ms_iDinamicMenuTxt = new byte[MENU_TEXTID.length][];
				int iNumItems = 0;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[0];	// QUIZ TXTID
				iNumItems++;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[1];	// SOUND OPTION
				iNumItems++;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				if (Game.VIBRATION_SUPPORTED)		// ONLY IF DEVICE SUPPORTS VIBRATION
				{
					ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[2];
					iNumItems++;
				}
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[3];	// EXIT QUIZ OPTION
				iNumItems++;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				Menu.InitTextMenu(ModeMenu.ms_iDinamicMenuTxt, (short) 160, (short) 320, 0, iNumItems, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
				Menu.ms_bAllowFireChange = true;
				// SOUND/VIBE SUBOPTIONS
				int iOptIndex = 1;
				Menu.ms_iSubOption[iOptIndex] = SndManager.ms_bSound?(byte)1:0;
				iOptIndex++;
				if (Game.VIBRATION_SUPPORTED)
					Menu.SetSubOpcion(iOptIndex, Game.ms_bVibration?0:1);
			}
			else if (ms_iMenuState == 2)		// EXIT QUIZ CONFIRMATION
			{
				Menu.InitTextMenu(CONFIRM_TEXTID, (short) 160, (short) 320, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
				Menu.ms_bAllowFireChange = false;
			}
			else if (ms_iMenuState == 0)
			{
				if (ms_lStatePausedStartTime > 0)
					ms_lStatePausedTime += System.currentTimeMillis() - ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;
			}
		}
		// ****************
		if (ms_iMenuState == 0)				// NOT BROWSING GAME OPTION Menu
		{
			switch (Main.ms_iState)
			{
			case 1:
				if ((Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))&&ms_iIntroAnswerOffsetX[3] <= -320)
				{
					Main.RequestStateChange(2);
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;			// TIME SPENT HERE COUNTS AGAINST THE AVAILABLE TIME
					ms_lChoiceElapsedTime = 0;		// QUESTION STARTS FROM ZERO
				}
				// SPEAKER TEXT
				if (ms_iIntroAnswerOffsetX[3] <= -320)		// EVERYTHING HAS SLIDED OUT
				{
					SetQuizMessage((ms_iGameMode==2?ms_zContestantName[ms_iAnsweringPlayer]+Main.ms_vTextMisc[7]+(ms_iNumQuestion+1):Main.ms_vTextMisc[0]+(ms_iNumQuestion+1)),(CHAL_CHRONOTYPE[ms_iGameChallenge]==1)&&(CHAL_BLOCKS[ms_iGameChallenge][0]==1));
				}
				break;
			case 2:
				if (ms_iIntroAnswerOffsetX[3] == 0)
					Main.RequestStateChange(11);
				break;
			case 5:
			case 13:
				{
					// PLAYER GETS AWARDED THE EXTRA BUILDING, A TENTH EACH FRAME
					if ((Main.ms_iState==13)&&ms_bCorrectAnswer&&((CHAL_REWARDTYPE[ms_iGameChallenge]==1)||(CHAL_REWARDTYPE[ms_iGameChallenge]==5)))
					{
						if (ms_lAddingBuildedTime < 10)
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime;
							ms_lAddingBuildedTime = 0;
						}
						else
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime/10;
							ms_lAddingBuildedTime -= ms_lAddingBuildedTime/10;
						}
					}
					if (((System.currentTimeMillis() - ms_iStateInitTime)+ms_lStatePausedTime > 4000)||Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||(Game.TouchScreenPressed(0,0,320,480,true)))
					{
						boolean bClearScreen = true;
						boolean bNewQuestion = false;
						ms_iPreviousPlayer = ms_iAnsweringPlayer;
						ms_bPictureDraw = false;
						if (ms_iGameChallenge==11)
						{
							if (ms_bCorrectAnswer)
							{
								ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
								ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[(ms_iAnsweringPlayer+ms_iNumContestants-1)%ms_iNumContestants];
							}
							bNewQuestion = true;
						}
						else if (ms_iGameChallenge==15)
						{
							// WHO'S NEXT PLAYER
							int iActiveContestants = 0;
							for (int i=0;i<ms_iNumContestants;i++)
							{
								if (!ms_bDisqualified[i])
									iActiveContestants++;
							}
							if (iActiveContestants>1)
							{
								ms_lChoiceElapsedTime = 0;
								ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
								if (ms_iAnsweringPlayer==0)
									bNewQuestion = true;
								while (ms_iAnsweringPlayer<ms_iNumContestants&&ms_bDisqualified[ms_iAnsweringPlayer])
									ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
							}
							else
							{
								// LAST PLAYER STANDING
								bClearScreen = false;
								bNewQuestion = true;
								for (int i=0;i<ms_iNumContestants;i++)
								{
									if (!ms_bFinalTimeDealed[i])
									{
										ms_lTotalBuildedTime[i] = ms_lFinalTimeDealed[i];
										ms_iTotalScore[i] = 0;
									}
								}
							}
						}
						else
						{
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
							if (ms_iAnsweringPlayer==0)
								bNewQuestion = true;
							while (ms_iAnsweringPlayer<ms_iNumContestants&&ms_bDisqualified[ms_iAnsweringPlayer])
								ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
						}
						if (bNewQuestion)
							ms_iNumQuestion++;

						if (ms_iNumQuestion>=CHAL_NUMQ[ms_iGameChallenge])
							bClearScreen = false;								// CHALLENGE IS ENDED

						if (bClearScreen)
						{
							ms_iBuzzCommentNextSt = 1;
							ms_bDrawPrevPlayer = false;
						}
						else
						{
							ms_iBuzzCommentNextSt = 23;
							ms_bDrawPrevPlayer = true;
						}

						// RANDOM GOOD/BAD COMMENT FROM BUZZ, EACH ONE ONLY ONCE
						boolean bBuzzComment = false;
						if (Game.Random(4)==0&&Main.ms_iState==13)
						{
							if (ms_bCorrectAnswer)
							{
								if (ms_iBuzzGoodComments<4)
								{
									ms_iBuzzGoodComments++;
									ms_iBuzzCommentID = Game.Random(4);
									while (ms_bBuzzCommented[0][ms_iBuzzCommentID])
										ms_iBuzzCommentID = Game.Random(4);
									ms_bBuzzCommented[0][ms_iBuzzCommentID] = true;
									bBuzzComment = true;
									ms_bDrawPrevPlayer = true;
								}
							}
							else if (ms_iBuzzBadComments<4)
							{
								ms_iBuzzBadComments++;
								ms_iBuzzCommentID = Game.Random(4);
								while (ms_bBuzzCommented[1][ms_iBuzzCommentID])
									ms_iBuzzCommentID = Game.Random(4);
								ms_bBuzzCommented[1][ms_iBuzzCommentID] = true;
								bBuzzComment = true;
								ms_bDrawPrevPlayer = true;
							}
						}

						if (bBuzzComment)
							Main.RequestStateChange(29);				// COMMENT FROM BUZZ
						else
							Main.RequestStateChange(ms_iBuzzCommentNextSt);

						if ((ms_iGameChallenge==6)&&ms_bCorrectAnswer)		// PIE ROULETTE
						{
							Main.RequestStateChange(24);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==12)&&bNewQuestion&&(ms_iBestAnswerPlayer!=-1))	// PIE ROULETTE
						{
							Main.RequestStateChange(24);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==14)&&(ms_iAnsweringPlayer==0)&&(ms_iBestAnswerPlayer!=-1))	// STEALING POINTS
						{
							Main.RequestStateChange(27);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==2)&&((ms_iRoundScore[ms_iAnsweringPlayer]+ms_iNewPoints[ms_iAnsweringPlayer])>=200)&&bClearScreen)
						{	// GAMBLING
							Main.RequestStateChange(25);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==15)&&bClearScreen&&(!ms_bFinalTimeDealed[ms_iAnsweringPlayer]))
						{	// PLAYER GETS HIS FINAL TIME DEALT
							Main.RequestStateChange(28);
							ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==5)&&(ms_iCorrectAnswers[ms_iAnsweringPlayer]==ms_iBombMinQuestions))	// BOMB DEFUSED
						{
							Main.RequestStateChange(26);
							ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
							ms_iNewPoints[ms_iAnsweringPlayer] = BOMB_POINTS[ms_iBombMinQuestions];
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
						}
						if (ms_iGameMode == 2&&ms_iNumActiveContestant<1)
						{
							Main.RequestStateChange(23);
							ms_bDrawPrevPlayer = true;
						}

						ms_bGambling = false;
						ms_iGamblingPnts = 0;
					}
				}
				break;
			case 11:
				if (!ms_bQuestionAnswerd)
				{
					for (int i=0;i<ms_iAnswerBoxX1.length;i++)
					{
						if (Game.TouchScreenPressed(ms_iAnswerBoxX1[i],ms_iAnswerBoxY1[i],ms_iAnswerBoxX2[i],ms_iAnswerBoxY2[i],true))
						{
							// SECOND TOUCH ON THE SELECTED ANSWER CONFIRMS IT
							if (i == ms_iSelectedAnswer)
							{
								if (ms_bAnswerAvailable[ms_iSelectedAnswer])
									ms_bQuestionAnswerd = true;
							}
							else
								ms_iSelectedAnswer = (byte) i;
						}
					}
					if (Game.GameKeyPressed((byte) 10,true)&&ms_bAnswerAvailable[0])
					{
						ms_iSelectedAnswer = 0;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 11,true)&&ms_bAnswerAvailable[1])
					{
						ms_iSelectedAnswer = 1;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 12,true)&&ms_bAnswerAvailable[2])
					{
						ms_iSelectedAnswer = 2;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 13,true)&&ms_bAnswerAvailable[3])
					{
						ms_iSelectedAnswer = 3;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 0,true))
					{
						ms_iSelectedAnswer = (byte) ((ms_iSelectedAnswer+3)&3);
					}
					else if (Game.GameKeyPressed((byte) 1,true))
					{
						ms_iSelectedAnswer = (byte) ((ms_iSelectedAnswer+1)&3);
					}
					else if ((Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))&&ms_bAnswerAvailable[ms_iSelectedAnswer])
					{
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 9,true)||Game.TouchScreenPressed(68,460,252,480,true))
					{
						if (ms_iGameChallenge==1&&ms_iCorrectCombo[ms_iAnsweringPlayer]>0)
						{
							// CASH THE COMBO
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPoints[ms_iAnsweringPlayer] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer],CHAL_POINTS[ms_iGameChallenge].length-1)];
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
						}
						else if (ms_iGameChallenge==5)
						{
							if (ms_iCorrectAnswers[ms_iAnsweringPlayer]>=ms_iBombMinQuestions)
							{
								ms_iIntroAnswerOffsetX[3] = -320;
								Main.RequestStateChange(23);
							}
						}
						else if ((ms_iGameChallenge==7||ms_iGameChallenge==13)&&ms_iOrderIndex!=0&&ms_iOrderIndex<ms_iOrderSelected.length)
						{
							// UNDO LAST ORDERED ANSWER
							ms_iOrderIndex--;
							ms_bOrderSelected[ms_iOrderDraw[ms_iOrderIndex]] = false;
						}
					}
				}
				// ORDER MODE, ANSWERED WHEN ALL ANSWERS HAVE BEEN ORDERED
				if ((ms_iGameChallenge==7||ms_iGameChallenge==13)&&ms_bQuestionAnswerd)
				{
					ms_bQuestionAnswerd = false;
					if (!ms_bOrderSelected[ms_iSelectedAnswer])
					{
						ms_bOrderSelected[ms_iSelectedAnswer] = true;
						ms_iOrderSelected[ms_iOrderIndex] = ms_iAnswerID[ms_iSelectedAnswer];
						ms_iOrderDraw[ms_iOrderIndex] = ms_iSelectedAnswer;
						ms_iOrderIndex++;
						if (ms_iOrderIndex>=ms_iOrderSelected.length)
							ms_bQuestionAnswerd = true;
					}
				}
				if (ms_bQuestionAnswerd)
				{
					ms_iAnswerBlinkFrames++;
					if ((System.currentTimeMillis() - ms_iStateInitTime)+ms_lStatePausedTime > 0)
						Main.RequestStateChange(12);
					break;
				}
				ms_lChoiceElapsedTime = (System.currentTimeMillis() - ms_iStateInitTime) - ms_lStatePausedTime;
				switch (ms_iGameChallenge)
				{
				case 0:
				case 1:
				case 5:
				case 11:
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
					{
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						ms_iNumQuestion = CHAL_NUMQ[ms_iGameChallenge];
						Main.RequestStateChange(14);
					}
					ms_bTimeRunningOut = ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime < ms_lTotalBuildedTime[ms_iAnsweringPlayer]>>2;
					break;
				case 15:
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
					{
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						ms_bDisqualified[ms_iAnsweringPlayer] = true;
						Main.RequestStateChange(14);
					}
					ms_bTimeRunningOut = ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime < ms_lTotalBuildedTime[ms_iAnsweringPlayer]>>2;
					break;
				default:
					if (ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
					{
						ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];
						Main.RequestStateChange(14);
					}
					ms_bTimeRunningOut = CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime < CHAL_TIME[ms_iGameChallenge]>>2;
					break;
				}
				if (Main.ms_iFrame%40 == 0&&ms_bTimeRunningOut)
					SndManager.PlaySound((byte) 9,0);
				// CURRENT QUESTION VALUE
				ms_iCurrentQuestionValue = 0;
				if (CHAL_REWARDTYPE[ms_iGameChallenge]==0)
					ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
				else if (CHAL_REWARDTYPE[ms_iGameChallenge]==3)
					ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer],CHAL_POINTS[ms_iGameChallenge].length-1)];
				else if (CHAL_REWARDTYPE[ms_iGameChallenge]==2||CHAL_REWARDTYPE[ms_iGameChallenge]==5)
				{
					// VALUE DECREASES WITH ELAPSED TIME, ROUNDED TO TENS
					ms_iCurrentQuestionValue = (int)(CHAL_POINTS[ms_iGameChallenge][0]-CHAL_POINTS[ms_iGameChallenge][0]*ms_lChoiceElapsedTime/CHAL_TIME[ms_iGameChallenge]);
					ms_iCurrentQuestionValue = ms_iCurrentQuestionValue/10*10;
					if (ms_iCurrentQuestionValue<0)
						ms_iCurrentQuestionValue = 0;
				}
				if (ms_iGameChallenge==2&&ms_bGambling)
					ms_iCurrentQuestionValue = ms_iGamblingPnts;
				break;
			case 12:
				if ((System.currentTimeMillis() - ms_iStateInitTime)+ms_lStatePausedTime > 1800)
					Main.RequestStateChange(13);
				break;
			case 14:
				if ((System.currentTimeMillis() - ms_iStateInitTime)+ms_lStatePausedTime > 1000)
					Main.RequestStateChange(5);
				break;
			case 17:
				if (!Main.ms_bFadingIn)
				{
					if (ms_bChoosingTheme)
					{
						// ROLL THROUGH THE THEMES NOT YET CHOSEN
						int iRollDelay = ms_iGameChallenge==2?100:1500;
						if (System.currentTimeMillis() - ms_iStateInitTime > iRollDelay)
						{
							ms_iGameThemes[0] = (ms_iGameThemes[0]+1)%CHOOSETHEME_TRIANGLES.length;
							while (ms_iChoosedTheme[ms_iGameThemes[0]]==1)
								ms_iGameThemes[0] = (ms_iGameThemes[0]+1)%CHOOSETHEME_TRIANGLES.length;
							ms_iStateInitTime = System.currentTimeMillis();
						}
						if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
						{
							ms_iStateInitTime = System.currentTimeMillis();
							ms_iChoosedTheme[ms_iGameThemes[0]] = 1;
							ms_bChoosingTheme = false;
						}
					}
					else
					{
						if (System.currentTimeMillis() - ms_iStateInitTime > 2000)
							Main.ms_bFadingOut = true;
						if (Main.ms_bFadingOutFinished)
						{
							SetRoundQuestions();
							Main.RequestStateChange(22);
						}
					}
				}
				break;
			case 18:
				if (ms_bSectSelectGuide)
				{
					if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))
					{
						if (ms_iBuzzTalkFrame < Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length()>>1)
							ms_iBuzzTalkFrame = Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length()>>1;
						else
						{
							ms_iSectSelectPage++;
							ms_iBuzzTalkFrame = 0;
							if (ms_iSectSelectPage == SECTSEL_TXTID.length)
							{
								ms_bSectSelectGuide = false;
								ms_iSectSelectFrame = 0;
							}
							else
								SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]]);
						}
					}
				}
				else
				{
					if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
						Main.RequestStateChange(20);
					int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length;
					if (GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1)
					{
						if (Game.GameKeyPressed((byte) 0,true)||Game.GameKeyPressed((byte) 11,true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = (ms_iGameStage+iNumChals-1)%iNumChals;
						}
						else if (Game.GameKeyPressed((byte) 1,true)||Game.GameKeyPressed((byte) 17,true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = (ms_iGameStage+1)%iNumChals;
						}
					}
					if (ms_iUnlockedWorld > 0)
					{
						if (Game.GameKeyPressed((byte) 2,true)||Game.GameKeyPressed((byte) 13,true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameWorld--;
							if (ms_iGameWorld < 0)
								ms_iGameWorld = ms_iUnlockedWorld;
							ms_iGameStage = 0;
							if (ms_iGameWorld == 0)
								ms_iGameStage = 1;
						}
						else if (Game.GameKeyPressed((byte) 3,true)||Game.GameKeyPressed((byte) 15,true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameWorld++;
							if (ms_iGameWorld > ms_iUnlockedWorld)
								ms_iGameWorld = 0;
							ms_iGameStage = 0;
							if (ms_iGameWorld == 0)
								ms_iGameStage = 1;
						}
					}
				}
				ms_iSectSelectFrame++;
				ms_iBuzzTalkFrame++;
				break;
			case 20:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||ms_iIntroTxt_X < -320||Game.TouchScreenPressed(0,0,320,480,true))
				{
					Main.RequestStateChange(21);
					ModeMenu.ms_iSportsText_X = 640;
				}
				break;
			case 21:
				// CHALLENGE RULES SPEECH
				if (ms_iSpBgFrame == SPBG_FADEOFF_FRAMES)
					ms_iBuzzTalkFrame = 0;
				if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES&&(Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true)))
				{
					if (ms_iBuzzTalkFrame < ms_zSpeechText[0].length())
						ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
					else if (ms_iSpeechPage < SECTION_RULES_TXT[ms_iGameChallenge].length-1)
					{
						ms_iBuzzTalkFrame = 0;
						ms_iSpeechPage++;
						if (ms_iSpeechPage == SECTION_RULES_TXT[ms_iGameChallenge].length-1)
							ms_bLastSpeechPage = true;
						SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][ms_iSpeechPage]]);
					}
					else
						Main.ms_bFadingOut = true;
				}
				if (Main.ms_bFadingOutFinished)
					Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				break;
			case 22:
				if (!Main.ms_bFadingIn)
				{
					Main.RequestStateChange(1);
					if (ms_iGameChallenge == 5)
						Main.RequestStateChange(26);
					else if (ms_iGameChallenge == 2)
					{
						if (ms_iRoundScore[ms_iAnsweringPlayer] >= 200)
							Main.RequestStateChange(25);
					}
					else if (ms_iGameChallenge == 15)
					{
						// DEAL THE FINAL TIME PROPORTIONAL TO EACH SCORE
						ms_iFinalBestScore = 0;
						for (int i=0;i<ms_iNumContestants;i++)
						{
							if (ms_iTotalScore[i] < 300)
								ms_iTotalScore[i] = 300;
						}
						for (int i=0;i<ms_iNumContestants;i++)
							ms_lTotalBuildedTime[i] = 0;
						for (int i=0;i<ms_iNumContestants;i++)
						{
							if (ms_iTotalScore[i] > ms_iFinalBestScore)
							{
								ms_iFinalBestScore = ms_iTotalScore[i];
								ms_iFinalBestPlayer = i;
							}
						}
						for (int i=0;i<ms_iNumContestants;i++)
							ms_lFinalTimeDealed[i] = 40000*ms_iTotalScore[i]/ms_iFinalBestScore;
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[0] = true;
					}
				}
				break;
			case 23:
				if (ms_iIntroAnswerOffsetX[3] <= -320&&!Main.ms_bFadingOut)
				{
					ms_iGameRound++;
					if (ms_iGameMode != 1&&ms_iNumRounds <= ms_iGameRound)
						Main.RequestStateChange(30);
					else
						Main.ms_bFadingOut = true;
				}
				if (Main.ms_bFadingOutFinished)
				{
					if (ms_iGameMode == 1)
					{
						if (CHAL_INITSTATE[ms_iGameChallenge] != 22&&ms_iGameRound < CHAL_ROUNDS[ms_iGameChallenge])
							Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
						else
							Main.RequestStateChange(65);
					}
					else
						Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				}
				break;
			case 24:		// PIE ROULETTE
				if (ms_bPieSelected)
				{
					ms_iPieFrame++;
					if (ms_iPieFrame == 5)
						Game.VibrationStart(120);
					if (ms_iPieFrame > 60)
					{
						if (ms_iNumQuestion>=CHAL_NUMQ[ms_iGameChallenge])
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
						}
						else
						{
							ms_iSelectedAnswer = -1;
							ms_iBestAnswerPlayer = -1;
							ms_iBestAnswerScore = 0;
							Main.RequestStateChange(1);
						}
						if (ms_iGameMode == 2&&ms_iNumActiveContestant <= 1)
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
							// BONUS FOR THE SURVIVORS
							for (int i=0;i<4;i++)
							{
								if (!ms_bDisqualified[i])
								{
									ms_iRoundScore[i] += 2000;
									ms_iTotalScore[i] += 2000;
								}
							}
						}
					}
				}
				else if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||((System.currentTimeMillis()-(ms_lPieInitTime+ms_lStatePausedTime) > 5000)&&ms_iGameChallenge==6))
				{
					if (ms_iGameChallenge == 12)
					{
						ms_iPieLives[ms_iPieIndex]--;				// DROP ONE LIVE
						if (ms_iPieLives[ms_iPieIndex] == 0)
						{
							ms_bDisqualified[ms_iPieIndex] = true;
							ms_iNumActiveContestant--;
						}
					}
					else
					{
						// PIE SLICE ADDS AND SUBSTRACTS POINTS FROM PLAYER
						ms_iRoundScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
						if (ms_iRoundScore[ms_iAnsweringPlayer]<0)
							ms_iRoundScore[ms_iAnsweringPlayer] = 0;
						ms_iTotalScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
						if (ms_iTotalScore[ms_iAnsweringPlayer]<0)
							ms_iTotalScore[ms_iAnsweringPlayer] = 0;
					}
					ms_bPieSelected = true;
				}
				break;
			case 25:		// GAMBLING
				if (ms_iGamblingMode == 0)
				{
					// SLIDE THE ANSWERS OUT
					int SPEED = 1;
					for (int i=0;i<4;i++)
					{
						if (Main.ms_iStateFrames>i*4)
						{
							if (ms_iIntroAnswerOffsetX[i]==0)
								ms_iIntroAnswerOffsetX[i] = -1;
							else if (ms_iIntroAnswerOffsetX[i] > -320)
							{
								for (int j=0;j<SPEED;j++)
									ms_iIntroAnswerOffsetX[i] <<= 1;
							}
						}
					}
					if (ms_iIntroAnswerOffsetX[3] <= -320)
						ms_iGamblingMode = 1;				// SHOW CONFIRMATION Menu
				}
				else if (ms_iGamblingMode == 1)
				{
					if (Menu.ms_iExtraX == 0)		// animation finished
					{
						Menu.Run();
						if (Menu.ms_bSelected)
						{
							if (Menu.ms_iMarkedOption == 1)
								ms_iGamblingMode = 2;
							else
								Main.RequestStateChange(1);
						}
					}
				}
				else
				{
					if (ms_iKeyPressedFrames == 0||ms_iKeyPressedFrames>RESET_KEY_FRAMES)
					{
						if (Game.GameKeyPressed((byte) 3,false)||Game.GameKeyPressed((byte) 15,false)||Game.TouchScreenPressed(290,ms_iArrowY1-20,320,ms_iArrowY1+20,false))
						{
							if ((ms_iRoundScore[ms_iAnsweringPlayer] - ms_iGamblingPnts)>100)
							{
								if (ms_iGamblingPnts==0)
									ms_iGamblingPnts+=200;
								else
									ms_iGamblingPnts+=100;
							}
							else
								ms_iGamblingPnts = ms_iRoundScore[ms_iAnsweringPlayer];
							if (ms_iGamblingPnts>9999)
								ms_iGamblingPnts = 9999;
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;
							Game.ResetKeys();
						}
						else if (Game.GameKeyPressed((byte) 2,false)||Game.GameKeyPressed((byte) 13,false)||Game.TouchScreenPressed(ms_iArrowX1-15,ms_iArrowY2-20,ms_iArrowX1+15,ms_iArrowY2+20,false))
						{
							if (ms_iGamblingPnts>100)
							{
								if (ms_iGamblingPnts==200)
									ms_iGamblingPnts-=200;
								else
									ms_iGamblingPnts-=100;
							}
							else
								ms_iGamblingPnts = 0;
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;
							Game.ResetKeys();
						}
					}
					ms_iKeyPressedFrames++;
					if ((!Game.GameKeyPressed((byte) 3,false))&&(!Game.GameKeyPressed((byte) 15,false))&&(!Game.GameKeyPressed((byte) 2,false))&&(!Game.GameKeyPressed((byte) 13,false)))
						ms_iKeyPressedFrames = 0;
					if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
					{
						if (ms_iGamblingPnts>0)
							ms_bGambling = true;
						Main.RequestStateChange(1);
					}
				}
				break;
			// choice of the amount of questions in bomb challenge
			case 26:
				if (Menu.ms_iExtraX == 0)		// animation finished
				{
					Menu.Run();
					if (Menu.ms_bSelected)
					{
						Main.RequestStateChange(1);
						ms_iBombMinQuestions = Menu.ms_iMarkedOption + 2;
						ms_lBombTime = Menu.ms_iMarkedOption*2000 + 8000 + ms_lChoiceElapsedTime;
						ms_lBombMaxTime = ms_lBombTime;
					}
				}
				ms_lChoiceElapsedTime = (System.currentTimeMillis() - ms_iStateInitTime) - ms_lStatePausedTime;
				// HAS ELAPSED TIME ENDED
				if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
				{
					ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ms_iIntroAnswerOffsetX[3] = -320;
					Main.RequestStateChange(23);
				}
				break;
			// steal points from another player
			case 27:
				ms_iPntStealFrame++;
				if (ms_iPntStealState == 0)
				{
					// PICK THE VICTIM, SKIPPING THE WINNER
					if (Game.GameKeyPressed((byte) 3,true)||Game.GameKeyPressed((byte) 15,true))
					{
						ms_iPntStealVictim = (ms_iPntStealVictim+1)%ms_iNumContestants;
						while (ms_iPntStealVictim==ms_iBestAnswerPlayer)
							ms_iPntStealVictim = (ms_iPntStealVictim+1)%ms_iNumContestants;
					}
					else if (Game.GameKeyPressed((byte) 2,true)||Game.GameKeyPressed((byte) 13,true))
					{
						ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants-1)%ms_iNumContestants;
						while (ms_iPntStealVictim==ms_iBestAnswerPlayer)
							ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants-1)%ms_iNumContestants;
					}
					if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
					{
						ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
						ms_iPntStealState = 1;
						ms_iPntStealFrame = 0;

						if (ms_iTotalScore[ms_iPntStealVictim]<500)
							ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
						else
							ms_iPntStealedPnts = 500;

						// remove from victim and add to winner
						ms_iTotalScore[ms_iBestAnswerPlayer]+= ms_iPntStealedPnts;
						ms_iRoundScore[ms_iBestAnswerPlayer]+= ms_iPntStealedPnts;
						ms_iTotalScore[ms_iPntStealVictim]-= ms_iPntStealedPnts;
						ms_iRoundScore[ms_iPntStealVictim]-= ms_iPntStealedPnts;
					}
				}
				else if (ms_iPntStealState == 1&&ms_iPntStealFrame > 60)
				{
					if (ms_iNumQuestion>=CHAL_NUMQ[ms_iGameChallenge])
						Main.RequestStateChange(23);
					else
					{
						Main.RequestStateChange(1);
						ms_iSelectedAnswer = -1;
						ms_iBestAnswerPlayer = -1;
						ms_lBestAnswerMillics = 60*1000;
					}
				}
				break;
			// final time is dealt to the answering player
			case 28:
				{
					int SPEED = 1;
					for (int i=0;i<4;i++)
					{
						if (Main.ms_iStateFrames>i*4)
						{
							if (ms_iIntroAnswerOffsetX[i]==0)
								ms_iIntroAnswerOffsetX[i] = -1;
							else if (ms_iIntroAnswerOffsetX[i] > -320)
							{
								for (int j=0;j<SPEED;j++)
									ms_iIntroAnswerOffsetX[i] <<= 1;
							}
						}
					}
					if (ms_iBuzzCommentSt == 0)
					{
						if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||ms_iBuzzCommentFrame > ms_zSpeechText[0].length()+60)
						{
							ms_iBuzzCommentSt = 1;
							ms_iBuzzCommentFrame = 0;
						}
					}
					else if (ms_iBuzzCommentSt == 1)
					{
						if (ms_iTotalScore[ms_iAnsweringPlayer] == 0)
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
							Main.RequestStateChange(1);
						}
						// SCORE IS TURNED INTO TIME, A FIFTH EACH FRAME
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += (ms_lFinalTimeDealed[ms_iAnsweringPlayer]-ms_lTotalBuildedTime[ms_iAnsweringPlayer])/5;
						ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer]/5;
						if (ms_iTotalScore[ms_iAnsweringPlayer] < 5)
						{
							ms_iTotalScore[ms_iAnsweringPlayer] = 0;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
							ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							Main.RequestStateChange(1);
						}
					}
				}
				break;
			// BUZZ COMMENT
			case 29:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))
				{
					if (ms_iBuzzCommentFrame*2 < ms_zSpeechText[0].length())
						ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
				}
				break;
			case 30:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))
				{
					if (Main.ms_iStateFrames < ms_zSpeechText[0].length())
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					else if (ms_iSpeechPage<RESULTS_TEXTIDS.length-1)
					{
						Main.ms_iStateFrames = 0;
						ms_iSpeechPage++;
						if (ms_iSpeechPage == RESULTS_TEXTIDS.length-1)
							ms_bLastSpeechPage = true;
						SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[ms_iSpeechPage]]);
					}
					else if (ms_iScrollX == 0)
						Main.RequestStateChange(31);
				}
				break;
			// RESULTS SCREEN
			case 31:
				{
					ms_iResultsFrame++;
					ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
					ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];
					boolean bWin = false;
					if (ms_iGameMode == 2)
						bWin = true;
					else if (ms_iGameMode == 0&&ms_iMedal > -1)
						bWin = true;
					if (ms_iResultsState == 0||ms_iResultsState == 2)
					{
						ms_iResultsPosY -= 14;
						if (ms_iResultsPosY < 80)
						{
							ms_iResultsPosY = 80;
							ms_iResultsFrame = 0;
							ms_iResultsState++;
						}
					}
					else if (ms_iResultsState == 1||ms_iResultsState == 3)
					{
						if (ms_iResultsFrame < 40)
						{
							if (ms_iResultsState == 3)
							{
								// FADE THE BACKGROUND TO WHITE ON WIN, TO GREY ON LOSS
								if (bWin)
								{
									ms_iResultsColor1 = GfxManager.GetBlendedColor(16777215,SPBG_COLORS[ms_iGameColor][0],ms_iResultsFrame*255/40);
									ms_iResultsColor2 = GfxManager.GetBlendedColor(16777215,SPBG_COLORS[ms_iGameColor][1],ms_iResultsFrame*255/40);
								}
								else
								{
									ms_iResultsColor1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0],3355443,ms_iResultsFrame*255/40);
									ms_iResultsColor2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1],3355443,ms_iResultsFrame*255/40);
								}
							}
						}
						else
						{
							if (ms_iResultsState == 1)
							{
								ms_iResultsPosY = 420;
								ms_iResultsFrame = 0;
								ms_iResultsState++;
							}
							if (ms_iResultsState == 3&&!bWin)
							{
								ms_iResultsColor1 = 3355443;
								ms_iResultsColor2 = 3355443;
							}
							if (ms_iResultsState == 3&&ms_iResultsFrame > 40)
							{
								ms_iResultsFrame = 0;
								if (ModeMenu.ms_iNumAchievements > 0)
								{
									ms_iResultsState = 4;
									// Walking down the array leaves the lowest flagged index as
									// the pick.
									for (int i=ModeMenu.ms_bNewAchievements.length-1;i>=0;i--)
									{
										if (ModeMenu.ms_bNewAchievements[i])
											ModeMenu.ms_iAchievementID = i;
									}
									ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
									ModeMenu.ms_iNumAchievements--;
								}
								else
									ms_iResultsState = 5;
							}
						}
					}
					if (ms_iResultsState > 3&&!bWin)
					{
						ms_iResultsColor1 = 3355443;
						ms_iResultsColor2 = 3355443;
					}
					// NEXT NEW ACHIEVEMENT
					if (ms_iResultsState == 4&&ms_iResultsFrame > 10&&(Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)))
					{
						ms_iResultsFrame = 0;
						if (ModeMenu.ms_iNumAchievements > 0)
						{
							ms_iResultsState = 4;
							for (int i=ModeMenu.ms_bNewAchievements.length-1;i>=0;i--)
							{
								if (ModeMenu.ms_bNewAchievements[i])
									ModeMenu.ms_iAchievementID = i;
							}
							ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
							ModeMenu.ms_iNumAchievements--;
						}
						else
							ms_iResultsState = 5;
					}
					// STATS PAGES
					if (!Main.ms_bFadingOut&&ms_iResultsState == 5)
					{
						if (ms_iResultsFrame > 10)
						{
							if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
							{
								if (ms_iMedal > -1&&ms_bShowNewUnlockedGame)
								{
									ms_iResultsFrame = 0;
									ms_iResultsState = 6;
									ms_bShowNewUnlockedGame = false;
								}
								else
									Main.ms_bFadingOut = true;
							}
							if (Game.GameKeyPressed((byte) 2,true)||Game.GameKeyPressed((byte) 13,true)||Game.TouchScreenPressed(ms_iArrowX1-20,ms_iArrowY1-20,ms_iArrowX1+20,ms_iArrowY1+20,true))
								ms_iPage = (ms_iPage-1+STATS_TXT[ms_iGameMode].length)%STATS_TXT[ms_iGameMode].length;
							else if (Game.GameKeyPressed((byte) 3,true)||Game.GameKeyPressed((byte) 15,true)||Game.TouchScreenPressed(ms_iArrowX2-20,ms_iArrowY2-20,ms_iArrowX2+20,ms_iArrowY2+20,true))
								ms_iPage = (ms_iPage+1)%STATS_TXT[ms_iGameMode].length;
						}
						ms_iStatsFrame = Math.min(ms_iResultsFrame,6);
						if (ms_iStatsFrame == 6)
							ms_iStatsTxtFrame++;
						ms_iStatsSizeX = ms_iStatsFrame*240/6;
						ms_iStatsSizeY = ms_iStatsFrame*360/6;
					}
					if (!Main.ms_bFadingOut&&ms_iResultsState == 6&&ms_iResultsFrame > 10&&(Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)))
						Main.ms_bFadingOut = true;
					if (Main.ms_bFadingOutFinished)
					{
						if (ms_iGameMode == 1)
							Main.RequestStateChange(65);
						else if (Main.ms_iState == 31)
							Main.RequestStateChange(19);
					}
				}
				break;
			// INTRO SPEECHES
			case 33:
			case 34:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))
				{
					short[] TXT;
					if (Main.ms_iState == 33)
						TXT = SINGLEINTRO_TEXTIDS;
					else
						TXT = MULTIPINTRO_TEXTIDS;
					if (ms_iBuzzTalkFrame < ms_zSpeechText[0].length())
						ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
					else if (ms_iSpeechPage < TXT.length-1)
					{
						ms_iBuzzTalkFrame = 0;
						ms_iSpeechPage++;
						if (ms_iSpeechPage == TXT.length-1)
							ms_bLastSpeechPage = true;
						SetBuzzSpeech(Main.ms_vTextMisc[TXT[ms_iSpeechPage]]);
					}
					else
						Main.ms_bFadingOut = true;
				}
				if (Main.ms_bFadingOutFinished)
					Main.RequestStateChange(19);
				break;
			// ENDING SPEECH
			case 50:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||Game.TouchScreenPressed(0,0,320,480,true))
				{
					if (Main.ms_iStateFrames < ms_zSpeechText[0].length())
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					else if (ms_iSpeechPage<GOODENDING_TXTIDS.length-1)
					{
						Main.ms_iStateFrames = 0;
						ms_iSpeechPage++;
						if (ms_iSpeechPage == GOODENDING_TXTIDS.length-1)
							ms_bLastSpeechPage = true;
						SetBuzzSpeech(Main.ms_vTextMisc[(ms_bGoodEnding?GOODENDING_TXTIDS[ms_iSpeechPage]:BADENDING_TXTIDS[ms_iSpeechPage])]);
					}
					else
						ms_iAnnouncerX++;
				}
				// ANNOUNCER LEAVES THE SCREEN
				if (ms_iAnnouncerX > 160)
				{
					ms_iAnnouncerX += (ms_iAnnouncerX-160)/3+1;
					if (ms_iAnnouncerX > 360)
					{
						if (ms_iGameMode == 2)
							Main.RequestStateChange(51);
						else
							Main.RequestStateChange(65);
					}
				}
				break;
			case 51:
				if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true))
					Main.RequestStateChange(65);
				else if (Game.GameKeyPressed((byte) 2,true)||Game.GameKeyPressed((byte) 13,true))
					ms_iPage = (ms_iPage-1+STATS_TXT[1].length)%STATS_TXT[1].length;
				else if (Game.GameKeyPressed((byte) 3,true)||Game.GameKeyPressed((byte) 15,true))
					ms_iPage = (ms_iPage+1)%STATS_TXT[1].length;
				break;
			default:
				break;
			}

			// **************************************************
			// BOMB STATES UPDATE
			// **************************************************
			if (ms_iGameChallenge == 5)
			{
				if (ms_iBombExpState==0)
				{
					if (Main.ms_iState == 11)
					{
						ms_iBombClipW = (int)((ms_iBombGfxW-ms_iBombGfxH)*(ms_lBombTime - ms_lChoiceElapsedTime)/ms_lBombMaxTime);
						if (ms_iBombClipW<=0)
						{
							ms_iBombExpFrame = 0;
							ms_iBombExpSize = 26;
							ms_iBombExpInc = 26;
							ms_iBombExpState = 1;
							ms_iNewPoints[ms_iAnsweringPlayer] = -200;
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							Game.VibrationStart(240);
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;
						}
					}
				}
				else if (ms_iBombExpState==1)
				{
					ms_iBombExpSize+= ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			if (ms_iGameChallenge == 11)
			{
				if (ms_iBombExpState==0)
				{
					if (Main.ms_iState == 14)
					{
						ms_iBombExpFrame = 0;
						ms_iBombExpSize = 26;
						ms_iBombExpInc = 26;
						ms_iBombExpState = 1;
						ms_iNewPoints[ms_iAnsweringPlayer] = -500;
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
						Game.VibrationStart(240);
					}
				}
				else if (ms_iBombExpState==1)
				{
					ms_iBombExpSize+= ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}

			// ******
			// NEW POINTS ANIMATION ON EVERY USER'S POINTS BOX
			// ******
			for (int it=0;it<ms_iNumContestants;it++)
			{
				if (ms_bNewPoints[it])
				{
					ms_iNewPointsFrame[it]++;
					if (ms_iNewPointsFrame[it]==1)
						ms_iNewPtsBoxY[it] = 0;
					// add real points!
					if (ms_iNewPointsFrame[it] == 20)
					{
						ms_iRoundScore[it] += ms_iNewPoints[it];
						ms_iTotalScore[it] += ms_iNewPoints[it];
						ms_iNewPtsBoxY[it] += PLYDATA_SMALLBOX_H>>2;
						ms_iNewPoints[it] = 0;
						if (ms_iRoundScore[it]<0)
							ms_iRoundScore[it] = 0;
						if (ms_iTotalScore[it]<0)
							ms_iTotalScore[it] = 0;
					}
					else if (ms_iNewPointsFrame[it] == 21)
					{
						ms_iNewPtsBoxY[it] += PLYDATA_SMALLBOX_H>>2;
						ms_bNewPoints[it] = false;
					}
				}
				if (ms_iNewPtsBoxY[it] > 0)
					ms_iNewPtsBoxY[it]--;
			}

			if (Game.GameKeyPressed((byte) 6,true)&&ms_bAllowMenuActivation&&!Main.ms_bFadingIn&&!Main.ms_bFadingOut&&!Main.ms_bFadingOutFinished)
			{
				RequestMenuStateChange(1);		// MAIN PAUSE MENU
				if (Main.ms_iState == 11||Main.ms_iState == 26||Main.ms_iState == 24)
				{
					// freeze timers if valid state
					ms_lStatePausedStartTime = System.currentTimeMillis();
				}
			}

			if (ms_iGameMode == 2&&ModeMenu.ms_bCheatMode&&(Game.GameKeyPressed((byte) 7,true)||Game.TouchScreenPressed(0,0,30,30,true)))
				Main.RequestStateChange(19);
		}
		else
		{
			// MENU IN QUIZ MODE
			Menu.Run();
			if (Menu.ms_bSelected)
			{
				switch (ms_iMenuState)
				{
				case 1:			// MAIN PAUSE MENU
					if (Menu.ms_iMarkedOption == 0)		// closes pause Menu
					{
						if ((Main.ms_iState==34||Main.ms_iState==33||Main.ms_iState==30||Main.ms_iState==18)&&SndManager.ms_bSound)
							PlayQuizMusic();
						RequestMenuStateChange(0);			// BACK TO GAME
						if (Main.ms_iState == 26)
							Menu.InitTextMenu(BOMB_TEXTID, (short) 160, (short) 120, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
					}
					else if (Menu.ms_iMarkedOption == 1+(Game.VIBRATION_SUPPORTED?1:0)+1)
					{
						RequestMenuStateChange(2);		// ARE YOU SURE CONFIRMATION
					}
					else
					{
						Menu.ms_bSelected = false;
					}
					break;
				case 2:			// CONFIRM FOR EXIT
					switch (Menu.ms_iMarkedOption)
					{
					case 0:
						RequestMenuStateChange(1);
						break;
					case 1:
						Main.RequestStateChange(65);
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
			else if (Menu.ms_bSubOptChanged)
			{
				// if sound option, change SndManager flag and stop snd
				int iSubMenuOpt = 1;
				if (Menu.ms_iMarkedOption == iSubMenuOpt)
				{
					SndManager.ms_bSound = (Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0);
					SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length-1;
					SndManager.StopSound();
				}
				iSubMenuOpt++;
				if (Game.VIBRATION_SUPPORTED)
				{
					if (Menu.ms_iMarkedOption == iSubMenuOpt)
					{
						Game.ms_bVibration = !Game.ms_bVibration;
						if (Game.ms_bVibration)
							Game.VibrationStart(150);
						MiscUtils.SaveData(2);
					}
					iSubMenuOpt++;
				}
			}
		}
	}

	static String GetTimeStringFromTime(long _lTime)
	{
		int iSeconds = (int)(_lTime/1000);
		String zStr = "" + iSeconds/60 + ":";
		if ( iSeconds%60 < 10 )
			zStr += "0";
		return zStr + iSeconds%60;
	}

    // Paints the quiz screen that belongs to the current game state.
    static void Draw(Canvas _g) {
        try {
            if (ms_iMenuState != 0) {
                ModeMenu.DrawMenuBackground(_g, 45);
                if (ms_iMenuState == 1) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 160, 239, 0, 3, -1);
                } else if (ms_iMenuState == 2) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMenu[50], 160, 239, 0, 3, -1);
                }
                Menu.Draw(_g);
            } else if (Main.ms_iState == 18) {
                DrawGameBackground(_g, 0, 1);
                int x = 13;
                int y = 15;
                int h = 48;
                int w = 294;
                DrawQuestionBox(_g, x, y, w, h);
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[20], x << 1, y + 24, 0, 6, -1);
                int iCellH = GfxManager.SPRITE_DATA[152][4] + 2;
                y = y + iCellH + 15;
                int iCellW = 320 / (GAMEMODE_CHALLENGE[ms_iGameMode].length + 1);
                x = 160 - (GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) * iCellW / 2;
                // Locked worlds are drawn first and shaded, unlocked ones go on top
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld > ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                        }
                    }
                }
                GfxManager.DrawShadedRect(_g, 13, y, 294, iCellH * 3 + 2, 0, 120);
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld <= ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                            if (Game.TouchScreenPressed(iWorld * iCellW + x - iCellW / 2, iStage * iCellH + iStageY - iCellH / 2, iWorld * iCellW + x + iCellW / 2, iStage * iCellH + iStageY + iCellH / 2, true)) {
                                if (ms_iGameStage == iStage && ms_iGameWorld == iWorld) {
                                    Main.RequestStateChange(20);
                                } else {
                                    ms_iGameStage = iStage;
                                    ms_iGameWorld = iWorld;
                                }
                            }
                            if (ms_iGameStage == iStage && ms_iGameWorld == iWorld && Main.ms_iFrame % 5 < 3 && !ms_bSectSelectGuide) {
                                GfxManager.Draw(_g, 162, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                            }
                        }
                    }
                }
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (ms_iGameMedals[iWorld][iStage] > 0) {
                            GfxManager.Draw(_g, ms_iGameMedals[iWorld][iStage] + 168, iWorld * iCellW + x + 11, iStage * iCellH + iStageY - 11, 0, 0);
                        }
                    }
                }
                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                x = 13;
                y = iCellH * 3 + y + 30;
                int iInfoH = 68;
                int iInfoW = 294;
                DrawQuestionBox(_g, x, y, iInfoW, iInfoH);
                if (!ms_bSectSelectGuide) {
                    String str = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    GfxManager.DrawFont(_g, 0, str, x << 1, y + 17 + 1, 2, 6, ms_iSectSelectFrame);
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[58] + ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], x << 1, y + iInfoH - (iInfoH >> 2) - 1, 1, 6, -1);
                }
                boolean bBuzzTalking = false;
                if (ms_bSectSelectGuide && ms_iBuzzTalkFrame < Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1) {
                    bBuzzTalking = true;
                }
                DrawPresenter(_g, 280, 480, 2, 256, bBuzzTalking);
                if (!ms_bSectSelectGuide) {
                    y = y + iInfoH + GfxManager.FNT_MAXHEIGHT[0];
                    int iIncX = 0;
                    int iIncY = GfxManager.FNT_MAXHEIGHT[0];
                    for (int iMedal = 0; iMedal < MEDAL_PNTS[ms_iGameChallenge].length; iMedal++) {
                        GfxManager.Draw(_g, iMedal + 169, x + 20, y - 1, 0, 0);
                        GfxManager.DrawFont(_g, 0, String.valueOf(MEDAL_PNTS[ms_iGameChallenge][iMedal]), GfxManager.FontStringWidth(0, "00", 2) + 13 + 20, y + 1, 1, 6, -1);
                        x = iIncX + 13;
                        y += iIncY;
                    }
                    Main.ms_iNavIconLeft = 9;
                } else {
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 60, 240, 0, 2, 15, 3, ms_iBuzzTalkFrame * 2, true, false);
                    Main.ms_iNavIconLeft = 12;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 20) {
                DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                switch (ms_iIntroType) {
                    case 0:
                        if (ms_iIntroFrame > 15 && ms_iIntroFrame <= 20) {
                            ms_iIntroSizeX = (ms_iIntroFrame - 15) * 86;
                            ms_iIntroSizeY = 82;
                            break;
                        } else if (ms_iIntroFrame > 20) {
                            int iObjSX = ms_iIntroSizeX;
                            int iObjSY = ms_iIntroSizeY;
                            if (ms_iIntroSizeX != ms_iIntroSizeY) {
                                int iTransbase = (ms_iIntroSizeX - ms_iIntroSizeY) / 5;
                                ms_iIntroSizeX = iObjSY + iTransbase;
                                ms_iIntroSizeY = iObjSX - iTransbase;
                                if (ms_iIntroFrame == 32) {
                                    ms_iIntroSizeY = 255;
                                    ms_iIntroSizeX = 255;
                                    break;
                                }
                            }
                        }
                        break;
                    case 1:
                        if (ms_iIntroFrame > 10 && ms_iIntroSizeX < 255) {
                            ms_iIntroSizeX += ((255 - ms_iIntroSizeX) / 4) + 1;
                        }
                        ms_iIntroSizeY = ms_iIntroSizeX;
                        break;
                    case 2:
                        if (Main.ms_iFrame % 40 < 20) {
                            ms_iIntroSizeX = (Main.ms_iFrame % 20 * 2) + 215;
                        } else {
                            ms_iIntroSizeX = 255 - (Main.ms_iFrame % 20 * 2);
                        }
                        ms_iIntroSizeY = ms_iIntroSizeX;
                        break;
                    case 3:
                        ms_iIntroX = ms_iIntroTxtIncX;
                        break;
                }
                ms_iIntroTxtIncX += 2;
                if (ms_iIntroState == 0 || ms_iIntroState == 2) {
                    ms_iIntroTxt_X -= ms_iIntroTxtIncX;
                }
                if (ms_iIntroState == 0 && ms_iIntroTxt_X < 0) {
                    ms_iIntroTxt_X = 0;
                    ms_iIntroState = 1;
                }
                if (ms_iIntroState == 1 && ms_iIntroFrame > 42) {
                    ms_iIntroState = 2;
                    ms_iIntroTxtIncX = 0;
                }
                if (ms_iIntroSizeX == 256 && ms_iIntroSizeY == 256) {
                    GfxManager.Draw(_g, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0);
                } else {
                    GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
                }
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText1, 160 + ms_iIntroTxt_X, 48, 0, 3, -1);
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText2, 160 - ms_iIntroTxt_X, 432, 0, 3, -1);
                ms_iIntroFrame++;
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 21) {
                DrawGameBackground(_g, 0, 13);
                int iBoxHMsk = (ms_iSpBg_H * 20) / 480;
                DrawTelevision(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, iBoxHMsk);
                if (ms_iSpBgFrame++ < SPBG_FADEOFF_FRAMES) {
                    int iColPanel1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    int iColPanel2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, iColPanel1, iColPanel2);
                    int iGfxSize = (ms_iSpBg_H * 256) / 480;
                    GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + (ms_iSpBg_H >> 1), iGfxSize, iGfxSize, 256 - ((ms_iSpBgFrame * 256) / SPBG_FADEOFF_FRAMES), 0, 0);
                    int iPrSize = (ms_iSpBg_H * 256) / 240;
                    GfxManager.DrawEX(44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    GfxManager.DrawEX(45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    DrawPresenter(_g, (ms_iAnnouncerX - ms_iAnnouncerOffsetX) + 12, 480, 0, iPrSize, false);
                } else {
                    Game.doSetColorInt(3355443);
                    Game.doFillRect(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X + 16, ms_iSpBg_Y + 16, ms_iSpBg_W - (16 << 1), 0, 2, 15, 20, ms_iBuzzTalkFrame, false, true);
                    ms_iBuzzTalkFrame++;
                    GfxManager.Draw(_g, 44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, 0, 0);
                    GfxManager.Draw(_g, 45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, 0, 0);
                    DrawPresenter(_g, ms_iAnnouncerX + 12, 480, 0, 256, ms_iBuzzTalkFrame < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
                }
                if (ms_iAnnouncerOffsetX > 0) {
                    ms_iAnnouncerOffsetX -= (ms_iAnnouncerOffsetX / 4) + 1;
                }
                if (ms_iSpBg_Inc > 0) {
                    int iInc = (ms_iSpBg_Inc / 6) + 1;
                    ms_iSpBg_X += iInc;
                    ms_iSpBg_Y += iInc - 1;
                    ms_iSpBg_W -= iInc * 2;
                    ms_iSpBg_H -= iInc * 2;
                    ms_iSpBg_Inc -= iInc;
                }
                Main.ms_iNavIconLeft = -1;
                if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES) {
                    if (!ms_bLastSpeechPage) {
                        Main.ms_iNavIconLeft = 12;
                    } else {
                        Main.ms_iNavIconLeft = 9;
                    }
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 33 || Main.ms_iState == 34) {
                DrawGameBackground(_g, 0, 16);
                DrawPresenter(_g, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames < ms_zSpeechText[0].length());
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 80, 240, 0, 2, 15, 3, ms_iBuzzTalkFrame++, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 30) {
                if (ms_iScrollX > 0) {
                    if (ms_iScrollX > 160) {
                        ms_iScrollX -= ((320 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, 320 - ms_iScrollX, 162);
                } else {
                    ms_iScrollX = 0;
                }
                DrawGameBackground(_g, -ms_iScrollX, 16);
                Game.doSetColorInt(0);
                Game.doFillRect(_g, (320 - ms_iScrollX) - 1, 0, 2, 446);
                Game.doSetColorInt(5308431);
                Game.doFillRect(_g, (320 - ms_iScrollX) - 1, 446, 2, 34);
                DrawPresenter(_g, 160 - ms_iScrollX, 432, 1, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length());
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 60, 240, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 31) {
                if (ms_iScrollX > 0) {
                    if (ms_iScrollX > 160) {
                        ms_iScrollX -= ((320 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, ms_iScrollX - 320, 16);
                    DrawPresenter(_g, (ms_iScrollX - 320) + 160, 432, 1, 256, false);
                } else {
                    ms_iScrollX = 0;
                }
                Game.doSetColorInt(153);
                Game.doFillRect(_g, ms_iScrollX - 4, 0, 5, 450);
                DrawSpecialBg(_g, ms_iScrollX, 0, 320, 480, 2, ms_iResultsColor1, ms_iResultsColor2);
                if (ms_iGameMode == 0) {
                    if (ms_iResultsState == 0 || ms_iResultsState == 1) {
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[9], ms_iScrollX + 160, ms_iResultsPosY - GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
                        GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), ms_iScrollX + 160, ms_iResultsPosY + 1, 0, 17, -1);
                    } else if (ms_iMedal > -1) {
                        GfxManager.Draw(_g, ms_iMedal + 163, ms_iScrollX + 160, ms_iResultsPosY, 0, 0);
                    } else {
                        GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[5], ms_iScrollX + 160, ms_iResultsPosY, 0, 3, -1);
                    }
                } else if (ms_iResultsState > 1) {
                    for (int loop = 0; loop < ms_iNumContestants; loop++) {
                        // Medals are spaced evenly across 320 px. For example, three contestants
                        // sit at 80, 160 and 240. No medal (-1) draws nothing.
                        if (ms_iMultiMedals[loop] >= 0)
                        GfxManager.Draw(_g, ms_iMultiMedals[loop] + 166, ms_iScrollX + (320 / (ms_iNumContestants + 1)) * (loop + 1), ms_iResultsPosY, 0, 0);
                    }
                }
                DrawGameBackground(_g, ms_iScrollX, 96);
                if (Main.ms_iState == 31 && ms_iStatsFrame > 0) {
                    DrawQuestionBox(_g, 40, 60, ms_iStatsSizeX, ms_iStatsSizeY);
                    if (ms_iStatsFrame == 6) {
                        DrawStats(_g, 60, 60 + (GfxManager.FNT_HEIGHT[0] << 1), 260, 420 - (GfxManager.FNT_HEIGHT[0] << 1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
                    }
                }
                if (ms_iResultsState == 4) {
                    int iachY = (GfxManager.FNT_HEIGHT[1] << 1) + 160;
                    int iTmpY = 240 - (iachY >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY, (ms_iResultsFrame * 314) / 6, (ms_iResultsFrame * iachY) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY, 314, iachY);
                        if (ModeMenu.ms_iAchievementID < 8) {
                            GfxManager.Draw(_g, ModeMenu.ms_iAchievementID + 186, 160, GfxManager.FNT_MAXHEIGHT[0] + 240, 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 8) {
                            GfxManager.Draw(_g, 163, 160, GfxManager.FNT_MAXHEIGHT[0] + 240 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 9) {
                            GfxManager.Draw(_g, 165, 160, GfxManager.FNT_MAXHEIGHT[0] + 240 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        }
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 160, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 160, 0, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[123], 160, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 3) + 240, 2, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[ModeMenu.ms_iAchievementID + 51], 160, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 5) + 240, 2, 3, -1);
                    }
                }
                if (ms_iResultsState == 6) {
                    int iachY2 = (GfxManager.FNT_HEIGHT[1] << 1) + 160;
                    int iTmpY2 = 240 - (iachY2 >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY2, (ms_iResultsFrame * 314) / 6, (ms_iResultsFrame * iachY2) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY2, 314, iachY2);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 160, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 160, 0, 3, -1);
                        GfxManager.DrawFontInRectangle(_g, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 160, 240, 240, 0, 2, 15, 3, -1, false, true);
                    }
                }
                if ((ms_iResultsState == 5 || ms_iResultsState == 4 || ms_iResultsState == 6) && ms_iResultsFrame >= 6) {
                    Main.ms_iNavIconLeft = 9;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState != 50 && Main.ms_iState != 51) {
                if (Main.ms_iState == 17) {
                    ModeMenu.DrawMenuBackground(_g, 17);
                    int x = 160 - GfxManager.SPRITE_DATA[55][5];
                    int y = 225 - GfxManager.SPRITE_DATA[55][6];
                    for (int iTheme = 0; iTheme < CHOOSETHEME_TRIANGLES.length; iTheme++) {
                        Game.doSetColorInt(CHOOSETHEME_COLOR[iTheme][ms_iChoosedTheme[iTheme]]);
                        if (iTheme == ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme && Main.ms_iFrame % 2 == 0))) {
                            Game.doSetColorInt(15396420);
                        }
                        Game.doFillTriangle(_g, x + CHOOSETHEME_TRICENTER[0], y + CHOOSETHEME_TRICENTER[1], x + CHOOSETHEME_TRIANGLES[iTheme][0], y + CHOOSETHEME_TRIANGLES[iTheme][1], x + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][0], y + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][1]);
                    }
                    GfxManager.Draw(_g, 55, 160, 225, 0, 0);
                    int iTitleX = 13;
                    int iTitleY = 15;
                    int iTitleW = 294 + 13;
                    DrawQuestionBox(_g, iTitleX - 7, iTitleY, iTitleW, 48);
                    GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iChoosePlayer] + Main.ms_vTextMisc[16], (iTitleX << 1) - 15, iTitleY + (48 >> 1), 2, 6, -1);
                    int iThemeX = 13;
                    int iThemeY = 390;
                    int iThemeW = 294;
                    DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 48);
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (48 >> 1) + 1, 0, 6, -1);
                    DrawPresenter(_g, 320 - GfxManager.SPRITE_DATA[172][3], 480, 0, 256, false);
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState == 24) {
                    DrawSpecialBg(_g, 0, 0, 320, 480, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    if (ms_iGameChallenge == 6) {
                        for (int iPie = 0; iPie < PIE_COORDS.length; iPie++) {
                            ms_iContestantID[1] = ms_iPieFaces[iPie];
                            DrawPlayer(_g, 1, 1, PIE_COORDS[iPie][0], PIE_COORDS[iPie][1], false);
                            if (!ms_bPieSelected) {
                                DrawQuestionBox(_g, PIE_COORDS[iPie][0] - (ModeMenu.SLCHAR_FACE_SIZE >> 1), (PIE_COORDS[iPie][1] + 40) - (GfxManager.FNT_HEIGHT[1] >> 1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iPieScore[iPie]), PIE_COORDS[iPie][0], PIE_COORDS[iPie][1] + 40, 0, 3, -1);
                            }
                        }
                        if (!ms_bPieSelected) {
                            long lTIME = 5000L - (System.currentTimeMillis() - ms_lPieInitTime) + ms_lStatePausedTime;
                            String zSECS = lTIME > 0 ? "0" + (lTIME / 1000) : "00";
                            int iMILS = lTIME > 0 ? (int) ((lTIME % 1000) / 10) : 0;
                            String zMILS = iMILS < 10 ? "0" + iMILS : String.valueOf(iMILS);
                            String zTIME = zSECS + ":" + zMILS;
                            int iTXTW = GfxManager.FontStringWidth(1, "0", 0);
                            DrawQuestionBox(_g, 80, 440, 160, GfxManager.FNT_MAXHEIGHT[1]);
                            // one glyph per cell so the digits keep a fixed width
                            for (int iChar = 0; iChar < zTIME.length(); iChar++) {
                                GfxManager.DrawFont(_g, 1, zTIME.substring(iChar, iChar + 1), 160 - iTXTW * 2 + iTXTW * iChar, (GfxManager.FNT_MAXHEIGHT[1] >> 1) + 440, 0, 3, -1);
                            }
                        }
                    } else {
                        for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                            DrawPlayer(_g, 0, iPly, (320 / (ms_iNumContestants + 1)) * (iPly + 1), 240, false);
                            Game.doSetColorInt(0);
                            for (int iLife = 0; iLife < ms_iPieLives[iPly]; iLife++) {
                                Game.doFillRoundRect(_g, ((320 / (ms_iNumContestants + 1)) * (iPly + 1)) + (iLife * 20) - 20, PLYFACE_SIZEY + 240, 13, 13, 13.0f, 13.0f);
                            }
                        }
                        if (!ms_bPieSelected) {
                            DrawQuestionBox(_g, 13, 20, 294, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestAnswerPlayer] + " " + Main.ms_vTextMisc[106], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                        if (ms_iNumActiveContestant <= 1) {
                            DrawQuestionBox(_g, 13, 20, 294, GfxManager.FNT_MAXHEIGHT[0]);
                            int iWinner = 0;
                            for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                                if (!ms_bDisqualified[iPly]) {
                                    iWinner = iPly;
                                    break;
                                }
                            }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[iWinner] + Main.ms_vTextMisc[91], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                    }
                    if (!ms_bPieSelected) {
                        if (ms_iGameChallenge == 6) {
                            if (Main.ms_iFrame % 3 == 0) {
                                ms_iPieIndex = (ms_iPieIndex + 1) % PIE_COORDS.length;
                            }
                            GfxManager.Draw(_g, 61, PIE_COORDS[ms_iPieIndex][0], PIE_COORDS[ms_iPieIndex][1], 0, 0);
                        } else {
                            if (Main.ms_iFrame % 4 == 0) {
                                ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
                                while (ms_bDisqualified[ms_iPieIndex]) {
                                    ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
                                }
                            }
                            GfxManager.Draw(_g, 61, (320 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1), 240, 0, 0);
                        }
                        Main.ms_iNavIconLeft = 9;
                        Main.ms_iNavIconRight = 13;
                    } else {
                        int pAux = ms_iPieFrame;
                        // The frame the pie is thrown on, still 0, draws as frame 1.
                        if (pAux == 0)
                            pAux = 1;
                        int iAldX;
                        int iAldY;
                        if (ms_iGameChallenge == 6) {
                            iAldX = PIE_COORDS[ms_iPieIndex][0];
                            iAldY = PIE_COORDS[ms_iPieIndex][1];
                        } else {
                            iAldX = (320 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1);
                            iAldY = 240;
                        }
                        if (pAux < 5) {
                            GfxManager.DrawEX(59, iAldX, iAldY, (1000 / pAux) + 256, (1000 / pAux) + 256, 255, 0, 0);
                        } else if (pAux == 5) {
                            Game.doSetColorInt(16777215);
                            Game.doFillRect(_g, 0, 0, 320, 480);
                        } else {
                            int iOff = 0;
                            GfxManager.Draw(_g, 57, iAldX, iAldY, 0, 0);
                            if (Main.ms_iFrame % 30 < 20) {
                                GfxManager.Draw(_g, 60, iAldX, iAldY, 0, 0);
                            }
                            if (pAux > 2) {
                                iOff += (pAux - 2) >> 1;
                            }
                            GfxManager.Draw(_g, 58, iAldX, iAldY + iOff, 0, 0);
                            if (ms_iGameChallenge == 6) {
                                GfxManager.DrawFont(_g, 2, String.valueOf(ms_iPieScore[ms_iPieIndex]), iAldX, iAldY - 30 - (pAux >> 1), 0, 3, -1);
                            }
                        }
                        Main.ms_iNavIconLeft = -1;
                        Main.ms_iNavIconRight = 13;
                    }
                } else if (Main.ms_iState == 27) {
                    DrawSpecialBg(_g, 0, 0, 320, 480, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    DrawQuestionBox(_g, 10, QBOX_Y, 300, QBOX_HEIGHT);
                    GfxManager.Draw(_g, 184, 270, 80, 0, 0);
                    ms_iBuzzCommentFrame++;
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                    for (int loop2 = 0; loop2 < ms_iNumContestants; loop2++) {
                        DrawPlayer(_g, 0, loop2, (320 / (ms_iNumContestants + 1)) * (loop2 + 1), PLYFACE_Y, true);
                        if (ms_iPntStealState == 0 && Game.TouchScreenPressed(((320 / (ms_iNumContestants + 1)) * (loop2 + 1)) - (PLYFACE_SIZEX / 2), PLYFACE_Y - (PLYFACE_SIZEY / 2), (320 / (ms_iNumContestants + 1)) * (loop2 + 1) + (PLYFACE_SIZEX / 2), PLYFACE_Y + (PLYFACE_SIZEY / 2), false)) {
                            Game.ms_iPointerX = -1;
                            Game.ms_iPointerY = -1;
                            if (loop2 != ms_iBestAnswerPlayer) {
                                if (ms_iPntStealVictim == loop2) {
                                    ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
                                    ms_iPntStealState = 1;
                                    ms_iPntStealFrame = 0;
                                    if (ms_iTotalScore[ms_iPntStealVictim] < 500) {
                                        ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
                                    } else {
                                        ms_iPntStealedPnts = 500;
                                    }
                                    ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
                                    ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
                                    ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
                                    ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
                                } else {
                                    ms_iPntStealVictim = loop2;
                                }
                            }
                        }
                    }
                    if (ms_iPntStealState == 0) {
                        GfxManager.Draw(_g, 61, (320 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 200, 0, 0);
                    } else {
                        String zPNTS = "-" + ms_iPntStealedPnts;
                        GfxManager.DrawFont(_g, 1, zPNTS, (320 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 210 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                        String zPNTS2 = "+" + ms_iPntStealedPnts;
                        GfxManager.DrawFont(_g, 1, zPNTS2, (320 / (ms_iNumContestants + 1)) * (ms_iBestAnswerPlayer + 1), 210 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                    }
                    Main.ms_iNavIconLeft = ms_iPntStealState == 0 ? 9 : -1;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState != 19) {
                    boolean bLeaving = false;
                    if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge]) {
                        bLeaving = true;
                    }
                    DrawGameBackground(_g, 0, 162);
                    int iBoxY = QBOX_Y + (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    DrawQuestionBox(_g, 10, iBoxY, 300, QBOX_HEIGHT);
                    if (GfxManager.ms_zDrawRectFontStr[0] != null) {
                        int iTxtCol = 0;
                        if (Main.ms_iState == 1) {
                            iTxtCol = BLINKINGQUESTION_PALSEQ[Main.ms_iFrame % BLINKINGQUESTION_PALSEQ.length];
                        } else if (Main.ms_iState == 2 || Main.ms_iState == 11) {
                            iTxtCol = 0;
                        } else if (Main.ms_iStateFrames <= 1 || Main.ms_iState == 28 || Main.ms_iState == 29) {
                            iTxtCol = -1;
                        } else {
                            iTxtCol = (Main.ms_iStateFrames == 2 || (Main.ms_iState != Main.ms_iNewState && Main.ms_iState != 2)) ? 256 : (Main.ms_iState == 3 || Main.ms_iState == 2) ? 512 : 0;
                        }
                        if (iTxtCol >= 0) {
                            GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, iTxtCol | 3, -1, false, false);
                        }
                    }
                    if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1) {
                        if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                            DrawTime(_g, "", 270, (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0) + 80, 1653618, 4621287, (int) (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime), (int) ms_lMaxBuildedTime[ms_iAnsweringPlayer], ms_bTimeRunningOut);
                        } else if (Main.ms_iState == 2 || Main.ms_iState == 11) {
                            String zTxt = ms_iGameChallenge == 4 ? String.valueOf(ms_iCurrentQuestionValue) : String.valueOf((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000);
                            DrawTime(_g, zTxt, 270, 80, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        }
                    }
                    if (Main.ms_iState == 13) {
                        if (Main.ms_iFrame > 4 && Main.ms_iFrame % 6 > 1) {
                            if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1 && CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 160 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            } else {
                                GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            }
                        }
                    } else if (Main.ms_iState == 28 || Main.ms_iState == 29) {
                        ms_iBuzzCommentFrame++;
                        if (ms_iBuzzCommentSt == 0) {
                            GfxManager.Draw(_g, 184, 270, 80, 0, 0);
                            GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                        } else {
                            GfxManager.DrawEX(184, 270, 80, 256, 256 - (ms_iBuzzCommentFrame * 26), 255, 0, 0);
                        }
                    }
                    if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) {
                        int iPicX = 202 - ms_iIntroAnswerOffsetX[0];
                        int iPicY = ANSWERBG_Y;
                        int iPicW = 106;
                        int iPicH = ((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) * 4) - ANSWERBG_SPACINGY;
                        Game.doSetColorInt(0);
                        Game.doDrawRect(_g, iPicX + 1, iPicY + 1, iPicW - 1, iPicH - 1);
                        for (int iBand = 0; iBand < 10; iBand++) {
                            Game.doSetColorRgb(180 - (iBand * 3), 180 - (iBand * 3), 215);
                            Game.doFillRect(_g, iPicX, ((iPicH * iBand) / 10) + iPicY, iPicW, (iPicH / 10) + 1);
                        }
                        if (Main.ms_iState == 11) {
                            ms_iPictureIndex = (int) ((PICTURE_COORDS[ms_iNumQuestion].length * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]);
                            ms_bPictureDraw = true;
                        } else if (Main.ms_iState == 13 && ms_bPictureDraw) {
                            ms_iPictureIndex = PICTURE_COORDS[ms_iNumQuestion].length;
                        } else if (Main.ms_iState == 1) {
                            ms_iPictureIndex = 0;
                            ms_bPictureDraw = false;
                        }
                        if (ms_bPictureDraw) {
                            for (int iLine = 0; iLine < ms_iPictureIndex; iLine++) {
                                int iFX0 = (PICTURE_COORDS[ms_iNumQuestion][iLine][0] * iPicW) / 100 + iPicX;
                                int iFY0 = iPicY + (PICTURE_COORDS[ms_iNumQuestion][iLine][1] * iPicH) / 100;
                                int iFX1 = (PICTURE_COORDS[ms_iNumQuestion][iLine][2] * iPicW) / 100 + iPicX;
                                int iFY1 = (PICTURE_COORDS[ms_iNumQuestion][iLine][3] * iPicH) / 100 + iPicY;
                                Game.doSetColorInt(0);
                                Game.doDrawLine(_g, iFX0 + 1, iFY0 + 1, iFX1 + 1, iFY1 + 1);
                                Game.doSetColorInt(16777215);
                                Game.doDrawLine(_g, iFX0, iFY0, iFX1, iFY1);
                            }
                        }
                        Game.doSetColorInt(16777215);
                        Game.doDrawRect(_g, iPicX, iPicY, iPicW - 1, iPicH - 1);
                        iPicH -= 3;
                        Game.doDrawRect(_g, iPicX + 1, iPicY + 1, iPicW - 3, iPicH);
                    }
                    if (Main.ms_iState != 22) {
                        int iAocY = ANSWERBG_Y;
                        int iaInc = ANSWERBG_HEIGHT + ANSWERBG_SPACINGY;
                        int iAnswerChars = -1;
                        for (int IP9 = 0; IP9 < 4; IP9++) {
                            if (Main.ms_iState == 2 || Main.ms_iState == 1 || Main.ms_iState == 23) {
                                int SPEED = 1;
                                if (Main.ms_iStateFrames > IP9 * 4) {
                                    if (Main.ms_iState == 2) {
                                        for (int SPD = 0; SPD < SPEED; SPD++) {
                                            ms_iIntroAnswerOffsetX[IP9] /= 2;
                                        }
                                    } else if (ms_iNumQuestion > 0 || ms_iAnsweringPlayer > 0) {
                                        if (ms_iIntroAnswerOffsetX[IP9] == 0) {
                                            ms_iIntroAnswerOffsetX[IP9] = -1;
                                        } else if (ms_iIntroAnswerOffsetX[IP9] > -320) {
                                            for (int SPD2 = 0; SPD2 < SPEED; SPD2++) {
                                                ms_iIntroAnswerOffsetX[IP9] <<= 1;
                                            }
                                        }
                                    }
                                }
                            }
                            int iHighLight = 256;
                            boolean bHighLight = false;
                            if (ms_iGameChallenge != 7 && ms_iGameChallenge != 13) {
                                if (Main.ms_iState == 12) {
                                    if (ms_iSelectedAnswer == IP9) {
                                        iHighLight = BLINKINGANSWER_PALSEQ[Main.ms_iFrame % BLINKINGANSWER_PALSEQ.length];
                                    }
                                    bHighLight = true;
                                } else if (Main.ms_iState == 13) {
                                    if (ms_iAnswerID[IP9] == 0) {
                                        iHighLight = 0;
                                        bHighLight = true;
                                    }
                                    if (ms_iSelectedAnswer == IP9 && (!bHighLight || (bHighLight && Main.ms_iFrame % 2 == 0))) {
                                        iHighLight = 512;
                                    }
                                } else {
                                    if (ms_iSelectedAnswer == IP9) {
                                        iHighLight = 512;
                                    } else {
                                        iHighLight = 0;
                                    }
                                    if (ms_iSelectedAnswer == IP9) {
                                        bHighLight = true;
                                    } else {
                                        bHighLight = false;
                                    }
                                }
                            } else if (ms_iSelectedAnswer == IP9) {
                                bHighLight = true;
                            } else {
                                bHighLight = false;
                            }
                            int iAitbg = iAocY;
                            // ordering challenges show the answers in their final order
                            if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && (Main.ms_iState == 13 || Main.ms_iState == 5 || Main.ms_iState == 1 || Main.ms_iState == 29)) {
                                iAitbg = ANSWERBG_Y + (ms_iAnswerID[IP9] * iaInc);
                                iHighLight = 0;
                            }
                            ms_iAnswerBoxX1[IP9] = ms_iIntroAnswerOffsetX[IP9];
                            ms_iAnswerBoxY1[IP9] = iAitbg;
                            ms_iAnswerBoxX2[IP9] = ms_iIntroAnswerOffsetX[IP9] + 198;
                            ms_iAnswerBoxY2[IP9] = ANSWERBG_HEIGHT + iAitbg;
                            if (Main.ms_iState != 26 && Main.ms_iState != 25) {
                                DrawAnswerBox(_g, ms_iIntroAnswerOffsetX[IP9], iAitbg, IP9, bHighLight);
                                if (iHighLight >= 0) {
                                    GfxManager.DrawFont(_g, 0, Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID + ms_iAnswerID[IP9] + 1], ANSWERBG_HEIGHT + ms_iIntroAnswerOffsetX[IP9] + 2, iAitbg + (iaInc >> 1), 1, iHighLight | 6, iAnswerChars);
                                }
                                iAocY += iaInc;
                            }
                        }
                    }
                    int iY = 420 - (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    if (ms_iGameChallenge == 0) {
                        int iAuxW4 = 180;
                        int iAuxH4 = 30;
                        int iAuxY4 = iY - iAuxH4;
                        int iAuxW5 = iAuxW4 / 10;
                        int iAuxW6 = iAuxW5 * 10;
                        Game.doSetColorInt(3568599);
                        Game.doFillRect(_g, 9, iAuxY4, iAuxW6 + 2, iAuxH4);
                        for (int IP10 = 0; IP10 < 10; IP10++) {
                            Game.doSetColorInt(3568599);
                            Game.doFillRect(_g, 10 + (IP10 * iAuxW5), iAuxY4, iAuxW5, iAuxH4);
                            if (IP10 < ms_iCorrectAnswers[ms_iAnsweringPlayer]) {
                                Game.doSetColorInt(1721368575);
                            } else {
                                Game.doSetColorInt(1843532);
                            }
                            Game.doFillRect(_g, (IP10 * iAuxW5) + 11, iAuxY4 + 2, iAuxW5 - 2, iAuxH4 - 4);
                        }
                        DrawAddorn(_g, 9, iAuxY4 - 2, iAuxW6 + 2, 2, 3568599, 1843532, 0);
                        DrawAddorn(_g, 9, iAuxY4 + iAuxH4, iAuxW6 + 2, 2, 1843532, 3568599, 1);
                        GfxManager.Draw(_g, 169, (MEDAL_PNTS[ms_iGameChallenge][0] * iAuxW5) + 1, iAuxY4 - 3, 0, 0);
                        GfxManager.Draw(_g, 170, (MEDAL_PNTS[ms_iGameChallenge][1] * iAuxW5) + 1, iAuxY4 - 3, 0, 0);
                        GfxManager.Draw(_g, 171, (iAuxW5 * MEDAL_PNTS[ms_iGameChallenge][2]) + 1, iAuxY4 - 3, 0, 0);
                    } else if (ms_iGameChallenge == 3 || ms_iGameChallenge == 9) {
                        int iBarW = 104;
                        int iBarX = (GfxManager.FNT_MAXHEIGHT[0] >> 2) + 40;
                        int iBarH = GfxManager.SPRITE_DATA[52][4];
                        int iTimeX = (int) (iBarX + iBarW - iBarW * ms_lChoiceElapsedTime / CHAL_TIME[ms_iGameChallenge] + 2L);
                        GfxManager.Draw(_g, 52, iBarX, iY, 0, 0);
                        if (Main.ms_iState == 13 && ms_bCorrectAnswer) {
                            int iObtainedW = (int) (((iTimeX - iBarX) * ms_lAddingBuildedTime) / ms_lQuestionBuildedTime);
                            Game.doSetColorInt(13421823);
                            Game.doFillRect(_g, iBarX, (iY - (iBarH >> 1)) + 3, iObtainedW, iBarH - 5);
                            for (int IP11 = 0; IP11 < 3; IP11++) {
                                Game.doSetColorRgb(136 - (IP11 * 40), 136 - (IP11 * 40), 187 - (IP11 * 40));
                                Game.doFillRect(_g, iBarX, (iY - (iBarH >> 1)) + 2 - IP11, iObtainedW, 1);
                                Game.doFillRect(_g, iBarX, ((iBarH >> 1) + iY) - 3 + IP11, iObtainedW, 1);
                            }
                        }
                        DrawTime(_g, String.valueOf(ms_iCurrentQuestionValue), 40, iY, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        GfxManager.Draw(_g, 50, 40, iY, 0, 0);
                        if ((Main.ms_iState == 11 || Main.ms_iState == 12 || Main.ms_iState == 13) && ms_lChoiceElapsedTime != 0) {
                            int pX0 = iTimeX - 20;
                            int pY0 = iY - 20 - (iBarH >> 2);
                            int pX1 = iTimeX + 20;
                            int pY1 = iY - 20 - (iBarH >> 2);
                            int pX2 = iTimeX;
                            int pY2 = iY - (iBarH >> 2);
                            Game.doSetColorInt(3568599);
                            Game.doFillTriangle(_g, pX0, pY0, pX1, pY1, pX2, pY2);
                            Game.doSetColorInt(1843532);
                            Game.doDrawLine(_g, pX0, pY0, pX1, pY1);
                            Game.doDrawLine(_g, pX0 + 1, pY0 + 1, pX1 - 2, pY1 + 1);
                            Game.doDrawLine(_g, pX0, pY0, pX2, pY2);
                            Game.doDrawLine(_g, pX0 - 1, pY0, pX2 - 1, pY2);
                            Game.doDrawLine(_g, pX1, pY1, pX2, pY2);
                            Game.doDrawLine(_g, pX1 + 1, pY1, pX2 + 1, pY2);
                        }
                    } else if (ms_iGameChallenge == 8) {
                        int iThemeX = 13;
                        int iThemeY = 390;
                        int iThemeW = 186;
                        DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 48);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (48 >> 1) + 1, 0, 6, -1);
                    } else if (ms_iGameChallenge == 1) {
                        int iX = 320 - GfxManager.SPRITE_DATA[51][3] >> 1;
                        GfxManager.Draw(_g, 51, iX, iY, 0, 0);
                        int iLight = 0;
                        for (int iStep = 0; iStep < CHAL_POINTS[ms_iGameChallenge].length; iStep++) {
                            if (ms_iAnsweringPlayer > -1 && iStep <= ms_iCorrectCombo[ms_iAnsweringPlayer]) {
                                iLight = 0;
                            }
                            GfxManager.DrawFont(_g, 0, String.valueOf(CHAL_POINTS[ms_iGameChallenge][iStep]), iX + HOTSEAT_HOTSPOTS[iStep], iY, 1, iLight | 3, -1);
                            iLight = 256;
                        }
                        if (Main.ms_iState == 11 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0) {
                            DrawQuestionBox(_g, 56, 446, 205, 32);
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[107], 160, 472, 0, 65, -1);
                        }
                    } else if (ms_iGameChallenge == 2) {
                        int iAuxX26 = 13;
                        int iAuxY5 = 390;
                        int iAuxW7 = 186;
                        DrawQuestionBox(_g, iAuxX26, iAuxY5, iAuxW7, 48);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iAuxX26 << 1, iAuxY5 + (48 >> 1) + 1, 0, 6, -1);
                        if (ms_bGambling) {
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[108] + " - " + ms_iGamblingPnts, 160, 480 - GfxManager.FNT_HEIGHT[1], 0, 65, -1);
                        }
                        if (Main.ms_iState == 25) {
                            if (ms_iGamblingMode == 1) {
                                Menu.Draw(_g);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                            } else if (ms_iGamblingMode == 2) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                                int iAuxX27 = -16;
                                int iAuxW8 = 346;
                                int iAuxY6 = 180;
                                int iAuxH5 = 120;
                                DrawQuestionBox(_g, iAuxX27, iAuxY6, iAuxW8, iAuxH5);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[110] + " ", -iAuxX27, iAuxY6 + (iAuxH5 / 3), 2, 6, -1);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[111] + " ", -iAuxX27, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 6, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iAnsweringPlayer]), iAuxX27 + 320, iAuxY6 + (iAuxH5 / 3), 2, 10, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iGamblingPnts), iAuxX27 + 320, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 10, -1);
                                if ((Main.ms_iFrame & 3) >= 1) {
                                    ms_iArrowX1 = iAuxX27 + 320 - 5 - GfxManager.FontStringWidth(1, String.valueOf(ms_iGamblingPnts), 2);
                                    ms_iArrowY1 = (iAuxH5 / 3) * 2 + iAuxY6;
                                    ms_iArrowX2 = iAuxX27 + 320 + 5;
                                    ms_iArrowY2 = (iAuxH5 / 3) * 2 + iAuxY6;
                                    if (ms_iGamblingPnts > 0) {
                                        GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                                    }
                                    if (ms_iRoundScore[ms_iAnsweringPlayer] > ms_iGamblingPnts && ms_iGamblingPnts != 9999) {
                                        GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                                    }
                                }
                            }
                        }
                    } else if (ms_iGameChallenge != 5 && ms_iGameChallenge != 11) {
                        if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                            int iX = 53;
                            int iW = 106;
                            iY = 360;
                            int iH = (GfxManager.FNT_HEIGHT[0] + 1) * 4 + 15;
                            DrawQuestionBox(_g, iX, iY, iW, iH);
                            iX += 26;
                            int iCellW = 53;
                            iY += 7;
                            int iCellH = GfxManager.FNT_HEIGHT[0];
                            for (int IP12 = 0; IP12 < ms_iOrderSelected.length; IP12++) {
                                String zNumber;
                                int iColor;
                                int iFontColor;
                                if (IP12 < ms_iOrderIndex) {
                                    zNumber = String.valueOf(ms_iOrderDraw[IP12] + 1);
                                    iColor = Menu.DECORATION_COLOR[ms_iOrderDraw[IP12]][0];
                                    iFontColor = 0;
                                } else {
                                    zNumber = "?";
                                    iColor = 4473924;
                                    iFontColor = 512;
                                    if (IP12 == ms_iOrderIndex && Main.ms_iFrame % 10 < 5) {
                                        iColor = 6710886;
                                    }
                                }
                                Game.doSetColorInt(0);
                                Game.doFillRect(_g, iX + 2, iY, iCellW - 4, iCellH + 1);
                                Game.doSetColorInt(iColor);
                                Game.doDrawRect(_g, iX + 3, iY + 2, iCellW - 7, iCellH - 4);
                                Game.doDrawRect(_g, iX + 4, iY + 1, iCellW - 9, iCellH - 2);
                                GfxManager.DrawFont(_g, 0, zNumber, iX - 5, iY, 0, iFontColor | 0x11, -1);
                                GfxManager.DrawFont(_g, 0, zNumber, iCellW + 79 + 5, iY, 0, iFontColor | 0x11, -1);
                                iY += iCellH + 1;
                            }
                            if (ms_iOrderIndex > 0 && ms_iOrderIndex < ms_iOrderSelected.length) {
                                DrawQuestionBox(_g, 80, 444, 160, 32);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[104], 160, 468, 0, 65, -1);
                            }
                        } else if (ms_iGameChallenge == 15) {
                            int iIAM = ms_iAnsweringPlayer;
                            if (ms_bDrawPrevPlayer) {
                                iIAM = ((ms_iAnsweringPlayer - 1) + ms_iNumContestants) % ms_iNumContestants;
                            }
                            int iAuxX28 = 26;
                            int iAuxY9 = 420;
                            GfxManager.Draw(_g, 62, iAuxX28, iAuxY9, 0, 0);
                            GfxManager.Draw(_g, 63, 320 - iAuxX28, iAuxY9, 0, 0);
                            if (ms_lFinalTimeDealed[iIAM] > 0) {
                                int iMaxH = GfxManager.SPRITE_DATA[62][4];
                                int iMinH = GfxManager.SPRITE_DATA[62][4] >> 2;
                                int iStartX = iAuxX28 + GfxManager.SPRITE_DATA[62][3];
                                int iEndX = 320 - (GfxManager.SPRITE_DATA[63][3] + iAuxX28);
                                int iPieceW = 8;
                                int iTime = (int) (iStartX + (iEndX - iStartX) * (ms_lTotalBuildedTime[iIAM] - ms_lChoiceElapsedTime) / (ms_lFinalTimeDealed[ms_iFinalBestPlayer] << 1));
                                for (int IP13 = iStartX; IP13 < iTime; IP13 += 9) {
                                    int iTmpYS = (iMaxH - iMinH) * (IP13 - iStartX) / (iEndX - iStartX) + iMinH;
                                    Game.doSetColorInt(GfxManager.GetBlendedColor(16759552, 4521728, (IP13 - iStartX) * 255 / (iEndX - iStartX)));
                                    Game.doFillRect(_g, IP13, iAuxY9 - (iTmpYS >> 1), iPieceW - 1, iTmpYS);
                                    Game.doSetColorInt(16777215);
                                    Game.doDrawRect(_g, IP13, iAuxY9 - (iTmpYS >> 1), iPieceW - 2, iTmpYS - 1);
                                }
                            }
                        } else if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) {
                            int iAuxX210 = 106;
                            int iAuxX35 = 214;
                            int iAuxY10 = 420;
                            DrawPlayer(_g, 0, ms_iAnsweringPlayer, iAuxX210, iAuxY10, false);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), iAuxY10 - (PLYDATA_SIZEY >> 1) - 4, PLYDATA_SIZEX, 4, 3568599, 1843532, 0);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), (iAuxY10 - (PLYDATA_SIZEY >> 1)) + PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 1843532, 3568599, 1);
                            DrawPlayerData(_g, ms_iAnsweringPlayer, iAuxX35, iAuxY10, true);
                        }
                    } else if (Main.ms_iState == 26) {
                        Menu.Draw(_g);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[112], 160 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                    } else {
                        int iBmbX = ms_iBombGfxH + 20;
                        int iBmbY = 400;
                        if (ms_iBombExpState == 0) {
                            if (ms_iGameChallenge != 11) {
                                if (Main.ms_iState != 22) {
                                    Game.doSetClip(_g, 20, 400, ms_iBombClipW + ms_iBombGfxH, ms_iBombGfxH);
                                    GfxManager.Draw(_g, 194, 20, 400, 0, 0);
                                    Game.restoreSetClip(_g);
                                }
                                iBmbX += ms_iBombClipW;
                                // find the fuse segment that the burning end lies on
                                int iSeg;
                                // This stops at the segment whose end lies beyond the visible
                                // width, or at the last segment.
                                for (iSeg = 0; iSeg < BOMB_FUSECOORDS.length - 2 && BOMB_FUSECOORDS[iSeg + 1][0] <= ms_iBombClipW; iSeg++) {
                                }
                                iBmbY += BOMB_FUSECOORDS[iSeg][1];
                                iBmbY += ((BOMB_FUSECOORDS[iSeg + 1][1] - BOMB_FUSECOORDS[iSeg][1]) * (ms_iBombClipW - BOMB_FUSECOORDS[iSeg][0])) / (BOMB_FUSECOORDS[iSeg + 1][0] - BOMB_FUSECOORDS[iSeg][0]);
                            } else {
                                int iGfxBomb = 195;
                                ms_iBombLimitFrame = (int) (1L + (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000L);
                                if (ms_iBombExpFrame++ >= ms_iBombLimitFrame) {
                                    ms_iBombExpFrame = 0;
                                    iGfxBomb++;
                                }
                                if (Main.ms_iState != 22) {
                                    GfxManager.Draw(_g, iGfxBomb, 20, 400, 0, 0);
                                }
                            }
                            if (Main.ms_iState == 11) {
                                ms_iBombExpSize = (Main.ms_iFrame % 10) + 26;
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            }
                        } else if (ms_iBombExpState == 1 && ms_iBombExpSize > 0) {
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 400, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 400, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            Game.doSetColorInt(16777215);
                            if (ms_iBombExpFrame == 1) {
                                Game.doFillRoundRect(_g, 20 - (ms_iBombGfxH >> 1), 400 - (ms_iBombGfxH >> 1), ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1);
                            }
                            if (ms_iBombExpFrame == 2 || ms_iBombExpFrame == 4) {
                                Game.doFillRect(_g, 0, 0, 320, 480);
                            }
                        }
                        if (ms_iGameChallenge == 5) {
                            DrawQuestionBox(_g, 128, 477 - GfxManager.FNT_MAXHEIGHT[0], 64, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer] + "/" + ms_iBombMinQuestions, 160, 480 - (GfxManager.FNT_MAXHEIGHT[0] >> 1) - 3, 2, 3, -1);
                        }
                    }
                    if (Main.ms_iState == 25) {
                        if (Menu.ms_iExtraX == 0) {
                            Main.ms_iNavIconLeft = 9;
                        } else {
                            Main.ms_iNavIconLeft = -1;
                        }
                        Main.ms_iNavIconRight = -1;
                    } else if (Main.ms_iState == 13 || Main.ms_iState == 29 || Main.ms_iState == 26 || ((Main.ms_iState == 1 && ms_iIntroAnswerOffsetX[3] <= -320) || (Main.ms_iState == 28 && ms_iBuzzCommentSt == 0))) {
                        Main.ms_iNavIconLeft = 9;
                        Main.ms_iNavIconRight = 13;
                    } else if (Main.ms_iState == 11) {
                        if (ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)) {
                            Main.ms_iNavIconLeft = -1;
                            Log.d("I am in startAPP", "ms_bOrderSelected: " + ms_bOrderSelected[ms_iSelectedAnswer]);
                        } else {
                            Main.ms_iNavIconLeft = 9;
                        }
                        Main.ms_iNavIconRight = 13;
                    } else {
                        Main.ms_iNavIconLeft = -1;
                        Main.ms_iNavIconRight = 13;
                    }
                }
            } else {
                DrawGameBackground(_g, 0, 13);
                int iBoxHMsk2 = 10;
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[92], 160, 30, 0, 3, -1);
                Game.doSetColorInt(3355443);
                Game.doFillRect(_g, 40 - iBoxHMsk2, 120, 240 + 20, 240);
                DrawTelevision(_g, 40 - iBoxHMsk2, 120, 240 + 20, 240, iBoxHMsk2);
                if (Main.ms_iState == 51) {
                    DrawStats(_g, iBoxHMsk2 + 40, GfxManager.FNT_HEIGHT[0] + 130, 280 - iBoxHMsk2, 360 - iBoxHMsk2 - GfxManager.FNT_HEIGHT[0], 1, ms_iPage, Main.ms_iStateFrames);
                }
                GfxManager.Draw(_g, 44, 160, 120 - iBoxHMsk2, 0, 0);
                GfxManager.Draw(_g, 45, 160, 360 + iBoxHMsk2, 0, 0);
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = -1;
                if (Main.ms_iState == 50) {
                    DrawPresenter(_g, ms_iAnnouncerX, 480, 0, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
                    if (ms_iAnnouncerX == 160) {
                        GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 80, 240, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                    }
                }
            }
            if (ms_iMenuState == 0) {
                Main.DrawNavigationIcons(_g, Main.ms_iNavIconLeft, ms_bAllowMenuActivation ? Main.ms_iNavIconRight : -1);
            } else {
                Main.DrawNavigationIcons(_g, 9, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "Draw:::" + e.getMessage());
        }
    }

    static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal,
            boolean _bBlinking) {
        try { 
            int iBarAngle = 360 * _iPartial / _iTotal;
            Game.doSetColorInt( iBarAngle == 360 ? _iExtColor : _iIntColor );

            Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2,
                    TIME_SIZE - 2, TIME_SIZE - 2);

            if (iBarAngle > 0 && iBarAngle < 360) {
                Game.doSetColorInt(_iExtColor);
                Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90f, iBarAngle);
            }

            GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);

            if (_zTimeText != null)
                GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawTime:::"+e.getMessage());
        }
    }


    static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {

        try {
            
            int x0, y0;
            int iSizeX2 = _iWitdh / 2;
            int iSizeY2 = _iHeight / 2;
            final int RADIUS = iSizeX2 + iSizeY2;

            Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
            Game.doSetColorInt(_iColorBg);
            Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

            int iMaxFrames = 64;
            int iFrame = Main.ms_iFrame % iMaxFrames;

            x0 = _iX + iSizeX2 - iSizeY2 * iFrame / iMaxFrames;
            y0 = _iY + iSizeY2 - iSizeY2 * iFrame / iMaxFrames;
            int x1 = iSizeY2 * iFrame / iMaxFrames * 2;
            int y1 = x1;

            iFrame = iFrame * 255 / iMaxFrames;
            Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));
            Game.doDrawRoundRect(_g, x0, y0, x1, y1, x1, y1);

            x0 = _iX + iSizeX2;
            y0 = _iY + iSizeY2;

            // Add stars
            int i;
            if (Main.ms_iFrame % 9 == 0) {
                for (i = 0; i < ms_SpBgStars.length; i++) {
                    if (ms_SpBgStars[i][0] == 0) {
                        ms_SpBgStars[i][0] = 1;
                        ms_SpBgStars[i][1] = 0;
                        ms_SpBgStars[i][3] = x0;
                        ms_SpBgStars[i][4] = y0;
                        ms_SpBgStars[i][5] = (iSizeX2 / 50 + Game.ms_Random.nextInt() % (iSizeX2 / 100 + 1)) * ms_iSpBg_XDir;
                        ms_SpBgStars[i][6] = (iSizeY2 / 50 + Game.ms_Random.nextInt() % (iSizeY2 / 100 + 1)) * ms_iSpBg_YDir;
                        ms_SpBgStars[i][2] = iSizeX2 / 10 + Game.ms_Random.nextInt() % (iSizeX2 / 20);

                        if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1)
                            ms_iSpBg_YDir = -1;
                        else if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1)
                            ms_iSpBg_XDir = -1;
                        else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1)
                            ms_iSpBg_YDir = 1;
                        else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1)
                            ms_iSpBg_XDir = 1;

                        break;
                    }
                }
            } // end of add stars

            // Render and remove animation 
            int iStarLife = 50;
            for (i = 0; i < ms_SpBgStars.length; i++) {
                if (ms_SpBgStars[i][0] == 1) {
                    ++ms_SpBgStars[i][1];
                    ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
                    ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

                    GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2] / 2, 5,
                            ms_SpBgStars[i][1] * 10 /* angle */, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, 255 * (ms_SpBgStars[i][1] / 2) / iStarLife));

                    if (ms_SpBgStars[i][1] >= iStarLife)
                        ms_SpBgStars[i][0] = 0;
                }
            } // end of animate

            int iFrame1 = 512 - Main.ms_iFrame * _iSpeed % 512;
            int x2, y2, xa, ya;

            for (i = 0; i < INTRO_LIGHTS1.length; i++) {
                xa = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                ya = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1) % 512] * RADIUS) >> 16);
                x2 = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                y2 = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1) % 512] * RADIUS) >> 16);

                GfxManager.fillTriangle(_g, x0, y0, xa, ya, x2, y2, _iColorFg);
            }

            iFrame1 = Main.ms_iFrame * _iSpeed % 512;

            for (i = 0; i < INTRO_LIGHTS1.length; i++) {
                xa = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                ya = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1) % 512] * RADIUS) >> 16);
                x2 = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                y2 = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1) % 512] * RADIUS) >> 16);
                GfxManager.fillTriangle(_g, x0, y0, xa, ya, x2, y2, _iColorFg);
            }

            Game.restoreSetClip(_g);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawSpcBG:::"+e.getMessage());
        }
    }


    static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iEX, int _iEY) {
        try {
           Game.doSetColorInt(0x3673d7);
            Game.doFillRoundRect(_g, _iX - 3, _iY - 3, _iEX + 6, _iEY + 6, 20f, 20f);
           Game.doSetClip(_g, _iX, _iY, _iEX, _iEY >> 1);
           Game.doSetColorInt(0x1c214c);
            Game.doFillRoundRect(_g, _iX, _iY, _iEX, _iEY, 20f, 20f);
           Game.restoreSetClip(_g);
           
           Game.doSetClip(_g, _iX, _iY + (_iEY >> 1), _iEX, _iEY >> 1);
           Game.doSetColorInt(0x151540);
            Game.doFillRoundRect(_g, _iX, _iY, _iEX, _iEY, 20f, 20f);
           Game.restoreSetClip(_g);
           
            Game.doSetClip(_g, 0, 0, 320, 480);
            Game.doFillRoundRect(_g, _iX, _iY + (_iEY >> 1) - 12, _iEX, 24, _iEX, 24f);
           
           Game.restoreSetClip(_g);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawQuestn:::"+e.getMessage());
        }
    }

    
    static void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
        
        try {
            Game.doSetColorInt(!_bHighlighted ? 0x193b72  : 0x3673d7);
            Game.doFillRect(_g, _iX, _iY+1, 99*2, ANSWERBG_HEIGHT-2);
            
            int iColorExt = (!_bHighlighted ? 0x3673d7  : 0x193b72);
            int iColorInt = (_bHighlighted ? 0x3673d7  : 0x193b72);
            Game.doSetColorInt(iColorExt);
            Game.doFillRect(_g, _iX, _iY+1, 99*2, ANSWERBG_HEIGHT-2);
            Game.doSetColorInt(iColorInt);
            Game.doFillRect(_g, _iX+2, _iY+1+2, 99*2-4, ANSWERBG_HEIGHT-6);
            Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][!_bHighlighted ? 1 : 0 ]);
            Game.doDrawRect(_g, _iX+3, _iY+4, ANSWERBG_HEIGHT-7, ANSWERBG_HEIGHT-9);
            Game.doDrawRect(_g, _iX+4, _iY+3, ANSWERBG_HEIGHT-9, ANSWERBG_HEIGHT-7);
            
            GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex+1), _iX+(ANSWERBG_HEIGHT>>1)+1, _iY+(ANSWERBG_HEIGHT>>1)+1, 0, 3, -1);
        } catch(Exception e){
            e.printStackTrace();
            Log.d("Buzz2","DrawAns:::"+e.getMessage());
        }

    }

    static void DrawGameBackground(Canvas _g, int _iX, int typemask) {

        int x, i, j;
        if ((typemask & 0x01) != 0) {
            x = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
            GfxManager.Draw(_g, 41, x, 0, 0, 0);
            GfxManager.Draw(_g, 41, x - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(_g, 41, x + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

            Game.doSetColorInt(0x140a2a);
            Game.doFillRect(_g, 0, 480 - (480 - GfxManager.SPRITE_DATA[41][4]), 320, 480 - GfxManager.SPRITE_DATA[41][4]);
        }

        // Special background
        if ((typemask & 0x02) != 0) {
            DrawSpecialBg(_g, _iX, 0, 320, 480, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
        }

        // Scrolling sprite tiles
        if ((typemask & 0x04) != 0) {
            int iSizeX = 320 + GfxManager.SPRITE_DATA[46][3];
            int iSizeY = 360 + GfxManager.SPRITE_DATA[46][4];

            for (i = 0; i < 2; i++)
                for (j = 0; j < 2; j++)
                    GfxManager.Draw(_g, 46, (iSizeX / 2 * i + j % 2 * 40 + Main.ms_iFrame) % iSizeX,
                            (iSizeY / 2 * j + Main.ms_iFrame) % iSizeY, 0, 0);
        }

        if ((typemask & 0x08) != 0) {

            Game.doSetColorInt(0x888822);
            int iFrame = Main.ms_iFrame * 2 % 120;
            if (iFrame < 60)
                iFrame = Main.ms_iFrame * 2 % 120;
            else
                iFrame = 60 - Main.ms_iFrame * 2 % 60;

            int x1 = 80;
            int y1 = -120;
            int x2 = 80 + iFrame;
            int y2 = 240;
            Game.doFillTriangle(_g, x1, y1, x2, y2, x2 + 32, y2);

            iFrame = Main.ms_iFrame * 2 % 180;
            if (iFrame < 90)
                iFrame = Main.ms_iFrame * 2 % 180;
            else
                iFrame = 90 - Main.ms_iFrame * 2 % 90;

            x1 = -40;
            y1 = -120;
            x2 = 40 + iFrame;
            y2 = 360;

            Game.doFillTriangle(_g, x1, y1, x2, y2, x2 + 22, y2);
            Game.doFillTriangle(_g, 280, -120, 280 - iFrame, 360, 280 - iFrame + 22, 360);

            Game.doSetColorInt(0x140a2a);
            Game.doFillRect(_g, 0, 360, 320, 120);
        }

        if ((typemask & 0x20) != 0) {
            Game.doSetColorInt(0x222222);
            Game.doFillRect(_g, _iX + 106, 0, 5, 480);
            Game.doFillRect(_g, _iX + 213, 0, 5, 480);
            Game.doFillRect(_g, _iX, 140, 320, 5);
            Game.doFillRect(_g, _iX, 280, 320, 5);

            Game.doFillRect(_g, _iX, 0, 320, 30);
            GfxManager.Draw(_g, 40, _iX, 540, 0, 0);
        }

        // Flashing lights
        if ((typemask & 0x10) != 0) {
            GfxManager.Draw(_g, 48, _iX, 0, 0, 0);

            int ilen = BG_LIGHTS2.length / 3;
            for (i = 0; i < ilen; i++) {
                // Colors
                Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, BG_LIGHTS2[i][2], BG_LIGHTS2[i][3], BG_LIGHTS2[i][2], BG_LIGHTS2[i][3]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i + 6][0] + _iX + 35, BG_LIGHTS2[i + 6][1] + 60, BG_LIGHTS2[i + 6][2], BG_LIGHTS2[i + 6][3], BG_LIGHTS2[i + 6][2], BG_LIGHTS2[i + 6][3]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i + 12][0] + _iX + 35, BG_LIGHTS2[i + 12][1] + 60, BG_LIGHTS2[i + 12][2], BG_LIGHTS2[i + 12][3], BG_LIGHTS2[i + 12][2], BG_LIGHTS2[i + 12][3]);
            }
        }

        // Players
        if ((typemask & 0x40) != 0) {
            int iWitdh;
            if (ms_iGameMode == 0) {
                DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX + 160, ANSWERBG_Y + ANSWERBG_HEIGHT *2, true);
            } else {
                for (i = 0; i < ms_iNumContestants; i++) {
                    iWitdh = (320 / (ms_iNumContestants + 1));
                    iWitdh = _iX + iWitdh * (i + 1);

                    DrawPlayer(_g, 0, i, iWitdh,ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
                }
            }

        } // end of draw players

        // Draw answering contestant
        if ((typemask & 0x80) != 0) {
            int iPlayerID;
            if (ms_bDrawPrevPlayer)
                iPlayerID = ms_iPreviousPlayer;
            else
                iPlayerID = ms_iAnsweringPlayer;

            if (ms_iGameChallenge != 4 && ms_iGameChallenge != 10) {
                int iCharCenterX = _iX + 259;
                if (ms_iGameMode == 2) {
                    DrawPlayer(_g, 0, iPlayerID, iCharCenterX, PLYFACE_Y, true);
                }
                else {
                    DrawPlayer(_g, 2, iPlayerID, iCharCenterX, ANSWERBG_Y + ANSWERBG_HEIGHT *2, true);
                }
                
            }
        }

    }// end of DrawGameBackground

	//_iType: 0 - animated face, 1 - character select face, 2 - full body at the bottom of the screen
	static void DrawPlayer(Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData)
	{
		int iDataX = 0;
		int iDataY = 0;
		if (_iType == 0 || _iType == 1)
		{
			int iSize = PLYFACE_SIZEX;
			if (_iType == 1)
			{
				iSize = ModeMenu.SLCHAR_FACE_SIZE;
			}
			Game.doSetClip(_g, _iX - (iSize >> 1), _iY - (iSize >> 1), iSize, iSize);
			//gradient background
			for (int i = 0; i < 10; i++)
			{
				Game.doSetColorInt(GfxManager.GetBlendedColor(3568599, 1843532, i * 255 / 10));
				Game.doFillRect(_g, _iX - (iSize >> 1), _iY - (iSize >> 1) + iSize * i / 10, iSize, iSize / 10 + 1);
			}
			if (_iType == 0)
			{
				//each contestant has 6 face frames: idle, blink, happy (2), sad (2)
				ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116;
				if (Main.ms_iState == 13)
				{
					if (ms_bCorrectAnswer)
					{
						ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 2 : 3;
					}
					else
					{
						ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 4 : 5;
					}
				}
				else if (Main.ms_iState == 29)
				{
					ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 3 : 5;
				}
				else if (Main.ms_iFrame % 100 < 20)
				{
					ms_iContestantGfx[_iContestIndex]++;
				}
				if (ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2)
				{
					if (ms_iMultiMedals[_iContestIndex] == 2)
					{
						ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116
								+ (ms_iResultsFrame < 5 ? 2 : 3);
					}
					else
					{
						ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116
								+ (ms_iResultsFrame < 5 ? 4 : 5);
					}
				}
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX - (iSize >> 1), _iY - (iSize >> 1), 0, 0);
			}
			else
			{
				GfxManager.Draw(_g, ms_iContestantID[_iContestIndex] + 21, _iX, _iY, 0, 0);
			}
			Game.doSetColorInt(3568599);
			Game.doDrawRect(_g, _iX - (iSize >> 1), _iY - (iSize >> 1), iSize - 1, iSize - 1);
			Game.restoreSetClip(_g);
			iDataX = _iX;
			iDataY = PLYFACE_SIZEY + _iY;
		}
		else if (_iType == 2)
		{
			//each contestant has 7 body frames
			ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 7 + 74;
			int iBodyGfx = ms_iContestantGfx[_iContestIndex] + 3;
			GfxManager.Draw(_g, iBodyGfx, _iX, 480, 0, 0);
			if (ms_iContestantID[_iContestIndex] == 3)
			{
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex] + 6, _iX, 480, 0, 0);
			}
			if (Main.ms_iState == 13 || Main.ms_iState == 29)
			{
				ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 1 : 2;
			}
			if (ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2)
			{
				ms_iContestantGfx[_iContestIndex] += ms_iMedal > -1 ? 1 : 2;
			}
			//start a cross-fade when the frame changes
			if (ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex]
					&& ms_iContestantAlpha[_iContestIndex] == 255)
			{
				ms_iContestantAlpha[_iContestIndex] = 3;
			}
			if (ms_iContestantAlpha[_iContestIndex] < 255)
			{
				ms_iContestantAlpha[_iContestIndex] += 63;
				if (ms_iContestantAlpha[_iContestIndex] == 255)
				{
					ms_iContestantOldGfx[_iContestIndex] = ms_iContestantGfx[_iContestIndex];
				}
			}
			if (ms_iContestantAlpha[_iContestIndex] == 255)
			{
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX, 480, 0, 0);
				if (ms_iContestantGfx[_iContestIndex] != 97 && Main.ms_iFrame % 60 < 15)
				{
					GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex] + 4, _iX, 480, 0, 0);
				}
			}
			else
			{
				GfxManager.DrawEX(ms_iContestantGfx[_iContestIndex], _iX + 1, 481, 256, 256,
						ms_iContestantAlpha[_iContestIndex], 0, 0);
				GfxManager.DrawEX(ms_iContestantOldGfx[_iContestIndex], _iX + 1, 481, 256, 256,
						318 - ms_iContestantAlpha[_iContestIndex], 0, 0);
			}
			GfxManager.Draw(_g, 47, _iX, 480, 0, 0);
			iDataX = _iX;
			iDataY = 480 - GfxManager.SPRITE_DATA[47][6] + GfxManager.FNT_MAXHEIGHT[0] * 3;
		}
		if (_bDrawData)
		{
			boolean bBox = false;
			if (ms_iGameMode == 2 || ms_iGameChallenge == 4)
			{
				bBox = true;
			}
			if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31)
			{
				iDataY = 420 - (PLYDATA_SIZEY >> 1) - (PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H >> 1);
			}
			DrawPlayerData(_g, _iContestIndex, iDataX, iDataY, bBox);
		}
	}

	static void DrawPlayerData(Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox)
	{
		int iTop = _iY - (PLYDATA_SIZEY >> 1);
		Game.doSetColorInt(1843532);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doSetColorInt(16777215);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y1 + iTop + 1 + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y2 + iTop + 1 + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		GfxManager.DrawFont(_g, 0,
				ms_iGameMode == 2 ? String.valueOf(ms_iTotalScore[_iContestIndex])
				: String.valueOf(ms_iRoundScore[_iContestIndex]), _iX + 1,
				PLYDATA_SMALLBOX_Y1 + iTop + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
		GfxManager.DrawFont(_g, 0, ms_zContestantName[_iContestIndex], _iX + 1,
				PLYDATA_SMALLBOX_Y2 + iTop + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
		if (Main.ms_iState == 13)
		{
			//right/wrong mark: shrinks in, then fades out after 2 seconds
			int iAlpha = 255;
			int iSize = 256;
			long lMillis = System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime;
			if (lMillis > 2000L)
			{
				iAlpha = (int) (255L - (lMillis - 2000L) * 255L / 2000L);
			}
			if (Main.ms_iStateFrames < 6)
			{
				iSize = (6 - Main.ms_iStateFrames) * 50 + 255;
			}
			GfxManager.DrawEX(ms_bCorrectAnswer ? 53 : 54, _iX + (PLYFACE_SIZEX >> 1), iTop + GfxManager.FNT_MAXHEIGHT[0],
					iSize, iSize, iAlpha, 0, 0);
		}
		if (ms_bNewPoints[_iContestIndex])
		{
			//blinking palette
			int iPalette;
			if (Main.ms_iFrame % 4 < 2)
			{
				iPalette = 0;
			}
			else
			{
				iPalette = 512;
			}
			int iH = PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1 + 1;
			int iY = iTop + PLYDATA_SMALLBOX_Y1 - iH + 2;
			if (ms_iNewPointsFrame[_iContestIndex] > 18)
			{
				iY += iH * (ms_iNewPointsFrame[_iContestIndex] - 18) / 2;
			}
			Game.doSetColorInt(1843532);
			Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
			Game.doSetColorInt(16777215);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, iY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
			GfxManager.DrawFont(_g, 0, (ms_iNewPoints[_iContestIndex] > 0 ? "+" : "") + ms_iNewPoints[_iContestIndex], _iX,
					(PLYDATA_SMALLBOX_H >> 1) + iY + 1, 1, iPalette | 3, -1);
		}
	}

	static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir)
	{
		// A strip of ADDORN_PIECES pieces blending colour 1 into colour 2, right to left when _iDir is 1.
		for (int i = 0; i < ADDORN_PIECES; i++)
		{
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColor1, _iColor2, i * 255 / (ADDORN_PIECES - 1)));
			Game.doFillRect(_g, _iX + _iW * (_iDir == 0 ? i : ADDORN_PIECES - 1 - i) / ADDORN_PIECES, _iY, _iW / ADDORN_PIECES + 1, _iH);
		}
	}

	static void	 SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData)
	{																		
	    
		if(_bPlayData)
	    {
			if(ModeQuiz.ms_iGameMode == 0)
			{
		        ModeMenu.ms_bSavedGame_1P = true;
		        ModeQuiz.ms_s1P_GameStage = ModeQuiz.ms_iGameStage;
		        ModeQuiz.ms_s1P_GameWorld = ModeQuiz.ms_iUnlockedWorld;
		        ModeQuiz.ms_s1P_NumContestants = 1;
		        // The snapshot is still written, but once the ending is requested, no resumable
		        // 1P game is offered.
		        if(Main.ms_iNewState == 50)
		            ModeMenu.ms_bSavedGame_1P = false;
		        ModeQuiz.ms_s1P_TotalScore = ModeQuiz.ms_iTotalScore[0];
		        ModeQuiz.ms_s1P_ContestantID = ModeQuiz.ms_iContestantID[0];
		        ModeQuiz.ms_s1P_ContestantName = ModeQuiz.ms_zContestantName[0];
		        ModeQuiz.ms_bShowNewUnlockedGame = false;
		        if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][0])
		            if(!ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge])
		            {
		                ModeQuiz.ms_bShowNewUnlockedGame = true;
		                ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge] = true;
		            }
			}
			else if (ModeQuiz.ms_iGameMode == 2)
	        {
	            ModeMenu.ms_bSavedGame_MP = true;
	            if(ModeQuiz.ms_iGameStage > GAMEMODE_CHALLENGE[ModeQuiz.ms_iGameMode][0].length - 1)
	                ModeMenu.ms_bSavedGame_MP = false;
	            ModeQuiz.ms_sMP_GameStage = ModeQuiz.ms_iGameStage;
	            ModeQuiz.ms_sMP_GameWorld = 0;
	            ModeQuiz.ms_sMP_NumContestants = ModeQuiz.ms_iNumContestants;
	            for(int p = 0; p < 4; p++)
	            {
	                ModeQuiz.ms_sMP_TotalScore[p] = ModeQuiz.ms_iTotalScore[p];
	                ModeQuiz.ms_sMP_ContestantID[p] = ModeQuiz.ms_iContestantID[p];
	                ModeQuiz.ms_sMP_ContestantName[p] = ModeQuiz.ms_zContestantName[p];
	            }

	        }
		}
		
		if(_bRecordData)
	    {
			for(int p = 0; p < ModeQuiz.ms_iNumContestants; p++)
	        {
	            ModeQuiz.ms_iHiscorePlace = 3;
	            for(int n = 0; n < 3 && 
	            		ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p] >= 
						ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace - 1]; n++)
	                ModeQuiz.ms_iHiscorePlace--;

	            if(ModeQuiz.ms_iHiscorePlace < 3)
	            {
	                for(int n = 2; n > ModeQuiz.ms_iHiscorePlace; n--)
	                {
	                    ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][n - 1];
	                    ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][n - 1];
	                    ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][n - 1];
	                }

	                ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p];
	                ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iContestantID[p];
	                ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = new String(ModeQuiz.ms_zContestantName[p]);
	           }
	        }

	        if(ModeQuiz.ms_iGameMode == 0)
	        {
	            // The loop ascends, so the last threshold met sets the medal, but only above the
	            // stored one, so the best medal ever won is kept. If no threshold is met, the stored
	            // medal is left unchanged.
	            for(int i = 0; i < 3; i++)
	                if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][i]
	                        && ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] < i + 1)
	                    ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] = (byte)(i + 1);

	        }
	        
	        if(ModeQuiz.ms_iGameMode == 2)
	            for(int p = 0; p < ModeQuiz.ms_iNumContestants; p++)
	            {
	                if(ModeQuiz.ms_iTotalScore[p] > ModeQuiz.ms_iBestScore)
	                {
	                    ModeQuiz.ms_iBestScore = ModeQuiz.ms_iTotalScore[p];
	                    ModeQuiz.ms_iBestScorePlayer = (byte)p;
	                }
	                if(ModeQuiz.ms_iCorrectAnswers[p] > ModeQuiz.ms_iBestCorrects)
	                {
	                    ModeQuiz.ms_iBestCorrects = ModeQuiz.ms_iCorrectAnswers[p];
	                    ModeQuiz.ms_iBestCorrectsPlayer = (byte)p;
	                }
	                // A best answer time of 0 means no right answer in this challenge.
	                if(ModeQuiz.ms_lBestAnswerTime[p] > 0 && ModeQuiz.ms_lBestAnswerTime[p] < ModeQuiz.ms_lBestTime)
	                {
	                    ModeQuiz.ms_lBestTime = ModeQuiz.ms_lBestAnswerTime[p];
	                    ModeQuiz.ms_iBestTimePlayer = (byte)p;
	                }
	                if(ModeQuiz.ms_iBestCorrectCombo[p] > ModeQuiz.ms_iBestCombo)
	                {
	                    ModeQuiz.ms_iBestCombo = ModeQuiz.ms_iBestCorrectCombo[p];
	                    ModeQuiz.ms_iBestComboPlayer = (byte)p;
	                }
	            }

	        
	        if(!ModeMenu.ms_bAchievementCleared[0] && !ModeMenu.ms_bNewAchievements[0] && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 10)
	        {
	           ModeMenu.ms_bNewAchievements[0] = true;
	           ModeMenu.ms_bAchievementCleared[0] = true;
	            ModeMenu.ms_zAchievementName[0] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        
	        if(!ModeMenu.ms_bAchievementCleared[1] && !ModeMenu.ms_bNewAchievements[1] && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 20)
	        {
	           ModeMenu.ms_bNewAchievements[1] = true;
	           ModeMenu.ms_bAchievementCleared[1] = true;
	            ModeMenu.ms_zAchievementName[1] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[2] && !ModeMenu.ms_bNewAchievements[2] && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 1000L)
	        {
	            ModeMenu.ms_bNewAchievements[2] = true;
	           ModeMenu.ms_bAchievementCleared[2] = true;
	            ModeMenu.ms_zAchievementName[2] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[3] && !ModeMenu.ms_bNewAchievements[3] && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 500L)
	        {
	            ModeMenu.ms_bNewAchievements[3] = true;
	            ModeMenu.ms_bAchievementCleared[3] = true;
	            ModeMenu.ms_zAchievementName[3] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[4] && !ModeMenu.ms_bNewAchievements[4] && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 5000)
	        {
	            ModeMenu.ms_bNewAchievements[4] = true;
	            ModeMenu.ms_bAchievementCleared[4] = true;
	            ModeMenu.ms_zAchievementName[4] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[5] && !ModeMenu.ms_bNewAchievements[5] && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 10000)
	        {
	            ModeMenu.ms_bNewAchievements[5] = true;
	            ModeMenu.ms_bAchievementCleared[5] = true;
	            ModeMenu.ms_zAchievementName[5] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[6] && !ModeMenu.ms_bNewAchievements[6] && (ModeQuiz.ms_iGameChallenge == (byte)10 || ModeQuiz.ms_iGameChallenge == (byte)4) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0)
	        {
	            ModeMenu.ms_bNewAchievements[6] = true;
	            ModeMenu.ms_bAchievementCleared[6] = true;
	            ModeMenu.ms_zAchievementName[6] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[7] && !ModeMenu.ms_bNewAchievements[7] && (ModeQuiz.ms_iGameChallenge == (byte)7 || ModeQuiz.ms_iGameChallenge == (byte)13) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0)
	        {
	            ModeMenu.ms_bNewAchievements[7] = true;
	            ModeMenu.ms_bAchievementCleared[7] = true;
	            ModeMenu.ms_zAchievementName[7] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        
	        if(!ModeMenu.ms_bAchievementCleared[8] && !ModeMenu.ms_bNewAchievements[8])
	        {
	            boolean bGiveReward = true;
	            for(int m = 0; m < ModeQuiz.ms_iGameMedals.length; m++)
	            {
	                for(int s = 0; s < ModeQuiz.ms_iGameMedals[m].length; s++)
	                    if(ModeQuiz.ms_iGameMedals[m][s] == 0)
	                        bGiveReward = false;

	            }

	            if(bGiveReward)
	            {
	                ModeMenu.ms_bNewAchievements[8] = true;
	                ModeMenu.ms_bAchievementCleared[8] = true;
	                ModeMenu.ms_zAchievementName[8] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	                ModeMenu.ms_iNumAchievements++;
	            }
	        }
	        if(!ModeMenu.ms_bAchievementCleared[9] && !ModeMenu.ms_bNewAchievements[9])
	        {
	            boolean bGiveReward = true;
	            for(int m = 0; m < ModeQuiz.ms_iGameMedals.length; m++)
	            {
	                for(int s = 0; s < ModeQuiz.ms_iGameMedals[m].length; s++)
	                    if(ModeQuiz.ms_iGameMedals[m][s] < 3)
	                        bGiveReward = false;

	            }

	            if(bGiveReward)
	            {
	                ModeMenu.ms_bNewAchievements[9] = true;
	                ModeMenu.ms_bAchievementCleared[9] = true;
	                ModeMenu.ms_zAchievementName[9] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	                ModeMenu.ms_iNumAchievements++;
	            }
	        }
	    }
	}
	
	static void DrawPresenter(Canvas _g, int _iX, int _iY, int _iState, int _iSize, boolean _bTalking)
	{
	    try
	    {
	      
	    	if(_iSize != 256)
	    	{
	    		GfxManager.DrawEX(172, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	    	}
	    	else 
	    	{
	    		GfxManager.Draw(_g, 172, _iX, _iY, 0, 0); 
	    	}
	            
	        if(_iState == 0)
	        {	
	        	if(_iSize != 256)
		    	{
	        
		    		GfxManager.DrawEX(173, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(176, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	        	  
		    		GfxManager.DrawEX(174, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    	}
		    	else
		    	{
		    		if(_bTalking && (!_bTalking ||  BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
		    		{			    		
		    			GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    			GfxManager.Draw(_g, 175, _iX, _iY, 0, 0);
		    		}
		    		else
		    		{
		    			GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    			GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
		    		}		    	
		    		GfxManager.Draw(_g, 174, _iX, _iY, 0, 0);
	    	    
		    		/*eyes*/
		    		if(Main.ms_iFrame % 60 < 5)
		    		{	        		
		    			GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);  
		    		}
		    	}
	        } 
	        else if(_iState == 2)
	        {
	        	GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
	        	if(_bTalking && (!_bTalking ||  BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
	        	{
	                GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
	            } else
	            {
	                GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
	            }
		    	GfxManager.Draw(_g, 181, _iX, _iY, 0, 0);
		    	 /*eyes*/                        
		       if(Main.ms_iFrame % 60 < 5)
		    	{
		            GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);
		        }
	        }
	        else if(_iState == 1)
	        {
	        	if(_iSize != 256)
		    	{	        
		    		GfxManager.DrawEX(173, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(178, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(176, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	        	  
		    	}
		    	else {
		    		
		    		GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    		
		    		GfxManager.Draw(_g, 178, _iX, _iY, 0, 0);
		    	     
		    		if(_bTalking && (!_bTalking || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
		    		{	    			
		    			GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
		    		}
		    		else
		    		{
		    			GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
		    		}	    		
		    		/* eyes*/
		    		if(Main.ms_iFrame % 60 < 6 || (Main.ms_iFrame % 60 > 12 && Main.ms_iFrame % 60 < 18))
		    		{
		    			GfxManager.Draw(_g, 180, _iX, _iY, 0, 0);
		    		} 
		    	}
	        }
	    }catch(Exception e)
	    {
	        e.printStackTrace();
	        Log.d("Buzz2", "DrawPresntr:::" + e.getMessage());
	    }
	}
	



static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame)
{
	try {
		int iX1 = _iX1, iY1 = _iY1, iX2 = _iX2, iY2 = _iY2;
		int iSizeY = iY2-iY1, y = iY1;	

		if (_iMode != 1)	{
			GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " +
										Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 160, iY1, 2, 3, -1);
		}

		if (STATS_TXT[_iMode][_iPage].length > 1)	{
			if (_iMode != 1)	{
				y += iSizeY/(STATS_TXT[_iMode][_iPage].length +1);	//\+1 to factor in buffer at top
			}
			for (int i = 0; i < STATS_TXT[_iMode][_iPage].length; i++)	{
				if (_iFrame > i)	{
					switch (STATS_TXT[_iMode][_iPage][i])	{
						case 1:			{	//\Points
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 2:			{	//\Medal
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1); 
																if (ms_iMedal == -1)	{
																	GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1); 
																}
																else	{
																	GfxManager.Draw(_g, ms_iMedal+169, iX2, y, 0, 0);
																}
														break;
													}
						case 3:			{	//\Score
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 4:			{	//\Correct answers
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iCorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 5:		{	//\Incorrect answers
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iIncorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 6:		{	//\Best correct combo
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestCorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 7:		{	//\Best incorrect combo
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestIncorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 8:		{	//\Best score (blinking)
															int iBlink = (Main.ms_iFrame % 10 < 5) ? 0 : 512;
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, iBlink | 0x24, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer]+" ("+ms_iBestScore+")", iX2, y, 1, iBlink | 0x18, -1);
															break;
														}
						case 9:		{	//\Best time
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1); 

															String zBestTime = ms_lBestTime + Main.ms_vTextMisc[10];

															if (ms_lBestTime > 999)	{
																zBestTime = (ms_lBestTime/1000) + "'" + (ms_lBestTime%1000)/100 + Main.ms_vTextMisc[11];
															}
															if (ms_lBestTime > 9999)	{
																zBestTime = (ms_lBestTime/1000) + Main.ms_vTextMisc[11];
															}

															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer]+" ("+zBestTime+")", iX2, y, 1, 10, -1);
															break;
														}
						case 10:		{	//\Best combo overall
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer]+" ("+ms_iBestCombo+")", iX2, y, 1, 10, -1);
															break;												
														}
						case 11:		{	//\Most correct answers overall
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer]+" ("+ms_iBestCorrects+")", iX2, y, 1, 10, -1);
															break;												
														}
						default:	{
															break;
														}
					}
							if (_iMode != 1)	{
								y += iSizeY/(STATS_TXT[_iMode][_iPage].length + 1);	//\+1 to factor in buffer at top
							}
							else	{
								y += (iSizeY / (STATS_TXT[_iMode][_iPage].length - 1));
							}
				}
			}
		}
		else if(STATS_TXT[_iMode][_iPage][0] == 32)	{
			//high scores
			if (_iMode != 1)	{
				y += iSizeY/4;
			}
		
			for (int i = 0; i < 3; i++)	{
				GfxManager.DrawFont(_g, 0, (i+1) + ". " + ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 2, 6, -1);
				GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 2, 10, -1);
				if (_iMode != 1)	{
					y += iSizeY/4;
				}
				else	{
					y += (iSizeY / 2);
				}
			}
		}

		if (_iFrame > STATS_TXT[_iMode][_iPage].length)	{	//\Page indicator and blinking arrows once all lines are shown
			if (STATS_TXT[_iMode].length > 1)	{
				String zTxt = String.valueOf(ms_iPage+1) + "/" + STATS_TXT[_iMode].length;
				GfxManager.DrawFont(_g, 1, zTxt, 160, iY2, 2, 3, -1);
				if (Main.ms_iFrame  % 20 < 10)	{
					int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
					ms_iArrowX1 = 160 - iTxtLength;	
					ms_iArrowY1 = iY2;	
					ms_iArrowX2 = 160 + iTxtLength;	
					ms_iArrowY2 = iY2;
					GfxManager.Draw(_g, 16, 160 - iTxtLength, iY2, 0, 0);
					GfxManager.Draw(_g, 17, 160 + iTxtLength, iY2, 0, 0);
				}
			}
		}
	}
	catch (Exception e)	{
		e.printStackTrace();		
		Log.d("Buzz2", "DrawStat:::" + e.getMessage());
	}
}


static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize)	{
	try {
		//tv
		Game.doSetColorInt(0x888888);
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW + (_iMarkeeSize<<1) , _iMarkeeSize);	//\Top
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY+_iH, _iW + (_iMarkeeSize<<1)  , _iMarkeeSize);	//\Bottom
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY, _iMarkeeSize  , _iH);	//\Left
		Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize  , _iH);	//\Right

		Game.doSetColorInt(0x555555);
		Game.doDrawRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW + (_iMarkeeSize<<1) -1, _iH + (_iMarkeeSize<<1) -1);
		Game.doDrawRect(_g, _iX-2, _iY-2, _iW+3, _iH+3);

		Game.doSetColorInt(0x222222);
		Game.doDrawRect(_g, _iX-_iMarkeeSize-1, _iY-_iMarkeeSize-1, _iW + (_iMarkeeSize<<1) + 1 , _iH + (_iMarkeeSize<<1) + 1 );
		Game.doDrawRect(_g, _iX-1, _iY-1, _iW+1, _iH+1);
	}
	catch (Exception e)	{
		e.printStackTrace();		
		Log.d("Buzz2", "DrawTV:::" + e.getMessage());
	}
}

static void PlayQuizMusic()	{
	switch (Main.ms_iState)	{
		case 17:	
		case 22:	
		case 24:	
		case 25:	
		case 26:	
		case 27:	
		case 28:	
		case 29:	{
			if (ms_iMenuState != 0)	{
				SndManager.PlaySound((byte) 6, 0);
			}
			break;
		}
		case 18: {
			SndManager.PlaySound((byte) 1, 0);
			break;
		}
		case 20:	
		case 50:
		case 51:	{
			SndManager.PlaySound((byte) 5, 0);
			break;
		}
		case 30:
		case 31:
		case 33:
		case 34:	{
			SndManager.PlaySound((byte) 4, 0);
			break;
		}		
		default:	{
			break;
		}
	}	
}

static void LoadPictures(short[] _iIndexes)	{
	int iNumLoadPics = _iIndexes.length;

	for (int i = 0; i < iNumLoadPics; i++)	{
		InputStream vRscInput = null;
		try {
			vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics);
			DataInputStream vIStream = new DataInputStream (vRscInput);
			int iPicID = _iIndexes[i], iPicFirstByte = 0;
			for (int j = 0; j < iPicID; j++)	{
				iPicFirstByte += (vIStream.readByte() * 4);		//\4 bytes per picture piece
			}
			byte iNumPicPieces = vIStream.readByte();

			iPicID = 100 - iPicID - 1;
			iPicFirstByte += iPicID;

			vIStream.skipBytes(iPicFirstByte);	//\Skip rest of the 100-byte header + 4 bytes per piece of previous pictures


			PICTURE_COORDS[i] = new byte[iNumPicPieces][4];

			int iLoops = iNumPicPieces;
			//\Shuffle
			boolean[] bSavedLines = new boolean[iNumPicPieces];
			int iLoops2;
			for (int j = 0; j < iNumPicPieces; j++)	{
				iLoops2 = Game.Random(iLoops);
				while (bSavedLines[iLoops2])	{
					
					iLoops2 = (iLoops2+1)%iNumPicPieces;
				}
				bSavedLines[iLoops2] = true;

				for (int k = 0; k < 4; k++)	{
					PICTURE_COORDS[i][iLoops2][k] = vIStream.readByte();//x,y,width,height
				}
				iLoops--;
			
		  }
		}
		catch (Exception e)	{
			break;
		}
		finally {
			if (vRscInput != null)	{
				try {
					vRscInput.close();
				}
				catch (Exception e)	{
				}
			}
		}
	}
}





}
