/*
 * Keeps a table of sprite sheets and of the sprite frames cut from them. It loads the sheets a
 * screen asks for and draws sprites, outlined text, word-wrapped text boxes, filled shapes and
 * simple particles onto Android canvases. InitSpriteManager has to run first, since it allocates
 * the bitmap table, the load list and the shared paint. A screen lists graphic indices with
 * ResetGraphics and AddGraphic or SetGraphics; LoadGraphics then loads what is missing, drops the
 * rest and moves the loading-bar counters. ReparteFrase fills the shared line buffers that
 * DrawFontInRectangle reads, and InsertParticle fills the pool that DrawParticles moves and
 * expires.
 */
package com.sollanex.buzz.legend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.InputStream;

import com.evsatix.buzzpack.R;

/**
 * Loads the sprite sheets and draws sprites, text and simple shapes for the 320x480 screen.
 * Text is drawn with the platform font at the FNT_HEIGHT sizes; bits 8 and up of a font flag
 * pick the text colour (the palette variant).
 */
public class GfxManager
{
	/**
	 * Number of graphic slots, equal to the 61 entries of GRAPHIC_FILES; it sizes both ms_Grafico
	 * and the load list.
	 */
	static final int MAX_GRAPHICS		= 61;
	/**
	 * Pool size: once this many particles are live, InsertParticle ignores new ones.
	 */
	static final int MAX_PARTICLES		= 128;

	/** Raw sheet of each graphic index; 0 where no graphic uses the index. */
	static final int GRAPHIC_FILES[] =
	{
		R.raw.logotyphon, R.raw.logoplayerx, R.raw.buzz_logo, R.raw.buzz_logo_small, R.raw.buzz_logo1,
		R.raw.fnt_small, R.raw.fnt_medium, R.raw.fnt_big, R.raw.fnt_extra, R.raw.fnt_small_y,
		R.raw.buzz_menuicons, R.raw.gui_elems, R.raw.buzz_menubg2, R.raw.buzz_select, R.raw.buzz_gamebg1a,
		R.raw.buzz_menubg3, 0, 0, R.raw.buzz_gamebg2a, R.raw.buzz_gamebg3a,
		R.raw.buzz_medals, R.raw.buzz_buzz, R.raw.buzzi_mini, 0, R.raw.buzz_box,
		R.raw.buzz_gamebg3b, R.raw.buzz_bomb1, R.raw.buzz_bomb2, R.raw.buzz_pie, R.raw.buzz_finalcount,
		R.raw.buzzi_timebuilder, R.raw.buzzi_hotchair, R.raw.buzzi_pointpicker, R.raw.buzzi_fastfinger, R.raw.buzzi_picturechal,
		R.raw.buzzi_bomb, R.raw.buzzi_piefight, R.raw.buzzi_orderchal, R.raw.buzzi_pointstealer, R.raw.buzzi_finalcount,
		R.raw.buzz_achievements, R.raw.buzzp_body1, R.raw.buzzp_body2, R.raw.buzzp_body3, R.raw.buzzp_body4,
		R.raw.buzzp_body5, R.raw.buzzp_body6, R.raw.buzzp_face1, R.raw.buzzp_face2, R.raw.buzzp_face3,
		R.raw.buzzp_face4, R.raw.buzzp_face5, R.raw.buzzp_face6, R.raw.buzz_piesight, R.raw.buzz_easel,
		R.raw.buzz_themeboard, R.raw.buzz_buzzchibi, R.raw.img1, R.raw.img2, R.raw.img3,
		R.raw.imgt,
	};

