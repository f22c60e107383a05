package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7157;
import net.minecraft.class_9779;

/** Stand-in for the game client: loads the mod, then plays the lines typed (see README). */
public class Main {
    /**
     * Unlike the game's Main, which takes launch options and opens a window, this ignores args, so
     * the test may pass null, and returns when standard input ends.
     */
    public static void main(String[] args) throws Exception {
        try (var mod = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(mod).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        FabricClientCommandSource source = message -> System.out.println(message.getString());
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_1657("Player", 0, 0, 0);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else if (words[0].equals("aim")) {
                    client.field_1692 = words.length < 5 ? null : new class_1657(words[1],
                            Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            tick(client);
        }
    }

    /** One client tick, then one HUD frame. */
    public static void tick(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // The game renders HUD frames apart from ticks; here exactly one frame follows each tick.
        HudElementRegistry.get(VanillaHudElements.CROSSHAIR).render(new class_332(), new class_9779());
    }
}
