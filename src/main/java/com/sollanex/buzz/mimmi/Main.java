/*
 * Runs the game: a Runnable whose run loop loads question arrays, graphics, sound and text, then
 * repeatedly advances a state machine and asks the Game view to redraw until ms_bFinishApp is set.
 * State changes are requested through RequestStateChange and applied at the start of the next Run
 * by InitState. States numbered at or above ST_INIT_SPLASH go to ModeMenu and lower ones to
 * ModeQuiz, for both running and drawing. Elapsed wall-clock time is turned into whole ticks in
 * ms_iFrameTicks, and Draw lays a loading indicator and column fades over the mode's drawing. All
 * state is static and shared with the other managers.
 */
package com.sollanex.buzz.mimmi;

import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;

import com.evsatix.buzzpack.R;

public class Main implements Runnable{ 
    
    /**
     * In milliseconds: a gap longer than this resets tick accounting when autopause is available,
     * and it also caps how long Pause waits for a sound update.
     */
    public static final int MAX_FRAMETIME = 1500;
    static int ms_iCurrency;
    
    static final int CURRENCY_EURO = 0;
    static final int CURRENCY_DOLLAR = 1;
    static final int CURRENCY_POUND = 2;
    /**
     * First state requested by run; since 61 is not below ST_INIT_SPLASH it is handled by
     * ModeMenu.
     */
    static final int ST_INIT_LANGUAGEMENU = 61;  
    /**
     * Interruption is swallowed, so this may return before the full delay has passed and gives no
     * sign of it.
     */
    static void Delay(int _iMilliseconds)
    {
        try{
            Thread.sleep(_iMilliseconds);
        }
        catch(Exception e){}
    }
    public static boolean first;
    static final int STYLE_LINEWIDTH = 1;
    static final int STYLE_LINECOLOR = 0xff9c00;
    static final int STYLE_BOXBACKGROUNDCOLOR = 0x000000;
    static final int ST_MENU_GAMEMODE = 82;
    static final int ST_THEME_SELECT = 17;    
    static final int ST_SECTION_SELECT = 18;
    static final int ST_SECTION_INIT = 19;
    static final int ST_SECTION_INTRO = 20;
    static final int ST_SECTION_INTRO_RULES = 21;
    static final int ST_SECTION_BOMBSELECT = 26;
    static final int ST_SECTION_BUZZCOMMENT = 29;
    static final int ST_SECTION_PIETHROW = 24;
    static final int ST_SECTION_GAMBLING = 25;
    static final int ST_SECTION_PNTSTEALER = 27;
    static final int ST_SECTION_FINALTIMEDEAL = 28;
    static final int ST_SECTION_FADEIN = 22;
    static final int ST_SECTION_FADEOUT = 23;
    static final int ST_SINGLEPLAYER_INTRO = 33;
    
    static final int ST_MULTIPLAYER_INTRO = 34;
    static final int ST_QUESTION_NUMBER = 1;
    static final int ST_QUESTION_INTRO = 2;
    static final int ST_QUESTION_SHOWCORRECT = 5;
    static final int ST_QUESTION_AWAITINGPUSH = 3;
    static final int ST_QUESTION_TIMEUP = 4;
    /**
     * Dividing value for dispatch: Run, InitState and Draw send states at or above 59 to ModeMenu
     * and states below it to ModeQuiz; Pause only switches to the pause menu for states strictly
     * above it.
     */
    static final int ST_INIT_SPLASH = 59;  
   
    static final int ST_CHOICE_PLAYER_PRE_ANSWERING = 10;
    
    static final int ST_CHOICE_ANSWERING = 11;
    static final int ST_CHOICE_VEREDICT = 13;
    static final int ST_CHOICE_VEREDICTPAUSE = 12;    
    static final int ST_CHOICE_TIMEUP = 14;
    static final int ST_RESULTS_SPEECH = 30;
    static final int ST_RESULTS_WINNER = 31;
    
