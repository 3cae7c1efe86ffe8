/*
 * Drives the plugin's in-world behaviour by firing events on the server by hand and ticking its
 * scheduler: a player breaking a fence block while holding the wand, damage to and interaction
 * with villagers, and the rotator's turning and helmet changes. Each test starts from PluginTest's
 * fresh server and op player, then edits config.yml on disk with setConfig. Placement and the
 * shake check pick up those edits at once, while the rotator tests type "balloons reload" first.
 * Villagers named "Balloon Stand" count as balloons, and an unnamed villager checks what the
 * listeners and rotator must leave alone.
 */
package net.dorrelor.balloons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LeashHitch;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class BalloonsInWorldTest extends PluginTest {

  /** Fires the event through the plugin manager; gives whether it was cancelled. */
  boolean fire(Event event) {
    // The cancelled flag is read after the call returns, so it reflects what every listener
    // decided.
    server.getPluginManager().callEvent(event);
    return event.isCancelled();
  }

  /**
   * The block sits at 2 64 2, two blocks from the player at 0 64 0, and every placement check
   * below is measured from that corner; true means the plugin cancelled the break.
   */
  boolean breakBlock(Material type) {
    return fire(new BlockBreakEvent(new Block(new Location(world, 2, 64, 2), type), player));
  }

  @Test
  void theWandOnAFencePlacesALeashedCluster() {
    // Two wands go to slots 0 and 1, and the checks below expect one fence break to empty both
    // slots.
    type("balloons wand");
    type("balloons wand");
    assertTrue(breakBlock(Material.SPRUCE_FENCE));
    assertNull(player.getInventory().getItem(0));
    assertNull(player.getInventory().getItem(1));
    // The broken block's coordinates follow the language text, then come the action bar line and
    // the sound, in that order.
    assertEquals(List.of(lang("balloonsPlaced") + "2 §bY:64 §bZ:2",
        "[ACTION_BAR] " + lang("balloonsPlacedActionbar"),
        "[sound] ENTITY_EXPERIENCE_ORB_PICKUP"), sent());
    Collection<Villager> balloons = world.getEntitiesByClass(Villager.class);
    // Eight is the default Balloons-Per-Cluster, and the lower bound allows for spots that were
    // already taken, as in the next test.
    assertTrue(balloons.size() >= 1 && balloons.size() <= 8);
    // One hitch per balloon, so the two counts match.
    assertEquals(balloons.size(), world.getEntitiesByClass(LeashHitch.class).size());
    List<String> materials = config().getStringList("Balloon-Materials");
    for (Villager balloon : balloons) {
      Location at = balloon.getLocation();
      assertEquals("Balloon Stand", balloon.getCustomName());
      // X and Z run from 2 - 1.5 = 0.5 to below 3.5, and Y from 64 + 0.5 = 64.5 to below 65.5,
      // with the default offsets applied to the block corner; the message prints the position on
      // failure.
      assertTrue(at.getX() >= 0.5 && at.getX() < 3.5 && at.getY() >= 64.5 && at.getY() < 65.5
          && at.getZ() >= 0.5 && at.getZ() < 3.5, at.getX() + " " + at.getY() + " " + at.getZ());
      // Only the first active effect is checked, so invisibility must come first in the list.
      assertEquals(PotionEffectType.INVISIBILITY, balloon.getActivePotionEffects().get(0).getType());
      assertTrue(balloon.isSilent());
      // AI, gravity and despawning when far away must all be off, so the balloon hangs in place
      // and stays loaded.
      assertFalse(balloon.hasAI() || balloon.hasGravity() || balloon.getRemoveWhenFarAway());
      // In the default Block mode the helmet is one of the Balloon-Materials names read back from
      // config.yml.
      assertTrue(materials.contains(balloon.getEquipment().getHelmet().getType().name()));
      Entity hitch = balloon.getLeashHolder();
      assertTrue(hitch instanceof LeashHitch);
      // The hitch is on the fence block itself, checked by X and Y only.
      assertEquals(2, hitch.getLocation().getBlockX());
      assertEquals(64, hitch.getLocation().getBlockY());
    }
  }

  @Test
  void headModeAndTakenSpotsAndOtherBreaks() throws Exception {
    // No reload follows these edits, so placement must read config.yml at the moment of the break.
    setConfig("Material-Type", "Head");
    // every balloon aims at the same block, so only the first finds it free
    setConfig("Min-X-Offset", 0.5);
    setConfig("Max-X-Offset", 0.6);
    setConfig("Min-Z-Offset", 0.5);
    setConfig("Max-Z-Offset", 0.6);
    // From the fence at 2 64 2, X and Z land in 2.5 to 2.6 and Y in 65.5 to 65.6, all inside block
    // 2 65 2.
    setConfig("Min-Y-Offset", 1.5);
    setConfig("Max-Y-Offset", 1.6);
    type("balloons wand");
    assertTrue(breakBlock(Material.OAK_FENCE));
    Collection<Villager> balloons = world.getEntitiesByClass(Villager.class);
    // Only one balloon survives the shared-spot rule.
    assertEquals(1, balloons.size());
    ItemStack head = balloons.iterator().next().getEquipment().getHelmet();
    assertEquals(Material.PLAYER_HEAD, head.getType());
    // In Head mode the helmet is a player head owned by one of the Head-Materials names.
    assertTrue(List.of("ExampleSkin1", "ExampleSkin2")
        .contains(((SkullMeta) head.getItemMeta()).getOwner()));
    // Drains the placement messages so the next assertion sees only the failure.
    sent();

    type("balloons wand");
    // A beacon is not a fence: the break is still cancelled, and balloonsPlaceError is the only
    // message.
    assertTrue(breakBlock(Material.BEACON));
    assertEquals(List.of(lang("balloonsPlaceError")), sent());
    // With the wand gone from slot 0 the listener leaves the break alone: nothing is cancelled or
    // sent, and no balloon is added.
    player.getInventory().setItem(0, null);
    assertFalse(breakBlock(Material.OAK_FENCE));
    assertEquals(List.of(), sent());
    assertEquals(1, world.getEntitiesByClass(Villager.class).size());
  }

  @Test
  void balloonsTakeNoDamageAndShakeOnlyWhenAllowed() throws Exception {
    Villager balloon = villager("Balloon Stand", 1, 65, 1);
    // Only the named villager is protected from damage.
    assertTrue(fire(new EntityDamageEvent(balloon)));
    assertFalse(fire(new EntityDamageEvent(villager(null, 1, 64, 1))));
    // Shaking is allowed by default; after the edit, with no reload, the same interaction is
    // cancelled.
    assertFalse(fire(new PlayerInteractEntityEvent(player, balloon)));
    setConfig("Players-Can-Shake-Balloons", false);
    assertTrue(fire(new PlayerInteractEntityEvent(player, balloon)));
  }

  @Test
  void rotatorTurnsBalloonsAndChangesTheirHelmets() throws Exception {
    setConfig("Balloon-Speed", 2.5);
    setConfig("Materials-Change-Speed", 5);
    type("balloons reload");
    Villager balloon = villager("Balloon Stand", 1, 65, 1);
    Villager plain = villager(null, 1, 64, 1);
    balloon.getEquipment().setHelmet(new ItemStack(Material.STICK));
    // One tick turns the balloon by Balloon-Speed, 2.5 degrees of yaw, and leaves the unnamed
    // villager at 0.
    server.tick();
    assertEquals(2.5f, balloon.getLocation().getYaw());
    assertEquals(0f, plain.getLocation().getYaw());
    assertEquals(Material.STICK, balloon.getEquipment().getHelmet().getType());
    // The helmet task first fires on the second tick after the reload and then every
    // Materials-Change-Speed = 5 ticks: ticks 2 and 7 here.
    server.tick();
    // Any wool name passes, since the pick comes from the default wool list.
    assertTrue(balloon.getEquipment().getHelmet().getType().name().endsWith("_WOOL"));
    balloon.getEquipment().setHelmet(new ItemStack(Material.STICK));
    for (int i = 0; i < 4; i++) {
      server.tick();
    }
    assertEquals(Material.STICK, balloon.getEquipment().getHelmet().getType());
    server.tick();
    assertTrue(balloon.getEquipment().getHelmet().getType().name().endsWith("_WOOL"));

    setConfig("Material-Type", "Head");
    type("balloons reload");
    // After a reload the helmet task again waits until the second tick, now picking a player head.
    server.tick();
    server.tick();
    assertEquals(Material.PLAYER_HEAD, balloon.getEquipment().getHelmet().getType());

    setConfig("Materials-Keeps-Changing", false);
    type("balloons reload");
    balloon.getEquipment().setHelmet(new ItemStack(Material.STICK));
    // Ten ticks span two full periods of 5, so an unchanged stick shows that the task no longer
    // swaps helmets.
    for (int i = 0; i < 10; i++) {
      server.tick();
    }
    assertEquals(Material.STICK, balloon.getEquipment().getHelmet().getType());
  }
}
