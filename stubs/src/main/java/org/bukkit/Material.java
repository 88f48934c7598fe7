// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, GLOWSTONE, DIAMOND_ORE, EMERALD_ORE, REDSTONE_ORE, LAPIS_ORE, NETHER_QUARTZ_ORE, IRON_ORE, GOLD_ORE, COAL_ORE,
    DIAMOND, EMERALD, REDSTONE, LAPIS_LAZULI, QUARTZ, IRON_INGOT, GOLD_INGOT, COAL,
    EXPERIENCE_BOTTLE, RED_WOOL, LIME_WOOL, WRITABLE_BOOK, REDSTONE_BLOCK, IRON_PICKAXE, DIAMOND_PICKAXE, DIAMOND_SHOVEL;

    /**
     * Only uppercases, while Bukkit also maps spaces to underscores.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
