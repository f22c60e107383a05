/*
 * Holds the two flags the client reads and persists them as a commented JSON file in the Fabric
 * config directory. loadOrCreate starts from the defaults, overwrites only the keys present in an
 * existing file, and writes a fresh file when none exists. save rewrites the whole file from a
 * template every time.
 */
package com.bellelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BelleLixConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("bellelix");
    /**
     * Resolved once at class load, so the path stays fixed for the session.
     */
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("bellelix.json");

    public boolean enabled = true;
    public boolean debugMode = false;

    public static BelleLixConfig loadOrCreate() {
        BelleLixConfig config = new BelleLixConfig();
        if (Files.exists(PATH)) {
            try (JsonReader reader = new JsonReader(Files.newBufferedReader(PATH, StandardCharsets.UTF_8))) {
                // Lenient mode is required because save writes // comments, which strict JSON
                // parsing rejects.
                reader.setLenient(true);
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // A missing key keeps its default.
                if (json.has("enabled")) config.enabled = json.get("enabled").getAsBoolean();
                if (json.has("debugMode")) config.debugMode = json.get("debugMode").getAsBoolean();
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Failed to read bellelix.json, using defaults", e);
            }
        } else {
            config.save();
        }
        return config;
    }

    public void save() {
        // %s becomes true or false, so the output stays readable by the lenient loader, while hand
        // edits and extra keys are lost on every save.
        String content = """
                {
                  // Master on/off switch. Same as /bellelix toggle.
                  "enabled": %s,

                  // Development-only diagnostics for tuning the targeting/visual
                  // feedback system. When true:
                  //  - shows an on-screen text label with the targeted player's name + distance
                  //  - logs targeting changes to the console/log file
                  // Not meant to be left on during normal play.
                  "debugMode": %s
                }
                """.formatted(enabled, debugMode);
        try {
            // A failure here or in the write is only logged, and the in-memory values stay as set.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, content, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("Failed to save bellelix.json", e);
        }
    }
}
