package com.sollanex.buzz.rachael;

/**
 * Every member is static and package-private, so one copy is shared by the whole process and only
 * classes in com.sollanex.buzz.rachael can reach it.
 */
public class ModeQuiz
{
	/**
	 * Blank static finals like this must each be assigned exactly once during class
	 * initialisation. The arrays they hold still have writable elements.
	 */
	final static int[][]			SECTION_RULES_TXT;

	final static short[][]			MEDAL_PNTS;

	final static short[]			CHAL_NUMQ;
	final static int[]				CHAL_TIME;
	final static byte[]				CHAL_ROUNDS;
	final static int[]				CHAL_INITSTATE;
	final static byte[]				CHAL_REWARDTYPE;

	final static byte[]				CHAL_CHRONOTYPE;
	final static int[][]			CHAL_POINTS;

	static final byte				FINAL_SECTION;
	static final byte				MULTIPLAYER_SECTION;

	final static short[]			HOTSEAT_HOTSPOTS;

	final static short[]			BOMB_POINTS;
	final static int[]				BOMB_SPARK_COLOR;

	final static int[][]			BOMB_FUSECOORDS;

	/**
	 * Non-final static arrays stay null until assigned, so indexing one earlier throws
	 * NullPointerException.
	 */
	static int[]					ms_iPieFaces;
	static int[]					ms_iPieScore;

	final static int[][]			PIE_COORDS;
	final static int[]				PIE_POINTS;

	static int[]					ms_iPieLives;

	final static byte[][][]			PICTURE_COORDS;

	static short[]					ms_iOrderSelected;

	static boolean[]				ms_bOrderSelected;

	static short[]					ms_iOrderDraw;

	/**
	 * This name looks like a constant but the field is not final, so its value can change at run
	 * time. It starts at 0.
	 */
	static int						RESET_KEY_FRAMES;

	static boolean[]				ms_bFinalTimeDealed;
	static long[]					ms_lFinalTimeDealed;
	static final byte[]				FINAL_BUZZ_TXTID;

	final static int[]				CHOOSETHEME_TRICENTER;
	final static int[][]			CHOOSETHEME_TRIANGLES;
	final static int[][]			CHOOSETHEME_COLOR;

	static byte[]					ms_iChoosedTheme;
	final static short[]			SECTSEL_TXTID;

	static boolean[][]				ms_bBuzzCommented;

	final static short[][]			BG_LIGHTS2;

	/**
	 * BGL_COLOR1 to BGL_COLOR9 are likewise mutable despite their constant-style names, and each
	 * starts at 0.
	 */
	static int						BGL_COLOR1;
	static int						BGL_COLOR2;
	static int						BGL_COLOR3;
	static int						BGL_COLOR4;
	static int						BGL_COLOR5;
	static int						BGL_COLOR6;
	static int						BGL_COLOR7;
	static int						BGL_COLOR8;
	static int						BGL_COLOR9;

	final static int[][]			BG_LIGHTS_COLORS1;
	final static int[][]			BG_LIGHTS_COLORS2;

	/**
	 * The final modifier covers every name declared in this statement.
	 */
	final static int				SCREEN_MARGIN_Y,
			QBOX_Y, QBOX_HEIGHT, QBOXTEXT_SPACINGY, QUIZTEXT_SPORTSTEXT_Y;

	/**
	 * Unlike the QBOX values above, these layout values are not final and may be reassigned.
	 */
	static int						ANSWERBG_Y, ANSWERBG_SPACINGY, ANSWERZONE_HEIGHT, ANSWERBG_HEIGHT;

	final static int[]				TIMEBOX_HOTSPOTS;

	static final short[]			SINGLEINTRO_TEXTIDS;
	static final short[]			MULTIPINTRO_TEXTIDS;
	static final short[]			RESULTS_TEXTIDS;
	static final short[]			VICTORY_TEXTIDS;
	static final short[]			GAMEOVER_TEXTIDS;
	static final short[]			PASSCUT_TEXTIDS;
	static final short[]			BADENDING_TXTIDS;
	static final short[]			GOODENDING_TXTIDS;

