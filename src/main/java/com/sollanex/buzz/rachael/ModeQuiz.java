/*
 * Runs the quiz game for the one-player, quick-game and multiplayer modes, keeping everything in
 * static fields. InitQuiz seeds contestants, scores and a cached score-box bitmap, then requests
 * the first state. InitQuizState resets the fields for whatever state Main.ms_iState holds,
 * RunQuizState advances that state one frame from keys, touches and clock time, and Draw renders
 * it, in a few states also reading touches. A challenge is an index into the parallel CHAL_*
 * tables, which fix its question count, timer, rounds, reward rule and first state.
 * SetSaveHiscoreData copies progress, hiscores, medals and achievements into ModeMenu before
 * MiscUtils.SaveData writes them.
 */
package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;
import android.util.Log;
import android.graphics.Canvas;
import com.evsatix.buzzpack.R;
import java.io.DataInputStream;
import java.io.InputStream;

public class ModeQuiz 
{
 	/* Constants */
	static final int ADDORN_PIECES		= 10;
	static final byte NUM_CHALLENGES		= 8;
	
	static final int QUIZ_FPS			= 15;
	static final int ACCEL_MAXVALUE		= 1024;
	
	/**
	 * Ten rows of ms_SpBgStars. The STAR_* values below name the seven columns of each row, which
	 * DrawSpecialBg reads as the literals 0 to 6: active flag, age in frames, size, x, y, x step
	 * and y step.
	 */
	static final int NUM_STARS			= 10;
	static final int STAR_STATE		= 0;
	static final int STAR_FRAME		= 1;
	static final int STAR_SIZE			= 2;
	static final int STAR_X			= 3;
	static final int STAR_Y			= 4;
	static final int STAR_INCX			= 5;
	static final int STAR_INCY			= 6;
	
	static final short QUESTION_INITIALVALUE	= 0x0064;
	
	static final int NUM_PICS			= 100;
	
	/**
	 * Values of ms_iIntroState in the challenge intro drawn for state 20: 0 while the title texts
	 * slide in, 1 while they rest at the centre, 2 once frame 42 has passed and they slide away
	 * again.
	 */
	static final byte INTROST_COMING	= 0;
	static final byte INTROST_NORMAL	= 1;
	static final byte INTROST_LEAVING	= 2;
	
	static final int NUM_INTROTYPES		= 3;
	
	static final byte INTRO_FRAME_NORMAL	= 42;
	static final int INTRO_WINDOWHEIGHT	= 50;
	
	/**
	 * Values of CHAL_CHRONOTYPE. With 0, each question is timed on its own against CHAL_TIME. With
	 * 1, every question spends from the answering player's ms_lTotalBuildedTime, which
	 * InitQuizState for state 13 lowers by the time the answer took.
	 */
	static final byte CHRONO_QUESTION	= 0;
	static final byte CHRONO_CHALLENG	= 1;
	
	static final byte GTB1_NOTIMEQUESTION	= 0;
	static final byte GTB1_TIMEQUESTION	= 1;/* X Segundos para responder. */
	
	/**
	 * Values of CHAL_REWARDTYPE, which RunQuizState state 11 uses to price a question. 0 pays
	 * CHAL_POINTS[c][0]. 3 pays the CHAL_POINTS entry at the current correct streak. 2 and 5 pay
	 * CHAL_POINTS[c][0] shrinking with elapsed time. 1 and 5 also bank the unused seconds into the
	 * time pool on a correct answer. 4 pays nothing per question.
	 */
	static final byte REW_NORMALREW	= 0;	/* Recompensas Normales */
	static final byte REW_TIMEBUILD	= 1;	/* Tiempo Acumulado */
	static final byte REW_PNTXTIME		= 2;	/* X puntos por segundo restante */
	static final byte REW_PNTXCOMBO 	= 3;	/* X puntos por bonus de acierto */
	static final byte REW_NOREWARD		= 4;	/* Sin recompensas */
	static final byte REW_TIMEATTACK	= 5;	/* Contrarreloj Acumulado */
	
	/**
	 * Values of ms_iGameMode. It is also the first index of GAMEMODE_CHALLENGE and, in the
	 * results, of STATS_TXT.
	 */
	static final int GM_ONEPLAYER  = 0;
	static final int GM_QUICKGAME  	= 1;
	static final int GM_MULTIPLAYER  	= 2;
	
	static final int GAMST_INIT		= 0;
	static final int GAMST_MENU		= 1;
	static final int GAMST_BETTING	= 2;
	
	/**
	 * Stake limits. RunQuizState uses the same numbers as literals: a bet is offered once a player
	 * holds 200 points, 200 is the first stake step, and the stake is capped at 9999.
	 */
	static final int GAMBLE_MIN		= 200;
	static final int GAMBLE_MAX		= 9999;
	
	static final int MENUST_NOMENU	= 0;
	static final int MENUST_MENU		= 1;
	static final int MENUST_QUIT		= 2;
	
	static final int MAX_LOAD_THEMES	= 2;
	
	/**
	 * Challenge indexes into every CHAL_* table. GAMEMODE_CHALLENGE places 0 to 7 in the quick
	 * game and the one-player worlds, and 8 to 15 in the multiplayer sequence.
	 */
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
	static final int BUZZ_GOODCOMMENTS_INDEX = 130;
	
	/**
	 * Bit flags that DrawGameBackground tests in _iType. Callers pass sums such as 162 (0x80 |
	 * 0x20 | 0x02) for the question screen, 96 for the results, or 13 (0x08 | 0x04 | 0x01) for the
	 * rules screen.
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
	
	/**
	 * Values of ms_iBombExpState: 0 while the fuse burns, 1 once the bomb has gone off and the
	 * blast grows.
	 */
	static final int BOMBST_NORMAL		= 0;
	static final int BOMBST_EXPLODING	= 1;
	
	/**
	 * Line kinds listed in STATS_TXT and switched on in DrawStats. 32 marks a page that shows the
	 * challenge's three-entry hiscore table instead of single lines.
	 */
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
	
	static final int FINAL_MINTIME	= 1 * 5000;
	static final int FINAL_MAXTIME	= 8 * 5000;
	static final int FINAL_PENALTY	= 1 * 5000;
	static final int FINAL_GIVETIME_FRAMES = 20;
	
	static final int BOMB_INIT_INC         = 40;
	static final int BOX_ADDORN_SIZEY      = 21;
	
	/**
	 * Width of an answer box. DrawAnswerBox, the touch rectangles in Draw and InitQuiz all use the
	 * literal 297.
	 */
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
	 * Centres the 360 by 642 stats panel on the 480 by 854 screen: (480 - 360) >> 1 = 60 and (854
	 * - 642) >> 1 = 106, the corner Draw uses in state 31.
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
	 * 4000 - 2200 = 1800 ms, the same wait that RunQuizState holds in state 12 before showing the
	 * verdict.
	 */
	static final int VEREDICTPAUSE_DELAY		= 4000 - (2200);
	
	static final int QBOX_X							= (15);
	
	static final int INTRO_ANSWER_HEADWIDTH			= (80);

	/**
	 * Values of ms_iPntStealState: 0 while the thief picks a victim, 1 while the transfer is
	 * shown. 500 is the most a single steal takes.
	 */
	static final int PNTST_POINTING=0,PNTST_STEALING=1;
	static final int PNTSTEALER_POINTS = 500;
	static final int MULTIPLAYER_HUD_SPACINGY = 15;
	static final int MULTIPLAYER_HUD_Y		= (8 + 2 + 0);
	
	/**
	 * Two lives per contestant in the pie fight and five seconds to throw. State 20 and the pie
	 * countdown in Draw use these numbers as literals.
	 */
	static final int PIE_INITLIVES				= (2);
	static final int PIETIME      				= (5000);	/* ms to click */
	
	static final int PIEFRAME_SPLASH 		= (3 + 2);
	static final int PIEFRAME_END	  		= 60;
	static final int PIECHARA_RADIUS		=  (210);
	
	/**
	 * DrawPlayerData starts sliding the new-points box once ms_iNewPointsFrame passes 18, and
	 * RunQuizState adds the points to the scores at frame 20.
	 */
	final static int NEWPOINTS_SHOWFRAME = 18;	/* Ha de ser MENOR que MEDAL_INIT_Y */	
	final static int NEWPOINTS_MOVEFRAME = 2 + 0;

	/**
	 * Values of ms_iResultsState, stepped by RunQuizState in state 31: score rising, score shown,
	 * medal rising, medal shown, achievement pop-ups, stats panel, unlock notice.
	 */
	final static int RESULT_ST_COMINGPOINTS = 0;
	final static int RESULT_ST_SHOWPOINTS = 1;
	final static int RESULT_ST_COMINGMEDAL = 2;
	final static int RESULT_ST_SHOWMEDAL = 3;
	final static int RESULT_ST_SHOWAWARDS = 4;
	final static int RESULT_ST_SHOWSTATS = 5;
	final static int RESULT_ST_SHOWUNLOCK = 6;        	
		
	/**
	 * 854 - 106 = 748. Results text rises from 748 by 25 pixels a frame to 142 and then holds for
	 * 40 frames; state 31 uses these numbers as literals.
	 */
	static final int MEDAL_INIT_Y			  		= 854 - 106;
	static final int MEDAL_INC_Y			  		= 25;
	static final int MEDAL_FINAL_Y			  	= 142;
	static final int MEDAL_FADE_FRAMES		  = 40;
	
	/**
	 * Values of ms_iMedal and of ms_iMultiMedals, where -1 means no medal.
	 */
	static final int MEDAL_BRONZE = 0, MEDAL_SILVER = 1, MEDAL_GOLD = 2;
	
	/**
	 * Splits the 480 by 854 screen into four blocks: the 480 by 284 top, the 297-wide answer
	 * column below it, the 183-wide strip to its right (480 - 297), and the 480 by 286 bottom
	 * starting at y 568 (284 + 284).
	 */
	static final int SCREEN_BLOCK1_W  = 480;
	static final int SCREEN_BLOCK1_H  = 284;
	
	static final int SCREEN_BLOCK2_W  = 297;
	static final int SCREEN_BLOCK2_H  = 284;
	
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
	static final int SCREEN_BLOCK4_Y  = SCREEN_BLOCK2_Y + SCREEN_BLOCK2_H;
	
	static final int SCREEN_MARGIN_X = 15;
	static final int SCROLL_DIV = 3;
	
	static final int SPEECH_MAXWIDTH				    = 466;
	static final int QBOXTEXT_MAXWIDTH      		= 430;
	
	static final int BG_LIGHTRECT1_W  = 48;
	static final int BG_LIGHTRECT1_FRAME  = 120;
	static final int BG_LIGHTRECT1_FR2  = 60;
	
	static final int BG_LIGHTRECT2_W  	= 34;
	static final int BG_LIGHTRECT2_FRAME 	= 180;
	static final int BG_LIGHTRECT2_FR2  	= (90);
	
	static final int BG_LIGHTROUND_W  	= 120;
	
	/**
	 * Pose cross-fade in DrawPlayer. Alpha starts at 3 and rises by 63 a frame (3, 66, 129, 192),
	 * reaching exactly 255 after four steps. DrawPlayer uses 3 and 255 / 4 as literals.
	 */
	static final int PLY_ALPHAFRAMES	= 5;
	static final int PLY_ALPHAINIT	= 3;
	static final int PLY_ALPHAINC	= 63;
	
	/**
	 * Pause menu rows. RunQuizState copies rows 0 and 1, then row 2 only when vibration is
	 * supported, then row 3. The quit option's index is therefore 3 or 2 depending on that
	 * support.
	 */
	static final byte[][] MENU_TEXTID = {
		{22}, {11, 10}, 
		{15, 16}, {21},  
	};
	 
	/**
	 * Two-option menu. In the quit confirmation, option 0 returns to the pause menu and option 1
	 * requests state 65. In the betting state, option 1 opens the stake editor and option 0 skips
	 * the bet.
	 */
	static final byte[][] CONFIRM_TEXTID = {
		{8}, {7} 
	}; 
        
    /**
     * Bomb menu with three options. Marked option k sets ms_iBombMinQuestions to k + 2 and the
     * fuse to 8000 + 2000k ms, so option 2 asks for 4 answers in 12 seconds.
     */
    static final byte[][] BOMB_TEXTID = {
    	{45}, { 46 }, { 47 }
	};
	/**
	 * Position in the game. A world is a row of GAMEMODE_CHALLENGE[mode] and a stage a column in
	 * that row. ms_iGameRound counts the rounds of the current challenge played so far against
	 * ms_iNumRounds.
	 */
	static int ms_iGameWorld;
	static int ms_iGameStage;
	static int ms_iGameRound;
	static int ms_iNumRounds;

	/**
	 * Snapshot of a one-player game, written by SetSaveHiscoreData and read back by InitQuiz when
	 * ModeMenu.ms_bContinueGame is set. The world saved is the highest unlocked one, not the one
	 * being played.
	 */
	static int ms_s1P_GameWorld,ms_s1P_GameStage,ms_s1P_ContestantID,ms_s1P_NumContestants;
	static int ms_s1P_TotalScore;
	
	/**
	 * Same snapshot for multiplayer. Scores, IDs and names live in the ms_sMP_* arrays further
	 * down.
	 */
	static int ms_sMP_GameWorld,ms_sMP_GameStage,ms_sMP_NumContestants;
	
	/**
	 * For each question of the round, which of the chosen themes (0 or 1) it was drawn from.
	 * ms_iGameThemes turns that slot into the theme index.
	 */
	static int[] ms_iQuestionThemes; 
	static int ms_iNumThemes,ms_iNumContestants,ms_iNumActiveContestant;
	
	/**
	 * Set by InitQuizState for state 31 from the round score against MEDAL_PNTS: -1 none, then 0,
	 * 1 or 2 as thresholds are met.
	 */
	static int ms_iMedal;	/* Medalla Obtenida, vinculado a la recompensa */
	static int ms_iIntroType;
	static int ms_iIntroState,ms_iIntroFrame;
	
	/**
	 * ms_iCurrentQuestion is the question's index inside its theme, and ms_iCurrentQuestionBaseID
	 * is its first text ID (index * 5). The question text sits at base, the four answers at base +
	 * 1 to base + 4.
	 */
	static short ms_iCurrentQuestion;
	static short ms_iCurrentQuestionBaseID;
	/**
	 * Points the current question is worth. It is recomputed every frame of state 11 and paid out
	 * in state 13.
	 */
	static int ms_iCurrentQuestionValue;
	static int ms_iQuestionType;
	static short ms_iNumQuestion;						/* Incluye todos los jugadores. No es el total de preguntas */
	static byte ms_iSelectedAnswer;

	/**
	 * ms_iNewMenuState and ms_bNewMenuState hold a requested menu change until RunQuizState
	 * applies it. ms_iMenuState is 0 while playing, 1 in the pause menu and 2 in the quit
	 * confirmation.
	 */
	static int ms_iMenuState,ms_iNewMenuState;
	static boolean ms_bNewMenuState,ms_bShowingMenu,ms_bAllowMenuActivation,ms_bTimeRunningOut;
	static int ms_iKeyPressedFrames;
	
	/**
	 * Bitmap that InitQuiz creates and paints with a gradient; GfxManager.ms_Graphics is left
	 * pointing at it.
	 */
	static Bitmap ms_vScoreBoxImg;
	static String ms_zHudTitleText1,ms_zHudTitleText2;
	static boolean ms_bCorrectAnswer;
	
	/**
	 * Set when the final challenge (15) starts: the highest total, after totals are raised to at
	 * least 300, and the player holding it. Every player's time share is scaled against this
	 * score.
	 */
	static int ms_iFinalBestScore;	
	static int ms_iFinalBestPlayer;
	
	/**
	 * Arrow positions remembered from the last draw, so that RunQuizState can hit-test touches on
	 * them in the stake editor and on the stats pages.
	 */
	static int ms_iArrowX1,ms_iArrowY1,ms_iArrowX2,ms_iArrowY2;
	
	/**
	 * Hit rectangles of the four answer boxes. Draw rewrites them every frame from the slide
	 * offsets, and RunQuizState state 11 tests touches against the rectangles Draw last recorded.
	 */
	static int[] ms_iAnswerBoxX1 = new int[4];	/* Posiciones Acomodables */
	static int[] ms_iAnswerBoxY1 = new int[4];
	static int[] ms_iAnswerBoxX2 = new int[4];
	static int[] ms_iAnswerBoxY2 = new int[4];
	
	/**
	 * Set once the player confirms an answer in state 11. It stops further selection input and
	 * leads to state 12.
	 */
	static boolean ms_bQuestionAnswerd;
	/**
	 * On a correct answer in reward types 1 and 5, the time still left on the question clock.
	 * State 13 moves ms_lAddingBuildedTime into the player's pool a tenth at a time, and Draw
	 * compares the two fields to shrink the gain bar.
	 */
	static long ms_lQuestionBuildedTime,ms_lAddingBuildedTime;
	/**
	 * Layout of the current speech or question text, computed by SetQuizMessage, SetBuzzSpeech or
	 * SetBuzzComment: wrap width, line count, and the anchor Draw passes to DrawFontInRectangle.
	 */
	static int ms_iSpeechHeight,ms_iSpeechWidth,ms_iSpeechX,ms_iSpeechY;
	static byte ms_iSpeechTextLines;
	static int ms_iSpeechSpacingX;	
	static byte ms_iSpeechPage;
	static boolean ms_bLastSpeechPage;
	
	/* Recompensas y Parametros de recompensa */
	static long ms_lBombTime,ms_lBombMaxTime;
	
	/**
	 * Counted up on each frame after an answer is confirmed in state 11.
	 */
	static int ms_iAnswerBlinkFrames;
	
	/* BG changes */
	static int ms_iSpBg_X,ms_iSpBg_Y,ms_iSpBg_W,ms_iSpBg_H;
	/**
	 * Pixels still to shrink the TV frame in Draw for state 21. Each frame takes a sixth of this
	 * value plus one.
	 */
	static int ms_iSpBg_Inc;
	/**
	 * Horizontal slide offset of the results screens, going from 480 down to 0. Draw eases it in
	 * states 30 and 31.
	 */
	static int ms_iScrollX;
	
	/**
	 * Set once the throw is made in state 24. From then on, ms_iPieFrame counts the hit animation.
	 */
	static boolean ms_bPieSelected;
	
	/* Resultados ms_iResultsState */
	static int ms_iResultsState,ms_iResultsFrame,ms_iResultsStage;
	/**
	 * ms_iWinnerPlayer is the highest round score found on entering states 30 and 31. ms_iPage is
	 * the stats page being shown.
	 */
	static int ms_iWinnerPlayer,ms_iPage;
	static int ms_iUnlockedWorld,ms_iResultsPosY;
	static boolean ms_bGoodEnding;
	static boolean ms_bSectSelectGuide;
	static int ms_iResultsColor1,ms_iResultsColor2;
	static int ms_iSectSelectFrame, ms_iSectSelectPage;
	static boolean ms_bShowNewUnlockedGame;
	static int ms_iPictureIndex;
	
	static int ms_iIntroX,ms_iIntroY,ms_iIntroSizeX,ms_iIntroSizeY;
	static int ms_iIntroTxt_X,ms_iIntroTxtIncX;
	
	/**
	 * ms_iPieIndex is the pie or contestant the pointer currently rests on; Draw moves it.
	 * ms_lPieInitTime starts the five-second throw countdown.
	 */
	static int ms_iPieIndex,ms_iPieFrame;
	static long ms_lPieInitTime;
	
	static int ms_iRandomMusic;
	static int ms_iSportsTextX;
	static int ms_iAnnouncerX,ms_iAnnouncerY,ms_iAnnouncerOffsetX,ms_iAnnouncerSize;
	
	/**
	 * Next position to fill in the ordering challenges (7 and 13), from 0 to 4.
	 */
	static int ms_iOrderIndex;
	
	static int ms_iStatsSizeX, ms_iStatsSizeY;
	/**
	 * ms_lStatePausedTime is the total milliseconds spent paused during the current state; the
	 * clocks add it back. ms_lStatePausedStartTime is when the current pause began, or -1 when no
	 * pause is being timed.
	 */
	static long ms_lStatePausedTime,ms_lStatePausedStartTime;
	static int ms_iStatsFrame;
	static int ms_iStatsTxtFrame;
	static boolean ms_bChoosingTheme;
	static byte ms_iIntroAnswersWrittenMap;
	/**
	 * Presenter remarks after a verdict. Holds the counts of good and bad remarks this round (each
	 * capped at 4), the remark ID 0 to 3, the state to enter after the remark, and the frame
	 * counters used to type it out.
	 */
	static int ms_iBuzzBadComments,ms_iBuzzGoodComments,ms_iBuzzCommentSt,ms_iBuzzCommentNextSt,ms_iBuzzCommentID,ms_iBuzzTalkFrame,ms_iBuzzCommentFrame;
	static boolean ms_bPictureDraw; 
	static long ms_lChoiceElapsedTime;
	
	/**
	 * ms_bGambling is set when a stake above zero is confirmed. ms_iGamblingMode is the step of
	 * state 25 (0 boxes sliding out, 1 yes/no menu, 2 stake editor), and ms_iGamblingPnts is the
	 * stake.
	 */
	static boolean ms_bGambling;
	static int ms_iGamblingMode;
	static int ms_iGamblingPnts;
	
	/**
	 * Best correct answer of the current question round: the highest value, with a tie going to
	 * the faster time. It decides who throws in challenge 12 and who steals in challenge 14; -1
	 * means nobody yet.
	 */
	static int ms_iBestAnswerPlayer,ms_iBestAnswerScore,ms_iBestScore;
	/**
	 * Multiplayer records across the whole match. InitQuiz resets them and SetSaveHiscoreData
	 * updates them for the end statistics.
	 */
	static byte ms_iBestComboPlayer,ms_iBestCorrectsPlayer,ms_iBestTimePlayer,ms_iBestScorePlayer;
	static byte ms_iBestCombo,ms_iBestCorrects;
	   
	static long ms_lBestAnswerMillics,ms_lBestTime;
	
	final static int BOMB_X				= (20 + 10);
	final static int BOMB_Y				= (854 - 142); 
	/**
	 * Bomb drawing state. ms_iBombClipW is how much of the fuse sprite is still shown, and
	 * ms_iBombNum counts bomb menus opened. The Exp fields drive the blast, whose size grows by
	 * ms_iBombExpInc while that step drops by one each frame.
	 */
	static int ms_iBombLimitFrame;
	static int ms_iBombClipW,ms_iBombNum;
	static int ms_iBombExpFrame,ms_iBombExpState,ms_iBombExpInc,ms_iBombExpSize;
	/**
	 * Correct answers needed before the bomb can be defused, 2 to 4 from the bomb menu. It also
	 * indexes BOMB_POINTS.
	 */
	static int ms_iBombMinQuestions;
	static int ms_iBombGfxW,ms_iBombGfxH;
	
	/**
	 * Point stealing: the step (PNTST_*), points taken, the chosen victim, and frames since the
	 * step began.
	 */
	static int ms_iPntStealState,ms_iPntStealedPnts,ms_iPntStealVictim,ms_iPntStealFrame;
	
	/**
	 * Clock time at the end of InitQuizState. Timed states measure elapsed time from here,
	 * corrected by ms_lStatePausedTime.
	 */
	static long ms_iStateInitTime;	
	
	/**
	 * Player who spins the theme wheel. State 19 sets it to -1, so the first wheel goes to player
	 * 0.
	 */
	static byte ms_iChoosePlayer;
	/**
	 * Per contestant: the graphic picked this frame, the one shown before a pose change, and the
	 * cross-fade alpha between them, which is 255 when no fade is running.
	 */
	static int[]					ms_iContestantGfx;
	static int[]					ms_iContestantOldGfx;
	static int[]					ms_iContestantAlpha;

	/**
	 * Palette sequences indexed by Main.ms_iFrame % 6. An entry of -1 makes Draw skip the text on
	 * that frame, which makes it blink.
	 */
	static final short[]			BLINKINGQUESTION_PALSEQ;
	static final short[]			BLINKINGANSWER_PALSEQ;

	/**
	 * Horizontal slide offset of each answer box: 0 when in place, -480 or less when off screen to
	 * the left. Draw halves it to slide a box in and doubles it to slide a box out.
	 */
	static int[]					ms_iIntroAnswerOffsetX;
	/**
	 * Place 0 to 2 that SetSaveHiscoreData found for the last contestant it checked, or 3 when
	 * that score did not place.
	 */
	static int						ms_iHiscorePlace;
	/**
	 * ms_iTotalScore runs over the whole game while ms_iRoundScore covers the current challenge.
	 * Point changes go to both.
	 */
	static int[]					ms_iTotalScore;
	/**
	 * Indexes of the themes in play. The question texts of theme t come from text section t + 3.
	 */
	static int[]					ms_iGameThemes;

	/**
	 * Diameter and radius of the clock circle, taken from the height of sprite 50 less 2.
	 */
	static final int				TIME_SIZE;
	static final int				TIME_RADIUS;

	/**
	 * Pairs of angles in the 512-step SINCOS table. DrawSpecialBg fills one light wedge from the
	 * centre between the two angles of each pair.
	 */
	static final short[][]			INTRO_LIGHTS1;

	static int[][]					ms_SpBgStars;
	static int						ms_iSpBgColor;
	static int						ms_iSpBgFrame;
	/**
	 * Background and foreground colour pairs, picked by ms_iGameColor.
	 */
	static final int[][]			SPBG_COLORS;
	static final int[][]			SPBG_LIGHTCOLORS;
	/**
	 * Colour index per one-player world and stage, shaped like the one-player rows of
	 * GAMEMODE_CHALLENGE. Other modes use the stage number as the colour index.
	 */
	static final byte[][]			ONEPLAYER_COLOR;
	/**
	 * Frames Draw takes in state 21 to fade the intro into the grey rules screen. RunQuizState
	 * accepts input there only once ms_iSpBgFrame passes this count.
	 */
	static int						SPBG_FADEOFF_FRAMES;

	final static int				BG_LIGHTROUND_H;

	/**
	 * Face box size, both sides taken from sprite 116's width. Faces sit half a face below the top
	 * of the answer area.
	 */
	final static int				PLYFACE_SIZEX, PLYFACE_SIZEY, PLYFACE_Y;
	final static int				PLYBOXES_MARGIN;
	/**
	 * Player data box: two small boxes, score above and name below, inside an area the size of a
	 * face.
	 */
	final static int				PLYDATA_SIZEX, PLYDATA_SIZEY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H, PLYDATA_SMALLBOX_X,
			PLYDATA_SMALLBOX_Y1, PLYDATA_SMALLBOX_Y2, PLYDATA_LINEMARGIN;

	/**
	 * Name of the saved one-player contestant until a game is saved.
	 */
	static String					ms_s1P_ContestantName;
	static int[]					ms_sMP_TotalScore;
	static int[]					ms_sMP_ContestantID;
	static String[]					ms_sMP_ContestantName;

	/**
	 * Talk pattern. DrawPresenter shows its talking layer on frames whose entry is non-zero while
	 * bTalk is set.
	 */
	static final byte[]				BUZZTALK_FRAMES;
	/**
	 * Rows are picked by the mode argument DrawStats receives, then by page.
	 */
	final static byte[][][]			STATS_TXT;

	static String					PICTURE_FILENAME;
	////////////// GAME MODES
	static final byte[][][] GAMEMODE_CHALLENGE = { { { 1, 2, 4 }, new byte[ 1 ], { 3, 5 }, new byte[ 1 ], { 6, 7 } }, { { 0, 1,
		2, 3, 4, 5, 6, 7 } }, { { 8, 9, 13, 11, 10, 12, 14, 15 } } };

	/**
	 * Medal won per one-player world and stage (0 none, 1 to 3 for the three grades), shaped like
	 * GAMEMODE_CHALLENGE[0]. GAMEMODE_CHALLENGE maps [mode][world][stage] to a challenge: five
	 * one-player worlds, one quick-game world listing challenges 0 to 7, and one world listing the
	 * eight multiplayer challenges in play order.
	 */
	static byte[][] ms_iGameMedals =
		{ new byte[ 3 ], new byte[ 1 ], new byte[ 2 ], new byte[ 1 ], new byte[ 2 ] };

	/**
	 * Medal per contestant in multiplayer results, from 2 down to 0, or -1 for none.
	 */
	static int[] ms_iMultiMedals = new int[ 4 ];

	/**
	 * Per challenge, entry [0] set to 1 puts the round clock beside the question box and narrows
	 * the question text to leave room for it.
	 */
	static final byte[][] CHAL_BLOCKS =
		{ { 1 }, { 1 }, { 1 }, new byte[ 1 ], { 1 }, { 1 }, { 1 }, { 1 }, { 1 }, new byte[ 1 ], { 1 }, new byte[ 1 ],
			{ 1 }, { 1 }, { 1 }, new byte[ 1 ] };

	/**
	 * Two text IDs per challenge, joined with a space to form its title.
	 */
	static final byte[][] CHAL_TITLE =
		{ { 28, 29 }, { 30, 31 }, { 32, 33 }, { 34, 35 }, { 36, 37 }, { 38, 39 }, { 40, 41 }, { 42, 43 }, { 44, 45 },
			{ 46, 47 }, { 48, 49 }, { 50, 51 }, { 52, 53 }, { 42, 43 }, { 54, 55 }, { 56, 57 } };

	static final byte[] CHAL_INTROGFX =
		{ 30, 31, 32, 33, 34, 35, 36, 37, 32, 33, 34, 35, 36, 37, 38, 39 };

	static final byte[] CHAL_INTROSPR =
		{ 64, 65, 66, 67, 68, 69, 70, 71, 66, 67, 68, 69, 70, 71, 72, 73 };

	/**
	 * Text IDs of the rules pages the presenter reads before each challenge; the row length is the
	 * page count.
	 */
	static final int[][] SECTION_RULES_TXT =
		{ { 59, 60 }, { 61, 62 }, { 63, 64 }, { 66, 67 }, { 68, 67 }, { 69, 70 }, { 71, 72, 73 }, { 74 }, { 75 },
			{ 76, 77 }, { 78, 79 }, { 80, 81 }, { 82, 83, 84 }, { 74 }, { 82, 85, 86 }, { 87, 88, 89, 90 } };

	// for bronze, silver, gold
	static final short[][] MEDAL_PNTS = { { 5, 7, 9 }, { 500, 1500, 3000 }, { 600, 900, 1200 }, { 600, 1200, 2400 },
		{ 600, 1200, 2400 }, { 400, 800, 1200 }, { 400, 800, 1200 }, { 400, 800, 1200 } };

	/**
	 * Questions drawn per round. The largest value, 80, sizes ms_iQuestion and ms_iQuestionCorrect
	 * in the static block below.
	 */
	static final short[] CHAL_NUMQ = { 80, 80, 2, 10, 10, 32, 6, 6, 2, 8, 6, 10, 10, 8, 6, 32 };

