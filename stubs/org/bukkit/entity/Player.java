// Stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class Player {
    private final UUID id = UUID.randomUUID();
    public World world = new World("world");

    public UUID getUniqueId() { return id; }
    public World getWorld() { return world; }
    /**
     * A blank Location on each call, not the player's position as in Bukkit.
     */
    public Location getLocation() { return new Location(); }
    public boolean isOnline() { return Bukkit.getPlayer(id) == this; }
    // Riding is an engine effect that nothing reads back.
    public boolean addPassenger(TextDisplay passenger) { return true; }
    public boolean removePassenger(TextDisplay passenger) { return true; }
}
