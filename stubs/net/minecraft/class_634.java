// Stand-in for Minecraft's client network handler (the host): a sent command runs on the server's dispatcher, as in singleplayer.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

public class class_634 {
    private final CommandDispatcher<class_2168> dispatcher;
    private final class_2168 source;

    public class_634(CommandDispatcher<class_2168> dispatcher, class_2168 source) {
        this.dispatcher = dispatcher;
        this.source = source;
    }

    public void method_45730(String command) {
        try {
            dispatcher.execute(command, source);
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
