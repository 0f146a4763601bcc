// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a block of a world; equal by world and coordinates.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/**
 * A concrete class in this stub, whereas Bukkit's Block is an interface; the type is kept in
 * CraftWorld.blocks under an "x,y,z" key, and an absent key reads as AIR.
 */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        Material m = ((CraftWorld) world).blocks.get(x + "," + y + "," + z);
        return m == null ? Material.AIR : m;
    }

    public void setType(Material type) {
        if (type == Material.AIR) {
            ((CraftWorld) world).blocks.remove(x + "," + y + "," + z);
        } else {
            ((CraftWorld) world).blocks.put(x + "," + y + "," + z, type);
        }
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
