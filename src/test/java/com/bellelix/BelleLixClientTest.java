/*
 * Runs the mod end to end on the stub game client: start seeds the config, captures standard
 * output and error, loads the mod through Main.main and registers its commands into a dispatcher
 * of its own. command returns the feedback one command printed, and frame sets the targeted
 * entity, runs one tick and one HUD frame, and returns the draw lines printed. The tests share the
 * loaded mod, the config file and the buffers, so those that use the mod set its on/off state by
 * command first.
 */
package com.bellelix;

import static org.junit.Assert.*;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.nio.file.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.*;

public class BelleLixClientTest {
    static final Path FILE = Path.of("config/bellelix.json");
    static final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    static final String VANILLA = "fill 213,120-214,121 FFFFFFFF\n", OFF = "Reach Indicator: OFF\n";
    /**
     * Main.main puts the local player at 0,0,0, so Steve stands hypot(3, 4) = 5 blocks away.
     */
    static final class_1657 STEVE = new class_1657("Steve", 3, 0, 4);

    @BeforeClass
    public static void start() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Written before Main.main loads the mod, with debugMode on, which the label and log tests
        // expect.
        Files.writeString(FILE, "// by hand\n{\"debugMode\": true}");
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        // Empty input ends Main.main's read loop at once, so it returns right after loading the
        // mod.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        Main.main(null);
        // Main.main registered the commands into its own local dispatcher; firing the event again
        // adds them to this one, with no registry access.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    static String frame(class_1297 target) {
        class_310.method_1551().field_1692 = target;
        out.reset();
        err.reset();
        // The client is a singleton, so the target set above is what this tick sees, and both
        // buffers were just cleared, so they hold only this frame.
        Main.tick(class_310.method_1551());
        return out.toString();
    }

    static String command(String input) {
        out.reset();
        dispatcher.execute(input, message -> System.out.println(message.getString()));
        return out.toString();
    }

    @Test
    public void configIsWrittenOnFirstRunReadBackAndDefaultedWhenBroken() throws IOException {
        Files.delete(FILE);
        assertTrue(BelleLixConfig.loadOrCreate().enabled);
        Files.writeString(FILE, Files.readString(FILE).replace("true", "false"));
        assertFalse(BelleLixConfig.loadOrCreate().enabled);
        Files.writeString(FILE, "{\"enabled\": fal");
        assertTrue(BelleLixConfig.loadOrCreate().enabled);
        assertTrue(err.toString().contains("WARN bellelix - Failed to read"));
    }

    @Test
    public void statusCommandPrintsTheState() {
        command("bellelix false");
        assertEquals(OFF, command("bellelix"));
    }

    @Test
    public void toggleFlipsAndSaves() throws IOException {
        command("bellelix true");
        assertEquals(OFF, command("bellelix toggle"));
        assertTrue(Files.readString(FILE).contains("\"enabled\": false"));
    }

    @Test
    public void boolSetsAndSavesAndRefusesOtherWords() throws IOException {
        command("bellelix false");
        assertThrows(IllegalArgumentException.class, () -> command("bellelix maybe"));
        assertEquals(OFF, command("bellelix"));
        assertEquals("Reach Indicator: ON\n", command("bellelix true"));
        assertTrue(Files.readString(FILE).contains("\"enabled\": true"));
    }

    @Test
    public void redArmsFollowTheVanillaCrosshairOnlyOnAPlayerWhenEnabled() {
        command("bellelix true");
        // The centre pixel sits at 427/2 = 213, 240/2 = 120, and the four arms are placed around
        // it.
        assertTrue(frame(STEVE).startsWith(VANILLA + "fill 213,113-214,119 FFFF3B30\nfill 213,121-214,127 FFFF3B30\n"
                + "fill 206,120-212,121 FFFF3B30\nfill 214,120-220,121 FFFF3B30\n"));
        assertEquals(VANILLA, frame(new class_1297("Pig", 1, 0, 0)));
        command("bellelix false");
        assertEquals(VANILLA, frame(STEVE));
    }

    @Test
    public void debugLabelShowsNameAndDistanceBelowTheCentre() {
        command("bellelix true");
        // 13 characters at 6 pixels make 78, so x = 213 - 39 = 174 centres the label, and y = 120
        // + 12.
        assertTrue(frame(STEVE).endsWith("text \"Steve - 5.00m\" at 174,132 FFFFFF55 shadow\n"));
    }

    @Test
    public void debugLogsEachChangeOfTargetOnce() {
        command("bellelix true");
        // Clearing the target first makes the next frame a change even if an earlier test left
        // Steve targeted.
        frame(null);
        frame(STEVE);
        assertTrue(err.toString().contains("[debug] targeting Steve at 5.00 blocks (entity id " + STEVE.method_5628()));
        // frame clears err first, so an empty err shows the same target is not logged again.
        frame(STEVE);
        assertEquals("", err.toString());
        frame(null);
        assertTrue(err.toString().contains("[debug] no longer targeting a player"));
    }
}
