/*
 * Carries one mercenary style from server to client, keyed by owner UUID and class id. The buffer
 * constructor reads fields in the same order encode writes them, with the style last. The handle
 * method queues the work, and only on the client does it store the style through
 * WardrobeManager.setRemoteStyle. The packet is marked handled either way.
 */
package com.garretia.network;

import com.garretia.data.MercenaryStyleData;
import com.garretia.data.WardrobeManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncStylePacket {

    private final UUID ownerUUID;
    private final String classId;
    private final MercenaryStyleData style;

    public S2CSyncStylePacket(UUID ownerUUID, String classId, MercenaryStyleData style) {
        this.ownerUUID = ownerUUID;
        this.classId = classId;
        // A null style is replaced with DEFAULT, so encode can always call style.encode.
        this.style = style != null ? style : MercenaryStyleData.DEFAULT;
    }

    public S2CSyncStylePacket(FriendlyByteBuf buf) {
        this.ownerUUID = buf.m_130259_();
        this.classId = buf.m_130277_();
        this.style = MercenaryStyleData.decode(buf);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(ownerUUID);
        buf.m_130070_(classId);
        style.encode(buf);
    }

    /**
     * The store is passed to enqueueWork instead of running directly on the calling thread, and
     * DistExecutor limits it to the client dist.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> WardrobeManager.setRemoteStyle(ownerUUID, classId, style)));
        ctx.get().setPacketHandled(true);
    }
}
