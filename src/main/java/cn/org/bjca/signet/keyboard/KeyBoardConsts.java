package cn.org.bjca.signet.keyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the secure keyboards' keys show and enter: numBoardMap gives the ten digit keys
 * (0x20001000..0x20001009) the digits in a new random order each time; characterMap gives the full
 * keyboard's digit row (0x30010001..0x3001000A) and letters (0x30020000..0x30020019).
 */
public class KeyBoardConsts {

	public static Map<Integer, Character> numBoardMap = new HashMap<Integer, Character>();

	public static Map<Integer, Character> characterMap = new HashMap<Integer, Character>();

	public static void initMap() {
		List<Character> digits = new ArrayList<Character>();
		for (char c = '0'; c <= '9'; c++) {
			digits.add(c);
		}
		Collections.shuffle(digits, new java.security.SecureRandom());
		Map<Integer, Character> numbers = new HashMap<Integer, Character>();
		for (int i = 0; i < 10; i++) {
			numbers.put(0x20001000 + i, digits.get(i));
		}
		numBoardMap = numbers;
		Map<Integer, Character> characters = new HashMap<Integer, Character>();
		for (int i = 0; i < 10; i++) {
			characters.put(0x30010001 + i, "1234567890".charAt(i));
		}
		for (int i = 0; i < 26; i++) {
			characters.put(0x30020000 + i, "qwertyuiopasdfghjklzxcvbnm".charAt(i));
		}
		characterMap = characters;
	}
}
