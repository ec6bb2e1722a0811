// Stand-in for the JSONMessage library: one chat text component with an optional hover tooltip, built with Gson.
package me.rayzr522.jsonmessage;

import com.google.gson.JsonObject;

import org.bukkit.entity.Player;

public class JSONMessage {
	private final JsonObject component = new JsonObject();

	public static JSONMessage create(String text) {
		JSONMessage message = new JSONMessage();
		message.component.addProperty("text", text);
		return message;
	}

	public JSONMessage tooltip(String text) {
		JsonObject hover = new JsonObject();
		hover.addProperty("action", "show_text");
		hover.addProperty("value", text);
		component.add("hoverEvent", hover);
		return this;
	}

	public void send(Player... players) {
		for (Player player : players) {
			player.sendMessage(component.toString());
		}
	}
}
