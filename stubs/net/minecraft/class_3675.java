// Stand-in for Minecraft's input utilities (the host): the kind of key a binding listens to.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
