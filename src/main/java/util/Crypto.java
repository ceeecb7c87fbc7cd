package util;

/**
 * The app's hidden strings stay hidden: decrypt decodes nothing and always throws, and every
 * caller catches it, so what rests on those strings stays unconfigured.
 */
public class Crypto {
	public static String decrypt(String key, String text) throws Exception {
		throw new Exception("Hidden strings are not decoded");
	}
}
