/*
 * In-game tests on rounds started by round(n): resource spawners, bed breaking and bed ownership,
 * death and respawn, the spawnpowder teleport, the void, late joiners, damage and block
 * protections, and team, global and spectator chat.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class GameTest extends Rounds {

	@Test
	public void spawners() throws Exception {
		round(2);
		String s = run("tick 1188", "a move 6 64 6") + show("a");
		// By tick 1188 the spawner at 6 64 6 has stacked 119 bronze, 5 iron and 1 gold; the next
		// tick adds one of each.
		has(s, "item CLAY_BRICK:0 x119 name=Bronze", "item IRON_INGOT:0 x5 name=Eisen", "item GOLD_INGOT:0 x1 name=Gold");
		s = run("tick 1") + show("a");
		has(s, "item CLAY_BRICK:0 x120 name=Bronze", "item IRON_INGOT:0 x6 name=Eisen", "item GOLD_INGOT:0 x2 name=Gold");
		has(run("a pickup"), "picked up CLAY_BRICK:0 x120 name=Bronze");
	}

	@Test
	public void beds() throws Exception {
		round(2);
		String s = run("setblock forest 0 64 33 BED_BLOCK", "b break 0 64 33", "setblock forest 30 64 3 BED_BLOCK",
				"b break 30 64 3", "a break 30 64 3", "setblock forest 1 64 1 STONE", "b break 1 64 1", "b place STONE 2 64 2", "b break 2 64 2");
		// b's own bed is refused; a finds the broken blue bed gone, so no second refusal
		assertEquals(s, 1, count(s, "Du kannst dein Bett nicht abbauen!"));
		// Breaking a map block set by setblock is cancelled, while a block b placed itself can be
		// broken.
		has(s, "[b] [BedWars] Du kannst dein Bett nicht abbauen!", "cancelled\nplaced STONE 2 64 2\nbroke 2 64 2");
		has(show("a"), "title: Dein Bett\nsubtitle: wurde von b abgebaut!");
		has(show("b"), "title: Bett von Blau\nsubtitle: wurde von b abgebaut!");
	}

	@Test
	public void bedOwner() throws Exception {
		round(2);
		// green spawn at 10 64 0: a bed at 20 64 0 lies within 20 of blue and green
		Files.write(Paths.get("plugins/Bedwars/locations/green.forest.yml"), "green: {forest: {x: 10.0, y: 64.0, z: 0.0, world: forest}}".getBytes());
		String s = run("setblock forest 20 64 0 BED_BLOCK", "b break 20 64 0", "setblock forest -30 64 21 BED_BLOCK", "a break -30 64 21") + show("a");
		has(s, "title: Dein Bett");
		hasNot(s, "nicht abbauen");
		// A bed at -30 64 20 counts as Rot's, so a sees the Rot title.
		has(run("setblock forest -30 64 20 BED_BLOCK", "a break -30 64 20") + show("a"), "title: Bett von Rot");
	}

	@Test
	public void death() throws Exception {
		round(5);
		String s = run("a move 20 64 0", "a hold 4", "b hit a 10", "b hit a 10", "tick 4") + show("a");
		// a respawns at the blue base 30 64 0 still holding slot 4; one tick later the hotbar is
		// reset to slot 0.
		has(s, "[c] [BedWars] Der Spieler a ist von b getötet worden.", "world: forest 30.0 64.0 0.0", "dead: false", "(held 4)");
		has(run("tick 1") + show("a"), "(held 0)");
		// c falls to y 0 after Gelb's bed is gone, so the void death makes c a spectator, and
		// Gelb, with c as its only member, is out.
		s = run("setblock forest 0 64 -27 BED_BLOCK", "b break 0 64 -27", "c move 0 0 -30", "tick 20") + show("c");
		has(s, "[a] [BedWars] Der Spieler c ist gestorben!", "[a] [BedWars] Das Team Gelb ist ausgeschieden!",
				"[c] [BedWars] Du bist nun ein Spectator", "gamemode: SPECTATOR", "world: forest 0.0 64.0 0.0");
		// a's teammate e is left: no team-out line; three teams are left: no winner
		s = run("setblock forest 30 64 3 BED_BLOCK", "b break 30 64 3", "b hit a 10", "b hit a 10", "tick 10") + show("a") + show("b");
		has(s, "[a] [BedWars] Du bist nun ein Spectator");
		hasNot(s, "Blau ist ausgeschieden", "gewonnen");
	}

	@Test
	public void spawnpowder() throws Exception {
		round(2);
		// 6 Eisen lie at 6 64 6 by tick 1320: two powders
		String s = run("tick 1189", "a move 6 64 6", "a pickup", "a interact villager", "a click 8", "a click 22 shift", "a close") + show("a");
		has(s, "SULPHUR:0 x2 name=Spawnpowder");
		s = run("a hold 1", "a use", "a use", "tick 100") + show("a");
		// A second use while the teleport runs is refused; one powder is used, and after 100 ticks
		// a is still waiting with 1 second left.
		has(s, "[a] [BedWars] Du wirst in 5 Sekunden zu deiner Base teleportiert!", "[a] [BedWars] Du wirst bereits teleportiert!",
				"world: forest 6.0 64.0 6.0", "title: Teleportiert in\nsubtitle: 1", "SULPHUR:0 x1");
		// The 101st tick moves a to its base at 30 64 0.
		has(run("tick 1") + show("a"), "world: forest 30.0 64.0 0.0", "title: Du wurdest\nsubtitle: teleportiert!");
		s = run("a use", "a move 31 64 0", "tick 120") + show("a");
		has(s, "title: Der Vorgang", "world: forest 31.0 64.0 0.0", "SULPHUR:0 x1 name=Spawnpowder");
	}

	@Test
	public void voidDeath() throws Exception {
		round(2);
		hasNot(run("a move 30 1 0", "tick 5"), "gestorben");
		// y 1 is still safe; y 0 counts as a void death.
		has(run("a move 30 0 0", "tick 5"), "[b] [BedWars] Der Spieler a ist gestorben!");
	}

	@Test
	public void lateJoin() throws Exception {
		round(2);
		String s = run("join c", "tick 10") + show("c");
		has(s, "[c] [BedWars] Du bist nun ein Spectator", "gamemode: SPECTATOR", "world: forest 0.0 64.0 0.0");
		has(show("a"), "hidden: c");
		has(run("join e", "quit e", "tick 20"), "e left");
	}

	@Test
	public void protections() throws Exception {
		round(5);
		String s = run("a hit e", "a hit e arrow", "a hit e rod", "a hit villager", "a craft", "a sleep 30 64 1",
				"setblock forest 31 64 0 SOIL", "a trample 31 64 0", "a interact frame");
		// Hitting teammate e by hand, arrow or rod, hitting the villager, crafting, sleeping,
		// trampling farmland and using an item frame are all cancelled; only the setblock goes
		// through.
		assertEquals("cancelled\ncancelled\ncancelled\ncancelled\ncancelled\ncancelled\nset forest 31 64 0 SOIL\ncancelled\ncancelled\n", s);
		// Each hit on an opponent takes 4 health: 20 to 16, then 12, then 8.
		has(run("a hit b", "a hit b arrow", "a hit b rod"), "hit b health 16.0\nhit b health 12.0\nhit b health 8.0");
	}

	@Test
	public void chat() throws Exception {
		round(5);
		run("join f", "tick 10");
		String s = run("a chat hi 5%");
		// Team chat reaches a's teammate e only, not b or the spectator f.
		has(s, "[a] a » hi 5Prozent", "[e] a » hi 5Prozent");
		hasNot(s, "[b]", "[f]");
		s = run("b chat @a hey");
		has(s, "[a] [Global] b » ", "[f] [Global] b » ", "hey");
		assertEquals("cancelled\n", run("b chat @a"));
		// Spectator f cannot use global chat, and its plain chat goes only to spectators.
		assertEquals("cancelled\n[f] [Spectator] f » y\ncancelled\n", run("f chat @a x", "f chat y"));
	}

}
