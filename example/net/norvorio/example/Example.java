// Example: does the host's part on the stand-ins in stubs/: Forge constructs the mod and reads its
// mixin config, then a domain expansion, a barrier tick, a damage_curse kill and an attack run.
package net.norvorio.example;

import net.mcreator.jujutsucraft.procedures.DomainExpansionBattleProcedure;
import net.mcreator.jujutsucraft.procedures.JujutsuBarrierUpdateTickProcedure;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.norvorio.JJCTweaks;

import org.spongepowered.asm.mixin.Mixins;

/**
 * Example mains are not given comments above their first numbered line; construction order matters
 * here because every procedure call below reaches the mod only through hooks registered by the
 * next two lines.
 */
public class Example {
    public static void main(String[] args) {
        // The mod is built and its mixin config added before any procedure runs, since each call
        // below depends on those hooks being in place.
        new JJCTweaks();
        Mixins.addConfiguration("jjc_tweaks.mixins.json");
        Level level = new Level(false);

        BlockPos pos = new BlockPos(4, 64, 4);
        level.blockEntities.put(pos, new BlockEntity());
        // The block entity at (4, 64, 4) gets contents that the domain placement has to carry over
        // to its replacement.
        level.m_7702_(pos).contents.putString("Items", "3 diamonds");
        DomainExpansionBattleProcedure.placeBlockSafe(level, pos, "jujutsucraft:domain");
        // The point (4.5, 64, 4.5) floors to (4, 64, 4), the same block the domain replaced, so
        // the saved contents come back and the next line prints 3 diamonds.
        JujutsuBarrierUpdateTickProcedure.execute(level, 4.5, 64, 4.5);
        System.out.println("Contents after the barrier tick: " + level.m_7702_(pos).contents.m_128461_("Items"));

        Player player = new Player(level);
        player.mainHand = new ItemStack(new SwordItem()).enchant(Enchantments.f_44982_, 3)
                .enchant(Enchantments.SHARPNESS, 5).enchant(Enchantments.f_44981_, 2)
                .addAttributeModifier(Attributes.f_22281_, new AttributeModifier(6.0, AttributeModifier.Operation.ADDITION));
        Entity curse = new Entity(level);
        // The curse is a plain, non-living entity naming the player as its owner, so any looting
        // must come from the player's sword.
        curse.getPersistentData().putString("OWNER_UUID", player.uuid.toString());
        LivingEntity mob = new LivingEntity(level);
        // 30 damage takes the mob from 20 to -10 and kills it; looting starts at 0 because the
        // curse is not living, so the printed 3 comes from the owner's sword.
        mob.m_6469_(new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("jujutsucraft", "damage_curse")), curse), 30.0F);
        System.out.println("Looting of the damage_curse kill: " + mob.lootingLevel);

        LivingEntity zombie = new LivingEntity(level);
        zombie.mobType = MobType.UNDEAD;
        // Expected: 15 stored plus 3 from Sharpness 5 plus half the sword's 6 attack damage gives
        // 21, killing the zombie from 20; the player owner is skipped, the dead mob takes nothing,
        // and Damage reads 15 again afterwards.
        curse.getPersistentData().m_128347_("Damage", 15.0);
        RangeAttackProcedure.execute(level, 4, 64, 4, curse);
        System.out.println("Zombie after an attack of Damage 15: health " + zombie.health + ", fire ticks "
                + zombie.fireTicks + ", looting " + zombie.lootingLevel);
    }
}
