// The stand-in server: it plays the Minecraft server's part for one plug-in, and is how the program is started.
// It loads the plug-in from plugin.yml, provides Vault's Economy and Permission, enables the plug-in, then reads
// lines from standard input until it ends:
//   join NAME GROUP GAMEMODE ITEM BALANCE HEALTH[/MAX] FOOD [PERMISSION...]   brings a player online
//   NAME: text                                                                chat from NAME to every player online
//   NAME: /command args                                                       runs a command as NAME
// Started with the argument --no-placeholderapi, it counts the PlaceholderAPI plug-in as not enabled.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PluginManager pluginManager = new PluginManager();
	public final ServicesManager servicesManager = new ServicesManager();
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final File dataFolder;

	/** Loads and enables the plug-in whose plugin.yml is on the class path, with its data folder in pluginsFolder. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, boolean placeholderApi) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		dataFolder.mkdirs();
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
		servicesManager.register(Economy.class, player -> player.balance);
		servicesManager.register(Permission.class, player -> player.group);
		if (placeholderApi) {
			pluginManager.enabled.add("PlaceholderAPI");
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public void handle(String line) throws ReflectiveOperationException {
		if (line.startsWith("join ")) {
			Player player = new Player(line.split(" "));
			players.put(player.getName(), player);
			return;
		}
		String[] said = line.split(": ", 2);
		Player player = players.get(said[0]);
		if (player == null || said.length < 2) {
			System.out.println("No player online named " + said[0]);
		} else if (said[1].startsWith("/")) {
			String[] words = said[1].substring(1).split(" ");
			Command command = commands.get(words[0].toLowerCase());
			if (command == null) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
			} else if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				player.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, said[1], new LinkedHashSet<>(players.values()));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				event.getRecipients().forEach(recipient -> recipient.sendMessage("<" + player.getName() + "> " + said[1]));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("plugins"), !Arrays.asList(args).contains("--no-placeholderapi"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			server.handle(line);
		}
	}
}
