package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's dispatcher: walks the registered tree word by word and runs the command it ends on. */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            // A literal child of that name comes first, else the first argument child.
            for (ArgumentBuilder<S> child : node.children) {
                if (child.type == null ? child.name.equals(word) : next == null) next = child;
            }
            // This throws IllegalArgumentException; Brigadier throws CommandSyntaxException.
            if (next == null) throw new IllegalArgumentException("Unknown command at '" + word + "'");
            if (next.type != null) arguments.put(next.name, next.type.parse(word));
            node = next;
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
