// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
    /**
     * Null unless assigned; Bukkit sets it through the constructor.
     */
    public Player player;

    public Player getPlayer() { return player; }
}
