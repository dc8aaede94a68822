/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed getter
 * or setter from the value's runtime class. Writes go through EditorCommitter, which looks up
 * Editor.apply by reflection once and falls back to commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    public static Object getPref(Context ctx, String key, Object defaultValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                "alnenor_common_configuration", Context.MODE_PRIVATE);

        // The default's class picks the getter, so a default of 5 reads an int. If the key holds a
        // stored value of another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }

        // A null default or an unsupported type returns the default without reading.
        return defaultValue;
    }

    public static void putPref(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(
                "alnenor_common_configuration", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text and can be read back only as a String.
            // A null value throws NullPointerException here.
            editor.putString(key, value.toString());
        }

        EditorCommitter.commitEditor(editor);
    }

    private static class EditorCommitter {
        /**
         * Resolved once, when the nested class is first used on the first putPref.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        // Uses apply() when available, otherwise falls back to commit()
        public static void commitEditor(SharedPreferences.Editor editor) {
            try {
                if ((applyMethod != null)) {
                    // apply queues the disk write in the background and returns at once.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e1) {

            } catch (IllegalAccessException e2) {

            } catch (InvocationTargetException e3) {

            }

            // Reached when apply is missing or the reflective call fails; commit writes
            // synchronously.
            editor.commit();
        }
    }

}
