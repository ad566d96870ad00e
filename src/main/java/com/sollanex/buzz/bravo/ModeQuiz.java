/*
 * Runs the quiz game mode as a state machine built from static state shared across Main's states.
 * InitQuizState prepares the state Main has just entered, RunQuizState advances it each frame from
 * keys, touches and elapsed time by calling Main.RequestStateChange, and Draw renders it and
 * writes back the touch rectangles and arrow positions that the next RunQuizState reads. The
 * tables indexed by challenge id (CHAL_*) set the question counts, time limits, rewards, rounds
 * and first state of each challenge. SetRoundQuestions picks the questions, and SetSaveHiscoreData
 * records saved games, high scores, medals and achievements. Timers compare
 * System.currentTimeMillis with ms_iStateInitTime and are corrected by ms_lStatePausedTime; the
 * pause menu runs as an overlay selected by ms_iMenuState.
 */
package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import com.evsatix.buzzpack.R;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;

/**
 * Constants and static state that the quiz mode keeps for its screens, timers, menus,
 * challenges and results.
 */
public class ModeQuiz
{
	//** Quiz-specific constants
	static final int  QUIZ_FPS										= 15;                                        // 15 FPS
	/**
	 * Ten star slots for DrawSpecialBg, matching the first size of ms_SpBgStars; the STAR_* values
	 * below are the column indexes that DrawSpecialBg reads by literal: 0 state, 1 age frame, 2
	 * size, 3 and 4 position, 5 and 6 per-frame speed.
	 */
	static final int  NUM_STARS										= 10;
	static final int  STAR_STATE									= 0;
	static final int  STAR_INCX										= 5;
	static final int  STAR_FRAME									= 1;
	static final int  STAR_X										= 3;
	static final int  STAR_Y										= 4;
	static final int  STAR_INCY										= 6;
	static final int  STAR_SIZE										= 2;
	/**
	 * Bet limits for the point risker challenge: the bet screen opens only when the score reaches
	 * 200, and the amount is capped at 9999; RunQuizState uses the same literals.
	 */
	static final int  GAMBLE_MIN									= 200;
	static final int  GAMBLE_MAX									= 9999;
	/**
	 * Delays in ms that RunQuizState uses by literal: the verdict screen advances after 4000, the
	 * locked-answer pause after 1800 and the time-up screen after 1000.
	 */
	static final int  VEREDICT_DELAY								= 4000;                                    // msecs
	static final int  VEREDICTPAUSE_DELAY							= 1800;                                    // msecs
	static final int  TIMEUP_DELAY									= 1000;                                    // msecs
	/**
	 * Centre of the theme wheel; Draw places sprite 55 at (240, 375) and offsets the wedge corners
	 * from it.
	 */
	static final int  CHOOSETHEME_BOARDY 							= 375;
	static final int  CHOOSETHEME_BOARDX 							= 240;
	/**
	 * Theme-wheel timing in ms: the highlight steps every 100 ms for challenge 2 and every 1500 ms
	 * otherwise, and the chosen theme stays on screen for 2000 ms before the fade.
	 */
	static final int  CHTHEME_FASTCHANGE_DELAY						= 100;
	static final int  CHTHEME_SLOWCHANGE_DELAY						= 1500;
	static final int  CHTHEME_SELECTED_DELAY						= 2000;
	static final int  INTRO_WINDOWHEIGHT 							= 50;
	static final int  INTRO_ANSWER_HEADWIDTH 						= 80;
	static final int  QBOX_X 										= 15;
	static final int  MAX_LOAD_THEMES 								= 2;
	static final short QUESTION_INITIALVALUE 						= 100;
	static final int  ACCEL_MAXVALUE 								= 1024;
	/**
	 * Number of pictures in the picture resource; LoadPictures skips a 100-byte header that holds
	 * one line-count byte per picture.
	 */
	static final int  NUM_PICS										= 100;

	//SIZES
	static final int  QBOXTEXT_MAXWIDTH								= 430;
	static final int  ANSWER_BLINK_TIME								= 0;
	static final int  ANSWERBG_X									= 0;
	/**
	 * Width of an answer bar; DrawAnswerBox fills 297 pixels and the touch rectangle built in Draw
	 * is 297 wide.
	 */
	static final int  ANSWERBG_WITDH								= 297;
	/**
	 * Width of the time gauge of challenges 3 and 9, which Draw uses as the literal 208.
	 */
	static final int  TIMEBOX_REALSIZEX								= 208;
	static final int  PLAYER_FACE									= 0;
	static final int  PLAYER_SELECTFACE								= 1;
	static final int  PLAYER_AMERICAN								= 2;
	static final int  SPEECH_MAXWIDTH								= 466;
	static final int  SPEECH_WINDOW_HEIGHT							= 160;
	static final int  SPEECH_WINDOW_Y								= 626;
	static final int  SPEECH_WINDOW_SPACING_Y						= 30;
	static final int  BG_LIGHTROUND_W								= 120;
	/**
	 * Spotlight beam widths and cycle lengths: DrawGameBackground draws a 48-pixel beam swinging
	 * over a 120-step cycle and two 34-pixel beams over a 180-step cycle.
	 */
	static final int  BG_LIGHTRECT1_W								= 48;
	static final int  BG_LIGHTRECT1_FRAME							= 120;
	/**
	 * Half of each cycle is the turning point of the triangle wave: 120 / 2 = 60 and 180 / 2 = 90,
	 * the values the spotlight code compares with.
	 */
	static final int  BG_LIGHTRECT1_FR2								= BG_LIGHTRECT1_FRAME / 2;
	static final int  BG_LIGHTRECT2_W								= 34;
	static final int  BG_LIGHTRECT2_FRAME							= 180;
	static final int  BG_LIGHTRECT2_FR2								= BG_LIGHTRECT2_FRAME / 2;

	//SHARED RENDER & LOGIC
	static final int  SCREEN_MARGIN_X								= 15;

	/**
	 * Corner radius used by DrawQuestionBox for its rounded rectangles.
	 */
	static final byte BOX_ROUND										= 30;
	static final int  BOX_ADDORN_SIZEY								= 20;
	/**
	 * Number of colour steps in a DrawAddorn gradient strip.
	 */
	static final int  ADDORN_PIECES									= 10;

	static final int  PLYFACE_ADDORN_SIZEY							= 4;
	/**
	 * Pose cross-fade in DrawPlayer starts at alpha 3 and adds 63 per frame, so 3, 66, 129, 192,
	 * 255 takes five frames and lands exactly on 255, which the equality test there needs.
	 */
	static final int  PLY_ALPHAINIT									= 3;
	static final int  PLY_ALPHAINC									= 63;
	static final int  PLY_ALPHAFRAMES								= 5;

	/**
	 * Top-left corner at which both bomb sprites are drawn.
	 */
	static final int  BOMB_X										= 30;
	static final int  BOMB_Y										= 667;

	/**
	 * The 480x800 screen splits into a 266-pixel top block for the question, a middle band of 266
	 * split 297 + 183 between the answers and the player, and a 268-pixel bottom block; 266 + 266
	 * + 268 = 800.
	 */
	static final int  SCREEN_BLOCK1_X								= 0;
	static final int  SCREEN_BLOCK1_Y								= 0;
	static final int  SCREEN_BLOCK1_W								= 480;
	static final int  SCREEN_BLOCK1_H								= 266;

	static final int  SCREEN_BLOCK2_X								= 0;
	static final int  SCREEN_BLOCK2_Y								= SCREEN_BLOCK1_Y + SCREEN_BLOCK1_H;
	static final int  SCREEN_BLOCK2_W								= 297;
	static final int  SCREEN_BLOCK2_H								= 266;

	/**
	 * Third block starts where the 297-pixel answer column ends, so 297 + 183 fills the 480 width.
	 */
	static final int  SCREEN_BLOCK3_X								= SCREEN_BLOCK2_X + SCREEN_BLOCK2_W;
	static final int  SCREEN_BLOCK3_Y								= SCREEN_BLOCK2_Y;
	static final int  SCREEN_BLOCK3_W								= 183;
	static final int  SCREEN_BLOCK3_H								= 266;

	static final int  SCREEN_BLOCK4_X								= 0;
	static final int  SCREEN_BLOCK4_Y								= SCREEN_BLOCK1_H + SCREEN_BLOCK2_H;
	static final int  SCREEN_BLOCK4_W								= 480;
	static final int  SCREEN_BLOCK4_H								= 268;

	/**
	 * Starting growth of a bomb explosion; RunQuizState sets both size and increment to 40.
	 */
	static final int  BOMB_INIT_INC									= 40;

	/**
	 * Frame after which the new-points box in DrawPlayerData starts sliding down, two frames
	 * before the points are added at frame 20.
	 */
	static final int  NEWPOINTS_SHOWFRAME							= 18;

	/**
	 * Results slide: the score or medal moves up 23 pixels per frame from y 700 and stops at 133,
	 * and the colour fade that follows lasts 40 frames.
	 */
	static final int  MEDAL_INIT_Y									= 700;
	static final int  MEDAL_FADE_FRAMES								= 40;
	static final int  MEDAL_FINAL_Y									= 133;
	static final int  MEDAL_INC_Y 									= 23;

	/**
	 * Medal indexes as stored in ms_iMedal and ms_iMultiMedals; -1 means no medal.
	 */
	static final int  MEDAL_BRONZE 									= 0;
	static final int  MEDAL_SILVER 									= 1;
	static final int  MEDAL_GOLD 									= 2;

	/**
	 * Size and position of the stats panel on the results screen, which opens over 6 frames.
	 */
	static final int  STATS_SIZEX									= 360;
	static final int  STATS_SIZEY									= 600;
	static final int  STATS_X										= 60;
	static final int  STATS_Y										= 100;

	static final int  STATS_OPEN_FRAMES								= 6;
	/**
	 * Frame at which the challenge intro title stops holding and starts to leave.
	 */
	static final byte INTRO_FRAME_NORMAL							= 42;

	/**
	 * Values of ms_iBombExpState: 0 fuse burning, 1 explosion playing.
	 */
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
	/**
	 * Values of ms_iGameMode: 0 one player, 1 quick game, 2 multiplayer; each is a row of
	 * GAMEMODE_CHALLENGE.
	 */
	static final int  GM_QUICKGAME									= 1;
	static final int  GM_MULTIPLAYER								= 2;

	/**
	 * Challenge ids 0..15 index every CHAL_* table, each with 16 rows; GAMEMODE_CHALLENGE gives
	 * ids 0..7 to modes 0 and 1 and ids 8..15 to multiplayer, and the code compares
	 * ms_iGameChallenge with these literal values.
	 */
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
	/**
	 * Values of CHAL_CHRONOTYPE: 0 times each question against CHAL_TIME, 1 spends a per-player
	 * budget in ms_lTotalBuildedTime across questions.
	 */
	static final byte CHRONO_CHALLENG								= 1;

	static final byte GTB1_NOTIMEQUESTION							= 0;
	static final byte GTB1_TIMEQUESTION								= 1;

	static final byte REW_NORMALREW									= 0;
	/**
	 * Values of CHAL_REWARDTYPE: 0 fixed points, 1 leftover time is added to the budget, 2 points
	 * fall with elapsed time, 3 points follow the correct-answer combo, 4 no points, 5 both
	 * falling points and added time.
	 */
	static final byte REW_TIMEBUILD									= 1;
	static final byte REW_PNTXTIME									= 2;
	static final byte REW_PNTXCOMBO									= 3;
	static final byte REW_NOREWARD									= 4;
	static final byte REW_TIMEATTACK								= 5;

	//** Game FLOW TOOLS
	static final int GAMST_INIT										= 0;
	/**
	 * Values of ms_iMenuState in RunQuizState and Draw: 0 no overlay, 1 pause menu, 2 quit
	 * confirmation.
	 */
	static final int GAMST_MENU										= 1;
	static final int GAMST_BETTING									= 2;

	static final int MENUST_NOMENU									= 0;
	static final int MENUST_MENU									= 1;
	static final int MENUST_QUIT									= 2;

	static final int PNTST_POINTING									= 0;
	/**
	 * Values of ms_iPntStealState: 0 choosing a victim, 1 showing the transfer; at most 500 points
	 * change hands.
	 */
	static final int PNTST_STEALING									= 1;
	static final int PNTSTEALER_POINTS								= 500;

	static final int NUM_INTROTYPES									= 3;

	//** INTRO TYPES
	static final byte INTROST_COMING								= 0;
	/**
	 * Values of ms_iIntroState during the challenge intro: 0 title sliding in, 1 holding, 2
	 * sliding out.
	 */
	static final byte INTROST_NORMAL								= 1;
	static final byte INTROST_LEAVING								= 2;

	//** PIE
	static final int  PIETIME										= 5000;
	/**
	 * Pie settings: the shooter waits at most 5000 ms, pie fight players start with 2 lives, frame
	 * 5 is the white splash with vibration and frame 60 ends the animation.
	 */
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
	/**
	 * Final challenge times: the best player is dealt 40000 ms, and each answer moves the budget
	 * by 5000 ms.
	 */
	static final int  FINAL_MAXTIME									= 40000;                                    //40seg
	static final int  FINAL_PENALTY									= 5000;                                        //5 seg
	static final int  FINAL_GIVETIME_FRAMES							= 20;

	//** SPECIAL TYPES
	static final int  SCROLL_DIV									= 3;
	/**
	 * Divisor of the results scroll easing, 4 comment slots per kind, and the text ids where the
	 * bad (126..129) and good (130..133) comments start.
	 */
	static final int  BUZZCOMMENTS_NUM 								= 4;
	static final int  BUZZCOMMENTS_RANDOM 							= 4;
	static final int  BUZZST_NORMAL 								= 0;
	static final int  BUZZST_HAPPY 									= 1;
	static final int  BUZZST_AWARDING 								= 2;
	static final int  BUZZ_BADCOMMENTS_INDEX						= 126;
	static final int  BUZZ_GOODCOMMENTS_INDEX						= 130;

	//	ROUND OVERS
	static final int  RESULT_ST_COMINGPOINTS						= 0;
	/**
	 * Values of ms_iResultsState in the order the results screen steps through them.
	 */
	static final int  RESULT_ST_SHOWPOINTS							= 1;
	static final int  RESULT_ST_COMINGMEDAL							= 2;
	static final int  RESULT_ST_SHOWMEDAL							= 3;
	static final int  RESULT_ST_SHOWAWARDS							= 4;
	static final int  RESULT_ST_SHOWSTATS							= 5;
	static final int  RESULT_ST_SHOWUNLOCK							= 6;

	/**
	 * Row ids used in STATS_TXT and switched on by DrawStats; 32 stands for the three-line
	 * high-score table.
	 */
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
	/**
	 * Placeholders that SetBuzzSpeech and SetBuzzComment replace by a contestant name and by the
	 * challenge title.
	 */
	static final String TXT_TOPIC									= "(top)";

	//** MP BG DRAW
	static final int BGTYPE_TILEBG=0x01;
	/**
	 * Bit flags for DrawGameBackground's type argument; for example 162 = 0x80 | 0x20 | 0x02 draws
	 * the special background, the stripes and the answering player, and 13 = 0x08 | 0x04 | 0x01.
	 */
	static final int BGTYPE_SPCLBG=0x02;
	static final int BGTYPE_TITLES=0x04;
	static final int BGTYPE_LIGHTS=0x08;
	static final int BGTYPE_PUBLIC=0x10;
	static final int BGTYPE_STRADE=0x20;
	static final int BGTYPE_RESULTS_PLAYER=0x40;
	static final int BGTYPE_PLAYING_PLAYER=0x80;

	//***Game Flow Variables
	static long ms_iStateInitTime;
	/**
	 * Start of a pause in ms, or -1 when no pause is running.
	 */
	static long ms_lStatePausedStartTime;
	/**
	 * Paused ms summed for the current state; InitQuizState clears it and the state timers correct
	 * their elapsed time with it.
	 */
	static long ms_lStatePausedTime;
	static int ms_iGameMode;
	/**
	 * Index of the current challenge inside GAMEMODE_CHALLENGE[mode][world]; a new multiplayer
	 * game starts at -1 so the first increment in state 19 gives stage 0.
	 */
	static int ms_iGameStage;
	static int ms_iGameWorld;
	/**
	 * Rounds already played of the current challenge, compared with ms_iNumRounds in state 23.
	 */
	static int ms_iGameRound;
	static int ms_iNumRounds;
	// indice del tipo di sfida
	static byte ms_iGameChallenge;
	/**
	 * Row of SPBG_COLORS and SPBG_LIGHTCOLORS used for this challenge; one player takes it from
	 * ONEPLAYER_COLOR[world][stage] and other modes use the stage index.
	 */
	static int ms_iGameColor;
	/**
	 * Step of the bet screen: 0 answers slide out, 1 confirmation menu, 2 choosing the amount.
	 */
	static int ms_iGamblingMode;
	/**
	 * True while a confirmed bet replaces the value of the current question.
	 */
	static boolean ms_bGambling;
	static boolean ms_bChoosingTheme;
	/**
	 * How many entries of ms_iGameThemes this round draws questions from, 1 or 2.
	 */
	static int ms_iNumThemes;
	static int ms_iSectSelectPage;
	static int ms_iSectSelectFrame;
	/**
	 * Frames a bet arrow has been held; the amount repeats when it is 0 or above RESET_KEY_FRAMES.
	 */
	static int ms_iKeyPressedFrames;
	/**
	 * Highest world the one-player section select lets the player reach.
	 */
	static int ms_iUnlockedWorld;
	static byte ms_iIntroAnswersWrittenMap;
	/**
	 * Page shown by DrawStats on the results and final stats screens.
	 */
	static int ms_iPage;
	//Results
	static int ms_iScrollX;
	/**
	 * Contestant choosing on the theme wheel; state 19 sets -1 so the first wheel turn gives
	 * contestant 0.
	 */
	static byte ms_iChoosePlayer;
	// linee di testo visualizzate in un balloon
	static byte ms_iSpeechTextLines;
	//Speech
	static int ms_iSpeechWidth;
	/**
	 * Horizontal gap in pixels that GfxManager.ReparteFrase and the text drawing use between
	 * words.
	 */
	static int ms_iSpeechSpacingX;
	// larghezza, altezza, spaziatura, X e Y del balloon
	static int ms_iSpeechHeight;
	/**
	 * Text block position; SetQuizMessage, SetBuzzSpeech and SetBuzzComment compute it and Draw
	 * passes it to DrawFontInRectangle.
	 */
	static int ms_iSpeechX;
	static int ms_iSpeechY;
	static byte ms_iSpeechPage;
	/**
	 * Arrow positions written by Draw (bet arrows and stats pager) and read by the touch tests in
	 * RunQuizState on the next frame.
	 */
	static int ms_iArrowX1;
	static int ms_iArrowX2;
	static int ms_iArrowY1;
	static int ms_iArrowY2;
	/**
	 * Answer hit rectangles rewritten by Draw each frame from the current slide offsets and tested
	 * in state 11.
	 */
	static int[] ms_iAnswerBoxX1 = new int[4];
	static int[] ms_iAnswerBoxY1 = new int[4];
	static int[] ms_iAnswerBoxX2 = new int[4];
	static int[] ms_iAnswerBoxY2 = new int[4];
	static int ms_iAnswerBlinkFrames;
	/**
	 * Contestant whose turn it is, 0..ms_iNumContestants - 1.
	 */
	static int ms_iAnsweringPlayer;
	/**
	 * Index into ms_iGameThemes (0 or 1) for the current question, not a theme id.
	 */
	static int ms_iQuestionType;

	static int ms_iAnnouncerX;
	static int ms_iAnnouncerY;
	static int ms_iAnnouncerSize;
	/**
	 * Presenter slide offset in the rules screen; it starts at 720 and Draw shrinks it by a
	 * quarter plus one each frame.
	 */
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
	/**
	 * Number of questions asked so far; it also indexes ms_iQuestion and advances once every
	 * contestant has had a turn.
	 */
	static short ms_iNumQuestion;
	static short ms_iCurrentQuestion;
	/**
	 * First text id of the current question, 5 times its number: the question text followed by its
	 * four answers.
	 */
	static short ms_iCurrentQuestionBaseID;
	//valor real de la pregunta POINTRISKER
	static int ms_iCurrentQuestionValue;
	/**
	 * Verdict of the last answer, set on entering state 13 and read by the comment, pie and
	 * drawing code.
	 */
	static boolean ms_bCorrectAnswer;
	///answer selected
	static byte ms_iSelectedAnswer;
	///number of contestants
	static int ms_iNumContestants;
	/**
	 * Contestants not knocked out in the pie fight; the challenge ends when it drops to one.
	 */
	static int ms_iNumActiveContestant;
	//PICTURE CHALLENGE
	static int ms_iPictureIndex;
	/**
	 * Whether the picture lines are drawn; Draw sets it while answering and clears it on the next
	 * question screen.
	 */
	static boolean ms_bPictureDraw;
	//ORDERCHAL
	static int ms_iOrderIndex;
	/**
	 * True while the section select screen shows the presenter's guide pages instead of taking a
	 * choice.
	 */
	static boolean ms_bSectSelectGuide;
	//PIE SHOOTER
	static int ms_iPieIndex;
	/**
	 * Whether the pie has been thrown and its animation is running.
	 */
	static boolean ms_bPieSelected;
	/**
	 * True in the last quarter of the available time; it triggers the warning sound and the
	 * blinking timer.
	 */
	static boolean ms_bTimeRunningOut;
	static boolean ms_bGoodEnding;
	//HOLD THE BOMB
	static long ms_lBombTime;
	/**
	 * Full fuse length in ms, used as the divisor when the fuse drawing width is computed.
	 */
	static long ms_lBombMaxTime;
	/**
	 * Number of bombs started in this hold-the-bomb round.
	 */
	static int ms_iBombNum;
	/**
	 * Correct answers needed to defuse the current bomb, menu option + 2, so 2..4; it also indexes
	 * BOMB_POINTS.
	 */
	static int ms_iBombMinQuestions;
	static int ms_iBombLimitFrame;
	static int ms_iBombGfxW;
	static int ms_iBombGfxH;
	//Bomb
	static int ms_iBombClipW;
	/**
	 * Explosion animation: star size, its growth per frame (which drops by one each frame), frame
	 * count and state.
	 */
	static int ms_iBombExpSize;
	static int ms_iBombExpInc;
	static int ms_iBombExpFrame;
	static int ms_iBombExpState;
	//BUZZ CHALLENGE
	static int ms_iBuzzCommentID;
	/**
	 * Presenter comment animation: characters revealed, 0 while talking then 1 while the sprite
	 * shrinks, and the state to request once the comment ends.
	 */
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzCommentNextSt;
	static int ms_iBuzzTalkFrame;
	/**
	 * Comments of each kind used in this challenge; each kind stops at 4.
	 */
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzBadComments;
	//PIESHOOTER
	static long ms_lPieInitTime;
	/**
	 * Frames since the pie was thrown.
	 */
	static int ms_iPieFrame;
	
	//***Sound Variables
	static int ms_iRandomMusic;
	//***Sports Variables
	static int ms_iSportsTextX;
	//***Intro Variables
	static int ms_iIntroTxtIncX;
	/**
	 * Horizontal offset of the intro title; it starts at 960 and moves by ms_iIntroTxtIncX, which
	 * grows by 2 each frame.
	 */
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
	/**
	 * Results animation: frame counter, ms_iResultsState step, stage index and the two background
	 * colours that fade.
	 */
	static int ms_iResultsState;
	static int ms_iResultsStage;
	static int ms_iResultsColor1;
	static int ms_iResultsColor2;
	//	final results:
	static int ms_iResultsPosY;
	//Grafico de estadisticas (se construye dinamicamente)
	static Bitmap ms_vScoreBoxImg;
	/**
	 * Current stats panel size, grown to STATS_SIZEX by STATS_SIZEY over 6 frames.
	 */
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsFrame;
	//Stats
	static int ms_iStatsTxtFrame;
	//Animacion de medallas
	static int ms_iMedal;
	/**
	 * For each question, the ms_iGameThemes slot it was drawn from.
	 */
	static int[] ms_iQuestionThemes;
	//***Special background
	static int ms_iSpBg_X;
	/**
	 * Rectangle of the rules screen panel, shrunk each frame by Draw while ms_iSpBg_Inc lasts.
	 */
	static int ms_iSpBg_Y;
	static int ms_iSpBg_W;
	static int ms_iSpBg_H;
	static int ms_iSpBg_Inc;
	//***Quiz Multiplayer Variables
	static int ms_iPreviousPlayer;
	/**
	 * Saved one-player game, copied by SetSaveHiscoreData and restored by InitQuiz when
	 * ModeMenu.ms_bContinueGame is set.
	 */
	static int ms_s1P_ContestantID;
	static int ms_s1P_TotalScore;

	/**
	 * Saved one-player world; SetSaveHiscoreData stores the unlocked world here and InitQuiz
	 * restores it as ms_iUnlockedWorld.
	 */
	static int ms_s1P_GameWorld;
	static int ms_s1P_GameStage;
	static int ms_s1P_NumContestants;

	/**
	 * Saved multiplayer game, restored by InitQuiz on continue.
	 */
	static int ms_sMP_GameWorld;
	static int ms_sMP_GameStage;
	static int ms_sMP_NumContestants;

	//	final results:
	static int ms_iFinalBestPlayer;
	/**
	 * Highest score entering the final challenge and the contestant holding it; every time dealt
	 * there is relative to it.
	 */
	static int ms_iFinalBestScore;
	/**
	 * Contestant with the highest round score, chosen in states 30 and 31 and used by the stats
	 * and achievements.
	 */
	static int ms_iWinnerPlayer;
	//**COMPETITION STATS
	static long ms_lBestAnswerMillics;
	/**
	 * Best answer of the current question round: highest value, ties broken by the shorter time;
	 * -1 means none yet.
	 */
	static int ms_iBestAnswerPlayer;
	static byte ms_iBestCorrectsPlayer;
	static byte ms_iBestComboPlayer;
	static byte ms_iBestTimePlayer;
	static byte ms_iBestScorePlayer;
	static long ms_lBestTime;

	/**
	 * Best values across a multiplayer game with their holders, updated by SetSaveHiscoreData and
	 * shown on the final stats page.
	 */
	static int ms_iBestScore;
	static int  ms_iBestAnswerScore;
	static byte ms_iBestCorrects;
	static byte ms_iBestCombo;
	//**PreGamble
	static int ms_iGamblingPnts;
	//**Point Stealer Challenge GFX
	static int ms_iPntStealState;
	/**
	 * Frames since the steal screen changed step; the transfer text rises by half a pixel per
	 * frame.
	 */
	static int ms_iPntStealFrame;
	//drawing steps in quiz mode
	static boolean ms_bDrawPrevPlayer;
	/**
	 * Contestant chosen as victim and the points taken from them, capped at 500.
	 */
	static int ms_iPntStealVictim;
	static int ms_iPntStealedPnts;
	/**
	 * True on the last page of a speech, which switches the left navigation icon from 12 to 9.
	 */
	static boolean ms_bLastSpeechPage;
	/**
	 * Lets the pause key open the menu; most state inits set it and InitQuizState clears it first.
	 */
	static boolean ms_bAllowMenuActivation;

	/**
	 * Set when a challenge first reaches its bronze score, so the results screen shows the unlock
	 * panel once.
	 */
	static boolean ms_bShowNewUnlockedGame;

	/**
	 * Text ids of the pause menu items: resume, sound, vibration and quit; RunQuizState skips the
	 * vibration row when the device has none.
	 */
	static final byte[][]	MENU_TEXTID	=	new byte[][]{	
												new byte[]{22},
												new byte[]{11, 10},
												new byte[]{15, 16},
												new byte[]{21},
					};

	/**
	 * Two-option menu used to confirm quitting and to accept a bet; option 0 goes back, option 1
	 * goes ahead.
	 */
	static final byte[][]	CONFIRM_TEXTID	= new byte[][]{
												new byte[]{8}, new byte[]{7}};
	/**
	 * Bomb length menu; option n asks for n + 2 correct answers with a fuse of 8000 + n * 2000 ms.
	 */
	static final byte[][]	BOMB_TEXTID	= new byte[][]{
												new byte[]{45}, new byte[]{46}, new byte[]{47}};
	/**
	 * Pause menu state change waiting to be applied: RequestMenuStateChange stores it and
	 * RunQuizState applies it at its next call.
	 */
	static boolean ms_bShowingMenu;
	static boolean ms_bNewMenuState;
	static int ms_iNewMenuState;
	static int ms_iMenuState;

	/**
	 * Two lines of the challenge title, trimmed, drawn by the intro screen.
	 */
	static String ms_zHudTitleText1;
	static String ms_zHudTitleText2;

    /**
     * Packed question list: theme id shifted left by 9 ORed with the question number inside that
     * theme.
     */
    static short[] ms_iQuestion;
    /**
     * Text ids to load for the round, five per question in the order they were picked.
     */
    static short[] ms_iQuestionTextIDs;
    /**
     * Contestant pose sprite ids, the previous pose and the cross-fade alpha between them, per
     * contestant.
     */
    static int[] ms_iContestantGfx;
    static int[] ms_iContestantOldGfx;
    static int[] ms_iContestantAlpha;

    /**
     * Per-frame font palette flags; -1 skips drawing on that frame, which makes the text blink.
     */
    static final short BLINKINGQUESTION_PALSEQ[];
    static final short BLINKINGANSWER_PALSEQ[];
    
    /**
     * Horizontal offset of each answer bar: 0 at rest, -480 fully off to the left, 560 parked off
     * to the right.
     */
    static int[] ms_iIntroAnswerOffsetX;
    
    /**
     * Place in the three-line high-score table; 3 means the score did not place.
     */
    static int ms_iHiscorePlace;
    /**
     * Score carried across challenges per contestant, next to the per-challenge ms_iRoundScore.
     */
    static int[] ms_iTotalScore;

    /**
     * Theme ids of the round, chosen at random, fixed by the challenge or picked on the wheel.
     */
    static int[] ms_iGameThemes;

    /**
     * Timer disc diameter derived from sprite 50's height; TIME_RADIUS is half of it.
     */
    static final int TIME_SIZE;
	// raggio del timer
    static final int TIME_RADIUS;

    /**
     * Pairs of angle steps on the 512-step SINCOS table; each pair is one light wedge of the
     * special background.
     */
    static final short INTRO_LIGHTS1[][];
    
    static int[][] ms_SpBgStars;
    /**
     * Direction of the next spawned star, rotated through the four diagonals, plus colour and
     * frame state of the background.
     */
    static int ms_iSpBg_XDir, ms_iSpBg_YDir, ms_iSpBgColor, ms_iSpBgFrame;
    /**
     * Background and foreground colour pairs, one row per game colour.
     */
    static final int[][] SPBG_COLORS;

    static final int[][] SPBG_LIGHTCOLORS;


    /**
     * Game colour per one-player world and stage, shaped like GAMEMODE_CHALLENGE[0].
     */
    static final byte ONEPLAYER_COLOR[][];

    /**
     * Frames over which the rules screen fades its colours to grey before the speech starts.
     */
    static int SPBG_FADEOFF_FRAMES;
    static final int BG_LIGHTROUND_H;
    /**
     * Player face and data box layout, computed once from sprite sizes and font heights in the
     * static block below.
     */
    static final int PLYFACE_SIZEX;
    static final int PLYFACE_SIZEY;
    static final int PLYFACE_Y;
    static final int PLYBOXES_MARGIN;
    static final int PLYDATA_SIZEX;
    static final int PLYDATA_SIZEY;
    static final int PLYDATA_SMALLBOX_W;
    static final int PLYDATA_SMALLBOX_H;
    static final int PLYDATA_SMALLBOX_X;
    static final int PLYDATA_SMALLBOX_Y1;
    static final int PLYDATA_SMALLBOX_Y2;
    static final int PLYDATA_LINEMARGIN;

    static String ms_s1P_ContestantName;

    /**
     * Saved multiplayer scores, ids and names, restored by InitQuiz when continuing.
     */
    static int[] ms_sMP_TotalScore, ms_sMP_ContestantID;
    static String[] ms_sMP_ContestantName;
    
