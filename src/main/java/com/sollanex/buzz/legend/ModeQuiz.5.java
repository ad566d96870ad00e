package com.sollanex.buzz.legend;

public class ModeQuiz {

	static final byte[][] CHAL_TITLE;
	static byte ms_iGameChallenge;
	static short[] ms_iSpeechID;
	static String[] ms_zSpeechText;
	static int ms_iSpeechX;
	static int ms_iSpeechY;
	static int ms_iSpeechHeight;
	static int ms_iSpeechWidth;
	static byte ms_iSpeechTextLines;
	static int ms_iSpeechSpacingX;
	static final int QBOX_Y;
	static final int QBOX_HEIGHT;
	static final int QBOXTEXT_SPACINGY;
	static byte[] ms_iAnswerID;
	static String[] ms_zContestantName;
	static final int TIME_RADIUS;


	/**
	 * Builds a permutation of 0..3 in ms_iAnswerID, where slot i holds answer k. In cheat mode the
	 * order stays 0,1,2,3.
	 */
	static void ShuffleAnswers() {
		// icrocio delle risposte per ogni domanda (descrittori delle risposte)
		byte k, i;
		boolean[] iAnsLeft = new boolean[4];
		for (k = 0; k < 4; k++) {
			ms_iAnswerID[k] = k;
			iAnsLeft[k] = false;
		}
		if (!ModeMenu.ms_bCheatMode)
			for (k = 0; k < 4; k++) {
				// Redraws until it finds a free slot, so each slot gets exactly one answer.
				do {
					i = (byte) Game.GetRandomInt(4);
				} while (iAnsLeft[i]);
				iAnsLeft[i] = true;
				ms_iAnswerID[i] = k;
			}
	}


	static void SetQuizMessage(String _zText, boolean _bTime) {
		ms_iSpeechID[0] = 0;
		ms_zSpeechText[0] = _zText;
		ms_iSpeechWidth = 320 - (15 << 1);
		ms_iSpeechSpacingX = 2;
		if (_bTime)
			ms_iSpeechWidth -= (TIME_RADIUS << 1) + TIME_RADIUS;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		// Height spans first to last line, so a single line gives 0 and sits at the box's vertical
		// middle.
		ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
		// Moves the 160 centre left by half of the reserved timer width.
		ms_iSpeechX = 160 - ((320 - (15 << 1) - ms_iSpeechWidth) >> 1);
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}


	static void SetBuzzSpeech(String _zText) {
		ms_iSpeechID[0] = 0; // raw text!
		String zText = "";
		char cChar;
		for (int i = 0; i < _zText.length(); i++) {
			cChar = _zText.charAt(i);
			// Tokens match on their first three characters. i += 4 plus the loop step skips all
			// five. Every '(' needs two characters after it.
			if (cChar == '(') {
				if ((_zText.charAt(i + 1) == "(nik)".charAt(1))
						&& (_zText.charAt(i + 2) == "(nik)".charAt(2))) {
					i += (5 - 1);
					// Here (nik) always names contestant 0, while SetBuzzComment uses _iPlayer.
					zText += ms_zContestantName[0];
				} else if ((_zText.charAt(i + 1) == "(top)".charAt(1))
						&& (_zText.charAt(i + 2) == "(top)".charAt(2))) {
					i += (5 - 1);
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
							+ " "
							+ Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else
					zText += _zText.substring(i, i + 1);
			} else
				zText += _zText.substring(i, i + 1);
		}
		ms_zSpeechText[0] = zText;
		ms_iSpeechWidth = 240;
		ms_iSpeechSpacingX = 2;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		// Unlike quiz messages, this height counts every line at 15.
		ms_iSpeechHeight = ms_iSpeechTextLines * 15;
		ms_iSpeechX = 160;
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}


	static void SetBuzzComment(String _zText, int _iPlayer) {
		ms_iSpeechID[0] = 0;
		String zText = "";
		char cChar;
		for (int i = 0; i < _zText.length(); i++) {
			cChar = _zText.charAt(i);
			if (cChar == '(') {
				if ((_zText.charAt(i + 1) == "(nik)".charAt(1))
						&& (_zText.charAt(i + 2) == "(nik)".charAt(2))) {
					i += (5 - 1);
					zText += ms_zContestantName[_iPlayer];
				} else if ((_zText.charAt(i + 1) == "(top)".charAt(1))
						&& (_zText.charAt(i + 2) == "(top)".charAt(2))) {
					i += (5 - 1);
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]]
							+ " "
							+ Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else
					zText += _zText.substring(i, i + 1);
			} else
				zText += _zText.substring(i, i + 1);
		}
		ms_zSpeechText[0] = zText;
		ms_iSpeechWidth = 320 - (15 << 1);
		ms_iSpeechWidth -= (TIME_RADIUS << 1) + TIME_RADIUS;
		ms_iSpeechSpacingX = 2;
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID,
				ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);
		ms_iSpeechHeight = (ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;
		ms_iSpeechX = 160 - ((320 - (15 << 1) - ms_iSpeechWidth) >> 1);
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}


}
