/*
 * Builds upper-case mnemonic codes, one letter for each input character.
 */
package com.dornemex.sdk.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音工具：生成首字母助记码
 */
public final class PinyinUtils {

    /**
     * Upper-case pinyin initials of the Chinese characters, other characters upper-cased as they
     * are: "张三abc" gives "ZSABC"; null gives "".
     */
    public static String getInitials(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // pinyin4j returns null for characters that are not Chinese; for a character with
            // several readings only the first reading's initial is used.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                sb.append(Character.toUpperCase(pinyins[0].charAt(0)));
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
