// Replacement for the app's common library (outside code).
package com.cytavel.common.utils;

import com.cytavel.codebase.util.PriceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {
    private FormatUtils() {
    }

    public static String formatPrice(String price) {
        return PriceUtils.formatPrice(price);
    }

    /**
     * A time in epoch milliseconds as a date, e.g. "2026-12-31".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
