package com.mojang.brigadier.arguments;

/** Stand-in for Brigadier's argument type: parses one word, or throws IllegalArgumentException. */
public interface ArgumentType<T> {
    T parse(String word);
}
