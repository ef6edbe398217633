package nohttp;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one answer through CallServer: doWork for msgcode 100, then onFinally for every answer;
 * isFail and onFinally(null, false) for a network failure, a cancelled request, or an answer that is
 * not JSON (or, with msgcode 100, does not fit clazz).
 */
public abstract class CustomHttpListener<T> {
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    // context is not needed here; isParse: every caller passes true and the answer is always parsed.
    public CustomHttpListener(Context context, boolean isParse, Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void doWork(T data, String response);

    public void onFinally(JSONObject object, boolean isCache) {
    }

    public void isFail() {
    }

    void onAnswer(String response, boolean isCache) {
        JSONObject object;
        T data = null;
        try {
            object = new JSONObject(response == null ? "" : response);
            if (object.optInt("msgcode") == 100) {
                data = GSON.fromJson(response, clazz);
            }
        } catch (JSONException | RuntimeException e) {
            // Gson throws JsonParseException or NumberFormatException for an answer that does not fit clazz
            e.printStackTrace();
            onFailure();
            return;
        }
        if (data != null) {
            doWork(data, response);
        }
        onFinally(object, isCache);
    }

    void onFailure() {
        isFail();
        onFinally(null, false);
    }
}
