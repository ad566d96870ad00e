/*
 * Runs the game loop on its own thread. run() sizes the question text arrays, loads graphics,
 * sound and the first three language sections, then requests the language menu state. It then
 * repeatedly calls Run() and asks Game.ms_Game to redraw until ms_bFinishApp is set. Run() applies
 * any pending state change through InitState, and states at or above ST_INIT_SPLASH go to ModeMenu
 * while lower ones go to ModeQuiz; Draw() uses the same split, adding a loading overlay and stripe
 * fades. Static fields carry the state, tick counts and pause flags between the loop, Draw() and
 * Pause/Unpause, and state changes are only requested, then applied at the start of the next
 * Run().
 */
package com.sollanex.buzz.rachael;

import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;

import com.evsatix.buzzpack.R;

public class Main implements Runnable {

	/**
	 * Gap in milliseconds above which, while ms_iAutopauseAvailable is set, the loop counts a
	 * frame as one tick instead of catching up on many; Pause also waits at most this long for a
	 * sound update.
	 */
	public final static int MAX_FRAMETIME = 1500;

	/**
	 * The numeric value picks the handler: InitState, Run and Draw send values of ST_INIT_SPLASH
	 * (59) and above to ModeMenu and values below it to ModeQuiz, so a new state must be numbered
	 * on the correct side of 59.
	 */
	static final int ST_INIT_SOUNDMENU = 60;
	static final int ST_INIT_LANGUAGEMENU = 61;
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
	static final int ST_INIT_SPLASH = 59;
	static final int ST_INIT_SPLASH_SCREEN = 90;

	static final int ST_MULTIPLAYER_INTRO = 34;
	static final int ST_SINGLEPLAYER_INTRO = 33;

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

	static final int ST_QUESTION_NUMBER = 1;
	static final int ST_QUESTION_INTRO = 2;
	static final int ST_QUESTION_AWAITINGPUSH = 3;
	static final int ST_QUESTION_TIMEUP = 4;
	static final int ST_QUESTION_SHOWCORRECT = 5;
	static final int ST_CHOICE_PLAYER_PRE_ANSWERING = 10;
	static final int ST_CHOICE_ANSWERING = 11;
	static final int ST_CHOICE_VEREDICTPAUSE = 12;
	static final int ST_CHOICE_VEREDICT = 13;
	static final int ST_CHOICE_TIMEUP = 14;

	static final int ST_FINAL_COMMENTS = 50;
	static final int ST_FINAL_STATS = 51;
	static final int ST_THEME_SELECT = 17;

	/**
	 * Question block i is sized from TEXT_SECTIONSTRINGS[FIRST_QSECTION + i], so the ten blocks
	 * use entries 3 to 12 and TEXT_SECTIONSTRINGS needs at least 13 entries.
	 */
	static final int NUM_QBLOQS = 10;
	static final int NUM_QXSECTION = 100;
	static final int FIRST_QSECTION = 3;

	static final int STYLE_LINECOLOR = 0xFF9C00;
	static final int STYLE_BOXBACKGROUNDCOLOR = 0x000000;
	static final int STYLE_LINEWIDTH = 1;
	static final int DEFAULT_FPS = 15;
	static final int NAVSTATES_OFFSET = 0;
	static final int RACESTATES_OFFSET = 200;
	static final int MENUSTATES_OFFSET = 300;

	static String DEVICE_MODEL;
	static int DEVICE_NUMCOLORS;
	static String DEVICE_SNDMIXING;

	static int mst_iRunMoment;

	static Display ms_vDisplay;

	public static int ms_iFrameTicks;
	public static int ms_iFrame;

	public static boolean ms_bPausado;
	public static boolean ms_bUnpauseFirstFrame;
	public static boolean ms_bRequestUnpause;
	public static boolean ms_bRequestPause;

	public static boolean ms_bMidletStarted;
	static boolean ms_bNoDraw = true;

	static boolean ms_bNewState;
	static int ms_iNewState;
	static int ms_iState;
	static int ms_iPrevState;

	static int ms_iStateTicks;
	static int ms_iStateFrames;

	public static long ms_lStartTime;
	static long ms_lLastFrameTime;
	static long ms_lCurrentTime;

	/**
	 * Integer division truncates: 30 ticks per second gives 33 ms, and the 15 set by run() gives
	 * 66 ms.
	 */
	static int ms_iTicksPerSecond = 30;
	public static int ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;

	public static boolean ms_iAutopauseAvailable = false;

