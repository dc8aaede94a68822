package callback;

import geo.AmapLocation;

/** Receives each location fix, or a failed one (with its error code), or null after a timeout. */
public interface LocationCallback2 {
    void onLocation(AmapLocation location);
}
