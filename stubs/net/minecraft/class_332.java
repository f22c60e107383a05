package net.minecraft;

/** Stand-in for Minecraft's DrawContext, the renderer: prints one line for each thing it would draw. */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d-%d,%d %08X%n", x1, y1, x2, y2, color);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d %08X%s%n", text.getString(), x, y, color, shadow ? " shadow" : "");
    }
}
