// Stand-in for the host mod's own sword rule, which is not known here: it answers false, so the
// item check decides.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class LogicSwordProcedure {
    public static boolean execute(Entity entity) {
        return false;
    }
}
