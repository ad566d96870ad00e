package com.sollanex.buzz.mimmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evsatix.buzzpack.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs of the 240x320 port, each played from the start (the Buzz activity at 240x320) with
 * keys and taps; the screens go to target/shots/mimmi/. Sound is chosen off at the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MimmiTest {
	Host h;

	@After
	public void end() {
		if (h != null)
			h.finish();
	}

	/** Waits for the state, then for its fade and loading to end, so that it takes input. */
	void at(int _iState) {
		assertTrue("state " + _iState + ", not " + h.state(), h.until(() -> Main.ms_iState == _iState && !Main.ms_bNewState
				&& !Main.ms_bFadingIn && !Main.ms_bFadingOut && !GfxManager.ms_bLoadingBarActive, 30000));
		h.waitMs(300);
	}

	/** Presses fire until the state is reached. */
	void fireUntil(int _iState, int _iTimeoutMs) {
		long end = System.currentTimeMillis() + _iTimeoutMs;
		while (Main.ms_iState != _iState) {
			assertTrue("state " + _iState + ", not " + h.state(), System.currentTimeMillis() < end);
			h.key(23);
		}
	}

	void shot(String _zName) {
		h.save("target/shots/mimmi/" + _zName + ".png");
	}

	/** From the start: English, the splash, sound off, the main menu. */
	void toMainMenu() {
		SndManager.ms_bSound = false;
		h = Host.start(Buzz.class, 240, 320);
		at(61);
		shot("language");
		h.key(23);
		h.until(() -> Main.ms_iState == 59 && Main.ms_iStateFrames > 35, 10000);
		shot("splash");
		at(60);
		while (Menu.ms_iMarkedOption != 1)
			h.key(20);
		h.key(23);
		at(62);
		assertFalse(SndManager.ms_bSound);
	}

	/** Turns the main-menu carousel to item _iItem (0 play, 1 records, 2 options, 3 help, 4 about, 5 quit) and opens it. */
	void open(int _iItem, int _iState) {
		for (int i = 0; i < 7 && Menu.ms_iCurrentIcon != _iItem; i++)
			h.key(22);
		h.key(23);
		at(_iState);
	}

	/** The right soft key (back or menu). */
	void back(int _iState) {
		h.tap(230, 310);
		at(_iState);
	}

	/** From the main menu to the first question of a story: one player, a face and name, Buzz's talk, the stage grid. */
	void toStory() {
		toMainMenu();
		open(0, 82);
		h.key(23);
		h.until(() -> Main.ms_iState == 69 || Main.ms_iState == 71, 10000);
		if (Main.ms_iState == 71) {
			at(71);
			h.key(20);
			h.key(23);
		}
		at(69);
		shot("select");
		fireUntil(33, 20000);
		fireUntil(18, 30000);
		while (ModeQuiz.ms_bSectSelectGuide)
			h.key(23);
		// the third stage of the first world: the picture challenge, ten questions
		h.key(20);
		h.key(20);
		assertEquals(4, ModeQuiz.ms_iGameChallenge);
		shot("stages");
		fireUntil(20, 20000);
		shot("intro");
		fireUntil(21, 20000);
		h.waitMs(2500);
		shot("rules");
		fireUntil(2, 30000);
	}

	@Test
	public void mainMenuItemsRecordsQuickGameAndQuit() {
		toMainMenu();
		assertEquals(6, Menu.ms_iNumOptions);
		h.waitMs(1000);
		shot("mainmenu");
		open(2, 63);
		shot("options");
		back(62);
		open(3, 67);
		h.key(22);
		assertEquals(1, ModeMenu.ms_iHelpPage);
		shot("help");
		back(62);
		open(4, 66);
		for (int i = 0; i < 5; i++)
			h.key(22);
		assertEquals(5, ModeMenu.ms_iAboutPage);
		shot("about6");
		back(62);
		open(1, 75);
		h.key(23);
		at(76);
		int iChal = ModeMenu.ms_iHiScoreChal;
		h.until(() -> ModeMenu.ms_iArrowX2 > 120, 3000);
		h.tap(ModeMenu.ms_iArrowX2, ModeMenu.ms_iArrowY2);
		assertEquals((iChal + 1) % 8, ModeMenu.ms_iHiScoreChal);
		shot("hiscores");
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
		open(0, 82);
		h.key(20);
		h.key(20);
		h.key(23);
		at(83);
		shot("quickgame");
		h.key(23);
		h.waitMs(1000);
		assertEquals(83, Main.ms_iState);
		back(82);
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

	@Test
	public void storyChallengeWithTheQuizMenuAndAPauseToItsResults() {
		toStory();
		shot("question");
		at(11);
		h.tap(230, 310);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		h.waitMs(500);
		shot("quizmenu");
		h.key(23);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 0, 5000));
		at(11);
		h.pause();
		assertTrue(Main.ms_bPausado);
		h.resume();
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		h.waitMs(500);
		h.key(23);
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 0, 5000));
		// the last of the ten questions
		ModeQuiz.ms_iNumQuestion = (short) (ModeQuiz.CHAL_NUMQ[4] - 1);
		long end = System.currentTimeMillis() + 60000;
		while (Main.ms_iState != 30 && Main.ms_iState != 31) {
			assertTrue("state " + h.state(), System.currentTimeMillis() < end);
			if (Main.ms_iState == 13)
				shot("verdict");
			h.key(23);
		}
		shot("results");
		fireUntil(31, 20000);
		fireUntil(18, 60000);
		at(18);
		shot("stagesafter");
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		// continued after a restart, with its medal
		byte[][] medals = new byte[ModeQuiz.ms_iGameMedals.length][];
		for (int i = 0; i < medals.length; i++)
			medals[i] = ModeQuiz.ms_iGameMedals[i].clone();
		h.finish();
		ModeMenu.ms_bSavedGame_1P = false;
		for (byte[] w : ModeQuiz.ms_iGameMedals)
			java.util.Arrays.fill(w, (byte) 0);
		toMainMenuFast();
		open(0, 82);
		h.key(23);
		at(71);
		h.key(23);
		fireUntil(18, 30000);
		at(18);
		shot("storycontinued");
		assertTrue(java.util.Arrays.deepEquals(medals, ModeQuiz.ms_iGameMedals));
	}

	/** From the start straight to the main menu (the boot is played in the other tests). */
	void toMainMenuFast() {
		SndManager.ms_bSound = false;
		h = Host.start(Buzz.class, 240, 320);
		at(61);
		Main.RequestStateChange(65);
		at(62);
	}

	/**
	 * Multiplayer with two random players to its first challenge, saved; after a restart it
	 * continues; its ending (the last stage set through the statics), final stats and credits;
	 * then the story's good ending, after which no story is offered to continue. First the pause
	 * screen of the menus.
	 */
	@Test
	public void multiplayerContinuedAfterARestartThenTheEndings() {
		toMainMenuFast();
		h.pause();
		h.resume();
		at(85);
		shot("pause");
		h.key(23);
		at(62);
		open(0, 82);
		h.key(20);
		h.key(23);
		h.until(() -> Main.ms_iState == 68 || Main.ms_iState == 73, 10000);
		if (Main.ms_iState == 73) {
			at(73);
			h.key(20);
			h.key(23);
		}
		at(68);
		h.key(23);
		at(69);
		h.key(20);
		h.key(23);
		at(34);
		fireUntil(20, 30000);
		assertEquals(8, ModeQuiz.ms_iGameChallenge);
		assertTrue(ModeMenu.ms_bSavedGame_MP);
		h.finish();
		ModeMenu.ms_bSavedGame_MP = false;
		ModeQuiz.ms_iNumContestants = 1;
		toMainMenuFast();
		assertTrue(ModeMenu.ms_bSavedGame_MP);
		open(0, 82);
		h.key(20);
		h.key(23);
		at(73);
		shot("mpcontinue");
		h.key(23);
		fireUntil(20, 30000);
		assertEquals(8, ModeQuiz.ms_iGameChallenge);
		assertEquals(2, ModeQuiz.ms_iNumContestants);
		ModeQuiz.ms_iGameStage = (byte) (ModeQuiz.GAMEMODE_CHALLENGE[2][0].length - 1);
		Main.RequestStateChange(19);
		at(50);
		assertFalse(ModeMenu.ms_bSavedGame_MP);
		h.waitMs(1000);
		shot("mpending");
		fireUntil(51, 30000);
		h.waitMs(1000);
		shot("finalstats");
		fireUntil(84, 30000);
		h.waitMs(1000);
		shot("credits");
		back(62);

		open(0, 82);
		h.key(23);
		h.until(() -> Main.ms_iState == 69 || Main.ms_iState == 71, 10000);
		if (Main.ms_iState == 71) {
			at(71);
			h.key(20);
			h.key(23);
		}
		at(69);
		fireUntil(33, 20000);
		for (byte[] w : ModeQuiz.ms_iGameMedals)
			java.util.Arrays.fill(w, (byte) 3);
		ModeMenu.ms_bAchievementCleared[9] = true;
		ModeQuiz.ms_iGameWorld = ModeQuiz.ms_iUnlockedWorld = ModeQuiz.GAMEMODE_CHALLENGE[0].length - 1;
		Main.RequestStateChange(19);
		at(50);
		assertTrue(ModeQuiz.ms_bGoodEnding);
		assertFalse("a finished story is not offered to continue", ModeMenu.ms_bSavedGame_1P);
		h.waitMs(1000);
		shot("storyending");
		// the ending's talk, then Buzz leaves on his own and the game loads the main menu
		for (int i = 0; i < 60 && Main.ms_iState == 50 && ModeQuiz.ms_iAnnouncerX <= 120; i++)
			h.key(23);
		at(62);
	}
}
