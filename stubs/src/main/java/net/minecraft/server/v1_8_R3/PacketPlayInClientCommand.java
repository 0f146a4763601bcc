// Stand-in for the Minecraft server (NMS v1_8_R3): a client command sent to the server (respawn).
package net.minecraft.server.v1_8_R3;

public class PacketPlayInClientCommand implements Packet<PacketListener> {
    public enum EnumClientCommand {
        PERFORM_RESPAWN
    }

    final EnumClientCommand a;

    public PacketPlayInClientCommand(EnumClientCommand command) {
        a = command;
    }
}
