// Stand-in for Mojang's brigadier StringArgumentType: word() takes one word of letters, digits and _-.+
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public boolean accepts(String word) {
        return word.matches("[0-9A-Za-z_.+-]+");
    }
}