	/**
	 * One row a sprite: graphic, x and y in the sheet, width, height, pivot x and pivot y (from
	 * the sprite's top-left corner).
	 */
	static final short SPRITE_DATA[][] =
	{
		{ 0, 0, 0, 200, 100, 100, 50 },	// 0
		{ 1, 0, 0, 200, 100, 100, 50 },	// 1
		{ 2, 0, 0, 200, 80, 100, 40 },	// 2
		{ 3, 0, 0, 100, 40, 50, 20 },	// 3
		{ 4, 0, 0, 200, 100, 100, 50 },	// 4
		{ 5, 0, 0, 16, 16, 0, 0 },	// 5
		{ 6, 0, 0, 16, 16, 0, 0 },	// 6
		{ 7, 0, 0, 16, 16, 0, 0 },	// 7
		{ 8, 0, 0, 16, 16, 0, 0 },	// 8
		{ 11, 0, 0, 56, 32, 0, 32 },	// 9
		{ 11, 56, 0, 56, 32, 56, 32 },	// 10
		{ 11, 112, 0, 56, 32, 0, 32 },	// 11
		{ 11, 168, 0, 56, 32, 0, 32 },	// 12
		{ 11, 224, 0, 56, 32, 56, 32 },	// 13
		{ 11, 280, 0, 24, 14, 12, 14 },	// 14
		{ 11, 304, 0, 24, 14, 12, 0 },	// 15
		{ 11, 328, 0, 20, 24, 20, 12 },	// 16
		{ 11, 348, 0, 20, 24, 0, 12 },	// 17
		{ 12, 0, 0, 160, 240, 0, 0 },	// 18
		{ 15, 0, 0, 40, 100, 20, 0 },	// 19
		{ 15, 40, 0, 40, 60, 0, 0 },	// 20
		{ 13, 0, 0, 80, 80, 40, 40 },	// 21
		{ 13, 80, 0, 80, 80, 40, 40 },	// 22
		{ 13, 160, 0, 80, 80, 40, 40 },	// 23
		{ 13, 240, 0, 80, 80, 40, 40 },	// 24
		{ 13, 320, 0, 80, 80, 40, 40 },	// 25
		{ 13, 400, 0, 80, 80, 40, 40 },	// 26
		{ 13, 0, 80, 40, 40, 20, 20 },	// 27
		{ 13, 40, 80, 40, 40, 20, 20 },	// 28
		{ 13, 80, 80, 40, 40, 20, 20 },	// 29
		{ 13, 120, 80, 40, 40, 20, 20 },	// 30
		{ 13, 160, 80, 40, 40, 20, 20 },	// 31
		{ 13, 200, 80, 40, 40, 20, 20 },	// 32
		{ 10, 0, 0, 110, 110, 55, 55 },	// 33
		{ 10, 110, 0, 110, 110, 55, 55 },	// 34
		{ 10, 220, 0, 110, 110, 55, 55 },	// 35
		{ 10, 330, 0, 110, 110, 55, 55 },	// 36
		{ 10, 0, 110, 110, 110, 55, 55 },	// 37
		{ 10, 110, 110, 110, 110, 55, 55 },	// 38
		{ 10, 220, 110, 110, 110, 55, 55 },	// 39
		{ 19, 0, 0, 320, 120, 0, 180 },	// 40
		{ 14, 0, 0, 160, 240, 0, 0 },	// 41
		{ 14, 160, 0, 16, 16, 0, 0 },	// 42
		{ 25, 0, 0, 16, 16, 0, 0 },	// 43
		{ 24, 0, 0, 300, 20, 150, 20 },	// 44
		{ 24, 0, 20, 300, 20, 150, 0 },	// 45
		{ 18, 0, 0, 40, 40, 0, 0 },	// 46
		{ 24, 300, 20, 76, 90, 38, 90 },	// 47
		{ 19, 0, 120, 320, 50, 0, 0 },	// 48
		{ 24, 376, 20, 16, 16, 0, 0 },	// 49
		{ 24, 392, 20, 44, 44, 22, 22 },	// 50
		{ 24, 0, 110, 280, 34, 0, 0 },	// 51
		{ 24, 0, 144, 240, 16, 0, 0 },	// 52
		{ 24, 240, 144, 36, 36, 18, 18 },	// 53
		{ 24, 276, 144, 36, 36, 18, 18 },	// 54
		{ 55, 0, 0, 240, 200, 120, 100 },	// 55
		{ 54, 0, 0, 16, 16, 0, 0 },	// 56
		{ 28, 0, 0, 44, 44, 22, 22 },	// 57
		{ 28, 44, 0, 44, 20, 22, 10 },	// 58
		{ 28, 88, 0, 44, 44, 22, 22 },	// 59
		{ 28, 132, 0, 44, 44, 22, 22 },	// 60
		{ 53, 0, 0, 44, 44, 22, 22 },	// 61
		{ 29, 0, 0, 20, 40, 0, 20 },	// 62
		{ 29, 20, 0, 20, 40, 20, 20 },	// 63
		{ 30, 0, 0, 200, 200, 100, 100 },	// 64
		{ 31, 0, 0, 200, 200, 100, 100 },	// 65
		{ 32, 0, 0, 200, 200, 100, 100 },	// 66
		{ 33, 0, 0, 200, 200, 100, 100 },	// 67
		{ 34, 0, 0, 200, 200, 100, 100 },	// 68
		{ 35, 0, 0, 200, 200, 100, 100 },	// 69
		{ 36, 0, 0, 200, 200, 100, 100 },	// 70
		{ 37, 0, 0, 200, 200, 100, 100 },	// 71
		{ 38, 0, 0, 200, 200, 100, 100 },	// 72
		{ 39, 0, 0, 200, 200, 100, 100 },	// 73
		{ 41, 0, 0, 50, 50, 25, 170 },	// 74
		{ 41, 50, 0, 50, 50, 25, 170 },	// 75
		{ 41, 100, 0, 50, 50, 25, 170 },	// 76
		{ 41, 150, 0, 70, 150, 35, 150 },	// 77
		{ 41, 220, 0, 30, 8, 15, 160 },	// 78
		{ 41, 250, 0, 8, 8, 4, 4 },	// 79
		{ 41, 258, 0, 70, 20, 35, 110 },	// 80
		{ 42, 0, 0, 50, 50, 25, 170 },	// 81
		{ 42, 50, 0, 50, 50, 25, 170 },	// 82
		{ 42, 100, 0, 50, 50, 25, 170 },	// 83
		{ 42, 150, 0, 70, 150, 35, 150 },	// 84
		{ 42, 220, 0, 30, 8, 15, 160 },	// 85
		{ 42, 250, 0, 8, 8, 4, 4 },	// 86
		{ 42, 258, 0, 70, 20, 35, 110 },	// 87
		{ 43, 0, 0, 50, 50, 25, 170 },	// 88
		{ 43, 50, 0, 50, 50, 25, 170 },	// 89
		{ 43, 100, 0, 50, 50, 25, 170 },	// 90
		{ 43, 150, 0, 70, 150, 35, 150 },	// 91
		{ 43, 220, 0, 30, 8, 15, 160 },	// 92
		{ 43, 250, 0, 8, 8, 4, 4 },	// 93
		{ 43, 258, 0, 70, 20, 35, 110 },	// 94
		{ 44, 0, 0, 50, 50, 25, 170 },	// 95
		{ 44, 50, 0, 50, 50, 25, 170 },	// 96
		{ 44, 100, 0, 50, 50, 25, 170 },	// 97
		{ 44, 150, 0, 70, 150, 35, 150 },	// 98
		{ 44, 220, 0, 30, 8, 15, 160 },	// 99
		{ 44, 250, 0, 8, 8, 4, 4 },	// 100
		{ 44, 258, 0, 70, 20, 35, 110 },	// 101
		{ 45, 0, 0, 50, 50, 25, 170 },	// 102
		{ 45, 50, 0, 50, 50, 25, 170 },	// 103
		{ 45, 100, 0, 50, 50, 25, 170 },	// 104
		{ 45, 150, 0, 70, 150, 35, 150 },	// 105
		{ 45, 220, 0, 30, 8, 15, 160 },	// 106
		{ 45, 250, 0, 8, 8, 4, 4 },	// 107
		{ 45, 258, 0, 70, 20, 35, 110 },	// 108
		{ 46, 0, 0, 50, 50, 25, 170 },	// 109
		{ 46, 50, 0, 50, 50, 25, 170 },	// 110
		{ 46, 100, 0, 50, 50, 25, 170 },	// 111
		{ 46, 150, 0, 70, 150, 35, 150 },	// 112
		{ 46, 220, 0, 30, 8, 15, 160 },	// 113
		{ 46, 250, 0, 8, 8, 4, 4 },	// 114
		{ 46, 258, 0, 70, 20, 35, 110 },	// 115
		{ 47, 0, 0, 55, 55, 0, 0 },	// 116
		{ 47, 55, 0, 55, 55, 0, 0 },	// 117
		{ 47, 110, 0, 55, 55, 0, 0 },	// 118
		{ 47, 165, 0, 55, 55, 0, 0 },	// 119
		{ 47, 220, 0, 55, 55, 0, 0 },	// 120
		{ 47, 275, 0, 55, 55, 0, 0 },	// 121
		{ 48, 0, 0, 55, 55, 0, 0 },	// 122
		{ 48, 55, 0, 55, 55, 0, 0 },	// 123
		{ 48, 110, 0, 55, 55, 0, 0 },	// 124
		{ 48, 165, 0, 55, 55, 0, 0 },	// 125
		{ 48, 220, 0, 55, 55, 0, 0 },	// 126
		{ 48, 275, 0, 55, 55, 0, 0 },	// 127
		{ 49, 0, 0, 55, 55, 0, 0 },	// 128
		{ 49, 55, 0, 55, 55, 0, 0 },	// 129
		{ 49, 110, 0, 55, 55, 0, 0 },	// 130
		{ 49, 165, 0, 55, 55, 0, 0 },	// 131
		{ 49, 220, 0, 55, 55, 0, 0 },	// 132
		{ 49, 275, 0, 55, 55, 0, 0 },	// 133
		{ 50, 0, 0, 55, 55, 0, 0 },	// 134
		{ 50, 55, 0, 55, 55, 0, 0 },	// 135
		{ 50, 110, 0, 55, 55, 0, 0 },	// 136
		{ 50, 165, 0, 55, 55, 0, 0 },	// 137
		{ 50, 220, 0, 55, 55, 0, 0 },	// 138
		{ 50, 275, 0, 55, 55, 0, 0 },	// 139
		{ 51, 0, 0, 55, 55, 0, 0 },	// 140
		{ 51, 55, 0, 55, 55, 0, 0 },	// 141
		{ 51, 110, 0, 55, 55, 0, 0 },	// 142
		{ 51, 165, 0, 55, 55, 0, 0 },	// 143
		{ 51, 220, 0, 55, 55, 0, 0 },	// 144
		{ 51, 275, 0, 55, 55, 0, 0 },	// 145
		{ 52, 0, 0, 55, 55, 0, 0 },	// 146
		{ 52, 55, 0, 55, 55, 0, 0 },	// 147
		{ 52, 110, 0, 55, 55, 0, 0 },	// 148
		{ 52, 165, 0, 55, 55, 0, 0 },	// 149
		{ 52, 220, 0, 55, 55, 0, 0 },	// 150
		{ 52, 275, 0, 55, 55, 0, 0 },	// 151
		{ 22, 0, 0, 40, 40, 20, 20 },	// 152
		{ 22, 40, 0, 40, 40, 20, 20 },	// 153
		{ 22, 80, 0, 40, 40, 20, 20 },	// 154
		{ 22, 120, 0, 40, 40, 20, 20 },	// 155
		{ 22, 160, 0, 40, 40, 20, 20 },	// 156
		{ 22, 200, 0, 40, 40, 20, 20 },	// 157
		{ 22, 240, 0, 40, 40, 20, 20 },	// 158
		{ 22, 280, 0, 40, 40, 20, 20 },	// 159
		{ 22, 320, 0, 40, 40, 20, 20 },	// 160
		{ 22, 360, 0, 40, 40, 20, 20 },	// 161
		{ 22, 400, 0, 44, 44, 22, 22 },	// 162
		{ 20, 0, 0, 64, 64, 32, 32 },	// 163
		{ 20, 64, 0, 64, 64, 32, 32 },	// 164
		{ 20, 128, 0, 64, 64, 32, 32 },	// 165
		{ 20, 192, 0, 40, 40, 20, 20 },	// 166
		{ 20, 232, 0, 40, 40, 20, 20 },	// 167
		{ 20, 272, 0, 40, 40, 20, 20 },	// 168
		{ 20, 312, 0, 16, 16, 8, 8 },	// 169
		{ 20, 328, 0, 16, 16, 8, 8 },	// 170
		{ 20, 344, 0, 16, 16, 8, 8 },	// 171
		{ 21, 0, 0, 110, 200, 0, 200 },	// 172
		{ 21, 110, 0, 110, 200, 0, 200 },	// 173
		{ 21, 220, 0, 110, 200, 0, 200 },	// 174
		{ 21, 330, 0, 110, 200, 0, 200 },	// 175
		{ 21, 0, 200, 110, 200, 0, 200 },	// 176
		{ 21, 110, 200, 110, 200, 0, 200 },	// 177
		{ 21, 220, 200, 110, 200, 0, 200 },	// 178
		{ 21, 330, 200, 110, 200, 0, 200 },	// 179
		{ 21, 0, 400, 110, 200, 0, 200 },	// 180
		{ 21, 110, 400, 110, 200, 0, 200 },	// 181
		{ 21, 220, 400, 8, 8, 0, 0 },	// 182
		{ 21, 228, 400, 8, 8, 0, 0 },	// 183
		{ 56, 0, 0, 70, 80, 35, 40 },	// 184
		{ 21, 236, 400, 8, 8, 0, 0 },	// 185
		{ 40, 0, 0, 48, 48, 24, 48 },	// 186
		{ 40, 48, 0, 48, 48, 24, 48 },	// 187
		{ 40, 96, 0, 48, 48, 24, 48 },	// 188
		{ 40, 144, 0, 48, 48, 24, 48 },	// 189
		{ 40, 192, 0, 48, 48, 24, 48 },	// 190
		{ 40, 240, 0, 48, 48, 24, 48 },	// 191
		{ 40, 288, 0, 48, 48, 24, 48 },	// 192
		{ 40, 336, 0, 48, 48, 24, 48 },	// 193
		{ 26, 0, 0, 258, 48, 0, 0 },	// 194
		{ 27, 0, 0, 48, 48, 0, 0 },	// 195
		{ 27, 48, 0, 48, 48, 0, 0 },	// 196
		{ 57, 0, 0, 320, 200, 0, 0 },	// 197
		{ 58, 0, 0, 320, 200, 0, 0 },	// 198
		{ 59, 0, 0, 320, 200, 0, 0 },	// 199
		{ 60, 0, 0, 320, 200, 0, 0 },	// 200
	};

