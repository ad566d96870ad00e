/*
 * Maps graphic ids to raw sheets and sprite ids to frames within them, loads the sheets a screen
 * marks, and draws sprites, outlined text, wrapped text boxes, shapes and particles on Android
 * canvases. A single Paint, set up by InitSpriteManager, serves every draw, so each method sets
 * the colour, alpha, style or font it needs, and DrawSprite puts the alpha back to 255. Screens
 * mark ids with ResetGraphics and AddGraphic or SetGraphics, then call LoadGraphics;
 * getResourceImage also decodes a sheet the first time it is drawn. ReparteFrase fills the line
 * buffers that DrawFontInRectangle reads, and InsertParticle fills the slot pool that
 * DrawParticles moves and frees.
 */
package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evsatix.buzzpack.R;

/**
 * Sprites, fonts and shapes for the 240x320 screen. A graphic is one sheet in res/raw (the _m
 * images); a sprite is a frame of a sheet. Text is drawn with the platform font at the FNT_HEIGHT
 * sizes, the palette (flags >> 8) picking its colour.
 */
public class GfxManager
{
	/** The sheet of each graphic id; 0 where no graphic has that id. */
	static final int[] GFX_FILES = {
		R.raw.logotyphon_m,
		R.raw.logoplayerx_m,
		R.raw.buzz_logo_m,
		R.raw.buzz_logo_small_m,
		R.raw.buzz_logo1_m,
		R.raw.fnt_small_m,
		R.raw.fnt_medium_m,
		R.raw.fnt_big_m,
		R.raw.fnt_extra_m,
		R.raw.gui_elems_m,
		R.raw.buzz_menubg2_m,
		R.raw.buzz_menubg3_m,
		R.raw.buzz_menuicons_m,
		R.raw.buzz_select_m,
		R.raw.buzz_gamebg1a_m,
		R.raw.buzz_gamebg2a_m,
		R.raw.up_arrow_m,
		R.raw.down_arrow_m,
		R.raw.buzz_gamebg3a_m,
		R.raw.buzz_gamebg3b_m,
		R.raw.buzz_gamebg4_m,
		R.raw.buzz_buzz_m,
		R.raw.buzzi_mini_m,
		0,
		R.raw.buzz_box_m,
		R.raw.buzz_themeboard_m,
		R.raw.buzz_bomb1_m,
		R.raw.buzz_bomb2_m,
		R.raw.buzz_pie_m,
		R.raw.buzz_finalcount_m,
		R.raw.buzzi_timebuilder_m,
		R.raw.buzzi_hotchair_m,
		R.raw.buzzi_pointpicker_m,
		R.raw.buzzi_fastfinger_m,
		R.raw.buzzi_picturechal_m,
		R.raw.buzzi_bomb_m,
		R.raw.buzzi_piefight_m,
		R.raw.buzzi_orderchal_m,
		R.raw.buzzi_pointstealer_m,
		R.raw.buzzi_finalcount_m,
		R.raw.buzz_medals_m,
		R.raw.buzzp_body1_m,
		R.raw.buzzp_body2_m,
		R.raw.buzzp_body3_m,
		R.raw.buzzp_body4_m,
		R.raw.buzzp_body5_m,
		R.raw.buzzp_body6_m,
		R.raw.buzzp_face1_m,
		R.raw.buzzp_face2_m,
		R.raw.buzzp_face3_m,
		R.raw.buzzp_face4_m,
		R.raw.buzzp_face5_m,
		R.raw.buzzp_face6_m,
		R.raw.buzz_piesight_m,
		R.raw.buzz_achievements_m,
		R.raw.buzz_buzzchibi_m,
		R.raw.buzz_easel_m,
		R.raw.img1_m,
		R.raw.img2_m,
		R.raw.img3_m,
		R.raw.imgt_m
	};

