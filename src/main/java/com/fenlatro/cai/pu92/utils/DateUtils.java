/*
 * Date formatting helper with a fixed Chinese locale.
 */
package com.fenlatro.cai.pu92.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 pattern（如 yyyy-MM-dd HH:mm）格式化日期
     */
    public static String getDateToString2(Date date, String pattern) {
        // A new formatter on each call, so concurrent callers share no SimpleDateFormat state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
