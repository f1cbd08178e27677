/*
 * Builds the media root by appending Upload/ to ApiConfig's base, which already ends in a slash.
 * The result therefore also ends in one, so a relative path can follow directly.
 */
package i8

import config.ApiConfig

/**
 * The host of the community's pictures and videos. The server keeps them as paths relative to
 * its upload root (Img/PostFile/..), which lies under Upload/ on the host the files were
 * uploaded to.
 */
class ApiHost private constructor() {

    /** The upload root, read on every call so a change of server applies at once. */
    fun baseUrl(): String = ApiConfig.instance.get() + "Upload/"

    companion object {
        @JvmStatic
        val current = ApiHost()
    }
}
