// Stand-in for Forge: the events of the entity renderers' setup.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderersEvent {
    /** Fired once the renderers exist, so mods can add layers to them. */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers;

        public AddLayers(Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers) {
            this.renderers = renderers;
        }

        @SuppressWarnings("unchecked")
        public <T extends LivingEntity, R extends LivingEntityRenderer<T, ? extends EntityModel<T>>> R
                getRenderer(EntityType<? extends T> type) {
            return (R) renderers.get(type);
        }
    }
}
