/*
 * Drives ModeQuiz.SetSaveHiscoreData and MiscUtils.SaveData and LoadData directly on the game's
 * static fields, with no activity running, and asserts on the tables and flags they leave behind.
 * The @Before method sets a single contestant named NEW with ID 2 and zero new points, and each
 * test then picks its own mode, challenge and scores. The save test writes both data sets, wipes
 * the values it checks and reads both back, so each assert checks a loaded value.
 */
package com.sollanex.buzz.rachael;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the 480x854 jobs rest on: hiscores, medals, unlocking, saving and loading. */
@RunWith(RobolectricTestRunner.class)
public class RachaelRulesTest {
	@Before
	public void context() {
		// Robolectric's application is the context the game's statics use.
		Buzz.context = RuntimeEnvironment.getApplication();
		ModeQuiz.ms_iNumContestants = 1;
		ModeQuiz.ms_iAnsweringPlayer = 0;
		ModeQuiz.ms_iWinnerPlayer = 0;
		ModeQuiz.ms_iNewPoints[0] = 0;
		ModeQuiz.ms_zContestantName[0] = "NEW";
		ModeQuiz.ms_iContestantID[0] = 2;
	}

	@Test
	public void hiscoreGoesToItsPlaceAndTiesRankTheNewScoreFirst() {
		ModeQuiz.ms_iGameMode = 1;
		ModeQuiz.ms_iGameChallenge = 3;
		// Challenge 3 writes to table 3: 700 ties BBB, the new entry ranks above it, and CCC's 500
		// drops out.
		ModeMenu.ms_iHiScorePoint[3] = new int[] { 900, 700, 500 };
		ModeMenu.ms_zHiScoreNames[3] = new String[] { "AAA", "BBB", "CCC" };
		ModeQuiz.ms_iRoundScore[0] = 700;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertArrayEquals(new int[] { 900, 700, 700 }, ModeMenu.ms_iHiScorePoint[3]);
		assertArrayEquals(new String[] { "AAA", "NEW", "BBB" }, ModeMenu.ms_zHiScoreNames[3]);
		assertEquals(2, ModeMenu.ms_iHiScoreChara[3][1]);

		ModeQuiz.ms_iRoundScore[0] = 100;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertArrayEquals(new int[] { 900, 700, 700 }, ModeMenu.ms_iHiScorePoint[3]);
	}

	@Test
	public void stageMedalIsTheHighestThresholdReachedAndTheFirstUnlocksTheQuickGame() {
		ModeQuiz.ms_iGameMode = 0;
		ModeQuiz.ms_iGameWorld = 0;
		ModeQuiz.ms_iGameStage = 0;
		ModeQuiz.ms_iGameChallenge = 1;
		ModeQuiz.ms_iGameMedals[0][0] = 0;
		ModeMenu.ms_bChallengerUnlocked[1] = false;
		// 400 reaches no medal threshold, so neither a medal nor the quick-game unlock is given.
		ModeQuiz.ms_iRoundScore[0] = 400;
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals(0, ModeQuiz.ms_iGameMedals[0][0]);
		assertFalse(ModeMenu.ms_bChallengerUnlocked[1]);

		// 1600 reaches the threshold for medal 2, which unlocks challenger 1, and the true first
		// argument also marks a saved one-player game.
		ModeQuiz.ms_iRoundScore[0] = 1600;
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals(2, ModeQuiz.ms_iGameMedals[0][0]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[1]);
		assertTrue(ModeMenu.ms_bSavedGame_1P);

		ModeQuiz.ms_iRoundScore[0] = 500;
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals("a replayed stage keeps its silver", 2, ModeQuiz.ms_iGameMedals[0][0]);
	}

	@Test
	public void fastestMultiplayerAnswerLeavesOutPlayersWithNoTime() {
		ModeQuiz.ms_iGameMode = 2;
		ModeQuiz.ms_iGameChallenge = 9;
		ModeQuiz.ms_iNumContestants = 2;
		// Challenge 9 of mode 2 with two contestants, where player 0 has no time and must be left
		// out.
		ModeQuiz.ms_zContestantName[1] = "TWO";
		ModeQuiz.ms_lBestTime = 60000L;
		ModeQuiz.ms_lBestAnswerTime[0] = 0;
		ModeQuiz.ms_lBestAnswerTime[1] = 700;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(700, ModeQuiz.ms_lBestTime);
		assertEquals(1, ModeQuiz.ms_iBestTimePlayer);
	}

	@Test
	public void savedGameAndRecordsLoadBackAsSaved() {
		ModeQuiz.ms_iGameMode = 0;
		ModeQuiz.ms_iGameWorld = 0;
		ModeQuiz.ms_iGameStage = 1;
		// The unlocked world 2, not the current world 0, is what comes back as ms_s1P_GameWorld
		// below.
		ModeQuiz.ms_iUnlockedWorld = 2;
		ModeQuiz.ms_iGameChallenge = 2;
		ModeQuiz.ms_iTotalScore[0] = 1234;
		ModeQuiz.ms_zContestantName[0] = "ZOE";
		ModeQuiz.ms_iContestantID[0] = 4;
		ModeQuiz.ms_iGameMedals[0][1] = 3;
		ModeMenu.ms_iHiScorePoint[5][0] = 4321;
		ModeMenu.ms_zHiScoreNames[5][0] = "REC";
		ModeQuiz.ms_iRoundScore[0] = 0;
		ModeQuiz.SetSaveHiscoreData(true, false);
		MiscUtils.SaveData(0);
		MiscUtils.SaveData(1);

		// Zero every value that LoadData must restore.
		ModeMenu.ms_bSavedGame_1P = false;
		ModeQuiz.ms_s1P_GameStage = ModeQuiz.ms_s1P_GameWorld = ModeQuiz.ms_s1P_TotalScore = ModeQuiz.ms_s1P_ContestantID = 0;
		ModeQuiz.ms_s1P_ContestantName = "";
		ModeQuiz.ms_iGameMedals[0][1] = 0;
		ModeMenu.ms_iHiScorePoint[5][0] = 0;
		ModeMenu.ms_zHiScoreNames[5][0] = "";
		MiscUtils.LoadData(0);
		MiscUtils.LoadData(1);

		assertTrue(ModeMenu.ms_bSavedGame_1P);
		assertEquals(1, ModeQuiz.ms_s1P_GameStage);
		assertEquals(2, ModeQuiz.ms_s1P_GameWorld);
		assertEquals(1234, ModeQuiz.ms_s1P_TotalScore);
		assertEquals(4, ModeQuiz.ms_s1P_ContestantID);
		assertEquals("ZOE", ModeQuiz.ms_s1P_ContestantName);
		assertEquals(3, ModeQuiz.ms_iGameMedals[0][1]);
		assertEquals(4321, ModeMenu.ms_iHiScorePoint[5][0]);
		// The loaded name is compared trimmed, as it may come back padded.
		assertEquals("REC", ModeMenu.ms_zHiScoreNames[5][0].trim());
	}
}
