// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Overwrites freely; Bukkit throws once a server is set.
     */
    public static void setServer(Server s) {
        server = s;
    }
}
