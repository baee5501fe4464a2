// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    /**
     * Registry keys here have a null parent registry, where Minecraft's have minecraft:root.
     */
    public static final ResourceKey<Object> f_268580_ = new ResourceKey<>(null, new ResourceLocation("minecraft", "damage_type"));
    public static final ResourceKey<Object> f_256913_ = new ResourceKey<>(null, new ResourceLocation("minecraft", "item"));
}
