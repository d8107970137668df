/*
 * Holds one ClassWardrobe per mercenary class id, filled by Gson from a JSON object whose keys are
 * class ids and whose field names match ClassWardrobe's fields. Reads go through find, which never
 * adds a record, and getStyleData flattens a record into a MercenaryStyleData. The three hair
 * setters create the record when needed and then rewrite the whole file. The item entries are set
 * only by Gson, so within this class they come only from the file as it was at the first load.
 */
package com.garretia.data;

import com.garretia.WardrobeMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The player's wardrobe for each mercenary class id, kept in one JSON file in the config folder.
 * The file is read when the storage is first used, and every setter writes it at once.
 */
public class WardrobeStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Created by the first getInstance, so the file is read once; edits made to it later are not
     * seen and are overwritten by the next save.
     */
    private static WardrobeStorage instance;

    private final Path file = FMLPaths.CONFIGDIR.get().resolve(WardrobeMod.MOD_ID + "-wardrobe.json");
    private final Map<String, ClassWardrobe> classes;

    /**
     * One class's record. A field missing from the file keeps the value given here, which matches
     * MercenaryStyleData.DEFAULT.
     */
    private static class ClassWardrobe {
        WardrobeSkinEntry activeSkin;
        WardrobeSkinEntry activeClothing;
        WardrobeSkinEntry activeHair;
        boolean armorHidden;
        int hairRgb = MercenaryStyleData.DEFAULT.hairRgb();
        float hairTexSat = MercenaryStyleData.DEFAULT.hairTexSat();
        boolean hairRainbow;
    }

    private WardrobeStorage() {
        this.classes = load();
    }

    public static WardrobeStorage getInstance() {
        if (instance == null) instance = new WardrobeStorage();
        return instance;
    }

    /**
     * A missing entry becomes id 0, and slim is taken from the skin entry alone, so a slim
     * clothing entry with no skin still yields false.
     */
    public MercenaryStyleData getStyleData(String classId) {
        ClassWardrobe w = find(classId);
        return new MercenaryStyleData(
                w.activeSkin != null ? w.activeSkin.contentId() : 0,
                w.activeSkin != null && w.activeSkin.slim(),
                w.activeClothing != null ? w.activeClothing.contentId() : 0,
                w.activeHair != null ? w.activeHair.contentId() : 0,
                w.armorHidden,
                w.hairRgb,
                w.hairTexSat,
                w.hairRainbow
        );
    }

    public WardrobeSkinEntry getActiveSkin(String classId) {
        return find(classId).activeSkin;
    }

    public WardrobeSkinEntry getActiveClothing(String classId) {
        return find(classId).activeClothing;
    }

    public WardrobeSkinEntry getActiveHair(String classId) {
        return find(classId).activeHair;
    }

    public void setHairRgb(String classId, int hairRgb) {
        // computeIfAbsent stores a new default record, unlike find, so the change is kept and
        // written out.
        classes.computeIfAbsent(classId, id -> new ClassWardrobe()).hairRgb = hairRgb;
        save();
    }

    public void setHairTexSat(String classId, float hairTexSat) {
        classes.computeIfAbsent(classId, id -> new ClassWardrobe()).hairTexSat = hairTexSat;
        save();
    }

    public void setHairRainbow(String classId, boolean hairRainbow) {
        classes.computeIfAbsent(classId, id -> new ClassWardrobe()).hairRainbow = hairRainbow;
        save();
    }

    /** A class with no record reads as a new, default one, which is not stored. */
    private ClassWardrobe find(String classId) {
        return classes.getOrDefault(classId, new ClassWardrobe());
    }

    private Map<String, ClassWardrobe> load() {
        if (!Files.exists(file)) return new HashMap<>();
        try (Reader reader = Files.newBufferedReader(file)) {
            Map<String, ClassWardrobe> read = GSON.fromJson(reader,
                    new TypeToken<Map<String, ClassWardrobe>>() { }.getType());
            // Gson yields null for an empty file, which becomes an empty map.
            return read != null ? read : new HashMap<>();
        } catch (IOException e) {
            // A read failure escapes the constructor, so instance stays null and the next
            // getInstance tries again.
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        try {
            // Creating the folder first lets the first save work when the config folder does not
            // exist yet.
            Files.createDirectories(file.getParent());
            // The whole map is written each time, replacing the file, so any change rewrites every
            // class's record.
            Files.writeString(file, GSON.toJson(classes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
