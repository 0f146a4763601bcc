// Stand-in for the Minecraft server (NMS v1_8_R3): a human entity with its game profile.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {
    private final GameProfile profile;

    public EntityHuman(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
