/*
 * Picks one of four Buzz game activities by the exact screen size in pixels and launches it for a
 * result. It then ends the whole process as soon as that game returns or this activity is
 * destroyed.
 */
package com.evsatix.buzzpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BuzzPack extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width and height must both match exactly, so a rotated display (e.g. 320x240) or any
        // other size launches nothing and leaves this activity open with no content set.
        if ((getWindowManager().getDefaultDisplay().getWidth() == 240) && (getWindowManager().getDefaultDisplay().getHeight() == 320)) {
	   	    Intent newGame = new Intent(BuzzPack.this, com.sollanex.buzz.mimmi.Buzz.class); 
	        startActivityForResult(newGame, 0);
	    } else
	    if ((getWindowManager().getDefaultDisplay().getWidth() == 320) && (getWindowManager().getDefaultDisplay().getHeight() == 480)) {
	   	    Intent newGame = new Intent(BuzzPack.this, com.sollanex.buzz.legend.Buzz.class); 
	        startActivityForResult(newGame, 0);
	    } else
	    if ((getWindowManager().getDefaultDisplay().getWidth() == 480) && (getWindowManager().getDefaultDisplay().getHeight() == 854)) {
	   	    Intent newGame = new Intent(BuzzPack.this, com.sollanex.buzz.rachael.Buzz.class); 
	        startActivityForResult(newGame, 0);
	    } else
	    if ((getWindowManager().getDefaultDisplay().getWidth() == 480) && (getWindowManager().getDefaultDisplay().getHeight() == 800)) {
	   	    Intent newGame = new Intent(BuzzPack.this, com.sollanex.buzz.bravo.Buzz.class); 
	        startActivityForResult(newGame, 0);
	    }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the game, including a cancel, ends this activity and then kills the
        // process, so nothing of the app keeps running.
        super.finish();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	protected void onDestroy() {
        super.onDestroy();
        super.finish();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
