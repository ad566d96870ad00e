package com.sollanex.buzz.rachael;

import android.graphics.Bitmap;
import android.util.Log;

public class ModeQuiz {

	static int ms_iQuestionType;
	static int[] ms_iGameThemes;
	static int ms_iNumThemes;
	static int[] ms_iQuestionThemes;
	static short ms_iCurrentQuestionBaseID;
	static short[] ms_iQuestion;
	static short[] ms_iQuestionTextIDs;
	static short ms_iNumQuestion;
	static final int[][] ms_iUsedQuestionBitmap;
	static final int[] ms_iUsedQuestion;
	static int ms_iGameWorld, ms_iUnlockedWorld;
	static int ms_iGameStage;
	static byte ms_iGameChallenge;
	static final byte[][][] GAMEMODE_CHALLENGE;
	static int ms_iGameMode;
	static final short[] CHAL_NUMQ;
	static int[] ms_iContestantID;
	static byte ms_iBestScorePlayer, ms_iBestTimePlayer, ms_iBestComboPlayer, ms_iBestCorrectsPlayer;
	static byte ms_iBestCorrects, ms_iBestCombo;
	static int ms_iBestScore;
	static long ms_lBestTime;
	static int ANSWERBG_HEIGHT;

	static int[] ms_iTotalScore;
	static int[] ms_iRoundScore;
	static int ms_iNumContestants;
	static int ms_iPreviousPlayer, ms_iAnsweringPlayer;
	static byte[][] ms_iGameMedals;
	static byte[] ms_iMultiplier;
	static String[] ms_zContestantName;
	
	// MULTIPLAYER
	static final int PLYDATA_SIZEX, PLYDATA_SIZEY;
	
	// 1 PLAYER
	static String ms_s1P_ContestantName;
	static int ms_s1P_TotalScore, ms_s1P_GameWorld, ms_s1P_GameStage, ms_s1P_ContestantID;

	// MULTIPLAYER
	static int[] ms_sMP_TotalScore, ms_sMP_ContestantID;
	static String[] ms_sMP_ContestantName;
	static int ms_sMP_GameStage, ms_sMP_NumContestants;

	static boolean ms_iQuestionCorrect[][];
	static int ms_iMenuState, ms_iNewMenuState;
	static boolean ms_bShowingMenu, ms_bNewMenuState;
	static boolean ms_bSectSelectGuide;

	// PROCEDURES //
	
	static void RequestMenuStateChange(int _iNewState) {
		
		ms_iNewMenuState = _iNewState;
		ms_bNewMenuState = true;
	}
	
