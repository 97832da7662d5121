/*
 * Keeps one player's short rolling histories of velocities, locations and snowball-flight flags,
 * with each list capped at STORESIZE entries and the oldest entry dropped first. It also holds the
 * magnet-mode switch, charge and mass that commands set and the magnet timer reads. The plugin's
 * repeating timer appends a velocity and a location on each run. The snowball listener appends
 * flight flags, and landing removes the oldest flag. The fall-damage and kick listeners read these
 * histories back.
 */
package vallazo;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Per-player state: recent locations, velocities and snowball-flight flags,
 * plus magnet settings.
 */
public class Cosmonaut {

    /**
     * All three histories share this cap, so index 0 holds the oldest sample and, once a list is
     * full, index STORESIZE - 1 holds the newest.
     */
    int STORESIZE = 3;
    private Player player;
    private String playerName;
    private double speed;
    private long lastThrowTime;
    private ArrayList<Location> prevLocs = new ArrayList<Location>();
    private ArrayList<Vector> prevVect = new ArrayList<Vector>();
    private ArrayList<Boolean> flying = new ArrayList<Boolean>();

    //////////////////////////////////////////
    /////////MagnetMode Controls///////////
    ////////////////////////////////////////
    private boolean MagnetMode = false;

    public void setMagnetMode(Boolean b) {
        MagnetMode = b;
    }

    public boolean getMagnetMode() {
        return MagnetMode;
    }
////////////////////////////////////////////////////
    /////////MAGNET CHARGE///////////
    ////////////////////////////////////////
    private double charge = 0;

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }
//////////////////////////////////////////////////
    /////////MASS///////////
    ////////////////////////////////////////
    private double mass = 1;

    public Cosmonaut(String pName) {
        playerName = pName;
    }

    /**
     * Appends the newest location and then trims the front; with STORESIZE 3, adding a fourth
     * location leaves the second, third and fourth.
     */
    public void addL(Location L) {
        prevLocs.add(L);
        if (prevLocs.size() > STORESIZE) {
            prevLocs.remove(0);
        }
    }

    /**
     * Returns null only when nothing has been recorded; an index past the end steps down one at a
     * time, so getL(1) with a single stored location returns that location.
     */
    public Location getL(int index) {
        if (prevLocs.isEmpty()) {
            return null;
        }
        if (index > prevLocs.size() - 1) {
            return getL(index - 1);
        }
        return prevLocs.get(index);
    }

    public void addV(Vector v) {
        prevVect.add(v);
        if (prevVect.size() > STORESIZE) {
            prevVect.remove(0);
        }
    }

    /**
     * Uses the same lookup as getL, but an empty history yields a zero vector instead of null.
     */
    public Vector getV(int index) {
        if (prevVect.isEmpty()) {
            return new Vector(0, 0, 0);//return 0, 0 ,0
        }
        if (index > prevVect.size() - 1) {
            return getV(index - 1);
        }
        return prevVect.get(index);
    }

    /**
     * An index past the end is ignored, so the timer can call removeFlying(0) on every landing
     * even when no flag is pending.
     */
    public void removeFlying(int i) {
        if (i >= flying.size()) {
            return;
        }
        if (flying.size() == 0) {
            return;
        }
        flying.remove(i);
    }

    /**
     * Each snowball throw adds one flag; after more than STORESIZE throws, only the last STORESIZE
     * flags are kept.
     */
    public void addFlying(Boolean b) {
        flying.add(b);
        if (flying.size() > STORESIZE) {
            flying.remove(0);
        }
    }

    public ArrayList<Boolean> getFlyingList() {
        return flying;
    }

    /**
     * Returns null when no flags are stored; a null entry falls back to the entry before it.
     */
    public Boolean getFlying(int index) {
        if (flying.isEmpty()) {
            return null;
        }
        if (flying.get(index) == null) {
            return getFlying(index - 1);
        }
        return flying.get(index);
    }

    public void setLastThrowTime(long l) {
        lastThrowTime = l;
    }

    public Long getLastThrowTime() {
        return lastThrowTime;
    }

    public double getMass() {
        return mass;
    }

    public void setMass(double m) {
        this.mass = m;
    }
}
