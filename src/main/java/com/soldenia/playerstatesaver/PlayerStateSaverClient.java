/*
 * Client entry point: registers the three key bindings, then hooks a handler onto the end of every
 * client tick so key presses are polled once per tick.
 */
package com.soldenia.playerstatesaver;

import com.soldenia.playerstatesaver.client.KeyBindings;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class PlayerStateSaverClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

        // Must run before the tick hook fires, because handleKeyPresses reads these bindings
        // unguarded.
        KeyBindings.register();

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            KeyBindings.handleKeyPresses();
        });

        System.out.println("PlayerStateSaverClient mod loaded!");
    }

}
