// Stand-in Minecraft server: a player, op or with the permissions it joined with.
package standin;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player, InventoryHolder {
    private final StandInServer server;
    private final String name;
    private final List<String> opAndPermissions;
    private final StandInInventory inventory = new StandInInventory(this, 36, "Inventory");
    StandInInventory view;

    StandInPlayer(StandInServer server, String name, String... opAndPermissions) {
        this.server = server;
        this.name = name;
        this.opAndPermissions = Arrays.asList(opAndPermissions);
    }

    public void sendMessage(String message) { server.print("[to " + name + "] " + message); }

    public boolean hasPermission(String permission) { return isOp() || opAndPermissions.contains(permission); }

    public boolean isOp() { return opAndPermissions.contains("op"); }

    public String getName() { return name; }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Fires no InventoryOpenEvent and always opens, unlike a Bukkit server, where a cancelled open
     * event keeps it shut; the cast fails for any inventory not a StandInInventory.
     */
    public InventoryView openInventory(Inventory inventory) {
        view = (StandInInventory) inventory;
        server.print(name + " opens \"" + view.getTitle() + "\"");
        ItemStack[] items = view.getContents();
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] != null)
                server.print("  " + slot + ": " + items[slot].getType() + " x" + items[slot].getAmount() + " \"" + items[slot].getItemMeta().getDisplayName() + "\" " + items[slot].getItemMeta().getLore());
        return view;
    }

    public void closeInventory() {
        view = null;
        server.print(name + " closes the inventory");
    }
}
