package uk.co.belvevan.HoverChat;

import java.math.BigInteger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Wraps one player and supplies the values that fill the chat tooltip placeholders.
 */
public class PlayerUtil {

    private Player player;

    public PlayerUtil(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getGamemodeName(){
        return player.getGameMode().name();
    }

    public  String getPlayerRank(){
        return HoverChat.getInstance().permission.getPrimaryGroup(player);
    }

    public String getItemInHand(){
        // This text is returned when the held item has no meta or the lookup throws.
        String item = "[NO ITEM IN HAND]";

        try{
            ItemStack itm = player.getInventory().getItemInMainHand();
            if(itm != null){
                ItemMeta chk = itm.getItemMeta();
                if(chk != null){
                    // For example, DIAMOND_SWORD becomes "diamond sword" before title casing.
                    String itemName = itm.getType().name().replace("_", " ").toLowerCase();
                    itemName = HoverChat.ConvertStringTitleCase(itemName);

                    item = itemName;
                }
            }
        }
        catch (Exception e){

        }


        return item;
    }

    public double getPlayerEco(){
        double PB = HoverChat.getInstance().economy.getBalance(player);
        return PB;
    }

    public String getPlayerEcoString(){
        double balance = getPlayerEco();
        // The cast to long drops the fraction, so 1234.99 becomes 1234.
        BigInteger bal = BigInteger.valueOf((long) balance);
        String balText = bigInt.createString(bal);
        return balText;
    }

    public String getName(){
        return player.getName();
    }

    public String getHealth(){
        return player.getHealth() + "/" + player.getMaxHealth();
    }

    public String getFood(){
        // The maximum of 20 is fixed here and is not read from the player.
        return player.getFoodLevel() + "/20";
    }
}
