package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;

public class ModeQuiz {
    static boolean ms_bAllowMenuActivation;
    static boolean ms_bChoosingTheme;
    static boolean ms_bCorrectAnswer;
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
    /**
     * There is one row per menu option, and the row count is passed to InitTextMenu as the number
     * of options.
     */
    static final byte[][] CONFIRM_TEXTID = {{8}, {7}};
    static final byte[][] BOMB_TEXTID = {{45}, {46}, {47}};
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

    /**
     * Resets the quiz fields for the state the game has just entered and sets up
     * the matching screen, round and scoring data.
     */
    static void InitQuizState(int _iState) {
        // These resets apply to every state. The branches below turn menu access and fade-in back
        // on where they need them.
        ms_lStatePausedTime = 0L;
        ms_bAllowMenuActivation = false;
        ms_bLastSpeechPage = false;
        Main.ms_iNavIconLeft = -1;
        Main.ms_iNavIconRight = 13;
        Main.ms_bFadingIn = false;
        Main.ms_bFadingOut = false;
        Main.ms_bFadingOutFinished = false;
        // The branch comes from Main.ms_iState, so the new state must already be stored there
        // before this call.
        switch (Main.ms_iState) {
            case 1:
                {
                    ms_bDrawPrevPlayer = false;
                    ms_bAllowMenuActivation = true;
                    ms_iSelectedAnswer = -1;
                    ms_bTimeRunningOut = false;
                    ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
                    // Only chronotype 0 restarts the clock for each question. Chronotype 1 keeps
                    // it running until state 13 charges it to the player.
                    if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 0) {
                        ms_lChoiceElapsedTime = 0L;
                    }
                    int i;
                    // Coming back from state 25 keeps the offsets that state already set.
                    // Otherwise the first question's answers start off screen at -480 and later
                    // ones start in place.
                    if (Main.ms_iPrevState != 25) {
                        for (i = 0; i < 4; i++) {
                            if (ms_iNumQuestion == 0) {
                                ms_iIntroAnswerOffsetX[i] = -480;
                            } else {
                                ms_iIntroAnswerOffsetX[i] = 0;
                            }
                        }
                    }
                    // Challenges 7 and 13 are the ordering challenges, so their picks restart with
                    // each question.
                    if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                        ms_iOrderIndex = 0;
                        for (i = 0; i < ms_bOrderSelected.length; i++) {
                            ms_bOrderSelected[i] = false;
                        }
                    }
                    SetQuizMessage("", false);
                    break;
                }
            case 2:
                ms_bAllowMenuActivation = true;
                ms_iSelectedAnswer = -1;
                // Masking with 0xff keeps byte values from 128 to 255 positive. For example, -3
                // becomes 253, which gives a base row of 1265. Text rows are laid out five per
                // question, and the base row holds the question text used below.
                ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[ms_iNumQuestion] & 0xff) * 5);
                ms_iCurrentQuestion = (short) (ms_iQuestion[ms_iNumQuestion] & 0xff);
                ShuffleAnswers();
                ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
                SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
                        CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                // This is cleared together with the offsets of -480 so that every answer is laid
                // out again from off screen.
                ms_iIntroAnswersWrittenMap = 0;
                for (int i = 0; i < 4; i++) {
                    ms_bAnswerAvailable[i] = true;
                    ms_iIntroAnswerOffsetX[i] = -480;
                }
                break;
            case 5:
                ms_bAllowMenuActivation = true;
                SetQuizMessage(Main.ms_vTextMisc[21],
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                // highlight the correct answer
                for (int i = 0; i < 4; i++) {
                    if (ms_iAnswerID[i] == 0) {
                        ms_iSelectedAnswer = (byte) i;
                    }
                }
                ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                break;
            case 11:
                ms_lStatePausedStartTime = -1L;
                ms_bAllowMenuActivation = true;
                ms_iSelectedAnswer = 0;
                ms_iAnswerBlinkFrames = 0;
                ms_bQuestionAnswerd = false;
                ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
                SetQuizMessage(Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID],
                        CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                break;
            case 12:
                ms_bAllowMenuActivation = true;
                SetQuizMessage(new StringBuilder(String.valueOf(Main.ms_vTextMisc[17]))
                        .append(ms_zContestantName[ms_iAnsweringPlayer]).append(Main.ms_vTextMisc[18]).toString(),
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                SndManager.PlaySound((byte) 6, 0);
                break;
            case 13:
                ms_bAllowMenuActivation = true;
                SetQuizMessage("", false);
                if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                    // ordering challenges: every item has to be in its own slot
                    ms_bCorrectAnswer = true;
                    // The order is correct only when slot i holds item i for every slot. An empty
                    // array counts as correct.
                    for (int i = 0; i < ms_iOrderSelected.length; i++) {
                        if (ms_iOrderSelected[i] != i) {
                            ms_bCorrectAnswer = false;
                            break;
                        }
                    }
                } else {
                    // A selected answer from 0 to 3 is needed here. The -1 set on entry to states
                    // 1 and 2 would index outside ms_iAnswerID.
                    ms_bCorrectAnswer = ms_iAnswerID[ms_iSelectedAnswer] == 0;
                }
                if (ms_bCorrectAnswer) {
                    ms_iIncorrectCombo[ms_iAnsweringPlayer] = 0;
                    ms_iCorrectCombo[ms_iAnsweringPlayer]++;
                    ms_iCorrectAnswers[ms_iAnsweringPlayer]++;
                    if (ms_iCorrectCombo[ms_iAnsweringPlayer] > ms_iBestCorrectCombo[ms_iAnsweringPlayer]) {
                        ms_iBestCorrectCombo[ms_iAnsweringPlayer] = ms_iCorrectCombo[ms_iAnsweringPlayer];
                    }
                    // 0 stands for "no time recorded yet", so the first correct answer is always
                    // stored.
                    if (ms_lBestAnswerTime[ms_iAnsweringPlayer] == 0L) {
                        ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else if (ms_lChoiceElapsedTime < ms_lBestAnswerTime[ms_iAnsweringPlayer]) {
                        ms_lBestAnswerTime[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    }
                    if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0L) {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else {
                        // This is a running half-and-half blend, not a true mean, so the newest
                        // answer always weighs 1/2. For example, 4000 then 2000 gives 3000, and a
                        // further 1000 gives 2000.
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]
                                + ms_lChoiceElapsedTime) / 2L;
                    }
                    // This centres the text on the 480-pixel width and rounds down to a multiple
                    // of 8. For example, a text 200 wide gives 280 / 2 = 140, which becomes 136.
                    ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[2], 8)) / 2 / 8 * 8;
                    ms_iQuestionCorrect[ms_iAnsweringPlayer][ms_iNumQuestion] = true;
                    if (ms_iGameChallenge == 5) {
                        // In challenge 5 a correct answer knocks 5001 ms off the time charged,
                        // floored at 0. For example, 3000 becomes 0 and 7000 becomes 1999.
                        ms_lChoiceElapsedTime -= 5001L;
                        if (ms_lChoiceElapsedTime < 0L) {
                            ms_lChoiceElapsedTime = 0L;
                        }
                    }
                    SndManager.PlaySound((byte) 7, 0);
                } else {
                    ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
                    ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
                    ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
                    if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer]) {
                        ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
                    }
                    if (ms_lAnswerTimeAverage[ms_iAnsweringPlayer] == 0L) {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = ms_lChoiceElapsedTime;
                    } else {
                        ms_lAnswerTimeAverage[ms_iAnsweringPlayer] = (ms_lAnswerTimeAverage[ms_iAnsweringPlayer]
                                + ms_lChoiceElapsedTime) / 2L;
                    }
                    ms_iSportsTextX = (480 - GfxManager.FontStringWidth(2, Main.ms_vTextMisc[3], 8)) / 2 / 8 * 8;
                    ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                    if (ms_iGameChallenge == 5) {
                        // In challenge 5 a wrong answer adds 1001 ms, capped at the player's
                        // remaining total. For example, 3000 becomes 4001.
                        ms_lChoiceElapsedTime += 1001L;
                        if (ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer]) {
                            ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
                        }
                    }
                    if (ms_iGameChallenge == 0) {
                        // In challenge 0 a wrong answer adds a 4000 ms penalty before the time is
                        // used below.
                        ms_lChoiceElapsedTime += 4000L;
                    }
                    // The lost stake is shown as negative points. Unlike case 14, ms_iGamblingPnts
                    // is left as it is.
                    if (ms_iGameChallenge == 2 && ms_bGambling) {
                        ms_bNewPoints[ms_iAnsweringPlayer] = true;
                        ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
                        ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    }
                    Game.VibrationStart(120);
                }
                // Only positive question values raise a points pop-up.
                if (ms_bCorrectAnswer) {
                    if (ms_iCurrentQuestionValue > 0) {
                        ms_bNewPoints[ms_iAnsweringPlayer] = true;
                        ms_iNewPoints[ms_iAnsweringPlayer] = ms_iCurrentQuestionValue;
                        ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    }
                    // A higher question value takes the best answer. On equal value the shorter
                    // elapsed time wins, and case 22 starts that time at 60000.
                    if (ms_iCurrentQuestionValue > ms_iBestAnswerScore) {
                        ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
                        ms_iBestAnswerScore = ms_iCurrentQuestionValue;
                        ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
                    } else if (ms_iCurrentQuestionValue == ms_iBestAnswerScore
                            && ms_lChoiceElapsedTime < ms_lBestAnswerMillics) {
                        ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
                        ms_iBestAnswerScore = ms_iCurrentQuestionValue;
                        ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
                    }
                    // For reward types 1 and 5 the time earned is the challenge time minus the
                    // time used. For example, 10000 - 3500 = 6500. It goes negative if more than
                    // the challenge time was used.
                    if (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5) {
                        ms_lQuestionBuildedTime = CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime;
                        ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
                    }
                }
                // In challenge 15 a wrong answer costs 5000 ms. The player is disqualified once
                // the rest minus this answer's time drops below 0. For example, a total of 7000
                // and an elapsed time of 3000 gives 2000, then -1000, so the total becomes 0 and
                // the player is out. A correct answer adds 5000, capped at 80000.
                if (ms_iGameChallenge == 15) {
                    if (!ms_bCorrectAnswer) {
                        ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= 5000L;
                        if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime < 0L) {
                            ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0L;
                            ms_bDisqualified[ms_iAnsweringPlayer] = true;
                        }
                    } else {
                        ms_lTotalBuildedTime[ms_iAnsweringPlayer] += 5000L;
                        if (ms_lTotalBuildedTime[ms_iAnsweringPlayer] > 80000L) {
                            ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 80000L;
                        }
                    }
                }
                // The bomb is charged only after the challenge 5 adjustments above. A correct
                // answer therefore costs the bomb up to 5001 ms less, and a wrong one costs 1001
                // ms more.
                if (ms_iGameChallenge == 5) {
                    ms_lBombTime -= ms_lChoiceElapsedTime;
                }
                // For chronotype 1, the elapsed time is taken off the player's total and then
                // zeroed. This must stay the last use of ms_lChoiceElapsedTime in this state,
                // because the best-answer, reward, disqualification and bomb steps above all read
                // it first.
                if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                    ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
                    ms_lChoiceElapsedTime = 0L;
                }
                break;
            case 14:
                ms_bAllowMenuActivation = true;
                SetQuizMessage(Main.ms_vTextMisc[6],
                        CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1);
                ms_iMultiplier[ms_iAnsweringPlayer] = 0;
                ms_bCorrectAnswer = false;
                ms_iIncorrectCombo[ms_iAnsweringPlayer]++;
                ms_iIncorrectAnswers[ms_iAnsweringPlayer]++;
                if (ms_iIncorrectCombo[ms_iAnsweringPlayer] > ms_iBestIncorrectCombo[ms_iAnsweringPlayer]) {
                    ms_iBestIncorrectCombo[ms_iAnsweringPlayer] = ms_iIncorrectCombo[ms_iAnsweringPlayer];
                }
                // A missed answer counts as wrong but leaves the time statistics alone. A gamble
                // shows as negative points and the stake is cleared.
                if (ms_bGambling) {
                    ms_bNewPoints[ms_iAnsweringPlayer] = true;
                    ms_iNewPoints[ms_iAnsweringPlayer] = -ms_iGamblingPnts;
                    ms_iNewPointsFrame[ms_iAnsweringPlayer] = 0;
                    ms_iGamblingPnts = 0;
                }
                SndManager.PlaySound((byte) 8, 0);
                break;
            case 17:
                ms_bAllowMenuActivation = true;
                Main.ms_bFadingIn = true;
                ms_bChoosingTheme = true;
                ms_iGameThemes[0] = 0;
                ms_lStatePausedTime = 0L;
                // ms_iChoosePlayer starts at -1 from case 19, so the first player to choose is (-1
                // + 1) % n = 0. After that it rotates through all contestants.
                ms_iChoosePlayer = (byte) ((ms_iChoosePlayer + 1) % ms_iNumContestants);
                // skip the themes that have already been chosen
                while (ms_iChoosedTheme[ms_iGameThemes[0]] == 1) {
                    ms_iGameThemes[0] = (ms_iGameThemes[0] + 1) % CHOOSETHEME_TRIANGLES.length;
                }
                break;
            case 18:
                ms_bAllowMenuActivation = true;
                ms_iSectSelectFrame = 0;
                ms_iSectSelectPage = 0;
                ms_iBuzzTalkFrame = 0;
                if (ms_bSectSelectGuide) {
                    SetBuzzSpeech(Main.ms_vTextMisc[SECTSEL_TXTID[0]]);
                }
                break;
            case 19:
                {
                    int i;
                    for (i = 0; i < 4; i++) {
                        ms_bDisqualified[i] = false;
                        ms_iRoundScore[i] = 0;
                    }
                    ModeMenu.ms_iNumAchievements = 0;
                    for (i = 0; i < 10; i++) {
                        ModeMenu.ms_bNewAchievements[i] = false;
                    }
                    ms_iNumActiveContestant = ms_iNumContestants;
                    ms_iBuzzBadComments = 0;
                    ms_iBuzzGoodComments = 0;
                    for (i = 0; i < 2; i++) {
                        for (int j = 0; j < 4; j++) {
                            ms_bBuzzCommented[i][j] = false;
                        }
                    }
                    ms_iChoosePlayer = (byte) -1;
                    for (int j = 0; j < CHOOSETHEME_TRIANGLES.length; j++) {
                        ms_iChoosedTheme[j] = 0;
                    }
                    int iPlayer;
                    for (iPlayer = 0; iPlayer < 4; iPlayer++) {
                        ms_bNewPoints[iPlayer] = false;
                        ms_iNewPoints[iPlayer] = 0;
                        ms_iNewPointsFrame[iPlayer] = 0;
                        ms_iNewPtsBoxY[iPlayer] = 0;
                        ms_iMultiplier[iPlayer] = 0;
                        ms_iIncorrectCombo[iPlayer] = 0;
                        ms_iIncorrectAnswers[iPlayer] = 0;
                        ms_iCorrectCombo[iPlayer] = 0;
                        ms_iCorrectAnswers[iPlayer] = 0;
                        ms_iBestCorrectCombo[iPlayer] = 0;
                        ms_iBestIncorrectCombo[iPlayer] = 0;
                        ms_lBestAnswerTime[iPlayer] = 0L;
                        ms_lAnswerTimeAverage[iPlayer] = 0L;
                    }
                    switch (ms_iGameMode) {
                        case 0:
                            {
                                // continue at the first stage without a medal, or open the next world
                                int iStage = 0;
                                // The search stops at the first stage without a medal. If every
                                // stage has a medal and this is the highest unlocked world, the
                                // next world opens at stage 0. When replaying an older world, the
                                // stage is left unchanged.
                                while (iStage < ms_iGameMedals[ms_iGameWorld].length) {
                                    if (ms_iGameMedals[ms_iGameWorld][iStage] == 0) {
                                        ms_iGameStage = iStage;
                                        break;
                                    }
                                    // The last stage is measured by the challenge table, not by
                                    // the medal row.
                                    if (iStage != GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length - 1) {
                                        iStage++;
                                        continue;
                                    }
                                    if (ms_iGameWorld == ms_iUnlockedWorld) {
                                        ms_iGameWorld++;
                                        ms_iUnlockedWorld++;
                                        ms_iGameStage = 0;
                                    }
                                    break;
                                }
                                ModeMenu.ms_bContinueGame = false;
                                // Stepping past the last world undoes the advance and goes to the
                                // ending state 50 instead of a challenge.
                                if (ms_iGameWorld > GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) {
                                    ms_iGameWorld--;
                                    ms_iUnlockedWorld--;
                                    Main.RequestStateChange(50);
                                    break;
                                }
                                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                                Main.RequestStateChange(18);
                                break;
                            }
                        case 1:
                            ms_iGameChallenge = GAMEMODE_CHALLENGE[1][0][ms_iGameStage];
                            Main.RequestStateChange(20);
                            break;
                        case 2:
                            if (!ModeMenu.ms_bContinueGame) {
                                // This covers the multiplayer sequence. Stage 0 goes to 1. Stage 1
                                // goes to 2 plus Game.Random(4). Any stage from 2 to 5 jumps to 6,
                                // so only one of stages 2 to 5 is ever played per run.
                                if (ms_iGameStage > 1 && ms_iGameStage < 6) {
                                    ms_iGameStage = 5;
                                }
                                ms_iGameStage++;
                                if (ms_iGameStage == 2) {
                                    ms_iGameStage += Game.Random(4);
                                }
                            }
                            ModeMenu.ms_bContinueGame = false;
                            if (ms_iGameStage > GAMEMODE_CHALLENGE[ms_iGameMode][0].length - 1) {
                                Main.RequestStateChange(50);
                            } else {
                                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                                Main.RequestStateChange(20);
                            }
                            if (ms_iGameChallenge == 11) {
                                ms_iBombExpState = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // Progress is saved after the next stage or world has been chosen.
                    SetSaveHiscoreData(true, false);
                    MiscUtils.SaveData(0);
                    break;
                }
            case 20:
                {
                    ms_bAllowMenuActivation = true;
                    ms_iGameRound = 0;
                    if (ms_iGameMode == 0) {
                        // Single-player colours come from the world/stage table. Other modes use
                        // the stage number itself.
                        ms_iGameColor = ONEPLAYER_COLOR[ms_iGameWorld][ms_iGameStage];
                    } else {
                        ms_iGameColor = ms_iGameStage;
                    }
                    GfxManager.ms_bLoadingBarActive = true;
                    GfxManager.SetGraphics(new short[]{5, 6, 7, 8, 9, 11, 2, 22, 56, 21, 24, 40, 14, 15, 18, 19, 20, 54});
                    int i;
                    for (i = 0; i < ms_iNumContestants; i++) {
                        // Each contestant loads two graphics at offsets 41 and 47 from the
                        // contestant ID.
                        GfxManager.AddGraphic(ms_iContestantID[i] + 41);
                        GfxManager.AddGraphic(ms_iContestantID[i] + 47);
                    }
                    GfxManager.AddGraphic(CHAL_INTROGFX[ms_iGameChallenge]);
                    GfxManager.AddGraphic(55);
                    if (ms_iGameChallenge != 2 && ms_iGameChallenge != 8) {
                        if (ms_iGameChallenge == 5) {
                            GfxManager.AddGraphic(26);
                        } else if (ms_iGameChallenge == 11) {
                            GfxManager.AddGraphic(27);
                        } else if (ms_iGameChallenge == 14) {
                            GfxManager.AddGraphic(53);
                        } else if (ms_iGameChallenge == 6) {
                            GfxManager.AddGraphic(28);
                            GfxManager.AddGraphic(53);
                            GfxManager.AddGraphic(13);
                        } else if (ms_iGameChallenge == 12) {
                            GfxManager.AddGraphic(28);
                            GfxManager.AddGraphic(53);
                        } else if (ms_iGameChallenge == 15) {
                            GfxManager.AddGraphic(29);
                        }
                    } else {
                        GfxManager.AddGraphic(25);
                    }
                    GfxManager.SetPalettes(5, new byte[]{-1, 0, 1});
                    GfxManager.SetPalettes(6, new byte[]{-1, 4});
                    GfxManager.LoadGraphics();
                    Main.ms_bFadingIn = true;
                    ms_iAnnouncerOffsetX = 720;
                    ms_zHudTitleText1 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]].trim();
                    ms_zHudTitleText2 = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]].trim();
                    ms_iIntroTxt_X = 960;
                    ms_iIntroTxtIncX = 0;
                    ms_iIntroX = 240;
                    ms_iIntroY = 427;
                    ms_iIntroType = Game.GetRandomInt(3);
                    switch (ms_iIntroType) {
                        case 0:
                        case 1:
                            ms_iIntroSizeY = 0;
                            ms_iIntroSizeX = 0;
                            break;
                        case 2:
                            ms_iIntroSizeY = 255;
                            ms_iIntroSizeX = 255;
                            break;
                        case 3:
                            ms_iIntroSizeY = 255;
                            ms_iIntroSizeX = 255;
                            ms_iIntroX = ms_iIntroTxt_X;
                            break;
                        default:
                            break;
                    }
                    int j;
                    switch (ms_iGameChallenge) {
                        case 0:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                // Challenge 0 caps the total time at the per-question time times
                                // the number of questions.
                                ms_lMaxBuildedTime[i] = CHAL_TIME[ms_iGameChallenge] * CHAL_NUMQ[ms_iGameChallenge];
                            }
                            break;
                        case 7:
                        case 13:
                            ms_iOrderIndex = 0;
                            for (j = 0; j < ms_bOrderSelected.length; j++) {
                                ms_bOrderSelected[j] = false;
                            }
                            break;
                        case 12:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                ms_iPieLives[i] = 2;
                                ms_iPieFaces[i] = ms_iContestantID[i];
                            }
                            break;
                        case 15:
                            for (j = 0; j < ms_bFinalTimeDealed.length; j++) {
                                ms_bFinalTimeDealed[j] = false;
                            }
                            break;
                        default:
                            break;
                    }
                    // The width and X are set twice, and the later pair wins. 720 wide at -120
                    // centres the background on the 480 width, since (480 - 720) / 2 = -120.
                    ms_iSpBg_W = 480;
                    ms_iSpBg_H = 854;
                    ms_iSpBg_X = 0;
                    ms_iSpBg_Y = 0;
                    ms_iSpBg_Inc = 213;
                    ms_iSpBg_W = 720;
                    ms_iSpBg_X = -120;
                    ms_iSpBgFrame = 0;
                    ms_iIntroState = 0;
                    ms_iIntroFrame = 0;
                    ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
                    ms_lChoiceElapsedTime = 0L;
                    break;
                }
            case 21:
                ms_bAllowMenuActivation = true;
                if (ms_iGameChallenge == 0 && ms_iGameMode == 1) {
                    SetBuzzSpeech(Main.ms_vTextMisc[142]);
                } else {
                    SetBuzzSpeech(Main.ms_vTextMisc[SECTION_RULES_TXT[ms_iGameChallenge][0]]);
                }
                // A rules text with a single page is flagged as the last page straight away.
                if (SECTION_RULES_TXT[ms_iGameChallenge].length == 1) {
                    ms_bLastSpeechPage = true;
                }
                // The announcer is placed flush with the right edge of the 480 width.
                ms_iAnnouncerX = 480 - ANNOUNCER_WIDTH;
                ms_iSpeechPage = 0;
                ms_iBuzzTalkFrame = 0;
                break;
            case 22:
                {
                    SetRoundQuestions();
                    Main.ms_bFadingIn = true;
                    ms_bDrawPrevPlayer = false;
                    ms_iSelectedAnswer = -1;
                    ms_iBestAnswerPlayer = -1;
                    ms_iNumRounds = CHAL_ROUNDS[ms_iGameChallenge];
                    // In multiplayer, challenges 11 and 12 give one round to each contestant
                    // instead of the table value.
                    if (ms_iGameMode == 2 && (ms_iGameChallenge == 12 || ms_iGameChallenge == 11)) {
                        ms_iNumRounds = ms_iNumContestants;
                    }
                    SetQuizMessage("", false);
                    if (ms_iGameChallenge == 11) {
                        ms_lChoiceElapsedTime = 0L;
                    }
                    // This test must come before the case 5/11 reset of ms_iBombExpState below.
                    // While that state is 1, challenge 11 keeps the current answering player and
                    // best answer. Case 19 sets it to 0 for a fresh challenge.
                    if (ms_iGameChallenge == 11 && ms_iBombExpState != 1) {
                        ms_iPreviousPlayer = 0;
                        ms_iAnsweringPlayer = 0;
                        ms_iBestAnswerScore = 0;
                        ms_lBestAnswerMillics = 60000L;
                    }
                    if (ms_iGameChallenge != 11) {
                        ms_iPreviousPlayer = 0;
                        ms_iAnsweringPlayer = 0;
                        ms_iBestAnswerScore = 0;
                        ms_lBestAnswerMillics = 60000L;
                    }
                    int i;
                    for (i = 0; i < 4; i++) {
                        ms_iIntroAnswerOffsetX[i] = 560;
                    }
                    switch (ms_iGameChallenge) {
                        case 0:
                        case 1:
                            for (i = 0; i < ms_iNumContestants; i++) {
                                // Time per contestant shrinks with the round. For example, 60000
                                // gives 60000 in round 0 and 30000 in round 1. Case 20 sets the
                                // round to 0.
                                ms_lTotalBuildedTime[i] = CHAL_TIME[ms_iGameChallenge] / (ms_iGameRound + 1);
                                ms_lMaxBuildedTime[i] = ms_lTotalBuildedTime[i];
                            }
                            break;
                        case 4:
                        case 10:
                            ms_iPictureIndex = 0;
                            break;
                        case 5:
                        case 11:
                            ms_iBombExpInc = 0;
                            ms_iBombExpSize = 0;
                            ms_iBombExpFrame = 0;
                            ms_iBombNum = 0;
                            ms_iBombExpState = 0;
                            for (i = 0; i < ms_iNumContestants; i++) {
                                ms_lTotalBuildedTime[i] = CHAL_TIME[ms_iGameChallenge];
                                ms_lMaxBuildedTime[i] = ms_lTotalBuildedTime[i];
                            }
                            if (ms_iGameChallenge == 5) {
                                // The bitmap sizes are read from graphics 26 and 27, which case 20
                                // loads for challenges 5 and 11. This state must therefore follow
                                // that load.
                                ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[26][0]).getWidth();
                                ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[26][0]).getHeight();
                                break;
                            }
                            ms_iBombGfxW = ((Bitmap) GfxManager.ms_Grafico[27][0]).getWidth();
                            ms_iBombGfxH = ((Bitmap) GfxManager.ms_Grafico[27][0]).getHeight();
                            break;
                        default:
                            break;
                    }
                    for (i = 0; i < ms_iNumContestants; i++) {
                        // The graphic index is ID * 7 + 74. For example, ID 2 gives 88.
                        ms_iContestantGfx[i] = ms_iContestantID[i] * 7 + 74;
                        ms_iContestantOldGfx[i] = ms_iContestantGfx[i];
                        ms_iContestantAlpha[i] = 255;
                    }
                    // The music variant alternates with frame parity.
                    ms_iRandomMusic = Main.ms_iFrame % 2;
                    SndManager.StopSound();
                    break;
                }
            case 23:
                SetQuizMessage("", false);
                break;
            case 24:
                ms_bAllowMenuActivation = true;
                ms_lStatePausedTime = -1L;
                ms_iPieIndex = 0;
                ms_bPieSelected = false;
                ms_iPieFrame = 0;
                ms_lPieInitTime = System.currentTimeMillis();
                // In multiplayer the pie faces set in case 20 are kept.
                if (ms_iGameMode != 2) {
                    // rotate the pie points from a random start
                    int j = Game.Random(ms_iPieScore.length);
                    ms_iPieScore[0] = PIE_POINTS[j];
                    if (ms_iPieScore[0] < 0) {
                        ms_iPieFaces[0] = ms_iContestantID[0];
                    }
                    int i;
                    for (i = 1; i < ms_iPieScore.length; i++) {
                        j++;
                        j %= ms_iPieScore.length;
                        ms_iPieScore[i] = PIE_POINTS[j];
                    }
                    // Negative slots show the first contestant's face. The rest cycle through the
                    // six faces, starting just after that contestant's own. For example, ID 4
                    // gives 5, 0, 1, and so on.
                    int iFace = (ms_iContestantID[0] + 1) % 6;
                    for (i = 0; i < ms_iPieScore.length; i++) {
                        if (ms_iPieScore[i] < 0) {
                            ms_iPieFaces[i] = ms_iContestantID[0];
                        } else {
                            ms_iPieFaces[i] = iFace;
                            iFace++;
                            iFace %= 6;
                        }
                    }
                }
                break;
            case 25:
                ms_iGamblingMode = 0;
                ms_bGambling = false;
                ms_iGamblingPnts = 0;
                Menu.InitTextMenu(CONFIRM_TEXTID, (short) 240, (short) 214, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0,
                        ModeMenu.MENU_Y_SHRINKPIXELS);
                for (int i = 0; i < 4; i++) {
                    ms_iIntroAnswerOffsetX[i] = -480;
                }
                SetQuizMessage("", false);
                break;
            case 26:
                ms_lStatePausedStartTime = -1L;
                ms_bAllowMenuActivation = true;
                ms_iBombNum++;
                Menu.InitTextMenu(BOMB_TEXTID, (short) 240, (short) 214, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0,
                        ModeMenu.MENU_Y_SHRINKPIXELS);
                // Time used on the bomb question is charged to the answering player before a new
                // question set is drawn.
                ms_lTotalBuildedTime[ms_iAnsweringPlayer] -= ms_lChoiceElapsedTime;
                ms_lChoiceElapsedTime = 0L;
                SetRoundQuestions();
                break;
            case 27:
                ms_iPntStealState = 0;
                ms_iPntStealFrame = 0;
                ms_iPntStealVictim = 0;
                // The victim is player 0 unless player 0 gave the best answer, then it is player
                // 1. So at least two contestants are needed.
                if (ms_iPntStealVictim == ms_iBestAnswerPlayer) {
                    ms_iPntStealVictim = 1;
                }
                SetBuzzComment(Main.ms_vTextMisc[134], ms_iBestAnswerPlayer);
                break;
            case 28:
                ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
                ms_iBuzzCommentSt = 0;
                ms_iBuzzCommentFrame = 0;
                SetBuzzComment(Main.ms_vTextMisc[FINAL_BUZZ_TXTID[ms_iAnsweringPlayer]], ms_iAnsweringPlayer);
                break;
            case 29:
                ms_bDrawPrevPlayer = true;
                ms_iBuzzCommentSt = 0;
                ms_iBuzzCommentFrame = 0;
                if (ms_bCorrectAnswer) {
                    SetBuzzComment(Main.ms_vTextMisc[ms_iBuzzCommentID + 130], ms_iPreviousPlayer);
                    break;
                }
                SetBuzzComment(Main.ms_vTextMisc[ms_iBuzzCommentID + 126], ms_iPreviousPlayer);
                break;
            case 30:
                {
                    int iWinner = 0;
                    // The winner is the highest-index player not disqualified. If everyone is
                    // disqualified, it stays 0.
                    for (int i = 0; i < ms_iNumContestants; i++) {
                        if (!ms_bDisqualified[i]) {
                            iWinner = i;
                        }
                    }
                    if (ms_iGameChallenge == 15) {
                        // The final score scales the best score by time left over 40000, using
                        // long arithmetic with the multiply before the divide. For example, 1000 *
                        // 20000 / 40000 = 500, and 1000 * 60000 / 40000 = 1500.
                        ms_iRoundScore[iWinner] = (int) (ms_iFinalBestScore * ms_lTotalBuildedTime[iWinner] / 40000L);
                        ms_iTotalScore[iWinner] = ms_iRoundScore[iWinner];
                    }
                    ms_bAllowMenuActivation = true;
                    SetBuzzSpeech(Main.ms_vTextMisc[RESULTS_TEXTIDS[0]]);
                    if (RESULTS_TEXTIDS.length == 1) {
                        ms_bLastSpeechPage = true;
                    }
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
                    if (ms_iGameMode != 2) {
                        // Outside multiplayer the results stage index is doubled.
                        ms_iResultsStage *= 2;
                    }
                    ms_iWinnerPlayer = 0;
                    // The comparison is strict, so ties go to the lower index. If no score is
                    // above 0, player 0 is the winner.
                    for (int i = 0; i < ms_iNumContestants; i++) {
                        if (ms_iRoundScore[i] > iBestScore) {
                            iBestScore = ms_iRoundScore[i];
                            ms_iWinnerPlayer = i;
                        }
                    }
                    ms_iResultsPosY = 748;
                    ms_iResultsFrame = 0;
                    ms_iResultsState = 0;
                    ms_iScrollX = 480;
                    if (ms_iGameMode == 0) {
                        ms_iMedal = -1;
                        // Thresholds are checked in rising order, so the highest one reached
                        // decides: 0, 1 or 2. The value is -1 when none is met. Only the answering
                        // player's score counts.
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][0]) {
                            ms_iMedal = 0;
                        }
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][1]) {
                            ms_iMedal = 1;
                        }
                        if (ms_iRoundScore[ms_iAnsweringPlayer] >= MEDAL_PNTS[ms_iGameChallenge][2]) {
                            ms_iMedal = 2;
                        }
                        break;
                    }
                    if (ms_iGameMode == 2) {
                        int iPlayer;
                        for (iPlayer = 0; iPlayer < ms_iMultiMedals.length; iPlayer++) {
                            ms_iMultiMedals[iPlayer] = -1;
                        }
                        // hand out gold, silver and bronze by total score; tied players share a medal
                        for (int j = 0; j < 3; j++) {
                            int iScore = -1;
                            for (iPlayer = 0; iPlayer < ms_iNumContestants; iPlayer++) {
                                if (ms_iTotalScore[iPlayer] > iScore && ms_iMultiMedals[iPlayer] == -1) {
                                    iScore = ms_iTotalScore[iPlayer];
                                }
                            }
                            for (iPlayer = 0; iPlayer < ms_iNumContestants; iPlayer++) {
                                if (ms_iTotalScore[iPlayer] == iScore) {
                                    ms_iMultiMedals[iPlayer] = 2 - j;
                                }
                            }
                        }
                    }
                    break;
                }
            case 33:
            case 34:
                if (Main.ms_iState == 33) {
                    SetBuzzSpeech(Main.ms_vTextMisc[SINGLEINTRO_TEXTIDS[0]]);
                } else {
                    SetBuzzSpeech(Main.ms_vTextMisc[MULTIPINTRO_TEXTIDS[0]]);
                }
                ms_bAllowMenuActivation = true;
                Main.ms_bFadingIn = true;
                ms_iSpeechPage = 0;
                ms_iAnnouncerX = 240;
                ms_iAnnouncerY = 769;
                ms_iAnnouncerSize = 256;
                ms_iBuzzTalkFrame = 0;
                break;
            case 50:
                ms_iSpeechPage = 0;
                ms_iAnnouncerX = 240;
                // Achievement 9 decides between the good and the bad ending text.
                ms_bGoodEnding = ModeMenu.ms_bNewAchievements[9];
                SetBuzzSpeech(Main.ms_vTextMisc[ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage]
                        : BADENDING_TXTIDS[ms_iSpeechPage]]);
                Main.ms_bFadingIn = true;
                break;
            case 51:
                ms_iPage = 0;
                break;
            default:
                break;
        }
        // Every branch falls through to here, including those that requested another state, so
        // music and the state start time are always refreshed last.
        PlayQuizMusic();
        ms_iStateInitTime = System.currentTimeMillis();
    }
}
