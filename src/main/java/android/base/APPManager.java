/*
 * Keeps a process-wide list of activities in creation order and wraps activity launches with a
 * right-to-left slide transition. BaseActivity adds each activity in onCreate and removes it in
 * onDestroy, so index 0 is the oldest entry and the last entry is treated as the top.
 * getPreActivity, getTopActivity and removePreAct all depend on that order. The finish helpers
 * drop entries from the list before calling finish, while finishAllActivity only calls finish and
 * leaves removal to each onDestroy. A separate temp list gains entries only through
 * addTempActivity and loses them in removeActivity(Activity).
 */
package android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.base.utils.LogMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mimimake.android.com.common_base.R;

public class APPManager {
	private static final String TAG = APPManager.class.getSimpleName();
	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static APPManager instance;
	private List<WeakReference<Activity>> activityCache = new ArrayList<WeakReference<Activity>>();
	/**
	 * Creation order, oldest first; the last element is what getTopActivity returns.
	 */
	private List<Activity> activities = new ArrayList<Activity>();
	private List<Activity> tmpActivities = new ArrayList<Activity>();

	private APPManager() {
	}

	/**
	 * Synchronized on the class, so two threads making the first call concurrently still end up
	 * with one instance.
	 */
	public static synchronized APPManager getInstance() {
		if (instance == null) {
			instance = new APPManager();
		}
		return instance;
	}

	public void showActivity(Activity fromAct,Intent intent){
		fromAct.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this launch.
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}
	public void showActivityForResult(Activity fromAct,Intent intent,int what){
		fromAct.startActivityForResult(intent,what);
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}
	public <T> void showActivity(Activity fromAct, Class<T> toClass) {
		showActivity(fromAct, toClass, null);
		// The delegated overload already sets the same transition pair; this call sets it again.
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}

	public <T> void showActivity(Activity fromAct, Class<T> toClass, Bundle extras) {
		Intent intent = new Intent(fromAct, toClass);
		// With null extras the intent is launched without any extras.
		if (extras == null) {
			fromAct.startActivity(intent);
		} else {
			intent.putExtras(extras);
			fromAct.startActivity(intent);
		}
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}

	public <T> void showActivityForResult(Activity fromAct,Class<T> toClass,int requestCode){
		showActivityForResult(fromAct,toClass,null,requestCode);
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}

	public <T> void showActivityForResult(Activity fromAct,Class<T> toClass,Bundle extras,int requestCode){
		Intent intent = new Intent(fromAct,toClass);
		if (extras==null){
			fromAct.startActivityForResult(intent,requestCode);
		}else {
			intent.putExtras(extras);
			fromAct.startActivityForResult(intent,requestCode);
		}
		fromAct.overridePendingTransition(R.anim.right_to_left_enter,R.anim.right_to_left_exit);
	}

	/**
	 * setFlags replaces every flag on the intent, and unlike the other launchers this one sets no
	 * custom transition.
	 */
	public <T> void showActivityByFlags(Activity fromAct, Class<T> toClass,
			int flag) {
		Intent intent = new Intent(fromAct, toClass);
		intent.setFlags(flag);
		fromAct.startActivity(intent);
	}

	public void addActivity(Activity activity) {
		// A null activity is logged and ignored rather than stored.
		if (activity == null) {
			LogMgr.warn(TAG, String.format("Failed to addActivity(%s)", activity));
			return;
		}
		synchronized (activityCache) {
		}
		// Duplicates are not checked, so adding the same activity twice leaves two entries.
		this.activities.add(activity);
	}

	public Activity getPreActivity(Activity activity){
		// indexOf finds the first match; -1 (not tracked) and 0 (oldest) both give null. Example:
		// with [A, B, C], getPreActivity(C) finds index 2 and returns B.
		int index = activities.indexOf(activity);
		if(index != -1 && index>=1){
			return activities.get(index-1);
		}
		return null;
	}
	public List<Activity> getAllActivities() {
		// Returns the manager's own list, so changes made by the caller change what the manager
		// tracks.
		return activities;
	}

