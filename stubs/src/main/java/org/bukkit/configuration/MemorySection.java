// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a configuration section kept as nested maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values sit in nested MemorySection maps keyed by the dot-separated parts of a path, and there is
 * no defaults section, which Bukkit consults when a path is missing.
 */
public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map;

    protected MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                for (String k : ((MemorySection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + k);
                }
            }
        }
        return keys;
    }

    /**
     * An empty path looks up the key "" here, while Bukkit returns the section itself.
     */
    @Override
    public Object get(String path) {
        Object o = this;
        for (String k : path.split("\\.")) {
            if (!(o instanceof MemorySection)) {
                return null;
            }
            o = ((MemorySection) o).map.get(k);
        }
        return o;
    }

    @Override
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        MemorySection s = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = s.map.get(keys[i]);
            if (!(o instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                o = new MemorySection(new LinkedHashMap<>());
                s.map.put(keys[i], o);
            }
            s = (MemorySection) o;
        }
        if (value == null) {
            s.map.remove(keys[keys.length - 1]);
        } else {
            s.map.put(keys[keys.length - 1], value instanceof Map ? wrap((Map<?, ?>) value) : value);
        }
    }

    protected void replaceAll(Map<?, ?> m) {
        map = wrap(m).map;
    }

    protected static MemorySection wrap(Map<?, ?> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            Object v = e.getValue();
            out.put(String.valueOf(e.getKey()), v instanceof Map ? wrap((Map<?, ?>) v) : v);
        }
        return new MemorySection(out);
    }

    protected static Object unwrap(Object v) {
        if (v instanceof MemorySection) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((MemorySection) v).map.entrySet()) {
                out.put(e.getKey(), unwrap(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(unwrap(o));
            }
            return out;
        }
        return v == null || v instanceof String || v instanceof Number || v instanceof Boolean ? v : v.toString();
    }

    @Override
    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    @Override
    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    /**
     * Any non-null element is added through toString, whereas Bukkit keeps only strings and
     * primitive wrappers.
     */
    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        Object l = get(path);
        if (l instanceof List) {
            for (Object o : (List<?>) l) {
                if (o != null) {
                    out.add(o.toString());
                }
            }
        }
        return out;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }
}