	/** One row per sprite: graphic, x and y in the sheet, width, height, pivot x and pivot y. */
	static final int[][] SPRITE_DATA = {
		{0, 0, 0, 160, 80, 80, 40}, {1, 0, 0, 160, 80, 80, 40}, {2, 0, 0, 160, 56, 80, 28}, {3, 0, 0, 64, 32, 32, 16},
		{4, 0, 0, 160, 80, 80, 40}, {-1, 0, 0, 0, 0, 0, 0}, {-1, 0, 0, 0, 0, 0, 0}, {-1, 0, 0, 0, 0, 0, 0},
		{-1, 0, 0, 0, 0, 0, 0}, {9, 0, 0, 56, 20, 0, 20}, {9, 56, 0, 56, 20, 56, 20}, {9, 112, 0, 56, 20, 56, 20},
		{9, 168, 0, 56, 20, 0, 20}, {9, 0, 20, 56, 20, 56, 20}, {16, 0, 0, 16, 10, 8, 5}, {17, 0, 0, 16, 10, 8, 5},
		{9, 56, 20, 14, 18, 7, 9}, {9, 70, 20, 14, 18, 7, 9}, {10, 0, 0, 240, 160, 0, 0}, {11, 0, 0, 30, 320, 0, 0},
		{11, 30, 0, 30, 24, 0, 0}, {13, 0, 0, 64, 64, 32, 32}, {13, 64, 0, 64, 64, 32, 32}, {13, 128, 0, 64, 64, 32, 32},
		{13, 192, 0, 64, 64, 32, 32}, {13, 0, 64, 64, 64, 32, 32}, {13, 64, 64, 64, 64, 32, 32}, {13, 128, 64, 32, 32, 16, 16},
		{13, 160, 64, 32, 32, 16, 16}, {13, 192, 64, 32, 32, 16, 16}, {13, 224, 64, 32, 32, 16, 16}, {13, 0, 128, 32, 32, 16, 16},
		{13, 32, 128, 32, 32, 16, 16}, {12, 0, 0, 64, 64, 32, 32}, {12, 64, 0, 64, 64, 32, 32}, {12, 128, 0, 64, 64, 32, 32},
		{12, 192, 0, 64, 64, 32, 32}, {12, 0, 64, 64, 64, 32, 32}, {12, 64, 64, 64, 64, 32, 32}, {12, 128, 64, 64, 64, 32, 32},
		{14, 0, 0, 240, 40, 0, 0}, {14, 0, 40, 240, 160, 0, 0}, {14, 0, 200, 240, 32, 0, 0}, {-1, 0, 0, 0, 0, 0, 0},
		{20, 0, 0, 200, 14, 100, 14}, {20, 0, 14, 200, 14, 100, 0}, {15, 0, 0, 60, 60, 0, 0}, {18, 0, 0, 70, 30, 35, 30},
		{19, 0, 0, 240, 50, 0, 0}, {-1, 0, 0, 0, 0, 0, 0}, {24, 0, 0, 32, 32, 16, 16}, {24, 32, 0, 180, 20, 0, 10},
		{24, 0, 32, 80, 12, 0, 6}, {9, 84, 20, 20, 20, 10, 10}, {9, 104, 20, 20, 20, 10, 10}, {25, 0, 0, 224, 176, 112, 67},
		{-1, 0, 0, 0, 0, 0, 0}, {28, 0, 0, 40, 40, 20, 20}, {28, 40, 0, 40, 20, 20, 10}, {28, 80, 0, 40, 40, 20, 20},
		{28, 120, 0, 40, 40, 20, 20}, {53, 0, 0, 40, 40, 20, 20}, {29, 0, 0, 16, 30, 0, 15}, {29, 16, 0, 16, 30, 16, 15},
		{30, 0, 0, 100, 80, 50, 40}, {31, 0, 0, 100, 80, 50, 40}, {32, 0, 0, 100, 80, 50, 40}, {33, 0, 0, 100, 80, 50, 40},
		{34, 0, 0, 100, 80, 50, 40}, {35, 0, 0, 100, 80, 50, 40}, {36, 0, 0, 100, 80, 50, 40}, {37, 0, 0, 100, 80, 50, 40},
		{38, 0, 0, 100, 80, 50, 40}, {39, 0, 0, 100, 80, 50, 40}, {41, 0, 0, 40, 40, 20, 100}, {41, 40, 0, 40, 40, 20, 100},
		{41, 80, 0, 40, 40, 20, 100}, {41, 120, 0, 50, 60, 25, 60}, {41, 170, 0, 24, 6, 12, 84}, {41, 194, 0, 40, 40, 20, 100},
		{41, 234, 0, 12, 12, 6, 106}, {42, 0, 0, 40, 40, 20, 100}, {42, 40, 0, 40, 40, 20, 100}, {42, 80, 0, 40, 40, 20, 100},
		{42, 120, 0, 50, 60, 25, 60}, {42, 170, 0, 24, 6, 12, 84}, {42, 194, 0, 40, 40, 20, 100}, {42, 234, 0, 12, 12, 6, 106},
		{43, 0, 0, 40, 40, 20, 100}, {43, 40, 0, 40, 40, 20, 100}, {43, 80, 0, 40, 40, 20, 100}, {43, 120, 0, 50, 60, 25, 60},
		{43, 170, 0, 24, 6, 12, 84}, {43, 194, 0, 40, 40, 20, 100}, {43, 234, 0, 12, 12, 6, 106}, {44, 0, 0, 40, 40, 20, 100},
		{44, 40, 0, 40, 40, 20, 100}, {44, 80, 0, 40, 40, 20, 100}, {44, 120, 0, 50, 60, 25, 60}, {44, 170, 0, 24, 6, 12, 84},
		{44, 194, 0, 40, 40, 20, 100}, {44, 234, 0, 12, 12, 6, 106}, {45, 0, 0, 40, 40, 20, 100}, {45, 40, 0, 40, 40, 20, 100},
		{45, 80, 0, 40, 40, 20, 100}, {45, 120, 0, 50, 60, 25, 60}, {45, 170, 0, 24, 6, 12, 84}, {45, 194, 0, 40, 40, 20, 100},
		{45, 234, 0, 12, 12, 6, 106}, {46, 0, 0, 40, 40, 20, 100}, {46, 40, 0, 40, 40, 20, 100}, {46, 80, 0, 40, 40, 20, 100},
		{46, 120, 0, 50, 60, 25, 60}, {46, 170, 0, 24, 6, 12, 84}, {46, 194, 0, 40, 40, 20, 100}, {46, 234, 0, 12, 12, 6, 106},
		{47, 0, 0, 36, 36, 0, 0}, {47, 36, 0, 36, 36, 0, 0}, {47, 72, 0, 36, 36, 0, 0}, {47, 108, 0, 36, 36, 0, 0},
		{47, 144, 0, 36, 36, 0, 0}, {47, 180, 0, 36, 36, 0, 0}, {48, 0, 0, 36, 36, 0, 0}, {48, 36, 0, 36, 36, 0, 0},
		{48, 72, 0, 36, 36, 0, 0}, {48, 108, 0, 36, 36, 0, 0}, {48, 144, 0, 36, 36, 0, 0}, {48, 180, 0, 36, 36, 0, 0},
		{49, 0, 0, 36, 36, 0, 0}, {49, 36, 0, 36, 36, 0, 0}, {49, 72, 0, 36, 36, 0, 0}, {49, 108, 0, 36, 36, 0, 0},
		{49, 144, 0, 36, 36, 0, 0}, {49, 180, 0, 36, 36, 0, 0}, {50, 0, 0, 36, 36, 0, 0}, {50, 36, 0, 36, 36, 0, 0},
		{50, 72, 0, 36, 36, 0, 0}, {50, 108, 0, 36, 36, 0, 0}, {50, 144, 0, 36, 36, 0, 0}, {50, 180, 0, 36, 36, 0, 0},
		{51, 0, 0, 36, 36, 0, 0}, {51, 36, 0, 36, 36, 0, 0}, {51, 72, 0, 36, 36, 0, 0}, {51, 108, 0, 36, 36, 0, 0},
		{51, 144, 0, 36, 36, 0, 0}, {51, 180, 0, 36, 36, 0, 0}, {52, 0, 0, 36, 36, 0, 0}, {52, 36, 0, 36, 36, 0, 0},
		{52, 72, 0, 36, 36, 0, 0}, {52, 108, 0, 36, 36, 0, 0}, {52, 144, 0, 36, 36, 0, 0}, {52, 180, 0, 36, 36, 0, 0},
		{22, 0, 0, 28, 28, 14, 14}, {22, 28, 0, 28, 28, 14, 14}, {22, 56, 0, 28, 28, 14, 14}, {22, 84, 0, 28, 28, 14, 14},
		{22, 112, 0, 28, 28, 14, 14}, {22, 140, 0, 28, 28, 14, 14}, {22, 168, 0, 28, 28, 14, 14}, {22, 196, 0, 28, 28, 14, 14},
		{22, 224, 0, 28, 28, 14, 14}, {22, 0, 28, 28, 28, 14, 14}, {22, 28, 28, 32, 32, 16, 16}, {40, 0, 0, 24, 24, 12, 12},
		{40, 24, 0, 24, 24, 12, 12}, {40, 48, 0, 24, 24, 12, 12}, {40, 72, 0, 16, 16, 8, 8}, {40, 88, 0, 16, 16, 8, 8},
		{40, 104, 0, 16, 16, 8, 8}, {40, 120, 0, 14, 14, 7, 7}, {40, 134, 0, 14, 14, 7, 7}, {40, 148, 0, 14, 14, 7, 7},
		{21, 0, 0, 60, 100, 30, 100}, {21, 60, 0, 50, 60, 25, 60}, {21, 110, 0, 36, 36, 18, 96}, {21, 146, 0, 36, 36, 18, 96},
		{21, 182, 0, 36, 36, 18, 96}, {21, 218, 0, 36, 36, 18, 96}, {21, 0, 100, 36, 36, 18, 96}, {21, 36, 100, 36, 36, 18, 96},
		{21, 72, 100, 36, 36, 18, 96}, {21, 108, 100, 36, 36, 18, 96}, {-1, 0, 0, 0, 0, 0, 0}, {-1, 0, 0, 0, 0, 0, 0},
		{55, 0, 0, 40, 40, 20, 20}, {-1, 0, 0, 0, 0, 0, 0}, {54, 0, 0, 28, 28, 14, 14}, {54, 28, 0, 28, 28, 14, 14},
		{54, 56, 0, 28, 28, 14, 14}, {54, 84, 0, 28, 28, 14, 14}, {54, 112, 0, 28, 28, 14, 14}, {54, 140, 0, 28, 28, 14, 14},
		{54, 168, 0, 28, 28, 14, 14}, {54, 196, 0, 28, 28, 14, 14}, {26, 0, 0, 220, 40, 0, 0}, {27, 0, 0, 40, 40, 0, 0},
		{27, 40, 0, 40, 40, 0, 0}, {57, 0, 0, 240, 120, 0, 0}, {58, 0, 0, 240, 120, 0, 0}, {59, 0, 0, 240, 120, 0, 0},
		{60, 0, 0, 240, 120, 0, 0}
	};

