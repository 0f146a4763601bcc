// Stand-in for the Minecraft server (Bukkit 1.8.8 API): whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
