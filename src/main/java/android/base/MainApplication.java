package android.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.base.net.AsyHttpManger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.xutils.x;

/**
 * The application: sets up the request client, image loaders and downloads, and gives the
 * app's context, version and channel.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    /** the WeChat and QQ apis, created by the app that has them */
    protected IWXAPI wechatapi;
    protected Tencent mTencent;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AsyHttpManger.context = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        x.Ext.init(this);
    }

    public IWXAPI getWechatapi() {
        return wechatapi;
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    /** the versionName of the app */
    public String getVerInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /** the channel named by the manifest's UMENG_CHANNEL meta-data, or "" */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
