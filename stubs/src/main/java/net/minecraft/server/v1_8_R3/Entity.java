// Stand-in for the Minecraft server (NMS v1_8_R3): a server-side entity with position and custom name.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    public double locX, locY, locZ;
    private String customName;
    private boolean customNameVisible;

    public Entity(World world) {
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean getCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    /**
     * Does nothing here; the real server sets the entity's invisible flag.
     */
    public void setInvisible(boolean invisible) {
    }
}