    /**
     * Mouth animation: a nonzero entry shows the open-mouth sprite on that frame, looked up by
     * Main.ms_iFrame modulo the length.
     */
    static final byte BUZZTALK_FRAMES[];

    /**
     * Stats pages per mode: STATS_TXT[mode][page] lists the rows DrawStats draws.
     */
    static final byte STATS_TXT[][][];
    
    static String PICTURE_FILENAME;
	/**
	 * Challenge ids by mode, world and stage: one player has five worlds of 3, 1, 2, 1 and 2
	 * stages, quick game one list of ids 0..7 and multiplayer one list of ids 8..15.
	 */
	static final byte[][][]								GAMEMODE_CHALLENGE	= {
			{
					{ 1, 2, 4 },
					{ 0 },
					{ 3, 5 },
					{ 0 },
					{ 6, 7 } },
			{
					{ 0, 1, 2, 3, 4, 5, 6, 7 } },
			{
					{ 8, 9, 13, 11, 10, 12, 14, 15 } } } ;

	/**
	 * Best medal per one-player world and stage, shaped like GAMEMODE_CHALLENGE[0]: 0 none, 1..3
	 * bronze to gold.
	 */
	static byte[][]											ms_iGameMedals	= {
			new byte[3],
			new byte[1],
			new byte[2],
			new byte[1],
			new byte[2] };
	/**
	 * Medal of each contestant on the multiplayer results, -1 for none.
	 */
	static int[]											ms_iMultiMedals	= new int[4];

