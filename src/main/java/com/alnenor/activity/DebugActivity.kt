/*
 * Shows a developer debug screen. onCreate inflates the view binding, then fills it with five
 * dev/prod switches backed by preferences, the advertising id, device id, package update time,
 * push token, SSID and collected ad log lines, and wires a button that opens the AppLovin
 * mediation debugger. onDestroy sets the binding to null, so work that finishes later on another
 * thread reads _binding and stops if the screen is gone. Code run from onCreate uses the non-null
 * accessor instead. Each switch keeps its state in a captured local, so a change is saved only
 * when the checked state really differs.
 */
package com.alnenor.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtil
import app.util.PrefsUtils
import app.util.ToastUtils
import debug.DebugLogger
import com.bytedance.applog.AppLog
import com.bytedance.applog.tracker.Tracker
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.alnenor.activity.databinding.ActivityDebugBinding
import com.alnenor.application.AlnenorApplicationLike
import com.alnenor.container.push.PushFcmHelper
import app.ads.AdSdkHelper
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 开发者调试模式
 */
class DebugActivity : AppCompatActivity() {
    private var _binding: ActivityDebugBinding? = null
    /**
     * Throws NullPointerException if read before onCreate or after onDestroy, so asynchronous
     * callbacks must check _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Reads the advertising id on the IO dispatcher and shows it on the main thread. If the read
     * throws, the exception is swallowed and the label becomes an empty string.
     */
    private fun initAaid() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                // last advertising id read, copied on long click
                var aaid = ""
                val aaidTask = async {
                    var result = ""
                    try {
                        // Sets both the shared aaid, which the copy listener reads, and the task's
                        // own result.
                        aaid = AdvertisingIdClient.getAdvertisingIdInfo(this@DebugActivity).id.toString()
                        result = aaid
                    } catch (e: Exception) {
                    }
                    result
                }

                launch(Dispatchers.Main) {
                    val result = aaidTask.await()
                    // The activity may have been destroyed while the id was loading, and returning
                    // here keeps the cleared binding from being touched.
                    val b = _binding ?: return@launch
                    b.tvAaid.text = result
                    // A long press copies the id to the clipboard. After a failed read it copies
                    // an empty string.
                    b.tvAaid.setOnLongClickListener {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip = ClipData.newPlainText("label", aaid);
                        clipboard?.setPrimaryClip(clip)
                        ToastUtils.postToast("CopiedToClipboard", applicationContext)
                        true
                    }
                }
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun initDev() {
        // The stored value defaults to prod, and only the exact string dev turns the switch on.
        // For example, a stored dev gives checked true, while prod or any other text gives false.
        var adDev = "dev" == PrefsUtils.getPref(this, "KEY_AD_API_ENV", "prod") as String
        binding.btnAdEnv.isChecked = adDev
        // isChecked is set above before this listener is attached, so loading the saved state does
        // not write it back. The adDev guard skips any report equal to the state already stored.
        binding.btnAdEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            if (adDev != isChecked) {
                adDev = isChecked
                // Only the preference and a toast happen here, and nothing in this class acts on
                // the new value.
                PrefsUtils.putPref(this, "KEY_AD_API_ENV", if (isChecked) "dev" else "prod")
                ToastUtils.showResToast(AlnenorApplicationLike.getAppContext(), R.string.debug_switch_tips)
            }
        }

