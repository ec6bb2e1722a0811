// Stand-in for Vault's Permission; the stand-in server provides one that answers each player's group.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public interface Permission {
	String getPrimaryGroup(Player player);
}
