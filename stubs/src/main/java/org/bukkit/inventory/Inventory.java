// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an inventory of item slots with a title.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * A concrete array-backed class here, while Bukkit's Inventory is an interface.
 */
public class Inventory implements Iterable<ItemStack> {
    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;

    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getName() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack it = add[n].clone();
            for (int i = 0; i < items.length && it.getAmount() > 0; i++) {
                if (it.isSimilar(items[i])) {
                    int move = Math.min(it.getAmount(), it.getMaxStackSize() - items[i].getAmount());
                    if (move > 0) {
                        items[i].setAmount(items[i].getAmount() + move);
                        it.setAmount(it.getAmount() - move);
                    }
                }
            }
            for (int i = 0; i < items.length && it.getAmount() > 0; i++) {
                if (items[i] == null) {
                    items[i] = it.clone();
                    items[i].setAmount(Math.min(it.getAmount(), it.getMaxStackSize()));
                    it.setAmount(it.getAmount() - items[i].getAmount());
                }
            }
            if (it.getAmount() > 0) {
                left.put(n, it);
            }
        }
        return left;
    }

    public boolean contains(Material material, int amount) {
        int c = 0;
        for (ItemStack it : items) {
            if (it != null && it.getType() == material) {
                c += it.getAmount();
            }
        }
        return c >= amount;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear(int index) {
        items[index] = null;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Iterates over a copy of the slot array, so set() through this iterator changes only the
     * copy; Bukkit's inventory iterator writes set() back into the slots.
     */
    @Override
    public ListIterator<ItemStack> iterator() {
        return Arrays.asList(items.clone()).listIterator();
    }
}
