// Stand-in for the Bukkit API's ItemMeta: the plug-in only checks that there is one.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
