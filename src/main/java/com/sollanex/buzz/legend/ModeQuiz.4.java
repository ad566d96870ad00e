package com.sollanex.buzz.legend;

import android.graphics.Bitmap;

public class ModeQuiz
{
	static short ms_iCurrentQuestion;

	static boolean ms_bAllowMenuActivation;
	static boolean ms_bChoosingTheme;
	static boolean ms_bCorrectAnswer;
	static boolean ms_bDrawPrevPlayer;
	static boolean ms_bGambling;
	static boolean ms_bGoodEnding;
	static boolean ms_bLastSpeechPage;
	static boolean ms_bPieSelected;
	static boolean ms_bQuestionAnswerd;
	static boolean ms_bSectSelectGuide;
	static boolean ms_bTimeRunningOut;
	static int ms_iAnnouncerOffsetX;
	static int ms_iAnnouncerSize;
	static int ms_iAnnouncerX;
	static int ms_iAnnouncerY;
	static int ms_iAnswerBlinkFrames;
	static int ms_iAnsweringPlayer;
	static int ms_iBestAnswerPlayer;
	static int ms_iBestAnswerScore;
	static int ms_iBombExpFrame;
	static int ms_iBombExpInc;
	static int ms_iBombExpSize;
	static int ms_iBombExpState;
	static int ms_iBombGfxH;
	static int ms_iBombGfxW;
	static int ms_iBombNum;
	static int ms_iBuzzBadComments;
	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzCommentID;
	static int ms_iBuzzCommentSt;
	static int ms_iBuzzGoodComments;
	static int ms_iBuzzTalkFrame;
	static byte ms_iChoosePlayer;
	static short ms_iCurrentQuestionBaseID;
	static int ms_iCurrentQuestionValue;
	static int ms_iFinalBestScore;
	static int ms_iGamblingMode;
	static int ms_iGamblingPnts;
	static byte ms_iGameChallenge;
	static int ms_iGameColor;
	static int ms_iGameMode;
	static int ms_iGameRound;
	static int ms_iGameStage;
	static int ms_iGameWorld;
	static byte ms_iIntroAnswersWrittenMap;
	static int ms_iIntroFrame;
	static int ms_iIntroSizeX;
	static int ms_iIntroSizeY;
	static int ms_iIntroState;
	static int ms_iIntroTxtIncX;
	static int ms_iIntroTxt_X;
	static int ms_iIntroType;
	static int ms_iIntroX;
	static int ms_iIntroY;
	static int ms_iMedal;
	static int ms_iNumActiveContestant;
	static int ms_iNumContestants;
	static short ms_iNumQuestion;
	static int ms_iNumRounds;
	static int ms_iOrderIndex;
	static int ms_iPage;
	static int ms_iPictureIndex;
	static int ms_iPieFrame;
	static int ms_iPieIndex;
	static int ms_iPntStealFrame;
	static int ms_iPntStealState;
	static int ms_iPntStealVictim;
	static int ms_iPreviousPlayer;
	static int[] ms_iQuestionThemes;
	static int ms_iQuestionType;
	static int ms_iRandomMusic;
	static int ms_iResultsFrame;
	static int ms_iResultsPosY;
	static int ms_iResultsStage;
	static int ms_iResultsState;
	static int ms_iScrollX;
	static int ms_iSectSelectFrame;
	static int ms_iSectSelectPage;
	static byte ms_iSelectedAnswer;
	static int ms_iSpBg_H;
	static int ms_iSpBg_Inc;
	static int ms_iSpBg_W;
	static int ms_iSpBg_X;
	static int ms_iSpBg_Y;
	static byte ms_iSpeechPage;
	static int ms_iSportsTextX;
	static long ms_iStateInitTime;
	static int ms_iStatsFrame;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsTxtFrame;
	static int ms_iUnlockedWorld;
	static int ms_iWinnerPlayer;
	static long ms_lAddingBuildedTime;
	static long ms_lBestAnswerMillics;
	static long ms_lBombTime;
	static long ms_lChoiceElapsedTime;
	static long ms_lPieInitTime;
	static long ms_lQuestionBuildedTime;
	static long ms_lStatePausedStartTime;
	static long ms_lStatePausedTime;
	static String ms_zHudTitleText1;
	static String ms_zHudTitleText2;

	static final byte[][] CONFIRM_TEXTID = new byte[][]
	{
		{ 8 },
		{ 7 },
	};

	static final byte[][] BOMB_TEXTID = new byte[][]
	{
		{ 45 },
		{ 46 },
		{ 47 },
	};

	static final byte[][][] GAMEMODE_CHALLENGE;
	static byte[][] ms_iGameMedals;
	static int[] ms_iMultiMedals;
	static final byte[][] CHAL_BLOCKS;
	static final byte[][] CHAL_TITLE;
	static final byte[] CHAL_INTROGFX;
	static final int[][] SECTION_RULES_TXT;
	static final short[][] MEDAL_PNTS;
	static final short[] CHAL_NUMQ;
	static final int[] CHAL_TIME;
	static final byte[] CHAL_ROUNDS;
	static final byte[] CHAL_REWARDTYPE;

