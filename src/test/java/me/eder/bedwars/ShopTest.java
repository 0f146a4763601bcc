/*
 * Plays two-player rounds in "forest" to check the villager shop: its category row, armour dyed in
 * the buyer's team colour, shift-click buys limited by the buyer's materials, and the refusal when
 * too little is left.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShopTest extends Rounds {

	@Test
	public void shop() throws Exception {
		round(2);
		run("join c", "tick 10");
		// Player c joined after the start, so its villager interaction is only cancelled and opens
		// no menu.
		assertEquals("cancelled\n", run("c interact villager"));
		String s = run("tick 40", "b move 5 64 5", "b pickup", "b interact villager", "b click 0", "b click 20", "b click 1", "b click 19") + show("b");
		String[] cat = {"Blöcke", "Rüstung", "Spitzhacken", "Schwerter", "Bögen", "Nahrung", "Kisten", "Tränke", "Spezial"};
		for (int i = 0; i < 9; i++) {
			assertTrue(s, s.matches("(?s).*\n  slot " + i + ": [A-Z_]+:0 x1 name=" + cat[i] + "\n.*"));
		}
		has(s, "slot 19: LEATHER_HELMET:0 x1 name=Lederhelm", "slot 20: LEATHER_CHESTPLATE", "slot 25: IRON_CHESTPLATE",
				"slot 0: CLAY_BRICK:0 x4 name=Bronze", "STAINED_CLAY:5 x2\n", "LEATHER_HELMET:0 x1 color=0,128,0\n");
	}

	@Test
	public void prices() throws Exception {
		round(2);
		// 83 Bronze, 4 Eisen, 1 Gold: clay capped at 64 buys (128 blocks), Endstein 19 / 8 = 2, Eisenblock 4 / 3 = 1
		String s = run("tick 819", "a move 6 64 6", "a pickup", "a interact villager", "a click 0", "a click 20 shift", "a click 21 shift",
				"a click 22 shift") + show("a");
		// Cutting at the own inventory listing keeps the shop menu's items out of the counts.
		s = s.substring(s.indexOf("own inventory"));
		assertEquals(s, 2, count(s, "STAINED_CLAY:11 x64\n"));
		has(s, "ENDER_STONE:0 x2\n", "IRON_BLOCK:0 x1\n", "CLAY_BRICK:0 x3 name=Bronze", "IRON_INGOT:0 x1 name=Eisen", "GOLD_INGOT:0 x1 name=Gold");
		// With 1 Eisen left, a plain click on the Eisenblock fails and the Eisen is kept.
		has(run("a click 22") + show("a"), "[a] [BedWars] Leider hast du nicht genügend Materialien!", "sound: NOTE_BASS", "IRON_INGOT:0 x1 name=Eisen");
	}

}
