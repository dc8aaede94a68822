/*
 * Reports a request's outcome: a parsed JSON response or an error string.
 */
package app.layer;

import org.json.JSONObject;

public interface ResultCallback{
    public void onSuccess(JSONObject response);
    public void onError(String result);
}
