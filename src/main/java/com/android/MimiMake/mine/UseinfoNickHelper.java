/*
 * Fetches the user's avatar URL and nickname from the server and saves both through SPUtils under
 * the keys UserInfoActivity reads when it opens. The singleton holds no state of its own. Each
 * getUseInfoNick call sends a new NickRequest and writes the result only when the response carries
 * data.
 */
package com.android.MimiMake.mine;

import android.Utlis.SPUtils;
import android.content.Context;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.mine.data.UseInfoNickBean;
import com.android.MimiMake.mine.request.NickRequest;
import com.android.MimiMake.utils.CommonConfig;

public class UseinfoNickHelper {
    private static UseinfoNickHelper instance;

    private UseinfoNickHelper() {
    }

    /**
     * Synchronized so two threads calling this at once before an instance exists still create only
     * one.
     */
    public synchronized static UseinfoNickHelper getInstance() {
        if (instance == null) {
            instance = new UseinfoNickHelper();
        }
        return instance;

    }

    public void getUseInfoNick(final Context context) {
        NickRequest nickRequest = new NickRequest();
        nickRequest.postRequestNoLoading(new BaseResponseHandler<UseInfoNickBean>() {
            @Override
            public void onSuccess(UseInfoNickBean useInfoNickBean) {
                // A null response or null data leaves the stored values as they were, and onError
                // changes nothing either.
                if (useInfoNickBean != null && useInfoNickBean.getData() != null) {
                    SPUtils.put(context, CommonConfig.ACACHE_USER_NICKDATA_img, useInfoNickBean.getData().getHead_img_url());
                    SPUtils.put(context, CommonConfig.ACACHE_USER_NICKDATA_nick, useInfoNickBean.getData().getNick_name());
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
