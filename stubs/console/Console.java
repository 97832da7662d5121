// Stand-in for a Bukkit server and its players (Minecraft is not rebuilt): a console that loads
// the plug-in from its plugin.yml and plays the world from lines typed or piped on standard input.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, World, PluginManager, BukkitScheduler, CommandSender {

    /**
     * Body only stores its velocity: nothing here moves loc by it or slows it, whereas in the game
     * an entity's velocity moves it each tick; positions change only through move lines.
     */
    public class Body implements Entity {
        Location loc = new Location(Console.this, 0.5, 64, 0.5, 0, 0);
        Vector velocity = new Vector(0, 0, 0);
        Body vehicle;

        public Location getLocation() {
            return loc.clone();
        }

        public Vector getVelocity() {
            return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
        }

        public void setVelocity(Vector v) {
            velocity = new Vector(v.getX(), v.getY(), v.getZ());
        }

        public boolean isInsideVehicle() {
            return vehicle != null;
        }

        public Entity getVehicle() {
            return vehicle;
        }
    }

    public class Gamer extends Body implements Player {
        final String name;
        final PlayerInventory inventory = new PlayerInventory();
        float fallDistance;

        Gamer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("to " + name + ": " + message.replaceAll("§.", ""));
        }

        public PlayerInventory getInventory() {
            return inventory;
        }

        public void setFallDistance(float distance) {
            fallDistance = distance;
        }
    }

    class Ball extends Body implements Snowball {
        final Entity shooter;

        Ball(Entity shooter) {
            this.shooter = shooter;
        }

        public Entity getShooter() {
            return shooter;
        }
    }

    final PrintStream out;
    public final JavaPlugin plugin;
    final Map<String, Gamer> players = new LinkedHashMap<String, Gamer>();
    final Set<List<Integer>> placed = new HashSet<List<Integer>>();
    final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    final List<Object[]> handlers = new ArrayList<Object[]>(); // listener, method, priority
    final Map<Integer, Object[]> tasks = new LinkedHashMap<Integer, Object[]>(); // task, {next tick, period}
    long now;
    int lastTask;

    // loads the plug-in as a server does: plugin.yml from the class path, then onEnable
    @SuppressWarnings("unchecked")
    public Console(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        pluginsFolder.mkdirs();
        Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        for (String name : declared.keySet()) {
            Object aliases = declared.get(name).get("aliases");
            commands.put(name, new PluginCommand(name, aliases == null ? List.of() : (List<String>) aliases));
        }
        String name = (String) yml.get("name");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
        out.println(name + " enabled");
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.line(line);
        }
        console.plugin.onDisable();
        System.out.println("stopped");
    }

    public Gamer player(String name) {
        return players.get(name);
    }

    public void line(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (a[0].startsWith("/")) {
                command(this, a);
            } else if (a.length > 1 && a[1].startsWith("/")) {
                command(players.get(a[0]), Arrays.copyOfRange(a, 1, a.length));
            } else if (a[0].equals("tick")) {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    tick();
                }
            } else if (a[0].equals("join")) {
                players.put(a[1], new Gamer(a[1]));
                callEvent(new PlayerLoginEvent(players.get(a[1])));
                out.println(a[1] + " joined");
            } else if (a.length > 1 && players.containsKey(a[1])) {
                act(players.get(a[1]), a, line);
            } else if (!a[0].isEmpty()) {
                out.println("no such player or line: " + line);
            }
        } catch (RuntimeException ex) {
            out.println("cannot do '" + line + "': " + ex);
        }
    }

    void act(Gamer p, String[] a, String line) {
        switch (a[0]) {
            case "quit":
                leave(p, " left");
                break;
            case "move":
                // Fall distance grows with each downward move, and landing does not reset it as
                // the game does; only a fall line or setFallDistance does.
                p.fallDistance += Math.max(0, p.loc.getY() - num(a[3]));
                p.loc = new Location(this, num(a[2]), num(a[3]), num(a[4]),
                        a.length > 6 ? (float) num(a[5]) : p.loc.getYaw(), a.length > 6 ? (float) num(a[6]) : p.loc.getPitch());
                break;
            case "mount":
                p.vehicle = new Body();
                out.println(a[1] + " sits in a vehicle");
                break;
            case "throw":
                callEvent(new ProjectileLaunchEvent(new Ball(p)));
                out.println(a[1] + " threw a snowball");
                break;
            case "fall":
                // The damage comes straight from the line, not from the fall distance as in the
                // game.
                EntityDamageEvent fall = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, Integer.parseInt(a[2]));
                callEvent(fall);
                p.fallDistance = 0;
                out.println(a[1] + (fall.isCancelled() ? " takes no fall damage" : " takes " + fall.getDamage() + " fall damage"));
                break;
            case "place":
                List<Integer> xyz = List.of(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                placed.add(xyz);
                callEvent(new BlockPlaceEvent(getBlockAt(new Location(this, xyz.get(0), xyz.get(1), xyz.get(2), 0, 0)), p));
                break;
            case "kick":
                String reason = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
                PlayerKickEvent kick = new PlayerKickEvent(p, reason);
                callEvent(kick);
                if (kick.isCancelled()) {
                    out.println("kick of " + a[1] + " cancelled");
                } else {
                    leave(p, " was kicked: " + reason);
                }
                break;
            case "status":
                out.println(a[1] + " at " + p.loc + ", velocity " + p.velocity
                        + (p.vehicle == null ? "" : ", vehicle velocity " + p.vehicle.velocity)
                        + ", fall distance " + p.fallDistance + ", snowballs " + p.inventory.getAmount(332));
                break;
            default:
                out.println("no such line: " + line);
        }
    }

    static double num(String s) {
        return Double.parseDouble(s);
    }

    void leave(Gamer p, String how) {
        callEvent(new PlayerQuitEvent(p));
        players.remove(p.name);
        out.println(p.name + how);
    }

    void command(CommandSender sender, String[] a) {
        String label = a[0].substring(1);
        for (PluginCommand cmd : commands.values()) {
            if (cmd.getName().equals(label) || cmd.getAliases().contains(label)) {
                // The executor's boolean result is ignored, whereas Bukkit prints the command's
                // usage when it returns false.
                cmd.getExecutor().onCommand(sender, cmd, label, Arrays.copyOfRange(a, 1, a.length));
                return;
            }
        }
        out.println("unknown command /" + label);
    }

    public void callEvent(Event e) {
        for (Object[] h : handlers) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0].isInstance(e)) {
                try {
                    m.invoke(h[0], e);
                } catch (InvocationTargetException ex) {
                    out.println("error in " + m.getName() + ": " + ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    void tick() {
        now++;
        // Time advances only on tick lines, not twenty times a second as on a server; the key set
        // is copied so a task may cancel tasks during the loop, and one cancelled earlier in the
        // same tick is skipped because get returns null.
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            Object[] task = tasks.get(id);
            long[] t = task == null ? null : (long[]) task[1];
            if (t != null && now >= t[0]) {
                t[0] += t[1];
                try {
                    ((Runnable) task[0]).run();
                } catch (RuntimeException ex) {
                    out.println("error in task " + id + ": " + ex);
                }
            }
        }
    }

    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    // a flat world: solid below y = 64, empty above but where a block was placed
    public Block getBlockAt(Location l) {
        List<Integer> xyz = List.of(l.getBlockX(), l.getBlockY(), l.getBlockZ());
        return new Block(new Location(this, xyz.get(0), xyz.get(1), xyz.get(2), 0, 0), xyz.get(1) >= 64 && !placed.contains(xyz));
    }

    public void registerEvents(Listener listener, Plugin owner) {
        for (Method m : listener.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h != null) {
                m.setAccessible(true);
                handlers.add(new Object[] {listener, m, h.priority()});
            }
        }
        handlers.sort(Comparator.comparing(h -> (EventPriority) h[2]));
    }

    public Plugin getPlugin(String name) {
        // Only the one plug-in named in plugin.yml is known; any other name gives null.
        return plugin.getName().equals(name) ? plugin : null;
    }

    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        tasks.put(++lastTask, new Object[] {task, new long[] {now + delay, period}});
        return lastTask;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public String getName() {
        return "CONSOLE";
    }

    public void sendMessage(String message) {
        out.println("to console: " + message.replaceAll("§.", ""));
    }
}
