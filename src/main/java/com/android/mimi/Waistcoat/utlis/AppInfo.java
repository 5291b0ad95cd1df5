/*
 * Holds one installed app's label, package name and version, with empty or zero defaults.
 */
package com.android.mimi.Waistcoat.utlis;

public class AppInfo {
	public String appName = "";
	public String packageName = "";
	public String versionName = "";
	public int versionCode = 0;
}
