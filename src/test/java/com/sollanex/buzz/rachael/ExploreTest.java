package com.sollanex.buzz.rachael;

import com.evsatix.buzzpack.Host;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// TEMPORARY exploration runner (to be deleted): plays /tmp/rwork/scripts/$RSCRIPT
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
	@Test
	public void explore() throws Exception {
		String sc = System.getenv("RSCRIPT");
		if (sc == null) return;
		Host h = Host.start(Buzz.class, 480, 854);
		for (String l : Files.readAllLines(Paths.get("/tmp/rwork/scripts/" + sc))) {
			String[] w = l.trim().split("\\s+"); System.out.println(System.currentTimeMillis() % 1000000 + " " + l);
			switch (w[0]) {
				case "wait": h.waitMs(Integer.parseInt(w[1])); break;
				case "tap": h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "key": h.key(Integer.parseInt(w[1])); break;
				case "until": System.out.println("until " + w[1] + " " + h.untilState(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 10000)); break;
				case "shot": h.save(w[1]); break;
				case "state": System.out.println("state " + h.state()); break;
				case "pause": h.pause(); break;
				case "resume": h.resume(); break;
				case "eval": System.out.println(l); break;
			}
		}
		h.finish();
	}
}
