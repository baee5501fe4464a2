/*
 * Restores a block entity's original tag, stored under "OriginalBlockEntityNBT", around the
 * barrier procedure's execute call. The HEAD hook copies that tag and its position into two
 * per-thread slots. The TAIL hook hands the tag back to the block entity found at that position
 * and then empties both slots.
 */
package net.norvorio.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin untuk mengembalikan NBT asli block entity yang disimpan saat domain expansion.
 * Captures NBT tersimpan sebelum barrier update tick, lalu load kembali ke block entity setelah selesai.
 */
@Mixin(targets = "net.mcreator.jujutsucraft.procedures.JujutsuBarrierUpdateTickProcedure")
public class JujutsuBarrierUpdateTickProcedureMixin {

    @Unique
    private static final ThreadLocal<CompoundTag> jjc_tweaks$capturedNBT = new ThreadLocal<>();
    
    @Unique
    private static final ThreadLocal<BlockPos> jjc_tweaks$capturedPos = new ThreadLocal<>();

    @Inject(method = "execute", at = @At("HEAD"), remap = false)
    private static void captureOriginalNBT(LevelAccessor world, double x, double y, double z, CallbackInfo ci) {
        if (world == null) return;
        
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        BlockEntity be = world.m_7702_(pos);
        
        // Both slots are either set together or cleared together, so the TAIL hook always sees a
        // matching pair.
        if (be != null && be.getPersistentData().m_128441_("OriginalBlockEntityNBT")) {
            jjc_tweaks$capturedNBT.set(be.getPersistentData().m_128469_("OriginalBlockEntityNBT"));
            jjc_tweaks$capturedPos.set(pos);
        } else {
            jjc_tweaks$capturedNBT.remove();
            jjc_tweaks$capturedPos.remove();
        }
    }

    @Inject(method = "execute", at = @At("TAIL"), remap = false)
    private static void restoreOriginalNBT(LevelAccessor world, double x, double y, double z, CallbackInfo ci) {
        CompoundTag nbt = jjc_tweaks$capturedNBT.get();
        BlockPos pos = jjc_tweaks$capturedPos.get();
        
        // A null tag or position means HEAD found no block entity or no saved key, so nothing is
        // restored.
        if (nbt == null || pos == null || world == null) return;
        
        BlockPos currentPos = BlockPos.m_274561_(x, y, z);
        // The tag is restored only at the position captured in HEAD.
        if (pos.equals(currentPos)) {
            BlockEntity restoredBe = world.m_7702_(pos);
            if (restoredBe != null) {
                // Failures while loading the tag are ignored, and the slots are still cleared
                // below.
                try {
                    restoredBe.m_142466_(nbt);
                    restoredBe.m_6596_();
                } catch (Exception e) {
                }
            }
        }
        
        // Both slots are cleared after every restore attempt, so a later call on this thread
        // cannot reuse this tag.
        jjc_tweaks$capturedNBT.remove();
        jjc_tweaks$capturedPos.remove();
    }
}
