package me.eder.bedwars.utils;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HologramUtils {

	Location location;
	String[] lines;

	public HologramUtils(Location location, String... lines) {

		this.location = location;
		this.lines = lines;

	}

	/**
	 * Shows the lines to this player only, like the sidebar: one invisible armour stand per line,
	 * sent as a packet, the first line at the location and each next one 0.25 blocks lower. The
	 * server itself keeps no entity.
	 */
	public void send(Player player) {

		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
		double y = location.getY();

		for (String line : lines) {
			EntityArmorStand stand = new EntityArmorStand(world);
			stand.setLocation(location.getX(), y, location.getZ(), 0, 0);
			stand.setCustomName(line);
			stand.setCustomNameVisible(true);
			stand.setInvisible(true);
			stand.setGravity(false);

			((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(stand));

			y -= 0.25;
		}

	}

}
