/*
 * Lets a permitted player list the arenas or force the map for the coming round. With no argument
 * it prints every name from the main plugin's arena list in upper case. With one argument it looks
 * the name up in lower case and, if found, sets the forced flag and stores the name as the winner
 * map. Any other argument count prints usage.
 */
package me.eder.bedwars.commands;

import me.eder.bedwars.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForcemapCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            try {
                Player p = (Player) sender;

                if (p.hasPermission("claymc.permissions.forcemap")) {
                    if (args.length == 0) {
                        p.sendMessage(" ");
                        p.sendMessage(Main.getInstance().getPrefix() + " §cAlle Maps:");
                        // Names are shown upper-cased; "desert" in the list appears as "DESERT".
                        for (String name : Main.getInstance().getArenas()) {
                            p.sendMessage(Main.getInstance().getPrefix() + " §6" + name.toUpperCase());
                        }
                        p.sendMessage(" ");
                    } else if (args.length == 1) {
                        String name = args[0];

                        // The lookup lower-cases the argument, so only lower-case entries in the
                        // arena list can match. For example, "/forcemap Desert" matches "desert",
                        // stores "desert" and replies with "DESERT".
                        if (Main.getInstance().getArenas().contains(name.toLowerCase())) {
                            Main.getInstance().forcemaped = true;
                            Main.getInstance().setWinnerMap(name.toLowerCase());
                            p.sendMessage(Main.getInstance().getPrefix() + " §7Du hast die Map §c" + name.toUpperCase() + " §7gewählt!");
                        } else {
                            p.sendMessage(Main.getInstance().getPrefix() + " §cDiese Map existiert nicht.");
                        }
                    } else {
                        p.sendMessage(Main.getInstance().getPrefix() + "§cBenutze den Befehl §4/forcemap [Map]");
                    }
                } else {
                    p.sendMessage(Main.getInstance().getPrefix() + "§cDu hast keine Rechte diesen Befehl zu verwenden!");
                }
            } catch (Exception ex) {
                // Failures are only printed to the console; the player gets no reply.
                ex.printStackTrace();
            }
        } else {
            sender.sendMessage(Main.getInstance().getPrefix() + "§cYou are not a player. Please log in as a player...");
        }

        return false;
    }
}