	public void removeActivity(Activity activity) {
		if (activities != null && activity != null) {
			// Removes only the first matching entry from each list.
			activities.remove(activity);
			tmpActivities.remove(activity);
		} else {
			LogMgr.warn(TAG,
					String.format("Failed to removeActivity(%s)", activity));
		}
	}

	public void removeActivity(Class<?> activityClass) {
		if (activities != null && activities.size() != 0) {
			// Iterates a copy because finishActivity removes from the live list, which would throw
			// ConcurrentModificationException inside a for-each over it.
			List<Activity> copy = new ArrayList<Activity>();
			copy.addAll(activities);
			for (Activity act : copy) {
				// Exact class match only; subclasses are left alone.
				if (act.getClass().equals(activityClass)) {
					finishActivity(act);
				}
			}
		}
	}

	/**
	 * Same as removeActivity(Class), but subclasses of activityClass also match.
	 */
	public void removeAssignableFromActivity(Class<?> activityClass) {
		// Copied for the same reason as in removeActivity(Class): finishActivity shrinks the live
		// list during the loop.
		if (activities != null && activities.size() != 0) {
			List<Activity> copy = new ArrayList<Activity>();
			copy.addAll(activities);
			for (Activity act : copy) {
				if (activityClass.isAssignableFrom(act.getClass())) {
					finishActivity(act);
				}
			}
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removed from tracking at once, so the later removeActivity call from onDestroy finds
			// nothing to remove.
			activities.remove(activity);
			activity.finish();
		}
	}

	public void finishAllActivity() {
		// finish does not run onDestroy synchronously, so the list keeps its size during the loop
		// and entries leave it one by one as each activity is destroyed.
		int size = activities.size();
		for (int i = 0; i < size; i++) {
			if (null != activities.get(i)) {
				activities.get(i).finish();
			}
		}
	}

	public Activity getTopActivity() {
		// An empty list gives null.
		if (activities == null || activities.size() == 0) {
			return null;
		}
		Activity top = activities.get(activities.size() - 1);
		// Entries that are already finishing are pruned and the search repeats on the new last
		// entry, until a live activity is found or the list is empty.
		if (top.isFinishing()) {
			removeActivity(top);
			return getTopActivity();
		}
		return top;
	}

	public Activity getActivity(Class<?> activityClass) {
		if (activities != null) {
			// Returns the earliest-created activity whose class matches exactly.
			for (Activity act : activities) {
				if (act.getClass().equals(activityClass)) {
					return act;
				}
			}
		}
		return null;
	}

	public void addTempActivity(Activity act) {
		if (act == null) {
			LogMgr.warn(TAG, String.format("Failed to addActivity(%s)", act));
			return;
		}
		// Unlike addActivity, this adds to the temp list only.
		tmpActivities.add(act);
	}

	/**
	 * Finishes the entries at indices n down to 1, which always keeps index 0. Example: with [A,
	 * B, C, D, E] and n = 2, C and then B are finished, leaving A, D and E. With n = 10 the value
	 * is clamped to 4 and B to E are finished. An empty list clamps to -1, so nothing runs.
	 */
	public void removePreAct(int n) {
		// clamp to the last valid index
		if (activities.size() <= n) {
			n = activities.size() - 1;
		}
		// Walking downward means each removal shifts only entries that have already been visited.
		for (int i = n; i > 0; i--) {
			Activity activity = activities.remove(i);
			activity.finish();
		}
	}

	public void AppExit(Context context) {
		try {
			// Exits the process straight after requesting every finish, and exceptions are
			// swallowed. The context argument is not read.
			finishAllActivity();
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 重启整个APP
	 *
	 */
	public void reStartApp(Context act) {
		PackageManager pm = act.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(act.getPackageName());
		// Restarts by launching the package's own launch intent with CLEAR_TOP, then killing the
		// current process right after startActivity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivity(intent);
		System.exit(0);
	}

   public void startGaoeJieTuDaskDetail(Context context){
	   Intent intent = new Intent();
	   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   // Opens an activity in a fixed package by explicit component name, so this call depends on
	   // that package being installed.
	   intent.setClassName("com.android.MimiMake","com.android.MimiMake.dask.ui.daskAct.GaoeJieTuDaskDetail");
	   context.startActivity(intent);
   }

}
