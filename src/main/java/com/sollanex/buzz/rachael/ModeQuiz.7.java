package com.sollanex.buzz.rachael;
import android.util.Log;

/**
 * All quiz state is held in static fields, so there is a single quiz state shared by every caller.
 */
public class ModeQuiz
{
	static int[]	ms_iAnswerBoxX1				= new int[4];
	static int[]	ms_iAnswerBoxY1				= new int[4];
	static int[]	ms_iAnswerBoxX2				= new int[4];
	static int[]	ms_iAnswerBoxY2				= new int[4];

	/**
	 * -1 when no answer is selected, otherwise 0 to 3.
	 */
	static byte ms_iSelectedAnswer;
	static boolean	ms_bQuestionAnswerd;

	static int	ms_iArrowX1, ms_iArrowY1;
	static int	ms_iArrowX2, ms_iArrowY2;

	static long ms_lBombTime, ms_lBombMaxTime;
	static int ms_iBombMinQuestions;

	static int ms_iResultsFrame, ms_iAnnouncerX;
	static int ms_iResultsColor1, ms_iResultsColor2, ms_iResultsPosY, ms_iResultsState;
	static boolean ms_bGoodEnding;

	static int ms_iBombClipW;
	static int ms_iBombGfxW;
	static int ms_iBombGfxH;

	static int ms_iBombExpSize;
	static int ms_iBombExpInc;
	static int ms_iBombExpState;
	static int ms_iBombExpFrame;

	static int ms_iPntStealState, ms_iPntStealVictim, ms_iPntStealedPnts;
	
	static int ms_iPntStealFrame;

	static int ms_iOrderIndex;

	static int ms_iAnsweringPlayer, ms_iPreviousPlayer;

	static int ms_iCurrentQuestionValue;

	static int ms_iGamblingPnts, ms_iGamblingMode, ms_iKeyPressedFrames;

	static short ms_iOrderSelected[];
	static boolean ms_bOrderSelected[];
	static short ms_iOrderDraw[];

	static boolean ms_bLastSpeechPage;

	static int ms_iPieIndex, ms_iPieFrame;
	static int[] ms_iPieScore, ms_iPieLives;
	static boolean ms_bPieSelected;
	static long ms_lPieInitTime;
	
	static boolean ms_bGambling, ms_bTimeRunningOut, ms_bPictureDraw, ms_bCorrectAnswer;
	
	static int ms_iBuzzCommentFrame, ms_iBuzzTalkFrame;
	static int ms_iBuzzCommentNextSt, ms_iBuzzCommentSt, ms_iBuzzCommentID;

	static short ms_iNumQuestion;

	static boolean ms_bAllowMenuActivation, ms_bNewMenuState, ms_bSectSelectGuide;
	static int ms_iMenuState, ms_iNewMenuState;
	
	static int ms_iAnswerBlinkFrames;
	static int ms_iUnlockedWorld;
	static int ms_iGameMode;
	static int ms_iGameWorld;
	static int ms_iGameStage;
	static int ms_iGameColor;
	
	static int ms_iGameRound, ms_iNumRounds;
	
	static boolean ms_bChoosingTheme;
	
	static int ms_iNumActiveContestant;

	static int ms_iSectSelectFrame;

	static boolean ms_bShowNewUnlockedGame;

	static long	ms_lChoiceElapsedTime;
	static byte ms_iGameChallenge;

	// Assigned in the class's static initializer.
	static final byte[][][]			GAMEMODE_CHALLENGE;
	static final byte[][]			CHAL_BLOCKS;
	static final int[][]			SECTION_RULES_TXT;
	static final short[]			CHAL_NUMQ;
	static final int[]				CHAL_TIME;
	static final byte[]				CHAL_ROUNDS;
	static final int[]				CHAL_INITSTATE;
	static final byte[]				CHAL_REWARDTYPE;
	static final byte[]				CHAL_CHRONOTYPE;
	static final int[][]			CHAL_POINTS;
	static final short[]			BOMB_POINTS;
	
	static long ms_lAddingBuildedTime;
	
	static long ms_lBestAnswerMillics;
	static int ms_iBestAnswerPlayer, ms_iBestAnswerScore;
	static long ms_lStatePausedTime, ms_lStatePausedStartTime;
	
