/*
 * Serializable base that stores a model as JSON. saveToPreference writes Gson's output for the
 * runtime subclass under that subclass's simple name, so each model class has one slot and a later
 * save replaces the earlier one.
 */
package app.base;

import android.content.Context;

import app.storage.PreferenceHelper;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the stored models: saved as JSON in the app's preferences under the class's simple name.
 */
public class PersistentModel implements Serializable {
    public long lastUpdate;

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void saveToPreference(Context context) {
        // apply makes the new value visible to readers of the same preferences at once and writes
        // it to disk in the background.
        PreferenceHelper.getInstance().getPreferences(context).edit()
                .putString(getClass().getSimpleName(), new Gson().toJson(this)).apply();
    }
}
