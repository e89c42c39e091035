// The example: plays the host (Fabric Loader, the game's server and client) for this mod, and no more.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    private static final long TICK_MILLIS = 50;

    public static class_3222 start() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a plain class name. Fabric Loader also accepts object entries with
        // an adapter and a value, and getAsString fails on those here.
        for (JsonElement className : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(className)).onInitialize();
        }
        for (JsonElement className : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(className)).onInitializeClient();
        }

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.field_25421);

        class_3222 player = new class_3222(new MinecraftServer());
        player.field_13987.method_14363(8.5, 64, -3.5, 90, 0);
        player.field_7520 = 3;
        player.permissionLevel = 4;
        player.method_31548().field_7547.set(0, new class_1799("minecraft:iron_sword", 1));
        class_310.method_1551().field_1724 = new class_746(new class_634(dispatcher, new class_2168(player)));
        return player;
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void input(String line) throws InterruptedException {
        if (line.startsWith("/")) {
            class_310.method_1551().field_1724.field_3944.method_45730(line.substring(1));
        } else if (line.length() == 1) {
            class_304.method_1420(Character.toUpperCase(line.charAt(0)));
            Thread.sleep(TICK_MILLIS);
            // Each typed key gets one END_CLIENT_TICK in this stub, while the game fires the event
            // on every tick of its running loop.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            input(line.trim());
        }
    }
}
