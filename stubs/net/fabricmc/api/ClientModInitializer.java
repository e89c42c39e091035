// Stand-in for Fabric Loader's client entrypoint type, called by the host at start.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
