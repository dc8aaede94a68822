/*
 * Lets the user edit their account name and submit it. The field starts with the current account
 * name, and a text watcher caps it at 20 characters, shows or hides the clear button and recolours
 * the toolbar's right-hand text. Pressing that text posts the name with the user token in the URL
 * path, and UpdateNameCallback closes the screen on success.
 */
package com.alnenor.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.layer.HttpHelper
import app.util.AccountManager
import app.util.StatusBarUtil
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.databinding.ActivityUserNameBinding
import com.alnenor.view.CommonToolbar
import org.json.JSONException
import org.json.JSONObject

class UserNameActivity : BaseActivity() {

    lateinit var binding: ActivityUserNameBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setLightStatusBarTheme(this)
        val user = AccountManager.getInstance().account

        // The toolbar's right-hand text, looked up by id in the whole layout; the watcher casts it
        // to TextView to recolour it.
        val t = findViewById<View>(R.id.common_titlebar_right_tv)

        binding.toolbar.setOnEventListener(object : CommonToolbar.OnToolbarEventListener() {
            override fun onLeftClick(titleBar: View) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: View) {
                // An empty field sends nothing, but a field of only spaces still passes, since the
                // text is not trimmed here.
                if (TextUtils.isEmpty(binding.nameEdittext.text)) {
                    return
                }
                val param = JSONObject()

                try {
                    param.put("name", binding.nameEdittext.text)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val token = AccountManager.getInstance().userToken
                HttpHelper.postAsync(
                    "https://biz-dev.weather-api.example/v2/" + token + "/username",
                    param,
                    UpdateNameCallback(this@UserNameActivity)
                )
            }
        })

        binding.nameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(string: Editable) {
                // Blank means empty after trimming every char up to ' ', so a name of only spaces
                // hides the clear button and greys the text.
                if (TextUtils.isEmpty(string.toString().trim { it <= ' ' })) {
                    binding.clearText.visibility = View.INVISIBLE
                    (t as TextView).setTextColor(Color.parseColor("#aaaaaa"))
                } else {
                    // Over 20 characters, text from index 20 up to the cursor end is removed (or up
                    // to the text end when the cursor is not past index 20), e.g.
                    // typing a 21st character at the end drops it. The delete fires this watcher
                    // again, which then sets the colours for the shortened text.
                    if (string.length > 20) {
                        val end = binding.nameEdittext.selectionEnd
                        string.delete(20, if (end > 20) end else string.length)
                    } else {
                        binding.clearText.visibility = View.VISIBLE
                        (t as TextView).setTextColor(Color.parseColor("#00B977"))
                    }
                }
            }

        })


        // Set after the watcher is attached, so the starting name passes through it and the button
        // and colour match it.
        binding.nameEdittext.setText(user.getName())

        binding.clearText.setOnClickListener {
            Tracker.onClick(it)
            // Clearing also goes through the watcher, which hides the button and greys the text.
            binding.nameEdittext.setText("")
        }
    }
}
