/*
 * Drives the settings GUI that "/balloons settings" opens: its layout, what left and right clicks
 * on each icon do to config.yml and to the icon's text, the lower limits on amount and speeds, and
 * the reload that follows closing it. Clicks are InventoryClickEvents on the player's open view,
 * fired through the plugin manager. Results are read from config.yml on disk, from the open view's
 * item names and from the player's messages.
 */
package net.dorrelor.balloons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class SettingsTest extends PluginTest {

  /**
   * The sound line the player receives; the expected message lists below show where it is played.
   */
  static final String SOUND = "[sound] ENTITY_EXPERIENCE_ORB_PICKUP";

  /** Clicks a slot of the open inventory; gives whether the click was cancelled. */
  boolean click(int slot, ClickType click) {
    // The event is built on whatever view is open now, so after openInventory clicks land in the
    // new inventory.
    InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot, click);
    server.getPluginManager().callEvent(event);
    return event.isCancelled();
  }

  String name(int slot) {
    return player.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
  }

  @Test
  void settingsOpensTheGuiWithTheCurrentValues() throws Exception {
    // Set before opening, so the icon shows the value saved at that moment.
    setConfig("Balloons-Per-Cluster", 12);
    type("balloons settings");
    Inventory gui = player.getOpenInventory().getTopInventory();
    assertEquals(lang("balloonGuiTitle"), player.getOpenInventory().getTitle());
    assertEquals(45, gui.getSize());
    assertEquals("§b§lBalloon Amount: §e12", name(10));
    // The type shows as BLOCK, the text stored in the default file.
    assertEquals("§b§lMaterial Type: §eBLOCK", name(21));
    assertEquals("§b§lMin X Offset: §e-1.5", name(24));
    assertEquals(Material.BARRIER, gui.getItem(40).getType());
    // Thirteen icons: six in each of the second and third rows and the barrier at 40; every other
    // slot of the 45 must be a black glass pane.
    Set<Integer> icons = Set.of(10, 11, 12, 14, 15, 16, 19, 20, 21, 23, 24, 25, 40);
    for (int slot = 0; slot < 45; slot++) {
      assertEquals(!icons.contains(slot),
          gui.getItem(slot).getType() == Material.BLACK_STAINED_GLASS_PANE, "slot " + slot);
    }
  }

  @Test
  void clicksChangeTheirKeyAndIconAndAreAllCancelled() {
    type("balloons settings");
    // A left click on the amount adds one: 8 becomes 9.
    assertTrue(click(10, ClickType.LEFT));
    assertEquals(9, config().getInt("Balloons-Per-Cluster"));
    assertEquals("§b§lBalloon Amount: §e9", name(10));
    // A right click on Min-Y-Offset takes 0.1 off: 0.5 becomes 0.4, and the saved value is
    // compared with a tolerance.
    assertTrue(click(23, ClickType.RIGHT));
    assertEquals(0.4, config().getDouble("Min-Y-Offset"), 1e-9);
    assertTrue(name(23).startsWith("§b§lMin Y Offset: §e0.4"));
    assertTrue(click(19, ClickType.RIGHT));
    assertFalse(config().getBoolean("Players-Can-Shake-Balloons"));
    assertEquals("§b§lPlayers Can Shake Balloons: §eFALSE", name(19));
    // Right sets Head and left sets Block, and the icon then shows "Block" exactly as it was
    // stored.
    assertTrue(click(21, ClickType.RIGHT));
    assertEquals("Head", config().getString("Material-Type"));
    assertTrue(click(21, ClickType.LEFT));
    assertEquals("Block", config().getString("Material-Type"));
    assertEquals("§b§lMaterial Type: §eBlock", name(21));
    // A click on a pane is cancelled too, and none of these clicks sends a message.
    assertTrue(click(0, ClickType.LEFT));
    assertEquals(List.of(), sent());

    Inventory chest = Bukkit.createInventory(null, 9, "Chest");
    ItemStack named = new ItemStack(Material.BEACON);
    ItemMeta meta = named.getItemMeta();
    meta.setDisplayName("x");
    named.setItemMeta(meta);
    chest.setItem(0, named);
    player.openInventory(chest);
    // A different inventory with a named item in slot 0 is not handled as the GUI: the click goes
    // through and the amount stays 9.
    assertFalse(click(0, ClickType.LEFT));
    assertEquals(9, config().getInt("Balloons-Per-Cluster"));
  }

  @Test
  void amountAndSpeedsStopAtTheirFloors() throws Exception {
    setConfig("Balloons-Per-Cluster", 1);
    setConfig("Balloon-Speed", 0);
    setConfig("Materials-Change-Speed", 0);
    type("balloons settings");
    // Right clicks at the floors, amount 1 and both speeds 0, each send a refusal and save
    // nothing; both speeds use the same tooSlowBalloonSpeed text.
    click(10, ClickType.RIGHT);
    click(11, ClickType.RIGHT);
    click(20, ClickType.RIGHT);
    assertEquals(List.of(lang("tooLittleBalloons"), lang("tooSlowBalloonSpeed"),
        lang("tooSlowBalloonSpeed")), sent());
    assertEquals(1, config().getInt("Balloons-Per-Cluster"));
    assertEquals(0, config().getInt("Balloon-Speed"));
    assertEquals(0, config().getInt("Materials-Change-Speed"));
    assertEquals("§b§lBalloon Amount: §e1", name(10));
  }

  @Test
  void closingTheGuiReloadsWithTheSavedValues() {
    Villager balloon = villager("Balloon Stand", 1, 65, 1);
    type("balloons settings");
    // A left click on slot 11 raises Balloon-Speed from 1.0 to 2.0.
    click(11, ClickType.LEFT);
    click(40, ClickType.LEFT);
    assertNull(player.getOpenInventory());
    // Closing plays the sound and reloads, and the barrier click adds one more sound after the
    // close, as the second list, from a plain close, shows.
    assertEquals(List.of(SOUND, lang("pluginReloading"), lang("pluginReloaded"), SOUND), sent());
    assertEquals(2, server.getScheduler().getPendingTasks().size());
    server.tick();
    // The reloaded rotator turns by the new speed, 2 degrees in one tick.
    assertEquals(2.0f, balloon.getLocation().getYaw());

    type("balloons settings");
    player.closeInventory();
    assertEquals(List.of(SOUND, lang("pluginReloading"), lang("pluginReloaded")), sent());
  }
}
