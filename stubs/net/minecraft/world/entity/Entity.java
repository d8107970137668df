// Stand-in for the game (Minecraft 1.20.1): an entity in the world.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private float yRot;
    private float xRot;
    private boolean invisible;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Keeps any value, unlike the game, which discards a non-finite yaw.
     */
    public void m_146922_(float yaw) {
        this.yRot = yaw;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float pitch) {
        this.xRot = pitch;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }
}
