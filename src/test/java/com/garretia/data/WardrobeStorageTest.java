/*
 * Checks that WardrobeStorage keeps per-class wardrobe choices in config/garretia-wardrobe.json
 * across restarts, by building a fresh instance through its declared no-argument constructor and
 * reading it back. All tests use the real file under the working directory.
 */
package com.garretia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class WardrobeStorageTest {
    private static final Path FILE = Path.of("config", "garretia-wardrobe.json");

    /** A storage that reads the wardrobe file anew, as after a restart. */
    private static WardrobeStorage readAnew() throws Exception {
        Constructor<WardrobeStorage> constructor = WardrobeStorage.class.getDeclaredConstructor();
        // setAccessible lets the test call the constructor even when it is not public.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    void hairFieldsSetForAClassAreInTheFileAfterARestart() throws Exception {
        WardrobeStorage.getInstance().setHairRgb("mage", 0x7F3366CC);
        WardrobeStorage.getInstance().setHairTexSat("mage", 0.25f);
        WardrobeStorage.getInstance().setHairRainbow("mage", true);

        // Hair values land in the last three slots; the first five stay zero or false.
        assertEquals(new MercenaryStyleData(0, false, 0, 0, false, 0x7F3366CC, 0.25f, true),
                readAnew().getStyleData("mage"));
    }

    @Test
    void aClassWithNoRecordHasTheDefaultStyle() throws Exception {
        // An unknown class reads as DEFAULT, not null.
        assertEquals(MercenaryStyleData.DEFAULT, readAnew().getStyleData("nobody"));
    }

    @Test
    void entriesInTheFileComeBackFromTheGettersAndInTheStyle() throws Exception {
        // Creates the config folder if missing; writeString then replaces the whole file.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"rogue\": {\"activeSkin\": {\"contentId\": 3, \"slim\": true},"
                + " \"activeClothing\": {\"contentId\": 7, \"slim\": false},"
                + " \"activeHair\": {\"contentId\": 2, \"slim\": false}, \"armorHidden\": true}}");
        WardrobeStorage storage = readAnew();

        assertEquals(new WardrobeSkinEntry(3, true), storage.getActiveSkin("rogue"));
        assertEquals(new WardrobeSkinEntry(7, false), storage.getActiveClothing("rogue"));
        assertEquals(new WardrobeSkinEntry(2, false), storage.getActiveHair("rogue"));
        // Skin 3 slim, clothing 7, hair 2, armor hidden; missing hair fields read as -1, 1.0f,
        // false.
        assertEquals(new MercenaryStyleData(3, true, 7, 2, true, -1, 1.0f, false),
                storage.getStyleData("rogue"));
    }
}
