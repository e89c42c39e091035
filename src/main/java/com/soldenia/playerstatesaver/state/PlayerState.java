/*
 * Snapshot of a player's position, look angles, experience values and inventory contents,
 * persisted as pretty-printed JSON through Gson. fromPlayer captures a live player and stamps the
 * current time, saveToFile and loadFromFile move the snapshot to and from disk, and applyToPlayer
 * writes it back onto a player. Item stacks are not stored as JSON objects: each is converted to a
 * tag, written as binary, gzip-compressed and Base64-encoded into one string, with an empty string
 * for an empty stack. Both directions need the registry access of the player's server.
 */
package com.soldenia.playerstatesaver.state;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Optional;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2748;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerState {

    /**
     * Epoch milliseconds at capture; KeyBindings ranks slots by it and treats values of zero or
     * below as no save.
     */
    public long savedTimestamp;
    public class_243 position;
    public float pitch, yaw;
    public int experienceLevel;
    public float experienceProgress;
    /**
     * One entry per captured main-inventory slot, in list order.
     */
    public String[] inventoryBase64;
    public String[] armorBase64;
    public String[] offhandBase64;
    public int totalExperience;

    /**
     * Pretty printing affects only file layout; KeyBindings reads the same files with its own
     * plain Gson instance.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Logger LOGGER = LogManager.getLogger();

    public static PlayerState fromPlayer(class_3222 player) {
        PlayerState state = new PlayerState();
        state.savedTimestamp = System.currentTimeMillis();
        state.position = player.method_19538();
        state.pitch = player.method_36455();
        state.yaw = player.method_36454();
        state.experienceLevel = player.field_7520;
        state.experienceProgress = player.field_7510;
        state.totalExperience = player.field_7495;


        MinecraftServer server = player.method_5682();

        // Item encoding needs registry access, so capture throws instead of producing a state
        // without items.
        if (server == null) {
            throw new IllegalStateException("Server is null");
        }

        class_5455.class_6890 registryAccess = server.method_30611();

        // Inventory
        class_1799[] inventory = player.method_31548().field_7547.toArray(new class_1799[36]);
        // The array has length max(36, list size); when the list is shorter, the trailing entries
        // are null and serialize as empty strings.
        state.inventoryBase64 = new String[inventory.length];
        for (int i = 0; i < inventory.length; i++) {
            state.inventoryBase64[i] = serializeItemStack(inventory[i], registryAccess);
        }

        // Armor
        class_1799[] armor = player.method_31548().field_7548.toArray(new class_1799[4]);
        // Same sizing rule as above with a minimum length of 4.
        state.armorBase64 = new String[armor.length];
        for (int i = 0; i < armor.length; i++) {
            state.armorBase64[i] = serializeItemStack(armor[i], registryAccess);
        }

        // Offhand
        class_1799 offhand = player.method_31548().field_7544.get(0);
        // Only the first offhand entry is kept, wrapped in a one-element array.
        state.offhandBase64 = new String[]{serializeItemStack(offhand, registryAccess)};

        return state;
    }

    /**
     * Expects position, inventoryBase64 and armorBase64 to be non-null; only the offhand array is
     * checked here.
     */
    public void applyToPlayer(class_3222 player) {
        // Position und Kopfrotation
        player.field_13987.method_14363(
                position.field_1352, position.field_1351, position.field_1350,
                yaw, pitch
        );
        // The call above passes coordinates and angles to the network handler; these three then
        // set the angles on the player entity as well, yaw being applied twice.
        player.method_36456(yaw);
        player.method_36457(pitch);
        player.method_5847(yaw);

        // XP (alt)
        player.field_7520 = experienceLevel;
        player.field_7510 = experienceProgress;
        player.field_7495 = totalExperience;
        player.method_7255(0);

        // XP (neu) via Paket senden
        player.field_13987.method_14364(new class_2748(
                experienceProgress, totalExperience, experienceLevel
        ));

        MinecraftServer server = player.method_5682();

        // Unlike fromPlayer, this returns quietly, after position and experience are already
        // applied, leaving the inventory as it was.
        if (server == null) {
            return;
        }

        class_5455.class_6890 registryAccess = server.method_30611();

        // Inventar laden
        for (int i = 0; i < inventoryBase64.length; i++) {
            // Empty and undecodable entries both become the empty stack, so slots that were empty
            // at save time are cleared.
            class_1799 stack = deserializeItemStack(inventoryBase64[i], registryAccess);
            player.method_31548().field_7547.set(i, stack);
        }

        // Rüstung laden
        for (int i = 0; i < armorBase64.length; i++) {
            class_1799 stack = deserializeItemStack(armorBase64[i], registryAccess);
            player.method_31548().field_7548.set(i, stack);
        }

        // Offhand laden
        if (offhandBase64 != null && offhandBase64.length > 0) {
            class_1799 offhandStack = deserializeItemStack(offhandBase64[0], registryAccess);
            player.method_31548().field_7544.set(0, offhandStack);
        }

        // Inventar-Sync an den Client erzwingen
        player.field_7512.method_7623();
    }



    /**
     * Returns an empty string for null or empty stacks and on IO failure, so a failed encode loads
     * back as an empty slot.
     */
    private static String serializeItemStack(class_1799 stack, class_5455 registryManager) {
        if (stack == null || stack.method_7960()) return "";
        try {
            class_2487 tag = (class_2487) stack.method_57358(registryManager);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The streams must close before baos is read, because closing the gzip stream writes
            // its trailer; reading inside the block would give incomplete data.
            try (GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
                 DataOutputStream dataOut = new DataOutputStream(gzipOut)) {
                class_2507.method_55324(tag, dataOut);
            }
            return Base64.getEncoder().encodeToString(baos.toByteArray());
        } catch (IOException e) {
            LOGGER.error("Error serializing ItemStack", e);
            return "";
        }
    }

    private static class_1799 deserializeItemStack(String base64, class_5455 registryManager) {
        // Empty input, a tag that yields no stack, and an IO failure all produce the empty stack.
        if (base64 == null || base64.isEmpty()) return class_1799.field_8037;
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            try (GZIPInputStream gzipIn = new GZIPInputStream(new ByteArrayInputStream(bytes));
                 DataInputStream dataIn = new DataInputStream(gzipIn)) {
                class_2487 tag = class_2507.method_10627(dataIn);
                Optional<class_1799> optStack = class_1799.method_57360(registryManager, tag);
                return optStack.orElse(class_1799.field_8037);
            }
        } catch (IOException e) {
            LOGGER.error("Error deserializing ItemStack", e);
            return class_1799.field_8037;
        }
    }

    /**
     * Creates missing parent folders, then overwrites any existing file at path; IO failures are
     * logged to stderr and rethrown unchecked for the calling command to report.
     */
    public void saveToFile(Path path) {
        try {
            Files.createDirectories(path.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            System.err.println("(PlayerStateSaver) Failed to save player state:");
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns null on any IO failure, including a missing file, and for an empty file; malformed
     * JSON throws an unchecked Gson exception instead.
     */
    public static PlayerState loadFromFile(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return GSON.fromJson(reader, PlayerState.class);
        } catch (IOException e) {
            LOGGER.error("Fehler beim Laden des Save-Files", e);
            return null;
        }
    }

}
