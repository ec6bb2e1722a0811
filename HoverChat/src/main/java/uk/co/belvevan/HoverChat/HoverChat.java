package uk.co.belvevan.HoverChat;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml. The server creates it and calls onEnable.
 */
public class HoverChat extends JavaPlugin {
	
	private static HoverChat instance;
	
	public static String commandPrefix = "&8[&bHoverChat&8] ";
	
	public configManager config;
	public Economy economy;
	public Permission permission;
	public boolean DEBUG = false;

	public static HoverChat getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		config = new configManager(this);
		
		// Vault's Economy and Permission are provided by other plug-ins through the services manager.
		economy = Bukkit.getServicesManager().load(Economy.class);
		permission = Bukkit.getServicesManager().load(Permission.class);
		
		Bukkit.getPluginManager().registerEvents(new chatHandler(this), this);
		getCommand("hoverchat").setExecutor(new commandExecutor1(this));
	}
	
	public static void logMessage(String message) {
		instance.getLogger().info(message);
	}
	
	/**
	 * Upper-cases the first letter of each word, so "diamond sword" becomes "Diamond Sword".
	 */
	public static String ConvertStringTitleCase(String text) {
		StringBuilder title = new StringBuilder(text.length());
		boolean wordStart = true;
		for (char c : text.toCharArray()) {
			title.append(wordStart ? Character.toUpperCase(c) : c);
			wordStart = c == ' ';
		}
		return title.toString();
	}
}
