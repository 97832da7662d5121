/*
 * Runs the VallaZo plug-in end to end inside the Console stub. Each test starts a Console over a
 * JUnit temporary plugins folder, sometimes after writing an edited copy of the shipped
 * config.yml. It then types console lines and checks the printed output, player velocities and
 * inventories, and the static cosmonauts and magnets registries. Those registries are static and
 * outlive any one Console, so clear() empties them before each test and again wherever a test
 * starts another server.
 */
package vallazo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.Console;

/** The plug-in as the console loads it from its plugin.yml, driven by console lines. */
class VallaZoTest {

    @TempDir
    File plugins;
    /**
     * Collects all console output; run() resets it first, so each call returns only the lines its
     * own input caused.
     */
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Console server;

    @BeforeEach
    void clear() {
        VallaZo.cosmonauts.clear();
        VallaZo.magnets.clear();
    }

    // starts the server; each pair of strings changes the shipped config.yml first
    Console start(String... changes) throws Exception {
        // With no changes the plug-in finds no config.yml and writes its own on enable; otherwise
        // the edited shipped file is placed first, so the constructor's onEnable reads it.
        if (changes.length > 0) {
            String config = new String(VallaZo.class.getResourceAsStream("/config.yml").readAllBytes());
            for (int i = 0; i < changes.length; i += 2) {
                // String.replace swaps every occurrence, so one pair can change several sections
                // at once, as push relies on.
                config = config.replace(changes[i], changes[i + 1]);
            }
            new File(plugins, "VallaZo").mkdirs();
            Files.writeString(new File(plugins, "VallaZo/config.yml").toPath(), config);
        }
        // Each call builds a new Console, which becomes the Bukkit server and enables a new
        // plug-in instance in place of the previous one.
        server = new Console(plugins, new PrintStream(printed, true));
        return server;
    }

    String run(String... lines) {
        printed.reset();
        for (String line : lines) {
            server.line(line);
        }
        return printed.toString();
    }

    Vector velocity(String name) {
        return server.player(name).getVelocity();
    }

    @Test
    void configIsWrittenOnFirstEnableAndReadAfter() throws Exception {
        start();
        String written = Files.readString(new File(plugins, "VallaZo/config.yml").toPath());
        assertTrue(written.contains("thrustmultiplier: 1"));
        Files.writeString(new File(plugins, "VallaZo/config.yml").toPath(), written.replace("thrustmultiplier: 1", "thrustmultiplier: 3"));
        start();
        // A throw at yaw 0 pushes -0.5 on z by default, so the edited multiplier of 3 gives -1.5,
        // showing that the second start read the file rather than rewriting it.
        run("join Steve", "throw Steve");
        assertEquals(-1.5, velocity("Steve").getZ(), 1e-9);
        clear();
        start("SnowballEngine:\n  activate: true\n  thrustmultiplier: 1\n  freerefills: true\n", "");
        run("join Steve", "throw Steve"); // missing nodes take their defaults and are saved
        assertEquals(-0.5, velocity("Steve").getZ(), 1e-9);
        // Free refills, now taken from their default, leave one item 332 in the inventory after
        // the throw.
        assertEquals(1, server.player("Steve").getInventory().getAmount(332));
        assertTrue(Files.readString(new File(plugins, "VallaZo/config.yml").toPath()).contains("thrustmultiplier: 1"));
    }

    @Test
    void gcShowsItsPages() throws Exception {
        start();
        assertTrue(run("/gc").contains("to console: /gc wiki"));
        assertTrue(run("join Steve", "Steve /vallazo about").contains("to Steve: VallaZo is currently being developed"));
        assertTrue(run("Steve /gc wiki").contains("wiki.example/vallazo"));
        assertTrue(run("Steve /gc help").contains("to Steve: /gc set mass <#>"));
    }

    @Test
    void joinAndQuitAreTracked() throws Exception {
        start();
        run("join Steve");
        assertTrue(VallaZo.cosmonauts.containsKey("Steve"));
        run("quit Steve");
        assertFalse(VallaZo.cosmonauts.containsKey("Steve"));
    }

    @Test
    void timerRecordsHistoryAndGroundEndsFlight() throws Exception {
        start();
        // Sixty ticks at y 100 let the timer record that spot as location 0 of Steve's history.
        run("join Steve", "move Steve 0 100 0", "tick 60");
        Cosmonaut cos = VallaZo.cosmonauts.get("Steve");
        assertEquals(100, cos.getL(0).getY());
        run("throw Steve", "tick 10");
        assertEquals(-0.5, cos.getV(1).getZ(), 1e-9);
        assertTrue(cos.getFlyingList().contains(true));
        // Back at y 64, standing on the solid layer below, the next timer runs end the flight and
        // empty the flying list.
        run("move Steve 0 64 0", "tick 10");
        assertTrue(cos.getFlyingList().isEmpty());
    }

    @Test
    void snowballPushesAwayFromTheLookRefillsAndClearsFall() throws Exception {
        start();
        // Yaw 90 at level pitch sends the whole push along +x, 0.5, with nothing on z.
        run("join Steve", "move Steve 0 60 0 90 0", "throw Steve");
        assertEquals(0.5, velocity("Steve").getX(), 1e-9);
        assertEquals(0, velocity("Steve").getZ(), 1e-9);
        assertEquals(1, server.player("Steve").getInventory().getAmount(332));
        assertTrue(run("status Steve").contains("fall distance 0.0"));
        run("move Steve 0 60 0 0 90", "throw Steve");
        assertEquals(0.5, velocity("Steve").getY(), 1e-9);
        run("move Steve 0 60 0 0 -90", "throw Steve");
        assertEquals(0.25, velocity("Steve").getY(), 1e-9); // downward thrust is halved
        run("mount Steve", "move Steve 0 60 0 90 0", "throw Steve");
        assertEquals(0.5, velocity("Steve").getX(), 1e-9);
        assertEquals(1.0, server.player("Steve").getVehicle().getVelocity().getX(), 1e-9);
    }

