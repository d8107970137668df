// Stand-in for the game (Minecraft 1.20.1): the player model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Ignores both; the game takes its parts from root.
     */
    public PlayerModel(ModelPart root, boolean slim) {
    }

    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        return new MeshDefinition();
    }
}
