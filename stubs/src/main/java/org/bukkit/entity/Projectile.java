// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a projectile with its shooter.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public abstract class Projectile extends Entity {
    private ProjectileSource shooter;

    protected Projectile(Location location, EntityType type, ProjectileSource shooter) {
        super(location, type);
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() {
        return shooter;
    }
}