	static Bitmap ms_vScoreBoxImg;
	static void InitQuiz() {
		
		Log.d("I am in startAPP", "paintingame1111111111");
	
		// disable menu
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		ms_iNewMenuState = 0;
		ms_iMenuState = 0;
		Main.SetMaxFPS(15);
		Main.ms_bNoDraw = true;
			
			// resetting correct answers
			for (int iContestant = 0; iContestant < 4; iContestant++) 
				for (int i = 0; i < ms_iQuestionCorrect[iContestant].length; i++) 
					ms_iQuestionCorrect[iContestant][i] = false;

			// contestants and scores
			if (!ModeMenu.ms_bContinueGame) {
				if (ms_iGameMode == 0) {
					ms_iGameWorld = 0;
					ms_iGameStage = 0;
					ms_iUnlockedWorld = 0;
					ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
					ms_bSectSelectGuide = true;
					
					// reset medals
					for (int i = 0; i < ms_iGameMedals.length; i++)
						for (int j = 0; j < ms_iGameMedals[i].length; j++)
							ms_iGameMedals[i][j] = 0;
					
					// Unlocks up to the last world index.
					if (ModeMenu.ms_bCheatMode) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length-1;
				} else if (ms_iGameMode == 2) {
					
					ms_iGameWorld = 0;
					// Multiplayer starts at stage -1 rather than 0.
					ms_iGameStage = -1;
					
					for (int i = 0; i < 4; i++) {
						ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
				}} else if (ms_iGameMode == 1) {
					ms_zContestantName[0] = ModeMenu.SELECTNAME[0];													 
				}	
			
				// reset scores
				for (int i = 0; i < 4; i++) {
					ms_iRoundScore[i] = 0;
					ms_iTotalScore[i] = 0;
				}
			
			} else if (ms_iGameMode == 0) {
				ms_iGameStage = ms_s1P_GameStage;
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				ms_iGameWorld = 0;
				ms_iNumContestants = 1;
				ms_bSectSelectGuide = false;
				
				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;
				ms_zContestantName[0] = ms_s1P_ContestantName;
				
			} else if (ms_iGameMode == 2) {
				
				ms_iGameStage = ms_sMP_GameStage;
				ms_iGameWorld = 0;
				ms_iNumContestants = ms_sMP_NumContestants;
				
				for (int i = 0; i < 4; i++) {
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}		
	
			Log.d("I am in startAPP", "paintingame22222222222222222222");
			
			
			// adjusting unlocked world (safety check)
			if (ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length-1)
				ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length-1;
			
			Log.d("I am in startAPP", "paintingame33333333333333333333333");
		
			ms_iPreviousPlayer = 0;
			ms_iAnsweringPlayer = 0;
			// Round scores are cleared even when continuing.
			for (int i = 0; i < 4; i++) ms_iRoundScore[i] = 0;

			Log.d("I am in startAPP", "paintingame4444444444444444444444");
			
			// drawing answer boxes
			int i = 0;
			// A failure here skips the rest of the drawing, but best records and the state request
			// below still run.
			try {
				for (i = 0; i < 2; i++) {
						
					final int ANSWERBOX_EDGE_OUTER 	= 		(i == 0) ? 1653618 : 3568599;
									
					final int ANSWERBOX_EDGE_INNER 		= 		(i == 0) ? 1843532 : 1189458;
					
					final int ANSWERBOX_CENTER 		= 		(i == 0) ? 0x00151540 : 0x001A1A45;
					
					try {
						Game.doSetColorInt(ANSWERBOX_EDGE_OUTER);
						Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 297, ANSWERBG_HEIGHT - 2);
						
						Game.doSetColorInt(ANSWERBOX_CENTER);
						Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 293, ANSWERBG_HEIGHT - 6);
					
						// vertical gradient in the upper half
						for (int x = 2; x < ANSWERBG_HEIGHT>>1; x++) {
							
							Game.doSetColorInt(GfxManager.GetBlendedColor(ANSWERBOX_CENTER, ANSWERBOX_EDGE_INNER, x*255/(ANSWERBG_HEIGHT>>1)));
							Game.doFillRect(GfxManager.ms_Graphics, 2, x, 293, 1);
							
						}
						
					} catch(Exception e) {
						Log.d("Excep", "Excep1: "+e);
					}
				
					Game.doSetColorInt(ANSWERBOX_EDGE_OUTER);
					Game.doFillRect(GfxManager.ms_Graphics, 294, 2, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, 294, ANSWERBG_HEIGHT-5, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT-0, 2, 1, 1);
					Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT-0, ANSWERBG_HEIGHT-5, 1, 1);
					
					Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT-0, ANSWERBG_HEIGHT-2);
					
