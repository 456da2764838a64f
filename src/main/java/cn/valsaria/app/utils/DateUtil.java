/*
 * Converts between Date and String with a format pattern in Chinese locale, creating a new
 * SimpleDateFormat per call so no formatter is shared between threads.
 */
package cn.valsaria.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String dateToStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * @return 格式不对时返回当前时间
     */
    public static Date strToDate(String str, String format) {
        try {
            // An invalid pattern throws IllegalArgumentException rather than falling back, because
            // only ParseException is caught.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
