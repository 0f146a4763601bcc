// Stand-in for the Minecraft server (NMS v1_8_R3): a player's connection; packets sent through it update the stand-in client's view.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/**
 * Instead of writing packets to the client's network channel as the server does, sendPacket copies
 * chat, action bar (type 2), titles, named armor-stand spawns and scoreboard objectives, displays
 * and scores into the player's CraftPlayer fields, and drops every other packet type.
 */
public class PlayerConnection {
    public final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        CraftPlayer c = player.getBukkitEntity();
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat p = (PacketPlayOutChat) packet;
            String text = p.a == null ? "" : p.a.getText();
            if (p.b == 2) {
                c.actionbar = text;
            } else {
                c.sendMessage(text);
            }
        } else if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle p = (PacketPlayOutTitle) packet;
            String text = p.b == null ? "" : p.b.getText();
            if (p.a == PacketPlayOutTitle.EnumTitleAction.TITLE) {
                c.title = text;
            } else if (p.a == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
                c.subtitle = text;
            }
        } else if (packet instanceof PacketPlayOutSpawnEntityLiving) {
            PacketPlayOutSpawnEntityLiving p = (PacketPlayOutSpawnEntityLiving) packet;
            if (p.armorStand && p.nameVisible && p.name != null) {
                c.holograms.add(p.x + " " + p.y + " " + p.z + " " + p.name);
            }
        } else if (packet instanceof PacketPlayOutScoreboardObjective) {
            PacketPlayOutScoreboardObjective p = (PacketPlayOutScoreboardObjective) packet;
            if (p.d == 1) {
                c.objectives.remove(p.a);
                c.scores.remove(p.a);
                if (p.a.equals(c.sidebar)) {
                    c.sidebar = null;
                }
            } else {
                c.objectives.put(p.a, p.b);
                if (p.d == 0) {
                    c.scores.put(p.a, new HashMap<>());
                }
            }
        } else if (packet instanceof PacketPlayOutScoreboardDisplayObjective) {
            PacketPlayOutScoreboardDisplayObjective p = (PacketPlayOutScoreboardDisplayObjective) packet;
            if (p.a == 1) {
                c.sidebar = c.objectives.containsKey(p.b) ? p.b : null;
            }
        } else if (packet instanceof PacketPlayOutScoreboardScore) {
            PacketPlayOutScoreboardScore p = (PacketPlayOutScoreboardScore) packet;
            if (c.scores.containsKey(p.b)) {
                c.scores.get(p.b).put(p.a, p.c);
            }
        }
    }

    public void a(PacketPlayInClientCommand packet) {
        if (packet.a == PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN) {
            player.getBukkitEntity().respawn();
        }
    }
}
