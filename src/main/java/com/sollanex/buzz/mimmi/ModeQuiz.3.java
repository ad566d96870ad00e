package com.sollanex.buzz.mimmi;

/**
 * Holds per-section tables of 16 entries each, plus mutable static state; nothing here is
 * per-instance.
 */
public class ModeQuiz {

    /**
     * Every value lies in 0..15, the index range of the 16-entry per-section tables such as
     * CHAL_NUMQ. Each new byte[1] is a one-element row holding 0.
     */
    static final byte[][][] GAMEMODE_CHALLENGE = new byte[][][]{
        {{1, 2, 4}, new byte[1], {3, 5}, new byte[1], {6, 7}},
        {
            {0, 1, 2, 3, 4, 5, 6, 7},},
        {{8, 9, 13, 11, 10, 12, 14, 15}},};

    /**
     * Row lengths 3, 1, 2, 1, 2 match the rows of GAMEMODE_CHALLENGE[0] and ONEPLAYER_COLOR.
     * Changing one shape needs the others to follow.
     */
    static byte[][] ms_iGameMedals = new byte[][]{
        new byte[3], new byte[1], new byte[2], new byte[1], new byte[2]
    };
    static int[] ms_iMultiMedals = new int[4];
    static final byte[][] CHAL_BLOCKS = new byte[][]{
        {1}, {1}, {1}, new byte[1], {1}, {1}, {1}, {1}, {1}, new byte[1], {1}, new byte[1], {1}, {1}, {1}, new byte[1]
    };
    static final byte[][] CHAL_TITLE = new byte[][]{
        {28, 29}, {30, 31}, {32, 33}, {34, 35}, {36, 37}, {38, 39}, {40, 41}, {42, 43}, {44, 45}, {46, 47},
        {48, 49}, {50, 51}, {52, 53}, {42, 43}, {54, 55}, {56, 57}
    };
    static final byte[] CHAL_INTROGFX = new byte[]{
        30, 31, 32, 33, 34, 35, 36, 37,
        32, 33, 34, 35, 36, 37, 38, 39
    };
    static final byte[] CHAL_INTROSPR = new byte[]{
        64, 65, 66, 67, 68, 69, 70, 71,
        66, 67, 68, 69, 70, 71, 72, 73
    };
    static final int[][] SECTION_RULES_TXT = new int[][]{
        {59, 60},
        {61, 62},
        {63, 64},
        {66, 67},
        {68, 67},
        {69, 70},
        {71, 72, 73},
        {74},
        {75},
        {76, 77},
        {78, 79},
        {80, 81},
        {82, 83, 84},
        {74},
        {82, 85, 86},
        {87, 88, 89, 90},};
    /**
     * Each row lists three ascending thresholds.
     */
    static final short[][] MEDAL_PNTS = new short[][]{
        {5, 7, 9},
        {500, 1500, 3000},
        {600, 900, 1200},
        {600, 1200, 2400},
        {600, 1200, 2400},
        {400, 800, 1200},
        {400, 800, 1200},
        {400, 800, 1200}
    };
    /**
     * The largest entry sizes ms_iQuestion, the ms_iQuestionCorrect rows and ms_iQuestionTextIDs,
     * so raising it grows all three.
     */
    static final short[] CHAL_NUMQ = new short[]{
        80, 80, 2,
        10, 10, 32,
        6, 6, 2,
        8, 6, 10,
        10, 8, 6,
        32
    };
    static final int[] CHAL_TIME = new int[]{
        36000, 50000, 10000,
        10000, 30000, 20000,
        10000, 20000, 9000,
        50000, 10000, 20000,
        30000, 30000, 15000,
        30000
    };
    static final byte[] CHAL_ROUNDS = new byte[]{
        1, 1, 5,
        1, 1, 1,
        1, 1, 8,
        1, 1, 3,
        1, 1, 1,
        1
    };
    static final int[] CHAL_INITSTATE = new int[]{
        22, 22, 17,
        22, 22, 22,
        22, 22, 17,
        22, 22, 22,
        22, 22, 22,
        22
    };
    static final byte[] CHAL_REWARDTYPE = new byte[]{
        0, 4, 0,
        5, 2, 3,
        0, 3, 0,
        5, 0, 0,
        2, 3, 2,
        4
    };
    static final byte[] CHAL_CHRONOTYPE = new byte[]{
        1, 1, 0,
        0, 0, 1,
        0, 0, 0,
        0, 0, 1,
        0, 0, 0,
        1
    };
    /**
     * Most sections have a single value. Sections 1 and 7 hold ascending lists of seven and six
     * values.
     */
    static final int[][] CHAL_POINTS = new int[][]{
        {1}, {0, 100, 250, 500, 1000, 1500, 2500}, {100},
        {400}, {400}, {0},
        {0}, {100, 150, 200, 250, 350, 500}, {200},
        {400}, {400}, {500},
        {100}, {300}, {0},
        {0}
    };

