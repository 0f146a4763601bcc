// Stand-in for the Minecraft server (Bukkit 1.8.8 API): the effects the plug-in plays.
package org.bukkit;

public enum Effect {
    COLOURED_DUST, ENDER_SIGNAL
}
