// Stand-in for the Minecraft server (Bukkit 1.8.8 API): runs a plug-in command.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
