package com.sollanex.buzz.mimmi;

import android.graphics.Canvas;
import android.util.Log;

/*
 * Drawing routines for the quiz mode: the timer, the special animated background,
 * the question and answer boxes, and the scene backgrounds.
 */
public class ModeQuiz
{
	static final short[][] BG_LIGHTS2;
	static final int[][] BG_LIGHTS_COLORS2;
	
	///////////////////////////////////// game elements offsets /////////////////////////////////////////
	
	static int ANSWERBG_Y;
	static int ANSWERBG_HEIGHT;
	
	///////////////////////////////////// Timer /////////////////////////////////////////////////////////
	
	static final int TIME_SIZE;
	static final int TIME_RADIUS;
	
	static int ms_iNumContestants;
	
	static int ms_iWinnerPlayer;
	
	static int ms_iGameMode;
	
	static int ms_iGameColor;
	
	static byte ms_iGameChallenge;
	
	static boolean ms_bDrawPrevPlayer;
	
	static int ms_iPreviousPlayer;
	
	static int ms_iAnsweringPlayer;
	
	static final int PLYFACE_Y;

	static void DrawTime(Canvas _g,String _zTimeText,int _iX,int _iY,int _iIntColor,int _iExtColor,int _iPartial,int _iTotal,boolean _bBlinking)
	{
		int l_iBarAngle ;
		
		try
		{
			// au umplut
			l_iBarAngle = 360 * _iPartial / _iTotal;
			// A full ring (partial equal to total) is drawn entirely in the outer colour. A zero
			// total throws here and is swallowed by the catch, so nothing is drawn. Example: 15 of
			// 60 gives 90 degrees.
			Game.doSetColorInt(l_iBarAngle == 360 ? _iExtColor : _iIntColor);
			Game.doFillRoundRect(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2, TIME_SIZE - 2);
			
			// bara de contur
			if(l_iBarAngle > 0 && l_iBarAngle < 360)
			{
				Game.doSetColorInt(_iExtColor);
				// The arc starts at 90 degrees and is drawn only for partial angles; 0 and 360 are
				// fully covered by the fill above.
				Game.doFillArc(_g, _iX - TIME_RADIUS + 1, _iY - TIME_RADIUS + 1, TIME_SIZE - 2, TIME_SIZE - 2, 90, l_iBarAngle);
			}
			
			GfxManager.Draw(_g, 50, _iX, _iY, 0, 0);
			
			if(_zTimeText != null)
				GfxManager.DrawFont(_g, 0, _zTimeText, _iX, _iY, 1, 3, -1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2", "DrawTime:::" + e.getMessage());
		}
	}
	
	////////////////////////////////// special background /////////////////////////////////////////////
	
	static int[][] ms_SpBgStars;
	static int ms_iSpBg_XDir;
	static int ms_iSpBg_YDir;
	static final int[][] SPBG_LIGHTCOLORS;
	static final short[][] INTRO_LIGHTS1;
	
	static void DrawSpecialBg(Canvas _g,int _iX,int _iY,int _iWitdh,int _iHeight,int _iSpeed,int _iColorBg,int _iColorFg)
	{
		try
		{
			int l_iIndex ;
			
			int l_iSizeX2 = _iWitdh / 2;
			int l_iSizeY2 = _iHeight / 2;
			final int RADIUS = l_iSizeX2 + l_iSizeY2;
			
			Game.doSetClip(_g, _iX, _iY, _iWitdh, _iHeight);
			
			// background
			Game.doSetColorInt(_iColorBg);
			Game.doFillRect(_g, _iX, _iY, _iWitdh, _iHeight);
			
			//// rectangle
			l_iIndex = 64;
			int l_iFrame = Main.ms_iFrame % l_iIndex;
			// The square grows from the centre over 64 frames, sized from half the height only.
			// Example: height 320 and frame 32 give size 160, placed 80 px left and up of centre.
			int l_iX0 = _iX + l_iSizeX2 - l_iSizeY2 * l_iFrame / l_iIndex;
			int l_iY0 = _iY + l_iSizeY2 - l_iSizeY2 * l_iFrame / l_iIndex;
			int l_iRectSize = l_iSizeY2 * l_iFrame / l_iIndex * 2;
			// Frames 0..63 are rescaled to a blend amount of 0..251.
			l_iFrame = l_iFrame * 255 / l_iIndex;
			Game.doSetColorInt(GfxManager.GetBlendedColor(_iColorFg, _iColorBg, l_iFrame));
			Game.doDrawRoundRect(_g, l_iX0, l_iY0, l_iRectSize , l_iRectSize, l_iRectSize, l_iRectSize);
			
			// stars
			l_iX0 = _iX + l_iSizeX2;
			l_iY0 = _iY + l_iSizeY2;
			
			// At most one star is spawned every 9 frames; the break below stops after the first
			// free slot.
			if(Main.ms_iFrame % 9 == 0)
				for(l_iIndex = 0; l_iIndex < ms_SpBgStars.length; l_iIndex++)
				{
					if(ms_SpBgStars[l_iIndex][0] == 0)
					{
						ms_SpBgStars[l_iIndex][0] = 1;
						ms_SpBgStars[l_iIndex][1] = 0;
						ms_SpBgStars[l_iIndex][3] = l_iX0;
						ms_SpBgStars[l_iIndex][4] = l_iY0;
						// Random.nextInt() can be negative, so the jitter ranges both ways.
						// Example: width 240 gives a speed of 2 plus -2..2, times the direction.
						ms_SpBgStars[l_iIndex][5] = (l_iSizeX2 / 50 + (Game.ms_Random.nextInt() % (l_iSizeX2 / 100 + 1))) * ms_iSpBg_XDir;
						ms_SpBgStars[l_iIndex][6] = (l_iSizeY2 / 50 + (Game.ms_Random.nextInt() % (l_iSizeY2 / 100 + 1))) * ms_iSpBg_YDir;
						// Widths under 40 make the modulus zero; the throw ends the whole frame
						// through the catch.
						ms_SpBgStars[l_iIndex][2] = l_iSizeX2 / 10 + (Game.ms_Random.nextInt() % (l_iSizeX2 / 20));
						
						// next axis
						if(ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == 1)
							ms_iSpBg_YDir = -1;
						else if(ms_iSpBg_XDir == 1 && ms_iSpBg_YDir == -1)
							ms_iSpBg_XDir = -1;
						else if(ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == -1)
							ms_iSpBg_YDir = 1;
						else if(ms_iSpBg_XDir == -1 && ms_iSpBg_YDir == 1)
							ms_iSpBg_XDir = 1;
						
						break;
					}
				}
			
			// star lifetime in frames
			_iWitdh = 50;
			
			// A star is freed after 50 updates. Its blend is 255 * (age / 2) / 50, using integer
			// halving, so it reaches only 127.
			for(l_iIndex = 0; l_iIndex < ms_SpBgStars.length; l_iIndex++)
			{
				if(ms_SpBgStars[l_iIndex][0] == 1)
				{
					ms_SpBgStars[l_iIndex][1]++;
					ms_SpBgStars[l_iIndex][3] += ms_SpBgStars[l_iIndex][5];
					ms_SpBgStars[l_iIndex][4] += ms_SpBgStars[l_iIndex][6];
					GfxManager.DrawStar(_g, ms_SpBgStars[l_iIndex][3],ms_SpBgStars[l_iIndex][4], ms_SpBgStars[l_iIndex][2], ms_SpBgStars[l_iIndex][2] / 2, 5, ms_SpBgStars[l_iIndex][1] * 10, GfxManager.GetBlendedColor(_iColorFg, _iColorBg, 255 * (ms_SpBgStars[l_iIndex][1] / 2) / _iWitdh));
					
					if(ms_SpBgStars[l_iIndex][1] >= _iWitdh )
						ms_SpBgStars[l_iIndex][0] = 0;
				}
			}
			
			// lights triangles
			
			l_iIndex = 512 - (Main.ms_iFrame * _iSpeed % 512);
			
			int l_iX1;
			int l_iY1;
			int l_iX2;
			int l_iY2;
			
			for(int i = 0; i < INTRO_LIGHTS1.length; i++)
			{
				// Products are shifted right 16 bits, so table entries act as fractions of 65536.
				// The +127 offset, about a quarter of the 512 entries, gives the other axis. The %
				// 512 keeps indexes in range only while the light angles are non-negative.
				l_iX1 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex + 127) % 512] * RADIUS) >> 16);
				l_iY1 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex)% 512] * RADIUS) >> 16);
				
				l_iX2 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex + 127) % 512] * RADIUS) >> 16);
				l_iY2 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex)% 512] * RADIUS) >> 16);
				
				GfxManager.fillTriangle(_g, l_iX0, l_iY0, l_iX1, l_iY1, l_iX2, l_iY2,_iColorFg);
			}
			
			// This set uses the plain phase, while the first set uses 512 minus it, so the two
			// sets turn in opposite directions.
			l_iIndex = (Main.ms_iFrame * _iSpeed % 512);
			
			for(int i = 0; i < INTRO_LIGHTS1.length; i++)
			{
				l_iX1 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex + 127)% 512] * RADIUS) >> 16);
				l_iY1 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][0] + l_iIndex)% 512] * RADIUS) >> 16);
				
				l_iX2 = l_iX0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex + 127)% 512] * RADIUS) >> 16);
				l_iY2 = l_iY0 + ((GfxManager.SINCOS[(INTRO_LIGHTS1[i][1] + l_iIndex)% 512] * RADIUS) >> 16);
				
				GfxManager.fillTriangle(_g, l_iX0, l_iY0, l_iX1, l_iY1, l_iX2, l_iY2,_iColorFg);
			}
			
			Game.restoreSetClip(_g);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawSpcBG:::" + e.getMessage());
		}
	}

	//////////////////////////////// UI DRAW FUNCTIONS /////////////////////////////////////////////////////////
	
	static void DrawQuestionBox(Canvas _g,int _iX,int _iY,int _iH,int _iW)
	{
		try
		{
			Game.doSetColorInt(0x3673d7);
			Game.doFillRoundRect(_g, _iX - 3, _iY - 3, _iH + 6, _iW + 6, 15, 15);

			// The top half and the bottom half are clipped separately to get two tones. _iH is
			// used as the width and _iW as the height.
			Game.doSetClip(_g, _iX, _iY, _iH, _iW >> 1);
			Game.doSetColorInt(0x1c214c);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 15, 15);
			Game.restoreSetClip(_g);

			Game.doSetClip(_g, _iX, (_iW >> 1) + _iY, _iH,_iW >> 1);
			Game.doSetColorInt(0x151540);
			Game.doFillRoundRect(_g, _iX, _iY, _iH, _iW, 15, 15);
			Game.restoreSetClip(_g);

			Game.doSetClip(_g, 0, 0, 240, 320);
			// A 16 px band is centred on the seam between the halves.
			Game.doFillRoundRect(_g, _iX, (_iW >> 1) + _iY - 8, _iH, 16, _iH, 16);
			Game.restoreSetClip(_g);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawQuestn:::" + e.getMessage());
		}
	}
	
	static void DrawAnswerBox(Canvas _g,int _iX,int _iY,int _iIndex,boolean _bHighlighted)
	{
		try
		{
			Game.doSetColorInt(!_bHighlighted ? 0x193b72 : 0x3673d7);
			Game.doFillRect(_g, _iX, _iY + 1, 148, ANSWERBG_HEIGHT - 2);
			
			int l_iColorExt = !_bHighlighted ? 0x3673d7 : 0x193b72;
			int l_iColorInt1 = _bHighlighted ? 0x3673d7 : 0x193b72;
			
			Game.doSetColorInt(l_iColorExt);
			Game.doFillRect(_g, _iX, _iY + 1, 148, ANSWERBG_HEIGHT - 2);
			Game.doSetColorInt(l_iColorInt1);
			// The 2 px inset leaves a border in the outer colour; highlighting swaps the two
			// colours.
			Game.doFillRect(_g, _iX +  2, _iY + 1 + 2, 148 - 4, ANSWERBG_HEIGHT - 6);

			Game.doSetColorInt(Menu.DECORATION_COLOR[_iIndex][!_bHighlighted ? 1 : 0]);

			Game.doDrawRect(_g, _iX + 3, _iY + 4, ANSWERBG_HEIGHT - 7, ANSWERBG_HEIGHT - 9);
			Game.doDrawRect(_g, _iX + 4, _iY + 3, ANSWERBG_HEIGHT - 9, ANSWERBG_HEIGHT - 7);

			// Labels are 1-based.
			GfxManager.DrawFont(_g, 1, String.valueOf(_iIndex + 1), _iX + (ANSWERBG_HEIGHT >> 1) + 1, (ANSWERBG_HEIGHT >> 1) + _iY + 1, 0, 3, -1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("Buzz2","DrawAns:::" + e.getMessage());
		}
	}
	
	///////////////////////////////////////////// game considerents /////////////////////////////////////////
	
	static void DrawGameBackground(Canvas _g,int _iX,int _iType)
	{
		// _iType is a bit set. Layers draw in the order tested, so 0x20 is drawn before 0x10.
		if((_iType & 1) != 0)
		{
			int l_iX = Main.ms_iFrame % GfxManager.SPRITE_DATA[41][3];
			GfxManager.Draw(_g, 41,l_iX,0,0,0);
			// Copies one sprite width either side cover the wrap of the scroll.
			GfxManager.Draw(_g, 41,l_iX - GfxManager.SPRITE_DATA[41][3],0,0,0);
			GfxManager.Draw(_g, 41,l_iX + GfxManager.SPRITE_DATA[41][3],0,0,0);
			Game.doSetColorInt(0x140a2a);
			// The y value equals the sprite height, so the fill covers the rest of the 320 px
			// screen.
			Game.doFillRect(_g, 0, 320 - (320 - GfxManager.SPRITE_DATA[41][4]),240,320 - GfxManager.SPRITE_DATA[41][4]);
		}
		
		if((_iType & 2) != 0)
			DrawSpecialBg(_g, _iX, 0, 240, 320, 2, SPBG_LIGHTCOLORS[ms_iGameColor][0], SPBG_LIGHTCOLORS[ms_iGameColor][1]);
		
		if((_iType & 4) != 0)
		{
			int l_iSizeX = GfxManager.SPRITE_DATA[46][3] + 240;
			int l_iSizeY = GfxManager.SPRITE_DATA[46][4] + 240;
			for(int i = 0; i < 2; i++)
				for(int j = 0; j < 2; j++)
					GfxManager.Draw(_g, 46,(l_iSizeX / 2 * i + (j % 2) * 30 + Main.ms_iFrame) % l_iSizeX, (l_iSizeY / 2 * j + Main.ms_iFrame) % l_iSizeY,0,0);
		}
		
		if((_iType & 8) != 0)
		{
			// maci
			Game.doSetColorInt(0x888822);
			
			int l_iFrame;
			// Ping-pong: the value rises to 58 and then falls back. Example: frame 40 gives 80,
			// which becomes 60 - 20 = 40.
			if(Main.ms_iFrame * 2 % 120 < 60)
				l_iFrame = Main.ms_iFrame * 2 % 120;
			else
				l_iFrame = 60 - ((Main.ms_iFrame * 2) % 60);
			
			Game.doFillTriangle(_g, 60, - 80, 60 + l_iFrame, 160, 60 + 24 + l_iFrame, 160);
			
			if(Main.ms_iFrame * 2 % 180 < 90)
				l_iFrame = Main.ms_iFrame * 2 % 180;
			else
				l_iFrame = 90 - ((Main.ms_iFrame * 2) % 90);
			
			Game.doFillTriangle(_g, - 30, - 80, l_iFrame + 30, 240, l_iFrame + 30 + 17, 240);
			
			Game.doFillTriangle(_g, 210, - 80, 210 - l_iFrame, 240, 210 - l_iFrame + 17, 240);
			Game.doSetColorInt(0x140a2a);
			Game.doFillRect(_g, 0, 240, 240, 80);
		}
		
		if((_iType & 0x20) != 0)
		{
			Game.doSetColorInt(0x222222);
			Game.doFillRect(_g, 5 + 75 + _iX, 0, 3, 320);
			Game.doFillRect(_g, 160 + _iX, 0, 3, 320);
			Game.doFillRect(_g, _iX, 93, 240, 3);
			Game.doFillRect(_g, _iX, 186, 240, 3);
			Game.doFillRect(_g, _iX, 0, 240, 20);
			
			GfxManager.Draw(_g, 40,_iX,360,0,0);
		}
		
		if((_iType & 0x10) != 0)
		{
			GfxManager.Draw(_g, 48, _iX, 0, 0, 0);
			
			// Rows are read in three groups offset by 6, so the table is expected to hold 18 rows.
			for(int i = 0; i < BG_LIGHTS2.length / 3; i++)
			{
				Game.doSetColorInt(BG_LIGHTS_COLORS2[Main.ms_iFrame % BG_LIGHTS_COLORS2.length][i]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i][0] + _iX + 35, BG_LIGHTS2[i][1] + 60, _iX + BG_LIGHTS2[i][2], BG_LIGHTS2[i][3], _iX + BG_LIGHTS2[i][2], BG_LIGHTS2[i][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i+6][0] + _iX + 35, BG_LIGHTS2[i+6][1] + 60, _iX + BG_LIGHTS2[i+6][2], BG_LIGHTS2[i+6][3], _iX + BG_LIGHTS2[i+6][2], BG_LIGHTS2[i+6][3]);
				Game.doFillRoundRect(_g, BG_LIGHTS2[i+12][0] + _iX + 35, BG_LIGHTS2[i+12][1] + 60, _iX + BG_LIGHTS2[i+12][2], BG_LIGHTS2[i+12][3], _iX + BG_LIGHTS2[i+12][2], BG_LIGHTS2[i+12][3]);
			}
		}
		
		if((_iType & 0x40) != 0)
		{
			if(ms_iGameMode == 0)
				DrawPlayer(_g,2,ms_iWinnerPlayer,_iX + 120,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
			else
			{
				for(int i = 0; i < ms_iNumContestants; i++)
				{
					// Players are spaced evenly. Example: 3 players sit at 60, 120 and 180.
					int l_iPlayerX = _iX + (240 / (ms_iNumContestants + 1) * (i + 1));
					DrawPlayer(_g,0,i,l_iPlayerX,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
				}
			}
		}
		
		if((_iType & 0x80) != 0)
		{
			int l_iPlayerID;
			if(ms_bDrawPrevPlayer)
				l_iPlayerID = ms_iPreviousPlayer;
			else
				l_iPlayerID = ms_iAnsweringPlayer;
			
			// Challenges 4 and 10 draw no player face.
			if(ms_iGameChallenge != 4 && ms_iGameChallenge != 10) // cazul random category
			{
				_iX += 120 + 74;
				
				if(ms_iGameMode == 2)
					DrawPlayer(_g, 0,l_iPlayerID, _iX,PLYFACE_Y, true);
				else
					DrawPlayer(_g,2,l_iPlayerID,_iX,ANSWERBG_Y + (ANSWERBG_HEIGHT << 1), true);
			}
		}
	}
}
