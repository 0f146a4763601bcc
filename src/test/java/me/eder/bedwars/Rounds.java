package me.eder.bedwars;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

/** Base of the in-game tests: starts a round in "forest" and checks printed text. */
abstract class Rounds extends Server {

	/** n players a, b, ... join and are set up at their spawns: a blue, b green, c yellow, d red, e blue. */
	static String round(int n) throws IOException {
		fresh(true);
		String s = run("join a claymc.permissions.start");
		for (char c = 'b'; c < 'a' + n; c++) {
			s += run("join " + c);
		}
		return s + run("a /start", "tick 131");
	}

	protected static void has(String s, String... parts) {
		hasNot(s, "[error]");
		for (String p : parts) {
			assertTrue(p + " missing in:\n" + s, s.contains(p));
		}
	}

	static int count(String s, String part) {
		return s.split(part, -1).length - 1;
	}

	static void hasNot(String s, String... parts) {
		for (String p : parts) {
			assertTrue(p + " found in:\n" + s, !s.contains(p));
		}
	}

}
