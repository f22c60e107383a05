package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;

/** Stand-in for Brigadier's builders: a literal word (no type) or a typed argument, its children and its command. */
public class ArgumentBuilder<S> {
    final String name;
    final ArgumentType<?> type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
