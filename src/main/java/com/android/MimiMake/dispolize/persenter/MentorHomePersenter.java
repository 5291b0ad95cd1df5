/*
 * Loads mentor home information for a MentorHomeInfoView. getMentorinfo builds a fresh
 * MentorHomeInfoRequest, posts it with postRequestNoLoading, and then either forwards the nested
 * data to loadSuccess or calls showFailure.
 */
package com.android.MimiMake.dispolize.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dispolize.data.MentorHomeInfoBean;
import com.android.MimiMake.dispolize.request.MentorHomeInfoRequest;
import com.android.MimiMake.dispolize.view.MentorHomeInfoView;

/*
导师首页
 */
public class MentorHomePersenter {
    /**
     * Set only by the constructor. Each callback checks it for null, so a presenter built with a
     * null view drops both results and errors without effect.
     */
    MentorHomeInfoView view;

    public MentorHomePersenter(MentorHomeInfoView view) {
        this.view = view;
    }


    //加载导师首页信息
    public void getMentorinfo() {
        MentorHomeInfoRequest request = new MentorHomeInfoRequest();
        request.postRequestNoLoading(new BaseResponseHandler<MentorHomeInfoBean>() {
            @Override
            public void onSuccess(MentorHomeInfoBean response) {
                if (view != null) {
                    view.loadSuccess(response.getData());
                }
            }

            @Override
            public void onError() {
                if (view != null)
                    view.showFailure();

            }
        });

    }

}
