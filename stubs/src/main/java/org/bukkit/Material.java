// Stand-in for the Bukkit API's Material, with just the constants used.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_SWORD
}
