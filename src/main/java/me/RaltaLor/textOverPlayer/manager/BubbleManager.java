/*
 * Shows each player's chat message as a floating text display riding on them, removed after a
 * configured lifetime. Chat arrives off the main thread, so the work is rescheduled onto it; there
 * the prefix is stripped, color codes are translated, a per-player cooldown is checked, the text
 * is wrapped and a display is spawned. Two maps keyed by player UUID hold the live display and the
 * last bubble time; quit, kick, world change, a delayed timer and a periodic sweep remove
 * displays.
 */
package me.RaltaLor.textOverPlayer.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.RaltaLor.textOverPlayer.TextOverPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Display;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Transformation;

public class BubbleManager implements Listener {
    private final TextOverPlayer plugin;
    private final ConfigManager cfg;
    /**
     * At most one display per player; a new bubble replaces the old one.
     */
    private final Map<UUID, TextDisplay> bubbles = new HashMap<>();
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public BubbleManager(TextOverPlayer plugin) {
        this.plugin = plugin;
        this.cfg = plugin.getConfigManager();
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String raw = e.getMessage();
        if (raw == null || raw.isEmpty()) return;

        // Spawning entities must happen on the main thread, and the maps are only touched there.
        Bukkit.getScheduler().runTask(plugin, () -> handleChatSync(p, raw));
    }

    private void handleChatSync(Player p, String msg) {
        // A leading ignore prefix is stripped, not used to skip the message.
        if (!cfg.ignorePrefix.isEmpty() && msg.startsWith(cfg.ignorePrefix)) {
            msg = msg.substring(cfg.ignorePrefix.length());
        }

        msg = ChatColor.translateAlternateColorCodes('&', msg);

        long now = System.currentTimeMillis();
        long last = cooldowns.getOrDefault(p.getUniqueId(), 0L);
        // Cooldown is in ticks at 50 ms each, so the default 10 gives 500 ms. A rejected message
        // does not reset the timer.
        if (now - last < (cfg.cooldownTicks * 50L)) return;
        cooldowns.put(p.getUniqueId(), now);

        String wrapped = wrap(msg, cfg.maxLength);
        createBubble(p, wrapped);
    }

    private void createBubble(Player p, String msg) {
        removeBubble(p);

        TextDisplay td = p.getWorld().spawn(p.getLocation(), TextDisplay.class, d -> {
            d.setBillboard(Display.Billboard.CENTER);
            d.setText(msg);
            d.setDefaultBackground(false);
            d.setShadowed(true);
            d.setAlignment(TextDisplay.TextAlignment.CENTER);
            d.setBrightness(new Display.Brightness(15, 15));

            Transformation t = d.getTransformation();
            t.getTranslation().add(0, (float) cfg.yOffset, 0);
            t.getScale().set((float) cfg.fontSize);
            d.setTransformation(t);
        });

        // Riding the player makes the display follow them without per-tick teleports.
        p.addPassenger(td);
        bubbles.put(p.getUniqueId(), td);

        // The identity check stops an older timer from removing a newer bubble that replaced this
        // one. The default 60 ticks is three seconds.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            TextDisplay current = bubbles.get(p.getUniqueId());
            if (current != null && current.equals(td)) {
                removeBubble(p);
            }
        }, cfg.lifetimeTicks);
    }

    public void removeBubble(Player p) {
        UUID id = p.getUniqueId();
        // The entry is dropped even when the entity is already dead.
        TextDisplay td = bubbles.remove(id);
        if (td == null || td.isDead()) return;

        p.removePassenger(td);
        td.remove();
    }

    public void removeAllBubbles() {
        for (TextDisplay td : bubbles.values()) {
            try {
                if (td != null && !td.isDead()) td.remove();
            } catch (Exception ignored) {}
        }
        bubbles.clear();
    }

    @EventHandler public void onQuit(PlayerQuitEvent e) { removeBubble(e.getPlayer()); }
    @EventHandler public void onKick(PlayerKickEvent e) { removeBubble(e.getPlayer()); }
    @EventHandler public void onWorldChange(PlayerChangedWorldEvent e) { removeBubble(e.getPlayer()); }

    /**
     * Every 1200 ticks, about a minute, drops entries whose player went offline or whose display
     * is gone, removing any display still alive.
     */
    public void startCleanupTask() {
        new BukkitRunnable() {
            @Override
            public void run() {
                bubbles.entrySet().removeIf(entry -> {
                    Player p = Bukkit.getPlayer(entry.getKey());
                    TextDisplay td = entry.getValue();

                    if (p == null || !p.isOnline() || td == null || td.isDead()) {
                        if (td != null) {
                            if (p != null) p.removePassenger(td);
                            td.remove();
                        }
                        return true;
                    }
                    return false;
                });
            }
        }.runTaskTimer(plugin, 1200, 1200);
    }

    // Breaks the text every max visible characters; color codes are not counted.
    private String wrap(String s, int max) {
        StringBuilder out = new StringBuilder();
        int count = 0;
        boolean color = false;
        for (char c : s.toCharArray()) {
            out.append(c);
            // The character after § is the color code itself, so neither counts. With max 3,
            // §aabcdef gives §aabc, a line break, then def; trim removes the trailing break.
            if (color) { color = false; continue; }
            if (c == '§') { color = true; continue; }
            if (++count >= max) {
                out.append('\n');
                count = 0;
            }
        }
        return out.toString().trim();
    }
}
