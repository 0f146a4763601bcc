/*
 * Starts three repeating main-thread tasks that drop resource items at the locations stored under
 * the resource name plus the lower-cased winner map name. Bronze drops every 10 ticks, iron every
 * 200 and gold every 600, each task first running after one full interval. The map name is read
 * again on every run.
 */
package me.eder.bedwars.countdown;

import me.eder.bedwars.Main;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.gameapi.manager.ItemAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class SpawnerCountdown {

    public void start() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // For a map named "desert" the key is "bronze.desert". At 20 ticks per second,
                // bronze drops twice a second, iron every 10 seconds and gold every 30 seconds.
                new LocationUtils().spawn("bronze." + Main.getInstance().getWinnerMap().toLowerCase(), new ItemAPI().setMaterial(Material.CLAY_BRICK).setDisplayName("§cBronze").build());
            }
        }, 10L, 10L);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                new LocationUtils().spawn("iron." + Main.getInstance().getWinnerMap().toLowerCase(), new ItemAPI().setMaterial(Material.IRON_INGOT).setDisplayName("§7Eisen").build());
            }
        }, 200L, 200L);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                new LocationUtils().spawn("gold." + Main.getInstance().getWinnerMap().toLowerCase(), new ItemAPI().setMaterial(Material.GOLD_INGOT).setDisplayName("§6Gold").build());
            }
        }, 600L, 600L);
    }
}
