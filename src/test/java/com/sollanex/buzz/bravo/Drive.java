package com.sollanex.buzz.bravo;

import com.evsatix.buzzpack.Host;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// TEMPORARY exploration driver (deleted before the report): plays $BSCRIPT
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Drive {
	@Test
	public void drive() throws Exception {
		String sc = System.getenv("BSCRIPT");
		if (sc == null) return;
		long t0 = System.currentTimeMillis();
		Host h = Host.start(Buzz.class, 480, 800);
		for (String l : Files.readAllLines(Paths.get(sc))) {
			String[] w = l.trim().split("\\s+");
			System.out.println((System.currentTimeMillis() - t0) + " st=" + h.state() + " " + l);
			switch (w[0]) {
				case "wait": h.waitMs(Integer.parseInt(w[1])); break;
				case "tap": h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "key": h.key(Integer.parseInt(w[1])); break;
				case "until": System.out.println("until " + w[1] + " " + h.untilState(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 10000)); break;
				case "shot": h.save("/work/main/target/shots/bravo/" + w[1]); break;
				case "answer": {
					boolean ok = w[1].equals("right");
					for (int i = 0; i < 4; i++)
						if ((ModeQuiz.ms_iAnswerID[i] == 0) == ok) {
							int x = (ModeQuiz.ms_iAnswerBoxX1[i] + ModeQuiz.ms_iAnswerBoxX2[i]) / 2, y = (ModeQuiz.ms_iAnswerBoxY1[i] + ModeQuiz.ms_iAnswerBoxY2[i]) / 2;
							System.out.println("answer slot " + i + " at " + x + "," + y);
							h.tap(x, y); h.tap(x, y); break;
						}
					break;
				}
				case "info": System.out.println("state " + h.state() + " chal " + ModeQuiz.ms_iGameChallenge + " mode " + ModeQuiz.ms_iGameMode + " q " + ModeQuiz.ms_iNumQuestion + " score " + ModeQuiz.ms_iRoundScore[0] + " menu " + Menu.ms_iMarkedOption + " icon " + Menu.ms_iCurrentIcon); break;
				case "pause": h.pause(); break;
				case "resume": h.resume(); break;
				case "finish": h.finish(); break;
				case "restart": h = Host.start(Buzz.class, 480, 800); break;
			}
		}
		h.finish();
	}
}
