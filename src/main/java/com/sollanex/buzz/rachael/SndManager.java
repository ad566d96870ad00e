/*
 * Holds sound clip IDs, per-clip file names and flags, and static playback state, and sends
 * playback through one shared MultiPlayer. InitSound must run before PlaySound or StopSound;
 * otherwise the calls on the null player throw, and the exception is silently swallowed.
 */
package com.sollanex.buzz.rachael;

public class SndManager {

  /**
   * Clip IDs double as indexes into SND_FILES and SND_FLAGS; MAINMENU and PRESENTER share index 1,
   * and index 3 has a null file.
   */
  static final byte
    CLIP_NOSOUND		        		= -1,
    CLIP_MAINMENU			          = 1,
    CLIP_PRESENTER			        = 1,
    CLIP_AMBIENCE1			        = 2,
    CLIP_ROUND_SUMMARY			    = 4,
    CLIP_QUIZ_FINISHED          = 5,
    CLIP_QUESTION_SELECTED      = 6,
    CLIP_QUESTION_CORRECT       = 7,
    CLIP_QUESTION_WRONG         = 8,
    CLIP_LOWTIME                = 9;

  static final int
    CHANNEL_MUSIC    = 0,
    CHANNEL_SNDFX    = 1,
    SNDFLG_VOLATILE  = 0x0001,
    SNDFLG_LOOPING   = 0x0002;
  
  final static boolean 
    SOUND_SUPPORTED = true;  
  final static String
    MEDIAID_MIDI	= "audio/midi",
    MEDIAID_FX      = "audio/x-wav";
  final static byte 
    VOLUME_DEFAULT		= 75;
  final static int
    SOUND_VOLUME[] 	=
    { 0, 90 };
  final static String
    SND_FILES[] 	  =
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
      "/LowTime.mid"
    };
  /**
   * Entries 0 to 3 are looping as well as volatile, and the rest are only volatile.
   */
  final static int
    SND_FLAGS[] =
    { 
      SNDFLG_VOLATILE | SNDFLG_LOOPING, SNDFLG_VOLATILE | SNDFLG_LOOPING, SNDFLG_VOLATILE | SNDFLG_LOOPING, SNDFLG_VOLATILE | SNDFLG_LOOPING,
	   	SNDFLG_VOLATILE, SNDFLG_VOLATILE, SNDFLG_VOLATILE, SNDFLG_VOLATILE, SNDFLG_VOLATILE, SNDFLG_VOLATILE
	  };
    
  public static boolean ms_bSupportsMixing;

  public static boolean ms_bSound = true;
  /**
   * Starts at the last SOUND_VOLUME entry, 90.
   */
  static int ms_iSoundVolumeIndex = SOUND_VOLUME.length-1;
  final static int NUM_CLIPS = SND_FILES.length; 
  static byte  
    ms_iCurrentSoundClip,
    ms_iNewSoundClip;
  static int
    ms_iNumChannels;
  static boolean		ms_bUpdatingSound = false;
  static long 	        ms_lCurrentClipStartTime;
  static MultiPlayer MpPlayer=null;
	
  static void InitSound()
  {
    try
    {
	  MpPlayer=new MultiPlayer();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  static void UpdateSound()
  {

  }

  static void PlaySound(byte _iSoundID, int _iDelay)
  {
	  if(ms_bSound)
      {		
		// A delay of 3 or less asks for 255 loops, and anything larger asks for a single play;
		// e.g. 0 gives 255 and 5 gives 1.
		int loop=_iDelay<=3?255:1;
		
		try
		{
			MpPlayer.playMusic(_iSoundID,loop);
		}
		catch (Exception e)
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
    catch (Exception e)
    {
    }
  }  
}
