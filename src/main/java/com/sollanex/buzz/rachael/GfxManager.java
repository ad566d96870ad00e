/*
 * Keeps a table of sprite rectangles inside sheet bitmaps, loads the sheets a screen asks for, and
 * draws sprites, wrapped text and simple shapes on an Android Canvas. Callers run
 * InitSpriteManager first, mark wanted sheets with SetGraphics or AddGraphic, then call
 * LoadGraphics, which decodes only missing sheets and nulls the unwanted ones. Draw and DrawEX
 * look up a SPRITE_DATA row, fetch its sheet through GetSheet and place the cut rectangle by its
 * pivot. ReparteFrase fills a shared 64-line buffer that DrawFontInRectangle draws through
 * DrawFont. All state is static, including one shared Paint and a 256-slot particle pool.
 */
package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.InputStream;

import com.evsatix.buzzpack.R;

/**
 * Sprite sheets, text and primitive drawing. Every graphic is a raw sheet; SPRITE_DATA gives, per
 * sprite, its graphic, its x, y, width and height in that sheet and its pivot x, y.
 */
public class GfxManager {

	/**
	 * Rows whose width or height is 0 are skipped by Draw and DrawEX, so they draw nothing; pivots
	 * may be negative or lie outside the cut rectangle, which places the image away from the given
	 * point.
	 */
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
		{40, 0, 0, 480, 100, 0, 206},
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

	/**
	 * Indexed by font 0-3; FontPaint and FontStringWidth set these as the paint's text size in
	 * pixels.
	 */
	static final int[] FNT_HEIGHT = { 20, 24, 30, 38 };
	static final int[] FNT_MAXHEIGHT = { 24, 28, 34, 44 };

	// sine of 512 steps a turn, 16.16 fixed point
	static final int[] SINCOS = new int[512];
	/**
	 * Index i stands for i * 2π / 512, so SINCOS[128] is 65536 (sine of 90 degrees); a cosine is
	 * the entry 128 steps further on, wrapped at 512.
	 */
	static
	{
		for (int i = 0; i < 512; i++)
			SINCOS[i] = (int)Math.round(Math.sin(i * Math.PI / 256) * 65536);
	}

	// graphic index -> sheet (0 where no code loads it)
	static final int[] GRAPHIC_FILE = {
		R.raw.logotyphon_ra, R.raw.logoplayerx_ra, R.raw.buzz_logo_ra, R.raw.buzz_logo_small_ra, R.raw.buzz_logo1_ra,
		R.raw.fnt_small_ra, R.raw.fnt_medium_ra, R.raw.fnt_big_ra, R.raw.fnt_extra_ra, R.raw.gui_elems_ra,
		R.raw.buzz_menubg2_ra, R.raw.buzz_menubg3_ra, R.raw.buzz_menuicons_ra, R.raw.buzz_select_ra, R.raw.buzz_gamebg1a_ra,
		R.raw.buzz_achievements_ra, 0, 0, R.raw.buzz_gamebg2a_ra, R.raw.buzz_gamebg3a_ra,
		R.raw.buzz_box_ra, R.raw.buzz_gamebg3b_ra, R.raw.buzzi_mini_ra, 0, R.raw.buzz_easel_ra,
		R.raw.buzz_themeboard_ra, R.raw.buzz_bomb1_ra, R.raw.buzz_bomb2_ra, R.raw.buzz_pie_ra, R.raw.buzz_finalcount_ra,
		R.raw.buzzi_timebuilder_ra, R.raw.buzzi_hotchair_ra, R.raw.buzzi_pointpicker_ra, R.raw.buzzi_fastfinger_ra, R.raw.buzzi_picturechal_ra,
		R.raw.buzzi_bomb_ra, R.raw.buzzi_piefight_ra, R.raw.buzzi_orderchal_ra, R.raw.buzzi_pointstealer_ra, R.raw.buzzi_finalcount_ra,
		R.raw.buzz_gamebg4_ra, R.raw.buzzp_body1_ra, R.raw.buzzp_body2_ra, R.raw.buzzp_body3_ra, R.raw.buzzp_body4_ra,
		R.raw.buzzp_body5_ra, R.raw.buzzp_body6_ra, R.raw.buzzp_face1_ra, R.raw.buzzp_face2_ra, R.raw.buzzp_face3_ra,
		R.raw.buzzp_face4_ra, R.raw.buzzp_face5_ra, R.raw.buzzp_face6_ra, R.raw.buzz_piesight_ra, R.raw.buzz_medals_ra,
		R.raw.buzz_buzz_ra, R.raw.buzz_buzzchibi_ra, R.raw.img1_ra, R.raw.img2_ra, R.raw.img3_ra,
		R.raw.imgt_ra
	};

