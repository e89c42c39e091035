// Stand-in for Minecraft's chat colours (the host): red, green and aqua.
package net.minecraft;

public enum class_124 {
    field_1061, field_1060, field_1075
}
