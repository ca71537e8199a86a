// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    private final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof Map) getConfigurationSection(key).getKeys(true).forEach(s -> keys.add(key + "." + s));
        });
        return keys;
    }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> child ? child.get(key) : null;
        return value;
    }

    /**
     * Fails on a missing parent section, whereas Bukkit creates it.
     */
    public void set(String path, Object value) {
        int i = path.lastIndexOf('.');
        (i < 0 ? this : getConfigurationSection(path.substring(0, i))).map.put(path.substring(i + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map map ? new ConfigurationSection(map) : null;
    }

    public List<String> getStringList(String path) {
        // Returns the raw list; Bukkit converts numbers and booleans to strings and drops other
        // elements.
        return get(path) instanceof List list ? list : new ArrayList<>();
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public long getLong(String path) { return get(path) instanceof Number number ? number.longValue() : 0; }
}
