// Stand-in for the game (Minecraft 1.20.1): the damage overlay texture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** No overlay. */
    public static final int f_118083_ = 0;
}
