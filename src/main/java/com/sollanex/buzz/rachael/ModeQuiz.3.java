package com.sollanex.buzz.rachael;

public class ModeQuiz
	{
	////////////// GAME MODES
	static final byte[][][] GAMEMODE_CHALLENGE = { { { 1, 2, 4 }, new byte[ 1 ], { 3, 5 }, new byte[ 1 ], { 6, 7 } }, { { 0, 1,
		2, 3, 4, 5, 6, 7 } }, { { 8, 9, 13, 11, 10, 12, 14, 15 } } };

	static byte[][] ms_iGameMedals =
		{ new byte[ 3 ], new byte[ 1 ], new byte[ 2 ], new byte[ 1 ], new byte[ 2 ] };

	static int[] ms_iMultiMedals = new int[ 4 ];

	static final byte[][] CHAL_BLOCKS =
		{ { 1 }, { 1 }, { 1 }, new byte[ 1 ], { 1 }, { 1 }, { 1 }, { 1 }, { 1 }, new byte[ 1 ], { 1 }, new byte[ 1 ],
			{ 1 }, { 1 }, { 1 }, new byte[ 1 ] };

	static final byte[][] CHAL_TITLE =
		{ { 28, 29 }, { 30, 31 }, { 32, 33 }, { 34, 35 }, { 36, 37 }, { 38, 39 }, { 40, 41 }, { 42, 43 }, { 44, 45 },
			{ 46, 47 }, { 48, 49 }, { 50, 51 }, { 52, 53 }, { 42, 43 }, { 54, 55 }, { 56, 57 } };

	static final byte[] CHAL_INTROGFX =
		{ 30, 31, 32, 33, 34, 35, 36, 37, 32, 33, 34, 35, 36, 37, 38, 39 };

	static final byte[] CHAL_INTROSPR =
		{ 64, 65, 66, 67, 68, 69, 70, 71, 66, 67, 68, 69, 70, 71, 72, 73 };

	static final int[][] SECTION_RULES_TXT =
		{ { 59, 60 }, { 61, 62 }, { 63, 64 }, { 66, 67 }, { 68, 67 }, { 69, 70 }, { 71, 72, 73 }, { 74 }, { 75 },
			{ 76, 77 }, { 78, 79 }, { 80, 81 }, { 82, 83, 84 }, { 74 }, { 82, 85, 86 }, { 87, 88, 89, 90 } };

	// for bronze, silver, gold
	static final short[][] MEDAL_PNTS = { { 5, 7, 9 }, { 500, 1500, 3000 }, { 600, 900, 1200 }, { 600, 1200, 2400 },
		{ 600, 1200, 2400 }, { 400, 800, 1200 }, { 400, 800, 1200 }, { 400, 800, 1200 } };

	/**
	 * Besides the question count, the length of this table fixes FINAL_SECTION and
	 * MULTIPLAYER_SECTION. Its largest entry sizes the question buffers.
	 */
	static final short[] CHAL_NUMQ = { 80, 80, 2, 10, 10, 32, 6, 6, 2, 8, 6, 10, 10, 8, 6, 32 };

	static final int[] CHAL_TIME = { 30 * 1200, 50 * 1000, 10 * 1000, 10 * 1000, 30 * 1000, 20 * 1000, 10 * 1000,
		20 * 1000, 9 * 1000, 50 * 1000, 10 * 1000, 20 * 1000, 30 * 1000, 30 * 1000, 15 * 1000, 30 * 1000 };

	static final byte[] CHAL_ROUNDS = { 1, 1, 5, 1, 1, 1, 1, 1, 8, 1, 1, 3, 1, 1, 1, 1 };

	static final int[] CHAL_INITSTATE = { 22, 22, 17, 22, 22, 22, 22, 22, 17, 22, 22, 22, 22, 22, 22, 22 };

	static final byte[] CHAL_REWARDTYPE = { 0, 4, 0, 5, 2, 3, 0, 3, 0, 5, 0, 0, 2, 3, 2, 4 };

	static final byte[] CHAL_CHRONOTYPE = { 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1 };

	static final int[][] CHAL_POINTS =
		{ { 1 }, { 0, 100, 250, 500, 1000, 1500, 2500 }, { 100 }, { 400 }, { 400 }, new int[ 1 ], new int[ 1 ],
			{ 100, 150, 200, 250, 350, 500 }, { 200 }, { 400 }, { 400 }, { 500 }, { 100 }, { 300 }, new int[ 1 ],
			new int[ 1 ] };

	/**
	 * CHAL_NUMQ has 16 entries, so the last two indices, 14 and 15, are the final and multiplayer
	 * sections. Every per-challenge table in this class has to keep the same 16-entry order.
	 */
	static final byte FINAL_SECTION = (byte) ( ModeQuiz.CHAL_NUMQ.length - 2 );
	static final byte MULTIPLAYER_SECTION = (byte) ( ModeQuiz.CHAL_NUMQ.length - 1 );

	static final short[] HOTSEAT_HOTSPOTS = { 62, 120, 178, 236, 294, 352, 410 };

	static final short[] BOMB_POINTS = { 0, 0, 250, 500, 700 };
	static final int[] BOMB_SPARK_COLOR = { 16776960, 16759552, 16746496, 16724736 };

	static final int[][] BOMB_FUSECOORDS =
		{ { 86, 20 }, { 148, 4 }, { 196, 12 }, { 266, 38 }, { 310, 44 }, { 366, 34 }, { 412, 36 } };

	static int[] ms_iPieFaces = new int[ 6 ];
	static int[] ms_iPieScore = new int[ 6 ];
	static final int[][] PIE_COORDS =
		{ { 160, 213 }, { 320, 213 }, { 400, 427 }, { 320, 641 }, { 160, 641 }, { 80, 427 } };
	/**
	 * This table is paired index by index with PIE_COORDS and with the six-entry ms_iPieFaces and
	 * ms_iPieScore arrays.
	 */
	static final int[] PIE_POINTS = { -100, 100, -100, 300, -100, 200 };

	static int[] ms_iPieLives = new int[ 4 ];

	static final byte[][][] PICTURE_COORDS = new byte[ 10 ][][];

	static short[] ms_iOrderSelected = new short[ 4 ];
	static boolean[] ms_bOrderSelected = new boolean[ 4 ];
	static short[] ms_iOrderDraw = new short[ 4 ];

	static int RESET_KEY_FRAMES = 5;

	static boolean[] ms_bFinalTimeDealed = new boolean[ 4 ];
	static long[] ms_lFinalTimeDealed = new long[ 4 ];

	static final byte[] FINAL_BUZZ_TXTID = { 124, 125, 124, 125 };
	static final int[] CHOOSETHEME_TRICENTER = { 112, 67 };
	static final int[][] CHOOSETHEME_TRIANGLES =
		{ { 112, 7 }, { 165, 20 }, { 203, 67 }, { 191, 139 }, { 112, 175 }, { 30, 141 }, { 22, 67 }, { 60, 20 } };
	static final int[][] CHOOSETHEME_COLOR =
		{ { 8882135, 5724087 }, { 9474272, 6316208 }, { 9671651, 6513587 }, { 9869030, 6710966 },
			{ 10066409, 6908345 }, { 9869030, 6710966 }, { 9671651, 6513587 }, { 9474272, 6316208 },
			{ 8882135, 5724071 }, { 8684756, 5526692 } };

	/**
	 * There is one entry per triangle, so this array follows the length of CHOOSETHEME_TRIANGLES.
	 */
	static byte[] ms_iChoosedTheme = new byte[ ModeQuiz.CHOOSETHEME_TRIANGLES.length ];

	static final short[] SECTSEL_TXTID = { 135, 136, 137 };
	static boolean[][] ms_bBuzzCommented = new boolean[ 2 ][ 4 ];

	static final short[][] BG_LIGHTS2 =
		{ { 78, 492, 16, 8 }, { 94, 460, 14, 6 }, { 104, 430, 12, 6 }, { 118, 404, 10, 4 }, { 132, 382, 8, 2 },
			{ 144, 360, 8, 2 }, { 230, 506, 16, 8 }, { 226, 468, 14, 6 }, { 222, 436, 12, 6 }, { 220, 410, 10, 4 },
			{ 216, 384, 8, 2 }, { 216, 362, 8, 2 }, { 376, 486, 16, 8 }, { 350, 458, 14, 6 }, { 326, 428, 12, 6 },
			{ 310, 404, 10, 4 }, { 300, 382, 8, 2 }, { 288, 360, 8, 2 } };

	static int BGL_COLOR1 = 0xD3BE3F;
	static int BGL_COLOR2 = 0xC3B03A;
	static int BGL_COLOR3 = 0xAD9C33;
	static int BGL_COLOR4 = 0x8E8029;
	static int BGL_COLOR5 = 0x746721;
	static int BGL_COLOR6 = 0x5E531A;
	static int BGL_COLOR7 = 0x4D4415;
	static int BGL_COLOR8 = 0x37300E;
	static int BGL_COLOR9 = 0x251E08;

	/**
	 * Each row is the previous one with every entry advanced one shade, wrapping from 9 back to 1.
	 * The BGL_COLOR fields are not final, so their values are copied here when the class is
	 * initialised; changing them later leaves these tables untouched.
	 */
	static final int[][] BG_LIGHTS_COLORS1 =
		{ { BGL_COLOR1, BGL_COLOR4, BGL_COLOR7 }, { BGL_COLOR2, BGL_COLOR5, BGL_COLOR8 },
			{ BGL_COLOR3, BGL_COLOR6, BGL_COLOR9 }, { BGL_COLOR4, BGL_COLOR7, BGL_COLOR1 },
			{ BGL_COLOR5, BGL_COLOR8, BGL_COLOR2 }, { BGL_COLOR6, BGL_COLOR9, BGL_COLOR3 },
			{ BGL_COLOR7, BGL_COLOR1, BGL_COLOR4 }, { BGL_COLOR8, BGL_COLOR2, BGL_COLOR5 },
			{ BGL_COLOR9, BGL_COLOR3, BGL_COLOR6 } };

	static final int[][] BG_LIGHTS_COLORS2 =
		{ { BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR9 },
			{ BGL_COLOR2, BGL_COLOR4, BGL_COLOR5, BGL_COLOR3, BGL_COLOR8, BGL_COLOR1 },
			{ BGL_COLOR3, BGL_COLOR5, BGL_COLOR6, BGL_COLOR3, BGL_COLOR9, BGL_COLOR2 },
			{ BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR3, BGL_COLOR1, BGL_COLOR3 },
			{ BGL_COLOR5, BGL_COLOR7, BGL_COLOR8, BGL_COLOR3, BGL_COLOR2, BGL_COLOR4 },
			{ BGL_COLOR6, BGL_COLOR8, BGL_COLOR9, BGL_COLOR3, BGL_COLOR3, BGL_COLOR5 },
			{ BGL_COLOR7, BGL_COLOR9, BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6 },
			{ BGL_COLOR8, BGL_COLOR1, BGL_COLOR2, BGL_COLOR3, BGL_COLOR5, BGL_COLOR7 },
			{ BGL_COLOR9, BGL_COLOR2, BGL_COLOR3, BGL_COLOR3, BGL_COLOR6, BGL_COLOR8 } };

	static final int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[ 0 ] >> 1;

	static final int QBOX_Y = ModeQuiz.SCREEN_MARGIN_Y + 0;
	/**
	 * The box uses the same margin at the top and bottom of the 284-pixel band.
	 */
	static final int QBOX_HEIGHT = 284 - ModeQuiz.SCREEN_MARGIN_Y * 2;
	static final int QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[ 0 ] + 1;
	/**
	 * The half-gap is rounded down to a multiple of 8. A box height of 264 with a font height of
	 * 30 gives (234 >> 1) = 117, which becomes 112.
	 */
	static final int QUIZTEXT_SPORTSTEXT_Y =
		ModeQuiz.QBOX_Y + ( ( ModeQuiz.QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[ 2 ] ) >> 1 ) / 8 * 8;

	static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[ 0 ] + 284;
	static int ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[ 0 ] >> 2;
	static int ANSWERZONE_HEIGHT = 284 - GfxManager.FNT_HEIGHT[ 0 ] * 2;
	static int ANSWERBG_HEIGHT = ( ModeQuiz.ANSWERZONE_HEIGHT - ModeQuiz.ANSWERBG_SPACINGY ) / 3;

	// Grow the three answer boxes when the font does not fit in them
	static
		{
		if ( ModeQuiz.ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 )
			{
			// The shortfall must be read before ANSWERBG_HEIGHT is overwritten below. The zone
			// grows by three times the shortfall, and the top moves up by half of that, so the
			// growth is split above and below. For example, height 20 against a needed 24 gives a
			// zone 12 taller and a top 6 higher.
			ModeQuiz.ANSWERBG_Y -= ( ( GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 - ModeQuiz.ANSWERBG_HEIGHT ) * 3 ) >> 1;
			ModeQuiz.ANSWERZONE_HEIGHT +=
				( GfxManager.FNT_MAXHEIGHT[ 0 ] + 2 - ModeQuiz.ANSWERBG_HEIGHT ) * 3;
			ModeQuiz.ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[ 0 ] + 2;
			}
		}

	static final int[] TIMEBOX_HOTSPOTS = { 44, 84, 124, 164, 202 };

	static final short[] SINGLEINTRO_TEXTIDS = { 22, 23, 24, 25 };
	static final short[] MULTIPINTRO_TEXTIDS = { 22, 24, 102, 103 };
	static final short[] RESULTS_TEXTIDS = { 8 };
	static final short[] VICTORY_TEXTIDS = { 1 };
	static final short[] GAMEOVER_TEXTIDS = { 26, 27 };
	static final short[] PASSCUT_TEXTIDS = { 93 };

	static final short[] BADENDING_TXTIDS = { 138, 139, 141 };
	static final short[] GOODENDING_TXTIDS = { 138, 140, 141 };

	/** ANSWER SELECTED BY THE PLAYER, ID: 0 - 1 - 2 */
	static byte[] ms_iAnswerID = new byte[ 4 ];
	static boolean[] ms_bDisqualified = new boolean[ 4 ];
	static boolean[][] ms_iQuestionCorrect = new boolean[ 4 ][ ];

	static byte[] ms_iMultiplier = new byte[ 4 ];

	static int[] ms_iRoundScore = new int[ 4 ];

	static boolean[] ms_bNewPoints = new boolean[ 4 ];
	static int[] ms_iNewPoints = new int[ 4 ];
	static int[] ms_iNewPointsFrame = new int[ 4 ];
	static int[] ms_iNewPtsBoxY = new int[ 4 ];

	static long[] ms_lTotalBuildedTime = new long[ 4 ];
	static long[] ms_lMaxBuildedTime = new long[ 4 ];

	static short[] ms_iQuestion;
	static short[] ms_iQuestionTextIDs;
	static
		{
		int iMaxRoundQuestions = 0;
		int i;
		for ( i = 0; i < ModeQuiz.CHAL_NUMQ.length; i++ )
			if ( ModeQuiz.CHAL_NUMQ[ i ] > iMaxRoundQuestions )
				iMaxRoundQuestions = ModeQuiz.CHAL_NUMQ[ i ];

		// Every per-round buffer is sized by the largest CHAL_NUMQ entry, so raising any entry
		// there grows all of them. With a maximum of 80, this gives 80 questions and 80 * 4 * 5 =
		// 1600 text ids.
		ms_iQuestion = new short[ iMaxRoundQuestions ];
		ms_iQuestionTextIDs = new short[ iMaxRoundQuestions * 4 * 5 ];

		// This loop relies on ms_iQuestionCorrect having been created at its declaration, which
		// runs earlier in textual order. Moving this block above that declaration would make it
		// throw a NullPointerException.
		for ( i = 0; i < 4; i++ )
			ModeQuiz.ms_iQuestionCorrect[ i ] = new boolean[ iMaxRoundQuestions ];
		}

	static short[] ms_iSpeechID = new short[ 1 ];
	static String[] ms_zSpeechText = new String[ 1 ];

	static final int ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[ 172 ][ 4 ];
	static final int ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[ 172 ][ 3 ];

	static boolean[] ms_bAnswerAvailable = new boolean[ 4 ];
	static boolean[] ms_bExitRight = new boolean[ 2 ];

	static final int[][] ms_iUsedQuestionBitmap = new int[ 10 ][ ];
	static final int[] ms_iUsedQuestion = new int[ 10 ];

	static byte[] ms_iCorrectAnswers, ms_iIncorrectAnswers, ms_iCorrectCombo, ms_iIncorrectCombo, ms_iBestCorrectCombo,
		ms_iBestIncorrectCombo;
	static
		{
		for ( int i = 0; i < 10; i++ )
			// /5: cada per lletra
			// /16: motiu del bitarray
			// +1: per evitar possibles errors
			ms_iUsedQuestionBitmap[ i ] = new int[ Main.TEXT_SECTIONSTRINGS[ i + 3 ] / 5 / 16 + 1 ];

		ms_iCorrectAnswers = new byte[ 4 ];
		ms_iIncorrectAnswers = new byte[ 4 ];
		ms_iCorrectCombo = new byte[ 4 ];
		ms_iIncorrectCombo = new byte[ 4 ];
		ms_iBestCorrectCombo = new byte[ 4 ];
		ms_iBestIncorrectCombo = new byte[ 4 ];
		}

	static long[] ms_lBestAnswerTime, ms_lAnswerTimeAverage;
	static byte[] ms_iTotalCorrectAnswers;
	static
		{

		ms_lBestAnswerTime = new long[ 4 ];

		ms_lAnswerTimeAverage = new long[ 4 ];
		ms_iTotalCorrectAnswers = new byte[ 4 ];
		}

	static String[] ms_zContestantName = new String[ 4 ];
	static int[] ms_iContestantID = new int[ 4 ];

	static
		{
		ms_iContestantGfx = new int[ 4 ];
		ms_iContestantOldGfx = new int[ 4 ];
		ms_iContestantAlpha = new int[ 4 ];

		BLINKINGQUESTION_PALSEQ = new short[] { -1, 0x100, 0, 0, 0, 0x100 };
		BLINKINGANSWER_PALSEQ = new short[] { -1, 0x100, 0x200, 0x200, 0x200, 0x100 };
		ms_iIntroAnswerOffsetX = new int[ 4 ];

		ms_iHiscorePlace = 3;

		ms_iTotalScore = new int[ 4 ];
		ms_iGameThemes = new int[ 2 ];

		TIME_SIZE = GfxManager.SPRITE_DATA[ 50 ][ 4 ] - 2;
		// The radius is half of TIME_SIZE, rounded down for odd sizes.
		TIME_RADIUS = ModeQuiz.TIME_SIZE >> 1;
		INTRO_LIGHTS1 = new short[][]
			{ { 10, 20 }, { 70, 75 }, { 130, 155 }, { 210, 220 }, { 230, 245 }, { 270, 280 }, { 310, 320 }, { 330, 350 },
				{ 370, 380 }, { 410, 420 }, { 430, 450 }, { 470, 480 }, { 500, 502 } };

		ms_SpBgStars = new int[ 10 ][ 7 ];
		ms_iSpBg_XDir = 1;
		ms_iSpBg_YDir = 1;
		ms_iSpBgColor = 0;
		ms_iSpBgFrame = 0;
		SPBG_COLORS = new int[][]
			{ { 8135372, 10433535 }, { 2237132, 3355647 }, { 2260172, 3383295 }, { 2276130, 4513092 },
				{ 9620514, 12189491 }, { 13356066, 16711475 }, { 13405730, 16757811 }, { 13391138, 16740403 },
				{ 13382434, 16730163 }, { 13378110, 16724820 } };
		SPBG_LIGHTCOLORS = new int[][]
			{ { 9395133, 11300580 }, { 5987261, 7237348 }, { 6000573, 7253220 }, { 5878105, 7720309 },
				{ 10206557, 12313710 }, { 12369243, 14935150 }, { 12425563, 14989678 }, { 12417115, 14979438 },
				{ 12412251, 14973550 }, { 12409707, 14970497 } };
		ONEPLAYER_COLOR = new byte[][]
			{ { 0, 1, 2 }, { 3 }, { 4, 5 }, { 6 }, { 7, 8 } };

		SPBG_FADEOFF_FRAMES = 20;

		BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[ 42 ][ 4 ] >> 2;
		PLYFACE_SIZEX = GfxManager.SPRITE_DATA[ 116 ][ 3 ];
		PLYFACE_SIZEY = GfxManager.SPRITE_DATA[ 116 ][ 3 ];
		// This reads ANSWERBG_Y after the answer-box adjustment, because that static block runs
		// earlier in textual order.
		PLYFACE_Y = ModeQuiz.ANSWERBG_Y + ( ModeQuiz.PLYFACE_SIZEY >> 1 );

		PLYBOXES_MARGIN =
			( GfxManager.FNT_MAXHEIGHT[ 0 ] - GfxManager.FNT_HEIGHT[ 0 ] ) >> 1;

		PLYDATA_SIZEX = ModeQuiz.PLYFACE_SIZEX;
		PLYDATA_SIZEY = ModeQuiz.PLYFACE_SIZEY;

		PLYDATA_SMALLBOX_W = ModeQuiz.PLYDATA_SIZEX - ( ModeQuiz.PLYBOXES_MARGIN << 2 );
		PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[ 0 ];

		// The offset is relative to the face centre. With a size of 60 and a margin of 2, X is -30
		// + 4 = -26 and the width is 60 - 8 = 52, so the box spans -26..26.
		PLYDATA_SMALLBOX_X =
			-( ModeQuiz.PLYDATA_SIZEX >> 1 ) + ( ModeQuiz.PLYBOXES_MARGIN << 1 );
		// The height left over after two boxes is split into three equal gaps, above, between and
		// below them.
		PLYDATA_SMALLBOX_Y1 =
			( ModeQuiz.PLYDATA_SIZEY - ModeQuiz.PLYDATA_SMALLBOX_H * 2 ) / 3 + 1;
		PLYDATA_SMALLBOX_Y2 =
			ModeQuiz.PLYDATA_SMALLBOX_H + ( ModeQuiz.PLYDATA_SMALLBOX_Y1 << 1 ) - 2;

		PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[ 0 ];

		ms_s1P_ContestantName = ModeMenu.SELECTNAME[ 0 ];
		ms_sMP_TotalScore = new int[ 4 ];
		ms_sMP_ContestantID = new int[ 4 ];
		ms_sMP_ContestantName = new String[] { "PYR1", "PYR2", "PYR3", "PYR4" };

		BUZZTALK_FRAMES = new byte[]
			{ 0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1 };

		////////////// STATISTICS
		// Statistics headers
		STATS_TXT = new byte[][][]
			{ { { 1, 2, 4, 5, 6, 7 }, { 32 } }, { { 8, 9, 11, 10 } }, { { 32 } } };
		PICTURE_FILENAME = "pics.txt";
		}
	}
