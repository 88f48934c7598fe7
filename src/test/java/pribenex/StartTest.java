/*
 * Checks start-up and shut-down on StandInServer: the example group written on first enable, the
 * enable and disable messages, the update check stored in the plugin config, and the notice admins
 * get on join. ServerTest points the update address at port 1 on the loopback address, where the
 * check is expected to fail.
 */
package pribenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class StartTest extends ServerTest {
    @Test
    void enableWritesTheExampleGroupOnce() throws Exception {
        assertTrue(shown().contains("[to console] [VipFortune] has been enabled!"));
        FileConfiguration c = cfg("example");
        assertEquals("{enabled=true, name=example, chance=100, permission=i.am.potatoe}", c.get("group").toString());
        for (String ore : new String[] {"DIAMOND", "EMERALD", "REDSTONE", "LAPIS", "NETHER_QUARTZ", "IRON", "GOLD", "COAL"})
            assertEquals(3, c.getInt("blocks." + ore + "_ORE"), ore);
        // A chance changed on disk must survive a second start in the same folder, so the example
        // file is not rewritten once it exists.
        c.set("group.chance", 7);
        c.save(group("example"));
        new StandInServer(folder, new PrintStream(out));
        assertEquals(7, cfg("example").getInt("group.chance"));
    }

    @Test
    void disableIsShown() {
        server.stop();
        assertTrue(shown().contains("[to console] [VipFortune] has been disabled!"));
    }

    @Test
    void versionCheck() throws Exception {
        assertTrue(shown().contains("[VipFortune] Unable to perform an update check. Spigot is down?"));
        // answers the version that the path names
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // Echoes the path without its leading slash, so /99.0 with any query answers 99.0,
            // since getPath leaves out the query.
            byte[] version = exchange.getRequestURI().getPath().substring(1).getBytes();
            exchange.sendResponseHeaders(200, version.length);
            exchange.getResponseBody().write(version);
            exchange.close();
        });
        http.start();
        String current = Main.plugin.getDescription().getVersion();
        for (String available : new String[] {"99.0", current}) {
            // The updater appends its resource id after ?resource=, which leaves the chosen
            // version in the path for each new start to fetch.
            System.setProperty("vipfortune.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/" + available + "?resource=");
            new StandInServer(folder, new PrintStream(out));
            FileConfiguration c = Main.plugin.getConfig();
            // 99.0 must mark the plugin outdated and print the notice, while the current version
            // marks it latest and prints none.
            assertEquals(available.equals(current) ? "latest" : "outdated", c.getString("version.status"));
            assertEquals(current, c.getString("version.current"));
            assertEquals(available, c.getString("version.available"));
            assertEquals(!available.equals(current), shown().contains("Plugin update found!"));
        }
        http.stop(0);
    }

    @Test
    void joinNoticeOnlyForAdminsWhileOutdated() {
        FileConfiguration c = Main.plugin.getConfig();
        c.set("version.current", "1.0");
        c.set("version.available", "2.0");
        shown();
        // Admin has the admin permission and sees the notice, and Bob lacks it. Op2 joins only
        // after available equals current again, so Op2 gets nothing.
        server.join("Admin", "vipfortune.admin");
        server.join("Bob", "some.permission");
        c.set("version.available", "1.0");
        server.join("Op2", "op");
        // The notice quotes the plugin.yml version, not the 1.0 written under version.current.
        String notice = " [VipFortune] Plugin update found! New version:2.0 || Your version:" + Main.plugin.getDescription().getVersion() + "\n";
        assertEquals("[to Admin]" + notice, shown());
    }
}
