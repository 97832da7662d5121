// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.block;

import org.bukkit.Location;

/**
 * Bukkit's Block is an interface; here emptiness is fixed when built.
 */
public class Block {

    private final Location location;
    private final boolean empty;

    public Block(Location location, boolean empty) {
        this.location = location;
        this.empty = empty;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isEmpty() {
        return empty;
    }
}
