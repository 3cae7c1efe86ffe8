// Stand-in of the server API: a world that keeps its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Builds each entity through its class's no-argument constructor, while Bukkit's server makes its
 * own implementation of the entity interface.
 */
public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Entity> getEntities() {
        entities.removeIf(entity -> !entity.isValid());
        return new ArrayList<>(entities);
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        return getEntities().stream().filter(cls::isInstance).map(cls::cast).toList();
    }

    /** Makes the entity, runs the function on it, then adds it to the world. */
    public <T extends Entity> T spawn(Location location, Class<T> cls, Consumer<? super T> function) {
        T entity;
        try {
            entity = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + cls.getSimpleName(), e);
        }
        entity.teleport(location);
        if (function != null) {
            function.accept(entity);
        }
        entities.add(entity);
        return entity;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass(), null);
    }
}
