// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.entity;

public interface Projectile extends Entity {

    Entity getShooter();
}
