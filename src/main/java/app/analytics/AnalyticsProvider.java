package app.analytics;

import tracking.TrackHelper;

/** Hands the screens the tracker of user events. */
public interface AnalyticsProvider {
    TrackHelper getAnalytics();
}
