/*
 * Lobby tests: login limits and premium joins, the join greeting, the lobby countdown and its
 * shortcuts, team choice and team caps, map voting and /forcemap, the stats views, the leave item
 * and lobby chat. Tests that need other files write them first and restart the server so the new
 * files are read.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import standin.StandinServer;

public class LobbyTest extends Server {

	/**
	 * server.yml, where the current map and the countdown seconds are written.
	 */
	private static final String STATE = "plugins/GameAPI/server.yml";

	@Before
	public void setUp() throws Exception {
		fresh(true);
	}

	/**
	 * Resolves the path against the working directory, creates any missing parent folders and
	 * writes the text as UTF-8, replacing an existing file.
	 */
	private static void write(String path, String text) throws Exception {
		File f = new File(path).getAbsoluteFile();
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Uses the hotbar item in slot 0 to open the team menu, then clicks the given menu slot.
	 */
	private static String clickTeam(String p, int slot) {
		return run(p + " hold 0", p + " use", p + " click " + slot);
	}

	private static String vote(String p, int slot) {
		return run(p + " hold 1", p + " use", p + " click " + slot);
	}

	@Test
	public void login() throws Exception {
		write("server.properties", "max-players=2");
		StandinServer.start();
		String out = run("join a", "join b claymc.permissions.start", "join c", "join p gameapi.premium");
		// With both slots taken, normal player c is refused, while premium p gets in by kicking a.
		has(out, "c could not join: The server is full!", "a was kicked: ", "p joined");
		out = run("b /start", "tick 130", "join q gameapi.premium", "join c");
		has(out, "q joined", "c could not join: The server is full!");
		// Once the round runs, premium q joins without anyone being kicked.
		assertFalse(out, out.contains("was kicked"));
		has(run("quit q", "quit b", "join c"), "c could not join: [BedWars] Die Runde restartet gerade, bitte warte bis die Runde restartet ist.");
	}

	@Test
	public void lobbyJoin() throws Exception {
		write("plugins/NickSystem/autonick.yml", "AutoNick: [d]");
		run("join a", "join b", "tick 20");
		has(run("join c", "c move 9 64 9", "tick 10"), "[a] [BedWars] c ist dem Spiel beigetreten.", "[console] [BedWars] c ist dem Spiel beigetreten.");
		has(show("a"), "sound: NOTE_PLING");
		has(show("c"), "world: world 0.0 64.0 0.0", "  4: » 3/16", "hologram: 0.0 64.0 0.0 -------------┃ Update Log ┃",
				"slot 0: BED:0 x1 name=➤ Teamauswahl [Rechtsklick]\n  slot 1: ENDER_CHEST:0 x1 name=➤ Voting [Rechtsklick]\n"
						+ "  slot 7: SKULL_ITEM:3 x1 name=➤ Stats [Rechtsklick] texture=yes\n  slot 8: SKULL_ITEM:3 x1 name=➤ Verlassen");
		has(read("plugins/GameAPI/stats.yml"), "name: c\n    KILLS: 0\n    DEATHS: 0\n    PLAYED: 0\n    WINS: 0\n    LOSES: 0\n    BREAKS: 0");
		String out = run("join d", "tick 1");
		has(out, " ist dem Spiel beigetreten.");
		// Auto-nicked d is announced under its nickname, never as d.
		assertFalse(out, out.contains(" d ist"));
		assertFalse(show("d").contains("name: d\n"));
	}

	@Test
	public void lobbyCountdown() throws Exception {
		write("plugins/NickSystem/autonick.yml", "AutoNick: [d]");
		run("join a", "join b", "join c");
		clickTeam("a", 4);
		// The first second reads 60, and server.yml shows Voting until the map is chosen.
		has(run("tick 20", "show a"), "actionbar: [BedWars] Die Runde startet in 60 Sekunden.", "sound: NOTE_STICKS", "» 3/16");
		has(read(STATE), "map: Voting", "seconds: '60'");
		// 1100 more ticks are 55 seconds, so 5 seconds remain; by then the map is FOREST.
		has(run("tick 1100", "show a"), "title: BedWars\nsubtitle: CubeHaven.example", "startet in 5 Sekunden");
		has(read(STATE), "map: FOREST", "seconds: '5'");
		has(run("tick 20", "show a"), "title: 4\n", "sound: NOTE_PLING");
		run("tick 79", "join d");
		// 80 ticks after the title 4, the round starts; d's join just before it still greets under
		// a nickname.
		has(run("tick 1", "show a"), "actionbar: Das Spiel startet jetzt!", " ist dem Spiel beigetreten.");
		assertFalse(show("d").contains("name: d\n"));
		run("tick 10");
		// a picked Rot and spawns at -30 64 0 inside a 400-block border centred on 0 0.
		has(show("a"), "world: forest -30.0 64.0 0.0", "border: 0.0 0.0 400.0");
		has(show("b"), "world: forest 30.0 64.0 0.0");
		has(show("c"), "world: forest 0.0 64.0 30.0");
		has(run("b move 5 64 5", "tick 20", "show b"), "nearby: item CLAY_BRICK:0", "  1: ✔ ┃ Grün");
		// c was Grün's only member, so its quit drops Grün to 0 with ✖.
		has(run("quit c", "tick 20", "show b"), "  0: ✖ ┃ Grün");
	}

	@Test
	public void countdownEdges() {
		has(run("join p1", "tick 40", "show p1"), "actionbar: none");
		has(run("join p2", "tick 20", "show p1"), "startet in 60 Sekunden");
		for (int i = 3; i <= 15; i++) {
			run("tick 1", "join p" + i);
		}
		run("join p16");
		// The 16th player fills the lobby and cuts the countdown to 5 seconds.
		has(run("tick 20", "show p1"), "startet in 5 Sekunden");
		has(run("p16 hold 7", "p16 use", "show p16"), "Kills: 0");
		has(run("p15 hold 7", "p15 use", "show p15"), "Kills: 0");
		for (int i = 2; i <= 16; i++) {
			run("quit p" + i);
		}
		// With everyone but p1 gone, the action bar still reads 5 seconds 40 ticks later.
		has(run("tick 40", "show p1"), "startet in 5 Sekunden");
	}

	@Test
	public void teamChoice() {
		run("join a", "join b", "a use");
		has(show("a"), "slot 0: STAINED_CLAY:4 x1 name=Team Gelb", "slot 1: STAINED_CLAY:5 x1 name=Team Grün",
				"slot 3: STAINED_CLAY:11 x1 name=Team Blau", "slot 4: STAINED_CLAY:14 x1 name=Team Rot");
		has(run("a click 3"), "[a] [BedWars] Du bist nun in Team Blau!\ncancelled; closed");
		has(run("b use", "show b"), "name=Team Blau lore=[  × a]");
		// With two players each team holds one, so Blau is full.
		has(run("b click 3"), "[b] [BedWars] Das Team Blau ist voll!");
	}

	@Test
	public void teamCaps() {
		// {lobby players, members Gelb takes before the next is refused}
		int joined = 0, in = 0;
		// The cap is the lobby players divided by four, rounded up: 9 players give 3, and 13 give
		// 4.
		for (int[] s : new int[][] {{4, 1}, {5, 2}, {8, 2}, {9, 3}, {12, 3}, {13, 4}, {16, 4}}) {
			while (joined < s[0]) {
				run("join p" + ++joined);
			}
			while (in < s[1]) {
				has(clickTeam("p" + ++in, 0), "nun in Team Gelb");
			}
			has(clickTeam("p" + (in + 1), 0), "Das Team Gelb ist voll!");
		}
	}

	private static void twoMaps() throws Exception {
		write("plugins/Bedwars/maps.yml", "Maps: [forest, desert]");
		StandinServer.start();
	}

	@Test
	public void voting() throws Exception {
		twoMaps();
		run("join a", "join b", "join c", "a hold 1", "a use");
		// Each map shows as × NAME in order, with a glass pane filling slot 2.
		has(show("a"), "name=× FOREST", "name=× DESERT", "slot 2: STAINED_GLASS_PANE");
		has(run("a click 1"), "[a] [BedWars] Du hast erfolgreich für die Map DESERT gevotet!");
		has(vote("a", 0), "[a] [BedWars] Du hast bereits für eine Map gevotet!");
		vote("b", 1);
		vote("c", 0);
		run("tick 1140");
		// DESERT wins the vote 2 to 1 against FOREST.
		has(read(STATE), "map: DESERT", "seconds: '4'");
		write("plugins/Bedwars/maps.yml", "Maps: [m0, m1, m2, m3, m4, m5, m6, m7, m8, m9]");
		StandinServer.start();
		// With ten maps, menu slot 9 still maps to the tenth map.
		has(run("join a", "a hold 1", "a use", "a click 9"), "[a] [BedWars] Du hast erfolgreich für die Map M9 gevotet!");
	}

	@Test
	public void forcemapOverridesVote() throws Exception {
		twoMaps();
		run("join a claymc.permissions.forcemap", "join b");
		vote("b", 1);
		run("a /forcemap forest", "tick 1140");
		has(read(STATE), "map: FOREST", "seconds: '4'");
	}

	@Test
	public void stats() throws Exception {
		write("plugins/GameAPI/stats.yml", "BEDWARS:\n  00000000-0000-0000-0000-000000000001: {name: Top, KILLS: 5}\n");
		write("plugins/NickSystem/autonick.yml", "AutoNick: [d]");
		run("join d", "tick 1", "d hold 7", "d use");
		// Top has 5 kills in the seeded file, so d ranks second.
		has(show("d"), "name=Deine Stats ▸ d lore=[  ▸ Rank: 2,   ▸ Kills: 0,", "owner=d");
		has(run("d click 15", "show d"), "slot 0: SKULL_ITEM:3 x1 name=Warte einen Moment...");
		// The global view shows a waiting head first and fills in one tick later, with Kein
		// Spieler for an empty place.
		has(run("tick 1", "show d"), "slot 0: SKULL_ITEM:3 x1 name=Platz 1: Top lore=[  ▸ Kills: 5,", "owner=Top", "slot 1: SKULL_ITEM:3 x1 name=Platz 2: d",
				"slot 2: SKULL_ITEM:3 x1 name=Kein Spieler");
		has(run("d close", "d use", "d click 15"), "[d] [BedWars] Bitte warte 10 Sekunden");
		// After 200 ticks, 10 seconds, the view opens again.
		has(run("tick 200", "d click 15"), "opened Bedwars - Global");
	}

	@Test
	public void leaveItem() {
		has(run("join a", "a hold 8", "a use"), "a was kicked: SEND TO LOBBY");
	}

	@Test
	public void chat() {
		has(run("join a", "join b", "a chat hi 50% @a x"), "[b] a » hi 50Prozent  x", "[console] a » hi 50Prozent  x");
	}

}
