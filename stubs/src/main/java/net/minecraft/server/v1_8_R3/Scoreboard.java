// Stand-in for the Minecraft server (NMS v1_8_R3): a scoreboard holding objectives.
package net.minecraft.server.v1_8_R3;

public class Scoreboard {
    public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
        return new ScoreboardObjective(this, name, criteria);
    }
}
