// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a projectile of type FISHING_HOOK.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class FishHook extends Projectile {
    public FishHook(Location location, ProjectileSource shooter) {
        super(location, EntityType.FISHING_HOOK, shooter);
    }
}
