/*
 * A 320x480 game view that turns Android input into state the game loop reads, and offers static
 * drawing helpers over Canvas. Each onDraw creates the shared paint if needed, prepares the sprite
 * frame, calls Main.Draw and then clears the stored touch point. Key presses become bits in
 * ms_iKeyInt_Map, which GameKeyPressed tests and can clear, and touches set ms_iPointerX/Y, which
 * TouchScreenPressed tests against rectangles. The static do* helpers all draw with the shared
 * paint, so they need onDraw to have run once first.
 */
package com.sollanex.buzz.legend;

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

	public static final short SIZEX 			=	320;
	public static final short SIZEY 			=	480;
	public static final short SIZEX4 			= 	(short)( SIZEX/4 );
	public static final short SIZEY4 			= 	(short)( SIZEY/4 );
	public static final short SIZEX16 			= 	(short)( SIZEX/16 );
	public static final short SIZEY16 			= 	(short)( SIZEY/16 );
	public static final short SIZEX2 			= 	(short)( SIZEX/2 );
	public static final short SIZEY2 			= 	(short)( SIZEY/2 );
	public static final short SIZEX8 			= 	(short)( SIZEX/8 );
	public static final short SIZEY8 			= 	(short)( SIZEY/8 );
	public static Bitmap 	bufferBitmap ;
	public static Canvas 	bufferCanvas;

	/**
	 * Anchor flags, one bit each, meant to be combined with OR.
	 */
	public static final int TOP 					= 0x10;
	public static final int BASELINE 				= 0x40;
	public static final int LEFT 					= 0x04;
	public static final int RIGHT 				= 0x08;
	public static final int VCENTER 				= 0x02;
	public static final int BOTTOM 				= 0x20;
	public static final int HCENTER 				= 0x01;
	public static final int DOTTED 				= 0x01;
	public static final int SOLID 				= 0x00;
	/**
	 * Each KEYINT value is a bit position in ms_iKeyInt_Map; for example KEYINT_FIRE = 4 stands
	 * for mask 0x10.
	 */
	static 	final byte	KEYINT_UP			= 0;
	static 	final byte	KEYINT_DOWN			= 1;
	static 	final byte	KEYINT_LEFT			= 2;
	static 	final byte	KEYINT_RIGHT		= 3;
	static 	final byte	KEYINT_FIRE			= 4;
	static 	final byte	KEYINT_SKLEFT		= 5;
	static 	final byte	KEYINT_SKRIGHT		= 6;
	static 	final byte	KEYINT_POUND		= 7;
	static 	final byte	KEYINT_STAR			= 8;
	static 	final byte	KEYINT_0			= 9;
	static 	final byte	KEYINT_1			= 10;
	static 	final byte	KEYINT_2			= 11;
	static 	final byte	KEYINT_3			= 12;
	static 	final byte	KEYINT_4			= 13;
	static 	final byte	KEYINT_5			= 14;
	static 	final byte	KEYINT_6			= 15;
	static 	final byte	KEYINT_7			= 16;
	static 	final byte	KEYINT_8			= 17;
	static 	final byte	KEYINT_9			= 18;
	/**
	 * These negative codes are the values pointerPressed passes to keyPressed for the two bottom
	 * corner areas of the screen.
	 */
	public static final int LEFT_SOFTKEY_KEYCODE = -6;
	public static final int RIGHT_SOFTKEY_KEYCODE = -7;
	public static final int CLEAR_SOFTKEY_KEYCODE = -8;
	public static final int TECLA_POUND 						= 35;
	public static final int TECLA_STAR 						= 42;
	
	public static final int NUM_TECLAS_ESPECIALES = 5;
	public static final int MAX_TECLAS_ESPECIALES = 3;
	
	public static Game ms_Game = null; 
	static	boolean 	ms_bVibration = true;
	static	boolean 	VIBRATION_SUPPORTED = false;
	static int 			ms_iKeyInt_Map; 
	/**
	 * Seeded with 0, so the same sequence of random numbers comes back on every run.
	 */
	public static Random  ms_Random = new Random(0);
	public static Paint paint = null;
	static int ms_iPointerX=-1;
	static int ms_iPointerY=-1;
	static 	boolean		ms_bNewTouchScreen;	
	public static boolean onsize = false;
	static int 			ms_iLandscapeNoEntrySize; 
	static 	Bitmap		ms_vLandscapeNoEntry; 
	static int 			ms_iShadeSize; 
	static 	Bitmap		ms_vShadeImg; 
	static char[] hexDigits = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b', 
		'c', 'd', 'e', 'f' };
	/**
	 * Holds the last hex digit seen at each of the six colour positions; it starts as NUL
	 * characters, so the first call always looks up every digit.
	 */
	static char[] cachedHexChars = new char[6];
	
	static String hexString = "000000";
	static int red = 0;
	static int green = 0;
	static int blue = 0;

	static int redHigh = 0;
	static int greenHigh = 0;
	static int blueHigh = 0;

	static int redLow = 0;
	static int greenLow = 0;
	static int blueLow = 0;
	Path path;

	
	int counter = 0;
	
	static int mst_iDist				;
	static int mst_iKeyCode			;
	static int mst_iGameKeyCode		;

	static int mst_iFrameTicks10sec	;
	
	/**
	 * The remainder lies between -(n-1) and n-1, and abs folds it into 0..n-1. For example nextInt
	 * = -7 with n = 5 gives -2, then 2. A zero argument throws ArithmeticException.
	 */
	static int GetRandomInt( int _iValues )
	{
		return Math.abs( Game.ms_Random.nextInt() % _iValues );
	}
	
	static int Random( int _iNumber )
	{
		// A negative argument gives a signed result with no abs applied. For example n = -4 with
		// nextInt = -7 gives -7 % 4 = -3. A positive argument gives a result from 0 to n-1.
		return ( (_iNumber < 0) ? ( Game.ms_Random.nextInt() % -_iNumber ) : (Math.abs(ms_Random.nextInt() ) % _iNumber) );
	}
	
	//*******************************************************************************
	
	public Game(Context context, Buzz uiSample) {
		super(context);
		setFocusable(true);
        setFocusableInTouchMode(true);
        
        // The buffer is static and has the fixed logical size, so each new Game replaces the
        // shared bitmap and canvas.
        bufferBitmap = Bitmap.createBitmap(Game.SIZEX,Game.SIZEY, Bitmap.Config.ARGB_8888);	        
		bufferCanvas = new Canvas();
	    bufferCanvas.setBitmap(bufferBitmap);
	}
	
	
	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Paint is created here on the first draw, and every static do* helper relies on it.
		if (paint == null) {
	        paint = new Paint();
	        
		}
		paint(canvas);
	}

   public void paint(Canvas _g) 
   {	
	    try {
				// Main.Draw's exceptions are caught on their own, so the pointer is still cleared
				// after a failed draw.
				GfxManager.PrepareSpriteManagerFrame(_g);
		    try {
				Main.Draw (_g);
			} catch (Exception e) {
			}
			
		Main.ms_bUnpauseFirstFrame = false;

		MiscUtils.DrawDebug (_g);
	    // The stored touch point is cleared after each frame, so a touch is seen by the frame
	    // drawn after it and by no later frame.
	    ms_iPointerX = -1;
        ms_iPointerY = -1;
		} catch (Exception e) {
		}
   }
	 
   	static void ResetKeys()
	{
	// resetea todas las teclas del teclado.
	ms_iKeyInt_Map = 0;
	}



	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		keyPressed(keyCode);

		// onKeyUp does not pass events to keyReleased, so a key bit stays set until GameKeyPressed
		// clears it or the next keyPressed resets the map.
		return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
		
    }
    
    public void keyPressed(int keyCode)
	{
    	
    	// All bits are cleared first, so only the latest key is held. A key code not in the list
    	// leaves the map at 0 but still calls Main.HandleKeyPressed.
    	ResetKeys();
    	if(keyCode == LEFT_SOFTKEY_KEYCODE)
		ms_iKeyInt_Map |= 1 << KEYINT_SKLEFT;
    	else if(keyCode == RIGHT_SOFTKEY_KEYCODE)
    	ms_iKeyInt_Map |= 1 << KEYINT_SKRIGHT;
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
    	ms_iKeyInt_Map |= 1 << KEYINT_UP;
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        ms_iKeyInt_Map |= 1 << KEYINT_DOWN;
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
        ms_iKeyInt_Map |= 1 << KEYINT_LEFT;
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        ms_iKeyInt_Map |= 1 << KEYINT_RIGHT;   
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ms_iKeyInt_Map |= 1 << KEYINT_FIRE; 
		Main.HandleKeyPressed ();
	}
	

	
	public void keyReleased(int keyCode) 
	{
    	if(keyCode == LEFT_SOFTKEY_KEYCODE)
    		ms_iKeyInt_Map &= ~(1 << KEYINT_SKLEFT);
    	else if(keyCode == RIGHT_SOFTKEY_KEYCODE)
    		ms_iKeyInt_Map &= ~(1 << KEYINT_SKRIGHT);
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
        	ms_iKeyInt_Map &= ~(1 << KEYINT_UP);
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            ms_iKeyInt_Map &= ~(1 << KEYINT_DOWN);
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            ms_iKeyInt_Map &= ~(1 << KEYINT_LEFT);
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            ms_iKeyInt_Map &= ~(1 << KEYINT_RIGHT);   
    	else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            ms_iKeyInt_Map &= ~(1 << KEYINT_FIRE);
		Main.HandleKeyReleased ();
	} 
	
	static boolean GameKeyPressed( byte _iGameKeyCode, boolean _bResetGameKey )
	{
		// With reset requested, XOR can only clear the bit, because the bit is known to be set.
		// This lets a caller take a press just once.
		boolean    bKeyPressed = (( (ms_iKeyInt_Map & (1<<_iGameKeyCode)) != 0) ? (true):(false)) ;
		if( bKeyPressed && _bResetGameKey )
			ms_iKeyInt_Map ^= (1<<_iGameKeyCode);
		return bKeyPressed;
	}
    
    protected void hideNotify()
	{
    	Main.Pause();
	}
    
    protected void showNotify()
	{
		Main.Unpause();
		// Keys are reset after unpausing, so presses made before the view was hidden do nothing.
		ResetKeys();
	}
    
    static	void		VibrationCheck()
	{
		VIBRATION_SUPPORTED = false ;
	}
	
	static  void		VibrationStart( int  _iMiliseconds )
	{
		try
		{
			if (VIBRATION_SUPPORTED) 
			{
			}	
		}catch(Exception e){}
	}
    
    		@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x=event.getX();
		float y=event.getY();
		// Every motion event is treated as a press, down, move and up alike, with raw view
		// coordinates.
		pointerPressed( (int)x, (int)y );
		return super.onTouchEvent(event);
	}
    
    
    
    protected void pointerPressed(int _iX,int _iY)
	{
	// The bottom-left 60x40 area of the 320x480 layout acts as the left soft key, and the
	// bottom-right area acts as the right one. The two boundaries are inclusive.
	if(_iX>=0&&_iX<=60&&_iY>=440&&_iY<=480)
		keyPressed(LEFT_SOFTKEY_KEYCODE);
	
	if(_iX>=260&&_iX<=320&&_iY>=440&&_iY<=480)
		keyPressed(RIGHT_SOFTKEY_KEYCODE);
	
	// A touch counts as new only if no point was stored, that is, after the last frame or a
	// release cleared it.
	if(ms_iPointerX == -1)
		ms_bNewTouchScreen = true;
	
	ms_iPointerX = _iX;
	ms_iPointerY = _iY;
	}
    protected static void pointerReleased()
	{
		ms_iPointerX = -1;
		ms_iPointerY = -1;
		ms_bNewTouchScreen = false;
	}
    static	boolean	TouchScreenPressed(int _iX0,int _iY0,int _iX1,int _iY1, boolean _bReset )
	{
		boolean bPressed = false ;
		
		// If a reset is asked for and no new touch is waiting, the stored point is cleared and the
		// call returns false.
		if ((_bReset)&&(!ms_bNewTouchScreen)) 
		{
			pointerReleased();
		}
		else
		{
			if(ms_iPointerX >= _iX0 && ms_iPointerX <= _iX1) 
			{
				if(ms_iPointerY >= _iY0 && ms_iPointerY <= _iY1) 
				{
					// A hit inside the inclusive rectangle clears the new-touch flag, so a later
					// reset query in the same frame clears the point instead of matching again.
					bPressed = true;
					ms_bNewTouchScreen = false;
				}
				
			}	
		}
		
		return bPressed;
	}
    public boolean 	TouchScreenReleased()
	{
		// Returns true while a touch point is stored, meaning not yet cleared.
		return ( (ms_iPointerX != -1 ) ? (true) : (false) );
	}
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    		super.onSizeChanged(w, h, oldw, oldh);
    }
	
    
   //////////////////////////////
    public static void doSetClip(Canvas c,int x, int y, int width, int height) {
    	
		// save must be paired with restoreSetClip; without it the clip stays on the canvas for
		// later drawing.
		c.save();
		c.clipRect(x, y, x+width, y+height);
    
    }

    public static void restoreSetClip(Canvas c) {
    	c.restore();
    	
    }
    
    public static void doSetColorRgb(int r, int g, int b) {

    	paint.setColor(Color.rgb(r, g, b));
		        		
    }
    
    public static void doSetColorInt(int color) {

		// ORing in 0x1000000 gives seven hex digits, and substring(1) drops the leading 1, so the
		// string is always six digits. For example 0x00ab34 gives "00ab34". Any alpha byte is
		// ignored.
		hexString = Integer.toHexString(0x1000000 | (color & 0xFFFFFF)).substring(1);

		hexString = hexString.toLowerCase();

		if (hexString.equals("0")) {
			paint.setColor(Color.rgb(0,0,0));
		}
		else {
			if (hexString.length() >= 1)
				if(!(hexString.charAt(0) == cachedHexChars[0])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(0) == hexDigits[i]) {
							redHigh = i*16;
							cachedHexChars[0] = hexString.charAt(0);
						}
					}
				}
			if (hexString.length() >= 2) {
				if(!(hexString.charAt(1) == cachedHexChars[1])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(1) == hexDigits[i]) {
							redLow = i;
							cachedHexChars[1] = hexString.charAt(1);
						}
					}
				}
			}
			else
				redLow = 0;
			
			if (hexString.length() >= 3) {
				if(!(hexString.charAt(2) == cachedHexChars[2])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(2) == hexDigits[i]) {
							greenHigh = i*16;
							cachedHexChars[2] = hexString.charAt(2);
						}
					}
				}
			}
			else
				greenHigh = 0;
			
			if (hexString.length() >= 4) {
				if(!(hexString.charAt(3) == cachedHexChars[3])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(3) == hexDigits[i]) {
							greenLow = i;
							cachedHexChars[3] = hexString.charAt(3);
						}
					}
				}
			}
			else
				greenLow = 0;
			
			if (hexString.length() >= 5) {
				if(!(hexString.charAt(4) == cachedHexChars[4])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(4) == hexDigits[i]) {
							blueHigh = i*16;
							cachedHexChars[4] = hexString.charAt(4);
						}
					}
				}
			}
			else
				blueHigh = 0;
			
			if (hexString.length() >= 6) {
				if(!(hexString.charAt(5) == cachedHexChars[5])) {
					for (int i = 0; i < hexDigits.length; i++) {
						if (hexString.charAt(5) == hexDigits[i]) {
							blueLow = i;
							cachedHexChars[5] = hexString.charAt(5);
						}
					}
				}
			}
			else
				blueLow = 0;
			
			red = redHigh+redLow;
			green = greenHigh+greenLow;
			blue = blueHigh+blueLow;
			
			// Color.rgb gives an opaque colour whatever the input's top byte was.
			paint.setColor(Color.rgb(red, green, blue));
		}
        		
    }
    
    
    
    
    public static void doFillRect(Canvas c, int x1, int y1, int width, int height) {
    	
        c.drawRect(x1, y1, x1 + width, y1 + height, paint);
        
    }
    
    public static void doDrawRect(Canvas c, int x1, int y1, int width, int height) {
    	// The style goes back to FILL afterwards, so fill helpers that never set a style keep
    	// working.
    	paint.setStyle(Paint.Style.STROKE);
    	c.drawRect(x1, y1, x1 + width, y1 + height, paint);
    	paint.setStyle(Paint.Style.FILL);
    }

	public static void doFillTriangle(Canvas c, int x1, int y1, int x2,
			int y2, int x3, int y3) {

		// A new Path is built for each call and closed back to the first point before filling.
		Path path = new Path();
		path.moveTo(x1,y1);
		path.lineTo(x2,y2);
		path.lineTo(x3,y3);
		path.close();
		path.offset(0, 0);
		c.drawPath(path, Game.paint);
	}

	
	public static void doDrawTriangle(Canvas c, int x1, int y1, int x2,
			int y2, int x3, int y3) {
		
		// The outline is drawn as three separate lines with the shared paint's current style.
		c.drawLine(x1,y1,x2,y2, Game.paint);
		c.drawLine(x2,y2,x3,y3, Game.paint);
		c.drawLine(x1,y1,x3,y3, Game.paint);
		
	}
	
	public static void doFillArc(Canvas c, int x, int y, int width, int height, float f , float g) {

		RectF r = new RectF();
		r.left = x;
		r.top = y;
		r.right = x + width; 
		r.bottom = y + height;
		// The start and the sweep are both negated, as Android's angles run clockwise. For
		// example, f=0 and g=90 draws a wedge from 0 back to -90 degrees.
		c.drawArc(r, -f, -g, true, paint);
		

	}

	
	public static void doFillRoundRect(Canvas c, int x1, int y1, int width, int height, float arckWidth, float arckHeight)
	{
		
		RectF rect = new RectF();
		rect.left = x1;
		rect.top = y1;
		rect.right = x1 + width;
		rect.bottom = y1 + height;
		// The two arc values are passed to drawRoundRect as the corner radii in x and y.
		c.drawRoundRect(rect, arckWidth, arckHeight, paint);
	
	}
	
	public static void doDrawRoundRect(Canvas c, int x1, int y1, int width, int height, float arckWidth, float arckHeight)
	{
		RectF rect = new RectF();
		rect.left = x1;
		rect.top = y1;
		rect.right = x1 + width;
		rect.bottom = y1 + height;
		paint.setStyle(Paint.Style.STROKE);
		c.drawRoundRect(rect, arckWidth, arckHeight, paint);
		paint.setStyle(Paint.Style.FILL);
	}
	
	
	public static void doDrawLine(Canvas c, int x1, int y1,int x2, int y2) {
       	c.drawLine(x1, y1, x2, y2, paint);
	}
	
}
