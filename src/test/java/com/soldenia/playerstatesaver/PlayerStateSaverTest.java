/*
 * Drives the commands and K, L and J keys that the fabric.mod.json entrypoints register, all
 * through ExampleHost. It then checks both the JSON files under config/playerstatesaver/states and
 * the lines printed to standard output. ExampleHost.start runs once for the whole class and
 * returns one player shared by every test, so position, XP and inventory carry over from test to
 * test and each test sets what it asserts. Before every test the states folder is emptied and
 * System.out is sent into this instance's chat buffer; restoreConsole puts the console back
 * afterwards.
 */
package com.soldenia.playerstatesaver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayerStateSaverTest {
    /**
     * A relative path, so it resolves against the working directory, the same place the
     * FabricLoader stub takes its config folder from.
     */
    private static final Path STATES = Path.of("config", "playerstatesaver", "states");
    private static final class_1799 SWORD = new class_1799("minecraft:iron_sword", 1);
    private static final class_1799 STONE = new class_1799("minecraft:stone", 64);
    private static final class_1799 HELMET = new class_1799("minecraft:iron_helmet", 1);
    private static final class_1799 SHIELD = new class_1799("minecraft:shield", 1);
    private static class_3222 player;
    private final PrintStream console = System.out;
    /**
     * JUnit's default per-method lifecycle builds a new test instance for each test, so every test
     * starts with an empty buffer.
     */
    private final ByteArrayOutputStream chat = new ByteArrayOutputStream();

    @BeforeAll
    static void startHost() throws Exception {
        player = ExampleHost.start();
    }

    @BeforeEach
    void clearStatesAndChat() throws IOException {
        Files.createDirectories(STATES);
        try (Stream<Path> files = Files.list(STATES)) {
            // Only entries directly inside the folder are deleted, so every slot starts out free.
            files.forEach(file -> file.toFile().delete());
        }
        System.setOut(new PrintStream(chat, true));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    /**
     * Each line is handed to ExampleHost.input one by one. A line starting with / runs as a
     * command, and a single letter presses that key and then runs one client tick.
     */
    private String type(String... lines) throws InterruptedException {
        for (String line : lines) {
            ExampleHost.input(line);
        }
        // Returns everything printed since the test began, not only what these lines printed, so
        // the callers mostly use contains or endsWith.
        return chat.toString();
    }

    @Test
    void savestateWritesPositionRotationXpAndItems() throws Exception {
        player.field_13987.method_14363(1.5, 70, -2, 45, 10);
        player.field_7520 = 7;
        player.method_31548().field_7547.set(0, STONE);
        // At level 0 no file may appear; the same command at level 2 below must write a.json.
        player.permissionLevel = 0;
        type("/savestate a");
        assertFalse(Files.exists(STATES.resolve("a.json")));

        player.permissionLevel = 2;
        type("/savestate a");

        JsonObject json = JsonParser.parseString(Files.readString(STATES.resolve("a.json"))).getAsJsonObject();
        // The position object uses the vector's field names as keys, and field_1352 is the x
        // passed first to method_14363 (1.5 here).
        assertEquals(1.5, json.getAsJsonObject("position").get("field_1352").getAsDouble());
        assertEquals(45, json.get("yaw").getAsFloat());
        assertEquals(10, json.get("pitch").getAsFloat());
        assertEquals(7, json.get("experienceLevel").getAsInt());
        // Only checks that slot 0 (STONE) produced a non-empty Base64 string; the string itself is
        // not decoded.
        assertFalse(json.getAsJsonArray("inventoryBase64").get(0).getAsString().isEmpty());
    }

    @Test
    void loadstatePutsEverythingBack() throws Exception {
        class_1661 inventory = player.method_31548();
        player.field_13987.method_14363(10, 64, 20, 90, -30);
        player.field_7520 = 5;
        player.field_7510 = 0.25f;
        // Empties every main slot first, because the shared player may still hold items from
        // earlier tests that would end up in the save.
        Collections.fill(inventory.field_7547, class_1799.field_8037);
        inventory.field_7547.set(0, SWORD);
        inventory.field_7547.set(35, STONE);
        inventory.field_7548.set(3, HELMET);
        inventory.field_7544.set(0, SHIELD);
        type("/savestate a");

        player.field_13987.method_14363(0, 100, 0, 0, 0);
        player.field_7520 = 0;
        player.field_7510 = 0;
        // Changes every saved value and puts STONE into slot 1, which was empty at save time, so
        // the load must also clear slots and not only fill them.
        inventory.field_7547.set(0, class_1799.field_8037);
        inventory.field_7547.set(1, STONE);
        inventory.field_7548.set(3, class_1799.field_8037);
        inventory.field_7544.set(0, class_1799.field_8037);
        type("/loadstate a");

        assertEquals(10, player.method_19538().field_1352);
        assertEquals(64, player.method_19538().field_1351);
        assertEquals(20, player.method_19538().field_1350);
        assertEquals(90, player.method_36454());
        assertEquals(-30, player.method_36455());
        assertEquals(5, player.field_7520);
        assertEquals(0.25f, player.field_7510);
        assertEquals(SWORD, inventory.field_7547.get(0));
        assertTrue(inventory.field_7547.get(1).method_7960());
        assertEquals(STONE, inventory.field_7547.get(35));
        // Compares the whole armour list: slots 0 to 2 empty and HELMET in slot 3, as saved.
        assertEquals(List.of(class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, HELMET), inventory.field_7548);
        assertEquals(SHIELD, inventory.field_7544.get(0));
    }

    @Test
    void deletestateRemovesTheFile() throws Exception {
        type("/savestate a", "/deletestate a");

        assertFalse(Files.exists(STATES.resolve("a.json")));
    }

    @Test
    void keyKSavesToTheNextFreeSlot() throws Exception {
        // The folder was just emptied, so two presses take slot1 and then slot2.
        String shown = type("K", "K");

        // The output is also passed as the failure message, so a failed assertion shows what was
        // printed.
        assertTrue(shown.contains("Saved to slot1\nSaved to slot2\n"), shown);
        assertTrue(Files.exists(STATES.resolve("slot1.json")));
        assertTrue(Files.exists(STATES.resolve("slot2.json")));
    }

    @Test
    void keyLLoadsTheNewestSlot() throws Exception {
        // Afterwards only slot2 exists. The next K fills the free slot1 at x = 3, which makes
        // slot1 the newest save even though slot2 has the higher number.
        type("K", "K", "/deletestate slot1");
        player.field_13987.method_14363(3, 65, 3, 0, 0);
        type("K");
        player.field_13987.method_14363(0, 90, 0, 0, 0);

        // endsWith is used because type returns the whole buffer; the "Saved to slot1" line comes
        // from the third K above, and L then moves the player back from x = 0 to x = 3.
        assertTrue(type("L").endsWith("Saved to slot1\nLoaded slot1\n"), chat.toString());
        assertEquals(3, player.method_19538().field_1352);
    }

    @Test
    void keyJDeletesTheNewestSlot() throws Exception {
        // K, K gives slot1 and slot2, and J removes slot2, the one saved last, leaving slot1.
        assertTrue(type("K", "K", "J").endsWith("Deleted slot2\n"), chat.toString());
        assertTrue(Files.exists(STATES.resolve("slot1.json")));
        assertFalse(Files.exists(STATES.resolve("slot2.json")));
    }

    @Test
    void keysSayWhenNoSlotIsFreeOrSaved() throws Exception {
        // The folder is empty here, so the whole output is exactly these two lines and equals can
        // be used.
        assertEquals("No saved states found!\nNo saved states to delete!\n", type("L", "J"));

        // Saves slot1 to slot10 by command so that K finds no free slot.
        for (int i = 1; i <= 10; i++) {
            type("/savestate slot" + i);
        }
        assertTrue(type("K").endsWith("All save slots are full!\n"), chat.toString());
    }

    @Test
    void commandErrorsReachTheChat() throws Exception {
        // A JSON array where a state object is expected, so loading broken fails while reading the
        // file.
        Files.writeString(STATES.resolve("broken.json"), "[\"not a state\"]");
        String shown = type("/deletestate nope", "/loadstate broken", "L");

        assertTrue(shown.contains("Failed to delete slot nope\n"), shown);
        // Only the message prefix is checked, not the error text after it, and either load attempt
        // in this test may produce it.
        assertTrue(shown.contains("Fehler beim Laden: "), shown);
    }
}
