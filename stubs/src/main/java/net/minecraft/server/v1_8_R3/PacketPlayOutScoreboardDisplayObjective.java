// Stand-in for the Minecraft server (NMS v1_8_R3): shows an objective in a display slot (1 = sidebar).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<PacketListener> {
    final int a;
    final String b;

    public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
        a = slot;
        b = objective == null ? "" : objective.getName();
    }
}