    /**
     * Both indices follow from CHAL_NUMQ's length: the final is the second-to-last section (14)
     * and multiplayer the last (15). Adding a section shifts both, and every per-section table
     * must keep the same length and order.
     */
    static final byte FINAL_SECTION = ((byte) (CHAL_NUMQ.length - 2));
    static final byte MULTIPLAYER_SECTION = ((byte) (CHAL_NUMQ.length - 1));

    /**
     * Seven evenly spaced positions, 31 + 29 * k for k = 0..6, the same count as BOMB_FUSECOORDS.
     */
    static final short[] HOTSEAT_HOTSPOTS = new short[]{
        31,
        60,
        89,
        118,
        147,
        176,
        205
    };
    static final short[] BOMB_POINTS = new short[]{
        0, 0, 250, 500, 700
    };
    static final int[] BOMB_SPARK_COLOR = new int[]{
        0xffff00, 0xffbb00, 0xff8800, 0xff3300
    };
    static final int[][] BOMB_FUSECOORDS = new int[][]{
        {43, 10}, {74, 2}, {98, 6}, {133, 19}, {155, 22}, {183, 17}, {206, 18}
    };

    static int[] ms_iPieFaces = new int[6];
    static int[] ms_iPieScore = new int[6];
    static final int[][] PIE_COORDS = new int[][]{
        {80, 80}, {160, 80}, {200, 160}, {160, 240}, {80, 240}, {40, 160}
    };
    /**
     * Six values, one per PIE_COORDS position; they sum to 300.
     */
    static final int[] PIE_POINTS = new int[]{
        -100, 100, -100, 300, -100, 200
    };
    static int[] ms_iPieLives = new int[4];

    /**
     * Only the outer array exists here; its ten rows start null.
     */
    static final byte[][][] PICTURE_COORDS = new byte[10][][];
    static short[] ms_iOrderSelected = new short[4];
    static boolean[] ms_bOrderSelected = new boolean[4];
    static short[] ms_iOrderDraw = new short[4];
    static int RESET_KEY_FRAMES = 5;

    static boolean[] ms_bFinalTimeDealed = new boolean[4];
    static long[] ms_lFinalTimeDealed = new long[4];

    static final byte[] FINAL_BUZZ_TXTID = new byte[]{
        124, 125, 124, 125
    };

    static final int[] CHOOSETHEME_TRICENTER = new int[]{
        112, 67
    };
    static final int[][] CHOOSETHEME_TRIANGLES = new int[][]{
        {112, 7}, {165, 20},
        {203, 67},
        {191, 139}, {112, 175},
        {30, 141}, {22, 67},
        {60, 20}
    };
    static final int[][] CHOOSETHEME_COLOR = new int[][]{
        {0x8787D7, 0x5757B7}, {0x9090E0, 0x6060B0},
        {0x9393E3, 0x6363B3},
        {0x9696E6, 0x6666B6}, {0x9999E9, 0x6969B9},
        {0x9696E6, 0x6666B6}, {0x9393E3, 0x6363B3},
        {0x9090E0, 0x6060B0}, {0x8787D7, 0x5757A7}, {0x8484D4, 0x5454A4}
    };
    /**
     * One entry per point in CHOOSETHEME_TRIANGLES, so 8.
     */
    static byte[] ms_iChoosedTheme = new byte[CHOOSETHEME_TRIANGLES.length];

    static final short[] SECTSEL_TXTID = new short[]{
        135, 136, 137
    };
    static boolean[][] ms_bBuzzCommented = new boolean[2][4];

