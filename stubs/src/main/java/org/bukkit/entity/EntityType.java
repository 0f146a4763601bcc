// Stand-in for the Minecraft server (Bukkit 1.8.8 API): the entity types of the stand-in's entities.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, ARROW, FISHING_HOOK, FIREWORK, ITEM_FRAME, VILLAGER
}
