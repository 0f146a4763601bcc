// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an entity of type ITEM_FRAME.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemFrame extends Entity {
    public ItemFrame(Location location) {
        super(location, EntityType.ITEM_FRAME);
    }
}
