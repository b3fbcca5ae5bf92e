// Stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.util.Transformation;

public class TextDisplay implements Display {
    public enum TextAlignment { CENTER }

    private String text;
    private Transformation transformation = new Transformation();
    private boolean dead;

    public void setText(String text) { this.text = text; }
    public Transformation getTransformation() { return transformation; }
    public void setTransformation(Transformation transformation) { this.transformation = transformation; }
    public boolean isDead() { return dead; }
    /**
     * Logs the first removal to the console; Bukkit's remove prints nothing.
     */
    public void remove() { if (!dead) Bukkit.server.out.println("removed " + this); dead = true; }
    public String toString() { return '"' + text.replace("\n", "\\n") + '"'; }
    // Engine effects that nothing reads back.
    public void setBillboard(Billboard billboard) {}
    public void setBrightness(Brightness brightness) {}
    public void setDefaultBackground(boolean defaultBackground) {}
    public void setShadowed(boolean shadowed) {}
    public void setAlignment(TextAlignment alignment) {}
}
