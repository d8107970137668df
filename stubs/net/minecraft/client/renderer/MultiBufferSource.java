// Stand-in for the game (Minecraft 1.20.1): vertex buffers by render type. Drawing does nothing here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return new BufferBuilder();
        }
    }
}
