// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

	void setArmorContents(ItemStack[] items);
}
