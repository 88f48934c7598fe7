// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta = new ItemMeta() {
        private String name;
        private List<String> lore;

        public void setDisplayName(String name) { this.name = name; }

        public String getDisplayName() { return name; }

        public void setLore(List<String> lore) { this.lore = lore; }

        public List<String> getLore() { return lore; }
    };

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /**
     * Returns the live meta, so edits stick without setItemMeta, while Bukkit hands out a copy.
     */
    public ItemMeta getItemMeta() { return meta; }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /**
     * Returns the live, mutable map, while Bukkit returns a copy.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }
}
