/*
 * Fetches mentor level details for a MentorLeverView. getMentorLever builds a new
 * MentorLeverRequest and posts it with postRequest. On success it hands response.getData() to
 * loadSuccess, and onError calls showFailure.
 */
package com.android.MimiMake.dispolize.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dispolize.data.MentorLeverBean;
import com.android.MimiMake.dispolize.request.MentorLeverRequest;
import com.android.MimiMake.dispolize.view.MentorLeverView;

/*
导师等级详情
 */
public class MentorLeverPersenter {


    MentorLeverView view;

    public MentorLeverPersenter(MentorLeverView view) {
        this.view = view;
    }


    public void getMentorLever() {
        MentorLeverRequest request = new MentorLeverRequest();
        request.postRequest(new BaseResponseHandler<MentorLeverBean>() {
            @Override
            public void onSuccess(MentorLeverBean response) {
                // Both callbacks check view for null first. A response whose getData() is null
                // still reaches loadSuccess, as null.
                if (view != null) {
                    view.loadSuccess(response.getData());
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.showFailure();
                }
            }
        });

    }

}
