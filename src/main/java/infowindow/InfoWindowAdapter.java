package infowindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.Marker;

/**
 * Info window of a marker: the given layout, with the marker's snippet (the typhoon's name for a
 * typhoon marker) in the given TextView.
 */
public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private final int layoutRes;
    private final int nameViewId;

    public InfoWindowAdapter(Context context, int layoutRes, int nameViewId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.nameViewId = nameViewId;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        TextView name = view.findViewById(nameViewId);
        name.setText(marker.getSnippet());
        return view;
    }

    /** The whole window is drawn by getInfoWindow. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
