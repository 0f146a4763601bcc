/*
 * Prepares one player for the current game state and keeps their BEDWARS counters cached while
 * they play. setup reads the plugin's game state and runs the matching sequence of reset, hotbar
 * items, visibility, teleport, sound or effect, and then registerStats. teleport and addItems
 * branch on the same state, and teleport also branches on the player's team from TeamManager.
 * Counters flow from StatsAPI into six UUID-keyed maps in the plugin instance through
 * registerStats, are changed elsewhere during play, and go back to StatsAPI through removeStats.
 * The player is the only per-instance state, so a fresh instance for the same player behaves
 * exactly like this one.
 */
package me.eder.bedwars.manager;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.gameapi.manager.ItemAPI;
import me.eder.gameapi.manager.StatsAPI;

import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerManager {

    /**
     * Every method acts on this player, and no method changes which player it is.
     */
    Player player = null;

    public PlayerManager(Player player) {

        this.player = player;
    }

    /**
     * Returns the player to a blank survival state: empty inventory, full food and 20 health, zero
     * level and experience, and the hotbar cursor on slot 0. The armor slots are emptied by their
     * own call, passing null.
     */
    public void reset(){

        player.getInventory().clear();
        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        player.setHealth(20.0);
        player.setLevel(0);
        player.setExp(0);

        player.getInventory().setArmorContents(null);

        player.getInventory().setHeldItemSlot(0);
    }

    /**
     * Fills hotbar slots according to the game state, on top of whatever is already there. In
     * LOBBY it sets slots 0, 1, 7 and 8, and in RESTART only slot 8, while INGAME adds nothing.
     * setup calls reset first, so these slots start out empty.
     */
    public void addItems(){

        if(Main.getInstance().getGameState() == GameState.LOBBY) {
            player.getInventory().setItem(0, new ItemAPI().setMaterial(Material.BED).setDisplayName("§8➤ §cTeamauswahl §8[§7Rechtsklick§8]").build());
            player.getInventory().setItem(1, new ItemAPI().setMaterial(Material.ENDER_CHEST).setDisplayName("§8➤ §cVoting §8[§7Rechtsklick§8]").build());
            player.getInventory().setItem(7, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDhjMWUxYzYyZGM2OTVlYjkwZmExOTJkYTZhY2E0OWFiNGY5ZGZmYjZhZGI1ZDI2MjllYmZjOWIyNzg4ZmEyIn19fQ==").setDisplayName("§8➤ §cStats §8[§7Rechtsklick§8]").build());
            player.getInventory().setItem(8, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJmM2EyZGZjZTBjM2RhYjdlZTEwZGIzODVlNTIyOWYxYTM5NTM0YThiYTI2NDYxNzhlMzdjNGZhOTNiIn19fQ==").setDisplayName("§8➤ §cVerlassen §8[§7Rechtsklick§8]").build());
        }else if(Main.getInstance().getGameState() == GameState.RESTART){
            // This is the same head and display name as slot 8 in the lobby.
            player.getInventory().setItem(8, new ItemAPI().setIDHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJmM2EyZGZjZTBjM2RhYjdlZTEwZGIzODVlNTIyOWYxYTM5NTM0YThiYTI2NDYxNzhlMzdjNGZhOTNiIn19fQ==").setDisplayName("§8➤ §cVerlassen §8[§7Rechtsklick§8]").build());
        }
    }

    /**
     * Only this player hears it, played at their current location.
     */
    public void playSound(Sound sound){
        player.playSound(player.getLocation(), sound, 10, 10);
    }

    /**
     * Shown only to this player, with the given data value.
     */
    public void playEffect(Effect effect, int data){
        player.playEffect(player.getLocation(), effect, data);
    }

    /**
     * Picks the target from the game state and, in INGAME, from the team. A team spawn key is the
     * team's English colour, a dot and the winner map in lower case, so ROT with winner map
     * "Castle" looks up "red.castle". A player with no team (getTeam returns null), or any state
     * other than the three handled here, is not moved. In INGAME the winner map must already be
     * set.
     */
    public void teleport(){

        // TELEPORT TO : LOBBY

        if(Main.getInstance().getGameState() == GameState.LOBBY){
            player.teleport(new LocationUtils().getMap("lobby"));
        }

        //  TELEPORT TO : INGAME

        else if(Main.getInstance().getGameState() == GameState.INGAME){

            // FOR BLUE TEAM

            if(new TeamManager(player).getTeam() == Teams.BLAU) {
                player.teleport(new LocationUtils().getMap("blue."+Main.getInstance().getWinnerMap().toLowerCase()));
            }

            // FOR RED TEAM

            else if(new TeamManager(player).getTeam() == Teams.ROT){
                player.teleport(new LocationUtils().getMap("red."+Main.getInstance().getWinnerMap().toLowerCase()));
            }

            // FOR YELLOW TEAM

            else if(new TeamManager(player).getTeam() == Teams.GELB){
                player.teleport(new LocationUtils().getMap("yellow."+Main.getInstance().getWinnerMap().toLowerCase()));
            }

            // FOR GREEN TEAM

            else if(new TeamManager(player).getTeam() == Teams.GRÜN){
                player.teleport(new LocationUtils().getMap("green."+Main.getInstance().getWinnerMap().toLowerCase()));
            }

           // FOR SPECTATOR

            else if(new TeamManager(player).getTeam() == Teams.SPECTATOR){
                player.teleport(new LocationUtils().getMap("spectator."+Main.getInstance().getWinnerMap().toLowerCase()));
            }
        }

        // TELEPORT TO : RESTART

        else if(Main.getInstance().getGameState() == GameState.RESTART){
            // RESTART sends players to the same lobby location as LOBBY does.
            player.teleport(new LocationUtils().getMap("lobby"));
        }
    }

    /**
     * Three ticks later, on the main thread, it hands a PERFORM_RESPAWN client command straight to
     * the player's own connection handler. The server then respawns the player as if their client
     * had pressed respawn.
     */
    public void respawn(){
        new BukkitRunnable() {
            @Override
            public void run() {
                PacketPlayInClientCommand packet = new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN);
                ((CraftPlayer) player).getHandle().playerConnection.a(packet);
            }
        }.runTaskLater(Main.getInstance(), 3);
    }

    /**
     * Affects only players online at call time, and the loop includes this player as well; show
     * reverses it the same way.
     */
    public void hide(){
        for(Player online : Bukkit.getOnlinePlayers()){
            online.hidePlayer(player);
        }
    }

    public void show(){
        for(Player online : Bukkit.getOnlinePlayers()){
            online.showPlayer(player);
        }
    }

    /**
     * Within each branch reset runs first, so addItems fills an empty inventory and later steps
     * can override the SURVIVAL mode that reset sets. Team players in INGAME get no hotbar items.
     * Spectators are hidden before they are teleported. Every branch ends by scheduling
     * registerStats.
     */
    public void setup(){

        // SETUP FOR LOBBY

        if(Main.getInstance().getGameState() == GameState.LOBBY){

            reset();
            addItems();
            teleport();

            show();

            playEffect(Effect.ENDER_SIGNAL, 10);

            // A new instance for the same player, so this is equivalent to calling registerStats
            // on this one.
            new PlayerManager(player).registerStats();
        }

        // SETUP FOR INGAME

        else if(Main.getInstance().getGameState() == GameState.INGAME){
            if(new TeamManager(player).getTeam() != Teams.SPECTATOR) {

                reset();
                show();
                teleport();

                playSound(Sound.LEVEL_UP);
                playEffect(Effect.ENDER_SIGNAL, 10);

                new PlayerManager(player).registerStats();

            }else{

                reset();
                playSound(Sound.NOTE_BASS);

                hide();
                teleport();

                player.sendMessage(Main.getInstance().getPrefix()+"§eDu bist nun ein Spectator");
                Main.getInstance().setPrefix(player);

                new PlayerManager(player).registerStats();

                // Runs 10 ticks later, so SPECTATOR mode replaces the SURVIVAL mode that reset set
                // at the start of this branch.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.setGameMode(GameMode.SPECTATOR);
                   }
                }.runTaskLater(Main.getInstance(), 10);
            }
        }

        // SETUP FOR RESTART

        else if(Main.getInstance().getGameState() == GameState.RESTART) {

            reset();
            addItems();
            show();

            teleport();

            playEffect(Effect.ENDER_SIGNAL, 10);

            // Only the RESTART branch and the spectator branch call setPrefix.
            Main.getInstance().setPrefix(player);

            new PlayerManager(player).registerStats();
        }
    }

    /**
     * Loads the six BEDWARS counters on the main thread into the plugin's UUID-keyed maps, 1 tick
     * later, so a removeStats never runs while the load is under way. Code reading these maps
     * before the task has run finds no entry for this player; a player who has left by then gets
     * none. Counters already cached are kept, so a setup during the round (respawn, restart) does
     * not drop what the round has counted before removeStats writes it back.
     */
    public void registerStats(){
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(!player.isOnline()) return;
                // The StatsAPI read happens for every counter, even when one is already cached,
                // because Java evaluates the argument before putIfAbsent decides to keep the old
                // value.
                Main.getInstance().getKills().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "KILLS")));
                Main.getInstance().getDeaths().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "DEATHS")));
                Main.getInstance().getBedbreaks().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "BREAKS")));
                Main.getInstance().getPlayed().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "PLAYED")));
                Main.getInstance().getWins().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "WINS")));
                Main.getInstance().getLoses().putIfAbsent(player.getUniqueId(), (new StatsAPI().getInt(player.getUniqueId(), "BEDWARS", "LOSES")));
            }
        }, 1);
    }

    /**
     * Writes the cached counters back and then drops them, 2 ticks later, on the main thread. If
     * queued in the same tick as registerStats, it runs after it. A player whose counters were
     * never loaded has nothing to write back.
     */
    public void removeStats(){
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // Only the kills map is checked here. The other five gets are unboxed to int, so
                // all six maps are expected to hold this player's entries together, as
                // registerStats fills them.
                if(!Main.getInstance().getKills().containsKey(player.getUniqueId())) return;
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "KILLS", Main.getInstance().getKills().get(player.getUniqueId()));
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "DEATHS", Main.getInstance().getDeaths().get(player.getUniqueId()));
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "BREAKS", Main.getInstance().getBedbreaks().get(player.getUniqueId()));
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "PLAYED", Main.getInstance().getPlayed().get(player.getUniqueId()));
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "WINS", Main.getInstance().getWins().get(player.getUniqueId()));
                new StatsAPI().setInt(player.getUniqueId(), "BEDWARS", "LOSES", Main.getInstance().getLoses().get(player.getUniqueId()));

                // Entries are dropped only after all six writes. A registerStats that runs after
                // this reloads the values just written.
                Main.getInstance().getKills().remove(player.getUniqueId());
                Main.getInstance().getDeaths().remove(player.getUniqueId());
                Main.getInstance().getBedbreaks().remove(player.getUniqueId());
                Main.getInstance().getPlayed().remove(player.getUniqueId());
                Main.getInstance().getWins().remove(player.getUniqueId());
                Main.getInstance().getLoses().remove(player.getUniqueId());
            }
        },2);
    }

}
