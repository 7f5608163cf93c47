/*
 * Returns the text from CharacterParser.getSelling for a string with its first character
 * upper-cased; a null or empty result is returned unchanged.
 */
package com.draradex.rrgf.util;

import android.text.TextUtils;

public class CharacterUtil {
    public static String getSpellingHeadUpCase(String str) {
        String spelling = CharacterParser.getInstance().getSelling(str);
        if (!TextUtils.isEmpty(spelling)) {
            char ch = spelling.charAt(0);
            StringBuffer sb = new StringBuffer();
            sb.append(Character.toUpperCase(ch));
            sb.append(spelling.substring(1, spelling.length()));
            return sb.toString();
        }
        return spelling;
    }
}