	/**
	 * Milliseconds. This is the per-question limit when CHAL_CHRONOTYPE is 0, or the starting pool
	 * when it is 1.
	 */
	static final int[] CHAL_TIME = { 30 * 1200, 50 * 1000, 10 * 1000, 10 * 1000, 30 * 1000, 20 * 1000, 10 * 1000,
		20 * 1000, 9 * 1000, 50 * 1000, 10 * 1000, 20 * 1000, 30 * 1000, 30 * 1000, 15 * 1000, 30 * 1000 };

	/**
	 * Rounds per challenge. In multiplayer, state 22 uses the number of contestants instead for
	 * challenges 11 and 12.
	 */
	static final byte[] CHAL_ROUNDS = { 1, 1, 5, 1, 1, 1, 1, 1, 8, 1, 1, 3, 1, 1, 1, 1 };

	/**
	 * State each round begins in: 22 starts the questions at once, while 17 first spins the theme
	 * wheel (challenges 2 and 8).
	 */
	static final int[] CHAL_INITSTATE = { 22, 22, 17, 22, 22, 22, 22, 22, 17, 22, 22, 22, 22, 22, 22, 22 };

	static final byte[] CHAL_REWARDTYPE = { 0, 4, 0, 5, 2, 3, 0, 3, 0, 5, 0, 0, 2, 3, 2, 4 };

	static final byte[] CHAL_CHRONOTYPE = { 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1 };

	/**
	 * Point tables. Entry 0 is the base value. Streak-priced challenges pay the entry at the
	 * current streak, clamped to the last one, and challenge 1 banks from its ladder.
	 */
	static final int[][] CHAL_POINTS =
		{ { 1 }, { 0, 100, 250, 500, 1000, 1500, 2500 }, { 100 }, { 400 }, { 400 }, new int[ 1 ], new int[ 1 ],
			{ 100, 150, 200, 250, 350, 500 }, { 200 }, { 400 }, { 400 }, { 500 }, { 100 }, { 300 }, new int[ 1 ],
			new int[ 1 ] };

	/**
	 * The last two challenge indexes, 14 and 15.
	 */
	static final byte FINAL_SECTION = (byte) ( ModeQuiz.CHAL_NUMQ.length - 2 );
	static final byte MULTIPLAYER_SECTION = (byte) ( ModeQuiz.CHAL_NUMQ.length - 1 );

	/**
	 * X offsets, relative to sprite 51, at which the seven ladder values of challenge 1 are
	 * written.
	 */
	static final short[] HOTSEAT_HOTSPOTS = { 62, 120, 178, 236, 294, 352, 410 };

	/**
	 * Bonus for reaching the required answers in challenge 5, indexed by that count (2 to 4): 250,
	 * 500 or 700.
	 */
	static final short[] BOMB_POINTS = { 0, 0, 250, 500, 700 };
	static final int[] BOMB_SPARK_COLOR = { 16776960, 16759552, 16746496, 16724736 };

	/**
	 * Points along the fuse sprite as {x, y offset}. Draw finds the segment that holds the visible
	 * fuse width and interpolates y there to place the spark.
	 */
	static final int[][] BOMB_FUSECOORDS =
		{ { 86, 20 }, { 148, 4 }, { 196, 12 }, { 266, 38 }, { 310, 44 }, { 366, 34 }, { 412, 36 } };

	/**
	 * In challenge 6, the face and value shown on each of the six pies. ms_iPieFaces also holds
	 * the contestants' faces in challenge 12.
	 */
	static int[] ms_iPieFaces = new int[ 6 ];
	static int[] ms_iPieScore = new int[ 6 ];
	/**
	 * Screen centres of the six pies in challenge 6, laid out around the middle of the screen.
	 */
	static final int[][] PIE_COORDS =
		{ { 160, 213 }, { 320, 213 }, { 400, 427 }, { 320, 641 }, { 160, 641 }, { 80, 427 } };
	/**
	 * Pie values before rotation. State 24 copies them into ms_iPieScore starting from a random
	 * entry.
	 */
	static final int[] PIE_POINTS = { -100, 100, -100, 300, -100, 200 };

	/**
	 * Lives left per contestant in challenge 12; reaching 0 disqualifies the contestant.
	 */
	static int[] ms_iPieLives = new int[ 4 ];

	/**
	 * Line segments of the round's pictures, one array per question, as {x1, y1, x2, y2} in
	 * percent of the picture box. LoadPictures fills them.
	 */
	static final byte[][][] PICTURE_COORDS = new byte[ 10 ][][];

	/**
	 * Ordering challenges. ms_iOrderSelected holds the answer IDs in the order picked,
	 * ms_bOrderSelected marks slots already used, and ms_iOrderDraw holds the slot picked at each
	 * step so it can be undone and drawn.
	 */
	static short[] ms_iOrderSelected = new short[ 4 ];
	static boolean[] ms_bOrderSelected = new boolean[ 4 ];
	static short[] ms_iOrderDraw = new short[ 4 ];

	/**
	 * Frames a stake arrow must be held in state 25 before it repeats.
	 */
	static int RESET_KEY_FRAMES = 5;

	/**
	 * Final challenge: whether each player has had time dealt from their score, and how much.
	 */
	static boolean[] ms_bFinalTimeDealed = new boolean[ 4 ];
	static long[] ms_lFinalTimeDealed = new long[ 4 ];

	/**
	 * Presenter text per player when the final challenge deals that player's time.
	 */
	static final byte[] FINAL_BUZZ_TXTID = { 124, 125, 124, 125 };
	static final int[] CHOOSETHEME_TRICENTER = { 112, 67 };
	/**
	 * Eight outer points of the theme wheel. Slice i is the triangle from CHOOSETHEME_TRICENTER to
	 * point i and point i + 1, wrapping back to 0.
	 */
	static final int[][] CHOOSETHEME_TRIANGLES =
		{ { 112, 7 }, { 165, 20 }, { 203, 67 }, { 191, 139 }, { 112, 175 }, { 30, 141 }, { 22, 67 }, { 60, 20 } };
	/**
	 * Colour pair per slice: column 0 while the slice is free, column 1 once ms_iChoosedTheme
	 * marks it picked. Only the first eight rows are read.
	 */
	static final int[][] CHOOSETHEME_COLOR =
		{ { 8882135, 5724087 }, { 9474272, 6316208 }, { 9671651, 6513587 }, { 9869030, 6710966 },
			{ 10066409, 6908345 }, { 9869030, 6710966 }, { 9671651, 6513587 }, { 9474272, 6316208 },
			{ 8882135, 5724071 }, { 8684756, 5526692 } };

	/**
	 * Set to 1 for wheel slices already picked since the last round setup, so the wheel skips
	 * them.
	 */
	static byte[] ms_iChoosedTheme = new byte[ ModeQuiz.CHOOSETHEME_TRIANGLES.length ];

	static final short[] SECTSEL_TXTID = { 135, 136, 137 };
	/**
	 * Which of the four good remarks ([0]) and four bad remarks ([1]) have been used this round.
	 */
	static boolean[][] ms_bBuzzCommented = new boolean[ 2 ][ 4 ];

	/**
	 * Light bulbs {x, y, w, h} in three groups of six. DrawGameBackground draws bulb i of each
	 * group in the same colour.
	 */
	static final short[][] BG_LIGHTS2 =
		{ { 78, 492, 16, 8 }, { 94, 460, 14, 6 }, { 104, 430, 12, 6 }, { 118, 404, 10, 4 }, { 132, 382, 8, 2 },
			{ 144, 360, 8, 2 }, { 230, 506, 16, 8 }, { 226, 468, 14, 6 }, { 222, 436, 12, 6 }, { 220, 410, 10, 4 },
			{ 216, 384, 8, 2 }, { 216, 362, 8, 2 }, { 376, 486, 16, 8 }, { 350, 458, 14, 6 }, { 326, 428, 12, 6 },
			{ 310, 404, 10, 4 }, { 300, 382, 8, 2 }, { 288, 360, 8, 2 } };

	static int BGL_COLOR1 = 0xD3BE3F;
	static int BGL_COLOR2 = 0xC3B03A;
	static int BGL_COLOR3 = 0xAD9C33;
	static int BGL_COLOR4 = 0x8E8029;
	static int BGL_COLOR5 = 0x746721;
	static int BGL_COLOR6 = 0x5E531A;
	static int BGL_COLOR7 = 0x4D4415;
	static int BGL_COLOR8 = 0x37300E;
	static int BGL_COLOR9 = 0x251E08;

	static final int[][] BG_LIGHTS_COLORS1 =
		{ { BGL_COLOR1, BGL_COLOR4, BGL_COLOR7 }, { BGL_COLOR2, BGL_COLOR5, BGL_COLOR8 },
			{ BGL_COLOR3, BGL_COLOR6, BGL_COLOR9 }, { BGL_COLOR4, BGL_COLOR7, BGL_COLOR1 },
			{ BGL_COLOR5, BGL_COLOR8, BGL_COLOR2 }, { BGL_COLOR6, BGL_COLOR9, BGL_COLOR3 },
			{ BGL_COLOR7, BGL_COLOR1, BGL_COLOR4 }, { BGL_COLOR8, BGL_COLOR2, BGL_COLOR5 },
			{ BGL_COLOR9, BGL_COLOR3, BGL_COLOR6 } };

	/**
	 * Colour sets for the bulbs. Row Main.ms_iFrame % 9 supplies this frame's colours, which makes
	 * the lights chase.
	 */
	static final int[][] BG_LIGHTS_COLORS2 =
		{ { BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR9 },
			{ BGL_COLOR2, BGL_COLOR4, BGL_COLOR5, BGL_COLOR3, BGL_COLOR8, BGL_COLOR1 },
			{ BGL_COLOR3, BGL_COLOR5, BGL_COLOR6, BGL_COLOR3, BGL_COLOR9, BGL_COLOR2 },
			{ BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR3, BGL_COLOR1, BGL_COLOR3 },
			{ BGL_COLOR5, BGL_COLOR7, BGL_COLOR8, BGL_COLOR3, BGL_COLOR2, BGL_COLOR4 },
			{ BGL_COLOR6, BGL_COLOR8, BGL_COLOR9, BGL_COLOR3, BGL_COLOR3, BGL_COLOR5 },
			{ BGL_COLOR7, BGL_COLOR9, BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6 },
			{ BGL_COLOR8, BGL_COLOR1, BGL_COLOR2, BGL_COLOR3, BGL_COLOR5, BGL_COLOR7 },
			{ BGL_COLOR9, BGL_COLOR2, BGL_COLOR3, BGL_COLOR3, BGL_COLOR6, BGL_COLOR8 } };

	static final int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[ 0 ] >> 1;

	static final int QBOX_Y = ModeQuiz.SCREEN_MARGIN_Y + 0;
	/**
	 * Question box height: the 284-pixel top block less a margin above and below.
	 */
	static final int QBOX_HEIGHT = 284 - ModeQuiz.SCREEN_MARGIN_Y * 2;
	static final int QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[ 0 ] + 1;
	/**
	 * Java applies the /8*8 to the halved gap only, rounding it down to a multiple of 8 before
	 * QBOX_Y is added.
	 */
	static final int QUIZTEXT_SPORTSTEXT_Y =
		ModeQuiz.QBOX_Y + ( ( ModeQuiz.QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[ 2 ] ) >> 1 ) / 8 * 8;

	/**
	 * The answer area starts one font height below the top block. The box height splits the
	 * remaining zone, less one spacing, by three.
	 */
	static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[ 0 ] + 284;
	static int ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[ 0 ] >> 2;
	static int ANSWERZONE_HEIGHT = 284 - GfxManager.FNT_HEIGHT[ 0 ] * 2;
	static int ANSWERBG_HEIGHT = ( ModeQuiz.ANSWERZONE_HEIGHT - ModeQuiz.ANSWERBG_SPACINGY ) / 3;

	// Grow the three answer boxes when the font does not fit in them
	static
		{
		// Worked example with made-up sizes: a box height of 20 and a font of 24 give a shortfall
		// of 24 + 2 - 20 = 6, so ANSWERBG_Y moves up (6 * 3) >> 1 = 9, the zone grows by 18, and
		// the box becomes 26.
		if ( ModeQuiz.ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 )
			{
			ModeQuiz.ANSWERBG_Y -= ( ( GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 - ModeQuiz.ANSWERBG_HEIGHT ) * 3 ) >> 1;
			ModeQuiz.ANSWERZONE_HEIGHT +=
				( GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 - ModeQuiz.ANSWERBG_HEIGHT ) * 3;
			ModeQuiz.ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[ 0 ] + 2;
			}
		}

	static final int[] TIMEBOX_HOTSPOTS = { 44, 84, 124, 164, 202 };

	/**
	 * The first entry opens each intro speech; RunQuizState pages through the rest.
	 */
	static final short[] SINGLEINTRO_TEXTIDS = { 22, 23, 24, 25 };
	static final short[] MULTIPINTRO_TEXTIDS = { 22, 24, 102, 103 };
	static final short[] RESULTS_TEXTIDS = { 8 };
	static final short[] VICTORY_TEXTIDS = { 1 };
	static final short[] GAMEOVER_TEXTIDS = { 26, 27 };
	static final short[] PASSCUT_TEXTIDS = { 93 };

	/**
	 * Ending speech pages. The two endings differ only in the middle page.
	 */
	static final short[] BADENDING_TXTIDS = { 138, 139, 141 };
	static final short[] GOODENDING_TXTIDS = { 138, 140, 141 };

	/** ANSWER SELECTED BY THE PLAYER, ID: 0 - 1 - 2 */
	static byte[] ms_iAnswerID = new byte[ 4 ];
	/**
	 * Contestants out of the round. Turns skip them, and the final challenge ends when only one is
	 * left.
	 */
	static boolean[] ms_bDisqualified = new boolean[ 4 ];
	/**
	 * Per contestant and question, whether the answer was right.
	 */
	static boolean[][] ms_iQuestionCorrect = new boolean[ 4 ][ ];

	static byte[] ms_iMultiplier = new byte[ 4 ];

	/**
	 * Round score per contestant. New points reach it, and the total, at frame 20 of the points
	 * animation.
	 */
	static int[] ms_iRoundScore = new int[ 4 ];

	/**
	 * Pending points per contestant: a flag, the amount (negative for losses), the animation
	 * frame, and the small vertical bump of the data boxes.
	 */
	static boolean[] ms_bNewPoints = new boolean[ 4 ];
	static int[] ms_iNewPoints = new int[ 4 ];
	static int[] ms_iNewPointsFrame = new int[ 4 ];
	static int[] ms_iNewPtsBoxY = new int[ 4 ];

	/**
	 * ms_lTotalBuildedTime is each player's time pool in pool-timed challenges. ms_lMaxBuildedTime
	 * is the full value the clock is drawn against.
	 */
	static long[] ms_lTotalBuildedTime = new long[ 4 ];
	static long[] ms_lMaxBuildedTime = new long[ 4 ];

	/**
	 * Packed question IDs of the round, stored as theme << 9 | question index.
	 */
	static short[] ms_iQuestion;
	static short[] ms_iQuestionTextIDs;
	static
		{
		// Sizes the question arrays from the largest CHAL_NUMQ entry (80). The text-ID array has
		// room for 5 IDs per question, times 4.
		int iMaxRoundQuestions = 0;
		int i;
		for ( i = 0; i < ModeQuiz.CHAL_NUMQ.length; i++ )
			if ( ModeQuiz.CHAL_NUMQ[ i ] > iMaxRoundQuestions )
				iMaxRoundQuestions = ModeQuiz.CHAL_NUMQ[ i ];

		ms_iQuestion = new short[ iMaxRoundQuestions ];
		ms_iQuestionTextIDs = new short[ iMaxRoundQuestions * 4 * 5 ];

		for ( i = 0; i < 4; i++ )
			ModeQuiz.ms_iQuestionCorrect[ i ] = new boolean[ iMaxRoundQuestions ];
		}

	/**
	 * One-element arrays, because GfxManager.ReparteFrase and DrawFontInRectangle take arrays of
	 * text IDs and strings.
	 */
	static short[] ms_iSpeechID = new short[ 1 ];
	static String[] ms_zSpeechText = new String[ 1 ];

	/**
	 * Presenter size, taken from sprite 172.
	 */
	static final int ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[ 172 ][ 4 ];
	static final int ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[ 172 ][ 3 ];

	/**
	 * Whether each answer slot can still be confirmed; state 2 sets all four.
	 */
	static boolean[] ms_bAnswerAvailable = new boolean[ 4 ];
	static boolean[] ms_bExitRight = new boolean[ 2 ];

	/**
	 * One bit per already-asked question of each theme, 16 bits per int, plus a per-theme count of
	 * asked questions.
	 */
	static final int[][] ms_iUsedQuestionBitmap = new int[ 10 ][ ];
	static final int[] ms_iUsedQuestion = new int[ 10 ];

	static byte[] ms_iCorrectAnswers, ms_iIncorrectAnswers, ms_iCorrectCombo, ms_iIncorrectCombo, ms_iBestCorrectCombo,
		ms_iBestIncorrectCombo;
	static
		{
		// Index i + 3: theme i's questions are text section i + 3, the same offset
		// SetRoundQuestions uses.
		for ( int i = 0; i < 10; i++ )
			// /5: cada per lletra
			// /16: motiu del bitarray
			// +1: per evitar possibles errors
			ms_iUsedQuestionBitmap[ i ] = new int[ Main.TEXT_SECTIONSTRINGS[ i + 3 ] / 5 / 16 + 1 ];

		// Per contestant: counts of right and wrong answers, the current streaks and the best
		// streaks. State 19 resets them.
		ms_iCorrectAnswers = new byte[ 4 ];
		ms_iIncorrectAnswers = new byte[ 4 ];
		ms_iCorrectCombo = new byte[ 4 ];
		ms_iIncorrectCombo = new byte[ 4 ];
		ms_iBestCorrectCombo = new byte[ 4 ];
		ms_iBestIncorrectCombo = new byte[ 4 ];
		}

	/**
	 * Fastest correct answer (0 until one exists) and a running average of answer times.
	 */
	static long[] ms_lBestAnswerTime, ms_lAnswerTimeAverage;
	static byte[] ms_iTotalCorrectAnswers;
	static
		{

		ms_lBestAnswerTime = new long[ 4 ];

		ms_lAnswerTimeAverage = new long[ 4 ];
		ms_iTotalCorrectAnswers = new byte[ 4 ];
		}

	/**
	 * Names and character IDs of up to four contestants.
	 */
	static String[] ms_zContestantName = new String[ 4 ];
	static int[] ms_iContestantID = new int[ 4 ];

	static
		{
		ms_iContestantGfx = new int[ 4 ];
		ms_iContestantOldGfx = new int[ 4 ];
		ms_iContestantAlpha = new int[ 4 ];

		BLINKINGQUESTION_PALSEQ = new short[] { -1, 0x100, 0, 0, 0, 0x100 };
		BLINKINGANSWER_PALSEQ = new short[] { -1, 0x100, 0x200, 0x200, 0x200, 0x100 };
		ms_iIntroAnswerOffsetX = new int[ 4 ];

		// 3 means the score did not place in the hiscore table.
		ms_iHiscorePlace = 3;

		ms_iTotalScore = new int[ 4 ];
		ms_iGameThemes = new int[ 2 ];

		TIME_SIZE = GfxManager.SPRITE_DATA[ 50 ][ 4 ] - 2;
		// Half of TIME_SIZE; a size of 60, for example, gives a radius of 30.
		TIME_RADIUS = ModeQuiz.TIME_SIZE >> 1;
		INTRO_LIGHTS1 = new short[][]
			{ { 10, 20 }, { 70, 75 }, { 130, 155 }, { 210, 220 }, { 230, 245 }, { 270, 280 }, { 310, 320 }, { 330, 350 },
				{ 370, 380 }, { 410, 420 }, { 430, 450 }, { 470, 480 }, { 500, 502 } };

		ms_SpBgStars = new int[ 10 ][ 7 ];
		ms_iSpBg_XDir = 1;
		ms_iSpBg_YDir = 1;
		ms_iSpBgColor = 0;
		ms_iSpBgFrame = 0;
		SPBG_COLORS = new int[][]
			{ { 8135372, 10433535 }, { 2237132, 3355647 }, { 2260172, 3383295 }, { 2276130, 4513092 },
				{ 9620514, 12189491 }, { 13356066, 16711475 }, { 13405730, 16757811 }, { 13391138, 16740403 },
				{ 13382434, 16730163 }, { 13378110, 16724820 } };
		SPBG_LIGHTCOLORS = new int[][]
			{ { 9395133, 11300580 }, { 5987261, 7237348 }, { 6000573, 7253220 }, { 5878105, 7720309 },
				{ 10206557, 12313710 }, { 12369243, 14935150 }, { 12425563, 14989678 }, { 12417115, 14979438 },
				{ 12412251, 14973550 }, { 12409707, 14970497 } };
		ONEPLAYER_COLOR = new byte[][]
			{ { 0, 1, 2 }, { 3 }, { 4, 5 }, { 6 }, { 7, 8 } };

		SPBG_FADEOFF_FRAMES = 20;

		BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[ 42 ][ 4 ] >> 2;
		PLYFACE_SIZEX = GfxManager.SPRITE_DATA[ 116 ][ 3 ];
		PLYFACE_SIZEY = GfxManager.SPRITE_DATA[ 116 ][ 3 ];
		PLYFACE_Y = ModeQuiz.ANSWERBG_Y + ( ModeQuiz.PLYFACE_SIZEY >> 1 );

		PLYBOXES_MARGIN =
			( GfxManager.FNT_MAXHEIGHT[ 0 ] - GfxManager.FNT_HEIGHT[ 0 ] ) >> 1;

		PLYDATA_SIZEX = ModeQuiz.PLYFACE_SIZEX;
		PLYDATA_SIZEY = ModeQuiz.PLYFACE_SIZEY;

		// Inner box width is the face width less four margins, and the box starts two margins
		// right of the face's left edge.
		PLYDATA_SMALLBOX_W = ModeQuiz.PLYDATA_SIZEX - ( ModeQuiz.PLYBOXES_MARGIN << 2 );
		PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[ 0 ];

		PLYDATA_SMALLBOX_X =
			-( ModeQuiz.PLYDATA_SIZEX >> 1 ) + ( ModeQuiz.PLYBOXES_MARGIN << 1 );
		// Spreads the two small boxes evenly. With a made-up face height of 96 and a box height of
		// 24, Y1 = (96 - 48) / 3 + 1 = 17 and Y2 = 24 + 34 - 2 = 56.
		PLYDATA_SMALLBOX_Y1 =
			( ModeQuiz.PLYDATA_SIZEY - ModeQuiz.PLYDATA_SMALLBOX_H * 2 ) / 3 + 1;
		PLYDATA_SMALLBOX_Y2 =
			ModeQuiz.PLYDATA_SMALLBOX_H + ( ModeQuiz.PLYDATA_SMALLBOX_Y1 << 1 ) - 2;

		PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[ 0 ];

		ms_s1P_ContestantName = ModeMenu.SELECTNAME[ 0 ];
		ms_sMP_TotalScore = new int[ 4 ];
		ms_sMP_ContestantID = new int[ 4 ];
		// Placeholder names until SetSaveHiscoreData copies the real ones in.
		ms_sMP_ContestantName = new String[] { "PYR1", "PYR2", "PYR3", "PYR4" };

		BUZZTALK_FRAMES = new byte[]
			{ 0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1 };

		////////////// STATISTICS
		// Statistics headers
		STATS_TXT = new byte[][][]
			{ { { 1, 2, 4, 5, 6, 7 }, { 32 } }, { { 8, 9, 11, 10 } }, { { 32 } } };
		PICTURE_FILENAME = "pics.txt";
		}

	// PROCEDURES //
	
