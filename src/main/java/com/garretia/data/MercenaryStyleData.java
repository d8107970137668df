/*
 * Holds one mercenary's wardrobe choices and moves them over the network as a fixed sequence of
 * ints, booleans and one float.
 */
package com.garretia.data;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Immutable container for a single mercenary's wardrobe style.
 * Serializable over the network.
 */
public record MercenaryStyleData(
        int skinId,
        boolean skinSlim,
        int clothingId,
        int hairId,
        boolean armorHidden,
        int hairRgb,
        float hairTexSat,
        boolean hairRainbow
) {
    /**
     * Fallback style that S2CSyncStylePacket substitutes when it is given a null style.
     */
    public static final MercenaryStyleData DEFAULT =
            new MercenaryStyleData(0, false, 0, 0, false, -1, 1.0f, false);

    /**
     * Writes all eight components in declaration order, and decode must read them back in this
     * exact order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(skinId);
        buf.writeBoolean(skinSlim);
        buf.writeInt(clothingId);
        buf.writeInt(hairId);
        buf.writeBoolean(armorHidden);
        buf.writeInt(hairRgb);
        buf.writeFloat(hairTexSat);
        buf.writeBoolean(hairRainbow);
    }

    public static MercenaryStyleData decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads happen in the same order encode
        // wrote them. Swapping any two would misalign every later field.
        return new MercenaryStyleData(
                buf.readInt(), buf.readBoolean(), buf.readInt(), buf.readInt(),
                buf.readBoolean(), buf.readInt(), buf.readFloat(), buf.readBoolean()
        );
    }
}
