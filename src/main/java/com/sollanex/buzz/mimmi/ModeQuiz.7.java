package com.sollanex.buzz.mimmi;
import android.util.Log;

/**
 * Quiz state is held in static fields. Each RunQuizState call runs one step, and the Frame
 * counters advance once per call.
 */
public class ModeQuiz
{
	/** VARIABLES **/
	
	// Quiz flags
	static boolean ms_bAllowMenuActivation;
	static boolean ms_bChoosingTheme;
	static boolean ms_bCorrectAnswer;
	static boolean ms_bDrawPrevPlayer;
	static boolean ms_bGambling;
	static boolean ms_bGoodEnding;
	static boolean ms_bLastSpeechPage;
	static boolean ms_bNewMenuState;
	static boolean ms_bPictureDraw;
	static boolean ms_bPieSelected;
	static boolean ms_bQuestionAnswerd;
	static boolean ms_bSectSelectGuide;
	static boolean ms_bShowNewUnlockedGame;
	static boolean ms_bTimeRunningOut;
	
	// Quiz variables
	static int ms_iAnnouncerX;
	static int ms_iAnswerBlinkFrames;
	static int ms_iAnsweringPlayer;
	static int ms_iArrowX1, ms_iArrowX2, ms_iArrowY1, ms_iArrowY2;
	static int ms_iBestAnswerPlayer, ms_iBestAnswerScore;
	static int ms_iBombClipW, ms_iBombExpFrame, ms_iBombExpInc, ms_iBombExpSize, ms_iBombExpState, ms_iBombGfxH, ms_iBombGfxW;
	static int ms_iBombMinQuestions;
	static int ms_iBuzzBadComments, ms_iBuzzCommentFrame, ms_iBuzzCommentID, ms_iBuzzCommentNextSt, ms_iBuzzCommentSt, ms_iBuzzGoodComments;
	static int ms_iBuzzTalkFrame;
	static int ms_iCurrentQuestionValue;
	static int ms_iFinalBestPlayer, ms_iFinalBestScore;
	static int ms_iGamblingMode, ms_iGamblingPnts;
	static byte ms_iGameChallenge;
	static int ms_iGameColor;
	static int ms_iGameMode;
	static int ms_iGameRound;
	static int ms_iGameStage;
	static int ms_iGameWorld;
	static int ms_iIntroTxt_X;
	static int ms_iKeyPressedFrames;
	static int ms_iMedal;
	static int ms_iMenuState, ms_iNewMenuState;
	static int ms_iNumActiveContestant, ms_iNumContestants;
	static short ms_iNumQuestion;
	static int ms_iNumRounds;
	static int ms_iOrderIndex;
	static int ms_iPage;
	static int ms_iPieFrame, ms_iPieIndex;
	static int ms_iPntStealFrame, ms_iPntStealState, ms_iPntStealVictim, ms_iPntStealedPnts;
	static int ms_iPreviousPlayer;
	static int ms_iResultsColor1, ms_iResultsColor2, ms_iResultsFrame, ms_iResultsPosY, ms_iResultsState;
	static int ms_iScrollX;
	static int ms_iSectSelectFrame, ms_iSectSelectPage;
	static byte ms_iSelectedAnswer;
	static byte ms_iSpeechPage;
	static long ms_iStateInitTime;
	static int ms_iStatsFrame, ms_iStatsSizeX, ms_iStatsSizeY, ms_iStatsTxtFrame;
	static int ms_iUnlockedWorld;
	static long ms_lAddingBuildedTime;
	static long ms_lBestAnswerMillics;
	static long ms_lBombMaxTime, ms_lBombTime;
	static long ms_lChoiceElapsedTime;
	static long ms_lPieInitTime;
	static long ms_lStatePausedStartTime, ms_lStatePausedTime;

	// [0] resume [1] sound [2] vibration [3] exit ("dynamic" txtmenu)
	static final byte[][] MENU_TEXTID = {{22}, {11, 10}, {15, 16}, {21}};
	
	// Exit confirmation
	static final byte[][] CONFIRM_TEXTID = {{8}, {7}};
	
	// Bomb menu
	static final byte[][] BOMB_TEXTID = {{45}, {46}, {47}};
	
