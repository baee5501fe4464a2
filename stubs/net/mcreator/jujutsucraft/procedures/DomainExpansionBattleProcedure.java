// Stand-in for the host mod's domain expansion: placeBlockSafe replaces the block entity at a
// position with a new one, with the mixins' hooks where the weaver would put them.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixins;

public class DomainExpansionBattleProcedure {
    public static void placeBlockSafe(LevelAccessor world, BlockPos pos, String blockName) {
        placeBlockSafe(DomainExpansionBattleProcedure.class, world, pos, blockName);
    }

    static void placeBlockSafe(Class<?> procedure, LevelAccessor world, BlockPos pos, String blockName) {
        Mixins.apply(procedure, "placeBlockSafe", "HEAD", world, pos, blockName);
        ((Level) world).blockEntities.put(pos, new BlockEntity());
        Mixins.apply(procedure, "placeBlockSafe", "RETURN", world, pos, blockName);
    }
}
