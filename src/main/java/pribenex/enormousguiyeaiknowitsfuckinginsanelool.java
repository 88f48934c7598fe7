/*
 * Builds and drives the admin menus for group files in the groups folder. One instance acts as
 * holder of every menu and as the listener for them. A /vf or /vipfortune message refreshes the
 * static selection menu from all group files. Clicks in menus held by this instance are cancelled
 * and routed by view title, either to open a group's edit menu or to change that group's ore
 * amounts, chance, enabled flag or permission. Each change is saved to the group's YAML file at
 * once, and the edit menu is rebuilt from the file. Permission edits are handed to chatListener
 * through the static editor and filetoedit fields.
 */
package pribenex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pribenex.configurations.Prefix;

public class enormousguiyeaiknowitsfuckinginsanelool implements InventoryHolder, Listener {
    /**
     * Static so that Commands can open it; each constructor call replaces it.
     */
    public static Inventory inv;
    /**
     * Template whose contents GUIcontent2 rewrites and openGUI2 copies into a freshly titled
     * inventory.
     */
    private final Inventory editInv;
    /**
     * Set together with filetoedit when the permission book is clicked, and cleared by
     * chatListener once the new permission is saved.
     */
    public static Player editor;
    public static File filetoedit;

    public enormousguiyeaiknowitsfuckinginsanelool() {
        // Both menus have 27 slots (three rows) and this instance as holder, which is what onClick
        // checks.
        inv = Bukkit.createInventory(this,27, "VipFortune");
        editInv = Bukkit.createInventory(this,27,"VipFortune edit");
    }

    @Override
    public Inventory getInventory() {
        return inv;
    }

    /**
     * Slots 0–7 each show one ore, with a stack size equal to its configured amount. Slot 18 shows
     * the chance as both label and stack size, slot 19 shows wool for the enabled flag, slot 20
     * the permission book and slot 26 the back button. Each ore item's type name equals its blocks
     * key, so onClick can rebuild the key from the clicked item. Missing keys read as 0 through
     * getInt.
     */
    public void GUIcontent2(Player p, File f) {
        FileConfiguration g = YamlConfiguration.loadConfiguration(f);
        // These lore lines describe the steps onClick applies to ore amounts.
        String l = "§c-1 LEFT   §6||   §2+1 RIGHT";
        String l2 = "§c-10 SHIFT-LEFT   §6||   §2+10 SHIFT-RIGHT";

        editInv.setItem(0,addI(Material.DIAMOND_ORE,"§9DIAMOND_ORE (" + g.getInt("blocks.DIAMOND_ORE") + ")",g.getInt("blocks.DIAMOND_ORE"),l,l2));
        editInv.setItem(1,addI(Material.EMERALD_ORE,"§9EMERALD_ORE (" + g.getInt("blocks.EMERALD_ORE") + ")",g.getInt("blocks.EMERALD_ORE"),l,l2));
        editInv.setItem(2,addI(Material.REDSTONE_ORE,"§9REDSTONE_ORE (" + g.getInt("blocks.REDSTONE_ORE") + ")",g.getInt("blocks.REDSTONE_ORE"),l,l2));
        editInv.setItem(3,addI(Material.LAPIS_ORE,"§9LAPIS_ORE (" + g.getInt("blocks.LAPIS_ORE") + ")",g.getInt("blocks.LAPIS_ORE"),l,l2));
        editInv.setItem(4,addI(Material.NETHER_QUARTZ_ORE,"§9NETHER_QUARTZ_ORE (" + g.getInt("blocks.NETHER_QUARTZ_ORE") + ")",g.getInt("blocks.NETHER_QUARTZ_ORE"), l, l2));
        editInv.setItem(5,addI(Material.IRON_ORE,"§9IRON_ORE (" + g.getInt("blocks.IRON_ORE") + ")",g.getInt("blocks.IRON_ORE"), l, l2));
        editInv.setItem(6,addI(Material.GOLD_ORE,"§9GOLD_ORE (" + g.getInt("blocks.GOLD_ORE") + ")",g.getInt("blocks.GOLD_ORE"), l, l2));
        editInv.setItem(7,addI(Material.COAL_ORE,"§9COAL_ORE (" + g.getInt("blocks.COAL_ORE") + ")",g.getInt("blocks.COAL_ORE"), l, l2));
        editInv.setItem(18,addI(Material.EXPERIENCE_BOTTLE,"§9Chance: §6" + g.getInt("group.chance"),g.getInt("group.chance")));
        // getBoolean without a default returns false for a missing key, so such a file shows red
        // wool.
        if(g.getBoolean("group.enabled") == false) {
            editInv.setItem(19, addI(Material.RED_WOOL,"§9ENABLED: §6" + g.getBoolean("group.enabled"),1));
        }else {
            editInv.setItem(19,addI(Material.LIME_WOOL,"§9ENABLED: §6" + g.getBoolean("group.enabled"),1));
        }
        editInv.setItem(20,addI(Material.WRITABLE_BOOK,"§9PERMISSION: §6" + g.getString("group.permission"),1,"(click to change)"));
        editInv.setItem(26,addI(Material.REDSTONE_BLOCK, "§9BACK",1));
    }

