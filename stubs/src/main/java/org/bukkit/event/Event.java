// Stand-in for the Bukkit API.
package org.bukkit.event;

// here the base of every event keeps the cancelled flag that the Cancellable ones expose
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
