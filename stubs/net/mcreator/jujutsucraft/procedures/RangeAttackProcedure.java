// Stand-in for the host mod's attack: hurts each living entity in the level but the attacker and
// its OWNER_UUID owner by the attacker's stored Damage, with the mixins' hooks.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixins;

public class RangeAttackProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        Mixins.apply(RangeAttackProcedure.class, "execute", "HEAD", world, x, y, z, entity);
        Entity owner = GetEntityFromUUIDProcedure.execute(world, entity.getPersistentData().m_128461_("OWNER_UUID"));
        DamageSource source = new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "generic")), entity);
        float damage = (float) entity.getPersistentData().m_128459_("Damage");
        for (Entity target : ((Level) world).entities) {
            if (target instanceof LivingEntity && target != entity && target != owner
                    && !Mixins.apply(RangeAttackProcedure.class, "execute", "INVOKE", target, source, damage, world, x, y, z, entity)) {
                target.m_6469_(source, damage);
            }
        }
        Mixins.apply(RangeAttackProcedure.class, "execute", "RETURN", world, x, y, z, entity);
    }
}
