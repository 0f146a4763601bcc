// Stand-in for the Minecraft server (NMS v1_8_R3): a world on the server side, held by its CraftWorld.
package net.minecraft.server.v1_8_R3;

public class WorldServer extends World {
    public WorldServer() {
    }
}
