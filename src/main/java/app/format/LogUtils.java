/*
 * Debug and warning log hooks whose empty bodies drop every message.
 */
package app.format;

public class LogUtils {

    public static void logDebug(String s) {
    }

    public static void logWarn(String s) {
    }
}
