/*
 * Builds chest-style menus and opens them for one player: setup, shop, arena voting, team choice,
 * personal stats and a global top-five board. Most methods create a new inventory, fill every slot
 * with a glass-pane background, then overwrite chosen slots with named items from the ItemAPI
 * builder before opening it. The stats board instead opens with placeholder heads and refills them
 * one tick later. Content comes from the Main singleton (arena names, team member lists, per-UUID
 * stat values) and from StatsAPI and NickAPI lookups. The only state kept between calls is the
 * player given to the constructor.
 */
package me.eder.bedwars.manager;

import java.util.ArrayList;

import me.eder.bedwars.Main;
import me.eder.gameapi.manager.ItemAPI;
import me.eder.gameapi.manager.StatsAPI;
import me.eder.nicksystem.api.NickAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * One instance serves one player: the constructor stores it, and each open method builds a new
 * inventory and shows it to that player, so calling a method twice builds the menu twice.
 */
public class InventoryManager {

	/**
	 * Set only by the constructor; every open method ends with player.openInventory, so a null
	 * player makes each of them throw a NullPointerException at that call.
	 */
	Player player = null;
	
	
	public InventoryManager(Player player){
		this.player = player;
	}
	
	/**
	 * A default chest holds 27 slots in three rows; the five setup entries sit in the middle of
	 * the top row, slots 2 to 6, and the other 22 slots keep the background pane.
	 */
	public void openSetupMenu(){
		Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "§4Bed§fwars §8- §4Setup");
		// The pane's name is only a colour code, so hovering over a background slot shows no
		// readable text; this fill must run before the named items below, or it would overwrite
		// them.
		for(int i = 0; i < inv.getSize(); i++)inv.setItem(i, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
		
		inv.setItem(2, new ItemAPI().setDisplayName("§aLobby setzen").setMaterial(Material.BEDROCK).build());
		inv.setItem(3, new ItemAPI().setDisplayName("§eSpectator setzen").setMaterial(Material.ENDER_PEARL).build());
		inv.setItem(4, new ItemAPI().setDisplayName("§dChangelog setzen").setMaterial(Material.SIGN).build());
		inv.setItem(5, new ItemAPI().setDisplayName("§5Spawnpunkte setzen").setMaterial(Material.EMERALD).build());
		inv.setItem(6, new ItemAPI().setDisplayName("§cSpawner setzen").setMaterial(Material.GOLD_INGOT).build());
		
		player.openInventory(inv);
	}
	/**
	 * The nine shop categories fill the whole top row, slots 0 to 8, left to right; the two lower
	 * rows of the 27-slot chest stay background.
	 */
	public void openShopMain(){
		Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "§4Bed§fwars §8- §4Shop");
		for(int i = 0; i < inv.getSize(); i++)inv.setItem(i, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
		
		inv.setItem(0, new ItemAPI().setDisplayName("§eBlöcke").setMaterial(Material.SANDSTONE).build());
		inv.setItem(1, new ItemAPI().setDisplayName("§bRüstung").setMaterial(Material.IRON_CHESTPLATE).build());
		inv.setItem(2, new ItemAPI().setDisplayName("§aSpitzhacken").setMaterial(Material.WOOD_PICKAXE).build());
		inv.setItem(3, new ItemAPI().setDisplayName("§cSchwerter").setMaterial(Material.STONE_SWORD).build());
		inv.setItem(4, new ItemAPI().setDisplayName("§dBögen").setMaterial(Material.BOW).build());
		inv.setItem(5, new ItemAPI().setDisplayName("§bNahrung").setMaterial(Material.CAKE).build());
		inv.setItem(6, new ItemAPI().setDisplayName("§5Kisten").setMaterial(Material.CHEST).build());
		inv.setItem(7, new ItemAPI().setDisplayName("§6Tränke").setMaterial(Material.POTION).build());
		inv.setItem(8, new ItemAPI().setDisplayName("§dSpezial").setMaterial(Material.ENDER_PEARL).build());
		
		player.openInventory(inv);
	}
	public void openVoteMain(){
		// One row of nine slots for every nine arenas. Slot i holds arena i of the list, so the slot
		// index and the arena index match.
		int size = Math.max(1, (Main.getInstance().getArenas().size() + 8) / 9) * 9;
		// The size computed just above is always a multiple of nine, as a size-based
		// createInventory requires: 10 arenas give (10 + 8) / 9 = 2 rows = 18 slots, and 0 arenas
		// still give one row of 9 instead of an empty inventory.
		Inventory inv = Bukkit.createInventory(null, size, "§4Bed§fwars §8- §aVoting");
		// Fills every slot, including the extra ones in the last row beyond the arena count; with
		// 10 arenas, slots 10 to 17 keep the pane.
		for(int i = 0; i < size; i++)inv.setItem(i, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
		
		for(int i = 0; i < Main.getInstance().getArenas().size(); i++){
			for(String name : Main.getInstance().getArenas()){
				// The label is the arena name at index i upper-cased, after a bold white cross and
				// a colour code from GameManager; the material is also drawn from GameManager, so
				// the same arena can look different each time the menu opens.
				inv.setItem(i, new ItemAPI().
				setMaterial(new GameManager().getRandomMaterial()).
				setDisplayName("§f§l× " + new GameManager().getRandomColor() + Main.getInstance().getArenas().get(i).toUpperCase()).build());
			}
		}
		player.openInventory(inv);
	}
	
	/**
	 * A hopper has five slots: four team blocks plus a sign in the middle slot 2, ordered yellow,
	 * green, sign, blue, red from left to right.
	 */
	public void openTeamMain(){
		Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§4Bed§fwars §8- §eTeams");
		for(int i = 0; i < inv.getSize(); i++){
			inv.setItem(i, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
		}
		// One lore list per team, built new on each call; each current member of that team adds
		// one indented line, and a team with no members leaves its list empty.
		ArrayList<String> yellowLore = new ArrayList<String>();
		ArrayList<String> greenLore = new ArrayList<String>();
		ArrayList<String> blueLore = new ArrayList<String>();
		ArrayList<String> redLore = new ArrayList<String>();
		
		// Members are read from Main's team lists at the moment the menu opens, so the lore is a
		// snapshot and does not update while the menu stays open.
		for(Player teamPlayer : Main.getInstance().getYellow()) {
			yellowLore.add("  §f§l× §7" + teamPlayer.getName());
		}
		for(Player teamPlayer : Main.getInstance().getGreen()) {
			greenLore.add("  §f§l× §7" + teamPlayer.getName());
		}
		for(Player teamPlayer : Main.getInstance().getBlue()) {
			blueLore.add("  §f§l× §7" + teamPlayer.getName());
		}
		for(Player teamPlayer : Main.getInstance().getRed()) {
			redLore.add("  §f§l× §7" + teamPlayer.getName());
		}
		
		// Each team is shown as stained clay, and the sub-ID picks the clay variant that goes with
		// the team colour named in the display text.
		inv.setItem(0, new ItemAPI().setMaterial(Material.STAINED_CLAY).setSubID(4).setDisplayName("§eTeam Gelb").addLore(yellowLore).build());
		inv.setItem(1, new ItemAPI().setMaterial(Material.STAINED_CLAY).setSubID(5).setDisplayName("§aTeam Grün").addLore(greenLore).build());
		inv.setItem(2, new ItemAPI().setMaterial(Material.SIGN).setDisplayName("§6§l« Alle Teams »").build());
		inv.setItem(3, new ItemAPI().setMaterial(Material.STAINED_CLAY).setSubID(11).setDisplayName("§9Team Blau").addLore(blueLore).build());
		inv.setItem(4, new ItemAPI().setMaterial(Material.STAINED_CLAY).setSubID(14).setDisplayName("§cTeam Rot").addLore(redLore).build());
		
		player.openInventory(inv);
	}
	
	/**
	 * A 27-slot chest whose background panes use sub-ID 7 and a star name; the player's own head
	 * goes to slot 11 and the global-stats head to slot 15, both in the middle row.
	 */
	public void openStatsMain(){
		Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "§4Bed§fwars §8- §6Stats");
		for(int i = 0; i < inv.getSize(); i++)inv.setItem(i, new ItemAPI().setMaterial(Material.STAINED_GLASS_PANE).setDisplayName("§e§l★").setSubID(7).build());
		// A nicked player sees their real name in the title and on the head's owner; every stat in
		// both branches is looked up by UUID, so the numbers are the same either way.
		if(new NickAPI(player).isNicked()){
			inv.setItem(11, new ItemAPI().setMaterial(Material.SKULL_ITEM).setDisplayName("§6Deine §7Stats §8▸ §e" + new NickAPI(player).getRealname()).
			addLore("  §f▸ §7Rank: §6" + new StatsAPI().getRankingFromUUID(player.getUniqueId(), "BEDWARS", "KILLS")).
			addLore("  §f▸ §7Kills: §6" + Main.getInstance().getKills().get(player.getUniqueId())).
			addLore("  §f▸ §7Tode: §6" + Main.getInstance().getDeaths().get(player.getUniqueId())).
			addLore("  §f▸ §7Zerstörte Betten: §6" + Main.getInstance().getBedbreaks().get(player.getUniqueId())).
			addLore("  §f▸ §7Gespielte Spiele: §6" + Main.getInstance().getPlayed().get(player.getUniqueId())).
			addLore("  §f▸ §7Gewonnene Spiele: §6" + Main.getInstance().getWins().get(player.getUniqueId())).
			addLore("  §f▸ §7Verlorene Spiele: §6" + Main.getInstance().getLoses().get(player.getUniqueId())).
			setOwner(new NickAPI(player).getRealname()).build());
					
		} else {		
				// Unnicked branch: same lore as above, but the title and head owner use the
				// current player name.
				inv.setItem(11, new ItemAPI().setMaterial(Material.SKULL_ITEM).setDisplayName("§6Deine §7Stats §8▸ §e" + player.getName()).
		    			addLore("  §f▸ §7Rank: §6" + new StatsAPI().getRankingFromUUID(player.getUniqueId(), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Kills: §6" + Main.getInstance().getKills().get(player.getUniqueId())).
		    			addLore("  §f▸ §7Tode: §6" + Main.getInstance().getDeaths().get(player.getUniqueId())).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + Main.getInstance().getBedbreaks().get(player.getUniqueId())).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + Main.getInstance().getPlayed().get(player.getUniqueId())).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + Main.getInstance().getWins().get(player.getUniqueId())).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + Main.getInstance().getLoses().get(player.getUniqueId())).
		    			setOwner(player.getName()).build());
		}
		// The head's look comes from the encoded texture string passed to setIDHead, with no
		// player owner.
		inv.setItem(15,  new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWRlZTFmYzNlYWQwM2VjOGJiYTRlNTUxZDY1YmYzYjhlZDQ4ZGViY2ZmYzA3YTRiMWFjNTM1ZjYxNmUzMTRlNyJ9fX0=").setDisplayName("§6Globale Stats").build());
		player.openInventory(inv);
	}
	
