/*
 * Keeps the Cosmonaut map in step with logins and quits and uses each player's recorded history
 * for three effects. It cancels a flying kick while a snowball-flight flag is set, reshapes fall
 * damage from recent motion, and pushes a player opposite to the direction they face when they
 * throw a snowball. A throw sets the flag that the kick handler checks and clears the fall
 * distance. The timer in VallaZo clears flags again once the player stands on a block.
 */
package vallazo;

import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

class PlayerListener implements Listener {

    private VallaZo plugin;

    public PlayerListener(VallaZo aThis) {
        plugin = aThis;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onLogin(PlayerLoginEvent e) {
        // A fresh Cosmonaut replaces any earlier entry for the same name, so the recorded history
        // starts empty on each login.
        VallaZo.cosmonauts.put(e.getPlayer().getName(), new Cosmonaut(e.getPlayer().getName()));
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onQuit(PlayerQuitEvent e) {
        VallaZo.cosmonauts.remove(e.getPlayer().getName());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerKickForFlying(PlayerKickEvent e) {
        // The reason text is matched exactly, ignoring case; the message is sent on every matching
        // kick, but the kick is cancelled only while the flag list holds a true entry from a throw
        // not yet cleared by landing.
        if (e.getReason().equalsIgnoreCase("Flying is not enabled on this server")) {
            e.getPlayer().sendMessage("kick attempt aborted!");
            if (VallaZo.cosmonauts.get(e.getPlayer().getName()).getFlyingList().contains(true)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerFallDamageEvent(EntityDamageEvent e) {
        if (plugin.fm.isActivateFallDamage()) {
            EntityDamageEvent.DamageCause type = e.getCause();
            if (type == EntityDamageEvent.DamageCause.FALL && e.getEntity() instanceof Player) {
                Player p = (Player) e.getEntity();

                Cosmonaut cos = VallaZo.cosmonauts.get(p.getName());

                //pitch:
                //0(level) -> 90(steep)
                //damage multiplier:
                //0(level) -> maxPitch(steep)

                /* -- using distances here but it still wont match 100% because the steps */

                double ticks = plugin.getTicks();
                // With STORESIZE 3 this reads stored location 1, or the last one held if fewer are
                // stored, and divides the drop to the current height by 2 * ticks (1.0 at the
                // default 0.5); a drop from y 80 to y 70 gives yVelocity 10.
                double yVelocity = (cos.getL(cos.STORESIZE - 2).getY() - p.getLocation().getY()) / (2 * ticks);
                double xVelocity = (Math.abs(p.getLocation().getX() - cos.getL(cos.STORESIZE - 2).getX())) / (2 * ticks);
                double zVelocity = (Math.abs(p.getLocation().getZ() - cos.getL(cos.STORESIZE - 2).getZ())) / (2 * ticks);

                double vHoriz = Math.sqrt(Math.pow(xVelocity, 2) + Math.pow(zVelocity, 2));
                // Pitch is the descent angle in degrees, 0 for level motion and near 90 for a
                // straight drop; yVelocity 10 over vHoriz 10 gives 45.
                double pitch = Math.toDegrees(Math.atan(yVelocity / vHoriz));

                // The first 3 units of yVelocity cost nothing, and the int cast truncates, so
                // yVelocity 10 gives 7.
                int damage = (int) (yVelocity - 3);

                int n = plugin.fm.getDamageWeight();
                // With the default weight 90, damage 7 at pitch 45 becomes (int)(7 * 135 / 180) =
                // 5, while a straight drop at pitch 90 keeps all 7.
                damage = (int) (damage * (pitch + n) / (90 + n));

                // The compound multiply casts back to int, so with multiplier 1.5 a damage of 5
                // becomes 7.
                damage *= plugin.fm.getDamageMultiplier();

                //only applies the damage if not cancelled by another plugin
                if (!e.isCancelled()) {
                    e.setDamage(damage);
                }
            }
        }
    }

    /**
     * Pushes the player when they throw a snowball
     *
     * @param e
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerThrowSnoball(ProjectileLaunchEvent e) {
        if (plugin.fm.isActivateSnowballs()) {
            if (e.getEntity().getShooter() instanceof Player) {
                Player p = (Player) e.getEntity().getShooter();
                if (e.getEntity() instanceof Snowball) {
                    // Each snowball launched by a player sets a flight flag, which lets
                    // onPlayerKickForFlying cancel a flying kick until the timer sees the player
                    // standing on a block.
                    VallaZo.cosmonauts.get(p.getName()).addFlying(true);

                    // The yaw is shifted by 90 degrees and both angles are negated so that x, y
                    // and z point opposite to the player's view; facing yaw 0 with pitch 0 gives x
                    // 0, y 0 and z -0.5.
                    double yaw = -Math.toRadians(p.getLocation().getYaw() + 90);
                    double pitch = -Math.toRadians(-p.getLocation().getPitch());

                    double v = 0.5; // Tick velocity
                    double x = (-v * Math.cos(yaw) * Math.cos(pitch));
                    double y = Math.sin(pitch);
                    double z = (v * Math.sin(yaw) * Math.cos(pitch));

                    // tick velocity
                    if (y > 0) {
                        // The vertical part is scaled afterwards, by 0.5 when pushing upward and
                        // 0.25 when downward, so looking straight down (pitch 90) gives y = 0.5
                        // upward.
                        v = 0.5;
                    } else {
                        v = 0.25;
                    }
                    y *= v;

                    // current velocity
                    double curVX = p.getVelocity().getX();
                    double curVY = p.getVelocity().getY();
                    double curVZ = p.getVelocity().getZ();

                    double thrust = plugin.fm.getThrust();

                    // A mounted player's vehicle receives the new velocity instead of the player,
                    // though the velocity is built from the player's own current velocity.
                    if (p.isInsideVehicle()) {
                        p.getVehicle().setVelocity(new Vector(curVX + (x * thrust), curVY + (y * thrust), curVZ + (z * thrust)));
                    } else {
                        p.setVelocity(new Vector(curVX + x * thrust, curVY + y * thrust, curVZ + z * thrust));
                    }
                    if (plugin.fm.isInfiniteAmmo()) {
                        p.getInventory().addItem(new ItemStack(332, 1)); //add 1 more snowball to them <3
                    }
                    // Clearing the fall distance on each throw means fall height gathered before
                    // the throw is not counted toward the fall.
                    p.setFallDistance(0.0F); //Clearing fall distance
                }
            }
        }
    }
}
