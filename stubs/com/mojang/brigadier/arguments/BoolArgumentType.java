package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;

/** Stand-in for Brigadier's bool argument: true or false. */
public final class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String word) {
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        // Brigadier throws CommandSyntaxException here; this stub throws IllegalArgumentException.
        throw new IllegalArgumentException("Expected true or false, found '" + word + "'");
    }
}