	// text colour per palette: -1 (the sheet's own) white, 0 blue, 1 yellow, 2 green, 3 orange, 4 blue
	static final int[] PALETTE_COLORS = { 0xFFFFFF, 0x8FD8FF, 0xFFE040, 0x80FF80, 0xFFA040, 0x8FD8FF };

	/**
	 * Per graphic index: null while not loaded, otherwise a one-element array whose slot 0 holds
	 * the decoded Bitmap, which is itself null if decoding failed.
	 */
	static Object[][] ms_Grafico;
	/**
	 * Filled by AddGraphic and SetGraphics; nothing is loaded or released until LoadGraphics acts
	 * on these flags.
	 */
	static boolean[] ms_bGraphicWanted;
	/**
	 * FontPaint reads the entries for graphics 5 to 8, one per font; each byte maps a palette
	 * variant to a palette number.
	 */
	static byte[][] ms_iPalettes;
	static Canvas ms_Graphics;
	/**
	 * Set once per frame by PrepareSpriteManagerFrame; DrawEX draws only here and does nothing
	 * while it is null.
	 */
	static Canvas ms_Canvas;
	/**
	 * Shared by every primitive; each method sets the colour or alpha it needs before drawing, and
	 * Draw, DrawEX and the balloon code put alpha or style back afterwards.
	 */
	static Paint ms_Paint;
	static Paint ms_FontPaint;

	static boolean ms_bLoadingBarActive;
	/**
	 * The total starts at 1 so the current count stays below it while sheets decode and never
	 * divides by zero.
	 */
	static int ms_iLoadingBarFrame, ms_iLoadingBarCurrent, ms_iLoadingBarTotal = 1;

	/**
	 * Line buffer written by ReparteFrase and read by DrawFontInRectangle; lines past 64 are
	 * dropped.
	 */
	static String[] ms_zDrawRectFontStr = new String[64];
	static byte[] ms_iDrawRectFontPal = new byte[64];
	static int ms_iDrawRectFontLines;

	static final int MAX_PARTICLES = 256;
	/**
	 * Each slot holds x, y, vx, vy, x and y decay, life, colour and type; a slot with life 0 or
	 * less is free.
	 */
	static int[][] ms_iParticles;

	/**
	 * Must run before any other method here, since every array and paint it creates starts out
	 * null.
	 */
	static void InitSpriteManager()
	{
		ms_Grafico = new Object[GRAPHIC_FILE.length][];
		ms_bGraphicWanted = new boolean[GRAPHIC_FILE.length];
		ms_iPalettes = new byte[GRAPHIC_FILE.length][];
		ms_Graphics = new Canvas();
		ms_Paint = new Paint();
		ms_FontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ms_FontPaint.setTypeface(Typeface.DEFAULT_BOLD);
		ms_iParticles = new int[MAX_PARTICLES][9];
	}

	/**
	 * Only clears the wishes; sheets already loaded stay in memory until the next LoadGraphics
	 * drops them.
	 */
	static void ResetGraphics()
	{
		for (int i = 0; i < ms_bGraphicWanted.length; i++)
			ms_bGraphicWanted[i] = false;
	}

	static void AddGraphic(int _iGraphic)
	{
		ms_bGraphicWanted[_iGraphic] = true;
	}

