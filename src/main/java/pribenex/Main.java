/*
 * Plugin entry point. On enable it publishes itself through a static field, binds the command
 * executor and registers four listeners. It then writes a default group file if none exists and
 * starts an asynchronous-style update check. The check's result goes into config.yml under
 * version.*, where the join listener reads it.
 */
package pribenex;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pribenex.configurations.Prefix;
import pribenex.configurations.updater;

public final class Main extends JavaPlugin {
    public static Main plugin;

    @Override
    public void onEnable() {
        // Set before anything else so that every class reading Main.plugin during later events
        // sees this instance.
        plugin = this;
        getCommand("vipfortune").setExecutor(new Commands());
        registerEvents(plugin, new listener(this), new joinEvent(), new chatListener());
        // A single GUI instance is made here. Its constructor replaces the static selection
        // inventory that Commands opens, and onClick recognises its menus by comparing their
        // holder with this same object.
        registerEvents(plugin, new enormousguiyeaiknowitsfuckinginsanelool());

        Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§2has been enabled!");

        // default config creation:
        FileConfiguration cfg = plugin.getConfig();
        // Group files live in a groups folder inside the data folder. The seeded example.yml gets
        // chance 100 and an amount of 3 for each of the eight ores the editor menu shows.
        File f = new File(plugin.getDataFolder() + File.separator + "groups", "example.yml");
        if(!f.exists()) {
            try {
                FileConfiguration c = YamlConfiguration.loadConfiguration(f);
                c.set("group.enabled", true);
                // The name comes from the file name without .yml, giving "example". GUIcontent
                // later rewrites group.name to this form whenever the two differ.
                c.set("group.name", f.getName().replace(".yml",""));
                c.set("group.chance", 100);
                c.set("group.permission", "i.am.potatoe");
                c.set("blocks.DIAMOND_ORE", 3);
                c.set("blocks.EMERALD_ORE", 3);
                c.set("blocks.REDSTONE_ORE", 3);
                c.set("blocks.LAPIS_ORE", 3);
                c.set("blocks.NETHER_QUARTZ_ORE", 3);
                c.set("blocks.IRON_ORE", 3);
                c.set("blocks.GOLD_ORE", 3);
                c.set("blocks.COAL_ORE", 3);
                c.save(f);
            }catch (IOException ex) {
                // A failed write is only reported to the console; enabling continues without the
                // example group.
                Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§4error: cant create config!");
            }
        }
        // version checker:
        updater.of(plugin)
                .resourceId(67201)
                .handleResponse((versionResponse, version) -> {
                    // The callback gets the check result and the remote version string. Only
                    // FOUND_NEW and LATEST write the status, running version and available version
                    // and save config.yml; joinEvent compares those values on each join.
                    switch (versionResponse) {
                        case FOUND_NEW:
                            cfg.set("version.status", "outdated");
                            cfg.set("version.current", plugin.getDescription().getVersion());
                            cfg.set("version.available", version);
                            plugin.saveConfig();
                            // This goes to every online player, not only admins.
                            Bukkit.broadcastMessage(Prefix.prefix + "Plugin update found!" + ChatColor.GRAY + " New version:" + ChatColor.DARK_GRAY + version + ChatColor.GRAY + " Your version:" + ChatColor.DARK_GRAY + plugin.getDescription().getVersion());
                            break;
                        case LATEST:
                            cfg.set("version.status", "latest");
                            cfg.set("version.current", plugin.getDescription().getVersion());
                            cfg.set("version.available", version);
                            plugin.saveConfig();
                            break;
                        // UNAVAILABLE stores nothing, so version.* keeps whatever an earlier
                        // successful check wrote.
                        case UNAVAILABLE:
                            Bukkit.broadcastMessage(Prefix.prefix + "Unable to perform an update check. Spigot is down?");
                            break;
                    }
                })
                .check();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§chas been disabled!");
    }

    /**
     * Registers each given listener against the given plugin, in argument order.
     */
    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners)
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
    }
}
