/*
 * Suggests the seven subcommand names for the first argument, but only to players who are op or
 * hold balloons.admin. Every other case returns null, which lets Bukkit fall back to its default
 * suggestions. One shared list field is cleared, refilled and returned on each call.
 */
package net.dorrelor.balloons.Managers;

import java.util.ArrayList;
import java.util.List;

import net.dorrelor.balloons.Balloons;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TabCompletor implements TabCompleter {
    List<String> list = new ArrayList<>();
    Balloons pl;
    public TabCompletor(Balloons balloons ){
        this.pl = balloons;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        try{
            // The same list object is returned every time, so a caller that keeps it will see it
            // emptied on the next completion.
            list.clear();
            if (!(sender instanceof Player)){
                return null;
            }

            if ((!sender.isOp()) && (!sender.hasPermission("balloons.admin"))){
                return null;
            }
            // All seven names are returned whatever the player has typed so far, with no prefix
            // filtering.
            if (args.length == 1){
                //register the tabs
                list.add("wand");
                list.add("addblock");
                list.add("removeballoons");
                list.add("removeblock");
                list.add("help");
                list.add("settings");
                list.add("reload");
                return list;
            }


            return null;
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
}
