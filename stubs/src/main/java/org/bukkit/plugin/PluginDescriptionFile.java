// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

// what plugin.yml says: name, version, main class and the commands under their names and aliases
public class PluginDescriptionFile {
    private final Map<String, Object> yml;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        yml = new Yaml().load(stream);
        ((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, command) -> {
            PluginCommand pluginCommand = new PluginCommand();
            commands.put(name, pluginCommand);
            // Each command needs an aliases list here, while in Bukkit aliases are optional.
            for (Object alias : (List<?>) command.get("aliases"))
                commands.put(alias.toString(), pluginCommand);
        });
    }

    public String getName() { return yml.get("name").toString(); }

    public String getVersion() { return yml.get("version").toString(); }

    public String getMain() { return yml.get("main").toString(); }

    public PluginCommand getCommand(String label) { return commands.get(label.toLowerCase()); }
}
