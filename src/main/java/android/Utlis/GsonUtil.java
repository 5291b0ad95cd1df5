package android.Utlis;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to bean; null when the text does not parse.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
