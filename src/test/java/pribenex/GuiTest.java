/*
 * Drives the group editor as an operator and checks both the printed inventories and the values
 * saved in the group file. Setup copies the example group to a file named second. edit opens the
 * editor for that copy, and clicks rereads the file after each click.
 */
package pribenex;

import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.ClickType.RIGHT;
import static org.bukkit.event.inventory.ClickType.SHIFT_LEFT;
import static org.bukkit.event.inventory.ClickType.SHIFT_RIGHT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuiTest extends ServerTest {
    @BeforeEach
    void secondGroupAndAdmin() throws Exception {
        Files.copy(group("example").toPath(), group("second").toPath());
        server.join("Admin", "op");
    }

    // opens the editor of group "second" and returns what that showed
    String edit() {
        server.say("Admin", "/vf");
        // The slot is read only after /vf, since listing is what writes group.slot into the file,
        // as bothCommandsListTheGroups checks.
        server.click("Admin", cfg("second").getInt("group.slot"), LEFT);
        return shown();
    }

    // each click, then the value it leaves in the file
    void clicks(int slot, String path, Object... clickThenValue) {
        // Arguments alternate click type and expected value, so the list needs an even length;
        // LEFT, 2, LEFT, 1 makes two clicks.
        for (int i = 0; i < clickThenValue.length; i += 2) {
            server.click("Admin", slot, (ClickType) clickThenValue[i]);
            assertEquals(clickThenValue[i + 1], cfg("second").getInt(path), "click " + i);
        }
    }

    @Test
    void bothCommandsListTheGroups() throws Exception {
        // A file with an unknown material must be reported on the console without keeping the
        // other groups off the list.
        Files.write(group("bad").toPath(), "group:\n  material: NOPE\n".getBytes());
        server.join("Mod", "vipfortune.admin");
        for (String command : new String[] {"/vf", "/vipfortune"}) {
            server.say("Mod", command);
            String shown = shown();
            assertTrue(shown.contains("Mod opens \"VipFortune\""), command);
            assertTrue(shown.contains(": GLOWSTONE x1 \"example\" [(click me)]"));
            assertTrue(shown.contains(": GLOWSTONE x1 \"second\" [(click me)]"));
            assertTrue(shown.contains("[to console] [VipFortune] Invalid material in config; bad.yml"));
        }
        // The copy began with name example and no material or slot. Listing renames it after its
        // file and adds GLOWSTONE and an integer slot.
        FileConfiguration c = cfg("second");
        assertEquals("second", c.getString("group.name"));
        assertEquals("GLOWSTONE", c.getString("group.material"));
        assertTrue(c.get("group.slot") instanceof Integer);
        server.command(server, "vf");
        assertEquals("[to console] [VipFortune] Only for players!\n", shown());
        server.join("Bob");
        server.say("Bob", "/vipfortune");
        assertEquals("[to Bob] [VipFortune] You don't have permissions!\n", shown());
    }

    @Test
    void clickingAGroupOpensItsEditor() {
        String shown = edit();
        // Ores run from diamond at 0 to coal at 7, and the chance of 100 shows as the bottle's
        // stack size.
        for (String slot : new String[] {"Admin opens \"VipFortune edit - second\"", "  0: DIAMOND_ORE x3", "  7: COAL_ORE x3", "  18: EXPERIENCE_BOTTLE x100",
                "  19: LIME_WOOL", "  20: WRITABLE_BOOK x1 \"PERMISSION: i.am.potatoe\"", "  26: REDSTONE_BLOCK x1 \"BACK\""})
            assertTrue(shown.contains(slot), slot);
        assertFalse(shown.contains("takes the item"));
    }

    @Test
    void clicksInTheAdminsOwnInventoryDoNothing() {
        server.hold("Admin", Material.STONE);
        server.say("Admin", "/vf");
        shown();
        server.click("Admin", 27, LEFT);
        server.click("Admin", 27, LEFT);
        assertEquals("", shown());
    }

    @Test
    void oreClickIsSavedAndShown() {
        edit();
        // Right click raises diamond from 3 to 4, and the editor is redrawn with 4 as both the
        // amount and the name.
        server.click("Admin", 0, RIGHT);
        assertEquals(4, cfg("second").getInt("blocks.DIAMOND_ORE"));
        assertTrue(shown().contains("edit - second\"\n  0: DIAMOND_ORE x4 \"DIAMOND_ORE (4)\""));
    }

    @Test
    void oreAmountBounds() {
        edit();
        // Iron starts at 3. Left lowers it by 1 but not below 1, right adds 1 and shift-right adds
        // 10. Shift-left at 1 and at 11 changes nothing, while at 12 it gives 2.
        clicks(5, "blocks.IRON_ORE", LEFT, 2, LEFT, 1, LEFT, 1, SHIFT_LEFT, 1, SHIFT_RIGHT, 11, SHIFT_LEFT, 11, RIGHT, 12, SHIFT_LEFT, 2);
    }

    @Test
    void chanceBounds() throws Exception {
        edit();
        // Chance stops at 100, so right and shift-right at 100 and shift-right at 99 do nothing,
        // while shift-left takes 99 to 89.
        clicks(18, "group.chance", RIGHT, 100, SHIFT_RIGHT, 100, LEFT, 99, SHIFT_RIGHT, 99, SHIFT_LEFT, 89);
        FileConfiguration c = cfg("second");
        c.set("group.chance", 0);
        c.save(group("second"));
        // With 0 saved behind the open editor, the first shift-left is expected to give 1 rather
        // than 79, so the click must start from the file.
        clicks(18, "group.chance", SHIFT_LEFT, 1, LEFT, 1, SHIFT_LEFT, 1, SHIFT_RIGHT, 11, SHIFT_LEFT, 11, RIGHT, 12);
    }

    @Test
    void enabledWool() {
        edit();
        server.click("Admin", 19, RIGHT);
        assertFalse(cfg("second").getBoolean("group.enabled"));
        assertTrue(shown().contains("  19: RED_WOOL x1 \"ENABLED: false\""));
        server.click("Admin", 19, LEFT);
        assertTrue(shown().contains("  19: LIME_WOOL x1 \"ENABLED: true\""));
    }

    @Test
    void permissionIsTypedInChat() {
        server.join("Bob");
        edit();
        server.click("Admin", 20, LEFT);
        assertEquals("Admin closes the inventory\n[to Admin] [VipFortune] Please type new permission for group 'second' in chat.\n", shown());
        // Bob's chat passes through. Only the admin's first line after the click becomes the
        // permission, and the admin's next line is plain chat again.
        server.say("Bob", "hello");
        server.say("Admin", "vip.gold");
        server.say("Admin", "hi");
        assertEquals("<Bob> hello\n[to Admin] [VipFortune] Permission for group 'second' is now 'vip.gold'\n<Admin> hi\n", shown());
        assertEquals("vip.gold", cfg("second").getString("group.permission"));
    }

    @Test
    void backReturnsToTheList() {
        edit();
        server.click("Admin", 26, LEFT);
        assertTrue(shown().startsWith("Admin opens \"VipFortune\"\n"));
    }
}
