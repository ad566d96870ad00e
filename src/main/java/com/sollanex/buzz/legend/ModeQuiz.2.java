package com.sollanex.buzz.legend;

public class ModeQuiz {
    /**
     * The new byte[1] rows here hold the single value 0.
     */
    static final byte[][][] GAMEMODE_CHALLENGE = {{{1, 2, 4}, new byte[1], {3, 5}, new byte[1], {6, 7}}, {new byte[]{0, 1, 2, 3, 4, 5, 6, 7}}, {{8, 9, 13, 11, 10, 12, 14, 15}}};
    /**
     * Row lengths 3, 1, 2, 1, 2 match the row lengths of GAMEMODE_CHALLENGE[0], one slot per
     * listed entry, so change both tables together.
     */
    static byte[][] ms_iGameMedals = {new byte[3], new byte[1], new byte[2], new byte[1], new byte[2]};
    static int[] ms_iMultiMedals = new int[4];
    /**
     * One row per challenge index 0 to 15. The new byte[1] rows at 3, 9, 11 and 15 hold 0, the
     * others hold 1.
     */
    final static byte[][] CHAL_BLOCKS = {
        {1},
        {1},
        {1},
        new byte[1],
        {1},
        {1},
        {1},
        {1},
        {1},
        new byte[1],
        {1},
        new byte[1],
        {1},
        {1},
        {1},
        new byte[1],
    };
    final static byte[][] CHAL_TITLE = {
        {28, 29},
        {30, 31},
        {32, 33},
        {34, 35},
        {36, 37},
        {38, 39},
        {40, 41},
        {42, 43},
        {44, 45},
        {46, 47},
        {48, 49},
        {50, 51},
        {52, 53},
        {42, 43},
        {54, 55},
        {56, 57},
    };
    final static byte[] CHAL_INTROGFX = {30, 31, 32, 33, 34, 35, 36, 37,
        32, 33, 34, 35, 36, 37, 38, 39};
    final static byte[] CHAL_INTROSPR = {64, 65, 66, 67, 68, 69, 70, 71,
        66, 67, 68, 69, 70, 71, 72, 73};
    final static int[][] SECTION_RULES_TXT = {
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
        {87, 88, 89, 90},
    };
    final static short[][] MEDAL_PNTS = {
        {5, 7, 9},
        {500, 1500, 3000},
        {600, 900, 1200},
        {600, 1200, 2400},
        {600, 1200, 2400},
        {400, 800, 1200},
        {400, 800, 1200},
        {400, 800, 1200},
    };
    /**
     * Every per-challenge table below has 16 entries indexed the same way. The trailing comment on
     * each line labels the last index on that line.
     */
    final static short[] CHAL_NUMQ = {80,    //0
        80, 2, 10, 10, 32,        //5
        6, 6, 2, 8, 6,            //10
        10, 10, 8, 6, 32};        //15
    /**
     * Each entry is written as a product, for example 90 * 400 = 36000 and 30 * 1000 = 30000.
     */
    final static int[] CHAL_TIME = {90 * 400,
        125 * 400, 50 * 200, 50 * 200, 75 * 400,
        50 * 400, 25 * 400, 50 * 400, 50 * 180, 125 * 400,
        25 * 400, 50 * 400, 75 * 400, 30 * 1000, 15 * 1000,
        30 * 1000};
    final static byte[] CHAL_ROUNDS = {1,    //0
        1, 5, 1, 1, 1,        //5
        1, 1, 8, 1, 1,        //10
        3, 1, 1, 1, 1        //15
    };
    final static int[] CHAL_INITSTATE = {22, 22, 17, 22, 22, 22, 22, 22,
        17, 22, 22, 22, 22, 22, 22, 22
    };
    final static byte[] CHAL_REWARDTYPE = {0, 4, 0, 5, 2, 3, 0, 3,
        0, 5, 0, 0, 2, 3, 2, 4
    };
    final static byte[] CHAL_CHRONOTYPE = {1, 1, 0, 0, 0, 1, 0, 0,
        0, 0, 0, 1, 0, 0, 0, 1};
    /**
     * Rows differ in length, so a reader must not assume a fixed column count.
     */
    final static int[][] CHAL_POINTS = {{1}, //0
        {0, 100, 250, 500, 1000, 1500, 2500},
        {100},
        {400},
        {400},
        {0}, //5
        {0},
        {100, 150, 200, 250, 350, 500},
        {200},
        {400},
        {400}, //10
        {500},
        {100},
        {300},
        {0},
        {0} //15
    };
    /**
     * These are derived from the table length. With 16 entries they are 14 and 15, so the final
     * and multiplayer challenges must stay the last two entries.
     */
    final static byte FINAL_SECTION = (byte) (CHAL_NUMQ.length - 2);
    final static byte MULTIPLAYER_SECTION = (byte) (CHAL_NUMQ.length - 1);
    /**
     * The points are evenly spaced 29 apart: 31, 60, 89, up to 205.
     */
    final static short[] HOTSEAT_HOTSPOTS = {
        31, 60, 89, 118, 147, 176, 205
    };
    final static short[] BOMB_POINTS = {
        0, 0, 250, 500, 700
    };
    final static int[] BOMB_SPARK_COLOR = {
        0xFFFF00, 0xFFBB00, 0xFF8800, 0xFF3300
    };
    final static int[][] BOMB_FUSECOORDS = {{43, 10}, {74, 2},
        {98, 6}, {133, 19}, {155, 22}, {183, 17}, {206, 18}
    };
    static int[] ms_iPieFaces = new int[6];
    static int[] ms_iPieScore = new int[6];
    /**
     * Six entries, matching by index the six-slot PIE_POINTS, ms_iPieFaces and ms_iPieScore.
     */
    final static int[][] PIE_COORDS = {
        {106, 120}, {212, 120}, {267, 240}, {212, 360}, {106, 360}, {53, 240}
    };
    final static int[] PIE_POINTS = {
        -100, 100, -100, 300, -100, 200
    };
    static int[] ms_iPieLives = new int[4];
    final static byte[][][] PICTURE_COORDS = new byte[10][][];
    static short[] ms_iOrderSelected = new short[4];
    static boolean[] ms_bOrderSelected = new boolean[4];
    static short[] ms_iOrderDraw = new short[4];
    static int RESET_KEY_FRAMES = 5;
    static boolean[] ms_bFinalTimeDealed = new boolean[4];
    static long[] ms_lFinalTimeDealed = new long[4];
    final static byte[] FINAL_BUZZ_TXTID = {124, 125, 124, 125};
    //SOME TRIANGLES DISPOSITION CONSTANTS
    final static int[] CHOOSETHEME_TRICENTER = {112, 67};
    /**
     * Points are written as offsets from x 112 and y 7, so moving the shape means editing only
     * those bases.
     */
    final static int[][] CHOOSETHEME_TRIANGLES = {
        {112, 7}, {112 + 53, 7 + 13}, {112 + 91, 7 + 60},
        {112 + 79, 7 + 132}, {112, 7 + 168}, {112 - 82, 7 + 134},
        {112 - 90, 7 + 60}, {112 - 52, 7 + 13}
    };
    final static int[][] CHOOSETHEME_COLOR = {
        {8882135, 5724087},
        {9474272, 6316208},
        {9671651, 6513587},
        {9869030, 6710966},
        {10066409, 6908345},
        {9869030, 6710966},
        {9671651, 6513587},
        {9474272, 6316208},
        {8882135, 5724071},
        {8684756, 5526692}
    };
    /**
     * Sized from the triangle table, currently 8 slots.
     */
    static byte[] ms_iChoosedTheme = new byte[CHOOSETHEME_TRIANGLES.length];
    final static short[] SECTSEL_TXTID = {
        135, 136, 137
    };
    static boolean[][] ms_bBuzzCommented = new boolean[2][4];

