package com.sollanex.buzz.rachael;
import android.graphics.Canvas;

public class ModeQuiz
{
	// results screen state and frame counter
	static int						ms_iResultsState;
	static int						ms_iResultsFrame;
	
	// game mode and challenge
	static int						ms_iGameMode;
	static byte						ms_iGameChallenge;
	
	// contestant data (name and image)
	static String []					ms_zContestantName;
	static int []					ms_iContestantID;
	static int []					ms_iContestantGfx;
	static int []					ms_iContestantOldGfx;
	static int []					ms_iContestantAlpha;

	// contest result data
	static int []						ms_iTotalScore;
	static int []						ms_iRoundScore;
	static boolean []				ms_bNewPoints;
	static int []					ms_iNewPoints;
	static int []					ms_iNewPointsFrame;
	static int []					ms_iNewPtsBoxY;
	static int []					ms_iMultiMedals;
	static int						ms_iMedal;
	
	// state of the last answer
	static boolean ms_bCorrectAnswer;
	
	// time that the current state started
	static long ms_iStateInitTime;
	
	// amount of time this state has been paused for
	static long ms_lStatePausedTime;
	
	// player drawing constants
	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;
	static final int PLYDATA_SIZEY;
	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;

	// draw player algorithm
	static void DrawPlayer ( Canvas _g, int _iType, int _iContestIndex, int _iX, int _iY, boolean _bDrawData )
	{
		// For any other type no image is drawn and the data box is placed at 0, 0.
		int	iDataX		= 0,
			iDataY		= 0;

		// draw the player image
		if ( _iType == 0 || _iType == 1 )
		{
			int	iSize	= PLYFACE_SIZEX;
			int	iCol;

			// full screen size uses the character select face size
			if ( _iType == 1 )
				iSize	= ModeMenu.SLCHAR_FACE_SIZE;

			// draw a gradient background
			Game.doSetClip ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), iSize, iSize );
			for ( int i = 0; i < 10; i++ )
			{
				// Ten bands with blend weights 0, 25, 51 … 229, so the last band never reaches the
				// second colour fully.
				iCol	= GfxManager.GetBlendedColor ( 0x3673D7, 0x1C214C, i * 255 / 10 );
				Game.doSetColorInt ( iCol );
				// Each band is one pixel taller than iSize / 10 so integer rounding leaves no
				// gaps. For iSize 95, bands start every 9 or 10 pixels and are 10 high.
				Game.doFillRect ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ) + i * iSize / 10, iSize, ( iSize / 10 ) + 1 );
			}

			if ( _iType == 0 )
			{
				// The pose is rebuilt from the contestant's base frame on every draw, so offsets
				// never pile up across frames.
				ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116;
				if ( Main.ms_iState == 13 )
				{
					if ( ms_bCorrectAnswer )
						ms_iContestantGfx[_iContestIndex]	+= ( ( Main.ms_iStateFrames < 5 ) ? 2 : 3 );
					else
						ms_iContestantGfx[_iContestIndex]	+= ( ( Main.ms_iStateFrames < 5 ) ? 4 : 5 );
				}
				else if ( Main.ms_iState == 29 )
				{
					ms_iContestantGfx[_iContestIndex]	+= ( ( ms_bCorrectAnswer ) ? 3 : 5 );
				}
				else if ( Main.ms_iFrame % 100 < 20 )
					ms_iContestantGfx[_iContestIndex]++;

				// show battle summary medals
				if ( ms_iGameMode == 2 && Main.ms_iState == 31 && ms_iResultsState > 2 )
				{
					if ( ms_iMultiMedals[_iContestIndex] == 2 )
						ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116 + ( ( ms_iResultsFrame < 5 ) ? 2 : 3 );
					else
						ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 6 ) + 116 + ( ( ms_iResultsFrame < 5 ) ? 4 : 5 );
				}

				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex], _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), 0, 0 );
			}
			else
				GfxManager.Draw ( _g, ms_iContestantID[_iContestIndex] + 21, _iX, _iY, 0, 0 );

			Game.doSetColorInt ( 0x3673D7 );
			// The outline is drawn one pixel short so it stays inside the clip set above.
			Game.doDrawRect ( _g, _iX - ( iSize >> 1 ), _iY - ( iSize >> 1 ), iSize - 1, iSize - 1 );
			Game.restoreSetClip ( _g );

			// position data rect next to player
			iDataX	= _iX;
			iDataY	= _iY + PLYFACE_SIZEY;
		}

		// draw the full-body player character
		else if ( _iType == 2 )
		{
			ms_iContestantGfx[_iContestIndex]	= ( ms_iContestantID[_iContestIndex] * 7 ) + 74;
			GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 3, _iX, 854, 0, 0 );
			if ( ms_iContestantID[_iContestIndex] == 3 )
				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 6, _iX, 854, 0, 0 );

			if ( Main.ms_iState == 13 || Main.ms_iState == 29 )
				ms_iContestantGfx[_iContestIndex]	+= ( ( ms_bCorrectAnswer ) ? 1 : 2 );
			if ( ms_iGameMode == 0 && Main.ms_iState == 31 && ms_iResultsState > 2 )
				ms_iContestantGfx[_iContestIndex]	+= ( ( ms_iMedal > -1 ) ? 1 : 2 );

			// start a cross-fade when the pose changes
			if ( ms_iContestantGfx[_iContestIndex] != ms_iContestantOldGfx[_iContestIndex] && ms_iContestantAlpha[_iContestIndex] == 255 )
				ms_iContestantAlpha[_iContestIndex]	= 3;
			// The fade starts at 3 and steps by 63 (255 / 4), so it lands exactly on 255 after
			// four frames: 3, 66, 129, 192, 255. The == 255 tests rely on hitting 255 exactly, so
			// the start value and step must change together.
			if ( ms_iContestantAlpha[_iContestIndex] < 255 )
			{
				ms_iContestantAlpha[_iContestIndex]	+= 255 / 4;
				if ( ms_iContestantAlpha[_iContestIndex] == 255 )
					ms_iContestantOldGfx[_iContestIndex]	= ms_iContestantGfx[_iContestIndex];
			}

			if ( ms_iContestantAlpha[_iContestIndex] == 255 )
			{
				GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex], _iX, 854, 0, 0 );
				// The overlay shows for 15 of every 60 frames.
				if ( ms_iContestantGfx[_iContestIndex] != 97 && Main.ms_iFrame % 60 < 15 )
					GfxManager.Draw ( _g, ms_iContestantGfx[_iContestIndex] + 4, _iX, 854, 0, 0 );
			}
			else
			{
				GfxManager.DrawEX ( ms_iContestantGfx[_iContestIndex], _iX + 1 , 855, 256, 256, ms_iContestantAlpha[_iContestIndex], 0, 0 );
				// The outgoing pose uses the mirror alpha 318 - alpha. For alpha 66, 129 and 192
				// it gets 252, 189 and 126.
				GfxManager.DrawEX ( ms_iContestantOldGfx[_iContestIndex], _iX + 1, 855, 256, 256, 318 - ms_iContestantAlpha[_iContestIndex], 0, 0 );
			}

			GfxManager.Draw ( _g, 47, _iX, 854, 0, 0 );

			iDataX	= _iX;
			iDataY	= 854 - GfxManager.SPRITE_DATA[47][6] +
				( GfxManager.FNT_MAXHEIGHT[0] * 3 );
		}

		// draw player data (name, score, etc)
		if ( _bDrawData )
		{
			boolean	bBox	= false;

			// boxed data layout for battle modes
			if ( ms_iGameMode == 2 || ms_iGameChallenge == 4 )
				bBox	= true; 

			// position the data box on the question panel for these challenges, except on the results screen
			if ( ( ms_iGameChallenge == 1 || ms_iGameChallenge == 5 ) && Main.ms_iState != 31 )
				iDataY	= 748 - ( PLYDATA_SIZEY >> 1 ) - ( ( PLYDATA_SMALLBOX_Y2 + PLYDATA_SMALLBOX_H ) >> 1 );

			// draw the data for this player
			DrawPlayerData ( _g, _iContestIndex, iDataX, iDataY, bBox );
		}
	}

	// draw player data algorithm
	static void DrawPlayerData ( Canvas _g, int _iContestIndex, int _iX, int _iY, boolean _bBox )
	{
		int	iY	= _iY - ( PLYDATA_SIZEY >> 1 );

		// draw outlined boxes for score and name
		Game.doSetColorInt ( 0x1C214C );
		// Both boxes and both texts shift by the same ms_iNewPtsBoxY, so they move as one block.
		Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
		Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
		Game.doSetColorInt ( 0xFFFFFF );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iY + PLYDATA_SMALLBOX_Y1 + 1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iY + PLYDATA_SMALLBOX_Y2 + 1 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
		Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iY + PLYDATA_SMALLBOX_Y2 + ms_iNewPtsBoxY[_iContestIndex],
			PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );

		// draw the player score and name
		GfxManager.DrawFont ( _g, 0,
			( ( ms_iGameMode == 2 ) ? String.valueOf ( ms_iTotalScore[_iContestIndex] ) : String.valueOf ( ms_iRoundScore[_iContestIndex] ) ),
			_iX + 1, iY + PLYDATA_SMALLBOX_Y1 + ( PLYDATA_SMALLBOX_H >> 1 ) + 1 + ms_iNewPtsBoxY[_iContestIndex],
			1, 3, -1 );
		GfxManager.DrawFont ( _g, 0,
			ms_zContestantName[_iContestIndex], _iX + 1, iY + PLYDATA_SMALLBOX_Y2 + ( PLYDATA_SMALLBOX_H >> 1 ) + 1 + ms_iNewPtsBoxY[_iContestIndex],
			1, 3, -1 );

		// draw a tick / cross over the name box
		if ( Main.ms_iState == 13 )
		{
			int	iAlpha		= 255,
				iScale			= 256;
			long	iCurTime	= System.currentTimeMillis ();

			iCurTime	= iCurTime - ms_iStateInitTime + ms_lStatePausedTime;
			// The mark stays opaque for 2000 ms, then fades linearly to 0 at 4000 ms. At 3000 ms
			// the alpha is 128.
			if ( iCurTime > 2000 )
				iAlpha	= (int)( 255 - ( ( iCurTime - 2000 ) * 255 / 2000 ) );
			// The mark starts enlarged and shrinks: frames 0 to 5 give scales 555 down to 305,
			// then it snaps to 256.
			if ( Main.ms_iStateFrames < 6 )
				iScale	= ( ( 6 - Main.ms_iStateFrames ) * 50 ) + 255; 

			GfxManager.DrawEX ( ( ( ms_bCorrectAnswer ) ? 53 : 54 ),
				_iX + ( PLYFACE_SIZEX >> 1 ), iY + GfxManager.FNT_MAXHEIGHT[0], iScale, iScale, iAlpha, 0, 0 );
		}

		// new points effect
		if ( ms_bNewPoints[_iContestIndex] )
		{
			// The points text switches palette every two frames. The points box starts one
			// box-step above the score box.
			int	iPalette	= ( ( Main.ms_iFrame % 4 < 2 ) ? 0 : 512 ),
				iH		= PLYDATA_SMALLBOX_Y2 - PLYDATA_SMALLBOX_Y1 + 1,
				iPtsY		= iY + PLYDATA_SMALLBOX_Y1 - iH + 2;

			// slide the score past the player name frame by frame
			if ( ms_iNewPointsFrame[_iContestIndex] > 18 )
				iPtsY	+= iH * ( ms_iNewPointsFrame[_iContestIndex] - 18 ) / 2;

			// After frame 18 the box moves half a step per frame. By frame 22 it is two steps
			// down, at PLYDATA_SMALLBOX_Y2 + 3.
			Game.doSetColorInt ( 0x1C214C );
			Game.doFillRect ( _g, _iX + PLYDATA_SMALLBOX_X, iPtsY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H );
			Game.doSetColorInt ( 0xFFFFFF );
			Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X - 1, iPtsY + 1, PLYDATA_SMALLBOX_W + 1, PLYDATA_SMALLBOX_H - 2 );
			Game.doDrawRect ( _g, _iX + PLYDATA_SMALLBOX_X, iPtsY, PLYDATA_SMALLBOX_W - 1, PLYDATA_SMALLBOX_H );
			GfxManager.DrawFont ( _g, 0, ( ( ms_iNewPoints[_iContestIndex] > 0 ) ? "+" : "" ) + String.valueOf ( ms_iNewPoints[_iContestIndex] ),
				_iX, iPtsY + ( PLYDATA_SMALLBOX_H >> 1 ) + 1, 1,
				iPalette | 3, -1 );
		}
	}

	// adornment drawing; draws nothing
	static void DrawAddorn ( Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor1, int _iColor2, int _iDir )
	{
	}
}
