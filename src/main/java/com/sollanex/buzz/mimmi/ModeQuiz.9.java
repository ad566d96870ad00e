package com.sollanex.buzz.mimmi;
import android.graphics.Canvas;

public class ModeQuiz {

	static int ms_iGameMode;
	static byte ms_iGameChallenge;

	static int[] ms_iContestantID;
	static String[] ms_zContestantName;
	static int[] ms_iContestantGfx;
	static int[] ms_iContestantOldGfx;
	static int[] ms_iContestantAlpha;

	static int ms_iResultsState;
	static int ms_iResultsFrame;
	static int[] ms_iMultiMedals;
	static long ms_iStateInitTime;
	static long ms_lStatePausedTime;

	static boolean ms_bCorrectAnswer;
	static int ms_iMedal;

	static int[] ms_iRoundScore;
	static int[] ms_iTotalScore;
	static int[] ms_iNewPoints;
	static int[] ms_iNewPointsFrame;
	static int[] ms_iNewPtsBoxY;
	static boolean[] ms_bNewPoints;

	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;

	static final int PLYDATA_SIZEY;
	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;

	static void DrawPlayer(Canvas _g, int _iType, int _iID, int _iX, int _iY, boolean _bData) {
		int iNameY = 0;
		int iNameX = 0;
		if (_iType == 0 || _iType == 1) {
			int iSizeX = PLYFACE_SIZEX;
			if (_iType == 1) {
				iSizeX = ModeMenu.SLCHAR_FACE_SIZE;
			}
			Game.doSetClip(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), iSizeX, iSizeX);
			for (int i = 0; i < 10; i++) {
				Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673D7, 0x1C214C, i * 0xFF / 10));
				// The strips are 1 pixel taller than size / 10 so integer rounding leaves no gaps.
				// With size 45 they start at 0, 4, 9, 13 and are each 5 tall.
				Game.doFillRect(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1) + (i * iSizeX / 10), iSizeX, (iSizeX / 10) + 1);
			}
			if (_iType == 0) {
				// Each contestant has 6 face sprites starting at 116. The first is idle and +1 is
				// the blink shown 20 of every 100 frames. +2/+3 is correct and +4/+5 is wrong,
				// switching at state frame 5. For example, contestant 2 answering wrong gives 128
				// + 5 = 133.
				ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116;
				if (Main.ms_iState == 13) {
					if (ms_bCorrectAnswer) {
						ms_iContestantGfx[_iID] += Main.ms_iStateFrames < 5 ? 2 : 3;
					} else {
						ms_iContestantGfx[_iID] += Main.ms_iStateFrames < 5 ? 4 : 5;
					}
				} else if (Main.ms_iState == 29) {
					ms_iContestantGfx[_iID] += ms_bCorrectAnswer ? 3 : 5;
				} else {
					if (Main.ms_iFrame % 100 < 20) {
						ms_iContestantGfx[_iID]++;
					}
				}
				if (ms_iGameMode == 2) {
					if (Main.ms_iState == 31) {
						if (ms_iResultsState > 2) {
							if (ms_iMultiMedals[_iID] == 2) {
								// This overrides the pose chosen above, so in the results screen
								// the medal decides the pose, not the last answer.
								ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116 + (ms_iResultsFrame < 5 ? 2 : 3);
							} else {
								ms_iContestantGfx[_iID] = (ms_iContestantID[_iID] * 6) + 116 + (ms_iResultsFrame < 5 ? 4 : 5);
							}
						}
					}
				}
				GfxManager.Draw(_g, ms_iContestantGfx[_iID], _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), 0, 0);
			} else {
				GfxManager.Draw(_g, 21 + ms_iContestantID[_iID], _iX, _iY, 0, 0);
			}
			Game.doSetColorInt(0x3673D7);
			Game.doDrawRect(_g, _iX - (iSizeX >> 1), _iY - (iSizeX >> 1), iSizeX - 1, iSizeX - 1);
			Game.restoreSetClip(_g);

			iNameX = _iX;
			iNameY = _iY + PLYFACE_SIZEY;
		} else if (_iType == 2) {
			// Each contestant has 7 body sprites starting at 74. The +3 sprite is always drawn
			// underneath.
			ms_iContestantGfx[_iID] = 74 + (ms_iContestantID[_iID] * 7);
			int iH = ms_iContestantGfx[_iID] + 3;
			GfxManager.Draw(_g, iH, _iX, 320, 0, 0);
			if (ms_iContestantID[_iID] == 3) {
				GfxManager.Draw(_g, ms_iContestantGfx[_iID] + 6, _iX, 320, 0, 0);
			}
			if (Main.ms_iState == 13 || Main.ms_iState == 29) {
				ms_iContestantGfx[_iID] += ms_bCorrectAnswer ? 1 : 2;
			}
			if (ms_iGameMode == 0) {
				if (Main.ms_iState == 31) {
					if (ms_iResultsState > 2) {
						ms_iContestantGfx[_iID] += ms_iMedal > -1 ? 1 : 2;
					}
				}
			}
			// Start a cross-fade when the sprite changes
			if (ms_iContestantGfx[_iID] != ms_iContestantOldGfx[_iID] && ms_iContestantAlpha[_iID] == 0xFF) {
				// The alpha starts at 3 and steps by 0x3F, giving 66, 129, 192 and then exactly
				// 255. The equality checks below depend on landing exactly on 0xFF.
				ms_iContestantAlpha[_iID] = 0x03;
			}
			if (ms_iContestantAlpha[_iID] < 0xFF) {
				ms_iContestantAlpha[_iID] += 0x3F;
				if (ms_iContestantAlpha[_iID] == 0xFF) {
					ms_iContestantOldGfx[_iID] = ms_iContestantGfx[_iID];
				}
			}
			if (ms_iContestantAlpha[_iID] == 0xFF) {
				GfxManager.Draw(_g, ms_iContestantGfx[_iID], _iX, 320, 0, 0);
				if (ms_iContestantGfx[_iID] != 97) {
					if (Main.ms_iFrame % 60 < 15) {
						GfxManager.Draw(_g, ms_iContestantGfx[_iID] + 4, _iX, 320, 0, 0);
					}
				}
			} else {
				GfxManager.DrawEX(ms_iContestantGfx[_iID], _iX + 1, 321, 0x100, 0x100, ms_iContestantAlpha[_iID], 0, 0);
				// The old sprite's alpha is always 318 minus the new one's, so the two sum to 318.
				// At alpha 66 the old sprite draws at 252.
				GfxManager.DrawEX(ms_iContestantOldGfx[_iID], _iX + 1, 321, 0x100, 0x100, 318 - ms_iContestantAlpha[_iID], 0, 0);
			}
			GfxManager.Draw(_g, 47, _iX, 320, 0, 0);
			iNameX = _iX;
			iNameY = (320 - GfxManager.SPRITE_DATA[47][6]) + (GfxManager.FNT_MAXHEIGHT[0] * 3);
		}
		if (_bData) {
			boolean bBox = false;
			if (ms_iGameMode == 2 || ms_iGameChallenge == 4) {
				bBox = true;
			}
			if ((ms_iGameChallenge == 1 || ms_iGameChallenge == 5) && Main.ms_iState != 31) {
				iNameY = (280 - (PLYDATA_SIZEY >> 1)) - ((PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H) >> 1);
			}
			DrawPlayerData(_g, _iID, iNameX, iNameY, bBox);
		}
	}

	static void DrawAddorn(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iBlockColor, int _iNameColor, int _iType) {

	}

	static void DrawPlayerData(Canvas _g, int _iID, int _iX, int _iY, boolean _bBlock) {
		// iY is the top of the data block, and every box also shifts by this player's
		// ms_iNewPtsBoxY.
		int iY = _iY - (PLYDATA_SIZEY >> 1);
		Game.doSetColorInt(0x1C214C);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
		Game.doSetColorInt(0xFFFFFF);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, (iY + PLYDATA_SMALLBOX_Y1 + 1) + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, (iY + PLYDATA_SMALLBOX_Y2 + 1) + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
		Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iID], PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
		GfxManager.DrawFont(_g, 0, ms_iGameMode == 2 ? String.valueOf(ms_iTotalScore[_iID]) : String.valueOf(ms_iRoundScore[_iID]), _iX + 1, iY + PLYDATA_SMALLBOX_Y1 + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iID], 1, 3, -1);
		GfxManager.DrawFont(_g, 0, ms_zContestantName[_iID], _iX + 1, iY + PLYDATA_SMALLBOX_Y2 + (PLYDATA_SMALLBOX_H >> 1) + 1 + ms_iNewPtsBoxY[_iID], 1, 3, -1);
		if (Main.ms_iState == 13) {
			int iAlpha = 0xFF;
			int iScale = 0x100;
			long lCurTime = System.currentTimeMillis();
			lCurTime -= ms_iStateInitTime;
			lCurTime += ms_lStatePausedTime;
			if (lCurTime > 2000) {
				// The elapsed time includes paused time. After 2 seconds the mark fades over the
				// next 2 seconds, so at 3000 ms the alpha is 255 - 127 = 128.
				iAlpha = (int) (0xFF - ((lCurTime - 2000) * 0xFF / 2000));
			}
			if (Main.ms_iStateFrames < 6) {
				// The mark pops in larger and shrinks each frame. Frame 0 gives 555 and frame 5
				// gives 305, then it stays at 0x100 from frame 6.
				iScale = (0xFF + ((6 - Main.ms_iStateFrames) * 50));
			}
			GfxManager.DrawEX(ms_bCorrectAnswer ? 53 : 54, _iX + (PLYFACE_SIZEX >> 1), iY + GfxManager.FNT_MAXHEIGHT[0], iScale, iScale, iAlpha, 0, 0);
		}
		if (ms_bNewPoints[_iID]) {
			// Blink the font palette every two frames
			int iPal = 0;
			if (Main.ms_iFrame % 4 >= 2) {
				iPal = 0x200;
			}
			int iH = (PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1) + 1;
			int iNewY = iY + PLYDATA_SMALLBOX_Y1 - iH + 2;
			if (ms_iNewPointsFrame[_iID] > 18) {
				// The pop-up box sits one row above the score box. After frame 18 it slides down
				// half a row per frame.
				iNewY += ((iH) * (ms_iNewPointsFrame[_iID] - 18)) / 2;
			}
			Game.doSetColorInt(0x1C214C);
			Game.doFillRect(_g, PLYDATA_SMALLBOX_X + _iX, iNewY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H);
			Game.doSetColorInt(0xFFFFFF);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX - 1, iNewY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2);
			Game.doDrawRect(_g, PLYDATA_SMALLBOX_X + _iX, iNewY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H);
			String sTxt = (ms_iNewPoints[_iID] > 0 ? "+" : "");
			sTxt += ms_iNewPoints[_iID];
			GfxManager.DrawFont(_g, 0, sTxt, _iX, iNewY + (PLYDATA_SMALLBOX_H >> 1) + 1, 1, iPal | 3, -1);
		}
	}
}
