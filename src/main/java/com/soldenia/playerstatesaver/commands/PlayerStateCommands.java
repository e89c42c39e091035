/*
 * Registers three permission-gated commands, savestate, loadstate and deletestate, each taking a
 * single-word slot name that maps to a JSON file under the loader config directory's
 * playerstatesaver/states folder. Saving snapshots the executing player through
 * PlayerState.fromPlayer and writes it; loading reads the file back and applies it to that same
 * player; deleting removes the file. Registration goes through the command registration callback,
 * so the command trees are added when that event fires, not when register is called.
 */
package com.soldenia.playerstatesaver.commands;

import com.soldenia.playerstatesaver.state.PlayerState;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PlayerStateCommands {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            dispatcher.register(class_2170.method_9247("savestate")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("slot", StringArgumentType.word())
                            .executes(context -> {
                                // Any exception on the save path, including the unchecked IO
                                // failure rethrown by saveToFile and the IllegalStateException for
                                // a player without a server, is printed, reported to the source
                                // and yields result 0.
                                try {
                                    class_3222 player = context.getSource().method_44023();
                                    String slot = StringArgumentType.getString(context, "slot");
                                    Path file = getSlotFile(slot, player);
                                    PlayerState state = PlayerState.fromPlayer(player);
                                    state.saveToFile(file);
                                    // 1 tells the dispatcher the command succeeded; no chat
                                    // confirmation is sent from here.
                                    return 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    context.getSource().method_9213(class_2561.method_43470("Fehler beim Speichern: " + e.getMessage()));
                                    return 0;
                                }
                            })));

            dispatcher.register(class_2170.method_9247("loadstate")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("slot", StringArgumentType.word())
                            .executes(context -> {
                                try {
                                    class_3222 player = context.getSource().method_44023();
                                    String slot = StringArgumentType.getString(context, "slot");
                                    Path file = getSlotFile(slot, player);

                                    // Null covers a missing or unreadable file and an empty one,
                                    // all routed to the else branch; malformed JSON instead throws
                                    // into the catch below.
                                    PlayerState state = PlayerState.loadFromFile(file);
                                    if (state != null) {
                                        state.applyToPlayer(player);
                                    } else {
                                        context.getSource().method_9213(class_2561.method_43470("Fehler beim Laden: " + slot));
                                        return 0;
                                    }
                                    return 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    context.getSource().method_9213(class_2561.method_43470("Fehler beim Laden: " + e.getMessage()));
                                    return 0;
                                }
                            })));

            dispatcher.register(class_2170.method_9247("deletestate")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("slot", StringArgumentType.word())
                            .executes(context -> {
                                // This handler has no try/catch, so an exception here propagates
                                // to the dispatcher instead of becoming a message.
                                class_3222 player = context.getSource().method_44023();
                                String slot = StringArgumentType.getString(context, "slot");
                                Path file = getSlotFile(slot, player);

                                // File.delete returns false both when the file is absent and when
                                // removal fails; either way the command returns 1.
                                if (!file.toFile().delete()) {
                                    context.getSource().method_9213(class_2561.method_43470("Failed to delete slot " + slot));
                                }
                                return 1;
                            })));
        });
    }

    /**
     * Resolves against the loader config directory, e.g. slot2 becomes
     * <config>/playerstatesaver/states/slot2.json.
     */
    private static Path getSlotFile(String slot, class_3222 player) {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        return configDir.resolve("playerstatesaver/states/" + slot + ".json");
    }
}
