// Stand-in for the game (Minecraft 1.20.1): the stack of model transforms. Drawing does nothing here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void m_85837_(double x, double y, double z) {
    }

    public void m_252880_(float x, float y, float z) {
    }

    public void m_252931_(Matrix4f matrix) {
    }

    public void m_252781_(Quaternionf rotation) {
    }
}
