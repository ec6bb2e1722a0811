/*
 * Each test writes an optional config.yml into a temporary plugins folder, starts a Server that
 * enables the plug-in, and brings two players online with different groups, modes, items, balances
 * and permissions. It then feeds chat or command lines and checks what each player received. Chat
 * reaches players as JSON text components, so the helpers parse the latest message and read its
 * hover text. HoverChat.getInstance() points at the plug-in of the most recent start, which is why
 * a test that starts twice reads the second one.
 */
package uk.co.belvevan.HoverChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Each test enables the plug-in through the stand-in server and drives it with the server's input lines.
 */
class HoverChatTest {

	/**
	 * A fresh folder per test, so a config written by one test never leaks into another.
	 */
	@TempDir
	File plugins;

	/** Starts the server, with config.yml written first unless config is null, and brings Admin and Guest online. */
	private Server start(boolean placeholderApi, String config) throws Exception {
		if (config != null) {
			// The Server only creates the data folder in its constructor, after this write, so the
			// folders are made here first.
			configFile().getParentFile().mkdirs();
			Files.writeString(configFile().toPath(), config);
		}
		Server server = new Server(plugins, placeholderApi);
		// Admin: group Owner, survival, diamond sword in hand, balance 1234567.89, health 18.5 of
		// 40, food 17, with both HoverChat permissions.
		server.handle("join Admin Owner SURVIVAL DIAMOND_SWORD 1234567.89 18.5/40 17 hoverchat.admin hoverchat.color");
		// Guest: group Member, creative, empty hand, balance 12.75, health 20 with the default
		// maximum of 20, food 20, no permissions.
		server.handle("join Guest Member CREATIVE AIR 12.75 20 20");
		return server;
	}

	private File configFile() {
		// The folder name comes from plugin.yml's name, so this path holds only while that name is
		// HoverChat.
		return new File(plugins, "HoverChat/config.yml");
	}

	private JsonObject lastJson(Server server, String name) {
		List<String> messages = server.players.get(name).messages;
		// Throws if the latest message is not JSON, such as a plain usage line.
		return JsonParser.parseString(messages.get(messages.size() - 1)).getAsJsonObject();
	}

	private String tooltip(Server server, String name) {
		return lastJson(server, name).getAsJsonObject("hoverEvent").get("value").getAsString();
	}

	@Test
	void startWritesDefaultConfigAndHooksIntoServer() throws Exception {
		List<String> log = new ArrayList<>();
		// JavaPlugin.getLogger names its logger after the data folder, so this catches the
		// plug-in's startup log.
		Logger logger = Logger.getLogger("HoverChat");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		logger.addHandler(handler);
		Server server = start(true, null);
		logger.removeHandler(handler);

		// With no config file present, the only log line is the one for writing the defaults.
		assertEquals(List.of("Saved Default config"), log);
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(configFile());
		assertEquals(List.of("&cUser: &e{playername}", "&cEco: &e{money}"), saved.getStringList("display.default.message"));
		assertEquals("&cFood: &e{food}", saved.getString("display.admin.food.message"));
		assertNotNull(HoverChat.getInstance().economy);
		assertNotNull(HoverChat.getInstance().permission);
		assertTrue(server.commands.get("hoverchat").getExecutor() instanceof commandExecutor1);
	}

	@Test
	void chatIsCancelledAndSentAsJsonWithAdminOrDefaultTooltip() throws Exception {
		Server server = start(true, null);
		server.handle("Guest: hello");

		for (String name : List.of("Admin", "Guest")) {
			// Exactly one message each shows the server's plain "<Guest> hello" was suppressed by
			// cancelling, leaving only the JSON copy.
			assertEquals(1, server.players.get(name).messages.size());
			assertEquals("Guest » hello", lastJson(server, name).get("text").getAsString());
		}
		// Admin holds hoverchat.admin and so gets the longer tooltip; the balance 12.75 shows as
		// 12 because the fraction is dropped.
		assertEquals("§cUser: §eGuest\n§cEco: §e12\n§cRank: §eMember\n§cGamemode: §eCREATIVE", tooltip(server, "Admin"));
		assertEquals("§cUser: §eGuest\n§cEco: §e12", tooltip(server, "Guest"));
	}

