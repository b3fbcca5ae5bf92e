// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Object root;

    // A missing file is empty.
    public FileConfiguration(Path file) {
        // A YAML syntax error throws here, while Bukkit's loadConfiguration logs it and yields an
        // empty config.
        try (InputStream in = Files.newInputStream(file)) { root = new Yaml().load(in); } catch (IOException ignored) {}
    }

    private Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(key) : null;
        return o;
    }

    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public String getString(String path, String def) { return Objects.toString(get(path), def); }
}
