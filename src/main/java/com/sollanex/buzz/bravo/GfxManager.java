/*
 * Keeps the game's bitmaps and drawing state in static fields and draws sprites, outlined text,
 * simple shapes and a fixed pool of particles onto Android canvases. InitSpriteManager must run
 * first, since it creates the arrays and paints the other methods rely on. Screens mark the
 * graphics they need with SetGraphics or AddGraphic, then LoadGraphics decodes those and drops the
 * rest; a sprite id selects a SPRITE_DATA row whose graphic id leads to the loaded bitmap, and
 * Draw and DrawEX skip sprites whose bitmap is absent. Text wrapping fills a shared 64-line buffer
 * that DrawFontInRectangle reads back, and DrawEX draws on the canvas last given to
 * PrepareSpriteManagerFrame.
 */
package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evsatix.buzzpack.R;

import java.io.InputStream;

/**
 * Sprites, fonts and the drawing helpers of the 480x800 screen. A sprite is a rectangle of one
 * loaded graphic (a raw image sheet), drawn at its pivot point.
 */
public class GfxManager
{
	static final int NUM_GRAPHICS = 61;

	/**
	 * Raw sheet of each graphic id; 0 where the id is never loaded. The _ra sheets are shared with
	 * the 480x854 port, whose sprite rows SPRITE_DATA repeats; only buzz_gamebg4_b is this port's.
	 * Text is drawn with the platform font, so the fnt sheets (5..8) are never drawn from.
	 */
	static final int[] GFX_FILES = {
		R.raw.logotyphon_ra, R.raw.logoplayerx_ra, R.raw.buzz_logo_ra, R.raw.buzz_logo_small_ra, R.raw.buzz_logo1_ra,
		R.raw.fnt_small_ra, R.raw.fnt_medium_ra, R.raw.fnt_big_ra, R.raw.fnt_extra_ra, R.raw.gui_elems_ra,
		R.raw.buzz_menubg2_ra, R.raw.buzz_menubg3_ra, R.raw.buzz_menuicons_ra, R.raw.buzz_select_ra, R.raw.buzz_gamebg1a_ra,
		R.raw.buzz_achievements_ra, 0, 0, R.raw.buzz_gamebg2a_ra, R.raw.buzz_gamebg3a_ra,
		R.raw.buzz_box_ra, R.raw.buzz_gamebg3b_ra, R.raw.buzzi_mini_ra, 0, R.raw.buzz_easel_ra,
		R.raw.buzz_themeboard_ra, R.raw.buzz_bomb1_ra, R.raw.buzz_bomb2_ra, R.raw.buzz_pie_ra, R.raw.buzz_finalcount_ra,
		R.raw.buzzi_timebuilder_ra, R.raw.buzzi_hotchair_ra, R.raw.buzzi_pointpicker_ra, R.raw.buzzi_fastfinger_ra, R.raw.buzzi_picturechal_ra,
		R.raw.buzzi_bomb_ra, R.raw.buzzi_piefight_ra, R.raw.buzzi_orderchal_ra, R.raw.buzzi_pointstealer_ra, R.raw.buzzi_finalcount_ra,
		R.raw.buzz_gamebg4_b, R.raw.buzzp_body1_ra, R.raw.buzzp_body2_ra, R.raw.buzzp_body3_ra, R.raw.buzzp_body4_ra,
		R.raw.buzzp_body5_ra, R.raw.buzzp_body6_ra, R.raw.buzzp_face1_ra, R.raw.buzzp_face2_ra, R.raw.buzzp_face3_ra,
		R.raw.buzzp_face4_ra, R.raw.buzzp_face5_ra, R.raw.buzzp_face6_ra, R.raw.buzz_piesight_ra, R.raw.buzz_medals_ra,
		R.raw.buzz_buzz_ra, R.raw.buzz_buzzchibi_ra, R.raw.img1_ra, R.raw.img2_ra, R.raw.img3_ra,
		R.raw.imgt_ra };

	/**
	 * Paint text size per font index 0-3, set by FontPaint.
	 */
	static final int[] FNT_HEIGHT = { 20, 24, 30, 38 };
	static final int[] FNT_MAXHEIGHT = { 24, 28, 34, 44 };

	/** Text colour of each palette (flags >> 8): white, light blue, yellow, grey. */
	static final int[] FNT_COLORS = { 0xFFFFFF, 0x9FD8FF, 0xFFE040, 0xB0B0B0 };

