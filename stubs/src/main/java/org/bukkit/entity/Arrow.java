// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a projectile of type ARROW.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Projectile {
    public Arrow(Location location, ProjectileSource shooter) {
        super(location, EntityType.ARROW, shooter);
    }
}
