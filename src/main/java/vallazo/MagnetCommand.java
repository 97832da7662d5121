/*
 * With no arguments it toggles the sender's magnet mode and reports the new state. With one
 * argument it stores that number as the sender's charge, which magnets the sender places
 * afterwards carry. Any other argument count does nothing.
 */
package vallazo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

class MagnetCommand implements CommandExecutor {

    VallaZo plugin;

    public MagnetCommand(VallaZo aThis) {
        plugin = aThis;
    }

    public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] args) {

        double charge = 0;
        Cosmonaut cosmonaut = VallaZo.cosmonauts.get(cs.getName());

        if (args.length == 0) {
            if (cosmonaut.getMagnetMode()) {
                cosmonaut.setMagnetMode(false);
                cs.sendMessage("turned off");
            } else {
                cosmonaut.setMagnetMode(true);
                cs.sendMessage("turned on");
            }
        }

        if (args.length == 1) {
            // A non-numeric argument makes Double.parseDouble throw NumberFormatException.
            charge = Double.parseDouble(args[0]);
            cosmonaut.setCharge(charge);
        }

        return true;
    }
}