	/**
	 * Replaces the whole wanted set, so a graphic left out of _iGraphics is released by the next
	 * LoadGraphics.
	 */
	static void SetGraphics(short[] _iGraphics)
	{
		ResetGraphics();
		for (int i = 0; i < _iGraphics.length; i++)
			AddGraphic(_iGraphics[i]);
	}

	static void SetPalettes(int _iGraphic, byte[] _iPalettes)
	{
		ms_iPalettes[_iGraphic] = _iPalettes;
	}

	/**
	 * Loads the wanted graphics not yet loaded and drops the others, driving the loading bar.
	 */
	static void LoadGraphics()
	{
		ms_iLoadingBarFrame = 0;
		ms_iLoadingBarCurrent = 0;
		ms_iLoadingBarTotal = 1;
		// Counts only wanted sheets not yet loaded; with 3 of them the total becomes 4.
		for (int i = 0; i < ms_Grafico.length; i++)
			if (ms_bGraphicWanted[i] && ms_Grafico[i] == null)
				ms_iLoadingBarTotal++;

		for (int i = 0; i < ms_Grafico.length; i++)
		{
			// Unwanted sheets lose their reference here even if loaded earlier, so they must be
			// wanted again to be drawn.
			if (!ms_bGraphicWanted[i])
				ms_Grafico[i] = null;
			else if (ms_Grafico[i] == null)
			{
				// The entry becomes non-null even when the bitmap is null, so a failed sheet is
				// not retried on the next call.
				ms_Grafico[i] = new Object[] { getResourceImage(GRAPHIC_FILE[i]) };
				ms_iLoadingBarCurrent++;
				// Asks the game view, when it exists, to redraw between decodes so
				// ms_iLoadingBarCurrent can be shown.
				if (Game.ms_Game != null)
					Game.ms_Game.postInvalidate();
			}
		}
		// Forces the bar full, covering the extra 1 added to the total.
		ms_iLoadingBarCurrent = ms_iLoadingBarTotal;
		ms_bLoadingBarActive = false;
	}

	static Bitmap getResourceImage(int _iResID)
	{
		InputStream vStream = null;
		// Any failure, including a resource id of 0, yields null and the sheet is simply not
		// drawn.
		try
		{
			vStream = Buzz.context.getResources().openRawResource(_iResID);
			return BitmapFactory.decodeStream(vStream);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (vStream != null)
				try { vStream.close(); } catch (Exception e) {}
		}
	}

	static void PrepareSpriteManagerFrame(Canvas _g)
	{
		ms_Canvas = _g;
	}

	/**
	 * Draws sprite _iSprite with its pivot at x, y; _iTrans 2 mirrors it, 3 turns it 180 degrees.
	 */
	static void Draw(Canvas _g, int _iSprite, int _iX, int _iY, int _iArg, int _iTrans)
	{
		int[] s = SPRITE_DATA[_iSprite];
		Bitmap vBmp = GetSheet(s[0]);
		if (vBmp == null || s[3] <= 0 || s[4] <= 0)
			return;
		// When mirrored the pivot is measured from the right edge: width 60, pivot x 0, at x 100
		// gives left 40, and the flip about the rectangle's centre puts source column 0 at x 100.
		int iLeft = _iX - ((_iTrans == 2 || _iTrans == 3) ? s[3] - s[5] : s[5]);
		int iTop = _iY - ((_iTrans == 3) ? s[4] - s[6] : s[6]);
		Rect vSrc = new Rect(s[1], s[2], s[1] + s[3], s[2] + s[4]);
		ms_Paint.setAlpha(255);
		if (_iTrans == 2 || _iTrans == 3)
		{
			_g.save();
			// Trans 3 flips both axes about the centre of the destination rectangle, which equals
			// a 180-degree turn.
			_g.scale(-1, (_iTrans == 3) ? -1 : 1, iLeft + s[3] / 2f, iTop + s[4] / 2f);
			_g.drawBitmap(vBmp, vSrc, new Rect(iLeft, iTop, iLeft + s[3], iTop + s[4]), ms_Paint);
			_g.restore();
		}
		else
			_g.drawBitmap(vBmp, vSrc, new Rect(iLeft, iTop, iLeft + s[3], iTop + s[4]), ms_Paint);
	}

