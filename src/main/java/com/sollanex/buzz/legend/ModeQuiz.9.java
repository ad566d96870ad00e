package com.sollanex.buzz.legend;

import android.graphics.Canvas;

public class ModeQuiz
{
	static boolean ms_bCorrectAnswer;
	static byte ms_iGameChallenge;
	static int ms_iGameMode;
	static int ms_iMedal;
	static int ms_iResultsFrame;
	static int ms_iResultsState;
	static long ms_iStateInitTime;
	static long ms_lStatePausedTime;
	static int[] ms_iMultiMedals;
	static int[] ms_iRoundScore;
	static boolean[] ms_bNewPoints;
	static int[] ms_iNewPoints;
	static int[] ms_iNewPointsFrame;
	static int[] ms_iNewPtsBoxY;
	static String[] ms_zContestantName;
	static int[] ms_iContestantID;
	static int[] ms_iContestantGfx;
	static int[] ms_iContestantOldGfx;
	static int[] ms_iContestantAlpha;
	static int[] ms_iTotalScore;
	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;
	static final int PLYDATA_SIZEY;
	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;

	//_iType: 0 - animated face, 1 - character select face, 2 - full body at the bottom of the screen
	static void DrawPlayer(Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData)
	{
		int iDataX = 0;
		int iDataY = 0;
		if (_iType == 0 || _iType == 1)
		{
			int iSize = PLYFACE_SIZEX;
			if (_iType == 1)
			{
				iSize = ModeMenu.SLCHAR_FACE_SIZE;
			}
			Game.doSetClip(_g, _iX - (iSize >> 1), _iY - (iSize >> 1), iSize, iSize);
			//gradient background
			for (int i = 0; i < 10; i++)
			{
				// The blend ratio runs 0, 25 ... 229, so the last band never reaches the second
				// colour.
				Game.doSetColorInt(GfxManager.GetBlendedColor(3568599, 1843532, i * 255 / 10));
				// The extra pixel covers rounding gaps between bands. With size 55, the band tops
				// are 0, 5, 11, 16 and each band is 6 high.
				Game.doFillRect(_g, _iX - (iSize >> 1), _iY - (iSize >> 1) + iSize * i / 10, iSize, iSize / 10 + 1);
			}
			if (_iType == 0)
			{
				//each contestant has 6 face frames: idle, blink, happy (2), sad (2)
				ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116;
				if (Main.ms_iState == 13)
				{
					if (ms_bCorrectAnswer)
					{
						ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 2 : 3;
					}
					else
					{
						ms_iContestantGfx[_iContestIndex] += Main.ms_iStateFrames < 5 ? 4 : 5;
					}
				}
				else if (Main.ms_iState == 29)
				{
					ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 3 : 5;
				}
				else if (Main.ms_iFrame % 100 < 20)
				{
					// This gives the blink frame for 20 of every 100 frames.
					ms_iContestantGfx[_iContestIndex]++;
				}
				if (ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2)
				{
					if (ms_iMultiMedals[_iContestIndex] == 2)
					{
						// In multiplayer results this replaces the state-based frame. Medal value
						// 2 picks the happy frames and any other value picks the sad ones.
						ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116
								+ (ms_iResultsFrame < 5 ? 2 : 3);
					}
					else
					{
						ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 6 + 116
								+ (ms_iResultsFrame < 5 ? 4 : 5);
					}
				}
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX - (iSize >> 1), _iY - (iSize >> 1), 0, 0);
			}
			else
			{
				GfxManager.Draw(_g, ms_iContestantID[_iContestIndex] + 21, _iX, _iY, 0, 0);
			}
			Game.doSetColorInt(3568599);
			// The size is reduced by one so the outline stays inside the clip.
			Game.doDrawRect(_g, _iX - (iSize >> 1), _iY - (iSize >> 1), iSize - 1, iSize - 1);
			Game.restoreSetClip(_g);
			iDataX = _iX;
			iDataY = PLYFACE_SIZEY + _iY;
		}
		else if (_iType == 2)
		{
			//each contestant has 7 body frames
			ms_iContestantGfx[_iContestIndex] = ms_iContestantID[_iContestIndex] * 7 + 74;
			// Offsets from the base are +1/+2 for reaction frames, +3 for the body, +4 for the
			// blink overlay and +6 for an extra layer drawn only for ID 3.
			int iBodyGfx = ms_iContestantGfx[_iContestIndex] + 3;
			GfxManager.Draw(_g, iBodyGfx, _iX, 480, 0, 0);
			if (ms_iContestantID[_iContestIndex] == 3)
			{
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex] + 6, _iX, 480, 0, 0);
			}
			if (Main.ms_iState == 13 || Main.ms_iState == 29)
			{
				ms_iContestantGfx[_iContestIndex] += ms_bCorrectAnswer ? 1 : 2;
			}
			if (ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2)
			{
				ms_iContestantGfx[_iContestIndex] += ms_iMedal > -1 ? 1 : 2;
			}
			//start a cross-fade when the frame changes
			if (ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex]
					&& ms_iContestantAlpha[_iContestIndex] == 255)
			{
				// Alpha steps 3, 66, 129, 192, 255. The equality test below only fires because 3
				// plus a multiple of 63 lands exactly on 255. With another start or step the alpha
				// skips 255, the old frame is never updated and the cross-fade never ends.
				ms_iContestantAlpha[_iContestIndex] = 3;
			}
			if (ms_iContestantAlpha[_iContestIndex] < 255)
			{
				ms_iContestantAlpha[_iContestIndex] += 63;
				if (ms_iContestantAlpha[_iContestIndex] == 255)
				{
					ms_iContestantOldGfx[_iContestIndex] = ms_iContestantGfx[_iContestIndex];
				}
			}
			if (ms_iContestantAlpha[_iContestIndex] == 255)
			{
				GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex], _iX, 480, 0, 0);
				if (ms_iContestantGfx[_iContestIndex] != 97 && Main.ms_iFrame % 60 < 15)
				{
					// The blink overlay shows for 15 of every 60 frames.
					GfxManager.Draw(_g, ms_iContestantGfx[_iContestIndex] + 4, _iX, 480, 0, 0);
				}
			}
			else
			{
				GfxManager.DrawEX(ms_iContestantGfx[_iContestIndex], _iX + 1, 481, 256, 256,
						ms_iContestantAlpha[_iContestIndex], 0, 0);
				GfxManager.DrawEX(ms_iContestantOldGfx[_iContestIndex], _iX + 1, 481, 256, 256,
						318 - ms_iContestantAlpha[_iContestIndex], 0, 0);
			}
			GfxManager.Draw(_g, 47, _iX, 480, 0, 0);
			iDataX = _iX;
			// The data is placed three font lines below the top of sprite 47, which is anchored at
			// y 480.
			iDataY = 480 - GfxManager.SPRITE_DATA[47][6] + GfxManager.FNT_MAXHEIGHT[0] * 3;
		}
		if (_bDrawData)
		{
			boolean bBox = false;
			if (ms_iGameMode == 2 || ms_iGameChallenge == 4)
			{
				bBox = true;
			}
			if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31)
			{
				// Operator precedence makes this (Y2 + H) >> 1, because + binds tighter than >>.
				iDataY = 420 - (PLYDATA_SIZEY >> 1) - (PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H >> 1);
			}
			DrawPlayerData(_g, _iContestIndex, iDataX, iDataY, bBox);
		}
	}

	static void DrawPlayerData(Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox)
	{
		int iTop = _iY - (PLYDATA_SIZEY >> 1);
		Game.doSetColorInt(1843532);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doSetColorInt(16777215);
		// Together these two outlines leave the top corner pixels unset.
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y1 + iTop + 1 + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y1 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, PLYDATA_SMALLBOX_Y2 + iTop + 1 + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, PLYDATA_SMALLBOX_Y2 + iTop + ms_iNewPtsBoxY[_iContestIndex],
				PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		// Mode 2 shows the total score. Other modes show the round score.
		GfxManager.DrawFont(_g, 0,
				ms_iGameMode == 2 ? String.valueOf(ms_iTotalScore[_iContestIndex])
				: String.valueOf(ms_iRoundScore[_iContestIndex]), _iX + 1,
				PLYDATA_SMALLBOX_Y1 + iTop + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
		GfxManager.DrawFont(_g, 0, ms_zContestantName[_iContestIndex], _iX + 1,
				PLYDATA_SMALLBOX_Y2 + iTop + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iContestIndex], 1, 3, -1);
		if (Main.ms_iState == 13)
		{
			//right/wrong mark: shrinks in, then fades out after 2 seconds
			int iAlpha = 255;
			int iSize = 256;
			// Time spent paused is added to the elapsed time since the state started.
			long lMillis = System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime;
			if (lMillis > 2000L)
			{
				// Alpha falls linearly from 255 at 2000 ms to 0 at 4000 ms. At 3000 ms it is 127.
				iAlpha = (int) (255L - (lMillis - 2000L) * 255L / 2000L);
			}
			if (Main.ms_iStateFrames < 6)
			{
				// The scale is 256 for full size. Frame 0 gives 555 and frame 5 gives 305, then it
				// drops to 256.
				iSize = (6 - Main.ms_iStateFrames) * 50 + 255;
			}
			GfxManager.DrawEX(ms_bCorrectAnswer ? 53 : 54, _iX + (PLYFACE_SIZEX >> 1), iTop + GfxManager.FNT_MAXHEIGHT[0],
					iSize, iSize, iAlpha, 0, 0);
		}
		if (ms_bNewPoints[_iContestIndex])
		{
			//blinking palette
			int iPalette;
			// The palette toggles every two frames.
			if (Main.ms_iFrame % 4 < 2)
			{
				iPalette = 0;
			}
			else
			{
				iPalette = 512;
			}
			int iH = PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1 + 1;
			int iY = iTop + PLYDATA_SMALLBOX_Y1 - iH + 2;
			if (ms_iNewPointsFrame[_iContestIndex] > 18)
			{
				// The popup sits one row above the score box until frame 18. It then slides half a
				// row per frame and reaches the score row at frame 20.
				iY += iH * (ms_iNewPointsFrame[_iContestIndex] - 18) / 2;
			}
			Game.doSetColorInt(1843532);
			Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
			Game.doSetColorInt(16777215);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, iY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
			// Only positive values get "+". Negatives already carry "-" and zero prints as "0".
			GfxManager.DrawFont(_g, 0, (ms_iNewPoints[_iContestIndex] > 0 ? "+" : "") + ms_iNewPoints[_iContestIndex], _iX,
					(PLYDATA_SMALLBOX_H >> 1) + iY + 1, 1, iPalette | 3, -1);
		}
	}

	static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir)
	{
	}
}
