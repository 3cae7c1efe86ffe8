// Stand-in of the server API: a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
