// Stand-in of the server API: the colour codes that follow the section sign.
package org.bukkit;

public final class ChatColor {
    private ChatColor() {
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)§[0-9A-FK-ORX]", "");
    }
}
