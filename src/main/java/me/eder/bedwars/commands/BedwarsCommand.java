/*
 * Handles the bedwars command for players. With one argument it either opens the setup menu for
 * this player or prints usage, provided the player holds the setup permission. With zero or
 * several arguments it prints the plugin credits. Non-player senders only get a notice that they
 * must be a player.
 */
package me.eder.bedwars.commands;

import me.eder.bedwars.Main;
import me.eder.bedwars.manager.InventoryManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BedwarsCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            try {
                // Only the one-argument form is gated by the setup permission. The permission is
                // checked before the argument, so a player without it gets the no-rights message
                // even when the argument is wrong.
                if (args.length == 1) {
                    if (p.hasPermission("claymc.permissions.setup")) {
                        // The match ignores case, so "SETUP" also opens the menu; a new
                        // InventoryManager is built for this player on each call.
                        if (args[0].equalsIgnoreCase("setup")) {
                            new InventoryManager(p).openSetupMenu();
                        } else {
                            p.sendMessage(Main.getInstance().getPrefix() + "§cBenutze den Befehl §4/bedwars setup");
                        }
                    } else {
                        p.sendMessage(Main.getInstance().getPrefix() + "§cDu hast keine Rechte diesen Befehl zu verwenden!");
                    }
                } else if (args.length == 0) {
                    p.sendMessage(Main.getInstance().getPrefix() + "§6Dieses Plugin wurde vom §3CubeHaven.example §eTeam §6entwickelt!");
                    p.sendMessage(Main.getInstance().getPrefix() + "§7Developer: DevNorth");
                } else {
                    // Two or more arguments fall through to the same credits as zero arguments.
                    p.sendMessage(Main.getInstance().getPrefix() + "§6Dieses Plugin wurde vom §3CubeHaven.example §eTeam §6entwickelt!");
                    p.sendMessage(Main.getInstance().getPrefix() + "§7Developer: DevNorth");
                }
            } catch (Exception ex) {}
        } else {
            sender.sendMessage(Main.getInstance().getPrefix() + "§cYou are not a player. Please log in as a player...");
        }

        // Returns true on every path: each one answers for itself, so Bukkit sends no usage text.
        return true;
    }
}
