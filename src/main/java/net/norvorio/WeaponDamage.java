/*
 * Adds half of the held item's own damage modifiers to the Damage value stored on an attacking
 * entity for the length of one attack. onExecuteHead resolves the attacker from OWNER_UUID or the
 * entity itself, raises Damage and pushes the original onto a per-thread stack; onExecuteReturn
 * pops that entry and writes the value back. The two must be paired one to one, with EMPTY pushed
 * whenever nothing was changed.
 */
package net.norvorio;

import com.google.common.collect.Multimap;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;

import net.mcreator.jujutsucraft.procedures.GetEntityFromUUIDProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class WeaponDamage {
    /**
     * Scales the result of getWeaponDamage before it is added: a computed 12.6 adds 6.3.
     */
    public static final double DAMAGE_MULTIPLIER = 0.5;

    private static final ThreadLocal<Deque<DamageContext>> DAMAGE_STACK = ThreadLocal.withInitial(ArrayDeque::new);

    public record DamageContext(double originalDamage) {
        public static final DamageContext EMPTY = new DamageContext(0.0);
    }

    /**
     * Uses only the stack's own main-hand modifiers for Attributes.f_22281_ and no base value of
     * the attribute, so a stack without such modifiers gives 0.0.
     */
    public static double getWeaponDamage(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0.0;
        }
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        Collection<AttributeModifier> damageModifiers = modifiers.get(Attributes.f_22281_);

        if (damageModifiers.isEmpty()) {
            return 0.0;
        }

        // Three passes: additions are summed, each MULTIPLY_BASE adds that sum times its amount,
        // then each MULTIPLY_TOTAL scales by one plus its amount. Example: additions 6 and 1, a
        // base modifier of 0.5 and a total modifier of 0.2 give 7, then 10.5, then 12.6.
        double additionTotal = 0.0;
        for (AttributeModifier modifier : damageModifiers) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                additionTotal += modifier.m_22218_();
            }
        }

        double damage = additionTotal;

        for (AttributeModifier modifier : damageModifiers) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                damage += additionTotal * modifier.m_22218_();
            }
        }

        for (AttributeModifier modifier : damageModifiers) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                damage *= (1.0 + modifier.m_22218_());
            }
        }

        return damage;
    }

    public static void onExecuteHead(LevelAccessor world, Entity entity) {
        if (world == null || world.m_5776_() || entity == null) {
            return;
        }

        LivingEntity attacker = null;

        if (!entity.getPersistentData().m_128461_("OWNER_UUID").isEmpty()) {
            Entity owner = GetEntityFromUUIDProcedure.execute(world, entity.getPersistentData().m_128461_("OWNER_UUID"));
            if (owner instanceof LivingEntity livingOwner) {
                attacker = livingOwner;
            }
        }

        if (attacker == null && entity instanceof LivingEntity living) {
            attacker = living;
        }

        if (attacker == null) {
            DAMAGE_STACK.get().push(DamageContext.EMPTY);
            return;
        }

        ItemStack weapon = attacker.m_21205_();
        double weaponDamage = getWeaponDamage(weapon) * DAMAGE_MULTIPLIER;

        // The negated test skips NaN as well as zero and negative totals.
        if (!(weaponDamage > 0.0)) {
            DAMAGE_STACK.get().push(DamageContext.EMPTY);
            return;
        }

        double origDamage = entity.getPersistentData().m_128459_("Damage");
        // The original is written back on return instead of the bonus being subtracted.
        // SwordAttackHelper also rewrites Damage, so when both are active their returns must run
        // in reverse order of their heads for the first original to survive.
        entity.getPersistentData().m_128347_("Damage", origDamage + weaponDamage);

        DAMAGE_STACK.get().push(new DamageContext(origDamage));
    }

    public static void onExecuteReturn(LevelAccessor world, Entity entity) {
        if (world == null || world.m_5776_() || entity == null) {
            return;
        }

        // Pops one entry per return; an EMPTY entry means Damage was never changed.
        DamageContext ctx = DAMAGE_STACK.get().poll();
        if (ctx != null && ctx != DamageContext.EMPTY) {
            entity.getPersistentData().m_128347_("Damage", ctx.originalDamage());
        }
    }
}