	/** Font ids 0 small, 1 medium, 2 big, 3 extra: glyph height, and line height. */
	static final int[] FNT_HEIGHT = { 10, 12, 16, 20 };
	static final int[] FNT_MAXHEIGHT = { 12, 15, 19, 24 };

	/** Text colour of each palette. */
	static final int[] TEXT_PALETTE = { 0xFFFFFF, 0xFFE040, 0x40E0FF, 0xFF8060 };

	/** Sine in 16.16 fixed point, 512 steps a turn; the cosine is 128 steps on. */
	static final int[] SINCOS = new int[512];
	/**
	 * Filled once at class load: SINCOS[i] is round(sin(i * pi / 256) * 65536), so SINCOS[128] is
	 * 65536 and SINCOS[384] is -65536.
	 */
	static
	{
		for (int i = 0; i < 512; i++)
			SINCOS[i] = (int) Math.round(Math.sin(i * Math.PI / 256) * 65536);
	}

	/**
	 * Per graphic id: null when the sheet is not loaded, otherwise a one-element array holding the
	 * decoded Bitmap.
	 */
	static Object[][] ms_Grafico = new Object[GFX_FILES.length][];
	/**
	 * Palette bytes from SetPalettes, kept apart from ms_Grafico so that unloading a bitmap keeps
	 * them.
	 */
	static byte[][] ms_iPalettes = new byte[GFX_FILES.length][];
	static Canvas ms_Graphics;
	/**
	 * Frame canvas set by PrepareSpriteManagerFrame; DrawEX draws nothing while it is null.
	 */
	static Canvas ms_Frame;
	/**
	 * The one paint every draw here shares; its size, style, colour and alpha carry over from one
	 * call to the next.
	 */
	static Paint ms_Paint;

