/*
 * Handles inventory clicks for a Bedwars game and dispatches on the clicked inventory's title. The
 * menus are a setup menu that records map positions, a shop, a map vote, a stats menu and a team
 * picker. Setup entries ask for a map name through an anvil prompt, whose callback stores the
 * player's position and registers the lowercased map name in the maps config. Shop category items
 * redraw the bottom row through fillLastLine. Goods are sold through buyItem, which counts
 * currency with getAmount, takes it with removeItems and then hands out the goods.
 */
package me.eder.bedwars.listener;

import java.io.IOException;
import java.util.ArrayList;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.InventoryManager;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.manager.VoteManager;
import me.eder.bedwars.utils.AnvilUtils;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.gameapi.manager.ItemAPI;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One listener instance serves all menus. The menu is chosen by comparing the exact title string,
 * colour codes included, so a title changed where the menu is built must be changed here too.
 * Items are also matched by exact display name. That is why the same names, such as the team wool
 * names, can appear in both the setup menu and the team menu: they are told apart only by the
 * title branch they fall into.
 */
public class InventoryClickListener implements Listener {

    /**
     * Holds players who opened the global stats page within the last 200 ticks. A player is added
     * when the page opens and removed by a delayed task. While a player is in the list, a click on
     * that entry only sends the wait message. The list belongs to this listener instance, and only
     * the stats branch and its task change it.
     */
    ArrayList<Player> cooldown = new ArrayList<>();

