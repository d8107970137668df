// Stand-in for the game (Minecraft 1.20.1): maths helpers.
package net.minecraft.util;

public class Mth {
    /** HSV to 0xRRGGBB, hue in 0..1: the hue's sixth picks which channel rises or falls. */
    public static int m_14169_(float hue, float saturation, float value) {
        float sixths = hue * 6.0f;
        int sector = (int) sixths;
        float within = sixths - sector;
        float low = value * (1.0f - saturation);
        float falling = value * (1.0f - within * saturation);
        float rising = value * (1.0f - (1.0f - within) * saturation);
        float[] rgb = switch (sector % 6) {
            case 0 -> new float[] {value, rising, low};
            case 1 -> new float[] {falling, value, low};
            case 2 -> new float[] {low, value, rising};
            case 3 -> new float[] {low, falling, value};
            case 4 -> new float[] {rising, low, value};
            default -> new float[] {value, low, falling};
        };
        return (int) (rgb[0] * 255.0f) << 16 | (int) (rgb[1] * 255.0f) << 8 | (int) (rgb[2] * 255.0f);
    }
}
