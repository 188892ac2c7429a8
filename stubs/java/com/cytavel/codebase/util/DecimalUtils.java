// Replacement for the app's code base (outside code).
package com.cytavel.codebase.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtils {
    private DecimalUtils() {
    }

    public static String format(BigDecimal value, int scale) {
        return (value == null ? BigDecimal.ZERO : value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
