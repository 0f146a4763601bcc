// Stand-in for the Minecraft server (Bukkit 1.8.8 API): unregistering a listener's handlers.
package org.bukkit.event;

import standin.StandinServer;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        StandinServer.events.unregister(listener);
    }
}
