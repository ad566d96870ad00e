package com.sollanex.buzz.bravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.evsatix.buzzpack.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The jobs of the 480x800 port, each played from the start through keys and touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BravoTest {
	static final String SHOTS = "target/shots/bravo/";
	static final int FIRE = KeyEvent.KEYCODE_DPAD_CENTER, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	Host h;

	@After
	public void end() {
		if (h != null)
			h.finish();
	}

	/** Starts the game and picks language item _iLang and sound on or off, up to the main menu. */
	void boot(int _iLang, boolean _bSound) {
		h = Host.start(Buzz.class, 480, 800);
		assertTrue(h.untilState(61, 20000));
		h.waitMs(800);
		for (int i = 0; i < _iLang; i++)
			h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(60, 20000));
		h.waitMs(800);
		if (!_bSound)
			h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(62, 20000));
		h.waitMs(1000);
	}

	/** Presses fire until the game reaches _iState. */
	void fireUntil(int _iState, int _iMaxPresses) {
		for (int i = 0; i < _iMaxPresses && h.state() != _iState; i++) {
			h.key(FIRE);
			h.waitMs(200);
		}
		assertEquals(_iState, h.state());
	}

	/** Opens main-menu item _iItem (0 play, 1 hiscores, 2 options, 3 help, 4 about, 5 quit). */
	void mainMenu(int _iItem, int _iState) {
		for (int i = 0; i < 8 && Menu.ms_iCurrentIcon != _iItem; i++) {
			h.key(RIGHT);
			h.waitMs(300);
		}
		h.key(FIRE);
		assertTrue(h.untilState(_iState, 5000));
		h.waitMs(800);
	}

	/** Taps the box of the right (or a wrong) answer twice: select, then confirm. */
	void answer(boolean _bRight) {
		for (int i = 0; i < 4; i++) {
			if ((ModeQuiz.ms_iAnswerID[i] == 0) == _bRight) {
				int x = (ModeQuiz.ms_iAnswerBoxX1[i] + ModeQuiz.ms_iAnswerBoxX2[i]) / 2;
				int y = (ModeQuiz.ms_iAnswerBoxY1[i] + ModeQuiz.ms_iAnswerBoxY2[i]) / 2;
				h.tap(x, y);
				h.tap(x, y);
				return;
			}
		}
	}

	/** Plays the current challenge with right answers until the results (31), saving a few screens. */
	void playToResults(String _zShot) {
		playUntil(_zShot, () -> h.state() == 31);
		assertEquals(31, h.state());
		h.waitMs(1500);
		h.save(SHOTS + _zShot + "-results.png");
	}

	/** Answers right and presses on through the challenge's states until _bDone holds. */
	void playUntil(String _zShot, java.util.function.BooleanSupplier _bDone) {
		boolean bShotQuestion = false;
		long end = System.currentTimeMillis() + 240000;
		while (!_bDone.getAsBoolean() && System.currentTimeMillis() < end) {
			int st = h.state();
			if (st == 11) {
				if (!bShotQuestion) {
					h.save(SHOTS + _zShot + "-question.png");
					bShotQuestion = true;
				}
				answer(true);
			} else if (st == 1 || st == 5 || st == 13 || st == 14 || st == 21 || st == 20 || st == 30 || st == 29 || st == 17 || st == 25 || st == 26 || st == 28 || st == 24 || st == 27)
				h.key(FIRE);
			h.waitMs(300);
		}
		assertTrue(_bDone.getAsBoolean());
	}

	@Test
	public void singlePlayerStory() {
		boot(0, true);
		mainMenu(0, 82);
		h.save(SHOTS + "sp-mode.png");
		h.key(FIRE);
		assertTrue(h.untilState(69, 5000));
		h.waitMs(800);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(33, 10000));
		h.waitMs(1000);
		h.save(SHOTS + "sp-intro.png");
		fireUntil(18, 20);
		h.waitMs(1500);
		h.save(SHOTS + "sp-worlds.png");
		for (int i = 0; i < 10 && ModeQuiz.ms_bSectSelectGuide; i++)
			h.key(FIRE);
		h.key(DOWN);
		h.key(DOWN);
		h.save(SHOTS + "sp-worlds-picture.png");
		fireUntil(20, 3);
		assertEquals(4, ModeQuiz.ms_iGameChallenge);
		h.waitMs(1000);
		h.save(SHOTS + "sp-challenge-intro.png");
		playToResults("sp-ch" + ModeQuiz.ms_iGameChallenge);
		fireUntil(18, 60);
		assertEquals(3, ModeQuiz.ms_iGameMedals[0][2]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[4]);
		h.waitMs(1000);
		h.save(SHOTS + "sp-worlds-medal.png");
		// Leave the game, start it again and continue the saved tour
		h.finish();
		ModeQuiz.ms_iGameMedals[0][2] = 0;
		boot(0, true);
		mainMenu(0, 82);
		h.key(FIRE);
		assertTrue(h.untilState(71, 5000));
		h.waitMs(800);
		h.save(SHOTS + "sp-continue.png");
		h.key(FIRE);
		assertTrue(h.untilState(18, 10000));
		assertEquals(3, ModeQuiz.ms_iGameMedals[0][2]);
		h.waitMs(1000);
		h.save(SHOTS + "sp-continued.png");
	}

	/** The right soft key: a touch in the bottom-right corner. */
	void back() {
		h.tap(450, 785);
	}

	@Test
	public void languageAndMenus() {
		boot(1, false);
		assertEquals(1, Main.ms_iCurrentLanguage);
		assertTrue(ModeMenu.BUZZ_splash != null);
		assertTrue(!SndManager.ms_bSound);
		h.save(SHOTS + "menu-main.png");
		mainMenu(2, 63);
		h.save(SHOTS + "menu-options.png");
		h.key(FIRE);
		h.waitMs(500);
		assertTrue(SndManager.ms_bSound);
		back();
		assertTrue(h.untilState(62, 5000));
		h.waitMs(800);
		mainMenu(3, 67);
		h.key(RIGHT);
		h.waitMs(500);
		assertEquals(1, ModeMenu.ms_iHelpPage);
		h.save(SHOTS + "menu-help.png");
		back();
		assertTrue(h.untilState(62, 5000));
		h.waitMs(800);
		mainMenu(4, 66);
		for (int i = 0; i < 5; i++)
			h.key(RIGHT);
		h.waitMs(500);
		assertEquals(5, ModeMenu.ms_iAboutPage);
		h.save(SHOTS + "menu-about6.png");
		back();
		assertTrue(h.untilState(62, 5000));
		h.waitMs(800);
		mainMenu(5, 64);
		h.save(SHOTS + "menu-quit.png");
		h.key(FIRE);
		assertTrue(h.untilState(62, 5000));
		h.waitMs(800);
		mainMenu(5, 64);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.until(() -> h.game.isFinishing() || h.game.isDestroyed(), 5000));
	}

	@Test
	public void multiplayerGame() {
		boot(0, true);
		mainMenu(0, 82);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(68, 5000));
		h.waitMs(800);
		h.save(SHOTS + "mp-players.png");
		h.key(FIRE);
		assertTrue(h.untilState(69, 5000));
		h.waitMs(800);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(34, 10000));
		assertEquals(2, ModeQuiz.ms_iNumContestants);
		h.waitMs(800);
		fireUntil(20, 20);
		h.waitMs(1000);
		h.save(SHOTS + "mp-challenge-intro.png");
		// A multiplayer challenge takes minutes at the game's pace: play its first round
		playUntil("mp-ch" + ModeQuiz.ms_iGameChallenge, () -> ModeQuiz.ms_iGameRound > 0);
		assertTrue(ModeQuiz.ms_iRoundScore[0] + ModeQuiz.ms_iRoundScore[1] > 0);
		h.save(SHOTS + "mp-round2.png");
	}

	@Test
	public void quickGameAndInQuizMenu() {
		boot(0, true);
		mainMenu(0, 82);
		h.key(DOWN);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(83, 5000));
		h.waitMs(800);
		h.save(SHOTS + "quick-locked.png");
		h.key(FIRE);
		h.waitMs(500);
		assertEquals(83, h.state());
		// The challenge a single-player medal unlocks (saved in BZR)
		ModeMenu.ms_bChallengerUnlocked[ModeQuiz.ms_iGameStage] = true;
		h.key(FIRE);
		assertTrue(h.untilState(20, 10000));
		fireUntil(1, 20);
		h.waitMs(500);
		back();
		assertTrue(h.until(() -> ModeQuiz.ms_iMenuState == 1, 5000));
		h.waitMs(500);
		h.save(SHOTS + "quiz-menu.png");
		h.waitMs(1000);
		h.key(FIRE);
		h.waitMs(1000);
		h.save(SHOTS + "quiz-resumed.png");
		h.pause();
		h.resume();
		h.waitMs(1000);
		h.save(SHOTS + "quiz-paused.png");
		h.key(DOWN);
		h.key(DOWN);
		h.key(FIRE);
		h.waitMs(1000);
		h.save(SHOTS + "quiz-exit.png");
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(62, 10000));
		h.waitMs(800);
		// A multiplayer game past its last stage: the ending, final stats, credits, main menu
		mainMenu(0, 82);
		for (int i = 0; i < 3 && Menu.ms_iMarkedOption != 1; i++)
			h.key(DOWN);
		h.key(FIRE);
		// A multiplayer game another test left in this sandbox's statics: start a new one
		h.until(() -> h.state() == 68 || h.state() == 73, 5000);
		if (h.state() == 73) {
			h.waitMs(800);
			h.key(DOWN);
			h.key(FIRE);
		}
		assertTrue(h.untilState(68, 5000));
		h.waitMs(800);
		h.key(FIRE);
		assertTrue(h.untilState(69, 5000));
		h.waitMs(800);
		h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(34, 10000));
		ModeQuiz.ms_iGameStage = ModeQuiz.GAMEMODE_CHALLENGE[2][0].length;
		ModeMenu.ms_bContinueGame = true;
		fireUntil(50, 30);
		h.waitMs(300);
		h.save(SHOTS + "mp-ending.png");
		fireUntil(51, 30);
		h.waitMs(300);
		h.save(SHOTS + "mp-final-stats.png");
		fireUntil(84, 30);
		h.waitMs(300);
		h.save(SHOTS + "credits.png");
		fireUntil(62, 40);
		h.waitMs(800);
		// The records: multiplayer tables and the achievements
		mainMenu(1, 75);
		for (int i = 0; i < 3 && Menu.ms_iMarkedOption != 1; i++)
			h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(76, 5000));
		assertTrue(ModeMenu.ms_bScoresMultiplayer);
		h.waitMs(800);
		h.key(RIGHT);
		assertEquals(1, ModeMenu.ms_iHiScoreChal);
		h.save(SHOTS + "hiscores-multi.png");
		back();
		assertTrue(h.untilState(75, 5000));
		h.waitMs(800);
		for (int i = 0; i < 3 && Menu.ms_iMarkedOption != 2; i++)
			h.key(DOWN);
		h.key(FIRE);
		assertTrue(h.untilState(77, 5000));
		h.waitMs(500);
		h.save(SHOTS + "achievements.png");
	}
}