        // The biz, H5, starPlucker and wrap switches repeat the ad switch logic, each with its own
        // key and captured flag.
        var bizDev = "dev" == PrefsUtils.getPref(this, "KEY_BIZ_API_ENV", "prod") as String
        binding.btnBizEnv.isChecked = bizDev
        binding.btnBizEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            if (bizDev != isChecked) {
                bizDev = isChecked
                PrefsUtils.putPref(this, "KEY_BIZ_API_ENV", if (isChecked) "dev" else "prod")
                ToastUtils.showResToast(AlnenorApplicationLike.getAppContext(), R.string.debug_switch_tips)
            }
        }

        var h5Dev = "dev" == PrefsUtils.getPref(this, "KEY_H5_API_ENV", "prod") as String
        binding.btnH5Env.isChecked = h5Dev
        binding.btnH5Env.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            if (h5Dev != isChecked) {
                h5Dev = isChecked
                PrefsUtils.putPref(this, "KEY_H5_API_ENV", if (isChecked) "dev" else "prod")
                ToastUtils.showResToast(AlnenorApplicationLike.getAppContext(), R.string.debug_switch_tips)
            }
        }

        var starPluckerDev = "dev" == PrefsUtils.getPref(this, "KEY_STARPLUCKER_API_ENV", "prod") as String
        binding.btnStarpluckerEnv.isChecked = starPluckerDev
        binding.btnStarpluckerEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            if (starPluckerDev != isChecked) {
                starPluckerDev = isChecked
                PrefsUtils.putPref(this, "KEY_STARPLUCKER_API_ENV", if (isChecked) "dev" else "prod")
                ToastUtils.showResToast(AlnenorApplicationLike.getAppContext(), R.string.debug_switch_tips)
            }
        }

        // dev env use wrap
        var wrapDev = "dev" == PrefsUtils.getPref(this, "KEY_WRAP_API_ENV", "prod") as String
        binding.btnWrapDev.isChecked = wrapDev
        binding.btnWrapDev.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            if (wrapDev != isChecked) {
                wrapDev = isChecked
                PrefsUtils.putPref(this, "KEY_WRAP_API_ENV", if (isChecked) "dev" else "prod")
                ToastUtils.showResToast(AlnenorApplicationLike.getAppContext(), R.string.debug_switch_tips)
            }
        }

        // 设置fcmToken
        binding.tvFcmToken.text = PushFcmHelper.getFcmToken()
        binding.ssid.text = "SSID:" + AppLog.getSsid()
    }

    private fun initTestMax() {
        binding.maxDebug.setOnClickListener {
            Tracker.onClick(it)
            // The debugger is opened inside the callback passed to AdSdkHelper.runWhenInitialized,
            // so when it runs depends on that helper.
            AdSdkHelper.runWhenInitialized(this) {
                AppLovinSdk.getInstance(this).showMediationDebugger()
            }
        }
    }

    private fun initTestTopOn() {
        // If getBuildTime returns null, string concatenation shows the text null after the label.
        binding.apkTime.text = "打包时间：" + getBuildTime(this)
        binding.deviceId.text = "deviceid: " + AppUtil.getDeviceId(this)
        // A long press copies the device id. The id is read again from AppUtil, so the deviceid:
        // prefix is not copied.
        binding.deviceId.setOnLongClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", AppUtil.getDeviceId(this));
            clipboard?.setPrimaryClip(clip)
            ToastUtils.postToast("CopiedToClipboard", applicationContext)
            true
        }
        // This button only reports the click to the tracker.
        binding.testTopON.setOnClickListener {
            Tracker.onClick(it)
        }
    }

    /**
     * Joins every line from DebugLogger, each followed by a newline. An empty log leaves the view
     * blank.
     */
    private fun showAdDebugInfo() {
        val stringBuffer = StringBuffer()
        DebugLogger.getLogLines().forEach {
            stringBuffer.append(it).append("\n")
        }
        binding.adDebugInfo.text = stringBuffer.toString()
    }

    /**
     * Formats the package's lastUpdateTime, in milliseconds since the epoch, as yyyy-MM-dd
     * HH:mm:ss in the default time zone and locale. It returns null when the package info is not
     * found. For example, 0 would format as 1970-01-01 00:00:00 in UTC.
     */
    fun getBuildTime(context: Context): String? {
        val packageManager: PackageManager = context.packageManager
        val applicationInfo: PackageInfo?
        return try {
            applicationInfo = packageManager.getPackageInfo(context.packageName, 0)
            val lastModifiedTime = applicationInfo.lastUpdateTime
            val date = Date(lastModifiedTime)
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.format(date)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The binding must be set before any init call, because each one reads binding. The ad log is
     * read only once here, so lines logged later appear only when the activity is created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDev()
        initAaid()
        initTestTopOn()
        initTestMax()
        showAdDebugInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference lets the pending advertising id callback see that the screen is
        // gone.
        _binding = null
    }
}
