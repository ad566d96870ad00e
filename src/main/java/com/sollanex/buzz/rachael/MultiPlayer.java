/*
 * Plays one music or effect clip at a time through a single MediaPlayer, picking raw resources by
 * index from soundFiles. playMusic ignores a request for the clip that is already playing;
 * otherwise it stops and releases the previous player and creates a new one, looping indices up to
 * 3. nCurrentIndex keeps the last clip started, and stopAll uses it to decide whether to stop.
 * audioMode is stored and read back, and setting it to AUDIO_MODE_OFF also stops playback.
 */
package com.sollanex.buzz.rachael;

import android.media.MediaPlayer;
import android.util.Log;

import com.evsatix.buzzpack.R;

public class MultiPlayer { 

    public final static byte AUDIO_MODE_OFF = 0;
    public final static byte AUDIO_MODE_ON = 1;

    /**
     * Entries 1, 2 and 4 to 9 are set in the static block below.
     */
    public final static int soundFiles[] = new int[10];
    //Media player
    public static MediaPlayer player_[] = null;
    public int audioMode=0;
    MediaPlayer player;
    public int tempLoop=0;
    int nCurrentIndex = -1;
    
    

    static
    {
        soundFiles[1] = R.raw.intromusic_ra;
        soundFiles[2] = R.raw.ambience1_ra;        
        soundFiles[4] = R.raw.roundsummary_ra;        
        soundFiles[5] = R.raw.passscreen_ra;        
        soundFiles[6] = R.raw.select_ra;        
        soundFiles[7] = R.raw.correct_ra;
        soundFiles[8] = R.raw.wrong_ra;        
        soundFiles[9] = R.raw.lowtime_ra;        
    }

    /**
     * Each construction replaces the shared player_ array with a fresh one holding
     * soundFiles.length slots.
     */
    MultiPlayer() throws Exception
    {    
        player_ = new MediaPlayer[soundFiles.length]; 
        player=null;
        Log.d("Buzz2", "Player Created");
        
    }

    // Resets the audio mode to off
    public void preLoad()
    {
        audioMode=AUDIO_MODE_OFF;
    }

    public void setMode(int mode)
    {
        audioMode = mode;
        if (audioMode==AUDIO_MODE_OFF){
            stopAll();
        }   
    }

    public int getMode()
    {
        return audioMode;
    }

    /**
     * With clip 2 playing, a request for 2 returns at once, while a request for 7 stops and
     * releases the player and starts 7 without looping; an index outside 0 to 9 is ignored.
     */
    public void playMusic(int soundIndex,int loop)
    {
    
        if(soundIndex < 0 || soundIndex >= soundFiles.length )return;
        try {
        	Log.d("Buzz2", "player Prev index :: " + nCurrentIndex);
        	if(player!= null && player.isPlaying()){
        		if(soundIndex == nCurrentIndex){
        			return;
        		} else{
        			stopAll();
        		}
        	}
        	if(player != null){
        		player.release();
        		player = null;
        	}
        	player = MediaPlayer.create(Buzz.context, soundFiles[soundIndex]);
        	Log.d("Buzz2", "player Current index :: " + soundIndex);
            if(player != null )
            {
            	if(soundIndex<=3)player.setLooping(true);
            	if(!player.isPlaying()){
            		player.start();
            		nCurrentIndex = soundIndex;
            		Log.d("Buzz2","Play Started :: "+ soundIndex);
            	}
                
            }	    	
        }catch (Exception e){
            Log.d("Buzz2","Play Exception::" + e.getMessage());
            nCurrentIndex = -1;
        }          
      }

    // Stops the current sound, if one was started
    public final void stopAll()
    {
        // nCurrentIndex is left set after stopping, so a later playMusic of the same index sees
        // isPlaying false and recreates and restarts the clip.
        if(nCurrentIndex != -1)
        {
        	Log.d("Buzz2","Play Stop::");
            try 
            {
            	player.stop();
            	Log.d("Buzz2","Play Stopped::"+ player);
            }catch (Exception e){
            	Log.d("Buzz2","Play Stop Exception::"+ e.getMessage());
            }
        }
    }

}
