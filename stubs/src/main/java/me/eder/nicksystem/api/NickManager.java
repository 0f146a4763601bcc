// Stand-in for the maker's NickSystem plug-in (not served by any registry): its chat prefix.
// Written from its callers in the BedWars plug-in.
package me.eder.nicksystem.api;

public class NickManager {

	private static final NickManager INSTANCE = new NickManager();

	public static NickManager getInstance() {
		return INSTANCE;
	}

	public String getPrefix() {
		return "§8[§5Nick§8] §7";
	}

}
