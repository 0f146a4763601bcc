/*
 * Lets a player with the unnick permission drop their nick. The work runs in an asynchronous task
 * one tick later: it calls the nick API's unnick for the player and then refreshes the player's
 * prefix through the main plugin. Replies here use the nick system's prefix rather than the
 * bedwars one.
 */
package me.eder.bedwars.commands;

import me.eder.bedwars.Main;
import me.eder.nicksystem.api.NickAPI;
import me.eder.nicksystem.api.NickManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUnnick implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("claymc.permissions.unnick")) {
                // Any argument at all gives the usage message instead of unnicking.
                if (args.length == 0) {
                    // setPrefix runs after unnick returns, in the same task, so it sees the player
                    // after the nick is removed.
                    Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            new NickAPI(p).unnick();
                            Main.getInstance().setPrefix(p);
                        }
                    }, 1L);
                } else {
                    p.sendMessage(NickManager.getInstance().getPrefix() + "§cBenutze den Befehl §4/unnick");
                }
            } else {
                p.sendMessage(NickManager.getInstance().getPrefix() + "§cDu hast keine Rechte diesen Befehl zu verwenden!");
            }
        } else {
            sender.sendMessage(NickManager.getInstance().getPrefix() + "§cYou are not a player. Please log in as a player...");
        }

        return false;
    }
}
