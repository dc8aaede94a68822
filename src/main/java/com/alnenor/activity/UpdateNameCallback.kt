/*
 * Handles the reply to a name-change post from UserNameActivity: failures show a toast and leave
 * the screen open, while success returns the edit field's text as the "user_name" extra with
 * RESULT_OK and closes the activity.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.Intent
import app.layer.HttpHelper
import app.util.ToastUtil
import org.json.JSONObject

class UpdateNameCallback(private val activity: UserNameActivity) : HttpHelper.RequestCallback() {

    override fun onFailure2() {
        super.onFailure2()
        ToastUtil.showNetError(activity)
    }

    override fun onRcError(rc: String) {
        super.onRcError(rc)
        ToastUtil.showShort(activity, activity.getString(R.string.user_name_change_failed))
    }

    override fun onSuccess(result: JSONObject) {
        super.onSuccess(result)
        ToastUtil.showShort(activity, activity.getString(R.string.user_name_changed))

        val intent = Intent()
        // The text is read when the reply arrives, not when the request was sent.
        intent.putExtra("user_name", activity.binding.nameEdittext.text)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
