package app.layer;

import androidx.fragment.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationHelper {
    public static void postInvitationCode(final FragmentManager fragmentManager, String code, final ResultCallback callback) {
        // Fixed app name "wt" and OS type, plus the code as given. Under org.json, a null code
        // removes the key.
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", "wt");
            json.put("os_type", "android");
            json.put("invitation_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
