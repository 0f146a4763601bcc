/*
 * Bukkit plugin entry point for a BedWars round: onEnable loads the arena list from maps.yml into
 * arenas and votes, then binds four command executors and sixteen listeners to this plugin. After
 * that the class is only a store. The static instance gives every command, listener and countdown
 * the same object, and each getter hands out the live list or map, so whatever one class adds or
 * removes is seen by all the others. Player limits are fixed at 2 and 16 rather than read from a
 * file.
 */
package me.eder.bedwars;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.eder.bedwars.commands.BedwarsCommand;
import me.eder.bedwars.commands.CommandUnnick;
import me.eder.bedwars.commands.ForcemapCommand;
import me.eder.bedwars.commands.StartCommand;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.listener.AsyncChatListener;
import me.eder.bedwars.listener.BedEnterListener;
import me.eder.bedwars.listener.BlockBreakListener;
import me.eder.bedwars.listener.BlockPlaceListener;
import me.eder.bedwars.listener.CraftItemListener;
import me.eder.bedwars.listener.EntityDamageListener;
import me.eder.bedwars.listener.EntityDamagebyEntityListener;
import me.eder.bedwars.listener.FoodLevelChangeListener;
import me.eder.bedwars.listener.InventoryClickListener;
import me.eder.bedwars.listener.ItemDropPickupListener;
import me.eder.bedwars.listener.PlayerDeathListener;
import me.eder.bedwars.listener.PlayerInteractEntityListener;
import me.eder.bedwars.listener.PlayerInteractListener;
import me.eder.bedwars.listener.PlayerJoinListener;
import me.eder.bedwars.listener.PlayerQuitListener;
import me.eder.bedwars.listener.PlayerRespawnListener;
import me.eder.bedwars.manager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Start class of the plug-in. It holds the whole round state that the managers, listeners and
 * countdowns share: game state, arenas and votes, teams, placed blocks, bed flags and the cached
 * stats of the players online.
 */
