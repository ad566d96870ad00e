/*
 * Runs the quiz screens as one set of static fields and functions that updating and drawing both
 * share. InitQuiz seeds contestants, scores and saved progress, then requests the first state.
 * InitQuizState prepares the fields for the state in Main.ms_iState and stamps ms_iStateInitTime.
 * RunQuizState reads keys, touches and the clock each frame and requests the next state. Draw
 * paints that state, and it also advances several animation counters and writes the answer hit
 * boxes and arrow positions that the next RunQuizState reads. Per-challenge behaviour comes from
 * the CHAL_* tables indexed by ms_iGameChallenge, and SetSaveHiscoreData copies progress, high
 * scores, medals and achievements into ModeMenu before saving.
 */
package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.InputStream;

public class ModeQuiz {

    //------------------------------------------------------
    static final int STATS_OPEN_FRAMES = 6;
    static final int STATS_X = 30;
    static final int STATS_Y = 40;
    static final int STATS_SIZEX = 180;
    static final int STATS_SIZEY = 240;
    static final int SCREEN_MARGIN_X = 7;
    /**
     * Four layout blocks tile the 240 by 320 screen. Block 1 is the full-width top 106 rows.
     * Blocks 2 and 3 split the next 106 rows into columns 148 and 92 wide (148 + 92 = 240). Block
     * 4 is the bottom 108 rows (106 + 106 + 108 = 320).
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
    static final int BOMB_Y = 267;
    static final int BOMB_INIT_INC = 20;
    static final int QBOX_X = SCREEN_MARGIN_X;
    /**
     * Horizontal scroll offset for the results screens. InitQuizState sets it to 240 for states 30
     * and 31, and Draw eases it toward 0 each frame. RunQuizState state 30 only moves on to state
     * 31 once it has reached 0.
     */
    static int ms_iScrollX = 0;
    /**
     * Frames a bet-adjust key has been held in gambling mode 2. The bet only changes when this is
     * 0 or above RESET_KEY_FRAMES, so holding a key gives one step at once and then one step per
     * frame after a short delay. It drops back to 0 as soon as no up or down key is held.
     */
    static int ms_iKeyPressedFrames = 0;
    /**
     * True while the theme wheel in state 17 is still cycling. A confirm key clears it, and the
     * 2000 ms wait before fading out starts from that moment.
     */
    static boolean ms_bChoosingTheme = false;
    /**
     * Player who picks the theme in state 17. State 19 sets it to -1, and each entry to state 17
     * adds one modulo ms_iNumContestants, so the first pick goes to player 0.
     */
    static byte ms_iChoosePlayer = 0;
    static int ms_iNumContestants;
    /**
     * Player who answered last. When ms_bDrawPrevPlayer is set, DrawGameBackground and the
     * final-countdown bar show this player instead of ms_iAnsweringPlayer, which has already moved
     * on to the next turn.
     */
    static int ms_iPreviousPlayer = 0;
    static boolean ms_bDrawPrevPlayer = false;
    /**
     * Players still in play. State 19 copies ms_iNumContestants here, and it is decremented when a
     * pie-fight player loses the last life. A value of 1 or less ends the pie fight, and a value
     * below 1 ends a multiplayer turn loop.
     */
    static int ms_iNumActiveContestant;
    /**
     * Index of the player whose turn it is. It indexes every per-player array of length 4, so it
     * must stay below 4 and below ms_iNumContestants.
     */
    static int ms_iAnsweringPlayer;
    /**
     * Player with the highest round score. A strict greater-than test keeps the earlier player on
     * a tie, and the value stays 0 when every score is 0.
     */
    static int ms_iWinnerPlayer;
    static final int SCROLL_DIV = 3;
    static final int FNT_SPACING_X = 2;
    static final short QUESTION_INITIALVALUE = 100;
    static final int TIMEUP_DELAY = 1000;								//show "time's up" msg.
    static final int VEREDICT_DELAY = 4000;
    static final int VEREDICTPAUSE_DELAY = 1800;                        //pause before veredict txt
    static final int ANSWER_BLINK_TIME = 0;						//correct answer blink time in frames
    static final int QBOXTEXT_MAXWIDTH = 222;
    static final int MULTIPLAYER_HUD_Y = 10;
    static final int MULTIPLAYER_HUD_SPACINGY = 15;
    static final int SPEECH_MAXWIDTH = 226;
    static final int SPEECH_WINDOW_Y = 226;
    static final int SPEECH_WINDOW_HEIGHT = 80;
    static final int SPEECH_WINDOW_SPACING_Y = 15;
    static final int PLY_ALPHAINC = 63;
    static final int PLY_ALPHAFRAMES = 5;
    static final int PLY_ALPHAINIT = 3;
    static final int CHOOSETHEME_BOARDX = 120, CHOOSETHEME_BOARDY = 150;
    static boolean ms_bShowingMenu = false;
    /**
     * Answer row under the cursor, 0 to 3 counted in screen order, or -1 for none. It is a row
     * index, and ms_iAnswerID maps it to the real answer.
     */
    static byte ms_iSelectedAnswer;
    /**
     * Moment the pause menu opened, stamped only in states 11, 24 and 26, and -1 otherwise. When
     * the menu closes, the span is added to ms_lStatePausedTime, but only if this value is above
     * 0.
     */
    static long ms_lStatePausedStartTime;
    /**
     * Paused time accumulated in the current state. InitQuizState clears it. The answer clock
     * subtracts it from the elapsed time so that pauses do not use up a player's time.
     */
    static long ms_lStatePausedTime;
		//Short term saved data
		//Story
    static int ms_s1P_GameWorld, ms_s1P_GameStage, ms_s1P_NumContestants;
    /**
     * Multiplayer resume slot, filled by SetSaveHiscoreData and read back by InitQuiz when
     * ModeMenu.ms_bContinueGame is set. The world is always saved as 0.
     */
    static int ms_sMP_GameWorld, ms_sMP_GameStage, ms_sMP_NumContestants;
	// SINGLEPLAYER VARIABLES
    static int ms_s1P_ContestantID;
    /**
     * Single-player resume data. InitQuiz restores ms_iTotalScore[0], ms_iContestantID[0] and the
     * name from these fields.
     */
    static int ms_s1P_TotalScore;
    static boolean ms_bLastSpeechPage = false;
    /**
     * Set when the current answer has been confirmed in state 11. For the order challenges it is
     * cleared again after each of the first three placements, so the player keeps answering.
     */
    static boolean ms_bQuestionAnswerd;
    /**
     * Number of themes in ms_iGameThemes that questions are drawn from: 1 for single-theme
     * challenges, otherwise 2.
     */
    static int ms_iNumThemes;
    /**
     * Slot in ms_iGameThemes, 0 or 1, for each question of the round. SetRoundQuestions fills it,
     * and states 2 and 11 copy it to ms_iQuestionType.
     */
    static int[] ms_iQuestionThemes;
    /**
     * Whether the picture lines of a picture question are drawn this frame. Draw sets it in state
     * 11 and clears it in state 1, and RunQuizState clears it after every answer result.
     */
    static boolean ms_bPictureDraw = false;								//used to check if a picture question should be redrawed
    /**
     * Number of picture lines currently revealed. Draw computes it from the elapsed time in state
     * 11 and shows every line in state 13.
     */
    static int ms_iPictureIndex;
    /**
     * Number of items already placed in an order challenge, from 0 to 4. The undo key moves it
     * back by one.
     */
    static int ms_iOrderIndex;
    /**
     * Current stats page. The up and down keys move it around the pages of STATS_TXT for the
     * current mode, with wrap.
     */
    static int ms_iPage;
	// Answer touch boxes
    static int[] ms_iAnswerBoxX1 = new int[4];
    /**
     * Hit rectangles for the four answer rows. Draw writes them from the current slide offsets on
     * each frame, and RunQuizState state 11 reads them on the next update, so touch always matches
     * the last drawn frame.
     */
    static int[] ms_iAnswerBoxY1 = new int[4];
    static int[] ms_iAnswerBoxX2 = new int[4];
    static int[] ms_iAnswerBoxY2 = new int[4];
    /**
     * Counts frames after an answer is confirmed. State 11 resets it, and it grows while
     * ms_bQuestionAnswerd is set.
     */
    static int ms_iAnswerBlinkFrames = 0;
    /**
     * Menu change request set by RequestMenuStateChange. RunQuizState applies it, and builds the
     * matching menu, at the start of its next call, before any input is read.
     */
    static boolean ms_bNewMenuState = false;
    static int ms_iNewMenuState;												//incoming state.
    static final int MENUST_NOMENU = 0;
    static final int MENUST_MENU = 1;
    static final int MENUST_QUIT = 2;
    /**
     * Overlay shown on top of the quiz: MENUST_NOMENU (0) runs the game, MENUST_MENU (1) the pause
     * menu and MENUST_QUIT (2) the exit confirmation.
     */
    static int ms_iMenuState = MENUST_NOMENU;
    /**
     * Positions of the two page or bet arrows. DrawStats and the gambling picture write them, and
     * RunQuizState uses them as centres of 30 by 30 touch areas. They only update on frames where
     * the arrows are visible.
     */
    static int ms_iArrowX1, ms_iArrowY1, ms_iArrowX2, ms_iArrowY2;
    /**
     * Intro title animation for state 20. The state is 0 while the text slides in, 1 while it
     * holds and 2 while it slides out. ms_iIntroType picks how the challenge sprite is sized.
     */
    static int ms_iIntroState;
    static int ms_iIntroType;
    static int ms_iIntroX, ms_iIntroY, ms_iIntroFrame;
    static int ms_iIntroSizeX, ms_iIntroSizeY;
    static int ms_iIntroTxt_X;
    static int ms_iIntroTxtIncX;
    /**
     * Time stamp taken at the end of InitQuizState, after any loading. Per-state delays measure
     * from here, and state 17 resets it at each step of the theme wheel.
     */
    static long ms_iStateInitTime;
    //
    static short ms_iCurrentQuestion, ms_iNumQuestion;
    /**
     * Points the current answer is worth. It is recomputed each frame in state 11 from
     * CHAL_REWARDTYPE, and is then shown and awarded in state 13.
     */
    static int ms_iCurrentQuestionValue;
    /**
     * Result of the last judged answer. State 13 sets it and state 14 clears it, and the drawing
     * code and the comment choice read it.
     */
    static boolean ms_bCorrectAnswer;                                  // true if client answered correct
    /**
     * X that centres the right or wrong text in font 2, rounded down to a multiple of 4.
     */
    static int ms_iSportsTextX;
    /**
     * Low byte of the packed question times 5. A question uses five consecutive strings in its
     * theme: the question at +0 and the four answers at +1 to +4.
     */
    static short ms_iCurrentQuestionBaseID;
    /**
     * Theme slot, 0 or 1, of the current question. It indexes ms_iGameThemes when the question and
     * answer text are looked up.
     */
    static int ms_iQuestionType;
    /**
     * Frame counter for the challenge-select screen. It is passed to the title font call so the
     * title types out again after each change of selection.
     */
    static int ms_iSectSelectFrame;
    static int ms_iSectSelectPage;
    /**
     * True while the guide pages on the challenge-select screen are shown. While it is set, the
     * stage cannot be moved or confirmed.
     */
    static boolean ms_bSectSelectGuide = false;
    /**
     * Row of SPBG_COLORS and SPBG_LIGHTCOLORS used for the backgrounds. In single player it comes
     * from ONEPLAYER_COLOR, otherwise it is the stage number.
     */
    static int ms_iGameColor = 0;
    /**
     * True when less than a quarter of the current time limit is left. It drives the warning sound
     * every 40 frames.
     */
    static boolean ms_bTimeRunningOut = false;
    /**
     * For reward types 1 and 5, a right answer stores the unused time in both fields. State 13
     * then moves a tenth of the adding value per frame into the time bank, and the bar drawing
     * scales by adding divided by builded.
     */
    static long ms_lQuestionBuildedTime;
    static long ms_lAddingBuildedTime;
    /**
     * Results-screen state. ms_iResultsState steps through the RESULT_ST_* values, and
     * ms_iResultsPosY slides the score or medal up from 280 to 53.
     */
    static int ms_iMedal, ms_iNumRounds, ms_iResultsFrame, ms_iResultsPosY, ms_iResultsState, ms_iResultsStage;
    static int ms_iResultsColor1, ms_iResultsColor2;
    /**
     * Chooses between the two ending text lists in state 50. It is copied from achievement 9.
     */
    static boolean ms_bGoodEnding = false;
    static int ms_iStatsFrame;
    /**
     * Set when a challenge's first medal score is reached for the first time. After the stats, the
     * results screen then shows one extra unlock page.
     */
    static boolean ms_bShowNewUnlockedGame = false;
    /**
     * Highest world the player may choose in single player. Worlds above it are drawn shaded, and
     * up and down wrap only between 0 and this value.
     */
    static int ms_iUnlockedWorld;
	// BEST RESULTS
    static int ms_iBestScore;
    /**
     * Multiplayer records gathered across challenges. The best time starts at 60000 ms, so any
     * real answer time can beat it.
     */
    static byte ms_iBestScorePlayer;
    static byte ms_iBestTimePlayer;
    static byte ms_iBestCorrectsPlayer;
    static byte ms_iBestCorrects;
    static long ms_lBestTime;
    static long ms_lBestAnswerMillics;
    /**
     * Current size of the stats box, grown over six frames to 180 by 240 in state 31.
     */
    static int ms_iStatsSizeX,  ms_iStatsSizeY;
    /**
     * True when a bet was placed in challenge 2. The question is then worth ms_iGamblingPnts, and
     * a wrong answer or a timeout takes that amount off.
     */
    static boolean ms_bGambling;
    static int ms_iGamblingPnts;
    static int ms_iStatsTxtFrame;
    /**
     * Best single answer of the round: the highest value wins, and on equal value the faster time
     * wins. The answering player can steal points (challenge 14) or throw a pie (challenge 12).
     */
    static int ms_iBestAnswerScore;
    static int ms_iBestAnswerPlayer;
    static byte ms_iBestCombo;
    static byte ms_iBestComboPlayer;
    /**
     * Challenge number 0 to 15. It is the row index into every CHAL_* table and into CHAL_TITLE,
     * SECTION_RULES_TXT and the high-score tables.
     */
    static byte ms_iGameChallenge;
    /**
     * Cleared when the answers are set up in state 2.
     */
    static byte ms_iIntroAnswersWrittenMap;
    static boolean ms_bPieSelected = false;
	/** VARIABLES **/
	
	// Quiz flags
    static boolean ms_bAllowMenuActivation = false;
    /**
     * Pie state: the frame of the throw animation, the slot the cursor is on, and the start time
     * of the 5000 ms auto-throw in challenge 6.
     */
    static int ms_iPieFrame;
    static int ms_iPieIndex;
    static long ms_lPieInitTime;
	//--------------------------------------------------------------------------------------
	// Globally used quiz data
	//--------------------------------------------------------------------------------------
    static int ms_iGameMode;
    /**
     * Position in the game: ms_iGameWorld and ms_iGameStage index GAMEMODE_CHALLENGE, and
     * ms_iGameRound counts rounds of the current challenge.
     */
    static int ms_iGameWorld;
    static int ms_iGameStage;
    static int ms_iGameRound;
    /**
     * Size of the bomb graphic, read from the loaded bitmap in state 22. The fuse clip width runs
     * from ms_iBombGfxW - ms_iBombGfxH down to 0.
     */
    static int ms_iBombGfxW, ms_iBombGfxH;
    static int ms_iBombClipW;
    /**
     * Frames each pass-the-bomb sprite frame holds. It is recomputed while drawing as 1 plus the
     * whole seconds left.
     */
    static int ms_iBombLimitFrame;
    /**
     * Explosion animation. The state is 0 while the bomb is armed and 1 while exploding, and the
     * size grows by a step that shrinks by one each frame.
     */
    static int ms_iBombExpSize, ms_iBombExpInc, ms_iBombExpFrame, ms_iBombExpState;
    /**
     * Values of CHAL_REWARDTYPE. Types 0 and 3 give fixed or combo-ladder points, types 2 and 5
     * scale points by the time left, and types 1 and 5 also move the unused time into the player's
     * bank. Type 4 sets no value, so the question is worth 0.
     */
    static final byte REW_NORMALREW = 0;
    static final byte REW_TIMEBUILD = 1;
    static final byte REW_PNTXTIME = 2;
    static final byte REW_PNTXCOMBO = 3;
    static final byte REW_NOREWARD = 4;
    static final byte REW_TIMEATTACK = 5;
    /**
     * Values of CHAL_CHRONOTYPE. With 1, the timer shows the shared time bank in
     * ms_lTotalBuildedTime and each answer's elapsed time is taken off it. With 0, each question
     * has its own CHAL_TIME limit.
     */
    static final byte CHRONO_QUESTION = 0;
    static final byte CHRONO_CHALLENG = 1;
    /**
     * Values of ms_iIntroState as Draw uses them in state 20.
     */
    static final byte INTROST_COMING = 0;
    static final byte INTROST_NORMAL = 1;
    static final byte INTROST_LEAVING = 2;
    static final byte INTRO_FRAME_NORMAL = 42;
    static final int INTRO_ANSWER_HEADWIDTH = 40;
    static final int INTRO_WINDOWHEIGHT = 50;
    static final int NUM_INTROTYPES = 3;
    /**
     * Number of count bytes at the head of the picture resource. LoadPictures skips the rest of
     * this header before the line data.
     */
    static final int NUM_PICS = 100;
    static final int PIETIME = 5000;
    static final int PIECHARA_RADIUS = 105;
    static final int BOMBST_NORMAL = 0;
    static final int BOMBST_EXPLODING = 1;
    /**
     * Milliseconds spent on the current choice, without paused time. For bank-timed challenges it
     * is taken off ms_lTotalBuildedTime after the answer and then reset.
     */
    static long ms_lChoiceElapsedTime;                                // *still choosing* time.
	// Quiz variables
    static int ms_iAnnouncerX;
    /**
     * Presenter position and scale. A size of 256 draws unscaled, and other sizes go through
     * GfxManager.DrawEX.
     */
    static int ms_iAnnouncerY;
    static int ms_iAnnouncerSize;
    static int ms_iAnnouncerOffsetX;
    /**
     * Bomb fuse timing. State 26 sets both to 8000 + 2000 × option + the elapsed time. Each answer
     * subtracts its elapsed time from ms_lBombTime, and the visible fuse is proportional to
     * (ms_lBombTime - elapsed) / ms_lBombMaxTime.
     */
    static long ms_lBombTime, ms_lBombMaxTime;
    /**
     * Right answers needed to defuse the current bomb, menu option + 2, so 2 to 4. It also indexes
     * BOMB_POINTS for the reward.
     */
    static int ms_iBombMinQuestions;
    static int ms_iBombNum;
    static final int ACCEL_MAXVALUE = 1024;                     //real max. range
    /**
     * Presenter comment bookkeeping. ms_iBuzzCommentNextSt is the state to go to after the
     * comment, ms_iBuzzCommentID picks one of four texts, and the good and bad counters stop at
     * four so an unused text always exists.
     */
    static int ms_iBuzzCommentNextSt;
    static int ms_iBuzzCommentSt;
    static int ms_iBuzzCommentID;
    static int ms_iBuzzCommentFrame;
    static int ms_iBuzzTalkFrame;
    static int ms_iBuzzBadComments;
    static int ms_iBuzzGoodComments;
    /**
     * Presenter moods passed as the state argument of DrawPresenter.
     */
    static final int BUZZST_NORMAL = 0;
    static final int BUZZST_HAPPY = 1;
    static final int BUZZST_AWARDING = 2;
    static final int GAMST_INIT = 0;
    static final int GAMST_MENU = 1;
    static final int GAMST_BETTING = 2;
    /**
     * Gambling step in state 25: 0 while the answers slide out, 1 while the yes or no menu is
     * shown, 2 while the bet is picked.
     */
    static int ms_iGamblingMode;
    /**
     * Challenge numbers, which are the row indices of the CHAL_* tables. Challenges 7 and 13 are
     * handled alike as order challenges, 5 and 11 as bombs, 4 and 10 as pictures, and 6 and 12 as
     * pies.
     */
    static final byte CHALLENGE_TIMEATTACK = 0;
    static final byte CHALLENGE_HOTSEAT = 1;
    static final byte CHALLENGE_PNTRISKER = 2;
    static final byte CHALLENGE_SPEEDYHAND = 3;
    static final byte CHALLENGE_PICTURECHAL = 4;
    static final byte CHALLENGE_HOLDTHEBOMB = 5;
    static final byte CHALLENGE_PIESHOOTER = 6;
    static final byte CHALLENGE_ORDERCHAL = 7;
    static final byte CHALLENGE_ORDERCHALM = 13;
    static final byte CHALLENGE_POINTPICKER = 8;
    static final byte CHALLENGE_FASTERFINGER = 9;
    static final byte CHALLENGE_GUESSPICTURE = 10;
    static final byte CHALLENGE_PASSTHEBOMB = 11;
    static final byte CHALLENGE_PIEFIGHT = 12;
    static final byte CHALLENGE_PNTSTEALER = 14;
    static final byte CHALLENGE_FINALCOUNT = 15;
    static final byte NUM_CHALLENGES = 8;
    /**
     * Column indices of a row in ms_SpBgStars. Column 0 is alive, 1 is age in frames, 2 is size, 3
     * and 4 are position, and 5 and 6 are the per-frame step.
     */
    static final int STAR_FRAME = 1;
    static final int STAR_X = 3;
    static final int STAR_Y = 4;
    static final int STAR_STATE = 0;
    static final int STAR_SIZE = 2;
    static final int STAR_INCX = 5;
    static final int STAR_INCY = 6;
    /**
     * Values of ms_iResultsState in order: points sliding in, points held, medal sliding in, medal
     * held and fading, one achievement page, stats pages, unlock page.
     */
    static final int RESULT_ST_COMINGPOINTS = 0;
    static final int RESULT_ST_SHOWPOINTS = 1;
    static final int RESULT_ST_COMINGMEDAL = 2;
    static final int RESULT_ST_SHOWMEDAL = 3;
    static final int RESULT_ST_SHOWAWARDS = 4;
    static final int RESULT_ST_SHOWSTATS = 5;
    static final int RESULT_ST_SHOWUNLOCK = 6;
    static final int MEDAL_FINAL_Y = 53;
    static final int MEDAL_FADE_FRAMES = 40;
    static final int MEDAL_INIT_Y = 280;
    static final int MEDAL_INC_Y = 9;
    /**
     * Medal tiers. ms_iMedal holds these or -1 for none, and sprite numbers are computed as the
     * base plus the tier.
     */
    static final int MEDAL_BRONZE = 0;
    static final int MEDAL_SILVER = 1;
    static final int MEDAL_GOLD = 2;
    static final int NUM_STARS = 10;
    static final int NEWPOINTS_MOVEFRAME = 2;
    static final int NEWPOINTS_SHOWFRAME = 18;
    /**
     * Item codes used in STATS_TXT and handled by the switch in DrawStats. Code 32 instead selects
     * the three-row high-score table.
     */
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
	// [0] resume [1] sound [2] vibration [3] exit ("dynamic" txtmenu)
    static final byte[][] MENU_TEXTID = {{22}, {11, 10}, {15, 16}, {21}};
	// Exit confirmation
    static final byte[][] CONFIRM_TEXTID = {{8}, {7}};
	// Bomb menu
    static final byte[][] BOMB_TEXTID = {{45}, {46}, {47}};
    /**
     * Text-ID bases for the comments. State 29 adds ms_iBuzzCommentID (0 to 3) to 126 for a wrong
     * answer or to 130 for a right one.
     */
    static final byte BOX_ROUND = 15;
    static final int BUZZCOMMENTS_NUM = 4;
    static final int BUZZCOMMENTS_RANDOM = 4;
    static final int BUZZ_BADCOMMENTS_INDEX = 126;
    static final int BUZZ_GOODCOMMENTS_INDEX = 130;
    static final int PIEFRAME_SPLASH = 5;
    static final int PIEFRAME_END = 60;
    /**
     * Lives each player starts with in the pie fight. State 20 writes the same value 2 into
     * ms_iPieLives.
     */
    static final int PIE_INITLIVES = 2;
    static final int ANSWERBG_X = 0;
    static final int ANSWERBG_WITDH = 148;
    /**
     * Values of ms_iGameMode: single player, quick game and multiplayer. The code compares
     * ms_iGameMode with the literals 0, 1 and 2.
     */
    static final int GM_ONEPLAYER = 0;
    static final int GM_QUICKGAME = 1;
    static final int GM_MULTIPLAYER = 2;
    static final byte TIMEBOX_REALSIZEX = 104;
//Menu color
    static final int COLOR_BLUE_LIGHT = 0x3673d7;
    /**
     * Colours of the answer boxes and gradients. The drawing code uses the same hex values as
     * literals.
     */
    static final int COLOR_BLUE_DARK = 0x1c214c;
    static final int COLOR_BLUE_DARK2 = 0x122652;
    static final int COLOR_BLUE_WHITE = 0x4683e7;
    static final int COLOR_BLACK_BLUE = 0x151540;
    static final int COLOR_BLACK_BLUE2 = 0x1a1a45;
//
    static final int MAX_LOAD_THEMES = 2;

    // background types (bit flags)
    static final int BGTYPE_TILEBG = 1;
    /**
     * Bit flags for DrawGameBackground, which tests each one. For example, 13 = 1 + 4 + 8 (tile,
     * titles, lights), 162 = 2 + 32 + 128 (special, studio, playing player) and 96 = 32 + 64
     * (studio, results players).
     */
    static final int BGTYPE_SPCLBG = 2;
    static final int BGTYPE_TITLES = 4;
    static final int BGTYPE_LIGHTS = 8;
    static final int BGTYPE_PUBLIC = 16;
    static final int BGTYPE_STRADE = 32;
    static final int BGTYPE_RESULTS_PLAYER = 64;
    static final int BGTYPE_PLAYING_PLAYER = 128;

    /**
     * Sizes and frame periods for light rectangles.
     */
    static final int BG_LIGHTRECT1_W = 24;
    static final int BG_LIGHTRECT1_FRAME = 120;
    static final int BG_LIGHTRECT1_FR2 = 60;
    static final int BG_LIGHTRECT2_W = 17;
    static final int BG_LIGHTRECT2_FRAME = 180;
    static final int BG_LIGHTRECT2_FR2 = 90;
    static final int BG_LIGHTROUND_W = 60;

    // point stealer states
    static final int PNTST_POINTING = 0;
    /**
     * Values of ms_iPntStealState: 0 while choosing a victim, 1 while the stolen points rise on
     * screen.
     */
    static final int PNTST_STEALING = 1;

    /**
     * Values of the type argument of DrawPlayer: 0 is a face in a gradient box, 1 is the selection
     * face, 2 is the standing figure.
     */
    static final int PLAYER_FACE = 0;
    static final int PLAYER_SELECTFACE = 1;
    static final int PLAYER_AMERICAN = 2;
    static final int PLYFACE_ADDORN_SIZEY = 4;

    static final int ADDORN_PIECES = 10;
    static final int BOX_ADDORN_SIZEY = 8;

    /**
     * Theme wheel timings. RunQuizState writes them as literals: 1500 ms per step (100 ms in
     * challenge 2), and 2000 ms after a pick before fading.
     */
    static final int CHTHEME_SLOWCHANGE_DELAY = 1500;
    static final int CHTHEME_FASTCHANGE_DELAY = 100;
    static final int CHTHEME_SELECTED_DELAY = 2000;

    /**
     * Bet range in challenge 2. The first raise jumps to 200, later raises add 100, and the bet
     * never exceeds 9999 or the player's round score.
     */
    static final int GAMBLE_MIN = 200;		//"minimun" question value for gambling
    static final int GAMBLE_MAX = 9999;            //max

    static final byte GTB1_NOTIMEQUESTION = 0;
    static final byte GTB1_TIMEQUESTION = 1;

    /**
     * Frame rate passed to Main.SetMaxFPS in InitQuiz. Frame counts such as the 60-frame pie
     * splash depend on it.
     */
    static final int QUIZ_FPS = 15;

    static final int SPBG_GREYCOLOR = 0x333333;

    // point stealer
    static final int PNTSTEALER_POINTS = 500;                             // points to steal
    /**
     * Point-stealer state. The victim is never the best answerer, and the stolen amount is the
     * victim's total or 500, whichever is smaller.
     */
    static int ms_iPntStealState;
    static int ms_iPntStealFrame;
    static int ms_iPntStealVictim;                                        // victim ID
    static int ms_iPntStealedPnts;                                        // accumulated stolen points

    //final
    static int ms_iFinalBestPlayer;
    /**
     * Final-countdown setup. The best total gets 40000 ms, and other players get 40000 × total /
     * best.
     */
    static int ms_iFinalBestScore;
    static final int FINAL_MINTIME = 5000;                              // min time
    static final int FINAL_MAXTIME = 40000;                              // max time
    static final int FINAL_GIVETIME_FRAMES = 20;
    static final int FINAL_PENALTY = 5000;                        		// if you miss you loose 5 sec

    /**
     * Layout of the current message, filled by SetQuizMessage, SetBuzzSpeech and SetBuzzComment
     * and read by the drawing code.
     */
    static byte ms_iSpeechPage;
    static byte ms_iSpeechTextLines;
    static int ms_iSpeechHeight;
    static int ms_iSpeechWidth;
    static int ms_iSpeechSpacingX;
    static int ms_iSpeechX;
    static int ms_iSpeechY;

    /**
     * Set to Main.ms_iFrame % 2 when a challenge starts.
     */
    static int ms_iRandomMusic;
    /**
     * Rectangle of the special background panel. State 20 sets it to 360 wide at x -60, and state
     * 21 drawing shrinks it by ms_iSpBg_Inc into the rules frame.
     */
    static int ms_iSpBg_W;
    static int ms_iSpBg_H;
    static int ms_iSpBg_Inc;
    static int ms_iSpBg_X;
    static int ms_iSpBg_Y;

    /**
     * Bitmap filled with a horizontal gradient in InitQuiz. GfxManager.ms_Graphics is pointed at
     * it while the gradient is drawn.
     */
    static Bitmap ms_vScoreBoxImg = null;

    /**
     * Trimmed challenge title lines shown in state 20, the first sliding in from the right and the
     * second from the left.
     */
    static String ms_zHudTitleText1;
    static String ms_zHudTitleText2;

//-----------------------------------------------------
    static final String TXT_TOPIC="(top)";
    /**
     * Placeholders that SetBuzzSpeech and SetBuzzComment replace. Only the two characters after
     * '(' are compared.
     */
    static final String TXT_NICK="(nik)";

/**
 * Static tables and state for the quiz modes: sections, challenges,
 * backgrounds, player data and per-contestant statistics.
 */

	static short[] ms_iQuestion;
	/**
	 * Text IDs to load: five consecutive IDs per question. SetRoundQuestions fills it, and
	 * MiscUtils.LoadLanguageSection reads it.
	 */
	static short[] ms_iQuestionTextIDs;
	/**
	 * One-element arrays because GfxManager.ReparteFrase and DrawFontInRectangle take arrays of
	 * IDs and texts.
	 */
	static short[] ms_iSpeechID;
	static String[] ms_zSpeechText;

