// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an entity of type VILLAGER.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends Entity {
    public Villager(Location location) {
        super(location, EntityType.VILLAGER);
    }
}
