/*
 * Converts text to lowercase Latin letters through one ICU transliterator, held by a lazily made
 * singleton; getSelling passes null through as null.
 */
package com.draradex.rrgf.util;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin, without tone marks, e.g. "上海" as "shanghai"; other
 * characters are kept.
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Han characters become pinyin, Latin-ASCII drops the tone marks, Lower lowercases the result,
     * and characters in the separator class, such as spaces, are removed.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower; [:Separator:] Remove");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        return chs == null ? null : transliterator.transliterate(chs);
    }
}