    /**
     * Bukkit calls this for each click in any open inventory. The lobby/restart lock runs first,
     * then at most one title branch. Inside the setup and shop branches, the clicked item's
     * display name selects the action.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The clicker is cast to Player. The null check below guards everything that follows.
        Player p = (Player) e.getWhoClicked();
        // A click outside the window gives a null clicked inventory. A click on an empty slot
        // gives a null item, and an unnamed item has a null display name. The exceptions these
        // raise are absorbed by the empty catch at the end of the method, so such clicks end
        // handling with no message and no further action.
        try {
            if (p != null) {
                // During LOBBY and RESTART, every click by a player not in creative mode is
                // cancelled, so items cannot be moved in any inventory, not just the menus. This
                // check does not return, and the title branches below still run afterwards.
                if (Main.getInstance().getGameState() == GameState.LOBBY || Main.getInstance().getGameState() == GameState.RESTART) {
                    if (p.getGameMode() != GameMode.CREATIVE) {
                        e.setCancelled(true);
                    }
                }
                // Setup menu. Every click is cancelled. The clicked item's name either records a
                // position, opens a map-name prompt, or redraws the bottom row with a sub-page of
                // further choices.
                if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §4Setup")) {
                    e.setCancelled(true);
                    // Lobby and changelog hologram points are saved at the player's own position.
                    // The builder "none" and the height 0 are not stored.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aLobby setzen")) {
                        new LocationUtils().addMap("lobby", "none", 0, p);
                        p.sendMessage(Main.getInstance().getPrefix() + "§aDu hast die Lobby erfolgreich gesetzt!");
                        p.closeInventory();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dChangelog setzen")) {
                        new LocationUtils().addMap("holo", "none", 0, p);
                        p.sendMessage(Main.getInstance().getPrefix() + "§aDu hast das Hologram erfolgreich gesetzt!");
                        p.closeInventory();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSpectator setzen")) {
                        // The spectator spawn needs a map name, which is asked for with an anvil
                        // prompt. Only a click on the OUTPUT slot confirms: it closes and destroys
                        // the prompt, stores the player's current position under "spectator.<typed
                        // name>" and registers the map. The team and spawner prompts below follow
                        // the same pattern with their own key prefix.
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // The key keeps the name exactly as typed, while the arena
                                    // list below uses the lowercased name. For example, typing
                                    // "Castle" saves the point under "spectator.Castle" and
                                    // registers the arena "castle".
                                    new LocationUtils().addMap("spectator." + event.getName(), "none", 0, p);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast den Spectatorspawn für die Map §c" + event.getName() + " §7gesetzt!");
                                    // A map name enters the arena list only once. After adding it,
                                    // the whole list is written to the "Maps" key and the maps
                                    // file is saved straight away. If saving fails, the stack
                                    // trace is printed and the new entry stays in the in-memory
                                    // list.
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // A click on an input slot neither closes nor destroys the
                                    // prompt, so the player can still change the name before
                                    // confirming with the output slot.
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        // An anvil only offers renaming when an item sits in its left input. A
                        // paper named "Mapname" is therefore placed there before the prompt opens,
                        // and the text the player types comes back to the handler as
                        // event.getName().
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§5Spawnpunkte setzen")) {
                        // The team list replaces the bottom row of the same setup inventory rather
                        // than opening a new one. fillLastLine has to run first because it covers
                        // slots 18 to 26; placing the wool before it would leave the wool
                        // overwritten by panes.
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        // Each wool data value is paired with a team name. Only the names are
                        // compared by the branches below, so a renamed item here needs the same
                        // name in its branch. The sign in slot 22 has no branch, so clicking it
                        // does nothing beyond the cancel.
                        inv.setItem(20, new ItemAPI().setMaterial(Material.WOOL).setSubID(4).setDisplayName("§eTeam Gelb").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.WOOL).setSubID(5).setDisplayName("§aTeam Grün").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.SIGN).setDisplayName("§6§l« Alle Teams »").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.WOOL).setSubID(11).setDisplayName("§9Team Blau").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.WOOL).setSubID(14).setDisplayName("§cTeam Rot").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eTeam Gelb")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // The yellow key prefix. Typing "Castle" stores
                                    // "yellow.Castle" and registers "castle" if it is new.
                                    new LocationUtils().addMap("yellow." + event.getName(), "none", 0, p);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast das Team §eGelb§7 für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aTeam Grün")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // Only the key prefix and the chat message differ from the
                                    // other team prompts.
                                    new LocationUtils().addMap("green." + event.getName(), "none", 0, p);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast das Team §aGrün§7 für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cTeam Rot")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // The prompt is destroyed only on an output click, so the
                                    // saved position is wherever the player stands when
                                    // confirming.
                                    new LocationUtils().addMap("red." + event.getName(), "none", 0, p);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast das Team §cRot§7 für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§9Team Blau")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // As with the other prompts, the map is registered here when
                                    // the blue spawn is the first point set for a new map name.
                                    new LocationUtils().addMap("blue." + event.getName(), "none", 0, p);
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast das Team §9Blau§7 für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cSpawner setzen")) {
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        // These three names must equal the branch names below ("§cBronze",
                        // "§7Eisen", "§6Gold") for their prompts to open.
                        inv.setItem(21, new ItemAPI().setMaterial(Material.CLAY_BRICK).setDisplayName("§cBronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.IRON_INGOT).setDisplayName("§7Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.GOLD_INGOT).setDisplayName("§6Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cBronze")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // Spawners are stored with addSpawner and the player's full
                                    // Location, not with addMap, under the key "bronze.<name>".
                                    // The iron and gold prompts below use "iron." and "gold." in
                                    // the same way.
                                    new LocationUtils().addSpawner("bronze." + event.getName(), p.getLocation());
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast den Bronzespawn für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§7Eisen")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // The iron prompt differs from the bronze one only in the key
                                    // prefix and the message.
                                    new LocationUtils().addSpawner("iron." + event.getName(), p.getLocation());
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast den Eisenspawn für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Gold")) {
                        AnvilUtils gui = new AnvilUtils(p, new AnvilUtils.AnvilClickEventHandler() {
                            @Override
                            public void onAnvilClick(AnvilUtils.AnvilClickEvent event) {
                                if (event.getSlot() == AnvilUtils.AnvilSlot.OUTPUT) {
                                    event.setWillClose(true);
                                    event.setWillDestroy(true);
                                    // The gold prompt differs from the bronze one only in the key
                                    // prefix and the message. It registers the map the same way.
                                    new LocationUtils().addSpawner("gold." + event.getName(), p.getLocation());
                                    p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast den Goldspawn für die Map §c" + event.getName() + " §7gesetzt!");
                                    if (!Main.getInstance().getArenas().contains(event.getName().toLowerCase())) {
                                        Main.getInstance().getArenas().add(event.getName().toLowerCase());
                                        Main.getInstance().getCfg_maps().set("Maps", Main.getInstance().getArenas());
                                        try {
                                            Main.getInstance().getCfg_maps().save(Main.getInstance().maps);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    event.setWillClose(false);
                                    event.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilUtils.AnvilSlot.INPUT_LEFT, new ItemAPI().setDisplayName("Mapname").setMaterial(Material.PAPER).build());
                        gui.open();
                    }
                } else if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §4Shop")) {
                    // Shop. The first chain below reacts to category items and only redraws the
                    // bottom row. The second chain is independent and sells the goods shown in
                    // that row. No category name equals a goods name, so at most one chain acts on
                    // a click.
                    e.setCancelled(true);
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eBlöcke")) {
                        // Each category click plays a sound, wipes the bottom row and then places
                        // that category's goods. The lore only shows the price. The charge itself
                        // comes from the buyItem arguments further down, so a price change has to
                        // be made in both places.
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        // The goods are placed inside the row that fillLastLine just covered, and
                        // any slot left unused keeps its filler pane. These are display items
                        // only; the item the player receives is built anew in the matching buyItem
                        // call.
                        inv.setItem(20, new ItemAPI().setMaterial(Material.STAINED_CLAY).setAmount(2).setDisplayName("§6Clayblöcke").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.ENDER_STONE).setDisplayName("§7Endstein").addLore(" §f§l× §c8 Bronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.IRON_BLOCK).setDisplayName("§7Eisenblock").addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.GLOWSTONE).setAmount(4).setDisplayName("§eGlowstone").addLore(" §f§l× §c15 Bronze").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.GLASS).setAmount(2).setDisplayName("§7Glass").addLore(" §f§l× §c4 Bronze").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bRüstung")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(19, new ItemAPI().setMaterial(Material.LEATHER_HELMET).setDisplayName("§bLederhelm").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(20, new ItemAPI().setMaterial(Material.LEATHER_CHESTPLATE).setDisplayName("§bLederbrust").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.LEATHER_LEGGINGS).setDisplayName("§bLederhose").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.LEATHER_BOOTS).setDisplayName("§bLederschuhe").addLore(" §f§l× §c1 Bronze").build());
                        // The chestplate display items carry the same enchantments as the
                        // chestplates buyItem hands out. Only the protection level and the iron
                        // price differ between levels.
                        inv.setItem(23, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1).addEnchantment(Enchantment.DURABILITY, 1).setDisplayName("§bEisenbrust Lvl 1").addLore(" §f§l× §71 Eisen").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2).addEnchantment(Enchantment.DURABILITY, 1).setDisplayName("§bEisenbrust Lvl 2").addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(25, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3).addEnchantment(Enchantment.DURABILITY, 1).setDisplayName("§bEisenbrust Lvl 3").addLore(" §f§l× §77 Eisen").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aSpitzhacken")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(21, new ItemAPI().setMaterial(Material.WOOD_PICKAXE).setDisplayName("§bHolz-Picke").addLore(" §f§l× §c4 Bronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.STONE_PICKAXE).setDisplayName("§bStein-Picke").addLore(" §f§l× §72 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.IRON_PICKAXE).setDisplayName("§bEisen-Picke").addLore(" §f§l× §61 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cSchwerter")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        // The knockback stick shows the same name and enchantment that its buyItem
                        // call gives. Slot 21 stays a filler pane.
                        inv.setItem(20, new ItemAPI().setMaterial(Material.STICK).setDisplayName("§bKnüppel").addEnchantment(Enchantment.KNOCKBACK, 1).addLore(" §f§l× §c8 Bronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.STONE_SWORD).setDisplayName("§bSchwert Lvl 1").addEnchantment(Enchantment.DAMAGE_ALL, 1).addEnchantment(Enchantment.DURABILITY, 1).addLore(" §f§l× §71 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.STONE_SWORD).setDisplayName("§bSchwert Lvl 2").addEnchantment(Enchantment.DAMAGE_ALL, 2).addEnchantment(Enchantment.DURABILITY, 1).addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.IRON_SWORD).setDisplayName("§bSchwert Lvl 3").addEnchantment(Enchantment.DAMAGE_ALL, 2).addEnchantment(Enchantment.DURABILITY, 1).addEnchantment(Enchantment.KNOCKBACK, 1).addLore(" §f§l× §65 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dBögen")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(20, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 1").addEnchantment(Enchantment.ARROW_INFINITE, 1).addLore(" §f§l× §63 Gold").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 2").addEnchantment(Enchantment.ARROW_INFINITE, 1).addEnchantment(Enchantment.ARROW_DAMAGE, 1).addLore(" §f§l× §67 Gold").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 3").addEnchantment(Enchantment.ARROW_INFINITE, 1).addEnchantment(Enchantment.ARROW_DAMAGE, 1).addEnchantment(Enchantment.ARROW_KNOCKBACK, 1).addLore(" §f§l× §613 Gold").build());
                        // The arrow item sells one arrow per unit. Because arrows stack to 64, a
                        // shift click with 10 gold buys 10 arrows for 10 gold.
                        inv.setItem(24, new ItemAPI().setMaterial(Material.ARROW).setDisplayName("§bPfeile").addLore(" §f§l× §61 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bNahrung")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(20, new ItemAPI().setMaterial(Material.APPLE).setDisplayName("§bApfel").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.COOKED_BEEF).setDisplayName("§bFleisch").addLore(" §f§l× §c2 Bronze").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.CAKE).setDisplayName("§bKuchen").addLore(" §f§l× §71 Eisen").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.GOLDEN_APPLE).setDisplayName("§6Gold Apfel").addLore(" §f§l× §62 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§5Kisten")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(22, new ItemAPI().setMaterial(Material.CHEST).setDisplayName("§dKiste").addLore(" §f§l× §71 Eisen").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Tränke")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        // The potion data values here must equal the ones in the buyItem calls
                        // below, because the display item and the sold item are built separately.
                        inv.setItem(20, new ItemAPI().setMaterial(Material.POTION).setSubID(16341).setDisplayName("§dHeilung Lvl 1").addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.POTION).setSubID(16373).setDisplayName("§dHeilung Lvl 2").addLore(" §f§l× §75 Eisen").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.POTION).setSubID(16274).setDisplayName("§dSchnelligkeit").addLore(" §f§l× §77 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.POTION).setSubID(8235).setDisplayName("§dSprungkraft").addLore(" §f§l× §716 Eisen").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.POTION).setSubID(16281).setDisplayName("§dStärke").addLore(" §f§l× §67 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dSpezial")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(20, new ItemAPI().setMaterial(Material.LADDER).setDisplayName("§bLeiter").addLore(" §f§l× §c1 Bronze").build());
                        inv.setItem(21, new ItemAPI().setMaterial(Material.WEB).setDisplayName("§bSpinnenweben").addLore(" §f§l× §c16 Bronze").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.SULPHUR).setDisplayName("§bSpawnpowder").addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.FISHING_ROD).setDisplayName("§bAngels").addLore(" §f§l× §75 Eisen").build());
                        inv.setItem(24, new ItemAPI().setMaterial(Material.ENDER_PEARL).setDisplayName("§5Enderperle").addLore(" §f§l× §613 Gold").build());
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§fFeatures")) {
                        p.playSound(p.getLocation(), Sound.DIG_WOOD, 10, 10);
                        Inventory inv = e.getClickedInventory();
                        fillLastLine(inv);
                        inv.setItem(21, new ItemAPI().setMaterial(Material.BLAZE_ROD).setDisplayName("§6§lBridge").addLore(" §f§l× §73 Eisen").build());
                        inv.setItem(22, new ItemAPI().setMaterial(Material.STICK).setDisplayName("§6§lTower").addLore(" §f§l× §75 Eisen").build());
                        inv.setItem(23, new ItemAPI().setMaterial(Material.REDSTONE_TORCH_ON).setDisplayName("§c§lAngstkammer").addLore(" §f§l× §63 Gold").build());
                    }
                    // Goods chain. Each branch builds the item to give, without the price lore,
                    // and passes the currency material and unit price to buyItem. Clicks on filler
                    // panes or category items match no branch and sell nothing.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Clayblöcke")) {
                        // Stained clay and leather armour are built in the buyer's team colour,
                        // and the team is looked up again for each branch test. A player who is in
                        // none of the four teams tested here gets nothing and sees no message.
                        if (new TeamManager(p).getTeam() == Teams.BLAU) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.STAINED_CLAY).setAmount(2).setSubID(11).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.ROT) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.STAINED_CLAY).setAmount(2).setSubID(14).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GRÜN) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.STAINED_CLAY).setAmount(2).setSubID(5).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GELB) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.STAINED_CLAY).setAmount(2).setSubID(4).build(), Material.CLAY_BRICK, 1);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§7Endstein")) {
                        // Ender stone costs 8 bronze per unit. With 17 bronze, a shift click buys
                        // 2 units and leaves 1 bronze.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.ENDER_STONE).build(), Material.CLAY_BRICK, 8);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§7Eisenblock")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_BLOCK).build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eGlowstone")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.GLOWSTONE).setAmount(4).build(), Material.CLAY_BRICK, 15);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§7Glass")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.GLASS).setAmount(2).build(), Material.CLAY_BRICK, 4);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bLederhelm")) {
                        if (new TeamManager(p).getTeam() == Teams.BLAU) {
                            // Leather pieces are dyed with the team's Color in the same four-way
                            // team test as the clay above.
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_HELMET).setLeatherColor(Color.BLUE).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.ROT) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_HELMET).setLeatherColor(Color.RED).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GRÜN) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_HELMET).setLeatherColor(Color.GREEN).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GELB) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_HELMET).setLeatherColor(Color.YELLOW).build(), Material.CLAY_BRICK, 1);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bLederbrust")) {
                        if (new TeamManager(p).getTeam() == Teams.BLAU) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_CHESTPLATE).setLeatherColor(Color.BLUE).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.ROT) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_CHESTPLATE).setLeatherColor(Color.RED).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GRÜN) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_CHESTPLATE).setLeatherColor(Color.GREEN).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GELB) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_CHESTPLATE).setLeatherColor(Color.YELLOW).build(), Material.CLAY_BRICK, 1);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bLederhose")) {
                        if (new TeamManager(p).getTeam() == Teams.BLAU) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_LEGGINGS).setLeatherColor(Color.BLUE).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.ROT) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_LEGGINGS).setLeatherColor(Color.RED).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GRÜN) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_LEGGINGS).setLeatherColor(Color.GREEN).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GELB) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_LEGGINGS).setLeatherColor(Color.YELLOW).build(), Material.CLAY_BRICK, 1);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bLederschuhe")) {
                        if (new TeamManager(p).getTeam() == Teams.BLAU) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_BOOTS).setLeatherColor(Color.BLUE).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.ROT) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_BOOTS).setLeatherColor(Color.RED).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GRÜN) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_BOOTS).setLeatherColor(Color.GREEN).build(), Material.CLAY_BRICK, 1);
                        } else if (new TeamManager(p).getTeam() == Teams.GELB) {
                            buyItem(e, p, new ItemAPI().setMaterial(Material.LEATHER_BOOTS).setLeatherColor(Color.YELLOW).build(), Material.CLAY_BRICK, 1);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bEisenbrust Lvl 1")) {
                        // The chestplate levels cost 1, 3 and 7 iron for protection 1, 2 and 3.
                        // Each also carries unbreaking 1.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1).addEnchantment(Enchantment.DURABILITY, 1).build(), Material.IRON_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bEisenbrust Lvl 2")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2).addEnchantment(Enchantment.DURABILITY, 1).build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bEisenbrust Lvl 3")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_CHESTPLATE).addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3).addEnchantment(Enchantment.DURABILITY, 1).build(), Material.IRON_INGOT, 7);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bHolz-Picke")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.WOOD_PICKAXE).build(), Material.CLAY_BRICK, 4);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bStein-Picke")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.STONE_PICKAXE).build(), Material.IRON_INGOT, 2);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bEisen-Picke")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_PICKAXE).build(), Material.GOLD_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bKnüppel")) {
                        // Goods that are given a display name here keep that name in the player's
                        // inventory. The others are handed out unnamed.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.STICK).setDisplayName("§bKnüppel").addEnchantment(Enchantment.KNOCKBACK, 1).build(), Material.CLAY_BRICK, 8);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bSchwert Lvl 1")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.STONE_SWORD).addEnchantment(Enchantment.DAMAGE_ALL, 1).addEnchantment(Enchantment.DURABILITY, 1).build(), Material.IRON_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bSchwert Lvl 2")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.STONE_SWORD).addEnchantment(Enchantment.DAMAGE_ALL, 2).addEnchantment(Enchantment.DURABILITY, 1).build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bSchwert Lvl 3")) {
                        // The level 3 sword is paid in gold and adds knockback. Its sharpness
                        // level is the same as level 2.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.IRON_SWORD).addEnchantment(Enchantment.DAMAGE_ALL, 2).addEnchantment(Enchantment.DURABILITY, 1).addEnchantment(Enchantment.KNOCKBACK, 1).build(), Material.GOLD_INGOT, 5);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bBögen Lvl 1")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 1").addEnchantment(Enchantment.ARROW_INFINITE, 1).build(), Material.GOLD_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bBögen Lvl 2")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 2").addEnchantment(Enchantment.ARROW_INFINITE, 1).addEnchantment(Enchantment.ARROW_DAMAGE, 1).build(), Material.GOLD_INGOT, 7);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bBögen Lvl 3")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.BOW).setDisplayName("§bBögen Lvl 3").addEnchantment(Enchantment.ARROW_INFINITE, 1).addEnchantment(Enchantment.ARROW_DAMAGE, 1).addEnchantment(Enchantment.ARROW_KNOCKBACK, 1).build(), Material.GOLD_INGOT, 13);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bPfeile")) {
                        // A chestplate has a max stack size of 1, so a shift click on it buys one.
                        // Arrows can stack, so a shift click on them buys as many as the player's
                        // gold covers, up to 64.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.ARROW).build(), Material.GOLD_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bApfel")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.APPLE).build(), Material.CLAY_BRICK, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bFleisch")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.COOKED_BEEF).build(), Material.CLAY_BRICK, 2);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bKuchen")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.CAKE).build(), Material.IRON_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Gold Apfel")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.GOLDEN_APPLE).build(), Material.GOLD_INGOT, 2);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dKiste")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.CHEST).build(), Material.IRON_INGOT, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dHeilung Lvl 1")) {
                        // Each potion is rebuilt with the same data value and name as its display
                        // item, so the potion the player receives is named like the one shown in
                        // the shop.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.POTION).setSubID(16341).setDisplayName("§dHeilung Lvl 1").build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dHeilung Lvl 2")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.POTION).setSubID(16373).setDisplayName("§dHeilung Lvl 2").build(), Material.IRON_INGOT, 5);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dSchnelligkeit")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.POTION).setSubID(16274).setDisplayName("§dSchnelligkeit").build(), Material.IRON_INGOT, 7);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dSprungkraft")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.POTION).setSubID(8235).setDisplayName("§dSprungkraft").build(), Material.IRON_INGOT, 16);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§dStärke")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.POTION).setSubID(16281).setDisplayName("§dStärke").build(), Material.GOLD_INGOT, 7);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bLeiter")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.LADDER).build(), Material.CLAY_BRICK, 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bSpinnenweben")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.WEB).build(), Material.CLAY_BRICK, 16);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bSpawnpowder")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.SULPHUR).setDisplayName("§bSpawnpowder").build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bAngels")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.FISHING_ROD).build(), Material.IRON_INGOT, 5);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§5Enderperle")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.ENDER_PEARL).setDisplayName("§5Enderperle").build(), Material.GOLD_INGOT, 13);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§lBridge")) {
                        // Bridge, Tower and Angstkammer are handed out with their shop names, so
                        // the player's copy carries the same display name as the shop item.
                        buyItem(e, p, new ItemAPI().setMaterial(Material.BLAZE_ROD).setDisplayName("§6§lBridge").build(), Material.IRON_INGOT, 3);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§lTower")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.STICK).setDisplayName("§6§lTower").build(), Material.IRON_INGOT, 5);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lAngstkammer")) {
                        buyItem(e, p, new ItemAPI().setMaterial(Material.REDSTONE_TORCH_ON).setDisplayName("§c§lAngstkammer").build(), Material.GOLD_INGOT, 3);
                    }
                } else if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §aVoting")) {
                    // Vote menu. Every arena in the list is compared with the clicked item, and
                    // the loop does not stop at the first match.
                    e.setCancelled(true);
                    for (String name : Main.getInstance().getArenas()) {
                        // The display name without its colour codes must be the upper-cased arena
                        // name after "× ", so "map" does not match "map2". Arena names are held
                        // in lowercase, and the vote is cast with the lowercase name.
                        if (e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§.", "").equals("× " + name.toUpperCase())) {
                            new VoteManager(p, name.toLowerCase()).addVote();
                        }
                    }
                } else if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §6Stats")) {
                    // Stats menu. Only the "§6Globale Stats" entry does anything; other clicks are
                    // just cancelled.
                    e.setCancelled(true);
                    // Opening the global stats page is limited to once per 200 ticks per player.
                    // At Bukkit's nominal 20 ticks per second, that is the 10 seconds stated in
                    // the message.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Globale Stats")) {
                        if (!cooldown.contains(p)) {
                            new InventoryManager(p).openStatsGlobal();
                            cooldown.add(p);
                            // The delayed task runs once on the main thread after 200 ticks and
                            // removes the player, which ends the cooldown. The player is added
                            // before the task is scheduled, so a second click inside that window
                            // only gets the wait message.
                            new BukkitRunnable() {

                                @Override
                                public void run() {
                                    cooldown.remove(p);
                                }
                            }.runTaskLater(Main.getInstance(), 200);
                        } else {
                            p.sendMessage(Main.getInstance().getPrefix() + "§cBitte warte §610 Sekunden§c, um Serverresourcen zu sparen!");
                        }
                    }
                } else if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §6Global")) {
                    // The global stats page is view-only: clicks are cancelled and nothing else
                    // happens.
                    e.setCancelled(true);
                } else if (e.getClickedInventory().getName().equals("§4Bed§fwars §8- §eTeams")) {
                    // Team picker. A click on a team item either moves the player into that team
                    // or reports it as full, and both outcomes close the menu.
                    e.setCancelled(true);
                    // The team size limit comes from the size of Main's player list: up to 4
                    // players allows 1 per team, 5 to 8 allows 2, 9 to 12 allows 3, and 13 to 16
                    // allows 4. With 7 players and 2 already in yellow, the test 2 < 2 fails and
                    // the team is reported full. Above 16 players no range matches and the click
                    // does nothing.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eTeam Gelb")) {
                        if (Main.getInstance().getPlayer().size() <= 4) {
                            if (new TeamManager(Teams.GELB).teamSize() < 1) {
                                // The player is first taken out of any current team and then added
                                // to the new one. Main.setPrefix(p) runs after setTeam, so it sees
                                // the new team already set.
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §eGelb§7!");
                                new TeamManager(p, Teams.GELB).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                // A full team leaves the player's team unchanged. The menu is
                                // still closed.
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 5 && Main.getInstance().getPlayer().size() <= 8) {
                            if (new TeamManager(Teams.GELB).teamSize() < 2) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §eGelb§7!");
                                new TeamManager(p, Teams.GELB).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 9 && Main.getInstance().getPlayer().size() <= 12) {
                            if (new TeamManager(Teams.GELB).teamSize() < 3) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §eGelb§7!");
                                new TeamManager(p, Teams.GELB).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 13 && Main.getInstance().getPlayer().size() <= 16) {
                            if (new TeamManager(Teams.GELB).teamSize() < 4) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §eGelb§7!");
                                new TeamManager(p, Teams.GELB).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist voll!");
                                p.closeInventory();
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cTeam Rot")) {
                        // Red uses the same size ranges and steps as yellow, checked against the
                        // size of the ROT team.
                        if (Main.getInstance().getPlayer().size() <= 4) {
                            if (new TeamManager(Teams.ROT).teamSize() < 1) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §cRot§7!");
                                new TeamManager(p, Teams.ROT).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 5 && Main.getInstance().getPlayer().size() <= 8) {
                            if (new TeamManager(Teams.ROT).teamSize() < 2) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §cRot§7!");
                                new TeamManager(p, Teams.ROT).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 9 && Main.getInstance().getPlayer().size() <= 12) {
                            if (new TeamManager(Teams.ROT).teamSize() < 3) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §cRot§7!");
                                new TeamManager(p, Teams.ROT).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 13 && Main.getInstance().getPlayer().size() <= 16) {
                            if (new TeamManager(Teams.ROT).teamSize() < 4) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §cRot§7!");
                                new TeamManager(p, Teams.ROT).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist voll!");
                                p.closeInventory();
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§9Team Blau")) {
                        // Blue uses the same size ranges and steps as yellow, checked against the
                        // size of the BLAU team.
                        if (Main.getInstance().getPlayer().size() <= 4) {
                            if (new TeamManager(Teams.BLAU).teamSize() < 1) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §9Blau§7!");
                                new TeamManager(p, Teams.BLAU).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 5 && Main.getInstance().getPlayer().size() <= 8) {
                            if (new TeamManager(Teams.BLAU).teamSize() < 2) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §9Blau§7!");
                                new TeamManager(p, Teams.BLAU).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 9 && Main.getInstance().getPlayer().size() <= 12) {
                            if (new TeamManager(Teams.BLAU).teamSize() < 3) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §9Blau§7!");
                                new TeamManager(p, Teams.BLAU).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 13 && Main.getInstance().getPlayer().size() <= 16) {
                            if (new TeamManager(Teams.BLAU).teamSize() < 4) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §9Blau§7!");
                                new TeamManager(p, Teams.BLAU).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist voll!");
                                p.closeInventory();
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aTeam Grün")) {
                        // Green uses the same size ranges and steps as yellow, checked against the
                        // size of the GRÜN team.
                        if (Main.getInstance().getPlayer().size() <= 4) {
                            if (new TeamManager(Teams.GRÜN).teamSize() < 1) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §aGrün§7!");
                                new TeamManager(p, Teams.GRÜN).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 5 && Main.getInstance().getPlayer().size() <= 8) {
                            if (new TeamManager(Teams.GRÜN).teamSize() < 2) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §aGrün§7!");
                                new TeamManager(p, Teams.GRÜN).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 9 && Main.getInstance().getPlayer().size() <= 12) {
                            if (new TeamManager(Teams.GRÜN).teamSize() < 3) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §aGrün§7!");
                                new TeamManager(p, Teams.GRÜN).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist voll!");
                                p.closeInventory();
                            }
                        } else if (Main.getInstance().getPlayer().size() >= 13 && Main.getInstance().getPlayer().size() <= 16) {
                            if (new TeamManager(Teams.GRÜN).teamSize() < 4) {
                                new TeamManager(p).removeTeam();
                                p.sendMessage(Main.getInstance().getPrefix() + "§7Du bist nun in Team §aGrün§7!");
                                new TeamManager(p, Teams.GRÜN).setTeam();
                                Main.getInstance().setPrefix(p);
                                p.closeInventory();
                            } else {
                                p.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist voll!");
                                p.closeInventory();
                            }
                        }
                    }
                }
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Covers slots 18 to 26, the third row of nine, with panes of data value 8 named "§5". That
     * name is a colour code with no text, so it shows empty. It is called before each category or
     * sub-page is drawn so that the previous page's items do not stay behind. The inventory must
     * have at least 27 slots.
     */
    public void fillLastLine(Inventory inv) {
        inv.setItem(18, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(19, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(20, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(21, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(22, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(23, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(24, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(25, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
        inv.setItem(26, new ItemAPI().setDisplayName("§5").setMaterial(Material.STAINED_GLASS_PANE).setSubID(8).build());
    }

    /**
     * Sells itemStack for amount pieces of currency per unit. A normal click buys one unit. A
     * shift click buys up to the max stack size of the clicked shop item, limited by how many
     * units the player can afford. Payment for all units is taken before any goods are handed out,
     * followed by a sound and an effect.
     */
    public void buyItem(InventoryClickEvent e, Player p, ItemStack itemStack, Material currency, int amount) {
        // Inventory.contains with an amount checks the total across all matching stacks. For
        // example, 3 iron split over two stacks passes a price of 3. If the check fails, the
        // player gets the not-enough-materials message and a bass note.
        if (p.getInventory().contains(currency, amount)) {
            int buythings = 1;
            // For a shift click, the cap is the max stack size of the clicked display item: 64 for
            // clay, 16 for ender pearls and 1 for a chestplate.
            if (e.isShiftClick()) {
                buythings = e.getCurrentItem().getMaxStackSize();
            }
            if (currency != null) {
                int itemAmount = getAmount(p, currency);
                if (itemAmount >= amount) {
                    // Integer division gives the number of whole units the player can pay for. For
                    // example, 20 bronze at 8 each gives 2, and the 4 left over stay with the
                    // player. The cap then applies, so a plain click still buys only one unit.
                    int canBuy = itemAmount / amount;

                    if (canBuy > buythings) {
                        canBuy = buythings;
                    }

                    // Payment for all units is removed in one call. For example, 2 units at 8
                    // bronze each remove 16 bronze.
                    removeItems(p.getInventory(), currency, amount * canBuy);

                    // The same goods stack is added once per purchase. With 2 purchases of 4
                    // glowstone, 8 glowstone are added in total. What no longer fits is dropped at
                    // the player's feet.
                    for (int c = 0; c < canBuy; c++) {
                        for (ItemStack rest : p.getInventory().addItem(itemStack).values()) {
                            p.getWorld().dropItem(p.getLocation(), rest);
                        }
                    }
                    // updateInventory resends the player's inventory to the client after the
                    // direct changes above. PlayerManager then plays the purchase sound and
                    // effect.
                    p.updateInventory();
                    new PlayerManager(p).playSound(Sound.CHICKEN_EGG_POP);
                    new PlayerManager(p).playEffect(Effect.ENDER_SIGNAL, 3);
                }
            }
        } else {
            p.sendMessage(Main.getInstance().getPrefix() + "§cLeider hast du nicht genügend Materialien!");
            p.playSound(p.getLocation(), Sound.NOTE_BASS, 10, 10);
        }
    }

    /**
     * Removes amount items of the given type, going slot by slot from slot 0 and carrying any
     * shortfall on to later stacks. For example, with stacks of 5 and 10 and an amount of 8, the
     * first stack gives 5 and is cleared, leaving 3 owed, and the second stack is cut to 7.
     */
    public void removeItems(Inventory inventory, Material type, int amount) {
        // A zero or negative amount leaves the inventory untouched.
        if (amount <= 0) return;
        int size = inventory.getSize();
        for (int slot = 0; slot < size; slot++) {
            ItemStack is = inventory.getItem(slot);
            if (is == null) continue;
            if (type == is.getType()) {
                if (is.hasItemMeta()) {
                    if (is.getItemMeta().getDisplayName() != null) {
                        // A positive newAmount means this stack covers the rest, so it is reduced
                        // and the loop ends.
                        int newAmount = is.getAmount() - amount;
                        if (newAmount > 0) {
                            is.setAmount(newAmount);
                            break;
                        } else {
                            inventory.clear(slot);
                            // Otherwise the stack is cleared and its shortfall, -newAmount,
                            // becomes the amount still owed. A stack that exactly covers the rest
                            // gives 0 here, and the loop stops.
                            amount = -newAmount;
                            if (amount == 0) break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the player's items of material m by adding up the amounts of all non-null matching
     * stacks. For example, stacks of 12 and 5 bronze give 17. buyItem uses this count to work out
     * how many units the player can pay for.
     */
    private static int getAmount(Player p, Material m) {
        int c = 0;

        for (ItemStack i : p.getInventory()) {
            if (i != null) {
                if (i.getType() == m) {
                    c += i.getAmount();
                }
            }
        }
        return c;
    }
}
