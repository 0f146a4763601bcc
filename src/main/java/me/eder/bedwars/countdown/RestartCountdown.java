/*
 * Counts down to a server shutdown, one step per second on the main thread, acting only while the
 * state is RESTART. From 19 to 1 it shows the time left, refreshes scoreboards, launches a
 * firework in the given team's color and marks the game as stopping. At zero it kicks every
 * player, and at -1 it shuts the server down. Each instance keeps its own count and task id.
 */
package me.eder.bedwars.countdown;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.GameManager;
import me.eder.bedwars.utils.ScoreboardUtils;
import me.eder.gameapi.manager.GameAPI;
import me.eder.gameapi.manager.MessageAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RestartCountdown {
    int count = 20;
    int task;

    public void start(Teams teams) {
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if (Main.getInstance().getGameState() == GameState.RESTART) {
                    // The upper bound skips the first run: the count starts at 20, so that run
                    // does nothing and leaves 19, which is the first value shown.
                    if (count > 0 && count < 20) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new MessageAPI().sendActionbar(player, Main.getInstance().getPrefix() + "§cDer Server restartet in §4" + count + " Sekunden§c!");
                            new ScoreboardUtils(player).setBoard();
                        }

                        // The firework color comes from the team passed to start.
                        new GameManager().launchFirework(new GameManager(teams).getColorTeam());
                        new GameAPI().setGameToStopp();
                    }

                    if (count == 0) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            player.kickPlayer(Main.getInstance().getPrefix() + "§cDer Server restartet nun§8.");
                        }
                    }

                    // The shutdown comes one second after the kicks, in the next run.
                    if (count == -1) {
                        Bukkit.shutdown();
                    }
                }

                count--;
            }
        }, 20, 20);
    }
}