	/** One row a sprite: graphic id, x and y in the sheet, width, height, pivot x, pivot y. */
	static final int[][] SPRITE_DATA = {
		{0, 0, 0, 300, 120, 150, 60},
		{1, 0, 0, 300, 120, 150, 60},
		{2, 0, 0, 360, 140, 180, 70},
		{3, 0, 0, 140, 60, 70, 30},
		{4, 0, 0, 240, 120, 0, 0},
		{5, 0, 0, 0, 0, 0, 0},
		{6, 0, 0, 0, 0, 0, 0},
		{7, 0, 0, 0, 0, 0, 0},
		{8, 0, 0, 0, 0, 0, 0},
		{9, 0, 0, 60, 40, 0, 40},
		{9, 60, 0, 60, 40, 60, 40},
		{9, 120, 0, 60, 40, 60, 40},
		{9, 180, 0, 60, 40, 0, 40},
		{9, 240, 0, 60, 40, 60, 40},
		{9, 300, 0, 24, 35, 12, 35},
		{9, 324, 0, 24, 35, 12, 0},
		{9, 348, 0, 40, 40, 20, 20},
		{9, 388, 0, 40, 40, 20, 20},
		{10, 0, 0, 240, 427, 0, 0},
		{11, 0, 0, 120, 854, 20, 0},
		{11, 120, 0, 40, 60, 0, 0},
		{13, 0, 0, 180, 180, 90, 90},
		{13, 180, 0, 180, 180, 90, 90},
		{13, 0, 180, 180, 180, 90, 90},
		{13, 180, 180, 180, 180, 90, 90},
		{13, 0, 360, 180, 180, 90, 90},
		{13, 180, 360, 180, 180, 90, 90},
		{13, 360, 360, 60, 60, 30, 30},
		{13, 420, 360, 60, 60, 30, 30},
		{13, 0, 540, 60, 60, 30, 30},
		{13, 60, 540, 60, 60, 30, 30},
		{13, 120, 540, 60, 60, 30, 30},
		{13, 180, 540, 60, 60, 30, 30},
		{12, 0, 0, 160, 160, 80, 80},
		{12, 160, 0, 160, 160, 80, 80},
		{12, 320, 0, 160, 160, 80, 80},
		{12, 0, 160, 160, 160, 80, 80},
		{12, 160, 160, 160, 160, 80, 80},
		{12, 320, 160, 160, 160, 80, 80},
		{12, 0, 320, 160, 160, 80, 80},
		{40, 0, 0, 480, 106, 0, 206},
		{14, 0, 0, 240, 427, 0, 0},
		{18, 0, 0, 480, 120, 0, 0},
		{18, 0, 0, 0, 0, 0, 0},
		{19, 0, 0, 400, 60, 200, 60},
		{19, 0, 60, 400, 60, 200, 0},
		{21, 0, 0, 80, 80, 0, 0},
		{24, 0, 0, 160, 120, 80, 120},
		{18, 0, 120, 480, 640, 0, 0},
		{20, 0, 0, 0, 0, 0, 0},
		{20, 0, 0, 60, 60, 30, 30},
		{20, 0, 60, 470, 40, 0, 20},
		{20, 0, 100, 212, 40, 0, 20},
		{20, 212, 100, 48, 48, 24, 24},
		{20, 260, 100, 48, 48, 24, 24},
		{25, 0, 0, 300, 300, 150, 150},
		{20, 0, 0, 0, 0, 0, 0},
		{28, 0, 0, 100, 100, 50, 50},
		{28, 100, 0, 100, 100, 50, 50},
		{28, 200, 0, 100, 100, 50, 50},
		{28, 300, 0, 100, 100, 50, 50},
		{53, 0, 0, 80, 80, 40, 40},
		{29, 0, 0, 60, 60, 0, 30},
		{29, 60, 0, 60, 60, 60, 30},
		{30, 0, 0, 300, 200, 150, 100},
		{31, 0, 0, 300, 200, 150, 100},
		{32, 0, 0, 300, 200, 150, 100},
		{33, 0, 0, 300, 200, 150, 100},
		{34, 0, 0, 300, 200, 150, 100},
		{35, 0, 0, 300, 200, 150, 100},
		{36, 0, 0, 300, 200, 150, 100},
		{37, 0, 0, 300, 200, 150, 100},
		{38, 0, 0, 300, 200, 150, 100},
		{39, 0, 0, 300, 200, 150, 100},
		{41, 0, 0, 100, 100, 50, 430},
		{41, 100, 0, 100, 100, 50, 430},
		{41, 200, 0, 100, 100, 50, 430},
		{41, 300, 0, 140, 330, 70, 330},
		{41, 0, 330, 80, 16, 40, 395},
		{41, 0, 0, 0, 0, 0, 0},
		{41, 80, 330, 110, 40, 55, 450},
		{42, 0, 0, 100, 100, 50, 430},
		{42, 100, 0, 100, 100, 50, 430},
		{42, 200, 0, 100, 100, 50, 430},
		{42, 300, 0, 140, 330, 70, 330},
		{42, 0, 330, 80, 16, 40, 395},
		{42, 0, 0, 0, 0, 0, 0},
		{42, 80, 330, 110, 40, 55, 450},
		{43, 0, 0, 100, 100, 50, 430},
		{43, 100, 0, 100, 100, 50, 430},
		{43, 200, 0, 100, 100, 50, 430},
		{43, 300, 0, 140, 330, 70, 330},
		{43, 0, 330, 80, 16, 40, 395},
		{43, 0, 0, 0, 0, 0, 0},
		{43, 80, 330, 110, 40, 55, 450},
		{44, 0, 0, 100, 100, 50, 430},
		{44, 100, 0, 100, 100, 50, 430},
		{44, 200, 0, 100, 100, 50, 430},
		{44, 300, 0, 140, 330, 70, 330},
		{44, 0, 330, 80, 16, 40, 395},
		{44, 0, 0, 0, 0, 0, 0},
		{44, 80, 330, 110, 40, 55, 450},
		{45, 0, 0, 100, 100, 50, 430},
		{45, 100, 0, 100, 100, 50, 430},
		{45, 200, 0, 100, 100, 50, 430},
		{45, 300, 0, 140, 330, 70, 330},
		{45, 0, 330, 80, 16, 40, 395},
		{45, 0, 0, 0, 0, 0, 0},
		{45, 80, 330, 110, 40, 55, 450},
		{46, 0, 0, 100, 100, 50, 430},
		{46, 100, 0, 100, 100, 50, 430},
		{46, 200, 0, 100, 100, 50, 430},
		{46, 300, 0, 140, 330, 70, 330},
		{46, 0, 330, 80, 16, 40, 395},
		{46, 0, 0, 0, 0, 0, 0},
		{46, 80, 330, 110, 40, 55, 450},
		{47, 0, 0, 90, 90, 0, 0},
		{47, 90, 0, 90, 90, 0, 0},
		{47, 180, 0, 90, 90, 0, 0},
		{47, 270, 0, 90, 90, 0, 0},
		{47, 360, 0, 90, 90, 0, 0},
		{47, 0, 90, 90, 90, 0, 0},
		{48, 0, 0, 90, 90, 0, 0},
		{48, 90, 0, 90, 90, 0, 0},
		{48, 180, 0, 90, 90, 0, 0},
		{48, 270, 0, 90, 90, 0, 0},
		{48, 360, 0, 90, 90, 0, 0},
		{48, 0, 90, 90, 90, 0, 0},
		{49, 0, 0, 90, 90, 0, 0},
		{49, 90, 0, 90, 90, 0, 0},
		{49, 180, 0, 90, 90, 0, 0},
		{49, 270, 0, 90, 90, 0, 0},
		{49, 360, 0, 90, 90, 0, 0},
		{49, 0, 90, 90, 90, 0, 0},
		{50, 0, 0, 90, 90, 0, 0},
		{50, 90, 0, 90, 90, 0, 0},
		{50, 180, 0, 90, 90, 0, 0},
		{50, 270, 0, 90, 90, 0, 0},
		{50, 360, 0, 90, 90, 0, 0},
		{50, 0, 90, 90, 90, 0, 0},
		{51, 0, 0, 90, 90, 0, 0},
		{51, 90, 0, 90, 90, 0, 0},
		{51, 180, 0, 90, 90, 0, 0},
		{51, 270, 0, 90, 90, 0, 0},
		{51, 360, 0, 90, 90, 0, 0},
		{51, 0, 90, 90, 90, 0, 0},
		{52, 0, 0, 90, 90, 0, 0},
		{52, 90, 0, 90, 90, 0, 0},
		{52, 180, 0, 90, 90, 0, 0},
		{52, 270, 0, 90, 90, 0, 0},
		{52, 360, 0, 90, 90, 0, 0},
		{52, 0, 90, 90, 90, 0, 0},
		{22, 0, 0, 64, 64, 32, 32},
		{22, 64, 0, 64, 64, 32, 32},
		{22, 128, 0, 64, 64, 32, 32},
		{22, 192, 0, 64, 64, 32, 32},
		{22, 256, 0, 64, 64, 32, 32},
		{22, 320, 0, 64, 64, 32, 32},
		{22, 384, 0, 64, 64, 32, 32},
		{22, 448, 0, 64, 64, 32, 32},
		{22, 0, 64, 64, 64, 32, 32},
		{22, 64, 64, 64, 64, 32, 32},
		{22, 128, 64, 64, 64, 32, 32},
		{54, 0, 0, 100, 100, 50, 50},
		{54, 100, 0, 100, 100, 50, 50},
		{54, 200, 0, 100, 100, 50, 50},
		{54, 300, 0, 70, 70, 35, 35},
		{54, 370, 0, 70, 70, 35, 35},
		{54, 440, 0, 70, 70, 35, 35},
		{54, 0, 100, 30, 30, 15, 15},
		{54, 30, 100, 30, 30, 15, 15},
		{54, 60, 100, 30, 30, 15, 15},
		{55, 0, 0, 160, 300, 80, 300},
		{55, 160, 0, 110, 110, 55, 400},
		{55, 270, 0, 90, 24, 45, 370},
		{55, 360, 0, 40, 24, 20, 325},
		{55, 400, 0, 40, 8, 20, 318},
		{55, 0, 300, 90, 20, 45, 368},
		{55, 90, 300, 50, 120, 105, 300},
		{55, 140, 300, 40, 24, 20, 325},
		{55, 180, 300, 50, 120, -55, 300},
		{55, 230, 300, 60, 40, -80, 260},
		{55, 0, 0, 0, 0, 0, 0},
		{55, 0, 0, 0, 0, 0, 0},
		{56, 0, 0, 100, 130, 50, 65},
		{56, 0, 0, 0, 0, 0, 0},
		{15, 0, 0, 64, 64, 32, 32},
		{15, 64, 0, 64, 64, 32, 32},
		{15, 128, 0, 64, 64, 32, 32},
		{15, 192, 0, 64, 64, 32, 32},
		{15, 256, 0, 64, 64, 32, 32},
		{15, 320, 0, 64, 64, 32, 32},
		{15, 384, 0, 64, 64, 32, 32},
		{15, 448, 0, 64, 64, 32, 32},
		{26, 0, 0, 472, 60, 0, 0},
		{27, 0, 0, 80, 80, 0, 0},
		{27, 80, 0, 80, 80, 0, 0},
		{57, 0, 0, 480, 200, 0, 0},
		{58, 0, 0, 480, 200, 0, 0},
		{59, 0, 0, 480, 200, 0, 0},
		{60, 0, 0, 480, 200, 0, 0}
	};

