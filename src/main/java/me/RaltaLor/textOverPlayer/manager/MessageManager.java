package me.RaltaLor.textOverPlayer.manager;

import me.RaltaLor.textOverPlayer.TextOverPlayer;

import org.bukkit.ChatColor;

public class MessageManager {
    private final TextOverPlayer plugin;

    public MessageManager(TextOverPlayer plugin) {
        this.plugin = plugin;
    }

    // Read on each call, so that a reload applies.
    public String get(String key) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages." + key, key));
    }
}
