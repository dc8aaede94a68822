/*
 * Wraps strings in ANSI escape sequences for terminal output when colorEnabled is true; otherwise
 * each method returns the message unchanged.
 */
package app.util2;

import java.util.regex.Pattern;

public class AnsiColors {
    /**
     * True when a console is attached or the jcodec.colorPrint property parses as true; being
     * public and mutable, it can be changed at runtime.
     */
    public static boolean colorEnabled = (System.console() != null || Boolean.parseBoolean(System.getProperty("jcodec.colorPrint")));

    static {
        // The compiled pattern is not kept.
        Pattern.compile("^--([^=]+)=(.*)$");
    }

    public enum Color2 {
        BLACK,
        RED,
        GREEN,
        BROWN,
        BLUE,
        MAGENTA,
        CYAN,
        GREY
    }

    public static String bold(String msg) {
        if (colorEnabled) {
            return "\u001b[1m" + msg + "\u001b[0m";
        }
        return msg;
    }

    public static String colored(String msg, String bMsg) {
        if (colorEnabled) {
            // bMsg is the SGR parameter text, so "1" gives ESC[1m + msg + ESC[0m, the same output
            // as bold.
            return "\u001b[" + bMsg + "m" + msg + "\u001b[0m";
        }
        return msg;
    }
}
