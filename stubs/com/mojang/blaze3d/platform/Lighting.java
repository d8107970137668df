// Stand-in for the game (Minecraft 1.20.1): GUI entity lighting. Drawing does nothing here.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_166384_() {
    }

    public static void m_84931_() {
    }
}
