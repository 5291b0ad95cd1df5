/*
 * Static state shared across the process: the RootBean the user last selected, passed between
 * screens, and the folder name used to store downloaded files.
 */
package com.android.mimi.Waistcoat.utlis;

import com.android.mimi.Waistcoat.home.data.HomeItemBean;

public class CommonConfig {

    static HomeItemBean.RootBean rootBean;

    public static String APP_FILE_SEAT = "MIMIWaistcoat";

    public static HomeItemBean.RootBean getRootBean() {
        return rootBean;
    }

    public static void setRootBean(HomeItemBean.RootBean rootBean) {
        CommonConfig.rootBean = rootBean;
    }
}
