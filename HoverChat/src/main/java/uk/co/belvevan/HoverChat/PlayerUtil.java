/*
 * Wraps one Bukkit player and turns its state into display strings for chat tooltips: gamemode,
 * primary permission group, held item name, economy balance, health and food. Rank and balance are
 * read through the plugin instance's permission and economy hooks, so those must exist before
 * either is called.
 */
package uk.co.belvevan.HoverChat;

import java.math.BigInteger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerUtil {
	private Player player;
	
	public PlayerUtil(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }
    
    public String getGamemodeName() {
        return this.player.getGameMode().name();
    }
    
    public String getPlayerRank() {
		return HoverChat.getInstance().permission.getPrimaryGroup(player);
	}
    
    public String getItemInHand() {
    	// Returned unchanged when the stack or its meta is null or any exception occurs; otherwise
    	// the material name is rebuilt, e.g. DIAMOND_SWORD becomes "diamond sword" before
    	// ConvertStringTitleCase.
    	String item = "[NO ITEM IN HAND]";
    	try {
			ItemStack itm = this.player.getInventory().getItemInMainHand();
	
			if (itm != null) {
				ItemMeta chk = itm.getItemMeta();
	
				if (chk != null) {
					String itemName = itm.getType().name().replace("_", " ").toLowerCase();
	
					itemName = HoverChat.ConvertStringTitleCase(itemName);
					item = itemName;
				}
			}
		} catch (Exception e) {
		}

		return item;
	}
    
	public double getPlayerEco() {
		double PB = HoverChat.getInstance().economy.getBalance(this.player);

		return PB;
	}
	
	public String getPlayerEcoString() {
		double balance = getPlayerEco();
		// The cast drops the fraction, so 12.99 becomes 12 before bigInt.createString formats it.
		BigInteger bal = BigInteger.valueOf((long) balance );
		String balText = bigInt.createString(bal);
		return balText;
	}
	
	public String getName() {
		return this.player.getName();
    }
	
	public String getHealth() {
		return this.player.getHealth() +"/"+ this.player.getMaxHealth();
    }
	
	public String getFood() {
		// Food is always shown against a fixed 20.
		return this.player.getFoodLevel() +"/20";
    }
}
