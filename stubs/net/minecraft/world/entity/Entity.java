// Stand-in for Minecraft's Entity: belongs to one level, has a UUID, persistent data and fire.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public class Entity {
    public final UUID uuid = UUID.randomUUID();
    public int fireTicks;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) {
        this.level = level;
        // Minecraft's constructor does not add the entity to its level.
        level.entities.add(this);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_20254_(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    // hurt: a plain entity takes no damage
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
