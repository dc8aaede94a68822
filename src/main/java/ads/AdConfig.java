package ads;

/**
 * What a splash ad reports to its manager, each call with the ad's channel ("cy", "topon", "max")
 * and position id.
 */
public interface AdConfig {
    void onAdDismissed(String channel, String posId);

    void onAdShown(String channel, String posId, String creativeId, String subChannel);

    void onAdClicked(String channel, String posId);

    /** time: milliseconds from the start of the request. */
    void onAdLoaded(String channel, String posId, int time);

    void onAdError(String channel, String posId, int time, String code, String error);

    void onAdSkipped(String channel, String posId);
}
