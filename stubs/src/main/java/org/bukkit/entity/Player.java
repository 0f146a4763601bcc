// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a player (every player is a CraftPlayer).
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Bukkit declares Player as an interface; here it is an abstract class, so every player extends
 * Entity and carries its location and removal state.
 */
public abstract class Player extends HumanEntity implements CommandSender, ProjectileSource {
    protected Player(Location location) {
        super(location, EntityType.PLAYER);
    }

    public abstract String getDisplayName();

    public abstract void setDisplayName(String name);

    public abstract String getPlayerListName();

    public abstract void setPlayerListName(String name);

    public abstract void kickPlayer(String message);

    public abstract boolean isOnline();

    public abstract double getHealth();

    public abstract void setHealth(double health);

    public abstract void damage(double amount);

    public abstract int getFoodLevel();

    public abstract void setFoodLevel(int value);

    public abstract void setLevel(int level);

    public abstract void setExp(float exp);

    public abstract void playSound(Location location, Sound sound, float volume, float pitch);

    public abstract void playEffect(Location location, Effect effect, int data);

    public abstract void hidePlayer(Player player);

    public abstract void showPlayer(Player player);

    public abstract void updateInventory();

    public abstract Player getKiller();
}
