/*
 * Shortens the lobby countdown on request. A permitted player giving no arguments succeeds when
 * the game is in the lobby state, the shared lobby count is above five, and enough players are
 * online. The command then cancels the running LobbyCountdown through its static task id and
 * starts a fresh one with shorten set, which drops the shared count to five. Otherwise the player
 * is told which condition failed, checked in that order.
 */
package me.eder.bedwars.commands;

import me.eder.bedwars.Main;
import me.eder.bedwars.countdown.LobbyCountdown;
import me.eder.bedwars.enums.GameState;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            try {
                Player p = (Player) sender;

                if (p.hasPermission("claymc.permissions.start")) {
                    if (args.length == 0) {
                        if (Main.getInstance().getGameState() == GameState.LOBBY) {
                            // Above five the countdown is still in the voting phase, so shortening
                            // saves time. For example, count 30 is cut to 5, while count 5 or
                            // lower is refused as already starting. A second /start right after a
                            // successful one is refused too, because the count is then 5.
                            if (LobbyCountdown.count > 5) {
                                // The online player count must be at least the minimum player count.
                                if (Bukkit.getOnlinePlayers().size() >= Main.getInstance().getMinPlayer()) {
                                    // Cancels the running lobby countdown. Only the new countdown
                                    // then decrements the shared count; otherwise two tasks would
                                    // each subtract one per second.
                                    Bukkit.getScheduler().cancelTask(LobbyCountdown.task);
                                    // start(true) sets the count to 5 before scheduling. The first
                                    // run, one second later, therefore enters the final five
                                    // seconds and resolves the vote.
                                    new LobbyCountdown().start(true);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§aDu hast den Countdown verkürzt.");
                                } else {
                                    p.sendMessage(Main.getInstance().getPrefix() + "§cEs snind nicht genügend Spieler online!");
                                }
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Spiel startet bereits!");
                            }
                        } else {
                            p.sendMessage(Main.getInstance().getPrefix() + "§cDas Spiel ist bereits gestartet!");
                        }
                    } else {
                        p.sendMessage(Main.getInstance().getPrefix() + "§cBenutze den Befehl §4/start");
                    }
                } else {
                    p.sendMessage(Main.getInstance().getPrefix() + "§cDu hast keine Rechte diesen Befehl zu verwenden!");
                }
            } catch (Exception ex) {
                // Failures are printed to the console only; the player gets no reply.
                ex.printStackTrace();
            }
        } else {
            sender.sendMessage(Main.getInstance().getPrefix() + "§cYou are not a player. Please log in as a player...");
        }

        return false;
    }
}
