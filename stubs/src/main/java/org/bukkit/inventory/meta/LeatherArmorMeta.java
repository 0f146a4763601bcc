// Stand-in for the Minecraft server (Bukkit 1.8.8 API): meta of leather armour, with its colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public Color getColor() {
        return color == null ? Color.fromRGB(160, 101, 64) : color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && color == null;
    }

    @Override
    public LeatherArmorMeta clone() {
        return (LeatherArmorMeta) super.clone();
    }

    @Override
    public String toString() {
        return super.toString() + (color == null ? "" : " color=" + color);
    }
}
