// Stand-in for the Minecraft server (NMS v1_8_R3): the server side of a player, with its connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(WorldServer world, GameProfile profile, CraftPlayer bukkitEntity) {
        super(world, profile);
        this.bukkitEntity = bukkitEntity;
        playerConnection = new PlayerConnection(this);
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
