package com.sollanex.buzz.bravo;

import android.util.Log;

/**
 * Quiz mode: static state and the per-frame state machine that drives it.
 */
public class ModeQuiz
{
	/**
	 * Formats milliseconds as minutes:seconds, with seconds padded to two digits and the fraction
	 * dropped. For example 65432 gives "1:05" and 3600000 gives "60:00".
	 */
	static String GetTimeStringFromTime( long _lTime )
	{
		String zStr;

		int iSeconds = (int)( _lTime / 1000  );

		zStr = iSeconds / 60 + ":";

		if ( ( iSeconds % 60 ) < 10 ) zStr += "0";

		zStr += iSeconds % 60;

		return zStr;
	}


	static boolean						ms_bAllowMenuActivation;
	static short						ms_iNumQuestion;
	static int							ms_iCurrentQuestionValue;
	static boolean						ms_bTimeRunningOut;

	static int							ms_iMenuState , ms_iNewMenuState;

	static int					ms_iNumContestants;

	static int					ms_iGameMode;

	static int							ms_iNumRounds;

	static int					ms_iSectSelectPage;
	static int							ms_iSectSelectFrame;


	static byte						ms_iGameChallenge;
	static int							ms_iGameRound;

	static int					ms_iGameWorld;
	static int 					ms_iGameStage;
	static int 					ms_iGameColor;

	static int 					ms_iNumActiveContestant;

	static int 							ms_iResultsColor1 , ms_iResultsColor2;

	static int 							ms_iAnsweringPlayer;
	static int 							ms_iPreviousPlayer;

	static int					ms_iAnswerBlinkFrames;

	static byte 					ms_iSelectedAnswer;
	static boolean 						ms_bQuestionAnswerd;

	static long							ms_iStateInitTime;
	static long							ms_lPieInitTime;
	static int 							ms_iPieFrame;
	static long							ms_lChoiceElapsedTime;
	static long 						ms_lStatePausedTime;
	static long 						ms_lStatePausedStartTime;

	static int					ms_iPieIndex;
	static int 					ms_iBestAnswerPlayer;
	static int					ms_iBestAnswerScore;
	static long					ms_lBestAnswerMillics;

	static int 							ms_iResultsFrame , ms_iResultsState;
	static final byte MENU_TEXTID[][] = { { 22 } , { 11,10 } , { 15,16 } , { 21 } };
	static final byte CONFIRM_TEXTID[][] = { { 8 }, { 7 } };
	static final byte BOMB_TEXTID[][] = { { 45 } , { 46 } , { 47 } };

	static int 							ms_iGamblingPnts;
	static int 							ms_iGamblingMode;

	static int[]						ms_iAnswerBoxX1 = new int[ 4 ];
	static int[]							ms_iAnswerBoxY1 = new int[ 4 ];
	static int[]							ms_iAnswerBoxX2 = new int[ 4 ];
	static int[]							ms_iAnswerBoxY2 = new int[ 4 ];
	static int 							ms_iUnlockedWorld;

	static int 							ms_iResultsPosY;

	static byte				ms_iSpeechPage;
	static boolean ms_bGoodEnding;

	static int ms_iOrderIndex;

	static int							ms_iIntroTxt_X;
	static int 					ms_iArrowX1 , ms_iArrowY1 , ms_iArrowX2 , ms_iArrowY2;

	static int 							ms_iAnnouncerX;

	static final byte GAMEMODE_CHALLENGE[][][];

	static final byte CHAL_BLOCKS[][];

	static final byte CHAL_REWARDTYPE[];

	static boolean ms_bNewMenuState;

	static final int CHAL_TIME[];

	static boolean				ms_bPictureDraw;

	static final byte CHAL_CHRONOTYPE[];

	static final short CHAL_NUMQ[];

	static final int SECTION_RULES_TXT[][];

	static final byte CHAL_ROUNDS[];

	static final int CHAL_INITSTATE[];

	static final int CHAL_POINTS[][];

	static final short BOMB_POINTS[];


	static boolean ms_bCorrectAnswer;

	static int ms_iPieScore[];

	static int ms_iPieLives[];

	static int ms_iBombExpState;
	static int ms_iBombExpFrame;
	static int ms_iBombExpSize , ms_iBombExpInc;
	static int ms_iBombClipW;
	static int ms_iBombGfxW;
	static int ms_iBombGfxH;
	static long ms_lBombTime;
	static long ms_lBombMaxTime;

	static short ms_iOrderSelected[];
	static boolean ms_bOrderSelected[];
	static short ms_iOrderDraw[];

	static int ms_iMedal;

	static boolean ms_bShowNewUnlockedGame;

	static int ms_iFinalBestScore;
	static int ms_iFinalBestPlayer;
	static long ms_lAddingBuildedTime;

	static boolean ms_bDrawPrevPlayer;

	static int ms_iBuzzCommentFrame;
	static int ms_iBuzzTalkFrame;

	static boolean ms_bChoosingTheme;

	static boolean ms_bPieSelected;

	static int ms_iBuzzGoodComments , ms_iBuzzBadComments;

	static int ms_iBuzzCommentID;

	static int ms_iBuzzCommentSt , ms_iBuzzCommentNextSt;

	static boolean ms_bLastSpeechPage;

	static int ms_iPntStealVictim;

	static int ms_iPntStealedPnts;

	static int ms_iPntStealState;

	static int ms_iPntStealFrame;

	static int ms_iBombMinQuestions;

	static boolean ms_bSectSelectGuide;

	static int ms_iPage;
	static int ms_iStatsSizeX;
	static int ms_iStatsSizeY;
	static int ms_iStatsTxtFrame;

	static int ms_iStatsFrame;

	static boolean ms_bGambling;

	static int ms_iKeyPressedFrames;

	static int ms_iScrollX;




