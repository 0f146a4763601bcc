// Stand-in for the Minecraft server (CraftBukkit v1_8_R3): the one World implementation; blocks, entities, border.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    public final Map<String, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final String name;
    private final WorldBorder border = new WorldBorder();
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) {
        this.name = name;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    @Override
    public Location getSpawnLocation() {
        // Fixed at 0.5, 64, 0.5, whereas CraftBukkit returns the world's stored spawn point.
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public WorldBorder getWorldBorder() {
        return border;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item i = new Item(location, item.clone());
        entities.add(i);
        return i;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Places the item exactly at the location, without the random offset CraftBukkit adds.
        return dropItem(location, item);
    }

    /**
     * Only these three entity classes can be spawned; CraftBukkit supports many more.
     */
    @Override
    public <T extends Entity> T spawn(Location l, Class<T> clazz) {
        Entity e = clazz == Firework.class ? new Firework(l) : clazz == Villager.class ? new Villager(l)
                : clazz == ItemFrame.class ? new ItemFrame(l) : null;
        if (e == null) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        entities.add(e);
        return clazz.cast(e);
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
