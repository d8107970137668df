/*
 * Checks the style sync path: a C2SSyncStylePacket sent by the client player should come back so
 * that WardrobeManager finds the style for that player's mercenary of the same class. It also
 * checks MercenaryStyleData's byte size and round trip, and that S2CSyncStylePacket writes a null
 * style as DEFAULT.
 */
package com.garretia.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.garretia.data.MercenaryStyleData;
import com.garretia.data.WardrobeManager;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class StyleSyncTest {

    @Test
    void aStyleSentToTheServerComesBackForTheSendersMercenaryOfThatClass() {
        WardrobeNetwork.register();
        // The sender's UUID, so the style sent below should be filed under this player.
        UUID player = Minecraft.m_91087_().f_91074_.m_20148_();
        MercenaryEntity mercenary = new MercenaryEntity(player, "archer");
        MercenaryEntity otherClass = new MercenaryEntity(player, "mage");
        assertNull(WardrobeManager.getMercenaryClothingTexture(mercenary));

        WardrobeNetwork.sendToServer(new C2SSyncStylePacket("archer",
                new MercenaryStyleData(1, true, 9, 4, false, 0x123456, 0.5f, true)));

        // Clothing 9 with slim true gives getSkinTexture(9, true).
        assertEquals(WardrobeManager.getSkinTexture(9, true), WardrobeManager.getMercenaryClothingTexture(mercenary));
        assertNull(WardrobeManager.getMercenaryClothingTexture(otherClass));
    }

    @Test
    void aStyleIsTwentyThreeBytesThatReadBackEqual() {
        MercenaryStyleData style = new MercenaryStyleData(5, true, 6, 7, true, 0x7F102030, 0.3f, true);
        ByteBuf bytes = Unpooled.buffer();
        style.encode(new FriendlyByteBuf(bytes));

        // 23 = four 4-byte ints + three 1-byte booleans + one 4-byte float.
        assertEquals(23, bytes.readableBytes());
        assertEquals(style, MercenaryStyleData.decode(new FriendlyByteBuf(bytes)));
    }

    @Test
    void aSyncPacketMadeWithoutAStyleCarriesTheDefault() {
        ByteBuf bytes = Unpooled.buffer();
        new S2CSyncStylePacket(UUID.randomUUID(), "archer", null).encode(new FriendlyByteBuf(bytes));
        FriendlyByteBuf read = new FriendlyByteBuf(bytes);
        // Skips the UUID and class id in the order encode wrote them, leaving the style next.
        read.m_130259_();
        read.m_130277_();

        assertEquals(MercenaryStyleData.DEFAULT, MercenaryStyleData.decode(read));
    }
}
