package com.sollanex.buzz.mimmi;

/**
 * Static tables and state for the quiz modes: sections, challenges,
 * backgrounds, player data and per-contestant statistics.
 */
public class ModeQuiz
{
	/**
	 * These static finals have no initializer, so Java requires each to be assigned exactly once
	 * in a static initializer of this class. Assigning one anywhere else will not compile.
	 */
	static final int[][] SECTION_RULES_TXT;
	static final short[][] MEDAL_PNTS;
	static final short[] CHAL_NUMQ;
	static final int[] CHAL_TIME;
	static final byte[] CHAL_ROUNDS;
	static final int[] CHAL_INITSTATE;
	static final byte[] CHAL_REWARDTYPE;
	static final byte[] CHAL_CHRONOTYPE;
	static final int[][] CHAL_POINTS;
	static final byte FINAL_SECTION;
	static final byte MULTIPLAYER_SECTION;

	static final short[] HOTSEAT_HOTSPOTS;

	static final short[] BOMB_POINTS;
	static final int[] BOMB_SPARK_COLOR;
	static final int[][] BOMB_FUSECOORDS;

	/**
	 * Non-final static fields are a single copy shared by every user of the class, and they keep
	 * their values for as long as the class stays loaded. Any state from one game carries into the
	 * next unless it is overwritten.
	 */
	static int[] ms_iPieFaces;
	static int[] ms_iPieScore;

	static final int[][] PIE_COORDS;

	static final int[] PIE_POINTS;

	static int[] ms_iPieLives;

	static final byte[][][] PICTURE_COORDS;

	static short[] ms_iOrderSelected;

	static boolean[] ms_bOrderSelected;

	static short[] ms_iOrderDraw;

	static int RESET_KEY_FRAMES;

	static boolean[] ms_bFinalTimeDealed;

	static long[] ms_lFinalTimeDealed;

	static final byte[] FINAL_BUZZ_TXTID;

	static final int[] CHOOSETHEME_TRICENTER;

	static final int[][] CHOOSETHEME_TRIANGLES;

	static final int[][] CHOOSETHEME_COLOR;
	static byte[] ms_iChoosedTheme;

	static final short[] SECTSEL_TXTID;

	static boolean[][] ms_bBuzzCommented;

	static final short[][] BG_LIGHTS2;
	static int BGL_COLOR1;
	static int BGL_COLOR2;
	static int BGL_COLOR3;
	static int BGL_COLOR4;
	static int BGL_COLOR5;
	static int BGL_COLOR6;
	static int BGL_COLOR7;
	static int BGL_COLOR8;
	static int BGL_COLOR9;
	static final int[][] BG_LIGHTS_COLORS1;
	static final int[][] BG_LIGHTS_COLORS2;

	static final int SCREEN_MARGIN_Y;
	static final int QBOX_Y;
	static final int QBOX_HEIGHT;
	static final int QBOXTEXT_SPACINGY;
	static final int QUIZTEXT_SPORTSTEXT_Y;
	static int ANSWERBG_Y;
	static int ANSWERBG_SPACINGY;
	static int ANSWERZONE_HEIGHT;
	static int ANSWERBG_HEIGHT;
	static final byte[] TIMEBOX_HOTSPOTS;

	static final short[] SINGLEINTRO_TEXTIDS;
	static final short[] MULTIPINTRO_TEXTIDS;
	static final short[] RESULTS_TEXTIDS;
	static final short[] VICTORY_TEXTIDS;
	static final short[] GAMEOVER_TEXTIDS;
	static final short[] PASSCUT_TEXTIDS;
	static final short[] BADENDING_TXTIDS;
	static final short[] GOODENDING_TXTIDS;

	static byte[] ms_iAnswerID;
	static boolean[] ms_bDisqualified;
	static boolean[][] ms_iQuestionCorrect;
	static byte[] ms_iMultiplier;
	static int[] ms_iRoundScore;
	static boolean[] ms_bNewPoints;
	static int[] ms_iNewPoints;
	static int[] ms_iNewPointsFrame;
	static int[] ms_iNewPtsBoxY;
	static long[] ms_lTotalBuildedTime;
	static long[] ms_lMaxBuildedTime;

	static short[] ms_iQuestion;
	static short[] ms_iQuestionTextIDs;
	static short[] ms_iSpeechID;
	static String[] ms_zSpeechText;

	static final int ANNOUNCER_HEIGHT;
	static final int ANNOUNCER_WIDTH;

	static boolean[] ms_bAnswerAvailable;

	static boolean[] ms_bExitRight;

	/**
	 * Only the array references here are final. The elements of this table and the next can still
	 * be written, and because they are static, every writer and reader shares the same contents.
	 */
	static final int[][] ms_iUsedQuestionBitmap;
	static final int[] ms_iUsedQuestion;

	static byte[] ms_iCorrectAnswers;
	static byte[] ms_iIncorrectAnswers;
	static byte[] ms_iCorrectCombo;
	static byte[] ms_iIncorrectCombo;
	static byte[] ms_iBestCorrectCombo;
	static byte[] ms_iBestIncorrectCombo;
	static long[] ms_lBestAnswerTime;
	static long[] ms_lAnswerTimeAverage;

	static byte[] ms_iTotalCorrectAnswers;

	static String[] ms_zContestantName;

	static int[] ms_iContestantID;

	static int[] ms_iContestantGfx;

	static int[] ms_iContestantOldGfx;

	static int[] ms_iContestantAlpha;

	static final short[] BLINKINGQUESTION_PALSEQ;

	static final short[] BLINKINGANSWER_PALSEQ;

	static int[] ms_iIntroAnswerOffsetX;

	static int ms_iHiscorePlace;
	static int[] ms_iTotalScore;
	static int[] ms_iGameThemes;

	static final int TIME_SIZE;
	static final int TIME_RADIUS;

	static final short[][] INTRO_LIGHTS1;

	static int[][] ms_SpBgStars;
	static int ms_iSpBg_XDir;
	static int ms_iSpBg_YDir;
	static int ms_iSpBgColor;
	static int ms_iSpBgFrame;

	static final int[][] SPBG_COLORS;
	static final int[][] SPBG_LIGHTCOLORS;
	static final byte[][] ONEPLAYER_COLOR;
	static int SPBG_FADEOFF_FRAMES;
	static final int BG_LIGHTROUND_H;

	static final int PLYFACE_SIZEX;
	static final int PLYFACE_SIZEY;

	static final int PLYFACE_Y;

	static final int PLYBOXES_MARGIN;

	static final int PLYDATA_SIZEX;
	static final int PLYDATA_SIZEY;

	static final int PLYDATA_SMALLBOX_W;
	static final int PLYDATA_SMALLBOX_H;
	static final int PLYDATA_SMALLBOX_X;
	static final int PLYDATA_SMALLBOX_Y1;
	static final int PLYDATA_SMALLBOX_Y2;
	static final int PLYDATA_LINEMARGIN;

	static String ms_s1P_ContestantName;
	static int[] ms_sMP_TotalScore;
	static int[] ms_sMP_ContestantID;
	static String[] ms_sMP_ContestantName;

	/**
	 * This declares the same byte[] type as the other fields, written with the bracket after the
	 * name. It is still a blank final, so it needs its one assignment in the static initializer.
	 */
	static final byte BUZZTALK_FRAMES[];

	static final byte[][][] STATS_TXT;

	static String PICTURE_FILENAME;

}
