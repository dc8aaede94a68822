/*
 * Formats time values for display: how long ago data was published, a day label shifted by a
 * forecast step, an AM/PM hour-minute string and a month-day string. It also wraps a time label
 * into an OptionItem. Where a Context is passed, text comes from string resources and the app
 * language.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alnenor.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.config.AppConstants;
import app.model.OptionItem;

public class TimeUtil {
    
    /**
     * Works in whole seconds since publishTime. Under 30 shows the now string, 30 to 59 shows the
     * seconds count, and then come whole minutes and whole hours; for example, 7500 seconds gives
     * 2 plus the hour suffix. From one to three days the day count is shown, and beyond three days
     * the offline status string replaces it.
     */
    public static String formatPublishTime(Context context, long publishTime){
        long now = System.currentTimeMillis();
        long diff = (now - publishTime) / 1000;
        String publishTimeStr;
        // A publish time in the future gets fixed Chinese text rather than a resource string.
        if (diff < 0) {
            publishTimeStr = "已是最新数据";
        } else if (diff>=0&&diff<30){
            publishTimeStr= context.getResources().getString(R.string.publish_now);
        }else if(diff>=30&&diff<60){
            publishTimeStr =  diff+ context.getResources().getString(R.string.publish_time);
        }else if(diff>=60&&diff<3600){
            publishTimeStr = (int)(diff/60)+ context.getResources().getString(R.string.publish_minute);
        }else if(diff>=3600&&diff<86400){
            publishTimeStr = (int)(diff/3600)+ context.getResources().getString(R.string.publish_hour);
        }else {
            int date = (int)(diff/86400);
            if(date>3){
                publishTimeStr = context.getResources().getString(R.string.offline_status);
            }else{
                publishTimeStr = date+ context.getResources().getString(R.string.publish_day);
            }
        }
        return publishTimeStr;
    }

    /**
     * Parses publish_time as UTC when it contains T, otherwise in the device zone. For inc >= 0 it
     * adds (inc + 1) * 4 hours, so inc 2 adds 12 hours, while a negative inc keeps the parsed
     * time. The label is built in the device zone from the unpadded month and day, using 月 and 日
     * for Chinese and a dot otherwise. Unparsable input returns an empty string.
     */
    public static String formatDateLabel(Context context, String publish_time, int inc) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        if (publish_time.contains("T")) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        try {
            cal.setTime(dateFormat.parse(publish_time));
            if (inc >= 0) {
                cal.add(Calendar.HOUR_OF_DAY, (inc + 1) * 4);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(AppConstants.TAG, e.getMessage());
            return "";
        }
        String lang = AppUtil.getLanguage2(context);
        String date_label = "";
        if (lang.equalsIgnoreCase("zh")) {
            date_label = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日";
        } else {
            date_label = (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DATE);
        }
        return date_label;
    }

    /**
     * 格式为：上午/下午 时:分，末尾带一个空格
     */
    public static String formatHourMinute(long publish_time) {
        SimpleDateFormat formatter = new SimpleDateFormat("a h:mm");
        return formatter.format(new Date(publish_time)) + " ";
    }

    /**
     * Labels from 00:00 to 03:00 collapse into the value daypoint and are marked selected, while
     * the hint always keeps the original label.
     */
    public static OptionItem buildDayPoint(Context context, String label) {
        OptionItem item0 = new OptionItem();
        String daypoint = label;
        if (TextUtils.equals(label, "00:00") || TextUtils.equals(label, "01:00") || TextUtils.equals(label, "02:00")
                || TextUtils.equals(label, "03:00")) {
            daypoint = "daypoint";
            item0.setSelected(true);
        }
        item0.setValue(daypoint);
        item0.setHint(label);
        return item0;
    }

    /**
     * Month is shifted from Calendar's zero-based value before being joined to the day with the
     * given separator.
     */
    public static String formatMonthDay(Calendar cal, String s) {
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);
        return String.valueOf(month) + s + String.valueOf(date);
    }
}