	/**
	 * Set of ids wanted by the next LoadGraphics; with one flag per id, an id given twice counts
	 * once.
	 */
	static boolean[] ms_bGfxToLoad = new boolean[GFX_FILES.length];
	static boolean ms_bLoadingBarActive;
	static int ms_iLoadingBarCurrent;
	/**
	 * Starts at 1, so current / total is defined before any load.
	 */
	static int ms_iLoadingBarTotal = 1;
	static int ms_iLoadingBarFrame;

	/**
	 * ReparteFrase's output: up to 64 stored lines with their palettes. ms_iDrawRectFontLines can
	 * count past 64, so readers clamp it.
	 */
	static String[] ms_zDrawRectFontStr = new String[64];
	static byte[] ms_iDrawRectFontPal = new byte[64];
	static int ms_iDrawRectFontLines;

	static final int MAX_PARTICLES = 128;
	/**
	 * Fixed slots: null marks a free slot, otherwise the row holds x, y, vx, vy, ax, ay, life,
	 * colour and type.
	 */
	static int[][] ms_iParticles = new int[MAX_PARTICLES][];

	/**
	 * Must run before any drawing, since ms_Paint stays null until here.
	 */
	static void InitSpriteManager()
	{
		ms_Graphics = new Canvas();
		ms_Paint = new Paint();
		ms_Paint.setTypeface(Typeface.DEFAULT_BOLD);
		ms_Paint.setAntiAlias(true);
	}

	static void PrepareSpriteManagerFrame(Canvas _g)
	{
		ms_Frame = _g;
	}

	static void ResetGraphics()
	{
		// A fresh array clears every flag at once.
		ms_bGfxToLoad = new boolean[GFX_FILES.length];
	}