	/** Sine of a full turn in 512 steps, 16.16 fixed point; cosine is SINCOS[(a + 128) % 512]. */
	static final int[] SINCOS = new int[512];
	/**
	 * Index 128 is a quarter turn: sin = 1.0, stored as 65536; index 384 gives -65536.
	 */
	static
	{
		for (int i = 0; i < 512; i++)
			SINCOS[i] = (int) Math.round(Math.sin(i * Math.PI / 256) * 65536);
	}

	/**
	 * Per graphic id: null when not loaded, otherwise a one-element array whose bitmap may itself
	 * be null when the id has no file or decoding failed.
	 */
	static Object[][] ms_Grafico;
	/**
	 * Graphics the next LoadGraphics keeps or loads; it frees all others.
	 */
	static boolean[] ms_bGraphicWanted;
	static byte[][] ms_iPalettes;
	static Canvas ms_Graphics;
	static Canvas ms_gFrame;
	/**
	 * Shared by sprite, rectangle and shape drawing; each shape helper sets its colour before
	 * drawing, and its style stays the default fill.
	 */
	static Paint ms_vPaint;
	/**
	 * Shared by all text calls: FontPaint changes its size and DrawFont its style and colour on
	 * every use.
	 */
	static Paint ms_vFontPaint;

	static boolean ms_bLoadingBarActive;
	static int ms_iLoadingBarFrame;
	static int ms_iLoadingBarCurrent;
	/**
	 * At least 1, since LoadGraphics sets it to one more than the graphics it still has to load.
	 */
	static int ms_iLoadingBarTotal = 1;

