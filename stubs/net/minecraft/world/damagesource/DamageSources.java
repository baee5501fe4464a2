// Stand-in for Minecraft's DamageSources: the player and mob attack sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Needs no registry access, unlike Minecraft's, which builds sources from registries.
 */
public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return source("player_attack", player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source("mob_attack", mob);
    }

    private static DamageSource source(String type, Entity entity) {
        return new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", type)), entity);
    }
}
