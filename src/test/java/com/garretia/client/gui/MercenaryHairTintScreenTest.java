/*
 * Drives MercenaryHairTintScreen only through the current screen's input methods, then checks
 * three things: the seven text boxes, the WardrobeStorage record after save, and what the renderer
 * draws. The setup first writes a wardrobe file giving clothing 7 to three classes, before
 * anything reads the storage singleton. It then installs the mod and its clothing layer once for
 * all tests. Each test opens a new screen over parent with a new preview entity, and tests that
 * need stored hair call store first. Save and cancel are both expected to return to parent.
 */
package com.garretia.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garretia.WardrobeMod;
import com.garretia.data.MercenaryStyleData;
import com.garretia.data.WardrobeManager;
import com.garretia.data.WardrobeStorage;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each test opens the picker as the game does, at 640x360, and uses it only through the mouse and
 * the keyboard. The coordinates are those listed in README.md.
 */
class MercenaryHairTintScreenTest {
    private static final Minecraft GAME = Minecraft.m_91087_();
    private static final UUID PLAYER = GAME.f_91074_.m_20148_();
    private static final LivingEntityRenderer<MercenaryEntity, PlayerModel<MercenaryEntity>> RENDERER =
            new LivingEntityRenderer<>(new PlayerModel<>(new ModelPart(), false));
    /**
     * Top-left corner of the hex box, as type expects.
     */
    private static final int HEX_X = 424;
    private static final int HEX_Y = 286;

    private final Screen parent = new Screen(Component.m_237113_("parent"));
    /** A class of its own for each test, with no stored record unless the test stores one. */
    private final String classId = UUID.randomUUID().toString();
    private MercenaryEntity preview;