public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable and never cleared; getInstance returns null if it is called
	 * before that.
	 */
	private static Main instance;

	private String prefix = "§8[§cBedWars§8] §7";

	private GameState gameState = GameState.LOBBY;
	/**
	 * Stays empty when maps.yml lists no arena, because onEnable only sets it from a non-empty
	 * list.
	 */
	private String winnerMap = "";
	/**
	 * Public and with no setter here, so it is written directly; isForcemaped only reads it.
	 */
	public boolean forcemaped = false;

	public File maps;
	private YamlConfiguration cfg_maps;
	/**
	 * Arena names are stored lower-cased, and votes uses the same keys, so a lookup must
	 * lower-case the name first.
	 */
	private ArrayList<String> arenas = new ArrayList<String>();
	private HashMap<String, Integer> votes = new HashMap<String, Integer>();
	private ArrayList<Player> hadVote = new ArrayList<Player>();

	private ArrayList<Player> player = new ArrayList<Player>();
	/**
	 * Team per Player, next to one list per colour; nothing here keeps the map and the lists in
	 * step, so code that moves a player must update both.
	 */
	private HashMap<Player, Teams> team = new HashMap<Player, Teams>();
	private ArrayList<Player> blue = new ArrayList<Player>();
	private ArrayList<Player> red = new ArrayList<Player>();
	private ArrayList<Player> green = new ArrayList<Player>();
	private ArrayList<Player> yellow = new ArrayList<Player>();
	private ArrayList<Player> spectator = new ArrayList<Player>();

	/**
	 * Stat counters keyed by UUID, unlike the team collections above, which are keyed by Player.
	 */
	private HashMap<UUID, Integer> kills = new HashMap<UUID, Integer>();
	private HashMap<UUID, Integer> deaths = new HashMap<UUID, Integer>();
	private HashMap<UUID, Integer> bedbreaks = new HashMap<UUID, Integer>();
	private HashMap<UUID, Integer> played = new HashMap<UUID, Integer>();
	private HashMap<UUID, Integer> wins = new HashMap<UUID, Integer>();
	private HashMap<UUID, Integer> loses = new HashMap<UUID, Integer>();

	private HashMap<Block, Location> blocks = new HashMap<Block, Location>();
	/**
	 * Public flags, all true at each enable; there are no accessors for them here.
	 */
	public boolean bedRed = true;
	public boolean bedBlue = true;
	public boolean bedGreen = true;
	public boolean bedYellow = true;

	@Override
	public void onEnable() {
		// Assigned first so that any listener or executor constructed below can already reach the
		// plugin through getInstance.
		instance = this;

		// Arena names listed under "Maps" in maps.yml, lower-cased, each with no votes yet. The first
		// arena is the winner map until the vote or /forcemap decides.
		maps = new File(getDataFolder(), "maps.yml");

		// A missing file is created empty; if that fails, the stack trace is printed and loading
		// goes on. Either way an empty or absent file has no Maps list, so getStringList returns
		// an empty list.
		if (!maps.exists()) {
			getDataFolder().mkdirs();
			try {
				maps.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		cfg_maps = YamlConfiguration.loadConfiguration(maps);

		// Names that differ only in case, such as Forest and forest, both land in arenas as forest
		// but share one votes entry set to 0.
		for (String name : cfg_maps.getStringList("Maps")) {
			arenas.add(name.toLowerCase());
			votes.put(name.toLowerCase(), 0);
		}

		// Guards get(0), which would throw on an empty list.
		if (!arenas.isEmpty()) {
			winnerMap = arenas.get(0);
		}

		// getCommand returns null for a command missing from plugin.yml, so all four names must be
		// declared there or this line throws.
		getCommand("bedwars").setExecutor(new BedwarsCommand());
		getCommand("forcemap").setExecutor(new ForcemapCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("unnick").setExecutor(new CommandUnnick());

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new AsyncChatListener(), this);
		pm.registerEvents(new BedEnterListener(), this);
		pm.registerEvents(new BlockBreakListener(), this);
		pm.registerEvents(new BlockPlaceListener(), this);
		pm.registerEvents(new CraftItemListener(), this);
		pm.registerEvents(new EntityDamageListener(), this);
		pm.registerEvents(new EntityDamagebyEntityListener(), this);
		pm.registerEvents(new FoodLevelChangeListener(), this);
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new ItemDropPickupListener(), this);
		pm.registerEvents(new PlayerDeathListener(), this);
		pm.registerEvents(new PlayerInteractEntityListener(), this);
		pm.registerEvents(new PlayerInteractListener(), this);
		pm.registerEvents(new PlayerJoinListener(), this);
		pm.registerEvents(new PlayerQuitListener(), this);
		pm.registerEvents(new PlayerRespawnListener(), this);
	}

	public static Main getInstance() {
		return instance;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Shows the player's name in the team colour in chat and in the tab list.
	 */
	public void setPrefix(Player p) {
		p.setDisplayName(new TeamManager(p).getColor() + p.getName());
		p.setPlayerListName(new TeamManager(p).getColor() + p.getName());
	}

	public GameState getGameState() {
		return gameState;
	}

	/**
	 * Takes any state; no transition rules are checked here.
	 */
	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	public String getWinnerMap() {
		return winnerMap;
	}

	public void setWinnerMap(String winnerMap) {
		this.winnerMap = winnerMap;
	}

	public boolean isForcemaped() {
		return forcemaped;
	}

	/**
	 * This getter and the ones below return the field itself, not a copy.
	 */
	public ArrayList<String> getArenas() {
		return arenas;
	}

	public YamlConfiguration getCfg_maps() {
		return cfg_maps;
	}

	public HashMap<String, Integer> getVotes() {
		return votes;
	}

	public ArrayList<Player> getHadVote() {
		return hadVote;
	}

	public ArrayList<Player> getPlayer() {
		return player;
	}

	public HashMap<Player, Teams> getTeam() {
		return team;
	}

	public ArrayList<Player> getBlue() {
		return blue;
	}

	public ArrayList<Player> getRed() {
		return red;
	}

	public ArrayList<Player> getGreen() {
		return green;
	}

	public ArrayList<Player> getYellow() {
		return yellow;
	}

	public ArrayList<Player> getSpectator() {
		return spectator;
	}

	public HashMap<UUID, Integer> getKills() {
		return kills;
	}

	public HashMap<UUID, Integer> getDeaths() {
		return deaths;
	}

	public HashMap<UUID, Integer> getBedbreaks() {
		return bedbreaks;
	}

	public HashMap<UUID, Integer> getPlayed() {
		return played;
	}

	public HashMap<UUID, Integer> getWins() {
		return wins;
	}

	public HashMap<UUID, Integer> getLoses() {
		return loses;
	}

	public HashMap<Block, Location> getBlocks() {
		return blocks;
	}

	/**
	 * Fixed limits; LobbyTest, for example, expects the sidebar to read 3/16 with three players.
	 */
	public int getMinPlayer() {
		return 2;
	}

	public int getMaxPlayer() {
		return 16;
	}

}
