/*
 * Plugin entry point that wires up configuration, chat bubbles and the textoverplayer command on
 * enable, and clears every bubble on disable. It keeps a static reference to itself and exposes
 * the managers through getters for other code.
 */
package me.RaltaLor.textOverPlayer;

import me.RaltaLor.textOverPlayer.commands.CommandReload;
import me.RaltaLor.textOverPlayer.commands.ReloadTabCompleter;
import me.RaltaLor.textOverPlayer.manager.BubbleManager;
import me.RaltaLor.textOverPlayer.manager.ConfigManager;
import me.RaltaLor.textOverPlayer.manager.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class TextOverPlayer extends JavaPlugin {
    private static TextOverPlayer instance;
    private ConfigManager configManager;
    private BubbleManager bubbleManager;
    private MessageManager messageManager;

    @Override
    public void onEnable() {
        instance = this;

        // The config must be loaded before BubbleManager is built, because its constructor reads
        // getConfigManager() and keeps that reference; reversing the order would leave it null.
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        configManager.load();

        messageManager = new MessageManager(this);

        bubbleManager = new BubbleManager(this);
        Bukkit.getPluginManager().registerEvents(bubbleManager, this);

        // If plugin.yml lacks the command, only an error is logged and bubbles still work without
        // it.
        if (getCommand("textoverplayer") != null) {
            getCommand("textoverplayer").setExecutor(new CommandReload(this));
            getCommand("textoverplayer").setTabCompleter(new ReloadTabCompleter());
        } else {
            getLogger().severe("Command textoverplayer not found in plugin.yml!");
        }

        bubbleManager.startCleanupTask();

        getLogger().info("TextOverPlayer enabled");
    }

    public static TextOverPlayer getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public BubbleManager getBubbleManager() {
        return bubbleManager;
    }

    @Override
    public void onDisable() {
        // Null when enabling failed before the manager was created.
        if (bubbleManager != null) bubbleManager.removeAllBubbles();
        getLogger().info("TextOverPlayer disabled");
    }
}
