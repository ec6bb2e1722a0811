// Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** Null for AIR, an empty hand, as on a server. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new ItemMeta();
	}
}
