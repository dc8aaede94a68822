package app.util2;

/**
 * Callers still evaluate message arguments even though nothing is written.
 */
public class Logger2 {
    // Logging is disabled; calls are no-ops.
    public static void log(String msg, Object... args) {
    }
}
