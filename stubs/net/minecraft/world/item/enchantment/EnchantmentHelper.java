// Stand-in for Minecraft's EnchantmentHelper: levels and the damage bonus of Sharpness and Smite.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.getEnchantmentLevel(enchantment);
    }

    // getDamageBonus: Sharpness against every mob type, Smite against undead only
    public static float m_44833_(ItemStack stack, MobType type) {
        int sharpness = stack.getEnchantmentLevel(Enchantments.SHARPNESS);
        float bonus = sharpness > 0 ? 0.5F * sharpness + 0.5F : 0.0F;
        return type == MobType.UNDEAD ? bonus + 2.5F * stack.getEnchantmentLevel(Enchantments.SMITE) : bonus;
    }

    // Post-hurt and post-damage effects: no enchantment here has any
    public static void m_44823_(LivingEntity user, Entity attacker) {
    }

    public static void m_44896_(LivingEntity user, Entity target) {
    }
}
