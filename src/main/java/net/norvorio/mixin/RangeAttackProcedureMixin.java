package net.norvorio.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.norvorio.SwordAttackHelper;
import net.norvorio.WeaponDamage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks SwordAttackHelper and WeaponDamage into the host's attack: stored values raised at HEAD,
 * per-target effects on each hurt call, and restored at RETURN.
 */
@Mixin(targets = "net.mcreator.jujutsucraft.procedures.RangeAttackProcedure")
public class RangeAttackProcedureMixin {

    /**
     * Runs before the host reads Damage, so every target is hurt by the raised value.
     */
    @Inject(method = "execute", at = @At("HEAD"), remap = false)
    private static void raiseAttack(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        SwordAttackHelper.onExecuteHead(world, entity);
        WeaponDamage.onExecuteHead(world, entity);
    }

    /**
     * Redirects every hurt call inside execute, one per target.
     */
    @Redirect(method = "execute", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z"), remap = false)
    private static boolean hurtTarget(Entity target, DamageSource source, float amount, LevelAccessor world, double x, double y, double z, Entity entity) {
        // The original hurt comes first, so per-target effects land after the hit.
        boolean hurt = target.m_6469_(source, amount);
        // Runs even when the hurt call returned false.
        SwordAttackHelper.onTargetHit(world, entity, target);
        // The host sees the unchanged result of its own call.
        return hurt;
    }

    // Reverse order of HEAD, so Damage comes back to its value before the attack.
    @Inject(method = "execute", at = @At("RETURN"), remap = false)
    private static void restoreAttack(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        WeaponDamage.onExecuteReturn(world, entity);
        SwordAttackHelper.onExecuteReturn(world, entity);
    }
}