	/** Text heights of fonts 0..3 (small, medium, big, extra) and their line heights. */
	static final byte FNT_HEIGHT[]		= { 12, 16, 22, 26 };
	/**
	 * DrawFontInRectangle uses these as the space the bubble leaves above the first line's anchor
	 * y.
	 */
	static final byte FNT_MAXHEIGHT[]	= { 15, 20, 26, 30 };

	/** Text colour of each palette variant (flags >> 8). */
	static final int FNT_COLORS[]		= { 0xffffff, 0xffe040, 0x60e0ff, 0xff9040, 0x80ff80 };

	/** Sine table, 512 steps a turn, 16.16 fixed point. */
	static final int SINCOS[] = new int[512];
	/**
	 * Fills the table once at class load: entry i is sin(i * pi / 256) scaled by 65536, so
	 * SINCOS[128] is 65536 and SINCOS[384] is -65536. The cosine of step a is read at (a + 128) %
	 * 512.
	 */
	static
	{
		for ( int i = 0; i < 512; i++ )
			SINCOS[i] = (int) Math.round( Math.sin( i * Math.PI / 256 ) * 65536 );
	}

	/**
	 * Per graphic index, slot 0 holds the decoded Bitmap, or null when it is not loaded, and slot
	 * 1 holds the palette bytes from SetPalettes; LoadGraphics only ever clears slot 0.
	 */
	static Object		ms_Grafico[][];
	/**
	 * Graphic indices requested for the next LoadGraphics; only the first ms_iNumGraphicsToLoad
	 * entries count, and the same index may appear more than once.
	 */
	static short		ms_iGraphicsToLoad[];
	static int			ms_iNumGraphicsToLoad;
	static Canvas		ms_Graphics;
	/**
	 * Canvas of the current frame, set by PrepareSpriteManagerFrame; DrawEX draws nothing while it
	 * is null.
	 */
	static Canvas		ms_FrameGraphics;
	/**
	 * Shared paint, used only for the speech bubble in DrawFontInRectangle; every other draw
	 * builds its own Paint.
	 */
	static Paint		ms_Paint;

