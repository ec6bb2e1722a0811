// Stand-in for Vault's Economy; the stand-in server provides one that answers each player's balance.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);
}