	/**
	 * Draws sprite _iSprite on the frame's canvas, scaled by _iSizeX/256 and _iSizeY/256 about its
	 * pivot, with alpha 0-255 (more is opaque).
	 */
	static void DrawEX(int _iSprite, int _iX, int _iY, int _iSizeX, int _iSizeY, int _iAlpha, int _iArgA, int _iArgB)
	{
		int[] s = SPRITE_DATA[_iSprite];
		Bitmap vBmp = GetSheet(s[0]);
		if (vBmp == null || ms_Canvas == null || _iSizeX <= 0 || _iSizeY <= 0 || s[3] <= 0 || s[4] <= 0)
			return;
		// Pivot offset scales with the size: pivot 150 at size 512 puts the left edge 300 pixels
		// left of _iX and the width becomes 600.
		int iLeft = _iX - s[5] * _iSizeX / 256;
		int iTop = _iY - s[6] * _iSizeY / 256;
		ms_Paint.setAlpha(Math.max(0, Math.min(255, _iAlpha)));
		ms_Canvas.drawBitmap(vBmp, new Rect(s[1], s[2], s[1] + s[3], s[2] + s[4]),
			new Rect(iLeft, iTop, iLeft + s[3] * _iSizeX / 256, iTop + s[4] * _iSizeY / 256), ms_Paint);
		// Restored because ms_Paint is shared and Draw expects full opacity.
		ms_Paint.setAlpha(255);
	}

	static Bitmap GetSheet(int _iGraphic)
	{
		Object[] vGfx = ms_Grafico[_iGraphic];
		return (vGfx == null) ? null : (Bitmap)vGfx[0];
	}

	static Paint FontPaint(int _iFont, int _iFlags)
	{
		// Bits 8-15 of the flags carry the palette variant; the low byte stays free for the
		// anchor.
		int iVariant = (_iFlags >> 8) & 0xFF;
		byte[] iPals = ms_iPalettes[5 + _iFont];
		// Without a palette table, variant v means palette v-1: variant 0 gives -1, the first
		// colour, white; variant 3 gives palette 2, colour index 3, 0x80FF80.
		int iPal = (iPals != null && iVariant < iPals.length) ? iPals[iVariant] : iVariant - 1;
		ms_FontPaint.setTextSize(FNT_HEIGHT[_iFont]);
		ms_FontPaint.setColor(0xFF000000 | PALETTE_COLORS[(iPal + 1) % PALETTE_COLORS.length]);
		return ms_FontPaint;
	}

	static int FontStringWidth(int _iFont, String _zText, int _iSpacing)
	{
		if (_zText == null || _zText.length() == 0)
			return 0;
		ms_FontPaint.setTextSize(FNT_HEIGHT[_iFont]);
		// Adds the spacing once per gap between characters: "abc" with spacing 2 adds 4 pixels to
		// the measured width.
		return (int)ms_FontPaint.measureText(_zText) + _iSpacing * (_zText.length() - 1);
	}

