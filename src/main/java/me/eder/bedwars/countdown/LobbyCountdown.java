/*
 * Runs the lobby countdown once per second on the main thread, driven by the static count shared
 * with StartCommand. While the game is in the lobby state, each run refreshes action bars,
 * scoreboards and the game status, and plays sounds at every ten seconds and in the last five. At
 * five it resolves the vote. At zero it switches to the ingame state, assigns teams, prepares
 * players, sets the world border and starts the spawner and game countdowns. The count drops by
 * one after every run.
 */
package me.eder.bedwars.countdown;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.manager.GameManager;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.manager.VoteManager;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.bedwars.utils.ScoreboardUtils;
import me.eder.gameapi.manager.GameAPI;
import me.eder.gameapi.manager.MessageAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class LobbyCountdown {

    /**
     * Seconds left before the round starts, read and reset by StartCommand. It begins at 60 and is
     * decremented after every run, even when the state is no longer the lobby.
     */
    public static int count = 60;
    /**
     * The running countdown's task, shared like count, so that a restart or stop cancels this
     * countdown alone.
     */
    public static int task;

    /**
     * Each call schedules a new task and overwrites task with its id. When shorten is true, the
     * count jumps to 5 first, so the next run is already in the final five seconds.
     */
    public void start(boolean shorten) {
        if (shorten) {
            count = 5;
        }

        // The first run comes after 20 ticks and then every 20 ticks, which is one second at the
        // normal tick rate.
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if (Main.getInstance().getGameState() == GameState.LOBBY) {
                    if (count > 0) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new MessageAPI().sendActionbar(player, Main.getInstance().getPrefix() + "§7Die Runde startet in §c" + count + " Sekunden§8.");
                            new ScoreboardUtils(player).setBoard();
                        }

                        // Above five seconds the status shows "Voting"; from five down it shows
                        // the winner map name in upper case.
                        if (count > 5) {
                            new GameAPI().setGameToLobby("Voting", count + "");
                        } else {
                            new GameAPI().setGameToLobby(Main.getInstance().getWinnerMap().toUpperCase(), count + "");
                        }
                    }

                    // Multiples of ten from 60 to 10 get a stick sound. An unshortened countdown
                    // therefore plays it on its first run, at 60.
                    if (count == 60 || count == 50 || count == 40 || count == 30 || count == 20 || count == 10) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new PlayerManager(player).playSound(Sound.NOTE_STICKS);
                        }
                    }

                    // Each of the last five seconds plays a pling and shows the number as a title
                    // in a random color.
                    if (count > 0 && count <= 5) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new PlayerManager(player).playSound(Sound.NOTE_PLING);
                            new MessageAPI().sendTitle(player, 5, 10, 5, new GameManager().getRandomColor() + count, "§5");
                        }
                    }

                    // The vote result is computed exactly once, in the run where the count equals
                    // 5. This also holds after shortening, since start(true) sets the count to 5.
                    if (count == 5) {
                        new VoteManager().getResult();

                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new MessageAPI().sendTitle(player, 20, 40, 20, "§c§lBed§fWars", "§7CubeHaven.example");
                        }
                    }

                    // The state switches to INGAME first. Cancelling the task stops this countdown
                    // after the current run, although count still drops to -1 below.
                    if (count == 0) {
                        Main.getInstance().setGameState(GameState.INGAME);
                        Bukkit.getScheduler().cancelTask(task);

                        // For each player: a random team, a refreshed scoreboard and a new prefix.
                        // Player setup follows 10 ticks later on the main thread, and one second
                        // later an asynchronous task adds one to the player's entry in the played
                        // map.
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            new TeamManager(player).randomTeam();
                            new ScoreboardUtils(player).setBoard();

                            new MessageAPI().sendActionbar(player, "§7Das Spiel startet jetzt!");

                            Main.getInstance().setPrefix(player);

                            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    new PlayerManager(player).setup();
                                }
                            }, 10L);

                            Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    Main.getInstance().getPlayed().put(player.getUniqueId(), Main.getInstance().getPlayed().get(player.getUniqueId()) + 1);
                                }
                            }, 20L);
                        }

                        // The world border is built for the winner map, using the spectator
                        // location stored under "spectator." plus the map name.
                        new GameManager(Main.getInstance().getWinnerMap(), 400, new LocationUtils().getMap("spectator." + Main.getInstance().getWinnerMap())).setWorldborder();

                        // The spawner and game countdowns start only in the run where the count
                        // reaches zero.
                        new SpawnerCountdown().start();
                        new GameCountdown().start();
                    }
                }

                // The decrement sits outside the state check, so the count keeps falling after the
                // state changes; the zero run leaves it at -1.
                count--;
            }
        }, 20, 20);
    }
}
