// Stand-in for the Minecraft server (Bukkit 1.8.8 API): the static facade over the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandinServer;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return StandinServer.events;
    }

    public static BukkitScheduler getScheduler() {
        return StandinServer.scheduler;
    }

    /**
     * Returns a copied list, whereas CraftBukkit returns a live read-only view.
     */
    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(StandinServer.online);
    }

    public static World getWorld(String name) {
        return StandinServer.world(name);
    }

    public static int broadcastMessage(String message) {
        return StandinServer.broadcast(message);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return StandinServer.console;
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new Inventory(owner, type, type.getDefaultSize(), type.getDefaultTitle());
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(owner, type, type.getDefaultSize(), title);
    }

    /**
     * Accepts any size, unlike CraftBukkit, which throws IllegalArgumentException for a chest size
     * that is not a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, InventoryType.CHEST, size, title);
    }

    public static void shutdown() {
        StandinServer.shutdown();
    }
}
