// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

/**
 * Bare markers, without Minecraft's rarity or slots.
 */
public class Enchantments {
    public static final Enchantment f_44982_ = new Enchantment();
    public static final Enchantment f_44980_ = new Enchantment();
    public static final Enchantment f_44981_ = new Enchantment();
    public static final Enchantment SHARPNESS = new Enchantment();
    public static final Enchantment SMITE = new Enchantment();
}
