/*
 * Completes the permission edit started by clicking the book in a group's edit menu. When the
 * player stored as editor sends a chat message, the text is saved as group.permission in
 * filetoedit and the message is cancelled. Both shared fields are then cleared so that later chat
 * passes through untouched.
 */
package pribenex;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import pribenex.configurations.Prefix;

public class chatListener implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if(enormousguiyeaiknowitsfuckinginsanelool.editor != null && enormousguiyeaiknowitsfuckinginsanelool.filetoedit != null) {
            // Compared by reference with the Player object stored at click time.
            if(enormousguiyeaiknowitsfuckinginsanelool.editor == e.getPlayer()) {
                try {
                    FileConfiguration cfg = YamlConfiguration.loadConfiguration(enormousguiyeaiknowitsfuckinginsanelool.filetoedit);
                    cfg.set("group.permission", e.getMessage());
                    cfg.save(enormousguiyeaiknowitsfuckinginsanelool.filetoedit);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            Prefix.prefix + "&6Permission for group &d'" + cfg.getString("group.name") + "' &6is now &d'" + e.getMessage() + "'"));
                    // Cancelling only after a successful save means the typed permission never
                    // reaches public chat on that path.
                    e.setCancelled(true);
                    enormousguiyeaiknowitsfuckinginsanelool.editor = null;
                    enormousguiyeaiknowitsfuckinginsanelool.filetoedit = null;
                }catch (IOException ex){
                    // On a failed save the fields stay set and the chat is not cancelled, so the
                    // player's next message tries the edit again.
                    e.getPlayer().sendMessage(Prefix.prefix + "ERROR");
                }
            }
        }
    }
}