	// Answer touch boxes
	static int[] ms_iAnswerBoxX1 = new int [4];
	static int[] ms_iAnswerBoxY1 = new int [4];
	static int[] ms_iAnswerBoxX2 = new int [4];
	static int[] ms_iAnswerBoxY2 = new int [4];
	
	// Map (game mode -> game world -> challenges)
	static final byte[][][] GAMEMODE_CHALLENGE;
	
	// Challenge data
	static final byte[][] CHAL_BLOCKS;
	static final int[][] SECTION_RULES_TXT;
	static final short[] CHAL_NUMQ;
	static final int[] CHAL_TIME;
	static final byte[] CHAL_ROUNDS;
	static final int[] CHAL_INITSTATE;
	static final byte[] CHAL_REWARDTYPE;
	static final byte[] CHAL_CHRONOTYPE;
	static final int[][] CHAL_POINTS;
	static final short[] BOMB_POINTS;
	
	static int[] ms_iPieScore;
	static int[] ms_iPieLives;
	
	// Order questions
	static short[] ms_iOrderSelected;
	static boolean[] ms_bOrderSelected;
	static short[] ms_iOrderDraw;

	/** FUNCTIONS **/
	static void RunQuizState()
	{	
		if (ms_bNewMenuState)
		{
			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;
			if (ms_iMenuState == 1)
			{
				// Reset textmenu
				SndManager.StopSound();
				// Sized for all four entries. Only iNumItems are used, and the vibration entry is
				// left out when unsupported, shifting the exit index.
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
				Menu.ms_iSubOption[iOptIndex] = (byte)(SndManager.ms_bSound ? 1 : 0);
				iOptIndex++;
				if (Game.VIBRATION_SUPPORTED)
				{
					// The vibration sub-option is inverted: 0 means on.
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
				// Adds the time spent in the menu to the paused total, which the state timers
				// factor in. -1 marks that no pause is running.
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
						Main.RequestStateChange(2);
						// Charges the elapsed choice time to the answering player's bank, and
						// clears it so it is not charged twice.
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
						ms_lChoiceElapsedTime = 0;
					}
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
						// Hands out the earned time a tenth per frame, then the rest once under 10
						// ms. Example: 1000 ms adds 100, 90, 81 and so on, and the total added is
						// always the full 1000, since each step removes from the pending amount
						// exactly what it adds.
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
							// On a correct answer the turn passes and the new player inherits the
							// previous player's time. The index is the previous player modulo the
							// count. On a wrong answer the same player answers again.
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[(ms_iAnsweringPlayer + ms_iNumContestants - 1) % ms_iNumContestants];
						}
						bNewQuestion = true;
					}
					else
					if (ms_iGameChallenge == 15)
					{
						// Only contestants not disqualified count. With more than one left, the
						// turn advances past disqualified players, and landing on player 0 first
						// starts a new question.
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
							// With one contestant left the challenge ends. Players whose final
							// time was never dealt get it now, and their score is zeroed.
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
						ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						if (ms_iAnsweringPlayer == 0)
							bNewQuestion = true;
						// Skips disqualified players. This relies on at least one contestant not
						// being disqualified, otherwise the loop never ends.
						while (ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer])
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
					}
					
