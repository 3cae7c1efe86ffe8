// Stand-in of the server API: a living entity with equipment, effects and a leash.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();
    private final List<PotionEffect> effects = new ArrayList<>();
    private boolean ai = true;
    private boolean removeWhenFarAway = true;
    private boolean canPickupItems;
    private Entity leashHolder;

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Effects pile up here, several of one type, and never run out; Bukkit keeps one effect
        // per type and expires them.
        return effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public boolean getRemoveWhenFarAway() {
        return removeWhenFarAway;
    }

    public void setRemoveWhenFarAway(boolean removeWhenFarAway) {
        this.removeWhenFarAway = removeWhenFarAway;
    }

    public void setCanPickupItems(boolean canPickupItems) {
        this.canPickupItems = canPickupItems;
    }

    public Entity getLeashHolder() {
        return leashHolder;
    }

    public boolean setLeashHolder(Entity holder) {
        this.leashHolder = holder;
        return true;
    }
}
