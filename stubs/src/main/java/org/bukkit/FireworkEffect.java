// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a firework effect (its colours) and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL_LARGE
    }

    private final List<Color> colors;

    private FireworkEffect(List<Color> colors) {
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Color> getColors() {
        return colors;
    }

    /**
     * Ignores the type, fade colours and flicker, which Bukkit keeps, and build allows an empty
     * colour list, where Bukkit throws.
     */
    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();

        public Builder with(Type type) {
            return this;
        }

        public Builder withColor(Color... c) {
            colors.addAll(Arrays.asList(c));
            return this;
        }

        public Builder withFade(Color... c) {
            return this;
        }

        public Builder flicker(boolean flicker) {
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(new ArrayList<>(colors));
        }
    }
}
