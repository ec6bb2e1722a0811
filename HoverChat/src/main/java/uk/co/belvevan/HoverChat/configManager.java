/*
 * Loads config.yml from the plugin's data folder into a static YamlConfiguration and exposes typed
 * getters and a setter over it. When the file is missing, built-in defaults for the default and
 * admin tooltips are registered, copied in and written to disk. Because all state is static,
 * building another instance reloads the file for every user, and saveConfig works only after a
 * constructor has set the path.
 */
package uk.co.belvevan.HoverChat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class configManager {
	private static YamlConfiguration configuration;
	private static HoverChat hoverChat;
	private static String configPath;

	public configManager(HoverChat hc) {
		hoverChat = hc;
		setupConfigFile();
	}

	public void setupConfigFile() {
		
		configPath = new File(hoverChat.getDataFolder(), "config.yml").getPath();
		// Loading before the existence check is fine, since loadConfiguration yields an empty
		// configuration for a missing file.
		configuration = YamlConfiguration.loadConfiguration(new File(configPath));
		
		if (!new File(configPath).exists()) {
			getDefaultConfig();
			
			// Without copyDefaults the saved file would hold none of the values registered by
			// addDefault.
			configuration.options().copyDefaults(true);
			
			saveConfig();
			HoverChat.logMessage("Saved Default config");
			if(hoverChat.DEBUG)HoverChat.logMessage("CONFIG PATH: "+configPath);
		} 
		
		hoverChat.getConfig();
	}

	private void getDefaultConfig() {

		// Default Message
		List<String> defaultMessages = new ArrayList<String>();
		defaultMessages.add("&cUser: &e{playername}");
		defaultMessages.add("&cEco: &e{money}");

		configuration.addDefault("display.default.message", defaultMessages);
		configuration.addDefault("display.default.health.display", true);
		configuration.addDefault("display.default.health.message", "&cHealth: &e{health}");
		configuration.addDefault("display.default.food.display", true);
		configuration.addDefault("display.default.food.message", "&cFood: &e{food}");
		
		// Admin Message
		List<String> adminMessages = new ArrayList<String>();
		adminMessages.add("&cUser: &e{playername}");
		adminMessages.add("&cEco: &e{money}");
		adminMessages.add("&cRank: &e{rank}");
		adminMessages.add("&cGamemode: &e{gamemode}");

		configuration.addDefault("display.admin.message", adminMessages);
		configuration.addDefault("display.admin.health.display", true);
		configuration.addDefault("display.admin.health.message", "&cHealth: &e{health}");
		configuration.addDefault("display.admin.food.display", true);
		configuration.addDefault("display.admin.food.message", "&cFood: &e{food}");
	}

	/**
	 * Returns null when the key is absent and has no default, which happens when an existing file
	 * lacks it.
	 */
	public String getConfigS(String Key) {
		String ret = null;
		ret = configuration.getString(Key);
		return ret;
	}
	
	/**
	 * Gives an empty list for a missing key, so the tooltip loops then run zero times.
	 */
	public List<String> getConfigSL(String Key) {
		List<String> ret = null;
		ret = configuration.getStringList(Key);
		return ret;
	}
	
	/**
	 * A missing key reads as false, which hides the health and food lines.
	 */
	public Boolean getConfigB(String Key) {
		boolean ret = false;
		ret = configuration.getBoolean(Key);
		return ret;
	}
	
	public Integer getConfigI(String Key) {
		int ret = 0;
		ret = configuration.getInt(Key);
		return ret;
	}

	public void setConfig(String Key, Object object) {
		configuration.set(Key, object);
		
	}
	
	public static void saveConfig() {
		try {
			// An I/O failure is only logged; in-memory values stay as they are.
			configuration.save(configPath);
		} catch (IOException e) {
			HoverChat.logMessage("Error saving config");
		}
	}
	
	public Set<String> getItems(String path) {
		// Lists only top-level keys of the section, and the path must name an existing section.
		Set<String> items = configuration.getConfigurationSection(path).getKeys(false);

		return items;
	}
}
