package me.eder.bedwars.countdown;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.GameManager;
import me.eder.bedwars.utils.ScoreboardUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Round countdown of one hour that runs once per second (20 ticks) while INGAME. It keeps the
 * in-game sidebar up to date and ends the round with no winner when the time runs out.
 */
public class GameCountdown {

    int count = 3600;
    int task;

    public void start() {
        // The void check starts with the round, after LobbyCountdown has cancelled all tasks.
        new GameManager().runVoidCheck();

        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if (Main.getInstance().getGameState() == GameState.INGAME) {
                    // Beds, eliminations and quits only change the flags and team lists, so the
                    // sidebar shows them after this rebuild.
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        new ScoreboardUtils(player).setBoard();
                    }

                    count--;

                    // winTeam cancels every task, this countdown included.
                    if (count == 0) {
                        new GameManager(Teams.NOTHING).winTeam();
                    }
                }
            }
        }, 20, 20);
    }
}
