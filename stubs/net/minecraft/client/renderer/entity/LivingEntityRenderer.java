// Stand-in for the game (Minecraft 1.20.1): a living entity's renderer. Rendering runs its layers;
// its own model draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override
    public M m_7200_() {
        return model;
    }

    public boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffers, int packedLight) {
        for (RenderLayer<T, M> layer : layers) {
            // Limb swing, age and head angles are zero here; the game derives them from the
            // entity.
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0f, 0.0f, partialTick,
                    0.0f, 0.0f, 0.0f);
        }
    }
}