	static boolean ms_bFinishApp = false;
	public static long ms_lTickTime;
	public static int ms_iSeconds;

	public static boolean first;

	static String langIdx = null;

	static int ms_iCurrentLanguage = 0;
	static byte ms_iLanguage = 0;
	static final String LANGUAGE_SUPPORTED = "EFIGS";
	static final int LANGSECTION_MISC = 0;
	static final int LANGSECTION_MENU = 1;
	static final int LANGSECTION_ABOUTHELP = 2;

	/**
	 * Array size for each language section, indexed like the columns of
	 * ms_zLanguageSectionTextFile: entries 0 to 2 are misc, menu and about/help, and 3 to 12 are
	 * the question blocks.
	 */
	static final int[] TEXT_SECTIONSTRINGS = { 143, 79, 70, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500 };

	/**
	 * One row per language resource set and one column per section index; in every row the first
	 * three sections share one resource.
	 */
	static int[][] ms_zLanguageSectionTextFile = {
		{R.raw.lng_ra, R.raw.lng_ra, R.raw.lng_ra,  R.raw.q0_ra, R.raw.q1_ra, 
			R.raw.q2_ra, R.raw.q3_ra, R.raw.q4_ra, R.raw.q5_ra, R.raw.q6_ra,  
				R.raw.q7_ra, R.raw.q8_ra, R.raw.q9_ra },
				{R.raw.lng_fr_ra, R.raw.lng_fr_ra, R.raw.lng_fr_ra, R.raw.q0_fr_ra, R.raw.q1_fr_ra, 
					R.raw.q2_fr_ra, R.raw.q3_fr_ra, R.raw.q4_fr_ra, R.raw.q5_fr_ra, R.raw.q6_fr_ra,  
						R.raw.q7_fr_ra, R.raw.q8_fr_ra, R.raw.q9_fr_ra },
						{R.raw.lng_it_ra, R.raw.lng_it_ra, R.raw.lng_it_ra, R.raw.q0_it_ra, R.raw.q1_it_ra, 
							R.raw.q2_it_ra, R.raw.q3_it_ra, R.raw.q4_it_ra, R.raw.q5_it_ra, R.raw.q6_it_ra,  
								R.raw.q7_it_ra, R.raw.q8_it_ra, R.raw.q9_it_ra },
								{R.raw.lng_de_ra, R.raw.lng_de_ra, R.raw.lng_de_ra, R.raw.q0_de_ra, R.raw.q1_de_ra, 
									R.raw.q2_de_ra, R.raw.q3_de_ra, R.raw.q4_de_ra, R.raw.q5_de_ra, R.raw.q6_de_ra,  
										R.raw.q7_de_ra, R.raw.q8_de_ra, R.raw.q9_de_ra },
										{R.raw.lng_es_ra, R.raw.lng_es_ra, R.raw.lng_es_ra, R.raw.q0_es_ra, R.raw.q1_es_ra, 
											R.raw.q2_es_ra, R.raw.q3_es_ra, R.raw.q4_es_ra, R.raw.q5_es_ra, R.raw.q6_es_ra,  
												R.raw.q7_es_ra, R.raw.q8_es_ra, R.raw.q9_es_ra }
	};

	final static String ms_zBlankString = "";

