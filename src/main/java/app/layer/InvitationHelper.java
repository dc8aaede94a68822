/*
 * Posts an invitation code for this app on Android to the invitation endpoint through HttpHelper
 * and handles three outcomes. A success or an rc error shows the share dialog, with true or false,
 * and passes the result to the optional callback. A transport failure shows nothing and only
 * reports an empty error code.
 */
package app.layer;

import androidx.fragment.app.FragmentManager;

import com.alnenor.popwindow.ShareSuccDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiUrls;

public class InvitationHelper {
    /**
     * Sends the code to the invitation service; its answer shows in the invitation dialog and goes
     * to the callback, when one is given.
     */
    public static void postInvitationCode(final FragmentManager fragmentManager, String code, final ResultCallback callback) {
        // A failed put is only printed; the request still goes out with whatever fields were set.
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", "wt");
            json.put("os_type", "android");
            json.put("invitation_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.postAsync(ApiUrls.getInvitationUrl(), json, new HttpHelper.RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                new ShareSuccDialog(true).show(fragmentManager, "invitation");
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void onRcError(String rc) {
                new ShareSuccDialog(false).show(fragmentManager, "invitation");
                if (callback != null) callback.onError(rc);
            }

            @Override
            public void onFailure2() {
                if (callback != null) callback.onError("");
            }
        });
    }

}
