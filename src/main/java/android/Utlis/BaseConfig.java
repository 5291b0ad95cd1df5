package android.Utlis;

/**
 * Which main tab, and which sub tab of it, the app shows.
 */
public class BaseConfig {
    public static int STATE_FOCUS_INDEX = 0;
    public static int SUB_STATE_FOCUS_INDEX = 0;
}
