// Stand-in for the game (Minecraft 1.20.1): how far a model's cubes grow.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float grow) {
    }
}
