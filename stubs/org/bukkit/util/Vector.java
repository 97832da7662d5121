// Stand-in for the Bukkit API (no registry serves it): only what VallaZo calls.
package org.bukkit.util;

public class Vector {

    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * This stub prints three decimals in parentheses, while Bukkit's Vector joins plain values
     * with commas.
     */
    public String toString() {
        return String.format("(%.3f, %.3f, %.3f)", x, y, z);
    }
}
