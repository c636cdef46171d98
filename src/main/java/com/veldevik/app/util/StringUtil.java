package com.veldevik.app.util;

/**
 * Text helpers.
 */
public class StringUtil {

    /** A char that is part of an emoji or other symbol outside the plain text ranges (surrogates included). */
    public static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD));
    }
}