	/**
	 * Wrapped lines and their palettes, filled by ReparteFrase and read by DrawFontInRectangle;
	 * lines past 64 are dropped.
	 */
	static String[] ms_zDrawRectFontStr = new String[64];
	static byte[] ms_iDrawRectFontPal = new byte[64];
	static int ms_iDrawRectFontLines;

	static final int MAX_PARTICLES = 256;
	/** Per particle: x, y, vx, vy (16.16), ax, ay, life, rgb, type (0 = free). */
	static int[][] ms_iParticles = new int[MAX_PARTICLES][9];

	/**
	 * Must run before the other methods here: it creates the graphic arrays and both paints, and
	 * text uses the platform's bold default typeface.
	 */
	static void InitSpriteManager()
	{
		ms_Grafico = new Object[NUM_GRAPHICS][];
		ms_bGraphicWanted = new boolean[NUM_GRAPHICS];
		ms_iPalettes = new byte[NUM_GRAPHICS][];
		ms_Graphics = new Canvas();
		ms_vPaint = new Paint();
		ms_vFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ms_vFontPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	static void ResetGraphics()
	{
		for (int i = 0; i < NUM_GRAPHICS; i++)
			ms_bGraphicWanted[i] = false;
	}

	static void AddGraphic(int _iGraphic)
	{
		ms_bGraphicWanted[_iGraphic] = true;
	}

	/**
	 * Replaces the wanted set with the given ids; nothing is loaded or freed until LoadGraphics.
	 */
	static void SetGraphics(short[] _iGraphics)
	{
		ResetGraphics();
		for (int i = 0; i < _iGraphics.length; i++)
			AddGraphic(_iGraphics[i]);
	}

	static void SetPalettes(int _iGraphic, byte[] _iPalList)
	{
		ms_iPalettes[_iGraphic] = _iPalList;
	}

	/**
	 * Loads every wanted graphic that is not loaded yet and frees the others, driving the loading
	 * counters, then switches the loading bar off.
	 */
	static void LoadGraphics()
	{
		// The bar restarts at zero of one more than the graphics still to load; e.g. three missing
		// graphics give a total of 4 and counts 1, 2, 3, then 4 at the end.
		ms_iLoadingBarFrame = 0;
		ms_iLoadingBarCurrent = 0;
		ms_iLoadingBarTotal = 1;
		for (int i = 0; i < NUM_GRAPHICS; i++)
			if (ms_bGraphicWanted[i] && ms_Grafico[i] == null) ms_iLoadingBarTotal++;
		for (int i = 0; i < NUM_GRAPHICS; i++)
		{
			// Unwanted graphics are freed by dropping the reference; wanted ones already loaded
			// are kept as they are.
			if (!ms_bGraphicWanted[i])
				ms_Grafico[i] = null;
			else if (ms_Grafico[i] == null)
			{
				// An id with no file, or a failed decode, still gets an entry, so it counts as
				// loaded and is not tried again while it stays wanted.
				ms_Grafico[i] = new Object[]{ GFX_FILES[i] != 0 ? getResourceImage(GFX_FILES[i]) : null };
				ms_iLoadingBarCurrent++;
				// When a game view exists, asks it for one redraw per loaded graphic;
				// postInvalidate may be called from any thread.
				if (Game.ms_Game != null) Game.ms_Game.postInvalidate();
			}
		}
		ms_iLoadingBarCurrent = ms_iLoadingBarTotal;
		ms_bLoadingBarActive = false;
	}

	static Bitmap getResourceImage(int _iRawID)
	{
		try
		{
			// Any exception while opening, decoding or closing returns null; BitmapFactory also
			// returns null for data it cannot decode.
			InputStream vIn = Buzz.context.getResources().openRawResource(_iRawID);
			Bitmap vImg = BitmapFactory.decodeStream(vIn);
			vIn.close();
			return vImg;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	static void PrepareSpriteManagerFrame(Canvas _g)
	{
		// DrawEX draws on this canvas, so it must be set before each frame's DrawEX calls.
		ms_gFrame = _g;
	}

	static Bitmap SpriteSheet(int _iSprite)
	{
		// Sprite row to graphic id to bitmap; null when that graphic is not loaded or has no
		// bitmap.
		Object[] vGfx = ms_Grafico[SPRITE_DATA[_iSprite][0]];
		return vGfx == null ? null : (Bitmap) vGfx[0];
	}

	/** Draws a sprite with its pivot at (x,y); transform 2 mirrors it, 3 turns it 180 degrees. */
	static void Draw(Canvas _g, int _iSprite, int _iX, int _iY, int _iPal, int _iTrans)
	{
		Bitmap vImg = SpriteSheet(_iSprite);
		if (vImg == null) return;
		int[] d = SPRITE_DATA[_iSprite];
		// Mirroring measures the pivot from the right edge, so the pivot still lands on (x,y).
		// Example width 60, pivot x 0, x 100: plain left 100, mirrored left 40.
		int iLeft = _iX - ((_iTrans == 2 || _iTrans == 3) ? d[3] - d[5] : d[5]);
		int iTop = _iY - (_iTrans == 3 ? d[4] - d[6] : d[6]);
		_g.save();
		// Flips around the middle of the destination rectangle; other transform values draw
		// unflipped, and save and restore keep the flip off later drawing.
		if (_iTrans == 2 || _iTrans == 3) _g.scale(-1, _iTrans == 3 ? -1 : 1, iLeft + d[3] / 2f, iTop + d[4] / 2f);
		_g.drawBitmap(vImg, new android.graphics.Rect(d[1], d[2], d[1] + d[3], d[2] + d[4]), new RectF(iLeft, iTop, iLeft + d[3], iTop + d[4]), ms_vPaint);
		_g.restore();
	}

	/** Draws a sprite on the frame's canvas, scaled around its pivot (256 = 1.0) and blended. */
	static void DrawEX(int _iSprite, int _iX, int _iY, int _iScaleX, int _iScaleY, int _iAlpha, int _iPal, int _iTrans)
	{
		Bitmap vImg = SpriteSheet(_iSprite);
		// Scale or alpha at 0 or below draws nothing; alpha above 255 is capped.
		if (vImg == null || _iScaleX <= 0 || _iScaleY <= 0 || _iAlpha <= 0) return;
		int[] d = SPRITE_DATA[_iSprite];
		// The pivot is scaled too, so the sprite grows around it: scale 512 and pivot x 80 put the
		// left edge 160 left of x.
		float fLeft = _iX - d[5] * _iScaleX / 256f;
		float fTop = _iY - d[6] * _iScaleY / 256f;
		// A fresh paint per call keeps this alpha and filtering off ms_vPaint.
		Paint vPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		vPaint.setAlpha(Math.min(_iAlpha, 255));
		ms_gFrame.drawBitmap(vImg, new android.graphics.Rect(d[1], d[2], d[1] + d[3], d[2] + d[4]),
				new RectF(fLeft, fTop, fLeft + d[3] * _iScaleX / 256f, fTop + d[4] * _iScaleY / 256f), vPaint);
	}

	static Paint FontPaint(int _iFont)
	{
		ms_vFontPaint.setTextSize(FNT_HEIGHT[_iFont]);
		return ms_vFontPaint;
	}

	static int FontStringWidth(int _iFont, String _zText, int _iSpacingX)
	{
		if (_zText == null) return 0;
		// Adds the spacing once per character, including the last: "ABC" with spacing 2 is 6 wider
		// than its measured text.
		return (int) FontPaint(_iFont).measureText(_zText) + _iSpacingX * _zText.length();
	}

	/**
	 * Draws a text with the anchor bits of Game (HCENTER, VCENTER, LEFT, RIGHT, TOP, BOTTOM,
	 * BASELINE) in the low byte of the flags and the palette above them; _iChars characters show
	 * (-1: all).
	 */
	static void DrawFont(Canvas _g, int _iFont, String _zText, int _iX, int _iY, int _iSpacingX, int _iFlags, int _iChars)
	{
		if (_zText == null) return;
		// A count from 0 up to the length shortens the text; -1 or any count past the end shows it
		// all.
		if (_iChars >= 0 && _iChars < _zText.length()) _zText = _zText.substring(0, _iChars);
		Paint vPaint = FontPaint(_iFont);
		int iWidth = FontStringWidth(_iFont, _zText, _iSpacingX);
		// x is the left edge unless HCENTER or RIGHT is set; HCENTER wins when both are.
		if ((_iFlags & Game.HCENTER) != 0) _iX -= iWidth >> 1;
		else if ((_iFlags & Game.RIGHT) != 0) _iX -= iWidth;
		Paint.FontMetrics fm = vPaint.getFontMetrics();
		// Default top anchor: ascent is negative, so the baseline lies below y by the font's
		// ascent. VCENTER puts the middle of ascent and descent at y, BOTTOM the descent, BASELINE
		// the baseline itself.
		float fBase = _iY - fm.ascent;
		if ((_iFlags & Game.VCENTER) != 0) fBase = _iY - (fm.ascent + fm.descent) / 2;
		else if ((_iFlags & Game.BOTTOM) != 0) fBase = _iY - fm.descent;
		else if ((_iFlags & Game.BASELINE) != 0) fBase = _iY;
		// The whole text at once when no extra spacing is asked for, else letter by letter.
		float fX = _iX;
		for (int i = 0; i < _zText.length(); i = _iSpacingX == 0 ? _zText.length() : i + 1)
		{
			String zChar = _iSpacingX == 0 ? _zText : _zText.substring(i, i + 1);
			// A 3-pixel black stroke is drawn first and the fill over it, giving each glyph an
			// outline.
			vPaint.setStyle(Paint.Style.STROKE);
			vPaint.setStrokeWidth(3);
			vPaint.setColor(Color.BLACK);
			_g.drawText(zChar, fX, fBase, vPaint);
			vPaint.setStyle(Paint.Style.FILL);
			// Palette from bits 8-15 of the flags, wrapped to the four colours: palette 6 gives
			// yellow.
			vPaint.setColor(0xFF000000 | FNT_COLORS[((_iFlags >> 8) & 0xFF) % FNT_COLORS.length]);
			_g.drawText(zChar, fX, fBase, vPaint);
			// Each character advances by its own width plus the spacing.
			fX += vPaint.measureText(zChar) + _iSpacingX;
		}
	}

	/**
	 * Word-wraps the texts _iTextIDs name (each one a paragraph) to _iWidth pixels, keeps the lines
	 * and their palettes for DrawFontInRectangle and returns how many there are.
	 */
	static byte ReparteFrase(short[] _iTextIDs, String[] _zTexts, byte[] _iPalettes, int _iWidth, int _iFont, int _iSpacingX)
	{
		// Restarts the shared buffer, so earlier wrapped lines are lost.
		ms_iDrawRectFontLines = 0;
		for (int t = 0; t < _iTextIDs.length; t++)
		{
			String zText = _zTexts[_iTextIDs[t]];
			// Each newline ends a line; the -1 limit keeps trailing empty parts, so "A\n" gives
			// the line A and an empty one. A null text gives one empty line.
			String[] zParts = (zText == null ? "" : zText).split("\n", -1);
			for (int p = 0; p < zParts.length; p++)
			{
				String zLine = "";
				// Splitting on single spaces keeps runs of spaces as empty words, so they survive
				// in the joined line.
				String[] zWords = zParts[p].split(" ");
				for (int w = 0; w < zWords.length; w++)
				{
					String zTry = zLine.length() == 0 ? zWords[w] : zLine + " " + zWords[w];
					// Greedy fill: a word that would pass the width starts a new line, and a word
					// wider than the width alone still gets its own line, since an empty line is
					// never flushed.
					if (zLine.length() > 0 && FontStringWidth(_iFont, zTry, _iSpacingX) > _iWidth)
					{
						AddRectLine(zLine, _iPalettes == null ? 0 : _iPalettes[t]);
						zTry = zWords[w];
					}
					zLine = zTry;
				}
				AddRectLine(zLine, _iPalettes == null ? 0 : _iPalettes[t]);
			}
		}
		// At most 64 lines are stored, so the count fits the byte.
		return (byte) ms_iDrawRectFontLines;
	}

	static void AddRectLine(String _zLine, byte _iPal)
	{
		// Full buffer: further lines are dropped, not drawn.
		if (ms_iDrawRectFontLines >= ms_zDrawRectFontStr.length) return;
		ms_iDrawRectFontPal[ms_iDrawRectFontLines] = _iPal;
		ms_zDrawRectFontStr[ms_iDrawRectFontLines++] = _zLine;
	}

	/**
	 * Draws the wrapped lines one _iSpacingY apart from (x,y) with the DrawFont flags; _bWrap wraps
	 * the texts first, otherwise the last ReparteFrase's lines show. _bBalloon draws Buzz's speech
	 * balloon behind them. _iChars is a typewriter count over all the lines (-1: all).
	 */
	static void DrawFontInRectangle(Canvas _g, short[] _iTextIDs, String[] _zTexts, byte[] _iPalettes, int _iX, int _iY, int _iWidth,
			int _iFont, int _iSpacingX, int _iSpacingY, int _iFlags, int _iChars, boolean _bBalloon, boolean _bWrap)
	{
		if (_bWrap) ReparteFrase(_iTextIDs, _zTexts, _iPalettes, _iWidth, _iFont, _iSpacingX);
		if (_bBalloon)
		{
			ms_vPaint.setColor(0xFF1E2A78);
			// Rounded box centred on x, 16 pixels past half the width on each side, reaching half
			// a line spacing plus 10 pixels beyond the first and last line positions.
			_g.drawRoundRect(new RectF(_iX - (_iWidth >> 1) - 16, _iY - (_iSpacingY >> 1) - 10, _iX + (_iWidth >> 1) + 16,
					_iY + (ms_iDrawRectFontLines - 1) * _iSpacingY + (_iSpacingY >> 1) + 10), 20, 20, ms_vPaint);
		}
		for (int i = 0; i < ms_iDrawRectFontLines && _iChars != 0; i++)
		{
			String zLine = ms_zDrawRectFontStr[i];
			// A palette set in the flags applies to every line; with none, each line takes the
			// palette stored for its text.
			int iFlags = (_iFlags & 0xFF00) == 0 ? _iFlags | (ms_iDrawRectFontPal[i] << 8) : _iFlags;
			DrawFont(_g, _iFont, zLine, _iX, _iY + i * _iSpacingY, _iSpacingX, iFlags, _iChars);
			// The count left after each line goes to the next: 12 over lines of 8 and 10
			// characters shows all 8, then 4, then stops. -1 never changes, so all lines show.
			if (_iChars > 0) _iChars = Math.max(0, _iChars - zLine.length());
		}
	}

	/** Mixes two RGB colours channel by channel: 0 gives the first, 255 the second. */
	static int GetBlendedColor(int _iColor1, int _iColor2, int _iFactor)
	{
		int iColor = 0;
		// Blue, green and red bytes in turn; alpha is dropped. Example black to white at 128: 255
		// * 128 / 255 = 128 per channel, 0x808080.
		for (int s = 0; s <= 16; s += 8)
		{
			int c1 = (_iColor1 >> s) & 0xFF, c2 = (_iColor2 >> s) & 0xFF;
			iColor |= Math.max(0, Math.min(255, c1 + (c2 - c1) * _iFactor / 255)) << s;
		}
		return iColor;
	}

	static void DrawShadedRect(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor, int _iAlpha)
	{
		// Alpha is capped at 255 and placed above the RGB colour.
		ms_vPaint.setColor((Math.min(_iAlpha, 255) << 24) | (_iColor & 0xFFFFFF));
		_g.drawRect(_iX, _iY, _iX + _iW, _iY + _iH, ms_vPaint);
	}

	/** A box in _iSteps horizontal bands going from the first RGB colour down to the second. */
	static void DrawGradientBoxV(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iR1, int _iG1, int _iB1, int _iR2, int _iG2, int _iB2, int _iSteps)
	{
		for (int i = 0; i < _iSteps; i++)
		{
			ms_vPaint.setColor(Color.rgb(_iR1 + (_iR2 - _iR1) * i / _iSteps, _iG1 + (_iG2 - _iG1) * i / _iSteps, _iB1 + (_iB2 - _iB1) * i / _iSteps));
			// Band edges use integer division, so bands meet without gaps: height 10 in 4 steps
			// splits at 0, 2, 5, 7, 10. The last band stops a step short of the second colour.
			_g.drawRect(_iX, _iY + _iH * i / _iSteps, _iX + _iW, _iY + _iH * (i + 1) / _iSteps, ms_vPaint);
		}
	}

	/** A filled star of _iPoints points around (x,y); the angle is in SINCOS steps. */
	static void DrawStar(Canvas _g, int _iX, int _iY, int _iROut, int _iRIn, int _iPoints, int _iAngle, int _iColor)
	{
		Path vPath = new Path();
		for (int i = 0; i < _iPoints * 2; i++)
		{
			// Outer and inner points alternate, half a point's angle apart; the double modulo
			// keeps negative angles in 0-511.
			int a = (((_iAngle + i * 256 / _iPoints) % 512) + 512) % 512;
			int r = (i & 1) == 0 ? _iROut : _iRIn;
			// SINCOS values carry 16 fraction bits, so shifting the product by 16 gives pixels;
			// angle 0 points right and 128 points to larger y.
			float x = _iX + ((r * SINCOS[(a + 128) % 512]) >> 16), y = _iY + ((r * SINCOS[a]) >> 16);
			if (i == 0) vPath.moveTo(x, y);
			else vPath.lineTo(x, y);
		}
		vPath.close();
		ms_vPaint.setColor(0xFF000000 | _iColor);
		_g.drawPath(vPath, ms_vPaint);
	}

	static void fillTriangle(Canvas _g, int _iX0, int _iY0, int _iX1, int _iY1, int _iX2, int _iY2, int _iColor)
	{
		Path vPath = new Path();
		vPath.moveTo(_iX0, _iY0);
		vPath.lineTo(_iX1, _iY1);
		vPath.lineTo(_iX2, _iY2);
		vPath.close();
		ms_vPaint.setColor(0xFF000000 | _iColor);
		_g.drawPath(vPath, ms_vPaint);
	}

	static void InsertParticle(int _iX, int _iY, int _iVX, int _iVY, int _iAX, int _iAY, byte _iLife, int _iColor, byte _iType)
	{
		// Takes the first free slot; with all 256 in use the particle is dropped, and one of type
		// 0 is stored but leaves its slot free.
		for (int i = 0; i < MAX_PARTICLES; i++)
		{
			if (ms_iParticles[i][8] == 0)
			{
				ms_iParticles[i] = new int[]{ _iX, _iY, _iVX, _iVY, _iAX, _iAY, _iLife, _iColor, _iType };
				return;
			}
		}
	}

	/** Draws the live particles as small squares fading out, and moves them on when _bUpdate. */
	static void DrawParticles(Canvas _g, boolean _bUpdate)
	{
		for (int i = 0; i < MAX_PARTICLES; i++)
		{
			int[] p = ms_iParticles[i];
			if (p[8] == 0) continue;
			// Opacity is life times 10, capped at 255: full for life 26 or more, then fading, e.g.
			// life 10 gives 100. Positions are 16.16, so >> 16 gives pixels.
			ms_vPaint.setColor((Math.min(255, p[6] * 10) << 24) | (p[7] & 0xFFFFFF));
			_g.drawRect((p[0] >> 16) - 2, (p[1] >> 16) - 2, (p[0] >> 16) + 2, (p[1] >> 16) + 2, ms_vPaint);
			if (_bUpdate)
			{
				// Drawn first, then moved: velocity moves the position and acceleration changes
				// the velocity, both in 16.16 steps per update.
				p[0] += p[2];
				p[1] += p[3];
				p[2] += p[4];
				p[3] += p[5];
				// The slot is freed when life runs out, so a starting life of 1 or less is freed
				// after one update.
				if (--p[6] <= 0) p[8] = 0;
			}
		}
	}
}
