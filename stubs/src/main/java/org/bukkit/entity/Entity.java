// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an entity in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public abstract class Entity {
    protected Location location;
    private final EntityType type;
    private final UUID uuid = UUID.randomUUID();
    private boolean removed;

    protected Entity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * Always moves the entity and returns true here; CraftBukkit refuses with false for a dead
     * entity or one carrying a passenger.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public boolean isDead() {
        return removed;
    }

    public void remove() {
        removed = true;
        ((CraftWorld) getWorld()).entities.remove(this);
    }
}