    static final int ST_MENU_MAIN = 62;
    static final int ST_MENU_OPTIONS = 63;
    static final int ST_MENU_LOADING = 65; 
    static final int ST_MENU_ABOUT = 66;
    static final int ST_MENU_HELP = 67;
    static final int ST_MENU_MULTIPLAYER = 68;
    static final int ST_MENU_QUIT = 64;
    static final int ST_MENU_SELECTMENU = 69;
    static final int ST_MENU_SELECTCHARA = 70;
    static final int ST_MENU_HISCORES_MENU = 75;
    static final int ST_MENU_HISCORES = 76;
    static final int ST_MENU_ACHIEVEMENTS = 77;
    static final int ST_MENU_MOREGAMES_EXIT = 80;
    static final int ST_MENU_SELECTCHALLENGE = 83;
    static final int ST_MENU_ENDING = 84;
    /**
     * Pause switches here, and Draw skips the fade overlay while in it.
     */
    static final int ST_MENU_PAUSE = 85;
    
    static final int ST_INIT_SPLASH_SCREEN = 90;
    static final int ST_FINAL_COMMENTS = 50;
    static final int ST_FINAL_STATS = 51;
    
    static final int ST_MENU_SAVEDSINGLE_CONTINUE = 71;
    static final int ST_MENU_SAVEDMULTI_CONTINUE = 73;
    
    static boolean ms_bContinuePreviousGame;
    
    static final int ST_MENU_MOREGAMES_BOOT = 78;
    static final int ST_MENU_MOREGAMES_MENU = 79;
    static final int ST_MENU_MOREGAMES_WARNING = 81;
    
    static final int LANGSECTION_MISC = 0;
    static final int LANGSECTION_MENU = 1;
    static final int LANGSECTION_ABOUTHELP = 2;  
    
    /**
     * run applies this through SetMaxFPS, giving 1000 / 15 = 66 ms per tick by integer division.
     */
    static final int DEFAULT_FPS = 15;
    
    static int DEVICE_NUMCOLORS;
    static String DEVICE_MODEL;
    static String DEVICE_SNDMIXING;
    
    static final int ST_INIT_SOUNDMENU = 60;
    
    static final int MENUSTATES_OFFSET = 300;
    
    static final int RACESTATES_OFFSET = 200;
    
    static final int NAVSTATES_OFFSET = 0;
    
    static final int MANAGEMENTSTATES_OFFSET = 5;
    
    /**
     * A side set to this value is left empty by DrawNavigationIcons.
     */
    final static int NAVICON_BLANK = -1;
    final static int NAVICON_BACK = 10;
    final static int NAVICON_OK = 9;
    final static int NAVICON_CANCEL = 11;
    final static int NAVICON_CONTINUE = 12;
    final static int NAVICON_MENU = 13;
    
    /**
     * Inset in pixels from the screen edge, so icons sit at x 2 and x 238 on the 240-wide layout.
     */
    final static int NAVICON_SCRDISTANCE  = 2;
    static final String LANGUAGE_SUPPORTED = "EFIGS";
    
    /**
     * Only clears the flag; the run loop resumes calling Run on its next pass.
     */
    static void Unpause()
    {
        ms_bPausado = false;
    }
    /**
     * Eight 30-pixel columns cover the 240-pixel width, and each column steps through four alpha
     * levels of 50.
     */
    static final int FADING_DIVISION_WIDTH = 30;
    static final int FADING_DIVISIONS = 8;
    static final int FADING_ALPHALEVELS = 4;
    static final int FADING_ALPHALEVEL_VALUE = 50;
    
    static final int FONT_SMALL = 0;
    static final int FONT_MEDIUM = 1;
    static final int FONT_BIG = 2;
    static final int FONT_EXTRA = 3;
    
    /**
     * Question blocks start at this index in TEXT_SECTIONSTRINGS and in each language row, so 3 +
     * NUM_QBLOQS gives the 13 entries of both.
     */
    static final int FIRST_QSECTION = 3;
    static final int NUM_QXSECTION = 100;
    static final int NUM_QBLOQS = 10;
    
