/*
 * Android view that renders the game and turns raw key and touch input into static state that Main
 * reads. onDraw lazily creates the shared Paint and hands the canvas to GfxManager and Main.Draw.
 * The static do* helpers draw primitives with that Paint, so they work only after the first
 * onDraw. Key presses set bits in ms_iKeyInt_Map, which GameKeyPressed tests and can clear, while
 * touches are stored as one pointer position that TouchScreenPressed tests against rectangles.
 * Random numbers come from one Random seeded with 0.
 */
package com.sollanex.buzz.mimmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class Game extends View {

	Path path;
	int i = 0;

	public Game(Context context,Buzz buz)
	{
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		// Offscreen 240 by 320 buffer; bufferCanvas draws into this bitmap rather than to the
		// screen.
		bufferBitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas();
		bufferCanvas.setBitmap(bufferBitmap);
	}
	
	
    @Override
    protected void onDraw(Canvas canvas)
    {
    	super.onDraw(canvas);
    	if (paint == null)
        {
    		paint = new Paint();
        }
    	paint(canvas);
        
    }
    
    
    public void paint(Canvas _g)
    { try{
    	GfxManager.PrepareSpriteManagerFrame(_g);
        
    	// The inner catch lets a failure in Main.Draw still reset ms_bUnpauseFirstFrame and draw
    	// the debug overlay.
    	try{
    		Main.Draw(_g);
    	}catch(Exception e){}
    	Main.ms_bUnpauseFirstFrame = false;
        MiscUtils.DrawDebug(_g);
    }catch(Exception e){}
    }
//-*************************************

	
	public static final int BASELINE = 64;
	public static final int BOTTOM = 32;
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int VCENTER = 2;
	public static final int SOLID = 0;
	public static final int DOTTED = 1;
	
	/**
	 * Screen size in cells of each size on the 240 by 320 layout, for example 240/16 = 15 columns
	 * and 320/16 = 20 rows.
	 */
	public static final short SIZEX16 = (short) (240/16);
	public static final short SIZEY16 = (short) (320/16);
	public static final short SIZEX8 = (short) (240/8);
	public static final short SIZEY8 = (short) (320/8);
	public static final short SIZEX4 = (short) (240/4);
	public static final short SIZEY4 = (short) (320/4);
	public static final short SIZEX2 = (short) (240/2);
	public static final short SIZEY2 = (short) (320/2);
	public static final short SIZEX = 240;
	public static final short SIZEY = 320;

	static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };;
	/**
	 * Holds the last hex character seen at each of the six positions in doSetColorInt; a matching
	 * character lets that call keep the color part it decoded earlier.
	 */
	static char[] hexCache = new char[6];
	static String hexString = "000000";
	static int R = 0, G = 0, B = 0;
	static int R1 = 0, G1 = 0, B1 = 0;
	static int R2 = 0, G2 = 0, B2 = 0;

	public static Bitmap bufferBitmap;
	public static Canvas bufferCanvas;
	public static Paint paint = null;
	
	/**
	 * Saves the canvas state before clipping. Every call needs a matching restoreSetClip, or the
	 * clip and the saved state stay on the canvas.
	 */
	public static void doSetClip(Canvas c, int x, int y, int width, int height)
	{
		c.save();
		c.clipRect(x, y, x+width, y+height);
	}
	
	public static void restoreSetClip(Canvas c)
	{
		c.restore();
	}
	
	public static void doSetColorRgb(int r, int g, int b)
	{
		int color = Color.rgb(r, g, b);
		// paint is created only in onDraw, so calling this or any other helper that uses it before
		// the first draw throws a NullPointerException.
		paint.setColor(color);
	}
	
	/**
	 * Reads the six-digit hex string of color's low 24 bits by position: characters 1-2 give red,
	 * 3-4 green and 5-6 blue.
	 * Example: 0x12ab34 gives rgb(18, 171, 52).
	 */
	public static void doSetColorInt(int color)
	{
		// ORing in 0x1000000 forces seven hex digits, and substring(1) drops the leading 1. The
		// string is therefore always six digits with leading zeros kept, so 0x00ff00 gives 00ff00.
		hexString = Integer.toHexString(0x1000000 | (color & 0xFFFFFF)).substring(1);
		hexString = hexString.toLowerCase();
		
		if (hexString.equals("0"))
		{
			paint.setColor(Color.rgb(0, 0, 0));
		}
		else
		{
			// Each position is decoded by scanning HEX_DIGITS only when its character differs from
			// hexCache, and high digits are multiplied by 16. For 0x0a0b0c this gives R1 = 0, R2 =
			// 10, G1 = 0, G2 = 11, B1 = 0 and B2 = 12.
			if (hexString.length() >= 1 && hexString.charAt(0) != hexCache[0])
			{
				int j;
				for (j = 0; j < HEX_DIGITS.length; j++)
				{
					if (hexString.charAt(0) == HEX_DIGITS[j])
					{
						R1 = j * 16;
						hexCache[0] = hexString.charAt(0);
					}
				}
			}

			if (hexString.length() >= 2)
			{
				if (hexString.charAt(1) != hexCache[1])
				{
					int i;
					for (i = 0; i < HEX_DIGITS.length; i++)
					{
						if (hexString.charAt(1) == HEX_DIGITS[i])
						{
							R2 = i;
							hexCache[1] = hexString.charAt(1);
						}
					}
				}
			}
			else
			{
				R2 = 0;
			}

			if (hexString.length() >= 3)
			{
				if (hexString.charAt(2) != hexCache[2])
				{
					int k;
					for (k = 0; k < HEX_DIGITS.length; k++)
					{
						if (hexString.charAt(2) == HEX_DIGITS[k])
						{
							G1 = k * 16;
							hexCache[2] = hexString.charAt(2);
						}
					}
				}
			}
			else
			{
				G1 = 0;
			}

			if (hexString.length() >= 4)
			{
				if (hexString.charAt(3) != hexCache[3])
				{
					int l;
					for (l = 0; l < HEX_DIGITS.length; l++)
					{
						if (hexString.charAt(3) == HEX_DIGITS[l])
						{
							G2 = l;
							hexCache[3] = hexString.charAt(3);
						}
					}
				}
			}
			else
			{
				G2 = 0;
			}

			if (hexString.length() >= 5)
			{
				if (hexString.charAt(4) != hexCache[4])
				{
					int m;
					for (m = 0; m < HEX_DIGITS.length; m++)
					{
						if (hexString.charAt(4) == HEX_DIGITS[m])
						{
							B1 = m * 16;
							hexCache[4] = hexString.charAt(4);
						}
					}
				}
			}
			else
			{
				B1 = 0;
			}

			if (hexString.length() >= 6)
			{
				if (hexString.charAt(5) != hexCache[5])
				{
					int n;
					for (n = 0; n < HEX_DIGITS.length; n++)
					{
						if (hexString.charAt(5) == HEX_DIGITS[n])
						{
							B2 = n;
							hexCache[5] = hexString.charAt(5);
						}
					}
				}
			}
			else
			{
				B2 = 0;
			}


			// Each channel is its high digit times 16 plus its low digit, so 0x0a0b0c ends as
			// rgb(10, 11, 12).
			R = R1 + R2;
			G = G1 + G2;
			B = B1 + B2;

			paint.setColor(Color.rgb(R, G, B));
		}
	}

	public static void doFillRect(Canvas c, int x, int y, int width, int height)
	{
		c.drawRect(x, y, x+width, y+height, paint);
	}

	/**
	 * Switches paint to stroke for the outline and then back to fill, leaving paint in the fill
	 * style that the other helpers assume.
	 */
	public static void doDrawRect(Canvas c, int x, int y, int width, int height)
	{
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x+width, y+height, paint);
		paint.setStyle(Paint.Style.FILL);
	}
	
	public static void doFillTriangle(Canvas c, int x, int y, int x1, int y1, int x2, int y2)
	{
		Path path = new Path();    
	    path.moveTo(x,y);
	    path.lineTo(x1, y1);    
	    path.lineTo(x2, y2);
	    path.close();    
	    path.offset(0, 0);
	    c.drawPath(path, paint);
	}
	 
	/**
	 * Draws the three edges as separate lines with the current paint rather than as one closed
	 * path.
	 */
	public static void doDrawTriangle(Canvas c, int x, int y, int x1, int y1, int x2, int y2)
	{		
	    c.drawLine(x, y, x1, y1, paint);
	    c.drawLine(x1, y1, x2, y2, paint);
	    c.drawLine(x, y, x2, y2, paint);
	}
	     
	public static void doFillArc(Canvas c, int x, int y, int width, int height, float startAngle, float sweepAngle)
	{
		RectF r = new RectF();
		r.left = x;
		r.top = y;
		r.right = x + width;
		r.bottom = y+height;
	
		// The start and the sweep are both negated, as Android's angles run clockwise. Start 0
		// with sweep 90 fills a wedge from 0 back to -90 degrees.
		c.drawArc(r, -startAngle, -sweepAngle, true, paint);
	}
	
	public static void doFillRoundRect(Canvas c, int x, int y, int width, int height, float arckWidth, float arckHeight)
	{
		RectF rect = new RectF();
		rect.left = x;
		rect.top = y;
		rect.right = x+width;
		rect.bottom = y+height;
		c.drawRoundRect(rect, arckWidth, arckHeight, paint);
	}
	
	public static void doDrawRoundRect(Canvas c, int x, int y, int width, int height, float arckWidth, float arckHeight)
	{
		RectF rect = new RectF();
		rect.left = x;
		rect.top = y;
		rect.right = x+width;
		rect.bottom = y+height;
		paint.setStyle(Paint.Style.STROKE);
		c.drawRoundRect(rect, arckWidth, arckHeight, paint);
		paint.setStyle(Paint.Style.FILL);
	}
	
	public static void doDrawLine(Canvas c, int x, int y, int x1, int y1)
	{
		c.drawLine(x, y, x1, y1, paint);
		
	}
	public static boolean onsize = false;
	
	
