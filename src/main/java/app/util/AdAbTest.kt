package app.util

import com.bytedance.applog.AppLog

/**
 * @ClassName AdAbTest
 * @Description 广告相关AB测试
 */
object AdAbTest {

    /**
     * 获取广告的渠道分组：
     * 默认：topon
     */
    fun getAdsGroup(): String {
        // The "topon" fallback applies only when getAbConfig returns null.
        LogUtils.debug("AlnenorApplicationLike", "android_ads_group")
        return AppLog.getAbConfig("android_ads_group", "") ?: "topon"
    }


    /**
     * @return
     * false：默认广告策略
     * true： AB测试中的实验广告策略
     */
    fun isExperimentalAd() = AppLog.getAbConfig("android_ad", "") == "experimental"
}