	static String[] ms_vTextMisc = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MISC]];
	static String[] ms_vTextMenu = new String[TEXT_SECTIONSTRINGS[LANGSECTION_MENU]];
	static String[] ms_vTextAboutHelp = new String[TEXT_SECTIONSTRINGS[LANGSECTION_ABOUTHELP]];

	/**
	 * Rows stay null until run() allocates them before any text is loaded.
	 */
	static String[][] ms_vTextQuestions = new String[NUM_QBLOQS][];

	static char ms_zCurrencySeparator;

	static final int CURRENCY_EURO = 0;
	static final int CURRENCY_DOLLAR = 1;
	static final int CURRENCY_POUND = 2;
	public static String cheatEntry = ms_zBlankString;

	static int ms_iCurrency;

	static final int FONT_SMALL = 0;
	static final int FONT_MEDIUM = 1;
	static final int FONT_BIG = 2;
	static final int FONT_EXTRA = 3;

	static final int LOADINGBAR_X = (480 / 2);
	static final int LOADINGBAR_Y = (854) - 4;
	static final int LOADINGBAR_WIDTH = -1;
	static final int LOADINGBAR_SECTIONWIDTH = 0;
	/**
	 * Draw divides the loading arc's degrees by this to get the percentage shown.
	 */
	static final int LOADINGBAR_SECTIONS = 360;
	static final int LOADINGBAR_HEIGHT = 3;

	static final int FADING_DIVISIONS = 8;
	/**
	 * 480 / 8 gives 60-pixel stripes; each of the 4 alpha levels adds 50.
	 */
	static final int FADING_DIVISION_WIDTH = (480 / FADING_DIVISIONS);
	static final int FADING_ALPHALEVELS = 4;
	static final int FADING_ALPHALEVEL_VALUE = 50;

	/**
	 * Counts frames of the fade in progress; InitState resets it to 0, and each fade's Draw branch
	 * advances it once per drawn frame.
	 */
	static int ms_iFadeFrames;
	static boolean ms_bFadingIn;
	static boolean ms_bFadingOut;
	static boolean ms_bFadingOutFinished;

	static int ms_iNavIconLeft = -1;
	static int ms_iNavIconRight = -1;

	static final int NAVICON_BLANK = -1;
	static final int NAVICON_OK = 9;
	static final int NAVICON_BACK = 10;
	static final int NAVICON_CANCEL = 11;
	static final int NAVICON_CONTINUE = 12;
	static final int NAVICON_MENU = 13;
	static final int NAVICON_SCRDISTANCE = 2;

	static final int MANAGEMENTSTATES_OFFSET = 5;

	static boolean ms_bSavedDataFound = false;
	public static boolean bCheat = false;
	static boolean ms_bContinuePreviousGame;
	static byte ms_iTutorialStage;
	static boolean ms_bInitGame;

	/**
	 * Errors while reading postmortem data are ignored, so startup continues without it; the Game
	 * view must exist before run(), which posts redraws to Game.ms_Game.
	 */
	public Main() {
		System.gc();
		ms_bPausado = false;
		ms_bRequestPause = false;
		ms_iFrame = 0;
		ms_bMidletStarted = false;
		try {
			MiscUtils.ReadPostmortemData();
		} catch (Exception e) {
		}
		System.gc();
		Game.ms_Game = new Game(Buzz.context, Buzz.ms_vBuzz);
	}

	/**
	 * The first call only marks the app as started; any later call resumes through Unpause, and
	 * every call sets ms_bUnpauseFirstFrame.
	 */
	public static void startApp() {

		System.gc();

		ms_bUnpauseFirstFrame = true;

		if (!ms_bMidletStarted) {
			ms_bMidletStarted = true;
			System.gc();

		} else {
			Unpause();
		}

	}

	/**
	 * The steps share one catch, so if stopping sound throws, the activity is not finished and
	 * Buzz.ms_vMain is not cleared.
	 */
	void quitApp() {

		try {
			SndManager.StopSound();
			Buzz.ms_vBuzz.finish();
			Buzz.ms_vMain = null;
		} catch (Exception e) {
		}

	}

	/**
	 * A value of 0 would throw ArithmeticException here; 15 gives 66 ms per tick.
	 */
	static void SetMaxFPS(int _iFPS) {
		ms_iTicksPerSecond = _iFPS;
		ms_iMillisPerTick = 1000 / ms_iTicksPerSecond;
	}

	/**
	 * Runs the per-frame loop described above; setup finishes before the first state is applied,
	 * so InitState can rely on loaded graphics, sound and texts.
	 */
	@Override
	public void run() {

		System.gc();

		Log.d("I am in startAPP","runvibrate!!!!!!!!!");
		for (int i = 0; i < NUM_QBLOQS; i++) {
			ms_vTextQuestions[i] = new String[TEXT_SECTIONSTRINGS[FIRST_QSECTION + i]];
		}

		System.gc();

		GfxManager.InitSpriteManager();
		GfxManager.ResetGraphics();

		GfxManager.LoadGraphics();

		ms_iFrameTicks = 1;
		ms_lLastFrameTime = System.currentTimeMillis();

		SetMaxFPS(DEFAULT_FPS);

		SndManager.InitSound();

		MiscUtils.LoadLanguageSection(LANGSECTION_MISC, ms_vTextMisc, null);
		MiscUtils.LoadLanguageSection(LANGSECTION_MENU, ms_vTextMenu, null);
		MiscUtils.LoadLanguageSection(LANGSECTION_ABOUTHELP,
				ms_vTextAboutHelp, null);
		
		// Append the version number to the about text
		ms_vTextAboutHelp[3] += "1.0.1";

		// Only recorded here; the first Run() call initializes it.
		RequestStateChange(ST_INIT_LANGUAGEMENU);

		while (!ms_bFinishApp) {
			try {
				if (!ms_bPausado) {

					// An exception from Run() is dropped and the frame counter and redraw request
					// still go ahead, so one failing frame does not stop the loop.
					try {
						Run();
					} catch (Exception e) {

					}

					ms_iFrame++;

					try {
						Game.ms_Game.postInvalidate();
					} catch (Exception e) {
					}

				}

				ms_lCurrentTime = System.currentTimeMillis();

				// With autopause on, a gap over 1500 ms counts as one tick and the base time is
				// moved to one tick ago, so the delay is not replayed; otherwise whole elapsed
				// ticks are counted, e.g. 200 ms at 66 ms per tick gives 3.
				if ((ms_lCurrentTime - ms_lLastFrameTime) > MAX_FRAMETIME
						&& ms_iAutopauseAvailable) {
					ms_iFrameTicks = 1;
					ms_lLastFrameTime = ms_lCurrentTime - ms_iMillisPerTick;
				} else {
					ms_iFrameTicks = (int) ((ms_lCurrentTime - ms_lLastFrameTime) / ms_iMillisPerTick);
				}
				// When less than one tick has passed, it yields until a full tick has elapsed and
				// then counts exactly one tick.
				if (ms_iFrameTicks <= 0) {
					ms_iFrameTicks = 1;
					while ((ms_lTickTime = System.currentTimeMillis()
							- ms_lLastFrameTime) < ms_iMillisPerTick) {
						Thread.yield();
					}

				}

				try {
					// The fixed 100 ms sleep caps the loop at about ten iterations per second, so
					// at 66 ms per tick most iterations see one or more ticks.
					Thread.sleep(100);
				} catch (InterruptedException e) {

				}
				// The base time advances only by whole ticks, so the leftover carries into the
				// next frame: 200 ms at 66 ms per tick advances it by 198 and keeps 2 ms.
				ms_lLastFrameTime += (ms_iFrameTicks * ms_iMillisPerTick);
			} catch (Exception e) {
			}
		}

		// It is reached only once ms_bFinishApp is set.
		quitApp();
		Buzz.ms_vMain = null;

	}

	static void Delay(int _iMilliseconds) {
		try {
			Thread.sleep(_iMilliseconds);
		} catch (Exception e) {
		}
	}

	/**
	 * The next frame measures elapsed time from now, so a long blocking step before it does not
	 * turn into a burst of catch-up ticks.
	 */
	static void RestartFrameLength() {
		ms_lLastFrameTime = System.currentTimeMillis();
	}

	/**
	 * Sets the flag first so the loop stops calling Run(), then polls every 150 ms, for at most
	 * 1500 ms, until SndManager.ms_bUpdatingSound clears before stopping sound.
	 */
	static void Pause() {

		ms_bPausado = true;
		long lStartTime = System.currentTimeMillis();
		// Wait for a running sound update to finish, at most MAX_FRAMETIME
		while (SndManager.ms_bUpdatingSound
				&& ((System.currentTimeMillis() - lStartTime) < MAX_FRAMETIME)) {
			try {
				Thread.sleep(150);
			} catch (Exception e) {
			}
		}
		SndManager.StopSound();
		// In the three timed quiz states, the time the pause started is kept in ModeQuiz along
		// with opening its in-game menu.
		if (ModeQuiz.ms_bAllowMenuActivation && ModeQuiz.ms_iMenuState == 0) {
			ModeQuiz.RequestMenuStateChange(1);
			if (ms_iState == ST_CHOICE_ANSWERING
					|| ms_iState == ST_SECTION_BOMBSELECT
					|| ms_iState == ST_SECTION_PIETHROW) {
				ModeQuiz.ms_lStatePausedStartTime = System.currentTimeMillis();

			}
		}

		// Only menu-range states above the splash switch to the pause menu; this change is applied
		// by Run(), which does not run until Unpause clears ms_bPausado.
		if (ms_iState > ST_INIT_SPLASH && ms_iState != ST_MENU_PAUSE) {
			RequestStateChange(ST_MENU_PAUSE);
		}

	}

	static void Unpause() {
		ms_bPausado = false;
	}

	/**
	 * Setting the flag makes Run() reinitialize even when the requested state equals the current
	 * one.
	 */
	static void RequestStateChange(int _iNewState) {
		ms_iNewState = _iNewState;
		ms_bNewState = true;
	}

	/**
	 * ms_bNoDraw stays true while the mode's init runs, so Draw skips mode drawing meanwhile; even
	 * if init throws, drawing is re-enabled and keys are reset.
	 */
	static void InitState(int _iNewState) {

		ms_iFadeFrames = 0;
		ms_bFadingOut = false;
		ms_bFadingOutFinished = false;

		try {
			System.gc();
			ms_bNoDraw = true;
			ms_iPrevState = ms_iState;
			ms_iNewState = ms_iState = _iNewState;
			ms_iStateTicks = ms_iStateFrames = 0;
			ms_bNewState = false;
			System.gc();
			if (_iNewState >= ST_INIT_SPLASH) {
				ModeMenu.InitMenuState(_iNewState);
			} else {
				ModeQuiz.InitQuizState(_iNewState);
			}
		} catch (Exception e) {
		}

		ms_bNoDraw = false;
		Game.ResetKeys();
	}

	/**
	 * A pending state is initialized before the mode runs, and the frame base time is then reset
	 * so time spent initializing adds no ticks; ms_iStateTicks sums elapsed ticks while
	 * ms_iStateFrames counts calls.
	 */
	static void Run() {
		mst_iRunMoment = 0;
		if (ms_bNewState || ms_iState != ms_iNewState) {
			InitState(ms_iNewState);
			ms_lLastFrameTime = System.currentTimeMillis();
		}
		mst_iRunMoment = 1;
		if (ms_iState >= ST_INIT_SPLASH) {
			ModeMenu.RunMenuState();
		} else {
			ModeQuiz.RunQuizState();
		}
		mst_iRunMoment = 10;
		SndManager.UpdateSound();

		mst_iRunMoment = 11;
		ms_iStateTicks += ms_iFrameTicks;
		ms_iStateFrames++;
	}

	/**
	 * Icons are drawn only when no fade or loading overlay is active, or always while
	 * ModeQuiz.ms_iMenuState is 1; the left one is placed at x 2 and the right at x 478, both at y
	 * 852.
	 */
	static void DrawNavigationIcons(Canvas g, int _iLeft, int _iRight) {
		if (!((ms_bFadingIn) || (ms_bFadingOut)
				|| (ms_bFadingOutFinished) || (GfxManager.ms_bLoadingBarActive))
				|| (ModeQuiz.ms_iMenuState == 1)) {
			if (_iLeft != NAVICON_BLANK) {
				GfxManager.Draw(g, _iLeft, 0 + NAVICON_SCRDISTANCE, 854 - NAVICON_SCRDISTANCE, 0, 0);
			}
			if (_iRight != NAVICON_BLANK) {
				GfxManager.Draw(g, _iRight, 480 - NAVICON_SCRDISTANCE
						, 854 - NAVICON_SCRDISTANCE
						, 0, 0);
			}
		}
	}

	/**
	 * The debug view replaces all other drawing while enabled.
	 */
	static void Draw(Canvas _g) {

		if (MiscUtils.ms_bShowDebug) {
			MiscUtils.DrawDebug(_g);
		} else {

			if (GfxManager.ms_bLoadingBarActive) {
				// The whole screen is shaded only on the first loading frame, because the frame
				// counter is increased below.
				if (GfxManager.ms_iLoadingBarFrame == 0) {
					GfxManager.DrawShadedRect(_g, 0, 0, 480, 854, 0, 180);
				}

				// Progress in degrees of the loading circle
				int iLoadSections = (GfxManager.ms_iLoadingBarCurrent * 360) / GfxManager.ms_iLoadingBarTotal;

				if (ms_iState == ST_INIT_SPLASH) {
					Game.doSetColorInt(0x000000);
					Game.doFillRect(_g, 0, 0, 480, 854);
				}

				// Paints a black panel from y 710 to 818, edged top and bottom by one-pixel white
				// lines.
				int LOADING_Y = 0;
				Game.doSetColorInt(LOADING_Y);
				Game.doFillRect(_g, 0, 710, 480, 108);

				Game.doSetColorInt(0xFFFFFF);
				Game.doFillRect(_g, 0, 710, 480, 1);
				Game.doFillRect(_g, 0, 818, 480, 1);

				// Sweeps from 90 degrees by the progress angle: 45 of 90 items loaded gives 180
				// degrees.
				Game.doFillArc(_g, 360, 734, 60, 60,
						90, iLoadSections);

				Game.doDrawRoundRect(_g, 358, 732, 63, 63, 63, 63);

				Game.doSetColorInt(0x000000);
				Game.doFillRoundRect(_g, 376, 750, 28, 28,
						28, 28);
				
				// The angle becomes a percentage, so 180 * 100 / 360 shows 50%.
				int iPerc = ((iLoadSections) * 100) / LOADINGBAR_SECTIONS;
				
				GfxManager.DrawFont(_g, FONT_MEDIUM, "" + (iPerc) + "%", 356, 764,
						0, 10, -1);

				GfxManager.ms_iLoadingBarFrame++;
			}

			if (!ms_bNoDraw) {
				try {
					if (ms_iState >= ST_INIT_SPLASH) {
						ModeMenu.Draw(_g);
					} else {
						ModeQuiz.Draw(_g);
					}
				} catch (Exception e) {
				}

				// Fade stripes are skipped while the quiz menu or the pause menu is shown.
				if ((ModeQuiz.ms_iMenuState == 1)
						|| (ms_iState == ST_MENU_PAUSE)) {

					return;
				}
				// Stripe i stays fully black while i > ms_iFadeFrames and then narrows over four
				// levels; at frame 2, stripe 0 has alpha (4-2)*50 = 100, so it is 100*60>>8 = 23
				// px wide and centered at offset 18.
				if (ms_bFadingIn) {
					// Black vertical stripes shrink column by column
					int iFadeX = 0;
					for (int i = 0; i < FADING_DIVISIONS; i++) {
						if ((i + FADING_ALPHALEVELS) > ms_iFadeFrames) {
							int iAlpha;

							if (i > ms_iFadeFrames) {
								iAlpha = 255;
							} else {
								iAlpha = (FADING_ALPHALEVELS - (ms_iFadeFrames - i))
										* FADING_ALPHALEVEL_VALUE;
							}

							if (iAlpha == 255) {

								Game.doSetColorInt(0x000000);
								Game.doFillRect(_g, iFadeX, 0,
										FADING_DIVISION_WIDTH, 894);

							} else if (iAlpha > 0) {

								int iFadeSectionWidth;

								iFadeSectionWidth = (iAlpha * FADING_DIVISION_WIDTH) >> 8;

								Game.doSetColorInt(0x000000);
								Game.doFillRect(_g, iFadeX
										+ ((FADING_DIVISION_WIDTH - iFadeSectionWidth) >> 1), 0, iFadeSectionWidth + 1, 894);
							}

						}
						iFadeX += FADING_DIVISION_WIDTH;
					}

					ms_iFadeFrames++;

					// Stripe 7 reaches alpha 0 at frame 11, so 12 frames clear every stripe.
					if (ms_iFadeFrames >= 12) {
						ms_bFadingIn = false;
						ms_iFadeFrames = 0;
					}
				} else if (ms_bFadingOut) {
					// Black vertical stripes grow column by column
					int iFadeX = 0;
					// Stripe i starts growing once ms_iFadeFrames passes i and turns fully black
					// after passing i+4, so stripe 7 is solid at frame 12.
					for (int i = 0; i < FADING_DIVISIONS; i++) {
						if (i < ms_iFadeFrames) {
							int iAlpha;

							if (ms_iFadeFrames > (i + FADING_ALPHALEVELS)) {
								iAlpha = 255;
							} else {
								iAlpha = (ms_iFadeFrames - i)
										* FADING_ALPHALEVEL_VALUE;
							}

							if (iAlpha == 255) {

								Game.doSetColorInt(0x000000);
								Game.doFillRect(_g, iFadeX, 0,
										FADING_DIVISION_WIDTH, 894);

							} else if (iAlpha > 0) {

								int iFadeSectionWidth;

								// iAlpha is at most 200 here, which gives a 46-pixel stripe.
								iFadeSectionWidth = (iAlpha * FADING_DIVISION_WIDTH) >> 8;
								Game.doSetColorInt(0x000000);
								Game.doFillRect(_g, iFadeX
										+ ((FADING_DIVISION_WIDTH - iFadeSectionWidth) >> 1), 0, iFadeSectionWidth, 894);

							}

						}

						iFadeX += FADING_DIVISION_WIDTH;
					}

					ms_iFadeFrames++;

					// The counter keeps rising after this, so the screen stays fully black until
					// InitState clears the fade flags.
					if (ms_iFadeFrames > 12) {
						ms_bFadingOutFinished = true;
					}
				}
			}

		}
	}

	/**
	 * Key presses here are only passed on to the debug key handler.
	 */
	static void HandleKeyPressed() {
		MiscUtils.HandleDebugKeys();
	}

	static void HandleKeyReleased() {
	}

}