//-********************************************************************************************	

	
	
	

	public static final int MAX_TECLAS_ESPECIALES = 3;
	// Códigos de teclado especiales, mapeados a códigos de caracteres ASCII.
	public static final int TECLA_POUND = 35;	// '#'
	public static final int TECLA_STAR = 42;	// '*'
	public static final int NUM_TECLAS_ESPECIALES = 5;
															
	public static final int CLEAR_SOFTKEY_KEYCODE = -8;		// Platform specific, they're the CLEAR SoftKeys
	public static final int LEFT_SOFTKEY_KEYCODE = -6;		// Platform specific
	public static final int RIGHT_SOFTKEY_KEYCODE = -7;		// Platform specific

	// Restando 9 se obtiene el valor del dígito.
	static final byte KEYINT_0 = 0x9;
	static final byte KEYINT_1 = 0xa;
	static final byte KEYINT_2 = 0xb;
	static final byte KEYINT_3 = 0xc;
	static final byte KEYINT_4 = 0xd;
	static final byte KEYINT_5 = 0xe;
	static final byte KEYINT_6 = 0xf;
	static final byte KEYINT_7 = 0x10;
	static final byte KEYINT_8 = 0x11;
	static final byte KEYINT_9 = 0x12;
	/**
	 * These are the remaining bit positions in ms_iKeyInt_Map: 0 to 8 cover directions, fire, soft
	 * keys, pound and star, while the digits above take 9 to 18.
	 */
	static final byte KEYINT_UP = 0b0;
	static final byte KEYINT_DOWN = 0b1;
	static final byte KEYINT_LEFT = 0b10;
	static final byte KEYINT_RIGHT = 0b11;
	static final byte KEYINT_FIRE = 0b100;
	static final byte KEYINT_SKLEFT = 0b101;
	static final byte KEYINT_SKRIGHT = 0b110;
	static final byte KEYINT_POUND = 0b111;
	static final byte KEYINT_STAR = 0b1000;
	
	/**
	 * Bit mask of held keys, where key constant k is bit 1 << k; for example, fire (4) is 16 and
	 * the left soft key (5) is 32.
	 */
	static int ms_iKeyInt_Map = 0;

	static int mst_iGameKeyCode = 0;

	static void ResetKeys()
	{
		// Resetear el mapeado de teclas especiales.
		ms_iKeyInt_Map = 0;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Each key down is forwarded to keyPressed, and the event still goes on to View's default
		// handling, whose result is returned.
		keyPressed(keyCode);
		return super.onKeyDown(keyCode, msg);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	public void keyPressed(int keyCode) {
		// Clearing the whole map first means only the latest pressed key stays set.
		ResetKeys();
		
		if (keyCode == Game.LEFT_SOFTKEY_KEYCODE)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_SKLEFT;
		}
		else if(keyCode == Game.RIGHT_SOFTKEY_KEYCODE)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_SKRIGHT;
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_UP;
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_DOWN;
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_LEFT;
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			ms_iKeyInt_Map |= 1 << KEYINT_RIGHT;
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
		{
			// The D-pad center counts as fire.
			ms_iKeyInt_Map |= 1 << KEYINT_FIRE;
		}
		
		// Main is told after the bit is set, so it sees the new key state; an unmapped key code
		// leaves the map empty.
		Main.HandleKeyPressed();
	}

	/**
	 * Clears only the bit for the released key, leaving any other bits set, and then notifies
	 * Main.
	 */
	public void keyReleased(int keyCode) {
		if (keyCode == Game.LEFT_SOFTKEY_KEYCODE)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_SKLEFT);
		}
		else if(keyCode == Game.RIGHT_SOFTKEY_KEYCODE)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_SKRIGHT);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_UP);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_DOWN);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_LEFT);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_RIGHT);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
		{
			ms_iKeyInt_Map &= ~(1 << KEYINT_FIRE);
		}
		
		Main.HandleKeyReleased();
	}

	static boolean GameKeyPressed(byte _iGameKeyCode, boolean _bResetGameKey)
	{
		// Tests bit 1 << code; for example, code 4 checks 16.
		boolean bKeyPressed = (ms_iKeyInt_Map & (1 << _iGameKeyCode)) != 0;

		// When a reset is asked for, XOR clears the bit, which is known to be set here. The next
		// query then reports not pressed until the key is pressed again.
		if(bKeyPressed && _bResetGameKey)
			ms_iKeyInt_Map ^= 1 << _iGameKeyCode;
		
		return bKeyPressed;
	}
	
	protected	void hideNotify()
	{
		Main.Pause();
	}
	
	protected	void showNotify()
	{
		Main.Unpause();
		
		// Resetear las teclas pulsadas mientras estaba oculto.
		ResetKeys();
	}
	
	//------------------------------------------------------------------

	

	public static Game ms_Game = null;

	//------------------------------------------------------------------
	// Vibración
	//------------------------------------------------------------------
	
	 static boolean ms_bVibration = true;
	 static boolean VIBRATION_SUPPORTED = false;
	
	 static void VibrationCheck()
	 {
		 	VIBRATION_SUPPORTED = false;
	 }
	 
	 static void VibrationStart(int _iDuration)
	 {
			 try{
			 if(VIBRATION_SUPPORTED)
			 {
				 
			 }
		 }catch(Exception e){}
	 }
	
	//------------------------------------------------------------------------------------------------
	// Eventos táctiles.
	//------------------------------------------------------------------------------------------------
	
	static int ms_iPointerX = -1;
	static int ms_iPointerY = -1;
	static boolean ms_bNewTouchScreen;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every motion event, whatever its action, is treated as a press at its coordinates, so
		// moves update the pointer too.
		float x = event.getX();
		float y = event.getY();
		pointerPressed((int)x, (int)y);
		
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * The soft key zones are the 60 by 40 bottom corners of the 240 by 320 layout, with inclusive
	 * bounds. A touch at (30, 300) acts as the left soft key and is not stored as a pointer.
	 */
	protected	void pointerPressed(int _iX, int _iY)
	{
		// Sólo se chequean las 2 teclas Soft Left & Right y con prioridad.
		if (_iX >= 0 && _iX <= 60 && _iY >= 280 && _iY <= 320)
		{
			// Soft Left
			keyPressed(LEFT_SOFTKEY_KEYCODE);
			
		}
		else if (_iX >= 180 && _iX <= 240 && _iY >= 280 && _iY <= 320)
		{
			// Soft Right
			keyPressed(RIGHT_SOFTKEY_KEYCODE);
			
		}
		else
		{
		
			// Primer puntero: análisis normal
			if (ms_iPointerX == -1)
			{
				// A touch counts as new only when no pointer was stored, that is, after
				// pointerReleased reset it to -1; later touches just move the position.
				ms_bNewTouchScreen = true;
			}
			
			ms_iPointerX = _iX;
			ms_iPointerY = _iY;
		}
	}
	
	/**
	 * Resets the pointer to the -1 no-touch marker and clears the new-touch flag, so the next
	 * press counts as new.
	 */
	protected static void pointerReleased()
	{
		ms_iPointerX = -1;
		ms_iPointerY = -1;
		
		ms_bNewTouchScreen = false;	
		
	}
	
	/**
	 * With _bFirejoy, a touch that was already consumed clears the pointer and fails. Otherwise,
	 * the stored pointer must lie inside the inclusive rectangle from (_iX0, _iY0) to (_iX1,
	 * _iY1).
	 */
	static boolean TouchScreenPressed(int _iX0, int _iY0, int _iX1, int _iY1, boolean _bFirejoy)
	{
		if (_bFirejoy && !ms_bNewTouchScreen)
		{
			Game.pointerReleased();
			return false;
		}
		else if(ms_iPointerX >= _iX0 && ms_iPointerX <= _iX1 && ms_iPointerY >= _iY0 && ms_iPointerY <= _iY1)
		{
			// Consumir este toque para que no se vuelva a realizar el mismo efecto de arriba ...
			ms_bNewTouchScreen = false;
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean TouchScreenReleased() {
		// Returns true while a pointer position is stored, that is, until pointerReleased resets
		// it to -1.
		if (ms_iPointerX != -1)
			return true;
		else
			return false;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	//-****************************************************************
	
		static int ms_iShadeSize;
		static Bitmap ms_vShadeImg;
		static Bitmap ms_vLandscapeNoEntry;
		static int ms_iLandscapeNoEntrySize;


		static int mst_iKeyCode = 0;

		static int GetRandomInt(int _iValues)
		{
			// Takes the remainder of a raw int and makes it non-negative, giving 0 to _iValues -
			// 1, so for 7 the result lies in 0..6. A zero bound throws ArithmeticException.
			return Math.abs(ms_Random.nextInt() % _iValues);
		}
		
		/**
		 * Fixed seed 0, so the sequence of values is the same on every run.
		 */
		public static Random ms_Random = new Random(0);

		static int Random(int _iNumber)
		{
			int iReturn = 0;
			// A negative bound keeps the sign of nextInt, so Random(-5) gives values from -4 to 4.
			// A positive bound gives 0 up to _iNumber - 1, and zero throws ArithmeticException.
			if(_iNumber<0)
				iReturn = ms_Random.nextInt() % -_iNumber;
			else
				iReturn = Math.abs(ms_Random.nextInt()) % _iNumber;
			return iReturn;
		}

		static int mst_iDist = 0;

		static int mst_iFrameTicks10sec = 0;
}
