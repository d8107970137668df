// Stand-in for the game (Minecraft 1.20.1): the GUI font.
package net.minecraft.client.gui;

public class Font {
}
