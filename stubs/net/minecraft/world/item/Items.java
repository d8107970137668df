// Stand-in for the game (Minecraft 1.20.1): the game's items, as far as the project draws them.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42408_ = new Item();
}
