// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: an image for a
// marker or ground overlay; it keeps the resource id or the bitmap it was made from.
package com.google.android.libraries.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
