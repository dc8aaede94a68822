package overlay;

/** An image laid over a region of the map. */
public interface GroundOverlay2 {
    void setVisible(boolean visible);

    boolean isVisible();

    void remove();
}
