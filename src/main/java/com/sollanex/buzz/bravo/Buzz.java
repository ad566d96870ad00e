/*
 * Android activity that starts and stops the game. On its first start it runs a Main instance on a
 * new thread, calls Main.startApp and shows Game.ms_Game as the content view. Pause, resume and
 * state saving go to Main, and onDestroy raises Main's finish flags, stops sound and kills the
 * process.
 */
package com.sollanex.buzz.bravo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Buzz extends Activity {
	static Buzz ms_vBuzz;
	static Thread ms_vThread;
	static Main ms_vMain;

	public static Context context = null;
	public static Resources res = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept static so code with no reference to this activity can reach them.
		context = this;
		res = context.getResources();

		//User Interface Init
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		try {
			SndManager.StopSound();
			SndManager.MpPlayer = null;
			Main.ms_bNoDraw = true;
			Main.ms_bFinishApp = false;
			Main.ms_bPausado = false;
			Game.ms_Game = null;
			Buzz.ms_vBuzz = null;
		} catch (Exception e) {
		}
	}

	public void startApp() {
		Buzz.ms_vBuzz = this;
		Buzz.ms_vMain = new Main();
		Buzz.ms_vThread = new Thread(ms_vMain);
		Buzz.ms_vThread.start();

		Main.startApp();

		// Game.ms_Game is read only after Main.startApp has run.
		Buzz.ms_vBuzz.setContentView(Game.ms_Game);
	}

	public static boolean startOnes = false;

	@Override
	protected void onStart() {
		super.onStart();
		// startOnes is static and survives restarts in the same process, so only the first onStart
		// creates the thread; onDestroy resets it.
		if (!startOnes) {
			startApp();
			startOnes = true;
		} else {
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
		try {
			super.onDestroy();
			Main.ms_bFinishApp = true;
			Main.ms_bPausado = true;

			startOnes = false;

			// Waits one second after raising the finish flags, before sound is stopped and the
			// process is killed.
			Thread.sleep(1000);
			SndManager.StopSound();
			destroyApp(true);

			android.os.Process.killProcess(android.os.Process.myPid());		
		} catch (Exception e) {
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Main.Pause();
	}

}
