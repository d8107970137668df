package com.garretia.network;

import com.garretia.data.MercenaryStyleData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class C2SSyncStylePacket {

    private final String classId;
    private final MercenaryStyleData style;

    public C2SSyncStylePacket(String classId, MercenaryStyleData style) {
        this.classId = classId;
        this.style = style;
    }

    /**
     * Reads in exactly the order encode writes: class id string, then the style fields.
     */
    public C2SSyncStylePacket(FriendlyByteBuf buf) {
        this.classId = buf.m_130277_();
        this.style = MercenaryStyleData.decode(buf);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(classId);
        style.encode(buf);
    }

    /**
     * On the server: relays the style, under its sender's UUID, to every player.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        UUID sender = ctx.get().getSender().m_20148_();
        ctx.get().enqueueWork(() -> WardrobeNetwork.sendToAll(new S2CSyncStylePacket(sender, classId, style)));
        ctx.get().setPacketHandled(true);
    }
}
