/*
 * Routes the /balloons subcommands sent by players. Any player who gives no argument gets a hint,
 * whatever their permissions. Ops and holders of balloons.admin who give exactly one known
 * argument are sent to a new handler object for that subcommand, which gets the original args.
 * Players always get true back, and other senders get false.
 */
package net.dorrelor.balloons.Managers;

import net.dorrelor.balloons.Balloons;
import net.dorrelor.balloons.Commands.Addblock;
import net.dorrelor.balloons.Commands.BalloonSettings;
import net.dorrelor.balloons.Commands.HelpCommand;
import net.dorrelor.balloons.Commands.Reload;
import net.dorrelor.balloons.Commands.RemoveBalloons;
import net.dorrelor.balloons.Commands.Removeblock;
import net.dorrelor.balloons.Commands.WandCommand;
import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {
    Balloons pl;
    public CommandHandler(Balloons pl) {
        this.pl = pl;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A console or command block skips everything below and gets false, the value Bukkit reads
        // as a failed command.
        if (sender instanceof Player){
            Player p = (Player) sender;
            // This comes before the permission check, so players without balloons.admin still see
            // the hint.
            if (args.length == 0){
                sender.sendMessage(ColourFormat.format("&a&l[Balloons] &3To get started, run &e/balloons help &3to see a list of all available commands.\n&ePermissions: balloons.admin"));
                return true;
            }
            if (p.isOp() || p.hasPermission("balloons.admin")){
                // Only a single argument is dispatched. For example, "/balloons wand extra" has
                // length 2, falls through and does nothing.
                if (args.length == 1){
                    if (args[0].equalsIgnoreCase("wand")){
                        // Each call builds a fresh handler from the plugin instance, so this class
                        // holds no handler objects between commands.
                        new WandCommand(pl).onCommand(p, command, label, args);
                        return true;
                    }else if(args[0].equalsIgnoreCase("addblock")){
                        new Addblock(pl).onCommand(p, command, label, args);
                        return true;
                    }else if(args[0].equalsIgnoreCase("removeballoons")){
                        new RemoveBalloons(pl).onCommand(p, command, label, args);
                        return true;
                    }else if(args[0].equalsIgnoreCase("removeblock")){
                        new Removeblock(pl).onCommand(p, command, label, args);
                        return true;
                    }else if(args[0].equalsIgnoreCase("help")){
                        new HelpCommand(pl).onCommand(p, command, label, args);
                        return true;
                    }else if(args[0].equalsIgnoreCase("settings")){
                        new BalloonSettings(pl).onCommand(p, command, label, args);
                        return true;
                    }else if (args[0].equalsIgnoreCase("reload")){
                        new Reload(pl).onCommand(p, command, label, args);
                        return true;
                    }
                }
            }

            // Unknown subcommands and missing permissions both end here with true, so the player
            // gets no message at all.
            return true;

        }
        return false;
    }
}