	/**
	 * Loading-bar state: LoadGraphics resets the frame, counts current up towards total and clears
	 * the active flag when it is done.
	 */
	static boolean		ms_bLoadingBarActive;
	static int			ms_iLoadingBarFrame;
	static int			ms_iLoadingBarCurrent;
	/**
	 * Nonzero from the start, so current / total is defined before any load.
	 */
	static int			ms_iLoadingBarTotal = 1;

	/**
	 * Output of ReparteFrase: up to 64 wrapped lines, each with the palette offset of the text it
	 * came from, plus the line count. DrawFontInRectangle reads them, so each ReparteFrase
	 * replaces what the one before it left.
	 */
	static String		ms_zDrawRectFontStr[] = new String[64];
	static int			ms_iDrawRectFontPal[] = new int[64];
	static int			ms_iDrawRectFontLines;

	/**
	 * Particle pool: rows 0 to ms_iNumParticles - 1 are live, each holding x, y, vx, vy, ax and
	 * ay, then the remaining life and a 0xRRGGBB colour.
	 */
	static int			ms_iParticles[][] = new int[MAX_PARTICLES][8];
	static int			ms_iNumParticles;

	/**
	 * Must run before loading, drawing sprites or SetPalettes, since ms_Grafico and the load list
	 * are null until here; calling it again forgets every loaded bitmap.
	 */
	static void InitSpriteManager()
	{
		ms_Grafico			= new Object[MAX_GRAPHICS][2];
		ms_iGraphicsToLoad	= new short[MAX_GRAPHICS];
		ms_Graphics			= new Canvas();
		ms_Paint			= new Paint( Paint.ANTI_ALIAS_FLAG );
	}

