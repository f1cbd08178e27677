/*
 * Records a suppressed exception through reflection, so the call also links on runtimes whose
 * Throwable lacks addSuppressed.
 */
package app.platform

/**
 * What a platform offers that older ones lack; subclasses (ThrowableCompat) use the platform's
 * own method where it has one.
 */
open class PlatformSupport {

    /** Throwable.addSuppressed, looked up by reflection; where it is missing nothing is recorded. */
    open fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        // getMethod runs again on every call rather than being cached. A NoSuchMethodException
        // becomes null, and the ?. call below then skips the invoke.
        val method = try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: NoSuchMethodException) {
            null
        }
        method?.invoke(throwable, suppressed)
    }
}
