// Stand-in for Forge's LootingLevelEvent: the looting level for a kill, which handlers may change.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.eventbus.api.Event;

public class LootingLevelEvent extends Event {
    private final DamageSource damageSource;
    private int lootingLevel;

    /**
     * Forge's also takes the entity and extends LivingEvent; this stub does neither.
     */
    public LootingLevelEvent(DamageSource damageSource, int lootingLevel) {
        this.damageSource = damageSource;
        this.lootingLevel = lootingLevel;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public int getLootingLevel() {
        return lootingLevel;
    }

    public void setLootingLevel(int lootingLevel) {
        this.lootingLevel = lootingLevel;
    }
}
