/*
 * For an op who is a player, removes nearby villagers whose custom name is exactly "Balloon
 * Stand". The search box extends 5 blocks along X and Z and 10 blocks along Y around the player.
 * The balloonsRemove message is sent before the scan, whether or not anything is removed. Every
 * other sender is ignored, and every call returns true.
 */
package net.dorrelor.balloons.Commands;

import java.io.File;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class RemoveBalloons implements CommandExecutor {

  Balloons pl;

  public RemoveBalloons(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    //removes the balloon stands near the player
    File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
    YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

    if (sender instanceof Player && sender.isOp()) {
      sender.sendMessage(ColourFormat.format(lfc.getString("balloonsRemove")));
      Player player = (Player) sender;
      // These values are distances from the player on each axis, so vertically the box reaches 10
      // blocks above and 10 below.
      for (Entity en : player.getNearbyEntities(5.0, 10.0, 5.0)) {
        if (en instanceof Villager) {
          Villager villager = (Villager) en;
          // Calling equals on the literal works even when a villager has no custom name, and it
          // skips every villager whose name differs in any character.
          if ("Balloon Stand".equals(villager.getCustomName())) {
            villager.remove();
          }
        }
      }
    }
    return true;
  }
}
