/*
 * Android activity that hosts the game. It makes the window full screen, starts the Main loop on
 * its own thread once per process, and forwards start, pause, resume and destroy to Main's static
 * flags and calls.
 */
package com.sollanex.buzz.mimmi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Buzz extends Activity {

	
	public static Context context = null;
	public static Resources res = null;
	static Buzz ms_vBuzz;

	static Main ms_vMain;
	static Thread ms_vThread;
	/**
	 * Static, so it outlives a recreated activity; onStart uses it to tell the first start from
	 * later ones, and onDestroy clears it.
	 */
	public static boolean startOnes = false; 
	
	public void pauseApp()
	{
		
	}
	
	//------------------------------------------------------
	
	public void destroyApp(boolean unconditional)
	{
		try{
			SndManager.StopSound();
			SndManager.MpPlayer = null;
			
			Main.ms_bNoDraw = true;
			Main.ms_bFinishApp = false;
			Main.ms_bPausado = false;
			
			
			Game.ms_Game = null;
			ms_vBuzz = null;
			
		}catch(Exception e){}
	}
	
	public void startApp()
	{
		ms_vBuzz = this;

		ms_vMain = new Main();
		ms_vThread = new Thread(ms_vMain);
		ms_vThread.start();

		Main.startApp();


		// Shows whatever view Game.ms_Game holds once Main.startApp has returned.
		ms_vBuzz.setContentView(Game.ms_Game);
	}
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        res = context.getResources();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    
	@Override
	protected void onStart() {
		super.onStart();
		if(!startOnes){
			startApp();
			startOnes = true;
		}else{
			Main.startApp();
		}
		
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
	protected void onDestroy() {
		try{
			super.onDestroy();
			Main.ms_bFinishApp = true;
			Main.ms_bPausado = true;
			startOnes = false;
			// Waits one second after raising the finish flags before stopping sound. An
			// InterruptedException here is caught below and skips everything after it, including
			// the process kill.
			Thread.sleep(1000);
			SndManager.StopSound();
			destroyApp(true);
			android.os.Process.killProcess(android.os.Process.myPid());
			}catch(Exception e){
				
			}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Main.Pause();
	}

}
