// Stand-in for Minecraft's CompoundTag: named strings, doubles and tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    // getString: "" when absent
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    // getDouble: 0 when absent
    public double m_128459_(String key) {
        // Only a stored double counts here; Minecraft's getDouble reads any numeric tag as a
        // double.
        return values.get(key) instanceof Double value ? value : 0.0;
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    // getCompound: an empty tag when absent
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }
}