    static final short[][] BG_LIGHTS2 = new short[][]{
        {39, 246, 8, 4}, {47, 230, 7, 3}, {52, 215, 6, 3}, {59, 202, 5, 2}, {66, 191, 4, 1}, {72, 180, 4, 1},
        {115, 253, 8, 4}, {113, 234, 7, 3}, {111, 218, 6, 3}, {110, 205, 5, 2}, {108, 192, 4, 1}, {108, 181, 4, 1},
        {188, 243, 8, 4}, {175, 229, 7, 3}, {163, 214, 6, 3}, {155, 202, 5, 2}, {150, 191, 4, 1}, {144, 180, 4, 1},};
    /**
     * Packed as 0xRRGGBB, so this one is 0xD3BE3F.
     */
    static int BGL_COLOR1 = ((0xD3 << 16) | (0xBE << 8) | (0x3F));
    static int BGL_COLOR2 = ((0xC3 << 16) | (0xB0 << 8) | (0x3A));
    static int BGL_COLOR3 = ((0xAD << 16) | (0x9C << 8) | (0x33));
    static int BGL_COLOR4 = ((0x8E << 16) | (0x80 << 8) | (0x29));
    static int BGL_COLOR5 = ((0x74 << 16) | (0x67 << 8) | (0x21));
    static int BGL_COLOR6 = ((0x5e << 16) | (0x53 << 8) | (0x1A));
    static int BGL_COLOR7 = ((0x4D << 16) | (0x44 << 8) | (0x15));
    static int BGL_COLOR8 = ((0x37 << 16) | (0x30 << 8) | (0x0E));
    static int BGL_COLOR9 = ((0x25 << 16) | (0x1E << 8) | (0x08));

    /**
     * Each row moves every column one colour past the row above, wrapping after BGL_COLOR9. Row k
     * holds colours k+1, k+4 and k+7, wrapping modulo 9.
     */
    static final int[][] BG_LIGHTS_COLORS1 = new int[][]{
        {BGL_COLOR1, BGL_COLOR4, BGL_COLOR7},
        {BGL_COLOR2, BGL_COLOR5, BGL_COLOR8},
        {BGL_COLOR3, BGL_COLOR6, BGL_COLOR9},
        {BGL_COLOR4, BGL_COLOR7, BGL_COLOR1},
        {BGL_COLOR5, BGL_COLOR8, BGL_COLOR2},
        {BGL_COLOR6, BGL_COLOR9, BGL_COLOR3},
        {BGL_COLOR7, BGL_COLOR1, BGL_COLOR4},
        {BGL_COLOR8, BGL_COLOR2, BGL_COLOR5},
        {BGL_COLOR9, BGL_COLOR3, BGL_COLOR6}
    };
    static final int[][] BG_LIGHTS_COLORS2 = new int[][]{
        {BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR9},
        {BGL_COLOR2, BGL_COLOR4, BGL_COLOR5, BGL_COLOR3, BGL_COLOR8, BGL_COLOR1},
        {BGL_COLOR3, BGL_COLOR5, BGL_COLOR6, BGL_COLOR3, BGL_COLOR9, BGL_COLOR2},
        {BGL_COLOR4, BGL_COLOR6, BGL_COLOR7, BGL_COLOR3, BGL_COLOR1, BGL_COLOR3},
        {BGL_COLOR5, BGL_COLOR7, BGL_COLOR8, BGL_COLOR3, BGL_COLOR2, BGL_COLOR4},
        {BGL_COLOR6, BGL_COLOR8, BGL_COLOR9, BGL_COLOR3, BGL_COLOR3, BGL_COLOR5},
        {BGL_COLOR7, BGL_COLOR9, BGL_COLOR1, BGL_COLOR3, BGL_COLOR4, BGL_COLOR6},
        {BGL_COLOR8, BGL_COLOR1, BGL_COLOR2, BGL_COLOR3, BGL_COLOR5, BGL_COLOR7},
        {BGL_COLOR9, BGL_COLOR2, BGL_COLOR3, BGL_COLOR3, BGL_COLOR6, BGL_COLOR8}
    };

    static final int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[0] >> 1;

