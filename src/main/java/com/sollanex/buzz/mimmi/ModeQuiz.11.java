package com.sollanex.buzz.mimmi;

import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.InputStream;

public class ModeQuiz
    {
    final static byte[][] CHAL_TITLE;

    final static byte[][][] PICTURE_COORDS;

    final static byte[][][] STATS_TXT;

    static byte ms_iGameChallenge;

    static int ms_iArrowX1;
    static int ms_iArrowY1;
    static int ms_iArrowX2;
    static int ms_iArrowY2;
    static int ms_iMenuState;
    static int ms_iWinnerPlayer;
    static int[] ms_iRoundScore;
    static byte[] ms_iCorrectAnswers;
    static byte[] ms_iIncorrectAnswers;
    static byte[] ms_iBestCorrectCombo;
    static byte[] ms_iBestIncorrectCombo;
    static int ms_iMedal;
    static int ms_iBestScore;
    static byte ms_iBestScorePlayer;
    static long ms_lBestTime;
    static byte ms_iBestTimePlayer;
    static byte ms_iBestComboPlayer;
    static byte ms_iBestCorrectsPlayer;
    static int ms_iPage;
    static byte ms_iBestCorrects;
    static byte ms_iBestCombo;
    static String[] ms_zContestantName;

    /**
     * Draws one stats page. Only the first _iFrame rows are drawn, so raising _iFrame reveals them
     * one at a time. A single-entry page whose entry is 32 shows the top three high scores
     * instead.
     */
    static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame)
        {
        try
            {
            int iX1 = _iX1;
            int iY1 = _iY1;
            final int iX2 = _iX2;
            final int iY2 = _iY2;
            final int iSizeY = iY2 - iY1;
            int y = iY1;
            if (_iMode != 1)
                {
                GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]+" "+Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 120, iY1, 2, 3, -1);
                }
            if (STATS_TXT[_iMode][_iPage].length > 1)
                {
                if (_iMode != 1)
                    {
                    // In modes other than 1, the title sits at iY1 and the rows share length+1
                    // gaps. For example, a height of 120 with 4 rows gives rows at 24, 48, 72 and
                    // 96.
                    y += iSizeY/(STATS_TXT[_iMode][_iPage].length+1);
                    }
                for (int i = 0; i < STATS_TXT[_iMode][_iPage].length && _iFrame > i; i++)
                    {
                    switch (STATS_TXT[_iMode][_iPage][i])
                        {
                        case 1:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
                            break;

                        case 2:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);
                            // A medal of -1 shows a dash. Otherwise the medal picks a sprite
                            // counted up from 169.
                            if (ms_iMedal != -1)
                                {
                                GfxManager.Draw(_g, 169+ms_iMedal, iX2, y, 0, 0);
                                }
                            else
                                {
                                GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
                                }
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

                        case  8:
                            {
                            // alternate the blink flag every five frames
                            int iBlink = 0;
                            if ((Main.ms_iFrame%10) >= 5)
                                {
                                iBlink = 512;
                                }
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, 0x24|iBlink, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer]+" ("+ms_iBestScore+")", iX2, y, 1, 0x18|iBlink, -1);
                            }break;

                        case  9:
                            {
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
                            String zBestTime = ms_lBestTime+Main.ms_vTextMisc[10];
                            // Below 1000 the raw value is shown with one suffix. From 1000 to 9999
                            // it shows whole thousands and one tenth, so 4570 gives 4'5. Above
                            // 9999 only whole thousands are shown, so 12345 gives 12.
                            if (ms_lBestTime > 999)
                                {
                                zBestTime = (ms_lBestTime/1000)+"'"+(ms_lBestTime%1000)/100+Main.ms_vTextMisc[11];
                                }
                            if (ms_lBestTime > 9999)
                                {
                                zBestTime = (ms_lBestTime/1000)+Main.ms_vTextMisc[11];
                                }
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer]+" ("+zBestTime+")", iX2, y, 1, 10, -1);
                            }break;

                        case 10:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer]+" ("+ms_iBestCombo+")", iX2, y, 1, 10, -1);
                            break;

                        case 11:
                            GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
                            GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer]+" ("+ms_iBestCorrects+")", iX2, y, 1, 10, -1);
                            break;
                        }
                    if (_iMode != 1)
                        {
                        y += iSizeY/(STATS_TXT[_iMode][_iPage].length+1);
                        }
                    else
                        {
                        // Mode 1 has no title and uses length-1 gaps, so the first row sits at iY1
                        // and the last at iY2. For example, 4 rows in 120 are drawn at 0, 40, 80
                        // and 120.
                        y += iSizeY/(STATS_TXT[_iMode][_iPage].length-1);
                        }
                    }
                }
            else if (STATS_TXT[_iMode][_iPage][0] == 32)
                {
                if (_iMode != 1)
                    {
                    y += iSizeY/4;
                    }
                for (int i = 0; i < 3; i++)
                    {
                    GfxManager.DrawFont(_g, 0, (i+1)+". "+ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 2, 6, -1);
                    GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 2, 10, -1);
                    if (_iMode != 1)
                        {
                        y += iSizeY/4;
                        }
                    else
                        {
                        // In mode 1 the three high scores are drawn at the top, middle and bottom.
                        y += iSizeY/2;
                        }
                    }
                }
            // The page counter appears only after every row is revealed, and only when the mode
            // has more than one page. Its number comes from ms_iPage, not _iPage. The arrows show
            // for ten frames out of every twenty, and their positions are kept in the ms_iArrow
            // fields.
            if (_iFrame > STATS_TXT[_iMode][_iPage].length && STATS_TXT[_iMode].length > 1)
                {
                String zTxt = (ms_iPage+1)+"/"+STATS_TXT[_iMode].length;
                GfxManager.DrawFont(_g, 1, zTxt, 120, iY2, 2, 3, -1);
                if ((Main.ms_iFrame%20) < 10)
                    {
                    int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
                    ms_iArrowX1 = 120-iTxtLength;
                    ms_iArrowY1 = iY2;
                    ms_iArrowX2 = 120+iTxtLength;
                    ms_iArrowY2 = iY2;
                    GfxManager.Draw(_g, 16, 120-iTxtLength, iY2, 0, 0);
                    GfxManager.Draw(_g, 17, 120+iTxtLength, iY2, 0, 0);
                    }
                }
            }
        catch (Exception e)
            {
            e.printStackTrace();
            Log.d("Buzz2","DrawStat:::"+e.getMessage());
            }
        }

    /**
     * Paints a frame _iMarkeeSize thick around the area, then outlines its outer and inner edges.
     */
    static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize)
        {
        try
            {
            Game.doSetColorInt(0x888888);
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW+(_iMarkeeSize << 1), _iMarkeeSize);
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY+_iH, _iW+(_iMarkeeSize << 1), _iMarkeeSize);
            // The side bars span only _iH, so they don't overlap the top and bottom bars, which
            // already cover the corners.
            Game.doFillRect(_g, _iX-_iMarkeeSize, _iY, _iMarkeeSize, _iH);
            Game.doFillRect(_g, _iX+_iW, _iY, _iMarkeeSize, _iH);
            Game.doSetColorInt(0x555555);
            Game.doDrawRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW+(_iMarkeeSize << 1)-1, _iH+(_iMarkeeSize << 1)-1);
            Game.doDrawRect(_g, _iX-2, _iY-2, _iW+3, _iH+3);
            Game.doSetColorInt(0x222222);
            Game.doDrawRect(_g, _iX-_iMarkeeSize-1, _iY-_iMarkeeSize-1, _iW+(_iMarkeeSize << 1)+1, _iH+(_iMarkeeSize << 1)+1);
            Game.doDrawRect(_g, _iX-1, _iY-1, _iW+1, _iH+1);
            }
        catch (Exception e)
            {
            e.printStackTrace();
            Log.d("Buzz2","DrawTV:::"+e.getMessage());
            }
        }

    /**
     * Picks the track from Main.ms_iState. States not listed play nothing.
     */
    static void PlayQuizMusic()
        {
        switch (Main.ms_iState)
            {
            case 17:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                // In these states music plays only when ms_iMenuState is not 0.
                if (ms_iMenuState != 0)
                    {
                    SndManager.PlaySound((byte) 6, 0);
                    }
                break;

            case 18:
                SndManager.PlaySound((byte) 1, 0);
                break;

            case 20:
            case 50:
            case 51:
                SndManager.PlaySound((byte) 5, 0);
                break;

            case 30:
            case 31:
            case 33:
            case 34:
                SndManager.PlaySound((byte) 4, 0);
                break;

            default:break;
            }
        }

    /**
     * Loads the line sets of the pictures whose ids are listed, storing each in PICTURE_COORDS at
     * its position in the list, not at its id.
     */
    static void LoadPictures(short[] _iIndexes)
        {
        for (int i = 0, iNumLoadPics = _iIndexes.length; i < iNumLoadPics; i++)
            {
            // The file is reopened for every picture. The first failure stops the whole loop, so
            // later entries keep whatever they held before.
            try
                {
                InputStream vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics);
                DataInputStream vIStream = new DataInputStream( vRscInput );
                int iPicID = _iIndexes[i];
                int iPicFirstByte = 0;
                // the header holds one line count per picture; sum the sizes of the preceding pictures
                for (int j = 0; j < iPicID; j++)
                	iPicFirstByte += vIStream.readByte()*4;

                int iPicCount = vIStream.readByte();
                // The header holds one count byte per picture, 100 in all. After reading the first
                // iPicID+1 of them, this skip passes the rest of the header plus the data of the
                // earlier pictures. For example, with iPicID 2 and earlier counts 3 and 5, the
                // data starts (3+5)*4 = 32 bytes after the header. The skip is 32+100-2-1 = 129,
                // which lands at byte 132.
                iPicFirstByte += 100-iPicID-1;
                vIStream.skipBytes(iPicFirstByte);

                // Each line is four bytes read as signed values.
                PICTURE_COORDS[i] = new byte[iPicCount][4];
                boolean[] bSavedLines = new boolean[iPicCount];
                int iFreeLines = iPicCount;
                // store the lines in a shuffled order
                for (int j = 0; j < iPicCount; j++)
                    {
                    // Collisions step forward to the next free slot, wrapping at iPicCount. Since
                    // a slot is always still free while j < iPicCount, every line ends in its own
                    // slot.
                    int iRandomLine = Game.Random(iFreeLines);
                    while (bSavedLines[iRandomLine])
                        {
                        iRandomLine = (iRandomLine+1)%iPicCount;
                        }
                    bSavedLines[iRandomLine] = true;
                    for (int k = 0; k < 4; k++)
                        {
                        PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();
                        }
                    iFreeLines--;
                    }
                }
            catch (Exception e) { break; }
            }
        }
    }
