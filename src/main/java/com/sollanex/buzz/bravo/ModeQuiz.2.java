package com.sollanex.buzz.bravo;

/**
 * All state here is static, so it is shared program-wide. Each blank static final must be assigned
 * exactly once during class initialization, or the class will not compile.
 */
public class ModeQuiz 
{
    /**
     * On arrays, final fixes only the reference. The elements of these tables remain writable
     * through it.
     */
    static final int[][] SECTION_RULES_TXT;
    
    static final short[][] MEDAL_PNTS;
    
    static final short[] CHAL_NUMQ;
    static final int  [] CHAL_TIME;
    static final byte [] CHAL_ROUNDS;
    static final int  [] CHAL_INITSTATE;
    
    static final byte [] CHAL_REWARDTYPE;
    static final byte [] CHAL_CHRONOTYPE;
    
    static final int  [][] CHAL_POINTS;

    static final byte FINAL_SECTION;
    static final byte MULTIPLAYER_SECTION;
    static final short[] HOTSEAT_HOTSPOTS;
    
    static final short[] BOMB_POINTS;
    static final int[] BOMB_SPARK_COLOR;
    static final int[][] BOMB_FUSECOORDS;

    static int[] ms_iPieFaces, ms_iPieScore;
    static final int[][] PIE_COORDS;
    static final int[] PIE_POINTS;
    static int[] ms_iPieLives;

    static final byte[][][] PICTURE_COORDS;

    static short[] ms_iOrderSelected;
    static boolean[] ms_bOrderSelected;
    static short[] ms_iOrderDraw;
    
    /**
     * Not final despite the constant-style name, so its value can be reassigned at run time.
     */
    static int RESET_KEY_FRAMES;
    static boolean[] ms_bFinalTimeDealed;
    static long[] ms_lFinalTimeDealed;

    static final byte FINAL_BUZZ_TXTID[];
    static final int[] CHOOSETHEME_TRICENTER;
    static final int[][] CHOOSETHEME_TRIANGLES;
    static final int[][] CHOOSETHEME_COLOR;
    static byte[] ms_iChoosedTheme;
    static final short[] SECTSEL_TXTID;
    static boolean[][] ms_bBuzzCommented;

    static final short[][] BG_LIGHTS2;
    
    /**
     * Unlike the final constants around them, these colors are plain statics and can be reassigned
     * after class initialization.
     */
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

    /**
     * These answer-area layout values are non-final. Code reading them must not assume they keep
     * their first value.
     */
    static int  ANSWERBG_Y;
    static int  ANSWERBG_SPACINGY;
    static int  ANSWERZONE_HEIGHT;
    static int  ANSWERBG_HEIGHT; 
    
    static final int[] TIMEBOX_HOTSPOTS;

    static final short SINGLEINTRO_TEXTIDS[];
    static final short MULTIPINTRO_TEXTIDS[];
    static final short RESULTS_TEXTIDS[];
    static final short VICTORY_TEXTIDS[];
    static final short GAMEOVER_TEXTIDS[];
    static final short PASSCUT_TEXTIDS[];
    static final short BADENDING_TXTIDS[];
    static final short GOODENDING_TXTIDS[];
    static byte[] ms_iAnswerID;
    
    static boolean[] ms_bDisqualified;
    static boolean[][] ms_iQuestionCorrect;
    
    static byte[] ms_iMultiplier;
    static int[]  ms_iRoundScore;
    static boolean[] ms_bNewPoints;
    static int[]  ms_iNewPoints;
    static int[]  ms_iNewPointsFrame;
    static int[]  ms_iNewPtsBoxY;

    static long[] ms_lTotalBuildedTime, ms_lMaxBuildedTime;

    static short[] ms_iQuestion;
    static short[] ms_iQuestionTextIDs;
    static short[] ms_iSpeechID;
    static String[] ms_zSpeechText;
    static final int ANNOUNCER_HEIGHT;
    static final int ANNOUNCER_WIDTH;

    static boolean[] ms_bAnswerAvailable;
    static boolean[] ms_bExitRight;
    /**
     * Final does not freeze the contents. Entries of this bitmap and of ms_iUsedQuestion can still
     * be written after initialization.
     */
    static final int[][] ms_iUsedQuestionBitmap;
    static final int[]    ms_iUsedQuestion;
    static byte[] ms_iCorrectAnswers, ms_iIncorrectAnswers;

    static byte[] ms_iCorrectCombo, ms_iIncorrectCombo, ms_iBestCorrectCombo, ms_iBestIncorrectCombo;
    static long[] ms_lBestAnswerTime, ms_lAnswerTimeAverage;
    static byte[] ms_iTotalCorrectAnswers;
    
    static String[] ms_zContestantName;
    static int[]    ms_iContestantID;
    static int[] ms_iContestantGfx;
    static int[] ms_iContestantOldGfx;
    static int[] ms_iContestantAlpha;

    static final short BLINKINGQUESTION_PALSEQ[];
    static final short BLINKINGANSWER_PALSEQ[];
    
    static int[] ms_iIntroAnswerOffsetX;
    
    static int ms_iHiscorePlace;
    static int[] ms_iTotalScore;

    static int[] ms_iGameThemes;

    static final int TIME_SIZE;
    static final int TIME_RADIUS;

    static final short INTRO_LIGHTS1[][];
    
    static int[][] ms_SpBgStars;
    static int ms_iSpBg_XDir, ms_iSpBg_YDir, ms_iSpBgColor, ms_iSpBgFrame;
    static final int[][] SPBG_COLORS;

    static final int[][] SPBG_LIGHTCOLORS;


    static final byte ONEPLAYER_COLOR[][];

    /**
     * Non-final like RESET_KEY_FRAMES, so the fade length can change while running.
     */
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

    static int[] ms_sMP_TotalScore, ms_sMP_ContestantID;
    static String[] ms_sMP_ContestantName;
    
    static final byte BUZZTALK_FRAMES[];

    static final byte STATS_TXT[][][];
    
    static String PICTURE_FILENAME;


}
