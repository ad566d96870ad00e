package com.sollanex.buzz.rachael;

import android.graphics.Canvas;
import android.util.Log;

@SuppressWarnings("unused")
public class ModeQuiz {

	static int ms_iGameColor = 0;

	static final short BG_LIGHTS2[][] = {{35, 0, 17, 60}, {35, 60, 17, 60}, {35, 120, 17, 60}, {-35, 0, 17, 60}, {-35, 60, 17, 60}, {-35, 120, 17, 60},
		{225, 0, 17, 60}, {225, 60, 17, 60}, {225, 120, 17, 60}, {295, 0, 17, 60}, {295, 60, 17, 60}, {295, 120, 17, 60},
		{-95, 0, 17, 60}, {-95, 60, 17, 60}, {-95, 120, 17, 60}, {155, 0, 17, 60}, {155, 60, 17, 60}, {155, 120, 17, 60}};
	static final int BG_LIGHTS_COLORS2[][] = {{0xe6291d, 0x00ff2a, 0x0585ec, 0xe6291d, 0x00ff2a, 0x0585ec},
		{0x0585ec, 0xe6291d, 0x00ff2a, 0x0585ec, 0xe6291d, 0x00ff2a},
		{0x00ff2a, 0x0585ec, 0xe6291d, 0x00ff2a, 0x0585ec, 0xe6291d}};

	static byte ms_iGameChallenge = 0;
	static int ANSWERBG_Y = 258;
	static int ANSWERBG_HEIGHT = 144;

