// Stand-in for the Bukkit API's JavaPlugin: the plug-in that the stand-in server loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	public File getDataFolder() {
		return Bukkit.getServer().dataFolder;
	}

	/**
	 * Each call rereads the file, unlike Bukkit, which keeps one cached configuration until
	 * reloadConfig.
	 */
	public YamlConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(getDataFolder().getName());
	}
}
