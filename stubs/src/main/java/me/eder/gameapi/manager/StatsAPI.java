// Stand-in for the maker's GameAPI plug-in (not served by any registry): per game a table of
// players with integer counters, kept in plugins/GameAPI/stats.yml so that it outlives restarts.
// Written from its callers in the BedWars plug-in.
package me.eder.gameapi.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class StatsAPI {

	private static final File FILE = new File("plugins/GameAPI", "stats.yml");

	/** Stores the name and adds the counter at 0 when it is missing. */
	public void createPlayer(UUID uuid, String name, String game, String stat) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(FILE);
		cfg.set(game + "." + uuid + ".name", name);
		if (cfg.get(game + "." + uuid + "." + stat) == null) {
			cfg.set(game + "." + uuid + "." + stat, 0);
		}
		save(cfg);
	}

	public int getInt(UUID uuid, String game, String stat) {
		return YamlConfiguration.loadConfiguration(FILE).getInt(game + "." + uuid + "." + stat);
	}

	public void setInt(UUID uuid, String game, String stat, int value) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(FILE);
		cfg.set(game + "." + uuid + "." + stat, value);
		save(cfg);
	}

	/** The player's place by that counter, 1 for the highest. */
	public int getRankingFromUUID(UUID uuid, String game, String stat) {
		return ranking(game, stat).indexOf(uuid.toString()) + 1;
	}

	/** Throws when no player holds that place. */
	public String getNameRankByID(String game, String stat, int place) {
		return YamlConfiguration.loadConfiguration(FILE).getString(game + "." + ranking(game, stat).get(place - 1) + ".name");
	}

	/** Throws when no player holds that place. */
	public UUID getUUIDRankByID(String game, String stat, int place) {
		return UUID.fromString(ranking(game, stat).get(place - 1));
	}

	private List<String> ranking(String game, String stat) {
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(FILE);
		List<String> players = new ArrayList<String>();
		ConfigurationSection section = cfg.getConfigurationSection(game);
		if (section != null) {
			players.addAll(section.getKeys(false));
		}
		players.sort((a, b) -> cfg.getInt(game + "." + b + "." + stat) - cfg.getInt(game + "." + a + "." + stat));
		return players;
	}

	private void save(YamlConfiguration cfg) {
		try {
			cfg.save(FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
