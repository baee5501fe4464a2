// Stand-in for the host mod's barrier tick: puts a fresh block entity back at the position, with
// the mixins' hooks where the weaver would put them.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixins;

public class JujutsuBarrierUpdateTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Mixins.apply(JujutsuBarrierUpdateTickProcedure.class, "execute", "HEAD", world, x, y, z);
        ((Level) world).blockEntities.put(BlockPos.m_274561_(x, y, z), new BlockEntity());
        Mixins.apply(JujutsuBarrierUpdateTickProcedure.class, "execute", "RETURN", world, x, y, z);
    }
}
