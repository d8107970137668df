// Stand-in for the game (Minecraft 1.20.1): the game renderer's shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }
}
