/*
 * When a player with magnet mode on places a block, records a Magnet at that block's location
 * carrying the player's current charge; the magnet task in VallaZo sums the forces from these
 * magnets.
 */
package vallazo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

class MagnetListener implements Listener {
    
    VallaZo plugin;

    public MagnetListener(VallaZo aThis) {
        plugin = aThis;
    }
    
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlace(BlockPlaceEvent e) {
        if (VallaZo.cosmonauts.containsKey(e.getPlayer().getName())) { // just in case joined before enabled
            Cosmonaut cos = VallaZo.cosmonauts.get(e.getPlayer().getName());
            if(cos.getMagnetMode()){
                // The charge is copied at placement, so later charge changes do not alter magnets
                // already placed.
                VallaZo.magnets.add(new Magnet(cos.getCharge(), e.getBlock().getLocation()));
                e.getPlayer().sendMessage("placed magnet");
            }
        }
    }
}
