// Stand-in for the Minecraft server (NMS v1_8_R3): spawns a living entity on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet<PacketListener> {
    final boolean armorStand, nameVisible;
    final double x, y, z;
    final String name;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        armorStand = entity instanceof EntityArmorStand;
        nameVisible = entity.getCustomNameVisible();
        name = entity.getCustomName();
        x = entity.locX;
        y = entity.locY;
        z = entity.locZ;
    }
}
