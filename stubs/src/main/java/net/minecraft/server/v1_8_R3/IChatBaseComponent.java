// Stand-in for the Minecraft server (NMS v1_8_R3): a chat component.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    String getText();
}
