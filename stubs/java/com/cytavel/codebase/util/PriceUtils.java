// Replacement for the app's code base (outside code): price formatting.
package com.cytavel.codebase.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PriceUtils {
    private PriceUtils() {
    }

    /**
     * Two decimals at most, trailing zeros dropped: 3.50 gives "3.5", 18.0 gives "18".
     */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A numeric text formatted as above; other text is returned as it is.
     */
    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (RuntimeException e) {
            return price;
        }
    }

    /**
     * Always two decimals: 2.5 gives "2.50".
     */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
