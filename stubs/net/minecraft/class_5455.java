// Stand-in for Minecraft's registry access (the host): item ids stay plain strings here.
package net.minecraft;

public interface class_5455 {
    interface class_6890 extends class_5455 {
    }
}
