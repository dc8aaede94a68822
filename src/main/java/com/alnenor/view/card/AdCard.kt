/*
 * Hosts a banner ad inside a card and keeps the ancestor four levels up from taking horizontal
 * drags away from it. setData or resetAd posts the creation of a BannerAdManager, which renders
 * into this view and reports back through bannerMannagerListener. The lifecycle methods then
 * forward show, pause and destroy calls to that manager, and do nothing until one exists.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import ads.BannerAdManager
import app.util.LogUtils
import listener.AdEventListener
import kotlin.math.abs

class AdCard: BaseCard {
    private var bannerAdManager: BannerAdManager? = null
    private var adTypeId: String = ""
    private var eventListener: AdEventListener? = null
    /**
     * Set to true on the first successful load and never cleared, so later failures are still
     * forwarded after resetAd.
     */
    private var haveAD = false

    private var bannerMannagerListener = object : BannerAdManager.BannerAdManagerListener {
            // Always hides the card, but the listener hears of the failure only if some ad has
            // loaded before.
            override fun onAdFailed() {
                visibility = GONE
                if (haveAD) {
                    eventListener?.onAdFailed()
                }
            }

            override fun onAdLoaded() {
                haveAD = true
            }

            override fun onClose() {
                eventListener?.onAdClose()
            }
        }

    fun setEventListener(eventListener: AdEventListener) {
        this.eventListener = eventListener
    }

    fun setData(adTypeId:String) {
        this.adTypeId = adTypeId
        // Posted so the card has been laid out first. If the width is still 0, no manager is
        // created and nothing here retries. A second call never replaces an existing manager;
        // resetAd does that.
        post {
            if(bannerAdManager == null && width > 0) {
                bannerAdManager = BannerAdManager(context, this@AdCard, adTypeId, 2, false, bannerMannagerListener)
            }
        }
    }

    private var startX = 0
    private var startY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) { // 在dispatchTouchEvent方法中进行滑动冲突的处理
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // Claims the gesture as soon as it starts, so the ancestor can only take it
                    // back once the move turns out to be mostly vertical.
                    parent.parent.parent.parent.requestDisallowInterceptTouchEvent(true) //设置parent不要拦截我touch事件
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val disX = abs(endX - startX)
                    val disY = abs(endY - startY)
                    // E.g. a move of 30px across and 10px down keeps the ancestor out, while 10px
                    // across and 30px down lets it scroll.
                    if (disX > disY) {
                        parent.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.parent.parent.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.parent.parent.parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_UP -> {
                    parent.parent.parent.parent.requestDisallowInterceptTouchEvent(false)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a missing ancestor in the chain, is only logged, and the
            // event still goes to super below.
            LogUtils.debug("AdCard", "dispatchTouchEvent Exception=$e")
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun post(action: Runnable): Boolean {
        return super.post(action)
    }



    fun onResume() {
        bannerAdManager?.showAd()
    }

    fun onPause() {
        bannerAdManager?.pauseAd()
    }

    fun onDestroy() {
        bannerAdManager?.destroy()
    }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * Only hides the ad when no manager was ever created; otherwise it rebuilds with the stored
     * adTypeId and type -1.
     */
    fun reloadAd() {
        bannerAdManager?.hideAd()
        if (bannerAdManager != null) {
            resetAd(adTypeId)
        }
    }

    fun resetAd(adTypeId:String) {
        this.adTypeId = adTypeId
        resetAd(-1)
    }

    /**
     * The card is made visible again because onAdFailed may have hidden it. The old manager and
     * its views are removed before the new one is posted.
     */
    fun resetAd(splashType: Int) {
        visibility = VISIBLE
        bannerAdManager?.destroy()
        removeAllViews()
        post {
            bannerAdManager = BannerAdManager(context, this@AdCard, adTypeId, splashType, false, bannerMannagerListener)
        }

    }
}
