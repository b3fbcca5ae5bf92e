// Stand-in.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    private final String message;

    /**
     * No cancellation, format or recipients here, unlike Bukkit's event.
     */
    public AsyncPlayerChatEvent(String message) { this.message = message; }
    public String getMessage() { return message; }
}
