// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {

    PlayerInventory getInventory();

    void setFallDistance(float distance);
}
