// Stand-in for the game (Minecraft 1.20.1): renders each entity with the renderer of its type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    /** The renderer of each entity type, as the game builds them when it loads its resources. */
    public final Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers = new HashMap<>();

    public void m_114468_(boolean shadows) {
    }

    @SuppressWarnings("unchecked")
    public void m_114384_(Entity entity, double x, double y, double z, float yaw, float partialTick,
                          PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        LivingEntityRenderer<LivingEntity, ?> renderer =
                (LivingEntityRenderer<LivingEntity, ?>) renderers.get(entity.m_6095_());
        if (renderer != null) {
            renderer.m_7392_((LivingEntity) entity, yaw, partialTick, poseStack, buffers, packedLight);
        }
    }
}
