// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity m_7639_) {
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    // getMsgId: the damage type's path
    public String m_19385_() {
        // Minecraft returns the type's msgId here, not the path.
        return type.location().path();
    }
}
