// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    Block getBlockAt(Location loc);
}
