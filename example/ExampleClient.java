// Plays the game's part, through the stand-ins in stubs/: creates the mod as the loader would,
// fires AddLayers with a mercenary renderer, then feeds each line of standard input to the game as
// a person's input. The commands are in README.md.

import com.garretia.WardrobeMod;
import com.garretia.client.gui.MercenaryHairTintScreen;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.robertx22.mine_and_slash.database.data.mercenary.entity.MercenaryEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Every command, printClothing and the state line share the one GAME object, and the loop prints
 * the state after each input line, even when the command failed.
 */
public class ExampleClient {
    private static final Minecraft GAME = Minecraft.m_91087_();

    public static void main(String[] args) throws IOException {
        // Constructing the mod subscribes its AddLayers listener, so this must come before the
        // post below or the clothing layer is never added.
        new WardrobeMod();
        // The renderer must be in this map before the event is posted, because the event is built
        // from the map and addLayers adds the layer to the mercenary renderer it fetches through
        // it.
        GAME.m_91290_().renderers.put(MercenaryEntity.TYPE,
                new LivingEntityRenderer<MercenaryEntity, PlayerModel<MercenaryEntity>>(
                        new PlayerModel<>(new ModelPart(), false)));
        FMLJavaModLoadingContext.get().getModEventBus()
                .post(new EntityRenderersEvent.AddLayers(GAME.m_91290_().renderers));

        Screen world = new Screen(Component.m_237113_("World"));
        GAME.m_91152_(world);
        // placed gets a style only through the network sync, while preview is the entity handed to
        // the picker; both stay null until the first open, and printClothing skips null.
        MercenaryEntity placed = null;
        MercenaryEntity preview = null;
        // The last pointer position: drag deltas are measured from it, and render passes it as the
        // mouse position.
        double lastX = 0;
        double lastY = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // An empty line splits to a single empty word, which falls through to the default
            // branch.
            String[] words = line.trim().split("\\s+");
            // Captured before the command runs, so after open only the next line's commands reach
            // the new screen, while the state line below rereads GAME.f_91080_.
            Screen screen = GAME.f_91080_;
            try {
                switch (words[0]) {
                    case "open" -> {
                        // Both entities share the UUID from GAME.f_91074_ and the class id in
                        // words[1].
                        placed = new MercenaryEntity(GAME.f_91074_.m_20148_(), words[1]);
                        preview = new MercenaryEntity(GAME.f_91074_.m_20148_(), words[1]);
                        GAME.m_91152_(new MercenaryHairTintScreen(world, words[1], preview));
                    }
                    // For example, click 100 100 then drag 120 110 passes deltas 20 and 10; each
                    // of the three commands then moves the last position.
                    case "click", "drag", "release" -> {
                        double x = Double.parseDouble(words[1]);
                        double y = Double.parseDouble(words[2]);
                        if (words[0].equals("click")) screen.m_6375_(x, y, 0);
                        else if (words[0].equals("drag")) screen.m_7979_(x, y, 0, x - lastX, y - lastY);
                        else screen.m_6348_(x, y, 0);
                        lastX = x;
                        lastY = y;
                    }
                    // Types everything after the first five characters of the trimmed line, one
                    // char at a time; a bare "type" throws StringIndexOutOfBoundsException, and
                    // extra spaces after the word are typed as spaces.
                    case "type" -> line.trim().substring(5).chars().forEach(c -> screen.m_5534_((char) c, 0));
                    case "backspace" -> {
                        // Sends key code 259 words[1] times; zero or a negative count sends
                        // nothing.
                        for (int i = Integer.parseInt(words[1]); i > 0; i--) screen.m_7933_(259, 0, 0);
                    }
                    case "render" -> {
                        // The last position is cut to int, so 10.9 becomes 10.
                        screen.m_88315_(new GuiGraphics(), (int) lastX, (int) lastY, 0.0f);
                        printClothing("world mercenary", placed);
                        printClothing("preview mercenary", preview);
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException | NumberFormatException e) {
                // A missing argument or a non-numeric number is reported and the loop goes on,
                // still printing the state line.
                System.out.println("missing or bad argument: " + line);
            }
            // The simple class name of the current screen, then the text of each EditBox in widget
            // order, each in brackets.
            StringBuilder state = new StringBuilder(GAME.f_91080_.getClass().getSimpleName());
            for (AbstractWidget widget : GAME.f_91080_.m_6702_()) {
                if (widget instanceof EditBox box) state.append(" [").append(box.m_94155_()).append(']');
            }
            System.out.println(state);
        }
    }

    /**
     * Renders the mercenary once with a buffer source that records each RenderType asked for and
     * returns a throwaway BufferBuilder; only the first recorded type is printed, or "nothing"
     * when none was asked for.
     */
    private static void printClothing(String name, MercenaryEntity mercenary) {
        if (mercenary == null) return;
        List<RenderType> drawn = new ArrayList<>();
        GAME.m_91290_().m_114384_(mercenary, 0.0, 0.0, 0.0, 0.0f, 1.0f, new PoseStack(), type -> {
            drawn.add(type);
            return new BufferBuilder();
        }, 15728880);
        System.out.println(name + " clothing: " + (drawn.isEmpty() ? "nothing" : drawn.get(0)));
    }
}
