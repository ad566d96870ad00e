package com.sollanex.buzz.bravo;
import android.graphics.Canvas;
import android.util.Log;

public class ModeQuiz {

	static long 	ms_lStatePausedTime;
	static int		ms_iMenuState;
	static boolean	ms_bAllowMenuActivation;
	static byte		ms_iGameChallenge;
	static int		ms_iGameMode;
	static int		ms_iUnlockedWorld;
	static int		ms_iMedal;

	static byte[][] ms_iGameMedals;
	static int		ms_iGameWorld;
	static int 		ms_iGameStage;
	static int		ms_iIntroX;
	static int		ms_iIntroY;
	static int 		ms_iIntroSizeX;
	static int 		ms_iIntroSizeY;
	static int 		ms_iIntroState;
	static int 		ms_iIntroType;
	static int 		ms_iIntroFrame;
	static int 		ms_iIntroTxt_X;
	static int 		ms_iIntroTxtIncX;
	static String   ms_zHudTitleText1;
	static String   ms_zHudTitleText2;
	static int 		ms_iGameColor;

	//Special background
	static int 		ms_iSpBg_X;
	static int 		ms_iSpBg_Y;
	static int 		ms_iSpBg_W;
	static int 		ms_iSpBg_H;
	static int 		ms_iSpBg_Inc;

	static byte 	ms_iSelectedAnswer;

	static int[] 	ms_iAnswerBoxX1 = new int[4];
	static int[] 	ms_iAnswerBoxY1 = new int[4];
	static int[] 	ms_iAnswerBoxX2 = new int[4];
	static int[] 	ms_iAnswerBoxY2 = new int[4];

	static short 	ms_iCurrentQuestionBaseID;
	static int 		ms_iCurrentQuestionValue;

	static long     ms_lAddingBuildedTime;
	static boolean  ms_bPictureDraw;
	static int 		ms_iPictureIndex;

	//Rounds
	static int 		ms_iOrderIndex;
	static boolean	ms_bSectSelectGuide;
	static int 		ms_iSectSelectPage;
	static int 		ms_iSectSelectFrame;

	//Speech
	static int 		ms_iSpeechWidth;
	static int 		ms_iSpeechX;
	static int 		ms_iSpeechY;
	static int 		ms_iSpeechSpacingX;
	static int 		ms_iPage;
	static boolean	ms_bLastSpeechPage;
	static int 		ms_iAnnouncerX;
	static int 		ms_iAnnouncerY;
	static int 		ms_iAnnouncerSize;
	static int 		ms_iAnnouncerOffsetX;
	static int 		ms_iBuzzTalkFrame;

	static int 		ms_iWinnerPlayer;
	static int 		ms_iNumContestants;
	static int 		ms_iAnsweringPlayer;
	static byte     ms_iChoosePlayer;
	static int 		ms_iBestAnswerPlayer;
	static int 		ms_iNumActiveContestant;
	static int 		ms_iFinalBestPlayer;

	static long     ms_lQuestionBuildedTime;
	static long     ms_lChoiceElapsedTime;
	static boolean  ms_bCorrectAnswer;
	static boolean  ms_bDrawPrevPlayer;
	static boolean  ms_bPieSelected;
	static boolean ms_bChoosingTheme;
	static long   ms_lPieInitTime;

	static int 		ms_iQuestionType;

	static short 	ms_iNumQuestion;

	static final byte[][][] GAMEMODE_CHALLENGE;

	//Challenge
	static final byte CHAL_BLOCKS[][];
	static final byte CHAL_TITLE[][];
	static final byte CHAL_INTROSPR[];
	static final short CHAL_NUMQ[];
	static final int CHAL_TIME[];
	static final byte CHAL_CHRONOTYPE[];
	static final int[][] CHAL_POINTS;

	//Medals
	static final short[][] MEDAL_PNTS;

	static int		ms_iMultiMedals[];

	//Results
	static int 		ms_iScrollX;
	static int 		ms_iResultsState;
	static int 		ms_iResultsFrame;
	static int 		ms_iResultsPosY;
	static int 		ms_iResultsColor1;
	static int 		ms_iResultsColor2;

	static int 		ms_iArrowX1;
	static int 		ms_iArrowY1;
	static int 		ms_iArrowX2;
	static int 		ms_iArrowY2;
	static int 		ms_iGamblingPnts;
	static int 		ms_iGamblingMode;

	static int 		ms_iBuzzCommentSt;
	static int 		ms_iBuzzCommentFrame;
	static final short HOTSEAT_HOTSPOTS[];
	static final int[][] BOMB_FUSECOORDS;
	//Pie Face
	static int 		ms_iPieIndex;
	static int 		ms_iPieFrame;
	//Steal Points
	static int 		ms_iPntStealState;
	static int 		ms_iPntStealVictim;
	static int 		ms_iPntStealFrame;
	static int 		ms_iPntStealedPnts;
	static int[] 	ms_iPieScore;
	static final int[][] PIE_COORDS;
	static int[] ms_iPieFaces;
	static int[]	ms_iPieLives;
	//Stats
	static int ms_iStatsTxtFrame;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsFrame;
	//Picture
	static final byte PICTURE_COORDS[][][];

	static final int QBOX_Y;

	//Bomb
	static int ms_iBombClipW;
	static int ms_iBombGfxH;
	static int ms_iBombExpSize;
	static int ms_iBombExpState;
	static int ms_iBombExpFrame;
	static int ms_iBombLimitFrame;

	static int 		ms_iBombMinQuestions;

	static boolean  ms_bTimeRunningOut;

	static boolean ms_bGambling;

