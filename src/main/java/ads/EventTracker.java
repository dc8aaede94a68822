package ads;

import org.json.JSONException;

public interface EventTracker {
    void trackView(String screen, String category, String label);

    void trackEvent(String category, String action, String label, String value);

    void trackTiming(String category, String variable, String label);

    void setUserProperty(String name, String value);

    void trackError(String message, int code, String details);

    /**
     * Callers must catch or rethrow JSONException.
     */
    void sendJsonPayload(String type, String name, int version, String key, String payload) throws JSONException;
}
