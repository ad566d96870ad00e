package com.sollanex.buzz.legend;

import android.graphics.Bitmap;
import android.util.Log;

public class ModeQuiz {
    static final short[] CHAL_NUMQ;
    static int ANSWERBG_HEIGHT;
    static boolean ms_bShowingMenu, ms_bNewMenuState, ms_bSectSelectGuide;
    static int ms_iMenuState, ms_iNewMenuState, ms_iGameMode, ms_iGameWorld, ms_iUnlockedWorld, ms_iGameStage, ms_iNumThemes;
    static byte ms_iGameChallenge;
    static int ms_iPreviousPlayer;
    static int[] ms_iRoundScore, ms_iTotalScore;
    static boolean[][] ms_iQuestionCorrect;
    static byte[] ms_iMultiplier;

    static short ms_iNumQuestion;
    static int[] ms_iQuestionThemes;
    static final int[][] ms_iUsedQuestionBitmap;
    static final int[] ms_iUsedQuestion;
    static int[] ms_iGameThemes;

    static final int PLYDATA_SIZEX;
    static final int PLYDATA_SIZEY;

    static final byte[][][] GAMEMODE_CHALLENGE;
    static byte[][] ms_iGameMedals;

    static short[] ms_iQuestion;
    static short ms_iCurrentQuestionBaseID;
    static short[] ms_iQuestionTextIDs;
    static int ms_iQuestionType;

    static int ms_iAnsweringPlayer;

    static int ms_s1P_GameWorld, ms_s1P_ContestantID, ms_s1P_TotalScore, ms_s1P_GameStage;
    static String ms_s1P_ContestantName;

    static int ms_sMP_GameStage, ms_sMP_NumContestants;
    static int[] ms_sMP_TotalScore, ms_sMP_ContestantID;
    static String[] ms_sMP_ContestantName;
    static String[] ms_zContestantName;
    static int[] ms_iContestantID;
    static int ms_iNumContestants;
    static long ms_lBestTime;
    static byte ms_iBestCorrects, ms_iBestCombo, ms_iBestCorrectsPlayer, ms_iBestScorePlayer, ms_iBestTimePlayer, ms_iBestComboPlayer;
    static int ms_iBestScore;
    static Bitmap ms_vScoreBoxImg;

    /**
     * Only records the request. ms_bNewMenuState marks it as pending.
     */
    static void RequestMenuStateChange(int _iNewState) {
        ms_iNewMenuState = _iNewState;
        ms_bNewMenuState = true;
    }

