/*
 * Android activity that hosts the game. onCreate stores the context and resources in static fields
 * and goes fullscreen. The first onStart builds Main, runs it on its own thread and shows
 * Game.ms_Game; later starts only call Main.startApp again. Pause, resume and state saving forward
 * to Main, and onDestroy flags Main to finish, waits, stops sound, clears shared statics and kills
 * the process.
 */
package com.sollanex.buzz.rachael;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Buzz extends Activity{

	static Buzz ms_vBuzz;
	static Main ms_vMain;
	static Thread ms_vThread;
	
	
	/**
	 * Assigned in onCreate, which runs before onStart reaches startApp.
	 */
	public static Context context = null;
	public static Resources res = null;

	public void pauseApp() {}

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
		catch(Exception ex) {}
	}

	
	public void startApp() 
	{
    	ms_vBuzz = this;
		ms_vMain = new Main();
        ms_vThread = new Thread(ms_vMain);
        ms_vThread.start();
        // Game.ms_Game is read only after Main.startApp returns, so it must be set by then.
        Main.startApp();
        
        ms_vBuzz.setContentView(Game.ms_Game);
	}

	/**
	 * Static, so it outlives one activity instance; onDestroy clears it before the process ends.
	 */
	public static boolean startOnes = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = this;
		res = context.getResources();
		// Window features have to be requested before setContentView, which only happens later in
		// onStart.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if(startOnes == false)
		{
			startApp();
			startOnes = true;
		}
		else
			Main.startApp();
	}
	
    @Override
	protected void onPause() {
        super.onPause();
        Main.Pause();
    }
    
    @Override
	protected void onResume() {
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
    		startOnes = false;
    	    // Gives the Main thread a second after ms_bFinishApp is set before sound and shared
    	    // statics are torn down.
    	    Thread.sleep(1000);
    	    SndManager.StopSound();
    		destroyApp(true);
    		// Ending the process discards every static field, so the next launch starts from their
    		// initial values.
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}
    	catch(Exception ex) {}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Main.Pause();
    }
}
