package com.sollanex.buzz.legend;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import com.evsatix.buzzpack.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The legend port (320x480) played from its Buzz activity, one started game for a few jobs, then
 * the rules the jobs rest on. The game thread runs about ten frames a second, so the tests wait
 * for states.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegendTest {
	static final String SHOTS = "target/shots/legend/";
	static final int FIRE = KeyEvent.KEYCODE_DPAD_CENTER, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, BACK_X = 300, BACK_Y = 465;
	Host h;

	@After
	public void end() {
		if (h != null)
			h.finish();
	}

	/** Waits for state _state, then for two game frames so that its first update has run. */
	void until(int _state, int _ms) {
		assertTrue("state " + _state + " not reached, at " + h.state(), h.untilState(_state, _ms));
		nextFrames(Main.ms_iFrame);
	}

	/** Waits until the game has run two frames since frame _iFrame (under load, a frame may take longer than a key's wait). */
	void nextFrames(int _iFrame) {
		h.until(() -> Main.ms_iFrame > _iFrame + 1, 5000);
	}

	void key(int _code) {
		int f = Main.ms_iFrame;
		h.key(_code);
		nextFrames(f);
	}

	void tap(int _x, int _y) {
		int f = Main.ms_iFrame;
		h.tap(_x, _y);
		nextFrames(f);
	}

	/** Presses fire until state _state (skipping talk and intros). */
	void fireUntil(int _state, int _ms) {
		long end = System.currentTimeMillis() + _ms;
		while (h.state() != _state) {
			assertTrue("state " + _state + " not reached, at " + h.state(), System.currentTimeMillis() < end);
			key(FIRE);
		}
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

	/** Back (the right soft key) to the main menu. */
	void back() {
		tap(BACK_X, BACK_Y);
		until(62, 10000);
	}

	/** From the 1-player item of the play menu to the select menu, choosing a new game if one is saved. */
	void newSinglePlayer() {
		key(FIRE);
		assertTrue(h.until(() -> h.state() == 69 || h.state() == 71, 10000));
		nextFrames(Main.ms_iFrame);
		if (h.state() == 71) {
			key(DOWN);
			key(FIRE);
			until(69, 10000);
		}
	}

	/** Answers the current question right: touches the box of answer ID 0 (a first touch picks it, the next one takes it). */
	void answerRight() {
		int pick = 0;
		for (int i = 0; i < 4; i++)
			if (ModeQuiz.ms_iAnswerID[i] == 0)
				pick = i;
		int x = (ModeQuiz.ms_iAnswerBoxX1[pick] + ModeQuiz.ms_iAnswerBoxX2[pick]) / 2;
		int y = (ModeQuiz.ms_iAnswerBoxY1[pick] + ModeQuiz.ms_iAnswerBoxY2[pick]) / 2;
		for (int i = 0; i < 6 && h.state() == 11; i++)
			tap(x, y);
	}

	/** Language (French), splash, sound off, then the main menu's items, hiscores, achievements and quit. */
	@Test
	public void menusFromTheStart() {
		start(true);
		h.save(SHOTS + "language.png");
		key(DOWN);
		key(FIRE);
		until(59, 10000);
		assertEquals(1, Main.ms_iCurrentLanguage);
		assertNotNull(ModeMenu.BUZZ_splash);
		until(60, 20000);
		key(DOWN);
		key(FIRE);
		until(62, 20000);
		assertFalse(SndManager.ms_bSound);
		h.save(SHOTS + "mainmenu.png");

		openMainItem(2, 63);
		key(FIRE);
		assertTrue(SndManager.ms_bSound);
		back();
		openMainItem(3, 67);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iHelpPage);
		back();
		openMainItem(4, 66);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iAboutPage);
		back();

		openMainItem(1, 75);
		key(FIRE);
		until(76, 10000);
		key(RIGHT);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		// A touch that comes while the game thread clears the pointer is lost: touch again then.
		for (int i = 0; i < 3 && ModeMenu.ms_iHiScoreChal == 1; i++)
			tap(284, ModeMenu.ms_iArrowY2);
		assertEquals(2, ModeMenu.ms_iHiScoreChal);
		for (int i = 0; i < 3 && ModeMenu.ms_iHiScoreChal == 2; i++)
			tap(36, ModeMenu.ms_iArrowY1);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		h.save(SHOTS + "hiscores.png");
		tap(BACK_X, BACK_Y);
		until(75, 10000);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		until(77, 10000);
		tap(BACK_X, BACK_Y);
		until(75, 10000);
		back();

		openMainItem(5, 64);
		key(FIRE);
		until(62, 10000);
		openMainItem(5, 64);
		key(DOWN);
		key(FIRE);
		assertTrue(h.until(() -> h.game.isFinishing() || h.game.isDestroyed(), 5000));
	}

	/** The pause screen; a new story game to its grid, the picture challenge's last question answered right, results with a gold medal, saved; then continuing it after a restart. */
	@Test
	public void storySaveAndContinue() {
		start(false);
		h.pause();
		h.resume();
		until(85, 5000);
		key(FIRE);
		until(62, 10000);
		openMainItem(0, 82);
		newSinglePlayer();
		key(DOWN);
		key(FIRE);
		fireUntil(18, 30000);
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		while (ModeQuiz.ms_bSectSelectGuide)
			key(FIRE);
		key(DOWN);
		key(DOWN);
		fireUntil(11, 40000);
		// the answer boxes stand where the state's first frames draw them
		nextFrames(Main.ms_iFrame);
		h.save(SHOTS + "story-question.png");
		int iChallenge = ModeQuiz.ms_iGameChallenge;
		assertEquals("the third stage of the grid, the picture challenge", 4, iChallenge);
		ModeQuiz.ms_iNumQuestion = (short) (ModeQuiz.CHAL_NUMQ[iChallenge] - 1);
		ModeQuiz.ms_iRoundScore[0] = ModeQuiz.MEDAL_PNTS[iChallenge][2];
		answerRight();
		until(13, 10000);
		assertEquals(1, ModeQuiz.ms_iCorrectAnswers[0]);
		assertEquals("the verdict shows the whole picture", ModeQuiz.PICTURE_COORDS[ModeQuiz.ms_iNumQuestion].length, ModeQuiz.ms_iPictureIndex);
		h.save(SHOTS + "story-picture.png");
		h.pause();
		h.resume();
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		key(FIRE);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 0, 2000));
		nextFrames(Main.ms_iFrame);
		assertTrue("a pause in the verdict, which keeps no pause start, adds nothing to its clock", ModeQuiz.ms_lStatePausedTime < 4000);
		fireUntil(31, 40000);
		h.save(SHOTS + "story-results.png");
		assertTrue("no frame ends early", ShadowLog.getLogsForTag("Buzz2").stream().noneMatch(l -> l.msg.startsWith("Draw:::")));
		assertEquals("gold", 3, ModeQuiz.ms_iGameMedals[0][2]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[iChallenge]);

		h.finish();
		ModeMenu.ms_bSavedGame_1P = false;
		ModeQuiz.ms_iGameMedals[0][2] = 0;
		start(false);
		assertTrue("the saved game is loaded again", ModeMenu.ms_bSavedGame_1P);
		openMainItem(0, 82);
		key(FIRE);
		until(71, 10000);
		key(FIRE);
		fireUntil(18, 30000);
		assertEquals("the saved medal is loaded", 3, ModeQuiz.ms_iGameMedals[0][2]);
		assertEquals("the first stage without a medal is current", 0, ModeQuiz.ms_iGameStage);
	}

	/** Quick game (a locked challenge refused), the quiz menu after a pause, exit; then multiplayer to its first challenge. */
	@Test
	public void quickGameQuizMenuAndMultiplayer() {
		start(false);
		openMainItem(0, 82);
		key(DOWN);
		key(DOWN);
		key(FIRE);
		until(83, 10000);
		ModeMenu.ms_bChallengerUnlocked[0] = false;
		key(FIRE);
		nextFrames(Main.ms_iFrame);
		assertEquals("a locked challenge is refused", 83, h.state());
		ModeMenu.ms_bChallengerUnlocked[0] = true;
		key(FIRE);
		fireUntil(11, 40000);
		assertEquals(1, ModeQuiz.ms_iGameMode);
		h.pause();
		h.resume();
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		key(FIRE);
		assertTrue("continue closes the quiz menu", h.until(() -> ModeQuiz.ms_iMenuState == 0, 2000));
		tap(BACK_X, BACK_Y);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		h.save(SHOTS + "quiz-menu.png");
		key(DOWN);
		key(DOWN);
		key(FIRE);
		key(DOWN);
		key(FIRE);
		until(62, 20000);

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
		h.save(SHOTS + "mp-challenge.png");
	}

	/** The story's good ending (all medals, set through the game's statics), then the multiplayer ending, final stats and credits. */
	@Test
	public void endingsFinalStatsAndCredits() {
		start(false);
		openMainItem(0, 82);
		newSinglePlayer();
		key(DOWN);
		key(FIRE);
		until(33, 20000);
		for (byte[] w : ModeQuiz.ms_iGameMedals)
			java.util.Arrays.fill(w, (byte) 3);
		ModeMenu.ms_bAchievementCleared[9] = true;
		ModeQuiz.ms_iGameWorld = ModeQuiz.ms_iUnlockedWorld = ModeQuiz.GAMEMODE_CHALLENGE[0].length - 1;
		Main.RequestStateChange(19);
		until(50, 10000);
		assertTrue(ModeQuiz.ms_bGoodEnding);
		assertFalse("a finished story is not offered to continue", ModeMenu.ms_bSavedGame_1P);
		h.until(() -> !Main.ms_bFadingIn, 5000);
		key(FIRE);
		h.save(SHOTS + "story-ending.png");
		fireUntil(62, 60000);

		openMainItem(0, 82);
		key(DOWN);
		key(FIRE);
		until(68, 10000);
		key(FIRE);
		until(69, 10000);
		key(DOWN);
		key(FIRE);
		until(34, 20000);
		ModeQuiz.ms_iGameStage = ModeQuiz.GAMEMODE_CHALLENGE[2][0].length - 1;
		Main.RequestStateChange(19);
		until(50, 10000);
		assertFalse(ModeMenu.ms_bSavedGame_MP);
		fireUntil(51, 60000);
		h.save(SHOTS + "mp-final-stats.png");
		key(FIRE);
		until(84, 20000);
		h.save(SHOTS + "credits.png");
		fireUntil(62, 60000);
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
		ModeQuiz.ms_iGameMedals[0][1] = 0;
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
		finishChallenge(1, ModeQuiz.MEDAL_PNTS[1][0]);
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals("a replayed stage keeps its silver", 2, ModeQuiz.ms_iGameMedals[0][1]);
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
