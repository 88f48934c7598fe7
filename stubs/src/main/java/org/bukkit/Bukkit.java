// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInInventory;
import standin.StandInServer;

/**
 * Later starts overwrite server here, while Bukkit's setServer throws on a second server.
 */
public final class Bukkit {
    // set by the stand-in server when it starts
    public static StandInServer server;

    public static Server getServer() { return server; }

    public static ConsoleCommandSender getConsoleSender() { return server; }

    public static int broadcastMessage(String message) { return server.broadcast(message); }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(owner, size, title); }

    public static BukkitScheduler getScheduler() { return server; }
}
