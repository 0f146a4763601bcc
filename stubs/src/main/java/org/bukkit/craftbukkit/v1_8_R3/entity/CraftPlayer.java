// Stand-in for the Minecraft server (CraftBukkit v1_8_R3): the one Player implementation, with the client's view.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import com.mojang.authlib.GameProfile;

import standin.StandinServer;

/**
 * Keeps what a client would see (title, subtitle, action bar, sidebar, objectives, holograms, last
 * sound and effect) as public fields that PlayerConnection.sendPacket fills, where CraftBukkit
 * sends packets over the network.
 */
public class CraftPlayer extends Player {
    public final String realName;
    public final Set<String> permissions;
    public InventoryView openView;
    public String title, subtitle, actionbar, sound, effect, sidebar;
    public final Map<String, String> objectives = new HashMap<>();
    public final Map<String, Map<String, Integer>> scores = new HashMap<>();
    public final List<String> holograms = new ArrayList<>();
    public final Set<Player> hidden = new LinkedHashSet<>();
    private final UUID uuid;
    private final EntityPlayer handle;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private String displayName, listName;
    private GameMode mode = GameMode.SURVIVAL;
    private double health = 20;
    private int food = 20, level;
    private float exp;
    private boolean dead;
    private Player killer;

    public CraftPlayer(String name, Collection<String> permissions, Location location) {
        super(location);
        realName = displayName = listName = name;
        this.permissions = new HashSet<>(permissions);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        handle = new EntityPlayer(((CraftWorld) location.getWorld()).getHandle(), new GameProfile(uuid, name), this);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return handle.getProfile().getName();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to the server output instead of sending a chat packet to the client as
        // CraftBukkit does.
        if (isOnline()) {
            StandinServer.print("[" + realName + "] " + message);
        }
    }

    @Override
    public boolean hasPermission(String name) {
        // A fixed set of granted names, without the operator and default-permission rules Bukkit
        // applies.
        return permissions.contains(name);
    }

    @Override
    public boolean isOnline() {
        return StandinServer.online.contains(this);
    }

    @Override
    public void kickPlayer(String message) {
        StandinServer.disconnect(this, message == null ? "" : message);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null ? getName() : name;
    }

    @Override
    public String getPlayerListName() {
        return listName;
    }

    @Override
    public void setPlayerListName(String name) {
        listName = name == null ? getName() : name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public GameMode getGameMode() {
        return mode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        this.mode = mode;
    }

    @Override
    public double getHealth() {
        return health;
    }

    /**
     * No range check here, unlike CraftBukkit, which throws IllegalArgumentException for health
     * below 0 or above the maximum.
     */
    @Override
    public void setHealth(double health) {
        this.health = health;
        if (health <= 0 && !dead) {
            die();
        }
    }

    @Override
    public int getFoodLevel() {
        return food;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    /**
     * Only the sound's name is recorded; location, volume and pitch are ignored, where CraftBukkit
     * sends them to the client.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        this.sound = sound.name();
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        this.effect = effect.name();
    }

    @Override
    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    @Override
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        openView = new InventoryView(inv, inventory, this);
        return openView;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(inventory, inventory, this);
    }

    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view != null) {
            openView = null;
            StandinServer.events.callEvent(new InventoryCloseEvent(view));
        }
    }

    /**
     * Empty here, whereas CraftBukkit resends the player's inventory to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public void damage(double amount) {
        hurt(amount, null);
    }

    public boolean hurt(double amount, Entity damager) {
        if (dead || mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR) {
            return false;
        }
        EntityDamageEvent e = damager == null ? new EntityDamageEvent(this, amount) : new EntityDamageByEntityEvent(damager, this, amount);
        StandinServer.events.callEvent(e);
        if (e.isCancelled()) {
            return false;
        }
        Object source = damager instanceof Projectile ? ((Projectile) damager).getShooter() : damager;
        if (source instanceof Player) {
            killer = (Player) source;
        }
        health = Math.max(0, health - e.getDamage());
        if (health <= 0) {
            die();
        }
        return true;
    }

    private void die() {
        dead = true;
        health = 0;
        closeInventory();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack it : inventory.getContents()) {
            if (it != null) {
                drops.add(it);
            }
        }
        String message = killer != null ? getName() + " was slain by " + killer.getName() : getName() + " died";
        PlayerDeathEvent e = new PlayerDeathEvent(this, drops, 0, message);
        StandinServer.events.callEvent(e);
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) {
            StandinServer.broadcast(e.getDeathMessage());
        }
        for (ItemStack it : e.getDrops()) {
            getWorld().dropItemNaturally(getLocation(), it);
        }
        inventory.clear();
        inventory.setArmorContents(null);
    }

    public boolean respawn() {
        if (!dead || !isOnline()) {
            return false;
        }
        // Always proposes the spawn of the world named "world", whereas CraftBukkit can choose a
        // bed spawn.
        PlayerRespawnEvent e = new PlayerRespawnEvent(this, StandinServer.world("world").getSpawnLocation(), false);
        StandinServer.events.callEvent(e);
        dead = false;
        health = 20;
        food = 20;
        killer = null;
        teleport(e.getRespawnLocation());
        return true;
    }
}
