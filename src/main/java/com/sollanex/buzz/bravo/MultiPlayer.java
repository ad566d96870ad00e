/*
 * Plays one sound resource at a time through a single MediaPlayer, chosen by its index in
 * soundFiles. playMusic replaces whatever is playing unless the same index is still playing.
 * stopAll, or setMode(AUDIO_MODE_OFF), stops the current player, and that player is released on
 * the next playMusic call.
 */
package com.sollanex.buzz.bravo;

import android.media.MediaPlayer;
import android.util.Log;

import com.evsatix.buzzpack.R;

public class MultiPlayer {

	public static final byte AUDIO_MODE_OFF = 0;
	public static final byte AUDIO_MODE_ON = 1;

	public int audioMode = AUDIO_MODE_OFF;

   public static MediaPlayer[] player_=null;

    public static final int[] soundFiles = new int[10];

    MediaPlayer player;
    /**
     * Index of the sound last started; it is -1 before any start or after a failed one, and
     * stopAll acts only when it is not -1.
     */
    int nCurrentIndex=-1;

   static {
        soundFiles[1] = R.raw.intromusic_ra;
        soundFiles[2] = R.raw.ambience1_ra;
        soundFiles[4] = R.raw.roundsummary_ra;
        soundFiles[5] = R.raw.passscreen_ra;
        soundFiles[6] = R.raw.select_ra;
        soundFiles[7] = R.raw.correct_ra;
        soundFiles[8] = R.raw.wrong_ra;
        soundFiles[9] = R.raw.lowtime_ra;
    }

	MultiPlayer()throws Exception
	{
		player_ = new MediaPlayer[soundFiles.length];
		player=null;
		Log.d("Buzz2", "Player Created");
	}

	public void preLoad()
	{
		audioMode=AUDIO_MODE_OFF;
	}

    public int tempLoop;


    public void setMode(int mode)
	{
		audioMode=mode;
		if(audioMode==AUDIO_MODE_OFF)
		{
			stopAll();
		}
	}

	public int getMode() {
		return audioMode;
	}

	public void playMusic(int index, int loop) {
        // Indices outside soundFiles are ignored.
        if(index>=0 && index<soundFiles.length){
        try{
            Log.d("Buzz2", "player Prev index :: "+nCurrentIndex);
            if(player==null || !player.isPlaying())
            {
            }
            else
            {
                // Asking again for the index that is still playing does nothing, so a looping
                // track is not restarted; once a sound has ended, the same index plays again from
                // the start.
                if(index==nCurrentIndex)
                    return;
                else
                    stopAll();
            }

            // The previous player is released here, not in stopAll.
            if(player!=null) player.release();
            player=null;
            player= MediaPlayer.create(Buzz.context, soundFiles[index]);
            Log.d("Buzz2", "player Current index :: "+index);

            // If create returns null, nothing plays and nCurrentIndex keeps its earlier value.
            if(player!=null)
            {
                /* Music tracks loop, effects play once */
                if(index<=3)
                player.setLooping(true);

                if(!player.isPlaying())
                {
                    player.start();
                    nCurrentIndex=index;

                    Log.d("Buzz2", "Play Started :: "+nCurrentIndex);
                }
            }
        }catch (Exception e)
        {
            Log.d("Buzz2", "Play Exception::"+e.getMessage());
            nCurrentIndex=-1;
        }
        }
	}

    public final void stopAll()
    {
        // stop() runs without a state check; any exception it throws is logged and ignored.
        if(nCurrentIndex!=-1){
        try
        {

            Log.d("Buzz2", "Play Stop::");
            player.stop();
            Log.d("Buzz2", "Play Stopped::"+player);

        }catch (Exception e)
        {
            Log.d("Buzz2", "Play Stop Exception::"+e.getMessage());
        }
        }

    }

}