	static void RequestMenuStateChange(int _iNewState) {
		
		// Only records the request. RunQuizState applies it at the start of its next call, so a
		// change requested mid-frame does not cut that frame's logic short.
		ms_iNewMenuState = _iNewState;
		ms_bNewMenuState = true;
	}
	/**
	 * Starts a game. It sets 15 frames per second and clears per-question results, then either
	 * starts fresh or restores the saved snapshot, depending on ModeMenu.ms_bContinueGame and
	 * ms_iGameMode. Finally it paints the answer-box and score-box graphics, resets the
	 * multiplayer records and requests the first state.
	 */
	static void InitQuiz() {
		
		Log.d("I am in startAPP", "paintingame1111111111");
	
		// disable menu
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		ms_iNewMenuState = 0;
		ms_iMenuState = 0;
		Main.SetMaxFPS(15);
		Main.ms_bNoDraw = true;
			
			// resetting correct answers
			for (int iContestant = 0; iContestant < 4; iContestant++) 
				for (int i = 0; i < ms_iQuestionCorrect[iContestant].length; i++) 
					ms_iQuestionCorrect[iContestant][i] = false;

			// contestants and scores
			if (!ModeMenu.ms_bContinueGame) {
				// A new one-player game starts at world 0, stage 0, with every medal cleared and
				// the section-select guide on.
				if (ms_iGameMode == 0) {
					ms_iGameWorld = 0;
					ms_iGameStage = 0;
					ms_iUnlockedWorld = 0;
					ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
					ms_bSectSelectGuide = true;
					
					// reset medals
					for (int i = 0; i < ms_iGameMedals.length; i++)
						for (int j = 0; j < ms_iGameMedals[i].length; j++)
							ms_iGameMedals[i][j] = 0;
					
					// Cheat mode unlocks up to the last one-player world,
					// GAMEMODE_CHALLENGE[0].length - 1 = 4.
					if (ModeMenu.ms_bCheatMode) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length-1;
				} else if (ms_iGameMode == 2) {
					
					ms_iGameWorld = 0;
					// Stage -1, so that state 19's increment makes the first multiplayer stage 0.
					ms_iGameStage = -1;
					
					for (int i = 0; i < 4; i++) {
						ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
				}} else if (ms_iGameMode == 1) {
					ms_zContestantName[0] = ModeMenu.SELECTNAME[0];													 
				}	
			
				// reset scores
				for (int i = 0; i < 4; i++) {
					ms_iRoundScore[i] = 0;
					ms_iTotalScore[i] = 0;
				}
			
			} else if (ms_iGameMode == 0) {
				// Continuing a one-player game restores the saved unlocked world, stage, score,
				// character and name; play resumes in world 0.
				ms_iGameStage = ms_s1P_GameStage;
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				ms_iGameWorld = 0;
				ms_iNumContestants = 1;
				ms_bSectSelectGuide = false;
				
				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;
				ms_zContestantName[0] = ms_s1P_ContestantName;
				
			} else if (ms_iGameMode == 2) {
				
				// Continuing multiplayer restores the stage, player count, totals, IDs and names
				// from the ms_sMP_* snapshot.
				ms_iGameStage = ms_sMP_GameStage;
				ms_iGameWorld = 0;
				ms_iNumContestants = ms_sMP_NumContestants;
				
				for (int i = 0; i < 4; i++) {
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}		
	
			Log.d("I am in startAPP", "paintingame22222222222222222222");
			
			
			// adjusting unlocked world (safety check)
			if (ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length-1)
				ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length-1;
			
			Log.d("I am in startAPP", "paintingame33333333333333333333333");
		
			// New turns start at player 0, and round scores are cleared whether the game is new or
			// continued.
			ms_iPreviousPlayer = 0;
			ms_iAnsweringPlayer = 0;
			for (int i = 0; i < 4; i++) ms_iRoundScore[i] = 0;

			Log.d("I am in startAPP", "paintingame4444444444444444444444");
			
			// drawing answer boxes
			int i = 0;
			try {
				// Two passes with different colour sets paint the same 297-wide answer-box area
				// through GfxManager.ms_Graphics: outer edge, centre, then a gradient over the
				// upper half.
				for (i = 0; i < 2; i++) {
						
					final int ANSWERBOX_EDGE_OUTER 	= 		(i == 0) ? 1653618 : 3568599;
									
					final int ANSWERBOX_EDGE_INNER 		= 		(i == 0) ? 1843532 : 1189458;
					
					final int ANSWERBOX_CENTER 		= 		(i == 0) ? 0x00151540 : 0x001A1A45;
					
					try {
						Game.doSetColorInt(ANSWERBOX_EDGE_OUTER);
						Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 297, ANSWERBG_HEIGHT - 2);
						
						Game.doSetColorInt(ANSWERBOX_CENTER);
						Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 293, ANSWERBG_HEIGHT - 6);
					
						// vertical gradient in the upper half
						for (int x = 2; x < ANSWERBG_HEIGHT>>1; x++) {
							
							// Weight x * 255 / (ANSWERBG_HEIGHT >> 1) climbs across the upper
							// half; with a height of 40, the row at x = 10 gets 127.
							Game.doSetColorInt(GfxManager.GetBlendedColor(ANSWERBOX_CENTER, ANSWERBOX_EDGE_INNER, x*255/(ANSWERBG_HEIGHT>>1)));
							Game.doFillRect(GfxManager.ms_Graphics, 2, x, 293, 1);
							
						}
						
					} catch(Exception e) {
						Log.d("Excep", "Excep1: "+e);
					}
				
					Game.doSetColorInt(ANSWERBOX_EDGE_OUTER);
					Game.doFillRect(GfxManager.ms_Graphics, 294, 2, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, 294, ANSWERBG_HEIGHT-5, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT-0, 2, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT-0, ANSWERBG_HEIGHT-5, 1, 1);
					
					Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT-0, ANSWERBG_HEIGHT-2);
					
					Game.doSetColorInt(0x00000000);
					Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT-4, ANSWERBG_HEIGHT-4);
					
				} Log.d("I am in startAPP", "paintingame6666666666666666666666");
				
				// creating score box
				
				try {
					// Creates the score-box bitmap and points GfxManager.ms_Graphics at it, so the
					// drawing below lands in that bitmap.
					ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
					GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
				} catch (Exception e) {Log.d("Excep", "Excep2: "+e);};
				
				try {
					// Mirrors one-pixel columns outward from the centre with blend weight x * 255
					// / 20, so the columns 10 pixels from the centre get 127.
					for (int x = 0; x < PLYDATA_SIZEX>>1; x++) {
						Game.doSetColorInt(GfxManager.GetBlendedColor(0x003673D7, 0x004683E7, x*255/20));
						Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)-1-x,0,1,PLYDATA_SIZEY);
						Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)+x,0,1,PLYDATA_SIZEY);
					}
					
				
				} catch (Exception e) {Log.d("Excep", "Excep3: "+e);};
			} catch (Exception e) {
				
				Log.d("I am in startAPP", "paint33"+ e);}
			
			// reset best records
			if (ms_iGameMode == 2) {
				// Multiplayer records start empty. Best time starts at 60000 ms so that any faster
				// correct answer replaces it.
				ms_iBestScore = 0;
				ms_lBestTime = 60000L;
				ms_iBestCombo = 0;
				ms_iBestCorrects = 0;
				ms_iBestScorePlayer = 0;
				ms_iBestComboPlayer = 0;
				ms_iBestTimePlayer = 0;
				ms_iBestCorrectsPlayer = 0;
			}
			
			// next game state
			if (ms_iGameMode == 1) {
				Main.RequestStateChange(19);
			} else if (ms_iGameMode == 2) {
				if (!ModeMenu.ms_bContinueGame)
					Main.RequestStateChange(34);
				else
					Main.RequestStateChange(19);
			} else if (!ModeMenu.ms_bContinueGame) {
				Main.RequestStateChange(33);
			} else {
				Main.RequestStateChange(19);
			}
			
			Log.d("I am in startAPP", "paintingame1111111111");
	}
	
	/**
	 * Chooses the round's themes and questions, packs the questions into ms_iQuestion, loads
	 * pictures for the picture challenges, and loads only the question texts needed. It must run
	 * before state 2 reads ms_iQuestion; InitQuizState calls it for states 22 and 26.
	 */
	static void SetRoundQuestions() {
		
		int iQuestionTexts = 0;
		
		// choosing themes
		switch (ms_iGameChallenge) {
		// Challenges 2 and 8 use the single theme the wheel in state 17 has already stored in
		// ms_iGameThemes[0].
		case 2:
		case 8:
			ms_iNumThemes = 1;
			ms_iQuestionType = 0;
			break;
		// The picture challenges (4 and 10) draw from theme 9.
		case 4:
		case 10:
			ms_iNumThemes = 1;
			ms_iGameThemes[0] = 9;
			break;
		// The ordering challenges (7 and 13) draw from theme 8.
		case 7:
		case 13:
			ms_iNumThemes = 1;
			ms_iGameThemes[0] = 8;
			break;
		default:
			// Other challenges mix two themes picked at random, which must differ.
			ms_iNumThemes = 2;
			for (int i = 0; i < 2; i++) {
				ms_iGameThemes[i] = Game.GetRandomInt(8);
				
				// pick again until it differs from the previous themes
				boolean bDifferent = false;
				boolean bNewRandom = false;
				while (!bDifferent) {
					// Compares theme i with every earlier theme and redraws on any match. With two
					// themes, this redraws until the second differs from the first.
					for (int j = i; j > 0; j--) {
						if (ms_iGameThemes[i] == ms_iGameThemes[j - 1]) {
							bNewRandom = true;
							break;
						}
					}
					if (bNewRandom) {
						ms_iGameThemes[i] = Game.GetRandomInt(8);
						bNewRandom = false;
					} else {
						bDifferent = true;
					}
				}
			}
			break;
		}
		
		// choosing questions
		ms_iNumQuestion = 0;
		// The arrays are reallocated at this round's CHAL_NUMQ length.
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		short[] iPicture = new short[CHAL_NUMQ[ms_iGameChallenge]];
		for (int j = 0; j < CHAL_NUMQ[ms_iGameChallenge]; j++) {
			// Each question picks one of the chosen themes at random.
			int iType = Game.GetRandomInt(ms_iNumThemes);
			ms_iQuestionThemes[j] = iType;
			
			// skip questions already used
			int iQuestion;
			// Redraws while the question's bit is set in the theme's used bitmap, so a question
			// repeats only after its theme has run out.
			do {
				iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5);
			} while ((ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] & (1 << (iQuestion % 16))) != 0);
			
			// When the count reaches the theme's question total, the bitmap is wiped and the count
			// restarts. With 40 questions, the 40th pick clears every bit, so the question just
			// picked is left unmarked.
			ms_iUsedQuestion[ms_iGameThemes[iType]]++;
			if (ms_iUsedQuestion[ms_iGameThemes[iType]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5) {
				// all questions of the theme used: start over
				ms_iUsedQuestion[ms_iGameThemes[iType]] = 0;
				for (int k = 0; k < ms_iUsedQuestionBitmap[ms_iGameThemes[iType]].length; k++)
					ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][k] = 0;
			} else {
				ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] |= 1 << (iQuestion % 16);
			}
			
			// Packs theme and index: theme 3 with question 17 gives 3 << 9 | 17 = 1553, and & 0xff
			// later recovers 17.
			ms_iQuestion[j] = (short) (ms_iGameThemes[iType] << 9 | iQuestion);
			// The picture ID is the question's index inside theme 9.
			iPicture[j] = (short) iQuestion;
		}
		
		if (ms_iGameChallenge == 10 || ms_iGameChallenge == 4)
			LoadPictures(iPicture);
		
		// text ids of the questions and their answers
		for (int j = 0; j < CHAL_NUMQ[ms_iGameChallenge]; j++) {
			// Each question owns five consecutive text IDs starting at index * 5: the question and
			// its four answers.
			ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[j] & 0xff) * 5);
			for (int k = 0; k < 5; k++) {
				ms_iQuestionTextIDs[iQuestionTexts] = (short) (ms_iCurrentQuestionBaseID + k);
				iQuestionTexts++;
			}
		}
		
		// Loads into Main.ms_vTextQuestions only the listed text IDs of each theme section in
		// play.
		for (int i = 0; i < ms_iNumThemes; i++)
			MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		
		// reset multipliers and correct answers
		for (int i = 0; i < 4; i++) {
			// Clears the multipliers and the first ten correct flags of each contestant.
			ms_iMultiplier[i] = 0;
			for (int j = 0; j < 10; j++)
				ms_iQuestionCorrect[i][j] = false;
		}
		
		// Type of the first question; state 2 sets it again for each question.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}

    /**
     * Resets the quiz fields for the state the game has just entered and sets up
     * the matching screen, round and scoring data.
     */
    static void InitQuizState(int _iState) {
        // Resets that apply to every state: no pause time, menu blocked, no left navigation icon,
        // no fades. The switch reads Main.ms_iState rather than _iState.
        ms_lStatePausedTime = 0L;
        ms_bAllowMenuActivation = false;
        ms_bLastSpeechPage = false;
        Main.ms_iNavIconLeft = -1;
        Main.ms_iNavIconRight = 13;
        Main.ms_bFadingIn = false;
        Main.ms_bFadingOut = false;
        Main.ms_bFadingOutFinished = false;
        switch (Main.ms_iState) {
            case 1:
                {
                    // State 1 announces the next question. The question value resets to the base
                    // points, and per-question clocks restart.
                    ms_bDrawPrevPlayer = false;
                    ms_bAllowMenuActivation = true;
                    ms_iSelectedAnswer = -1;
                    ms_bTimeRunningOut = false;
                    ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
                    if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 0) {
                        ms_lChoiceElapsedTime = 0L;
                    }
                    int i;
                    // After state 25 the boxes have already slid off in the betting screen, so
                    // their offsets are kept. Otherwise the first question starts with the boxes
                    // off screen (-480) and later questions start with them in place (0), so that
                    // Draw slides the old boxes out.
                    if (Main.ms_iPrevState != 25) {
                        for (i = 0; i < 4; i++) {
                            if (ms_iNumQuestion == 0) {
                                ms_iIntroAnswerOffsetX[i] = -480;
                            } else {
                                ms_iIntroAnswerOffsetX[i] = 0;
                            }
                        }
                    }
                    // The ordering challenges clear the picked slots before each question.
                    if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                        ms_iOrderIndex = 0;
                        for (i = 0; i < ms_bOrderSelected.length; i++) {
                            ms_bOrderSelected[i] = false;
                        }
                    }
                    SetQuizMessage("", false);
                    break;
                }
            case 2:
                ms_bAllowMenuActivation = true;
                ms_iSelectedAnswer = -1;
                // State 2 loads the current question, shuffles its answers and sets the question
                // text. The boxes start at -480, and Draw halves the offset each frame (-480,
                // -240, ..., -3, -1, 0) to slide them in.
                ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[ms_iNumQuestion] & 0xff) * 5);
                ms_iCurrentQuestion = (short) (ms_iQuestion[ms_iNumQuestion] & 0xff);
                ShuffleAnswers();
                ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
                SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
                        CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                ms_iIntroAnswersWrittenMap = 0;
                for (int i = 0; i < 4; i++) {
                    ms_bAnswerAvailable[i] = true;
                    ms_iIntroAnswerOffsetX[i] = -480;
                }
                break;
            case 5:
                // State 5 follows a timeout. It selects the slot holding answer 0, the right one,
                // so that Draw highlights it.
                ms_bAllowMenuActivation = true;
                SetQuizMessage(Main.ms_vTextMisc[21],
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                // highlight the correct answer
                for (int i = 0; i < 4; i++) {
                    if (ms_iAnswerID[i] == 0) {
                        ms_iSelectedAnswer = (byte) i;
                    }
                }
                ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                break;
            case 11:
                // State 11 is answering. -1 means no pause is being timed yet, and the selection
                // starts on slot 0.
                ms_lStatePausedStartTime = -1L;
                ms_bAllowMenuActivation = true;
                ms_iSelectedAnswer = 0;
                ms_iAnswerBlinkFrames = 0;
                ms_bQuestionAnswerd = false;
                ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
                SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
                        CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                break;
            case 12:
                ms_bAllowMenuActivation = true;
                // State 12 holds the chosen answer on screen, with the player's name, before the
                // verdict.
                SetQuizMessage(new StringBuilder(String.valueOf(Main.ms_vTextMisc[17]))
                        .append(ms_zContestantName[ms_iAnsweringPlayer]).append(Main.ms_vTextMisc[18]).toString(),
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                SndManager.PlaySound((byte) 6, 0);
                break;
            case 13:
                ms_bAllowMenuActivation = true;
                SetQuizMessage("", false);
                // State 13 is the verdict. Ordering challenges are right only if the picks, in
                // order, are answer IDs 0, 1, 2 and 3. Other challenges are right when the chosen
                // slot holds answer 0.
                if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                    // ordering challenges: every item has to be in its own slot
                    ms_bCorrectAnswer = true;
                    for (int i = 0; i < ms_iOrderSelected.length; i++) {
                        if (ms_iOrderSelected[i] != i) {
                            ms_bCorrectAnswer = false;
                            break;
                        }
                    }
                } else {
                    ms_bCorrectAnswer = ms_iAnswerID[ms_iSelectedAnswer] == 0;
                }
                if (ms_bCorrectAnswer) {
                    ms_iIncorrectCombo[ms_iAnsweringPlayer] = 0;
                    ms_iCorrectCombo[ms_iAnsweringPlayer]++;
                    ms_iCorrectAnswers[ms_iAnsweringPlayer]++;
                    if (ms_iCorrectCombo[ms_iAnsweringPlayer] > ms_iBestCorrectCombo[ms_iAnsweringPlayer]) {
                        ms_iBestCorrectCombo[ms_iAnsweringPlayer] = ms_iCorrectCombo[ms_iAnsweringPlayer];
                    }
                    if (ms_lBestAnswerTime[ms_iAnsweringPlayer] == 0L) {
                        ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else if (ms_lChoiceElapsedTime < ms_lBestAnswerTime[ms_iAnsweringPlayer]) {
                        ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    }
                    // Running pairwise average that favours recent answers: 2000 ms then 1000
                    // gives 1500, and a further 3000 gives 2250.
                    if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0L) {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]
                                + ms_lChoiceElapsedTime) / 2L;
                    }
                    // Centres the verdict text in font 2, rounded down to a multiple of 8: a width
                    // of 200 gives 280 / 2 / 8 * 8 = 136.
                    ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[2], 8)) / 2 / 8 * 8;
                    ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion] = true;
                    // In challenge 5, a right answer takes 5001 ms off the time charged for it,
                    // down to 0, refunding up to five seconds of both pool and fuse.
                    if (ms_iGameChallenge == 5) {
                        ms_lChoiceElapsedTime -= 5001L;
                        if (ms_lChoiceElapsedTime < 0L) {
                            ms_lChoiceElapsedTime = 0L;
                        }
                    }
                    SndManager.PlaySound((byte) 7, 0);
                } else {
                    ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
                    ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
                    ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
                    if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer]) {
                        ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
                    }
                    if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0L) {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]
                                + ms_lChoiceElapsedTime) / 2L;
                    }
                    ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[3], 8)) / 2 / 8 * 8;
                    ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                    // In challenge 5, a wrong answer charges an extra 1001 ms, capped at what is
                    // left in the pool.
                    if (ms_iGameChallenge == 5) {
                        ms_lChoiceElapsedTime += 1001L;
                        if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer]) {
                            ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
                        }
                    }
                    // In challenge 0, a wrong answer costs four extra seconds.
                    if (ms_iGameChallenge == 0) {
                        ms_lChoiceElapsedTime += 4000L;
                    }
                    // A lost bet shows the stake as negative new points.
                    if (ms_iGameChallenge == 2 && ms_bGambling) {
                        ms_bNewPoints[ms_iAnsweringPlayer] = true;
                        ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
                        ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    }
                    Game.VibrationStart(120);
                }
                if (ms_bCorrectAnswer) {
                    // A correct answer with a positive value starts the new-points animation,
                    // which adds the value at frame 20.
                    if (ms_iCurrentQuestionValue > 0) {
                        ms_bNewPoints[ms_iAnsweringPlayer] = true;
                        ms_iNewPoints[ms_iAnsweringPlayer] = ms_iCurrentQuestionValue;
                        ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    }
                    // Tracks the best answer of the question round: the highest value, with a tie
                    // going to the faster time.
                    if (ms_iCurrentQuestionValue > ms_iBestAnswerScore) {
                        ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
                        ms_iBestAnswerScore = ms_iCurrentQuestionValue;
                        ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
                    } else if (ms_iCurrentQuestionValue == ms_iBestAnswerScore
                            && ms_lChoiceElapsedTime < ms_lBestAnswerMillics) {
                        ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
                        ms_iBestAnswerScore = ms_iCurrentQuestionValue;
                        ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
                    }
                    // Reward types 1 and 5 bank the unused question time, for example 10000 - 3500
                    // = 6500 ms in challenge 3. State 13 then moves it into the pool a tenth at a
                    // time.
                    if (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5) {
                        ms_lQuestionBuildedTime = CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime;
                        ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
                    }
                }
                // Final challenge: a wrong answer costs 5000 ms and disqualifies the player when
                // the remaining time would drop below zero. A right answer adds 5000 ms, capped at
                // 80000.
                if (ms_iGameChallenge == 15) {
                    if (!ms_bCorrectAnswer) {
                        ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= 5000L;
                        if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime < 0L) {
                            ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0L;
                            ms_bDisqualified[ms_iAnsweringPlayer] = true;
                        }
                    } else {
                        ms_lTotalBuildedTime[ms_iAnsweringPlayer] += 5000L;
                        if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] > 80000L) {
                            ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 80000L;
                        }
                    }
                }
                if (ms_iGameChallenge == 5) {
                    // The fuse loses the time this answer took.
                    ms_lBombTime -= ms_lChoiceElapsedTime;
                }
                // Pool-timed challenges charge the answer time to the player's pool and restart
                // the per-question clock.
                if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                    ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
                    ms_lChoiceElapsedTime = 0L;
                }
                break;
            case 14:
                // State 14 follows a timeout and counts as a wrong answer, costing the streak and
                // any stake.
                ms_bAllowMenuActivation = true;
                SetQuizMessage(Main.ms_vTextMisc[6],
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                ms_bCorrectAnswer = false;
                ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
                ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
                if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer]) {
                    ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
                }
                if (ms_bGambling) {
                    ms_bNewPoints[ms_iAnsweringPlayer] = true;
                    ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
                    ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    ms_iGamblingPnts = 0;
                }
                SndManager.PlaySound((byte) 8, 0);
                break;
            case 17:
                // State 17 spins the theme wheel for the next player in turn. It starts at slice 0
                // and skips slices already picked.
                ms_bAllowMenuActivation = true;
                Main.ms_bFadingIn = true;
                ms_bChoosingTheme = true;
                ms_iGameThemes[0] = 0;
                ms_lStatePausedTime = 0L;
                ms_iChoosePlayer = (byte) ((ms_iChoosePlayer + 1) % ms_iNumContestants);
                // skip the themes that have already been chosen
                while (ms_iChoosedTheme[ms_iGameThemes[0]] == 1) {
                    ms_iGameThemes[0] = (ms_iGameThemes[0] + 1) % CHOOSETHEME_TRIANGLES.length;
                }
                break;
            case 18:
                ms_bAllowMenuActivation = true;
                // State 18 is the section select. With the guide on, the presenter reads the first
                // of its three pages.
                ms_iSectSelectFrame = 0;
                ms_iSectSelectPage = 0;
                ms_iBuzzTalkFrame = 0;
                if (ms_bSectSelectGuide) {
                    SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[0]]);
                }
                break;
            case 19:
                {
                    int i;
                    // State 19 sets up the next challenge. It clears disqualifications, round
                    // scores, new achievements, remarks, wheel picks and per-player statistics,
                    // then chooses the challenge by mode and saves progress.
                    for (i = 0; i < 4; i++) {
                        ms_bDisqualified[i] = false;
                        ms_iRoundScore[i] = 0;
                    }
                    ModeMenu.ms_iNumAchievements = 0;
                    for (i = 0; i < 10; i++) {
                        ModeMenu.ms_bNewAchievements[i] = false;
                    }
                    ms_iNumActiveContestant = ms_iNumContestants;
                    ms_iBuzzBadComments = 0;
                    ms_iBuzzGoodComments = 0;
                    for (i = 0; i < 2; i++) {
                        for (int j = 0; j < 4; j++) {
                            ms_bBuzzCommented[i][j] = false;
                        }
                    }
                    ms_iChoosePlayer = (byte) -1;
                    for (int j = 0; j < CHOOSETHEME_TRIANGLES.length; j++) {
                        ms_iChoosedTheme[j] = 0;
                    }
                    int iPlayer;
                    for (iPlayer = 0; iPlayer < 4; iPlayer++) {
                        ms_bNewPoints[iPlayer] = false;
                        ms_iNewPoints[iPlayer] = 0;
                        ms_iNewPointsFrame[iPlayer] = 0;
                        ms_iNewPtsBoxY[iPlayer] = 0;
                        ms_iMultiplier[iPlayer] = 0;
                        ms_iIncorrectCombo[iPlayer] = 0;
                        ms_iIncorrectAnswers[iPlayer] = 0;
                        ms_iCorrectCombo[iPlayer] = 0;
                        ms_iCorrectAnswers[iPlayer] = 0;
                        ms_iBestCorrectCombo[iPlayer] = 0;
                        ms_iBestIncorrectCombo[iPlayer] = 0;
                        ms_lBestAnswerTime[iPlayer] = 0L;
                        ms_lAnswerTimeAverage[iPlayer] = 0L;
                    }
                    switch (ms_iGameMode) {
                        case 0:
                            {
                                // continue at the first stage without a medal, or open the next world
                                int iStage = 0;
                                // Plays the first stage without a medal in the current world. If
                                // every stage has one and this is the furthest unlocked world, the
                                // next world is unlocked and its stage 0 chosen. In an earlier
                                // world, ms_iGameStage keeps its previous value.
                                while (iStage < ms_iGameMedals[ms_iGameWorld].length) {
                                    if (ms_iGameMedals[ms_iGameWorld][iStage] == 0) {
                                        ms_iGameStage = iStage;
                                        break;
                                    }
                                    if (iStage != GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length - 1) {
                                        iStage++;
                                        continue;
                                    }
                                    if (ms_iGameWorld == ms_iUnlockedWorld) {
                                        ms_iGameWorld++;
                                        ms_iUnlockedWorld++;
                                        ms_iGameStage = 0;
                                    }
                                    break;
                                }
                                ModeMenu.ms_bContinueGame = false;
                                // Going past the last world requests the ending (state 50) and
                                // steps back so the indexes stay valid.
                                if (ms_iGameWorld > GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) {
                                    ms_iGameWorld--;
                                    ms_iUnlockedWorld--;
                                    Main.RequestStateChange(50);
                                    break;
                                }
                                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                                Main.RequestStateChange(18);
                                break;
                            }
                        case 1:
                            // The quick game plays the challenge at ms_iGameStage in its single
                            // world.
                            ms_iGameChallenge = GAMEMODE_CHALLENGE[1][0][ms_iGameStage];
                            Main.RequestStateChange(20);
                            break;
                        case 2:
                            if (!ModeMenu.ms_bContinueGame) {
                                // Multiplayer order for new stages: 0, 1, then one stage from 2 to
                                // 5 chosen by adding Game.Random(4), then 6 and 7, because any
                                // stage from 2 to 5 jumps to 6. A stage past 7 requests the
                                // ending.
                                if (ms_iGameStage > 1 && ms_iGameStage < 6) {
                                    ms_iGameStage = 5;
                                }
                                ms_iGameStage++;
                                if (ms_iGameStage == 2) {
                                    ms_iGameStage += Game.Random(4);
                                }
                            }
                            ModeMenu.ms_bContinueGame = false;
                            if (ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length - 1) {
                                Main.RequestStateChange(50);
                            } else {
                                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                                Main.RequestStateChange(20);
                            }
                            if (ms_iGameChallenge == 11) {
                                ms_iBombExpState = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // Saves progress, but not records, at every setup.
                    SetSaveHiscoreData(true, false);
                    MiscUtils.SaveData(0);
                    break;
                }
            case 20:
                {
                    // State 20 is the challenge intro. It loads the round's graphics, sets the
                    // colour, the title texts and a random intro animation, and primes
                    // challenge-specific data.
                    ms_bAllowMenuActivation = true;
                    ms_iGameRound = 0;
                    if (ms_iGameMode == 0) {
                        // One-player colour comes from ONEPLAYER_COLOR; other modes use the stage
                        // number.
                        ms_iGameColor = ONEPLAYER_COLOR[ms_iGameWorld][ms_iGameStage];
                    } else {
                        ms_iGameColor = ms_iGameStage;
                    }
                    GfxManager.ms_bLoadingBarActive = true;
                    GfxManager.SetGraphics(new short[]{5, 6, 7, 8, 9, 11, 2, 22, 56, 21, 24, 40, 14, 15, 18, 19, 20, 54});
                    int i;
                    for (i = 0; i < ms_iNumContestants; i++) {
                        // Two graphics per contestant, at ID + 41 and ID + 47.
                        GfxManager.AddGraphic(ms_iContestantID[i] + 41);
                        GfxManager.AddGraphic(ms_iContestantID[i] + 47);
                    }
                    GfxManager.AddGraphic(CHAL_INTROGFX[ms_iGameChallenge]);
                    GfxManager.AddGraphic(55);
                    if (ms_iGameChallenge != 2 && ms_iGameChallenge != 8) {
                        if (ms_iGameChallenge == 5) {
                            GfxManager.AddGraphic(26);
                        } else if (ms_iGameChallenge == 11) {
                            GfxManager.AddGraphic(27);
                        } else if (ms_iGameChallenge == 14) {
                            GfxManager.AddGraphic(53);
                        } else if (ms_iGameChallenge == 6) {
                            GfxManager.AddGraphic(28);
                            GfxManager.AddGraphic(53);
                            GfxManager.AddGraphic(13);
                        } else if (ms_iGameChallenge == 12) {
                            GfxManager.AddGraphic(28);
                            GfxManager.AddGraphic(53);
                        } else if (ms_iGameChallenge == 15) {
                            GfxManager.AddGraphic(29);
                        }
                    } else {
                        GfxManager.AddGraphic(25);
                    }
                    GfxManager.SetPalettes(5, new byte[]{-1, 0, 1});
                    GfxManager.SetPalettes(6, new byte[]{-1, 4});
                    GfxManager.LoadGraphics();
                    Main.ms_bFadingIn = true;
                    ms_iAnnouncerOffsetX = 720;
                    ms_zHudTitleText1 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
                    ms_zHudTitleText2 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
                    ms_iIntroTxt_X = 960;
                    ms_iIntroTxtIncX = 0;
                    ms_iIntroX = 240;
                    ms_iIntroY = 427;
                    ms_iIntroType = Game.GetRandomInt(3);
                    switch (ms_iIntroType) {
                        case 0:
                        case 1:
                            ms_iIntroSizeY = 0;
                            ms_iIntroSizeX = 0;
                            break;
                        case 2:
                            ms_iIntroSizeY = 255;
                            ms_iIntroSizeX = 255;
                            break;
                        case 3:
                            ms_iIntroSizeY = 255;
                            ms_iIntroSizeX = 255;
                            ms_iIntroX = ms_iIntroTxt_X;
                            break;
                        default:
                            break;
                    }
                    int j;
                    switch (ms_iGameChallenge) {
                        case 0:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                // Challenge 0 sets a clock covering the whole run, 36000 * 80 ms;
                                // state 22 sets the pool again.
                                ms_lMaxBuildedTime[i] = CHAL_TIME[ms_iGameChallenge] * CHAL_NUMQ[ms_iGameChallenge];
                            }
                            break;
                        case 7:
                        case 13:
                            ms_iOrderIndex = 0;
                            for (j = 0; j < ms_bOrderSelected.length; j++) {
                                ms_bOrderSelected[j] = false;
                            }
                            break;
                        case 12:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                // Challenge 12 gives each contestant two lives, and the pie faces
                                // are the contestants' own.
                                ms_iPieLives[i] = 2;
                                ms_iPieFaces[i] = ms_iContestantID[i];
                            }
                            break;
                        case 15:
                            for (j = 0; j < ms_bFinalTimeDealed.length; j++) {
                                ms_bFinalTimeDealed[j] = false;
                            }
                            break;
                        default:
                            break;
                    }
                    // The TV frame starts as a 720-wide rectangle centred on the screen (x = -120)
                    // and 854 tall; Draw shrinks it by ms_iSpBg_Inc in state 21.
                    ms_iSpBg_W = 480;
                    ms_iSpBg_H = 854;
                    ms_iSpBg_X = 0;
                    ms_iSpBg_Y = 0;
                    ms_iSpBg_Inc = 213;
                    ms_iSpBg_W = 720;
                    ms_iSpBg_X = -120;
                    ms_iSpBgFrame = 0;
                    ms_iIntroState = 0;
                    ms_iIntroFrame = 0;
                    // Base value and a clean clock for the first question.
                    ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
                    ms_lChoiceElapsedTime = 0L;
                    break;
                }
            case 21:
                ms_bAllowMenuActivation = true;
                // State 21 reads the rules. Challenge 0 in mode 1 uses text 142 instead of its
                // first rules page. A one-page rule set marks the last page at once.
                if (ms_iGameChallenge == 0 && ms_iGameMode == 1) {
                    SetBuzzSpeech(Main.ms_vTextMisc[142]);
                } else {
                    SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);
                }
                if (SECTION_RULES_TXT[ms_iGameChallenge].length == 1) {
                    ms_bLastSpeechPage = true;
                }
                ms_iAnnouncerX = 480 - ANNOUNCER_WIDTH;
                ms_iSpeechPage = 0;
                ms_iBuzzTalkFrame = 0;
                break;
            case 22:
                {
                    // State 22 starts a round: it draws the questions, sets the round count and
                    // resets the turn order, unless challenge 11 is carrying on after an
                    // explosion.
                    SetRoundQuestions();
                    Main.ms_bFadingIn = true;
                    ms_bDrawPrevPlayer = false;
                    ms_iSelectedAnswer = -1;
                    ms_iBestAnswerPlayer = -1;
                    ms_iNumRounds = CHAL_ROUNDS[ms_iGameChallenge];
                    if (ms_iGameMode == 2 && (ms_iGameChallenge == 12 || ms_iGameChallenge == 11)) {
                        ms_iNumRounds = ms_iNumContestants;
                    }
                    SetQuizMessage("", false);
                    if (ms_iGameChallenge == 11) {
                        ms_lChoiceElapsedTime = 0L;
                    }
                    if (ms_iGameChallenge == 11 && ms_iBombExpState != 1) {
                        ms_iPreviousPlayer = 0;
                        ms_iAnsweringPlayer = 0;
                        ms_iBestAnswerScore = 0;
                        ms_lBestAnswerMillics = 60000L;
                    }
                    if (ms_iGameChallenge != 11) {
                        ms_iPreviousPlayer = 0;
                        ms_iAnsweringPlayer = 0;
                        ms_iBestAnswerScore = 0;
                        ms_lBestAnswerMillics = 60000L;
                    }
                    int i;
                    for (i = 0; i < 4; i++) {
                        ms_iIntroAnswerOffsetX[i] = 560;
                    }
                    switch (ms_iGameChallenge) {
                        case 0:
                        case 1:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                // The pool for challenges 0 and 1 is CHAL_TIME / (round + 1). Both
                                // have one round, so they get the full 36000 or 50000 ms.
                                ms_lTotalBuildedTime[i] = CHAL_TIME[ms_iGameChallenge] / (ms_iGameRound + 1);
                                ms_lMaxBuildedTime[i] = ms_lTotalBuildedTime[i];
                            }
                            break;
                        case 4:
                        case 10:
                            ms_iPictureIndex = 0;
                            break;
                        case 5:
                        case 11:
                            // Bomb challenges reset the blast and give each player the full pool.
                            // The fuse sprite size comes from graphic 26 or 27.
                            ms_iBombExpInc = 0;
                            ms_iBombExpSize = 0;
                            ms_iBombExpFrame = 0;
                            ms_iBombNum = 0;
                            ms_iBombExpState = 0;
                            for (i = 0; i < ms_iNumContestants; i++) {
                                ms_lTotalBuildedTime[i] = CHAL_TIME[ms_iGameChallenge];
                                ms_lMaxBuildedTime[i] = ms_lTotalBuildedTime[i];
                            }
                            if (ms_iGameChallenge == 5) {
                                ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[26][0]).getWidth();
                                ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[26][0]).getHeight();
                                break;
                            }
                            ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[27][0]).getWidth();
                            ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[27][0]).getHeight();
                            break;
                        default:
                            break;
                    }
                    for (i = 0; i < ms_iNumContestants; i++) {
                        // Full-body graphic ID * 7 + 74, the formula DrawPlayer uses for type 2.
                        // Alpha 255 means no fade is running.
                        ms_iContestantGfx[i] = ms_iContestantID[i] * 7 + 74;
                        ms_iContestantOldGfx[i] = ms_iContestantGfx[i];
                        ms_iContestantAlpha[i] = 255;
                    }
                    // Picks 0 or 1 from the parity of the frame count.
                    ms_iRandomMusic = Main.ms_iFrame % 2;
                    SndManager.StopSound();
                    break;
                }
            case 23:
                SetQuizMessage("", false);
                break;
            case 24:
                ms_bAllowMenuActivation = true;
                // State 24 is the pie throw: -1 leaves the pause untimed, and the countdown starts
                // now.
                ms_lStatePausedTime = -1L;
                ms_iPieIndex = 0;
                ms_bPieSelected = false;
                ms_iPieFrame = 0;
                ms_lPieInitTime = System.currentTimeMillis();
                if (ms_iGameMode != 2) {
                    // rotate the pie points from a random start
                    int j = Game.Random(ms_iPieScore.length);
                    ms_iPieScore[0] = PIE_POINTS[j];
                    if (ms_iPieScore[0] < 0) {
                        ms_iPieFaces[0] = ms_iContestantID[0];
                    }
                    int i;
                    for (i = 1; i < ms_iPieScore.length; i++) {
                        j++;
                        j %= ms_iPieScore.length;
                        ms_iPieScore[i] = PIE_POINTS[j];
                    }
                    int iFace = (ms_iContestantID[0] + 1) % 6;
                    for (i = 0; i < ms_iPieScore.length; i++) {
                        if (ms_iPieScore[i] < 0) {
                            ms_iPieFaces[i] = ms_iContestantID[0];
                        } else {
                            ms_iPieFaces[i] = iFace;
                            iFace++;
                            iFace %= 6;
                        }
                    }
                }
                break;
            case 25:
                // State 25 offers a bet. It clears the stake, opens the yes/no menu and marks the
                // boxes as on screen, at -480, for the slide-out doubling.
                ms_iGamblingMode = 0;
                ms_bGambling = false;
                ms_iGamblingPnts = 0;
                Menu.InitTextMenu(CONFIRM_TEXTID, (short) 240, (short) 214, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0,
                        ModeMenu.MENU_Y_SHRINKPIXELS);
                for (int i = 0; i < 4; i++) {
                    ms_iIntroAnswerOffsetX[i] = -480;
                }
                SetQuizMessage("", false);
                break;
            case 26:
                // State 26 is the bomb menu. It charges the time spent so far to the pool and
                // draws a fresh question set.
                ms_lStatePausedStartTime = -1L;
                ms_bAllowMenuActivation = true;
                ms_iBombNum++;
                Menu.InitTextMenu(BOMB_TEXTID, (short) 240, (short) 214, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0,
                        ModeMenu.MENU_Y_SHRINKPIXELS);
                ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
                ms_lChoiceElapsedTime = 0L;
                SetRoundQuestions();
                break;
            case 27:
                // State 27 lets the best answerer steal. The victim starts at 0, or at 1 when
                // player 0 is the thief.
                ms_iPntStealState = 0;
                ms_iPntStealFrame = 0;
                ms_iPntStealVictim = 0;
                if (ms_iPntStealVictim == ms_iBestAnswerPlayer) {
                    ms_iPntStealVictim = 1;
                }
                SetBuzzComment(Main.ms_vTextMisc[134], ms_iBestAnswerPlayer);
                break;
            case 28:
                // State 28 deals final-challenge time; the clock is drawn against the pool as it
                // stands.
                ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
                ms_iBuzzCommentSt = 0;
                ms_iBuzzCommentFrame = 0;
                SetBuzzComment(Main.ms_vTextMisc[FINAL_BUZZ_TXTID[ms_iAnsweringPlayer]], ms_iAnsweringPlayer);
                break;
            case 29:
                // State 29 shows a presenter remark about the previous player: text ID
                // ms_iBuzzCommentID + 130 after a right answer, + 126 after a wrong one.
                ms_bDrawPrevPlayer = true;
                ms_iBuzzCommentSt = 0;
                ms_iBuzzCommentFrame = 0;
                if (ms_bCorrectAnswer) {
                    SetBuzzComment(Main.ms_vTextMisc[ms_iBuzzCommentID + 130], ms_iPreviousPlayer);
                    break;
                }
                SetBuzzComment(Main.ms_vTextMisc[ms_iBuzzCommentID + 126], ms_iPreviousPlayer);
                break;
            case 30:
                {
                    // State 30 opens the results. In the final challenge the winner is the last
                    // contestant not disqualified, and their round and total scores become the
                    // best starting total times their remaining time over 40000: 2000 * 30000 /
                    // 40000 = 1500.
                    int iWinner = 0;
                    for (int i = 0; i < ms_iNumContestants; i++) {
                        if (!ms_bDisqualified[i]) {
                            iWinner = i;
                        }
                    }
                    if (ms_iGameChallenge == 15) {
                        ms_iRoundScore[iWinner] = (int) (ms_iFinalBestScore * ms_lTotalBuildedTime[iWinner] / 40000L);
                        ms_iTotalScore[iWinner] = ms_iRoundScore[iWinner];
                    }
                    // The highest round score wins. Ties keep the lower index, and all-zero scores
                    // leave player 0.
                    int iBestScore = 0;
                    ms_iWinnerPlayer = 0;
                    for (int i = 0; i < ms_iNumContestants; i++) {
                        if (ms_iRoundScore[i] > iBestScore) {
                            iBestScore = ms_iRoundScore[i];
                            ms_iWinnerPlayer = i;
                        }
                    }
                    ms_bAllowMenuActivation = true;
                    SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);
                    if (RESULTS_TEXTIDS.length == 1) {
                        ms_bLastSpeechPage = true;
                    }
                    ms_iSpeechPage = 0;
                    ms_iScrollX = 480;
                    // Saves both progress and records, so hiscores and medals are written before
                    // the results appear.
                    SetSaveHiscoreData(true, true);
                    MiscUtils.SaveData(0);
                    MiscUtils.SaveData(1);
                    break;
                }
            case 31:
                {
                    // State 31 runs the results screen. Outside multiplayer, ms_iResultsStage is
                    // twice the stage.
                    int iBestScore = 0;
                    ms_iPage = 0;
                    ms_iStatsTxtFrame = 0;
                    ms_iStatsFrame = 0;
                    ms_iStatsSizeY = 0;
                    ms_iStatsSizeX = 0;
                    ms_bAllowMenuActivation = true;
                    ms_iResultsStage = ms_iGameStage;
                    if (ms_iGameMode != 2) {
                        ms_iResultsStage *= 2;
                    }
                    ms_iWinnerPlayer = 0;
                    for (int i = 0; i < ms_iNumContestants; i++) {
                        if (ms_iRoundScore[i] > iBestScore) {
                            iBestScore = ms_iRoundScore[i];
                            ms_iWinnerPlayer = i;
                        }
                    }
                    ms_iResultsPosY = 748;
                    ms_iResultsFrame = 0;
                    ms_iResultsState = 0;
                    ms_iScrollX = 480;
                    if (ms_iGameMode == 0) {
                        ms_iMedal = -1;
                        // Medal from the answering player's round score against the challenge's
                        // MEDAL_PNTS row. Each threshold met raises it, so with 600, 1200 and
                        // 2400, a score of 1300 gives 1.
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0]) {
                            ms_iMedal = 0;
                        }
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][1]) {
                            ms_iMedal = 1;
                        }
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][2]) {
                            ms_iMedal = 2;
                        }
                        break;
                    }
                    if (ms_iGameMode == 2) {
                        int iPlayer;
                        for (iPlayer = 0; iPlayer < ms_iMultiMedals.length; iPlayer++) {
                            ms_iMultiMedals[iPlayer] = -1;
                        }
                        // hand out gold, silver and bronze by total score; tied players share a medal
                        for (int j = 0; j < 3; j++) {
                            int iScore = -1;
                            for (iPlayer = 0; iPlayer < ms_iNumContestants; iPlayer++) {
                                if (ms_iTotalScore[iPlayer] > iScore && ms_iMultiMedals[iPlayer] == -1) {
                                    iScore = ms_iTotalScore[iPlayer];
                                }
                            }
                            for (iPlayer = 0; iPlayer < ms_iNumContestants; iPlayer++) {
                                if (ms_iTotalScore[iPlayer] == iScore) {
                                    ms_iMultiMedals[iPlayer] = 2 - j;
                                }
                            }
                        }
                    }
                    break;
                }
            case 33:
            case 34:
                // States 33 and 34 are the one-player and multiplayer intros, with the presenter
                // standing at the bottom centre.
                if (Main.ms_iState == 33) {
                    SetBuzzSpeech(Main.ms_vTextMisc[SINGLEINTRO_TEXTIDS[0]]);
                } else {
                    SetBuzzSpeech(Main.ms_vTextMisc[MULTIPINTRO_TEXTIDS[0]]);
                }
                ms_bAllowMenuActivation = true;
                Main.ms_bFadingIn = true;
                ms_iSpeechPage = 0;
                ms_iAnnouncerX = 240;
                ms_iAnnouncerY = 769;
                ms_iAnnouncerSize = 256;
                ms_iBuzzTalkFrame = 0;
                break;
            case 50:
                ms_iSpeechPage = 0;
                ms_iAnnouncerX = 240;
                // State 50 is the ending. The good text is chosen when achievement 9 has been
                // cleared.
                ms_bGoodEnding = ModeMenu.ms_bAchievementCleared[9];
                SetBuzzSpeech(Main.ms_vTextMisc[ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage]
                        : BADENDING_TXTIDS[ms_iSpeechPage]]);
                Main.ms_bFadingIn = true;
                break;
            case 51:
                ms_iPage = 0;
                break;
            default:
                break;
        }
        // Starts the state's music, then stamps the start time that every timed state measures
        // from.
        PlayQuizMusic();
        ms_iStateInitTime = System.currentTimeMillis();
    }

    static void ShuffleAnswers() {
        // Maps each slot to the answer it shows: after shuffling, ms_iAnswerID[slot] is the answer
        // number, and answer 0 is the right one. Each answer redraws a random slot until it finds
        // a free one; in cheat mode the identity map stays, leaving answer 0 in slot 0.
        boolean[] bAnswerSlotUsed = new boolean[4];
        byte i;
        for (i = (byte)0; i < 4; i=(byte)(i+1)) {
            ms_iAnswerID[i] = i;
            bAnswerSlotUsed[i] = false;
        }

        // In cheat mode the answers keep their original order
        if (!ModeMenu.ms_bCheatMode) {
            for (i = (byte)0; i < 4; i = (byte)(i + 1)) {
                byte iAnswerID;
                do {
                    iAnswerID = (byte)Game.GetRandomInt(4);
                } while (bAnswerSlotUsed[iAnswerID]);
                bAnswerSlotUsed[iAnswerID] = true;
                ms_iAnswerID[iAnswerID] = i;
            }
        }
    }

    static void SetQuizMessage(String _zText, boolean _bTime) {
        ms_iSpeechID[0] = (short)0;
        ms_zSpeechText[0] = _zText;
        // Wraps the text to 430 pixels, or narrower by three clock radii when the clock is shown.
        ms_iSpeechWidth = 480 - 50;
        ms_iSpeechSpacingX = 4;
        if (_bTime) {
            ms_iSpeechWidth -= TIME_RADIUS * 3;
        }
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        // The height spans only the gaps between lines, so a single line is 0 tall and the text
        // block is centred on the question box.
        ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
        // The shift binds after the subtraction, so x = 240 - ((430 - width) >> 1). With a clock
        // radius of 30 the width is 340 and x is 195, which keeps the text clear of the clock.
        ms_iSpeechX = 240 - (480 - 50 - ms_iSpeechWidth >> 1);
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }

    static void SetBuzzSpeech(String _zText) {
        ms_iSpeechID[0] = (short)0;
        // Builds the text one character at a time. A "(" followed by "ni" becomes the first
        // contestant's name, and a "(" followed by "to" becomes the challenge title. Only the
        // second and third characters are checked, then the rest of the five-character tag is
        // skipped.
        String zText = "";
        // Replaces "(nik)" with the contestant name and "(top)" with the challenge title
        for (int i = 0; i < _zText.length(); i++) {
            if (_zText.charAt(i) != '(') {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            } else if (_zText.charAt(i + 1) == "(nik)".charAt(1) && _zText.charAt(i + 2) == "(nik)".charAt(2)) {
                i += "(nik)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(ms_zContestantName[0]).toString();
            } else if (_zText.charAt(i + 1) == "(top)".charAt(1) && _zText.charAt(i + 2) == "(top)".charAt(2)) {
                i += "(top)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]).append(" ").append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]]).toString();
            } else {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            }
        }
        ms_zSpeechText[0] = zText;
        // Presenter speech wraps to 360 pixels at 30 pixels per line and is centred on x 240.
        ms_iSpeechWidth = 480 - 120;
        ms_iSpeechSpacingX = 4;
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        ms_iSpeechHeight = ms_iSpeechTextLines * 30;
        ms_iSpeechX = 240;
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }

    static void SetBuzzComment(String _zText, int _iPlayer) {
        ms_iSpeechID[0] = (short)0;
        // Same tag replacement as SetBuzzSpeech, except that "(nik)" becomes the name of _iPlayer;
        // the text is laid out like a timed question message.
        String zText = "";
        // Replaces "(nik)" with the given player's name and "(top)" with the challenge title
        for (int i = 0; i < _zText.length(); i++) {
            if (_zText.charAt(i) != '(') {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            } else if (_zText.charAt(i + 1) == "(nik)".charAt(1) && _zText.charAt(i + 2) == "(nik)".charAt(2)) {
                i += "(nik)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(ms_zContestantName[_iPlayer]).toString();
            } else if (_zText.charAt(i + 1) == "(top)".charAt(1) && _zText.charAt(i + 2) == "(top)".charAt(2)) {
                i += "(top)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]).append(" ").append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]]).toString();
            } else {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            }
        }
        ms_zSpeechText[0] = zText;
        ms_iSpeechWidth = 480 - 50 - TIME_RADIUS * 3;
        ms_iSpeechSpacingX = 4;
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
        ms_iSpeechX = 240 - (480 - 50 - ms_iSpeechWidth >> 1);
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }

	// Runs one frame of the quiz: the current game state while no menu is open,
	// otherwise the pause menu and its confirmation.
	static void RunQuizState()
	{
		// One frame: a pending menu change is applied first, then either the current game state or
		// the open menu runs. After the state switch come the bomb animation, pending points and
		// the pause key.
		int i, j;

		if (ms_bNewMenuState)
		{

			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;

			if (ms_iMenuState == 1) // PAUSE MENU
			{
				// Opening the pause menu stops sound and builds the rows; the vibration row and
				// its sub-option exist only when vibration is supported.
				SndManager.StopSound();

				i = 0;
				ModeMenu.ms_iDinamicMenuTxt = new byte[MENU_TEXTID.length][];

				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[i++] = MENU_TEXTID[0];
				
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[i++] = MENU_TEXTID[1];

				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);

				if (Game.VIBRATION_SUPPORTED)
					ModeMenu.ms_iDinamicMenuTxt[i++] = MENU_TEXTID[2];
				ModeMenu.ms_iDinamicMenuTxt[i++] = MENU_TEXTID[3];

				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				
				Menu.InitTextMenu(ModeMenu.ms_iDinamicMenuTxt, (short)240, (short)568,
						0, i, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
				Menu.ms_bAllowFireChange = true;
				// Sub-option 1 is sound on or off; sub-option 2 is vibration, where 0 means on.
				i = 1;
				Menu.ms_iSubOption[i++] = (byte) (SndManager.ms_bSound ? 1 : 0);
				if (Game.VIBRATION_SUPPORTED)
				{
					Menu.SetSubOpcion(i++, Game.ms_bVibration ? 0 : 1);
				}
			}
			else if (ms_iMenuState == 2) // MENU CONFIRM
			{
				Menu.InitTextMenu(CONFIRM_TEXTID, (short)240, (short)568,
						0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
				Menu.ms_bAllowFireChange = false;
			}
			else if (ms_iMenuState == 0) // PLAY GAME
			{
				// Closing the menu adds the paused span when one was being timed. Pausing at 10000
				// and resuming at 13000 adds 3000 ms, so the question clock does not run during
				// the pause.
				if (ms_lStatePausedStartTime > 0)
					ms_lStatePausedTime += System.currentTimeMillis() - ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;

			}
		}

		if (ms_iMenuState == 0)
		{

			switch (Main.ms_iState)
			{

			case 1:
				// State 1: once the old boxes are off screen, a press starts the question and
				// charges the time spent here to the pool.
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0,
						480, 854, true))
				{
					
					if (ms_iIntroAnswerOffsetX[3] <= -480)
					{

						Main.RequestStateChange(2);

						ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;

						ms_lChoiceElapsedTime = 0;
					}
				}
				
				// The announcement names the player in multiplayer and numbers the question from
				// 1.
				if (ms_iIntroAnswerOffsetX[3] <= -480)
					SetQuizMessage(ms_iGameMode == 2 ? ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[7] + ((int) ms_iNumQuestion + 1) : Main.ms_vTextMisc[0] + ((int) ms_iNumQuestion + 1), (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1));
				
				break;

			case 2:
				// State 2 waits until the last box has slid fully in.
				if (ms_iIntroAnswerOffsetX[3] == 0)
					Main.RequestStateChange(11);
				break;

			case 11:

				if (!ms_bQuestionAnswerd)
				{
					// A first touch on a box selects it; a second touch on the same box confirms
					// it if it is still available.
					for (i = 0; i < ms_iAnswerBoxX1.length; i++)
					{
						if (Game.TouchScreenPressed(ms_iAnswerBoxX1[i], ms_iAnswerBoxY1[i], ms_iAnswerBoxX2[i], ms_iAnswerBoxY2[i], true))
						{
							if (i == ms_iSelectedAnswer)
							{
								if (ms_bAnswerAvailable[ms_iSelectedAnswer])
									ms_bQuestionAnswerd = true;
							}
							else
								ms_iSelectedAnswer = (byte) i;
						}
					}

					// Keys 10 to 13 confirm slots 0 to 3 directly. Keys 0 and 1 move the
					// selection: (s + 3) & 3 wraps 0 to 3, and (s + 1) & 3 wraps 3 to 0.
					if (Game.GameKeyPressed((byte) 10, true) && ms_bAnswerAvailable[0])
					{
						ms_iSelectedAnswer = (byte) 0;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 11, true) && ms_bAnswerAvailable[1])
					{
						ms_iSelectedAnswer = (byte) 1;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 12, true) && ms_bAnswerAvailable[2])
					{
						ms_iSelectedAnswer = (byte) 2;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 13, true) && ms_bAnswerAvailable[3])
					{
						ms_iSelectedAnswer = (byte) 3;
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 0, true))
					{
						ms_iSelectedAnswer = (byte) ((ms_iSelectedAnswer + 3) & 0x03);
					}
					else if (Game.GameKeyPressed((byte) 1, true))
					{
						ms_iSelectedAnswer = (byte) ((ms_iSelectedAnswer + 1) & 0x03);
					}
					else if ((Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) && ms_bAnswerAvailable[ms_iSelectedAnswer])
					{
						ms_bQuestionAnswerd = true;
					}
					else if (Game.GameKeyPressed((byte) 9, true)
							|| Game.TouchScreenPressed(108, 834, 372, 854, true))
					{
						// Key 9 or the bottom strip. Challenge 1 banks the ladder value for the
						// current streak (a streak of 3 gives 500; longer streaks clamp to 2500)
						// and resets the streak. Challenge 5 ends the round once enough answers
						// are in. The ordering challenges undo the last pick.
						if (ms_iGameChallenge == 1 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0)
						{
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPoints[ms_iAnsweringPlayer] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length - 1)];
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
						}
						else if (ms_iGameChallenge == 5)
						{
							if (ms_iCorrectAnswers[ms_iAnsweringPlayer] >= ms_iBombMinQuestions)
							{
								ms_iIntroAnswerOffsetX[3] = -480;
								Main.RequestStateChange(23);
							}
						}
						else if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
						{
							if (ms_iOrderIndex != 0 && ms_iOrderIndex < ms_iOrderSelected.length)
							{
								ms_iOrderIndex--;
								ms_bOrderSelected[ms_iOrderDraw[ms_iOrderIndex]] = false;
							}
						}
					}

				}

				// Ordering challenges turn a confirm into a pick: a free slot records its answer
				// ID at the next position, and the fourth pick counts as the answer.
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
						{
							ms_bQuestionAnswerd = true;
						}
					}
				}

				if (ms_bQuestionAnswerd)
				{
					// Once answered, moves on to state 12.
					ms_iAnswerBlinkFrames++;
					if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 0)
					{
						Main.RequestStateChange(12);
					}
					break;
				}
				else
				{
					// Elapsed answer time, with paused time left out.
					ms_lChoiceElapsedTime = System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime;
					switch (ms_iGameChallenge)
					{
					case 0:
					case 1:
					case 5:
					case 11:
						// Pool-timed challenges end the round when the pool runs dry. The question
						// count jumps to CHAL_NUMQ, so the turn logic ends the round after state
						// 14.
						if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_iNumQuestion = (short) CHAL_NUMQ[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}

						// Warns in the last quarter: with a 36000 ms pool and 28000 ms used, 8000
						// remain, which is below 9000.
						ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime) < (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2);
						break;

					case 15:
						// Running out of time in the final challenge disqualifies the player.
						if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_bDisqualified[ms_iAnsweringPlayer] = true;
							Main.RequestStateChange(14);
						}

						ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime) < (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2);
						break;
						
					default:
						// Per-question challenges time each question against CHAL_TIME.
						if (ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
						{
							ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}
						ms_bTimeRunningOut = (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) < (CHAL_TIME[ms_iGameChallenge] >> 2);
						break;
					}

					// The warning sound plays on every 40th frame while time is short.
					if ((Main.ms_iFrame % 40) == 0 && ms_bTimeRunningOut)
					{
						SndManager.PlaySound((byte) 9, 0);
					}

				}

				ms_iCurrentQuestionValue = 0;

				// Reprices the question every frame from CHAL_REWARDTYPE (see REW_*).
				if (CHAL_REWARDTYPE[ms_iGameChallenge] == 0)
				{
					ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
				}
				else if (CHAL_REWARDTYPE[ms_iGameChallenge] == 3)
				{
					ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length - 1)];
				}
				else if (CHAL_REWARDTYPE[ms_iGameChallenge] == 2 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5)
				{
					// Linear decay rounded down to tens: 400 points with 12345 of 30000 ms used
					// gives 400 - 164 = 236, then 230.
					ms_iCurrentQuestionValue = (int) (CHAL_POINTS[ms_iGameChallenge][0] - ((CHAL_POINTS[ms_iGameChallenge][0] * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]));
					ms_iCurrentQuestionValue = (ms_iCurrentQuestionValue / 10) * 10;
					if (ms_iCurrentQuestionValue < 0)
						ms_iCurrentQuestionValue = 0;
				}

				// A bet replaces the question value with the stake.
				if (ms_iGameChallenge == 2 && ms_bGambling)
					ms_iCurrentQuestionValue = ms_iGamblingPnts;


				break;

			case 12:
				// State 12 holds for 1800 ms before the verdict.
				if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 1800)
				{
					Main.RequestStateChange(13);
				}
				break;
				
			case 13:
				// Drains banked time into the pool a tenth per frame: 6500 adds 650, then 585 of
				// the remaining 5850, and so on until less than 10 ms is left, which goes in
				// whole.
				if (ms_bCorrectAnswer && (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5))
				{
					if (ms_lAddingBuildedTime < 10)
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime;
						ms_lAddingBuildedTime = 0;
					}
					else
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime / 10;
						ms_lAddingBuildedTime -= ms_lAddingBuildedTime / 10;
					}

				}
				// falls through
				
			case 5:

				// States 13 and 5 carry on after 4000 ms or a press: pick the next player and
				// question, then the next state.
				if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 4000 || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{

					boolean bContinue = true;
					boolean bNewQuestion = false;

					ms_iPreviousPlayer = ms_iAnsweringPlayer;

					ms_bPictureDraw = false;

					// Challenge 11 passes the bomb only on a right answer, and the next player
					// inherits the previous player's remaining time. The question count advances
					// every turn.
					if (ms_iGameChallenge == 11)
					{
						if (ms_bCorrectAnswer)
						{
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[(ms_iAnsweringPlayer + ms_iNumContestants - 1) % ms_iNumContestants];
						}
						bNewQuestion = true;
					}
					else if (ms_iGameChallenge == 15)
					{
						// Final challenge: with more than one player left, the turn moves to the
						// next player still in, and wrapping to player 0 starts a new question.
						// Otherwise the round ends, and players never dealt time get their dealt
						// share while their total is zeroed.
						int iActiveContestants = 0;

						for( i = 0; i < ms_iNumContestants; i++ )
						{
							if( !ms_bDisqualified[i] )
								iActiveContestants++;
						}
						
						if (iActiveContestants > 1)
						{
							ms_lChoiceElapsedTime = 0;
							
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
							
							if( ms_iAnsweringPlayer == 0 )
								bNewQuestion = true;
							
							while( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] )
								ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						}
						else
						{
							bContinue = false;
							bNewQuestion = true;
							
							for( i = 0; i < ms_iNumContestants; i++)
							{
								if( !ms_bFinalTimeDealed[i] )
								{
									ms_lTotalBuildedTime[i] = ms_lFinalTimeDealed[i];
									ms_iTotalScore[i] = 0;
								}
							}
						}
					}
					else
					{
						// Other challenges pass the turn round the contestants, skipping
						// disqualified ones. Wrapping to player 0 means everyone has answered, so
						// a new question starts.
						ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						if (ms_iAnsweringPlayer == 0)
							bNewQuestion = true;
						
						while( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] )
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
					}
					
					if (bNewQuestion)
					{
						ms_iNumQuestion++;
					}

					// The round ends when the question count reaches CHAL_NUMQ.
					if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
						bContinue = false;

					if (bContinue)
					{
						// Next state: another question (1) or the round end (23). The previous
						// player's portrait stays up for the round end.
						ms_iBuzzCommentNextSt = 1;
						ms_bDrawPrevPlayer = false;
					}
					else
					{
						ms_iBuzzCommentNextSt = 23;
						ms_bDrawPrevPlayer = true;
					}

					boolean bBuzzComment = false;

					// After a verdict (not a timeout), a presenter remark can follow when
					// Game.Random(4) gives 0. There are at most four remarks of each kind per
					// round, and each of the four IDs is used once. The remark goes to state 29,
					// which then moves to ms_iBuzzCommentNextSt.
					if( (Game.Random(4) == 0) && Main.ms_iState == 13 )
					{
						if( ms_bCorrectAnswer )
						{
							if( ms_iBuzzGoodComments < 4 )
							{ 
								ms_iBuzzGoodComments++;
								
								ms_iBuzzCommentID = Game.Random(4);
								while( ms_bBuzzCommented[0][ms_iBuzzCommentID] )
									ms_iBuzzCommentID = Game.Random(4);
								ms_bBuzzCommented[0][ms_iBuzzCommentID] = true;
								bBuzzComment = true;
								ms_bDrawPrevPlayer = true;
							}
						}
						else
						{
							if( ms_iBuzzBadComments < 4 )
							{
								ms_iBuzzBadComments++;	
							
								ms_iBuzzCommentID = Game.Random(4);
								while( ms_bBuzzCommented[1][ms_iBuzzCommentID] )
									ms_iBuzzCommentID = Game.Random(4);
								ms_bBuzzCommented[1][ms_iBuzzCommentID] = true;
								bBuzzComment = true;
								ms_bDrawPrevPlayer = true;
							}
						}

					}


					if (bBuzzComment)
						Main.RequestStateChange(29);
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);

					// Each check below may request a different next state after the request above:
					// a pie throw, a steal, a bet, a time deal, the bomb menu or the round end.
					if (ms_iGameChallenge == 6 && ms_bCorrectAnswer)
					{
						Main.RequestStateChange(24);

						ms_bDrawPrevPlayer = false;

					}

					// Challenge 12 throws a pie after each full question round, once someone has
					// answered right.
					if (ms_iGameChallenge == 12 && bNewQuestion && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(24);
						ms_bDrawPrevPlayer = false;

					}

					// Challenge 14 lets the best answerer steal after each full question round.
					if (ms_iGameChallenge == 14 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(27);
						ms_bDrawPrevPlayer = false;
					}

					// A bet is offered when the round score plus points still pending reaches 200.
					if (ms_iGameChallenge == 2 && ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] >= 200 && bContinue)
					{
						Main.RequestStateChange(25);
						ms_bDrawPrevPlayer = false;

					}
					
					if (ms_iGameChallenge == 15 && bContinue && !ms_bFinalTimeDealed[ms_iAnsweringPlayer] )
					{
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
						ms_bDrawPrevPlayer = false;
					}

					// Reaching the required answers in challenge 5 awards BOMB_POINTS for that
					// level, resets the count and opens the bomb menu again.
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
				
					// A bet lasts one question.
					ms_bGambling = false;
					ms_iGamblingPnts = 0;
				}

				break;

			case 14:
				// State 14 shows the timeout for one second, then state 5 reveals the answer.
				if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 1000)
				{
					Main.RequestStateChange(5);
				}
				break;

			case 17:

				if( !Main.ms_bFadingIn )
				{
					if( ms_bChoosingTheme )
					{
						// The wheel steps every 100 ms in challenge 2 and every 1500 ms otherwise,
						// skipping picked slices. A press locks the current slice; two seconds
						// later the screen fades and the round starts.
						int iInterval = (ms_iGameChallenge == 2) ? 100 : 1500;
						
						if( System.currentTimeMillis() - ms_iStateInitTime > iInterval )
						{
							ms_iGameThemes[0] = (ms_iGameThemes[0] + 1) % CHOOSETHEME_TRIANGLES.length;
	
							while( ms_iChoosedTheme[ms_iGameThemes[0]] == 1)
								ms_iGameThemes[0] = (ms_iGameThemes[0] + 1) % CHOOSETHEME_TRIANGLES.length;
							
							ms_iStateInitTime = System.currentTimeMillis();
						}
						
						if( Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) )
						{
							ms_iStateInitTime = System.currentTimeMillis();
							ms_iChoosedTheme[ms_iGameThemes[0]] = 1;
							ms_bChoosingTheme = false;
						}
					}
					else
					{
						if( System.currentTimeMillis() - ms_iStateInitTime > 2000 )
							Main.ms_bFadingOut = true;
						
						if( Main.ms_bFadingOutFinished )
						{
							SetRoundQuestions();
							Main.RequestStateChange(22);
						}
					}
				}
				break;

			case 18:
				
				// Guide pages: the first press shows the whole page at once (Draw reveals two
				// characters per talk frame, hence half the length), and the next press turns the
				// page. After the last page, the section select takes over.
				if( ms_bSectSelectGuide )
				{
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)
							|| Game.TouchScreenPressed(0, 0, 480, 854, true))
					{
						
						if( ms_iBuzzTalkFrame < (Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1) )
						{
							ms_iBuzzTalkFrame = Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1;
						}
						else
						{

							ms_iSectSelectPage++;
							ms_iBuzzTalkFrame = 0;
							
							if( ms_iSectSelectPage == SECTSEL_TXTID.length )
							{
								ms_bSectSelectGuide = false;
								ms_iSectSelectFrame = 0;
							}
							else
							{
								SetBuzzSpeech( Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]] );
							}
						}
					}
				}
				else
				{
					
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) )
					{
						Main.RequestStateChange(20);
					}
					
					// Left and right cycle through the world's stages. Up and down cycle through
					// unlocked worlds, and entering world 0 picks stage 1.
					final int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length; 
					
					if( GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1 )
					{
						if (Game.GameKeyPressed((byte) 0, true) || Game.GameKeyPressed((byte) 11, true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = (ms_iGameStage + iNumChals - 1) % iNumChals;
						}
						else if (Game.GameKeyPressed((byte) 1, true) || Game.GameKeyPressed((byte) 17, true))
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = (ms_iGameStage + 1) % iNumChals;
						}
					}
					
					if( ms_iUnlockedWorld > 0 )
					{
						if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true))
						{
							ms_iSectSelectFrame = 0;
							
							ms_iGameWorld--;
	
							if (ms_iGameWorld < 0)
								ms_iGameWorld = ms_iUnlockedWorld;
	
							ms_iGameStage = 0;
							
							if (ms_iGameWorld == 0)
								ms_iGameStage = 1;
						}
						else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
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

				// State 20 ends on a press or when the title has slid past -480.
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || ms_iIntroTxt_X < -480
						|| Game.TouchScreenPressed(0, 0, 480, 854, true))
				{

					Main.RequestStateChange(21);
					ModeMenu.ms_iSportsText_X = 960;
				}

				break;


			case 21:
				
					// The presenter starts talking when the fade to the rules screen completes.
					if( ms_iSpBgFrame == SPBG_FADEOFF_FRAMES )
					{
						ms_iBuzzTalkFrame = 0;
					}

					// After the fade, the first press completes the page and the next turns it.
					// After the last page the screen fades out and the round's first state,
					// CHAL_INITSTATE, follows.
					if( (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES) && (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true)))
					{
						if( ms_iBuzzTalkFrame < ms_zSpeechText[0].length() )
						{
							ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
						}
						else
						{
							if( ms_iSpeechPage < SECTION_RULES_TXT[ms_iGameChallenge].length-1 )
							{
								ms_iBuzzTalkFrame = 0;
								ms_iSpeechPage++;
								
								if( ms_iSpeechPage == SECTION_RULES_TXT[ms_iGameChallenge].length-1 )
									ms_bLastSpeechPage = true;
								
								SetBuzzSpeech( Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][ms_iSpeechPage]] );
							}
							else
								Main.ms_bFadingOut = true;
						}
					}
					
				
				if( Main.ms_bFadingOutFinished )
					Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				
				break;

			case 22:

					// Once faded in, state 22 moves to the first question, or instead to the bomb
					// menu (challenge 5), the betting screen (challenge 2 with 200 points), or the
					// time deal (challenge 15).
					if( !Main.ms_bFadingIn )
					{
						Main.RequestStateChange(1);

						if (ms_iGameChallenge == 5)
						{
							Main.RequestStateChange(26);
						}
						else if (ms_iGameChallenge == 2)
						{
							if( ms_iRoundScore[ms_iAnsweringPlayer] >= 200 )
								Main.RequestStateChange(25);
						}
						else if (ms_iGameChallenge == 15)
						{
							// Final challenge: totals are raised to at least 300, pools are
							// emptied, and each share is 40000 * total / best total. Totals of
							// 300, 600 and 1200 give 10000, 20000 and 40000 ms. Player 0 is dealt
							// first.
							ms_iFinalBestScore = 0;
							
							for( i = 0; i < ms_iNumContestants; i++ )
							{
								if( ms_iTotalScore[i] < 300 )
									ms_iTotalScore[i] = 300;
							}
							
							for( i = 0; i < ms_iNumContestants; i++ )
							{
								ms_lTotalBuildedTime[i] = 0;
							}
							
							for( i = 0; i < ms_iNumContestants; i++ )
							{
								if( ms_iTotalScore[i] > ms_iFinalBestScore )
								{
									ms_iFinalBestScore = ms_iTotalScore[i];
									ms_iFinalBestPlayer = i;
								}
							}
							
							
							for( i = 0; i < ms_iNumContestants; i++ )
							{
								ms_lFinalTimeDealed[i] = (40000 * ms_iTotalScore[i]) / ms_iFinalBestScore;
							}
							Main.RequestStateChange(28);
							ms_bFinalTimeDealed[0] = true;
						}
					}
				break;

			case 23:
				
				// State 23 waits until the boxes are off screen, counts the round, and either
				// fades into another round or opens the results (30).
				if( ms_iIntroAnswerOffsetX[3] <= -480 && !Main.ms_bFadingOut )
				{
					ms_iGameRound++;
					
					if( ms_iGameMode == 1 || ms_iNumRounds > ms_iGameRound )
						Main.ms_bFadingOut = true;
					else
						Main.RequestStateChange(30);
				}
				
				if( Main.ms_bFadingOutFinished )
				{
					// The quick game leaves (state 65) after its rounds, or when the challenge
					// starts straight at 22. Other modes start the next round in CHAL_INITSTATE.
					if (ms_iGameMode == 1)
					{
						if (CHAL_INITSTATE[ms_iGameChallenge] == 22 || ms_iGameRound >= CHAL_ROUNDS[ms_iGameChallenge])
						{
							Main.RequestStateChange(65);
						}
						else 
							Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
					}
					else
						Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				}
				break;
				
			case 24:
				// After the throw, 60 frames of animation run (vibrating at frame 5), followed by
				// the next question or the round end. A multiplayer pie fight ends when one
				// contestant is left, and each contestant still in gets 2000 points.
				if (ms_bPieSelected)
				{
					ms_iPieFrame++;
					if (ms_iPieFrame == 5)
						Game.VibrationStart(120);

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

						if (ms_iGameMode == 2 && ms_iNumActiveContestant <= 1)
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
							
							for( i = 0; i < 4; i++ )
							{
								if( !ms_bDisqualified[i] )
								{
									ms_iRoundScore[i] += 2000;
									ms_iTotalScore[i] += 2000;
								}
							}
						}

						

					}
				}
				else
				{

					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || System.currentTimeMillis() - (ms_lPieInitTime + ms_lStatePausedTime) > 5000
							&& ms_iGameChallenge == 6)
					{
						if (ms_iGameChallenge == 12)
						{
							// Challenge 12 takes a life from the contestant under the pointer and
							// disqualifies at zero. Challenge 6 adds the pie's value to the
							// thrower, never letting a score fall below zero.
							ms_iPieLives[ms_iPieIndex]--;
							
							if( ms_iPieLives[ms_iPieIndex] == 0 )
							{
								ms_bDisqualified[ms_iPieIndex] = true;
								ms_iNumActiveContestant--;
							}
						}
						else
						{
							ms_iRoundScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
							if( ms_iRoundScore[ms_iAnsweringPlayer] < 0 )
								ms_iRoundScore[ms_iAnsweringPlayer] = 0;
	
							ms_iTotalScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];
							if( ms_iTotalScore[ms_iAnsweringPlayer] < 0 )
								ms_iTotalScore[ms_iAnsweringPlayer] = 0;
						}

						ms_bPieSelected = true;
					}
				}
				break;

			case 25: // GAMBLING
				
				// Betting step 0 slides the four boxes out one after another, doubling each
				// offset, then opens the yes/no menu.
				if (ms_iGamblingMode == 0)
				{
					
					final int SPEED = 1;

					for (i = 0; i < 4; i++)
					{
						if (Main.ms_iStateFrames > (i * 4))
						{
							if (ms_iIntroAnswerOffsetX[i] == 0)
								ms_iIntroAnswerOffsetX[i] = -1;
							else if (ms_iIntroAnswerOffsetX[i] > -480)
								for (j = 0; j < SPEED; j++)
									ms_iIntroAnswerOffsetX[i] <<= 1;
						}
					}

					if (ms_iIntroAnswerOffsetX[3] <= -480)
						ms_iGamblingMode = 1;

				}
				else if (ms_iGamblingMode == 1)
				{
					// The menu runs once it has finished sliding (ms_iExtraX 0). Yes opens the
					// stake editor; no returns to the question.
					if (Menu.ms_iExtraX == 0)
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

					// Stake editor: an arrow acts on its first frame and again after
					// RESET_KEY_FRAMES held frames. Up goes from 0 to 200, then +100, and jumps to
					// the whole round score once 100 or less would remain: 450 points give 200,
					// 300, 400, 450. Down goes from 200 to 0, otherwise -100, and to 0 from 100 or
					// less.
					if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES)
					{

						if (Game.GameKeyPressed((byte) 3, false) || Game.GameKeyPressed((byte) 15, false) || Game.TouchScreenPressed(450, ms_iArrowY1 - 30,
								480, ms_iArrowY1 + 30, false))
						{
							if (ms_iRoundScore[ms_iAnsweringPlayer] - ms_iGamblingPnts > 100)
							{
								if (ms_iGamblingPnts == 0)
									ms_iGamblingPnts += 200;
								else
									ms_iGamblingPnts += 100;
							}
							else
								ms_iGamblingPnts = ms_iRoundScore[ms_iAnsweringPlayer];

							if (ms_iGamblingPnts > 9999)
								ms_iGamblingPnts = 9999;

							// Clearing the pointer and keys makes a held touch count once per
							// repeat.
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();
						}
						else if (Game.GameKeyPressed((byte) 2, false) || Game.GameKeyPressed((byte) 13, false) || Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY2 - 30,
								ms_iArrowX1 + 15, ms_iArrowY2 + 30, false))
						{
							if (ms_iGamblingPnts > 100)
							{
								if (ms_iGamblingPnts == 200)
									ms_iGamblingPnts -= 200;
								else
									ms_iGamblingPnts -= 100;
							}
							else
								ms_iGamblingPnts = 0;

							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();
						}
					}

					ms_iKeyPressedFrames++;

					if (!Game.GameKeyPressed((byte) 3, false) && !Game.GameKeyPressed((byte) 15, false) && !Game.GameKeyPressed((byte) 2, false) && !Game.GameKeyPressed((byte) 13, false))
						ms_iKeyPressedFrames = 0;

					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true))
					{

						// Confirming a zero stake plays the question without a bet.
						if (ms_iGamblingPnts > 0)
							ms_bGambling = true;
						Main.RequestStateChange(1);
					}

				}
				break;

			case 26:

				// Bomb menu: option k asks for k + 2 answers and sets the fuse to 8000 + 2000k ms
				// plus the time already spent in the menu.
				if (Menu.ms_iExtraX == 0)
				{
					Menu.Run();
					
					if (Menu.ms_bSelected)
					{
						Main.RequestStateChange(1);

						ms_iBombMinQuestions = Menu.ms_iMarkedOption + 2;
						ms_lBombTime = (8000 + Menu.ms_iMarkedOption * 2000) + ms_lChoiceElapsedTime;
						ms_lBombMaxTime = ms_lBombTime;
					}

				}

				// The pool keeps draining while the menu is open, and the round ends when it is
				// empty.
				ms_lChoiceElapsedTime = System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime;
				if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
				{
					ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ms_iIntroAnswerOffsetX[3] = -480;
					Main.RequestStateChange(23);
				}

				break;

			case 27:

				// Point steal: left and right cycle through victims, skipping the thief.
				// Confirming takes up to 500 points from the victim's scores, or less if the
				// victim has less, and adds them to the thief's. After 60 frames, the next
				// question or the round end follows.
				ms_iPntStealFrame++;

				if (ms_iPntStealState == 0)
				{
					if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
					{
						ms_iPntStealVictim = (ms_iPntStealVictim + 1) % ms_iNumContestants;

						while (ms_iPntStealVictim == ms_iBestAnswerPlayer)
							ms_iPntStealVictim = (ms_iPntStealVictim + 1) % ms_iNumContestants;
					}
					else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true))
					{
						ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants - 1) % ms_iNumContestants;

						while (ms_iPntStealVictim == ms_iBestAnswerPlayer)
							ms_iPntStealVictim = (ms_iPntStealVictim + ms_iNumContestants - 1) % ms_iNumContestants;
					}

					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true))
					{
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
				else if (ms_iPntStealState == 1)
				{
					if (ms_iPntStealFrame > 60)
					{

						if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
						{
							Main.RequestStateChange(23);
						}
						else
						{
							Main.RequestStateChange(1);
							
							ms_iSelectedAnswer = -1;
							ms_iBestAnswerPlayer = -1;
							ms_lBestAnswerMillics = 60000L;
						}

					}
				}

				break;
				
			case 28:

				// State 28 slides the boxes out in the same way as the betting screen.
				final int SPEED = 1;

				for (i = 0; i < 4; i++)
				{
					if (Main.ms_iStateFrames > (i * 4))
					{
						if (ms_iIntroAnswerOffsetX[i] == 0)
							ms_iIntroAnswerOffsetX[i] = -1;
						else if (ms_iIntroAnswerOffsetX[i] > -480)
							for (j = 0; j < SPEED; j++)
								ms_iIntroAnswerOffsetX[i] <<= 1;
					}
				}
				
				// The remark ends on a press, or 60 frames after it has fully typed out.
				if( ms_iBuzzCommentSt == 0 )
				{
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || ms_iBuzzCommentFrame > ms_zSpeechText[0].length() + 60 )
					{
						ms_iBuzzCommentSt = 1;
						ms_iBuzzCommentFrame = 0;
					}					
				}
				else if( ms_iBuzzCommentSt == 1 )
				{
					// A player with no points gets 5000 ms and plays on.
					if (ms_iTotalScore[ms_iAnsweringPlayer] == 0)
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
						Main.RequestStateChange(1);
					}
					
					// Moves the pool a fifth of the remaining gap toward the dealt time each frame
					// while the score loses a fifth: dealt 20000 from 0 gives 4000, 7200, 9760.
					// Below 5 points the score is zeroed and the time set exactly.
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] += (ms_lFinalTimeDealed[ms_iAnsweringPlayer] - ms_lTotalBuildedTime[ms_iAnsweringPlayer]) / 5;
					ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer] / 5;
					
					if (ms_iTotalScore[ms_iAnsweringPlayer] < 5)
					{
						ms_iTotalScore[ms_iAnsweringPlayer] = 0;
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
						ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						Main.RequestStateChange(1);
					}
				}
				
				break;
				
			case 29:
				// State 29: the first press shows the whole remark, and the next moves to the
				// state saved in ms_iBuzzCommentNextSt.
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{
					if (ms_iBuzzCommentFrame * 2 < ms_zSpeechText[0].length())
						ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
				}
				break;

			case 30:
				// State 30 pages through the results speech and waits for the slide to finish
				// before entering state 31.
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{
					if( Main.ms_iStateFrames < ms_zSpeechText[0].length() )
					{
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					}
					else
					{
						if( ms_iSpeechPage < RESULTS_TEXTIDS.length-1 )
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;
							
							if( ms_iSpeechPage == RESULTS_TEXTIDS.length-1 )
								ms_bLastSpeechPage = true;
							
							SetBuzzSpeech( Main.ms_vTextMisc[RESULTS_TEXTIDS[ms_iSpeechPage]] );
						}
						else
						{
							if( ms_iScrollX == 0 )
								Main.RequestStateChange(31);
						}
					}
				}
				break;
				
			case 31:
				
				ms_iResultsFrame++;
				ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
				ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];

				boolean bWin = false;
				
				if (ms_iGameMode == 2)
					bWin = true;
				else if (ms_iGameMode == 0 && ms_iMedal > -1)
					bWin = true;

				// Steps 0 and 2 raise the text 25 pixels a frame from 748 until it reaches 142,
				// which takes 25 frames, then hold.
				if (ms_iResultsState == 0 || ms_iResultsState == 2)
				{
					ms_iResultsPosY -= 25;
					if (ms_iResultsPosY < 142)
					{
						ms_iResultsPosY = 142;
						ms_iResultsFrame = 0;
						ms_iResultsState++;
					}

				}
				else if (ms_iResultsState == 1 || ms_iResultsState == 3)
				{

					// Steps 1 and 3 hold for 40 frames. In step 3 a win fades from white to the
					// stage colour, and a loss fades to grey. Step 1 then restarts the climb for
					// the medal.
					if (ms_iResultsFrame < 40)
					{
						if (ms_iResultsState == 3)
						{
							if (bWin)
							{
								ms_iResultsColor1 = GfxManager.GetBlendedColor(0xffffff, SPBG_COLORS[ms_iGameColor][0], (ms_iResultsFrame * 255) / 40);
								ms_iResultsColor2 = GfxManager.GetBlendedColor(0xffffff, SPBG_COLORS[ms_iGameColor][1], (ms_iResultsFrame * 255) / 40);
							}
							else
							{
								ms_iResultsColor1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 0x333333, (ms_iResultsFrame * 255) / 40);
								ms_iResultsColor2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 0x333333, (ms_iResultsFrame * 255) / 40);
							}
						}
					}
					else
					{

						if (ms_iResultsState == 1)
						{
							ms_iResultsPosY = 748;
							ms_iResultsFrame = 0;
							ms_iResultsState++;
						}

						if (ms_iResultsState == 3 && !bWin)
						{
							ms_iResultsColor1 = 0x333333;
							ms_iResultsColor2 = 0x333333;
						}

						// After step 3, the achievement pop-ups (4) follow when any were earned;
						// otherwise the stats (5).
						if (ms_iResultsState == 3 && ms_iResultsFrame > 40)
						{
							ms_iResultsFrame = 0;
							if (ModeMenu.ms_iNumAchievements > 0)
							{
								ms_iResultsState = 4;
								
								// The downward scan leaves the lowest flagged index in
								// ms_iAchievementID. That one is cleared and counted off.
								for (i = ModeMenu.ms_bNewAchievements.length - 1; i >= 0; i--)
								{
									if (ModeMenu.ms_bNewAchievements[i])
										ModeMenu.ms_iAchievementID = i;
								}
								
								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;

								ModeMenu.ms_iNumAchievements--;
							}
							else
							{
								ms_iResultsState = 5;
							}

						}
					}
				}
				
				
				if (ms_iResultsState > 3 && !bWin)
				{
					ms_iResultsColor1 = 0x333333;
					ms_iResultsColor2 = 0x333333;
				}
				
				if( (ms_iResultsState == 4) && (ms_iResultsFrame > 10) && (Game.GameKeyPressed((byte) 4, true ) || Game.GameKeyPressed((byte) 5, true ) ||  Game.GameKeyPressed((byte) 14, true ) ))
				{

							ms_iResultsFrame = 0;
							if (ModeMenu.ms_iNumAchievements > 0)
							{
								ms_iResultsState = 4;
								
								for (i = ModeMenu.ms_bNewAchievements.length - 1; i >= 0; i--)
								{
									if (ModeMenu.ms_bNewAchievements[i])
										ModeMenu.ms_iAchievementID = i;
								}
								
								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;

								ModeMenu.ms_iNumAchievements--;
							}
							else
							{
								ms_iResultsState = 5;
							}

				}
				

				if (!Main.ms_bFadingOut && ms_iResultsState == 5)
				{

					if (ms_iResultsFrame > 10)
					{
						if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true))
						{
							if (ms_iMedal > -1 && ms_bShowNewUnlockedGame)
							{
								ms_iResultsFrame = 0;
								ms_iResultsState = 6;
								ms_bShowNewUnlockedGame = false;
							}
							else
							{
								Main.ms_bFadingOut = true;
							}
						}

						if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true) || Game.TouchScreenPressed(ms_iArrowX1 - 30, ms_iArrowY1 - 30, ms_iArrowX1 + 30,
								ms_iArrowY1 + 30, true))
						{
							ms_iPage = (ms_iPage + STATS_TXT[ms_iGameMode].length - 1) % STATS_TXT[ms_iGameMode].length;
						}
						else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true) || Game.TouchScreenPressed(ms_iArrowX2 - 30, ms_iArrowY2 - 30, ms_iArrowX2 + 30,
								ms_iArrowY2 + 30, true))
						{
							ms_iPage = (ms_iPage + 1) % STATS_TXT[ms_iGameMode].length;
						}

					}
					
					ms_iStatsFrame = Math.min(ms_iResultsFrame, 6);

					if (ms_iStatsFrame == 6)
						ms_iStatsTxtFrame++;

					ms_iStatsSizeX = (360 *ms_iStatsFrame) / 6;
					ms_iStatsSizeY = (642 * ms_iStatsFrame) / 6;

				}
				
				if( !Main.ms_bFadingOut && ms_iResultsState == 6 && ms_iResultsFrame > 10 && (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)) )
				{
					Main.ms_bFadingOut = true;
				}
				
				if( Main.ms_bFadingOutFinished )
				{
					if( ms_iGameMode == 1 )
						Main.RequestStateChange(65);
					else if( Main.ms_iState == 31 )
						Main.RequestStateChange(19);
				}
				
				break;
				
			case 33:
			case 34:
				
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{
					
					final short[] TXT;
					if (Main.ms_iState == 33)
						TXT = SINGLEINTRO_TEXTIDS;
					else
						TXT = MULTIPINTRO_TEXTIDS;
					
					if( ms_iBuzzTalkFrame < ms_zSpeechText[0].length() )
					{
						ms_iBuzzTalkFrame = ms_zSpeechText[0].length();
					}
					else
					{
						if( ms_iSpeechPage < TXT.length-1 )
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;
							
							if( ms_iSpeechPage == TXT.length-1 )
								ms_bLastSpeechPage = true;
							
							SetBuzzSpeech( Main.ms_vTextMisc[TXT[ms_iSpeechPage]] );
						}
						else
							Main.ms_bFadingOut = true;
					}
				}
				
				if( Main.ms_bFadingOutFinished )
					Main.RequestStateChange(19);
				
				break;
				
			case 0x32:
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{
					if( Main.ms_iStateFrames < ms_zSpeechText[0].length() )
					{
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					}
					else
					{
						if( ms_iSpeechPage < GOODENDING_TXTIDS.length - 1)
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;
							
							if( ms_iSpeechPage == GOODENDING_TXTIDS.length - 1 )
								ms_bLastSpeechPage = true;
							
							SetBuzzSpeech( Main.ms_vTextMisc[ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage] : BADENDING_TXTIDS[ms_iSpeechPage]] );
						}
						else
						{
							ms_iAnnouncerX++;
						}
					}
				}
				
				if( ms_iAnnouncerX > 240 )
				{
					ms_iAnnouncerX += ((int)ms_iAnnouncerX - 240) / 3 + 1;
					
					if( ms_iAnnouncerX > 540 )
					{
						if( ms_iGameMode == 2 )
							Main.RequestStateChange(0x33);
						else
							Main.RequestStateChange(65);
					}
				}
				
				break;
				
			case 0x33:
				
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true))
				{
					Main.RequestStateChange(65);
				}
				else if (Game.GameKeyPressed((byte) 2, true) || Game.GameKeyPressed((byte) 13, true))
				{
					ms_iPage = (ms_iPage + STATS_TXT[1].length - 1) % STATS_TXT[1].length;
				}
				else if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
				{
					ms_iPage = (ms_iPage + 1) % STATS_TXT[1].length;
				}
				
				break;
			}

			if (ms_iGameChallenge == 5)
			{
				if (ms_iBombExpState == 0)
				{
					if (Main.ms_iState == 11) // ANSWERING
					{
						ms_iBombClipW = (int) ((ms_iBombGfxW - ms_iBombGfxH) * (ms_lBombTime - ms_lChoiceElapsedTime) / ms_lBombMaxTime);
						if (ms_iBombClipW <= 0)
						{
							ms_iBombExpFrame = 0;
							ms_iBombExpSize = 40;
							ms_iBombExpInc = 40;
							ms_iBombExpState = 1;

							ms_iNewPoints[ms_iAnsweringPlayer] = -200;
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							Game.VibrationStart(240);
							
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;
						}
					}
				}
				else if (ms_iBombExpState == 1)
				{
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			
			if (ms_iGameChallenge == 11) {
				if (ms_iBombExpState == 0) {
					if (Main.ms_iState == 14 )
					{
						ms_iBombExpFrame = 0;
						ms_iBombExpSize = 40;
						ms_iBombExpInc = 40;
						ms_iBombExpState = 1;

						ms_iNewPoints[ms_iAnsweringPlayer] = -500;
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
						Game.VibrationStart(240);
					}
				}
				else if (ms_iBombExpState == 1)
				{
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			for( i = 0; i < ms_iNumContestants; i++ )
			{
			if( ms_bNewPoints[i] )
			{
				ms_iNewPointsFrame[i]++;
				
				if (ms_iNewPointsFrame[i] == 1)
					ms_iNewPtsBoxY[i] = 0;
				
				if( ms_iNewPointsFrame[i] == 20 )
				{
					ms_iRoundScore[i] += ms_iNewPoints[i];
					ms_iTotalScore[i] += ms_iNewPoints[i];
					
					ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
					
					ms_iNewPoints[i] = 0;
					
					if( ms_iRoundScore[i] < 0 )
						ms_iRoundScore[i] = 0;
					
					if( ms_iTotalScore[i] < 0 )
						ms_iTotalScore[i] = 0;
				}
					else if( ms_iNewPointsFrame[i] == 21 )
					{
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
						
						ms_bNewPoints[i] = false;
					}
				}
				
				
				if (ms_iNewPtsBoxY[i] > 0)
					ms_iNewPtsBoxY[i]--;
			}
			
			if (Game.GameKeyPressed((byte) 6, true) && ms_bAllowMenuActivation && !Main.ms_bFadingIn && !Main.ms_bFadingOut && !Main.ms_bFadingOutFinished)
			{
				RequestMenuStateChange(1);
				
				if( Main.ms_iState == 11 || Main.ms_iState == 26 || Main.ms_iState == 24 )
					ms_lStatePausedStartTime = System.currentTimeMillis();
			}
			
			if( ms_iGameMode == 2 && ModeMenu.ms_bCheatMode )
			{
				if( Game.GameKeyPressed((byte) 7, true) || Game.TouchScreenPressed(0, 0, 30, 30, true) )
				{
					Main.RequestStateChange(19);
				}
			}

		}
		else
		{

			Menu.Run();

			if (Menu.ms_bSelected)
			{
				
				switch (ms_iMenuState)
				{
				case 1: // PAUSE
					if (Menu.ms_iMarkedOption == 0)
					{
						if ((Main.ms_iState == 34 || Main.ms_iState == 33 || Main.ms_iState == 30 || Main.ms_iState == 18) && SndManager.ms_bSound)
							PlayQuizMusic();
						
						RequestMenuStateChange(0);

						if (Main.ms_iState == 26)
						{
							Menu.InitTextMenu(BOMB_TEXTID, (short)240, (short)214, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
						}
					}
					else if (Menu.ms_iMarkedOption == ((Game.VIBRATION_SUPPORTED ? 2 : 1) + 1))
					{
						RequestMenuStateChange(2);
					}
					else
						Menu.ms_bSelected = false;
					break;

				case 2: // MENU CONFIRM
					switch (Menu.ms_iMarkedOption)
					{
					case 0:
						RequestMenuStateChange(1);
						break;
					case 1:
						Main.RequestStateChange(65);
						break;
					}

				}
			}
			else if (Menu.ms_bSubOptChanged)
			{
				i = 1;

				if (Menu.ms_iMarkedOption == i)
				{
					SndManager.ms_bSound = Menu.ms_iSubOption[Menu.ms_iMarkedOption] != 0;
					SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length - 1;

					SndManager.StopSound();
				}

				i++;

				if (Game.VIBRATION_SUPPORTED)
				{
					if (Menu.ms_iMarkedOption == i)
					{
						Game.ms_bVibration = !Game.ms_bVibration;
						if (Game.ms_bVibration)
							Game.VibrationStart(150);
						MiscUtils.SaveData(2);
					}

					i++;
				}

			}
		}
	}	

	static String GetTimeStringFromTime(long _lTime)
	{

		int iSeconds = (int) (_lTime / 1000);
		String zStr = iSeconds / 60 + ":";
		if ((iSeconds % 60) < 10)
			zStr += "0";
		zStr += iSeconds % 60;

		return zStr;
	}
	
	// -----------------------------------------------------------------------------------------------------------------------------
	static void Draw(Canvas canvas)
    {
		try
		{
			if(ms_iMenuState!=0)
			{
				ModeMenu.DrawMenuBackground(canvas, 45);
				if(ms_iMenuState==1)
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[105], 240, 426, 0, 3, -1);
				else
				if(ms_iMenuState==2)
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMenu[50], 240, 426, 0, 3, -1);
				Menu.Draw(canvas);
			}
			else
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			if(Main.ms_iState==18)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 1);
				int QX=20, QY=26, QW=440, QH=85;
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, QW, QH); 
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[20], QX<<1, QY+42, 0, 6, -1);				
				int iStepY=GfxManager.SPRITE_DATA[152][4]+2;
				QY+=iStepY+26;
				int iSTEPX=480/(GAMEMODE_CHALLENGE[ms_iGameMode].length+1);
				int iSX=240-(iSTEPX*(GAMEMODE_CHALLENGE[ms_iGameMode].length-1))/2;
				// Locked worlds are drawn first so the shaded rectangle darkens them
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(y>ms_iUnlockedWorld)
							GfxManager.Draw(canvas, 152+GAMEMODE_CHALLENGE[ms_iGameMode][y][x], y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);
					}					
				}				
					
				GfxManager.DrawShadedRect(canvas, QX, QY, QW, iStepY*3+2, 0, 120);
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(y<=ms_iUnlockedWorld)
						{
							GfxManager.Draw(canvas, 152+GAMEMODE_CHALLENGE[ms_iGameMode][y][x], y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);
							
							if(Game.TouchScreenPressed(y*iSTEPX+iSX-(iSTEPX>>1), x*iStepY+iSY-(iStepY>>1), y*iSTEPX+iSX+(iSTEPX>>1), x*iStepY+iSY+(iStepY>>1), true))
								if(ms_iGameStage==x && ms_iGameWorld==y)
									Main.RequestStateChange(20);
								else
								{
									ms_iGameStage=x;
									ms_iGameWorld=y;
								}
							if(ms_iGameStage==x && ms_iGameWorld==y && Main.ms_iFrame%5<3 && !ms_bSectSelectGuide)
								GfxManager.Draw(canvas, 152+10, y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);				
						}
					}					
				}				
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(ms_iGameMedals[y][x]>0)
							GfxManager.Draw(canvas, 168+ms_iGameMedals[y][x], y*iSTEPX+iSX+11*2, x*iStepY+iSY-11*2, 0, 0);				
					}					
				}				
				ms_iGameChallenge=GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
				
				QX=20;
				QY+=iStepY*3+53;
				QW=440;
				QH=122;
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, QW, QH);	
				if(!ms_bSectSelectGuide)
				{
					GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]+" "+Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], QX<<1, QY+30+1, 4, 6, ms_iSectSelectFrame);
					GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[58]+ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], QX<<1, QY+QH-(QH>>2)-1, 1, 6, -1);				
				}
				boolean bTalking=false;
				if(ms_bSectSelectGuide && ms_iBuzzTalkFrame<Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length()>>1)
					bTalking=true;
				ModeQuiz.DrawPresenter(canvas, 420, 854, 2, 256, bTalking);
				if(!ms_bSectSelectGuide)
				{
					QY+=QH+GfxManager.FNT_MAXHEIGHT[0];
					int iIncX=0, iIncY=GfxManager.FNT_MAXHEIGHT[0]+15;
					for(int i=0; i<MEDAL_PNTS[ms_iGameChallenge].length; i++)
					{
						GfxManager.Draw(canvas, 169+i, QX+10+20, QY-1, 0, 0);
						GfxManager.DrawFont(canvas, 0, ""+MEDAL_PNTS[ms_iGameChallenge][i], GfxManager.FontStringWidth(0, "00", 2)+20+30, QY+1, 1, 6, -1);
						QX=iIncX+20;
						QY+=iIncY;
					}				
					Main.ms_iNavIconLeft=9;
				}
				else 
				{
					GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 106, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame*2, true, false);
					Main.ms_iNavIconLeft=12;
				}	
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==20)
			{
				ModeQuiz.DrawSpecialBg(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				switch(ms_iIntroType)
				{
					case 0: 
						{
							if(ms_iIntroFrame>15 && ms_iIntroFrame<=20)
							{
								ms_iIntroSizeX=(ms_iIntroFrame-15)*86;
								ms_iIntroSizeY=82;
							}
							else
							if(ms_iIntroFrame>20)
							{
								int tmp_iIntroSizeX=ms_iIntroSizeX;
								int tmp_iIntroSizeY=ms_iIntroSizeY;
								if(ms_iIntroSizeX!=ms_iIntroSizeY)
								{
									int delta=(ms_iIntroSizeX-ms_iIntroSizeY)/5;
									ms_iIntroSizeX=tmp_iIntroSizeY+delta;
									ms_iIntroSizeY=tmp_iIntroSizeX-delta;
									if(ms_iIntroFrame==32)
									{
										ms_iIntroSizeX=ms_iIntroSizeY=255;
									}
								}									
							}
						}break;
					case 1: {if(ms_iIntroFrame>10 && ms_iIntroSizeX<255) ms_iIntroSizeX+=(255-ms_iIntroSizeX)/4+1; ms_iIntroSizeY=ms_iIntroSizeX;} break;
					case 2: {if(Main.ms_iFrame%(2*20)<20) ms_iIntroSizeX=215+(Main.ms_iFrame%20)*(255-215)/20; else ms_iIntroSizeX=255-(Main.ms_iFrame%20)*(255-215)/20; ms_iIntroSizeY=ms_iIntroSizeX;} break;
					case 3: ms_iIntroX=ms_iIntroTxtIncX; break;
				}
				ms_iIntroTxtIncX+=2;
				if(ms_iIntroState==0 || ms_iIntroState==2)
					ms_iIntroTxt_X-=ms_iIntroTxtIncX;
				if(ms_iIntroState==0 && ms_iIntroTxt_X<0) 
				{
					ms_iIntroTxt_X=0;
					ms_iIntroState++;
				}
				if(ms_iIntroState==1 && ms_iIntroFrame>42) 
				{
					ms_iIntroState++;
					ms_iIntroTxtIncX=0;
				}
				
				if(ms_iIntroSizeX==256 && ms_iIntroSizeY==256)
					GfxManager.Draw(canvas, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0); 
				else
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
				
				GfxManager.DrawFont(canvas, 3, ms_zHudTitleText1, 240+ms_iIntroTxt_X, 85, 0, 3, -1);
				GfxManager.DrawFont(canvas, 3, ms_zHudTitleText2, 240-ms_iIntroTxt_X, 769, 0, 3, -1);
				ms_iIntroFrame++; 
				Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==21)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 13);
				
				int tv_sz=(ms_iSpBg_H*30)/854;
				ModeQuiz.DrawTelevision(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, tv_sz);
				if(ms_iSpBgFrame++<SPBG_FADEOFF_FRAMES)
				{
					int c0=GfxManager.GetBlendedColor(ModeQuiz.SPBG_COLORS[ms_iGameColor][0], 3355443, (255*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES);					
					int c1=GfxManager.GetBlendedColor(ModeQuiz.SPBG_COLORS[ms_iGameColor][1], 3355443, (255*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES);					
					ModeQuiz.DrawSpecialBg(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, c0, c1);
					
					int sz=(256*ms_iSpBg_H)/854;
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+(ms_iSpBg_H>>1), sz, sz, 256-(256*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES, 0, 0); 
					sz=(256*ms_iSpBg_H)/427;
					GfxManager.DrawEX(44, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y-tv_sz, sz, sz, 256, 0, 0); 
					GfxManager.DrawEX(45, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+ms_iSpBg_H+tv_sz, sz, sz, 256, 0, 0); 
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX-ms_iAnnouncerOffsetX+12, 854, 0, sz, false);
				}
				else
				{
					Game.doSetColorInt(3355443);
					Game.doFillRect(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
					GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X+24, ms_iSpBg_Y+24, ms_iSpBg_W-48, 0, 4, 30, 20, ms_iBuzzTalkFrame++, false, true);
					GfxManager.Draw(canvas, 44, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y-tv_sz, 0, 0); 
					GfxManager.Draw(canvas, 45, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+ms_iSpBg_H+tv_sz, 0, 0); 
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX+12, 854, 0, 256, ms_iBuzzTalkFrame<ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
				}
				
				if(ms_iAnnouncerOffsetX>0) ms_iAnnouncerOffsetX-=ms_iAnnouncerOffsetX/4+1;
				if(ms_iSpBg_Inc>0)
				{
					int delta=ms_iSpBg_Inc/6+1;
					ms_iSpBg_X+=delta;
					ms_iSpBg_Y+=delta-1;
					ms_iSpBg_W-=2*delta;
					ms_iSpBg_H-=2*delta;
					ms_iSpBg_Inc-=delta;
				}
				Main.ms_iNavIconLeft=-1;
				
				if(ms_iSpBgFrame>SPBG_FADEOFF_FRAMES) 
				{
					if(!ms_bLastSpeechPage) 
						Main.ms_iNavIconLeft=12;
					else
						Main.ms_iNavIconLeft=9;
				}				
				
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==33 || Main.ms_iState==34)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 16);
				ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames<ms_zSpeechText[0].length());
				
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 142, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame++, true, false);
				if(ms_bLastSpeechPage) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=12;
					Main.ms_iNavIconRight=13;
				}				
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==50 || Main.ms_iState==51)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 13);
				int boxInc=15;
				
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[92], 240, 53, 0, 3, -1);
				
				Game.doSetColorInt(3355443);
				Game.doFillRect(canvas, 60-boxInc, 213, 360+boxInc*2, 427);
				ModeQuiz.DrawTelevision(canvas, 60-boxInc, 213, 360+boxInc*2, 427, boxInc);
				
				if(Main.ms_iState==51)
					ModeQuiz.DrawStats(canvas, 60+boxInc, 213+boxInc+GfxManager.FNT_HEIGHT[0], 420-boxInc, 641-boxInc-GfxManager.FNT_HEIGHT[0], 1, ms_iPage, Main.ms_iStateFrames);					
				
				GfxManager.Draw(canvas, 44, 240, 213-boxInc, 0, 0);
				GfxManager.Draw(canvas, 45, 240, 640+boxInc, 0, 0);				
				
				Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=-1;
				
				if(Main.ms_iState==50)
				{
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX, 854, 0, 256, Main.ms_iStateFrames<ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
					if(ms_iAnnouncerX==240)
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 142, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==17)
			{
				ModeMenu.DrawMenuBackground(canvas, 17);
				final int cx=240-GfxManager.SPRITE_DATA[55][5], cy=401-GfxManager.SPRITE_DATA[55][6];
				for(int i=0; i<CHOOSETHEME_TRIANGLES.length; i++)
				{					
					Game.doSetColorInt(CHOOSETHEME_COLOR[i][ms_iChoosedTheme[i]]);
					if(i==ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme && Main.ms_iFrame%2==0))) Game.doSetColorInt(0xEAEE44);
					Game.doFillTriangle(canvas, cx+CHOOSETHEME_TRICENTER[0], cy+CHOOSETHEME_TRICENTER[1],  cx+CHOOSETHEME_TRIANGLES[i][0], cy+CHOOSETHEME_TRIANGLES[i][1], cx+CHOOSETHEME_TRIANGLES[((i+1)%(CHOOSETHEME_TRIANGLES.length))][0], cy+CHOOSETHEME_TRIANGLES[((i+1)%(CHOOSETHEME_TRIANGLES.length))][1]);					
				}
				GfxManager.Draw(canvas, 55, 240, 401, 0, 0);				
				
				int QX=20, QY=26, QW=440, QH=85;
				DrawQuestionBox(canvas, QX-7, QY, QW+13, QH);		
				GfxManager.DrawFont(canvas, 0, ms_zContestantName[ms_iChoosePlayer]+Main.ms_vTextMisc[16], (QX<<1)-15, QY+42, 4, 6, -1);				
				QX=20; QY=693; QW=440; QH=85;
				DrawQuestionBox(canvas, QX, QY, QW, QH);		
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], QX<<1, QY+42+1, 0, 6, -1);
				DrawPresenter(canvas, 480-GfxManager.SPRITE_DATA[172][3], 854, 0, 256, false);
				Main.ms_iNavIconLeft=9;				
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==24)
			{
				ModeQuiz.DrawSpecialBg(canvas, 0, 0, 480, 854, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				if(ms_iGameChallenge==6)
				{
					for(int i=0; i<PIE_COORDS.length; i++)
					{
						ms_iContestantID[1]=ms_iPieFaces[i];
						ModeQuiz.DrawPlayer(canvas, 1, 1, PIE_COORDS[i][0], PIE_COORDS[i][1], false);
						if(!ms_bPieSelected)
						{
							ModeQuiz.DrawQuestionBox(canvas, PIE_COORDS[i][0]-(ModeMenu.SLCHAR_FACE_SIZE>>1), PIE_COORDS[i][1]+71-(GfxManager.FNT_HEIGHT[1]>>1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
							GfxManager.DrawFont(canvas, 1, ms_iPieScore[i]+"", PIE_COORDS[i][0], PIE_COORDS[i][1]+71, 0, 3, -1);
						}
					}
					if(!ms_bPieSelected)
					{
						long lTIME=5000-(System.currentTimeMillis()-ms_lPieInitTime)+ms_lStatePausedTime;
						String zSECS="";
						if(lTIME>0)
							zSECS="0"+(lTIME/1000);
						else
							zSECS="00";
						int iMILS=0;
						iMILS=(int)(lTIME>0?(lTIME%1000)/10:0);
						String zTIME=""+zSECS+":"+((iMILS<10)?("0"+iMILS):(""+iMILS));
						int iTXTW=GfxManager.FontStringWidth(1, "0", 0);
						ModeQuiz.DrawQuestionBox(canvas, 240-240/2, 783, 240, GfxManager.FNT_MAXHEIGHT[1]);
						for(int i=0; i<zTIME.length(); i++)
							GfxManager.DrawFont(canvas, 1, zTIME.substring(i, i+1), 240-iTXTW*2+iTXTW*i, 783+(GfxManager.FNT_MAXHEIGHT[1]>>1), 0, 3, -1);					
					}
				}
				else
				{
					for(int i=0; i<ms_iNumContestants; i++)
					{
						ModeQuiz.DrawPlayer(canvas, 0, i, (480/(ms_iNumContestants+1))*(i+1), 427, false);
						Game.doSetColorInt(0);
						for(int ii=0; ii<ms_iPieLives[i]; ii++)
							Game.doFillRoundRect(canvas, (480/(ms_iNumContestants+1))*(i+1)+ii*30-30, PLYFACE_SIZEY+427, 20, 20, 20, 20);
					}
					if(!ms_bPieSelected)
					{
						ModeQuiz.DrawQuestionBox(canvas, 20, 35, 440, GfxManager.FNT_MAXHEIGHT[0]);
						GfxManager.DrawFont(canvas, 0, ms_zContestantName[ms_iBestAnswerPlayer]+" "+Main.ms_vTextMisc[106], 240, 35+(GfxManager.FNT_MAXHEIGHT[0]>>1), 4, 3, -1);
					}
					if(ms_iNumActiveContestant<=1)
					{
						ModeQuiz.DrawQuestionBox(canvas, 20, 35, 440, GfxManager.FNT_MAXHEIGHT[0]);
						int iWINNER=0;
						for(int i=0; i<ms_iNumContestants; i++)
						{
							if(!ms_bDisqualified[i])
							{
								iWINNER=i;
								break;
							}
						}
						GfxManager.DrawFont(canvas, 0, ms_zContestantName[iWINNER]+Main.ms_vTextMisc[91], 240, 35+(GfxManager.FNT_MAXHEIGHT[0]>>1), 4, 3, -1);
					}
				}
				
				
				if(!ms_bPieSelected)
				{
					int pX=0, pY=0;
					if(ms_iGameChallenge==6)
					{
						if(Main.ms_iFrame%3==0)
							ms_iPieIndex=(ms_iPieIndex+1)%PIE_COORDS.length;
						pX=PIE_COORDS[ms_iPieIndex][0];
						pY=PIE_COORDS[ms_iPieIndex][1];
						GfxManager.Draw(canvas, 61, pX, pY, 0, 0);
					}
					else
					{
						if(Main.ms_iFrame%4==0)
						{
							ms_iPieIndex=(ms_iPieIndex+1)%ms_iNumContestants;
							while(ms_bDisqualified[ms_iPieIndex])
								ms_iPieIndex=(ms_iPieIndex+1)%ms_iNumContestants;
						}
						pX=(480/(ms_iNumContestants+1))*(ms_iPieIndex+1);
						pY=427;
						GfxManager.Draw(canvas, 61, pX, pY, 0, 0);
					}
					Main.ms_iNavIconLeft=9;				
					Main.ms_iNavIconRight=13;					
				}
				else
				{
					int pX=0, pY=0;
					if(ms_iGameChallenge==6)
					{
						pX=PIE_COORDS[ms_iPieIndex][0];
						pY=PIE_COORDS[ms_iPieIndex][1];
					}
					else
					{
						pX=(480/(ms_iNumContestants+1))*(ms_iPieIndex+1);
						pY=427;
					}

					// Zoom-in: frame 1 draws at scale 1256, frame 2 at 756, frame 4 at 506. Frame 0,
					// drawn before the loop's next step, draws as frame 1.
					if(ms_iPieFrame<5)
						GfxManager.DrawEX(59, pX, pY, 256+1000/Math.max(ms_iPieFrame, 1), 256+1000/Math.max(ms_iPieFrame, 1), 255, 0, 0);
					else if(ms_iPieFrame==5) 
					{
						Game.doSetColorInt(0x0FFFFFF);
						Game.doFillRect(canvas, 0, 0, 480, 854);						
					}
					else
					{
						GfxManager.Draw(canvas, 57, pX, pY, 0, 0);
						if(Main.ms_iFrame%30<(2*30)/3) GfxManager.Draw(canvas, 60, pX, pY, 0, 0);
						int i=0;
						if(ms_iPieFrame>2) i+=(ms_iPieFrame-2)>>1;
						GfxManager.Draw(canvas, 58, pX, pY+i, 0, 0);
						if(ms_iGameChallenge==6)
							GfxManager.DrawFont(canvas, 2, ms_iPieScore[ms_iPieIndex]+"", pX, pY-53-(ms_iPieFrame>>1), 0, 3, -1);
					}					
					Main.ms_iNavIconLeft=-1;				
					Main.ms_iNavIconRight=13;
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==27)
			{
				ModeQuiz.DrawSpecialBg(canvas, 0, 0, 480, 854, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				ModeQuiz.DrawQuestionBox(canvas, 15, QBOX_Y, 450, QBOX_HEIGHT);
				GfxManager.Draw(canvas, 184, 405, 142, 0, 0);
				ms_iBuzzCommentFrame++;
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame*2, false, false);
				
				for(int i=0; i<ms_iNumContestants; i++)
				{
					ModeQuiz.DrawPlayer(canvas, 0, i, (480/(ms_iNumContestants+1))*(i+1), PLYFACE_Y, true);
					if(ms_iPntStealState==0 && Game.TouchScreenPressed((480/(ms_iNumContestants+1))*(i+1)-PLYFACE_SIZEX/2, PLYFACE_Y-PLYFACE_SIZEY/2, (480/(ms_iNumContestants+1))*(i+1)+PLYFACE_SIZEX/2, PLYFACE_Y+PLYFACE_SIZEY/2, false))
					{
						Game.ms_iPointerX=-1;
						Game.ms_iPointerY=-1;
						if(i!=ms_iBestAnswerPlayer)
						{
							if(ms_iPntStealVictim==i)
							{
								ms_iBuzzCommentFrame=ms_zSpeechText[0].length();
								ms_iPntStealState=1;
								ms_iPntStealFrame=0;
								if(ms_iTotalScore[ms_iPntStealVictim]<500)
									ms_iPntStealedPnts=ms_iTotalScore[ms_iPntStealVictim];
								else
									ms_iPntStealedPnts=500;
								ms_iTotalScore[ms_iBestAnswerPlayer]+=ms_iPntStealedPnts;
								ms_iRoundScore[ms_iBestAnswerPlayer]+=ms_iPntStealedPnts;
								ms_iTotalScore[ms_iPntStealVictim]-=ms_iPntStealedPnts;
								ms_iRoundScore[ms_iPntStealVictim]-=ms_iPntStealedPnts;																
							}
							else
								ms_iPntStealVictim=i;
						}
					}
				}				
				if(ms_iPntStealState==0)
					GfxManager.Draw(canvas, 61, (480/(ms_iNumContestants+1))*(ms_iPntStealVictim+1), 356, 0, 0);
				else
				{
					GfxManager.DrawFont(canvas, 1, "-"+ms_iPntStealedPnts+"", (480/(ms_iNumContestants+1))*(ms_iPntStealVictim+1), 374-(ms_iPntStealFrame>>1), 0, 3, -1);
					GfxManager.DrawFont(canvas, 1, "+"+ms_iPntStealedPnts+"", (480/(ms_iNumContestants+1))*(ms_iBestAnswerPlayer+1), 374-(ms_iPntStealFrame>>1), 0, 3, -1);						
				}
				Main.ms_iNavIconLeft=ms_iPntStealState!=0?-1:9;
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==30)
			{
				if(ms_iScrollX>0)
				{
					if(ms_iScrollX>240)
						ms_iScrollX-=(480-ms_iScrollX)/3+1;
					else
						ms_iScrollX-=ms_iScrollX/3+1;
					DrawGameBackground(canvas, 480-ms_iScrollX, 162);
				}
				else
					ms_iScrollX=0;
				DrawGameBackground(canvas, -ms_iScrollX, 16);
				Game.doSetColorInt(0);
				Game.doFillRect(canvas, 480-ms_iScrollX-1, 0, 2, 793);
				Game.doSetColorInt(5308431);
				Game.doFillRect(canvas, 480-ms_iScrollX-1, 793, 2, 61);
				ModeQuiz.DrawPresenter(canvas, 240-ms_iScrollX, 769, 1, 256, Main.ms_iStateFrames<ms_zSpeechText[0].length());
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 106, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				if(ms_bLastSpeechPage) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=12;
					Main.ms_iNavIconRight=13;
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==31)
			{
				if(ms_iScrollX>0)
				{
					if(ms_iScrollX>240)
						ms_iScrollX-=(480-ms_iScrollX)/3+1;
					else
						ms_iScrollX-=ms_iScrollX/3+1;
					DrawGameBackground(canvas, ms_iScrollX-480, 16);
					ModeQuiz.DrawPresenter(canvas, ms_iScrollX-480+240, 769, 1, 256, false);
				}
				else
					ms_iScrollX=0;
				Game.doSetColorInt(153);
				Game.doFillRect(canvas, ms_iScrollX-4, 0, 5, 801);
				ModeQuiz.DrawSpecialBg(canvas, ms_iScrollX, 0, 480, 854, 2, ms_iResultsColor1, ms_iResultsColor2);
				if(ms_iGameMode==0)
				{
					if(ms_iResultsState==0 || ms_iResultsState==1)
					{
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[9], ms_iScrollX+240, ms_iResultsPosY-GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
						GfxManager.DrawFont(canvas, 1, ms_iRoundScore[ms_iWinnerPlayer]+"", ms_iScrollX+240, ms_iResultsPosY+1, 0, 17, -1);
					}
					else
					{
						if(ms_iMedal>-1)
							GfxManager.Draw(canvas, 163+ms_iMedal, ms_iScrollX+240, ms_iResultsPosY, 0, 0);
						else
							GfxManager.DrawFont(canvas, 2, Main.ms_vTextMisc[5], ms_iScrollX+240, ms_iResultsPosY, 0, 3, -1);
					}
				}									
				else
				{
					if(ms_iResultsState>1)
					{
						for(int i=0; i<ms_iNumContestants; i++)
							if(ms_iMultiMedals[i]>-1)
							GfxManager.Draw(canvas, 166+ms_iMultiMedals[i], ms_iScrollX+(480/(ms_iNumContestants+1))*(i+1), ms_iResultsPosY, 0, 0);
					}
				}
								
				DrawGameBackground(canvas, ms_iScrollX, 96);
				if(Main.ms_iState==31 && ms_iStatsFrame>0)
				{
					DrawQuestionBox(canvas, 60, 106, ms_iStatsSizeX, ms_iStatsSizeY);
					if(ms_iStatsFrame==6)
						DrawStats(canvas, 90, 106+(GfxManager.FNT_HEIGHT[0]<<1), 390, 748-(GfxManager.FNT_HEIGHT[0]<<1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
				}
				
				if(ms_iResultsState==4)
				{
					int QH=284+(2*GfxManager.FNT_HEIGHT[1]), QY=427-(QH>>1);
					if(ms_iResultsFrame<6)
						DrawQuestionBox(canvas, 3, QY, (474*ms_iResultsFrame)/6, (QH*ms_iResultsFrame)/6);
					else
					{
						DrawQuestionBox(canvas, 3, QY, 480-2*3, QH);
						if(ModeMenu.ms_iAchievementID<8)
							GfxManager.Draw(canvas, 186+ModeMenu.ms_iAchievementID, 240, 427+GfxManager.FNT_MAXHEIGHT[0], 0, 0);
						else
						if(ModeMenu.ms_iAchievementID==8)
							GfxManager.Draw(canvas, 163, 240, 427+GfxManager.FNT_MAXHEIGHT[0]-(GfxManager.SPRITE_DATA[163][4]>>1), 0, 0);
						else
						if(ModeMenu.ms_iAchievementID==9)
							GfxManager.Draw(canvas, 165, 240, 427+GfxManager.FNT_MAXHEIGHT[0]-(GfxManager.SPRITE_DATA[163][4]>>1), 0, 0);
						
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[122], 240, 284+GfxManager.FNT_MAXHEIGHT[0]/2, 0, 3, -1);
						GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[123], 240, 427+(GfxManager.FNT_MAXHEIGHT[0]/2)*3, 4, 3, -1);
						GfxManager.DrawFont(canvas, 0, Main.ms_vTextMenu[51+ModeMenu.ms_iAchievementID], 240, 427+(GfxManager.FNT_MAXHEIGHT[0]/2)*5, 4, 3, -1);
					}
				}
									
				if(ms_iResultsState==6)
				{
					int QH=284+(2*GfxManager.FNT_HEIGHT[1]), QY=427-(QH>>1);				
					if(ms_iResultsFrame<6)
						DrawQuestionBox(canvas, 3, QY, (474*ms_iResultsFrame)/6, (QH*ms_iResultsFrame)/6);
					else
					{
						DrawQuestionBox(canvas, 3, QY, 480-2*3, QH);						
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[122], 240, 284+GfxManager.FNT_MAXHEIGHT[0]/2, 0, 3, -1);
						GfxManager.DrawFontInRectangle(canvas, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 240, 427, 360, 0, 4, 30, 3, -1, false, true);
					}
				}									
					
				if((ms_iResultsState==5 || ms_iResultsState==4 || ms_iResultsState==6) && ms_iResultsFrame>=6) Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=13;
			}
			else
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			if(Main.ms_iState!=19)
			{
				boolean bPassOn=false;
				if(ms_iNumQuestion>=CHAL_NUMQ[ms_iGameChallenge])
					bPassOn=true;
									
				DrawGameBackground(canvas, 0, 162);				
				int QX=15, QY=QBOX_Y+(bPassOn?ms_iIntroAnswerOffsetX[0]:0);
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, 480-2*QX, QBOX_HEIGHT);
	
				if(GfxManager.ms_zDrawRectFontStr[0]!=null)
				{
					int iTextPalette=0;
					if(Main.ms_iState==1)
						iTextPalette=BLINKINGQUESTION_PALSEQ[Main.ms_iFrame%BLINKINGQUESTION_PALSEQ.length];
					else
					if(Main.ms_iState==2 || Main.ms_iState==11)
					{					
						iTextPalette=0;
					}
					else
					{
						if(Main.ms_iStateFrames>1 && Main.ms_iState!=28 && Main.ms_iState!=29)
						{
							if(Main.ms_iStateFrames==2 || (Main.ms_iState!=Main.ms_iNewState && Main.ms_iState!=2))
								iTextPalette=0x100;
							else
							{
								if(Main.ms_iState==3 || Main.ms_iState==2)
									iTextPalette=0x200;
								else
									iTextPalette=0;
							}
						}
						else
						{
							iTextPalette=-1;
						}
					}

					if(iTextPalette>=0)
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, iTextPalette|3, -1, false, false);
				}								
				
				if(CHAL_BLOCKS[ms_iGameChallenge][0]==1)
				{
					if(CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
					{
						DrawTime(canvas, "", 405, 142+(bPassOn?ms_iIntroAnswerOffsetX[0]:0), 0x193B72, 0x4683E7, (int)(ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime), (int)ms_lMaxBuildedTime[ms_iAnsweringPlayer], ms_bTimeRunningOut);
					}
					else
					if(Main.ms_iState==2 || Main.ms_iState==11)
					{					
						String zVal;
						if(ms_iGameChallenge==4)
							zVal=""+ms_iCurrentQuestionValue;
						else
							zVal=""+((CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime)/1000);
						DrawTime(canvas, zVal, 405, 142, 0x193B72, 0x4683E7, (int)(CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					}
				}				
				
				if(Main.ms_iState==13)
				{
					if(Main.ms_iFrame>4 && Main.ms_iFrame%6>1) 
					{
						if(CHAL_BLOCKS[ms_iGameChallenge][0]==1 && CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[(ms_bCorrectAnswer?2:3)], 240-((TIME_RADIUS*3)>>1), QBOX_Y+(QBOX_HEIGHT>>1), 8, 3, -1); 
						else
							GfxManager.DrawFont(canvas, 2, Main.ms_vTextMisc[(ms_bCorrectAnswer?2:3)], 240, QBOX_Y+(QBOX_HEIGHT>>1), 8, 3, -1);
					}
				}
				else
				if(Main.ms_iState==28 || Main.ms_iState==29)
				{
					ms_iBuzzCommentFrame++;
					if(ms_iBuzzCommentSt==0)
					{
						GfxManager.Draw(canvas, 184, 405, 142, 0, 0);
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame*2, false, false);
					}
					else
						GfxManager.DrawEX(184, 405, 142, 256, 256-ms_iBuzzCommentFrame*26, 255, 0, 0);
				}
				
				// Once the last question is passed there is no picture left to show.
				if((ms_iGameChallenge==4 || ms_iGameChallenge==10) && !bPassOn)
				{
					int iX=301-ms_iIntroAnswerOffsetX[0], iY=ANSWERBG_Y, iW=160, iH=(((ANSWERBG_HEIGHT+ANSWERBG_SPACINGY)*4)-ANSWERBG_SPACINGY);
					Game.doSetColorInt(0);
					Game.doDrawRect(canvas, iX+1, iY+1, iW-1, iH-1);
					int iC=180;
					for(int y=0; y<10; y++)
					{
						Game.doSetColorRgb(iC-y*3, iC-y*3, 215);
						Game.doFillRect(canvas, iX, iY+(y*iH)/10, iW, iH/10+1);
					}
					
					if(Main.ms_iState==11)
					{
						ms_iPictureIndex=(int)(PICTURE_COORDS[ms_iNumQuestion].length*ms_lChoiceElapsedTime/CHAL_TIME[ms_iGameChallenge]);
						ms_bPictureDraw=true;
					}
					else
					if(Main.ms_iState==13)
						ms_iPictureIndex=PICTURE_COORDS[ms_iNumQuestion].length;
					else
					if(Main.ms_iState==1)
					{
						ms_iPictureIndex=0;
						ms_bPictureDraw=false;
					}
					
					if(ms_bPictureDraw)
						for(int i=0; i<ms_iPictureIndex; i++)
						{
							int iX1=iX+((iW*PICTURE_COORDS[ms_iNumQuestion][i][0])/100), iY1=iY+((iH*PICTURE_COORDS[ms_iNumQuestion][i][1])/100), iX2=iX+((iW*PICTURE_COORDS[ms_iNumQuestion][i][2])/100), iY2=iY+((iH*PICTURE_COORDS[ms_iNumQuestion][i][3])/100);
							Game.doSetColorInt(0);
							Game.doDrawLine(canvas, iX1+1, iY1+1, iX2+1, iY2+1);
							Game.doSetColorInt(0xFFFFFF);
							Game.doDrawLine(canvas, iX1, iY1, iX2, iY2);								
						}
					Game.doSetColorInt(0xFFFFFF);
					Game.doDrawRect(canvas, iX, iY, iW-1, iH-1);
					Game.doDrawRect(canvas, iX+1, iY+1, iW-3, iH-3);
				}
				
				if(Main.ms_iState!=22) 
				{			
					int iOptionY=ANSWERBG_Y;
					int iAnswerChars=-1;
					for(int i=0; i<4; i++)
					{
						if(Main.ms_iState==2 || Main.ms_iState==1 || Main.ms_iState==23)
						{
							int SPEED=1;
							if(Main.ms_iStateFrames>i*4)
							{
								if(Main.ms_iState==2)
								{							
									for(int ii=0; ii<SPEED; ii++) ms_iIntroAnswerOffsetX[i]=ms_iIntroAnswerOffsetX[i]/2;
								}
								else
								if(ms_iNumQuestion>0 || ms_iAnsweringPlayer>0)
								{
									if(ms_iIntroAnswerOffsetX[i]==0)
										ms_iIntroAnswerOffsetX[i]=-1;
									else 
										if(ms_iIntroAnswerOffsetX[i]>-480)
										{
											for(int ii=0; ii<SPEED; ii++) ms_iIntroAnswerOffsetX[i]=ms_iIntroAnswerOffsetX[i]<<1;
										}
								}								
							}	
						}													
						
						int paletteIdx=256;						
						boolean bSelected=false;
						if(ms_iGameChallenge!=7 && ms_iGameChallenge!=13)
						{
							if(Main.ms_iState==12)
							{
								if(ms_iSelectedAnswer==i)
									paletteIdx=BLINKINGANSWER_PALSEQ[Main.ms_iFrame%BLINKINGANSWER_PALSEQ.length];
							    bSelected=true;
							}
							else
							if(Main.ms_iState==13)
							{
								if(ms_iAnswerID[i]==0)
								{
									paletteIdx=0;
									bSelected=true;
								}
								if(ms_iSelectedAnswer==i && (!bSelected || (bSelected && Main.ms_iFrame%2==0)))
									paletteIdx=0x200;
							}
							else
							{
								if(ms_iSelectedAnswer==i)
									paletteIdx=0x200;
								else
									paletteIdx=0;
								if(ms_iSelectedAnswer==i)
									bSelected=true;
								else
									bSelected=false;
							}
						}
						else
						{
							if(ms_iSelectedAnswer==i)
								bSelected=true;
							else
								bSelected=false;
						}
						
						int iDrawY=iOptionY;
						if((ms_iGameChallenge==7 || ms_iGameChallenge==13) && (Main.ms_iState==13 || Main.ms_iState==5 || Main.ms_iState==1 || Main.ms_iState==29))
						{
							iDrawY=ANSWERBG_Y+ms_iAnswerID[i]*(ANSWERBG_HEIGHT+ANSWERBG_SPACINGY);
							paletteIdx=0;
						}
						
						ms_iAnswerBoxX1[i]=ms_iIntroAnswerOffsetX[i];
						ms_iAnswerBoxY1[i]=iDrawY;
						ms_iAnswerBoxX2[i]=ms_iIntroAnswerOffsetX[i]+297;
						ms_iAnswerBoxY2[i]=ANSWERBG_HEIGHT+iDrawY;
						if(Main.ms_iState!=26 && Main.ms_iState!=25)
						{
							DrawAnswerBox(canvas, ms_iIntroAnswerOffsetX[i], iDrawY, i, bSelected);
							if(paletteIdx>=0)
								GfxManager.DrawFont(canvas, 0, Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID+ms_iAnswerID[i]+1], ANSWERBG_HEIGHT+ms_iIntroAnswerOffsetX[i]+2, iDrawY+((ANSWERBG_HEIGHT+ANSWERBG_SPACINGY)>>1), 1, 6|paletteIdx, iAnswerChars);
							iOptionY=ANSWERBG_HEIGHT+ANSWERBG_SPACINGY+iOptionY;
						}
					}
				}

				int iY=748-(bPassOn?ms_iIntroAnswerOffsetX[0]:0);
				
				if(ms_iGameChallenge==0)
				{
					iY-=53;
					int iX=14;
					int iW=270;
					int iINC=iW/10;
					iW=10*iINC;
					Game.doSetColorInt(0x3673D7);
					Game.doFillRect(canvas, iX, iY, iW+2, 53);
					
					for(int i=0; i<10; i++)
					{
						Game.doSetColorInt(0x3673D7);
						Game.doFillRect(canvas, i*iINC+iX+1, iY, iINC, 53);
						Game.doSetColorInt(i<ms_iCorrectAnswers[ms_iAnsweringPlayer]?0x6699FFFF:0x1C214C);
						Game.doFillRect(canvas, i*iINC+iX+2, iY+2, iINC-2, 53-4);
					}
					
					DrawAddorn(canvas, iX, iY-2, iW+2, 2, 0x3673D7, 0x1C214C, 0);
					DrawAddorn(canvas, iX, iY+53, iW+2, 2, 0x1C214C, 0x3673D7, 1);
					
					GfxManager.Draw(canvas, 169, MEDAL_PNTS[ms_iGameChallenge][0]*iINC+1, iY-3, 0, 0);
					GfxManager.Draw(canvas, 170, MEDAL_PNTS[ms_iGameChallenge][1]*iINC+1, iY-3, 0, 0);
					GfxManager.Draw(canvas, 171, MEDAL_PNTS[ms_iGameChallenge][2]*iINC+1, iY-3, 0, 0);
				}
				else				
				if(ms_iGameChallenge==3 || ms_iGameChallenge==9)
				{
					int iW=208, iX=(GfxManager.FNT_MAXHEIGHT[0]>>2)+60, iH=GfxManager.SPRITE_DATA[52][4];
					int iTimeBarX=(int)(iX+(iW)-(iW*(ms_lChoiceElapsedTime))/CHAL_TIME[ms_iGameChallenge]+1*2);
					GfxManager.Draw(canvas, 52, iX, iY, 0, 0);
					
		            if(Main.ms_iState==13 && ms_bCorrectAnswer)
					{
						int ObtainedPoints=(int)((((iTimeBarX))-(iX))*ms_lAddingBuildedTime/ms_lQuestionBuildedTime);
						Game.doSetColorInt(0xCCCCFF);
						Game.doFillRect(canvas, iX, iY-(iH>>1)+3, ObtainedPoints, iH-2*3+1);
						for(int i=0; i<3; i++)
						{
							Game.doSetColorRgb(0x88-40*i, 0x88-40*i, 0xBB-40*i);
							Game.doFillRect(canvas, iX, iY-(iH>>1)+3-1-i, ObtainedPoints, 1);
							Game.doFillRect(canvas, iX, iY+(iH>>1)-3+i, ObtainedPoints, 1);
						}
					}
		            
					DrawTime(canvas, ms_iCurrentQuestionValue+"", 60, iY, 0x193B72, 0x4683E7, (int)(CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					GfxManager.Draw(canvas, 50, 60, iY, 0, 0);					
					
				    if((Main.ms_iState==11 || Main.ms_iState==12 || Main.ms_iState==13) && ms_lChoiceElapsedTime!=0)
				    {
						int ax=iTimeBarX-(30);
						int ay=iY-30-(iH>>2);
						int cx=iTimeBarX+(30);
						int cy=iY-30-(iH>>2);
						int bx=iTimeBarX;
						int by=iY-(iH>>2);
						Game.doSetColorInt(0x3673D7);
						Game.doFillTriangle(canvas, ax, ay, cx, cy, bx, by);
						
						Game.doSetColorInt(0x1C214C);
						Game.doDrawLine(canvas, ax, ay, cx, cy);
						Game.doDrawLine(canvas, ax+1, ay+1, cx-2, cy+1);
						Game.doDrawLine(canvas, ax, ay, bx, by);
						Game.doDrawLine(canvas, ax-1, ay, bx-1, by);									
						Game.doDrawLine(canvas, cx, cy, bx, by);
						Game.doDrawLine(canvas, cx+1, cy, bx+1, by);									
				    }
				}
				else
				if(ms_iGameChallenge==8)
				{
					int iBoxX=20, iBoxY=693, iBoxW=280, iBoxH=85;
					ModeQuiz.DrawQuestionBox(canvas, iBoxX, iBoxY, iBoxW, iBoxH);		
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], iBoxX<<1, iBoxY+42+1, 0, 6, -1);
				}
				else
				if(ms_iGameChallenge==1)
				{
				    int iX=(480-(GfxManager.SPRITE_DATA[51][3])>>1);

					GfxManager.Draw(canvas, 51, iX, iY, 0, 0);
					int iONCLR=0;
					for(int i=0; i<CHAL_POINTS[ms_iGameChallenge].length; i++)
					{
						if(ms_iAnsweringPlayer>-1 && i<=ms_iCorrectCombo[ms_iAnsweringPlayer])
							iONCLR=0;
						GfxManager.DrawFont(canvas, 0, CHAL_POINTS[ms_iGameChallenge][i]+"", iX+HOTSEAT_HOTSPOTS[i], iY, 1, 3|iONCLR, -1);
						iONCLR=0x100;
					}
					
					if(Main.ms_iState==11 && ms_iCorrectCombo[ms_iAnsweringPlayer]>0)
					{
						ModeQuiz.DrawQuestionBox(canvas, 96, 820, 305, 32);
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[107], 240, 846, 0, 65, -1);
					}
				}
				else if(ms_iGameChallenge==2)
				{
					int iBoxX=20, iBoxY=693, iBoxW=40*7, iBoxH=85;
					ModeQuiz.DrawQuestionBox(canvas, iBoxX, iBoxY, iBoxW, iBoxH);		
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], iBoxX<<1, iBoxY+42+1, 0, 6, -1);
					
					if(ms_bGambling)
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[108]+" - "+ms_iGamblingPnts, 240, 854-GfxManager.FNT_HEIGHT[1], 0, 65, -1);
					
					if(Main.ms_iState==25)
					{
						if(ms_iGamblingMode==1)
						{
							Menu.Draw(canvas);
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[109], 240, ModeQuiz.QBOX_Y+(ModeQuiz.QBOX_HEIGHT>>1), 0, 3, -1);
						}
						else
						if(ms_iGamblingMode==2)
						{
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[109], 240, ModeQuiz.QBOX_Y+(ModeQuiz.QBOX_HEIGHT>>1), 0, 3, -1);
							int iPOPUPX=-24;
							int iPOPUPW=480-2*iPOPUPX, iPOPUPY=321, iPOPUPH=213;
							DrawQuestionBox(canvas, iPOPUPX, iPOPUPY, iPOPUPW, iPOPUPH);							
							GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[110]+" ", -iPOPUPX, iPOPUPY+iPOPUPH/3, 4, 6, -1);
							GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[111]+" ", -iPOPUPX, iPOPUPY+(iPOPUPH/3)*2, 4, 6, -1);
							GfxManager.DrawFont(canvas, 1, ms_iRoundScore[ms_iAnsweringPlayer]+"", iPOPUPX+480, iPOPUPY+iPOPUPH/3, 2, 10, -1);
							GfxManager.DrawFont(canvas, 1, ms_iGamblingPnts+"", iPOPUPX+480, iPOPUPY+(iPOPUPH/3)*2, 2, 10, -1);
							if((Main.ms_iFrame&3)>=1)
							{
								ms_iArrowX1=iPOPUPX+480-5-GfxManager.FontStringWidth(1, ms_iGamblingPnts+"", 2);
								ms_iArrowY1=iPOPUPY+(iPOPUPH/3)*2;
								ms_iArrowX2=iPOPUPX+480+5;
								ms_iArrowY2=iPOPUPY+(iPOPUPH/3)*2;
								if(ms_iGamblingPnts>0)
									GfxManager.Draw(canvas, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
								if(ms_iRoundScore[ms_iAnsweringPlayer]>ms_iGamblingPnts && ms_iGamblingPnts!=9999)
									GfxManager.Draw(canvas, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
							}
						}					
					}
				}
				else if(ms_iGameChallenge==5 || ms_iGameChallenge==11)
				{
					if(Main.ms_iState==26)
					{
						Menu.Draw(canvas);
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[112], 240-((TIME_RADIUS*3)>>1), QBOX_Y+(QBOX_HEIGHT>>1), 0, 3, -1); 
					}					
					else
					{
					    int iFuseX=30+ms_iBombGfxH, iFuseY=712;
					    if(ms_iBombExpState==0)
						{						
							if(ms_iGameChallenge!=11)
							{
								if(Main.ms_iState!=22)
								{
									Game.doSetClip(canvas, 30, 712, ms_iBombClipW+ms_iBombGfxH, ms_iBombGfxH);
									GfxManager.Draw(canvas, 194, 30, 712, 0, 0);								
									Game.restoreSetClip(canvas);
						        }
								iFuseX+=ms_iBombClipW;
								int i=0;
								while(i<BOMB_FUSECOORDS.length-2 && BOMB_FUSECOORDS[i+1][0]<=ms_iBombClipW) i++;
								iFuseY+=BOMB_FUSECOORDS[i][1];
								iFuseY+=((BOMB_FUSECOORDS[i+1][1]-BOMB_FUSECOORDS[i][1])*(ms_iBombClipW-BOMB_FUSECOORDS[i][0]))/(BOMB_FUSECOORDS[i+1][0]-BOMB_FUSECOORDS[i][0]);							
							}
							else
							{
								int iYellow=195;						
								ms_iBombLimitFrame=1+(int)((CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime)/1000);
								if(ms_iBombExpFrame++>=ms_iBombLimitFrame)
								{
									ms_iBombExpFrame=0;
									iYellow++;
								}
								if(Main.ms_iState!=22)
									GfxManager.Draw(canvas, iYellow, 30, 712, 0, 0);
							}
								
							if(Main.ms_iState==11)
							{
								ms_iBombExpSize=40+(Main.ms_iFrame%10);
								GfxManager.DrawStar(canvas, iFuseX, iFuseY, ms_iBombExpSize>>1, ms_iBombExpSize>>2, 5,  Main.ms_iFrame*10, Main.ms_iFrame%6<3?0xFFFF00:0xFF0000);
								GfxManager.DrawStar(canvas, iFuseX, iFuseY, ms_iBombExpSize>>2, ms_iBombExpSize>>3, 5,  Main.ms_iFrame*10, Main.ms_iFrame%6<3?0xFF0000:0xFFFF00);
							}
							
						}
					    else 
					    if(ms_iBombExpState==1 && ms_iBombExpSize>0)
					    {
							GfxManager.DrawStar(canvas, 30+ms_iBombGfxH/2, 712+ms_iBombGfxH/2, ms_iBombExpSize>>1, ms_iBombExpSize>>2, 5,  Main.ms_iFrame<<4, Main.ms_iFrame%6<3?0xFFFF00:0xFF0000);
							GfxManager.DrawStar(canvas, 30+ms_iBombGfxH/2, 712+ms_iBombGfxH/2, ms_iBombExpSize>>2, ms_iBombExpSize>>3, 5,  Main.ms_iFrame<<4, Main.ms_iFrame%6<3?0xFF0000:0xFFFF00);
							Game.doSetColorInt(0x0FFFFFF);
							if(ms_iBombExpFrame==1)
								Game.doFillRoundRect(canvas, 30-(ms_iBombGfxH>>1), 712-(ms_iBombGfxH>>1), ms_iBombGfxH<<1, ms_iBombGfxH<<1, ms_iBombGfxH<<1, ms_iBombGfxH<<1);
							if(ms_iBombExpFrame==2 || ms_iBombExpFrame==4)
								Game.doFillRect(canvas, 0, 0, 480, 854);
					    }
					    
						if(ms_iGameChallenge==5)
						{
							ModeQuiz.DrawQuestionBox(canvas, 240-(96>>1), 851-GfxManager.FNT_MAXHEIGHT[0], 96, GfxManager.FNT_MAXHEIGHT[0]);
							GfxManager.DrawFont(canvas, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer]+"/"+ms_iBombMinQuestions, 240, 854-(GfxManager.FNT_MAXHEIGHT[0]>>1)-3, 4, 3, -1);
						}
					}
				}
				else
				if(ms_iGameChallenge==7 || ms_iGameChallenge==13)
				{
				    int iX=30, iW=160, iH=(GfxManager.FNT_HEIGHT[0]+1)*4+26;
				    iY=671;
					ModeQuiz.DrawQuestionBox(canvas, iX, iY, iW, iH);		
					int iCELLW=80, iCELLH=GfxManager.FNT_HEIGHT[0];
					iX+=(iCELLW>>1);
					iY+=13;
	 				for(int i=0; i<ms_iOrderSelected.length; i++)
					{
						String zORDER;						
						int iCLR, iFONTCLR;
						if(i<ms_iOrderIndex)
						{
							zORDER=""+(ms_iOrderDraw[i]+1);
							iCLR=Menu.DECORATION_COLOR[ms_iOrderDraw[i]][0];
							iFONTCLR=0;
						}
						else
						{
							zORDER="?";
							iCLR=0x444444;
							iFONTCLR=0x200;
							if(i==ms_iOrderIndex && (Main.ms_iFrame%10)<5)
								iCLR=0x666666;
						}

						Game.doSetColorInt(0);
						Game.doFillRect(canvas, iX+2, iY, iCELLW-4, iCELLH+1);
						
						Game.doSetColorInt(iCLR);
						Game.doDrawRect(canvas, iX+3, iY+2, iCELLW-7, iCELLH-4);
						Game.doDrawRect(canvas, iX+4, iY+1, iCELLW-9, iCELLH-2);

						GfxManager.DrawFont(canvas, 0, zORDER, iX-5, iY, 0, iFONTCLR|0x11, -1);
						GfxManager.DrawFont(canvas, 0, zORDER, iX+iCELLW+5, iY, 0, iFONTCLR|0x11, -1);
						iY+=iCELLH+1;
					}
					if(ms_iOrderIndex>0 && ms_iOrderIndex<ms_iOrderSelected.length)
					{
						ModeQuiz.DrawQuestionBox(canvas, 120, 801, 240, 49);	
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[104], 240, 841, 0, 65, -1);
					}
				}
				else if(ms_iGameChallenge==15)
				{
				    int iPlayer=ms_iAnsweringPlayer;
				    if(ms_bDrawPrevPlayer) iPlayer=(ms_iAnsweringPlayer-1+ms_iNumContestants)%ms_iNumContestants;				    

					iY=748;
					int iPAN1X=40;
					GfxManager.Draw(canvas, 62, iPAN1X, iY, 0, 0);					
					GfxManager.Draw(canvas, 63, 480-iPAN1X, iY, 0, 0);					
					
					if(ms_lFinalTimeDealed[iPlayer]>0)
					{
						int iBEAMHMAX=GfxManager.SPRITE_DATA[62][4], iBEAMHMIN=GfxManager.SPRITE_DATA[62][4]>>2;
						int iBEAMSTART=iPAN1X+GfxManager.SPRITE_DATA[62][3], iBEAMEND=480-(iPAN1X+GfxManager.SPRITE_DATA[63][3]);
						int iXSTEP=12;
						int iONX=(int)(iBEAMSTART+(iBEAMEND-iBEAMSTART)*(ms_lTotalBuildedTime[iPlayer]-ms_lChoiceElapsedTime)/(ms_lFinalTimeDealed[ms_iFinalBestPlayer]<<1));					
						for(int x=iBEAMSTART; x<iONX; x+=iXSTEP+1)
						{
							int iHY=iBEAMHMIN+((iBEAMHMAX-iBEAMHMIN)*(x-iBEAMSTART))/(iBEAMEND-iBEAMSTART);
							Game.doSetColorInt(GfxManager.GetBlendedColor(0xFFBB00, 0x44FF00, 255*(x-iBEAMSTART)/(iBEAMEND-iBEAMSTART)));						
							Game.doFillRect(canvas, x, iY-(iHY>>1), iXSTEP-1, iHY);
							Game.doSetColorInt(0xFFFFFF);
							Game.doDrawRect(canvas, x, iY-(iHY>>1), iXSTEP-2, iHY-1);
						}
					}					    	
					
				}
				else if(ms_iGameChallenge==4 || ms_iGameChallenge==10)
				{
					iY=748;
					int iX=160;
					DrawPlayer(canvas, 0, ms_iAnsweringPlayer, iX, iY, false);
					iX+=iX;
					
					DrawAddorn(canvas, iX-(PLYDATA_SIZEX>>1), iY-(PLYDATA_SIZEY>>1)-4, PLYDATA_SIZEX, 4, 0x3673D7, 0x1C214C, 0);
					DrawAddorn(canvas, iX-(PLYDATA_SIZEX>>1), iY-(PLYDATA_SIZEY>>1)+PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 0x1C214C, 0x3673D7, 1);
					DrawPlayerData(canvas, ms_iAnsweringPlayer, iX, iY, true);
				}
				
				if(Main.ms_iState==25) 
				{
					if((Menu.ms_iExtraX ==0))
						Main.ms_iNavIconLeft=9;
					else
						Main.ms_iNavIconLeft=-1;
					Main.ms_iNavIconRight=-1;
				}
				else if(Main.ms_iState==13 || Main.ms_iState==29 || Main.ms_iState==26 || (Main.ms_iState==1 && ms_iIntroAnswerOffsetX[3]<=-480) || (Main.ms_iState==28 && ms_iBuzzCommentSt==0)) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				if(Main.ms_iState==11)
				{
					if(ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge==7 || ms_iGameChallenge==13))
					{
						Main.ms_iNavIconLeft=-1;
						Log.d("I am in startAPP", "ms_bOrderSelected: "+ms_bOrderSelected[ms_iSelectedAnswer]);
					}
					else
						Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=-1;
					Main.ms_iNavIconRight=13;					
				}
			}						
			
			if(ms_iMenuState==0)
				Main.DrawNavigationIcons(canvas, Main.ms_iNavIconLeft, ms_bAllowMenuActivation?Main.ms_iNavIconRight:-1);
			else
				Main.DrawNavigationIcons(canvas, 9, -1);
		}
		catch (Exception e) { e.printStackTrace(); Log.d("Buzz2", "Draw:::"+e.getMessage()); }
    }

	static int ms_iGameColor = 0;

	static byte ms_iGameChallenge = 0;

	static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal, boolean _bBlinking) {
		try {
			int iBarAngle = (_iPartial * 360) / _iTotal;
			Game.doSetColorInt(iBarAngle == 360 ? _iExtColor : _iIntColor);
			Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2);
			if ((iBarAngle > 0) && (iBarAngle < 360)) {
				Game.doSetColorInt(_iExtColor);
				Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90, iBarAngle);
			}
			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);
			if (_zTimeText != null) {
				GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2","DrawTime:::"+e.getMessage());
		}
	}
	static int ms_iAnsweringPlayer = 0;
	static int ms_iPreviousPlayer = 0;
	static int ms_iSpBg_XDir = 1;
	static int ms_iSpBg_YDir = 1;

	final static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {
		try {
			int iSizeX2 = _iWitdh / 2;
			int iSizeY2 = _iHeight / 2;

			final int RADIUS = iSizeX2 + iSizeY2;
			final int iMaxFrames = 64;

			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

			// Draw breathing square //
			int iFrame = Main.ms_iFrame % iMaxFrames;
			int x = _iX + iSizeX2 - iSizeY2 * iFrame / iMaxFrames;
			int y = _iY + iSizeY2 - iSizeY2 * iFrame / iMaxFrames;
			int w = iSizeY2 * iFrame / iMaxFrames * 2;
			int h = w;

			iFrame *= 255;
			iFrame /= iMaxFrames;
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));

			Game.doDrawRoundRect(_g, x, y, w, h, w, h);

			x = _iX + iSizeX2;
			y = _iY + iSizeY2;
			int i;
			if ((Main.ms_iFrame % 9) == 0) {
				for (i = 0; i < ms_SpBgStars.length; i++) {
					if (ms_SpBgStars[i][0] == 0) {
						ms_SpBgStars[i][0] = 1;
						ms_SpBgStars[i][1] = 0;
						ms_SpBgStars[i][3] = x;
						ms_SpBgStars[i][4] = y;
						ms_SpBgStars[i][5] = ((iSizeX2 / 50) + (Game.ms_Random.nextInt() % ((iSizeX2 / 100) + 1))) * ms_iSpBg_XDir;
						ms_SpBgStars[i][6] = ((iSizeY2 / 50) + (Game.ms_Random.nextInt() % ((iSizeY2 / 100) + 1))) * ms_iSpBg_YDir;
						ms_SpBgStars[i][2] = (iSizeX2 / 10) + (Game.ms_Random.nextInt() % (iSizeX2 / 20));

						if ((ms_iSpBg_XDir == 1) && (ms_iSpBg_YDir == 1)) {
							ms_iSpBg_YDir = -1;
						} else if ((ms_iSpBg_XDir == 1) && (ms_iSpBg_YDir == -1)) {
							ms_iSpBg_XDir = -1;
						} else if ((ms_iSpBg_XDir == -1) && (ms_iSpBg_YDir == -1)) {
							ms_iSpBg_YDir = 1;
						} else if ((ms_iSpBg_XDir == -1) && (ms_iSpBg_YDir == 1)) {
							ms_iSpBg_XDir = 1;
						}
						break;
					}
				}
			}
			final int iMaxFrames2 = 50;

			for (i = 0; i < ms_SpBgStars.length; i++) {
				if (ms_SpBgStars[i][0] == 1) {
					ms_SpBgStars[i][1]++;
					ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
					ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

					GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2] / 2, 5, ms_SpBgStars[i][1] * 10, GfxManager
						.GetBlendedColor(_iColorFg, _iColorBg, ((ms_SpBgStars[i][1] / 2) * 255) / iMaxFrames2));

					if (ms_SpBgStars[i][1] >= iMaxFrames2) {
						ms_SpBgStars[i][0] = 0;
					}
				}
			}
			int x1;
			int y1;
			int x2;
			int y2;
			iFrame = 512 - ((Main.ms_iFrame * _iSpeed) % 512);

			for (i = 0; i < INTRO_LIGHTS1.length; i++) {
				x1 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame + 127) % 512] * RADIUS) >> 16);
				y1 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame) % 512] * RADIUS) >> 16);
				x2 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame + 127) % 512] * RADIUS) >> 16);
				y2 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame) % 512] * RADIUS) >> 16);

				GfxManager.fillTriangle(_g, x, y, x1, y1, x2, y2, _iColorFg);
			}

			iFrame = ((Main.ms_iFrame * _iSpeed) % 512);

			for (i = 0; i < INTRO_LIGHTS1.length; i++) {
				x1 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame + 127) % 512] * RADIUS) >> 16);
				y1 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame) % 512] * RADIUS) >> 16);
				x2 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame + 127) % 512] * RADIUS) >> 16);
				y2 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame) % 512] * RADIUS) >> 16);
				GfxManager.fillTriangle(_g, x, y, x1, y1, x2, y2, _iColorFg);
			}

			Game.restoreSetClip(_g);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawSpcBG:::" + e.getMessage());
		}
	}

	static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iH, int _iW) {
		try {
			final int ROUND = 30;
			final int THICK = 3;

			Game.doSetColorInt(0x3673D7);
			Game.doFillRoundRect(_g, _iX - THICK, _iY - THICK, _iH + (THICK << 1), _iW + (THICK << 1), ROUND, ROUND);

			// Draw Top //
			final int BOX_BLUE = 0x1C214C;
			final int BOX_RED = 0x151540;
			final int h = 42;

			Game.doSetClip(_g, _iX, _iY, _iH, _iW >> 1);
			Game.doSetColorInt(BOX_BLUE);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, ROUND, ROUND);
			Game.restoreSetClip(_g);

			// Draw Bottom //
			Game.doSetClip(_g, _iX, _iY + (_iW >> 1), _iH, _iW >> 1);
			Game.doSetColorInt(BOX_RED);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, ROUND, ROUND);
			Game.restoreSetClip(_g);

			// Draw middle band //
			Game.doSetClip(_g, 0, 0, 480, 854);
			Game.doFillRoundRect(_g, _iX, _iY + (_iW >> 1) - (h >> 1), _iH, h, _iH, h);
			Game.restoreSetClip(_g);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawQuestn:::" + e.getMessage());
		}
	}

	static final void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
		try {
			final int ANSWER_BOX_BORDER = 1;
			final int COLOR_BUBBLE_BLUE = 0x193B72;
			final int COLOR_BUBBLE_TOMATO = 0x3673D7;

			Game.doSetColorInt(!_bHighlighted ? COLOR_BUBBLE_BLUE : COLOR_BUBBLE_TOMATO);
			Game.doFillRect(_g, _iX, _iY + ANSWER_BOX_BORDER, 297, ANSWERBG_HEIGHT - (ANSWER_BOX_BORDER << 1));

			final int iColorExt;
			final int iColorInt;

			if (_bHighlighted) {
				iColorExt = COLOR_BUBBLE_BLUE;
				iColorInt = COLOR_BUBBLE_TOMATO;

			} else {
				iColorExt = COLOR_BUBBLE_TOMATO;
				iColorInt = COLOR_BUBBLE_BLUE;
			}
			Game.doSetColorInt(iColorExt);
			Game.doFillRect(_g, _iX, _iY + ANSWER_BOX_BORDER, 297, ANSWERBG_HEIGHT - (ANSWER_BOX_BORDER << 1));

			Game.doSetColorInt(iColorInt);
			Game.doFillRect(_g, _iX + 2, _iY + ANSWER_BOX_BORDER + 2, 293, ANSWERBG_HEIGHT - 6);

			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][_bHighlighted ? 0 : 1]);

			final int iPeepEye_X = 1;
			final int iPeepEye_Y = 1;

			Game.doDrawRect(_g, _iX + 3, _iY + 4, ANSWERBG_HEIGHT - 7, ANSWERBG_HEIGHT - 9);
			Game.doDrawRect(_g, _iX + 4, _iY + 3, ANSWERBG_HEIGHT - 9, ANSWERBG_HEIGHT - 7);
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex + 1), _iX + (ANSWERBG_HEIGHT >> 1) + iPeepEye_X, (ANSWERBG_HEIGHT >> 1) + _iY + iPeepEye_Y, 0, 3, -1);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawAns:::" + e.getMessage());
		}
	}

	static boolean ms_bDrawPrevPlayer = false;
	static int ms_iGameMode = 0;

	static void DrawGameBackground(Canvas _g, int _iX, int _iType) {
		if ((_iType & 1) != 0) {
			final int x0 = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];

			GfxManager.Draw(_g, 41, x0, 0, 0, 0);
			GfxManager.Draw(_g, 41, x0 - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
			GfxManager.Draw(_g, 41, x0 + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

			Game.doSetColorInt(0x140A2A);

			Game.doFillRect(_g, 0, 854 - (854 - GfxManager.SPRITE_DATA[41][4]), 480, 854
				- GfxManager.SPRITE_DATA[41][4]);
		}
		if ((_iType & 2) != 0) {
			DrawSpecialBg(_g, _iX, 0, 480, 854, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		}
		if ((_iType & 4) != 0) {
			final int iSizeX = 480 + GfxManager.SPRITE_DATA[46][3];
			final int iSizeY = 640 + GfxManager.SPRITE_DATA[46][4];

			for (int x = 0; x < 2; x++) {
				for (int y = 0; y < 2; y++) {
					GfxManager.Draw(_g, 46, ((iSizeX / 2) * x + (y % 2) * 60 + Main.ms_iFrame) % iSizeX, ((iSizeY / 2) * y + Main.ms_iFrame) % iSizeY, 0, 0);
				}
			}
		}
		if ((_iType & 8) != 0) {

			Game.doSetColorInt(0x888822);
			final int x1 = -60;
			final int y1 = -213;
			int o;
			if (((Main.ms_iFrame * 2) % 120) < 60) {
				o = (Main.ms_iFrame * 2) % 120;
			} else {
				o = 60 - ((Main.ms_iFrame * 2) % 60);
			}
			final int x2 = 120 + o;
			final int y2 = 427;
			final int x3 = 120 + 48 + o;
			final int y3 = 427;
			Game.doFillTriangle(_g, x1 + 180, y1, x2, y2, x3, y3);
			if (((Main.ms_iFrame * 2) % 180) < 90) {
				o = (Main.ms_iFrame * 2) % 180;
			} else {
				o = 90 - ((Main.ms_iFrame * 2) % 90);
			}
			final int x4 = 60 + o;
			final int y4 = 640;
			final int x5 = 60 + 34 + o;
			final int y5 = 640;
			Game.doFillTriangle(_g, x1, y1, x4, y4, x5, y5);
			Game.doFillTriangle(_g, 420, y1, 420 - o, y4, 420 - o + 34, y5);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 640, 480, 213);
		}
		if ((_iType & 0x20) != 0) {
			Game.doSetColorInt(0x222222);

			// Vert //
			Game.doFillRect(_g, _iX + 160, 0, 9, 854);
			Game.doFillRect(_g, _iX + 320, 0, 9, 854);

			// Horz //
			Game.doFillRect(_g, _iX, 249, 480, 9);
			Game.doFillRect(_g, _iX, 498, 480, 9);

			Game.doFillRect(_g, _iX, 0, 480, 53);

			GfxManager.Draw(_g, 40, _iX, 960, 0, 0);
		}

		if ((_iType & 0x10) != 0) {
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);
			for (int i = 0; i < (BG_LIGHTS2.length / 3); i++) {
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, BG_LIGHTS2[i][2], BG_LIGHTS2[i][3],
					BG_LIGHTS2[i][2], BG_LIGHTS2[i][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i + 6][0] + _iX + 35, BG_LIGHTS2[i + 6][1] + 60, BG_LIGHTS2[i + 6][2],
					BG_LIGHTS2[i + 6][3], BG_LIGHTS2[i + 6][2], BG_LIGHTS2[i + 6][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i + 12][0] + _iX + 35, BG_LIGHTS2[i + 12][1] + 60, BG_LIGHTS2[i + 12][2],
					BG_LIGHTS2[i + 12][3], BG_LIGHTS2[i + 12][2], BG_LIGHTS2[i + 12][3]);
			}
		}

		if ((_iType & 0x40) != 0) {
			if (ms_iGameMode == 0) {
				DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX + 240, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
			} else {
				for (int p = 0; p < ms_iNumContestants; p++) {
					final int x = 480 / (ms_iNumContestants + 1) * (p + 1);

					DrawPlayer(_g, 0, p, _iX + x, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
				}
			}
		}

		if ((_iType & 0x80) != 0) {
			final int iPlayerID;

			if (ms_bDrawPrevPlayer) {
				iPlayerID = ms_iPreviousPlayer;
			} else {
				iPlayerID = ms_iAnsweringPlayer;
			}
			if ((ms_iGameChallenge != 4) && (ms_iGameChallenge != 10)) {

				final int iCharCenterX = _iX + 389;

				if (ms_iGameMode == 2) {
					DrawPlayer(_g, 0, iPlayerID, iCharCenterX, PLYFACE_Y, true);
				} else {
					DrawPlayer(_g, 2, iPlayerID, iCharCenterX, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
				}
			}
		}
	}

	// draw player algorithm
	static void DrawPlayer ( Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData )
	{
		int	iDataX		= 0,
			iDataY		= 0;

		// draw the player image
		if ( _iType == 0 || _iType == 1 )
		{
			int	iSize	= PLYFACE_SIZEX;
			int	iCol;

			// full screen size uses the character select face size
			if ( _iType == 1 )
				iSize	= ModeMenu.SLCHAR_FACE_SIZE;

			// draw a gradient background
			Game.doSetClip ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), iSize, iSize );
			for ( int i = 0; i < 10; i++ )
			{
				iCol	= GfxManager.GetBlendedColor ( 0x3673D7, 0x1C214C, i * 255 / 10 );
				Game.doSetColorInt ( iCol );
				Game.doFillRect ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ) + i * iSize / 10, iSize, ( iSize / 10 ) + 1 );
			}

			if ( _iType == 0 )
			{
				ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116;
				if ( Main.ms_iState == 13 )
				{
					if ( ms_bCorrectAnswer )
						ms_iContestantGfx[_iContestIndex]	+= ( ( Main.ms_iStateFrames < 5 ) ? 2 : 3 );
					else
						ms_iContestantGfx[_iContestIndex]	+= ( ( Main.ms_iStateFrames < 5 ) ? 4 : 5 );
				}
				else if ( Main.ms_iState == 29 )
				{
					ms_iContestantGfx[_iContestIndex]	+= ( ( ms_bCorrectAnswer ) ? 3 : 5 );
				}
				else if ( Main.ms_iFrame % 100 < 20 )
					ms_iContestantGfx[_iContestIndex]++;

				// show battle summary medals
				if ( ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2 )
				{
					if ( ms_iMultiMedals[_iContestIndex] == 2 )
						ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116 + ( ( ms_iResultsFrame < 5 ) ? 2 : 3 );
					else
						ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116 + ( ( ms_iResultsFrame < 5 ) ? 4 : 5 );
				}

				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex], _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), 0, 0 );
			}
			else
				GfxManager.Draw ( _g, ms_iContestantID[_iContestIndex] + 21, _iX, _iY, 0, 0 );

			Game.doSetColorInt ( 0x3673D7 );
			Game.doDrawRect ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), iSize - 1, iSize - 1 );
			Game.restoreSetClip ( _g );

			// position data rect next to player
			iDataX	= _iX;
			iDataY	= _iY + PLYFACE_SIZEY;
		}

		// draw the full-body player character
		else if ( _iType == 2 )
		{
			ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 7 ) + 74;
			GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 3, _iX, 854, 0, 0 );
			if ( ms_iContestantID[_iContestIndex] == 3 )
				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 6, _iX, 854, 0, 0 );

			if ( Main.ms_iState == 13 || Main.ms_iState == 29 )
				ms_iContestantGfx[_iContestIndex]	+= ( ( ms_bCorrectAnswer ) ? 1 : 2 );
			if ( ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2 )
				ms_iContestantGfx[_iContestIndex]	+= ( ( ms_iMedal > -1 ) ? 1 : 2 );

			// start a cross-fade when the pose changes
			if ( ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex] && ms_iContestantAlpha[_iContestIndex] == 255 )
				ms_iContestantAlpha[_iContestIndex]	= 3;
			if ( ms_iContestantAlpha[_iContestIndex] < 255 )
			{
				ms_iContestantAlpha[_iContestIndex]	+= 255 / 4;
				if ( ms_iContestantAlpha[_iContestIndex] == 255 )
					ms_iContestantOldGfx[_iContestIndex]	= ms_iContestantGfx[_iContestIndex];
			}

			if ( ms_iContestantAlpha[_iContestIndex] == 255 )
			{
				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex], _iX, 854, 0, 0 );
				if ( ms_iContestantGfx[_iContestIndex] != 97 && Main.ms_iFrame % 60 < 15 )
					GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 4, _iX, 854, 0, 0 );
			}
			else
			{
				GfxManager.DrawEX ( ms_iContestantGfx[_iContestIndex], _iX + 1 , 855, 256, 256, ms_iContestantAlpha[_iContestIndex], 0, 0 );
				GfxManager.DrawEX ( ms_iContestantOldGfx[_iContestIndex], _iX + 1, 855, 256, 256, 318 - ms_iContestantAlpha[_iContestIndex], 0, 0 );
			}

			GfxManager.Draw ( _g, 47, _iX, 854, 0, 0 );

			iDataX	= _iX;
			iDataY	= 854 - GfxManager.SPRITE_DATA[47][6] +
				( GfxManager.FNT_MAXHEIGHT[0] * 3 );
		}

		// draw player data (name, score, etc)
		if ( _bDrawData )
		{
			boolean	bBox	= false;

			// boxed data layout for battle modes
			if ( ms_iGameMode == 2 || ms_iGameChallenge == 4 )
				bBox	= true; 

			// position the data box on the question panel for these challenges, except on the results screen
			if ( ( ms_iGameChallenge == 1 || ms_iGameChallenge == 5 ) && Main.ms_iState != 31 )
				iDataY	= 748 - ( PLYDATA_SIZEY >> 1 ) - ( ( PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H ) >> 1 );

			// draw the data for this player
			DrawPlayerData ( _g, _iContestIndex, iDataX, iDataY, bBox );
		}
	}

	// draw player data algorithm
	static void DrawPlayerData ( Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox )
	{
		int	iY	= _iY - ( PLYDATA_SIZEY >> 1 );

		// draw outlined boxes for score and name
		Game.doSetColorInt ( 0x1C214C );
		Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
		Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
		Game.doSetColorInt ( 0xFFFFFF );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iY + PLYDATA_SMALLBOX_Y1 + 1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iY + PLYDATA_SMALLBOX_Y2 + 1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );

		// draw the player score and name
		GfxManager.DrawFont ( _g, 0,
			( ( ms_iGameMode == 2 ) ? String.valueOf ( ms_iTotalScore[_iContestIndex] ) : String.valueOf ( ms_iRoundScore[_iContestIndex] ) ),
			_iX + 1, iY + PLYDATA_SMALLBOX_Y1 + ( PLYDATA_SMALLBOX_H >> 1 ) + 1 + ms_iNewPtsBoxY[_iContestIndex],
			1, 3, -1 );
		GfxManager.DrawFont ( _g, 0,
			ms_zContestantName[_iContestIndex], _iX + 1, iY + PLYDATA_SMALLBOX_Y2 + ( PLYDATA_SMALLBOX_H >> 1 ) + 1 + ms_iNewPtsBoxY[_iContestIndex],
			1, 3, -1 );

		// draw a tick / cross over the name box
		if ( Main.ms_iState == 13 )
		{
			int	iAlpha		= 255,
				iScale			= 256;
			long	iCurTime	= System.currentTimeMillis ();

			iCurTime	= iCurTime - ms_iStateInitTime + ms_lStatePausedTime;
			if ( iCurTime > 2000 )
				iAlpha	= (int)( 255 - ( ( iCurTime - 2000 ) * 255 / 2000 ) );
			if ( Main.ms_iStateFrames < 6 )
				iScale	= ( ( 6 - Main.ms_iStateFrames ) * 50 ) + 255; 

			GfxManager.DrawEX ( ( ( ms_bCorrectAnswer ) ? 53 : 54 ),
				_iX + ( PLYFACE_SIZEX >> 1 ), iY + GfxManager.FNT_MAXHEIGHT[0], iScale, iScale, iAlpha, 0, 0 );
		}

		// new points effect
		if ( ms_bNewPoints[_iContestIndex] )
		{
			int	iPalette	= ( ( Main.ms_iFrame % 4 < 2 ) ? 0 : 512 ),
				iH		= PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1 + 1,
				iPtsY		= iY + PLYDATA_SMALLBOX_Y1 - iH + 2;

			// slide the score past the player name frame by frame
			if ( ms_iNewPointsFrame[_iContestIndex] > 18 )
				iPtsY	+= iH * ( ms_iNewPointsFrame[_iContestIndex] - 18 ) / 2;

			Game.doSetColorInt ( 0x1C214C );
			Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iPtsY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
			Game.doSetColorInt ( 0xFFFFFF );
			Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iPtsY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
			Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iPtsY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );
			GfxManager.DrawFont ( _g, 0, ( ( ms_iNewPoints[_iContestIndex] > 0 ) ? "+" : "" ) + String.valueOf ( ms_iNewPoints[_iContestIndex] ),
				_iX, iPtsY + ( PLYDATA_SMALLBOX_H >> 1 ) + 1, 1,
				iPalette | 3, -1 );
		}
	}

	// adornment drawing; draws nothing
	static void DrawAddorn ( Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir )
	{
		// one line per pixel row, from _iColor1 at the top to _iColor2 at the bottom, each row
		// one pixel narrower on both ends the farther it is from the box (above it for _iDir 0)
		for ( int i = 0; i < _iH; i++ )
		{
			int	iInset	= ( _iDir == 0 ) ? _iH - 1 - i : i;
			Game.doSetColorInt ( GfxManager.GetBlendedColor ( _iColor1, _iColor2, ( _iH > 1 ) ? i * 255 / ( _iH - 1 ) : 0 ) );
			Game.doFillRect ( _g, _iX + iInset, _iY + i, _iW - ( iInset << 1 ), 1 );
		}
	}
	
	static void SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData)
	{
		if (_bPlayData)
		{
			if (ms_iGameMode == 0)
			{
				ModeMenu.ms_bSavedGame_1P = true;
				ms_s1P_GameStage = ms_iGameStage;
				ms_s1P_GameWorld = ms_iUnlockedWorld;
				ms_s1P_NumContestants = 1;

				// Once the ending is requested the 1P save flag is cleared, so no save is offered.
				if (Main.ms_iNewState == 50)
					ModeMenu.ms_bSavedGame_1P = false;
				
				ms_s1P_TotalScore = ms_iTotalScore[0];
				ms_s1P_ContestantID = ms_iContestantID[0];
				ms_s1P_ContestantName = ms_zContestantName[0];
				ms_bShowNewUnlockedGame = false;
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0] && ModeMenu.ms_bChallengerUnlocked[ms_iGameChallenge] == false)
				{
					ms_bShowNewUnlockedGame = true;
					ModeMenu.ms_bChallengerUnlocked[ms_iGameChallenge] = true;
				}
			}
			else if (ms_iGameMode == 2)
			{
				ModeMenu.ms_bSavedGame_MP = true;
				if (ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length - 1)
					ModeMenu.ms_bSavedGame_MP = false;
				
				ms_sMP_GameStage = ms_iGameStage;
				ms_sMP_GameWorld = 0;
				ms_sMP_NumContestants = ms_iNumContestants;
				
				for (int l = 0; l < 4; l++)
				{
					ms_sMP_TotalScore[l] = ms_iTotalScore[l];
					ms_sMP_ContestantID[l] = ms_iContestantID[l];
					ms_sMP_ContestantName[l] = ms_zContestantName[l];
				}
			}
		}
		
		if (_bRecordData)
		{
			// Insert each contestant's score into the challenge's top-3 table
			for (int n = 0; n < ms_iNumContestants; n++)
			{
				// Check if the scores are better than in the hiscore records
				ms_iHiscorePlace = 3;
				for (int l = 0; l < 3; l++)
				{
					if (ms_iRoundScore[n] + ms_iNewPoints[n] >= ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][ms_iHiscorePlace - 1])
						ms_iHiscorePlace--;
					else
						break;
				}
				
				// The first score is the best. The range of index is 0 - 2
				if (ms_iHiscorePlace < 3)
				{
					for (int l = 2; l > ms_iHiscorePlace; l--)
					{
						// Shift lower entries down
						ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][l] = ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][l - 1];
						ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][l] = ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][l - 1];
						ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][l] = ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][l - 1];
					}
					
					ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][ms_iHiscorePlace] = ms_iRoundScore[n] + ms_iNewPoints[n];
					ModeMenu.ms_iHiScoreChara[ms_iGameChallenge][ms_iHiscorePlace] = ms_iContestantID[n];
					ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][ms_iHiscorePlace] = new String(ms_zContestantName[n]);
				}
			}
			
			// Medals Rewards
			if (ms_iGameMode == 0)
			{
				// A threshold met overwrites the medal only when it is higher, so the best medal
				// ever won (1 to 3) is kept. With no threshold met the old medal stays. The
				// thresholds in each MEDAL_PNTS row need to rise for this to give the highest
				// medal.
				for (int l = 0; l < 3; l++)
				{
					if (ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][l]
							&& ms_iGameMedals[ ms_iGameWorld ][ ms_iGameStage ] < l + 1)
						ms_iGameMedals[ ms_iGameWorld ][ ms_iGameStage ] = (byte) (l + 1);
				}
			}
			
			if (ms_iGameMode == 2)
			{
				for (int n = 0; n < ms_iNumContestants; n++)
				{
					if (ms_iTotalScore[n] > ms_iBestScore)
					{
						ms_iBestScore = ms_iTotalScore[n];
						ms_iBestScorePlayer = (byte) n;
					}
					if (ms_iCorrectAnswers[n] > ms_iBestCorrects)
					{
						ms_iBestCorrects = ms_iCorrectAnswers[n];
						ms_iBestCorrectsPlayer = (byte) n;
					}
					// Best time is the smallest value, so it is compared with less-than; 0 is no
					// time recorded (no correct answer).
					if (ms_lBestAnswerTime[n] > 0 && ms_lBestAnswerTime[n] < ms_lBestTime)
					{
						ms_lBestTime = ms_lBestAnswerTime[n];
						ms_iBestTimePlayer = (byte) n;
					}
					if (ms_iBestCorrectCombo[n] > ms_iBestCombo)
					{
						ms_iBestCombo = ms_iBestCorrectCombo[n];
						ms_iBestComboPlayer = (byte) n;
					}
				}
			}
			
			
			//////////////////// TROPHY CASE REWARDS //////////////////
			if (ModeMenu.ms_bAchievementCleared[0] == false && ModeMenu.ms_bNewAchievements[0] == false && ms_iBestCorrectCombo[ms_iWinnerPlayer] >= 10)
			{
				ModeMenu.ms_bNewAchievements[0] = true;
				ModeMenu.ms_bAchievementCleared[0] = true;
				ModeMenu.ms_zAchievementName[0] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}

			if (ModeMenu.ms_bAchievementCleared[1] == false && ModeMenu.ms_bNewAchievements[1] == false && ms_iBestCorrectCombo[ms_iWinnerPlayer] >= 20)
			{
				ModeMenu.ms_bNewAchievements[1] = true;
				ModeMenu.ms_bAchievementCleared[1] = true;
				ModeMenu.ms_zAchievementName[1] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[2] == false && ModeMenu.ms_bNewAchievements[2] == false && ms_lBestAnswerTime[ms_iWinnerPlayer] > 0 && ms_lBestAnswerTime[ms_iWinnerPlayer] <= 1000)
			{
				ModeMenu.ms_bNewAchievements[2] = true;
				ModeMenu.ms_bAchievementCleared[2] = true;
				ModeMenu.ms_zAchievementName[2] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[3] == false && ModeMenu.ms_bNewAchievements[3] == false && ms_lBestAnswerTime[ms_iWinnerPlayer] > 0 && ms_lBestAnswerTime[ms_iWinnerPlayer] <= 500)
			{
				ModeMenu.ms_bNewAchievements[3] = true;
				ModeMenu.ms_bAchievementCleared[3] = true;
				ModeMenu.ms_zAchievementName[3] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[4] == false && ModeMenu.ms_bNewAchievements[4] == false && ms_iRoundScore[ms_iWinnerPlayer] + ms_iNewPoints[ms_iWinnerPlayer] >= 5000)
			{
				ModeMenu.ms_bNewAchievements[4] = true;
				ModeMenu.ms_bAchievementCleared[4] = true;
				ModeMenu.ms_zAchievementName[4] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[5] == false && ModeMenu.ms_bNewAchievements[5] == false && ms_iRoundScore[ms_iWinnerPlayer] + ms_iNewPoints[ms_iWinnerPlayer] >= 10000)
			{
				ModeMenu.ms_bNewAchievements[5] = true;
				ModeMenu.ms_bAchievementCleared[5] = true;
				ModeMenu.ms_zAchievementName[5] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[6] == false && ModeMenu.ms_bNewAchievements[6] == false && (ms_iGameChallenge == 10 || ms_iGameChallenge == 4) && ms_iIncorrectAnswers[ms_iWinnerPlayer] == 0)
			{
				ModeMenu.ms_bNewAchievements[6] = true;
				ModeMenu.ms_bAchievementCleared[6] = true;
				ModeMenu.ms_zAchievementName[6] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[7] == false && ModeMenu.ms_bNewAchievements[7] == false && (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && ms_iIncorrectAnswers[ms_iWinnerPlayer] == 0)
			{
				ModeMenu.ms_bNewAchievements[7] = true;
				ModeMenu.ms_bAchievementCleared[7] = true;
				ModeMenu.ms_zAchievementName[7] = new String(ms_zContestantName[ms_iWinnerPlayer]);
				ModeMenu.ms_iNumAchievements++;
			}
			
			if (ModeMenu.ms_bAchievementCleared[8] == false && ModeMenu.ms_bNewAchievements[8] == false)
			{
				boolean bGiveReward = true;
				for (int n = 0; n < ms_iGameMedals.length; n++)
					for (int y = 0; y < ms_iGameMedals[n].length; y++)
						if (ms_iGameMedals[n][y] == 0)
						{
							bGiveReward = false;
							break;
						}
				if (bGiveReward)
				{
					ModeMenu.ms_bNewAchievements[8] = true;
					ModeMenu.ms_bAchievementCleared[8] = true;
					ModeMenu.ms_zAchievementName[8] = new String(ms_zContestantName[ms_iWinnerPlayer]);
					ModeMenu.ms_iNumAchievements++;
				}
			}
			
			if (ModeMenu.ms_bAchievementCleared[9] == false && ModeMenu.ms_bNewAchievements[9] == false)
			{
				boolean bGiveReward = true;
				for (int n = 0; n < ms_iGameMedals.length; n++)
					for (int y = 0; y < ms_iGameMedals[n].length; y++)
						if (ms_iGameMedals[n][y] < 3)
						{
							bGiveReward = false;
							break;
						}
				if (bGiveReward)
				{
					ModeMenu.ms_bNewAchievements[9] = true;
					ModeMenu.ms_bAchievementCleared[9] = true;
					ModeMenu.ms_zAchievementName[9] = new String(ms_zContestantName[ms_iWinnerPlayer]);
					ModeMenu.ms_iNumAchievements++;
				}
			}
		}
		
	}
	static void DrawPresenter(Canvas _g, int x, int y, int iState, int iPresenterSize, boolean bTalk)
	{
		try
		{
		// Base layer, scaled when not at full size
		if (iPresenterSize != 256)
			GfxManager.DrawEX(172, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
		else
			GfxManager.Draw(_g, 172, x, y, 0, 0);
		
		{
			if (iState == 0)
			{
				if (iPresenterSize != 256)
				{
					GfxManager.DrawEX(173, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
					GfxManager.DrawEX(176, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
					GfxManager.DrawEX(174, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
				}
				else
				{
					// Draw him in his normal state, talking and blinking
					if (bTalk == true && (bTalk == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length]!=0))
					{
						GfxManager.Draw(_g, 173, x, y, 0, 0);
						GfxManager.Draw(_g, 175, x, y, 0, 0);
					}
					else
					{
						GfxManager.Draw(_g, 173, x, y, 0, 0);
						GfxManager.Draw(_g, 176, x, y, 0, 0);
					}
					GfxManager.Draw(_g, 174, x, y, 0, 0);
					
					if (Main.ms_iFrame % 60 < 5)
						GfxManager.Draw(_g, 177, x, y, 0, 0);
				}
			}			
			else if (iState == 2)
			{
				GfxManager.Draw(_g, 173, x, y, 0, 0);
							
				if (bTalk == true && (bTalk == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length]!=0))
				{
					GfxManager.Draw(_g, 179, x, y, 0, 0);
				}
				else
					GfxManager.Draw(_g, 176, x, y, 0, 0);

				GfxManager.Draw(_g, 181, x, y, 0, 0);
				
				if (Main.ms_iFrame % 60 < 5)
					GfxManager.Draw(_g, 177, x, y, 0, 0);
			}
			else if (iState == 1)
			{
				int iwannabeval = 256;
				if (iPresenterSize != iwannabeval)
				{
					GfxManager.DrawEX(173, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
					GfxManager.DrawEX(178, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
					GfxManager.DrawEX(176, x, y, iPresenterSize, iPresenterSize, 256, 0, 0);
				}
				else
				{
					GfxManager.Draw(_g, 173, x, y, 0, 0);
					GfxManager.Draw(_g, 178, x, y, 0, 0);
					
					if (bTalk == true && (bTalk == false || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length]!=0))
					{
						GfxManager.Draw(_g, 176, x, y, 0, 0);
					}
					else
						GfxManager.Draw(_g, 179, x, y, 0, 0);
					
					if (Main.ms_iFrame % 60 < 6 || (Main.ms_iFrame % 60 > 12 && Main.ms_iFrame % 60 < 18))
						GfxManager.Draw(_g, 180, x, y, 0, 0);
				}
			}
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2", "DrawPresntr:::" + e.getMessage());
		}
	}


    static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame) {

        try {

            int iX1 = _iX1;
            int iY1 = _iY1;
            int iX2 = _iX2;
            int iY2 = _iY2;
            int iSizeY = iY2 - iY1;

            int y = iY1;
            if (_iMode != 1) {
                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
                        + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 240, iY1, 4, 3,
                        -1);
            }
            if (STATS_TXT[_iMode][_iPage].length > 1) {
                if (_iMode != 1) {
                    y += iSizeY / (STATS_TXT[_iMode][_iPage].length + 1);
                }
                for (int i = 0; i < STATS_TXT[_iMode][_iPage].length; i++) {
                    if (_iFrame <= i) break;
                    switch (STATS_TXT[_iMode][_iPage][i]) {
                        case 1:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 2:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);

                            if (ms_iMedal == -1) {
                                GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
                                break;
                            }
                            GfxManager.Draw(_g, ms_iMedal + 169, iX2, y, 0, 0);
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
                        case 8: {
                            // Best score line flashes every few frames
                            int iFlash;
                            if (Main.ms_iFrame % 10 < 5) {
                                iFlash = 0;
                            } else {
                                iFlash = 512;
                            }
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, iFlash | 0x24, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer] + " (" + ms_iBestScore + ")", iX2, y, 1, iFlash | 0x18, -1);
                            break;
                        }
                        case 9: {
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
                            String zBestTime = ms_lBestTime + Main.ms_vTextMisc[10];
                            if (ms_lBestTime > 999L) {
                                zBestTime = ms_lBestTime / 1000L + "'" + ms_lBestTime % 1000L / 100L + Main.ms_vTextMisc[11];
                            }
                            if (ms_lBestTime > 9999L) {
                                zBestTime = ms_lBestTime / 1000L + Main.ms_vTextMisc[11];
                            }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer] + " (" + zBestTime + ")", iX2, y, 1, 10, -1);
                            break;
                        }
                        case 10:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer] + " (" + ms_iBestCombo + ")", iX2, y, 1, 10, -1);
                            break;
                        case 11:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer] + " (" + ms_iBestCorrects + ")", iX2, y, 1, 10, -1);
                    }

                    if (_iMode != 1) {
                        y += iSizeY / (STATS_TXT[_iMode][_iPage].length + 1);
                    } else {
                        y += iSizeY / (STATS_TXT[_iMode][_iPage].length - 1);
                    }
                }
            } else if (STATS_TXT[_iMode][_iPage][0] == 32) {
                if (_iMode != 1) {
                    y += iSizeY / (3 + 1);
                }
                for (int i = 0; i < 3; i++) {
                    GfxManager.DrawFont(_g, 0, (i + 1) + ". " + ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 4, 6, -1);

                    GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 4, 10, -1);

                    if (_iMode != 1) {
                        y += iSizeY / (3 + 1);
                    } else {
                        y += iSizeY / 2;
                    }
                }
            }
            if ((_iFrame > STATS_TXT[_iMode][_iPage].length)
                    && (STATS_TXT[_iMode].length > 1)) {
                String zTxt = String.valueOf(ms_iPage + 1) + "/" + STATS_TXT[_iMode].length;
                GfxManager.DrawFont(_g, 1, zTxt, 240, iY2, 4, 3,
                        -1);
                if (Main.ms_iFrame % 20 < 10) {
                    int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
                    ms_iArrowX1 = 240 - iTxtLength;
                    ms_iArrowY1 = iY2;
                    ms_iArrowX2 = (iTxtLength + 240);
                    ms_iArrowY2 = iY2;
                    GfxManager.Draw(_g, 16, 240 - iTxtLength, iY2, 0, 0);

                    GfxManager.Draw(_g, 17, iTxtLength + 240, iY2, 0, 0);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.d("Buzz2", "DrawStat:::" + e.getMessage());
        }

    }

    static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize) {
        try {

            Game.doSetColorInt(8947848);
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, (_iMarkeeSize << 1) + _iW, _iMarkeeSize);
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY + _iH, (_iMarkeeSize << 1) + _iW, _iMarkeeSize);
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY, _iMarkeeSize, _iH);
            Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize, _iH);

            Game.doSetColorInt(5592405);
            Game.doDrawRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, (_iMarkeeSize << 1) + _iW - 1, (_iMarkeeSize << 1) + _iH - 1);
            Game.doDrawRect(_g, _iX - 2, _iY - 2, _iW + 3, _iH + 3);

            Game.doSetColorInt(2236962);
            Game.doDrawRect(_g, _iX - _iMarkeeSize - 1, _iY - _iMarkeeSize - 1, (_iMarkeeSize << 1) + _iW + 1, (_iMarkeeSize << 1) + _iH + 1);
            Game.doDrawRect(_g, _iX - 1, _iY - 1, _iW + 1, _iH + 1);

        } catch (Exception e) {
            e.printStackTrace();

            Log.d("Buzz2", "DrawTV:::" + e.getMessage());
        }
    }

    static void PlayQuizMusic() {
        switch (Main.ms_iState) {
            case 17:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                if (ms_iMenuState != 0) {
                    SndManager.PlaySound((byte) 6, 0);
                }
                return;
            case 18:
                SndManager.PlaySound((byte) 1, 0);
                return;
            case 20:
            case 50:
            case 51:
                SndManager.PlaySound((byte) 5, 0);
                return;
            case 30:
            case 31:
            case 33:
            case 34:
                SndManager.PlaySound((byte) 4, 0);
                return;
        }
    }


    static void LoadPictures(short[] _iIndexes) {
        InputStream vRscInput;
        DataInputStream vIStream;
        int iNumLoadPics = _iIndexes.length;
        for (int i = 0; i < iNumLoadPics; ++i) {
            vRscInput = null;
            try {
                vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics_ra);
                vIStream = new DataInputStream(vRscInput);
                int iPicID = _iIndexes[i];
                int iPicFirstByte = 0;
                for (int j = 0; j < iPicID; j++) {
                    iPicFirstByte += (vIStream.readByte() * 4);
                }
                byte bLines = vIStream.readByte();
                iPicID = 100 - iPicID - 1;
                iPicFirstByte += iPicID;
                vIStream.skipBytes(iPicFirstByte);
                PICTURE_COORDS[i] = new byte[bLines][4];
                boolean[] bSavedLines = new boolean[bLines];
                int iFreeLines = bLines;
                // Store the lines in random order, probing forward past lines already taken
                for (int j = 0; j < bLines; j++) {
                    int iRandomLine = Game.Random(iFreeLines);
                    while (bSavedLines[iRandomLine]) {
                        iRandomLine++;
                        iRandomLine %= bLines;
                    }
                    bSavedLines[iRandomLine] = true;
                    for (int k = 0; k < 4; k++) {
                        PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();
                    }
                    iFreeLines--;
                }
            } catch (Exception e) {
                break;
            } finally {
                if (vRscInput != null) {
                    try {
                        vRscInput.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
