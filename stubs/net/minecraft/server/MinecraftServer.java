// Stand-in for Minecraft's server (the host): hands out its registries.
package net.minecraft.server;

import net.minecraft.class_5455;

public class MinecraftServer {
    private final class_5455.class_6890 registries = new class_5455.class_6890() {};

    public class_5455.class_6890 method_30611() {
        return registries;
    }
}
