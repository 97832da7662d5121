// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    String getName();

    File getDataFolder();
}
