// Stand-in for the game (Minecraft 1.20.1): the client. Its local player is also the player of its
// integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The window's GUI-scaled size. */
    private static final int GUI_WIDTH = 640;
    private static final int GUI_HEIGHT = 360;

    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final ServerPlayer f_91074_ = new ServerPlayer();
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
