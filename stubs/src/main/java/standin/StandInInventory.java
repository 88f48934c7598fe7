// Stand-in Minecraft server: an inventory, which is also the view of whoever opens it.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory extends InventoryView implements PlayerInventory {
    private final InventoryHolder holder;
    private final String title;
    private ItemStack[] items;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        items = new ItemStack[size];
    }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    public ItemStack getItem(int index) { return items[index]; }

    public ItemStack[] getContents() { return items.clone(); }

    public void setContents(ItemStack[] items) { this.items = items.clone(); }

    public InventoryHolder getHolder() { return holder; }

    public int getSize() { return items.length; }

    // the main hand is slot 0
    public ItemStack getItemInMainHand() { return items[0] != null ? items[0] : new ItemStack(Material.AIR); }

    /**
     * Writes slot 0 whatever hotbar slot is selected, unlike Bukkit, where the main hand is the
     * player's held hotbar slot.
     */
    public void setItemInMainHand(ItemStack item) { items[0] = item; }

    public Inventory getTopInventory() { return this; }

    public String getTitle() { return title; }
}
