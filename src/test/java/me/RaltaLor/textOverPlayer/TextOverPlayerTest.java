/*
 * Drives the plugin end to end through the stub server. Each test passes console lines to run,
 * which starts the server on a temporary plugins folder and returns everything it printed. The
 * tests then check that text for spawned and removed bubbles, messages and completions. The server
 * enables the plugin before reading input and disables it after the last line, so the enable and
 * disable log lines frame the output.
 */
package me.RaltaLor.textOverPlayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Unknown console commands mark points in the output.
class TextOverPlayerTest {
    /**
     * JUnit gives each test a fresh empty folder, so configs never leak between tests, though
     * several run calls in one test share it.
     */
    @TempDir Path plugins;
    Path config;

    // Writes config.yml unless null; the line "edit" rewrites it mid-run.
    String run(String yaml, String input) throws Exception {
        // Set on every call because the "edit" hook below writes to this path.
        config = Files.createDirectories(plugins.resolve("TextOverPlayer")).resolve("config.yml");
        if (yaml != null) Files.writeString(config, yaml);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The reader rewrites config.yml when it meets "edit" and still passes the line on, so the
        // server answers "Unknown command: edit".
        new Bukkit().run(new BufferedReader(new StringReader(input)) {
            public String readLine() throws IOException {
                String line = super.readLine();
                if ("edit".equals(line)) Files.writeString(config, "y-offset: 3.5\nmax-length: 5\nmessages: {reload: done, usage: use}");
                return line;
            }
        }, new PrintStream(out, true, "UTF-8"), plugins);
        return out.toString("UTF-8");
    }

    @Test void enable() throws Exception {
        // With no config written, enabling must create config.yml itself, and empty input yields
        // only the two log lines.
        assertEquals("TextOverPlayer enabled\nTextOverPlayer disabled\n", run(null, ""));
        assertTrue(Files.exists(config));
        // An existing file is kept unchanged, and its y-offset of 7 puts the bubble at height 7.
        assertTrue(run("y-offset: 7", "join A\nchat A hi\ntick").contains("at (0 7 0)"));
        assertEquals("y-offset: 7", Files.readString(config));
    }

    @Test void chatBubble() throws Exception {
        // "&c" becomes "§c", the six letters wrap at max-length 3 into "abc" and "def", the '!' is
        // not shown, and B's empty chat spawns nothing.
        assertTrue(run("ignore-prefix: '!'\nmax-length: 3\nfont-size: 2.5", "join A\njoin B\nchat A !&cabcdef\nchat B\ntick\nx")
                .contains("enabled\nspawned \"§cabc\\ndef\" in world at (0 2 0) scale (2.5 2.5 2.5)\nUnknown"));
    }

    @Test void spamGuard() throws Exception {
        // Two chats before any tick give one bubble: one "spawned" splits the output into two
        // parts.
        assertEquals(2, run(null, "join A\nchat A a\nchat A b\ntick").split("spawned").length);
    }

    @Test void lifetime() throws Exception {
        // The new message replaces the old bubble at once. With lifetime 5, "two" still stands
        // after tick 8 (3 + 5) and goes on tick 9.
        assertTrue(run("lifetime: 5\ncooldown: 0", "join A\nchat A one\ntick 3\nchat A two\ntick 5\nt8\ntick\nt9")
                .matches("(?s).*removed \"one\"\nspawned \"two\".*t8\nremoved \"two\"\nUnknown command: t9.*"));
    }

    @Test void leaving() throws Exception {
        // Quitting, being kicked and changing world each remove that player's bubble, in this
        // order.
        assertTrue(run(null, "join A\njoin B\njoin C\nchat A a\nchat B b\nchat C c\ntick\nquit A\nkick B\nworld C x\nx")
                .contains("removed \"a\"\nremoved \"b\"\nremoved \"c\"\nUnknown"));
    }

    /**
     * With lifetime 9999 only the periodic cleanup can remove "b". It has not run after 1199 ticks
     * and does run on tick 1200.
     */
    @Test void cleanup() throws Exception {
        // B quits before its bubble appears; the cleanup removes it.
        assertTrue(run("lifetime: 9999", "join A\njoin B\nchat A a\nchat B b\nquit B\ntick 1199\nt1\ntick\nt2")
                .contains("t1\nremoved \"b\"\nUnknown command: t2"));
    }

    @Test void reload() throws Exception {
        // After the edit, reload prints "done", and "abcdefgh" wraps at 5 into "abcde" and "fgh"
        // at height 3.5. Both the bare command and "foo" print "use".
        assertTrue(run(null, "join A\nedit\ntextoverplayer reload\nchat A abcdefgh\ntick\ntextoverplayer\ntextoverplayer foo")
                .contains("done\nspawned \"abcde\\nfgh\" in world at (0 3.5 0) scale (1 1 1)\nuse\nuse\n"));
    }

    @Test void tabCompletion() throws Exception {
        // Each tab line prints the completion list for the words after "tab".
        assertTrue(run(null, "tab textoverplayer re\ntab textoverplayer x").contains("[reload]\n[]\n"));
    }

    @Test void disable() throws Exception {
        // Disabling removes standing bubbles before the disable log line.
        assertTrue(run(null, "join A\nchat A hi\ntick").endsWith("removed \"hi\"\nTextOverPlayer disabled\n"));
    }
}
