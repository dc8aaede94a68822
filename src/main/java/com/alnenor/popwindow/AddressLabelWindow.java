/*
 * Shows a full-screen popup where the user picks one address label, either one of three preset
 * tags or free text, and hands the choice to a listener on confirm. The constructor inflates the
 * layout, shows the popup at once and then binds the clicks and the text watcher. selectedType and
 * selectedLabel are the shared state: preset taps, the text watcher and resetSelection all read
 * and write them, and each branch also repaints the matching row or the confirm text colour.
 * setListener must be called before confirm is tapped with a label set, because confirm calls the
 * listener directly.
 */
package com.alnenor.popwindow;

import app.util.SystemUtil;
import app.util.ToastUtil;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

public class AddressLabelWindow implements View.OnClickListener {
    private Activity activity;

    private View contentView;

    private PopupWindow popupWindow;

    /**
     * Receives the chosen label, either a preset tag or the typed text, together with the flag
     * given to the constructor, which is passed back unchanged.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelected(String labelAddress,boolean resultFlag);
    }

    private AddressLabelWindow.OnLabelSelectedListener listener = null;

    private int selectedType;//0 没有选择；1，家；2.公司；3.父母；4.其他

    /**
     * Starts as null. It is empty whenever selectedType is 0, is TAG001 to TAG003 for types 1 to
     * 3, and is the typed text for type 4.
     */
    private String selectedLabel;

    private TextView confirmView;
    private LinearLayout homeLayout;
    private LinearLayout companyLayout;
    private LinearLayout parentLayout;
    private TextView homeText;
    private TextView companyText;
    private TextView parentText;
    private ImageView homeIcon;
    private ImageView companyIcon;
    private ImageView parentIcon;
    private EditText otherEditText;
    /**
     * This class only hands the flag to the listener on confirm.
     */
    private boolean resultFlag;

    /**
     * The popup is focusable so the text field can take keyboard input. It is shown centred over
     * anchorDecorView inside the constructor, so callers have no separate show call.
     */
    public AddressLabelWindow(Activity activity, View anchorDecorView, boolean resultFlag) {
        this.resultFlag = resultFlag;
        contentView = LayoutInflater.from(activity).inflate(R.layout.address_label_window, null);
        this.activity = activity;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        confirmView = contentView.findViewById(R.id.address_label_confirm);
        homeLayout = contentView.findViewById(R.id.address_label_home);
        companyLayout = contentView.findViewById(R.id.address_label_company);
        parentLayout = contentView.findViewById(R.id.address_label_parent);
        homeText = contentView.findViewById(R.id.address_label_home_tv);
        companyText = contentView.findViewById(R.id.address_label_company_tv);
        parentText = contentView.findViewById(R.id.address_label_parent_tv);
        homeIcon = contentView.findViewById(R.id.address_label_home_im);
        companyIcon = contentView.findViewById(R.id.address_label_company_im);
        parentIcon = contentView.findViewById(R.id.address_label_parent_im);
        otherEditText = contentView.findViewById(R.id.other_lable_edittext);
        popupWindow.showAtLocation(anchorDecorView, Gravity.CENTER, 0, 0);
        bindListeners();
    }

