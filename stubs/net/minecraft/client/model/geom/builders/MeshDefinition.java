// Stand-in for the game (Minecraft 1.20.1): a model's mesh.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
