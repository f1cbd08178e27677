/*
 * Exposes the upload base address through one shared instance. get reads ServerConfig.uploadHost
 * on every call instead of keeping its own value.
 */
package config

import app.config2.ServerConfig

/**
 * Where the community uploads its files: the design server's FormUpload.aspx, the same host the
 * design uploads go to (ServerConfig.uploadHost, which follows the design.server setting).
 */
class ApiConfig private constructor() {

    /** The upload base address, ending in "/". */
    fun get(): String = ServerConfig.uploadHost

    companion object {
        @JvmStatic
        val instance = ApiConfig()
    }
}
