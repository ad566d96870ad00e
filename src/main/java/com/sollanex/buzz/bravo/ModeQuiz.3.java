package com.sollanex.buzz.bravo;

/**
 * Static tables and shared state for quiz mode. The CHAL_* tables hold one row per challenge
 * section, 16 rows in all.
 */
public class ModeQuiz {
	/**
	 * The first group's list lengths 3, 1, 2, 1, 2 match the row lengths of ms_iGameMedals and
	 * ONEPLAYER_COLOR. All entries stay within 0..15, the row count of the CHAL_* tables.
	 */
	static final byte[][][]								GAMEMODE_CHALLENGE	= {
			{
					{ 1, 2, 4 },
					{ 0 },
					{ 3, 5 },
					{ 0 },
					{ 6, 7 } },
			{
					{ 0, 1, 2, 3, 4, 5, 6, 7 } },
			{
					{ 8, 9, 13, 11, 10, 12, 14, 15 } } } ;

	/**
	 * Row lengths must match the first group of GAMEMODE_CHALLENGE.
	 */
	static byte[][]											ms_iGameMedals	= {
			new byte[3],
			new byte[1],
			new byte[2],
			new byte[1],
			new byte[2] };
	static int[]											ms_iMultiMedals	= new int[4];

	// settings specific for the challenge mode
	static final byte[][]								CHAL_BLOCKS								= {
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 0 },
			{ 1 },
			{ 1 },
			{ 1 },
			{ 0 } } ;
	static final byte[][]								CHAL_TITLE								= {
			{ 28, 29 },
			{ 30, 31 },
			{ 32, 33 },
			{ 34, 35 },
			{ 36, 37 },
			{ 38, 39 },
			{ 40, 41 },
			{ 42, 43 },
			{ 44, 45 },
			{ 46, 47 },
			{ 48, 49 },
			{ 50, 51 },
			{ 52, 53 },
			{ 42, 43 },
			{ 54, 55 },
			{ 56, 57 },
	}                                     ;

	/**
	 * Rows 8 to 13 repeat the values of rows 2 to 7, as in CHAL_INTROSPR.
	 */
	static final byte[]									CHAL_INTROGFX							= { 30,
			31,
			32,
			33,
			34,
			35,
			36,
			37,
			32,
			33,
			34,
			35,
			36,
			37,
			38,
			39 } ;
	static final byte[]									CHAL_INTROSPR							= { 64,
			65,
			66,
			67,
			68,
			69,
			70,
			71,
			66,
			67,
			68,
			69,
			70,
			71,
			72,
			73 } ;

	static final int[][]								SECTION_RULES_TXT						= { { 59, 60 },
			{ 61, 62 },
			{ 63, 64 },
			{ 66, 67 },
			{ 68, 67 },
			{ 69, 70 },
			{ 71, 72, 73 },
			{ 74 },
			{ 75 },
			{ 76, 77 },
			{ 78, 79 },
			{ 80, 81 },
			{ 82, 83, 84 },
			{ 74 },
			{ 82, 85, 86 },
			{ 87, 88, 89, 90 } } ;

	/**
	 * Each row holds three ascending values.
	 */
	static final short[][]								MEDAL_PNTS								= { { 5, 7, 9 },
			{ 500, 1500, 3000 },
			{ 600, 900, 1200 },
			{ 600, 1200, 2400 },
			{ 600, 1200, 2400 },
			{ 400, 800, 1200 },
			{ 400, 800, 1200 },
			{ 400, 800, 1200 } } ;

	/**
	 * The largest entry, 5 * 16 = 80, also sets the per-question buffer sizes below.
	 */
	static final short[]								CHAL_NUMQ									= {
			5 * 16,
			5 * 16,
			2,
			10,
			10,
			32,
			6,
			6,
			2,
			8,
			6,
			10,
			10,
			8,
			6,
			32,
	}                                         ;

	static final int[]									CHAL_TIME									= {
			36000,
			50000,
			10000,
			10000,
			30000,
			20000,
			10000,
			20000,
			9000,
			50000,
			10000,
			20000,
			30000,
			30000,
			15000,
			30000 } ;

	static final byte[]									CHAL_ROUNDS								= { 1,
			1,
			5,
			1,
			1,
			1,
			1,
			1,
			8,
			1,
			1,
			3,
			1,
			1,
			1,
			1 } ;

	static final int[]									CHAL_INITSTATE							= { 0x16,
			0x16,
			0x11,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x11,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16,
			0x16  } ;

	static final byte[]									CHAL_REWARDTYPE							= { 0,
			4,
			0,
			5,
			2,
			3,
			0,
			3,
			0,
			5,
			0,
			0,
			2,
			3,
			2,
			4 } ;

	static final byte[]									CHAL_CHRONOTYPE						= { 1,
			1,
			0,
			0,
			0,
			1,
			0,
			0,
			0,
			0,
			0,
			1,
			0,
			0,
			0,
			1 } ;

	/**
	 * Rows 1 and 7 hold ascending tiers; every other row holds a single value.
	 */
	static final int[][]								CHAL_POINTS								= { { 1 },
			{ 0, 100, 250, 500, 1000, 1500, 2500 },
			{ 100 },
			{ 400 },
			{ 400 },
			{ 0 },
			{ 0 },
			{ 100, 150, 200, 250, 350, 500 },
			{ 200 },
			{ 400 },
			{ 400 },
			{ 500 },
			{ 100 },
			{ 300 },
			{ 0 },
			{ 0 } } ;

	/**
	 * Both come from CHAL_NUMQ.length, so with 16 rows they are 14 and 15. Every CHAL_* table must
	 * keep the same row count, with the final and multiplayer rows last, or these indices land on
	 * the wrong row.
	 */
	static final byte									FINAL_SECTION							= (byte) (CHAL_NUMQ.length - 2);
	static final byte									MULTIPLAYER_SECTION						= (byte) (CHAL_NUMQ.length - 1);

	// hotseat
	static final short[]								HOTSEAT_HOTSPOTS					= {
			62,
			120,
			178,
			236,
			294,
			352,
			410 } ;
	static final short[]								BOMB_POINTS							= { 0,
			0,
			250,
			500,
			700 } ;
	static final int[]									BOMB_SPARK_COLOR					= { 0xFFFF00,
			0xFFBB00,
			0xFF8800,
			0xFF3300 } ;
	static final int[][]								BOMB_FUSECOORDS						= { { 86,
			20 },
			{
					148,
					4 },
			{
					196,
					12 },
			{
					266,
					38 },
			{
					310,
					44 },
			{
					366,
					34 },
			{
					412,
					36 } } ;

	// pie settings
	static int[]										ms_iPieFaces						= new int[6];
	static int[]										ms_iPieScore						= new int[6];
	/**
	 * PIE_COORDS, PIE_POINTS, ms_iPieFaces and ms_iPieScore all have six entries.
	 */
	static final int[][]								PIE_COORDS							= { { 160,
			200 } ,
			{ 320, 200 } ,
			{ 400, 400 },
			{ 320, 600 },
			{ 160, 600 },
			{ 80, 400 } };
	static final int[]									PIE_POINTS							= { -100,
			100,
			-100,
			300,
			-100,
			200 } ;
	static int[]										ms_iPieLives						= new int[4];

	static final byte[][][]								PICTURE_COORDS						= new byte[10][][];

	static short[]										ms_iOrderSelected					= new short[4];
	static boolean[]									ms_bOrderSelected					= new boolean[4];
	static short[]										ms_iOrderDraw						= new short[4];
	static int											RESET_KEY_FRAMES					= 5;

	static boolean[]									ms_bFinalTimeDealed					= new boolean[4];
	static long[]										ms_lFinalTimeDealed					= new long[4];

	static final byte[]									FINAL_BUZZ_TXTID						= { 124,
			125,
			124,
			125 } ;

	static final int[]									CHOOSETHEME_TRICENTER					= { 112, 67 };
	static final int[][]								CHOOSETHEME_TRIANGLES					= {
			{
					112,
					7 },
			{
					165,
					20 },
			{
					203,
					67 },
			{
					191,
					139 },
			{
					112,
					175 },
			{
					30,
					141 },
			{
					22,
					67 },
			{
					60,
					20 } } ;
	static final int[][]								CHOOSETHEME_COLOR							= {
			{
					8882135,
					5724087 },
			{
					9474272,
					6316208 },
			{
					9671651,
					6513587 },
			{
					9869030,
					6710966 },
			{
					10066409,
					6908345 },
			{
					9869030,
					6710966 },
			{
					9671651,
					6513587 },
			{
					9474272,
					6316208 },
			{
					8882135,
					5724071 },
			{
					8684756,
					5526692 } } ;
	/**
	 * Sized from CHOOSETHEME_TRIANGLES, so it must stay declared after that table.
	 */
	static byte[]										ms_iChoosedTheme							= new byte[CHOOSETHEME_TRIANGLES.length];

	static final short[]								SECTSEL_TXTID							= {
			135,
			136,
			137 } ;

	static boolean[][]									ms_bBuzzCommented						= new boolean[2][4];

	static final short[][]								BG_LIGHTS2							= {
			{
					78,
					492,
					16,
					8 },
			{
					94,
					460,
					14,
					6 },
			{
					104,
					430,
					12,
					6 },
			{
					118,
					404,
					10,
					4 },
			{
					132,
					382,
					8,
					2 },
			{
					144,
					360,
					8,
					2 },
			{
					230,
					506,
					16,
					8 },
			{
					226,
					468,
					14,
					6 },
			{
					222,
					436,
					12,
					6 },
			{
					220,
					410,
					10,
					4 },
			{
					216,
					384,
					8,
					2 },
			{
					216,
					362,
					8,
					2 },
			{
					376,
					486,
					16,
					8 },
			{
					350,
					458,
					14,
					6 },
			{
					326,
					428,
					12,
					6 },
			{
					310,
					404,
					10,
					4 },
			{
					300,
					382,
					8,
					2 },
			{
					288,
					360,
					8,
					2 } } ;

	/**
	 * These values are copied into the colour tables below once, during class initialisation.
	 * Assigning a BGL_COLOR field later does not change those tables.
	 */
	static int											BGL_COLOR1							= 13876799;
	static int											BGL_COLOR2							= 12824634;
	static int											BGL_COLOR3							= 11377715;
	static int											BGL_COLOR4							= 9338921;
	static int											BGL_COLOR5							= 7628577;
	static int											BGL_COLOR6							= 6181658;
	static int											BGL_COLOR7							= 5063701;
	static int											BGL_COLOR8							= 3616782;
	static int											BGL_COLOR9							= 2432520;

	/**
	 * Row k holds BGL_COLOR k+1, k+4 and k+7, wrapping after nine. For example, row 3 holds
	 * colours 4, 7 and 1.
	 */
	static final int[][]								BG_LIGHTS_COLORS1					= { { BGL_COLOR1,
			BGL_COLOR4,
			BGL_COLOR7 },
			{
					BGL_COLOR2,
					BGL_COLOR5,
					BGL_COLOR8 },
			{
					BGL_COLOR3,
					BGL_COLOR6,
					BGL_COLOR9 },
			{
					BGL_COLOR4,
					BGL_COLOR7,
					BGL_COLOR1 },
			{
					BGL_COLOR5,
					BGL_COLOR8,
					BGL_COLOR2 },
			{
					BGL_COLOR6,
					BGL_COLOR9,
					BGL_COLOR3 },
			{
					BGL_COLOR7,
					BGL_COLOR1,
					BGL_COLOR4 },
			{
					BGL_COLOR8,
					BGL_COLOR2,
					BGL_COLOR5 },
			{
					BGL_COLOR9,
					BGL_COLOR3,
					BGL_COLOR6 } } ;
	static final int[][]								BG_LIGHTS_COLORS2					= {
			{
					BGL_COLOR1,
					BGL_COLOR3,
					BGL_COLOR4,
					BGL_COLOR6,
					BGL_COLOR7,
					BGL_COLOR9 },
			{
					BGL_COLOR2,
					BGL_COLOR4,
					BGL_COLOR5,
					BGL_COLOR3,
					BGL_COLOR8,
					BGL_COLOR1 },
			{
					BGL_COLOR3,
					BGL_COLOR5,
					BGL_COLOR6,
					BGL_COLOR3,
					BGL_COLOR9,
					BGL_COLOR2 },
			{
					BGL_COLOR4,
					BGL_COLOR6,
					BGL_COLOR7,
					BGL_COLOR3,
					BGL_COLOR1,
					BGL_COLOR3 },
			{
					BGL_COLOR5,
					BGL_COLOR7,
					BGL_COLOR8,
					BGL_COLOR3,
					BGL_COLOR2,
					BGL_COLOR4 },
			{
					BGL_COLOR6,
					BGL_COLOR8,
					BGL_COLOR9,
					BGL_COLOR3,
					BGL_COLOR3,
					BGL_COLOR5 },
			{
					BGL_COLOR7,
					BGL_COLOR9,
					BGL_COLOR1,
					BGL_COLOR3,
					BGL_COLOR4,
					BGL_COLOR6 },
			{
					BGL_COLOR8,
					BGL_COLOR1,
					BGL_COLOR2,
					BGL_COLOR3,
					BGL_COLOR5,
					BGL_COLOR7 },
			{
					BGL_COLOR9,
					BGL_COLOR2,
					BGL_COLOR3,
					BGL_COLOR3,
					BGL_COLOR6,
					BGL_COLOR8 } } ;

	// question and answer layout
	static final int									SCREEN_MARGIN_Y						= GfxManager.FNT_MAXHEIGHT[0] >> 1;
	static final int									QBOX_Y								= SCREEN_MARGIN_Y + 0;
	static final int									QBOX_HEIGHT							= 266 - SCREEN_MARGIN_Y * 2;
	static final int									QBOXTEXT_SPACINGY					= GfxManager.FNT_MAXHEIGHT[0] + 1;
	/**
	 * The shift binds looser than the minus, so this halves (QBOX_HEIGHT - FNT_MAXHEIGHT[2]) and
	 * then rounds down to a multiple of 8. A difference of 230 gives 115, then 112.
	 */
	static final int									QUIZTEXT_SPORTSTEXT_Y				= QBOX_Y + (QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[2] >> 1) / 8 * 8;
	/**
	 * These four are not final because the static block below enlarges the answer boxes when the
	 * font is taller than the computed height.
	 */
	static int											ANSWERBG_Y							= GfxManager.FNT_HEIGHT[0] + 266;
	static int											ANSWERBG_SPACINGY					= GfxManager.FNT_HEIGHT[0] >> 2;
	static int											ANSWERZONE_HEIGHT					= 266 - GfxManager.FNT_HEIGHT[0] * 2;
	static int											ANSWERBG_HEIGHT						= (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;
	/**
	 * Must stay below the four fields above, which it reads and adjusts.
	 */
	static
	{
		// grow the answer boxes when the font does not fit, keeping them centered
		if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2) {
			// Let d = FNT_MAXHEIGHT[0] + 2 - ANSWERBG_HEIGHT. Each of the three boxes grows by d,
			// so the zone grows by 3d and the top moves up by half of that to stay centred. With d
			// = 4, Y moves up 6 and the zone grows by 12. Both lines read the old height, so the
			// assignment to ANSWERBG_HEIGHT must stay last.
			ANSWERBG_Y -= (GfxManager.FNT_MAXHEIGHT[0] + 2 - ANSWERBG_HEIGHT) * 3 >> 1;
			ANSWERZONE_HEIGHT += (GfxManager.FNT_MAXHEIGHT[0] + 2 - ANSWERBG_HEIGHT) * 3;
			ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
		}
	}

	static final int[]									TIMEBOX_HOTSPOTS					= { 44, 84, 124, 164, 202 };

	static final short[]								SINGLEINTRO_TEXTIDS						= { 22,
			23,
			24,
			25 } ;
	static final short[]								MULTIPINTRO_TEXTIDS						= { 22,
			24,
			102,
			103 } ;
	static final short[]								RESULTS_TEXTIDS					= { 8 };
	static final short[]								VICTORY_TEXTIDS					= { 1 };
	static final short[]								GAMEOVER_TEXTIDS				= { 26, 27 };
	static final short[]								PASSCUT_TEXTIDS					= { 93 };
	static final short[]								BADENDING_TXTIDS				= { 138, 139, 141 };
	static final short[]								GOODENDING_TXTIDS				= { 138, 140, 141 };

	static byte[]										ms_iAnswerID						= new byte[4];
	static boolean[]									ms_bDisqualified					= new boolean[4];
	/**
	 * Inner arrays stay null until the static block below allocates them.
	 */
	static boolean[][]									ms_iQuestionCorrect					= new boolean[4][];
	static byte[]										ms_iMultiplier						= new byte[4];
	static int[]										ms_iRoundScore						= new int[4];
	static boolean[]									ms_bNewPoints						= new boolean[4];
	static int[]										ms_iNewPoints						= new int[4];
	static int[]										ms_iNewPointsFrame					= new int[4];
	static int[]										ms_iNewPtsBoxY						= new int[4];
	static long[]										ms_lTotalBuildedTime				= new long[4];
	static long[]										ms_lMaxBuildedTime					= new long[4];
	static short[]										ms_iQuestion;
	static short[]										ms_iQuestionTextIDs;
	static
	{
		// size the per-question buffers for the longest challenge
		int iMaxRoundQuestions = 0;
		int i;
		for (i = 0; i < CHAL_NUMQ.length; i++) {
			if (CHAL_NUMQ[i] > iMaxRoundQuestions) {
				iMaxRoundQuestions = CHAL_NUMQ[i];
			}
		}
		// The longest challenge is 5 * 16 = 80 questions. That gives 80 slots here, 80 correct
		// flags per contestant and 80 * 4 * 5 = 1600 text id entries.
		ms_iQuestion = new short[iMaxRoundQuestions];
		ms_iQuestionTextIDs = new short[iMaxRoundQuestions * 4 * 5];
		for (i = 0; i < 4; i++) {
			ms_iQuestionCorrect[i] = new boolean[iMaxRoundQuestions];
		}
	}

	static short[]										ms_iSpeechID						= new short[1];
	static String[]										ms_zSpeechText						= new String[1];
	static final int									ANNOUNCER_HEIGHT					= GfxManager.SPRITE_DATA[172][4];
	static final int									ANNOUNCER_WIDTH						= GfxManager.SPRITE_DATA[172][3];
	static boolean[]									ms_bAnswerAvailable					= new boolean[4];
	static boolean[]									ms_bExitRight						= new boolean[2];

	// bitmaps of the questions already asked, one per section
	static final int[][]								ms_iUsedQuestionBitmap				= new int[10][];
	/**
	 * One entry per section bitmap, ten in all, matching the loop below.
	 */
	static final int[]									ms_iUsedQuestion					= new int[10];
	static
	{
		for (int i = 0; i < 10; i++) {
			// Section i reads string count i + 3 and gets count / 5 / 16 + 1 ints. For example,
			// 800 strings give 160, then 10, plus 1 makes 11. The + 1 keeps one int when the count
			// is under 80.
			ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3] / 5 / 16 + 1];
		}
	}

	// stats
	static byte[]										ms_iCorrectAnswers					= new byte[4];
	static byte[]										ms_iIncorrectAnswers				= new byte[4];
	static byte[]										ms_iCorrectCombo					= new byte[4];
	static byte[]										ms_iIncorrectCombo					= new byte[4];
	static byte[]										ms_iBestCorrectCombo				= new byte[4];
	static byte[]										ms_iBestIncorrectCombo				= new byte[4];
	static long[]										ms_lBestAnswerTime					= new long[4];
	static long[]										ms_lAnswerTimeAverage				= new long[4];
	static byte[]										ms_iTotalCorrectAnswers				= new byte[4];
	static String[]										ms_zContestantName					= new String[4];
	static int[]										ms_iContestantID					= new int[4];

	static
	{
		ms_iContestantGfx = new int[4];
		ms_iContestantOldGfx = new int[4];
		ms_iContestantAlpha = new int[4];
		BLINKINGQUESTION_PALSEQ = new short[] { -1, 256, 0, 0, 0, 256 };
		BLINKINGANSWER_PALSEQ = new short[] { -1, 256, 512, 512, 512, 256 };
		ms_iIntroAnswerOffsetX = new int[4];
		ms_iHiscorePlace = 3;
		ms_iTotalScore = new int[4];
		ms_iGameThemes = new int[2];
		TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
		// Index 4 of a SPRITE_DATA row is read as a height, as in ANNOUNCER_HEIGHT. TIME_SIZE
		// trims 2 from it and TIME_RADIUS halves that.
		TIME_RADIUS = TIME_SIZE >> 1;
		INTRO_LIGHTS1 = new short[][] { { 10, 20 }, { 70, 75 }, { 130, 155 }, { 210, 220 }, { 230, 245 }, { 270, 280 },
				{ 310, 320 }, { 330, 350 }, { 370, 380 }, { 410, 420 }, { 430, 450 }, { 470, 480 }, { 500, 502 } };
		ms_SpBgStars = new int[10][7];
		ms_iSpBg_XDir = 1;
		ms_iSpBg_YDir = 1;
		ms_iSpBgColor = 0;
		ms_iSpBgFrame = 0;
		SPBG_COLORS = new int[][] { { 8135372, 10433535 }, { 2237132, 3355647 }, { 2260172, 3383295 }, { 2276130, 4513092 },
				{ 9620514, 12189491 }, { 13356066, 16711475 }, { 13405730, 16757811 }, { 13391138, 16740403 },
				{ 13382434, 16730163 }, { 13378110, 16724820 } };
		SPBG_LIGHTCOLORS = new int[][] { { 9395133, 11300580 }, { 5987261, 7237348 }, { 6000573, 7253220 }, { 5878105, 7720309 },
				{ 10206557, 12313710 }, { 12369243, 14935150 }, { 12425563, 14989678 }, { 12417115, 14979438 },
				{ 12412251, 14973550 }, { 12409707, 14970497 } };
		ONEPLAYER_COLOR = new byte[][] { { 0, 1, 2 }, { 3 }, { 4, 5 }, { 6 }, { 7, 8 } };
		SPBG_FADEOFF_FRAMES = 20;
		BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
		PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
		PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
		// Reads ANSWERBG_Y after the earlier static block may have moved it. Static blocks run in
		// textual order, so this block must stay below that one.
		PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
		// By precedence this halves (FNT_MAXHEIGHT[0] - FNT_HEIGHT[0]), so heights 20 and 16 give
		// 2.
		PLYBOXES_MARGIN = GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0] >> 1;
		PLYDATA_SIZEX = PLYFACE_SIZEX;
		PLYDATA_SIZEY = PLYFACE_SIZEY;
		// A width of size - 4m starting at -size/2 + 2m centres the box on 0. With size 64 and
		// margin 2 it spans -28 to 28.
		PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
		PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
		PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
		// Splits the height left over after two boxes into three gaps. With size 64 and box height
		// 20, Y1 = 24 / 3 + 1 = 9 and Y2 = 20 + 18 - 2 = 36.
		PLYDATA_SMALLBOX_Y1 = (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3 + 1;
		PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_H + PLYDATA_SMALLBOX_Y1 * 2 - 2;
		PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[0];
		ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
		ms_sMP_TotalScore = new int[4];
		ms_sMP_ContestantID = new int[4];
		ms_sMP_ContestantName = new String[] { "PYR1", "PYR2", "PYR3", "PYR4" };
		// mouth frames of the talking animation
		BUZZTALK_FRAMES = new byte[] { 0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1 };
		STATS_TXT = new byte[][][] { { { 1, 2, 4, 5, 6, 7 }, { 32 } }, { { 8, 9, 11, 10 } }, { { 32 } } };
		PICTURE_FILENAME = "pics.txt";
	}
}