    private void bindListeners() {
        contentView.findViewById(R.id.address_label_cancel).setOnClickListener(this);
        confirmView.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        // Only afterTextChanged acts: each edit either clears the selection or makes the typed
        // text the selection.
        otherEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "  " clears the selection and greys the
                // confirm text. A non-blank entry is stored untrimmed, so " Gym " becomes the
                // label " Gym ".
                if(TextUtils.isEmpty(s.toString().trim())){
                    selectedLabel = "";
                    selectedType = 0;
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_not_enabled));
                }else{
                    // Typing overrides a highlighted preset: that row gets back its unselected
                    // background, text colour and icon before the type switches to 4.
                    if(selectedType == 1){
                        homeLayout.setBackgroundResource(R.drawable.address_label_bg1);
                        homeText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
                        homeIcon.setImageResource(R.drawable.home);
                    }else if(selectedType == 2){
                        companyLayout.setBackgroundResource(R.drawable.address_label_bg1);
                        companyText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
                        companyIcon.setImageResource(R.drawable.company);
                    }else if(selectedType ==3){
                        parentLayout.setBackgroundResource(R.drawable.address_label_bg1);
                        parentText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
                        parentIcon.setImageResource(R.drawable.care);
                    }
                    selectedLabel = s.toString();
                    selectedType = 4;
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_determine));

                }
            }
        });
    }

    /**
     * 重置地址标签的选择状态
     */
    public void resetSelection() {
        // Restores only the visuals of the current choice and leaves selectedType and
        // selectedLabel as they are. The exception is type 4, where clearing the text makes the
        // watcher reset them to 0 and empty.
        if (selectedType == 0) {
            return;
        } else if(selectedType == 1){
            homeLayout.setBackgroundResource(R.drawable.address_label_bg1);
            homeText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
            homeIcon.setImageResource(R.drawable.home);
        }else if(selectedType == 2){
            companyLayout.setBackgroundResource(R.drawable.address_label_bg1);
            companyText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
            companyIcon.setImageResource(R.drawable.company);
        }else if (selectedType == 3){
            parentLayout.setBackgroundResource(R.drawable.address_label_bg1);
            parentText.setTextColor(ContextCompat.getColor(activity, R.color.text33));
            parentIcon.setImageResource(R.drawable.care);
        }else if (selectedType == 4){
            // setText fires afterTextChanged synchronously with empty text. So when a preset case
            // in onClick then checks selectedType, it reads 0 and selects the preset instead of
            // toggling it off.
            otherEditText.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // Records the click with the analytics tracker before handling it.
        Tracker.onClick(view);
        switch (view.getId()) {
            case R.id.address_label_cancel:
                // Cancel closes the popup without calling the listener.
                SystemUtil.hideSoftKeyboard(activity, otherEditText);
                popupWindow.dismiss();
                break;
            case R.id.address_label_confirm:
                // Confirm stays clickable with nothing chosen. An empty or null label shows a
                // toast and keeps the popup open.
                if(TextUtils.isEmpty(selectedLabel)){
                    ToastUtil.showShort(activity,activity.getString(R.string.selection_label));
                }else{
                    SystemUtil.hideSoftKeyboard(activity, otherEditText);
                    // The listener receives the label before the popup is dismissed.
                    listener.onLabelSelected(selectedLabel,resultFlag);
                    popupWindow.dismiss();
                }

                break;
            case R.id.address_label_home:
                // Each preset case toggles: resetSelection first repaints the previously chosen
                // row, and if the type is the same, the preset is deselected. Example: tapping
                // home with nothing chosen turns type 0 into 1 and sets the label to TAG001.
                // Tapping home again repaints the row plain and returns the type to 0 with an
                // empty label.
                resetSelection();
                if(selectedType == 1){
                    selectedLabel = "";
                    selectedType = 0;
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_not_enabled));
                }else{
                    selectedLabel = "TAG001";
                    selectedType = 1;
                    homeLayout.setBackgroundResource(R.drawable.address_label_bg2);
                    homeText.setTextColor(Color.WHITE);
                    homeIcon.setImageResource(R.drawable.home2);
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_determine));
                    otherEditText.clearFocus();
                }
                break;
            case R.id.address_label_company:
                // Same toggle as home, using TAG002 and the company row.
                resetSelection();
                if(selectedType == 2){
                    selectedLabel = "";
                    selectedType = 0;
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_not_enabled));
                }else {
                    selectedLabel = "TAG002";
                    selectedType = 2;
                    companyLayout.setBackgroundResource(R.drawable.address_label_bg2);
                    companyText.setTextColor(Color.WHITE);
                    companyIcon.setImageResource(R.drawable.company2);
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_determine));
                    otherEditText.clearFocus();
                }
                break;
            case R.id.address_label_parent:
                // Same toggle as home, using TAG003 and the parent row.
                resetSelection();
                if(selectedType == 3){
                    selectedLabel = "";
                    selectedType = 0;
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_not_enabled));
                }else {
                    selectedLabel = "TAG003";
                    selectedType = 3;
                    parentLayout.setBackgroundResource(R.drawable.address_label_bg2);
                    parentText.setTextColor(Color.WHITE);
                    parentIcon.setImageResource(R.drawable.care2);
                    confirmView.setTextColor(ContextCompat.getColor(activity, R.color.text_determine));
                    otherEditText.clearFocus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when this call closed a visible popup, and false if it was already hidden.
     */
    public boolean dismissIfShowing() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces any earlier listener, so only one listener receives the confirm.
     */
    public void setListener(AddressLabelWindow.OnLabelSelectedListener listener) {
        this.listener = listener;
    }
}
