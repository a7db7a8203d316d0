/*
 * Turns a count into short display text using only integer arithmetic.
 */
package com.melvabex.joke.jokemodule.util;

/**
 * Formats counts for display: under 10000 the plain number, from there on tens of thousands with
 * one decimal, cut rather than rounded (12345 gives "1.2万", 20000 gives "2万").
 */
public class CountFormatter {

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division drops the hundreds, so 19999 gives 19 and shows as 1.9万, not 2万.
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }
}
