package com.sollanex.buzz.bravo;

import android.graphics.Bitmap;
import android.util.Log;

public class ModeQuiz
{
	static int ms_iMenuState;
	static boolean ms_bShowingMenu;
	static boolean ms_bNewMenuState;
	static int ms_iNewMenuState;
	
	static int ms_iGameMode; // 0 = single player, 2 = multiplayer
	
	static int ms_iGameWorld;
	static int ms_iGameStage;
	static int ms_iUnlockedWorld;
	
	static int ms_iNumContestants; // number of players
	static int[] ms_iContestantID, ms_iTotalScore;
	static String[] ms_zContestantName;
	static int[] ms_iRoundScore;
	
	static int ms_iAnsweringPlayer;
	static byte[] ms_iMultiplier;
	static int[] ms_iQuestionThemes;
	static int ms_iQuestionType;
	
	static int[] ms_iGameThemes;
	static int ms_iNumThemes;
	static byte ms_iGameChallenge;
	static boolean[][] ms_iQuestionCorrect;
	static short[] ms_iQuestion, ms_iQuestionTextIDs;
	static short ms_iCurrentQuestionBaseID;
	static short ms_iNumQuestion;
	
	static byte[][] ms_iGameMedals;
	static final short[] CHAL_NUMQ;
	static final byte[][][] GAMEMODE_CHALLENGE;
	
	static final int PLYDATA_SIZEX, PLYDATA_SIZEY;
	
	static int ANSWERBG_HEIGHT;
	
	final static int[] ms_iUsedQuestion;
	final static int[][] ms_iUsedQuestionBitmap;
	static int ms_s1P_GameWorld, ms_s1P_GameStage;
	static int ms_s1P_TotalScore, ms_s1P_ContestantID;
	static String ms_s1P_ContestantName;
	static int ms_sMP_GameStage;
	static int[] ms_sMP_ContestantID, ms_sMP_TotalScore;
	static String[] ms_sMP_ContestantName;
	static int ms_sMP_NumContestants;
	static int ms_iBestScore;
	static byte ms_iBestScorePlayer;
	static long ms_lBestTime;
	static byte ms_iBestTimePlayer, ms_iBestCombo, ms_iBestComboPlayer, ms_iBestCorrects, ms_iBestCorrectsPlayer;
	
	static int ms_iPreviousPlayer;
		
	static boolean ms_bSectSelectGuide;
	
	static Bitmap ms_vScoreBoxImg;
	
	static void RequestMenuStateChange(final int _iNewState)
	{
		ms_iNewMenuState = _iNewState;
		// The flag is set after the state, so any reader that sees it finds the new state ready.
		ms_bNewMenuState = true;
	}
	
