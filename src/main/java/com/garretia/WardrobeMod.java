/*
 * Sets the mod up when the loader constructs it. The packets are registered at once, and on a
 * client addLayers is subscribed to the mod event bus. When AddLayers is posted later, addLayers
 * attaches the clothing layer to the mercenary renderer it takes from the event.
 */
package com.garretia;

import com.garretia.client.render.layer.MercenaryClothingLayer;
import com.garretia.network.WardrobeNetwork;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Created by the mod loader: registers the network packets and, on a client, puts the clothing
 * layer on the mercenary renderer.
 */
@Mod(WardrobeMod.MOD_ID)
public class WardrobeMod {
    public static final String MOD_ID = "garretia";

    public WardrobeMod() {
        WardrobeNetwork.register();
        // Passing a supplier of a runnable keeps the client-only listener from being created on a
        // dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                FMLJavaModLoadingContext.get().getModEventBus().addListener(WardrobeMod::addLayers));
    }

    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        LivingEntityRenderer<MercenaryEntity, PlayerModel<MercenaryEntity>> renderer =
                event.getRenderer(MercenaryEntity.TYPE);
        renderer.m_115326_(new MercenaryClothingLayer(renderer));
    }
}
