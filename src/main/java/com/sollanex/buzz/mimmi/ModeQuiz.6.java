package com.sollanex.buzz.mimmi;


public class ModeQuiz
{
	static byte ms_iGameChallenge;

	static int ms_iSpeechWidth;
	static int ms_iSpeechSpacingX;
	static byte ms_iSpeechTextLines;

	static int ms_iSpeechHeight;

	static int ms_iSpeechX;
	static int ms_iSpeechY;

	static final byte[][] CHAL_TITLE;
	
	final static int QBOX_Y;
	final static int QBOX_HEIGHT;
	static final int QBOXTEXT_SPACINGY;
	
	static byte[]   ms_iAnswerID;
	static short[]  ms_iSpeechID;
	static String[] ms_zSpeechText;
	static String[] ms_zContestantName;

	final static int TIME_RADIUS;



	static void ShuffleAnswers(){
		boolean bAnswerSlotUsed[] = new boolean[4];

		for (byte i=0; i<4; ++i){
			ms_iAnswerID[i] = i;
			bAnswerSlotUsed[i]=false;
		}
		// In cheat mode the identity order set above is kept, so each slot shows its own answer.
		if (!ModeMenu.ms_bCheatMode) {
			byte iAnswerID;

			for (byte i=0; i<4; ++i){
				while (true) {
					// Redraw until a free slot turns up. This ends because each pass fills one of
					// four slots. It relies on GetRandomInt(4) staying in 0..3.
					iAnswerID = (byte) Game.GetRandomInt(4);
					if (!bAnswerSlotUsed[iAnswerID]) break;
				}
				bAnswerSlotUsed[iAnswerID]=true;
				// Indexed by slot, so ms_iAnswerID ends as a permutation of 0..3 giving the answer
				// shown in each slot.
				ms_iAnswerID[iAnswerID]=i;
			}
		}
	}
	
	
	static void SetQuizMessage(String _zText, boolean _bTime){
        ms_iSpeechID[0] = 0;
        ms_zSpeechText[0] = _zText;
        ms_iSpeechWidth = 222;
        ms_iSpeechSpacingX = 2;

        if (_bTime)
            ms_iSpeechWidth -= TIME_RADIUS * 3;

        ms_iSpeechTextLines =
                GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        // One line gives height 0, placing the text at the box's vertical middle; each extra line
        // adds QBOXTEXT_SPACINGY.
        ms_iSpeechHeight = (int)(ms_iSpeechTextLines-1) * QBOXTEXT_SPACINGY;

        // Shifts left by half the width given up to the timer; a width of 200 gives 120 - 11 =
        // 109.
        ms_iSpeechX = 120-((222-ms_iSpeechWidth) >> 1);
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }
	
	static void SetBuzzSpeech(String _zText)
    {
        ms_iSpeechID[0] = 0;

        String zText = "";

        // Replace "(nik)" with the contestant's name and "(top)" with the challenge title
        for (int i=0; i<_zText.length(); ++i)
        {
            if (_zText.charAt(i) == '(')
            {
                // Only the two letters after '(' are compared. A '(' needs at least two characters
                // after it or charAt throws.
                if (_zText.charAt(i+1) == "(nik)".charAt(1) &&
                    _zText.charAt(i+2) == "(nik)".charAt(2))
                {
                    // Skips the other four characters of the tag; with the loop's ++ the next read
                    // is just past ')'.
                    i+= ("(nik)".length()-1);
                    zText = zText + ms_zContestantName[0];
                }
                else
                {
                    if (_zText.charAt(i+1) == "(top)".charAt(1) &&
                        _zText.charAt(i+2) == "(top)".charAt(2))
                    {
                        i+= ("(top)".length()-1);
                        zText = zText + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    }
                    else    zText = zText + _zText.substring(i, i+1);
                }
            }
            else zText = zText + _zText.substring(i, i+1);
        }
        ms_zSpeechText[0] = zText;

        ms_iSpeechWidth = 180;
        ms_iSpeechSpacingX = 2;
        ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        // Unlike SetQuizMessage, every line counts at 15 and X stays at 120.
        ms_iSpeechHeight = ms_iSpeechTextLines * 15;

        ms_iSpeechX = 120;
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }
	
	static void SetBuzzComment(String _zText, int _iPlayer)
    {
        ms_iSpeechID[0] = 0;

        String zText = "";

        // Replace "(nik)" with the given player's name and "(top)" with the challenge title
        for (int i=0; i<_zText.length(); ++i)
        {
            if (_zText.charAt(i) == '(')
            {
                if (_zText.charAt(i+1) == "(nik)".charAt(1) &&
                    _zText.charAt(i+2) == "(nik)".charAt(2))
                {
                    i+= ("(nik)".length()-1);
                    zText = zText + ms_zContestantName[_iPlayer];
                }
                else
                {
                    if (_zText.charAt(i+1) == "(top)".charAt(1) &&
                        _zText.charAt(i+2) == "(top)".charAt(2))
                    {
                        i+= ("(top)".length()-1);
                        zText = zText + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][0]] + " " + Main.ms_vTextMisc[CHAL_TITLE[ms_iGameChallenge][1]];
                    }
                    else    zText = zText + _zText.substring(i, i+1);
                }
            }
            else zText = zText + _zText.substring(i, i+1);
        }
        ms_zSpeechText[0] = zText;

        // Always leaves room for the timer, as SetQuizMessage does when _bTime is set.
        ms_iSpeechWidth = 222 - TIME_RADIUS * 3;
        ms_iSpeechSpacingX = 2;
        ms_iSpeechTextLines = GfxManager.ReparteFrase(ms_iSpeechID, ms_zSpeechText, null, ms_iSpeechWidth, 0, ms_iSpeechSpacingX);

        ms_iSpeechHeight = (int)(ms_iSpeechTextLines-1) * QBOXTEXT_SPACINGY;

        ms_iSpeechX = 120-((222-ms_iSpeechWidth) >> 1);
        ms_iSpeechY = QBOX_Y+((QBOX_HEIGHT-ms_iSpeechHeight)>>1);
    }

}
