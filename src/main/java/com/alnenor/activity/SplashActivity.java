/*
 * Serves as the launch gate. onCreate initializes the app, checks runtime permissions and reads
 * any FCM push extras. Once permissions are settled, granted or not, executeSplashBiz requires
 * Google Play services and then doExecute starts location and routes by the stored "firstLaunch"
 * value. No value reports the install and opens the guide with type 1; "3" or "4" shows a splash
 * ad and then the main screen; any other value opens the guide with type 2. The lifecycle
 * callbacks forward pause, resume, restart and destroy to the splash ad manager when one exists.
 */
package com.alnenor.activity;

import app.util.AppUtil;
import app.util.AppLog2;
import app.util.PermissionHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.ToastUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bytedance.applog.AppLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.container.push.PushFcmHelper;
import com.alnenor.util.LocationManager2;

import app.ads.splash.SplashAdManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import app.config.AppConstants;

import app.storage.AppStatusDao;

import app.model.TextValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.layer.NowcastApi;

import app.ads.AppInitializer;

public class SplashActivity extends AppCompatActivity {
    private PermissionHelper permissionUtil;
    /**
     * Set only on the ad path of doExecute; the lifecycle methods check it for null.
     */
    private SplashAdManager splashAdManager;
    private RelativeLayout content_layout;

    /**
     * 判断是否有必须权限没有允许
     */
    private void applyPermissions() {
        // Runtime permission requests only exist from API 23; older devices continue straight into
        // startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionUtil = new PermissionHelper(this);
            String[] permissions = permissionUtil.getDeniedPermissions(AppConstants.getRequiredPermissions());
            if (permissions != null && permissions.length > 0) {
                // Request code 1 is matched in onRequestPermissionsResult, which continues
                // startup.
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                executeSplashBiz();
            }
        } else {
            executeSplashBiz();
        }
    }

    /**
     * 禁用 api 使用的警告
     */
    private void disableAPIDialog() {
        // Runs only on API 28. It uses reflection to set ActivityThread's mHiddenApiWarningShown
        // flag so the system's hidden-API warning is treated as already shown. Any failure is
        // printed and ignored, and startup continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
        {
            try {
                Class clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableAPIDialog();
        setContentView(R.layout.splashscreen);
        content_layout = findViewById(R.id.content_layout);
        StatusBarUtil.setTranslucentSystemBars(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
        // AppInitializer runs before applyPermissions, which can go straight into the routing
        // logic within the same call when no permission is missing.
        AppInitializer.INSTANCE.initialize();
        applyPermissions();
        handleFcmPush(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so the splash cannot be dismissed by them while it
        // is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:

                // A single denial still continues startup but also shows the denial toast; when
                // all are granted, startup continues silently. An empty grantResults array counts
                // as all granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        executeSplashBiz();
                        ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.security_permission_deny);
                        return;
                    }
                }

                //所有权限存在
                executeSplashBiz();

        }
    }

    private void executeSplashBiz() {
        // Only SUCCESS continues to routing. A resolvable error shows Google's dialog with request
        // code 200 and finishes this activity when the dialog is dismissed. Any other error only
        // shows a toast, leaving the splash on screen with no navigation.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (errorCode == ConnectionResult.SUCCESS) {
            doExecute();

        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this,
                    errorCode, 200);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        } else {
            ToastUtil.showShort(this, "Google Play services is not installed and enabled on this device.");
        }
    }

    private void doExecute() {
        LocationManager2 locationManager2 = LocationManager2.getInstance();
        //强制确定地点
        locationManager2.setLocationResolved(true);

        // Location is marked resolved before locating starts, and startupDone is reset so later
        // code sees startup as in progress.
        locationManager2.startLocating(AlnenorApplicationLike.deferredInit);
        AlnenorApplicationLike.startupDone = false;

        final AppStatusDao appStatusDao = new AppStatusDao();
        TextValue textValue = appStatusDao.getByName("firstLaunch");

        // A missing firstLaunch row means a fresh install. It reports the one-entry array
        // [{"name":"app","install":1}] and opens the guide with type 1; this branch does not write
        // the row.
        if (textValue == null) {

            try {
                //上报装机量
                JSONObject appJson = new JSONObject();
                appJson.put("name", "app");
                appJson.put("install", 1);
                JSONArray array = new JSONArray();
                array.put(appJson);
                NowcastApi.reportLaunch(array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            goBeginGuideActivity(1);
        } else if (TextUtils.equals(textValue.getValue(), "3") || TextUtils.equals(textValue.getValue(), "4")) {
            appStatusDao.save("firstLaunch", "4");
            splashAdManager = new SplashAdManager();
            splashAdManager.start(this, new SplashAdManager.SplashFinishListener() {
                @Override
                public void onFinished(int splashType) {
                    goToWeatherActivity(splashType);
                }
            });

        } else {
            // Any other stored value becomes "3" and opens the guide with type 2, so the next
            // launch takes the ad path.
            appStatusDao.save("firstLaunch", "3");
            goBeginGuideActivity(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before its push extras are
        // parsed.
        setIntent(intent);
        handleFcmPush(intent);
    }

    /**
     * 处理fcm推送
     */
    private void handleFcmPush(Intent intent) {
        if (intent == null) {
            return;
        }
        // If extraction throws or returns null, or the extras carry no push type, installInfoMap
        // keeps its earlier value.
        HashMap<String, String> paramData = null;
        try {
            paramData = PushFcmHelper.INSTANCE.getIntentExtras(intent);
            AppLog2.debugTagged("push", "paramData=" + paramData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only extras that contain "event_type_detail" replace the global installInfoMap.
        if (paramData != null && paramData.containsKey("event_type_detail")) {
            AlnenorApplicationLike.installInfoMap = paramData;
        } else {
            AppLog2.debugTagged("SplashActivity", "intent is null");
        }
    }

    protected void onDestroy() {
        if (splashAdManager != null) {
            splashAdManager.release();
        }
        super.onDestroy();
    }

    private void goToWeatherActivity() {
        startActivity(new Intent(this, AppUtil.getMainActivityClass(null)));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转到主界面
     */
    private void goToWeatherActivity(int firstLaunch) {
        Intent intent = new Intent(this, AppUtil.getMainActivityClass(null));
        intent.putExtra("splash_type", firstLaunch);
        // NEW_TASK together with CLEAR_TASK clears the task, so the main screen becomes its root
        // and back cannot return to the splash; splashType travels as the "splash_type" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转至引导页面
     *
     * @param firstLaunch 是否第一次启动
     */
    private void goBeginGuideActivity(int firstLaunch) {
        // Logs the "guidepage" event, then opens the guide with guide_type 1 for a fresh install
        // or 2 otherwise, and finishes the splash.
        AppLog.onEventV3("guidepage");
        Intent intent = new Intent(this, BeginGuideActivity.class);
        intent.putExtra("guide_type", firstLaunch);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAdManager != null) {
            splashAdManager.resume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On restart the ad manager is destroyed, but the reference is kept, so onResume, onPause
        // and onDestroy still call into it.
        if (splashAdManager != null) {
            splashAdManager.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAdManager != null) {
            splashAdManager.pause();
        }
    }
}
