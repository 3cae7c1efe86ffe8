// Stand-in of the server API: a villager.
package org.bukkit.entity;

public class Villager extends LivingEntity {
}
