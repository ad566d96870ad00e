package com.sollanex.buzz.rachael;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evsatix.buzzpack.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs of the 480x854 port, each played from the start (the Buzz activity at 480x854) with
 * keys and taps; the screens go to target/shots/rachael/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RachaelTest {
	Host h;

	@After
	public void end() {
		if (h != null)
			h.finish();
	}

	/** Waits for the state, then for its fade to end, so that it takes input. */
	void at(int _iState) {
		assertTrue("state " + _iState + ", not " + h.state(), h.until(() -> Main.ms_iState == _iState && !Main.ms_bNewState
				&& !Main.ms_bFadingIn && !Main.ms_bFadingOut && !GfxManager.ms_bLoadingBarActive, 30000));
		h.waitMs(400);
	}

	void shot(String _zName) {
		h.waitMs(200);
		h.save("target/shots/rachael/" + _zName + ".png");
	}

	void start() {
		// a new process starts with no touch: the last test's tap must not reach this one
		Game.ms_iPointerX = Game.ms_iPointerY = -1;
		Game.ms_bNewTouchScreen = false;
		h = Host.start(Buzz.class, 480, 854);
		at(61);
	}

	/** From the start: English, the splash, sound off, the main menu. */
	void toMainMenu() {
		start();
		h.key(23);
		at(60);
		h.key(20);
		h.key(23);
		at(62);
	}

	/** Turns the main-menu carousel to item _iItem (0 play, 1 records, 2 options, 3 help, 4 about, 5 quit) and opens it. */
	void open(int _iItem, int _iState) {
		for (int i = 0; i < 7 && Menu.ms_iCurrentIcon != _iItem; i++)
			h.key(22);
		h.key(23);
		at(_iState);
	}

	void back(int _iState) {
		h.tap(450, 834);
		at(_iState);
	}

	@Test
	public void languageSplashSoundAndEveryMainMenuItem() {
		start();
		shot("language");
		h.key(20);
		h.key(23);
		assertTrue(h.untilState(59, 10000));
		assertEquals(1, Main.ms_iCurrentLanguage);
		assertNotNull(ModeMenu.BUZZ_splash);
		h.waitMs(4500);
		shot("splash");
		at(60);
		shot("sound");
		h.key(20);
		h.key(23);
		at(62);
		assertFalse(SndManager.ms_bSound);
		h.waitMs(1000);
		shot("mainmenu");

		// sound is switched on only in the quiz menu, where no music starts: under Robolectric a
		// playing media player can wedge the main looper
		open(2, 63);
		assertEquals(0, Menu.ms_iSubOption[0]);
		shot("options");
		back(62);

		open(4, 66);
		for (int i = 0; i < 5; i++)
			h.key(22);
		assertEquals(5, ModeMenu.ms_iAboutPage);
		shot("about6");
		back(62);

		open(3, 67);
		h.key(22);
		assertEquals(1, ModeMenu.ms_iHelpPage);
		shot("help");
		back(62);

		open(1, 75);
		h.key(23);
		at(76);
		h.key(22);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		// a touch can be cleared by a frame before the game's loop reads it: tap again then
		for (int i = 0; i < 5 && ModeMenu.ms_iHiScoreChal == 1; i++)
			h.tap(ModeMenu.ms_iArrowX1, ModeMenu.ms_iArrowY1);
		assertEquals(0, ModeMenu.ms_iHiScoreChal);
		shot("records");
		back(75);
		h.key(20);
		h.key(20);
		h.key(23);
		at(77);
		h.key(22);
		assertEquals(1, ModeMenu.ms_iAchivPage);
		shot("achievements");
		back(75);
		back(62);

		open(5, 64);
		shot("quit");
		h.key(23);
		at(62);
		open(5, 64);
		h.key(20);
		h.key(23);
		assertTrue(h.until(() -> Main.ms_bFinishApp, 5000));
	}

	/** Presses OK until the state (or the one before it, _iFrom) is reached: speech pages, intros. */
	void okUntil(int _iFrom, int _iState) {
		for (int i = 0; i < 40 && Main.ms_iState != _iFrom && Main.ms_iState != _iState; i++) {
			h.key(23);
			h.waitMs(300);
		}
		at(_iState);
	}

	/** Pages through the ending's speech; once it is done, the ending moves on by itself. */
	void ending() {
		at(50);
		for (int i = 0; i < 100 && Main.ms_iState == 50 && ModeQuiz.ms_iAnnouncerX <= 240; i++)
			h.key(23);
	}

	/** Waits until the quiz takes the in-quiz menu key. */
	void quizMenuAllowed() {
		boolean ok = h.until(() -> Main.ms_iState < 59 && ModeQuiz.ms_bAllowMenuActivation && !Main.ms_bFadingIn && !Main.ms_bFadingOut
				&& !Main.ms_bFadingOutFinished && !GfxManager.ms_bLoadingBarActive, 15000);
		assertTrue("state " + Main.ms_iState + " allow " + ModeQuiz.ms_bAllowMenuActivation + " fade " + Main.ms_bFadingIn + Main.ms_bFadingOut
				+ Main.ms_bFadingOutFinished + " loading " + GfxManager.ms_bLoadingBarActive + " mode " + ModeQuiz.ms_iGameMode, ok);
		h.waitMs(300);
	}

	@Test
	public void singlePlayerStoryContinueAndEnding() {
		toMainMenu();
		open(0, 82);
		h.key(23);
		at(69);
		h.key(23);
		at(70);
		h.key(20);
		h.key(23);
		assertTrue(h.until(() -> !ModeMenu.ms_bChoosingCHARA && ModeMenu.ms_iChooseCHARABlinkingFrames <= 0, 5000));
		h.key(19);
		shot("character");
		h.key(23);
		assertTrue(h.untilState(33, 10000));
		assertEquals(1, ModeQuiz.ms_iNumContestants);
		assertEquals(1, ModeQuiz.ms_iContestantID[0]);
		assertEquals("A", ModeQuiz.ms_zContestantName[0]);
		okUntil(19, 18);
		shot("worldmap");
		okUntil(20, 20);
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		okUntil(2, 11);
		shot("question");
		h.key(20);
		h.key(23);
		h.key(23);
		assertTrue(h.until(() -> Main.ms_iState == 13 && Main.ms_iStateFrames > 0, 10000));
		assertEquals(ModeQuiz.ms_iAnswerID[ModeQuiz.ms_iSelectedAnswer] == 0, ModeQuiz.ms_bCorrectAnswer);
		shot("verdict");

		// leave the game and start it again: the saved game is offered and continued
		h.finish();
		toMainMenu();
		open(0, 82);
		h.key(23);
		at(71);
		shot("continue");
		h.key(23);
		assertTrue(h.until(() -> Main.ms_iState < 59, 10000));
		assertEquals(1, ModeQuiz.ms_iContestantID[0]);
		assertEquals("A", ModeQuiz.ms_zContestantName[0]);

		// the good ending, reached through the game's statics (every medal won, the last
		// achievement cleared); a finished story is no longer offered to continue
		at(18);
		for (byte[] w : ModeQuiz.ms_iGameMedals)
			java.util.Arrays.fill(w, (byte) 3);
		ModeMenu.ms_bAchievementCleared[9] = true;
		ModeQuiz.ms_iGameWorld = ModeQuiz.ms_iUnlockedWorld = ModeQuiz.GAMEMODE_CHALLENGE[0].length - 1;
		Main.RequestStateChange(19);
		assertTrue(h.untilState(50, 30000));
		assertTrue(ModeQuiz.ms_bGoodEnding);
		assertFalse(ModeMenu.ms_bSavedGame_1P);
		assertTrue(h.until(() -> !Main.ms_bFadingIn, 5000));
		shot("ending");
		ending();
		at(62);
	}

	@Test
	public void multiplayerContinueEndingAndCredits() {
		toMainMenu();
		open(0, 82);
		h.key(20);
		h.key(23);
		at(68);
		h.key(23);
		at(69);
		h.key(20);
		h.key(23);
		assertTrue(h.untilState(34, 10000));
		assertEquals(2, ModeQuiz.ms_iGameMode);
		assertEquals(2, ModeQuiz.ms_iNumContestants);
		assertTrue(ModeQuiz.ms_iContestantID[0] != ModeQuiz.ms_iContestantID[1]);
		okUntil(17, 17);
		assertEquals(8, ModeQuiz.ms_iGameChallenge);
		shot("multiplayer");
		int iFirst = ModeQuiz.ms_iContestantID[0];

		// leave the game and start it again: the saved game is offered and continued
		h.finish();
		toMainMenu();
		open(0, 82);
		h.key(20);
		h.key(23);
		at(73);
		h.key(23);
		assertTrue(h.until(() -> Main.ms_iState < 59, 10000));
		assertEquals(2, ModeQuiz.ms_iNumContestants);
		assertEquals(iFirst, ModeQuiz.ms_iContestantID[0]);
		at(20);

		// past the last stage (set through the game's statics): the ending, the final stats, the
		// credits, then the main menu
		ModeQuiz.ms_iGameStage = ModeQuiz.GAMEMODE_CHALLENGE[2][0].length - 1;
		Main.RequestStateChange(19);
		assertTrue(h.untilState(50, 30000));
		assertFalse(ModeMenu.ms_bSavedGame_MP);
		ending();
		at(51);
		shot("finalstats");
		h.key(23);
		at(84);
		shot("credits");
		back(62);
	}

	@Test
	public void quickGameQuizMenuAndPause() {
		toMainMenu();
		open(0, 82);
		h.key(20);
		h.key(20);
		h.key(23);
		at(83);
		ModeMenu.ms_bChallengerUnlocked[0] = false;
		h.key(23);
		h.waitMs(500);
		assertEquals(83, Main.ms_iState);
		shot("quickgame");
		ModeMenu.ms_bChallengerUnlocked[0] = true;
		h.key(23);
		quizMenuAllowed();
		assertEquals(0, ModeQuiz.ms_iGameChallenge);

		// the in-quiz menu: continue, sound, quit after confirming
		h.tap(450, 834);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 3000));
		shot("quizmenu");
		h.key(23);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 0, 3000));
		quizMenuAllowed();
		h.tap(450, 834);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 3000));
		h.key(20);
		h.key(22);
		assertTrue(SndManager.ms_bSound);
		h.key(21);
		assertFalse(SndManager.ms_bSound);
		h.key(20);
		h.key(23);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 2, 3000));
		h.key(20);
		h.key(23);
		at(62);

		// the activity pauses: the pause screen, then back where it was
		h.pause();
		h.resume();
		at(85);
		shot("pause");
		h.key(23);
		at(62);
	}
}
