// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a world (implemented by CraftWorld).
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Location getSpawnLocation();

    WorldBorder getWorldBorder();

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    List<Entity> getEntities();
}
