// Stand-in for Minecraft's NBT Tag: any value a CompoundTag can hold as a tag.
package net.minecraft.nbt;

public interface Tag {
}
