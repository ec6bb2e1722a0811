package uk.co.belvevan.HoverChat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * State is held in static fields, so the static getConfigS and saveConfig work only after an
 * instance has been constructed.
 */
public class configManager {
    private static YamlConfiguration configuration;

    private static HoverChat hoverChat;
    private static String configPath;

    public configManager(HoverChat hc) {
        this.hoverChat = hc;
        setupConfigFile();
    }

    public void setupConfigFile() {
        configPath = (hoverChat.getDataFolder()+"\\config.yml");
        configuration = YamlConfiguration.loadConfiguration(new File(configPath));

        // Defaults are added and saved only when the file is missing. A key absent from an
        // existing file reads as null, false, 0 or an empty list.
        if (!new File(configPath).exists()) {
            getDefaultConfig();
            configuration.options().copyDefaults(true);
            saveConfig();
            HoverChat.logMessage("Saved Default config");
            if (hoverChat.DEBUG){
                HoverChat.logMessage("CONFIG PATH: " + configPath);
            }
        }

        hoverChat.getConfig();
    }

    /**
     * Only the admin defaults include a {gamemode} line, so only admins get health and food lines
     * by default.
     */
    private void getDefaultConfig() {
        List<String> defaultMessages = new ArrayList<String>();
        defaultMessages.add("&cUser: &e{playername}");
        defaultMessages.add("&cEco: &e{money}");
        configuration.addDefault("display.default.message", defaultMessages);
        configuration.addDefault("display.default.health.display", true);
        configuration.addDefault("display.default.health.message", "&cHealth: &e{health}");
        configuration.addDefault("display.default.food.display", true);
        configuration.addDefault("display.default.food.message", "&cFood: &e{food}");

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

    public static String getConfigS(String Key) {
        String ret = null;
        ret = configuration.getString(Key);
        return ret;
    }

    public List<String> getConfigSL(String Key) {
        List<String> ret = null;
        // A missing key yields an empty list, so the chat loops simply add nothing.
        ret = configuration.getStringList(Key);
        return ret;
    }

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

    public void setConfig(String Key, Object object){
        configuration.set(Key, object);
    }

    public static void saveConfig() {
        try {
            configuration.save(configPath);
        } catch (IOException e) {
            // On failure the error is only logged, and the in-memory values stay as they were.
            HoverChat.logMessage("Error saving config");
        }
    }

    public Set<String> getItems(String path){
        // The path must name a section, because getConfigurationSection returns null otherwise.
        // Only direct child keys are returned.
        Set<String> items = configuration.getConfigurationSection(path).getKeys(false);
        return items;
    }
}
