/*
 * Runs the game's main loop on its own thread and holds the global state that the menu and quiz
 * modes share. run() loads graphics, sound and the text sections, requests the language menu, then
 * loops. Each unpaused pass calls Run(), which first applies any pending state change through
 * InitState. It then steps ModeMenu for states from ST_INIT_SPLASH up, or ModeQuiz below that, and
 * asks Game.ms_Game to redraw. Draw() chooses the mode the same way and overlays the loading
 * circle and the column fade. Elapsed time is counted in whole ticks of ms_iMillisPerTick, and
 * Pause() and Unpause() gate the loop through ms_bPausado.
 */
package com.sollanex.buzz.legend;

import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;

import com.evsatix.buzzpack.R;

public class Main implements Runnable
{	
	// DEVICE SPECS
	/////////////////////////////////
	static Display	ms_vDisplay;
	static String	DEVICE_MODEL;
	static int		DEVICE_NUMCOLORS;
	static String	DEVICE_SNDMIXING;
	
	/**
	 * Serves two purposes: the gap after which the loop drops backlog ticks, and the longest time
	 * Pause() waits for a sound update.
	 */
	public static final int MAX_FRAMETIME 		= 1500;		//maximum frame length in milliseconds
	
	static final String ms_zBlankString			= "";
	
	/**
	 * Set to 0, 1, 10 and 11 as Run() passes each phase, so it shows how far the last step got.
	 */
	static int mst_iRunMoment;
	
	// 	CONSTANTS
	/////////////////////////////////		
	//font sizes
	static final int FONT_SMALL			= 0;
	static final int FONT_MEDIUM		= 1;
	static final int FONT_BIG			= 2;
	static final int FONT_EXTRA			= 3;
	
	//language strings
	static final String LANGUAGE_SUPPORTED	= "EFIGS";	//list of languages this app supports
	
	// 	Data
	/////////////////////////////////
	static char ms_zCurrencySeparator;
	static long ms_lLastFrameTime, ms_lCurrentTime;
	public static int ms_iFrameTicks;
	public static long ms_lTickTime;
	
	public static int ms_iFrame;
	/**
	 * Starts at 30 ticks per second, giving 1000 / 30 = 33 ms per tick, until run() calls
	 * SetMaxFPS(DEFAULT_FPS).
	 */
	static int ms_iTicksPerSecond = 30;
	public static int ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
	public static long ms_lStartTime;
	public static int ms_iSeconds;
	/**
	 * False initially, so the loop's backlog clamp stays off until something sets this to true.
	 */
	public static boolean ms_iAutopauseAvailable = false;
	public static boolean ms_bPausado, ms_bUnpauseFirstFrame, ms_bMidletStarted;
	public static boolean ms_bRequestPause, ms_bRequestUnpause;
	static boolean ms_bFinishApp = false;
		
	/**
	 * Set by RequestStateChange and cleared by InitState; Run() checks it at the start of each
	 * pass.
	 */
	static boolean ms_bNewState;
	static byte ms_iTutorialStage;									//stage of the tutorial
	
	/**
	 * True while InitState runs, so Draw() skips mode content; it starts true so nothing is drawn
	 * before the first state exists.
	 */
	static boolean ms_bNoDraw = true;
	static int ms_iState, ms_iNewState, ms_iPrevState, ms_iStateFrames, ms_iStateTicks;
	
	/**
	 * Counts Draw() calls of the current fade, not ticks; InitState clears it together with the
	 * fade-out flags but leaves ms_bFadingIn as it is.
	 */
	static int ms_iFadeFrames;
	static boolean ms_bFadingIn, ms_bFadingOut, ms_bFadingOutFinished;	//has fading ended?

	static boolean ms_bInitGame;
	static boolean ms_bContinuePreviousGame;
	
	//languages data
	//////////////////////////////////////
	static String langIdx = null;
	static int ms_iCurrentLanguage = 0;
	static byte ms_iLanguage	= 0;
			
	//limitations and section sizes, and other magic numbers
	static final int NUM_QBLOQS				= 10;
	static final int NUM_QXSECTION			= 100;
	
	static final int FIRST_QSECTION			= 3;
	
	static final int LANGSECTION_MISC		= 0;
	static final int LANGSECTION_MENU		= 1;
	static final int LANGSECTION_ABOUTHELP	= 2;
	
