// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	void setContents(ItemStack[] items);

	/** Returns the items that found no room, by their index in the arguments. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
