// Stand-in for Mojang's brigadier builders: a literal word, or a named argument of a type, with what follows it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In this stub one class builds both kinds of node, with a null type marking a literal, where
 * brigadier uses separate LiteralArgumentBuilder and RequiredArgumentBuilder classes.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public List<ArgumentBuilder<S>> getArguments() {
        return arguments;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean parse(String word, Map<String, Object> values) {
        if (type == null) {
            return word.equals(name);
        }
        if (!type.accepts(word)) {
            return false;
        }
        values.put(name, word);
        return true;
    }
}
