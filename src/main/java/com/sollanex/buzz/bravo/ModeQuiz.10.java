package com.sollanex.buzz.bravo;
import android.graphics.Canvas;

// This file holds one part of the ModeQuiz class: the static state fields it shares with the rest
// of the class, and the routines that draw a contestant's face or figure and the score box beneath it.
public class ModeQuiz {
    // Contestant screen
    static final int PLYFACE_SIZEX = (Main.kServerModeLive ? 239*1 : 239);
    static final int PLYFACE_SIZEY = (Main.kServerModeLive ? 239*1 : 198);
    static final int PLYDATA_SIZEY = 60;
    static final int PLYDATA_SMALLBOX_W = 96;
    static final int PLYDATA_SMALLBOX_H = 25;
    /**
     * Centres the box in the face width: 119 - 48 = 71. It uses a literal 96, so it must follow
     * PLYDATA_SMALLBOX_W.
     */
    static final int PLYDATA_SMALLBOX_X = (PLYFACE_SIZEX>>1)-(96>>1);
    static final int PLYDATA_SMALLBOX_Y1 = 1;
    static final int PLYDATA_SMALLBOX_Y2 = 34;

    static boolean ms_bCorrectAnswer;
    static int ms_iResultsState;
    static int ms_iResultsFrame;
    static int ms_iMedal;
    static long ms_iStateInitTime;
    static long ms_lStatePausedTime;

    static int ms_iGameMode;
    static byte ms_iGameChallenge;
    static int[] ms_iMultiMedals;

    static int[] ms_iRoundScore;
    static boolean[] ms_bNewPoints;
    static int[] ms_iNewPoints;
    static int[] ms_iNewPtsBoxY;
    static int[] ms_iNewPointsFrame;

    static String[] ms_zContestantName;
    static int[] ms_iContestantID;
    static int[] ms_iContestantGfx;
    static int[] ms_iContestantOldGfx;
    static int[] ms_iContestantAlpha;
    static int[] ms_iTotalScore;

