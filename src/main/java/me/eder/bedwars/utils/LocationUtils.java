/*
 * Stores and reads back positions in YAML files under the plugin's folders. Map spawn points go to
 * one file per map in plugins/Bedwars/locations, keyed by the map name, while item spawners of
 * every type share spawner.yml in the plugin data folder. addSpawner appends a numbered entry and
 * raises that type's counter, and spawn walks entries 1 to that counter to drop an item at each,
 * so both depend on the same <type>.<n> key layout.
 */
package me.eder.bedwars.utils;

import java.io.File;
import java.io.IOException;

import me.eder.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LocationUtils {
	
	public void addMap(String mapname, String builder, int height, Player p) {
		
		File o = new File("plugins/Bedwars/locations/");
		File f = new File("plugins/Bedwars/locations/" +mapname+ ".yml");
		
		// The directory has to exist before createNewFile, which throws IOException when the
		// parent folder is missing.
		if(!o.exists()) {
			o.mkdirs();
		}
		
		if(!f.exists()) {
			try {
				f.createNewFile();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		// Values are nested under the map name inside the map's own file, so getMap must be called
		// with exactly the same name to find them.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		cfg.set(mapname + ".x", p.getLocation().getX());
		cfg.set(mapname + ".y", p.getLocation().getY());
		cfg.set(mapname + ".z", p.getLocation().getZ());
		cfg.set(mapname + ".yaw", p.getLocation().getYaw());
		cfg.set(mapname + ".pitch", p.getLocation().getPitch());
		cfg.set(mapname + ".world", p.getWorld().getName());
		
		try {
			cfg.save(f);
		} catch(IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public Location getMap(String mapname) {
		
		File f = new File("plugins/Bedwars/locations/" +mapname+ ".yml");
		
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		

		double x = cfg.getDouble(mapname+".x");
		double y = cfg.getDouble(mapname+".y");
		double z = cfg.getDouble(mapname+".z");
		double yaw = cfg.getDouble(mapname+".yaw");
		double pitch = cfg.getDouble(mapname+".pitch");
		String world = cfg.getString(mapname+".world");
		
		// Yaw and pitch come back as doubles and are narrowed to float, which is the type Location
		// takes for them.
		return new Location(Bukkit.getWorld(world), x, y, z, (float) yaw, (float) pitch);
		
	}
	
	// Spawners are stored as <type>.amount plus numbered entries <type>.<n>.world/x/y/z
	public Integer addSpawner(String type, Location location) {
		
		int i = 0;
		
		File f = new File(Main.getInstance().getDataFolder().getPath(), "spawner.yml");
		FileConfiguration cfg= YamlConfiguration.loadConfiguration(f);	
		
		// A type that was never added reads as 0, so its first spawner gets number 1; for example,
		// an amount of 2 becomes 3 and the new entry is stored under <type>.3.
		i = cfg.getInt(type + ".amount");
		i++;
		cfg.set(type + ".amount", i);
		cfg.set(type + "." + i + ".world", location.getWorld().getName());
		cfg.set(type + "." + i + ".x", location.getX());
		cfg.set(type + "." + i + ".y", location.getY());
		cfg.set(type + "." + i + ".z", location.getZ());
		
		try {
			cfg.save(f);
		} catch (IOException e) {
		}
		// Returns the number just given to the new entry.
		return i;
	}
	
	public void spawn(String type, ItemStack itemStack) {
		File f = new File(Main.getInstance().getDataFolder().getPath(), "spawner.yml");
		FileConfiguration cfg= YamlConfiguration.loadConfiguration(f);	
		
		int amount = cfg.getInt(type + ".amount");
		
		// Counts from 1 to amount inclusive, matching addSpawner's numbering; an amount of 0 drops
		// nothing.
		for(int i = 1; i < amount + 1; i++) {
			String world = cfg.getString(type + "." + i + ".world");
			double x = cfg.getDouble(type + "." + i + ".x");
			double y = cfg.getDouble(type + "." + i + ".y");
			double z = cfg.getDouble(type + "." + i + ".z");
			
			Location loc = new Location(Bukkit.getWorld(world), x, y, z);
			loc.getWorld().dropItemNaturally(loc, itemStack);
			
		}
		
		
	}
	
}
