// Stand-in for the game (Minecraft 1.20.1): how geometry is drawn. It keeps its texture, so two
// render types of one texture are equal and toString names the texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final ResourceLocation texture;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType(texture);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RenderType type && type.texture.equals(texture);
    }

    @Override
    public int hashCode() {
        return texture.hashCode();
    }

    @Override
    public String toString() {
        return texture.toString();
    }
}