	/**
	 * Draws _zText with the platform font at FNT_HEIGHT[_iFont]; the low byte of _iFlags is the
	 * Game anchor, bits 8 and up the palette variant; _iMaxChars >= 0 shows only that many chars.
	 */
	static void DrawFont(Canvas _g, int _iFont, String _zText, int _iX, int _iY, int _iSpacing, int _iFlags, int _iMaxChars)
	{
		if (_zText == null)
			return;
		Paint p = FontPaint(_iFont, _iFlags);
		// Width is taken over the whole string even when _iMaxChars cuts it, so centred or
		// right-aligned text does not shift while characters appear one by one.
		int iW = FontStringWidth(_iFont, _zText, _iSpacing);
		float x = _iX, y;
		// Only the first matching horizontal flag counts; HCENTER wins over RIGHT, and with
		// neither _iX is the left edge.
		if ((_iFlags & Game.HCENTER) != 0)
			x -= iW / 2;
		else if ((_iFlags & Game.RIGHT) != 0)
			x -= iW;
		Paint.FontMetrics fm = p.getFontMetrics();
		// Ascent is negative, so the default subtracting it puts the top of the text at _iY;
		// VCENTER puts the midpoint between ascent and descent there.
		if ((_iFlags & Game.VCENTER) != 0)
			y = _iY - (fm.ascent + fm.descent) / 2;
		else if ((_iFlags & Game.BOTTOM) != 0)
			y = _iY - fm.descent;
		else if ((_iFlags & Game.BASELINE) != 0)
			y = _iY;
		else
			y = _iY - fm.ascent;
		int iLen = (_iMaxChars < 0) ? _zText.length() : Math.min(_iMaxChars, _zText.length());
		// Characters are drawn one at a time so _iSpacing can be added after each.
		for (int i = 0; i < iLen; i++)
		{
			String c = _zText.substring(i, i + 1);
			_g.drawText(c, x, y, p);
			x += p.measureText(c) + _iSpacing;
		}
	}

	/**
	 * Word-wraps the texts _zTexts[_iIDs[k]] to _iWidth pixels into ms_zDrawRectFontStr, each line
	 * with the palette _iPalettes[k]; returns the line count.
	 */
	static byte ReparteFrase(short[] _iIDs, String[] _zTexts, byte[] _iPalettes, int _iWidth, int _iFont, int _iSpacing)
	{
		ms_iDrawRectFontLines = 0;
		for (int k = 0; k < _iIDs.length && ms_iDrawRectFontLines < ms_zDrawRectFontStr.length; k++)
		{
			String zText = _zTexts[_iIDs[k]];
			// The -1 limit keeps trailing empty parts, so a final newline yields an extra empty
			// line; an empty paragraph still yields one empty line because splitting "" gives one
			// empty word.
			String[] zParas = ((zText == null) ? "" : zText).split("\n", -1);
			for (int n = 0; n < zParas.length; n++)
			{
				String zLine = "";
				String[] zWords = zParas[n].split(" ");
				for (int w = 0; w < zWords.length; w++)
				{
					String zTry = (zLine.length() == 0) ? zWords[w] : zLine + " " + zWords[w];
					// A word is added to the current line unless the line is non-empty and would
					// grow past _iWidth; a single word wider than _iWidth still gets a line of its
					// own, uncut.
					if (zLine.length() > 0 && FontStringWidth(_iFont, zTry, _iSpacing) > _iWidth)
					{
						// If "aa bb" measures 90 and "aa bb cc" 140 at width 100, "aa bb" is
						// emitted here and "cc" starts the next line.
						AddRectFontLine(zLine, _iPalettes, k);
						zLine = zWords[w];
					}
					else
						zLine = zTry;
				}
				AddRectFontLine(zLine, _iPalettes, k);
			}
		}
		return (byte)ms_iDrawRectFontLines;
	}

	static void AddRectFontLine(String _zLine, byte[] _iPalettes, int _iIndex)
	{
		if (ms_iDrawRectFontLines >= ms_zDrawRectFontStr.length)
			return;
		ms_zDrawRectFontStr[ms_iDrawRectFontLines] = _zLine;
		// Every line wrapped from text k gets palette _iPalettes[k]; with no palette array all
		// lines use 0.
		ms_iDrawRectFontPal[ms_iDrawRectFontLines++] = (_iPalettes == null) ? 0 : _iPalettes[_iIndex];
	}

