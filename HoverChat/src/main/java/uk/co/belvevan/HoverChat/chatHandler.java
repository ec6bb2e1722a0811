/*
 * Replaces normal chat with hover-tooltip messages: the listener builds the visible line from the
 * display name and typed text, then builds two tooltips from the config's default and admin line
 * lists, with placeholders filled from PlayerUtil. Recipients with hoverchat.admin get the admin
 * tooltip and all others get the default one. The original event is then cancelled so the server
 * does not broadcast it again. The plugin field is static and set by the constructor, so an
 * instance must exist before events arrive.
 */
package uk.co.belvevan.HoverChat;

import java.util.List;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;
import me.rayzr522.jsonmessage.JSONMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class chatHandler implements Listener {
	
	private static HoverChat plugin;

	public chatHandler(HoverChat pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void AsyncChatEvent(AsyncPlayerChatEvent e){
		
		PlayerUtil p = new PlayerUtil(e.getPlayer());

		String playerMessage = e.getMessage();
		
		// Only players with hoverchat.color get & codes in their own text turned into colours; for
		// others the & stays literal.
		if (e.getPlayer().hasPermission("hoverchat.color")) {
			playerMessage = ChatColor.translateAlternateColorCodes('&', playerMessage);
		}
		
		// Both tags become the held item in brackets, e.g. "look [i]" becomes "look [Diamond
		// Sword]".
		if (playerMessage.contains("[item]") || playerMessage.contains("[i]")) {
			playerMessage = playerMessage.replace("[item]", "["+p.getItemInHand()+"]");
			playerMessage = playerMessage.replace("[i]", "["+p.getItemInHand()+"]");
		}
		
		List<String> userMessages = plugin.config.getConfigSL("display.default.message");
		
		String userMessageInfo = "";
		// Each config line gets its placeholders replaced and a newline appended, so the lines
		// join into a multi-line tooltip.
		for(String message : userMessages) {
			String msg = message.replace("{playername}", p.getName())
					.replace("{money}", p.getPlayerEcoString())
					.replace("{rank}", p.getPlayerRank())
					.replace("{gamemode}",p.getGamemodeName())
					.replace("{item}", p.getItemInHand())+"\n";
			
			// The health line is added only after a config line containing {gamemode}, and only in
			// survival with display enabled; the shipped default list has no {gamemode} line, so
			// there it never appears.
			if(message.contains("{gamemode}") && p.getGamemodeName() == "SURVIVAL" && plugin.config.getConfigB("display.default.health.display")) {
				msg += plugin.config.getConfigS("display.default.health.message").replace("{health}", p.getHealth())+"\n";
			}
			
			if(message.contains("{gamemode}") && p.getGamemodeName() == "SURVIVAL" && plugin.config.getConfigB("display.default.food.display")) {
				msg += plugin.config.getConfigS("display.default.food.message").replace("{food}", p.getFood())+"\n";
			}
			
			// Any exception here is ignored, leaving the rest of msg as already built.
			try {
				msg = msg.replace("{world}", p.getPlayer().getWorld().getName());
				msg = msg.replace("{uuid}", p.getPlayer().getUniqueId().toString());
			} catch (Exception e1) {}

			userMessageInfo += msg;			
		}
		
		List<String> adminMessages = plugin.config.getConfigSL("display.admin.message");
		String adminMessageInfo = "";
		for(String message : adminMessages) {
			String msg = message.replace("{playername}", p.getName())
				.replace("{money}", p.getPlayerEcoString())
				.replace("{rank}", p.getPlayerRank())
				.replace("{gamemode}",p.getGamemodeName())
				.replace("{item}", p.getItemInHand())+"\n";

			if(message.contains("{gamemode}") && p.getGamemodeName() == "SURVIVAL" && plugin.config.getConfigB("display.admin.health.display")) {
				msg += plugin.config.getConfigS("display.admin.health.message").replace("{health}", p.getHealth())+"\n";
			}
				
			if(message.contains("{gamemode}") && p.getGamemodeName() == "SURVIVAL" && plugin.config.getConfigB("display.admin.food.display")) {
				msg += plugin.config.getConfigS("display.admin.food.message").replace("{food}", p.getFood())+"\n";
			}

			adminMessageInfo += msg;
		}
		
		// PlaceholderAPI runs over the whole tooltips after the built-in placeholders, and only
		// when that plugin is enabled.
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			if(plugin.DEBUG)HoverChat.logMessage("PlaceHolderAPI run");
			userMessageInfo = PlaceholderAPI.setPlaceholders(p.getPlayer(), userMessageInfo);
			adminMessageInfo = PlaceholderAPI.setPlaceholders(p.getPlayer(), adminMessageInfo);
		} else {
			if(plugin.DEBUG)HoverChat.logMessage("PlaceHolderAPI NOT run");
		}
		
		// Strip the trailing newline
		if (!userMessageInfo.isEmpty()) {
			userMessageInfo = userMessageInfo.substring(0, userMessageInfo.length() - 1);
		}
		if (!adminMessageInfo.isEmpty()) {
			adminMessageInfo = adminMessageInfo.substring(0, adminMessageInfo.length() - 1);
		}
		
		// Colour codes are translated after PlaceholderAPI, so & codes in its values are coloured
		// too.
		userMessageInfo = ChatColor.translateAlternateColorCodes('&', userMessageInfo);
		adminMessageInfo = ChatColor.translateAlternateColorCodes('&', adminMessageInfo);
		
		// Both messages show the same visible text and differ only in their tooltip.
		JSONMessage userJson = JSONMessage.create(e.getPlayer().getDisplayName() + " » " + playerMessage).tooltip(userMessageInfo);
		JSONMessage adminJson = JSONMessage.create(e.getPlayer().getDisplayName() + " » " + playerMessage).tooltip(adminMessageInfo);
		
		Set<Player> recipients = e.getRecipients();
		
		// Each recipient is checked separately, so one chat line can reach admins and players with
		// different tooltips.
		for (Player player : recipients) {
			if(player.hasPermission("hoverchat.admin")) {
				adminJson.send(player);
			} else {
				userJson.send(player);
			}
		}	
		// Cancelling stops the normal chat broadcast, leaving only the JSON messages sent above.
		e.setCancelled(true);
	}
}