	/**
	 * Draws the current state, but also advances animation counters, handles touches and moves
	 * scores. It must run exactly once per frame.
	 */
	static void Draw(Canvas _g)
	{
		try
		{
			if (ms_iMenuState != 0)
			{
				ModeMenu.DrawMenuBackground(_g, 45);
				if (ms_iMenuState == 1)
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[105], 240, 399, 0, 3, -1);
				else if (ms_iMenuState == 2)
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMenu[50], 240, 399, 0, 3, -1);
				Menu.Draw(_g);
			}
			else if (Main.ms_iState == 18)
			{
				//Gfx world
				DrawGameBackground(_g, 0, 1);

				int realx = 20;
				int realy = 25;
				int realw = 440;
				int realh = 80;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);

				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[20], realx << 1, realy + (realh >> 1), 0, 6, -1);

				realy += (GfxManager.SPRITE_DATA[152][4] + 2) + 25;

				//Gfx Challenges
				int spacingx = 480 / (GAMEMODE_CHALLENGE[ms_iGameMode].length + 1);
				int spacingy = GfxManager.SPRITE_DATA[152][4] + 2;
				int offsy = 0;
				int offsx = 240 - ((GAMEMODE_CHALLENGE[ms_iGameMode].length - 1) * spacingx / 2);

				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					// Centres each column vertically in a bar three rows high. With spacingy 50
					// and 3 stages, the rows sit at realy+25, +75 and +125.
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						//Locked worlds
						if (i > ms_iUnlockedWorld)
							GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][i][j] + 152, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
					}
				}

				//SelectionBar
				GfxManager.DrawShadedRect(_g, 20, realy, 440, spacingy * 3 + 2, 0x000000, 120);

				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						if (i <= ms_iUnlockedWorld)
						{
							GfxManager.Draw(_g, GAMEMODE_CHALLENGE[ms_iGameMode][i][j] + 152, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
							if (Game.TouchScreenPressed(i * spacingx + offsx - (spacingx / 2), j * spacingy + offsy - (spacingy / 2), i * spacingx + offsx + (spacingx / 2), j * spacingy + offsy + (spacingy / 2), true))
							{
								// A tap selects a cell, and a second tap on the already selected
								// cell starts it.
								if (ms_iGameStage == j && ms_iGameWorld == i)
									Main.RequestStateChange(20);
								else
								{
									ms_iGameStage = j;
									ms_iGameWorld = i;
								}
							}

							// The cursor blinks, showing 3 of every 5 frames, and is hidden while
							// the guide speech runs.
							if (ms_iGameStage == j && ms_iGameWorld == i && Main.ms_iFrame % 5 < 3 && !ms_bSectSelectGuide)
								GfxManager.Draw(_g, 162, i * spacingx + offsx, j * spacingy + offsy, 0, 0);
						}
					}
				}

				//Gfx Medals
				for (int i = 0; i < GAMEMODE_CHALLENGE[ms_iGameMode].length; i++)
				{
					offsy = realy + spacingy / 2 * 3 - (GAMEMODE_CHALLENGE[ms_iGameMode][i].length - 1) * spacingy / 2;
					for (int j = 0; j < GAMEMODE_CHALLENGE[ms_iGameMode][i].length; j++)
					{
						if (ms_iGameMedals[i][j] > 0)
							GfxManager.Draw(_g, ms_iGameMedals[i][j] + 168, i * spacingx + offsx + (22), j * spacingy + offsy - (22), 0, 0);
					}
				}

				// Recomputed every frame from the current selection. Later code indexes the CHAL_
				// tables with this value.
				ms_iGameChallenge = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];

				realx = 20;
				realy = (spacingy * 3) + realy + 50;
				realw = 440;
				realh = 114;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);

				//Title
				if (!ms_bSectSelectGuide)
				{
					final String ZTempString = Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
					GfxManager.DrawFont(_g, 0, ZTempString, realx << 1, realy + 28 + 1, 4, 6, ms_iSectSelectFrame);
					GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[58] + ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], realx << 1, realy + realh - (realh >> 2) - 1, 1, 6, -1);
				}

				//Presenter
				final boolean TALKS = (ms_bSectSelectGuide && (ms_iBuzzTalkFrame < (Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length() >> 1)));
				DrawPresenter(_g, 420, 800, 2, 256, TALKS);

				//Gfx Medals
				if (!ms_bSectSelectGuide)
				{
					realy = realy + realh + GfxManager.FNT_MAXHEIGHT[0];
					offsx = 0;
					offsy = GfxManager.FNT_MAXHEIGHT[0] + 15;
	
					for (int i = 0; i < MEDAL_PNTS[ms_iGameChallenge].length; i++)
					{
						GfxManager.Draw(_g, i + 169, realx + 30, realy - 1, 0, 0);
						GfxManager.DrawFont(_g, 0, String.valueOf(MEDAL_PNTS[ms_iGameChallenge][i]), 20 + GfxManager.FontStringWidth(0, "00", 2) + 30, realy + 1, 1, 6, -1);
						realx = realx + offsx;
						realy = realy + offsy;
					}
					offsx = 9;
					Main.ms_iNavIconLeft = offsx;
				}
				else
				{
					GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 100, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame * 2, true, false);
					Main.ms_iNavIconLeft = 12;
				}
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 20)
			{
				DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
				switch (ms_iIntroType)
				{
					case 0:
					{
						if (ms_iIntroFrame > 15 && ms_iIntroFrame <= 20)
						{
							// Over frames 16 to 20 the width grows in steps of 86 up to 430, at a
							// fixed height of 82.
							ms_iIntroSizeX = (ms_iIntroFrame - 15) * 86;
							ms_iIntroSizeY = 82;
						}
						else if (ms_iIntroFrame > 20)
						{
							final int oldSizeX = ms_iIntroSizeX;
							final int realSizeY = ms_iIntroSizeY;
							if (ms_iIntroSizeX != ms_iIntroSizeY)
							{
								// Swaps the two sizes and moves each a fifth of their gap toward
								// the other, so they converge. Example: X=430, Y=82 gives a step
								// of 69, then X=151 and Y=361. Both originals are captured first
								// because each new value needs the other's old one.
								final int transbase = (ms_iIntroSizeX - ms_iIntroSizeY) / 5;
								ms_iIntroSizeX = realSizeY + transbase;
								ms_iIntroSizeY = oldSizeX - transbase;

								// Frame 32 snaps both sizes to exactly 255, because the integer
								// steps may never land there on their own.
								if (ms_iIntroFrame == 32)
								{
									ms_iIntroSizeY = 255;
									ms_iIntroSizeX = 255;
								}
							}
						}
						break;
					}
					case 1:
						if (ms_iIntroFrame > 10 && ms_iIntroSizeX < 255)
							ms_iIntroSizeX += ((255 - ms_iIntroSizeX) / 4) + 1;
						ms_iIntroSizeY = ms_iIntroSizeX;
						break;
					case 2:
						// Pulses the size over 40 frames, going up from 215 toward 253 and then
						// down from 255 toward 217.
						if (Main.ms_iFrame % 40 < 20)
							ms_iIntroSizeX = 215 + (Main.ms_iFrame % 20 * 2);
						else
							ms_iIntroSizeX = 255 - (Main.ms_iFrame % 20 * 2);
						ms_iIntroSizeY = ms_iIntroSizeX;
						break;
					case 3:
						ms_iIntroX = ms_iIntroTxtIncX;
						break;
				}

				// The slide speed grows by 2 each frame. State 0 slides the titles in and clamps
				// them at 0. State 1 holds until frame 42. State 2 resets the speed and slides
				// them out again.
				ms_iIntroTxtIncX += 2;
				if (ms_iIntroState == 0 || ms_iIntroState == 2)
					ms_iIntroTxt_X -= ms_iIntroTxtIncX;

				if (ms_iIntroState == 0 && ms_iIntroTxt_X < 0)
				{
					ms_iIntroTxt_X = 0;
					ms_iIntroState = 1;
				}
				if (ms_iIntroState == 1 && ms_iIntroFrame > 42)
				{
					ms_iIntroState = 2;
					ms_iIntroTxtIncX = 0;
				}

				if (ms_iIntroX == 256 && ms_iIntroY == 256)
				{
					GfxManager.Draw(_g, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0);
				}
				else
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
					
				// The two titles use opposite signs, so they enter and leave from opposite sides.
				GfxManager.DrawFont(_g, 3, ms_zHudTitleText1, 240 + ms_iIntroTxt_X, 80, 0, 3, -1);
				GfxManager.DrawFont(_g, 3, ms_zHudTitleText2, 240 - ms_iIntroTxt_X, 720, 0, 3, -1);

				ms_iIntroFrame++;

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 21)
			{
				DrawGameBackground(_g, 0, 13);

				// Scales a 30-pixel margin by the box height, relative to a full height of 800.
				final int offsy = ms_iSpBg_H * 30 / 800;

				DrawTelevision(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, offsy);
				// ms_iSpBgFrame is incremented here, so the fade advances once per drawn frame.
				// The colours blend toward 0x333333 while the intro sprite's alpha drops from 256
				// to 0.
				if (ms_iSpBgFrame++ < SPBG_FADEOFF_FRAMES)
				{
					final int calculatedColor1 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][0], 0x333333, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);
					final int calculatedColor2 = GfxManager.GetBlendedColor(SPBG_COLORS[ms_iGameColor][1], 0x333333, (ms_iSpBgFrame * 255) / SPBG_FADEOFF_FRAMES);

					//Drawing moving BG
					DrawSpecialBg(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, calculatedColor1, calculatedColor2);
					// 256 means full scale at full height, so a height of 400 gives 128.
					final int sizemod = (ms_iSpBg_H * 256) / 800;
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + (ms_iSpBg_H >> 1),
							sizemod, sizemod, 256 - (ms_iSpBgFrame * 256) / SPBG_FADEOFF_FRAMES, 0, 0);
					// Relative to a height of 400, so the sprites reach full size when the box is
					// 400 high.
					final int sizeMarkee = (ms_iSpBg_H * 256) / 400;
					GfxManager.DrawEX(44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - offsy, sizeMarkee, sizeMarkee, 256, 0, 0);
					GfxManager.DrawEX(45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + offsy, sizeMarkee, sizeMarkee, 256, 0, 0);
					DrawPresenter(_g, ms_iAnnouncerX - ms_iAnnouncerOffsetX + 12, 800, 0, sizeMarkee, false);
				}
				else
				{
					Game.doSetColorInt(0x333333);
					Game.doFillRect(_g, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
					
					GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X + 24, ms_iSpBg_Y + 24, ms_iSpBg_W - 48, 0, 4, 30, 20, ms_iBuzzTalkFrame++, false, true);

					GfxManager.Draw(_g, 44, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y - offsy, 0, 0);
					GfxManager.Draw(_g, 45, ms_iSpBg_X + (ms_iSpBg_W >> 1), ms_iSpBg_Y + ms_iSpBg_H + offsy, 0, 0);

					DrawPresenter(_g, ms_iAnnouncerX + 12, 800, 0, 256,
							ms_iBuzzTalkFrame < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
				}

				//Moving Announcer
				if (ms_iAnnouncerOffsetX > 0)
					ms_iAnnouncerOffsetX -= ms_iAnnouncerOffsetX / 4 + 1;

				//Moving BG
				if (ms_iSpBg_Inc > 0)
				{
					// Shrinks the box around its horizontal centre. Y moves one pixel less than
					// the step, so it is not exactly centred vertically. The step never exceeds
					// ms_iSpBg_Inc, so that stops at 0. Example: 60 gives a first step of 11.
					final int inc = (ms_iSpBg_Inc / 6) + 1;
					ms_iSpBg_X += inc;
					ms_iSpBg_Y += (inc) - 1;
					ms_iSpBg_W -= inc * 2;
					ms_iSpBg_H -= inc * 2;
					ms_iSpBg_Inc -= inc;
				}

				Main.ms_iNavIconLeft = -1;

				// The left icon appears only after the fade has finished.
				if (ms_iSpBgFrame > SPBG_FADEOFF_FRAMES)
				{
					if (ms_bLastSpeechPage == false)
						Main.ms_iNavIconLeft = 12;
					else
						Main.ms_iNavIconLeft = 9;
				}
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 33 || Main.ms_iState == 34)
			{
				DrawGameBackground(_g, 0, 16);

				//Speech
				DrawPresenter(_g, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames < ms_zSpeechText[0].length());
				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 133, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame++, true, false);
				if (ms_bLastSpeechPage == true)
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					Main.ms_iNavIconLeft = 12;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 30)
			{
				// Above 240 the step grows as the scroll moves away from 480, so it accelerates.
				// Below 240 it slows down. The +1 guarantees it reaches 0.
				if (ms_iScrollX > 0)
				{
					if (ms_iScrollX > 240)
						ms_iScrollX -= (480 - ms_iScrollX) / 3 + 1;
					else
						ms_iScrollX -= ms_iScrollX / 3 + 1;

					// The old background scrolls out to the right while the new one follows at
					// -ms_iScrollX.
					DrawGameBackground(_g, 480 - ms_iScrollX, 162);
				}
				else
					ms_iScrollX = 0;
				DrawGameBackground(_g, -ms_iScrollX, 16);

				//Moving BG Line
				Game.doSetColorInt(0x000000);
				// A seam line at the join between the two backgrounds, in two colours split at
				// y=743.
				Game.doFillRect(_g, 480 - ms_iScrollX - 1, 0, 2, 743);
				Game.doSetColorInt(0x51000f);
				Game.doFillRect(_g, 480 - ms_iScrollX - 1, 743, 2, 57);

				//Speech
				DrawPresenter(_g, 240 - ms_iScrollX, 720, 1, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length());

				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 100, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				if (ms_bLastSpeechPage == true)
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					Main.ms_iNavIconLeft = 12;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 31)
			{
				if (ms_iScrollX > 0)
				{
					if (ms_iScrollX > 240)
						ms_iScrollX -= (480 - ms_iScrollX) / 3 + 1;
					else
						ms_iScrollX -= ms_iScrollX / 3 + 1;

					DrawGameBackground(_g, ms_iScrollX - 480, 16);
					DrawPresenter(_g, ms_iScrollX - 480 + 240, 720, 1, 256, false);
				}
				else
					ms_iScrollX = 0;

				//Moving BG Line
				Game.doSetColorInt(0x000099);
				Game.doFillRect(_g, ms_iScrollX - 4, 0, 5, 750);
				DrawSpecialBg(_g, ms_iScrollX, 0, 480, 800, 2, ms_iResultsColor1, ms_iResultsColor2);

				if (ms_iGameMode == 0)
				{
					if (ms_iResultsState != 0 && ms_iResultsState != 1)
					{
						if (ms_iMedal > -1)
							GfxManager.Draw(_g, ms_iMedal + 163, ms_iScrollX + 240, ms_iResultsPosY, 0, 0);
						else
							GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[5], ms_iScrollX + 240, ms_iResultsPosY, 0, 3, -1);
					}
					else
					{
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[9], ms_iScrollX + 240, ms_iResultsPosY - GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
						GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iWinnerPlayer]), ms_iScrollX + 240, ms_iResultsPosY + 1, 0, 17, -1);
					}
				}
				else if (ms_iResultsState > 1)
				{
					for (int i = 0; i < ms_iNumContestants; i++)
						GfxManager.Draw(_g, ms_iMultiMedals[i] + 166, ms_iScrollX + (480 / (ms_iNumContestants + 1)) * (i + 1), ms_iResultsPosY, 0, 0);
				}

				DrawGameBackground(_g, ms_iScrollX, 96);

				//Stats
				if (Main.ms_iState == 31 && ms_iStatsFrame > 0)
				{
					DrawQuestionBox(_g, 60, 100, ms_iStatsSizeX, ms_iStatsSizeY);
					// The stats text is drawn only once the box has fully grown at frame 6.
					if (ms_iStatsFrame == 6)
						DrawStats(_g, 90, (GfxManager.FNT_HEIGHT[0] << 1) + 100, 390, 700 - (GfxManager.FNT_HEIGHT[0] << 1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
				}

				//Achievement
				if (ms_iResultsState == 4)
				{
					final int boxH = (GfxManager.FNT_HEIGHT[1] << 1) + 266;
					final int boxY = 400 - (boxH >> 1);
					// The box grows over 6 frames. At frame 3 it is 237 wide and half its final
					// height.
					if (ms_iResultsFrame < 6)
						DrawQuestionBox(_g, 3, boxY, ms_iResultsFrame * 474 / 6, boxH * ms_iResultsFrame / 6);
					else
					{
						DrawQuestionBox(_g, 3, boxY, 474, boxH);
						if (ModeMenu.ms_iAchievementID < 8)
							GfxManager.Draw(_g, ModeMenu.ms_iAchievementID + 186, 240, GfxManager.FNT_MAXHEIGHT[0] + 400, 0, 0);
						else if (ModeMenu.ms_iAchievementID == 8)
							GfxManager.Draw(_g, 163, 240, GfxManager.FNT_MAXHEIGHT[0] + 400 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);
						else if (ModeMenu.ms_iAchievementID == 9)
							GfxManager.Draw(_g, 165, 240, GfxManager.FNT_MAXHEIGHT[0] + 400 - (GfxManager.SPRITE_DATA[163][4] >> 1), 0, 0);

						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 + 266, 0, 3, -1);
						GfxManager.DrawFont(_g, 0, Main.ms_vTextMisc[123], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 * 3 + 400, 4, 3, -1);
						GfxManager.DrawFont(_g, 0, Main.ms_vTextMenu[ModeMenu.ms_iAchievementID + 51], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 * 5 + 400, 4, 3, -1);
					}
				}
				if (ms_iResultsState == 6)
				{
					final int boxH = (GfxManager.FNT_HEIGHT[1] << 1) + 266;
					final int boxY = 400 - (boxH >> 1);
					if (ms_iResultsFrame < 6)
						DrawQuestionBox(_g, 3, boxY, ms_iResultsFrame * 474 / 6, boxH * ms_iResultsFrame / 6);
					else
					{
						DrawQuestionBox(_g, 3, boxY, 474, boxH);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[122], 240, GfxManager.FNT_MAXHEIGHT[0] / 2 + 266, 0, 3, -1);
						GfxManager.DrawFontInRectangle(_g, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 240, 400, 360, 0, 4, 30, 3, -1, false, true);
					}
				}

				if ((ms_iResultsState == 5 || ms_iResultsState == 4 || ms_iResultsState == 6) && ms_iResultsFrame >= 6)
					Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 50 || Main.ms_iState == 51)
			{
				DrawGameBackground(_g, 0, 13);

				final int offsx = 15;

				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[92], 240, 50, 0, 3, -1);

				//Draw grey bg
				Game.doSetColorInt(0x333333);
				Game.doFillRect(_g, 60 - offsx, 200, 360 + (offsx << 1), 400);

				DrawTelevision(_g, 60 - offsx, 200, 360 + (offsx << 1), 400, offsx);

				if (Main.ms_iState == 51)
				{
					final int offsy = 200 + offsx;
					DrawStats(_g, offsx + 60, GfxManager.FNT_HEIGHT[0] + 215,
							420 - offsx, 600 - offsx - GfxManager.FNT_HEIGHT[0],
							1, ms_iPage, Main.ms_iStateFrames);
				}
				GfxManager.Draw(_g, 44, 240, 200 - offsx, 0, 0);
				GfxManager.Draw(_g, 45, 240, 600 + offsx, 0, 0);

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = -1;

				if (Main.ms_iState == 50)
				{
					DrawPresenter(_g, ms_iAnnouncerX, 800, 0, 256, Main.ms_iStateFrames < ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
					// The speech is shown only once the announcer has reached the centre.
					if (ms_iAnnouncerX == 240)
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, 240, 133, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				}
			}
			else if (Main.ms_iState == 17)
			{
				ModeMenu.DrawMenuBackground(_g, 17);

				//Wheel
				final int cx = 240 - GfxManager.SPRITE_DATA[55][5];
				final int cy = 375 - GfxManager.SPRITE_DATA[55][6];
				// Each slice is a triangle fanned from the centre. The modulo closes the wheel by
				// pairing the last point with the first.
				for (int i = 0; i < CHOOSETHEME_TRIANGLES.length; i++)
				{
					Game.doSetColorInt(CHOOSETHEME_COLOR[i][ms_iChoosedTheme[i]]);
					// The selected slice stays lit while the player is choosing, and flashes every
					// other frame once a theme is chosen.
					if (i == ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme) && Main.ms_iFrame % 2 == 0))
						Game.doSetColorInt(0xeaee44);

					Game.doFillTriangle(_g, cx + CHOOSETHEME_TRICENTER[0], cy + CHOOSETHEME_TRICENTER[1], 
							cx + CHOOSETHEME_TRIANGLES[i][0], cy + CHOOSETHEME_TRIANGLES[i][1], cx + CHOOSETHEME_TRIANGLES[(i + 1) % CHOOSETHEME_TRIANGLES.length][0], cy + CHOOSETHEME_TRIANGLES[(i + 1) % CHOOSETHEME_TRIANGLES.length][1]);
				}
				GfxManager.Draw(_g, 55, 240, 375, 0, 0);

				int realx = 20;
				int realy = 25;
				int realh = 80;
				int realw = 440 + 13;

				//Main Box
				DrawQuestionBox(_g, realx - 7, realy, realw, realh);
				GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iChoosePlayer] + Main.ms_vTextMisc[16], (realx << 1)
						- 15, realy + (realh >> 1), 4, 6, -1);

				realx = 20;
				realy = 650;
				realh = 80;
				realw = 440;

				//Main Box
				DrawQuestionBox(_g, realx, realy, realw, realh);
				GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], realx << 1, realy + (realh >> 1) + 1, 0, 6, -1);

				DrawPresenter(_g, 480 - GfxManager.SPRITE_DATA[172][3], 800, 0, 256, false);

				Main.ms_iNavIconLeft = 9;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState == 24)
			{
				DrawSpecialBg(_g, 0, 0, 480, 800, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);

				if (ms_iGameChallenge == 6)
				{
					for (int i = 0; i < PIE_COORDS.length; i++)
					{
						ms_iContestantID[1] = ms_iPieFaces[i];
						DrawPlayer(_g, 1, 1, PIE_COORDS[i][0], PIE_COORDS[i][1], false);

						if (!ms_bPieSelected)
						{
							DrawQuestionBox(_g, PIE_COORDS[i][0] - (ModeMenu.SLCHAR_FACE_SIZE >> 1), PIE_COORDS[i][1] + 66 - (GfxManager.FNT_HEIGHT[1] >> 1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iPieScore[i]), PIE_COORDS[i][0],
									PIE_COORDS[i][1] + 66, 0, 3, -1);
						}
					}

					if (!ms_bPieSelected)
					{
						// Counts down 5000 ms from the pie start. Adding the paused time keeps a
						// pause from eating into the countdown.
						final long TIME = 5000 - (System.currentTimeMillis() - ms_lPieInitTime) + ms_lStatePausedTime;
						// Seconds get one leading zero, which assumes fewer than 10 seconds. Any
						// time at or below zero shows "00".
						final String ZSECS = TIME > 0 ? "0" + TIME / 1000 : "00";
						// Centiseconds are zero-padded to two digits. Example: TIME=3456 shows
						// "03:45".
						final String ZMILS = (TIME > 0 ? TIME % 1000 / 10 : 0) < 10 ? "0" + (TIME > 0 ? TIME % 1000 / 10 : 0) : String.valueOf((TIME > 0 ? TIME % 1000 / 10 : 0));
						final String ZTIME = ZSECS + ":" + ZMILS;

						final int TXTW0 = GfxManager.FontStringWidth(1, "0", 0);
						DrawQuestionBox(_g, 120, 734, 240, GfxManager.FNT_MAXHEIGHT[1]);

						// Draws one character at a time, each at the width of "0", so the clock
						// does not jitter as digits change. Starting at 240 minus two widths
						// centres the five characters.
						for (int i = 0; i < ZTIME.length(); i++)
						{
							GfxManager.DrawFont(_g, 1, ZTIME.substring(i, i + 1), (240) - TXTW0 * 2 + (TXTW0) * i, 734 + (GfxManager.FNT_MAXHEIGHT[1] >> 1), 0, 3, -1);
						}
					}
				}
				else
				{
					for (int i = 0; i < ms_iNumContestants; i++)
					{
						DrawPlayer(_g, 0, i, (480 / (ms_iNumContestants + 1)) * (i + 1), 400, false);
						Game.doSetColorInt(0x000000);
						for (int j = 0; j < ms_iPieLives[i]; j++)
							Game.doFillRoundRect(_g, (480 / (ms_iNumContestants + 1)) * (i + 1) - 30 + (j * 30), PLYFACE_SIZEY + 400, 20, 20, 20.0F, 20.0F);
					}

					if (!ms_bPieSelected)
					{
						DrawQuestionBox(_g, 20, 33, 440, GfxManager.FNT_MAXHEIGHT[0]);
						GfxManager.DrawFont(_g, 0, ms_zContestantName[ms_iBestAnswerPlayer] + " " + Main.ms_vTextMisc[106], 240,
								33 + (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
					}
					if (ms_iNumActiveContestant <= 1)
					{
						DrawQuestionBox(_g, 20, 33, 440, GfxManager.FNT_MAXHEIGHT[0]);
						// Picks the first contestant who is not disqualified. It stays 0 if none
						// qualifies.
						int winner = 0;
						for (int i = 0; i < ms_iNumContestants; i++)
							if (!ms_bDisqualified[i])
							{
								winner = i;
								break;
							}
						GfxManager.DrawFont(_g, 0, ms_zContestantName[winner] + Main.ms_vTextMisc[91], 240,
								33 + (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
					}
				}

				if (!ms_bPieSelected)
				{
					if (ms_iGameChallenge == 6)
					{
						if (Main.ms_iFrame % 3 == 0)
							ms_iPieIndex = (ms_iPieIndex + 1) % PIE_COORDS.length;

						GfxManager.Draw(_g, 61, PIE_COORDS[ms_iPieIndex][0], PIE_COORDS[ms_iPieIndex][1], 0, 0);
					}
					else
					{
						if (Main.ms_iFrame % 4 == 0)
						{
							ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
							// Needs at least one contestant who is not disqualified, or this loop
							// never ends.
							while (ms_bDisqualified[ms_iPieIndex])
							{
								ms_iPieIndex = (ms_iPieIndex + 1) % ms_iNumContestants;
							}
						}

						GfxManager.Draw(_g, 61, (480 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1), 400, 0, 0);
					}

					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					int curposx;
					int curposy;
					if (ms_iGameChallenge == 6)
					{
						curposx = PIE_COORDS[ms_iPieIndex][0];
						curposy = PIE_COORDS[ms_iPieIndex][1];
					}
					else
					{
						curposx = (480 / (ms_iNumContestants + 1)) * (ms_iPieIndex + 1);
						curposy = 400;
					}

					if (ms_iPieFrame < 5)
					{
						// The pie shrinks from huge toward normal size: frame 1 gives 1256, frame
						// 2 gives 756 and frame 4 gives 506. ms_iPieFrame must be at least 1 here,
						// or this divides by zero.
						GfxManager.DrawEX(59, curposx, curposy, 1000 / ms_iPieFrame + 256, 1000 / ms_iPieFrame + 256, 255, 0, 0);
					}
					else if (ms_iPieFrame == 5)
					{
						Game.doSetColorInt(0xffffff);
						Game.doFillRect(_g, 0, 0, 480, 800);
					}
					else
					{
						GfxManager.Draw(_g, 57, curposx, curposy, 0, 0);

						if (Main.ms_iFrame % 30 < 20)
							GfxManager.Draw(_g, 60, curposx, curposy, 0, 0);

						int offsy = 0;
						// Only reached from frame 6 on, so the offset starts at 2 and grows by 1
						// every two frames, making the pie slide down.
						if (ms_iPieFrame > 2)
							offsy += (ms_iPieFrame - 2) >> 1;

						GfxManager.Draw(_g, 58, curposx, curposy + offsy, 0, 0);
						if (ms_iGameChallenge == 6)
							GfxManager.DrawFont(_g, 2, String.valueOf(ms_iPieScore[ms_iPieIndex]), curposx, curposy - 50 - (ms_iPieFrame >> 1), 0,
								3, -1);
					}
					Main.ms_iNavIconLeft = -1;
					Main.ms_iNavIconRight = 13;
				}
			}
			else if (Main.ms_iState == 27)
			{
				DrawSpecialBg(_g, 0, 0, 480, 800, 2, SPBG_COLORS[ms_iGameColor][0], SPBG_COLORS[ms_iGameColor][1]);
				DrawQuestionBox(_g, 15, QBOX_Y, 450, QBOX_HEIGHT);
				GfxManager.Draw(_g, 184, 405, 133, 0, 0);

				ms_iBuzzCommentFrame++;
				GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);

				for (int i = 0; i < ms_iNumContestants; i++)
				{
					DrawPlayer(_g, 0, i, (480 / (ms_iNumContestants + 1)) * (i + 1), PLYFACE_Y, true);
					// The first tap on another contestant picks the victim, and a second tap on
					// the same one confirms. Taps on the best-answer player are ignored.
					if (ms_iPntStealState == 0 && Game.TouchScreenPressed(((480 / (ms_iNumContestants + 1)) * (i + 1)) - (PLYFACE_SIZEX / 2), PLYFACE_Y - (PLYFACE_SIZEY / 2),
						((480 / (ms_iNumContestants + 1)) * (i + 1)) + (PLYFACE_SIZEX / 2), PLYFACE_Y + (PLYFACE_SIZEY / 2), false))
					{
						// Clears the pointer so the same press is not seen again by the next face
						// in this loop.
						Game.ms_iPointerX = -1;
						Game.ms_iPointerY = -1;
						if (i != ms_iBestAnswerPlayer)
						{
							if (ms_iPntStealVictim == i)
							{
								// Jumps the comment reveal to its end so the speech shows in full
								// once the steal happens.
								ms_iBuzzCommentFrame = ms_zSpeechText[0].length();
								ms_iPntStealState = 1;
								ms_iPntStealFrame = 0;
								// Takes at most 500 points and never more than the victim has. A
								// victim with 320 loses 320. Round and total scores move together.
								if (ms_iTotalScore[ms_iPntStealVictim] < 500)
									ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
								else
									ms_iPntStealedPnts = 500;

								ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
								ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;

								ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
								ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
							}
							else
								ms_iPntStealVictim = i;
						}
					}
				}

				if (ms_iPntStealState == 0)
					GfxManager.Draw(_g, 61, (480 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 334, 0, 0);
				else
				{
					GfxManager.DrawFont(_g, 1, "-" + ms_iPntStealedPnts, (480 / (ms_iNumContestants + 1)) * (ms_iPntStealVictim + 1), 350 - (ms_iPntStealFrame >> 1), 0,
						3, -1);
					GfxManager.DrawFont(_g, 1, "+" + ms_iPntStealedPnts, (480 / (ms_iNumContestants + 1)) * (ms_iBestAnswerPlayer + 1), 350 - (ms_iPntStealFrame >> 1), 0,
						3, -1);
				}
				Main.ms_iNavIconLeft = (ms_iPntStealState == 0) ? 9 : -1;
				Main.ms_iNavIconRight = 13;
			}
			else if (Main.ms_iState != 19)
			{
				boolean goingOut = false;
				// Once the question count is reached, the box and timer slide out along with the
				// first answer's offset.
				if (ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge])
					goingOut = true;

				DrawGameBackground(_g, 0, 162);

				//Question box square
				final int offsy = QBOX_Y + (goingOut ? ms_iIntroAnswerOffsetX[0] : 0);
				DrawQuestionBox(_g, 15, offsy, 450, QBOX_HEIGHT);

				if (GfxManager.ms_zDrawRectFontStr[0] != null)
				{
					int paletteId;
					if (Main.ms_iState == 1)
						paletteId = BLINKINGQUESTION_PALSEQ[Main.ms_iFrame % BLINKINGQUESTION_PALSEQ.length];
					else if (Main.ms_iState != 2 && Main.ms_iState != 11)
					{
						// -1 skips the question text on the first frames of a state and in states
						// 28 and 29, which draw their own comment.
						if (Main.ms_iStateFrames <= 1 || Main.ms_iState == 28 || Main.ms_iState == 29)
							paletteId = -1;
						else if (Main.ms_iStateFrames == 2 || (Main.ms_iState != Main.ms_iNewState && Main.ms_iState != 2))
							paletteId = 256;
						else
							paletteId = (Main.ms_iState == 3 || Main.ms_iState == 2) ? 512 : 0;
					}
					else
						paletteId = 0;

					// The palette is ORed into the alignment flag 3.
					if (paletteId >= 0)
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3 | paletteId, -1, false, false);
				}

				//Time bar
				if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1)
				{
					// Type 1 shows the answering player's accumulated time bank. Otherwise the
					// per-question time is shown, and only in states 2 and 11.
					if (CHAL_CHRONOTYPE[ms_iGameChallenge] == 1)
						DrawTime(_g, "", 405, 133 + (goingOut ? ms_iIntroAnswerOffsetX[0] : 0), 0x193b72, 0x4683e7, (int) (ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime), (int) (ms_lMaxBuildedTime[ms_iAnsweringPlayer]), ms_bTimeRunningOut);
					else if (Main.ms_iState == 2 || Main.ms_iState == 11)
					{
						String poops;
						if (ms_iGameChallenge != 4)
							poops = String.valueOf((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000);
						else
							poops = String.valueOf(ms_iCurrentQuestionValue);

						DrawTime(_g, poops, 405, 133, 0x193b72, 0x4683e7, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					}
				}

				//Correct answer
				if (Main.ms_iState == 13)
				{
					if (Main.ms_iFrame > 4 && Main.ms_iFrame % 6 > 1)
					{
						if (CHAL_BLOCKS[ms_iGameChallenge][0] == 1 && CHAL_CHRONOTYPE[ms_iGameChallenge] == 1)
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[(ms_bCorrectAnswer) ? 2 : 3], 240 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 8, 3, -1);
						else
							GfxManager.DrawFont(_g, 2, Main.ms_vTextMisc[(ms_bCorrectAnswer) ? 2 : 3], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 8, 3, -1);
					}
				}
				else if (Main.ms_iState == 28 || Main.ms_iState == 29)
				{
					ms_iBuzzCommentFrame++;
					if (ms_iBuzzCommentSt == 0)
					{
						GfxManager.Draw(_g, 184, 405, 133, 0, 0);
						GfxManager.DrawFontInRectangle(_g, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame * 2, false, false);
					}
					else
						GfxManager.DrawEX(184, 405, 133, 256, 256 - (ms_iBuzzCommentFrame * 26), 255, 0, 0);
				}

				//Draw answers
				if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10)
				{
					final int posx = 301 - ms_iIntroAnswerOffsetX[0];
					final int posy = ANSWERBG_Y;
					final int wi = 160;
					final int he = ((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) * 4) - ANSWERBG_SPACINGY;

					//Main draw
					Game.doSetColorInt(0x000000);
					Game.doDrawRect(_g, posx + 1, posy + 1, wi - 1, he - 1);

					for (int i = 0; i < 10; i++)
					{
						Game.doSetColorRgb(180 - i * 3, 180 - i * 3, 215);
						// Ten bands form the gradient. The +1 in the height covers gaps left by
						// integer division.
						Game.doFillRect(_g, posx, ((he * i) / 10) + posy, wi, he / 10 + 1);
					}

					if (Main.ms_iState == 11)
					{
						// Reveals picture lines in proportion to elapsed time. With 12 lines and
						// half the time gone, 6 are drawn.
						ms_iPictureIndex = (int) ((PICTURE_COORDS[ms_iNumQuestion].length * ms_lChoiceElapsedTime) / CHAL_TIME[ms_iGameChallenge]);
						ms_bPictureDraw = true;
					}
					else if (Main.ms_iState == 13)
						ms_iPictureIndex = PICTURE_COORDS[ms_iNumQuestion].length;
					else if (Main.ms_iState == 1)
					{
						ms_iPictureIndex = 0;
						ms_bPictureDraw = false;
					}

					if (ms_bPictureDraw)
					{
						for (int i = 0; i < ms_iPictureIndex; i++)
						{
							// Picture coordinates are percentages of the answer area. 50 maps to
							// half of wi or he.
							final int x1 = posx + (PICTURE_COORDS[ms_iNumQuestion][i][0] * wi) / 100;
							final int y1 = posy + (PICTURE_COORDS[ms_iNumQuestion][i][1] * he) / 100;
							final int x2 = posx + (PICTURE_COORDS[ms_iNumQuestion][i][2] * wi) / 100;
							final int y2 = posy + (PICTURE_COORDS[ms_iNumQuestion][i][3] * he) / 100;

							Game.doSetColorInt(0x000000);
							// A black copy offset by one pixel draws a shadow under the white
							// line.
							Game.doDrawLine(_g, x1 + 1, y1 + 1, x2 + 1, y2 + 1);

							Game.doSetColorInt(0xffffff);
							Game.doDrawLine(_g, x1, y1, x2, y2);
						}
					}

					Game.doSetColorInt(0xffffff);
					Game.doDrawRect(_g, posx, posy, wi - 1, he - 1);
					Game.doDrawRect(_g, posx + 1, posy + 1, wi - 3, he - 3);
				}

				if (Main.ms_iState != 22)
				{
					//Strings
					int GfxY = ANSWERBG_Y;
					final int cindex = -1;
					int i;
					for (i = 0; i < 4; i++)
					{
						//Sliding answers in and out
						if (Main.ms_iState == 2 || Main.ms_iState == 1 || Main.ms_iState == 23)
						{
							final int SPEED = 1;
							// Staggers the slide: answer i starts moving only after 4*i frames in
							// the state.
							if (Main.ms_iStateFrames > i * 4)
							{
								if (Main.ms_iState == 2)
								{
									for (int j = 0; j < SPEED; j++)
										ms_iIntroAnswerOffsetX[i] /= 2;
								}
								else if (ms_iNumQuestion > 0 || ms_iAnsweringPlayer > 0)
								{
									// An offset of 0 would stay 0 when doubled, so it is first
									// nudged to -1. Doubling then reaches -512 in ten steps, past
									// -480 and off screen.
									if (ms_iIntroAnswerOffsetX[i] == 0)
										ms_iIntroAnswerOffsetX[i] = -1;
									else if (ms_iIntroAnswerOffsetX[i] > -480)
									{
										for (int j = 0; j < SPEED; j++)
										{
											ms_iIntroAnswerOffsetX[i] = ms_iIntroAnswerOffsetX[i] << 1;
										}
									}
								}
							}
						}

						int font = 256;
						boolean ARROW = false;
						if (ms_iGameChallenge != 7 && ms_iGameChallenge != 13)
						{
							if (Main.ms_iState == 12)
							{
								if (ms_iSelectedAnswer == i)
									font = BLINKINGANSWER_PALSEQ[Main.ms_iFrame % BLINKINGANSWER_PALSEQ.length];
								ARROW = true;
							}
							else if (Main.ms_iState == 13)
							{
								if (ms_iAnswerID[i] == 0)
								{
									font = 0;
									ARROW = true;
								}
								// The answer with ID 0 gets the arrow in state 13. If the selected
								// answer is that one, it alternates between palettes every frame.
								// A selected answer without the arrow stays steadily on palette
								// 512.
								if (ms_iSelectedAnswer == i && (!ARROW || ARROW && Main.ms_iFrame % 2 == 0))
									font = 512;
							}
							else
							{
								if (ms_iSelectedAnswer == i)
									font = 512;
								else
									font = 0;

								if (ms_iSelectedAnswer == i)
									ARROW = true;
								else
									ARROW = false;
							}
						}
						else
						{
							if (ms_iSelectedAnswer == i)
								ARROW = true;
							else
								ARROW = false;
						}

						int finalY = GfxY;
						// In the ordering challenges, these states place each answer on the row
						// given by its ID, not in display order.
						if ((ms_iGameChallenge == 7 || ms_iGameChallenge == 13) && (Main.ms_iState == 13 || Main.ms_iState == 5 || Main.ms_iState == 1 || Main.ms_iState == 29))
						{
							finalY = ANSWERBG_Y + (ms_iAnswerID[i] * (ANSWERBG_HEIGHT + ANSWERBG_SPACINGY));
							font = 0;
						}

						// Hit boxes are stored every frame, even in states 25 and 26 where the box
						// itself is not drawn. Each box is 297 wide.
						ms_iAnswerBoxX1[i] = ms_iIntroAnswerOffsetX[i];
						ms_iAnswerBoxY1[i] = finalY;
						ms_iAnswerBoxX2[i] = ms_iIntroAnswerOffsetX[i] + 297;
						ms_iAnswerBoxY2[i] = finalY + ANSWERBG_HEIGHT;
						if (Main.ms_iState != 26 && Main.ms_iState != 25)
						{
							DrawAnswerBox(_g, ms_iIntroAnswerOffsetX[i], finalY, i, ARROW);

							if (font >= 0)
							{
								// Answer texts follow the question base ID, offset by the answer
								// ID plus one.
								GfxManager.DrawFont(_g, 0, (Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID + ms_iAnswerID[i] + 1]), ANSWERBG_HEIGHT + ms_iIntroAnswerOffsetX[i] + 2, finalY +
										((ANSWERBG_HEIGHT + ANSWERBG_SPACINGY) >> 1), 1, 6 | font, cindex);
							}
							GfxY += ANSWERBG_HEIGHT + ANSWERBG_SPACINGY;
						}
					}
				}

				//Drawing bottom specific bar
				int beniX = 700 - (goingOut ? ms_iIntroAnswerOffsetX[0] : 0);
				if (ms_iGameChallenge == 0)
				{
					beniX -= 50;
					final int ERROR_NUMBARS = 10;

					// With 10 bars each one is 27 wide, so the medal marks sit at their medal
					// thresholds times 27.
					final int cBarSizeX = 270 / ERROR_NUMBARS;
					final int TOTSIZE = cBarSizeX * ERROR_NUMBARS;

					Game.doSetColorInt(0x3673d7);
					Game.doFillRect(_g, 14, beniX, TOTSIZE + 2, 50);
					for (int i = 0; i < ERROR_NUMBARS; i++)
					{
						Game.doSetColorInt(0x3673d7);
						Game.doFillRect(_g, 15 + i * cBarSizeX, beniX, cBarSizeX, 50);

						Game.doSetColorInt(i < ms_iCorrectAnswers[ms_iAnsweringPlayer] ? 0x6699ffff : 0x1c214c);
						Game.doFillRect(_g, 16 + i * cBarSizeX, beniX + 2, cBarSizeX - 2, 46);
					}
					DrawAddorn(_g, 14, beniX - 2, TOTSIZE + 2, 2, 0x3673d7, 0x1c214c, 0);
					DrawAddorn(_g, 14, beniX + 50, TOTSIZE + 2, 2, 0x1c214c, 0x3673d7, 1);

					GfxManager.Draw(_g, 169, 1 + (MEDAL_PNTS[ms_iGameChallenge][0] * cBarSizeX), beniX - (3), 0, 0);
					GfxManager.Draw(_g, 170, 1 + (MEDAL_PNTS[ms_iGameChallenge][1] * cBarSizeX), beniX - (3), 0, 0);
					GfxManager.Draw(_g, 171, 1 + (MEDAL_PNTS[ms_iGameChallenge][2] * cBarSizeX), beniX - (3), 0, 0);
				}
				else if (ms_iGameChallenge == 3 || ms_iGameChallenge == 9)
				{
					//Time gauge with pointer
					final int wi = 208;
					final int posx = (GfxManager.FNT_MAXHEIGHT[0] >> 2) + 60;
					final int he = GfxManager.SPRITE_DATA[52][4];
					// The pointer moves from posx+wi+2 at the start to posx+2 at the limit.
					// Halfway through, it sits at posx+106.
					final int timeX = (int) (posx + wi - wi * ms_lChoiceElapsedTime / CHAL_TIME[ms_iGameChallenge] + 2L);

					GfxManager.Draw(_g, 52, posx, beniX, 0, 0);
					if (Main.ms_iState == 13 && ms_bCorrectAnswer)
					{
						// The filled part is the pointer span scaled by the ratio of added time to
						// question time.
						final int obtainedW = (int) ((timeX - posx) * ms_lAddingBuildedTime / ms_lQuestionBuildedTime);
						Game.doSetColorInt(0xccccff);
						Game.doFillRect(_g, posx, beniX - (he >> 1) + 3, obtainedW, he - 5);
						for (int i = 0; i < 3; i++)
						{
							Game.doSetColorRgb(136 - i * 40, 136 - i * 40, 187 - i * 40);
							Game.doFillRect(_g, posx, beniX - (he >> 1) + 2 - i, obtainedW, 1);
							Game.doFillRect(_g, posx, (he >> 1) + beniX - 3 + i, obtainedW, 1);
						}
					}

					DrawTime(_g, String.valueOf(ms_iCurrentQuestionValue), 60, beniX, 0x193b72, 0x4683e7, (int) (CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					GfxManager.Draw(_g, 50, 60, beniX, 0, 0);

					if ((Main.ms_iState == 11 || Main.ms_iState == 12 || Main.ms_iState == 13) && ms_lChoiceElapsedTime != 0)
					{
						final int x0 = timeX - 30;
						final int y0 = beniX - 30 - (he >> 2);
						final int x1 = timeX + 30;
						final int y1 = beniX - 30 - (he >> 2);
						final int x2 = timeX;
						final int y2 = beniX - (he >> 2);

						Game.doSetColorInt(0x3673d7);
						Game.doFillTriangle(_g, x0, y0, x1, y1, x2, y2);
						Game.doSetColorInt(0x1c214c);
						Game.doDrawLine(_g, x0, y0, x1, y1);
						Game.doDrawLine(_g, x0 + 1, y0 + 1, x1 - 2, y1 + 1);
						Game.doDrawLine(_g, x0, y0, x2, y2);
						Game.doDrawLine(_g, x0 - 1, y0, x2 - 1, y2);
						Game.doDrawLine(_g, x1, y1, x2, y2);
						Game.doDrawLine(_g, x1 + 1, y1, x2 + 1, y2);
					}
				}
				else if (ms_iGameChallenge == 8)
				{
					final int sizex = 280;
					final int sizey = 80;
					final int posx = 20;
					int posy = 650;
					DrawQuestionBox(_g, posx, posy, sizex, sizey);
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], posx << 1, posy + (sizey >> 1) + 1, 0, 6, -1);
				}
				else if (ms_iGameChallenge == 1)
				{
					final int posx = (480 - GfxManager.SPRITE_DATA[51][3]) >> 1;
					final int barHeight = GfxManager.SPRITE_DATA[51][4];

					GfxManager.Draw(_g, 51, posx, beniX, 0, 0);
					//Draw the points
					int cindex0 = 0;
					for (int i = 0; i < CHAL_POINTS[ms_iGameChallenge].length; i++)
					{
						// Entry 0 always uses palette 0. Later entries stay on palette 0 only up
						// to the current combo, and otherwise keep the 256 set on the previous
						// pass.
						if (ms_iAnsweringPlayer > -1 && i <= ms_iCorrectCombo[ms_iAnsweringPlayer])
							cindex0 = 0;
						GfxManager.DrawFont(_g, 0, String.valueOf(CHAL_POINTS[ms_iGameChallenge][i]), posx + HOTSEAT_HOTSPOTS[i], beniX, 1, 3 | cindex0, -1);
						cindex0 = 256;
					}

					if (Main.ms_iState == 11 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0)
					{
						final String COMBOSTR = Main.ms_vTextMisc[107];

						DrawQuestionBox(_g, 96, 766, 305, 32);
						GfxManager.DrawFont(_g, 1, COMBOSTR, 240, 792, 0, 65, -1);
					}
				}
				else if (ms_iGameChallenge == 2)
				{
					final int sizex = 280;
					final int sizey = 80;
					final int posx = 20;
					final int posy = 650;
					DrawQuestionBox(_g, posx, posy, sizex, sizey);
					GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[94 + ms_iGameThemes[0]], posx << 1, posy + (sizey >> 1) + 1, 0, 6, -1);

					if (ms_bGambling)
					{
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[108] + " - " + ms_iGamblingPnts, 240, 800 - (GfxManager.FNT_HEIGHT[1]), 0, 65, -1);
					}

					if (Main.ms_iState == 25)
					{
						if (ms_iGamblingMode == 1)
						{
							Menu.Draw(_g);
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
						}
						else if (ms_iGamblingMode == 2)
						{
							GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[109], 240, QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);

							int realx = -24;
							int realw = 520;
							int realy = 300;
							int realh = 200;
							DrawQuestionBox(_g, realx, realy, realw, realh);
							GfxManager.DrawFont(_g, 0, (Main.ms_vTextMisc[110]) + " ", -realx, realy + (realh / 3), 4, 6, -1);
							GfxManager.DrawFont(_g, 0, (Main.ms_vTextMisc[111]) + " ", -realx, realy + ((realh / 3) << 1), 4, 6, -1);

							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iRoundScore[ms_iAnsweringPlayer]), realx + 480, realy + (realh / 3), 2, 10, -1);
							GfxManager.DrawFont(_g, 1, String.valueOf(ms_iGamblingPnts), realx + 480, realy + ((realh / 3) << 1), 2, 10, -1);

							// The arrows show 3 of every 4 frames. Their positions are stored each
							// time they are drawn.
							if ((Main.ms_iFrame & 3) >= 1)
							{
								ms_iArrowX1 = realx + 480 - 5 - GfxManager.FontStringWidth(1, String.valueOf(ms_iGamblingPnts), 2);
								ms_iArrowY1 = realy + ((realh / 3) << 1);
								ms_iArrowX2 = realx + 480 + 5;
								ms_iArrowY2 = realy + ((realh / 3) << 1);

								// The left arrow needs a positive stake. The right arrow needs
								// more round points than the stake, and a stake below 9999.
								if (ms_iGamblingPnts > 0)
									GfxManager.Draw(_g, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
								if (ms_iRoundScore[ms_iAnsweringPlayer] > ms_iGamblingPnts && ms_iGamblingPnts != 9999)
									GfxManager.Draw(_g, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
							}
						}
					}
				}
				else if (ms_iGameChallenge == 5 || ms_iGameChallenge == 11)
				{
					if (Main.ms_iState == 26)
					{
						Menu.Draw(_g);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[112], 240 - (TIME_RADIUS * 3 >> 1), QBOX_Y + (QBOX_HEIGHT >> 1), 0, 3, -1);
					}
					else
					{
						int explX = ms_iBombGfxH + 30;
						int explY = 800 - 133;

						if (ms_iBombExpState == 0)
						{
							if (ms_iGameChallenge == 11)
							{
								int BOMBFRAME = 195;
								// The limit is the whole seconds left plus one, so 5 s left gives
								// 6. BOMBFRAME is reset to 195 on every call and only becomes 196
								// on the frame the counter wraps. The bomb therefore flickers more
								// often as time runs out.
								ms_iBombLimitFrame = (int) (1 + ((CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime) / 1000));
								if (ms_iBombExpFrame++ >= ms_iBombLimitFrame)
								{
									ms_iBombExpFrame = 0;
									BOMBFRAME++;
								}
								if (Main.ms_iState != 22)
									GfxManager.Draw(_g, BOMBFRAME, 30, 667, 0, 0);
							}
							else
							{
								//Draw fuse
								if (Main.ms_iState != 22)
								{
									Game.doSetClip(_g, 30, 667, ms_iBombClipW + ms_iBombGfxH, ms_iBombGfxH);
									GfxManager.Draw(_g, 194, 30, 667, 0, 0);
									Game.restoreSetClip(_g);
								}
								explX += ms_iBombClipW;
								int i;
								// Finds the first fuse point whose x is past the clip width. The
								// next line reads entry i + 1, so the clip width must stay below
								// the x of the second-to-last entry. Otherwise the index runs off
								// the table and the exception handler ends this frame's drawing.
								for (i = 0; i < BOMB_FUSECOORDS.length && BOMB_FUSECOORDS[i][0] <= ms_iBombClipW; i++);

								explY += BOMB_FUSECOORDS[i][1];
								explY += (BOMB_FUSECOORDS[i + 1][1] - BOMB_FUSECOORDS[i][1]) * (BOMB_FUSECOORDS[i + 1][0] - BOMB_FUSECOORDS[i][0]) / (BOMB_FUSECOORDS[i + 1][0] - ms_iBombClipW);
							}

							if (Main.ms_iState == 11)
							{
								//Star Explosion
								ms_iBombExpSize = Main.ms_iFrame % 10 + 40;

								GfxManager.DrawStar(_g, explX, explY, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, (Main.ms_iFrame * 10), Main.ms_iFrame % 6 < 3 ? 0xffff00 : 0xff0000);
								GfxManager.DrawStar(_g, explX, explY, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, (Main.ms_iFrame * 10), Main.ms_iFrame % 6 < 3 ? 0xff0000 : 0xffff00);
							}
						}
						else if (ms_iBombExpState == 1)
						{
							if (ms_iBombExpSize > 0)
							{
								GfxManager.DrawStar(_g, ms_iBombGfxH / 2 + 30, ms_iBombGfxH / 2 + 667, ms_iBombExpSize >> 1, ms_iBombExpSize >> 2, 5, (Main.ms_iFrame << 4), Main.ms_iFrame % 6 < 3 ? 0xffff00 : 0xff0000);
								GfxManager.DrawStar(_g, ms_iBombGfxH / 2 + 30, ms_iBombGfxH / 2 + 667, ms_iBombExpSize >> 2, ms_iBombExpSize >> 3, 5, (Main.ms_iFrame << 4), Main.ms_iFrame % 6 < 3 ? 0xff0000 : 0xffff00);

								Game.doSetColorInt(0xffffff);
								// Frame 1 shows a round flash over the bomb, and frames 2 and 4
								// flash the whole screen.
								if (ms_iBombExpFrame == 1)
									Game.doFillRoundRect(_g, 30 - (ms_iBombGfxH >> 1), 667 - (ms_iBombGfxH >> 1), ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1, ms_iBombGfxH << 1);
								if (ms_iBombExpFrame == 2 || ms_iBombExpFrame == 4)
									Game.doFillRect(_g, 0, 0, 480, 800);
							}
						}

						if (ms_iGameChallenge == 5)
						{
							DrawQuestionBox(_g, 192, 800 - 3 - GfxManager.FNT_MAXHEIGHT[0], 96, GfxManager.FNT_MAXHEIGHT[0]);
							GfxManager.DrawFont(_g, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer] + "/" + ms_iBombMinQuestions, 240, 800 - 3 - (GfxManager.FNT_MAXHEIGHT[0] >> 1), 4, 3, -1);
						}
					}
				}
				else if (ms_iGameChallenge == 7 || ms_iGameChallenge == 13)
				{
					final int posx = 30;
					final int sizex = 160;

					final int posy = 630;
					final int sizey = (GfxManager.FNT_HEIGHT[0] + 1) * 4 + 25;

					DrawQuestionBox(_g, posx, posy, sizex, sizey);

					final int selnumbsizex = 80;
					final int selnumbsizey = GfxManager.FNT_HEIGHT[0];
					final int selnumbposx = posx + 40;
					final int selnumbposy = posy + 12;
					int fy = selnumbposy;
					// Filled slots show the chosen number and colour. The next open slot blinks, 5
					// of every 10 frames.
					for (int i = 0; i < ms_iOrderSelected.length; i++)
					{
						String poop;
						int cola;
						int ymod;
						if (i < ms_iOrderIndex)
						{
							poop = String.valueOf(ms_iOrderDraw[i] + 1);
							cola = Menu.DECORATION_COLOR[ms_iOrderDraw[i]][0];
							ymod = 0;
						}
						else
						{
							poop = "?";
							cola = 0x444444;
							ymod = 512;
							if (i == ms_iOrderIndex && Main.ms_iFrame % 10 < 5)
								cola = 0x666666;
						}

						Game.doSetColorInt(0x000000);
						Game.doFillRect(_g, selnumbposx + 2, fy, selnumbsizex - 4, selnumbsizey + 1);
						Game.doSetColorInt(cola);
						Game.doDrawRect(_g, selnumbposx + 3, fy + 2, selnumbsizex - 7, selnumbsizey - 4);
						Game.doDrawRect(_g, selnumbposx + 4, fy + 1, selnumbsizex - 9, selnumbsizey - 2);

						GfxManager.DrawFont(_g, 0, poop, selnumbposx - 5, fy, 0, 0x11 | ymod, -1);
						GfxManager.DrawFont(_g, 0, poop, selnumbposx + selnumbsizex + 5, fy, 0, 0x11 | ymod, -1);

						fy += selnumbsizey + 1;
					}
					if (ms_iOrderIndex > 0 && ms_iOrderIndex < ms_iOrderSelected.length)
					{
						final int puzzw = 240;
						final int puzzh = 46;

						DrawQuestionBox(_g, 240 - (puzzw >> 1), 750, puzzw, puzzh);
						GfxManager.DrawFont(_g, 1, Main.ms_vTextMisc[104], 240, 788, 0, 65, -1);
					}
				}
				else if (ms_iGameChallenge == 15)
				{
					int CURPLAYER = ms_iAnsweringPlayer;
					if (ms_bDrawPrevPlayer)
						CURPLAYER = (ms_iAnsweringPlayer - 1 + ms_iNumContestants) % ms_iNumContestants;

					final int posx = 40;
					final int posy = 700;
					GfxManager.Draw(_g, 62, posx, posy, 0, 0);
					GfxManager.Draw(_g, 63, 480 - posx, posy, 0, 0);

					if (ms_lFinalTimeDealed[CURPLAYER] > 0)
					{
						final int minVal = GfxManager.SPRITE_DATA[62][4] >> 2;
						final int maxVal = GfxManager.SPRITE_DATA[62][4];

						final int maxX = 480 - (GfxManager.SPRITE_DATA[63][3] + posx);
						final int minX = posx + GfxManager.SPRITE_DATA[62][3];
						final int SIZEXX = 12;
						// The bar width is the remaining time over twice the best player's dealt
						// time. A player with exactly that much left fills half the bar.
						final int valX = (int) (minX + (((maxX - minX) * (ms_lTotalBuildedTime[CURPLAYER] - ms_lChoiceElapsedTime)) / (ms_lFinalTimeDealed[ms_iFinalBestPlayer] << 1)));
						for (int i = minX; i < valX; i += SIZEXX + 1)
						{
							// Block height grows linearly from a quarter of the sprite height at
							// minX to the full height at maxX. The colour is blended along the
							// same span.
							final int SIZEY = (((maxVal - minVal) * (i - minX)) / (maxX - minX)) + minVal;

							Game.doSetColorInt(GfxManager.GetBlendedColor(0xffbb00, 0x44ff00, ((i - minX) * 255) / (maxX - minX)));
							Game.doFillRect(_g, i, posy - (SIZEY >> 1), SIZEXX - 1, SIZEY);

							Game.doSetColorInt(0xffffff);
							Game.doDrawRect(_g, i, posy - (SIZEY >> 1), SIZEXX - 2, SIZEY - 1);
						}
					}
				}
				else if (ms_iGameChallenge == 4 || ms_iGameChallenge == 10)
				{
					final int posx = 160;
					final int posy = 700;

					DrawPlayer(_g, 0, ms_iAnsweringPlayer, posx, posy, false);

					final int offsx = 320;
					final int beniY = posy;

					DrawAddorn(_g, offsx - (PLYDATA_SIZEX >> 1), beniY - (PLYDATA_SIZEY >> 1) - 4, PLYDATA_SIZEX, 4, 0x3673d7, 0x1c214c, 0);
					DrawAddorn(_g, offsx - (PLYDATA_SIZEX >> 1), beniY - (PLYDATA_SIZEY >> 1) + PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 0x1c214c, 0x3673d7, 1);
					DrawPlayerData(_g, ms_iAnsweringPlayer, offsx, beniY, true);
				}

				if (Main.ms_iState == 25)
				{
					if (Menu.ms_iExtraX == 0)
						Main.ms_iNavIconLeft = 9;
					else
						Main.ms_iNavIconLeft = -1;
					Main.ms_iNavIconRight = -1;
				}
				else if (Main.ms_iState == 13 ||
						Main.ms_iState == 29 ||
						Main.ms_iState == 26 ||
						(Main.ms_iState == 1 && ms_iIntroAnswerOffsetX[3] <= -480) ||
						(Main.ms_iState == 28 && ms_iBuzzCommentSt == 0))
				{
					Main.ms_iNavIconLeft = 9;
					Main.ms_iNavIconRight = 13;
				}
				else
				{
					if (Main.ms_iState == 11)
					{
						if (ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge == 7 || ms_iGameChallenge == 13))
						{
							Main.ms_iNavIconLeft = -1;
							Log.d("I am in startAPP","ms_bOrderSelected: " + ms_bOrderSelected[ms_iSelectedAnswer]);
						}
						else
							Main.ms_iNavIconLeft = 9;

						Main.ms_iNavIconRight = 13;
					}
					else
					{
						Main.ms_iNavIconLeft = -1;
						Main.ms_iNavIconRight = 13;
					}
				}
			}
			// While a menu is open, only icon 9 is shown. Otherwise the right icon needs menu
			// activation to be allowed.
			if (ms_iMenuState == 0)
				Main.DrawNavigationIcons(_g, Main.ms_iNavIconLeft, ms_bAllowMenuActivation ? Main.ms_iNavIconRight : -1);
			else
				Main.DrawNavigationIcons(_g, 9, -1);
		}
		
		catch (final Exception e)
		{
			// Any exception ends this frame's drawing, including the navigation icons. It is
			// logged, and the next frame draws again.
			e.printStackTrace();
			Log.d("Buzz2", "Draw:::" + e.getMessage());
		}
	}
}
