/*
 * Declares callbacks for reporting ad events (request start and failure, impressions, clicks,
 * member clicks and closes), each taking a channel and a posId.
 */
package ads;

import org.json.JSONException;

public interface EventTracker {
    void reportClose(String channel, String closeAction, String posId);

    void reportImpression(String channel, String posId, String ecpm, String adName);

    void reportClick(String name, String channel, String posId);

    void reportMemberClick(String channel, String posId);

    void reportRequestStarted(String channel, int errorCode, String posId);

    /**
     * Only this method declares JSONException, so callers must catch or rethrow it.
     */
    void reportRequestFailed(String channel, String posId, int requestTime, String error, String errorCode) throws JSONException;
}
