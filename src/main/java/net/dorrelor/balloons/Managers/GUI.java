/*
 * Builds a five-row chest inventory that shows the plugin's current settings, then opens it for a
 * player. Each build reads config.yml and language.yml fresh from disk, so the values shown match
 * the saved files. The item names and lore give the value and the left/right-click hints, and
 * black panes fill every slot no item took. The inventory lives in a field that each build
 * replaces, so one GUI object keeps only the most recent inventory.
 */
package net.dorrelor.balloons.Managers;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {

    /**
     * Null until setUpGUI first runs, then replaced by a new inventory on every later call.
     */
    Inventory inv;
    Balloons pl;

    /**
     * Building the inventory before opening it ensures the field is set and shows what is on disk
     * right now.
     */
    public void openGUI(Player p){
        setUpGUI(p);
        p.openInventory(inv);
    }


    public GUI(Balloons pl) {
        this.pl = pl;
    }

    public void setUpGUI(Player p){
        // Bukkit's getters give defaults for missing keys: 0 for getInt and getDouble, false for
        // getBoolean and null for getString. So an absent key shows as 0, FALSE or "null" in the
        // labels.
        File file = new File(pl.getDataFolder() + File.separator + "config.yml");
        YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
        File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

        int balloonAmount = fc.getInt("Balloons-Per-Cluster");
        int balloonSpeed = fc.getInt("Balloon-Speed");
        boolean changeMaterial = fc.getBoolean("Materials-Keeps-Changing");
        boolean shakeBalloons = fc.getBoolean("Players-Can-Shake-Balloons");
        int changeSpeed = fc.getInt("Materials-Change-Speed");
        String materialHeadOrBlock= fc.getString("Material-Type");

        double minY = fc.getDouble("Min-Y-Offset");
        double maxY = fc.getDouble("Max-Y-Offset");
        double minX = fc.getDouble("Min-X-Offset");
        double maxX = fc.getDouble("Max-X-Offset");
        double minZ = fc.getDouble("Min-Z-Offset");
        double maxZ = fc.getDouble("Max-Z-Offset");


        // Throws if language.yml has no balloonGuiTitle. The 45 slots make five rows, indexed 0 to
        // 44, and the slot numbers below rely on that.
        inv = Bukkit.createInventory(null, 45 /*This must be a multiple of 9*/, ColourFormat.format(Objects.requireNonNull(lfc.getString("balloonGuiTitle"))) /*The inventory string title*/);

        //Adding items
        inv.setItem(10, createIT(XMaterial.BEACON.parseMaterial(),
                ColourFormat.format("&b&lBalloon Amount: &e" + balloonAmount),
                ColourFormat.format("&7Sets the amount of balloons that can be spawned at once."),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        // Slot number = row × 9 + column. This item at 11 sits just right of the beacon at 10, and
        // slots 19 to 21 form the row beneath it.
        inv.setItem(11, createIT(XMaterial.NOTE_BLOCK.parseMaterial(),
                ColourFormat.format("&b&lBalloon Speed: &e" + balloonSpeed),
                ColourFormat.format("&7Sets the speed that the balloons rotate at"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        // The boolean is upper-cased for display, so a false setting reads "FALSE".
        inv.setItem(12, createIT(XMaterial.DIAMOND.parseMaterial(),
                ColourFormat.format("&b&lMaterials Keep Changing: &e" + String.valueOf(changeMaterial).toUpperCase()),
                ColourFormat.format("&7Sets whether the balloons change materials"),
                "",
                ColourFormat.format("&fLeft-Click: &a&lTrue"),
                ColourFormat.format("&fRight-Click: &c&lFalse")));

        inv.setItem(19, createIT(XMaterial.REDSTONE.parseMaterial(),
                ColourFormat.format("&b&lPlayers Can Shake Balloons: &e" + String.valueOf(shakeBalloons).toUpperCase()),
                ColourFormat.format("&7Sets whether players can shake the balloons by right-clicking"),
                "",
                ColourFormat.format("&fLeft-Click: &a&lTrue"),
                ColourFormat.format("&fRight-Click: &c&lFalse")));

        inv.setItem(20, createIT(XMaterial.GOLD_INGOT.parseMaterial(),
                ColourFormat.format("&b&lMaterials Change Speed: &e" + changeSpeed),
                ColourFormat.format("&7Sets the speed that the balloons change materials"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        // Concatenating a null Material-Type gives the label text "null".
        inv.setItem(21, createIT(XMaterial.IRON_INGOT.parseMaterial(),
                ColourFormat.format("&b&lMaterial Type: &e" + materialHeadOrBlock),
                ColourFormat.format("&7Switches between Block type and Head type."),
                "",
                ColourFormat.format("&fLeft-Click: &a&lBlock"),
                ColourFormat.format("&fRight-Click: &c&lHead")));

        // 40 = 4 × 9 + 4: the middle of the bottom row.
        inv.setItem(40, createIT(XMaterial.BARRIER.parseMaterial(),
                ColourFormat.format("&b&lClose + Save"),
                ColourFormat.format("&7Closes the GUI and saves the settings.")));



        // Each Max offset sits on row 1 at slots 14 to 16, and its Min partner is exactly 9 slots
        // lower, directly beneath it. The values are doubles, so 2 shows as "2.0".
        inv.setItem(14, createIT(XMaterial.YELLOW_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMax Y Offset: &e" + maxY),
                ColourFormat.format("&7Sets the maximum Y offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        inv.setItem(23, createIT(XMaterial.ORANGE_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMin Y Offset: &e" + minY),
                ColourFormat.format("&7Sets the minimum Y offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));


        // The X pair: 15 on row 1 and 15 + 9 = 24 on row 2.
        inv.setItem(15, createIT(XMaterial.LIME_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMax X Offset: &e"+maxX),
                ColourFormat.format("&7Sets the maximum X offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        inv.setItem(24, createIT(XMaterial.GREEN_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMin X Offset: &e"+minX),
                ColourFormat.format("&7Sets the minimum X offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        // The Z pair: 16 on row 1 and 16 + 9 = 25 on row 2.
        inv.setItem(16, createIT(XMaterial.LIGHT_BLUE_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMax Z Offset: &e"+maxZ),
                ColourFormat.format("&7Sets the maximum Z offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        inv.setItem(25, createIT(XMaterial.BLUE_TERRACOTTA.parseMaterial(),
                ColourFormat.format("&b&lMin Z Offset: &e"+minZ),
                ColourFormat.format("&7Sets the minimum Z offset for the balloons"),
                "",
                ColourFormat.format("&fLeft-Click: &a&l+1"),
                ColourFormat.format("&fRight-Click: &c&l-1")));

        //Fill Empty Spaces
        for (int i = 0; i<inv.getSize();i++){
            // Empty slots return null here. Each empty slot gets a pane named with a single space
            // so that no default item name shows.
            if (inv.getItem(i) == null){
                // This runs after the 13 items above, so 45 − 13 = 32 slots get panes.
                inv.setItem(i, createIT(XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " "));
            }
        }

    }

    /**
     * Builds an item with an optional name and lore. Calling it with no lore values passes an
     * empty array rather than null, so the filler panes get an empty lore list. Only an explicit
     * null from a caller skips setLore.
     */
    public ItemStack createIT(Material ma, String displayName, String... lore ){
        ItemStack it = new ItemStack(ma);
        ItemMeta im= it.getItemMeta();
        if (displayName != null){
            im.setDisplayName(displayName);
        }
        if (lore != null){
            im.setLore(Arrays.asList(lore));
        }
        it.setItemMeta(im);

        return it;
    }


}
