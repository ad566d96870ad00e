package com.sollanex.buzz.legend;
import android.graphics.Canvas;
import android.util.Log;

/**
 * Static state for one quiz session, plus the saved-game snapshots and end-of-round statistics
 * that are copied into ModeMenu.
 */
public class ModeQuiz {    
 	static int ms_iGameMode; 
	static int ms_iGameStage; 
	static int ms_iGameWorld; 
	static byte ms_iGameChallenge;
	static int ms_iAnsweringPlayer;
	static int ms_iNumContestants;
	
	static int ms_s1P_GameStage; 
	static int ms_s1P_GameWorld; 
	static int ms_s1P_TotalScore; 
	static int ms_s1P_ContestantID; 
	static String ms_s1P_ContestantName; 
	static int ms_s1P_NumContestants; 
	
	static int ms_sMP_GameStage; 
	static int ms_sMP_GameWorld; 
	static int ms_sMP_NumContestants; 
	static int ms_sMP_TotalScore[]; 
	static int ms_sMP_ContestantID[]; 
	static String ms_sMP_ContestantName[]; 
	static boolean ms_bShowNewUnlockedGame; 
	/**
	 * Indexed [world][stage]. 0 means no medal; otherwise 1 to 3, set from the MEDAL_PNTS
	 * threshold reached.
	 */
	static byte ms_iGameMedals[][]; 
	static int ms_iUnlockedWorld; 
	static final byte GAMEMODE_CHALLENGE[][][];
	
	
	static int ms_iWinnerPlayer;
	static int ms_iBestScore;
	static byte ms_iBestScorePlayer;
	static byte ms_iBestCorrects;
	static byte ms_iBestCorrectsPlayer;
	
	static long ms_lBestTime;
	static byte ms_iBestTimePlayer;
	static byte ms_iBestCombo;
	static byte ms_iBestComboPlayer;
	/**
	 * Per challenge, three point thresholds checked in ascending index order. Entry 0 is also the
	 * unlock threshold.
	 */
	final static short MEDAL_PNTS[][];

	static int ms_iRoundScore[]; 
	static int ms_iNewPoints[]; 
	static byte ms_iCorrectAnswers[]; 
	static byte ms_iIncorrectAnswers[]; 
	static byte ms_iBestCorrectCombo[]; 
	static long ms_lBestAnswerTime[]; 
	static String ms_zContestantName[]; 
	static int ms_iContestantID[]; 

	static int ms_iHiscorePlace; 
	static int ms_iTotalScore[];
	
	static final byte BUZZTALK_FRAMES[];

