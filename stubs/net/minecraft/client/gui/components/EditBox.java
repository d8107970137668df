// Stand-in for the game (Minecraft 1.20.1): a text box. A click inside focuses it; when focused it
// takes typed characters and backspace (key 259). Every change of text calls the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String text) {
        this.value = text;
        changed();
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        focused = super.m_6375_(mouseX, mouseY, button);
        return focused;
    }

    public boolean m_5534_(char typed, int modifiers) {
        if (!focused) return false;
        value += typed;
        changed();
        return true;
    }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!focused || key != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        changed();
        return true;
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }
}