	/** Empties the list of graphics to load. Loaded graphics stay until another list leaves them out. */
	static void ResetGraphics()
	{
		ms_iNumGraphicsToLoad = 0;
	}

	/**
	 * Appends with no duplicate or space check, so more than MAX_GRAPHICS calls since the last
	 * reset throw ArrayIndexOutOfBoundsException. A duplicate is loaded once but counted twice on
	 * the loading bar.
	 */
	static void AddGraphic( int _iGraphic )
	{
		ms_iGraphicsToLoad[ms_iNumGraphicsToLoad++] = (short) _iGraphic;
	}

	/**
	 * Replaces the load list with _iGraphics, kept in the same order.
	 */
	static void SetGraphics( short _iGraphics[] )
	{
		ms_iNumGraphicsToLoad = 0;
		for ( int i = 0; i < _iGraphics.length; i++ )
			AddGraphic( _iGraphics[i] );
	}

	/** Keeps the palette variants of a font graphic; variant n of its text uses palette _iPalettes[n]. */
	static void SetPalettes( int _iGraphic, byte _iPalettes[] )
	{
		// Kept in slot 1, which LoadGraphics never clears, so the palettes outlive an unload of
		// the bitmap.
		ms_Grafico[_iGraphic][1] = _iPalettes;
	}

	/** Loads each listed graphic that isn't loaded yet; listed graphics already loaded stay, unlisted ones are dropped. */
	static void LoadGraphics()
	{
		// The first pass drops each bitmap whose index is not in the list, before any new sheet is
		// decoded; the inner loop is a linear search of the list for each of the 61 indices.
		for ( int g = 0; g < MAX_GRAPHICS; g++ )
		{
			boolean bListed = false;
			for ( int i = 0; i < ms_iNumGraphicsToLoad; i++ )
				if ( ms_iGraphicsToLoad[i] == g )
					bListed = true;
			if ( !bListed )
				ms_Grafico[g][0] = null;
		}
		ms_iLoadingBarFrame		= 0;
		ms_iLoadingBarCurrent	= 0;
		// The extra 1 keeps the bar short of full until the end: with 3 listed graphics, total is
		// 4, current runs from 0 to 3 in the loop and becomes 4 only after it.
		ms_iLoadingBarTotal		= ms_iNumGraphicsToLoad + 1;
		for ( int i = 0; i < ms_iNumGraphicsToLoad; i++ )
		{
			int g = ms_iGraphicsToLoad[i];
			// Skips sheets that are already loaded and indices whose file entry is 0; a failed
			// decode leaves null, so a later LoadGraphics tries that sheet again.
			if ( ms_Grafico[g][0] == null && GRAPHIC_FILES[g] != 0 )
				ms_Grafico[g][0] = getResourceImage( GRAPHIC_FILES[g] );
			ms_iLoadingBarCurrent++;
		}
		ms_iLoadingBarCurrent	= ms_iLoadingBarTotal;
		ms_bLoadingBarActive	= false;
	}

