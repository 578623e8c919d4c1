/*
 * Text helpers for small screens: wrapString breaks a string into lines for a pixel width in a
 * given font, splitting first at newlines, then at the last space or tab that fits, and recursing
 * on what is left; addLeadingZero pads numbers below ten to two digits.
 */
package eu.i3.util.j2me;

import javax.microedition.lcdui.Font;

public class StringUtils {

    public static String[] wrapString(String s, Font f, int maxWidth) {

        // Null or empty text is rejected instead of giving zero lines, and maxWidth must exceed
        // the width of 'W'.
        if (s == null || s.equals("") || f == null || maxWidth == 0 ||
            f.charWidth('W') >= maxWidth) {
            throw new IllegalArgumentException("Wrap string may only be called" +
                                               " with non-empty string, non-null font," +
                                               " and with maxWidth > f.charWidth('W') > 0)");
        }

        s = s.trim();

        // Text before the first newline becomes one line as it stands; the rest is wrapped
        // recursively.
        int newLineIndex = s.indexOf('\n');
        if (newLineIndex != -1) {
            String[] rest = wrapString(s.substring(newLineIndex + 1), f, maxWidth);
            String[] ret = new String[rest.length + 1];
            ret[0] = s.substring(0, newLineIndex);
            System.arraycopy(rest, 0, ret, 1, rest.length);
            return ret;
        }

        // Strictly narrower, so a string exactly maxWidth wide is still split.
        if (f.stringWidth(s) < maxWidth) {
            return new String[]{s};
        }

        // Tries prefixes from longest to shortest; the first one narrower than maxWidth sets the
        // break and the loop returns on that hit.
        for (int i = s.length() - 1, found = -1;
                     i > 0 && found < 0;
                     i--) {
            if (f.substringWidth(s, 0, i) < maxWidth) {
                found = i;
            } else {
                continue;
            }

            String part = s.substring(0, i);
            String remainder;
            int lastWhiteSpaceIndex = getLastWhiteSpaceIndex(part);

            // Breaks at the last space or tab inside the fitting prefix, dropping it; e.g. if
            // "Hello wor" fits, the line is "Hello" and "world" is wrapped next. With no
            // whitespace the word is cut at i.
            if (lastWhiteSpaceIndex != -1) {
                remainder = s.substring(lastWhiteSpaceIndex + 1).trim();
                part = s.substring(0, lastWhiteSpaceIndex);
            } else {
                remainder = s.substring(i).trim();
            }

            String[] rest = wrapString(remainder, f, maxWidth);
            String[] ret = new String[rest.length + 1];
            ret[0] = part;
            System.arraycopy(rest, 0, ret, 1, rest.length);
            return ret;
        }

        // Reached only when even the first character alone is too wide.
        throw new IllegalArgumentException("No part of the string " + s +
            " is less wide than " + maxWidth);
    }

    private static int getLastWhiteSpaceIndex(String s) {

        final int spaceIndex = s.lastIndexOf(' ');
        final int tabIndex = s.lastIndexOf('\t');
        return Math.max(spaceIndex, tabIndex);
    }

    /**
     * E.g. 7 gives "07" and 12 gives "12".
     */
    public static String addLeadingZero(int i) {

        return i < 10 ? new StringBuffer().append("0").append(i).toString() :
                    String.valueOf(i);
    }
}
