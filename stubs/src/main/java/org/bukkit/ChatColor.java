// Stands in for the Bukkit API: chat colours as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
    RED('c'), BLUE('9'), AQUA('b'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
