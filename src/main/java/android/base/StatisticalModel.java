/*
 * Uploads a log file in two chained steps. StatisticalLog posts a bucket name to the token
 * endpoint, and on a non-null response it treats the whole response body as an upload token.
 * uploadLog then starts a new thread that pushes the file at the given path under the given key.
 * Failures in either step are ignored, so the caller gets no result.
 */
package android.base;

import com.android.base.net.AsyHttpManger;
import com.android.base.net.UrlCtrl;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 统计函数
 */
public class StatisticalModel {
       /**
         * String log 文件路径
         * Sting key 上传到七牛的文件名*/
       public  static  void StatisticalLog(final String log, final String key){

            RequestParams params = new RequestParams();
            // Sent as the bucket parameter of the token request.
            params.put("bucket", "zhuanbaothelog");
            AsyHttpManger.post(UrlCtrl.APP_QINIU_TOKEN, params, new AsyncHttpResponseHandler() {
               @Override
               public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                   if (responseBody != null) {
                       // Decoded with the platform default charset; the body is used as the token
                       // without parsing.
                       String token = new String(responseBody);
                       uploadLog(log,key, token);  //更新七牛上的文件
                   }
               }

               @Override
               public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

               }
           });
       }


      /**
        * Sting token 七牛token
        * String log 文件路径
        * Sting key 上传到七牛的文件名*/
       private static  void uploadLog(final String log, String key, String token) {
            // Each upload runs on its own new thread.
            new Thread(){
                @Override
                public void run() {
                    // The progress callback does nothing, so progress is not reported.
                    UploadOptions options=new UploadOptions(null, null, false,
                            new UpProgressHandler(){
                                public void progress(String key, double percent){
                                }
                            }, null);

                    // Files over 1 MiB are uploaded in 512 KiB chunks; for example, a 3 MiB log
                    // goes up as 6 chunks. Connecting times out after 10 seconds and waiting for a
                    // response after 60.
                    Configuration config = new Configuration.Builder()
                            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                            .connectTimeout(10)           // 链接超时，秒
                            .responseTimeout(60)          // 服务器响应超时，秒
                            .build();
                    UploadManager uploadManager = new UploadManager(config);
                    // The log argument is used as a file path; the completion handler ignores the
                    // result.
                    uploadManager.put(log,key, token,
                            new UpCompletionHandler() {
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                }
                            }, options);

                }
            }.start();

        }
}