    static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir) {
    }

    static void DrawPlayerData(Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox) {
        // Shifts up by 30 so the 60-pixel data block is centred on the given Y.
        _iY -= PLYDATA_SIZEY>>1;

        Game.doSetColorInt(0x1c214c);

        Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
        Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);

        Game.doSetColorInt(0xffffff);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y1 + 1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y2 + 1 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
        Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + _iY + ms_iNewPtsBoxY[_iContestIndex], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);

        GfxManager.DrawFont(_g, 0, ms_iGameMode == 2 ? ""+ms_iTotalScore[_iContestIndex] : ""+ms_iRoundScore[_iContestIndex], _iX+1, PLYDATA_SMALLBOX_Y1 + _iY + (PLYDATA_SMALLBOX_H>>1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
        GfxManager.DrawFont(_g, 0, ms_zContestantName[_iContestIndex], _iX+1, PLYDATA_SMALLBOX_Y2 + _iY + (PLYDATA_SMALLBOX_H>>1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);

        if (Main.ms_iState == 13) {
            // Correct / incorrect mark: shrinks in over the first frames, fades out after two seconds
            int iA = 255;
            int iS = 256;
            // Elapsed time in this state, with paused time added.
            long lC = System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime;
            // Between 2000 and 4000 ms alpha falls from 255 toward 0. At 3000 ms it is 255 - 127 =
            // 128.
            if (lC > 2000) iA =  (int)((long)((long)255 - (long)((long)(lC-2000)*(long)255)/(long)2000));
            // Scale is 555 on frame 0 and 305 on frame 5, then 256 from frame 6 on.
            if (Main.ms_iStateFrames < 6) iS = 255+(6-Main.ms_iStateFrames)*50;
            GfxManager.DrawEX(ms_bCorrectAnswer?53:54, _iX+(PLYFACE_SIZEX>>1), _iY+GfxManager.FNT_MAXHEIGHT[0], iS, iS, iA, 0, 0);
        }

        if (ms_bNewPoints[_iContestIndex]) {
            // Flashing palette for the new-points box
            int iCol = 512;
            // 512 is set for two frames out of every four and passed in the font flags below.
            if (Main.ms_iFrame % 4 < 2) iCol = 0;
            // 34 pixels, the spacing between the two boxes.
            int iH = PLYDATA_SMALLBOX_Y2-PLYDATA_SMALLBOX_Y1 + 1;
            // The box starts 31 pixels above the data block. After frame 18 it drops 17 pixels per
            // frame.
            int iY = _iY+PLYDATA_SMALLBOX_Y1-iH + 2;
            if (ms_iNewPointsFrame[_iContestIndex] > 18)
            iY += (ms_iNewPointsFrame[_iContestIndex] - 18) * iH / 2;

            Game.doSetColorInt(0x1c214c);
            Game.doFillRect(_g, PLYDATA_SMALLBOX_X+_iX, iY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
            Game.doSetColorInt(0xffffff);
            Game.doDrawRect(_g, PLYDATA_SMALLBOX_X+_iX-1, iY+1, PLYDATA_SMALLBOX_W+1, PLYDATA_SMALLBOX_H-2);
            Game.doDrawRect(_g, PLYDATA_SMALLBOX_X+_iX, iY, PLYDATA_SMALLBOX_W-1, PLYDATA_SMALLBOX_H);
            // Only positive values get a "+". Negative values carry their own minus sign.
            GfxManager.DrawFont(_g, 0, (ms_iNewPoints[_iContestIndex] > 0 ? "+" : "")+ms_iNewPoints[_iContestIndex], _iX, (PLYDATA_SMALLBOX_H>>1)+iY+1, 1, 3 | iCol, -1);
        }
    }

    static void DrawPlayer(Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData) {
        int iDataX = 0;
        int iDataY = 0;

        if (_iType == 0 || _iType == 1) {
            int iSize = PLYFACE_SIZEX;

            if (_iType == 1) iSize = ModeMenu.SLCHAR_FACE_SIZE;
            // The clip must be restored before returning; see restoreSetClip below.
            Game.doSetClip(_g, _iX - (iSize>>1), _iY-(iSize>>1), iSize, iSize);
            for (int i=0; i<10; i++) {
                Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x1c214c, 0xff * i / 10));
                // The extra pixel per band covers rounding, so no gap shows. At size 239 the bands
                // start every 23 or 24 pixels and are 24 high.
                Game.doFillRect(_g, _iX - (iSize>>1), _iY-(iSize>>1) + iSize*i/10, iSize, iSize/10 + 1);
            }
            if (_iType == 0) {
                // Six frames per contestant: +0 idle, +1 every 20 of 100 frames, +2/+3 correct,
                // +4/+5 wrong.
                ms_iContestantGfx[_iContestIndex] = 116 + ms_iContestantID[_iContestIndex]*6;

                if (Main.ms_iState == 13) {
                    if (ms_bCorrectAnswer) ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 2 : 3;
                    else ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 4 : 5;
                } else if (Main.ms_iState == 29) {
                    ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 3 : 5;
                } else {
                    if (Main.ms_iFrame % 100 < 20) ms_iContestantGfx[_iContestIndex]++;
                }

                // The results screen overrides the poses chosen above. Medal 2 uses the
                // correct-answer poses.
                if (ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2) {
                    if (ms_iMultiMedals[_iContestIndex] == 2) ms_iContestantGfx[_iContestIndex] = 116+ms_iContestantID[_iContestIndex]*6 + (ms_iResultsFrame < 5?2:3);
                    else ms_iContestantGfx[_iContestIndex] = 116+ms_iContestantID[_iContestIndex]*6 + (ms_iResultsFrame < 5?4:5);
                }

                GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX - (iSize>>1), _iY-(iSize>>1), 0, 0);
            } else {
                GfxManager.Draw(_g, 21+ms_iContestantID[_iContestIndex], _iX, _iY, 0, 0);
            }
            Game.doSetColorInt(0x3673d7);
            Game.doDrawRect(_g, _iX - (iSize>>1), _iY-(iSize>>1), iSize-1, iSize-1);
            Game.restoreSetClip(_g);

            iDataX = _iX;
            iDataY = _iY+PLYFACE_SIZEY;
        } else if (_iType == 2) {
            // Seven frames per contestant. The face is at +3 and the periodic overlay at +4 of the
            // current pose.
            ms_iContestantGfx[_iContestIndex] = 74+ms_iContestantID[_iContestIndex]*7;

            int iFaceGfx = ms_iContestantGfx[_iContestIndex]+3;

            GfxManager.Draw(_g, iFaceGfx, _iX, 800, 0, 0);

            // Extra overlay for contestant 3
            if (ms_iContestantID[_iContestIndex] == 3) GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex]+6, _iX, 800, 0, 0);

            if (Main.ms_iState == 13 || Main.ms_iState == 29) {
                ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 1 : 2;
            }

            if (ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2) {
                ms_iContestantGfx[_iContestIndex] += ms_iMedal > -1 ? 1 : 2;
            }

            // Cross-fade from the previous pose when the pose changes
            if (ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex]) if (ms_iContestantAlpha[_iContestIndex] == 255) ms_iContestantAlpha[_iContestIndex] = 3;
            if (ms_iContestantAlpha[_iContestIndex] < 255) {
                ms_iContestantAlpha[_iContestIndex]+=63;
                if (ms_iContestantAlpha[_iContestIndex] == 255) ms_iContestantOldGfx[_iContestIndex] = ms_iContestantGfx[_iContestIndex];
            }

            if (ms_iContestantAlpha[_iContestIndex] == 255) {
                GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX, 800, 0, 0);
                if (ms_iContestantGfx[_iContestIndex] != 97) {
                    if (Main.ms_iFrame % 60 < 15) GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex]+4, _iX, 800, 0, 0);
                }
            } else {
                GfxManager.DrawEX(ms_iContestantGfx[_iContestIndex], _iX+1, 801, 256, 256, ms_iContestantAlpha[_iContestIndex], 0, 0);
                // The old pose fades inversely to the new one. At alpha 66 it is drawn at 252, and
                // at 192 it is drawn at 126.
                GfxManager.DrawEX(ms_iContestantOldGfx[_iContestIndex], _iX+1, 801, 256, 256, 318-ms_iContestantAlpha[_iContestIndex], 0, 0);
            }

            // Drawn last so it covers the figure.
            GfxManager.Draw(_g, 47, _iX, 800, 0, 0);

            iDataX = _iX;
            iDataY = 800-GfxManager.SPRITE_DATA[47][6] + GfxManager.FNT_MAXHEIGHT[0]*3;
        }

        if (_bDrawData)
        {
            boolean bBox = false;
            if (ms_iGameMode == 2 || ms_iGameChallenge == 4) bBox = true;
            // Outside state 31, challenges 1 and 5 pin the data to Y = 700 - 30 - 29 = 641.
            if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31)  iDataY = 700-(PLYDATA_SIZEY>>1) - ((PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H)>>1);

            DrawPlayerData(_g, _iContestIndex, iDataX, iDataY, bBox);
        }
    }

}
