/*
 * End-of-round tests on games started by round(n) from Rounds: a win through a bed break and a
 * kill, the one-hour timeout, the locked-down restart phase, and players quitting in the lobby and
 * during play.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EndTest extends Rounds {

	/** a (blue) and b (green) play; b breaks a's bed and kills a, green wins. */
	private static String won() throws Exception {
		round(2);
		return run("tick 9", "setblock forest 30 64 3 BED_BLOCK", "b break 30 64 3", "b hit a 10", "b hit a 10", "tick 5");
	}

	@Test
	public void win() throws Exception {
		has(won(), "[a] [BedWars] Das Team Blau ist ausgeschieden!");
		String s = run("tick 35") + show("a") + show("b") + read("plugins/GameAPI/server.yml");
		// Each of the two players sees the win title exactly once.
		assertEquals(s, 2, count(s, "title: Team Grün\nsubtitle: hat das Spiel gewonnen!"));
		has(s, "actionbar: [BedWars] Der Server restartet in 19 Sekunden!", "world: world 0.0 64.0 0.0",
				"slot 8: SKULL_ITEM:3 x1 name=➤ Verlassen", "nearby: firework colors=[0,128,0]", "state: STOPP");
		// No kick for 379 ticks; the 380th kicks both players, and the server stops 20 ticks after
		// that.
		hasNot(run("tick 379"), "kicked");
		has(run("tick 1"), "a was kicked: [BedWars] Der Server restartet nun.", "b was kicked: [BedWars] Der Server restartet nun.");
		hasNot(run("tick 19"), "Stopping");
		has(run("tick 1"), "[console] Stopping the server");
		// a lost with one death, while b gets the kill, the win and the bed break; both count one
		// game played.
		has(read("plugins/GameAPI/stats.yml"), "name: a\n    KILLS: 0\n    DEATHS: 1\n    PLAYED: 1\n    WINS: 0\n    LOSES: 1\n    BREAKS: 0",
				"name: b\n    KILLS: 1\n    DEATHS: 0\n    PLAYED: 1\n    WINS: 1\n    LOSES: 0\n    BREAKS: 1");
	}

	@Test
	public void countdown() throws Exception {
		round(2);
		String s = run("setblock forest 30 64 3 BED_BLOCK", "b break 30 64 3") + show("a");
		has(s, "1: ✔ ┃ Blau");
		// The bed icon only changes on the next once-a-second sidebar rebuild, so it shows after
		// 10 ticks, not right after the break.
		has(run("tick 10") + show("a"), "1: ✖ ┃ Blau", "1: ✔ ┃ Grün", "0: ✖ ┃ Rot", "0: ✖ ┃ Gelb");
		// The one-hour count ends the round with Teams.NOTHING, shown as Kein Team, one tick after
		// this window.
		hasNot(run("tick 71978") + show("a"), "Kein Team");
		has(run("tick 1") + show("a"), "title: Kein Team\nsubtitle: hat das Spiel gewonnen!");
	}

	@Test
	public void restart() throws Exception {
		won();
		String s = run("a chat gg 5%", "a chat @a x");
		// In the restart phase chat goes to everyone: % becomes Prozent and @a is removed, leaving
		// a double space.
		has(s, "[b] a » gg 5Prozent", "[console] a » gg 5Prozent", "[b] a »  x");
		hasNot(s, "@a");
		s = run("a hit b", "a hunger", "a hold 8", "a drop", "a break 0 63 0", "a place STONE 0 65 1", "a click 8", "a move 5 64 5 forest", "a pickup");
		assertEquals(s, 7, count(s, "cancelled"));
		has(run("gamemode creative a", "a click 8", "a break 0 63 0"), "clicked 8 SKULL_ITEM", "cancelled");
		has(run("a use"), "a was kicked: SEND TO LOBBY", "[b] [BedWars] Der Spieler a spielt nun nicht mehr mit", "kicked");
	}

	@Test
	public void lobbyQuit() throws Exception {
		fresh(true);
		has(run("join a", "join x", "quit x", "tick 20", "a hold 7", "a use") + show("a"), "Kills: 0");
		run("a close");
		String s = run("join b", "b hold 0", "b use", "b click 3", "tick 20", "quit b", "tick 1") + show("a");
		String t = run("tick 20") + show("a");
		has(run("join c", "c hold 0", "c use", "c click 3"), "Du bist nun in Team Blau");
		has(s, "[a] [BedWars] b hat das Spiel verlassen.");
		has(s, "» 1/16");
		// After b quits, the action bar is back at 60 seconds, and c can join Blau, the team b had
		// picked.
		has(t, "actionbar: [BedWars] Die Runde startet in 60 Sekunden.");
	}

	@Test
	public void gameQuit() throws Exception {
		round(3);
		run("join d", "tick 20");
		// A late joiner is a spectator, so its quit prints only the leave line and no game
		// message.
		assertEquals("d left\n", run("quit d"));
		String s = run("quit c", "tick 2");
		has(s, "[a] [BedWars] c hat das Spiel verlassen.", "[a] [BedWars] Das Team Gelb ist ausgeschieden!");
		hasNot(s + show("b"), "gewonnen");
		has(read("plugins/GameAPI/stats.yml"), "name: c\n    KILLS: 0\n    DEATHS: 0\n    PLAYED: 1");
		has(run("quit a", "tick 5") + show("b"), "Das Team Blau ist ausgeschieden!", "title: Team Grün");
		has(run("quit b"), "[console] [BedWars] Der Spieler b spielt nun nicht mehr mit");
	}

	@Test
	public void lobbyProtections() throws Exception {
		fresh(true);
		run("join a", "join b");
		String s = run("a hit b", "a hunger", "a drop", "a break 0 63 0", "a place STONE 0 65 1", "a click 0");
		assertEquals(s, 6, count(s, "cancelled"));
		s = run("gamemode creative a", "a break 0 63 0", "a place STONE 0 65 1", "a click 0", "a drop");
		// Creative lets break, place and click through, but dropping is still cancelled.
		has(s, "broke 0 63 0\nplaced STONE 0 65 1\nclicked 0 BED", "cancelled");
	}

}
