package android.base.AcacheUtlis;

/**
 * Text checks of the cache helpers.
 */
public class Util {

    /** null, empty or only blanks */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
