// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);
}