	/**
	 * The inventory is final so the anonymous Runnable below can capture it and change the same
	 * object the player already has open.
	 */
	public void openStatsGlobal(){
		final Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§4Bed§fwars §8- §6Global");
		// All five slots start with the same head, named to tell the player to wait while the
		// ranking loads.
		inv.setItem(0, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cWarte einen Moment...").build());
		inv.setItem(1, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cWarte einen Moment...").build());
		inv.setItem(2, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cWarte einen Moment...").build());
		inv.setItem(3, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cWarte einen Moment...").build());
		inv.setItem(4, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cWarte einen Moment...").build());
		// The inventory is opened before the lookup task is scheduled, so the placeholders are what
		// the player sees first.
		player.openInventory(inv);
		// The top-five lookup runs on the main thread one tick later, so the menu opens at once with
		// "Warte einen Moment..." placeholders and is filled in while the player is already
		// looking at it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable(){
			// Runs on the main server thread one tick after scheduling; setItem on the captured
			// inventory changes the view the player has open.
			@Override
			public void run() {
				// These five writes come before the lookups on purpose: if a lookup below throws,
				// the empty catch ends the fill, and slots not yet reached show "Kein Spieler"
				// instead of the waiting text. For example, if the rank-4 lookup throws, slots 0
				// to 2 hold ranks 1 to 3 and slots 3 and 4 say no player.
				inv.setItem(0, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cKein Spieler").build());
				inv.setItem(1, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cKein Spieler").build());
				inv.setItem(2, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cKein Spieler").build());
				inv.setItem(3, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cKein Spieler").build());
				inv.setItem(4, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDIzZWFlZmJkNTgxMTU5Mzg0Mjc0Y2RiYmQ1NzZjZWQ4MmViNzI0MjNmMmVhODg3MTI0ZjllZDMzYTY4NzJjIn19fQ==").setDisplayName("§cKein Spieler").build());
				
				// Slot 0 holds rank 1 by BEDWARS kills. The rank's UUID is fetched again for each
				// of the six lore values (KILLS, DEATHS, BREAKS, PLAYED, WINS, LOSES), and the
				// name is fetched for both the title and the head owner. setItem runs only after
				// the whole item is built, so a failing lookup leaves this slot unchanged.
				try{inv.setItem(0, new ItemAPI().setDisplayName("§6§lPlatz 1: §7" + new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 1)).
		    			addLore("  §f▸ §7Kills: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Tode: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "DEATHS")).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "BREAKS")).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "PLAYED")).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "WINS")).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 1), "BEDWARS", "LOSES")).setMaterial(Material.SKULL_ITEM).setSubID(3).setOwner(new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 1)).build());
    			
				// Rank 2 goes into slot 1 with the same layout; only the colour of the place label
				// differs.
				inv.setItem(1, new ItemAPI().setDisplayName("§7§lPlatz 2: §7" + new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 2)).
		    			addLore("  §f▸ §7Kills: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Tode: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "DEATHS")).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "BREAKS")).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "PLAYED")).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "WINS")).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 2), "BEDWARS", "LOSES")).setMaterial(Material.SKULL_ITEM).setSubID(3).setOwner(new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 2)).build());
				
				// Rank 3 goes into slot 2 with the same six stat lines and a head owned by that
				// player's name.
				inv.setItem(2, new ItemAPI().setDisplayName("§c§lPlatz 3: §7" + new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 3)).
		    			addLore("  §f▸ §7Kills: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Tode: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "DEATHS")).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "BREAKS")).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "PLAYED")).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "WINS")).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 3), "BEDWARS", "LOSES")).setMaterial(Material.SKULL_ITEM).setSubID(3).setOwner(new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 3)).build());
				
				// Rank 4 goes into slot 3; places 4 and 5 share the same white title colour.
				inv.setItem(3, new ItemAPI().setDisplayName("§f§lPlatz 4: §7" + new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 4)).
		    			addLore("  §f▸ §7Kills: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Tode: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "DEATHS")).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "BREAKS")).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "PLAYED")).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "WINS")).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 4), "BEDWARS", "LOSES")).setMaterial(Material.SKULL_ITEM).setSubID(3).setOwner(new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 4)).build());
				
				// Rank 5 fills the last hopper slot, 4; any exception from this or an earlier rank
				// is caught below and ends the fill at that point.
				inv.setItem(4, new ItemAPI().setDisplayName("§f§lPlatz 5: §7" + new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 5)).
		    			addLore("  §f▸ §7Kills: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "KILLS")).
		    			addLore("  §f▸ §7Tode: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "DEATHS")).
		    			addLore("  §f▸ §7Zerstörte Betten: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "BREAKS")).
		    			addLore("  §f▸ §7Gespielte Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "PLAYED")).
		    			addLore("  §f▸ §7Gewonnene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "WINS")).
		    			addLore("  §f▸ §7Verlorene Spiele: §6" + new StatsAPI().getInt(new StatsAPI().getUUIDRankByID("BEDWARS", "KILLS", 5), "BEDWARS", "LOSES")).setMaterial(Material.SKULL_ITEM).setSubID(3).setOwner(new StatsAPI().getNameRankByID("BEDWARS", "KILLS", 5)).build());
				} catch (Exception e){
					
				}
			}
		}, 1);
	}
}