	/**
	 * Presenter sprite size, taken from entries 4 and 3 of SPRITE_DATA[172].
	 */
	static final int ANNOUNCER_HEIGHT;
	static final int ANNOUNCER_WIDTH;

	/**
	 * Whether each answer row may be confirmed. State 2 sets all four to true, and every key and
	 * touch confirm checks it.
	 */
	static boolean[] ms_bAnswerAvailable;

	/**
	 * Sprite shown for each player's figure. When it changes, DrawPlayer cross-fades from
	 * ms_iContestantOldGfx, raising ms_iContestantAlpha from 3 by 63 per frame: 3, 66, 129, 192,
	 * 255.
	 */
	static int[] ms_iContestantGfx;

	static int[] ms_iContestantOldGfx;

	static int[] ms_iContestantAlpha;

	/**
	 * Palette offsets per frame, indexed by Main.ms_iFrame % 6. In this code, -1 means "draw
	 * nothing this frame", which makes the text blink.
	 */
	static final short[] BLINKINGQUESTION_PALSEQ;

	static final short[] BLINKINGANSWER_PALSEQ;

	/**
	 * Horizontal offset of each answer row: 0 is on screen and -240 is fully off the left edge.
	 * Draw halves it to slide rows in and doubles it to slide them out, so row 3, which starts 12
	 * frames after row 0, shows when all rows are done.
	 */
	static int[] ms_iIntroAnswerOffsetX;

		//Hi score
	static int ms_iHiscorePlace;
		//Multiplayer challenge
	static int[] ms_iTotalScore;
	/**
	 * Theme numbers of the round, up to two. For challenges 2 and 8, slot 0 holds the theme picked
	 * in state 17.
	 */
	static int[] ms_iGameThemes;

	///////////////////////////////////// Timer /////////////////////////////////////////////////////////
	
	static final int TIME_SIZE;
	/**
	 * Timer circle size from SPRITE_DATA[50][4] - 2, and half of it. Text beside a timer is
	 * narrowed by 3 × TIME_RADIUS.
	 */
	static final int TIME_RADIUS;

	/**
	 * Start and end angle pairs on a 512-step circle. DrawSpecialBg fills one triangle per pair
	 * from the centre, twice, turning both ways.
	 */
	static final short[][] INTRO_LIGHTS1;

	////////////////////////////////// special background /////////////////////////////////////////////
	
	static int[][] ms_SpBgStars;
	/**
	 * Quadrant for the next star. It cycles (1,1), (1,-1), (-1,-1), (-1,1), so successive stars
	 * spread in all four directions.
	 */
	static int ms_iSpBg_XDir;
	static int ms_iSpBg_YDir;
	static int ms_iSpBgColor;
	static int ms_iSpBgFrame;

	/**
	 * Ten background and foreground colour pairs, indexed by ms_iGameColor. SPBG_LIGHTCOLORS holds
	 * lighter versions of the same ten.
	 */
	static final int[][] SPBG_COLORS;
	static final int[][] SPBG_LIGHTCOLORS;
	/**
	 * Colour index for each single-player world and stage. Its row lengths (3, 1, 2, 1, 2) match
	 * GAMEMODE_CHALLENGE[0] and ms_iGameMedals.
	 */
	static final byte[][] ONEPLAYER_COLOR;
	/**
	 * Frames the rules panel takes to fade to grey in state 21. Input there is ignored until this
	 * many frames have passed.
	 */
	static int SPBG_FADEOFF_FRAMES;
	static final int BG_LIGHTROUND_H;

	/**
	 * Player face and data box size, both from SPRITE_DATA[116][3], so the box is square.
	 */
	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;

	static final int PLYFACE_Y;

	/**
	 * Half the difference between the tallest and the normal font height: (FNT_MAXHEIGHT -
	 * FNT_HEIGHT) >> 1, since minus binds tighter than shift.
	 */
	static final int PLYBOXES_MARGIN;

	static final int PLYDATA_SIZEX;
	static final int PLYDATA_SIZEY;

	/**
	 * The two stacked boxes inside a player data box. For a 60 px box and 14 px font: Y1 = (60 -
	 * 28) / 3 + 1 = 11 and Y2 = 14 + 22 - 2 = 34, with X offset -30 + 4 × margin / 2.
	 */
	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;
	static final int PLYDATA_LINEMARGIN;

	/**
	 * Single-player resume name, defaulting to ModeMenu.SELECTNAME[0].
	 */
	static String ms_s1P_ContestantName;
	// MULTIPLAYER
	static int[] ms_sMP_TotalScore;
	/**
	 * Multiplayer resume data copied from and to the live per-player arrays. Default names fill
	 * the slots until a save happens.
	 */
	static int[] ms_sMP_ContestantID;
	static String[] ms_sMP_ContestantName;

	/**
	 * Mouth pattern for the presenter, read at Main.ms_iFrame % 26. A nonzero entry draws the
	 * open-mouth head while talking.
	 */
	static final byte BUZZTALK_FRAMES[];

	/**
	 * Stats pages per mode, [mode][page][items]. Mode 0 has a stats page and a high-score page,
	 * mode 1 one page of multiplayer records, mode 2 only the high scores.
	 */
	static final byte[][][] STATS_TXT;

	static String PICTURE_FILENAME;


	//--------------------------------------------------------------------------------------
	// Game modes
	//--------------------------------------------------------------------------------------
	// Map (game mode -> game world -> challenges)
		//Game challenges per mode and stage
    static final byte[][][] GAMEMODE_CHALLENGE = new byte[][][]{
        {{1, 2, 4}, new byte[1], {3, 5}, new byte[1], {6, 7}},
        {
            {0, 1, 2, 3, 4, 5, 6, 7},},
        {{8, 9, 13, 11, 10, 12, 14, 15}},};

    static byte[][] ms_iGameMedals = new byte[][]{
        new byte[3], new byte[1], new byte[2], new byte[1], new byte[2]
    };
    static int[] ms_iMultiMedals = new int[4];
	// Challenge data
    static final byte[][] CHAL_BLOCKS = new byte[][]{
        {1}, {1}, {1}, new byte[1], {1}, {1}, {1}, {1}, {1}, new byte[1], {1}, new byte[1], {1}, {1}, {1}, new byte[1]
    };
    /**
     * Two text IDs per challenge, shown as a two-part title.
     */
    static final byte[][] CHAL_TITLE = new byte[][]{
        {28, 29}, {30, 31}, {32, 33}, {34, 35}, {36, 37}, {38, 39}, {40, 41}, {42, 43}, {44, 45}, {46, 47},
        {48, 49}, {50, 51}, {52, 53}, {42, 43}, {54, 55}, {56, 57}
    };
    /**
     * Graphic loaded for each challenge's intro in state 20. CHAL_INTROSPR holds the sprite drawn
     * with it.
     */
    static final byte[] CHAL_INTROGFX = new byte[]{
        30, 31, 32, 33, 34, 35, 36, 37,
        32, 33, 34, 35, 36, 37, 38, 39
    };
    static final byte[] CHAL_INTROSPR = new byte[]{
        64, 65, 66, 67, 68, 69, 70, 71,
        66, 67, 68, 69, 70, 71, 72, 73
    };
    /**
     * Text IDs of the rules pages per challenge. A row with one entry marks the first page as the
     * last, so the navigation icon shows the exit at once.
     */
    static final int[][] SECTION_RULES_TXT = new int[][]{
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
        {87, 88, 89, 90},};
		//Medals
    static final short[][] MEDAL_PNTS = new short[][]{
        {5, 7, 9},
        {500, 1500, 3000},
        {600, 900, 1200},
        {600, 1200, 2400},
        {600, 1200, 2400},
        {400, 800, 1200},
        {400, 800, 1200},
        {400, 800, 1200}
    };
	//--------------------------------------------------------------------------------------
	// Quiz data
	//--------------------------------------------------------------------------------------
    static final short[] CHAL_NUMQ = new short[]{
        80, 80, 2,
        10, 10, 32,
        6, 6, 2,
        8, 6, 10,
        10, 8, 6,
        32
    };
    /**
     * Milliseconds per question, or the size of the time bank for bank-timed challenges
     * (CHAL_CHRONOTYPE 1 and challenges 0, 1, 5, 11).
     */
    static final int[] CHAL_TIME = new int[]{
        36000, 50000, 10000,
        10000, 30000, 20000,
        10000, 20000, 9000,
        50000, 10000, 20000,
        30000, 30000, 15000,
        30000
    };
    /**
     * Rounds per challenge. Multiplayer challenges 11 and 12 use one round per contestant instead.
     */
    static final byte[] CHAL_ROUNDS = new byte[]{
        1, 1, 5,
        1, 1, 1,
        1, 1, 8,
        1, 1, 3,
        1, 1, 1,
        1
    };
    /**
     * State entered after the rules. Most challenges go to 22; challenges 2 and 8 go to 17 to
     * choose a theme first, and in a quick game only these may repeat for more rounds.
     */
    static final int[] CHAL_INITSTATE = new int[]{
        22, 22, 17,
        22, 22, 22,
        22, 22, 17,
        22, 22, 22,
        22, 22, 22,
        22
    };
    /**
     * Reward type per challenge, one of the REW_* values.
     */
    static final byte[] CHAL_REWARDTYPE = new byte[]{
        0, 4, 0,
        5, 2, 3,
        0, 3, 0,
        5, 0, 0,
        2, 3, 2,
        4
    };
    /**
     * Timer type per challenge, one of the CHRONO_* values.
     */
    static final byte[] CHAL_CHRONOTYPE = new byte[]{
        1, 1, 0,
        0, 0, 1,
        0, 0, 0,
        0, 0, 1,
        0, 0, 0,
        1
    };
    /**
     * Points per challenge. Entry 0 is the fixed value. For combo rewards, and for cashing out in
     * challenge 1, the index is the current combo clamped to the last entry, so a combo of 9 in
     * challenge 1 gives 2500.
     */
    static final int[][] CHAL_POINTS = new int[][]{
        {1}, {0, 100, 250, 500, 1000, 1500, 2500}, {100},
        {400}, {400}, {0},
        {0}, {100, 150, 200, 250, 350, 500}, {200},
        {400}, {400}, {500},
        {100}, {300}, {0},
        {0}
    };

    /**
     * With 16 rows in CHAL_NUMQ these are 14 and 15.
     */
    static final byte FINAL_SECTION = ((byte) (CHAL_NUMQ.length - 2));
    static final byte MULTIPLAYER_SECTION = ((byte) (CHAL_NUMQ.length - 1));

    /**
     * X offsets of the seven ladder labels in challenge 1, one per entry of CHAL_POINTS[1].
     */
    static final short[] HOTSEAT_HOTSPOTS = new short[]{
        31,
        60,
        89,
        118,
        147,
        176,
        205
    };
    /**
     * Defuse reward indexed by ms_iBombMinQuestions (2 to 4): 250, 500 or 700 points.
     */
    static final short[] BOMB_POINTS = new short[]{
        0, 0, 250, 500, 700
    };
    static final int[] BOMB_SPARK_COLOR = new int[]{
        0xffff00, 0xffbb00, 0xff8800, 0xff3300
    };
    /**
     * (x, y) points along the fuse sprite. Draw interpolates between them to place the spark at
     * the current clip width.
     */
    static final int[][] BOMB_FUSECOORDS = new int[][]{
        {43, 10}, {74, 2}, {98, 6}, {133, 19}, {155, 22}, {183, 17}, {206, 18}
    };

    /**
     * Pie slots: the face drawn on each and the points it gives.
     */
    static int[] ms_iPieFaces = new int[6];
    static int[] ms_iPieScore = new int[6];
    static final int[][] PIE_COORDS = new int[][]{
        {80, 80}, {160, 80}, {200, 160}, {160, 240}, {80, 240}, {40, 160}
    };
    /**
     * Points of the six pies in challenge 6. State 24 deals them rotated from a random start, and
     * negative slots show the player's own face.
     */
    static final int[] PIE_POINTS = new int[]{
        -100, 100, -100, 300, -100, 200
    };
    /**
     * Remaining pie-fight lives. A player at 0 is disqualified.
     */
    static int[] ms_iPieLives = new int[4];

    /**
     * Line segments of each question's picture as (x0, y0, x1, y1) in percent of the frame.
     * LoadPictures stores them in random order, so revealing by count reveals random lines.
     */
    static final byte[][][] PICTURE_COORDS = new byte[10][][];
	// Order questions
    static short[] ms_iOrderSelected = new short[4];
    /**
     * Order challenge state. ms_iOrderSelected holds the answer IDs in the order picked,
     * ms_bOrderSelected marks used screen rows, and ms_iOrderDraw holds the row of each pick for
     * drawing and undo.
     */
    static boolean[] ms_bOrderSelected = new boolean[4];
    static short[] ms_iOrderDraw = new short[4];
    /**
     * Frames a bet key must be held before it repeats.
     */
    static int RESET_KEY_FRAMES = 5;

    /**
     * Final countdown: whether each player's time has been dealt yet, and the amount to deal.
     */
    static boolean[] ms_bFinalTimeDealed = new boolean[4];
    static long[] ms_lFinalTimeDealed = new long[4];

    /**
     * Comment text per player index, used when a player's final time is dealt.
     */
    static final byte[] FINAL_BUZZ_TXTID = new byte[]{
        124, 125, 124, 125
    };

    /**
     * Theme wheel: eight rim points around a centre. Triangle i joins the centre with points i and
     * i + 1, and theme i lights up when ms_iGameThemes[0] is i.
     */
    static final int[] CHOOSETHEME_TRICENTER = new int[]{
        112, 67
    };
    static final int[][] CHOOSETHEME_TRIANGLES = new int[][]{
        {112, 7}, {165, 20},
        {203, 67},
        {191, 139}, {112, 175},
        {30, 141}, {22, 67},
        {60, 20}
    };
    /**
     * Two colours per theme, picked by ms_iChoosedTheme (0 free, 1 chosen).
     */
    static final int[][] CHOOSETHEME_COLOR = new int[][]{
        {0x8787D7, 0x5757B7}, {0x9090E0, 0x6060B0},
        {0x9393E3, 0x6363B3},
        {0x9696E6, 0x6666B6}, {0x9999E9, 0x6969B9},
        {0x9696E6, 0x6666B6}, {0x9393E3, 0x6363B3},
        {0x9090E0, 0x6060B0}, {0x8787D7, 0x5757A7}, {0x8484D4, 0x5454A4}
    };
    /**
     * 1 for themes already chosen in this challenge. State 19 clears it, and state 17 skips marked
     * themes when cycling.
     */
    static byte[] ms_iChoosedTheme = new byte[CHOOSETHEME_TRIANGLES.length];

    /**
     * Guide pages on the challenge-select screen, shown in order while ms_bSectSelectGuide is set.
     */
    static final short[] SECTSEL_TXTID = new short[]{
        135, 136, 137
    };
    /**
     * Comments already shown, [0] for right and [1] for wrong answers. State 19 clears it so each
     * comment appears at most once per challenge.
     */
    static boolean[][] ms_bBuzzCommented = new boolean[2][4];

    /**
     * Eighteen lights as (x, y, w, h): three columns of six. Draw fills entries i, i + 6 and i +
     * 12 with colour i of a row chosen by Main.ms_iFrame % 9.
     */
    static final short[][] BG_LIGHTS2 = new short[][]{
        {39, 246, 8, 4}, {47, 230, 7, 3}, {52, 215, 6, 3}, {59, 202, 5, 2}, {66, 191, 4, 1}, {72, 180, 4, 1},
        {115, 253, 8, 4}, {113, 234, 7, 3}, {111, 218, 6, 3}, {110, 205, 5, 2}, {108, 192, 4, 1}, {108, 181, 4, 1},
        {188, 243, 8, 4}, {175, 229, 7, 3}, {163, 214, 6, 3}, {155, 202, 5, 2}, {150, 191, 4, 1}, {144, 180, 4, 1},};
    /**
     * Nine shades built from 8-bit channels as 0xRRGGBB, brightest first.
     */
    static int BGL_COLOR1 = ((0xD3 << 16) | (0xBE << 8) | (0x3F));
    static int BGL_COLOR2 = ((0xC3 << 16) | (0xB0 << 8) | (0x3A));
    static int BGL_COLOR3 = ((0xAD << 16) | (0x9C << 8) | (0x33));
    static int BGL_COLOR4 = ((0x8E << 16) | (0x80 << 8) | (0x29));
    static int BGL_COLOR5 = ((0x74 << 16) | (0x67 << 8) | (0x21));
    static int BGL_COLOR6 = ((0x5e << 16) | (0x53 << 8) | (0x1A));
    static int BGL_COLOR7 = ((0x4D << 16) | (0x44 << 8) | (0x15));
    static int BGL_COLOR8 = ((0x37 << 16) | (0x30 << 8) | (0x0E));
    static int BGL_COLOR9 = ((0x25 << 16) | (0x1E << 8) | (0x08));

    /**
     * Colour rows that rotate the nine shades. BG_LIGHTS_COLORS2 gives six colours per row, one
     * for each light index.
     */
    static final int[][] BG_LIGHTS_COLORS1 = new int[][]{
        {BGL_COLOR1, BGL_COLOR4, BGL_COLOR7},
        {BGL_COLOR2, BGL_COLOR5, BGL_COLOR8},
        {BGL_COLOR3, BGL_COLOR6, BGL_COLOR9},
        {BGL_COLOR4, BGL_COLOR7, BGL_COLOR1},
        {BGL_COLOR5, BGL_COLOR8, BGL_COLOR2},
        {BGL_COLOR6, BGL_COLOR9, BGL_COLOR3},
        {BGL_COLOR7, BGL_COLOR1, BGL_COLOR4},
        {BGL_COLOR8, BGL_COLOR2, BGL_COLOR5},
        {BGL_COLOR9, BGL_COLOR3, BGL_COLOR6}
    };
    static final int[][] BG_LIGHTS_COLORS2 = new int[][]{
        {BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR9},
        {BGL_COLOR2, BGL_COLOR4, BGL_COLOR5, BGL_COLOR3, BGL_COLOR8, BGL_COLOR1},
        {BGL_COLOR3, BGL_COLOR5, BGL_COLOR6, BGL_COLOR3, BGL_COLOR9, BGL_COLOR2},
        {BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR3, BGL_COLOR1, BGL_COLOR3},
        {BGL_COLOR5, BGL_COLOR7, BGL_COLOR8, BGL_COLOR3, BGL_COLOR2, BGL_COLOR4},
        {BGL_COLOR6, BGL_COLOR8, BGL_COLOR9, BGL_COLOR3, BGL_COLOR3, BGL_COLOR5},
        {BGL_COLOR7, BGL_COLOR9, BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6},
        {BGL_COLOR8, BGL_COLOR1, BGL_COLOR2, BGL_COLOR3, BGL_COLOR5, BGL_COLOR7},
        {BGL_COLOR9, BGL_COLOR2, BGL_COLOR3, BGL_COLOR3, BGL_COLOR6, BGL_COLOR8}
    };

    /**
     * Half the tallest font height. The question box and its text are inset by this much at the
     * top and bottom.
     */
    static final int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[0] >> 1;