    @BeforeAll
    static void startGame() throws Exception {
        // Runs before any test reaches WardrobeStorage.getInstance, which reads the file only
        // once; the name is the mod id plus -wardrobe.json, as WardrobeStorage builds it. Each
        // clothed class is used by a single test, so one test's save cannot change another's
        // record.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "garretia-wardrobe.json"), "{"
                + "\"clothed-12\": {\"activeClothing\": {\"contentId\": 7, \"slim\": false}},"
                + "\"clothed-15\": {\"activeClothing\": {\"contentId\": 7, \"slim\": false}},"
                + "\"clothed-16\": {\"activeClothing\": {\"contentId\": 7, \"slim\": false}}}");
        // Registers the packets and the AddLayers listener before the renderer is put in the map
        // and the event is posted.
        new WardrobeMod();
        GAME.m_91290_().renderers.put(MercenaryEntity.TYPE, RENDERER);
        FMLJavaModLoadingContext.get().getModEventBus()
                .post(new EntityRenderersEvent.AddLayers(GAME.m_91290_().renderers));
    }

    private void open(String classId) {
        // Kept in the field so tests can render the preview after the screen has closed.
        preview = new MercenaryEntity(PLAYER, classId);
        GAME.m_91152_(new MercenaryHairTintScreen(parent, classId, preview));
    }

    /**
     * Each setter rewrites the file, and the first one creates the class's record.
     */
    private void store(int hairRgb, float hairTexSat, boolean hairRainbow) {
        WardrobeStorage.getInstance().setHairRgb(classId, hairRgb);
        WardrobeStorage.getInstance().setHairTexSat(classId, hairTexSat);
        WardrobeStorage.getInstance().setHairRainbow(classId, hairRainbow);
    }

    private static MercenaryStyleData stored(String classId) {
        return WardrobeStorage.getInstance().getStyleData(classId);
    }

    /** The text of the boxes R, G, B, T, S, V and hex, in that order. */
    private static List<String> boxes() {
        // Indexes 3, 4 and 5 are texture saturation, saturation and value, and 6 is hex.
        return GAME.f_91080_.m_6702_().stream()
                .filter(EditBox.class::isInstance).map(box -> ((EditBox) box).m_94155_()).toList();
    }

    private static String hexBox() {
        return boxes().get(6);
    }

    private static void click(double x, double y) {
        GAME.f_91080_.m_6375_(x, y, 0);
    }

    /**
     * Press, one move event carrying the full delta from the start, then release at the end point.
     */
    private static void drag(double fromX, double fromY, double toX, double toY) {
        click(fromX, fromY);
        GAME.f_91080_.m_7979_(toX, toY, 0, toX - fromX, toY - fromY);
        GAME.f_91080_.m_6348_(toX, toY, 0);
    }

    /** Clicks the box whose top-left corner is at x, y, clears it and types the text. */
    private static void type(int x, int y, String text) {
        // The click lands 2 px inside the corner; the eight key 259 presses cover the longest text
        // typed here, the seven characters of #3366CC.
        click(x + 2, y + 2);
        for (int i = 0; i < 8; i++) GAME.f_91080_.m_7933_(259, 0, 0);
        text.chars().forEach(c -> GAME.f_91080_.m_5534_((char) c, 0));
    }

    private static void save() {
        // The save button; cancel is at 560, 325.
        click(500, 325);
    }

    /** What the clothing layer draws the mercenary with, or null when it draws nothing. */
    private static RenderType drawnClothing(MercenaryEntity mercenary) {
        // Only the first RenderType asked for is returned.
        List<RenderType> drawn = new ArrayList<>();
        GAME.m_91290_().m_114384_(mercenary, 0.0, 0.0, 0.0, 0.0f, 1.0f, new PoseStack(), type -> {
            drawn.add(type);
            return new BufferBuilder();
        }, 15728880);
        return drawn.isEmpty() ? null : drawn.get(0);
    }

    private static RenderType clothing7() {
        // Clothing 7, not slim, as the setup file gives the clothed classes.
        return RenderType.m_110458_(WardrobeManager.getSkinTexture(7, false));
    }

    @Test
    void opensOnTheStoredHairColourTextureSaturationAndRainbow() {
        store(0xFF336699, 0.4f, true);
        open(classId);
        // 0xFF336699 gives R 0x33 = 51, G 0x66 = 102 and B 0x99 = 153. V is 153/255 = 60% and S is
        // (153 - 51)/153 = 67%. The 0.4 shows as 40%, and the hex box leaves out the alpha byte.
        assertEquals(List.of("51", "102", "153", "40%", "67%", "60%", "336699"), boxes());

        save();
        // Saving without edits keeps the colour with its alpha, the texture saturation and the
        // rainbow flag as stored.
        assertEquals(new MercenaryStyleData(0, false, 0, 0, false, 0xFF336699, 0.4f, true), stored(classId));
    }

    @Test
    void clickingAndDraggingOnTheRingPicksTheHue() {
        store(0xFFFF0000, 1.0f, false);
        open(classId);

        // 74 px below (326, 148) is expected to give hue 90 (7FFF00), and a drag to 74 px left of
        // that point hue 180 (00FFFF).
        click(326, 222);
        assertEquals("7FFF00", hexBox());
        GAME.f_91080_.m_7979_(252, 148, 0, -74, -74);
        assertEquals("00FFFF", hexBox());
    }

    @Test
    void clickingAndDraggingInTheTrianglePicksSaturationAndValueAndStaysOnItsEdge() {
        store(0xFFFF0000, 1.0f, false);
        open(classId);

        // S 50% and V 67% match red, white and black in equal parts: RGB (2/3, 1/3, 1/3).
        click(326, 148);
        assertEquals(List.of("50%", "67%"), boxes().subList(4, 6));
        // A drag far past either side is expected to stop on the triangle's edge: full red on the
        // right, and S 0%, V 50% on the left.
        GAME.f_91080_.m_7979_(450, 148, 0, 124, 0);
        assertEquals(List.of("100%", "100%", "FF0000"), boxes().subList(4, 7));
        GAME.f_91080_.m_7979_(200, 148, 0, -250, 0);
        assertEquals(List.of("0%", "50%"), boxes().subList(4, 6));
    }

    @Test
    void clickingAPresetPicksItsColour() {
        open(classId);
        // Column 5 of row 2 in 14 px steps from (420, 56), 6 px into the cell; index 29 = 2 × 12 +
        // 5, so the test takes twelve presets to a row.
        click(420 + 5 * 14 + 6, 56 + 2 * 14 + 6);
        assertEquals(String.format("%06X", MercenaryHairTintScreen.PRESET_COLORS[29]), hexBox());
    }

    @Test
    void theRedGreenAndBlueSlidersSetTheirChannels() {
        open(classId);
        // The left end of the red slider gives 0, 44 px along the green slider gives 128, and the
        // blue slider clicked at 354 gives 255.
        click(262, 252);
        click(262 + 44, 270);
        click(354, 288);
        assertEquals(List.of("0", "128", "255"), boxes().subList(0, 3));
        assertEquals("0080FF", hexBox());
    }

    @Test
    void theSaturationAndValueSlidersSetThem() {
        store(0xFFFF0000, 1.0f, false);
        open(classId);
        // From FF0000, 44 px along the saturation slider halves S, giving FF7F7F; the value
        // slider's left end then gives black, while S stays 50%.
        click(424 + 44, 252);
        assertEquals("FF7F7F", hexBox());
        click(424, 270);
        assertEquals(List.of("0", "0", "0", "100%", "50%", "0%", "000000"), boxes());
    }

    @Test
    void theTextureSaturationSliderSetsIt() {
        open(classId);
        // 22 px along is a quarter, 25%.
        click(424 + 22, 234);
        assertEquals("25%", boxes().get(3));
    }

    @Test
    void typingRedGreenAndBlueSetsTheColour() {
        open(classId);
        type(358, 250, "51");
        type(358, 268, "102");
        type(358, 286, "204");
        // 51, 102, 204 is hex 3366CC, with V = 204/255 = 80% and S = (204 - 51)/204 = 75%; texture
        // saturation stays at 100%.
        assertEquals(List.of("51", "102", "204", "100%", "75%", "80%", "3366CC"), boxes());
    }

    @Test
    void typingPercentagesSetsSaturationValueAndTextureSaturation() {
        store(0xFFFF0000, 1.0f, false);
        open(classId);
        // The percent sign is optional: V 40% of 255 gives R 102, and S 50% puts G and B at half
        // that, 51; the texture saturation of 30 is saved as 0.3.
        type(520, 250, "50%");
        type(520, 268, "40");
        type(520, 232, "30");
        assertEquals(List.of("102", "51", "51"), boxes().subList(0, 3));

        save();
        assertEquals(0.3f, stored(classId).hairTexSat());
    }

    @Test
    void typingAHexColourSetsIt() {
        open(classId);
        // The leading # is accepted and stays in the box as typed.
        type(HEX_X, HEX_Y, "#3366CC");
        assertEquals(List.of("51", "102", "204", "100%", "75%", "80%", "#3366CC"), boxes());
    }

    @Test
    void theSheepTogglesRainbowHair() {
        open(classId);
        click(212, 74);
        save();
        assertEquals(true, stored(classId).hairRainbow());
    }

    @Test
    void theClothingToggleHidesAndShowsTheClothingOnThePreview() {
        // clothed-12 has clothing 7 in the file; turning it off draws the empty texture, not
        // nothing.
        open("clothed-12");
        assertEquals(clothing7(), drawnClothing(preview));
        click(70, 54);
        assertEquals(RenderType.m_110458_(WardrobeManager.getEmptyTexture()), drawnClothing(preview));
        click(70, 54);
        assertEquals(clothing7(), drawnClothing(preview));
    }

    /** The rotation the preview model is drawn with in one frame. */
    private static Quaternionf drawnRotation() {
        // Each rotation call overwrites the slot, so the frame's last rotation is returned.
        Quaternionf[] rotation = new Quaternionf[1];
        PoseStack pose = new PoseStack() {
            @Override
            public void m_252781_(Quaternionf turn) {
                rotation[0] = new Quaternionf(turn);
            }
        };
        GAME.f_91080_.m_88315_(new GuiGraphics() {
            @Override
            public PoseStack m_280168_() {
                return pose;
            }
        }, 0, 0, 0.0f);
        return rotation[0];
    }

    @Test
    void draggingThePreviewTurnsItAndResetRotationTurnsItBack() {
        open(classId);
        // A drag 20 px right and 10 px down is expected to turn the model 30 degrees about Y and
        // -15 degrees about X after the half turn about Z; 0.017453292 converts degrees to
        // radians.
        drag(100, 100, 120, 110);
        float radians = 0.017453292f;
        assertEquals(new Quaternionf().rotateZ((float) Math.PI).rotateX(-15 * radians).rotateY(30 * radians),
                drawnRotation());

        // The Reset Rotation button.
        click(212, 54);
        assertEquals(new Quaternionf().rotateZ((float) Math.PI).rotateX(0.0f).rotateY(0.0f), drawnRotation());
    }

    @Test
    void resetGivesWhiteFullTextureSaturationAndNoRainbow() {
        store(0xFFFF0000, 0.3f, true);
        open(classId);
        // The reset button.
        click(570, 30);
        assertEquals(List.of("255", "255", "255", "100%", "0%", "100%", "FFFFFF"), boxes());

        save();
        assertEquals(new MercenaryStyleData(0, false, 0, 0, false, 0xFFFFFFFF, 1.0f, false), stored(classId));
    }

    @Test
    void saveStoresTheHairSyncsItToTheWorldAndGoesBack() {
        // No style has been synced for this owner and class yet, so the placed mercenary draws no
        // clothing.
        MercenaryEntity placed = new MercenaryEntity(PLAYER, "clothed-15");
        assertNull(drawnClothing(placed));
        open("clothed-15");
        type(HEX_X, HEX_Y, "3366CC");
        save();

        assertSame(parent, GAME.f_91080_);
        // The record keeps clothing 7 from the file and takes the typed colour; the placed entity
        // then draws clothing 7, so save also synced the style.
        assertEquals(new MercenaryStyleData(0, false, 7, 0, false, 0x003366CC, 1.0f, false), stored("clothed-15"));
        assertEquals(clothing7(), drawnClothing(placed));
    }

    @Test
    void cancelStoresNothingEndsThePreviewAndGoesBack() {
        open("clothed-16");
        type(HEX_X, HEX_Y, "3366CC");
        click(560, 325);

        assertSame(parent, GAME.f_91080_);
        // -1 is the hairRgb of a record with no such field, so the typed colour was never stored.
        assertEquals(-1, stored("clothed-16").hairRgb());
        // The preview's style has ended and nothing is synced for clothed-16, so the layer draws
        // nothing.
        assertNull(drawnClothing(preview));
    }

    @Test
    void drawingAFrameTurnsThePreviewToFaceTheViewerAndLeavesItAsItWas() {
        List<List<Float>> seen = new ArrayList<>();
        // This extra layer records five angle values of the entity as they stand while the frame
        // is drawn.
        RENDERER.m_115326_(new RenderLayer<>(RENDERER) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                MercenaryEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                seen.add(List.of(entity.f_20883_, entity.m_146908_(), entity.m_146909_(),
                        entity.f_20885_, entity.f_20886_));
            }
        });
        open(classId);
        preview.f_20883_ = 10.0f;
        preview.m_146922_(20.0f);
        preview.m_146926_(30.0f);
        preview.f_20885_ = 40.0f;
        preview.f_20886_ = 50.0f;

        GAME.f_91080_.m_88315_(new GuiGraphics(), 410, 236, 0.0f);
        // During drawing the five values are expected to read 180, 180, 0, 180, 180, and after the
        // frame to be back at 10 through 50.
        assertEquals(List.of(List.of(180.0f, 180.0f, 0.0f, 180.0f, 180.0f)), seen);
        assertEquals(List.of(10.0f, 20.0f, 30.0f, 40.0f, 50.0f), List.of(preview.f_20883_,
                preview.m_146908_(), preview.m_146909_(), preview.f_20885_, preview.f_20886_));
    }

    @Test
    void aGreyKeepsTheHueInItsAlphaByte() {
        // Alpha byte 125 holds a grey's hue out of 250: 125 is 180 degrees. Raising S to full at
        // 516, past the slider's end, therefore gives 008080.
        store((125 << 24) | 0x808080, 1.0f, false);
        open(classId);
        assertEquals(List.of("128", "128", "128", "100%", "0%", "50%", "808080"), boxes());
        click(516, 252);
        assertEquals("008080", hexBox());

        // The ring gives hue 90 and (426, 146) gives white; saving stores 90 / 360 × 250 = 62.5 as
        // 62 in the alpha byte.
        click(326, 222);
        click(426, 146);
        assertEquals("FFFFFF", hexBox());
        save();
        assertEquals(62 << 24 | 0xFFFFFF, stored(classId).hairRgb());
        open(classId);
        click(516, 252);
        // 62 / 250 × 360 = 89.3 degrees, so red is (120 - 89.3) / 60 × 255 = 130, hex 82.
        assertEquals("82FF00", hexBox()); // hue 62 / 250
    }

    @Test
    void typedAndDraggedValuesAreClamped() {
        open(classId);
        // The boxes keep the typed text while the colour is clamped: 300 to 255 and -20 to 0,
        // giving FF0000.
        type(358, 250, "300");
        type(358, 268, "-20");
        type(358, 286, "0");
        assertEquals(List.of("300", "-20", "0"), boxes().subList(0, 3));
        assertEquals("FF0000", hexBox());

        // S below 0 clamps to 0, which turns full-value red into white.
        type(520, 250, "-50%");
        assertEquals("FFFFFF", hexBox());

        // Dragging the red slider far left clamps R to 0, leaving 00FFFF; dragging texture
        // saturation far right stops at 100%.
        drag(300, 252, 100, 252);
        assertEquals("00FFFF", hexBox());
        drag(430, 234, 600, 234);
        assertEquals("100%", boxes().get(3));
    }

    @Test
    void incompleteInputIsIgnored() {
        store(0xFF000000, 1.0f, false);
        open(classId);
        // Five hex digits, and letters in a number box, change nothing: the colour stays the
        // stored black, and only the typed boxes show their text.
        type(HEX_X, HEX_Y, "3366C");
        type(358, 250, "ab");
        assertEquals(List.of("ab", "0", "0", "100%", "0%", "0%", "3366C"), boxes());
    }
}
