/*
 * Plays one sound resource at a time through a single Android MediaPlayer, picked by index into
 * soundFiles. playMusic releases any previous player, creates a new one, loops the low indices and
 * records the started index so a repeated request for a playing track is ignored. stopAll stops
 * the current player when an index is recorded, and setMode stops playback when switched off.
 */
package com.sollanex.buzz.mimmi;

import android.media.MediaPlayer;
import android.util.Log;

import com.evsatix.buzzpack.R;

public class MultiPlayer 
{
    public final static byte AUDIO_MODE_OFF = 0;
    public final static byte AUDIO_MODE_ON = 1;
    MediaPlayer player;
    
    public static MediaPlayer[] player_ = null;
    
    
    public int tempLoop;
    public static final int[] soundFiles = 
    {
        0,
        R.raw.intromusic,
        R.raw.ambience1,
        0,
        R.raw.roundsummary,
        R.raw.passscreen,
        R.raw.select,
        R.raw.correct,
        R.raw.wrong,
        R.raw.lowtime,
    };
    
     public int audioMode = AUDIO_MODE_OFF;
     
     /**
      * Holds -1 before any start and after a failed start.
      */
     int nCurrentIndex = -1;  
     public void preLoad()
     {
         audioMode = AUDIO_MODE_OFF;
     }
     
     MultiPlayer() throws Exception 
     {
         player_ = new MediaPlayer[soundFiles.length];
         player = null;
         
         Log.d("Buzz2","Player Created");
      }
     
     /**
      * Switching off stops current playback; playMusic does not read audioMode.
      */
     public void setMode(int mode) 
     {
         audioMode = mode;
         if (audioMode == AUDIO_MODE_OFF) 
         {
             stopAll();
         }
     }

     public int getMode() 
     {
         return audioMode;
     }
   

    public void playMusic(int soundIndex, int loop) 
    {        
        // Out-of-range indices are ignored without any log.
        if (soundIndex < 0 || soundIndex >= soundFiles.length) 
        {            
            return;
        }
        try  
        {   
            Log.d("Buzz2", "player Prev index :: "+nCurrentIndex);            
                      
            // Asking for the track already playing leaves it running instead of restarting it.
            if(player != null && player.isPlaying())
            {
                if(soundIndex == nCurrentIndex)
                {  
                    return;
                }
                else
                {
                    stopAll();
                }
            }
           
           // The old player is released before a new one is created, so only one instance is held
           // at a time.
           if(player != null)
           {
               player.release();
               player = null;
           }
           player = MediaPlayer.create(Buzz.context, soundFiles[soundIndex]);
           Log.d("Buzz2", "player Current index :: "+soundIndex);
           if ( player != null ) 
            {                 
                 // The first tracks are music and loop
                 if(soundIndex <= 3)
                 {
                     player.setLooping(true);
                 }
                   
                 if ( !player.isPlaying() ) 
                    {
                      player.start();
                      // The index is recorded only after start succeeds.
                      nCurrentIndex = soundIndex;
                      Log.d("Buzz2", "Play Started :: "+soundIndex);                    
                    }
            }
        } 
        catch (Exception e) 
        { 
           Log.d("Buzz2", "Play Exception::"+e.getMessage());
           // Cleared on failure so a later request for the same index is not taken as already
           // playing.
           nCurrentIndex  = -1;
        }
    } 
       
    public final void stopAll() 
    {      
        
        // nCurrentIndex is kept after stopping; playMusic's isPlaying check is what lets the same
        // track start again.
        if(nCurrentIndex != -1)
        {
            Log.d("Buzz2", "Play Stop::");
            try{
                player.stop(); 
                Log.d("Buzz2", "Play Stopped::"+player);
           }
            catch(Exception e)
            {
                Log.d("Buzz2", "Play Stop Exception::"+e.getMessage());
            } 
        }
    }    
}
