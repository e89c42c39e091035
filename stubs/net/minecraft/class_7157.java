// Stand-in for Minecraft's command registry access (the host): nothing here reads it.
package net.minecraft;

public interface class_7157 {
}