	static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal, boolean _bBlinking) {
		try {
			// A total of zero throws here and nothing is drawn. For 30 of 60 the angle is 180. At
			// exactly 360 the disc takes the outer colour and no arc is drawn.
			int iBarAngle = (_iPartial * 360) / _iTotal;
			Game.doSetColorInt(iBarAngle == 360 ? _iExtColor : _iIntColor);
			Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2);
			if ((iBarAngle > 0) && (iBarAngle < 360)) {
				Game.doSetColorInt(_iExtColor);
				Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90, iBarAngle);
			}
			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);
			if (_zTimeText != null) {
				GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2","DrawTime:::"+e.getMessage());
		}
	}

	final static int TIME_SIZE = 90;
	final static int TIME_RADIUS = TIME_SIZE / 2;

	static int ms_iWinnerPlayer = 0;
	static int ms_iAnsweringPlayer = 0;
	static int ms_iPreviousPlayer = 0;
	static int ms_iNumContestants = 3;

	final static short INTRO_LIGHTS1[][] = {
		{0, 15}, {30, 45}, {60, 75}, {85, 105}, {110, 120}, {132, 162}, {152, 172}, {194, 224}, {242, 272}, {290, 300}, {320, 350}, {240, 270}, {344, 374}
	};

	static int ms_SpBgStars[][];
	static int ms_iSpBg_XDir = 1;
	static int ms_iSpBg_YDir = 1;

	final static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {
		try {
			int iSizeX2 = _iWitdh / 2;
			int iSizeY2 = _iHeight / 2;

			// Half width plus half height is longer than the half diagonal (667 against about 490
			// for 480x854), so the wedges reach past every corner.
			final int RADIUS = iSizeX2 + iSizeY2;
			final int iMaxFrames = 64;

			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

			// Draw breathing square //
			int iFrame = Main.ms_iFrame % iMaxFrames;
			int x = _iX + iSizeX2 - iSizeY2 * iFrame / iMaxFrames;
			int y = _iY + iSizeY2 - iSizeY2 * iFrame / iMaxFrames;
			int w = iSizeY2 * iFrame / iMaxFrames * 2;
			int h = w;

			iFrame *= 255;
			iFrame /= iMaxFrames;
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));

			Game.doDrawRoundRect(_g, x, y, w, h, w, h);

			x = _iX + iSizeX2;
			y = _iY + iSizeY2;
			int i;
			// On every ninth frame at most one star starts, in the first free slot. If all slots
			// are busy, none starts. Slot layout: [0] active, [1] age, [2] outer radius, [3..4]
			// position, [5..6] velocity.
			if ((Main.ms_iFrame % 9) == 0) {
				for (i = 0; i < ms_SpBgStars.length; i++) {
					if (ms_SpBgStars[i][0] == 0) {
						ms_SpBgStars[i][0] = 1;
						ms_SpBgStars[i][1] = 0;
						ms_SpBgStars[i][3] = x;
						ms_SpBgStars[i][4] = y;
						// Speed is the base plus -2..2 for a 480-wide area (240 / 50 = 4), so 2..6
						// pixels per frame along the current diagonal.
						ms_SpBgStars[i][5] = ((iSizeX2 / 50) + (Game.ms_Random.nextInt() % ((iSizeX2 / 100) + 1))) * ms_iSpBg_XDir;
						ms_SpBgStars[i][6] = ((iSizeY2 / 50) + (Game.ms_Random.nextInt() % ((iSizeY2 / 100) + 1))) * ms_iSpBg_YDir;
						// The modulus can be negative, so sizes spread both ways from the base.
						// For a 480-wide area this gives 24 plus -11..11, so 13..35. Widths under
						// 40 make iSizeX2 / 20 zero and throw, which ends this frame's background
						// at the catch.
						ms_SpBgStars[i][2] = (iSizeX2 / 10) + (Game.ms_Random.nextInt() % (iSizeX2 / 20));

						// Each spawn turns the next star a quarter: (1,1), (1,-1), (-1,-1),
						// (-1,1), then back.
						if ((ms_iSpBg_XDir == 1) && (ms_iSpBg_YDir == 1)) {
							ms_iSpBg_YDir = -1;
						} else if ((ms_iSpBg_XDir == 1) && (ms_iSpBg_YDir == -1)) {
							ms_iSpBg_XDir = -1;
						} else if ((ms_iSpBg_XDir == -1) && (ms_iSpBg_YDir == -1)) {
							ms_iSpBg_YDir = 1;
						} else if ((ms_iSpBg_XDir == -1) && (ms_iSpBg_YDir == 1)) {
							ms_iSpBg_XDir = 1;
						}
						break;
					}
				}
			}
			final int iMaxFrames2 = 50;

			for (i = 0; i < ms_SpBgStars.length; i++) {
				if (ms_SpBgStars[i][0] == 1) {
					ms_SpBgStars[i][1]++;
					ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
					ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

					GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2] / 2, 5, ms_SpBgStars[i][1] * 10, GfxManager
						.GetBlendedColor(_iColorFg, _iColorBg, ((ms_SpBgStars[i][1] / 2) * 255) / iMaxFrames2));

					// A star lives 50 frames. Its blend reaches only 127 of 255, because age is
					// halved first.
					if (ms_SpBgStars[i][1] >= iMaxFrames2) {
						ms_SpBgStars[i][0] = 0;
					}
				}
			}
			int x1;
			int y1;
			int x2;
			int y2;
			// SINCOS holds 512 steps per turn, scaled by 65536 (hence >> 16). Adding 127 reads
			// about a quarter turn ahead, giving the x term. This pass counts the phase down and
			// the next pass counts it up, so the two wedge sets turn opposite ways.
			iFrame = 512 - ((Main.ms_iFrame * _iSpeed) % 512);

			for (i = 0; i < INTRO_LIGHTS1.length; i++) {
				x1 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame + 127) % 512] * RADIUS) >> 16);
				y1 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame) % 512] * RADIUS) >> 16);
				x2 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame + 127) % 512] * RADIUS) >> 16);
				y2 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame) % 512] * RADIUS) >> 16);

				GfxManager.fillTriangle(_g, x, y, x1, y1, x2, y2, _iColorFg);
			}

			iFrame = ((Main.ms_iFrame * _iSpeed) % 512);

			for (i = 0; i < INTRO_LIGHTS1.length; i++) {
				x1 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame + 127) % 512] * RADIUS) >> 16);
				y1 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + iFrame) % 512] * RADIUS) >> 16);
				x2 = x + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame + 127) % 512] * RADIUS) >> 16);
				y2 = y + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + iFrame) % 512] * RADIUS) >> 16);
				GfxManager.fillTriangle(_g, x, y, x1, y1, x2, y2, _iColorFg);
			}

			Game.restoreSetClip(_g);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawSpcBG:::" + e.getMessage());
		}
	}

	static final int[][] SPBG_LIGHTCOLORS = {{0x167a92, 0x178dd0}, {0x2a8116, 0x235522}, {0x198844, 0x054126}, {0xa22ff4, 0xa22ff4}, {0x8a693f, 0x8a693f}

	};

	static final int PLYFACE_Y = 270;

	static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iH, int _iW) {
		try {
			final int ROUND = 30;
			final int THICK = 3;

			Game.doSetColorInt(0x3673D7);
			// The parameter named _iH is used as the width and _iW as the height throughout.
			Game.doFillRoundRect(_g, _iX - THICK, _iY - THICK, _iH + (THICK << 1), _iW + (THICK << 1), ROUND, ROUND);

			// Draw Top //
			final int BOX_BLUE = 0x1C214C;
			final int BOX_RED = 0x151540;
			final int h = 42;

			// The same rounded rect is filled under two half-height clips, so the top and bottom
			// halves share one outline with different colours.
			Game.doSetClip(_g, _iX, _iY, _iH, _iW >> 1);
			Game.doSetColorInt(BOX_BLUE);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, ROUND, ROUND);
			Game.restoreSetClip(_g);

			// Draw Bottom //
			Game.doSetClip(_g, _iX, _iY + (_iW >> 1), _iH, _iW >> 1);
			Game.doSetColorInt(BOX_RED);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, ROUND, ROUND);
			Game.restoreSetClip(_g);

			// Draw middle band //
			Game.doSetClip(_g, 0, 0, 480, 854);
			Game.doFillRoundRect(_g, _iX, _iY + (_iW >> 1) - (h >> 1), _iH, h, _iH, h);
			Game.restoreSetClip(_g);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawQuestn:::" + e.getMessage());
		}
	}

	static final void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
		try {
			final int ANSWER_BOX_BORDER = 1;
			final int COLOR_BUBBLE_BLUE = 0x193B72;
			final int COLOR_BUBBLE_TOMATO = 0x3673D7;

			Game.doSetColorInt(!_bHighlighted ? COLOR_BUBBLE_BLUE : COLOR_BUBBLE_TOMATO);
			Game.doFillRect(_g, _iX, _iY + ANSWER_BOX_BORDER, 297, ANSWERBG_HEIGHT - (ANSWER_BOX_BORDER << 1));

			final int iColorExt;
			final int iColorInt;

			if (_bHighlighted) {
				iColorExt = COLOR_BUBBLE_BLUE;
				iColorInt = COLOR_BUBBLE_TOMATO;

			} else {
				iColorExt = COLOR_BUBBLE_TOMATO;
				iColorInt = COLOR_BUBBLE_BLUE;
			}
			Game.doSetColorInt(iColorExt);
			Game.doFillRect(_g, _iX, _iY + ANSWER_BOX_BORDER, 297, ANSWERBG_HEIGHT - (ANSWER_BOX_BORDER << 1));

			Game.doSetColorInt(iColorInt);
			Game.doFillRect(_g, _iX + 2, _iY + ANSWER_BOX_BORDER + 2, 293, ANSWERBG_HEIGHT - 6);

			// _iIndex must be a valid row of Menu.DECORATION_COLOR. The label shows _iIndex + 1.
			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][_bHighlighted ? 0 : 1]);

			final int iPeepEye_X = 1;
			final int iPeepEye_Y = 1;

			// Two rects offset by one pixel form a thick frame around the number square.
			Game.doDrawRect(_g, _iX + 3, _iY + 4, ANSWERBG_HEIGHT - 7, ANSWERBG_HEIGHT - 9);
			Game.doDrawRect(_g, _iX + 4, _iY + 3, ANSWERBG_HEIGHT - 9, ANSWERBG_HEIGHT - 7);
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex + 1), _iX + (ANSWERBG_HEIGHT >> 1) + iPeepEye_X, (ANSWERBG_HEIGHT >> 1) + _iY + iPeepEye_Y, 0, 3, -1);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawAns:::" + e.getMessage());
		}
	}

	static boolean ms_bDrawPrevPlayer = false;
	static int ms_iGameMode = 0;

	/**
	 * _iType is a bit mask. Layers draw in code order, so later bits cover earlier ones.
	 */
	static void DrawGameBackground(Canvas _g, int _iX, int _iType) {
		if ((_iType & 1) != 0) {
			// Three copies one sprite width apart keep the scroll free of gaps at any offset.
			final int x0 = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];

			GfxManager.Draw(_g, 41, x0, 0, 0, 0);
			GfxManager.Draw(_g, 41, x0 - GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
			GfxManager.Draw(_g, 41, x0 + GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

			Game.doSetColorInt(0x140A2A);

			Game.doFillRect(_g, 0, 854 - (854 - GfxManager.SPRITE_DATA[41][4]), 480, 854
				- GfxManager.SPRITE_DATA[41][4]);
		}
		if ((_iType & 2) != 0) {
			// ms_iGameColor must be 0..4 to index SPBG_LIGHTCOLORS.
			DrawSpecialBg(_g, _iX, 0, 480, 854, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		}
		if ((_iType & 4) != 0) {
			final int iSizeX = 480 + GfxManager.SPRITE_DATA[46][3];
			final int iSizeY = 640 + GfxManager.SPRITE_DATA[46][4];

			for (int x = 0; x < 2; x++) {
				for (int y = 0; y < 2; y++) {
					GfxManager.Draw(_g, 46, ((iSizeX / 2) * x + (y % 2) * 60 + Main.ms_iFrame) % iSizeX, ((iSizeY / 2) * y + Main.ms_iFrame) % iSizeY, 0, 0);
				}
			}
		}
		if ((_iType & 8) != 0) {

			Game.doSetColorInt(0x888822);
			final int x1 = -60;
			final int y1 = -213;
			int o;
			// o rises 0..58, then falls 60..2, so the beams swing back and forth.
			if (((Main.ms_iFrame * 2) % 120) < 60) {
				o = (Main.ms_iFrame * 2) % 120;
			} else {
				o = 60 - ((Main.ms_iFrame * 2) % 60);
			}
			final int x2 = 120 + o;
			final int y2 = 427;
			final int x3 = 120 + 48 + o;
			final int y3 = 427;
			Game.doFillTriangle(_g, x1 + 180, y1, x2, y2, x3, y3);
			if (((Main.ms_iFrame * 2) % 180) < 90) {
				o = (Main.ms_iFrame * 2) % 180;
			} else {
				o = 90 - ((Main.ms_iFrame * 2) % 90);
			}
			final int x4 = 60 + o;
			final int y4 = 640;
			final int x5 = 60 + 34 + o;
			final int y5 = 640;
			Game.doFillTriangle(_g, x1, y1, x4, y4, x5, y5);
			Game.doFillTriangle(_g, 420, y1, 420 - o, y4, 420 - o + 34, y5);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 640, 480, 213);
		}
		if ((_iType & 0x20) != 0) {
			Game.doSetColorInt(0x222222);

			// Vert //
			Game.doFillRect(_g, _iX + 160, 0, 9, 854);
			Game.doFillRect(_g, _iX + 320, 0, 9, 854);

			// Horz //
			Game.doFillRect(_g, _iX, 249, 480, 9);
			Game.doFillRect(_g, _iX, 498, 480, 9);

			Game.doFillRect(_g, _iX, 0, 480, 53);

			GfxManager.Draw(_g, 40, _iX, 960, 0, 0);
		}

		if ((_iType & 0x10) != 0) {
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);
			// Three groups of six lights share one colour row. The row changes every frame, so the
			// colours appear to chase.
			for (int i = 0; i < (BG_LIGHTS2.length / 3); i++) {
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, _iX + BG_LIGHTS2[i][2], BG_LIGHTS2[i][3],
					BG_LIGHTS2[i][2] + _iX, BG_LIGHTS2[i][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i + 6][0] + _iX + 35, BG_LIGHTS2[i + 6][1] + 60, _iX + BG_LIGHTS2[i + 6][2],
					BG_LIGHTS2[i + 6][3], BG_LIGHTS2[i + 6][2] + _iX, BG_LIGHTS2[i + 6][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i + 12][0] + _iX + 35, BG_LIGHTS2[i + 12][1] + 60, _iX + BG_LIGHTS2[i + 12][2],
					BG_LIGHTS2[i + 12][3], BG_LIGHTS2[i + 12][2] + _iX, BG_LIGHTS2[i + 12][3]);
			}
		}

		if ((_iType & 0x40) != 0) {
			if (ms_iGameMode == 0) {
				DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX + 240, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
			} else {
				for (int p = 0; p < ms_iNumContestants; p++) {
					// Contestants are spaced evenly. With 3, x is 120, 240 and 360.
					final int x = 480 / (ms_iNumContestants + 1) * (p + 1);

					DrawPlayer(_g, 0, p, _iX + x, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
				}
			}
		}

		if ((_iType & 0x80) != 0) {
			final int iPlayerID;

			if (ms_bDrawPrevPlayer) {
				iPlayerID = ms_iPreviousPlayer;
			} else {
				iPlayerID = ms_iAnsweringPlayer;
			}
			// Challenges 4 and 10 show no answering player.
			if ((ms_iGameChallenge != 4) && (ms_iGameChallenge != 10)) {

				final int iCharCenterX = _iX + 389;

				if (ms_iGameMode == 2) {
					DrawPlayer(_g, 0, iPlayerID, iCharCenterX, PLYFACE_Y, true);
				} else {
					DrawPlayer(_g, 2, iPlayerID, iCharCenterX, ANSWERBG_Y + ANSWERBG_HEIGHT * 2, true);
				}
			}
		}
	}
}
