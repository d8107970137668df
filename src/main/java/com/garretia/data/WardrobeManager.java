package com.garretia.data;

import com.garretia.WardrobeMod;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/**
 * Client side: the styles synced for each owner's mercenary classes, the preview a screen shows on
 * its entity, and where wardrobe textures live.
 */
public class WardrobeManager {
    private static final Map<String, MercenaryStyleData> REMOTE_STYLES = new HashMap<>();
    private static final Map<MercenaryEntity, MercenaryStyleData> PREVIEW_STYLES = new HashMap<>();
    private static final Map<MercenaryEntity, ResourceLocation> PREVIEW_SKINS = new HashMap<>();
    private static final Map<MercenaryEntity, ResourceLocation> PREVIEW_CLOTHING = new HashMap<>();
    private static final Map<MercenaryEntity, ResourceLocation> PREVIEW_HAIR = new HashMap<>();
    private static final ResourceLocation EMPTY_TEXTURE =
            new ResourceLocation(WardrobeMod.MOD_ID, "textures/empty.png");

    public static void setRemoteStyle(UUID owner, String classId, MercenaryStyleData style) {
        REMOTE_STYLES.put(owner + "/" + classId, style);
    }

    /**
     * Null ends the entity's preview: its style and its three overrides.
     */
    public static void setPreviewStyle(MercenaryEntity entity, MercenaryStyleData style) {
        if (style != null) {
            PREVIEW_STYLES.put(entity, style);
            return;
        }
        PREVIEW_STYLES.remove(entity);
        PREVIEW_SKINS.remove(entity);
        PREVIEW_CLOTHING.remove(entity);
        PREVIEW_HAIR.remove(entity);
    }

    public static void setPreviewOverride(MercenaryEntity entity, ResourceLocation texture) {
        setOverride(PREVIEW_SKINS, entity, texture);
    }

    public static void setPreviewClothingOverride(MercenaryEntity entity, ResourceLocation texture) {
        setOverride(PREVIEW_CLOTHING, entity, texture);
    }

    public static void setPreviewHairOverride(MercenaryEntity entity, ResourceLocation texture) {
        setOverride(PREVIEW_HAIR, entity, texture);
    }

    private static void setOverride(Map<MercenaryEntity, ResourceLocation> overrides,
                                    MercenaryEntity entity, ResourceLocation texture) {
        if (texture != null) overrides.put(entity, texture);
        else overrides.remove(entity);
    }

    public static ResourceLocation getSkinTexture(int contentId, boolean slim) {
        return new ResourceLocation(WardrobeMod.MOD_ID, itemPath(contentId, slim));
    }

    /** One texture for each whole percent of texture saturation. */
    public static ResourceLocation getHairTexture(int contentId, boolean slim, float textureSaturation) {
        return new ResourceLocation(WardrobeMod.MOD_ID,
                itemPath(contentId, slim) + "_sat" + Math.round(textureSaturation * 100));
    }

    private static String itemPath(int contentId, boolean slim) {
        return "wardrobe/" + contentId + (slim ? "_slim" : "_wide");
    }

    public static ResourceLocation getEmptyTexture() {
        return EMPTY_TEXTURE;
    }

    /**
     * The clothing override, else the clothing of the preview style, else that of the style synced
     * for the entity's owner and class; null when that style has none.
     */
    public static ResourceLocation getMercenaryClothingTexture(MercenaryEntity entity) {
        ResourceLocation override = PREVIEW_CLOTHING.get(entity);
        if (override != null) return override;
        MercenaryStyleData style = PREVIEW_STYLES.getOrDefault(entity,
                REMOTE_STYLES.get(entity.getOwnerUUID() + "/" + entity.getClassId()));
        if (style == null || style.clothingId() == 0) return null;
        return getSkinTexture(style.clothingId(), style.skinSlim());
    }
}
