/*
 * Parses config.json from the app's assets into a JSONObject, reading it anew on every call.
 */
package data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** Reads the app's settings from assets/config.json. */
public class ConfigLoader {
    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public JSONObject load() {
        try (InputStream in = context.getAssets().open("config.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // Read and parse failures both surface as an unchecked IllegalStateException.
            throw new IllegalStateException("config.json can't be read", e);
        }
    }
}
