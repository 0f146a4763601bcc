// Stand-in for the Minecraft server (Bukkit 1.8.8 API): base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.StandinServer;

public abstract class JavaPlugin implements Plugin {
    private final String name = StandinServer.loadingName;
    private final File dataFolder = new File("plugins", name);

    public JavaPlugin() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Unlike Bukkit, this does not fall back to the label prefixed with the plug-in's name.
     */
    public PluginCommand getCommand(String name) {
        PluginCommand c = StandinServer.commands.get(name.toLowerCase());
        return c != null && c.getPlugin() == this ? c : null;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
