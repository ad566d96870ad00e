/*
 * Keeps the game's sound state in static fields and plays or stops clips through one shared
 * MultiPlayer held in MpPlayer. InitSound creates that player and must run first. Until then,
 * PlaySound and StopSound call a null player, and the exception is caught and dropped. Clip ids
 * are indexes into the parallel SND_FILES and SND_FLAGS tables, and ms_bSound gates every
 * PlaySound call.
 */
package com.sollanex.buzz.legend;

//##########################################################################
// Clase SndManager
//##########################################################################
public class SndManager
{
	//------------------------------------------------------
	// Settings
	//------------------------------------------------------

	static final boolean SOUND_SUPPORTED	= !false;

	public static boolean ms_bSupportsMixing = false;

	//------------------------------------------------------
	// Sound Volumes
	//------------------------------------------------------

	static final byte VOLUME_DEFAULT   = 75;

	//------------------------------------------------------
	// Channels
	//------------------------------------------------------

	static final int CHANNEL_MUSIC  = 0;
	static final int CHANNEL_SNDFX  = 1;

	//------------------------------------------------------
	// Sonidos
	//------------------------------------------------------

	static byte ms_iCurrentSoundClip;
	static byte ms_iNewSoundClip;
	static long ms_lCurrentClipStartTime;

	static int ms_iNumChannels;

	// Clips

	static final byte CLIP_NOSOUND				= -1;
	
	/**
	 * Clip ids index SND_FILES. CLIP_MAINMENU shares id 1 with CLIP_PRESENTER, so both name the
	 * same entry, and no constant names index 3.
	 */
	static final byte CLIP_PRESENTER			= 1;
	static final byte CLIP_AMBIENCE1			= 2;
	static final byte CLIP_ROUND_SUMMARY		= 4;
	static final byte CLIP_QUIZ_FINISHED		= 5;
	static final byte CLIP_MAINMENU 			= 1;
	static final byte CLIP_QUESTION_SELECTED	= 6;
	static final byte CLIP_QUESTION_CORRECT		= 7;
	static final byte CLIP_QUESTION_WRONG		= 8;
	static final byte CLIP_LOWTIME				= 9;



	static final int SNDFLG_VOLATILE			= 1;
	static final int SNDFLG_LOOPING 			= 2;
	
	static final String MEDIAID_FX = "audio/x-wav";
	static final String MEDIAID_MIDI = "audio/midi";

			 
	// Sound files
	static final String SND_FILES[] =
	{
		null,
		"/intromusic.mid",
		"/ambience1.mid",
		null,
		"/roundsummary.mid",
		"/passscreen.mid",
		"/Select.mid",
		"/Correct.mid",
		"/Wrong.mid",
		"/LowTime.mid",
	};

	/**
	 * Runs parallel to SND_FILES with one flag mask per clip id: ids 0 to 3 are looping and
	 * volatile, and ids 4 to 9 are volatile only.
	 */
	static final int SND_FLAGS[] =
	{		
		SNDFLG_LOOPING | SNDFLG_VOLATILE,				
		SNDFLG_LOOPING | SNDFLG_VOLATILE,				
		SNDFLG_LOOPING | SNDFLG_VOLATILE,
		SNDFLG_LOOPING | SNDFLG_VOLATILE,				
		SNDFLG_VOLATILE,				
		SNDFLG_VOLATILE,				
		SNDFLG_VOLATILE,				
		SNDFLG_VOLATILE,	
		SNDFLG_VOLATILE,			
		SNDFLG_VOLATILE,				
	};

	public static boolean ms_bSound = true;
	static final int SOUND_VOLUME[] = { 0, 90 };
	/**
	 * Starts at the last slot, index 1, so the initial volume is 90.
	 */
	static int ms_iSoundVolumeIndex = SOUND_VOLUME.length - 1;
	

	// Operations

	static final int NUM_CLIPS = SND_FILES.length;
	static boolean ms_bUpdatingSound = false;
	
	

	static void InitSound()
	{
			try
			{
				MpPlayer = new MultiPlayer();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}

	static void UpdateSound()
	{
	}

	static MultiPlayer MpPlayer = null;
	
	static void PlaySound(byte _iSoundID, int _iDelay)
	{
		if(ms_bSound)
		{
			int volumePermission = 0;
			
			// A delay of 3 or less passes 255 to the player, and anything larger passes 1. For
			// example, delay 0 gives 255 and delay 10 gives 1.
			if(_iDelay<=3){
				
				volumePermission = 255;
			}else{
				volumePermission = 1;
			}

			try
			{
				MpPlayer.playMusic(_iSoundID, volumePermission);
			}
			catch(Exception e)
			{		
				
			}
		}
	}

	//------------------------------------------------------

	static void StopSound()
	{
		try
		{
			MpPlayer.stopAll();
		}
		catch(Exception e)
		{
			
		}		
	}
}
