// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            Object data = new Yaml().load(in);
            if (data instanceof Map) {
                config.root = (Map<Object, Object>) data;
            }
        } catch (Exception ex) {
            // A load failure is printed to standard output rather than logged as in Bukkit, and
            // the empty configuration is returned.
            System.out.println("Cannot load " + file + ": " + ex);
        }
        return config;
    }
}
