package com.alnenor.popwindow;

import app.util.AccountManager;
import app.util.WindowUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog that reports the result of a share invitation; on success it also shows the account's VIP
 * expiry date.
 */
public class ShareSuccDialog extends DialogFragment {

    private boolean isSuccess;

    private View mView;
    /** Used by the fragment manager to restore the dialog when the activity is recreated; the result comes from the arguments. */
    public ShareSuccDialog(){
    }

    /**
     * Every construction sets AlnenorApplicationLike.R to -1, before anything is shown.
     */
    public ShareSuccDialog(boolean isSuccess){
        Bundle arguments = new Bundle();
        arguments.putBoolean("isSuccess", isSuccess);
        setArguments(arguments);
        // 标志重置
        AlnenorApplicationLike.R = -1;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        //去掉 dialogfragment的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        isSuccess = requireArguments().getBoolean("isSuccess");
        if(isSuccess) {
            mView = inflater.inflate(R.layout.share_invitation_success_layout, container);
            // getVipExpireTime() is in seconds and Date wants milliseconds. The 1000L keeps the
            // multiplication in long, so 1700000000 becomes 1700000000000 without int overflow.
            // Log out clears the account before its login broadcast posts the code: no account, no date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            if (AccountManager.getInstance().peekAccount() != null)
                ((TextView)mView.findViewById(R.id.vip_time)).setText(getString(R.string.membership_until, sdf.format(new Date(AccountManager.getInstance().peekAccount().getVipExpireTime() * 1000L))));
        }
        else{
            mView = inflater.inflate(R.layout.share_invitation_unsuccess_layout, container);
        }
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        return mView;
    }
    @Override
    public void onResume(){
        // The window is sized to the full screen here because the dialog window exists by this
        // point.
        super.onResume();
        // 获取屏幕宽高
        getDialog().getWindow().setLayout(WindowUtils.getScreenWidth(getContext()), WindowUtils.getScreenHeight(getContext()));
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If the FragmentManager rejects the commit with IllegalStateException, for example after
        // state was saved (the screen is stopped under Settings), the dialog is added anyway and
        // shows when the screen comes back.
        try{
            super.show(manager, tag);
        }catch (IllegalStateException ise){
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
