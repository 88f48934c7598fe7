package pribenex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// the plugin on the stand-in server in a temporary folder; no update server answers
abstract class ServerTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Set before every start, since the check reads it then; this address is expected to fail,
        // so the check ends UNAVAILABLE.
        System.setProperty("vipfortune.update-url", "http://127.0.0.1:1/");
        // Autoflush, so output is in the buffer before shown() reads it.
        server = new StandInServer(folder, new PrintStream(out, true));
    }

    // what the server printed since the last call
    String shown() {
        String shown = out.toString();
        // Reset so the next call returns only newer output.
        out.reset();
        return shown;
    }

    File group(String name) {
        // One YAML file per group under the plugin's data folder.
        return new File(folder, "plugins/VipFortune/groups/" + name + ".yml");
    }

    FileConfiguration cfg(String name) {
        return YamlConfiguration.loadConfiguration(group(name));
    }
}
