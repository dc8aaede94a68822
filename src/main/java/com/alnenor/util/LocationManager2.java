/*
 * Runs one shared location lookup and keeps the list of saved places. A fix from the tracker is
 * turned into a place by the resolver. When the fix fails, the manager falls back to the place
 * stored by the location DAO, or else to a GeoIP request. The place that comes out is stored as
 * current and last location, written to preferences and the DAO, and passed to the single
 * registered listener. Saved places live in preferences as comma-joined strings in numbered slots;
 * saveHistory, getHistory, removeHistory and findHistory all share that layout and the slot count.
 */
package com.alnenor.util;

import app.util.AppLog2;
import app.util.AppUtil;
import app.util.NetworkUtil;
import app.util.ToastUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

import java.io.IOException;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.PlaceInfo;
import app.model.WeatherInfo;
import app.model.WeatherRecord;

import app.layer.JsonUtils;
import app.layer.HttpClient;
import app.layer.PlaceResolver;

import app.map2.LocationTracker;
import app.overlay.WidgetUpdater;
import app.storage.AppStatusDao;
import app.storage.LocationDao;

import callback.LocationCallback2;
import app.config.AppConstants;
import geo.AmapLocation;
import geo.LatLng2;

public class LocationManager2 {

    /**
     * Created lazily by startLocating and set back to null by destroyClient and stopLocating, so
     * the next start builds a new tracker.
     */
    private LocationTracker locationClient = null;
    private WeatherInfo currentLocation = null;
    private WeatherInfo lastLocation = null;
    /**
     * Set to true after any tracker callback, success or error. Until then, resolved places update
     * only the current location and no listener is told.
     */
    private boolean locationResolved = false;
    /**
     * Makes the permission toast appear at most once for the life of this instance.
     */
    private boolean permissionTipShown = false;
    /**
     * Makes checkNotificationSwitch do its work only on the first resolved place.
     */
    private boolean firstRun = true;
    private LocationListener2 listener = null;

    private SharedPreferences prefs;

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    private static LocationManager2 instance = null;

    /**
     * Lazy singleton. The synchronized getter keeps two threads from each building an instance;
     * the private constructor below leaves this as the only way to get one.
     */
    public static synchronized LocationManager2 getInstance() {
        if (instance == null) {
            AppLog2.debugTagged(AppConstants.TAG,"init amap location client");
            instance = new LocationManager2();
        }
        return instance;
    }

    private LocationManager2() {
    }

