// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.event;

// handlers run in this order
public enum EventPriority {
    /**
     * Bukkit also has LOWEST, HIGH, HIGHEST and MONITOR.
     */
    LOW, NORMAL
}
