/*
 * Runs the Storage plug-in end to end through the stub server: run feeds slash commands on
 * standard input to Server.main and returns everything it printed. Both tests share the files
 * under plugins/Storage, so each deletes or rewrites them before it runs.
 */
package me.RenneLia.Storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.java.Server;
import org.junit.Test;

public class StorageTest {
    private final File config = new File("plugins/Storage/config.yml");
    private final File log = new File("plugins/Storage/storage.txt");

    /**
     * System.out is put back even if main throws, but System.in is not; each call replaces it
     * before main reads it.
     */
    private String run(String input, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            Server.main(args);
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void storesWithPermissionsAndKeepsConfig() throws Exception {
        config.getParentFile().mkdirs();
        log.delete();
        String debug = "config:\n  enableDebug: true\n";
        Files.write(config.toPath(), debug.getBytes());
        // The arguments are the sender name followed by its permissions. The two-word store is
        // expected to answer "Syntax Error!", so only the one-word store reaches the log, after
        // its "Initialized" line.
        String out = run("/store hello\n/store two words\n/store-reload\n/storage\n",
                "Steve", "storage.savetofile", "storage.reloadconfig");
        assertEquals(debug, new String(Files.readAllBytes(config.toPath())));
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).contains("Initialized"));
        assertTrue(lines.get(1).matches("\\[\\d\\d-\\d\\d-\\d{4} [\\d:]{8}\\] Steve: hello"));
        for (String reply : new String[] {lines.get(1), "Syntax Error!", "Reloaded the Config.", "Version 1.0", "/storage.txt."}) {
            assertTrue(reply, out.contains(reply));
        }
    }

    @Test
    public void refusesWithoutPermissionsAndWritesDefaultConfig() throws Exception {
        config.delete();
        log.delete();
        String out = run("/store hello\n/store-reload\n", "CONSOLE");
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("enableDebug: false"));
        // Splitting on a phrase gives one more piece than it has occurrences, so 3 means both
        // commands were refused.
        assertEquals(3, out.split("required permissions").length);
        assertFalse(log.exists());
    }
}
