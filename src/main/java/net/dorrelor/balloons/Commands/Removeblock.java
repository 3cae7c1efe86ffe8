/*
 * Op-only counterpart of Addblock that removes the material of the item in the player's main hand
 * from the Balloon-Materials list in config.yml. Each call re-reads config.yml and language.yml,
 * rebuilds the list as Materials, and stops with a message if the hand is empty or the material is
 * not listed. Otherwise it writes the shortened list back as enum names and calls reloadConfig so
 * the in-memory config matches the file.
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

public class Removeblock implements CommandExecutor
{

   Balloons pl;

   public Removeblock(Balloons pl)
   {
      this.pl = pl;
   }

   @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
   {
      // loads in the config
      File file = new File(pl.getDataFolder() + File.separator + "config.yml");
      YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);

      // loads in language file
      File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
      YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

      Player player = (Player) sender;
      // Non-op players fall through to the final return true and get no reply.
      if (player.isOp()) {
         // An empty main hand reports type AIR, which this string check catches.
         if (player.getInventory().getItemInMainHand().getType().toString().equals("AIR")) {
            // no item in hand
            player.sendMessage(ColourFormat.format(lfc.getString("needToHoldItem")));
            return true;
         }
         Material block = player.getInventory().getItemInMainHand().getType();
         List<Material> balloonMaterials = new ArrayList<>();
         // Maps each stored name through XMaterial, for example "BLUE_WOOL" to Material.BLUE_WOOL,
         // so membership is tested on Materials.
         for (String bm : fc.getStringList("Balloon-Materials")) {
            balloonMaterials.add(XMaterial.valueOf(bm).parseMaterial());
         }
         if (!balloonMaterials.contains(XMaterial.valueOf(block.toString()).parseMaterial())) {
            //not in the list
            player.sendMessage(ColourFormat.format(lfc.getString("blockNotAdded")));
            return true;
         }
         // List.remove(Object) deletes only the first match, so a name listed twice in the file
         // leaves one copy behind after one call.
         balloonMaterials.remove(XMaterial.valueOf(block.toString()).parseMaterial());
         List<String> nfm = new ArrayList<>();
         for (Material ma : balloonMaterials) {
            nfm.add(String.valueOf(ma));
         }
         // Writing an emptied list stores an empty Balloon-Materials entry in config.yml.
         fc.set("Balloon-Materials", nfm);
         try {
            fc.save(file);
            // If saving throws, the stack trace is printed, the config is not reloaded and the
            // blockRemoved message is not sent.
            pl.reloadConfig();
         } catch (Exception e) {
            e.printStackTrace();
            return true;
         }
         player.sendMessage(ColourFormat.format(lfc.getString("blockRemoved")));
      }
      return true;
   }
}
