// Stand-in for the game (Minecraft 1.20.1): a widget on a screen. Drawing does nothing here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    protected boolean f_93622_;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public void m_257544_(Tooltip tooltip) {
    }

    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** True when the point lies inside the widget. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
