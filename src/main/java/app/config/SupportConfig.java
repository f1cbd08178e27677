package app.config;

import defaults.ConfigDefaults;

/**
 * Public and mutable static fields; readers see the latest assignment.
 */
public class SupportConfig {
    /**
     * Starts from ConfigDefaults.defaultCode; any class may overwrite it.
     */
    public static int supportCode= ConfigDefaults.defaultCode;
    public static String supportPhone="400-000-0000";
}
