// Stand-in for Minecraft's Level: holds block entities by position and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level implements LevelAccessor {
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    @Override
    public boolean m_5776_() {
        return clientSide;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        // Only stored entries come back; no block state creates one.
        return blockEntities.get(pos);
    }
}
