/*
 * Records a suppressed exception through Throwable.addSuppressed when the Android SDK level is at
 * least 19 or unknown, and otherwise falls back to the PlatformSupport base. The level is read
 * once, by reflection, into SdkVersion.sdkInt.
 */
package app.compat

import app.platform.PlatformSupport

open class ThrowableCompat : PlatformSupport() {

    override fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        // Throwable.addSuppressed needs API level 19
        if (isSdkAtLeast(19)) {
            throwable.addSuppressed(suppressed)
        } else {
            super.addSuppressed(throwable, suppressed)
        }
    }

    object SdkVersion {
        /**
         * The value is read by reflection, so android.os.Build is never referenced at compile
         * time. Any thrown error, a non-Int field, or a value of 0 or less leaves it null.
         */
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (t: Throwable) {
            null
        }.run { this?.takeIf { it > 0 } }
    }

    fun isSdkAtLeast(version: Int): Boolean {
        // An unknown level counts as new enough. For example, sdkInt 18 with version 19 gives
        // false, which sends addSuppressed to super.
        return SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= version
    }
}
