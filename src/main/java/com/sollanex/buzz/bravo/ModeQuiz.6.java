package com.sollanex.buzz.bravo;

public class ModeQuiz {

	// indice del tipo di sfida
	static byte ms_iGameChallenge;

	
	// larghezza, altezza, spaziatura, X e Y del balloon
	static int ms_iSpeechHeight;
	static int ms_iSpeechSpacingX;
	static int ms_iSpeechWidth;
	static int ms_iSpeechX;
	static int ms_iSpeechY;

	// linee di testo visualizzate in un balloon
	static byte ms_iSpeechTextLines;

	// titolo delle sfide
	static final byte[][] CHAL_TITLE;

	// posizione, altezza e interlinea del box della domanda
	static final int QBOX_Y;
	static final int QBOX_HEIGHT;
	static final int QBOXTEXT_SPACINGY;

	// slot in cui compare ogni risposta
	static byte[] ms_iAnswerID;

	static short[] ms_iSpeechID;
	static String[] ms_zSpeechText;

	static String[] ms_zContestantName;

	// raggio del timer
	static final int TIME_RADIUS;

	/**
	 * Builds a random permutation in ms_iAnswerID, mapping each slot index to the answer shown in
	 * it. The retry loop always ends, since answer i still has 4 - i free slots to pick from.
	 */
	static void ShuffleAnswers() {
		// tengo traccia degli slot utilizzati
		boolean[] bAnswerSlotUsed = new boolean[4];

		int i;

		// inizializzo
		for (i = 0; i < 4; ++i) {
			ms_iAnswerID[i] = (byte) i;
			bAnswerSlotUsed[i] = false;
		}

		// In cheat mode the identity order is kept, so slot i shows answer i.
		if (ModeMenu.ms_bCheatMode) return;
		// riempio le risposte
		for (i = 0; i < 4; ++i) {
			byte iAnswerID;
			do {
				// trovo una risposta a caso
				iAnswerID = (byte) Game.GetRandomInt(4);
			}
			while (bAnswerSlotUsed[iAnswerID]);

			// la risposta esiste, ora e' nello slot
			bAnswerSlotUsed[iAnswerID] = true;
			// Each slot is written exactly once, so every answer lands in one slot.
			ms_iAnswerID[iAnswerID] = (byte) i;
		}
	}

	/**
	 * The height is (lines - 1) times the line spacing, so a single line gives 0 and Y is the
	 * box's middle.
	 */
	static void SetQuizMessage(String _zText, boolean _bTime) {

		// creo lo speech
		ms_iSpeechID[0] = 0;
		ms_zSpeechText[0] = _zText;

		// larghezza di default
		ms_iSpeechWidth = 480 - 25*2;
		// At the full width of 430, X is 240. A timer cuts 3 * TIME_RADIUS from the width and
		// moves X left by half that amount.
		ms_iSpeechSpacingX = 4;

		// c'e' il timer: lo speech dev'essere accorciato di
		// tre volte il raggio del timer
		if (_bTime) ms_iSpeechWidth -= (3 * TIME_RADIUS);

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza del testo
		ms_iSpeechHeight = 	(ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240 - (((480 - 25*2) - ms_iSpeechWidth) >> 1);

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}

	static void SetBuzzSpeech(String _zText) {
		// creo lo speech
		ms_iSpeechID[0] = 0;

		// creo la stringa di testo intermedia, per sostituire i segnaposto (nik) e (top)
		int j;
		int iLen = _zText.length();
		String zText = "";
		for (j = 0; j < iLen; ++j) {
			if (_zText.charAt(j) == '(') {
				// Only the two letters after '(' are checked. The jump of 4 plus the loop
				// increment skips the whole five-character tag, whatever its last two characters
				// are.
				if (_zText.charAt(j + 1) == "(nik)".charAt(1)	&& _zText.charAt(j + 2) == "(nik)".charAt(2)) {
					j += "(nik)".length() - 1;
					zText += ms_zContestantName[0];
				}
				else if (_zText.charAt(j + 1) == "(top)".charAt(1) && _zText.charAt(j + 2) == "(top)".charAt(2)) {
					j += "(top)".length() - 1;
					// (top) becomes the two CHAL_TITLE words of the current challenge, joined by a
					// space.
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else {
					// concatenate the text
					zText += _zText.substring(j, j + 1);
				}
			} else {
				// concatenate the text
				zText += _zText.substring(j, j + 1);
			}
		}

		ms_zSpeechText[0] = zText;

		// larghezza di default
		ms_iSpeechWidth = 360;
		// Unlike the quiz message, the width is fixed at 360, X stays at 240 and the height is 30
		// per line.
		ms_iSpeechSpacingX = 4;

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza in base al numero di linee
		ms_iSpeechHeight = 	ms_iSpeechTextLines * 30;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240;

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}

	/**
	 * The placeholder expansion matches SetBuzzSpeech, but (nik) takes the name of _iPlayer and
	 * the timer margin is always removed.
	 */
	static void SetBuzzComment(String _zText, int _iPlayer) {
		// creo lo speech
		ms_iSpeechID[0] = 0;

		// creo la stringa di testo intermedia, per sostituire i segnaposto (nik) e (top)
		int j;
		int iLen = _zText.length();
		String zText = "";
		for (j = 0; j < iLen; ++j) {
			if (_zText.charAt(j) == '(') {
				if (_zText.charAt(j + 1) == "(nik)".charAt(1)	&& _zText.charAt(j + 2) == "(nik)".charAt(2)) {
					j += "(nik)".length() - 1;
					zText += ms_zContestantName[_iPlayer];
				}
				else if (_zText.charAt(j + 1) == "(top)".charAt(1) && _zText.charAt(j + 2) == "(top)".charAt(2)) {
					j += "(top)".length() - 1;
					zText += Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
				} else {
					// concatenate the text
					zText += _zText.substring(j, j + 1);
				}
			} else {
				// concatenate the text
				zText += _zText.substring(j, j + 1);
			}
		}

		ms_zSpeechText[0] = zText;

		// larghezza di default
		ms_iSpeechWidth = 480 - 25*2;
		ms_iSpeechSpacingX = 4;

		// c'e' il timer: lo speech dev'essere accorciato di
		// tre volte il raggio del timer
		ms_iSpeechWidth -= (3 * TIME_RADIUS);

		// divido la frase
		ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

		// altezza del testo
		ms_iSpeechHeight = 	(ms_iSpeechTextLines - 1) * QBOXTEXT_SPACINGY;

		// la metto al centro orizzontalmente
		ms_iSpeechX = 240 - (((480 - 25*2) - ms_iSpeechWidth) >> 1);

		// la metto centrata verticalmente all'interno del box alto QBOX_HEIGHT
		ms_iSpeechY = QBOX_Y + ((QBOX_HEIGHT - ms_iSpeechHeight) >> 1);
	}

}