    static final int LOADINGBAR_X = 120;
    static final int LOADINGBAR_Y = 316;
    static final int LOADINGBAR_WIDTH = -1;
    static final int LOADINGBAR_HEIGHT = 3;
    
    /**
     * Treated as degrees of the progress arc in Draw, and as the divisor for the percentage.
     */
    static final int LOADINGBAR_SECTIONS = 360;
    static final int LOADINGBAR_SECTIONWIDTH = 0;
    
    /**
     * Number of strings per section: the three fixed sections first, then one entry of 500 for
     * each question block.
     */
    static final int[]    TEXT_SECTIONSTRINGS = { 143, 79, 70, 500,500,500,500,500,500,500,500,500,500 };
    
    /**
     * One row per language and one column per section; the first three columns of a row name the
     * same file.
     */
    static int[][]  ms_zLanguageSectionTextFile = 
    {     { R.raw.lng,R.raw.lng, R.raw.lng, R.raw.q0, R.raw.q1, R.raw.q2, R.raw.q3, R.raw.q4, R.raw.q5, R.raw.q6, R.raw.q7, R.raw.q8, R.raw.q9 }, 
        { R.raw.lng_fr, R.raw.lng_fr,R.raw.lng_fr,                     R.raw.q0_fr, R.raw.q1_fr, R.raw.q2_fr, R.raw.q3_fr, R.raw.q4_fr, R.raw.q5_fr, R.raw.q6_fr, R.raw.q7_fr, R.raw.q8_fr, R.raw.q9_fr },
        { R.raw.lng_it, R.raw.lng_it,R.raw.lng_it,                      R.raw.q0_it, R.raw.q1_it, R.raw.q2_it, R.raw.q3_it, R.raw.q4_it, R.raw.q5_it, R.raw.q6_it, R.raw.q7_it, R.raw.q8_it, R.raw.q9_it },
        { R.raw.lng_de, R.raw.lng_de,R.raw.lng_de,                      R.raw.q0_de, R.raw.q1_de, R.raw.q2_de, R.raw.q3_de, R.raw.q4_de, R.raw.q5_de, R.raw.q6_de, R.raw.q7_de, R.raw.q8_de, R.raw.q9_de },
        { R.raw.lng_es, R.raw.lng_es,R.raw.lng_es,                      R.raw.q0_es, R.raw.q1_es, R.raw.q2_es, R.raw.q3_es, R.raw.q4_es, R.raw.q5_es, R.raw.q6_es, R.raw.q7_es, R.raw.q8_es, R.raw.q9_es}
    };
        
