// Stand-in for the game (Minecraft 1.20.1): a living entity, with its body and head turns.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    public float f_20886_;

    public LivingEntity(EntityType<? extends LivingEntity> type) {
        super(type);
    }
}
