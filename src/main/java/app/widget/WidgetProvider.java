package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.overlay.WidgetUpdater;

public class WidgetProvider extends AppWidgetProvider {

    @Override public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        super.onUpdate(context, manager, appWidgetIds);
        // Runs once per update broadcast, after the default handling, whatever ids arrive.
        refresh(context);
    }

    /** Fetches the forecast again for every placed widget size, when the network is up. */
    public void refresh(Context context) {
        WidgetUpdater.getInstance().refreshWidgetsIfPresent(context);
    }
}
