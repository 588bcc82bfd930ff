/*
 * A lazily created singleton over one private SharedPreferences file named "xhdle". Typed save
 * methods write single values, or a whole string map, and commit with apply(). Read methods return
 * fixed defaults ("", 0, false, 0L) or a caller-supplied default when a key is missing. Each call
 * fetches the preferences by name instead of holding a reference.
 */
package com.example.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import static android.content.Context.MODE_PRIVATE;

public class SharedHelper {
    /******************通过SharedHelper读取, 储存数据 key值常量********************************/
    public static final String HAS_PROMPT = "prompt_open_permission";


    /**
     * Holds the context from the first getInstance call for the life of the process.
     */
    private Context mContext;

    private static SharedHelper sharedHelper;

    private SharedHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the first caller's context is stored. Contexts passed on later calls are ignored.
     */
    public static SharedHelper getInstance(Context mContext) {
        if (sharedHelper == null) {
            synchronized (SharedHelper.class) {
                if (sharedHelper == null)
                    sharedHelper = new SharedHelper(mContext);
            }
        }
        return sharedHelper;
    }

    public void savePS(String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(key, value);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following readPS sees the value, but no success result is returned.
        edit.apply();
    }

    public void savePS(String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public void savePS(String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void savePS(String key, long value) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * All entries go through one editor and one apply(), so they are committed together. An empty
     * map commits nothing.
     */
    public void saveSPData(Map<String, String> map) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        Editor edit = sp.edit();
        for (Entry<String, String> entry : map.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.apply();
    }

    /**
     * A missing key and a stored empty string both return "". A key stored with a non-string type
     * makes getString throw ClassCastException.
     */
    public String readPS(String key) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        String s = sp.getString(key, "");
        return s;
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public int readIntPS(String key) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        int s = sp.getInt(key, 0);
        return s;
    }
    public boolean readBooleanPS(String key) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        boolean s = sp.getBoolean(key, false);
        return s;
    }
    public long readLongPS(String key) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        long s = sp.getLong(key, 0L);
        return s;
    }

    /**
     * Lets the caller tell "missing" apart from 0 by passing a distinct default.
     */
    public long readLongPS(String key, long defaltValue) {
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        long s = sp.getLong(key, defaltValue);
        return s;
    }

    /**
     * Each listed key maps to its stored string or "". Duplicate keys in the list collapse to a
     * single map entry.
     */
    public Map<String, String> readPSMap(List<String> keyList) {
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences sp = mContext.getSharedPreferences("xhdle", MODE_PRIVATE);
        for (int i = 0; i < keyList.size(); i++) {
            map.put(keyList.get(i), sp.getString(keyList.get(i), ""));
        }
        return map;
    }
}
