/*
 * Runs at mod initialization: registers the savestate, loadstate and deletestate commands, then
 * prints a startup line to standard output.
 */
package com.soldenia.playerstatesaver;

import com.soldenia.playerstatesaver.commands.PlayerStateCommands;

import net.fabricmc.api.ModInitializer;

public class PlayerStateSaver implements ModInitializer {
    public static final String MOD_ID = "playerstatesaver";

    @Override
    public void onInitialize() {
        PlayerStateCommands.register();
        System.out.println("[PlayerStateSaver] Mod initialized!");
    }
}
