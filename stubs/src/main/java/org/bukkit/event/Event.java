// Stand-in for the Minecraft server (Bukkit 1.8.8 API): base class of all events.
package org.bukkit.event;

public abstract class Event {
}
