// Stand-in for Minecraft's ItemStack: an item with enchantment levels and main-hand attribute
// modifiers; EMPTY holds no item.
package net.minecraft.world.item;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return item != null && item.tags.contains(tag);
    }

    /**
     * The slot is ignored, so every added modifier comes back for any slot; Minecraft's stacks
     * give only those of the slot asked for.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return modifiers;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public ItemStack enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
        return this;
    }

    public ItemStack addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        modifiers.put(attribute, modifier);
        return this;
    }
}