	@Test
	void itemTagsAndColourCodesInMessage() throws Exception {
		Server server = start(true, null);
		server.handle("Admin: &ahi [i] [item]");
		assertEquals("Admin » §ahi [Diamond Sword] [Diamond Sword]", lastJson(server, "Guest").get("text").getAsString());

		server.handle("Guest: &ahi [i]");
		// Guest lacks hoverchat.color, so &a stays as typed, and the empty hand gives the
		// placeholder inside the tag's brackets.
		assertEquals("Guest » &ahi [[NO ITEM IN HAND]]", lastJson(server, "Guest").get("text").getAsString());
	}

	@Test
	void tooltipFieldsWithHealthAndFoodOnlyInSurvivalWhereFlagged() throws Exception {
		Server server = start(true, "display:\n"
				+ "  default:\n"
				+ "    message: ['{playername} {money} {rank} {gamemode} {item} {world} {uuid}']\n"
				+ "    health: {display: true, message: 'HP {health}'}\n"
				+ "    food: {display: false, message: 'Food {food}'}\n"
				+ "  admin:\n"
				+ "    message: ['{gamemode} {world}']\n"
				+ "    health: {display: false, message: 'HP {health}'}\n"
				+ "    food: {display: true, message: 'Food {food}'}\n");
		server.handle("Admin: hi");
		String uuid = server.players.get("Admin").getUniqueId().toString();
		// 1234567.89 shows as 1,234,567, and health keeps its doubles, 18.5/40.0; food is left out
		// because the default section sets its display to false.
		assertEquals("Admin 1,234,567 Owner SURVIVAL Diamond Sword world " + uuid + "\nHP 18.5/40.0", tooltip(server, "Guest"));
		// The admin message leaves {world} as typed, and only food is shown since admin sets
		// health's display to false.
		assertEquals("SURVIVAL {world}\nFood 17/20", tooltip(server, "Admin"));

		server.handle("Guest: hi");
		// Guest is in CREATIVE, so the food line is left out even though it is flagged.
		assertEquals("CREATIVE {world}", tooltip(server, "Admin"));
	}

	@Test
	void placeholdersExpandOnlyWhenPlaceholderApiIsEnabled() throws Exception {
		String config = "display:\n  default:\n    message: ['%player_name% %other%']\n  admin:\n    message: ['%player_world%']\n";
		Server server = start(true, config);
		server.handle("Guest: hi");
		assertEquals("Guest %other%", tooltip(server, "Guest"));
		assertEquals("world", tooltip(server, "Admin"));

		// A second start on the same folder replaces the running server and the plug-in instance.
		server = start(false, config);
		server.handle("Guest: hi");
		assertEquals("%player_name% %other%", tooltip(server, "Guest"));
		assertEquals("%player_world%", tooltip(server, "Admin"));
	}

	@Test
	void hoverchatCommandShowsUsageToNonAdmins() throws Exception {
		Server server = start(true, null);
		server.handle("Admin: /hoverchat");
		server.handle("Guest: /hoverchat");

		String reply = "§8[§bHoverChat§8] §2Literally does nothing right now...";
		assertEquals(List.of(reply), server.players.get("Admin").messages);
		// Guest also receives "/hoverchat", the plugin.yml usage with <command> replaced, which
		// the Server sends when the executor returns false.
		assertEquals(List.of(reply, "/hoverchat"), server.players.get("Guest").messages);
	}

	@Test
	void existingConfigLacksDefaultsAndSavesSetValues() throws Exception {
		start(true, "display:\n  default:\n    message: [a]\n");
		configManager config = HoverChat.getInstance().config;

		// An existing file gets no defaults filled in: a missing string is null, a list empty, a
		// boolean false and an int 0.
		assertNull(config.getConfigS("display.admin.health.message"));
		assertEquals(List.of(), config.getConfigSL("display.admin.message"));
		assertFalse(config.getConfigB("display.default.health.display"));
		assertEquals(0, config.getConfigI("display.default.size"));

		config.setConfig("display.default.size", 5);
		// saveConfig is static and writes the values set through this instance.
		configManager.saveConfig();
		assertEquals(5, YamlConfiguration.loadConfiguration(configFile()).getInt("display.default.size"));
		assertEquals(Set.of("message", "size"), config.getItems("display.default"));
	}
}
