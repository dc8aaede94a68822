/*
 * Builds a centered popup with a preview image and a share button for videoUrl, and shows it at
 * once. The constructor does all of the work: it inflates and binds the layout, wires the share
 * click to SystemUtil.shareVideo, dims the activity window to alpha 0.5, and shows the popup over
 * anchor. Dismissing the popup sets the alpha back to 1.0.
 */
package com.alnenor.popwindow

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.util.SystemUtil
import app.util.WindowUtils
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R
import com.alnenor.activity.databinding.ShareMapVideoWindowBinding

class ShareVideoPopup(
    activity: AppCompatActivity,
    anchor: View,
    shareBitmap: Bitmap?,
    private val videoUrl: String
) {
    private val contentView: View = LayoutInflater.from(activity)
        .inflate(R.layout.share_map_video_window, null)
    private val popupWindow: PopupWindow =
        PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        val binding = ShareMapVideoWindowBinding.bind(contentView)
        binding.shareButton.setOnClickListener {
            Tracker.onClick(it)
            SystemUtil.shareVideo(activity, videoUrl)
        }
        popupWindow.setOnDismissListener {
            WindowUtils.setWindowAlpha(activity, 1.0f)
        }
        // A null shareBitmap still gives a drawable, but one with no bitmap.
        binding.image.setImageDrawable(BitmapDrawable(activity.resources, shareBitmap))
        WindowUtils.setWindowAlpha(activity, 0.5f)
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
