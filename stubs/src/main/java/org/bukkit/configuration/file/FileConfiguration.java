// Stands in for the Bukkit API: a YAML config file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Object root;

    public FileConfiguration(File file) {
        try (Reader in = new FileReader(file)) {
            root = new Yaml().load(in);
        } catch (IOException e) {
            // A missing file gives an empty config.
        }
    }

    public boolean getBoolean(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return Boolean.TRUE.equals(value);
    }
}
