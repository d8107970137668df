// Stand-in for the host mod: a mercenary, owned by a player and of one mercenary class.
package com.robertx22.mine_and_slash.database.data.mercenary.entity;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class MercenaryEntity extends LivingEntity {
    /** The mercenary's entity type, as the host mod registers it. */
    public static final EntityType<MercenaryEntity> TYPE = new EntityType<>();
    private final UUID ownerUUID;
    private final String classId;

    public MercenaryEntity(UUID ownerUUID, String classId) {
        super(TYPE);
        this.ownerUUID = ownerUUID;
        this.classId = classId;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public String getClassId() {
        return classId;
    }
}
