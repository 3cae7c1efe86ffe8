// Stand-in of the server API: a player, who keeps what it is sent so that the console prints it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<>();
    private final List<String> received = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private boolean op;
    private boolean collidesWithEntities = true;
    private InventoryView openInventory;

    public class Spigot {
        public void setCollidesWithEntities(boolean collides) {
            collidesWithEntities = collides;
        }

        public void sendMessage(ChatMessageType position, BaseComponent component) {
            received.add("[" + position + "] " + component.toPlainText());
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    /** Messages, action bars and sounds, in the order they came. */
    public List<String> getReceived() {
        return received;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored; only the sound's name is recorded.
        received.add("[sound] " + sound);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    @Override
    public boolean hasPermission(String name) {
        // An op passes every check here; Bukkit denies an op a permission whose default is false.
        return op || permissions.contains(name);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory top) {
        // Replaces any open view without firing close or open events, unlike the server.
        openInventory = new InventoryView(this, top);
        return openInventory;
    }

    /** Closes the open inventory, firing InventoryCloseEvent. */
    public void closeInventory() {
        InventoryView view = openInventory;
        if (view != null) {
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
    }
}
