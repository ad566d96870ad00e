package com.sollanex.buzz.legend;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.InputStream;

public class ModeQuiz {

static final byte[][] CHAL_TITLE;

static final byte[][][] STATS_TXT;

static int ms_iMenuState;
static int ms_iArrowX1, ms_iArrowX2, ms_iArrowY1, ms_iArrowY2, ms_iMedal, ms_iPage;
static int[] ms_iRoundScore;
static byte[] ms_iBestCorrectCombo, ms_iBestIncorrectCombo, ms_iCorrectAnswers, ms_iIncorrectAnswers;
static String[] ms_zContestantName;
static long ms_lBestTime; 
static int ms_iBestScore;
static byte ms_iBestScorePlayer, ms_iBestCombo, ms_iBestComboPlayer, ms_iBestCorrects, ms_iBestCorrectsPlayer, ms_iBestTimePlayer;
static byte ms_iGameChallenge;

static int ms_iWinnerPlayer;



static void DrawStats(Canvas _g, int _iX1, int _iY1, int _iX2, int _iY2, int _iMode, int _iPage, int _iFrame)
{
	try {
		int iX1 = _iX1, iY1 = _iY1, iX2 = _iX2, iY2 = _iY2;
		int iSizeY = iY2-iY1, y = iY1;	

		if (_iMode != 1)	{
			GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " +
										Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], 160, iY1, 2, 3, -1);
		}

