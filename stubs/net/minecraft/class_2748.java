// Stand-in for Minecraft's experience bar packet (the host): no client reads it here.
package net.minecraft;

public class class_2748 {
    public class_2748(float barProgress, int totalExperience, int experienceLevel) {
    }
}
