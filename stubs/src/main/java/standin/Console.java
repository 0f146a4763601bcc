// Stand-in for the Minecraft server: the text console (console commands, player actions, show).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
    private static final String[] HELP = {
        "Console commands:",
        "  help                          this list",
        "  join NAME [PERMISSION ...]    NAME logs in and joins",
        "  quit NAME                     NAME leaves",
        "  tick [N]                      runs N ticks (default 1; 20 ticks a second)",
        "  setblock WORLD X Y Z MATERIAL sets a block",
        "  gamemode MODE NAME            sets NAME's game mode",
        "  show NAME                     what NAME sees and is",
        "  stop                          shuts the server down",
        "  anything else                 a plug-in command run by the console",
        "Player actions (NAME ACTION ...):",
        "  /COMMAND [ARGS] | chat TEXT | hold SLOT | use | click SLOT [shift] | close | rename TEXT",
        "  move X Y Z [WORLD] | break X Y Z | place MATERIAL X Y Z | hit TARGET [arrow|rod] [DAMAGE]",
        "  interact villager|frame | trample X Y Z | drop | pickup | craft | sleep X Y Z | hunger | respawn"};

    public static String execute(String line) {
        List<String> outer = StandinServer.capture;
        List<String> out = new ArrayList<>();
        StandinServer.capture = out;
        try {
            run(line.trim());
        } catch (Throwable t) {
            StandinServer.error(t);
        } finally {
            StandinServer.capture = outer;
            if (outer != null) {
                outer.addAll(out);
            }
        }
        return String.join("\n", out);
    }

    private static void run(String line) {
        String[] w = line.split("\\s+");
        if (line.isEmpty()) {
            return;
        }
        switch (w[0]) {
            case "help":
                for (String h : HELP) {
                    StandinServer.print(h);
                }
                return;
            case "join":
                join(w[1], Arrays.asList(w).subList(2, w.length));
                return;
            case "quit":
                CraftPlayer q = online(w[1]);
                if (q != null) {
                    StandinServer.disconnect(q, null);
                    StandinServer.print(w[1] + " left");
                }
                return;
            case "tick":
                StandinServer.scheduler.tick(w.length > 1 ? Long.parseLong(w[1]) : 1);
                StandinServer.print("tick " + StandinServer.scheduler.now);
                return;
            case "setblock":
                Block b = StandinServer.world(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                b.setType(Material.valueOf(w[5].toUpperCase()));
                StandinServer.print("set " + w[1] + " " + b + " " + b.getType());
                return;
            case "gamemode":
                CraftPlayer g = online(w[2]);
                if (g != null) {
                    g.setGameMode(GameMode.valueOf(w[1].toUpperCase()));
                    StandinServer.print(w[2] + " gamemode " + g.getGameMode());
                }
                return;
            case "show":
                show(w[1]);
                return;
            case "stop":
                Bukkit.shutdown();
                return;
            default:
                CraftPlayer p = StandinServer.findOnline(w[0]);
                if (p != null && w.length > 1) {
                    action(p, line.substring(w[0].length()).trim());
                } else {
                    StandinServer.runCommand(StandinServer.console, line);
                }
        }
    }

    private static CraftPlayer online(String name) {
        CraftPlayer p = StandinServer.findOnline(name);
        if (p == null) {
            StandinServer.print(name + " is not online");
        }
        return p;
    }

    private static void join(String name, List<String> permissions) {
        if (StandinServer.findOnline(name) != null) {
            StandinServer.print(name + " is already online");
            return;
        }
        CraftPlayer p = new CraftPlayer(name, permissions, StandinServer.world("world").getSpawnLocation());
        StandinServer.known.put(name, p);
        PlayerLoginEvent login = new PlayerLoginEvent(p);
        if (StandinServer.online.size() >= StandinServer.maxPlayers) {
            login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
        }
        StandinServer.events.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            StandinServer.print(name + " could not join: " + login.getKickMessage());
            return;
        }
        StandinServer.online.add(p);
        PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game.");
        StandinServer.events.callEvent(join);
        if (join.getJoinMessage() != null) {
            StandinServer.broadcast(join.getJoinMessage());
        }
        StandinServer.print(name + " joined");
    }

    private static void action(CraftPlayer p, String text) {
        String[] w = text.split("\\s+");
        InventoryView before = p.openView;
        String result = act(p, w, text.substring(w[0].length()).trim());
        if (!p.isOnline()) {
            result = "kicked";
        } else if (p.openView != before && !w[0].equals("close")) {
            result += p.openView == null ? "; closed" : "; opened " + p.openView.getTitle();
        }
        StandinServer.print(result);
    }

    private static boolean call(Event e) {
        StandinServer.events.callEvent(e);
        return e instanceof Cancellable && ((Cancellable) e).isCancelled();
    }

    private static String act(CraftPlayer p, String[] w, String rest) {
        PlayerInventory inv = p.getInventory();
        if (w[0].startsWith("/")) {
            StandinServer.runCommand(p, w[0].substring(1) + " " + rest);
            return "ok";
        }
        switch (w[0]) {
            case "chat":
                // Fired synchronously with async set to false, whereas a real server fires player
                // chat off the main thread.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(false, p, rest);
                if (call(chat)) {
                    return "cancelled";
                }
                String msg = String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage());
                StandinServer.broadcast(msg);
                return "sent";
            case "hold":
                inv.setHeldItemSlot(i(w[1]));
                return "holding " + w[1] + " " + inv.getItemInHand();
            case "use":
                ItemStack hand = inv.getItem(inv.getHeldItemSlot());
                return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand, null)) ? "cancelled" : "used " + (hand == null ? "AIR" : hand.getType());
            case "click":
                return click(p, i(w[1]), w.length > 2 && w[2].equals("shift"));
            case "close":
                if (p.openView == null) {
                    return "nothing open";
                }
                p.closeInventory();
                return "closed";
            case "rename":
                if (p.openView == null || p.openView.getTopInventory().getType() != InventoryType.ANVIL) {
                    return "no anvil open";
                }
                Inventory anvil = p.openView.getTopInventory();
                ItemStack out = anvil.getItem(0) == null ? null : anvil.getItem(0).clone();
                if (out != null) {
                    ItemMeta meta = out.getItemMeta();
                    meta.setDisplayName(rest);
                    out.setItemMeta(meta);
                }
                anvil.setItem(2, out);
                return "renamed " + rest;
            case "move":
                return move(p, w);
            case "break":
                Block broken = block(p, w, 1);
                if (call(new BlockBreakEvent(broken, p))) {
                    return "cancelled";
                }
                // The block just becomes air and drops nothing, unlike a survival break on a real
                // server.
                broken.setType(Material.AIR);
                return "broke " + broken;
            case "place":
                Material m = Material.valueOf(w[1].toUpperCase());
                Block placed = block(p, w, 2);
                Material old = placed.getType();
                placed.setType(m);
                if (call(new BlockPlaceEvent(placed, p))) {
                    placed.setType(old);
                    return "cancelled";
                }
                return "placed " + m + " " + placed;
            case "hit":
                return hit(p, w);
            case "interact":
                Entity target = w[1].equals("frame") ? new ItemFrame(p.getLocation()) : new Villager(p.getLocation());
                return call(new PlayerInteractEntityEvent(p, target)) ? "cancelled" : "interacted " + w[1];
            case "trample":
                Block soil = block(p, w, 1);
                if (call(new PlayerInteractEvent(p, Action.PHYSICAL, null, soil))) {
                    return "cancelled";
                }
                if (soil.getType() == Material.SOIL) {
                    soil.setType(Material.DIRT);
                }
                return "trampled " + soil;
            case "drop":
                ItemStack held = inv.getItem(inv.getHeldItemSlot());
                if (held == null) {
                    return "nothing held";
                }
                Item drop = p.getWorld().dropItem(p.getLocation(), held);
                if (call(new PlayerDropItemEvent(p, drop))) {
                    drop.remove();
                    return "cancelled";
                }
                inv.clear(inv.getHeldItemSlot());
                return "dropped " + held;
            case "pickup":
                return pickup(p);
            case "craft":
                Inventory grid = Bukkit.createInventory(p, InventoryType.CRAFTING);
                // Always gives four sticks, whatever the grid holds, whereas a real grid yields
                // the result of the matching recipe.
                grid.setItem(0, new ItemStack(Material.STICK, 4));
                if (call(new CraftItemEvent(new InventoryView(grid, inv, p), 0, false))) {
                    return "cancelled";
                }
                inv.addItem(grid.getItem(0));
                return "crafted " + grid.getItem(0);
            case "sleep":
                Block bed = block(p, w, 1);
                return call(new PlayerBedEnterEvent(p, bed)) ? "cancelled" : "sleeping in " + bed;
            case "hunger":
                FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
                if (call(food)) {
                    return "cancelled";
                }
                p.setFoodLevel(food.getFoodLevel());
                return "food " + p.getFoodLevel();
            case "respawn":
                return p.respawn() ? "respawned at " + p.getLocation() : "not dead";
            default:
                return "unknown action " + w[0];
        }
    }

    private static String click(CraftPlayer p, int raw, boolean shift) {
        InventoryView v = p.getOpenInventory();
        InventoryClickEvent e = new InventoryClickEvent(v, raw, shift);
        if (call(e)) {
            return "cancelled";
        }
        ItemStack it = e.getCurrentItem();
        Inventory clicked = e.getClickedInventory();
        if (shift && it != null && v.getTopInventory() != v.getBottomInventory()) {
            Inventory other = clicked == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory();
            HashMap<Integer, ItemStack> left = other.addItem(it);
            clicked.setItem(e.getSlot(), left.get(0));
            return "moved " + it;
        }
        return "clicked " + raw + (it == null ? "" : " " + it);
    }

    private static String move(CraftPlayer p, String[] w) {
        Location from = p.getLocation();
        if (w.length > 4) {
            Location to = new Location(StandinServer.world(w[4]), d(w[1]), d(w[2]), d(w[3]));
            p.teleport(to);
            return "teleported to " + to;
        }
        PlayerMoveEvent e = new PlayerMoveEvent(p, from, new Location(from.getWorld(), d(w[1]), d(w[2]), d(w[3]), from.getYaw(), from.getPitch()));
        if (call(e)) {
            return "cancelled";
        }
        p.teleport(e.getTo());
        return "moved to " + e.getTo();
    }

    private static String hit(CraftPlayer p, String[] w) {
        String kind = "";
        double damage = 4;
        for (int n = 2; n < w.length; n++) {
            if (w[n].equals("arrow") || w[n].equals("rod")) {
                kind = w[n];
            } else {
                damage = d(w[n]);
            }
        }
        Entity damager = kind.equals("arrow") ? new Arrow(p.getLocation(), p) : kind.equals("rod") ? new FishHook(p.getLocation(), p) : p;
        if (w[1].equals("villager")) {
            EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, new Villager(p.getLocation()), damage);
            return call(e) ? "cancelled" : "hit villager " + e.getDamage();
        }
        CraftPlayer t = StandinServer.findOnline(w[1]);
        if (t == null) {
            return w[1] + " is not online";
        }
        if (t.isDead()) {
            return w[1] + " is dead";
        }
        if (!t.hurt(damage, damager)) {
            return "cancelled";
        }
        return "hit " + w[1] + " health " + t.getHealth() + (t.isDead() ? " dead" : "");
    }

    private static String pickup(CraftPlayer p) {
        Map<String, ItemStack> got = new LinkedHashMap<>();
        boolean cancelled = false;
        for (Entity e : p.getWorld().getEntities()) {
            if (!(e instanceof Item) || e.getLocation().distance(p.getLocation()) > 2) {
                continue;
            }
            Item item = (Item) e;
            if (call(new PlayerPickupItemEvent(p, item, 0))) {
                cancelled = true;
                continue;
            }
            ItemStack stack = item.getItemStack();
            ItemStack left = p.getInventory().addItem(stack).get(0);
            if (left == null) {
                item.remove();
            } else {
                item.setItemStack(left);
            }
            add(got, stack, stack.getAmount() - (left == null ? 0 : left.getAmount()));
        }
        if (got.isEmpty()) {
            return cancelled ? "cancelled" : "nothing to pick up";
        }
        List<String> parts = new ArrayList<>();
        for (ItemStack it : got.values()) {
            parts.add(it.toString());
        }
        return "picked up " + String.join(", ", parts);
    }

    private static void add(Map<String, ItemStack> sums, ItemStack it, int amount) {
        if (amount > 0) {
            ItemStack sum = sums.computeIfAbsent(it.getType() + ":" + it.getDurability() + it.getItemMeta(), k -> {
                ItemStack c = it.clone();
                c.setAmount(0);
                return c;
            });
            sum.setAmount(sum.getAmount() + amount);
        }
    }

    private static void show(String name) {
        CraftPlayer p = StandinServer.known.get(name);
        if (p == null) {
            StandinServer.print("no player " + name);
            return;
        }
        Location l = p.getLocation();
        List<String> o = new ArrayList<>();
        o.add("name: " + p.getName());
        o.add("online: " + p.isOnline());
        o.add("world: " + l);
        o.add("gamemode: " + p.getGameMode());
        o.add("health: " + p.getHealth());
        o.add("food: " + p.getFoodLevel());
        o.add("dead: " + p.isDead());
        o.add("displayname: " + p.getDisplayName());
        o.add("listname: " + p.getPlayerListName());
        o.add("title: " + none(p.title));
        o.add("subtitle: " + none(p.subtitle));
        o.add("actionbar: " + none(p.actionbar));
        o.add("sound: " + none(p.sound));
        o.add("effect: " + none(p.effect));
        o.add("sidebar: " + (p.sidebar == null ? "none" : p.objectives.get(p.sidebar)));
        if (p.sidebar != null) {
            TreeMap<Integer, List<String>> lines = new TreeMap<>();
            for (Map.Entry<String, Integer> s : p.scores.get(p.sidebar).entrySet()) {
                lines.computeIfAbsent(-s.getValue(), k -> new ArrayList<>()).add(s.getKey());
            }
            for (Map.Entry<Integer, List<String>> s : lines.entrySet()) {
                s.getValue().sort(null);
                for (String text : s.getValue()) {
                    o.add("  " + -s.getKey() + ": " + text);
                }
            }
        }
        for (String h : p.holograms) {
            o.add("hologram: " + h);
        }
        List<String> hidden = new ArrayList<>();
        for (Player h : p.hidden) {
            hidden.add(h.getName());
        }
        o.add("hidden: " + (hidden.isEmpty() ? "none" : String.join(", ", hidden)));
        o.add("inventory: " + (p.openView == null ? "none" : p.openView.getTitle()));
        if (p.openView != null) {
            slots(o, p.openView.getTopInventory().getContents(), "slot");
        }
        o.add("own inventory (held " + p.getInventory().getHeldItemSlot() + "):");
        slots(o, p.getInventory().getContents(), "slot");
        slots(o, p.getInventory().getArmorContents(), "armor");
        int near = o.size();
        Map<String, ItemStack> items = new LinkedHashMap<>();
        for (Entity e : p.getWorld().getEntities()) {
            if (e.getLocation().distance(l) <= 5) {
                if (e instanceof Item) {
                    ItemStack it = ((Item) e).getItemStack();
                    add(items, it, it.getAmount());
                } else if (e instanceof Firework) {
                    List<Object> colors = new ArrayList<>();
                    ((Firework) e).getFireworkMeta().getEffects().forEach(f -> colors.addAll(f.getColors()));
                    o.add("nearby: firework colors=" + colors);
                }
            }
        }
        for (ItemStack it : items.values()) {
            o.add("nearby: item " + it);
        }
        if (o.size() == near) {
            o.add("nearby: none");
        }
        o.add("border: " + p.getWorld().getWorldBorder().getCenter().getX() + " " + p.getWorld().getWorldBorder().getCenter().getZ() + " "
                + p.getWorld().getWorldBorder().getSize());
        for (String s : o) {
            StandinServer.print(s);
        }
    }

    private static void slots(List<String> o, ItemStack[] items, String label) {
        for (int n = 0; n < items.length; n++) {
            if (items[n] != null) {
                o.add("  " + label + " " + n + ": " + items[n]);
            }
        }
    }

    private static String none(String s) {
        return s == null ? "none" : s;
    }

    private static Block block(CraftPlayer p, String[] w, int at) {
        return p.getWorld().getBlockAt(i(w[at]), i(w[at + 1]), i(w[at + 2]));
    }

    private static int i(String s) {
        return (int) Math.floor(Double.parseDouble(s));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
