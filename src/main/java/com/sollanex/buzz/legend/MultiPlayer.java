/*
 * Plays one music track at a time through a single MediaPlayer, chosen by index into soundFiles.
 * playMusic releases the previous player and creates a new one for each track. It remembers the
 * track's index in nCurrentIndex, so a request for a track that is still playing is ignored.
 * stopAll and setMode(AUDIO_MODE_OFF) stop the current track.
 */
package com.sollanex.buzz.legend;

import android.media.MediaPlayer;
import android.util.Log;

import com.evsatix.buzzpack.R;

public class MultiPlayer {
	MediaPlayer player;
	public int tempLoop;
	
	public static final byte AUDIO_MODE_OFF = 0;
	public static final byte AUDIO_MODE_ON = 1;
	
	public int audioMode = AUDIO_MODE_OFF;
	
	public static MediaPlayer[] player_ = null;
	/**
	 * Indices 0 and 3 hold 0 rather than a resource id; playMusic loops indices 0 to 3 and plays
	 * the rest once.
	 */
	final public static int[] soundFiles = new int[]
	{ 0, R.raw.intromusic,
		R.raw.ambience1,
		0,
		R.raw.roundsummary,
		R.raw.passscreen,
		R.raw.select,
		R.raw.correct,
		R.raw.wrong,
		R.raw.lowtime,
	};
	
	/**
	 * -1 means nothing has been started or the last start threw.
	 */
	int nCurrentIndex = -1;
	
	MultiPlayer() throws Exception {
		
		player_ = new MediaPlayer[soundFiles.length];
		
		player = null;
		
		Log.d("Buzz2", "Player Created");
	}
	
	public void preLoad() 
	{

		audioMode = AUDIO_MODE_OFF;
		
		
	}
	
	public void setMode(int t_iMode) 
	{
		
		audioMode = t_iMode;
	
		if (audioMode == AUDIO_MODE_OFF)
		{
			stopAll();
		}
		
	}
	
	public int getMode() 
	{
		
		return audioMode;
	
	}
	
	public void playMusic(int index, int loop) 
	{
	   if (index < 0 || index >= soundFiles.length)
		{
		   return;
		}
	   
	   try 
	   {
		   Log.d("Buzz2", "player Prev index :: "+nCurrentIndex);
		   
		   if (player == null || !player.isPlaying())
		   {
			   //nothing is playing
			} 
	       else 
	      {
			  // Only a track that is still playing under the same index is kept; a finished or
			  // stopped one is recreated.
			  if(index == nCurrentIndex)
			  {
				 //It is same file don't stop it
				 return;
			  }
			  else
			  {
	            	  stopAll();
			  }
	       }  
	      if (player != null)
	      {
	    	  player.release();
	    	  player = null;
	      }
	      player = MediaPlayer.create(Buzz.context, soundFiles[index]);
	      Log.d("Buzz2", "player Current index :: "+index);
	      if (player != null) 
	      {
	    	  if (index<=3)
	    	  {
	    		  player.setLooping(true);
	    	  }
	    	  if (player.isPlaying() == false)
	    	  {
	    		  player.start();
	    		  nCurrentIndex = index;
	    		  Log.d("Buzz2", "Play Started :: "+index);
	    	  }
	      }
	   } 
	   catch (Exception e) 
	   {
	      Log.d("Buzz2", "Play Exception::"+e.getMessage());
	      nCurrentIndex = -1;
	   }
	}
	
	/**
	 * Stops the player without releasing it or clearing nCurrentIndex; the next playMusic call
	 * releases it.
	 */
	public final void stopAll() 
	{
		if (nCurrentIndex != -1)
		{
			Log.d("Buzz2", "Play Stop::");
			try 
	        {
					player.stop();
					Log.d("Buzz2", "Play Stopped::"+player);
	        }
	        catch(Exception ex)
	        {
	        	Log.d("Buzz2", "Play Stop Exception::"+ex.getMessage());
	        }
		}
	}
}
