package com.evsatix.buzzpack;

import android.app.Activity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the program under Robolectric at a display size and plays a script of steps.
 * Arguments: script, size WxH, and optionally the activity to start (BuzzPack by default).
 * Steps, one a line: wait MS, tap X Y, key CODE, until STATE [MS], shot FILE.png, state,
 * pause, resume; # starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	public static void main(String[] _args) {
		// The test runs in Robolectric's own class loader: the arguments go by a system property.
		System.setProperty("play.args", String.join("\n", _args));
		org.junit.runner.Result r = JUnitCore.runClasses(Play.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// Robolectric leaves a thread running: end the program here.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void play() throws Exception {
		String[] ms_zArgs = System.getProperty("play.args").split("\n");
		String[] size = ms_zArgs[1].split("x");
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
				ms_zArgs.length > 2 ? ms_zArgs[2] : "com.evsatix.buzzpack.BuzzPack");
		Host h = Host.start(cls, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		System.out.println(h.game == h.launcher && cls == BuzzPack.class ? "at " + ms_zArgs[1] + " BuzzPack started nothing"
				: "started " + h.game.getClass().getName() + " at " + ms_zArgs[1] + ", state " + h.state());
		for (String line : Files.readAllLines(Paths.get(ms_zArgs[0]))) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			switch (w[0]) {
				case "wait": h.waitMs(Integer.parseInt(w[1])); break;
				case "tap": h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "key": h.key(Integer.parseInt(w[1])); break;
				case "until":
					if (!h.untilState(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 10000))
						System.out.println("state " + w[1] + " not reached");
					break;
				case "shot": h.save(w[1]); System.out.println("saved " + w[1]); break;
				case "state": System.out.println("state " + h.state() + (h.game.isDestroyed() ? " (game ended)" : "")
						+ (h.launcher.isFinishing() ? " (launcher finished)" : "")); break;
				case "pause": h.pause(); break;
				case "resume": h.resume(); break;
				case "": break;
				default: throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		h.finish();
	}
}
