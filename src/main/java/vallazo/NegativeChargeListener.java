/*
 * Registered listener that keeps the plugin reference and handles no events.
 */
package vallazo;

import org.bukkit.event.Listener;

class NegativeChargeListener implements Listener {

    VallaZo plugin;

    public NegativeChargeListener(VallaZo aThis) {
        plugin = aThis;
    }
}
