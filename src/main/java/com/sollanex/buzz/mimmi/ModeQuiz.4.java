package com.sollanex.buzz.mimmi;

import android.graphics.Bitmap;
import android.util.Log;

public class ModeQuiz
{
	static int								ANSWERBG_HEIGHT;

	static final byte						GAMEMODE_CHALLENGE[][][];

	static final short						CHAL_NUMQ[];

	static boolean							ms_bShowingMenu;
	static int								ms_iMenuState;
	static int								ms_iNewMenuState;
	static boolean							ms_bNewMenuState;

	static boolean							ms_bSectSelectGuide;
	static int								ms_iGameWorld;
	static int								ms_iGameStage;
	static byte				ms_iGameChallenge;
	static int 								ms_iGameMode;
	static int								ms_iNumContestants;
	static int								ms_iContestantID[];
	static String							ms_zContestantName[];
	static byte[][]							ms_iGameMedals;
	static int								ms_iPreviousPlayer;

	static short							ms_iNumQuestion;
	static int								ms_iNumThemes;
	static int								ms_iAnsweringPlayer;
	static boolean							ms_iQuestionCorrect[][];
	static byte[]							ms_iMultiplier;
	static int								ms_iQuestionType;
	static int[]							ms_iRoundScore;
	static int[]							ms_iTotalScore;
	static int							ms_iGameThemes[];
	static int[]							ms_iQuestionThemes;						// Per question: index into ms_iGameThemes
	static short[]							ms_iQuestion;							// Per question: theme << 9 | question index within the theme
	static short							ms_iCurrentQuestionBaseID;
	static final int[][]					ms_iUsedQuestionBitmap;					// Per theme: bits of the questions already asked, 16 per entry
	static final int[]						ms_iUsedQuestion;						// Per theme: number of questions already asked
	static short[]							ms_iQuestionTextIDs;

	static Bitmap                           ms_vScoreBoxImg;

	// SINGLEPLAYER VARIABLES
	static int								ms_s1P_ContestantID;
	static String							ms_s1P_ContestantName;
	static int								ms_s1P_TotalScore;
	static int								ms_s1P_GameWorld;
	static int								ms_s1P_GameStage;

	// MULTIPLAYER
	static int								ms_sMP_TotalScore[]; 
	static int								ms_sMP_ContestantID[]; 
	static String							ms_sMP_ContestantName[];
	static int								ms_sMP_NumContestants;
	static int								ms_sMP_GameStage;

	// BEST RESULTS
	static int								ms_iBestScore;
	static long								ms_lBestTime;
	static byte								ms_iBestCombo;
	static byte								ms_iBestCorrects;
	static byte								ms_iBestScorePlayer;
	static byte								ms_iBestTimePlayer;
	static byte								ms_iBestComboPlayer;
	static byte								ms_iBestCorrectsPlayer;

	static final int						PLYDATA_SIZEX;
	static final int						PLYDATA_SIZEY;
	static int								ms_iUnlockedWorld;

	static void RequestMenuStateChange(int _iNewState)
	{
		// Only records the request. The switch happens where ms_bNewMenuState is checked.
		ms_iNewMenuState = _iNewState;
		ms_bNewMenuState = true;
	}

