/*
 * Applies a sword's enchantments to attacks that jujutsucraft runs as procedures. onExecuteHead,
 * onTargetHit and onExecuteReturn bracket one attack: the head resolves the attacker, raises the
 * entity's knockback and Damage values and pushes a context; target hits read that context; the
 * return pops it and writes the saved originals back. Contexts sit on a per-thread stack, so
 * nested attacks resolve to the innermost one, and each head must be matched by exactly one return
 * with the same guard outcome or later calls read the wrong entry.
 */
package net.norvorio;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.jujutsucraft.procedures.GetEntityFromUUIDProcedure;
import net.mcreator.jujutsucraft.procedures.LogicSwordProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;

public class SwordAttackHelper {
    /**
     * Items in either Forge sword tag count as swords even when they do not extend SwordItem.
     */
    private static final TagKey<Item> FORGE_SWORDS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "tools/swords"));
    private static final TagKey<Item> FORGE_SWORD = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "sword"));

    // One entry per running attack; EMPTY marks attacks that are not sword attacks
    private static final ThreadLocal<Deque<AttackContext>> ATTACK_STACK = ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * LogicSwordProcedure gets the first say and can accept any non-empty stack; any Throwable it
     * raises is swallowed and the stack-only checks decide instead.
     */
    public static boolean isSword(ItemStack stack, Entity entity) {
        if (stack == null || stack.m_41619_()) return false;
        try {
            if (entity != null && LogicSwordProcedure.execute(entity)) {
                return true;
            }
        } catch (Throwable ignored) {}
        return isSword(stack);
    }

    public static boolean isSword(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;

        return stack.m_41720_() instanceof SwordItem
                || stack.m_204117_(ItemTags.f_271388_)
                || stack.m_204117_(FORGE_SWORD)
                || stack.m_204117_(FORGE_SWORDS);
    }

    /**
     * Returns null both for an empty stack and for the EMPTY marker, which is compared by
     * identity, so callers cannot tell a non-sword attack from no attack.
     */
    public static AttackContext getCurrentAttack() {
        AttackContext ctx = ATTACK_STACK.get().peek();
        return (ctx != null && ctx != AttackContext.EMPTY) ? ctx : null;
    }

    public static void onExecuteHead(LevelAccessor world, Entity entity) {
        if (world == null || world.m_5776_() || entity == null) return;

        LivingEntity attacker = null;
        // An entity carrying OWNER_UUID acts for its owner; the entity itself is the fallback only
        // when that lookup yields no living owner.
        if (!entity.getPersistentData().m_128461_("OWNER_UUID").isEmpty()) {
            Entity owner = GetEntityFromUUIDProcedure.execute(world, entity.getPersistentData().m_128461_("OWNER_UUID"));
            if (owner instanceof LivingEntity livingOwner) attacker = livingOwner;
        }

        if (attacker == null && entity instanceof LivingEntity living) {
            attacker = living;
        }

        if (attacker == null) {
            // EMPTY is pushed instead of nothing so the matching onExecuteReturn still has one
            // entry to pop.
            ATTACK_STACK.get().push(AttackContext.EMPTY);
            return;
        }

        ItemStack weapon = attacker.m_21205_();
        if (!isSword(weapon, attacker)) {
            ATTACK_STACK.get().push(AttackContext.EMPTY);
            return;
        }

        // Originals are read before any change and kept in the context, so onExecuteReturn
        // restores the exact prior values instead of subtracting the bonuses.
        double origKnockback = entity.getPersistentData().m_128459_("knockback");
        double origDamage = entity.getPersistentData().m_128459_("Damage");

        int knockbackLevel = weapon.getEnchantmentLevel(Enchantments.f_44980_);
        if (knockbackLevel > 0) {
            // Each knockback level adds 0.5: with level 2, a knockback of 1.0 becomes 2.0.
            entity.getPersistentData().m_128347_("knockback", origKnockback + (knockbackLevel * 0.5));
        }

        float generalDamageBonus = EnchantmentHelper.m_44833_(weapon, MobType.f_21640_);
        if (generalDamageBonus > 0.0F) {
            // Only the bonus for MobType.f_21640_ goes into Damage here; the part that depends on
            // the target is dealt per target in onTargetHit.
            entity.getPersistentData().m_128347_("Damage", origDamage + generalDamageBonus);
        }

        ATTACK_STACK.get().push(new AttackContext(attacker, weapon, origKnockback, origDamage));
    }

    public static void onTargetHit(LevelAccessor world, Entity entity, Entity target) {
        if (world == null || world.m_5776_() || entity == null || target == null) return;

        AttackContext ctx = getCurrentAttack();
        LivingEntity attacker = (ctx != null) ? ctx.attacker() : null;
        // With no usable context, the attacker is resolved again as in onExecuteHead, from the
        // owner or the entity, and the weapon is whatever that attacker holds now.
        ItemStack weapon = (ctx != null) ? ctx.weapon() : ItemStack.f_41583_;

        if (attacker == null) {
            if (!entity.getPersistentData().m_128461_("OWNER_UUID").isEmpty()) {
                Entity owner = GetEntityFromUUIDProcedure.execute(world, entity.getPersistentData().m_128461_("OWNER_UUID"));
                if (owner instanceof LivingEntity livingOwner) attacker = livingOwner;
            }

            if (attacker == null && entity instanceof LivingEntity living) {
                attacker = living;
            }

            if (attacker != null) weapon = attacker.m_21205_();
        }

        if (attacker == null || weapon.m_41619_() || !isSword(weapon, attacker)) return;

        int fireAspect = weapon.getEnchantmentLevel(Enchantments.f_44981_);
        if (fireAspect > 0) {
            // Fire time scales with level: level 2 passes 8 to m_20254_.
            target.m_20254_(fireAspect * 4);
        }

        if (target instanceof LivingEntity livingTarget) {
            float generalBonus = EnchantmentHelper.m_44833_(weapon, MobType.f_21640_);
            float targetBonus = EnchantmentHelper.m_44833_(weapon, livingTarget.m_6336_());
            // Damage already holds the general bonus, so only the remainder for this target's
            // m_6336_ type is dealt as a separate hit. Example: a general bonus of 1.0 and a
            // target bonus of 3.5 give 2.5 extra; equal values give nothing.
            float extraBonus = targetBonus - generalBonus;

            if (extraBonus > 0.0F) {
                DamageSource extraSource = (attacker instanceof Player player)
                        ? attacker.m_269291_().m_269075_(player)
                        : attacker.m_269291_().m_269333_(attacker);
                livingTarget.m_6469_(extraSource, extraBonus);
            }

            EnchantmentHelper.m_44823_(livingTarget, attacker);
            EnchantmentHelper.m_44896_(attacker, livingTarget);
        }
    }

    public static void onExecuteReturn(LevelAccessor world, Entity entity) {
        if (world == null || world.m_5776_() || entity == null) return;

        // poll takes the newest entry, matching the last push in onExecuteHead; EMPTY entries are
        // dropped without touching the entity.
        AttackContext ctx = ATTACK_STACK.get().poll();
        if (ctx != null && ctx != AttackContext.EMPTY) {
            entity.getPersistentData().m_128347_("knockback", ctx.originalKnockback());
            entity.getPersistentData().m_128347_("Damage", ctx.originalDamage());
        }
    }

    /**
     * attacker and weapon are those seen at head time; the two doubles are the knockback and
     * Damage values from before the bonuses.
     */
    public record AttackContext(LivingEntity attacker, ItemStack weapon, double originalKnockback, double originalDamage) {
        public static final AttackContext EMPTY = new AttackContext(null, ItemStack.f_41583_, 0.0, 0.0);
    }
}
