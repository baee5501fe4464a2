// Stand-in for Minecraft's LivingEntity: loses health when hurt; at 0 it dies and Forge's
// LootingLevelEvent decides its looting level, kept in lootingLevel.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public MobType mobType = MobType.f_21640_;
    public ItemStack mainHand = ItemStack.f_41583_;
    public int lootingLevel;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public MobType m_6336_() {
        return mobType;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0.0F) return false;
        // The whole amount is taken, with none of Minecraft's armor, resistance or hurt cooldown.
        health -= amount;
        if (health <= 0.0F) {
            Entity killer = source.m_7639_();
            LootingLevelEvent event = new LootingLevelEvent(source, killer instanceof LivingEntity living
                    ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, living.m_21205_()) : 0);
            MinecraftForge.EVENT_BUS.post(event);
            lootingLevel = event.getLootingLevel();
        }
        return true;
    }
}
