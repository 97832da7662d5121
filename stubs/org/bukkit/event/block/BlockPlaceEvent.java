// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's extends BlockEvent, not PlayerEvent.
 */
public class BlockPlaceEvent extends PlayerEvent {

    private final Block block;

    public BlockPlaceEvent(Block block, Player player) {
        super(player);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
