package android.Utlis;

/**
 * The same toast helper as ToastUtil, under the name some screens use.
 */
public class ToastUtils extends ToastUtil {
}
