package com.sollanex.buzz.legend;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.evsatix.buzzpack.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The legend port (320x480) played from its Buzz activity, one test a job, then the rules the
 * jobs rest on. The game thread runs about ten frames a second, so the tests wait for states.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegendTest {
	static final String SHOTS = "target/shots/legend/";
	static final int FIRE = KeyEvent.KEYCODE_DPAD_CENTER, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	Host h;
	int lastFrame = -1;

	@After
	public void end() {
		if (h != null)
			h.finish();
	}

	View view() {
		return ((ViewGroup) h.game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Host frames for _ms, drawing the game's view once for each frame the game ran (as a device would). */
	void run(int _ms) {
		long end = System.currentTimeMillis() + _ms;
		do {
			if (Main.ms_iFrame != lastFrame) {
				lastFrame = Main.ms_iFrame;
				view().invalidate();
			}
			h.frames(1);
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
			}
		} while (System.currentTimeMillis() < end);
	}

	void until(int _state, int _ms) {
		long end = System.currentTimeMillis() + _ms;
		while (h.state() != _state) {
			assertTrue("state " + _state + " not reached, at " + h.state(), System.currentTimeMillis() < end);
			run(0);
		}
		run(300);
	}

	void until(java.util.function.BooleanSupplier _cond, int _ms) {
		long end = System.currentTimeMillis() + _ms;
		while (!_cond.getAsBoolean()) {
			assertTrue("condition not met, at state " + h.state(), System.currentTimeMillis() < end);
			run(0);
		}
		run(300);
	}

	/** From the 1-player item of the play menu to the select menu, choosing a new game if one is saved. */
	void newSinglePlayer() {
		key(FIRE);
		until(() -> h.state() == 69 || h.state() == 71, 10000);
		if (h.state() == 71) {
			key(DOWN);
			key(FIRE);
			until(69, 10000);
		}
	}

	void key(int _code) {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, _code));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, _code));
		run(300);
	}

	void tap(int _x, int _y) {
		long t = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, _x, _y, 0));
		view().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, _x, _y, 0));
		run(300);
	}

	void shot(String _name) {
		run(500);
		h.save(SHOTS + _name + ".png");
	}

	/** Starts the game; unless _bBoot, goes from the language menu straight to loading the menus. */
	void start(boolean _bBoot) {
		h = Host.start(Buzz.class, 320, 480);
		until(61, 20000);
		if (!_bBoot) {
			Main.RequestStateChange(65);
			until(62, 20000);
		}
	}

	/** From the main menu, opens item _iItem of the carousel (0 play, 1 hiscores, 2 options, 3 help, 4 about, 5 quit). */
	void openMainItem(int _iItem, int _state) {
		while (Menu.ms_iCurrentIcon != _iItem)
			key(RIGHT);
		key(FIRE);
		until(_state, 10000);
	}

	/** Answers the current question right: touches the boxes of answer IDs 0, 1, ... twice each until it is taken. */
	void answerRight() {
		for (int k = 0; k < 4 && h.state() == 11; k++) {
			int pick = 0;
			for (int i = 0; i < 4; i++)
				if (ModeQuiz.ms_iAnswerID[i] == k)
					pick = i;
			int x = (ModeQuiz.ms_iAnswerBoxX1[pick] + ModeQuiz.ms_iAnswerBoxX2[pick]) / 2;
			int y = (ModeQuiz.ms_iAnswerBoxY1[pick] + ModeQuiz.ms_iAnswerBoxY2[pick]) / 2;
			tap(x, y);
			tap(x, y);
			run(500);
		}
	}

	/** Presses fire until state _state (skipping talk and intros). */
	void fireUntil(int _state, int _ms) {
		long end = System.currentTimeMillis() + _ms;
		while (h.state() != _state) {
			assertTrue("state " + _state + " not reached, at " + h.state(), System.currentTimeMillis() < end);
			key(FIRE);
		}
	}

	@Test
	public void languageSplashAndSound() {
		start(true);
		shot("language");
		key(DOWN);
		key(FIRE);
		until(59, 10000);
		assertEquals(1, Main.ms_iCurrentLanguage);
		assertNotNull(ModeMenu.BUZZ_splash);
		until(60, 20000);
		shot("sound");
		key(DOWN);
		key(FIRE);
		until(62, 20000);
		assertFalse(SndManager.ms_bSound);
		shot("mainmenu");
	}

	@Test
	public void mainMenuItems() {
		start(false);
		openMainItem(2, 63);
		boolean bSound = SndManager.ms_bSound;
		key(FIRE);
		assertNotEquals(bSound, SndManager.ms_bSound);
		shot("options");
		tap(300, 465);
		until(62, 10000);
		openMainItem(3, 67);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iHelpPage);
		shot("help");
		tap(300, 465);
		until(62, 10000);
		openMainItem(4, 66);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iAboutPage);
		shot("about");
		tap(300, 465);
		until(62, 10000);
		openMainItem(5, 64);
		shot("quit");
		key(FIRE);
		until(62, 10000);
		openMainItem(5, 64);
		key(DOWN);
		key(FIRE);
		run(3000);
		assertTrue(h.game.isFinishing() || h.game.isDestroyed());
	}

	@Test
	public void hiscoresAndAchievements() {
		start(false);
		openMainItem(1, 75);
		key(FIRE);
		until(76, 10000);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		tap(284, ModeMenu.ms_iArrowY2);
		assertEquals(2, ModeMenu.ms_iHiScoreChal);
		tap(36, ModeMenu.ms_iArrowY1);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		shot("hiscores");
		tap(300, 465);
		until(75, 10000);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		until(77, 10000);
		shot("achievements");
	}

	@Test
	public void storyFirstQuestionAndSave() {
		start(false);
		openMainItem(0, 82);
		newSinglePlayer();
		key(DOWN);
		key(FIRE);
		fireUntil(18, 30000);
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		shot("story-grid");
		fireUntil(11, 40000);
		run(500);
		shot("story-question");
		answerRight();
		until(13, 10000);
		assertEquals(1, ModeQuiz.ms_iCorrectAnswers[0]);
		shot("story-verdict");
	}

	@Test
	public void quickGameAndQuizMenu() {
		start(false);
		openMainItem(0, 82);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		until(83, 10000);
		key(FIRE);
		run(1000);
		assertEquals("a locked challenge is refused", 83, h.state());
		shot("quick-locked");
		ModeMenu.ms_bChallengerUnlocked[0] = true;
		key(FIRE);
		fireUntil(11, 40000);
		assertEquals(1, ModeQuiz.ms_iGameMode);
		h.pause();
		h.resume();
		until(() -> ModeQuiz.ms_iMenuState == 1, 5000);
		key(FIRE);
		run(500);
		assertEquals("continue closes the quiz menu", 0, ModeQuiz.ms_iMenuState);
		tap(300, 465);
		until(() -> ModeQuiz.ms_iMenuState == 1, 5000);
		shot("quiz-menu");
		key(DOWN);
		key(DOWN);
		key(FIRE);
		key(DOWN);
		key(FIRE);
		until(62, 20000);
	}

	@Test
	public void multiplayerProfiles() {
		start(false);
		openMainItem(0, 82);
		key(DOWN);
		key(FIRE);
		until(68, 10000);
		key(DOWN);
		key(FIRE);
		until(69, 10000);
		assertEquals(3, ModeQuiz.ms_iNumContestants);
		key(DOWN);
		key(FIRE);
		until(34, 20000);
		fireUntil(20, 40000);
		assertEquals(8, ModeQuiz.ms_iGameChallenge);
		shot("mp-challenge");
	}

	@Test
	public void continueSavedGameAndMenuPause() {
		start(false);
		h.pause();
		h.resume();
		until(85, 5000);
		shot("pause");
		key(FIRE);
		until(62, 10000);
		openMainItem(0, 82);
		newSinglePlayer();
		key(DOWN);
		key(FIRE);
		fireUntil(18, 30000);
		int iStage = ModeQuiz.ms_iGameStage;
		h.finish();
		ModeMenu.ms_bSavedGame_1P = false;
		start(false);
		assertTrue("the saved game is loaded again", ModeMenu.ms_bSavedGame_1P);
		openMainItem(0, 82);
		key(FIRE);
		until(71, 10000);
		shot("continue");
		key(FIRE);
		fireUntil(18, 30000);
		assertEquals(iStage, ModeQuiz.ms_iGameStage);
	}

	/** Sets up one finished 1-player challenge with score _iScore. */
	static void finishChallenge(int _iChallenge, int _iScore) {
		ModeQuiz.ms_iGameMode = 0;
		ModeQuiz.ms_iNumContestants = 1;
		ModeQuiz.ms_iAnsweringPlayer = 0;
		ModeQuiz.ms_iGameChallenge = (byte) _iChallenge;
		ModeQuiz.ms_iGameWorld = 0;
		ModeQuiz.ms_iGameStage = 1;
		ModeQuiz.ms_iRoundScore[0] = _iScore;
		ModeQuiz.ms_iNewPoints[0] = 0;
		ModeQuiz.ms_iContestantID[0] = 2;
		ModeQuiz.ms_zContestantName[0] = "ANN";
	}

	@Test
	public void hiscoreInsertionMedalsAndUnlocking() {
		ModeMenu.ms_iHiScorePoint[1] = new int[] { 3000, 1000, 200 };
		ModeMenu.ms_zHiScoreNames[1] = new String[] { "A", "B", "C" };
		ModeMenu.ms_bChallengerUnlocked[1] = false;
		finishChallenge(1, 1500);
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertArrayEquals(new int[] { 3000, 1500, 1000 }, ModeMenu.ms_iHiScorePoint[1]);
		assertEquals("ANN", ModeMenu.ms_zHiScoreNames[1][1]);
		assertEquals(2, ModeMenu.ms_iHiScoreChara[1][1]);
		assertEquals("silver", 2, ModeQuiz.ms_iGameMedals[0][1]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[1]);
		assertTrue(ModeQuiz.ms_bShowNewUnlockedGame);
		finishChallenge(1, 100);
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertArrayEquals("a low score is not recorded", new int[] { 3000, 1500, 1000 }, ModeMenu.ms_iHiScorePoint[1]);
		assertFalse("unlocked only once", ModeQuiz.ms_bShowNewUnlockedGame);
	}

	@Test
	public void saveAndLoad() {
		Buzz.context = RuntimeEnvironment.getApplication();
		finishChallenge(0, 8);
		ModeMenu.ms_iHiScorePoint[0] = new int[] { 7, 6, 5 };
		ModeMenu.ms_zHiScoreNames[0] = new String[] { "X", "Y", "Z" };
		ModeQuiz.SetSaveHiscoreData(true, true);
		MiscUtils.SaveData(MiscUtils.SAVE_REC);
		MiscUtils.SaveData(MiscUtils.SAVE_PLY);
		ModeMenu.ms_iHiScorePoint[0] = new int[3];
		ModeMenu.ms_bSavedGame_1P = false;
		ModeQuiz.ms_s1P_ContestantName = null;
		MiscUtils.LoadData(MiscUtils.LOAD_REC);
		MiscUtils.LoadData(MiscUtils.LOAD_PLY);
		assertArrayEquals(new int[] { 8, 7, 6 }, ModeMenu.ms_iHiScorePoint[0]);
		assertEquals("ANN", ModeMenu.ms_zHiScoreNames[0][0].trim());
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		assertEquals("ANN", ModeQuiz.ms_s1P_ContestantName.trim());
	}

	@Test
	public void colourWithLeadingZerosAndBlankNameLetter() {
		Game.paint = new android.graphics.Paint();
		Game.doSetColorInt(0xffffff);
		Game.doSetColorInt(0x000099);
		assertEquals(0xff000099, Game.paint.getColor());
		Game.doSetColorInt(0x009900);
		assertEquals(0xff009900, Game.paint.getColor());
		assertEquals(" ", ModeMenu.ms_zNameChar[35]);
	}
}
