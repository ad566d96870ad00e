/*
 * Drives the game from one loop thread: the constructor builds the Game view, and run() allocates
 * the text tables, loads graphics, sound and the misc, menu and about/help texts, then repeats
 * Run, a repaint request and frame timing until ms_bFinishApp is set. State is shared through
 * static fields. RequestStateChange only records a target, and the next Run applies it through
 * InitState, which sends states from ST_INIT_SPLASH upward to ModeMenu and lower ones to ModeQuiz.
 * Draw uses the same split and overlays the loading arc and the column-wise fade, while Pause and
 * Unpause gate the loop through ms_bPausado.
 */
package com.sollanex.buzz.bravo;

import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;

import com.evsatix.buzzpack.R;

public class Main
    implements Runnable
{
    /**
     * Frame rate that run() applies through SetMaxFPS; at 15, each tick lasts 1000 / 15 = 66 ms
     * after integer division.
     */
    static final int DEFAULT_FPS = 15;

    static String DEVICE_MODEL;
    static int DEVICE_NUMCOLORS;
    static String DEVICE_SNDMIXING;
    static Display ms_vDisplay;

    static final int STYLE_BOXBACKGROUNDCOLOR = 0x000000;
    static final int STYLE_LINECOLOR = 0xff9c00;
    static final int STYLE_LINEWIDTH = 1;

    /**
     * The fade splits the 480-pixel width into FADING_DIVISIONS columns of FADING_DIVISION_WIDTH
     * pixels, and each column steps through FADING_ALPHALEVELS levels of FADING_ALPHALEVEL_VALUE,
     * so the formula alone never goes past 4 * 50 = 200.
     */
    static final int FADING_ALPHALEVELS = 4;
    static final int FADING_ALPHALEVEL_VALUE = 50;
    static final int FADING_DIVISIONS = 8;
    static final int FADING_DIVISION_WIDTH = 60;

    /* The loading progress is drawn as a 0-360 degree arc */
    static final int LOADINGBAR_WIDTH = -1;
    static final int LOADINGBAR_X = 240;
    static final int LOADINGBAR_Y = 796;
    static final int LOADINGBAR_HEIGHT = 3;
    /**
     * With 360 sections, the loaded fraction maps straight onto arc degrees in Draw.
     */
    static final int LOADINGBAR_SECTIONS = 360;
    static final int LOADINGBAR_SECTIONWIDTH = 0;

    /**
     * Passing NAVICON_BLANK to DrawNavigationIcons leaves that corner empty; the other values go
     * to GfxManager.Draw as its second argument.
     */
    static final int NAVICON_BLANK = -1;
    static final int NAVICON_OK = 9;
    static final int NAVICON_BACK = 10;
    static final int NAVICON_CANCEL = 11;
    static final int NAVICON_CONTINUE = 12;
    static final int NAVICON_MENU = 13;
    static final int NAVICON_SCRDISTANCE = 2;

    static final int NAVSTATES_OFFSET = 0;
    static final int MENUSTATES_OFFSET = 300;
    static final int RACESTATES_OFFSET = 200;
    static final int MANAGEMENTSTATES_OFFSET = 5;

    static final int FIRST_QSECTION = 3;
    static final int NUM_QBLOQS = 10;
    static final int NUM_QXSECTION = 100;

    static final int ST_FINAL_COMMENTS = 50;
    static final int ST_FINAL_STATS = 51;

    /**
     * State numbers form two ranges: Run, InitState and Draw send any state of ST_INIT_SPLASH (59)
     * or above to ModeMenu, and anything lower, including the question, choice, section and final
     * states, to ModeQuiz, so a new state must be numbered on the correct side of 59.
     */
    static final int ST_INIT_SPLASH = 59;
    static final int ST_INIT_LANGUAGEMENU = 61;
    
    static final int ST_INIT_SOUNDMENU = 60;
    static final int ST_MENU_MAIN = 62;
    static final int ST_MENU_OPTIONS = 63;
    static final int ST_MENU_QUIT = 64;
    static final int ST_MENU_LOADING = 65;
    static final int ST_MENU_ABOUT = 66;
    static final int ST_MENU_HELP = 67;
    static final int ST_MENU_MULTIPLAYER = 68;
    static final int ST_MENU_SELECTMENU = 69;
    static final int ST_MENU_SELECTCHARA = 70;
    static final int ST_MENU_SAVEDSINGLE_CONTINUE = 71;
    static final int ST_MENU_SAVEDMULTI_CONTINUE = 73;
    static final int ST_MENU_HISCORES_MENU = 75;
    static final int ST_MENU_HISCORES = 76;
    static final int ST_MENU_ACHIEVEMENTS = 77;
    static final int ST_MENU_MOREGAMES_BOOT = 78;
    static final int ST_MENU_MOREGAMES_MENU = 79;
    static final int ST_MENU_MOREGAMES_EXIT = 80;
    static final int ST_MENU_MOREGAMES_WARNING = 81;
    static final int ST_MENU_GAMEMODE = 82;
    static final int ST_MENU_SELECTCHALLENGE = 83;
    static final int ST_MENU_ENDING = 84;
    static final int ST_MENU_PAUSE = 85;
    static final int ST_INIT_SPLASH_SCREEN = 90;

    /**
     * The question states are chained, which gives them the values 1 to 5.
     */
    static final int ST_QUESTION_NUMBER = 1;
    static final int ST_QUESTION_INTRO = ST_QUESTION_NUMBER + 1;
    static final int ST_QUESTION_AWAITINGPUSH = ST_QUESTION_INTRO + 1;
    static final int ST_QUESTION_TIMEUP = ST_QUESTION_AWAITINGPUSH + 1;
    static final int ST_QUESTION_SHOWCORRECT = ST_QUESTION_TIMEUP + 1;

    static final int ST_CHOICE_PLAYER_PRE_ANSWERING = 10;
    static final int ST_CHOICE_ANSWERING = 11;
    static final int ST_CHOICE_VEREDICTPAUSE = 12;
    static final int ST_CHOICE_VEREDICT = 13;
    static final int ST_CHOICE_TIMEUP = 14;

    static final int ST_THEME_SELECT = 17;
    static final int ST_SECTION_SELECT = 18;
    static final int ST_SECTION_INIT = 19;
    static final int ST_SECTION_INTRO = 20;
    static final int ST_SECTION_INTRO_RULES = 21;
    static final int ST_SECTION_FADEIN = 22;
    static final int ST_SECTION_FADEOUT = 23;
    static final int ST_SECTION_PIETHROW = 24;
    static final int ST_SECTION_GAMBLING = 25;
    static final int ST_SECTION_BOMBSELECT = 26;
    static final int ST_SECTION_PNTSTEALER = 27;
    static final int ST_SECTION_FINALTIMEDEAL = 28;
    static final int ST_SECTION_BUZZCOMMENT = 29;
    static final int ST_RESULTS_SPEECH = 30;
    static final int ST_RESULTS_WINNER = 31;
    static final int ST_SINGLEPLAYER_INTRO = 33;
    static final int ST_MULTIPLAYER_INTRO = 34;
    static final int LANGSECTION_MISC = 0;
    static final int LANGSECTION_MENU = 1;
    static final int LANGSECTION_ABOUTHELP = 2;

    static final int FONT_SMALL = 0;
    static final int FONT_MEDIUM = 1;
    static final int FONT_BIG = 2;
    static final int FONT_EXTRA = 3;

    static final int CURRENCY_EURO = 0;
    static final int CURRENCY_DOLLAR = 1;
    static final int CURRENCY_POUND = 2;

    /**
     * When autopause is available, a gap longer than this many milliseconds makes run() stop
     * catching up; it is also the longest time Pause waits for a sound update to finish.
     */
    public static final int MAX_FRAMETIME = 1500;

    static final String LANGUAGE_SUPPORTED = "EFIGS";

    public static boolean ms_bMidletStarted;

    static boolean ms_bNoDraw = true;

    static int ms_iCurrency;
    static char ms_zCurrencySeparator;

    /**
     * ms_iState is the state being run and drawn; ms_iNewState and ms_bNewState hold a requested
     * switch until the next Run applies it.
     */
    static int ms_iState;
    static int ms_iPrevState;
    /**
     * InitState resets these to zero, and after each pass Run adds the frame's ticks to
     * ms_iStateTicks and one to ms_iStateFrames, so they measure time spent in the current state.
     */
    static int ms_iStateFrames;
    static int ms_iStateTicks;
    
    /**
     * Whole ticks elapsed since the previous frame, computed by run() and never below 1.
     */
    public static int ms_iFrameTicks;

    public static long ms_lStartTime;
    static long ms_lCurrentTime;
    static long ms_lLastFrameTime;
    public static long ms_lTickTime;
    public static int ms_iFrame;
    static int ms_iTicksPerSecond = 30;
    public static int ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
    public static int ms_iSeconds;
    static int ms_iNewState;

    public static boolean ms_iAutopauseAvailable = false;

    static boolean ms_bNewState;
    public static boolean ms_bPausado;
    public static boolean ms_bRequestPause;
    public static boolean ms_bRequestUnpause;
    static boolean ms_bFinishApp = false;
    static boolean ms_bContinuePreviousGame;

    static boolean ms_bFadingIn;
    static boolean ms_bFadingOut;
    static boolean ms_bFadingOutFinished;
    static int ms_iFadeFrames;

    static boolean ms_bInitGame;

    static String langIdx = null;
    static int ms_iCurrentLanguage = 0;
    static byte ms_iLanguage;
    /**
     * Array sizes per language section: entries 0 to 2 size the misc, menu and about/help tables,
     * and entries 3 to 12 size the ten question tables that run() allocates.
     */
    static final int[] TEXT_SECTIONSTRINGS = new int[] { 143, 79, 70, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500 };

    /**
     * Raw resource per language (row) and section (column); the 13 columns follow
     * TEXT_SECTIONSTRINGS, and in each row the first three columns reuse one file for the misc,
     * menu and about/help sections.
     */
    static int[][] ms_zLanguageSectionTextFile={
    	{R.raw.lng_ra,R.raw.lng_ra,R.raw.lng_ra,R.raw.q0_ra,R.raw.q1_ra,R.raw.q2_ra,
    		R.raw.q3_ra,R.raw.q4_ra,R.raw.q5_ra,R.raw.q6_ra,R.raw.q7_ra,R.raw.q8_ra,
    		R.raw.q9_ra},
    		{R.raw.lng_fr_ra,R.raw.lng_fr_ra,R.raw.lng_fr_ra,
    			R.raw.q0_fr_ra,R.raw.q1_fr_ra,R.raw.q2_fr_ra,
        		R.raw.q3_fr_ra,R.raw.q4_fr_ra,R.raw.q5_fr_ra,R.raw.q6_fr_ra,R.raw.q7_fr_ra,R.raw.q8_fr_ra,
        		R.raw.q9_fr_ra},
        		{R.raw.lng_it_ra,R.raw.lng_it_ra,R.raw.lng_it_ra,
        			R.raw.q0_it_ra,R.raw.q1_it_ra,R.raw.q2_it_ra,
            		R.raw.q3_it_ra,R.raw.q4_it_ra,R.raw.q5_it_ra,R.raw.q6_it_ra,R.raw.q7_it_ra,R.raw.q8_it_ra,
            		R.raw.q9_it_ra},
            		{R.raw.lng_de_ra,R.raw.lng_de_ra,R.raw.lng_de_ra,
            			R.raw.q0_de_ra,R.raw.q1_de_ra,R.raw.q2_de_ra,
                		R.raw.q3_de_ra,R.raw.q4_de_ra,R.raw.q5_de_ra,R.raw.q6_de_ra,R.raw.q7_de_ra,R.raw.q8_de_ra,
                		R.raw.q9_de_ra},
                		{R.raw.lng_es_ra,R.raw.lng_es_ra,R.raw.lng_es_ra,
                			R.raw.q0_es_ra,R.raw.q1_es_ra,R.raw.q2_es_ra,
                    		R.raw.q3_es_ra,R.raw.q4_es_ra,R.raw.q5_es_ra,R.raw.q6_es_ra,R.raw.q7_es_ra,R.raw.q8_es_ra,
                    		R.raw.q9_es_ra},
    };

    static String[] ms_vTextMisc = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MISC]];
    static String[] ms_vTextMenu = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MENU]];
    static String[] ms_vTextAboutHelp = new String[TEXT_SECTIONSTRINGS[LANGSECTION_ABOUTHELP]];

    /**
     * run() creates the inner arrays, one per question section.
     */
    static String[][] ms_vTextQuestions = new String[10][];

    /**
     * Records how far the current Run call has got: 0 at entry, 1 before the state logic, 10
     * before the sound update and 11 after it.
     */
    static int mst_iRunMoment;

    static byte ms_iTutorialStage;

    static final String ms_zBlankString = "";

    public static String cheatEntry = "";
    public static boolean bCheat = false;

    static int ms_iNavIconLeft = -1;
    static int ms_iNavIconRight = -1;

    static boolean ms_bSavedDataFound = false;

  /**
   * Buzz.context and Buzz.ms_vBuzz must already be set, because the Game view is built from them;
   * a failure while reading postmortem data is ignored, so start-up continues.
   */
  public Main ( )
    {
	System.gc ();
	/* Init static member vars */
	ms_bPausado = false;
	ms_bRequestPause = false;
	ms_iFrame = 0;
        ms_bMidletStarted = false;
        
	try {
		MiscUtils.ReadPostmortemData ();
	} catch (Exception _e) {
	}

	System.gc ();
	/* Game Init */
	Game.ms_Game = new Game (Buzz.context,Buzz.ms_vBuzz);
    }

  /**
   * The first call only marks the app as started, since start-up happens in run(); later calls
   * return from a pause and clear ms_bPausado so the loop runs Run again.
   */
  public static void startApp ( )
    {
	System.gc ();
	ms_bUnpauseFirstFrame = true;
	if (!ms_bMidletStarted) {
	    ms_bMidletStarted = true;
	    /* Start the App */
	    System.gc ();
	} else {
	    Unpause ();
	}
    }

 /**
  * All steps share one try block, so an exception in one step skips the remaining steps and is not
  * reported.
  */
 void quitApp ()
    {
	/* Quit the App */
	try {
		SndManager.StopSound ();
		Buzz.ms_vBuzz.finish();
		Buzz.ms_vMain = null;
	} catch (Exception _e) {
	}
    }

 /**
  * _iFPS must be positive. ms_iMillisPerTick is truncated, so 15 gives 66 ms ticks and a real rate
  * slightly above 15.
  */
 static void SetMaxFPS (int _iFPS)
    {
	ms_iTicksPerSecond = _iFPS;
	ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
    }

	@Override
	public void run() {
		   System.gc ();
		   Log.d("I am in startAPP", "runvibrate!!!!!!!!!");
		/* Allocate the question text tables */
		for (int _C = 0; _C < 10; _C++) {
		    // Question section _C takes size entry 3 + _C, which comes after the three text
		    // sections.
		    ms_vTextQuestions[_C] = new String [TEXT_SECTIONSTRINGS[3 + _C]];
		}
		System.gc ();
		 GfxManager.InitSpriteManager ();
		GfxManager.ResetGraphics ();
		GfxManager.LoadGraphics ();

		ms_iFrameTicks = 1;
		ms_lLastFrameTime = System.currentTimeMillis ();

		// SetMaxFPS must run before the loop, because the loop divides elapsed time by the tick
		// length set here.
		SetMaxFPS (DEFAULT_FPS);
		SndManager.InitSound ();

		/* Load the misc, menu and about/help texts */

			MiscUtils.LoadLanguageSection (LANGSECTION_MISC, ms_vTextMisc, null);
			MiscUtils.LoadLanguageSection (LANGSECTION_MENU, ms_vTextMenu, null);
			MiscUtils.LoadLanguageSection (LANGSECTION_ABOUTHELP, ms_vTextAboutHelp, null);

			 // Appends a fixed suffix to entry 3 of the about/help table, so that section must
			 // have been loaded just above.
			 ms_vTextAboutHelp[3] += "1.0.1";

		// This only records the request; the first Run call applies it through InitState.
		RequestStateChange (ST_INIT_LANGUAGEMENU);

		while (!ms_bFinishApp) {
		    try {
			// While paused, Run and the repaint are skipped, but the timing below still runs, so
			// ms_lLastFrameTime keeps pace and no backlog of ticks builds up.
			if (!ms_bPausado) {
			    try {
					// Exceptions from a state are swallowed so one failing frame does not end the
					// loop, and the frame counter still advances.
					Run ();
				} catch (Exception _e) {
				}
		    	ms_iFrame++;
		   try {
				// postInvalidate queues a redraw of the Game view on the UI thread.
				Game.ms_Game.postInvalidate ();
			} catch (Exception _e) {
			}
		    }

		    ms_lCurrentTime = System.currentTimeMillis ();
		    // After a gap longer than MAX_FRAMETIME, and only when autopause is available, the
		    // clock is pulled back to exactly one tick; for example, 2000 ms elapsed counts as 1
		    // tick instead of 2000 / 66 = 30.
		    if (ms_lCurrentTime - ms_lLastFrameTime > MAX_FRAMETIME && ms_iAutopauseAvailable) {
			ms_lLastFrameTime = ms_lCurrentTime - ms_iMillisPerTick;
		    }
		    // Whole ticks since the last frame. For example, 200 ms / 66 = 3 ticks; the 2 ms left
		    // over remain in the difference because ms_lLastFrameTime later advances by 3 * 66 =
		    // 198.
		    ms_iFrameTicks = (int) ((ms_lCurrentTime - ms_lLastFrameTime) / ms_iMillisPerTick);
		    // If less than one tick has passed, the thread yields until a full tick has elapsed
		    // and then counts exactly one, so ms_iFrameTicks is never zero.
		    if ( ms_iFrameTicks <= 0 )
		    {
					ms_iFrameTicks = 1;
					ms_lTickTime = System.currentTimeMillis() - ms_lLastFrameTime ;
					while (  ms_lTickTime <ms_iMillisPerTick)
					{
						Thread.yield();
						ms_lTickTime = System.currentTimeMillis() - ms_lLastFrameTime ;
					}
		    }
			try {
				// Each pass sleeps 100 ms, which is longer than a 66 ms tick, so frames run at
				// about ten per second at most while ms_iFrameTicks reports how many ticks passed.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		    // Advances by whole ticks only, which carries the sub-tick remainder into the next
		    // pass.
		    ms_lLastFrameTime += ms_iFrameTicks * ms_iMillisPerTick;
		    }catch(Exception e){
		    }
		}
		quitApp ();
		Buzz.ms_vMain = null;
	    }

 static void Delay (int _iMilliseconds)
    {
	try {
	    Thread.sleep(_iMilliseconds);
	   } catch (Exception _e) {
	}
    }

 /**
  * Resets the frame clock so the next frame counts from now instead of from an older timestamp.
  */
 static void RestartFrameLength ()
    {
	ms_lLastFrameTime = System.currentTimeMillis ();
    }

 /**
  * Sets ms_bPausado first so the loop stops calling Run. Any state change requested here therefore
  * takes effect only after Unpause.
  */
 static void Pause ()
    {
	/* Set Pause */
	ms_bPausado = true;
	
	/* Wait, up to MAX_FRAMETIME, until the sound update is finished, then stop sound */
	long lStartTime = System.currentTimeMillis();

	// Checks every 150 ms; once MAX_FRAMETIME has passed, sound is stopped anyway.
	while (SndManager.ms_bUpdatingSound && (System.currentTimeMillis() - lStartTime < MAX_FRAMETIME)) {
	    try {
			Thread.sleep(150);
		} catch (Exception _e) {
		}
	}
	SndManager.StopSound ();
	/* If player is answering, pause the timers */
	if (ModeQuiz.ms_bAllowMenuActivation) {
	    /* 0: in-game menu off, 1: in-game menu on */
	    if (ModeQuiz.ms_iMenuState == 0) {
		// Acts only when the in-game menu is off, so a second Pause leaves the stored pause time
		// as it was.
		ModeQuiz.RequestMenuStateChange (1);
		/* Remember when the timed state was paused */
		if (ms_iState == ST_CHOICE_ANSWERING || ms_iState == ST_SECTION_BOMBSELECT || ms_iState == ST_SECTION_PIETHROW) {
		    // Stored only for these three states; in other states ms_lStatePausedStartTime is left
		    // unchanged.
		    ModeQuiz.ms_lStatePausedStartTime = System.currentTimeMillis();
		}
	    }
	}
	
	/* Send application to the pause screen once past the splash */
	if (ms_iState > ST_INIT_SPLASH && ms_iState != ST_MENU_PAUSE) {
	    // Only menu states above ST_INIT_SPLASH reach the pause screen. Quiz states are numbered
	    // lower, so they pause through the in-game menu above, and ST_MENU_PAUSE is excluded so
	    // the request is not repeated.
	    RequestStateChange (ST_MENU_PAUSE);
	}
    }
 static void Unpause ()
    {
	/* Unset Pause */
	ms_bPausado = false;
    }

 /**
  * Callers keep seeing the old ms_iState until the next Run on the loop thread calls InitState.
  */
 static void RequestStateChange (int _iNewState)
    {
	ms_iNewState = _iNewState;
	ms_bNewState = true;
    }

 /**
  * ms_bNoDraw is cleared after the try block, so drawing resumes even if the state initialisation
  * throws.
  */
 static void InitState (int _iNewState)
    {
	/* Stop fading */
	ms_iFadeFrames = 0;
	ms_bFadingOut = false;
	ms_bFadingOutFinished = false;


	try {
	    System.gc ();
	    /* Do NOT draw anything now, because inits must be completed first */
	    ms_bNoDraw = true;

	    /* Initialise new state */
	    ms_iPrevState = ms_iState;
	    // Setting ms_iNewState and clearing ms_bNewState keeps Run's switch check false until
	    // another request arrives.
	    ms_iNewState = _iNewState;
	    ms_iState = _iNewState;
	    ms_iStateFrames = 0;
	    ms_iStateTicks = 0;
	    ms_bNewState = false;

	    System.gc ();
	    if ( _iNewState >= ST_INIT_SPLASH ) {
		ModeMenu.InitMenuState (_iNewState);
	    } else {
		ModeQuiz.InitQuizState (_iNewState);
	    }
	} catch (Exception _e) {
	}
	
	ms_bNoDraw = false;

	/* Clear any previous keypresses */
	Game.ResetKeys();
    }

 static void Run ()
    {
	mst_iRunMoment = 0;

    	// A switch happens on an explicit request, even one to the current state, or whenever
    	// ms_iNewState differs from ms_iState. The frame clock is then reset so initialisation
    	// time is not counted as ticks.
    	if (ms_bNewState || ms_iState != ms_iNewState) {
    	    InitState (ms_iNewState);
    	    ms_lLastFrameTime = System.currentTimeMillis ();
    	}

    	mst_iRunMoment = 1;
			if (ms_iState >= ST_INIT_SPLASH)
				ModeMenu.RunMenuState();
			else
				ModeQuiz.RunQuizState();
    	mst_iRunMoment = 10;
    	/* Run sound */
    	SndManager.UpdateSound ();
    	mst_iRunMoment = 11;
    	
    	// These are updated after the state logic, so both counters are still zero during a
    	// state's first pass.
    	ms_iStateTicks += ms_iFrameTicks;
    	ms_iStateFrames++;
        }


/**
 * The icons sit in the bottom corners of the 480 x 800 screen, at x 2 and x 478.
 */
static void DrawNavigationIcons (Canvas g, int _iLeft, int _iRight)
    {
	/* While fading or loading, icons are only drawn over the in-game menu */
	if (ms_bFadingIn || ms_bFadingOut || ms_bFadingOutFinished || GfxManager.ms_bLoadingBarActive)
	    if (ModeQuiz.ms_iMenuState != 1)
		return;

	if (_iLeft != NAVICON_BLANK) {
	    GfxManager.Draw(g, _iLeft, 2, 798, 0, 0);
	}
	if (_iRight != NAVICON_BLANK) {
	    GfxManager.Draw(g, _iRight, 478, 798, 0, 0);
	}
    }

 /**
  * The debug view replaces all other drawing. The loading arc is drawn before the ms_bNoDraw
  * check, so progress still shows while a state initialises.
  */
 static void Draw(Canvas _g)
    {
	if (MiscUtils.ms_bShowDebug) {
	    MiscUtils.DrawDebug(_g);
	    return;
	}

	if (GfxManager.ms_bLoadingBarActive) {
	    if (GfxManager.ms_iLoadingBarFrame == 0) {
		// The shaded full-screen rectangle is drawn only on the loading bar's first frame.
		GfxManager.DrawShadedRect(_g,0, 0, 480, 800, 0, 180);
	    }

	    // ms_iLoadingBarTotal must be nonzero. Progress is converted to degrees, for example 5 of
	    // 20 gives 5 * 360 / 20 = 90.
	    final int LOADING_CURRENT = (GfxManager.ms_iLoadingBarCurrent * LOADINGBAR_SECTIONS) / GfxManager.ms_iLoadingBarTotal;
	   
	    int LOADING_Y=LOADINGBAR_Y-140;
	    if (ms_iState == ST_INIT_SPLASH )
	    {
	    	Game.doSetColorInt ( 0); 
	    	Game.doFillRect (_g,0, 0, 480, 800);
	    }
	  
		 Game.doSetColorInt ( 0);
		 Game.doFillRect (_g,0, LOADING_Y, 480, LOADINGBAR_HEIGHT+105);
	   
		 Game.doSetColorInt ( 0xffffff);
		 Game.doFillRect (_g,0, LOADING_Y, 480, 1);
		 Game.doFillRect (_g,0, LOADING_Y+LOADINGBAR_HEIGHT+105, 480, 1);
		 
		 Game.doFillArc(_g,360, 680, 60, 60, 90, LOADING_CURRENT);
		 Game.doDrawRoundRect(_g,358,678, 63, 63, 63, 63);
		 Game.doSetColorInt ( 0);
		 Game.doFillRoundRect (_g,376, 696, 28, 28, 28, 28);
		 // Converts degrees back to percent with integer division, so 90 gives 90 * 100 / 360 =
		 // 25%.
		 String loadSectionTest=(LOADING_CURRENT*100/360)+"%";
		 GfxManager.DrawFont (_g, 1,loadSectionTest, 356, 710, 0, 10, -1);
		 
		 
	    GfxManager.ms_iLoadingBarFrame++;
	}
	

	if (ms_bNoDraw) {
	    return;
	}

	try {
	    if (ms_iState >= ST_INIT_SPLASH) {
		ModeMenu.Draw(_g);
	    } else {
		ModeQuiz.Draw(_g);
	    }
	} catch (Exception _e) {
	}

	/* No fading over the in-game menu or the pause screen */
	if (ModeQuiz.ms_iMenuState == 1 ||ms_iState == ST_MENU_PAUSE) {
	    // Returns before ms_iFadeFrames advances, so a fade resumes from the same frame once the
	    // menu or pause screen is gone.
	    return;
	}

	// Fade in: column i stays fully black while i > ms_iFadeFrames, and then its black strip
	// narrows over four frames. For example, frame 2, column 1 gives (4 - 1) * 50 = 150, which is
	// a strip 150 * 60 >> 8 = 35 px wide at offset (60 - 35) >> 1 = 12.
	if (ms_bFadingIn) {
	    int iFadeX = 0;
	    for (int i = 0; i < FADING_DIVISIONS; i++) {
		if (i + FADING_ALPHALEVELS > ms_iFadeFrames) {
		    int iAlpha;
		    if (i > ms_iFadeFrames) {
			iAlpha = 255;
		    } else {
			iAlpha = (FADING_ALPHALEVELS - (ms_iFadeFrames - i)) * FADING_ALPHALEVEL_VALUE;
		    }
		    // The value 255 comes only from the fully covered branch; it is then reset to 0 and
		    // used as the black colour.
		    if (iAlpha == 255) {
			iAlpha = 0;
				Game.doSetColorInt ( iAlpha);
			Game.doFillRect (_g,iFadeX, 0, FADING_DIVISION_WIDTH, 840);
		    } else if (iAlpha > 0) {
			int iFadeSectionWidth = iAlpha * FADING_DIVISION_WIDTH >> 8;
			Game.doSetColorInt ( 0);
			int iFadeSectionX = iFadeX + ((FADING_DIVISION_WIDTH - iFadeSectionWidth) >> 1);
			Game.doFillRect (_g,iFadeSectionX, 0, iFadeSectionWidth + 1, 840);
		    }
		}
		iFadeX += FADING_DIVISION_WIDTH;
	    }

	    ms_iFadeFrames++;
	    // The fade in lasts FADING_DIVISIONS + FADING_ALPHALEVELS = 12 frames, after which the
	    // flag and the counter reset.
	    if (ms_iFadeFrames >= FADING_DIVISIONS + (FADING_ALPHALEVELS)) {
		ms_bFadingIn = false;
		ms_iFadeFrames = 0;
	    }
	} else if (ms_bFadingOut) {
	    int iFadeX = 0;
	    for (int i = 0; i < FADING_DIVISIONS; i++) {
		if (i < ms_iFadeFrames) {
		    int iAlpha;
		    if (ms_iFadeFrames > i + FADING_ALPHALEVELS) {
			iAlpha = 255;
		    } else {
			iAlpha = (ms_iFadeFrames - i) * FADING_ALPHALEVEL_VALUE;
		    }
		    if (iAlpha == 255) {
			iAlpha = 0;
				Game.doSetColorInt ( iAlpha);
			Game.doFillRect (_g,iFadeX, 0, FADING_DIVISION_WIDTH, 840);
		    } else if (iAlpha > 0) {
			int iFadeSectionWidth = iAlpha * FADING_DIVISION_WIDTH >> 8;
			Game.doSetColorInt ( 0);
			Game.doFillRect (_g,iFadeX + ((FADING_DIVISION_WIDTH - iFadeSectionWidth) >> 1), 0, iFadeSectionWidth, 840);
		    }
		}
		iFadeX += FADING_DIVISION_WIDTH;
	    }

	    ms_iFadeFrames++;
	    // Set once the counter passes 12; ms_bFadingOut stays true and the screen stays covered
	    // until InitState clears the fade fields.
	    if (ms_iFadeFrames > FADING_DIVISIONS + (FADING_ALPHALEVELS)) {
		ms_bFadingOutFinished = true;
	    }
	}
    }

 static void HandleKeyPressed ()
    {
		MiscUtils.HandleDebugKeys ();
    }

 static void HandleKeyReleased ()
    {
    }

 public static boolean first = false;

public static boolean ms_bUnpauseFirstFrame;

}
