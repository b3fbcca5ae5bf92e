// Stand-in.
package org.bukkit.util;

import java.text.NumberFormat;
import java.util.Locale;
import org.joml.Vector3f;

public class Transformation {
    private static final NumberFormat FORMAT = NumberFormat.getInstance(Locale.ROOT);
    /**
     * No rotations here, unlike Bukkit's Transformation, which also holds left and right
     * rotations.
     */
    private final Vector3f translation = new Vector3f(), scale = new Vector3f(1);

    public Vector3f getTranslation() { return translation; }
    public Vector3f getScale() { return scale; }
    public String toString() { return "at " + translation.toString(FORMAT) + " scale " + scale.toString(FORMAT); }
}
