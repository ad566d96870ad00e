package com.sollanex.buzz.legend;

import android.util.Log;

/**
 * All quiz state is static, so only one quiz runs at a time.
 */
public class ModeQuiz
{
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
	static int ms_iAnnouncerX;
	static int ms_iAnswerBlinkFrames;
	static int ms_iAnsweringPlayer;
	static int ms_iArrowX1;
	static int ms_iArrowX2;
	static int ms_iArrowY1;
	static int ms_iArrowY2;
	static int ms_iBestAnswerPlayer;
	static int ms_iBestAnswerScore;
	static int ms_iBombClipW;
	static int ms_iBombExpFrame;
	static int ms_iBombExpInc;
	static int ms_iBombExpSize;
	static int ms_iBombExpState;							// 0 PREPARED 1 EXPLODING
	static int ms_iBombGfxH;
	static int ms_iBombGfxW;
	static int ms_iBombMinQuestions;
	static int ms_iBuzzBadComments;
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzCommentID;
	static int ms_iBuzzCommentNextSt;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzTalkFrame;
	static int ms_iCurrentQuestionValue;
	static int ms_iFinalBestPlayer;
	static int ms_iFinalBestScore;
	static int ms_iGamblingMode;
	static int ms_iGamblingPnts;
	static byte ms_iGameChallenge;
	static int ms_iGameColor;
	static int ms_iGameMode;
	static int ms_iGameRound;
	static int ms_iGameStage;
	static int ms_iGameWorld;
	static int ms_iIntroTxt_X;
	static int ms_iKeyPressedFrames;
	static int ms_iMedal;
	static int ms_iMenuState;
	static int ms_iNewMenuState;
	static int ms_iNumActiveContestant;
	static int ms_iNumContestants;
	static short ms_iNumQuestion;
	static int ms_iNumRounds;
	// ORDER MODE
	static int ms_iOrderIndex;
	static int ms_iPage;
	static int ms_iPieFrame;
	static int ms_iPieIndex;
	static int ms_iPntStealFrame;
	static int ms_iPntStealState;
	static int ms_iPntStealVictim;
	static int ms_iPntStealedPnts;
	static int ms_iPreviousPlayer;
	static int ms_iResultsColor1;
	static int ms_iResultsColor2;
	static int ms_iResultsFrame;
	static int ms_iResultsPosY;
	static int ms_iResultsState;
	static int ms_iScrollX;
	static int ms_iSectSelectFrame;
	static int ms_iSectSelectPage;
	static byte ms_iSelectedAnswer;
	static byte ms_iSpeechPage;
	static long ms_iStateInitTime;
	// STATS ON RESULTS
	static int ms_iStatsFrame;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsTxtFrame;
	static int ms_iUnlockedWorld;
	static long ms_lAddingBuildedTime;
	static long ms_lBestAnswerMillics;
	static long ms_lBombMaxTime;
	static long ms_lBombTime;
	static long ms_lChoiceElapsedTime;
	static long ms_lPieInitTime;
	static long ms_lStatePausedStartTime;
	static long ms_lStatePausedTime;
	static final byte[][] MENU_TEXTID = {{22},{11,10},{15,16},{21}};				// ITEMS FOR THE PAUSE MENU, 2nd is sound, 3rd is vibration (only if supported), and 4th exit quiz
	static final byte[][] CONFIRM_TEXTID = {{8},{7}};
	static final byte[][] BOMB_TEXTID = {{45},{46},{47}};
	static int ms_iAnswerBoxX1[] = new int[4];
	static int ms_iAnswerBoxY1[] = new int[4];
	static int ms_iAnswerBoxX2[] = new int[4];
	static int ms_iAnswerBoxY2[] = new int[4];
	static final byte[][][] GAMEMODE_CHALLENGE;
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
	static short[] ms_iOrderSelected;
	static boolean[] ms_bOrderSelected;
	static short[] ms_iOrderDraw;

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
				// The menu holds 3 items, or 4 when vibration is supported. That shifts the index
				// of the exit item.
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
				// Sound is always item 1. Vibration is item 2 only when it is supported, and its
				// sub-option is 0 for on.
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
				// The time spent paused is added to the state timers. A value of -1 means no pause
				// is open.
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
				// Input only starts the question once every answer has slid out.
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
				// The question opens once the last answer has slid back to offset 0.
				if (ms_iIntroAnswerOffsetX[3] == 0)
					Main.RequestStateChange(11);
				break;
			case 5:
			case 13:
				{
					// PLAYER GETS AWARDED THE EXTRA BUILDING, A TENTH EACH FRAME
					if ((Main.ms_iState==13)&&ms_bCorrectAnswer&&((CHAL_REWARDTYPE[ms_iGameChallenge]==1)||(CHAL_REWARDTYPE[ms_iGameChallenge]==5)))
					{
						// Below 10 the tenth would round down to 0 and the transfer would never
						// finish, so the remainder is added at once. For example, 1000 ms pending
						// adds 100 and leaves 900, then adds 90 and leaves 810.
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
								// A correct answer passes the turn on. The next player inherits
								// the bank time left by the previous player, found at index (p + n
								// - 1) % n.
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
								// This loop ends only while at least one contestant is not
								// disqualified. In this branch that is guaranteed by the count of
								// more than 1 above.
								while (ms_iAnsweringPlayer<ms_iNumContestants&&ms_bDisqualified[ms_iAnsweringPlayer])
									ms_iAnsweringPlayer = (ms_iAnsweringPlayer+1)%ms_iNumContestants;
							}
							else
							{
								// LAST PLAYER STANDING
								bClearScreen = false;
								bNewQuestion = true;
								// Players whose final time was never dealt get their dealt time
								// directly and lose their remaining score.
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
							// This loop skips disqualified players and ends only if some
							// contestant is still in play.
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
									// The counter is capped at 4, and there are 4 comment IDs, so
									// an unused ID remains whenever this loop runs, as long as the
									// flags and the counter are reset together.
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

						// The requests below are issued after this one. Their order decides which
						// request is made last.
						if (bBuzzComment)
							Main.RequestStateChange(29);				// COMMENT FROM BUZZ
						else
							Main.RequestStateChange(ms_iBuzzCommentNextSt);

						if ((ms_iGameChallenge==6)&&ms_bCorrectAnswer)		// PIE ROULETTE
						{
							Main.RequestStateChange(24);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==12)&&(ms_iAnsweringPlayer==0)&&(ms_iBestAnswerPlayer!=-1))	// PIE ROULETTE
						{
							Main.RequestStateChange(24);
							ms_bDrawPrevPlayer = false;
						}
						if ((ms_iGameChallenge==14)&&(ms_iAnsweringPlayer==0)&&(ms_iBestAnswerPlayer!=-1))	// STEALING POINTS
						{
							Main.RequestStateChange(27);
							ms_bDrawPrevPlayer = false;
						}
						// Gambling is offered once the round score plus pending points reach 200,
						// and only while the challenge goes on.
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
						// The bomb is defused when the correct answers match the chosen minimum
						// exactly. The count then starts again from zero.
						if ((ms_iGameChallenge==5)&&(ms_iCorrectAnswers[ms_iAnsweringPlayer]==ms_iBombMinQuestions))	// BOMB DEFUSED
						{
							Main.RequestStateChange(26);
							ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
							// BOMB_POINTS is indexed by the chosen minimum, which is menu option
							// plus 2, so it needs entries at indexes 2 to 4.
							ms_iNewPoints[ms_iAnsweringPlayer] = BOMB_POINTS[ms_iBombMinQuestions];
							ms_bNewPoints[ms_iAnsweringPlayer] = true;
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
						}
						if (ms_iGameMode == 2&&ms_iNumActiveContestant<1)
						{
							Main.RequestStateChange(23);
							ms_bDrawPrevPlayer = true;
						}

						// A gambling stake only ever covers the question that was just answered.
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
						// The first touch on a box selects it. A second touch on the same box
						// confirms it, but only if that answer is available.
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
						// Adding 3 and masking with 3 steps back with wrap-around: 0 goes to 3 and
						// 2 goes to 1. From -1, meaning nothing selected, the result is 2.
						ms_iSelectedAnswer = (byte) ((ms_iSelectedAnswer+3)&3);
					}
					else if (Game.GameKeyPressed((byte) 1,true))
					{
						// Masking with 3 wraps forward: 3 goes to 0, and -1 goes to 0.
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
							// Combos longer than the table use its last entry.
							ms_iNewPoints[ms_iAnsweringPlayer] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer],CHAL_POINTS[ms_iGameChallenge].length-1)];
							ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
							ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
						}
						else if (ms_iGameChallenge==5)
						{
							if (ms_iCorrectAnswers[ms_iAnsweringPlayer]>=ms_iBombMinQuestions)
							{
								// Marking the last answer as slid out lets state 23 move on, since
								// it waits for an offset of -320 or less.
								ms_iIntroAnswerOffsetX[3] = -320;
								Main.RequestStateChange(23);
							}
						}
						else if ((ms_iGameChallenge==7||ms_iGameChallenge==13)&&ms_iOrderIndex!=0&&ms_iOrderIndex<ms_iOrderSelected.length)
						{
							// UNDO LAST ORDERED ANSWER
							ms_iOrderIndex--;
							// The last ordered answer is freed so that it can be picked again.
							ms_bOrderSelected[ms_iOrderDraw[ms_iOrderIndex]] = false;
						}
					}
				}
				// ORDER MODE, ANSWERED WHEN ALL ANSWERS HAVE BEEN ORDERED
				if ((ms_iGameChallenge==7||ms_iGameChallenge==13)&&ms_bQuestionAnswerd)
				{
					// The flag is cleared so that a confirmation only adds one answer to the
					// order. It is set again once every slot is filled. An answer already in the
					// order is ignored.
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
				// Time spent in the pause menu is not counted.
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
						// Running out of bank time ends the whole challenge by jumping the
						// question count to its limit.
						ms_iNumQuestion = CHAL_NUMQ[ms_iGameChallenge];
						Main.RequestStateChange(14);
					}
					// Shift binds tighter than the comparison here, so this reads (total -
					// elapsed) < total/4. With 20000 ms of bank time the warning starts once fewer
					// than 5000 ms remain.
					ms_bTimeRunningOut = ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime < ms_lTotalBuildedTime[ms_iAnsweringPlayer]>>2;
					break;
				case 15:
					if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer])
					{
						ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						// In this challenge, running out of time knocks the player out instead of
						// ending the challenge.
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
				// While time runs out, a warning sound plays every 40 frames.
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
					// Elapsed time is not capped at CHAL_TIME for every challenge that uses these
					// reward types, so the value is clamped here.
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
						// The first press jumps the talk frame to half the text length. Only a
						// press after that turns the page.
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
							// Adding n - 1 wraps backwards: with 3 challenges, stage 0 goes to 2.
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
							// Worlds wrap between 0 and the highest unlocked world. World 0 starts
							// at stage 1, the others at stage 0.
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
					// State 1 is the default, and the requests for particular challenges follow
					// it.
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
						// State 28 deals player 0's time right away, so player 0 is marked as
						// dealt here.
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
						// In game mode 1 the challenge repeats until CHAL_ROUNDS is reached. A
						// challenge whose first state is 22 never repeats. After that the game
						// goes to state 65.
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
							// Setting the round limit to the current round makes state 23 go to
							// the results.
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
						// Here the pie index is a player index, and a player with no lives left is
						// disqualified.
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
						// Round and total scores never drop below 0 from a negative slice.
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
							// The offset leaves 0 through -1 and then doubles every frame: -1, -2,
							// -4 and so on until -512, so it passes -320 on the tenth step. Each
							// answer starts 4 frames after the one above it.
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
					// A step fires on the first frame of a press, and again only after the key has
					// been held for more than RESET_KEY_FRAMES.
					if (ms_iKeyPressedFrames == 0||ms_iKeyPressedFrames>RESET_KEY_FRAMES)
					{
						if (Game.GameKeyPressed((byte) 3,false)||Game.GameKeyPressed((byte) 15,false)||Game.TouchScreenPressed(290,ms_iArrowY1-20,320,ms_iArrowY1+20,false))
						{
							// The first step raises the stake by 200 and later steps by 100. Once
							// 100 or less would be left, the stake becomes the whole round score.
							// With a round score of 450 the stake goes 0, 200, 300, 400, 450.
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
							// The pointer is moved to -1,-1 and the keys are reset, so the same
							// press is not read again on the next frame.
							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;
							Game.ResetKeys();
						}
						else if (Game.GameKeyPressed((byte) 2,false)||Game.GameKeyPressed((byte) 13,false)||Game.TouchScreenPressed(ms_iArrowX1-15,ms_iArrowY2-20,ms_iArrowX1+15,ms_iArrowY2+20,false))
						{
							// Going down mirrors the rise, so 200 drops straight to 0 and stakes
							// of 100 or less also drop to 0. For example, 300 goes to 200 and then
							// to 0.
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
						// Menu option 0, 1 or 2 sets 2, 3 or 4 questions and a fuse of 8000, 10000
						// or 12000 ms. The fuse is offset by the time already spent choosing,
						// because the elapsed count keeps running from the start of the state.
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
						// The winner can never be the victim. The loop needs at least two
						// contestants to end.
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

						// The amount taken is the victim's total score, capped at 500.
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
						if (Game.GameKeyPressed((byte) 4,true)||Game.GameKeyPressed((byte) 5,true)||Game.GameKeyPressed((byte) 14,true)||ms_iBuzzCommentFrame > ms_zSpeechText.length+60)
						{
							ms_iBuzzCommentSt = 1;
							ms_iBuzzCommentFrame = 0;
						}
					}
					else if (ms_iBuzzCommentSt == 1)
					{
						if (ms_iTotalScore[ms_iAnsweringPlayer] == 0)
						{
							// A player with no score left gets a flat 5000 ms.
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
					// Mode 2 always counts as a win and mode 0 needs a medal. Mode 1 never wins.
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
									// The blend runs over 40 frames. At frame 20 the weight is
									// 127.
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
									// Walking down the array leaves the lowest flagged index above
									// 0 as the pick. Index 0 is never picked here.
									for (int i=ModeMenu.ms_bNewAchievements.length-1;i>0;i--)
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
							for (int i=ModeMenu.ms_bNewAchievements.length-1;i>0;i--)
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
						// The stats box grows over 6 frames up to 240x360. At frame 3 it is
						// 120x180.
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
					// The announcer speeds up as it leaves: at 161 it moves 1 pixel, at 190 it
					// moves 11. It is gone past 360.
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
						// The fuse width shrinks in step with the remaining fuse time. With W-H
						// equal to 200 and 4000 of 8000 ms left, it is 100. At 0 or below the bomb
						// explodes, costs 200 points and empties the player's bank time.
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
					// The increment drops by one each frame, so the size grows 26, 52, 77 and so
					// on. It stops growing after 26 frames and then shrinks.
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
					// Points are added at frame 20, and the animation ends at frame 21.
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
				// Timers freeze only in states 11, 26 and 24. The pause length is added back when
				// the menu closes.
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
						// The pause menu replaced the bomb menu, so the bomb menu is built again.
						if (Main.ms_iState == 26)
							Menu.InitTextMenu(BOMB_TEXTID, (short) 160, (short) 120, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS);
					}
					else if (Menu.ms_iMarkedOption == 1+(Game.VIBRATION_SUPPORTED?1:0)+1)
					{
						// The exit item is at index 2 without vibration and at 3 with it.
						RequestMenuStateChange(2);		// ARE YOU SURE CONFIRMATION
					}
					else
					{
						// Choosing the sound or vibration item does not close the menu.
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
				// These indexes must match the order in which the pause menu was built.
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

	/**
	 * Time is cut down to whole seconds, and minutes are not capped. 65400 gives "1:05" and 600000
	 * gives "10:00".
	 */
	static String GetTimeStringFromTime(long _lTime)
	{
		int iSeconds = (int)(_lTime/1000);
		String zStr = "" + iSeconds/60 + ":";
		if ( iSeconds%60 < 10 )
			zStr += "0";
		return zStr + iSeconds%60;
	}
}
