/*
 * Small store of values in one private preferences file, typed by the value or default given.
 */
package com.telnodex.channeladapter;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    /**
     * Every method uses this one file, so renaming it leaves values stored under the old name
     * unread.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only a Boolean keeps its type; any other value is saved as its String.valueOf text, so 5
     * becomes "5" and null becomes "null".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The type of the default picks the reader: a Boolean default reads a boolean, and any other
     * default is cast to String, so an Integer default throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        return prefs(context).getString(key, (String) defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
