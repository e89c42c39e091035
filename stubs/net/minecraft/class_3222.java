// Stand-in for Minecraft's server player (the host): position, rotation, XP and inventory.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public int field_7520;
    public float field_7510;
    public int field_7495;
    public int permissionLevel;
    public final class_3244 field_13987 = new class_3244(this);
    public final class_1703 field_7512 = new class_1703();
    private final MinecraftServer server;
    private final class_1661 inventory = new class_1661();
    class_243 position = new class_243(0, 0, 0);
    private float yaw, pitch;

    public class_3222(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_243 method_19538() {
        return position;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5847(float headYaw) {
    }

    /**
     * The experience given is dropped in this stub, where the game's player adds it to its
     * progress, level and total.
     */
    public void method_7255(int experience) {
    }
}
