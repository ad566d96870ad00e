package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;

/**
 * All quiz state is held in static fields, so only one quiz can run at a time. InitQuizState sets
 * up each state once, before that state starts running.
 */
public class ModeQuiz
{
	static boolean ms_bAllowMenuActivation;
	static boolean ms_bChoosingTheme;
	static boolean ms_bCorrectAnswer;
	//drawing steps in quiz mode
	static boolean ms_bDrawPrevPlayer;
	static boolean ms_bGambling;
	static boolean ms_bGoodEnding;
	static boolean ms_bLastSpeechPage;
	static boolean ms_bPieSelected;
	static boolean ms_bQuestionAnswerd;
	static boolean ms_bSectSelectGuide;
	static boolean ms_bTimeRunningOut;
	static int ms_iAnnouncerOffsetX;
	static int ms_iAnnouncerSize;
	static int ms_iAnnouncerX;
	static int ms_iAnnouncerY;
	static int ms_iAnswerBlinkFrames;
	static int ms_iAnsweringPlayer;
	static int ms_iBestAnswerPlayer;
	static int ms_iBestAnswerScore;
	static int ms_iBombExpFrame;
	static int ms_iBombExpInc;
	static int ms_iBombExpSize;
	static int ms_iBombExpState;
	static int ms_iBombGfxH;
	static int ms_iBombGfxW;
	static int ms_iBombNum;
	static int ms_iBuzzBadComments;
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzCommentID;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzTalkFrame;
	static byte ms_iChoosePlayer;
	static short ms_iCurrentQuestion;
	static short ms_iCurrentQuestionBaseID;
	static int ms_iCurrentQuestionValue;
	static int ms_iFinalBestScore;
	static int ms_iGamblingMode;
	static int ms_iGamblingPnts;
	static byte ms_iGameChallenge;
	static int ms_iGameColor;
	static int ms_iGameMode;
	static int ms_iGameRound;
	static int ms_iGameStage;
	static int ms_iGameWorld;
	static byte ms_iIntroAnswersWrittenMap;
	static int ms_iIntroFrame;
	static int ms_iIntroSizeX;
	static int ms_iIntroSizeY;
	static int ms_iIntroState;
	static int ms_iIntroTxtIncX;
	static int ms_iIntroTxt_X;
	static int ms_iIntroType;
	static int ms_iIntroX;
	static int ms_iIntroY;
	static int ms_iMedal;
	static int ms_iNumActiveContestant;
	static int ms_iNumContestants;
	static short ms_iNumQuestion;
	static int ms_iNumRounds;
	static int ms_iOrderIndex;
	static int ms_iPage;
	static int ms_iPictureIndex;
	static int ms_iPieFrame;
	static int ms_iPieIndex;
	static int ms_iPntStealFrame;
	static int ms_iPntStealState;
	static int ms_iPntStealVictim;
	static int ms_iPreviousPlayer;
	static int[] ms_iQuestionThemes;
	static int ms_iQuestionType;
	static int ms_iRandomMusic;
	static int ms_iResultsFrame;
	static int ms_iResultsPosY;
	static int ms_iResultsStage;
	static int ms_iResultsState;
	static int ms_iScrollX;
	static int ms_iSectSelectFrame;
	static int ms_iSectSelectPage;
	static byte ms_iSelectedAnswer;
	static int ms_iSpBg_H;
	static int ms_iSpBg_Inc;
	static int ms_iSpBg_W;
	static int ms_iSpBg_X;
	static int ms_iSpBg_Y;
	static byte ms_iSpeechPage;
	static int ms_iSportsTextX;
	static long ms_iStateInitTime;
	static int ms_iStatsFrame;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsTxtFrame;
	static int ms_iUnlockedWorld;
	static int ms_iWinnerPlayer;
	static long ms_lAddingBuildedTime;
	static long ms_lBestAnswerMillics;
	static long ms_lBombTime;
	static long ms_lChoiceElapsedTime;
	static long ms_lPieInitTime;
	static long ms_lQuestionBuildedTime;
	static long ms_lStatePausedStartTime;
	static long ms_lStatePausedTime;
	static String ms_zHudTitleText1;
	static String ms_zHudTitleText2;

	static final byte[][] CONFIRM_TEXTID =
	{
		{ 8, },
		{ 7, }
	};

	static final byte[][] BOMB_TEXTID =
	{
		{ 45, },
		{ 46, },
		{ 47, },
	};