		if (STATS_TXT[_iMode][_iPage].length > 1)	{
			if (_iMode != 1)	{
				// Outside mode 1 the lines are spread over length + 1 gaps, leaving a gap at the
				// top.
				y += iSizeY/(STATS_TXT[_iMode][_iPage].length +1);	//\+1 to factor in buffer at top
			}
			for (int i = 0; i < STATS_TXT[_iMode][_iPage].length; i++)	{
				// This reveals one line per frame. Line i appears once _iFrame exceeds i.
				if (_iFrame > i)	{
					switch (STATS_TXT[_iMode][_iPage][i])	{
						case 1:			{	//\Points
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[115], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 2:			{	//\Medal
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[116], iX1, y, 1, 6, -1); 
																// A value of -1 means no medal. Any other value
																// selects graphic 169 + ms_iMedal.
																if (ms_iMedal == -1)	{
																	GfxManager.DrawFont(_g, 0, "-", iX2, y, 1, 10, -1); 
																}
																else	{
																	GfxManager.Draw(_g, ms_iMedal+169, iX2, y, 0, 0);
																}
														break;
													}
						case 3:			{	//\Score
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[117], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 4:			{	//\Correct answers
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[118], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iCorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 5:		{	//\Incorrect answers
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[119], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iIncorrectAnswers[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 6:		{	//\Best correct combo
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[120], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestCorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 7:		{	//\Best incorrect combo
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[121], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, String.valueOf(ms_iBestIncorrectCombo[ms_iWinnerPlayer]), iX2, y, 1, 10, -1);
															break;
														}
						case 8:		{	//\Best score (blinking)
															// This alternates every 5 frames over a 10-frame
															// period and is ORed into the font flags.
															int iBlink = (Main.ms_iFrame % 10 < 5) ? 0 : 512;
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[12], iX1, y, 1, iBlink | 0x24, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestScorePlayer]+" ("+ms_iBestScore+")", iX2, y, 1, iBlink | 0x18, -1);
															break;
														}
						case 9:		{	//\Best time
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[13], iX1, y, 1, 6, -1); 

															String zBestTime = ms_lBestTime + Main.ms_vTextMisc[10];

															if (ms_lBestTime > 999)	{
																// Values above 999 show whole units, a "'" and one
																// tenth digit, so 2345 gives "2'3". Above 9999 the
																// tenth digit is dropped, so 12345 gives "12".
																zBestTime = (ms_lBestTime/1000) + "'" + (ms_lBestTime%1000)/100 + Main.ms_vTextMisc[11];
															}
															if (ms_lBestTime > 9999)	{
																zBestTime = (ms_lBestTime/1000) + Main.ms_vTextMisc[11];
															}

															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestTimePlayer]+" ("+zBestTime+")", iX2, y, 1, 10, -1);
															break;
														}
						case 10:		{	//\Best combo overall
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[14], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestComboPlayer]+" ("+ms_iBestCombo+")", iX2, y, 1, 10, -1);
															break;												
														}
						case 11:		{	//\Most correct answers overall
															GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[15], iX1, y, 1, 6, -1); 
															GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestCorrectsPlayer]+" ("+ms_iBestCorrects+")", iX2, y, 1, 10, -1);
															break;												
														}
						default:	{
															break;
														}
					}
							if (_iMode != 1)	{
								y += iSizeY/(STATS_TXT[_iMode][_iPage].length + 1);	//\+1 to factor in buffer at top
							}
							else	{
								// In mode 1 the spacing is iSizeY / (length - 1), so the first
								// line sits at iY1 and the last at iY2. With iSizeY 120 and 4
								// lines, the step is 40.
								y += (iSizeY / (STATS_TXT[_iMode][_iPage].length - 1));
							}
				}
			}
		}
		else if(STATS_TXT[_iMode][_iPage][0] == 32)	{
			//high scores
			if (_iMode != 1)	{
				// The high-score view always shows 3 rows. Outside mode 1 they step a quarter of
				// the height after a quarter-height offset. In mode 1 they step half the height,
				// so the rows fall at iY1, the middle and iY2.
				y += iSizeY/4;
			}
		
			for (int i = 0; i < 3; i++)	{
				GfxManager.DrawFont(_g, 0, (i+1) + ". " + ModeMenu.ms_zHiScoreNames[ms_iGameChallenge][i], iX1, y, 2, 6, -1);
				GfxManager.DrawFont(_g, 0, String.valueOf(ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][i]), iX2, y, 2, 10, -1);
				if (_iMode != 1)	{
					y += iSizeY/4;
				}
				else	{
					y += (iSizeY / 2);
				}
			}
		}

		if (_iFrame > STATS_TXT[_iMode][_iPage].length)	{	//\Page indicator and blinking arrows once all lines are shown
			if (STATS_TXT[_iMode].length > 1)	{
				String zTxt = String.valueOf(ms_iPage+1) + "/" + STATS_TXT[_iMode].length;
				GfxManager.DrawFont(_g, 1, zTxt, 160, iY2, 2, 3, -1);
				// The arrows blink with a 20-frame period, and the stored arrow positions are
				// updated only during the visible half.
				if (Main.ms_iFrame  % 20 < 10)	{
					int iTxtLength = GfxManager.FontStringWidth(1, zTxt, 2);
					ms_iArrowX1 = 160 - iTxtLength;	
					ms_iArrowY1 = iY2;	
					ms_iArrowX2 = 160 + iTxtLength;	
					ms_iArrowY2 = iY2;
					GfxManager.Draw(_g, 16, 160 - iTxtLength, iY2, 0, 0);
					GfxManager.Draw(_g, 17, 160 + iTxtLength, iY2, 0, 0);
				}
			}
		}
	}
	catch (Exception e)	{
		e.printStackTrace();		
		Log.d("Buzz2", "DrawStat:::" + e.getMessage());
	}
}


static void DrawTelevision(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iMarkeeSize)	{
	try {
		//tv
		Game.doSetColorInt(0x888888);
		// The border is _iMarkeeSize thick on every side, so the outer width is _iW plus twice
		// that. With _iW 100 and _iMarkeeSize 8, the outer width is 116.
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW + (_iMarkeeSize<<1) , _iMarkeeSize);	//\Top
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY+_iH, _iW + (_iMarkeeSize<<1)  , _iMarkeeSize);	//\Bottom
		Game.doFillRect(_g, _iX-_iMarkeeSize, _iY, _iMarkeeSize  , _iH);	//\Left
		Game.doFillRect(_g, _iX + _iW, _iY, _iMarkeeSize  , _iH);	//\Right

		Game.doSetColorInt(0x555555);
		Game.doDrawRect(_g, _iX-_iMarkeeSize, _iY-_iMarkeeSize, _iW + (_iMarkeeSize<<1) -1, _iH + (_iMarkeeSize<<1) -1);
		Game.doDrawRect(_g, _iX-2, _iY-2, _iW+3, _iH+3);

		Game.doSetColorInt(0x222222);
		Game.doDrawRect(_g, _iX-_iMarkeeSize-1, _iY-_iMarkeeSize-1, _iW + (_iMarkeeSize<<1) + 1 , _iH + (_iMarkeeSize<<1) + 1 );
		Game.doDrawRect(_g, _iX-1, _iY-1, _iW+1, _iH+1);
	}
	catch (Exception e)	{
		e.printStackTrace();		
		Log.d("Buzz2", "DrawTV:::" + e.getMessage());
	}
}

