// Stand-in for the Minecraft server (Bukkit 1.8.8 API): the materials the plug-in names, with max stack sizes.
package org.bukkit;

/**
 * The set of constants and their ordinals differ from Bukkit's full list, which also carries
 * numeric ids.
 */
public enum Material {
    AIR, STONE, DIRT, COBBLESTONE, BEDROCK, SANDSTONE, LEAVES, GLASS, WOOL, IRON_BLOCK, CHEST, SOIL, LADDER, WEB,
    GLOWSTONE, ENDER_STONE, ENDER_CHEST, STAINED_CLAY, STAINED_GLASS_PANE, BED_BLOCK, REDSTONE_TORCH_ON, SKULL,
    SIGN(16), BED(1), CAKE(1), POTION(1), BOW(1), FISHING_ROD(1), ENDER_PEARL(16),
    WOOD_PICKAXE(1), STONE_PICKAXE(1), IRON_PICKAXE(1), STONE_SWORD(1), IRON_SWORD(1), DIAMOND_SWORD(1),
    LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1), IRON_CHESTPLATE(1),
    ARROW, APPLE, GOLDEN_APPLE, COOKED_BEEF, STICK, BLAZE_ROD, SULPHUR, PAPER, CLAY_BRICK, IRON_INGOT, GOLD_INGOT,
    EMERALD, SKULL_ITEM;

    private final int maxStack;

    Material() {
        this(64);
    }

    Material(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }
}
