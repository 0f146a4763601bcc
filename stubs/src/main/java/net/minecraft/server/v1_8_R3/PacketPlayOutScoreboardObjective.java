// Stand-in for the Minecraft server (NMS v1_8_R3): creates (0), removes (1) or updates (2) an objective on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet<PacketListener> {
    final String a, b;
    final int d;

    public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
        a = objective.getName();
        b = objective.getDisplayName();
        d = mode;
    }
}