    //lgh bars
    final static short[][] BG_LIGHTS2 = {
        {39, 246, 8, 4}, {47, 230, 7, 3}, {52, 215, 6, 3}, {59, 202, 5, 2}, {66, 191, 4, 1}, {72, 180, 4, 1},
        {115, 253, 8, 4}, {113, 234, 7, 3}, {111, 218, 6, 3}, {110, 205, 5, 2}, {108, 192, 4, 1}, {108, 181, 4, 1},
        {188, 243, 8, 4}, {175, 229, 7, 3}, {163, 214, 6, 3}, {155, 202, 5, 2}, {150, 191, 4, 1}, {144, 180, 4, 1}
    };
    /**
     * Nine shades whose components fall steadily from the first value to the last.
     */
    static int BGL_COLOR1 = 0xD3BE3F,
            BGL_COLOR2 = 0xC3B03A,
            BGL_COLOR3 = 0xAD9C33,
            BGL_COLOR4 = 0x8E8029,
            BGL_COLOR5 = 0x746721,
            BGL_COLOR6 = 0x5E531A,
            BGL_COLOR7 = 0x4D4415,
            BGL_COLOR8 = 0x37300E,
            BGL_COLOR9 = 0x251E08;
    /**
     * Each row is the previous row shifted one shade down, wrapping from 9 back to 1, so stepping
     * through the rows animates the lights.
     */
    final static int[][] BG_LIGHTS_COLORS1 = {
        {BGL_COLOR1, BGL_COLOR4, BGL_COLOR7}, {BGL_COLOR2, BGL_COLOR5, BGL_COLOR8}, {BGL_COLOR3, BGL_COLOR6, BGL_COLOR9},
        {BGL_COLOR4, BGL_COLOR7, BGL_COLOR1}, {BGL_COLOR5, BGL_COLOR8, BGL_COLOR2}, {BGL_COLOR6, BGL_COLOR9, BGL_COLOR3},
        {BGL_COLOR7, BGL_COLOR1, BGL_COLOR4}, {BGL_COLOR8, BGL_COLOR2, BGL_COLOR5}, {BGL_COLOR9, BGL_COLOR3, BGL_COLOR6}
    };
    final static int[][] BG_LIGHTS_COLORS2 = {
        {BGL_COLOR1, BGL_COLOR3, BGL_COLOR4,
            BGL_COLOR6, BGL_COLOR7, BGL_COLOR9},
        {BGL_COLOR2, BGL_COLOR4, BGL_COLOR5,
            BGL_COLOR3, BGL_COLOR8, BGL_COLOR1},
        {BGL_COLOR3, BGL_COLOR5, BGL_COLOR6,
            BGL_COLOR3, BGL_COLOR9, BGL_COLOR2},
        {BGL_COLOR4, BGL_COLOR6, BGL_COLOR7,
            BGL_COLOR3, BGL_COLOR1, BGL_COLOR3},
        {BGL_COLOR5, BGL_COLOR7, BGL_COLOR8,
            BGL_COLOR3, BGL_COLOR2, BGL_COLOR4},
        {BGL_COLOR6, BGL_COLOR8, BGL_COLOR9,
            BGL_COLOR3, BGL_COLOR3, BGL_COLOR5},
        {BGL_COLOR7, BGL_COLOR9, BGL_COLOR1,
            BGL_COLOR3, BGL_COLOR4, BGL_COLOR6},
        {BGL_COLOR8, BGL_COLOR1, BGL_COLOR2,
            BGL_COLOR3, BGL_COLOR5, BGL_COLOR7},
        {BGL_COLOR9, BGL_COLOR2, BGL_COLOR3,
            BGL_COLOR3, BGL_COLOR6, BGL_COLOR8},};
    //SPLASH COORDINATES AND CO.
    final static int SCREEN_MARGIN_Y = GfxManager.FNT_MAXHEIGHT[0] >> 1;
    /**
     * For example, a max font height of 12 gives a margin of 6, a box height of 148 and a line
     * spacing of 13.
     */
    final static int QBOX_Y = SCREEN_MARGIN_Y + 0,
            QBOX_HEIGHT = 160 - SCREEN_MARGIN_Y * 2,
            QBOXTEXT_SPACINGY = GfxManager.FNT_MAXHEIGHT[0] + 1;
    /**
     * Half of the free vertical space is rounded down to a multiple of 4. For example, 130 free
     * gives 65, stored as 64.
     */
    final static int QUIZTEXT_SPORTSTEXT_Y = QBOX_Y + (((QBOX_HEIGHT - (GfxManager.FNT_MAXHEIGHT[2])) >> 1) / 4) * 4;
    /**
     * These are not final because the static block below can enlarge them. They must come before
     * it in the source, since static initialisers run in textual order.
     */
    static int ANSWERBG_Y = GfxManager.FNT_HEIGHT[0] + 160,
            ANSWERBG_SPACINGY = GfxManager.FNT_HEIGHT[0] >> 2,
            ANSWERZONE_HEIGHT = 160 - GfxManager.FNT_HEIGHT[0] * 2,
            ANSWERBG_HEIGHT = (ANSWERZONE_HEIGHT - ANSWERBG_SPACINGY) / 3;

