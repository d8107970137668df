// Stand-in for the game (Minecraft 1.20.1): a chat or GUI text. Nothing here reads it back.
package net.minecraft.network.chat;

public class Component {
    public static Component m_237113_(String text) {
        return new Component();
    }

    public static Component m_237119_() {
        return new Component();
    }
}
