/*
 * Handles a command that, for an operator player, sends a configured message and then deletes
 * every villager in that player's current world whose custom name is exactly "Balloon Stand".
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

public class RemoveAllBalloons implements CommandExecutor {
    Balloons pl;

    public RemoveAllBalloons(Balloons pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The language file is read from disk on every invocation, so edits to its messages apply
        // without a restart.
        File langfile = new File(pl.getDataFolder() + File.separator + "language.yml");
        YamlConfiguration lfc = YamlConfiguration.loadConfiguration(langfile);
        if (sender instanceof Player) {
            if (sender.isOp()) {
                // The notice goes out before the scan, so it is sent even when no stand exists.
                sender.sendMessage(ColourFormat.format(lfc.getString("balloonsRemove")));
                Player player = (Player) sender;
                for (Entity en : player.getWorld().getEntities()) {
                    if (en instanceof Villager) {
                        Villager villager = (Villager) en;
                        // Calling equals on the constant keeps villagers with no custom name from
                        // throwing; the match is exact and case-sensitive.
                        if ("Balloon Stand".equals(villager.getCustomName())) {
                            villager.remove();
                        }
                    }
                }
            }
        }
        // Returning true in every case means Bukkit never prints the usage text, even to consoles
        // or non-operators, who get no reply.
        return true;
    }
}
