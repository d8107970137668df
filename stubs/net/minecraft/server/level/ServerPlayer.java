// Stand-in for the game (Minecraft 1.20.1): a player as the server sees them.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    public ServerPlayer() {
        super(null);
    }
}
