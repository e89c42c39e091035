// Stand-in for Minecraft's screen handler (the host): there is no client screen to update here.
package net.minecraft;

public class class_1703 {
    public void method_7623() {
    }
}
