package net.norvorio;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.jujutsucraft.procedures.DomainExpansionBattleProcedure;
import net.mcreator.jujutsucraft.procedures.DomainHoleOnTickUpdateProcedure;
import net.mcreator.jujutsucraft.procedures.JujutsuBarrierUpdateTickProcedure;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixins;

class JJCTweaksTest {
    /**
     * Built the same way as the host's damage type, so the record equality in
     * DamageSource.m_276093_ matches it against sources the host creates.
     */
    static final ResourceKey<DamageType> CURSE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("jujutsucraft", "damage_curse"));
    /**
     * JUnit makes a new instance per test method, so no entities or block entities leak between
     * tests; false makes the level server-side, which the hooks require.
     */
    final Level level = new Level(false);
    final BlockPos pos = new BlockPos(1, 2, 3);

    @BeforeAll
    static void start() {
        new JJCTweaks();
        Mixins.addConfiguration("jjc_tweaks.mixins.json");
    }

    static ItemStack sword() {
        return new ItemStack(new SwordItem());
    }

    // A player holding the weapon, and a non-living entity naming it in OWNER_UUID.
    Entity owned(ItemStack weapon) {
        // Both constructors add themselves to the level, so GetEntityFromUUIDProcedure finds the
        // owner by the UUID string and RangeAttackProcedure skips it as a target.
        Player owner = new Player(level);
        owner.mainHand = weapon;
        Entity entity = new Entity(level);
        entity.getPersistentData().putString("OWNER_UUID", owner.uuid.toString());
        return entity;
    }

    /**
     * The target is created before the attack so it is already in the level's entity list when
     * execute walks it.
     */
    static LivingEntity attack(Entity attacker, double damage, MobType type) {
        LivingEntity target = new LivingEntity(attacker.m_9236_());
        target.mobType = type;
        attacker.getPersistentData().m_128347_("Damage", damage);
        RangeAttackProcedure.execute(attacker.m_9236_(), 0, 0, 0, attacker);
        return target;
    }

    BlockEntity chestReplacedByDomain() {
        BlockEntity chest = new BlockEntity();
        chest.contents.putString("Items", "diamonds");
        level.blockEntities.put(pos, chest);
        // The hooks around placeBlockSafe move the chest's contents into the new block entity; the
        // returned object is the old one, no longer in the map.
        DomainExpansionBattleProcedure.placeBlockSafe(level, pos, "jujutsucraft:domain");
        return chest;
    }

    @Test
    void modsTomlDeclaresTheModId() throws Exception {
        // A missing mods.toml makes getResourceAsStream return null and the test fail with an
        // exception.
        String toml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(toml.contains("modId=\"" + JJCTweaks.class.getAnnotation(Mod.class).value() + "\""));
    }

    @Test
    void curseKillTakesOwnersSwordLootingNeverLowerAndNotFromNonSwords() {
        LivingEntity mob = new LivingEntity(level);
        // 30 kills a 20-health mob; the curse is not living, so looting starts at 0 and the 3 must
        // come from the owner's sword.
        mob.m_6469_(new DamageSource(CURSE, owned(sword().enchant(Enchantments.f_44982_, 3))), 30);
        assertEquals(3, mob.lootingLevel);
        mob = new LivingEntity(level);
        mob.m_6469_(new DamageSource(CURSE, owned(new ItemStack(new Item()).enchant(Enchantments.f_44982_, 3))), 30);
        assertEquals(0, mob.lootingLevel);
        // Posted directly with level 2 already set; the sword's 1 does not lower it.
        LootingLevelEvent event = new LootingLevelEvent(new DamageSource(CURSE, owned(sword().enchant(Enchantments.f_44982_, 1))), 2);
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(2, event.getLootingLevel());
    }

    @Test
    void attackKillTakesOwnersSwordLooting() {
        // The source here is minecraft:generic, not damage_curse, so the looting of 2 can only
        // come from the attack hooks.
        assertEquals(2, attack(owned(sword().enchant(Enchantments.f_44982_, 2)), 25, MobType.f_21640_).lootingLevel);
    }

    @Test
    void swordEnchantmentsApplyToAttack() {
        Entity attacker = owned(sword().enchant(Enchantments.SHARPNESS, 1).enchant(Enchantments.SMITE, 2).enchant(Enchantments.f_44981_, 1)
                .addAttributeModifier(Attributes.f_22281_, new AttributeModifier(2, Operation.ADDITION)));
        // 20 health minus 11 damage leaves 9.
        LivingEntity zombie = attack(attacker, 4, MobType.UNDEAD);
        // 4 stored + 1 Sharpness + 1 weapon damage, then 5 extra from Smite
        assertEquals(9.0F, zombie.health);
        // 80 ticks is 4 seconds at 20 ticks a second; m_20254_ keeps the larger of the old and new
        // values.
        assertEquals(80, zombie.fireTicks);
        assertEquals(4.0, attacker.getPersistentData().m_128459_("Damage"));
    }

    @Test
    void weaponDamageAddsHalfToAttack() {
        Entity attacker = owned(new ItemStack(new Item()).addAttributeModifier(Attributes.f_22281_, new AttributeModifier(8, Operation.ADDITION)));
        // 2 stored plus half of 8 is 6, so 20 drops to 14.
        assertEquals(14.0F, attack(attacker, 2, MobType.f_21640_).health);
        assertEquals(2.0, attacker.getPersistentData().m_128459_("Damage"));
    }

    @Test
    void clientSideAttackChangesNothing() {
        // The player attacks for itself with no OWNER_UUID, so the owner lookup gets "" and finds
        // nothing; only the plain 4 damage lands, leaving 16 and no fire.
        Player player = new Player(new Level(true));
        player.mainHand = sword().enchant(Enchantments.SHARPNESS, 5).enchant(Enchantments.f_44981_, 1);
        LivingEntity target = attack(player, 4, MobType.f_21640_);
        assertEquals(16.0F, target.health);
        assertEquals(0, target.fireTicks);
    }

    @Test
    void weaponDamageAppliesAdditionsThenMultiplyBaseThenMultiplyTotal() {
        ItemStack stack = new ItemStack(new Item())
                .addAttributeModifier(Attributes.f_22281_, new AttributeModifier(0.1, Operation.MULTIPLY_TOTAL))
                .addAttributeModifier(Attributes.f_22281_, new AttributeModifier(0.5, Operation.MULTIPLY_BASE))
                .addAttributeModifier(Attributes.f_22281_, new AttributeModifier(6, Operation.ADDITION));
        // Additions give 6, MULTIPLY_BASE adds 6 × 0.5 for 9, and MULTIPLY_TOTAL scales by 1.1 to
        // 9.9.
        assertEquals(9.9, WeaponDamage.getWeaponDamage(stack), 1e-9);
    }

    @Test
    void knockbackIsRaisedDuringAttackAndRestoredAfter() {
        Entity attacker = owned(sword().enchant(Enchantments.f_44980_, 2));
        SwordAttackHelper.onExecuteHead(level, attacker);
        assertEquals(1.0, attacker.getPersistentData().m_128459_("knockback"));
        SwordAttackHelper.onExecuteReturn(level, attacker);
        // The key was absent before the attack, so after restoring it reads 0 again.
        assertEquals(0.0, attacker.getPersistentData().m_128459_("knockback"));
    }

    @Test
    void nonSwordInnerAttackHidesOuterAndStackStaysBalanced() {
        Entity outer = owned(sword());
        Entity inner = owned(new ItemStack(new Item()));
        SwordAttackHelper.onExecuteHead(level, outer);
        SwordAttackHelper.onExecuteHead(level, inner);
        // Each head pushes a frame; a non-sword frame hides the sword frame beneath it until it is
        // popped.
        assertNull(SwordAttackHelper.getCurrentAttack());
        SwordAttackHelper.onExecuteReturn(level, inner);
        assertNotNull(SwordAttackHelper.getCurrentAttack());
        SwordAttackHelper.onExecuteReturn(level, outer);
        assertNull(SwordAttackHelper.getCurrentAttack());
    }

    @Test
    void isSwordByEachTag() {
        for (String tag : new String[] {"minecraft:swords", "forge:sword", "forge:tools/swords"}) {
            // Split into namespace and path, and built on the same registry key as ItemTags, so
            // the records compare equal.
            TagKey<Item> key = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(tag.split(":")[0], tag.split(":")[1]));
            assertTrue(SwordAttackHelper.isSword(new ItemStack(new Item(key))), tag);
        }
    }

    @Test
    void domainStoresReplacedContentsAndClearsOldBlock() {
        // getString returns "" here because the old block entity's contents were emptied.
        assertEquals("", chestReplacedByDomain().contents.m_128461_("Items"));
        assertEquals("diamonds", level.m_7702_(pos).getPersistentData().m_128469_("OriginalBlockEntityNBT").m_128461_("Items"));
    }

    @Test
    void barrierTickRestoresContentsOnlyWhereTheyWereSaved() {
        chestReplacedByDomain();
        // Changing the domain block's contents and placing again checks that the second placement
        // does not overwrite the saved original.
        level.m_7702_(pos).contents.putString("Items", "dirt");
        DomainHoleOnTickUpdateProcedure.placeBlockSafe(level, pos, "jujutsucraft:domain");
        // Nothing was saved at (5, 2, 3), so the fresh block entity there stays empty.
        JujutsuBarrierUpdateTickProcedure.execute(level, 5, 2, 3);
        assertEquals("", level.m_7702_(new BlockPos(5, 2, 3)).contents.m_128461_("Items"));
        // (1.5, 2, 3.5) floors to (1, 2, 3), which is pos.
        JujutsuBarrierUpdateTickProcedure.execute(level, 1.5, 2, 3.5);
        assertEquals("diamonds", level.m_7702_(pos).contents.m_128461_("Items"));
    }
}
