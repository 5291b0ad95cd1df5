/*
 * Loads two lists of PupliListBean entries for a MentorPupDiscipleView, one list per method. Each
 * method sets a different API_ID path on a fresh MentorPupDiscipleRequest and posts it with an
 * empty String array. The isVisible flag is read by the success callback and is also passed as the
 * last postRequest argument. On success, true sends the list to loadSuccess and false sends it to
 * loadonInvisible; every failure goes to showFailure.
 */
package com.android.MimiMake.dispolize.persenter;

import com.android.MimiMake.ansys.BaseResponseHandler;
import com.android.MimiMake.dispolize.data.PupliListBean;
import com.android.MimiMake.dispolize.request.MentorPupDiscipleRequest;
import com.android.MimiMake.dispolize.view.MentorPupDiscipleView;

/*
导师徒弟和弟子
 */
public class MentorPupDisciplePersenter {
    /**
     * Set only by the constructor. Every callback checks it for null, so results that arrive with
     * no view are dropped.
     */
    MentorPupDiscipleView view;

    public MentorPupDisciplePersenter(MentorPupDiscipleView view) {
        this.view = view;
    }

    //查徒弟
    public void getPupilList(final boolean isVisible) {
        MentorPupDiscipleRequest request = new MentorPupDiscipleRequest();
        // MentorPupDiscipleRequest starts with an empty API_ID, so this assignment is what gives
        // the call its path. It has to happen before postRequest.
        request.API_ID = "/mentor/get/puplil/list";
        // isVisible is final so that the anonymous handler can read it. It is handed to
        // postRequest as well, so the same flag drives the request call and the choice of view
        // callback.
        request.postRequest(new String[]{}, new BaseResponseHandler<PupliListBean>() {
            @Override
            public void onSuccess(PupliListBean response) {
                if (view != null) {
                    // For example, getPupilList(false) delivers the list only to loadonInvisible,
                    // and loadSuccess is not called.
                    if (isVisible) {
                        view.loadSuccess(response.getData());
                    } else {
                        view.loadonInvisible(response.getData());
                    }
                }
            }

            @Override
            public void onError() {
                // Failure goes to showFailure whatever isVisible was.
                if (view != null) {
                    view.showFailure();
                }
            }
        }, isVisible);

    }

    //查弟子
    public void getDiscipleList(final boolean isVisible) {
        // Same flow as getPupilList except for the path. Both lists arrive through the same view
        // methods, so the view cannot tell them apart by callback.
        MentorPupDiscipleRequest request = new MentorPupDiscipleRequest();
        request.API_ID = "/mentor/get/disciple/list";
        request.postRequest(new String[]{}, new BaseResponseHandler<PupliListBean>() {
            @Override
            public void onSuccess(PupliListBean response) {
                if (view != null) {
                    if (isVisible) {
                        view.loadSuccess(response.getData());
                    } else {
                        view.loadonInvisible(response.getData());
                    }
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.showFailure();
                }
            }
        }, isVisible);

    }


}
