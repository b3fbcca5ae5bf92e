// Stand-in.
package org.bukkit;

public enum ChatColor {
    ;
    public static String translateAlternateColorCodes(char alt, String text) {
        // Keeps the case of the code letter, while Bukkit lowers it.
        return text.replaceAll("\\Q" + alt + "\\E(?=[0-9A-FK-ORXa-fk-orx])", "§");
    }
}
