// Stand-in for the Minecraft server (Bukkit 1.8.8 API): inventory types with their default size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), HOPPER(5, "Item Hopper"), ANVIL(3, "Repairing"), PLAYER(36, "Player"), CRAFTING(5, "Crafting");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
