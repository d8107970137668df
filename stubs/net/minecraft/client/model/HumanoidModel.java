// Stand-in for the game (Minecraft 1.20.1): a humanoid model. Posing does nothing here.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public void m_102872_(HumanoidModel<T> other) {
    }
}
