package com.mojang.brigadier;

/** Stand-in for Brigadier's command: returns 1 on success. */
public interface Command<S> {
    int run(CommandContext<S> context);
}
