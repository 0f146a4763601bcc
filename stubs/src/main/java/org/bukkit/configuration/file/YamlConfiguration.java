// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a YAML configuration, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            if (file.isFile()) {
                cfg.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfg;
    }

    @Override
    public void loadFromString(String contents) {
        Object o = new Yaml().load(contents);
        // A top level that is not a map loads as empty here, where Bukkit throws
        // InvalidConfigurationException.
        replaceAll(o instanceof Map ? (Map<?, ?>) o : new LinkedHashMap<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> data = (Map<String, Object>) unwrap(this);
        return data.isEmpty() ? "" : new Yaml(options).dump(data);
    }
}