	/**
	 * _bPlayData snapshots progress so it can be resumed. _bRecordData updates the high-score
	 * table, medals, best stats and achievements. Either flag can be used alone.
	 */
	static void	 SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData)
	{																		
	    
		if(_bPlayData)
	    {
			if(ModeQuiz.ms_iGameMode == 0)
			{
		        ModeMenu.ms_bSavedGame_1P = true;
		        ModeQuiz.ms_s1P_GameStage = ModeQuiz.ms_iGameStage;
		        ModeQuiz.ms_s1P_GameWorld = ModeQuiz.ms_iUnlockedWorld;
		        ModeQuiz.ms_s1P_NumContestants = 1;
		        // The snapshot is still written, but once the stage is past the last index, no
		        // resumable 1P game is offered.
		        if(ModeQuiz.ms_iGameStage > GAMEMODE_CHALLENGE.length - 1)
		            ModeMenu.ms_bSavedGame_1P = false;
		        ModeQuiz.ms_s1P_TotalScore = ModeQuiz.ms_iTotalScore[0];
		        ModeQuiz.ms_s1P_ContestantID = ModeQuiz.ms_iContestantID[0];
		        ModeQuiz.ms_s1P_ContestantName = ModeQuiz.ms_zContestantName[0];
		        ModeQuiz.ms_bShowNewUnlockedGame = false;
		        // Uses the round score without ms_iNewPoints. The "new unlock" notice is raised
		        // only the first time this challenge is unlocked.
		        if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][0])
		            if(!ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge])
		            {
		                ModeQuiz.ms_bShowNewUnlockedGame = true;
		                ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge] = true;
		            }
			}
			else if (ModeQuiz.ms_iGameMode == 2)
	        {
	            ModeMenu.ms_bSavedGame_MP = true;
	            if(ModeQuiz.ms_iGameStage > GAMEMODE_CHALLENGE[ModeQuiz.ms_iGameMode][0].length - 1)
	                ModeMenu.ms_bSavedGame_MP = false;
	            ModeQuiz.ms_sMP_GameStage = ModeQuiz.ms_iGameStage;
	            ModeQuiz.ms_sMP_GameWorld = 0;
	            ModeQuiz.ms_sMP_NumContestants = ModeQuiz.ms_iNumContestants;
	            // Always copies four slots, whatever ms_iNumContestants is, so all six arrays need
	            // at least four entries.
	            for(int p = 0; p < 4; p++)
	            {
	                ModeQuiz.ms_sMP_TotalScore[p] = ModeQuiz.ms_iTotalScore[p];
	                ModeQuiz.ms_sMP_ContestantID[p] = ModeQuiz.ms_iContestantID[p];
	                ModeQuiz.ms_sMP_ContestantName[p] = ModeQuiz.ms_zContestantName[p];
	            }

	        }
		}
		
		if(_bRecordData)
	    {
			for(int p = 0; p < ModeQuiz.ms_iNumContestants; p++)
	        {
	            // The table holds three scores, best first. Place 3 means "not on the board".
	            // Example: table 900, 500, 200 and score 600 gives 600>=200 then 600>=500,
	            // stopping at 900, so the place is 1. The n<3 guard stops before index -1. Because
	            // of >=, a tie ranks above the existing entry.
	            ModeQuiz.ms_iHiscorePlace = 3;
	            for(int n = 0; n < 3 && 
	            		ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p] >= 
						ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace - 1]; n++)
	                ModeQuiz.ms_iHiscorePlace--;

	            // Each contestant is inserted in turn, so a later one can push an earlier one down
	            // or off. ms_iHiscorePlace is left holding the last contestant's place.
	            if(ModeQuiz.ms_iHiscorePlace < 3)
	            {
	                // Shifts the entries below the new place down one, dropping the last. For
	                // place 1: [2]=[1]. The table becomes 900, 600, 500.
	                for(int n = 2; n > ModeQuiz.ms_iHiscorePlace; n--)
	                {
	                    ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][n - 1];
	                    ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][n - 1];
	                    ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][n] = ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][n - 1];
	                }

	                ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p];
	                ModeMenu.ms_iHiScoreChara[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = ModeQuiz.ms_iContestantID[p];
	                ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace] = new String(ModeQuiz.ms_zContestantName[p]);
	           }
	        }

	        if(ModeQuiz.ms_iGameMode == 0)
	        {
	            // The loop ascends, so the last threshold met sets the medal. The stored value is
	            // overwritten rather than kept at its maximum. If no threshold is met, the stored
	            // medal is left unchanged.
	            for(int i = 0; i < 3; i++)
	                if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][i])
	                    ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] = (byte)(i + 1);

	        }
	        
	        // Compares against the current ms_iBest* values, so they must be reset before this
	        // call. ms_lBestTime needs a large start value because it uses <. Strict comparisons
	        // give ties to the lower player index.
	        if(ModeQuiz.ms_iGameMode == 2)
	            for(int p = 0; p < ModeQuiz.ms_iNumContestants; p++)
	            {
	                if(ModeQuiz.ms_iTotalScore[p] > ModeQuiz.ms_iBestScore)
	                {
	                    ModeQuiz.ms_iBestScore = ModeQuiz.ms_iTotalScore[p];
	                    ModeQuiz.ms_iBestScorePlayer = (byte)p;
	                }
	                if(ModeQuiz.ms_iCorrectAnswers[p] > ModeQuiz.ms_iBestCorrects)
	                {
	                    ModeQuiz.ms_iBestCorrects = ModeQuiz.ms_iCorrectAnswers[p];
	                    ModeQuiz.ms_iBestCorrectsPlayer = (byte)p;
	                }
	                if(ModeQuiz.ms_lBestAnswerTime[p] < ModeQuiz.ms_lBestTime)
	                {
	                    ModeQuiz.ms_lBestTime = ModeQuiz.ms_lBestAnswerTime[p];
	                    ModeQuiz.ms_iBestTimePlayer = (byte)p;
	                }
	                if(ModeQuiz.ms_iBestCorrectCombo[p] > ModeQuiz.ms_iBestCombo)
	                {
	                    ModeQuiz.ms_iBestCombo = ModeQuiz.ms_iBestCorrectCombo[p];
	                    ModeQuiz.ms_iBestComboPlayer = (byte)p;
	                }
	            }

	        
	        // Achievements run in every mode and look only at ms_iWinnerPlayer. Checking both
	        // flags awards each one at most once, and the name is copied at that moment.
	        if(!ModeMenu.ms_bAchievementCleared[0] && !ModeMenu.ms_bNewAchievements[0] && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 10)
	        {
	           ModeMenu.ms_bNewAchievements[0] = true;
	           ModeMenu.ms_bAchievementCleared[0] = true;
	            ModeMenu.ms_zAchievementName[0] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        
	        if(!ModeMenu.ms_bAchievementCleared[1] && !ModeMenu.ms_bNewAchievements[1] && ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer] >= 20)
	        {
	           ModeMenu.ms_bNewAchievements[1] = true;
	           ModeMenu.ms_bAchievementCleared[1] = true;
	            ModeMenu.ms_zAchievementName[1] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        // The >0 test excludes an unrecorded time. A time of 500 or less also satisfies
	        // achievement 3 in the same call.
	        if(!ModeMenu.ms_bAchievementCleared[2] && !ModeMenu.ms_bNewAchievements[2] && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 1000L)
	        {
	            ModeMenu.ms_bNewAchievements[2] = true;
	           ModeMenu.ms_bAchievementCleared[2] = true;
	            ModeMenu.ms_zAchievementName[2] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[3] && !ModeMenu.ms_bNewAchievements[3] && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] > 0L && ModeQuiz.ms_lBestAnswerTime[ModeQuiz.ms_iWinnerPlayer] <= 500L)
	        {
	            ModeMenu.ms_bNewAchievements[3] = true;
	            ModeMenu.ms_bAchievementCleared[3] = true;
	            ModeMenu.ms_zAchievementName[3] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[4] && !ModeMenu.ms_bNewAchievements[4] && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 5000)
	        {
	            ModeMenu.ms_bNewAchievements[4] = true;
	            ModeMenu.ms_bAchievementCleared[4] = true;
	            ModeMenu.ms_zAchievementName[4] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[5] && !ModeMenu.ms_bNewAchievements[5] && ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iWinnerPlayer] >= 10000)
	        {
	            ModeMenu.ms_bNewAchievements[5] = true;
	            ModeMenu.ms_bAchievementCleared[5] = true;
	            ModeMenu.ms_zAchievementName[5] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        // Only for challenges 10 and 4, and only with no incorrect answers.
	        if(!ModeMenu.ms_bAchievementCleared[6] && !ModeMenu.ms_bNewAchievements[6] && (ModeQuiz.ms_iGameChallenge == (byte)10 || ModeQuiz.ms_iGameChallenge == (byte)4) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0)
	        {
	            ModeMenu.ms_bNewAchievements[6] = true;
	            ModeMenu.ms_bAchievementCleared[6] = true;
	            ModeMenu.ms_zAchievementName[6] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        if(!ModeMenu.ms_bAchievementCleared[7] && !ModeMenu.ms_bNewAchievements[7] && (ModeQuiz.ms_iGameChallenge == (byte)7 || ModeQuiz.ms_iGameChallenge == (byte)13) && ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer] == 0)
	        {
	            ModeMenu.ms_bNewAchievements[7] = true;
	            ModeMenu.ms_bAchievementCleared[7] = true;
	            ModeMenu.ms_zAchievementName[7] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	            ModeMenu.ms_iNumAchievements++;
	        }
	        
	        // Awarded when every world/stage slot holds a medal. The next block requires every
	        // slot to reach 3.
	        if(!ModeMenu.ms_bAchievementCleared[8] && !ModeMenu.ms_bNewAchievements[8])
	        {
	            boolean bGiveReward = true;
	            for(int m = 0; m < ModeQuiz.ms_iGameMedals.length; m++)
	            {
	                for(int s = 0; s < ModeQuiz.ms_iGameMedals[m].length; s++)
	                    if(ModeQuiz.ms_iGameMedals[m][s] == 0)
	                        bGiveReward = false;

	            }

	            if(bGiveReward)
	            {
	                ModeMenu.ms_bNewAchievements[8] = true;
	                ModeMenu.ms_bAchievementCleared[8] = true;
	                ModeMenu.ms_zAchievementName[8] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	                ModeMenu.ms_iNumAchievements++;
	            }
	        }
	        if(!ModeMenu.ms_bAchievementCleared[9] && !ModeMenu.ms_bNewAchievements[9])
	        {
	            boolean bGiveReward = true;
	            for(int m = 0; m < ModeQuiz.ms_iGameMedals.length; m++)
	            {
	                for(int s = 0; s < ModeQuiz.ms_iGameMedals[m].length; s++)
	                    if(ModeQuiz.ms_iGameMedals[m][s] < 3)
	                        bGiveReward = false;

	            }

	            if(bGiveReward)
	            {
	                ModeMenu.ms_bNewAchievements[9] = true;
	                ModeMenu.ms_bAchievementCleared[9] = true;
	                ModeMenu.ms_zAchievementName[9] = new String(ModeQuiz.ms_zContestantName[ModeQuiz.ms_iWinnerPlayer]);
	                ModeMenu.ms_iNumAchievements++;
	            }
	        }
	    }
	}
	
	/**
	 * Draws the presenter as stacked layers. Later draws cover earlier ones, so the order matters.
	 * Any exception is logged and swallowed so one bad frame does not stop rendering.
	 */
	static void DrawPresenter(Canvas _g, int _iX, int _iY, int _iState, int _iSize, boolean _bTalking)
	{
	    try
	    {
	      
	    	// 256 means unscaled. Any other size goes through DrawEX with 256 as the reference,
	    	// and the scaled paths have no talking or blinking animation.
	    	if(_iSize != 256)
	    	{
	    		GfxManager.DrawEX(172, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	    	}
	    	else 
	    	{
	    		GfxManager.Draw(_g, 172, _iX, _iY, 0, 0); 
	    	}
	            
	        if(_iState == 0)
	        {	
	        	if(_iSize != 256)
		    	{
	        
		    		GfxManager.DrawEX(173, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(176, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	        	  
		    		GfxManager.DrawEX(174, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    	}
		    	else
		    	{
		    		// This reduces to _bTalking && the BUZZTALK_FRAMES entry is nonzero. The entry
		    		// is picked by the frame counter modulo the table length, cycling the mouth.
		    		if(_bTalking && (!_bTalking ||  BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
		    		{			    		
		    			GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    			GfxManager.Draw(_g, 175, _iX, _iY, 0, 0);
		    		}
		    		else
		    		{
		    			GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    			GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
		    		}		    	
		    		GfxManager.Draw(_g, 174, _iX, _iY, 0, 0);
	    	    
		    		/*eyes*/
		    		if(Main.ms_iFrame % 60 < 5)
		    		{	        		
		    			GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);  
		    		}
		    	}
	        } 
	        else if(_iState == 2)
	        {
	        	// State 2 always draws unscaled, whatever _iSize is.
	        	GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
	        	if(_bTalking && (!_bTalking ||  BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
	        	{
	                GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
	            } else
	            {
	                GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
	            }
		    	GfxManager.Draw(_g, 181, _iX, _iY, 0, 0);
		    	 /*eyes*/                        
		       if(Main.ms_iFrame % 60 < 5)
		    	{
		            GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);
		        }
	        }
	        else if(_iState == 1)
	        {
	        	if(_iSize != 256)
		    	{	        
		    		GfxManager.DrawEX(173, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(178, _iX, _iY, _iSize,_iSize, 256, 0, 0);
		    		GfxManager.DrawEX(176, _iX, _iY, _iSize,_iSize, 256, 0, 0);
	        	  
		    	}
		    	else {
		    		
		    		GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
		    		
		    		GfxManager.Draw(_g, 178, _iX, _iY, 0, 0);
		    	     
		    		// Here 176 is drawn on a nonzero talk frame and 179 otherwise, the reverse of
		    		// state 2.
		    		if(_bTalking && (!_bTalking || BUZZTALK_FRAMES[Main.ms_iFrame % BUZZTALK_FRAMES.length] != 0))
		    		{	    			
		    			GfxManager.Draw(_g, 176, _iX, _iY, 0, 0);
		    		}
		    		else
		    		{
		    			GfxManager.Draw(_g, 179, _iX, _iY, 0, 0);
		    		}	    		
		    		/* eyes*/
		    		if(Main.ms_iFrame % 60 < 6 || (Main.ms_iFrame % 60 > 12 && Main.ms_iFrame % 60 < 18))
		    		{
		    			GfxManager.Draw(_g, 180, _iX, _iY, 0, 0);
		    		} 
		    	}
	        }
	    }catch(Exception e)
	    {
	        e.printStackTrace();
	        Log.d("Buzz2", "DrawPresntr:::" + e.getMessage());
	    }
	}
	
}
