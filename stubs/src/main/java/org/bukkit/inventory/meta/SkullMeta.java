// Stand-in for the Minecraft server (Bukkit 1.8.8 API): meta of a player head (implemented by CraftMetaSkull).
package org.bukkit.inventory.meta;

public abstract class SkullMeta extends ItemMeta {
    public abstract String getOwner();

    public abstract boolean hasOwner();

    public abstract boolean setOwner(String owner);

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }
}
