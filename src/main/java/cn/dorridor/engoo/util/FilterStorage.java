/*
 * Persists one search Filter per filter type as JSON in a private SharedPreferences file. save
 * serializes with a shared Gson instance and stores the text under the type number. load reads
 * that key back into a Filter and falls back to a new Filter. clear empties the file for every
 * type.
 */
package cn.dorridor.engoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.dorridor.engoo.models.Filter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;

public class FilterStorage {
    private static final String TAG = FilterStorage.class.getSimpleName();

    private static final String FILTER_SHARED_PREFERENCES_NAME = "cn.dorridor.engoo.filter";
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Each filter type's filter is stored under its number as a string. A missing entry or a
     * stored "null" yields null from Gson, so a default Filter is returned.
     */
    public static Filter load(Context context, int filterType) {
        SharedPreferences preferences = context.getSharedPreferences(FILTER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        Filter filter = null;

        String filterString = preferences.getString(String.valueOf(filterType), "");
        try {
            filter = gson.fromJson(filterString, Filter.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            Log.e(TAG, e.getMessage(), e);
            preferences.edit().clear().apply();
        }
        return filter != null ? filter : new Filter();
    }

    /**
     * Clears the saved filters of every filter type at once.
     */
    public static void clear(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILTER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        preferences.edit().clear().apply();
    }

    /**
     * Stores under the same String.valueOf(filterType) key that load reads. apply updates the
     * in-memory preferences at once and writes to disk in the background, so an immediate load
     * sees the new value.
     */
    public static void save(final Context context, int filterType, final Filter filter) {
        SharedPreferences preferences = context.getSharedPreferences(FILTER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // A missing filter is written as a JSON null, any other through the adapter of its class.
        String json;
        if (filter == null) {
            // This branch yields the text null, which load parses back to null and so replaces
            // with a default Filter.
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                // The writer's three flags are set for this write and restored in finally,
                // even when the write fails.
                boolean oldLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    Streams.write(jsonNull, jsonWriter);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // The runtime class picks the adapter, so a Filter subclass is written with its own
            // fields, though load always parses into Filter.
            Class type = filter.getClass();
            StringWriter writer = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) type));
                boolean oldLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                // IOException is rethrown as the unchecked JsonIOException, so save declares no
                // checked exception.
                try {
                    adapter.write(jsonWriter, filter);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }

        // Saving overwrites any earlier filter of the same type.
        preferences.edit().putString(String.valueOf(filterType), json).apply();
    }

}
