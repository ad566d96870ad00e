package com.sollanex.buzz.rachael;

import android.graphics.Canvas;
import android.util.Log;

/**
 * Static state and drawing for the quiz mode. Draw renders one frame for the current
 * Main.ms_iState and also advances the per-frame animation counters, so it must be called exactly
 * once per frame.
 */
public class ModeQuiz
{
	// POINTER INTERFACE
	static int[]	ms_iAnswerBoxX1				= new int[4];
	static int[]	ms_iAnswerBoxY1				= new int[4];
	static int[]	ms_iAnswerBoxX2				= new int[4];
	static int[]	ms_iAnswerBoxY2				= new int[4];
	
	// GENERAL
	static final byte[][][]	GAMEMODE_CHALLENGE;
	/**
	 * Indexed [world][stage]. Zero means no medal; a positive value selects sprite 168 plus that
	 * value.
	 */
	static byte[][]		ms_iGameMedals;		
	static int[]		ms_iMultiMedals;
	static byte			ms_iGameChallenge;
	static int			ms_iGameStage, ms_iGameWorld, ms_iGameColor, ms_iGameMode, ms_iQuestionType, ms_iUnlockedWorld;
	static int			ms_iIntroState, ms_iIntroType, ms_iIntroTxt_X, ms_iIntroFrame, ms_iIntroTxtIncX, ms_iIntroSizeX, ms_iIntroSizeY, ms_iIntroX, ms_iIntroY;
	static long			ms_lStatePausedTime;
	static int			ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, ms_iSpBg_Inc, ms_iAnnouncerX, ms_iAnnouncerY, ms_iAnnouncerOffsetX, ms_iAnnouncerSize;
	static int			ms_iGamblingMode, ms_iGamblingPnts;
	static int			ms_iStatsFrame, ms_iStatsSizeX, ms_iStatsSizeY, ms_iStatsTxtFrame;
	static int			ms_iArrowX1, ms_iArrowY1, ms_iArrowX2, ms_iArrowY2;
	static int			ms_iResultsState, ms_iResultsFrame, ms_iResultsPosY, ms_iResultsColor1, ms_iResultsColor2, ms_iMedal;
	static boolean		ms_bLastSpeechPage, ms_bPictureDraw;
	static int			ms_iPictureIndex;
	static int			ms_iPieFrame, ms_iPieIndex;
	static long			ms_lPieInitTime;
	static int			ms_iScrollX;
	static boolean		ms_bChoosingTheme, ms_bDrawPrevPlayer;
	static int			ms_iNumContestants, ms_iNumActiveContestant;
	static byte			ms_iChoosePlayer;
	static long			ms_lAddingBuildedTime;
	static int			ms_iBuzzTalkFrame, ms_iBuzzCommentFrame, ms_iBuzzCommentSt, ms_iSpeechSpacingX, ms_iSpeechWidth, ms_iSpeechX, ms_iSpeechY;
	static int			ms_iWinnerPlayer, ms_iFinalBestPlayer, ms_iBestAnswerPlayer;
	static int			ms_iPntStealedPnts, ms_iPntStealVictim, ms_iPntStealState, ms_iPntStealFrame;
	static int			ms_iSectSelectPage, ms_iSectSelectFrame, ms_iPage;
	static boolean		ms_bSectSelectGuide;
	static short		ms_iNumQuestion;
	static boolean		ms_bTimeRunningOut, ms_bGambling;
	static int			ms_iBombClipW, ms_iBombGfxH;
	static int			ms_iBombMinQuestions, ms_iBombExpState, ms_iBombExpSize, ms_iBombLimitFrame, ms_iBombExpFrame;
	static boolean		ms_bAllowMenuActivation;
	static int			ms_iMenuState;
	
	static String       ms_zHudTitleText1, ms_zHudTitleText2;
	
	// QUESTION
	static short 		ms_iCurrentQuestionBaseID;
	static int			ms_iCurrentQuestionValue;		
	
	// ANSWER
	static byte			ms_iSelectedAnswer;
	static boolean 		ms_bCorrectAnswer;
	static int			ms_iOrderIndex;
	static int			ms_iAnsweringPlayer;		
	static long			ms_lQuestionBuildedTime, ms_lChoiceElapsedTime;
	
	// CHALLENGE DATA
	static final byte[][]		CHAL_BLOCKS;
	static final byte[][]		CHAL_TITLE;
	static final byte[]			CHAL_INTROSPR;
	static final short[][]		MEDAL_PNTS;
	static final short[]		CHAL_NUMQ;
	static final int[]			CHAL_TIME;
	static final byte[]			CHAL_CHRONOTYPE;
	static final int[][]		CHAL_POINTS;
	static final short[]		HOTSEAT_HOTSPOTS;
	static final int[][]		BOMB_FUSECOORDS;
	static final byte[][][]		PICTURE_COORDS;

	// MULTIPLAYER
	static int[]				ms_iPieScore;
	static final int[][]		PIE_COORDS;
	static int[]				ms_iPieLives;
	static int[]				ms_iPieFaces;
	static boolean				ms_bPieSelected;

	static final int QBOX_Y;
	