	static void InitQuiz()
	{
		Log.d("I am in startAPP", "paintingame1111111111");
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		
		ms_iMenuState = ms_iNewMenuState = 0;
		Main.SetMaxFPS(15);
		Main.ms_bNoDraw = true;
		
		// All four player rows are cleared, whatever the player count.
		for(int i = 0; i < 4; i++) for(int t = 0; t < ms_iQuestionCorrect[i].length; t++) ms_iQuestionCorrect[i][t] = false;
		
		int i, t;
		if(ModeMenu.ms_bContinueGame == false) {
			if(ms_iGameMode == 0) {
				ms_iGameWorld = ms_iGameStage = ms_iUnlockedWorld = 0;
				ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
				ms_bSectSelectGuide = true;
				for(i = 0; i < ms_iGameMedals.length; i++) for(t = 0; t < ms_iGameMedals[i].length; t++) ms_iGameMedals[i][t] = 0;
				if(ModeMenu.ms_bCheatMode) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
			}
			else if(ms_iGameMode == 2) {
				ms_iGameWorld = 0;
				// A new multiplayer game starts one before the first stage.
				ms_iGameStage = -1;
				for(i = 0; i < 4; i++) ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
			}
			else if(ms_iGameMode == 1) {
				ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
			}
			
			for(i = 0; i < 4; i++) ms_iRoundScore[i] = ms_iTotalScore[i] = 0;
		}
		else {
			if(ms_iGameMode == 0) {
				// The saved world becomes the unlock limit, and play restarts from world 0.
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				ms_iGameWorld = 0;
				ms_iGameStage = ms_s1P_GameStage;
				ms_bSectSelectGuide = false;
				ms_iNumContestants = 1;
				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;
				ms_zContestantName[0] = ms_s1P_ContestantName;
			}
			else if(ms_iGameMode == 2) {
				ms_iGameWorld = 0;
				ms_iGameStage = ms_sMP_GameStage;
				ms_iNumContestants = ms_sMP_NumContestants;
				for(i = 0; i < 4; i++) {
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}
		}
		
		Log.d("I am in startAPP", "paintingame22222222222222222222");
		
		// Keeps the unlocked world, from cheat mode or a saved game, within the challenge table.
		if(ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1) ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
		
		Log.d("I am in startAPP", "paintingame33333333333333333333333");
		
		ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;
		for(i = 0; i < 4; i++) ms_iRoundScore[i] = 0;
		
		Log.d("I am in startAPP", "paintingame4444444444444444444444");
		
		try
		{
		
		int z;
		for(z = 0; z < 2; z++) {
			int g, y, b;
			
			// answer bar backgrounds
			g = z == 0 ? 0x193b72 : 0x3673d7;
			y = z == 0 ? 0x1c214c : 0x122652;
			b = z == 0 ? 0x151540 : 0x1a1a45;
			
			try
			{
				Game.doSetColorInt(g);
				Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 297, ANSWERBG_HEIGHT-2);
				Game.doSetColorInt(b);
				Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 293, ANSWERBG_HEIGHT-6);
				// vertical gradient over the upper half
				for(i = 2; i < (ANSWERBG_HEIGHT>>1); i++) {
					Game.doSetColorInt(GfxManager.GetBlendedColor(b, y, i*255/(ANSWERBG_HEIGHT>>1)));
					Game.doFillRect(GfxManager.ms_Graphics, 2, i, 293, 1);
				}
			}
			catch(Exception ex)
			{
				Log.d("Excep","Excep1: "+ ex);
			}
			Game.doSetColorInt(g);
			Game.doFillRect(GfxManager.ms_Graphics, 294, 2, 1, 1);			
			Game.doFillRect(GfxManager.ms_Graphics, 294, ANSWERBG_HEIGHT-5, 1, 1);
			Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);			
			Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT-5, 1, 1);

			Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT-2);
			
			Game.doSetColorInt(0x000000);
			Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT-4, ANSWERBG_HEIGHT-4);
		}
		
		Log.d("I am in startAPP", "paintingame6666666666666666666666");
		
		try 
		{
					ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
					// Later drawing goes into the score box image, so this must follow its
					// creation.
					GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
		}
		
		catch(Exception ex)

		{
		Log.d("Excep","Excep2: "+ ex);
		}
		
		try
		{
			// Columns are painted in mirrored pairs out from the centre. At i = 10 the blend
			// factor is 127.
			for(i = 0; i < PLYDATA_SIZEX>>1; i++) {
				Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x4683e7, 0xff*i/20));
				Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1)-1 - i, 0, 1, PLYDATA_SIZEY);
				Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX>>1) + i, 0, 1, PLYDATA_SIZEY);
			}
		}
		
		catch(Exception ex)

		{
		Log.d("Excep","Excep3: "+ ex);
		}
		}
		
		catch(Exception ex)
		{
			Log.d("I am in startAPP","paint33"+ ex);
		}
		
		if(ms_iGameMode == 2) {
			ms_iBestScore = ms_iBestCombo = ms_iBestCorrects = ms_iBestScorePlayer = ms_iBestComboPlayer = ms_iBestTimePlayer = ms_iBestCorrectsPlayer = 0;
			ms_lBestTime = 1000*60;
		}
		if(ms_iGameMode == 1) {
			Main.RequestStateChange(19);
		}
		else if(ms_iGameMode == 2) {
			if(ModeMenu.ms_bContinueGame == false) Main.RequestStateChange(34);
			else Main.RequestStateChange(19);
		}
		else {
			if(ModeMenu.ms_bContinueGame == false) Main.RequestStateChange(33);
			else Main.RequestStateChange(19);
		}
		
		Log.d("I am in startAPP", "paintingame1111111111");
	}
	
	static void SetRoundQuestions()
	{
		int l, i, t;
		
		switch(ms_iGameChallenge) {
		case 2 :
		case 8 :
			ms_iNumThemes = 1;
			ms_iQuestionType = 0;
			break;
			
		case 4 :
		case 10 :
			ms_iNumThemes = 1; ms_iGameThemes[0] = 9;
			break;
			
		case 7 :
		case 13 :
			ms_iNumThemes = 1; ms_iGameThemes[0] = 8;
			break;
			
		default :
			ms_iNumThemes = 2;
			// Each theme is re-drawn until it differs from all earlier ones. With two themes and
			// more than one possible value, the loop ends.
			for(i = 0; i < ms_iNumThemes; i++) {
				ms_iGameThemes[i] = Game.GetRandomInt(9-1);
				l = 0; // prevent repeat categories
				while(l == 0) {
					for(t = i; t > 0; t--) {
						if(ms_iGameThemes[i] == ms_iGameThemes[t-1]) {
							l = 1;
							break;
						}
					}
					if(l == 1) {
						if(l == 1) {ms_iGameThemes[i] = Game.GetRandomInt(9-1); l = 0;}
					}
					else {l = 2;}
				}
			}
			break;
		}
		
		ms_iNumQuestion = 0;
		// All per-question arrays are sized by the challenge's question count.
		short[] iPicture = new short[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		for(i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++) {
			t = Game.GetRandomInt(ms_iNumThemes);
			ms_iQuestionThemes[i] = t;
			do {
				// Each question spans five strings of its theme's language section (theme + 3), so
				// 100 strings give 20 questions, indices 0 to 19.
				l = Game.GetRandomInt((Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[t] + 3]/5));
			} while((ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][l/16] & (1 << l%16)) != 0);
			ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]]++;
			// Once every question of a theme has been drawn, the count and bitmap are cleared so
			// the draw loop above can still find a free index.
			if(ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]] >= (Main.TEXT_SECTIONSTRINGS[ModeQuiz.ms_iGameThemes[t] + 3]/5 )) {
				ModeQuiz.ms_iUsedQuestion[ModeQuiz.ms_iGameThemes[t]] = 0;
				for(int a = 0; a < ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]].length; a++) ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][a] = 0;
			}
			else ModeQuiz.ms_iUsedQuestionBitmap[ModeQuiz.ms_iGameThemes[t]][l/16] |= (1 << l%16);
			// The theme goes above bit 9 and the question index below it.
			ms_iQuestion[i] = (short)((ModeQuiz.ms_iGameThemes[t] << 9) | l);
			
			iPicture[i] = (short)(l);
		}
		
		if(ms_iGameChallenge == 10 || ms_iGameChallenge == 4) {
			LoadPictures(iPicture);
		}
		
		l = 0;
		for(i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++) {
			// Five consecutive text IDs per question: index 7 gives IDs 35 to 39.
			// ms_iQuestionTextIDs must hold 5 * CHAL_NUMQ entries.
			ms_iCurrentQuestionBaseID = (short)(5*(ms_iQuestion[i] & 0xff));
			for(t = 0; t < 5; t++) {
				ms_iQuestionTextIDs[l] = (short)(ms_iCurrentQuestionBaseID + t);
				l++;
			}
		}
		
		// Only the text IDs collected above are loaded, once for each theme in play.
		for(i = 0; i < ms_iNumThemes; i++) MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		
		for(i = 0; i < 4; i++) {
			ms_iMultiplier[i] = 0;
			// Clears only the first 10 flags, so each row must be at least that long.
			for(t = 0; t < 10; t++) ms_iQuestionCorrect[i][t] = false;
		}
		
		// This holds the slot in ms_iGameThemes, not the theme number, so it overrides the type
		// set in the switch.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}
}
