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
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int slot, ClickType click) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.slot = slot;
        this.click = click;
    }

    public Inventory getInventory() { return view.getTopInventory(); }

    public InventoryView getView() { return view; }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public ClickType getClick() { return click; }

    public ItemStack getCurrentItem() { return getInventory().getItem(slot); }

    public int getSlot() { return slot; }
}
