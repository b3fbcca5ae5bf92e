/*
 * Handles the plugin's command. When the first argument is "reload", in any letter case, it
 * rereads config.yml and then loads the plugin's ConfigManager again. It then answers the sender
 * with the configured "reload" message, or with "usage" in every other case. It always returns
 * true, so Bukkit never adds the usage text from plugin.yml.
 */
package me.RaltaLor.textOverPlayer.commands;

import me.RaltaLor.textOverPlayer.TextOverPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandReload implements CommandExecutor {
    private final TextOverPlayer plugin;

    public CommandReload(TextOverPlayer plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Arguments after "reload" are ignored. A bare command or any other first word, such as
        // "foo", leads to the usage message.
        boolean reload = args.length > 0 && args[0].equalsIgnoreCase("reload");
        if (reload) {
            // BubbleManager keeps this ConfigManager, so it is loaded in place.
            plugin.reloadConfig();
            plugin.getConfigManager().load();
        }
        sender.sendMessage(plugin.getMessageManager().get(reload ? "reload" : "usage"));
        return true;
    }
}
