package com.sollanex.buzz.bravo;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;

public class ModeQuiz
{
	static final byte[][]	CHAL_TITLE;

	static byte				ms_iGameChallenge;
	static int				ms_iWinnerPlayer;
	static int[]			ms_iRoundScore;
	static byte[]			ms_iCorrectAnswers;
	static byte[]			ms_iIncorrectAnswers;
	static byte[]			ms_iBestCorrectCombo;
	static byte[]			ms_iBestIncorrectCombo;

	static int				ms_iMedal;
	static byte				ms_iBestCorrectsPlayer;
	static byte				ms_iBestCorrects;
	static byte				ms_iBestComboPlayer;
	static byte				ms_iBestCombo;
	static long				ms_lBestTime;
	static byte				ms_iBestTimePlayer;
	static byte				ms_iBestScorePlayer;
	static int				ms_iBestScore;
	static String[]			ms_zContestantName;
	static int				ms_iPage;
	static final byte[][][]	STATS_TXT;
	static final byte[][][]	PICTURE_COORDS;

	static int				ms_iArrowX1, ms_iArrowY1, ms_iArrowX2, ms_iArrowY2;

	static int				ms_iMenuState;

	static void DrawStats(Canvas _g, final int _iX1, final int _iY1, final int _iX2, final int _iY2, final int _iMode, final int _iPage, final int _iFrame)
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
			GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameChallenge][0]] + " "
					+ Main.ms_vTextMisc[ModeQuiz.CHAL_TITLE[ModeQuiz.ms_iGameChallenge][1]], 240, iY1, 4, 3, -1);

		if (ModeQuiz.STATS_TXT[_iMode][_iPage].length > 1)
		{
			if (_iMode != 1)
				y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length + 1);

			// Rows appear one per frame: row i is drawn only once _iFrame exceeds i.
			for (int i = 0; i < ModeQuiz.STATS_TXT[_iMode][_iPage].length && _iFrame > i; ++i)
			{
				switch (ModeQuiz.STATS_TXT[_iMode][_iPage][i])
				{
				case 1:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 2:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1);
					if (ModeQuiz.ms_iMedal == -1)
						GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1);
					else
						GfxManager.Draw(_g, ModeQuiz.ms_iMedal + 169, iX2, y, 0, 0);
					break;

				case 3:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iRoundScore[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 4:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iCorrectAnswers[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 5:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iIncorrectAnswers[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 6:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iBestCorrectCombo[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 7:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, "" + ModeQuiz.ms_iBestIncorrectCombo[ModeQuiz.ms_iWinnerPlayer], iX2, y, 1, 10, -1);
					break;

				case 8:
					// Toggles flag 512 every 5 frames so this row flashes.
					final int iFlashFlag = (Main.ms_iFrame % 10) < 5 ? 0 : 512;
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, 0x24 | iFlashFlag, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestScorePlayer] + " (" + ModeQuiz.ms_iBestScore
							+ ")", iX2, y, 1, 0x18 | iFlashFlag, -1);
					break;

				case 9:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1);
					// Below 1000 the raw value is shown with text 10. From 1000 it is shown as
					// whole units plus tenths, e.g. 4567 gives "4'5". From 10000 only whole units
					// show, e.g. 12345 gives "12".
					String zBestTime = ModeQuiz.ms_lBestTime + Main.ms_vTextMisc[10];
					if (ModeQuiz.ms_lBestTime > 999)
						zBestTime = ModeQuiz.ms_lBestTime / 1000 + "'" + ModeQuiz.ms_lBestTime % 1000 / 100 + Main.ms_vTextMisc[11];
					if (ModeQuiz.ms_lBestTime > 9999)
						zBestTime = ModeQuiz.ms_lBestTime / 1000 + Main.ms_vTextMisc[11];
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestTimePlayer] + " (" + zBestTime + ")", iX2, y,
							1, 10, -1);
					break;

				case 10:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestComboPlayer] + " (" + ModeQuiz.ms_iBestCombo
							+ ")", iX2, y, 1, 10, -1);
					break;

				case 11:
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1);
					GfxManager.DrawFont(_g, 0, ModeQuiz.ms_zContestantName[ModeQuiz.ms_iBestCorrectsPlayer] + " (" + ModeQuiz.ms_iBestCorrects
							+ ")", iX2, y, 1, 10, -1);
					break;
				}

				// Mode 1 has no title, so rows run from iY1 to about iY2, e.g. size 300 with 4
				// rows gives 0, 100, 200, 300. Other modes leave room for the title, e.g. 5 rows
				// give 50 to 250.
				if (_iMode != 1)
					y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length + 1);
				else
					y += iSizeY / (ModeQuiz.STATS_TXT[_iMode][_iPage].length - 1);
			}
		} else if (ModeQuiz.STATS_TXT[_iMode][_iPage][0] == 32)
		{
			if (_iMode != 1)
				y += iSizeY / 4;

			for (int i = 0; i < 3; ++i)
			{
				GfxManager.DrawFont(_g, 0, i + 1 + ". " + ModeMenu.ms_zHiScoreNames[ModeQuiz.ms_iGameChallenge][i], iX1, y, 4, 6, -1);
				GfxManager.DrawFont(_g, 0, "" + ModeMenu.ms_iHiScorePoint[ModeQuiz.ms_iGameChallenge][i], iX2, y, 4, 10, -1);

				if (_iMode != 1)
					y += iSizeY / 4;
				else
					y += iSizeY / 2;
			}
		}

		// The page counter waits until every row has been revealed and appears only when the mode
		// has more than one page.
		if (_iFrame > ModeQuiz.STATS_TXT[_iMode][_iPage].length && ModeQuiz.STATS_TXT[_iMode].length > 1)
		{
			final String zTxt = ModeQuiz.ms_iPage + 1 + "/" + ModeQuiz.STATS_TXT[_iMode].length;
			GfxManager.DrawFont(_g, 1, zTxt, 240, iY2, 4, 3, -1);

			// Arrow positions are stored only in frames where the arrows blink on. Otherwise the
			// last stored values remain.
			if (Main.ms_iFrame % 20 < 10)
			{
				final int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
				ms_iArrowX1 = 240 - iTxtLength;
				ms_iArrowY1 = iY2;
				ms_iArrowX2 = iTxtLength + 240;
				ms_iArrowY2 = iY2;

				GfxManager.Draw(_g, 16, 240 - iTxtLength, iY2, 0, 0);
				GfxManager.Draw(_g, 17, iTxtLength + 240, iY2, 0, 0);
			}
		}
		}catch(Exception e){e.printStackTrace();Log.d("Buzz2","DrawStat:::"+e.getMessage());}
	}

	static void DrawTelevision(final Canvas _g, final int _iX, final int _iY, final int _iW, final int _iH, final int _iMarkeeSize)
	{
		try
		{
		Game.doSetColorInt(0x888888);
		// Top and bottom bars span the full width including corners, while the side bars cover
		// only _iH so nothing overlaps.
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, _iW + (_iMarkeeSize << 1), _iMarkeeSize);
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY + _iH, _iW + (_iMarkeeSize << 1), _iMarkeeSize);
		Game.doFillRect(_g, _iX - _iMarkeeSize, _iY, _iMarkeeSize, _iH);
		Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize, _iH);

		Game.doSetColorInt(0x555555);
		Game.doDrawRect(_g, _iX - _iMarkeeSize, _iY - _iMarkeeSize, _iW + (_iMarkeeSize << 1) - 1, _iH + (_iMarkeeSize << 1) - 1);
		Game.doDrawRect(_g, _iX - 2, _iY - 2, _iW + 3, _iH + 3);

		Game.doSetColorInt(0x222222);
		Game.doDrawRect(_g, _iX - _iMarkeeSize - 1, _iY - _iMarkeeSize - 1, _iW + (_iMarkeeSize << 1) + 1, _iH + (_iMarkeeSize << 1) + 1);
		Game.doDrawRect(_g, _iX - 1, _iY - 1, _iW + 1, _iH + 1);
		}catch(Exception e){e.printStackTrace();Log.d("Buzz2","DrawTV:::"+ e.getMessage());}
	}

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
			// For these states the sound plays only when ms_iMenuState is nonzero. States not
			// listed play nothing.
			if (ModeQuiz.ms_iMenuState != 0)
				SndManager.PlaySound((byte) 6, 0);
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
		}
	}

	static void LoadPictures(final short[] _iIndexes)
	{
		final int iNumLoadPics = _iIndexes.length;

		for (int i = 0; i < iNumLoadPics; ++i)
			try
			{
				final InputStream vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics_ra);
				final DataInputStream vIStream = new DataInputStream(vRscInput);
				final int iPicID = _iIndexes[i];
				int iPicFirstByte = 0;

				// The first bytes are per-picture line counts, four bytes per line, so summing the
				// counts before iPicID gives the byte offset of this picture's coords.
				for (int j = 0; j < iPicID; ++j)
				{
					iPicFirstByte += vIStream.readByte() * 4;
				}

				// skip the rest of the per-picture line counts, then the coords of the preceding pictures
				iPicFirstByte += 100 - iPicID - 1;
				final int iCoordsSizes[] =
				{ vIStream.readByte(), 4 };
				vIStream.skipBytes(iPicFirstByte);
				// Each slot is indexed by position in _iIndexes, not by picture ID. Its rows are
				// filled in random order: start at a random pick among the free count, then step
				// forward with wraparound to the next unused row. Every row is written exactly
				// once because j never reaches the row count while a free row is left.
				ModeQuiz.PICTURE_COORDS[i] = (byte[][]) Array.newInstance(byte.class, iCoordsSizes);

				final boolean[] bSavedLines = new boolean[iCoordsSizes[0]];
				int iFreeLines = iCoordsSizes[0];

				for (int j = 0; j < iCoordsSizes[0]; ++j)
				{
					int iRandomLine = Game.Random(iFreeLines);

					while (bSavedLines[iRandomLine])
						iRandomLine = (iRandomLine + 1) % iCoordsSizes[0];

					bSavedLines[iRandomLine] = true;

					for (int k = 0; k < 4; ++k)
						ModeQuiz.PICTURE_COORDS[i][iRandomLine][k] = vIStream.readByte();

					--iFreeLines;
				}
			}
			catch (final Exception e)
			{
				break;
			}
	}
}
