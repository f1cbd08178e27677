/*
 * Stores one CircleUser as Gson JSON under a single preferences key. The Holder and all the
 * aliases route to get and save, so no copy is kept in memory.
 */
package i8

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.veldator.design.circle.dto.CircleUser

/**
 * The signed-in user's circle profile, as the last profile request returned it. It is kept in
 * the preferences, so a new install or another account starts without one (see CircleCache).
 * The screens read and write it under several names; all of them are the same value.
 */
object CircleUserStore {
    private const val KEY = "circleUser"

    class Holder {
        val user: CircleUser? get() = get()

        fun currentUser(): CircleUser? = get()
    }

    @JvmStatic
    val instance = Holder()

    @JvmStatic
    fun get(): CircleUser? = SPUtils.getInstance().getString(KEY, null)?.let { Gson().fromJson(it, CircleUser::class.java) }

    @JvmStatic
    fun save(user: CircleUser?) {
        // Null removes the key instead of storing JSON null, so a later get finds nothing and
        // returns null.
        if (user == null) SPUtils.getInstance().remove(KEY) else SPUtils.getInstance().put(KEY, Gson().toJson(user))
    }

    @JvmStatic fun getUser(): CircleUser? = get()
    @JvmStatic fun getCurrentUser(): CircleUser? = get()
    @JvmStatic fun currentUser(): CircleUser? = get()
    @JvmStatic fun setUser(user: CircleUser?) = save(user)
    @JvmStatic fun saveUser(user: CircleUser?) = save(user)
    @JvmStatic fun saveCurrentUser(user: CircleUser?) = save(user)
}