	static void AddGraphic(int _iGfx)
	{
		// Ids index GFX_FILES, so an id out of range throws ArrayIndexOutOfBoundsException.
		ms_bGfxToLoad[_iGfx] = true;
	}

	static void SetGraphics(short[] _iGfx)
	{
		// Replaces the whole set rather than adding to it.
		ResetGraphics();
		for (int i = 0; i < _iGfx.length; i++)
			AddGraphic(_iGfx[i]);
	}

	/** Palette variants of a graphic: -1 is the original. The text takes its colour from them. */
	static void SetPalettes(int _iGfx, byte[] _iPals)
	{
		ms_iPalettes[_iGfx] = _iPals;
	}

	/** Loads every graphic in the set that is not loaded yet; loaded ones in the set stay, the others are dropped. */
	static void LoadGraphics()
	{
		ms_iLoadingBarFrame = 0;
		ms_iLoadingBarCurrent = 0;
		// Total is 1 plus the number of marked ids, so current stays below it until the final
		// assignment: 3 marked ids give total 4, with current at 3 after the loop.
		ms_iLoadingBarTotal = 1;
		for (int i = 0; i < GFX_FILES.length; i++)
			if (ms_bGfxToLoad[i])
				ms_iLoadingBarTotal++;
		for (int i = 0; i < GFX_FILES.length; i++)
		{
			if (ms_bGfxToLoad[i])
			{
				// Decodes only when the sheet is not cached yet.
				getResourceImage(i);
				ms_iLoadingBarCurrent++;
			}
			else
				ms_Grafico[i] = null;
		}
		ms_iLoadingBarCurrent = ms_iLoadingBarTotal;
		ms_bLoadingBarActive = false;
	}

