// Stand-in for the maker's NickSystem plug-in (not served by any registry): auto-nick list in
// plugins/NickSystem/autonick.yml, nicking by changing the player's game profile. Written from its
// callers in the BedWars plug-in.
package me.eder.nicksystem.api;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

import com.mojang.authlib.GameProfile;

public class NickAPI {

	private static final List<String> NICKS = Arrays.asList("NachtEule", "Kaktus99", "LuckyFox", "Blitzkopf", "Steinbeisser", "Waldgeist");
	private static final HashMap<UUID, String> REAL_NAMES = new HashMap<UUID, String>();

	private Player player;

	public NickAPI(Player player) {
		this.player = player;
	}

	/** Whether the player has auto-nick switched on. */
	public boolean isNickedInDatabase() {
		return YamlConfiguration.loadConfiguration(new File("plugins/NickSystem", "autonick.yml")).getStringList("AutoNick").contains(getRealname());
	}

	/** A random nick from the list that no online player uses. */
	public void nick() {
		List<String> free = new ArrayList<String>(NICKS);
		for (Player online : Bukkit.getOnlinePlayers()) {
			free.remove(online.getName());
		}
		if (!isNicked()) {
			REAL_NAMES.put(player.getUniqueId(), player.getName());
		}
		setName(free.get(new Random().nextInt(free.size())));
	}

	public boolean isNicked() {
		return REAL_NAMES.containsKey(player.getUniqueId());
	}

	public String getRealname() {
		return isNicked() ? REAL_NAMES.get(player.getUniqueId()) : player.getName();
	}

	public void unnick() {
		if (isNicked()) {
			setName(REAL_NAMES.remove(player.getUniqueId()));
		}
	}

	private void setName(String name) {
		GameProfile profile = ((CraftPlayer) player).getHandle().getProfile();
		try {
			Field field = GameProfile.class.getDeclaredField("name");
			field.setAccessible(true);
			field.set(profile, name);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		player.setDisplayName(name);
		player.setPlayerListName(name);
	}

}
