// Stand-in for Minecraft's command manager (the host): builds brigadier literals and arguments.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public enum class_5364 {
        field_25421
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
