// Stand-in for the Minecraft server (Bukkit 1.8.8 API): what shoots a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
