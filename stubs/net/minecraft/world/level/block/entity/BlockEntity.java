// Stand-in for Minecraft's BlockEntity: contents it saves, loads and clears, and persistent data.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Clearable;

public class BlockEntity implements Clearable {
    public CompoundTag contents = new CompoundTag();
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public CompoundTag m_187480_() {
        return contents.copy();
    }

    public void m_142466_(CompoundTag tag) {
        contents = tag.copy();
    }

    // setChanged: nothing is written to disk here
    public void m_6596_() {
    }

    @Override
    public void clearContent() {
        contents = new CompoundTag();
    }
}
