// Stand-in for the Minecraft server (NMS v1_8_R3): whoever handles packets.
package net.minecraft.server.v1_8_R3;

public interface PacketListener {
}
