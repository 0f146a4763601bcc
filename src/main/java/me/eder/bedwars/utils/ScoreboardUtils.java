/*
 * Builds a sidebar scoreboard for one player from server-internal scoreboard objects and sends it
 * as raw packets to that player's connection, without using the Bukkit scoreboard API. setBoard
 * picks its lines from the current game state. The lobby and restart states show the online player
 * count against the maximum and a website line. The in-game state shows one line per team, with a
 * mark for whether that team is still in play. States other than these three send nothing, and
 * each call rebuilds the objective from scratch, so calling it again refreshes the board.
 */
package me.eder.bedwars.utils;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.TeamManager;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ScoreboardUtils {

	/**
	 * The only recipient of every packet this instance sends.
	 */
	Player player;

	public ScoreboardUtils(Player player) {

		this.player = player;
		
	}

	public void setBoard() {

		// This fresh local Scoreboard only serves to build objective and score objects for the
		// packets and is never attached to a player.
		Scoreboard scoreboard = new Scoreboard();
		ScoreboardObjective obj = scoreboard.registerObjective("zagd", IScoreboardCriteria.b);
		obj.setDisplayName("§r  §7» §c§lBed§fWars §7«");
		// Mode 0 in the objective packet creates the objective on the client, and display slot 1
		// puts it in the sidebar.
		PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

		if (Main.getInstance().getGameState() == GameState.LOBBY || Main.getInstance().getGameState() == GameState.RESTART) {

			// Entry names must differ, so the blank lines use one, two and three spaces.
			ScoreboardScore s1 = new ScoreboardScore(scoreboard, obj, " ");
			ScoreboardScore s2 = new ScoreboardScore(scoreboard, obj, "§f§lSpieler:");
			ScoreboardScore s3 = new ScoreboardScore(scoreboard, obj, "§7» §c" +Bukkit.getOnlinePlayers().size()+ "§8/§c"+ Main.getInstance().getMaxPlayer());
			ScoreboardScore s4 = new ScoreboardScore(scoreboard, obj, "  ");
			ScoreboardScore s5 = new ScoreboardScore(scoreboard, obj, "§f§lWebseite:");
			ScoreboardScore s6 = new ScoreboardScore(scoreboard, obj, "§7» §cgameserver.example");
			ScoreboardScore s7 = new ScoreboardScore(scoreboard, obj, "   ");

			// The client sorts sidebar lines by score, highest first, so the scores 6 down to 0
			// fix the order from top to bottom.
			s1.setScore(6);
			s2.setScore(5);
			s3.setScore(4);
			s4.setScore(3);
			s5.setScore(2);
			s6.setScore(1);
			s7.setScore(0);

			PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
			PacketPlayOutScoreboardScore pa1 = new PacketPlayOutScoreboardScore(s1);
			PacketPlayOutScoreboardScore pa2 = new PacketPlayOutScoreboardScore(s2);
			PacketPlayOutScoreboardScore pa3 = new PacketPlayOutScoreboardScore(s3);
			PacketPlayOutScoreboardScore pa4 = new PacketPlayOutScoreboardScore(s4);
			PacketPlayOutScoreboardScore pa5 = new PacketPlayOutScoreboardScore(s5);
			PacketPlayOutScoreboardScore pa6 = new PacketPlayOutScoreboardScore(s6);
			PacketPlayOutScoreboardScore pa7 = new PacketPlayOutScoreboardScore(s7);

			// Mode 1 first removes any objective already registered under this name, so the create
			// packet can register it again on repeated calls. The objective must exist before the
			// display and score packets that refer to it.
			sendPacket(removePacket);
			sendPacket(createPacket);
			sendPacket(display);
			sendPacket(pa1);
			sendPacket(pa2);
			sendPacket(pa3);
			sendPacket(pa4);
			sendPacket(pa5);
			sendPacket(pa6);
			sendPacket(pa7);

		} else if (Main.getInstance().getGameState() == GameState.INGAME) {
	
			ScoreboardScore s1 = new ScoreboardScore(scoreboard, obj, " ");
			ScoreboardScore s2;
			
			// A team gets the tick only when its bed flag is set and it still has at least one
			// member; in every other case it gets the cross.
			if(Main.getInstance().bedRed) {
				if(new TeamManager(Teams.ROT).teamSize() <= 0) {
					s2 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §cRot");
				} else {
					s2 = new ScoreboardScore(scoreboard, obj, "§a§l✔ §8┃ §cRot");
				}
			} else {
				s2 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §cRot");
			}
			
			ScoreboardScore s3;
			
			if(Main.getInstance().bedBlue) {
				if(new TeamManager(Teams.BLAU).teamSize() <= 0) {
					s3 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §9Blau");
				} else {
					s3 = new ScoreboardScore(scoreboard, obj, "§a§l✔ §8┃ §9Blau");
				}
			} else {
				s3 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §9Blau");
			}
			
			ScoreboardScore s4;
			
			if(Main.getInstance().bedGreen) {
				if(new TeamManager(Teams.GRÜN).teamSize() <= 0) {
					s4 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §aGrün");
				} else {
					s4 = new ScoreboardScore(scoreboard, obj, "§a§l✔ §8┃ §aGrün");
				}
			} else {
				s4 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §aGrün");
			}
			
			ScoreboardScore s5;
			
			if(Main.getInstance().bedYellow) {
				if(new TeamManager(Teams.GELB).teamSize() <= 0) {
					s5 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §eGelb");
				} else {
					s5 = new ScoreboardScore(scoreboard, obj, "§a§l✔ §8┃ §eGelb");
				}
			} else {
				s5 = new ScoreboardScore(scoreboard, obj, "§4§l✖ §8┃ §eGelb");
			}
			
			ScoreboardScore s6 = new ScoreboardScore(scoreboard, obj, "  ");
			
			// Team lines are ranked by member count between the blank line at 99 on top and the
			// blank line at -1 at the bottom; for example, Rot with 3 players sits above Blau with
			// 1.
			s1.setScore(99);
			s2.setScore(new TeamManager(Teams.ROT).teamSize());
			s3.setScore(new TeamManager(Teams.BLAU).teamSize());
			s5.setScore(new TeamManager(Teams.GELB).teamSize());
			s4.setScore(new TeamManager(Teams.GRÜN).teamSize());
			s6.setScore(-1);
			
			PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
			PacketPlayOutScoreboardScore pa1 = new PacketPlayOutScoreboardScore(s1);
			PacketPlayOutScoreboardScore pa2 = new PacketPlayOutScoreboardScore(s2);
			PacketPlayOutScoreboardScore pa3 = new PacketPlayOutScoreboardScore(s3);
			PacketPlayOutScoreboardScore pa4 = new PacketPlayOutScoreboardScore(s4);
			PacketPlayOutScoreboardScore pa5 = new PacketPlayOutScoreboardScore(s5);
			PacketPlayOutScoreboardScore pa6 = new PacketPlayOutScoreboardScore(s6);

			sendPacket(removePacket);
			sendPacket(createPacket);
			sendPacket(display);
			sendPacket(pa1);
			sendPacket(pa2);
			sendPacket(pa3);
			sendPacket(pa4);
			sendPacket(pa5);
			sendPacket(pa6);
			
		}

	}

	/**
	 * Casting to CraftPlayer reaches the server-side connection, which ties this class to the
	 * server version named in the imports.
	 */
	private void sendPacket(Packet packet) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}

}