	//	Section-Order Strings index
	static final int ST_QUESTION_INTRO					= 2;
	static final int ST_QUESTION_TIMEUP					= 4;
	static final int ST_QUESTION_SHOWCORRECT			= 5;
	static final int ST_QUESTION_AWAITINGPUSH			= 3;
	static final int ST_QUESTION_NUMBER					= 1;
	static final int ST_SINGLEPLAYER_INTRO				= 33;
	static final int ST_MULTIPLAYER_INTRO				= 34;
	static final int ST_RESULTS_WINNER					= 31;
	static final int ST_THEME_SELECT					= 17;
	static final int ST_RESULTS_SPEECH					= 30;
	static final int ST_SECTION_INTRO					= 20;
	static final int ST_SECTION_INTRO_RULES				= 21;
	static final int ST_SECTION_BUZZCOMMENT				= 29;
	static final int ST_SECTION_FINALTIMEDEAL			= 28;
	static final int ST_SECTION_INIT					= 19;
	static final int ST_SECTION_SELECT					= 18;
	static final int ST_SECTION_FADEIN					= 22;
	static final int ST_SECTION_FADEOUT					= 23;
	static final int ST_SECTION_BOMBSELECT				= 26;
	static final int ST_SECTION_PIETHROW				= 24;
	static final int ST_SECTION_GAMBLING				= 25;
	static final int ST_SECTION_PNTSTEALER				= 27;
	static final int ST_CHOICE_PLAYER_PRE_ANSWERING		= 10;		
	static final int ST_CHOICE_TIMEUP					= 14;
	static final int ST_CHOICE_VEREDICTPAUSE			= 12;
	static final int ST_CHOICE_ANSWERING				= 11;
	static final int ST_CHOICE_VEREDICT					= 13;
	static final int ST_FINAL_STATS						= 51;
	static final int ST_FINAL_COMMENTS					= 50;
	static final int ST_INIT_SPLASH_SCREEN				= 90;
	
	static final int ST_INIT_SPLASH						= 59;
	static final int ST_INIT_SOUNDMENU					= 60;
	static final int ST_INIT_LANGUAGEMENU				= 61;
	static final int ST_MENU_MAIN						= 62;
	static final int ST_MENU_OPTIONS					= 63;
	static final int ST_MENU_QUIT						= 64;
	static final int ST_MENU_LOADING					= 65;
	static final int ST_MENU_ABOUT						= 66;
	static final int ST_MENU_HELP						= 67;
	static final int ST_MENU_MULTIPLAYER				= 68;
	static final int ST_MENU_SELECTMENU					= 69;
	static final int ST_MENU_SELECTCHARA				= 70;
	static final int ST_MENU_SAVEDSINGLE_CONTINUE		= 71;
	static final int ST_MENU_SAVEDMULTI_CONTINUE		= 73;
    static final int ST_MENU_HISCORES_MENU	 			= 75;
    static final int ST_MENU_HISCORES					= 76;
    static final int ST_MENU_ACHIEVEMENTS				= 77;
    static final int ST_MENU_MOREGAMES_BOOT				= 78;
    static final int ST_MENU_MOREGAMES_MENU				= 79;
    static final int ST_MENU_MOREGAMES_EXIT				= 80;
    static final int ST_MENU_MOREGAMES_WARNING			= 81;
	static final int ST_MENU_GAMEMODE					= 82;
    static final int ST_MENU_SELECTCHALLENGE			= 83;
	static final int ST_MENU_ENDING						= 84;
	static final int ST_MENU_PAUSE						= 85;
	
	// Text Data
	///////////////////////////////////////////
	//matrices of strings subdivided by section, for complete language support
	
