/*
 * Checks the /balloons command tree as a player or a bare console sender types it: the bare
 * command's hint, help, the wand item, adding and removing the held material, clearing nearby
 * balloons, reload, and permission-gated subcommands and completion. Results come from the
 * messages the player received and from config.yml loaded again from disk after each command, so
 * each check sees what the plugin saved.
 */
package net.dorrelor.balloons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

  /**
   * Both "balloons " and "balloons w" complete to this whole list in this order, so completion is
   * not filtered by the typed prefix.
   */
  static final List<String> NAMES = List.of("wand", "addblock", "removeballoons", "removeblock",
      "help", "settings", "reload");

  @Test
  void bareCommandHintsAnyPlayerAndRefusesOtherSenders() {
    // A non-op still gets the hint, so the bare command needs no permission.
    player.setOp(false);
    assertTrue(type("balloons").get(0).contains("To get started, run §e/balloons help"));
    List<String> console = new ArrayList<>();
    // An op with every permission that is not a Player; it gets only the usage line "/balloons"
    // back, not the hint.
    CommandSender sender = new CommandSender() {
      public void sendMessage(String message) {
        console.add(message);
      }

      public boolean isOp() {
        return true;
      }

      public boolean hasPermission(String name) {
        return true;
      }
    };
    server.dispatchCommand(sender, "balloons");
    assertEquals(List.of("/balloons"), console);
  }

  @Test
  void helpListsTheCommands() {
    List<String> sent = type("balloons help");
    // Help arrives as one message with newlines in it, not one message per command.
    assertEquals(1, sent.size());
    assertTrue(sent.get(0).startsWith("§e§lBalloons §7➟ §cCommand List:\n§9-----"));
    assertTrue(sent.get(0).endsWith("§3/balloons reload §7- §fReloads the plugin"));
  }

  @Test
  void wandIsGivenToAnOp() {
    // The wand lands in slot 0 of the empty inventory.
    assertEquals(List.of(lang("wandGiven")), type("balloons wand"));
    ItemStack wand = player.getInventory().getItem(0);
    ItemMeta meta = wand.getItemMeta();
    assertEquals(Material.STICK, wand.getType());
    assertEquals(lang("wandName"), meta.getDisplayName());
    assertEquals(List.of(lang("wandLore")), meta.getLore());
  }

  @Test
  void addblockAppendsTheHeldMaterialOnce() {
    List<String> before = config().getStringList("Balloon-Materials");
    assertEquals(List.of(lang("needToHoldItem")), type("balloons addblock"));
    // The diamond in slot 0 is the held item that addblock reads.
    player.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
    assertEquals(List.of(lang("blockAdded")), type("balloons addblock"));
    List<String> after = new ArrayList<>(before);
    after.add("DIAMOND");
    // The new name is appended at the end of the saved list.
    assertEquals(after, config().getStringList("Balloon-Materials"));
    // A second add of the same material is refused and the saved list is left as it was.
    assertEquals(List.of(lang("blockAlreadyAdded")), type("balloons addblock"));
    assertEquals(after, config().getStringList("Balloon-Materials"));
  }

  @Test
  void removeblockTakesOutTheHeldMaterial() {
    List<String> after = config().getStringList("Balloon-Materials");
    after.remove("RED_WOOL");
    assertEquals(List.of(lang("needToHoldItem")), type("balloons removeblock"));
    player.getInventory().setItem(0, new ItemStack(Material.RED_WOOL));
    assertEquals(List.of(lang("blockRemoved")), type("balloons removeblock"));
    assertEquals(after, config().getStringList("Balloon-Materials"));
    // A second removal finds nothing to remove and leaves the list untouched.
    assertEquals(List.of(lang("blockNotAdded")), type("balloons removeblock"));
    assertEquals(after, config().getStringList("Balloon-Materials"));
  }

  @Test
  void removeballoonsRemovesOnlyNearbyBalloons() {
    // Removal is not a plain distance check: this balloon, about 7.8 blocks away, goes, while the
    // one 6 blocks away along X stays, as do the one 11 blocks straight up and the unnamed
    // villager.
    villager("Balloon Stand", 3, 70, -4);
    Villager across = villager("Balloon Stand", 6, 64, 0);
    Villager above = villager("Balloon Stand", 0, 75, 0);
    Villager plain = villager(null, 1, 64, 1);
    assertEquals(List.of(lang("balloonsRemove")), type("balloons removeballoons"));
    // The survivors keep their spawn order.
    assertEquals(List.of(across, above, plain), world.getEntitiesByClass(Villager.class));
  }

  @Test
  void reloadCancelsTheOldTasksAndStartsANewRotator() throws Exception {
    setConfig("Balloon-Speed", 5.0);
    Villager balloon = villager("Balloon Stand", 1, 65, 1);
    assertEquals(List.of(lang("pluginReloading"), lang("pluginReloaded")), type("balloons reload"));
    // Exactly two tasks are pending, so the reload cancelled the old rotator's pair before
    // scheduling a new one.
    assertEquals(2, server.getScheduler().getPendingTasks().size());
    server.tick();
    // The speed edited before the reload takes effect on the first tick: 5 degrees.
    assertEquals(5.0f, balloon.getLocation().getYaw());
  }

  @Test
  void onlyOpsAndAdminsGetSubcommandsAndCompletion() {
    assertEquals(NAMES, server.getCommandMap().tabComplete(player, "balloons "));
    player.setOp(false);
    // Without op or balloons.admin, completion gives null and help sends nothing at all, not even
    // a refusal.
    assertNull(server.getCommandMap().tabComplete(player, "balloons w"));
    assertEquals(List.of(), type("balloons help"));
    player.addPermission("balloons.admin");
    assertEquals(NAMES, server.getCommandMap().tabComplete(player, "balloons w"));
    assertEquals(1, type("balloons help").size());
  }
}
