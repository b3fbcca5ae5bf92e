/*
 * Reads the bubble settings from the plugin config into public fields, with defaults for absent
 * keys. BubbleManager reads these fields on each message, so calling load again changes later
 * bubbles.
 */
package me.RaltaLor.textOverPlayer.manager;

import me.RaltaLor.textOverPlayer.TextOverPlayer;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    private final TextOverPlayer plugin;

    public int lifetimeTicks;
    public double yOffset;
    public int maxLength;
    public double fontSize;
    public int cooldownTicks;
    public String ignorePrefix;

    public ConfigManager(TextOverPlayer plugin) {
        this.plugin = plugin;
    }

    public void load() {
        FileConfiguration c = plugin.getConfig();
        // Lifetime and cooldown are in ticks; y-offset is in blocks and font-size is a scale
        // factor.
        lifetimeTicks = c.getInt("lifetime", 60);
        yOffset = c.getDouble("y-offset", 2.0);
        maxLength = c.getInt("max-length", 60);
        fontSize = c.getDouble("font-size", 1.0);
        cooldownTicks = c.getInt("cooldown", 10);
        ignorePrefix = c.getString("ignore-prefix", "");
    }
}
