// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector v);

    boolean isInsideVehicle();

    Entity getVehicle();
}
