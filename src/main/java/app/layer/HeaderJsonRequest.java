/*
 * A Volley JSON request that sends a header map supplied by the caller, with an app-name header
 * added.
 */
package app.layer;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HeaderJsonRequest extends JsonObjectRequest {
    private Map<String, String> headers = new HashMap<>();

    public HeaderJsonRequest(int method, String url,Map<String, String> headers,JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // This puts the header into the caller's map itself, not into the field. That same map is
        // then stored and returned by getHeaders, and a null map would throw here.
        headers.put("app-name", "brightsky");
        this.headers= headers;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
