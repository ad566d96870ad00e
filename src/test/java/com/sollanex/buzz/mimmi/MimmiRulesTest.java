/*
 * Sets the game's static quiz and menu fields to a one-player story round, calls
 * ModeQuiz.SetSaveHiscoreData and checks what it leaves in the hiscore tables, medals,
 * achievements and best-time fields. All of this state is static, so each test starts from what
 * story() sets and overrides only what its case needs. The save test also clears the in-memory
 * values between MiscUtils.SaveData and LoadData.
 */
package com.sollanex.buzz.mimmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: hiscore insertion, medals, achievements, saving and loading. */
@RunWith(RobolectricTestRunner.class)
public class MimmiRulesTest {
	@Before
	public void story() {
		// The game's statics take Robolectric's application as their Android context.
		Buzz.context = RuntimeEnvironment.getApplication();
		ModeQuiz.ms_iGameMode = 0;
		ModeQuiz.ms_iGameWorld = 0;
		ModeQuiz.ms_iGameStage = 0;
		// Challenge 1 selects table 1 of ms_iHiScorePoint and row 1 of MEDAL_PNTS, which the tests
		// read.
		ModeQuiz.ms_iGameChallenge = 1;
		ModeQuiz.ms_iNumContestants = 1;
		ModeQuiz.ms_iAnsweringPlayer = 0;
		ModeQuiz.ms_iWinnerPlayer = 0;
		// ID 2 is what the first test expects to find in ms_iHiScoreChara beside the new entry.
		ModeQuiz.ms_iContestantID[0] = 2;
		ModeQuiz.ms_zContestantName = new String[] { "ANNA", "", "", "" };
		ModeQuiz.ms_iGameMedals = new byte[][] { new byte[3], new byte[1], new byte[2], new byte[1], new byte[2] };
		ModeMenu.ms_iHiScorePoint[1] = new int[] { 900, 500, 300 };
		ModeMenu.ms_zHiScoreNames[1] = new String[] { "A", "B", "C" };
	}

	@Test
	public void aScoreEnteringTheTableShiftsTheLowerEntriesDownAndATieRanksAbove() {
		// 500 ties B's 500, so the table becomes 900, ANNA 500, B 500, and C's 300 drops out.
		ModeQuiz.ms_iRoundScore[0] = 500;
		ModeQuiz.ms_iNewPoints[0] = 0;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertArrayEquals(new int[] { 900, 500, 500 }, ModeMenu.ms_iHiScorePoint[1]);
		assertEquals("ANNA", ModeMenu.ms_zHiScoreNames[1][1]);
		assertEquals("B", ModeMenu.ms_zHiScoreNames[1][2]);
		assertEquals(2, ModeMenu.ms_iHiScoreChara[1][1]);
		// A score below the lowest entry leaves the table as it was.
		ModeQuiz.ms_iRoundScore[0] = 100;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertArrayEquals(new int[] { 900, 500, 500 }, ModeMenu.ms_iHiScorePoint[1]);
	}

	@Test
	public void theHighestMedalTierReachedIsKept() {
		short[] tiers = ModeQuiz.MEDAL_PNTS[1];
		ModeQuiz.ms_iRoundScore[0] = tiers[1];
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(2, ModeQuiz.ms_iGameMedals[0][0]);
		// One below the lowest tier would earn nothing, yet the stored 2 stays.
		ModeQuiz.ms_iRoundScore[0] = tiers[0] - 1;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(2, ModeQuiz.ms_iGameMedals[0][0]);
		ModeQuiz.ms_iRoundScore[0] = tiers[0];
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals("a replayed stage keeps its silver", 2, ModeQuiz.ms_iGameMedals[0][0]);
	}

	@Test
	public void aComboOfTenGivesTheFirstAchievementOnce() {
		ModeMenu.ms_iNumAchievements = 0;
		ModeQuiz.ms_iBestCorrectCombo[0] = 10;
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertTrue(ModeMenu.ms_bAchievementCleared[0]);
		assertEquals(1, ModeMenu.ms_iNumAchievements);
		// A second call with the same combo must not count the cleared achievement again.
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(1, ModeMenu.ms_iNumAchievements);
	}

	@Test
	public void recordsAndTheStoryComeBackAfterSavingAndLoading() {
		ModeQuiz.ms_iRoundScore[0] = 700;
		ModeQuiz.ms_iTotalScore[0] = 700;
		ModeQuiz.ms_iGameStage = 1;
		ModeQuiz.SetSaveHiscoreData(true, true);
		MiscUtils.SaveData(0);
		MiscUtils.SaveData(1);
		// Clear the in-memory values so that the asserts can only pass through LoadData.
		ModeMenu.ms_iHiScorePoint[1] = new int[3];
		ModeMenu.ms_bSavedGame_1P = false;
		ModeQuiz.ms_s1P_GameStage = 0;
		MiscUtils.LoadData(0);
		MiscUtils.LoadData(1);
		// 700 lands between 900 and 500, and 300 falls off the end.
		assertArrayEquals(new int[] { 900, 700, 500 }, ModeMenu.ms_iHiScorePoint[1]);
		assertTrue(ModeMenu.ms_bSavedGame_1P);
		assertEquals(1, ModeQuiz.ms_s1P_GameStage);
	}

	@Test
	public void aPlayerWithNoRightAnswerIsNotTheFastest() {
		ModeQuiz.ms_iGameMode = 2;
		ModeQuiz.ms_iGameChallenge = 8;
		ModeQuiz.ms_iNumContestants = 2;
		ModeQuiz.ms_lBestTime = 60000L;
		// Player 0's time of 0 is skipped, so player 1's 700 becomes the best and replaces the
		// starting 60000.
		ModeQuiz.ms_lBestAnswerTime = new long[] { 0, 700, 0, 0 };
		ModeQuiz.SetSaveHiscoreData(false, true);
		assertEquals(700, ModeQuiz.ms_lBestTime);
		assertEquals(1, ModeQuiz.ms_iBestTimePlayer);
	}
}
