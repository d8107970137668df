// Stand-in for the game (Minecraft 1.20.1): a stack of an item.
package net.minecraft.world.item;

public class ItemStack {
    public ItemStack(Item item) {
    }
}