    /**
     * Handles each tracker result. An error code of 0 sends the coordinates to the resolver, whose
     * callback finishes the work. Any other result is logged and may show a tip, then the saved
     * place or GeoIP is used instead.
     */
    private LocationCallback2 locationCallback = new LocationCallback2() {
        @Override
        public void onLocation(AmapLocation amapLocation) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                locationResolved = true;
                //解析位置
                addressResolver.refreshPlace(new LatLng2(amapLocation.getLatitude(), amapLocation.getLongitude()));
            } else {
                locationResolved = true;
                //解析位置失败
                AppLog2.debugTagged(AppConstants.TAG,"onLocationChanged: location  is null");
                if(amapLocation!=null){
                    Log.e(AppConstants.TAG,"location code:"+amapLocation.getErrorCode()+" "+amapLocation.getErrorInfo()+"   ");
                    Log.e(AppConstants.TAG,"location code detail:"+amapLocation.getDetail());
                    switch (amapLocation.getErrorCode()){
                        case 4: // no tip for this code
                            break;
                        case 13://google play seervices 需要打开服务
                            Log.e(AppConstants.TAG,"需要google play servers");
                            break;
                        case 12://定位权限
                            Log.e(AppConstants.TAG,"show location permission tips");
                            // Code 12 shows the permission toast only while the app is in the
                            // foreground and only if it has not been shown before. Codes 4 and 13,
                            // and any other code, only log.
                            if(!permissionTipShown&&AlnenorApplicationLike.isAppInForeground()) {
                                Log.e(AppConstants.TAG,"show toast tips");
                                ToastUtil.showToastOnUiThread(AlnenorApplicationLike.getAppContext().getString(R.string.permission_check_prefix)
                                        +AlnenorApplicationLike.getAppContext().getString(R.string.no_location_permissoin)
                                        +AlnenorApplicationLike.getAppContext().getString(R.string.permisson_ban_tip),Toast.LENGTH_LONG);
                                permissionTipShown = true;
                            }
                            break;
                    }
                }
                // Fallback order: first the place the resolver path last saved to the DAO; if it
                // is absent or has no coordinates, the GeoIP request.
                PlaceInfo placeInfo = new LocationDao().getLocation();
                if(placeInfo==null){
                    requestGeoIpLocation();
                    return;
                }else{
                    LatLng2 latLng2 = placeInfo.getLatLng();
                    if(latLng2==null) {
                        requestGeoIpLocation();
                    }else{
                        WeatherInfo locationInfo = new WeatherInfo();
                        locationInfo.setCenter(latLng2);
                        locationInfo.setTitle(placeInfo.getName());
                        locationInfo.setSubtitle(placeInfo.getAddress());
                        // Builds the location straight from the stored name and address, without
                        // going through the resolver. Because of that, none of the preference or
                        // DAO writes in onPlaceResolved happen on this path.
                        instance.setCurrentLocation(locationInfo);
                        AlnenorApplicationLike.debugFlagA = true;
                        // locationResolved was set to true at the top of this branch, so only the
                        // listener check decides whether the listener is told.
                        if(locationResolved&&listener!=null) {
                            locationInfo.setAmapLocation(amapLocation);
                            locationInfo.setDetail(locationInfo.getTitle());  //set as position
                            LocationManager2.this.setLastLocation(locationInfo);
                            listener.onLocated(locationInfo);
                        }
                        adjustInterval();
                    }
                }
            }
        }
    };

    private void checkNotificationSwitch() {
        if(firstRun){
            firstRun = false;
            AppStatusDao statusDao = new AppStatusDao();
            // The switch is stored as a string. getOrCreate writes the default when it is missing,
            // and the value is parsed back to an int before it is compared.
            int value = Integer.valueOf(statusDao.getOrCreate("notification_bar_switch",String.valueOf(AppConstants.NOTIFICATION_SWITCH_DEFAULT)).getValue());
            if(value==AppConstants.NOTIFICATION_SWITCH_ON) {
               WidgetUpdater.getInstance().startPeriodicRefresh();
            }
        }
    }

    /**
     * Slows the tracker after a fallback fix. An interval of exactly 2000 or 60000 ms becomes
     * 300000 ms (5 minutes); any other interval is left alone.
     */
    private void adjustInterval() {
        if(locationClient==null){
            return;
        }
        Long interval = locationClient.getInterval();  //to 5 min later
        if(interval==2000||interval==60000){
            if(prefs==null){
                prefs = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
            }
            locationClient.setInterval(300000L);
        }
    }

    /**
     * Last fallback. A successful reply with a "center" array of at least two numbers sends the
     * first as latitude and the second as longitude to the resolver. Any other result ends in
     * onFailure3.
     */
    private void requestGeoIpLocation() {
        Call call = HttpClient.getInstance().buildGetCall("http://geoip.example/fcgi-bin/v1/geoip.py");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onFailure3();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                 if(response.isSuccessful()){
                     String jsonText = response.body().string();
                     if(!TextUtils.isEmpty(jsonText)) {
                         JSONArray jsonArray = JsonUtils.getJsonArray(jsonText,"center");
                         // An array with fewer than two items, or one whose items can't be read as
                         // numbers, falls through to the failure path below.
                         if(jsonArray!=null &&jsonArray.length()>1){
                             // post geoip location to get address
                             try {
                                 addressResolver.refreshPlace(new LatLng2(jsonArray.getDouble(0),jsonArray.getDouble(1)));
                                 return;
                             } catch (JSONException e) {
                                e.printStackTrace();
                             }
                         }
                     }
                 }
                 //all resolve request failed
                response.close();
                if(listener!=null){
                    listener.onFailure3();
                }
            }
        });
    }

    /**
     * Callbacks to the single listener. onLocated gets the final place. onFailure3 covers GeoIP
     * and resolver errors. onCancel is sent when the resolver reports no network after a fix has
     * been resolved.
     */
    public interface LocationListener2 {
        void onLocated(WeatherInfo location);

        void onFailure3();

        void onCancel();
    }

    /**
     * Shared by the tracker path and the GeoIP path, so both end in the same callbacks. The
     * resolver is built together with the manager using the application context.
     */
    private PlaceResolver addressResolver = new PlaceResolver(AlnenorApplicationLike.getAppContext(), new PlaceResolver.PlaceCallback() {
        @Override
        public void onPlaceResolved(WeatherInfo location) {
            // Stops the tracker once a place is known. startLocating has to be called again for a
            // new fix.
            pauseLocating();
            location.setAlert(true);
            // Last location is replaced only after the tracker has answered. Current location is
            // always replaced.
            if(locationResolved){
                setLastLocation(location);
            }
            setCurrentLocation(location);
            if(prefs==null){
                prefs = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
            }
            SharedPreferences.Editor editor = prefs.edit();
            // The stored "last_location" uses the longitude,latitude order from
            // getCurrentLocationString, the opposite of the order in history entries.
            editor.putString("last_auto_location",currentLocation.getTitle());
            editor.putString("last_ad_code",currentLocation.getCity());
            editor.putString("last_location",instance.getCurrentLocationString());
            editor.commit();
            AppLog2.debugTagged(AppConstants.TAG,"save located location into db");
            // Saves the last-location string, which is "-1.0,-1.0" when no last location with a
            // center has been set.
            new LocationDao().saveLocation(instance.getLastLocationString(),currentLocation.getTitle(),currentLocation.getSubtitle());
            // The shared flag ends up true when there is no network and false otherwise.
            if (!NetworkUtil.isNetworkAvailable(AlnenorApplicationLike.getAppContext())) {
                AlnenorApplicationLike.debugFlagA = true;
            } else {
                AlnenorApplicationLike.debugFlagA = false;
            }
            if(locationResolved) {
                if (listener != null) {
                    listener.onLocated(location);
                }
            }
            // Runs after the listener has been told, and does real work only on the first place
            // this instance resolves.
            checkNotificationSwitch();
        }

        @Override
        public void onPlaceError() {
            // 搜索回调失败时执行
            AppLog2.debugTagged("LocationClient", "onErrorResponse");
            // Listener gets the same failure signal as a failed GeoIP request; nothing is retried
            // here.
            if (listener != null) {
                listener.onFailure3();
            }
        }

        @Override
        public void onNetworkUnavailable() {
            // Before the tracker has answered, a missing network is ignored without any callback.
            if(locationResolved) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    });

    /**
     * Stops updates but keeps the tracker. startLocating reuses it without building a new one.
     */
    public void pauseLocating(){
        if(locationClient!=null){
            locationClient.stop();
        }
    }

    /**
     * A running request is stopped and started again, so each call begins a fresh request instead
     * of being ignored.
     */
    public void startLocating(boolean isAutoRequest) {
        if(locationClient==null){
            locationClient = new LocationTracker(AlnenorApplicationLike.getAppContext());
            locationClient.setCallback(locationCallback);
        }
        if(locationClient.isRequesting()){
            locationClient.stop();
        }
        locationClient.start();
    }

    /**
     * Stops the tracker before releasing it. stopLocating releases it without calling stop first.
     */
    public void destroyClient(){
        if(locationClient!=null){
            locationClient.stop();
            locationClient.release();
        }
        locationClient = null;

    }
    public void stopLocating() {
        if(locationClient!=null){
            locationClient.release();
        }
        locationClient = null;
    }

    /**
     * 将当前坐标存入SharedPreferences
     *
     * @param context
     * @param isCurrent 当前位置还是收藏的位置
     */
    public synchronized void saveLocation(Context context, WeatherInfo location, boolean isCurrent) {
        // Null is ignored. Otherwise an empty or null detail becomes the generic place text before
        // saving, because saveHistory calls contains on the detail and would fail on null.
        if (location == null) {
            return;
        }
        if(location.getDetail()==null||"".equals(location.getDetail())) {
            location.setDetail(context.getString(R.string.earth_place));
        }
        saveHistory(context, location, isCurrent);
    }

    public void setLastLocation(WeatherInfo info){
        this.lastLocation = info;
    }

    public void setLocationResolved(boolean locationResolved){
        this.locationResolved = locationResolved;
    }

    public synchronized void setCurrentLocation(WeatherInfo info){
        this.currentLocation = info;
    }

    // 保存历史记录
    public synchronized void saveHistory(Context context, WeatherInfo location, boolean isCurrent) {
        if (location == null) {
            return;
        }
        // Reads the slots, changes the list in memory, then writes it back. The method is
        // synchronized so two saves cannot read the same slots and overwrite each other.
        SharedPreferences prefs = AppUtil.getAppPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // 读取历史记录的总数
        int total = Integer.parseInt(prefs.getString(AppConstants.HISTORY_COUNT_KEY, "5"));
        LinkedList<String> list = new LinkedList<String>();
        // Reading stops at the first empty slot, so the slots in use are always 0 to n-1 with no
        // gaps.
        for (int i = 0; i < total; i++) {
            String data = prefs.getString(AppConstants.HISTORY_KEY_PREFIX + i, null);
            if (data == null) {
                break;
            }
            list.add(data);
        }
        String detail = location.getDetail();
        if(detail.contains(",")){
            detail = detail.replace(","," ");
        }
        // Fields in order: lat, lng, title, detail, warning, rank, timestamp, icon, isCurrent,
        // subtitle. Commas in title and detail become spaces so that the split in getHistory and
        // findHistory finds the fields at these indexes.
        String info = location.getLocation().latitude
                + "," + location.getLocation().longitude
                + "," + location.getTitle().replace(",", " ")
                + "," + detail.replace(",", " ")
                + "," + location.getWarning()
                + "," + location.getRank()
                + "," + location.getTimestamp()
                + "," + location.getIcon()
                + "," + isCurrent
                + "," + location.getSubtitle()
                ;
        boolean sameFlag = false;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).trim();
            String split[] = str.split(",");
            // An entry counts as the same place only if its latitude and longitude are exactly
            // equal as doubles.
            if (Double.parseDouble(split[0]) == location.getLocation().latitude
                    && Double.parseDouble(split[1]) == location.getLocation().longitude) {
                sameFlag = true;
                index = i;
                break;
            }
        }

        if (!sameFlag) {
            // Field 8 marks the current-location entry, which is kept in slot 0. A new current
            // entry takes over slot 0 if it holds one; otherwise it goes in front. Example:
            // [A(current), B] with new current C gives [C, B].
            if (isCurrent && list.size() == 0) {
                list.addFirst(info);
            } else if (isCurrent) {
                if (list.size() > 0) {
                    String[] str = list.get(0).split(",");
                    if (str.length > 8 && str[8].equals("true")) {
                        list.set(0, info);
                    } else {
                        list.add(0, info);
                    }
                }
            } else {
                // A new saved place goes right after slot 0. Example: [A(current), B, C] with D
                // gives [A, D, B, C]. With a single non-current entry, D goes in front of it.
                if (list.size() == 0) {
                    list.addFirst(info);
                } else if (list.size() == 1) {
                    String[] str = list.get(0).split(",");
                    if (str.length > 8 && str[8].equals("true")) {
                        list.addLast(info);
                    } else {
                        list.add(0, info);
                    }
                } else if (list.size() > 1) {
                    list.add(1, info);
                }
            }
            // 如果多于total个，删除之
            if (list.size() > total) {
                // At most one entry is added per call, so removing one from the end brings the
                // list back to total.
                list.removeLast();
            }
        } else {
            // Saving a duplicate current entry changes nothing. A duplicate saved place is moved
            // to the front, or right after the current entry, without creating a new copy.
            if (!isCurrent) {
                list.remove(index);
                if (list.size() > 0) {
                    String[] str = list.getFirst().split(",");
                    if (str.length > 8 && str[8].equals("true")) {
                        list.add(1, info);
                    } else {
                        list.addFirst(info);
                    }
                }else{
                    list.addFirst(info);
                }
            }
        }
        // Each slot is committed as it is written. A list that did not shrink leaves no old slots
        // behind it.
        for (int i = 0; i < list.size(); i++) {
            editor.putString(AppConstants.HISTORY_KEY_PREFIX + i, list.get(i));
            editor.commit();
        }
    }

    public LinkedList<WeatherRecord> getHistory(Context context) {
        SharedPreferences prefs = AppUtil.getAppPreferences(context);
        LinkedList<WeatherRecord> list = new LinkedList<>();

        // Builds the "my position" entry first, from the in-memory last location. The record's lng
        // setter is given the latitude, the same way stored field 0 is loaded below.
        if(lastLocation!=null&&lastLocation.getLocation()!=null) {
            LatLng2 latLng = lastLocation.getLocation();
            WeatherRecord record = new WeatherRecord();
            record.setFlag(true);
            record.setLng(latLng.latitude);
            record.setLat(latLng.longitude);
            record.applyCityInfo(lastLocation);
            record.setCode(lastLocation.getWarning());
            record.setLevel(lastLocation.getRank());
            record.setPhoto(lastLocation.getIcon());
            record.setTime(lastLocation.getTimestamp());
            record.setDistrictName(record.convertText(record.getCityName()));
            record.setCityName(context.getResources().getString(R.string.my_position));
            list.add(0, record);
        }

        // 读取历史记录的总数
        int total = Integer.parseInt(prefs.getString(AppConstants.HISTORY_COUNT_KEY, "5"));
        // Unlike the other readers, an empty slot is skipped rather than ending the loop. An entry
        // that fails to parse is logged and left out; field 9 is not read here.
        for (int i = 0; i < total; i++) {
            String data = prefs.getString(AppConstants.HISTORY_KEY_PREFIX + i, null);
            if (data != null) {
                String[] str = data.split(",");
                WeatherRecord info = new WeatherRecord();
                try {
                    info.setHidden(true);
                    info.setLng(Double.parseDouble(str[0]));
                    info.setLat(Double.parseDouble(str[1]));
                    info.setCityName(str[2]);
                    info.setDistrictName(info.convertText(str[3]));
                    info.setCode(str[4]);
                    info.setLevel(Integer.parseInt(str[5]));
                    info.setTime(Long.parseLong(str[6]));
                    info.setPhoto(str[7]);
                    info.setSelected(Boolean.parseBoolean(str[8]));
                    // Sort order is the slot number, so a skipped slot leaves a gap in the
                    // numbers.
                    info.setSort(i);
                    list.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog2.error(e.getMessage());
                }
            }
        }
        return list;
    }

    /**
     * Synchronized like saveHistory because it rewrites the same slots.
     */
    public synchronized void removeHistory(Context context, int index) {
        SharedPreferences prefs = AppUtil.getAppPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // 读取历史记录的总数
        int total = Integer.parseInt(prefs.getString(AppConstants.HISTORY_COUNT_KEY, "5"));
        LinkedList<String> list = new LinkedList<String>();
        for (int i = 0; i < total; i++) {
            String data = prefs.getString(AppConstants.HISTORY_KEY_PREFIX + i, null);
            if (data == null) {
                break;
            }
            // Removing slot 1 from [A, B, C] rewrites A and C to slots 0 and 1. The line below
            // then clears slot 2, so no stale entry stays after the last one.
            if (i != index) {
                list.add(data);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            editor.putString(AppConstants.HISTORY_KEY_PREFIX + i, list.get(i));
            editor.commit();
        }
        // Putting null for a SharedPreferences key removes the key, which frees the old last slot.
        editor.putString(AppConstants.HISTORY_KEY_PREFIX + list.size(), null);
        editor.commit();
    }

    /**
     * Linear search through the slots. It returns the first entry whose stored latitude (field 0)
     * and longitude (field 1) exactly equal the arguments, or null.
     */
    public WeatherRecord findHistory(Context context, double lat, double lng) {
        SharedPreferences prefs = AppUtil.getAppPreferences(context);
        // 读取历史记录的总数
        int total = Integer.parseInt(prefs.getString(AppConstants.HISTORY_COUNT_KEY, "5"));
        for (int i = 0; i < total; i++) {
            String data = prefs.getString(AppConstants.HISTORY_KEY_PREFIX + i, null);
            if (data == null) {
                break;
            }
            String[] str = data.split(",");

            WeatherRecord info = new WeatherRecord();
            try {
                info.setHidden(true);
                info.setLng(Double.parseDouble(str[0]));
                info.setLat(Double.parseDouble(str[1]));
                info.setCityName(str[2]);
                info.setDistrictName(str[3]);
                info.setCode(str[4]);
                info.setLevel(Integer.parseInt(str[5]));
                info.setTime(Long.parseLong(str[6]));
                info.setPhoto(str[7]);
                info.setSelected(Boolean.parseBoolean(str[8]));
                // Entries with only nine fields have no subtitle and get an empty description.
                if(str.length>9) {
                    info.setDescription(str[9]);
                }else{
                    info.setDescription("");
                }
                // getLng holds field 0, which is the latitude, so it is compared with lat.
                if (info.getLng() == lat && info.getLat() == lng) {
                    return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog2.error(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Builds a longitude,latitude string from the last location's center. The value "-1.0,-1.0" is
     * returned when there is none.
     */
    public String getLastLocationString(){
        WeatherInfo lastLocInfo = lastLocation;
        if(lastLocInfo!=null&&lastLocInfo.getCenter()!=null){
            return lastLocInfo.getCenter().getLongitude()+","+lastLocInfo.getCenter().getLatitude();
        }else{
            return "-1.0,-1.0";
        }
    }

    public WeatherInfo getLastLocation(){
        return lastLocation;
    }

    public String getCurrentLocationString() {
        WeatherInfo location = getCurrentLocation();
        AppLog2.debug("[get cur loc location ] location is:"+location);
        // With no current location, the last location is used, but only after the tracker has
        // answered.
        if(location==null&&locationResolved) location = lastLocation;
        String locStr;
        if(location==null){
            locStr = "-1.0,-1.0";
        }else if(location.getLocation()!=null){//map info
            AppLog2.debug("[get cur loc location ] mapLocation is null and latlng is not null"+location.getLocation());
            locStr = location.getLocation().longitude +","+ location.getLocation().latitude;
        }else{
            locStr = location.getCenter().getLongitude()+","+location.getCenter().getLatitude();
        }
        return locStr;
    }

    public WeatherInfo getCurrentLocation(){
        return currentLocation;
    }

    public boolean isLocationResolved(){
        return locationResolved;
    }

    /**
     * True only while a tracker exists and reports a request in progress. pauseLocating makes this
     * false without removing the tracker.
     */
    public boolean isClientRunning(){
        return locationClient != null && locationClient.isRequesting();
    }



}
