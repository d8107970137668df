/*
 * Checks which texture the mercenary clothing layer draws, by hanging it on a stub renderer and
 * recording the render types it requests. A world mercenary should draw the style WardrobeManager
 * holds for its owner and class. A preview mercenary draws its preview style unless a clothing
 * override is set. WardrobeManager's state is static and shared by all tests.
 */
package com.garretia.client.render.layer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.garretia.data.MercenaryStyleData;
import com.garretia.data.WardrobeManager;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class MercenaryClothingLayerTest {
    /**
     * Clothing id 7 with slim true, which should become getSkinTexture(7, true).
     */
    private static final MercenaryStyleData CLOTHED = new MercenaryStyleData(0, true, 7, 0, false, -1, 1.0f, false);
    /**
     * Random per test instance, so no style stored by another test can match it.
     */
    private final UUID owner = UUID.randomUUID();

    /** What the clothing layer draws the mercenary with, or null when it draws nothing. */
    private static RenderType drawnClothing(MercenaryEntity mercenary) {
        LivingEntityRenderer<MercenaryEntity, PlayerModel<MercenaryEntity>> renderer =
                new LivingEntityRenderer<>(new PlayerModel<>(new ModelPart(), false));
        renderer.m_115326_(new MercenaryClothingLayer(renderer));
        List<RenderType> drawn = new ArrayList<>();
        // Each requested render type is recorded; the BufferBuilder handed back ignores all
        // vertices.
        renderer.m_7392_(mercenary, 0.0f, 1.0f, new PoseStack(), type -> {
            drawn.add(type);
            return new BufferBuilder();
        }, 15728880);
        // Only the first request counts.
        return drawn.isEmpty() ? null : drawn.get(0);
    }

    /**
     * The stub RenderType compares by texture, so equality here checks the layer's texture.
     */
    private static RenderType drawing(ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    @Test
    void aWorldMercenaryDrawsTheClothingSyncedForItsOwnerAndClass() {
        MercenaryEntity mercenary = new MercenaryEntity(owner, "knight");
        assertNull(drawnClothing(mercenary));

        WardrobeManager.setRemoteStyle(owner, "knight", CLOTHED);
        assertEquals(drawing(WardrobeManager.getSkinTexture(7, true)), drawnClothing(mercenary));
        // Styles are keyed by owner and class together.
        assertNull(drawnClothing(new MercenaryEntity(owner, "archer")));
        assertNull(drawnClothing(new MercenaryEntity(UUID.randomUUID(), "knight")));
    }

    @Test
    void onThePreviewTheOverrideWinsOverThePreviewStyleUntilThePreviewEnds() {
        MercenaryEntity preview = new MercenaryEntity(owner, "knight");
        WardrobeManager.setPreviewStyle(preview, new MercenaryStyleData(0, false, 8, 0, true, -1, 1.0f, false));
        assertEquals(drawing(WardrobeManager.getSkinTexture(8, false)), drawnClothing(preview));

        WardrobeManager.setPreviewClothingOverride(preview, WardrobeManager.getEmptyTexture());
        assertEquals(drawing(WardrobeManager.getEmptyTexture()), drawnClothing(preview));

        // Clearing the preview style drops the override too.
        WardrobeManager.setPreviewStyle(preview, null);
        assertNull(drawnClothing(preview));
    }

    @Test
    void anInvisibleMercenaryDrawsNothing() {
        // Set first, so the null below comes only from m_6842_(true).
        WardrobeManager.setRemoteStyle(owner, "knight", CLOTHED);
        MercenaryEntity mercenary = new MercenaryEntity(owner, "knight");
        mercenary.m_6842_(true);

        assertNull(drawnClothing(mercenary));
    }
}