	static byte[]					ms_iAnswerID;
	static boolean[]				ms_bDisqualified;
	static boolean[][]				ms_iQuestionCorrect;
	static byte[]					ms_iMultiplier;
	static int[]					ms_iRoundScore;
	static boolean[]				ms_bNewPoints;
	static int[]					ms_iNewPoints;
	static int[]					ms_iNewPointsFrame;
	static int[]					ms_iNewPtsBoxY;
	static long[]					ms_lTotalBuildedTime;
	static long[]					ms_lMaxBuildedTime;
	static short[]					ms_iQuestion;
	static short[]					ms_iQuestionTextIDs;
	static short[]					ms_iSpeechID;
	static String[]					ms_zSpeechText;

	static final int				ANNOUNCER_HEIGHT;
	static final int				ANNOUNCER_WIDTH;

	static boolean[]				ms_bAnswerAvailable;
	static boolean[]				ms_bExitRight;
	/**
	 * Here final fixes only the array reference. The elements can still be written, and whatever
	 * they hold persists while the class stays loaded.
	 */
	static final int[][]			ms_iUsedQuestionBitmap;
	static final int[]				ms_iUsedQuestion;
	static byte[]					ms_iCorrectAnswers;
	static byte[]					ms_iIncorrectAnswers;
	static byte[]					ms_iCorrectCombo;
	static byte[]					ms_iIncorrectCombo;
	static byte[]					ms_iBestCorrectCombo;
	static byte[]					ms_iBestIncorrectCombo;
	static long[]					ms_lBestAnswerTime;
	static long[]					ms_lAnswerTimeAverage;
	static byte[]					ms_iTotalCorrectAnswers;
	static String[]					ms_zContestantName;
	static int[]					ms_iContestantID;
	static int[]					ms_iContestantGfx;
	static int[]					ms_iContestantOldGfx;
	static int[]					ms_iContestantAlpha;

	static final short[]			BLINKINGQUESTION_PALSEQ;
	static final short[]			BLINKINGANSWER_PALSEQ;

	static int[]					ms_iIntroAnswerOffsetX;
	static int						ms_iHiscorePlace;
	static int[]					ms_iTotalScore;
	static int[]					ms_iGameThemes;

	static final int				TIME_SIZE;
	static final int				TIME_RADIUS;

	static final short[][]			INTRO_LIGHTS1;

	static int[][]					ms_SpBgStars;
	static int						ms_iSpBg_XDir;
	static int						ms_iSpBg_YDir;
	static int						ms_iSpBgColor;
	static int						ms_iSpBgFrame;
	static final int[][]			SPBG_COLORS;
	static final int[][]			SPBG_LIGHTCOLORS;
	static final byte[][]			ONEPLAYER_COLOR;
	static int						SPBG_FADEOFF_FRAMES;

	final static int				BG_LIGHTROUND_H;

	final static int				PLYFACE_SIZEX, PLYFACE_SIZEY, PLYFACE_Y;
	final static int				PLYBOXES_MARGIN;
	final static int				PLYDATA_SIZEX, PLYDATA_SIZEY, PLYDATA_SMALLBOX_W, PLYDATA_SMALLBOX_H, PLYDATA_SMALLBOX_X,
			PLYDATA_SMALLBOX_Y1, PLYDATA_SMALLBOX_Y2, PLYDATA_LINEMARGIN;

	static String					ms_s1P_ContestantName;
	static int[]					ms_sMP_TotalScore;
	static int[]					ms_sMP_ContestantID;
	static String[]					ms_sMP_ContestantName;

	static final byte[]				BUZZTALK_FRAMES;
	final static byte[][][]			STATS_TXT;

	static String					PICTURE_FILENAME;

}
