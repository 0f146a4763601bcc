// Stand-in for the Minecraft server (CraftBukkit v1_8_R3): skull meta holding a game profile (owner, texture).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

public class CraftMetaSkull extends SkullMeta {
    private GameProfile profile;

    @Override
    public String getOwner() {
        return profile == null ? null : profile.getName();
    }

    @Override
    public boolean hasOwner() {
        return getOwner() != null;
    }

    @Override
    public boolean setOwner(String owner) {
        // Always returns true and stores a profile with a null id; CraftBukkit instead returns
        // false for names longer than 16 characters.
        profile = owner == null ? null : new GameProfile(null, owner);
        return true;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && profile == null;
    }

    @Override
    public CraftMetaSkull clone() {
        return (CraftMetaSkull) super.clone();
    }

    @Override
    public String toString() {
        boolean texture = profile != null && !profile.getProperties().get("textures").isEmpty();
        return super.toString() + (hasOwner() ? " owner=" + getOwner() : "") + " texture=" + (texture ? "yes" : "no");
    }
}
