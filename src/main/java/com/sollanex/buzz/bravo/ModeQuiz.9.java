package com.sollanex.buzz.bravo;

import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz {
	static byte ms_iGameChallenge;
	static int ms_iGameMode, ms_iGameColor;
	static int ms_iAnsweringPlayer,
	ms_iPreviousPlayer, ms_iWinnerPlayer, ms_iNumContestants;
	static boolean ms_bDrawPrevPlayer;
	
	final static short[][] BG_LIGHTS2; // x y w h
	final static int[][] BG_LIGHTS_COLORS2;
	
	static int ANSWERBG_Y, ANSWERBG_HEIGHT;

	final static int
	TIME_SIZE,
	TIME_RADIUS;
	static void DrawTime(Canvas _g, String _zTimeText, int _iX, int _iY, int _iIntColor, int _iExtColor, int _iPartial, int _iTotal, boolean _bBlinking) {
		try {
			// Fills the dial clockwise from the top as _iPartial grows. For example, 15 of 60
			// gives a 90 degree arc. A _iTotal of 0 throws and the catch skips the whole dial.
			int iBarAngle = 360*_iPartial/_iTotal;

			Game.doSetColorInt(iBarAngle==360?_iExtColor:_iIntColor);
			Game.doFillRoundRect(_g, _iX-TIME_RADIUS+1, _iY-TIME_RADIUS+1, TIME_SIZE-2, TIME_SIZE-2, TIME_SIZE-2, TIME_SIZE-2);

			// At 0 or 360 degrees the base fill already shows the right state, so the arc is only
			// drawn in between.
			if (iBarAngle>0 && iBarAngle<360){
				Game.doSetColorInt(_iExtColor);
				Game.doFillArc(_g, _iX-TIME_RADIUS+1, _iY-TIME_RADIUS+1, TIME_SIZE-2, TIME_SIZE-2, 90, iBarAngle);
			}

			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);

			// anchor 3: centered horizontally and vertically
			if (_zTimeText != null) GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawTime:::" +e.getMessage());
		}
	}

	static int[][] ms_SpBgStars; // active (0 or 1), lifetime, size, x, y, xdir, ydir
	final static short[][] INTRO_LIGHTS1;
	static int ms_iSpBg_XDir, ms_iSpBg_YDir;
	final static int[][] SPBG_LIGHTCOLORS;
	final static int PLYFACE_Y;
	
	static void DrawSpecialBg(Canvas _g, int _iX, int _iY, int _iWitdh, int _iHeight, int _iSpeed, int _iColorBg, int _iColorFg) {
		try {
			int iSizeX2 = _iWitdh/2, iSizeY2 = _iHeight/2, x0, y0, x1, y1, x2, y2, i, RADIUS = iSizeX2+iSizeY2, iFrame, iMaxFrames;

			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);

			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);

			iMaxFrames = 64;
			// A 64-frame cycle. The outline grows from the centre and fades in toward the
			// foreground colour.
			iFrame = Main.ms_iFrame%iMaxFrames;
			x0 = _iX+iSizeX2-(iSizeY2*iFrame/iMaxFrames);
			y0 = _iY+iSizeY2-(iSizeY2*iFrame/iMaxFrames);
			x1 = (iSizeY2*iFrame/iMaxFrames)*2;
			y1 = x1;
			// Rescales the frame 0..63 to a blend amount of 0..255. For example, frame 32 gives
			// 127.
			iFrame *= 0xFF;
			iFrame /= iMaxFrames;
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, iFrame));
			Game.doDrawRoundRect(_g, x0, y0, x1, y1, x1, y1);

			x0 = _iX+iSizeX2;
			y0 = _iY+iSizeY2;
			// Every 9th frame at most one free star slot is launched, because of the break below.
			if (Main.ms_iFrame%9 == 0){
				for (i = 0; i<ms_SpBgStars.length; i++){
					if (ms_SpBgStars[i][0] == 0){
						ms_SpBgStars[i][0] = 0x1;
						ms_SpBgStars[i][1] = 0x0;
						ms_SpBgStars[i][3] = x0;
						ms_SpBgStars[i][4] = y0;
						// nextInt() % n can be negative, so speeds vary around the base value in
						// both directions.
						ms_SpBgStars[i][5] = (iSizeX2/50+(Game.ms_Random.nextInt()%(iSizeX2/100+1)))*ms_iSpBg_XDir;
						ms_SpBgStars[i][6] = (iSizeY2/50+(Game.ms_Random.nextInt()%(iSizeY2/100+1)))*ms_iSpBg_YDir;
						// A width under 40 makes this modulo divide by zero, and the rest of the
						// frame is skipped.
						ms_SpBgStars[i][2] = iSizeX2/10+Game.ms_Random.nextInt()%(iSizeX2/20);

						// rotate the launch direction through the four diagonals
						if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1) ms_iSpBg_YDir = -1;
						else if (ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1) ms_iSpBg_XDir = -1;
						else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1) ms_iSpBg_YDir = 1;
						else if (ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1) ms_iSpBg_XDir = 1;
						break;
					}
				}
			}

			iMaxFrames = 50;
			for (i = 0; i<ms_SpBgStars.length; i++){
				if (ms_SpBgStars[i][0] == 1){
					ms_SpBgStars[i][1]++;
					ms_SpBgStars[i][3] += ms_SpBgStars[i][5];
					ms_SpBgStars[i][4] += ms_SpBgStars[i][6];

					// The star spins 10 steps per frame of life. Its colour only reaches a half
					// blend: at lifetime 50, 25*255/50 = 127.
					GfxManager.DrawStar(_g, ms_SpBgStars[i][3], ms_SpBgStars[i][4], ms_SpBgStars[i][2], ms_SpBgStars[i][2]/2, 5, ms_SpBgStars[i][1]*10, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, (ms_SpBgStars[i][1]/2)*0xFF/iMaxFrames));

					// Frees the slot after 50 frames so the spawner can reuse it.
					if (ms_SpBgStars[i][1] >= iMaxFrames) ms_SpBgStars[i][0] = 0;
				}
			}

			// light rays turning one way
			iFrame = 512-Main.ms_iFrame*_iSpeed%512;
			for (i = 0; i<INTRO_LIGHTS1.length; i++){
				x1 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame+127)%512])>>16);
				y1 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame)%512])>>16);
				x2 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame+127)%512])>>16);
				y2 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame)%512])>>16);

				GfxManager.fillTriangle(_g, x0, y0, x1, y1, x2, y2, _iColorFg);
			}
			// light rays turning the other way
			iFrame = (Main.ms_iFrame*_iSpeed)%512;
			for (i = 0; i<INTRO_LIGHTS1.length; i++){
				x1 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame+127)%512])>>16);
				y1 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][0]+iFrame)%512])>>16);
				x2 = x0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame+127)%512])>>16);
				y2 = y0+((RADIUS*GfxManager.SINCOS[(INTRO_LIGHTS1[i][1]+iFrame)%512])>>16);

				GfxManager.fillTriangle(_g, x0, y0, x1, y1, x2, y2, _iColorFg);
			}

			Game.restoreSetClip(_g);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawSpcBG:::" +e.getMessage());
		}
	}

	static void DrawQuestionBox(Canvas _g, int _iX, int _iY, int _iH, int _iW) {
		try {
			// border
			Game.doSetColorInt(0x3673D7);
			// _iH is used as the width and _iW as the height.
			Game.doFillRoundRect(_g, _iX-3, _iY-3, _iH+6, _iW+6, 30, 30);

			// upper half
			Game.doSetClip(_g, _iX, _iY, _iH,  _iW>>1);
			Game.doSetColorInt(0x1C214C);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 30, 30);
			Game.restoreSetClip(_g);

			// lower half
			Game.doSetClip(_g, _iX, _iY+(_iW>>1), _iH, _iW>>1);
			Game.doSetColorInt(0x151540);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 30, 30);
			Game.restoreSetClip(_g);

			// This reuses the lower-half colour for a 40-pixel band centred on the split, which
			// softens the seam.
			Game.doSetClip(_g, 0, 0, 480, 800);
			Game.doFillRoundRect(_g, _iX, _iY+(_iW>>1)-20, _iH, 40, _iH, 40);
			Game.restoreSetClip(_g);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawQuestn:::" +e.getMessage());
		}
	}

	static void DrawAnswerBox(Canvas _g, int _iX, int _iY, int _iIndex, boolean _bHighlighted) {
		try {
			int iColorExt, i,
			x = _iX;
			int y = _iY+1;
			
			Game.doSetColorInt(_bHighlighted?0x3673D7:0x193B72);
			Game.doFillRect(_g, x, y, 297, ANSWERBG_HEIGHT-2);

			
			// The border takes the opposite shade from the fill, so highlighting swaps the two.
			iColorExt = _bHighlighted?0x193B72:0x3673D7;
			i = _bHighlighted?0x3673D7:0x193B72;
			Game.doSetColorInt(iColorExt);
			Game.doFillRect(_g, x, y, 297, ANSWERBG_HEIGHT-2);
			Game.doSetColorInt(i);
			Game.doFillRect(_g, x+2, y+2, 293, ANSWERBG_HEIGHT-6);
			// Column 0 is the highlighted colour and column 1 the normal one. _iIndex must be a
			// valid row.
			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][_bHighlighted?0:1]);
			Game.doDrawRect(_g, x+3, y+3, ANSWERBG_HEIGHT-7, ANSWERBG_HEIGHT-9);
			Game.doDrawRect(_g, x+4, y+2, ANSWERBG_HEIGHT-9, ANSWERBG_HEIGHT-7);

			// anchor 3: centered horizontally and vertically
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex+1), x+(ANSWERBG_HEIGHT>>1)+1, y+(ANSWERBG_HEIGHT>>1), 0, 3, -1);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.d("Buzz2", "DrawAns:::" +e.getMessage());
		}
	}

	static void DrawGameBackground(Canvas _g, int _iX, int _iType) {
		int a, b, x1, y1, x2, y2, x11, y11, i;

		// _iType is a bit set of layers. They are painted in the order tested here, so later bits
		// draw over earlier ones.
		if ((_iType&0x1)!=0){
			// Three copies one sprite width apart cover the gap left as the strip scrolls and
			// wraps.
			x1 = Main.ms_iFrame%GfxManager.SPRITE_DATA[41][3];
			GfxManager.Draw(_g, 41, x1, 0, 0, 0);
			GfxManager.Draw(_g, 41, x1-GfxManager.SPRITE_DATA[41][3], 0, 0, 0);
			GfxManager.Draw(_g, 41, x1+GfxManager.SPRITE_DATA[41][3], 0, 0, 0);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 800-(800-GfxManager.SPRITE_DATA[41][4]), 480, 800-GfxManager.SPRITE_DATA[41][4]);
		}
		if ((_iType&0x2)!=0) DrawSpecialBg(_g, _iX, 0, 480, 800, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		if ((_iType&0x4)!=0){
			// Wrapping over sprite size plus screen size lets each tile leave fully before
			// reappearing.
			x1 = GfxManager.SPRITE_DATA[46][3]+480;
			y1 = GfxManager.SPRITE_DATA[46][4]+600;
			for (a = 0; a<2; a++){
				for (b = 0; b<2; b++){
					GfxManager.Draw(_g, 46, ((x1/2*a)+((b%2)*60)+Main.ms_iFrame)%x1, ((y1/2*b)+Main.ms_iFrame)%y1, 0, 0);
				}
			}
		}

		if ((_iType&0x8)!=0){
			// spotlight beams
			Game.doSetColorInt(0x888822);
			// A ping-pong sweep of 0..60. For example, frame 40 gives 80, which is at least 60, so
			// the result is 60-20 = 40.
			a = (Main.ms_iFrame*2)%120<60?(Main.ms_iFrame*2)%120:60-((Main.ms_iFrame*2)%60);
			x1 = 120;
			y1 = -200;
			x2 = 120+a;
			y2 = 400;
			x11 = 120+a+48;
			y11 = 400;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);
			a = (Main.ms_iFrame*2)%180<90?(Main.ms_iFrame*2)%180:90-((Main.ms_iFrame*2)%90);
			x1 = -60;
			y1 = -200;
			x2 = a+60;
			y2 = 600;
			x11 = a+60+34;
			y11 = 600;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);
			x1 = 420;
			y1 = -200;
			x2 = 420-a;
			y2 = 600;
			x11 = 420-a+34;
			y11 = 600;
			Game.doFillTriangle(_g, x1, y1, x2, y2, x11, y11);

			Game.doSetColorInt(0x140A2A);
			Game.doFillRect(_g, 0, 600, 480, 200);
		}

		if ((_iType&0x20)!=0){
			Game.doSetColorInt(0x222222);
			Game.doFillRect(_g, _iX+160, 0, 8, 800);
			Game.doFillRect(_g, _iX+320, 0, 8, 800);
			Game.doFillRect(_g, _iX, 233, 480, 8);
			Game.doFillRect(_g, _iX, 466, 480, 8);

			Game.doFillRect(_g, _iX, 0, 480, 50);

			GfxManager.Draw(_g, 40, _iX, 800+100, 0, 0);
		}

		if ((_iType&0x10)!=0){
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);

			// Rows a, a+6 and a+12 share one colour, so the table is read as three blocks of six.
			for (a = 0; a<BG_LIGHTS2.length/3; a++){
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame%BG_LIGHTS_COLORS2.length][a]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a][0], 60+BG_LIGHTS2[a][1], _iX+BG_LIGHTS2[a][2], BG_LIGHTS2[a][3], _iX+BG_LIGHTS2[a][2], BG_LIGHTS2[a][3]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a+6][0], 60+BG_LIGHTS2[a+6][1], _iX+BG_LIGHTS2[a+6][2], BG_LIGHTS2[a+6][3], _iX+BG_LIGHTS2[a+6][2], BG_LIGHTS2[a+6][3]);
				Game.doFillRoundRect(_g, _iX+35+BG_LIGHTS2[a+12][0], 60+BG_LIGHTS2[a+12][1], _iX+BG_LIGHTS2[a+12][2], BG_LIGHTS2[a+12][3], _iX+BG_LIGHTS2[a+12][2], BG_LIGHTS2[a+12][3]);
			}
		}
		if ((_iType&0x40)!=0){
			if (ms_iGameMode == 0) DrawPlayer(_g, 2, ms_iWinnerPlayer, _iX+240, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
			else {
				for (i = 0; i<ms_iNumContestants; i++){
					// Spreads the contestants evenly. For example, with 3 of them x is 120, 240
					// and 360.
					x2 = _iX+((480/(ms_iNumContestants+1))*(i+1));
					DrawPlayer(_g, 0, i, x2, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
				}
			}
		}
		if ((_iType&0x80)!=0){
			i = ms_bDrawPrevPlayer?ms_iPreviousPlayer:ms_iAnsweringPlayer;
			// For these challenges no face is drawn. This is the last layer, so returning skips
			// nothing else.
			if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10) return;

			x2 = _iX+389;
			if (ms_iGameMode == 2) DrawPlayer(_g, 0, i, x2, PLYFACE_Y, true);
			else DrawPlayer(_g, 2, i, x2, ANSWERBG_Y+ANSWERBG_HEIGHT*2, true);
		}
	}

}