    /**
     * Fills slots from 0 upward, one per group file, in the order listFiles returns them. It
     * writes each slot number back as group.slot so that a later click can find its file. Along
     * the way it adds group.material as GLOWSTONE when missing and resets group.name to the file
     * name. A file with an unknown material is skipped and takes no slot.
     */
    public void GUIcontent(Player p) {
        int i = 0;
        for(File f : new File(Main.plugin.getDataFolder() + File.separator + "groups").listFiles()) {
            try {
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                if(cfg.getString("group.material") == null) {
                    cfg.set("group.material","GLOWSTONE");
                    cfg.save(f);
                }
                // A null name fails the equals test as well, so either condition triggers the
                // rewrite. For example, vip.yml holding name "old" is reset to "vip".
                if(!f.getName().replace(".yml","").equals(cfg.getString("group.name")) || cfg.getString("group.name") == null) {
                    cfg.set("group.name",f.getName().replace(".yml",""));
                    cfg.save(f);
                }
                // The material is upper-cased first, so "glowstone" becomes GLOWSTONE.
                // Material.valueOf throws IllegalArgumentException for unknown names, which is
                // caught below.
                inv.setItem(i, addI(Material.valueOf(cfg.getString("group.material").toUpperCase()), ChatColor.AQUA + f.getName().replace(".yml",""),1,"(click me)"));
                // Saved on every refresh so group.slot follows the current file order.
                cfg.set("group.slot", i);
                cfg.save(f);
                i++;
            }catch (IOException ex) {
                Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "Cant load: "+ f.getName());
            }catch (IllegalArgumentException ex) {
                Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "Invalid material in config; " + f.getName());
            }
        }
    }

    @EventHandler
    public void activator(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // If the groups folder is absent, listFiles returns null and GUIcontent throws a
        // NullPointerException, which is swallowed here.
        try {
            // The whole message must match, so "/vf x" does not refresh. This event fires before
            // the command runs, so Commands opens the refreshed menu.
            if(e.getMessage().equalsIgnoreCase("/vipfortune") || e.getMessage().equalsIgnoreCase("/vf")) {
                if (p.hasPermission("vipfortune.admin") || p.isOp()) {
                    GUIcontent(p);
                }
            }
        }catch (NullPointerException ignored) { }
    }

    /**
     * The stack is created with one item and then resized to amount. The lore is built from the
     * varargs and is an empty list when none are given.
     */
    public ItemStack addI(Material material, String name, Integer amount, String... lore) {
        ItemStack item = new ItemStack(material,1);
        ItemMeta meta = item.getItemMeta();
        item.setAmount(amount);
        meta.setDisplayName(name);
        ArrayList<String> metalore = new ArrayList<>();
        for(String lorecomments : lore){
            metalore.add(lorecomments);
        }
        meta.setLore(metalore);
        item.setItemMeta(meta);
        return item;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Only menus created with this instance match: the selection menu, the template and the
        // copies made by openGUI2. All clicks in them are cancelled so no item can be moved.
        if(e.getInventory().getHolder() == this) {
            e.setCancelled(true);
            // Raw slots at or above the top inventory's size belong to the player's own inventory,
            // so they are ignored after cancelling.
            if(e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize()) {
                return;
            }
            Player p = (Player) e.getWhoClicked();
            // Titles decide the route. Exactly "VipFortune" is the selection menu, and edit views
            // are titled "VipFortune edit - " followed by the group name.
            if(e.getView().getTitle().equals("VipFortune")) { // group selection
                for(File f : new File(Main.plugin.getDataFolder() + File.separator + "groups").listFiles()) {
                    FileConfiguration g = YamlConfiguration.loadConfiguration(f);
                    int i = g.getInt("group.slot");
                    // A file without group.slot reads as 0, so it matches a click on slot 0.
                    if(i == e.getSlot()) {
                        openGUI2(p,"VipFortune edit - " + g.getString("group.name"), f);
                    }
                }
            }
            // Runs for the selection title too, but no file's name makes that title match an edit
            // title. Each file whose name matches the view title handles the click.
            for(File f : new File(Main.plugin.getDataFolder() + File.separator + "groups").listFiles()) {
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                if(e.getView().getTitle().equals("VipFortune edit - " + cfg.getString("group.name"))) {
                    // Every slot other than the four control slots is treated as an ore slot,
                    // keyed by the clicked item's type name.
                    if(e.getSlot() != 19 && e.getSlot() != 26 && e.getSlot() != 18 && e.getSlot() != 20) {
                        try {
                            String blockName = e.getCurrentItem().getType().toString();
                            int i = cfg.getInt("blocks." + blockName);
                            // A value below 1, including a missing key read as 0, is first raised
                            // to 1 whatever the click.
                            if (i < 1) {
                                cfg.set("blocks." + blockName, 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            }
                            // With an amount of 5: right gives 6, left gives 4, shift-right gives
                            // 15, and shift-left does nothing because 5 is not above 11. Left
                            // stops at 1, shift-left never goes below 2, and increases have no
                            // upper limit.
                            if (e.getClick() == ClickType.RIGHT) {
                                cfg.set("blocks." + blockName, i + 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.LEFT && i > 1) {
                                cfg.set("blocks." + blockName, i - 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.SHIFT_RIGHT) {
                                cfg.set("blocks." + blockName, i + 10);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.SHIFT_LEFT && i > 11) {
                                cfg.set("blocks." + blockName, i - 10);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            }
                        }catch (IOException ex) {
                            Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "Player '" + p.getName() + "' caused trouble while editing ore configurations.");
                            return;
                        }
                    }
                    if(e.getSlot() == 18) { // chance buttons
                        try {
                            // Chance uses the same steps with caps. Right works only below 100, so
                            // it reaches at most 100. Shift-right works only below 90, so 89
                            // becomes 99 and 90 stays.
                            int i = cfg.getInt("group.chance");
                            if (i < 1) {
                                cfg.set("group.chance", 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            }
                            if (e.getClick() == ClickType.RIGHT && i < 100) {
                                cfg.set("group.chance", i + 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.LEFT && i > 1) {
                                cfg.set("group.chance", i - 1);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.SHIFT_RIGHT && i < 90) {
                                cfg.set("group.chance", i + 10);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            } else if (e.getClick() == ClickType.SHIFT_LEFT && i > 11) {
                                cfg.set("group.chance", i - 10);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            }
                        }catch (IOException ex){
                            Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "Player '" + p.getName() + "' caused trouble while editing chance configurations.");
                            return;
                        }
                    }
                    // Right-click disables the group and left-click enables it; other click types
                    // change nothing.
                    if(e.getSlot() == 19) { // enabled button
                        if(e.getClick().equals(ClickType.RIGHT)) {
                            try {
                                cfg.set("group.enabled",false);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                                return;
                            }catch (IOException ignored) { }
                        }
                        if(e.getClick().equals(ClickType.LEFT)) {
                            try {
                                cfg.set("group.enabled",true);
                                cfg.save(f);
                                openGUI2(p, "VipFortune edit - " + cfg.getString("group.name"), f);
                            }catch (IOException ignored) { }
                        }

                    }
                    // Closes the menu and passes the file to chatListener through the static
                    // fields. A later click by another player replaces the pending editor.
                    if(e.getSlot() == 20) { // edit permission
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix.prefix + "&6Please type new permission for group &d'" + cfg.getString("group.name") + "' &6in chat."));
                        editor = p;
                        filetoedit = f;
                    }
                    if(e.getSlot() == 26) { // back button
                        // openGUI opens the selection menu before refilling it, and since the same
                        // inventory object is shown, the refill appears in place.
                        openGUI(p);
                    }
                }
            }
        }
    }
    public void openGUI(Player p) {
        p.openInventory(inv);
        GUIcontent(p);
    }
    /**
     * Rebuilds the template from the file, then copies it into a new inventory so the view carries
     * the group's title, which onClick later uses to find the file again. The copy is also held by
     * this instance.
     */
    public void openGUI2(Player p,String title,File f) {
        GUIcontent2(p,f);
        Inventory inv = Bukkit.createInventory(this,27, title);
        inv.setContents(editInv.getContents());
        p.openInventory(inv);
    }
}
