package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;

public class ModeQuiz {

	//--------------------------------------------------------------------------------------
	// Game modes
	//--------------------------------------------------------------------------------------
	final static byte GAMEMODE_CHALLENGE[][][];

	final static byte BOMB_TEXTID[][]={{45},{46},{47}};
	final static byte CONFIRM_TEXTID[][]={{8},{7}};

	//--------------------------------------------------------------------------------------
	// Quiz data
	//--------------------------------------------------------------------------------------
	final static short CHAL_NUMQ[];
	final static int CHAL_TIME[];
	final static byte CHAL_ROUNDS[];
	final static byte CHAL_REWARDTYPE[];
	final static byte CHAL_BLOCKS[][];
	final static byte CHAL_TITLE[][];
	final static byte CHAL_INTROGFX[];

	final static int SECTION_RULES_TXT[][];

	final static short MEDAL_PNTS[][];
	//--------------------------------------------------------------------------------------
	// Globally used quiz data
	//--------------------------------------------------------------------------------------
	static int ms_iGameMode;
	static int ms_iGameWorld;
	static int ms_iGameStage;
	static int ms_iGameRound;
	static byte ms_iGameChallenge;
	static byte ms_iGameMedals[][];
	static int ms_iMultiMedals[];
	static byte ms_iChoosePlayer;
	static short ms_iCurrentQuestionBaseID;
	static int ms_iQuestionType;
	static short ms_iNumQuestion;
	static short ms_iCurrentQuestion;
	static byte ms_iSelectedAnswer;
	static boolean ms_bTimeRunningOut;
	static boolean ms_bCorrectAnswer;
	static boolean ms_bQuestionAnswerd;
	static int ms_iCurrentQuestionValue;
	static int ms_iGameColor;
	
	static boolean ms_bDrawPrevPlayer;
	static boolean ms_bChoosingTheme;
	static int ms_iIntroFrame;
	static int ms_iIntroState;
	static int ms_iIntroType;
	static String ms_zHudTitleText1;
	static String ms_zHudTitleText2;
	static int ms_iIntroTxtIncX;
	static int ms_iIntroTxt_X;
	static int ms_iIntroX;
	static int ms_iIntroY;
	static int ms_iIntroSizeX;
	static int ms_iIntroSizeY;
	static int ms_iStatsTxtFrame;
	static int ms_iStatsFrame;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iPntStealFrame;
	static int ms_iPntStealVictim;
	static int ms_iPntStealState;
	static long ms_lQuestionBuildedTime;
	static long ms_lAddingBuildedTime;
	static long ms_lChoiceElapsedTime;
	static int ms_iPreviousPlayer;
	static boolean ms_bLastSpeechPage;
	static int ms_iQuestionThemes[];
	static int ms_iAnsweringPlayer;
	static int ms_iBestAnswerPlayer;
	static int ms_iBestAnswerScore;
	static long ms_lBestAnswerMillics;
	static boolean ms_bAllowMenuActivation;
	static int ms_iOrderIndex;
	static boolean ms_bSectSelectGuide;
	static int ms_iUnlockedWorld;
	static int ms_iGamblingPnts;
	static int ms_iGamblingMode;
	static boolean ms_bGambling;
	static long ms_lStatePausedTime;
	static long ms_lStatePausedStartTime;
	static int ms_iSportsTextX;
	static int ms_iNumContestants;

	static int ms_iNumActiveContestant;
	static int ms_iNumRounds;
	static int ms_iResultsStage;
	static int ms_iResultsFrame;
	static int ms_iResultsPosY;
	static int ms_iResultsState;
	static int ms_iPictureIndex;
	static int ms_iRandomMusic;
	static long ms_lPieInitTime;
	static int ms_iPieIndex;
	static boolean ms_bPieSelected;
	static int ms_iPieFrame;
	static int ms_iBombNum;
	static long ms_lBombTime;
	static int ms_iScrollX;
	static int ms_iBombExpInc;
	static int ms_iBombExpSize;
	static int ms_iBombExpFrame;
	static int ms_iBombGfxW;
	static int ms_iBombGfxH;
	static int ms_iBombExpState;
	static int ms_iPage;
	static long ms_iStateInitTime;
	static int ms_iSectSelectFrame;
	static int ms_iSectSelectPage;
	static byte ms_iSpeechPage;
	static int ms_iAnnouncerY;
	static int ms_iAnnouncerX;
	static int ms_iAnnouncerOffsetX;
	static int ms_iAnnouncerSize;
	static int ms_iBuzzTalkFrame;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzCommentID;
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzBadComments;
	static int ms_iWinnerPlayer;
	static int ms_iAnswerBlinkFrames;
	static boolean ms_bGoodEnding;
	static int ms_iMedal;

