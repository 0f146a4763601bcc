package me.eder.bedwars;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.Console;
import standin.StandinServer;

/**
 * Test helper: runs the stand-in server in this JVM's working folder (target/run), with the real
 * plug-in jar in plugins/, and drives it through its console.
 */
public abstract class Server {

	/**
	 * Empties the working folder and puts the plug-in jar into plugins/. With a map, sets up the
	 * map "forest" through the setup menu: lobby and changelog at 0 64 0 in "world", the spectator
	 * point at 0 64 0 in "forest", the team spawns 30 blocks out (blue +x, red -x, green +z, yellow
	 * -z) and one Bronze, Eisen and Gold spawner at 5 64 5, 6 64 6 and 7 64 7. Then (re)starts the
	 * server.
	 */
	protected static void fresh(boolean map) throws IOException {
		File dir = new File(".").getCanonicalFile();
		try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
			paths.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toPath())).forEach(p -> p.toFile().delete());
		}
		new File("plugins").mkdirs();
		Files.copy(Paths.get(System.getProperty("plugin.jar")), Paths.get("plugins/Bedwars.jar"));
		StandinServer.start();
		if (map) {
			run("join admin claymc.permissions.setup", "admin move 0 64 0 world",
					"admin /bedwars setup", "admin click 2", "admin /bedwars setup", "admin click 4",
					"admin move 0 64 0 forest");
			anvil("0 64 0", "3");
			anvil("30 64 0", "5", "23");
			anvil("-30 64 0", "5", "24");
			anvil("0 64 30", "5", "21");
			anvil("0 64 -30", "5", "20");
			anvil("5 64 5", "6", "21");
			anvil("6 64 6", "6", "22");
			anvil("7 64 7", "6", "23");
			run("quit admin");
			StandinServer.start();
		}
	}

	/** Walks there in "forest", clicks through the setup menu and names the map in the anvil. */
	private static void anvil(String at, String... clicks) {
		run("admin move " + at, "admin /bedwars setup");
		for (String click : clicks) {
			run("admin click " + click);
		}
		run("admin rename forest", "admin click 2");
	}

	/** Runs console lines and returns what they printed. */
	protected static String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(Console.execute(line)).append('\n');
		}
		return out.toString();
	}

	protected static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in:\n" + out, out.contains(part));
		}
	}

	protected static String show(String name) {
		return run("show " + name);
	}

	protected static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

}
