package com.sollanex.buzz.mimmi;

import android.graphics.Canvas;
import android.util.Log;

/**
 * Holds the quiz state as statics. It also writes the saved game, high scores, medals and
 * achievements kept in ModeMenu.
 */
public class ModeQuiz
{
		static int 							ms_iGameWorld;						//current game world
		static int 							ms_iGameStage;						//current game stage
		static byte 						ms_iGameChallenge;					//current game challenge
		static int 							ms_iGameMode;						//current game mode
		
		static int 							ms_iUnlockedWorld;					//last unlocked game world
		
		static int 							ms_iNumContestants;					//total of playing players (for the current one) 
		static int 							ms_iWinnerPlayer;					//the winner of the round
		static int 							ms_iAnsweringPlayer;				//for 1 player story (show the player points and avatar)
		
		//Medals
		final static short	MEDAL_PNTS[][];
		
		/**
		 * Indexed [world][stage]; set from MEDAL_PNTS tiers.
		 */
		static byte 						ms_iGameMedals[][];					//medal per world and stage (0 = none, 1 = bronze, 2 = silver, 3 = gold)
		
		//Hi score
		static int 							ms_iHiscorePlace;					//place of the current player in the top 3 (3 if not placed)
		
		//Multiplayer challenge
		static int 							ms_iTotalScore[];					//score for every single player
		/**
		 * Added to the round score before high score, medal and top scorer checks.
		 */
		static int 							ms_iNewPoints[];					//new points from a round (awarded/lost for the player points)
		static int 							ms_iRoundScore[];					//score for every single player (for the round)
		static byte	 						ms_iCorrectAnswers[];				//amount of correct answers
		static byte 						ms_iIncorrectAnswers[];				//amount of wrong answers
		static byte	 						ms_iBestCorrectCombo[];				//best of answer (streak)
		static long 						ms_lBestAnswerTime[];				//best of answer (time)
		static int 							ms_iBestScore;						//best of score (rest)
		static byte 						ms_iBestScorePlayer;				//highest of score (id of player)
		static byte 						ms_iBestCorrects;					//best of correct answers (rest)
		static byte 						ms_iBestCorrectsPlayer;				//best of correct answers (id of player)
		static long 						ms_lBestTime;						//lowest answer time (rest)
		static byte 						ms_iBestTimePlayer;					//lowest answer time (id of player)
		static byte 						ms_iBestCombo;						//best combo (rest)
		static byte 						ms_iBestComboPlayer;				//best combo (id of player)
		
		//Game challenges per mode and stage
		static final byte 						GAMEMODE_CHALLENGE[][][];
		
		//Short term saved data
		//Story
		static int 							ms_s1P_GameWorld;					//saved game for the 1P
		static int 							ms_s1P_GameStage;					//saved game for the 1P
		static int 							ms_s1P_NumContestants;				//saved game for the 1P
		static int 							ms_s1P_ContestantID;				//saved game for the 1P
		static String						ms_s1P_ContestantName;				//saved game for the 1P
		static int 							ms_s1P_TotalScore;					//saved game for the 1P
		static int							ms_sMP_GameWorld;					//saved game for the MP
		static int 							ms_sMP_GameStage;					//saved game for the MP
		static int 							ms_sMP_NumContestants;				//saved game for the MP
		static int 							ms_sMP_ContestantID[];				//saved game for the MP
		static String[]						ms_sMP_ContestantName;				//saved game for the MP
		static int 							ms_sMP_TotalScore[];				//saved game for the MP
		//Contestants
		static int 							ms_iContestantID[];		
		static String						ms_zContestantName[];
		
		static boolean 						ms_bShowNewUnlockedGame;			//the popup message that a new game is unlocked
		
		static void SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData)
		{
			if(_bPlayData)
			{
				if(ms_iGameMode == 0)
				{
					ModeMenu.ms_bSavedGame_1P			= true;
					ms_s1P_GameStage					= ms_iGameStage;
					// The unlocked world is saved here, not the world being played.
					ms_s1P_GameWorld					= ms_iUnlockedWorld;
					ms_s1P_NumContestants				= 1;
					// The saved-game flag is cleared once the stage index passes the bound, but
					// the data below is still written.
					if(ms_iGameStage > GAMEMODE_CHALLENGE.length-1)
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
					// In multiplayer the bound is the stage count of the first challenge row for
					// this mode.
					if(ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length-1)
					{
						ModeMenu.ms_bSavedGame_MP		= false;
					}
					ms_sMP_GameStage					= ms_iGameStage;
					ms_sMP_GameWorld					= 0;
					ms_sMP_NumContestants				= ms_iNumContestants;
					// All four slots are copied whatever the contestant count, so each array must
					// hold at least four entries.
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
					// After the loop this holds only the last contestant's place.
					ms_iHiscorePlace 		= 3;
					
					for(int j=0; j<3; j++)
					{
						// ms_iHiscorePlace starts at 3 and moves up one slot per table entry the
						// score meets or beats, so a tie ranks above the existing entry. With a
						// table of 900, 500, 300 and a score of 500, it passes 300 and 500, stops
						// at 900 and lands in place 1.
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
						// Every tier reached overwrites the stored medal, so the highest tier
						// reached this time wins. If no tier is reached, the stored medal stays as
						// it was.
						if((ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer]) >= MEDAL_PNTS[ms_iGameChallenge][i])
						{
							ms_iGameMedals[ms_iGameWorld][ms_iGameStage] = (byte)(i + 1);
						}
					}
				}
				
				//Set best events
				if(ms_iGameMode == 2)
				{
					for(int i=0; i<ms_iNumContestants; ++i)
					{
						// Only strict improvements replace a best, so on a tie the earlier record
						// and player stay. These bests are not reset here, so they carry over
						// between calls.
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
						if(ms_lBestAnswerTime[i] < ms_lBestTime)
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
					// Each award is given once, to the round winner, and it counts one towards the
					// achievement total. A combo of 20 or more also passes this check, so both
					// combo awards can arrive together.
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
					// A time of zero never counts. One time of 500 or less unlocks both
					// quick-answer awards in the same call, and the counter goes up by two.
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
					boolean bGiveReward = true;
					// The break leaves only the inner loop, but once the flag is false it stays
					// false.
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
							// 3 is gold, so anything lower blocks the award.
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
		
		/**
		 * The 256 size draws at natural size through Draw. Any other size goes through DrawEX with
		 * the same size on both axes. States other than 0, 1 and 2 draw only the shadow.
		 */
		static void DrawPresenter(Canvas _g, int _iX, int _iY, int _iState, int _iSize, boolean _bTalking)
		{
			//_iState -> 1 if the presenter would be upset
			
			//Draw shadow
			try
			{
				if(_iSize != 256)
				{
					GfxManager.DrawEX(172,	_iX, _iY, _iSize, _iSize, 256, 0, 0 );	
				}
				else
				{
					GfxManager.Draw(_g,172,	_iX, _iY, 0, 0 );	
				}
				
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
						
						// Here a nonzero talk frame picks 176 and otherwise 179, the opposite of
						// the state 2 mapping.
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
		 * Indexed by frame modulo its length; zero entries pick the alternate mouth image.
		 */
		static final byte BUZZTALK_FRAMES[];
}
