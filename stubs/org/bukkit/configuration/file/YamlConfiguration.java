// Stand-in of the server API: top-level YAML keys, read and written through SnakeYAML, with comments.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    /**
     * Keys are never split at dots: "a.b" is one top-level key, not a path into a section as in
     * Bukkit.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, List<String>> comments = new HashMap<>();

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        // A missing file returns empty silently and a failed load only prints to standard output;
        // Bukkit logs both as errors.
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) {
            return config;
        }
        try {
            String text = Files.readString(file.toPath());
            Map<String, Object> map = new Yaml().load(text);
            if (map != null) {
                config.values.putAll(map);
            }
            // Comment lines are kept with the top-level key below them.
            List<String> pending = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (line.startsWith("# ")) {
                    pending.add(line.substring(2));
                } else if (line.matches("[^ #-][^:]*:.*")) {
                    config.comments.put(line.substring(0, line.indexOf(':')), pending);
                    pending = new ArrayList<>();
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Yaml yaml = new Yaml(options);
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            for (String comment : comments.getOrDefault(entry.getKey(), List.of())) {
                out.append("# ").append(comment).append('\n');
            }
            out.append(yaml.dump(Map.of(entry.getKey(), entry.getValue())));
        }
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), out);
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public void setComments(String path, List<String> lines) {
        comments.put(path, new ArrayList<>(lines));
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return values.get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean flag && flag;
    }

    public List<String> getStringList(String path) {
        if (!(values.get(path) instanceof List<?> list)) {
            return new ArrayList<>();
        }
        // Any non-null element becomes a string; Bukkit keeps only strings and primitive wrappers.
        return new ArrayList<>(list.stream().filter(Objects::nonNull).map(String::valueOf).toList());
    }
}