	/**
	 * Draws the wrapped lines one under another _iLineH apart; _bRewrap wraps the texts now,
	 * otherwise the last ReparteFrase result is drawn; _bBalloon puts a speech balloon behind them.
	 */
	static void DrawFontInRectangle(Canvas _g, short[] _iIDs, String[] _zTexts, byte[] _iPalettes, int _iX, int _iY, int _iWidth,
		int _iFont, int _iSpacing, int _iLineH, int _iFlags, int _iMaxChars, boolean _bBalloon, boolean _bRewrap)
	{
		// Without rewrap, _iIDs, _zTexts, _iPalettes and _iWidth have no effect on the lines; the
		// buffer from the last ReparteFrase is drawn.
		if (_bRewrap)
			ReparteFrase(_iIDs, _zTexts, _iPalettes, _iWidth, _iFont, _iSpacing);
		int iY = _iY;
		if ((_iFlags & Game.VCENTER) != 0)
			iY -= (ms_iDrawRectFontLines - 1) * _iLineH / 2;
		if (_bBalloon)
		{
			int iLeft = ((_iFlags & Game.HCENTER) != 0) ? _iX - _iWidth / 2 : _iX;
			ms_Paint.setColor(0xE0102A60);
			// Pads 12 pixels sideways and half a line plus 8 above the first and below the last
			// baseline position.
			RectF r = new RectF(iLeft - 12, iY - _iLineH / 2 - 8, iLeft + _iWidth + 12, iY + (ms_iDrawRectFontLines - 1) * _iLineH + _iLineH / 2 + 8);
			_g.drawRoundRect(r, 16, 16, ms_Paint);
			ms_Paint.setColor(0xFFFFFFFF);
			ms_Paint.setStyle(Paint.Style.STROKE);
			ms_Paint.setStrokeWidth(3);
			_g.drawRoundRect(r, 16, 16, ms_Paint);
			// Put back to FILL because the other primitives fill with ms_Paint without setting its
			// style.
			ms_Paint.setStyle(Paint.Style.FILL);
		}
		int iChars = _iMaxChars;
		for (int i = 0; i < ms_iDrawRectFontLines; i++, iY += _iLineH)
		{
			// _iMaxChars is a budget shared across lines: each drawn line spends its length, so 10
			// over lines of 6 and 8 shows 6 then 4 characters.
			if (_iMaxChars >= 0 && iChars <= 0)
				break;
			String zLine = ms_zDrawRectFontStr[i];
			// Keeps only the anchor byte of _iFlags and puts the line's palette in as the variant.
			DrawFont(_g, _iFont, zLine, _iX, iY, _iSpacing, (_iFlags & 0xFF) | (ms_iDrawRectFontPal[i] << 8), (_iMaxChars < 0) ? -1 : iChars);
			if (zLine != null)
				iChars -= zLine.length();
		}
	}

	/**
	 * Mixes _iColor0 and _iColor1 by _iWeight (0 gives the first, 255 the second).
	 */
	static int GetBlendedColor(int _iColor0, int _iColor1, int _iWeight)
	{
		int iColor = 0;
		// Blends blue, green and red separately; the top byte of the result is always 0, so
		// callers add alpha themselves.
		for (int iShift = 0; iShift <= 16; iShift += 8)
		{
			int c0 = (_iColor0 >> iShift) & 0xFF, c1 = (_iColor1 >> iShift) & 0xFF;
			// Black to 0xFF0000 at weight 128 gives red 255 * 128 / 255 = 128, so 0x800000;
			// weights outside 0-255 are clamped per channel.
			iColor |= Math.max(0, Math.min(255, c0 + (c1 - c0) * _iWeight / 255)) << iShift;
		}
		return iColor;
	}

	static void DrawShadedRect(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iColor, int _iAlpha)
	{
		ms_Paint.setColor((Math.max(0, Math.min(255, _iAlpha)) << 24) | (_iColor & 0xFFFFFF));
		_g.drawRect(_iX, _iY, _iX + _iW, _iY + _iH, ms_Paint);
	}

