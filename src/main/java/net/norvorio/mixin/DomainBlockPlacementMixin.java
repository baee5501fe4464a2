/*
 * Preserves a block entity's saved tag while placeBlockSafe replaces its block in the two target
 * procedures. The HEAD hook stores the old entity's tag in a per-thread slot, and the TAIL hook
 * writes it under "OriginalBlockEntityNBT" on whatever block entity now stands at the position.
 */
package net.norvorio.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin untuk mempertahankan NBT block entity saat domain expansion mengganti blocks.
 * Captures NBT sebelum block diganti, lalu menyimpannya di persistent data block entity yang baru.
 */
@Mixin(targets = {
    "net.mcreator.jujutsucraft.procedures.DomainExpansionBattleProcedure",
    "net.mcreator.jujutsucraft.procedures.DomainHoleOnTickUpdateProcedure"
})
public class DomainBlockPlacementMixin {

    // This is the per-thread handoff from the HEAD hook to the TAIL hook, so placements running on
    // different threads never see each other's tag.
    @Unique
    private static final ThreadLocal<CompoundTag> jjc_tweaks$capturedNBT = new ThreadLocal<>();

    @Inject(method = "placeBlockSafe", at = @At("HEAD"), remap = false)
    private static void captureBlockEntityNBT(LevelAccessor world, BlockPos pos, String blockName, CallbackInfo ci) {
        if (world == null || pos == null) return;
        
        BlockEntity be = world.m_7702_(pos);
        if (be != null) {
            try {
                // If the block was already replaced once, its stored original is forwarded rather
                // than its current data, so the earliest tag survives repeated replacements.
                if (be.getPersistentData().m_128441_("OriginalBlockEntityNBT")) {
                    jjc_tweaks$capturedNBT.set(be.getPersistentData().m_128469_("OriginalBlockEntityNBT"));
                    Clearable.m_18908_(be);
                    
                } else {
                    // Ambil NBT lengkap dari block entity saat ini
                    jjc_tweaks$capturedNBT.set(be.m_187480_());
                    Clearable.m_18908_(be);
                    
                }
            } catch (Exception e) {
                // When reading fails, the slot is left empty and the TAIL hook writes nothing.
                jjc_tweaks$capturedNBT.remove();
            }
        } else {
            // This clears any leftover from an earlier call on this thread, so it is not attached
            // to an unrelated block.
            jjc_tweaks$capturedNBT.remove();
        }
    }

    @Inject(method = "placeBlockSafe", at = @At("TAIL"), remap = false)
    private static void storeBlockEntityNBT(LevelAccessor world, BlockPos pos, String blockName, CallbackInfo ci) {
        CompoundTag nbt = jjc_tweaks$capturedNBT.get();
        // With no captured tag, nothing is written and the slot is already empty.
        if (nbt != null && world != null && pos != null) {
            BlockEntity newBe = world.m_7702_(pos);
            if (newBe != null) {
                newBe.getPersistentData().m_128365_("OriginalBlockEntityNBT", nbt);
            }
            jjc_tweaks$capturedNBT.remove();
        }
    }
}
