// Stand-in for Minecraft's command source (the host): the player who typed the command; errors go to chat.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public boolean method_9259(int level) {
        return player.permissionLevel >= level;
    }

    public void method_9213(class_2561 message) {
        System.out.println(message);
    }
}
