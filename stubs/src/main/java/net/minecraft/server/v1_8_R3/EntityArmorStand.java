// Stand-in for the Minecraft server (NMS v1_8_R3): an armour stand (used for holograms).
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
    public EntityArmorStand(World world) {
        super(world);
    }

    public void setGravity(boolean gravity) {
    }
}
