// Replacement for the app's common library (outside code): hands on to PriceUtils.
package com.cytavel.common.util;

import com.cytavel.codebase.util.PriceUtils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static String format(double value) {
        return PriceUtils.formatPrice(value);
    }
}