	// -----------------------------------------------------------------------------------------------------------------------------
	static void Draw(Canvas canvas)
    {
		// Any exception aborts the rest of the frame and is only logged, so the navigation icons
		// are not drawn on that frame either.
		try
		{
			// The menu overlay takes precedence over every game state. No state-specific drawing
			// or animation stepping happens while it is open.
			if(ms_iMenuState!=0)
			{
				ModeMenu.DrawMenuBackground(canvas, 45);
				if(ms_iMenuState==1)
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[105], 240, 426, 0, 3, -1);
				else
				if(ms_iMenuState==2)
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMenu[50], 240, 426, 0, 3, -1);
				Menu.Draw(canvas);
			}
			else
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			if(Main.ms_iState==18)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 1);
				int QX=20, QY=26, QW=440, QH=85;
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, QW, QH); 
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[20], QX<<1, QY+42, 0, 6, -1);				
				// Row pitch is the height of the first world sprite plus 2 px.
				int iStepY=GfxManager.SPRITE_DATA[152][4]+2;
				QY+=iStepY+26;
				// Worlds are spread evenly across the 480 px width. With 4 worlds the step is
				// 480/5=96 and the first column sits at 240-(96*3)/2=96, giving columns at 96,
				// 192, 288 and 384.
				int iSTEPX=480/(GAMEMODE_CHALLENGE[ms_iGameMode].length+1);
				int iSX=240-(iSTEPX*(GAMEMODE_CHALLENGE[ms_iGameMode].length-1))/2;
				// Locked worlds are drawn first so the shaded rectangle darkens them
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					// Each column's stages are centred vertically on QY plus 1.5 rows, so a world
					// with fewer stages sits in the middle of the band.
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(y>ms_iUnlockedWorld)
							GfxManager.Draw(canvas, 152+GAMEMODE_CHALLENGE[ms_iGameMode][y][x], y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);
					}					
				}				
					
				// The shade covers three rows only; worlds with more than three stages would
				// extend past it.
				GfxManager.DrawShadedRect(canvas, QX, QY, QW, iStepY*3+2, 0, 120);
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(y<=ms_iUnlockedWorld)
						{
							GfxManager.Draw(canvas, 152+GAMEMODE_CHALLENGE[ms_iGameMode][y][x], y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);
							
							// The touch area is one step wide and one row high around the sprite.
							// The first tap on a cell selects it, and a second tap on the already
							// selected cell starts the intro (state 20).
							if(Game.TouchScreenPressed(y*iSTEPX+iSX-(iSTEPX>>1), x*iStepY+iSY-(iStepY>>1), y*iSTEPX+iSX+(iSTEPX>>1), x*iStepY+iSY+(iStepY>>1), true))
								if(ms_iGameStage==x && ms_iGameWorld==y)
									Main.RequestStateChange(20);
								else
								{
									ms_iGameStage=x;
									ms_iGameWorld=y;
								}
							// The cursor shows 3 of every 5 frames and is hidden while the guide
							// speech is on screen.
							if(ms_iGameStage==x && ms_iGameWorld==y && Main.ms_iFrame%5<3 && !ms_bSectSelectGuide)
								GfxManager.Draw(canvas, 152+10, y*iSTEPX+iSX, x*iStepY+iSY, 0, 0);				
						}
					}					
				}				
				for(int y=0; y<GAMEMODE_CHALLENGE[ms_iGameMode].length; y++)
				{
					int iSY=QY+(iStepY>>1)*3-((GAMEMODE_CHALLENGE[ms_iGameMode][y].length-1)*iStepY)/2;
					for(int x=0; x<GAMEMODE_CHALLENGE[ms_iGameMode][y].length; x++)
					{
						if(ms_iGameMedals[y][x]>0)
							GfxManager.Draw(canvas, 168+ms_iGameMedals[y][x], y*iSTEPX+iSX+11*2, x*iStepY+iSY-11*2, 0, 0);				
					}					
				}				
				// The active challenge is re-derived from the selected world and stage on every
				// frame. Later states read ms_iGameChallenge and rely on this last assignment.
				ms_iGameChallenge=GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld][ms_iGameStage];
				
				QX=20;
				QY+=iStepY*3+53;
				QW=440;
				QH=122;
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, QW, QH);	
				if(!ms_bSectSelectGuide)
				{
					GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]+" "+Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]], QX<<1, QY+30+1, 4, 6, ms_iSectSelectFrame);
					GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[58]+ModeMenu.ms_iHiScorePoint[ms_iGameChallenge][0], QX<<1, QY+QH-(QH>>2)-1, 1, 6, -1);				
				}
				boolean bTalking=false;
				// The speech reveals two characters per frame (see the ms_iBuzzTalkFrame*2 below),
				// so the presenter talks until half the page length in frames has passed.
				if(ms_bSectSelectGuide && ms_iBuzzTalkFrame<Main.ms_vTextMisc[SECTSEL_TXTID[ms_iSectSelectPage]].length()>>1)
					bTalking=true;
				ModeQuiz.DrawPresenter(canvas, 420, 854, 2, 256, bTalking);
				if(!ms_bSectSelectGuide)
				{
					QY+=QH+GfxManager.FNT_MAXHEIGHT[0];
					int iIncX=0, iIncY=GfxManager.FNT_MAXHEIGHT[0]+15;
					// One row per medal threshold. QX stays 20 because iIncX is 0, and each row
					// moves down by the font height plus 15.
					for(int i=0; i<MEDAL_PNTS[ms_iGameChallenge].length; i++)
					{
						GfxManager.Draw(canvas, 169+i, QX+10+20, QY-1, 0, 0);
						GfxManager.DrawFont(canvas, 0, ""+MEDAL_PNTS[ms_iGameChallenge][i], GfxManager.FontStringWidth(0, "00", 2)+20+30, QY+1, 1, 6, -1);
						QX=iIncX+20;
						QY+=iIncY;
					}				
					Main.ms_iNavIconLeft=9;
				}
				else 
				{
					GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 106, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame*2, true, false);
					Main.ms_iNavIconLeft=12;
				}	
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==20)
			{
				ModeQuiz.DrawSpecialBg(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				switch(ms_iIntroType)
				{
					case 0: 
						{
							// Frames 16 to 20 widen the sprite by 86 per frame up to 430, at a
							// fixed height of 82.
							if(ms_iIntroFrame>15 && ms_iIntroFrame<=20)
							{
								ms_iIntroSizeX=(ms_iIntroFrame-15)*86;
								ms_iIntroSizeY=82;
							}
							else
							if(ms_iIntroFrame>20)
							{
								int tmp_iIntroSizeX=ms_iIntroSizeX;
								int tmp_iIntroSizeY=ms_iIntroSizeY;
								// Each frame the new width is the old height plus delta, and the
								// new height is the old width minus delta. This flips the sign of
								// the difference and scales it by 3/5. Example: 430x82 gives delta
								// 69 and becomes 151x361, then 319x193.
								if(ms_iIntroSizeX!=ms_iIntroSizeY)
								{
									int delta=(ms_iIntroSizeX-ms_iIntroSizeY)/5;
									ms_iIntroSizeX=tmp_iIntroSizeY+delta;
									ms_iIntroSizeY=tmp_iIntroSizeX-delta;
									// At frame 32 any difference still left is snapped to 255x255.
									if(ms_iIntroFrame==32)
									{
										ms_iIntroSizeX=ms_iIntroSizeY=255;
									}
								}									
							}
						}break;
					// Eases toward 255 by a quarter of the gap plus 1. The step never exceeds the
					// gap, so it lands exactly on 255 (252, 253, 254, 255).
					case 1: {if(ms_iIntroFrame>10 && ms_iIntroSizeX<255) ms_iIntroSizeX+=(255-ms_iIntroSizeX)/4+1; ms_iIntroSizeY=ms_iIntroSizeX;} break;
					// Pulses over a 40-frame cycle: up from 215 to 253 in the first 20 frames,
					// then back down. Example: frame 10 of the cycle gives 215+10*40/20=235.
					case 2: {if(Main.ms_iFrame%(2*20)<20) ms_iIntroSizeX=215+(Main.ms_iFrame%20)*(255-215)/20; else ms_iIntroSizeX=255-(Main.ms_iFrame%20)*(255-215)/20; ms_iIntroSizeY=ms_iIntroSizeX;} break;
					case 3: ms_iIntroX=ms_iIntroTxtIncX; break;
				}
				// The title speed grows by 2 every frame, so the slide accelerates.
				ms_iIntroTxtIncX+=2;
				if(ms_iIntroState==0 || ms_iIntroState==2)
					ms_iIntroTxt_X-=ms_iIntroTxtIncX;
				// State 0 slides the titles in and clamps at centre; state 1 holds until frame 42;
				// state 2 restarts the acceleration from 0 and slides them out.
				if(ms_iIntroState==0 && ms_iIntroTxt_X<0) 
				{
					ms_iIntroTxt_X=0;
					ms_iIntroState++;
				}
				if(ms_iIntroState==1 && ms_iIntroFrame>42) 
				{
					ms_iIntroState++;
					ms_iIntroTxtIncX=0;
				}
				
				if(ms_iIntroX==256 && ms_iIntroY==256)
					GfxManager.Draw(canvas, CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, 0, 0); 
				else
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iIntroX, ms_iIntroY, ms_iIntroSizeX, ms_iIntroSizeY, 255, 0, 0);
				
				// The two titles use mirrored offsets, so they enter and leave from opposite
				// sides.
				GfxManager.DrawFont(canvas, 3, ms_zHudTitleText1, 240+ms_iIntroTxt_X, 85, 0, 3, -1);
				GfxManager.DrawFont(canvas, 3, ms_zHudTitleText2, 240-ms_iIntroTxt_X, 769, 0, 3, -1);
				ms_iIntroFrame++; 
				Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==21)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 13);
				
				// The border thickness scales with the box height: 30 px at the full 854 px
				// height.
				int tv_sz=(ms_iSpBg_H*30)/854;
				ModeQuiz.DrawTelevision(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, tv_sz);
				// The post-increment means the first faded frame already uses step 1 of
				// SPBG_FADEOFF_FRAMES. The coloured background blends toward 3355443 while the
				// intro sprite's alpha falls from 256 to 0.
				if(ms_iSpBgFrame++<SPBG_FADEOFF_FRAMES)
				{
					int c0=GfxManager.GetBlendedColor(ModeQuiz.SPBG_COLORS[ms_iGameColor][0], 3355443, (255*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES);					
					int c1=GfxManager.GetBlendedColor(ModeQuiz.SPBG_COLORS[ms_iGameColor][1], 3355443, (255*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES);					
					ModeQuiz.DrawSpecialBg(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H, 2, c0, c1);
					
					// Sprite scale 256 corresponds to a box height of 854. The television top and
					// bottom pieces use twice that ratio.
					int sz=(256*ms_iSpBg_H)/854;
					GfxManager.DrawEX(CHAL_INTROSPR[ms_iGameChallenge], ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+(ms_iSpBg_H>>1), sz, sz, 256-(256*ms_iSpBgFrame)/SPBG_FADEOFF_FRAMES, 0, 0); 
					sz=(256*ms_iSpBg_H)/427;
					GfxManager.DrawEX(44, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y-tv_sz, sz, sz, 256, 0, 0); 
					GfxManager.DrawEX(45, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+ms_iSpBg_H+tv_sz, sz, sz, 256, 0, 0); 
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX-ms_iAnnouncerOffsetX+12, 854, 0, sz, false);
				}
				else
				{
					Game.doSetColorInt(3355443);
					Game.doFillRect(canvas, ms_iSpBg_X, ms_iSpBg_Y, ms_iSpBg_W, ms_iSpBg_H);
					GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpBg_X+24, ms_iSpBg_Y+24, ms_iSpBg_W-48, 0, 4, 30, 20, ms_iBuzzTalkFrame++, false, true);
					GfxManager.Draw(canvas, 44, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y-tv_sz, 0, 0); 
					GfxManager.Draw(canvas, 45, ms_iSpBg_X+(ms_iSpBg_W>>1), ms_iSpBg_Y+ms_iSpBg_H+tv_sz, 0, 0); 
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX+12, 854, 0, 256, ms_iBuzzTalkFrame<ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
				}
				
				// Eases the presenter offset to 0 by a quarter plus 1 per frame. The step never
				// exceeds the value, so it never goes negative.
				if(ms_iAnnouncerOffsetX>0) ms_iAnnouncerOffsetX-=ms_iAnnouncerOffsetX/4+1;
				if(ms_iSpBg_Inc>0)
				{
					// The step is ms_iSpBg_Inc/6+1 and never exceeds the remaining increment, so
					// the box shrinks by exactly the starting ms_iSpBg_Inc per side. X moves by
					// delta and width by 2*delta, keeping it horizontally centred; Y moves one
					// pixel less per step.
					int delta=ms_iSpBg_Inc/6+1;
					ms_iSpBg_X+=delta;
					ms_iSpBg_Y+=delta-1;
					ms_iSpBg_W-=2*delta;
					ms_iSpBg_H-=2*delta;
					ms_iSpBg_Inc-=delta;
				}
				Main.ms_iNavIconLeft=-1;
				
				// Navigation only appears once the fade is over. Speech pages show "next" (12)
				// until the last page, which shows 9.
				if(ms_iSpBgFrame>SPBG_FADEOFF_FRAMES) 
				{
					if(!ms_bLastSpeechPage) 
						Main.ms_iNavIconLeft=12;
					else
						Main.ms_iNavIconLeft=9;
				}				
				
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==33 || Main.ms_iState==34)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 16);
				ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX, ms_iAnnouncerY, 1, ms_iAnnouncerSize, Main.ms_iStateFrames<ms_zSpeechText[0].length());
				
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 142, 360, 0, 4, 30, 3, ms_iBuzzTalkFrame++, true, false);
				if(ms_bLastSpeechPage) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=12;
					Main.ms_iNavIconRight=13;
				}				
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==50 || Main.ms_iState==51)
			{
				ModeQuiz.DrawGameBackground(canvas, 0, 13);
				int boxInc=15;
				
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[92], 240, 53, 0, 3, -1);
				
				Game.doSetColorInt(3355443);
				Game.doFillRect(canvas, 60-boxInc, 213, 360+boxInc*2, 427);
				ModeQuiz.DrawTelevision(canvas, 60-boxInc, 213, 360+boxInc*2, 427, boxInc);
				
				if(Main.ms_iState==51)
					ModeQuiz.DrawStats(canvas, 60+boxInc, 213+boxInc+GfxManager.FNT_HEIGHT[0], 420-boxInc, 641-boxInc-GfxManager.FNT_HEIGHT[0], 1, ms_iPage, Main.ms_iStateFrames);					
				
				GfxManager.Draw(canvas, 44, 240, 213-boxInc, 0, 0);
				GfxManager.Draw(canvas, 45, 240, 640+boxInc, 0, 0);				
				
				Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=-1;
				
				if(Main.ms_iState==50)
				{
					ModeQuiz.DrawPresenter(canvas, ms_iAnnouncerX, 854, 0, 256, Main.ms_iStateFrames<ms_zSpeechText[0].length() && !Main.ms_bFadingOut);
					// The speech bubble appears only once the presenter has reached the screen
					// centre.
					if(ms_iAnnouncerX==240)
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 142, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==17)
			{
				ModeMenu.DrawMenuBackground(canvas, 17);
				final int cx=240-GfxManager.SPRITE_DATA[55][5], cy=401-GfxManager.SPRITE_DATA[55][6];
				// Each segment is a triangle from the wheel centre to vertex i and vertex i+1. The
				// modulo closes the last segment back onto the first vertex.
				for(int i=0; i<CHOOSETHEME_TRIANGLES.length; i++)
				{					
					Game.doSetColorInt(CHOOSETHEME_COLOR[i][ms_iChoosedTheme[i]]);
					// The current theme's segment stays yellow while choosing and blinks every
					// other frame once chosen.
					if(i==ms_iGameThemes[0] && (ms_bChoosingTheme || (!ms_bChoosingTheme && Main.ms_iFrame%2==0))) Game.doSetColorInt(0xEAEE44);
					Game.doFillTriangle(canvas, cx+CHOOSETHEME_TRICENTER[0], cy+CHOOSETHEME_TRICENTER[1],  cx+CHOOSETHEME_TRIANGLES[i][0], cy+CHOOSETHEME_TRIANGLES[i][1], cx+CHOOSETHEME_TRIANGLES[((i+1)%(CHOOSETHEME_TRIANGLES.length))][0], cy+CHOOSETHEME_TRIANGLES[((i+1)%(CHOOSETHEME_TRIANGLES.length))][1]);					
				}
				GfxManager.Draw(canvas, 55, 240, 401, 0, 0);				
				
				int QX=20, QY=26, QW=440, QH=85;
				DrawQuestionBox(canvas, QX-7, QY, QW+13, QH);		
				GfxManager.DrawFont(canvas, 0, ms_zContestantName[ms_iChoosePlayer]+Main.ms_vTextMisc[16], (QX<<1)-15, QY+42, 4, 6, -1);				
				QX=20; QY=693; QW=440; QH=85;
				DrawQuestionBox(canvas, QX, QY, QW, QH);		
				GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], QX<<1, QY+42+1, 0, 6, -1);
				DrawPresenter(canvas, 480-GfxManager.SPRITE_DATA[172][3], 854, 0, 256, false);
				Main.ms_iNavIconLeft=9;				
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==24)
			{
				ModeQuiz.DrawSpecialBg(canvas, 0, 0, 480, 854, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				if(ms_iGameChallenge==6)
				{
					for(int i=0; i<PIE_COORDS.length; i++)
					{
						// Contestant slot 1 is overwritten with each pie face in turn so
						// DrawPlayer can render it.
						ms_iContestantID[1]=ms_iPieFaces[i];
						ModeQuiz.DrawPlayer(canvas, 1, 1, PIE_COORDS[i][0], PIE_COORDS[i][1], false);
						if(!ms_bPieSelected)
						{
							ModeQuiz.DrawQuestionBox(canvas, PIE_COORDS[i][0]-(ModeMenu.SLCHAR_FACE_SIZE>>1), PIE_COORDS[i][1]+71-(GfxManager.FNT_HEIGHT[1]>>1), ModeMenu.SLCHAR_FACE_SIZE, GfxManager.FNT_HEIGHT[1]);
							GfxManager.DrawFont(canvas, 1, ms_iPieScore[i]+"", PIE_COORDS[i][0], PIE_COORDS[i][1]+71, 0, 3, -1);
						}
					}
					if(!ms_bPieSelected)
					{
						// A 5000 ms countdown from ms_lPieInitTime. Paused time is added back so a
						// pause does not consume it.
						long lTIME=5000-(System.currentTimeMillis()-ms_lPieInitTime)+ms_lStatePausedTime;
						String zSECS="";
						// The leading "0" assumes single-digit seconds, which holds because the
						// countdown starts at 5 s. Example: 3456 ms left reads "03:45".
						if(lTIME>0)
							zSECS="0"+(lTIME/1000);
						else
							zSECS="00";
						int iMILS=0;
						iMILS=(int)(lTIME>0?(lTIME%1000)/10:0);
						String zTIME=""+zSECS+":"+((iMILS<10)?("0"+iMILS):(""+iMILS));
						// Characters are drawn one by one at the width of "0", so the digits do
						// not shift as they change. The five characters start two widths left of
						// centre.
						int iTXTW=GfxManager.FontStringWidth(1, "0", 0);
						ModeQuiz.DrawQuestionBox(canvas, 240-240/2, 783, 240, GfxManager.FNT_MAXHEIGHT[1]);
						for(int i=0; i<zTIME.length(); i++)
							GfxManager.DrawFont(canvas, 1, zTIME.substring(i, i+1), 240-iTXTW*2+iTXTW*i, 783+(GfxManager.FNT_MAXHEIGHT[1]>>1), 0, 3, -1);					
					}
				}
				else
				{
					for(int i=0; i<ms_iNumContestants; i++)
					{
						// Contestants are spaced at 480/(n+1). Three players sit at x=120, 240 and
						// 360.
						ModeQuiz.DrawPlayer(canvas, 0, i, (480/(ms_iNumContestants+1))*(i+1), 427, false);
						Game.doSetColorInt(0);
						for(int ii=0; ii<ms_iPieLives[i]; ii++)
							Game.doFillRoundRect(canvas, (480/(ms_iNumContestants+1))*(i+1)+ii*30-30, PLYFACE_SIZEY+427, 20, 20, 20, 20);
					}
					if(!ms_bPieSelected)
					{
						ModeQuiz.DrawQuestionBox(canvas, 20, 35, 440, GfxManager.FNT_MAXHEIGHT[0]);
						GfxManager.DrawFont(canvas, 0, ms_zContestantName[ms_iBestAnswerPlayer]+" "+Main.ms_vTextMisc[106], 240, 35+(GfxManager.FNT_MAXHEIGHT[0]>>1), 4, 3, -1);
					}
					// With one or no active contestant, the first one not disqualified is named
					// winner. If all are disqualified, index 0 is used.
					if(ms_iNumActiveContestant<=1)
					{
						ModeQuiz.DrawQuestionBox(canvas, 20, 35, 440, GfxManager.FNT_MAXHEIGHT[0]);
						int iWINNER=0;
						for(int i=0; i<ms_iNumContestants; i++)
						{
							if(!ms_bDisqualified[i])
							{
								iWINNER=i;
								break;
							}
						}
						GfxManager.DrawFont(canvas, 0, ms_zContestantName[iWINNER]+Main.ms_vTextMisc[91], 240, 35+(GfxManager.FNT_MAXHEIGHT[0]>>1), 4, 3, -1);
					}
				}
				
				
				if(!ms_bPieSelected)
				{
					int pX=0, pY=0;
					if(ms_iGameChallenge==6)
					{
						// The roulette pointer advances every 3rd frame on the pie layout and
						// every 4th frame on the player layout.
						if(Main.ms_iFrame%3==0)
							ms_iPieIndex=(ms_iPieIndex+1)%PIE_COORDS.length;
						pX=PIE_COORDS[ms_iPieIndex][0];
						pY=PIE_COORDS[ms_iPieIndex][1];
						GfxManager.Draw(canvas, 61, pX, pY, 0, 0);
					}
					else
					{
						if(Main.ms_iFrame%4==0)
						{
							ms_iPieIndex=(ms_iPieIndex+1)%ms_iNumContestants;
							// Disqualified players are skipped. At least one must remain qualified
							// for this loop to end.
							while(ms_bDisqualified[ms_iPieIndex])
								ms_iPieIndex=(ms_iPieIndex+1)%ms_iNumContestants;
						}
						pX=(480/(ms_iNumContestants+1))*(ms_iPieIndex+1);
						pY=427;
						GfxManager.Draw(canvas, 61, pX, pY, 0, 0);
					}
					Main.ms_iNavIconLeft=9;				
					Main.ms_iNavIconRight=13;					
				}
				else
				{
					int pX=0, pY=0;
					if(ms_iGameChallenge==6)
					{
						pX=PIE_COORDS[ms_iPieIndex][0];
						pY=PIE_COORDS[ms_iPieIndex][1];
					}
					else
					{
						pX=(480/(ms_iNumContestants+1))*(ms_iPieIndex+1);
						pY=427;
					}

					// Zoom-in: frame 1 draws at scale 1256, frame 2 at 756, frame 4 at 506.
					// ms_iPieFrame must be at least 1 here, because 0 would divide by zero.
					if(ms_iPieFrame<5)
						GfxManager.DrawEX(59, pX, pY, 256+1000/ms_iPieFrame, 256+1000/ms_iPieFrame, 255, 0, 0);
					else if(ms_iPieFrame==5) 
					{
						// Frame 5 is a single full-screen white flash.
						Game.doSetColorInt(0x0FFFFFF);
						Game.doFillRect(canvas, 0, 0, 480, 854);						
					}
					else
					{
						GfxManager.Draw(canvas, 57, pX, pY, 0, 0);
						// The overlay shows for the first 20 of every 30 frames.
						if(Main.ms_iFrame%30<(2*30)/3) GfxManager.Draw(canvas, 60, pX, pY, 0, 0);
						int i=0;
						// Always taken here since the frame is past 5. The sprite drops half a
						// pixel per frame.
						if(ms_iPieFrame>2) i+=(ms_iPieFrame-2)>>1;
						GfxManager.Draw(canvas, 58, pX, pY+i, 0, 0);
						if(ms_iGameChallenge==6)
							GfxManager.DrawFont(canvas, 2, ms_iPieScore[ms_iPieIndex]+"", pX, pY-53-(ms_iPieFrame>>1), 0, 3, -1);
					}					
					Main.ms_iNavIconLeft=-1;				
					Main.ms_iNavIconRight=13;
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==27)
			{
				ModeQuiz.DrawSpecialBg(canvas, 0, 0, 480, 854, 2, ModeQuiz.SPBG_COLORS[ms_iGameColor][0], ModeQuiz.SPBG_COLORS[ms_iGameColor][1]);
				ModeQuiz.DrawQuestionBox(canvas, 15, QBOX_Y, 450, QBOX_HEIGHT);
				GfxManager.Draw(canvas, 184, 405, 142, 0, 0);
				ms_iBuzzCommentFrame++;
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame*2, false, false);
				
				for(int i=0; i<ms_iNumContestants; i++)
				{
					ModeQuiz.DrawPlayer(canvas, 0, i, (480/(ms_iNumContestants+1))*(i+1), PLYFACE_Y, true);
					// Faces only react while no steal has been made. The pointer is reset to -1 so
					// the same tap is not seen again.
					if(ms_iPntStealState==0 && Game.TouchScreenPressed((480/(ms_iNumContestants+1))*(i+1)-PLYFACE_SIZEX/2, PLYFACE_Y-PLYFACE_SIZEY/2, (480/(ms_iNumContestants+1))*(i+1)+PLYFACE_SIZEX/2, PLYFACE_Y+PLYFACE_SIZEY/2, false))
					{
						Game.ms_iPointerX=-1;
						Game.ms_iPointerY=-1;
						// The stealing player's own face is ignored. The first tap marks a victim,
						// and a second tap on the same face confirms the steal.
						if(i!=ms_iBestAnswerPlayer)
						{
							if(ms_iPntStealVictim==i)
							{
								// Jumping the comment frame to the text length shows the whole
								// speech at once.
								ms_iBuzzCommentFrame=ms_zSpeechText[0].length();
								ms_iPntStealState=1;
								ms_iPntStealFrame=0;
								// The steal is capped at 500, or the victim's whole total if
								// smaller. Example: a victim with 320 loses 320. Total and round
								// scores of both players move by the same amount.
								if(ms_iTotalScore[ms_iPntStealVictim]<500)
									ms_iPntStealedPnts=ms_iTotalScore[ms_iPntStealVictim];
								else
									ms_iPntStealedPnts=500;
								ms_iTotalScore[ms_iBestAnswerPlayer]+=ms_iPntStealedPnts;
								ms_iRoundScore[ms_iBestAnswerPlayer]+=ms_iPntStealedPnts;
								ms_iTotalScore[ms_iPntStealVictim]-=ms_iPntStealedPnts;
								ms_iRoundScore[ms_iPntStealVictim]-=ms_iPntStealedPnts;																
							}
							else
								ms_iPntStealVictim=i;
						}
					}
				}				
				if(ms_iPntStealState==0)
					GfxManager.Draw(canvas, 61, (480/(ms_iNumContestants+1))*(ms_iPntStealVictim+1), 356, 0, 0);
				else
				{
					// The -/+ labels rise half a pixel per frame over the victim and the thief.
					GfxManager.DrawFont(canvas, 1, "-"+ms_iPntStealedPnts+"", (480/(ms_iNumContestants+1))*(ms_iPntStealVictim+1), 374-(ms_iPntStealFrame>>1), 0, 3, -1);
					GfxManager.DrawFont(canvas, 1, "+"+ms_iPntStealedPnts+"", (480/(ms_iNumContestants+1))*(ms_iBestAnswerPlayer+1), 374-(ms_iPntStealFrame>>1), 0, 3, -1);						
				}
				Main.ms_iNavIconLeft=ms_iPntStealState!=0?-1:9;
				Main.ms_iNavIconRight=13;
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==30)
			{
				// Ease in-out from 480 to 0. Above 240 the step grows with distance from the right
				// edge (480 and 479 step by 1, 477 by 2); below 240 it shrinks with the remaining
				// distance. The step never exceeds the value, so it stops exactly at 0.
				if(ms_iScrollX>0)
				{
					if(ms_iScrollX>240)
						ms_iScrollX-=(480-ms_iScrollX)/3+1;
					else
						ms_iScrollX-=ms_iScrollX/3+1;
					DrawGameBackground(canvas, 480-ms_iScrollX, 162);
				}
				else
					ms_iScrollX=0;
				DrawGameBackground(canvas, -ms_iScrollX, 16);
				Game.doSetColorInt(0);
				// A 2 px seam between the outgoing and incoming backgrounds, in a different colour
				// over the bottom 61 px.
				Game.doFillRect(canvas, 480-ms_iScrollX-1, 0, 2, 793);
				Game.doSetColorInt(5308431);
				Game.doFillRect(canvas, 480-ms_iScrollX-1, 793, 2, 61);
				ModeQuiz.DrawPresenter(canvas, 240-ms_iScrollX, 769, 1, 256, Main.ms_iStateFrames<ms_zSpeechText[0].length());
				GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, 240, 106, 360, 0, 4, 30, 3, Main.ms_iStateFrames, true, false);
				if(ms_bLastSpeechPage) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=12;
					Main.ms_iNavIconRight=13;
				}
			}
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			else
			if(Main.ms_iState==31)
			{
				if(ms_iScrollX>0)
				{
					if(ms_iScrollX>240)
						ms_iScrollX-=(480-ms_iScrollX)/3+1;
					else
						ms_iScrollX-=ms_iScrollX/3+1;
					DrawGameBackground(canvas, ms_iScrollX-480, 16);
					ModeQuiz.DrawPresenter(canvas, ms_iScrollX-480+240, 769, 1, 256, false);
				}
				else
					ms_iScrollX=0;
				Game.doSetColorInt(153);
				Game.doFillRect(canvas, ms_iScrollX-4, 0, 5, 801);
				ModeQuiz.DrawSpecialBg(canvas, ms_iScrollX, 0, 480, 854, 2, ms_iResultsColor1, ms_iResultsColor2);
				// Mode 0 is single-player: it shows the round score, then a medal or, when
				// ms_iMedal is -1, a text. Other modes show one medal per contestant once
				// ms_iResultsState passes 1.
				if(ms_iGameMode==0)
				{
					if(ms_iResultsState==0 || ms_iResultsState==1)
					{
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[9], ms_iScrollX+240, ms_iResultsPosY-GfxManager.FNT_MAXHEIGHT[1], 0, 65, -1);
						GfxManager.DrawFont(canvas, 1, ms_iRoundScore[ms_iWinnerPlayer]+"", ms_iScrollX+240, ms_iResultsPosY+1, 0, 17, -1);
					}
					else
					{
						if(ms_iMedal>-1)
							GfxManager.Draw(canvas, 163+ms_iMedal, ms_iScrollX+240, ms_iResultsPosY, 0, 0);
						else
							GfxManager.DrawFont(canvas, 2, Main.ms_vTextMisc[5], ms_iScrollX+240, ms_iResultsPosY, 0, 3, -1);
					}
				}									
				else
				{
					if(ms_iResultsState>1)
					{
						for(int i=0; i<ms_iNumContestants; i++)
							GfxManager.Draw(canvas, 166+ms_iMultiMedals[i], ms_iScrollX+(480/(ms_iNumContestants+1))*(i+1), ms_iResultsPosY, 0, 0);
					}
				}
								
				DrawGameBackground(canvas, ms_iScrollX, 96);
				if(Main.ms_iState==31 && ms_iStatsFrame>0)
				{
					DrawQuestionBox(canvas, 60, 106, ms_iStatsSizeX, ms_iStatsSizeY);
					if(ms_iStatsFrame==6)
						DrawStats(canvas, 90, 106+(GfxManager.FNT_HEIGHT[0]<<1), 390, 748-(GfxManager.FNT_HEIGHT[0]<<1), ms_iGameMode, ms_iPage, ms_iStatsTxtFrame);
				}
				
				if(ms_iResultsState==4)
				{
					// The popup is 284 px plus two font heights tall, centred on y=427. It grows
					// over 6 frames; at frame 3 it is 237 px wide and half height.
					int QH=284+(2*GfxManager.FNT_HEIGHT[1]), QY=427-(QH>>1);
					if(ms_iResultsFrame<6)
						DrawQuestionBox(canvas, 3, QY, (474*ms_iResultsFrame)/6, (QH*ms_iResultsFrame)/6);
					else
					{
						DrawQuestionBox(canvas, 3, QY, 480-2*3, QH);
						// Achievements 0 to 7 have their own sprites. 8 and 9 reuse sprites 163
						// and 165, both offset by half the height of 163.
						if(ModeMenu.ms_iAchievementID<8)
							GfxManager.Draw(canvas, 186+ModeMenu.ms_iAchievementID, 240, 427+GfxManager.FNT_MAXHEIGHT[0], 0, 0);
						else
						if(ModeMenu.ms_iAchievementID==8)
							GfxManager.Draw(canvas, 163, 240, 427+GfxManager.FNT_MAXHEIGHT[0]-(GfxManager.SPRITE_DATA[163][4]>>1), 0, 0);
						else
						if(ModeMenu.ms_iAchievementID==9)
							GfxManager.Draw(canvas, 165, 240, 427+GfxManager.FNT_MAXHEIGHT[0]-(GfxManager.SPRITE_DATA[163][4]>>1), 0, 0);
						
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[122], 240, 284+GfxManager.FNT_MAXHEIGHT[0]/2, 0, 3, -1);
						GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[123], 240, 427+(GfxManager.FNT_MAXHEIGHT[0]/2)*3, 4, 3, -1);
						GfxManager.DrawFont(canvas, 0, Main.ms_vTextMenu[51+ModeMenu.ms_iAchievementID], 240, 427+(GfxManager.FNT_MAXHEIGHT[0]/2)*5, 4, 3, -1);
					}
				}
									
				if(ms_iResultsState==6)
				{
					int QH=284+(2*GfxManager.FNT_HEIGHT[1]), QY=427-(QH>>1);				
					if(ms_iResultsFrame<6)
						DrawQuestionBox(canvas, 3, QY, (474*ms_iResultsFrame)/6, (QH*ms_iResultsFrame)/6);
					else
					{
						DrawQuestionBox(canvas, 3, QY, 480-2*3, QH);						
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[122], 240, 284+GfxManager.FNT_MAXHEIGHT[0]/2, 0, 3, -1);
						GfxManager.DrawFontInRectangle(canvas, PASSCUT_TEXTIDS, Main.ms_vTextMisc, null, 240, 427, 360, 0, 4, 30, 3, -1, false, true);
					}
				}									
					
				// Confirm is offered only after the popup has fully opened.
				if((ms_iResultsState==5 || ms_iResultsState==4 || ms_iResultsState==6) && ms_iResultsFrame>=6) Main.ms_iNavIconLeft=9;
				Main.ms_iNavIconRight=13;
			}
			else
			//*************************************************************************************
			//*************************************************************************************
			//*************************************************************************************
			if(Main.ms_iState!=19)
			{
				boolean bPassOn=false;
				// Once the question count is reached, the question box and timer follow answer 0's
				// offset, so they slide out with the answers.
				if(ms_iNumQuestion>=CHAL_NUMQ[ms_iGameChallenge])
					bPassOn=true;
									
				DrawGameBackground(canvas, 0, 162);				
				int QX=15, QY=QBOX_Y+(bPassOn?ms_iIntroAnswerOffsetX[0]:0);
				ModeQuiz.DrawQuestionBox(canvas, QX, QY, 480-2*QX, QBOX_HEIGHT);
	
				if(GfxManager.ms_zDrawRectFontStr[0]!=null)
				{
					int iTextPalette=0;
					if(Main.ms_iState==1)
						iTextPalette=BLINKINGQUESTION_PALSEQ[Main.ms_iFrame%BLINKINGQUESTION_PALSEQ.length];
					else
					if(Main.ms_iState==2 || Main.ms_iState==11)
					{					
						iTextPalette=0;
					}
					else
					{
						// During the first frame of a state, -1 suppresses the question text. In
						// states 28 and 29 it always does.
						if(Main.ms_iStateFrames>1 && Main.ms_iState!=28 && Main.ms_iState!=29)
						{
							if(Main.ms_iStateFrames==2 || (Main.ms_iState!=Main.ms_iNewState && Main.ms_iState!=2))
								iTextPalette=0x100;
							else
							{
								if(Main.ms_iState==3 || Main.ms_iState==2)
									iTextPalette=0x200;
								else
									iTextPalette=0;
							}
						}
						else
						{
							iTextPalette=-1;
						}
					}

					if(iTextPalette>=0)
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, iTextPalette|3, -1, false, false);
				}								
				
				if(CHAL_BLOCKS[ms_iGameChallenge][0]==1)
				{
					if(CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
					{
						// Chrono type 1 shows the answering player's whole time budget instead of
						// a per-question clock.
						DrawTime(canvas, "", 405, 142+(bPassOn?ms_iIntroAnswerOffsetX[0]:0), 0x193B72, 0x4683E7, (int)(ms_lTotalBuildedTime[ms_iAnsweringPlayer]-ms_lChoiceElapsedTime), (int)ms_lMaxBuildedTime[ms_iAnsweringPlayer], ms_bTimeRunningOut);
					}
					else
					if(Main.ms_iState==2 || Main.ms_iState==11)
					{					
						String zVal;
						// Challenge 4 shows the question's current value in the clock instead of
						// seconds.
						if(ms_iGameChallenge==4)
							zVal=""+ms_iCurrentQuestionValue;
						else
							zVal=""+((CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime)/1000);
						DrawTime(canvas, zVal, 405, 142, 0x193B72, 0x4683E7, (int)(CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					}
				}				
				
				if(Main.ms_iState==13)
				{
					if(Main.ms_iFrame>4 && Main.ms_iFrame%6>1) 
					{
						if(CHAL_BLOCKS[ms_iGameChallenge][0]==1 && CHAL_CHRONOTYPE[ms_iGameChallenge]==1)
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[(ms_bCorrectAnswer?2:3)], 240-((TIME_RADIUS*3)>>1), QBOX_Y+(QBOX_HEIGHT>>1), 8, 3, -1); 
						else
							GfxManager.DrawFont(canvas, 2, Main.ms_vTextMisc[(ms_bCorrectAnswer?2:3)], 240, QBOX_Y+(QBOX_HEIGHT>>1), 8, 3, -1);
					}
				}
				else
				if(Main.ms_iState==28 || Main.ms_iState==29)
				{
					ms_iBuzzCommentFrame++;
					if(ms_iBuzzCommentSt==0)
					{
						GfxManager.Draw(canvas, 184, 405, 142, 0, 0);
						GfxManager.DrawFontInRectangle(canvas, ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechX, ms_iSpeechY, ms_iSpeechWidth, 0, ms_iSpeechSpacingX, QBOXTEXT_SPACINGY, 3, ms_iBuzzCommentFrame*2, false, false);
					}
					else
						GfxManager.DrawEX(184, 405, 142, 256, 256-ms_iBuzzCommentFrame*26, 255, 0, 0);
				}
				
				if(ms_iGameChallenge==4 || ms_iGameChallenge==10)
				{
					int iX=301-ms_iIntroAnswerOffsetX[0], iY=ANSWERBG_Y, iW=160, iH=(((ANSWERBG_HEIGHT+ANSWERBG_SPACINGY)*4)-ANSWERBG_SPACINGY);
					Game.doSetColorInt(0);
					Game.doDrawRect(canvas, iX+1, iY+1, iW-1, iH-1);
					int iC=180;
					for(int y=0; y<10; y++)
					{
						// Ten horizontal bands, each 3 darker in red and green. The +1 in the band
						// height closes gaps left by integer division.
						Game.doSetColorRgb(iC-y*3, iC-y*3, 215);
						Game.doFillRect(canvas, iX, iY+(y*iH)/10, iW, iH/10+1);
					}
					
					if(Main.ms_iState==11)
					{
						// Lines are revealed in proportion to elapsed time. Example: with 20 lines
						// and half the time gone, 10 are drawn. State 13 shows them all, and state
						// 1 clears them.
						ms_iPictureIndex=(int)(PICTURE_COORDS[ms_iNumQuestion].length*ms_lChoiceElapsedTime/CHAL_TIME[ms_iGameChallenge]);
						ms_bPictureDraw=true;
					}
					else
					if(Main.ms_iState==13)
						ms_iPictureIndex=PICTURE_COORDS[ms_iNumQuestion].length;
					else
					if(Main.ms_iState==1)
					{
						ms_iPictureIndex=0;
						ms_bPictureDraw=false;
					}
					
					if(ms_bPictureDraw)
						for(int i=0; i<ms_iPictureIndex; i++)
						{
							// Picture coordinates are percentages of the box (0 to 100). Each line
							// is drawn with a black shadow offset by 1 px.
							int iX1=iX+((iW*PICTURE_COORDS[ms_iNumQuestion][i][0])/100), iY1=iY+((iH*PICTURE_COORDS[ms_iNumQuestion][i][1])/100), iX2=iX+((iW*PICTURE_COORDS[ms_iNumQuestion][i][2])/100), iY2=iY+((iH*PICTURE_COORDS[ms_iNumQuestion][i][3])/100);
							Game.doSetColorInt(0);
							Game.doDrawLine(canvas, iX1+1, iY1+1, iX2+1, iY2+1);
							Game.doSetColorInt(0xFFFFFF);
							Game.doDrawLine(canvas, iX1, iY1, iX2, iY2);								
						}
					Game.doSetColorInt(0xFFFFFF);
					Game.doDrawRect(canvas, iX, iY, iW-1, iH-1);
					Game.doDrawRect(canvas, iX+1, iY+1, iW-3, iH-3);
				}
				
				if(Main.ms_iState!=22) 
				{			
					int iOptionY=ANSWERBG_Y;
					int iAnswerChars=-1;
					for(int i=0; i<4; i++)
					{
						if(Main.ms_iState==2 || Main.ms_iState==1 || Main.ms_iState==23)
						{
							int SPEED=1;
							// Each answer starts 4 frames after the previous one. In state 2 the
							// offset halves each frame until it reaches 0, so the answers slide
							// in.
							if(Main.ms_iStateFrames>i*4)
							{
								if(Main.ms_iState==2)
								{							
									for(int ii=0; ii<SPEED; ii++) ms_iIntroAnswerOffsetX[i]=ms_iIntroAnswerOffsetX[i]/2;
								}
								else
								if(ms_iNumQuestion>0 || ms_iAnsweringPlayer>0)
								{
									if(ms_iIntroAnswerOffsetX[i]==0)
										ms_iIntroAnswerOffsetX[i]=-1;
									else 
										if(ms_iIntroAnswerOffsetX[i]>-480)
										{
											for(int ii=0; ii<SPEED; ii++) ms_iIntroAnswerOffsetX[i]=ms_iIntroAnswerOffsetX[i]<<1;
										}
								}								
							}	
						}													
						
						int paletteIdx=256;						
						boolean bSelected=false;
						if(ms_iGameChallenge!=7 && ms_iGameChallenge!=13)
						{
							if(Main.ms_iState==12)
							{
								if(ms_iSelectedAnswer==i)
									paletteIdx=BLINKINGANSWER_PALSEQ[Main.ms_iFrame%BLINKINGANSWER_PALSEQ.length];
							    bSelected=true;
							}
							else
							if(Main.ms_iState==13)
							{
								// In state 13 the answer with ID 0 is shown normally. The chosen
								// answer is highlighted, blinking every other frame when it is
								// that same answer.
								if(ms_iAnswerID[i]==0)
								{
									paletteIdx=0;
									bSelected=true;
								}
								if(ms_iSelectedAnswer==i && (!bSelected || (bSelected && Main.ms_iFrame%2==0)))
									paletteIdx=0x200;
							}
							else
							{
								if(ms_iSelectedAnswer==i)
									paletteIdx=0x200;
								else
									paletteIdx=0;
								if(ms_iSelectedAnswer==i)
									bSelected=true;
								else
									bSelected=false;
							}
						}
						else
						{
							if(ms_iSelectedAnswer==i)
								bSelected=true;
							else
								bSelected=false;
						}
						
						int iDrawY=iOptionY;
						// In the ordering challenges, result and idle states place each answer at
						// the row of its ID, showing the true order.
						if((ms_iGameChallenge==7 || ms_iGameChallenge==13) && (Main.ms_iState==13 || Main.ms_iState==5 || Main.ms_iState==1 || Main.ms_iState==29))
						{
							iDrawY=ANSWERBG_Y+ms_iAnswerID[i]*(ANSWERBG_HEIGHT+ANSWERBG_SPACINGY);
							paletteIdx=0;
						}
						
						ms_iAnswerBoxX1[i]=ms_iIntroAnswerOffsetX[i];
						ms_iAnswerBoxY1[i]=iDrawY;
						ms_iAnswerBoxX2[i]=ms_iIntroAnswerOffsetX[i]+297;
						ms_iAnswerBoxY2[i]=ANSWERBG_HEIGHT+iDrawY;
						if(Main.ms_iState!=26 && Main.ms_iState!=25)
						{
							DrawAnswerBox(canvas, ms_iIntroAnswerOffsetX[i], iDrawY, i, bSelected);
							// Question text is stored at BaseID; its answers follow at BaseID+1
							// onward.
							if(paletteIdx>=0)
								GfxManager.DrawFont(canvas, 0, Main.ms_vTextQuestions[ms_iGameThemes[ms_iQuestionType]][ms_iCurrentQuestionBaseID+ms_iAnswerID[i]+1], ANSWERBG_HEIGHT+ms_iIntroAnswerOffsetX[i]+2, iDrawY+((ANSWERBG_HEIGHT+ANSWERBG_SPACINGY)>>1), 1, 6|paletteIdx, iAnswerChars);
							iOptionY=ANSWERBG_HEIGHT+ANSWERBG_SPACINGY+iOptionY;
						}
					}
				}

				int iY=748-(bPassOn?ms_iIntroAnswerOffsetX[0]:0);
				
				if(ms_iGameChallenge==0)
				{
					iY-=53;
					int iX=14;
					int iW=270;
					// Rounds the bar width down to a multiple of 10 (270/10=27, 270). The medal
					// markers sit at threshold times cell width.
					int iINC=iW/10;
					iW=10*iINC;
					Game.doSetColorInt(0x3673D7);
					Game.doFillRect(canvas, iX, iY, iW+2, 53);
					
					for(int i=0; i<10; i++)
					{
						Game.doSetColorInt(0x3673D7);
						Game.doFillRect(canvas, i*iINC+iX+1, iY, iINC, 53);
						// One cell is lit per correct answer, up to ten.
						Game.doSetColorInt(i<ms_iCorrectAnswers[ms_iAnsweringPlayer]?0x6699FFFF:0x1C214C);
						Game.doFillRect(canvas, i*iINC+iX+2, iY+2, iINC-2, 53-4);
					}
					
					DrawAddorn(canvas, iX, iY-2, iW+2, 2, 0x3673D7, 0x1C214C, 0);
					DrawAddorn(canvas, iX, iY+53, iW+2, 2, 0x1C214C, 0x3673D7, 1);
					
					GfxManager.Draw(canvas, 169, MEDAL_PNTS[ms_iGameChallenge][0]*iINC+1, iY-3, 0, 0);
					GfxManager.Draw(canvas, 170, MEDAL_PNTS[ms_iGameChallenge][1]*iINC+1, iY-3, 0, 0);
					GfxManager.Draw(canvas, 171, MEDAL_PNTS[ms_iGameChallenge][2]*iINC+1, iY-3, 0, 0);
				}
				else				
				if(ms_iGameChallenge==3 || ms_iGameChallenge==9)
				{
					int iW=208, iX=(GfxManager.FNT_MAXHEIGHT[0]>>2)+60, iH=GfxManager.SPRITE_DATA[52][4];
					// The marker moves from iX+iW+2 toward iX+2 as elapsed time reaches CHAL_TIME.
					// With iW 208 and half the time gone it sits at iX+106.
					int iTimeBarX=(int)(iX+(iW)-(iW*(ms_lChoiceElapsedTime))/CHAL_TIME[ms_iGameChallenge]+1*2);
					GfxManager.Draw(canvas, 52, iX, iY, 0, 0);
					
		            if(Main.ms_iState==13 && ms_bCorrectAnswer)
					{
						// The fill grows toward the marker in proportion to ms_lAddingBuildedTime
						// over ms_lQuestionBuildedTime. The latter must be nonzero here.
						int ObtainedPoints=(int)((((iTimeBarX))-(iX))*ms_lAddingBuildedTime/ms_lQuestionBuildedTime);
						Game.doSetColorInt(0xCCCCFF);
						Game.doFillRect(canvas, iX, iY-(iH>>1)+3, ObtainedPoints, iH-2*3+1);
						for(int i=0; i<3; i++)
						{
							Game.doSetColorRgb(0x88-40*i, 0x88-40*i, 0xBB-40*i);
							Game.doFillRect(canvas, iX, iY-(iH>>1)+3-1-i, ObtainedPoints, 1);
							Game.doFillRect(canvas, iX, iY+(iH>>1)-3+i, ObtainedPoints, 1);
						}
					}
		            
					DrawTime(canvas, ms_iCurrentQuestionValue+"", 60, iY, 0x193B72, 0x4683E7, (int)(CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime), CHAL_TIME[ms_iGameChallenge], ms_bTimeRunningOut);
					GfxManager.Draw(canvas, 50, 60, iY, 0, 0);					
					
				    // The triangle marker is drawn only once the clock has started, when elapsed
				    // time is nonzero.
				    if((Main.ms_iState==11 || Main.ms_iState==12 || Main.ms_iState==13) && ms_lChoiceElapsedTime!=0)
				    {
						int ax=iTimeBarX-(30);
						int ay=iY-30-(iH>>2);
						int cx=iTimeBarX+(30);
						int cy=iY-30-(iH>>2);
						int bx=iTimeBarX;
						int by=iY-(iH>>2);
						Game.doSetColorInt(0x3673D7);
						Game.doFillTriangle(canvas, ax, ay, cx, cy, bx, by);
						
						Game.doSetColorInt(0x1C214C);
						Game.doDrawLine(canvas, ax, ay, cx, cy);
						Game.doDrawLine(canvas, ax+1, ay+1, cx-2, cy+1);
						Game.doDrawLine(canvas, ax, ay, bx, by);
						Game.doDrawLine(canvas, ax-1, ay, bx-1, by);									
						Game.doDrawLine(canvas, cx, cy, bx, by);
						Game.doDrawLine(canvas, cx+1, cy, bx+1, by);									
				    }
				}
				else
				if(ms_iGameChallenge==8)
				{
					int iBoxX=20, iBoxY=693, iBoxW=280, iBoxH=85;
					ModeQuiz.DrawQuestionBox(canvas, iBoxX, iBoxY, iBoxW, iBoxH);		
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], iBoxX<<1, iBoxY+42+1, 0, 6, -1);
				}
				else
				if(ms_iGameChallenge==1)
				{
				    // "-" binds tighter than ">>", so this is (480-width)/2, centring the sprite.
				    int iX=(480-(GfxManager.SPRITE_DATA[51][3])>>1);

					GfxManager.Draw(canvas, 51, iX, iY, 0, 0);
					int iONCLR=0;
					for(int i=0; i<CHAL_POINTS[ms_iGameChallenge].length; i++)
					{
						// Entries up to the current combo use palette 0; every later entry gets
						// 0x100. Entry 0 always uses palette 0.
						if(ms_iAnsweringPlayer>-1 && i<=ms_iCorrectCombo[ms_iAnsweringPlayer])
							iONCLR=0;
						GfxManager.DrawFont(canvas, 0, CHAL_POINTS[ms_iGameChallenge][i]+"", iX+HOTSEAT_HOTSPOTS[i], iY, 1, 3|iONCLR, -1);
						iONCLR=0x100;
					}
					
					if(Main.ms_iState==11 && ms_iCorrectCombo[ms_iAnsweringPlayer]>0)
					{
						ModeQuiz.DrawQuestionBox(canvas, 96, 820, 305, 32);
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[107], 240, 846, 0, 65, -1);
					}
				}
				else if(ms_iGameChallenge==2)
				{
					int iBoxX=20, iBoxY=693, iBoxW=40*7, iBoxH=85;
					ModeQuiz.DrawQuestionBox(canvas, iBoxX, iBoxY, iBoxW, iBoxH);		
					GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[94+ms_iGameThemes[0]], iBoxX<<1, iBoxY+42+1, 0, 6, -1);
					
					if(ms_bGambling)
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[108]+" - "+ms_iGamblingPnts, 240, 854-GfxManager.FNT_HEIGHT[1], 0, 65, -1);
					
					if(Main.ms_iState==25)
					{
						if(ms_iGamblingMode==1)
						{
							Menu.Draw(canvas);
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[109], 240, ModeQuiz.QBOX_Y+(ModeQuiz.QBOX_HEIGHT>>1), 0, 3, -1);
						}
						else
						if(ms_iGamblingMode==2)
						{
							GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[109], 240, ModeQuiz.QBOX_Y+(ModeQuiz.QBOX_HEIGHT>>1), 0, 3, -1);
							// The popup runs from -24 to 504, so its side borders sit off-screen.
							int iPOPUPX=-24;
							int iPOPUPW=480-2*iPOPUPX, iPOPUPY=321, iPOPUPH=213;
							DrawQuestionBox(canvas, iPOPUPX, iPOPUPY, iPOPUPW, iPOPUPH);							
							GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[110]+" ", -iPOPUPX, iPOPUPY+iPOPUPH/3, 4, 6, -1);
							GfxManager.DrawFont(canvas, 0, Main.ms_vTextMisc[111]+" ", -iPOPUPX, iPOPUPY+(iPOPUPH/3)*2, 4, 6, -1);
							GfxManager.DrawFont(canvas, 1, ms_iRoundScore[ms_iAnsweringPlayer]+"", iPOPUPX+480, iPOPUPY+iPOPUPH/3, 2, 10, -1);
							GfxManager.DrawFont(canvas, 1, ms_iGamblingPnts+"", iPOPUPX+480, iPOPUPY+(iPOPUPH/3)*2, 2, 10, -1);
							// The arrows show 3 of every 4 frames. Down only when the stake is
							// above 0; up only while the stake is below the round score and not at
							// the 9999 cap.
							if((Main.ms_iFrame&3)>=1)
							{
								ms_iArrowX1=iPOPUPX+480-5-GfxManager.FontStringWidth(1, ms_iGamblingPnts+"", 2);
								ms_iArrowY1=iPOPUPY+(iPOPUPH/3)*2;
								ms_iArrowX2=iPOPUPX+480+5;
								ms_iArrowY2=iPOPUPY+(iPOPUPH/3)*2;
								if(ms_iGamblingPnts>0)
									GfxManager.Draw(canvas, 16, ms_iArrowX1, ms_iArrowY1, 0, 0);
								if(ms_iRoundScore[ms_iAnsweringPlayer]>ms_iGamblingPnts && ms_iGamblingPnts!=9999)
									GfxManager.Draw(canvas, 17, ms_iArrowX2, ms_iArrowY2, 0, 0);
							}
						}					
					}
				}
				else if(ms_iGameChallenge==5 || ms_iGameChallenge==11)
				{
					if(Main.ms_iState==26)
					{
						Menu.Draw(canvas);
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[112], 240-((TIME_RADIUS*3)>>1), QBOX_Y+(QBOX_HEIGHT>>1), 0, 3, -1); 
					}					
					else
					{
					    int iFuseX=30+ms_iBombGfxH, iFuseY=712;
					    if(ms_iBombExpState==0)
						{						
							if(ms_iGameChallenge!=11)
							{
								if(Main.ms_iState!=22)
								{
									Game.doSetClip(canvas, 30, 712, ms_iBombClipW+ms_iBombGfxH, ms_iBombGfxH);
									GfxManager.Draw(canvas, 194, 30, 712, 0, 0);								
									Game.restoreSetClip(canvas);
						        }
								iFuseX+=ms_iBombClipW;
								int i=0;
								while(i<BOMB_FUSECOORDS.length && BOMB_FUSECOORDS[i][0]<=ms_iBombClipW) i++;
								iFuseY+=BOMB_FUSECOORDS[i][1];
								iFuseY+=((BOMB_FUSECOORDS[i+1][1]-BOMB_FUSECOORDS[i][1])*(BOMB_FUSECOORDS[i+1][0]-BOMB_FUSECOORDS[i][0]))/(BOMB_FUSECOORDS[i+1][0]-ms_iBombClipW);							
							}
							else
							{
								int iYellow=195;						
								// The blink interval in frames is the whole seconds left plus 1,
								// so blinking speeds up near the end. Example: 4.5 s left blinks
								// every 5 frames. iYellow is local, so the alternate sprite lasts
								// one frame.
								ms_iBombLimitFrame=1+(int)((CHAL_TIME[ms_iGameChallenge]-ms_lChoiceElapsedTime)/1000);
								if(ms_iBombExpFrame++>=ms_iBombLimitFrame)
								{
									ms_iBombExpFrame=0;
									iYellow++;
								}
								if(Main.ms_iState!=22)
									GfxManager.Draw(canvas, iYellow, 30, 712, 0, 0);
							}
								
							if(Main.ms_iState==11)
							{
								// The spark pulses between 40 and 49 px and swaps its two colours
								// every 3 frames.
								ms_iBombExpSize=40+(Main.ms_iFrame%10);
								GfxManager.DrawStar(canvas, iFuseX, iFuseY, ms_iBombExpSize>>1, ms_iBombExpSize>>2, 5,  Main.ms_iFrame*10, Main.ms_iFrame%6<3?0xFFFF00:0xFF0000);
								GfxManager.DrawStar(canvas, iFuseX, iFuseY, ms_iBombExpSize>>2, ms_iBombExpSize>>3, 5,  Main.ms_iFrame*10, Main.ms_iFrame%6<3?0xFF0000:0xFFFF00);
							}
							
						}
					    else 
					    if(ms_iBombExpState==1 && ms_iBombExpSize>0)
					    {
							GfxManager.DrawStar(canvas, 30+ms_iBombGfxH/2, 712+ms_iBombGfxH/2, ms_iBombExpSize>>1, ms_iBombExpSize>>2, 5,  Main.ms_iFrame<<4, Main.ms_iFrame%6<3?0xFFFF00:0xFF0000);
							GfxManager.DrawStar(canvas, 30+ms_iBombGfxH/2, 712+ms_iBombGfxH/2, ms_iBombExpSize>>2, ms_iBombExpSize>>3, 5,  Main.ms_iFrame<<4, Main.ms_iFrame%6<3?0xFF0000:0xFFFF00);
							Game.doSetColorInt(0x0FFFFFF);
							// Explosion: a white disc over the bomb on frame 1, and full-screen
							// white on frames 2 and 4.
							if(ms_iBombExpFrame==1)
								Game.doFillRoundRect(canvas, 30-(ms_iBombGfxH>>1), 712-(ms_iBombGfxH>>1), ms_iBombGfxH<<1, ms_iBombGfxH<<1, ms_iBombGfxH<<1, ms_iBombGfxH<<1);
							if(ms_iBombExpFrame==2 || ms_iBombExpFrame==4)
								Game.doFillRect(canvas, 0, 0, 480, 854);
					    }
					    
						if(ms_iGameChallenge==5)
						{
							ModeQuiz.DrawQuestionBox(canvas, 240-(96>>1), 851-GfxManager.FNT_MAXHEIGHT[0], 96, GfxManager.FNT_MAXHEIGHT[0]);
							GfxManager.DrawFont(canvas, 0, ms_iCorrectAnswers[ms_iAnsweringPlayer]+"/"+ms_iBombMinQuestions, 240, 854-(GfxManager.FNT_MAXHEIGHT[0]>>1)-3, 4, 3, -1);
						}
					}
				}
				else
				if(ms_iGameChallenge==7 || ms_iGameChallenge==13)
				{
				    int iX=30, iW=160, iH=(GfxManager.FNT_HEIGHT[0]+1)*4+26;
				    iY=671;
					ModeQuiz.DrawQuestionBox(canvas, iX, iY, iW, iH);		
					int iCELLW=80, iCELLH=GfxManager.FNT_HEIGHT[0];
					iX+=(iCELLW>>1);
					iY+=13;
	 				for(int i=0; i<ms_iOrderSelected.length; i++)
					{
						String zORDER;						
						int iCLR, iFONTCLR;
						// Placed positions show their 1-based answer number in that answer's
						// decoration colour. Pending ones show "?", and the next slot blinks every
						// 5 frames.
						if(i<ms_iOrderIndex)
						{
							zORDER=""+(ms_iOrderDraw[i]+1);
							iCLR=Menu.DECORATION_COLOR[ms_iOrderDraw[i]][0];
							iFONTCLR=0;
						}
						else
						{
							zORDER="?";
							iCLR=0x444444;
							iFONTCLR=0x200;
							if(i==ms_iOrderIndex && (Main.ms_iFrame%10)<5)
								iCLR=0x666666;
						}

						Game.doSetColorInt(0);
						Game.doFillRect(canvas, iX+2, iY, iCELLW-4, iCELLH+1);
						
						Game.doSetColorInt(iCLR);
						Game.doDrawRect(canvas, iX+3, iY+2, iCELLW-7, iCELLH-4);
						Game.doDrawRect(canvas, iX+4, iY+1, iCELLW-9, iCELLH-2);

						GfxManager.DrawFont(canvas, 0, zORDER, iX-5, iY, 0, iFONTCLR|0x11, -1);
						GfxManager.DrawFont(canvas, 0, zORDER, iX+iCELLW+5, iY, 0, iFONTCLR|0x11, -1);
						iY+=iCELLH+1;
					}
					// The hint shows after the first pick and until every position is filled.
					if(ms_iOrderIndex>0 && ms_iOrderIndex<ms_iOrderSelected.length)
					{
						ModeQuiz.DrawQuestionBox(canvas, 120, 801, 240, 49);	
						GfxManager.DrawFont(canvas, 1, Main.ms_vTextMisc[104], 240, 841, 0, 65, -1);
					}
				}
				else if(ms_iGameChallenge==15)
				{
				    int iPlayer=ms_iAnsweringPlayer;
				    // Draws the previous player when requested, wrapping from player 0 to the
				    // last.
				    if(ms_bDrawPrevPlayer) iPlayer=(ms_iAnsweringPlayer-1+ms_iNumContestants)%ms_iNumContestants;				    

					iY=748;
					int iPAN1X=40;
					GfxManager.Draw(canvas, 62, iPAN1X, iY, 0, 0);					
					GfxManager.Draw(canvas, 63, 480-iPAN1X, iY, 0, 0);					
					
					if(ms_lFinalTimeDealed[iPlayer]>0)
					{
						int iBEAMHMAX=GfxManager.SPRITE_DATA[62][4], iBEAMHMIN=GfxManager.SPRITE_DATA[62][4]>>2;
						int iBEAMSTART=iPAN1X+GfxManager.SPRITE_DATA[62][3], iBEAMEND=480-(iPAN1X+GfxManager.SPRITE_DATA[63][3]);
						int iXSTEP=12;
						// The beam length is the remaining time over twice the best player's dealt
						// time, so the best player's full time fills half the span.
						int iONX=(int)(iBEAMSTART+(iBEAMEND-iBEAMSTART)*(ms_lTotalBuildedTime[iPlayer]-ms_lChoiceElapsedTime)/(ms_lFinalTimeDealed[ms_iFinalBestPlayer]<<1));					
						for(int x=iBEAMSTART; x<iONX; x+=iXSTEP+1)
						{
							// Segments are 13 px apart. Height grows linearly from a quarter of
							// the sprite height to its full height, and colour blends from orange
							// to green.
							int iHY=iBEAMHMIN+((iBEAMHMAX-iBEAMHMIN)*(x-iBEAMSTART))/(iBEAMEND-iBEAMSTART);
							Game.doSetColorInt(GfxManager.GetBlendedColor(0xFFBB00, 0x44FF00, 255*(x-iBEAMSTART)/(iBEAMEND-iBEAMSTART)));						
							Game.doFillRect(canvas, x, iY-(iHY>>1), iXSTEP-1, iHY);
							Game.doSetColorInt(0xFFFFFF);
							Game.doDrawRect(canvas, x, iY-(iHY>>1), iXSTEP-2, iHY-1);
						}
					}					    	
					
				}
				else if(ms_iGameChallenge==4 || ms_iGameChallenge==10)
				{
					iY=748;
					int iX=160;
					DrawPlayer(canvas, 0, ms_iAnsweringPlayer, iX, iY, false);
					// The data panel sits at twice the face's x, i.e. 320.
					iX+=iX;
					
					DrawAddorn(canvas, iX-(PLYDATA_SIZEX>>1), iY-(PLYDATA_SIZEY>>1)-4, PLYDATA_SIZEX, 4, 0x3673D7, 0x1C214C, 0);
					DrawAddorn(canvas, iX-(PLYDATA_SIZEX>>1), iY-(PLYDATA_SIZEY>>1)+PLYDATA_SIZEY, PLYDATA_SIZEX, 4, 0x1C214C, 0x3673D7, 1);
					DrawPlayerData(canvas, ms_iAnsweringPlayer, iX, iY, true);
				}
				
				if(Main.ms_iState==25) 
				{
					// Confirm appears in the stake menu only once Menu.ms_iExtraX is 0.
					if((Menu.ms_iExtraX ==0))
						Main.ms_iNavIconLeft=9;
					else
						Main.ms_iNavIconLeft=-1;
					Main.ms_iNavIconRight=-1;
				}
				else if(Main.ms_iState==13 || Main.ms_iState==29 || Main.ms_iState==26 || (Main.ms_iState==1 && ms_iIntroAnswerOffsetX[3]<=-480) || (Main.ms_iState==28 && ms_iBuzzCommentSt==0)) 
				{
					Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				if(Main.ms_iState==11)
				{
					// In ordering challenges, confirm is hidden while the highlighted answer is
					// already placed.
					if(ms_bOrderSelected[ms_iSelectedAnswer] && (ms_iGameChallenge==7 || ms_iGameChallenge==13))
					{
						Main.ms_iNavIconLeft=-1;
						Log.d("I am in startAPP", "ms_bOrderSelected: "+ms_bOrderSelected[ms_iSelectedAnswer]);
					}
					else
						Main.ms_iNavIconLeft=9;
					Main.ms_iNavIconRight=13;
				}
				else
				{
					Main.ms_iNavIconLeft=-1;
					Main.ms_iNavIconRight=13;					
				}
			}						
			
			// The right icon is hidden unless menu activation is allowed. The menu overlay always
			// shows 9 and hides the right icon.
			if(ms_iMenuState==0)
				Main.DrawNavigationIcons(canvas, Main.ms_iNavIconLeft, ms_bAllowMenuActivation?Main.ms_iNavIconRight:-1);
			else
				Main.DrawNavigationIcons(canvas, 9, -1);
		}
		catch (Exception e) { e.printStackTrace(); Log.d("Buzz2", "Draw:::"+e.getMessage()); }
    }
}
