// Stand-in for the Minecraft server (NMS v1_8_R3): sets a score line of an objective on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<PacketListener> {
    final String a, b;
    final int c;

    public PacketPlayOutScoreboardScore(ScoreboardScore score) {
        a = score.getPlayerName();
        b = score.getObjective().getName();
        c = score.getScore();
    }
}