    // Game modes: 0 = story, 1 = arcade, 2 = multiplayer
    static void InitQuiz() {

        Log.d("I am in startAPP","paintingame1111111111");

        ms_bShowingMenu = false;
        ms_bNewMenuState = false;
        Main.ms_bNoDraw = true;
        ms_iNewMenuState = 0;
        ms_iMenuState = 0;
        Main.SetMaxFPS(15);
        Main.ms_bNoDraw = true;

        int i, j;

        // Clears the answer flags of all 4 player slots, both for a new game and for a continued
        // one.
        for (i = 0; i < 4; i++)
            for (j = 0; j < ms_iQuestionCorrect[i].length; j++)
                ms_iQuestionCorrect[i][j] = false;

        if (!ModeMenu.ms_bContinueGame) {
            if (ms_iGameMode == 0) {
                ms_iGameWorld = ms_iGameStage = ms_iUnlockedWorld = 0;
                ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
                ms_bSectSelectGuide = true;
                for (i = 0; i < ms_iGameMedals.length; i++)
                    for (j = 0; j < ms_iGameMedals[i].length; j++)
                        ms_iGameMedals[i][j] = 0;

                // Cheat mode unlocks up to the last world.
                if (ModeMenu.ms_bCheatMode)
                    ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
            } else if (ms_iGameMode == 2) {
                ms_iGameWorld = 0;
                // Multiplayer starts at stage -1.
                ms_iGameStage = -1;
                for (i = 0; i < 4; i++) {
                    ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
                }
            } else if (ms_iGameMode == 1) {
                ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
            }
            for (i = 0; i < 4; i++) {
                ms_iRoundScore[i] = 0;
                ms_iTotalScore[i] = 0;
            }
        } else {
            if (ms_iGameMode == 0) {
                ms_iGameStage = ms_s1P_GameStage;
                ms_iUnlockedWorld = ms_s1P_GameWorld;
                ms_iGameWorld = 0;
                // A continued story game always has exactly one contestant.
                ms_iNumContestants = 1;
                ms_bSectSelectGuide = false;
                ms_iTotalScore[0] = ms_s1P_TotalScore;
                ms_iContestantID[0] = ms_s1P_ContestantID;
                ms_zContestantName[0] = ms_s1P_ContestantName;
            } else if (ms_iGameMode == 2) {
                ms_iGameStage = ms_sMP_GameStage;
                ms_iGameWorld = 0;
                ms_iNumContestants = ms_sMP_NumContestants;
                for (int p = 0; p < 4; p++) {
                    ms_iTotalScore[p] = ms_sMP_TotalScore[p];
                    ms_iContestantID[p] = ms_sMP_ContestantID[p];
                    ms_zContestantName[p] = ms_sMP_ContestantName[p];
                }
            }
        }

        Log.d("I am in startAPP","paintingame22222222222222222222");

        // Keeps the unlocked world within the last valid index of GAMEMODE_CHALLENGE[0], including
        // a value restored from a saved game.
        if (ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;

        Log.d("I am in startAPP","paintingame33333333333333333333333");

        ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;

        // Round scores restart at zero even when a game is continued, while total scores are kept.
        for (int p = 0; p < 4; p++) {
            ms_iRoundScore[p] = 0;
        }

        Log.d("I am in startAPP","paintingame4444444444444444444444");

        try {
            for (int l = 0; l < 2; l++) {
                final int iHollowCol = ((l == 0) ? 0x193B72 : 0x3673D7);
                final int iCol = ((l == 0) ? 0x1C214C : 0x122652);
                final int iColHdr = ((l == 0) ? 0x151540 : 0x1A1A45);


                try {
                    Game.doSetColorInt(iHollowCol);                                                                                                 //ANSWER BOX
                    Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 198, ANSWERBG_HEIGHT - 2);

                    Game.doSetColorInt(iColHdr);
                    Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 194, ANSWERBG_HEIGHT - 6);
                    for (j = 2; j < (ANSWERBG_HEIGHT >> 1); j++) {
                        // The blend factor rises from 0 toward 255 over the top half. For example,
                        // with a height of 40 the half is 20, and j = 10 gives 127.
                        Game.doSetColorInt(GfxManager.GetBlendedColor(iColHdr, iCol, (j * 255) / (ANSWERBG_HEIGHT >> 1)));
                        Game.doFillRect(GfxManager.ms_Graphics, 2, j, 194, 1);
                    }
                } catch (Exception e) {
                    Log.d("Excep", "Excep1: " + e);
                }

                Game.doSetColorInt(iHollowCol);
                Game.doFillRect(GfxManager.ms_Graphics, 195, 2, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, 195, ANSWERBG_HEIGHT - 5, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 5, 1, 1);
                Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 2);
                Game.doSetColorInt(0x000000);
                Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT - 4, ANSWERBG_HEIGHT - 4);
            }
            Log.d("I am in startAPP", "paintingame6666666666666666666666");

            try {
                ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
                // From here on, drawing goes into the new score box bitmap.
                GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
            } catch (Exception e) {
                Log.d("Excep", "Excep2: " + e);
            }


            try {
                for (int x = 0; x < (PLYDATA_SIZEX >> 1); x++) {
                    // For example, x = 10 gives a blend of 127.
                    Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673D7, 0x4683E7, (x * 255) / 20));  //SCORE BOX
                    // Each step paints two columns mirrored out from the centre.
                    Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) - 1 - x, 0, 1, PLYDATA_SIZEY);
                    Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) + x, 0, 1, PLYDATA_SIZEY);
                }
            } catch (Exception e) {
                Log.d("Excep", "Excep3: " + e);
            }

        } catch (Exception e) {
            Log.d("I am in startAPP", "paint33" + e);
        }

        if (ms_iGameMode == 2) {
            ms_iBestScore = 0;
            // Best time starts at 60000 and every best counter starts at 0, for multiplayer only.
            ms_lBestTime = 60000;
            ms_iBestCombo = ms_iBestCorrects = ms_iBestScorePlayer = ms_iBestComboPlayer = ms_iBestTimePlayer = ms_iBestCorrectsPlayer = 0;
        }


        // Arcade mode and continued games go to state 19. A new multiplayer game goes to 34 and a
        // new story game goes to 33.
        if (ms_iGameMode == 1)
            Main.RequestStateChange(19);
        else if (ms_iGameMode == 2) {
            if (!ModeMenu.ms_bContinueGame) Main.RequestStateChange(34);
            else Main.RequestStateChange(19);
        } else {
            if (!ModeMenu.ms_bContinueGame) Main.RequestStateChange(33);
            else Main.RequestStateChange(19);
        }

        Log.d("I am in startAPP","paintingame1111111111");

    }

    static void SetRoundQuestions() {
        int iQuestionTextID = 0;
        switch (ms_iGameChallenge) {
            // These challenges keep whatever ms_iGameThemes[0] already held.
            case 2:
            case 8:
                ms_iNumThemes = 1;
                ms_iQuestionType = 0;
                break;

            case 4:
            case 10:
                ms_iNumThemes = 1;
                ms_iGameThemes[0] = 9;
                break;

            case 7:
            case 13:
                ms_iNumThemes = 1;
                ms_iGameThemes[0] = 8;
                break;

            default:
                ms_iNumThemes = 2;

                int i, j;

                boolean isDifferent;
                boolean isSameRandom;
                i = 0;
                // pick two distinct random themes
                while (i < 2) {
                    ms_iGameThemes[i] = Game.GetRandomInt(8);
                    isDifferent = false;
                    isSameRandom = false;
                    while (!isDifferent) {
                        j = i;
                        while (j > 0) {
                            if (ms_iGameThemes[i] == ms_iGameThemes[j - 1]) {
                                isSameRandom = true;
                                break;
                            }
                            j--;
                        }
                        if (isSameRandom) {
                            ms_iGameThemes[i] = Game.GetRandomInt(8);
                            isSameRandom = false;
                        } else isDifferent = true;
                    }
                    i++;
                }

                break;
        }
        ms_iNumQuestion = 0;
        // All per-round arrays are sized by the question count of the current challenge.
        ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
        ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
        short[] iGamePaintQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];


        for (int s = 0; s < CHAL_NUMQ[ms_iGameChallenge]; s++) {
            int iTheme = Game.GetRandomInt(ms_iNumThemes);
            ms_iQuestionThemes[s] = iTheme;
            int iQuestion;
            // each question takes 5 strings; retry until an unused question is found
            do {

                // The section holds 5 strings per question, so 50 strings in section theme + 3
                // give questions 0 to 9.
                iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iTheme] + 3] / 5);
            } while ((ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][iQuestion / 16] & (1 << (iQuestion % 16))) != 0);

            ms_iUsedQuestion[ms_iGameThemes[iTheme]]++;

            // Once every question of a theme has been used, the count and bitmap are cleared so
            // the retry loop above can still find a free question. The question just picked is
            // then left unmarked.
            if (ms_iUsedQuestion[ms_iGameThemes[iTheme]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iTheme] + 3] / 5) {
                ms_iUsedQuestion[ms_iGameThemes[iTheme]] = 0;
                for (int n = 0; n < ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]].length; n++)
                    ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][n] = 0;
            } else ms_iUsedQuestionBitmap[ms_iGameThemes[iTheme]][iQuestion / 16] |= 1 << (iQuestion % 16);

            // Packs the theme above bit 9 and the question index in the low bits. For example,
            // theme 3 with question 21 gives 3 << 9 | 21 = 1557.
            ms_iQuestion[s] = (short) (ms_iGameThemes[iTheme] << 9 | iQuestion);

            iGamePaintQuestion[s] = (short) iQuestion;
        }

        // Only challenges 4 and 10 load pictures, indexed by the plain question number.
        if (ms_iGameChallenge == 10 || ms_iGameChallenge == 4) LoadPictures(iGamePaintQuestion);


        for (int h = 0; h < CHAL_NUMQ[ms_iGameChallenge]; h++) {
            // Only the low 8 bits are taken as the question index, times 5 strings. For example,
            // index 21 gives base 105, so its strings are 105 to 109.
            ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[h] & 0xFF) * 5);
            for (int i = 0; i < 5; i++) {
                // Fills 5 consecutive IDs per question, so ms_iQuestionTextIDs must hold at least
                // CHAL_NUMQ times 5 entries.
                ms_iQuestionTextIDs[iQuestionTextID] = (short) (ms_iCurrentQuestionBaseID + i);
                iQuestionTextID++;
            }
        }


        for (int h = 0; h < ms_iNumThemes; h++)
            MiscUtils.LoadLanguageSection(ms_iGameThemes[h] + 3, Main.ms_vTextQuestions[ms_iGameThemes[h]], ms_iQuestionTextIDs);


        for (int r = 0; r < 4; r++) {
            ms_iMultiplier[r] = 0;
            // Only the first 10 answers per player are cleared here.
            for (int c = 0; c < 10; c++)
                ms_iQuestionCorrect[r][c] = false;
        }

        // Stores the theme slot of the first question, which replaces the 0 set for challenges 2
        // and 8.
        ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];

    }

}