    static final int QBOX_Y = (0 + SCREEN_MARGIN_Y);
    /**
     * The question box fills the 106-row top block less a margin at each end.
     * QUIZTEXT_SPORTSTEXT_Y centres font 2 in it and rounds down to a multiple of 4.
     */
    static final int QBOX_HEIGHT = (106 - SCREEN_MARGIN_Y * 2);
    static final int QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] + 1;
    static final int QUIZTEXT_SPORTSTEXT_Y = QBOX_Y + ((QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[2]) >> 1) / 4 * 4;
	///////////////////////////////////// game elements offsets /////////////////////////////////////////
	
    static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[0] + 106;
    /**
     * Answer layout below the question block. For a 12 px font: ANSWERBG_Y = 118, the spacing is
     * 3, the zone is 106 - 24 = 82 and the box height is (82 - 3) / 3 = 26.
     */
    static int ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[0] >> 2;
    static int ANSWERZONE_HEIGHT = 106 - GfxManager.FNT_HEIGHT[0] * 2;
    static int ANSWERBG_HEIGHT = (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;

    /**
     * If the boxes are shorter than the tallest font + 2, the zone grows by three times the
     * shortfall and moves up by half that. For a shortfall of 6, ANSWERBG_Y moves up 9 and the
     * zone grows by 18.
     */
    static
    {
        // Answer boxes must fit one line of the tallest font; enlarge the zone if needed.
        if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2)
        {
            ANSWERBG_Y -= ((((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3) >> 1);
            ANSWERZONE_HEIGHT += ((((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3));
            ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
        }
    }
    static final byte[] TIMEBOX_HOTSPOTS = new byte[]{
        22, 42, 62, 82, 101
    };

    static final short[] SINGLEINTRO_TEXTIDS = new short[]{
        22, 23, 24, 25
    };
    static final short[] MULTIPINTRO_TEXTIDS = new short[]{
        22, 24, 102, 103
    };
    static final short[] RESULTS_TEXTIDS = new short[]{
        8
    };
    static final short[] VICTORY_TEXTIDS = new short[]{
        1
    };
    static final short[] GAMEOVER_TEXTIDS = new short[]{
        26, 27
    };
    static final short[] PASSCUT_TEXTIDS = new short[]{
        93
    };
    static final short[] BADENDING_TXTIDS = new short[]{
        138, 139, 141
    };
    static final short[] GOODENDING_TXTIDS = new short[]{
        138, 140, 141
    };

    /**
     * Answer shown in each screen row. Answer 0 is the right one, and its text is at
     * ms_iCurrentQuestionBaseID + ID + 1.
     */
    static byte[] ms_iAnswerID = new byte[4];

    static boolean[] ms_bDisqualified = new boolean[4];

    /**
     * Per player and question, whether it was answered right. It is allocated to the largest
     * question count so any round fits.
     */
    static boolean[][] ms_iQuestionCorrect = new boolean[4][];

    static byte[] ms_iMultiplier = new byte[4];
    static int[] ms_iRoundScore = new int[4];

    /**
     * A pending score change per player. The box animates for 20 frames, the points are added at
     * frame 20 and the box is removed at frame 21.
     */
    static boolean[] ms_bNewPoints = new boolean[4];
    static int[] ms_iNewPoints = new int[4];
    static int[] ms_iNewPointsFrame = new int[4];
    static int[] ms_iNewPtsBoxY = new int[4];

    /**
     * Each player's time bank and the value it started from. The timers draw the ratio of the bank
     * left to ms_lMaxBuildedTime.
     */
    static long[] ms_lTotalBuildedTime = new long[4];
    static long[] ms_lMaxBuildedTime = new long[4];

    /**
     * Finds the largest CHAL_NUMQ, 80, so the question and correctness arrays fit every challenge.
     * The text-ID buffer holds 4 × 5 IDs per question slot.
     */
    static
    {
        // Sized for the section with the most questions.
        ms_iQuestion = new short[CHAL_NUMQ[0]];
        for (int i = 1; i < CHAL_NUMQ.length; i++)
        {
            if (CHAL_NUMQ[i] > ms_iQuestion.length)
            {
                ms_iQuestion = new short[CHAL_NUMQ[i]];
            }
        }

        ms_iQuestionTextIDs = new short[ms_iQuestion.length * 4 * 5];

        for (int i = 0; i < 4; i++)
        {
            ms_iQuestionCorrect[i] = new boolean[ms_iQuestion.length];
        }

        ms_iSpeechID = new short[1];

        ms_zSpeechText = new String[1];

        ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[172][4];
        ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[172][3];

        ms_bAnswerAvailable = new boolean[4];
    }
    static boolean[] ms_bExitRight = new boolean[2];

    /**
     * One bitmap of asked questions per theme, 16 bits per int, plus the number asked so far. Each
     * theme has TEXT_SECTIONSTRINGS[theme + 3] / 5 questions.
     */
    static final int[][] ms_iUsedQuestionBitmap = new int[10][];
    static final int[] ms_iUsedQuestion = new int[10];

    static
    {
        for (int i = 0; i < ms_iUsedQuestionBitmap.length; i++)
        {
            // Sized count / 16 + 1 ints. For 50 questions that gives 4 ints, or 64 bits.
            ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3]
                    / 5
                    / 16
                    + 1];
        }
    }

    /**
     * Per-player answer statistics for the current challenge. State 19 clears them, and the stats
     * pages and achievements read them.
     */
    static byte[] ms_iCorrectAnswers = new byte[4];
    static byte[] ms_iIncorrectAnswers = new byte[4];
    static byte[] ms_iCorrectCombo = new byte[4];
    static byte[] ms_iIncorrectCombo = new byte[4];
    static byte[] ms_iBestCorrectCombo = new byte[4];
    static byte[] ms_iBestIncorrectCombo = new byte[4];
    static long[] ms_lBestAnswerTime = new long[4];
    static long[] ms_lAnswerTimeAverage = new long[4];
    static byte[] ms_iTotalCorrectAnswers = new byte[4];

    /**
     * Names shown for each player. Short names are copied from ModeMenu when a game starts.
     */
    static String[] ms_zContestantName = new String[4];
		//Contestants
    static int[] ms_iContestantID = new int[4];

    /**
     * Sets up the per-player sprite arrays, the palette blink lists, the timer size, the special
     * background tables and the player box layout. These depend on the GfxManager sprite and font
     * data, which must already be set.
     */
    static
    {
        ms_iContestantGfx = new int[4];
        ms_iContestantOldGfx = new int[4];
        ms_iContestantAlpha = new int[4];

        BLINKINGQUESTION_PALSEQ = new short[]
        {
            -1, 256, 0, 0, 0, 256
        };
        BLINKINGANSWER_PALSEQ = new short[]
        {
            -1, 256, 512, 512, 512, 256
        };
        ms_iIntroAnswerOffsetX = new int[4];
        // 3 means "not in the top three". SetSaveHiscoreData moves it lower as the score beats
        // each entry.
        ms_iHiscorePlace = 3;
        ms_iTotalScore = new int[4];
        ms_iGameThemes = new int[2];

        // Timer circle size, 2 px smaller than timer sprite 50 so the arc stays inside its rim.
        TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
        TIME_RADIUS = TIME_SIZE >> 1;
        INTRO_LIGHTS1 = new short[][]
        {
            {10, 20}, {70, 75}, {130, 155}, {210, 220}, {230, 245}, {270, 280}, {310, 320},
            {330, 350}, {370, 380}, {410, 420}, {430, 450}, {470, 480}, {500, 502}
        };

        // Ten star slots of seven values each. A 0 in column 0 means the slot is free.
        ms_SpBgStars = new int[10][7];
        ms_iSpBg_XDir = 1;
        ms_iSpBg_YDir = 1;
        ms_iSpBgColor = 0;
        ms_iSpBgFrame = 0;
        SPBG_COLORS = new int[][]
        {
            // 1
            {0x7C22CC, 0x9F33FF},
            // 2
            {0x2222CC, 0x3333FF},
            // 3
            {0x227CCC, 0x339FFF},
            // 4
            {0x22BB22, 0x44DD44},
            // 5
            {0x92CC22, 0xB9FF33},
            // 6
            {0xCBCC22, 0xFEFF33},
            // 7
            {0xCC8E22, 0xFFB433},
            // 8
            {0xCC5522, 0xFF7033},
            // 9
            {0xCC3322, 0xFF4833},
            // 10
            {0xCC223E, 0xFF3354},};
        SPBG_LIGHTCOLORS = new int[][]
        {
            // 1
            {0x8F5BBD, 0xAC6EE4},
            // 2
            {0x5B5BBD, 0x6E6EE4},
            // 3
            {0x5B8FBD, 0x6EACE4},
            // 4
            {0x59B159, 0x75CD75},
            // 5
            {0x9BBD5D, 0xBBE46E},
            // 6
            {0xBCBD5B, 0xE3E46E},
            // 7
            {0xBD995B, 0xE4B96E},
            // 8
            {0xBD785B, 0xE4916E},
            // 9
            {0xBD655B, 0xE47A6E},
            // 10
            {0xBD5B6B, 0xE46E81},};
        ONEPLAYER_COLOR = new byte[][]
        {
            {0, 1, 2}, {3}, {4, 5}, {6}, {7, 8}
        };
        SPBG_FADEOFF_FRAMES = 20;

        // A quarter of sprite 42's height.
        BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
        PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
        PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
        // The face centre sits half a face below the top of the answer area.
        PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
        PLYBOXES_MARGIN = GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0] >> 1;
        PLYDATA_SIZEX = PLYFACE_SIZEX;
        PLYDATA_SIZEY = PLYFACE_SIZEY;
        PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
        PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
        PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
        PLYDATA_SMALLBOX_Y1 = (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3 + 1;
        PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_H + PLYDATA_SMALLBOX_Y1 * 2 - 2;
        PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[0];

        // Default resume values until SetSaveHiscoreData overwrites them.
        ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
        ms_sMP_TotalScore = new int[4];
        ms_sMP_ContestantID = new int[4];
        ms_sMP_ContestantName = new String[]{"PYR1", "PYR2", "PYR3", "PYR4"};

        BUZZTALK_FRAMES = new byte[]
        {
            0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1
        };
        // STATS_TXT rows: mode 0 has a six-item stats page and a high-score page, mode 1 one
        // four-item records page, and mode 2 the high scores only.
        STATS_TXT = new byte[][][]{{{1, 2, 4, 5, 6, 7}, {32}}, {{8, 9, 11, 10}}, {{32}}};
        PICTURE_FILENAME = "pics.txt";
    }

	/**
	 * Records a menu change to be applied at the start of the next RunQuizState, so menus are
	 * built during update and not halfway through drawing.
	 */
	static void RequestMenuStateChange(int _iNewState)
	{
		ms_iNewMenuState = _iNewState;
		ms_bNewMenuState = true;
	}

	// I N I T I A L I Z E    Q U I Z
	static void InitQuiz()
	{
		Log.d("I am in startAPP", "paintingame1111111111");
		// Starts without any menu and with drawing suppressed. The frame rate is fixed at 15
		// because several waits count frames.
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		ms_iMenuState = ms_iNewMenuState = 0;

		Main.SetMaxFPS(15);

		Main.ms_bNoDraw = true;

		// Clears the correctness flags of every player and question, whatever the mode.
		for(int i = 0; i < 4; i++)
		{
			for(int j = 0; j < ms_iQuestionCorrect[i].length; j++)
			{
				ms_iQuestionCorrect[i][j] = false;
			}
		}

		// A new game resets progress. A continued game restores the fields saved by
		// SetSaveHiscoreData.
		if(!ModeMenu.ms_bContinueGame)
		{
			// SINGLEPLAYER GAME
			if(ms_iGameMode == 0)
			{
				// A new single-player game starts at world 0, stage 0, with every medal cleared.
				// Cheat mode unlocks all worlds (GAMEMODE_CHALLENGE[0].length - 1 = 4).
				ms_iUnlockedWorld = ms_iGameWorld = ms_iGameStage = 0;
				ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
				ms_bSectSelectGuide = true;

				for(int i = 0; i < ms_iGameMedals.length; i++)
				{
					for(int j = 0; j < ms_iGameMedals[i].length; j++)
					{
						ms_iGameMedals[i][j] = 0;
					}
				}

				if(ModeMenu.ms_bCheatMode)
				{
					ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
				}
			}
			// MULTIPLAYER GAME
			else if(ms_iGameMode == 2)
			{
				ms_iGameWorld = 0;
				// Starts at -1 because state 19 increments the stage before using it, so the first
				// multiplayer challenge is stage 0.
				ms_iGameStage = -1;

				for(int i = 0; i < 4; i++)
				{
					ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
				}
			}
			else if(ms_iGameMode == 1)
			{
				ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
			}
			// A new game starts every player at zero round and total score.
			for(int i = 0; i < 4; i++)
			{
				ms_iRoundScore[i] = 0;
				ms_iTotalScore[i] = 0;
			}
		}
		else
		{
			if(ms_iGameMode == 0)
			{
				// The unlocked world is restored from the saved world, while the view starts at
				// world 0.
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				ms_iGameWorld = 0;

				ms_iGameStage = ms_s1P_GameStage;
				ms_iNumContestants = 1;

				ms_bSectSelectGuide = false;

				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;

				ms_zContestantName[0] = ms_s1P_ContestantName;
			}
			else if(ms_iGameMode == 2)
			{
				ms_iGameStage = ms_sMP_GameStage;
				ms_iGameWorld = 0;

				ms_iNumContestants = ms_sMP_NumContestants;

				for(int i = 0; i < 4; i++)
				{
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}
		}
		Log.d("I am in startAPP", "paintingame22222222222222222222");
		// Clamps the unlocked world to the last world in case the saved value is larger.
		if(ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1)
		{
			ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
		}
		Log.d("I am in startAPP", "paintingame33333333333333333333333");
		// Every game starts with player 0 and clears round scores, including for a continued game.
		ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;
		for(int i = 0; i < 4; i++)
		{
			ms_iRoundScore[i] = 0;
		}
		Log.d("I am in startAPP", "paintingame4444444444444444444444");
		try
		{
			int iColor;
			// Draws the answer-bar look twice, once with each colour set, into
			// GfxManager.ms_Graphics. Failures are caught and logged so setup always continues.
			for(int i = 0; i < 2; i++)
			{
				if (i == 0)
					iColor = 0x193b72;
				else
					iColor = 0x3673d7;
				int iColor2 = 0;
				int iColor3 = 0;
				if (i == 0)
				{
					iColor3 = 0x1c214c;
					iColor2 = 0x151540;
				}
				else
				{
					iColor3 = 0x122652;
					iColor2 = 0x1a1a45;
				}
				try
				{
					//Make the bars appearance
					Game.doSetColorInt(iColor);
					Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 148, ANSWERBG_HEIGHT - 2);
					Game.doSetColorInt(iColor2);
					Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 144, ANSWERBG_HEIGHT - 6);
					// Gradient rows from 2 to half the box height, blending by j × 255 / (height /
					// 2). For a 26 px box, row 6 uses weight 6 × 255 / 13 = 117.
					for(int j = 2; j < ANSWERBG_HEIGHT >> 1; j++)
					{
						Game.doSetColorInt(GfxManager.GetBlendedColor(iColor2, iColor3, j * 255 / (ANSWERBG_HEIGHT >> 1)));
						Game.doFillRect(GfxManager.ms_Graphics, 2, j, 144, 1);
					}
				}
				catch(Exception e)
				{
					Log.d("Excep", "Excep1: " + e);
				}
				Game.doSetColorInt(iColor);
				Game.doFillRect(GfxManager.ms_Graphics, 145, 2, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, 145, ANSWERBG_HEIGHT - 5, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 5, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 2);
				Game.doSetColorInt(0);
				Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT - 4, ANSWERBG_HEIGHT - 4);
			}
			Log.d("I am in startAPP", "paintingame6666666666666666666666");
			try
			{
				// Creates the score box bitmap and points GfxManager.ms_Graphics at it, so the
				// gradient below is drawn into this bitmap.
				ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
				GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
			}
			catch(Exception e)
			{
				Log.d("Excep", "Excep2: " + e);
			}
			try
			{
				// Fills columns outward from the centre, in pairs, blending by i × 255 / 20.
				// Column pair 10 uses weight 127.
				for(int i = 0; i < PLYDATA_SIZEX >> 1; i++)
				{
					Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x4683e7, (i * 255) / (20)));
					Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) - 1 - i, 0, 1, PLYDATA_SIZEY);
					Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) + i, 0, 1, PLYDATA_SIZEY);
				}
			}
			catch(Exception e)
			{
				Log.d("Excep", "Excep3: " + e);
			}
		}
		catch(Exception e)
		{
			Log.d("I am in startAPP", "paint33" + e);
		}

		// MULTIPLAYER BEST RESULTS
		if(ms_iGameMode == 2)
		{
			// Multiplayer records start empty. The best time starts at 60000 so any real answer
			// time beats it.
			ms_iBestScore = 0;
			ms_lBestTime = 60000L;
			ms_iBestCombo = 0;
			ms_iBestCorrects = 0;
			ms_iBestScorePlayer = 0;
			ms_iBestComboPlayer = 0;
			ms_iBestTimePlayer = 0;
			ms_iBestCorrectsPlayer = 0;
		}
		// Picks the first state. A quick game or a continued game goes straight to state 19, which
		// sets up the next challenge. A new multiplayer game goes to intro 34 and a new
		// single-player game to intro 33.
		if(ms_iGameMode == 1)
		{
			Main.RequestStateChange(19);
		}
		else if(ms_iGameMode == 2)
		{
			if(!ModeMenu.ms_bContinueGame)
			{
				Main.RequestStateChange(34);
			}
			else
			{
				Main.RequestStateChange(19);
			}
		}
		else
		{
			if(!ModeMenu.ms_bContinueGame)
			{
				Main.RequestStateChange(33);
			}
			else
			{
				Main.RequestStateChange(19);
			}
		}
		Log.d("I am in startAPP", "paintingame1111111111");
	}

	/**
	 * Chooses the themes and questions of a round, then loads their text. It records each question
	 * in the used bitmaps so questions do not repeat until a theme has been used up. It also loads
	 * pictures for the picture challenges and resets multipliers and the first ten correctness
	 * flags.
	 */
	static void SetRoundQuestions()
	{
		switch(ms_iGameChallenge)
		{
			// JUST ONE THEME
			case 2:
			// Challenges 2 and 8 use the single theme already chosen on the wheel in state 17, so
			// only the count is set here.
			case 8:
			{
				ms_iNumThemes = 1;
				ms_iQuestionType = 0;
			}
			break;
			case 4:
			case 10:
			{
				ms_iNumThemes = 1;
				// Picture challenges use theme 9 and order challenges theme 8.
				ms_iGameThemes[0] = 9;
			}
			break;
			case 7:
			case 13:
			{
				ms_iNumThemes = 1;
				ms_iGameThemes[0] = 8;
			}
			break;
			default:
			{
				boolean bRandom = false;
				boolean bDifferent = false;
				// Other challenges draw from two different random themes out of 0 to 7. Each pick
				// is retried until it differs from the earlier one.
				ms_iNumThemes = 2;

				// Pick two different random themes
				for(int i = 0; i < 2; i++)
				{
					ms_iGameThemes[i] = Game.GetRandomInt(8);

					bDifferent = false;
					bRandom = false;

					while(!bDifferent)
					{
						for(int j = i; j > 0; j--)
						{
							if(ms_iGameThemes[i] == ms_iGameThemes[j - 1])
							{
								bRandom = true;
								break;
							}
						}
						if(bRandom)
						{
							ms_iGameThemes[i] = Game.GetRandomInt(8);
							bRandom = false;
						}
						else
						{
							bDifferent = true;
						}
					}
				}
			}
			break;
		}
		ms_iNumQuestion = 0;
		// Each time we set the round history we should reset all arrays and sizes
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		short iPicToLoad[] = new short[CHAL_NUMQ[ms_iGameChallenge]];
		int iType = 0;
		int iQuestion = 0;

		// For each question, picks a random theme slot and then random questions until one is not
		// marked in that theme's used bitmap.
		for(int i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++)
		{
			iType = Game.GetRandomInt(ms_iNumThemes);

			ms_iQuestionThemes[i] = iType;
			// Pick a question of the theme that was not asked yet
			do
			{
				iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5);
			}
			while((ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] & (1 << iQuestion % 16)) != 0);

			// Once every question of the theme was asked, start over
			ms_iUsedQuestion[ms_iGameThemes[iType]]++;
			if(ms_iUsedQuestion[ms_iGameThemes[iType]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5)
			{
				ms_iUsedQuestion[ms_iGameThemes[iType]] = 0;
				for(int j = 0; j < ms_iUsedQuestionBitmap[ms_iGameThemes[iType]].length; j++)
				{
					ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][j] = 0;
				}
			}
			else
			{
				ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] |= (1 << iQuestion % 16);
			}
			// Packs the theme above bit 9 with the question number. The readers take the low 8
			// bits, and the picture list keeps the question number alone.
			ms_iQuestion[i] = (short)((ms_iGameThemes[iType] << 9) | iQuestion);
			iPicToLoad[i] = (short)iQuestion;
		}

		if(ms_iGameChallenge == 10 || ms_iGameChallenge == 4)
		{
			LoadPictures(iPicToLoad);

		}

		// Builds five consecutive text IDs per question, then loads those IDs from the language
		// section of each theme in use.
		int iNumTest = 0;
		for(int i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++)
		{
			ms_iCurrentQuestionBaseID = (short)((ms_iQuestion[i] & 0xff) * 5);

			for(int j = 0; j < 5; j++)
			{
				ms_iQuestionTextIDs[iNumTest++] = (short)(ms_iCurrentQuestionBaseID + j);
			}
		}
		for(int i = 0; i < ms_iNumThemes; i++)
		{
			MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		}

		// Clears only the first ten correctness entries, which covers question counts up to 10.
		for(int i = 0; i < 4; i++)
		{
			ms_iMultiplier[i] = 0;
			for(int j = 0; j < 10; j++)
			{
				ms_iQuestionCorrect[i][j] = false;
			}
		}

		// Sets the theme slot of the first question of the round.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}
	//--------------------------------------------------------------------------------------
	// InitQuizState
	// Prepares the quiz fields for the state that Main.ms_iState has just entered.
	//--------------------------------------------------------------------------------------
	static void InitQuizState(int _iState)
	{
		// Clears per-state flags before the switch; each case then enables what it needs. The
		// switch reads Main.ms_iState.
		ms_lStatePausedTime=0;
		ms_bAllowMenuActivation=false;
		ms_bLastSpeechPage=false;
		Main.ms_iNavIconLeft=-1;
		Main.ms_iNavIconRight=13;
		Main.ms_bFadingIn=false;
		Main.ms_bFadingOut=false;		
		Main.ms_bFadingOutFinished=false;
		
		switch(Main.ms_iState)
		{
			case 1:
					{
						ms_bDrawPrevPlayer=false;
						ms_bAllowMenuActivation=true;
						ms_iSelectedAnswer=-1;
						ms_bTimeRunningOut=false;
						// Question announcement. A challenge with its own question timer starts
						// the clock again. Unless it comes back from gambling (state 25), the
						// first question starts its answers off screen, while later ones start at
						// 0 so Draw can slide the old answers out.
						ms_iCurrentQuestionValue=CHAL_POINTS[ms_iGameChallenge][0];
						if(CHAL_CHRONOTYPE[ms_iGameChallenge]==0)
							ms_lChoiceElapsedTime=0;
						if(Main.ms_iPrevState!=25)
						{
							for(int i=0;i<4;i++)
							{
								if(ms_iNumQuestion==0)
									ms_iIntroAnswerOffsetX[i]=-240;
								else
									ms_iIntroAnswerOffsetX[i]=0;
							}
						}
						// Order challenges start each question with nothing placed.
						if(ms_iGameChallenge==7||ms_iGameChallenge==13)
						{
							ms_iOrderIndex=0;
							for(int i=0;i<ms_bOrderSelected.length;i++)
								ms_bOrderSelected[i]=false;
						}
						SetQuizMessage("",false);
						break;
					}
			case 2:
					{
						ms_bAllowMenuActivation=true;						
						ms_iSelectedAnswer=-1;						
						// Answer slide-in. Takes the question number from the low byte, shuffles
						// the answers and shows the question text, narrowed when a timer is drawn.
						// All rows start at -240 so Draw halves them in.
						ms_iCurrentQuestionBaseID=(short) ((ms_iQuestion[ms_iNumQuestion]&0xFF)*5);
						ms_iCurrentQuestion=(short) (ms_iQuestion[ms_iNumQuestion]&0xFF);						
						ShuffleAnswers();
						ms_iQuestionType=ms_iQuestionThemes[ms_iNumQuestion];
						SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],CHAL_BLOCKS[ms_iGameChallenge][0]==1);
						ms_iIntroAnswersWrittenMap=0;
						for(int i=0;i<4;i++)
						{
							ms_bAnswerAvailable[i]=true;
			    			ms_iIntroAnswerOffsetX[i]=-240;
						}
						break;
					}
			case 5:
				{
					ms_bAllowMenuActivation=true;
					// Timeout result. The loop selects the row holding answer 0, so the right
					// answer is highlighted, and the combo multiplier is lost.
					SetQuizMessage(Main.ms_vTextMisc[21],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);
					for(int i=0;i<4;i++)
						if(ms_iAnswerID[i]==0)
							ms_iSelectedAnswer=(byte) i;
					ms_iMultiplier[ms_iAnsweringPlayer]=0;
					break;
				}
			case 11:
					{
						// Answering. The question text is shown again full-size, no pause is
						// stamped yet, and no answer is confirmed.
						ms_lStatePausedStartTime=-1;
						ms_bAllowMenuActivation=true;
						ms_iSelectedAnswer=0;
						ms_iAnswerBlinkFrames=0;
						ms_bQuestionAnswerd=false;						
						ms_iQuestionType=ms_iQuestionThemes[ms_iNumQuestion];
						SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],CHAL_BLOCKS[ms_iGameChallenge][0]==1);						
						break;
					}
			case 12:
				{
					ms_bAllowMenuActivation=true;
					// Selected-answer blink: shows a message built around the answering player's
					// name and plays the sound.
					SetQuizMessage(Main.ms_vTextMisc[17]+ms_zContestantName[ms_iAnsweringPlayer]+Main.ms_vTextMisc[18],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);
					SndManager.PlaySound((byte)6,0);
					break;
				}
			case 13:
					{					
						ms_bAllowMenuActivation=true;
						SetQuizMessage("",false);
						// Judges the answer. An order question is right only when the four picks
						// hold the answer IDs 0, 1, 2 and 3 in that order; any other question is
						// right when the chosen row holds answer 0.
						if(ms_iGameChallenge==7 || ms_iGameChallenge==13)
						{
							// The order challenges are right only when every item was picked in its own position
							ms_bCorrectAnswer=true;
							for(int i=0;i<ms_iOrderSelected.length;i++)
								if(ms_iOrderSelected[i]!=i)
								{
									ms_bCorrectAnswer=false;
									break;
								}
						}
						else
							ms_bCorrectAnswer=(ms_iAnswerID[ms_iSelectedAnswer]==0);						
						
						if (ms_bCorrectAnswer)
						{
							ms_iIncorrectCombo[ms_iAnsweringPlayer]=0;
							ms_iCorrectCombo[ms_iAnsweringPlayer]++;
							ms_iCorrectAnswers[ms_iAnsweringPlayer]++;
							if (ms_iCorrectCombo[ms_iAnsweringPlayer]>ms_iBestCorrectCombo[ms_iAnsweringPlayer])
									ms_iBestCorrectCombo[ms_iAnsweringPlayer]=ms_iCorrectCombo[ms_iAnsweringPlayer];
							// A best time of 0 means none yet, so the first right answer sets it
							// directly.
							if (ms_lBestAnswerTime[ms_iAnsweringPlayer]==0)
							{
								ms_lBestAnswerTime[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
								}
							else
								if (ms_lChoiceElapsedTime<ms_lBestAnswerTime[ms_iAnsweringPlayer])
								{
									ms_lBestAnswerTime[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
								}
							
							// Running average that gives the newest answer half the weight. For
							// example, 3000 then 1000 gives 2000, and a further 4000 gives 3000.
							if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]==0)
								ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
							else
								ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=(ms_lAnswerTimeAverage[ms_iAnsweringPlayer]+ms_lChoiceElapsedTime)/2;

							// Centres the result text and rounds down to a multiple of 4. A text
							// 100 px wide gives (140 / 2) / 4 × 4 = 68.
							ms_iSportsTextX=((240-GfxManager.FontStringWidth(2,Main.ms_vTextMisc[2],4))/2)/4*4;		
							ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion]=true;
							// In challenge 5, a right answer takes 5001 ms off the elapsed time,
							// floored at 0. This reduces what is later taken from the bank and the
							// bomb.
							if(ms_iGameChallenge==5)
							{
								ms_lChoiceElapsedTime-=5001;
								if(ms_lChoiceElapsedTime<0)
									ms_lChoiceElapsedTime=0;
							}								
							SndManager.PlaySound((byte)7,0);
							
						}
						else
						{
							ms_iCorrectCombo[ms_iAnsweringPlayer]=0;
							ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
							ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
							if (ms_iIncorrectCombo[ms_iAnsweringPlayer]>ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
								ms_iBestIncorrectCombo[ms_iAnsweringPlayer]=ms_iIncorrectCombo[ms_iAnsweringPlayer];

							if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]==0)
								ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
							else ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=(ms_lAnswerTimeAverage[ms_iAnsweringPlayer]+ms_lChoiceElapsedTime)/2;

							ms_iSportsTextX=((240-GfxManager.FontStringWidth(2,Main.ms_vTextMisc[3],4))/2)/4*4;
							ms_iMultiplier[ms_iAnsweringPlayer]=0;
							if(ms_iGameChallenge==5)
							{
								// In challenge 5, a wrong answer adds 1001 ms, capped at the bank.
								// In challenge 0 it adds 4000 ms, which is later taken from the
								// shared bank.
								ms_lChoiceElapsedTime+=1001;
								if(ms_lChoiceElapsedTime>=ms_lTotalBuildedTime[ms_iAnsweringPlayer])								
									ms_lChoiceElapsedTime=ms_lTotalBuildedTime[ms_iAnsweringPlayer];							
							}
							if(ms_iGameChallenge==0)
								ms_lChoiceElapsedTime+=4000L;
							// A lost bet is shown as negative pending points, so the score box
							// animates the loss.
							if(ms_iGameChallenge==2)
								if(ms_bGambling)
								{
									ms_bNewPoints[ms_iAnsweringPlayer]=true;
									ms_iNewPoints[ms_iAnsweringPlayer]=-ms_iGamblingPnts;
									ms_iNewPointsFrame[ms_iAnsweringPlayer]=0;
								}
							Game.VibrationStart(120);
						}

						// Points are added through the pending-points animation and not to the
						// score directly.
						if (ms_bCorrectAnswer)
						{
							if (ms_iCurrentQuestionValue>0)
							{								
								ms_bNewPoints[ms_iAnsweringPlayer]=true;
								ms_iNewPoints[ms_iAnsweringPlayer]=ms_iCurrentQuestionValue;
								ms_iNewPointsFrame[ms_iAnsweringPlayer]=0;

							}
							
							// Tracks the round's best answer: a higher value wins, or the same
							// value given faster.
							if(ms_iCurrentQuestionValue>ms_iBestAnswerScore)
							{
								ms_iBestAnswerPlayer=ms_iAnsweringPlayer;
								ms_iBestAnswerScore=ms_iCurrentQuestionValue;
								ms_lBestAnswerMillics=ms_lChoiceElapsedTime;
							}
							else
								if(ms_iCurrentQuestionValue==ms_iBestAnswerScore&&ms_lChoiceElapsedTime<ms_lBestAnswerMillics)
								{
									ms_iBestAnswerPlayer=ms_iAnsweringPlayer;
									ms_iBestAnswerScore=ms_iCurrentQuestionValue;
									ms_lBestAnswerMillics=ms_lChoiceElapsedTime;
								}

							// For reward types 1 and 5, the unused question time is banked; state
							// 13 adds it step by step in RunQuizState.
							if ((CHAL_REWARDTYPE[ms_iGameChallenge]==1)||
								(CHAL_REWARDTYPE[ms_iGameChallenge]==5))					
							{
								ms_lQuestionBuildedTime=CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime;
								ms_lAddingBuildedTime=ms_lQuestionBuildedTime;						
							}
						}
						// Final countdown: a wrong answer costs 5000 ms, and if the bank minus the
						// time spent goes below 0 the bank is zeroed and the player is
						// disqualified. A right answer adds 5000 ms, capped at 80000.
						if(ms_iGameChallenge==15)
							if(!ms_bCorrectAnswer)
							{						
								ms_lTotalBuildedTime[ms_iAnsweringPlayer]-=5000;
								if(ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime<0)
								{
									ms_lTotalBuildedTime[ms_iAnsweringPlayer]=0;
									ms_bDisqualified[ms_iAnsweringPlayer]=true;
								}
							}
							else
							{
								ms_lTotalBuildedTime[ms_iAnsweringPlayer]+=5000;
								if(ms_lTotalBuildedTime[ms_iAnsweringPlayer]>80000)
									ms_lTotalBuildedTime[ms_iAnsweringPlayer]=80000;
							}
						
						// The bomb fuse loses the time spent answering.
						if(ms_iGameChallenge==5)
							ms_lBombTime-=ms_lChoiceElapsedTime;
						// Bank-timed challenges take the time spent off the bank after every
						// judged answer and restart the clock. This runs after the banking step
						// above, which needs the elapsed value.
						if(CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer]-=ms_lChoiceElapsedTime;						
							ms_lChoiceElapsedTime=0;
						}
					}				
				break;

			case 14:
				{
					// Timeout: counted as a wrong answer, and a bet placed in challenge 2 is lost
					// and cleared.
					ms_bAllowMenuActivation=true;
					SetQuizMessage(Main.ms_vTextMisc[6],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);					
					ms_iMultiplier[ms_iAnsweringPlayer]=0;
					SndManager.PlaySound((byte)8,0);
					ms_bCorrectAnswer=false;
					ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
					ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
					if (ms_iIncorrectCombo[ms_iAnsweringPlayer]>ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
						ms_iBestIncorrectCombo[ms_iAnsweringPlayer]=ms_iIncorrectCombo[ms_iAnsweringPlayer];
					if(ms_bGambling)
					{
						ms_bNewPoints[ms_iAnsweringPlayer]=true;
						ms_iNewPoints[ms_iAnsweringPlayer]=-ms_iGamblingPnts;
						ms_iNewPointsFrame[ms_iAnsweringPlayer]=0;
						ms_iGamblingPnts=0;
					}					
					break;
				}
			
			case 17:
				{
					ms_bAllowMenuActivation=true;
					Main.ms_bFadingIn=true;					
					ms_bChoosingTheme=true;
					ms_iGameThemes[0]=0;
					ms_lStatePausedTime=0;					
					// Theme wheel: passes the choice to the next player and starts at the first
					// theme not chosen yet.
					ms_iChoosePlayer=(byte) ((ms_iChoosePlayer+1)%ms_iNumContestants);	
					
					// Skip the themes that have already been chosen
					while(ms_iChoosedTheme[ms_iGameThemes[0]]==1)
						ms_iGameThemes[0]=(ms_iGameThemes[0]+1)%CHOOSETHEME_TRIANGLES.length;						
					
					break;
				}

			case 18:
				{
					ms_bAllowMenuActivation=true;
					// Challenge select: starts the guide speech when the guide is on.
					ms_iSectSelectFrame=0;
					ms_iSectSelectPage=0;					
					ms_iBuzzTalkFrame=0;
					
						if(ms_bSectSelectGuide)
							SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[0]]);						
					
					break;
				}

			case 19:
				{
					// Challenge setup: clears disqualifications, round scores, pending points,
					// combos and answer statistics, and resets achievements, comments and chosen
					// themes.
					for(int i=0;i<4;i++)
					{
						ms_bDisqualified[i]=false;
						ms_iRoundScore[i]=0;
					}
					ModeMenu.ms_iNumAchievements=0;
					for(int i=0;i<10;i++)
						ModeMenu.ms_bNewAchievements[i]=false;
					ms_iNumActiveContestant=ms_iNumContestants;
					ms_iBuzzBadComments=0;
					ms_iBuzzGoodComments=0;
					for(int i=0;i<2;i++)
						for(int j=0;j<4;j++)
							ms_bBuzzCommented[i][j]=false;
					ms_iChoosePlayer=-1;
					for(int j=0;j<CHOOSETHEME_TRIANGLES.length;j++)
						ms_iChoosedTheme[j]=0;
					for(int i=0;i<4;i++)
					{
						ms_bNewPoints[i]=false;
						ms_iNewPoints[i]=0;
						ms_iNewPointsFrame[i]=0;
						ms_iNewPtsBoxY[i]=0;
						ms_iMultiplier[i]=0;
						ms_iIncorrectCombo[i]=0;
						ms_iIncorrectAnswers[i]=0;
						ms_iCorrectCombo[i]=0;
						ms_iCorrectAnswers[i]=0;
						ms_iBestCorrectCombo[i]=0;
						ms_iBestIncorrectCombo[i]=0;
						ms_lBestAnswerTime[i]=0;
						ms_lAnswerTimeAverage[i]=0;
					}
					switch(ms_iGameMode)
					{
						// Single player continues at the first stage of the world without a medal.
						// If every stage has a medal and this is the highest unlocked world, it
						// moves to stage 0 of the next world and unlocks it.
						case 0:
							{
								// Continue at the first stage without a medal; after the last stage move on to the next world
								for(int i=0;i<ms_iGameMedals[ms_iGameWorld].length;i++)
								{
									if(ms_iGameMedals[ms_iGameWorld][i]==0)
									{
										ms_iGameStage=i;
										break;
									}
									if(i==GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length-1)
									{
										if(ms_iGameWorld==ms_iUnlockedWorld)
										{
											ms_iGameWorld++;
											ms_iUnlockedWorld++;
											ms_iGameStage=0;
										}
										break;
									}
								}
								ModeMenu.ms_bContinueGame=false;
								// Past the last world, the world is stepped back and the ending
								// (state 50) is requested.
								if(ms_iGameWorld>GAMEMODE_CHALLENGE[ms_iGameMode].length-1)
								{
									ms_iGameWorld--;
									ms_iUnlockedWorld--;
									Main.RequestStateChange(50);
									break;
								}
								ms_iGameChallenge=GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
								Main.RequestStateChange(18);
								break;
							}
						case 1:
							{
								// A quick game reads its challenge from the single world of mode 1
								// at ms_iGameStage.
								ms_iGameChallenge=GAMEMODE_CHALLENGE[1][0][ms_iGameStage];
								Main.RequestStateChange(20);
								break;
							}
						case 2:
							{
								// Multiplayer advances the stage: -1 becomes 0 and 0 becomes 1.
								// From 1 it becomes 2 plus Game.Random(4), and any stage from 2 to
								// 5 jumps to 5 and then 6. Past the last stage the ending is
								// requested.
								if(!ModeMenu.ms_bContinueGame)
								{
									if(ms_iGameStage>1&&ms_iGameStage<6)
										ms_iGameStage=5;
									ms_iGameStage++;
									if(ms_iGameStage==2)
										ms_iGameStage+=Game.Random(4);
								}
								ModeMenu.ms_bContinueGame=false;
								if(ms_iGameStage>GAMEMODE_CHALLENGE[ms_iGameMode][0].length-1)
									Main.RequestStateChange(50);
								else
								{
									ms_iGameChallenge=GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
									Main.RequestStateChange(20);
								}
								// Pass-the-bomb starts its first round with no explosion pending.
								if(ms_iGameChallenge==11)
									ms_iBombExpState=0;
								break;
							}
					}
					// Saves resumable progress at the start of each challenge.
					SetSaveHiscoreData(true, false);
					MiscUtils.SaveData(0);
					break;
				}

		    case 20:
		    	{
		    		ms_bAllowMenuActivation=true;
		    		ms_iGameRound=0;
		    		// Challenge intro: picks the colour and loads the base graphics, two per
		    		// contestant, the intro graphic and the challenge extras. Loading happens
		    		// before ms_iStateInitTime is stamped.
		    		if(ms_iGameMode==0)
		    			ms_iGameColor=ONEPLAYER_COLOR[ms_iGameWorld][ms_iGameStage];
		    		else
		    			ms_iGameColor=ms_iGameStage;
		    		GfxManager.ms_bLoadingBarActive=true;
		    		GfxManager.SetGraphics(new short[]{5,6,7,8,9,11,2,22,56,21,24,40,14,15,18,19,20,54});
		    		for(int i=0;i<ms_iNumContestants;i++)
		    		{
		    			GfxManager.AddGraphic(ms_iContestantID[i]+41);
		    			GfxManager.AddGraphic(ms_iContestantID[i]+47);
		    		}
		    		GfxManager.AddGraphic(CHAL_INTROGFX[ms_iGameChallenge]);
		    		GfxManager.AddGraphic(55);
		    		// Extra graphics per challenge. Challenges 2 and 8 load the theme wheel
		    		// graphic instead.
		    		if(ms_iGameChallenge!=2&&ms_iGameChallenge!=8)
		    		{
		    			if(ms_iGameChallenge==5)
		    				GfxManager.AddGraphic(26);
		    			else if(ms_iGameChallenge==11)
		    				GfxManager.AddGraphic(27);
		    			else if(ms_iGameChallenge==14)
		    				GfxManager.AddGraphic(53);
		    			else if(ms_iGameChallenge==6)
		    			{
		    				GfxManager.AddGraphic(28);
		    				GfxManager.AddGraphic(53);
		    				GfxManager.AddGraphic(13);
		    			}
		    			else if(ms_iGameChallenge==12)
		    			{
		    				GfxManager.AddGraphic(28);
		    				GfxManager.AddGraphic(53);
		    			}
		    			else if(ms_iGameChallenge==15)
		    				GfxManager.AddGraphic(29);
		    		}
		    		else
		    			GfxManager.AddGraphic(25);
		    		GfxManager.SetPalettes(5,new byte[]{-1,0,1});
		    		GfxManager.SetPalettes(6,new byte[]{-1,4});
		    		GfxManager.LoadGraphics();
		    		Main.ms_bFadingIn=true;
		    		// The presenter starts 360 px off to the side, and the titles start at x 480
		    		// with no speed.
		    		ms_iAnnouncerOffsetX=360;

		    		ms_zHudTitleText1=Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
		    		ms_zHudTitleText2=Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
					ms_iIntroTxt_X=480;
					ms_iIntroTxtIncX=0;
					ms_iIntroX=120;
					ms_iIntroY=160;
					// Chooses one of the sprite animations that Draw runs in state 20.
					ms_iIntroType=Game.GetRandomInt(3);
					
					switch (ms_iIntroType)	 	    			
			    	{
		    			case 0:
		    			case 1:
		    					ms_iIntroSizeY=0;
			    				ms_iIntroSizeX=0;
		    					break;
		    			case 2:
		    				
		    				ms_iIntroSizeY=0xFF;
		    				ms_iIntroSizeX=0xFF;
		    				break;
		    			
		    			case 3:
		    				ms_iIntroSizeY=0xFF;
		    				ms_iIntroSizeX=0xFF;
		    				ms_iIntroX=ms_iIntroTxt_X;
		    				break;
			    	}
		    		
		    		switch(ms_iGameChallenge)
		    		{
		    			case 0:
		    				{
		    					for(int i=0;i<ms_iNumContestants;i++)
		    						ms_lMaxBuildedTime[i]=CHAL_TIME[ms_iGameChallenge]*CHAL_NUMQ[ms_iGameChallenge];
		    				    break;
		    				}
		    			case 7:
		    			case 13:
		    				{
		    					ms_iOrderIndex=0;
		    					for(int i=0;i<ms_bOrderSelected.length;i++)
		    						ms_bOrderSelected[i]=false;
		    					
		    					break;
		    				}
		    			case 12:
		    				{		    					
		    					for(int i=0;i<ms_iNumContestants;i++)
		    					{
		    						ms_iPieLives[i]=2;
		    						ms_iPieFaces[i]=ms_iContestantID[i];
		    					}
		    				    break;
		    				}
		    			case 15:
		    				{
		    					for(int i=0;i<ms_bFinalTimeDealed.length;i++)
		    						ms_bFinalTimeDealed[i]=false;
		    					break;
		    				}
		    		}
		    		// The panel is set to 360 px wide at x -60, so it overhangs the 240 px screen
		    		// by 60 px on each side. ms_iSpBg_Inc = 80 sets how far state 21 shrinks it.
		    		ms_iSpBg_W=240;
		    		ms_iSpBg_H=320;
		    		ms_iSpBg_X=0;
		    		ms_iSpBg_Y=0;
		    		ms_iSpBg_Inc=80;
		    		ms_iSpBg_W=360;
		    		ms_iSpBg_X=-60;		    		
		    		ms_iSpBgFrame=0;
		    		ms_iIntroState=0;
		    		ms_iIntroFrame=0;
		    		ms_iCurrentQuestionValue=CHAL_POINTS[ms_iGameChallenge][0];
		    		ms_lChoiceElapsedTime=0;
					break;
		    	}

			case 21:
				{
					ms_bAllowMenuActivation=true;

					// The quick-game version of challenge 0 uses a different first rules page, and
					// later pages still come from SECTION_RULES_TXT.
					if(ms_iGameChallenge==0&&ms_iGameMode==1)
					{
						SetBuzzSpeech(Main.ms_vTextMisc[142]);	
					}
					else
						SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);

					if(SECTION_RULES_TXT[ms_iGameChallenge].length==1)					
						ms_bLastSpeechPage=true;
					ms_iAnnouncerX=240-ANNOUNCER_WIDTH;
					ms_iSpeechPage=0;
					ms_iBuzzTalkFrame=0;
					break;
				}

			case 22:
				{
					// Challenge start: builds the questions, counts rounds and resets the players.
					// Multiplayer pie fight and pass-the-bomb play one round per contestant.
					SetRoundQuestions();
					Main.ms_bFadingIn=true;
					ms_bDrawPrevPlayer=false;
					ms_iSelectedAnswer=-1;
					ms_iBestAnswerPlayer=-1;
					ms_iNumRounds=CHAL_ROUNDS[ms_iGameChallenge];
					if(ms_iGameMode==2&&(ms_iGameChallenge==12||ms_iGameChallenge==11))
						ms_iNumRounds=ms_iNumContestants;
					SetQuizMessage("",false);
					if(ms_iGameChallenge==11)
						ms_lChoiceElapsedTime=0;
					// After an explosion in challenge 11, the next round keeps the same answering
					// player and records. Other challenges always start with player 0.
					if(ms_iGameChallenge==11&&ms_iBombExpState!=1)
					{
						ms_iPreviousPlayer=0;
						ms_iAnsweringPlayer=0;
						ms_iBestAnswerScore=0;
						ms_lBestAnswerMillics=60000;
					}
					if(ms_iGameChallenge!=11)
					{
						ms_iPreviousPlayer=0;
						ms_iAnsweringPlayer=0;
						ms_iBestAnswerScore=0;
						ms_lBestAnswerMillics=60000;
					}
					for(int i=0;i<4;i++)
						ms_iIntroAnswerOffsetX[i]=280;
					switch(ms_iGameChallenge)
					{
						case 0:
						case 1:
							{
								for(int i=0;i<ms_iNumContestants;i++)
								{
									// The bank shrinks with each round: CHAL_TIME / (round + 1),
									// so round 0 gets the full time and round 1 half of it.
									ms_lTotalBuildedTime[i]=CHAL_TIME[ms_iGameChallenge]/(ms_iGameRound+1);
									ms_lMaxBuildedTime[i]=ms_lTotalBuildedTime[i];
								}
								break;
							}
						case 4:
						case 10:
							{
								ms_iPictureIndex=0;
								break;
							}
						case 5:
						case 11:
							{
								// Bomb challenges reset the explosion and give every player the
								// full bank. The graphic size is read from the bitmap that state
								// 20 loaded.
								ms_iBombExpInc=0;
								ms_iBombExpSize=0;
								ms_iBombExpFrame=0;
								ms_iBombNum=0;
								ms_iBombExpState=0;
								for(int i=0;i<ms_iNumContestants;i++)
								{
									ms_lTotalBuildedTime[i]=CHAL_TIME[ms_iGameChallenge];
									ms_lMaxBuildedTime[i]=ms_lTotalBuildedTime[i];
								}
								if(ms_iGameChallenge==5)
								{
									ms_iBombGfxW=((Bitmap) GfxManager.ms_Grafico[26][0]).getWidth();
									ms_iBombGfxH=((Bitmap) GfxManager.ms_Grafico[26][0]).getHeight();
									break;
								}
								ms_iBombGfxW=((Bitmap) GfxManager.ms_Grafico[27][0]).getWidth();
								ms_iBombGfxH=((Bitmap) GfxManager.ms_Grafico[27][0]).getHeight();
								break;
							}
					}
					for(int i=0;i<ms_iNumContestants;i++)
					{
						// Starts every figure at its base sprite (ID × 7 + 74) with full alpha, so
						// no cross-fade runs at first.
						ms_iContestantGfx[i]=ms_iContestantID[i]*7+74;
						ms_iContestantOldGfx[i]=ms_iContestantGfx[i];
						ms_iContestantAlpha[i]=255;
					}
					ms_iRandomMusic=Main.ms_iFrame%2;
					SndManager.StopSound();
					break;
				}

			case 23:
				{
					SetQuizMessage("",false);
					break;
				}

			case 24:
				{
					ms_bAllowMenuActivation=true;
					// Pie pick: -1 stops an earlier pause from counting. The pie clock starts now.
					ms_lStatePausedTime=-1;
					ms_iPieIndex=0;
					ms_bPieSelected=false;
					ms_iPieFrame=0;
					ms_lPieInitTime=System.currentTimeMillis();
					if(ms_iGameMode!=2)
					{
						// Deal the pie points starting at a random slot
						int j=Game.Random(ms_iPieScore.length);
						ms_iPieScore[0]=PIE_POINTS[j];
						if(ms_iPieScore[0]<0)
							ms_iPieFaces[0]=ms_iContestantID[0];
						for(int i=1;i<ms_iPieScore.length;i++)
						{
							j++;
							j%=ms_iPieScore.length;
							ms_iPieScore[i]=PIE_POINTS[j];
						}
						// Negative pies show the player's own face, and positive ones get the
						// other faces in order. A player with ID 5 gives the faces 0, 1, 2.
						int p=(ms_iContestantID[0]+1)%6;
						for(int i=0;i<ms_iPieScore.length;i++)
						{
							if(ms_iPieScore[i]<0)
								ms_iPieFaces[i]=ms_iContestantID[0];
							else
							{
								ms_iPieFaces[i]=p;
								p++;
								p%=6;
							}
						}
					}
					break;
				}

			case 25:
				{
					// Gambling offer: clears any bet and shows the two-option menu. The answer
					// rows are parked off screen.
					ms_iGamblingMode=0;
					ms_bGambling=false;
					ms_iGamblingPnts=0;
					Menu.InitTextMenu(CONFIRM_TEXTID,(short)120,(short)80,0,CONFIRM_TEXTID.length,3,1,2,1,0,0,ModeMenu.MENU_Y_SHRINKPIXELS);
					for(int i=0;i<4;i++)
						ms_iIntroAnswerOffsetX[i]=-240;
					SetQuizMessage("",false);
					break;
				}

			case 26:
				{
					ms_lStatePausedStartTime=-1;
					ms_bAllowMenuActivation=true;
					// Bomb menu: counts the bomb, takes the elapsed time off the bank and draws a
					// new question set.
					ms_iBombNum++;
					Menu.InitTextMenu(BOMB_TEXTID,(short)120,(short)80,0,BOMB_TEXTID.length,3,1,2,1,0,0,ModeMenu.MENU_Y_SHRINKPIXELS);
					ms_lTotalBuildedTime[ms_iAnsweringPlayer]-=ms_lChoiceElapsedTime;
					ms_lChoiceElapsedTime=0;
					SetRoundQuestions();
					break;
				}

			case 27:
				{
					ms_iPntStealState=0;
					ms_iPntStealFrame=0;
					// Point stealer: the default victim is player 0, or player 1 when player 0
					// made the best answer.
					ms_iPntStealVictim=0;
					if(ms_iPntStealVictim==ms_iBestAnswerPlayer)					
						ms_iPntStealVictim=1;
					SetBuzzComment(Main.ms_vTextMisc[134],ms_iBestAnswerPlayer);
					break;
				}

			case 28:
				{
					// Final time dealing: the bank as it stands becomes the timer scale, and the
					// comment for this player starts.
					ms_lMaxBuildedTime[ms_iAnsweringPlayer]=ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ms_iBuzzCommentSt=0;
					ms_iBuzzCommentFrame=0;
					SetBuzzComment(Main.ms_vTextMisc[FINAL_BUZZ_TXTID[ms_iAnsweringPlayer]],ms_iAnsweringPlayer);
					break;
				}
			case 29:
				{
					ms_bDrawPrevPlayer=true;
					ms_iBuzzCommentSt=0;
					ms_iBuzzCommentFrame=0;
					// Shows one of the four comments, good or bad, about the player who just
					// answered.
					if(ms_bCorrectAnswer)
						SetBuzzComment(Main.ms_vTextMisc[130+ms_iBuzzCommentID],ms_iPreviousPlayer);
					else
						SetBuzzComment(Main.ms_vTextMisc[126+ms_iBuzzCommentID],ms_iPreviousPlayer);
					break;
				}
			
			case 30:
				{									
					// Results. In the final countdown, the last player still in play scores best
					// score × bank / 40000; for example 3000 × 20000 / 40000 = 1500.
					int con=0;					
					for(int i=0;i<ms_iNumContestants;i++)
						if(!ms_bDisqualified[i])
							con=i;
					if(ms_iGameChallenge==15)
					{
						ms_iRoundScore[con]=(int) (ms_iFinalBestScore*ms_lTotalBuildedTime[con]/40000L);
						ms_iTotalScore[con]=ms_iRoundScore[con];
					}
					
					ms_bAllowMenuActivation=true;
					SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);					
					if(RESULTS_TEXTIDS.length==1)
						ms_bLastSpeechPage=true;
					
					ms_iSpeechPage=0;
					ms_iScrollX=240;
					int iBestScore=0;
					ms_iWinnerPlayer=0;
					// Winner by round score; a strict comparison keeps the earlier player on a
					// tie.
					for(int i=0;i<ms_iNumContestants;i++)
						if(ms_iRoundScore[i]>iBestScore)
						{
							iBestScore=ms_iRoundScore[i];
							ms_iWinnerPlayer=i;
						}
					// Records high scores, medals and achievements, then saves.
					SetSaveHiscoreData(true, true);
					MiscUtils.SaveData(0);
					MiscUtils.SaveData(1);
					break;
				}

			case 31:
				{
					int iBestScore=0;
					ms_iPage=0;
					ms_iStatsTxtFrame=0;
					ms_iStatsFrame=0;
					ms_iStatsSizeY=0;
					ms_iStatsSizeX=0;
					ms_bAllowMenuActivation=true;
					ms_iResultsStage=ms_iGameStage;
					// Outside multiplayer the stage number is doubled for the results.
					if(ms_iGameMode!=2)
						ms_iResultsStage*=2;
					ms_iWinnerPlayer=0;
					for(int i=0;i<ms_iNumContestants;i++)
					{
						if(ms_iRoundScore[i]>iBestScore)
						{
							iBestScore=ms_iRoundScore[i];
							ms_iWinnerPlayer=i;
						}
					}
					ms_iResultsPosY=280;
					ms_iResultsFrame=0;
					ms_iResultsState=0;
					ms_iScrollX=240;
					if(ms_iGameMode==0)
					{
						ms_iMedal=-1;
						if(ms_iRoundScore[ms_iAnsweringPlayer]>=MEDAL_PNTS[ms_iGameChallenge][0])
							ms_iMedal=0;
						if(ms_iRoundScore[ms_iAnsweringPlayer]>=MEDAL_PNTS[ms_iGameChallenge][1])
							ms_iMedal=1;
						if(ms_iRoundScore[ms_iAnsweringPlayer]>=MEDAL_PNTS[ms_iGameChallenge][2])
							ms_iMedal=2;
					}
					else if(ms_iGameMode==2)
					{
						// Hand out the three medals by total score, ties share the same medal
						for(int i=0;i<ms_iMultiMedals.length;i++)
							ms_iMultiMedals[i]=-1;
						// Three passes, each finding the highest total among players without a
						// medal. Every player with that total gets the medal, so tied players
						// share it. Totals 500, 300, 500, 100 give gold, silver, gold, bronze.
						for(int j=0;j<3;j++)
						{
							int iScore=-1;
							for(int i=0;i<ms_iNumContestants;i++)
								if(ms_iTotalScore[i]>iScore&&ms_iMultiMedals[i]==-1)
									iScore=ms_iTotalScore[i];
							for(int i=0;i<ms_iNumContestants;i++)
								if(ms_iTotalScore[i]==iScore)
									ms_iMultiMedals[i]=2-j;
						}
					}
					break;
				}

			case 33:
			case 34:
				{
					// Intro speeches for single player (33) and multiplayer (34), with the
					// presenter at full size at (120, 288).
					if(Main.ms_iState==33)
						SetBuzzSpeech(Main.ms_vTextMisc[SINGLEINTRO_TEXTIDS[0]]);
					else
						SetBuzzSpeech(Main.ms_vTextMisc[MULTIPINTRO_TEXTIDS[0]]);
					ms_bAllowMenuActivation=true;
					Main.ms_bFadingIn=true;
					ms_iSpeechPage=0;
					ms_iAnnouncerX=120;
					ms_iAnnouncerY=288;
					ms_iAnnouncerSize=256;
					ms_iBuzzTalkFrame=0;
					break;
				}

			case 50:
				{
					ms_iSpeechPage=0;
					ms_iAnnouncerX=120;
					// Ending: the good text is used when achievement 9 has been cleared.
					ms_bGoodEnding=ModeMenu.ms_bAchievementCleared[9];
					SetBuzzSpeech(Main.ms_vTextMisc[ms_bGoodEnding?GOODENDING_TXTIDS[ms_iSpeechPage]:BADENDING_TXTIDS[ms_iSpeechPage]]);
					Main.ms_bFadingIn=true;
					break;
				}

			case 51:
				{
					ms_iPage=0;
					break;
				}
		    default:
		      	{
		    		break;
		    	}
		}
		// Sound and the state clock come last, so the time spent loading in state 20 does not
		// count towards any delay.
		PlayQuizMusic();
		ms_iStateInitTime=System.currentTimeMillis();		
	}



	/**
	 * Shuffles the four answers into screen rows. Each answer takes a random free row by retrying,
	 * and ms_iAnswerID[row] records it. In cheat mode the order is left as is, so answer 0 sits in
	 * row 0.
	 */
	static void ShuffleAnswers(){
		boolean bAnswerSlotUsed[] = new boolean[4];

		for (byte i=0; i<4; ++i){
			ms_iAnswerID[i] = i;
			bAnswerSlotUsed[i]=false;
		}
		if (!ModeMenu.ms_bCheatMode) {
			byte iAnswerID;

			for (byte i=0; i<4; ++i){
				while (true) {
					iAnswerID = (byte) Game.GetRandomInt(4);
					if (!bAnswerSlotUsed[iAnswerID]) break;
				}
				bAnswerSlotUsed[iAnswerID]=true;
				ms_iAnswerID[iAnswerID]=i;
			}
		}
	}
	
	
	static void SetQuizMessage(String _zText, boolean _bTime){
        // Shows text in the question box. With a timer, the width shrinks by 3 × TIME_RADIUS and
        // the text shifts left by half of that. A 16 px radius gives width 174 and x = 120 - 24 =
        // 96.
        ms_iSpeechID[0] = 0;
        ms_zSpeechText[0] = _zText;
        ms_iSpeechWidth = 222;
        ms_iSpeechSpacingX = 2;

        if (_bTime)
            ms_iSpeechWidth -= TIME_RADIUS * 3;

        ms_iSpeechTextLines =
                GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        // Height counts the gaps between lines, so one line is 0 high and sits in the exact centre
        // of the box.
        ms_iSpeechHeight = (int)(ms_iSpeechTextLines-1) * QBOXTEXT_SPACINGY;

        ms_iSpeechX = 120-((222-ms_iSpeechWidth) >> 1);
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }
	
	static void SetBuzzSpeech(String _zText)
    {
        ms_iSpeechID[0] = 0;

        // Replaces placeholders with the first player's name or the challenge title. The index
        // skips four characters and the loop adds the fifth. "Hi (nik)!" becomes "Hi " + name +
        // "!".
        String zText = "";

        // Replace "(nik)" with the contestant's name and "(top)" with the challenge title
        for (int i=0; i<_zText.length(); ++i)
        {
            if (_zText.charAt(i) == '(')
            {
                if (_zText.charAt(i+1) == "(nik)".charAt(1) &&
                    _zText.charAt(i+2) == "(nik)".charAt(2))
                {
                    i+= ("(nik)".length()-1);
                    zText = zText + ms_zContestantName[0];
                }
                else
                {
                    if (_zText.charAt(i+1) == "(top)".charAt(1) &&
                        _zText.charAt(i+2) == "(top)".charAt(2))
                    {
                        i+= ("(top)".length()-1);
                        zText = zText + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    }
                    else    zText = zText + _zText.substring(i, i+1);
                }
            }
            else zText = zText + _zText.substring(i, i+1);
        }
        ms_zSpeechText[0] = zText;

        // Speech bubbles are 180 px wide and 15 px per line, centred vertically in the question
        // box area.
        ms_iSpeechWidth = 180;
        ms_iSpeechSpacingX = 2;
        ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        ms_iSpeechHeight = ms_iSpeechTextLines * 15;

        ms_iSpeechX = 120;
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }
	
	static void SetBuzzComment(String _zText, int _iPlayer)
    {
        ms_iSpeechID[0] = 0;

        // Same placeholder replacement as SetBuzzSpeech, but uses the named player's name.
        String zText = "";

        // Replace "(nik)" with the given player's name and "(top)" with the challenge title
        for (int i=0; i<_zText.length(); ++i)
        {
            if (_zText.charAt(i) == '(')
            {
                if (_zText.charAt(i+1) == "(nik)".charAt(1) &&
                    _zText.charAt(i+2) == "(nik)".charAt(2))
                {
                    i+= ("(nik)".length()-1);
                    zText = zText + ms_zContestantName[_iPlayer];
                }
                else
                {
                    if (_zText.charAt(i+1) == "(top)".charAt(1) &&
                        _zText.charAt(i+2) == "(top)".charAt(2))
                    {
                        i+= ("(top)".length()-1);
                        zText = zText + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    }
                    else    zText = zText + _zText.substring(i, i+1);
                }
            }
            else zText = zText + _zText.substring(i, i+1);
        }
        ms_zSpeechText[0] = zText;

        // Comments share the question box with the comment sprite, so the width leaves room as for
        // a timer and the height uses the question line spacing.
        ms_iSpeechWidth = 222 - TIME_RADIUS * 3;
        ms_iSpeechSpacingX = 2;
        ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        ms_iSpeechHeight = (int)(ms_iSpeechTextLines-1) * QBOXTEXT_SPACINGY;

        ms_iSpeechX = 120-((222-ms_iSpeechWidth) >> 1);
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }


	/** FUNCTIONS **/
	static void RunQuizState()
	{	
		// Applies a deferred menu change. The pause menu stops the sound and is built each time
		// with three or four items, since the vibration entry only exists when vibration is
		// supported.
		if (ms_bNewMenuState)
		{
			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;
			if (ms_iMenuState == 1)
			{
				// Reset textmenu
				SndManager.StopSound();
				ModeMenu.ms_iDinamicMenuTxt = new byte[MENU_TEXTID.length][];
				
				// Init dinamic text menu
				int iNumItems = 0;
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[0];
				iNumItems++;
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[1];
				iNumItems++;
				if (Game.VIBRATION_SUPPORTED)
				{
					ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[2];
					iNumItems++;
				}
				ModeMenu.ms_iDinamicMenuTxt[iNumItems] = MENU_TEXTID[3];
				iNumItems++;
				Menu.InitTextMenu
				(
					ModeMenu.ms_iDinamicMenuTxt, (short)120, (short)212, 0, iNumItems,
					3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS
				);
				Menu.ms_bAllowFireChange = true;
				
				// Set suboptions
				int iOptIndex = 1;
				// Sub-option 1 shows sound on as 1. The vibration entry uses 0 for on.
				Menu.ms_iSubOption[iOptIndex] = (byte)(SndManager.ms_bSound ? 1 : 0);
				iOptIndex++;
				if (Game.VIBRATION_SUPPORTED)
				{
					Menu.SetSubOpcion(iOptIndex, (Game.ms_bVibration ? 0 : 1));
					iOptIndex++;
				}
			}
			else
			if (ms_iMenuState == 2)
			{
				// Exit confirmation
				Menu.InitTextMenu
				(
					CONFIRM_TEXTID, (short)120, (short)212, 0, CONFIRM_TEXTID.length,
					3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS
				);
				Menu.ms_bAllowFireChange = false;
			}
			else
			if (ms_iMenuState == 0)
			{
				// Closing the menu adds the paused span, if one was stamped, to the state's paused
				// time.
				if (ms_lStatePausedStartTime > 0)
					ms_lStatePausedTime += System.currentTimeMillis() - ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;
			}
		}
		
		// Game running
		if (ms_iMenuState == 0)
		{		
			switch (Main.ms_iState)
			{
				// Announce question
				case 1:
				{
					// Skip text
					if (
							(
						 		Game.GameKeyPressed((byte)4, true) ||
						 		Game.GameKeyPressed((byte)5, true) ||
						 		Game.GameKeyPressed((byte)14, true) ||
								Game.TouchScreenPressed(0, 0, 240, 320, true)
							)
							&&
							(
								ms_iIntroAnswerOffsetX[3] <= -240
							)
						)
					{
						// Question announcement: a key or touch skips ahead once all answers have
						// slid out. The elapsed time is first taken off the bank.
						Main.RequestStateChange(2);
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
						ms_lChoiceElapsedTime = 0;
					}
					// Once the old answers are gone, the message becomes the player name or
					// question number.
					if (ms_iIntroAnswerOffsetX[3] <= -240)
						SetQuizMessage			
						(
							ms_iGameMode == 2 ?
								ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[7] + (ms_iNumQuestion + 1) :
								Main.ms_vTextMisc[0] + (ms_iNumQuestion + 1),	
							CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1
						); 					
					break;
				}
				
				// Answers slide in
				case 2:
				{
					// Row 3 starts last, so when it reaches 0 all answers are in place and
					// answering begins.
					if (ms_iIntroAnswerOffsetX[3] == 0)
						Main.RequestStateChange(11);
					break;
				}
				
				// Answer result, go to next turn
				case 5:
				case 13:
				{
					// Add the earned time step by step
					if
					(
						Main.ms_iState == 13 && ms_bCorrectAnswer &&
						(CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5)
					)
					{
						// Adds a tenth of the remaining earned time each frame, and anything under
						// 10 ms at once. 5000 adds 500 and leaves 4500.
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
					
					// Wait for a key or a timeout
					if
					(
						System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime <= 4000 &&
						!Game.GameKeyPressed((byte)4, true) &&
						!Game.GameKeyPressed((byte)5, true) &&
						!Game.GameKeyPressed((byte)14, true) &&
						!Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
						break;
					
					boolean bContinue = true;
					boolean bNewQuestion = false;
					ms_iPreviousPlayer = ms_iAnsweringPlayer;
					ms_bPictureDraw = false;
					
					// Select next player
					if (ms_iGameChallenge == 11)
					{
						if (ms_bCorrectAnswer)
						{
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[(ms_iAnsweringPlayer + ms_iNumContestants - 1) % ms_iNumContestants];
						}
						bNewQuestion = true;
					}
					else
					if (ms_iGameChallenge == 15)
					{
						// Final countdown: with two or more players left, the turn moves on past
						// disqualified players, and a new question starts when the turn wraps to
						// player 0. With one left, the challenge ends, and players whose time was
						// never dealt get it back with their score set to 0.
						int iActiveContestants = 0;
						for (int i=0; i<ms_iNumContestants; i++)
						{
							if (!ms_bDisqualified[i])
								iActiveContestants++;
						}
						if (iActiveContestants > 1)
						{
							ms_lChoiceElapsedTime = 0;
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
							if (ms_iAnsweringPlayer == 0)
								bNewQuestion = true;
							while (ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer])
								ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						}
						else
						{
							bContinue = false;
							bNewQuestion = true;
							for (int i=0; i<ms_iNumContestants; i++)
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
						// Other challenges rotate turns. A new question starts when the turn
						// returns to player 0, and disqualified players are skipped.
						ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						if (ms_iAnsweringPlayer == 0)
							bNewQuestion = true;
						while (ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer])
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
					}
					
					if (bNewQuestion)
						ms_iNumQuestion++;
					if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
						bContinue = false;
					
					// Goes to the next question (state 1) or ends the challenge (state 23).
					if (bContinue)
					{
						ms_iBuzzCommentNextSt = 1;
						ms_bDrawPrevPlayer = false;
					}
					else
					{
						ms_iBuzzCommentNextSt = 23;
						ms_bDrawPrevPlayer = true;
					}
					
					// Random buzz comment (each one shown only once)
					boolean bBuzzComment = false;
					// One time in four after an answered question, the presenter comments. At most
					// four comments of each kind per challenge, each text once, and the loop stops
					// because an unused text remains.
					if (Game.Random(4) == 0 && Main.ms_iState == 13)
					{
						if (ms_bCorrectAnswer)
						{
							if (ms_iBuzzGoodComments < 4)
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
						else
						if (ms_iBuzzBadComments < 4)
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
						Main.RequestStateChange(29);
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
					
					// Challenge specific states
					if (ms_iGameChallenge == 6 && ms_bCorrectAnswer)
					{
						Main.RequestStateChange(24);
						ms_bDrawPrevPlayer = false;
					}
					// Pie fight after a full lap with a best answerer, and point stealing after a
					// lap, once the turn is back at player 0.
					if (ms_iGameChallenge == 12 && bNewQuestion && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(24);
						ms_bDrawPrevPlayer = false;
					}
					if (ms_iGameChallenge == 14 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(27);
						ms_bDrawPrevPlayer = false;
					}
					// Offers a bet when the next player's score, counting pending points, is at
					// least 200 and the challenge goes on.
					if
					(
						ms_iGameChallenge == 2 &&
						ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] >= 200 &&
						bContinue
					)
					{
						Main.RequestStateChange(25);
						ms_bDrawPrevPlayer = false;
					}
					// The final countdown deals each player's time on their first turn.
					if (ms_iGameChallenge == 15 && bContinue && !ms_bFinalTimeDealed[ms_iAnsweringPlayer])
					{
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
						ms_bDrawPrevPlayer = false;
					}
					// A defused bomb gives BOMB_POINTS for its size, resets the count and opens
					// the bomb menu again.
					if (ms_iGameChallenge == 5 && ms_iCorrectAnswers[ms_iAnsweringPlayer] == ms_iBombMinQuestions)
					{
						Main.RequestStateChange(26);
						ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
						ms_iNewPoints[ms_iAnsweringPlayer] = BOMB_POINTS[ms_iBombMinQuestions];
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
					}
					if (ms_iGameMode == 2 && ms_iNumActiveContestant < 1)
					{
						Main.RequestStateChange(23);
						ms_bDrawPrevPlayer = true;
					}
					ms_bGambling = false;
					ms_iGamblingPnts = 0;
					break;
				}
				
				// Question answering				
				case 11:
				{
					// Touch controls and keys
					if (!ms_bQuestionAnswerd)
					{
						// Touch: the first touch on a row selects it, and a second touch on the
						// selected row confirms it if that answer is available.
						for (int i=0; i<ms_iAnswerBoxX1.length; i++)
						{
							if (Game.TouchScreenPressed(ms_iAnswerBoxX1[i], ms_iAnswerBoxY1[i], ms_iAnswerBoxX2[i], ms_iAnswerBoxY2[i], true))
							{
								if (i == ms_iSelectedAnswer)
								{
									// Check if the answer is available
									if (ms_bAnswerAvailable[ms_iSelectedAnswer])
										ms_bQuestionAnswerd = true;
								}
								else
								{
									ms_iSelectedAnswer = (byte)i;
								}
							}
						}
					
						// Handle keys
						if (Game.GameKeyPressed((byte)10, true) && ms_bAnswerAvailable[0]) 
						{
							ms_iSelectedAnswer = 0;					
							ms_bQuestionAnswerd = true;
						}
						else
						if (Game.GameKeyPressed((byte)11, true) && ms_bAnswerAvailable[1])
						{
							ms_iSelectedAnswer = 1;					
							ms_bQuestionAnswerd = true;
						}
						else
						if (Game.GameKeyPressed((byte)12, true) && ms_bAnswerAvailable[2])
						{
							ms_iSelectedAnswer = 2;					
							ms_bQuestionAnswerd = true;
						}
						else
						if (Game.GameKeyPressed((byte)13, true) && ms_bAnswerAvailable[3]) 
						{
							ms_iSelectedAnswer = 3;					
							ms_bQuestionAnswerd = true;
						}
						else
						if (Game.GameKeyPressed((byte)0, true)) ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 3) & 3);
						else
						if (Game.GameKeyPressed((byte)1, true)) ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 1) & 3);
						else
						if (
								(Game.GameKeyPressed((byte)4, true) || Game.GameKeyPressed((byte)5, true) || Game.GameKeyPressed((byte)14, true))
								&&
								ms_bAnswerAvailable[ms_iSelectedAnswer]
							)
							ms_bQuestionAnswerd = true;
						else
						if (Game.GameKeyPressed((byte)9, true) || Game.TouchScreenPressed(48, 300, 192, 320, true))
						{
							if (ms_iGameChallenge == 1 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0)
							{
								ms_bNewPoints[ms_iAnsweringPlayer] = true;
								// Cashing out: a combo of 3 in challenge 1 gives CHAL_POINTS[1][3]
								// = 500, and the combo restarts.
								ms_iNewPoints[ms_iAnsweringPlayer] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1)];
								ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
								ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
							}				
							else if (ms_iGameChallenge == 5)
							{
								if (ms_iCorrectAnswers[ms_iAnsweringPlayer] >= ms_iBombMinQuestions)							
								{
									ms_iIntroAnswerOffsetX[3] = -240;
									Main.RequestStateChange(23);
								}							
							}
							else if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13))
							{
								// Undo the last ordered answer
								if (ms_iOrderIndex != 0 && ms_iOrderIndex < ms_iOrderSelected.length)
								{
									ms_iOrderIndex--;
									ms_bOrderSelected[ms_iOrderDraw[ms_iOrderIndex]] = false;							
								}	
							}
						}
					}
					
					// Order question controls
					if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && ms_bQuestionAnswerd)
					{
						ms_bQuestionAnswerd = false;
						if (!ms_bOrderSelected[ms_iSelectedAnswer])
						{
							ms_bOrderSelected[ms_iSelectedAnswer] = true;
							ms_iOrderSelected[ms_iOrderIndex] = ms_iAnswerID[ms_iSelectedAnswer];
							ms_iOrderDraw[ms_iOrderIndex] = ms_iSelectedAnswer;
							ms_iOrderIndex++;
							if (ms_iOrderIndex >= ms_iOrderSelected.length)
								ms_bQuestionAnswerd = true;
						}
					}
					
					// Check question answered time
					if (ms_bQuestionAnswerd)
					{	
						// Once answered, the blink state is requested and the blink frames start
						// counting.
						ms_iAnswerBlinkFrames++;
						if (System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime > 0)
							Main.RequestStateChange(12);
					}
					else
					{
						// The clock runs only while unanswered, and paused time is left out.
						ms_lChoiceElapsedTime = System.currentTimeMillis()-ms_iStateInitTime-ms_lStatePausedTime;
						
						// Count down timebars
						switch (ms_iGameChallenge)
						{
							// Shared bank: running out pushes the question count to the end so the
							// round finishes, then shows the timeout.
							case 0:
							case 1:
							case 5:
							case 11:
							{
								if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
								{
									ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
									ms_iNumQuestion = CHAL_NUMQ[ms_iGameChallenge];
									Main.RequestStateChange(14);
								}
								// Warns when less than a quarter of the bank is left. A 36000 ms
								// bank warns below 9000 ms.
								ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime
									< (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2));
								break;
							}
							
							// Final countdown: running out disqualifies the player.
							case 15:
							{
								if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
								{
									ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
									ms_bDisqualified[ms_iAnsweringPlayer] = true;
									Main.RequestStateChange(14);
								}
								ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime
									< (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2));
								break;
							}
							
							// Per-question timer: running out triggers the timeout at CHAL_TIME.
							default:
							{
								if (ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
								{
									ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];
									Main.RequestStateChange(14);
								}
								ms_bTimeRunningOut = (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime
									< (CHAL_TIME[ms_iGameChallenge] >> 2));
								break;
							}
						}	
						
						// Timeout sound effect
						if (Main.ms_iFrame%40 == 0)
						{
							if (ms_bTimeRunningOut) 
								SndManager.PlaySound((byte)9, 0);
						}
								
						// Current question value
						ms_iCurrentQuestionValue = 0;
						// Question value by reward type. Type 2 and 5 decay linearly and round
						// down to 10s. For challenge 4 (400 points, 10000 ms), 2500 ms elapsed
						// gives 400 - 100 = 300.
						if (CHAL_REWARDTYPE[ms_iGameChallenge] == 0)
						{
							ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
						}
						else
						if (CHAL_REWARDTYPE[ms_iGameChallenge] == 3)
						{
							ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1)];
						}
						else					
						if 
						(
							CHAL_REWARDTYPE[ms_iGameChallenge] == 2 ||
							CHAL_REWARDTYPE[ms_iGameChallenge] == 5
						)
						{
							ms_iCurrentQuestionValue = (int)((CHAL_POINTS[ms_iGameChallenge][0] - ((CHAL_POINTS[ms_iGameChallenge][0] * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge])));
							ms_iCurrentQuestionValue = (ms_iCurrentQuestionValue/10)*10; 
							if (ms_iCurrentQuestionValue < 0) ms_iCurrentQuestionValue = 0;
						}
						// A bet overrides the value.
						if (ms_iGameChallenge == 2 && ms_bGambling)
							ms_iCurrentQuestionValue = ms_iGamblingPnts;
					}
					break;
				}
				
				// Answer blinking
				case 12:
				{
					// The blink lasts 1800 ms before judging; the timeout message lasts 1000 ms.
					if (System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime > 1800)
						Main.RequestStateChange(13);
					break;
				}
				
				// Time out
				case 14:
				{
					if (System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime > 1000)
						Main.RequestStateChange(5);
					break;		
				}
				
				// Theme choosing				
				case 17:
				{
					if (!Main.ms_bFadingIn)
					{
						if (ms_bChoosingTheme)
						{
							// The wheel steps every 1500 ms, or every 100 ms in challenge 2,
							// skipping chosen themes. A confirm marks the current theme and stops
							// the wheel.
							int iBlinkFrames = (ms_iGameChallenge == 2 ? 100 : 1500);
							
							if (System.currentTimeMillis()-ms_iStateInitTime > iBlinkFrames)
							{
								ms_iGameThemes[0] = (ms_iGameThemes[0]+1) % (CHOOSETHEME_TRIANGLES.length);
								while (ms_iChoosedTheme[ms_iGameThemes[0]] == 1)
									ms_iGameThemes[0] = (ms_iGameThemes[0]+1) % (CHOOSETHEME_TRIANGLES.length);
								ms_iStateInitTime = System.currentTimeMillis();
							}
							
							if
							(
								Game.GameKeyPressed((byte)4, true) ||
								Game.GameKeyPressed((byte)5, true) ||
								Game.GameKeyPressed((byte)14, true) 
							)
							{
								ms_iStateInitTime = System.currentTimeMillis();
								ms_iChoosedTheme[ms_iGameThemes[0]] = 1;
								ms_bChoosingTheme = false;
							}
						}
						else
						{
							// 2000 ms after a pick it fades out, then builds the questions and
							// starts the challenge. State 22's setup also calls SetRoundQuestions.
							if (System.currentTimeMillis()-ms_iStateInitTime > 2000)
								Main.ms_bFadingOut = true;
							if (Main.ms_bFadingOutFinished)
							{
								SetRoundQuestions();
								Main.RequestStateChange(22);
							}
						}
					}
					break;
				}
				
				// Challenge selection
				case 18:
				{
					if (ms_bSectSelectGuide)
					{
						if
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true) ||
							Game.TouchScreenPressed(0, 0, 240, 320, true)												
						)
						{
							// Guide pages: a press first completes the text (the reveal runs two
							// characters per frame), and the next press turns the page. After the
							// last page the guide ends.
							if (ms_iBuzzTalkFrame < Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1)
								ms_iBuzzTalkFrame = Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1;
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
						// Confirm
						if
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true) 
						)
						{
							// Confirms the highlighted challenge. Draw has already set
							// ms_iGameChallenge from the highlighted stage.
							Main.RequestStateChange(20);
						}
						
						// Move from stage to stage
						int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length;
						if (GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1)
						{
							// Left
							if
							(
								Game.GameKeyPressed((byte)0, true) ||
								Game.GameKeyPressed((byte)11, true) 
							)
							{
								ms_iSectSelectFrame = 0;
								// Left and right wrap inside the world. With 3 stages at stage 0,
								// left gives (0 + 3 - 1) % 3 = 2.
								ms_iGameStage = (ms_iGameStage + iNumChals - 1) % iNumChals;
							}
							
							// Right
							else
							if
							(
								Game.GameKeyPressed((byte)1, true) ||
								Game.GameKeyPressed((byte)17, true) 
							)
							{
								ms_iSectSelectFrame = 0;
								ms_iGameStage = (ms_iGameStage + 1) % iNumChals;
							}
						}
						
						// Move from world to world
						if (ms_iUnlockedWorld > 0)
						{
							// Up
							if
							(
								Game.GameKeyPressed((byte)2, true) ||
								Game.GameKeyPressed((byte)13, true) 
							)
							{
								ms_iSectSelectFrame = 0;
								// Up and down wrap only through unlocked worlds, and reset the
								// stage to 0, or to 1 in world 0.
								ms_iGameWorld--;
								if (ms_iGameWorld < 0) ms_iGameWorld = ms_iUnlockedWorld;
								ms_iGameStage = 0;
								if (ms_iGameWorld == 0) ms_iGameStage = 1;
							}
							
							// Down
							else
							if
							(
								Game.GameKeyPressed((byte)3, true) ||
								Game.GameKeyPressed((byte)15, true) 
							)
							{
								ms_iSectSelectFrame = 0;
								ms_iGameWorld++;
								if (ms_iGameWorld > ms_iUnlockedWorld) ms_iGameWorld = 0;
								ms_iGameStage = 0;
								if (ms_iGameWorld == 0) ms_iGameStage = 1;
							}
						}
					}					
					ms_iSectSelectFrame++;
					ms_iBuzzTalkFrame++;
					break;
				}
				
				// Challenge intro text
				case 20:
				{
					// The intro ends on a key or touch, or when the title has scrolled past -240.
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true) ||
						ms_iIntroTxt_X < -240 ||
						Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
					{
						Main.RequestStateChange(21); 
						ModeMenu.ms_iSportsText_X = 480;								
					}
					break;
				}
				
				// Challenge rules speech
				case 21:
				{
					// Input is taken only after the panel fade. A press first completes the text,
					// then turns the page, and after the last page starts the fade out. After the
					// fade, CHAL_INITSTATE is entered.
					if (ms_iSpBgFrame == SPBG_FADEOFF_FRAMES) ms_iBuzzTalkFrame = 0;
							
					if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES)
					{									
						if
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true) ||
							Game.TouchScreenPressed(0, 0, 240, 320, true)
						)
						{
							if (ms_iBuzzTalkFrame < ms_zSpeechText[0].length())
								ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
							else
							{
								if (ms_iSpeechPage < SECTION_RULES_TXT[ms_iGameChallenge].length-1)
								{
									ms_iBuzzTalkFrame = 0;
									ms_iSpeechPage++;
									if (ms_iSpeechPage == SECTION_RULES_TXT[ms_iGameChallenge].length-1) ms_bLastSpeechPage = true;
									SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][ms_iSpeechPage]]);
								}
								else
									Main.ms_bFadingOut = true;
							}
						}
					}
					
					if (Main.ms_bFadingOutFinished)
						Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
					break;
				}
				
				// Challenge start
				case 22:
				{
					// After the fade in, the first question is requested. Challenge 5 goes to the
					// bomb menu instead, challenge 2 to a bet if player 0 has at least 200, and
					// challenge 15 to dealing times.
					if (!Main.ms_bFadingIn)
					{
						// Set first question
						Main.RequestStateChange(1);
						
						if (ms_iGameChallenge == 5)
							Main.RequestStateChange(26);
						else if (ms_iGameChallenge == 2)
						{
							if (ms_iRoundScore[ms_iAnsweringPlayer] >= 200)
								Main.RequestStateChange(25);
						}						
						else						
						if (ms_iGameChallenge == 15)
						{
							// Deal final times and select best player
							ms_iFinalBestScore = 0;
							int i;
							for (i=0; i<ms_iNumContestants; i++)
							{
								if (ms_iTotalScore[i] < 300)
									ms_iTotalScore[i] = 300;
							}
							for (i=0; i<ms_iNumContestants; i++)
								ms_lTotalBuildedTime[i] = 0;
							for (i=0; i<ms_iNumContestants; i++)
							{
								if (ms_iTotalScore[i] > ms_iFinalBestScore)
								{
									ms_iFinalBestScore = ms_iTotalScore[i];
									ms_iFinalBestPlayer = i;
								}
							}
							for (i=0; i<ms_iNumContestants; i++)
								ms_lFinalTimeDealed[i] = (40000*ms_iTotalScore[i])/ms_iFinalBestScore;
							// Player 0's time is dealt first, so it is marked now.
							Main.RequestStateChange(28);	
							ms_bFinalTimeDealed[0] = true;
						}
					}
					break;
				}
				
				// Challenge end
				case 23:
				{
					// Once the answers have left: counts the round, then shows results if all
					// rounds are played (not in a quick game), otherwise fades out.
					if (ms_iIntroAnswerOffsetX[3] <= -240)
					{
						if (!Main.ms_bFadingOut)
						{
							ms_iGameRound++;
							
							// All rounds played
							if
							(
								ms_iGameMode != 1 &&
								ms_iNumRounds <= ms_iGameRound
							)
								Main.RequestStateChange(30);
							else
								Main.ms_bFadingOut = true;
						}
					}
					// After the fade: in a quick game, only a theme-choice challenge with rounds
					// left plays again, otherwise state 65. Other modes restart the challenge's
					// starting state.
					if (Main.ms_bFadingOutFinished)
					{
						if (ms_iGameMode == 1)
						{
							// More rounds to go
							if 
							(
								CHAL_INITSTATE[ms_iGameChallenge] != 22 &&
								ms_iGameRound < CHAL_ROUNDS[ms_iGameChallenge]
							)
								Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
							else
								Main.RequestStateChange(65);
						}
						else
							Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
					}
					break;
				}
				
				// Pie pick
				case 24:
				{
					if (ms_bPieSelected)
					{
						// Selected pie animation
						ms_iPieFrame++;
						// Thrown pie: vibrates at frame 5, and after 60 frames goes to the next
						// question or ends the round.
						if (ms_iPieFrame == 5)
						{
							Game.VibrationStart(120);
						}
						if (ms_iPieFrame > 60)
						{
							if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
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
							
							// Check end game for multiplayer
							if
							(
								ms_iGameMode == 2 &&
								ms_iNumActiveContestant <= 1 
							)
							{
								ms_iNumRounds = ms_iGameRound;	
								Main.RequestStateChange(23);
								for (int i=0; i<4; i++)
									if (!ms_bDisqualified[i])
									{
										ms_iRoundScore[i] += 2000;
										ms_iTotalScore[i] += 2000;
									}
							}
						}
					}
					else
					{
						// Throws on a confirm key. Challenge 6 also throws automatically after
						// 5000 ms, not counting pauses, and other pie states wait for a key. The
						// target is whatever slot the cursor in Draw shows.
						if 
						(
							!Game.GameKeyPressed((byte)4, true) &&
							!Game.GameKeyPressed((byte)5, true) &&
							!Game.GameKeyPressed((byte)14, true) &&
							(System.currentTimeMillis()-(ms_lPieInitTime + ms_lStatePausedTime) <= 5000 || ms_iGameChallenge != 6)
						)
						{
							break;
						}
						else
						{						
							// Pie fight: the target loses a life and is disqualified at 0. Pie
							// shooter: the pie's points are applied at once, and no score goes
							// below 0.
							if (ms_iGameChallenge == 12)
							{
								ms_iPieLives[ms_iPieIndex]--;
								if (ms_iPieLives[ms_iPieIndex] == 0)
								{
									ms_bDisqualified[ms_iPieIndex] = true;	
									ms_iNumActiveContestant--;
								}
							}
							else
							{
								ms_iRoundScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
								if (ms_iRoundScore[ms_iAnsweringPlayer] < 0) ms_iRoundScore[ms_iAnsweringPlayer] = 0;
								ms_iTotalScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
								if (ms_iTotalScore[ms_iAnsweringPlayer] < 0) ms_iTotalScore[ms_iAnsweringPlayer] = 0;
							}
							
							ms_bPieSelected = true;
						}
					}
					break;
				} 
				
				// Wait for gambling points
				case 25:
				{
					// Gambling step 0: slides the answers off by doubling their offsets, each row
					// starting 4 frames after the one before.
					if (ms_iGamblingMode == 0)
					{
						final int SPEED = 1;
						for (int i=0; i<4; i++)
						{
							if (Main.ms_iStateFrames > i*4)
							{
								if (ms_iIntroAnswerOffsetX[i] == 0)
									ms_iIntroAnswerOffsetX[i] = -1;
								else
								if (ms_iIntroAnswerOffsetX[i] > -240)
								{
									for (int j=0; j<SPEED; j++)
										ms_iIntroAnswerOffsetX[i] <<= 1;
								}
							}
						}
						if (ms_iIntroAnswerOffsetX[3] <= -240)
							ms_iGamblingMode = 1;
					}
					else
					if (ms_iGamblingMode == 1)
					{
						// The yes or no menu runs only when Menu.ms_iExtraX is 0. Option 1 opens
						// the bet picker, and the other option plays without a bet.
						if (Menu.ms_iExtraX == 0)
						{
							Menu.Run();
							if (Menu.ms_bSelected)
							{
								if (Menu.ms_iMarkedOption == 1)
								{
									ms_iGamblingMode = 2;
								}
								else
								{
									Main.RequestStateChange(1);
								}
							}
						}
					}
					else
					{
						// Score for bet controls
						if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES)
						{
							if 
							(
								Game.GameKeyPressed((byte)3, false) ||
								Game.GameKeyPressed((byte)15, false) ||
								Game.TouchScreenPressed(210, ms_iArrowY1-15, 240, ms_iArrowY1+15, false)
							)
							{
								// Raising: the first step goes to 200 and later ones add 100, but
								// when 100 or less would remain it goes all in. For a score of
								// 450: 200, 300, 400, 450.
								if (ms_iRoundScore[ms_iAnsweringPlayer] - ms_iGamblingPnts > 100)
								{
									if (ms_iGamblingPnts == 0) ms_iGamblingPnts += 200;
									else ms_iGamblingPnts += 100;		
								}
								else
								{
									ms_iGamblingPnts = ms_iRoundScore[ms_iAnsweringPlayer];							
								}
								if (ms_iGamblingPnts > 9999) ms_iGamblingPnts = 9999;
								// Clearing the pointer and keys makes each touch or press count as
								// one step.
								Game.ms_iPointerX = -1;
								Game.ms_iPointerY = -1;
								Game.ResetKeys();
							}
							else
							if 
							(
								Game.GameKeyPressed((byte)2, false) ||
								Game.GameKeyPressed((byte)13, false) ||
								Game.TouchScreenPressed(ms_iArrowX1-15, ms_iArrowY2-15, ms_iArrowX1+15, ms_iArrowY2+15, false)
							)
							{
								// Lowering: 200 drops to 0, other values drop by 100, and 100 or
								// less drops to 0. For 450: 350, 250, 150, 50, 0.
								if (ms_iGamblingPnts > 100)
								{
									if (ms_iGamblingPnts == 200)
										ms_iGamblingPnts -= 200;
									else
										ms_iGamblingPnts -= 100;	
								}
								else				
								{
									ms_iGamblingPnts = 0;
								}
								Game.ms_iPointerX = -1;
								Game.ms_iPointerY = -1;
								Game.ResetKeys();
							}
						}					
						Log.d("Buzz2", "lsk");
						ms_iKeyPressedFrames++;
						if 
						(
							!Game.GameKeyPressed((byte)3, false) &&
							!Game.GameKeyPressed((byte)15, false) &&
							!Game.GameKeyPressed((byte)2, false) &&
							!Game.GameKeyPressed((byte)13, false)
						)
							ms_iKeyPressedFrames = 0;
						
						if
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true)
						)
						{
							// Confirms; a bet of 0 plays as a normal question.
							if (ms_iGamblingPnts > 0)
								ms_bGambling = true;
							Main.RequestStateChange(1);
						}
					}
					break;
				}
				
				// Bomb prediction
				case 26:
				{
					// Bomb menu: options 0 to 2 set a target of 2 to 4 right answers and a fuse of
					// 8000 to 12000 ms on top of the time already spent.
					if (Menu.ms_iExtraX == 0)
					{
						Menu.Run();
						if (Menu.ms_bSelected)
						{
							Main.RequestStateChange(1);
							ms_iBombMinQuestions = Menu.ms_iMarkedOption + 2;
							ms_lBombTime = (Menu.ms_iMarkedOption*2000)+8000 + ms_lChoiceElapsedTime;
							ms_lBombMaxTime = ms_lBombTime;
						}
					}
					
					// Count down timebar
					ms_lChoiceElapsedTime = System.currentTimeMillis()-ms_iStateInitTime-ms_lStatePausedTime;		
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
					{
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						ms_iIntroAnswerOffsetX[3] = -240;
						Main.RequestStateChange(23);
					}
					break;
				}
				
				// Point stealing
				case 27:
				{
					ms_iPntStealFrame++;
					if (ms_iPntStealState == 0)
					{
						// Cycles the victim, skipping the best answerer.
						if (Game.GameKeyPressed((byte)3, true) || Game.GameKeyPressed((byte)15, true))
						{
							ms_iPntStealVictim = (ms_iPntStealVictim + 1) % ms_iNumContestants;
							while (ms_iPntStealVictim ==  ms_iBestAnswerPlayer)
								ms_iPntStealVictim = (ms_iPntStealVictim + 1) % ms_iNumContestants;
						}
						else
						if (Game.GameKeyPressed((byte)2, true) || Game.GameKeyPressed((byte)13, true))
						{
							ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants - 1) % ms_iNumContestants;
							while (ms_iPntStealVictim ==  ms_iBestAnswerPlayer)
								ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants - 1) % ms_iNumContestants;
						}
						
						if
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true)
						)									
						{
							// Confirms the theft: completes the text and moves up to 500 points
							// from the victim's total and round score to the thief's.
							ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
							ms_iPntStealState = 1;
							ms_iPntStealFrame = 0;
							if (ms_iTotalScore[ms_iPntStealVictim] < 500)
								ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
							else
								ms_iPntStealedPnts = 500;	
							ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
							ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
							ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
							ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
						}
					}
					else
					if (ms_iPntStealState == 1)
					{						
						// After 60 frames: ends the round or goes to the next question with the
						// best answer reset.
						if (ms_iPntStealFrame > 60)
						{
							if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
								Main.RequestStateChange(23);
							else
							{
								Main.RequestStateChange(1);
								ms_iSelectedAnswer = -1;
								ms_iBestAnswerPlayer = -1;	
								ms_lBestAnswerMillics = 60000;
							}
						}
					}								
					break;
				}
				
				// Final time dealing
				case 28:
				{
					int SPEED = 1;
					// Slides the answers off while the dealing runs.
					for (int i=0; i<4; i++)
					{
						if (Main.ms_iStateFrames > i*4)
						{
							if (ms_iIntroAnswerOffsetX[i] == 0)
								ms_iIntroAnswerOffsetX[i] = -1;
							else
							if (ms_iIntroAnswerOffsetX[i] > -240)
							{
								for (int j=0; j<SPEED; j++)
									ms_iIntroAnswerOffsetX[i] <<= 1;
							}
						}
					}
					
					// Phase 0 shows the comment until a key press or 60 frames after the text
					// length. Phase 1 turns score into time.
					if (ms_iBuzzCommentSt == 0)
					{
						if 
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true) ||
							ms_iBuzzCommentFrame > ms_zSpeechText[0].length() + 60
						)
						{
							ms_iBuzzCommentSt = 1;
							ms_iBuzzCommentFrame = 0;
						}
					}
					else
					if (ms_iBuzzCommentSt == 1)
					{
						// Turn score into time
						if (ms_iTotalScore[ms_iAnsweringPlayer] == 0)
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
							Main.RequestStateChange(1);
						}
						// Each frame moves a fifth of the gap toward the dealt time and takes a
						// fifth of the score. From 1000 points and 0 ms toward 40000 ms: 8000 ms
						// and 800 points after one frame.
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += (ms_lFinalTimeDealed[ms_iAnsweringPlayer] - ms_lTotalBuildedTime[ms_iAnsweringPlayer])/5;
						ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer]/5;
						if (ms_iTotalScore[ms_iAnsweringPlayer]  < 5)
						{
							ms_iTotalScore[ms_iAnsweringPlayer] = 0;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
					 		ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							Main.RequestStateChange(1);
						}
					}
					break;
				}
				
				// Show buzz comment
				case 29:
				{
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true) ||
						Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
					{
						// The first press completes the comment (two characters per frame), the
						// second moves on.
						if (ms_iBuzzCommentFrame*2 < ms_zSpeechText[0].length())
							ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
						else
							Main.RequestStateChange(ms_iBuzzCommentNextSt);
					}
					break;
				}
				
				// Results speech
				case 30:
				{
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true) ||
						Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
					{
						// Results speech: a press completes the text, then turns the page. After
						// the last page it waits for the scroll to finish before showing stats.
						if (Main.ms_iStateFrames < ms_zSpeechText[0].length())
							Main.ms_iStateFrames = ms_zSpeechText[0].length();
						else if (ms_iSpeechPage < RESULTS_TEXTIDS.length - 1)
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;
							if (ms_iSpeechPage == RESULTS_TEXTIDS.length - 1) ms_bLastSpeechPage = true;
							SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[ms_iSpeechPage]]);
						}
						else
						if (ms_iScrollX == 0)
							Main.RequestStateChange(31);
					}
					break;
				}
				
				// Show stats
				case 31:
				{
					ms_iResultsFrame++;
					// Colours are reset each frame and then changed by the fade below.
					ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
					ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];					
					boolean bWin = false;
					
					if (ms_iGameMode == 2)
					{
						bWin = true;
					}
					else
					if (ms_iGameMode == 0)
					{
						if (ms_iMedal > -1) bWin = true;
					}							
					// Score, then medal, slide up 9 px per frame from 280 to 53, about 26 frames.
					if (ms_iResultsState == 0 || ms_iResultsState == 2)
					{
						ms_iResultsPosY -= 9;
						if (ms_iResultsPosY < 53)
						{
							ms_iResultsPosY = 53;
							ms_iResultsFrame = 0;
							ms_iResultsState++;
						}
					}
					else
					if (ms_iResultsState == 1 || ms_iResultsState == 3)
					{
						// Held for 40 frames. In state 3, a win fades from white to the theme
						// colours and a loss fades to grey.
						if (ms_iResultsFrame < 40)
						{
							if (ms_iResultsState == 3)
							{
								if (bWin)
								{
									ms_iResultsColor1 = GfxManager.GetBlendedColor(0x00FFFFFF, SPBG_COLORS[ms_iGameColor][0], (ms_iResultsFrame*255)/40);
									ms_iResultsColor2 = GfxManager.GetBlendedColor(0x00FFFFFF, SPBG_COLORS[ms_iGameColor][1], (ms_iResultsFrame*255)/40);
								}
								else
								{
									ms_iResultsColor1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 0x00333333, (ms_iResultsFrame*255)/40);
									ms_iResultsColor2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 0x00333333, (ms_iResultsFrame*255)/40);
								}
							}
						}
						else
						{
							if (ms_iResultsState == 1)
							{
								ms_iResultsPosY = 280;
								ms_iResultsFrame = 0;
								ms_iResultsState++;
							}

							if (ms_iResultsState == 3)
							{
								if (!bWin)
								{
									ms_iResultsColor1 = 0x00333333;
									ms_iResultsColor2 = 0x00333333;
								}
							}							
							// After the medal, pending achievements are shown one at a time, then
							// the stats.
							if (ms_iResultsState == 3 && ms_iResultsFrame > 40)
							{
								ms_iResultsFrame = 0;
								if (ModeMenu.ms_iNumAchievements > 0)
								{
									ms_iResultsState = 4;	
									// Scans down to index 0, so the lowest flagged index is
									// picked.
									for (int i=ModeMenu.ms_bNewAchievements.length-1; i>=0; i--)
										if (ModeMenu.ms_bNewAchievements[i])
											ModeMenu.ms_iAchievementID = i;
									ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
									ModeMenu.ms_iNumAchievements--;
								}
								else
									ms_iResultsState = 5;
							}
						}
					}
					if (ms_iResultsState > 3)
					{
						if (!bWin)
						{
							ms_iResultsColor1 = 0x00333333;
							ms_iResultsColor2 = 0x00333333;
						}
					}							
						
					if (ms_iResultsState == 4 && ms_iResultsFrame > 10)
					{
						if 
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true)
						)
						{
							ms_iResultsFrame = 0;
							if (ModeMenu.ms_iNumAchievements > 0)
							{
								ms_iResultsState = 4;	
								// Each confirm shows the next pending achievement, then the stats.
								for (int i=ModeMenu.ms_bNewAchievements.length-1; i>=0; i--)
									if (ModeMenu.ms_bNewAchievements[i])
										ModeMenu.ms_iAchievementID = i;
								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
								ModeMenu.ms_iNumAchievements--;
							}
							else
								ms_iResultsState = 5;
						}
					}									
							
					if (!Main.ms_bFadingOut && ms_iResultsState == 5)
					{
						if (ms_iResultsFrame > 10)
						{
							if 
							(
								Game.GameKeyPressed((byte)4, true) ||
								Game.GameKeyPressed((byte)5, true) ||
								Game.GameKeyPressed((byte)14, true)
							)
							{
								// After the stats, a new unlock shows once, otherwise it fades
								// out. The arrows and keys change the page with wrap.
								if (ms_iMedal > -1 && ms_bShowNewUnlockedGame)
								{
									ms_iResultsFrame = 0;
									ms_iResultsState = 6;
									ms_bShowNewUnlockedGame = false;
								}
								else Main.ms_bFadingOut = true;
							}
							if
							(
								Game.GameKeyPressed((byte)2, true) ||
								Game.GameKeyPressed((byte)13, true) ||
								Game.TouchScreenPressed(ms_iArrowX1-15, ms_iArrowY1-15, ms_iArrowX1+15, ms_iArrowY1+15, true)
							)
								ms_iPage = (ms_iPage+STATS_TXT[ms_iGameMode].length-1)%STATS_TXT[ms_iGameMode].length;
							else if
							(
								Game.GameKeyPressed((byte)3, true) ||
								Game.GameKeyPressed((byte)15, true) ||
								Game.TouchScreenPressed(ms_iArrowX2-15, ms_iArrowY2-15, ms_iArrowX2+15, ms_iArrowY2+15, true)
							)
								ms_iPage = (ms_iPage+1)%STATS_TXT[ms_iGameMode].length;
						}							
						// The stats box grows over six frames; frame 3 gives 90 by 120. The text
						// reveal starts counting after that.
						ms_iStatsFrame = Math.min(ms_iResultsFrame, 6);
						if (ms_iStatsFrame == 6) ms_iStatsTxtFrame++;
						ms_iStatsSizeX = (ms_iStatsFrame*180)/6;
						ms_iStatsSizeY = (ms_iStatsFrame*240)/6;
					}
					if (!Main.ms_bFadingOut && ms_iResultsState == 6 && ms_iResultsFrame > 10)
					{
						if 
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true)
						)
						{
							Main.ms_bFadingOut = true;
						}
					}
					// After the fade: a quick game ends (65), otherwise the next challenge is set
					// up (19).
					if (Main.ms_bFadingOutFinished)
					{		
						if (ms_iGameMode == 1)
							Main.RequestStateChange(65);
						else
						if (Main.ms_iState == 31)
							Main.RequestStateChange(19);
					}								
					break;
				}
				
				// Show game mode intro (single/multi player)
				case 33:
				case 34:
				{
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true) ||
						Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
					{
						// Intro pages: complete, then turn the page, and fade out after the last
						// page. Setup follows (state 19).
						short[] TXT = (Main.ms_iState == 33 ? SINGLEINTRO_TEXTIDS : MULTIPINTRO_TEXTIDS);
						if (ms_iBuzzTalkFrame < ms_zSpeechText[0].length())
							ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
						else if (ms_iSpeechPage < TXT.length - 1)
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;
							if (ms_iSpeechPage == TXT.length - 1) ms_bLastSpeechPage = true;
							SetBuzzSpeech(Main.ms_vTextMisc[TXT[ms_iSpeechPage]]);							
						}
						else
							Main.ms_bFadingOut = true;
					}
					if (Main.ms_bFadingOutFinished)
						Main.RequestStateChange(19);
					break;
				}
				
				// Ending speech
				case 50:
				{
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true) ||
						Game.TouchScreenPressed(0, 0, 240, 320, true)
					)
					{
						// Ending pages use the good list's length for both lists. After the last
						// page a press nudges the presenter right, which starts the exit below.
						if (Main.ms_iStateFrames < ms_zSpeechText[0].length())
							Main.ms_iStateFrames = ms_zSpeechText[0].length();
						else
						{
							if (ms_iSpeechPage < GOODENDING_TXTIDS.length-1)
							{
								Main.ms_iStateFrames = 0;
								ms_iSpeechPage++;
								if (ms_iSpeechPage == GOODENDING_TXTIDS.length-1) ms_bLastSpeechPage = true;
								SetBuzzSpeech(Main.ms_vTextMisc[ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage] : BADENDING_TXTIDS[ms_iSpeechPage]]);										
							}
							else
								ms_iAnnouncerX++;
						}
					}
					// The presenter accelerates away: x += (x - 120) / 3 + 1, so 121 goes to 122,
					// then 123, with growing steps. Past 270, multiplayer shows the records (51)
					// and other modes end (65).
					if (ms_iAnnouncerX > 120)
					{
						ms_iAnnouncerX += ((ms_iAnnouncerX-120)/3)+1;
						if (ms_iAnnouncerX > 270)
						{
							if (ms_iGameMode == 2)
								Main.RequestStateChange(51);
							else
								Main.RequestStateChange(65);
						}
					}
					break;
				}
				
				// Stats pages
				case 51:
				{
					if
					(
						Game.GameKeyPressed((byte)4, true) ||
						Game.GameKeyPressed((byte)5, true) ||
						Game.GameKeyPressed((byte)14, true)
					)
					{
						Main.RequestStateChange(65);								
					}
					else if
					(
						Game.GameKeyPressed((byte)2, true) ||
						Game.GameKeyPressed((byte)13, true)
					)
						ms_iPage = (ms_iPage+STATS_TXT[1].length-1)%STATS_TXT[1].length;
					else if
					(
						Game.GameKeyPressed((byte)3, true) ||
						Game.GameKeyPressed((byte)15, true)
					)
						ms_iPage = (ms_iPage+1)%STATS_TXT[1].length;
					break;
				}
			}
			
			// Bomb animation
			if (ms_iGameChallenge == 5)
			{
				// Challenge 5: the fuse width is (bomb width - height) × (bomb time - elapsed) /
				// max. At 0 the bomb explodes, costs 200 points and empties the bank.
				if (ms_iBombExpState == 0)
				{
					if (Main.ms_iState == 11)
					{
						ms_iBombClipW = (int)(((ms_iBombGfxW - ms_iBombGfxH)*(ms_lBombTime-ms_lChoiceElapsedTime))/ms_lBombMaxTime);
						if (ms_iBombClipW <= 0)
						{
							ms_iBombExpFrame = 0;
							ms_iBombExpSize = 20;
							ms_iBombExpInc = 20;
							ms_iBombExpState = 1;
							ms_iNewPoints[ms_iAnsweringPlayer] = -200;
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							Game.VibrationStart(240);
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;
						}
					}
				}
				else
				if (ms_iBombExpState == 1)
				{
					// The explosion grows by a step that shrinks each frame: 20, 40, 59, … up to
					// 230 after 20 frames, then shrinks. Draw stops showing it once the size is 0
					// or less, after 41 frames.
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			// Explosion animation on time out
			if (ms_iGameChallenge == 11)
			{
				// Challenge 11: a timeout sets off the explosion and costs 500 points.
				if (ms_iBombExpState == 0)
				{
					if (Main.ms_iState == 14)
					{
						ms_iBombExpFrame = 0;
						ms_iBombExpSize = 20;
						ms_iBombExpInc = 20;
						ms_iBombExpState = 1;
						ms_iNewPoints[ms_iAnsweringPlayer] = -500;
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
						Game.VibrationStart(240);
					}
				}
				else
				if (ms_iBombExpState == 1)
				{
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			
			// Update score up boxes
			for (int i=0; i<ms_iNumContestants; i++)
			{
				if (ms_bNewPoints[i])
				{
					ms_iNewPointsFrame[i]++;
					if (ms_iNewPointsFrame[i] == 1)
						ms_iNewPtsBoxY[i] = 0;
					if (ms_iNewPointsFrame[i] == 20)
					{
						ms_iRoundScore[i] += ms_iNewPoints[i];
						ms_iTotalScore[i] += ms_iNewPoints[i];
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H>>2;
						ms_iNewPoints[i] = 0;
						if (ms_iRoundScore[i] < 0) ms_iRoundScore[i] = 0;
						if (ms_iTotalScore[i] < 0) ms_iTotalScore[i] = 0;
					}
					else
					if (ms_iNewPointsFrame[i] == 21)
					{
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H>>2;
						ms_bNewPoints[i] = false;
					}
				}
				if (ms_iNewPtsBoxY[i] > 0) ms_iNewPtsBoxY[i]--;
			}		
			
			// Check menu request (Quiz)
			if
			(
				Game.GameKeyPressed((byte)6, true) &&
				ms_bAllowMenuActivation &&
				!Main.ms_bFadingIn &&
				!Main.ms_bFadingOut &&
				!Main.ms_bFadingOutFinished
			)
			{
				RequestMenuStateChange(1);
				if (Main.ms_iState == 11 || Main.ms_iState == 26 || Main.ms_iState == 24)
					ms_lStatePausedStartTime = System.currentTimeMillis();
			}
			// Cheat mode shortcut
			if
			(
				ms_iGameMode == 2 && ModeMenu.ms_bCheatMode &&
				(Game.GameKeyPressed((byte)7, true) || Game.TouchScreenPressed(0, 0, 30, 30, true))
			)
				Main.RequestStateChange(19);
		}
		else
		{
			// Quiz mode menu
			Menu.Run();
			// Pause menu. Resume restarts the music for the speech and select screens, and
			// rebuilds the bomb menu that the pause menu replaced. The exit item is at index 2, or
			// 3 with vibration.
			if (Menu.ms_bSelected)
			{
				switch(ms_iMenuState)
				{
					// Game menu
					case 1:
					{
						// Resume
						if (Menu.ms_iMarkedOption == 0)
						{
							if 
							(
								(
									Main.ms_iState == 34 || 
									Main.ms_iState == 33 || 
									Main.ms_iState == 30 ||
									Main.ms_iState == 18
								) &&
								SndManager.ms_bSound
							)
								PlayQuizMusic();
							RequestMenuStateChange(0);
							
							// Set bomb menu
							if (Main.ms_iState == 26)
							{
								Menu.InitTextMenu
								(
									BOMB_TEXTID, (short)120, (short)80, 0, BOMB_TEXTID.length,
									3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS
								);
							}
						}
						else
						// EXIT
						if (Menu.ms_iMarkedOption == 2 + (Game.VIBRATION_SUPPORTED ? 1 : 0))
						{
							// Show dialog box
							RequestMenuStateChange(2);
						}		
						else					
							Menu.ms_bSelected = false;	
						break;
					}
					
					// Confirmation
					case 2:
					{
						// Back
						if (Menu.ms_iMarkedOption == 0)
						{
							RequestMenuStateChange(1);
						}
						else
						// Quit
						if (Menu.ms_iMarkedOption == 1)
						{
							Main.RequestStateChange(65);
						}
						break;
					}
				}
			}
			else
			{
				// Changed sub-options: sound follows its setting, and vibration toggles, buzzes
				// once when turned on and is saved.
				if (Menu.ms_bSubOptChanged)
				{
					int iOptIndex = 1;
					
					// Sound on/off
					if (Menu.ms_iMarkedOption == iOptIndex)
					{
						SndManager.ms_bSound = Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0;
						SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length-1;
						SndManager.StopSound();
					}
					iOptIndex++;
					// Vibration on/off
					if (Game.VIBRATION_SUPPORTED)
					{
						if (Menu.ms_iMarkedOption == iOptIndex)
						{
							Game.ms_bVibration = !Game.ms_bVibration;
							if (Game.ms_bVibration)
								Game.VibrationStart(150);
							MiscUtils.SaveData(2);
						}
						iOptIndex++;
					}
				}
			}
		}
	}		
	
	static String GetTimeStringFromTime(long _lTime)
	{
		// Formats milliseconds as m:ss, rounding down. 75500 gives "1:15" and 65000 gives "1:05".
		int iSeconds = (int)(_lTime/1000);
		String zStr = "";
		zStr+=(iSeconds/60)+":";
		if (iSeconds%60 < 10) zStr = zStr + "0";
		zStr+=(iSeconds%60);	
		return (zStr);
	}

/*
 * Drawing routines for the quiz mode: the timer, the special animated background,
 * the question and answer boxes, and the scene backgrounds.
 */

	static void DrawTime(Canvas _g,String _zTimeText,int _iX,int _iY,int _iIntColor,int _iExtColor,int _iPartial,int _iTotal,boolean _bBlinking)
	{
		// The filled angle is 360 × partial / total; 15000 of 60000 gives 90. A total of 0 throws,
		// and the exception is caught and logged. A full timer is drawn solid in the outer colour.
		int l_iBarAngle ;
		
		try
		{
			// au umplut
			l_iBarAngle = 360 * _iPartial / _iTotal;
			Game.doSetColorInt(l_iBarAngle == 360 ? _iExtColor : _iIntColor);
			Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2);
			
			// bara de contur
			if(l_iBarAngle > 0 && l_iBarAngle < 360)
			{
				Game.doSetColorInt(_iExtColor);
				Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90, l_iBarAngle);
			}
			
			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);
			
			if(_zTimeText != null)
				GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2", "DrawTime:::" + e.getMessage());
		}
	}
	
	static void DrawSpecialBg(Canvas _g,int _iX,int _iY,int _iWitdh,int _iHeight,int _iSpeed,int _iColorBg,int _iColorFg)
	{
		try
		{
			int l_iIndex ;
			
			// RADIUS is half the width plus half the height, so the light triangles reach past
			// every corner of the clipped area.
			int l_iSizeX2 = _iWitdh / 2;
			int l_iSizeY2 = _iHeight / 2;
			final int RADIUS = l_iSizeX2 + l_iSizeY2;
			
			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
			
			// background
			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);
			
			//// rectangle
			l_iIndex = 64;
			int l_iFrame = Main.ms_iFrame % l_iIndex;
			int l_iX0 = _iX + l_iSizeX2 - l_iSizeY2 * l_iFrame / l_iIndex;
			int l_iY0 = _iY + l_iSizeY2 - l_iSizeY2 * l_iFrame / l_iIndex;
			int l_iRectSize = l_iSizeY2 * l_iFrame / l_iIndex * 2;
			l_iFrame = l_iFrame * 255 / l_iIndex;
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, l_iFrame));
			Game.doDrawRoundRect(_g, l_iX0, l_iY0, l_iRectSize , l_iRectSize, l_iRectSize, l_iRectSize);
			
			// stars
			l_iX0 = _iX + l_iSizeX2;
			l_iY0 = _iY + l_iSizeY2;
			
			// Every 9 frames, the first free star slot starts at the centre with a step of size /
			// 50 plus a random part toward the current quadrant. The quadrant then rotates.
			if(Main.ms_iFrame % 9 == 0)
				for(l_iIndex = 0; l_iIndex < ms_SpBgStars.length; l_iIndex++)
				{
					if(ms_SpBgStars[l_iIndex][0] == 0)
					{
						ms_SpBgStars[l_iIndex][0] = 1;
						ms_SpBgStars[l_iIndex][1] = 0;
						ms_SpBgStars[l_iIndex][3] = l_iX0;
						ms_SpBgStars[l_iIndex][4] = l_iY0;
						ms_SpBgStars[l_iIndex][5] = (l_iSizeX2 / 50 + (Game.ms_Random.nextInt() % (l_iSizeX2 / 100 + 1))) * ms_iSpBg_XDir;
						ms_SpBgStars[l_iIndex][6] = (l_iSizeY2 / 50 + (Game.ms_Random.nextInt() % (l_iSizeY2 / 100 + 1))) * ms_iSpBg_YDir;
						ms_SpBgStars[l_iIndex][2] = l_iSizeX2 / 10 + (Game.ms_Random.nextInt() % (l_iSizeX2 / 20));
						
						// next axis
						if(ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1)
							ms_iSpBg_YDir = -1;
						else if(ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1)
							ms_iSpBg_XDir = -1;
						else if(ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1)
							ms_iSpBg_YDir = 1;
						else if(ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1)
							ms_iSpBg_XDir = 1;
						
						break;
					}
				}
			
			// star lifetime in frames
			_iWitdh = 50;
			
			// Stars move each frame, spin and fade by age. They free their slot after 50 frames.
			for(l_iIndex = 0; l_iIndex < ms_SpBgStars.length; l_iIndex++)
			{
				if(ms_SpBgStars[l_iIndex][0] == 1)
				{
					ms_SpBgStars[l_iIndex][1]++;
					ms_SpBgStars[l_iIndex][3] += ms_SpBgStars[l_iIndex][5];
					ms_SpBgStars[l_iIndex][4] += ms_SpBgStars[l_iIndex][6];
					GfxManager.DrawStar(_g, ms_SpBgStars[l_iIndex][3],ms_SpBgStars[l_iIndex][4], ms_SpBgStars[l_iIndex][2], ms_SpBgStars[l_iIndex][2] / 2, 5, ms_SpBgStars[l_iIndex][1] * 10, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, 255 * (ms_SpBgStars[l_iIndex][1] / 2) / _iWitdh));
					
					if(ms_SpBgStars[l_iIndex][1] >= _iWitdh )
						ms_SpBgStars[l_iIndex][0] = 0;
				}
			}
			
			// lights triangles
			
			l_iIndex = 512 - (Main.ms_iFrame * _iSpeed % 512);
			
			int l_iX1;
			int l_iY1;
			int l_iX2;
			int l_iY2;
			
			for(int i = 0; i < INTRO_LIGHTS1.length; i++)
			{
				l_iX1 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex + 127) % 512] * RADIUS) >> 16);
				l_iY1 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex)% 512] * RADIUS) >> 16);
				
				l_iX2 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex + 127) % 512] * RADIUS) >> 16);
				l_iY2 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex)% 512] * RADIUS) >> 16);
				
				GfxManager.fillTriangle(_g, l_iX0, l_iY0, l_iX1, l_iY1, l_iX2, l_iY2,_iColorFg);
			}
			
			l_iIndex = (Main.ms_iFrame * _iSpeed % 512);
			
			for(int i = 0; i < INTRO_LIGHTS1.length; i++)
			{
				l_iX1 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex + 127)% 512] * RADIUS) >> 16);
				l_iY1 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex)% 512] * RADIUS) >> 16);
				
				l_iX2 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex + 127)% 512] * RADIUS) >> 16);
				l_iY2 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex)% 512] * RADIUS) >> 16);
				
				GfxManager.fillTriangle(_g, l_iX0, l_iY0, l_iX1, l_iY1, l_iX2, l_iY2,_iColorFg);
			}
			
			Game.restoreSetClip(_g);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawSpcBG:::" + e.getMessage());
		}
	}

	//////////////////////////////// UI DRAW FUNCTIONS /////////////////////////////////////////////////////////
	
	static void DrawQuestionBox(Canvas _g,int _iX,int _iY,int _iH,int _iW)
	{
		try
		{
			// The third argument is the horizontal size and the fourth the vertical, as every
			// caller passes them. Draws a 3 px outline, then fills the top and bottom halves in
			// two colours using clips.
			Game.doSetColorInt(0x3673d7);
			Game.doFillRoundRect(_g, _iX - 3, _iY - 3, _iH + 6, _iW + 6, 15, 15);

			Game.doSetClip(_g, _iX, _iY, _iH, _iW >> 1);
			Game.doSetColorInt(0x1c214c);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 15, 15);
			Game.restoreSetClip(_g);

			Game.doSetClip(_g, _iX, (_iW >> 1) + _iY, _iH,_iW >> 1);
			Game.doSetColorInt(0x151540);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 15, 15);
			Game.restoreSetClip(_g);

			// Draws a 16 px band across the middle in the lower colour with the clip opened to the
			// full screen.
			Game.doSetClip(_g, 0, 0, 240, 320);
			Game.doFillRoundRect(_g, _iX, (_iW >> 1) + _iY - 8, _iH, 16, _iH, 16);
			Game.restoreSetClip(_g);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawQuestn:::" + e.getMessage());
		}
	}
	
	static void DrawAnswerBox(Canvas _g,int _iX,int _iY,int _iIndex,boolean _bHighlighted)
	{
		try
		{
			// Outer and inner colours swap when highlighted. Each number frame takes its colour
			// from Menu.DECORATION_COLOR for the row.
			Game.doSetColorInt(!_bHighlighted ? 0x193b72 : 0x3673d7);
			Game.doFillRect(_g, _iX, _iY + 1, 148, ANSWERBG_HEIGHT - 2);
			
			int l_iColorExt = !_bHighlighted ? 0x3673d7 : 0x193b72;
			int l_iColorInt1 = _bHighlighted ? 0x3673d7 : 0x193b72;
			
			Game.doSetColorInt(l_iColorExt);
			Game.doFillRect(_g, _iX, _iY + 1, 148, ANSWERBG_HEIGHT - 2);
			Game.doSetColorInt(l_iColorInt1);
			Game.doFillRect(_g, _iX +  2, _iY + 1 + 2, 148 - 4, ANSWERBG_HEIGHT - 6);

			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][!_bHighlighted ? 1 : 0]);

			Game.doDrawRect(_g, _iX + 3, _iY + 4, ANSWERBG_HEIGHT - 7, ANSWERBG_HEIGHT - 9);
			Game.doDrawRect(_g, _iX + 4, _iY + 3, ANSWERBG_HEIGHT - 9, ANSWERBG_HEIGHT - 7);

			// Draws the row number, index + 1, centred in the square at the left of the box.
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex + 1), _iX + (ANSWERBG_HEIGHT >> 1) + 1, (ANSWERBG_HEIGHT >> 1) + _iY + 1, 0, 3, -1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawAns:::" + e.getMessage());
		}
	}
	
	///////////////////////////////////////////// game considerents /////////////////////////////////////////
	
	static void DrawGameBackground(Canvas _g,int _iX,int _iType)
	{
		// Bit 1 tiles sprite 41 three times, scrolling by frame modulo its width, and fills the
		// rest of the screen below it.
		if((_iType & 1) != 0)
		{
			int l_iX = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
			GfxManager.Draw(_g, 41,l_iX,0,0,0);
			GfxManager.Draw(_g, 41,l_iX - GfxManager.SPRITE_DATA[41][3],0,0,0);
			GfxManager.Draw(_g, 41,l_iX + GfxManager.SPRITE_DATA[41][3],0,0,0);
			Game.doSetColorInt(0x140a2a);
			Game.doFillRect(_g, 0, 320 - (320 - GfxManager.SPRITE_DATA[41][4]),240,320 - GfxManager.SPRITE_DATA[41][4]);
		}
		
		if((_iType & 2) != 0)
			DrawSpecialBg(_g, _iX, 0, 240, 320, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		
		// Bit 4 scrolls four copies of sprite 46 diagonally, wrapping at the sprite size plus 240.
		if((_iType & 4) != 0)
		{
			int l_iSizeX = GfxManager.SPRITE_DATA[46][3] + 240;
			int l_iSizeY = GfxManager.SPRITE_DATA[46][4] + 240;
			for(int i = 0; i < 2; i++)
				for(int j = 0; j < 2; j++)
					GfxManager.Draw(_g, 46,(l_iSizeX / 2 * i + (j % 2) * 30 + Main.ms_iFrame) % l_iSizeX, (l_iSizeY / 2 * j + Main.ms_iFrame) % l_iSizeY,0,0);
		}
		
		if((_iType & 8) != 0)
		{
			// maci
			Game.doSetColorInt(0x888822);
			
			int l_iFrame;
			// Bit 8 light beams swing back and forth: the offset ramps from 0 up to 58 and back
			// down to 2.
			if(Main.ms_iFrame * 2 % 120 < 60)
				l_iFrame = Main.ms_iFrame * 2 % 120;
			else
				l_iFrame = 60 - ((Main.ms_iFrame * 2) % 60);
			
			Game.doFillTriangle(_g, 60, - 80, 60 + l_iFrame, 160, 60 + 24 + l_iFrame, 160);
			
			if(Main.ms_iFrame * 2 % 180 < 90)
				l_iFrame = Main.ms_iFrame * 2 % 180;
			else
				l_iFrame = 90 - ((Main.ms_iFrame * 2) % 90);
			
			Game.doFillTriangle(_g, - 30, - 80, l_iFrame + 30, 240, l_iFrame + 30 + 17, 240);
			
			Game.doFillTriangle(_g, 210, - 80, 210 - l_iFrame, 240, 210 - l_iFrame + 17, 240);
			Game.doSetColorInt(0x140a2a);
			Game.doFillRect(_g, 0, 240, 240, 80);
		}
		
		// Bit 32 draws a grid and a header bar, shifted by _iX for scrolling.
		if((_iType & 0x20) != 0)
		{
			Game.doSetColorInt(0x222222);
			Game.doFillRect(_g, 5 + 75 + _iX, 0, 3, 320);
			Game.doFillRect(_g, 160 + _iX, 0, 3, 320);
			Game.doFillRect(_g, _iX, 93, 240, 3);
			Game.doFillRect(_g, _iX, 186, 240, 3);
			Game.doFillRect(_g, _iX, 0, 240, 20);
			
			GfxManager.Draw(_g, 40,_iX,360,0,0);
		}
		
		if((_iType & 0x10) != 0)
		{
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);
			
			// Bit 16 lights: three columns of six, coloured by the frame.
			for(int i = 0; i < BG_LIGHTS2.length / 3; i++)
			{
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, BG_LIGHTS2[i][2], BG_LIGHTS2[i][3], BG_LIGHTS2[i][2], BG_LIGHTS2[i][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i+6][0] + _iX + 35, BG_LIGHTS2[i+6][1] + 60, BG_LIGHTS2[i+6][2], BG_LIGHTS2[i+6][3], BG_LIGHTS2[i+6][2], BG_LIGHTS2[i+6][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i+12][0] + _iX + 35, BG_LIGHTS2[i+12][1] + 60, BG_LIGHTS2[i+12][2], BG_LIGHTS2[i+12][3], BG_LIGHTS2[i+12][2], BG_LIGHTS2[i+12][3]);
			}
		}
		
		// Bit 64 (results): the single player's winner as a figure, or every player's face spaced
		// at 240 / (n + 1).
		if((_iType & 0x40) != 0)
		{
			if(ms_iGameMode == 0)
				DrawPlayer(_g,2,ms_iWinnerPlayer,_iX + 120,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
			else
			{
				for(int i = 0; i < ms_iNumContestants; i++)
				{
					int l_iPlayerX = _iX + (240 / (ms_iNumContestants + 1) * (i + 1));
					DrawPlayer(_g,0,i,l_iPlayerX,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
				}
			}
		}
		
		// Bit 128 (playing): the current or previous player, except in picture challenges, where
		// the picture uses that space.
		if((_iType & 0x80) != 0)
		{
			int l_iPlayerID;
			if(ms_bDrawPrevPlayer)
				l_iPlayerID = ms_iPreviousPlayer;
			else
				l_iPlayerID = ms_iAnsweringPlayer;
			
			if(ms_iGameChallenge != 4 && ms_iGameChallenge != 10) // cazul random category
			{
				_iX += 120 + 74;
				
				if(ms_iGameMode == 2)
					DrawPlayer(_g, 0,l_iPlayerID, _iX,PLYFACE_Y, true);
				else
					DrawPlayer(_g,2,l_iPlayerID,_iX,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
			}
		}
	}

	/**
	 * Draws a player as a face (types 0 and 1) or as a standing figure (type 2), optionally with
	 * the score and name boxes below. Face and figure sprites react to the answer result and the
	 * results state.
	 */
	static void DrawPlayer(Canvas _g, int _iType, int _iID, int _iX, int _iY, boolean _bData) {
		int iNameY = 0;
		int iNameX = 0;
		if (_iType == 0 || _iType == 1) {
			int iSizeX = PLYFACE_SIZEX;
			if (_iType == 1) {
				iSizeX = ModeMenu.SLCHAR_FACE_SIZE;
			}
			Game.doSetClip(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), iSizeX, iSizeX);
			for (int i = 0; i < 10; i++) {
				Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673D7, 0x1C214C, i * 0xFF / 10));
				Game.doFillRect(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1) + (i * iSizeX / 10), iSizeX, (iSizeX / 10) + 1);
			}
			if (_iType == 0) {
				// Face sprite: ID × 6 + 116. It is +1 for 20 of every 100 frames, and in state 13
				// it is +2 then +3 for a right answer or +4 then +5 for a wrong one, switching
				// after 5 frames.
				ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116;
				if (Main.ms_iState == 13) {
					if (ms_bCorrectAnswer) {
						ms_iContestantGfx[_iID] += Main.ms_iStateFrames < 5 ? 2 : 3;
					} else {
						ms_iContestantGfx[_iID] += Main.ms_iStateFrames < 5 ? 4 : 5;
					}
				} else if (Main.ms_iState == 29) {
					ms_iContestantGfx[_iID] += ms_bCorrectAnswer ? 3 : 5;
				} else {
					if (Main.ms_iFrame % 100 < 20) {
						ms_iContestantGfx[_iID]++;
					}
				}
				// Multiplayer results: gold shows the happy frames and other places the sad ones.
				if (ms_iGameMode == 2) {
					if (Main.ms_iState == 31) {
						if (ms_iResultsState > 2) {
							if (ms_iMultiMedals[_iID] == 2) {
								ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116 + (ms_iResultsFrame < 5 ? 2 : 3);
							} else {
								ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116 + (ms_iResultsFrame < 5 ? 4 : 5);
							}
						}
					}
				}
				GfxManager.Draw(_g, ms_iContestantGfx[_iID], _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), 0, 0);
			} else {
				GfxManager.Draw(_g, 21 + ms_iContestantID[_iID], _iX, _iY, 0, 0);
			}
			Game.doSetColorInt(0x3673D7);
			Game.doDrawRect(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), iSizeX - 1, iSizeX - 1);
			Game.restoreSetClip(_g);

			iNameX = _iX;
			iNameY = _iY + PLYFACE_SIZEY;
		} else if (_iType == 2) {
			// Figure base: ID × 7 + 74. It draws layer +3 first (and +6 for ID 3), then reacts +1
			// for a right answer and +2 for a wrong one.
			ms_iContestantGfx[_iID] = 74 + (ms_iContestantID[_iID] * 7);
			int iH = ms_iContestantGfx[_iID] + 3;
			GfxManager.Draw(_g, iH, _iX, 320, 0, 0);
			if (ms_iContestantID[_iID] == 3) {
				GfxManager.Draw(_g, ms_iContestantGfx[_iID] + 6, _iX, 320, 0, 0);
			}
			if (Main.ms_iState == 13 || Main.ms_iState == 29) {
				ms_iContestantGfx[_iID] += ms_bCorrectAnswer ? 1 : 2;
			}
			if (ms_iGameMode == 0) {
				if (Main.ms_iState == 31) {
					if (ms_iResultsState > 2) {
						ms_iContestantGfx[_iID] += ms_iMedal > -1 ? 1 : 2;
					}
				}
			}
			// Start a cross-fade when the sprite changes
			if (ms_iContestantGfx[_iID] != ms_iContestantOldGfx[_iID] && ms_iContestantAlpha[_iID] == 0xFF) {
				ms_iContestantAlpha[_iID] = 0x03;
			}
			if (ms_iContestantAlpha[_iID] < 0xFF) {
				ms_iContestantAlpha[_iID] += 0x3F;
				if (ms_iContestantAlpha[_iID] == 0xFF) {
					ms_iContestantOldGfx[_iID] = ms_iContestantGfx[_iID];
				}
			}
			if (ms_iContestantAlpha[_iID] == 0xFF) {
				GfxManager.Draw(_g, ms_iContestantGfx[_iID], _iX, 320, 0, 0);
				// The overlay at +4 shows for 15 of every 60 frames, except on sprite 97.
				if (ms_iContestantGfx[_iID] != 97) {
					if (Main.ms_iFrame % 60 < 15) {
						GfxManager.Draw(_g, ms_iContestantGfx[_iID] + 4, _iX, 320, 0, 0);
					}
				}
			} else {
				GfxManager.DrawEX(ms_iContestantGfx[_iID], _iX + 1, 321, 0x100, 0x100, ms_iContestantAlpha[_iID], 0, 0);
				GfxManager.DrawEX(ms_iContestantOldGfx[_iID], _iX + 1, 321, 0x100, 0x100, 318 - ms_iContestantAlpha[_iID], 0, 0);
			}
			GfxManager.Draw(_g, 47, _iX, 320, 0, 0);
			iNameX = _iX;
			iNameY = (320 - GfxManager.SPRITE_DATA[47][6]) + (GfxManager.FNT_MAXHEIGHT[0] * 3);
		}
		if (_bData) {
			boolean bBox = false;
			if (ms_iGameMode == 2 || ms_iGameChallenge == 4) {
				bBox = true;
			}
			// In challenges 1 and 5 the data boxes move up near the bottom bar during play.
			if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31) {
				iNameY = (280 - (PLYDATA_SIZEY >> 1)) - ((PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H) >> 1);
			}
			DrawPlayerData(_g, _iID, iNameX, iNameY, bBox);
		}
	}

	// A strip of _iH rows in the block colour, its outer edge (top for type 0, bottom for type 1)
	// drawn in the name colour.
	static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iBlockColor, int _iNameColor, int _iType) {
		// Fills the strip, then draws one row in the name colour on the top or bottom edge.
		Game.doSetColorInt(_iBlockColor);
		Game.doFillRect(_g, _iX, _iY, _iW, _iH);
		Game.doSetColorInt(_iNameColor);
		Game.doFillRect(_g, _iX, _iType == 0 ? _iY : _iY + _iH - 1, _iW, 1);
	}

	static void DrawPlayerData(Canvas _g, int _iID, int _iX, int _iY, boolean _bBlock) {
		// Two boxes: the score on top (the total in multiplayer, the round score otherwise) and
		// the name below. Both shift down with the pending-points animation.
		int iY = _iY - (PLYDATA_SIZEY >> 1);
		Game.doSetColorInt(0x1C214C);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doSetColorInt(0xFFFFFF);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, (iY + PLYDATA_SMALLBOX_Y1 + 1) + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, (iY + PLYDATA_SMALLBOX_Y2 + 1) + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		GfxManager.DrawFont(_g, 0, ms_iGameMode == 2 ? String.valueOf(ms_iTotalScore[_iID]) : String.valueOf(ms_iRoundScore[_iID]), _iX + 1, iY + PLYDATA_SMALLBOX_Y1 + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iID], 1, 3, -1);
		GfxManager.DrawFont(_g, 0, ms_zContestantName[_iID], _iX + 1, iY + PLYDATA_SMALLBOX_Y2 + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iID], 1, 3, -1);
		// State 13 badge: it starts at scale 255 + 6 × 50 = 555 and shrinks by 50 per frame to
		// 256. After 2000 ms it fades out over the next 2000 ms.
		if (Main.ms_iState == 13) {
			int iAlpha = 0xFF;
			int iScale = 0x100;
			long lCurTime = System.currentTimeMillis();
			lCurTime -= ms_iStateInitTime;
			lCurTime += ms_lStatePausedTime;
			if (lCurTime > 2000) {
				iAlpha = (int) (0xFF - ((lCurTime - 2000) * 0xFF / 2000));
			}
			if (Main.ms_iStateFrames < 6) {
				iScale = (0xFF + ((6 - Main.ms_iStateFrames) * 50));
			}
			GfxManager.DrawEX(ms_bCorrectAnswer ? 53 : 54, _iX + (PLYFACE_SIZEX >> 1), iY + GfxManager.FNT_MAXHEIGHT[0], iScale, iScale, iAlpha, 0, 0);
		}
		// The pending-points box sits just above the score box and slides down half its height per
		// frame after frame 18. A "+" is shown only for gains.
		if (ms_bNewPoints[_iID]) {
			// Blink the font palette every two frames
			int iPal = 0;
			if (Main.ms_iFrame % 4 >= 2) {
				iPal = 0x200;
			}
			int iH = (PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1) + 1;
			int iNewY = iY + PLYDATA_SMALLBOX_Y1 - iH + 2;
			if (ms_iNewPointsFrame[_iID] > 18) {
				iNewY += ((iH) * (ms_iNewPointsFrame[_iID] - 18)) / 2;
			}
			Game.doSetColorInt(0x1C214C);
			Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iNewY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
			Game.doSetColorInt(0xFFFFFF);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, iNewY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iNewY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
			String sTxt = (ms_iNewPoints[_iID] > 0 ? "+" : "");
			sTxt += ms_iNewPoints[_iID];
			GfxManager.DrawFont(_g, 0, sTxt, _iX, iNewY + (PLYDATA_SMALLBOX_H >> 1) + 1, 1, iPal | 3, -1);
		}
	}

		
		/**
		 * With _bPlayData, copies resumable progress into the save slots. Single player also
		 * unlocks the challenge the first time its first medal score is reached. With
		 * _bRecordData, inserts high scores, stores medals, updates the multiplayer records and
		 * grants achievements, each achievement only once.
		 */
		static void SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData)
		{
			if(_bPlayData)
			{
				if(ms_iGameMode == 0)
				{
					ModeMenu.ms_bSavedGame_1P			= true;
					ms_s1P_GameStage					= ms_iGameStage;
					ms_s1P_GameWorld					= ms_iUnlockedWorld;
					ms_s1P_NumContestants				= 1;
					// The data below is still written, but once the ending is requested, no
					// resumable 1P game is offered.
					if(Main.ms_iNewState == 50)
					{
						ModeMenu.ms_bSavedGame_1P       = false;
					}
					ms_s1P_TotalScore					= ms_iTotalScore[0];
					ms_s1P_ContestantID					= ms_iContestantID[0];
					ms_s1P_ContestantName				= ms_zContestantName[0];
					
					ms_bShowNewUnlockedGame				= false;
							
					//Unlock the challenger when the first medal score is reached
					if(ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0] && ModeMenu.ms_bChallengerUnlocked[ms_iGameChallenge] == false)
					{
						ms_bShowNewUnlockedGame					= true;
						ModeMenu.ms_bChallengerUnlocked[ms_iGameChallenge]	= true;
					}	
					
				}
				
				else if(ms_iGameMode == 2)
				{
					ModeMenu.ms_bSavedGame_MP			= true;
					// Past the last multiplayer stage, no multiplayer game is offered for
					// resuming.
					if(ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length-1)
					{
						ModeMenu.ms_bSavedGame_MP		= false;
					}
					ms_sMP_GameStage					= ms_iGameStage;
					ms_sMP_GameWorld					= 0;
					ms_sMP_NumContestants				= ms_iNumContestants;
					for(int i=0;i<4;++i)
					{
						ms_sMP_TotalScore[i]			= ms_iTotalScore[i];
						ms_sMP_ContestantID[i]			= ms_iContestantID[i];
						ms_sMP_ContestantName[i]		= ms_zContestantName[i];
					}
				}
			}
			
			//Save
			if(_bRecordData)
			{
				//Hi Score
				for(int i=0; i<ms_iNumContestants; i++)
				{
					ms_iHiscorePlace 		= 3;
					
					// Walks up from the last place. For the table 900, 500, 200 and a score of
					// 600, the place goes 3 to 2 to 1 and stops at 900, so 600 goes into place 1
					// and 500 moves to place 2.
					for(int j=0; j<3; j++)
					{
						if( (ms_iRoundScore[i] + ms_iNewPoints[i]) >= ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][ms_iHiscorePlace-1] )
						{
							ms_iHiscorePlace--;
						}
						else
						{
							break;
						}
					}
					
					if(ms_iHiscorePlace < 3)
					{					
						//For all below place, just scroll them down
						for(int k=2; k > ms_iHiscorePlace; --k)
						{
							ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][k]	= ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][k-1];
							ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][k]	= ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][k-1];
							ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][k]	= ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][k-1];
						}
						
						ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][ms_iHiscorePlace]	= (ms_iRoundScore[i] + ms_iNewPoints[i]);
						ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][ms_iHiscorePlace]	= ms_iContestantID[i];
						ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][ms_iHiscorePlace]	= new String(ms_zContestantName[i]);
					}
				}
				
				//Medals
				if(ms_iGameMode == 0)
				{
					for(int i=0; i<3; ++i)
					{
						// A tier reached overwrites the stored medal only when it is higher, so
						// the best medal ever won is kept. If no tier is reached, the stored medal
						// stays as it was.
						if((ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer]) >= MEDAL_PNTS[ms_iGameChallenge][i]
							&& ms_iGameMedals[ms_iGameWorld][ms_iGameStage] < i + 1)
						{
							ms_iGameMedals[ms_iGameWorld][ms_iGameStage] = (byte)(i + 1);
						}
					}
				}
				
				//Set best events
				if(ms_iGameMode == 2)
				{
					// Multiplayer records keep the best total, right answers, fastest right answer
					// and longest combo across all challenges.
					for(int i=0; i<ms_iNumContestants; ++i)
					{
						if(ms_iTotalScore[i] > ms_iBestScore)
						{
							ms_iBestScore 		= ms_iTotalScore[i];
							ms_iBestScorePlayer	= (byte) i;
						}
						if(ms_iCorrectAnswers[i] > ms_iBestCorrects)
						{
							ms_iBestCorrects 		= ms_iCorrectAnswers[i];
							ms_iBestCorrectsPlayer	= (byte) i;
						}
						// A best answer time of 0 means no right answer in this challenge.
						if(ms_lBestAnswerTime[i] > 0 && ms_lBestAnswerTime[i] < ms_lBestTime)
						{
							ms_lBestTime 		= ms_lBestAnswerTime[i];
							ms_iBestTimePlayer	= (byte) i;
						}
						if(ms_iBestCorrectCombo[i] > ms_iBestCombo)
						{
							ms_iBestCombo 			= ms_iBestCorrectCombo[i];
							ms_iBestComboPlayer		= (byte) i;
						}	
					}
				}
				
				//Combo of 10 correct answers in one game
				if(ModeMenu.ms_bAchievementCleared[0] == false && ModeMenu.ms_bNewAchievements[0] == false)
				{
					if(ms_iBestCorrectCombo[ms_iWinnerPlayer] >= 10)
					{
						ModeMenu.ms_bNewAchievements[0]							= true;
						ModeMenu.ms_bAchievementCleared[0]						= true;
						ModeMenu.ms_zAchievementName[0]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
						
					}	
				}
				//Combo of 20 correct answers in one game
				if(ModeMenu.ms_bAchievementCleared[1] == false && ModeMenu.ms_bNewAchievements[1] == false)
				{
					if(ms_iBestCorrectCombo[ms_iWinnerPlayer] >= 20)
					{
						ModeMenu.ms_bNewAchievements[1]							= true;
						ModeMenu.ms_bAchievementCleared[1]						= true;
						ModeMenu.ms_zAchievementName[1]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
						
					}	
				}
				//Quick answer 1 (best answer time up to 1000)
				if(ModeMenu.ms_bAchievementCleared[2] == false && ModeMenu.ms_bNewAchievements[2] == false)
				{
					if(ms_lBestAnswerTime[ms_iWinnerPlayer] > 0 && ms_lBestAnswerTime[ms_iWinnerPlayer] <= 1000)
					{
						ModeMenu.ms_bNewAchievements[2]							= true;
						ModeMenu.ms_bAchievementCleared[2]						= true;
						ModeMenu.ms_zAchievementName[2]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}	
				}
				//Quick answer 2 (best answer time up to 500)
				if(ModeMenu.ms_bAchievementCleared[3] == false && ModeMenu.ms_bNewAchievements[3] == false)
				{
					if(ms_lBestAnswerTime[ms_iWinnerPlayer] > 0 && ms_lBestAnswerTime[ms_iWinnerPlayer] <= 500)
					{
						ModeMenu.ms_bNewAchievements[3]							= true;
						ModeMenu.ms_bAchievementCleared[3]						= true;
						ModeMenu.ms_zAchievementName[3]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}	
				}
				//Top Scorer 1
				if(ModeMenu.ms_bAchievementCleared[4] == false && ModeMenu.ms_bNewAchievements[4] == false)
				{					
					if((ms_iRoundScore[ms_iWinnerPlayer]+ms_iNewPoints[ms_iWinnerPlayer]) >= 5000)
					{
						ModeMenu.ms_bNewAchievements[4]							= true;
						ModeMenu.ms_bAchievementCleared[4]						= true;
						ModeMenu.ms_zAchievementName[4]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}		
				}
				//Top Scorer 2
				if(ModeMenu.ms_bAchievementCleared[5] == false && ModeMenu.ms_bNewAchievements[5] == false)
				{
					if((ms_iRoundScore[ms_iWinnerPlayer]+ms_iNewPoints[ms_iWinnerPlayer]) >= 10000)
					{
						ModeMenu.ms_bNewAchievements[5]							= true;	
						ModeMenu.ms_bAchievementCleared[5]						= true;
						ModeMenu.ms_zAchievementName[5]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;	
					}	
				}
				//Flawless 1 (challenge 10 or 4 finished without mistakes)
				if(ModeMenu.ms_bAchievementCleared[6] == false && ModeMenu.ms_bNewAchievements[6] == false)
				{
					if((ms_iGameChallenge == 10 || ms_iGameChallenge == 4) && ms_iIncorrectAnswers[ms_iWinnerPlayer] == 0)
					{
						ModeMenu.ms_bNewAchievements[6]							= true;
						ModeMenu.ms_bAchievementCleared[6]						= true;
						ModeMenu.ms_zAchievementName[6]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}	
				}
				//Flawless 2 (challenge 7 or 13 finished without mistakes)
				if(ModeMenu.ms_bAchievementCleared[7] == false && ModeMenu.ms_bNewAchievements[7] == false)
				{
					if((ms_iGameChallenge == 7 || ms_iGameChallenge == 13 ) && ms_iIncorrectAnswers[ms_iWinnerPlayer] == 0)
					{
						ModeMenu.ms_bNewAchievements[7]							= true;
						ModeMenu.ms_bAchievementCleared[7]						= true;
						ModeMenu.ms_zAchievementName[7]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}	
				}
				//A medal in every stage
				if(ModeMenu.ms_bAchievementCleared[8] == false && ModeMenu.ms_bNewAchievements[8] == false)
				{
					// Achievement 8 needs a medal on every stage and 9 a gold (3) on every stage.
					// Each inner break only stops the current world, but the flag stays false.
					boolean bGiveReward = true;
					for(int i=0; i<ms_iGameMedals.length; ++i)
					{
						for(int j=0; j<ms_iGameMedals[i].length; ++j)
						{
							if(ms_iGameMedals[i][j] == 0)
							{
								bGiveReward = false;
								break;
							}
						}
					}
					if(bGiveReward == true)
					{
						ModeMenu.ms_bNewAchievements[8]							= true;
						ModeMenu.ms_bAchievementCleared[8]						= true;
						ModeMenu.ms_zAchievementName[8]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}
				}
				//Gold medal in every stage
				if(ModeMenu.ms_bAchievementCleared[9] == false && ModeMenu.ms_bNewAchievements[9] == false)
				{
					boolean bGiveReward = true;
					for(int i=0; i<ms_iGameMedals.length; ++i)
					{
						for(int j=0; j<ms_iGameMedals[i].length; ++j)
						{
							if(ms_iGameMedals[i][j] < 3)
							{
								bGiveReward = false;
								break;
							}
						}
					}
					if(bGiveReward == true)
					{
						ModeMenu.ms_bNewAchievements[9]							= true;
						ModeMenu.ms_bAchievementCleared[9]						= true;
						ModeMenu.ms_zAchievementName[9]							= new String(ms_zContestantName[ms_iWinnerPlayer]);
						ModeMenu.ms_iNumAchievements++;
					}
				}
			}
		}
		
		static void DrawPresenter(Canvas _g, int _iX, int _iY, int _iState, int _iSize, boolean _bTalking)
		{
			//_iState -> 1 if the presenter would be upset
			
			//Draw shadow
			try
			{
				// Draws the shadow sprite 172 first, scaled with DrawEX when the size is not 256.
				if(_iSize != 256)
				{
					GfxManager.DrawEX(172,	_iX, _iY, _iSize, _iSize, 256, 0, 0 );	
				}
				else
				{
					GfxManager.Draw(_g,172,	_iX, _iY, 0, 0 );	
				}
				
				// State 0: the scaled path draws a fixed body and head, and the full-size path
				// switches between the open and closed mouth while talking. The eyes blink for 5
				// of every 60 frames.
				if(_iState == 0)
				{
					//Draw body
					if(_iSize != 256)
					{
						GfxManager.DrawEX(173,_iX, _iY, _iSize, _iSize, 256, 0, 0 );
	
						GfxManager.DrawEX(176,	_iX, _iY, _iSize, _iSize, 256, 0, 0 );
						
						GfxManager.DrawEX(174,_iX, _iY, _iSize, _iSize, 256, 0, 0 );
					}
					
					else
					{
						//Draw head
						if(_bTalking == true && (_bTalking == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
						{
							GfxManager.Draw(_g, 173,_iX, _iY, 0, 0 );
							GfxManager.Draw(_g, 175, _iX, _iY, 0, 0 );
						}
						else
						{
							GfxManager.Draw(_g, 173,_iX, _iY, 0, 0 );
							GfxManager.Draw(_g, 176,	_iX, _iY, 0, 0 );
						}	
						
						GfxManager.Draw(_g, 174,_iX, _iY, 0, 0 );
						
						//Draw eyes
						if((Main.ms_iFrame % 60) < 5)
						{
							GfxManager.Draw( _g, 177, _iX, _iY, 0, 0);
						}	
					}
				}
				
				else if(_iState == 2)
				{
					//Draw body
					GfxManager.Draw(_g, 173,_iX, _iY, 0, 0 );
	
					//Draw head
					if(_bTalking == true && (_bTalking == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
					{
						GfxManager.Draw(_g, 179, _iX, _iY, 0, 0 );
					}
					else
					{
						GfxManager.Draw(_g, 176,	_iX, _iY, 0, 0 );
					}
					
					GfxManager.Draw(_g, 181,_iX, _iY, 0, 0 );
					
					//Draw eyes
					if((Main.ms_iFrame % 60) < 5)
					{
						GfxManager.Draw( _g, 177, _iX, _iY, 0, 0);
					}
					
				}
				
				else if(_iState == 1)
				{
					// State 1 uses different face sprites, and its eyes show for frames 0 to 5 and
					// 13 to 17 of every 60.
					int Size = 256 ;
					if(_iSize != Size)
					{
						GfxManager.DrawEX(173,_iX, _iY, _iSize, _iSize, 256, 0, 0 );
						
						GfxManager.DrawEX(178,	_iX, _iY, _iSize, _iSize, 256, 0, 0 );
						
						GfxManager.DrawEX(176,_iX, _iY, _iSize, _iSize, 256, 0, 0 );
					}
					
					else
					{
						GfxManager.Draw(_g, 173,_iX, _iY, 0, 0 );
						
						GfxManager.Draw(_g, 178,	_iX, _iY, 0, 0 );
						
						if(_bTalking == true && (_bTalking == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
						{
							GfxManager.Draw(_g,176, _iX, _iY, 0, 0 );
						}
						else
						{
							GfxManager.Draw(_g,179, _iX, _iY, 0, 0 );
						}
						
						//Draw eyes
						if((Main.ms_iFrame % 60) < 6 || ((Main.ms_iFrame % 60) > 12 && (Main.ms_iFrame % 60) < 18))
						{
							GfxManager.Draw( _g, 180, _iX, _iY, 0, 0 );
						}
						
					}

				}
			}
			catch(Exception e)
			{
				e.printStackTrace();	
				Log.d("Buzz2",
						"DrawPresntr:::"  +e.getMessage());
			}

		}

    /**
     * Draws one stats page between two x columns: labels at _iX1, values at _iX2. Rows are spaced
     * evenly down the box and revealed one per _iFrame. A page indicator with arrows follows when
     * the mode has more than one page.
     */
    static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame)
        {
        try
            {
            int iX1 = _iX1;
            int iY1 = _iY1;
            final int iX2 = _iX2;
            final int iY2 = _iY2;
            final int iSizeY = iY2 - iY1;
            int y = iY1;
            // Mode 1 (multiplayer records) has no title, and its rows are spread with length - 1
            // gaps instead of length + 1.
            if (_iMode != 1)
                {
                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]+" "+Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 120, iY1, 2, 3, -1);
                }
            if (STATS_TXT[_iMode][_iPage].length > 1)
                {
                if (_iMode != 1)
                    {
                    y += iSizeY/(STATS_TXT[_iMode][_iPage].length+1);
                    }
                for (int i = 0; i < STATS_TXT[_iMode][_iPage].length && _iFrame > i; i++)
                    {
                    switch (STATS_TXT[_iMode][_iPage][i])
                        {
                        case 1:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 2:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);
                            if (ms_iMedal != -1)
                                {
                                GfxManager.Draw(_g, 169+ms_iMedal, iX2, y, 0, 0);
                                }
                            else
                                {
                                GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
                                }
                            break;

                        case 3:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 4:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iCorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 5:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iIncorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 6:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestCorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 7:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestIncorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        // The best score blinks by switching the palette bit every 5 frames.
                        case  8:
                            {
                            // alternate the blink flag every five frames
                            int iBlink = 0;
                            if ((Main.ms_iFrame%10) >= 5)
                                {
                                iBlink = 512;
                                }
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, 0x24|iBlink, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer]+" ("+ms_iBestScore+")", iX2, y, 1, 0x18|iBlink, -1);
                            }break;

                        case  9:
                            {
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
                            // Best time: under 1000 ms it is shown as plain ms. From 1000 to 9999
                            // it is seconds and tenths, so 2345 gives 2'3. At 10000 or more only
                            // seconds are shown.
                            String zBestTime = ms_lBestTime+Main.ms_vTextMisc[10];
                            if (ms_lBestTime > 999)
                                {
                                zBestTime = (ms_lBestTime/1000)+"'"+(ms_lBestTime%1000)/100+Main.ms_vTextMisc[11];
                                }
                            if (ms_lBestTime > 9999)
                                {
                                zBestTime = (ms_lBestTime/1000)+Main.ms_vTextMisc[11];
                                }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer]+" ("+zBestTime+")", iX2, y, 1, 10, -1);
                            }break;

                        case 10:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer]+" ("+ms_iBestCombo+")", iX2, y, 1, 10, -1);
                            break;

                        case 11:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer]+" ("+ms_iBestCorrects+")", iX2, y, 1, 10, -1);
                            break;
                        }
                    if (_iMode != 1)
                        {
                        y += iSizeY/(STATS_TXT[_iMode][_iPage].length+1);
                        }
                    else
                        {
                        y += iSizeY/(STATS_TXT[_iMode][_iPage].length-1);
                        }
                    }
                }
            else if (STATS_TXT[_iMode][_iPage][0] == 32)
                {
                // The high-score table shows three rows from ModeMenu, a quarter of the height
                // apart, or half in mode 1.
                if (_iMode != 1)
                    {
                    y += iSizeY/4;
                    }
                for (int i = 0; i < 3; i++)
                    {
                    GfxManager.DrawFont(_g, 0, (i+1)+". "+ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 2, 6, -1);
                    GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 2, 10, -1);
                    if (_iMode != 1)
                        {
                        y += iSizeY/4;
                        }
                    else
                        {
                        y += iSizeY/2;
                        }
                    }
                }
            // After all rows are shown, draws "page/count". The arrow positions, which are also
            // the touch targets, only update on the 10 of every 20 frames when the arrows are
            // drawn.
            if (_iFrame > STATS_TXT[_iMode][_iPage].length && STATS_TXT[_iMode].length > 1)
                {
                String zTxt = (ms_iPage+1)+"/"+STATS_TXT[_iMode].length;
                GfxManager.DrawFont(_g, 1, zTxt, 120, iY2, 2, 3, -1);
                if ((Main.ms_iFrame%20) < 10)
                    {
                    int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
                    ms_iArrowX1 = 120-iTxtLength;
                    ms_iArrowY1 = iY2;
                    ms_iArrowX2 = 120+iTxtLength;
                    ms_iArrowY2 = iY2;
                    GfxManager.Draw(_g, 16, 120-iTxtLength, iY2, 0, 0);
                    GfxManager.Draw(_g, 17, 120+iTxtLength, iY2, 0, 0);
                    }
                }
            }
        catch (Exception e)
            {
            e.printStackTrace();
            Log.d("Buzz2","DrawStat:::"+e.getMessage());
            }
        }

    static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize)
        {
        try
            {
            // Draws a frame _iMarkeeSize wide around the rectangle, then darker outlines on the
            // outer and inner edges.
            Game.doSetColorInt(0x888888);
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW+(_iMarkeeSize << 1), _iMarkeeSize);
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY+_iH, _iW+(_iMarkeeSize << 1), _iMarkeeSize);
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY, _iMarkeeSize, _iH);
            Game.doFillRect(_g, _iX+_iW, _iY, _iMarkeeSize, _iH);
            Game.doSetColorInt(0x555555);
            Game.doDrawRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW+(_iMarkeeSize << 1)-1, _iH+(_iMarkeeSize << 1)-1);
            Game.doDrawRect(_g, _iX-2, _iY-2, _iW+3, _iH+3);
            Game.doSetColorInt(0x222222);
            Game.doDrawRect(_g, _iX-_iMarkeeSize-1, _iY-_iMarkeeSize-1, _iW+(_iMarkeeSize << 1)+1, _iH+(_iMarkeeSize << 1)+1);
            Game.doDrawRect(_g, _iX-1, _iY-1, _iW+1, _iH+1);
            }
        catch (Exception e)
            {
            e.printStackTrace();
            Log.d("Buzz2","DrawTV:::"+e.getMessage());
            }
        }

    static void PlayQuizMusic()
        {
        // Chooses the sound for the state. For the in-game states it only plays while
        // ms_iMenuState is nonzero.
        switch (Main.ms_iState)
            {
            case 17:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                if (ms_iMenuState != 0)
                    {
                    SndManager.PlaySound((byte) 6, 0);
                    }
                break;

            case 18:
                SndManager.PlaySound((byte) 1, 0);
                break;

            case 20:
            case 50:
            case 51:
                SndManager.PlaySound((byte) 5, 0);
                break;

            case 30:
            case 31:
            case 33:
            case 34:
                SndManager.PlaySound((byte) 4, 0);
                break;

            default:break;
            }
        }

    static void LoadPictures(short[] _iIndexes)
        {
        // Loads the line data of each picture. The resource starts with 100 count bytes, one per
        // picture, and each line takes 4 bytes.
        for (int i = 0, iNumLoadPics = _iIndexes.length; i < iNumLoadPics; i++)
            {
            InputStream vRscInput = null;
            try
                {
                vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics);
                DataInputStream vIStream = new DataInputStream( vRscInput );
                int iPicID = _iIndexes[i];
                int iPicFirstByte = 0;
                // the header holds one line count per picture; sum the sizes of the preceding pictures
                for (int j = 0; j < iPicID; j++)
                	iPicFirstByte += vIStream.readByte()*4;

                int iPicCount = vIStream.readByte();
                // Skips the rest of the header and the data before this picture. Picture 2 reads 3
                // header bytes, then skips 48 + 97, reaching byte 148 = 100 + 48.
                iPicFirstByte += 100-iPicID-1;
                vIStream.skipBytes(iPicFirstByte);

                PICTURE_COORDS[i] = new byte[iPicCount][4];
                boolean[] bSavedLines = new boolean[iPicCount];
                int iFreeLines = iPicCount;
                // store the lines in a shuffled order
                for (int j = 0; j < iPicCount; j++)
                    {
                    int iRandomLine = Game.Random(iFreeLines);
                    while (bSavedLines[iRandomLine])
                        {
                        iRandomLine = (iRandomLine+1)%iPicCount;
                        }
                    bSavedLines[iRandomLine] = true;
                    for (int k = 0; k < 4; k++)
                        {
                        PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();
                        }
                    iFreeLines--;
                    }
                }
            catch (Exception e) { break; }
            finally
                {
                if (vRscInput != null)
                    {
                    try { vRscInput.close(); } catch (Exception e) { }
                    }
                }
            }
        }

    // Paints the quiz screen that belongs to the current game state.
    static void Draw(Canvas _g) {
        try {
            // The pause and exit menus draw over a menu background instead of the game.
            if (ms_iMenuState != 0) {
                ModeMenu.DrawMenuBackground(_g, 45);
                if (ms_iMenuState == 1) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 120, 159, 0, 3, -1);
                } else if (ms_iMenuState == 2) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMenu[50], 120, 159, 0, 3, -1);
                }
                Menu.Draw(_g);
            } else if (Main.ms_iState == 18) {
                DrawGameBackground(_g, 0, 1);
                int x = 13;
                int y = 15;
                int h = 32;
                int w = 220;
                DrawQuestionBox(_g, x, y, w, h);
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[20], x << 1, y + 24, 0, 6, -1);
                int iCellH = GfxManager.SPRITE_DATA[152][4] + 2;
                y = y + iCellH + 15;
                // The width is split into one more column than there are worlds. With three worlds
                // iCellW is 60 and x is 120 - 2 * 60 / 2 = 60, giving columns at 60, 120 and 180.
                int iCellW = 240 / (GAMEMODE_CHALLENGE[ms_iGameMode].length + 1);
                x = 120 - (GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) * iCellW / 2;
                // Locked worlds are drawn first and shaded, unlocked ones go on top
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld > ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                        }
                    }
                }
                GfxManager.DrawShadedRect(_g, 10, y, 220, iCellH * 3 + 2, 0, 120);
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld <= ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                            // Touch happens while drawing: touching the selected stage starts it
                            // (state 20), touching another stage selects it.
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
                        // Medal icons at sprite 168 plus the stored tier (1 to 3), drawn on the
                        // stage's top right.
                        if (ms_iGameMedals[iWorld][iStage] > 0) {
                            GfxManager.Draw(_g, ms_iGameMedals[iWorld][iStage] + 168, iWorld * iCellW + x + 11, iStage * iCellH + iStageY - 11, 0, 0);
                        }
                    }
                }
                // Sets the challenge from the current selection every frame, so the info box and a
                // confirm key both use it.
                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                x = 13;
                y = iCellH * 3 + y + 30;
                int iInfoH = 45;
                int iInfoW = 220;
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
                DrawPresenter(_g, 210, 320, 2, 256, bBuzzTalking);
                if (!ms_bSectSelectGuide) {
                    y = y + iInfoH + GfxManager.FNT_MAXHEIGHT[0];
                    int iIncX = 0;
                    int iIncY = GfxManager.FNT_MAXHEIGHT[0];
                    // Lists the three medal scores of the selected challenge under its info box.
                    for (int iMedal = 0; iMedal < MEDAL_PNTS[ms_iGameChallenge].length; iMedal++) {
                        GfxManager.Draw(_g, iMedal + 169, x + 20, y - 1, 0, 0);
                        GfxManager.DrawFont(_g, 0, String.valueOf(MEDAL_PNTS[ms_iGameChallenge][iMedal]), GfxManager.FontStringWidth(0, "00", 2) + 13 + 20, y + 1, 1, 6, -1);
                        x = iIncX + 13;
                        y += iIncY;
                    }
                    Main.ms_iNavIconLeft = 9;
                } else {
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 120, 40, 180, 0, 2, 15, 3, ms_iBuzzTalkFrame * 2, true, false);
                    Main.ms_iNavIconLeft = 12;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 20) {
                DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                // Intro sprite. Type 0 widens by 86 per frame from frame 16 to 20, then swaps
                // width and height toward each other by a fifth of the gap, settling at 255 at
                // frame 32. Type 1 eases up to 255 from frame 11, and type 2 pulses between 215
                // and 255.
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
                // Titles slide with a speed that grows by 2 each frame: in until they pass 0, held
                // until frame 42, then out from 0 speed.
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
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText1, 120 + ms_iIntroTxt_X, 32, 0, 3, -1);
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText2, 120 - ms_iIntroTxt_X, 288, 0, 3, -1);
                ms_iIntroFrame++;
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 21) {
                DrawGameBackground(_g, 0, 13);
                // The frame margin scales from 20 px at full height 320. For example, a height of
                // 160 gives 10.
                int iBoxHMsk = (ms_iSpBg_H * 20) / 320;
                DrawTelevision(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, iBoxHMsk);
                // For the first 20 frames, the intro panel fades to grey 0x333333 while the
                // challenge sprite fades out. After that, the rules text types one character per
                // frame beside the presenter.
                if (ms_iSpBgFrame++ < SPBG_FADEOFF_FRAMES) {
                    int iColPanel1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    int iColPanel2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, iColPanel1, iColPanel2);
                    int iGfxSize = (ms_iSpBg_H * 256) / 320;
                    GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + (ms_iSpBg_H >> 1), iGfxSize, iGfxSize, 256 - ((ms_iSpBgFrame * 256) / SPBG_FADEOFF_FRAMES), 0, 0);
                    // The presenter and frame pieces reach full size (256) at a box height of 160.
                    // The challenge sprite reaches full size at a height of 320.
                    int iPrSize = (ms_iSpBg_H * 256) / 160;
                    GfxManager.DrawEX(44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    GfxManager.DrawEX(45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    DrawPresenter(_g, (ms_iAnnouncerX - ms_iAnnouncerOffsetX) + 12, 320, 0, iPrSize, false);
                } else {
                    Game.doSetColorInt(3355443);
                    Game.doFillRect(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X + 16, ms_iSpBg_Y + 16, ms_iSpBg_W - (16 << 1), 0, 2, 15, 20, ms_iBuzzTalkFrame, false, true);
                    ms_iBuzzTalkFrame++;
                    GfxManager.Draw(_g, 44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, 0, 0);
                    GfxManager.Draw(_g, 45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, 0, 0);
                    DrawPresenter(_g, ms_iAnnouncerX + 12, 320, 0, 256, ms_iBuzzTalkFrame < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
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
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 120, 53, 180, 0, 2, 15, 3, ms_iBuzzTalkFrame++, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 30) {
                // Scrolls from the game view to the speech view, easing in and out.
                if (ms_iScrollX > 0) {
                    // Scrolling eases in and out. Above 120 the step grows as the view leaves 240,
                    // and below 120 it shrinks toward 0. At 240 the first step is 1.
                    if (ms_iScrollX > 120) {
                        ms_iScrollX -= ((240 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, 240 - ms_iScrollX, 162);
                } else {
                    ms_iScrollX = 0;
                }
                DrawGameBackground(_g, -ms_iScrollX, 16);
                Game.doSetColorInt(0);
                Game.doFillRect(_g, (240 - ms_iScrollX) - 1, 0, 2, 297);
                Game.doSetColorInt(5308431);
                Game.doFillRect(_g, (240 - ms_iScrollX) - 1, 297, 2, 23);
                DrawPresenter(_g, 120 - ms_iScrollX, 288, 1, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length());
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 120, 40, 180, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 31) {
                // Results: the speech view scrolls off while the results panel slides in.
                if (ms_iScrollX > 0) {
                    if (ms_iScrollX > 120) {
                        ms_iScrollX -= ((240 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, ms_iScrollX - 240, 16);
                    DrawPresenter(_g, (ms_iScrollX - 240) + 120, 288, 1, 256, false);
                } else {
                    ms_iScrollX = 0;
                }
                Game.doSetColorInt(153);
                Game.doFillRect(_g, ms_iScrollX - 4, 0, 5, 300);
                DrawSpecialBg(_g, ms_iScrollX, 0, 240, 320, 2, ms_iResultsColor1, ms_iResultsColor2);
                // Single player shows the score, then the medal or a no-medal text. Multiplayer
                // shows each player's medal above them.
                if (ms_iGameMode == 0) {
                    if (ms_iResultsState == 0 || ms_iResultsState == 1) {
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[9], ms_iScrollX + 120, ms_iResultsPosY - GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
                        GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), ms_iScrollX + 120, ms_iResultsPosY + 1, 0, 17, -1);
                    } else if (ms_iMedal > -1) {
                        GfxManager.Draw(_g, ms_iMedal + 163, ms_iScrollX + 120, ms_iResultsPosY, 0, 0);
                    } else {
                        GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[5], ms_iScrollX + 120, ms_iResultsPosY, 0, 3, -1);
                    }
                } else if (ms_iResultsState > 1) {
                    for (int loop = 0; loop < ms_iNumContestants; loop++) {
                        // Medals are spaced evenly across 240 px. For example, three contestants
                        // sit at 60, 120 and 180; a fourth place (-1) has no medal.
                        if (ms_iMultiMedals[loop] >= 0)
                            GfxManager.Draw(_g, ms_iMultiMedals[loop] + 166, ms_iScrollX + (240 / (ms_iNumContestants + 1)) * (loop + 1), ms_iResultsPosY, 0, 0);
                    }
                }
                DrawGameBackground(_g, ms_iScrollX, 96);
                // Stats box grows over 6 frames; its text is drawn only at full size.
                if (Main.ms_iState == 31 && ms_iStatsFrame > 0) {
                    DrawQuestionBox(_g, 30, 40, ms_iStatsSizeX, ms_iStatsSizeY);
                    if (ms_iStatsFrame == 6) {
                        DrawStats(_g, 45, 45 + (GfxManager.FNT_HEIGHT[0] << 1), 195, 280 - (GfxManager.FNT_HEIGHT[0] << 1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
                    }
                }
                if (ms_iResultsState == 4) {
                    // The achievement box grows over six frames to 234 wide and two font heights
                    // plus 107 tall, centred on y 160.
                    int iachY = (GfxManager.FNT_HEIGHT[1] << 1) + 107;
                    int iTmpY = 160 - (iachY >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY, (ms_iResultsFrame * 234) / 6, (ms_iResultsFrame * iachY) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY, 234, iachY);
                        if (ModeMenu.ms_iAchievementID < 8) {
                            GfxManager.Draw(_g, ModeMenu.ms_iAchievementID + 186, 120, GfxManager.FNT_MAXHEIGHT[0] + 160, 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 8) {
                            GfxManager.Draw(_g, 163, 120, GfxManager.FNT_MAXHEIGHT[0] + 160 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 9) {
                            GfxManager.Draw(_g, 165, 120, GfxManager.FNT_MAXHEIGHT[0] + 160 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        }
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 107, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 107, 0, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[123], 120, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 3) + 160, 2, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[ModeMenu.ms_iAchievementID + 51], 120, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 5) + 160, 2, 3, -1);
                    }
                }
                // Unlock page: same box, with the unlock text.
                if (ms_iResultsState == 6) {
                    int iachY2 = (GfxManager.FNT_HEIGHT[1] << 1) + 107;
                    int iTmpY2 = 160 - (iachY2 >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY2, (ms_iResultsFrame * 234) / 6, (ms_iResultsFrame * iachY2) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY2, 234, iachY2);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 107, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 107, 0, 3, -1);
                        GfxManager.DrawFontInRectangle(_g, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 120, 160, 160, 0, 2, 15, 3, -1, false, true);
                    }
                }
                if ((ms_iResultsState == 5 || ms_iResultsState == 4 || ms_iResultsState == 6) && ms_iResultsFrame >= 6) {
                    Main.ms_iNavIconLeft = 9;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState != 50 && Main.ms_iState != 51) {
                if (Main.ms_iState == 17) {
                    // Theme wheel: each triangle is coloured by whether its theme has been chosen.
                    // The current one is highlighted, blinking after the pick.
                    ModeMenu.DrawMenuBackground(_g, 17);
                    int x = 120 - GfxManager.SPRITE_DATA[55][5];
                    int y = 150 - GfxManager.SPRITE_DATA[55][6];
                    for (int iTheme = 0; iTheme < CHOOSETHEME_TRIANGLES.length; iTheme++) {
                        Game.doSetColorInt(CHOOSETHEME_COLOR[iTheme][ms_iChoosedTheme[iTheme]]);
                        if (iTheme == ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme && Main.ms_iFrame % 2 == 0))) {
                            Game.doSetColorInt(15396420);
                        }
                        Game.doFillTriangle(_g, x + CHOOSETHEME_TRICENTER[0], y + CHOOSETHEME_TRICENTER[1], x + CHOOSETHEME_TRIANGLES[iTheme][0], y + CHOOSETHEME_TRIANGLES[iTheme][1], x + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][0], y + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][1]);
                    }
                    GfxManager.Draw(_g, 55, 120, 150, 0, 0);
                    int iTitleX = 13;
                    int iTitleY = 15;
                    int iTitleW = 220 + 10;
                    DrawQuestionBox(_g, iTitleX - 7, iTitleY, iTitleW, 32);
                    // Shows whose turn it is to choose, and the name of the current theme.
                    GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iChoosePlayer] + Main.ms_vTextMisc[16], (iTitleX << 1) - 15, iTitleY + (32 >> 1), 2, 6, -1);
                    int iThemeX = 13;
                    int iThemeY = 260;
                    int iThemeW = 220;
                    DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 32);
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (32 >> 1) + 1, 0, 6, -1);
                    DrawPresenter(_g, 240 - GfxManager.SPRITE_DATA[172][3], 320, 0, 256, false);
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState == 24) {
                    DrawSpecialBg(_g, 0, 0, 240, 320, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    if (ms_iGameChallenge == 6) {
                        for (int iPie = 0; iPie < PIE_COORDS.length; iPie++) {
                            // Reuses DrawPlayer for the pie faces by writing each face into
                            // ms_iContestantID[1] before drawing slot 1.
                            ms_iContestantID[1] = ms_iPieFaces[iPie];
                            DrawPlayer(_g, 1, 1, PIE_COORDS[iPie][0], PIE_COORDS[iPie][1], false);
                            if (!ms_bPieSelected) {
                                DrawQuestionBox(_g, PIE_COORDS[iPie][0] - (ModeMenu.SLCHAR_FACE_SIZE >> 1), (PIE_COORDS[iPie][1] + 40) - (GfxManager.FNT_HEIGHT[1] >> 1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iPieScore[iPie]), PIE_COORDS[iPie][0], PIE_COORDS[iPie][1] + 40, 0, 3, -1);
                            }
                        }
                        if (!ms_bPieSelected) {
                            // Countdown to the auto-throw as seconds and hundredths. 3456 ms left
                            // shows "03:45".
                            long lTIME = 5000L - (System.currentTimeMillis() - ms_lPieInitTime) + ms_lStatePausedTime;
                            String zSECS = lTIME > 0 ? "0" + (lTIME / 1000) : "00";
                            int iMILS = lTIME > 0 ? (int) ((lTIME % 1000) / 10) : 0;
                            String zMILS = iMILS < 10 ? "0" + iMILS : String.valueOf(iMILS);
                            String zTIME = zSECS + ":" + zMILS;
                            int iTXTW = GfxManager.FontStringWidth(1, "0", 0);
                            DrawQuestionBox(_g, 60, 293, 120, GfxManager.FNT_MAXHEIGHT[1]);
                            // one glyph per cell so the digits keep a fixed width
                            for (int iChar = 0; iChar < zTIME.length(); iChar++) {
                                GfxManager.DrawFont(_g, 1, zTIME.substring(iChar, iChar + 1), 120 - iTXTW * 2 + iTXTW * iChar, (GfxManager.FNT_MAXHEIGHT[1] >> 1) + 293, 0, 3, -1);
                            }
                        }
                    } else {
                        // Pie fight: each face with a dot per life left, the best answerer's name,
                        // or the winner once one player is left.
                        for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                            DrawPlayer(_g, 0, iPly, (240 / (ms_iNumContestants + 1)) * (iPly + 1), 160, false);
                            Game.doSetColorInt(0);
                            for (int iLife = 0; iLife < ms_iPieLives[iPly]; iLife++) {
                                Game.doFillRoundRect(_g, ((240 / (ms_iNumContestants + 1)) * (iPly + 1)) + (iLife * 14) - 14, PLYFACE_SIZEY + 160, 13, 13, 13.0f, 13.0f);
                            }
                        }
                        if (!ms_bPieSelected) {
                            DrawQuestionBox(_g, 10, 20, 220, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestAnswerPlayer] + " " + Main.ms_vTextMisc[106], 120, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                        if (ms_iNumActiveContestant <= 1) {
                            DrawQuestionBox(_g, 10, 20, 220, GfxManager.FNT_MAXHEIGHT[0]);
                            int iWinner = 0;
                            for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                                if (!ms_bDisqualified[iPly]) {
                                    iWinner = iPly;
                                    break;
                                }
                            }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[iWinner] + Main.ms_vTextMisc[91], 120, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                    }
                    // The cursor moves here, every 3 frames over the six pies or every 4 frames
                    // over the players still in, so the throw hits the slot shown when the key is
                    // pressed.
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
                            GfxManager.Draw(_g, 61, (240 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1), 160, 0, 0);
                        }
                        Main.ms_iNavIconLeft = 9;
                        Main.ms_iNavIconRight = 13;
                    } else {
                        // Throw: frames 1 to 4 zoom in (1000 / frame + 256: 1256, 756, 589, 506),
                        // frame 5 flashes white, then the splat drips down with the points shown
                        // rising.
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
                            iAldX = (240 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1);
                            iAldY = 160;
                        }
                        if (pAux < 5) {
                            GfxManager.DrawEX(59, iAldX, iAldY, (1000 / pAux) + 256, (1000 / pAux) + 256, 255, 0, 0);
                        } else if (pAux == 5) {
                            Game.doSetColorInt(16777215);
                            Game.doFillRect(_g, 0, 0, 240, 320);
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
                    // Point stealer: a touch on a face picks it as victim, and a touch on the
                    // current victim confirms, as the keys do.
                    DrawSpecialBg(_g, 0, 0, 240, 320, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    DrawQuestionBox(_g, 10, QBOX_Y, 220, QBOX_HEIGHT);
                    GfxManager.Draw(_g, 184, 202, 53, 0, 0);
                    ms_iBuzzCommentFrame++;
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                    for (int loop2 = 0; loop2 < ms_iNumContestants; loop2++) {
                        DrawPlayer(_g, 0, loop2, (240 / (ms_iNumContestants + 1)) * (loop2 + 1), PLYFACE_Y, true);
                        if (ms_iPntStealState == 0 && Game.TouchScreenPressed(((240 / (ms_iNumContestants + 1)) * (loop2 + 1)) - (PLYFACE_SIZEX / 2), PLYFACE_Y - (PLYFACE_SIZEY / 2), (240 / (ms_iNumContestants + 1)) * (loop2 + 1) + (PLYFACE_SIZEX / 2), PLYFACE_Y + (PLYFACE_SIZEY / 2), false)) {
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
                        GfxManager.Draw(_g, 61, (240 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 133, 0, 0);
                    } else {
                        // After the theft, -points rise over the victim and +points over the
                        // thief.
                        String zPNTS = "-" + ms_iPntStealedPnts;
                        GfxManager.DrawFont(_g, 1, zPNTS, (240 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 140 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                        String zPNTS2 = "+" + ms_iPntStealedPnts;
                        GfxManager.DrawFont(_g, 1, zPNTS2, (240 / (ms_iNumContestants + 1)) * (ms_iBestAnswerPlayer + 1), 140 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                    }
                    Main.ms_iNavIconLeft = ms_iPntStealState == 0 ? 9 : -1;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState != 19) {
                    // Main game screen. When the question count is past the end, the question box,
                    // timer and bars slide away with the answers.
                    boolean bLeaving = false;
                    if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge]) {
                        bLeaving = true;
                    }
                    DrawGameBackground(_g, 0, 162);
                    int iBoxY = QBOX_Y + (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    DrawQuestionBox(_g, 10, iBoxY, 220, QBOX_HEIGHT);
                    if (GfxManager.ms_zDrawRectFontStr[0] != null) {
                        // Question text palette: blinks during the announcement, is plain while
                        // answering, and is hidden for the first frame of a state and for
                        // comments. -1 means not drawn.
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
                    // Timers: bank-timed challenges show the bank's ratio, and per-question timers
                    // show the seconds left (or the value in challenge 4) only while answering.
                    if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1) {
                        if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                            DrawTime(_g, "", 202, (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0) + 53, 1653618, 4621287, (int) (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime), (int) ms_lMaxBuildedTime[ms_iAnsweringPlayer], ms_bTimeRunningOut);
                        } else if (Main.ms_iState == 2 || Main.ms_iState == 11) {
                            String zTxt = ms_iGameChallenge == 4 ? String.valueOf(ms_iCurrentQuestionValue) : String.valueOf((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000);
                            DrawTime(_g, zTxt, 202, 53, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        }
                    }
                    // State 13 flashes the right or wrong text 4 frames in every 6, off to the
                    // side when a timer is shown.
                    if (Main.ms_iState == 13) {
                        if (Main.ms_iFrame > 4 && Main.ms_iFrame % 6 > 1) {
                            if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1 && CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 120 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            } else {
                                GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 120, QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            }
                        }
                    } else if (Main.ms_iState == 28 || Main.ms_iState == 29) {
                        // Comment: the sprite shows while the text types two characters per frame.
                        // After that phase it squashes by 26 per frame.
                        ms_iBuzzCommentFrame++;
                        if (ms_iBuzzCommentSt == 0) {
                            GfxManager.Draw(_g, 184, 202, 53, 0, 0);
                            GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                        } else {
                            GfxManager.DrawEX(184, 202, 53, 256, 256 - (ms_iBuzzCommentFrame * 26), 255, 0, 0);
                        }
                    }
                    // Once the last question is passed there is no picture left to show.
                    if ((ms_iGameChallenge == 4 || ms_iGameChallenge == 10) && !bLeaving) {
                        int iPicX = 150 - ms_iIntroAnswerOffsetX[0];
                        int iPicY = ANSWERBG_Y;
                        int iPicW = 80;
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
                        } else if (Main.ms_iState == 13) {
                            ms_iPictureIndex = PICTURE_COORDS[ms_iNumQuestion].length;
                        } else if (Main.ms_iState == 1) {
                            ms_iPictureIndex = 0;
                            ms_bPictureDraw = false;
                        }
                        if (ms_bPictureDraw) {
                            for (int iLine = 0; iLine < ms_iPictureIndex; iLine++) {
                                // Coordinates are percent, so 50 in an 80 px frame is 40 px in.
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
                        // Answer rows: slide in by halving in state 2 and out by doubling in
                        // states 1 and 23, each row 4 frames after the previous one. The first
                        // question's own announcement does not slide them.
                        for (int IP9 = 0; IP9 < 4; IP9++) {
                            if (Main.ms_iState == 2 || Main.ms_iState == 1 || Main.ms_iState == 23) {
                                int SPEED = 1;
                                if (Main.ms_iStateFrames > IP9 * 4) {
                                    if (Main.ms_iState == 2) {
                                        for (int SPD = 0; SPD < SPEED; SPD++) {
                                            // Each frame halves the offset toward 0, sliding the
                                            // answer in from the left. For example -240 gives
                                            // -120, -60 … -1, then 0, because integer division
                                            // rounds toward zero.
                                            ms_iIntroAnswerOffsetX[IP9] /= 2;
                                        }
                                    } else if (ms_iNumQuestion > 0 || ms_iAnsweringPlayer > 0) {
                                        // Doubling cannot move an offset away from 0, so a zero
                                        // offset is first nudged to -1. From there it runs -2, -4
                                        // … -128, -256 and stops once it is at or below -240.
                                        if (ms_iIntroAnswerOffsetX[IP9] == 0) {
                                            ms_iIntroAnswerOffsetX[IP9] = -1;
                                        } else if (ms_iIntroAnswerOffsetX[IP9] > -240) {
                                            for (int SPD2 = 0; SPD2 < SPEED; SPD2++) {
                                                ms_iIntroAnswerOffsetX[IP9] <<= 1;
                                            }
                                        }
                                    }
                                }
                            }
                            // Palette and highlight: blinking on the chosen row during state 12,
                            // the right answer marked in state 13 with the choice blinking over
                            // it, otherwise only the cursor row is lit.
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
                            // The hit rectangles are written even in states 25 and 26, where the
                            // boxes are not drawn. There iAocY is not advanced, so all four
                            // rectangles share the first row's Y. X2 is always X1 + 148 and Y2 is
                            // always Y1 + ANSWERBG_HEIGHT.
                            ms_iAnswerBoxX1[IP9] = ms_iIntroAnswerOffsetX[IP9];
                            ms_iAnswerBoxY1[IP9] = iAitbg;
                            ms_iAnswerBoxX2[IP9] = ms_iIntroAnswerOffsetX[IP9] + 148;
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
                    int iY = 280 - (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    // Challenge 0: ten 14 px cells filled per right answer, with medal icons at
                    // threshold × 14 + 1. The thresholds 5, 7 and 9 give x 71, 99 and 127.
                    if (ms_iGameChallenge == 0) {
                        int iAuxW4 = 140;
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
                        int iBarW = 78;
                        int iBarX = (GfxManager.FNT_MAXHEIGHT[0] >> 2) + 30;
                        int iBarH = GfxManager.SPRITE_DATA[52][4];
                        // Challenges 3 and 9: a marker on a 78 px bar shows the time left. A right
                        // answer fills the part being banked, in proportion to the adding time
                        // left.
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
                        DrawTime(_g, String.valueOf(ms_iCurrentQuestionValue), 30, iY, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        GfxManager.Draw(_g, 50, 30, iY, 0, 0);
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
                        int iThemeY = 260;
                        int iThemeW = 140;
                        DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 32);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (32 >> 1) + 1, 0, 6, -1);
                    } else if (ms_iGameChallenge == 1) {
                        // Minus binds tighter than shift, so this is (240 - width) / 2, which
                        // centres sprite 51 horizontally.
                        int iX = 240 - GfxManager.SPRITE_DATA[51][3] >> 1;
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
                            DrawQuestionBox(_g, 42, 297, 154, 22);
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[107], 120, 314, 0, 65, -1);
                        }
                    } else if (ms_iGameChallenge == 2) {
                        // Challenge 2: the theme, the active bet, and in state 25 either the yes
                        // or no menu or the bet picker.
                        int iAuxX26 = 13;
                        int iAuxY5 = 260;
                        int iAuxW7 = 140;
                        DrawQuestionBox(_g, iAuxX26, iAuxY5, iAuxW7, 32);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iAuxX26 << 1, iAuxY5 + (32 >> 1) + 1, 0, 6, -1);
                        if (ms_bGambling) {
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[108] + " - " + ms_iGamblingPnts, 120, 320 - GfxManager.FNT_HEIGHT[1], 0, 65, -1);
                        }
                        if (Main.ms_iState == 25) {
                            if (ms_iGamblingMode == 1) {
                                Menu.Draw(_g);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 120, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                            } else if (ms_iGamblingMode == 2) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 120, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                                int iAuxX27 = -16;
                                int iAuxW8 = 272;
                                int iAuxY6 = 120;
                                int iAuxH5 = 80;
                                DrawQuestionBox(_g, iAuxX27, iAuxY6, iAuxW8, iAuxH5);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[110] + " ", -iAuxX27, iAuxY6 + (iAuxH5 / 3), 2, 6, -1);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[111] + " ", -iAuxX27, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 6, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iAnsweringPlayer]), iAuxX27 + 240, iAuxY6 + (iAuxH5 / 3), 2, 10, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iGamblingPnts), iAuxX27 + 240, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 10, -1);
                                // Arrows show on three frames of every four. Down appears only
                                // with a bet above 0, up only while the bet is below the score and
                                // below 9999.
                                if ((Main.ms_iFrame & 3) >= 1) {
                                    ms_iArrowX1 = iAuxX27 + 240 - 5 - GfxManager.FontStringWidth(1, String.valueOf(ms_iGamblingPnts), 2);
                                    ms_iArrowY1 = (iAuxH5 / 3) * 2 + iAuxY6;
                                    ms_iArrowX2 = iAuxX27 + 240 + 5;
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
                        // Order challenges: four cells show the picks made so far. The next free
                        // cell blinks, and an undo hint shows while 1 to 3 are placed.
                        if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                            int iX = 40;
                            int iW = 80;
                            iY = 240;
                            int iH = (GfxManager.FNT_HEIGHT[0] + 1) * 4 + 15;
                            DrawQuestionBox(_g, iX, iY, iW, iH);
                            iX += 26;
                            int iCellW = 40;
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
                                GfxManager.DrawFont(_g, 0, zNumber, iCellW + 59 + 5, iY, 0, iFontColor | 0x11, -1);
                                iY += iCellH + 1;
                            }
                            if (ms_iOrderIndex > 0 && ms_iOrderIndex < ms_iOrderSelected.length) {
                                DrawQuestionBox(_g, 60, 296, 120, 22);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[104], 120, 312, 0, 65, -1);
                            }
                        } else if (ms_iGameChallenge == 15) {
                            // Final countdown: the bar grows taller and changes colour toward the
                            // right. Its length is the bank left divided by twice the best dealt
                            // time, so the best player's full time fills half of it.
                            int iIAM = ms_iAnsweringPlayer;
                            if (ms_bDrawPrevPlayer) {
                                iIAM = ((ms_iAnsweringPlayer - 1) + ms_iNumContestants) % ms_iNumContestants;
                            }
                            int iAuxX28 = 26;
                            int iAuxY9 = 280;
                            GfxManager.Draw(_g, 62, iAuxX28, iAuxY9, 0, 0);
                            GfxManager.Draw(_g, 63, 240 - iAuxX28, iAuxY9, 0, 0);
                            if (ms_lFinalTimeDealed[iIAM] > 0) {
                                int iMaxH = GfxManager.SPRITE_DATA[62][4];
                                int iMinH = GfxManager.SPRITE_DATA[62][4] >> 2;
                                int iStartX = iAuxX28 + GfxManager.SPRITE_DATA[62][3];
                                int iEndX = 240 - (GfxManager.SPRITE_DATA[63][3] + iAuxX28);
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
                            // Picture challenges show the player and data box beside the picture.
                            int iAuxX210 = 80;
                            int iAuxX35 = 160;
                            int iAuxY10 = 280;
                            DrawPlayer(_g, 0, ms_iAnsweringPlayer, iAuxX210, iAuxY10, false);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), iAuxY10 - (PLYDATA_SIZEY >> 1) - 4, PLYDATA_SIZEX, 4, 3568599, 1843532, 0);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), (iAuxY10 - (PLYDATA_SIZEY >> 1)) + PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 1843532, 3568599, 1);
                            DrawPlayerData(_g, ms_iAnsweringPlayer, iAuxX35, iAuxY10, true);
                        }
                    } else if (Main.ms_iState == 26) {
                        // Bomb menu over the game, with its prompt beside the timer.
                        Menu.Draw(_g);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[112], 120 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                    } else {
                        int iBmbX = ms_iBombGfxH + 20;
                        int iBmbY = 267;
                        if (ms_iBombExpState == 0) {
                            if (ms_iGameChallenge != 11) {
                                if (Main.ms_iState != 22) {
                                    // Challenge 5 fuse: clipped to the current width. The spark
                                    // sits on the fuse line, interpolated between the two points
                                    // around the width.
                                    Game.doSetClip(_g, 20, 267, ms_iBombClipW + ms_iBombGfxH, ms_iBombGfxH);
                                    GfxManager.Draw(_g, 194, 20, 267, 0, 0);
                                    Game.restoreSetClip(_g);
                                }
                                iBmbX += ms_iBombClipW;
                                // find the fuse segment that the burning end lies on
                                int iSeg;
                                // This stops at the segment whose end is beyond the visible width;
                                // past the last point the last segment carries on.
                                for (iSeg = 0; iSeg < BOMB_FUSECOORDS.length - 2 && BOMB_FUSECOORDS[iSeg + 1][0] <= ms_iBombClipW; iSeg++) {
                                }
                                iBmbY += BOMB_FUSECOORDS[iSeg][1];
                                iBmbY += ((BOMB_FUSECOORDS[iSeg + 1][1] - BOMB_FUSECOORDS[iSeg][1]) * (ms_iBombClipW - BOMB_FUSECOORDS[iSeg][0])) / (BOMB_FUSECOORDS[iSeg + 1][0] - BOMB_FUSECOORDS[iSeg][0]);
                            } else {
                                int iGfxBomb = 195;
                                // Challenge 11 swaps bomb sprite frames faster as time runs out:
                                // each frame lasts 1 + whole seconds left, so 10000 ms left gives
                                // 11 frames.
                                ms_iBombLimitFrame = (int) (1L + (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000L);
                                if (ms_iBombExpFrame++ >= ms_iBombLimitFrame) {
                                    ms_iBombExpFrame = 0;
                                    iGfxBomb++;
                                }
                                if (Main.ms_iState != 22) {
                                    GfxManager.Draw(_g, iGfxBomb, 20, 267, 0, 0);
                                }
                            }
                            if (Main.ms_iState == 11) {
                                ms_iBombExpSize = (Main.ms_iFrame % 10) + 26;
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            }
                        } else if (ms_iBombExpState == 1 && ms_iBombExpSize > 0) {
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 267, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 267, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            Game.doSetColorInt(16777215);
                            if (ms_iBombExpFrame == 1) {
                                Game.doFillRoundRect(_g, 20 - (ms_iBombGfxH >> 1), 267 - (ms_iBombGfxH >> 1), ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1);
                            }
                            if (ms_iBombExpFrame == 2 || ms_iBombExpFrame == 4) {
                                Game.doFillRect(_g, 0, 0, 240, 320);
                            }
                        }
                        // Challenge 5 also shows right answers against the bomb target.
                        if (ms_iGameChallenge == 5) {
                            DrawQuestionBox(_g, 96, 317 - GfxManager.FNT_MAXHEIGHT[0], 64, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer] + "/" + ms_iBombMinQuestions, 120, 320 - (GfxManager.FNT_MAXHEIGHT[0] >> 1) - 3, 2, 3, -1);
                        }
                    }
                    // Navigation icons per state. While answering an order question on an already
                    // placed row, the confirm icon is hidden.
                    if (Main.ms_iState == 25) {
                        if (Menu.ms_iExtraX == 0) {
                            Main.ms_iNavIconLeft = 9;
                        } else {
                            Main.ms_iNavIconLeft = -1;
                        }
                        Main.ms_iNavIconRight = -1;
                    } else if (Main.ms_iState == 13 || Main.ms_iState == 29 || Main.ms_iState == 26 || ((Main.ms_iState == 1 && ms_iIntroAnswerOffsetX[3] <= -240) || (Main.ms_iState == 28 && ms_iBuzzCommentSt == 0))) {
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
                // Ending and multiplayer record screens: a TV frame, the stats in state 51, and in
                // state 50 the presenter, whose text waits until he reaches x 120.
                DrawGameBackground(_g, 0, 13);
                int iBoxHMsk2 = 10;
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[92], 120, 20, 0, 3, -1);
                Game.doSetColorInt(3355443);
                Game.doFillRect(_g, 30 - iBoxHMsk2, 80, 180 + 20, 180);
                DrawTelevision(_g, 30 - iBoxHMsk2, 80, 180 + 20, 180, iBoxHMsk2);
                if (Main.ms_iState == 51) {
                    DrawStats(_g, iBoxHMsk2 + 30, GfxManager.FNT_HEIGHT[0] + 87, 210 - iBoxHMsk2, 240 - iBoxHMsk2 - GfxManager.FNT_HEIGHT[0], 1, ms_iPage, Main.ms_iStateFrames);
                }
                GfxManager.Draw(_g, 44, 120, 80 - iBoxHMsk2, 0, 0);
                GfxManager.Draw(_g, 45, 120, 240 + iBoxHMsk2, 0, 0);
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = -1;
                if (Main.ms_iState == 50) {
                    DrawPresenter(_g, ms_iAnnouncerX, 320, 0, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
                    // The speech text waits until the announcer has reached x 120.
                    if (ms_iAnnouncerX == 120) {
                        GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 120, 53, 180, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                    }
                }
            }
            // The right icon shows only when the menu may be opened. In the menus only the left
            // icon shows.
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
}
