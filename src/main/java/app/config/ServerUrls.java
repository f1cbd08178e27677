/*
 * Server addresses read once from system properties when the class is first initialised. The
 * design server has a built-in fallback; the shop server has none and stays null when its property
 * is unset.
 */
package app.config;

/**
 * The servers' addresses. The system properties design.server and shop.server, where set, point
 * the app at other servers: every request to the addresses built into the code then goes there.
 */
public class ServerUrls {
    /** The design server, also the host of its web pages and uploads. */
    public static final String DEFAULT_DESIGN_URL = "http://www.window-design.example:81/";

    /**
     * Setting design.server after the class is initialised has no effect unless this public field
     * is also assigned directly.
     */
    public static String baseUrl = System.getProperty("design.server", DEFAULT_DESIGN_URL);

    /** The shop server that requests with the header url:shop go to, or null for the code's own. */
    public static String shopUrl = System.getProperty("shop.server");
}
