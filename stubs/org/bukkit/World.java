// Stand-in.
package org.bukkit;

import java.util.function.Consumer;
import org.bukkit.entity.TextDisplay;

public record World(String name) {
    /**
     * Always builds a TextDisplay and ignores the location; Bukkit spawns the given type there.
     */
    public <T> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        TextDisplay display = new TextDisplay();
        function.accept(type.cast(display));
        Bukkit.server.out.println("spawned " + display + " in " + name + " " + display.getTransformation());
        return type.cast(display);
    }
}
