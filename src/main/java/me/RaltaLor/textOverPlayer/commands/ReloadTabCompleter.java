/*
 * Suggests "reload" only for the first argument, and only when the typed text, in any case, is a
 * prefix of it (empty text counts). Any other input gets an empty list.
 */
package me.RaltaLor.textOverPlayer.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ReloadTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length == 1 && "reload".startsWith(args[0].toLowerCase()) ? List.of("reload") : List.of();
    }
}
