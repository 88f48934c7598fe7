// Stand-in Minecraft server: loads the plugin from plugin.yml and prints all it shows. A person drives it from
// standard input, a test through the same methods.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World, ConsoleCommandSender {
    private final PrintStream out;
    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;
    private final List<Object[]> handlers = new ArrayList<>(); // listener, @EventHandler method
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();

    // loads and enables the plugin with its data folder in <folder>/plugins/<name>
    public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        // Only onEnable is called; a Bukkit server calls the plugin's onLoad before it, which
        // never happens here.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.line(line.trim());
            } catch (RuntimeException ex) {
                server.print("error: " + ex);
            }
        }
        server.stop();
    }

    void line(String line) {
        String[] w = line.split(" +");
        switch (w[0]) {
            case "join": join(w[1], Arrays.copyOfRange(w, 2, w.length)); break;
            case "say": say(w[1], line.split(" +", 3)[2]); break;
            case "console": command(this, line.split(" +", 2)[1]); break;
            case "click": click(w[1], Integer.parseInt(w[2]), ClickType.valueOf(w[3].toUpperCase())); break;
            case "hold": hold(w[1], Material.valueOf(w[2].toUpperCase()), Arrays.copyOfRange(w, 3, w.length)); break;
            case "break": breakBlock(w[1], Material.valueOf(w[2].toUpperCase())); break;
            default: print("lines: join, say, console, click, hold, break, stop (see README)");
        }
    }

    public void join(String name, String... opAndPermissions) {
        StandInPlayer player = new StandInPlayer(this, name, opAndPermissions);
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
    }

    // a line that starts with / is a command, any other is chat
    public void say(String name, String text) {
        StandInPlayer player = player(name);
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
            callEvent(event);
            if (!event.isCancelled())
                command(player, text);
        } else {
            // The event is fired on the calling thread, whereas a Bukkit server fires it for
            // player chat off the main thread.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            callEvent(event);
            if (!event.isCancelled())
                print("<" + name + "> " + text);
        }
    }

    public void command(CommandSender sender, String line) {
        String[] w = line.replaceFirst("^/", "").split(" +");
        PluginCommand command = description.getCommand(w[0]);
        if (command == null)
            sender.sendMessage("Unknown command.");
        else
            command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    // a click on a slot of the inventory the player has open, or past its last on one of the player's own; unless cancelled, it takes the item out
    public void click(String name, int slot, ClickType click) {
        StandInPlayer player = player(name);
        StandInInventory view = Objects.requireNonNull(player.view, name + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot, click);
        callEvent(event);
        if (!event.isCancelled() && event.getCurrentItem() != null) {
            event.getClickedInventory().setItem(event.getSlot(), null);
            print(name + " takes the item out of slot " + slot);
        }
    }

    public void hold(String name, Material material, String... enchantments) {
        ItemStack item = new ItemStack(material);
        for (String key : enchantments)
            item.getEnchantments().put(new Enchantment(key.toLowerCase()) { }, 1);
        player(name).getInventory().setItemInMainHand(item);
    }

    public void breakBlock(String name, Material material) {
        Location location = new Location();
        Block block = new Block() {
            public Material getType() { return material; }

            public World getWorld() { return StandInServer.this; }

            public Location getLocation() { return location; }
        };
        BlockBreakEvent event = new BlockBreakEvent(block, player(name));
        callEvent(event);
        print("normal drops of " + material + " fell: " + (!event.isCancelled() && event.isDropItems()));
    }

    public void stop() { plugin.onDisable(); }

    public StandInPlayer player(String name) { return Objects.requireNonNull(players.get(name), "no player " + name); }

    // shows a line with its colour codes taken out
    void print(String line) { out.println(line.replaceAll("§.", "")); }

    /**
     * Reaches every player, whereas Bukkit's broadcast goes only to holders of the broadcast
     * permission; the count adds one for the console.
     */
    public int broadcast(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        sendMessage(message);
        return players.size() + 1;
    }

    /**
     * Handlers run in registration order and EventPriority and ignoreCancelled are not read, so,
     * unlike Bukkit, a handler still runs after an earlier one cancelled the event.
     */
    void callEvent(Object event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException ex) {
                    print("error in " + method.getName() + ": " + ex.getCause());
                }
            }
        }
    }

    public PluginManager getPluginManager() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.add(new Object[] {listener, method});
    }

    // both tasks run at once on the calling thread
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() { };
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskAsynchronously(plugin, task); }

    /**
     * Only prints the drop and returns an empty Item; no item entity appears in the world, unlike
     * Bukkit.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        print("dropped " + item.getType() + " x" + item.getAmount());
        return new Item() { };
    }

    public void sendMessage(String message) { print("[to console] " + message); }

    public boolean hasPermission(String name) { return true; }

    public boolean isOp() { return true; }

    public String getName() { return "CONSOLE"; }
}
