// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final HumanEntity whoClicked;
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int rawSlot, ClickType click) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public Inventory getInventory() { return view.getTopInventory(); }

    public InventoryView getView() { return view; }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public ClickType getClick() { return click; }

    // past the top inventory: the clicker's own
    public Inventory getClickedInventory() { return rawSlot < getInventory().getSize() ? getInventory() : whoClicked.getInventory(); }

    /**
     * A negative raw slot counts as the top inventory here, while Bukkit gives no clicked
     * inventory for clicks outside the window.
     */
    public ItemStack getCurrentItem() { return getClickedInventory().getItem(getSlot()); }

    public int getSlot() { return getClickedInventory() == getInventory() ? rawSlot : rawSlot - getInventory().getSize(); }

    public int getRawSlot() { return rawSlot; }
}