	static int ms_iFinalBestScore, ms_iFinalBestPlayer;
	
	static int ms_iMedal;
	
	static int ms_iIntroTxt_X, ms_iScrollX;

	static int ms_iPage;
	static int ms_iStatsFrame, ms_iStatsTxtFrame;
	static int ms_iStatsSizeX, ms_iStatsSizeY;
	
	static int ms_iSectSelectPage;
	
	static int ms_iNumContestants;

	static byte ms_iSpeechPage;

	static long			ms_iStateInitTime;
	
	static boolean		ms_bDrawPrevPlayer;

	static final byte	MENU_TEXTID[][]	= { {22},
		{ 11, 10 },
		{ 15, 16 },
		{ 21 } };
	static final byte	CONFIRM_TEXTID[][]	= { { 8 }, { 7 } };

	static final byte	BOMB_TEXTID[][]	= { {45}, {46}, {47}};

	static int ms_iBuzzGoodComments, ms_iBuzzBadComments;

	// Runs one frame of the quiz: the current game state while no menu is open,
	// otherwise the pause menu and its confirmation.
	static void RunQuizState()
	{
		int i, j;

		if (ms_bNewMenuState)
		{

			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;

			// Pause entries are appended in order, so without vibration the quit entry moves up
			// one. The array has room for all four, but only i entries are used.
			if (ms_iMenuState == 1) // PAUSE MENU
			{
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
				// Sub-options start at entry 1. Sound uses 1 for on; vibration is set to 0 when
				// on.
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
				// Resuming adds the pause length, so timers measured from ms_iStateInitTime leave
				// it out.
				ms_lStatePausedTime += System.currentTimeMillis() - ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;

			}
		}

		if (ms_iMenuState == 0)
		{

			switch (Main.ms_iState)
			{

			case 1:
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0,
						480, 854, true))
				{
					
					// -480 is a full screen width: the answers have slid off, so the next question
					// may begin.
					if (ms_iIntroAnswerOffsetX[3] <= -480)
					{

						Main.RequestStateChange(2);

						// The time used on the previous question is taken out of the bank before
						// the next one starts.
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;

						ms_lChoiceElapsedTime = 0;
					}
				}
				
				if (ms_iIntroAnswerOffsetX[3] <= -480)
					SetQuizMessage(ms_iGameMode == 2 ? ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[7] + ((int) ms_iNumQuestion + 1) : Main.ms_vTextMisc[0] + ((int) ms_iNumQuestion + 1), (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1));
				
				break;

			case 2:
				if (ms_iIntroAnswerOffsetX[3] == 0)
					Main.RequestStateChange(11);
				break;

			case 11:

				if (!ms_bQuestionAnswerd)
				{
					// A first tap on a box selects it; a second tap on the same box confirms it,
					// but only if that answer is available.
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
						// Wraps backwards within 0 to 3: from 0 this gives (0 + 3) & 3 = 3. The
						// line below wraps forward, from 3 to 0.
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
						// Key 9 or the bottom strip does a challenge action: challenge 1 cashes in
						// the combo, 5 leaves the bomb once enough answers are correct, and 7 or
						// 13 undo a pick.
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
								// Forcing the offset to -480 lets state 23 proceed at once,
								// because it waits for that slide-out.
								ms_iIntroAnswerOffsetX[3] = -480;
								Main.RequestStateChange(23);
							}
						}
						else if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
						{
							// Undo removes the last pick, but only while at least one pick exists
							// and the order is still incomplete.
							if (ms_iOrderIndex != 0 && ms_iOrderIndex < ms_iOrderSelected.length)
							{
								ms_iOrderIndex--;
								ms_bOrderSelected[ms_iOrderDraw[ms_iOrderIndex]] = false;
							}
						}
					}

				}

				// In order challenges a confirm only records one pick. ms_bQuestionAnswerd is
				// cleared again so the question stays open until every slot is filled. A pick that
				// is already used is ignored.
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
					ms_iAnswerBlinkFrames++;
					// Elapsed time is above zero from the first frame, so the reveal state follows
					// straight after answering.
					if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 0)
					{
						Main.RequestStateChange(12);
					}
					break;
				}
				else
				{
					// Paused time is left out of the elapsed choice time.
					ms_lChoiceElapsedTime = System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime;
					switch (ms_iGameChallenge)
					{
					case 0:
					case 1:
					case 5:
					case 11:
						// Challenges 0, 1, 5 and 11 are timed by the player's own time bank. On
						// timeout the question count is set to the limit, so the round ends after
						// the timeout screen.
						if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_iNumQuestion = (short) CHAL_NUMQ[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}

						// The warning is on while less than a quarter of the bank is left; with a
						// 20000 ms bank, that means under 5000 ms.
						ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime) < (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2);
						break;

					case 15:
						if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							// In challenge 15 running out of time disqualifies the player.
							ms_bDisqualified[ms_iAnsweringPlayer] = true;
							Main.RequestStateChange(14);
						}

						ms_bTimeRunningOut = (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime) < (ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2);
						break;
						
					default:
						if (ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
						{
							ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}
						ms_bTimeRunningOut = (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) < (CHAL_TIME[ms_iGameChallenge] >> 2);
						break;
					}

					// While time is short, a tick plays every 40 frames.
					if ((Main.ms_iFrame % 40) == 0 && ms_bTimeRunningOut)
					{
						SndManager.PlaySound((byte) 9, 0);
					}

				}

				ms_iCurrentQuestionValue = 0;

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
					// The value falls linearly with elapsed time, is rounded down to tens and is
					// never negative. For example, 500 points with 3333 of 10000 ms gone gives 500
					// - 166 = 334, stored as 330. CHAL_TIME must be non-zero for these reward
					// types.
					ms_iCurrentQuestionValue = (int) (CHAL_POINTS[ms_iGameChallenge][0] - ((CHAL_POINTS[ms_iGameChallenge][0] * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]));
					ms_iCurrentQuestionValue = (ms_iCurrentQuestionValue / 10) * 10;
					if (ms_iCurrentQuestionValue < 0)
						ms_iCurrentQuestionValue = 0;
				}

				if (ms_iGameChallenge == 2 && ms_bGambling)
					ms_iCurrentQuestionValue = ms_iGamblingPnts;


				break;

			case 12:
				// The chosen answer is held for 1800 ms before the reveal.
				if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 1800)
				{
					Main.RequestStateChange(13);
				}
				break;
				
			case 13:
				if (ms_bCorrectAnswer && (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5))
				{
					// A correct answer moves the bonus time into the bank a tenth per frame, for
					// example 1000 then 900 then 810. Once under 10 ms remain, the rest is added
					// at once so the transfer ends.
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

				// The result screen moves on after 4000 ms or on any press or tap.
				if (System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime > 4000 || Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{

					boolean bContinue = true;
					boolean bNewQuestion = false;

					ms_iPreviousPlayer = ms_iAnsweringPlayer;

					ms_bPictureDraw = false;

					if (ms_iGameChallenge == 11)
					{
						if (ms_bCorrectAnswer)
						{
							// In challenge 11 the turn passes only on a correct answer, and the
							// next player inherits the previous player's bank. Every result counts
							// as a new question.
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[(ms_iAnsweringPlayer + ms_iNumContestants - 1) % ms_iNumContestants];
						}
						bNewQuestion = true;
					}
					else if (ms_iGameChallenge == 15)
					{
						// The final goes on only while two or more players are not disqualified.
						// When it ends, any player whose final time was never dealt gets it now,
						// with the score zeroed.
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
						ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
						// Wrapping back to player 0 means everyone has had a turn, so a new
						// question begins.
						if (ms_iAnsweringPlayer == 0)
							bNewQuestion = true;
						
						while( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] )
							ms_iAnsweringPlayer = (ms_iAnsweringPlayer + 1) % ms_iNumContestants;
					}
					
					if (bNewQuestion)
					{
						ms_iNumQuestion++;
					}

					// The round ends once CHAL_NUMQ questions have been played.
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

					boolean bBuzzComment = false;

					// After a reveal, Buzz comments one time in four, at most four good and four
					// bad comments. Each picks a comment ID not yet used. The retry loop ends only
					// if the used flags start cleared when the counters do.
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


					// The checks below come after this default request, so their order decides
					// which state applies when several match.
					if (bBuzzComment)
						Main.RequestStateChange(29);
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);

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

					// Gambling is offered when the round score plus pending points reaches 200 and
					// the round goes on.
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

					if (ms_iGameChallenge == 5 && ms_iCorrectAnswers[ms_iAnsweringPlayer] == ms_iBombMinQuestions)
					{
						Main.RequestStateChange(26);

						ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
						// BOMB_POINTS is indexed by the required answer count, 2 to 4. The
						// correct-answer count is reset and state 26 arms a new bomb.
						ms_iNewPoints[ms_iAnsweringPlayer] = BOMB_POINTS[ms_iBombMinQuestions];
						ms_bNewPoints[ms_iAnsweringPlayer] = true;
						ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;

					}

					// In mode 2 the round ends when no active contestant is left.
					if (ms_iGameMode == 2 && ms_iNumActiveContestant < 1)
					{
						Main.RequestStateChange(23);
						ms_bDrawPrevPlayer = true;
					}
				
					// The stake applies to one question only.
					ms_bGambling = false;
					ms_iGamblingPnts = 0;
				}

				break;

			case 14:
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
						// The theme roulette steps every 100 ms in challenge 2 and every 1500 ms
						// otherwise, skipping themes already chosen.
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
				
				if( ms_bSectSelectGuide )
				{
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true)
							|| Game.TouchScreenPressed(0, 0, 480, 854, true))
					{
						
						// Speech counts as fully shown at half its length in frames. The first
						// press completes the text; the next one turns the page.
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
					
					final int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length; 
					
					if( GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1 )
					{
						if (Game.GameKeyPressed((byte) 0, true) || Game.GameKeyPressed((byte) 11, true))
						{
							ms_iSectSelectFrame = 0;
							// The stage wraps within the current world's challenge list.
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
	
							// The world wraps over 0 to ms_iUnlockedWorld; world 0 starts at stage
							// 1, the others at stage 0.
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

				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || ms_iIntroTxt_X < -480
						|| Game.TouchScreenPressed(0, 0, 480, 854, true))
				{

					Main.RequestStateChange(21);
					ModeMenu.ms_iSportsText_X = 960;
				}

				break;


			case 21:
				
					if( ms_iSpBgFrame == SPBG_FADEOFF_FRAMES )
					{
						ms_iBuzzTalkFrame = 0;
					}

					// Input is ignored until the background fade has finished; the talk frame
					// restarts on the exact frame the fade ends.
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

					if( !Main.ms_bFadingIn )
					{
						// State 1 is the default. Challenge 5 goes to bomb setup, challenge 2 goes
						// to gambling at 200 or more, and challenge 15 deals final times.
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
							// Final challenge setup: scores are floored at 300 and each player is
							// dealt 40000 * score / best ms, so the best player gets 40 s. For
							// example, a best score of 1200 gives a player on 300 exactly 10000
							// ms. The floor keeps ms_iFinalBestScore above zero for the division.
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
							// Player 0 is flagged here because this state 28 pass deals its time.
							// The others are flagged when their turn comes after a reveal.
							ms_bFinalTimeDealed[0] = true;
						}
					}
				break;

			case 23:
				
				if( ms_iIntroAnswerOffsetX[3] <= -480 && !Main.ms_bFadingOut )
				{
					ms_iGameRound++;
					
					// Mode 1, or rounds still left, fade out to the next round; otherwise the
					// results speech follows.
					if( ms_iGameMode == 1 || ms_iNumRounds > ms_iGameRound )
						Main.ms_bFadingOut = true;
					else
						Main.RequestStateChange(30);
				}
				
				if( Main.ms_bFadingOutFinished )
				{
					if (ms_iGameMode == 1)
					{
						// In mode 1 play returns to state 65 after a single-round challenge or
						// once its rounds are done.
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
				if (ms_bPieSelected)
				{
					ms_iPieFrame++;
					if (ms_iPieFrame == 5)
						Game.VibrationStart(120);

					// After a pie pick, a 60-frame animation plays, with a vibration on frame 5.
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

						// The last one standing in mode 2 gets a 2000-point bonus.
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

					// The && binds tighter than the ||s, so the 5000 ms timeout applies only to
					// challenge 6 while the keys work in every challenge. Paused time is added to
					// the start time so a pause does not run the clock.
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || System.currentTimeMillis() - (ms_lPieInitTime + ms_lStatePausedTime) > 5000
							&& ms_iGameChallenge == 6)
					{
						// In challenge 12 the pie costs a life, and at zero lives the player is
						// disqualified. Other challenges add the pie score, clamped at 0.
						if (ms_iGameChallenge == 12)
						{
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
				
				if (ms_iGamblingMode == 0)
				{
					
					final int SPEED = 1;

					// Each answer box starts 4 frames after the previous one. The offset goes 0,
					// -1, -2, -4 and so on, doubling until it passes -480 after about 10 frames.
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

					// The arrows act on the first frame of a press and again once held longer than
					// RESET_KEY_FRAMES, which gives auto-repeat.
					if (ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES)
					{

						if (Game.GameKeyPressed((byte) 3, false) || Game.GameKeyPressed((byte) 15, false) || Game.TouchScreenPressed(450, ms_iArrowY1 - 30,
								480, ms_iArrowY1 + 30, false))
						{
							// The stake rises by 200 on the first step and by 100 after that. Once
							// 100 or less of the round score would remain, it jumps to the whole
							// round score. For example, with a round score of 450 the steps are
							// 200, 300, 400 and then 450.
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

							// The pointer and keys are cleared so one touch or press counts as a
							// single step.
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();
						}
						else if (Game.GameKeyPressed((byte) 2, false) || Game.GameKeyPressed((byte) 13, false) || Game.TouchScreenPressed(ms_iArrowX1 - 15, ms_iArrowY2 - 30,
								ms_iArrowX1 + 15, ms_iArrowY2 + 30, false))
						{
							// This mirrors the increase: a stake of 200 drops straight to 0, other
							// stakes drop by 100, and 100 or less becomes 0.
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

					// The hold counter restarts only while no arrow key is held.
					if (!Game.GameKeyPressed((byte) 3, false) && !Game.GameKeyPressed((byte) 15, false) && !Game.GameKeyPressed((byte) 2, false) && !Game.GameKeyPressed((byte) 13, false))
						ms_iKeyPressedFrames = 0;

					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true))
					{

						// With a zero stake, gambling stays off.
						if (ms_iGamblingPnts > 0)
							ms_bGambling = true;
						Main.RequestStateChange(1);
					}

				}
				break;

			case 26:

				if (Menu.ms_iExtraX == 0)
				{
					Menu.Run();
					
					if (Menu.ms_bSelected)
					{
						Main.RequestStateChange(1);

						// Menu options 0 to 2 require 2 to 4 correct answers. The fuse is 8, 10 or
						// 12 s counted on from the time already used; option 1, for example, needs
						// 3 answers and allows 10000 ms plus the elapsed time.
						ms_iBombMinQuestions = Menu.ms_iMarkedOption + 2;
						ms_lBombTime = (8000 + Menu.ms_iMarkedOption * 2000) + ms_lChoiceElapsedTime;
						ms_lBombMaxTime = ms_lBombTime;
					}

				}

				// The time bank keeps running while the bomb menu is open; if it runs out, the
				// round ends.
				ms_lChoiceElapsedTime = System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime;
				if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
				{
					ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ms_iIntroAnswerOffsetX[3] = -480;
					Main.RequestStateChange(23);
				}

				break;

			case 27:

				ms_iPntStealFrame++;

				if (ms_iPntStealState == 0)
				{
					if (Game.GameKeyPressed((byte) 3, true) || Game.GameKeyPressed((byte) 15, true))
					{
						// The victim cycles through the players, skipping the player who steals.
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

						// The steal is at most 500 points and never more than the victim's total.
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
				
				if( ms_iBuzzCommentSt == 0 )
				{
					if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || ms_iBuzzCommentFrame > ms_zSpeechText.length + 60 )
					{
						ms_iBuzzCommentSt = 1;
						ms_iBuzzCommentFrame = 0;
					}					
				}
				else if( ms_iBuzzCommentSt == 1 )
				{
					// A player with no score is given a flat 5000 ms.
					if (ms_iTotalScore[ms_iAnsweringPlayer] == 0)
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
						Main.RequestStateChange(1);
					}
					
					// Each frame the time moves a fifth of the way toward the dealt time and the
					// score loses a fifth; for example 300 becomes 240, 192, 154 and so on. Below
					// 5, score / 5 is 0 and the score would stop shrinking, so the snap below is
					// what ends this state.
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
				if (Game.GameKeyPressed((byte) 4, true) || Game.GameKeyPressed((byte) 5, true) || Game.GameKeyPressed((byte) 14, true) || Game.TouchScreenPressed(0, 0, 480, 854, true))
				{
					// Comment text is shown two characters per frame, so the first press completes
					// it and the next one moves on.
					if (ms_iBuzzCommentFrame * 2 < ms_zSpeechText[0].length())
						ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
					else
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
				}
				break;

			case 30:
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
							// Results go on only when the scroll has come to rest at 0.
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

				// Results panels: states 0 and 2 slide up 25 px per frame to y 142, and states 1
				// and 3 hold for 40 frames. Leaving state 1 puts the y back to 748 for the second
				// panel.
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

					if (ms_iResultsFrame < 40)
					{
						if (ms_iResultsState == 3)
						{
							if (bWin)
							{
								// Over 40 frames the colours blend from white (a win) or toward
								// gray (a loss); at frame 20 the weight is 127 of 255.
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

						if (ms_iResultsState == 3 && ms_iResultsFrame > 40)
						{
							ms_iResultsFrame = 0;
							if (ModeMenu.ms_iNumAchievements > 0)
							{
								ms_iResultsState = 4;
								
								// The downward scan leaves the lowest flagged index above 0 in
								// ms_iAchievementID. That one is cleared and counted off.
								for (i = ModeMenu.ms_bNewAchievements.length - 1; i > 0; i--)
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
				
				// In state 4, after 10 frames, each press shows the next new achievement, then
				// state 5.
				if( (ms_iResultsState == 4) && (ms_iResultsFrame > 10) && (Game.GameKeyPressed((byte) 4, true ) || Game.GameKeyPressed((byte) 5, true ) ||  Game.GameKeyPressed((byte) 14, true ) ))
				{

							ms_iResultsFrame = 0;
							if (ModeMenu.ms_iNumAchievements > 0)
							{
								ms_iResultsState = 4;
								
								for (i = ModeMenu.ms_bNewAchievements.length - 1; i > 0; i--)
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
							// With a medal, the newly unlocked game screen is shown once before
							// the fade.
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
					
					// The stats panel grows over 6 frames to 360 x 642; at frame 3 it is 180 x
					// 321.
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
					// Once past 240, the announcer speeds up by (x - 240) / 3 + 1 per frame, so
					// 300 moves to 321. Past 540, play moves on.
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
						// The fuse width shrinks with the bomb time left, scaled to the graphic
						// width minus its height. At zero or below, the bomb explodes: -200 points
						// and the time bank is emptied.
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
					// The explosion grows by a shrinking step: 40 is added first, then 39, then 38
					// and so on.
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}
			}
			
			
			// In challenge 11, reaching the timeout state sets off the explosion once, with a
			// 500-point penalty.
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
			// Pending points are applied on frame 20, with the box bumped on frames 20 and 21. The
			// flag clears on frame 21, and the box then sinks 1 px per frame.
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
			
			// A pause is not allowed during fades. The pause start is recorded only in timed
			// states 11, 26 and 24, whose clocks subtract paused time.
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
						// Music restarts on resume only in the speech, results and section states.
						if ((Main.ms_iState == 34 || Main.ms_iState == 33 || Main.ms_iState == 30 || Main.ms_iState == 18) && SndManager.ms_bSound)
							PlayQuizMusic();
						
						RequestMenuStateChange(0);

						// In the bomb state the pause menu replaced the bomb menu, so it is built
						// again.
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
				// These indices follow the layout built when the menu opened: 1 for sound, 2 for
				// vibration.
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
						// Vibration is toggled rather than read from the sub-option, then saved.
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

	/**
	 * Formats ms as m:ss, dropping the milliseconds; 75500 gives "1:15" and 5000 gives "0:05".
	 * Minutes are not padded.
	 */
	static String GetTimeStringFromTime(long _lTime)
	{

		int iSeconds = (int) (_lTime / 1000);
		String zStr = iSeconds / 60 + ":";
		if ((iSeconds % 60) < 10)
			zStr += "0";
		zStr += iSeconds % 60;

		return zStr;
	}
}
