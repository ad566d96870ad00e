package com.sollanex.buzz.legend;

import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz {
    static byte ms_iGameChallenge;
    static int ms_iGameMode;

    static final short BG_LIGHTS2[][];
    /**
     * Star direction, always 1 or -1, stepped by DrawSpecialBg after each spawn.
     */
    static int ms_iSpBg_XDir;

    static int ms_iSpBg_YDir;

    static final int TIME_SIZE;

    static final int TIME_RADIUS;

    static int ms_iGameColor;

    static final int BG_LIGHTS_COLORS2[][];

    static int ms_iNumContestants;

    static int ms_iWinnerPlayer;

    static int ms_iAnsweringPlayer;

    static int ms_iPreviousPlayer;

    static boolean ms_bDrawPrevPlayer;

    static int ANSWERBG_Y;

    static int ANSWERBG_HEIGHT;

    static final short INTRO_LIGHTS1[][];

    static int[][] ms_SpBgStars;// 0:active 1:frame 2:size 3:x 4:y 5:speedx 6:speedy

    static final int SPBG_LIGHTCOLORS[][];

    static final int PLYFACE_Y;

    static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal,
            boolean _bBlinking) {
        try { 
            // A total of 0 throws here and the catch only logs, so nothing is drawn this frame;
            // e.g. 15 of 60 gives 90 degrees.
            int iBarAngle = 360 * _iPartial / _iTotal;
            Game.doSetColorInt( iBarAngle == 360 ? _iExtColor : _iIntColor );

            Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2,
                    TIME_SIZE - 2, TIME_SIZE - 2);

            // At 0 no arc is needed and at 360 the disc was already filled with the outer colour.
            if (iBarAngle > 0 && iBarAngle < 360) {
                Game.doSetColorInt(_iExtColor);
                Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90f, iBarAngle);
            }

            GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);

            if (_zTimeText != null)
                GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawTime:::"+e.getMessage());
        }
    }


    static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {

        try {
            
            int x0, y0;
            int iSizeX2 = _iWitdh / 2;
            int iSizeY2 = _iHeight / 2;
            // Half width plus half height is longer than half the diagonal, so rays always reach
            // the corners; for 320x480 it gives 400 against about 288.
            final int RADIUS = iSizeX2 + iSizeY2;

            Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
            Game.doSetColorInt(_iColorBg);
            Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

            int iMaxFrames = 64;
            int iFrame = Main.ms_iFrame % iMaxFrames;

            // The ring grows from the centre over 64 frames; x uses the half height too so it
            // stays square, e.g. height 480 at frame 32 gives side 240.
            x0 = _iX + iSizeX2 - iSizeY2 * iFrame / iMaxFrames;
            y0 = _iY + iSizeY2 - iSizeY2 * iFrame / iMaxFrames;
            int x1 = iSizeY2 * iFrame / iMaxFrames * 2;
            int y1 = x1;

            iFrame = iFrame * 255 / iMaxFrames;
            Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));
            Game.doDrawRoundRect(_g, x0, y0, x1, y1, x1, y1);

            x0 = _iX + iSizeX2;
            y0 = _iY + iSizeY2;

            // Add stars
            int i;
            // At most one star spawns every 9th frame, in the first free slot; when all slots are
            // busy nothing spawns.
            if (Main.ms_iFrame % 9 == 0) {
                for (i = 0; i < ms_SpBgStars.length; i++) {
                    if (ms_SpBgStars[i][0] == 0) {
                        ms_SpBgStars[i][0] = 1;
                        ms_SpBgStars[i][1] = 0;
                        ms_SpBgStars[i][3] = x0;
                        ms_SpBgStars[i][4] = y0;
                        // nextInt() can be negative, so the % term is signed and speeds spread
                        // both ways around the base; with width 320 the base is 3 and the result
                        // 2..4 pixels per frame.
                        ms_SpBgStars[i][5] = (iSizeX2 / 50 + Game.ms_Random.nextInt() % (iSizeX2 / 100 + 1)) * ms_iSpBg_XDir;
                        ms_SpBgStars[i][6] = (iSizeY2 / 50 + Game.ms_Random.nextInt() % (iSizeY2 / 100 + 1)) * ms_iSpBg_YDir;
                        // With width 320 the size is 16 plus -7..7, so 9..23; widths under 40 make
                        // the divisor zero, and the catch then ends this draw.
                        ms_SpBgStars[i][2] = iSizeX2 / 10 + Game.ms_Random.nextInt() % (iSizeX2 / 20);

                        // Each spawn turns the direction to the next quadrant: (1,1), (1,-1),
                        // (-1,-1), (-1,1), then back.
                        if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1)
                            ms_iSpBg_YDir = -1;
                        else if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1)
                            ms_iSpBg_XDir = -1;
                        else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1)
                            ms_iSpBg_YDir = 1;
                        else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1)
                            ms_iSpBg_XDir = 1;

                        break;
                    }
                }
            } // end of add stars

            // Render and remove animation 
            int iStarLife = 50;
            for (i = 0; i < ms_SpBgStars.length; i++) {
                if (ms_SpBgStars[i][0] == 1) {
                    ++ms_SpBgStars[i][1];
                    ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
                    ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

                    // frame / 2 is divided first, so the blend weight only reaches 255 * 25 / 50 =
                    // 127 when the star dies at frame 50.
                    GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2] / 2, 5,
                            ms_SpBgStars[i][1] * 10 /* angle */, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, 255 * (ms_SpBgStars[i][1] / 2) / iStarLife));

                    if (ms_SpBgStars[i][1] >= iStarLife)
                        ms_SpBgStars[i][0] = 0;
                }
            } // end of animate

            // This pass counts down and the second pass counts up, so the two ray sets turn in
            // opposite directions.
            int iFrame1 = 512 - Main.ms_iFrame * _iSpeed % 512;
            int x2, y2, xa, ya;

            for (i = 0; i < INTRO_LIGHTS1.length; i++) {
                // SINCOS has 512 steps per turn and holds 16.16 fixed-point values, hence the >>
                // 16; adding about a quarter turn (127) reads the cosine for x from the same
                // table, and INTRO_LIGHTS1 angles must be non-negative so the % 512 index stays in
                // range.
                xa = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                ya = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1) % 512] * RADIUS) >> 16);
                x2 = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                y2 = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1) % 512] * RADIUS) >> 16);

                GfxManager.fillTriangle(_g, x0, y0, xa, ya, x2, y2, _iColorFg);
            }

            iFrame1 = Main.ms_iFrame * _iSpeed % 512;

            for (i = 0; i < INTRO_LIGHTS1.length; i++) {
                xa = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                ya = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame1) % 512] * RADIUS) >> 16);
                x2 = x0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1 + 127) % 512] * RADIUS) >> 16);
                y2 = y0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame1) % 512] * RADIUS) >> 16);
                GfxManager.fillTriangle(_g, x0, y0, xa, ya, x2, y2, _iColorFg);
            }

            Game.restoreSetClip(_g);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawSpcBG:::"+e.getMessage());
        }
    }


    static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iEX, int _iEY) {
        try {
           Game.doSetColorInt(0x3673d7);
            // Border colour drawn 3 pixels larger on every side, then covered by the two halves.
            Game.doFillRoundRect(_g, _iX - 3, _iY - 3, _iEX + 6, _iEY + 6, 20f, 20f);
           Game.doSetClip(_g, _iX, _iY, _iEX, _iEY >> 1);
           Game.doSetColorInt(0x1c214c);
            Game.doFillRoundRect(_g, _iX, _iY, _iEX, _iEY, 20f, 20f);
           Game.restoreSetClip(_g);
           
           Game.doSetClip(_g, _iX, _iY + (_iEY >> 1), _iEX, _iEY >> 1);
           Game.doSetColorInt(0x151540);
            Game.doFillRoundRect(_g, _iX, _iY, _iEX, _iEY, 20f, 20f);
           Game.restoreSetClip(_g);
           
            // Whole 320x480 screen clip so the middle band is not trimmed by the half clips above;
            // it keeps the bottom-half colour.
            Game.doSetClip(_g, 0, 0, 320, 480);
            // Band 24 high centred on the middle line, e.g. height 100 gives y + 38 to y + 62; arc
            // width equal to the width makes the ends fully round.
            Game.doFillRoundRect(_g, _iX, _iY + (_iEY >> 1) - 12, _iEX, 24, _iEX, 24f);
           
           Game.restoreSetClip(_g);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Buzz2", "DrawQuestn:::"+e.getMessage());
        }
    }

    
    static void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
        
        try {
            Game.doSetColorInt(!_bHighlighted ? 0x193b72  : 0x3673d7);
            Game.doFillRect(_g, _iX, _iY+1, 99*2, ANSWERBG_HEIGHT-2);
            
            // Highlighting swaps the border and inside colours.
            int iColorExt = (!_bHighlighted ? 0x3673d7  : 0x193b72);
            int iColorInt = (_bHighlighted ? 0x3673d7  : 0x193b72);
            Game.doSetColorInt(iColorExt);
            Game.doFillRect(_g, _iX, _iY+1, 99*2, ANSWERBG_HEIGHT-2);
            Game.doSetColorInt(iColorInt);
            Game.doFillRect(_g, _iX+2, _iY+1+2, 99*2-4, ANSWERBG_HEIGHT-6);
            Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][!_bHighlighted ? 1 : 0 ]);
            Game.doDrawRect(_g, _iX+3, _iY+4, ANSWERBG_HEIGHT-7, ANSWERBG_HEIGHT-9);
            Game.doDrawRect(_g, _iX+4, _iY+3, ANSWERBG_HEIGHT-9, ANSWERBG_HEIGHT-7);
            
            // The index is 0-based and shown 1-based, centred in the square number badge.
            GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex+1), _iX+(ANSWERBG_HEIGHT>>1)+1, _iY+(ANSWERBG_HEIGHT>>1)+1, 0, 3, -1);
        } catch(Exception e){
            e.printStackTrace();
            Log.d("Buzz2","DrawAns:::"+e.getMessage());
        }

    }

    static void DrawGameBackground(Canvas _g, int _iX, int typemask) {

        int x, i, j;
        if ((typemask & 0x01) != 0) {
            // Copies one sprite width left and right cover the gap left when x wraps.
            x = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
            GfxManager.Draw(_g, 41, x, 0, 0, 0);
            GfxManager.Draw(_g, 41, x - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
            GfxManager.Draw(_g, 41, x + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

            Game.doSetColorInt(0x140a2a);
            // Fills from the bottom of sprite 41 down to the 480 screen edge.
            Game.doFillRect(_g, 0, 480 - (480 - GfxManager.SPRITE_DATA[41][4]), 320, 480 - GfxManager.SPRITE_DATA[41][4]);
        }

        // Special background
        if ((typemask & 0x02) != 0) {
            DrawSpecialBg(_g, _iX, 0, 320, 480, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
        }

        // Scrolling sprite tiles
        if ((typemask & 0x04) != 0) {
            // Tiles wrap over the screen size plus one tile so a tile leaves fully before
            // reappearing; j % 2 * 40 staggers the rows.
            int iSizeX = 320 + GfxManager.SPRITE_DATA[46][3];
            int iSizeY = 360 + GfxManager.SPRITE_DATA[46][4];

            for (i = 0; i < 2; i++)
                for (j = 0; j < 2; j++)
                    GfxManager.Draw(_g, 46, (iSizeX / 2 * i + j % 2 * 40 + Main.ms_iFrame) % iSizeX,
                            (iSizeY / 2 * j + Main.ms_iFrame) % iSizeY, 0, 0);
        }

        if ((typemask & 0x08) != 0) {

            Game.doSetColorInt(0x888822);
            // Triangle wave: 0, 2 .. 58 while rising, then 60 down to 2, so the beam swings back
            // and forth.
            int iFrame = Main.ms_iFrame * 2 % 120;
            if (iFrame < 60)
                iFrame = Main.ms_iFrame * 2 % 120;
            else
                iFrame = 60 - Main.ms_iFrame * 2 % 60;

            int x1 = 80;
            int y1 = -120;
            int x2 = 80 + iFrame;
            int y2 = 240;
            Game.doFillTriangle(_g, x1, y1, x2, y2, x2 + 32, y2);

            // Same wave with period 180, ranging 0..88 then 90..2.
            iFrame = Main.ms_iFrame * 2 % 180;
            if (iFrame < 90)
                iFrame = Main.ms_iFrame * 2 % 180;
            else
                iFrame = 90 - Main.ms_iFrame * 2 % 90;

            x1 = -40;
            y1 = -120;
            x2 = 40 + iFrame;
            y2 = 360;

            Game.doFillTriangle(_g, x1, y1, x2, y2, x2 + 22, y2);
            Game.doFillTriangle(_g, 280, -120, 280 - iFrame, 360, 280 - iFrame + 22, 360);

            Game.doSetColorInt(0x140a2a);
            Game.doFillRect(_g, 0, 360, 320, 120);
        }

        if ((typemask & 0x20) != 0) {
            Game.doSetColorInt(0x222222);
            Game.doFillRect(_g, _iX + 106, 0, 5, 480);
            Game.doFillRect(_g, _iX + 213, 0, 5, 480);
            Game.doFillRect(_g, _iX, 140, 320, 5);
            Game.doFillRect(_g, _iX, 280, 320, 5);

            Game.doFillRect(_g, _iX, 0, 320, 30);
            GfxManager.Draw(_g, 40, _iX, 540, 0, 0);
        }

        // Flashing lights
        if ((typemask & 0x10) != 0) {
            GfxManager.Draw(_g, 48, _iX, 0, 0, 0);

            // Rows are read as three groups at fixed offsets 0, 6 and 12, so BG_LIGHTS2 must hold
            // 18 rows; each colour row of BG_LIGHTS_COLORS2 needs ilen entries, and the row
            // changes every frame.
            int ilen = BG_LIGHTS2.length / 3;
            for (i = 0; i < ilen; i++) {
                // Colors
                Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, BG_LIGHTS2[i][2] + _iX, BG_LIGHTS2[i][3], BG_LIGHTS2[i][2] + _iX, BG_LIGHTS2[i][3]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i + 6][0] + _iX + 35, BG_LIGHTS2[i + 6][1] + 60, BG_LIGHTS2[i + 6][2] + _iX, BG_LIGHTS2[i + 6][3], BG_LIGHTS2[i + 6][2] + _iX, BG_LIGHTS2[i + 6][3]);
                Game.doFillRoundRect(_g, BG_LIGHTS2[i + 12][0] + _iX + 35, BG_LIGHTS2[i + 12][1] + 60, BG_LIGHTS2[i + 12][2] + _iX, BG_LIGHTS2[i + 12][3], BG_LIGHTS2[i + 12][2] + _iX, BG_LIGHTS2[i + 12][3]);
            }
        }

        // Players
        if ((typemask & 0x40) != 0) {
            int iWitdh;
            // Mode 0 shows only the winner, centred.
            if (ms_iGameMode == 0) {
                DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX + 160, ANSWERBG_Y + ANSWERBG_HEIGHT *2, true);
            } else {
                for (i = 0; i < ms_iNumContestants; i++) {
                    // Contestants are spread evenly: 3 players give a step of 80 and centres 80,
                    // 160, 240.
                    iWitdh = (320 / (ms_iNumContestants + 1));
                    iWitdh = _iX + iWitdh * (i + 1);

                    DrawPlayer(_g, 0, i, iWitdh,ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
                }
            }

        } // end of draw players

        // Draw answering contestant
        if ((typemask & 0x80) != 0) {
            int iPlayerID;
            if (ms_bDrawPrevPlayer)
                iPlayerID = ms_iPreviousPlayer;
            else
                iPlayerID = ms_iAnsweringPlayer;

            // Challenges 4 and 10 show no answering contestant.
            if (ms_iGameChallenge != 4 && ms_iGameChallenge != 10) {
                int iCharCenterX = _iX + 259;
                if (ms_iGameMode == 2) {
                    DrawPlayer(_g, 0, iPlayerID, iCharCenterX, PLYFACE_Y, true);
                }
                else {
                    DrawPlayer(_g, 2, iPlayerID, iCharCenterX, ANSWERBG_Y + ANSWERBG_HEIGHT *2, true);
                }
                
            }
        }

    }// end of DrawGameBackground
}
