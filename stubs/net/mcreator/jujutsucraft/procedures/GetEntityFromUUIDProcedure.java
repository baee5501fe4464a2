// Stand-in for the host mod's procedure that finds an entity of the level by its UUID.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class GetEntityFromUUIDProcedure {
    public static Entity execute(LevelAccessor world, String uuid) {
        for (Entity entity : ((Level) world).entities) {
            if (entity.uuid.toString().equals(uuid)) return entity;
        }
        return null;
    }
}
