package analytics;

import tracking.TrackHelper;

/** Hands the screens the tracker of screen views and events. */
public interface TrackerProvider {
    TrackHelper getTracker();
}
