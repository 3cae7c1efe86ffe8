// Stand-in of the server API: an entity with a place, a facing and a custom name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean gravity = true;
    private boolean valid = true;

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /** The yaw is kept between -180 and 180, as a server does. */
    public void setRotation(float yaw, float pitch) {
        yaw %= 360;
        location.setYaw(yaw >= 180 ? yaw - 360 : yaw < -180 ? yaw + 360 : yaw);
        location.setPitch(pitch);
    }

    /** The entities within x, y and z of this one, itself left out. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Measures between entity positions only; Bukkit grows this entity's bounding box and
        // counts entities whose boxes reach into it.
        List<Entity> near = new ArrayList<>();
        for (Entity entity : getWorld().getEntities()) {
            Location other = entity.getLocation();
            if (entity != this && Math.abs(other.getX() - location.getX()) <= x
                    && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z) {
                near.add(entity);
            }
        }
        return near;
    }

    public void remove() {
        // Only marks the entity invalid; World.getEntities drops it at its next call.
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }
}
