// Stand-in for the Minecraft server (NMS v1_8_R3): a chat line (type 0/1) or actionbar (type 2) sent to the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet<PacketListener> {
    IChatBaseComponent a;
    byte b;

    public PacketPlayOutChat(IChatBaseComponent component) {
        this(component, (byte) 1);
    }

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        a = component;
        b = type;
    }
}
