/*
 * Stores and reads values in one private SharedPreferences file. put and get pick the typed setter
 * or getter from the value's class and fall back to strings, while saveProduct and readProduct
 * keep objects as Base64 text: a Bitmap as PNG bytes under a prefix, and any other object through
 * Java serialization. Every write uses apply, so the in-memory copy changes at once and the disk
 * write happens in the background.
 */
package android.Utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Values and serialized objects kept in the app's SharedPreferences.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    /** marks a Bitmap kept as PNG bytes; Base64 text never holds ':' */
    private static final String BITMAP = "bitmap:";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, and null, is stored as its String.valueOf text, so null becomes
            // "null" and a Double 1.5 becomes "1.5"; reading that key through get with an Integer
            // default throws ClassCastException from SharedPreferences.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The default's class picks the getter, so callers must pass a default of the stored type; a
     * null default reads a string and returns null when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as an empty string here, while get with a null default gives null.
     */
    public static String getSPString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setSPString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** keeps a Serializable object or a Bitmap; any other object is not kept */
    public static void saveProduct(Context context, String key, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A Bitmap is not Serializable, so it is written as lossless PNG bytes behind the
            // prefix that readProduct checks.
            if (obj instanceof Bitmap) {
                ((Bitmap) obj).compress(Bitmap.CompressFormat.PNG, 100, bytes);
                sp(context).edit().putString(key, BITMAP + Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
                return;
            }
            // An object that is not Serializable makes writeObject throw NotSerializableException,
            // which is an IOException, so the catch below skips the write and the key keeps what
            // it held.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** the object kept under key, or null */
    public static Object readProduct(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        if (text.startsWith(BITMAP)) {
            byte[] png = Base64.decode(text.substring(BITMAP.length()), Base64.DEFAULT);
            // Gives null as well when the PNG bytes do not decode.
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            // Returns the saved object as Object, so callers cast it to the type they saved; a
            // class that has changed since saving fails here and gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
