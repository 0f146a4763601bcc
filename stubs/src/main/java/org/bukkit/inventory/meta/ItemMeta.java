// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * An empty name counts as a name here, unlike Bukkit, where it does not.
     */
    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * Ignores the flag and always returns true, whereas Bukkit refuses an out-of-range level
     * unless the flag is set.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        enchants.put(ench, level);
        return true;
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.setLore(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        if (displayName != null) {
            b.append(" name=").append(displayName);
        }
        if (lore != null) {
            b.append(" lore=").append(lore);
        }
        if (!enchants.isEmpty()) {
            b.append(" ench=").append(enchants.toString().replace('=', ':').replace('{', '[').replace('}', ']'));
        }
        return b.toString();
    }
}
