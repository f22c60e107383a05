/*
 * Replaces the vanilla crosshair HUD element, adds an end-of-tick listener and registers a
 * /bellelix client command, and all three read one shared static BelleLixConfig. On each frame the
 * replacement renders the original element first. If enabled, it then draws four bars around the
 * center when getTargetedPlayer returns non-null, and in debug mode it also draws a name and
 * distance label below them. The tick listener logs only changes of that same target, while the
 * command flips, sets or reports enabled.
 */
package com.bellelix;

import com.mojang.brigadier.arguments.BoolArgumentType;

import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelleLixClient implements ClientModInitializer {

    /**
     * Uses the same logger name as BelleLixConfig, so both classes write to one log channel.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("bellelix");
    private static final int REACH_COLOR = 0xFFFF3B30;
    private static final int DEBUG_TEXT_COLOR = 0xFFFFFF55;
    /**
     * The three sizes are halved with integer division in drawRedCrosshair, so GAP 3 gives halfGap
     * 1 and THICKNESS 1 gives half 0.
     */
    private static final int ARM_LENGTH = 6;
    private static final int GAP = 3;
    private static final int THICKNESS = 1;

    /**
     * Shared by the HUD, tick and command callbacks, and commands mutate this same instance, so a
     * toggle shows on the next frame without reloading the file.
     */
    private static BelleLixConfig config;
    // Tracks the last target we logged, so a change is logged only once
    // rather than every tick the targeting stays the same.
    private static class_1297 lastLoggedTarget = null;

    @Override
    public void onInitializeClient() {
        // Assigned before any callback is registered, because each callback dereferences config
        // with no null check.
        config = BelleLixConfig.loadOrCreate();
        // HudElementRegistry.replaceElement takes a factory that, given the
        // *original* element, returns the *replacement* element. The replacement
        // draws the vanilla crosshair first (keeping it visible), then paints
        // our red crosshair on top.
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, original -> (context, tickCounter) -> {
            original.render(context, tickCounter);
            // The original element is already drawn at this point, so disabling removes only the
            // overlay, never the vanilla crosshair.
            if (!config.enabled) return;
            class_1657 target = getTargetedPlayer();
            if (target != null) {
                drawRedCrosshair(context);
            }
            if (config.debugMode) {
                drawDebugText(context, target);
            }
        });
        // Log targeting transitions (debug mode only) so we can inspect what
        // the client thinks it's aiming at.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (config.enabled && config.debugMode) {
                logTargetChange();
            }
        });
        registerCommand();
    }

    private void registerCommand() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            dispatcher.register(ClientCommandManager.literal("bellelix")
                .then(ClientCommandManager.literal("toggle")
                    .executes(ctx -> {
                        // Both setters save at once, so the file follows the last command; a
                        // failed save is only logged and the in-memory change still stands.
                        config.enabled = !config.enabled;
                        config.save();
                        return report(ctx.getSource()::sendFeedback);
                    })
                )
                .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        config.enabled = BoolArgumentType.getBool(ctx, "enabled");
                        config.save();
                        return report(ctx.getSource()::sendFeedback);
                    })
                )
                .executes(ctx -> report(ctx.getSource()::sendFeedback))
            )
        );
    }

    // Sends the current on/off state to the given feedback sink.
    private static int report(Consumer<class_2561> sink) {
        sink.accept(class_2561.method_43470("Reach Indicator: " + (config.enabled ? "ON" : "OFF")));
        // Every branch of the command returns this 1 as its result.
        return 1;
    }

    private static class_1657 getTargetedPlayer() {
        class_310 client = class_310.method_1551();
        // The pattern match both filters by type and rejects null, since instanceof is false for
        // null.
        if (client.field_1692 instanceof class_1657 p) {
            return p;
        }
        return null;
    }

    private static void logTargetChange() {
        class_1657 target = getTargetedPlayer();
        // This is a reference comparison, so the same instance on consecutive ticks logs nothing,
        // and null followed by null also returns here, so the no-longer message is written once
        // per loss.
        if (target == lastLoggedTarget) {
            return;
        }
        lastLoggedTarget = target;
        if (target == null) {
            LOGGER.info("[debug] no longer targeting a player");
            return;
        }
        class_310 client = class_310.method_1551();
        // -1.0 stands in when field_1724 is null, so the log shows -1.00 rather than throwing.
        double distance = client.field_1724 != null ? client.field_1724.method_5739(target) : -1.0;
        LOGGER.info("[debug] targeting {} at {} blocks (entity id {})",
                target.method_5477().getString(),
                String.format("%.2f", distance),
                target.method_5628());
    }

    private static void drawRedCrosshair(class_332 context) {
        class_310 client = class_310.method_1551();
        // Integer division, so an odd width rounds the center down.
        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        int half = THICKNESS / 2;
        int halfGap = GAP / 2;
        // With half 0 and halfGap 1, this top bar spans x from centerX to centerX+1 and y from
        // centerY-7 to centerY-1; the next three calls mirror it below, left and right, leaving a
        // gap around the center.
        context.method_25294(centerX - half, centerY - halfGap - ARM_LENGTH, centerX - half + THICKNESS, centerY - halfGap, REACH_COLOR);
        context.method_25294(centerX - half, centerY + halfGap, centerX - half + THICKNESS, centerY + halfGap + ARM_LENGTH, REACH_COLOR);
        context.method_25294(centerX - halfGap - ARM_LENGTH, centerY - half, centerX - halfGap, centerY - half + THICKNESS, REACH_COLOR);
        context.method_25294(centerX + halfGap, centerY - half, centerX + halfGap + ARM_LENGTH, centerY - half + THICKNESS, REACH_COLOR);
    }

    private static void drawDebugText(class_332 context, class_1657 target) {
        class_310 client = class_310.method_1551();
        // Unlike logTargetChange, which logs -1, the label is skipped entirely when field_1724 is
        // null.
        if (target == null || client.field_1724 == null) {
            return;
        }
        double distance = client.field_1724.method_5739(target);
        class_2561 label = class_2561.method_43470(target.method_5477().getString() + " - " + String.format("%.2f", distance) + "m");
        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        // Shifts the label left by half the value method_27525 returns for it, and textY sits 12
        // below center, past the bottom bar's end at centerY+7.
        int textX = centerX - client.field_1772.method_27525(label) / 2;
        int textY = centerY + 12;
        context.method_51439(client.field_1772, label, textX, textY, DEBUG_TEXT_COLOR, true);
    }
}
