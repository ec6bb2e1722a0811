package uk.co.belvevan.HoverChat;

import java.math.BigInteger;
import java.util.Locale;

public class bigInt {

	/**
	 * Groups the digits in threes with commas, so 1234567 becomes "1,234,567".
	 */
	public static String createString(BigInteger number) {
		return String.format(Locale.US, "%,d", number);
	}
}
