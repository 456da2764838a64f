package cn.valsaria.app.main.homework.util;

/**
 * Emoji checks for the answer inputs.
 */
public class EditUtil {

    public static boolean containsEmoji(String source) {
        for (int x = 0; x < source.length(); x++) {
            if (!isntEmojiCharacter(source.charAt(x))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for characters that may be typed: plain text and whitespace. Surrogate halves (emoji
     * outside the basic plane) and the private-use and special ranges are refused.
     */
    public static boolean isntEmojiCharacter(char codePoint) {
        return codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xF900 && codePoint <= 0xFFFD);
    }
}
