package player

import cn.jzvd.Jzvd

/**
 * The one video player of a screen (JiaoZi's Jzvd keeps it statically): the screen pauses it,
 * resumes it and lets it go with its own lifecycle.
 */
object VideoPlayerHolder {

    @JvmStatic
    fun pause() = Jzvd.goOnPlayOnPause()

    @JvmStatic
    fun resume() = Jzvd.goOnPlayOnResume()

    @JvmStatic
    fun release() = Jzvd.releaseAllVideos()
}
