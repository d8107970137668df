// Stand-in for the game (Minecraft 1.20.1): a mesh on a texture of a given size.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition();
    }

    public ModelPart m_171564_() {
        return new ModelPart();
    }
}