					// The question count rises only when a new question starts. Reaching CHAL_NUMQ
					// ends the challenge.
					if (bNewQuestion)
						ms_iNumQuestion++;
					if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
						bContinue = false;
					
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
					// Only on answer results (13), not timeouts, and with a one in Game.Random(4)
					// chance. Each kind is capped at 4 comments, so an unused ID always remains
					// for the retry loop, provided each ms_bBuzzCommented row has 4 flags cleared
					// along with the counters.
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
					if (ms_iGameChallenge == 12 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(24);
						ms_bDrawPrevPlayer = false;
					}
					if (ms_iGameChallenge == 14 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1)
					{
						Main.RequestStateChange(27);
						ms_bDrawPrevPlayer = false;
					}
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
					if (ms_iGameChallenge == 15 && bContinue && !ms_bFinalTimeDealed[ms_iAnsweringPlayer])
					{
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
						ms_bDrawPrevPlayer = false;
					}
					// Once the predicted number of correct answers is reached, the counter resets,
					// the bomb points are queued and a new prediction is asked for.
					if (ms_iGameChallenge == 5 && ms_iCorrectAnswers[ms_iAnsweringPlayer] == ms_iBombMinQuestions)
					{
						Main.RequestStateChange(26);
						ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
						// BOMB_POINTS is indexed by the predicted count, 2 to 4, so it needs at
						// least five entries.
						ms_iNewPoints[ms_iAnsweringPlayer] = BOMB_POINTS[ms_iBombMinQuestions];
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
					}
					// Multiplayer ends once no active contestants remain, overriding the
					// challenge-specific states above.
					if (ms_iGameMode == 2 && ms_iNumActiveContestant < 1)
					{
						Main.RequestStateChange(23);
						ms_bDrawPrevPlayer = true;
					}
					// A bet lasts one question only.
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
						for (int i=0; i<ms_iAnswerBoxX1.length; i++)
						{
							// Touching an answer selects it. Touching the already selected answer
							// confirms it, and only if that answer is available.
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
								ms_iNewPoints[ms_iAnsweringPlayer] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1)];
								ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
								ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
							}				
							else if (ms_iGameChallenge == 5)
							{
								if (ms_iCorrectAnswers[ms_iAnsweringPlayer] >= ms_iBombMinQuestions)							
								{
									// Puts the answer slide-out at its end, so the end state 23
									// proceeds at once.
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
						// In order challenges a confirm adds the answer to the sequence. The
						// question counts as answered only when every position is filled, and
						// slots already chosen are ignored.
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
						ms_iAnswerBlinkFrames++;
						if (System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime > 0)
							Main.RequestStateChange(12);
					}
					else
					{
						// Elapsed answering time excludes time spent in the pause menu.
						ms_lChoiceElapsedTime = System.currentTimeMillis()-ms_iStateInitTime-ms_lStatePausedTime;
						
						// Count down timebars
						switch (ms_iGameChallenge)
						{
							// Time-bank challenges. Running out sets the question count to its
							// limit, so the result state ends the challenge.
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
								// Warns when under a quarter of the time is left. Example: a 20000
								// ms bank warns below 5000 ms.
								ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime
									< (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2));
								break;
							}
							
							// In challenge 15 running out disqualifies the player instead of
							// ending the challenge.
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
						if (CHAL_REWARDTYPE[ms_iGameChallenge] == 0)
						{
							ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
						}
						else
						if (CHAL_REWARDTYPE[ms_iGameChallenge] == 3)
						{
							// The combo count indexes the points table, clamped to its last entry,
							// so long streaks keep the top value.
							ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1)];
						}
						else					
						if 
						(
							CHAL_REWARDTYPE[ms_iGameChallenge] == 2 ||
							CHAL_REWARDTYPE[ms_iGameChallenge] == 5
						)
						{
							// The value falls linearly with elapsed time, is rounded down to a
							// multiple of 10 and floored at 0. Example: 1000 points, 10000 ms
							// limit, 2555 ms elapsed gives 1000-255=745, shown as 740. CHAL_TIME
							// must be nonzero for these reward types.
							ms_iCurrentQuestionValue = (int)((CHAL_POINTS[ms_iGameChallenge][0] - ((CHAL_POINTS[ms_iGameChallenge][0] * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge])));
							ms_iCurrentQuestionValue = (ms_iCurrentQuestionValue/10)*10; 
							if (ms_iCurrentQuestionValue < 0) ms_iCurrentQuestionValue = 0;
						}
						// An active bet replaces the computed value.
						if (ms_iGameChallenge == 2 && ms_bGambling)
							ms_iCurrentQuestionValue = ms_iGamblingPnts;
					}
					break;
				}
				
				// Answer blinking
				case 12:
				{
					// Answers blink for 1800 ms before the result.
					if (System.currentTimeMillis()-ms_iStateInitTime+ms_lStatePausedTime > 1800)
						Main.RequestStateChange(13);
					break;
				}
				
				// Time out
				case 14:
				{
					// The timeout shows for 1000 ms.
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
							// The roulette steps every 100 ms in challenge 2, otherwise every 1500
							// ms.
							int iBlinkFrames = (ms_iGameChallenge == 2 ? 100 : 1500);
							
							// This timer has no paused-time term.
							if (System.currentTimeMillis()-ms_iStateInitTime > iBlinkFrames)
							{
								ms_iGameThemes[0] = (ms_iGameThemes[0]+1) % (CHOOSETHEME_TRIANGLES.length);
								// Skips themes already chosen. At least one theme must be unchosen
								// or this never ends.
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
							// The first press completes the text, the next goes to the next guide
							// page.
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
								// Stage index wraps in both directions. Example: 3 challenges,
								// stage 0 going left becomes 2.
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
								ms_iGameWorld--;
								// Worlds wrap over 0 to ms_iUnlockedWorld. World 0 starts on stage
								// 1, the others on stage 0.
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
					// Talking restarts exactly when the background fade ends. Input is ignored
					// until then.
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
									// ms_bLastSpeechPage is set on reaching the final page, and a
									// press there fades out.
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
					if (!Main.ms_bFadingIn)
					{
						// Set first question
						Main.RequestStateChange(1);
						
						// These override the question request: challenge 5 starts with the bomb
						// prediction, and challenge 2 with a bet once the round score is at least
						// 200.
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
								// Floors every score at 300 so no player is dealt zero time and
								// ms_iFinalBestScore can't stay 0.
								if (ms_iTotalScore[i] < 300)
									ms_iTotalScore[i] = 300;
							}
							for (i=0; i<ms_iNumContestants; i++)
								ms_lTotalBuildedTime[i] = 0;
							// Strict > keeps the lowest index on ties.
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
							Main.RequestStateChange(28);	
							// Final time dealing starts with player 0, who is marked dealt.
							ms_bFinalTimeDealed[0] = true;
						}
					}
					break;
				}
				
				// Challenge end
				case 23:
				{
					// Waits until the last answer box has slid fully out.
					if (ms_iIntroAnswerOffsetX[3] <= -240)
					{
						if (!Main.ms_bFadingOut)
						{
							// Mode 1 never goes to results here. Other modes go to results once
							// ms_iGameRound reaches ms_iNumRounds.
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
								// Survivors get a 2000 bonus. ms_bDisqualified needs at least four
								// entries.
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
						// Waits for a key. Challenge 6 also picks after 5000 ms.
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
							// In challenge 12 the pie index is a player, who loses a life. At zero
							// lives that player is disqualified.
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
								// Scores are floored at 0 after adding a possibly negative pie
								// value.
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
					if (ms_iGamblingMode == 0)
					{
						final int SPEED = 1;
						for (int i=0; i<4; i++)
						{
							// Boxes start 4 frames apart. An offset of 0 becomes -1, then doubles
							// each frame: -1, -2, ... -256 passes -240 after 8 doublings.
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
								// The first raise is 200, then steps of 100, capped at the round
								// score and 9999. Example: with 350 the bet goes 0, 200, 300, 350.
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
								// Mirrors the raise: 200 drops to 0, 100 or less becomes 0.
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
							// Only a positive bet counts as gambling.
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
					if (Menu.ms_iExtraX == 0)
					{
						Menu.Run();
						if (Menu.ms_bSelected)
						{
							Main.RequestStateChange(1);
							ms_iBombMinQuestions = Menu.ms_iMarkedOption + 2;
							// The choice picks 2, 3 or 4 required answers and a fuse of 8000,
							// 10000 or 12000 ms. The fuse is offset by the elapsed time, because
							// the fuse compares against ms_lChoiceElapsedTime.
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
						if (Game.GameKeyPressed((byte)3, true) || Game.GameKeyPressed((byte)15, true))
						{
							// The victim cycles past the best answerer. This needs at least two
							// contestants or the loop never ends.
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
							// Shows the whole comment at once.
							ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
							ms_iPntStealState = 1;
							ms_iPntStealFrame = 0;
							// Takes at most 500 points, limited to the victim's total.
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
					
					if (ms_iBuzzCommentSt == 0)
					{
						if 
						(
							Game.GameKeyPressed((byte)4, true) ||
							Game.GameKeyPressed((byte)5, true) ||
							Game.GameKeyPressed((byte)14, true) ||
							ms_iBuzzCommentFrame > ms_zSpeechText.length + 60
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
						// Each frame moves the time a fifth of the way to the dealt amount and
						// takes a fifth off the score. Example: score 300 goes 240, 192, 154, and
						// once under 5 the time snaps to the exact dealt value.
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += (ms_lFinalTimeDealed[ms_iAnsweringPlayer] - ms_lTotalBuildedTime[ms_iAnsweringPlayer])/5;
						ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer]/5;
						if (ms_iTotalScore[ms_iAnsweringPlayer]  < 5)
						{
							ms_iTotalScore[ms_iAnsweringPlayer] = 0;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
					 		// Records the full dealt time as this player's maximum, the reference
					 		// for the time bar.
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
						// The first press completes the comment, the next goes to the stored next
						// state.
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
					ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
					ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];					
					boolean bWin = false;
					
					// Multiplayer always counts as a win, mode 0 only with a medal, mode 1 never.
					if (ms_iGameMode == 2)
					{
						bWin = true;
					}
					else
					if (ms_iGameMode == 0)
					{
						if (ms_iMedal > -1) bWin = true;
					}							
					if (ms_iResultsState == 0 || ms_iResultsState == 2)
					{
						// The panel rises 9 px per frame and stops at 53, then waits 40 frames.
						// State 2 repeats the rise from 280.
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
						if (ms_iResultsFrame < 40)
						{
							if (ms_iResultsState == 3)
							{
								if (bWin)
								{
									// Blend weight runs 0 to 255 over 40 frames. Example: frame 20
									// gives 127.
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
							if (ms_iResultsState == 3 && ms_iResultsFrame > 40)
							{
								ms_iResultsFrame = 0;
								if (ModeMenu.ms_iNumAchievements > 0)
								{
									ms_iResultsState = 4;	
									// Scans down to index 1, so the lowest flagged index is
									// picked. Index 0 is not checked.
									for (int i=ModeMenu.ms_bNewAchievements.length-1; i>0; i--)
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
								for (int i=ModeMenu.ms_bNewAchievements.length-1; i>0; i--)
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
								// After a medal, one press first shows the unlocked game, then the
								// next press fades out.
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
						ms_iStatsFrame = Math.min(ms_iResultsFrame, 6);
						if (ms_iStatsFrame == 6) ms_iStatsTxtFrame++;
						// The stats box grows over 6 frames to 180x240. Example: frame 3 gives
						// 90x120.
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
					if (ms_iAnnouncerX > 120)
					{
						// Past 120 the announcer moves on its own and speeds up, by (x-120)/3+1
						// per frame. At 270 the ending finishes.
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
				if (ms_iBombExpState == 0)
				{
					if (Main.ms_iState == 11)
					{
						// The fuse width is proportional to the fuse time left. Example: gfx
						// 100x20, max 10000 ms, 5000 ms left gives (80*5000)/10000 = 40 px. At 0
						// or below the bomb explodes.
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
							// An explosion also empties the player's time bank.
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;
						}
					}
				}
				else
				if (ms_iBombExpState == 1)
				{
					// The size grows by a shrinking step: 40, 59, 77 and so on. It peaks after
					// about 21 frames, then shrinks as the step goes negative.
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			// Explosion animation on time out
			if (ms_iGameChallenge == 11)
			{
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
					// The points apply on frame 20. The box is pushed down a quarter of
					// PLYDATA_SMALLBOX_H on frames 20 and 21, then eases back 1 px per frame.
					if (ms_iNewPointsFrame[i] == 1)
						ms_iNewPtsBoxY[i] = 0;
					if (ms_iNewPointsFrame[i] == 20)
					{
						ms_iRoundScore[i] += ms_iNewPoints[i];
						ms_iTotalScore[i] += ms_iNewPoints[i];
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H>>2;
						ms_iNewPoints[i] = 0;
						// Scores are floored at 0 after negative points.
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
				// A pause start is recorded only in the timed states 11, 26 and 24.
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
							// Music was stopped when the menu opened. It resumes only in these
							// states.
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
				if (Menu.ms_bSubOptChanged)
				{
					// Indices match the menu built when it opened: sound 1, then vibration 2 if
					// supported.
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
							// Saves the new vibration setting.
							MiscUtils.SaveData(2);
						}
						iOptIndex++;
					}
				}
			}
		}
	}		
	
	/**
	 * Formats milliseconds as m:ss, dropping the millisecond remainder. Example: 65432 gives
	 * "1:05". Minutes are not capped. Input should be non-negative.
	 */
	static String GetTimeStringFromTime(long _lTime)
	{
		int iSeconds = (int)(_lTime/1000);
		String zStr = "";
		zStr+=(iSeconds/60)+":";
		if (iSeconds%60 < 10) zStr = zStr + "0";
		zStr+=(iSeconds%60);	
		return (zStr);
	}
	
}
