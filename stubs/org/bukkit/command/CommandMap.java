// Stand-in of the server API: finds a typed command by name, alias or prefix:name and runs it.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> known = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        known.put(command.getName(), command);
        known.put(fallbackPrefix + ":" + command.getName(), command);
        for (String alias : command.getAliases()) {
            known.putIfAbsent(alias, command);
            known.putIfAbsent(fallbackPrefix + ":" + alias, command);
        }
        return true;
    }

    /** Runs a line typed without its slash; false when no command has its first word. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = known.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = known.get(words[0].toLowerCase());
        return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
