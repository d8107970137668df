// Stand-in for the game (Minecraft 1.20.1): a widget's tooltip. Drawing does nothing here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    public static Tooltip m_257550_(Component message) {
        return new Tooltip();
    }
}
