/*
 * Loads config.yml from the plugin's data folder, first copying the bundled default resource there
 * when the file does not exist. It then reads each fall-damage, snowball-engine and magnetic-field
 * setting into a field. A node missing from the file is written with its default and the field
 * takes that default. The config is then saved back, so the file gains every node. The plugin
 * calls load once on enable, and the listeners and timer read the settings through the getters;
 * the setters only change the in-memory values.
 */
package vallazo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    private FileConfiguration config;
    private File file;
    private VallaZo plugin;

    // Fall Damage Stuff
    private int damageWeight;
    private boolean activateFallDamage;
    private double damageMultiplier;

    // Snowball Stuff
    private boolean activateSnowballs;
    private double thrust;
    private boolean infiniteAmmo;

    // MagField Stuff
    private boolean activateMagField;
    private double magFieldCharge;
    private int magYValue;
    private long magRefresh;

    public FileManager(VallaZo p) {
        plugin = p;
    }

    public void load() {

        String filename = "config.yml";
        file = new File(Bukkit.getServer().getPluginManager().getPlugin(plugin.getName()).getDataFolder(), filename);
        // When the file exists it is parsed here and again below; when it does not, the default
        // resource is copied in first so that the second parse finds it.
        if (file.exists()) {
            this.config = YamlConfiguration.loadConfiguration(file);
        } else {
            try {
                // An exception while creating the folder or copying is caught and ignored, so a
                // failed copy leaves the parse below with no nodes and every setting takes its
                // default.
                Bukkit.getServer().getPluginManager().getPlugin(plugin.getName()).getDataFolder().mkdir();
                InputStream defaultConfig = FileManager.class.getResourceAsStream("/" + filename);
                copyFile(defaultConfig, file);
            } catch (Exception ex) {
            }
        }

        //Then parse it
        file = new File(plugin.getDataFolder(), filename);
        config = YamlConfiguration.loadConfiguration(file);

        //Missing nodes get their defaults set in the config and the field; present ones are read
        if (!config.contains("FallDamage.activate")) {
            config.set("FallDamage.activate", true);
            activateFallDamage = true;
        } else {
            activateFallDamage = config.getBoolean("FallDamage.activate");
        }
        if (!config.contains("FallDamage.damageweight")) {
            // The fall-damage formula adds this weight to both the pitch and 90, so a larger
            // weight weakens the effect of pitch; it defaults to 90.
            config.set("FallDamage.damageweight", 90);
            damageWeight = 90;
        } else {
            damageWeight = config.getInt("FallDamage.damageweight");
        }
        if (!config.contains("FallDamage.damagemultiplier")) {
            config.set("FallDamage.damagemultiplier", 1);
            damageMultiplier = 1;
        } else {
            damageMultiplier = config.getDouble("FallDamage.damagemultiplier");
        }
        if (!config.contains("SnowballEngine.activate")) {
            config.set("SnowballEngine.activate", true);
            activateSnowballs = true;
        } else {
            activateSnowballs = config.getBoolean("SnowballEngine.activate");
        }
        if (!config.contains("SnowballEngine.thrustmultiplier")) {
            config.set("SnowballEngine.thrustmultiplier", 1);
            thrust = 1;
        } else {
            thrust = config.getDouble("SnowballEngine.thrustmultiplier");
        }
        if (!config.contains("SnowballEngine.freerefills")) {
            config.set("SnowballEngine.freerefills", true);
            infiniteAmmo = true;
        } else {
            infiniteAmmo = config.getBoolean("SnowballEngine.freerefills");
        }
        //MagField start
        if (!config.contains("MagneticField.activate")) {
            // Unlike the other nodes, a missing activate node is written as false without
            // assigning the field, which keeps its initial false.
            config.set("MagneticField.activate", false);
        } else {
            activateMagField = config.getBoolean("MagneticField.activate");
        }
        if (!config.contains("MagneticField.refreshrate")) {
            config.set("MagneticField.refreshrate", 1);
            magRefresh = 1;
        } else {
            magRefresh = config.getLong("MagneticField.refreshrate");
        }
        if (!config.contains("MagneticField.charge")) {
            config.set("MagneticField.charge", 5);
            magFieldCharge = 5;
        } else {
            magFieldCharge = config.getDouble("MagneticField.charge");
        }
        if (!config.contains("MagneticField.yvalue")) {
            // As with the activate node, a missing yvalue node is written as 0 and the field keeps
            // its initial 0.
            config.set("MagneticField.yvalue", 0);
        } else {
            magYValue = config.getInt("MagneticField.yvalue");
        }
        try {
            // Saving writes back every default added above, so the next load finds all nodes; a
            // save failure is caught and ignored, and the in-memory settings stay in effect.
            config.save(file);
        } catch (Exception ex) {
        }
    }

    /**
     * Copies the stream to the destination in 1024-byte chunks until read returns -1, then closes
     * both streams in finally whether the copy succeeds or throws; a null stream fails at the
     * first read and the exception is rethrown.
     */
    private static void copyFile(InputStream in, File destination)
            throws Exception {
        FileOutputStream fos = new FileOutputStream(destination);
        try {
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = in.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    public boolean isActivateMagField() {
        return activateMagField;
    }

    public void setActivateMagField(boolean ActivateMagField) {
        this.activateMagField = ActivateMagField;
    }

    public double getMagFieldCharge() {
        return magFieldCharge;
    }

    public void setMagFieldCharge(double magFieldCharge) {
        this.magFieldCharge = magFieldCharge;
    }

    public long getMagRefresh() {
        return magRefresh;
    }

    public void setMagRefresh(long magRefresh) {
        this.magRefresh = magRefresh;
    }

    public int getMagYValue() {
        return magYValue;
    }

    public void setMagYValue(int magYValue) {
        this.magYValue = magYValue;
    }

    public boolean isActivateSnowballs() {
        return activateSnowballs;
    }

    public void setActivateSnowballs(boolean activateSnowballs) {
        this.activateSnowballs = activateSnowballs;
    }

    public boolean isInfiniteAmmo() {
        return infiniteAmmo;
    }

    public void setInfiniteAmmo(boolean infiniteAmmo) {
        this.infiniteAmmo = infiniteAmmo;
    }

    public double getThrust() {
        return thrust;
    }

    public void setThrust(double thrust) {
        this.thrust = thrust;
    }

    int getDamageWeight() {
        return damageWeight;
    }

    public void setDamageMultiplier(double multi) {
        this.damageMultiplier = multi;
    }

    public double getDamageMultiplier() {
        return damageMultiplier;
    }

    public boolean isActivateFallDamage() {
        return activateFallDamage;
    }

    public void setActivateFallDamage(boolean activateFallDamage) {
        this.activateFallDamage = activateFallDamage;
    }
}
