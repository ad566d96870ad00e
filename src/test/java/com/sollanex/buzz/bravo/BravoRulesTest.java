/*
 * Drives ModeQuiz.SetSaveHiscoreData and MiscUtils' saves and loads directly, then reads the
 * results from the static fields of ModeQuiz and ModeMenu. setUp resets those fields before each
 * test. Each test starts with one contestant ANNA in world 0, stage 1, challenge 2, with no medals
 * and no unlocks, and challenge 2's table at 900, 500, 200.
 */
package com.sollanex.buzz.bravo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: hiscore places, medals and unlocking, and the saves. */
@RunWith(RobolectricTestRunner.class)
public class BravoRulesTest {
	@Before
	public void setUp() {
		Buzz.context = RuntimeEnvironment.getApplication();
		ModeQuiz.ms_iGameMode = 0;
		ModeQuiz.ms_iNumContestants = 1;
		ModeQuiz.ms_iAnsweringPlayer = 0;
		ModeQuiz.ms_iGameWorld = 0;
		ModeQuiz.ms_iGameStage = 1;
		ModeQuiz.ms_iGameChallenge = 2;
		ModeQuiz.ms_zContestantName = new String[] { "ANNA", "BOB", "CY", "DI" };
		ModeQuiz.ms_iContestantID = new int[] { 3, 1, 2, 4 };
		for (int i = 0; i < 4; i++)
			ModeQuiz.ms_iNewPoints[i] = 0;
		for (int i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++)
			ModeMenu.ms_bChallengerUnlocked[i] = false;
		for (int i = 0; i < ModeQuiz.ms_iGameMedals.length; i++)
			for (int j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++)
				ModeQuiz.ms_iGameMedals[i][j] = 0;
		// Index 2 matches ms_iGameChallenge, and the table runs from highest to lowest.
		ModeMenu.ms_iHiScorePoint[2] = new int[] { 900, 500, 200 };
		ModeMenu.ms_zHiScoreNames[2] = new String[] { "AAAA", "BBBB", "CCCC" };
	}

	@Test
	public void hiscorePlaceTiesRankAheadAndTheLastDropsOff() {
		// 500 ties place 1. The new entry goes ahead of the old 500, BBBB moves to place 2, and
		// CCCC's 200 drops off.
		ModeQuiz.ms_iRoundScore[0] = 500;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(1, ModeQuiz.ms_iHiscorePlace);
		assertArrayEquals(new int[] { 900, 500, 500 }, ModeMenu.ms_iHiScorePoint[2]);
		assertEquals("ANNA", ModeMenu.ms_zHiScoreNames[2][1]);
		assertEquals("BBBB", ModeMenu.ms_zHiScoreNames[2][2]);

		// 100 is below every entry, so the place is 3, one past the table, and the table is
		// unchanged.
		ModeQuiz.ms_iRoundScore[0] = 100;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(3, ModeQuiz.ms_iHiscorePlace);
		assertArrayEquals(new int[] { 900, 500, 500 }, ModeMenu.ms_iHiScorePoint[2]);
	}

	@Test
	public void medalIsTheHighestThresholdMetAndTheFirstUnlocksQuickGame() {
		// 599 earns no medal, so challenge 2 stays locked.
		ModeQuiz.ms_iRoundScore[0] = 599;
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals(0, ModeQuiz.ms_iGameMedals[0][1]);
		assertFalse(ModeMenu.ms_bChallengerUnlocked[2]);

		// 950 gives medal 2 at world 0, stage 1, unlocks entry 2 and raises the new-unlock flag.
		ModeQuiz.ms_iRoundScore[0] = 950;
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals(2, ModeQuiz.ms_iGameMedals[0][1]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[2]);
		assertTrue(ModeQuiz.ms_bShowNewUnlockedGame);

		// A score equal to challenge 2's first medal threshold does not lower the stored medal.
		ModeQuiz.ms_iRoundScore[0] = ModeQuiz.MEDAL_PNTS[ModeQuiz.ms_iGameChallenge][0];
		ModeQuiz.SetSaveHiscoreData(true, true);
		assertEquals("a replayed stage keeps its silver", 2, ModeQuiz.ms_iGameMedals[0][1]);
	}

	@Test
	public void savedGameAndRecordsComeBackAfterLoading() {
		// 1300 earns medal 3 and takes the top place, so the table becomes 1300, 900, 500.
		ModeQuiz.ms_iRoundScore[0] = 1300;
		ModeQuiz.ms_iTotalScore[0] = 4321;
		ModeQuiz.SetSaveHiscoreData(true, true);
		MiscUtils.SaveData(0);
		MiscUtils.SaveData(1);

		// These fields are cleared so that the checks below can pass only if loading restored
		// them.
		ModeMenu.ms_bSavedGame_1P = false;
		ModeQuiz.ms_s1P_TotalScore = 0;
		ModeQuiz.ms_s1P_ContestantName = "";
		ModeQuiz.ms_iGameMedals[0][1] = 0;
		ModeMenu.ms_bChallengerUnlocked[2] = false;
		ModeMenu.ms_iHiScorePoint[2] = new int[3];
		MiscUtils.LoadData(0);
		MiscUtils.LoadData(1);

		assertTrue(ModeMenu.ms_bSavedGame_1P);
		assertEquals(1, ModeQuiz.ms_s1P_GameStage);
		assertEquals(4321, ModeQuiz.ms_s1P_TotalScore);
		assertEquals("ANNA", ModeQuiz.ms_s1P_ContestantName);
		assertEquals(3, ModeQuiz.ms_iGameMedals[0][1]);
		assertTrue(ModeMenu.ms_bChallengerUnlocked[2]);
		assertArrayEquals(new int[] { 1300, 900, 500 }, ModeMenu.ms_iHiScorePoint[2]);
	}

	@Test
	public void storySaveIsKeptBetweenStagesAndDroppedAtTheEnding() {
		// With next state 18 the single-player save is kept; with 50 it is dropped.
		Main.ms_iNewState = 18;
		ModeQuiz.SetSaveHiscoreData(true, false);
		assertTrue(ModeMenu.ms_bSavedGame_1P);

		Main.ms_iNewState = 50;
		ModeQuiz.SetSaveHiscoreData(true, false);
		assertFalse(ModeMenu.ms_bSavedGame_1P);
	}
}