    static String[] ms_vTextMisc = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MISC]];
    
    static String[] ms_vTextMenu = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MENU]];
    
    static String[] ms_vTextAboutHelp = new String[TEXT_SECTIONSTRINGS[LANGSECTION_ABOUTHELP]];
    
    /**
     * Inner arrays are allocated in run, sized from TEXT_SECTIONSTRINGS.
     */
    static String[][] ms_vTextQuestions = new String[NUM_QBLOQS][];
    
    /**
     * Starts true so nothing from a mode is drawn before the first state is initialised; InitState
     * sets it again while it runs.
     */
    static boolean ms_bNoDraw = true;
    
    /**
     * While ms_bPausado is true the run loop skips Run and the redraw request but keeps its timing
     * going.
     */
    public static boolean ms_bRequestPause = false, ms_bRequestUnpause, ms_bPausado = false;
    
    static Display ms_vDisplay;	
    
    static int ms_iTicksPerSecond = 30;
    public static int ms_iFrameTicks, ms_iSeconds;
    public static long ms_lStartTime, ms_lTickTime;
    
    static boolean ms_bNewState, ms_bInitGame;
    static int ms_iState, ms_iNewState, ms_iPrevState;
    static int ms_iStateFrames, ms_iStateTicks;
    public static int ms_iFrame;
    static boolean ms_bFadingIn, ms_bFadingOut, ms_bFadingOutFinished;
    static int ms_iFadeFrames;
    static boolean ms_bFinishApp = false; 

    static String langIdx = null;
    static int ms_iCurrentLanguage=0;
    static byte ms_iLanguage=0;
    static char ms_zCurrencySeparator;
    
    /**
     * Derived from the initial 30 ticks per second (33 ms); SetMaxFPS must be used to change the
     * rate so both stay consistent.
     */
    public static int ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
    public static boolean  ms_bMidletStarted = false, ms_iAutopauseAvailable = false, ms_bUnpauseFirstFrame;
    
    /**
     * Records which step of Run was last entered: 0 before the state change, 1 before the mode
     * update, 10 before sound, 11 before the counters.
     */
    static int mst_iRunMoment;

    static long ms_lLastFrameTime, ms_lCurrentTime;
    static final String ms_zBlankString = "";
    static byte ms_iTutorialStage;
    
    public static String cheatEntry = "";
    static int ms_iNavIconLeft = NAVICON_BLANK;
    static int ms_iNavIconRight = NAVICON_BLANK;
    static boolean ms_bSavedDataFound = false;
    public static boolean bCheat = false;
    
    /**
     * Needs Buzz.context and Buzz.ms_vBuzz to be set first, since it builds Game.ms_Game from
     * them; a failure reading postmortem data is ignored.
     */
    public Main()
    {
        System.gc();       
        
        ms_bPausado = false;
        ms_bRequestPause = false; 
        
        ms_iFrame = 0;
        
        ms_bMidletStarted = false;
        
        try{
            MiscUtils.ReadPostmortemData();
        }
        catch(Exception e){}
        
        System.gc();
        
        Game.ms_Game = new Game(Buzz.context, Buzz.ms_vBuzz);
    }
    
    
    /**
     * The first call only marks the app as started; each later call unpauses instead, and both set
     * ms_bUnpauseFirstFrame.
     */
    public static void startApp()
    {
        
        System.gc();       
        
        ms_bUnpauseFirstFrame = true;
        
        if(!ms_bMidletStarted){
            
            ms_bMidletStarted = true;
           
            System.gc();
        }
        else{
            Unpause();
        }
    }
    
    /**
     * Any exception stops the sequence silently, so a failure in StopSound leaves the activity
     * unfinished.
     */
    void quitApp(){
        try
        {
            SndManager.StopSound();
            Buzz.ms_vBuzz.finish();
            Buzz.ms_vMain = null;
        }
        catch( Exception ex )
        {                    
        }
    }
    /**
     * A value of 0 would throw ArithmeticException; for example 15 gives 1000 / 15 = 66 ms per
     * tick.
     */
    static void SetMaxFPS( int _iFPS )
    {
        ms_iTicksPerSecond = _iFPS;
        ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
    }    
    
    /**
     * The order matters: the question arrays exist before any text loads, graphics and sound are
     * initialised before the first state runs, and the tick baseline is taken before the loop
     * starts.
     */
    public void run()
    {
        
        System.gc();       
        Log.d("I am in startAPP", "runvibrate!!!!!!!!!");
        
        for ( int i = 0; i < NUM_QBLOQS; ++i )
            ms_vTextQuestions[i] = new String[TEXT_SECTIONSTRINGS[FIRST_QSECTION + i]];
       
        System.gc();
      
        GfxManager.InitSpriteManager();
        GfxManager.ResetGraphics();
        GfxManager.LoadGraphics();
        
        ms_iFrameTicks = 1;
        ms_lLastFrameTime = System.currentTimeMillis();
        
        SetMaxFPS( DEFAULT_FPS);
        SndManager.InitSound();
        MiscUtils.LoadLanguageSection(Main.LANGSECTION_MISC, ms_vTextMisc, null);
        MiscUtils.LoadLanguageSection(Main.LANGSECTION_MENU, ms_vTextMenu, null);
        MiscUtils.LoadLanguageSection(Main.LANGSECTION_ABOUTHELP, ms_vTextAboutHelp, null);
        
        // The about text line at this index gets the version number appended
        final int ABOUTSTR_VERSION = 3;
        ms_vTextAboutHelp[ABOUTSTR_VERSION] += "1.0.0";
        // Only recorded here; the first Run applies it through InitState.
        RequestStateChange(Main.ST_INIT_LANGUAGEMENU);
        
        while ( !ms_bFinishApp )
        {	
            try
            {
                    if(!ms_bPausado)
                    {
                        try{
                            // A failing frame is swallowed so the loop keeps going; the frame
                            // counter still advances.
                            Run();
                        }
                        catch(Exception e){
                        }
                        ms_iFrame++;
                        try
                        {
                            Game.ms_Game.postInvalidate();
                        }
                        catch(Exception e){
                        }
                    }
                    
                ms_lCurrentTime = System.currentTimeMillis();
                
                // After a stall of over 1500 ms, the last frame time is moved to one tick ago so
                // the count computed next comes out as 1 instead of a large catch-up.
                if(ms_lCurrentTime - ms_lLastFrameTime > MAX_FRAMETIME  &&  ms_iAutopauseAvailable)
                {
                    ms_iFrameTicks = 1;
                    ms_lLastFrameTime = ms_lCurrentTime - ms_iMillisPerTick;
                }
                
                // Whole ticks elapsed: for example 200 ms at 66 ms per tick gives 3.
                ms_iFrameTicks = (int)((ms_lCurrentTime - ms_lLastFrameTime) / ms_iMillisPerTick);
               
                // Under one tick has passed, so count one and spin with yields until a full tick
                // has really elapsed.
                if(ms_iFrameTicks <= 0)
                {
                    ms_iFrameTicks = 1;
                    
                    // Wait until at least one tick has passed since the last frame
                    while((ms_lTickTime = System.currentTimeMillis() - ms_lLastFrameTime) < ms_iMillisPerTick)
                        Thread.yield();
                }
                
               // Every pass sleeps 100 ms, so frames run no faster than about ten per second
               // whatever the tick rate.
               try{ Thread.sleep(100);}
               catch(InterruptedException ie){}
                
                // Advances by whole ticks only, carrying the remainder: 200 ms at 66 ms per tick
                // moves the baseline 198 ms and leaves 2 ms for the next pass.
                ms_lLastFrameTime += ms_iFrameTicks * ms_iMillisPerTick;
            }
            catch(Exception e)
            {
            }
        }
        quitApp();
        Buzz.ms_vMain = null;
        
    }
    
    /**
     * Resets the baseline so time spent elsewhere is not counted as ticks on the next pass.
     */
    static void RestartFrameLength()
    {
        ms_lLastFrameTime = System.currentTimeMillis();
    }
    
    /**
     * The flag is set first so the loop stops running frames, then it waits up to MAX_FRAMETIME,
     * polling every 150 ms, for a sound update before stopping sound. If the quiz menu may open
     * and is closed, it opens it and stamps the pause time for the timed states. Finally it moves
     * to the pause menu.
     */
    static void Pause()
    {
        ms_bPausado = true;
        long lStartTime = System.currentTimeMillis();
        // Give a running sound update up to MAX_FRAMETIME ms to finish
        while(SndManager.ms_bUpdatingSound  &&  System.currentTimeMillis() - lStartTime < MAX_FRAMETIME)
        {
            try{
                Thread.sleep(150);
            }
            catch(Exception e){}
        }
        SndManager.StopSound();
        
        if(ModeQuiz.ms_bAllowMenuActivation  &&  ModeQuiz.ms_iMenuState == 0)
        {
            ModeQuiz.RequestMenuStateChange(1);
            if(ms_iState == ST_CHOICE_ANSWERING  ||  ms_iState == ST_SECTION_BOMBSELECT  ||  ms_iState == ST_SECTION_PIETHROW)
                ModeQuiz.ms_lStatePausedStartTime = System.currentTimeMillis();
        }
        
        if(ms_iState > Main.ST_INIT_SPLASH  &&  ms_iState != ST_MENU_PAUSE)
            RequestStateChange(ST_MENU_PAUSE);
    }
    
    /**
     * Deferred until the next Run; if several requests come first, only the last one is applied.
     */
    static void RequestStateChange(int _iNewState)
    {
        ms_iNewState = _iNewState;
        ms_bNewState = true;
    }
    
    /**
     * Fade state is reset and drawing is suppressed while the new state initialises; if init
     * throws, drawing is still re-enabled and keys reset.
     */
    static void InitState(int _iNewState)
    {
        ms_iFadeFrames = 0;
        ms_bFadingOut = false;
        ms_bFadingOutFinished = false;
        try{
            System.gc();
            ms_bNoDraw = true;
            
            ms_iPrevState = ms_iState;
            // ms_iNewState is aligned too so the next Run does not see a pending change and
            // initialise again.
            ms_iNewState = ms_iState = _iNewState;
            ms_iStateFrames = ms_iStateTicks = 0;
            ms_bNewState = false;
            
            System.gc();
            if(_iNewState >= Main.ST_INIT_SPLASH  )
                ModeMenu.InitMenuState(_iNewState);
            else
                ModeQuiz.InitQuizState(_iNewState);
        }        
        catch(Exception e){
        }

        ms_bNoDraw = false;
        
        // Runs after every state init, including one that threw.
        Game.ResetKeys();
        
    }
    /**
     * A pending state is applied first and the frame baseline is reset so init time is not counted
     * as ticks; then the mode runs, sound updates and the state counters grow.
     */
    static void Run()
    {
        mst_iRunMoment = 0;
        if(ms_bNewState  ||  ms_iState != ms_iNewState)
        {
            InitState(ms_iNewState);
            ms_lLastFrameTime = System.currentTimeMillis();
        }
        
        mst_iRunMoment = 1;
        if(ms_iState >= Main.ST_INIT_SPLASH  )
            ModeMenu.RunMenuState();
        else            
            ModeQuiz.RunQuizState();
        
        mst_iRunMoment = 10;
        SndManager.UpdateSound();
        
        mst_iRunMoment = 11;
        // ms_iStateTicks sums elapsed ticks, while ms_iStateFrames counts Run calls since the
        // state began.
        ms_iStateTicks += ms_iFrameTicks;
        ++ms_iStateFrames;
        
    }
   
    static void DrawNavigationIcons(Canvas g, int _iLeft, int _iRight)
    {
        // && binds tighter than ||, so icons draw when no fade or loading bar is active, or
        // whenever the quiz menu state is 1 regardless of fades.
        if(!ms_bFadingIn  &&  !ms_bFadingOut  &&  !ms_bFadingOutFinished
           &&
           !GfxManager.ms_bLoadingBarActive
           ||
           ModeQuiz.ms_iMenuState == 1)
        {
            if(_iLeft != NAVICON_BLANK)
            {
                // y 318 places icons at the bottom edge of the 320-high layout.
                GfxManager.Draw(g, _iLeft, NAVICON_SCRDISTANCE, 318, 0, 0);
            }
            
            if(_iRight != NAVICON_BLANK)
            {
                GfxManager.Draw(g,_iRight, 240 - NAVICON_SCRDISTANCE, 318, 0, 0);
            }
        }        
    }
    /**
     * The debug view replaces everything else. The loading indicator is drawn before the
     * ms_bNoDraw check, so it still shows while a state initialises. After the mode draws, fades
     * are laid on top unless a menu or pause is shown.
     */
    static void Draw(Canvas _g)
    {
        
        if ( MiscUtils.ms_bShowDebug )
        {
            MiscUtils.DrawDebug( _g );
            return;
        }
        
        if(GfxManager.ms_bLoadingBarActive)
        {
            // The shaded backdrop is drawn only on the first frame of a loading run.
            if(GfxManager.ms_iLoadingBarFrame == 0)
                GfxManager.DrawShadedRect(_g, 0, 0, 240, 320, 0x000000, 180);
            
            // Progress in degrees: 5 of 20 loaded gives 5 * 360 / 20 = 90; a total of 0 would
            // throw.
            int	iLoadSections = GfxManager.ms_iLoadingBarCurrent 
                                * LOADINGBAR_SECTIONS / GfxManager.ms_iLoadingBarTotal;
            
            // Loading strip with a circular progress indicator and percentage
            {
                // On the splash state the whole screen is first cleared to black.
                if(ms_iState == Main.ST_INIT_SPLASH)
                {
                    Game.doSetColorInt(0);
                    Game.doFillRect(_g, 0, 0, 240, 320);
                }
                
                final int LOADING_WHITELINE_HEIGHT = 1;
                final int LOADING_Y = 248;
                final int LOADING_IMGSIZE = 30;
                final int LOADING_HEIGHT = 54;
                Game.doSetColorInt(0x00);
                Game.doFillRect(_g, 0, LOADING_Y, 240, LOADING_HEIGHT);
                Game.doSetColorInt(0xFFFFFF);
                Game.doFillRect(_g, 0, LOADING_Y, 240, LOADING_WHITELINE_HEIGHT);
                
                Game.doFillRect(_g, 0, LOADING_Y + LOADING_HEIGHT, 240, LOADING_WHITELINE_HEIGHT);

                final int LOADING_IMGY = 260;
                final int LOADING_IMGX = 180;
                final int LOADING_FONTY = 275;
                
                final int LOADING_IMGWIDTH = LOADING_IMGSIZE + 3;
                // The filled arc starts at 90 and sweeps iLoadSections degrees.
                Game.doFillArc(_g, LOADING_IMGX, LOADING_IMGY, LOADING_IMGSIZE, LOADING_IMGSIZE, 90, iLoadSections);
                Game.doDrawRoundRect(_g, LOADING_IMGX - 2, LOADING_IMGY - 2, LOADING_IMGWIDTH, LOADING_IMGWIDTH, LOADING_IMGWIDTH, LOADING_IMGWIDTH);

                final int LOADING_BACKCIRCLE_SIZE = 14;
                Game.doSetColorInt(0);
                
                // A black disc inside the arc turns the filled sector into a ring.
                Game.doFillRoundRect(_g, LOADING_IMGX + 8, LOADING_IMGY + 8, LOADING_BACKCIRCLE_SIZE, LOADING_BACKCIRCLE_SIZE, LOADING_BACKCIRCLE_SIZE, LOADING_BACKCIRCLE_SIZE);
                
                // 90 degrees gives 90 * 100 / 360 = 25%.
                String sLoadingPercentage = String.valueOf(iLoadSections * 100 / LOADINGBAR_SECTIONS) + "%";
                GfxManager.DrawFont(_g, FONT_MEDIUM, sLoadingPercentage, LOADING_IMGX - 4, LOADING_FONTY, 0, 10, 0xffffffff);
                
            }
                 
            ++GfxManager.ms_iLoadingBarFrame;
        }
        
        // Set during InitState, so the mode is not drawn half-initialised.
        if(ms_bNoDraw)
            return;
        
        try
        {
            if(ms_iState >= Main.ST_INIT_SPLASH )
                ModeMenu.Draw(_g);
            else
                ModeQuiz.Draw(_g);
        }      
        catch(Exception e) {}
        
        // No fade overlay over the quiz menu or the pause menu.
        if(ModeQuiz.ms_iMenuState == 1  ||  ms_iState == ST_MENU_PAUSE)
            return;
        
        // Fades are drawn as vertical black columns that shrink or grow one division at a time
        if(ms_bFadingIn)
        {
            int iFadeX, iFadeAlpha, iFadeSectionWidth;
            
            iFadeX = 0;
            for(int i = 0; i < FADING_DIVISIONS; i++)
            {                
                // With f = ms_iFadeFrames, a column i with i + 4 <= f is fully revealed and
                // skipped, i > f stays fully black, and otherwise alpha = (4 - (f - i)) * 50,
                // which gives 200, 150, 100 or 50.
                if(i + FADING_ALPHALEVELS > ms_iFadeFrames)
                {
                    if(i > ms_iFadeFrames)
                        iFadeAlpha = 255;
                    else
                        iFadeAlpha = (FADING_ALPHALEVELS - (ms_iFadeFrames - i)) * FADING_ALPHALEVEL_VALUE;	
                                            
                    if(iFadeAlpha == 255)
                    {
                        iFadeAlpha = 0x00000000;
                        Game.doSetColorInt(iFadeAlpha);
                        Game.doFillRect(_g, iFadeX, 0, FADING_DIVISION_WIDTH, 360);
                        iFadeX += FADING_DIVISION_WIDTH;
                        continue;
                    }
                    
                    if(iFadeAlpha > 0)
                    {
                        // Width scales with alpha: 200 * 30 >> 8 = 23 pixels, 50 * 30 >> 8 = 5.
                        iFadeSectionWidth = iFadeAlpha * FADING_DIVISION_WIDTH >> 8;
                        
                        Game.doSetColorInt(0x00000000);
                    	
                        // Subtraction binds before >>, so the bar is centred: (30 - 23) >> 1 = 3
                        // pixels in.
                        Game.doFillRect(_g, iFadeX + (FADING_DIVISION_WIDTH - iFadeSectionWidth >> 1),
                        		   0, iFadeSectionWidth + 1, 360);
                    }   
                }
                
                iFadeX += FADING_DIVISION_WIDTH;
            }
            
            ms_iFadeFrames++;

            // The last column clears after 8 + 4 = 12 frames, when the fade ends and the counter
            // resets.
            if(ms_iFadeFrames >= FADING_DIVISIONS + FADING_ALPHALEVELS)
            {
                ms_bFadingIn = false;
                ms_iFadeFrames = 0;
            }
            return;
        }
        
        if(ms_bFadingOut)
        {
            
            int iFadeX, iFadeAlpha, iFadeSectionWidth;
            
            iFadeX = 0;
            for(int i = 0; i < FADING_DIVISIONS; i++)
            {
                // Column i starts darkening once f > i, with alpha (f - i) * 50; it is fully black
                // only once f exceeds i + 4.
                if(i < ms_iFadeFrames)
                {
                    if(ms_iFadeFrames > i + FADING_ALPHALEVELS)
                        iFadeAlpha = 0xff;
                    else
                        iFadeAlpha = (ms_iFadeFrames - i) * FADING_ALPHALEVEL_VALUE;
                                        
                    if(iFadeAlpha == 0xff)
                    {
                        iFadeAlpha = 0x00000000;
                        Game.doSetColorInt(iFadeAlpha);
                        Game.doFillRect(_g, iFadeX, 0, FADING_DIVISION_WIDTH, 360);
                        iFadeX += FADING_DIVISION_WIDTH;
                        
                        continue;
                    }
                    
                    if(iFadeAlpha > 0)
                    {
                        iFadeSectionWidth = iFadeAlpha * FADING_DIVISION_WIDTH >> 8;
                        Game.doSetColorInt(0x000000);
                        
                        Game.doFillRect(_g, iFadeX + (FADING_DIVISION_WIDTH - iFadeSectionWidth >> 1),
                                   0, iFadeSectionWidth, 360);
                    }                
                }
                
                iFadeX += FADING_DIVISION_WIDTH;
            }
            
            ms_iFadeFrames++;

            // Set once f passes 12; the fade flags and counter are cleared by the next InitState.
            if(ms_iFadeFrames > FADING_DIVISIONS + FADING_ALPHALEVELS)
            {
                ms_bFadingOutFinished = true;
            }
        }
        
    }
         
    /**
     * Key presses here only feed the debug key handling.
     */
    static void HandleKeyPressed()
    {
      MiscUtils.HandleDebugKeys();
    }
    
    static void HandleKeyReleased()
    {
    }
    
}
