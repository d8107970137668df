// Stand-in for the game (Minecraft 1.20.1): the stock vertex layouts.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position and colour. */
    public static final VertexFormat f_85815_ = new VertexFormat();
}