	static byte ms_iIntroAnswersWrittenMap;
	static int ms_iSpBg_H;
	static int ms_iSpBg_X;
	static int ms_iSpBg_Y;
	static int ms_iSpBg_W;
	static int ms_iSpBg_Inc;
	static int ms_iFinalBestScore;
	//--------------------------------------------------------------------------------------
	// InitQuizState
	// Prepares the quiz fields for the state that Main.ms_iState has just entered.
	//--------------------------------------------------------------------------------------
	static void InitQuizState(int _iState)
	{
		// These resets run on entry to every state, before the per-state setup.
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
						ms_iCurrentQuestionValue=CHAL_POINTS[ms_iGameChallenge][0];
						if(CHAL_CHRONOTYPE[ms_iGameChallenge]==0)
							ms_lChoiceElapsedTime=0;
						// Offsets are kept when coming back from state 25, which already set them
						// to -240.
						if(Main.ms_iPrevState!=25)
						{
							for(int i=0;i<4;i++)
							{
								// Answers slide in from -240 only for the first question; later
								// questions start in place.
								if(ms_iNumQuestion==0)
									ms_iIntroAnswerOffsetX[i]=-240;
								else
									ms_iIntroAnswerOffsetX[i]=0;
							}
						}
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
						// The mask reads the byte as unsigned, and each question owns five
						// consecutive text slots. Example: byte -56 gives 200, so the base is
						// 1000.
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
					SetQuizMessage(Main.ms_vTextMisc[21],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);
					// The answer whose ID is 0 is the correct one (see state 13). It is
					// preselected here; if none matches, the selection is left unchanged.
					for(int i=0;i<4;i++)
						if(ms_iAnswerID[i]==0)
							ms_iSelectedAnswer=(byte) i;
					ms_iMultiplier[ms_iAnsweringPlayer]=0;
					break;
				}
			case 11:
					{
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
					SetQuizMessage(Main.ms_vTextMisc[17]+ms_zContestantName[ms_iAnsweringPlayer]+Main.ms_vTextMisc[18],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);
					SndManager.PlaySound((byte)6,0);
					break;
				}
			case 13:
					{					
						ms_bAllowMenuActivation=true;
						SetQuizMessage("",false);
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
							// A stored 0 means no best time has been recorded for this player yet.
							if (ms_lBestAnswerTime[ms_iAnsweringPlayer]==0)
							{
								ms_lBestAnswerTime[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
								}
							else
								if (ms_lChoiceElapsedTime<ms_lBestAnswerTime[ms_iAnsweringPlayer])
								{
									ms_lBestAnswerTime[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
								}
							
							if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]==0)
								ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=ms_lChoiceElapsedTime;
							else
								ms_lAnswerTimeAverage[ms_iAnsweringPlayer]=(ms_lAnswerTimeAverage[ms_iAnsweringPlayer]+ms_lChoiceElapsedTime)/2;

							// This centres the text on the 240-pixel width, rounded down to a
							// multiple of 4. Example: width 100 gives 70, stored as 68.
							ms_iSportsTextX=((240-GfxManager.FontStringWidth(2,Main.ms_vTextMisc[2],4))/2)/4*4;		
							ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion]=true;
							if(ms_iGameChallenge==5)
							{
								// In challenge 5 a correct answer takes 5001 ms off the elapsed
								// time, with a floor of 0. A wrong one adds 1001 ms, capped at the
								// player's total.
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
								ms_lChoiceElapsedTime+=1001;
								if(ms_lChoiceElapsedTime>=ms_lTotalBuildedTime[ms_iAnsweringPlayer])								
									ms_lChoiceElapsedTime=ms_lTotalBuildedTime[ms_iAnsweringPlayer];							
							}
							// This 4000 ms penalty lands in the elapsed time before that time is
							// consumed at the end of this state.
							if(ms_iGameChallenge==0)
								ms_lChoiceElapsedTime+=4000L;
							if(ms_iGameChallenge==2)
								if(ms_bGambling)
								{
									ms_bNewPoints[ms_iAnsweringPlayer]=true;
									ms_iNewPoints[ms_iAnsweringPlayer]=-ms_iGamblingPnts;
									ms_iNewPointsFrame[ms_iAnsweringPlayer]=0;
								}
							Game.VibrationStart(120);
						}

						if (ms_bCorrectAnswer)
						{
							if (ms_iCurrentQuestionValue>0)
							{								
								ms_bNewPoints[ms_iAnsweringPlayer]=true;
								ms_iNewPoints[ms_iAnsweringPlayer]=ms_iCurrentQuestionValue;
								ms_iNewPointsFrame[ms_iAnsweringPlayer]=0;

							}
							
							// A higher value takes the best answer; an equal value takes it only
							// with a faster time. State 22 resets this to 0 and 60000 ms, so a
							// value of 0 never qualifies.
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

							if ((CHAL_REWARDTYPE[ms_iGameChallenge]==1)||
								(CHAL_REWARDTYPE[ms_iGameChallenge]==5))					
							{
								// For reward types 1 and 5 the time left on the question becomes
								// the built time. Example: 10000 ms allowed, answered at 3500,
								// gives 6500.
								ms_lQuestionBuildedTime=CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime;
								ms_lAddingBuildedTime=ms_lQuestionBuildedTime;						
							}
						}
						// The else below pairs with the inner if, not with the challenge test, so
						// both the penalty and the bonus apply only in challenge 15. A wrong
						// answer costs 5000 ms and disqualifies the player once the remaining time
						// minus this answer's elapsed time would drop below zero. A right answer
						// adds 5000 ms, capped at 80000.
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
						
						// This must run before the reset below, because it uses the elapsed time
						// as adjusted above. A correct answer within 5001 ms therefore costs the
						// bomb nothing.
						if(ms_iGameChallenge==5)
							ms_lBombTime-=ms_lChoiceElapsedTime;
						// The elapsed time is charged to the player's total once and then cleared,
						// so later states cannot deduct it again.
						if(CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
						{
							ms_lTotalBuildedTime[ms_iAnsweringPlayer]-=ms_lChoiceElapsedTime;						
							ms_lChoiceElapsedTime=0;
						}
					}				
				break;

			case 14:
				{
					ms_bAllowMenuActivation=true;
					SetQuizMessage(Main.ms_vTextMisc[6],CHAL_CHRONOTYPE[ms_iGameChallenge]==1&&CHAL_BLOCKS[ms_iGameChallenge][0]==1);					
					ms_iMultiplier[ms_iAnsweringPlayer]=0;
					SndManager.PlaySound((byte)8,0);
					ms_bCorrectAnswer=false;
					ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
					ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
					if (ms_iIncorrectCombo[ms_iAnsweringPlayer]>ms_iBestIncorrectCombo[ms_iAnsweringPlayer])
						ms_iBestIncorrectCombo[ms_iAnsweringPlayer]=ms_iIncorrectCombo[ms_iAnsweringPlayer];
					// Unlike a wrong answer in state 13, the timeout also clears the stake.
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
					// Round robin over the contestants. State 19 sets this to -1, so the first
					// pick is player 0.
					ms_iChoosePlayer=(byte) ((ms_iChoosePlayer+1)%ms_iNumContestants);	
					
					// Skip the themes that have already been chosen
					while(ms_iChoosedTheme[ms_iGameThemes[0]]==1)
						ms_iGameThemes[0]=(ms_iGameThemes[0]+1)%CHOOSETHEME_TRIANGLES.length;						
					
					break;
				}

			case 18:
				{
					ms_bAllowMenuActivation=true;
					ms_iSectSelectFrame=0;
					ms_iSectSelectPage=0;					
					ms_iBuzzTalkFrame=0;
					
						if(ms_bSectSelectGuide)
							SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[0]]);						
					
					break;
				}

			case 19:
				{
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
								// Past the last world, the increments are undone and the game
								// moves to state 50. The break leaves only the mode switch, so the
								// save below still runs.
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
								ms_iGameChallenge=GAMEMODE_CHALLENGE[1][0][ms_iGameStage];
								Main.RequestStateChange(20);
								break;
							}
						case 2:
							{
								if(!ModeMenu.ms_bContinueGame)
								{
									// The stage order is 0, 1, then 2 plus Game.Random(4), then 6
									// onward. From any stage 2..5 the jump to 5 makes the
									// increment land on 6. When continuing a saved game, the stage
									// is kept as it is.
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
								// Clearing the explosion state here lets state 22 run its full
								// turn and score reset for the first round of challenge 11.
								if(ms_iGameChallenge==11)
									ms_iBombExpState=0;
								break;
							}
					}
					// Progress is saved after the next stage is chosen, whichever mode branch ran.
					SetSaveHiscoreData(true, false);
					MiscUtils.SaveData(0);
					break;
				}

		    case 20:
		    	{
		    		ms_bAllowMenuActivation=true;
		    		ms_iGameRound=0;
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
		    		ms_iAnnouncerOffsetX=360;

		    		ms_zHudTitleText1=Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
		    		ms_zHudTitleText2=Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
					ms_iIntroTxt_X=480;
					ms_iIntroTxtIncX=0;
					ms_iIntroX=120;
					ms_iIntroY=160;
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
		    		ms_iSpBg_W=240;
		    		ms_iSpBg_H=320;
		    		ms_iSpBg_X=0;
		    		ms_iSpBg_Y=0;
		    		ms_iSpBg_Inc=80;
		    		// These override the width and x above. A 360-wide background at -60 is
		    		// centred on the 240 screen: (240-360)/2 = -60.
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

					if(ms_iGameChallenge==0&&ms_iGameMode==1)
					{
						SetBuzzSpeech(Main.ms_vTextMisc[142]);	
					}
					else
						SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);

					// A single-page text is already on its last page.
					if(SECTION_RULES_TXT[ms_iGameChallenge].length==1)					
						ms_bLastSpeechPage=true;
					ms_iAnnouncerX=240-ANNOUNCER_WIDTH;
					ms_iSpeechPage=0;
					ms_iBuzzTalkFrame=0;
					break;
				}

			case 22:
				{
					SetRoundQuestions();
					Main.ms_bFadingIn=true;
					ms_bDrawPrevPlayer=false;
					ms_iSelectedAnswer=-1;
					ms_iBestAnswerPlayer=-1;
					ms_iNumRounds=CHAL_ROUNDS[ms_iGameChallenge];
					// In mode 2 these challenges run one round per contestant.
					if(ms_iGameMode==2&&(ms_iGameChallenge==12||ms_iGameChallenge==11))
						ms_iNumRounds=ms_iNumContestants;
					SetQuizMessage("",false);
					if(ms_iGameChallenge==11)
						ms_lChoiceElapsedTime=0;
					// A round of challenge 11 that follows an explosion state of 1 keeps the
					// current turn and best score. This test has to come before the bomb switch
					// below, which sets ms_iBombExpState back to 0.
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
									// Time shrinks with each round. Example: 30000 ms gives 30000
									// in round 0 and 15000 in round 1.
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
									// These sizes read graphics that state 20 added only for
									// challenge 5 (26) and challenge 11 (27).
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
						ms_iContestantGfx[i]=ms_iContestantID[i]*7+74;
						ms_iContestantOldGfx[i]=ms_iContestantGfx[i];
						ms_iContestantAlpha[i]=255;
					}
					// This picks one of two tracks from the frame parity.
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
						// Negative slots show player 0's face; the others cycle through the six
						// faces, starting after player 0's ID. Example: ID 5 starts at 0.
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
					// The victim is the first contestant other than the best answerer, so at least
					// two contestants are needed.
					ms_iPntStealVictim=0;
					if(ms_iPntStealVictim==ms_iBestAnswerPlayer)					
						ms_iPntStealVictim=1;
					SetBuzzComment(Main.ms_vTextMisc[134],ms_iBestAnswerPlayer);
					break;
				}

			case 28:
				{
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
					if(ms_bCorrectAnswer)
						SetBuzzComment(Main.ms_vTextMisc[130+ms_iBuzzCommentID],ms_iPreviousPlayer);
					else
						SetBuzzComment(Main.ms_vTextMisc[126+ms_iBuzzCommentID],ms_iPreviousPlayer);
					break;
				}
			
			case 30:
				{									
					int con=0;					
					// con ends as the highest index that is not disqualified, or 0 if every
					// contestant is.
					for(int i=0;i<ms_iNumContestants;i++)
						if(!ms_bDisqualified[i])
							con=i;
					if(ms_iGameChallenge==15)
					{
						// The long term makes the product a long before the division, so it cannot
						// overflow int first. Example: best score 1000 with 60000 ms left gives
						// 1000*60000/40000 = 1500. The 80000 cap in challenge 15 limits this to
						// twice the best score.
						ms_iRoundScore[con]=(int) (ms_iFinalBestScore*ms_lTotalBuildedTime[con]/40000L);
						ms_iTotalScore[con]=ms_iRoundScore[con];
					}
					
					ms_bAllowMenuActivation=true;
					SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);					
					if(RESULTS_TEXTIDS.length==1)
						ms_bLastSpeechPage=true;
					
					ms_iSpeechPage=0;
					ms_iScrollX=240;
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
					// Outside mode 2 the results stage index is doubled.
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
						// Thresholds are tested from low to high so the last one reached wins.
						// This assumes the three values rise; -1 means no medal.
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
						// Each pass takes the highest score still without a medal. Example: scores
						// 500,300,300,100 give 2,1,1,0. Slots beyond the contestant count stay -1.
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
					// The ending depends only on achievement flag 9.
					ms_bGoodEnding=ModeMenu.ms_bNewAchievements[9];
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
		PlayQuizMusic();
		// The state start time is taken after the music call, at the very end.
		ms_iStateInitTime=System.currentTimeMillis();		
	}

}