	// I N I T I A L I Z E    Q U I Z
	static void InitQuiz()
	{
		Log.d("I am in startAPP", "paintingame1111111111");
		ms_bShowingMenu = false;
		ms_bNewMenuState = false;
		Main.ms_bNoDraw = true;
		ms_iMenuState = ms_iNewMenuState = 0;

		Main.SetMaxFPS(15);

		Main.ms_bNoDraw = true;

		for(int i = 0; i < 4; i++)
		{
			for(int j = 0; j < ms_iQuestionCorrect[i].length; j++)
			{
				ms_iQuestionCorrect[i][j] = false;
			}
		}

		if(!ModeMenu.ms_bContinueGame)
		{
			// SINGLEPLAYER GAME
			if(ms_iGameMode == 0)
			{
				ms_iUnlockedWorld = ms_iGameWorld = ms_iGameStage = 0;
				ms_zContestantName[0] = ModeMenu.ms_zSelectName[0];
				ms_bSectSelectGuide = true;

				for(int i = 0; i < ms_iGameMedals.length; i++)
				{
					for(int j = 0; j < ms_iGameMedals[i].length; j++)
					{
						ms_iGameMedals[i][j] = 0;
					}
				}

				if(ModeMenu.ms_bCheatMode)
				{
					// Cheat mode unlocks up to the last world.
					ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
				}
			}
			// MULTIPLAYER GAME
			else if(ms_iGameMode == 2)
			{
				ms_iGameWorld = 0;
				// Multiplayer starts before the first stage.
				ms_iGameStage = -1;

				for(int i = 0; i < 4; i++)
				{
					ms_zContestantName[i] = ModeMenu.ms_zSelectName[i];
				}
			}
			else if(ms_iGameMode == 1)
			{
				ms_zContestantName[0] = ModeMenu.SELECTNAME[0];
			}
			for(int i = 0; i < 4; i++)
			{
				ms_iRoundScore[i] = 0;
				ms_iTotalScore[i] = 0;
			}
		}
		else
		{
			if(ms_iGameMode == 0)
			{
				// Continuing restores the saved world as the unlocked limit but starts play from
				// world 0.
				ms_iUnlockedWorld = ms_s1P_GameWorld;
				ms_iGameWorld = 0;

				ms_iGameStage = ms_s1P_GameStage;
				ms_iNumContestants = 1;

				ms_bSectSelectGuide = false;

				ms_iTotalScore[0] = ms_s1P_TotalScore;
				ms_iContestantID[0] = ms_s1P_ContestantID;

				ms_zContestantName[0] = ms_s1P_ContestantName;
			}
			else if(ms_iGameMode == 2)
			{
				ms_iGameStage = ms_sMP_GameStage;
				ms_iGameWorld = 0;

				ms_iNumContestants = ms_sMP_NumContestants;

				for(int i = 0; i < 4; i++)
				{
					ms_iTotalScore[i] = ms_sMP_TotalScore[i];
					ms_iContestantID[i] = ms_sMP_ContestantID[i];
					ms_zContestantName[i] = ms_sMP_ContestantName[i];
				}
			}
		}
		Log.d("I am in startAPP", "paintingame22222222222222222222");
		// A restored or cheat-set world may exceed the last challenge column. Clamp it to the
		// highest valid index.
		if(ms_iUnlockedWorld > GAMEMODE_CHALLENGE[0].length - 1)
		{
			ms_iUnlockedWorld = GAMEMODE_CHALLENGE[0].length - 1;
		}
		Log.d("I am in startAPP", "paintingame33333333333333333333333");
		ms_iPreviousPlayer = ms_iAnsweringPlayer = 0;
		// Round scores restart even when continuing. Only total scores carry over.
		for(int i = 0; i < 4; i++)
		{
			ms_iRoundScore[i] = 0;
		}
		Log.d("I am in startAPP", "paintingame4444444444444444444444");
		try
		{
			int iColor;
			for(int i = 0; i < 2; i++)
			{
				if (i == 0)
					iColor = 0x193b72;
				else
					iColor = 0x3673d7;
				int iColor2 = 0;
				int iColor3 = 0;
				if (i == 0)
				{
					iColor3 = 0x1c214c;
					iColor2 = 0x151540;
				}
				else
				{
					iColor3 = 0x122652;
					iColor2 = 0x1a1a45;
				}
				// Drawing failures are logged and skipped, so setup still reaches the state change
				// below.
				try
				{
					//Make the bars appearance
					Game.doSetColorInt(iColor);
					Game.doFillRect(GfxManager.ms_Graphics, 0, 0, 148, ANSWERBG_HEIGHT - 2);
					Game.doSetColorInt(iColor2);
					Game.doFillRect(GfxManager.ms_Graphics, 2, 2, 144, ANSWERBG_HEIGHT - 6);
					for(int j = 2; j < ANSWERBG_HEIGHT >> 1; j++)
					{
						// Blend runs 0..255 over the top half, e.g. height 40: row 10 gets 10 *
						// 255 / 20 = 127.
						Game.doSetColorInt(GfxManager.GetBlendedColor(iColor2, iColor3, j * 255 / (ANSWERBG_HEIGHT >> 1)));
						Game.doFillRect(GfxManager.ms_Graphics, 2, j, 144, 1);
					}
				}
				catch(Exception e)
				{
					Log.d("Excep", "Excep1: " + e);
				}
				Game.doSetColorInt(iColor);
				Game.doFillRect(GfxManager.ms_Graphics, 145, 2, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, 145, ANSWERBG_HEIGHT - 5, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, 2, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 5, 1, 1);
				Game.doFillRect(GfxManager.ms_Graphics, 0, 0, ANSWERBG_HEIGHT, ANSWERBG_HEIGHT - 2);
				Game.doSetColorInt(0);
				Game.doFillRect(GfxManager.ms_Graphics, 2, 1, ANSWERBG_HEIGHT - 4, ANSWERBG_HEIGHT - 4);
			}
			Log.d("I am in startAPP", "paintingame6666666666666666666666");
			try
			{
				ms_vScoreBoxImg = Bitmap.createBitmap(PLYDATA_SIZEX, PLYDATA_SIZEY, Bitmap.Config.ARGB_8888);
				// From here on, drawing goes into the score box image.
				GfxManager.ms_Graphics.setBitmap(ms_vScoreBoxImg);
			}
			catch(Exception e)
			{
				Log.d("Excep", "Excep2: " + e);
			}
			try
			{
				for(int i = 0; i < PLYDATA_SIZEX >> 1; i++)
				{
					Game.doSetColorInt(GfxManager.GetBlendedColor(0x3673d7, 0x4683e7, (i * 255) / (20)));
					// Fills columns outward from the centre in pairs, so both halves match.
					Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) - 1 - i, 0, 1, PLYDATA_SIZEY);
					Game.doFillRect(GfxManager.ms_Graphics, (PLYDATA_SIZEX >> 1) + i, 0, 1, PLYDATA_SIZEY);
				}
			}
			catch(Exception e)
			{
				Log.d("Excep", "Excep3: " + e);
			}
		}
		catch(Exception e)
		{
			Log.d("I am in startAPP", "paint33" + e);
		}

		// MULTIPLAYER BEST RESULTS
		if(ms_iGameMode == 2)
		{
			ms_iBestScore = 0;
			// Best time starts at 60000 so any recorded time at or below it can replace it.
			ms_lBestTime = 60000L;
			ms_iBestCombo = 0;
			ms_iBestCorrects = 0;
			ms_iBestScorePlayer = 0;
			ms_iBestComboPlayer = 0;
			ms_iBestTimePlayer = 0;
			ms_iBestCorrectsPlayer = 0;
		}
		if(ms_iGameMode == 1)
		{
			Main.RequestStateChange(19);
		}
		else if(ms_iGameMode == 2)
		{
			if(!ModeMenu.ms_bContinueGame)
			{
				Main.RequestStateChange(34);
			}
			else
			{
				Main.RequestStateChange(19);
			}
		}
		else
		{
			// New games go through an extra state first. Continued games go straight to 19.
			if(!ModeMenu.ms_bContinueGame)
			{
				Main.RequestStateChange(33);
			}
			else
			{
				Main.RequestStateChange(19);
			}
		}
		Log.d("I am in startAPP", "paintingame1111111111");
	}

	static void SetRoundQuestions()
	{
		switch(ms_iGameChallenge)
		{
			// JUST ONE THEME
			case 2:
			// Keeps whatever theme is already in ms_iGameThemes[0].
			case 8:
			{
				ms_iNumThemes = 1;
				ms_iQuestionType = 0;
			}
			break;
			case 4:
			case 10:
			{
				ms_iNumThemes = 1;
				ms_iGameThemes[0] = 9;
			}
			break;
			case 7:
			case 13:
			{
				ms_iNumThemes = 1;
				ms_iGameThemes[0] = 8;
			}
			break;
			default:
			{
				boolean bRandom = false;
				boolean bDifferent = false;
				ms_iNumThemes = 2;

				// Pick two different random themes
				for(int i = 0; i < 2; i++)
				{
					ms_iGameThemes[i] = Game.GetRandomInt(8);

					bDifferent = false;
					bRandom = false;

					// Redraws until the pick differs from every earlier slot. The random range
					// must offer at least two themes or this never ends.
					while(!bDifferent)
					{
						for(int j = i; j > 0; j--)
						{
							if(ms_iGameThemes[i] == ms_iGameThemes[j - 1])
							{
								bRandom = true;
								break;
							}
						}
						if(bRandom)
						{
							ms_iGameThemes[i] = Game.GetRandomInt(8);
							bRandom = false;
						}
						else
						{
							bDifferent = true;
						}
					}
				}
			}
			break;
		}
		ms_iNumQuestion = 0;
		// Each time we set the round history we should reset all arrays and sizes
		ms_iQuestionThemes = new int[CHAL_NUMQ[ms_iGameChallenge]];
		ms_iQuestion = new short[CHAL_NUMQ[ms_iGameChallenge]];
		short iPicToLoad[] = new short[CHAL_NUMQ[ms_iGameChallenge]];
		int iType = 0;
		int iQuestion = 0;

		for(int i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++)
		{
			iType = Game.GetRandomInt(ms_iNumThemes);

			ms_iQuestionThemes[i] = iType;
			// Pick a question of the theme that was not asked yet
			do
			{
				// Each question takes five strings in its theme's language section (section =
				// theme + 3), so a section of 60 strings yields questions 0..11.
				iQuestion = Game.GetRandomInt(Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5);
			}
			while((ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] & (1 << iQuestion % 16)) != 0);

			// Once every question of the theme was asked, start over
			ms_iUsedQuestion[ms_iGameThemes[iType]]++;
			// The question just drawn is never marked in the bitmap. Instead, when it was the last
			// unasked one, the count and bitmap reset, so the draw loop above always has a free
			// bit and terminates.
			if(ms_iUsedQuestion[ms_iGameThemes[iType]] >= Main.TEXT_SECTIONSTRINGS[ms_iGameThemes[iType] + 3] / 5)
			{
				ms_iUsedQuestion[ms_iGameThemes[iType]] = 0;
				for(int j = 0; j < ms_iUsedQuestionBitmap[ms_iGameThemes[iType]].length; j++)
				{
					ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][j] = 0;
				}
			}
			else
			{
				ms_iUsedQuestionBitmap[ms_iGameThemes[iType]][iQuestion / 16] |= (1 << iQuestion % 16);
			}
			// Packs theme into bits 9 and up and the question index into the low bits, e.g. theme
			// 2, question 7 gives 1031.
			ms_iQuestion[i] = (short)((ms_iGameThemes[iType] << 9) | iQuestion);
			iPicToLoad[i] = (short)iQuestion;
		}

		if(ms_iGameChallenge == 10 || ms_iGameChallenge == 4)
		{
			LoadPictures(iPicToLoad);

		}

		int iNumTest = 0;
		for(int i = 0; i < CHAL_NUMQ[ms_iGameChallenge]; i++)
		{
			// Five text IDs per question, e.g. question 7 gives IDs 35..39. ms_iQuestionTextIDs
			// must hold CHAL_NUMQ * 5 entries.
			ms_iCurrentQuestionBaseID = (short)((ms_iQuestion[i] & 0xff) * 5);

			for(int j = 0; j < 5; j++)
			{
				ms_iQuestionTextIDs[iNumTest++] = (short)(ms_iCurrentQuestionBaseID + j);
			}
		}
		for(int i = 0; i < ms_iNumThemes; i++)
		{
			// Every theme section is loaded with the same ID list, since IDs are relative to the
			// theme.
			MiscUtils.LoadLanguageSection(ms_iGameThemes[i] + 3, Main.ms_vTextQuestions[ms_iGameThemes[i]], ms_iQuestionTextIDs);
		}

		for(int i = 0; i < 4; i++)
		{
			ms_iMultiplier[i] = 0;
			// Only the first ten answers per player are cleared, so each ms_iQuestionCorrect row
			// needs at least ten entries.
			for(int j = 0; j < 10; j++)
			{
				ms_iQuestionCorrect[i][j] = false;
			}
		}

		// ms_iNumQuestion is 0 here, so this is the theme slot of the first question.
		ms_iQuestionType = ms_iQuestionThemes[ms_iNumQuestion];
	}

}
