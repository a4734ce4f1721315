// Stands in for the OMID partner build's script injector internals (obfuscated class d): the tag
// patterns and the two insertion attempts AppUtils.injectScript calls. A match that starts inside a
// comment range is skipped; the first match outside all ranges is used.
package com.iab.omid.library.mmadbridge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class d {
    public static final Pattern a = Pattern.compile("<(head)( [^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern b = Pattern.compile("<(head)( [^>]*)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern c = Pattern.compile("<(body)( [^>]*?)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern d = Pattern.compile("<(body)( [^>]*?)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern e = Pattern.compile("<(html)( [^>]*?)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("<(html)( [^>]*?)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern g = Pattern.compile("<!DOCTYPE [^>]*>", Pattern.CASE_INSENSITIVE);

    /** Puts the script right after the first opening tag outside the comments. */
    public static boolean b(String html, StringBuilder sb, Pattern pattern, String script, int[][] ranges) {
        Matcher m = find(html, pattern, ranges);
        if (m == null) {
            return false;
        }
        sb.append(html, 0, m.end()).append(script).append(html, m.end(), html.length());
        return true;
    }

    /** Opens the first self-closing tag outside the comments and puts the script inside it. */
    public static boolean c(String html, StringBuilder sb, Pattern pattern, String script, int[][] ranges) {
        Matcher m = find(html, pattern, ranges);
        if (m == null) {
            return false;
        }
        sb.append(html, 0, m.end() - 2).append('>').append(script).append("</").append(m.group(1)).append('>')
                .append(html, m.end(), html.length());
        return true;
    }

    private static Matcher find(String html, Pattern pattern, int[][] ranges) {
        Matcher m = pattern.matcher(html);
        outer:
        while (m.find()) {
            for (int[] range : ranges) {
                if (m.start() >= range[0] && m.start() <= range[1]) {
                    continue outer;
                }
            }
            return m;
        }
        return null;
    }
}
