/*
 * A single static check that returns the path unchanged when the file fits the limit and throws
 * otherwise.
 */
package com.veldator.design.circle.utils

import java.io.File
import java.io.IOException

/**
 * Brings a video within an upload limit. No video transcoder is available to this build, so a
 * video within the limit is kept as it is and a larger one cannot be made to fit: that fails with
 * an IOException, which drops the file from the upload (PostPresenter.uploadFiles).
 */
object VideoCompressor {

    /** The path of a video of at most maxSize bytes with the content of the one at path. */
    @JvmStatic
    @Throws(IOException::class)
    fun compressVideo(path: String, maxSize: Int): String {
        val file = File(path)
        if (!file.isFile) throw IOException("视频不存在：$path")
        // A file exactly at the limit still fits.
        if (file.length() <= maxSize) return path
        // The message shows the limit in whole megabytes by integer division: 5242880 bytes shows
        // 5, and any limit under 1048576 bytes shows 0.
        throw IOException("视频超过${maxSize / 1024 / 1024}M，无法压缩：$path")
    }
}
