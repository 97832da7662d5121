/*
 * Answers the command bound to this class in onEnable. With no arguments it lists the subcommands;
 * with one argument it prints the about text, the wiki address or the first help page. With
 * exactly three arguments starting with set, it writes a charge or mass onto the sender's
 * Cosmonaut. Every path returns true, so the server never falls back to printing the command's
 * usage line.
 */
package vallazo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

///////////////
//// Command handler....relates /gc to this class and all sub commands included
///////////////
public class GCCommand implements CommandExecutor {

    private VallaZo plugin;

    /////////////////////////////////////
    // This class handles the commands //
    /////////////////////////////////////
    public GCCommand(VallaZo plugin) {
        this.plugin = plugin;
    }

    //when /gc called this will move on
    public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] args) {
        if (args.length == 0) { //gc was given with no args, send help1 to user
            cs.sendMessage("§b=========== VallaZo ===========");
            cs.sendMessage("§b/gc help [#]\t\t\t\t");
            cs.sendMessage("§b/gc wiki\t\t\t\t");
            cs.sendMessage("§b/gc about\t\t\t\t");
            cs.sendMessage("§b======================================");
        } else if (args.length == 1) { //gc was given one arg, check if its about or help or wiki and send appropiate msg
            if (args[0].equalsIgnoreCase("about")) {
                cs.sendMessage("§b========== VallaZo ==========");
                cs.sendMessage("§eVallaZo is currently being developed by Orvenstad with the help of many beta testers who gave excellent advice. The original purpose was to modify gravity. As part of the experiment, snowballs became involved as an alternative to PlayerMoveEvents. Currently, the author Orvenstad is still developing and looking to improve the plugin to better match the reality of the quantum world.");
                cs.sendMessage("§b============== About ===============");
            } else if (args[0].equalsIgnoreCase("wiki")) {
                cs.sendMessage("§b========== VallaZo ==========");
                cs.sendMessage("§e http://wiki.example/vallazo/");
                cs.sendMessage("§b============== wiki ================");
            } else if (args[0].equalsIgnoreCase("help")) {
                // This path always asks for page 1, and help takes a Player, so the sender is
                // cast.
                help((Player) cs, 1);
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
            // The Cosmonaut is looked up by sender name, the key that login and onEnable store
            // under; a non-numeric value makes Double.parseDouble throw NumberFormatException, and
            // an unrecognised second argument does nothing.
            Cosmonaut cos = VallaZo.cosmonauts.get(cs.getName());
            if (args[1].equalsIgnoreCase("charge")) {
                cos.setCharge(Double.parseDouble(args[2]));
            } else if (args[1].equalsIgnoreCase("mass")) {
                cos.setMass(Double.parseDouble(args[2]));
            }
        }
        return true;
    }

    /**
     * Pages outside 0 to 2 return without sending anything; within that range only page 1 has
     * text, so pages 0 and 2 also send nothing.
     */
    public void help(Player p, int page) {
        if (page < 0 || page > 2) {
            return; //pages not selected for now
        }
        if (page == 1) {
            p.sendMessage("§b========== VallaZo ==========");
            p.sendMessage("§e/gc set charge <#>");
            p.sendMessage("§e/gc set mass <#>");
            p.sendMessage("§eNOT FINISHED YET....");
            p.sendMessage("§b=========== Help <1/2> =============");
        }
    }
}
