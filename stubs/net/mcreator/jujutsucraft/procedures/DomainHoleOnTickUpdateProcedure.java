// Stand-in for the host mod's domain hole tick: placeBlockSafe as in DomainExpansionBattleProcedure.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class DomainHoleOnTickUpdateProcedure {
    public static void placeBlockSafe(LevelAccessor world, BlockPos pos, String blockName) {
        DomainExpansionBattleProcedure.placeBlockSafe(DomainHoleOnTickUpdateProcedure.class, world, pos, blockName);
    }
}