static void PlayQuizMusic()	{
	switch (Main.ms_iState)	{
		case 17:	
		case 22:	
		case 24:	
		case 25:	
		case 26:	
		case 27:	
		case 28:	
		case 29:	{
			// Sound 6 plays in these states only when ms_iMenuState is nonzero.
			if (ms_iMenuState != 0)	{
				SndManager.PlaySound((byte) 6, 0);
			}
			break;
		}
		case 18: {
			SndManager.PlaySound((byte) 1, 0);
			break;
		}
		case 20:	
		case 50:
		case 51:	{
			SndManager.PlaySound((byte) 5, 0);
			break;
		}
		case 30:
		case 31:
		case 33:
		case 34:	{
			SndManager.PlaySound((byte) 4, 0);
			break;
		}		
		default:	{
			break;
		}
	}	
}

static void LoadPictures(short[] _iIndexes)	{
	int iNumLoadPics = _iIndexes.length;

	for (int i = 0; i < iNumLoadPics; i++)	{
		try {
			// The resource is reopened for each picture because the offset is always counted from
			// the start of the file.
			InputStream vRscInput = Buzz.context.getResources().openRawResource(R.raw.pics);
			DataInputStream vIStream = new DataInputStream (vRscInput);
			int iPicID = _iIndexes[i], iPicFirstByte = 0;
			// Each header byte is the piece count of one picture, so the first iPicID bytes give 4
			// bytes per piece of every earlier picture. readByte is signed, so counts must stay
			// within 0 to 127.
			for (int j = 0; j < iPicID; j++)	{
				iPicFirstByte += (vIStream.readByte() * 4);		//\4 bytes per picture piece
			}
			byte iNumPicPieces = vIStream.readByte();

			// The header holds 100 count bytes. After reading iPicID + 1 of them, 100 - iPicID - 1
			// remain. For picture 3 with earlier counts 2, 5 and 1, that skips 96 + 32 = 128
			// bytes.
			iPicID = 100 - iPicID - 1;
			iPicFirstByte += iPicID;

			vIStream.skipBytes(iPicFirstByte);	//\Skip rest of the 100-byte header + 4 bytes per piece of previous pictures


			// Entries are indexed by position in _iIndexes, not by picture id.
			PICTURE_COORDS[i] = new byte[iNumPicPieces][4];

			int iLoops = iNumPicPieces;
			//\Shuffle
			boolean[] bSavedLines = new boolean[iNumPicPieces];
			int iLoops2;
			for (int j = 0; j < iNumPicPieces; j++)	{
				iLoops2 = Game.Random(iLoops);
				// When the slot is already taken, this probes forward and wraps, so each piece
				// lands in a distinct slot and the pieces end up stored in shuffled order.
				while (bSavedLines[iLoops2])	{
					
					iLoops2 = (iLoops2+1)%iNumPicPieces;
				}
				bSavedLines[iLoops2] = true;

				for (int k = 0; k < 4; k++)	{
					PICTURE_COORDS[i][iLoops2][k] = vIStream.readByte();//x,y,width,height
				}
				iLoops--;
			
		  }
		}
		catch (Exception e)	{
			// A read failure stops all remaining loads, and later PICTURE_COORDS entries keep
			// their previous contents.
			break;
		}
	}
}

static final byte[][][] PICTURE_COORDS;





}
