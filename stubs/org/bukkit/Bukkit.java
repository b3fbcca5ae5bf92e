// Stand-in of the server, with its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static Bukkit server;
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public PrintStream out;
    public Path folder;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public static Bukkit getPluginManager() { return server; }
    public static Bukkit getScheduler() { return server; }
    public static Player getPlayer(UUID id) { return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findAny().orElse(null); }

    public static void main(String[] args) throws Exception {
        new Bukkit().run(new BufferedReader(new InputStreamReader(System.in)), System.out, Path.of("plugins"));
    }

    public void run(BufferedReader in, PrintStream out, Path plugins) throws Exception {
        server = this;
        this.out = out;
        Map<String, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object c : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) c, new Command());
        folder = Files.createDirectories(plugins.resolve((String) yml.get("name")));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] w = line.split(" ");
            Player p = players.get(w.length > 1 ? w[1] : "");
            Command c = commands.get(w[w[0].equals("tab") ? 1 : 0]);
            switch (w[0]) {
                case "join" -> players.put(w[1], new Player());
                // Fired synchronously on the console thread, whereas Bukkit usually fires this
                // event off the main thread.
                case "chat" -> call(new AsyncPlayerChatEvent(w.length > 2 ? line.split(" ", 3)[2] : ""), p);
                case "world" -> { p.world = new World(w[2]); call(new PlayerChangedWorldEvent(), p); }
                // A kick fires only the kick event here; Bukkit also fires a quit event for a
                // kicked player.
                case "quit", "kick" -> { call(w[0].equals("quit") ? new PlayerQuitEvent() : new PlayerKickEvent(), p); players.remove(w[1]); }
                case "tick" -> { for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) tick(); }
                case "tab" -> out.println(c.completer.onTabComplete(out::println, c, w[1], Arrays.copyOfRange(w, 2, w.length)));
                default -> {
                    if (c == null) out.println("Unknown command: " + w[0]);
                    else c.executor.onCommand(out::println, c, w[0], Arrays.copyOfRange(w, 1, w.length));
                }
            }
        }
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    private void call(PlayerEvent event, Player player) throws Exception {
        event.player = player;
        // Every matching handler runs in reflection order, and priority and ignoreCancelled are
        // ignored; Bukkit orders handlers by priority.
        for (Listener l : listeners) for (Method m : l.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
    }

    private record Task(Runnable run, long due, long period) {}

    public void runTask(JavaPlugin plugin, Runnable task) { runTaskTimer(plugin, task, 0, 0); }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { runTaskTimer(plugin, task, delay, 0); }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + delay, period));
    }

    private void tick() {
        tick++;
        for (Task t : List.copyOf(tasks)) if (t.due <= tick) {
            tasks.remove(t);
            if (t.period > 0) runTaskTimer(null, t.run, t.period, t.period);
            t.run.run();
        }
    }
}
