// Stand-in for the Bukkit API's Player: one online player of the stand-in server, made from its join line.
// Every message it receives is kept in messages and printed as "[to NAME] ...".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final String group;
	public final double balance;
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final GameMode gameMode;
	private final PlayerInventory inventory;
	private final double health;
	private final double maxHealth;
	private final int food;
	private final Set<String> permissions;
	private final World world = new World("world");

	/** The words of "join NAME GROUP GAMEMODE ITEM BALANCE HEALTH[/MAX] FOOD [PERMISSION...]"; MAX is 20 unless given. */
	public Player(String[] join) {
		name = join[1];
		group = join[2];
		gameMode = GameMode.valueOf(join[3]);
		inventory = new PlayerInventory(new ItemStack(Material.valueOf(join[4])));
		balance = Double.parseDouble(join[5]);
		String[] hp = join[6].split("/");
		health = Double.parseDouble(hp[0]);
		maxHealth = hp.length > 1 ? Double.parseDouble(hp[1]) : 20;
		food = Integer.parseInt(join[7]);
		permissions = new HashSet<>(Arrays.asList(join).subList(8, join.length));
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** Derived from the name, as a server in offline mode does. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public World getWorld() {
		return world;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public int getFoodLevel() {
		return food;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
