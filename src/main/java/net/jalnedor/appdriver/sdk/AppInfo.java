/*
 * Holds one installed package's label, name and version for getInstalledApps.
 */
package net.jalnedor.appdriver.sdk;

/**
 * 
 * @ClassName: AppInfo.java
 * @Description: アプリ情報
 */
class AppInfo {
	public String label = "";
	public String packageName = "";
	public String versionName = "";
	public int versionCode = 0;
}
