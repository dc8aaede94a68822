/*
 * Carries lightning strike positions as latitude/longitude pairs. The list field is final and has
 * no setter, so callers fill it through getData.
 */
package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lightning strikes shown on the map. The list is never null.
 */
public class Lightning {
    private final List<LightningData> data = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<LightningData> getData() {
        return data;
    }

    /** One strike. */
    public static class LightningData {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
