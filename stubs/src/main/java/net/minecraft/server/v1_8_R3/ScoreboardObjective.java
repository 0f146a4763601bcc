// Stand-in for the Minecraft server (NMS v1_8_R3): a scoreboard objective.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {
    private final String name;
    private String displayName;

    /**
     * Ignores the scoreboard and criteria, which the server's class stores.
     */
    public ScoreboardObjective(Scoreboard scoreboard, String name, IScoreboardCriteria criteria) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
