package com.sollanex.buzz.bravo;
import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz {
    static boolean ms_bShowNewUnlockedGame;
    static int ms_iAnsweringPlayer;
    static byte ms_iBestCombo;
    static byte ms_iBestComboPlayer;
    static byte ms_iBestCorrects;
    static byte ms_iBestCorrectsPlayer;
    static int ms_iBestScore;
    static byte ms_iBestScorePlayer;
    static byte ms_iBestTimePlayer;
    static byte ms_iGameChallenge;
    static int ms_iGameMode;
    static int ms_iGameStage;
    static int ms_iGameWorld;
    static int ms_iNumContestants;
    static int ms_iUnlockedWorld;
    static int ms_iWinnerPlayer;
    static long ms_lBestTime;
    static int ms_s1P_ContestantID;
    static int ms_s1P_GameStage;
    static int ms_s1P_GameWorld;
    static int ms_s1P_NumContestants;
    static int ms_s1P_TotalScore;
    static int ms_sMP_GameStage;
    static int ms_sMP_GameWorld;
    static int ms_sMP_NumContestants;
    static final byte GAMEMODE_CHALLENGE[][][];
    static byte ms_iGameMedals[][];
    static final short MEDAL_PNTS[][];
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
    static String ms_s1P_ContestantName;
    static int ms_sMP_TotalScore[];
    static int ms_sMP_ContestantID[];
    static String ms_sMP_ContestantName[];
    static final byte BUZZTALK_FRAMES[];

    /**
     * Two independent jobs. _bPlayData snapshots the current game into the 1P or MP save slot,
     * depending on ms_iGameMode. _bRecordData updates the hiscore table, medals, multiplayer bests
     * and achievements. Modes other than 0 and 2 save nothing.
     */
    static void SetSaveHiscoreData(boolean _bPlayData, boolean _bRecordData) {
        if(_bPlayData) {
            if(ModeQuiz.ms_iGameMode == 0) {
                ModeMenu.ms_bSavedGame_1P = true;
                ModeQuiz.ms_s1P_GameStage = ModeQuiz.ms_iGameStage;
                ModeQuiz.ms_s1P_GameWorld = ModeQuiz.ms_iUnlockedWorld;
                ModeQuiz.ms_s1P_NumContestants = 1;
                // A stage beyond the last index of GAMEMODE_CHALLENGE leaves the 1P save flag
                // cleared.
                if(ModeQuiz.ms_iGameStage > ModeQuiz.GAMEMODE_CHALLENGE.length - 1) {
                    ModeMenu.ms_bSavedGame_1P = false;
                }

                ModeQuiz.ms_s1P_TotalScore = ModeQuiz.ms_iTotalScore[0];
                ModeQuiz.ms_s1P_ContestantID = ModeQuiz.ms_iContestantID[0];
                ModeQuiz.ms_s1P_ContestantName = ModeQuiz.ms_zContestantName[0];
                ModeQuiz.ms_bShowNewUnlockedGame = false;
                // Uses the round score without ms_iNewPoints against the lowest threshold of the
                // challenge. The "new unlock" flag is raised only the first time this challenge
                // unlocks.
                if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][0] && !ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge]) {
                    ModeQuiz.ms_bShowNewUnlockedGame = true;
                    ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameChallenge] = true;
                }
            }
            else if(ModeQuiz.ms_iGameMode == 2) {
                ModeMenu.ms_bSavedGame_MP = true;
                if(ModeQuiz.ms_iGameStage > ModeQuiz.GAMEMODE_CHALLENGE[ModeQuiz.ms_iGameMode][0].length - 1) {
                    ModeMenu.ms_bSavedGame_MP = false;
                }

                ModeQuiz.ms_sMP_GameStage = ModeQuiz.ms_iGameStage;
                ModeQuiz.ms_sMP_GameWorld = 0;
                ModeQuiz.ms_sMP_NumContestants = ModeQuiz.ms_iNumContestants;
                int i = 0;
                // Always copies four slots whatever ms_iNumContestants is, so these arrays need at
                // least four entries.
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
            // Contestants are inserted one after another, so in multiplayer later players are
            // ranked against entries that earlier players just added.
            for(p = 0; p < ModeQuiz.ms_iNumContestants; ++p) {
                ModeQuiz.ms_iHiscorePlace = 3;
                int i;
                // Place starts at 3 (off the table) and moves up while the score is at least the
                // entry above it, so a tie ranks ahead of the existing entry. For example, with
                // 900, 500, 200 and a score of 500, the place ends at 1. The i < 3 bound keeps the
                // place from going below 0.
                for(i = 0; i < 3 && ModeQuiz.ms_iRoundScore[p] + ModeQuiz.ms_iNewPoints[p] >= ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][ModeQuiz.ms_iHiscorePlace - 1]; ++i) {
                    --ModeQuiz.ms_iHiscorePlace;
                }

                if(ModeQuiz.ms_iHiscorePlace < 3) {
                    // Shifts from the bottom up so each entry is copied before it is overwritten.
                    // The old last entry drops off the table.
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
                // Every threshold met overwrites the medal, so the result is the highest index
                // reached plus one (1..3). This relies on each MEDAL_PNTS row being ascending. If
                // no threshold is met, the stored medal is left unchanged.
                for(p = 0; p < 3; ++p) {
                    if(ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iAnsweringPlayer] + ModeQuiz.ms_iNewPoints[ModeQuiz.ms_iAnsweringPlayer] >= MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][p]) {
                        ModeQuiz.ms_iGameMedals[ModeQuiz.ms_iGameWorld][ModeQuiz.ms_iGameStage] = ((byte)(p + 1));
                    }
                }
            }

            if(ModeQuiz.ms_iGameMode == 2) {
                // Comparisons are strict, so on a tie the earlier player keeps the best. The
                // running bests are not reset here, so they carry over from whatever held them
                // before this call.
                for(p = 0; p < ModeQuiz.ms_iNumContestants; ++p) {
                    if(ModeQuiz.ms_iTotalScore[p] > ModeQuiz.ms_iBestScore) {
                        ModeQuiz.ms_iBestScore = ModeQuiz.ms_iTotalScore[p];
                        ModeQuiz.ms_iBestScorePlayer = ((byte)p);
                    }

                    if(ModeQuiz.ms_iCorrectAnswers[p] > ModeQuiz.ms_iBestCorrects) {
                        ModeQuiz.ms_iBestCorrects = ModeQuiz.ms_iCorrectAnswers[p];
                        ModeQuiz.ms_iBestCorrectsPlayer = ((byte)p);
                    }

                    if(ModeQuiz.ms_lBestAnswerTime[p] < ModeQuiz.ms_lBestTime) {
                        ModeQuiz.ms_lBestTime = ModeQuiz.ms_lBestAnswerTime[p];
                        ModeQuiz.ms_iBestTimePlayer = ((byte)p);
                    }

                    if(ModeQuiz.ms_iBestCorrectCombo[p] > ModeQuiz.ms_iBestCombo) {
                        ModeQuiz.ms_iBestCombo = ModeQuiz.ms_iBestCorrectCombo[p];
                        ModeQuiz.ms_iBestComboPlayer = ((byte)p);
                    }
                }
            }

            // Each achievement is granted at most once: it is skipped if already cleared or still
            // pending as new. Granting sets both flags, stores the winner's name and bumps the
            // count. Several achievements can be granted in one call.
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

            // A best time of zero never qualifies. Achievement 3 uses the stricter limit of 500,
            // so a time of 500 or less can grant both 2 and 3 together.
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

            // Needs a round with no incorrect answers, and only on challenge 10 or 4.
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
                            // The break leaves only the stage loop; the outer loop keeps scanning,
                            // which does not change the result.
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
                        // Three is the highest value the medal loop above can store.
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
     * Layers the presenter sprites over base image 172, so the draw order sets which image ends up
     * on top. Size 256 draws directly on the canvas. Any other size goes through DrawEX, which
     * gets no canvas. States other than 0, 1 and 2 draw only the base.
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
                // Scaled drawing uses fixed frames, with no talking or blink animation.
                if (_iSize != 256) {
                    GfxManager.DrawEX(173, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(176, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    GfxManager.DrawEX(174, _iX, _iY, _iSize, _iSize, 256, 0, 0);
                    return;
                }


                if(_bTalking) {
                    // The frame counter wraps through BUZZTALK_FRAMES. A nonzero entry swaps 176
                    // for 175.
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
                // 177 shows for 5 of every 60 frames.
                if((Main.ms_iFrame % 60) < 5) {
                    GfxManager.Draw(_g, 177, _iX, _iY, 0, 0);
                }
            }
            else if(_iState == 2) {
                GfxManager.Draw(_g, 173, _iX, _iY, 0, 0);
                // State 2 has no scaled path; _iSize affects only the base image.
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
                        // Opposite mapping to state 0: a nonzero entry draws 176 and a zero entry
                        // draws 179.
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

                    // && binds tighter than ||, so 180 shows on frames 0–5 and 13–17 of each 60.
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
}
