/*
 * Serves as the plugin entry point: on enable it loads the settings, binds the two commands,
 * registers the listeners, creates a Cosmonaut for each player already online and starts the
 * repeating tasks. Every other class shares the static cosmonauts map, keyed by player name, and
 * the static magnets list. One task records each player's velocity and location history and clears
 * flight flags on landing. The optional magnet task, started only when the config enables the
 * magnetic field, adds the summed magnet force to each player's velocity.
 */
package vallazo;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class VallaZo extends JavaPlugin {

    public FileManager fm;
    public static ArrayList<String> players = new ArrayList<String>();
    public static HashMap<String, Cosmonaut> cosmonauts = new HashMap<String, Cosmonaut>();
    public static ArrayList<String> magnetizedUsers = new ArrayList<String>();
    public static ArrayList<Magnet> magnets = new ArrayList<Magnet>();
    public static int PID = -1;
    private static int PID2 = -1;
    /**
     * Both tasks use this as their period: 0.5 seconds times 20 server ticks per second gives an
     * interval of 10 ticks; the fall-damage handler also divides by it.
     */
    private double ticks = 0.5; // seconds between timer runs


    public void onEnable() {
        fm = new FileManager(this);
        fm.load();
        getCommand("vallazo").setExecutor(new GCCommand(this));
        getCommand("magnet").setExecutor(new MagnetCommand(this));

        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getPluginManager().registerEvents(new MagnetListener(this), this);
        getServer().getPluginManager().registerEvents(new NegativeChargeListener(this), this);

        // Players already online when the plugin enables did not pass through this plugin's login
        // handler, so they get entries here; existing entries are kept.
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            if (!cosmonauts.containsKey(p.getName())) {
                cosmonauts.put(p.getName(), new Cosmonaut(p.getName()));
            }
        }
        startTimer();
    }

    public void onDisable() {
        getServer().getScheduler().cancelTask(PID);
        getServer().getScheduler().cancelTask(PID2);
    }

    public void startTimer() {
        Runnable mainThread = new Runnable() {
            @Override
          public void run() {

              // record velocity and location history; landing clears the oldest flight flag
              Player[] onlinePlayers = Bukkit.getServer().getOnlinePlayers();
              for (int i = 0;i < onlinePlayers.length;i++){
               if (VallaZo.cosmonauts.containsKey(onlinePlayers[i].getName())){
                    Player p = onlinePlayers[i];
                    Cosmonaut cos = VallaZo.cosmonauts.get(p.getName());

                    cos.addV(p.getVelocity());
                    cos.addL(p.getLocation());
                    // A non-empty block one below the player's feet counts as landing and drops
                    // the oldest flight flag; when no flags are left, removeFlying does nothing.
                    if (!p.getLocation().add(new Vector(0, -1, 0)).getBlock().isEmpty()) {
                       cos.removeFlying(0);
                    }
                }
              }
          }
         };
        

        Runnable magnetThread = new Runnable() {
            @Override
            public void run() {

                Player[] onlinePlayers = Bukkit.getServer().getOnlinePlayers();
                for (int i = 0; i < onlinePlayers.length; i++) {
                    if (VallaZo.cosmonauts.containsKey(onlinePlayers[i].getName())) {
                        Player p = onlinePlayers[i];
                        Cosmonaut cos = VallaZo.cosmonauts.get(p.getName());
                        if (!magnets.isEmpty()) {
                            Vector force = new Vector(0, 0, 0);
                            for (Magnet m : magnets) {
                                // Forces from every magnet are summed, each scaled by this
                                // player's charge, so a charge of zero gives no push.
                                force.add(m.getForceVector(p, (float) cos.getCharge()));
                            }
                            // The impulse is force * ticks / mass; for example, a summed force of
                            // (0, 2, 0) with ticks 0.5 and mass 1 adds 1 to the vertical velocity.
                            p.setVelocity(p.getVelocity().add(force.multiply(ticks / cos.getMass())));
                        }
                    }
                }
            }
        };

        long interval = (long) (ticks * 20);

        if (fm.isActivateMagField()) {
            // The magnet task starts after 80 ticks and the recording task after 60, both at the
            // same interval; whether the magnet task exists is fixed at enable time.
            PID2 = getServer().getScheduler().scheduleSyncRepeatingTask(this, magnetThread, 80L, interval);
        }
        PID = getServer().getScheduler().scheduleSyncRepeatingTask(this, mainThread, 60L, interval);
    }

    public Vector getEField(Player p) {
        // Starts from the first magnet's field and adds the rest, so the list must be non-empty,
        // since get(0) throws on an empty list.
        Vector eField = magnets.get(0).getEFieldVector(p);
        if (magnets.size() > 1) {
            for (int i = 1; i < magnets.size(); i++) {
                eField.add(magnets.get(i).getEFieldVector(p));
            }
        }
        return eField;
    }

    public double getTicks(){
        return ticks;
    }

}
