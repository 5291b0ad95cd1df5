/*
 * Base for response types: parseResult uses Gson to fill a new instance of the receiver's runtime
 * class from JSON.
 */
package com.android.MimiMake.ansys;

import com.google.gson.Gson;

public class BaseResponse extends CommonBean {

    /**
     * 解析服务器返回信息的基类；
     *
     * @param json 服务器返回的josn数据
     * @return 解析后的数据
     */
    protected <T> T parseResult(String json)  {
        return new Gson().fromJson(json, (Class<T>) this.getClass());
    }



}