    static final int QBOX_Y = (0 + SCREEN_MARGIN_Y);
    static final int QBOX_HEIGHT = (106 - SCREEN_MARGIN_Y * 2);
    static final int QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] + 1;
    /**
     * Only the centered offset is rounded down to a multiple of 4, not QBOX_Y. An offset of 35
     * becomes 32.
     */
    static final int QUIZTEXT_SPORTSTEXT_Y = QBOX_Y + ((QBOX_HEIGHT - GfxManager.FNT_MAXHEIGHT[2]) >> 1) / 4 * 4;
    static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[0] + 106;
    static int ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[0] >> 2;
    static int ANSWERZONE_HEIGHT = 106 - GfxManager.FNT_HEIGHT[0] * 2;
    /**
     * Three answer boxes share the zone after one spacing is removed. With FNT_HEIGHT[0] = 12 the
     * zone is 82 and the spacing 3, so each box is (82 - 3) / 3 = 26.
     */
    static int ANSWERBG_HEIGHT = (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;

    static
    {
        // Answer boxes must fit one line of the tallest font; enlarge the zone if needed.
        if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2)
        {
            // The shortfall d = (FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT is spread over three
            // boxes. The zone grows by 3d and its top moves up by 3d/2. With a height of 10 and a
            // need of 14, d = 4, so Y moves up 6 and the zone grows 12. Both lines read the old
            // ANSWERBG_HEIGHT, so it must be overwritten last.
            ANSWERBG_Y -= ((((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3) >> 1);
            ANSWERZONE_HEIGHT += ((((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3));
            ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
        }
    }
    static final byte[] TIMEBOX_HOTSPOTS = new byte[]{
        22, 42, 62, 82, 101
    };

    static final short[] SINGLEINTRO_TEXTIDS = new short[]{
        22, 23, 24, 25
    };
    static final short[] MULTIPINTRO_TEXTIDS = new short[]{
        22, 24, 102, 103
    };
    static final short[] RESULTS_TEXTIDS = new short[]{
        8
    };
    static final short[] VICTORY_TEXTIDS = new short[]{
        1
    };
    static final short[] GAMEOVER_TEXTIDS = new short[]{
        26, 27
    };
    static final short[] PASSCUT_TEXTIDS = new short[]{
        93
    };
    static final short[] BADENDING_TXTIDS = new short[]{
        138, 139, 141
    };
    static final short[] GOODENDING_TXTIDS = new short[]{
        138, 140, 141
    };

    static byte[] ms_iAnswerID = new byte[4];

    static boolean[] ms_bDisqualified = new boolean[4];

    /**
     * Rows are allocated in the static block below, once the largest question count is known.
     */
    static boolean[][] ms_iQuestionCorrect = new boolean[4][];

    static byte[] ms_iMultiplier = new byte[4];
    static int[] ms_iRoundScore = new int[4];

    static boolean[] ms_bNewPoints = new boolean[4];
    static int[] ms_iNewPoints = new int[4];
    static int[] ms_iNewPointsFrame = new int[4];
    static int[] ms_iNewPtsBoxY = new int[4];

    static long[] ms_lTotalBuildedTime = new long[4];
    static long[] ms_lMaxBuildedTime = new long[4];

    static short[] ms_iQuestion;
    static short[] ms_iQuestionTextIDs;
    static short[] ms_iSpeechID;
    static String[] ms_zSpeechText;

    static final int ANNOUNCER_HEIGHT;
    static final int ANNOUNCER_WIDTH;

    static boolean[] ms_bAnswerAvailable;

    /**
     * CHAL_NUMQ and ms_iQuestionCorrect are declared above this block. Static initializers run in
     * textual order, so they must stay above it.
     */
    static
    {
        // Sized for the section with the most questions.
        ms_iQuestion = new short[CHAL_NUMQ[0]];
        // Starts at 1 because entry 0 already sized the array, so CHAL_NUMQ must not be empty.
        for (int i = 1; i < CHAL_NUMQ.length; i++)
        {
            if (CHAL_NUMQ[i] > ms_iQuestion.length)
            {
                ms_iQuestion = new short[CHAL_NUMQ[i]];
            }
        }

        // With the current tables the largest count is 80, giving 80 * 4 * 5 = 1600 entries.
        ms_iQuestionTextIDs = new short[ms_iQuestion.length * 4 * 5];

        for (int i = 0; i < 4; i++)
        {
            ms_iQuestionCorrect[i] = new boolean[ms_iQuestion.length];
        }

        ms_iSpeechID = new short[1];

        ms_zSpeechText = new String[1];

        ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[172][4];
        ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[172][3];

        ms_bAnswerAvailable = new boolean[4];
    }
    static boolean[] ms_bExitRight = new boolean[2];

    static final int[][] ms_iUsedQuestionBitmap = new int[10][];
    static final int[] ms_iUsedQuestion = new int[10];

    static
    {
        for (int i = 0; i < ms_iUsedQuestionBitmap.length; i++)
        {
            // One bitmap per entry 3..12 of Main.TEXT_SECTIONSTRINGS. The count is divided by 5,
            // then by 16, and one word is added. For example, 800 gives 800 / 5 / 16 + 1 = 11
            // ints. When the division is exact, the +1 still adds a spare word.
            ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3]
                    / 5
                    / 16
                    + 1];
        }
    }

    static byte[] ms_iCorrectAnswers = new byte[4];
    static byte[] ms_iIncorrectAnswers = new byte[4];
    static byte[] ms_iCorrectCombo = new byte[4];
    static byte[] ms_iIncorrectCombo = new byte[4];
    static byte[] ms_iBestCorrectCombo = new byte[4];
    static byte[] ms_iBestIncorrectCombo = new byte[4];
    static long[] ms_lBestAnswerTime = new long[4];
    static long[] ms_lAnswerTimeAverage = new long[4];
    static byte[] ms_iTotalCorrectAnswers = new byte[4];

    static String[] ms_zContestantName = new String[4];
    static int[] ms_iContestantID = new int[4];

    static
    {
        ms_iContestantGfx = new int[4];
        ms_iContestantOldGfx = new int[4];
        ms_iContestantAlpha = new int[4];

        BLINKINGQUESTION_PALSEQ = new short[]
        {
            -1, 256, 0, 0, 0, 256
        };
        BLINKINGANSWER_PALSEQ = new short[]
        {
            -1, 256, 512, 512, 512, 256
        };
        ms_iIntroAnswerOffsetX = new int[4];
        ms_iHiscorePlace = 3;
        ms_iTotalScore = new int[4];
        ms_iGameThemes = new int[2];

        // Two less than entry 4 of the sprite data, the same field read for ANNOUNCER_HEIGHT. The
        // radius is half of it, rounded down.
        TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
        TIME_RADIUS = TIME_SIZE >> 1;
        INTRO_LIGHTS1 = new short[][]
        {
            {10, 20}, {70, 75}, {130, 155}, {210, 220}, {230, 245}, {270, 280}, {310, 320},
            {330, 350}, {370, 380}, {410, 420}, {430, 450}, {470, 480}, {500, 502}
        };

        ms_SpBgStars = new int[10][7];
        ms_iSpBg_XDir = 1;
        ms_iSpBg_YDir = 1;
        ms_iSpBgColor = 0;
        ms_iSpBgFrame = 0;
        SPBG_COLORS = new int[][]
        {
            // 1
            {0x7C22CC, 0x9F33FF},
            // 2
            {0x2222CC, 0x3333FF},
            // 3
            {0x227CCC, 0x339FFF},
            // 4
            {0x22BB22, 0x44DD44},
            // 5
            {0x92CC22, 0xB9FF33},
            // 6
            {0xCBCC22, 0xFEFF33},
            // 7
            {0xCC8E22, 0xFFB433},
            // 8
            {0xCC5522, 0xFF7033},
            // 9
            {0xCC3322, 0xFF4833},
            // 10
            {0xCC223E, 0xFF3354},};
        SPBG_LIGHTCOLORS = new int[][]
        {
            // 1
            {0x8F5BBD, 0xAC6EE4},
            // 2
            {0x5B5BBD, 0x6E6EE4},
            // 3
            {0x5B8FBD, 0x6EACE4},
            // 4
            {0x59B159, 0x75CD75},
            // 5
            {0x9BBD5D, 0xBBE46E},
            // 6
            {0xBCBD5B, 0xE3E46E},
            // 7
            {0xBD995B, 0xE4B96E},
            // 8
            {0xBD785B, 0xE4916E},
            // 9
            {0xBD655B, 0xE47A6E},
            // 10
            {0xBD5B6B, 0xE46E81},};
        ONEPLAYER_COLOR = new byte[][]
        {
            {0, 1, 2}, {3}, {4, 5}, {6}, {7, 8}
        };
        SPBG_FADEOFF_FRAMES = 20;

        BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
        PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
        PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
        // Uses ANSWERBG_Y after the earlier static block has adjusted it. Static initializers run
        // in textual order, so moving that block below this one would place the faces from the
        // unadjusted value.
        PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
        // Shift binds looser than minus, so this is half the difference between the two font
        // heights.
        PLYBOXES_MARGIN = GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0] >> 1;
        PLYDATA_SIZEX = PLYFACE_SIZEX;
        PLYDATA_SIZEY = PLYFACE_SIZEY;
        PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
        PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
        PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
        PLYDATA_SMALLBOX_Y1 = (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3 + 1;
        PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_H + PLYDATA_SMALLBOX_Y1 * 2 - 2;
        PLYDATA_LINEMARGIN = GfxManager.FNT_HEIGHT[0];

        // Read once at class initialization. A later assignment to SELECTNAME[0] does not update
        // this field.
        ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
        ms_sMP_TotalScore = new int[4];
        ms_sMP_ContestantID = new int[4];
        ms_sMP_ContestantName = new String[]{"PYR1", "PYR2", "PYR3", "PYR4"};

        BUZZTALK_FRAMES = new byte[]
        {
            0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1
        };
        STATS_TXT = new byte[][][]{{{1, 2, 4, 5, 6, 7}, {32}}, {{8, 9, 11, 10}}, {{32}}};
        PICTURE_FILENAME = "pics.txt";
    }

}
