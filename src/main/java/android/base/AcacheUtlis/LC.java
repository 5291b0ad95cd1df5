/*
 * Static logging helpers that write to Android logcat at info level, each category under its own
 * fixed tag. Every method first checks the shared flag flg, so clearing it silences all output at
 * once.
 */
package android.base.AcacheUtlis;

import android.util.Log;

import com.loopj.android.http.RequestParams;

/**
 * 这个类的作用是  log 打印 ， 这样 就可以在 build的时候  去干掉所有log 
 * 
 * 保持 所有 log为  info 这种方式 ，这样 log分类 另外调整 
 * info ： 一般信息
 * verbose ： 重复性（遍历性的打印）
 * network ： 网络范畴 
 * error 错误信息 
 *
 */
public class LC {
	/**
	 * Shared switch for every method below; when false, each call returns without logging.
	 */
	static boolean flg = true;
	public static void i(String info){
		if(flg){
			Log.i("infoinfoinfo", info);
		}
	}
	
	public static void i(double info){
		if(flg){
			Log.i("infoinfoinfo", "" + info);
		}
	}
	
	public static void i(boolean info){
		if(flg){
			Log.i("infoinfoinfo", "" + info);
		}
	}
	
	public static void a(String verbose){
		if(flg){
			Log.i("allall", verbose);
		}
	}
	
	public static void a(double verbose){
		if(flg){
			Log.i("allall", "" + verbose);
		}
	}
	
	public static void a(boolean verbose){
		if(flg){
			Log.i("allall", "" + verbose);
		}
	}

	public static void n(String url){
		if(flg){
			Log.i("networknetwork", url);
		}
	}

	/**
	 * Joins url and params.toString() with a '?' so the entry reads like a query URL; null params
	 * log the url alone.
	 */
	public static void n(String url, RequestParams params){
		if(flg){
			if(params == null){
				Log.i("networknetwork", url);
			}else{
				Log.i("networknetwork", url + "?" + params.toString());
			}
			
		}
	}

	
	/**
	 * Logs the full stack trace text of ex, still at info level, under the error tag.
	 */
	public static void e(Exception ex){
		if(flg){
			Log.i("error", Log.getStackTraceString(ex));
		}
	}
	
	public static void e(String content){
		if(flg){
			Log.i("error",  content); 
		}
	}
}
