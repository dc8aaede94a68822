/*
 * Shows a dialog asking the user to turn on notifications, which an outside touch does not cancel.
 * The open button goes to the system notification settings and the close button calls an optional
 * close listener, and both buttons then dismiss the dialog. Each show with a non-empty key stores
 * that key with the current time in milliseconds through a task.
 */
package com.alnenor.popwindow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.storage.AppStatusDao
import app.util.NotificationPermissionHelper
import app.util.TaskExecutor
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R

class OpenNotiDialog(
    context: Context,
    val key: String?,
    themeResId: Int
) : AlertDialog(context, themeResId) {

    private var btnClose: View? = null
    private var btnOpen: View? = null

    private var mListener: OnCloseListener? = null

    companion object {
        fun create(context: Context, key: String?): OpenNotiDialog {
            return OpenNotiDialog(
                context, key,
                R.style.NormalDialog
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_noti_reminder)
        btnClose = findViewById(R.id.btn_close)
        btnOpen = findViewById(R.id.btn_open_noti)
        setCanceledOnTouchOutside(false)
        btnClose?.setOnClickListener {
            Tracker.onClick(it)
            // Only the close button notifies mListener, and nothing is notified if
            // setOnCloseListener was never called.
            mListener?.onClose()
            dismiss()
        }
        btnOpen?.setOnClickListener {
            Tracker.onClick(it)
            NotificationPermissionHelper.openNotificationSettings(context)
            dismiss()
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    fun setOnCloseListener(listener: OnCloseListener) {
        this.mListener = listener
    }

    override fun show() {
        super.show()
        // A null or empty key skips the save, so create(context, null) gives a dialog that records
        // nothing.
        if (!TextUtils.isEmpty(key)) {
            TaskExecutor.executeTask {
                AppStatusDao().save(key, System.currentTimeMillis().toString())
            }
        }
    }
}
