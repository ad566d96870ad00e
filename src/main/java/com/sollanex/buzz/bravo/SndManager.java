package com.sollanex.buzz.bravo;

/**
 * Static-only sound front end. Every call goes through MpPlayer, and failures are swallowed, so
 * sound problems never reach the game.
 */
public class SndManager 
{
	//---------------------------------------------------------------------------------------------------------------------------------------
	//Configurar:
	static public boolean ms_bSupportsMixing;		// [true] = supports mixing MIDI and WAV, [false] otherwise.
	static public boolean ms_bSound					= 	true;
	//---------------------------------------------------------------------------------------------------------------------------------------		
	static final boolean	SOUND_SUPPORTED			=	true;		
	
	static final int		SNDFLG_VOLATILE			=	0x01;		//	Clip volatil.
	static final int		SNDFLG_LOOPING			=	0x02;		//	Se puede repetir el mismo clip.
	
	static final byte		VOLUME_DEFAULT			=	75;		//	Volumen por defecto. No se utiliza.
	
	static final byte		CLIP_NOSOUND			=	-1;		//	No se reproduce ningun sonido.
	static final byte		CLIP_PRESENTER			=	1;		//	Sonido del Intro
	static final byte		CLIP_AMBIENCE1			=	2;		//	Sonido del Menu
	static final byte		CLIP_MAINMENU			=	1;		//	Sonido del Menu Principal
	static final byte		CLIP_ROUND_SUMMARY		=	4;		//	Resumen de la Ronda (las respuestas correctas y extras)
	static final byte		CLIP_QUIZ_FINISHED		=	5;		//	Termino el Quiz
	static final byte		CLIP_QUESTION_SELECTED	=	6;		//	Sonido de seleccionar respuesta
	static final byte		CLIP_QUESTION_CORRECT	=	7;		//	Respuesta Correcta
	static final byte		CLIP_QUESTION_WRONG		=	8;		//	Respuesta Incorrecta
	static final byte		CLIP_LOWTIME			=	9;		//	Tiempo por terminarse.
	
	static	final int[]		SOUND_VOLUME =
	{
		0,
		90,
	};
	
	/**
	 * Indexed by the CLIP_ ids, so the array order must match those constants. A null entry has no
	 * file for that id.
	 */
	static	final String[]  SND_FILES = 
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
	
	static	final String MEDIAID_MIDI						=	"audio/midi";
	static	final String MEDIAID_FX							=	"audio/x-wav";
	/**
	 * Parallel to SND_FILES, one entry per clip id. Keep both arrays the same length, since
	 * NUM_CLIPS is taken from SND_FILES.
	 */
	static	final int[]  SND_FLAGS		=//	Flags de cada clip.
	{
		SNDFLG_LOOPING | SNDFLG_VOLATILE, // VACIO
		SNDFLG_LOOPING | SNDFLG_VOLATILE, // INTRO
		SNDFLG_LOOPING | SNDFLG_VOLATILE, // MENU PRINCIPAL
		SNDFLG_LOOPING | SNDFLG_VOLATILE, // VACIO
		SNDFLG_VOLATILE, // RESUMEN
		SNDFLG_VOLATILE, // QUIZ FINISHED
		SNDFLG_VOLATILE, //QUESTION SELECTED
		SNDFLG_VOLATILE, //QUESTION CORRECT
		SNDFLG_VOLATILE, //QUESTION WRONG
		SNDFLG_VOLATILE, //LOW TIME
	};
	
	static  byte 			ms_iCurrentSoundClip 				;
	static  byte	  		ms_iNewSoundClip					;
	/**
	 * Starts at the last entry of SOUND_VOLUME, which is 90.
	 */
	static	int  			ms_iSoundVolumeIndex 	= SOUND_VOLUME.length - 1;		//	Indice del volumen del sonido.
	static	final int  		NUM_CLIPS 				= SND_FILES.length;		//	Numero de clips.
	static	long 			ms_lCurrentClipStartTime;
	static	int 			ms_iNumChannels		 				;		//	Numero de canales para reproducir sonido.
	static	final	int		CHANNEL_MUSIC		 	= 0;
	static	final	int		CHANNEL_SNDFX		 	= 1;
	static	boolean 		ms_bUpdatingSound 	= false;
		
	static MultiPlayer		MpPlayer				= null;
	
	static void InitSound()
	{
		if(SOUND_SUPPORTED) 
		{	
			try 
			{
				// If construction throws, MpPlayer stays null. Later calls then fail inside their
				// own try blocks and play nothing.
				MpPlayer = new MultiPlayer();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
			
	}
	
	//*******************************************************************************
	
	static void UpdateSound()
	{
	}
	
	static void PlaySound( byte _iSoundID, int _iDelay )
	{
	if(SOUND_SUPPORTED&&ms_bSound)
		{
		// A delay above 3 maps to volume 1; any other delay, including 0 or a negative one, maps
		// to 255. For example, 5 gives 1 and 2 gives 255.
		int volu = ( (_iDelay > 3) ? ( 1 ) : (255));
		try
		{
			MpPlayer.playMusic(_iSoundID, volu);
		}
		catch(Exception e){}
		}
	}
	
	//*******************************************************************************
	
	static void StopSound()
	{
		// Unlike PlaySound, this does not check ms_bSound, so it stops playback even while sound
		// is switched off.
		if(SOUND_SUPPORTED) 
		{
			try
			{				
				MpPlayer.stopAll();
			}
			catch(Exception e) {}
		}
	}


}
