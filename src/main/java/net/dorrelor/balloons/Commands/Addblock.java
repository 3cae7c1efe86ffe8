/*
 * Op-only command that appends the material of the item in the player's main hand to the
 * Balloon-Materials list in config.yml. Each call re-reads config.yml and language.yml from disk,
 * rebuilds the list as Materials, and rejects the item if the hand is empty or the material is
 * already listed. Otherwise it saves the file and calls reloadConfig so the plugin's in-memory
 * config matches the file. Every reply text comes from a language.yml key.
 */
package net.dorrelor.balloons.Commands;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Addblock implements CommandExecutor {

  Balloons pl;

  public Addblock(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

    // loads in the config
    File file = new File(pl.getDataFolder() + File.separator + "config.yml");
    YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);

    // loads in language file
    File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
    YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

    Player player = (Player) sender;
    // Non-op players fall through to the final return true and get no reply.
    if (player.isOp()) {
      // An empty main hand reports type AIR, so this name comparison catches the empty hand.
      if (player.getInventory().getItemInMainHand().getType().toString().equals("AIR")) {
        // no item in hand
        player.sendMessage(ColourFormat.format(lfc.getString("needToHoldItem")));
        return true;
      }
      Material block = player.getInventory().getItemInMainHand().getType();
      List<Material> balloonMaterials = new ArrayList<>();
      // Converts every stored name back to a Material, for example "RED_WOOL" to
      // Material.RED_WOOL, so the check below compares Materials and not strings.
      for (String bm : fc.getStringList("Balloon-Materials")) {
        balloonMaterials.add(XMaterial.valueOf(bm).parseMaterial());
      }
      // Holding red wool while the default list already contains it sends blockAlreadyAdded and
      // leaves the file untouched.
      if (balloonMaterials.contains(XMaterial.valueOf(block.toString()).parseMaterial())) {
        // already contained
        player.sendMessage(ColourFormat.format(lfc.getString("blockAlreadyAdded")));
        return true;
      }
      // Appended at the end, so existing entries keep their order.
      balloonMaterials.add(XMaterial.valueOf(block.toString()).parseMaterial());
      List<String> nfm = new ArrayList<>();
      for (Material ma : balloonMaterials) {
        nfm.add(String.valueOf(ma));
      }
      fc.set("Balloon-Materials", nfm);
      try {
        fc.save(file);
        // If the save throws, the stack trace is printed, the in-memory config is not reloaded and
        // no success message is sent.
        pl.reloadConfig();
      } catch (Exception e) {
        e.printStackTrace();
        return true;
      }
      player.sendMessage(ColourFormat.format(lfc.getString("blockAdded")));
    }
    return true;
  }
}