					Game.doSetColorInt(0x00000000);
					Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT-4, ANSWERBG_HEIGHT-4);
					
				} Log.d("I am in startAPP", "paintingame6666666666666666666666");
				
				// creating score box
				
				try {
					ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
					// From here on, every draw goes into the score box bitmap.
					GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
				} catch (Exception e) {Log.d("Excep", "Excep2: "+e);};
				
				try {
					// Each step paints two columns mirrored about the center, so the blend spreads
					// outward from the middle; x=10 gives factor 127.
					for (int x = 0; x < PLYDATA_SIZEX>>1; x++) {
						Game.doSetColorInt(GfxManager.GetBlendedColor(0x003673D7, 0x004683E7, x*255/20));
						Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)-1-x,0,1,PLYDATA_SIZEY);
						Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)+x,0,1,PLYDATA_SIZEY);
					}
					
				
				} catch (Exception e) {Log.d("Excep", "Excep3: "+e);};
			} catch (Exception e) {
				
				Log.d("I am in startAPP", "paint33"+ e);}
			
			// reset best records
			if (ms_iGameMode == 2) {
				ms_iBestScore = 0;
				ms_lBestTime = 60000L;
				ms_iBestCombo = 0;
				ms_iBestCorrects = 0;
				ms_iBestScorePlayer = 0;
				ms_iBestComboPlayer = 0;
				ms_iBestTimePlayer = 0;
				ms_iBestCorrectsPlayer = 0;
			}
			
			// next game state
			if (ms_iGameMode == 1) {
				Main.RequestStateChange(19);
			} else if (ms_iGameMode == 2) {
				if (!ModeMenu.ms_bContinueGame)
					Main.RequestStateChange(34);
				else
					Main.RequestStateChange(19);
			} else if (!ModeMenu.ms_bContinueGame) {
				Main.RequestStateChange(33);
			} else {
				Main.RequestStateChange(19);
			}
			
			Log.d("I am in startAPP", "paintingame1111111111");
	}
	
	static void SetRoundQuestions() {
		
		int iQuestionTexts = 0;
		
		// choosing themes
		switch (ms_iGameChallenge) {
		// Keeps whatever theme is already stored in ms_iGameThemes[0].
		case 2:
		case 8:
			ms_iNumThemes = 1;
			ms_iQuestionType = 0;
			break;
		case 4:
		case 10:
			ms_iNumThemes = 1;
			ms_iGameThemes[0] = 9;
			break;
		case 7:
		case 13:
			ms_iNumThemes = 1;
			ms_iGameThemes[0] = 8;
			break;
		default:
			ms_iNumThemes = 2;
			// Draws each theme again until it differs from every earlier one, so the two themes
			// are always distinct.
			for (int i = 0; i < 2; i++) {
				ms_iGameThemes[i] = Game.GetRandomInt(8);
				
				// pick again until it differs from the previous themes
				boolean bDifferent = false;
				boolean bNewRandom = false;
				while (!bDifferent) {
					for (int j = i; j > 0; j--) {
						if (ms_iGameThemes[i] == ms_iGameThemes[j - 1]) {
							bNewRandom = true;
							break;
						}
					}
					if (bNewRandom) {
						ms_iGameThemes[i] = Game.GetRandomInt(8);
						bNewRandom = false;
					} else {
						bDifferent = true;
					}
				}
			}
			break;
		}
		
		// choosing questions
		ms_iNumQuestion = 0;
		// Arrays are rebuilt for each round, sized by the challenge's question count.
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		short[] iPicture = new short[CHAL_NUMQ[ms_iGameChallenge]];
		for (int j = 0; j < CHAL_NUMQ[ms_iGameChallenge]; j++) {
			// iType indexes ms_iGameThemes, not a theme number; the theme is looked up through it
			// below.
			int iType = Game.GetRandomInt(ms_iNumThemes);
			ms_iQuestionThemes[j] = iType;
			
			// skip questions already used
			int iQuestion;
			// The used bitmap stores 16 questions per entry; question 17 is word 1, bit 1.
			do {
				// The theme's section is number theme+3, and its string count divided by five is
				// how many questions it has. This loop ends only while some bit of the theme is
				// still clear.
				iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5);
			} while ((ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] & (1 << (iQuestion % 16))) != 0);
			
			ms_iUsedQuestion[ms_iGameThemes[iType]]++;
			// Once every question of the theme has been used, the bitmap is cleared instead of
			// marked, so the next draw can never find all bits set.
			if (ms_iUsedQuestion[ms_iGameThemes[iType]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5) {
				// all questions of the theme used: start over
				ms_iUsedQuestion[ms_iGameThemes[iType]] = 0;
				for (int k = 0; k < ms_iUsedQuestionBitmap[ms_iGameThemes[iType]].length; k++)
					ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][k] = 0;
			} else {
				ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] |= 1 << (iQuestion % 16);
			}
			
			// Packs the theme above bit 9 and the question index below it; theme 3, question 17
			// gives 3<<9|17 = 1553.
			ms_iQuestion[j] = (short) (ms_iGameThemes[iType] << 9 | iQuestion);
			iPicture[j] = (short) iQuestion;
		}
		
		// Only challenges 4 and 10 use theme 9 here, and they load pictures by question index.
		if (ms_iGameChallenge == 10 || ms_iGameChallenge == 4)
			LoadPictures(iPicture);
		
		// text ids of the questions and their answers
		for (int j = 0; j < CHAL_NUMQ[ms_iGameChallenge]; j++) {
			// Each question owns five consecutive strings in its theme's section, so question 17
			// maps to text IDs 85 to 89.
			ms_iCurrentQuestionBaseID = (short) ((ms_iQuestion[j] & 0xff) * 5);
			for (int k = 0; k < 5; k++) {
				ms_iQuestionTextIDs[iQuestionTexts] = (short) (ms_iCurrentQuestionBaseID + k);
				iQuestionTexts++;
			}
		}
		
		// The same full ID list is passed for every chosen theme.
		for (int i = 0; i < ms_iNumThemes; i++)
			MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		
		// reset multipliers and correct answers
		for (int i = 0; i < 4; i++) {
			ms_iMultiplier[i] = 0;
			for (int j = 0; j < 10; j++)
				ms_iQuestionCorrect[i][j] = false;
		}
		
		// ms_iNumQuestion is 0 here, so this selects the first question's theme index.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}

}
