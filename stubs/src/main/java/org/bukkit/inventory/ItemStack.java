// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private String owner;

	public ItemStack(Material type) {
		this.type = type;
	}

	/** A copy of the item's data; only a head has any (its owner). */
	public ItemMeta getItemMeta() {
		if (type != Material.PLAYER_HEAD) {
			return new ItemMeta() {
			};
		}
		String[] held = {owner};
		return new SkullMeta() {
			@Override
			public String getOwner() {
				return held[0];
			}

			@Override
			public boolean setOwner(String name) {
				held[0] = name;
				return true;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		owner = meta instanceof SkullMeta ? ((SkullMeta) meta).getOwner() : null;
		return true;
	}

	@Override
	public String toString() {
		return owner == null ? type.toString() : type + "(" + owner + ")";
	}
}
