package com.sollanex.buzz.rachael;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.InputStream;

public class ModeQuiz {
    static int ms_iArrowX1;
    static int ms_iArrowX2;
    static int ms_iArrowY1;
    static int ms_iArrowY2;
    static byte ms_iBestCombo;
    static byte ms_iBestComboPlayer;
    static byte ms_iBestCorrects;
    static byte ms_iBestCorrectsPlayer;
    static int ms_iBestScore;
    static byte ms_iBestScorePlayer;
    static byte ms_iBestTimePlayer;
    static byte ms_iGameChallenge;
    static int ms_iMedal;
    static int ms_iMenuState;
    static int ms_iPage;
    static int ms_iWinnerPlayer;
    static long ms_lBestTime;
    static final byte[][] CHAL_TITLE;
    static final byte[][][] PICTURE_COORDS;
    static int[] ms_iRoundScore;
    static byte[] ms_iCorrectAnswers;
    static byte[] ms_iIncorrectAnswers;
    static byte[] ms_iBestCorrectCombo;
    static byte[] ms_iBestIncorrectCombo;
    static String[] ms_zContestantName;
    static final byte[][][] STATS_TXT;


    static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame) {

        try {

            int iX1 = _iX1;
            int iY1 = _iY1;
            int iX2 = _iX2;
            int iY2 = _iY2;
            int iSizeY = iY2 - iY1;

            int y = iY1;
            if (_iMode != 1) {
                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
                        + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 240, iY1, 4, 3,
                        -1);
            }
            if (STATS_TXT[_iMode][_iPage].length > 1) {
                if (_iMode != 1) {
                    y += iSizeY / (STATS_TXT[_iMode][_iPage].length + 1);
                }
                for (int i = 0; i < STATS_TXT[_iMode][_iPage].length; i++) {
                    // Rows are revealed one per frame, and only rows with index below _iFrame are
                    // drawn.
                    if (_iFrame <= i) break;
                    switch (STATS_TXT[_iMode][_iPage][i]) {
                        case 1:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 2:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);

                            // -1 means no medal. Otherwise the medal value selects sprite 169
                            // onward.
                            if (ms_iMedal == -1) {
                                GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
                                break;
                            }
                            GfxManager.Draw(_g, ms_iMedal + 169, iX2, y, 0, 0);
                            break;
                        case 3:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 4:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iCorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 5:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iIncorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 6:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestCorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 7:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestIncorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;
                        case 8: {
                            // Best score line flashes every few frames
                            int iFlash;
                            // Bit 512 is set in the style for 5 of every 10 frames.
                            if (Main.ms_iFrame % 10 < 5) {
                                iFlash = 0;
                            } else {
                                iFlash = 512;
                            }
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, iFlash | 0x24, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer] + " (" + ms_iBestScore + ")", iX2, y, 1, iFlash | 0x18, -1);
                            break;
                        }
                        case 9: {
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
                            String zBestTime = ms_lBestTime + Main.ms_vTextMisc[10];
                            // Values of 1000 and up are shown as whole thousands and the first
                            // digit of the remainder, so 1234 becomes 1'2. From 10000 only whole
                            // thousands remain, so 12345 becomes 12.
                            if (ms_lBestTime > 999L) {
                                zBestTime = ms_lBestTime / 1000L + "'" + ms_lBestTime % 1000L / 100L + Main.ms_vTextMisc[11];
                            }
                            if (ms_lBestTime > 9999L) {
                                zBestTime = ms_lBestTime / 1000L + Main.ms_vTextMisc[11];
                            }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer] + " (" + zBestTime + ")", iX2, y, 1, 10, -1);
                            break;
                        }
                        case 10:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer] + " (" + ms_iBestCombo + ")", iX2, y, 1, 10, -1);
                            break;
                        case 11:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer] + " (" + ms_iBestCorrects + ")", iX2, y, 1, 10, -1);
                    }

                    if (_iMode != 1) {
                        y += iSizeY / (STATS_TXT[_iMode][_iPage].length + 1);
                    } else {
                        // With no title (mode 1) the rows span the full height: 300 pixels and 5
                        // rows give a step of 75, so rows land at 0, 75, 150, 225 and 300. Other
                        // modes divide by length + 1, which leaves room for the title: the first
                        // row is at 50.
                        y += iSizeY / (STATS_TXT[_iMode][_iPage].length - 1);
                    }
                }
            } else if (STATS_TXT[_iMode][_iPage][0] == 32) {
                if (_iMode != 1) {
                    y += iSizeY / (3 + 1);
                }
                for (int i = 0; i < 3; i++) {
                    GfxManager.DrawFont(_g, 0, (i + 1) + ". " + ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 4, 6, -1);

                    GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 4, 10, -1);

                    if (_iMode != 1) {
                        y += iSizeY / (3 + 1);
                    } else {
                        // Without a title the three rows sit at the top, middle and bottom.
                        y += iSizeY / 2;
                    }
                }
            }
            // The page counter appears only after every row is revealed and only when the mode has
            // more than one page.
            if ((_iFrame > STATS_TXT[_iMode][_iPage].length)
                    && (STATS_TXT[_iMode].length > 1)) {
                String zTxt = String.valueOf(ms_iPage + 1) + "/" + STATS_TXT[_iMode].length;
                GfxManager.DrawFont(_g, 1, zTxt, 240, iY2, 4, 3,
                        -1);
                // The arrows blink, showing for 10 of every 20 frames. Their positions are
                // recorded only while drawn, so they keep the last values while hidden.
                if (Main.ms_iFrame % 20 < 10) {
                    int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
                    ms_iArrowX1 = 240 - iTxtLength;
                    ms_iArrowY1 = iY2;
                    ms_iArrowX2 = (iTxtLength + 240);
                    ms_iArrowY2 = iY2;
                    GfxManager.Draw(_g, 16, 240 - iTxtLength, iY2, 0, 0);

                    GfxManager.Draw(_g, 17, iTxtLength + 240, iY2, 0, 0);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.d("Buzz2", "DrawStat:::" + e.getMessage());
        }

    }

    static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize) {
        try {

            // 0x888888 fill, then 0x555555 and 0x222222 outlines.
            Game.doSetColorInt(8947848);
            // Four bars of width _iMarkeeSize surround the inner area without covering it.
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, (_iMarkeeSize << 1) + _iW, _iMarkeeSize);
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY + _iH, (_iMarkeeSize << 1) + _iW, _iMarkeeSize);
            Game.doFillRect(_g, _iX - _iMarkeeSize, _iY, _iMarkeeSize, _iH);
            Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize, _iH);

            Game.doSetColorInt(5592405);
            // drawRect sizes subtract 1 so the outline covers the bar area exactly. The darker
            // lines drawn next sit one pixel outside each edge.
            Game.doDrawRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, (_iMarkeeSize << 1) + _iW - 1, (_iMarkeeSize << 1) + _iH - 1);
            Game.doDrawRect(_g, _iX - 2, _iY - 2, _iW + 3, _iH + 3);

            Game.doSetColorInt(2236962);
            Game.doDrawRect(_g, _iX - _iMarkeeSize - 1, _iY - _iMarkeeSize - 1, (_iMarkeeSize << 1) + _iW + 1, (_iMarkeeSize << 1) + _iH + 1);
            Game.doDrawRect(_g, _iX - 1, _iY - 1, _iW + 1, _iH + 1);

        } catch (Exception e) {
            e.printStackTrace();

            Log.d("Buzz2", "DrawTV:::" + e.getMessage());
        }
    }

    static void PlayQuizMusic() {
        switch (Main.ms_iState) {
            case 17:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                // In these states the sound plays only when ms_iMenuState is not 0. States not
                // listed play nothing.
                if (ms_iMenuState != 0) {
                    SndManager.PlaySound((byte) 6, 0);
                }
                return;
            case 18:
                SndManager.PlaySound((byte) 1, 0);
                return;
            case 20:
            case 50:
            case 51:
                SndManager.PlaySound((byte) 5, 0);
                return;
            case 30:
            case 31:
            case 33:
            case 34:
                SndManager.PlaySound((byte) 4, 0);
                return;
        }
    }


    static void LoadPictures(short[] _iIndexes) {
        InputStream vRscInput;
        DataInputStream vIStream;
        int iNumLoadPics = _iIndexes.length;
        for (int i = 0; i < iNumLoadPics; ++i) {
            try {
                // The stream is reopened for every picture because skipBytes only moves forward
                // from the current position.
                vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics_ra);
                vIStream = new DataInputStream(vRscInput);
                int iPicID = _iIndexes[i];
                int iPicFirstByte = 0;
                for (int j = 0; j < iPicID; j++) {
                    iPicFirstByte += (vIStream.readByte() * 4);
                }
                byte bLines = vIStream.readByte();
                // The file starts with a 100-byte table of per-picture line counts, followed by 4
                // bytes per line for each picture in order. After reading count iPicID, the rest
                // of the table is 100 - iPicID - 1 bytes, so it is added to the data offset of the
                // earlier pictures. For example, with iPicID 2 and counts 3 and 5, the offset is
                // 32 and the skip is 97 + 32 = 129.
                iPicID = 100 - iPicID - 1;
                iPicFirstByte += iPicID;
                vIStream.skipBytes(iPicFirstByte);
                // Slots follow the position in _iIndexes, not the picture id.
                PICTURE_COORDS[i] = new byte[bLines][4];
                boolean[] bSavedLines = new boolean[bLines];
                int iFreeLines = bLines;
                // Store the lines in random order, probing forward past lines already taken
                for (int j = 0; j < bLines; j++) {
                    // Lines are placed into random slots. The probe steps forward and wraps at
                    // bLines, so it always finds a free slot because one stays free until the last
                    // line.
                    int iRandomLine = Game.Random(iFreeLines);
                    while (bSavedLines[iRandomLine]) {
                        iRandomLine++;
                        iRandomLine %= bLines;
                    }
                    bSavedLines[iRandomLine] = true;
                    for (int k = 0; k < 4; k++) {
                        PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();
                    }
                    iFreeLines--;
                }
            } catch (Exception e) {
                // A read failure stops the whole load, and later slots keep their previous
                // contents.
                break;
            }
        }
    }
}
