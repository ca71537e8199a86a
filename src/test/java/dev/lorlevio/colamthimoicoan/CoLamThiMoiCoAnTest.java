/*
 * Runs the plugin end to end through the Bukkit stub: each test writes a YAML config, captures
 * standard output and feeds input lines, read as chat or, after a slash, as commands, then checks
 * the printed text.
 */
package dev.lorlevio.colamthimoicoan;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class CoLamThiMoiCoAnTest extends Assert {
    Path config = Path.of("plugins/CoLamThiMoiCoAn/config.yml");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Written over the config on the first read of standard input, after onEnable has loaded the
     * original, so a reload picks it up.
     */
    String edit = "";

    String run(String yaml, String input) throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, yaml);
        System.setOut(new PrintStream(out));
        System.setIn(new SequenceInputStream(new InputStream() {
            public int read() throws IOException {
                Files.writeString(config, edit);
                return -1;
            }
        }, new ByteArrayInputStream(input.getBytes())));
        Bukkit.main(null);
        Files.delete(config);
        return out.toString();
    }

    @Test
    public void answersChatAndCommand() throws Exception {
        // &a becomes a color code while &z stays as written, since z is not a color code.
        assertEquals("\u00A7ahi&zA\n".repeat(4), run("response: {a: ['&ahi&zA']}\nchat: {enabled: true, contains: [hi], prefix: [go], suffix: [k]}", "a hi b\ngo x\nx k\nk\nno\n/huanrose\n"));
    }

    @Test
    public void reloadsEditedConfig() throws Exception {
        edit = "response: {b: [b]}";
        assertEquals("\u00A7aReload thanh cong - Huan Rose\nb\n", run("response: {a: [a]}", "/huanrose reload\n/huanrose\n"));
    }

    @Test(timeout = 5000)
    public void broadcastsGroupsInTurn() throws Exception {
        run("response: {a: [a], b: [b]}\nbroadcast: {enabled: true, interval: 1}", "");
        while (!out.toString().startsWith("a\nb\na\n"));
        Bukkit.getScheduler().cancelTasks(null);
    }
}
