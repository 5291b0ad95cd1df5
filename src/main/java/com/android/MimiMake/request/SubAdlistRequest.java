/*
 * Request to a fixed adinfo-by-type endpoint, parsed into a HomeAdvertisingBean. Only type is left
 * for the caller, and it defaults to an empty string.
 */
package com.android.MimiMake.request;

import com.android.MimiMake.ansys.BaseRequest;
import com.android.MimiMake.ansys.RequestAnnotation;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;

public class SubAdlistRequest extends BaseRequest<HomeAdvertisingBean>{

    @RequestAnnotation.Parameter
    public String API_ID = "/sys/otherlist/adinfo/bytype";
    @RequestAnnotation.Parameter
    public String type = "";

    public SubAdlistRequest(){
        super(HomeAdvertisingBean.class);
    }
}
