/*
 * Answers the hoverchat command by sending a fixed coloured notice behind HoverChat.commandPrefix.
 * Admins get true; everyone else gets the same notice but false, so Bukkit also shows them the
 * command's usage.
 */
package uk.co.belvevan.HoverChat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class commandExecutor1 implements CommandExecutor {

	public commandExecutor1(HoverChat plugin) {
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("hoverchat")) {
			String message = "&2Literally does nothing right now...";
			if (sender.hasPermission("hoverchat.admin")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', HoverChat.commandPrefix + message));
				return true;
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', HoverChat.commandPrefix + message));
		}

		// Also the result for any other command name routed to this executor.
		return false;
	}
}