	static void DrawGradientBoxV(Canvas _g, int _iX, int _iY, int _iW, int _iH, int _iR0, int _iG0, int _iB0, int _iR1, int _iG1, int _iB1, int _iSteps)
	{
		for (int i = 0; i < _iSteps; i++)
		{
			// Weights run from 0 on the first band to 255 on the last; with 3 steps they are 0,
			// 127 and 255, and Math.max keeps a single step from dividing by zero.
			ms_Paint.setColor(0xFF000000 | GetBlendedColor((_iR0 << 16) | (_iG0 << 8) | _iB0, (_iR1 << 16) | (_iG1 << 8) | _iB1, i * 255 / Math.max(1, _iSteps - 1)));
			// Band edges come from i * _iH / _iSteps, so the bands meet exactly and cover _iH even
			// when it does not divide evenly.
			_g.drawRect(_iX, _iY + i * _iH / _iSteps, _iX + _iW, _iY + (i + 1) * _iH / _iSteps, ms_Paint);
		}
	}

	static void DrawStar(Canvas _g, int _iX, int _iY, int _iOuter, int _iInner, int _iPoints, int _iAngle, int _iColor)
	{
		Path vPath = new Path();
		for (int i = 0; i < _iPoints * 2; i++)
		{
			// Vertices alternate outer and inner radius every 180/_iPoints degrees; 5 points give
			// 10 vertices 36 degrees apart, and angle 0 puts the first tip straight above the
			// centre.
			double a = Math.toRadians(_iAngle) + i * Math.PI / _iPoints;
			int r = ((i & 1) == 0) ? _iOuter : _iInner;
			if (i == 0)
				vPath.moveTo((float)(_iX + r * Math.sin(a)), (float)(_iY - r * Math.cos(a)));
			else
				vPath.lineTo((float)(_iX + r * Math.sin(a)), (float)(_iY - r * Math.cos(a)));
		}
		vPath.close();
		ms_Paint.setColor(0xFF000000 | _iColor);
		_g.drawPath(vPath, ms_Paint);
	}

	static void fillTriangle(Canvas _g, int _iX0, int _iY0, int _iX1, int _iY1, int _iX2, int _iY2, int _iColor)
	{
		Path vPath = new Path();
		vPath.moveTo(_iX0, _iY0);
		vPath.lineTo(_iX1, _iY1);
		vPath.lineTo(_iX2, _iY2);
		vPath.close();
		ms_Paint.setColor(0xFF000000 | _iColor);
		_g.drawPath(vPath, ms_Paint);
	}

	/**
	 * Adds a particle: position and velocity in 16.16; each frame the velocity loses the given
	 * amounts (_iDecX, _iDecY); it lives _iLife frames.
	 */
	static void InsertParticle(int _iX, int _iY, int _iVelX, int _iVelY, int _iDecX, int _iDecY, byte _iLife, int _iColor, byte _iType)
	{
		// Takes the first free slot; when all 256 are alive the new particle is dropped.
		for (int i = 0; i < MAX_PARTICLES; i++)
			if (ms_iParticles[i][6] <= 0)
			{
				ms_iParticles[i] = new int[] { _iX, _iY, _iVelX, _iVelY, _iDecX, _iDecY, _iLife, _iColor, _iType };
				return;
			}
	}

	static void DrawParticles(Canvas _g, boolean _bUpdate)
	{
		for (int i = 0; i < MAX_PARTICLES; i++)
		{
			int[] p = ms_iParticles[i];
			if (p[6] <= 0)
				continue;
			ms_Paint.setColor(0xFF000000 | p[7]);
			// Draws a 4x4 square centred on the integer part of the 16.16 position.
			_g.drawRect((p[0] >> 16) - 2, (p[1] >> 16) - 2, (p[0] >> 16) + 2, (p[1] >> 16) + 2, ms_Paint);
			if (_bUpdate)
			{
				// Updates after drawing, so a new particle is first seen where it was inserted;
				// velocity 2.0 with decay 0.5 moves it 2, then 1.5, then 1 pixels.
				p[0] += p[2];
				p[1] += p[3];
				p[2] -= p[4];
				p[3] -= p[5];
				p[6]--;
			}
		}
	}
}
