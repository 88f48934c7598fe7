/*
 * Fetches the latest released version off the main thread and hands the verdict and the fetched
 * text to a handler on the main thread. Callers chain of, resourceId and handleResponse, then call
 * check. The handler must be set before check, as both the success path and the failure path call
 * it.
 */
package pribenex.configurations;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class updater {
    public enum VersionResponse { FOUND_NEW, LATEST, UNAVAILABLE }

    private final JavaPlugin plugin;
    private int resourceId;
    private BiConsumer<VersionResponse, String> handler;

    private updater(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public static updater of(JavaPlugin plugin) {
        return new updater(plugin);
    }

    public updater resourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public updater handleResponse(BiConsumer<VersionResponse, String> handler) {
        this.handler = handler;
        return this;
    }

    // asks Spigot for the latest version off the server thread; the setting vipfortune.update-url replaces its address
    public void check() {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                // The id is appended as-is, so id 123 on the default address ends in resource=123,
                // and an id that was never set sends 0.
                URLConnection c = new URL(System.getProperty("vipfortune.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream()))) {
                    String version = r.readLine();
                    // Only an exact match with the plugin.yml version counts as LATEST. Any other
                    // first line gives FOUND_NEW, and so does the null that readLine returns for
                    // an empty reply.
                    VersionResponse response = plugin.getDescription().getVersion().equals(version) ? VersionResponse.LATEST : VersionResponse.FOUND_NEW;
                    Bukkit.getScheduler().runTask(plugin, () -> handler.accept(response, version));
                }
            }catch (IOException ex) {
                // Refused connections, three-second timeouts and failed reads all report
                // UNAVAILABLE with a null version.
                Bukkit.getScheduler().runTask(plugin, () -> handler.accept(VersionResponse.UNAVAILABLE, null));
            }
        });
    }
}
