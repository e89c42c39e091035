// Stand-in for Mojang's brigadier CommandDispatcher: parses a command line word by word and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Errors throw IllegalArgumentException here, where brigadier throws its checked
     * CommandSyntaxException, and input is split on single spaces rather than read by brigadier's
     * reader.
     */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = null;
        for (String word : input.split(" ")) {
            String error = node == null ? "Unknown command: " : "Incorrect argument for command: ";
            node = (node == null ? roots : node.getArguments()).stream()
                    .filter(child -> child.canUse(source) && child.parse(word, arguments))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException(error + word));
        }
        if (node.getCommand() == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
