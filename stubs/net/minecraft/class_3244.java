// Stand-in for Minecraft's server-side network handler (the host): teleports its player; packets go nowhere.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        player.position = new class_243(x, y, z);
        player.method_36456(yaw);
        player.method_36457(pitch);
    }

    public void method_14364(class_2748 packet) {
    }
}
