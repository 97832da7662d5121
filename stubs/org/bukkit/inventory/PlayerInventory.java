// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

public class PlayerInventory {

    private final Map<Integer, Integer> amounts = new HashMap<Integer, Integer>();

    /**
     * Always fits; Bukkit returns leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            amounts.merge(item.getTypeId(), item.getAmount(), Integer::sum);
        }
    }

    public int getAmount(int typeId) {
        return amounts.getOrDefault(typeId, 0);
    }
}
