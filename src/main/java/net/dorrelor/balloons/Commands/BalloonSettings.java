package net.dorrelor.balloons.Commands;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Managers.GUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "/balloons settings". It opens the settings GUI, built from config.yml as it stands now.
 */
public class BalloonSettings implements CommandExecutor {

  Balloons pl;

  public BalloonSettings(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender instanceof Player) {
      new GUI(pl).openGUI((Player) sender);
    }
    return true;
  }
}
