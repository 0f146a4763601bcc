// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an RGB colour.
package org.bukkit;

public final class Color {
    public static final Color BLUE = fromRGB(0, 0, 255);
    public static final Color GRAY = fromRGB(128, 128, 128);
    public static final Color GREEN = fromRGB(0, 128, 0);
    public static final Color RED = fromRGB(255, 0, 0);
    public static final Color SILVER = fromRGB(192, 192, 192);
    public static final Color YELLOW = fromRGB(255, 255, 0);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * There is no 0–255 range check here, unlike Bukkit, which throws IllegalArgumentException for
     * a component outside that range.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return red + "," + green + "," + blue;
    }
}
