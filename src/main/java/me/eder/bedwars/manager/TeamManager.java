/*
 * Assigns players to BEDWARS teams and answers questions about a player's team. It works only on
 * shared collections in the plugin instance: a player-to-team map plus one list per team. The
 * constructor used decides which methods can work: getTeam, hasTeam, randomTeam, getColor and
 * removeTeam need the player, teamSize needs the team, and setTeam needs both. randomTeam and
 * setTeam write the player into both the team's list and the map, and removeTeam clears both.
 */
package me.eder.bedwars.manager;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.Teams;

import org.bukkit.entity.Player;

public class TeamManager {

    Player player;
    Teams teams;

    public TeamManager(Player player){
        this.player = player;
    }

    public TeamManager(Teams teams){
        this.teams = teams;
    }

    public TeamManager(Player player, Teams teams){
        this.player = player;
        this.teams = teams;
    }

    /**
     * Returns null, not a default team, for a player who is absent from the map. Callers such as
     * teleport then match none of their branches.
     */
    public Teams getTeam(){
        if(Main.getInstance().getTeam().containsKey(player)){
            return Main.getInstance().getTeam().get(player);
        }else{
            return null;
        }
    }

    /**
     * Counts the list of the team given to the constructor. A null team, including an instance
     * built with only a player, gives 0.
     */
    public Integer teamSize(){
        if(teams == Teams.BLAU){
            return Main.getInstance().getBlue().size();
        }else if(teams == Teams.ROT){
            return Main.getInstance().getRed().size();
        }else if(teams == Teams.GRÜN){
            return Main.getInstance().getGreen().size();
        }else if(teams == Teams.GELB){
            return Main.getInstance().getYellow().size();
        }else if(teams == Teams.SPECTATOR){
            return Main.getInstance().getSpectator().size();
        }else{
            return 0;
        }
    }

    public boolean hasTeam(){
        if(Main.getInstance().getTeam().containsKey(player)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Puts a player who has no team into the smallest of the four colour teams, never into
     * spectator. Ties are broken in the order blue, green, yellow, red. For example, with blue 2,
     * green 1, yellow 1 and red 3, blue fails and green is chosen. One of the four checks always
     * passes, because one of the sizes is the minimum.
     */
    public void randomTeam(){
        if(!hasTeam()){
            int blaueSize = Main.getInstance().getBlue().size();
            int grünSize = Main.getInstance().getGreen().size();
            int gelbSize = Main.getInstance().getYellow().size();
            int rotSize = Main.getInstance().getRed().size();
            if (blaueSize <= grünSize && blaueSize <= gelbSize && blaueSize <= rotSize) {
                Main.getInstance().getBlue().add(player);
                Main.getInstance().getTeam().put(player, Teams.BLAU);

            } else {
                if (grünSize <= blaueSize && grünSize <= gelbSize && grünSize <= rotSize) {
                    Main.getInstance().getGreen().add(player);
                    Main.getInstance().getTeam().put(player, Teams.GRÜN);

                } else {
                    if (gelbSize <= grünSize && gelbSize <= blaueSize && gelbSize <= rotSize) {
                        Main.getInstance().getYellow().add(player);
                        Main.getInstance().getTeam().put(player, Teams.GELB);

                    } else {
                        if (rotSize <= grünSize && rotSize <= gelbSize && rotSize <= blaueSize) {
                            Main.getInstance().getRed().add(player);
                            Main.getInstance().getTeam().put(player, Teams.ROT);
                        }
                    }
                }
            }
        }
    }

    /**
     * The size is checked before adding, so a team that already holds 4 still accepts one more. A
     * team over the limit leaves the player unassigned, with no message. Spectator has no cap. An
     * earlier entry in another team list is left in place.
     */
    public void setTeam(){
        if(teams == Teams.BLAU){
            if(teamSize() <= 4){
                Main.getInstance().getBlue().add(player);
                Main.getInstance().getTeam().put(player, teams);
            }
        }else if(teams == Teams.ROT){
            if(teamSize() <= 4){
                Main.getInstance().getRed().add(player);
                Main.getInstance().getTeam().put(player, teams);
            }
        }else if(teams == Teams.GRÜN){
            if(teamSize() <= 4){
                Main.getInstance().getGreen().add(player);
                Main.getInstance().getTeam().put(player, teams);
            }
        }else if(teams == Teams.GELB){
            if(teamSize() <= 4){
                Main.getInstance().getYellow().add(player);
                Main.getInstance().getTeam().put(player, teams);
            }
        }else if(teams == Teams.SPECTATOR){
            Main.getInstance().getSpectator().add(player);
            Main.getInstance().getTeam().put(player, teams);
        }
    }


    /**
     * A player with no team gets an empty string, so putting it in front of a name leaves the name
     * unchanged.
     */
    public String getColor(){
        Teams playerTeam = Main.getInstance().getTeam().get(player);

        if(playerTeam == Teams.BLAU){
            return "§9";
        }else if(playerTeam == Teams.ROT){
            return "§c";
        }else if(playerTeam == Teams.GRÜN){
            return "§a";
        }else if(playerTeam == Teams.GELB){
            return "§e";
        }else if(playerTeam == Teams.SPECTATOR){
            return "§7";
        }else{
            return "";
        }
    }

    /**
     * Removes the player from every team list whether or not they are in it, so it works for any
     * team. The lobby player list, whose size sets the team caps, is left as it is.
     */
    public void removeTeam(){
        Main.getInstance().getTeam().remove(player);
        Main.getInstance().getBlue().remove(player);
        Main.getInstance().getRed().remove(player);
        Main.getInstance().getGreen().remove(player);
        Main.getInstance().getYellow().remove(player);
        Main.getInstance().getSpectator().remove(player);
    }

}
