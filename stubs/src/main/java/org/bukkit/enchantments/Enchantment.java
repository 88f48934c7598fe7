// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

public abstract class Enchantment {
    private final String key;

    protected Enchantment(String key) { this.key = key; }

    @Override
    public String toString() { return "minecraft:" + key; }
}
