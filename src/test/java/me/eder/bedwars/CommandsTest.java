/*
 * JUnit tests that drive the four plugin commands through the scripted server of the Server base
 * class. For each command they check the success output, the usage line on wrong arguments, the
 * refusal for a player lacking the permission given on join, and the "You are not a player." reply
 * when the console runs it.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class CommandsTest extends Server {

	@Before
	public void setUp() throws Exception {
		fresh(true);
	}

	@Test
	public void bedwars() {
		run("join s claymc.permissions.setup", "join n");
		String credits = "[BedWars] Dieses Plugin wurde vom CubeHaven.example Team entwickelt!\n[s] [BedWars] Developer: DevNorth\nok";
		has(run("s /bedwars"), credits);
		// Zero arguments and two arguments both give the credits; only a single unknown argument
		// gives the usage line.
		has(run("s /bedwars a b"), credits);
		has(run("s /bedwars x"), "[s] [BedWars] Benutze den Befehl /bedwars setup\nok");
		has(run("s /bedwars setup"), "ok; opened Bedwars - Setup");
		has(run("n /bedwars setup"), "[n] [BedWars] Du hast keine Rechte diesen Befehl zu verwenden!");
		has(run("bedwars"), "[console] [BedWars] You are not a player.");
	}

	@Test
	public void forcemap() {
		run("join f claymc.permissions.forcemap", "join n");
		has(run("f /forcemap"), "[f] [BedWars]  Alle Maps:\n[f] [BedWars]  FOREST\n");
		// The argument is matched without regard to case, and the map is echoed upper-cased.
		has(run("f /forcemap Forest"), "[f] [BedWars]  Du hast die Map FOREST gewählt!");
		has(run("f /forcemap desert"), "[f] [BedWars]  Diese Map existiert nicht.");
		has(run("f /forcemap forest x"), "[f] [BedWars] Benutze den Befehl /forcemap [Map]");
		has(run("n /forcemap forest"), "[n] [BedWars] Du hast keine Rechte");
		has(run("forcemap forest"), "[console] [BedWars] You are not a player.");
	}

	@Test
	public void start() {
		run("join a claymc.permissions.start");
		has(run("a /start"), "[a] [BedWars] Es snind nicht genügend Spieler online!");
		// the countdown starts at the 2nd join; 1080 ticks later it has shown 7 and holds 6
		run("join b", "tick 1080");
		has(run("b /start"), "[b] [BedWars] Du hast keine Rechte");
		has(run("a /start x"), "[a] [BedWars] Benutze den Befehl /start");
		run("join c");
		// The first /start shortens the countdown, a second one is refused while it runs, and 20
		// ticks later b's action bar reads 5 seconds.
		has(run("a /start", "a /start", "tick 20", "show b"), "[a] [BedWars] Du hast den Countdown verkürzt.",
				"[a] [BedWars] Das Spiel startet bereits!", "actionbar: [BedWars] Die Runde startet in 5 Sekunden.");
		assertFalse(show("b").contains("jetzt"));
		has(run("c hold 7", "c use", "show c"), "Kills: 0");
		// 100 more ticks, five seconds, bring the round start.
		has(run("tick 100", "show b"), "actionbar: Das Spiel startet jetzt!");
		has(run("a /start"), "[a] [BedWars] Das Spiel ist bereits gestartet!");
		has(run("start"), "[console] [BedWars] You are not a player.");
	}

	@Test
	public void unnick() throws Exception {
		new File("plugins/NickSystem").mkdirs();
		// Listing n in the autonick file makes n join under a nickname, which the first tick
		// applies.
		Files.write(new File("plugins/NickSystem/autonick.yml").toPath(), "AutoNick: [n]".getBytes());
		run("join n claymc.permissions.unnick", "join m", "tick 1");
		assertFalse(show("n").contains("name: n\n"));
		run("n /unnick");
		// /unnick does not change the name at once; the real name is back only after the next
		// tick.
		assertFalse(show("n").contains("name: n\n"));
		has(run("tick 1", "show n"), "name: n\n", "displayname: n\n");
		has(run("n /unnick x"), "[n] [Nick] Benutze den Befehl /unnick");
		has(run("m /unnick"), "[m] [Nick] Du hast keine Rechte");
		has(run("unnick"), "[console] [Nick] You are not a player.");
	}

}
