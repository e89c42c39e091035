/*
 * Client-side hotkeys that drive the server commands. register creates three key bindings, and
 * handleKeyPresses, called every client tick, polls them and issues a savestate, loadstate or
 * deletestate command for a chosen slot. Slots are found by scanning the local states folder: each
 * readable JSON file with a positive savedTimestamp counts as an occupied slot named after its
 * file. Saving picks the lowest free name from slot1 to slot10, while loading and deleting both
 * target the slot with the newest timestamp. Each outcome is echoed to the player as a coloured
 * chat message.
 */
package com.soldenia.playerstatesaver.client;

import com.soldenia.playerstatesaver.state.PlayerState;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeyBindings {

    public static class_304 openMenu;
    public static class_304 saveState;
    public static class_304 loadState;
    public static class_304 deleteState;

    private static final Gson gson = new Gson();
    /**
     * Upper bound N for the generated names slot1 to slotN tried by getNextFreeSlot.
     */
    private static final int MAX_SLOTS = 10;

    public static void register() {
        // All three bindings share one category key and default to K, L and J respectively.
        saveState = KeyBindingHelper.registerKeyBinding(new class_304("key.playerstatesaver.save_state", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, "category.playerstatesaver"));

        loadState = KeyBindingHelper.registerKeyBinding(new class_304("key.playerstatesaver.load_state", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, "category.playerstatesaver"));

        deleteState = KeyBindingHelper.registerKeyBinding( new class_304("key.playerstatesaver.delete_state", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, "category.playerstatesaver"));
    }

    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static Path getSavesDir() {
        return Paths.get("config", "playerstatesaver", "states");
    }

    /**
     * Maps slot name to savedTimestamp. A missing folder, unreadable files, malformed JSON and
     * states with a zero or negative timestamp are skipped silently, so the map may be empty but
     * is never null.
     */
    private static Map<String, Long> getAllSaveSlots() {
        Map<String, Long> slots = new HashMap<>();
        Path savesDir = getSavesDir();

        if (!Files.exists(savesDir)) return slots;

        try (Stream<Path> files = Files.list(savesDir)) {
            files
                    .filter(path -> path.toString().endsWith(".json"))
                    .forEach(path -> {
                        String fileName = path.getFileName().toString();
                        // Strips the suffix, e.g. slot3.json becomes slot3.
                        String slot = fileName.substring(0, fileName.length() - ".json".length());
                        try {
                            String json = Files.readString(path);
                            PlayerState state = gson.fromJson(json, PlayerState.class);
                            // A file lacking the timestamp field leaves the primitive at 0 and is
                            // therefore not counted as a slot.
                            if (state != null && state.savedTimestamp > 0) {
                                slots.put(slot, state.savedTimestamp);
                            }
                        } catch (IOException | JsonParseException ignored) {}
                    });
        } catch (IOException ignored) {}

        return slots;
    }

    /**
     * Returns the lowest slotN not in use, or null once slot1 through slot10 all exist; with slot1
     * and slot3 present it returns slot2. Files with other names never block a number.
     */
    public static String getNextFreeSlot() {
        Map<String, Long> slots = getAllSaveSlots();
        for (int i = 1; i <= MAX_SLOTS; i++) {
            String slotName = "slot" + i;
            if (!slots.containsKey(slotName)) return slotName;
        }
        return null;
    }

    /**
     * Picks the entry with the largest timestamp, empty when no slot qualifies; among equal
     * timestamps the winner depends on HashMap iteration order.
     */
    private static Optional<String> getLatestSlot() {
        Map<String, Long> slots = getAllSaveSlots();
        return slots.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey);
    }

    public static void handleKeyPresses() {
        class_310 client = class_310.method_1551();
        // Returns early with no local player, since every branch below messages or commands
        // through it.
        if (client.field_1724 == null) return;

        // Speichern via Taste
        if (saveState.method_1436()) {
            String slot = getNextFreeSlot();
            if (slot == null) {
                client.field_1724.method_7353(class_2561.method_43470("All save slots are full!").method_27692(class_124.field_1061), false);
            } else {
                client.field_1724.field_3944.method_45730("savestate " + slot);
                // The confirmation is printed as soon as the command is sent; it does not depend
                // on the command's result.
                client.field_1724.method_7353(class_2561.method_43470("Saved to " + slot).method_27692(class_124.field_1060), false);
            }
        }

        // Laden via Taste (lädt neuesten Savestand)
        if (loadState.method_1436()) {
            Optional<String> slot = getLatestSlot();
            if (slot.isPresent()) {
                client.field_1724.field_3944.method_45730("loadstate " + slot.get());
                client.field_1724.method_7353(class_2561.method_43470("Loaded " + slot.get()).method_27692(class_124.field_1075), false);
            } else {
                client.field_1724.method_7353(class_2561.method_43470("No saved states found!").method_27692(class_124.field_1061), false);
            }
        }

        if (deleteState.method_1436()) {
            // Delete targets the same newest slot as load, so after a successful delete the next
            // press moves on to the next newest save.
            Optional<String> slot = getLatestSlot();
            if (slot.isPresent()) {
                client.field_1724.field_3944.method_45730("deletestate " + slot.get());
                client.field_1724.method_7353(class_2561.method_43470("Deleted " + slot.get()).method_27692(class_124.field_1061), false);
            } else {
                client.field_1724.method_7353(class_2561.method_43470("No saved states to delete!").method_27692(class_124.field_1061), false);
            }
        }
    }
}
