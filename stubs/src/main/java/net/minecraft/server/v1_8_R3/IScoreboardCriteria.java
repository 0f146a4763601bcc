// Stand-in for the Minecraft server (NMS v1_8_R3): a scoreboard criterion (b is the dummy one).
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
    IScoreboardCriteria b = new IScoreboardCriteria() {
    };
}
