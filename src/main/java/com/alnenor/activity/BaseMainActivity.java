/*
 * Base for main screens that listen for two app broadcasts, user login and invite code, from
 * onCreate until onDestroy. An invite code saved with setInputInvitedCode waits for the login
 * broadcast, is then posted through InvitationHelper, and is cleared. Subclasses react by
 * overriding the empty onInviteCode and onUserLogin hooks.
 */
package com.alnenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import app.layer.InvitationHelper;

public class BaseMainActivity extends BaseActivity {
    private InviteCodeReceiver inviteCodeReceiver;
    private UserLoginReceiver userLoginReceiver;

    protected String inputInvitedCode;

    class InviteCodeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseMainActivity.this.onInviteCode();
        }

    }
    class UserLoginReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the code after posting keeps a later login broadcast from posting it again;
            // the login hook runs whether or not a code was pending.
            if (!TextUtils.isEmpty(inputInvitedCode)){
                InvitationHelper.postInvitationCode(getSupportFragmentManager(), inputInvitedCode, null);
                inputInvitedCode = "";
            }
        	BaseMainActivity.this.onUserLogin();
        }
    }
    protected void onInviteCode(){

    };
    protected void onUserLogin(){

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLoginReceiver = new UserLoginReceiver();
        IntentFilter filterUserLogin = new IntentFilter();
        filterUserLogin.addAction("com.alnenor.activity.userlogin");
        registerReceiver(userLoginReceiver, filterUserLogin);
        inviteCodeReceiver = new InviteCodeReceiver();
        IntentFilter filterinviteCode = new IntentFilter();
        filterinviteCode.addAction("com.alnenor.activity.inviteCode");
        registerReceiver(inviteCodeReceiver, filterinviteCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if it was created in onCreate.
        if (userLoginReceiver != null)
        {
            unregisterReceiver(userLoginReceiver);
        }
        if (inviteCodeReceiver != null)
        {
            unregisterReceiver(inviteCodeReceiver);
        }
    }
    public void setInputInvitedCode(String code){
        inputInvitedCode=code;
    }
}
