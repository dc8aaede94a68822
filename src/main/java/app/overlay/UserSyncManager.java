package app.overlay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.layer.NowcastApi;
import app.model.UserInfo;
import app.util.AccountManager;
import app.util.AppUtil;

/**
 * Sends this device's stored account to the user service, for example after a web page has
 * changed it. The answer is not used.
 */
public class UserSyncManager {
    private static final String URL = "https://api.weatherapp.example/v1/user";

    private static final UserSyncManager instance = new UserSyncManager();

    public static UserSyncManager getInstance() {
        return instance;
    }

    private UserSyncManager() {
    }

    public void uploadUserInfo(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", AppUtil.getDeviceId(context));
            params.put("version", AppUtil.getVersionName());
            UserInfo user = AccountManager.getInstance().getAccount();
            if (user != null) {
                params.put("userId", user.getUserId());
                params.put("token", user.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NowcastApi.postJson(URL, params, null);
    }
}
