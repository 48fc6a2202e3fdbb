/*
 * Thin wrapper around one private-mode SharedPreferences file, giving subclasses protected typed
 * put and get helpers. Each put opens its own editor and writes a single key. Most puts call
 * commit, which writes to disk before returning. putLongAsync and putIntAsync call apply, which
 * updates memory at once and writes to disk in the background.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class BasePreferences {
    private SharedPreferences prefs;

    public BasePreferences(String preferenceName, Context context) {
        //MODE_PRIVATE
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    protected void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks the calling thread until the value is on disk, so these setters should not
        // be called where blocking matters.
        editor.commit();
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    protected void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    protected int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    protected void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    protected long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    protected void putLongAsync(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply returns at once; a read right after this already sees the new value in memory.
        editor.apply();
    }

    protected void putIntAsync(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    protected String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Stores a set of strings.
     * @param key
     * @param set
     */
    @TargetApi(11)
    protected void putStringSet(String key, Set<String> set) {
        //Only Support In API Level >= 11
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, set);
        editor.commit();
    }

    @TargetApi(11)
    protected Set<String> getStringSet(String key, HashSet<String> defaultSet) {
        //Only Support In API Level >= 11
        Set<String> tempSet = prefs.getStringSet(key, defaultSet);
        // SharedPreferences requires that the set returned by getStringSet not be modified, so the
        // values are copied into a new HashSet the caller may change.
        Set<String> retSet = new HashSet<>();
        // When the key is missing, defaultSet must be non-null, or this loop throws
        // NullPointerException.
        for(String str : tempSet){
            retSet.add(str);
        }
        return retSet;
    }
}
