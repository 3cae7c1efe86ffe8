// Stand-in of the server API: a player clicks a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    /** The stack in the slot itself, so that changing it changes the inventory. */
    public ItemStack getCurrentItem() {
        return view.getItem(slot);
    }

    public InventoryView getView() {
        return view;
    }

    public ClickType getClick() {
        return click;
    }
}
