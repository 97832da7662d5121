package vallazo;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Magnet {

    private double charge = 0;
    private Location loc;

    public Magnet(double c, Location loc) {
        this.charge = c;
        this.loc = loc;
    }

    public Location getLoc() {
        return loc;
    }

    public void setLoc(Location l) {
        this.loc = l;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double c) {
        this.charge = c;
    }
    
    /**
     * Coulomb force F = k·q1·q2/r², with k = 9e9 and each charge scaled by 1e-4. For example,
     * charges of 5 and 5 at 3 blocks give q = 5e-4 each, so F = 2250/9 = 250. Like charges give a
     * positive force pointing from the magnet to the player, so they repel.
     */
    public Vector getForceVector(Player p, float pCharge) {
        float giga = (float) Math.pow(10, 9);
        float micro = (float) Math.pow(10, -6) * 10 * 10;
        // Distance uses whole block coordinates, so movement within one block does not change the
        // force.
        float rX = p.getLocation().getBlockX() - loc.getBlockX();
        float rY = p.getLocation().getBlockY() - loc.getBlockY();
        float rZ = p.getLocation().getBlockZ() - loc.getBlockZ();
        float r = (float) Math.sqrt(rX * rX + rY * rY + rZ * rZ);
        // When r is 0, rX, rY and rZ are also 0, so this only avoids dividing by zero and the
        // resulting vector is zero.
        if (r == 0) {
            r = 0.0001f;
        } //Only when player stands on magnet
        float k = 9 * giga; // N * m^2/ c^2 Measurement not equal really but only visual for now
        float qPlayer = ((pCharge) * (micro)); // player particle charge
        float qMagnet = (float) (charge * micro); // Block where magnet is
        float Force = ((k) * (qPlayer) * (qMagnet)) / (r * r); // computation for the electric force


        // Multiplying by rX/r and the others spreads the magnitude along the unit vector from the
        // magnet to the player.
        float Fx = Force * rX / r;
        float Fy = Force * rY / r;
        float Fz = Force * rZ / r;

        return new Vector(Fx, Fy, Fz);
    }

    /**
     * Same as getForceVector but without the player's charge, giving the field per unit charge.
     */
    public Vector getEFieldVector(Player p) {
        float giga = (float) Math.pow(10, 9);
        float micro = (float) Math.pow(10, -6) * 10 * 10;
        float rX = p.getLocation().getBlockX() - loc.getBlockX();
        float rY = p.getLocation().getBlockY() - loc.getBlockY();
        float rZ = p.getLocation().getBlockZ() - loc.getBlockZ();
        float r = (float) Math.sqrt(rX * rX + rY * rY + rZ * rZ);
        if (r == 0) {
            r = 0.0001f;
        } //Only when player stands on magnet
        float k = 9 * giga; // N * m^2/ c^2 Measurement not equal really but only visual for now
        float qMagnet = (float) (charge * micro); // Block where magnet is
        float Force = ((k) * (qMagnet)) / (r * r); // electric field strength at the player


        float Fx = Force * rX / r;
        float Fy = Force * rY / r;
        float Fz = Force * rZ / r;

        return new Vector(Fx, Fy, Fz);
    }

    /**
     * Only the vertical distance to a fixed height of 60 and a fixed magnet charge of 10 are used,
     * with v = F/3·0.25. For example, charge 5 at y = 62 gives F = 4500/4 = 1125, A = 375 and v =
     * 93.75. Below 60 the sign flips and v is scaled by 1.5.
     */
    public static double getVelocityY(Player p, float pCharge) {
        double magY = 60.0;
        float giga = (float) Math.pow(10, 9);
        float micro = (float) Math.pow(10, -6) * 10 * 10;
        float r = (float) (p.getLocation().getBlockY() - magY);
        if (r == 0) {
            r = 1.0f;
        } //Only when player stands on magnet
        float k = 9 * giga; // N * m^2/ c^2
        float qPlayer = ((pCharge) * (micro));
        float qMagnet = 10 * micro;
        float Force = ((k) * (qPlayer) * (qMagnet)) / (r * r);
        float mass = 3.0f;
        double time = (0.25);
        float A = Force / mass;
        double v = A * time;
        if(p.getLocation().getBlockY() - magY < 0){
            v *= -1.5;
        }
        return v;
    }
}
