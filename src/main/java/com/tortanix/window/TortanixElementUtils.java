/*
 * Keeps only digits and dots from text; null, blank or fully stripped input yields an empty
 * string.
 */
package com.tortanix.window;

import org.apache.commons.lang3.StringUtils;

public class TortanixElementUtils {
    public String cleanTextForNumber(String s) {
        if (StringUtils.trimToNull(s) == null) return "";
        String cleanString = s.replaceAll("[^0-9.]*", "");
        return StringUtils.trimToNull(cleanString) == null ? "" : cleanString;
    }
}
