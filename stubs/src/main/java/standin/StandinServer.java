// Stand-in for the Minecraft server: start-up, plug-in loading, server state, printing, broadcasts and kicks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for the server for plug-ins loaded from the plugins folder, but reads only name, main
 * and commands with their usage from plugin.yml, so dependencies, aliases and command permissions
 * are ignored.
 */
public class StandinServer {
    public static int maxPlayers = 20;
    public static List<CraftPlayer> online = new ArrayList<>();
    public static Map<String, CraftPlayer> known = new HashMap<>();
    public static Map<String, CraftWorld> worlds = new HashMap<>();
    public static Map<String, PluginCommand> commands = new HashMap<>();
    public static List<JavaPlugin> plugins = new ArrayList<>();
    public static Scheduler scheduler = new Scheduler();
    public static Events events = new Events();
    public static boolean stopped;
    public static String loadingName;
    static List<String> capture;

    public static final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!stopped && (line = in.readLine()) != null) {
            Console.execute(line);
        }
        shutdown();
    }

    public static void start() {
        maxPlayers = 20;
        online = new ArrayList<>();
        known = new HashMap<>();
        worlds = new HashMap<>();
        commands = new HashMap<>();
        plugins = new ArrayList<>();
        scheduler = new Scheduler();
        events = new Events();
        stopped = false;
        File props = new File("server.properties");
        if (props.isFile()) {
            try (InputStream in = new FileInputStream(props)) {
                Properties p = new Properties();
                p.load(in);
                maxPlayers = Integer.parseInt(p.getProperty("max-players", "20").trim());
            } catch (Exception e) {
                error(e);
            }
        }
        // Only this one world exists, whereas a default Bukkit server also creates nether and end
        // worlds.
        world("world");
        File[] jars = new File("plugins").listFiles((d, n) -> n.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                // Jars load in file-name order, whereas Bukkit orders plug-ins by depend,
                // softdepend and loadbefore.
                load(jar);
            }
        }
        for (JavaPlugin p : new ArrayList<>(plugins)) {
            print("[console] Enabling " + p.getName());
            try {
                // onLoad is never called here, whereas Bukkit calls it for each plug-in before any
                // onEnable.
                p.onEnable();
            } catch (Throwable t) {
                error(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void load(File jar) {
        try (JarFile jf = new JarFile(jar)) {
            Map<String, Object> yml = new Yaml().load(jf.getInputStream(jf.getEntry("plugin.yml")));
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandinServer.class.getClassLoader());
            loadingName = String.valueOf(yml.get("name"));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
            Map<String, Object> cmds = (Map<String, Object>) yml.get("commands");
            if (cmds != null) {
                for (Map.Entry<String, Object> c : cmds.entrySet()) {
                    PluginCommand cmd = new PluginCommand(c.getKey(), plugin);
                    Object usage = c.getValue() instanceof Map ? ((Map<String, Object>) c.getValue()).get("usage") : null;
                    if (usage != null) {
                        cmd.setUsage(usage.toString());
                    }
                    commands.put(c.getKey().toLowerCase(), cmd);
                }
            }
            plugins.add(plugin);
        } catch (Throwable t) {
            error(t);
        }
    }

    public static void print(String line) {
        line = line.replaceAll("§.?", "");
        System.out.println(line);
        if (capture != null) {
            capture.add(line);
        }
    }

    public static void error(Throwable t) {
        t.printStackTrace();
        print("[error] " + t);
    }

    public static CraftWorld world(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        return worlds.computeIfAbsent(name, CraftWorld::new);
    }

    public static CraftPlayer findOnline(String realName) {
        for (CraftPlayer p : online) {
            if (p.realName.equals(realName)) {
                return p;
            }
        }
        return null;
    }

    public static int broadcast(String message) {
        for (CraftPlayer p : new ArrayList<>(online)) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    public static void runCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split("\\s+");
        PluginCommand c = commands.get(parts[0].toLowerCase());
        if (c == null) {
            // Bukkit answers with a longer message that points to /help.
            sender.sendMessage("Unknown command");
            return;
        }
        boolean ok = false;
        try {
            // No permission check runs before the executor, unlike Bukkit, which tests the
            // command's permission first.
            ok = c.getExecutor() != null && c.getExecutor().onCommand(sender, c, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            error(t);
        }
        if (!ok && !c.getUsage().isEmpty()) {
            for (String l : c.getUsage().replace("<command>", parts[0]).split("\n")) {
                sender.sendMessage(l);
            }
        }
    }

    public static void disconnect(CraftPlayer p, String kickReason) {
        if (!p.isOnline()) {
            return;
        }
        if (kickReason != null) {
            print(p.realName + " was kicked: " + kickReason);
        }
        p.closeInventory();
        PlayerQuitEvent e = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game.");
        events.callEvent(e);
        online.remove(p);
        if (e.getQuitMessage() != null) {
            broadcast(e.getQuitMessage());
        }
    }

    public static void shutdown() {
        if (stopped) {
            return;
        }
        stopped = true;
        print("[console] Stopping the server");
        // Plug-ins are disabled in load order, whereas Bukkit disables them in reverse.
        for (JavaPlugin p : plugins) {
            try {
                p.onDisable();
            } catch (Throwable t) {
                error(t);
            }
        }
        events.clear();
        scheduler.cancelAllTasks();
        for (CraftPlayer p : new ArrayList<>(online)) {
            disconnect(p, "Server closed");
        }
    }
}
