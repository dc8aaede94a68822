// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: a map style
// (JSON), read from a raw resource. The stand-in keeps it and draws no map.
package com.google.android.libraries.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** @throws android.content.res.Resources.NotFoundException when there is no such resource */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return json;
    }
}
