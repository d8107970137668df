// Stand-in for the game (Minecraft 1.20.1): GUI drawing. Drawing does nothing here.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // Returns x itself, unlike the game, which returns the x just past the drawn text.
        return x;
    }

    public void m_280557_(Font font, Component text, int x, int y) {
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    public void m_280262_() {
    }
}
