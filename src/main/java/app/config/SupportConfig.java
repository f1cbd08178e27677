package app.config;

import com.veldator.design.R;

/**
 * Public and mutable static fields; readers see the latest assignment.
 */
public class SupportConfig {
    /**
     * Image resource shown beside the support phone; starts as the app icon and any class may
     * overwrite it.
     */
    public static int supportCode= R.mipmap.ic_launcher;
    public static String supportPhone="400-000-0000";
}
