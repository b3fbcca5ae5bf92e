// Stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Path file = Bukkit.server.folder.resolve("config.yml");
    private FileConfiguration config;
    private final Logger logger = new Logger(null, null) {
        public void log(LogRecord r) { Bukkit.server.out.println(r.getMessage()); }
    };

    public void onEnable() {}
    public void onDisable() {}
    /**
     * Reads only the file on disk; Bukkit also adds the bundled config.yml as defaults.
     */
    public void reloadConfig() { config = new FileConfiguration(file); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    public Command getCommand(String name) { return Bukkit.server.commands.get(name); }
    public Logger getLogger() { return logger; }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (Files.notExists(file)) Files.copy(in, file);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
