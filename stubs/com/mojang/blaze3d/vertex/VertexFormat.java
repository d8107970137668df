// Stand-in for the game (Minecraft 1.20.1): a vertex layout.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS, TRIANGLE_STRIP, TRIANGLES }
}
