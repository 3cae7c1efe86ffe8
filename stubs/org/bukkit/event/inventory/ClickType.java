// Stand-in of the server API: how a slot is clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
