// Stand-in for the Minecraft server (NMS v1_8_R3): a title, subtitle or title times sent to the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet<PacketListener> {
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    EnumTitleAction a;
    IChatBaseComponent b;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        this(action, component, -1, -1, -1);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        a = action;
        b = component;
    }
}