	// settings specific for the challenge mode
	static final byte[][]								CHAL_BLOCKS								= {
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 } } ;
	// titolo delle sfide
	static final byte[][]								CHAL_TITLE								= {
			{ 28, 29 },
			{ 30, 31 },
			{ 32, 33 },
			{ 34, 35 },
			{ 36, 37 },
			{ 38, 39 },
			{ 40, 41 },
			{ 42, 43 },
			{ 44, 45 },
			{ 46, 47 },
			{ 48, 49 },
			{ 50, 51 },
			{ 52, 53 },
			{ 42, 43 },
			{ 54, 55 },
			{ 56, 57 },
	}                                     ;

	/**
	 * Graphic set loaded for each challenge's intro, added in state 20.
	 */
	static final byte[]									CHAL_INTROGFX							= { 30,
			31,
			32,
			33,
			34,
			35,
			36,
			37,
			32,
			33,
			34,
			35,
			36,
			37,
			38,
			39 } ;
	/**
	 * Intro sprite of each challenge, drawn scaled on the intro and rules screens.
	 */
	static final byte[]									CHAL_INTROSPR							= { 64,
			65,
			66,
			67,
			68,
			69,
			70,
			71,
			66,
			67,
			68,
			69,
			70,
			71,
			72,
			73 } ;

	/**
	 * Text ids of the rules pages for each challenge, stepped through in state 21.
	 */
	static final int[][]								SECTION_RULES_TXT						= { { 59, 60 },
			{ 61, 62 },
			{ 63, 64 },
			{ 66, 67 },
			{ 68, 67 },
			{ 69, 70 },
			{ 71, 72, 73 },
			{ 74 },
			{ 75 },
			{ 76, 77 },
			{ 78, 79 },
			{ 80, 81 },
			{ 82, 83, 84 },
			{ 74 },
			{ 82, 85, 86 },
			{ 87, 88, 89, 90 } } ;

	/**
	 * Medal thresholds for challenges 0..7 as bronze, silver, gold; challenge 0 scores one point
	 * per correct answer, so its row counts answers.
	 */
	static final short[][]								MEDAL_PNTS								= { { 5, 7, 9 },
			{ 500, 1500, 3000 },
			{ 600, 900, 1200 },
			{ 600, 1200, 2400 },
			{ 600, 1200, 2400 },
			{ 400, 800, 1200 },
			{ 400, 800, 1200 },
			{ 400, 800, 1200 } } ;

	/**
	 * Questions per round; time attack and hot seat get 80 so that the time budget ends them
	 * first.
	 */
	static final short[]								CHAL_NUMQ									= {
			5 * 16,
			5 * 16,
			2,
			10,
			10,
			32,
			6,
			6,
			2,
			8,
			6,
			10,
			10,
			8,
			6,
			32,
	}                                         ;

	/**
	 * Time limit in ms, per question for clock type 0 and as the budget for the others.
	 */
	static final int[]									CHAL_TIME									= {
			36000,
			50000,
			10000,
			10000,
			30000,
			20000,
			10000,
			20000,
			9000,
			50000,
			10000,
			20000,
			30000,
			30000,
			15000,
			30000 } ;

	/**
	 * Rounds in each challenge; pass the bomb and pie fight replace it with the contestant count
	 * in multiplayer.
	 */
	static final byte[]									CHAL_ROUNDS								= { 1,
			1,
			5,
			1,
			1,
			1,
			1,
			1,
			8,
			1,
			1,
			3,
			1,
			1,
			1,
			1 } ;

	/**
	 * State entered after the rules: 0x16 (22) sets up the round at once, 0x11 (17) first spins
	 * the theme wheel.
	 */
	static final int[]									CHAL_INITSTATE							= { 0x16,
			0x16,
			0x11,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x11,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16  } ;

	/**
	 * Reward type per challenge; see the REW_* values.
	 */
	static final byte[]									CHAL_REWARDTYPE							= { 0,
			4,
			0,
			5,
			2,
			3,
			0,
			3,
			0,
			5,
			0,
			0,
			2,
			3,
			2,
			4 } ;

	/**
	 * Clock type per challenge; see the CHRONO_* values.
	 */
	static final byte[]									CHAL_CHRONOTYPE						= { 1,
			1,
			0,
			0,
			0,
			1,
			0,
			0,
			0,
			0,
			0,
			1,
			0,
			0,
			0,
			1 } ;

	/**
	 * Points per challenge; multi-entry rows are ladders indexed by the current correct-answer
	 * combo, capped at the last entry.
	 */
	static final int[][]								CHAL_POINTS								= { { 1 },
			{ 0, 100, 250, 500, 1000, 1500, 2500 },
			{ 100 },
			{ 400 },
			{ 400 },
			{ 0 },
			{ 0 },
			{ 100, 150, 200, 250, 350, 500 },
			{ 200 },
			{ 400 },
			{ 400 },
			{ 500 },
			{ 100 },
			{ 300 },
			{ 0 },
			{ 0 } } ;

	/**
	 * Indexes of the last two rows, 16 - 2 = 14 and 16 - 1 = 15.
	 */
	static final byte									FINAL_SECTION							= (byte) (CHAL_NUMQ.length - 2);
	static final byte									MULTIPLAYER_SECTION						= (byte) (CHAL_NUMQ.length - 1);

	// hotseat
	static final short[]								HOTSEAT_HOTSPOTS					= {
			62,
			120,
			178,
			236,
			294,
			352,
			410 } ;
	/**
	 * Reward for defusing a bomb, indexed by the correct answers it required (2..4).
	 */
	static final short[]								BOMB_POINTS							= { 0,
			0,
			250,
			500,
			700 } ;
	static final int[]									BOMB_SPARK_COLOR					= { 0xFFFF00,
			0xFFBB00,
			0xFF8800,
			0xFF3300 } ;
	/**
	 * Points along the fuse as (clip width, y offset); Draw interpolates between them to place the
	 * spark.
	 */
	static final int[][]								BOMB_FUSECOORDS						= { { 86,
			20 },
			{
					148,
					4 },
			{
					196,
					12 },
			{
					266,
					38 },
			{
					310,
					44 },
			{
					366,
					34 },
			{
					412,
					36 } } ;

	// pie settings
	static int[]										ms_iPieFaces						= new int[6];
	/**
	 * Pie slice scores and faces, one per slice; PIE_COORDS places the six slices.
	 */
	static int[]										ms_iPieScore						= new int[6];
	static final int[][]								PIE_COORDS							= { { 160,
			200 } ,
			{ 320, 200 } ,
			{ 400, 400 },
			{ 320, 600 },
			{ 160, 600 },
			{ 80, 400 } };
	/**
	 * Slice scores before rotation; state 24 starts at a random index and takes the rest in order.
	 */
	static final int[]									PIE_POINTS							= { -100,
			100,
			-100,
			300,
			-100,
			200 } ;
	/**
	 * Lives left per contestant in the pie fight.
	 */
	static int[]										ms_iPieLives						= new int[4];

	//Picture
	static final byte[][][]								PICTURE_COORDS						= new byte[10][][];

	/**
	 * Order challenge selection: answer ids in the order picked, which slots are taken, and the
	 * slot picked at each step for undo and drawing.
	 */
	static short[]										ms_iOrderSelected					= new short[4];
	static boolean[]									ms_bOrderSelected					= new boolean[4];
	static short[]										ms_iOrderDraw						= new short[4];
	/**
	 * Frames a bet arrow must be held before it repeats.
	 */
	static int											RESET_KEY_FRAMES					= 5;

	/**
	 * Whether each contestant has had the final time dealt and how much they were dealt.
	 */
	static boolean[]									ms_bFinalTimeDealed					= new boolean[4];
	static long[]										ms_lFinalTimeDealed					= new long[4];

	/**
	 * Text id of the dealing comment for each answering contestant.
	 */
	static final byte[]									FINAL_BUZZ_TXTID						= { 124,
			125,
			124,
			125 } ;

	/**
	 * Wheel hub and rim points; wedge i joins the hub with rim points i and i + 1, wrapping at 8.
	 */
	static final int[]									CHOOSETHEME_TRICENTER					= { 112, 67 };
	static final int[][]								CHOOSETHEME_TRIANGLES					= {
			{
					112,
					7 },
			{
					165,
					20 },
			{
					203,
					67 },
			{
					191,
					139 },
			{
					112,
					175 },
			{
					30,
					141 },
			{
					22,
					67 },
			{
					60,
					20 } } ;
	/**
	 * Fill colours per wedge, column 0 while free and column 1 once chosen.
	 */
	static final int[][]								CHOOSETHEME_COLOR							= {
			{
					8882135,
					5724087 },
			{
					9474272,
					6316208 },
			{
					9671651,
					6513587 },
			{
					9869030,
					6710966 },
			{
					10066409,
					6908345 },
			{
					9869030,
					6710966 },
			{
					9671651,
					6513587 },
			{
					9474272,
					6316208 },
			{
					8882135,
					5724071 },
			{
					8684756,
					5526692 } } ;
	/**
	 * 1 marks a wheel theme already chosen this challenge; state 19 clears it.
	 */
	static byte[]										ms_iChoosedTheme							= new byte[CHOOSETHEME_TRIANGLES.length];

	/**
	 * Text ids of the three section select guide pages.
	 */
	static final short[]								SECTSEL_TXTID							= {
			135,
			136,
			137 } ;

	/**
	 * Comments already used this challenge, row 0 for good ones and row 1 for bad ones.
	 */
	static boolean[][]									ms_bBuzzCommented						= new boolean[2][4];

	/**
	 * Audience bulbs as x, y, width and height; the three columns of six are drawn together at
	 * indexes a, a + 6 and a + 12.
	 */
	static final short[][]								BG_LIGHTS2							= {
			{
					78,
					492,
					16,
					8 },
			{
					94,
					460,
					14,
					6 },
			{
					104,
					430,
					12,
					6 },
			{
					118,
					404,
					10,
					4 },
			{
					132,
					382,
					8,
					2 },
			{
					144,
					360,
					8,
					2 },
			{
					230,
					506,
					16,
					8 },
			{
					226,
					468,
					14,
					6 },
			{
					222,
					436,
					12,
					6 },
			{
					220,
					410,
					10,
					4 },
			{
					216,
					384,
					8,
					2 },
			{
					216,
					362,
					8,
					2 },
			{
					376,
					486,
					16,
					8 },
			{
					350,
					458,
					14,
					6 },
			{
					326,
					428,
					12,
					6 },
			{
					310,
					404,
					10,
					4 },
			{
					300,
					382,
					8,
					2 },
			{
					288,
					360,
					8,
					2 } } ;

	static int											BGL_COLOR1							= 13876799;
	static int											BGL_COLOR2							= 12824634;
	static int											BGL_COLOR3							= 11377715;
	static int											BGL_COLOR4							= 9338921;
	static int											BGL_COLOR5							= 7628577;
	static int											BGL_COLOR6							= 6181658;
	static int											BGL_COLOR7							= 5063701;
	static int											BGL_COLOR8							= 3616782;
	static int											BGL_COLOR9							= 2432520;

	static final int[][]								BG_LIGHTS_COLORS1					= { { BGL_COLOR1,
			BGL_COLOR4,
			BGL_COLOR7 },
			{
					BGL_COLOR2,
					BGL_COLOR5,
					BGL_COLOR8 },
			{
					BGL_COLOR3,
					BGL_COLOR6,
					BGL_COLOR9 },
			{
					BGL_COLOR4,
					BGL_COLOR7,
					BGL_COLOR1 },
			{
					BGL_COLOR5,
					BGL_COLOR8,
					BGL_COLOR2 },
			{
					BGL_COLOR6,
					BGL_COLOR9,
					BGL_COLOR3 },
			{
					BGL_COLOR7,
					BGL_COLOR1,
					BGL_COLOR4 },
			{
					BGL_COLOR8,
					BGL_COLOR2,
					BGL_COLOR5 },
			{
					BGL_COLOR9,
					BGL_COLOR3,
					BGL_COLOR6 } } ;
	/**
	 * Bulb colours; row Main.ms_iFrame % 9 is used each frame, giving one colour per bulb row in
	 * every column.
	 */
	static final int[][]								BG_LIGHTS_COLORS2					= {
			{
					BGL_COLOR1,
					BGL_COLOR3,
					BGL_COLOR4,
					BGL_COLOR6,
					BGL_COLOR7,
					BGL_COLOR9 },
			{
					BGL_COLOR2,
					BGL_COLOR4,
					BGL_COLOR5,
					BGL_COLOR3,
					BGL_COLOR8,
					BGL_COLOR1 },
			{
					BGL_COLOR3,
					BGL_COLOR5,
					BGL_COLOR6,
					BGL_COLOR3,
					BGL_COLOR9,
					BGL_COLOR2 },
			{
					BGL_COLOR4,
					BGL_COLOR6,
					BGL_COLOR7,
					BGL_COLOR3,
					BGL_COLOR1,
					BGL_COLOR3 },
			{
					BGL_COLOR5,
					BGL_COLOR7,
					BGL_COLOR8,
					BGL_COLOR3,
					BGL_COLOR2,
					BGL_COLOR4 },
			{
					BGL_COLOR6,
					BGL_COLOR8,
					BGL_COLOR9,
					BGL_COLOR3,
					BGL_COLOR3,
					BGL_COLOR5 },
			{
					BGL_COLOR7,
					BGL_COLOR9,
					BGL_COLOR1,
					BGL_COLOR3,
					BGL_COLOR4,
					BGL_COLOR6 },
			{
					BGL_COLOR8,
					BGL_COLOR1,
					BGL_COLOR2,
					BGL_COLOR3,
					BGL_COLOR5,
					BGL_COLOR7 },
			{
					BGL_COLOR9,
					BGL_COLOR2,
					BGL_COLOR3,
					BGL_COLOR3,
					BGL_COLOR6,
					BGL_COLOR8 } } ;

	// question and answer layout
	static final int									SCREEN_MARGIN_Y						= GfxManager.FNT_MAXHEIGHT[0] >> 1;
	// posizione, altezza e interlinea del box della domanda
	static final int									QBOX_Y								= SCREEN_MARGIN_Y + 0;
	/**
	 * Question box fills the 266-pixel top block minus a half-line margin above and below.
	 */
	static final int									QBOX_HEIGHT							= 266 - SCREEN_MARGIN_Y * 2;
	static final int									QBOXTEXT_SPACINGY					= GfxManager.FNT_MAXHEIGHT[0] + 1;
	/**
	 * Vertical position of the verdict text, rounded down to a multiple of 8 by the / 8 * 8.
	 */
	static final int									QUIZTEXT_SPORTSTEXT_Y				= QBOX_Y + (QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[2] >> 1) / 8 * 8;
	/**
	 * Answer bars start one font-0 line below the top block.
	 */
	static int											ANSWERBG_Y							= GfxManager.FNT_HEIGHT[0] + 266;
	static int											ANSWERBG_SPACINGY					= GfxManager.FNT_HEIGHT[0] >> 2;
	static int											ANSWERZONE_HEIGHT					= 266 - GfxManager.FNT_HEIGHT[0] * 2;
	/**
	 * Bar height is the zone minus one gap, divided by 3; with a 20-pixel font the zone is 226,
	 * the gap 5 and the height 73.
	 */
	static int											ANSWERBG_HEIGHT						= (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;
	static
	{
		// grow the answer boxes when the font does not fit, keeping them centered
		if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2) {
			// If the computed height were 20 and the largest glyph 30, the shortfall of 12 grows
			// the height to 32, the zone by 36 and moves the bars up by 18.
			ANSWERBG_Y -= (GfxManager.FNT_MAXHEIGHT[0] + 2 - ANSWERBG_HEIGHT) * 3 >> 1;
			ANSWERZONE_HEIGHT += (GfxManager.FNT_MAXHEIGHT[0] + 2 - ANSWERBG_HEIGHT) * 3;
			ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
		}
	}

	static final int[]									TIMEBOX_HOTSPOTS					= { 44, 84, 124, 164, 202 };

	static final short[]								SINGLEINTRO_TEXTIDS						= { 22,
			23,
			24,
			25 } ;
	static final short[]								MULTIPINTRO_TEXTIDS						= { 22,
			24,
			102,
			103 } ;
	static final short[]								RESULTS_TEXTIDS					= { 8 };
	static final short[]								VICTORY_TEXTIDS					= { 1 };
	static final short[]								GAMEOVER_TEXTIDS				= { 26, 27 };
	static final short[]								PASSCUT_TEXTIDS					= { 93 };
	static final short[]								BADENDING_TXTIDS				= { 138, 139, 141 };
	static final short[]								GOODENDING_TXTIDS				= { 138, 140, 141 };

	// slot in cui compare ogni risposta
	static byte[]										ms_iAnswerID						= new byte[4];
	/**
	 * Contestants out of the challenge, by running out of time in the final or losing all pie
	 * lives.
	 */
	static boolean[]									ms_bDisqualified					= new boolean[4];
	/**
	 * Which questions each contestant answered correctly.
	 */
	static boolean[][]									ms_iQuestionCorrect					= new boolean[4][];
	static byte[]										ms_iMultiplier						= new byte[4];
	static int[]										ms_iRoundScore						= new int[4];
	/**
	 * Points waiting to be shown and added; RunQuizState adds them at frame 20 and clears the flag
	 * at frame 21.
	 */
	static boolean[]									ms_bNewPoints						= new boolean[4];
	static int[]										ms_iNewPoints						= new int[4];
	static int[]										ms_iNewPointsFrame					= new int[4];
	static int[]										ms_iNewPtsBoxY						= new int[4];
	/**
	 * Remaining time budget and its starting value per contestant, for clock type 1 and the bomb
	 * and final challenges.
	 */
	static long[]										ms_lTotalBuildedTime				= new long[4];
	static long[]										ms_lMaxBuildedTime					= new long[4];
	static
	{
		// size the per-question buffers for the longest challenge
		int iMaxRoundQuestions = 0;
		// Sizes the shared buffers for the longest round; CHAL_NUMQ peaks at 80, giving 80
		// question slots, 1600 text id slots and 80 flags per contestant.
		int i;
		for (i = 0; i < CHAL_NUMQ.length; i++) {
			if (CHAL_NUMQ[i] > iMaxRoundQuestions) {
				iMaxRoundQuestions = CHAL_NUMQ[i];
			}
		}
		ms_iQuestion = new short[iMaxRoundQuestions];
		ms_iQuestionTextIDs = new short[iMaxRoundQuestions * 4 * 5];
		for (i = 0; i < 4; i++) {
			ms_iQuestionCorrect[i] = new boolean[iMaxRoundQuestions];
		}
	}

	/**
	 * One-element arrays because GfxManager.ReparteFrase and DrawFontInRectangle take arrays of
	 * ids and texts.
	 */
	static short[]										ms_iSpeechID						= new short[1];
	static String[]										ms_zSpeechText						= new String[1];
	/**
	 * Presenter size taken from sprite 172.
	 */
	static final int									ANNOUNCER_HEIGHT					= GfxManager.SPRITE_DATA[172][4];
	static final int									ANNOUNCER_WIDTH						= GfxManager.SPRITE_DATA[172][3];
	/**
	 * Answers that can still be chosen in state 11.
	 */
	static boolean[]									ms_bAnswerAvailable					= new boolean[4];
	static boolean[]									ms_bExitRight						= new boolean[2];

	// bitmaps of the questions already asked, one per section
	static final int[][]								ms_iUsedQuestionBitmap				= new int[10][];
	/**
	 * Questions used per section since its bitmap was last cleared.
	 */
	static final int[]									ms_iUsedQuestion					= new int[10];
	static
	{
		for (int i = 0; i < 10; i++) {
			// Sections start at text section 3, and every question takes 5 strings.
			ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3] / 5 / 16 + 1];
		}
	}

	// stats
	static byte[]										ms_iCorrectAnswers					= new byte[4];
	static byte[]										ms_iIncorrectAnswers				= new byte[4];
	static byte[]										ms_iCorrectCombo					= new byte[4];
	static byte[]										ms_iIncorrectCombo					= new byte[4];
	static byte[]										ms_iBestCorrectCombo				= new byte[4];
	static byte[]										ms_iBestIncorrectCombo				= new byte[4];
	static long[]										ms_lBestAnswerTime					= new long[4];
	static long[]										ms_lAnswerTimeAverage				= new long[4];
	static byte[]										ms_iTotalCorrectAnswers				= new byte[4];
	static String[]										ms_zContestantName					= new String[4];
	/**
	 * Contestant character ids, used to choose face, body and pie sprites.
	 */
	static int[]										ms_iContestantID					= new int[4];

	static
	{
		ms_iContestantGfx = new int[4];
		ms_iContestantOldGfx = new int[4];
		ms_iContestantAlpha = new int[4];
		// The blinking question shows on 5 of every 6 frames; the blinking answer steps through
		// palette flags 256, 512, 512, 512, 256.
		BLINKINGQUESTION_PALSEQ = new short[] { -1, 256, 0, 0, 0, 256 };
		BLINKINGANSWER_PALSEQ = new short[] { -1, 256, 512, 512, 512, 256 };
		ms_iIntroAnswerOffsetX = new int[4];
		ms_iHiscorePlace = 3;
		ms_iTotalScore = new int[4];
		ms_iGameThemes = new int[2];
		// Two pixels narrower than the timer frame sprite, so the filled disc sits inside it.
		TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
		TIME_RADIUS = TIME_SIZE >> 1;
		INTRO_LIGHTS1 = new short[][] { { 10, 20 }, { 70, 75 }, { 130, 155 }, { 210, 220 }, { 230, 245 }, { 270, 280 },
				{ 310, 320 }, { 330, 350 }, { 370, 380 }, { 410, 420 }, { 430, 450 }, { 470, 480 }, { 500, 502 } };
		ms_SpBgStars = new int[10][7];
		ms_iSpBg_XDir = 1;
		ms_iSpBg_YDir = 1;
		ms_iSpBgColor = 0;
		ms_iSpBgFrame = 0;
		// Colour pairs chosen by ms_iGameColor for the special background.
		SPBG_COLORS = new int[][] { { 8135372, 10433535 }, { 2237132, 3355647 }, { 2260172, 3383295 }, { 2276130, 4513092 },
				{ 9620514, 12189491 }, { 13356066, 16711475 }, { 13405730, 16757811 }, { 13391138, 16740403 },
				{ 13382434, 16730163 }, { 13378110, 16724820 } };
		SPBG_LIGHTCOLORS = new int[][] { { 9395133, 11300580 }, { 5987261, 7237348 }, { 6000573, 7253220 }, { 5878105, 7720309 },
				{ 10206557, 12313710 }, { 12369243, 14935150 }, { 12425563, 14989678 }, { 12417115, 14979438 },
				{ 12412251, 14973550 }, { 12409707, 14970497 } };
		ONEPLAYER_COLOR = new byte[][] { { 0, 1, 2 }, { 3 }, { 4, 5 }, { 6 }, { 7, 8 } };
		SPBG_FADEOFF_FRAMES = 20;
		// Derived from sprite heights and font heights, so these can only be computed once those
		// tables are available.
		BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
		PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
		// The face is square, so the height also reads the width column 3.
		PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
		PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
		// Subtraction binds before the shift: this is half the gap between the tallest glyph and
		// the font height.
		PLYBOXES_MARGIN = GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0] >> 1;
		PLYDATA_SIZEX = PLYFACE_SIZEX;
		PLYDATA_SIZEY = PLYFACE_SIZEY;
		// Two stacked boxes inside the data block; with a data height of 100 and a box height of
		// 30, Y1 = 40 / 3 + 1 = 14 and Y2 = 30 + 28 - 2 = 56.
		PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
		PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
		PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
		PLYDATA_SMALLBOX_Y1 = (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3 + 1;
		PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_H + PLYDATA_SMALLBOX_Y1 * 2 - 2;
		PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[0];
		ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
		ms_sMP_TotalScore = new int[4];
		ms_sMP_ContestantID = new int[4];
		// Default multiplayer names, later replaced by the names restored on continue.
		ms_sMP_ContestantName = new String[] { "PYR1", "PYR2", "PYR3", "PYR4" };
		// mouth frames of the talking animation
		BUZZTALK_FRAMES = new byte[] { 0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1 };
		// Pages for mode 0: the player's stats then the high scores; mode 1: competition bests;
		// mode 2: high scores only.
		STATS_TXT = new byte[][][] { { { 1, 2, 4, 5, 6, 7 }, { 32 } }, { { 8, 9, 11, 10 } }, { { 32 } } };
		PICTURE_FILENAME = "pics.txt";
	}
	
	/**
	 * Defers the menu change: RunQuizState applies it at its next call, so menu code can ask for a
	 * change while Menu.Run is still running.
	 */
	static void RequestMenuStateChange(final int _iNewState)
	{
		ms_iNewMenuState = _iNewState;
		ms_bNewMenuState = true;
	}
	
	/**
	 * Starts a quiz game: resets the menu and per-question flags, starts or restores the game,
	 * paints the answer bar and score box images, then requests the first state: 19 for a quick
	 * game or a continued game, 34 for a new multiplayer game and 33 for a new one-player game.
	 */
	static void InitQuiz()
	{
		Log.d("I am in startAPP", "paintingame1111111111");
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		
		// No menu shown and none waiting.
		ms_iMenuState = ms_iNewMenuState = 0;
		Main.SetMaxFPS(15);
		Main.ms_bNoDraw = true;
		
		// Clears every per-question correct flag for all four contestants.
		for(int i = 0; i < 4; i++) for(int t = 0; t < ms_iQuestionCorrect[i].length; t++) ms_iQuestionCorrect[i][t] = false;
		
		int i, t;
		// New game: set names and progress from the menu selection.
		if(ModeMenu.ms_bContinueGame == false) {
			if(ms_iGameMode == 0) {
				ms_iGameWorld = ms_iGameStage = ms_iUnlockedWorld = 0;
				ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
				ms_bSectSelectGuide = true;
				for(i = 0; i < ms_iGameMedals.length; i++) for(t = 0; t < ms_iGameMedals[i].length; t++) ms_iGameMedals[i][t] = 0;
				// Cheat mode opens every world: 5 worlds, so index 4.
				if(ModeMenu.ms_bCheatMode) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
			}
			else if(ms_iGameMode == 2) {
				ms_iGameWorld = 0;
				// Stage -1 so the first increment in state 19 selects stage 0.
				ms_iGameStage = -1;
				for(i = 0; i < 4; i++) ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
			}
			else if(ms_iGameMode == 1) {
				// Quick game uses the first default name.
				ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
			}
			
			// Scores start at zero for a new game only; a continued game keeps the restored
			// totals.
			for(i = 0; i < 4; i++) ms_iRoundScore[i] = ms_iTotalScore[i] = 0;
		}
		else {
			// Continue: restore the saved game for the mode.
			if(ms_iGameMode == 0) {
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				// World 0 with the restored stage; state 19 moves on from the first stage in the
				// world without a medal.
				ms_iGameWorld = 0;
				ms_iGameStage = ms_s1P_GameStage;
				ms_bSectSelectGuide = false;
				ms_iNumContestants = 1;
				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;
				ms_zContestantName[0] = ms_s1P_ContestantName;
			}
			else if(ms_iGameMode == 2) {
				ms_iGameWorld = 0;
				ms_iGameStage = ms_sMP_GameStage;
				ms_iNumContestants = ms_sMP_NumContestants;
				for(i = 0; i < 4; i++) {
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}
		}
		
		Log.d("I am in startAPP", "paintingame22222222222222222222");
		
		// Keeps the unlocked world within the five one-player worlds.
		if(ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
		
		Log.d("I am in startAPP", "paintingame33333333333333333333333");
		
		// First turn goes to contestant 0.
		ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;
		for(i = 0; i < 4; i++) ms_iRoundScore[i] = 0;
		
		Log.d("I am in startAPP", "paintingame4444444444444444444444");
		
		try
		{
		
		int z;
		// Paints an answer bar into whatever bitmap GfxManager.ms_Graphics targets at this point,
		// once with the dark colour set and once with the light set; the second pass paints over
		// the first on the same target.
		for(z = 0; z < 2; z++) {
			int g, y, b;
			
			// answer bar backgrounds
			g = z == 0 ? 0x193b72 : 0x3673d7;
			y = z == 0 ? 0x1c214c : 0x122652;
			b = z == 0 ? 0x151540 : 0x1a1a45;
			
			try
			{
				Game.doSetColorInt(g);
				Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 297, ANSWERBG_HEIGHT-2);
				Game.doSetColorInt(b);
				Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 293, ANSWERBG_HEIGHT-6);
				// vertical gradient over the upper half
				for(i = 2; i < (ANSWERBG_HEIGHT>>1); i++) {
					// Blends from the inner colour to the gradient colour over the upper half;
					// with a 60-pixel bar, row 2 gets factor 17 and row 29 gets 246.
					Game.doSetColorInt(GfxManager.GetBlendedColor(b, y, i*255/(ANSWERBG_HEIGHT>>1)));
					Game.doFillRect(GfxManager.ms_Graphics, 2, i, 293, 1);
				}
			}
			catch(Exception ex)
			{
				Log.d("Excep","Excep1: "+ ex);
			}
			Game.doSetColorInt(g);
			// Four single pixels at the inner corners of the bar.
			Game.doFillRect(GfxManager.ms_Graphics, 294, 2, 1, 1);			
			Game.doFillRect(GfxManager.ms_Graphics, 294, ANSWERBG_HEIGHT-5, 1, 1);
			Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);			
			Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT-5, 1, 1);

			// Square number box at the left end of the bar, one bar height wide.
			Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT-2);
			
			Game.doSetColorInt(0x000000);
			Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT-4, ANSWERBG_HEIGHT-4);
		}
		
		Log.d("I am in startAPP", "paintingame6666666666666666666666");
		
		try 
		{
					// Creates the score box bitmap and points GfxManager.ms_Graphics at it, so the
					// gradient below lands in it.
					ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
					GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
		}
		
		catch(Exception ex)

		{
		Log.d("Excep","Excep2: "+ ex);
		}
		
		try
		{
			// Draws columns outward from the centre on both sides; the blend factor is 255 * i /
			// 20, so column 10 from the centre gets 127.
			for(i = 0; i < PLYDATA_SIZEX>>1; i++) {
				Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x4683e7, 0xff*i/20));
				Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)-1 - i, 0, 1, PLYDATA_SIZEY);
				Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1) + i, 0, 1, PLYDATA_SIZEY);
			}
		}
		
		catch(Exception ex)

		{
		Log.d("Excep","Excep3: "+ ex);
		}
		}
		
		catch(Exception ex)
		{
			Log.d("I am in startAPP","paint33"+ ex);
		}
		
		// Competition bests start at zero, and the best time at 60000 ms so any real answer time
		// beats it.
		if(ms_iGameMode == 2) {
			ms_iBestScore = ms_iBestCombo = ms_iBestCorrects = ms_iBestScorePlayer = ms_iBestComboPlayer = ms_iBestTimePlayer = ms_iBestCorrectsPlayer = 0;
			ms_lBestTime = 1000*60;
		}
		// Quick game starts with challenge selection; other modes open with the intro speech
		// unless continuing.
		if(ms_iGameMode == 1) {
			Main.RequestStateChange(19);
		}
		else if(ms_iGameMode == 2) {
			if(ModeMenu.ms_bContinueGame == false) Main.RequestStateChange(34);
			else Main.RequestStateChange(19);
		}
		else {
			if(ModeMenu.ms_bContinueGame == false) Main.RequestStateChange(33);
			else Main.RequestStateChange(19);
		}
		
		Log.d("I am in startAPP", "paintingame1111111111");
	}
	
	/**
	 * Picks the themes and question numbers of a round, loads only their text and resets the
	 * per-round flags. Challenges 2 and 8 keep the theme chosen on the wheel, pictures use theme
	 * 9, order challenges theme 8 and the rest two random themes.
	 */
	static void SetRoundQuestions()
	{
		int l, i, t;
		
		// Chooses where questions come from for each challenge.
		switch(ms_iGameChallenge) {
		case 2 :
		case 8 :
			// One theme: ms_iGameThemes[0] keeps the value set by the wheel in state 17.
			ms_iNumThemes = 1;
			ms_iQuestionType = 0;
			break;
			
		case 4 :
		case 10 :
			ms_iNumThemes = 1; ms_iGameThemes[0] = 9;
			break;
			
		case 7 :
		case 13 :
			ms_iNumThemes = 1; ms_iGameThemes[0] = 8;
			break;
			
		default :
			ms_iNumThemes = 2;
			for(i = 0; i < ms_iNumThemes; i++) {
				ms_iGameThemes[i] = Game.GetRandomInt(9-1);
				// l works as a flag: 0 means check, 1 means a clash with an earlier theme was
				// found and the theme is redrawn, 2 means unique.
				l = 0; // prevent repeat categories
				while(l == 0) {
					for(t = i; t > 0; t--) {
						if(ms_iGameThemes[i] == ms_iGameThemes[t-1]) {
							l = 1;
							break;
						}
					}
					if(l == 1) {
						if(l == 1) {ms_iGameThemes[i] = Game.GetRandomInt(9-1); l = 0;}
					}
					else {l = 2;}
				}
			}
			break;
		}
		
		ms_iNumQuestion = 0;
		// The question numbers double as picture indexes for the picture challenges.
		short[] iPicture = new short[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		for(i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++) {
			// Picks which of the round's themes this question uses.
			t = Game.GetRandomInt(ms_iNumThemes);
			ms_iQuestionThemes[i] = t;
			do {
				l = Game.GetRandomInt((Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[t] + 3]/5));
			} while((ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][l/16] & (1 << l%16)) != 0);
			ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]]++;
			// Once every question of a section has been used, its counter and bitmap are cleared;
			// the question just picked is then left unmarked.
			if(ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]] >= (Main.TEXT_SECTIONSTRINGS[ModeQuiz.ms_iGameThemes[t] + 3]/5 )) {
				ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]] = 0;
				for(int a = 0; a < ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]].length; a++) ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][a] = 0;
			}
			else ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][l/16] |= (1 << l%16);
			// Packs theme and number, so theme 3 and question 37 give 3 * 512 + 37 = 1573.
			ms_iQuestion[i] = (short)((ModeQuiz.ms_iGameThemes[t] << 9) | l);
			
			iPicture[i] = (short)(l);
		}
		
		if(ms_iGameChallenge == 10 || ms_iGameChallenge == 4) {
			LoadPictures(iPicture);
		}
		
		l = 0;
		for(i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++) {
			// Question 37 has base 185, so its ids are 185..189: text and four answers.
			ms_iCurrentQuestionBaseID = (short)(5*(ms_iQuestion[i] & 0xff));
			for(t = 0; t < 5; t++) {
				ms_iQuestionTextIDs[l] = (short)(ms_iCurrentQuestionBaseID + t);
				l++;
			}
		}
		
		// Loads only the requested ids of each theme's section into that theme's string array.
		for(i = 0; i < ms_iNumThemes; i++) MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		
		for(i = 0; i < 4; i++) {
			ms_iMultiplier[i] = 0;
			// Clears the first 10 correct flags of every contestant.
			for(t = 0; t < 10; t++) ms_iQuestionCorrect[i][t] = false;
		}
		
		// Theme slot of the first question.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}

	/*---------------------------------------------------------------------------------
	| Method    : ModeQuiz.InitQuizState()
	| Purpose   : initializes the state currently set in Main.ms_iState
	----------------------------------------------------------------------------------*/
	static void InitQuizState(final int _iState)
	{
		//reset paused time
		ms_lStatePausedTime = 0;
		// Menu activation must be granted again by each state below.
		ms_bAllowMenuActivation = false;
		ms_bLastSpeechPage = false;
		// Default navigation icons: none on the left and the menu icon on the right.
		Main.ms_iNavIconLeft = -1;
		Main.ms_iNavIconRight = 13;
		Main.ms_bFadingIn = false;
		Main.ms_bFadingOut = false;
		Main.ms_bFadingOutFinished = false;
		switch (Main.ms_iState)
		{
		// Question number screen before the answers.
		case 1:
		{
			ms_bDrawPrevPlayer = false;
			ms_bAllowMenuActivation = true;
			ms_iSelectedAnswer = -1;
			ms_bTimeRunningOut = false;
			//set question value
			ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
			// Per-question clocks start again; budget clocks carry over.
			if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 0) ms_lChoiceElapsedTime = 0;
			//the first question slides the answers in from outside the screen
			if (Main.ms_iPrevState != 25)
			{
				// Answers enter from the left on the first question and start at rest on later
				// ones.
				for (int l = 0; l < 4; ++l)
				{
					if (ms_iNumQuestion == 0)
						ms_iIntroAnswerOffsetX[l] = -480;
					else
						ms_iIntroAnswerOffsetX[l] = 0;
				}
			}
			// Order challenges start a new selection.
			if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
			{
				ms_iOrderIndex = 0;
				for (int t = 0; t < ms_bOrderSelected.length; ++t)
					ms_bOrderSelected[t] = false;
			}
			SetQuizMessage("", false);
			break;
		}

		// Loads the question and shuffles its answers.
		case 2:
		{
			ms_bAllowMenuActivation = true;
			ms_iSelectedAnswer = -1;
			ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[ms_iNumQuestion] & 0xff) * 5);
			ms_iCurrentQuestion = (short) (ms_iQuestion[ms_iNumQuestion] & 0xff);
			ShuffleAnswers();
			ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
			SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
					CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			// All answers start selectable and off-screen; Draw halves each offset per frame, 480,
			// 240, ... 1, 0, and state 2 waits for the last one to reach 0.
			ms_iIntroAnswersWrittenMap = 0;
			for (int l = 0; l < 4; ++l)
			{
				ms_bAnswerAvailable[l] = true;
				ms_iIntroAnswerOffsetX[l] = -480;
			}
			break;
		}

		// Shows the right answer after a timeout.
		case 5:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage(Main.ms_vTextMisc[21], CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			//select the correct answer
			for (int l = 0; l < 4; ++l)
			{
				// Selects the slot that holds answer id 0.
				if (ms_iAnswerID[l] == 0) ms_iSelectedAnswer = (byte) l;
			}
			ms_iMultiplier[ms_iAnsweringPlayer] = 0;
			break;
		}

		// Answering; the stats from here on are gathered until the answer is locked.
		case 11:
		{
			// No pause is running yet.
			ms_lStatePausedStartTime = -1;
			ms_bAllowMenuActivation = true;
			ms_iSelectedAnswer = 0;
			ms_iAnswerBlinkFrames = 0;
			ms_bQuestionAnswerd = false;
			ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
			SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
					CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			break;
		}

		// Locked-in message naming the contestant, with a sound.
		case 12:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage(Main.ms_vTextMisc[17] + ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[18], CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			SndManager.PlaySound((byte) 6, 0);
			break;
		}

		// Verdict: decides right or wrong, updates stats, points, and times.
		case 13:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage("", false);
			if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
			{
				//order challenges: every selected item must be in its own position
				ms_bCorrectAnswer = true;
				// Correct only if the answer ids come out 0, 1, 2, 3 in the order picked.
				for (int t = 0; t < ms_iOrderSelected.length; ++t)
				{
					if (ms_iOrderSelected[t] != t)
					{
						ms_bCorrectAnswer = false;
						break;
					}
				}
			}
			else ms_bCorrectAnswer = (ms_iAnswerID[ms_iSelectedAnswer] == 0);

			// == IF ANSWER IS CORRECT ==
			if (ms_bCorrectAnswer)
			{
				// A right answer ends a wrong streak and extends the right one.
				ms_iIncorrectCombo[ms_iAnsweringPlayer] = 0;
				++ms_iCorrectCombo[ms_iAnsweringPlayer];
				++ms_iCorrectAnswers[ms_iAnsweringPlayer];
				if (ms_iCorrectCombo[ms_iAnsweringPlayer] > ms_iBestCorrectCombo[ms_iAnsweringPlayer])
					ms_iBestCorrectCombo[ms_iAnsweringPlayer] = ms_iCorrectCombo[ms_iAnsweringPlayer];
				// A best time of 0 means none yet, so the first right answer sets it.
				if (ms_lBestAnswerTime[ms_iAnsweringPlayer] == 0)
					ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else if (ms_lChoiceElapsedTime < ms_lBestAnswerTime[ms_iAnsweringPlayer])
					ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				// Running average that halves toward each new time: 4000 then 2000 gives 3000,
				// then 1000 gives 2000.
				if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0)
					ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ((ms_lAnswerTimeAverage[ms_iAnsweringPlayer] + ms_lChoiceElapsedTime) / 2);
				// Centres the verdict text and rounds the position down to a multiple of 8.
				ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[2], 8)) / 2 / 8 * 8;
				ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion] = true;
				// Hold the bomb: a right answer takes 5001 ms off the elapsed time, which is later
				// taken off the fuse.
				if (ms_iGameChallenge == 5)
				{
					ms_lChoiceElapsedTime -= 5001;
					if (ms_lChoiceElapsedTime < 0) ms_lChoiceElapsedTime = 0;
				}
				SndManager.PlaySound((byte) 7, 0);
			// == IF ANSWER IS WRONG ==
			} else {
				// A wrong answer ends the right streak and the multiplier.
				ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
				++ms_iIncorrectCombo[ms_iAnsweringPlayer];
				++ms_iIncorrectAnswers[ms_iAnsweringPlayer];
				if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
					ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
				if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0)
					ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] + ms_lChoiceElapsedTime) / 2;
				ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[3], 8)) / 2 / 8 * 8;
				ms_iMultiplier[ms_iAnsweringPlayer] = 0;
				// Hold the bomb: a wrong answer adds 1001 ms, capped at the remaining budget.
				if (ms_iGameChallenge == 5)
				{
					ms_lChoiceElapsedTime += 1001;
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
				}
				// Time attack: a wrong answer costs 4000 ms, charged to the budget below.
				if (ms_iGameChallenge == 0) ms_lChoiceElapsedTime += 4000;
				// A lost bet shows as negative pending points.
				if (ms_iGameChallenge == 2 && ms_bGambling)
				{
					ms_bNewPoints[ms_iAnsweringPlayer] = true;
					ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
					ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
				}
				Game.VibrationStart(120);
			}
			// Right answers queue their value as pending points.
			if (ms_bCorrectAnswer)
			{
				if (ms_iCurrentQuestionValue > 0)
				{
					ms_bNewPoints[ms_iAnsweringPlayer] = true;
					ms_iNewPoints[ms_iAnsweringPlayer] = ms_iCurrentQuestionValue;
					ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
				}
				// track the best answer: highest value first, then shortest time
				if (ms_iCurrentQuestionValue > ms_iBestAnswerScore)
				{
					// Same tie-break as above: higher value, or equal value in less time.
					ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
					ms_iBestAnswerScore = ms_iCurrentQuestionValue;
					ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
				}
				else if (ms_iCurrentQuestionValue == ms_iBestAnswerScore && ms_lChoiceElapsedTime < ms_lBestAnswerMillics)
				{
					ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
					ms_iBestAnswerScore = ms_iCurrentQuestionValue;
					ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
				}
				// Reward types 1 and 5 turn the time left into budget; challenge 3 answered after
				// 3500 ms moves 10000 - 3500 = 6500 ms, drained in state 13.
				if (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5)
				{
					ms_lQuestionBuildedTime = CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime;
					ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
				}
			}
			// Final: a wrong answer costs 5000 ms and knocks out a player left without time; a
			// right answer gives 5000 ms, capped at 80000.
			if (ms_iGameChallenge == 15)
			{
				if (!ms_bCorrectAnswer)
				{
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= 5000;
					if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime < 0)
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;
						ms_bDisqualified[ms_iAnsweringPlayer] = true;
					}
				}
				else
				{
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] += 5000;
					if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] > 80000) ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 80000;
				}
			}
			/*--------------------------- updates time	 --------------------------------*/
			if (ms_iGameChallenge == 5) ms_lBombTime -= ms_lChoiceElapsedTime;
			// Budget clocks charge the elapsed time now and restart for the next question.
			if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1)
			{
				ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
				ms_lChoiceElapsedTime = 0;
			}
			break;
		}

		case 14:
		{
			ms_bAllowMenuActivation = true;
			// Time up: counts as a wrong answer and loses any bet.
			SetQuizMessage(Main.ms_vTextMisc[6], CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			ms_iMultiplier[ms_iAnsweringPlayer] = 0;
			ms_bCorrectAnswer = false;
			++ms_iIncorrectCombo[ms_iAnsweringPlayer];
			++ms_iIncorrectAnswers[ms_iAnsweringPlayer];
			if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
				ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
			if (ms_bGambling)
			{
				ms_bNewPoints[ms_iAnsweringPlayer] = true;
				ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
				ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
				// The bet is spent.
				ms_iGamblingPnts = 0;
			}
			SndManager.PlaySound((byte) 8, 0);
			break;
		}

		case 17:
		{
			ms_bAllowMenuActivation = true;
			Main.ms_bFadingIn = true;
			ms_bChoosingTheme = true;
			ms_iGameThemes[0] = 0;
			ms_lStatePausedTime = 0;
			// Next contestant chooses; state 19 sets -1, so the first turn is contestant 0.
			ms_iChoosePlayer = (byte) ((ms_iChoosePlayer + 1) % ms_iNumContestants);
			//check if theme is still available, if not goes to next one
			while (ms_iChoosedTheme[ms_iGameThemes[0]] == 1)
				ms_iGameThemes[0] = (ms_iGameThemes[0] + 1) % CHOOSETHEME_TRIANGLES.length;
			break;
		}

		case 18:
		{
			ms_bAllowMenuActivation = true;
			ms_iSectSelectFrame = 0;
			ms_iSectSelectPage = 0;
			ms_iBuzzTalkFrame = 0;
			if (ms_bSectSelectGuide) SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[0]]);
			break;
		}

		// Between challenges: clears per-challenge state and picks the next challenge.
		case 19:
		{
			for (int i = 0; i < 4; ++i)
			{
				ms_bDisqualified[i] = false;
				ms_iRoundScore[i] = 0;
			}
			ModeMenu.ms_iNumAchievements = 0;
			// Forgets achievements not yet shown.
			for (int n = 0; n < 10; ++n) ModeMenu.ms_bNewAchievements[n] = false;
			// Everyone starts in.
			ms_iNumActiveContestant = ms_iNumContestants;
			ms_iBuzzBadComments = 0; ms_iBuzzGoodComments = 0;
			for (int l = 0; l < 2; ++l){
				for (int i = 0; i < 4; ++i){
					ms_bBuzzCommented[l][i] = false;
				}
			}

			ms_iChoosePlayer = -1;
			for (int l = 0; l < CHOOSETHEME_TRIANGLES.length; ++l)
				ms_iChoosedTheme[l] = 0;

			for (int l = 0; l < 4; ++l)
			{
				ms_bNewPoints[l] = false;
				ms_iNewPoints[l] = 0;
				ms_iNewPointsFrame[l] = 0;
				ms_iNewPtsBoxY[l] = 0;
				ms_iMultiplier[l] = 0;
				//reset counters
				ms_iIncorrectCombo[l] = 0;
				ms_iIncorrectAnswers[l] = 0;
				ms_iCorrectCombo[l] = 0;
				ms_iCorrectAnswers[l] = 0;
				ms_iBestCorrectCombo[l] = 0;
				ms_iBestIncorrectCombo[l] = 0;
				ms_lBestAnswerTime[l] = 0;
				ms_lAnswerTimeAverage[l] = 0;
			}
			//choose next challenge
			switch (ms_iGameMode)
			{
				// One player: first stage of the world without a medal; a fully medalled world
				// that is the furthest unlocked moves on to the next world.
				case 0:
				{
					//first stage without a medal; a completed world unlocks the next one
					for (int p1 = 0; p1 < ms_iGameMedals[ms_iGameWorld].length; ++p1)
					{
						// Medals {2, 0} select stage 1; medals {2, 3} in the furthest world
						// advance to the next world at stage 0.
						if (ms_iGameMedals[ms_iGameWorld][p1] == 0)
						{
							ms_iGameStage = p1;
							break;
						}
						else if (p1 == GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length - 1)
						{
							if (ms_iGameWorld == ms_iUnlockedWorld) {++ms_iGameWorld; ++ms_iUnlockedWorld; ms_iGameStage = 0;}
							break;
						}
					}
					ModeMenu.ms_bContinueGame = false;
					// Past the last world the game is finished and the ending plays.
					if (ms_iGameWorld > GAMEMODE_CHALLENGE[ms_iGameMode].length - 1)
					{
						--ms_iGameWorld;
						--ms_iUnlockedWorld;
						Main.RequestStateChange(50);
					}
					else
					{
						ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
						Main.RequestStateChange(18);
					}
					break;
				}
				case 1:
				{
					ms_iGameChallenge = GAMEMODE_CHALLENGE[1][0][ms_iGameStage];
					Main.RequestStateChange(20);
					break;
				}
				case 2:
				{
					// Multiplayer plays stages 0 and 1, one stage from 2 plus Game.Random(4), then
					// jumps to stages 6 and 7, since any stage from 2 to 5 becomes 6 next.
					if (!ModeMenu.ms_bContinueGame)
					{
						if (ms_iGameStage > 1 && ms_iGameStage < 6) ms_iGameStage = 5;
						++ms_iGameStage;
						if (ms_iGameStage == 2) ms_iGameStage += Game.Random(4);
					}
					ModeMenu.ms_bContinueGame = false;
					// Past the last stage the ending plays.
					if (ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length - 1)
					{
						Main.RequestStateChange(50);
					}
					else
					{
						ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
						Main.RequestStateChange(20);
					}
					// Pass the bomb starts without an explosion in progress.
					if (ms_iGameChallenge == 11) ms_iBombExpState = 0;
					break;
				}
				default:
					break;
			}
			// Saves progress after each choice.
			SetSaveHiscoreData(true, false);
			MiscUtils.SaveData(0);
			break;
		}

		case 20:
		{
			ms_bAllowMenuActivation = true;
			ms_iGameRound = 0;
			// Colour from the one-player table, or the stage index in other modes.
			if (ms_iGameMode == 0) ms_iGameColor = ONEPLAYER_COLOR[ms_iGameWorld][ms_iGameStage];
			else ms_iGameColor = ms_iGameStage;
			GfxManager.ms_bLoadingBarActive = true;
			// Loads the shared graphics plus each contestant's two sets and the challenge's own
			// set.
			GfxManager.SetGraphics(new short[]{ 5, 6, 7, 8, 9, 11, 2, 22, 56, 21, 24, 40, 14, 15, 18, 19, 20, 54 });
			for (int i = 0; i < ms_iNumContestants; ++i)
			{
				GfxManager.AddGraphic(ms_iContestantID[i] + 41);
				GfxManager.AddGraphic(ms_iContestantID[i] + 47);
			}
			GfxManager.AddGraphic(CHAL_INTROGFX[ms_iGameChallenge]);
			GfxManager.AddGraphic(55);
			if (ms_iGameChallenge == 2 || ms_iGameChallenge == 8) GfxManager.AddGraphic(25);
			else if (ms_iGameChallenge == 5) GfxManager.AddGraphic(26);
			else if (ms_iGameChallenge == 11) GfxManager.AddGraphic(27);
			else if (ms_iGameChallenge == 14) GfxManager.AddGraphic(53);
			else if (ms_iGameChallenge == 6)
			{
				GfxManager.AddGraphic(28);
				GfxManager.AddGraphic(53);
				GfxManager.AddGraphic(13);
			}
			else if (ms_iGameChallenge == 12)
			{
				GfxManager.AddGraphic(28);
				GfxManager.AddGraphic(53);
			}
			else if (ms_iGameChallenge == 15) GfxManager.AddGraphic(29);

			// Palette variants for graphics 5 and 6.
			GfxManager.SetPalettes(5, new byte[]{ -1, 0, 1 });
			GfxManager.SetPalettes(6, new byte[]{ -1, 4 });

			GfxManager.LoadGraphics();
			Main.ms_bFadingIn = true;

			// Presenter starts 720 pixels away and slides in.
			ms_iAnnouncerOffsetX = 720;
			ms_zHudTitleText1 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
			ms_zHudTitleText2 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
			ms_iIntroTxt_X = 960;
			ms_iIntroTxtIncX = 0;
			ms_iIntroX = 240;
			ms_iIntroY = 400;
			// Intro animation type; Draw state 20 animates each type differently.
			ms_iIntroType = Game.GetRandomInt(3);
			switch (ms_iIntroType)
			{
				case 0:
				case 1:
					{
						ms_iIntroSizeY = 0;
						ms_iIntroSizeX = 0;
						break;
					}
				case 2:
					{
						ms_iIntroSizeY = 255;
						ms_iIntroSizeX = 255;
						break;
					}
				case 3:
					{
						ms_iIntroSizeY = 255;
						ms_iIntroSizeX = 255;
						ms_iIntroX = ms_iIntroTxt_X;
						break;
					}
				default:
					break;
			}
			switch (ms_iGameChallenge)
			{
				case 0:
				{
					// Time attack gauge maximum.
					for (int i = 0; i < ms_iNumContestants; ++i)
						ms_lMaxBuildedTime[i] = CHAL_TIME[ms_iGameChallenge] * CHAL_NUMQ[ms_iGameChallenge];
					break;
				}
				case 7:
				case 13:
				{
					ms_iOrderIndex = 0;
					for (int t = 0; t < ms_bOrderSelected.length; ++t)
						ms_bOrderSelected[t] = false;
					break;
				}
				case 12:
				{
					for (int t = 0; t < ms_iNumContestants; ++t)
					{
						ms_iPieLives[t] = 2;
						ms_iPieFaces[t] = ms_iContestantID[t];
					}
					break;
				}
				case 15:
				{
					for (int t = 0; t < ms_bFinalTimeDealed.length; ++t)
						ms_bFinalTimeDealed[t] = false;
					break;
				}
				default:
					break;
			}

			// Final panel values: 720 wide from x -120, extending past both sides of the 480-pixel
			// screen; Draw state 21 shrinks it to 320 by 400 at (80, 200 minus the number of
			// steps).
			ms_iSpBg_W = 480;
			ms_iSpBg_H = 800;
			ms_iSpBg_X = 0;
			ms_iSpBg_Y = 0;
			ms_iSpBg_Inc = 200;
			ms_iSpBg_W = 720;
			ms_iSpBg_X = -120;

			ms_iSpBgFrame = 0;
			ms_iIntroState = 0;
			ms_iIntroFrame = 0;
			// Starting question value and clock.
			ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
			ms_lChoiceElapsedTime = 0;
			break;
		}

		case 21:
		{
			ms_bAllowMenuActivation = true;
			// Quick game time attack uses its own rules text.
			if (ms_iGameChallenge == 0 && ms_iGameMode == 1) SetBuzzSpeech(Main.ms_vTextMisc[142]);
			else SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);
			// One rules page means the first page is already the last.
			if (SECTION_RULES_TXT[ms_iGameChallenge].length == 1) ms_bLastSpeechPage = true;
			ms_iAnnouncerX = 480 - ANNOUNCER_WIDTH;
			ms_iSpeechPage = 0;
			ms_iBuzzTalkFrame = 0;
			break;
		}

		case 22:
		{
			// Picks the round's questions.
			SetRoundQuestions();
			Main.ms_bFadingIn = true;
			ms_bDrawPrevPlayer = false;
			ms_iSelectedAnswer = -1;
			ms_iBestAnswerPlayer = -1;
			// Pass the bomb and pie fight in multiplayer play one round per contestant.
			ms_iNumRounds = CHAL_ROUNDS[ms_iGameChallenge];
			if (ms_iGameMode == 2 && (ms_iGameChallenge == 12 || ms_iGameChallenge == 11))
				ms_iNumRounds = ms_iNumContestants;
			SetQuizMessage("", false);
			// Pass the bomb starts its clock again.
			if (ms_iGameChallenge == 11) ms_lChoiceElapsedTime = 0;
			// After an explosion in pass the bomb the turn and best-answer tracking carry on;
			// otherwise they restart.
			if (ms_iGameChallenge == 11 && ms_iBombExpState != 1)
			{
				ms_iPreviousPlayer = 0;
				ms_iAnsweringPlayer = 0;
				ms_iBestAnswerScore = 0;
				ms_lBestAnswerMillics = 60000;
			}
			if (ms_iGameChallenge != 11)
			{
				ms_iPreviousPlayer = 0;
				ms_iAnsweringPlayer = 0;
				ms_iBestAnswerScore = 0;
				ms_lBestAnswerMillics = 60000;
			}
			// Answers are parked off to the right until the first question slides them in.
			for (int l = 0; l < 4; ++l) ms_iIntroAnswerOffsetX[l] = 560;
			switch (ms_iGameChallenge)
			{
				case 0:
				case 1:
				{
					for (int l = 0; l < ms_iNumContestants; ++l)
					{
						// Time attack and hot seat budgets shrink each round: 36000 ms in round 0,
						// 18000 in round 1.
						ms_lTotalBuildedTime[l] = CHAL_TIME[ms_iGameChallenge] / (1 + ms_iGameRound);
						ms_lMaxBuildedTime[l] = ms_lTotalBuildedTime[l];
					}
					break;
				}
				case 4:
				case 10:
				{
					ms_iPictureIndex = 0;
					break;
				}
				case 5:
				case 11:
				{
					// Bomb challenges: clear the explosion and set each budget to the full
					// challenge time.
					ms_iBombExpInc = 0;
					ms_iBombExpSize = 0;
					ms_iBombExpFrame = 0;
					ms_iBombNum = 0;
					ms_iBombExpState = 0;
					for (int l = 0; l < ms_iNumContestants; ++l)
					{
						ms_lTotalBuildedTime[l] = CHAL_TIME[ms_iGameChallenge];
						ms_lMaxBuildedTime[l] = ms_lTotalBuildedTime[l];
					}
					if (ms_iGameChallenge == 5)
					{
						// Bomb sprite size for the fuse clipping.
						ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[26][0]).getWidth();
						ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[26][0]).getHeight();
					}
					else
					{
						ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[27][0]).getWidth();
						ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[27][0]).getHeight();
					}
					break;
				}
				default:
					break;
			}
			for (int l = 0; l < ms_iNumContestants; ++l)
			{
				// Body sprite of each contestant, with no cross-fade pending.
				ms_iContestantGfx[l] = ms_iContestantID[l] * 7 + 74;
				ms_iContestantOldGfx[l] = ms_iContestantGfx[l];
				ms_iContestantAlpha[l] = 255;
			}
			//randomly pick one of two music tracks
			ms_iRandomMusic = Main.ms_iFrame % 2;
			// Stops the current sound before the round music starts.
			SndManager.StopSound();
			break;
		}

		case 23:
		{
			SetQuizMessage("", false);
			break;
		}

		case 24:
		{
			ms_bAllowMenuActivation = true;
			// The pause start is set to -1 here; the pause key handler sets it again for this
			// state.
			ms_lStatePausedTime = -1;
			ms_iPieIndex = 0;
			ms_bPieSelected = false;
			ms_iPieFrame = 0;
			// Shooter deadline counts from now.
			ms_lPieInitTime = System.currentTimeMillis();
			if (ms_iGameMode != 2){
				//generates a pattern
				int t = Game.Random(ms_iPieScore.length);
				// Rotates PIE_POINTS from a random start; starting at 3 gives 300, -100, 200,
				// -100, 100, -100.
				ms_iPieScore[0] = PIE_POINTS[t];
				if (ms_iPieScore[0] < 0) ms_iPieFaces[0] = ms_iContestantID[0];
				// The rest of the slices follow in table order.
				for (int l = 1; l < ms_iPieScore.length; ++l){
					++t;
					t %= ms_iPieScore.length;
					ms_iPieScore[l] = PIE_POINTS[t];
				}
				//negative slices show the player, the others cycle through the other characters
				int pic = (ms_iContestantID[0] + 1) % 6;

				// Negative slices show the player's own face, the others the next characters in
				// turn.
				for (int l = 0; l < ms_iPieScore.length; ++l){
					if (ms_iPieScore[l] < 0) ms_iPieFaces[l] = ms_iContestantID[0];
					else {
						ms_iPieFaces[l] = pic;
						++pic;
						pic %= 6;
					}
				}
			}
			break;
		}

		case 25:
		{
			// Bet screen starts by sliding the answers out.
			ms_iGamblingMode = 0;
			ms_bGambling = false;
			ms_iGamblingPnts = 0;
			// Confirmation menu asking whether to bet.
			Menu.InitTextMenu(CONFIRM_TEXTID, (short) 240, (short) 200, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
			for (int l = 0; l < 4; ++l) ms_iIntroAnswerOffsetX[l] = -480;
			SetQuizMessage("", false);
			break;
		}

		case 26:
		{
			ms_lStatePausedStartTime = -1;
			ms_bAllowMenuActivation = true;
			// New bomb: charges the time spent so far and picks fresh questions.
			++ms_iBombNum;
			Menu.InitTextMenu(BOMB_TEXTID, (short) 240, (short) 200, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
			ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
			ms_lChoiceElapsedTime = 0;
			SetRoundQuestions();
			break;
		}

		case 27:
		{
			ms_iPntStealState = 0;
			ms_iPntStealFrame = 0;
			// Victim defaults to contestant 0, or 1 when 0 is the thief.
			ms_iPntStealVictim = 0;
			if (ms_iPntStealVictim == ms_iBestAnswerPlayer) ms_iPntStealVictim = 1;
			SetBuzzComment(Main.ms_vTextMisc[134], ms_iBestAnswerPlayer);
			break;
		}

		case 28:
		{
			// Time gauge maximum for the dealing animation.
			ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
			ms_iBuzzCommentSt = 0;
			ms_iBuzzCommentFrame = 0;
			// Dealing comment about the contestant now playing.
			SetBuzzComment(Main.ms_vTextMisc[FINAL_BUZZ_TXTID[ms_iAnsweringPlayer]], ms_iAnsweringPlayer);
			break;
		}

		case 29:
		{
			ms_bDrawPrevPlayer = true;
			ms_iBuzzCommentSt = 0;
			ms_iBuzzCommentFrame = 0;
			// Good or bad comment chosen by ms_iBuzzCommentID, about the player who just answered.
			if (ms_bCorrectAnswer)
				SetBuzzComment(Main.ms_vTextMisc[130 + ms_iBuzzCommentID], ms_iPreviousPlayer);
			else SetBuzzComment(Main.ms_vTextMisc[126 + ms_iBuzzCommentID], ms_iPreviousPlayer);
			break;
		}

		case 30:
		{
			//the last contestant still in the game
			int iWinner = 0;
			// The last contestant still in; ties go to the higher index.
			for (int i = 0; i < ms_iNumContestants; ++i)
			{
				if (!ms_bDisqualified[i]) iWinner = i;
			}
			if (ms_iGameChallenge == 15)
			{
				// Final score is the best score scaled by time left over 40000: best 1200 with
				// 20000 ms left gives 600.
				ms_iRoundScore[iWinner] = (int) (ms_iFinalBestScore * ms_lTotalBuildedTime[iWinner] / 40000L);
				ms_iTotalScore[iWinner] = ms_iRoundScore[iWinner];
			}
			ms_bAllowMenuActivation = true;
			SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);
			if (RESULTS_TEXTIDS.length == 1) ms_bLastSpeechPage = true;
			ms_iSpeechPage = 0;
			ms_iScrollX = 480;
			// Winner is the highest round score above 0, contestant 0 otherwise.
			int iBestRound = 0;
			ms_iWinnerPlayer = 0;
			for (int i = 0; i < ms_iNumContestants; ++i)
				if (ms_iRoundScore[i] > iBestRound) { iBestRound = ms_iRoundScore[i]; ms_iWinnerPlayer = i; }
			// Records high scores, medals and achievements, then saves.
			SetSaveHiscoreData(true, true);
			MiscUtils.SaveData(0);
			MiscUtils.SaveData(1);
			break;
		}

		case 31:
		{
			int iBestScore = 0;
			ms_iPage = 0;
			ms_iStatsTxtFrame = 0;
			ms_iStatsFrame = 0;
			ms_iStatsSizeY = 0;
			ms_iStatsSizeX = 0;
			ms_bAllowMenuActivation = true;
			ms_iResultsStage = ms_iGameStage;
			// Results stage is doubled outside multiplayer.
			if (ms_iGameMode != 2) ms_iResultsStage *= 2;
			ms_iWinnerPlayer = 0;
			for (int i = 0; i < ms_iNumContestants; ++i)
				if (ms_iRoundScore[i] > iBestScore)
				{
					iBestScore = ms_iRoundScore[i];
					ms_iWinnerPlayer = i;
				}

			ms_iResultsPosY = 700;
			ms_iResultsFrame = 0;
			ms_iResultsState = 0;
			ms_iScrollX = 480;
			if (ms_iGameMode == 0)
			{
				ms_iMedal = -1;
				// Medal thresholds checked in order, so the highest one met stays.
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0]) ms_iMedal = 0;
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][1]) ms_iMedal = 1;
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][2]) ms_iMedal = 2;
			}
			else if (ms_iGameMode == 2)
			{
				// Multiplayer medals: three passes, each giving the next medal to every contestant
				// tied at the highest score without one; scores 900, 900, 500, 100 give gold,
				// gold, silver, bronze.
				for (int l = 0; l < ms_iMultiMedals.length; ++l) ms_iMultiMedals[l] = -1;
				//three medal ranks, contestants with equal score share the same medal
				for (int j = 0; j < 3; ++j)
				{
					// -1 stays when nobody is left, and no total equals it.
					int iScore = -1;
					for (int l = 0; l < ms_iNumContestants; ++l)
					{
						if (ms_iTotalScore[l] > iScore && ms_iMultiMedals[l] == -1) iScore = ms_iTotalScore[l];
					}
					for (int l = 0; l < ms_iNumContestants; ++l)
					{
						if (ms_iTotalScore[l] == iScore) ms_iMultiMedals[l] = 2 - j;
					}
				}
			}
			break;
		}

		case 33:
		case 34:
		{
			// One-player or multiplayer intro speech.
			if (Main.ms_iState == 33) SetBuzzSpeech(Main.ms_vTextMisc[SINGLEINTRO_TEXTIDS[0]]);
			else SetBuzzSpeech(Main.ms_vTextMisc[MULTIPINTRO_TEXTIDS[0]]);
			ms_bAllowMenuActivation = true;
			Main.ms_bFadingIn = true;
			ms_iSpeechPage = 0;
			ms_iAnnouncerX = 240;
			ms_iAnnouncerY = 720;
			ms_iAnnouncerSize = 256;
			ms_iBuzzTalkFrame = 0;
			break;
		}

		case 50:
		{
			ms_iSpeechPage = 0;
			ms_iAnnouncerX = 240;
			// Ending follows the top-medal achievement.
			ms_bGoodEnding = ModeMenu.ms_bAchievementCleared[9];
			SetBuzzSpeech(Main.ms_vTextMisc[ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage] : BADENDING_TXTIDS[ms_iSpeechPage]]);
			Main.ms_bFadingIn = true;
			break;
		}

		case 51:
		{
			ms_iPage = 0;
			break;
		}

		default:
			break;
		}

		// Starts the state's music and its timer after all the setup above.
		PlayQuizMusic();
		ms_iStateInitTime = System.currentTimeMillis();
	}

	/**
	 * Shuffles the four answers into slots: ms_iAnswerID[slot] = answer; with slots 2, 0, 3, 1
	 * picked for answers 0..3 it becomes {1, 3, 0, 2}, so the right answer sits in slot 2.
	 */
	static void ShuffleAnswers() {
		// tengo traccia degli slot utilizzati
		boolean[] bAnswerSlotUsed = new boolean[4];

		int i;

		// inizializzo
		for (i = 0; i < 4; ++i) {
			// Identity order by default.
			ms_iAnswerID[i] = (byte) i;
			bAnswerSlotUsed[i] = false;
		}

		// Cheat mode keeps the right answer in slot 0.
		if (ModeMenu.ms_bCheatMode) return;
		// riempio le risposte
		for (i = 0; i < 4; ++i) {
			byte iAnswerID;
			do {
				// trovo una risposta a caso
				iAnswerID = (byte) Game.GetRandomInt(4);
			}
			while (bAnswerSlotUsed[iAnswerID]);

			// la risposta esiste, ora e' nello slot
			bAnswerSlotUsed[iAnswerID] = true;
			// Answer i goes into the first random free slot.
			ms_iAnswerID[iAnswerID] = (byte) i;
		}
	}

	/**
	 * Lays out question-box text: 430 pixels wide, minus three timer radii when a timer is shown,
	 * shifted left by half the cut and centred vertically; with radius 40 the width is 310 and x
	 * is 180.
	 */
	static void SetQuizMessage(String _zText, boolean _bTime) {

		// creo lo speech
		ms_iSpeechID[0] = 0;
		ms_zSpeechText[0] = _zText;

		// larghezza di default
		ms_iSpeechWidth = 480 - 25*2;
		// Height counts the gaps between lines only.
		ms_iSpeechSpacingX = 4;

		// c'e' il timer: lo speech dev'essere accorciato di
		// tre volte il raggio del timer
		if (_bTime) ms_iSpeechWidth -= (3 * TIME_RADIUS);

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza del testo
		ms_iSpeechHeight = 	(ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240 - (((480 - 25*2) - ms_iSpeechWidth) >> 1);

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}

	/**
	 * Lays out presenter speech after replacing the placeholders; 360 wide, 30 pixels per line,
	 * anchored at x 240 and centred in the question box.
	 */
	static void SetBuzzSpeech(String _zText) {
		// creo lo speech
		ms_iSpeechID[0] = 0;

		// creo la stringa di testo intermedia, per sostituire i segnaposto (nik) e (top)
		int j;
		// Builds the text one character at a time.
		int iLen = _zText.length();
		String zText = "";
		for (j = 0; j < iLen; ++j) {
			// A placeholder is recognised by its second and third characters only, then the rest
			// of its five characters are skipped.
			if (_zText.charAt(j) == '(') {
				if (_zText.charAt(j + 1) == "(nik)".charAt(1)	&& _zText.charAt(j + 2) == "(nik)".charAt(2)) {
					j += "(nik)".length() - 1;
					// Name of the first contestant.
					zText += ms_zContestantName[0];
				}
				else if (_zText.charAt(j + 1) == "(top)".charAt(1) && _zText.charAt(j + 2) == "(top)".charAt(2)) {
					j += "(top)".length() - 1;
					// Challenge title, both parts.
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else {
					// concatenate the text
					zText += _zText.substring(j, j + 1);
				}
			} else {
				// concatenate the text
				zText += _zText.substring(j, j + 1);
			}
		}

		ms_zSpeechText[0] = zText;

		// larghezza di default
		ms_iSpeechWidth = 360;
		// Word gap for the speech layout.
		ms_iSpeechSpacingX = 4;

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza in base al numero di linee
		ms_iSpeechHeight = 	ms_iSpeechTextLines * 30;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240;

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}

	/**
	 * Same as SetBuzzSpeech but names the given contestant and lays out like SetQuizMessage with
	 * the timer cut always applied.
	 */
	static void SetBuzzComment(String _zText, int _iPlayer) {
		// creo lo speech
		ms_iSpeechID[0] = 0;

		// creo la stringa di testo intermedia, per sostituire i segnaposto (nik) e (top)
		int j;
		int iLen = _zText.length();
		String zText = "";
		for (j = 0; j < iLen; ++j) {
			if (_zText.charAt(j) == '(') {
				if (_zText.charAt(j + 1) == "(nik)".charAt(1)	&& _zText.charAt(j + 2) == "(nik)".charAt(2)) {
					j += "(nik)".length() - 1;
					// Name of the contestant the comment is about.
					zText += ms_zContestantName[_iPlayer];
				}
				else if (_zText.charAt(j + 1) == "(top)".charAt(1) && _zText.charAt(j + 2) == "(top)".charAt(2)) {
					j += "(top)".length() - 1;
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else {
					// concatenate the text
					zText += _zText.substring(j, j + 1);
				}
			} else {
				// concatenate the text
				zText += _zText.substring(j, j + 1);
			}
		}

		// Stored as the only speech text.
		ms_zSpeechText[0] = zText;

		// larghezza di default
		ms_iSpeechWidth = 480 - 25*2;
		// Word gap for the comment layout.
		ms_iSpeechSpacingX = 4;

		// c'e' il timer: lo speech dev'essere accorciato di
		// tre volte il raggio del timer
		ms_iSpeechWidth -= (3 * TIME_RADIUS);

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza del testo
		ms_iSpeechHeight = 	(ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240 - (((480 - 25*2) - ms_iSpeechWidth) >> 1);

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}
	/**
	 * Formats ms as minutes:seconds with two-digit seconds: 65432 gives "1:05".
	 */
	static String GetTimeStringFromTime( long _lTime )
	{
		String zStr;

		// Sub-second ms are dropped.
		int iSeconds = (int)( _lTime / 1000  );

		zStr = iSeconds / 60 + ":";

		// Pads seconds below 10 with a zero.
		if ( ( iSeconds % 60 ) < 10 ) zStr += "0";

		zStr += iSeconds % 60;

		return zStr;
	}




	/**
	 * Advances the quiz each frame: applies pending menu changes, runs either the current state or
	 * the pause menu, then updates the bomb, pending points and the pause key.
	 */
	static void RunQuizState()
	{
		if (ms_bNewMenuState)
		{

			// Applies a menu change requested since the last call.
			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;
			if (ms_iMenuState == 1)
			{
				// Opening the pause menu stops the sound and builds its items.
				SndManager.StopSound();
				ModeMenu.ms_iDinamicMenuTxt = new byte[MENU_TEXTID.length][];
				int iNumItems = 0;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[0];


				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[1];
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				// The vibration item only exists on devices that support it.
				if ( Game.VIBRATION_SUPPORTED )  ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[ 2 ];

				// Quit is always last.
				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[3];

				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				Menu.InitTextMenu( ModeMenu.ms_iDinamicMenuTxt , (short)240 , (short)532, 0 ,  iNumItems , 3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
				// Lets fire change the sub-options in this menu.
				Menu.ms_bAllowFireChange = true;



				// Sub-option 1 is sound and 2 vibration when present; vibration shows 0 when on.
				int iOptIndex = 1;
				Menu.ms_iSubOption[ iOptIndex++ ] = (byte)( SndManager.ms_bSound ? 1 : 0 );

				if ( Game.VIBRATION_SUPPORTED )
				{
					Menu.SetSubOpcion( iOptIndex++ , Game.ms_bVibration ? 0 : 1 );
				}

			}
			else if (ms_iMenuState == 2)
			{
				// Quit confirmation uses the two-option menu.
				Menu.InitTextMenu(CONFIRM_TEXTID , (short)240 , (short)532, 0 , CONFIRM_TEXTID.length ,  3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
				Menu.ms_bAllowFireChange = false;
			}

			else if (ms_iMenuState == 0)
			{
				// Adds the paused span to ms_lStatePausedTime so the state timers leave it out; -1
				// marks that no pause is running. The start time is recorded only for states 11,
				// 26 and 24.
				if (ms_lStatePausedStartTime > 0) ms_lStatePausedTime += System.currentTimeMillis()-ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;

			}
		}

		// No menu: run the current state.
		if (ms_iMenuState == 0)
		{
			switch (Main.ms_iState)
			{
			// Question number screen: any press moves on once the answers are fully off-screen.
			case 1:

				if ((Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true )
						|| Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0, 0, 480, 800, true ) ) && ms_iIntroAnswerOffsetX[3] <= -480)
				{
					Main.RequestStateChange(2);
					// Charges time spent here to the budget and restarts the clock.
					ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
					ms_lChoiceElapsedTime = 0;
				}

				if (ms_iIntroAnswerOffsetX[3] <= -480)
				{

					// Multiplayer names the contestant, other modes show the question number.
					SetQuizMessage( ms_iGameMode == 2 ? (ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[7] + (ms_iNumQuestion+1)) : Main.ms_vTextMisc[0] + (ms_iNumQuestion+1) , CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1 );
				}

				break;

			case 2:

				// Waits until the last answer has slid in.
				if (ms_iIntroAnswerOffsetX[3] == 0 )
				{

					Main.RequestStateChange(11);

				}
				break;

			// Verdict screens: drain the earned time into the budget, then move on after 4000 ms
			// or a press.
			case 5:
			case 13:

				if (Main.ms_iState == 13 && ms_bCorrectAnswer && (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5) )
				{
					// Moves a tenth per frame; 6500 ms adds 650, then 585, and below 10 the rest
					// moves at once.
					if ( ms_lAddingBuildedTime < 10 )
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime;
						ms_lAddingBuildedTime = 0;
					}
					else
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime /10;
						ms_lAddingBuildedTime-= ms_lAddingBuildedTime /10;
					}
				}



				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 4000 || Game.GameKeyPressed((byte)4, true)
						|| Game.GameKeyPressed((byte)5, true)
						|| Game.GameKeyPressed((byte)14, true) || Game.TouchScreenPressed(0, 0, 480, 800, true))
				{
					// bContinue says whether the challenge goes on, bNewRound whether the question
					// index advances.
					boolean bContinue = true;

					boolean bNewRound = false;

					ms_iPreviousPlayer = ms_iAnsweringPlayer;
					ms_bPictureDraw = false;
					// Pass the bomb: a right answer hands the bomb and the remaining time to the
					// next contestant; a wrong one keeps it.
					if ( ms_iGameChallenge == 11 )
					{

						if ( ms_bCorrectAnswer )
						{
							ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[( ms_iAnsweringPlayer + ms_iNumContestants -1 )%ms_iNumContestants];
						}
						bNewRound = true;
					}
					else if ( ms_iGameChallenge == 15 )
					{
						// Final: counts who is still in.
						int iActiveContestants = 0;
						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( !ms_bDisqualified[i] ) iActiveContestants++;
						}

						if ( iActiveContestants > 1 )
						{
							// Turn passes to the next player still in; wrapping to 0 starts a new
							// round.
							ms_lChoiceElapsedTime = 0;
							ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;

							if ( ms_iAnsweringPlayer == 0 )
								bNewRound = true;

							while ( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] ) ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
						}
						else
						{
							// One player left ends the final; players never dealt get their dealt
							// time and lose their score.
							bContinue = false;
							bNewRound = true;
							for ( int i = 0 ; i < ms_iNumContestants ; i++ )
							{
								if ( !ms_bFinalTimeDealed[i] )
								{
									ms_lTotalBuildedTime[i] = ms_lFinalTimeDealed[i];
									ms_iTotalScore[i] = 0;
								}
							}

						}
					}


					else
					{
						// Other challenges: the turn passes, skipping disqualified contestants,
						// and wrapping to 0 starts a new round.
						ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
						if ( ms_iAnsweringPlayer == 0 )
							bNewRound = true;
						while ( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] ) ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
					}

					if ( bNewRound )
						ms_iNumQuestion++;

					// Runs out of questions and the challenge ends.
					if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] )
						bContinue = false;

					if ( bContinue )
					{
						// Next state after any comment: 1 for another question or 23 to finish.
						ms_iBuzzCommentNextSt = 1;
						ms_bDrawPrevPlayer = false;

					}
					else
					{
						ms_iBuzzCommentNextSt = 23;
						ms_bDrawPrevPlayer = true;
					}

					// About one answer in four earns a comment, never the same one twice and at
					// most four of each kind.
					boolean bBuzzComment = false;

					// Occasionally let Buzz comment on the answer, never repeating a comment
					if ( Game.Random( 4 ) == 0 && Main.ms_iState == 13 )
					{
						if ( ms_bCorrectAnswer )
						{
							if ( ms_iBuzzGoodComments < 4 )
							{
								ms_iBuzzGoodComments++;

								// Redraws until an unused comment comes up; the count limit above
								// keeps one free.
								ms_iBuzzCommentID = Game.Random( 4 );

								while ( ms_bBuzzCommented[0][ms_iBuzzCommentID] ) ms_iBuzzCommentID = Game.Random( 4 );

								ms_bBuzzCommented[0][ms_iBuzzCommentID] = true;

								bBuzzComment = true;

								ms_bDrawPrevPlayer = true;
							}

						}
						else if ( ms_iBuzzBadComments < 4 )
						{
							ms_iBuzzBadComments++;

							ms_iBuzzCommentID = Game.Random( 4 );

							while ( ms_bBuzzCommented[1][ms_iBuzzCommentID] ) ms_iBuzzCommentID = Game.Random( 4 );

							ms_bBuzzCommented[1][ms_iBuzzCommentID] = true;

							bBuzzComment = true;

							ms_bDrawPrevPlayer = true;
						}
					}

					// Comment first, then the state stored in ms_iBuzzCommentNextSt.
					if ( bBuzzComment )
					{

						Main.RequestStateChange( 29 );
					}
					else
					{
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
					}

					// The requests below follow the generic one for challenges that insert an
					// extra step.
					if ( ms_iGameChallenge == 6 && ms_bCorrectAnswer )
					{
						Main.RequestStateChange(24 );
						ms_bDrawPrevPlayer = false;
					}

					// Pie fight after a full round with a best answer.
					if ( ms_iGameChallenge == 12 && bNewRound && ms_iBestAnswerPlayer != -1 )
					{
						Main.RequestStateChange(24 );
						ms_bDrawPrevPlayer = false;
					}


					// Point stealer after the last contestant of a round, if someone answered
					// right.
					if ( ms_iGameChallenge == 14 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1 )
					{
						Main.RequestStateChange(27);
						ms_bDrawPrevPlayer = false;
					}

					// Point risker offers a bet once the score, with pending points, reaches 200.
					if ( ms_iGameChallenge == 2 && ( ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] ) >= 200  && bContinue )
					{
						Main.RequestStateChange(25);
						ms_bDrawPrevPlayer = false;
					}

					// Final: deal time the first time each player's turn comes.
					if ( ms_iGameChallenge == 15 && bContinue && !ms_bFinalTimeDealed[ms_iAnsweringPlayer] )
					{
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
						ms_bDrawPrevPlayer = false;
					}


					// Bomb defused: pick a new bomb and award BOMB_POINTS for its length; 3
					// answers give 500.
					if ( ms_iGameChallenge == 5 && ms_iCorrectAnswers[ms_iAnsweringPlayer] == ms_iBombMinQuestions )
					{
						Main.RequestStateChange(26 );
						ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
						ms_iNewPoints[ ms_iAnsweringPlayer ] = BOMB_POINTS[ ms_iBombMinQuestions ];
						ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
						ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
					}

					// Multiplayer with nobody left ends the challenge.
					if ( ms_iGameMode == 2 && ms_iNumActiveContestant < 1 )
					{
						Main.RequestStateChange(23);
						ms_bDrawPrevPlayer = true;
					}


					// A bet covers one question only.
					ms_bGambling = false;
					ms_iGamblingPnts = 0;

				}
				break;

			// Answering.
			case 11:


				if ( !ms_bQuestionAnswerd )
				{
					for ( int i = 0 ; i < ms_iAnswerBoxX1.length; i++ )
					{
						// Touch: the first tap on an answer selects it, a second tap on the same
						// answer confirms it.
						if ( Game.TouchScreenPressed( ms_iAnswerBoxX1[i] , ms_iAnswerBoxY1[i] , ms_iAnswerBoxX2[i] , ms_iAnswerBoxY2[i] , true ) )
						{
							if ( i == ms_iSelectedAnswer )
							{
								if ( ms_bAnswerAvailable[ms_iSelectedAnswer] ) ms_bQuestionAnswerd = true;
							}
							else ms_iSelectedAnswer = (byte)i;
						}
					}
					// Keys 10..13 pick an answer directly.
					if ( Game.GameKeyPressed( ( byte ) 10 , true ) && ms_bAnswerAvailable[0] )
					{
						ms_iSelectedAnswer = 0;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 11 , true ) && ms_bAnswerAvailable[1] )
					{
						ms_iSelectedAnswer = 1;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 12 , true ) && ms_bAnswerAvailable[2] )
					{
						ms_iSelectedAnswer = 2;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 13 , true ) && ms_bAnswerAvailable[3] )
					{
						ms_iSelectedAnswer = 3;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 0 , true ) )
					{
						// Keys 0 and 1 move the selection with wrap-around: (0 + 3) & 3 = 3.
						ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 3) & 3);
					}
					else if ( Game.GameKeyPressed( ( byte ) 1 , true ) )
					{
						ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 1) & 3);
					}
					else if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) ) && ms_bAnswerAvailable[ms_iSelectedAnswer] )
					{
						// Fire confirms the selected answer if it is still available.
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte )9 , true ) || Game.TouchScreenPressed( 108 , 780 , 372 , 800 , true ) )
					{
						// Hot seat: the bottom button banks the combo's ladder value; combo 4
						// banks 1000.
						if ( ms_iGameChallenge == 1 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0 )
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1 )];
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
							ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
						}
						else if ( ms_iGameChallenge == 5 )
						{
							// Hold the bomb: leave once enough answers are right; the challenge
							// then ends.
							if ( ms_iCorrectAnswers[ms_iAnsweringPlayer] >= ms_iBombMinQuestions )
							{
								ModeQuiz.ms_iIntroAnswerOffsetX[3] = -480;

								Main.RequestStateChange(23 );
							}
						}

						else if ( ( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 ) && ms_iOrderIndex != 0 && ms_iOrderIndex < ms_iOrderSelected.length )
						{
							// Order challenges: the button undoes the last pick.
							ms_iOrderIndex--;
							ms_bOrderSelected[ ms_iOrderDraw[ ms_iOrderIndex ] ] = false;
						}
					}

				}
				// Ordering challenges collect several answers before the question counts as answered
				if ( ( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 ) && ms_bQuestionAnswerd )
				{
					// Order challenges record a pick instead of ending the question; it only
					// counts as answered after four picks.
					ms_bQuestionAnswerd = false;

					if ( !ms_bOrderSelected[ms_iSelectedAnswer] )
					{
						ms_bOrderSelected[ ms_iSelectedAnswer ] = true;
						// Stores the answer id of the slot picked.
						ms_iOrderSelected[ ms_iOrderIndex ] = ms_iAnswerID[ ms_iSelectedAnswer ];


						ms_iOrderDraw[ ms_iOrderIndex ] = ms_iSelectedAnswer;
						ms_iOrderIndex++;


						if ( ms_iOrderIndex >= ms_iOrderSelected.length ) ms_bQuestionAnswerd = true;
					}
				}

				// Answered: blink and lock in.
				if ( ms_bQuestionAnswerd )
				{
					ms_iAnswerBlinkFrames++;
					if ( ( System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 0 )
					{

						Main.RequestStateChange(12);
					}
				}
				else
				{
					// Time spent on this question, leaving out pauses.
					ms_lChoiceElapsedTime = ( System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime );
					switch ( ms_iGameChallenge )
					{
					// Budget challenges: running out ends the whole challenge by jumping the
					// question index to the end.
					case 0:
					case 1:
					case 5:
					case 11:

						if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_iNumQuestion = CHAL_NUMQ[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}
						// Last quarter of the budget: with 36000 ms, under 9000 left.
						ms_bTimeRunningOut = ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime ) < ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2 );
						break;
					// Final: running out knocks the player out.
					case 15:

						if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_bDisqualified[ms_iAnsweringPlayer] = true;
							Main.RequestStateChange(14);
						}
						ms_bTimeRunningOut = ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime ) < ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2 );
						break;
					// Per-question limit.
					default:

						if ( ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
						{
							ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];

							Main.RequestStateChange(14);
						}

						ms_bTimeRunningOut = ( CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime ) < ( CHAL_TIME[ms_iGameChallenge] >> 2 );
						break;
					}

					// Warning sound every 40 frames while time runs out.
					if ( ( Main.ms_iFrame % 40 ) == 0 && ms_bTimeRunningOut  ) SndManager.PlaySound( ( byte ) 9 , 0 );

					ms_iCurrentQuestionValue = 0;
					// Fixed value.
					if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 0 )
					{
						ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
					}
					else if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 3  )
					{
						// Combo ladder value; challenge 7 with a combo of 2 is worth 200.
						ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1 )];
					}
					else if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 2 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5 )
					{
						// Value decreases with elapsed time, rounded down to tens
						ms_iCurrentQuestionValue = (int)( CHAL_POINTS[ms_iGameChallenge][0] - ( ( CHAL_POINTS[ms_iGameChallenge][0] *  ms_lChoiceElapsedTime ) / CHAL_TIME[ms_iGameChallenge] ) );
						// Picture challenge at 7500 of 30000 ms: 400 - 100 = 300; rounding down to
						// tens makes 293 into 290.
						ms_iCurrentQuestionValue = (( ms_iCurrentQuestionValue / 10 ) * 10);
						if ( ms_iCurrentQuestionValue < 0 ) ms_iCurrentQuestionValue = 0;

					}

					// A bet replaces the value.
					if ( ms_iGameChallenge == 2 && ms_bGambling )
					{
						ms_iCurrentQuestionValue = ms_iGamblingPnts;
					}


				}
				break;
			case 12:

				// Locked answer shown 1800 ms before the verdict.
				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 1800)
				{

					Main.RequestStateChange(13);
				}

				break;

			case 14:

				// Time-up shown 1000 ms, then the right answer.
				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 1000) Main.RequestStateChange(5);

				break;

			// Theme wheel, once the fade-in ends.
			case 17:

				if ( !Main.ms_bFadingIn )
				{

					if ( ms_bChoosingTheme )
					{
						// The highlight steps every 1500 ms, or every 100 ms for point risker.
						int iTime = 1500;
						if( ms_iGameChallenge == 2 )
							iTime = 100;

						if ( System.currentTimeMillis() - ms_iStateInitTime > iTime )
						{
							// Skips themes already chosen this challenge.
							ms_iGameThemes[0] = ( ms_iGameThemes[0] + 1 ) % CHOOSETHEME_TRIANGLES.length;

							while ( ms_iChoosedTheme[ms_iGameThemes[0]] == 1 )
								ms_iGameThemes[0] = ( ms_iGameThemes[0] + 1 ) % CHOOSETHEME_TRIANGLES.length;


							ms_iStateInitTime = System.currentTimeMillis();
						}
						// Fire stops the wheel and marks the theme taken.
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
						{
							ms_iStateInitTime = System.currentTimeMillis();
							ms_iChoosedTheme[ms_iGameThemes[0]] = 1;
							ms_bChoosingTheme = false;
						}
					}
					else
					{
						// After 2000 ms fade out, then pick the questions and set up the round.
						if ( System.currentTimeMillis() - ms_iStateInitTime > 2000 ) Main.ms_bFadingOut = true;
						if ( Main.ms_bFadingOutFinished)
						{
							SetRoundQuestions();
							Main.RequestStateChange(22);
						}
					}
				}
				break;


			case 18:

				// Guide pages: the first press shows all the text, the next goes to the next page;
				// text shows 2 characters per talk frame, so half the length means complete.
				if ( ms_bSectSelectGuide )
				{
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
					{

						if ( ms_iBuzzTalkFrame < Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ].length() >>1 )
							ms_iBuzzTalkFrame = Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ].length() >> 1;
						else
						{
							ms_iSectSelectPage++;
							ms_iBuzzTalkFrame = 0;

							// After the last page the selection starts.
							if ( ms_iSectSelectPage == SECTSEL_TXTID.length )
							{
								ms_bSectSelectGuide = false;
								ms_iSectSelectFrame = 0;
							}
							else
								SetBuzzSpeech( Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ] );
						}
					}
				}
				else
				{

					// Fire starts the selected challenge.
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						Main.RequestStateChange(20);
					}
					int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length;

					// Keys 0/11 and 1/17 cycle the stages of the world.
					if ( GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1 )
					{
						if ( Game.GameKeyPressed( ( byte ) 0 , true ) || Game.GameKeyPressed( ( byte ) 11 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = ( ms_iGameStage + iNumChals- 1 ) % iNumChals;
						}
						else if ( Game.GameKeyPressed( ( byte ) 1 , true ) || Game.GameKeyPressed( ( byte ) 17 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = ( ms_iGameStage + 1 ) % iNumChals;
						}
					}



					// Keys 2/13 and 3/17 cycle worlds up to the unlocked one, wrapping at both
					// ends; world 0 starts at stage 1.
					if ( ms_iUnlockedWorld > 0 )
					{
						if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) )
						{
							ms_iSectSelectFrame = 0;

							ms_iGameWorld--;

							if ( ms_iGameWorld < 0 ) ms_iGameWorld = ms_iUnlockedWorld;

							ms_iGameStage = 0;
							if ( ms_iGameWorld == 0 ) ms_iGameStage = 1;
						}

						else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameWorld++;

							if ( ms_iGameWorld > ms_iUnlockedWorld ) ms_iGameWorld = 0;

							ms_iGameStage = 0;

							if ( ms_iGameWorld == 0 ) ms_iGameStage = 1;
						}
					}

				}
				// Drives the title scroll and talk animation.
				ms_iSectSelectFrame++;
				ms_iBuzzTalkFrame++;

				break;


			case 20:
				// Intro ends on a press, a touch or once the title has left the screen.
				if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || ms_iIntroTxt_X < -480 || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					Main.RequestStateChange( 21 );
					ModeMenu.ms_iSportsText_X = 960;
				}
				break;
			case 21:
				// Talking starts when the background fade ends.
				if ( ms_iSpBgFrame == SPBG_FADEOFF_FRAMES ) 	ms_iBuzzTalkFrame = 0;

				// A press first completes the page, then turns it, then fades out after the last
				// one.
				if ( ms_iSpBgFrame  > SPBG_FADEOFF_FRAMES && ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true  ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					if ( ms_iBuzzTalkFrame  < ( ms_zSpeechText[0] ).length() )
						ms_iBuzzTalkFrame = ( ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < SECTION_RULES_TXT[ms_iGameChallenge].length-1 )
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == SECTION_RULES_TXT[ms_iGameChallenge].length-1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[ SECTION_RULES_TXT[ms_iGameChallenge][ms_iSpeechPage] ] );
						}
						else  Main.ms_bFadingOut = true;
					}
				}

				if ( Main.ms_bFadingOutFinished)
				{
					// After the fade, the challenge's first state.
					Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge] );
				}
				break;

			case 22:

				// Round setup done: go to the first question or a challenge's opening step.
				if ( !Main.ms_bFadingIn )
				{

					Main.RequestStateChange(1);
					if ( ms_iGameChallenge == 5 )
					{
						Main.RequestStateChange(26 );
					}
					else if ( ms_iGameChallenge == 2 )
					{
						// Point risker opens with a bet if the score already allows one.
						if ( ms_iRoundScore[ ms_iAnsweringPlayer ] >= 200 )
							Main.RequestStateChange(25);
					}
					else if ( ms_iGameChallenge == 15 )
					{
						// Final: every score is raised to at least 300, then time is dealt against
						// the best: scores 1200, 600 and 200 get 40000, 20000 and 10000 ms.
						ms_iFinalBestScore = 0;

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( ms_iTotalScore[i] < 300 ) ms_iTotalScore[i] = 300;
						}

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							ms_lTotalBuildedTime[i] = 0;
						}

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( ms_iTotalScore[i] > ms_iFinalBestScore )
							{
								ms_iFinalBestScore = ms_iTotalScore[i];
								ms_iFinalBestPlayer = i;
							}
						}

						// Time is dealt in proportion to each score against the best one
						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							ms_lFinalTimeDealed[i] = 40000 * ms_iTotalScore[i] / ms_iFinalBestScore;
						}

						// Player 0 is dealt first.
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[0] = true;
					}
				}
				break;

			case 23:

				// End of round once the answers have left.
				if ( ModeQuiz.ms_iIntroAnswerOffsetX[3] <= -480 && !Main.ms_bFadingOut )
				{
					ms_iGameRound++;

					// Challenge done after its rounds, except in quick game which keeps playing.
					if ( ms_iGameMode != 1 && ms_iNumRounds <= ms_iGameRound )
						Main.RequestStateChange(30);
					else Main.ms_bFadingOut = true;
				}

				if ( Main.ms_bFadingOutFinished )
				{
					if ( ms_iGameMode == 1 )
					{
						// Quick game plays another round of wheel-based challenges, otherwise
						// returns to state 65.
						if ( CHAL_INITSTATE[ms_iGameChallenge] != 22 && ms_iGameRound < CHAL_ROUNDS[ms_iGameChallenge] )
							Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
						else Main.RequestStateChange(65);
					}
					else Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				}
				break;

			// Pie selection
			case 24:

				// Thrown pie: vibrate on the splash, then after 60 frames next question or end.
				if ( ms_bPieSelected )
				{
					ms_iPieFrame++;

					if ( ms_iPieFrame == 5 ) Game.VibrationStart( 120 );

					if ( ms_iPieFrame > 60 )
					{
						if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] )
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
						// Pie fight: the last player standing gets 2000 bonus points.
						if ( ms_iGameMode == 2 && ms_iNumActiveContestant <= 1 )
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
							for ( int i = 0 ; i < 4 ; i++ )
							{
								if ( !ms_bDisqualified[i] )
								{
									ms_iRoundScore[i] += 2000;
									ms_iTotalScore[i] += 2000;
								}
							}
						}
					}
				}
				else if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) ) || ( ( System.currentTimeMillis() - ( ms_lPieInitTime + ms_lStatePausedTime )  > 5000 ) && ms_iGameChallenge == 6 ) )
				{

					// A key press, or the shooter's 5000 ms deadline, throws the pie.
					if ( ms_iGameChallenge == 12 )
					{
						// Pie fight: the target loses a life, and at zero is out.
						ms_iPieLives[ms_iPieIndex]--;

						if ( ms_iPieLives[ms_iPieIndex] == 0 )
						{
							ms_bDisqualified[ms_iPieIndex] = true;
							ms_iNumActiveContestant--;
						}
					}
					else
					{

						// Shooter: the slice's score is added, and neither score goes below 0.
						ms_iRoundScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];

						if ( ms_iRoundScore[ms_iAnsweringPlayer] < 0 ) ms_iRoundScore[ms_iAnsweringPlayer] = 0;

						ms_iTotalScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];

						if ( ms_iTotalScore[ms_iAnsweringPlayer] < 0 ) ms_iTotalScore[ms_iAnsweringPlayer] = 0;
					}
					ms_bPieSelected = true;

				}
				break;

			// Gambling
			case 25:

				// Slides the answers out to make room: each starts 4 frames after the previous, 0
				// becomes -1 and then doubles, reaching -512 after 10 steps.
				if ( ms_iGamblingMode == 0 )
				{
					int SPEED = 1;
					for ( int i = 0 ; i < 4 ; i++ )
					{
						if ( Main.ms_iStateFrames > i*4 )
						{
							if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] == 0 ) ModeQuiz.ms_iIntroAnswerOffsetX[i] = -1;
							else if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] > -480 )
							{
								for ( int j = 0 ; j < SPEED ; j++ )
								{
									ModeQuiz.ms_iIntroAnswerOffsetX[i] = ModeQuiz.ms_iIntroAnswerOffsetX[i] << 1;
								}
							}
						}
					}

					if ( ModeQuiz.ms_iIntroAnswerOffsetX[3] <= -480 )
					{
						ms_iGamblingMode = 1;
					}
				}
				else if ( ms_iGamblingMode == 1 )
				{
					// Confirmation menu, run once its slide-in ends.
					if ( Menu.ms_iExtraX == 0 )
					{
						Menu.Run();

						if ( Menu.ms_bSelected )
						{
							// Option 1 opens the amount picker, otherwise back to the question.
							if ( Menu.ms_iMarkedOption == 1 )
								ms_iGamblingMode = 2;
							else Main.RequestStateChange(1);

						}
					}
				}
				else
				{
					// Amount picker: acts on the first frame of a hold or after RESET_KEY_FRAMES.
					if ( ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES )
					{
						if ( Game.GameKeyPressed( ( byte ) 3 , false ) ||  Game.GameKeyPressed( ( byte ) 15 , false ) || Game.TouchScreenPressed( 450 , ms_iArrowY1-30 , 480 , ms_iArrowY1+30 , false ) )
						{
							// Raising steps 200 first then 100; once the margin is 100 or less the
							// whole score is bet. Score 450: 200, 300, 400, 450.
							if ( ms_iRoundScore[ms_iAnsweringPlayer] - ModeQuiz.ms_iGamblingPnts > 100 )
							{
								if ( ModeQuiz.ms_iGamblingPnts == 0 )
									ModeQuiz.ms_iGamblingPnts += 200;
								else   ModeQuiz.ms_iGamblingPnts += 100;
							}
							else ModeQuiz.ms_iGamblingPnts = ms_iRoundScore[ms_iAnsweringPlayer];

							// Bet ceiling.
							if ( ModeQuiz.ms_iGamblingPnts > 9999 ) ModeQuiz.ms_iGamblingPnts = 9999;

							// Clears the pointer and keys so one touch counts once.
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();
						}
						else if ( Game.GameKeyPressed( ( byte ) 2 , false ) ||  Game.GameKeyPressed( ( byte ) 13 , false )|| Game.TouchScreenPressed( ms_iArrowX1-15 , ms_iArrowY2-30 , ms_iArrowX1+15 , ms_iArrowY2+30 , false ) )
						{

							// Lowering steps back by 100, from 200 straight to 0, and anything up
							// to 100 becomes 0.
							if ( ModeQuiz.ms_iGamblingPnts > 100 )
							{
								if ( ModeQuiz.ms_iGamblingPnts ==  200 )
									ModeQuiz.ms_iGamblingPnts -= 200;
								else  ModeQuiz.ms_iGamblingPnts -= 100;
							}
							else  ModeQuiz.ms_iGamblingPnts = 0;

							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();

						}
					}

					ms_iKeyPressedFrames++;

					// Releasing every arrow key restarts the repeat count.
					if ( !Game.GameKeyPressed( ( byte ) 3 , false ) && !Game.GameKeyPressed( ( byte ) 15 , false ) && !Game.GameKeyPressed( ( byte ) 2 , false ) && !Game.GameKeyPressed( ( byte ) 13 , false ) ) ms_iKeyPressedFrames = 0;

					// Fire confirms; a zero amount plays without a bet.
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						if ( ms_iGamblingPnts > 0 ) ms_bGambling = true;
						Main.RequestStateChange(1);
					}

				}

				break;

			// Bomb length selection
			case 26:

				// Bomb length menu.
				if ( Menu.ms_iExtraX == 0 )
				{
					Menu.Run();

					if ( Menu.ms_bSelected )
					{
						Main.RequestStateChange(1);
						// Option 0 asks for 2 answers with an 8000 ms fuse, option 2 for 4 answers
						// with 12000 ms; the time already spent is added because it is taken off
						// the fuse later.
						ms_iBombMinQuestions = Menu.ms_iMarkedOption+2;
						ms_lBombTime = (long)(8000+ (Menu.ms_iMarkedOption*2000))+ms_lChoiceElapsedTime;
						ms_lBombMaxTime = ms_lBombTime;

					}
				}
				// Time spent in the menu counts against the budget.
				ms_lChoiceElapsedTime = ( System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime );

				// Running out of budget ends the challenge.
				if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
				{
					ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ModeQuiz.ms_iIntroAnswerOffsetX[3] = -480;
					Main.RequestStateChange(23 );
				}



				break;

			// Points steal
			case 27:

				// Steal screen.
				ms_iPntStealFrame++;

				if ( ms_iPntStealState == 0 )
				{
					// Keys move the victim, skipping the thief.
					if ( Game.GameKeyPressed( ( byte ) 3 , true ) ||  Game.GameKeyPressed( ( byte ) 15 , true ) )
					{
						ms_iPntStealVictim = ( ms_iPntStealVictim + 1 ) % ms_iNumContestants;

						while ( ms_iPntStealVictim == ms_iBestAnswerPlayer ) ms_iPntStealVictim = ( ms_iPntStealVictim + 1 ) % ms_iNumContestants;
					}
					else  if ( Game.GameKeyPressed( ( byte ) 2 , true ) ||  Game.GameKeyPressed( ( byte ) 13 , true ) )
					{
						ms_iPntStealVictim = ( ms_iPntStealVictim + ms_iNumContestants - 1 ) % ms_iNumContestants;

						while ( ms_iPntStealVictim == ms_iBestAnswerPlayer ) ms_iPntStealVictim = ( ms_iPntStealVictim + ms_iNumContestants - 1 ) % ms_iNumContestants;
					}
					// Fire steals from the victim.
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						ModeQuiz.ms_iBuzzCommentFrame = ModeQuiz.ms_zSpeechText[0].length();
						ms_iPntStealState = 1;
						ms_iPntStealFrame = 0;

						// Takes up to 500, or everything below that.
						if ( ms_iTotalScore[ms_iPntStealVictim] < 500 ) ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
						else ms_iPntStealedPnts = 500;

						ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
						ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;

						ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
						ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
					}
				}
				else
				{
					// 60 frames later, next question or end.
					if ( ms_iPntStealState == 1 && ms_iPntStealFrame > 60 )
					{
						if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] ) {

							Main.RequestStateChange(23);
						}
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

			// Final dealing: slide the answers out, let the comment play, then convert score to
			// time.
			case 28:

				int SPEED = 1;
				for ( int i = 0 ; i < 4 ; i++ )
				{
					if ( Main.ms_iStateFrames > i*4 )
					{
						if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] == 0 ) ModeQuiz.ms_iIntroAnswerOffsetX[i] = -1;
						else if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] > -480 )
						{
							for ( int j = 0 ; j < SPEED ; j++ )
							{
								ModeQuiz.ms_iIntroAnswerOffsetX[i] = ModeQuiz.ms_iIntroAnswerOffsetX[i] << 1;
							}
						}
					}
				}

				if ( ModeQuiz.ms_iBuzzCommentSt == 0 )
				{
					// A press, or 60 frames after the comment is fully shown, starts converting.
					if ( Game.GameKeyPressed( ( byte ) 4 , true )
							|| Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || ModeQuiz.ms_iBuzzCommentFrame > ModeQuiz.ms_zSpeechText[0].length()+60 )
					{
						ModeQuiz.ms_iBuzzCommentSt = 1;
						ModeQuiz.ms_iBuzzCommentFrame = 0;

					}
				}
				else if ( ModeQuiz.ms_iBuzzCommentSt == 1 )
				{
					// A player with no score plays with 5000 ms.
					if ( ms_iTotalScore[ms_iAnsweringPlayer] == 0 )
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
						Main.RequestStateChange(1);
					}
					// Convert the remaining score into time step by step
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ( ms_lFinalTimeDealed[ms_iAnsweringPlayer] - ms_lTotalBuildedTime[ms_iAnsweringPlayer] ) / 5;
					// Each frame moves a fifth of the way toward the dealt time while the score
					// loses a fifth: dealt 20000 from 0 gives 4000, 7200 ...; score 600 gives 480,
					// 384 ...
					ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer] / 5;

					// Below 5 points, snap to the dealt time and start playing.
					if ( ms_iTotalScore[ms_iAnsweringPlayer] < 5 )
					{
						ms_iTotalScore[ms_iAnsweringPlayer] = 0;
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
						ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						Main.RequestStateChange(1);
					}
				}
				break;

			// Buzz comment
			case 29:
				// Comment: text shows 2 characters per frame, so a press before half the length
				// completes it and the next press moves on.
				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
				{
					if ( ms_iBuzzCommentFrame * 2 < ms_zSpeechText[0].length() )
						ms_iBuzzCommentFrame =  ms_zSpeechText[0].length();
					else
						Main.RequestStateChange( ms_iBuzzCommentNextSt );
				}
				break;

			case 30:

				// Results speech pages, then the stats once the scroll has finished.
				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
				{

					if ( Main.ms_iStateFrames < ( ModeQuiz.ms_zSpeechText[0] ).length() )
						Main.ms_iStateFrames = ( ModeQuiz.ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < RESULTS_TEXTIDS.length -1 )
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == RESULTS_TEXTIDS.length -1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[RESULTS_TEXTIDS[ms_iSpeechPage]] );
						}
						else if ( ms_iScrollX == 0 ) Main.RequestStateChange(31);
					}
				}

				break;

			// Results screen
			case 31:

				// Results animation.
				ms_iResultsFrame++;

				ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
				ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];

				// Multiplayer always celebrates; one player only with a medal.
				boolean bWin = false;

				if ( ms_iGameMode == 2 ) bWin = true;
				else if ( ms_iGameMode == 0 && ms_iMedal > -1 ) bWin = true;

				if ( ms_iResultsState == 0 || ms_iResultsState == 2 )
				{
					// Slides in from 700 to 133 in 25 frames, then holds.
					ms_iResultsPosY -= 23;
					if ( ms_iResultsPosY < 133 )
					{
						ms_iResultsPosY = 133;
						ms_iResultsFrame = 0;
						ms_iResultsState++;
					}
				}
				else if ( ms_iResultsState == 1 || ms_iResultsState == 3 )
				{
					// Holds 40 frames; during the medal hold the background fades to white on a
					// win or to grey otherwise.
					if ( ms_iResultsFrame < 40)
					{
						if ( ms_iResultsState == 3  )
						{
							if ( bWin )
							{
								ms_iResultsColor1 = GfxManager.GetBlendedColor( 0xffffff, SPBG_COLORS[ms_iGameColor][0] , 255 * ms_iResultsFrame / 40  );
								ms_iResultsColor2 = GfxManager.GetBlendedColor( 0xffffff, SPBG_COLORS[ms_iGameColor][1]  , 255 * ms_iResultsFrame / 40  );
							}
							else
							{
								ms_iResultsColor1 = GfxManager.GetBlendedColor( SPBG_COLORS[ms_iGameColor][0] , 0x333333, 255 * ms_iResultsFrame / 40  );
								ms_iResultsColor2 = GfxManager.GetBlendedColor( SPBG_COLORS[ms_iGameColor][1]  , 0x333333, 255 * ms_iResultsFrame / 40  );
							}
						}
					}
					else
					{
						// After the score hold, reset and bring in the medal.
						if ( ms_iResultsState == 1 )
						{
							ms_iResultsPosY = 700;
							ms_iResultsFrame = 0;
							ms_iResultsState++;
						}

						if ( ms_iResultsState == 3 && !bWin ){

							ms_iResultsColor1 = 0x333333;
							ms_iResultsColor2 = 0x333333;
						}

						// After the medal hold, queued achievements, lowest index first, then
						// stats.
						if ( ms_iResultsState == 3 && ms_iResultsFrame > 40 )
						{
							ms_iResultsFrame = 0;


							if ( ModeMenu.ms_iNumAchievements > 0  )
							{

								ms_iResultsState = 4;

								// The descending scan leaves the lowest set index.
								for ( int i = ModeMenu.ms_bNewAchievements.length-1 ; i >= 0 ; i-- )
								{
									if ( ModeMenu.ms_bNewAchievements[i] ) ModeMenu.ms_iAchievementID = i;
								}

								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
								ModeMenu.ms_iNumAchievements--;
							}
							else ms_iResultsState = 5;
						}
					}
				}

				// Losing keeps the grey background.
				if ( ms_iResultsState > 3 && !bWin ){

					ms_iResultsColor1 = 0x333333;
					ms_iResultsColor2 = 0x333333;
				}

				if ( ms_iResultsState == 4 )
				{
					// Each press shows the next queued achievement.
					if ( ms_iResultsFrame > 10 )
					{
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  )
						{
							ms_iResultsFrame = 0;


							if ( ModeMenu.ms_iNumAchievements > 0  )
							{

								ms_iResultsState = 4;

								for ( int i = ModeMenu.ms_bNewAchievements.length-1 ; i >= 0 ; i-- )
								{
									if ( ModeMenu.ms_bNewAchievements[i] ) ModeMenu.ms_iAchievementID = i;
								}

								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
								ModeMenu.ms_iNumAchievements--;
							}
							else ms_iResultsState = 5;
						}
					}

				}

				if ( !Main.ms_bFadingOut && ms_iResultsState == 5 )
				{

					if ( ms_iResultsFrame > 10 )
					{
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  )
						{
							// Once a new challenge is unlocked, the unlock panel is shown before
							// leaving.
							if ( ms_iMedal > -1 && ms_bShowNewUnlockedGame )
							{
								ms_iResultsFrame = 0;
								ms_iResultsState = 6;
								ms_bShowNewUnlockedGame = false;
							}
							else
								Main.ms_bFadingOut = true;
						}

						// Stats pages with keys or the pager arrows.
						if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) || Game.TouchScreenPressed( ms_iArrowX1-30 , ms_iArrowY1-30 , ms_iArrowX1+30 , ms_iArrowY1+30 , true ) )
						{
							ms_iPage = ( ms_iPage - 1 + STATS_TXT[ms_iGameMode].length ) % STATS_TXT[ms_iGameMode].length;
						}
						else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) || Game.TouchScreenPressed( ms_iArrowX2-30 , ms_iArrowY2-30 , ms_iArrowX2+30 , ms_iArrowY2+30 , true ) )
						{
							ms_iPage = ( ms_iPage + 1 ) % STATS_TXT[ms_iGameMode].length;
						}
					}

					// Stats panel opens over 6 frames: frame 3 gives 180 by 300; then rows appear
					// one per frame.
					ms_iStatsFrame = Math.min( ms_iResultsFrame , 6 );

					if ( ms_iStatsFrame == 6 ) ms_iStatsTxtFrame++;

					ms_iStatsSizeX =  ms_iStatsFrame * 360 / 6;
					ms_iStatsSizeY =  ms_iStatsFrame * 600 / 6;

				}

				if ( !Main.ms_bFadingOut && ms_iResultsState == 6 )
				{
					if ( ms_iResultsFrame > 10 &&( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  ))
					{
						Main.ms_bFadingOut = true;
					}
				}

				// Quick game returns to state 65, other modes to the next challenge.
				if ( Main.ms_bFadingOutFinished)
				{
					if ( ms_iGameMode == 1 )
					{
						Main.RequestStateChange(65);
					}
					else if ( Main.ms_iState == 31 )
					{
						Main.RequestStateChange(19);
					}
				}

				break;



			case 33:
			case 34:

				// Intro speech pages, same press handling as the rules.
				if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					short[] TXT = null;
					if ( Main.ms_iState == 33 ) TXT = SINGLEINTRO_TEXTIDS;
					else TXT = MULTIPINTRO_TEXTIDS;

					if ( ms_iBuzzTalkFrame < ( ms_zSpeechText[0] ).length() )
						ms_iBuzzTalkFrame = ( ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < TXT.length-1 )
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == TXT.length-1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[ TXT[ms_iSpeechPage] ] );
						}
						else  Main.ms_bFadingOut = true;
					}
				}
				if ( Main.ms_bFadingOutFinished)
				{
					Main.RequestStateChange( 19 );
				}
				break;
			case 50:

				// Ending pages; both endings have three pages.
				if (( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					if (  Main.ms_iStateFrames < ms_zSpeechText[0].length() )
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					else
					{
						if ( ms_iSpeechPage < GOODENDING_TXTIDS.length-1 )
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == GOODENDING_TXTIDS.length-1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[ ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage] : BADENDING_TXTIDS[ms_iSpeechPage] ] );
						}
						else ms_iAnnouncerX++;
					}
				}

				// Once started, the announcer slides out faster every frame
				if ( ms_iAnnouncerX > 240 )
				{
					// Presenter slides off, accelerating: 241, 242, 243, 245, 247, 250 ...
					ms_iAnnouncerX += ( ms_iAnnouncerX - 240 ) /3 + 1;

					// Off-screen: final stats for multiplayer, otherwise back to state 65.
					if ( ms_iAnnouncerX > 540 ) {

						if ( ms_iGameMode == 2  )
						{
							Main.RequestStateChange(51);
						}
						else

							Main.RequestStateChange(65 );

					}
				}
				break;

			case 51:

				// Final stats pager.
				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )    )
					Main.RequestStateChange(65 );

				else if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) )
				{
					ms_iPage = ( ms_iPage - 1 + STATS_TXT[1].length ) % STATS_TXT[1].length;
				}
				else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) )
				{
					ms_iPage = ( ms_iPage + 1 ) % STATS_TXT[1].length;
				}

				break;
			default:

				break;
			}

			// Hold the bomb: while answering, the fuse shrinks with the remaining time; at zero it
			// explodes.
			if ( ms_iGameChallenge == 5 )
			{
				if ( ms_iBombExpState == 0 )
				{
					if ( Main.ms_iState == 11 )
					{
						// Fuse width is the sprite width minus the bomb body, scaled by the time
						// left: 400 * 6000 / 10000 = 240.
						ms_iBombClipW = (int)(( ( ms_iBombGfxW-ms_iBombGfxH) * ( ms_lBombTime - ms_lChoiceElapsedTime ) ) /ms_lBombMaxTime);

						if ( ms_iBombClipW <= 0 )
						{
							ms_iBombExpFrame = 0;
							ms_iBombExpSize = 40;
							ms_iBombExpInc = 40;
							ms_iBombExpState = 1;
							// Explosion costs 200 points and empties the budget.
							ms_iNewPoints[ ms_iAnsweringPlayer ] = -200;
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;

							Game.VibrationStart( 240 );
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;

						}
					}
				}
				else if ( ms_iBombExpState == 1 )
				{
					// Explosion growth slows each frame: 40, 80, 119, 157 ..., then shrinks once
					// the increment turns negative.
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}


			}

			// Pass the bomb explodes on time up, costing 500 points.
			if ( ms_iGameChallenge == 11 )
			{
				if ( ms_iBombExpState == 0 )
				{
					if ( Main.ms_iState == 14 )
					{
						ms_iBombExpFrame = 0;
						ms_iBombExpSize = 40;
						ms_iBombExpInc = 40;
						ms_iBombExpState = 1;
						ms_iNewPoints[ ms_iAnsweringPlayer ] = -500;
						ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
						ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						Game.VibrationStart( 240 );
					}
				}
				else if ( ms_iBombExpState == 1 )
				{
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}


			}



			// Pending points: added at frame 20 with two half-box bumps; the box offset then drops
			// back a pixel per frame.
			for ( int i = 0 ; i < ms_iNumContestants ; i++ )
			{
				if ( ms_bNewPoints[i] )
				{
					ms_iNewPointsFrame[i]++;
					if ( ms_iNewPointsFrame[i] == 1 ) ms_iNewPtsBoxY[i] = 0;
					if ( ms_iNewPointsFrame[i] == 20 )
					{
						ms_iRoundScore[i] += ms_iNewPoints[i];
						ms_iTotalScore[i] += ms_iNewPoints[i];
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
						ms_iNewPoints[i] = 0;

						// Scores are kept at or above zero.
						if ( ms_iRoundScore[i] < 0 ) ms_iRoundScore[i] = 0;
						if ( ms_iTotalScore[i] < 0 ) ms_iTotalScore[i] = 0;

					}
					else if ( ms_iNewPointsFrame[i] == 21 )
					{
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
						ms_bNewPoints[i] = false;
					}
				}
				if ( ms_iNewPtsBoxY[i] > 0 ) ms_iNewPtsBoxY[i]--;
			}



			// Pause key opens the menu outside fades when the state allows it.
			if ( Game.GameKeyPressed( ( byte ) 6, true )  && ms_bAllowMenuActivation && !Main.ms_bFadingIn && !Main.ms_bFadingOut && !Main.ms_bFadingOutFinished ){

				RequestMenuStateChange( 1 );

				// Timed states record when the pause began.
				if ( Main.ms_iState == 11 || Main.ms_iState == 26 || Main.ms_iState == 24 )
					ms_lStatePausedStartTime = System.currentTimeMillis();
			}

			// Multiplayer cheat skips to the next challenge.
			if ( ms_iGameMode == 2 && ModeMenu.ms_bCheatMode && ( Game.GameKeyPressed( ( byte )7,true ) || Game.TouchScreenPressed( 0 , 0 , 30 , 30 , true )) )  Main.RequestStateChange(19);
		}
		else
		{
			// Menu running.
			Menu.Run();

			if ( Menu.ms_bSelected )
			{
				switch (ms_iMenuState)
				{
				case 1:

					// Resume restarts some states' music and rebuilds the bomb menu, which shares
					// the menu code.
					if ( Menu.ms_iMarkedOption == 0 )
					{
						if ( ( Main.ms_iState == 34 || Main.ms_iState == 33 || Main.ms_iState == 30 || Main.ms_iState == 18 ) && SndManager.ms_bSound ) PlayQuizMusic();


						RequestMenuStateChange( 0 );
						if (Main.ms_iState == 26)
						{
							Menu.InitTextMenu( BOMB_TEXTID, (short)240, (short)200, 0 , BOMB_TEXTID.length , 3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
						}
					}
					else if( Menu.ms_iMarkedOption == 2 + ( Game.VIBRATION_SUPPORTED ? 1 : 0 ) ) RequestMenuStateChange(2);

					else Menu.ms_bSelected = false;

					break;

				// Confirmation: 0 back to the pause menu, 1 quits to state 65.
				case 2:
					switch (Menu.ms_iMarkedOption)
					{
					case 0:	RequestMenuStateChange(1); break;
					case 1:	Main.RequestStateChange(65); break;
					default: break;
					}
					break;

				default:
					break;
				}
			}
			else if ( Menu.ms_bSubOptChanged )
			{

				// Sub-option changes: sound toggle resets volume to the top index and stops sound;
				// vibration toggles, pulses and saves.
				int iOptIndex = 1;
				if( Menu.ms_iMarkedOption == iOptIndex ) {

					SndManager.ms_bSound = Menu.ms_iSubOption[ Menu.ms_iMarkedOption ] != 0;
					SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length-1;

					SndManager.StopSound();

				}
				iOptIndex++;
				if ( Game.VIBRATION_SUPPORTED )
				{
					if ( Menu.ms_iMarkedOption == iOptIndex )
					{
						Game.ms_bVibration = !Game.ms_bVibration;
						if ( Game.ms_bVibration ) Game.VibrationStart( 150 );
						MiscUtils.SaveData( 2 );
					}
					iOptIndex++;
				}
			}

		}
	}

	/**
	 * Draws the current state; every branch also sets the navigation icons drawn at the end.
	 */
	static void Draw(Canvas _g)
	{
		try
		{
			// Pause or quit menu over a plain background.
			if (ms_iMenuState != 0)
			{
				ModeMenu.DrawMenuBackground(_g, 45);
				if (ms_iMenuState == 1)
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 240, 399, 0, 3, -1);
				else if (ms_iMenuState == 2)
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMenu[50], 240, 399, 0, 3, -1);
				Menu.Draw(_g);
			}
			else if (Main.ms_iState == 18)
			{
				//Gfx world
				DrawGameBackground(_g, 0, 1);

				// Section select board: title box, worlds in columns, medals and the selected
				// challenge.
				int realx = 20;
				int realy = 25;
				int realw = 440;
				int realh = 80;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);

				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[20], realx << 1, realy + (realh >> 1), 0, 6, -1);

				// Board starts below the title box.
				realy += (GfxManager.SPRITE_DATA[152][4] + 2) + 25;

				//Gfx Challenges
				int spacingx = 480 / (GAMEMODE_CHALLENGE[ms_iGameMode].length + 1);
				int spacingy = GfxManager.SPRITE_DATA[152][4] + 2;
				int offsy = 0;
				// Columns are centred: five worlds give a spacing of 480 / 6 = 80 and columns at
				// 80..400.
				int offsx = 240 - ((GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) * spacingx / 2);

				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					// Each column is centred vertically on its stage count.
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						//Locked worlds
						if (i > ms_iUnlockedWorld)
							GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][i][j] + 152, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
					}
				}

				//SelectionBar
				GfxManager.DrawShadedRect(_g, 20, realy, 440, spacingy * 3 + 2, 0x000000, 120);

				// Unlocked worlds are drawn after the shading bar so locked worlds appear dimmed
				// beneath it.
				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						if (i <= ms_iUnlockedWorld)
						{
							GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][i][j] + 152, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
							// Touch: first tap selects, second tap on the same challenge starts
							// it.
							if (Game.TouchScreenPressed(i * spacingx + offsx - (spacingx / 2), j * spacingy + offsy - (spacingy / 2), i * spacingx + offsx + (spacingx / 2), j * spacingy + offsy + (spacingy / 2), true))
							{
								if (ms_iGameStage == j && ms_iGameWorld == i)
									Main.RequestStateChange(20);
								else
								{
									ms_iGameStage = j;
									ms_iGameWorld = i;
								}
							}

							// Selection frame shows 3 of every 5 frames once the guide is over.
							if (ms_iGameStage == j && ms_iGameWorld == i && Main.ms_iFrame % 5 < 3 && !ms_bSectSelectGuide)
								GfxManager.Draw(_g, 162, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
						}
					}
				}

				//Gfx Medals
				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						// Medal sprites at the top right of each challenge.
						if (ms_iGameMedals[i][j] > 0)
							GfxManager.Draw(_g, ms_iGameMedals[i][j] + 168, i * spacingx + offsx + (22), j * spacingy + offsy - (22), 0, 0);
					}
				}

				// The challenge id follows the current selection.
				ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];

				realx = 20;
				realy = (spacingy * 3) + realy + 50;
				realw = 440;
				realh = 114;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);

				//Title
				if (!ms_bSectSelectGuide)
				{
					// Challenge title revealed by ms_iSectSelectFrame, then the best score.
					final String ZTempString = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
					GfxManager.DrawFont(_g, 0, ZTempString, realx << 1, realy + 28 + 1, 4, 6, ms_iSectSelectFrame);
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[58] + ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], realx << 1, realy + realh - (realh >> 2) - 1, 1, 6, -1);
				}

				//Presenter
				final boolean TALKS = (ms_bSectSelectGuide && (ms_iBuzzTalkFrame < (Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1)));
				// Presenter talks while the guide text is being revealed.
				DrawPresenter(_g, 420, 800, 2, 256, TALKS);

				//Gfx Medals
				if (!ms_bSectSelectGuide)
				{
					realy = realy + realh + GfxManager.FNT_MAXHEIGHT[0];
					offsx = 0;
					offsy = GfxManager.FNT_MAXHEIGHT[0] + 15;
	
					// Medal thresholds listed downward.
					for (int i = 0; i < MEDAL_PNTS[ms_iGameChallenge].length; i++)
					{
						GfxManager.Draw(_g, i + 169, realx + 30, realy - 1, 0, 0);
						GfxManager.DrawFont(_g, 0, String.valueOf(MEDAL_PNTS[ms_iGameChallenge][i]), 20 + GfxManager.FontStringWidth(0, "00", 2) + 30, realy + 1, 1, 6, -1);
						realx = realx + offsx;
						realy = realy + offsy;
					}
					offsx = 9;
					Main.ms_iNavIconLeft = offsx;
				}
				else
				{
					// Guide text revealed 2 characters per talk frame.
					GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 100, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame * 2, true, false);
					Main.ms_iNavIconLeft = 12;
				}
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 20)
			{
				// Challenge intro: animated background and the scaled intro sprite.
				DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
				switch (ms_iIntroType)
				{
					case 0:
					{
						// Type 0: width grows 86 per frame over frames 16..20, then width and
						// height swap toward each other, 430 by 82 becoming 151 by 361, until
						// frame 32 snaps both to 255.
						if (ms_iIntroFrame > 15 && ms_iIntroFrame <= 20)
						{
							ms_iIntroSizeX = (ms_iIntroFrame - 15) * 86;
							ms_iIntroSizeY = 82;
						}
						else if (ms_iIntroFrame > 20)
						{
							final int oldSizeX = ms_iIntroSizeX;
							final int realSizeY = ms_iIntroSizeY;
							if (ms_iIntroSizeX != ms_iIntroSizeY)
							{
								final int transbase = (ms_iIntroSizeX - ms_iIntroSizeY) / 5;
								ms_iIntroSizeX = realSizeY + transbase;
								ms_iIntroSizeY = oldSizeX - transbase;

								if (ms_iIntroFrame == 32)
								{
									ms_iIntroSizeY = 255;
									ms_iIntroSizeX = 255;
								}
							}
						}
						break;
					}
					case 1:
						// Type 1 eases up to 255.
						if (ms_iIntroFrame > 10 && ms_iIntroSizeX < 255)
							ms_iIntroSizeX += ((255 - ms_iIntroSizeX) / 4) + 1;
						ms_iIntroSizeY = ms_iIntroSizeX;
						break;
					case 2:
						// Type 2 pulses between 215 and 255 over 40 frames.
						if (Main.ms_iFrame % 40 < 20)
							ms_iIntroSizeX = 215 + (Main.ms_iFrame % 20 * 2);
						else
							ms_iIntroSizeX = 255 - (Main.ms_iFrame % 20 * 2);
						ms_iIntroSizeY = ms_iIntroSizeX;
						break;
					case 3:
						ms_iIntroX = ms_iIntroTxtIncX;
						break;
				}

				ms_iIntroTxtIncX += 2;
				// Title moves faster each frame: after n frames it has moved n(n + 1), so it
				// crosses 0 after 31 frames.
				if (ms_iIntroState == 0 || ms_iIntroState == 2)
					ms_iIntroTxt_X -= ms_iIntroTxtIncX;

				if (ms_iIntroState == 0 && ms_iIntroTxt_X < 0)
				{
					ms_iIntroTxt_X = 0;
					ms_iIntroState = 1;
				}
				// Holds until frame 42, then leaves.
				if (ms_iIntroState == 1 && ms_iIntroFrame > 42)
				{
					ms_iIntroState = 2;
					ms_iIntroTxtIncX = 0;
				}

				// Exactly 256 draws unscaled; other sizes scale.
				if (ms_iIntroSizeX == 256 && ms_iIntroSizeY == 256)
				{
					GfxManager.Draw(_g, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0);
				}
				else
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
					
				// The two title lines move in opposite directions.
				GfxManager.DrawFont(_g, 3, ms_zHudTitleText1, 240 + ms_iIntroTxt_X, 80, 0, 3, -1);
				GfxManager.DrawFont(_g, 3, ms_zHudTitleText2, 240 - ms_iIntroTxt_X, 720, 0, 3, -1);

				ms_iIntroFrame++;

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 21)
			{
				// Rules screen: TV panel shrinking in, then the speech.
				DrawGameBackground(_g, 0, 13);

				// Frame thickness scales with the panel: 400 high gives 15.
				final int offsy = ms_iSpBg_H * 30 / 800;

				DrawTelevision(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, offsy);
				// First 20 frames fade the colours toward grey and fade the challenge sprite out.
				if (ms_iSpBgFrame++ < SPBG_FADEOFF_FRAMES)
				{
					final int calculatedColor1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 0x333333, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
					final int calculatedColor2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 0x333333, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);

					//Drawing moving BG
					DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, calculatedColor1, calculatedColor2);
					final int sizemod = (ms_iSpBg_H * 256) / 800;
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + (ms_iSpBg_H >> 1),
							sizemod, sizemod, 256 - (ms_iSpBgFrame * 256) / SPBG_FADEOFF_FRAMES, 0, 0);
					final int sizeMarkee = (ms_iSpBg_H * 256) / 400;
					GfxManager.DrawEX(44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - offsy, sizeMarkee, sizeMarkee, 256, 0, 0);
					GfxManager.DrawEX(45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + offsy, sizeMarkee, sizeMarkee, 256, 0, 0);
					DrawPresenter(_g, ms_iAnnouncerX - ms_iAnnouncerOffsetX + 12, 800, 0, sizeMarkee, false);
				}
				else
				{
					Game.doSetColorInt(0x333333);
					Game.doFillRect(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
					
					// Speech typed one character per frame.
					GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X + 24, ms_iSpBg_Y + 24, ms_iSpBg_W - 48, 0, 4, 30, 20, ms_iBuzzTalkFrame++, false, true);

					GfxManager.Draw(_g, 44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - offsy, 0, 0);
					GfxManager.Draw(_g, 45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + offsy, 0, 0);

					DrawPresenter(_g, ms_iAnnouncerX + 12, 800, 0, 256,
							ms_iBuzzTalkFrame < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
				}

				//Moving Announcer
				if (ms_iAnnouncerOffsetX > 0)
					ms_iAnnouncerOffsetX -= ms_iAnnouncerOffsetX / 4 + 1;

				//Moving BG
				if (ms_iSpBg_Inc > 0)
				{
					// Each step shrinks by a sixth of what is left plus one, totalling 200 pixels
					// per side.
					final int inc = (ms_iSpBg_Inc / 6) + 1;
					ms_iSpBg_X += inc;
					ms_iSpBg_Y += (inc) - 1;
					ms_iSpBg_W -= inc * 2;
					ms_iSpBg_H -= inc * 2;
					ms_iSpBg_Inc -= inc;
				}

				Main.ms_iNavIconLeft = -1;

				// Icons once the speech has started.
				if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES)
				{
					if (ms_bLastSpeechPage == false)
						Main.ms_iNavIconLeft = 12;
					else
						Main.ms_iNavIconLeft = 9;
				}
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 33 || Main.ms_iState == 34)
			{
				DrawGameBackground(_g, 0, 16);

				//Speech
				DrawPresenter(_g, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames < ms_zSpeechText[0].length());
				// Intro speech typed out.
				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 133, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame++, true, false);
				if (ms_bLastSpeechPage == true)
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					Main.ms_iNavIconLeft = 12;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 30)
			{
				// Scroll eases in slowly above 240 and out slowly below it.
				if (ms_iScrollX > 0)
				{
					if (ms_iScrollX > 240)
						ms_iScrollX -= (480 - ms_iScrollX) / 3 + 1;
					else
						ms_iScrollX -= ms_iScrollX / 3 + 1;

					DrawGameBackground(_g, 480 - ms_iScrollX, 162);
				}
				else
					ms_iScrollX = 0;
				DrawGameBackground(_g, -ms_iScrollX, 16);

				//Moving BG Line
				Game.doSetColorInt(0x000000);
				// Divider line at the scroll edge.
				Game.doFillRect(_g, 480 - ms_iScrollX - 1, 0, 2, 743);
				Game.doSetColorInt(0x51000f);
				Game.doFillRect(_g, 480 - ms_iScrollX - 1, 743, 2, 57);

				//Speech
				DrawPresenter(_g, 240 - ms_iScrollX, 720, 1, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length());

				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 100, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				if (ms_bLastSpeechPage == true)
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					Main.ms_iNavIconLeft = 12;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 31)
			{
				// Results slide in over the previous screen.
				if (ms_iScrollX > 0)
				{
					if (ms_iScrollX > 240)
						ms_iScrollX -= (480 - ms_iScrollX) / 3 + 1;
					else
						ms_iScrollX -= ms_iScrollX / 3 + 1;

					DrawGameBackground(_g, ms_iScrollX - 480, 16);
					DrawPresenter(_g, ms_iScrollX - 480 + 240, 720, 1, 256, false);
				}
				else
					ms_iScrollX = 0;

				//Moving BG Line
				Game.doSetColorInt(0x000099);
				Game.doFillRect(_g, ms_iScrollX - 4, 0, 5, 750);
				// Results background in its fading colours.
				DrawSpecialBg(_g, ms_iScrollX, 0, 480, 800, 2, ms_iResultsColor1, ms_iResultsColor2);

				if (ms_iGameMode == 0)
				{
					// Score during the first two steps, medal or no-medal text after.
					if (ms_iResultsState != 0 && ms_iResultsState != 1)
					{
						if (ms_iMedal > -1)
							GfxManager.Draw(_g, ms_iMedal + 163, ms_iScrollX + 240, ms_iResultsPosY, 0, 0);
						else
							GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[5], ms_iScrollX + 240, ms_iResultsPosY, 0, 3, -1);
					}
					else
					{
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[9], ms_iScrollX + 240, ms_iResultsPosY - GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
						GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), ms_iScrollX + 240, ms_iResultsPosY + 1, 0, 17, -1);
					}
				}
				else if (ms_iResultsState > 1)
				{
					// Multiplayer medals above each contestant.
					for (int i = 0; i < ms_iNumContestants; i++)
						if (ms_iMultiMedals[i] >= 0) GfxManager.Draw(_g, ms_iMultiMedals[i] + 166, ms_iScrollX + (480 / (ms_iNumContestants + 1)) * (i + 1), ms_iResultsPosY, 0, 0);
				}

				DrawGameBackground(_g, ms_iScrollX, 96);

				//Stats
				if (Main.ms_iState == 31 && ms_iStatsFrame > 0)
				{
					// Stats panel growing, with its rows once fully open.
					DrawQuestionBox(_g, 60, 100, ms_iStatsSizeX, ms_iStatsSizeY);
					if (ms_iStatsFrame == 6)
						DrawStats(_g, 90, (GfxManager.FNT_HEIGHT[0] << 1) + 100, 390, 700 - (GfxManager.FNT_HEIGHT[0] << 1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
				}

				//Achievement
				if (ms_iResultsState == 4)
				{
					// Achievement box opens over 6 frames.
					final int boxH = (GfxManager.FNT_HEIGHT[1] << 1) + 266;
					final int boxY = 400 - (boxH >> 1);
					if (ms_iResultsFrame < 6)
						DrawQuestionBox(_g, 3, boxY, ms_iResultsFrame * 474 / 6, boxH * ms_iResultsFrame / 6);
					else
					{
						DrawQuestionBox(_g, 3, boxY, 474, boxH);
						// Achievement sprite: ids 0..7 have their own, 8 and 9 reuse medal
						// sprites.
						if (ModeMenu.ms_iAchievementID < 8)
							GfxManager.Draw(_g, ModeMenu.ms_iAchievementID + 186, 240, GfxManager.FNT_MAXHEIGHT[0] + 400, 0, 0);
						else if (ModeMenu.ms_iAchievementID == 8)
							GfxManager.Draw(_g, 163, 240, GfxManager.FNT_MAXHEIGHT[0] + 400 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
						else if (ModeMenu.ms_iAchievementID == 9)
							GfxManager.Draw(_g, 165, 240, GfxManager.FNT_MAXHEIGHT[0] + 400 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);

						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 + 266, 0, 3, -1);
						GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[123], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 * 3 + 400, 4, 3, -1);
						GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[ModeMenu.ms_iAchievementID + 51], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 * 5 + 400, 4, 3, -1);
					}
				}
				// Unlock panel, same box.
				if (ms_iResultsState == 6)
				{
					final int boxH = (GfxManager.FNT_HEIGHT[1] << 1) + 266;
					final int boxY = 400 - (boxH >> 1);
					if (ms_iResultsFrame < 6)
						DrawQuestionBox(_g, 3, boxY, ms_iResultsFrame * 474 / 6, boxH * ms_iResultsFrame / 6);
					else
					{
						DrawQuestionBox(_g, 3, boxY, 474, boxH);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 + 266, 0, 3, -1);
						GfxManager.DrawFontInRectangle(_g, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 240, 400, 360, 0, 4, 30, 3, -1, false, true);
					}
				}

				// Continue icon once a panel is fully open.
				if ((ms_iResultsState == 5 || ms_iResultsState == 4 || ms_iResultsState == 6) && ms_iResultsFrame >= 6)
					Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 50 || Main.ms_iState == 51)
			{
				DrawGameBackground(_g, 0, 13);

				final int offsx = 15;

				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[92], 240, 50, 0, 3, -1);

				//Draw grey bg
				Game.doSetColorInt(0x333333);
				// Ending and final stats inside a TV frame.
				Game.doFillRect(_g, 60 - offsx, 200, 360 + (offsx << 1), 400);

				DrawTelevision(_g, 60 - offsx, 200, 360 + (offsx << 1), 400, offsx);

				if (Main.ms_iState == 51)
				{
					final int offsy = 200 + offsx;
					DrawStats(_g, offsx + 60, GfxManager.FNT_HEIGHT[0] + 215,
							420 - offsx, 600 - offsx - GfxManager.FNT_HEIGHT[0],
							1, ms_iPage, Main.ms_iStateFrames);
				}
				GfxManager.Draw(_g, 44, 240, 200 - offsx, 0, 0);
				GfxManager.Draw(_g, 45, 240, 600 + offsx, 0, 0);

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = -1;

				if (Main.ms_iState == 50)
				{
					DrawPresenter(_g, ms_iAnnouncerX, 800, 0, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
					// Ending speech only once the presenter is centred.
					if (ms_iAnnouncerX == 240)
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 133, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				}
			}
			else if (Main.ms_iState == 17)
			{
				// Theme wheel.
				ModeMenu.DrawMenuBackground(_g, 17);

				//Wheel
				final int cx = 240 - GfxManager.SPRITE_DATA[55][5];
				final int cy = 375 - GfxManager.SPRITE_DATA[55][6];
				for (int i = 0; i < CHOOSETHEME_TRIANGLES.length; i++)
				{
					// Taken wedges use their second colour; the highlighted wedge is yellow,
					// blinking on even frames after the choice.
					Game.doSetColorInt(CHOOSETHEME_COLOR[i][ms_iChoosedTheme[i]]);
					if (i == ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme) && Main.ms_iFrame % 2 == 0))
						Game.doSetColorInt(0xeaee44);

					// Wedge i spans rim points i and i + 1.
					Game.doFillTriangle(_g, cx + CHOOSETHEME_TRICENTER[0], cy + CHOOSETHEME_TRICENTER[1], 
							cx + CHOOSETHEME_TRIANGLES[i][0], cy + CHOOSETHEME_TRIANGLES[i][1], cx + CHOOSETHEME_TRIANGLES[(i + 1) % CHOOSETHEME_TRIANGLES.length][0], cy + CHOOSETHEME_TRIANGLES[(i + 1) % CHOOSETHEME_TRIANGLES.length][1]);
				}
				GfxManager.Draw(_g, 55, 240, 375, 0, 0);

				int realx = 20;
				int realy = 25;
				int realh = 80;
				int realw = 440 + 13;

				//Main Box
				DrawQuestionBox(_g, realx - 7, realy, realw, realh);
				// Who is choosing, and the theme under the highlight.
				GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iChoosePlayer] + Main.ms_vTextMisc[16], (realx << 1)
						- 15, realy + (realh >> 1), 4, 6, -1);

				realx = 20;
				realy = 650;
				realh = 80;
				realw = 440;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);
				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], realx << 1, realy + (realh >> 1) + 1, 0, 6, -1);

				DrawPresenter(_g, 480 - GfxManager.SPRITE_DATA[172][3], 800, 0, 256, false);

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 24)
			{
				// Pie screen.
				DrawSpecialBg(_g, 0, 0, 480, 800, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);

				if (ms_iGameChallenge == 6)
				{
					// Shooter: six slices, each showing a face via contestant slot 1, with its
					// score until thrown.
					for (int i = 0; i < PIE_COORDS.length; i++)
					{
						ms_iContestantID[1] = ms_iPieFaces[i];
						DrawPlayer(_g, 1, 1, PIE_COORDS[i][0], PIE_COORDS[i][1], false);

						if (!ms_bPieSelected)
						{
							DrawQuestionBox(_g, PIE_COORDS[i][0] - (ModeMenu.SLCHAR_FACE_SIZE >> 1), PIE_COORDS[i][1] + 66 - (GfxManager.FNT_HEIGHT[1] >> 1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iPieScore[i]), PIE_COORDS[i][0],
									PIE_COORDS[i][1] + 66, 0, 3, -1);
						}
					}

					if (!ms_bPieSelected)
					{
						// Countdown from 5000 ms: 3456 left shows "03:45", 3050 shows "03:05".
						final long TIME = 5000 - (System.currentTimeMillis() - ms_lPieInitTime) + ms_lStatePausedTime;
						final String ZSECS = TIME > 0 ? "0" + TIME / 1000 : "00";
						final String ZMILS = (TIME > 0 ? TIME % 1000 / 10 : 0) < 10 ? "0" + (TIME > 0 ? TIME % 1000 / 10 : 0) : String.valueOf((TIME > 0 ? TIME % 1000 / 10 : 0));
						final String ZTIME = ZSECS + ":" + ZMILS;

						final int TXTW0 = GfxManager.FontStringWidth(1, "0", 0);
						DrawQuestionBox(_g, 120, 734, 240, GfxManager.FNT_MAXHEIGHT[1]);

						for (int i = 0; i < ZTIME.length(); i++)
						{
							// Drawn one character at a time on a fixed grid.
							GfxManager.DrawFont(_g, 1, ZTIME.substring(i, i + 1), (240) - TXTW0 * 2 + (TXTW0) * i, 734 + (GfxManager.FNT_MAXHEIGHT[1] >> 1), 0, 3, -1);
						}
					}
				}
				else
				{
					// Pie fight: contestants with their lives.
					for (int i = 0; i < ms_iNumContestants; i++)
					{
						DrawPlayer(_g, 0, i, (480 / (ms_iNumContestants + 1)) * (i + 1), 400, false);
						Game.doSetColorInt(0x000000);
						for (int j = 0; j < ms_iPieLives[i]; j++)
							Game.doFillRoundRect(_g, (480 / (ms_iNumContestants + 1)) * (i + 1) - 30 + (j * 30), PLYFACE_SIZEY + 400, 20, 20, 20.0F, 20.0F);
					}

					if (!ms_bPieSelected)
					{
						DrawQuestionBox(_g, 20, 33, 440, GfxManager.FNT_MAXHEIGHT[0]);
						GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestAnswerPlayer] + " " + Main.ms_vTextMisc[106], 240,
								33 + (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
					}
					// Announces the last one still in.
					if (ms_iNumActiveContestant <= 1)
					{
						DrawQuestionBox(_g, 20, 33, 440, GfxManager.FNT_MAXHEIGHT[0]);
						int winner = 0;
						for (int i = 0; i < ms_iNumContestants; i++)
							if (!ms_bDisqualified[i])
							{
								winner = i;
								break;
							}
						GfxManager.DrawFont(_g, 0, ms_zContestantName[winner] + Main.ms_vTextMisc[91], 240,
								33 + (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
					}
				}

				if (!ms_bPieSelected)
				{
					if (ms_iGameChallenge == 6)
					{
						// Shooter cursor steps every 3 frames, fight cursor every 4 frames
						// skipping players who are out.
						if (Main.ms_iFrame % 3 == 0)
							ms_iPieIndex = (ms_iPieIndex + 1) % PIE_COORDS.length;

						GfxManager.Draw(_g, 61, PIE_COORDS[ms_iPieIndex][0], PIE_COORDS[ms_iPieIndex][1], 0, 0);
					}
					else
					{
						if (Main.ms_iFrame % 4 == 0)
						{
							ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
							while (ms_bDisqualified[ms_iPieIndex])
							{
								ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
							}
						}

						GfxManager.Draw(_g, 61, (480 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1), 400, 0, 0);
					}

					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					// Thrown pie: target position.
					int curposx;
					int curposy;
					if (ms_iGameChallenge == 6)
					{
						curposx = PIE_COORDS[ms_iPieIndex][0];
						curposy = PIE_COORDS[ms_iPieIndex][1];
					}
					else
					{
						curposx = (480 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1);
						curposy = 400;
					}

					if (ms_iPieFrame < 5)
					{
						// The pie shrinks from huge toward normal size: frame 1 gives 1256, frame
						// 2 gives 756 and frame 4 gives 506. Frame 0, drawn between the throw and
						// the next Run, is drawn as frame 1.
						GfxManager.DrawEX(59, curposx, curposy, 1000 / Math.max(1, ms_iPieFrame) + 256, 1000 / Math.max(1, ms_iPieFrame) + 256, 255, 0, 0);
					}
					else if (ms_iPieFrame == 5)
					{
						// White flash on the splash frame.
						Game.doSetColorInt(0xffffff);
						Game.doFillRect(_g, 0, 0, 480, 800);
					}
					else
					{
						// Splat with a blinking layer and a drip that slides down; the shooter
						// score rises.
						GfxManager.Draw(_g, 57, curposx, curposy, 0, 0);

						if (Main.ms_iFrame % 30 < 20)
							GfxManager.Draw(_g, 60, curposx, curposy, 0, 0);

						int offsy = 0;
						if (ms_iPieFrame > 2)
							offsy += (ms_iPieFrame - 2) >> 1;

						GfxManager.Draw(_g, 58, curposx, curposy + offsy, 0, 0);
						if (ms_iGameChallenge == 6)
							GfxManager.DrawFont(_g, 2, String.valueOf(ms_iPieScore[ms_iPieIndex]), curposx, curposy - 50 - (ms_iPieFrame >> 1), 0,
								3, -1);
					}
					Main.ms_iNavIconLeft = -1;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 27)
			{
				// Point stealer screen.
				DrawSpecialBg(_g, 0, 0, 480, 800, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
				DrawQuestionBox(_g, 15, QBOX_Y, 450, QBOX_HEIGHT);
				GfxManager.Draw(_g, 184, 405, 133, 0, 0);

				ms_iBuzzCommentFrame++;
				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);

				for (int i = 0; i < ms_iNumContestants; i++)
				{
					DrawPlayer(_g, 0, i, (480 / (ms_iNumContestants + 1)) * (i + 1), PLYFACE_Y, true);
					// Touch: first tap on a contestant picks them, a second tap steals.
					if (ms_iPntStealState == 0 && Game.TouchScreenPressed(((480 / (ms_iNumContestants + 1)) * (i + 1)) - (PLYFACE_SIZEX / 2), PLYFACE_Y - (PLYFACE_SIZEY / 2),
						((480 / (ms_iNumContestants + 1)) * (i + 1)) + (PLYFACE_SIZEX / 2), PLYFACE_Y + (PLYFACE_SIZEY / 2), false))
					{
						Game.ms_iPointerX = -1;
						Game.ms_iPointerY = -1;
						if (i != ms_iBestAnswerPlayer)
						{
							if (ms_iPntStealVictim == i)
							{
								ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
								ms_iPntStealState = 1;
								ms_iPntStealFrame = 0;
								// Same 500-point cap as the key path.
								if (ms_iTotalScore[ms_iPntStealVictim] < 500)
									ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
								else
									ms_iPntStealedPnts = 500;

								ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
								ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;

								ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
								ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
							}
							else
								ms_iPntStealVictim = i;
						}
					}
				}

				// Cursor while picking, then the rising transfer amounts.
				if (ms_iPntStealState == 0)
					GfxManager.Draw(_g, 61, (480 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 334, 0, 0);
				else
				{
					GfxManager.DrawFont(_g, 1, "-" + ms_iPntStealedPnts, (480 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 350 - (ms_iPntStealFrame >> 1), 0,
						3, -1);
					GfxManager.DrawFont(_g, 1, "+" + ms_iPntStealedPnts, (480 / (ms_iNumContestants + 1)) * (ms_iBestAnswerPlayer + 1), 350 - (ms_iPntStealFrame >> 1), 0,
						3, -1);
				}
				Main.ms_iNavIconLeft = (ms_iPntStealState == 0) ? 9 : -1;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState != 19)
			{
				// Question screens.
				boolean goingOut = false;
				// Past the last question the box follows the answer slide upward.
				if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
					goingOut = true;

				DrawGameBackground(_g, 0, 162);

				//Question box square
				final int offsy = QBOX_Y + (goingOut ? ms_iIntroAnswerOffsetX[0] : 0);
				DrawQuestionBox(_g, 15, offsy, 450, QBOX_HEIGHT);

				if (GfxManager.ms_zDrawRectFontStr[0] != null)
				{
					int paletteId;
					// Question text palette by state; -1 skips drawing that frame.
					if (Main.ms_iState == 1)
						paletteId = BLINKINGQUESTION_PALSEQ[Main.ms_iFrame % BLINKINGQUESTION_PALSEQ.length];
					else if (Main.ms_iState != 2 && Main.ms_iState != 11)
					{
						if (Main.ms_iStateFrames <= 1 || Main.ms_iState == 28 || Main.ms_iState == 29)
							paletteId = -1;
						else if (Main.ms_iStateFrames == 2 || (Main.ms_iState != Main.ms_iNewState && Main.ms_iState != 2))
							paletteId = 256;
						else
							paletteId = (Main.ms_iState == 3 || Main.ms_iState == 2) ? 512 : 0;
					}
					else
						paletteId = 0;

					if (paletteId >= 0)
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3 | paletteId, -1, false, false);
				}

				//Time bar
				if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1)
				{
					// Budget challenges show the budget gauge; others show seconds left, or the
					// current value for challenge 4.
					if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1)
						DrawTime(_g, "", 405, 133 + (goingOut ? ms_iIntroAnswerOffsetX[0] : 0), 0x193b72, 0x4683e7, (int) (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime), (int) (ms_lMaxBuildedTime[ms_iAnsweringPlayer]), ms_bTimeRunningOut);
					else if (Main.ms_iState == 2 || Main.ms_iState == 11)
					{
						String poops;
						if (ms_iGameChallenge != 4)
							poops = String.valueOf((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000);
						else
							poops = String.valueOf(ms_iCurrentQuestionValue);

						DrawTime(_g, poops, 405, 133, 0x193b72, 0x4683e7, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					}
				}

				//Correct answer
				if (Main.ms_iState == 13)
				{
					// Verdict blinks on 4 of every 6 frames.
					if (Main.ms_iFrame > 4 && Main.ms_iFrame % 6 > 1)
					{
						if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1 && CHAL_CHRONOTYPE[ms_iGameChallenge] == 1)
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[(ms_bCorrectAnswer) ? 2 : 3], 240 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 8, 3, -1);
						else
							GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[(ms_bCorrectAnswer) ? 2 : 3], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 8, 3, -1);
					}
				}
				else if (Main.ms_iState == 28 || Main.ms_iState == 29)
				{
					// Comment: presenter sprite with the text, then the sprite shrinks 26 per
					// frame.
					ms_iBuzzCommentFrame++;
					if (ms_iBuzzCommentSt == 0)
					{
						GfxManager.Draw(_g, 184, 405, 133, 0, 0);
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
					}
					else
						GfxManager.DrawEX(184, 405, 133, 256, 256 - (ms_iBuzzCommentFrame * 26), 255, 0, 0);
				}

				//Draw answers
				// Once the last question is passed there is no picture left to show.
				if ((ms_iGameChallenge == 4 || ms_iGameChallenge == 10) && !goingOut)
				{
					// Picture panel to the right of the answers.
					final int posx = 301 - ms_iIntroAnswerOffsetX[0];
					final int posy = ANSWERBG_Y;
					final int wi = 160;
					final int he = ((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) * 4) - ANSWERBG_SPACINGY;

					//Main draw
					Game.doSetColorInt(0x000000);
					Game.doDrawRect(_g, posx + 1, posy + 1, wi - 1, he - 1);

					// Background in 10 shaded bands.
					for (int i = 0; i < 10; i++)
					{
						Game.doSetColorRgb(180 - i * 3, 180 - i * 3, 215);
						Game.doFillRect(_g, posx, ((he * i) / 10) + posy, wi, he / 10 + 1);
					}

					if (Main.ms_iState == 11)
					{
						// Lines revealed in proportion to elapsed time: half of the time shows
						// half of them.
						ms_iPictureIndex = (int) ((PICTURE_COORDS[ms_iNumQuestion].length * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]);
						ms_bPictureDraw = true;
					}
					else if (Main.ms_iState == 13)
						ms_iPictureIndex = PICTURE_COORDS[ms_iNumQuestion].length;
					else if (Main.ms_iState == 1)
					{
						ms_iPictureIndex = 0;
						ms_bPictureDraw = false;
					}

					if (ms_bPictureDraw)
					{
						for (int i = 0; i < ms_iPictureIndex; i++)
						{
							// Coordinates are percentages of the panel, drawn with a drop shadow.
							final int x1 = posx + (PICTURE_COORDS[ms_iNumQuestion][i][0] * wi) / 100;
							final int y1 = posy + (PICTURE_COORDS[ms_iNumQuestion][i][1] * he) / 100;
							final int x2 = posx + (PICTURE_COORDS[ms_iNumQuestion][i][2] * wi) / 100;
							final int y2 = posy + (PICTURE_COORDS[ms_iNumQuestion][i][3] * he) / 100;

							Game.doSetColorInt(0x000000);
							Game.doDrawLine(_g, x1 + 1, y1 + 1, x2 + 1, y2 + 1);

							Game.doSetColorInt(0xffffff);
							Game.doDrawLine(_g, x1, y1, x2, y2);
						}
					}

					Game.doSetColorInt(0xffffff);
					Game.doDrawRect(_g, posx, posy, wi - 1, he - 1);
					Game.doDrawRect(_g, posx + 1, posy + 1, wi - 3, he - 3);
				}

				if (Main.ms_iState != 22)
				{
					//Strings
					int GfxY = ANSWERBG_Y;
					// Answer bars.
					final int cindex = -1;
					int i;
					for (i = 0; i < 4; i++)
					{
						//Sliding answers in and out
						if (Main.ms_iState == 2 || Main.ms_iState == 1 || Main.ms_iState == 23)
						{
							// Each bar starts 4 frames after the previous; state 2 halves the
							// offset toward 0, and states 1 and 23 double it away after the first
							// turn.
							final int SPEED = 1;
							if (Main.ms_iStateFrames > i * 4)
							{
								if (Main.ms_iState == 2)
								{
									for (int j = 0; j < SPEED; j++)
										ms_iIntroAnswerOffsetX[i] /= 2;
								}
								else if (ms_iNumQuestion > 0 || ms_iAnsweringPlayer > 0)
								{
									if (ms_iIntroAnswerOffsetX[i] == 0)
										ms_iIntroAnswerOffsetX[i] = -1;
									else if (ms_iIntroAnswerOffsetX[i] > -480)
									{
										for (int j = 0; j < SPEED; j++)
										{
											ms_iIntroAnswerOffsetX[i] = ms_iIntroAnswerOffsetX[i] << 1;
										}
									}
								}
							}
						}

						int font = 256;
						boolean ARROW = false;
						// Palette by state: blinking when locked, right answer highlighted at the
						// verdict, selected one otherwise.
						if (ms_iGameChallenge != 7 && ms_iGameChallenge != 13)
						{
							if (Main.ms_iState == 12)
							{
								if (ms_iSelectedAnswer == i)
									font = BLINKINGANSWER_PALSEQ[Main.ms_iFrame % BLINKINGANSWER_PALSEQ.length];
								ARROW = true;
							}
							else if (Main.ms_iState == 13)
							{
								if (ms_iAnswerID[i] == 0)
								{
									font = 0;
									ARROW = true;
								}
								if (ms_iSelectedAnswer == i && (!ARROW || ARROW && Main.ms_iFrame % 2 == 0))
									font = 512;
							}
							else
							{
								if (ms_iSelectedAnswer == i)
									font = 512;
								else
									font = 0;

								if (ms_iSelectedAnswer == i)
									ARROW = true;
								else
									ARROW = false;
							}
						}
						else
						{
							if (ms_iSelectedAnswer == i)
								ARROW = true;
							else
								ARROW = false;
						}

						int finalY = GfxY;
						// Order challenges reveal each answer at its correct row.
						if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && (Main.ms_iState == 13 || Main.ms_iState == 5 || Main.ms_iState == 1 || Main.ms_iState == 29))
						{
							finalY = ANSWERBG_Y + (ms_iAnswerID[i] * (ANSWERBG_HEIGHT + ANSWERBG_SPACINGY));
							font = 0;
						}

						// Hit rectangle used by state 11 on the next frame.
						ms_iAnswerBoxX1[i] = ms_iIntroAnswerOffsetX[i];
						ms_iAnswerBoxY1[i] = finalY;
						ms_iAnswerBoxX2[i] = ms_iIntroAnswerOffsetX[i] + 297;
						ms_iAnswerBoxY2[i] = finalY + ANSWERBG_HEIGHT;
						if (Main.ms_iState != 26 && Main.ms_iState != 25)
						{
							DrawAnswerBox(_g, ms_iIntroAnswerOffsetX[i], finalY, i, ARROW);

							// Answer text after the number square.
							if (font >= 0)
							{
								GfxManager.DrawFont(_g, 0, (Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID + ms_iAnswerID[i] + 1]), ANSWERBG_HEIGHT + ms_iIntroAnswerOffsetX[i] + 2, finalY +
										((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) >> 1), 1, 6 | font, cindex);
							}
							GfxY += ANSWERBG_HEIGHT + ANSWERBG_SPACINGY;
						}
					}
				}

				//Drawing bottom specific bar
				int beniX = 700 - (goingOut ? ms_iIntroAnswerOffsetX[0] : 0);
				// Time attack: 10 bars of 27 pixels filled by right answers, with medal markers at
				// 5, 7 and 9 bars.
				if (ms_iGameChallenge == 0)
				{
					beniX -= 50;
					final int ERROR_NUMBARS = 10;

					final int cBarSizeX = 270 / ERROR_NUMBARS;
					final int TOTSIZE = cBarSizeX * ERROR_NUMBARS;

					Game.doSetColorInt(0x3673d7);
					Game.doFillRect(_g, 14, beniX, TOTSIZE + 2, 50);
					for (int i = 0; i < ERROR_NUMBARS; i++)
					{
						Game.doSetColorInt(0x3673d7);
						Game.doFillRect(_g, 15 + i * cBarSizeX, beniX, cBarSizeX, 50);

						Game.doSetColorInt(i < ms_iCorrectAnswers[ms_iAnsweringPlayer] ? 0x6699ffff : 0x1c214c);
						Game.doFillRect(_g, 16 + i * cBarSizeX, beniX + 2, cBarSizeX - 2, 46);
					}
					DrawAddorn(_g, 14, beniX - 2, TOTSIZE + 2, 2, 0x3673d7, 0x1c214c, 0);
					DrawAddorn(_g, 14, beniX + 50, TOTSIZE + 2, 2, 0x1c214c, 0x3673d7, 1);

					// Marker x is 1 + threshold * 27: 136, 190, 244.
					GfxManager.Draw(_g, 169, 1 + (MEDAL_PNTS[ms_iGameChallenge][0] * cBarSizeX), beniX - (3), 0, 0);
					GfxManager.Draw(_g, 170, 1 + (MEDAL_PNTS[ms_iGameChallenge][1] * cBarSizeX), beniX - (3), 0, 0);
					GfxManager.Draw(_g, 171, 1 + (MEDAL_PNTS[ms_iGameChallenge][2] * cBarSizeX), beniX - (3), 0, 0);
				}
				else if (ms_iGameChallenge == 3 || ms_iGameChallenge == 9)
				{
					//Time gauge with pointer
					final int wi = 208;
					// Speed challenges: gauge with a pointer at the time left.
					final int posx = (GfxManager.FNT_MAXHEIGHT[0] >> 2) + 60;
					final int he = GfxManager.SPRITE_DATA[52][4];
					// Pointer moves from the right end to the left as time passes.
					final int timeX = (int) (posx + wi - wi * ms_lChoiceElapsedTime / CHAL_TIME[ms_iGameChallenge] + 2L);

					GfxManager.Draw(_g, 52, posx, beniX, 0, 0);
					if (Main.ms_iState == 13 && ms_bCorrectAnswer)
					{
						// Earned time shrinks as it drains into the budget.
						final int obtainedW = (int) ((timeX - posx) * ms_lAddingBuildedTime / ms_lQuestionBuildedTime);
						Game.doSetColorInt(0xccccff);
						Game.doFillRect(_g, posx, beniX - (he >> 1) + 3, obtainedW, he - 5);
						for (int i = 0; i < 3; i++)
						{
							Game.doSetColorRgb(136 - i * 40, 136 - i * 40, 187 - i * 40);
							Game.doFillRect(_g, posx, beniX - (he >> 1) + 2 - i, obtainedW, 1);
							Game.doFillRect(_g, posx, (he >> 1) + beniX - 3 + i, obtainedW, 1);
						}
					}

					DrawTime(_g, String.valueOf(ms_iCurrentQuestionValue), 60, beniX, 0x193b72, 0x4683e7, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					GfxManager.Draw(_g, 50, 60, beniX, 0, 0);

					// Pointer triangle once the clock has started.
					if ((Main.ms_iState == 11 || Main.ms_iState == 12 || Main.ms_iState == 13) && ms_lChoiceElapsedTime != 0)
					{
						final int x0 = timeX - 30;
						final int y0 = beniX - 30 - (he >> 2);
						final int x1 = timeX + 30;
						final int y1 = beniX - 30 - (he >> 2);
						final int x2 = timeX;
						final int y2 = beniX - (he >> 2);

						Game.doSetColorInt(0x3673d7);
						Game.doFillTriangle(_g, x0, y0, x1, y1, x2, y2);
						Game.doSetColorInt(0x1c214c);
						Game.doDrawLine(_g, x0, y0, x1, y1);
						Game.doDrawLine(_g, x0 + 1, y0 + 1, x1 - 2, y1 + 1);
						Game.doDrawLine(_g, x0, y0, x2, y2);
						Game.doDrawLine(_g, x0 - 1, y0, x2 - 1, y2);
						Game.doDrawLine(_g, x1, y1, x2, y2);
						Game.doDrawLine(_g, x1 + 1, y1, x2 + 1, y2);
					}
				}
				else if (ms_iGameChallenge == 8)
				{
					// Theme name box.
					final int sizex = 280;
					final int sizey = 80;
					final int posx = 20;
					int posy = 650;
					DrawQuestionBox(_g, posx, posy, sizex, sizey);
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], posx << 1, posy + (sizey >> 1) + 1, 0, 6, -1);
				}
				else if (ms_iGameChallenge == 1)
				{
					final int posx = (480 - GfxManager.SPRITE_DATA[51][3]) >> 1;
					final int barHeight = GfxManager.SPRITE_DATA[51][4];

					GfxManager.Draw(_g, 51, posx, beniX, 0, 0);
					//Draw the points
					int cindex0 = 0;
					// Hot seat ladder: steps up to the current combo are highlighted.
					for (int i = 0; i < CHAL_POINTS[ms_iGameChallenge].length; i++)
					{
						if (ms_iAnsweringPlayer > -1 && i <= ms_iCorrectCombo[ms_iAnsweringPlayer])
							cindex0 = 0;
						GfxManager.DrawFont(_g, 0, String.valueOf(CHAL_POINTS[ms_iGameChallenge][i]), posx + HOTSEAT_HOTSPOTS[i], beniX, 1, 3 | cindex0, -1);
						cindex0 = 256;
					}

					// Bank hint while a combo exists.
					if (Main.ms_iState == 11 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0)
					{
						final String COMBOSTR = Main.ms_vTextMisc[107];

						DrawQuestionBox(_g, 96, 766, 305, 32);
						GfxManager.DrawFont(_g, 1, COMBOSTR, 240, 792, 0, 65, -1);
					}
				}
				else if (ms_iGameChallenge == 2)
				{
					// Point risker: theme name and any active bet.
					final int sizex = 280;
					final int sizey = 80;
					final int posx = 20;
					final int posy = 650;
					DrawQuestionBox(_g, posx, posy, sizex, sizey);
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], posx << 1, posy + (sizey >> 1) + 1, 0, 6, -1);

					if (ms_bGambling)
					{
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[108] + " - " + ms_iGamblingPnts, 240, 800 - (GfxManager.FNT_HEIGHT[1]), 0, 65, -1);
					}

					if (Main.ms_iState == 25)
					{
						if (ms_iGamblingMode == 1)
						{
							Menu.Draw(_g);
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
						}
						else if (ms_iGamblingMode == 2)
						{
							// Amount picker: score, bet and arrows shown 3 of every 4 frames; the
							// arrow positions are stored for touch.
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);

							int realx = -24;
							int realw = 520;
							int realy = 300;
							int realh = 200;
							DrawQuestionBox(_g, realx, realy, realw, realh);
							GfxManager.DrawFont(_g, 0, (Main.ms_vTextMisc[110]) + " ", -realx, realy + (realh / 3), 4, 6, -1);
							GfxManager.DrawFont(_g, 0, (Main.ms_vTextMisc[111]) + " ", -realx, realy + ((realh / 3) << 1), 4, 6, -1);

							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iAnsweringPlayer]), realx + 480, realy + (realh / 3), 2, 10, -1);
							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iGamblingPnts), realx + 480, realy + ((realh / 3) << 1), 2, 10, -1);

							if ((Main.ms_iFrame & 3) >= 1)
							{
								ms_iArrowX1 = realx + 480 - 5 - GfxManager.FontStringWidth(1, String.valueOf(ms_iGamblingPnts), 2);
								ms_iArrowY1 = realy + ((realh / 3) << 1);
								ms_iArrowX2 = realx + 480 + 5;
								ms_iArrowY2 = realy + ((realh / 3) << 1);

								// Down arrow with something to lower, up arrow with room to raise.
								if (ms_iGamblingPnts > 0)
									GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
								if (ms_iRoundScore[ms_iAnsweringPlayer] > ms_iGamblingPnts && ms_iGamblingPnts != 9999)
									GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
							}
						}
					}
				}
				else if (ms_iGameChallenge == 5 || ms_iGameChallenge == 11)
				{
					// Bomb challenges: menu while choosing, otherwise bomb and explosion.
					if (Main.ms_iState == 26)
					{
						Menu.Draw(_g);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[112], 240 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
					}
					else
					{
						int explX = ms_iBombGfxH + 30;
						int explY = 800 - 133;

						if (ms_iBombExpState == 0)
						{
							if (ms_iGameChallenge == 11)
							{
								// Pass the bomb: two frames that swap faster as the time runs
								// down.
								int BOMBFRAME = 195;
								ms_iBombLimitFrame = (int) (1 + ((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000));
								if (ms_iBombExpFrame++ >= ms_iBombLimitFrame)
								{
									ms_iBombExpFrame = 0;
									BOMBFRAME++;
								}
								if (Main.ms_iState != 22)
									GfxManager.Draw(_g, BOMBFRAME, 30, 667, 0, 0);
							}
							else
							{
								//Draw fuse
								if (Main.ms_iState != 22)
								{
									// Hold the bomb: clips the fuse to its burning length.
									Game.doSetClip(_g, 30, 667, ms_iBombClipW + ms_iBombGfxH, ms_iBombGfxH);
									GfxManager.Draw(_g, 194, 30, 667, 0, 0);
									Game.restoreSetClip(_g);
								}
								explX += ms_iBombClipW;
								int i;
								// Finds the fuse segment that holds the clip width (the first or
								// last one beyond the table's ends) and interpolates along it.
								for (i = 1; i < BOMB_FUSECOORDS.length - 1 && BOMB_FUSECOORDS[i][0] <= ms_iBombClipW; i++);

								// Spark y interpolated on the fuse; a clip of 170 lies between
								// (148, 4) and (196, 12), giving 4 + 8 * 22 / 48 = 7.
								explY += BOMB_FUSECOORDS[i - 1][1];
								explY += (BOMB_FUSECOORDS[i][1] - BOMB_FUSECOORDS[i - 1][1]) * (ms_iBombClipW - BOMB_FUSECOORDS[i - 1][0]) / (BOMB_FUSECOORDS[i][0] - BOMB_FUSECOORDS[i - 1][0]);
							}

							if (Main.ms_iState == 11)
							{
								//Star Explosion
								ms_iBombExpSize = Main.ms_iFrame % 10 + 40;

								// Spark star pulsing at the fuse end.
								GfxManager.DrawStar(_g, explX, explY, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, (Main.ms_iFrame * 10), Main.ms_iFrame % 6 < 3 ? 0xffff00 : 0xff0000);
								GfxManager.DrawStar(_g, explX, explY, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, (Main.ms_iFrame * 10), Main.ms_iFrame % 6 < 3 ? 0xff0000 : 0xffff00);
							}
						}
						else if (ms_iBombExpState == 1)
						{
							if (ms_iBombExpSize > 0)
							{
								GfxManager.DrawStar(_g, ms_iBombGfxH / 2 + 30, ms_iBombGfxH / 2 + 667, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, (Main.ms_iFrame << 4), Main.ms_iFrame % 6 < 3 ? 0xffff00 : 0xff0000);
								GfxManager.DrawStar(_g, ms_iBombGfxH / 2 + 30, ms_iBombGfxH / 2 + 667, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, (Main.ms_iFrame << 4), Main.ms_iFrame % 6 < 3 ? 0xff0000 : 0xffff00);

								Game.doSetColorInt(0xffffff);
								// Explosion flash: a white disc on frame 1, full white on frames 2
								// and 4.
								if (ms_iBombExpFrame == 1)
									Game.doFillRoundRect(_g, 30 - (ms_iBombGfxH >> 1), 667 - (ms_iBombGfxH >> 1), ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1);
								if (ms_iBombExpFrame == 2 || ms_iBombExpFrame == 4)
									Game.doFillRect(_g, 0, 0, 480, 800);
							}
						}

						// Right answers over the required count.
						if (ms_iGameChallenge == 5)
						{
							DrawQuestionBox(_g, 192, 800 - 3 - GfxManager.FNT_MAXHEIGHT[0], 96, GfxManager.FNT_MAXHEIGHT[0]);
							GfxManager.DrawFont(_g, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer] + "/" + ms_iBombMinQuestions, 240, 800 - 3 - (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
						}
					}
				}
				else if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
				{
					// Order panel: four slots, filled slot numbers in their colours, the next slot
					// blinking.
					final int posx = 30;
					final int sizex = 160;

					final int posy = 630;
					final int sizey = (GfxManager.FNT_HEIGHT[0] + 1) * 4 + 25;

					DrawQuestionBox(_g, posx, posy, sizex, sizey);

					final int selnumbsizex = 80;
					final int selnumbsizey = GfxManager.FNT_HEIGHT[0];
					final int selnumbposx = posx + 40;
					final int selnumbposy = posy + 12;
					int fy = selnumbposy;
					for (int i = 0; i < ms_iOrderSelected.length; i++)
					{
						String poop;
						int cola;
						int ymod;
						if (i < ms_iOrderIndex)
						{
							poop = String.valueOf(ms_iOrderDraw[i] + 1);
							cola = Menu.DECORATION_COLOR[ms_iOrderDraw[i]][0];
							ymod = 0;
						}
						else
						{
							poop = "?";
							cola = 0x444444;
							ymod = 512;
							if (i == ms_iOrderIndex && Main.ms_iFrame % 10 < 5)
								cola = 0x666666;
						}

						Game.doSetColorInt(0x000000);
						Game.doFillRect(_g, selnumbposx + 2, fy, selnumbsizex - 4, selnumbsizey + 1);
						Game.doSetColorInt(cola);
						Game.doDrawRect(_g, selnumbposx + 3, fy + 2, selnumbsizex - 7, selnumbsizey - 4);
						Game.doDrawRect(_g, selnumbposx + 4, fy + 1, selnumbsizex - 9, selnumbsizey - 2);

						GfxManager.DrawFont(_g, 0, poop, selnumbposx - 5, fy, 0, 0x11 | ymod, -1);
						GfxManager.DrawFont(_g, 0, poop, selnumbposx + selnumbsizex + 5, fy, 0, 0x11 | ymod, -1);

						fy += selnumbsizey + 1;
					}
					// Undo hint while partly picked.
					if (ms_iOrderIndex > 0 && ms_iOrderIndex < ms_iOrderSelected.length)
					{
						final int puzzw = 240;
						final int puzzh = 46;

						DrawQuestionBox(_g, 240 - (puzzw >> 1), 750, puzzw, puzzh);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[104], 240, 788, 0, 65, -1);
					}
				}
				else if (ms_iGameChallenge == 15)
				{
					// Final: time gauge of the player who just played or is playing.
					int CURPLAYER = ms_iAnsweringPlayer;
					if (ms_bDrawPrevPlayer)
						CURPLAYER = (ms_iAnsweringPlayer - 1 + ms_iNumContestants) % ms_iNumContestants;

					final int posx = 40;
					final int posy = 700;
					GfxManager.Draw(_g, 62, posx, posy, 0, 0);
					GfxManager.Draw(_g, 63, 480 - posx, posy, 0, 0);

					if (ms_lFinalTimeDealed[CURPLAYER] > 0)
					{
						final int minVal = GfxManager.SPRITE_DATA[62][4] >> 2;
						final int maxVal = GfxManager.SPRITE_DATA[62][4];

						final int maxX = 480 - (GfxManager.SPRITE_DATA[63][3] + posx);
						final int minX = posx + GfxManager.SPRITE_DATA[62][3];
						final int SIZEXX = 12;
						// Scaled against twice the best dealt time, so 40000 ms fills half and the
						// 80000 cap fills it all.
						final int valX = (int) (minX + (((maxX - minX) * (ms_lTotalBuildedTime[CURPLAYER] - ms_lChoiceElapsedTime)) / (ms_lFinalTimeDealed[ms_iFinalBestPlayer] << 1)));
						for (int i = minX; i < valX; i += SIZEXX + 1)
						{
							// Bars grow from a quarter to full height and go from orange to green
							// along the gauge.
							final int SIZEY = (((maxVal - minVal) * (i - minX)) / (maxX - minX)) + minVal;

							Game.doSetColorInt(GfxManager.GetBlendedColor(0xffbb00, 0x44ff00, ((i - minX) * 255) / (maxX - minX)));
							Game.doFillRect(_g, i, posy - (SIZEY >> 1), SIZEXX - 1, SIZEY);

							Game.doSetColorInt(0xffffff);
							Game.doDrawRect(_g, i, posy - (SIZEY >> 1), SIZEXX - 2, SIZEY - 1);
						}
					}
				}
				else if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10)
				{
					// Picture challenge: player face and data box.
					final int posx = 160;
					final int posy = 700;

					DrawPlayer(_g, 0, ms_iAnsweringPlayer, posx, posy, false);

					final int offsx = 320;
					final int beniY = posy;

					DrawAddorn(_g, offsx - (PLYDATA_SIZEX >> 1), beniY - (PLYDATA_SIZEY >> 1) - 4, PLYDATA_SIZEX, 4, 0x3673d7, 0x1c214c, 0);
					DrawAddorn(_g, offsx - (PLYDATA_SIZEX >> 1), beniY - (PLYDATA_SIZEY >> 1) + PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 0x1c214c, 0x3673d7, 1);
					DrawPlayerData(_g, ms_iAnsweringPlayer, offsx, beniY, true);
				}

				// Icons for each question step.
				if (Main.ms_iState == 25)
				{
					if (Menu.ms_iExtraX == 0)
						Main.ms_iNavIconLeft = 9;
					else
						Main.ms_iNavIconLeft = -1;
					Main.ms_iNavIconRight = -1;
				}
				else if (Main.ms_iState == 13 ||
						Main.ms_iState == 29 ||
						Main.ms_iState == 26 ||
						(Main.ms_iState == 1 && ms_iIntroAnswerOffsetX[3] <= -480) ||
						(Main.ms_iState == 28 && ms_iBuzzCommentSt == 0))
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					if (Main.ms_iState == 11)
					{
						// A slot already picked hides the left icon.
						if (ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge == 7 || ms_iGameChallenge == 13))
						{
							Main.ms_iNavIconLeft = -1;
							Log.d("I am in startAPP","ms_bOrderSelected: " + ms_bOrderSelected[ms_iSelectedAnswer]);
						}
						else
							Main.ms_iNavIconLeft = 9;

						Main.ms_iNavIconRight = 13;
					}
					else
					{
						Main.ms_iNavIconLeft = -1;
						Main.ms_iNavIconRight = 13;
					}
				}
			}
			// Menu gets a back icon only.
			if (ms_iMenuState == 0)
				Main.DrawNavigationIcons(_g, Main.ms_iNavIconLeft, ms_bAllowMenuActivation ? Main.ms_iNavIconRight : -1);
			else
				Main.DrawNavigationIcons(_g, 9, -1);
		}
		
		catch (final Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2", "Draw:::" + e.getMessage());
		}
	}
	/**
	 * Draws a round timer: the arc shows partial over total as degrees from 90; 7500 of 10000
	 * gives 270, and full time fills the disc with the outer colour.
	 */
	static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal, boolean _bBlinking) {
		try {
			int iBarAngle = 360*_iPartial/_iTotal;

			Game.doSetColorInt(iBarAngle==360?_iExtColor:_iIntColor);
			Game.doFillRoundRect(_g, _iX-TIME_RADIUS+1, _iY-TIME_RADIUS+1, TIME_SIZE-2, TIME_SIZE-2, TIME_SIZE-2, TIME_SIZE-2);

			// No arc when empty or full.
			if (iBarAngle>0 && iBarAngle<360){
				Game.doSetColorInt(_iExtColor);
				Game.doFillArc(_g, _iX-TIME_RADIUS+1, _iY-TIME_RADIUS+1, TIME_SIZE-2, TIME_SIZE-2, 90, iBarAngle);
			}

			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);

			// anchor 3: centered horizontally and vertically
			if (_zTimeText != null) GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawTime:::" +e.getMessage());
		}
	}
	
	/**
	 * Draws the special background in a clipped rectangle: expanding ring, stars fired from the
	 * centre and two light-ray sets turning opposite ways.
	 */
	static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {
		try {
			// Radius of half-width plus half-height reaches past the corners, 640 for 480x800.
			int iSizeX2 = _iWitdh/2, iSizeY2 = _iHeight/2, x0, y0, x1, y1, x2, y2, i, RADIUS = iSizeX2+iSizeY2, iFrame, iMaxFrames;

			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);

			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

			iMaxFrames = 64;
			iFrame = Main.ms_iFrame%iMaxFrames;
			// Ring grows over 64 frames; at frame 32 on an 800-high area it is 400 wide.
			x0 = _iX+iSizeX2-(iSizeY2*iFrame/iMaxFrames);
			y0 = _iY+iSizeY2-(iSizeY2*iFrame/iMaxFrames);
			x1 = (iSizeY2*iFrame/iMaxFrames)*2;
			y1 = x1;
			iFrame *= 0xFF;
			iFrame /= iMaxFrames;
			// Ring colour moves from foreground toward background as it grows.
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));
			Game.doDrawRoundRect(_g, x0, y0, x1, y1, x1, y1);

			x0 = _iX+iSizeX2;
			y0 = _iY+iSizeY2;
			// Every 9 frames one free star is launched.
			if (Main.ms_iFrame%9 == 0){
				for (i = 0; i<ms_SpBgStars.length; i++){
					if (ms_SpBgStars[i][0] == 0){
						ms_SpBgStars[i][0] = 0x1;
						ms_SpBgStars[i][1] = 0x0;
						ms_SpBgStars[i][3] = x0;
						ms_SpBgStars[i][4] = y0;
						// Speeds and size vary by nextInt() % n, which can be negative in Java.
						ms_SpBgStars[i][5] = (iSizeX2/50+(Game.ms_Random.nextInt()%(iSizeX2/100+1)))*ms_iSpBg_XDir;
						ms_SpBgStars[i][6] = (iSizeY2/50+(Game.ms_Random.nextInt()%(iSizeY2/100+1)))*ms_iSpBg_YDir;
						ms_SpBgStars[i][2] = iSizeX2/10+Game.ms_Random.nextInt()%(iSizeX2/20);

						// rotate the launch direction through the four diagonals
						if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1) ms_iSpBg_YDir = -1;
						else if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1) ms_iSpBg_XDir = -1;
						else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1) ms_iSpBg_YDir = 1;
						else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1) ms_iSpBg_XDir = 1;
						// Only one star per launch.
						break;
					}
				}
			}

			iMaxFrames = 50;
			for (i = 0; i<ms_SpBgStars.length; i++){
				// Stars move, spin and fade over 50 frames, then free their slot.
				if (ms_SpBgStars[i][0] == 1){
					ms_SpBgStars[i][1]++;
					ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
					ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

					GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2]/2, 5, ms_SpBgStars[i][1]*10, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, (ms_SpBgStars[i][1]/2)*0xFF/iMaxFrames));

					if (ms_SpBgStars[i][1] >= iMaxFrames) ms_SpBgStars[i][0] = 0;
				}
			}

			// light rays turning one way
			iFrame = 512-Main.ms_iFrame*_iSpeed%512;
			// SINCOS has 512 steps per turn; adding 127 shifts sine to cosine, and >> 16 takes the
			// integer part.
			for (i = 0; i<INTRO_LIGHTS1.length; i++){
				x1 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame+127)%512])>>16);
				y1 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame)%512])>>16);
				x2 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame+127)%512])>>16);
				y2 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame)%512])>>16);

				GfxManager.fillTriangle(_g, x0, y0, x1, y1, x2, y2, _iColorFg);
			}
			// light rays turning the other way
			iFrame = (Main.ms_iFrame*_iSpeed)%512;
			// Second ray set turning the other way.
			for (i = 0; i<INTRO_LIGHTS1.length; i++){
				x1 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame+127)%512])>>16);
				y1 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame)%512])>>16);
				x2 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame+127)%512])>>16);
				y2 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame)%512])>>16);

				GfxManager.fillTriangle(_g, x0, y0, x1, y1, x2, y2, _iColorFg);
			}

			Game.restoreSetClip(_g);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawSpcBG:::" +e.getMessage());
		}
	}

	/**
	 * Draws a rounded box with border, darker top half and lighter bottom half; the third argument
	 * is used as the width and the fourth as the height.
	 */
	static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iH, int _iW) {
		try {
			// border
			Game.doSetColorInt(0x3673D7);
			// Border 3 pixels outside.
			Game.doFillRoundRect(_g, _iX-3, _iY-3, _iH+6, _iW+6, 30, 30);

			// upper half
			Game.doSetClip(_g, _iX, _iY, _iH,  _iW>>1);
			// Each half is clipped before the round rectangle is filled.
			Game.doSetColorInt(0x1C214C);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 30, 30);
			Game.restoreSetClip(_g);

			// lower half
			Game.doSetClip(_g, _iX, _iY+(_iW>>1), _iH, _iW>>1);
			Game.doSetColorInt(0x151540);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 30, 30);
			Game.restoreSetClip(_g);

			Game.doSetClip(_g, 0, 0, 480, 800);
			// Band across the middle in the bottom colour.
			Game.doFillRoundRect(_g, _iX, _iY+(_iW>>1)-20, _iH, 40, _iH, 40);
			Game.restoreSetClip(_g);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawQuestn:::" +e.getMessage());
		}
	}

	/**
	 * Draws one answer bar with its number in a square; highlighting swaps the border and fill
	 * colours.
	 */
	static void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
		try {
			int iColorExt, i,
			x = _iX;
			int y = _iY+1;
			
			Game.doSetColorInt(_bHighlighted?0x3673D7:0x193B72);
			Game.doFillRect(_g, x, y, 297, ANSWERBG_HEIGHT-2);

			
			// Border and fill colours, swapped when highlighted.
			iColorExt = _bHighlighted?0x193B72:0x3673D7;
			i = _bHighlighted?0x3673D7:0x193B72;
			Game.doSetColorInt(iColorExt);
			Game.doFillRect(_g, x, y, 297, ANSWERBG_HEIGHT-2);
			Game.doSetColorInt(i);
			Game.doFillRect(_g, x+2, y+2, 293, ANSWERBG_HEIGHT-6);
			// Number square in the answer's decoration colour.
			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][_bHighlighted?0:1]);
			Game.doDrawRect(_g, x+3, y+3, ANSWERBG_HEIGHT-7, ANSWERBG_HEIGHT-9);
			Game.doDrawRect(_g, x+4, y+2, ANSWERBG_HEIGHT-9, ANSWERBG_HEIGHT-7);

			// anchor 3: centered horizontally and vertically
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex+1), x+(ANSWERBG_HEIGHT>>1)+1, y+(ANSWERBG_HEIGHT>>1), 0, 3, -1);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawAns:::" +e.getMessage());
		}
	}

	/**
	 * Draws background layers chosen by the BGTYPE_* bits of _iType, in fixed order.
	 */
	static void DrawGameBackground(Canvas _g, int _iX, int _iType) {
		int a, b, x1, y1, x2, y2, x11, y11, i;

		if ((_iType&0x1)!=0){
			// Three copies of tile 41 scrolling one pixel per frame.
			x1 = Main.ms_iFrame%GfxManager.SPRITE_DATA[41][3];
			GfxManager.Draw(_g, 41, x1, 0, 0, 0);
			GfxManager.Draw(_g, 41, x1-GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
			GfxManager.Draw(_g, 41, x1+GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 800-(800-GfxManager.SPRITE_DATA[41][4]), 480, 800-GfxManager.SPRITE_DATA[41][4]);
		}
		if ((_iType&0x2)!=0) DrawSpecialBg(_g, _iX, 0, 480, 800, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		// Four copies wrapping across a space one sprite larger than the screen.
		if ((_iType&0x4)!=0){
			x1 = GfxManager.SPRITE_DATA[46][3]+480;
			y1 = GfxManager.SPRITE_DATA[46][4]+600;
			for (a = 0; a<2; a++){
				for (b = 0; b<2; b++){
					GfxManager.Draw(_g, 46, ((x1/2*a)+((b%2)*60)+Main.ms_iFrame)%x1, ((y1/2*b)+Main.ms_iFrame)%y1, 0, 0);
				}
			}
		}

		if ((_iType&0x8)!=0){
			// spotlight beams
			Game.doSetColorInt(0x888822);
			// Triangle wave: at frame 40, 80 % 120 is over 60, giving 60 - 20 = 40.
			a = (Main.ms_iFrame*2)%120<60?(Main.ms_iFrame*2)%120:60-((Main.ms_iFrame*2)%60);
			x1 = 120;
			y1 = -200;
			x2 = 120+a;
			y2 = 400;
			x11 = 120+a+48;
			y11 = 400;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);
			a = (Main.ms_iFrame*2)%180<90?(Main.ms_iFrame*2)%180:90-((Main.ms_iFrame*2)%90);
			x1 = -60;
			y1 = -200;
			x2 = a+60;
			y2 = 600;
			x11 = a+60+34;
			y11 = 600;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);
			x1 = 420;
			y1 = -200;
			x2 = 420-a;
			y2 = 600;
			x11 = 420-a+34;
			y11 = 600;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 600, 480, 200);
		}

		if ((_iType&0x20)!=0){
			Game.doSetColorInt(0x222222);
			Game.doFillRect(_g, _iX+160, 0, 8, 800);
			Game.doFillRect(_g, _iX+320, 0, 8, 800);
			Game.doFillRect(_g, _iX, 233, 480, 8);
			Game.doFillRect(_g, _iX, 466, 480, 8);

			Game.doFillRect(_g, _iX, 0, 480, 50);

			// Stripe grid with a sprite below the screen edge.
			GfxManager.Draw(_g, 40, _iX, 800+100, 0, 0);
		}

		if ((_iType&0x10)!=0){
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);

			// Audience: three columns of six bulbs, colour row changing each frame.
			for (a = 0; a<BG_LIGHTS2.length/3; a++){
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame%BG_LIGHTS_COLORS2.length][a]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a][0], 60+BG_LIGHTS2[a][1], BG_LIGHTS2[a][2], BG_LIGHTS2[a][3], BG_LIGHTS2[a][2], BG_LIGHTS2[a][3]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a+6][0], 60+BG_LIGHTS2[a+6][1], BG_LIGHTS2[a+6][2], BG_LIGHTS2[a+6][3], BG_LIGHTS2[a+6][2], BG_LIGHTS2[a+6][3]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a+12][0], 60+BG_LIGHTS2[a+12][1], BG_LIGHTS2[a+12][2], BG_LIGHTS2[a+12][3], BG_LIGHTS2[a+12][2], BG_LIGHTS2[a+12][3]);
			}
		}
		// Results: one player's body, or every contestant's face.
		if ((_iType&0x40)!=0){
			if (ms_iGameMode == 0) DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX+240, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
			else {
				for (i = 0; i<ms_iNumContestants; i++){
					x2 = _iX+((480/(ms_iNumContestants+1))*(i+1));
					DrawPlayer(_g, 0, i, x2, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
				}
			}
		}
		if ((_iType&0x80)!=0){
			// Answering or previous player; picture challenges draw their own.
			i = ms_bDrawPrevPlayer?ms_iPreviousPlayer:ms_iAnsweringPlayer;
			if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) return;

			x2 = _iX+389;
			if (ms_iGameMode == 2) DrawPlayer(_g, 0, i, x2, PLYFACE_Y, true);
			else DrawPlayer(_g, 2, i, x2, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
		}
	}

    /**
     * Fills a gradient strip of ADDORN_PIECES pieces; a 272-pixel strip gets 28-pixel pieces at
     * 27.2-pixel steps.
     */
    static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir) {
        // A strip in ADDORN_PIECES pieces blending colour 1 into colour 2, right to left when _iDir is 1.
        for (int i = 0; i < ADDORN_PIECES; i++) {
            // Blend from colour 1 to colour 2 across the pieces.
            Game.doSetColorInt(GfxManager.GetBlendedColor(_iColor1, _iColor2, i * 255 / (ADDORN_PIECES - 1)));
            Game.doFillRect(_g, _iX + _iW * (_iDir == 0 ? i : ADDORN_PIECES - 1 - i) / ADDORN_PIECES, _iY, _iW / ADDORN_PIECES + 1, _iH);
        }
    }

    /**
     * Draws a contestant's score and name boxes, the verdict mark and the sliding pending-points
     * box.
     */
    static void DrawPlayerData(Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox) {
        // Shifts up by half the data block so it is centred on the given Y.
        _iY -= PLYDATA_SIZEY>>1;

        Game.doSetColorInt(0x1c214c);

        // Boxes shift down while points are being added.
        Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
        Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);

        Game.doSetColorInt(0xffffff);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y1 + 1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y2 + 1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);

        // Multiplayer shows the total, others the round score.
        GfxManager.DrawFont(_g, 0, ms_iGameMode == 2 ? ""+ms_iTotalScore[_iContestIndex] : ""+ms_iRoundScore[_iContestIndex], _iX+1, PLYDATA_SMALLBOX_Y1 + _iY + (PLYDATA_SMALLBOX_H>>1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
        GfxManager.DrawFont(_g, 0, ms_zContestantName[_iContestIndex], _iX+1, PLYDATA_SMALLBOX_Y2 + _iY + (PLYDATA_SMALLBOX_H>>1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);

        if (Main.ms_iState == 13) {
            // Correct / incorrect mark: shrinks in over the first frames, fades out after two seconds
            int iA = 255;
            int iS = 256;
            // Mark fades from 2000 ms: at 3000 ms alpha is 128.
            long lC = System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime;
            if (lC > 2000) iA =  (int)((long)((long)255 - (long)((long)(lC-2000)*(long)255)/(long)2000));
            // Shrinks in over 6 frames: frame 0 draws at 555.
            if (Main.ms_iStateFrames < 6) iS = 255+(6-Main.ms_iStateFrames)*50;
            GfxManager.DrawEX(ms_bCorrectAnswer?53:54, _iX+(PLYFACE_SIZEX>>1), _iY+GfxManager.FNT_MAXHEIGHT[0], iS, iS, iA, 0, 0);
        }

        if (ms_bNewPoints[_iContestIndex]) {
            // Flashing palette for the new-points box
            int iCol = 512;
            if (Main.ms_iFrame % 4 < 2) iCol = 0;
            // Pending box sits one box above and slides down half a box per frame after frame 18.
            int iH = PLYDATA_SMALLBOX_Y2-PLYDATA_SMALLBOX_Y1 + 1;
            int iY = _iY+PLYDATA_SMALLBOX_Y1-iH + 2;
            if (ms_iNewPointsFrame[_iContestIndex] > 18)
            iY += (ms_iNewPointsFrame[_iContestIndex] - 18) * iH / 2;

            Game.doSetColorInt(0x1c214c);
            Game.doFillRect(_g, PLYDATA_SMALLBOX_X+_iX, iY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
            Game.doSetColorInt(0xffffff);
            Game.doDrawRect(_g, PLYDATA_SMALLBOX_X+_iX-1, iY+1, PLYDATA_SMALLBOX_W+1, PLYDATA_SMALLBOX_H-2);
            Game.doDrawRect(_g, PLYDATA_SMALLBOX_X+_iX, iY, PLYDATA_SMALLBOX_W-1, PLYDATA_SMALLBOX_H);
            GfxManager.DrawFont(_g, 0, (ms_iNewPoints[_iContestIndex] > 0 ? "+" : "")+ms_iNewPoints[_iContestIndex], _iX, (PLYDATA_SMALLBOX_H>>1)+iY+1, 1, 3 | iCol, -1);
        }
    }

    /**
     * Draws a contestant: type 0 face, type 1 selection face, type 2 body with a pose cross-fade;
     * data boxes below if asked.
     */
    static void DrawPlayer(Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData) {
        int iDataX = 0;
        int iDataY = 0;

        if (_iType == 0 || _iType == 1) {
            int iSize = PLYFACE_SIZEX;

            if (_iType == 1) iSize = ModeMenu.SLCHAR_FACE_SIZE;
            // Face clipped to a square with a gradient.
            Game.doSetClip(_g, _iX - (iSize>>1), _iY-(iSize>>1), iSize, iSize);
            for (int i=0; i<10; i++) {
                Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x1c214c, 0xff * i / 10));
                Game.doFillRect(_g, _iX - (iSize>>1), _iY-(iSize>>1) + iSize*i/10, iSize, iSize/10 + 1);
            }
            if (_iType == 0) {
                // Pose from the character's six-sprite block: id 2 starts at 128, right answers
                // use 130 then 131, wrong ones 132 then 133, and idle blinks for 20 of every 100
                // frames.
                ms_iContestantGfx[_iContestIndex] = 116 + ms_iContestantID[_iContestIndex]*6;

                if (Main.ms_iState == 13) {
                    if (ms_bCorrectAnswer) ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 2 : 3;
                    else ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 4 : 5;
                } else if (Main.ms_iState == 29) {
                    ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 3 : 5;
                } else {
                    if (Main.ms_iFrame % 100 < 20) ms_iContestantGfx[_iContestIndex]++;
                }

                // Multiplayer results: gold winners cheer, others look sad.
                if (ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2) {
                    if (ms_iMultiMedals[_iContestIndex] == 2) ms_iContestantGfx[_iContestIndex] = 116+ms_iContestantID[_iContestIndex]*6 + (ms_iResultsFrame < 5?2:3);
                    else ms_iContestantGfx[_iContestIndex] = 116+ms_iContestantID[_iContestIndex]*6 + (ms_iResultsFrame < 5?4:5);
                }

                GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX - (iSize>>1), _iY-(iSize>>1), 0, 0);
            } else {
                GfxManager.Draw(_g, 21+ms_iContestantID[_iContestIndex], _iX, _iY, 0, 0);
            }
            Game.doSetColorInt(0x3673d7);
            Game.doDrawRect(_g, _iX - (iSize>>1), _iY-(iSize>>1), iSize-1, iSize-1);
            Game.restoreSetClip(_g);

            iDataX = _iX;
            iDataY = _iY+PLYFACE_SIZEY;
        } else if (_iType == 2) {
            // Body block of seven sprites per character: id 2 starts at 88.
            ms_iContestantGfx[_iContestIndex] = 74+ms_iContestantID[_iContestIndex]*7;

            int iFaceGfx = ms_iContestantGfx[_iContestIndex]+3;

            GfxManager.Draw(_g, iFaceGfx, _iX, 800, 0, 0);

            // Extra overlay for contestant 3
            if (ms_iContestantID[_iContestIndex] == 3) GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex]+6, _iX, 800, 0, 0);

            // Verdict pose.
            if (Main.ms_iState == 13 || Main.ms_iState == 29) {
                ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 1 : 2;
            }

            if (ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2) {
                ms_iContestantGfx[_iContestIndex] += ms_iMedal > -1 ? 1 : 2;
            }

            // Cross-fade from the previous pose when the pose changes
            if (ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex]) if (ms_iContestantAlpha[_iContestIndex] == 255) ms_iContestantAlpha[_iContestIndex] = 3;
            // Cross-fade 3, 66, 129, 192, 255, then the new pose becomes the old one.
            if (ms_iContestantAlpha[_iContestIndex] < 255) {
                ms_iContestantAlpha[_iContestIndex]+=63;
                if (ms_iContestantAlpha[_iContestIndex] == 255) ms_iContestantOldGfx[_iContestIndex] = ms_iContestantGfx[_iContestIndex];
            }

            if (ms_iContestantAlpha[_iContestIndex] == 255) {
                GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX, 800, 0, 0);
                // Idle blink overlay 15 of every 60 frames, except for sprite 97.
                if (ms_iContestantGfx[_iContestIndex] != 97) {
                    if (Main.ms_iFrame % 60 < 15) GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex]+4, _iX, 800, 0, 0);
                }
            } else {
                GfxManager.DrawEX(ms_iContestantGfx[_iContestIndex], _iX+1, 801, 256, 256, ms_iContestantAlpha[_iContestIndex], 0, 0);
                // Old pose drawn at 318 minus the new alpha.
                GfxManager.DrawEX(ms_iContestantOldGfx[_iContestIndex], _iX+1, 801, 256, 256, 318-ms_iContestantAlpha[_iContestIndex], 0, 0);
            }

            GfxManager.Draw(_g, 47, _iX, 800, 0, 0);

            iDataX = _iX;
            iDataY = 800-GfxManager.SPRITE_DATA[47][6] + GfxManager.FNT_MAXHEIGHT[0]*3;
        }

        if (_bDrawData)
        {
            boolean bBox = false;
            if (ms_iGameMode == 2 || ms_iGameChallenge == 4) bBox = true;
            // Hot seat and hold the bomb place the data near the bottom.
            if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31)  iDataY = 700-(PLYDATA_SIZEY>>1) - ((PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H)>>1);

            DrawPlayerData(_g, _iContestIndex, iDataX, iDataY, bBox);
        }
    }

    /**
     * Records a finished or chosen challenge: saved-game data, high scores, medals, multiplayer
     * bests and achievements, counting pending points.
     */
    static void SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData) {
        if(_bPlayData) {
            if(ModeQuiz.ms_iGameMode == 0) {
                ModeMenu.ms_bSavedGame_1P = true;
                // Saves the unlocked world as the saved one-player world.
                ModeQuiz.ms_s1P_GameStage = ModeQuiz.ms_iGameStage;
                ModeQuiz.ms_s1P_GameWorld = ModeQuiz.ms_iUnlockedWorld;
                ModeQuiz.ms_s1P_NumContestants = 1;
                // Once the ending is requested, no resumable 1P game is offered.
                if(Main.ms_iNewState == 50) {
                    ModeMenu.ms_bSavedGame_1P = false;
                }

                ModeQuiz.ms_s1P_TotalScore = ModeQuiz.ms_iTotalScore[0];
                ModeQuiz.ms_s1P_ContestantID = ModeQuiz.ms_iContestantID[0];
                ModeQuiz.ms_s1P_ContestantName = ModeQuiz.ms_zContestantName[0];
                ModeQuiz.ms_bShowNewUnlockedGame = false;
                // Reaching bronze the first time unlocks the challenge and triggers the unlock
                // panel.
                if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][0] && !ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge]) {
                    ModeQuiz.ms_bShowNewUnlockedGame = true;
                    ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge] = true;
                }
            }
            else if(ModeQuiz.ms_iGameMode == 2) {
                ModeMenu.ms_bSavedGame_MP = true;
                // Multiplayer past its last stage is not saved.
                if(ModeQuiz.ms_iGameStage > ModeQuiz.GAMEMODE_CHALLENGE[ModeQuiz.ms_iGameMode][0].length - 1) {
                    ModeMenu.ms_bSavedGame_MP = false;
                }

                ModeQuiz.ms_sMP_GameStage = ModeQuiz.ms_iGameStage;
                ModeQuiz.ms_sMP_GameWorld = 0;
                ModeQuiz.ms_sMP_NumContestants = ModeQuiz.ms_iNumContestants;
                int i = 0;
                while(i < 4) {
                    ModeQuiz.ms_sMP_TotalScore[i] = ModeQuiz.ms_iTotalScore[i];
                    ModeQuiz.ms_sMP_ContestantID[i] = ModeQuiz.ms_iContestantID[i];
                    ModeQuiz.ms_sMP_ContestantName[i] = ModeQuiz.ms_zContestantName[i];
                    ++i;
                }
            }
        }

        if(_bRecordData) {
            int p;
            for(p = 0; p < ModeQuiz.ms_iNumContestants; ++p) {
                // Place found by moving up while the score beats the entry above: table 900, 600,
                // 300 and score 650 place at 1.
                ModeQuiz.ms_iHiscorePlace = 3;
                int i;
                for(i = 0; i < 3 && ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p] >= ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace - 1]; ++i) {
                    --ModeQuiz.ms_iHiscorePlace;
                }

                if(ModeQuiz.ms_iHiscorePlace < 3) {
                    // Entries below the place shift down.
                    for(i = 2; i > ModeQuiz.ms_iHiscorePlace; --i) {
                        ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][i] = ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][i - 1];
                        ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][i] = ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][i - 1];
                        ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][i] = ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][i - 1];
                    }

                    ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p];
                    ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iContestantID[p];
                    ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = new String(ModeQuiz.ms_zContestantName[p]);
                }
            }

            if(ModeQuiz.ms_iGameMode == 0) {
                // A threshold met overwrites the medal only when it is higher, so the best medal
                // ever won (1..3) is kept. This relies on each MEDAL_PNTS row being ascending. If
                // no threshold is met, the stored medal is left unchanged.
                for(p = 0; p < 3; ++p) {
                    if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][p]
                            && ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] < p + 1) {
                        ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] = ((byte)(p + 1));
                    }
                }
            }

            if(ModeQuiz.ms_iGameMode == 2) {
                for(p = 0; p < ModeQuiz.ms_iNumContestants; ++p) {
                    // Multiplayer bests: score, right answers, fastest right answer and combo.
                    if(ModeQuiz.ms_iTotalScore[p] > ModeQuiz.ms_iBestScore) {
                        ModeQuiz.ms_iBestScore = ModeQuiz.ms_iTotalScore[p];
                        ModeQuiz.ms_iBestScorePlayer = ((byte)p);
                    }

                    if(ModeQuiz.ms_iCorrectAnswers[p] > ModeQuiz.ms_iBestCorrects) {
                        ModeQuiz.ms_iBestCorrects = ModeQuiz.ms_iCorrectAnswers[p];
                        ModeQuiz.ms_iBestCorrectsPlayer = ((byte)p);
                    }

                    // A best answer time of 0 means no right answer in this challenge.
                    if(ModeQuiz.ms_lBestAnswerTime[p] > 0 && ModeQuiz.ms_lBestAnswerTime[p] < ModeQuiz.ms_lBestTime) {
                        ModeQuiz.ms_lBestTime = ModeQuiz.ms_lBestAnswerTime[p];
                        ModeQuiz.ms_iBestTimePlayer = ((byte)p);
                    }

                    if(ModeQuiz.ms_iBestCorrectCombo[p] > ModeQuiz.ms_iBestCombo) {
                        ModeQuiz.ms_iBestCombo = ModeQuiz.ms_iBestCorrectCombo[p];
                        ModeQuiz.ms_iBestComboPlayer = ((byte)p);
                    }
                }
            }

            // Achievements 0..9, each awarded once to the winner: combos of 10 and 20, answers
            // within 1000 and 500 ms, 5000 and 10000 points, flawless picture and order
            // challenges.
            if(!((ModeMenu.ms_bAchievementCleared[0]) || (ModeMenu.ms_bNewAchievements[0])) && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 10) {
                ModeMenu.ms_bNewAchievements[0] = true;
                ModeMenu.ms_bAchievementCleared[0] = true;
                ModeMenu.ms_zAchievementName[0] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[1]) || (ModeMenu.ms_bNewAchievements[1])) && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 20) {
                ModeMenu.ms_bNewAchievements[1] = true;
                ModeMenu.ms_bAchievementCleared[1] = true;
                ModeMenu.ms_zAchievementName[1] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[2]) || (ModeMenu.ms_bNewAchievements[2])) && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 1000) {
                ModeMenu.ms_bNewAchievements[2] = true;
                ModeMenu.ms_bAchievementCleared[2] = true;
                ModeMenu.ms_zAchievementName[2] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[3]) || (ModeMenu.ms_bNewAchievements[3])) && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 500) {
                ModeMenu.ms_bNewAchievements[3] = true;
                ModeMenu.ms_bAchievementCleared[3] = true;
                ModeMenu.ms_zAchievementName[3] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[4]) || (ModeMenu.ms_bNewAchievements[4])) && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 5000) {
                ModeMenu.ms_bNewAchievements[4] = true;
                ModeMenu.ms_bAchievementCleared[4] = true;
                ModeMenu.ms_zAchievementName[4] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[5]) || (ModeMenu.ms_bNewAchievements[5])) && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 10000) {
                ModeMenu.ms_bNewAchievements[5] = true;
                ModeMenu.ms_bAchievementCleared[5] = true;
                ModeMenu.ms_zAchievementName[5] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[6]) || (ModeMenu.ms_bNewAchievements[6])) && (ModeQuiz.ms_iGameChallenge == 10 || ModeQuiz.ms_iGameChallenge == 4) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0) {
                ModeMenu.ms_bNewAchievements[6] = true;
                ModeMenu.ms_bAchievementCleared[6] = true;
                ModeMenu.ms_zAchievementName[6] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            if(!((ModeMenu.ms_bAchievementCleared[7]) || (ModeMenu.ms_bNewAchievements[7])) && (ModeQuiz.ms_iGameChallenge == 7 || ModeQuiz.ms_iGameChallenge == 13) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0) {
                ModeMenu.ms_bNewAchievements[7] = true;
                ModeMenu.ms_bAchievementCleared[7] = true;
                ModeMenu.ms_zAchievementName[7] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                ++ModeMenu.ms_iNumAchievements;
            }

            // Awarded once every stage of every world has at least one medal
            if(!((ModeMenu.ms_bAchievementCleared[8]) || (ModeMenu.ms_bNewAchievements[8]))) {
                boolean bAllMedals = true;
                for(p = 0; p < ModeQuiz.ms_iGameMedals.length; ++p) {
                    for(int iStage = 0; iStage < ModeQuiz.ms_iGameMedals[p].length; ++iStage) {
                        if(ModeQuiz.ms_iGameMedals[p][iStage] == 0) {
                            bAllMedals = false;
                            break;
                        }
                    }
                }

                if(bAllMedals) {
                    ModeMenu.ms_bNewAchievements[8] = true;
                    ModeMenu.ms_bAchievementCleared[8] = true;
                    ModeMenu.ms_zAchievementName[8] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                    ++ModeMenu.ms_iNumAchievements;
                }
            }

            // Awarded once every stage of every world has the top medal
            if(!((ModeMenu.ms_bAchievementCleared[9]) || (ModeMenu.ms_bNewAchievements[9]))) {
                boolean bAllMedals = true;
                for(p = 0; p < ModeQuiz.ms_iGameMedals.length; ++p) {
                    for(int iStage = 0; iStage < ModeQuiz.ms_iGameMedals[p].length; ++iStage) {
                        if(ModeQuiz.ms_iGameMedals[p][iStage] < 3) {
                            bAllMedals = false;
                            break;
                        }
                    }
                }

                if(bAllMedals) {
                    ModeMenu.ms_bNewAchievements[9] = true;
                    ModeMenu.ms_bAchievementCleared[9] = true;
                    ModeMenu.ms_zAchievementName[9] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
                    ++ModeMenu.ms_iNumAchievements;
                }
            }
        }
    }

    /**
     * Draws the presenter in pose 0, 1 or 2; scaled draws skip the talking and blinking.
     */
    static void DrawPresenter(Canvas _g, int _iX, int _iY, int _iState, int _iSize, boolean _bTalking) {
        try {
            if(_iSize != 256) {
                GfxManager.DrawEX(172, _iX, _iY, _iSize, _iSize, 256, 0, 0);
            }
            else {
                GfxManager.Draw(_g, 172, _iX, _iY, 0, 0);
            }

            if(_iState == 0) {
                if (_iSize != 256) {
                    GfxManager.DrawEX(173, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(176, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(174, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    return;
                }


                // Mouth opens on nonzero BUZZTALK_FRAMES entries while talking.
                if(_bTalking) {
                    if(ModeQuiz.BUZZTALK_FRAMES[Main.ms_iFrame % (ModeQuiz.BUZZTALK_FRAMES).length] != 0) {
                        GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                        GfxManager.Draw(_g, 175, _iX, _iY, 0, 0);
                    }
                    else {
                        GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                        GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
                    }
                }
                else {
                    GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                    GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
                }

                GfxManager.Draw(_g, 174, _iX, _iY, 0, 0);
                // Blinks 5 of every 60 frames.
                if((Main.ms_iFrame % 60) < 5) {
                    GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);
                }
            }
            else if(_iState == 2) {
                GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                if((_bTalking) && BUZZTALK_FRAMES[Main.ms_iFrame  % (ModeQuiz.BUZZTALK_FRAMES).length] != 0) {
                    GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
                }
                else {
                    GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
                }

                GfxManager.Draw(_g, 181, _iX, _iY, 0, 0);
                if((Main.ms_iFrame % 60) < 5) {
                    GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);
                }
            }
            else if(_iState == 1) {
                if(_iSize != 256) {
                    GfxManager.DrawEX(173, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(178, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(176, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                }
                else {
                    GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                    GfxManager.Draw(_g, 178, _iX, _iY, 0, 0);

                    if(_bTalking) {
                        if(BUZZTALK_FRAMES[(Main.ms_iFrame % (ModeQuiz.BUZZTALK_FRAMES).length)] != 0) {
                            GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
                        }
                        else {
                                GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
                        }
                    }
                    else {
                        GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
                    }

                    // Pose 1 blinks twice: frames 0..5 and 13..17 of each 60.
                    if((Main.ms_iFrame % 60) < 6 || (Main.ms_iFrame % 60) > 12 && (Main.ms_iFrame % 60) < 18) {
                        GfxManager.Draw(_g, 180, _iX, _iY, 0, 0);
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawPresntr:::" + e.getMessage());
        }
    }

	/**
	 * Draws a stats page: rows revealed one per _iFrame, or the three-line high-score table, then
	 * a pager when there are several pages.
	 */
	static void DrawStats(Canvas _g, final int _iX1, final int _iY1, final int _iX2, final int _iY2, final int _iMode, final int _iPage, final int _iFrame)
	{
		try
		{
		int iX1 = _iX1;
		int iY1 = _iY1;
		final int iX2 = _iX2;
		final int iY2 = _iY2;
		// Rows share the height: modes 0 and 2 divide by rows + 1 under a title, mode 1 by rows -
		// 1.
		final int iSizeY = iY2 - iY1;
		int y = iY1;

		if (_iMode != 1)
			GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameChallenge][0]] + " "
					+ Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameChallenge][1]], 240, iY1, 4, 3, -1);

		if (ModeQuiz.STATS_TXT[_iMode][_iPage].length > 1)
		{
			if (_iMode != 1)
				y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length + 1);

			// _iFrame limits how many rows are shown.
			for (int i = 0; i < ModeQuiz.STATS_TXT[_iMode][_iPage].length && _iFrame > i; ++i)
			{
				switch (ModeQuiz.STATS_TXT[_iMode][_iPage][i])
				{
				case 1:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 2:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);
					if (ModeQuiz.ms_iMedal == -1)
						GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
					else
						GfxManager.Draw(_g, ModeQuiz.ms_iMedal + 169, iX2, y, 0, 0);
					break;

				case 3:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 4:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iCorrectAnswers[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 5:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 6:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 7:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iBestIncorrectCombo[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 8:
					final int iFlashFlag = (Main.ms_iFrame % 10) < 5 ? 0 : 512;
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, 0x24 | iFlashFlag, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestScorePlayer] + " (" + ModeQuiz.ms_iBestScore
							+ ")", iX2, y, 1, 0x18 | iFlashFlag, -1);
					break;

				case 9:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
					// Best time: under 1000 ms shown as ms, up to 9999 as seconds and tenths, 2345
					// as 2'3, above that whole seconds.
					String zBestTime = ModeQuiz.ms_lBestTime + Main.ms_vTextMisc[10];
					if (ModeQuiz.ms_lBestTime > 999)
						zBestTime = ModeQuiz.ms_lBestTime / 1000 + "'" + ModeQuiz.ms_lBestTime % 1000 / 100 + Main.ms_vTextMisc[11];
					if (ModeQuiz.ms_lBestTime > 9999)
						zBestTime = ModeQuiz.ms_lBestTime / 1000 + Main.ms_vTextMisc[11];
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestTimePlayer] + " (" + zBestTime + ")", iX2, y,
							1, 10, -1);
					break;

				case 10:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestComboPlayer] + " (" + ModeQuiz.ms_iBestCombo
							+ ")", iX2, y, 1, 10, -1);
					break;

				case 11:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestCorrectsPlayer] + " (" + ModeQuiz.ms_iBestCorrects
							+ ")", iX2, y, 1, 10, -1);
					break;
				}

				if (_iMode != 1)
					y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length + 1);
				else
					y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length - 1);
			}
		} else if (ModeQuiz.STATS_TXT[_iMode][_iPage][0] == 32)
		{
			if (_iMode != 1)
				y += iSizeY / 4;

			// Three high-score lines.
			for (int i = 0; i < 3; ++i)
			{
				GfxManager.DrawFont(_g, 0, i + 1 + ". " + ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][i], iX1, y, 4, 6, -1);
				GfxManager.DrawFont(_g, 0, "" + ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][i], iX2, y, 4, 10, -1);

				if (_iMode != 1)
					y += iSizeY / 4;
				else
					y += iSizeY / 2;
			}
		}

		// Pager once all rows are shown; arrows blink and their positions are stored for touch.
		if (_iFrame > ModeQuiz.STATS_TXT[_iMode][_iPage].length && ModeQuiz.STATS_TXT[_iMode].length > 1)
		{
			final String zTxt = ModeQuiz.ms_iPage + 1 + "/" + ModeQuiz.STATS_TXT[_iMode].length;
			GfxManager.DrawFont(_g, 1, zTxt, 240, iY2, 4, 3, -1);

			if (Main.ms_iFrame % 20 < 10)
			{
				final int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
				ms_iArrowX1 = 240 - iTxtLength;
				ms_iArrowY1 = iY2;
				ms_iArrowX2 = iTxtLength + 240;
				ms_iArrowY2 = iY2;

				GfxManager.Draw(_g, 16, 240 - iTxtLength, iY2, 0, 0);
				GfxManager.Draw(_g, 17, iTxtLength + 240, iY2, 0, 0);
			}
		}
		}catch(Exception e){e.printStackTrace();Log.d("Buzz2","DrawStat:::"+e.getMessage());}
	}

	/**
	 * Draws a grey frame of the given thickness around a rectangle with dark outlines.
	 */
	static void DrawTelevision(final Canvas _g, final int _iX, final int _iY, final int _iW, final int _iH, final int _iMarkeeSize)
	{
		try
		{
		Game.doSetColorInt(0x888888);
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, _iW + (_iMarkeeSize << 1), _iMarkeeSize);
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY + _iH, _iW + (_iMarkeeSize << 1), _iMarkeeSize);
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY, _iMarkeeSize, _iH);
		Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize, _iH);

		Game.doSetColorInt(0x555555);
		Game.doDrawRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, _iW + (_iMarkeeSize << 1) - 1, _iH + (_iMarkeeSize << 1) - 1);
		Game.doDrawRect(_g, _iX - 2, _iY - 2, _iW + 3, _iH + 3);

		Game.doSetColorInt(0x222222);
		Game.doDrawRect(_g, _iX - _iMarkeeSize - 1, _iY - _iMarkeeSize - 1, _iW + (_iMarkeeSize << 1) + 1, _iH + (_iMarkeeSize << 1) + 1);
		Game.doDrawRect(_g, _iX - 1, _iY - 1, _iW + 1, _iH + 1);
		}catch(Exception e){e.printStackTrace();Log.d("Buzz2","DrawTV:::"+ e.getMessage());}
	}

	/**
	 * Starts each state's music; states in the first group play sound 6 only while a menu is open.
	 */
	static void PlayQuizMusic()
	{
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
			if (ModeQuiz.ms_iMenuState != 0)
				SndManager.PlaySound((byte) 6, 0);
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
		}
	}

	/**
	 * Loads each picture's line coordinates from the raw resource into PICTURE_COORDS in random
	 * order, so the lines are revealed in a random order; CHAL_NUMQ is 10 for both picture
	 * challenges, matching the 10 slots.
	 */
	static void LoadPictures(final short[] _iIndexes)
	{
		final int iNumLoadPics = _iIndexes.length;

		for (int i = 0; i < iNumLoadPics; ++i)
		{
			InputStream vRscInput = null;
			try
			{
				// The resource is reopened for each picture.
				vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics_ra);
				final DataInputStream vIStream = new DataInputStream(vRscInput);
				final int iPicID = _iIndexes[i];
				int iPicFirstByte = 0;

				// Header bytes give each picture's line count; the lines of pictures before this
				// one take 4 bytes each.
				for (int j = 0; j < iPicID; ++j)
				{
					iPicFirstByte += vIStream.readByte() * 4;
				}

				// skip the rest of the per-picture line counts, then the coords of the preceding pictures
				iPicFirstByte += 100 - iPicID - 1;
				// After reading this picture's count, skip the rest of the header and the earlier
				// pictures: picture 2 with counts 5 and 3 before it skips 97 + 32 = 129 bytes to
				// reach offset 132.
				final int iCoordsSizes[] =
				{ vIStream.readByte(), 4 };
				vIStream.skipBytes(iPicFirstByte);
				ModeQuiz.PICTURE_COORDS[i] = (byte[][]) Array.newInstance(byte.class, iCoordsSizes);

				final boolean[] bSavedLines = new boolean[iCoordsSizes[0]];
				int iFreeLines = iCoordsSizes[0];

				for (int j = 0; j < iCoordsSizes[0]; ++j)
				{
					// Each line goes into a random free row, probing forward from a random start.
					int iRandomLine = Game.Random(iFreeLines);

					while (bSavedLines[iRandomLine])
						iRandomLine = (iRandomLine + 1) % iCoordsSizes[0];

					bSavedLines[iRandomLine] = true;

					for (int k = 0; k < 4; ++k)
						ModeQuiz.PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();

					--iFreeLines;
				}
			}
			catch (final Exception e)
			{
				// Stops loading at the first error.
				break;
			}
			finally
			{
				// Closes the stream in every case.
				if (vRscInput != null)
					try { vRscInput.close(); } catch (final Exception e) { }
			}
		}
	}
}
