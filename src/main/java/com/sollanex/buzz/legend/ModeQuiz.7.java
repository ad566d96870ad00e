package com.sollanex.buzz.legend;
import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz {
    static boolean ms_bAllowMenuActivation;
    static boolean ms_bChoosingTheme;
    static boolean ms_bCorrectAnswer;
    static boolean ms_bDrawPrevPlayer;
    static boolean ms_bGambling;
    static boolean ms_bLastSpeechPage;
    static boolean ms_bPictureDraw;
    static boolean ms_bPieSelected;
    static boolean ms_bSectSelectGuide;
    static boolean ms_bTimeRunningOut;
    static int ms_iAnnouncerOffsetX;
    static int ms_iAnnouncerSize;
    static int ms_iAnnouncerX;
    static int ms_iAnnouncerY;
    static int ms_iAnsweringPlayer;
    static int ms_iArrowX1;
    static int ms_iArrowX2;
    static int ms_iArrowY1;
    static int ms_iArrowY2;
    static int ms_iBestAnswerPlayer;
    static int ms_iBombClipW;
    static int ms_iBombExpFrame;
    static int ms_iBombExpSize;
    static int ms_iBombExpState;
    static int ms_iBombGfxH;
    static int ms_iBombLimitFrame;
    static int ms_iBombMinQuestions;
    static int ms_iBuzzCommentFrame;
    static int ms_iBuzzCommentSt;
    static int ms_iBuzzTalkFrame;
    static byte ms_iChoosePlayer;
    static short ms_iCurrentQuestionBaseID;
    static int ms_iCurrentQuestionValue;
    static int ms_iFinalBestPlayer;
    static int ms_iGamblingMode;
    static int ms_iGamblingPnts;
    static byte ms_iGameChallenge;
    static int ms_iGameColor;
    static int ms_iGameMode;
    static int ms_iGameStage;
    static int ms_iGameWorld;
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
    static int ms_iMenuState;
    static int ms_iNumActiveContestant;
    static int ms_iNumContestants;
    static short ms_iNumQuestion;
    static int ms_iOrderIndex;
    static int ms_iPage;
    static int ms_iPictureIndex;
    static int ms_iPieFrame;
    static int ms_iPieIndex;
    static int ms_iPntStealFrame;
    static int ms_iPntStealState;
    static int ms_iPntStealVictim;
    static int ms_iPntStealedPnts;
    static int ms_iQuestionType;
    static int ms_iResultsColor1;
    static int ms_iResultsColor2;
    static int ms_iResultsFrame;
    static int ms_iResultsPosY;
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
    static int ms_iSpeechSpacingX;
    static int ms_iSpeechWidth;
    static int ms_iSpeechX;
    static int ms_iSpeechY;
    static int ms_iStatsFrame;
    static int ms_iStatsSizeX;
    static int ms_iStatsSizeY;
    static int ms_iStatsTxtFrame;
    static int ms_iUnlockedWorld;
    static int ms_iWinnerPlayer;
    static long ms_lAddingBuildedTime;
    static long ms_lChoiceElapsedTime;
    static long ms_lPieInitTime;
    static long ms_lQuestionBuildedTime;
    static long ms_lStatePausedTime;
    static String ms_zHudTitleText1;
    static String ms_zHudTitleText2;
    /**
     * The answer box rectangles are rewritten on every question-screen draw, with one slot for
     * each of the four answers.
     */
    static int[] ms_iAnswerBoxX1 = new int[4];
    static int[] ms_iAnswerBoxY1 = new int[4];
    static int[] ms_iAnswerBoxX2 = new int[4];
    static int[] ms_iAnswerBoxY2 = new int[4];
    static final byte[][][] GAMEMODE_CHALLENGE;
    static byte[][] ms_iGameMedals;
    static int[] ms_iMultiMedals;
    static final byte[][] CHAL_BLOCKS;
    static final byte[][] CHAL_TITLE;
    static final byte[] CHAL_INTROSPR;
    static final short[][] MEDAL_PNTS;
    static final short[] CHAL_NUMQ;
    static final int[] CHAL_TIME;
    static final byte[] CHAL_CHRONOTYPE;
    static final int[][] CHAL_POINTS;
    static final short[] HOTSEAT_HOTSPOTS;
    static final int[][] BOMB_FUSECOORDS;
    static int[] ms_iPieFaces;
    static int[] ms_iPieScore;
    static final int[][] PIE_COORDS;
    static int[] ms_iPieLives;
    static final byte[][][] PICTURE_COORDS;
    static final int QBOX_Y;

    // Paints the quiz screen that belongs to the current game state.
    static void Draw(Canvas _g) {
        // Besides painting, each call advances several animation counters (intro, scroll, talk,
        // fuse, pie cursor), so an extra call per frame speeds them all up. An exception here is
        // logged and ends the frame early, skipping the navigation icons.
        try {
            // An open menu overrides every game state. Menu states 1 and 2 only choose the title
            // text.
            if (ms_iMenuState != 0) {
                ModeMenu.DrawMenuBackground(_g, 45);
                if (ms_iMenuState == 1) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 160, 239, 0, 3, -1);
                } else if (ms_iMenuState == 2) {
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMenu[50], 160, 239, 0, 3, -1);
                }
                Menu.Draw(_g);
            } else if (Main.ms_iState == 18) {
                DrawGameBackground(_g, 0, 1);
                int x = 13;
                int y = 15;
                int h = 48;
                int w = 294;
                DrawQuestionBox(_g, x, y, w, h);
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[20], x << 1, y + 24, 0, 6, -1);
                int iCellH = GfxManager.SPRITE_DATA[152][4] + 2;
                y = y + iCellH + 15;
                // The width is split into one more column than there are worlds. With three worlds
                // iCellW is 80 and x is 160 - 2 * 80 / 2 = 80, giving columns at 80, 160 and 240.
                int iCellW = 320 / (GAMEMODE_CHALLENGE[ms_iGameMode].length + 1);
                x = 160 - (GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) * iCellW / 2;
                // Locked worlds are drawn first and shaded, unlocked ones go on top
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    // This centres a world's stages on y + 1.5 cells. For example, with iCellH 40
                    // and three stages the top stage is at y + 60 - 40 = y + 20, and the others
                    // follow at y + 60 and y + 100.
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld > ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                        }
                    }
                }
                // The three-cell-tall band darkens only what was painted before it. A world with
                // more than three stages would extend below the band.
                GfxManager.DrawShadedRect(_g, 13, y, 294, iCellH * 3 + 2, 0, 120);
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        if (iWorld <= ms_iUnlockedWorld) {
                            GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][iWorld][iStage] + 152, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                            if (Game.TouchScreenPressed(iWorld * iCellW + x - iCellW / 2, iStage * iCellH + iStageY - iCellH / 2, iWorld * iCellW + x + iCellW / 2, iStage * iCellH + iStageY + iCellH / 2, true)) {
                                // The first tap on a cell selects it; a second tap on the already
                                // selected cell starts the challenge. Only unlocked cells are
                                // hit-tested.
                                if (ms_iGameStage == iStage && ms_iGameWorld == iWorld) {
                                    Main.RequestStateChange(20);
                                } else {
                                    ms_iGameStage = iStage;
                                    ms_iGameWorld = iWorld;
                                }
                            }
                            // The cursor is visible on three frames out of every five and is
                            // hidden while the guide is speaking.
                            if (ms_iGameStage == iStage && ms_iGameWorld == iWorld && Main.ms_iFrame % 5 < 3 && !ms_bSectSelectGuide) {
                                GfxManager.Draw(_g, 162, iWorld * iCellW + x, iStage * iCellH + iStageY, 0, 0);
                            }
                        }
                    }
                }
                for (int iWorld = 0; iWorld < GAMEMODE_CHALLENGE[ms_iGameMode].length; iWorld++) {
                    int iStageY = (iCellH >> 1) * 3 + y - (GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length - 1) * iCellH / 2;
                    for (int iStage = 0; iStage < GAMEMODE_CHALLENGE[ms_iGameMode][iWorld].length; iStage++) {
                        // A medal value above 0 selects sprite 168 + value; 0 means no medal.
                        if (ms_iGameMedals[iWorld][iStage] > 0) {
                            GfxManager.Draw(_g, ms_iGameMedals[iWorld][iStage] + 168, iWorld * iCellW + x + 11, iStage * iCellH + iStageY - 11, 0, 0);
                        }
                    }
                }
                // The challenge id is recomputed every frame from the selected world and stage.
                // Later states read it from here.
                ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
                x = 13;
                y = iCellH * 3 + y + 30;
                int iInfoH = 68;
                int iInfoW = 294;
                DrawQuestionBox(_g, x, y, iInfoW, iInfoH);
                if (!ms_bSectSelectGuide) {
                    String str = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    GfxManager.DrawFont(_g, 0, str, x << 1, y + 17 + 1, 2, 6, ms_iSectSelectFrame);
                    GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[58] + ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], x << 1, y + iInfoH - (iInfoH >> 2) - 1, 1, 6, -1);
                }
                boolean bBuzzTalking = false;
                // Talking stops at half the text length. The count passed to DrawFontInRectangle
                // below is twice the talk frame, so both reach the full text length on the same
                // frame.
                if (ms_bSectSelectGuide && ms_iBuzzTalkFrame < Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1) {
                    bBuzzTalking = true;
                }
                DrawPresenter(_g, 280, 480, 2, 256, bBuzzTalking);
                if (!ms_bSectSelectGuide) {
                    y = y + iInfoH + GfxManager.FNT_MAXHEIGHT[0];
                    int iIncX = 0;
                    int iIncY = GfxManager.FNT_MAXHEIGHT[0];
                    // iIncX is 0, so every medal row restarts at x 13 and rows stack one font
                    // height apart.
                    for (int iMedal = 0; iMedal < MEDAL_PNTS[ms_iGameChallenge].length; iMedal++) {
                        GfxManager.Draw(_g, iMedal + 169, x + 20, y - 1, 0, 0);
                        GfxManager.DrawFont(_g, 0, String.valueOf(MEDAL_PNTS[ms_iGameChallenge][iMedal]), GfxManager.FontStringWidth(0, "00", 2) + 13 + 20, y + 1, 1, 6, -1);
                        x = iIncX + 13;
                        y += iIncY;
                    }
                    Main.ms_iNavIconLeft = 9;
                } else {
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 60, 240, 0, 2, 15, 3, ms_iBuzzTalkFrame * 2, true, false);
                    Main.ms_iNavIconLeft = 12;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 20) {
                DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                switch (ms_iIntroType) {
                    case 0:
                        // Frames 16 to 20 widen the sprite in steps of 86 (86, 172 … 430) at a
                        // fixed height of 82.
                        if (ms_iIntroFrame > 15 && ms_iIntroFrame <= 20) {
                            ms_iIntroSizeX = (ms_iIntroFrame - 15) * 86;
                            ms_iIntroSizeY = 82;
                            break;
                        } else if (ms_iIntroFrame > 20) {
                            int iObjSX = ms_iIntroSizeX;
                            int iObjSY = ms_iIntroSizeY;
                            if (ms_iIntroSizeX != ms_iIntroSizeY) {
                                // After that, width and height swap each frame while closing a
                                // fifth of their difference. For example, 430 × 82 becomes 151 ×
                                // 361.
                                int iTransbase = (ms_iIntroSizeX - ms_iIntroSizeY) / 5;
                                ms_iIntroSizeX = iObjSY + iTransbase;
                                ms_iIntroSizeY = iObjSX - iTransbase;
                                // On frame 32 the size snaps to 255 × 255, but only if the two
                                // sizes still differ.
                                if (ms_iIntroFrame == 32) {
                                    ms_iIntroSizeY = 255;
                                    ms_iIntroSizeX = 255;
                                    break;
                                }
                            }
                        }
                        break;
                    case 1:
                        if (ms_iIntroFrame > 10 && ms_iIntroSizeX < 255) {
                            // The size closes a quarter of the gap to 255, plus one, and never
                            // overshoots. For example 0 → 64 → 112.
                            ms_iIntroSizeX += ((255 - ms_iIntroSizeX) / 4) + 1;
                        }
                        ms_iIntroSizeY = ms_iIntroSizeX;
                        break;
                    case 2:
                        // The size pulses on a 40-frame cycle, rising 215 → 253 and then falling
                        // 255 → 217.
                        if (Main.ms_iFrame % 40 < 20) {
                            ms_iIntroSizeX = (Main.ms_iFrame % 20 * 2) + 215;
                        } else {
                            ms_iIntroSizeX = 255 - (Main.ms_iFrame % 20 * 2);
                        }
                        ms_iIntroSizeY = ms_iIntroSizeX;
                        break;
                    case 3:
                        ms_iIntroX = ms_iIntroTxtIncX;
                        break;
                }
                // The text speed grows by 2 each frame. State 0 slides in and stops at 0, state 1
                // holds until intro frame 42, and state 2 slides out starting again from speed 0.
                ms_iIntroTxtIncX += 2;
                if (ms_iIntroState == 0 || ms_iIntroState == 2) {
                    ms_iIntroTxt_X -= ms_iIntroTxtIncX;
                }
                if (ms_iIntroState == 0 && ms_iIntroTxt_X < 0) {
                    ms_iIntroTxt_X = 0;
                    ms_iIntroState = 1;
                }
                if (ms_iIntroState == 1 && ms_iIntroFrame > 42) {
                    ms_iIntroState = 2;
                    ms_iIntroTxtIncX = 0;
                }
                if (ms_iIntroX == 256 && ms_iIntroY == 256) {
                    GfxManager.Draw(_g, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0);
                } else {
                    GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
                }
                // The two titles move in opposite directions, one entering from each side.
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText1, 160 + ms_iIntroTxt_X, 48, 0, 3, -1);
                GfxManager.DrawFont(_g, 3, ms_zHudTitleText2, 160 - ms_iIntroTxt_X, 432, 0, 3, -1);
                ms_iIntroFrame++;
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 21) {
                DrawGameBackground(_g, 0, 13);
                // The frame margin scales from 20 px at full height 480. For example, a height of
                // 240 gives 10.
                int iBoxHMsk = (ms_iSpBg_H * 20) / 480;
                DrawTelevision(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, iBoxHMsk);
                // The post-increment means the blend below already uses the advanced frame. The
                // fade therefore reaches weight 255 and alpha 0 on its last frame, and the else
                // branch takes over on the following call.
                if (ms_iSpBgFrame++ < SPBG_FADEOFF_FRAMES) {
                    int iColPanel1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    int iColPanel2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 3355443, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
                    DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, iColPanel1, iColPanel2);
                    int iGfxSize = (ms_iSpBg_H * 256) / 480;
                    GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + (ms_iSpBg_H >> 1), iGfxSize, iGfxSize, 256 - ((ms_iSpBgFrame * 256) / SPBG_FADEOFF_FRAMES), 0, 0);
                    // The presenter and frame pieces reach full size (256) at a box height of 240.
                    // The challenge sprite reaches full size at a height of 480.
                    int iPrSize = (ms_iSpBg_H * 256) / 240;
                    GfxManager.DrawEX(44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    GfxManager.DrawEX(45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, iPrSize, iPrSize, 256, 0, 0);
                    DrawPresenter(_g, (ms_iAnnouncerX - ms_iAnnouncerOffsetX) + 12, 480, 0, iPrSize, false);
                } else {
                    Game.doSetColorInt(3355443);
                    Game.doFillRect(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X + 16, ms_iSpBg_Y + 16, ms_iSpBg_W - (16 << 1), 0, 2, 15, 20, ms_iBuzzTalkFrame, false, true);
                    ms_iBuzzTalkFrame++;
                    GfxManager.Draw(_g, 44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - iBoxHMsk, 0, 0);
                    GfxManager.Draw(_g, 45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + iBoxHMsk, 0, 0);
                    DrawPresenter(_g, ms_iAnnouncerX + 12, 480, 0, 256, ms_iBuzzTalkFrame < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
                }
                // The announcer offset eases to 0 by a quarter plus one each frame, without
                // overshooting.
                if (ms_iAnnouncerOffsetX > 0) {
                    ms_iAnnouncerOffsetX -= (ms_iAnnouncerOffsetX / 4) + 1;
                }
                // Each step moves by a sixth of what remains, plus one, so the remainder ends at
                // exactly 0 and never goes negative. For example 60 → 49 → 40 → 33 …; X moves by
                // the starting value in total and W and H shrink by twice that.
                if (ms_iSpBg_Inc > 0) {
                    int iInc = (ms_iSpBg_Inc / 6) + 1;
                    ms_iSpBg_X += iInc;
                    ms_iSpBg_Y += iInc - 1;
                    ms_iSpBg_W -= iInc * 2;
                    ms_iSpBg_H -= iInc * 2;
                    ms_iSpBg_Inc -= iInc;
                }
                Main.ms_iNavIconLeft = -1;
                // The left icon appears only after the fade: 12 while more pages remain, 9 on the
                // last page.
                if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES) {
                    if (!ms_bLastSpeechPage) {
                        Main.ms_iNavIconLeft = 12;
                    } else {
                        Main.ms_iNavIconLeft = 9;
                    }
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState == 33 || Main.ms_iState == 34) {
                DrawGameBackground(_g, 0, 16);
                DrawPresenter(_g, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames < ms_zSpeechText[0].length());
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 80, 240, 0, 2, 15, 3, ms_iBuzzTalkFrame++, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 30) {
                if (ms_iScrollX > 0) {
                    // Scrolling eases in and out. Above 160 the step grows as the view leaves 320,
                    // and below 160 it shrinks toward 0. At 320 the first step is 1.
                    if (ms_iScrollX > 160) {
                        ms_iScrollX -= ((320 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, 320 - ms_iScrollX, 162);
                } else {
                    ms_iScrollX = 0;
                }
                DrawGameBackground(_g, -ms_iScrollX, 16);
                Game.doSetColorInt(0);
                Game.doFillRect(_g, (320 - ms_iScrollX) - 1, 0, 2, 446);
                Game.doSetColorInt(5308431);
                Game.doFillRect(_g, (320 - ms_iScrollX) - 1, 446, 2, 34);
                DrawPresenter(_g, 160 - ms_iScrollX, 432, 1, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length());
                GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 60, 240, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                if (ms_bLastSpeechPage) {
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else {
                    Main.ms_iNavIconLeft = 12;
                    Main.ms_iNavIconRight = 13;
                }
            } else if (Main.ms_iState == 31) {
                if (ms_iScrollX > 0) {
                    if (ms_iScrollX > 160) {
                        ms_iScrollX -= ((320 - ms_iScrollX) / 3) + 1;
                    } else {
                        ms_iScrollX -= (ms_iScrollX / 3) + 1;
                    }
                    DrawGameBackground(_g, ms_iScrollX - 320, 16);
                    DrawPresenter(_g, (ms_iScrollX - 320) + 160, 432, 1, 256, false);
                } else {
                    ms_iScrollX = 0;
                }
                Game.doSetColorInt(153);
                Game.doFillRect(_g, ms_iScrollX - 4, 0, 5, 450);
                DrawSpecialBg(_g, ms_iScrollX, 0, 320, 480, 2, ms_iResultsColor1, ms_iResultsColor2);
                // Single-player mode shows the winner's round score in results states 0 and 1.
                // After that it shows the medal, or the fallback text when ms_iMedal is -1.
                if (ms_iGameMode == 0) {
                    if (ms_iResultsState == 0 || ms_iResultsState == 1) {
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[9], ms_iScrollX + 160, ms_iResultsPosY - GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
                        GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), ms_iScrollX + 160, ms_iResultsPosY + 1, 0, 17, -1);
                    } else if (ms_iMedal > -1) {
                        GfxManager.Draw(_g, ms_iMedal + 163, ms_iScrollX + 160, ms_iResultsPosY, 0, 0);
                    } else {
                        GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[5], ms_iScrollX + 160, ms_iResultsPosY, 0, 3, -1);
                    }
                } else if (ms_iResultsState > 1) {
                    for (int loop = 0; loop < ms_iNumContestants; loop++) {
                        // Medals are spaced evenly across 320 px. For example, three contestants
                        // sit at 80, 160 and 240.
                        GfxManager.Draw(_g, ms_iMultiMedals[loop] + 166, ms_iScrollX + (320 / (ms_iNumContestants + 1)) * (loop + 1), ms_iResultsPosY, 0, 0);
                    }
                }
                DrawGameBackground(_g, ms_iScrollX, 96);
                if (Main.ms_iState == 31 && ms_iStatsFrame > 0) {
                    DrawQuestionBox(_g, 40, 60, ms_iStatsSizeX, ms_iStatsSizeY);
                    if (ms_iStatsFrame == 6) {
                        DrawStats(_g, 60, 60 + (GfxManager.FNT_HEIGHT[0] << 1), 260, 420 - (GfxManager.FNT_HEIGHT[0] << 1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
                    }
                }
                if (ms_iResultsState == 4) {
                    // The achievement box grows over six frames to 314 wide and two font heights
                    // plus 160 tall, centred on y 240.
                    int iachY = (GfxManager.FNT_HEIGHT[1] << 1) + 160;
                    int iTmpY = 240 - (iachY >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY, (ms_iResultsFrame * 314) / 6, (ms_iResultsFrame * iachY) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY, 314, iachY);
                        if (ModeMenu.ms_iAchievementID < 8) {
                            GfxManager.Draw(_g, ModeMenu.ms_iAchievementID + 186, 160, GfxManager.FNT_MAXHEIGHT[0] + 240, 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 8) {
                            GfxManager.Draw(_g, 163, 160, GfxManager.FNT_MAXHEIGHT[0] + 240 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        } else if (ModeMenu.ms_iAchievementID == 9) {
                            GfxManager.Draw(_g, 165, 160, GfxManager.FNT_MAXHEIGHT[0] + 240 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
                        }
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 160, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 160, 0, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[123], 160, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 3) + 240, 2, 3, -1);
                        GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[ModeMenu.ms_iAchievementID + 51], 160, ((GfxManager.FNT_MAXHEIGHT[0] / 2) * 5) + 240, 2, 3, -1);
                    }
                }
                if (ms_iResultsState == 6) {
                    int iachY2 = (GfxManager.FNT_HEIGHT[1] << 1) + 160;
                    int iTmpY2 = 240 - (iachY2 >> 1);
                    if (ms_iResultsFrame < 6) {
                        DrawQuestionBox(_g, 3, iTmpY2, (ms_iResultsFrame * 314) / 6, (ms_iResultsFrame * iachY2) / 6);
                    } else {
                        DrawQuestionBox(_g, 3, iTmpY2, 314, iachY2);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 160, (GfxManager.FNT_MAXHEIGHT[0] / 2) + 160, 0, 3, -1);
                        GfxManager.DrawFontInRectangle(_g, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 160, 240, 240, 0, 2, 15, 3, -1, false, true);
                    }
                }
                // The confirm icon appears only once the results box has fully opened.
                if ((ms_iResultsState == 5 || ms_iResultsState == 4 || ms_iResultsState == 6) && ms_iResultsFrame >= 6) {
                    Main.ms_iNavIconLeft = 9;
                }
                Main.ms_iNavIconRight = 13;
            } else if (Main.ms_iState != 50 && Main.ms_iState != 51) {
                if (Main.ms_iState == 17) {
                    ModeMenu.DrawMenuBackground(_g, 17);
                    int x = 160 - GfxManager.SPRITE_DATA[55][5];
                    int y = 225 - GfxManager.SPRITE_DATA[55][6];
                    for (int iTheme = 0; iTheme < CHOOSETHEME_TRIANGLES.length; iTheme++) {
                        Game.doSetColorInt(CHOOSETHEME_COLOR[iTheme][ms_iChoosedTheme[iTheme]]);
                        // The chosen theme is steady while choosing and blinks on alternate frames
                        // afterwards.
                        if (iTheme == ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme && Main.ms_iFrame % 2 == 0))) {
                            Game.doSetColorInt(15396420);
                        }
                        // Each triangle runs from the wheel centre to its own vertex and the next
                        // one. The modulo makes the last triangle close the wheel.
                        Game.doFillTriangle(_g, x + CHOOSETHEME_TRICENTER[0], y + CHOOSETHEME_TRICENTER[1], x + CHOOSETHEME_TRIANGLES[iTheme][0], y + CHOOSETHEME_TRIANGLES[iTheme][1], x + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][0], y + CHOOSETHEME_TRIANGLES[(iTheme + 1) % CHOOSETHEME_TRIANGLES.length][1]);
                    }
                    GfxManager.Draw(_g, 55, 160, 225, 0, 0);
                    int iTitleX = 13;
                    int iTitleY = 15;
                    int iTitleW = 294 + 13;
                    DrawQuestionBox(_g, iTitleX - 7, iTitleY, iTitleW, 48);
                    GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iChoosePlayer] + Main.ms_vTextMisc[16], (iTitleX << 1) - 15, iTitleY + (48 >> 1), 2, 6, -1);
                    int iThemeX = 13;
                    int iThemeY = 390;
                    int iThemeW = 294;
                    DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 48);
                    GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (48 >> 1) + 1, 0, 6, -1);
                    DrawPresenter(_g, 320 - GfxManager.SPRITE_DATA[172][3], 480, 0, 256, false);
                    Main.ms_iNavIconLeft = 9;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState == 24) {
                    DrawSpecialBg(_g, 0, 0, 320, 480, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    if (ms_iGameChallenge == 6) {
                        for (int iPie = 0; iPie < PIE_COORDS.length; iPie++) {
                            // Slot 1 of ms_iContestantID is overwritten with each pie face before
                            // drawing. After the loop it holds the last pie's face.
                            ms_iContestantID[1] = ms_iPieFaces[iPie];
                            DrawPlayer(_g, 1, 1, PIE_COORDS[iPie][0], PIE_COORDS[iPie][1], false);
                            if (!ms_bPieSelected) {
                                DrawQuestionBox(_g, PIE_COORDS[iPie][0] - (ModeMenu.SLCHAR_FACE_SIZE >> 1), (PIE_COORDS[iPie][1] + 40) - (GfxManager.FNT_HEIGHT[1] >> 1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iPieScore[iPie]), PIE_COORDS[iPie][0], PIE_COORDS[iPie][1] + 40, 0, 3, -1);
                            }
                        }
                        if (!ms_bPieSelected) {
                            // Paused time is added back, so a pause does not use up the five
                            // seconds. For example, 3420 ms left shows "03:42". The seconds get
                            // one fixed leading zero, which only fits values below ten.
                            long lTIME = 5000L - (System.currentTimeMillis() - ms_lPieInitTime) + ms_lStatePausedTime;
                            String zSECS = lTIME > 0 ? "0" + (lTIME / 1000) : "00";
                            int iMILS = lTIME > 0 ? (int) ((lTIME % 1000) / 10) : 0;
                            String zMILS = iMILS < 10 ? "0" + iMILS : String.valueOf(iMILS);
                            String zTIME = zSECS + ":" + zMILS;
                            int iTXTW = GfxManager.FontStringWidth(1, "0", 0);
                            DrawQuestionBox(_g, 80, 440, 160, GfxManager.FNT_MAXHEIGHT[1]);
                            // one glyph per cell so the digits keep a fixed width
                            for (int iChar = 0; iChar < zTIME.length(); iChar++) {
                                GfxManager.DrawFont(_g, 1, zTIME.substring(iChar, iChar + 1), 160 - iTXTW * 2 + iTXTW * iChar, (GfxManager.FNT_MAXHEIGHT[1] >> 1) + 440, 0, 3, -1);
                            }
                        }
                    } else {
                        for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                            DrawPlayer(_g, 0, iPly, (320 / (ms_iNumContestants + 1)) * (iPly + 1), 240, false);
                            Game.doSetColorInt(0);
                            for (int iLife = 0; iLife < ms_iPieLives[iPly]; iLife++) {
                                // Lives are 13 px rounded squares drawn 20 px apart, starting 20
                                // px left of the player's centre.
                                Game.doFillRoundRect(_g, ((320 / (ms_iNumContestants + 1)) * (iPly + 1)) + (iLife * 20) - 20, PLYFACE_SIZEY + 240, 13, 13, 13.0f, 13.0f);
                            }
                        }
                        if (!ms_bPieSelected) {
                            DrawQuestionBox(_g, 13, 20, 294, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestAnswerPlayer] + " " + Main.ms_vTextMisc[106], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                        if (ms_iNumActiveContestant <= 1) {
                            DrawQuestionBox(_g, 13, 20, 294, GfxManager.FNT_MAXHEIGHT[0]);
                            // With one or no active contestant the first player not disqualified
                            // is named. If every player is disqualified this falls back to player
                            // 0.
                            int iWinner = 0;
                            for (int iPly = 0; iPly < ms_iNumContestants; iPly++) {
                                if (!ms_bDisqualified[iPly]) {
                                    iWinner = iPly;
                                    break;
                                }
                            }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[iWinner] + Main.ms_vTextMisc[91], 160, (GfxManager.FNT_MAXHEIGHT[0] >> 1) + 20, 2, 3, -1);
                        }
                    }
                    if (!ms_bPieSelected) {
                        if (ms_iGameChallenge == 6) {
                            // On the pie board the cursor moves every 3 frames. Otherwise it moves
                            // every 4 frames and skips disqualified players.
                            if (Main.ms_iFrame % 3 == 0) {
                                ms_iPieIndex = (ms_iPieIndex + 1) % PIE_COORDS.length;
                            }
                            GfxManager.Draw(_g, 61, PIE_COORDS[ms_iPieIndex][0], PIE_COORDS[ms_iPieIndex][1], 0, 0);
                        } else {
                            if (Main.ms_iFrame % 4 == 0) {
                                ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
                                // At least one contestant must not be disqualified, otherwise this
                                // search never finishes.
                                while (ms_bDisqualified[ms_iPieIndex]) {
                                    ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
                                }
                            }
                            GfxManager.Draw(_g, 61, (320 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1), 240, 0, 0);
                        }
                        Main.ms_iNavIconLeft = 9;
                        Main.ms_iNavIconRight = 13;
                    } else {
                        int pAux = ms_iPieFrame;
                        int iAldX;
                        int iAldY;
                        if (ms_iGameChallenge == 6) {
                            iAldX = PIE_COORDS[ms_iPieIndex][0];
                            iAldY = PIE_COORDS[ms_iPieIndex][1];
                        } else {
                            iAldX = (320 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1);
                            iAldY = 240;
                        }
                        if (pAux < 5) {
                            // The frame counter shrinks the scale toward 256. For frames 1 to 4
                            // the size is 1256, 756, 589 and 506.
                            GfxManager.DrawEX(59, iAldX, iAldY, (1000 / pAux) + 256, (1000 / pAux) + 256, 255, 0, 0);
                        } else if (pAux == 5) {
                            Game.doSetColorInt(16777215);
                            Game.doFillRect(_g, 0, 0, 320, 480);
                        } else {
                            int iOff = 0;
                            GfxManager.Draw(_g, 57, iAldX, iAldY, 0, 0);
                            if (Main.ms_iFrame % 30 < 20) {
                                GfxManager.Draw(_g, 60, iAldX, iAldY, 0, 0);
                            }
                            if (pAux > 2) {
                                // The lower sprite drops one pixel for every two frames after
                                // frame 2.
                                iOff += (pAux - 2) >> 1;
                            }
                            GfxManager.Draw(_g, 58, iAldX, iAldY + iOff, 0, 0);
                            if (ms_iGameChallenge == 6) {
                                GfxManager.DrawFont(_g, 2, String.valueOf(ms_iPieScore[ms_iPieIndex]), iAldX, iAldY - 30 - (pAux >> 1), 0, 3, -1);
                            }
                        }
                        Main.ms_iNavIconLeft = -1;
                        Main.ms_iNavIconRight = 13;
                    }
                } else if (Main.ms_iState == 27) {
                    DrawSpecialBg(_g, 0, 0, 320, 480, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
                    DrawQuestionBox(_g, 10, QBOX_Y, 300, QBOX_HEIGHT);
                    GfxManager.Draw(_g, 184, 270, 80, 0, 0);
                    ms_iBuzzCommentFrame++;
                    GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                    for (int loop2 = 0; loop2 < ms_iNumContestants; loop2++) {
                        DrawPlayer(_g, 0, loop2, (320 / (ms_iNumContestants + 1)) * (loop2 + 1), PLYFACE_Y, true);
                        if (ms_iPntStealState == 0 && Game.TouchScreenPressed(((320 / (ms_iNumContestants + 1)) * (loop2 + 1)) - (PLYFACE_SIZEX / 2), PLYFACE_Y - (PLYFACE_SIZEY / 2), (320 / (ms_iNumContestants + 1)) * (loop2 + 1) + (PLYFACE_SIZEX / 2), PLYFACE_Y + (PLYFACE_SIZEY / 2), false)) {
                            // The pointer is cleared so this single touch is not matched again by
                            // another face on the same frame.
                            Game.ms_iPointerX = -1;
                            Game.ms_iPointerY = -1;
                            // The best answering player cannot be the victim. The first tap
                            // chooses a victim, and a second tap on that same face confirms the
                            // steal.
                            if (loop2 != ms_iBestAnswerPlayer) {
                                if (ms_iPntStealVictim == loop2) {
                                    // Jumping the comment frame to the text length makes the draw
                                    // count (frame * 2) cover the whole speech at once.
                                    ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
                                    ms_iPntStealState = 1;
                                    ms_iPntStealFrame = 0;
                                    // The amount taken is capped at 500 and at the victim's score,
                                    // so it never drives a score negative. It is added to and
                                    // removed from both the total and the round score, so the sums
                                    // stay unchanged.
                                    if (ms_iTotalScore[ms_iPntStealVictim] < 500) {
                                        ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
                                    } else {
                                        ms_iPntStealedPnts = 500;
                                    }
                                    ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
                                    ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
                                    ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
                                    ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
                                } else {
                                    ms_iPntStealVictim = loop2;
                                }
                            }
                        }
                    }
                    if (ms_iPntStealState == 0) {
                        GfxManager.Draw(_g, 61, (320 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 200, 0, 0);
                    } else {
                        String zPNTS = "-" + ms_iPntStealedPnts;
                        // Both amounts rise half a pixel per frame.
                        GfxManager.DrawFont(_g, 1, zPNTS, (320 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 210 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                        String zPNTS2 = "+" + ms_iPntStealedPnts;
                        GfxManager.DrawFont(_g, 1, zPNTS2, (320 / (ms_iNumContestants + 1)) * (ms_iBestAnswerPlayer + 1), 210 - (ms_iPntStealFrame >> 1), 0, 3, -1);
                    }
                    Main.ms_iNavIconLeft = ms_iPntStealState == 0 ? 9 : -1;
                    Main.ms_iNavIconRight = 13;
                } else if (Main.ms_iState != 19) {
                    boolean bLeaving = false;
                    if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge]) {
                        bLeaving = true;
                    }
                    DrawGameBackground(_g, 0, 162);
                    // Once the last question of the challenge is reached, the box follows the
                    // first answer's offset off screen.
                    int iBoxY = QBOX_Y + (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    DrawQuestionBox(_g, 10, iBoxY, 300, QBOX_HEIGHT);
                    if (GfxManager.ms_zDrawRectFontStr[0] != null) {
                        int iTxtCol = 0;
                        // Question text colour depends on the state. State 1 cycles the blink
                        // palette, 2 and 11 use 0, and -1 hides the text on the first two state
                        // frames and in 28 and 29. Otherwise it uses 256 on frame 2 or while a
                        // state change is pending, and 512 in state 3.
                        if (Main.ms_iState == 1) {
                            iTxtCol = BLINKINGQUESTION_PALSEQ[Main.ms_iFrame % BLINKINGQUESTION_PALSEQ.length];
                        } else if (Main.ms_iState == 2 || Main.ms_iState == 11) {
                            iTxtCol = 0;
                        } else if (Main.ms_iStateFrames <= 1 || Main.ms_iState == 28 || Main.ms_iState == 29) {
                            iTxtCol = -1;
                        } else {
                            iTxtCol = (Main.ms_iStateFrames == 2 || (Main.ms_iState != Main.ms_iNewState && Main.ms_iState != 2)) ? 256 : (Main.ms_iState == 3 || Main.ms_iState == 2) ? 512 : 0;
                        }
                        if (iTxtCol >= 0) {
                            GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, iTxtCol | 3, -1, false, false);
                        }
                    }
                    if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1) {
                        // Chrono type 1 shows the answering player's pooled time. Other types show
                        // the countdown only in states 2 and 11, and challenge 4 shows the
                        // question value instead of seconds.
                        if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                            DrawTime(_g, "", 270, (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0) + 80, 1653618, 4621287, (int) (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime), (int) ms_lMaxBuildedTime[ms_iAnsweringPlayer], ms_bTimeRunningOut);
                        } else if (Main.ms_iState == 2 || Main.ms_iState == 11) {
                            String zTxt = ms_iGameChallenge == 4 ? String.valueOf(ms_iCurrentQuestionValue) : String.valueOf((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000);
                            DrawTime(_g, zTxt, 270, 80, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        }
                    }
                    if (Main.ms_iState == 13) {
                        // The verdict blinks. It is hidden for the first five frames and whenever
                        // the frame mod 6 is 0 or 1, and it shifts left when the pooled timer
                        // occupies the right side.
                        if (Main.ms_iFrame > 4 && Main.ms_iFrame % 6 > 1) {
                            if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1 && CHAL_CHRONOTYPE[ms_iGameChallenge] == 1) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 160 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            } else {
                                GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[ms_bCorrectAnswer ? 2 : 3], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 4, 3, -1);
                            }
                        }
                    } else if (Main.ms_iState == 28 || Main.ms_iState == 29) {
                        ms_iBuzzCommentFrame++;
                        if (ms_iBuzzCommentSt == 0) {
                            GfxManager.Draw(_g, 184, 270, 80, 0, 0);
                            GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
                        } else {
                            // After the comment, Buzz's sprite collapses vertically by 26 size
                            // units per frame.
                            GfxManager.DrawEX(184, 270, 80, 256, 256 - (ms_iBuzzCommentFrame * 26), 255, 0, 0);
                        }
                    }
                    if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) {
                        int iPicX = 202 - ms_iIntroAnswerOffsetX[0];
                        int iPicY = ANSWERBG_Y;
                        int iPicW = 106;
                        int iPicH = ((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) * 4) - ANSWERBG_SPACINGY;
                        Game.doSetColorInt(0);
                        Game.doDrawRect(_g, iPicX + 1, iPicY + 1, iPicW - 1, iPicH - 1);
                        for (int iBand = 0; iBand < 10; iBand++) {
                            Game.doSetColorRgb(180 - (iBand * 3), 180 - (iBand * 3), 215);
                            // Each band is one pixel taller than a tenth of the height, so
                            // rounding leaves no gaps between bands.
                            Game.doFillRect(_g, iPicX, ((iPicH * iBand) / 10) + iPicY, iPicW, (iPicH / 10) + 1);
                        }
                        if (Main.ms_iState == 11) {
                            // Picture lines are revealed in proportion to elapsed choice time. For
                            // example, a 20-line picture at half of CHAL_TIME shows 10 lines.
                            // State 13 shows every line and state 1 hides them again.
                            ms_iPictureIndex = (int) ((PICTURE_COORDS[ms_iNumQuestion].length * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]);
                            ms_bPictureDraw = true;
                        } else if (Main.ms_iState == 13) {
                            ms_iPictureIndex = PICTURE_COORDS[ms_iNumQuestion].length;
                        } else if (Main.ms_iState == 1) {
                            ms_iPictureIndex = 0;
                            ms_bPictureDraw = false;
                        }
                        if (ms_bPictureDraw) {
                            for (int iLine = 0; iLine < ms_iPictureIndex; iLine++) {
                                // The line coordinates are percentages of the picture box, so 50
                                // lands at its middle. The black copy is drawn one pixel
                                // down-right first, as a shadow under the white line.
                                int iFX0 = (PICTURE_COORDS[ms_iNumQuestion][iLine][0] * iPicW) / 100 + iPicX;
                                int iFY0 = iPicY + (PICTURE_COORDS[ms_iNumQuestion][iLine][1] * iPicH) / 100;
                                int iFX1 = (PICTURE_COORDS[ms_iNumQuestion][iLine][2] * iPicW) / 100 + iPicX;
                                int iFY1 = (PICTURE_COORDS[ms_iNumQuestion][iLine][3] * iPicH) / 100 + iPicY;
                                Game.doSetColorInt(0);
                                Game.doDrawLine(_g, iFX0 + 1, iFY0 + 1, iFX1 + 1, iFY1 + 1);
                                Game.doSetColorInt(16777215);
                                Game.doDrawLine(_g, iFX0, iFY0, iFX1, iFY1);
                            }
                        }
                        Game.doSetColorInt(16777215);
                        Game.doDrawRect(_g, iPicX, iPicY, iPicW - 1, iPicH - 1);
                        iPicH -= 3;
                        Game.doDrawRect(_g, iPicX + 1, iPicY + 1, iPicW - 3, iPicH);
                    }
                    if (Main.ms_iState != 22) {
                        int iAocY = ANSWERBG_Y;
                        int iaInc = ANSWERBG_HEIGHT + ANSWERBG_SPACINGY;
                        int iAnswerChars = -1;
                        for (int IP9 = 0; IP9 < 4; IP9++) {
                            if (Main.ms_iState == 2 || Main.ms_iState == 1 || Main.ms_iState == 23) {
                                int SPEED = 1;
                                // Answers start moving four frames apart (answer n waits until
                                // state frame 4n), which staggers the slide.
                                if (Main.ms_iStateFrames > IP9 * 4) {
                                    if (Main.ms_iState == 2) {
                                        for (int SPD = 0; SPD < SPEED; SPD++) {
                                            // Each frame halves the offset toward 0, sliding the
                                            // answer in from the left. For example -320 gives
                                            // -160, -80 … -1, then 0, because integer division
                                            // rounds toward zero.
                                            ms_iIntroAnswerOffsetX[IP9] /= 2;
                                        }
                                    } else if (ms_iNumQuestion > 0 || ms_iAnsweringPlayer > 0) {
                                        // Doubling cannot move an offset away from 0, so a zero
                                        // offset is first nudged to -1. From there it runs -2, -4
                                        // … -256, -512 and stops once it is at or below -320.
                                        if (ms_iIntroAnswerOffsetX[IP9] == 0) {
                                            ms_iIntroAnswerOffsetX[IP9] = -1;
                                        } else if (ms_iIntroAnswerOffsetX[IP9] > -320) {
                                            for (int SPD2 = 0; SPD2 < SPEED; SPD2++) {
                                                ms_iIntroAnswerOffsetX[IP9] <<= 1;
                                            }
                                        }
                                    }
                                }
                            }
                            int iHighLight = 256;
                            boolean bHighLight = false;
                            if (ms_iGameChallenge != 7 && ms_iGameChallenge != 13) {
                                if (Main.ms_iState == 12) {
                                    // In state 12 every box is highlighted and only the selected
                                    // answer's text blinks.
                                    if (ms_iSelectedAnswer == IP9) {
                                        iHighLight = BLINKINGANSWER_PALSEQ[Main.ms_iFrame % BLINKINGANSWER_PALSEQ.length];
                                    }
                                    bHighLight = true;
                                } else if (Main.ms_iState == 13) {
                                    // In state 13 the answer with ID 0 gets colour 0 and a
                                    // highlighted box. The selected answer shows 512, blinking on
                                    // alternate frames when it is also the ID-0 answer.
                                    if (ms_iAnswerID[IP9] == 0) {
                                        iHighLight = 0;
                                        bHighLight = true;
                                    }
                                    if (ms_iSelectedAnswer == IP9 && (!bHighLight || (bHighLight && Main.ms_iFrame % 2 == 0))) {
                                        iHighLight = 512;
                                    }
                                } else {
                                    if (ms_iSelectedAnswer == IP9) {
                                        iHighLight = 512;
                                    } else {
                                        iHighLight = 0;
                                    }
                                    if (ms_iSelectedAnswer == IP9) {
                                        bHighLight = true;
                                    } else {
                                        bHighLight = false;
                                    }
                                }
                            } else if (ms_iSelectedAnswer == IP9) {
                                bHighLight = true;
                            } else {
                                bHighLight = false;
                            }
                            int iAitbg = iAocY;
                            // ordering challenges show the answers in their final order
                            if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && (Main.ms_iState == 13 || Main.ms_iState == 5 || Main.ms_iState == 1 || Main.ms_iState == 29)) {
                                // Answer ID n is placed in row n, regardless of the order in which
                                // it was chosen.
                                iAitbg = ANSWERBG_Y + (ms_iAnswerID[IP9] * iaInc);
                                iHighLight = 0;
                            }
                            // The hit rectangles are written even in states 25 and 26, where the
                            // boxes are not drawn. There iAocY is not advanced, so all four
                            // rectangles share the first row's Y. X2 is always X1 + 198 and Y2 is
                            // always Y1 + ANSWERBG_HEIGHT.
                            ms_iAnswerBoxX1[IP9] = ms_iIntroAnswerOffsetX[IP9];
                            ms_iAnswerBoxY1[IP9] = iAitbg;
                            ms_iAnswerBoxX2[IP9] = ms_iIntroAnswerOffsetX[IP9] + 198;
                            ms_iAnswerBoxY2[IP9] = ANSWERBG_HEIGHT + iAitbg;
                            if (Main.ms_iState != 26 && Main.ms_iState != 25) {
                                DrawAnswerBox(_g, ms_iIntroAnswerOffsetX[IP9], iAitbg, IP9, bHighLight);
                                if (iHighLight >= 0) {
                                    // Answer strings follow the question at the base ID, so answer
                                    // n is at base + n + 1 in the theme's table.
                                    GfxManager.DrawFont(_g, 0, Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID + ms_iAnswerID[IP9] + 1], ANSWERBG_HEIGHT + ms_iIntroAnswerOffsetX[IP9] + 2, iAitbg + (iaInc >> 1), 1, iHighLight | 6, iAnswerChars);
                                }
                                iAocY += iaInc;
                            }
                        }
                    }
                    int iY = 420 - (bLeaving ? ms_iIntroAnswerOffsetX[0] : 0);
                    if (ms_iGameChallenge == 0) {
                        int iAuxW4 = 180;
                        int iAuxH4 = 30;
                        int iAuxY4 = iY - iAuxH4;
                        // The 180 px bar holds ten cells of 18 px, one per question. Cells below
                        // the player's correct-answer count are lit.
                        int iAuxW5 = iAuxW4 / 10;
                        int iAuxW6 = iAuxW5 * 10;
                        Game.doSetColorInt(3568599);
                        Game.doFillRect(_g, 9, iAuxY4, iAuxW6 + 2, iAuxH4);
                        for (int IP10 = 0; IP10 < 10; IP10++) {
                            Game.doSetColorInt(3568599);
                            Game.doFillRect(_g, 10 + (IP10 * iAuxW5), iAuxY4, iAuxW5, iAuxH4);
                            if (IP10 < ms_iCorrectAnswers[ms_iAnsweringPlayer]) {
                                Game.doSetColorInt(1721368575);
                            } else {
                                Game.doSetColorInt(1843532);
                            }
                            Game.doFillRect(_g, (IP10 * iAuxW5) + 11, iAuxY4 + 2, iAuxW5 - 2, iAuxH4 - 4);
                        }
                        DrawAddorn(_g, 9, iAuxY4 - 2, iAuxW6 + 2, 2, 3568599, 1843532, 0);
                        DrawAddorn(_g, 9, iAuxY4 + iAuxH4, iAuxW6 + 2, 2, 1843532, 3568599, 1);
                        // Medal markers sit at the medal threshold times the cell width. For
                        // example, a threshold of 7 lands at x 127.
                        GfxManager.Draw(_g, 169, (MEDAL_PNTS[ms_iGameChallenge][0] * iAuxW5) + 1, iAuxY4 - 3, 0, 0);
                        GfxManager.Draw(_g, 170, (MEDAL_PNTS[ms_iGameChallenge][1] * iAuxW5) + 1, iAuxY4 - 3, 0, 0);
                        GfxManager.Draw(_g, 171, (iAuxW5 * MEDAL_PNTS[ms_iGameChallenge][2]) + 1, iAuxY4 - 3, 0, 0);
                    } else if (ms_iGameChallenge == 3 || ms_iGameChallenge == 9) {
                        int iBarW = 104;
                        int iBarX = (GfxManager.FNT_MAXHEIGHT[0] >> 2) + 40;
                        int iBarH = GfxManager.SPRITE_DATA[52][4];
                        // The marker moves from the right end of the 104 px bar toward the left as
                        // time is used. At half of CHAL_TIME it sits at iBarX + 52 + 2.
                        int iTimeX = (int) (iBarX + iBarW - iBarW * ms_lChoiceElapsedTime / CHAL_TIME[ms_iGameChallenge] + 2L);
                        GfxManager.Draw(_g, 52, iBarX, iY, 0, 0);
                        if (Main.ms_iState == 13 && ms_bCorrectAnswer) {
                            // The filled part is the share of the bar up to the marker that
                            // matches ms_lAddingBuildedTime out of ms_lQuestionBuildedTime.
                            int iObtainedW = (int) (((iTimeX - iBarX) * ms_lAddingBuildedTime) / ms_lQuestionBuildedTime);
                            Game.doSetColorInt(13421823);
                            Game.doFillRect(_g, iBarX, (iY - (iBarH >> 1)) + 3, iObtainedW, iBarH - 5);
                            for (int IP11 = 0; IP11 < 3; IP11++) {
                                Game.doSetColorRgb(136 - (IP11 * 40), 136 - (IP11 * 40), 187 - (IP11 * 40));
                                Game.doFillRect(_g, iBarX, (iY - (iBarH >> 1)) + 2 - IP11, iObtainedW, 1);
                                Game.doFillRect(_g, iBarX, ((iBarH >> 1) + iY) - 3 + IP11, iObtainedW, 1);
                            }
                        }
                        DrawTime(_g, String.valueOf(ms_iCurrentQuestionValue), 40, iY, 1653618, 4621287, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
                        GfxManager.Draw(_g, 50, 40, iY, 0, 0);
                        // The marker triangle is hidden until some choice time has elapsed.
                        if ((Main.ms_iState == 11 || Main.ms_iState == 12 || Main.ms_iState == 13) && ms_lChoiceElapsedTime != 0) {
                            int pX0 = iTimeX - 20;
                            int pY0 = iY - 20 - (iBarH >> 2);
                            int pX1 = iTimeX + 20;
                            int pY1 = iY - 20 - (iBarH >> 2);
                            int pX2 = iTimeX;
                            int pY2 = iY - (iBarH >> 2);
                            Game.doSetColorInt(3568599);
                            Game.doFillTriangle(_g, pX0, pY0, pX1, pY1, pX2, pY2);
                            Game.doSetColorInt(1843532);
                            Game.doDrawLine(_g, pX0, pY0, pX1, pY1);
                            Game.doDrawLine(_g, pX0 + 1, pY0 + 1, pX1 - 2, pY1 + 1);
                            Game.doDrawLine(_g, pX0, pY0, pX2, pY2);
                            Game.doDrawLine(_g, pX0 - 1, pY0, pX2 - 1, pY2);
                            Game.doDrawLine(_g, pX1, pY1, pX2, pY2);
                            Game.doDrawLine(_g, pX1 + 1, pY1, pX2 + 1, pY2);
                        }
                    } else if (ms_iGameChallenge == 8) {
                        int iThemeX = 13;
                        int iThemeY = 390;
                        int iThemeW = 186;
                        DrawQuestionBox(_g, iThemeX, iThemeY, iThemeW, 48);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iThemeX << 1, iThemeY + (48 >> 1) + 1, 0, 6, -1);
                    } else if (ms_iGameChallenge == 1) {
                        // Minus binds tighter than shift, so this is (320 - width) / 2, which
                        // centres sprite 51 horizontally.
                        int iX = 320 - GfxManager.SPRITE_DATA[51][3] >> 1;
                        GfxManager.Draw(_g, 51, iX, iY, 0, 0);
                        int iLight = 0;
                        for (int iStep = 0; iStep < CHAL_POINTS[ms_iGameChallenge].length; iStep++) {
                            // Steps up to the current combo are drawn with colour 0. iLight is
                            // reset to 256 after every step, so a lit step never carries over to
                            // the next one.
                            if (ms_iAnsweringPlayer > -1 && iStep <= ms_iCorrectCombo[ms_iAnsweringPlayer]) {
                                iLight = 0;
                            }
                            GfxManager.DrawFont(_g, 0, String.valueOf(CHAL_POINTS[ms_iGameChallenge][iStep]), iX + HOTSEAT_HOTSPOTS[iStep], iY, 1, iLight | 3, -1);
                            iLight = 256;
                        }
                        if (Main.ms_iState == 11 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0) {
                            DrawQuestionBox(_g, 56, 446, 205, 32);
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[107], 160, 472, 0, 65, -1);
                        }
                    } else if (ms_iGameChallenge == 2) {
                        int iAuxX26 = 13;
                        int iAuxY5 = 390;
                        int iAuxW7 = 186;
                        DrawQuestionBox(_g, iAuxX26, iAuxY5, iAuxW7, 48);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[ms_iGameThemes[0] + 94], iAuxX26 << 1, iAuxY5 + (48 >> 1) + 1, 0, 6, -1);
                        if (ms_bGambling) {
                            GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[108] + " - " + ms_iGamblingPnts, 160, 480 - GfxManager.FNT_HEIGHT[1], 0, 65, -1);
                        }
                        if (Main.ms_iState == 25) {
                            if (ms_iGamblingMode == 1) {
                                Menu.Draw(_g);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                            } else if (ms_iGamblingMode == 2) {
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 160, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                                int iAuxX27 = -16;
                                int iAuxW8 = 346;
                                int iAuxY6 = 180;
                                int iAuxH5 = 120;
                                DrawQuestionBox(_g, iAuxX27, iAuxY6, iAuxW8, iAuxH5);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[110] + " ", -iAuxX27, iAuxY6 + (iAuxH5 / 3), 2, 6, -1);
                                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[111] + " ", -iAuxX27, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 6, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iAnsweringPlayer]), iAuxX27 + 320, iAuxY6 + (iAuxH5 / 3), 2, 10, -1);
                                GfxManager.DrawFont(_g, 1, String.valueOf(ms_iGamblingPnts), iAuxX27 + 320, iAuxY6 + ((iAuxH5 / 3) * 2), 2, 10, -1);
                                // The arrows blink, hidden on one frame in four. Their positions
                                // are kept in fields each time they are shown.
                                if ((Main.ms_iFrame & 3) >= 1) {
                                    ms_iArrowX1 = iAuxX27 + 320 - 5 - GfxManager.FontStringWidth(1, String.valueOf(ms_iGamblingPnts), 2);
                                    ms_iArrowY1 = (iAuxH5 / 3) * 2 + iAuxY6;
                                    ms_iArrowX2 = iAuxX27 + 320 + 5;
                                    ms_iArrowY2 = (iAuxH5 / 3) * 2 + iAuxY6;
                                    // The lower arrow needs a stake above 0. The raise arrow needs
                                    // a stake below the round score that is not already 9999.
                                    if (ms_iGamblingPnts > 0) {
                                        GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
                                    }
                                    if (ms_iRoundScore[ms_iAnsweringPlayer] > ms_iGamblingPnts && ms_iGamblingPnts != 9999) {
                                        GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
                                    }
                                }
                            }
                        }
                    } else if (ms_iGameChallenge != 5 && ms_iGameChallenge != 11) {
                        if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13) {
                            int iX = 53;
                            int iW = 106;
                            iY = 360;
                            int iH = (GfxManager.FNT_HEIGHT[0] + 1) * 4 + 15;
                            DrawQuestionBox(_g, iX, iY, iW, iH);
                            iX += 26;
                            int iCellW = 53;
                            iY += 7;
                            int iCellH = GfxManager.FNT_HEIGHT[0];
                            for (int IP12 = 0; IP12 < ms_iOrderSelected.length; IP12++) {
                                String zNumber;
                                int iColor;
                                int iFontColor;
                                // Filled slots show the chosen number in its decoration colour.
                                // The next empty slot blinks every five frames and later ones stay
                                // grey with "?".
                                if (IP12 < ms_iOrderIndex) {
                                    zNumber = String.valueOf(ms_iOrderDraw[IP12] + 1);
                                    iColor = Menu.DECORATION_COLOR[ms_iOrderDraw[IP12]][0];
                                    iFontColor = 0;
                                } else {
                                    zNumber = "?";
                                    iColor = 4473924;
                                    iFontColor = 512;
                                    if (IP12 == ms_iOrderIndex && Main.ms_iFrame % 10 < 5) {
                                        iColor = 6710886;
                                    }
                                }
                                Game.doSetColorInt(0);
                                Game.doFillRect(_g, iX + 2, iY, iCellW - 4, iCellH + 1);
                                Game.doSetColorInt(iColor);
                                Game.doDrawRect(_g, iX + 3, iY + 2, iCellW - 7, iCellH - 4);
                                Game.doDrawRect(_g, iX + 4, iY + 1, iCellW - 9, iCellH - 2);
                                GfxManager.DrawFont(_g, 0, zNumber, iX - 5, iY, 0, iFontColor | 0x11, -1);
                                GfxManager.DrawFont(_g, 0, zNumber, iCellW + 79 + 5, iY, 0, iFontColor | 0x11, -1);
                                iY += iCellH + 1;
                            }
                            if (ms_iOrderIndex > 0 && ms_iOrderIndex < ms_iOrderSelected.length) {
                                DrawQuestionBox(_g, 80, 444, 160, 32);
                                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[104], 160, 468, 0, 65, -1);
                            }
                        } else if (ms_iGameChallenge == 15) {
                            int iIAM = ms_iAnsweringPlayer;
                            if (ms_bDrawPrevPlayer) {
                                // This wraps to the previous player. For example, player 0 of
                                // three contestants gives 2.
                                iIAM = ((ms_iAnsweringPlayer - 1) + ms_iNumContestants) % ms_iNumContestants;
                            }
                            int iAuxX28 = 26;
                            int iAuxY9 = 420;
                            GfxManager.Draw(_g, 62, iAuxX28, iAuxY9, 0, 0);
                            GfxManager.Draw(_g, 63, 320 - iAuxX28, iAuxY9, 0, 0);
                            if (ms_lFinalTimeDealed[iIAM] > 0) {
                                int iMaxH = GfxManager.SPRITE_DATA[62][4];
                                int iMinH = GfxManager.SPRITE_DATA[62][4] >> 2;
                                int iStartX = iAuxX28 + GfxManager.SPRITE_DATA[62][3];
                                int iEndX = 320 - (GfxManager.SPRITE_DATA[63][3] + iAuxX28);
                                int iPieceW = 8;
                                // The bar length is the remaining time over twice the best
                                // player's dealt time. A player holding exactly that best
                                // allotment fills half the track.
                                int iTime = (int) (iStartX + (iEndX - iStartX) * (ms_lTotalBuildedTime[iIAM] - ms_lChoiceElapsedTime) / (ms_lFinalTimeDealed[ms_iFinalBestPlayer] << 1));
                                for (int IP13 = iStartX; IP13 < iTime; IP13 += 9) {
                                    // Each piece is 8 px wide and placed every 9 px. Its height
                                    // grows linearly from a quarter of sprite 62's height to the
                                    // full height, and its colour blends across the track.
                                    int iTmpYS = (iMaxH - iMinH) * (IP13 - iStartX) / (iEndX - iStartX) + iMinH;
                                    Game.doSetColorInt(GfxManager.GetBlendedColor(16759552, 4521728, (IP13 - iStartX) * 255 / (iEndX - iStartX)));
                                    Game.doFillRect(_g, IP13, iAuxY9 - (iTmpYS >> 1), iPieceW - 1, iTmpYS);
                                    Game.doSetColorInt(16777215);
                                    Game.doDrawRect(_g, IP13, iAuxY9 - (iTmpYS >> 1), iPieceW - 2, iTmpYS - 1);
                                }
                            }
                        } else if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) {
                            int iAuxX210 = 106;
                            int iAuxX35 = 214;
                            int iAuxY10 = 420;
                            DrawPlayer(_g, 0, ms_iAnsweringPlayer, iAuxX210, iAuxY10, false);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), iAuxY10 - (PLYDATA_SIZEY >> 1) - 4, PLYDATA_SIZEX, 4, 3568599, 1843532, 0);
                            DrawAddorn(_g, iAuxX35 - (PLYDATA_SIZEX >> 1), (iAuxY10 - (PLYDATA_SIZEY >> 1)) + PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 1843532, 3568599, 1);
                            DrawPlayerData(_g, ms_iAnsweringPlayer, iAuxX35, iAuxY10, true);
                        }
                    } else if (Main.ms_iState == 26) {
                        Menu.Draw(_g);
                        GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[112], 160 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
                    } else {
                        int iBmbX = ms_iBombGfxH + 20;
                        int iBmbY = 400;
                        if (ms_iBombExpState == 0) {
                            if (ms_iGameChallenge != 11) {
                                if (Main.ms_iState != 22) {
                                    // The clip reveals only the first ms_iBombClipW + ms_iBombGfxH
                                    // pixels of the bomb sprite.
                                    Game.doSetClip(_g, 20, 400, ms_iBombClipW + ms_iBombGfxH, ms_iBombGfxH);
                                    GfxManager.Draw(_g, 194, 20, 400, 0, 0);
                                    Game.restoreSetClip(_g);
                                }
                                iBmbX += ms_iBombClipW;
                                // find the fuse segment that the burning end lies on
                                int iSeg;
                                // This stops at the first fuse point whose x is beyond the visible
                                // width.
                                for (iSeg = 0; iSeg < BOMB_FUSECOORDS.length && BOMB_FUSECOORDS[iSeg][0] <= ms_iBombClipW; iSeg++) {
                                }
                                iBmbY += BOMB_FUSECOORDS[iSeg][1];
                                iBmbY += ((BOMB_FUSECOORDS[iSeg + 1][1] - BOMB_FUSECOORDS[iSeg][1]) * (BOMB_FUSECOORDS[iSeg + 1][0] - BOMB_FUSECOORDS[iSeg][0])) / (BOMB_FUSECOORDS[iSeg + 1][0] - ms_iBombClipW);
                            } else {
                                int iGfxBomb = 195;
                                // The blink period is the whole seconds left plus one, so the bomb
                                // flashes faster as time runs out. With 5500 ms left the limit is
                                // 6, and sprite 196 shows on every seventh frame.
                                ms_iBombLimitFrame = (int) (1L + (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000L);
                                if (ms_iBombExpFrame++ >= ms_iBombLimitFrame) {
                                    ms_iBombExpFrame = 0;
                                    iGfxBomb++;
                                }
                                // State 22 keeps the bomb's timing running but does not draw it.
                                if (Main.ms_iState != 22) {
                                    GfxManager.Draw(_g, iGfxBomb, 20, 400, 0, 0);
                                }
                            }
                            if (Main.ms_iState == 11) {
                                ms_iBombExpSize = (Main.ms_iFrame % 10) + 26;
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                                GfxManager.DrawStar(_g, iBmbX, iBmbY, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame * 10, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            }
                        } else if (ms_iBombExpState == 1 && ms_iBombExpSize > 0) {
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 400, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16776960 : 16711680);
                            GfxManager.DrawStar(_g, (ms_iBombGfxH / 2) + 20, (ms_iBombGfxH / 2) + 400, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, Main.ms_iFrame << 4, Main.ms_iFrame % 6 < 3 ? 16711680 : 16776960);
                            Game.doSetColorInt(16777215);
                            // The explosion flashes a white disc on frame 1 and the full screen on
                            // frames 2 and 4.
                            if (ms_iBombExpFrame == 1) {
                                Game.doFillRoundRect(_g, 20 - (ms_iBombGfxH >> 1), 400 - (ms_iBombGfxH >> 1), ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1);
                            }
                            if (ms_iBombExpFrame == 2 || ms_iBombExpFrame == 4) {
                                Game.doFillRect(_g, 0, 0, 320, 480);
                            }
                        }
                        if (ms_iGameChallenge == 5) {
                            DrawQuestionBox(_g, 128, 477 - GfxManager.FNT_MAXHEIGHT[0], 64, GfxManager.FNT_MAXHEIGHT[0]);
                            GfxManager.DrawFont(_g, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer] + "/" + ms_iBombMinQuestions, 160, 480 - (GfxManager.FNT_MAXHEIGHT[0] >> 1) - 3, 2, 3, -1);
                        }
                    }
                    if (Main.ms_iState == 25) {
                        // While gambling, the confirm icon shows only when the menu has no
                        // horizontal offset.
                        if (Menu.ms_iExtraX == 0) {
                            Main.ms_iNavIconLeft = 9;
                        } else {
                            Main.ms_iNavIconLeft = -1;
                        }
                        Main.ms_iNavIconRight = -1;
                    } else if (Main.ms_iState == 13 || Main.ms_iState == 29 || Main.ms_iState == 26 || ((Main.ms_iState == 1 && ms_iIntroAnswerOffsetX[3] <= -320) || (Main.ms_iState == 28 && ms_iBuzzCommentSt == 0))) {
                        Main.ms_iNavIconLeft = 9;
                        Main.ms_iNavIconRight = 13;
                    } else if (Main.ms_iState == 11) {
                        if (ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)) {
                            Main.ms_iNavIconLeft = -1;
                            Log.d("I am in startAPP", "ms_bOrderSelected: " + ms_bOrderSelected[ms_iSelectedAnswer]);
                        } else {
                            Main.ms_iNavIconLeft = 9;
                        }
                        Main.ms_iNavIconRight = 13;
                    } else {
                        Main.ms_iNavIconLeft = -1;
                        Main.ms_iNavIconRight = 13;
                    }
                }
            } else {
                DrawGameBackground(_g, 0, 13);
                int iBoxHMsk2 = 10;
                GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[92], 160, 30, 0, 3, -1);
                Game.doSetColorInt(3355443);
                Game.doFillRect(_g, 40 - iBoxHMsk2, 120, 240 + 20, 240);
                DrawTelevision(_g, 40 - iBoxHMsk2, 120, 240 + 20, 240, iBoxHMsk2);
                if (Main.ms_iState == 51) {
                    DrawStats(_g, iBoxHMsk2 + 40, GfxManager.FNT_HEIGHT[0] + 130, 280 - iBoxHMsk2, 360 - iBoxHMsk2 - GfxManager.FNT_HEIGHT[0], 1, ms_iPage, Main.ms_iStateFrames);
                }
                GfxManager.Draw(_g, 44, 160, 120 - iBoxHMsk2, 0, 0);
                GfxManager.Draw(_g, 45, 160, 360 + iBoxHMsk2, 0, 0);
                Main.ms_iNavIconLeft = 9;
                Main.ms_iNavIconRight = -1;
                if (Main.ms_iState == 50) {
                    DrawPresenter(_g, ms_iAnnouncerX, 480, 0, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
                    // The speech text waits until the announcer has reached x 160.
                    if (ms_iAnnouncerX == 160) {
                        GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 160, 80, 240, 0, 2, 15, 3, Main.ms_iStateFrames, true, false);
                    }
                }
            }
            // While the menu is open the icons are fixed. Otherwise the right icon also requires
            // ms_bAllowMenuActivation.
            if (ms_iMenuState == 0) {
                Main.DrawNavigationIcons(_g, Main.ms_iNavIconLeft, ms_bAllowMenuActivation ? Main.ms_iNavIconRight : -1);
            } else {
                Main.DrawNavigationIcons(_g, 9, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "Draw:::" + e.getMessage());
        }
    }
}
