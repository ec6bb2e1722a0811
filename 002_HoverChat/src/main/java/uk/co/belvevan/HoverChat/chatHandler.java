package uk.co.belvevan.HoverChat;

import com.rayzr522.jsonmessage.JSONMessage;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Replaces normal chat with JSON messages that carry a hover tooltip. Holders of hoverchat.admin
 * see the admin tooltip and everyone else sees the default one.
 */
public class chatHandler implements Listener {

    private static HoverChat plugin = null;
    public chatHandler(HoverChat pl){
        plugin = pl;
    }

    @EventHandler
    public void AsyncChatEvent(AsyncPlayerChatEvent e){
        PlayerUtil p = new PlayerUtil(e.getPlayer());

        String playerMessage = e.getMessage();
        // Only players with hoverchat.color get their '&' codes turned into colours. For others
        // the '&' stays literal.
        if(e.getPlayer().hasPermission("hoverchat.color")){
            playerMessage = ChatColor.translateAlternateColorCodes('&', playerMessage);
        }

        // Both tags become the bracketed item name, so "[i]" turns into "[Diamond Sword]".
        if(playerMessage.contains("[item]") || playerMessage.contains("[i]")){
            playerMessage = playerMessage.replace("[item]", "[" + p.getItemInHand() + "]");
            playerMessage = playerMessage.replace("[i]", "[" + p.getItemInHand() + "]");
        }

        List<String> userMessages = plugin.config.getConfigSL("display.default.message");
        String userMessageInfo = "";

        for (String message: userMessages){
            // Each configured line ends with a newline, and the lines are joined into one tooltip.
            String msg = message.replace("{playername}", p.getName())
                    .replace("{money}", p.getPlayerEcoString())
                    .replace("{rank}", p.getPlayerRank())
                    .replace("{gamemode}", p.getGamemodeName())
                    .replace("{item}", p.getItemInHand()) + "\n";

            // The raw template is checked here because msg has already had {gamemode} replaced.
            // Health and food lines follow only a line that shows the game mode.
            if(message.contains("{gamemode}")) {
                if (p.getGamemodeName() == "SURVIVAL") {
                    if (plugin.config.getConfigB("display.default.health.display")) {
                        msg += configManager.getConfigS("display.default.health.message")
                                        .replace("{health}", p.getHealth()) + "\n";
                    }

                    if (plugin.config.getConfigB("display.default.food.display")) {
                        msg += configManager.getConfigS("display.default.food.message")
                                        .replace("{food}", p.getFood()) + "\n";
                    }
                }
            }

            userMessageInfo += msg;
        }

        List<String> adminMessages = plugin.config.getConfigSL("display.admin.message");
        String adminMessageInfo = "";

        for (String message: adminMessages){
            String msg = message.replace("{playername}", p.getName())
                    .replace("{money}", p.getPlayerEcoString())
                    .replace("{rank}", p.getPlayerRank())
                    .replace("{gamemode}", p.getGamemodeName())
                    .replace("{item}", p.getItemInHand()) + "\n";

            if(message.contains("{gamemode}")) {
                if (p.getGamemodeName() == "SURVIVAL") {
                    if (plugin.config.getConfigB("display.admin.health.display")) {
                        msg += configManager.getConfigS("display.admin.health.message")
                                        .replace("{health}", p.getHealth()) + "\n";
                    }

                    if (plugin.config.getConfigB("display.admin.food.display")) {
                        msg += configManager.getConfigS("display.admin.food.message")
                                        .replace("{food}", p.getFood()) + "\n";
                    }

                }
            }

            adminMessageInfo += msg;
        }

        // %placeholders% are expanded only when PlaceholderAPI is enabled. Otherwise they stay as
        // typed.
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
            if(plugin.DEBUG){
                HoverChat.logMessage("PlaceHolderAPI run");
            }

            userMessageInfo = PlaceholderAPI.setPlaceholders(p.getPlayer(), userMessageInfo);
            adminMessageInfo = PlaceholderAPI.setPlaceholders(p.getPlayer(), adminMessageInfo);
        }
        else{
            if(plugin.DEBUG){
                HoverChat.logMessage("PlaceHolderAPI NOT run");
            }
        }

        // Drop the trailing newline
        if(!userMessageInfo.isEmpty()){
            userMessageInfo = userMessageInfo.substring(0, userMessageInfo.length() - 1);
        }
        if(!adminMessageInfo.isEmpty()){
            adminMessageInfo = adminMessageInfo.substring(0, adminMessageInfo.length() - 1);
        }

        // Colour codes are translated after placeholder expansion, so codes that come from
        // placeholder values also become colours.
        userMessageInfo = ChatColor.translateAlternateColorCodes('&', userMessageInfo);
        adminMessageInfo = ChatColor.translateAlternateColorCodes('&', adminMessageInfo);

        JSONMessage userJson = JSONMessage.create(e.getPlayer().getDisplayName() + " \u00bb " + playerMessage)
                .tooltip(userMessageInfo);

        JSONMessage adminJson = JSONMessage.create(e.getPlayer().getDisplayName() + " \u00bb " + playerMessage)
                .tooltip(adminMessageInfo);

        // Each recipient gets exactly one of the two messages, chosen by the hoverchat.admin
        // permission.
        for(Player player: e.getRecipients()){
            if(player.hasPermission("hoverchat.admin")){
                adminJson.send(player);
            }
            else{
                userJson.send(player);
            }
        }

        // Cancelling stops the server from also broadcasting the plain message, since every
        // recipient has already received the JSON version.
        e.setCancelled(true);
    }

}
