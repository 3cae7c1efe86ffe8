// Stand-in of the server API: the inventory a player has open, as that player sees it.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public ItemStack getItem(int slot) {
        return top.getItem(slot);
    }

    public String getTitle() {
        return top.title;
    }
}
