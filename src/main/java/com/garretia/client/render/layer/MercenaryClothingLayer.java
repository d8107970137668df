/*
 * Draws a clothing texture over mercenary entities, using a second player model whose cubes are
 * inflated slightly beyond the base mesh. The model is built once in the constructor and reused.
 * On each call, the overridden method looks up the texture in WardrobeManager, syncs and poses the
 * second model, and then submits it to a buffer for that texture. Nothing is drawn when m_20145_
 * is true or when no texture is found.
 */
package com.garretia.client.render.layer;

import com.garretia.data.WardrobeManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders custom-clothing textures on top of the standard player model for
 * mercenary entities. Only active on the CLIENT.
 */
public class MercenaryClothingLayer
        extends RenderLayer<MercenaryEntity, PlayerModel<MercenaryEntity>> {

    private final PlayerModel<MercenaryEntity> model;

    public MercenaryClothingLayer(RenderLayerParent<MercenaryEntity,
            PlayerModel<MercenaryEntity>> parent) {
        super(parent);
        // The root comes from a 64x64 layer definition with every cube inflated by 0.0625 on each
        // side, so the clothing wraps just outside the base skin.
        ModelPart root = LayerDefinition.m_171565_(
                PlayerModel.m_170825_(new CubeDeformation(0.0625f), false), 64, 64).m_171564_();
        this.model = new PlayerModel<>(root, false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        MercenaryEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.m_20145_()) return;

        ResourceLocation texture = WardrobeManager.getMercenaryClothingTexture(entity);
        // A null texture means the mercenary has no clothing to show, so the method returns before
        // touching the model.
        if (texture == null) return;

        // The parent-model call comes before m_6973_, so the pose this frame computes is applied
        // on top of it.
        this.m_117386_().m_102872_(this.model);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        VertexConsumer consumer = buffer.m_6299_(
                RenderType.m_110458_(texture));
        // All four color components are 1.0, so the texture is drawn untinted and fully opaque.
        this.model.m_7695_(poseStack, consumer, packedLight,
                OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, 1.0f);
    }
}
