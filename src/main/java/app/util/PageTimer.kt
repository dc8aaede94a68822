/*
 * Reports entering a page on start and, on stop, the time since start in whole seconds, so 2500 ms
 * reports 2.
 */
package app.util

/**
 * @ClassName PageTimer
 * @Description 页面计时器
 */
class PageTimer(private val pageName: String) {

    /** 页面停留开始时间*/
    private var startTime: Long = 0

    fun start() {
        startTime = System.currentTimeMillis()
        AnalyticsUtil.trackPageEnter(pageName)
    }

    fun stop() {
        AnalyticsUtil.trackPageLeave(pageName, (System.currentTimeMillis() - startTime) / 1000)
    }
}
