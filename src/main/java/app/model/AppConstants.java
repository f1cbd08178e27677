/*
 * Public static, non-final defaults: a GUID-format string and three float offsets.
 */
package app.model;

public class AppConstants {
    public static String emptyGuid = "00000000-0000-0000-0000-000000000000";
    public static float minOffset = -80;
    public static float maxOffset = 100;
    public static float offsetLimit = 80;
}
