// Stand-in for the maker's GameAPI plug-in (not served by any registry): builds the item stacks of
// the menus and the hotbar. Written from its callers in the BedWars plug-in.
package me.eder.gameapi.manager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class ItemAPI {

	private Material material = Material.STONE;
	private int amount = 1;
	private short subID = 0;
	private String displayName;
	private List<String> lore = new ArrayList<String>();
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private Color leatherColor;
	private String owner;
	private String texture;

	public ItemAPI setMaterial(Material material) {
		this.material = material;
		return this;
	}

	public ItemAPI setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	public ItemAPI setSubID(int subID) {
		this.subID = (short) subID;
		return this;
	}

	public ItemAPI setAmount(int amount) {
		this.amount = amount;
		return this;
	}

	public ItemAPI addLore(String line) {
		lore.add(line);
		return this;
	}

	public ItemAPI addLore(List<String> lines) {
		lore.addAll(lines);
		return this;
	}

	public ItemAPI addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
		return this;
	}

	public ItemAPI setLeatherColor(Color color) {
		this.leatherColor = color;
		return this;
	}

	/** A player head that carries the given texture value as it is. */
	public ItemAPI setIDHead(String texture) {
		this.material = Material.SKULL_ITEM;
		this.subID = 3;
		this.texture = texture;
		return this;
	}

	public ItemAPI setOwner(String owner) {
		this.owner = owner;
		return this;
	}

	public ItemStack build() {
		ItemStack item = new ItemStack(material, amount, subID);
		ItemMeta meta = item.getItemMeta();
		if (displayName != null) {
			meta.setDisplayName(displayName);
		}
		if (!lore.isEmpty()) {
			meta.setLore(lore);
		}
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			meta.addEnchant(entry.getKey(), entry.getValue(), true);
		}
		if (leatherColor != null && meta instanceof LeatherArmorMeta) {
			((LeatherArmorMeta) meta).setColor(leatherColor);
		}
		if (meta instanceof SkullMeta) {
			if (owner != null) {
				((SkullMeta) meta).setOwner(owner);
			}
			if (texture != null) {
				GameProfile profile = new GameProfile(UUID.randomUUID(), null);
				profile.getProperties().put("textures", new Property("textures", texture));
				try {
					Field field = meta.getClass().getDeclaredField("profile");
					field.setAccessible(true);
					field.set(meta, profile);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
		item.setItemMeta(meta);
		return item;
	}

}
