/*
 * Owns the mod's one channel and its two messages: a client sends C2SSyncStylePacket through
 * sendToServer, and its server handler relays the style as S2CSyncStylePacket to all players
 * through sendToAll.
 */
package com.garretia.network;

import com.garretia.WardrobeMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Protocol version "1" is the only one accepted on either side.
 */
public class WardrobeNetwork {
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(WardrobeMod.MOD_ID, "main"), () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids 0 and 1 tell the packets apart on the wire, so both sides must register them the
        // same way; register must run before any send, which the mod's constructor does.
        CHANNEL.registerMessage(0, C2SSyncStylePacket.class, C2SSyncStylePacket::encode,
                C2SSyncStylePacket::new, C2SSyncStylePacket::handle);
        CHANNEL.registerMessage(1, S2CSyncStylePacket.class, S2CSyncStylePacket::encode,
                S2CSyncStylePacket::new, S2CSyncStylePacket::handle);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToAll(Object packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
