/*
 * Checks the whole path from a sent style to a drawn mercenary. The mod registers its packets and
 * listener, AddLayers attaches the clothing layer, a style sent to the server comes back as the
 * synced style for the sender, and rendering a mercenary of that owner and class draws its
 * clothing.
 */
package com.garretia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garretia.data.MercenaryStyleData;
import com.garretia.network.C2SSyncStylePacket;
import com.garretia.network.WardrobeNetwork;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

class WardrobeModTest {

    @Test
    void theModRegistersBothPacketsAndPutsTheClothingLayerOnTheMercenaryRenderer() {
        Minecraft game = Minecraft.m_91087_();
        LivingEntityRenderer<MercenaryEntity, PlayerModel<MercenaryEntity>> renderer =
                new LivingEntityRenderer<>(new PlayerModel<>(new ModelPart(), false));
        // The renderer must be in the map before AddLayers is posted, since the layer is added to
        // the renderer fetched through it.
        game.m_91290_().renderers.put(MercenaryEntity.TYPE, renderer);

        new WardrobeMod();
        FMLJavaModLoadingContext.get().getModEventBus()
                .post(new EntityRenderersEvent.AddLayers(game.m_91290_().renderers));
        // Only clothingId 5 and skinSlim false feed the clothing texture, looked up from the style
        // synced under the sender's UUID and "cleric".
        WardrobeNetwork.sendToServer(new C2SSyncStylePacket("cleric",
                new MercenaryStyleData(0, false, 5, 0, false, -1, 1.0f, false)));

        List<RenderType> drawn = new ArrayList<>();
        game.m_91290_().m_114384_(new MercenaryEntity(game.f_91074_.m_20148_(), "cleric"), 0.0, 0.0, 0.0,
                0.0f, 1.0f, new PoseStack(), type -> {
                    drawn.add(type);
                    return new BufferBuilder();
                }, 15728880);
        // getSkinTexture(5, false) gives garretia:wardrobe/5_wide, and exactly one render type is
        // expected, so nothing else may ask for a buffer.
        assertEquals(List.of(RenderType.m_110458_(new ResourceLocation(WardrobeMod.MOD_ID, "wardrobe/5_wide"))), drawn);
    }
}
