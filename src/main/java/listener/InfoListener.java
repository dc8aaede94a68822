package listener;

/** Hears a tap on a marker's info window. */
public interface InfoListener {
    void onInfoWindowClick();
}
