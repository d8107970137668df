/*
 * Shows a color picker dialog for one mercenary class's hair tint, with a live, rotatable 3D
 * preview of a mercenary entity on the left and a hue ring, saturation/value triangle, 144 preset
 * swatches, sliders and text boxes on the right. The editing paths (ring, triangle, swatches,
 * sliders, typed RGB, percent or hex text) write the shared currentRgb, hue, sat, val and
 * textureSaturation fields, refresh the other inputs through syncInputs or targeted box writes,
 * and push an unsaved style onto the preview entity through updatePreviewStyle. No editing path
 * writes to WardrobeStorage or sends a packet; only Save stores the three hair values, sends the
 * resulting style in a C2SSyncStylePacket and closes, while Save and Cancel both leave through
 * m_7379_. The dialog geometry is recomputed from the screen size in init, render, click and drag
 * handlers with the same formulas, so a layout change must be made in all four places.
 */
package com.garretia.client.gui;

import com.garretia.data.MercenaryStyleData;
import com.garretia.data.WardrobeManager;
import com.garretia.data.WardrobeSkinEntry;
import com.garretia.data.WardrobeStorage;
import com.garretia.network.C2SSyncStylePacket;
import com.garretia.network.WardrobeNetwork;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class MercenaryHairTintScreen extends Screen {
    /**
     * Screen reopened by m_7379_ on close, whether the dialog was saved or cancelled.
     */
    private final Screen parent;
    /**
     * Key passed to every WardrobeStorage lookup and setter and to the sync packet, so all reads
     * and writes target the same class's style.
     */
    private final String selectedClass;
    /**
     * Entity drawn in the left column and given the temporary style; it may be null, in which case
     * preview updates and 3D drawing are skipped.
     */
    private final MercenaryEntity previewEntity;


    /**
     * Character map for the skin-toggle icon; each letter picks a fixed color in
     * renderSteveHead10x10, and with 10 characters per row and a 3-pixel offset the icon fills a
     * 16-pixel button with equal margins.
     */
    public static final String[] STEVE_HEAD_10X10 = {
            "##########",
            "#HHHHHHHH#",
            "#HHHHHHHH#",
            "#HSSSSSSH#",
            "#SSSSSSSS#",
            "#SWBSSBWS#",
            "#SSSNISSS#",
            "#SSMMMMSS#",
            "#SSSSSSSS#",
            "##########"
    };

    /**
     * Draws one screen pixel per character, row r at y + r and column c at x + c; any character
     * not in the switch is skipped and leaves that pixel undrawn.
     */
    public static void renderSteveHead10x10(GuiGraphics graphics, int x, int y) {
        for (int r = 0; r < STEVE_HEAD_10X10.length; r++) {
            String row = STEVE_HEAD_10X10[r];
            for (int c = 0; c < row.length(); c++) {
                char ch = row.charAt(c);
                int color;
                switch (ch) {
                    case 'H': color = 0xff332411; break; // hair
                    case 'S': color = 0xffb3795e; break; // skin
                    case 'W': color = 0xffffffff; break; // eye white
                    case 'B': color = 0xff523d89; break; // eye pupil
                    case 'N': // nose
                    case 'I': color = 0xff6a4030; break; // nose
                    case 'M': color = 0xff492510; break; // mouth
                    case '#': color = 0xff2a1a0c; break; // outline
                    default: continue;
                }
                graphics.m_280509_(x + c, y + r, x + c + 1, y + r + 1, color);
            }
        }
    }

    /**
     * Six-by-six character map for the rainbow toggle icon; 'W' cells take the wool color chosen
     * per frame in renderSheepFace.
     */
    public static final String[] SHEEP_FACE_6X6 = {
            "WWWWWW",
            "SSSSSS",
            "BESSEB",
            "SSSSSS",
            "WSPPSW",
            "WSPPSW"
    };

    /**
     * Scales each character to a pixelSize square, so the 6×6 map at pixelSize 2 covers 12 pixels.
     * With rainbow on, the wool hue cycles once every 3000 ms: 1500 ms into a cycle the hue is
     * 0.5, with saturation 0.85 and full value; the HSV result has no alpha byte, hence the OR
     * with 0xFF000000.
     */
    public static void renderSheepFace(GuiGraphics graphics, int x, int y, int pixelSize, boolean rainbow) {
        int woolColor = rainbow ? (0xFF000000 | Mth.m_14169_((System.currentTimeMillis() % 3000L) / 3000.0f, 0.85f, 1.0f)) : 0xffd0d0d0;
        for (int r = 0; r < SHEEP_FACE_6X6.length; r++) {
            String row = SHEEP_FACE_6X6[r];
            for (int c = 0; c < row.length(); c++) {
                char ch = row.charAt(c);
                int color;
                switch (ch) {
                    case 'W': color = woolColor; break; // bright wool
                    case 'S': color = 0xffb4937c; break; // face skin
                    case 'B': color = 0xff000000; break; // eye pupil
                    case 'E': color = 0xffffffff; break; // eye white
                    case 'P': color = 0xffffb5b6; break; // blush pink
                    default: continue;
                }
                graphics.m_280509_(x + c * pixelSize, y + r * pixelSize, x + (c + 1) * pixelSize, y + (r + 1) * pixelSize, color);
            }
        }
    }

    /**
     * Swatch colors as 24-bit RGB with no alpha byte. The 144 entries fill twelve rows of twelve
     * in the grid drawn by render and hit-tested by m_6375_, whose 168-pixel square is exactly 12
     * cells at a 14-pixel pitch; a changed count must keep that index mapping in mind.
     */
    public static final int[] PRESET_COLORS = {
            920846, 1710103, 2694680, 2234645, 3942429, 5388070, 4730657, 7096884,
            8938053, 8016952, 10977374, 10319443, 12952189, 14928294, 3420464, 4604480, 6051153, 7629925, 9471613,
            11379865, 13419705, 3618360, 5789271, 8882058, 5133401, 7436931, 4144947, 6645331, 8816496, 4211785,
            4336673, 5519659, 7360059, 9332303, 11305833, 13346184, 15124651, 5914146, 7820077, 9792315, 11896910,
            13937005, 7624512, 11044971, 9922107, 15454888, 4794400, 6305318, 8341810, 10378815, 12416851, 9192228,
            11294511, 6565671, 8536115, 10244158, 8211763, 9987398, 12024924, 4464675, 5974574, 7944252, 9914959,
            4136745, 5580341, 6958912, 11435139, 4007473, 6241356, 8279145, 4465960, 7223096, 16777215, 15067115,
            10265519, 4937059, 14742270, 9684477, 3718648, 2450411, 1920728, 3621201, 1976635, 724761, 13761253,
            7268279, 440020, 1357990, 11006928, 8702998, 1096065, 366185, 6660877, 5078031, 1332013, 413243, 15984895,
            14202110, 12616956, 11032055, 8141549, 9647082, 7020968, 12592851, 8788367, 5774471, 3868516, 2034222,
            16574451, 16020150, 16361684, 15485081, 14362487, 16622767, 14753096, 15680580, 14427686, 10033947, 8330525,
            4131598, 16710083, 16707722, 16638023, 15381256, 16096779, 16772565, 16701354, 16486972, 16347926, 15357964,
            12730636, 8138002, 15793652, 6583435, 3359061, 889992, 1138265, 1265226, 12458077, 2953272, 11817737,
            7877903, 1579035, 0
    };

    /**
     * Working color: the low 24 bits are RGB and the top byte holds the hue as (hue % 1) × 250,
     * truncated. Because that product never reaches 250, the constructor treats a top byte below
     * 250 as a stored hue; hue 0.5 is stored as 125 and read back as 125 / 250 = 0.5. This lets
     * gray colors, whose RGB yields no hue, keep the hue the user picked.
     */
    private int currentRgb;
    /**
     * Fraction from 0 to 1 sent with the hair style and used to fetch the preview hair texture;
     * every writer clamps it to that range.
     */
    private float textureSaturation;
    private boolean isRainbow;
    /**
     * Preview-only toggles: they change which textures updatePreviewStyle hands to the entity but
     * are never stored or sent.
     */
    private boolean showSkin = true;
    private boolean showClothes = true;

    // Rotation and Dragging of preview
    private float previewYaw = 0.0f;
    private float previewPitch = 0.0f;
    /**
     * Set only by a press inside the preview area; while set, m_7979_ turns mouse movement into
     * rotation and handles nothing else.
     */
    private boolean isDraggingPreview = false;
    /**
     * Last drag position, so each drag event rotates by the change since the previous event rather
     * than since the press.
     */
    private double lastMouseX;
    private double lastMouseY;

    // HSV values
    private float hue = 0.0f;
    /**
     * sat and val stay within 0 to 1; hue stays in [0, 1) and is recomputed from RGB only when the
     * color has a channel spread above 0.001.
     */
    private float sat = 0.0f;
    private float val = 1.0f;

    // Draggers for picker sliders
    private boolean isDraggingRing = false;
    /**
     * At most one of these is set per press, by m_6375_, and all are cleared together in m_6348_.
     */
    private boolean isDraggingTriangle = false;
    private boolean isDraggingTexSat = false;
    private boolean isDraggingR = false;
    private boolean isDraggingG = false;
    private boolean isDraggingB = false;
    private boolean isDraggingS = false;
    private boolean isDraggingV = false;

    // Edit Boxes
    private EditBox texSatBox;
    private EditBox redBox;
    private EditBox greenBox;
    private EditBox blueBox;
    private EditBox satBox;
    private EditBox valBox;
    private EditBox hexBox;

    /**
     * Re-entry guard: writing text into an EditBox fires the change callback registered in init,
     * so programmatic writes set this flag and each on...Changed handler returns at once while it
     * is true.
     */
    private boolean updatingInputs = false;

    /**
     * Starts from the stored style for the class; hue is first taken from the top byte and then
     * overwritten by updateHsvFromRgb only if the color has a hue of its own.
     */
    public MercenaryHairTintScreen(Screen parent, String selectedClass, MercenaryEntity previewEntity) {
        super(Component.m_237113_("Hair Color Picker"));
        this.parent = parent;
        this.selectedClass = selectedClass;
        this.previewEntity = previewEntity;
        
        MercenaryStyleData style = WardrobeStorage.getInstance().getStyleData(selectedClass);
        this.currentRgb = style.hairRgb();
        this.textureSaturation = style.hairTexSat();
        this.isRainbow = style.hairRainbow();
        
        int alpha = (currentRgb >> 24) & 0xFF;
        // A top byte of 250 or more, such as 0xFF in opaque white, carries no stored hue, so hue
        // stays at 0.
        if (alpha < 250) {
            this.hue = alpha / 250.0f;
        }
        
        updateHsvFromRgb();
    }

    /**
     * Converts the low 24 bits of currentRgb to the HSV fields: val is the largest channel and sat
     * the spread divided by it. Hue is left untouched when the spread is at most 0.001, as for
     * grays, which is what keeps the hue stored in the top byte. For 0xFF8000: max 1, min 0, delta
     * 1, red branch (0.502 − 0) / 1 / 6 ≈ 0.084, sat 1, val 1.
     */
    private void updateHsvFromRgb() {
        int r = (currentRgb >> 16) & 0xFF;
        int g = (currentRgb >> 8) & 0xFF;
        int b = currentRgb & 0xFF;

        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;

        val = max;
        sat = max == 0.0f ? 0.0f : delta / max;

        if (delta > 0.001f) {
            if (max == rf) {
                // When red is largest and blue exceeds green the result is negative; r 1, g 0, b
                // 0.5 gives −0.5 / 6 ≈ −0.083, which the next line lifts to about 0.917.
                hue = ((gf - bf) / delta) % 6.0f / 6.0f;
            } else if (max == gf) {
                hue = ((bf - rf) / delta + 2.0f) / 6.0f;
            } else {
                hue = ((rf - gf) / delta + 4.0f) / 6.0f;
            }
            if (hue < 0) hue += 1.0f;
            // Maps a result of exactly 1.0 back to 0 so hue stays in [0, 1).
            hue = hue % 1.0f;
        }
    }

    /**
     * Recomputes the color after a ring, triangle or S/V slider change, re-encodes the hue into
     * the top byte, then refreshes every text box and the preview; callers set hue, sat or val
     * before calling.
     */
    private void updateRgbFromHsv() {
        int rgb = Mth.m_14169_(hue % 1.0f, sat, val);
        int hueAlpha = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
        this.currentRgb = (hueAlpha << 24) | (rgb & 0xFFFFFF);
        syncInputs();
        updatePreviewStyle();
    }

    /**
     * Builds a style from the stored one for the class but with the unsaved hair color, texture
     * saturation and rainbow flag, so the preview shows edits without writing to WardrobeStorage.
     * It then sets three texture overrides: skin and clothing get the active entry's texture when
     * visible, null when the class has no active entry, and the empty texture when hidden; hair
     * has no toggle and is fetched at the current texture saturation.
     */
    private void updatePreviewStyle() {
        if (previewEntity != null) {
            MercenaryStyleData base = WardrobeStorage.getInstance().getStyleData(selectedClass);
            MercenaryStyleData previewStyle = new MercenaryStyleData(
                    base.skinId(),
                    base.skinSlim(),
                    base.clothingId(),
                    base.hairId(),
                    true,
                    currentRgb,
                    textureSaturation,
                    isRainbow
            );
            WardrobeManager.setPreviewStyle(previewEntity, previewStyle);

            // Sync skin visibility toggle
            WardrobeSkinEntry baseSkin = WardrobeStorage.getInstance().getActiveSkin(selectedClass);
            WardrobeManager.setPreviewOverride(previewEntity, 
                    showSkin ? (baseSkin != null ? WardrobeManager.getSkinTexture(baseSkin.contentId(), baseSkin.slim()) : null) 
                             : WardrobeManager.getEmptyTexture());

            // Sync clothing visibility toggle
            WardrobeSkinEntry clothSkin = WardrobeStorage.getInstance().getActiveClothing(selectedClass);
            WardrobeManager.setPreviewClothingOverride(previewEntity, 
                    showClothes ? (clothSkin != null ? WardrobeManager.getSkinTexture(clothSkin.contentId(), clothSkin.slim()) : null) 
                                : WardrobeManager.getEmptyTexture());

            // Sync hair texture at the current texture saturation
            WardrobeSkinEntry hairSkin = WardrobeStorage.getInstance().getActiveHair(selectedClass);
            WardrobeManager.setPreviewHairOverride(previewEntity,
                    hairSkin != null ? WardrobeManager.getHairTexture(hairSkin.contentId(), hairSkin.slim(), textureSaturation) : null);
        }
    }

    /**
     * Builds every widget for the current screen size; widgets are cleared first so a repeated
     * init does not stack duplicates.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_(); // Clear widgets

        // The dialog is at most 580×320 and otherwise leaves a 10-pixel margin; a 480×300 screen
        // gives a 460×280 dialog at (10, 10). The same four lines appear in render, m_6375_ and
        // m_7979_.
        int dialogW = Math.min(this.f_96543_ - 20, 580);
        int dialogH = Math.min(this.f_96544_ - 20, 320);
        int startX = (this.f_96543_ - dialogW) / 2;
        int startY = (this.f_96544_ - dialogH) / 2;

        // Left Column Dimensions
        int leftBoxX = startX + 8;
        int leftBoxY = startY + 24;
        int leftBoxW = 190;

        // Skin Toggle (Slightly lowered below title)
        int toggleY = leftBoxY + 4;
        // Each toggle is an IconButton subclass whose draw method replaces the normal button look
        // with a custom icon; the click lambda flips the flag, refreshes the preview and rewrites
        // the tooltip so its text follows the state.
        Button skinToggle = new IconButton(
                leftBoxX + 6, toggleY,
                16, 16,
                Component.m_237119_(),
                b -> {
                    showSkin = !showSkin;
                    updatePreviewStyle();
                    b.m_257544_(Tooltip.m_257550_(Component.m_237113_(showSkin ? "Skin: Visible" : "Skin: Hidden")));
                }
        ) {
            @Override
            public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                // The 10×10 head is offset by 3 to center it in the 16-pixel button, and a
                // translucent dark square is laid over it while skin is hidden.
                int sx = this.m_252754_() + 3;
                int sy = this.m_252907_() + 3;
                renderSteveHead10x10(graphics, sx, sy);
                if (!showSkin) {
                    graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 16, this.m_252907_() + 16, 0x8818181C);
                }
            }
        };
        // The initial tooltip must match the current flag, since the lambda only rewrites it on
        // click.
        skinToggle.m_257544_(Tooltip.m_257550_(Component.m_237113_(showSkin ? "Skin: Visible" : "Skin: Hidden")));
        this.m_142416_(skinToggle);

        // Clothing Toggle (Slightly lowered below title)
        Button clothToggle = new IconButton(
                leftBoxX + 26, toggleY,
                16, 16,
                Component.m_237119_(),
                b -> {
                    showClothes = !showClothes;
                    updatePreviewStyle();
                    b.m_257544_(Tooltip.m_257550_(Component.m_237113_(showClothes ? "Clothing: Visible" : "Clothing: Hidden")));
                }
        ) {
            @Override
            public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                if (!showClothes) {
                    // The item icon is drawn with a darkened shader color, which is reset to white
                    // right after so later draws are not tinted.
                    RenderSystem.setShaderColor(0.35f, 0.35f, 0.35f, 0.9f);
                    graphics.m_280480_(new ItemStack(Items.f_42408_), this.m_252754_(), this.m_252907_());
                    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                    graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 16, this.m_252907_() + 16, 0x8818181C);
                } else {
                    graphics.m_280480_(new ItemStack(Items.f_42408_), this.m_252754_(), this.m_252907_());
                }
            }
        };
        clothToggle.m_257544_(Tooltip.m_257550_(Component.m_237113_(showClothes ? "Clothing: Visible" : "Clothing: Hidden")));
        this.m_142416_(clothToggle);

        // Reset Preview Rotation Button (similar to SkinHistory layout, at top right)
        Button resetRotBtn = new IconButton(
                leftBoxX + leftBoxW - 22, toggleY,
                16, 16,
                Component.m_237119_(),
                b -> {
                    // Only resets the angles; render3DPreview reads these fields every frame, so
                    // the next frame shows the front view.
                    previewYaw = 0.0f;
                    previewPitch = 0.0f;
                }
        ) {
            @Override
            public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                int x = this.m_252754_();
                int y = this.m_252907_();
                // Hover brightens the 'W' cells of the shared refresh icon; '#' cells stay black
                // and other characters are not drawn.
                int iconColor = this.f_93622_ ? 0xFFFFFFA0 : 0xFFFFFFFF;
                for (int r = 0; r < MercenarySkinHistoryScreen.REFRESH_ICON.length; r++) {
                    String row = MercenarySkinHistoryScreen.REFRESH_ICON[r];
                    for (int c = 0; c < row.length(); c++) {
                        char ch = row.charAt(c);
                        if (ch == '#') {
                            graphics.m_280509_(x + c, y + r, x + c + 1, y + r + 1, 0xFF000000);
                        } else if (ch == 'W') {
                            graphics.m_280509_(x + c, y + r, x + c + 1, y + r + 1, iconColor);
                        }
                    }
                }
            }
        };
        resetRotBtn.m_257544_(Tooltip.m_257550_(Component.m_237113_("Reset Rotation")));
        this.m_142416_(resetRotBtn);

        // Rainbow Toggle Button directly under Reset Rotation
        Button rainbowSheepBtn = new IconButton(
                leftBoxX + leftBoxW - 22, toggleY + 20,
                16, 16,
                Component.m_237119_(),
                b -> {
                    isRainbow = !isRainbow;
                    updatePreviewStyle();
                    b.m_257544_(Tooltip.m_257550_(Component.m_237113_("Rainbow: " + (isRainbow ? "ON" : "OFF"))));
                }
        ) {
            @Override
            public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                int x = this.m_252754_();
                int y = this.m_252907_();
                int rainbowColor = 0xFF000000 | Mth.m_14169_((System.currentTimeMillis() % 3000L) / 3000.0f, 0.85f, 1.0f);
                // While rainbow is on the border follows the same 3000 ms hue cycle as the wool;
                // otherwise it is a fixed color that lightens on hover. Four 1-pixel strips
                // outline the 16-pixel square and the 12-pixel face sits 2 pixels in.
                int borderColor = isRainbow ? rainbowColor : (this.f_93622_ ? 0xFF888899 : 0xFF353540);
                graphics.m_280509_(x, y, x + 16, y + 1, borderColor);
                graphics.m_280509_(x, y + 15, x + 16, y + 16, borderColor);
                graphics.m_280509_(x, y + 1, x + 1, y + 15, borderColor);
                graphics.m_280509_(x + 15, y + 1, x + 16, y + 15, borderColor);
                renderSheepFace(graphics, x + 2, y + 2, 2, isRainbow);
            }
        };
        rainbowSheepBtn.m_257544_(Tooltip.m_257550_(Component.m_237113_("Rainbow: " + (isRainbow ? "ON" : "OFF"))));
        this.m_142416_(rainbowSheepBtn);

        // Right Column Controls coordinates
        int rightBoxX = startX + 206;
        int rightBoxY = startY + 24;

        // RESET Button at top-right
        Button resetBtn = Button.m_253074_(Component.m_237113_("Reset"), b -> {
            // Resets to opaque white at full texture saturation with rainbow off. The top byte
            // 0xFF is not a hue encoding, so hue is zeroed by hand; white has no channel spread,
            // so updateHsvFromRgb leaves hue at 0 and sets sat 0 and val 1.
            this.currentRgb = 0xFFFFFFFF;
            this.textureSaturation = 1.0f;
            this.isRainbow = false;
            this.hue = 0.0f;
            updateHsvFromRgb();
            syncInputs();
            updatePreviewStyle();
        })
        .m_252987_(startX + dialogW - 52, startY + 5, 44, 14)
        .m_253136_();
        this.m_142416_(resetBtn);

        // Value Boxes coordinates (4 rows)
        int inputY0 = rightBoxY + 188; // T
        int inputY1 = rightBoxY + 206; // S / R
        int inputY2 = rightBoxY + 224; // V / G
        int inputY3 = rightBoxY + 242; // B

        // 1. Red [R]
        this.redBox = new EditBox(this.f_96547_, rightBoxX + 100 + 22, inputY1, 30, 12, Component.m_237113_("R"));
        this.redBox.m_94151_(val -> onRgbBoxChanged());
        this.m_142416_(this.redBox);

        // 2. Green [G]
        this.greenBox = new EditBox(this.f_96547_, rightBoxX + 100 + 22, inputY2, 30, 12, Component.m_237113_("G"));
        this.greenBox.m_94151_(val -> onRgbBoxChanged());
        this.m_142416_(this.greenBox);

        // 3. Blue [B]
        this.blueBox = new EditBox(this.f_96547_, rightBoxX + 100 + 22, inputY3, 30, 12, Component.m_237113_("B"));
        this.blueBox.m_94151_(val -> onRgbBoxChanged());
        this.m_142416_(this.blueBox);

        // 0. Texture Saturation [T]
        this.texSatBox = new EditBox(this.f_96547_, rightBoxX + 284, inputY0, 36, 12, Component.m_237113_("TexSat"));
        this.texSatBox.m_94151_(val -> onTexSatBoxChanged());
        this.m_142416_(this.texSatBox);

        // 1. Saturation [S]
        this.satBox = new EditBox(this.f_96547_, rightBoxX + 284, inputY1, 36, 12, Component.m_237113_("S"));
        this.satBox.m_94151_(val -> onSatValBoxChanged());
        this.m_142416_(this.satBox);

        // 2. Value [V]
        this.valBox = new EditBox(this.f_96547_, rightBoxX + 284, inputY2, 36, 12, Component.m_237113_("V"));
        this.valBox.m_94151_(val -> onSatValBoxChanged());
        this.m_142416_(this.valBox);

        // 3. Hex string [HEX]
        this.hexBox = new EditBox(this.f_96547_, rightBoxX + 188, inputY3, 65, 12, Component.m_237113_("HEX"));
        this.hexBox.m_94151_(val -> onHexBoxChanged());
        this.m_142416_(this.hexBox);

        // Filled only after every box exists, because syncInputs skips boxes that are still null.
        syncInputs();

        // Footer Buttons: SAVE / CANCEL in bottom-right
        int footerY = startY + dialogH - 22;
        Button saveBtn = Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
                .m_252987_(startX + dialogW - 134, footerY, 60, 16)
                .m_253136_();
        this.m_142416_(saveBtn);

        // Cancel leaves without any storage write, so edits made here are dropped.
        Button cancelBtn = Button.m_253074_(Component.m_237113_("Cancel"), b -> this.m_7379_())
                .m_252987_(startX + dialogW - 68, footerY, 60, 16)
                .m_253136_();
        this.m_142416_(cancelBtn);

        // Apply preview style immediately
        updatePreviewStyle();
    }

    /**
     * Exposes Button's protected constructor so the anonymous subclasses in init can pass position
     * and size directly and override only the drawing.
     */
    private static class IconButton extends Button {
        public IconButton(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
            super(x, y, width, height, message, onPress, Button.f_252438_);
        }
    }

    /**
     * Writes all seven boxes from the current fields under the updatingInputs guard; if the guard
     * is already set the whole call is skipped. The hex box gets the low 24 bits as six upper-case
     * digits with leading zeros, so 0x0A0B0C becomes "0A0B0C", exactly the length onHexBoxChanged
     * accepts, and the text round-trips.
     */
    private void syncInputs() {
        if (updatingInputs) return;
        updatingInputs = true;
        int r = (currentRgb >> 16) & 0xFF;
        int g = (currentRgb >> 8) & 0xFF;
        int b = currentRgb & 0xFF;

        if (redBox != null) redBox.m_94144_(String.valueOf(r));
        if (greenBox != null) greenBox.m_94144_(String.valueOf(g));
        if (blueBox != null) blueBox.m_94144_(String.valueOf(b));
        if (satBox != null) satBox.m_94144_(Math.round(sat * 100) + "%");
        if (valBox != null) valBox.m_94144_(Math.round(val * 100) + "%");
        if (hexBox != null) hexBox.m_94144_(String.format(Locale.ROOT, "%06X", currentRgb & 0xFFFFFF));
        if (texSatBox != null) texSatBox.m_94144_(Math.round(textureSaturation * 100) + "%");
        updatingInputs = false;
    }

    /**
     * Runs on each keystroke in any RGB box. Empty or non-numeric text throws
     * NumberFormatException and is ignored, keeping the last valid color. Numbers are clamped, so
     * "300" gives 255, but the box keeps the typed text because only the S, V and hex boxes are
     * rewritten here, leaving the box being edited alone.
     */
    private void onRgbBoxChanged() {
        if (updatingInputs || redBox == null || greenBox == null || blueBox == null) return;
        try {
            int r = Math.max(0, Math.min(255, Integer.parseInt(redBox.m_94155_().trim())));
            int g = Math.max(0, Math.min(255, Integer.parseInt(greenBox.m_94155_().trim())));
            int b = Math.max(0, Math.min(255, Integer.parseInt(blueBox.m_94155_().trim())));
            // The hue is encoded before updateHsvFromRgb runs, so a gray typed here keeps the
            // previous hue.
            int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
            this.currentRgb = (alphaVal << 24) | (r << 16) | (g << 8) | b;
            updateHsvFromRgb();
            updatingInputs = true;
            if (satBox != null) satBox.m_94144_(Math.round(sat * 100) + "%");
            if (valBox != null) valBox.m_94144_(Math.round(val * 100) + "%");
            if (hexBox != null) hexBox.m_94144_(String.format(Locale.ROOT, "%06X", currentRgb & 0xFFFFFF));
            updatingInputs = false;
            updatePreviewStyle();
        } catch (NumberFormatException e) {
            // Ignore incomplete input
        }
    }

    /**
     * Both boxes are parsed on every change with any '%' removed, so "50%" and "50" both mean 0.5;
     * values are clamped to 0 to 100 percent. They are combined with the current hue, and only the
     * RGB and hex boxes are rewritten, so a partly typed S or V is not replaced.
     */
    private void onSatValBoxChanged() {
        if (updatingInputs || satBox == null || valBox == null) return;
        try {
            String sStr = satBox.m_94155_().replace("%", "").trim();
            String vStr = valBox.m_94155_().replace("%", "").trim();
            this.sat = Math.max(0.0f, Math.min(1.0f, Float.parseFloat(sStr) / 100.0f));
            this.val = Math.max(0.0f, Math.min(1.0f, Float.parseFloat(vStr) / 100.0f));
            int rgb = Mth.m_14169_(hue % 1.0f, sat, val);
            int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
            this.currentRgb = (alphaVal << 24) | (rgb & 0xFFFFFF);
            updatingInputs = true;
            int r = (currentRgb >> 16) & 0xFF;
            int g = (currentRgb >> 8) & 0xFF;
            int b = currentRgb & 0xFF;
            if (redBox != null) redBox.m_94144_(String.valueOf(r));
            if (greenBox != null) greenBox.m_94144_(String.valueOf(g));
            if (blueBox != null) blueBox.m_94144_(String.valueOf(b));
            if (hexBox != null) hexBox.m_94144_(String.format(Locale.ROOT, "%06X", currentRgb & 0xFFFFFF));
            updatingInputs = false;
            updatePreviewStyle();
        } catch (NumberFormatException e) {
            // Ignore incomplete input
        }
    }

    /**
     * Affects only textureSaturation and the preview hair texture; the color fields and other
     * boxes are untouched.
     */
    private void onTexSatBoxChanged() {
        if (updatingInputs || texSatBox == null) return;
        try {
            String s = texSatBox.m_94155_().replace("%", "").trim();
            this.textureSaturation = Math.max(0.0f, Math.min(1.0f, Float.parseFloat(s) / 100.0f));
            updatePreviewStyle();
        } catch (NumberFormatException e) {
            // Ignore incomplete input
        }
    }

    /**
     * Accepts only exactly six characters after an optional leading '#', so shorter input while
     * typing is ignored without parsing. On success the hue is kept in the top byte before
     * updateHsvFromRgb, so a gray hex value keeps the previous hue, and the RGB, S and V boxes are
     * refreshed but not the hex box itself.
     */
    private void onHexBoxChanged() {
        if (updatingInputs || hexBox == null) return;
        String text = hexBox.m_94155_().trim();
        if (text.startsWith("#")) text = text.substring(1);
        if (text.length() == 6) {
            try {
                int hexVal = Integer.parseInt(text, 16);
                int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
                this.currentRgb = (alphaVal << 24) | (hexVal & 0xFFFFFF);
                updateHsvFromRgb();
                updatingInputs = true;
                int r = (currentRgb >> 16) & 0xFF;
                int g = (currentRgb >> 8) & 0xFF;
                int b = currentRgb & 0xFF;
                if (redBox != null) redBox.m_94144_(String.valueOf(r));
                if (greenBox != null) greenBox.m_94144_(String.valueOf(g));
                if (blueBox != null) blueBox.m_94144_(String.valueOf(b));
                if (satBox != null) satBox.m_94144_(Math.round(sat * 100) + "%");
                if (valBox != null) valBox.m_94144_(Math.round(val * 100) + "%");
                updatingInputs = false;
                updatePreviewStyle();
            } catch (NumberFormatException e) {
                // Skip
            }
        }
    }

    /**
     * The three setters run before getStyleData, so the style read back and sent in the packet
     * already holds the new values; m_7379_ then resets the preview and leaves.
     */
    private void saveAndClose() {
        WardrobeStorage.getInstance().setHairRgb(selectedClass, currentRgb);
        WardrobeStorage.getInstance().setHairTexSat(selectedClass, textureSaturation);
        WardrobeStorage.getInstance().setHairRainbow(selectedClass, isRainbow);
        MercenaryStyleData newStyle = WardrobeStorage.getInstance().getStyleData(selectedClass);
        WardrobeNetwork.sendToServer(new C2SSyncStylePacket(selectedClass, newStyle));
        this.m_7379_();
    }

    /**
     * Shared exit for Save and Cancel: the preview entity's style is set to null before switching
     * back to the parent screen, and the switch is skipped if the client reference is null.
     */
    @Override
    public void m_7379_() {
        if (previewEntity != null) {
            WardrobeManager.setPreviewStyle(previewEntity, null);
        }
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    /**
     * Draws back to front: panel, title, preview, picker, swatches, slider bars and labels, then
     * the widgets through the superclass call, then the label tooltips last so they appear above
     * everything.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int dialogW = Math.min(this.f_96543_ - 20, 580);
        int dialogH = Math.min(this.f_96544_ - 20, 320);
        int startX = (this.f_96543_ - dialogW) / 2;
        int startY = (this.f_96544_ - dialogH) / 2;

        // Draw Outer Panel Background
        graphics.m_280509_(startX, startY, startX + dialogW, startY + dialogH, 0xEE1A1A1E);
        graphics.m_280509_(startX, startY, startX + dialogW, startY + 1, 0xFF4A4A55);
        graphics.m_280509_(startX, startY + dialogH - 1, startX + dialogW, startY + dialogH, 0xFF4A4A55);
        graphics.m_280509_(startX, startY, startX + 1, startY + dialogH, 0xFF4A4A55);
        graphics.m_280509_(startX + dialogW - 1, startY, startX + dialogW, startY + dialogH, 0xFF4A4A55);

        // Header title
        graphics.m_280056_(this.f_96547_, "Hair Color Picker", startX + 12, startY + 8, 0xFFE0E0E0, false);

        // Left Column: 3D Preview Background
        int leftBoxX = startX + 8;
        int leftBoxY = startY + 24;
        int leftBoxW = 190;
        // The preview box fills the dialog height minus 24 pixels above and 8 below.
        int leftBoxH = dialogH - 32;
        graphics.m_280509_(leftBoxX, leftBoxY, leftBoxX + leftBoxW, leftBoxY + leftBoxH, 0x88101014);
        render3DPreview(graphics, leftBoxX, leftBoxY, leftBoxW, leftBoxH);

        // Right Column: Draw background containers
        int rightBoxX = startX + 206;
        int rightBoxY = startY + 24;
        // The right panel takes the width left after the 190-pixel preview column and ends 8
        // pixels from the dialog's right edge.
        int rightBoxW = dialogW - 214;
        int rightBoxH = dialogH - 32;
        graphics.m_280509_(rightBoxX, rightBoxY, rightBoxX + rightBoxW, rightBoxY + rightBoxH, 0x88101014);

        // Current color swatch at top-left
        int swatchX = rightBoxX + 12;
        int swatchY = rightBoxY + 8;
        int swatchSize = 22;
        graphics.m_280509_(swatchX - 1, swatchY - 1, swatchX + swatchSize + 1, swatchY + swatchSize + 1, 0xFF666677);
        // The swatch ignores the hue byte and is forced opaque.
        graphics.m_280509_(swatchX, swatchY, swatchX + swatchSize, swatchY + swatchSize, 0xFF000000 | (currentRgb & 0xFFFFFF));

        // Render main color picker wheel & triangle
        int pickerCenterX = rightBoxX + 90;
        int pickerCenterY = rightBoxY + 104;
        renderColorPicker(graphics, pickerCenterX, pickerCenterY);

        // Preset Colors Grid
        int gridStartX = rightBoxX + 184;
        int gridStartY = rightBoxY + 12;
        // Row-major, 12 per row at a 14-pixel pitch: index 13 lands at column 1, row 1, 14 pixels
        // right of and below the grid origin. A swatch whose RGB equals the current color,
        // ignoring the hue byte, gets the yellowish border, which takes priority over the hover
        // border.
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            int col = i % 12;
            int row = i / 12;
            int cellX = gridStartX + col * 14;
            int cellY = gridStartY + row * 14;
            int color = PRESET_COLORS[i];
            
            boolean isHover = mouseX >= cellX && mouseX < cellX + 12 && mouseY >= cellY && mouseY < cellY + 12;
            boolean isSelected = (currentRgb & 0xFFFFFF) == (color & 0xFFFFFF);
            
            int border = isSelected ? 0xFFFFFFA0 : (isHover ? 0xFFFFFFFF : 0xFF2A2A35);
            graphics.m_280509_(cellX - 1, cellY - 1, cellX + 13, cellY + 13, border);
            graphics.m_280509_(cellX, cellY, cellX + 12, cellY + 12, 0xFF000000 | color);
        }

        // Draw Sliders and Labels
        int sliderW = 92;
        int col1SliderX = rightBoxX + 26;
        int col2SliderX = rightBoxX + 20 + 168;

        int inputY0 = rightBoxY + 188; // T / Texture sat
        int inputY1 = rightBoxY + 206; // S / R
        int inputY2 = rightBoxY + 224; // V / G
        int inputY3 = rightBoxY + 242; // B / HEX

        // Slider 0: Texture saturation
        graphics.m_280056_(this.f_96547_, "T:", rightBoxX + 172, inputY0 + 2, 0xFFCCDDEE, false);
        // The texture-saturation bar runs from white to black whatever the hair color.
        renderHorizontalGradientSlider(graphics, col2SliderX, inputY0 + 4, sliderW, 3, textureSaturation, 0xFFFFFFFF, 0xFF000000);

        // Extract RGB to update Sliders 1/2/3 colors
        int rVal = (currentRgb >> 16) & 0xFF;
        int gVal = (currentRgb >> 8) & 0xFF;
        int bVal = currentRgb & 0xFF;

        // Slider 1: Red
        graphics.m_280056_(this.f_96547_, "R:", rightBoxX + 10, inputY1 + 2, 0xFFFFAAAA, false);
        renderSolidSlider(graphics, col1SliderX, inputY1 + 4, sliderW, 3, rVal / 255.0f, 0xFF803434);

        // Slider 2: Green
        graphics.m_280056_(this.f_96547_, "G:", rightBoxX + 10, inputY2 + 2, 0xFFAAFFAA, false);
        renderSolidSlider(graphics, col1SliderX, inputY2 + 4, sliderW, 3, gVal / 255.0f, 0xFF2E7535);

        // Slider 3: Blue
        graphics.m_280056_(this.f_96547_, "B:", rightBoxX + 10, inputY3 + 2, 0xFFAAAAFF, false);
        renderSolidSlider(graphics, col1SliderX, inputY3 + 4, sliderW, 3, bVal / 255.0f, 0xFF325280);

        // Slider Gradients S/V (Right Column)
        // S/V slider right colors update dynamically with Hue
        int sRightColor = 0xFF000000 | Mth.m_14169_(hue % 1.0f, 1.0f, val);
        graphics.m_280056_(this.f_96547_, "S:", rightBoxX + 172, inputY1 + 2, 0xFFFFDDAA, false);
        renderHorizontalGradientSlider(graphics, col2SliderX, inputY1 + 4, sliderW, 3, sat, 0xFFFFFFFF, sRightColor);

        int vRightColor = 0xFF000000 | Mth.m_14169_(hue % 1.0f, sat, 1.0f);
        graphics.m_280056_(this.f_96547_, "V:", rightBoxX + 172, inputY2 + 2, 0xFFFFFFCC, false);
        renderHorizontalGradientSlider(graphics, col2SliderX, inputY2 + 4, sliderW, 3, val, 0xFF000000, vRightColor);

        // Column 2: Hex input label
        graphics.m_280056_(this.f_96547_, "#", rightBoxX + 172, inputY3 + 2, 0xFFDDDDDD, false);

        // Render Edit Boxes
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // Row 0: Texture Sat Tooltip
        if (mouseY >= inputY0 && mouseY <= inputY0 + 12) {
            if (mouseX >= rightBoxX + 168 && mouseX <= rightBoxX + 184) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Texture Saturation"), mouseX, mouseY);
            }
        }
        // Row 1 Tooltip
        else if (mouseY >= inputY1 && mouseY <= inputY1 + 12) {
            if (mouseX >= rightBoxX + 6 && mouseX <= rightBoxX + 22) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Red"), mouseX, mouseY);
            } else if (mouseX >= rightBoxX + 168 && mouseX <= rightBoxX + 184) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Saturation"), mouseX, mouseY);
            }
        }
        // Row 2 Tooltip
        else if (mouseY >= inputY2 && mouseY <= inputY2 + 12) {
            if (mouseX >= rightBoxX + 6 && mouseX <= rightBoxX + 22) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Green"), mouseX, mouseY);
            } else if (mouseX >= rightBoxX + 168 && mouseX <= rightBoxX + 184) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Value"), mouseX, mouseY);
            }
        }
        // Row 3 Tooltip
        else if (mouseY >= inputY3 && mouseY <= inputY3 + 12) {
            if (mouseX >= rightBoxX + 6 && mouseX <= rightBoxX + 22) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Blue"), mouseX, mouseY);
            } else if (mouseX >= rightBoxX + 168 && mouseX <= rightBoxX + 184) {
                graphics.m_280557_(this.f_96547_, Component.m_237113_("Hex Code"), mouseX, mouseY);
            }
        }
    }

    /**
     * Draws a fixed-color bar with a 1-pixel frame and a 4-pixel white thumb; the thumb travels w
     * − 4 pixels, so progress 1 puts its right edge at the bar's end, and with w 92 and progress
     * 0.5 it starts 44 pixels in.
     */
    private void renderSolidSlider(GuiGraphics graphics, int x, int y, int w, int h, float progress, int barColor) {
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF282830);
        graphics.m_280509_(x, y, x + w, y + h, barColor);
        int thumbX = x + (int) ((w - 4) * progress);
        graphics.m_280509_(thumbX, y - 1, thumbX + 4, y + h + 1, 0xFFFFFFFF);
    }

    /**
     * Same frame and thumb as renderSolidSlider, but the bar is one quad whose left vertices take
     * colorLeft and right vertices colorRight, so the color is interpolated across it; both alpha
     * bytes are ignored and drawn as 255. Blending is enabled only around the quad.
     */
    private void renderHorizontalGradientSlider(GuiGraphics graphics, int x, int y, int w, int h, float progress, int colorLeft, int colorRight) {
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF282830);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        
        int r1 = (colorLeft >> 16) & 0xFF;
        int g1 = (colorLeft >> 8) & 0xFF;
        int b1 = colorLeft & 0xFF;
        
        int r2 = (colorRight >> 16) & 0xFF;
        int g2 = (colorRight >> 8) & 0xFF;
        int b2 = colorRight & 0xFF;
        
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Vertices go bottom-left, bottom-right, top-right, top-left.
        buffer.m_5483_(x, y + h, 0).m_6122_(r1, g1, b1, 255).m_5752_();
        buffer.m_5483_(x + w, y + h, 0).m_6122_(r2, g2, b2, 255).m_5752_();
        buffer.m_5483_(x + w, y, 0).m_6122_(r2, g2, b2, 255).m_5752_();
        buffer.m_5483_(x, y, 0).m_6122_(r1, g1, b1, 255).m_5752_();
        tesselator.m_85914_();
        RenderSystem.disableBlend();
        
        int thumbX = x + (int) ((w - 4) * progress);
        graphics.m_280509_(thumbX, y - 1, thumbX + 4, y + h + 1, 0xFFFFFFFF);
    }

    /**
     * Draws the entity centered in the preview box at a scale from the box height: (h − 40) / 2.2
     * clamped to 55–85, then × 1.17. A 288-pixel box gives 112, clamped to 85, so scale 99. The
     * body, head and view rotations are saved, forced to face the viewer for the draw and restored
     * afterwards.
     */
    private void render3DPreview(GuiGraphics graphics, int x, int y, int w, int h) {
        if (previewEntity == null) return;

        int baseScale = Math.min(85, Math.max(55, (int)((h - 40) / 2.2f)));
        int scale = (int)(baseScale * 1.17f);
        int centerX = x + w / 2;
        int centerY = y + h / 2;

        float origBodyRot = previewEntity.f_20883_;
        float origYRot = previewEntity.m_146908_();
        float origXRot = previewEntity.m_146909_();
        float origHeadRotO = previewEntity.f_20886_;
        float origHeadRot = previewEntity.f_20885_;

        previewEntity.f_20883_ = 180.0f;
        previewEntity.m_146922_(180.0f);
        previewEntity.m_146926_(0.0f);
        previewEntity.f_20885_ = 180.0f;
        previewEntity.f_20886_ = 180.0f;

        // The half turn about Z turns the model upright for screen space, where y grows downward;
        // pitch and yaw are in degrees, converted at π/180 per degree, with pitch applied before
        // yaw.
        Quaternionf rotation = new Quaternionf().rotateZ((float)Math.PI);
        rotation.rotateX(previewPitch * 0.017453292f);
        rotation.rotateY(previewYaw * 0.017453292f);

        PoseStack poseStack = graphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85837_(centerX, centerY, 300.0);
        // Lifts the model to depth 300 and scales it by scale pixels per unit, mirrored in Z; the
        // translate after the rotation puts the point 0.95 units up the body at the box center,
        // making it the pivot for drag rotation.
        poseStack.m_252931_(new Matrix4f().scaling(scale, scale, -scale));
        poseStack.m_252781_(rotation);
        poseStack.m_252880_(0.0f, -0.95f, 0.0f);

        Lighting.m_166384_();
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        dispatcher.m_114468_(false);
        RenderSystem.runAsFancy(() -> {
            dispatcher.m_114384_(previewEntity, 0.0, 0.0, 0.0, 0.0f, 1.0f, poseStack, graphics.m_280091_(), 15728880);
        });
        graphics.m_280262_();
        dispatcher.m_114468_(true);
        poseStack.m_85849_();
        Lighting.m_84931_();

        // Restores the same fields that were saved, so the rotation forced for drawing does not
        // outlast the frame.
        previewEntity.f_20883_ = origBodyRot;
        previewEntity.m_146922_(origYRot);
        previewEntity.m_146926_(origXRot);
        previewEntity.f_20886_ = origHeadRotO;
        previewEntity.f_20885_ = origHeadRot;
    }

    /**
     * Draws the hue ring as a 64-segment triangle strip between radii 71 and 78, a white marker on
     * the ring at the current hue, then the saturation/value triangle inscribed at radius 62 and
     * its cursor. Hue 0 sits at the right of the ring and rises clockwise on screen, since screen
     * y grows downward.
     */
    private void renderColorPicker(GuiGraphics graphics, int cx, int cy) {
        float rOuter = 78.0f;
        float rInner = 71.0f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        int segments = 64;
        // 65 vertex pairs: the last repeats angle 2π to close the strip, and i % segments gives it
        // hue 0 so the seam color matches the start.
        for (int i = 0; i <= segments; i++) {
            float angle = (float) (i * 2 * Math.PI / segments);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);

            float h = (float) (i % segments) / segments;
            int rgb = Mth.m_14169_(h, 1.0f, 1.0f);
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int b = rgb & 0xFF;

            buffer.m_5483_(cx + cos * rOuter, cy + sin * rOuter, 0).m_6122_(r, g, b, 255).m_5752_();
            buffer.m_5483_(cx + cos * rInner, cy + sin * rInner, 0).m_6122_(r, g, b, 255).m_5752_();
        }
        tesselator.m_85914_();

        float ringAngle = (float) ((hue % 1.0f) * 2.0f * Math.PI);
        float rMid = (rOuter + rInner) / 2.0f;
        float curX = cx + (float) Math.cos(ringAngle) * rMid;
        float curY = cy + (float) Math.sin(ringAngle) * rMid;
        // The marker is centered on the ring's middle radius, 74.5.
        graphics.m_280509_((int)curX - 2, (int)curY - 2, (int)curX + 2, (int)curY + 2, 0xFFFFFFFF);

        // Equilateral triangle: the pure-hue vertex is at angle 0, white at −120° and black at
        // +120°, using cos 120° = −0.5 and sin 120° ≈ 0.866025.
        float triR = 62.0f;
        float xHue = cx + triR;
        float yHue = cy;
        float xWhite = cx - triR * 0.5f;
        float yWhite = cy - triR * 0.866025f;
        float xBlack = cx - triR * 0.5f;
        float yBlack = cy + triR * 0.866025f;

        int pureHueRgb = Mth.m_14169_(hue % 1.0f, 1.0f, 1.0f);
        int hr = (pureHueRgb >> 16) & 0xFF;
        int hg = (pureHueRgb >> 8) & 0xFF;
        int hb = pureHueRgb & 0xFF;

        buffer.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        buffer.m_5483_(xHue, yHue, 0).m_6122_(hr, hg, hb, 255).m_5752_();
        buffer.m_5483_(xWhite, yWhite, 0).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(xBlack, yBlack, 0).m_6122_(0, 0, 0, 255).m_5752_();
        tesselator.m_85914_();

        // The cursor weights the hue vertex by val × sat and the white vertex by val × (1 − sat),
        // with black taking the rest; sat 0.5 and val 2/3 give a third each, the centroid.
        // updateSatValFromMouse inverts this.
        float cursorX = xBlack + val * (xWhite - xBlack) * (1.0f - sat) + val * (xHue - xBlack) * sat;
        float cursorY = yBlack + val * (yWhite - yBlack) * (1.0f - sat) + val * (yHue - yBlack) * sat;
        graphics.m_280509_((int)cursorX - 2, (int)cursorY - 2, (int)cursorX + 2, (int)cursorY + 2, 0xFF000000);
        graphics.m_280509_((int)cursorX - 1, (int)cursorY - 1, (int)cursorX + 1, (int)cursorY + 1, 0xFFFFFFFF);

        RenderSystem.disableBlend();
    }

    /**
     * Edge test by the signs of three cross products: the point is inside, or on an edge, when no
     * two of them have opposite signs; the vertex order does not matter.
     */
    private boolean isInsideTriangle(double px, double py, float x1, float y1, float x2, float y2, float x3, float y3) {
        double d1 = (px - x2) * (y1 - y2) - (x1 - x2) * (py - y2);
        double d2 = (px - x3) * (y2 - y3) - (x2 - x3) * (py - y3);
        double d3 = (px - x1) * (y3 - y1) - (x3 - x1) * (py - y1);

        boolean hasNeg = (d1 < 0) || (d2 < 0) || (d3 < 0);
        boolean hasPos = (d1 > 0) || (d2 > 0) || (d3 > 0);

        return !(hasNeg && hasPos);
    }

    /**
     * Left clicks go to widgets first, so edit boxes and buttons win over anything beneath them,
     * then to the preview area, swatch grid, hue ring, triangle and slider rows in that order; the
     * first match starts the matching drag and consumes the click. Other buttons go straight to
     * the superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Check edit boxes
            if (super.m_6375_(mouseX, mouseY, button)) {
                return true;
            }

            // Re-calculate layout
            int dialogW = Math.min(this.f_96543_ - 20, 580);
            int dialogH = Math.min(this.f_96544_ - 20, 320);
            int startX = (this.f_96543_ - dialogW) / 2;
            int startY = (this.f_96544_ - dialogH) / 2;

            // 1. Preview rotation check
            int leftBoxX = startX + 8;
            int leftBoxY = startY + 24;
            int leftBoxW = 190;
            int leftBoxH = dialogH - 32;
            // Starts rotation dragging and records the press point for the first delta.
            if (mouseX >= leftBoxX && mouseX < leftBoxX + leftBoxW &&
                    mouseY >= leftBoxY && mouseY < leftBoxY + leftBoxH) {
                this.isDraggingPreview = true;
                this.lastMouseX = mouseX;
                this.lastMouseY = mouseY;
                return true;
            }

            int rightBoxX = startX + 206;
            int rightBoxY = startY + 24;

            // 2. Preset color check
            int gridStartX = rightBoxX + 184;
            int gridStartY = rightBoxY + 12;
            // The 168-pixel square is 12 cells at a 14-pixel pitch; clicks in the 2-pixel gaps
            // still map to the cell above and to the left. An offset of (30, 5) gives column 2,
            // row 0, index 2.
            if (mouseX >= gridStartX && mouseX < gridStartX + 168 && mouseY >= gridStartY && mouseY < gridStartY + 168) {
                int col = (int)(mouseX - gridStartX) / 14;
                int row = (int)(mouseY - gridStartY) / 14;
                int index = row * 12 + col;
                if (index >= 0 && index < PRESET_COLORS.length) {
                    int color = PRESET_COLORS[index];
                    // Presets carry no hue byte, so the current hue is encoded; a gray preset
                    // therefore keeps the current hue.
                    int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
                    this.currentRgb = (alphaVal << 24) | (color & 0xFFFFFF);
                    updateHsvFromRgb();
                    syncInputs();
                    updatePreviewStyle();
                    return true;
                }
            }

            int cx = rightBoxX + 90;
            int cy = rightBoxY + 104;
            // 3. Color ring check
            double dx = mouseX - cx;
            double dy = mouseY - cy;
            double dist = Math.sqrt(dx * dx + dy * dy);
            // The clickable band, 69 to 80 pixels from the center, extends 2 pixels past each side
            // of the drawn ring (71 to 78); it lies outside the triangle, whose corners are 62
            // pixels out, so the two never overlap.
            if (dist >= 69.0 && dist <= 80.0) {
                this.isDraggingRing = true;
                updateHueFromMouse(dx, dy);
                return true;
            }

            // 4. Triangle check
            float triR = 62.0f;
            float xHue = cx + triR;
            float yHue = cy;
            float xWhite = cx - triR * 0.5f;
            float yWhite = cy - triR * 0.866025f;
            float xBlack = cx - triR * 0.5f;
            float yBlack = cy + triR * 0.866025f;
            if (isInsideTriangle(mouseX, mouseY, xHue, yHue, xWhite, yWhite, xBlack, yBlack)) {
                this.isDraggingTriangle = true;
                updateSatValFromMouse(cx, cy, mouseX, mouseY);
                return true;
            }

            // 5. Bottom Controls Sliders check
            int sliderW = 92;
            int col1SliderX = rightBoxX + 26;
            int col2SliderX = rightBoxX + 20 + 168;

            int inputY0 = rightBoxY + 188; // T
            int inputY1 = rightBoxY + 206; // R / S
            int inputY2 = rightBoxY + 224; // G / V
            int inputY3 = rightBoxY + 242; // B / HEX

            // Column-one rows (R, G, B) and column-two rows (texture saturation, S, V) each span
            // 92 pixels across and 13 pixels down from the row top; the edit boxes lie outside
            // these x ranges.
            if (mouseX >= col1SliderX && mouseX <= col1SliderX + sliderW) {
                if (mouseY >= inputY1 && mouseY <= inputY1 + 12) {
                    this.isDraggingR = true;
                    updateRFromMouse(mouseX, col1SliderX, sliderW);
                    return true;
                } else if (mouseY >= inputY2 && mouseY <= inputY2 + 12) {
                    this.isDraggingG = true;
                    updateGFromMouse(mouseX, col1SliderX, sliderW);
                    return true;
                } else if (mouseY >= inputY3 && mouseY <= inputY3 + 12) {
                    this.isDraggingB = true;
                    updateBFromMouse(mouseX, col1SliderX, sliderW);
                    return true;
                }
            } else if (mouseX >= col2SliderX && mouseX <= col2SliderX + sliderW) {
                if (mouseY >= inputY0 && mouseY <= inputY0 + 12) {
                    this.isDraggingTexSat = true;
                    updateTexSatFromMouse(mouseX, col2SliderX, sliderW);
                    return true;
                } else if (mouseY >= inputY1 && mouseY <= inputY1 + 12) {
                    this.isDraggingS = true;
                    updateSFromMouse(mouseX, col2SliderX, sliderW);
                    return true;
                } else if (mouseY >= inputY2 && mouseY <= inputY2 + 12) {
                    this.isDraggingV = true;
                    updateVFromMouse(mouseX, col2SliderX, sliderW);
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Maps the pointer to 0–1 over the slider's w − 4 pixels of thumb travel, matching the thumb
     * drawing, so the thumb follows the pointer; 44 pixels into a 92-pixel slider gives 0.5. Only
     * the texture-saturation box is rewritten, under the guard.
     */
    private void updateTexSatFromMouse(double mouseX, int sliderX, int sliderW) {
        float f = (float) ((mouseX - sliderX) / (sliderW - 4));
        this.textureSaturation = Math.max(0.0f, Math.min(1.0f, f));
        if (texSatBox != null) {
            updatingInputs = true;
            texSatBox.m_94144_(Math.round(textureSaturation * 100) + "%");
            updatingInputs = false;
        }
        updatePreviewStyle();
    }

    /**
     * Replaces only red, keeping green, blue and the encoded hue; with the pointer 44 pixels in,
     * red becomes round(0.5 × 255) = 128. HSV and all boxes then follow from the new RGB. The
     * green and blue handlers below work the same way on their own channel.
     */
    private void updateRFromMouse(double mouseX, int sliderX, int sliderW) {
        float f = (float) Math.max(0, Math.min(1.0, (mouseX - sliderX) / (sliderW - 4)));
        int r = Math.round(f * 255);
        int g = (currentRgb >> 8) & 0xFF;
        int b = currentRgb & 0xFF;
        int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
        this.currentRgb = (alphaVal << 24) | (r << 16) | (g << 8) | b;
        updateHsvFromRgb();
        syncInputs();
        updatePreviewStyle();
    }

    private void updateGFromMouse(double mouseX, int sliderX, int sliderW) {
        float f = (float) Math.max(0, Math.min(1.0, (mouseX - sliderX) / (sliderW - 4)));
        int r = (currentRgb >> 16) & 0xFF;
        int g = Math.round(f * 255);
        int b = currentRgb & 0xFF;
        int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
        this.currentRgb = (alphaVal << 24) | (r << 16) | (g << 8) | b;
        updateHsvFromRgb();
        syncInputs();
        updatePreviewStyle();
    }

    private void updateBFromMouse(double mouseX, int sliderX, int sliderW) {
        float f = (float) Math.max(0, Math.min(1.0, (mouseX - sliderX) / (sliderW - 4)));
        int r = (currentRgb >> 16) & 0xFF;
        int g = (currentRgb >> 8) & 0xFF;
        int b = Math.round(f * 255);
        int alphaVal = (int) ((hue % 1.0f) * 250.0f) & 0xFF;
        this.currentRgb = (alphaVal << 24) | (r << 16) | (g << 8) | b;
        updateHsvFromRgb();
        syncInputs();
        updatePreviewStyle();
    }

    /**
     * The S and V sliders set the HSV field directly and rebuild the color from HSV, the opposite
     * direction from the R, G and B sliders.
     */
    private void updateSFromMouse(double mouseX, int sliderX, int sliderW) {
        this.sat = (float) Math.max(0, Math.min(1.0, (mouseX - sliderX) / (sliderW - 4)));
        updateRgbFromHsv();
    }

    private void updateVFromMouse(double mouseX, int sliderX, int sliderW) {
        this.val = (float) Math.max(0, Math.min(1.0, (mouseX - sliderX) / (sliderW - 4)));
        updateRgbFromHsv();
    }

    /**
     * atan2 gives −π to π; negatives are shifted by 2π so the hue covers [0, 1). A pointer
     * straight below the center (dx 0, dy positive) gives π/2, hue 0.25.
     */
    private void updateHueFromMouse(double dx, double dy) {
        double angle = Math.atan2(dy, dx);
        if (angle < 0) angle += 2.0 * Math.PI;
        this.hue = (float) (angle / (2.0 * Math.PI));
        updateRgbFromHsv();
    }

    /**
     * Solves barycentric weights for the pointer: u for the hue vertex, v for white, w for black.
     * Each is clamped to 0–1 and u and v are divided by their new total, so a drag outside the
     * triangle still lands on it. Then val = u + v and sat = u / val, the inverse of the cursor
     * formula in renderColorPicker: the hue vertex gives val 1, sat 1; the white vertex val 1, sat
     * 0; the centroid val 2/3, sat 0.5.
     */
    private void updateSatValFromMouse(int cx, int cy, double mouseX, double mouseY) {
        float triR = 62.0f;
        float xHue = cx + triR;
        float yHue = cy;
        float xWhite = cx - triR * 0.5f;
        float yWhite = cy - triR * 0.866025f;
        float xBlack = cx - triR * 0.5f;
        float yBlack = cy + triR * 0.866025f;

        // xBlack equals xWhite, so the second term is zero and det is the product of the vertical
        // white-to-black edge and the horizontal distance to the hue vertex; it is never zero for
        // this fixed triangle.
        float det = (yWhite - yBlack) * (xHue - xBlack) + (xBlack - xWhite) * (yHue - yBlack);
        float u = ((yWhite - yBlack) * ((float) mouseX - xBlack) + (xBlack - xWhite) * ((float) mouseY - yBlack)) / det;
        float v = ((yBlack - yHue) * ((float) mouseX - xBlack) + (xHue - xBlack) * ((float) mouseY - yBlack)) / det;
        float w = 1.0f - u - v;

        u = Math.max(0.0f, Math.min(1.0f, u));
        v = Math.max(0.0f, Math.min(1.0f, v));
        w = Math.max(0.0f, Math.min(1.0f, w));

        float sum = u + v + w;
        if (sum > 0.0f) {
            u /= sum;
            v /= sum;
        }

        this.val = Math.max(0.0f, Math.min(1.0f, u + v));
        // Avoids dividing by zero at the black corner, where val is 0 and sat is set to 0.
        this.sat = val == 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, u / val));
        updateRgbFromHsv();
    }

    /**
     * A preview drag takes precedence; otherwise the layout is recomputed and the one active
     * slider, ring or triangle flag decides which handler gets the pointer. Drag events with no
     * active flag go to the superclass.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDraggingPreview) {
            // 1.5 degrees per pixel; yaw accumulates without bound while pitch is wrapped with %
            // 360, so it stays strictly between −360 and 360.
            this.previewYaw += (float)(mouseX - lastMouseX) * 1.5f;
            this.previewPitch = (this.previewPitch - (float)(mouseY - lastMouseY) * 1.5f) % 360.0f;
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            return true;
        }

        // Need dimensions of boxes for continuous dragging
        int dialogW = Math.min(this.f_96543_ - 20, 580);
        int startX = (this.f_96543_ - dialogW) / 2;
        // Same startY as the dialogH formula used elsewhere, written inline.
        int startY = (this.f_96544_ - Math.min(this.f_96544_ - 20, 320)) / 2;
        int rightBoxX = startX + 206;
        int rightBoxY = startY + 24;
        int sliderW = 92;
        int col1SliderX = rightBoxX + 26;
        int col2SliderX = rightBoxX + 20 + 168;

        if (isDraggingTexSat) {
            updateTexSatFromMouse(mouseX, col2SliderX, sliderW);
            return true;
        }
        if (isDraggingR) {
            updateRFromMouse(mouseX, col1SliderX, sliderW);
            return true;
        }
        if (isDraggingG) {
            updateGFromMouse(mouseX, col1SliderX, sliderW);
            return true;
        }
        if (isDraggingB) {
            updateBFromMouse(mouseX, col1SliderX, sliderW);
            return true;
        }
        if (isDraggingS) {
            updateSFromMouse(mouseX, col2SliderX, sliderW);
            return true;
        }
        if (isDraggingV) {
            updateVFromMouse(mouseX, col2SliderX, sliderW);
            return true;
        }

        int cx = rightBoxX + 90;
        int cy = rightBoxY + 104;
        if (isDraggingRing) {
            updateHueFromMouse(mouseX - cx, mouseY - cy);
            return true;
        }
        if (isDraggingTriangle) {
            updateSatValFromMouse(cx, cy, mouseX, mouseY);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * A release of any button clears every drag flag before the superclass handles the event.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        this.isDraggingPreview = false;
        this.isDraggingRing = false;
        this.isDraggingTriangle = false;
        this.isDraggingTexSat = false;
        this.isDraggingR = false;
        this.isDraggingG = false;
        this.isDraggingB = false;
        this.isDraggingS = false;
        this.isDraggingV = false;
        return super.m_6348_(mouseX, mouseY, button);
    }
}