	static final byte[][][] GAMEMODE_CHALLENGE;
	static byte[][] ms_iGameMedals;
	static int[] ms_iMultiMedals;
	static final byte[][] CHAL_BLOCKS;
	static final byte[][] CHAL_TITLE;
	static final byte[] CHAL_INTROGFX;
	static final int[][] SECTION_RULES_TXT;
	static final short[][] MEDAL_PNTS;
	static final short[] CHAL_NUMQ;
	static final int[] CHAL_TIME;
	static final byte[] CHAL_ROUNDS;
	static final byte[] CHAL_REWARDTYPE;

	/*---------------------------------------------------------------------------------
	| Method    : ModeQuiz.InitQuizState()
	| Purpose   : initializes the state currently set in Main.ms_iState
	----------------------------------------------------------------------------------*/
	static void InitQuizState(final int _iState)
	{
		//reset paused time
		ms_lStatePausedTime = 0;
		ms_bAllowMenuActivation = false;
		ms_bLastSpeechPage = false;
		Main.ms_iNavIconLeft = -1;
		Main.ms_iNavIconRight = 13;
		Main.ms_bFadingIn = false;
		Main.ms_bFadingOut = false;
		Main.ms_bFadingOutFinished = false;
		switch (Main.ms_iState)
		{
		case 1:
		{
			ms_bDrawPrevPlayer = false;
			ms_bAllowMenuActivation = true;
			ms_iSelectedAnswer = -1;
			ms_bTimeRunningOut = false;
			//set question value
			ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
			if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 0) ms_lChoiceElapsedTime = 0;
			//the first question slides the answers in from outside the screen
			if (Main.ms_iPrevState != 25)
			{
				for (int l = 0; l < 4; ++l)
				{
					if (ms_iNumQuestion == 0)
						ms_iIntroAnswerOffsetX[l] = -480;
					else
						ms_iIntroAnswerOffsetX[l] = 0;
				}
			}
			if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
			{
				ms_iOrderIndex = 0;
				for (int t = 0; t < ms_bOrderSelected.length; ++t)
					ms_bOrderSelected[t] = false;
			}
			SetQuizMessage("", false);
			break;
		}

		case 2:
		{
			ms_bAllowMenuActivation = true;
			ms_iSelectedAnswer = -1;
			// The question entry is masked to 0–255. Each question is 5 text entries apart, so
			// question 7 starts at entry 35.
			ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[ms_iNumQuestion] & 0xff) * 5);
			ms_iCurrentQuestion = (short) (ms_iQuestion[ms_iNumQuestion] & 0xff);
			ShuffleAnswers();
			ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
			SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
					CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			ms_iIntroAnswersWrittenMap = 0;
			for (int l = 0; l < 4; ++l)
			{
				ms_bAnswerAvailable[l] = true;
				ms_iIntroAnswerOffsetX[l] = -480;
			}
			break;
		}

		case 5:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage(Main.ms_vTextMisc[21], CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			//select the correct answer
			for (int l = 0; l < 4; ++l)
			{
				// The answer with ID 0 is the correct one, wherever shuffling has put it.
				if (ms_iAnswerID[l] == 0) ms_iSelectedAnswer = (byte) l;
			}
			ms_iMultiplier[ms_iAnsweringPlayer] = 0;
			break;
		}

		case 11:
		{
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

		case 12:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage(Main.ms_vTextMisc[17] + ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[18], CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
			SndManager.PlaySound((byte) 6, 0);
			break;
		}

		case 13:
		{
			ms_bAllowMenuActivation = true;
			SetQuizMessage("", false);
			if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
			{
				//order challenges: every selected item must be in its own position
				ms_bCorrectAnswer = true;
				for (int t = 0; t < ms_iOrderSelected.length; ++t)
				{
					// Each selected item must equal its own slot index.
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
				ms_iIncorrectCombo[ms_iAnsweringPlayer] = 0;
				++ms_iCorrectCombo[ms_iAnsweringPlayer];
				++ms_iCorrectAnswers[ms_iAnsweringPlayer];
				if (ms_iCorrectCombo[ms_iAnsweringPlayer] > ms_iBestCorrectCombo[ms_iAnsweringPlayer])
					ms_iBestCorrectCombo[ms_iAnsweringPlayer] = ms_iCorrectCombo[ms_iAnsweringPlayer];
				// A stored value of 0 means no time has been recorded yet, so an answer taking 0
				// ms does not count as a record.
				if (ms_lBestAnswerTime[ms_iAnsweringPlayer] == 0)
					ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else if (ms_lChoiceElapsedTime < ms_lBestAnswerTime[ms_iAnsweringPlayer])
					ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				// This is a running average that gives half the weight to the newest answer, not a
				// true mean. For example, 1000 then 3000 gives 2000, and a further 500 gives 1250.
				if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0)
					ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ((ms_lAnswerTimeAverage[ms_iAnsweringPlayer] + ms_lChoiceElapsedTime) / 2);
				// This centres the text on the 480 px width and rounds down to a multiple of 8.
				// For example, a width of 200 gives 280/2 = 140, which becomes 136.
				ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[2], 8)) / 2 / 8 * 8;
				ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion] = true;
				if (ms_iGameChallenge == 5)
				{
					// A correct answer gives back 5001 ms, never going below zero. A wrong one
					// costs 1001 ms, capped at the player's total built time. Both changes happen
					// before the bomb timer is charged below.
					ms_lChoiceElapsedTime -= 5001;
					if (ms_lChoiceElapsedTime < 0) ms_lChoiceElapsedTime = 0;
				}
				SndManager.PlaySound((byte) 7, 0);
			// == IF ANSWER IS WRONG ==
			} else {
				ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
				++ms_iIncorrectCombo[ms_iAnsweringPlayer];
				++ms_iIncorrectAnswers[ms_iAnsweringPlayer];
				if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
					ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
				if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0)
					ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
				else ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] + ms_lChoiceElapsedTime) / 2;
				// This centres the text the same way as on a correct answer, rounded down to a
				// multiple of 8.
				ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[3], 8)) / 2 / 8 * 8;
				ms_iMultiplier[ms_iAnsweringPlayer] = 0;
				if (ms_iGameChallenge == 5)
				{
					ms_lChoiceElapsedTime += 1001;
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
				}
				// In challenge 0, a wrong answer adds a 4000 ms penalty.
				if (ms_iGameChallenge == 0) ms_lChoiceElapsedTime += 4000;
				if (ms_iGameChallenge == 2 && ms_bGambling)
				{
					ms_bNewPoints[ms_iAnsweringPlayer] = true;
					// A lost gamble is shown as negative new points.
					ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
					ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
				}
				Game.VibrationStart(120);
			}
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
				// For reward types 1 and 5, the unused time becomes built time. For example, a
				// limit of 10000 with 3500 elapsed gives 6500.
				if (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5)
				{
					ms_lQuestionBuildedTime = CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime;
					ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
				}
			}
			if (ms_iGameChallenge == 15)
			{
				if (!ms_bCorrectAnswer)
				{
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= 5000;
					// Disqualification is checked against the time left after this question's
					// elapsed time is taken off. For example, a total of 7000 drops to 2000, and
					// with 3000 ms elapsed the player is out.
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
			// Chronotype 1 charges the elapsed time to the player's total and then restarts the
			// per-question counter at zero. Chronotype 0 restarts it in state 1 instead.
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
			// Starting from -1 after state 19, the first turn goes to player 0, and turns then
			// wrap around the contestants.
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

		case 19:
		{
			for (int i = 0; i < 4; ++i)
			{
				ms_bDisqualified[i] = false;
				ms_iRoundScore[i] = 0;
			}
			ModeMenu.ms_iNumAchievements = 0;
			for (int n = 0; n < 10; ++n) ModeMenu.ms_bNewAchievements[n] = false;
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
				case 0:
				{
					//first stage without a medal; a completed world unlocks the next one
					for (int p1 = 0; p1 < ms_iGameMedals[ms_iGameWorld].length; ++p1)
					{
						if (ms_iGameMedals[ms_iGameWorld][p1] == 0)
						{
							ms_iGameStage = p1;
							break;
						}
						else if (p1 == GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length - 1)
						{
							// Only the newest unlocked world moves on. Replaying an older finished
							// world leaves the world and stage as they were.
							if (ms_iGameWorld == ms_iUnlockedWorld) {++ms_iGameWorld; ++ms_iUnlockedWorld; ms_iGameStage = 0;}
							break;
						}
					}
					ModeMenu.ms_bContinueGame = false;
					// If play has run past the last world, the world counters are rolled back so
					// they stay valid indexes, and the ending state is shown.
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
					if (!ModeMenu.ms_bContinueGame)
					{
						// Any stage from 2 to 5 jumps to 5, and the increment then makes it 6, so
						// only one of those stages is played. Stage 1 goes to 2 plus a random
						// offset.
						if (ms_iGameStage > 1 && ms_iGameStage < 6) ms_iGameStage = 5;
						++ms_iGameStage;
						if (ms_iGameStage == 2) ms_iGameStage += Game.Random(4);
					}
					ModeMenu.ms_bContinueGame = false;
					if (ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length - 1)
					{
						Main.RequestStateChange(50);
					}
					else
					{
						ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
						Main.RequestStateChange(20);
					}
					if (ms_iGameChallenge == 11) ms_iBombExpState = 0;
					break;
				}
				default:
					break;
			}
			// Scores are saved every time a new challenge is picked.
			SetSaveHiscoreData(true, false);
			MiscUtils.SaveData(0);
			break;
		}

		case 20:
		{
			ms_bAllowMenuActivation = true;
			ms_iGameRound = 0;
			if (ms_iGameMode == 0) ms_iGameColor = ONEPLAYER_COLOR[ms_iGameWorld][ms_iGameStage];
			else ms_iGameColor = ms_iGameStage;
			GfxManager.ms_bLoadingBarActive = true;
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

			GfxManager.SetPalettes(5, new byte[]{ -1, 0, 1 });
			GfxManager.SetPalettes(6, new byte[]{ -1, 4 });

			GfxManager.LoadGraphics();
			Main.ms_bFadingIn = true;

			ms_iAnnouncerOffsetX = 720;
			ms_zHudTitleText1 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
			ms_zHudTitleText2 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
			ms_iIntroTxt_X = 960;
			ms_iIntroTxtIncX = 0;
			ms_iIntroX = 240;
			ms_iIntroY = 400;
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

			ms_iSpBg_W = 480;
			ms_iSpBg_H = 800;
			ms_iSpBg_X = 0;
			ms_iSpBg_Y = 0;
			ms_iSpBg_Inc = 200;
			// These overwrite the width and X set above. A 720 px background at -120 is centred on
			// the 480 px screen, since (480 - 720) / 2 = -120.
			ms_iSpBg_W = 720;
			ms_iSpBg_X = -120;

			ms_iSpBgFrame = 0;
			ms_iIntroState = 0;
			ms_iIntroFrame = 0;
			ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
			ms_lChoiceElapsedTime = 0;
			break;
		}

		case 21:
		{
			ms_bAllowMenuActivation = true;
			// Challenge 0 in mode 1 opens with its own rules text.
			if (ms_iGameChallenge == 0 && ms_iGameMode == 1) SetBuzzSpeech(Main.ms_vTextMisc[142]);
			else SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);
			// When the rules fit on one page, the first page is already the last one.
			if (SECTION_RULES_TXT[ms_iGameChallenge].length == 1) ms_bLastSpeechPage = true;
			ms_iAnnouncerX = 480 - ANNOUNCER_WIDTH;
			ms_iSpeechPage = 0;
			ms_iBuzzTalkFrame = 0;
			break;
		}

		case 22:
		{
			SetRoundQuestions();
			Main.ms_bFadingIn = true;
			ms_bDrawPrevPlayer = false;
			ms_iSelectedAnswer = -1;
			ms_iBestAnswerPlayer = -1;
			ms_iNumRounds = CHAL_ROUNDS[ms_iGameChallenge];
			if (ms_iGameMode == 2 && (ms_iGameChallenge == 12 || ms_iGameChallenge == 11))
				ms_iNumRounds = ms_iNumContestants;
			SetQuizMessage("", false);
			if (ms_iGameChallenge == 11) ms_lChoiceElapsedTime = 0;
			// Challenge 11 keeps its answering player and best answer while ms_iBombExpState is 1,
			// so play carries on across rounds. This test has to come before the challenge 5/11
			// block below, which sets ms_iBombExpState back to 0.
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
			for (int l = 0; l < 4; ++l) ms_iIntroAnswerOffsetX[l] = 560;
			switch (ms_iGameChallenge)
			{
				case 0:
				case 1:
				{
					for (int l = 0; l < ms_iNumContestants; ++l)
					{
						// The round time shrinks with each round: CHAL_TIME, then half of it, then
						// a third. For example, 60000 gives 30000 in round 1 and 20000 in round 2.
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
						// The bomb size is read from the loaded bitmap, so graphic 26 or 27 must
						// already have been added in state 20. Otherwise this slot is not loaded.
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
				// For example, contestant ID 2 gives graphic 2*7 + 74 = 88.
				ms_iContestantGfx[l] = ms_iContestantID[l] * 7 + 74;
				ms_iContestantOldGfx[l] = ms_iContestantGfx[l];
				ms_iContestantAlpha[l] = 255;
			}
			//randomly pick one of two music tracks
			ms_iRandomMusic = Main.ms_iFrame % 2;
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
			ms_lStatePausedTime = -1;
			ms_iPieIndex = 0;
			ms_bPieSelected = false;
			ms_iPieFrame = 0;
			ms_lPieInitTime = System.currentTimeMillis();
			if (ms_iGameMode != 2){
				//generates a pattern
				int t = Game.Random(ms_iPieScore.length);
				ms_iPieScore[0] = PIE_POINTS[t];
				if (ms_iPieScore[0] < 0) ms_iPieFaces[0] = ms_iContestantID[0];
				for (int l = 1; l < ms_iPieScore.length; ++l){
					++t;
					t %= ms_iPieScore.length;
					ms_iPieScore[l] = PIE_POINTS[t];
				}
				//negative slices show the player, the others cycle through the other characters
				int pic = (ms_iContestantID[0] + 1) % 6;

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
			ms_iGamblingMode = 0;
			ms_bGambling = false;
			ms_iGamblingPnts = 0;
			Menu.InitTextMenu(CONFIRM_TEXTID, (short) 240, (short) 200, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
			for (int l = 0; l < 4; ++l) ms_iIntroAnswerOffsetX[l] = -480;
			SetQuizMessage("", false);
			break;
		}

		case 26:
		{
			ms_lStatePausedStartTime = -1;
			ms_bAllowMenuActivation = true;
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
			ms_iPntStealVictim = 0;
			// The victim is player 0, or player 1 when player 0 has the best answer.
			if (ms_iPntStealVictim == ms_iBestAnswerPlayer) ms_iPntStealVictim = 1;
			SetBuzzComment(Main.ms_vTextMisc[134], ms_iBestAnswerPlayer);
			break;
		}

		case 28:
		{
			ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
			ms_iBuzzCommentSt = 0;
			ms_iBuzzCommentFrame = 0;
			SetBuzzComment(Main.ms_vTextMisc[FINAL_BUZZ_TXTID[ms_iAnsweringPlayer]], ms_iAnsweringPlayer);
			break;
		}

		case 29:
		{
			ms_bDrawPrevPlayer = true;
			ms_iBuzzCommentSt = 0;
			ms_iBuzzCommentFrame = 0;
			// Comment texts start at 130 for a correct answer and 126 for a wrong one, offset by
			// ms_iBuzzCommentID.
			if (ms_bCorrectAnswer)
				SetBuzzComment(Main.ms_vTextMisc[130 + ms_iBuzzCommentID], ms_iPreviousPlayer);
			else SetBuzzComment(Main.ms_vTextMisc[126 + ms_iBuzzCommentID], ms_iPreviousPlayer);
			break;
		}

		case 30:
		{
			//the last contestant still in the game
			int iWinner = 0;
			// The last contestant who is not disqualified wins. If every contestant is
			// disqualified, player 0 wins.
			for (int i = 0; i < ms_iNumContestants; ++i)
			{
				if (!ms_bDisqualified[i]) iWinner = i;
			}
			if (ms_iGameChallenge == 15)
			{
				// The final score is scaled by the time left, and 40000 ms earns exactly the best
				// score. For example, a best score of 1000 with 60000 ms left gives 1500. The
				// product is computed as a long, so it does not overflow int before the division.
				ms_iRoundScore[iWinner] = (int) (ms_iFinalBestScore * ms_lTotalBuildedTime[iWinner] / 40000L);
				ms_iTotalScore[iWinner] = ms_iRoundScore[iWinner];
			}
			ms_bAllowMenuActivation = true;
			SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);
			if (RESULTS_TEXTIDS.length == 1) ms_bLastSpeechPage = true;
			ms_iSpeechPage = 0;
			ms_iScrollX = 480;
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
			// Outside mode 2, the results stage is twice the game stage.
			if (ms_iGameMode != 2) ms_iResultsStage *= 2;
			ms_iWinnerPlayer = 0;
			// A strict > means a tie keeps the lower index. If no score is above 0, player 0 is
			// the winner.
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
				// Later thresholds overwrite earlier ones, so this only works if MEDAL_PNTS rises
				// from index 0 to 2. A result of -1 means no medal.
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0]) ms_iMedal = 0;
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][1]) ms_iMedal = 1;
				if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][2]) ms_iMedal = 2;
			}
			else if (ms_iGameMode == 2)
			{
				for (int l = 0; l < ms_iMultiMedals.length; ++l) ms_iMultiMedals[l] = -1;
				//three medal ranks, contestants with equal score share the same medal
				for (int j = 0; j < 3; ++j)
				{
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
			ms_bGoodEnding = ModeMenu.ms_bNewAchievements[9];
			// Achievement 9 decides which ending is told.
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

		PlayQuizMusic();
		// The timestamp is taken after all setup, so loading time is not counted in the state.
		ms_iStateInitTime = System.currentTimeMillis();
	}
}
