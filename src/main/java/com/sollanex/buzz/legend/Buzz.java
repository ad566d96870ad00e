/*
 * Starts the game and passes Android lifecycle events on to it. On the first onStart it builds a
 * Main, runs it on a new thread, calls Main.startApp and shows Game.ms_Game as the content view.
 * On later onStart calls it only calls Main.startApp again, and the static startOnes flag chooses
 * between the two. Pause, resume and saving state call Main.Pause and Main.Unpause. onDestroy
 * raises Main's finish and pause flags, waits one second, stops sound, clears shared statics and
 * kills the process.
 */
package com.sollanex.buzz.legend;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Buzz extends Activity
{
	public static Context	context = null;
	public static Resources	res = null;
	
	static Thread  ms_vThread;	
	static	Buzz		ms_vBuzz;
	static	Main 		ms_vMain;
	static public boolean startOnes=false;


	public void pauseApp ()
	{
	}
	
	public void destroyApp(boolean unconditional) 
	{
	    try
	    {
	    	SndManager.StopSound();
	    	SndManager.MpPlayer = null;
			Main.ms_bNoDraw = true; 
			Main.ms_bFinishApp = false; 
			Main.ms_bPausado = false; 
			Game.ms_Game = null;
			ms_vBuzz = null;
	    }
	    catch( Exception e ){}
	}

	public void startApp() 
	{ 	
    	// Create our main.

    	ms_vBuzz = this;
		
    	ms_vMain = new Main ();
		ms_vThread = new Thread(ms_vMain); 
		ms_vThread.start ();
		
		Main.startApp ();

		ms_vBuzz.setContentView(Game.ms_Game); 
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are static so other classes can reach the activity context and resources.
        context = this;
		res = context.getResources();
		// The window feature request must come before any content view is set, and that happens
		// only later, in startApp.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }

	@Override
    protected void onStart()
    {
   	 	super.onStart();
   	 	if(!startOnes)
   	 	{
   	 		startApp();
			startOnes = true;
		}
   	 	else
   	 	{
   	 		Main.startApp();
   	 	}
    }

	@Override
    protected void onPause()
    {
		super.onPause();
		Main.Pause();
    }

	@Override
    protected void onResume()
    {
		super.onResume();
		Main.Unpause();
    }

	@Override
    protected void onDestroy()
    {

		try
		{	
   	 		super.onDestroy();
		    Main.ms_bFinishApp = true; 
			Main.ms_bPausado = true; 
			startOnes=false;
			Thread.sleep(1000);
		    SndManager.StopSound();
			destroyApp(true);
		    // Killing the process also discards the static fields, such as startOnes and context,
		    // so the next launch starts with fresh values.
		    android.os.Process.killProcess(android.os.Process.myPid());
		}
		catch(Exception e)
		{
			
		}
    }


 	@Override
 	protected void onSaveInstanceState(Bundle outState){
 	super.onSaveInstanceState(outState);
 	Main.Pause();
 	}
}