	/**
	 * Runs once per frame. A pending menu change is applied first; then either the quiz states run
	 * (menu state 0) or the pause and confirm menus do.
	 */
	static void RunQuizState()
	{
		if (ms_bNewMenuState)
		{

			ms_bNewMenuState = false;
			ms_iMenuState = ms_iNewMenuState;
			if (ms_iMenuState == 1)
			{
				SndManager.StopSound();
				// The vibration item exists only when supported, so later item indices shift by
				// one. Sound is item 1, vibration is item 2, and quit is item 2 or 3, matching the
				// test at 1623.
				ModeMenu.ms_iDinamicMenuTxt = new byte[MENU_TEXTID.length][];
				int iNumItems = 0;
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[0];


				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[1];
				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				if ( Game.VIBRATION_SUPPORTED )  ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[ 2 ];

				ModeMenu.ms_iDinamicMenuTxt[ iNumItems++ ] =  MENU_TEXTID[3];

				Log.d("Buzz2", "pause menu" + ModeMenu.ms_iDinamicMenuTxt);
				Menu.InitTextMenu( ModeMenu.ms_iDinamicMenuTxt , (short)240 , (short)532, 0 ,  iNumItems , 3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
				Menu.ms_bAllowFireChange = true;



				// Sub-option indices must follow the item order above; item 0 has none. Sound
				// stores 1 for on, while vibration stores 0 for on.
				int iOptIndex = 1;
				Menu.ms_iSubOption[ iOptIndex++ ] = (byte)( SndManager.ms_bSound ? 1 : 0 );

				if ( Game.VIBRATION_SUPPORTED )
				{
					Menu.SetSubOpcion( iOptIndex++ , Game.ms_bVibration ? 0 : 1 );
				}

			}
			else if (ms_iMenuState == 2)
			{
				Menu.InitTextMenu(CONFIRM_TEXTID , (short)240 , (short)532, 0 , CONFIRM_TEXTID.length ,  3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
				Menu.ms_bAllowFireChange = false;
			}

			else if (ms_iMenuState == 0)
			{
				// Adds the paused span to ms_lStatePausedTime so the state timers leave it out; -1
				// marks that no pause is running. The start time is recorded only for states 11,
				// 26 and 24 (see 1596).
				ms_lStatePausedTime += System.currentTimeMillis()-ms_lStatePausedStartTime;
				ms_lStatePausedStartTime = -1;

			}
		}

		if (ms_iMenuState == 0)
		{
			switch (Main.ms_iState)
			{
			case 1:

				if ((Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true )
						|| Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0, 0, 480, 800, true ) ) && ms_iIntroAnswerOffsetX[3] <= -480)
				{
					Main.RequestStateChange(2);
					// Charges the choice time measured in state 11 to the answering player's time
					// bank, then clears it. Challenge 15 clears it before changing player, so the
					// next player is not charged for the previous turn.
					ms_lTotalBuildedTime[ ms_iAnsweringPlayer ] -= ms_lChoiceElapsedTime;
					ms_lChoiceElapsedTime = 0;
				}

				if (ms_iIntroAnswerOffsetX[3] <= -480)
				{

					SetQuizMessage( ms_iGameMode == 2 ? (ms_zContestantName[ms_iAnsweringPlayer] + Main.ms_vTextMisc[7] + (ms_iNumQuestion+1)) : Main.ms_vTextMisc[0] + (ms_iNumQuestion+1) , CHAL_CHRONOTYPE[ms_iGameChallenge] == 1 && CHAL_BLOCKS[ms_iGameChallenge][0] == 1 );
				}

				break;

			case 2:

				if (ms_iIntroAnswerOffsetX[3] == 0 )
				{

					Main.RequestStateChange(11);

				}
				break;

			case 5:
			case 13:

				// Moves ms_lAddingBuildedTime into the bank a tenth per frame, and any remainder
				// under 10 at once. From 1000 that is 100, then 90, and so on; the total moved
				// equals the start value.
				if (Main.ms_iState == 13 && ms_bCorrectAnswer && (CHAL_REWARDTYPE[ms_iGameChallenge] == 1 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5) )
				{
					if ( ms_lAddingBuildedTime < 10 )
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime;
						ms_lAddingBuildedTime = 0;
					}
					else
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ms_lAddingBuildedTime /10;
						ms_lAddingBuildedTime-= ms_lAddingBuildedTime /10;
					}
				}



				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 4000 || Game.GameKeyPressed((byte)4, true)
						|| Game.GameKeyPressed((byte)5, true)
						|| Game.GameKeyPressed((byte)14, true) || Game.TouchScreenPressed(0, 0, 480, 800, true))
				{
					boolean bContinue = true;

					boolean bNewRound = false;

					ms_iPreviousPlayer = ms_iAnsweringPlayer;
					ms_bPictureDraw = false;
					// In challenge 11 the turn passes only on a correct answer, and the next
					// player inherits the previous player's remaining bank; (p + n - 1) % n is the
					// previous index. Every answer counts as a new round.
					if ( ms_iGameChallenge == 11 )
					{

						if ( ms_bCorrectAnswer )
						{
							ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[( ms_iAnsweringPlayer + ms_iNumContestants -1 )%ms_iNumContestants];
						}
						bNewRound = true;
					}
					else if ( ms_iGameChallenge == 15 )
					{
						int iActiveContestants = 0;
						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( !ms_bDisqualified[i] ) iActiveContestants++;
						}

						if ( iActiveContestants > 1 )
						{
							ms_lChoiceElapsedTime = 0;
							ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;

							// The wrap to player 0 is checked before disqualified players are
							// skipped.
							if ( ms_iAnsweringPlayer == 0 )
								bNewRound = true;

							while ( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] ) ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
						}
						else
						{
							bContinue = false;
							bNewRound = true;
							for ( int i = 0 ; i < ms_iNumContestants ; i++ )
							{
								if ( !ms_bFinalTimeDealed[i] )
								{
									ms_lTotalBuildedTime[i] = ms_lFinalTimeDealed[i];
									ms_iTotalScore[i] = 0;
								}
							}

						}
					}


					else
					{
						ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
						if ( ms_iAnsweringPlayer == 0 )
							bNewRound = true;
						while ( ms_iAnsweringPlayer < ms_iNumContestants && ms_bDisqualified[ms_iAnsweringPlayer] ) ms_iAnsweringPlayer = ( ms_iAnsweringPlayer + 1 ) % ms_iNumContestants;
					}

					// ms_iNumQuestion counts full passes over the players, except in challenge 11,
					// where it counts every answer.
					if ( bNewRound )
						ms_iNumQuestion++;

					if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] )
						bContinue = false;

					if ( bContinue )
					{
						ms_iBuzzCommentNextSt = 1;
						ms_bDrawPrevPlayer = false;

					}
					else
					{
						ms_iBuzzCommentNextSt = 23;
						ms_bDrawPrevPlayer = true;
					}

					boolean bBuzzComment = false;

					// Occasionally let Buzz comment on the answer, never repeating a comment
					if ( Game.Random( 4 ) == 0 && Main.ms_iState == 13 )
					{
						if ( ms_bCorrectAnswer )
						{
							if ( ms_iBuzzGoodComments < 4 )
							{
								ms_iBuzzGoodComments++;

								ms_iBuzzCommentID = Game.Random( 4 );

								while ( ms_bBuzzCommented[0][ms_iBuzzCommentID] ) ms_iBuzzCommentID = Game.Random( 4 );

								ms_bBuzzCommented[0][ms_iBuzzCommentID] = true;

								bBuzzComment = true;

								ms_bDrawPrevPlayer = true;
							}

						}
						else if ( ms_iBuzzBadComments < 4 )
						{
							ms_iBuzzBadComments++;

							ms_iBuzzCommentID = Game.Random( 4 );

							while ( ms_bBuzzCommented[1][ms_iBuzzCommentID] ) ms_iBuzzCommentID = Game.Random( 4 );

							ms_bBuzzCommented[1][ms_iBuzzCommentID] = true;

							bBuzzComment = true;

							ms_bDrawPrevPlayer = true;
						}
					}

					if ( bBuzzComment )
					{

						Main.RequestStateChange( 29 );
					}
					else
					{
						Main.RequestStateChange(ms_iBuzzCommentNextSt);
					}

					// These checks come after the default request, in this fixed order. Reordering
					// them changes which state is requested last when several conditions hold.
					if ( ms_iGameChallenge == 6 && ms_bCorrectAnswer )
					{
						Main.RequestStateChange(24 );
						ms_bDrawPrevPlayer = false;
					}

					if ( ms_iGameChallenge == 12 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1 )
					{
						Main.RequestStateChange(24 );
						ms_bDrawPrevPlayer = false;
					}


					if ( ms_iGameChallenge == 14 && ms_iAnsweringPlayer == 0 && ms_iBestAnswerPlayer != -1 )
					{
						Main.RequestStateChange(27);
						ms_bDrawPrevPlayer = false;
					}

					// Includes points still animating in ms_iNewPoints, which are only added to
					// the score at frame 20 of their animation.
					if ( ms_iGameChallenge == 2 && ( ms_iRoundScore[ms_iAnsweringPlayer] + ms_iNewPoints[ms_iAnsweringPlayer] ) >= 200  && bContinue )
					{
						Main.RequestStateChange(25);
						ms_bDrawPrevPlayer = false;
					}

					// Each player is dealt their final time once, just before their first turn.
					// Player 0 is marked when the time is dealt in state 22.
					if ( ms_iGameChallenge == 15 && bContinue && !ms_bFinalTimeDealed[ms_iAnsweringPlayer] )
					{
						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[ms_iAnsweringPlayer] = true;
						ms_bDrawPrevPlayer = false;
					}


					// Compared for equality, so the award fires once, when the count reaches the
					// chosen minimum; the count is then reset for the next bomb.
					if ( ms_iGameChallenge == 5 && ms_iCorrectAnswers[ms_iAnsweringPlayer] == ms_iBombMinQuestions )
					{
						Main.RequestStateChange(26 );
						ms_iCorrectAnswers[ms_iAnsweringPlayer] = 0;
						ms_iNewPoints[ ms_iAnsweringPlayer ] = BOMB_POINTS[ ms_iBombMinQuestions ];
						ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
						ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
					}

					if ( ms_iGameMode == 2 && ms_iNumActiveContestant < 1 )
					{
						Main.RequestStateChange(23);
						ms_bDrawPrevPlayer = true;
					}


					ms_bGambling = false;
					ms_iGamblingPnts = 0;

				}
				break;

			case 11:


				if ( !ms_bQuestionAnswerd )
				{
					for ( int i = 0 ; i < ms_iAnswerBoxX1.length; i++ )
					{
						// The first touch on a box selects it, and a second touch on the same box
						// confirms it if that answer is available.
						if ( Game.TouchScreenPressed( ms_iAnswerBoxX1[i] , ms_iAnswerBoxY1[i] , ms_iAnswerBoxX2[i] , ms_iAnswerBoxY2[i] , true ) )
						{
							if ( i == ms_iSelectedAnswer )
							{
								if ( ms_bAnswerAvailable[ms_iSelectedAnswer] ) ms_bQuestionAnswerd = true;
							}
							else ms_iSelectedAnswer = (byte)i;
						}
					}
					if ( Game.GameKeyPressed( ( byte ) 10 , true ) && ms_bAnswerAvailable[0] )
					{
						ms_iSelectedAnswer = 0;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 11 , true ) && ms_bAnswerAvailable[1] )
					{
						ms_iSelectedAnswer = 1;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 12 , true ) && ms_bAnswerAvailable[2] )
					{
						ms_iSelectedAnswer = 2;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 13 , true ) && ms_bAnswerAvailable[3] )
					{
						ms_iSelectedAnswer = 3;
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte ) 0 , true ) )
					{
						// Masking with 3 wraps within 0 to 3: (0 + 3) & 3 = 3 and (3 + 1) & 3 = 0.
						// It also maps -1, set after pies and steals, to 2 or 0.
						ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 3) & 3);
					}
					else if ( Game.GameKeyPressed( ( byte ) 1 , true ) )
					{
						ms_iSelectedAnswer = (byte)((ms_iSelectedAnswer + 1) & 3);
					}
					else if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) ) && ms_bAnswerAvailable[ms_iSelectedAnswer] )
					{
						ms_bQuestionAnswerd = true;
					}
					else if ( Game.GameKeyPressed( ( byte )9 , true ) || Game.TouchScreenPressed( 108 , 780 , 372 , 800 , true ) )
					{
						if ( ms_iGameChallenge == 1 && ms_iCorrectCombo[ms_iAnsweringPlayer] > 0 )
						{
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1 )];
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
							ms_iCorrectCombo[ms_iAnsweringPlayer] = 0;
						}
						else if ( ms_iGameChallenge == 5 )
						{
							if ( ms_iCorrectAnswers[ms_iAnsweringPlayer] >= ms_iBombMinQuestions )
							{
								ModeQuiz.ms_iIntroAnswerOffsetX[3] = -480;

								Main.RequestStateChange(23 );
							}
						}

						else if ( ( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 ) && ms_iOrderIndex != 0 && ms_iOrderIndex < ms_iOrderSelected.length )
						{
							ms_iOrderIndex--;
							ms_bOrderSelected[ ms_iOrderDraw[ ms_iOrderIndex ] ] = false;
						}
					}

				}
				// Ordering challenges collect several answers before the question counts as answered
				if ( ( ms_iGameChallenge == 7 || ms_iGameChallenge == 13 ) && ms_bQuestionAnswerd )
				{
					ms_bQuestionAnswerd = false;

					// A repeated pick is ignored. ms_iOrderDraw keeps the box index so that undo
					// can clear its flag. The question counts as answered only once every slot is
					// filled.
					if ( !ms_bOrderSelected[ms_iSelectedAnswer] )
					{
						ms_bOrderSelected[ ms_iSelectedAnswer ] = true;
						ms_iOrderSelected[ ms_iOrderIndex ] = ms_iAnswerID[ ms_iSelectedAnswer ];


						ms_iOrderDraw[ ms_iOrderIndex ] = ms_iSelectedAnswer;
						ms_iOrderIndex++;


						if ( ms_iOrderIndex >= ms_iOrderSelected.length ) ms_bQuestionAnswerd = true;
					}
				}

				if ( ms_bQuestionAnswerd )
				{
					ms_iAnswerBlinkFrames++;
					if ( ( System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 0 )
					{

						Main.RequestStateChange(12);
					}
				}
				else
				{
					// Challenges 0, 1, 5 and 11 draw from the player's time bank; running out sets
					// ms_iNumQuestion to CHAL_NUMQ, which ends the whole challenge at the 5/13
					// step. In challenge 15 running out disqualifies only that player. Every other
					// challenge uses the per-question CHAL_TIME. Elapsed time is clamped to the
					// limit. "Running out" means less than a quarter is left: with 20000 ms it
					// starts under 5000 ms.
					ms_lChoiceElapsedTime = ( System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime );
					switch ( ms_iGameChallenge )
					{
					case 0:
					case 1:
					case 5:
					case 11:

						if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_iNumQuestion = CHAL_NUMQ[ms_iGameChallenge];
							Main.RequestStateChange(14);
						}
						ms_bTimeRunningOut = ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime ) < ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2 );
						break;
					case 15:

						if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
						{
							ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
							ms_bDisqualified[ms_iAnsweringPlayer] = true;
							Main.RequestStateChange(14);
						}
						ms_bTimeRunningOut = ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] - ms_lChoiceElapsedTime ) < ( ms_lTotalBuildedTime[ms_iAnsweringPlayer] >> 2 );
						break;
					default:

						if ( ms_lChoiceElapsedTime >= CHAL_TIME[ms_iGameChallenge])
						{
							ms_lChoiceElapsedTime = CHAL_TIME[ms_iGameChallenge];

							Main.RequestStateChange(14);
						}

						ms_bTimeRunningOut = ( CHAL_TIME[ms_iGameChallenge] - ms_lChoiceElapsedTime ) < ( CHAL_TIME[ms_iGameChallenge] >> 2 );
						break;
					}

					if ( ( Main.ms_iFrame % 40 ) == 0 && ms_bTimeRunningOut  ) SndManager.PlaySound( ( byte ) 9 , 0 );

					ms_iCurrentQuestionValue = 0;
					if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 0 )
					{
						ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][0];
					}
					else if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 3  )
					{
						ms_iCurrentQuestionValue = CHAL_POINTS[ms_iGameChallenge][Math.min(ms_iCorrectCombo[ms_iAnsweringPlayer], CHAL_POINTS[ms_iGameChallenge].length-1 )];
					}
					else if ( CHAL_REWARDTYPE[ms_iGameChallenge] == 2 || CHAL_REWARDTYPE[ms_iGameChallenge] == 5 )
					{
						// Value decreases with elapsed time, rounded down to tens
						ms_iCurrentQuestionValue = (int)( CHAL_POINTS[ms_iGameChallenge][0] - ( ( CHAL_POINTS[ms_iGameChallenge][0] *  ms_lChoiceElapsedTime ) / CHAL_TIME[ms_iGameChallenge] ) );
						ms_iCurrentQuestionValue = (( ms_iCurrentQuestionValue / 10 ) * 10);
						if ( ms_iCurrentQuestionValue < 0 ) ms_iCurrentQuestionValue = 0;

					}

					if ( ms_iGameChallenge == 2 && ms_bGambling )
					{
						ms_iCurrentQuestionValue = ms_iGamblingPnts;
					}


				}
				break;
			case 12:

				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 1800)
				{

					Main.RequestStateChange(13);
				}

				break;

			case 14:

				if ((System.currentTimeMillis() - ms_iStateInitTime + ms_lStatePausedTime) > 1000) Main.RequestStateChange(5);

				break;

			// Themes already chosen are marked 1 and skipped. At least one must still be unchosen,
			// or the skip loop never ends.
			case 17:

				if ( !Main.ms_bFadingIn )
				{

					if ( ms_bChoosingTheme )
					{
						// Theme cycling steps every 1500 ms, or every 100 ms in challenge 2.
						int iTime = 1500;
						if( ms_iGameChallenge == 2 )
							iTime = 100;

						if ( System.currentTimeMillis() - ms_iStateInitTime > iTime )
						{
							ms_iGameThemes[0] = ( ms_iGameThemes[0] + 1 ) % CHOOSETHEME_TRIANGLES.length;

							while ( ms_iChoosedTheme[ms_iGameThemes[0]] == 1 )
								ms_iGameThemes[0] = ( ms_iGameThemes[0] + 1 ) % CHOOSETHEME_TRIANGLES.length;


							ms_iStateInitTime = System.currentTimeMillis();
						}
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
						{
							ms_iStateInitTime = System.currentTimeMillis();
							ms_iChoosedTheme[ms_iGameThemes[0]] = 1;
							ms_bChoosingTheme = false;
						}
					}
					else
					{
						if ( System.currentTimeMillis() - ms_iStateInitTime > 2000 ) Main.ms_bFadingOut = true;
						if ( Main.ms_bFadingOutFinished)
						{
							SetRoundQuestions();
							Main.RequestStateChange(22);
						}
					}
				}
				break;


			case 18:

				if ( ms_bSectSelectGuide )
				{
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
					{

						// The text counts as fully shown once the talk frame reaches half its
						// length, e.g. frame 40 for an 80-character text. The first press
						// completes the text and the next press turns the page.
						if ( ms_iBuzzTalkFrame < Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ].length() >>1 )
							ms_iBuzzTalkFrame = Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ].length() >> 1;
						else
						{
							ms_iSectSelectPage++;
							ms_iBuzzTalkFrame = 0;

							if ( ms_iSectSelectPage == SECTSEL_TXTID.length )
							{
								ms_bSectSelectGuide = false;
								ms_iSectSelectFrame = 0;
							}
							else
								SetBuzzSpeech( Main.ms_vTextMisc[ SECTSEL_TXTID[ms_iSectSelectPage] ] );
						}
					}
				}
				else
				{

					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						Main.RequestStateChange(20);
					}
					// The stage wraps within the world's challenges: with 3 challenges, going left
					// from stage 0 gives 2. Worlds cycle from 0 to ms_iUnlockedWorld, and world 0
					// starts at stage 1.
					int iNumChals = GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length;

					if ( GAMEMODE_CHALLENGE[ms_iGameMode][ms_iGameWorld].length > 1 )
					{
						if ( Game.GameKeyPressed( ( byte ) 0 , true ) || Game.GameKeyPressed( ( byte ) 11 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = ( ms_iGameStage + iNumChals- 1 ) % iNumChals;
						}
						else if ( Game.GameKeyPressed( ( byte ) 1 , true ) || Game.GameKeyPressed( ( byte ) 17 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameStage = ( ms_iGameStage + 1 ) % iNumChals;
						}
					}



					if ( ms_iUnlockedWorld > 0 )
					{
						if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) )
						{
							ms_iSectSelectFrame = 0;

							ms_iGameWorld--;

							if ( ms_iGameWorld < 0 ) ms_iGameWorld = ms_iUnlockedWorld;

							ms_iGameStage = 0;
							if ( ms_iGameWorld == 0 ) ms_iGameStage = 1;
						}

						else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) )
						{
							ms_iSectSelectFrame = 0;
							ms_iGameWorld++;

							if ( ms_iGameWorld > ms_iUnlockedWorld ) ms_iGameWorld = 0;

							ms_iGameStage = 0;

							if ( ms_iGameWorld == 0 ) ms_iGameStage = 1;
						}
					}

				}
				ms_iSectSelectFrame++;
				ms_iBuzzTalkFrame++;

				break;


			case 20:
				if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || ms_iIntroTxt_X < -480 || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					Main.RequestStateChange( 21 );
					ModeMenu.ms_iSportsText_X = 960;
				}
				break;
			case 21:
				// Input is taken only after the background fade ends, and the talk frame restarts
				// exactly when it does.
				if ( ms_iSpBgFrame == SPBG_FADEOFF_FRAMES ) 	ms_iBuzzTalkFrame = 0;

				if ( ms_iSpBgFrame  > SPBG_FADEOFF_FRAMES && ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true  ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					if ( ms_iBuzzTalkFrame  < ( ms_zSpeechText[0] ).length() )
						ms_iBuzzTalkFrame = ( ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < SECTION_RULES_TXT[ms_iGameChallenge].length-1 )
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == SECTION_RULES_TXT[ms_iGameChallenge].length-1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[ SECTION_RULES_TXT[ms_iGameChallenge][ms_iSpeechPage] ] );
						}
						else  Main.ms_bFadingOut = true;
					}
				}

				if ( Main.ms_bFadingOutFinished)
				{
					Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge] );
				}
				break;

			case 22:

				// For challenge 15 every score is first raised to at least 300. That keeps
				// ms_iFinalBestScore above zero, so the division below is defined as long as there
				// is at least one contestant. The time dealt is 40000 ms scaled by score against
				// the best: with a best of 1200, a score of 300 gets 40000 * 300 / 1200 = 10000
				// ms. The product is computed in int, so scores must stay below 53687 for it to
				// fit.
				if ( !Main.ms_bFadingIn )
				{

					Main.RequestStateChange(1);
					if ( ms_iGameChallenge == 5 )
					{
						Main.RequestStateChange(26 );
					}
					else if ( ms_iGameChallenge == 2 )
					{
						if ( ms_iRoundScore[ ms_iAnsweringPlayer ] >= 200 )
							Main.RequestStateChange(25);
					}
					else if ( ms_iGameChallenge == 15 )
					{
						ms_iFinalBestScore = 0;

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( ms_iTotalScore[i] < 300 ) ms_iTotalScore[i] = 300;
						}

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							ms_lTotalBuildedTime[i] = 0;
						}

						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							if ( ms_iTotalScore[i] > ms_iFinalBestScore )
							{
								ms_iFinalBestScore = ms_iTotalScore[i];
								ms_iFinalBestPlayer = i;
							}
						}

						// Time is dealt in proportion to each score against the best one
						for ( int i = 0 ; i < ms_iNumContestants ; i++ )
						{
							ms_lFinalTimeDealed[i] = 40000 * ms_iTotalScore[i] / ms_iFinalBestScore;
						}

						Main.RequestStateChange(28);
						ms_bFinalTimeDealed[0] = true;
					}
				}
				break;

			// Waits for the answer boxes to leave the screen. Modes other than 1 go to the results
			// speech once all rounds are played.
			case 23:

				if ( ModeQuiz.ms_iIntroAnswerOffsetX[3] <= -480 && !Main.ms_bFadingOut )
				{
					ms_iGameRound++;

					if ( ms_iGameMode != 1 && ms_iNumRounds <= ms_iGameRound )
						Main.RequestStateChange(30);
					else Main.ms_bFadingOut = true;
				}

				if ( Main.ms_bFadingOutFinished )
				{
					if ( ms_iGameMode == 1 )
					{
						if ( CHAL_INITSTATE[ms_iGameChallenge] != 22 && ms_iGameRound < CHAL_ROUNDS[ms_iGameChallenge] )
							Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
						else Main.RequestStateChange(65);
					}
					else Main.RequestStateChange(CHAL_INITSTATE[ms_iGameChallenge]);
				}
				break;

			// Pie selection
			case 24:

				// The pie animation runs for 60 frames with a vibration at frame 5. In mode 2,
				// with at most one active contestant left, the round ends and every player not
				// disqualified gets 2000 bonus points.
				if ( ms_bPieSelected )
				{
					ms_iPieFrame++;

					if ( ms_iPieFrame == 5 ) Game.VibrationStart( 120 );

					if ( ms_iPieFrame > 60 )
					{
						if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] )
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
						}
						else
						{

							ms_iSelectedAnswer = -1;
							ms_iBestAnswerPlayer = -1;
							ms_iBestAnswerScore = 0;

							Main.RequestStateChange(1);

						}
						if ( ms_iGameMode == 2 && ms_iNumActiveContestant <= 1 )
						{
							ms_iNumRounds = ms_iGameRound;
							Main.RequestStateChange(23);
							for ( int i = 0 ; i < 4 ; i++ )
							{
								if ( !ms_bDisqualified[i] )
								{
									ms_iRoundScore[i] += 2000;
									ms_iTotalScore[i] += 2000;
								}
							}
						}
					}
				}
				else if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) ) || ( ( System.currentTimeMillis() - ( ms_lPieInitTime + ms_lStatePausedTime )  > 5000 ) && ms_iGameChallenge == 6 ) )
				{

					// In challenge 12 the pie costs a life instead of giving points, and a player
					// with no lives left is disqualified.
					if ( ms_iGameChallenge == 12 )
					{
						ms_iPieLives[ms_iPieIndex]--;

						if ( ms_iPieLives[ms_iPieIndex] == 0 )
						{
							ms_bDisqualified[ms_iPieIndex] = true;
							ms_iNumActiveContestant--;
						}
					}
					else
					{

						// Pie scores can be negative, so both scores are held at 0.
						ms_iRoundScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];

						if ( ms_iRoundScore[ms_iAnsweringPlayer] < 0 ) ms_iRoundScore[ms_iAnsweringPlayer] = 0;

						ms_iTotalScore[ms_iAnsweringPlayer] += ms_iPieScore[ms_iPieIndex];

						if ( ms_iTotalScore[ms_iAnsweringPlayer] < 0 ) ms_iTotalScore[ms_iAnsweringPlayer] = 0;
					}
					ms_bPieSelected = true;

				}
				break;

			// Gambling
			case 25:

				// Answer boxes slide out one by one, box i starting after frame 4*i. An offset of
				// 0 becomes -1 and then doubles each frame, reaching -512 after 9 more frames,
				// which passes -480.
				if ( ms_iGamblingMode == 0 )
				{
					int SPEED = 1;
					for ( int i = 0 ; i < 4 ; i++ )
					{
						if ( Main.ms_iStateFrames > i*4 )
						{
							if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] == 0 ) ModeQuiz.ms_iIntroAnswerOffsetX[i] = -1;
							else if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] > -480 )
							{
								for ( int j = 0 ; j < SPEED ; j++ )
								{
									ModeQuiz.ms_iIntroAnswerOffsetX[i] = ModeQuiz.ms_iIntroAnswerOffsetX[i] << 1;
								}
							}
						}
					}

					if ( ModeQuiz.ms_iIntroAnswerOffsetX[3] <= -480 )
					{
						ms_iGamblingMode = 1;
					}
				}
				else if ( ms_iGamblingMode == 1 )
				{
					if ( Menu.ms_iExtraX == 0 )
					{
						Menu.Run();

						if ( Menu.ms_bSelected )
						{
							if ( Menu.ms_iMarkedOption == 1 )
								ms_iGamblingMode = 2;
							else Main.RequestStateChange(1);

						}
					}
				}
				else
				{
					// Acts on the first frame an arrow is held. Further steps come only once the
					// hold passes RESET_KEY_FRAMES frames, and then every frame. The counter goes
					// back to 0 as soon as no arrow key is held.
					if ( ms_iKeyPressedFrames == 0 || ms_iKeyPressedFrames > RESET_KEY_FRAMES )
					{
						if ( Game.GameKeyPressed( ( byte ) 3 , false ) ||  Game.GameKeyPressed( ( byte ) 15 , false ) || Game.TouchScreenPressed( 450 , ms_iArrowY1-30 , 480 , ms_iArrowY1+30 , false ) )
						{
							// The first raise is 200 and later raises are 100. When 100 or less
							// would be left above the stake, the stake becomes the whole round
							// score. With 450 the steps are 0, 200, 300, 400, 450.
							if ( ms_iRoundScore[ms_iAnsweringPlayer] - ModeQuiz.ms_iGamblingPnts > 100 )
							{
								if ( ModeQuiz.ms_iGamblingPnts == 0 )
									ModeQuiz.ms_iGamblingPnts += 200;
								else   ModeQuiz.ms_iGamblingPnts += 100;
							}
							else ModeQuiz.ms_iGamblingPnts = ms_iRoundScore[ms_iAnsweringPlayer];

							if ( ModeQuiz.ms_iGamblingPnts > 9999 ) ModeQuiz.ms_iGamblingPnts = 9999;

							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();
						}
						else if ( Game.GameKeyPressed( ( byte ) 2 , false ) ||  Game.GameKeyPressed( ( byte ) 13 , false )|| Game.TouchScreenPressed( ms_iArrowX1-15 , ms_iArrowY2-30 , ms_iArrowX1+15 , ms_iArrowY2+30 , false ) )
						{

							// Lowering mirrors raising: from 200 the stake drops to 0, otherwise
							// by 100, and at 100 or less it goes to 0.
							if ( ModeQuiz.ms_iGamblingPnts > 100 )
							{
								if ( ModeQuiz.ms_iGamblingPnts ==  200 )
									ModeQuiz.ms_iGamblingPnts -= 200;
								else  ModeQuiz.ms_iGamblingPnts -= 100;
							}
							else  ModeQuiz.ms_iGamblingPnts = 0;

							Game.ms_iPointerX = -1;
							Game.ms_iPointerY = -1;

							Game.ResetKeys();

						}
					}

					ms_iKeyPressedFrames++;

					if ( !Game.GameKeyPressed( ( byte ) 3 , false ) && !Game.GameKeyPressed( ( byte ) 15 , false ) && !Game.GameKeyPressed( ( byte ) 2 , false ) && !Game.GameKeyPressed( ( byte ) 13 , false ) ) ms_iKeyPressedFrames = 0;

					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						// A zero stake leaves gambling off, so the normal question value applies.
						if ( ms_iGamblingPnts > 0 ) ms_bGambling = true;
						Main.RequestStateChange(1);
					}

				}

				break;

			// Bomb length selection
			case 26:

				if ( Menu.ms_iExtraX == 0 )
				{
					Menu.Run();

					if ( Menu.ms_bSelected )
					{
						Main.RequestStateChange(1);
						// With the three BOMB_TEXTID entries the marked option is 0 to 2. That
						// gives 2 to 4 required answers and a fuse of 8000, 10000 or 12000 ms plus
						// the elapsed time already counted. BOMB_POINTS is indexed by this value
						// at 470, so it needs at least 5 entries.
						ms_iBombMinQuestions = Menu.ms_iMarkedOption+2;
						ms_lBombTime = (long)(8000+ (Menu.ms_iMarkedOption*2000))+ms_lChoiceElapsedTime;
						ms_lBombMaxTime = ms_lBombTime;

					}
				}
				// The time bank keeps running while the bomb length is chosen; if it runs out
				// here, the round ends.
				ms_lChoiceElapsedTime = ( System.currentTimeMillis() - ms_iStateInitTime - ms_lStatePausedTime );

				if ( ms_lChoiceElapsedTime >= ms_lTotalBuildedTime[ms_iAnsweringPlayer] )
				{
					ms_lChoiceElapsedTime = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
					ModeQuiz.ms_iIntroAnswerOffsetX[3] = -480;
					Main.RequestStateChange(23 );
				}



				break;

			// Points steal
			case 27:

				ms_iPntStealFrame++;

				if ( ms_iPntStealState == 0 )
				{
					if ( Game.GameKeyPressed( ( byte ) 3 , true ) ||  Game.GameKeyPressed( ( byte ) 15 , true ) )
					{
						// The victim skips the best answering player, wrapping both ways. This
						// needs at least two contestants, or the skip loop never ends.
						ms_iPntStealVictim = ( ms_iPntStealVictim + 1 ) % ms_iNumContestants;

						while ( ms_iPntStealVictim == ms_iBestAnswerPlayer ) ms_iPntStealVictim = ( ms_iPntStealVictim + 1 ) % ms_iNumContestants;
					}
					else  if ( Game.GameKeyPressed( ( byte ) 2 , true ) ||  Game.GameKeyPressed( ( byte ) 13 , true ) )
					{
						ms_iPntStealVictim = ( ms_iPntStealVictim + ms_iNumContestants - 1 ) % ms_iNumContestants;

						while ( ms_iPntStealVictim == ms_iBestAnswerPlayer ) ms_iPntStealVictim = ( ms_iPntStealVictim + ms_iNumContestants - 1 ) % ms_iNumContestants;
					}
					if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) )
					{
						ModeQuiz.ms_iBuzzCommentFrame = ModeQuiz.ms_zSpeechText[0].length();
						ms_iPntStealState = 1;
						ms_iPntStealFrame = 0;

						// At most 500 points move, and never more than the victim's total.
						if ( ms_iTotalScore[ms_iPntStealVictim] < 500 ) ms_iPntStealedPnts = ms_iTotalScore[ms_iPntStealVictim];
						else ms_iPntStealedPnts = 500;

						ms_iTotalScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;
						ms_iRoundScore[ms_iBestAnswerPlayer] += ms_iPntStealedPnts;

						ms_iTotalScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
						ms_iRoundScore[ms_iPntStealVictim] -= ms_iPntStealedPnts;
					}
				}
				else
				{
					if ( ms_iPntStealState == 1 && ms_iPntStealFrame > 60 )
					{
						if ( ms_iNumQuestion >= CHAL_NUMQ[ms_iGameChallenge] ) {

							Main.RequestStateChange(23);
						}
						else
						{
							Main.RequestStateChange(1);
							ms_iSelectedAnswer = -1;
							ms_iBestAnswerPlayer = -1;

							ms_lBestAnswerMillics = 60000;

						}
					}
				}

				break;

			case 28:

				int SPEED = 1;
				for ( int i = 0 ; i < 4 ; i++ )
				{
					if ( Main.ms_iStateFrames > i*4 )
					{
						if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] == 0 ) ModeQuiz.ms_iIntroAnswerOffsetX[i] = -1;
						else if ( ModeQuiz.ms_iIntroAnswerOffsetX[i] > -480 )
						{
							for ( int j = 0 ; j < SPEED ; j++ )
							{
								ModeQuiz.ms_iIntroAnswerOffsetX[i] = ModeQuiz.ms_iIntroAnswerOffsetX[i] << 1;
							}
						}
					}
				}

				if ( ModeQuiz.ms_iBuzzCommentSt == 0 )
				{
					if ( Game.GameKeyPressed( ( byte ) 4 , true )
							|| Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || ModeQuiz.ms_iBuzzCommentFrame > ModeQuiz.ms_zSpeechText.length+60 )
					{
						ModeQuiz.ms_iBuzzCommentSt = 1;
						ModeQuiz.ms_iBuzzCommentFrame = 0;

					}
				}
				else if ( ModeQuiz.ms_iBuzzCommentSt == 1 )
				{
					if ( ms_iTotalScore[ms_iAnsweringPlayer] == 0 )
					{
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 5000;
						Main.RequestStateChange(1);
					}
					// Convert the remaining score into time step by step
					ms_lTotalBuildedTime[ms_iAnsweringPlayer] += ( ms_lFinalTimeDealed[ms_iAnsweringPlayer] - ms_lTotalBuildedTime[ms_iAnsweringPlayer] ) / 5;
					ms_iTotalScore[ms_iAnsweringPlayer] -= ms_iTotalScore[ms_iAnsweringPlayer] / 5;

					if ( ms_iTotalScore[ms_iAnsweringPlayer] < 5 )
					{
						ms_iTotalScore[ms_iAnsweringPlayer] = 0;
						ms_lTotalBuildedTime[ms_iAnsweringPlayer] = ms_lFinalTimeDealed[ms_iAnsweringPlayer];
						ms_lMaxBuildedTime[ms_iAnsweringPlayer] = ms_lTotalBuildedTime[ms_iAnsweringPlayer];
						Main.RequestStateChange(1);
					}
				}
				break;

			// Buzz comment
			case 29:
				// A first press completes the text if less than half of it is shown.
				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
				{
					if ( ms_iBuzzCommentFrame * 2 < ms_zSpeechText[0].length() )
						ms_iBuzzCommentFrame =  ms_zSpeechText[0].length();
					else
						Main.RequestStateChange( ms_iBuzzCommentNextSt );
				}
				break;

			case 30:

				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) )
				{

					if ( Main.ms_iStateFrames < ( ModeQuiz.ms_zSpeechText[0] ).length() )
						Main.ms_iStateFrames = ( ModeQuiz.ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < RESULTS_TEXTIDS.length -1 )
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == RESULTS_TEXTIDS.length -1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[RESULTS_TEXTIDS[ms_iSpeechPage]] );
						}
						else if ( ms_iScrollX == 0 ) Main.RequestStateChange(31);
					}
				}

				break;

			// Results screen
			case 31:

				// States 0 and 2 slide a panel up by 23 per frame to y = 133. States 1 and 3 hold
				// for 40 frames. Mode 2 always counts as a win; mode 0 counts as a win only with a
				// medal.
				ms_iResultsFrame++;

				ms_iResultsColor1 = SPBG_COLORS[ms_iGameColor][0];
				ms_iResultsColor2 = SPBG_COLORS[ms_iGameColor][1];

				boolean bWin = false;

				if ( ms_iGameMode == 2 ) bWin = true;
				else if ( ms_iGameMode == 0 && ms_iMedal > -1 ) bWin = true;

				if ( ms_iResultsState == 0 || ms_iResultsState == 2 )
				{
					ms_iResultsPosY -= 23;
					if ( ms_iResultsPosY < 133 )
					{
						ms_iResultsPosY = 133;
						ms_iResultsFrame = 0;
						ms_iResultsState++;
					}
				}
				else if ( ms_iResultsState == 1 || ms_iResultsState == 3 )
				{
					if ( ms_iResultsFrame < 40)
					{
						if ( ms_iResultsState == 3  )
						{
							if ( bWin )
							{
								// The blend factor is 255 * frame / 40, e.g. 127 at frame 20.
								ms_iResultsColor1 = GfxManager.GetBlendedColor( 0xffffff, SPBG_COLORS[ms_iGameColor][0] , 255 * ms_iResultsFrame / 40  );
								ms_iResultsColor2 = GfxManager.GetBlendedColor( 0xffffff, SPBG_COLORS[ms_iGameColor][1]  , 255 * ms_iResultsFrame / 40  );
							}
							else
							{
								ms_iResultsColor1 = GfxManager.GetBlendedColor( SPBG_COLORS[ms_iGameColor][0] , 0x333333, 255 * ms_iResultsFrame / 40  );
								ms_iResultsColor2 = GfxManager.GetBlendedColor( SPBG_COLORS[ms_iGameColor][1]  , 0x333333, 255 * ms_iResultsFrame / 40  );
							}
						}
					}
					else
					{
						if ( ms_iResultsState == 1 )
						{
							ms_iResultsPosY = 700;
							ms_iResultsFrame = 0;
							ms_iResultsState++;
						}

						if ( ms_iResultsState == 3 && !bWin ){

							ms_iResultsColor1 = 0x333333;
							ms_iResultsColor2 = 0x333333;
						}

						if ( ms_iResultsState == 3 && ms_iResultsFrame > 40 )
						{
							ms_iResultsFrame = 0;


							if ( ModeMenu.ms_iNumAchievements > 0  )
							{

								ms_iResultsState = 4;

								// Scanning downward leaves the lowest flagged index in
								// ms_iAchievementID. The flag and ms_iNumAchievements must be kept
								// in step.
								for ( int i = ModeMenu.ms_bNewAchievements.length-1 ; i > 0 ; i-- )
								{
									if ( ModeMenu.ms_bNewAchievements[i] ) ModeMenu.ms_iAchievementID = i;
								}

								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
								ModeMenu.ms_iNumAchievements--;
							}
							else ms_iResultsState = 5;
						}
					}
				}

				if ( ms_iResultsState > 3 && !bWin ){

					ms_iResultsColor1 = 0x333333;
					ms_iResultsColor2 = 0x333333;
				}

				if ( ms_iResultsState == 4 )
				{
					if ( ms_iResultsFrame > 10 )
					{
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  )
						{
							ms_iResultsFrame = 0;


							if ( ModeMenu.ms_iNumAchievements > 0  )
							{

								ms_iResultsState = 4;

								for ( int i = ModeMenu.ms_bNewAchievements.length-1 ; i > 0 ; i-- )
								{
									if ( ModeMenu.ms_bNewAchievements[i] ) ModeMenu.ms_iAchievementID = i;
								}

								ModeMenu.ms_bNewAchievements[ModeMenu.ms_iAchievementID] = false;
								ModeMenu.ms_iNumAchievements--;
							}
							else ms_iResultsState = 5;
						}
					}

				}

				if ( !Main.ms_bFadingOut && ms_iResultsState == 5 )
				{

					if ( ms_iResultsFrame > 10 )
					{
						if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  )
						{
							if ( ms_iMedal > -1 && ms_bShowNewUnlockedGame )
							{
								ms_iResultsFrame = 0;
								ms_iResultsState = 6;
								ms_bShowNewUnlockedGame = false;
							}
							else
								Main.ms_bFadingOut = true;
						}

						if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) || Game.TouchScreenPressed( ms_iArrowX1-30 , ms_iArrowY1-30 , ms_iArrowX1+30 , ms_iArrowY1+30 , true ) )
						{
							// Adding the length keeps the index non-negative before the modulo.
							ms_iPage = ( ms_iPage - 1 + STATS_TXT[ms_iGameMode].length ) % STATS_TXT[ms_iGameMode].length;
						}
						else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) || Game.TouchScreenPressed( ms_iArrowX2-30 , ms_iArrowY2-30 , ms_iArrowX2+30 , ms_iArrowY2+30 , true ) )
						{
							ms_iPage = ( ms_iPage + 1 ) % STATS_TXT[ms_iGameMode].length;
						}
					}

					ms_iStatsFrame = Math.min( ms_iResultsFrame , 6 );

					if ( ms_iStatsFrame == 6 ) ms_iStatsTxtFrame++;

					// The stats panel grows over 6 frames to 360 by 600, e.g. 180 by 300 at frame
					// 3; its text starts counting once it is full size.
					ms_iStatsSizeX =  ms_iStatsFrame * 360 / 6;
					ms_iStatsSizeY =  ms_iStatsFrame * 600 / 6;

				}

				if ( !Main.ms_bFadingOut && ms_iResultsState == 6 )
				{
					if ( ms_iResultsFrame > 10 &&( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )  ))
					{
						Main.ms_bFadingOut = true;
					}
				}

				if ( Main.ms_bFadingOutFinished)
				{
					if ( ms_iGameMode == 1 )
					{
						Main.RequestStateChange(65);
					}
					else if ( Main.ms_iState == 31 )
					{
						Main.RequestStateChange(19);
					}
				}

				break;



			case 33:
			case 34:

				if ( ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					short[] TXT = null;
					if ( Main.ms_iState == 33 ) TXT = SINGLEINTRO_TEXTIDS;
					else TXT = MULTIPINTRO_TEXTIDS;

					if ( ms_iBuzzTalkFrame < ( ms_zSpeechText[0] ).length() )
						ms_iBuzzTalkFrame = ( ms_zSpeechText[0] ).length();
					else
					{
						if ( ms_iSpeechPage < TXT.length-1 )
						{
							ms_iBuzzTalkFrame = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == TXT.length-1 ) ms_bLastSpeechPage = true;
							SetBuzzSpeech( Main.ms_vTextMisc[ TXT[ms_iSpeechPage] ] );
						}
						else  Main.ms_bFadingOut = true;
					}
				}
				if ( Main.ms_bFadingOutFinished)
				{
					Main.RequestStateChange( 19 );
				}
				break;
			case 50:

				if (( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true ) || Game.TouchScreenPressed( 0 , 0 , 480 , 800 , true ) ) )
				{
					if (  Main.ms_iStateFrames < ms_zSpeechText[0].length() )
						Main.ms_iStateFrames = ms_zSpeechText[0].length();
					else
					{
						if ( ms_iSpeechPage < GOODENDING_TXTIDS.length-1 )
						{
							Main.ms_iStateFrames = 0;
							ms_iSpeechPage++;

							if ( ms_iSpeechPage == GOODENDING_TXTIDS.length-1 ) ms_bLastSpeechPage = true;
							// The page count comes from GOODENDING_TXTIDS, so BADENDING_TXTIDS
							// needs at least as many entries.
							SetBuzzSpeech( Main.ms_vTextMisc[ ms_bGoodEnding ? GOODENDING_TXTIDS[ms_iSpeechPage] : BADENDING_TXTIDS[ms_iSpeechPage] ] );
						}
						else ms_iAnnouncerX++;
					}
				}

				// Once started, the announcer slides out faster every frame
				if ( ms_iAnnouncerX > 240 )
				{
					// Each step grows by a third of the distance past 240 plus one, so the slide
					// speeds up until it passes 540.
					ms_iAnnouncerX += ( ms_iAnnouncerX - 240 ) /3 + 1;

					if ( ms_iAnnouncerX > 540 ) {

						if ( ms_iGameMode == 2  )
						{
							Main.RequestStateChange(51);
						}
						else

							Main.RequestStateChange(65 );

					}
				}
				break;

			case 51:

				if ( Game.GameKeyPressed( ( byte ) 4 , true ) || Game.GameKeyPressed( ( byte ) 5 , true ) || Game.GameKeyPressed( ( byte ) 14 , true )    )
					Main.RequestStateChange(65 );

				else if ( Game.GameKeyPressed( ( byte ) 2 , true ) || Game.GameKeyPressed( ( byte ) 13 , true ) )
				{
					ms_iPage = ( ms_iPage - 1 + STATS_TXT[1].length ) % STATS_TXT[1].length;
				}
				else if ( Game.GameKeyPressed( ( byte ) 3 , true ) || Game.GameKeyPressed( ( byte ) 15 , true ) )
				{
					ms_iPage = ( ms_iPage + 1 ) % STATS_TXT[1].length;
				}

				break;
			default:

				break;
			}

			if ( ms_iGameChallenge == 5 )
			{
				if ( ms_iBombExpState == 0 )
				{
					if ( Main.ms_iState == 11 )
					{
						// The fuse width shrinks with the remaining fuse time; at 0 or less the
						// bomb explodes for -200 points and empties the time bank.
						ms_iBombClipW = (int)(( ( ms_iBombGfxW-ms_iBombGfxH) * ( ms_lBombTime - ms_lChoiceElapsedTime ) ) /ms_lBombMaxTime);

						if ( ms_iBombClipW <= 0 )
						{
							ms_iBombExpFrame = 0;
							ms_iBombExpSize = 40;
							ms_iBombExpInc = 40;
							ms_iBombExpState = 1;
							ms_iNewPoints[ ms_iAnsweringPlayer ] = -200;
							ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
							ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;

							Game.VibrationStart( 240 );
							ms_lTotalBuildedTime[ms_iAnsweringPlayer] = 0;

						}
					}
				}
				else if ( ms_iBombExpState == 1 )
				{
					// The explosion grows by 40, 39, 38 and so on, so it peaks after 40 frames and
					// then shrinks.
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}


			}

			if ( ms_iGameChallenge == 11 )
			{
				if ( ms_iBombExpState == 0 )
				{
					if ( Main.ms_iState == 14 )
					{
						ms_iBombExpFrame = 0;
						ms_iBombExpSize = 40;
						ms_iBombExpInc = 40;
						ms_iBombExpState = 1;
						ms_iNewPoints[ ms_iAnsweringPlayer ] = -500;
						ms_bNewPoints[ ms_iAnsweringPlayer ] = true;
						ms_iNewPointsFrame[ ms_iAnsweringPlayer ] = 0;
						Game.VibrationStart( 240 );
					}
				}
				else if ( ms_iBombExpState == 1 )
				{
					ms_iBombExpSize += ms_iBombExpInc;
					ms_iBombExpInc--;
					ms_iBombExpFrame++;
				}


			}



			// New points are shown for 20 frames before they are added, with scores held at 0. The
			// box is bumped at frames 20 and 21 and then falls back by 1 per frame.
			for ( int i = 0 ; i < ms_iNumContestants ; i++ )
			{
				if ( ms_bNewPoints[i] )
				{
					ms_iNewPointsFrame[i]++;
					if ( ms_iNewPointsFrame[i] == 1 ) ms_iNewPtsBoxY[i] = 0;
					if ( ms_iNewPointsFrame[i] == 20 )
					{
						ms_iRoundScore[i] += ms_iNewPoints[i];
						ms_iTotalScore[i] += ms_iNewPoints[i];
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
						ms_iNewPoints[i] = 0;

						if ( ms_iRoundScore[i] < 0 ) ms_iRoundScore[i] = 0;
						if ( ms_iTotalScore[i] < 0 ) ms_iTotalScore[i] = 0;

					}
					else if ( ms_iNewPointsFrame[i] == 21 )
					{
						ms_iNewPtsBoxY[i] += PLYDATA_SMALLBOX_H >> 2;
						ms_bNewPoints[i] = false;
					}
				}
				if ( ms_iNewPtsBoxY[i] > 0 ) ms_iNewPtsBoxY[i]--;
			}



			if ( Game.GameKeyPressed( ( byte ) 6, true )  && ms_bAllowMenuActivation && !Main.ms_bFadingIn && !Main.ms_bFadingOut && !Main.ms_bFadingOutFinished ){

				RequestMenuStateChange( 1 );

				// Only these timed states record a pause start, so only their timers leave out the
				// time spent in the menu.
				if ( Main.ms_iState == 11 || Main.ms_iState == 26 || Main.ms_iState == 24 )
					ms_lStatePausedStartTime = System.currentTimeMillis();
			}

			if ( ms_iGameMode == 2 && ModeMenu.ms_bCheatMode && ( Game.GameKeyPressed( ( byte )7,true ) || Game.TouchScreenPressed( 0 , 0 , 30 , 30 , true )) )  Main.RequestStateChange(19);
		}
		else
		{
			Menu.Run();

			if ( Menu.ms_bSelected )
			{
				switch (ms_iMenuState)
				{
				case 1:

					if ( Menu.ms_iMarkedOption == 0 )
					{
						if ( ( Main.ms_iState == 34 || Main.ms_iState == 33 || Main.ms_iState == 30 || Main.ms_iState == 18 ) && SndManager.ms_bSound ) PlayQuizMusic();


						RequestMenuStateChange( 0 );
						// The pause menu replaced the bomb length menu, so it is rebuilt on
						// resume.
						if (Main.ms_iState == 26)
						{
							Menu.InitTextMenu( BOMB_TEXTID, (short)240, (short)200, 0 , BOMB_TEXTID.length , 3 , 1 , 2 , 1 , 0 , 0  , ModeMenu.MENU_Y_SHRINKPIXELS );
						}
					}
					else if( Menu.ms_iMarkedOption == 2 + ( Game.VIBRATION_SUPPORTED ? 1 : 0 ) ) RequestMenuStateChange(2);

					else Menu.ms_bSelected = false;

					break;

				case 2:
					switch (Menu.ms_iMarkedOption)
					{
					case 0:	RequestMenuStateChange(1); break;
					case 1:	Main.RequestStateChange(65); break;
					default: break;
					}
					break;

				default:
					break;
				}
			}
			else if ( Menu.ms_bSubOptChanged )
			{

				// Must use the same index layout as the sub-options set when the pause menu is
				// built.
				int iOptIndex = 1;
				if( Menu.ms_iMarkedOption == iOptIndex ) {

					SndManager.ms_bSound = Menu.ms_iSubOption[ Menu.ms_iMarkedOption ] != 0;
					SndManager.ms_iSoundVolumeIndex = SndManager.SOUND_VOLUME.length-1;

					SndManager.StopSound();

				}
				iOptIndex++;
				if ( Game.VIBRATION_SUPPORTED )
				{
					if ( Menu.ms_iMarkedOption == iOptIndex )
					{
						Game.ms_bVibration = !Game.ms_bVibration;
						if ( Game.ms_bVibration ) Game.VibrationStart( 150 );
						MiscUtils.SaveData( 2 );
					}
					iOptIndex++;
				}
			}

		}
	}



}
