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
			Log.p((System.currentTimeMillis() - t0) + " st=" + h.state() + " " + l);
			switch (w[0]) {
				case "wait": h.waitMs(Integer.parseInt(w[1])); break;
				case "tap": h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "key": h.key(Integer.parseInt(w[1])); break;
				case "until": Log.p("until " + w[1] + " " + h.untilState(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 10000)); break;
				case "shot": h.save("/work/main/target/shots/bravo/" + w[1]); break;
				case "answer": {
					boolean ok = w[1].equals("right");
					for (int i = 0; i < 4; i++)
						if ((ModeQuiz.ms_iAnswerID[i] == 0) == ok) {
							int x = (ModeQuiz.ms_iAnswerBoxX1[i] + ModeQuiz.ms_iAnswerBoxX2[i]) / 2, y = (ModeQuiz.ms_iAnswerBoxY1[i] + ModeQuiz.ms_iAnswerBoxY2[i]) / 2;
							Log.p("answer slot " + i + " at " + x + "," + y);
							h.tap(x, y); h.tap(x, y); break;
						}
					break;
				}
				case "info": Log.p("state " + h.state() + " chal " + ModeQuiz.ms_iGameChallenge + " mode " + ModeQuiz.ms_iGameMode + " q " + ModeQuiz.ms_iNumQuestion + " score " + ModeQuiz.ms_iRoundScore[0] + " menu " + Menu.ms_iMarkedOption + " icon " + Menu.ms_iCurrentIcon); break;
				case "queue": {
					final java.util.Map<String,Integer> m = new java.util.TreeMap<>();
					final int[] n = {0};
					android.os.Looper.getMainLooper().dump(x -> { n[0]++; String k = x.replaceAll("[0-9]+", "#"); if (k.length() > 120) k = k.substring(0, 120); m.merge(k, 1, Integer::sum); }, "");
					Log.p("queue lines " + n[0]);
					m.forEach((k, v) -> { if (v > 3) Log.p(v + " " + k); });
					final int[] c = {0};
					android.os.Looper.getMainLooper().dump(x -> { if (c[0]++ < 6) Log.p("Q " + x); }, "");
					Thread.getAllStackTraces().forEach((t, st) -> { if (t.getName().startsWith("Thread-")) { Log.p("T " + t.getName()); for (int i = 0; i < Math.min(st.length, 12); i++) Log.p("   " + st[i]); } });
					break;
				}
				case "draw": {
					try { Main.Draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888))); Log.p("draw ok"); }
					catch (Throwable e) { java.io.StringWriter sw = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(sw)); Log.p(sw.toString().substring(0, Math.min(2500, sw.toString().length()))); }
					Log.p("offs " + java.util.Arrays.toString(ModeQuiz.ms_iIntroAnswerOffsetX) + " frames " + Main.ms_iStateFrames + " spbg " + ModeQuiz.ms_iSpBgFrame + " talk " + ModeQuiz.ms_iBuzzTalkFrame + " page " + ModeQuiz.ms_iSpeechPage + " fadeout " + Main.ms_bFadingOut);
					break;
				}
				case "pause": h.pause(); break;
				case "resume": h.resume(); break;
				case "finish": h.finish(); break;
				case "restart": h = Host.start(Buzz.class, 480, 800); break;
			}
		}
		h.finish();
	}
}
class Log {
	static void p(Object o) {
		System.out.println(o);
		try { java.nio.file.Files.writeString(java.nio.file.Paths.get("/tmp/bravo-run/drive.out"), o + "\n", java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND); } catch (Exception e) { }
	}
}
