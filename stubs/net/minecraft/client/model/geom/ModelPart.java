// Stand-in for the game (Minecraft 1.20.1): a part of a model.
package net.minecraft.client.model.geom;

public class ModelPart {
}
