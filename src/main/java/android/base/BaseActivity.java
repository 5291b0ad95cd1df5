/*
 * Base activity that registers with APPManager for its whole lifetime, sets up screen metrics and
 * the crash handler on creation, and reports page start/end and resume/pause to the analytics
 * agent. It also runs a runtime permission flow for the PERMISSIONS array. requestPermissions asks
 * the system on M and above and otherwise shows the settings dialog. onRequestPermissionsResult
 * calls the onGetPermissions hook once everything is granted, asks again while a rationale can
 * still be shown, and otherwise offers app settings. The class also launches URLs with an
 * openUrlEx fallback hook and writes crash logs to timestamped files.
 */
package android.base;

import android.Manifest;
import android.Utlis.ScreenUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.android.base.utils.LogMgr;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mimimake.android.com.common_base.R;

public class BaseActivity extends AppCompatActivity {
	public static final int RESULT_OK_code = 1;
	/**
	 * Matched in onRequestPermissionsResult so that results of other permission requests are
	 * ignored.
	 */
	private static final int PERMISSION_REQUEST_CODE = 888;
	/**
	 * Order matters: the rationale check in onRequestPermissionsResult reads only indices 0 and 1.
	 */
	public static String[] PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	static {
		// Runs once, when the class is loaded, before any subclass activity inflates vector
		// resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private Object pageTag;
	protected int mFinishAnimation = android.R.anim.fade_out;
	protected int mStartAnimation = android.R.anim.fade_in;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate first, so the activity is tracked before their own setup
		// runs.
		APPManager.getInstance().addActivity(this);
		ScreenUtils.initScreen(this);

		CrashHandler.getInstance().init(this);

	}

	public Object getPageTag() {
		return pageTag;
	}

	public void setPageTag(Object pageTag) {
		this.pageTag = pageTag;
	}

	protected void setStartAnimation(int animId) {
		this.mStartAnimation = animId;
	}

	protected void setFinishAnimation(int animId) {
		this.mFinishAnimation = animId;
	}

    @Override
	protected void onResume() {
		super.onResume();
		// The runtime class name is the page name, so each subclass is reported as a separate
		// page, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so APPManager stops returning an activity that is being
		// torn down.
		APPManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 开始申请权限
	 */
	public void requestPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The platform requestPermissions(String[], int), not this no-arg overload; its result
			// arrives in onRequestPermissionsResult.
			requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
		} else {
			// Below M there is no runtime prompt, so the user is sent straight to the settings
			// dialog.
			jumpToSetting();
		}
	}

	/**
	 * Empty hook for subclasses; it is called only after every entry in PERMISSIONS is granted.
	 */
	public void onGetPermissions(){

	}
	/**
	 * 判断是否需要申请权限
	 */
	public boolean checkPermissionsGranted(String[] permissions, Context context) {
		for (String permission : permissions) {
			// A single missing permission makes this return false; an empty array returns true.
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed so the transition applies to the finish it triggers.
		overridePendingTransition(R.anim.left_to_right_exit,R.anim.left_to_right_enter);

	}


	/**
	 * 权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSION_REQUEST_CODE) {
			// Re-checks the full PERMISSIONS array instead of reading grantResults.
			if (checkPermissionsGranted(PERMISSIONS,this)) {
				onGetPermissions();
			}else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// If neither of the first two permissions can show a rationale, the system
					// will not prompt again, so settings is the only route; otherwise the request
					// is repeated.
					boolean canAskAgain= shouldShowRequestPermissionRationale(PERMISSIONS[0])||
							shouldShowRequestPermissionRationale(PERMISSIONS[1]);
					if (!canAskAgain){
						jumpToSetting();
					}else {
						requestPermissions();
					}
				}else {
					// Below M, requestPermissions itself leads to jumpToSetting.
					requestPermissions();
				}
			}
		}
	}

	/**
	 * 跳转到权限设置界面
	 */
	public void jumpToSetting() {
		// Confirm opens this app's settings page; cancel closes this activity.
		new UIWorker(this)
				.showAlert("提示","程序运行需要相应的权限,请设置程序获得这些权限后,在进行操作","确定","取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent localIntent = new Intent();
				localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// GINGERBREAD and later use the app-details settings action with a package: URI;
				// FROYO and earlier target the settings component with a package-name extra.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					localIntent.setData(Uri.fromParts("package", getPackageName(), null));
				} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
					localIntent.setAction(Intent.ACTION_VIEW);
					localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
					localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
				}
				startActivity(localIntent);
			}
		},new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
	}
     public void startAppStore(String url){
		 Intent intent = new Intent();
		 intent.setAction("android.intent.action.VIEW");
		 intent.addCategory("android.intent.category.DEFAULT");
		 intent.addCategory("android.intent.category.BROWSABLE");
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 intent.setData(Uri.parse(url));
		 try {
			 // Request code 1. If no app handles the URL, the exception is caught and the
			 // openUrlEx hook runs instead.
			 startActivityForResult(intent,1);
		 } catch (Exception e) {
			 e.printStackTrace();
			 openUrlEx();
			 LogMgr.error("FinanceFragment", e.getMessage());
		 }
	 }

	public void onResult(Object object) {

	}


	/**
	 * Empty fallback for subclasses, called only when startAppStore fails to launch.
	 */
	protected void openUrlEx(){

	}


	/**
	 * 文件名后缀
	 */
	private static final String FILE_NAME_SUFFIX = ".txt";
	/**
	 * Gives file names shaped like "/error-yyyy-MM-dd-HH-mm-ss-<device model>.txt".
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * 保存错误信息到文件中
	 * 
	 * @param crashLog
	 * @return 返回文件名称
	 */
	public String saveCrashInfo2File(String crashLog) {

		// The log is reported to analytics before the storage check, so it is sent even when no
		// file gets written.
		MobclickAgent.reportError(this, crashLog);

		String fileName = "/error-" + format.format(new Date()) + "-"
				+ Build.MODEL + FILE_NAME_SUFFIX;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {

				// Files go under Android/data/<package>/Error/ on external storage; the mkdirs
				// result is not checked.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/Android/data/"
						+ this.getApplicationContext().getPackageName()
						+ "/Error/");
				if (!file.exists()) {
					file.mkdirs();
				}
				// Plain string concatenation of the directory and the name; the leading slash in
				// fileName supplies the separator.
				FileOutputStream fos = new FileOutputStream(file + fileName);
				fos.write(crashLog.getBytes());
				fos.close();
				// Returns only the generated name with its leading slash, not the full path.
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// null means either storage was not mounted or the write threw.
		return null;
	}


}
