// Stand-in.
package org.bukkit.entity;

public interface Display {
    enum Billboard { CENTER }
    /**
     * No 0–15 range check, unlike Bukkit, which throws.
     */
    record Brightness(int blockLight, int skyLight) {}
}
