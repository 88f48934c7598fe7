/*
 * On join, tells a player with vipfortune.admin, or an op, when version.available in config.yml
 * differs from version.current. Both values are written by Main's update check.
 */
package pribenex;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pribenex.configurations.Prefix;

public class joinEvent implements Listener {
    @EventHandler
    public void activator(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        FileConfiguration cfg = Main.plugin.getConfig();
        try {
            // && binds tighter than ||, so this reads as (admin and differing) or (op and
            // differing). Objects.equals treats two missing keys as equal, so nothing is sent
            // before a check has stored versions.
            if (p.hasPermission("vipfortune.admin") && !Objects.equals(cfg.get("version.available"), cfg.get("version.current")) || p.isOp() && !Objects.equals(cfg.get("version.available"), cfg.get("version.current"))) {
                    // Shows the running plugin version rather than the stored version.current.
                    p.sendMessage(Prefix.prefix + "Plugin update found!" + ChatColor.GRAY + " New version:" + ChatColor.DARK_GRAY + cfg.get("version.available") + ChatColor.GRAY + " || Your version:" + ChatColor.DARK_GRAY + Main.plugin.getDescription().getVersion());
            }
        }catch (NullPointerException ignored){}
    }
}
