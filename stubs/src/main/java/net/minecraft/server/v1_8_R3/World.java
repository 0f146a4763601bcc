// Stand-in for the Minecraft server (NMS v1_8_R3): a world on the server side.
package net.minecraft.server.v1_8_R3;

public abstract class World {
}
