/*
 * Mutable static strings shared across the process. Every field starts empty and holds whatever
 * was last assigned to it, so code that reads one before it is set gets an empty string.
 */
package app.config;

/**
 * Process-wide paths and the login token. basePath is set by App2 and ends with a slash.
 */
public class AppConfig {
    public static String basePath = "";
    /** Local folder for files the app writes. */
    public static String fileDir = "";
    /** Local folder for exported PDFs; also the prefix reports are written under. */
    public static String pdfDir = "";
    public static String imageDir = "";
    public static String cacheDir = "";
    public static String baseUrl = "";
    public static String DEFAULT_PATH = "";
    /** The token the login answer carries in SingleValues. */
    public static String token = "";
    public static String loginValue = "";
}
