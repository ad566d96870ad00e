/*
 * Draws the game and turns Android input into static state that Main polls. Each onDraw creates
 * the shared Paint once and calls paint, which prepares GfxManager, lets Main.Draw render, then
 * clears the stored touch point. Key presses become bits in ms_iKeyInt_Map read through
 * GameKeyPressed before Main.HandleKeyPressed runs; touches become a stored point read through
 * TouchScreenPressed. The static drawing helpers all use that shared paint, so they need a first
 * onDraw, and doSetColorRgb or doSetColorInt choose their color.
 */
package com.sollanex.buzz.rachael;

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

	/**
	 * pointerPressed sends LEFT_SOFTKEY_KEYCODE and RIGHT_SOFTKEY_KEYCODE for taps in the bottom
	 * corners.
	 */
	public static final int 
	CLEAR_SOFTKEY_KEYCODE = -8,
	TECLA_POUND = 35,
	TECLA_STAR = 42,
	LEFT_SOFTKEY_KEYCODE = -6,
	RIGHT_SOFTKEY_KEYCODE = -7,
	NUM_TECLAS_ESPECIALES = 5, MAX_TECLAS_ESPECIALES = 3,
	SOLID = 0,		// Constantes para drawLine
	DOTTED = 1,
	HCENTER = 1,	// Constantes para draw
	VCENTER = 2,
	LEFT = 4,
	RIGHT = 8,
	TOP = 16,
	BOTTOM = 32,
	BASELINE = 64;
	
	/**
	 * Fixed 480 by 854 layout; the fractions use integer division, so SIZEX8 is 60 and SIZEY16 is
	 * 853/16 rounded down, 53.
	 */
	public static final short SIZEX = 480;
	public static final short SIZEY = 854;

	public static final short SIZEX2 = (SIZEX / 2);
	public static final short SIZEX4 = (SIZEX / 4);
	public static final short SIZEX8 = (SIZEX / 8);
	public static final short SIZEX16 = (SIZEX / 16);
	public static final short SIZEY2 = (SIZEY / 2);
	public static final short SIZEY4 = (SIZEY / 4);
	public static final short SIZEY8 = (SIZEY / 8);
	public static final short SIZEY16 = (SIZEY / 16);
	
	// Keyboard codes
	// PAD keys
	static final byte	KEYINT_UP			= 0;
	static final byte	KEYINT_DOWN			= 1;
	static final byte	KEYINT_LEFT			= 2;
	static final byte	KEYINT_RIGHT		= 3;
	static final byte	KEYINT_FIRE			= 4;
	// software keys
	static final byte	KEYINT_SKLEFT		= 5;
	static final byte	KEYINT_SKRIGHT		= 6;
	// alpha keys
	static final byte	KEYINT_POUND		= 7;
	static final byte	KEYINT_STAR			= 8;
	static final byte	KEYINT_0			= 9;
	static final byte	KEYINT_1			= 10;
	static final byte	KEYINT_2			= 11;
	static final byte	KEYINT_3			= 12;
	static final byte	KEYINT_4			= 13;
	static final byte	KEYINT_5			= 14;
	static final byte	KEYINT_6			= 15;
	static final byte	KEYINT_7			= 16;
	static final byte	KEYINT_8			= 17;
	static final byte	KEYINT_9			= 18;
	static int			mst_iGameKeyCode;
	static int			mst_iKeyCode;
	/**
	 * Bit set of pressed keys; keyPressed clears it before setting the new bit, so it holds at
	 * most one key.
	 */
	static int			ms_iKeyInt_Map;
	static int			mst_iDist;
	
	// instancia base
	public static Game ms_Game = null;
	// variables para el efecto de vibración del dispositivo
	static boolean ms_bVibration = true;
	static boolean VIBRATION_SUPPORTED = false;
	// instancia del objeto random
	public static Random ms_Random = new Random( 0 );
	public static Paint paint = null;
	// posición del x,y cuando el equipo tiene touch screen
	static int ms_iPointerY = -1;
	static int ms_iPointerX = -1;
	
	static Bitmap ms_vShadeImg;
	static int ms_iShadeSize;
	static Bitmap ms_vLandscapeNoEntry;
	static int ms_iLandscapeNoEntrySize;
	public static boolean onsize = false;
	static int mst_iFrameTicks10sec;
	/**
	 * True from a fresh touch until TouchScreenPressed reports a hit or pointerReleased runs.
	 */
	static boolean ms_bNewTouchScreen;
	
	public static Bitmap bufferBitmap;
	public static Canvas bufferCanvas;

	Path path;
	int i = 0;
	
	/**
	 * Remainder is taken before Math.abs, so a positive _iValues gives 0 to _iValues-1; nextInt -7
	 * with 5 gives -2, then 2. Zero throws ArithmeticException.
	 */
	static int  GetRandomInt(int _iValues)
	{
		return (Math.abs(ms_Random.nextInt() % _iValues));
	}
	
	/**
	 * A negative argument keeps the sign of nextInt, so Random(-5) returns anything from -4 to 4;
	 * a positive one takes Math.abs first.
	 */
	static int Random(int _iNumber)
	{
		if( _iNumber < 0 )
			return ms_Random.nextInt() % -_iNumber;
		else
			return Math.abs(ms_Random.nextInt()) % _iNumber;
	}

	public Game(Context context, Buzz buzz)
	{
		super(context);
		setFocusable(true); 
        setFocusableInTouchMode(true);
        // Size is fixed at 480 by 854 whatever the view size, and the static fields are replaced
        // by each new Game.
        bufferBitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
        bufferCanvas=new Canvas();
        bufferCanvas.setBitmap(bufferBitmap);
	}

    @Override
    protected void onDraw(Canvas canvas) 
    {
    	
        super.onDraw(canvas); 
        // Created lazily because every static helper below dereferences paint.
        if(paint == null)
        	paint = new Paint();
        paint(canvas);
    }
    
	public void paint (Canvas _g)
    {
		try
		{
			GfxManager.PrepareSpriteManagerFrame(_g);
			// dibuja juego
			try
			{
				// Exceptions from Main.Draw are dropped so the flag reset and debug overlay still
				// run this frame.
				Main.Draw(_g);
			}
			catch (Exception ex){}

			Main.ms_bUnpauseFirstFrame = false;
			
			MiscUtils.DrawDebug(_g);			
			
			// A stored touch stays visible to polling only until the end of the next frame.
			ms_iPointerX = -1;
			ms_iPointerY = -1;
		}
		catch (Exception ex){}
    }
    
	static void ResetKeys()
	{
		ms_iKeyInt_Map = 0;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
    	keyPressed(keyCode);
    	return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// keyReleased is not called here, so a key bit stays set until the next keyPressed,
		// ResetKeys or a consuming GameKeyPressed.
		return super.onKeyUp(keyCode, event);
	}
	
	public void keyPressed(int keyCode)
	{
		// An unmapped key code leaves the map empty yet still reaches Main.HandleKeyPressed.
		ResetKeys();
		if( keyCode == LEFT_SOFTKEY_KEYCODE )
			ms_iKeyInt_Map |= (1 << KEYINT_SKLEFT);
		else
		if( keyCode == RIGHT_SOFTKEY_KEYCODE )
			ms_iKeyInt_Map |= (1 << KEYINT_SKRIGHT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_UP )
			ms_iKeyInt_Map |= (1 << KEYINT_UP);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_DOWN )
			ms_iKeyInt_Map |= (1 << KEYINT_DOWN);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_LEFT )
			ms_iKeyInt_Map |= (1 << KEYINT_LEFT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT )
			ms_iKeyInt_Map |= (1 << KEYINT_RIGHT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
			ms_iKeyInt_Map |= (1 << KEYINT_FIRE);
		Main.HandleKeyPressed();
	}
	
	public void keyReleased(int keyCode)
	{
        if( keyCode == LEFT_SOFTKEY_KEYCODE )
            ms_iKeyInt_Map &= ~(1 << KEYINT_SKLEFT);
        else
		if( keyCode == RIGHT_SOFTKEY_KEYCODE )
			ms_iKeyInt_Map &= ~(1 << KEYINT_SKRIGHT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_UP )
			ms_iKeyInt_Map &= ~(1 << KEYINT_UP);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_DOWN )
			ms_iKeyInt_Map &= ~(1 << KEYINT_DOWN);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_LEFT )
			ms_iKeyInt_Map &= ~(1 << KEYINT_LEFT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT )
			ms_iKeyInt_Map &= ~(1 << KEYINT_RIGHT);
		else
		if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
			ms_iKeyInt_Map &= ~(1 << KEYINT_FIRE);
		Main.HandleKeyReleased();
	}
	
	static boolean GameKeyPressed(byte _iGameKeyCode, boolean _bResetGameKey)
	{
		// XOR runs only when the bit is set, so it clears it: with FIRE set, mask 16, the map goes
		// from 16 to 0 and the next call returns false.
		boolean ret = (ms_iKeyInt_Map & (1 << _iGameKeyCode)) != 0;
		if(ret && _bResetGameKey)
			ms_iKeyInt_Map ^= (1 << _iGameKeyCode);
		return ret;
	}
	
	protected void hideNotify()
    {
		Main.Pause();
    }

    protected void showNotify()
    {
    	Main.Unpause();
    	// Clears key bits left from before hiding so they do not register after resuming.
    	ResetKeys();
    }
	
	static void VibrationCheck()
	{
		VIBRATION_SUPPORTED = false;
	}
	
	static void VibrationStart(int _iDuration)
	{
	  try
	  {
		  if (VIBRATION_SUPPORTED)
		  {
	  	  
		  }
	  }
	  catch(Exception ex) {}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x=event.getX();
        float y=event.getY();
        
    	pointerPressed((int)x, (int)y);
		return super.onTouchEvent(event);
    }
    
    protected void pointerPressed(int _iX, int _iY)
    {
    	// Left corner is x 0 to 60 and y 814 to 854; the right one is x 420 to 480 at the same
    	// height, bounds inclusive.
    	if( _iX >= 0 && _iX <= SIZEX8 && 
    		_iY >= 814 && _iY <= SIZEY )
	  	{
    		keyPressed(LEFT_SOFTKEY_KEYCODE);
	  	}

    	if( _iX >= SIZEX - SIZEX8 && _iX <= SIZEX && 
    		_iY >= 814 && _iY <= SIZEY )
	  	{
	  		keyPressed(RIGHT_SOFTKEY_KEYCODE);
	  	}
    	
    	// guarda posición del puntero
    	if( ms_iPointerX == -1 )
    		ms_bNewTouchScreen = true;
    	// Each touch event overwrites the point, so a drag keeps only the latest position.
    	ms_iPointerX = _iX;
    	ms_iPointerY = _iY;
    }

    protected static void pointerReleased()
    {
    	ms_iPointerX = -1;
    	ms_iPointerY = -1;
    	ms_bNewTouchScreen = false;
    }
    
    static boolean TouchScreenPressed(int _iX0, int _iY0, int _iX1, int _iY1, boolean _bReset)
    {
    	boolean bPressed = false;
	    // With _bReset and the touch already consumed, the point is dropped and false returned
	    // without a hit test.
	    if( _bReset && !ms_bNewTouchScreen )
	    {
	    	pointerReleased();
	    }
	    else
	    if( ms_iPointerX >= _iX0 && ms_iPointerX <= _iX1 && 
	    	ms_iPointerY >= _iY0 && ms_iPointerY <= _iY1 )
	    {
	    	ms_bNewTouchScreen = false;
	    	bPressed = true;				    		
	    }
	    return bPressed;
    }
    
    public boolean TouchScreenReleased()
    {
    	// True while a touch point is stored, that is while ms_iPointerX is not -1.
    	return ms_iPointerX != -1 ? true : false;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
            super.onSizeChanged(w, h, oldw, oldh);
    }
    
	public static void doSetClip(Canvas c, int x, int y, int width, int height) 
    {
        // Saves canvas state, so each call must be paired with restoreSetClip.
        c.save();
        c.clipRect(x, y, x + width, y + height);
    }
	
	 public static void restoreSetClip(Canvas c) 
	 {
        c.restore();
	 }
	
	// Al canvas se le asigna un color en RGB.
	public static void doSetColorRgb(int r, int g, int b) 
	{ 
		// Color.rgb sets alpha to 255.
		paint.setColor(Color.rgb(r, g, b));
	}
	
	// Variables para doSetColorInt
	static String s1 = "000000";
	static char[] ss = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	static char[] ss1 = new char[6];
	static int R=0;
	static int G=0;
	static int B=0;
	static int R1=0;
	static int G1=0;
	static int B1=0;
	static int R2=0;
	static int G2=0;
	static int B2=0;

    // Al canvas se le asigna un color en Hexadecimal o enteros.
	public static void doSetColorInt(int color) 
    {
		// Transforma de Int a Hexadecimal
		s1 = Integer.toHexString(0x1000000 | (color & 0xFFFFFF)).substring(1);
		s1 = s1.toLowerCase();
    
    	if(s1.equals("0"))
    	{
    		paint.setColor(Color.rgb(0, 0, 0));
    	}
	    else
	    {	
	    	if(s1.length() >= 1)
	        {	
	        	// A digit is looked up only when it differs from the one cached in ss1; otherwise
	        	// R1 keeps the value from an earlier call. ss1 starts as zero chars, so the first
	        	// call decodes every digit.
	        	if(s1.charAt(0) != ss1[0])
		    	{
	        		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(0) == ss[i])
			        	{
			        		R1 = (i * 16);
			        		ss1[0] = s1.charAt(0);
			        	}
			        }
		        }	    		
		   	}
	    
		    if(s1.length() >= 2)
		    {		    		    
		    	if(s1.charAt(1) != ss1[1])
		    	{
		    		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(1) == ss[i])
			        	{			        		
			        		R2 = (i * 1);
			        		ss1[1] = s1.charAt(1);
			        	}
			        }
		    	}
		    }
		    else
		    {
		       	R2 = 0;
		    }
		        
	        if(s1.length() >= 3)
	        {	
		    	if(s1.charAt(2) != ss1[2])
		    	{
		    		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(2) == ss[i])
			        	{
			        		G1 = (i * 16);
			        		ss1[2] = s1.charAt(2);
			        	}
			        }
		    	}
	        }
	        else
	        {	        		
		       	G1 = 0;
	        }	
			
		    if(s1.length() >= 4)
		    {
		    	if(s1.charAt(3) != ss1[3])
		    	{
		    		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(3) == ss[i])
			        	{
			        		G2 = (i * 1);
			        		ss1[3] = s1.charAt(3);
			        	}
			        }
		    	}
		    }
		    else
		    { 	
		   		G2 = 0;
		    }
		    
		    if(s1.length() >= 5)
		    {		
		    	if(s1.charAt(4) != ss1[4])
		    	{
		    		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(4) == ss[i])
			        	{
			        		B1 = (i * 16);
			        		ss1[4] = s1.charAt(4);
			        	}
			        }
		    	}
		    }
		    else
		    {
				B1 = 0;
		    } 
		        
	        if(s1.length() >= 6)
	        {	
	        	if(s1.charAt(5) != ss1[5])
		    	{
		    		for(int i = 0; i < ss.length; i++)
			        {
			        	if(s1.charAt(5) == ss[i])
			        	{
			        		B2 = (i * 1);
			        		ss1[5] = s1.charAt(5);
			        	}
			        }
		    	}
	        }
			else
	        {
				B2 = 0;
	        }
		        
	        // Each channel is high digit times 16 plus low digit: 0x12ab34 gives R 16+2=18, G
	        // 160+11=171, B 48+4=52.
	        R = R1 + R2;
	        G = G1 + G2;
	        B = B1 + B2;		        
	        // The mask drops the top byte of color, so alpha is always 255.
	        paint.setColor(Color.rgb(R, G, B));
	    }
    }

    // Dibuja un rectangulo lleno.
    public static void doFillRect(Canvas c, int x, int y, int width, int height) 
    {
        // Fills only if paint is in FILL style, which the outline helpers restore after use.
        c.drawRect(x, y, x + width, y + height, paint);
    }
		    
    // Dibuja un rectangulo.
    public static void doDrawRect(Canvas c, int x, int y, int width, int height)
    {
        // Style is switched to STROKE for the outline and then set to FILL, whatever it was
        // before.
        paint.setStyle(Paint.Style.STROKE);
        c.drawRect(x, y, x + width, y + height, paint);
        paint.setStyle(Paint.Style.FILL);
    }
	    
	// Dibuja un triangulo lleno.
    public static void doFillTriangle(Canvas c, int x, int y, int x1, int y1, int x2, int y2) 
    {
    	// A new Path each call; offset(0,0) leaves it unmoved.
    	Path path = new Path();
    	path.moveTo(x, y);
    	path.lineTo(x1, y1);
    	path.lineTo(x2, y2);
    	path.close();
    	path.offset(0,0);
    	c.drawPath(path, paint);
	}

    // Dibuja un triangulo.
    public static void doDrawTriangle(Canvas c, int x, int y, int x1, int y1, int x2, int y2) 
    {
    	// Three lines close the outline; their width comes from the shared paint's stroke width.
    	c.drawLine(x, y, x1, y1, paint);
    	c.drawLine(x1, y1, x2, y2, paint);
    	c.drawLine(x, y, x2, y2, paint);
    }
	    
	// Dibuja un arco de un circulo o elipse.
	public static void doFillArc(Canvas c, int x, int y, int width, int height, float startAngle, float sweepAngle) 
    {
    	RectF r = new RectF();
    	r.left = x; 
    	r.top = y;
    	r.right = x + width;
    	r.bottom = y + height;
    	// The start and the sweep are both negated, so the wedge runs counter-clockwise as
    	// given; useCenter true closes it to the center.
    	c.drawArc(r, -startAngle, -sweepAngle, true, paint);
    }
		    
	// Dibuja un rectangulo lleno con las esquinas curvas.
	public static void doFillRoundRect(Canvas c, int x, int y, int width, int height, float arckWidth, float arckHeight)
    {
    	RectF rect = new RectF();
    	rect.left = x;
    	rect.top = y;
    	rect.right = x + width;
    	rect.bottom = y + height;
    	// arckWidth and arckHeight go to drawRoundRect as the x and y corner radii.
    	c.drawRoundRect(rect, arckWidth, arckHeight, paint);
    }
		    
	// Dibjua un rectangulo con las esquinas curvas.
	public static void doDrawRoundRect(Canvas c, int x, int y, int width, int height, float arckWidth, float arckHeight)
    {
    	RectF rect = new RectF();
    	rect.left = x;
    	rect.top = y;
    	rect.right = x + width;
    	rect.bottom = y + height;
    	paint.setStyle(Paint.Style.STROKE);
    	c.drawRoundRect(rect, arckWidth, arckHeight, paint);
    	paint.setStyle(Paint.Style.FILL);
    }
	
	// Dibuja una linea.
	public static void doDrawLine(Canvas c, int x, int y, int x1, int y1)
    {
    	c.drawLine(x, y, x1, y1, paint);
    }
}
