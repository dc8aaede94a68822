/*
 * Loads an AnyThink native ad and renders it into the container that BannerAdBase manages.
 * Construction initialises the SDK and sets Google Mobile Ads muting. loadAd creates an ATNative
 * for the placement and requests an ad; its load callback runs renderAd. renderAd swaps in the new
 * NativeAd and routes its impression and click callbacks to bannerAdExposure and onAdClick.
 * Self-rendered ads are filled into LayoutNativeAdBinding by fillNativeView, template ads are
 * drawn by the SDK, and both are then bound with prepare. The close button and deactivate destroy
 * the ad, while onHide and onTimeout report a new request.
 */
package ads

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.bytedance.applog.tracker.Tracker
import com.google.android.gms.ads.MobileAds
import com.alnenor.activity.databinding.LayoutNativeAdBinding

import app.ads.AppInitializer

import widget.MultiImageView

import app.util.logDebug
import app.util.logError

class TopOnNativeAd(
    private val context: Context,
    containerView: ViewGroup,
    group: String,
    typeId: String,
    member_text_outside: String,
    member_text_inside: String,
    refreshIntervalMS: Long,
    requestDelayMS: Long,
    eventTracker: EventTracker?,
    muted: Boolean
) :
    BannerAdBase(
        context,
        containerView,
        group,
        typeId,
        member_text_outside,
        member_text_inside,
        refreshIntervalMS,
        requestDelayMS,
        eventTracker,
    ) {

    /**
     * Set by loadAd; renderAd returns early while it is null.
     */
    private var atNative: ATNative? = null
    /**
     * The ad currently shown; renderAd destroys it before storing a newer one, and both the close
     * button and deactivate destroy it.
     */
    private var nativeAd: NativeAd? = null

    private var tag = "TopOnBannerAd"

    /**
     * Keeps the last non-empty placement id, so a later loadAd with an empty id reuses it.
     */
    private var pos_id = ""

    /**
     * Incremented on each timeout and each hide.
     */
    private var refreshCount = 0

    /**
     * Runs before any load: the SDK library is initialised, and Google Mobile Ads is told from the
     * constructor flag whether app audio is muted.
     */
    init {
        AppInitializer.initSdkLibrary(context)
        MobileAds.setAppMuted(muted)
    }

    /**
     * 渲染已加载的原生广告
     */
    private fun renderAd() {
        if (atNative == null) return

        // When checkAdStatus gives no status or reports the ad as not ready, the method logs and
        // leaves the container unchanged.
        val at = atNative!!.checkAdStatus()
        if (at == null || !at.isReady) {
            tag.logError("atNative is not ready")
            return
        }
        // A fresh binding is inflated for every render, so no views carry over from the previous
        // ad.
        val selfRenderView = LayoutNativeAdBinding.inflate(
            LayoutInflater.from(context)
        )
        val nativeAd = atNative!!.nativeAd
        if (nativeAd != null) {
            // The old ad is destroyed before the new one takes its place, so at most one ad is
            // held.
            if (this.nativeAd != null) {
                this.nativeAd!!.destory()
            }
            this.nativeAd = nativeAd
            // Exposure and clicks come from the SDK's impression and click callbacks; video events
            // are ignored.
            this.nativeAd?.setNativeEventListener(object : ATNativeEventListener {
                override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                    bannerAdExposure(false)
                }

                override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                    onAdClick()
                }

                override fun onAdVideoStart(view: ATNativeAdView?) {
                }

                override fun onAdVideoEnd(view: ATNativeAdView?) {
                }

                override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                }
            })
        }
        // fillNativeView fills this same object and it is later passed to prepare, so the views it
        // registers are the ones the SDK binds.
        var nativePrepareInfo = ATNativePrepareInfo()

        // Ads that are not native express lay their assets out in the app's own views; express ads
        // are drawn by the SDK.
        if (this.nativeAd != null && !this.nativeAd!!.isNativeExpress) {
            //自渲染
            nativePrepareInfo = ATNativePrepareInfo()
            //自渲染拼装数据
            fillNativeView(
                context,
                this.nativeAd?.adMaterial,
                selfRenderView,
                nativePrepareInfo
            )
            //自渲染和SDK模板渲染都需要调用renderAdContainer绑定数据
            this.nativeAd?.renderAdContainer(selfRenderView.root, selfRenderView.nativeSelfrenderView.root)
            // After each render, the container holds only this ad's root view.
            containerView.removeAllViews()
            containerView.addView(selfRenderView!!.root)

        } else {
            //模版渲染
            selfRenderView.root.removeAllViews()
            // For template ads the root is emptied and no self-render view is passed, so the SDK
            // fills the root with its own template.
            this.nativeAd?.renderAdContainer(selfRenderView.root, null)
            containerView.removeAllViews()
            containerView.addView(selfRenderView!!.root)
        }

        //自渲染和SDK模板渲染都需要调用prepare绑定数据
        this.nativeAd?.prepare(selfRenderView.root, nativePrepareInfo)
    }


    /**
     * Copies each asset of the material into the self-render layout, registers the filled views in
     * prepareInfo and, for most, in the click list, and hides views whose asset is missing. A null
     * material leaves everything unchanged.
     */
    fun fillNativeView(
        context: Context,
        nativeAd: ATNativeMaterial?,
        selfRenderView: LayoutNativeAdBinding,
        nativePrepareInfo: ATNativePrepareInfo?
    ) {

        if (nativeAd == null) {
            return
        }
        val padding = dpToPx(context, 5f)
        selfRenderView.nativeSelfrenderView.root.setPadding(padding, padding, padding, padding)
        val title = selfRenderView.nativeSelfrenderView.nativeAdTitle
        val desc = selfRenderView.nativeSelfrenderView.nativeAdDesc
        val installBtn = selfRenderView.nativeSelfrenderView.nativeAdInstallBtn
        val ad_from = selfRenderView.nativeSelfrenderView.nativeAdFrom
        val image = selfRenderView.nativeSelfrenderView.nativeAdImage
        val content = selfRenderView.nativeSelfrenderView.nativeAdContentImageArea
        val logo = selfRenderView.nativeSelfrenderView.nativeAdLogo
        val close = selfRenderView.nativeSelfrenderView.nativeAdClose
        // The close view is wired directly rather than through prepareInfo, so a tap goes to
        // onCloseClicked.
        close.setOnClickListener { v: View? -> onCloseClicked(v) }
        val nativeAdLogoContainer = selfRenderView.nativeSelfrenderView.nativeAdLogoContainer
        // When the caller passes null, a new object is filled instead, and nothing outside this
        // method sees its registrations.
        var prepareInfo = nativePrepareInfo ?: ATNativePrepareInfo()
        // Collects the views the SDK treats as clickable; it is assigned to prepareInfo at the
        // end.
        val clickViewList = ArrayList<View>()

        //标题
        val titleText = nativeAd.title
        // Text assets follow one pattern: non-empty text is shown, registered and made clickable,
        // while empty or null text hides the view with GONE.
        if (!TextUtils.isEmpty(titleText)) {
            title.text = titleText
            prepareInfo.titleView = title
            clickViewList.add(title)
            title.visibility = View.VISIBLE
        }else{
            title.visibility = View.GONE
        }

        val descText = nativeAd.descriptionText
        if (!TextUtils.isEmpty(descText)) {
            desc.text = descText
            prepareInfo.descView = desc
            clickViewList.add(desc)
            desc.visibility = View.VISIBLE
        }else{
            desc.visibility = View.GONE
        }

        //icon
        val adIconView = nativeAd.adIconView
        val iconImageUrl = nativeAd.iconImageUrl
        image.removeAllViews()
        val iconImageView = ATNativeImageView(context)
        // An SDK-supplied icon view is preferred over loading the icon URL into a new
        // ATNativeImageView.
        if (adIconView != null) {
            image.addView(adIconView)
            prepareInfo.iconView = adIconView
            clickViewList.add(adIconView)
            image.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            image.addView(iconImageView)
            iconImageView.setImage(iconImageUrl)
            prepareInfo.iconView = iconImageView
            clickViewList.add(iconImageView)
            image.visibility = View.VISIBLE
        }else{
            // Without any icon the slot becomes INVISIBLE rather than GONE, so it still takes up
            // its space.
            image.visibility = View.INVISIBLE
        }

        val callToActionText = nativeAd.callToActionText
        if (!TextUtils.isEmpty(callToActionText)) {
            installBtn.text = callToActionText
            prepareInfo.ctaView = installBtn
            clickViewList.add(installBtn)
            installBtn.visibility = View.VISIBLE
        }else{
            installBtn.visibility = View.GONE
        }

        //主图和视频View
        val mainImageView = nativeAd.getAdMediaView(content)
        val multiImage = nativeAd.imageUrlList
        val mainImageHeight = nativeAd.mainImageHeight
        val mainImageWidth = nativeAd.mainImageWidth
        // Available width is the screen width minus 10dp; for example, 1080 pixels at density 3
        // gives 1080 - 30 = 1050.
        val screenWidth = context.resources.displayMetrics.widthPixels - dpToPx(context, 10f)
        var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Landscape images keep their aspect ratio at that width: 1200x628 gives 1050 * 628 / 1200
        // = 549 after integer division.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            val layoutHeight = screenWidth * mainImageHeight / mainImageWidth
            layoutParams = FrameLayout.LayoutParams(screenWidth, layoutHeight)
        } else {
            // Portrait, square or unknown sizes use full width and a fixed 600/1024 ratio, here
            // 1050 * 600 / 1024 = 615.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 600 / 1024)
        }
        content.removeAllViews()
        if (mainImageView != null) {
            // A View can have only one parent, so the media view is detached from any earlier one
            // first; addView would throw otherwise.
            if (mainImageView.parent != null) {
                (mainImageView.parent as ViewGroup).removeView(mainImageView)
            }
            layoutParams.gravity = Gravity.CENTER
            mainImageView.layoutParams = layoutParams
            content.addView(mainImageView, layoutParams)
            content.visibility = View.VISIBLE
        } else if (multiImage != null && multiImage.size > 1) {
            // Several image URLs go to a MultiImageView with wrap-content height, which ignores
            // the computed layoutParams; a single URL falls through to the main-image branch.
            val multiImageView = MultiImageView(context)
            multiImageView.setImages(multiImage, mainImageWidth, mainImageHeight)
            prepareInfo.mainImageView = multiImageView
            content.addView(
                multiImageView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            clickViewList.add(multiImageView)
            content.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(nativeAd.mainImageUrl)) {
            // A single main image URL is loaded into a new ATNativeImageView sized by the computed
            // layoutParams.
            val mainImage = ATNativeImageView(context)
            mainImage.setImage(nativeAd.mainImageUrl)
            mainImage.layoutParams = layoutParams
            content.addView(mainImage, layoutParams)
            prepareInfo.mainImageView = mainImage
            clickViewList.add(mainImage)
            content.visibility = View.VISIBLE
        }else{
            // With no media at all, the content area is emptied and removed from the layout.
            content.removeAllViews()
            content.visibility = View.GONE
        }

        //adChoice
        val adLogoView = nativeAd.adLogoView
        // An SDK-supplied AdChoices view goes into its own container. Otherwise the container is
        // hidden and the logo view shows the AdChoices URL, else the logo bitmap, else nothing.
        if (adLogoView != null) {
            nativeAdLogoContainer.visibility = View.VISIBLE
            nativeAdLogoContainer.removeAllViews()
            nativeAdLogoContainer.addView(adLogoView)
        } else {
            nativeAdLogoContainer.visibility = View.GONE
            val adchoiceIconUrl = nativeAd.adChoiceIconUrl
            val logoBitmap = nativeAd.adLogo
            if (!TextUtils.isEmpty(adchoiceIconUrl)) {
                logo.setImage(adchoiceIconUrl)
                logo.visibility = View.VISIBLE
                prepareInfo.adLogoView = logo
            } else if (logoBitmap != null) {
                logo.setImageBitmap(logoBitmap)
                logo.visibility = View.VISIBLE
                prepareInfo.adLogoView = logo
            } else {
                logo.setImageBitmap(null)
                logo.visibility = View.GONE
            }
        }

        // AdChoices placement is always set to 40x10dp at the bottom right, whichever branch ran
        // above.
        val logoLayoutParams = FrameLayout.LayoutParams(dpToPx(context, 40f), dpToPx(context, 10f))
        logoLayoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        prepareInfo.choiceViewLayoutParams = logoLayoutParams

        val from = nativeAd.adFrom
        if (!TextUtils.isEmpty(from)) {
            ad_from.text = from
            ad_from.visibility = View.VISIBLE
        }else{
            ad_from.visibility = View.GONE
        }
        // The source view is registered even when hidden, and it is never added to the click list.
        prepareInfo.adFromView = ad_from

        //DomainView
        val domainView = selfRenderView.nativeSelfrenderView.nativeAdDomain
        val warningView = selfRenderView.nativeSelfrenderView.nativeAdWarning

        val domain = nativeAd.domain
        // Domain and warning follow the text pattern above, and each is clickable when shown.
        if (!TextUtils.isEmpty(domain)) {
            domainView.visibility = View.VISIBLE
            domainView.text = domain
            clickViewList.add(domainView)
            prepareInfo.domainView = domainView
        }else{
            domainView.visibility = View.GONE
        }

        val warn = nativeAd.warning
        if (!TextUtils.isEmpty(warn)) {
            warningView.visibility = View.VISIBLE
            warningView.text = warn
            clickViewList.add(warningView)
            prepareInfo.warningView = warningView
        }else{
            warningView.visibility = View.GONE
        }

        //可点击的视图列表
        prepareInfo.clickViewList = clickViewList
    }

    /**
     * Tears down in a fixed order: the click goes to the tracker, the ad is destroyed, the
     * container is emptied, and then closeAd is called with an empty string.
     */
    private fun onCloseClicked(view: View?) {
        Tracker.onClick(view)
        nativeAd?.destory()
        containerView.removeAllViews()
        closeAd("")
    }

    /**
     * Converts dp to pixels using the density and adds 0.5 before truncating, which rounds: 5dp at
     * density 2.75 gives 13.75 + 0.5 = 14.25, so 14.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        //四舍五入取整
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 开始请求广告
     */
    fun loadAd(
        posId: String,
        enableAutoRefresh: Boolean
    ): TopOnNativeAd {

        // An empty posId keeps the previous pos_id for the sub-channel and for ATNative below.
        if (!TextUtils.isEmpty(posId)) {
            pos_id = posId
        }
        subChannel = pos_id
        tag.logDebug("pos_id: $subChannel")

        // Any exception while creating the loader or making the request is printed and swallowed.
        // The method still returns this, and onRequestStarted is skipped if the failure happened
        // first.
        try {
            // Each call creates a new ATNative and replaces the old reference. A successful load
            // renders at once, and a failure goes to onRequestFailed with the code as text.
            atNative = ATNative(context, pos_id, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    //请求成功
                    renderAd()
                    tag.logDebug("onNativeAdLoaded")
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    //请求失败
                    onRequestFailed(adError.code.toString(), adError.desc)
                    tag.logDebug("adError:" + adError.code + " desc:" + adError.desc)
                }
            })
            atNative!!.makeAdRequest()
            onRequestStarted(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }


    /**
     * After the base handling, the refresh count grows and a new request at stage 1 is reported;
     * this method itself issues no ad request.
     */
    override fun onTimeout() {
        super.onTimeout()
        refreshCount++
        onRequestStarted(1)
    }

    override fun deactivate() {
        super.deactivate()
        // Destroys the ad currently held.
        val ad = nativeAd
        // Only the ad object is destroyed; atNative and the container's views are left as they
        // are.
        ad?.destory()
    }

    /**
     * A hide is counted like a timeout and reported as a new request at stage 1.
     */
    override fun onHide() {
        super.onHide()
        refreshCount++
        onRequestStarted(1)
    }
}
