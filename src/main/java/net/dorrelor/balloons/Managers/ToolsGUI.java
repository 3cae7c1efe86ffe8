/*
 * Builds and shows a nine-slot tool menu whose item texts come from language.yml, reloaded on each
 * build. Slots 0–2 hold the wand, remove-balloons and remove-all-balloons items, slot 8 holds an
 * exit barrier, and every other slot gets a blank black pane. openGUI rebuilds the inventory
 * before opening it, so each opening reflects the current language file.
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

public class ToolsGUI {

    /**
     * Holds the most recently built menu; each setUpGUI call replaces it, and every caller of this
     * instance shares it.
     */
    Inventory inv;
    Balloons pl;

    public void openGUI(Player p){
        setUpGUI(p);
        p.openInventory(inv);
    }

    public ToolsGUI(Balloons pl){
        this.pl=pl;
    }

    public void setUpGUI(Player p){
        File file = new File(pl.getDataFolder() + File.separator + "config.yml");
        YamlConfiguration.loadConfiguration(file);
        File langfile = new File(pl.getDataFolder()+File.separator+"language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);
        // requireNonNull makes a missing toolsGuiTitle key fail with an exception instead of
        // creating a menu with no title.
        inv = Bukkit.createInventory(null, 9, ColourFormat.format(Objects.requireNonNull(lfc.getString("toolsGuiTitle"))));

        inv.setItem(0, createIT(XMaterial.STICK.parseMaterial(), ColourFormat.format(lfc.getString("wandName")),
                ColourFormat.format(lfc.getString("wandLore"))));
        inv.setItem(1, createIT(XMaterial.BONE.parseMaterial(), ColourFormat.format(Objects.requireNonNull(lfc.getString("removeBalloonsItemName"))),ColourFormat.format(lfc.getString("removeBalloonsItemLore"))));
        inv.setItem(2, createIT(XMaterial.COAL.parseMaterial(),ColourFormat.format(Objects.requireNonNull(lfc.getString("removeAllBalloonsItemName"))),ColourFormat.format(lfc.getString("removeAllBalloonsItemLore"))));

        // Unlike the other items, the exit item's name and lore are fixed here and do not come
        // from the language file.
        inv.setItem(8, createIT(XMaterial.BARRIER.parseMaterial(), ColourFormat.format("&c&lEXIT"),ColourFormat.format("&7Closes the Tool Menu")));


        // Runs after the fixed items are placed, so only slots 3 to 7 are still empty and receive
        // filler.
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                // The single-space name keeps the pane from showing any visible name, and passing
                // no lore yields an empty array, so its lore is set to an empty list.
                inv.setItem(i, createIT(XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial() , " "));
            }
        }

    }

    public ItemStack createIT(Material ma, String displayName, String ...lore){
        ItemStack it = new ItemStack(ma);
        ItemMeta im = it.getItemMeta();
        if(displayName!=null){
            im.setDisplayName(displayName);
        }
        // This check only catches an explicitly passed null array; a single null argument becomes
        // a one-element lore list containing null.
        if(lore!=null){
            im.setLore(Arrays.asList(lore));
        }
        it.setItemMeta(im);
        return it;
    }
}
