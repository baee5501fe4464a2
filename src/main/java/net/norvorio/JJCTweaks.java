/*
 * Raises the looting level of loot events so that an enchanted sword also counts for attacks
 * routed through jujutsucraft. onLootingLevel first asks SwordAttackHelper for the sword attack
 * running on this thread and uses that weapon. Failing that, it handles damage_curse hits by
 * finding the living attacker, either directly or through the source entity's OWNER_UUID owner,
 * and reading its held item. The handler only raises the level and never lowers it.
 */
package net.norvorio;

import com.mojang.logging.LogUtils;

import net.mcreator.jujutsucraft.procedures.GetEntityFromUUIDProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("jjc_tweaks")
public class JJCTweaks {
    public static final String MODID = "jjc_tweaks";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Key for jujutsucraft:damage_curse, matched by key, with a fallback text test on the source's
     * m_19385_ value in the check below.
     */
    private static final ResourceKey<DamageType> DAMAGE_CURSE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("jujutsucraft", "damage_curse"));

    public JJCTweaks() {
        FMLJavaModLoadingContext.get().getModEventBus();
        // Registering the instance puts the non-static onLootingLevel on the Forge bus; without it
        // the handler never runs.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLootingLevel(LootingLevelEvent event) {
        // Prefer the weapon of the sword attack currently in progress
        SwordAttackHelper.AttackContext ctx = SwordAttackHelper.getCurrentAttack();
        // A weapon level at or below the event's does not end the method: control falls through to
        // the damage_curse check, which may still find a higher level. Example: event level 1 and
        // weapon level 3 sets 3 and returns.
        if (ctx != null && ctx.weapon() != null && !ctx.weapon().m_41619_()) {
            int looting = EnchantmentHelper.m_44843_(Enchantments.f_44982_, ctx.weapon());
            if (looting > event.getLootingLevel()) {
                event.setLootingLevel(looting);
                return;
            }
        }
        
        // Also check for damage_curse damage type, resolving OWNER_UUID owners
        DamageSource source = event.getDamageSource();
        if (source != null && (source.m_276093_(DAMAGE_CURSE) || source.m_19385_().contains("damage_curse"))) {
            Entity entity = source.m_7639_();
            LivingEntity attacker = null;
            
            // A living causing entity is used as is; any other entity is mapped through its
            // OWNER_UUID tag, and attacker stays null when the tag is empty or the owner is
            // missing or not living.
            if (entity instanceof LivingEntity living) {
                attacker = living;
            } else if (entity != null && !entity.getPersistentData().m_128461_("OWNER_UUID").isEmpty()
                    && entity.m_9236_() != null) {
                // Entity is not LivingEntity, try to get owner
                Entity owner = GetEntityFromUUIDProcedure.execute(entity.m_9236_(), 
                    entity.getPersistentData().m_128461_("OWNER_UUID"));
                if (owner instanceof LivingEntity livingOwner) {
                    attacker = livingOwner;
                }
            }
            
            if (attacker != null) {
                ItemStack weapon = attacker.m_21205_();
                // The two-argument isSword lets LogicSwordProcedure accept the attacker before the
                // item checks are tried.
                if (SwordAttackHelper.isSword(weapon, attacker)) {
                    int looting = EnchantmentHelper.m_44843_(Enchantments.f_44982_, weapon);
                    if (looting > event.getLootingLevel()) {
                        event.setLootingLevel(looting);
                    }
                }
            }
        }
    }
}
