/*
 * Adds extra ore drops when blocks are broken. For each group file separately, it rolls a chance.
 * If that group is enabled, the player has its permission or is op, and the player holds a pickaxe
 * without silk touch, the configured amount of the ore's product is dropped at the block. Several
 * qualifying groups each add their own drop for the same break. Normal drops stay, except for iron
 * and gold ore, where they are switched off and the amount is raised by one.
 */
package pribenex;

import java.io.File;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class listener implements Listener {

    private final JavaPlugin plugin;
    public listener(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Shared across iterations; it holds the last file loaded.
     */
    private FileConfiguration cfg;

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        // Every block break, ore or not, reloads each group file.
        for(File f : new File(plugin.getDataFolder() + File.separator + "groups").listFiles()) {
            cfg = YamlConfiguration.loadConfiguration(f);
            Player p = e.getPlayer();
            // nextInt(100) gives 0 to 99 and the test below is <=. So chance 100 always passes, 50
            // passes 51 times in 100, and 0 still passes once in 100.
            int chance = new Random().nextInt(100);
            int theChance = cfg.getInt("group.chance");
            // A missing enabled key counts as true here.
            if(cfg.getBoolean("group.enabled", true)) {
                if(p.hasPermission(cfg.getString("group.permission")) || p.isOp()) {
                    // Silk touch is detected by searching the text form of the held item's
                    // enchantment map for "silk".
                    if(p.getInventory().getItemInMainHand().getEnchantments().toString().contains("silk") == false) {
                        // Any held item whose type name contains "pickaxe", in any case,
                        // qualifies.
                        if(p.getInventory().getItemInMainHand().getType().toString().toLowerCase().contains("pickaxe") == true) {
                            if(chance <= theChance) {
                                String m = e.getBlock().getType().toString();
                                // The product is named by removing _ORE, so DIAMOND_ORE gives
                                // DIAMOND and COAL_ORE gives COAL. This drop adds to the block's
                                // normal drop.
                                if (m.equals("DIAMOND_ORE") || m.equals("EMERALD_ORE") || m.equals("COAL_ORE") || m.equals("REDSTONE_ORE")) { // Diamond, emerald, coal, redstone
                                    ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("_ORE", "")));
                                    drop.setAmount(cfg.getInt("blocks." + m));
                                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                                }
                                // IRON_ORE becomes IRON_INGOT at the amount plus one. With the
                                // default of 3 the player gets 4 ingots, and setDropItems(false)
                                // removes the ore item itself.
                                if (m.equals("GOLD_ORE") || m.equals("IRON_ORE")) { // iron ingots, gold ingots
                                    ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("_ORE", "_INGOT")));
                                    drop.setAmount(cfg.getInt("blocks." + m)+1);
                                    e.setDropItems(false);
                                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                                }
                                if (m.equals("GLOWING_REDSTONE_ORE")) { // redstone
                                    ItemStack drop = new ItemStack(Material.REDSTONE);
                                    drop.setAmount(cfg.getInt("blocks." + m));
                                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                                }
                                // Quartz and lapis name their products directly because removing
                                // _ORE would not give a valid material name.
                                if (m.equals("NETHER_QUARTZ_ORE")) { // quartz
                                    ItemStack drop = new ItemStack(Material.QUARTZ);
                                    drop.setAmount(cfg.getInt("blocks." + m));
                                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                                }
                                if (m.equals("LAPIS_ORE")) { // lapis lazuli
                                    ItemStack drop = new ItemStack(Material.LAPIS_LAZULI);
                                    drop.setAmount(cfg.getInt("blocks.LAPIS_ORE"));
                                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
