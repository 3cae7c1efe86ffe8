/*
 * Gives an op player a stick whose display name and single lore line come from the wandName and
 * wandLore keys in language.yml, each passed through ColourFormat. The wand is added to the
 * player's inventory and the wandGiven message is sent. Other senders get no reply, and every call
 * returns true.
 */
package net.dorrelor.balloons.Commands;

import java.io.File;
import java.util.ArrayList;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WandCommand implements CommandExecutor {

  Balloons pl;

  public WandCommand(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    //creates the balloon wand
    if (sender instanceof Player && sender.isOp()) {
      // language.yml is read only after the sender passes the check, so ignored senders cause no
      // file read.
      File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
      YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

      ItemStack wand = new ItemStack(Material.STICK);
      ItemMeta wandMeta = wand.getItemMeta();
      wandMeta.setDisplayName(ColourFormat.format(lfc.getString("wandName")));
      ArrayList<String> lore = new ArrayList<>();
      lore.add(ColourFormat.format(lfc.getString("wandLore")));
      wandMeta.setLore(lore);
      // The meta is a copy, so the edited name and lore take effect only once they are set back on
      // the stack.
      wand.setItemMeta(wandMeta);
      ((Player) sender).getInventory().addItem(wand);
      sender.sendMessage(ColourFormat.format(lfc.getString("wandGiven")));
    }
    return true;
  }
}