	/**
	 * Decodes a raw resource through Buzz.context's resources. Any exception, a missing resource
	 * included, yields null, which Draw and DrawEX treat as nothing to draw.
	 */
	static Bitmap getResourceImage( int _iResID )
	{
		try
		{
			InputStream in = Buzz.context.getResources().openRawResource( _iResID );
			try
			{
				return BitmapFactory.decodeStream( in );
			}
			finally
			{
				// Closes the stream whether decoding returned or threw; an exception from close
				// also ends in the null return.
				in.close();
			}
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	/** Remembers the frame's canvas for DrawEX, which takes none. */
	static void PrepareSpriteManagerFrame( Canvas _g )
	{
		ms_FrameGraphics = _g;
	}

	/** Draws a sprite with its pivot at (x, y); _iTrans 2 mirrors it, 3 turns it half round. */
	static void Draw( Canvas _g, int _iSprite, int _iX, int _iY, int _iAnchor, int _iTrans )
	{
		// A sheet that is not loaded makes the call do nothing rather than fail.
		Bitmap img = (Bitmap) ms_Grafico[SPRITE_DATA[_iSprite][0]][0];
		if ( img == null )
			return;
		short s[] = SPRITE_DATA[_iSprite];
		// Source rectangle from the row's x, y, width and height; for example, sprite 22 takes x
		// 80 to 160 and y 0 to 80 of graphic 13.
		Rect src = new Rect( s[1], s[2], s[1] + s[3], s[2] + s[4] );
		if ( _iTrans == 0 )
		{
			// Unflipped, the top-left corner lands at the anchor minus the pivot, so sprite 22
			// drawn at (100, 100) covers (60, 60) to (140, 140).
			int x = _iX - s[5], y = _iY - s[6];
			_g.drawBitmap( img, src, new Rect( x, y, x + s[3], y + s[4] ), null );
			return;
		}
		_g.save();
		_g.translate( _iX, _iY );
		// Any nonzero _iTrans mirrors horizontally, and only 3 also flips vertically. The canvas
		// is moved to (x, y) first and the destination is relative to the pivot, so the pivot
		// stays on (x, y) after the flip.
		_g.scale( -1, _iTrans == 3 ? -1 : 1 );
		_g.drawBitmap( img, src, new Rect( -s[5], -s[6], s[3] - s[5], s[4] - s[6] ), null );
		// Undoes the translate and the scale so later draws on _g are unaffected.
		_g.restore();
	}

	/** Draws a sprite on the frame's canvas scaled about its pivot (256 = 1.0 an axis), alpha 0..255. */
	static void DrawEX( int _iSprite, int _iX, int _iY, int _iScaleX, int _iScaleY, int _iAlpha, int _iP, int _iQ )
	{
		Bitmap img = (Bitmap) ms_Grafico[SPRITE_DATA[_iSprite][0]][0];
		// A zero scale or an alpha at or below 0 draws nothing; an alpha above 255 is clamped just
		// below.
		if ( img == null || ms_FrameGraphics == null || _iScaleX == 0 || _iScaleY == 0 || _iAlpha <= 0 )
			return;
		short s[] = SPRITE_DATA[_iSprite];
		// Bitmap filtering smooths the sprite when it is scaled.
		Paint p = new Paint( Paint.FILTER_BITMAP_FLAG );
		p.setAlpha( Math.min( _iAlpha, 255 ) );
		Canvas g = ms_FrameGraphics;
		g.save();
		g.translate( _iX, _iY );
		// 256 maps to 1.0, so 128 halves an axis and -256 mirrors it about the pivot.
		g.scale( _iScaleX / 256f, _iScaleY / 256f );
		g.drawBitmap( img, new Rect( s[1], s[2], s[1] + s[3], s[2] + s[4] ), new Rect( -s[5], -s[6], s[3] - s[5], s[4] - s[6] ), p );
		g.restore();
	}

	/**
	 * Builds a new bold anti-aliased paint on every call, sized to the font's FNT_HEIGHT.
	 */
	static Paint FontPaint( int _iFont, int _iSpacingX )
	{
		Paint p = new Paint( Paint.ANTI_ALIAS_FLAG );
		p.setTypeface( Typeface.DEFAULT_BOLD );
		p.setTextSize( FNT_HEIGHT[_iFont] );
		// Letter spacing is given in ems, so the pixel spacing is divided by the text size:
		// spacing 2 on font 1 (size 16) gives 0.125 em, about 2 pixels.
		p.setLetterSpacing( (float) _iSpacingX / FNT_HEIGHT[_iFont] );
		return p;
	}

	static int FontStringWidth( int _iFont, String _zText, int _iSpacingX )
	{
		if ( _zText == null )
			return 0;
		// The width is truncated to whole pixels; a null text measures 0.
		return (int) FontPaint( _iFont, _iSpacingX ).measureText( _zText );
	}

	/**
	 * Draws text anchored at (x, y) by the Game anchor bits in _iFlags & 0xFF, in the colour of
	 * palette variant _iFlags >> 8, showing only the first _iChars characters unless it is -1.
	 */
	static void DrawFont( Canvas _g, int _iFont, String _zText, int _iX, int _iY, int _iSpacingX, int _iFlags, int _iChars )
	{
		if ( _zText == null )
			return;
		// A count at or beyond the length, or -1, shows the whole text.
		if ( _iChars >= 0 && _iChars < _zText.length() )
			_zText = _zText.substring( 0, _iChars );
		Paint p = FontPaint( _iFont, _iSpacingX );
		float w = p.measureText( _zText );
		float x = _iX;
		// HCENTER wins over RIGHT; with neither set, x is the left edge.
		if ( ( _iFlags & Game.HCENTER ) != 0 )
			x -= w / 2;
		else if ( ( _iFlags & Game.RIGHT ) != 0 )
			x -= w;
		Paint.FontMetrics fm = p.getFontMetrics();
		// Ascent is negative, so by default the top of the text sits at _iY. VCENTER centres the
		// text between ascent and descent, BOTTOM puts the descent line at _iY, and BASELINE puts
		// the baseline there.
		float y = _iY - fm.ascent;
		if ( ( _iFlags & Game.VCENTER ) != 0 )
			y = _iY - ( fm.ascent + fm.descent ) / 2;
		else if ( ( _iFlags & Game.BOTTOM ) != 0 )
			y = _iY - fm.descent;
		else if ( ( _iFlags & Game.BASELINE ) != 0 )
			y = _iY;
		// The palette wraps modulo the 5 colours, so flags 0x0701 pick 7 % 5 = 2.
		int iPal = ( _iFlags >> 8 ) % FNT_COLORS.length;
		// The 3-pixel black stroke is drawn first and the coloured fill on top of it, so the fill
		// covers the inner half of the outline.
		p.setStyle( Paint.Style.STROKE );
		p.setStrokeWidth( 3 );
		p.setColor( Color.BLACK );
		_g.drawText( _zText, x, y, p );
		p.setStyle( Paint.Style.FILL );
		p.setColor( 0xff000000 | FNT_COLORS[iPal] );
		_g.drawText( _zText, x, y, p );
	}

	/**
	 * Splits the texts _iIDs point at into lines no wider than _iWidth, into ms_zDrawRectFontStr
	 * (with each line's palette in ms_iDrawRectFontPal), and returns the number of lines.
	 */
	static byte ReparteFrase( short _iIDs[], String _zTexts[], byte _iPal[], int _iWidth, int _iFont, int _iSpacingX )
	{
		int iLines = 0;
		for ( int k = 0; k < _iIDs.length; k++ )
		{
			// A null text still yields one empty line.
			String zText = _zTexts[_iIDs[k]];
			if ( zText == null )
				zText = "";
			// Limit -1 keeps trailing empty parts, so "A\n" gives two lines, the second one empty.
			String zParts[] = zText.split( "\n", -1 );
			for ( int n = 0; n < zParts.length; n++ )
			{
				String zLine = "";
				String zWords[] = zParts[n].split( " " );
				for ( int w = 0; w < zWords.length; w++ )
				{
					String zTry = zLine.length() == 0 ? zWords[w] : zLine + " " + zWords[w];
					// Greedy wrap: a word starts a new line only when the current line is not
					// empty and would grow past _iWidth, so a single word that is too wide stays
					// whole on its own line. Once 63 lines are stored, no more breaks are made and
					// words keep joining the current line.
					if ( zLine.length() > 0 && FontStringWidth( _iFont, zTry, _iSpacingX ) > _iWidth && iLines < ms_zDrawRectFontStr.length - 1 )
					{
						// Each line takes the palette of the text it came from, or 0 when _iPal is
						// null.
						ms_iDrawRectFontPal[iLines] = _iPal == null ? 0 : _iPal[k];
						ms_zDrawRectFontStr[iLines++] = zLine;
						zTry = zWords[w];
					}
					zLine = zTry;
				}
				ms_iDrawRectFontPal[iLines] = _iPal == null ? 0 : _iPal[k];
				ms_zDrawRectFontStr[iLines++] = zLine;
			}
		}
		// Clears the unused tail so that the null check in DrawFontInRectangle stops at the last
		// line.
		for ( int i = iLines; i < ms_zDrawRectFontStr.length; i++ )
			ms_zDrawRectFontStr[i] = null;
		ms_iDrawRectFontLines = iLines;
		// The count is also kept in ms_iDrawRectFontLines, so the lines can be drawn again without
		// splitting.
		return (byte) iLines;
	}

	/**
	 * Draws the lines of ReparteFrase (re-split first when _bSplit) one under another, _iLineH
	 * apart, the first anchored at (x, y), revealing _iChars characters in all unless it is -1.
	 * _bBubble puts a speech bubble behind them.
	 */
	static void DrawFontInRectangle( Canvas _g, short _iIDs[], String _zTexts[], byte _iPal[], int _iX, int _iY, int _iWidth, int _iFont, int _iSpacingX, int _iLineH, int _iFlags, int _iChars, boolean _bBubble, boolean _bSplit )
	{
		// Without _bSplit, the lines left by the previous ReparteFrase are drawn, whatever texts
		// are passed in now.
		if ( _bSplit )
			ReparteFrase( _iIDs, _zTexts, _iPal, _iWidth, _iFont, _iSpacingX );
		if ( _bBubble )
		{
			// Left edge of the bubble: centred text spans _iWidth around _iX.
			int x = ( _iFlags & Game.HCENTER ) != 0 ? _iX - ( _iWidth >> 1 ) : _iX;
			ms_Paint.setStyle( Paint.Style.FILL );
			ms_Paint.setColor( 0xff203060 );
			RectF r = new RectF( x - 8, _iY - FNT_MAXHEIGHT[_iFont], x + _iWidth + 8, _iY + _iLineH * ms_iDrawRectFontLines );
			_g.drawRoundRect( r, 10, 10, ms_Paint );
			ms_Paint.setStyle( Paint.Style.STROKE );
			ms_Paint.setStrokeWidth( 2 );
			ms_Paint.setColor( Color.WHITE );
			_g.drawRoundRect( r, 10, 10, ms_Paint );
			// Left on FILL for the next user of the shared paint.
			ms_Paint.setStyle( Paint.Style.FILL );
		}
		int iLeft = _iChars;
		// The null check stops at the tail that ReparteFrase cleared.
		for ( int i = 0; i < ms_iDrawRectFontLines && ms_zDrawRectFontStr[i] != null; i++ )
		{
			if ( _iChars >= 0 && iLeft <= 0 )
				break;
			// Each line's palette is its text's palette plus the caller's palette (flags >> 8),
			// put back into bits 8 and up; the anchor bits pass through unchanged.
			DrawFont( _g, _iFont, ms_zDrawRectFontStr[i], _iX, _iY + i * _iLineH, _iSpacingX, ( _iFlags & 0xFF ) | ( ( ms_iDrawRectFontPal[i] + ( _iFlags >> 8 ) ) << 8 ), _iChars < 0 ? -1 : iLeft );
			// Revealed characters are counted across lines: with _iChars 7 and the lines "Hello"
			// and "world", the first line shows all 5 characters and the second shows 2.
			iLeft -= ms_zDrawRectFontStr[i].length();
		}
	}

	/** Blends two 0xRRGGBB colours: _iWeight 0 gives the first, 255 the second. */
	static int GetBlendedColor( int _iColor1, int _iColor2, int _iWeight )
	{
		// Each channel moves linearly from the first colour towards the second; 0x000000 to
		// 0xFF0000 at weight 128 gives red 255 * 128 / 255 = 128, so 0x800000. Integer division
		// truncates towards zero.
		int r = ( _iColor1 >> 16 & 0xFF ) + ( ( ( _iColor2 >> 16 & 0xFF ) - ( _iColor1 >> 16 & 0xFF ) ) * _iWeight ) / 255;
		int g = ( _iColor1 >> 8 & 0xFF ) + ( ( ( _iColor2 >> 8 & 0xFF ) - ( _iColor1 >> 8 & 0xFF ) ) * _iWeight ) / 255;
		int b = ( _iColor1 & 0xFF ) + ( ( ( _iColor2 & 0xFF ) - ( _iColor1 & 0xFF ) ) * _iWeight ) / 255;
		return ( r << 16 ) | ( g << 8 ) | b;
	}

	static Paint ColorPaint( int _iRGB, int _iAlpha )
	{
		Paint p = new Paint( Paint.ANTI_ALIAS_FLAG );
		// Alpha is clamped to 0..255, and only the low 24 bits of _iRGB are used.
		p.setColor( ( Math.max( 0, Math.min( _iAlpha, 255 ) ) << 24 ) | ( _iRGB & 0xFFFFFF ) );
		return p;
	}

	static void DrawShadedRect( Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iRGB, int _iAlpha )
	{
		_g.drawRect( _iX, _iY, _iX + _iW, _iY + _iH, ColorPaint( _iRGB, _iAlpha ) );
	}

	/** Fills a box in _iSteps horizontal bands going from the first colour at the top to the second. */
	static void DrawGradientBoxV( Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iR1, int _iG1, int _iB1, int _iR2, int _iG2, int _iB2, int _iSteps )
	{
		for ( int i = 0; i < _iSteps; i++ )
		{
			// Band edges come from integer division of the full height, so the bands tile _iH
			// exactly with no gaps.
			int y0 = _iY + _iH * i / _iSteps, y1 = _iY + _iH * ( i + 1 ) / _iSteps;
			// Weights run from 0 to 255 across the bands: 4 steps give 0, 85, 170 and 255. A
			// single step uses only the first colour, and 0 steps draw nothing.
			int c = GetBlendedColor( ( _iR1 << 16 ) | ( _iG1 << 8 ) | _iB1, ( _iR2 << 16 ) | ( _iG2 << 8 ) | _iB2, _iSteps > 1 ? i * 255 / ( _iSteps - 1 ) : 0 );
			_g.drawRect( _iX, y0, _iX + _iW, y1, ColorPaint( c, 255 ) );
		}
	}

	/** A star of _iPoints points round (x, y), turned by _iAngle (512 a turn). */
	static void DrawStar( Canvas _g, int _iX, int _iY, int _iOuter, int _iInner, int _iPoints, int _iAngle, int _iRGB )
	{
		Path path = new Path();
		// 2 * _iPoints vertices alternate between the outer and inner radius, each one 256 /
		// _iPoints steps, half a point's spacing, after the last.
		for ( int i = 0; i < _iPoints * 2; i++ )
		{
			// The double modulo keeps negative angles within 0..511, so -10 becomes 502.
			int a = ( ( _iAngle + i * 256 / _iPoints ) % 512 + 512 ) % 512;
			int r = ( i & 1 ) == 0 ? _iOuter : _iInner;
			// The cosine is the sine read 128 steps on, and the product is taken as a long before
			// the 16-bit shift. At angle 0 the first tip is at (x + outer, y); larger angles go
			// clockwise on screen because y points down.
			float x = _iX + ( (long) SINCOS[( a + 128 ) % 512] * r >> 16 );
			float y = _iY + ( (long) SINCOS[a] * r >> 16 );
			if ( i == 0 )
				path.moveTo( x, y );
			else
				path.lineTo( x, y );
		}
		path.close();
		_g.drawPath( path, ColorPaint( _iRGB, 255 ) );
	}

	static void fillTriangle( Canvas _g, int _iX0, int _iY0, int _iX1, int _iY1, int _iX2, int _iY2, int _iRGB )
	{
		Path path = new Path();
		path.moveTo( _iX0, _iY0 );
		path.lineTo( _iX1, _iY1 );
		path.lineTo( _iX2, _iY2 );
		path.close();
		_g.drawPath( path, ColorPaint( _iRGB, 255 ) );
	}

	/**
	 * Adds a particle at (x, y) in 16.16 with velocity (vx, vy); each frame the velocity loses
	 * (ax, ay). It lives _iLife frames.
	 */
	static void InsertParticle( int _iX, int _iY, int _iVX, int _iVY, int _iAX, int _iAY, byte _iLife, int _iRGB, byte _iType )
	{
		// When the pool is full, the new particle is dropped without notice.
		if ( ms_iNumParticles >= MAX_PARTICLES )
			return;
		int p[] = ms_iParticles[ms_iNumParticles++];
		p[0] = _iX; p[1] = _iY; p[2] = _iVX; p[3] = _iVY; p[4] = _iAX; p[5] = _iAY; p[6] = _iLife; p[7] = _iRGB;
	}

	/** Draws the live particles, moving them on a frame when _bUpdate. */
	static void DrawParticles( Canvas _g, boolean _bUpdate )
	{
		for ( int i = 0; i < ms_iNumParticles; i++ )
		{
			int p[] = ms_iParticles[i];
			// Draws a 3x3 square around the integer part of the 16.16 position.
			_g.drawRect( ( p[0] >> 16 ) - 1, ( p[1] >> 16 ) - 1, ( p[0] >> 16 ) + 2, ( p[1] >> 16 ) + 2, ColorPaint( p[7], 255 ) );
			if ( !_bUpdate )
				continue;
			// The position adds the velocity, and then the velocity loses the per-frame (ax, ay).
			p[0] += p[2]; p[1] += p[3]; p[2] -= p[4]; p[3] -= p[5];
			if ( --p[6] <= 0 )
			{
				// Swap-remove: the last live particle moves into slot i, and i steps back so that
				// particle is drawn and updated in this same pass; the dead row goes to the end
				// for InsertParticle to reuse.
				ms_iParticles[i--] = ms_iParticles[--ms_iNumParticles];
				ms_iParticles[ms_iNumParticles] = p;
			}
		}
	}
}
