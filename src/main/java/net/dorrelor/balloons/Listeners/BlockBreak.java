/*
 * Spawns and manages decorative balloon clusters. When a player breaks a fence while holding a
 * stick named like the language file's "wandName" entry, the break is cancelled. A set of
 * invisible villagers with AI and gravity off is then spawned at random offsets around the fence,
 * each wearing a block or player head and leashed to a hitch on it. Those villagers carry the
 * custom name "Balloon Stand", which the damage and interact handlers use to recognise them. A
 * settings GUI, recognised by its title, lets players step config.yml entries with left and right
 * clicks and saves each change to disk at once; closing that GUI runs the Reload command. Handlers
 * that need settings parse config.yml or language.yml from the data folder on each event instead
 * of caching them, so saved edits apply to the next event.
 */
package net.dorrelor.balloons.Listeners;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Commands.Reload;
import net.dorrelor.balloons.Utils.ColourFormat;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LeashHitch;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no per-player or per-balloon state, only the plugin reference, so balloons are found again
 * later only through their custom name.
 */
public class BlockBreak implements Listener {
    /**
     * Plugin supplied at construction; used to locate config.yml and language.yml in its data
     * folder and to call reloadConfig after some GUI edits.
     */
    Balloons pl;

    public BlockBreak(Balloons pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // language.yml is parsed on every block break, so edits to messages and the wand name take
        // effect on the next break.
        File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);
        ItemStack item = e.getPlayer().getInventory().getItemInHand();
        // A stick whose display name equals the colour-formatted "wandName" entry triggers the
        // handler; any other held item leaves the break untouched. requireNonNull throws if the
        // stick has no item meta.
        if (item.getType() == Material.STICK && Objects.requireNonNull(item.getItemMeta()).getDisplayName().equals(ColourFormat
                .format(lfc.getString("wandName")))) {
            Material block = e.getBlock().getType();
            // Only the six wooden fence types listed here act as an anchor; every other block goes
            // to the else branch, which also cancels the break.
            if (block == Material.ACACIA_FENCE || block == Material.BIRCH_FENCE || block == Material.DARK_OAK_FENCE || block == Material.JUNGLE_FENCE || block == Material.OAK_FENCE || block == Material.SPRUCE_FENCE) {
                // Cancelling keeps the fence in place, because it is the anchor for the leash
                // hitches spawned below.
                e.setCancelled(true);
                // Turns off the player's collision with entities, so the villagers spawned around
                // the fence do not block or push the player.
                e.getPlayer().spigot().setCollidesWithEntities(false);
                // The held item is taken out of the inventory, so the placement consumes it.
                e.getPlayer().getInventory().remove(item);
                // The fence's block coordinates are appended: the X value follows the
                // "balloonsPlaced" text directly, while Y and Z get their own &b labels.
                e.getPlayer().sendMessage(ColourFormat.format(lfc.getString("balloonsPlaced") + e.getBlock().getLocation().getBlockX() + " &bY:" + e.getBlock().getLocation().getBlockY() + " &bZ:" + e.getBlock().getLocation().getBlockZ()));
                e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColourFormat.format(lfc.getString("balloonsPlacedActionbar"))));
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                // config.yml is read fresh here too, so values the click handler saves apply to
                // the next cluster even without a plugin reload.
                File file = new File(pl.getDataFolder() + File.separator + "config.yml");
                YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
                List<Material> balloonMaterials = new ArrayList<>();
                // Each "Balloon-Materials" name goes through XMaterial.valueOf, which throws
                // IllegalArgumentException for a name it does not know. The whole list is resolved
                // even when Material-Type selects heads.
                for (String bm : fc.getStringList("Balloon-Materials"))
                    balloonMaterials.add(XMaterial.valueOf(bm).parseMaterial());
                List<String> headMaterials = new ArrayList<>();
                // Head names are kept as plain strings and later passed to SkullMeta.setOwner as
                // owner names.
                for (String hm : fc.getStringList("Head-Materials"))
                    headMaterials.add(hm);
                // The count is an upper bound: a position rejected by the occupancy check below is
                // not retried, so a cluster can end up smaller.
                int balloonAmount = fc.getInt("Balloons-Per-Cluster");
                // Each axis range is [min, max) measured from the fence block's corner. Max must
                // be strictly greater than min, because nextDouble(bound) rejects a bound that is
                // zero or negative.
                double maxY = fc.getDouble("Max-Y-Offset");
                double minY = fc.getDouble("Min-Y-Offset");
                double maxX = fc.getDouble("Max-X-Offset");
                double minX = fc.getDouble("Min-X-Offset");
                double maxZ = fc.getDouble("Max-Z-Offset");
                double minZ = fc.getDouble("Min-Z-Offset");
                for (int i = 0; i < balloonAmount; i++) {
                    // Worked example: Min-X-Offset -1 and Max-X-Offset 1 give nextDouble(2), a
                    // value in [0, 2), which is shifted by -1 to [-1, 1). A fresh Random is
                    // created for each draw.
                    double x = new Random().nextDouble(maxX - minX) + minX;
                    double y = new Random().nextDouble(maxY - minY) + minY;
                    double z = new Random().nextDouble(maxZ - minZ) + minZ;
                    // only spawn a balloon where no entity already occupies the target block
                    long entities = Bukkit.getWorld(e.getBlock().getWorld().getName()).getEntities().stream().filter(entity -> entity.getLocation().getBlockX() == e.getBlock().getLocation().getBlockX() + Math.floor(x) && entity.getLocation().getBlockY() == e.getBlock().getLocation().getBlockY() + Math.floor(y) && entity.getLocation().getBlockZ() == e.getBlock().getLocation().getBlockZ() + Math.floor(z)).count();
                    // The count above compares each entity's block coordinates with the fence
                    // block plus the floor of each offset. For example, with fence X 10 and x 2.7
                    // it checks block 12 while the balloon spawns at 12.7; with x -0.3 it checks
                    // block 9 and spawns at 9.7. Either way the test covers the block the villager
                    // would occupy.
                    if (entities <= 0) {
                        // Bukkit runs this consumer before the entity is added to the world, so
                        // the villager is never seen with AI, gravity or a visible body.
                        LivingEntity villager = e.getBlock().getWorld().spawn(e.getBlock().getLocation().add(x, y, z), Villager.class, balloon -> {
                            balloon.setSilent(true);
                            balloon.setGravity(false);
                            // With AI and gravity off the villager hangs where it spawned;
                            // setRemoveWhenFarAway(false) keeps it from despawning when players
                            // move away.
                            balloon.setAI(false);
                            balloon.setRemoveWhenFarAway(false);
                            // Invisibility for Integer.MAX_VALUE ticks, with ambient and particles
                            // off, hides the villager's body without effect particles, leaving
                            // only the helmet visible.
                            balloon.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false, false));
                            // "Balloon Stand" is the marker that onEntityDamage and
                            // onPlayerInteractWithVillager compare against, so renaming it here
                            // means changing those string checks as well.
                            balloon.setCustomName("Balloon Stand");
                            balloon.setCustomNameVisible(false);
                            balloon.setCanPickupItems(false);
                            EntityEquipment equipment = balloon.getEquipment();
                            // Material-Type is compared with "block" ignoring case; any other
                            // value, including "Head", produces a player head. A missing key makes
                            // requireNonNull throw. The check runs once per balloon inside the
                            // consumer.
                            if (Objects.requireNonNull(fc.getString("Material-Type")).toLowerCase().equals("block")) {
                                // Picks a random block material from the list; nextInt throws if
                                // Balloon-Materials is empty.
                                equipment.setHelmet(new ItemStack(balloonMaterials.get(new Random().nextInt(balloonMaterials.size()))));
                            } else {
                                ItemStack skull = new ItemStack(XMaterial.PLAYER_HEAD.parseMaterial());
                                SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
                                // Picks a random name from Head-Materials as the skull owner; an
                                // empty list makes nextInt throw.
                                skullMeta.setOwner(headMaterials.get(new Random().nextInt(headMaterials.size())));
                                skull.setItemMeta(skullMeta);
                                equipment.setHelmet(skull);
                            }

                        });
                        // A separate leash hitch is spawned on the fence block for each balloon
                        // that spawns, so a cluster of n balloons puts n hitches on the same
                        // fence.
                        LeashHitch leash = (LeashHitch) e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.LEASH_HITCH);
                        // Leashing runs after spawn has returned, so the villager already exists
                        // in the world when it is tied to the hitch.
                        villager.setLeashHolder(leash);
                    }
                }
            } else {
                // Using the named stick on any non-fence block cancels the break and sends the
                // "balloonsPlaceError" message instead.
                Player player = e.getPlayer();
                e.setCancelled(true);
                player.sendMessage(ColourFormat.format(lfc.getString("balloonsPlaceError")));
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        // Only villagers named exactly "Balloon Stand" are protected, and every kind of damage to
        // them is cancelled. The string comparison is written null-safe, so unnamed entities
        // simply fail it.
        if (e.getEntity() instanceof Villager) {
            if ("Balloon Stand".equals(e.getEntity().getCustomName())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerInteractWithVillager(PlayerInteractEntityEvent e) {
        // The name check applies to any right-clicked entity, not only villagers.
        if ("Balloon Stand".equals(e.getRightClicked().getCustomName())) {
            File file = new File(pl.getDataFolder() + File.separator + "config.yml");
            YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
            // The flag is read from disk on each interaction. getBoolean returns false for a
            // missing key, so an absent entry also cancels the interaction.
            boolean shakeBalloons = fc.getBoolean("Players-Can-Shake-Balloons");
            if (!shakeBalloons) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerClickInventoryListener(InventoryClickEvent e) {
        // Both YAML files are parsed on every inventory click on the server, before the handler
        // checks whether the clicked view is the balloon GUI.
        File file = new File(pl.getDataFolder() + File.separator + "config.yml");
        YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
        File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();

            ItemStack it = e.getCurrentItem();
            // Empty slots and items without meta are skipped, so the cancel below never applies to
            // them.
            if (it != null && e.getCurrentItem().hasItemMeta()) {
                String title = e.getView().getTitle();

                // The GUI is recognised only by its view title matching the formatted
                // "balloonGuiTitle"; requireNonNull throws if that key is missing. Cancelling
                // stops icons from being taken or moved.
                if (title.equals(ColourFormat.format(Objects.requireNonNull(lfc.getString("balloonGuiTitle"))))) {
                    e.setCancelled(true);

                    // These locals are copies of the stored values. Each branch steps one of them,
                    // writes it back with fc.set and saves config.yml at once, so the file on disk
                    // is the only state kept between clicks.
                    int balloonAmount = fc.getInt("Balloons-Per-Cluster");
                    int balloonSpeed = fc.getInt("Balloon-Speed");
                    int changeSpeed = fc.getInt("Materials-Change-Speed");
                    double minY = fc.getDouble("Min-Y-Offset");
                    double maxY = fc.getDouble("Max-Y-Offset");
                    double minX = fc.getDouble("Min-X-Offset");
                    double maxX = fc.getDouble("Max-X-Offset");
                    double minZ = fc.getDouble("Min-Z-Offset");
                    double maxZ = fc.getDouble("Max-Z-Offset");


                    // The branches are separate ifs, but each tests a different icon material, so
                    // one click changes at most one setting. Only plain LEFT (increase) and RIGHT
                    // (decrease) clicks edit; shift, middle and other click types change nothing.
                    if (e.getCurrentItem().getType() == XMaterial.BEACON.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            // This compares for equality with 1, so it only stops the step from 1
                            // to 0; a stored value that is already 0 or lower can still be
                            // decreased.
                            if (balloonAmount == 1) {
                                p.sendMessage(ColourFormat.format(Objects.requireNonNull(lfc.getString("tooLittleBalloons"))));
                                return;
                            }
                            balloonAmount--;
                            // The clicked icon is renamed to show the new value next to its label.
                            meta.setDisplayName(ColourFormat.format("&b&lBalloon Amount: &e" + balloonAmount));
                            it.setItemMeta(meta);
                            fc.set("Balloons-Per-Cluster", balloonAmount);
                            try {
                                // An IOException from the save is wrapped unchecked and propagates
                                // out of the event handler.
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            // No upper limit is applied to the count.
                            balloonAmount++;
                            meta.setDisplayName(ColourFormat.format("&b&lBalloon Amount: &e" + balloonAmount));
                            it.setItemMeta(meta);
                            fc.set("Balloons-Per-Cluster", balloonAmount);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.NOTE_BLOCK.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            // Balloon speed stops at 0 on the way down and has no upper limit on
                            // the way up.
                            if (balloonSpeed == 0) {
                                p.sendMessage(ColourFormat.format(Objects.requireNonNull(lfc.getString("tooSlowBalloonSpeed"))));
                                return;
                            }
                            balloonSpeed--;
                            meta.setDisplayName(ColourFormat.format("&b&lBalloon Speed: &e" + balloonSpeed));
                            it.setItemMeta(meta);
                            fc.set("Balloon-Speed", balloonSpeed);
                            try {
                                fc.save(file);
                                // After saving, reloadConfig lets the plugin's cached
                                // configuration pick up the new speed. The count and offset
                                // branches only save the file, which onBlockBreak reads directly.
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            balloonSpeed++;
                            meta.setDisplayName(ColourFormat.format("&b&lBalloon Speed: &e" + balloonSpeed));
                            it.setItemMeta(meta);
                            fc.set("Balloon-Speed", balloonSpeed);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // The icons map to offsets as follows: yellow, lime and light blue terracotta
                    // for max Y, X and Z; orange, green and blue terracotta for min Y, X and Z.
                    // Steps of 0.1 have no bounds, so a max can be pushed down to or below its
                    // min, which onBlockBreak's nextDouble then rejects. Binary doubles carry
                    // rounding digits, for example 1.1 + 0.1 gives 1.2000000000000002, and that is
                    // what the icon shows and the file stores.
                    if (e.getCurrentItem().getType() == XMaterial.YELLOW_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            maxY -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax Y Offset: &e" + maxY));
                            it.setItemMeta(meta);
                            fc.set("Max-Y-Offset", maxY);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            maxY += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax Y Offset: &e" + maxY));
                            it.setItemMeta(meta);
                            fc.set("Max-Y-Offset", maxY);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.LIME_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            maxX -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax X Offset: &e" + maxX));
                            it.setItemMeta(meta);
                            fc.set("Max-X-Offset", maxX);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            maxX += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax X Offset: &e" + maxX));
                            it.setItemMeta(meta);
                            fc.set("Max-X-Offset", maxX);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.LIGHT_BLUE_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            maxZ -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax Z Offset: &e" + maxZ));
                            it.setItemMeta(meta);
                            fc.set("Max-Z-Offset", maxZ);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            maxZ += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMax Z Offset: &e" + maxZ));
                            it.setItemMeta(meta);
                            fc.set("Max-Z-Offset", maxZ);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.ORANGE_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            minY -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin Y Offset: &e" + minY));
                            it.setItemMeta(meta);
                            fc.set("Min-Y-Offset", minY);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            minY += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin Y Offset: &e" + minY));
                            it.setItemMeta(meta);
                            fc.set("Min-Y-Offset", minY);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.GREEN_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            minX -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin X Offset: &e" + minX));
                            it.setItemMeta(meta);
                            fc.set("Min-X-Offset", minX);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            minX += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin X Offset: &e" + minX));
                            it.setItemMeta(meta);
                            fc.set("Min-X-Offset", minX);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.BLUE_TERRACOTTA.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            minZ -= 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin Z Offset: &e" + minZ));
                            it.setItemMeta(meta);
                            fc.set("Min-Z-Offset", minZ);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            minZ += 0.1;
                            meta.setDisplayName(ColourFormat.format("&b&lMin Z Offset: &e" + minZ));
                            it.setItemMeta(meta);
                            fc.set("Min-Z-Offset", minZ);
                            try {
                                fc.save(file);
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    if (e.getCurrentItem().getType() == XMaterial.GOLD_INGOT.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.RIGHT) {
                            // Change speed also stops at 0 and reuses the "tooSlowBalloonSpeed"
                            // message from the balloon speed icon.
                            if (changeSpeed == 0) {
                                p.sendMessage(ColourFormat.format(Objects.requireNonNull(lfc.getString("tooSlowBalloonSpeed"))));
                                return;
                            }
                            changeSpeed--;
                            meta.setDisplayName(ColourFormat.format("&b&lMaterials Change Speed: &e" + changeSpeed));
                            it.setItemMeta(meta);
                            fc.set("Materials-Change-Speed", changeSpeed);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.LEFT) {
                            changeSpeed++;
                            meta.setDisplayName(ColourFormat.format("&b&lMaterials Change Speed: &e" + changeSpeed));
                            it.setItemMeta(meta);
                            fc.set("Materials-Change-Speed", changeSpeed);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // Boolean toggles work differently from the counters: left click sets true and
                    // right click sets false, and both reload the plugin config after saving.
                    if (e.getCurrentItem().getType() == XMaterial.DIAMOND.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.LEFT) {
                            meta.setDisplayName(ColourFormat.format("&b&lMaterials Keep Changing: &eTRUE"));
                            it.setItemMeta(meta);
                            fc.set("Materials-Keeps-Changing", true);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.RIGHT) {
                            meta.setDisplayName(ColourFormat.format("&b&lMaterials Keep Changing: &eFALSE"));
                            it.setItemMeta(meta);
                            fc.set("Materials-Keeps-Changing", false);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // Writes the flag that onPlayerInteractWithVillager reads from disk on each
                    // right-click of a balloon.
                    if (e.getCurrentItem().getType() == XMaterial.REDSTONE.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.LEFT) {
                            meta.setDisplayName(ColourFormat.format("&b&lPlayers Can Shake Balloons: &eTRUE"));
                            it.setItemMeta(meta);
                            fc.set("Players-Can-Shake-Balloons", true);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.RIGHT) {
                            meta.setDisplayName(ColourFormat.format("&b&lPlayers Can Shake Balloons: &eFALSE"));
                            it.setItemMeta(meta);
                            fc.set("Players-Can-Shake-Balloons", false);
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // Left click stores "Block" and right click stores "Head"; onBlockBreak
                    // compares ignoring case against "block", so each value selects its helmet
                    // kind.
                    if (e.getCurrentItem().getType() == XMaterial.IRON_INGOT.parseMaterial()) {
                        ItemMeta meta = it.getItemMeta();
                        if (e.getClick() == ClickType.LEFT) {
                            meta.setDisplayName(ColourFormat.format("&b&lMaterial Type: &eBlock"));
                            it.setItemMeta(meta);
                            fc.set("Material-Type", "Block");
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (e.getClick() == ClickType.RIGHT) {
                            meta.setDisplayName(ColourFormat.format("&b&lMaterial Type: &eHead"));
                            it.setItemMeta(meta);
                            fc.set("Material-Type", "Head");
                            try {
                                fc.save(file);
                                pl.reloadConfig();
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // Either mouse button closes the GUI. Closing fires InventoryCloseEvent, so
                    // leave() also runs and plays its own sound as well.
                    if (e.getCurrentItem().getType() == XMaterial.BARRIER.parseMaterial()) {
                        if (e.getClick() == ClickType.LEFT) {
                            p.closeInventory();
                            p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        }
                        if (e.getClick() == ClickType.RIGHT) {
                            p.closeInventory();
                            p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void leave(InventoryCloseEvent event) {
        // event.getPlayer() is cast to Player without an instanceof check.
        Player player = (Player) event.getPlayer();
        String title = event.getView().getTitle();
        File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);
        // The same title match as in the click handler identifies the balloon GUI; inventories
        // with any other title are ignored.
        if (title.equals(ColourFormat.format(Objects.requireNonNull(lfc.getString("balloonGuiTitle"))))) {
            player.playSound(event.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
            // Calls the Reload command's onCommand directly, with the player as sender and null
            // for command, label and arguments. Every close of the GUI, including the one the
            // barrier icon triggers, runs it once.
            new Reload(pl).onCommand(player, null, null, null);
        }
    }

}