	static Bitmap getResourceImage(int _iGfx)
	{
		if (ms_Grafico[_iGfx] == null && GFX_FILES[_iGfx] != 0)
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Without density scaling the bitmap keeps the sheet's own pixel size, so the
			// SPRITE_DATA coordinates address its pixels directly.
			opts.inScaled = false;
			Bitmap bmp = BitmapFactory.decodeResource(Buzz.res, GFX_FILES[_iGfx], opts);
			// A failed decode leaves the slot null, so the next request tries again.
			if (bmp != null)
				ms_Grafico[_iGfx] = new Object[] { bmp };
		}
		// Drawing a graphic that is not marked loads it here on demand, and the next LoadGraphics
		// drops it again.
		return ms_Grafico[_iGfx] == null ? null : (Bitmap) ms_Grafico[_iGfx][0];
	}

	/** Draws sprite _iSpr with its pivot at (_iX, _iY); _iTrans 2 mirrors it, 3 turns it 180 degrees. */
	static void Draw(Canvas _g, int _iSpr, int _iX, int _iY, int _iUnused, int _iTrans)
	{
		// Mirroring is a negative scale about the pivot: -256 on x flips horizontally, and -256 on
		// both axes turns the sprite 180 degrees. Any other _iTrans draws it unchanged.
		if (_iTrans == 2)
			DrawSprite(_g, _iSpr, _iX, _iY, -256, 256, 255);
		else if (_iTrans == 3)
			DrawSprite(_g, _iSpr, _iX, _iY, -256, -256, 255);
		else
			DrawSprite(_g, _iSpr, _iX, _iY, 256, 256, 255);
	}

	/** Draws on the frame's canvas, scaled (256 = 1.0 per axis) about the pivot, alpha 0-255. */
	static void DrawEX(int _iSpr, int _iX, int _iY, int _iScaleX, int _iScaleY, int _iAlpha, int _iUnused1, int _iUnused2)
	{
		// Alpha is clamped to 0..255, and an alpha of 0 still goes through DrawSprite.
		DrawSprite(ms_Frame, _iSpr, _iX, _iY, _iScaleX, _iScaleY, _iAlpha > 255 ? 255 : (_iAlpha < 0 ? 0 : _iAlpha));
	}

	static void DrawSprite(Canvas _g, int _iSpr, int _iX, int _iY, int _iScaleX, int _iScaleY, int _iAlpha)
	{
		int[] d = SPRITE_DATA[_iSpr];
		// Placeholder rows with graphic -1 draw nothing, and neither does a zero scale or a
		// missing canvas.
		if (_g == null || d[0] < 0 || _iScaleX == 0 || _iScaleY == 0)
			return;
		Bitmap bmp = getResourceImage(d[0]);
		if (bmp == null)
			return;
		// Alpha is set on the shared paint and reset to 255 afterwards, since text and shapes
		// reuse that paint.
		ms_Paint.setAlpha(_iAlpha);
		_g.save();
		_g.translate(_iX, _iY);
		_g.scale(_iScaleX / 256f, _iScaleY / 256f);
		// The destination is relative to the pivot after the move to (x, y); sprite 21, 64x64 with
		// pivot (32, 32), drawn at (100, 100) covers (68, 68) to (132, 132).
		_g.drawBitmap(bmp, new android.graphics.Rect(d[1], d[2], d[1] + d[3], d[2] + d[4]),
				new RectF(-d[5], -d[6], d[3] - d[5], d[4] - d[6]), ms_Paint);
		_g.restore();
		ms_Paint.setAlpha(255);
	}

	/**
	 * Sets size and letter spacing on the shared paint. Spacing is in ems, so pixels are divided
	 * by the size: 3 pixels on font 1 (size 12) is 0.25 em.
	 */
	static void SetFont(int _iFont, int _iSpacing)
	{
		ms_Paint.setTextSize(FNT_HEIGHT[_iFont]);
		ms_Paint.setLetterSpacing(_iSpacing / (float) FNT_HEIGHT[_iFont]);
	}

	static int FontStringWidth(int _iFont, String _zText, int _iSpacing)
	{
		if (_zText == null)
			return 0;
		SetFont(_iFont, _iSpacing);
		// Rounded up to whole pixels. As a side effect, the shared paint is left on this font and
		// spacing, which DrawFont relies on.
		return (int) Math.ceil(ms_Paint.measureText(_zText));
	}

	/**
	 * Draws _zText anchored at (_iX, _iY) by the Game anchor bits of _iFlags (left and top when
	 * none), in the colour of palette _iFlags >> 8; only the first _iChars characters when
	 * _iChars >= 0. A black outline keeps it readable over any colour.
	 */
	static void DrawFont(Canvas _g, int _iFont, String _zText, int _iX, int _iY, int _iSpacing, int _iFlags, int _iChars)
	{
		// Negative flags draw nothing.
		if (_zText == null || _g == null || _iFlags < 0)
			return;
		if (_iChars >= 0 && _iChars < _zText.length())
			_zText = _zText.substring(0, _iChars);
		// Measuring also selects the font on ms_Paint, so this call must come before drawText.
		int iW = FontStringWidth(_iFont, _zText, _iSpacing);
		int iH = FNT_HEIGHT[_iFont];
		float x = _iX;
		// HCENTER takes precedence over RIGHT, and the half width is an integer division.
		if ((_iFlags & Game.HCENTER) != 0)
			x -= iW / 2;
		else if ((_iFlags & Game.RIGHT) != 0)
			x -= iW;
		// 0.8 of the size below _iY approximates the baseline, putting the top of the glyphs near
		// _iY. For font 2 (size 16) that is _iY + 12.8; VCENTER gives _iY + 4.8 and BOTTOM gives
		// _iY - 3.2.
		float y = _iY + iH * 0.8f;
		if ((_iFlags & Game.VCENTER) != 0)
			y -= iH / 2;
		else if ((_iFlags & Game.BOTTOM) != 0)
			y -= iH;
		else if ((_iFlags & Game.BASELINE) != 0)
			y = _iY;
		// The 2-pixel black stroke is drawn first and the coloured fill over it. The style ends as
		// FILL, which the bubble in DrawFontInRectangle then draws with.
		ms_Paint.setStyle(Paint.Style.STROKE);
		ms_Paint.setStrokeWidth(2);
		ms_Paint.setColor(0xFF000000);
		_g.drawText(_zText, x, y, ms_Paint);
		ms_Paint.setStyle(Paint.Style.FILL);
		// The palette wraps modulo 4, so flags 0x0500 pick 5 % 4 = 1.
		ms_Paint.setColor(0xFF000000 | TEXT_PALETTE[(_iFlags >> 8) % TEXT_PALETTE.length]);
		_g.drawText(_zText, x, y, ms_Paint);
	}

	/**
	 * Word-wraps _zTexts[_iIds[k]] for every k to _iWidth pixels into ms_zDrawRectFontStr, each
	 * line keeping the palette of its text, and returns the number of lines.
	 */
	static byte ReparteFrase(short[] _iIds, String[] _zTexts, byte[] _iPals, int _iWidth, int _iFont, int _iSpacing)
	{
		int iLines = 0;
		// Clears every stored line first, so a shorter result leaves no stale tail.
		for (int i = 0; i < ms_zDrawRectFontStr.length; i++)
			ms_zDrawRectFontStr[i] = null;
		for (int k = 0; k < _iIds.length; k++)
		{
			String zText = _zTexts[_iIds[k]];
			// A null text adds no line.
			if (zText == null)
				continue;
			// split drops trailing empty parts, so a final newline adds no blank line.
			String[] zParas = zText.split("\n");
			for (int p = 0; p < zParas.length; p++)
			{
				String zLine = "";
				String[] zWords = zParas[p].split(" ");
				for (int w = 0; w < zWords.length; w++)
				{
					String zTry = zLine.length() == 0 ? zWords[w] : zLine + " " + zWords[w];
					// Greedy wrap: a break happens only when the current line is not empty and the
					// longer one would exceed _iWidth, so one word that is too wide stays whole.
					if (zLine.length() > 0 && FontStringWidth(_iFont, zTry, _iSpacing) > _iWidth)
					{
						iLines = AddLine(iLines, zLine, _iPals == null ? 0 : _iPals[k]);
						zLine = zWords[w];
					}
					else
						zLine = zTry;
				}
				iLines = AddLine(iLines, zLine, _iPals == null ? 0 : _iPals[k]);
			}
		}
		ms_iDrawRectFontLines = iLines;
		return (byte) iLines;
	}

	/**
	 * Stores the line while a slot is free but counts it either way, so the count can pass 64.
	 */
	static int AddLine(int _iLines, String _zLine, byte _iPal)
	{
		if (_iLines < ms_zDrawRectFontStr.length)
		{
			ms_zDrawRectFontStr[_iLines] = _zLine;
			ms_iDrawRectFontPal[_iLines] = _iPal;
		}
		return _iLines + 1;
	}

	/**
	 * Draws the wrapped lines one under another from (_iX, _iY), _iLineH apart, each anchored by
	 * _iFlags; only the first _iChars characters in all when _iChars >= 0. _bBubble puts a speech
	 * bubble behind them; _bSplit wraps the texts first.
	 */
	static void DrawFontInRectangle(Canvas _g, short[] _iIds, String[] _zTexts, byte[] _iPals, int _iX, int _iY, int _iWidth, int _iFont, int _iSpacing, int _iLineH, int _iFlags, int _iChars, boolean _bBubble, boolean _bSplit)
	{
		if (_bSplit)
			ReparteFrase(_iIds, _zTexts, _iPals, _iWidth, _iFont, _iSpacing);
		// Clamped because ReparteFrase may count more lines than it stored.
		int iLines = Math.min(ms_iDrawRectFontLines, ms_zDrawRectFontStr.length);
		if (_bBubble && iLines > 0)
		{
			// HCENTER moves the bubble half the width to the left and VCENTER moves it half a line
			// up. It reaches 6 pixels beyond the text on every side, with 8-pixel corners, and
			// alpha 0xE0 lets it show a little of what is behind.
			int iLeft = (_iFlags & Game.HCENTER) != 0 ? _iX - (_iWidth >> 1) : _iX;
			int iTop = (_iFlags & Game.VCENTER) != 0 ? _iY - (_iLineH >> 1) : _iY;
			ms_Paint.setColor(0xE0203060);
			// Drawn with whatever style the shared paint holds, which DrawFont leaves as FILL.
			_g.drawRoundRect(new RectF(iLeft - 6, iTop - 6, iLeft + _iWidth + 6, iTop + iLines * _iLineH + 6), 8, 8, ms_Paint);
		}
		int iChars = _iChars;
		for (int i = 0; i < iLines; i++)
		{
			// Skips a slot that the clear at the start of ReparteFrase left empty.
			if (ms_zDrawRectFontStr[i] == null)
				continue;
			if (_iChars >= 0 && iChars <= 0)
				break;
			// Each line's palette is its text's palette plus the caller's palette (flags >> 8),
			// put back into bits 8 and up; the anchor bits pass through unchanged.
			DrawFont(_g, _iFont, ms_zDrawRectFontStr[i], _iX, _iY + i * _iLineH, _iSpacing, (_iFlags & 0xFF) | ((ms_iDrawRectFontPal[i] + (_iFlags >> 8)) << 8), _iChars >= 0 ? iChars : -1);
			// The +1 counts the space or break between lines: _iChars 10 over "Hello" and "world"
			// shows all of the first line, leaving 4, and then "worl".
			iChars -= ms_zDrawRectFontStr[i].length() + 1;
		}
	}

	/** Mixes _iC1 and _iC2: _iT 0 gives _iC1, 255 gives _iC2. */
	static int GetBlendedColor(int _iC1, int _iC2, int _iT)
	{
		// Linear in each channel with truncating division; weight 255 reaches _iC2 exactly.
		int r = ((_iC1 >> 16) & 0xFF) + (((_iC2 >> 16) & 0xFF) - ((_iC1 >> 16) & 0xFF)) * _iT / 255;
		int g = ((_iC1 >> 8) & 0xFF) + (((_iC2 >> 8) & 0xFF) - ((_iC1 >> 8) & 0xFF)) * _iT / 255;
		int b = (_iC1 & 0xFF) + ((_iC2 & 0xFF) - (_iC1 & 0xFF)) * _iT / 255;
		return (r << 16) | (g << 8) | b;
	}

	static void DrawShadedRect(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor, int _iAlpha)
	{
		// Alpha above 255 is capped, and the colour with its alpha goes on the shared paint.
		ms_Paint.setColor(((_iAlpha > 255 ? 255 : _iAlpha) << 24) | (_iColor & 0xFFFFFF));
		_g.drawRect(_iX, _iY, _iX + _iW, _iY + _iH, ms_Paint);
	}

	/** A box in _iSteps horizontal bands from the top colour to the bottom one. */
	static void DrawGradientBoxV(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iR1, int _iG1, int _iB1, int _iR2, int _iG2, int _iB2, int _iSteps)
	{
		for (int i = 0; i < _iSteps; i++)
		{
			// Math.max keeps a single step from dividing by zero and gives it weight 0; 3 steps
			// give weights 0, 127 and 255.
			ms_Paint.setColor(0xFF000000 | GetBlendedColor((_iR1 << 16) | (_iG1 << 8) | _iB1, (_iR2 << 16) | (_iG2 << 8) | _iB2, i * 255 / Math.max(1, _iSteps - 1)));
			// Band edges come from integer division of the full height, so the bands tile _iH with
			// no gaps.
			_g.drawRect(_iX, _iY + _iH * i / _iSteps, _iX + _iW, _iY + _iH * (i + 1) / _iSteps, ms_Paint);
		}
	}

	static void fillTriangle(Canvas _g, int _iX0, int _iY0, int _iX1, int _iY1, int _iX2, int _iY2, int _iColor)
	{
		Path p = new Path();
		p.moveTo(_iX0, _iY0);
		p.lineTo(_iX1, _iY1);
		p.lineTo(_iX2, _iY2);
		p.close();
		// Forces full alpha on the colour.
		ms_Paint.setColor(0xFF000000 | _iColor);
		_g.drawPath(p, ms_Paint);
	}

	/** A star of _iPoints points turned by _iAngle (512 a turn). */
	static void DrawStar(Canvas _g, int _iX, int _iY, int _iROut, int _iRIn, int _iPoints, int _iAngle, int _iColor)
	{
		Path p = new Path();
		for (int i = 0; i < _iPoints * 2; i++)
		{
			// & 511 also wraps negative angles, so -10 becomes 502.
			int a = (_iAngle + i * 256 / _iPoints) & 511;
			int r = (i & 1) == 0 ? _iROut : _iRIn;
			// The cosine is the sine read 128 steps on, and the product is widened to long before
			// the 16-bit shift. Angle 0 puts the first tip at (x + outer, y).
			float x = _iX + ((SINCOS[(a + 128) & 511] * (long) r) >> 16);
			float y = _iY + ((SINCOS[a] * (long) r) >> 16);
			if (i == 0)
				p.moveTo(x, y);
			else
				p.lineTo(x, y);
		}
		p.close();
		ms_Paint.setColor(0xFF000000 | _iColor);
		_g.drawPath(p, ms_Paint);
	}

	/** A particle at (x, y) in 16.16 with speed (vx, vy), slowed each frame by (ax, ay). */
	static void InsertParticle(int _iX, int _iY, int _iVX, int _iVY, int _iAX, int _iAY, byte _iLife, int _iColor, byte _iType)
	{
		// Takes the first free slot; when all 128 slots are busy, the particle is dropped.
		for (int i = 0; i < MAX_PARTICLES; i++)
		{
			if (ms_iParticles[i] == null)
			{
				ms_iParticles[i] = new int[] { _iX, _iY, _iVX, _iVY, _iAX, _iAY, _iLife, _iColor, _iType };
				return;
			}
		}
	}

	static void DrawParticles(Canvas _g, boolean _bUpdate)
	{
		for (int i = 0; i < MAX_PARTICLES; i++)
		{
			int[] p = ms_iParticles[i];
			if (p == null)
				continue;
			ms_Paint.setColor(0xFF000000 | p[7]);
			// Draws a 2x2 square whose top-left corner is the integer part of the 16.16 position.
			_g.drawRect(p[0] >> 16, p[1] >> 16, (p[0] >> 16) + 2, (p[1] >> 16) + 2, ms_Paint);
			if (_bUpdate)
			{
				p[0] += p[2];
				p[1] += p[3];
				// After moving, the velocity loses (ax, ay) each frame.
				p[2] -= p[4];
				p[3] -= p[5];
				// At zero life the slot is freed for InsertParticle to reuse.
				if (--p[6] <= 0)
					ms_iParticles[i] = null;
			}
		}
	}
}
