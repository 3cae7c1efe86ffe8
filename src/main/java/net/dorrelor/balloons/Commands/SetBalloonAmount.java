/*
 * Handles an operator-only command that writes a whole-number Balloons-Per-Cluster value into the
 * plugin's config.yml on disk, then reloads the plugin's config so the new value takes effect.
 */
package net.dorrelor.balloons.Commands;

import java.io.File;

import net.dorrelor.balloons.Balloons;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetBalloonAmount implements CommandExecutor {
    Balloons pl;

    public SetBalloonAmount(Balloons pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The file is read fresh from disk on each call, so other keys already saved there are
        // kept when it is written back.
        File file = new File(this.pl.getDataFolder() + File.separator + "config.yml");
        YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
        // Console senders, non-operators, or any argument count other than one skip to the final
        // return true with no message.
        if (sender instanceof Player && sender.isOp() && args.length == 1) {
            try {
                fc.set("Balloons-Per-Cluster", Integer.valueOf(args[0]));
            } catch (NumberFormatException e) {
                // A non-numeric amount gets false, so Bukkit shows the command's usage text.
                return false;
            }
            try {
                fc.save(file);
                // Reload comes after save; without it the plugin would keep the old value in
                // memory.
                this.pl.reloadConfig();
            } catch (Exception e) {
                // A failed save or reload is only printed, and the command still reports success.
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }
}