    static {
        // grow the answer boxes to fit the font, moving the zone up to make room
        if (ANSWERBG_HEIGHT < GfxManager.FNT_MAXHEIGHT[0] + 2) {
            // The shortfall is multiplied by 3 for the three boxes, and the zone moves up by half
            // of that growth. For example, height 10 needing 14 gives 4 × 3 = 12, so Y moves up 6
            // and the zone grows by 12.
            ANSWERBG_Y -= (((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3) >> 1;
            ANSWERZONE_HEIGHT += ((GfxManager.FNT_MAXHEIGHT[0] + 2) - ANSWERBG_HEIGHT) * 3;
            ANSWERBG_HEIGHT = GfxManager.FNT_MAXHEIGHT[0] + 2;
        }
    }
    final static byte[] TIMEBOX_HOTSPOTS = {22, 42, 62, 82, 101};
    //STATIC QUIZ TEXT ID'S
    final static short[] SINGLEINTRO_TEXTIDS = {22, 23, 24, 25};
    final static short[] MULTIPINTRO_TEXTIDS = {22, 24, 102, 103};
    final static short[] RESULTS_TEXTIDS = {8};
    final static short[] VICTORY_TEXTIDS = {1};
    final static short[] GAMEOVER_TEXTIDS = {26, 27};
    final static short[] PASSCUT_TEXTIDS = {93};
    final static short[] BADENDING_TXTIDS = {138, 139, 141};
    final static short[] GOODENDING_TXTIDS = {138, 140, 141};
    /////////////////////////////////////////////////////////
    //GAME DATA
    //ROUND DATA
    static byte[] ms_iAnswerID = new byte[4];
    static boolean[] ms_bDisqualified = new boolean[4];
    static boolean[][] ms_iQuestionCorrect = new boolean[4][];
    static byte[] ms_iMultiplier = new byte[4];
    static int[] ms_iRoundScore = new int[4];
    static boolean[] ms_bNewPoints = new boolean[4];
    static int[] ms_iNewPoints = new int[4];
    static int[] ms_iNewPointsFrame = new int[4];
    static int[] ms_iNewPtsBoxY = new int[4];
    static long[] ms_lTotalBuildedTime = new long[4],
            ms_lMaxBuildedTime = new long[4];
    static short[] ms_iQuestion;
    static short[] ms_iQuestionTextIDs;
    static short[] ms_iSpeechID;
    static String[] ms_zSpeechText;
    final static int ANNOUNCER_HEIGHT = GfxManager.SPRITE_DATA[172][4],
            ANNOUNCER_WIDTH = GfxManager.SPRITE_DATA[172][3];
    static boolean[] ms_bAnswerAvailable = new boolean[4];
    static boolean[] ms_bExitRight = new boolean[2];
    final static int[][] ms_iUsedQuestionBitmap = new int[10][];
    final static int[] ms_iUsedQuestion = new int[10];
    static {
        // size the question buffers for the longest round
        int iMaxRoundQuestions = 0;
        // The largest CHAL_NUMQ value, currently 80, decides the buffer size, so no challenge can
        // overflow these arrays.
        for (int i = 0; i < CHAL_NUMQ.length; i++) {
            if (CHAL_NUMQ[i] > iMaxRoundQuestions) {
                iMaxRoundQuestions = CHAL_NUMQ[i];
            }
        }
        ms_iQuestion = new short[iMaxRoundQuestions];
        // Four times five ids per question slot, so 80 questions need 1600 entries.
        ms_iQuestionTextIDs = new short[ms_iQuestion.length * 4 * 5];
        for (int i = 0; i < 4; i++) {
            // One correct flag per question for each of the four players.
            ms_iQuestionCorrect[i] = new boolean[iMaxRoundQuestions];
        }
        ms_iSpeechID = new short[1];
        ms_zSpeechText = new String[1];

        for (int i = 0; i < ms_iUsedQuestionBitmap.length; i++) {
            // This reads Main.TEXT_SECTIONSTRINGS[3] to [12], one entry per bitmap. The +1 keeps a
            // spare int when the division leaves a remainder, so 400 strings give 400/5/16 + 1 = 6
            // ints.
            ms_iUsedQuestionBitmap[i] = new int[Main.TEXT_SECTIONSTRINGS[i + 3] / 5 / 16 + 1];
        }
    }
    /////////////////////////////////////////////////////////
    //HISCORE DATA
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

    static {
        ms_iContestantGfx = new int[4];
        ms_iContestantOldGfx = new int[4];
        ms_iContestantAlpha = new int[4];
        BLINKINGQUESTION_PALSEQ = new short[]{-1, 256, 0, 0, 0, 256};
        BLINKINGANSWER_PALSEQ = new short[]{-1, 256, 512, 512, 512, 256};
        ms_iIntroAnswerOffsetX = new int[4];
        ms_iHiscorePlace = 3;
        ms_iTotalScore = new int[4];
        ms_iGameThemes = new int[2];
        TIME_SIZE = GfxManager.SPRITE_DATA[50][4] - 2;
        // The radius is half of the sprite height minus 2.
        TIME_RADIUS = TIME_SIZE >> 1;
        INTRO_LIGHTS1 = new short[][]{{10, 20},
            {70, 75}, {130, 155},
            {210, 220}, {230, 245},
            {270, 280}, {310, 320},
            {330, 350}, {370, 380},
            {410, 420}, {430, 450},
            {470, 480}, {500, 502}
        };
        ms_SpBgStars = new int[10][7];
        ms_iSpBg_XDir = 1;
        ms_iSpBg_YDir = 1;
        ms_iSpBgColor = 0;
        ms_iSpBgFrame = 0;
        SPBG_COLORS = new int[][]{
            {8135372, 10433535},
            {2237132, 3355647},
            {2260172, 3383295},
            {2276130, 4513092},
            {9620514, 12189491},
            {13356066, 16711475},
            {13405730, 16757811},
            {13391138, 16740403},
            {13382434, 16730163},
            {13378110, 16724820}
        };
        SPBG_LIGHTCOLORS = new int[][]{
            {9395133, 11300580},
            {5987261, 7237348},
            {6000573, 7253220},
            {5878105, 7720309},
            {10206557, 12313710},
            {12369243, 14935150},
            {12425563, 14989678},
            {12417115, 14979438},
            {12412251, 14973550},
            {12409707, 14970497}
        };
        ONEPLAYER_COLOR = new byte[][]{
            {0, 1, 2},
            {3},
            {4, 5},
            {6},
            {7, 8}
        };
        SPBG_FADEOFF_FRAMES = 20;
        BG_LIGHTROUND_H = GfxManager.SPRITE_DATA[42][4] >> 2;
        PLYFACE_SIZEX = GfxManager.SPRITE_DATA[116][3];
        PLYFACE_SIZEY = GfxManager.SPRITE_DATA[116][3];
        // This reads ANSWERBG_Y after the earlier static block may have moved it up, because that
        // block precedes this one in the source.
        PLYFACE_Y = ANSWERBG_Y + (PLYFACE_SIZEY >> 1);
        PLYBOXES_MARGIN = (GfxManager.FNT_MAXHEIGHT[0] - GfxManager.FNT_HEIGHT[0]) >> 1;
        PLYDATA_SIZEX = PLYFACE_SIZEX;
        PLYDATA_SIZEY = PLYFACE_SIZEY;
        // Four margins are removed from the width, and the X below starts two margins in from the
        // left edge, so the box sits centred with two margins on each side.
        PLYDATA_SMALLBOX_W = PLYDATA_SIZEX - (PLYBOXES_MARGIN << 2);
        PLYDATA_SMALLBOX_H = GfxManager.FNT_MAXHEIGHT[0];
        PLYDATA_SMALLBOX_X = -(PLYDATA_SIZEX >> 1) + (PLYBOXES_MARGIN << 1);
        // This splits the leftover height around two stacked boxes into thirds. For example, a
        // size of 60 and a box height of 14 give Y1 = 11 and Y2 = 34.
        PLYDATA_SMALLBOX_Y1 = 1 + (PLYDATA_SIZEY - PLYDATA_SMALLBOX_H * 2) / 3;
        PLYDATA_SMALLBOX_Y2 = PLYDATA_SMALLBOX_Y1 * 2 + PLYDATA_SMALLBOX_H - 2;
        PLYDATA_LINEMARGIN = (GfxManager.FNT_HEIGHT[0]);
        ms_s1P_ContestantName = ModeMenu.SELECTNAME[0];
        ms_sMP_TotalScore = new int[4];
        ms_sMP_ContestantID = new int[4];
        ms_sMP_ContestantName = new String[]{"PYR1", "PYR2", "PYR3", "PYR4"};
        BUZZTALK_FRAMES = new byte[]{0, 0, 1, 1,
            0, 0, 1, 1,
            0, 1, 1,
            0, 0, 1, 1, 1,
            0, 0, 1, 1,
            0, 1,
            0, 0, 1, 1};
        //TABLES
        STATS_TXT = new byte[][][]{{{1, 2, 4, 5, 6, 7}, {32}},
            {{8, 9, 11, 10}},
            {{32}}
        };
        PICTURE_FILENAME = "pics.txt";
    }
}