	//number of strings in each text section
	static final int[] TEXT_SECTIONSTRINGS = {143, 79, 70, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
													
	//text resource of every section, per language
	static int[][]		ms_zLanguageSectionTextFile = {
		{R.raw.lng, R.raw.lng, R.raw.lng, R.raw.q0, R.raw.q1, R.raw.q2,
		 R.raw.q3, R.raw.q4, R.raw.q5, R.raw.q6, R.raw.q7, R.raw.q8, R.raw.q9},
		{R.raw.lng_fr, R.raw.lng_fr, R.raw.lng_fr, R.raw.q0_fr, R.raw.q1_fr, R.raw.q2_fr, R.raw.q3_fr, R.raw.q4_fr,
		 R.raw.q5_fr, R.raw.q6_fr, R.raw.q7_fr, R.raw.q8_fr, R.raw.q9_fr},
		{R.raw.lng_it, R.raw.lng_it, R.raw.lng_it, R.raw.q0_it, R.raw.q1_it, R.raw.q2_it, R.raw.q3_it, R.raw.q4_it,
		 R.raw.q5_it, R.raw.q6_it, R.raw.q7_it, R.raw.q8_it, R.raw.q9_it},
		{R.raw.lng_de, R.raw.lng_de, R.raw.lng_de, R.raw.q0_de, R.raw.q1_de, R.raw.q2_de, R.raw.q3_de, R.raw.q4_de,
		 R.raw.q5_de, R.raw.q6_de, R.raw.q7_de, R.raw.q8_de, R.raw.q9_de},
		{R.raw.lng_es, R.raw.lng_es, R.raw.lng_es, R.raw.q0_es, R.raw.q1_es, R.raw.q2_es, R.raw.q3_es, R.raw.q4_es,
		 R.raw.q5_es, R.raw.q6_es, R.raw.q7_es, R.raw.q8_es, R.raw.q9_es}};
	
	//misc and menu
	static String[]		ms_vTextMisc		= new String[TEXT_SECTIONSTRINGS[LANGSECTION_MISC]];
	/**
	 * Each text array is sized from its own TEXT_SECTIONSTRINGS entry (143, 79 and 70 for misc,
	 * menu and about/help), and section index s also picks column s of
	 * ms_zLanguageSectionTextFile; the ten question arrays are allocated in run() from entries 3
	 * to 12.
	 */
	static String[]		ms_vTextMenu		= new String[TEXT_SECTIONSTRINGS[LANGSECTION_MENU]];
	static String[]		ms_vTextAboutHelp	= new String[TEXT_SECTIONSTRINGS[LANGSECTION_ABOUTHELP]];
	
	//question blocks
	static String[][]	ms_vTextQuestions	= new String[NUM_QBLOQS][];
	
	public static String cheatEntry = "";
	
	
	//MENU SECOND LAYER NAVIGATION 	ICONS
	//////////////////////////////////
	static int ms_iNavIconLeft		= Main.NAVICON_BLANK;
	/**
	 * Main.NAVICON_BLANK can be used before its declaration further down because it is a
	 * compile-time constant, so both icons start as -1, which draws nothing.
	 */
	static int ms_iNavIconRight		= Main.NAVICON_BLANK;
		
	static final int NAVSTATES_OFFSET			= 0;
	static final int MENUSTATES_OFFSET			= 300;
	/**
	 * Works out to 300 - 0 - 100 = 200.
	 */
	static final int RACESTATES_OFFSET			= MENUSTATES_OFFSET - NAVSTATES_OFFSET - 100;
	static final int MANAGEMENTSTATES_OFFSET	= 5;
	static final int DEFAULT_FPS				= 15;
	
	static final int CURRENCY_EURO		= 0;
	static final int CURRENCY_DOLLAR	= 1;
	static final int CURRENCY_POUND		= 2;
	
	
	static int ms_iCurrency;
	static boolean ms_bSavedDataFound = false;
		
	static final int LOADINGBAR_X			= 160;
	static final int LOADINGBAR_Y			= 476;
	static final int LOADINGBAR_SECTIONS	= 360;
	static final int LOADINGBAR_WIDTH		= -1;
	static final int LOADINGBAR_HEIGHT		= 3;
	
	
	
	/**
	 * Integer division: -1 / 360 gives 0.
	 */
	static final int LOADINGBAR_SECTIONWIDTH	= LOADINGBAR_WIDTH / LOADINGBAR_SECTIONS;
	
	
	//	STYLING	the menus
	//////////////////////////////////////////////
	static final int STYLE_LINECOLOR			= 0xFF9C00;
	static final int STYLE_LINEWIDTH			= 1;
	static final int STYLE_BOXBACKGROUNDCOLOR	= 0x000000;
		
	static final int NAVICON_BACK			= 10;
	static final int NAVICON_OK				= 9;
	static final int NAVICON_BLANK			= -1;
	static final int NAVICON_SCRDISTANCE	= 2;
	static final int NAVICON_CANCEL			= 11;
	static final int NAVICON_CONTINUE		= 12;
	static final int NAVICON_MENU			= 13;
	
	//fading effect vars
	static final int FADING_ALPHALEVELS		= 4;
	/**
	 * Each fade step adds 50 to a column's level, so four steps reach 200 before the column turns
	 * solid.
	 */
	static final int FADING_ALPHALEVEL_VALUE= 50;
	static final int FADING_DIVISIONS		= 8;
	/**
	 * 320 / 8 = 40 pixels per fade column.
	 */
	static final int FADING_DIVISION_WIDTH	= 320 / FADING_DIVISIONS;
	
	
	
	
	/**
	 * Resets pause and frame state, tries to read postmortem data while ignoring any failure, and
	 * creates the shared Game view from Buzz.context and Buzz.ms_vBuzz.
	 */
	public Main()
	{
		System.gc();
		
		Main.ms_bPausado = false;
		
		ms_bRequestPause = false;
		
		Main.ms_iFrame = 0;
				
		Main.ms_bMidletStarted = false;
		
		try
		{
			MiscUtils.ReadPostmortemData();
		}
		catch (final Exception e5) { }
		
		System.gc();
		
		Game.ms_Game = new Game ( Buzz.context, Buzz.ms_vBuzz);
	}
	
	/**
	 * The first call only marks the app as started; each later call resumes the loop through
	 * Unpause(). ms_bUnpauseFirstFrame is raised on every call.
	 */
	public static void startApp()
	{		
		System.gc();
		
		ms_bUnpauseFirstFrame = true;
		
		if ( !Main.ms_bMidletStarted)
		{
			Main.ms_bMidletStarted = true;
			
			System.gc();
		}
		else
		{
			Unpause();
		}
	}
	
	/**
	 * All three steps share one try block, so an exception from StopSound skips finish() and
	 * leaves Buzz.ms_vMain set.
	 */
	void quitApp()
	{
		try
		{
			SndManager.StopSound();
			
			Buzz.ms_vBuzz.finish ();			
			
			Buzz.ms_vMain		= null;
		}
		catch ( Exception e ) {}
	}
	
	/**
	 * An argument of 0 throws ArithmeticException. For example, 15 gives 1000 / 15 = 66 ms per
	 * tick, so 15 ticks take 990 ms.
	 */
	static void SetMaxFPS ( int _iFPS )
	{		
		Main.ms_iTicksPerSecond = _iFPS;
		Main.ms_iMillisPerTick = 1000 / Main.ms_iTicksPerSecond;
	}
	
	public static boolean bCheat = false;
	
	@Override
	public void run()
	{	
		System.gc();
			
		Log.d("I am in startAPP","runvibrate!!!!!!!!!");
		//initialize all the question strings
		for ( int i = 0; i < Main.NUM_QBLOQS; i++ )
		{
			// Question block i takes its size from TEXT_SECTIONSTRINGS[i + FIRST_QSECTION], that
			// is entries 3 to 12, which hold 500 strings each.
			ms_vTextQuestions[i] = new String[Main.TEXT_SECTIONSTRINGS[i + FIRST_QSECTION]];
		}		
		
		System.gc();
						
		GfxManager.InitSpriteManager();
		
		GfxManager.ResetGraphics();
		
		GfxManager.LoadGraphics();
		
		Main.ms_iFrameTicks = 1;
		
		// Timing starts here, but the first Run() resets ms_lLastFrameTime after InitState, so the
		// loading below is not counted as ticks.
		Main.ms_lLastFrameTime = System.currentTimeMillis ();
		Main.SetMaxFPS ( Main.DEFAULT_FPS );
		
		SndManager.InitSound();
		 
		//load language strings
		MiscUtils.LoadLanguageSection (Main.LANGSECTION_MISC, Main.ms_vTextMisc, null);
		
		MiscUtils.LoadLanguageSection (Main.LANGSECTION_MENU, Main.ms_vTextMenu, null);
		
		MiscUtils.LoadLanguageSection (Main.LANGSECTION_ABOUTHELP, Main.ms_vTextAboutHelp, null);
		
			//append version number
		Main.ms_vTextAboutHelp[3] += "1.0.0";		
		
		//----MAIN LOOP----//
		Main.RequestStateChange(Main.ST_INIT_LANGUAGEMENU);
	
		
		// The loop ends only when ms_bFinishApp is set; every exception inside a pass is
		// swallowed, so one failing frame does not end the thread.
		while (!ms_bFinishApp)
		{
			try
			{							
				// While paused, Run() and the redraw are skipped, but the timing below still runs
				// on each pass.
				if ( !Main.ms_bPausado)
				{
					try {Main.Run ();
					}
					catch ( Exception e ) {}
					
					//prepare frame increment
					Main.ms_iFrame++;					
					
					try
					{
						Game.ms_Game.postInvalidate ();
					}
					catch ( Exception e ) {}
				}
						
				
				//calculate frame ticks
				ms_lCurrentTime	= System.currentTimeMillis ();
				
				// If more than 1500 ms have passed and autopause is enabled, the backlog is
				// dropped so this pass counts exactly one tick instead of a burst of catch-up
				// ticks.
				if ( ( ms_lCurrentTime - ms_lLastFrameTime > MAX_FRAMETIME ) && Main.ms_iAutopauseAvailable )
					ms_lLastFrameTime = ms_lCurrentTime - ms_iMillisPerTick;
				
				// Whole ticks since the last frame; for example, 150 ms at 66 ms per tick gives 2
				// ticks.
				ms_iFrameTicks	= (int) ( ( ms_lCurrentTime - ms_lLastFrameTime ) / ms_iMillisPerTick );
				
				// With under one tick elapsed, one tick is counted anyway and the thread spins on
				// yield until that tick's full length has passed, so ms_lLastFrameTime never moves
				// ahead of the clock.
				if ( ms_iFrameTicks <= 0 )
				{
					ms_iFrameTicks = 1;
					// go to sleep until the smallest change is possible
					while ((ms_lTickTime = System.currentTimeMillis() - ms_lLastFrameTime) < ms_iMillisPerTick)
							Thread.yield();
				}
				
				try
				{
					// The fixed 100 ms sleep comes after the tick count, so it is counted in the
					// next pass's ticks; at 66 ms per tick, each pass therefore counts at least
					// one tick.
					final java.lang.Thread loc_sleeper = Thread.currentThread(); 
					loc_sleeper.sleep(100);
				}
				catch (java.lang.InterruptedException e) {} // nothing to wakeup this thread but continue anyway
				
				// The base advances by whole ticks only, so the remainder carries over: in the 150
				// ms example it moves 132 ms, and 18 ms count toward the next pass.
				ms_lLastFrameTime += ms_iFrameTicks * ms_iMillisPerTick;
			}
			catch ( Exception e1 ) {}
		
		}
		
		//finish the application
		quitApp();
		
		Buzz.ms_vMain		= null;
	}
	
	/**
	 * Sleeps the calling thread; an interruption is ignored.
	 */
	static void Delay ( final int _iMilliseconds )
	{
		try {Thread.sleep(_iMilliseconds);} catch ( Exception e ) {}
	}

    /**
     * Rebases frame timing on the current time so time spent elsewhere is not turned into ticks.
     */
    static void RestartFrameLength()
    {
    	ms_lLastFrameTime = System.currentTimeMillis();
    }
	
	static void Pause()
	{
		ms_bPausado = true;
		final int loc_iSleepPeriod = 150;
		
		// Waits in 150 ms steps for an in-progress sound update, but gives up after MAX_FRAMETIME
		// so a flag that stays raised cannot hold the pause forever.
		final long loc_lPauseStartTime = System.currentTimeMillis();
		
		//wait for any pending sound updates
		while ( SndManager.ms_bUpdatingSound && System.currentTimeMillis() - loc_lPauseStartTime < MAX_FRAMETIME )
		{
			try {Thread.sleep(loc_iSleepPeriod);} catch ( Exception e ) {}
		}
		
		//stop any sounds playing
		SndManager.StopSound();	
		
		//enter menu if we can
		if ( ModeQuiz.ms_bAllowMenuActivation && ModeQuiz.ms_iMenuState == 0 )
		{
			// Menu state 1 is requested only when the quiz allows it and its menu is closed (state
			// 0); for the three timed states, the pause start is also stamped so ModeQuiz can
			// account for it.
			ModeQuiz.RequestMenuStateChange ( 1 );
						
			//al requerir pausa, si la el FSM está en un bloque vulnerable a cambios de tiempo inesperados,
			//incrementar el valor de tiempo de pausa para descontarlo más tarde, siempre y cuando el juego ya exista
			if ( ms_iState == ST_CHOICE_ANSWERING || ms_iState == ST_SECTION_BOMBSELECT || ms_iState == ST_SECTION_PIETHROW )
				ModeQuiz.ms_lStatePausedStartTime = System.currentTimeMillis();
		}
		
		
		// Only states above ST_INIT_SPLASH (59) move to ST_MENU_PAUSE; because ms_bPausado is
		// already true, the loop applies this request on its first Run() after Unpause().
		if ( ms_iState > ST_INIT_SPLASH && ms_iState != ST_MENU_PAUSE )
		{
			RequestStateChange ( ST_MENU_PAUSE );
		}
	}
	
	static void Unpause()
	{
		ms_bPausado = false;
	}
	
	/**
	 * Deferred: nothing changes until the next Run(), which calls InitState; a second request made
	 * before then overwrites the first.
	 */
	static void RequestStateChange ( final int _iNewState )
    {
        Main.ms_iNewState  = _iNewState;
        Main.ms_bNewState	= true;
    }
	
	/**
	 * Clears the fade-out state and per-state counters, records the previous state, and hands
	 * initialisation to ModeMenu for states from ST_INIT_SPLASH (59) up, otherwise to ModeQuiz.
	 * ms_bNoDraw blocks Draw() meanwhile and is cleared even if init throws, and key state is
	 * reset after the switch.
	 */
	static void InitState ( final int _iNewState )
	{
		ms_iFadeFrames = 0;
		ms_bFadingOut = false;
		ms_bFadingOutFinished = false;
		
		try
		{
			System.gc();
			Main.ms_bNoDraw = true;
			Main.ms_iPrevState = Main.ms_iState;
			Main.ms_iNewState = _iNewState;
			Main.ms_iState = _iNewState;
			Main.ms_iStateFrames = 0;
			Main.ms_iStateTicks = 0;
			Main.ms_bNewState = false;
										
			System.gc();
			
			if ( _iNewState >= ST_INIT_SPLASH )
				ModeMenu.InitMenuState ( _iNewState);
			else
				ModeQuiz.InitQuizState (_iNewState);
		}
		catch ( Exception e ) {}
		
		Main.ms_bNoDraw = false;
		
		Game.ResetKeys();
	}
	
	/**
	 * Applies a pending state change first, then steps the mode that owns the state, updates sound
	 * loops and adds this pass's ticks to the state counters.
	 */
	static void Run()
	{
		mst_iRunMoment = 0;
		
		// A direct write to ms_iNewState that differs from ms_iState also triggers a change, even
		// without the flag.
		if ( Main.ms_bNewState || Main.ms_iState != Main.ms_iNewState )
		{
			Main.InitState ( Main.ms_iNewState );
			// Frame timing restarts after InitState so its loading time is not turned into ticks
			// for the new state.
			ms_lLastFrameTime = System.currentTimeMillis();
			
		}
		
		mst_iRunMoment = 1;
		if ( Main.ms_iState >= ST_INIT_SPLASH )
			ModeMenu.RunMenuState();
		else
			ModeQuiz.RunQuizState();
		
		
		mst_iRunMoment = 10;
		//sound loops checking fase
		SndManager.UpdateSound();
		
		mst_iRunMoment = 11;
		// ms_iStateTicks advances by the elapsed ticks, possibly several per pass, while
		// ms_iStateFrames advances by one per pass.
		Main.ms_iStateTicks += Main.ms_iFrameTicks;
		Main.ms_iStateFrames++;
	
	}
	
	/**
	 * Icons are hidden during any fade or while the loading bar is shown, except when the quiz
	 * menu is open (state 1); NAVICON_BLANK on either side draws nothing there.
	 */
	static void DrawNavigationIcons(Canvas g, int _iLeft, int _iRight)
	{
		//if we're NOT fading in, out or have faded out
		if ( ( !ms_bFadingIn && !ms_bFadingOut && !ms_bFadingOutFinished && !GfxManager.ms_bLoadingBarActive ) || ModeQuiz.ms_iMenuState == 1 )
		{
			if ( _iLeft != NAVICON_BLANK )
				GfxManager.Draw ( g, _iLeft, 2, 478, 0, 0 );
			
			if ( _iRight != NAVICON_BLANK )
				GfxManager.Draw ( g, _iRight, 318, 478, 0, 0 );
		}
	}	
	
	/**
	 * In debug mode only the debug view is drawn. Otherwise the loading circle is drawn first,
	 * then the current mode's content unless ms_bNoDraw is set, then the fade on top; the fade is
	 * skipped while the quiz menu or ST_MENU_PAUSE is shown.
	 */
	static void Draw(Canvas _g)
	{
		if ( MiscUtils.ms_bShowDebug )
			MiscUtils.DrawDebug( _g );
		else	//draw the current state
		{
			
			// DRAW LOADING BARs
			//////////////////////////////////////////
			if ( GfxManager.ms_bLoadingBarActive )
			{
				
				//if the loading bar is getting activated
				if ( GfxManager.ms_iLoadingBarFrame == 0 )
					GfxManager.DrawShadedRect ( _g, 0, 0, 320, 480, 0, 180 );
					
				final int	LOADING_HEIGHT	= 72;
				final int	LOADING_Y			= 384;
				
				final int LOADING_CIRCLE_X	= 240;
				final int LOADING_CIRCLE_Y	= 400;
				final int LOADING_SIZE		= 40;		//diameter of the progress circle
				
				// Progress is measured in degrees of arc, 360 * current / total: 45 of 90 gives
				// 180, and the label below shows 180 * 100 / 360 = 50%. A total of 0 throws
				// ArithmeticException.
				int angle		= Main.LOADINGBAR_SECTIONS * GfxManager.ms_iLoadingBarCurrent / GfxManager.ms_iLoadingBarTotal;
					
				//Limpiar loadingbar anterior
				if (	ms_iState == ST_INIT_SPLASH )
				{
					// In the splash state the whole screen is blacked out first, clearing the
					// previous bar.
					Game.doSetColorInt( 0x000000);
					Game.doFillRect( _g,0,0,320,480);
				}
				
				Game.doSetColorInt( 0x000000);
				Game.doFillRect(  _g, 0, LOADING_Y, 320, LOADING_HEIGHT);
				
				Game.doSetColorInt ( 0xffffff);
				
				//top and bottom border lines
				Game.doFillRect (  _g, 0, LOADING_Y, 320, 1);
				Game.doFillRect (  _g, 0, LOADING_Y + LOADING_HEIGHT, 320, 1);
				
				//Draw the circle
				Game.doFillArc( _g, LOADING_CIRCLE_X, LOADING_CIRCLE_Y, LOADING_SIZE, LOADING_SIZE, 90.0F, angle );
				// The ring outline is a few pixels larger than the filled arc; with equal width
				// and corner radius, the round rect draws a circle.
				Game.doDrawRoundRect( _g, LOADING_CIRCLE_X - 2, LOADING_CIRCLE_Y - 2, LOADING_SIZE + 3, LOADING_SIZE + 3, LOADING_SIZE + 3, LOADING_SIZE + 3 );
				
				//hollow out the centre of the circle
				Game.doSetColorInt( 0x000000 );
				// A 19-pixel black disc inside the 40-pixel circle turns the pie into a ring.
				Game.doFillRoundRect( _g, LOADING_CIRCLE_X + 10, LOADING_CIRCLE_Y + 10, 19, 19, 19, 19 );
				
				final String percentText = ( angle * 100 / LOADINGBAR_SECTIONS ) + "%";
				GfxManager.DrawFont( _g, FONT_MEDIUM, percentText, LOADING_CIRCLE_X - 4, LOADING_CIRCLE_Y + 20, 0, 10, -1 );
				
				// Counts the frames the bar has been shown, so the full-screen dim above happens
				// only on its first frame.
				GfxManager.ms_iLoadingBarFrame++;
			}
			
			// DRAW CONTENT
			/////////////////////////////
			if ( !ms_bNoDraw )
			{
				try
				{
				
					// Exceptions from the mode's Draw are swallowed so the fade still gets drawn.
					if ( Main.ms_iState >= ST_INIT_SPLASH )
						ModeMenu.Draw( _g);
					else
						ModeQuiz.Draw( _g);
				}
				catch ( Exception e ) { }
				
				
				if ( ModeQuiz.ms_iMenuState != 1 && Main.ms_iState != ST_MENU_PAUSE )
				{
					// FADING EFFECT
					/////////////////////////////
					
					//draw the fading vars-effect filter		
					
					if ( Main.ms_bFadingIn )
					{
						// Fade in reveals eight 40-pixel columns from left to right: column i
						// stays solid black while i > ms_iFadeFrames, then its bar shrinks over
						// four frames. For example, at frame 2, column 1 has level (4 - 1) * 50 =
						// 150, a bar width of 150 * 40 >> 8 = 23 and a centring offset of (40 -
						// 23) >> 1 = 8.
						int _iScrX = 0;
						for ( int i = 0; i < Main.FADING_DIVISIONS; i++, _iScrX += Main.FADING_DIVISION_WIDTH )
						{
							// Columns with i + 4 <= ms_iFadeFrames are fully revealed and skipped.
							if ( i + Main.FADING_ALPHALEVELS > Main.ms_iFadeFrames )
							{
								int iAlphaLevel;
								
								if ( i > Main.ms_iFadeFrames )
									iAlphaLevel = 255;
								else
									iAlphaLevel = ( Main.FADING_ALPHALEVELS - ( Main.ms_iFadeFrames - i ) ) * Main.FADING_ALPHALEVEL_VALUE;
								
								if ( iAlphaLevel == 255 )
								{
									// Level 255 marks a solid column, and the value is then reused
									// as the black colour 0.
									iAlphaLevel = 0;
									Game.doSetColorInt( iAlphaLevel );
									Game.doFillRect( _g, _iScrX, 0, Main.FADING_DIVISION_WIDTH, 520 );
								}
								else if ( iAlphaLevel > 0 )
								{
									final int loc_nWidth = (iAlphaLevel * Main.FADING_DIVISION_WIDTH) >> 8;
									
									Game.doSetColorInt( 0x000000);
									Game.doFillRect( _g, ( ( Main.FADING_DIVISION_WIDTH - loc_nWidth ) >> 1 ) + _iScrX, 0, loc_nWidth + 1, 520 );
								}							
							}
						}
						
						//increment
						Main.ms_iFadeFrames++;
						
						// By frame 11 every column up to i = 7 is revealed, so at 12 the fade ends
						// and the counter resets.
						if ( Main.ms_iFadeFrames >= 12 )
						{
							Main.ms_bFadingIn				= false;
							Main.ms_iFadeFrames	= 0;
						}
					}
					else if ( Main.ms_bFadingOut )
					{
						// Fade out mirrors it: column i starts darkening at frame i + 1 with level
						// (frames - i) * 50, and turns solid once frames exceed i + 4. For
						// example, frame 3, column 0 gives 150 and a 23-pixel bar.
						int _iScrX = 0;
						for ( int i = 0; i < Main.FADING_DIVISIONS; i++, _iScrX += Main.FADING_DIVISION_WIDTH )
						{
							if ( i < Main.ms_iFadeFrames )
							{
								int iAlphaLevel;
								
								if ( Main.ms_iFadeFrames > i + Main.FADING_ALPHALEVELS )
									iAlphaLevel = 255;
								else
									iAlphaLevel = ( Main.ms_iFadeFrames - i ) * Main.FADING_ALPHALEVEL_VALUE;
								
								if ( iAlphaLevel == 255 )
								{
									iAlphaLevel = 0;
									Game.doSetColorInt( iAlphaLevel );
									Game.doFillRect( _g, _iScrX, 0, Main.FADING_DIVISION_WIDTH, 520 );
								}
								else if ( iAlphaLevel > 0 )
								{
									final int loc_nWidth = (iAlphaLevel * Main.FADING_DIVISION_WIDTH) >> 8;
									
									Game.doSetColorInt( 0x000000);
									Game.doFillRect( _g, ( ( Main.FADING_DIVISION_WIDTH - loc_nWidth ) >> 1 ) + _iScrX, 0, loc_nWidth, 520 );
								}							
							}
						}
						
						//increment
						Main.ms_iFadeFrames++;
						
						// The counter is not reset: from frame 12 every column is solid, and past
						// 12 ms_bFadingOutFinished is set, which also keeps navigation icons
						// hidden until InitState clears it.
						if ( Main.ms_iFadeFrames > 12 )
							ms_bFadingOutFinished = true;
					}			
				}
			}
		}		
	}	
	
		
	/**
	 * Key presses are only forwarded to the debug key handler here.
	 */
	static void HandleKeyPressed()
	{
		MiscUtils.HandleDebugKeys();
	}
	
	static void HandleKeyReleased()
	{		
	}
	
	public static boolean first = false;
}
