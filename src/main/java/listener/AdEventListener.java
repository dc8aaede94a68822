package listener;

/** What an ad card tells the screen that holds it. */
public interface AdEventListener {
    void onAdShow();

    void onAdClose();

    /** The card had an ad and lost it; most holders need nothing here. */
    default void onAdFailed() {
    }
}
