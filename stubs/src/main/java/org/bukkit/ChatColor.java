// Stand-in for the Bukkit API's ChatColor: only the colour-code translation.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/** The given character before a colour or format code becomes § and the lower-case code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(code -> "§" + code.group(1).toLowerCase());
	}
}
