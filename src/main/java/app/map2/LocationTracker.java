/*
 * Delivers device locations to one LocationCallback2. It prefers fused location updates and falls
 * back to the platform GPS and network providers when Play services are missing or no fix arrives
 * in time. Each raw fix is passed through CoordConverter.convert and handed on as an AmapLocation.
 * providerState and a single Handler timeout message coordinate the two paths: start arms the
 * timeout, the timeout either starts the fallback or reports null, and any received fix marks the
 * state as done. setInterval restarts the request through stop and start.
 */
package app.map2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import callback.LocationCallback2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import j0.CoordConverter;

import geo.AmapLocation;

public class LocationTracker {
    private Context context;
    /**
     * -1 means no fix yet on the fused path, 0 means the platform fallback is running without a
     * fix, and 1 means a fix has arrived; the timeout handler branches on it.
     */
    private int providerState;
    /**
     * Multiplied by 1000 when the timeout is scheduled, so 10 gives 10000 ms.
     */
    private int retryDelaySeconds = 10;
    /**
     * Set true only when start requests fused updates; the fallback path leaves it false.
     */
    private boolean requesting;
    /**
     * The what code of the single timeout message; stop removes pending messages by this code.
     */
    private int timeoutWhat = 1001;
    private Handler handler;
    private LocationRequest locationRequest;
    private LocationCallback2 callback;
    /**
     * Last converted coordinate reported by the platform listener, used to drop repeats; stop does
     * not reset it.
     */
    private CoordConverter.LatLng lastLatLng = null;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    public LocationTracker(Context context) {
        this.context = context;
        this.providerState = -1;
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Timeout: fall back to platform providers, or report that no location arrived.
                if (message.what == timeoutWhat) {
                    // State -1 means the fused request produced nothing within the delay. State 0
                    // means the fallback, which scheduled its own timeout, also produced nothing.
                    // At state 1 the message is ignored.
                    if (providerState < 0) {
                        startFallbackProviders();
                    } else if (providerState < 1 && callback != null) {
                        callback.onLocation(null);
                    }
                }
                return true;
            }
        });
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Set before the null check, so even an empty result makes a pending timeout do
                // nothing.
                providerState = 1;
                CoordConverter.LatLng latLng;
                AmapLocation mockLoc;
                if (result != null) {
                    // Only the latest location of the result is used, and it is converted before
                    // being reported.
                    latLng = CoordConverter.convert(new CoordConverter.LatLng(result.getLastLocation().getLatitude(), result.getLastLocation().getLongitude()));
                    mockLoc = new AmapLocation();
                    mockLoc.setLatitude(latLng.getLatitude());
                    mockLoc.setLongitude(latLng.getLongitude());
                    if (callback != null) {
                        callback.onLocation(mockLoc);
                    }
                } else if (callback != null) {
                    mockLoc = new AmapLocation();
                    // Every error AmapLocation this class builds carries code 12: an empty fused
                    // result, a SecurityException in the fallback, or missing permission in start.
                    mockLoc.setErrorCode(12);
                    callback.onLocation(mockLoc);
                }
            }
        };
        this.locationRequest = new LocationRequest();
        // Fused updates come every 20000 ms at high accuracy, and fixes are accepted as often as
        // every 1000 ms.
        this.locationRequest.setInterval(20000);
        this.locationRequest.setFastestInterval(1000);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.requesting = false;
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Only a non-null platform fix marks the state as done.
                providerState = 1;
                CoordConverter.LatLng latLng = CoordConverter.convert(new CoordConverter.LatLng(location.getLatitude(), location.getLongitude()));
                AmapLocation mockLoc = new AmapLocation();
                // A platform fix that converts to exactly the last reported coordinate is dropped;
                // the fused callback has no such check.
                if (lastLatLng != null
                        && latLng.latitude == lastLatLng.latitude
                        && latLng.longitude == lastLatLng.longitude) {
                    return;
                }

                mockLoc.setLatitude(latLng.getLatitude());
                mockLoc.setLongitude(latLng.getLongitude());
                lastLatLng = latLng;
                if (callback != null) {
                    callback.onLocation(mockLoc);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @SuppressLint("MissingPermission")
    private void startFallbackProviders() {
        // State 0 makes the next timeout report null instead of starting the fallback a second
        // time.
        this.providerState = 0;

        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is requested only when it is enabled, while network is always requested on the
            // main looper; both use a 20000 ms minimum time and a 1000 m minimum distance.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 1000, locationListener);
            }

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 1000, locationListener, Looper.getMainLooper());
            // A second timeout: if neither provider delivers a fix within it, the handler passes
            // null to the callback.
            handler.sendEmptyMessageDelayed(timeoutWhat, retryDelaySeconds * 1000);
        } catch (SecurityException e) {
            if (callback != null) {
                AmapLocation mockLoc = new AmapLocation();
                mockLoc.setErrorCode(12);
                callback.onLocation(mockLoc);
            }
        } catch (Throwable e) {
        }
    }

    private boolean isPlayServicesAvailable(Context context) {
        boolean res = true;
        // Returns true only for SUCCESS; any other code sends start to the fallback providers.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (code != ConnectionResult.SUCCESS) {
            res = false;
            GoogleApiAvailability.getInstance().isUserResolvableError(code);
        }

        return res;
    }

    public Long getInterval() {
        return locationRequest.getInterval();
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void release() {
        // locationClient is null afterwards, so start, stop and setInterval need a tracker that
        // has not been released.
        locationClient.removeLocationUpdates(locationCallback);
        locationClient = null;
    }

    public void setInterval(long interval) {
        // Stopping first removes the old request and timeout; start then requests again with the
        // new interval, which the fallback providers do not use.
        stop();
        Log.d("sss", "setInterval" + interval);
        locationRequest.setInterval(interval);
        start();
    }

    public void setCallback(LocationCallback2 callback) {
        this.callback = callback;
    }

    public void start() {
        // stop() removed the platform listener, so this start may fall back to it again
        this.providerState = -1;
        // Without Play services, start skips the permission check below; a missing permission then
        // surfaces as the SecurityException caught in startFallbackProviders.
        if (!isPlayServicesAvailable(context)) {
            startFallbackProviders();
            return;
        }

        // Either fine or coarse permission is enough; with neither, error 12 is reported and
        // nothing is requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                AmapLocation mockLoc = new AmapLocation();
                mockLoc.setErrorCode(12);
                callback.onLocation(mockLoc);
            }

            return;
        }
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        // Arms the 10 second timeout that starts the fallback if no fused callback arrives first.
        handler.sendEmptyMessageDelayed(timeoutWhat, retryDelaySeconds * 1000);
        requesting = true;
    }

    public void stop() {
        // Fused updates, platform listeners and any pending timeout message are all removed.
        this.requesting = false;
        locationClient.removeLocationUpdates(locationCallback);
        handler.removeMessages(timeoutWhat);
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }
}
