package listener;

/** Marker-click registration of MapController; it declares no callback. */
public interface MapInteractionListener {
}
