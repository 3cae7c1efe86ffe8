/*
 * Sends players a colour-coded list of the six /balloons subcommands, with each line formatted
 * through ColourFormat; non-player senders get no output.
 */
package net.dorrelor.balloons.Commands;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor {

  Balloons pl;

  public HelpCommand(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender instanceof Player) {
      sender.sendMessage(ColourFormat.format("""
          &e&lBalloons &7➟ &cCommand List:
          &9--------------------------
          &3/balloons wand &7- &fGives the Balloon wand to place Balloons
          &3/balloons addblock &7- &fAdds the currently holding item to the list of materials a balloon can be
          &3/balloons settings &7- &fOpens the settings GUI
          &3/balloons removeballoons &7- &fRemoves the balloons that are next to you
          &3/balloons removeblock &7- &fRemoves the currently holding item from the list of materials a balloon can be
          &3/balloons reload &7- &fReloads the plugin"""));
    }
    // Returns false for every sender, whether or not the list was sent.
    return false;
  }
}
