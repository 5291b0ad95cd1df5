/*
 * Request whose reply is parsed into a UserInfoBean. sid starts as a fixed literal instead of a
 * value from CommonConfig.getSid(); because the field is public, it can be replaced before
 * posting.
 */
package com.android.MimiMake.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.splash.Bean.UserInfoBean;

public class UserInfoRequest extends BaseRequest<UserInfoBean>{
    @RequestAnnotation.Parameter
    public String API_ID = "/user/homepage/peson/info";                         //用户信息接口
    @RequestAnnotation.Parameter
    public String sid = "23001";

    public UserInfoRequest(){
        super(UserInfoBean.class);
    }
}
