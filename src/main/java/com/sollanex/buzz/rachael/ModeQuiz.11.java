package com.sollanex.buzz.rachael;
import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz
{
	static final short		MEDAL_PNTS[][];
	
	static boolean		ms_bShowNewUnlockedGame;
	static byte			ms_iBestCombo, ms_iBestComboPlayer;
	
	static int			ms_iGameMode;
	static int			ms_iGameWorld;
	static byte			ms_iGameChallenge;
	static int			ms_iAnsweringPlayer;
	static int			ms_iWinnerPlayer;
	static long			ms_lBestTime;
	static int			ms_iBestScore;
	static byte			ms_iBestCorrects;
	static byte			ms_iBestCorrectsPlayer, ms_iBestScorePlayer, ms_iBestTimePlayer;
	static int			ms_s1P_NumContestants;
	static int			ms_s1P_GameWorld;
	static int			ms_s1P_GameStage;
	static int			ms_s1P_ContestantID;
	static String		ms_s1P_ContestantName;
	static int			ms_s1P_TotalScore;	
		
	static byte		[][] ms_iGameMedals;
	static final byte [][][] GAMEMODE_CHALLENGE;
	
	// 2P
	static int			ms_sMP_GameWorld;
	static int			ms_sMP_GameStage;
	static int			ms_sMP_NumContestants;
	static int			ms_sMP_ContestantID[];
	static String		ms_sMP_ContestantName[];
	static int			ms_sMP_TotalScore[];


	static int			ms_iNumContestants;
	
	static int			ms_iRoundScore[], ms_iNewPoints[], ms_iTotalScore[]; 
	static byte			ms_iCorrectAnswers[], ms_iIncorrectAnswers[];
	static byte			ms_iBestCorrectCombo[];
	static long			ms_lBestAnswerTime[];
	static int			ms_iContestantID[];
	static String		ms_zContestantName[];
	static int			ms_iHiscorePlace;
	
	static int			ms_iGameStage, ms_iUnlockedWorld;
	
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

				// Past the last stage the 1P save flag is cleared, so no save is offered.
				if (ms_iGameStage > GAMEMODE_CHALLENGE.length - 1)
					ModeMenu.ms_bSavedGame_1P = false;
				
				ms_s1P_TotalScore = ms_iTotalScore[0];
				ms_s1P_ContestantID = ms_iContestantID[0];
				ms_s1P_ContestantName = ms_zContestantName[0];
				// Reset first so the flag is set only by an unlock that happens in this call.
				ms_bShowNewUnlockedGame = false;
				// Unlock only the first time the top-medal threshold is reached, so the new-game
				// notice shows once.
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
				
				// All four slots are copied whatever the contestant count, so these arrays need at
				// least four entries.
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
				// Walk up from below the last place: a score equal to an entry ranks above it, so
				// ties push the older entry down. With at most three steps the place never drops
				// below 0. Example: table 900, 700, 500 and a score of 700 gives place 1.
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
					// Shift from the bottom upward so each entry is copied before it is
					// overwritten; the old third entry is dropped.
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
				// Every threshold met overwrites the medal, so the last one passed wins and the
				// stored value is 1 to 3. With no threshold met the old medal stays. The
				// thresholds in each MEDAL_PNTS row need to rise for this to give the highest
				// medal.
				for (int l = 0; l < 3; l++)
				{
					if (ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][l])
						ms_iGameMedals[ ms_iGameWorld ][ ms_iGameStage ] = (byte) (l + 1);
				}
			}
			
			if (ms_iGameMode == 2)
			{
				for (int n = 0; n < ms_iNumContestants; n++)
				{
					// Strict comparisons keep the lower-numbered player on a tie.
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
					// Best time is the smallest value, so it is compared with less-than.
					if (ms_lBestAnswerTime[n] < ms_lBestTime)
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
			
			// A time of zero never qualifies, only a positive time up to the limit.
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
				// Needs a medal (non-zero) in every world and stage, across all modes played so
				// far.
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
				// Needs the top medal (3) in every world and stage.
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
	
	static final byte BUZZTALK_FRAMES[];
	/**
	 * Draws the presenter in layers: base, then body, mouth and eyes on top. Size 256 is full
	 * size. Other sizes in states 0 and 1 are drawn scaled through DrawEX and skip the talk and
	 * blink animation. State 2 always draws at full size.
	 */
	static void DrawPresenter(Canvas _g, int x, int y, int iState, int iPresenterSize, boolean bTalk)
	{
		// Any drawing exception is logged and swallowed, so the rest of the frame still draws.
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
					
					// Blink overlay for 5 of every 60 frames.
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
					
					// Overlay shows twice per 60 frames: frames 0-5 and 13-17.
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
}
