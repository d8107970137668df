// Stand-in for the game (Minecraft 1.20.1): a kind of entity.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
