/*
 * Builds the game's binary resources from plain-text sources: three string tables packed into one
 * language file, 100 generated questions for each of ten themes, a table of picture outlines as
 * line segments, and the settings text with CR line ends. readPictures must run before the
 * questions, since theme 9 asks about the pictures. Every random choice comes from the one seeded
 * RND, so the generated questions repeat from run to run as long as the themes are built in the
 * same order.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Writes the game's text, question, picture and settings raw files from the plain-text sources:
 * java build/TextPack.java src/main/text target/res/raw
 * lng*: three big-endian ints (the offsets of sections 0-2), then the sections; q*: a 4-byte
 * header, then one section. A section is a short count, a short longest length, one length per
 * string (one byte, or two when bit 7 is set: low 7 bits, then next byte << 7) and the strings'
 * Latin-1 bytes (MiscUtils.LoadLanguageSection). pics: 100 line counts, then x0, y0, x1, y1 per
 * line in percent (ModeQuiz.LoadPictures). gmg_settings: lines with CR ends (MiscUtils.parseLines).
 * Every language gets the same text; the `_ra` names carry the same content as the plain ones.
 */
public class TextPack {
	static final String[] LANGS = {"", "_fr", "_it", "_de", "_es"};
	static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
	static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
		"August", "September", "October", "November", "December"};
	static final int[] MONTHDAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Shared by all themes and by choose's shuffles, so changing any theme's draws or the theme
	 * order changes every later theme's questions.
	 */
	static final Random RND = new Random(3);

	public static void main(String[] args) throws IOException {
		Path src = Paths.get(args[0]), out = Paths.get(args[1]);
		Files.createDirectories(out);
		List<String> names = new ArrayList<>(), groups = new ArrayList<>();
		List<byte[]> lines = new ArrayList<>();
		// Theme 9 needs these names and groups; the three lists grow in step, one entry per
		// picture.
		readPictures(src.resolve("pics.txt"), names, groups, lines);
		byte[][] lng = {section(strings(src.resolve("misc.txt"), 143)),
			section(strings(src.resolve("menu.txt"), 79)), section(strings(src.resolve("about.txt"), 70))};
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		// Offsets count from the file start and the header takes 12 bytes, so sections of 500 and
		// 300 bytes give 12, 512, 812.
		d.writeInt(12);
		d.writeInt(12 + lng[0].length);
		d.writeInt(12 + lng[0].length + lng[1].length);
		for (byte[] s : lng)
			d.write(s);
		// Dropping CR first makes LF and CRLF sources alike; unlike section, characters outside
		// Latin-1 are replaced here, not rejected.
		byte[] gmg = Files.readString(src.resolve("gmg_settings.txt")).replace("\r", "").replace('\n', '\r')
			.getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream[] q = new ByteArrayOutputStream[10];
		for (int t = 0; t < 10; t++) {
			q[t] = new ByteArrayOutputStream();
			new DataOutputStream(q[t]).writeInt(4);
			q[t].write(section(questions(t, names, groups)));
		}
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		// One count byte per picture, each line taking four bytes; readPictures keeps the count
		// within 1-127.
		for (byte[] pic : lines)
			p.write(pic.length / 4);
		for (byte[] pic : lines)
			p.write(pic);
		// Each pass writes 5 lng and 50 q files plus pics and gmg_settings, 114 files in all.
		for (String ra : new String[] {"", "_ra"}) {
			for (String l : LANGS) {
				Files.write(out.resolve("lng" + l + ra), b.toByteArray());
				for (int t = 0; t < 10; t++)
					Files.write(out.resolve("q" + t + l + ra), q[t].toByteArray());
			}
			Files.write(out.resolve("pics" + ra), p.toByteArray());
			Files.write(out.resolve("gmg_settings" + ra), gmg);
		}
	}

	/** One string a line; '#' starts a comment line; a final '\' is dropped and keeps the spaces before it. */
	static List<String> strings(Path f, int count) throws IOException {
		List<String> r = new ArrayList<>();
		// Comment lines are skipped, but blank lines stay and count as empty strings.
		for (String s : Files.readAllLines(f))
			if (!s.startsWith("#"))
				r.add(s.endsWith("\\") ? s.substring(0, s.length() - 1) : s.stripTrailing());
		if (r.size() != count)
			throw new IOException(f + ": " + r.size() + " strings, " + count + " expected");
		return r;
	}

	static byte[] section(List<String> strs) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		int max = 0;
		for (String s : strs)
			max = Math.max(max, s.length());
		d.writeShort(strs.size());
		d.writeShort(max);
		for (String s : strs) {
			if (s.length() >= 16384 || !StandardCharsets.ISO_8859_1.newEncoder().canEncode(s))
				throw new IOException("not a Latin-1 string below 16384 chars: " + s);
			if (s.length() < 128)
				d.write(s.length());
			else {
				// Example: 300 is written as 0x80 | 44 = 172, then 300 >> 7 = 2, and 44 + (2 << 7)
				// gives 300 back; the 16384 limit keeps the second byte below 128.
				d.write(0x80 | (s.length() & 0x7F));
				d.write(s.length() >> 7);
			}
		}
		for (String s : strs)
			d.write(s.getBytes(StandardCharsets.ISO_8859_1));
		return b.toByteArray();
	}

	/** "Name = x,y x,y ; @cx,cy,rx,ry,n" lines; "[group]" lines start a group. */
	static void readPictures(Path f, List<String> names, List<String> groups, List<byte[]> lines) throws IOException {
		String group = "";
		for (String s : Files.readAllLines(f)) {
			if (s.startsWith("[")) {
				group = s;
			} else if (!s.isBlank() && !s.startsWith("#")) {
				// Everything before " = " is the name; after it, ';' separates shapes, each an
				// open polyline of its own.
				String[] nv = s.split(" = ");
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				for (String poly : nv[1].split(";")) {
					List<int[]> pts = new ArrayList<>();
					poly = poly.trim();
					// An ellipse of n segments starting at its smallest y: @50,50,10,10,4 gives
					// (50,40), (60,50), (50,60), (40,50) and (50,40) again, four lines.
					if (poly.startsWith("@")) {
						String[] v = poly.substring(1).split(",");
						int n = Integer.parseInt(v[4]);
						for (int i = 0; i <= n; i++) {
							double a = Math.PI * 2 * i / n - Math.PI / 2;
							pts.add(new int[] {(int) Math.round(Integer.parseInt(v[0]) + Integer.parseInt(v[2]) * Math.cos(a)),
								(int) Math.round(Integer.parseInt(v[1]) + Integer.parseInt(v[3]) * Math.sin(a))});
						}
					} else {
						for (String p : poly.split(" +")) {
							String[] v = p.split(",");
							pts.add(new int[] {Integer.parseInt(v[0]), Integer.parseInt(v[1])});
						}
					}
					// Consecutive points make one line each, written x0, y0, x1, y1, so a
					// one-point shape adds nothing.
					for (int i = 1; i < pts.size(); i++)
						for (int v : new int[] {pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]}) {
							if (v < 0 || v > 100)
								throw new IOException(nv[0] + ": " + v + " is outside 0-100");
							b.write(v);
						}
				}
				if (b.size() == 0 || b.size() / 4 > 127)
					throw new IOException(nv[0] + ": " + b.size() / 4 + " lines");
				names.add(nv[0]);
				groups.add(group);
				lines.add(b.toByteArray());
			}
		}
		if (names.size() != 100)
			throw new IOException(f + ": " + names.size() + " pictures, 100 expected");
	}

	/** 100 questions of theme t, five strings each: the question, the right answer, three wrong ones. */
	static List<String> questions(int t, List<String> names, List<String> groups) {
		List<String> r = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		// n counts attempts, so a rejected attempt still moves the n-based variant choice on.
		for (int n = 0; r.size() < 500; n++) {
			String[] q;
			int a = RND.nextInt(98) + 2, b = RND.nextInt(98) + 2, x = RND.nextInt(11) + 2, y = RND.nextInt(11) + 2;
			switch (t) {
			case 0:
				q = number("What is " + a + " + " + b + "?", a + b);
				break;
			case 1:
				q = number("What is " + (a + b) + " - " + b + "?", a);
				break;
			case 2:
				q = choose("What is " + x + " x " + y + "?", "" + x * y, "" + x * (y + 1), "" + (x + 1) * y,
					"" + x * (y - 1), "" + (x - 1) * y, "" + (x * y + 1), "" + (x * y - 1));
				break;
			case 3:
				q = number("What is " + x * y + " / " + x + "?", y);
				break;
			case 4:
				// a is 1-199; Math.max keeps each wrong answer at least 1, and even attempts ask
				// Roman to number, odd ones the reverse.
				a = RND.nextInt(199) + 1;
				q = n % 2 == 0 ? number("What number is " + roman(a) + "?", a)
					: choose("How is " + a + " written in Roman numerals?", roman(a), roman(a + 1), roman(a + 10),
						roman(a + 5), roman(Math.max(1, a - 1)), roman(Math.max(1, a - 10)));
				break;
			case 5:
				a = RND.nextInt(24) + 1;
				b = RND.nextInt(3) + 2;
				// Variants by n % 4: after, before, position, b letters after. The ternaries swap
				// a - 2 and a + 2 at a = 24 or 1 to stay within A-Z, and a % (25 - b) keeps the
				// last letter used at most Z. Example b 3, a 23: start 23 % 22 = 1, B, answer E.
				q = n % 4 == 0 ? choose("Which letter comes after " + letter(a) + "?", letter(a + 1), letter(a - 1), letter(a > 23 ? a - 2 : a + 2), letter(a))
					: n % 4 == 1 ? choose("Which letter comes before " + letter(a) + "?", letter(a - 1), letter(a + 1), letter(a - 2 < 0 ? a + 2 : a - 2), letter(a))
					: n % 4 == 2 ? choose("Which is letter number " + (a + 1) + " of the alphabet?", letter(a), letter(a + 1), letter(a - 1), letter(a == 1 ? 3 : a - 2))
					: choose("Which letter is " + b + " after " + letter(a % (25 - b)) + "?", letter(a % (25 - b) + b), letter(a % (25 - b) + b - 1), letter(a % (25 - b) + b + 1), letter(a % (25 - b)));
				break;
			case 6:
				a = RND.nextInt(12);
				x = RND.nextInt(7);
				y = RND.nextInt(5) + 2;
				// Variants by n % 5: next day, y days on, next month, y months on, month length.
				// Adding 6 or 11 gives the item before; 61 minus a 30- or 31-day length gives the
				// other one, e.g. April's 30 gives 31.
				q = n % 5 == 0 ? choose("Which day comes after " + DAYS[x] + "?", DAYS[(x + 1) % 7], DAYS[(x + 2) % 7], DAYS[(x + 6) % 7], DAYS[(x + 4) % 7])
					: n % 5 == 1 ? choose("Which day is " + y + " days after " + DAYS[x] + "?", DAYS[(x + y) % 7], DAYS[(x + y + 1) % 7], DAYS[(x + y + 6) % 7], DAYS[x])
					: n % 5 == 2 ? choose("Which month comes after " + MONTHS[a] + "?", MONTHS[(a + 1) % 12], MONTHS[(a + 2) % 12], MONTHS[(a + 11) % 12], MONTHS[(a + 6) % 12])
					: n % 5 == 3 ? choose("Which month is " + y + " months after " + MONTHS[a] + "?", MONTHS[(a + y) % 12], MONTHS[(a + y + 1) % 12], MONTHS[(a + y + 11) % 12], MONTHS[a])
					: a == 1 ? choose("How many days has February in a leap year?", "29", "28", "30", "31")
					: choose("How many days has " + MONTHS[a] + "?", "" + MONTHDAYS[a], "" + (61 - MONTHDAYS[a]), "28", "29");
				break;
			case 7:
				b = RND.nextInt(11) + 2;
				a = RND.nextInt(30) + 1;
				if (n % 5 == 4) {
					q = choose("What comes next: " + a + ", " + 2 * a + ", " + 4 * a + ", " + 8 * a + ", ...?", "" + 16 * a, "" + 12 * a, "" + (16 * a + 1), "" + 10 * a);
				} else {
					// Attempts with n % 5 == 3 count down from a + 5b so every term stays
					// positive: a 4, b 3 gives 19, 16, 13, 10, answer 7.
					int s = n % 5 == 3 ? -b : b, f = n % 5 == 3 ? a + 5 * b : a;
					q = choose("What comes next: " + f + ", " + (f + s) + ", " + (f + 2 * s) + ", " + (f + 3 * s) + ", ...?",
						"" + (f + 4 * s), "" + (f + 4 * s + 1), "" + (f + 5 * s), "" + (f + 4 * s - 1), "" + (f + 4 * s + s / 2));
				}
				break;
			case 8:
				q = order(n % 5);
				break;
			default:
				// Question k is about picture k, since r.size() / 5 counts accepted questions;
				// choose returns null, and the same picture is tried again, unless its group holds
				// three other distinct names.
				q = choose("What does the picture show?", names.get(r.size() / 5), alike(names, groups, r.size() / 5));
			}
			// Questions differ by their text, order questions by their answers too; pictures don't repeat.
			if (q != null && (t == 9 || seen.add(t == 8 ? String.join("|", q) : q[0])))
				r.addAll(Arrays.asList(q));
		}
		return r;
	}

	static String letter(int i) {
		return String.valueOf((char) ('A' + i));
	}

	/** The question, the right answer and three different wrong ones from the others, or null when too few differ. */
	static String[] choose(String question, String right, String... wrong) {
		// The LinkedHashSet removes duplicates yet keeps list order, so the seeded shuffle stays
		// repeatable; then the right answer is taken out.
		List<String> w = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(wrong)));
		w.remove(right);
		if (w.size() < 3)
			return null;
		Collections.shuffle(w, RND);
		return new String[] {question, right, w.get(0), w.get(1), w.get(2)};
	}

	static String[] number(String question, int right) {
		List<String> w = new ArrayList<>();
		// Only positive offsets are kept; a right answer of 1 still leaves five.
		for (int d : new int[] {1, -1, 2, -2, 10, -10, 9, 11})
			if (right + d > 0)
				w.add("" + (right + d));
		return choose(question, "" + right, w.toArray(new String[0]));
	}

	static String[] alike(List<String> names, List<String> groups, int i) {
		List<String> w = new ArrayList<>();
		for (int j = 0; j < names.size(); j++)
			if (groups.get(j).equals(groups.get(i)))
				w.add(names.get(j));
		return w.toArray(new String[0]);
	}

	static String roman(int n) {
		String[] s = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		int[] v = {100, 90, 50, 40, 10, 9, 5, 4, 1};
		StringBuilder b = new StringBuilder();
		// Greedy from the largest value: 94 gives XC, then IV, so XCIV.
		for (int i = 0; i < v.length; i++)
			for (; n >= v[i]; n -= v[i])
				b.append(s[i]);
		return b.toString();
	}

	/** An order question: the four answers in their right order. */
	static String[] order(int kind) {
		TreeSet<Integer> pick = new TreeSet<>();
		int range = kind == 2 ? 7 : kind == 3 ? 12 : kind == 4 ? 26 : 999;
		while (pick.size() < 4)
			pick.add(RND.nextInt(range) + (range == 999 ? 1 : 0));
		List<Integer> v = new ArrayList<>(pick);
		if (kind == 1)
			Collections.reverse(v);
		String[] q = {kind == 0 ? "Put them in order, smallest first." : kind == 1 ? "Put them in order, largest first."
			: kind == 2 ? "Put the days in order, Monday first." : kind == 3 ? "Put the months in order, January first."
			: "Put the letters in alphabetical order.", "", "", "", ""};
		for (int i = 0; i < 4; i++)
			q[i + 1] = kind < 2 ? "" + v.get(i) : kind == 2 ? DAYS[v.get(i)] : kind == 3 ? MONTHS[v.get(i)] : letter(v.get(i));
		return q;
	}
}