    @Test
    void snowballEngineSettings() throws Exception {
        start("freerefills: true", "freerefills: false");
        run("join Steve", "throw Steve");
        assertEquals(-0.5, velocity("Steve").getZ(), 1e-9);
        assertEquals(0, server.player("Steve").getInventory().getAmount(332));
        clear();
        start("SnowballEngine:\n  activate: true", "SnowballEngine:\n  activate: false");
        run("join Steve", "throw Steve");
        assertEquals(0, velocity("Steve").getZ(), 1e-9);
        assertFalse(VallaZo.cosmonauts.get("Steve").getFlyingList().contains(true));
    }

    @Test
    void flyingKickIsCancelledOnlyAfterAThrow() throws Exception {
        start();
        run("join Steve", "join Alex", "throw Steve");
        // Only the flying reason is cancelled, and only for a player who has thrown; another
        // reason, or Alex who never threw, gets kicked.
        assertTrue(run("kick Steve Flying is not enabled on this server").contains("kick of Steve cancelled"));
        assertTrue(run("kick Steve Spamming").contains("Steve was kicked"));
        assertTrue(run("kick Alex Flying is not enabled on this server").contains("Alex was kicked"));
    }

    String fall(String x) {
        // Steve hovers at y 100 for 60 ticks, drops to 90 and then to 80 ten ticks apart, lands at
        // y 64 shifted x blocks along x, then takes a fall event with base damage 10.
        return run("join Steve", "move Steve 0 100 0", "tick 60", "move Steve 0 90 0", "tick 10",
                "move Steve 0 80 0", "tick 10", "move Steve " + x + " 64 0", "fall Steve 10");
    }

    @Test
    void fallDamageFollowsTheRecordedDescentAndItsAngle() throws Exception {
        start();
        assertTrue(fall("0").contains("Steve takes 23 fall damage")); // 26 blocks a second down, straight
        clear();
        start();
        assertTrue(fall("26").contains("Steve takes 17 fall damage")); // at 45 degrees
        clear();
        start();
        assertTrue(run("join Steve", "move Steve 0 80 0", "tick 60", "move Steve 0 64 0", "fall Steve 10")
                .contains("Steve takes 13 fall damage")); // one location recorded yet
        clear();
        start("damagemultiplier: 1", "damagemultiplier: 2");
        assertTrue(fall("0").contains("Steve takes 46 fall damage"));
        clear();
        start("FallDamage:\n  activate: true", "FallDamage:\n  activate: false");
        assertTrue(fall("0").contains("Steve takes 10 fall damage"));
    }

    @Test
    void magnetModeMakesPlacedBlocksMagnets() throws Exception {
        start();
        assertTrue(run("join Steve", "Steve /magnet").contains("to Steve: turned on"));
        // A charge argument sets the magnet charge, and the placed block becomes a magnet of that
        // charge at z 3.
        run("Steve /magnet 5", "place Steve 3 64 3");
        assertEquals(1, VallaZo.magnets.size());
        assertEquals(5, VallaZo.magnets.get(0).getCharge());
        assertEquals(3, VallaZo.magnets.get(0).getLoc().getBlockZ());
        // After magnet mode is turned off, placing another block adds no magnet, but Steve's
        // charge stays 5.
        assertTrue(run("Steve /magnet", "place Steve 4 64 4").contains("to Steve: turned off"));
        assertEquals(5, VallaZo.cosmonauts.get("Steve").getCharge());
        assertEquals(1, VallaZo.magnets.size());
    }

    @Test
    void gcSetsChargeAndMass() throws Exception {
        start();
        run("join Steve", "Steve /gc set charge -2", "Steve /gc set mass 4");
        assertEquals(-2, VallaZo.cosmonauts.get("Steve").getCharge());
        assertEquals(4, VallaZo.cosmonauts.get("Steve").getMass());
    }

    // Steve, charged, 3 blocks west of a magnet of charge 5 for 20 ticks (two runs of the magnet task)
    double push(String charge, String mass, boolean magnet) throws Exception {
        clear();
        // Every 'activate: false' in the shipped config becomes true.
        start("activate: false", "activate: true");
        run("join Alex", "Alex /magnet", "Alex /magnet 5", "join Steve", "Steve /gc set charge " + charge,
                "Steve /gc set mass " + mass, "move Steve 0 64 0", "tick 80");
        // Without this line the run has no magnet at all, so any push Steve gets cannot come from
        // one.
        if (magnet) {
            run("place Alex 3 64 0");
        }
        run("tick 20");
        return velocity("Steve").getX();
    }

    @Test
    void magneticFieldPushesLikeAndPullsUnlikeCharges() throws Exception {
        // Like charges push Steve west, away from the magnet; the opposite charge gives the same
        // speed east, double mass halves it, and no magnet or a zero charge gives exactly 0.
        double like = push("5", "1", true);
        assertTrue(like < 0);
        assertEquals(-like, push("-5", "1", true), 1e-3);
        assertEquals(like / 2, push("5", "2", true), 1e-3);
        assertEquals(0, push("5", "1", false));
        assertEquals(0, push("0", "1", true));
    }
}
