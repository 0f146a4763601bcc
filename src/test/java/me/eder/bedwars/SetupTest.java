/*
 * Sets up map "desert" through the setup menu on a fresh server without a map: lobby and hologram
 * in "world", then the red team spawn, the spectator point and one Bronze spawner, checking the
 * printed output after each step. It then reads the YAML files the plug-in wrote and, after a
 * restart, checks that /forcemap offers the map.
 */
package me.eder.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.StandinServer;

public class SetupTest extends Server {

	@Test
	public void setupMenu() throws Exception {
		fresh(false);
		String out = run("join s claymc.permissions.setup claymc.permissions.forcemap", "s move 3 70 4 world", "s /bedwars setup",
				"s click 2", "s /bedwars setup", "s click 4", "s move 8 65 9 desert", "s /bedwars setup", "s click 5", "s click 24",
				"s click 0", "s click 1", "s rename desert", "s click 2");
		assertTrue(out, out.contains("Lobby erfolgreich gesetzt!\ncancelled; closed"));
		assertTrue(out, out.contains("Hologram erfolgreich gesetzt!\ncancelled; closed"));
		// Anvil slots 0 and 1 only print cancelled; the team spawn is stored once the map is named
		// and output slot 2 is clicked.
		assertTrue(out, out.contains("opened Repairing\ncancelled\ncancelled\nrenamed desert\n[s] [BedWars] Du hast das Team Rot für die Map desert gesetzt!\ncancelled; closed"));
		out = run("s move 1 65 2", "s /bedwars setup", "s click 3", "s rename desert", "s click 2",
				"s /bedwars setup", "s click 6", "s click 21", "s rename desert", "s click 2");
		assertTrue(out, out.contains("Spectatorspawn für die Map desert gesetzt!\ncancelled; closed"));
		assertTrue(out, out.contains("Bronzespawn für die Map desert gesetzt!\ncancelled; closed"));
		// The map was named desert three times, yet maps.yml lists it once.
		assertEquals("Maps:\n- desert\n", read("plugins/Bedwars/maps.yml"));
		String at = "x: 1.0\n    y: 65.0\n    z: 2.0\n    yaw: 0.0\n    pitch: 0.0\n    world: desert";
		assertTrue(read("plugins/Bedwars/locations/spectator.desert.yml").contains(at));
		// Red was set at 8 65 9, so swapping 1.0 for 8.0 and 2.0 for 9.0 in the spectator block
		// gives its expected coordinates.
		assertTrue(read("plugins/Bedwars/locations/red.desert.yml").contains(at.replace("1.0", "8.0").replace("2.0", "9.0")));
		assertTrue(read("plugins/Bedwars/locations/lobby.yml").contains("x: 3.0\n  y: 70.0\n  z: 4.0"));
		assertTrue(read("plugins/Bedwars/locations/holo.yml").contains("world: world"));
		assertTrue(read("plugins/Bedwars/spawner.yml").contains("bronze:\n  desert:\n    amount: 1\n    '1':\n      world: desert\n      x: 1.0"));
		StandinServer.start();
		out = run("join s claymc.permissions.forcemap", "s /forcemap");
		assertTrue(out, out.contains("[s] [BedWars]  DESERT"));
	}

}
