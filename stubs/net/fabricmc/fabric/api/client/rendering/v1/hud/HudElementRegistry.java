package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1041;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/** Stand-in for Fabric API's HUD registry; the vanilla crosshair is one white pixel at the centre. */
public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>(Map.of(VanillaHudElements.CROSSHAIR,
            (context, tickCounter) -> {
                class_1041 window = class_310.method_1551().method_22683();
                int x = window.method_4486() / 2, y = window.method_4502() / 2;
                context.method_25294(x, y, x + 1, y + 1, 0xFFFFFFFF);
            }));

    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    public static HudElement get(class_2960 id) {
        return ELEMENTS.get(id);
    }
}
