/*
 * Restarts the plugin's running state without a server restart. It cancels every pending scheduler
 * task owned by this plugin, re-reads config.yml into memory and starts a new Rotator. Progress
 * messages come from language.yml before and after these steps.
 */
package net.dorrelor.balloons.Commands;

import java.io.File;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Utils.ColourFormat;
import net.dorrelor.balloons.Utils.Rotator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitTask;

public class Reload implements CommandExecutor {

  Balloons pl;

  public Reload(Balloons pl) {
    this.pl = pl;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    //loads in the language file
    File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
    YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);

    //reloads the plugin
    sender.sendMessage(ColourFormat.format(lfc.getString("pluginReloading")));
    // Cancelling first means no task of this plugin that was still pending keeps running next to
    // the new Rotator.
    for (BukkitTask task : pl.getServer().getScheduler().getPendingTasks()) {
      // only this plugin's own tasks
      if (task.getOwner() == pl) {
        task.cancel();
      }
    }
    // reloadConfig re-reads config.yml from disk, so changes saved by Addblock, Removeblock or by
    // hand take effect.
    pl.reloadConfig();
    new Rotator(pl).start();
    sender.sendMessage(ColourFormat.format(lfc.getString("pluginReloaded")));
    return true;
  }
}
