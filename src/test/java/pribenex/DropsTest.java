/*
 * Breaks blocks as a group member and compares the printed drop lines with what the two groups
 * grant. Setup writes the second group, equips the player with a diamond pickaxe and discards the
 * start-up output.
 */
package pribenex;

import static org.bukkit.Material.DIAMOND_ORE;
import static org.bukkit.Material.DIAMOND_PICKAXE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// two groups for i.am.potatoe: example (3 of each ore) and second (5 diamonds)
class DropsTest extends ServerTest {
    @BeforeEach
    void groupsAndPlayer() throws Exception {
        // Copied from the example file with only the diamond amount raised, so second also keeps 3
        // of every other ore and the same permission.
        FileConfiguration c = cfg("example");
        c.set("blocks.DIAMOND_ORE", 5);
        c.save(group("second"));
        server.join("Vip", "i.am.potatoe");
        server.hold("Vip", DIAMOND_PICKAXE);
        shown();
    }

    @Test
    void bothGroupsDropExtraOres() {
        server.breakBlock("Vip", DIAMOND_ORE);
        server.breakBlock("Vip", Material.NETHER_QUARTZ_ORE);
        server.breakBlock("Vip", Material.LAPIS_ORE);
        String shown = shown();
        // Each group prints its own line, so one diamond ore yields both x3 and x5.
        for (String drop : new String[] {"DIAMOND x3", "DIAMOND x5", "QUARTZ x3", "LAPIS_LAZULI x3"})
            assertTrue(shown.contains("dropped " + drop + "\n"), drop);
        assertTrue(shown.contains("normal drops of DIAMOND_ORE fell: true"));
    }

    @Test
    void ingotsReplaceTheNormalDrops() {
        server.breakBlock("Vip", Material.GOLD_ORE);
        // Gold gives ingots from both groups and, unlike diamond ore, suppresses the normal drop.
        assertEquals("dropped GOLD_INGOT x4\ndropped GOLD_INGOT x4\nnormal drops of GOLD_ORE fell: false\n", shown());
    }

    @Test
    void nothingExtraDrops() throws Exception {
        // Five breaks that add nothing: stone, which no group lists, a shovel, silk touch, Bob
        // without the permission, and both groups disabled.
        server.breakBlock("Vip", Material.STONE);
        server.hold("Vip", Material.DIAMOND_SHOVEL);
        server.breakBlock("Vip", DIAMOND_ORE);
        server.hold("Vip", DIAMOND_PICKAXE, "silk_touch");
        server.breakBlock("Vip", DIAMOND_ORE);
        server.join("Bob", "other.permission");
        server.hold("Bob", DIAMOND_PICKAXE);
        server.breakBlock("Bob", DIAMOND_ORE);
        server.hold("Vip", DIAMOND_PICKAXE);
        for (String name : new String[] {"example", "second"}) {
            FileConfiguration c = cfg(name);
            // Changed on disk while the server runs, and the last break expects the change to
            // apply without a restart.
            c.set("group.enabled", false);
            c.save(group(name));
        }
        server.breakBlock("Vip", DIAMOND_ORE);
        String diamond = "normal drops of DIAMOND_ORE fell: true\n";
        assertEquals("normal drops of STONE fell: true\n" + diamond + diamond + diamond + diamond, shown());
    }
}
