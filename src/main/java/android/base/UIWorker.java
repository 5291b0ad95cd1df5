/*
 * Wraps one Context to offer UI helpers: status bar colouring, full-screen mode, WebView settings,
 * starting activities, resource lookup and dialogs. Alert dialogs are rebuilt on every call, and
 * each call replaces the stored builder and dialog. The progress dialog is cached in
 * mProgressDialog and reused, so its message is fixed when it is first built;
 * showNewProgressDialog is the way to change it. setFullScreen has to run before the activity sets
 * its content view.
 */
package android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 这个类是关于界面的类，里面主要处理一些设置相关操作
 */
public class UIWorker {
	public View mContentView = null;
	private Context mContext = null;
	private AlertDialog.Builder mDialogBuilder = null;
	private AlertDialog mAlertDialog = null;
	/**
	 * Created on the first show and reused afterwards; its message is only set at creation.
	 */
	private ProgressDialog mProgressDialog ;
	/**
	 * 构造函数，提供context
	 * @param cxt
	 */
	public UIWorker(Context cxt){
		mContext = cxt;
	}
	
	/**
	 * 设置状态栏颜色
	 */
	public void setStatusBarColorId(Activity context, @ColorRes int colorId){
		// Resolves the colour resource to an ARGB value with ContextCompat, then applies it.
		int col = ContextCompat.getColor(context,colorId);
		setStatusBarColorValue(context, col);
	}
	
	/**
	 * Only API 21 and later are handled; on older versions the window is left unchanged.
	 */
	private void setStatusBarColorValue(Activity context, @ColorInt int col){
		/*
	    *如果手机系统版本大于等于API 21，就使用如下代码
	    */
		   if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
		        Window window = context.getWindow();
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //需要设置这个 flag 才能设置状态栏
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //去掉默认的背景色
		        window.setStatusBarColor(col); //设置状态栏的颜色

		        //让内容布局的第一个子视图适配系统窗口
		        ViewGroup content = (ViewGroup) context.findViewById(android.R.id.content);
		        View firstChild = content.getChildAt(0);
		        if (null != firstChild) {
		          ViewCompat.setFitsSystemWindows(firstChild, true);
		        }
		      } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		      }
	}
	
	/**
	 * Looks up the platform dimension status_bar_height by name and returns a plain view of that
	 * height in the given colour. Its LinearLayout params suit a LinearLayout parent.
	 */
	public View createStatusView(Activity activity, int color){
		 Resources res = activity.getResources();
		 int resourceId=res.getIdentifier("status_bar_height", "dimen", "android");
		 int height=res.getDimensionPixelSize(resourceId);
		 View statusView=new View(activity);
		 LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
		 statusView.setLayoutParams(params);
		 statusView.setBackgroundColor(color);
		 return statusView;
	}
	
    public void showProgressDialog()
    {
        this.showProgressDialog("加载中...");
    }

    public void hideProgressDialog()
    {
        // The null check lets hide run safely before any show has ever created the dialog.
        if(mProgressDialog != null && mProgressDialog.isShowing())
        {
        	mProgressDialog.dismiss();
        }
    }
    
    public void showExit()
    {
    	// A null negative listener means Cancel just closes the dialog.
    	new android.support.v7.app.AlertDialog.Builder(mContext).setMessage("是否退出？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(mContext instanceof Activity){
						((Activity)mContext).finish();
					}
					// Ends the whole app process, so exit happens even when mContext is not an
					// Activity.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			})
		.setNegativeButton("取消", null).show();
    }
    
	public void setFullScreen(){
		if(mContext instanceof Activity){
			Activity activity = (Activity)mContext;
			// Android requires requestWindowFeature before setContentView, so this must run early
			// in onCreate.
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);    
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}
	}
	
	public void adaptWebView(WebView webView)
	{
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}
	
	public void adaptWebView_Text(WebView webView)
	{
		//设置只有文字自适应屏幕
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}
	
	public void jump2(Intent it)
	{
		mContext.startActivity(it);
	}
	
	public int getCol(@ColorRes int colorId){
		return ContextCompat.getColor(mContext,colorId);
	}
	
	public Drawable getDrawable(@DrawableRes int drawId){
		return ContextCompat.getDrawable(mContext,drawId);
	}

	public void showAlertDialog(String title, String msg, String btnPositiveTitle, DialogInterface.OnClickListener btnPositiveListener, String btnNegativeTitle, DialogInterface.OnClickListener btnNegativeListener){
		// Each call makes a new dialog; one already on screen is not dismissed here.
		mDialogBuilder = new AlertDialog.Builder(mContext);
		mDialogBuilder.setMessage(msg);
		mDialogBuilder.setTitle(title);
		mDialogBuilder.setPositiveButton(btnPositiveTitle, btnPositiveListener);
		mDialogBuilder.setNegativeButton(btnNegativeTitle,  btnNegativeListener);

		mAlertDialog = mDialogBuilder.create();
		// Not cancelable, so the back key and outside touches cannot close it; only the buttons
		// can.
		mAlertDialog.setCancelable(false);
		mAlertDialog.show();
	}

	/**
	 * 显示一个提示对话框，可以动态设置确定和取消按钮点击的回调。类似回调负责当时的操作。
	 * @param title
	 * @param msg
	 * @param btnPositiveTitle
	 * @param btnNegativeTitle
	 */
	public void showAlert(String title, String msg, String btnPositiveTitle, String btnNegativeTitle, DialogInterface.OnClickListener btnPositiveListener){
		// Passes a null negative listener, so the negative button only closes the dialog.
		showAlert(title,msg,btnPositiveTitle,btnNegativeTitle,btnPositiveListener,null);
	}

	/**
	 * 显示一个提示对话框，可以动态设置确定和取消按钮点击的回调。类似回调负责当时的操作。
	 * @param title
	 * @param msg
	 * @param btnTextPositive
	 * @param btnTextNegative
	 * @param btnPositiveClickListener
	 * @param btnNegativeClickListener
	 */
	public void showAlert(String title, String msg, String btnTextPositive, String btnTextNegative,
			DialogInterface.OnClickListener btnPositiveClickListener,
			DialogInterface.OnClickListener btnNegativeClickListener) {

		mDialogBuilder = new AlertDialog.Builder(mContext);
		mDialogBuilder.setMessage(msg);
		mDialogBuilder.setTitle(title);
		mDialogBuilder.setPositiveButton(btnTextPositive, btnPositiveClickListener).setNegativeButton(btnTextNegative, btnNegativeClickListener);

		mAlertDialog = mDialogBuilder.create();
		mAlertDialog.setCancelable(false);
		mAlertDialog.show();
	}

	/**
	 * 给出标题为“提示”的提示框，点击确定时回调 listener
	 * @param msg
	 */
	public void showAlert(String msg, DialogInterface.OnClickListener listener) {
		// Fixed title and button texts; only the positive click reaches listener.
		this.showAlert("提示", msg, "确定", "取消",listener);
	}

	public void showProgressDialog(String msg) {
        // The message is applied only while creating the dialog. For example,
        // showProgressDialog("A"), then hide, then showProgressDialog("B") still shows "A".
        if(mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(msg);
        }

        // Skips show when the dialog is already visible, so repeated calls do not stack.
        if(!mProgressDialog.isShowing())
        {
            mProgressDialog.show();
        }
    }

	public  void showNewProgressDialog(String msg){
		// The shown dialog is closed before the cached one is dropped, so the next call builds a new
		// one that carries msg and hideProgressDialog still reaches what is on screen.
		hideProgressDialog();
		mProgressDialog = null;
		showProgressDialog(msg);
	}
}
