package com.sollanex.buzz.rachael;

public class ModeQuiz{
    static byte ms_iGameChallenge;
    static int ms_iSpeechHeight;
    static int ms_iSpeechSpacingX;
    static byte ms_iSpeechTextLines;
    static int ms_iSpeechWidth;
    static int ms_iSpeechX;
    static int ms_iSpeechY;

    static final byte[][] CHAL_TITLE;
    static final int QBOX_Y;
    static final int QBOX_HEIGHT;
    static final int QBOXTEXT_SPACINGY;

    static byte[] ms_iAnswerID;
    static short[] ms_iSpeechID;
    static String[] ms_zSpeechText;

    static String[] ms_zContestantName;
    
    static final int TIME_RADIUS;

    static void ShuffleAnswers() {
        boolean[] bAnswerSlotUsed = new boolean[4];
        byte i;
        for (i = (byte)0; i < 4; i=(byte)(i+1)) {
            ms_iAnswerID[i] = i;
            bAnswerSlotUsed[i] = false;
        }

        // In cheat mode the answers keep their original order
        if (!ModeMenu.ms_bCheatMode) {
            for (i = (byte)0; i < 4; i = (byte)(i + 1)) {
                byte iAnswerID;
                // Redraws until an unused slot comes up. A free slot always remains while i < 4,
                // so the loop ends.
                do {
                    iAnswerID = (byte)Game.GetRandomInt(4);
                } while (bAnswerSlotUsed[iAnswerID]);
                bAnswerSlotUsed[iAnswerID] = true;
                // Slot iAnswerID receives answer i. Each slot is claimed exactly once, so the four
                // entries end up as a permutation of 0..3.
                ms_iAnswerID[iAnswerID] = i;
            }
        }
    }

    static void SetQuizMessage(String _zText, boolean _bTime) {
        ms_iSpeechID[0] = (short)0;
        ms_zSpeechText[0] = _zText;
        ms_iSpeechWidth = 480 - 50;
        ms_iSpeechSpacingX = 4;
        if (_bTime) {
            ms_iSpeechWidth -= TIME_RADIUS * 3;
        }
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        // This counts the gaps between lines, so a single line gives height 0 and the text sits at
        // the vertical centre of the box.
        ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
        // Subtraction binds before >>, so this is 240 minus half the width that was taken off. For
        // example, removing 60 for the timer gives x = 210.
        ms_iSpeechX = 240 - (480 - 50 - ms_iSpeechWidth >> 1);
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }

    static void SetBuzzSpeech(String _zText) {
        ms_iSpeechID[0] = (short)0;
        String zText = "";
        // Replaces "(nik)" with the contestant name and "(top)" with the challenge title
        for (int i = 0; i < _zText.length(); i++) {
            if (_zText.charAt(i) != '(') {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            } else if (_zText.charAt(i + 1) == "(nik)".charAt(1) && _zText.charAt(i + 2) == "(nik)".charAt(2)) {
                i += "(nik)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(ms_zContestantName[0]).toString();
            } else if (_zText.charAt(i + 1) == "(top)".charAt(1) && _zText.charAt(i + 2) == "(top)".charAt(2)) {
                i += "(top)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]).append(" ").append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]]).toString();
            } else {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            }
        }
        ms_zSpeechText[0] = zText;
        ms_iSpeechWidth = 480 - 120;
        ms_iSpeechSpacingX = 4;
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        // Unlike the quiz message, the height counts every line at 30, and x stays fixed at 240.
        ms_iSpeechHeight = ms_iSpeechTextLines * 30;
        ms_iSpeechX = 240;
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }

    static void SetBuzzComment(String _zText, int _iPlayer) {
        ms_iSpeechID[0] = (short)0;
        String zText = "";
        // Replaces "(nik)" with the given player's name and "(top)" with the challenge title
        for (int i = 0; i < _zText.length(); i++) {
            if (_zText.charAt(i) != '(') {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            } else if (_zText.charAt(i + 1) == "(nik)".charAt(1) && _zText.charAt(i + 2) == "(nik)".charAt(2)) {
                i += "(nik)".length() - 1;
                // _iPlayer must be a valid index into ms_zContestantName.
                zText = new StringBuilder(String.valueOf(zText)).append(ms_zContestantName[_iPlayer]).toString();
            } else if (_zText.charAt(i + 1) == "(top)".charAt(1) && _zText.charAt(i + 2) == "(top)".charAt(2)) {
                i += "(top)".length() - 1;
                zText = new StringBuilder(String.valueOf(zText)).append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]).append(" ").append(Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]]).toString();
            } else {
                zText = new StringBuilder(String.valueOf(zText)).append(_zText.substring(i, i + 1)).toString();
            }
        }
        ms_zSpeechText[0] = zText;
        // The width is always narrowed for the timer, the same as SetQuizMessage with _bTime true.
        ms_iSpeechWidth = 480 - 50 - TIME_RADIUS * 3;
        ms_iSpeechSpacingX = 4;
        ms_iSpeechTextLines = (byte)GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, (byte)0, ms_iSpeechSpacingX);
        ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
        ms_iSpeechX = 240 - (480 - 50 - ms_iSpeechWidth >> 1);
        ms_iSpeechY = QBOX_Y + (QBOX_HEIGHT - ms_iSpeechHeight >> 1);
    }
}
