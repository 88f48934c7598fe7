/*
 * Handles the vf and vipfortune commands: a sender with the vipfortune.admin permission, or an op,
 * gets the shared group-selection menu opened if they are a player, provided that menu exists.
 * Other senders get a refusal message.
 */
package pribenex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pribenex.configurations.Prefix;

public class Commands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Labels other than these two skip every branch, but the method still returns true.
        if(label.equalsIgnoreCase("vf") || label.equalsIgnoreCase("vipfortune")) {
            if(sender.hasPermission("vipfortune.admin") || sender.isOp()) {
                // The menu is created by the GUI holder's constructor in Main.onEnable. That
                // class's command-preprocess handler refills it before this executor runs.
                if(enormousguiyeaiknowitsfuckinginsanelool.inv != null) {
                    if(sender instanceof Player) {
                        ((Player) sender).openInventory(enormousguiyeaiknowitsfuckinginsanelool.inv);
                    }else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&fOnly for players!"));
                    }
                }
            }else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&fYou don't have permissions!"));
            }
        }
        // Returning true on every path means Bukkit never prints the command's usage text, even
        // for refused senders.
        return true;
    }
}
