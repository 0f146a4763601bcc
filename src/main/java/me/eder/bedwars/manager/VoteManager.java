/*
 * Counts map votes and picks the winning map, using the plugin's map-to-count table and its list
 * of players who have voted. addVote records at most one vote per player, and getResult later
 * reads the counts to set the winner map that teleport uses.
 */
package me.eder.bedwars.manager;

import me.eder.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class VoteManager {

    Player player;
    String map;

    public VoteManager(){

    }

    public VoteManager(Player player, String map){
        this.player = player;
        this.map = map;
    }

    /**
     * The map name must already be a key in the votes table, because its count is read and unboxed
     * before 1 is added.
     */
    public void addVote(){
        if(!Main.getInstance().getHadVote().contains(player)){

            Main.getInstance().getVotes().put(map, Main.getInstance().getVotes().get(map) + 1);
            Main.getInstance().getHadVote().add(player);

            player.sendMessage(Main.getInstance().getPrefix()+"§eDu hast erfolgreich für die Map §c"+map.toUpperCase()+" §egevotet!");
            new PlayerManager(player).playSound(Sound.NOTE_BASS_DRUM);
            player.closeInventory();
        }else{
            player.sendMessage(Main.getInstance().getPrefix()+"§cDu hast bereits für eine Map gevotet!");
            player.closeInventory();
            new PlayerManager(player).playSound(Sound.CHEST_CLOSE);
        }
    }

    /**
     * Finds the highest count and then, unless a map was forced, sets each map with that count as
     * winner in turn. The last one in the table's iteration order therefore wins a tie. With no
     * votes every count is 0, so the same rule applies to all maps. Any exception stops the search
     * and logs a console message.
     */
    public void getResult(){
        try{
            int max = 0;
            for (int i : Main.getInstance().getVotes().values()) {
                if (i > max) {
                    max = i;
                }
            }
            if(!Main.getInstance().isForcemaped()) {
                for (String name : Main.getInstance().getVotes().keySet()) {
                    if (Main.getInstance().getVotes().get(name) == max) {
                        Main.getInstance().setWinnerMap(name.toLowerCase());
                    }
                }
            }
        }catch(Exception ex){
            Bukkit.getConsoleSender().sendMessage(Main.getInstance().getPrefix()+"§cEs wurde noch keine Map gesetzt!");
        }
    }

}