	/**
	 * Sets up the quiz state held in Main.ms_iState. The shared flags are reset first, so menu
	 * activation stays off unless a case turns it on. Music and the state start time are set last
	 * for every state.
	 */
	static void InitQuizState( int _iState )
	{
		int i, j;

		ms_lStatePausedTime = 0;
		ms_bAllowMenuActivation = false;
		ms_bLastSpeechPage = false;
		Main.ms_iNavIconLeft = -1;
		Main.ms_iNavIconRight = 13;
		Main.ms_bFadingIn = false;
		Main.ms_bFadingOut = false;
		Main.ms_bFadingOutFinished = false;

		switch( Main.ms_iState )
		{
			case 26:	// Bomb between rounds.
				{
					ms_lStatePausedStartTime = -1;
					ms_bAllowMenuActivation = true;

					++ms_iBombNum;

					Menu.InitTextMenu( BOMB_TEXTID, (short)160, (short)120, 0, BOMB_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS );

					// The time used so far is charged to the answering player's budget and then
					// zeroed, so it is not counted a second time once play resumes.
					ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
					ms_lChoiceElapsedTime = 0;

					SetRoundQuestions();
				}

				break;

			case 23:
				SetQuizMessage( "", false );
				break;

			case 1:
				{
					ms_bDrawPrevPlayer = false;
					ms_bAllowMenuActivation = true;
					ms_iSelectedAnswer = -1;
					ms_bTimeRunningOut = false;

					ms_iCurrentQuestionValue = CHAL_POINTS[ ms_iGameChallenge ][ 0 ];
					// Only chronotype 0 restarts the clock on each question. Other types keep
					// counting across questions.
					if( CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 0 )
						ms_lChoiceElapsedTime = 0;

					// When returning from gambling (state 25), the answer offsets it set to -320
					// are kept so the answers slide in again.
					if( Main.ms_iPrevState != 25 )	// Not coming from gambling.
					{
						for( i = 0; i < 4; ++i )
						{
							// Only the first question slides the answers in from off-screen. Later
							// questions show them in place.
							if( ms_iNumQuestion == 0 )
								ms_iIntroAnswerOffsetX[ i ] = -320;
							else
								ms_iIntroAnswerOffsetX[ i ] = 0;
						}
					}

					if( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 )
					{
						ms_iOrderIndex = 0;
						for( i = 0; i < ms_bOrderSelected.length; ++i )
							ms_bOrderSelected[ i ] = false;
					}

					SetQuizMessage( "", false );
				}

				break;

			case 18:
				ms_bAllowMenuActivation = true;
				ms_iSectSelectFrame = 0;
				ms_iSectSelectPage = 0;
				ms_iBuzzTalkFrame = 0;
				if( ms_bSectSelectGuide )
					SetBuzzSpeech( Main.ms_vTextMisc[ SECTSEL_TXTID[ 0 ] ] );
				break;

			case 21:	// Section rules.
				ms_bAllowMenuActivation = true;
				if( ms_iGameChallenge == 0 && ms_iGameMode == 1 )
					SetBuzzSpeech( Main.ms_vTextMisc[ 142 ] );
				else
					SetBuzzSpeech( Main.ms_vTextMisc[ SECTION_RULES_TXT[ ms_iGameChallenge ][ 0 ] ] );

				// A rules table with a single entry makes the first page the last.
				if( SECTION_RULES_TXT[ ms_iGameChallenge ].length == 1 )
					ms_bLastSpeechPage = true;

				// The announcer is placed so its right edge touches the 320-pixel width.
				ms_iAnnouncerX = 320 - ANNOUNCER_WIDTH;
				ms_iSpeechPage = 0;
				ms_iBuzzTalkFrame = 0;
				break;

			case 22:
				{
					SetRoundQuestions();

					Main.ms_bFadingIn = true;
					ms_bDrawPrevPlayer = false;
					ms_iSelectedAnswer = -1;
					ms_iBestAnswerPlayer = -1;
					ms_iNumRounds = CHAL_ROUNDS[ ms_iGameChallenge ];
					if( ms_iGameMode == 2 )
					{
						if( ms_iGameChallenge == 12 || ms_iGameChallenge == 11 )
							ms_iNumRounds = ms_iNumContestants;
					}

					SetQuizMessage( "", false );

					if( ms_iGameChallenge == 11 )
						ms_lChoiceElapsedTime = 0;

					// In challenge 11 the player and best-answer values are kept while
					// ms_iBombExpState is 1, so a resumed bomb round carries on with the same
					// player. Every other challenge resets them on each entry.
					if( ms_iGameChallenge == 11 && ms_iBombExpState != 1 )
					{ ms_iPreviousPlayer = 0; ms_iAnsweringPlayer = 0; ms_iBestAnswerScore = 0; ms_lBestAnswerMillics = 60000; }

					if( ms_iGameChallenge != 11 )
					{ ms_iPreviousPlayer = 0; ms_iAnsweringPlayer = 0; ms_iBestAnswerScore = 0; ms_lBestAnswerMillics = 60000; }

					for( i = 0; i < 4; ++i )
						ms_iIntroAnswerOffsetX[ i ] = 373;

					switch( ms_iGameChallenge )
					{
						case 0:
						case 1:
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								// The time budget shrinks with each round by integer division. For
								// example, 60000 gives 60000, 30000 and 20000 for rounds 0, 1 and
								// 2.
								ms_lTotalBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ] / ( ms_iGameRound + 1 );
								ms_lMaxBuildedTime[ i ] = ms_lTotalBuildedTime[ i ];
							}
							break;

						case 4:
						case 10:
							ms_iPictureIndex	= 0;
							break;

						case 5:
						case 11:
							ms_iBombExpInc		= 0;
							ms_iBombExpSize		= 0;
							ms_iBombExpFrame	= 0;
							ms_iBombNum			= 0;
							ms_iBombExpState	= 0;
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								ms_lTotalBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ];
								ms_lMaxBuildedTime[ i ] = ms_lTotalBuildedTime[ i ];
							}
							if( ms_iGameChallenge == 5 )
							{
								// The bomb's sprite size is read from graphic 26 or 27, which
								// state 20 loads for challenges 5 and 11.
								ms_iBombGfxW = ( (Bitmap)GfxManager.ms_Grafico[ 26 ][ 0 ] ).getWidth();
								ms_iBombGfxH = ( (Bitmap)GfxManager.ms_Grafico[ 26 ][ 0 ] ).getHeight();
							}
							else
							{
								ms_iBombGfxW = ( (Bitmap)GfxManager.ms_Grafico[ 27 ][ 0 ] ).getWidth();
								ms_iBombGfxH = ( (Bitmap)GfxManager.ms_Grafico[ 27 ][ 0 ] ).getHeight();
							}
							break;
					}

					for( i = 0; i < ms_iNumContestants; ++i )
					{
						// For example, contestant ID 2 uses graphic 88. The old graphic matches
						// and the alpha is 255, so no fade is pending.
						ms_iContestantGfx[ i ] = 74 + ms_iContestantID[ i ] * 7;
						ms_iContestantOldGfx[ i ] = ms_iContestantGfx[ i ];
						ms_iContestantAlpha[ i ] = 255;
					}

					// The music variant comes from the frame parity and is either 0 or 1.
					ms_iRandomMusic = Main.ms_iFrame % 2;
					SndManager.StopSound();
				}

				break;

			case 11:
				{
					ms_lStatePausedStartTime = -1;
					ms_bAllowMenuActivation = true;

					ms_iSelectedAnswer = 0;
					ms_iAnswerBlinkFrames = 0;
					ms_bQuestionAnswerd = false;
					ms_iQuestionType = ms_iQuestionThemes[ ms_iNumQuestion ];
					SetQuizMessage( Main.ms_vTextQuestions[ ms_iGameThemes[ ms_iQuestionType ] ][ ms_iCurrentQuestionBaseID ], CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				}

				break;

			case 2:
				{
					ms_bAllowMenuActivation = true;
					ms_iSelectedAnswer = -1;
					// The stored byte is masked so values above 127 stay positive. Question text
					// entries are spaced 5 apart per question, so a stored -1 gives index 255 and
					// base ID 1275.
					ms_iCurrentQuestionBaseID = (short)( ( ms_iQuestion[ ms_iNumQuestion ] & 0xFF) * 5 );

					ms_iCurrentQuestion = (short)( ms_iQuestion[ ms_iNumQuestion ] & 0xFF );
					ShuffleAnswers();

					ms_iQuestionType = ms_iQuestionThemes[ ms_iNumQuestion ];
					SetQuizMessage( Main.ms_vTextQuestions[ ms_iGameThemes[ ms_iQuestionType ] ][ ms_iCurrentQuestionBaseID ], CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );

					ms_iIntroAnswersWrittenMap = 0;
					for( i = 0; i < 4; ++i )
					{
						ms_bAnswerAvailable[ i ] = true;
						ms_iIntroAnswerOffsetX[ i ] = -320;
					}
				}

				break;

			case 5:
				ms_bAllowMenuActivation = true;
				SetQuizMessage(  Main.ms_vTextMisc[ 21 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				for( i = 0; i < 4; ++i )
				{
					// The answer with ID 0 is the correct one, so it gets highlighted. If none has
					// ID 0, the previous selection stays.
					if( ms_iAnswerID[ i ] == 0 )	// Correct one.
						ms_iSelectedAnswer = (byte)i;
				}

				ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;
				break;

			case 12:	// Time ran out.
				ms_bAllowMenuActivation = true;
				SetQuizMessage( Main.ms_vTextMisc[ 17 ] + ms_zContestantName[ ms_iAnsweringPlayer ] + Main.ms_vTextMisc[ 18 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				SndManager.PlaySound( (byte)6, 0 );
				break;

			case 13:	// Check the selected answer.
				{
					ms_bAllowMenuActivation = true;
					SetQuizMessage( "", false );

					if( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 )	// Answers must be put in order.
					{
						ms_bCorrectAnswer = true;
						for( i = 0; i < ms_iOrderSelected.length; ++i )
						{
							if( ms_iOrderSelected[ i ] != i )
							{
								ms_bCorrectAnswer = false;
								break;
							}
						}
					}
					else
						ms_bCorrectAnswer = ms_iAnswerID[ ms_iSelectedAnswer ] == 0;

					if( ms_bCorrectAnswer )
					{
						ms_iIncorrectCombo[ ms_iAnsweringPlayer ] = 0;
						++ms_iCorrectCombo[ ms_iAnsweringPlayer ];
						++ms_iCorrectAnswers[ ms_iAnsweringPlayer ];
						if( ms_iCorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestCorrectCombo[ ms_iAnsweringPlayer ] )
							ms_iBestCorrectCombo[ ms_iAnsweringPlayer ] = ms_iCorrectCombo[ ms_iAnsweringPlayer ];

						// A best time of 0 means no time has been recorded yet.
						if( ms_lBestAnswerTime[ ms_iAnsweringPlayer ] == 0 )
							ms_lBestAnswerTime[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else if( ms_lChoiceElapsedTime < ms_lBestAnswerTime[ ms_iAnsweringPlayer ] )
							ms_lBestAnswerTime[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;

						// This is a running blend, not a true mean: each answer counts for half.
						// For example, 4000 then 2000 gives 3000, and a further 1000 gives 2000.
						if( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] == 0 )
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] + ms_lChoiceElapsedTime ) / 2;

						// The label is centred and rounded down to a multiple of 4. For example, a
						// width of 100 gives 110, which becomes 108.
						ms_iSportsTextX = ( 320 - GfxManager.FontStringWidth( 2, Main.ms_vTextMisc[ 2 ], 4 ) ) / 2 / 4 * 4;
						ms_iQuestionCorrect[ ms_iAnsweringPlayer ][ ms_iNumQuestion ] = true;

						// The bomb's time refund is clamped at 0 so the elapsed time never goes
						// negative.
						if( ms_iGameChallenge == 5 )	// Bomb: a correct answer gives time back.
						{
							ms_lChoiceElapsedTime -= 5001;
							if( ms_lChoiceElapsedTime < 0 )
								ms_lChoiceElapsedTime = 0;
						}

						SndManager.PlaySound( (byte)7, 0 );
					}
					else
					{
						ms_iCorrectCombo[ ms_iAnsweringPlayer ] = 0;
						++ms_iIncorrectCombo[ ms_iAnsweringPlayer ];
						++ms_iIncorrectAnswers[ ms_iAnsweringPlayer ];
						if( ms_iIncorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] )
							ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] = ms_iIncorrectCombo[ ms_iAnsweringPlayer ];

						if( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] == 0 )
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ms_lChoiceElapsedTime;
						else
							ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] = ( ms_lAnswerTimeAverage[ ms_iAnsweringPlayer ] + ms_lChoiceElapsedTime ) / 2;

						ms_iSportsTextX = ( 320 - GfxManager.FontStringWidth( 2, Main.ms_vTextMisc[ 3 ], 4 ) ) / 2 / 4 * 4;
						ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;

						if( ms_iGameChallenge == 5 )	// Bomb: a wrong answer costs time.
						{
							// The bomb's time penalty is capped at the player's total budget.
							ms_lChoiceElapsedTime += 1001;
							if( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] )
								ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ ms_iAnsweringPlayer ];
						}

						// Challenge 0 adds a flat 4000 ms penalty with no cap.
						if( ms_iGameChallenge == 0 )
							ms_lChoiceElapsedTime += 4000;

						if( ms_iGameChallenge == 2 && ms_bGambling )	// Lose gambled points.
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = -ms_iGamblingPnts;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						}

						Game.VibrationStart( 120 );
					}

					if( ms_bCorrectAnswer )
					{
						if( ms_iCurrentQuestionValue > 0 )
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = ms_iCurrentQuestionValue;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						}

						// A higher score takes the best answer. At an equal score the faster time
						// takes it, which is why 60000 ms is set as the starting ceiling.
						if( ms_iCurrentQuestionValue > ms_iBestAnswerScore )
						{
							ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
							ms_iBestAnswerScore = ms_iCurrentQuestionValue;
							ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
						}
						else if( ms_iCurrentQuestionValue == ms_iBestAnswerScore && ms_lChoiceElapsedTime < ms_lBestAnswerMillics )
						{
							ms_iBestAnswerPlayer = ms_iAnsweringPlayer;
							ms_iBestAnswerScore = ms_iCurrentQuestionValue;
							ms_lBestAnswerMillics = ms_lChoiceElapsedTime;
						}

						// Reward types 1 and 5 bank the unused time. For example, 10000 - 3500
						// gives 6500.
						if( CHAL_REWARDTYPE[ ms_iGameChallenge ] == 1 || CHAL_REWARDTYPE[ ms_iGameChallenge ] == 5 )
						{
							ms_lQuestionBuildedTime = CHAL_TIME[ ms_iGameChallenge ] - ms_lChoiceElapsedTime;
							ms_lAddingBuildedTime = ms_lQuestionBuildedTime;
						}
					}

					if( ms_iGameChallenge == 15 )	// Time race.
					{
						if( !ms_bCorrectAnswer )
						{
							ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= 5000;
							// The time race subtracts 5000 on a wrong answer and disqualifies the
							// player once the remaining time, minus the time just spent, drops
							// below zero. A correct answer adds 5000, capped at 80000.
							if( ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] - ms_lChoiceElapsedTime < 0 )
							{
								ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] = 0;
								ms_bDisqualified[ ms_iAnsweringPlayer ] = true;
							}
						}
						else
						{
							ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] += 5000;
							if( ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] > 80000 )
								ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] = 80000;
						}
					}

					if( ms_iGameChallenge == 5 )
						ms_lBombTime -= ms_lChoiceElapsedTime;

					// Charging the elapsed time to the player's total and zeroing it must stay
					// last in this state, because the best-answer time, the banked reward time and
					// the time-race check above all read the uncharged value.
					if( CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 )
					{
						ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
						ms_lChoiceElapsedTime = 0;
					}
				}

				break;

			case 14:	// Wrong answer.
				ms_bAllowMenuActivation = true;
				SetQuizMessage( Main.ms_vTextMisc[ 6 ], CHAL_CHRONOTYPE[ ms_iGameChallenge ] == 1 && CHAL_BLOCKS[ ms_iGameChallenge ][ 0 ] == 1 );
				ms_iMultiplier[ ms_iAnsweringPlayer ] = 0;
				ms_bCorrectAnswer = false;
				++ms_iIncorrectCombo[ ms_iAnsweringPlayer ];
				++ms_iIncorrectAnswers[ ms_iAnsweringPlayer ];
				if( ms_iIncorrectCombo[ ms_iAnsweringPlayer ] > ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] )
					ms_iBestIncorrectCombo[ ms_iAnsweringPlayer ] = ms_iIncorrectCombo[ ms_iAnsweringPlayer ];

				// On a wrong answer the gambled points are shown as a loss and cleared.
				if( ms_bGambling )	// Lose gambled points.
				{
					ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
					ms_iNewPoints[ ms_iAnsweringPlayer ] = -ms_iGamblingPnts;
					ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
					ms_iGamblingPnts = 0;
				}

				SndManager.PlaySound( (byte)8, 0 );
				break;

			case 17:
				ms_bAllowMenuActivation = true;
				Main.ms_bFadingIn = true;
				ms_bChoosingTheme = true;
				ms_iGameThemes[ 0 ] = 0;
				ms_lStatePausedTime = 0;
				// ms_iChoosePlayer starts at -1 in state 19, so the first chooser is contestant 0,
				// and the choice then rotates through all contestants.
				ms_iChoosePlayer = (byte)( ( ms_iChoosePlayer + 1 ) % ms_iNumContestants );
				// At least one theme must still be unmarked, or this loop never ends.
				while( ms_iChoosedTheme[ ms_iGameThemes[ 0 ] ] == 1 )	// Skip already chosen themes.
					ms_iGameThemes[ 0 ] = ( ms_iGameThemes[ 0 ] + 1 ) % CHOOSETHEME_TRIANGLES.length;
				break;

			case 24:	// Throw the pie.
				{
					ms_bAllowMenuActivation = true;
					ms_lStatePausedTime = -1;
					ms_iPieIndex = 0;
					ms_bPieSelected = false;
					ms_iPieFrame = 0;
					ms_lPieInitTime = System.currentTimeMillis();

					// Set random pie points for direction targets...
					if( ModeQuiz.ms_iGameMode != 2 )
					{
						// Scores are filled from a random offset and wrap around, so with four
						// entries and offset 2 the order is 2, 3, 0, 1.
						int iRand = Game.Random( ms_iPieScore.length );
						ms_iPieScore[ 0 ] = PIE_POINTS[ iRand ];
						if( ms_iPieScore[ 0 ] < 0 )
							ms_iPieFaces[ 0 ] = ms_iContestantID[ 0 ];

						for( i = 1; i < ms_iPieScore.length; ++i )
						{
							++iRand;
							iRand %= ms_iPieScore.length;
							ms_iPieScore[ i ] = PIE_POINTS[ iRand ];
						}

						// Negative scores show player one's face. The other scores cycle through
						// the remaining contestant IDs, starting after player one's and wrapping
						// at 6.
						int iContestant = ( ms_iContestantID[ 0 ] + 1 ) % 6;
						for( i = 0; i < ms_iPieScore.length; ++i )
						{
							if( ms_iPieScore[ i ] < 0 )
								ms_iPieFaces[ i ] = ms_iContestantID[ 0 ];	// Always player one.
							else
							{
								ms_iPieFaces[ i ] = iContestant;
								++iContestant;
								iContestant %= 6;
							}
						}
					}
				}

				break;

			case 25:	// Gambling.
				{
					ms_iGamblingMode = 0;
					ms_bGambling = false;
					ms_iGamblingPnts = 0;

					Menu.InitTextMenu( CONFIRM_TEXTID, (short)160, (short)120, 0, CONFIRM_TEXTID.length, 3, 1, 2, 1, 0, 0, ModeMenu.MENU_Y_SHRINKPIXELS );
					for( i = 0; i < 4; ++i )
						ms_iIntroAnswerOffsetX[ i ] = -320;

					SetQuizMessage( "", false );
				}

				break;

			case 27:	// Steal points.
				{
					ms_iPntStealState = 0;	// Idle.
					ms_iPntStealFrame = 0;
					ms_iPntStealVictim = 0;

					// The victim defaults to contestant 0, or 1 if contestant 0 made the best
					// answer, so the best answerer is never their own victim.
					if( ms_iPntStealVictim == ms_iBestAnswerPlayer )
						ms_iPntStealVictim = 1;

					SetBuzzComment( Main.ms_vTextMisc[ 134 ], ms_iBestAnswerPlayer );
				}

				break;

			case 28:
				// The current total becomes the bar's full scale for the final.
				ms_lMaxBuildedTime[ ms_iAnsweringPlayer ] = ms_lTotalBuildedTime[ ms_iAnsweringPlayer ];
				ms_iBuzzCommentSt = 0;
				ms_iBuzzCommentFrame = 0;
				SetBuzzComment( Main.ms_vTextMisc[ FINAL_BUZZ_TXTID[ ms_iAnsweringPlayer ] ], ms_iAnsweringPlayer );
				break;

			case 29:	// Comment on the previous player's answer.
				ms_bDrawPrevPlayer = true;
				ms_iBuzzCommentSt = 0;
				ms_iBuzzCommentFrame = 0;
				if( ms_bCorrectAnswer )
					SetBuzzComment( Main.ms_vTextMisc[ ms_iBuzzCommentID + 130 ], ms_iPreviousPlayer );
				else
					SetBuzzComment( Main.ms_vTextMisc[ ms_iBuzzCommentID + 126 ], ms_iPreviousPlayer );
				break;

			case 30:
				{
					int iWinner = 0;
					// The winner is the highest-indexed contestant still qualified. If everyone is
					// disqualified, it stays 0.
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						if( !ms_bDisqualified[ i ] )
							iWinner = i;
					}

					if( ms_iGameChallenge == 15 )	// Score depends on the time left.
					{
						// The product is computed as a long because the time is a long. For
						// example, a best score of 1000 with 60000 ms left gives 1500.
						ms_iRoundScore[ iWinner ] = (int)( ms_iFinalBestScore * ms_lTotalBuildedTime[ iWinner ] / 40000 );
						ms_iTotalScore[ iWinner ] = ms_iRoundScore[ iWinner ];
					}

					ms_bAllowMenuActivation = true;
					SetBuzzSpeech( Main.ms_vTextMisc[ RESULTS_TEXTIDS[ 0 ] ] );
					if( RESULTS_TEXTIDS.length == 1 )
						ms_bLastSpeechPage = true;

					ms_iSpeechPage = 0;
					ms_iScrollX = 320;
					SetSaveHiscoreData( true, true );
					MiscUtils.SaveData( 0 );
					MiscUtils.SaveData( 1 );
				}

				break;

			case 19:
				{
					for( i = 0; i < 4; ++i )
					{
						ms_bDisqualified[ i ] = false;
						ms_iRoundScore[ i ] = 0;
					}

					ModeMenu.ms_iNumAchievements = 0;

					for( i = 0; i < 10; ++i )
						ModeMenu.ms_bNewAchievements[ i ] = false;

					ms_iNumActiveContestant = ms_iNumContestants;
					ms_iBuzzBadComments = 0;
					ms_iBuzzGoodComments = 0;

					for( i = 0; i < 2; ++i )
					{
						for( j = 0; j < 4; ++j )
							ms_bBuzzCommented[ i ][ j ] = false;
					}

					ms_iChoosePlayer = -1;

					for( i = 0; i < CHOOSETHEME_TRIANGLES.length; ++i )
						ms_iChoosedTheme[ i ] = 0;

					for( i = 0; i < 4; ++i )
					{
						ms_bNewPoints[ i ] = false;
						ms_iNewPoints[ i ] = 0;
						ms_iNewPointsFrame[ i ] = 0;
						ms_iNewPtsBoxY[ i ] = 0;
						ms_iMultiplier[ i ] = 0;
						ms_iIncorrectCombo[ i ] = 0;
						ms_iIncorrectAnswers[ i ] = 0;
						ms_iCorrectCombo[ i ] = 0;
						ms_iCorrectAnswers[ i ] = 0;
						ms_iBestCorrectCombo[ i ] = 0;
						ms_iBestIncorrectCombo[ i ] = 0;
						ms_lBestAnswerTime[ i ] = 0;
						ms_lAnswerTimeAverage[ i ] = 0;
					}

					switch( ms_iGameMode )
					{
						case 0:
							// The first stage without a medal becomes the current stage. If every
							// stage has a medal and this is the newest unlocked world, both the
							// world and the unlock advance.
							for( i = 0; i < ms_iGameMedals[ ms_iGameWorld ].length; ++i )
							{
								if( ms_iGameMedals[ ms_iGameWorld ][ i ] == 0 )
								{
									ms_iGameStage = i;	// Continue from here.
									break;
								}

								if( i == GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ].length - 1 )
								{
									if( ms_iGameWorld == ms_iUnlockedWorld )
									{
										++ms_iGameWorld;
										++ms_iUnlockedWorld;
										ms_iGameStage = 0;	// New world.
									}
									break;
								}
							}

							ModeMenu.ms_bContinueGame = false;

							// Stepping back keeps the world index valid for saving after the
							// ending is requested.
							if( ms_iGameWorld > GAMEMODE_CHALLENGE[ ms_iGameMode ].length - 1 )	// All worlds completed.
							{
								--ms_iGameWorld;
								--ms_iUnlockedWorld;
								Main.RequestStateChange( 50 );	// Ending.
								break;
							}

							ms_iGameChallenge = GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ][ ms_iGameStage ];
							Main.RequestStateChange( 18 );
							break;

						case 1:
							ms_iGameChallenge = GAMEMODE_CHALLENGE[ 1 ][ 0 ][ ms_iGameStage ];
							Main.RequestStateChange( 20 );
							break;

						case 2:
							if( !ModeMenu.ms_bContinueGame )
							{
								// Any stage from 2 to 5 continues at 6, and stage 2 adds a random
								// offset, so only one stage in that range is played. With
								// ms_bContinueGame set, the stage is not advanced.
								if( ms_iGameStage > 1 && ms_iGameStage < 6 )
									ms_iGameStage = 5;

								++ms_iGameStage;
								if( ms_iGameStage == 2 )
									ms_iGameStage += Game.Random( 4 );
							}

							ModeMenu.ms_bContinueGame = false;

							if( ms_iGameStage > GAMEMODE_CHALLENGE[ ms_iGameMode ][ 0 ].length - 1 )
								Main.RequestStateChange( 50 );	// Ending.
							else
							{
								ms_iGameChallenge = GAMEMODE_CHALLENGE[ ms_iGameMode ][ ms_iGameWorld ][ ms_iGameStage ];
								Main.RequestStateChange( 20 );
							}

							// Resetting the bomb state makes state 22 start challenge 11 with
							// fresh players.
							if( ms_iGameChallenge == 11 )
								ms_iBombExpState = 0;

							break;
					}
				}
				// This save runs on every path through state 19, including the one that requests
				// the ending.
				SetSaveHiscoreData( true, false );
				MiscUtils.SaveData( 0 );	// Save hiscore data.
				break;

			case 20:
				{
					ms_bAllowMenuActivation = true;
					ms_iGameRound = 0;
					if( ms_iGameMode == 0 )
						ms_iGameColor = ONEPLAYER_COLOR[ ms_iGameWorld ][ ms_iGameStage ];
					else
						ms_iGameColor = ms_iGameStage;

					GfxManager.ms_bLoadingBarActive = true;
					GfxManager.SetGraphics( new short[] { 5, 6, 7, 8, 9, 11, 2, 22, 56, 21, 24, 40, 14, 15, 18, 19, 20, 54 } );

					// Contestants graphics.
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						GfxManager.AddGraphic( 41 + ms_iContestantID[ i ] );
						GfxManager.AddGraphic( 47 + ms_iContestantID[ i ] );
					}

					GfxManager.AddGraphic( CHAL_INTROGFX[ ms_iGameChallenge ] );
					GfxManager.AddGraphic( 55 );

					if( ms_iGameChallenge == 2 || ms_iGameChallenge == 8 )
						GfxManager.AddGraphic( 25 );
					else if( ms_iGameChallenge == 5 )	// Bomb.
						GfxManager.AddGraphic( 26 );
					else if( ms_iGameChallenge == 11 )
						GfxManager.AddGraphic( 27 );
					else if( ms_iGameChallenge == 14 )
						GfxManager.AddGraphic( 53 );
					else if( ms_iGameChallenge == 6 )
					{
						GfxManager.AddGraphic( 28 );
						GfxManager.AddGraphic( 53 );
						GfxManager.AddGraphic( 13 );
					}
					else if( ms_iGameChallenge == 12 )
					{
						GfxManager.AddGraphic( 28 );
						GfxManager.AddGraphic( 53 );
					}
					else if( ms_iGameChallenge == 15 )	// Time race.
					{
						GfxManager.AddGraphic( 29 );
					}

					byte[] pal = new byte[3];
					pal[ 0 ] = -1;
					pal[ 1 ] = 0;
					pal[ 2 ] = 1;
					GfxManager.SetPalettes( 5, pal );
					pal = new byte[2];
					pal[ 0 ] = -1;
					pal[ 1 ] = 4;
					GfxManager.SetPalettes( 6, pal );
					GfxManager.LoadGraphics();
					Main.ms_bFadingIn = true;
					ms_iAnnouncerOffsetX = 480;
					ms_zHudTitleText1 = Main.ms_vTextMisc[ CHAL_TITLE[ ms_iGameChallenge ][ 0 ] ].trim();
					ms_zHudTitleText2 = Main.ms_vTextMisc[ CHAL_TITLE[ ms_iGameChallenge ][ 1 ] ].trim();

					ms_iIntroTxt_X = 640;
					ms_iIntroTxtIncX = 0;
					ms_iIntroX = 160;
					ms_iIntroY = 240;
					ms_iIntroType = Game.GetRandomInt( 3 );
					switch( ms_iIntroType )
					{
						case 0:
						case 1:
							// Intro types 0 and 1 grow from nothing, while types 2 and 3 start at
							// full size.
							ms_iIntroSizeX = ms_iIntroSizeY = 0;
							break;

						case 2:
							ms_iIntroSizeX = ms_iIntroSizeY = 255;
							break;

						case 3:
							ms_iIntroSizeX = ms_iIntroSizeY = 255;
							ms_iIntroX = ms_iIntroTxt_X;
							break;
					}

					switch( ms_iGameChallenge )
					{
						case 0:
							{
								for( i = 0; i < ms_iNumContestants; ++i )
									ms_lMaxBuildedTime[ i ] = CHAL_TIME[ ms_iGameChallenge ] * CHAL_NUMQ[ ms_iGameChallenge ];
							}
							break;
						case 7:
						case 13:
							{
								ms_iOrderIndex = 0;
								for( i = 0; i < ms_bOrderSelected.length; ++i )
									ms_bOrderSelected[ i ] = false;
							}
							break;
						case 12:
							{
								for( i = 0; i < ms_iNumContestants; ++i )
								{
									ms_iPieLives[ i ] = 2;
									ms_iPieFaces[ i ] = ms_iContestantID[ i ];
								}
							}
							break;
						case 15:
							{
								for( i = 0; i < ms_bFinalTimeDealed.length; ++i )
									ms_bFinalTimeDealed[ i ] = false;
							}
							break;
					}

					ms_iSpBg_W = 320;
					ms_iSpBg_H = 480;
					ms_iSpBg_X = ms_iSpBg_Y = 0;
					// 3 × 40 = 120.
					ms_iSpBg_Inc = 3 * 40;
					ms_iSpBg_W = 480;
					// The 480-wide background is centred on the 320-wide screen: (320 - 480) / 2 =
					// -80.
					ms_iSpBg_X = -80;
					ms_iSpBgFrame = 0;
					ms_iIntroState = 0;
					ms_iIntroFrame = 0;
					ms_iCurrentQuestionValue = CHAL_POINTS[ ms_iGameChallenge ][ 0 ];
					ms_lChoiceElapsedTime = 0;
				}

				break;

			case 31:	// Show round results.
				{
					int iHiscore = 0;

					ms_iPage = 0;
					ms_iStatsTxtFrame = 0;
					ms_iStatsFrame = 0;
					ms_iStatsSizeX = ms_iStatsSizeY = 0;

					ms_bAllowMenuActivation = true;

					ms_iResultsStage = ms_iGameStage;
					// Outside mode 2 the results stage index is doubled.
					if( ms_iGameMode != 2 )
						ms_iResultsStage *= 2;

					ms_iWinnerPlayer = 0;
					// Ties keep the lower index, and with all scores at zero the winner is player
					// 0.
					for( i = 0; i < ms_iNumContestants; ++i )
					{
						if( ms_iRoundScore[ i ] > iHiscore )
						{
							iHiscore = ms_iRoundScore[ i ];
							ms_iWinnerPlayer = i;
						}
					}

					ms_iResultsPosY = 420;
					ms_iResultsFrame = 0;
					ms_iResultsState = 0;
					ms_iScrollX = 320;

					if( ms_iGameMode == 0 )	// "1 Player".
					{
						ms_iMedal = -1;	// Default is no medals...
						// Thresholds are checked from bronze upward so the highest one reached
						// wins. -1 means no medal.
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 0 ] )	// Bronze medal.
							ms_iMedal = 0;
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 1 ] )	// Silver medal.
							ms_iMedal = 1;
						if( ms_iRoundScore[ ms_iAnsweringPlayer ] >= MEDAL_PNTS[ ms_iGameChallenge ][ 2 ] )	// Gold medal.
							ms_iMedal = 2;
					}
					else if( ms_iGameMode == 2 )
					{
						for( i = 0; i < ms_iMultiMedals.length; ++i )
							ms_iMultiMedals[ i ] = -1;

						// Each pass gives the next medal, gold first, to the best total still
						// without one. Tied players share it, so totals of 50, 50 and 30 give
						// gold, gold and silver.
						for( j = 0; j < 3; ++j )
						{
							iHiscore = -1;
							for( i = 0; i < ms_iNumContestants; ++i )
							{
								if( ms_iTotalScore[ i ] > iHiscore && ms_iMultiMedals[ i ] == -1 )
									iHiscore = ms_iTotalScore[ i ];
							}

							for( i = 0; i < ms_iNumContestants; ++i )
							{
								if( ms_iTotalScore[ i ] == iHiscore )
									ms_iMultiMedals[ i ] = 2 - j;
							}
						}
					}
				}

				break;

			case 33:	// Single player intro.
				SetBuzzSpeech( Main.ms_vTextMisc[ SINGLEINTRO_TEXTIDS[ 0 ] ] );

			// State 33 falls through on purpose to share the announcer setup. The state check
			// keeps the multiplayer speech from replacing the single-player one.
			case 34:	// Multiplayer intro.
				if( Main.ms_iState == 34 )
					SetBuzzSpeech( Main.ms_vTextMisc[ MULTIPINTRO_TEXTIDS[ 0 ] ] );
				ms_bAllowMenuActivation = true;
				Main.ms_bFadingIn = true;
				ms_iSpeechPage = 0;
				ms_iAnnouncerX = 160;
				ms_iAnnouncerY = 432;
				ms_iAnnouncerSize = 256;
				ms_iBuzzTalkFrame = 0;
				break;

			case 50:	// Ending.
				ms_iSpeechPage = 0;
				ms_iAnnouncerX = 160;
				// The good ending depends on achievement 9.
				ms_bGoodEnding = ModeMenu.ms_bNewAchievements[ 9 ];
				SetBuzzSpeech( Main.ms_vTextMisc[ ( ms_bGoodEnding ? GOODENDING_TXTIDS[ ms_iSpeechPage ] : BADENDING_TXTIDS[ ms_iSpeechPage ] ) ] );
				Main.ms_bFadingIn = true;
				break;

			case 51:
				ms_iPage = 0;
				break;
		}

		PlayQuizMusic();
		ms_iStateInitTime = System.currentTimeMillis();
	}
}
