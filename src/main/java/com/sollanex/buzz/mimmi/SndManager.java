/*
 * Holds the sound tables and one shared MultiPlayer through which every request passes. InitSound
 * must run first to create the player; PlaySound and StopSound reach it directly and drop any
 * exception, so a missing or failed player leaves sound silently off. Clip ids index SND_FILES and
 * SND_FLAGS in parallel, and ms_bSound gates playback at call time.
 */
package com.sollanex.buzz.mimmi;

public class SndManager
{
	static final boolean		SOUND_SUPPORTED			= true;
	static final byte			CLIP_NOSOUND			= -1;
	static final byte			CLIP_MAINMENU			= 1;
	static final byte			CLIP_PRESENTER			= 1;
	static final byte			CLIP_AMBIENCE1			= 2;
	static final byte			CLIP_ROUND_SUMMARY		= 4;
	static final byte			CLIP_QUIZ_FINISHED		= 5;
	static final byte			CLIP_QUESTION_SELECTED	= 6;
	static final byte			CLIP_QUESTION_CORRECT	= 7;
	static final byte			CLIP_QUESTION_WRONG		= 8;
	static final byte			CLIP_LOWTIME			= 9;

	static final int			SNDFLG_VOLATILE			= 1 << 0;
	static final int			SNDFLG_LOOPING			= 1 << 1;

	static final int			CHANNEL_MUSIC			= 0;
	static final int			CHANNEL_SNDFX			= 1;

	static final int[]			SOUND_VOLUME			= new int[] { 0, 90 };

	/**
	 * Indexed by the CLIP_ ids: slots 0 and 3 hold null, and CLIP_MAINMENU and CLIP_PRESENTER both
	 * resolve to slot 1.
	 */
	static final String[]		SND_FILES				= new String[] { null, 
		"/intromusic.mid",
		"/ambience1.mid",
		null , 
		"/roundsummary.mid",
		"/passscreen.mid",
		"/Select.mid",
		"/Correct.mid",
		"/Wrong.mid",
		"/LowTime.mid"
	};
	/**
	 * Same ten slots as SND_FILES: the first four are volatile and looping, the last six volatile
	 * only.
	 */
	static final int[]			SND_FLAGS				= new int[] {
		SNDFLG_VOLATILE | SNDFLG_LOOPING, 
		SNDFLG_VOLATILE | SNDFLG_LOOPING, 
		SNDFLG_VOLATILE | SNDFLG_LOOPING, 
		SNDFLG_VOLATILE | SNDFLG_LOOPING, 
		SNDFLG_VOLATILE, 
		SNDFLG_VOLATILE, 
		SNDFLG_VOLATILE, 
		SNDFLG_VOLATILE, 
		SNDFLG_VOLATILE, 
		SNDFLG_VOLATILE, 
	};
	static int					ms_iNumChannels;
	public static boolean		ms_bSound								= true;
	static int					ms_iSoundVolumeIndex					= SOUND_VOLUME.length - 1;
	static byte					ms_iCurrentSoundClip;
	static byte					ms_iNewSoundClip;
	static long					ms_lCurrentClipStartTime;

	static final byte			VOLUME_DEFAULT							= 75;
	// audio formats
	static final String			MEDIAID_FX								= "audio/x-wav";
	static final String			MEDIAID_MIDI							= "audio/midi";
	/**
	 * Counts the null slots too, so it is 10.
	 */
	static final int			NUM_CLIPS								= SND_FILES.length;

	public static boolean		ms_bSupportsMixing;

	static boolean				ms_bUpdatingSound						= false;

	static MultiPlayer			MpPlayer								= null;
	
	static void InitSound()
	{
		try
		{
			MpPlayer = new MultiPlayer();
		}
		catch(Exception ex)
		{
			// On failure MpPlayer stays null and later calls fail inside their own try blocks.
			ex.printStackTrace();
		}
	}

	static void UpdateSound()
	{
	}

	static void PlaySound(byte _iSoundID, int _iDelay)
	{
		if (SOUND_SUPPORTED && ms_bSound)
		{
			// Delays of 3 or less pass 0xff as the start value, longer ones pass 1; a delay of 0
			// gives 255, a delay of 10 gives 1.
			int iStartFrame = _iDelay <= 3 ? 0xff : 1;
			try
			{
				// A null MpPlayer throws NullPointerException here, which the empty catch absorbs.
				MpPlayer.playMusic(_iSoundID, iStartFrame);
			}
			catch (Exception ex)
			{
			}
		}
	}

	static void StopSound()
	{
		try
		{
			MpPlayer.stopAll();
		}
		catch(Exception ex)
		{
		}
	}
}
