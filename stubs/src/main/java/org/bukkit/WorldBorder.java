// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a world's border, centre and size.
package org.bukkit;

public class WorldBorder {
    private double x, z, size = 6.0E7;

    public Location getCenter() {
        return new Location(null, x, 0, z);
    }

    public void setCenter(Location location) {
        setCenter(location.getX(), location.getZ());
    }

    public void setCenter(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void reset() {
        x = z = 0;
        size = 6.0E7;
    }
}
