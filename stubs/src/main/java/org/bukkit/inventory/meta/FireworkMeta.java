// Stand-in for the Minecraft server (Bukkit 1.8.8 API): meta of a firework, its effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    public List<FireworkEffect> getEffects() {
        return new ArrayList<>(effects);
    }

    public int getPower() {
        return power;
    }

    /**
     * Takes any value, whereas Bukkit rejects a power below 0 or above 127.
     */
    public void setPower(int power) {
        this.power = power;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && effects.isEmpty();
    }

    @Override
    public FireworkMeta clone() {
        FireworkMeta m = (FireworkMeta) super.clone();
        m.effects = new ArrayList<>(effects);
        return m;
    }
}
