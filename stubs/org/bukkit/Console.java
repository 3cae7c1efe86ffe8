// Stand-in of the server's console: it does the host's part, starting the stand-in server with one world, loading
// the plugin through plugin.yml, joining one op player at 0 64 0, and reading typed lines until `stop`.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class Console {
    private final Server server = new Server(new File("plugins"));
    private final World world = server.getWorlds().get(0);
    private Player player;

    public static void main(String[] args) throws Exception {
        new Console().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private void run(BufferedReader in) throws Exception {
        server.loadPlugin();
        player = server.join();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            InventoryView before = player.getOpenInventory();
            try {
                type(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
            }
            player.getReceived().forEach(System.out::println);
            player.getReceived().clear();
            InventoryView view = player.getOpenInventory();
            if (view != null && view != before) {
                System.out.println("opened \"" + view.getTitle() + "\":");
                print(view.getTopInventory());
            }
        }
        server.shutdown();
    }

    private void type(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "hold" -> player.getInventory().setItem(0, words[1].equals("AIR") ? null : new ItemStack(Material.valueOf(words[1])));
            case "inventory" -> print(player.getInventory());
            case "break" -> fire(new BlockBreakEvent(new Block(new Location(world, Integer.parseInt(words[1]),
                    Integer.parseInt(words[2]), Integer.parseInt(words[3])), Material.valueOf(words[4])), player));
            case "click" -> {
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    System.out.println("no inventory open");
                    return;
                }
                int slot = Integer.parseInt(words[1]);
                fire(new InventoryClickEvent(view, slot, ClickType.valueOf(words[2].toUpperCase())));
                System.out.println("slot " + slot + ": " + describe(view.getItem(slot)));
            }
            case "close" -> player.closeInventory();
            case "interact" -> fire(new PlayerInteractEntityEvent(player, nearestVillager()));
            case "damage" -> fire(new EntityDamageEvent(nearestVillager()));
            case "wait" -> {
                // Runs N scheduler ticks one after another with no time between them, unlike a
                // real server, which ticks about twenty times a second.
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    server.tick();
                }
            }
            case "tab" -> System.out.println(server.getCommandMap().tabComplete(player, "balloons " + line.substring(3).trim()));
            case "entities" -> world.getEntities().forEach(entity -> System.out.println(describe(entity)));
            case "op" -> player.setOp(Boolean.parseBoolean(words[1]));
            default -> {
                if (line.startsWith("/")) {
                    server.dispatchCommand(player, line.substring(1));
                } else if (!line.isEmpty()) {
                    System.out.println("unknown line: " + line);
                }
            }
        }
    }

    /**
     * Events here are fired straight at the plugin manager by typed lines. On a real Bukkit
     * server, the server fires them from game actions, and a handler that cancels one stops that
     * action. Here, cancelling only changes the printed flag; no block, slot or villager is
     * restored.
     */
    private void fire(Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
    }

    private Villager nearestVillager() {
        return world.getEntitiesByClass(Villager.class).stream().min(Comparator.comparingDouble(
                villager -> villager.getLocation().distanceSquared(player.getLocation()))).orElseThrow();
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("slot " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        return item.getType() + (meta.getDisplayName().isEmpty() ? "" : " \"" + meta.getDisplayName() + "\"")
                + (lore == null || lore.isEmpty() ? "" : " lore " + lore)
                + (meta instanceof SkullMeta skull ? " owner " + skull.getOwner() : "");
    }

    private static String describe(Entity entity) {
        Location at = entity.getLocation();
        String text = String.format("%s \"%s\" at %.2f %.2f %.2f yaw %.1f", entity.getClass().getSimpleName(),
                entity.getCustomName() == null ? "" : entity.getCustomName(), at.getX(), at.getY(), at.getZ(), at.getYaw());
        if (entity instanceof LivingEntity living && !(entity instanceof Player)) {
            Entity holder = living.getLeashHolder();
            text += ", helmet " + describe(living.getEquipment().getHelmet()) + ", leashed to "
                    + (holder == null ? "nothing" : holder.getClass().getSimpleName() + " at " + holder.getLocation().getBlockX()
                    + " " + holder.getLocation().getBlockY() + " " + holder.getLocation().getBlockZ());
        }
        return text;
    }
}
