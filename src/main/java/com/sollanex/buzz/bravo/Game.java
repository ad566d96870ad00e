/*
 * Full-screen view that turns key and touch events into static state polled by Main, and supplies
 * static drawing helpers for a fixed 480x800 game space. Key presses set bits in ms_iKeyInt_Map
 * and touches store one pointer position; Main reads them through GameKeyPressed and
 * TouchScreenPressed. Each onDraw lets Main draw and then clears the pointer. The do* helpers all
 * draw with the one shared Paint, which onDraw creates on its first call, and they assume a FILL
 * style between calls.
 */
package com.sollanex.buzz.bravo;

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
	public static Game ms_Game = null;

	/**
	 * Bit mask of held keys: bit n is set while the key whose KEYINT_ constant is n is down, so
	 * FIRE (4) is the value 16.
	 */
	static int ms_iKeyInt_Map;

	static final byte KEYINT_UP = 0;
	static final byte KEYINT_DOWN = 1;
	static final byte KEYINT_LEFT = 2;
	static final byte KEYINT_RIGHT = 3;
	static final byte KEYINT_FIRE = 4;
	static final byte KEYINT_SKLEFT = 5;
	static final byte KEYINT_SKRIGHT = 6;  
	static final byte KEYINT_POUND = 7;
	static final byte KEYINT_STAR = 8;
	static final byte KEYINT_0 = 9;
	static final byte KEYINT_1 = 10;
	static final byte KEYINT_2 = 11;
	static final byte KEYINT_3 = 12;
	static final byte KEYINT_4 = 13;
	static final byte KEYINT_5 = 14;
	static final byte KEYINT_6 = 15;
	static final byte KEYINT_7 = 16;
	static final byte KEYINT_8 = 17;
	static final byte KEYINT_9 = 18;


	public static final int MAX_TECLAS_ESPECIALES = 3;
	public static final int NUM_TECLAS_ESPECIALES = 5;

	public static final int TECLA_POUND = '#';
	public static final int TECLA_STAR  = '*';

	/**
	 * Negative codes matched by keyPressed; in this view pointerPressed sends them for taps in the
	 * bottom corners.
	 */
	public static final int LEFT_SOFTKEY_KEYCODE = -6;
	public static final int RIGHT_SOFTKEY_KEYCODE = -7;
	public static final int CLEAR_SOFTKEY_KEYCODE = -8;  

	static int mst_iDist;
	static int mst_iKeyCode;
	static int mst_iGameKeyCode;
	static int mst_iFrameTicks10sec;

	// Vibration support
	static boolean ms_bVibration = true;
	static boolean VIBRATION_SUPPORTED = false;

	// Shade
	static Bitmap ms_vShadeImg = null;
	static int ms_iShadeSize = 0;

	//no entry
	static Bitmap ms_vLandscapeNoEntry = null;
	static int ms_iLandscapeNoEntrySize = 0;
		

	// Game Dimensions
	public static final short SIZEX = 480;
	public static final short SIZEX2 = SIZEX / 2;
	public static final short SIZEX4 = SIZEX / 4;
	public static final short SIZEX8 = SIZEX / 8;
	public static final short SIZEX16 = SIZEX / 16;

	public static final short SIZEY = 800;
	public static final short SIZEY2 = SIZEY / 2;
	public static final short SIZEY4 = SIZEY / 4;
	public static final short SIZEY8 = SIZEY / 8;
	public static final short SIZEY16 = SIZEY / 16;

	static int ms_iPointerX = -1;
	static int ms_iPointerY = -1;  
	static boolean ms_bNewTouchScreen = false;

	public static boolean onsize = false;

	// Number Rnd
	public static Random ms_Random = new Random(0);
	/**
	 * The remainder of nextInt lies strictly between -_iValues and _iValues, and abs maps it to
	 * 0.._iValues-1. For example, -10 % 7 = -3 gives 3. A zero argument throws
	 * ArithmeticException. The seed is fixed at 0, so every run yields the same sequence.
	 */
	static int GetRandomInt(int _iValues) { return Math.abs(ms_Random.nextInt() % _iValues); }
	/**
	 * A negative argument keeps the sign of the remainder, so Random(-5) can return anything from
	 * -4 to 4. A positive argument gives 0 to n-1.
	 */
	static int Random(int _iNumber) { return (_iNumber < 0) ? ms_Random.nextInt() % -_iNumber : Math.abs(ms_Random.nextInt()) % _iNumber;	}


	Path path;
	int i = 0;

	public Game(Context context, Buzz _BuzzMIDlet) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// The off-screen buffer matches the fixed game size, not the view size.
		bufferBitmap = Bitmap.createBitmap(Game.SIZEX, Game.SIZEY, Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas();
		bufferCanvas.setBitmap(bufferBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Created lazily, so the static do* helpers have no Paint until the first onDraw.
		if(paint == null)
			paint = new Paint();

		paint(canvas);
	}



	/**
	 * Exceptions from Main.Draw are swallowed, so the debug overlay and the pointer reset still
	 * run. Because the pointer is cleared after every frame, a touch stays visible to Main for
	 * only one drawn frame unless another touch event arrives.
	 */
	public void paint(Canvas _g) {
		try{
			GfxManager.PrepareSpriteManagerFrame(_g);
			try {
				Main.Draw(_g);
			} catch (Exception e) {
			}

			Main.ms_bUnpauseFirstFrame = false;

			MiscUtils.DrawDebug(_g);

			ms_iPointerX = -1;
			ms_iPointerY = -1;
		}catch (Exception e) {
		}
	}

	static void ResetKeys() { ms_iKeyInt_Map = 0; }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	public void keyPressed(int keyCode) {
		// Clears all bits first, so only the most recent key counts as held. Unmapped codes leave
		// the mask empty.
		ResetKeys();

		// Key Data Map
		if (keyCode == LEFT_SOFTKEY_KEYCODE) { ms_iKeyInt_Map |= 1 << KEYINT_SKLEFT; }
		else if (keyCode == RIGHT_SOFTKEY_KEYCODE) { ms_iKeyInt_Map |= 1 << KEYINT_SKRIGHT; }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { ms_iKeyInt_Map |= 1 << KEYINT_UP; }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { ms_iKeyInt_Map |= 1 << KEYINT_DOWN; }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { ms_iKeyInt_Map |= 1 << KEYINT_LEFT; }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { ms_iKeyInt_Map |= 1 << KEYINT_RIGHT; }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { ms_iKeyInt_Map |= 1 << KEYINT_FIRE; }

		Main.HandleKeyPressed();
	}

	/**
	 * Clears only the released key's bit and leaves the other bits as they are.
	 */
	public void keyReleased(int keyCode) {
		// Key Data Map
		if (keyCode == LEFT_SOFTKEY_KEYCODE) { ms_iKeyInt_Map &= ~(1 << KEYINT_SKLEFT); }
		else if (keyCode == RIGHT_SOFTKEY_KEYCODE) { ms_iKeyInt_Map &= ~(1 << KEYINT_SKRIGHT); }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { ms_iKeyInt_Map &= ~(1 << KEYINT_UP); }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { ms_iKeyInt_Map &= ~(1 << KEYINT_DOWN); }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { ms_iKeyInt_Map &= ~(1 << KEYINT_LEFT); }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { ms_iKeyInt_Map &= ~(1 << KEYINT_RIGHT); }
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { ms_iKeyInt_Map &= ~(1 << KEYINT_FIRE); }

		Main.HandleKeyReleased();
	}



	/**
	 * The XOR is reached only when the bit is set, so it clears just that bit and consumes the
	 * press. With _iGameKeyCode 4 and mask 16, the call returns true and leaves 0.
	 */
	static boolean GameKeyPressed(byte _iGameKeyCode, boolean _bResetGameKey) {
		boolean bKeyPressed = (ms_iKeyInt_Map & (1 << _iGameKeyCode)) != 0;
		if (bKeyPressed && _bResetGameKey) ms_iKeyInt_Map ^= (1 << _iGameKeyCode);
		return bKeyPressed;
	}

	protected void hideNotify() { Main.Pause(); }
	protected void showNotify() { Main.Unpause(); ResetKeys(); }

	static void VibrationCheck() {
		// With the flag forced false, VibrationStart does nothing.
		VIBRATION_SUPPORTED = false;
	}

	static void VibrationStart(int _iDuration) {
		try {
			if (VIBRATION_SUPPORTED) {
			}
		} catch (Exception e) { }
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float m_fX = event.getX();
		float m_fY = event.getY();
		// Every MotionEvent action is passed on as a press, and its view pixel coordinates are
		// compared against the 480x800 game space.
		pointerPressed((int)m_fX, (int)m_fY);
		return super.onTouchEvent(event);
	}

	protected void pointerPressed(int _iX, int _iY) {
		// Bottom-left corner acts as the left softkey
		if (_iX >= 0 && _iX <= 60 &&
				_iY >= Game.SIZEY - 40 && _iY <= Game.SIZEY){
			keyPressed(LEFT_SOFTKEY_KEYCODE);
		}
		// Bottom-right corner acts as the right softkey
		if (_iX >= Game.SIZEX - 60 && _iX <= Game.SIZEX &&
				_iY >= Game.SIZEY - 40 && _iY <= Game.SIZEY){
			keyPressed(RIGHT_SOFTKEY_KEYCODE);
		}

		// Marks a fresh touch only when no pointer is stored, meaning the last frame or a release
		// has cleared it.
		if (ms_iPointerX == -1) { ms_bNewTouchScreen = true; }
		ms_iPointerX = _iX;
		ms_iPointerY = _iY;
	}

	protected static void pointerReleased() {
		ms_iPointerX = -1;
		ms_iPointerY = -1;
		ms_bNewTouchScreen = false;
	}

	/**
	 * With _bReset true and no fresh touch, the pointer is cleared and the call returns false.
	 * Otherwise it runs an inclusive hit test on the rectangle. A hit clears the fresh flag, so a
	 * later reset call fails until a new touch arrives. For example, a pointer at (100,200) hits
	 * (50,150,120,250).
	 */
	static boolean TouchScreenPressed(int _iX0, int _iY0, int _iX1, int _iY1, boolean _bReset) {
		boolean bPointerPressed;
		if (_bReset && !ms_bNewTouchScreen) {
			pointerReleased();
			bPointerPressed = false;
		}
		else if ((ms_iPointerX >= _iX0) && (ms_iPointerX <= _iX1) && (ms_iPointerY >= _iY0) && (ms_iPointerY <= _iY1)) {
			ms_bNewTouchScreen = false;
			bPointerPressed = true;
		}
		else {
			bPointerPressed = false;
		}
		return bPointerPressed;
	}  

	public boolean TouchScreenReleased() {
		// True while a pointer position is stored, whatever the method name suggests.
		return ms_iPointerX != -1;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}



	public static Bitmap bufferBitmap;
	public static Canvas bufferCanvas;
	/**
	 * The anchor values are distinct powers of two, so they can be combined with OR.
	 */
	public static final int SOLID = 0;
	public static final int DOTTED = 1;
	public static final int BOTTOM = 32;
	public static final int TOP = 16;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int BASELINE = 64;



	public static void doSetClip(Canvas g, int x, int y, int width, int height) {
		// Saves the canvas state before clipping, so each call must be paired with restoreSetClip,
		// or the clip stays on for later drawing.
		g.save();
        g.clipRect(x, y, x + width, y + height);
	}

	public static void restoreSetClip(Canvas g) {
	g.restore();
}

 
	
	 public static void doSetColorRgb(int r, int g, int b) {
	        paint.setColor(Color.rgb(r, g,b));
	    }

	 public static Paint paint = null;
	    public static void doSetColorInt(int color) {
	        // Masking keeps the low 24 bits and %06x pads them to six lowercase hex digits, so the
	        // alpha byte is dropped and the colour is opaque.
	        hexColor = String.format("%06x", color & 0xFFFFFF);
	        hexColor = hexColor.toLowerCase();
	        if (hexColor.equals("0")) {
	            paint.setColor(Color.rgb(0,0,0));
	        } else {
	        // Each hex digit is only parsed again when it differs from the cached one
	        if (hexColor.length() >= 1) {
	            if (hexColor.charAt(0) != (hexCache[0])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(0) == (hexDigits[i])) {
	                        redHigh = i * 16;
	                        hexCache[0] = hexColor.charAt(0);
	                       
	                    }
	                }
	            }
	        }
	        if (hexColor.length() >= 2) {
	            if (hexColor.charAt(1) != (hexCache[1])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(1) == (hexDigits[i])) {
	                        redLow = i;
	                        hexCache[1] = hexColor.charAt(1);
	                        
	                    }
	                }
	            }
	        }
	        else {
	            redLow = 0;
	        }
	        if (hexColor.length() >= 3) {
	            if (hexColor.charAt(2) != (hexCache[2])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(2) == (hexDigits[i])) {
	                        greenHigh = i * 16;
	                        hexCache[2] = hexColor.charAt(2);
	                        
	                    }
	                }
	            }
	        }
	        else {
	            greenHigh = 0;
	        }
	        if (hexColor.length() >= 4) {
	            if (hexColor.charAt(3) != (hexCache[3])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(3) == (hexDigits[i])) {
	                        greenLow = i;
	                        hexCache[3] = hexColor.charAt(3);
	                        
	                    }
	                }
	            }
	        }
	        else {
	            greenLow = 0;
	        }
	        if (hexColor.length() >= 5) {
	            if (hexColor.charAt(4) != (hexCache[4])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(4) == (hexDigits[i])) {
	                        blueHigh = i * 16;
	                        hexCache[4] = hexColor.charAt(4);
	                        
	                    }
	                }
	            }
	        }
	        else {
	            blueHigh = 0;
	        }
	        if (hexColor.length() >= 6) {
	            if (hexColor.charAt(5) != (hexCache[5])) {
	                for (int i = 0; i < hexDigits.length; i++) {
	                    if (hexColor.charAt(5) == (hexDigits[i])) {
	                        blueLow = i;
	                        hexCache[5] = hexColor.charAt(5);
	                        
	                    }
	                }
	            }
	        }
	        else {
	            blueLow = 0;
	        }
	        
	        // Each channel is its high digit times 16 plus its low digit. "ff8000" gives red
	        // 15*16+15=255, green 8*16+0=128 and blue 0.
	        red = redHigh + redLow;
	        green = greenHigh + greenLow;
	        blue = blueHigh + blueLow;
	        
	        
	       paint.setColor(Color.rgb(red, green, blue));
	        }
	    }  

	    /**
	     * A digit's index in this array is its numeric value.
	     */
	    static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	    static char[] hexCache = new char[6];
	    static String hexColor = "000000";
	    static int red = 0;
	    static int green = 0;
	    static int blue = 0;
	    static int redHigh = 0;
	    static int greenHigh = 0;
	    static int blueHigh = 0;
	    static int redLow = 0;
	    static int greenLow = 0;
	    static int blueLow = 0;
	    
	    public static void doFillRect(Canvas g, int x, int y, int width, int height) {
	    	g.drawRect(x, y, x + width, y + height, paint);
	    }

	    public static void doDrawRect(Canvas g, int x, int y, int width, int height) {
	    	// Switches to STROKE only for this outline and then restores FILL, which the fill
	    	// helpers rely on.
	    	paint.setStyle(Paint.Style.STROKE);
	    	g.drawRect(x, y, x + width, y + height, paint);
	    	paint.setStyle(Paint.Style.FILL);
	    }
	    
	    
	    public static void doFillTriangle(Canvas g, int x, int y, int x1, int y1, int x2, int y2) {
			// Closing the path joins the third point back to the first, so the whole triangle is
			// filled.
			Path path = new Path();
	        path.moveTo(x,y);
	        path.lineTo(x1,y1);
	        path.lineTo(x2,y2);
	        path.close();
	        path.offset(0, 0);
	        g.drawPath(path, paint);
	   }  

	    public static void doDrawTriangle(Canvas g, int x, int y, int x1, int y1, int x2, int y2) {
	    		// Outline drawn as three separate lines, so the paint's style does not matter
	    		// here.
	    		g.drawLine(x, y, x1, y1, paint);
	   	 	g.drawLine(x1, y1, x2, y2, paint);
	   	 	g.drawLine(x, y, x2, y2, paint);
	    }


	    public static void doFillArc(Canvas g, int x, int y, int width, int height, float startAngle, float sweepAngle) {
			RectF r = new RectF();
	        r.left = x;
	        r.top = y;
	        r.right = x + width;
	        r.bottom = y + height;
	        
	        // The start and the sweep are both negated, so start 0, sweep 90
	        // becomes drawArc(0, -90).
	        startAngle = -startAngle;
	        // Android measures arc angles clockwise, so the negation makes arcs run
	        // counterclockwise. useCenter true draws a filled wedge from the centre of the
	        // rectangle.
	        g.drawArc(r, startAngle, -sweepAngle, true, paint);	        
	    }
	    
	    public static void doFillRoundRect(Canvas g, int x, int y, int width, int height, float arckWidth, float arckHeight) {
	        RectF rect = new RectF();
	        rect.left = x;
	        rect.top = y;
	        rect.right = x + width;
	        rect.bottom = y + height;
	        
	        // arckWidth and arckHeight are passed as the corner radii in x and y.
	        g.drawRoundRect(rect, arckWidth, arckHeight, paint);
    }

	    
	    public static void doDrawRoundRect(Canvas g, int x, int y, int width, int height, float arckWidth, float arckHeight) {
	        RectF rect = new RectF();
	        rect.left = x;
	        rect.top = y;
	        rect.right = x + width;
	        rect.bottom = y + height;
	        // As with doDrawRect, the style goes back to FILL after the outline.
	        paint.setStyle(Paint.Style.STROKE);
	        
	        g.drawRoundRect(rect, arckWidth, arckHeight, paint);
	        paint.setStyle(Paint.Style.FILL);
	    }
	    
	    public static void doDrawLine(Canvas g,int x, int y, int x1, int y1) {
	    	// Uses whatever colour the last doSetColor call left in the shared Paint.
	    	g.drawLine(x, y, x1, y1, paint);
	    }

}
