// Stand-in for the Minecraft server (Bukkit 1.8.8 API): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ANVIL_LAND, CHEST_CLOSE, CHICKEN_EGG_POP, DIG_WOOD, ENDERDRAGON_GROWL, LEVEL_UP, NOTE_BASS, NOTE_BASS_DRUM,
    NOTE_PLING, NOTE_STICKS
}
