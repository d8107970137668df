// Stand-in for the game (Minecraft 1.20.1): a screen and its widgets. A click goes to the widgets
// first and the one hit takes focus; typed keys go to the focused box.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class Screen {
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    public Screen(Component title) {
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.f_96547_ = new Font();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        widgets.clear();
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.m_87963_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public List<AbstractWidget> m_6702_() {
        return widgets;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /**
     * Only an EditBox takes typed characters here; in the game any focused widget does.
     */
    public boolean m_5534_(char typed, int modifiers) {
        return focused instanceof EditBox box && box.m_5534_(typed, modifiers);
    }

    /**
     * Escape (key 256) never closes the screen here, unlike the game, where by default it calls
     * the close method.
     */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        return focused instanceof EditBox box && box.m_7933_(key, scanCode, modifiers);
    }
}
