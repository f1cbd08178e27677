/*
 * Clears the stored circle profile when nobody is signed in or when its user_id differs from the
 * signed-in user's Id. With nothing stored, it returns at once.
 */
package i8

import app.session.UserSession

/**
 * The community's cached state. refresh() drops a stored circle profile that belongs to another
 * account than the one signed in, so the screens load the right one.
 */
object CircleCache {
    @JvmStatic
    fun refresh() {
        val stored = CircleUserStore.get() ?: return
        if (UserSession.isEmpty() || stored.user_id != UserSession.getUser().Id) CircleUserStore.save(null)
    }
}
