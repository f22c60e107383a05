package net.minecraft;

/** Stand-in for Minecraft's Entity: a name, an id from a counter and a position. */
public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final String name;
    private final double x, y, z;

    public class_1297(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_5739(class_1297 other) {
        return (float) Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public int method_5628() {
        return id;
    }
}
