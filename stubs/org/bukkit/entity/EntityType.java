// Stand-in of the server API: the entity types the plugin spawns by type.
package org.bukkit.entity;

public enum EntityType {
    LEASH_HITCH(LeashHitch.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
