package com.dorleno.android.utils;

import android.graphics.Typeface;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtils {

    /**
     * Groups the thousands with dots as rupiah are written, "1500000" giving "1.500.000"; with
     * decimals, two of them follow a comma, "1.500.000,00". Text that is no number comes back as
     * it is, and null as "".
     */
    public static String formatPrice(String price, boolean decimals) {
        if (price == null) {
            return "";
        }
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            return new DecimalFormat(decimals ? "#,##0.00" : "#,##0", symbols).format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static Typeface getLightTextType() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface getMediumTextType() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getCashDefaultTextType() {
        return Typeface.DEFAULT;
    }
}
